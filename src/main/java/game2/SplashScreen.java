/*
 * Draws a splash screen and decides, after enough exit calls, whether to move on. paintMenu fills
 * the screen with color 0, draws the back image and a label when a back image exists, and then
 * always draws two text lines. Every text comes from the shared textTable through one of three
 * decoders. Each call passes three ints, built by XOR-ing a constant with toIndex of a seed.
 * onExit bumps frameCount and, once the counter is past 50, compares decoded text. It then either
 * shows the next screen or fails with an error text.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

import javax.microedition.lcdui.Image;

public final class SplashScreen extends MenuScreen3
{
    /**
     * Set to one more than StaticAccessors.getCounter() on each onExit call, and reset to 0 by
     * clears().
     */
    public static int frameCount;
    private static short[] textTable;

    static
    {
        Static.regClass(2);
        cinitclone();
    }

    public static void cinitclone()
    {
        // Filled in the static initializer. clears() sets it to null, so getTextTable() returns
        // null after that.
        textTable = new short[]{1773, 1722, 1779, 1773, 1713, 1718, 1699, 1712, 1718, 1775, 1252, 1231, 1095, 1224, 1159, 1226, 6732, 1225, 1216, 1159, 1222, 1225, 1231, 1159, 1218, 1226, 1159, 1462, 6680, 1225, 1159, 1233, 6780, 1230, 1159, 1268, 1265, 1159, 1259, 1224, 1227, 1230, 1220, 1224, 1225, 265, 290, 432, 297, 362, 299, 292, 290, 362, 303, 295, 362, 297, 290, 235, 291, 362, 301, 299, 295, 303, 362, 316, 319, 291, 362, 316, 8177, 363, 776, 783, 773, 813, 768, 783, 774, 788, 768, 774, 772};
    }

    public static String decodeA(Object data, int b, int c, int d)
    {
        return Config.size() >= 0 ? StringDecoder.decodeShorts((short[]) data, b, c, d) : null;
    }

    public static String decodeB(Object data, int b, int c, int d)
    {
        return ConstantAccessors.level() >= 0 ? StringCrypt.decodeShortsB((short[]) data, b, c, d) : null;
    }

    public static short[] getTextTable()
    {
        return StringDecoder.phase() > 0 ? textTable : null;
    }

    public static String decodeC(Object data, int b, int c, int d)
    {
        return FieldAccessors.index() > 0 ? FieldAccessors.decodeShortsC((short[]) data, b, c, d) : null;
    }

    public static void drawImage(Object g, Object img, int x, int y, int a)
    {
        if (ConstantAccessors.level() >= 0)
            ((ScaledGraphics) g).drawImage3((Image) img, x, y, a);
    }

    /**
     * Returns 0 unless StringCrypt.count() is negative. With 0, each XOR in the callers leaves its
     * constant unchanged, since k ^ 0 = k.
     */
    public static int toIndex(Object seed)
    {
        return StringCrypt.count() < 0 ? Config.asInt(seed) : 0;
    }

    @Override
    public final void paintMenu(ScaledGraphics g)
    {
        // The full screen is filled first so nothing from the previous frame shows under the
        // splash.
        StringCrypt.setColor(g, 0);
        StringCrypt.fillRect(g, 0, 0, StringDecoder.getScreenWidth(), StringDecoder.getScreenHeight());
        // The image and label are skipped when there is no back image, but the two text lines
        // below are drawn either way.
        if (StringCrypt.getBackImage() != null)
        {
            drawImage(g, StringCrypt.getBackImage(), StaticAccessors.getCenterX() + 0, StringCrypt.getAnchorY() - 55, 3);
            ConstantAccessors.drawLabel(g, decodeA(getTextTable(), 0x1aaac0 ^ toIndex(ConstantAccessors.getSeedC()), 0x1ab6ca ^ toIndex(ConstantAccessors.getSeedB()), 0x1aad81 ^ toIndex(StringDecoder.getIconIndex())), 35, StaticAccessors.getCenterX() - 45, StringCrypt.getAnchorY() - 15);
        }
        StaticAccessors.drawString(StringDecoder.getFont(), g, decodeB(getTextTable(), 0x1aba97 ^ toIndex(FieldAccessors.getSeedF()), 0x1abe82 ^ toIndex(StringDecoder.getSpriteIndex()), 0x1abea2 ^ toIndex(ConstantAccessors.getSeedA())), StaticAccessors.getCenterX(), StringCrypt.getAnchorY() + 7, 2);
        StaticAccessors.drawString(StringDecoder.getFont(), g, decodeA(getTextTable(), 0x1ac90a ^ toIndex(ConstantAccessors.getSeedD()), 0x1abaa2 ^ toIndex(StringCrypt.getSeedH()), 0x1abfcc ^ toIndex(FieldAccessors.getSeedG())), StaticAccessors.getCenterX(), StringCrypt.getAnchorY() + 21, 2);
    }

    @Override
    public final void onExit()
    {
        // For example, a counter of 51 sets frameCount to 52 and passes the v > 50 test. A counter
        // of 50 sets it to 51 and does nothing more.
        int v = StaticAccessors.getCounter();
        frameCount = v + 1;
        if (v > 50)
        {
            // A compare result of zero or more moves on to the next screen. Anything negative
            // falls through to the failure path.
            if (StringCrypt.compareText(decodeC(getTextTable(), 0x1ab2cb ^ toIndex(StaticAccessors.getSeedJ()), 0x1ab601 ^ toIndex(ConstantAccessors.getSeedE()), 0x1aada6 ^ toIndex(StaticAccessors.getSeedI()))) >= 0)
            {
                StaticAccessors.resetA();
                StringDecoder.showScreen(ConstantAccessors.getNextScreen());
                return;
            }
            // resetA() runs on both outcomes before leaving, whether showing the next screen or
            // failing.
            StaticAccessors.resetA();
            FieldAccessors.fail(StringCrypt.getErrorText());
        }
    }

    public static void clears()
    {
        // Clears both static fields. Painting needs textTable again, so cinitclone() must run
        // before this screen is used again.
        frameCount = 0;
        textTable = null;
    }
}
