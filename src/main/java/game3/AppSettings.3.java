package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;
import javax.microedition.lcdui.Image;

/**
 * Special key helpers, table lookups and lazily decoded images.
 */
public final class AppSettings {

    public static int keyState;
    public static int count;
    public static int cursorIndex;

    private static Image logoImage;

    private static Image arrowImage;

    private static Image cursorImage2;

    private static Image bannerImage;

    private static Image frameImage;





    /**
     * Returns the special key code directly below the given one, or -1
     * if the key is not special or has no special key below it.
     */
    public static int prevKey(int key) {
        // Keys outside the special set return -1 before the switch is reached.
        if (!Constants.isSpecialKey(key)) {
            return -1;
        }

        // Only some special keys have a lower neighbour. 91, 94, 105, 114, 125 and 157 start their
        // runs and fall through to -1, just like non-special keys.
        switch (key) {
            case 92:  return 91;
            case 93:  return 92;
            case 95:  return 94;
            case 96:  return 95;
            case 97:  return 96;
            case 106: return 105;
            case 107: return 106;
            case 108: return 107;
            case 109: return 108;
            case 115: return 114;
            case 116: return 115;
            case 126: return 125;
            case 127: return 126;
            case 128: return 127;
            case 158: return 157;
            case 159: return 158;
            default:  return -1;
        }
    }

    /**
     * Returns the character at position (x, y) in the game's character table.
     * If the index is out of bounds, returns 1000 instead of throwing.
     */
    private static int lookupChar(int x, int y) {
        char val;
        try {
            // Out-of-range indexes, and any other exception from the lookup, are caught here, so
            // callers get a value instead of an exception. Row-major index: with width 20, (x=3,
            // y=2) reads entry 43.
            val = GameState.charTable()[(Geometry.width() * y) + x];
        } catch (Exception e) {
            val = '\u03e8';
        }

        return val;
    }

    /** Returns true if key is one of the known special game keys. */
    public static boolean isKnownKey(int key) {
        // This is the same 22 codes that prevKey handles, its six run starts included. If one list
        // changes, the other has to change with it.
        return key == 91
            || key == 92
            || key == 93
            || key == 94
            || key == 95
            || key == 96
            || key == 97
            || key == 105
            || key == 106
            || key == 107
            || key == 108
            || key == 109
            || key == 114
            || key == 115
            || key == 116
            || key == 125
            || key == 126
            || key == 127
            || key == 128
            || key == 157
            || key == 158
            || key == 159;
    }

    /**
     * Returns the table value at (x, y) from the game's data table.
     * Returns 1000 if the index is out of bounds.
     */
    private static int lookupValue(int x, int y) {
        int val;
        try {
            // Same row-major layout and catch-all as lookupChar, but the entries are read from
            // Constants.table().
            val = Constants.table()[(Geometry.width() * y) + x];
        } catch (Exception e) {
            val = 1000;
        }

        return val;
    }

    /** Compares the current and target list states; no state is changed. */
    public static void resetState() {
        // The switch has only a default branch, so a mismatch between current and target has no
        // effect.
        if (ListUtil.current() != ListUtil.target()) {
            switch (ListUtil.target()) {
                default:
                    break;
            }
        }
    }

    public static void startWorker(int key) {
        // Buffers are reset before the task is created, so the new KeyTask starts from cleared
        // buffers.
        Buffers.reset();

        KeyTask worker = new KeyTask(key);

        Thread thread = new Thread(worker);

        // The thread is given to GameState.runTask rather than started here.
        GameState.runTask(thread);
    }

    /**
     * Each image is decoded only while its field is still null, so repeated calls keep the images
     * already loaded. Resources.loadAll() still runs on every call.
     */
    static final void loadImages() {
        if (getLogoImage() == null) {
            short[] raw;

            raw = readPacked();

            int salt;

            int k;

            int k2;
            int k3;

            // The three keys and the salt for each image are mixed from seeds held in different
            // classes. Each image has its own XOR constants, so no block's values can be reused
            // for another.
            k = mixKey(Geometry.logoSaltSeed());
            k2 = mixKey(Resources.logoStartSeed()) ^ 0x001ab635;
            k3 = 0x001aba6e ^ mixKey(Geometry.logoLengthSeed());
            salt = 0x001aac49 ^ k;
            logoImage = decodeImage(unpackLogoName(raw, k2, k3, salt));
        }

        if (getArrowImage() == null) {
            short[] raw;

            raw = readPacked();

            int salt;

            int k;

            int k2;
            int k3;

            k = mixKey(Constants.arrowSaltSeed());
            k2 = mixKey(ListUtil.arrowStartSeed()) ^ 0x001aaefd;
            k3 = 0x001aba62 ^ mixKey(Buffers.arrowLengthSeed());
            salt = 0x001aa31d ^ k;
            arrowImage = decodeImage(unpackArrowName(raw, k2, k3, salt));
        }

        if (getCursorImage2() == null) {
            short[] raw;

            raw = readPacked();

            int salt;

            int k;

            int k2;
            int k3;

            k = mixKey(Resources.cursorSaltSeed());
            k2 = mixKey(Constants.cursorStartSeed()) ^ 0x001aaed8;
            k3 = 0x001aba49 ^ mixKey(ListUtil.cursorLengthSeed());
            salt = 0x001ac55b ^ k;
            cursorImage2 = decodeImage(unpackCursorName(raw, k2, k3, salt));
        }

        if (getBannerImage() == null) {
            short[] raw;

            raw = readPacked();

            int salt;

            int k;

            int k2;
            int k3;

            k = mixKey(Resources.bannerSaltSeed());
            k2 = mixKey(Buffers.bannerStartSeed()) ^ 0x001aba31;
            k3 = 0x001aab68 ^ mixKey(Constants.bannerLengthSeed());
            salt = 0x001acb3c ^ k;
            bannerImage = decodeImage(unpackImageName(raw, k2, k3, salt));
        }

        // The banner and the frame both go through unpackImageName and differ only in their seeds
        // and constants.
        if (getFrameImage() == null) {
            short[] raw;

            raw = readPacked();

            int salt;

            int k;

            int k2;
            int k3;

            k = mixKey(ListUtil.frameSaltSeed());
            k2 = mixKey(Buffers.frameStartSeed()) ^ 0x001aaf23;
            k3 = 0x001aabab ^ mixKey(Buffers.frameLengthSeed());
            salt = 0x001abcdf ^ k;
            frameImage = decodeImage(unpackImageName(raw, k2, k3, salt));
        }

        Resources.loadAll();
    }
}
