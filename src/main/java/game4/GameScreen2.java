/*
 * Draws a screen made of an optional image and three text lines decoded from one shared table of
 * short codes, and counts onShow calls so that once the count passes 50 it resets and hands off to
 * a failure report or a notice, depending on a decoded comparison. Each decode call takes its
 * start, length and key from accessor values XORed with fixed constants, so the text depends on
 * those accessors' current values.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

import javax.microedition.lcdui.Image;

// Screen that draws an image and encoded text lines, and after 50 frames moves on to one of two follow-ups.
public final class GameScreen2 extends BaseHandler {
    
    /**
     * Counts onShow calls since the last reset; it is static, so every instance shares it.
     */
    public static int frameCount;
    private static short[] glyphCodes;

    static {
        Static.regClass(2);
        cinitclone();
    }

    public static void cinitclone() {
        // Read only through getGlyphCodes; the three decode helpers each slice it by start and
        // length.
        glyphCodes = new short[]{1773, 1722, 1779, 1773, 1713, 1718, 1699, 1712, 1718, 1775, 1252, 1231, 1095, 1224, 1159, 1226, 6732, 1225, 1216, 1159, 1222, 1225, 1231, 1159, 1218, 1226, 1159, 1462, 6680, 1225, 1159, 1233, 6780, 1230, 1159, 1268, 1265, 1159, 1259, 1224, 1227, 1230, 1220, 1224, 1225, 265, 290, 432, 297, 362, 299, 292, 290, 362, 303, 295, 362, 297, 290, 235, 291, 362, 301, 299, 295, 303, 362, 316, 319, 291, 362, 316, 8177, 363, 776, 783, 773, 813, 768, 783, 774, 788, 768, 774, 772};
    }

    public static String decodeGlyphs(Object codes, int start, int length, int key) {
        return Display2.decodeString((short[]) codes, start, length, key);
    }

    public static String decodeLabel(Object codes, int start, int length, int key) {
        return ValueAccessors.decodeChunk((short[]) codes, start, length, key);
    }

    public static String decodeHint(Object codes, int start, int length, int key) {
        return SafeAccessors.decodeText((short[]) codes, start, length, key);
    }

    public static short[] getGlyphCodes() {
        return glyphCodes;
    }

    public static void drawImage(Object g, Object image, int x, int y, int anchor) {
        ((Graphics2) g).drawImage5((Image) image, x, y, anchor);
    }

    public static int toIntOrZero(Object value) {
        return ResourceAccess.toInt(value);
    }

    @Override
    public final void paint(Graphics2 g) {
        // The clip is reset to the full display on each paint, so clipping left by earlier drawing
        // does not hide the text below.
        ValueAccessors.setColor(g, 0);
        ValueAccessors.setClip(g, 0, 0, Display2.getWidth(), Display2.getHeight());
        // The image and the first text line are drawn only when an image is available; the two
        // lower lines are always drawn, 7 and 21 below the base Y.
        if (ValueAccessors.getImage() != null) {
            drawImage(g, ValueAccessors.getImage(), CodecUtil.getX() + 0, ValueAccessors.getBaseY() - 55, 3);
            short[] codes = getGlyphCodes();
            int key = toIntOrZero(Display2.getOffsetA());
            Lists.drawString(g, decodeGlyphs(codes,toIntOrZero(Lists.getIdx10()) ^ 0x1aaac0,toIntOrZero(Lists.getIdx6()) ^ 0x1ab6ca,key ^ 0x1aad81), 35, CodecUtil.getX() - 45, ValueAccessors.getBaseY() - 15);
        }
        Font font = Display2.getFont();
        short[] labelCodes = getGlyphCodes();
        int labelKey = toIntOrZero(Lists.getSlot());
        CodecUtil.drawText(font,g, decodeLabel(labelCodes,toIntOrZero(SafeAccessors.getOffsetD()) ^ 0x1aba97,toIntOrZero(Display2.getOffsetB()) ^ 0x1abe82,labelKey ^ 0x1abea2), CodecUtil.getX(), ValueAccessors.getBaseY() + 7, 2);
        Font secondaryFont = Display2.getFont();
        short[] secondaryCodes = getGlyphCodes();
        int secondaryKey = toIntOrZero(SafeAccessors.getOffsetC());
        CodecUtil.drawText(secondaryFont,g, decodeGlyphs(secondaryCodes,toIntOrZero(Lists.getIdx7()) ^ 0x1ac90a,toIntOrZero(ValueAccessors.getIdx9()) ^ 0x1abaa2,secondaryKey ^ 0x1abfcc), CodecUtil.getX(), ValueAccessors.getBaseY() + 21, 2);
    }

    @Override
    public final void onShow() {
        // The old value is tested, so starting from 0 the switch happens on the 52nd call, when
        // previous is 51.
        int previous = frameCount;
        frameCount = previous + 1;
        if (previous > 50) {
            short[] codes = getGlyphCodes();
            int key = toIntOrZero(CodecUtil.getOffsetE());
            if (ValueAccessors.compare(decodeHint(codes,toIntOrZero(CodecUtil.getOffsetF()) ^ 0x1ab2cb,toIntOrZero(Lists.getIdx8()) ^ 0x1ab601,key ^ 0x1aada6)) < 0) {
                // Both branches reset the counter, so the count starts over whichever follow-up is
                // chosen.
                frameCount = 0;
                SafeAccessors.reportFailure(ValueAccessors.getResult());
            } else {
                frameCount = 0;
                Display2.showNotice(Lists.noticeText());
            }
        }
    }

    public static void clears() {
        // After this, getGlyphCodes returns null until cinitclone runs again.
        frameCount = 0;
        glyphCodes = null;
    }
}
