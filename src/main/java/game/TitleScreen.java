/*
 * Splash screen that counts calls to onHide and, once enough have passed, clears the screen and
 * switches to one of two screens. paint draws a black background, an optional centered image with
 * a caption, and two text lines below the vertical center. All text comes from one static short
 * table, read through helpers that each take an offset, length and key computed by XOR of a
 * constant with a runtime seed. clears resets the counter and drops the table.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

// Title/splash screen - shows an image and text lines, then moves on
public final class TitleScreen extends BaseHandler {
    // Timer counting frames
    public static int frameCount;

    @Override
    public final void onHide() {
        // count is the value before the increment, so the switch runs only once it exceeds 50. For
        // example, a count of 50 stores 51 without switching, and a count of 51 switches.
        int count = Buffers.getFrameCount();
        frameCount = count + 1;
        // After timer reaches threshold, advance to next screen
        if (count > 50) {
            short[] labels = getLabelTable();
            int key = toIndex(Buffers.resourceKeySeed());
            // The sign of the lookup picks the target: a non-negative index goes to the primary
            // screen and a negative one to the alternate. Both branches clear the screen before
            // switching.
            if (SafeAccessors.resourceIndex(itemAt(labels, 0x1ab2cb ^ toIndex(Buffers.resourceOffsetSeed()),
                    0x1ab601 ^ toIndex(StringTable.resourceLengthSeed()), 0x1aada6 ^ key)) >= 0) {
                Buffers.clearScreen();
                Clock.switchTo(StringTable.primaryScreen());
            } else {
                Buffers.clearScreen();
                Clock2.switchTo(SafeAccessors.alternateScreen());
            }
        }
    }

    @Override
    public final void paint(ScaledGraphics g) {
        // Fill background with black
        SafeAccessors.setColor(g, 0);
        // The whole screen is filled with color 0 first, so nothing from an earlier frame shows
        // through.
        SafeAccessors.fillRect(g, 0, 0, Clock.getScreenWidth(), Clock.getScreenHeight());
        // Draw image and caption if the image is loaded
        if (SafeAccessors.getBackgroundImage() != null) {
            // The image sits at the horizontal center, 55 above the vertical center.
            drawImageTo(g, SafeAccessors.getBackgroundImage(), Buffers.getHalfWidth() + 0,
                    SafeAccessors.getHalfHeight() - 55, 3);
            short[] labels = getLabelTable();
            int key = toIndex(Clock.captionKeySeed());
            // The caption is drawn only when the image exists, 45 left of and 15 above the center,
            // with 35 passed as the third argument.
            StringTable.drawLabel(g,
                    textAt(labels, 0x1aaac0 ^ toIndex(StringTable.captionOffsetSeed()),
                    0x1ab6ca ^ toIndex(StringTable.captionLengthSeed()), 0x1aad81 ^ key), 35,
                    Buffers.getHalfWidth() - 45, SafeAccessors.getHalfHeight() - 15);
        }
        // First text line
        Font font = Clock.currentFont();
        short[] labels = getLabelTable();
        int key = toIndex(StringTable.firstLineKeySeed());
        // The first line is drawn 7 below the center and the second 21 below, so the two lines sit
        // 14 apart.
        Buffers.drawText(font, g,
                labelAt(labels, 0x1aba97 ^ toIndex(Clock2.firstLineOffsetSeed()),
                0x1abe82 ^ toIndex(Clock.firstLineLengthSeed()), 0x1abea2 ^ key),
                Buffers.getHalfWidth(), SafeAccessors.getHalfHeight() + 7, 2);
        // Second text line
        Font font2 = Clock.currentFont();
        short[] labels2 = getLabelTable();
        int key2 = toIndex(Clock2.secondLineKeySeed());
        Buffers.drawText(font2, g,
                textAt(labels2, 0x1ac90a ^ toIndex(StringTable.secondLineOffsetSeed()),
                0x1abaa2 ^ toIndex(SafeAccessors.secondLineLengthSeed()), 0x1abfcc ^ key2),
                Buffers.getHalfWidth(), SafeAccessors.getHalfHeight() + 21, 2);
    }

    /**
     * After this, getLabelTable returns null until cinitclone runs again.
     */
    public static void clears() {
        frameCount = 0;
        labelTable = null;
    }

    private static short[] labelTable;

    static {
        Static.regClass(2);
        cinitclone();
    }

    /**
     * The static block calls this once at class load. clears can later set the table back to null.
     */
    public static void cinitclone() {
        labelTable = new short[] {
            1773, 1722, 1779, 1773, 1713, 1718, 1699, 1712, 1718, 1775, 1252, 1231, 1095, 1224, 1159, 1226, 6732, 1225, 1216, 1159, 1222, 1225, 1231, 1159, 1218, 1226, 1159, 1462, 6680, 1225, 1159, 1233, 6780, 1230, 1159, 1268, 1265, 1159, 1259, 1224, 1227, 1230, 1220, 1224, 1225, 265, 290, 432, 297, 362, 299, 292, 290, 362, 303, 295, 362, 297, 290, 235, 291, 362, 301, 299, 295, 303, 362, 316, 319, 291, 362, 316, 8177, 363, 776, 783, 773, 813, 768, 783, 774, 788, 768, 774, 772, 
        };
    }

    public static String textAt(Object a, int b, int c, int d) {
        String result;
        if (Platform.isEnabled2() >= 0) {
            result = Clock.decodeText((short[]) a, b, c, d);
        } else {
            result = null;
        }
        return result;
    }

    public static void drawImageTo(Object a, Object b, int c, int d, int e) {
        if (StringTable.state() >= 0) {
            ((ScaledGraphics) a).drawImage((Image) b, c, d, e);
        }
    }

    /**
     * Returns the table only when Clock.isActive() is positive, and null otherwise.
     */
    public static short[] getLabelTable() {
        short[] result;
        if (Clock.isActive() > 0) {
            result = labelTable;
        } else {
            result = null;
        }
        return result;
    }

    public static String itemAt(Object a, int b, int c, int d) {
        String result;
        if (Clock2.isEnabled() > 0) {
            result = Clock2.decodeItem((short[]) a, b, c, d);
        } else {
            result = null;
        }
        return result;
    }

    public static String labelAt(Object a, int b, int c, int d) {
        String result;
        if (StringTable.state() >= 0) {
            result = SafeAccessors.decodeLabel((short[]) a, b, c, d);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns 0 when the check is not negative. A 0 seed leaves each XORed constant unchanged,
     * because x ^ 0 == x.
     */
    public static int toIndex(Object a) {
        int result;
        if (SafeAccessors.checkLess() < 0) {
            result = Platform.toIndex(a);
        } else {
            result = 0;
        }
        return result;
    }
}
