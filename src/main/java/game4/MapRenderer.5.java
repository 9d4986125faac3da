/*
 * Holds five lazily loaded static images, key-code helpers, a task launcher and two map-cell
 * lookups. loadImages is the only shown code that sets the image fields. For each image whose
 * getter reports null, it fetches the shared short table, decodes a path with the decoder for that
 * image and loads the result. Once all five checks are done, it calls Arrays.finishLoading. The
 * key-code helpers work on the same 22 codes, which fall into short consecutive runs, and the two
 * lookups read row-major maps that share one width.
 */
package game4;

import game4.Arrays;
import game4.ResourceTable;
import game.main.SafeAccessors;
import javax.microedition.lcdui.Image;

public final class MapRenderer {
    private static Image cursorImage2;

    public static int counter;

    private static Image frameImage;

    private static Image bannerImage;

    private static Image panelImage;

    public static byte byteD;

    private static Image buttonImage;

    public static int counterI;

    // Decodes the path of every image that is not loaded yet and loads it.
    static final void loadImages() {
        if (getPanelImage() == null) {
            short[] imageData = getStringData();
            int offset = intValue(ResourceTable.panelOffsetKey());
            // Each decode argument is a literal constant XORed with the int value of a key from
            // another class, passed in start, count, offset order. getStringData is called again
            // for each image rather than once.
            panelImage = loadImage(decodeText(imageData, 0x1ab635 ^ intValue(Arrays.panelStartKey()),
                    0x1aba6e ^ intValue(ResourceTable.panelCountKey()), 0x1aac49 ^ offset));
        }
        if (getCursorImage2() == null) {
            short[] imageData = getStringData();
            int offset = intValue(ValueAccessors.cursorOffsetKey());
            // The decoder differs per image: decodeText for the panel, decodeChars for the cursor,
            // decodeSymbols for the frame, and decodeString for both banner and button.
            cursorImage2 = loadImage(decodeChars(imageData, 0x1aaefd ^ intValue(ResourceAccess.cursorStartKey()),
                    0x1aba62 ^ intValue(CodecUtil.cursorCountKey()), 0x1aa31d ^ offset));
        }
        if (getFrameImage() == null) {
            short[] imageData = getStringData();
            int offset = intValue(Arrays.frameOffsetKey());
            frameImage = loadImage(decodeSymbols(imageData, 0x1aaed8 ^ intValue(ValueAccessors.frameStartKey()),
                    0x1aba49 ^ intValue(ResourceAccess.frameCountKey()), 0x1ac55b ^ offset));
        }
        if (getBannerImage() == null) {
            short[] imageData = getStringData();
            int offset = intValue(Arrays.bannerOffsetKey());
            bannerImage = loadImage(decodeString(imageData, 0x1aba31 ^ intValue(CodecUtil.bannerStartKey()),
                    0x1aab68 ^ intValue(ValueAccessors.bannerCountKey()), 0x1acb3c ^ offset));
        }
        if (getButtonImage() == null) {
            short[] imageData = getStringData();
            int offset = intValue(ResourceAccess.buttonOffsetKey());
            buttonImage = loadImage(decodeString(imageData, 0x1aaf23 ^ intValue(CodecUtil.buttonStartKey()),
                    0x1aabab ^ intValue(CodecUtil.buttonCountKey()), 0x1abcdf ^ offset));
        }
        // Runs after all five checks, even when every image was already present and nothing was
        // loaded.
        Arrays.finishLoading();
    }

    public static void startTask(int newCounter) {
        // Preparation runs before the thread is built. The thread then runs ClampTask with the
        // given value, so the caller does not wait for it.
        CodecUtil.prepareTask();
        Thread thread = new Thread(new ClampTask(newCounter));
        SafeAccessors.startThread(thread);
    }

    public static boolean isValidCode(int keyCode) {
        // The 22 accepted codes form the runs 91–97, 105–109, 114–116, 125–128 and 157–159. Any
        // other value, including negatives, gives false.
        boolean isValid = keyCode == 91 || keyCode == 92 || keyCode == 93 || keyCode == 94 || keyCode == 95
                || keyCode == 96 || keyCode == 97 || keyCode == 105 || keyCode == 106 || keyCode == 107
                || keyCode == 108 || keyCode == 109 || keyCode == 114 || keyCode == 115 || keyCode == 116
                || keyCode == 125 || keyCode == 126 || keyCode == 127 || keyCode == 128 || keyCode == 157
                || keyCode == 158 || keyCode == 159;
        if (isValid) {
            return true;
        }
        return false;
    }

    // Returns the code one step below the given one, or -1 when there is none.
    public static int previousCode(int keyCode) {
        // A code must pass isKnownCode before any stepping happens. The switch treats 91–93 and
        // 94–97 as separate runs, so 96 gives 95 but 94 gives -1. The lowest code of each run (91,
        // 94, 105, 114, 125, 157) also falls to the default and returns -1.
        if (ValueAccessors.isKnownCode(keyCode)) {
            switch (keyCode) {
                case 107:
                    keyCode = 106;
                    break;
                case 106:
                    keyCode = 105;
                    break;
                case 109:
                    keyCode = 108;
                    break;
                case 108:
                    keyCode = 107;
                    break;
                case 115:
                    keyCode = 114;
                    break;
                case 93:
                    keyCode = 92;
                    break;
                case 92:
                    keyCode = 91;
                    break;
                case 128:
                    keyCode = 127;
                    break;
                case 127:
                    keyCode = 126;
                    break;
                case 126:
                    keyCode = 125;
                    break;
                case 116:
                    keyCode = 115;
                    break;
                case 97:
                    keyCode = 96;
                    break;
                case 95:
                    keyCode = 94;
                    break;
                case 96:
                    keyCode = 95;
                    break;
                case 159:
                    keyCode = 158;
                    break;
                case 158:
                    keyCode = 157;
                    break;
                default:
                    return -1;
            }
            return keyCode;
        }
        return -1;
    }

    public static void syncState() {
        // The switch is reached only when the previous and current states differ.
        if (ResourceAccess.getPreviousState() != ResourceAccess.getState()) {
            switch (ResourceAccess.getState()) {
                default:
                    break;
            }
        }
    }

    // Returns 1000 when the cell lies outside the map.
    private static int lookupChar(int localIndex, int mapIndex) {
        try {
            // The index is row-major, with mapIndex as the row. For example, width 20, mapIndex 3
            // and localIndex 5 give 65. Any exception, such as an index past the array or a null
            // map, is swallowed. An index that stays inside the array is read even when localIndex
            // is negative: mapIndex 3 with localIndex -1 reads 59.
            return SafeAccessors.getCharMap()[(ResourceTable.getMapWidth() * mapIndex) + localIndex];
        } catch (Exception ex) {
        }
        return 1000;
    }

    private static int lookupValue(int localIndex, int mapIndex) {
        try {
            // Uses the same row-major index and the same 1000 fallback as lookupChar. A stored
            // 1000 therefore looks the same to the caller as an out-of-range cell.
            return ValueAccessors.getValueMap()[(ResourceTable.getMapWidth() * mapIndex) + localIndex];
        } catch (Exception ex) {
        }
        return 1000;
    }
}
