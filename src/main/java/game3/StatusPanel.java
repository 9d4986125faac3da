/*
 * Paints a black screen with an optional logo and caption, then draws two text lines below it.
 * Each text is built from the shared codeTable by join helpers whose three arguments are constants
 * XORed with key getters. onHide counts calls, and once the count passes 50 it finishes and exits
 * through one of two paths.
 */
package game3;

import game3.main.ThreadUtil;
import game3.main.ValueGuard;
import game3.main.StringGuard;

public final class StatusPanel extends MenuScreen2 {

    public static int tick;

    /**
     * Shared source for every text this screen draws. It is filled by cinitclone and set to null
     * by clears.
     */
    private static short[] codeTable;

    static {
        Static.regClass(2);
        cinitclone();
    }

    public static void cinitclone() {
        codeTable = new short[] { 1773, 1722, 1779, 1773, 1713, 1718, 1699, 1712, 1718, 1775, 1252, 1231, 1095,
                    1224, 1159, 1226, 6732, 1225, 1216, 1159, 1222, 1225, 1231, 1159, 1218, 1226, 1159, 1462, 6680,
                    1225, 1159, 1233, 6780, 1230, 1159, 1268, 1265, 1159, 1259, 1224, 1227, 1230, 1220, 1224, 1225, 265, 290, 432,
                    297, 362, 299, 292, 290, 362, 303, 295, 362, 297, 290, 235, 291, 362, 301, 299, 295, 303, 362, 316,
                    319, 291, 362, 316, 8177, 363, 776, 783, 773, 813, 768, 783, 774, 788, 768, 774, 772};
    }

    @Override
    public final void paint(Painter g) {
        // The full-screen fill with colour 0 clears the previous frame before anything is drawn.
        g.setColor(0);
        g.fillRect4(0, 0, ThreadUtil.getScreenWidth(), ThreadUtil.getScreenHeight());

        // The logo and the caption text under it are drawn only when a logo exists. The two lines
        // after this block are always drawn.
        if (Constants.getLogo() != null) {
            g.drawImage4(Constants.getLogo(), Guard.getWidth() + 0, Constants.getHeight() - 55, 3);
            short[] enc = getCodeTable();
            int key_1 = StatusPanel.toInt(ThreadUtil.getOffsetA());
            StringGuard.drawText(g, ThreadUtil.joinTextA(enc, 0x1aaac0 ^ StatusPanel.toInt(StringGuard.getKeyI()),
                    0x1ab6ca ^ StatusPanel.toInt(StringGuard.getKeyC()), 0x1aad81 ^ key_1), 35,
                    Guard.getWidth() - 45, Constants.getHeight() - 15);
        }

        // The two font lines sit 14 pixels apart, at getHeight plus 7 and plus 21.
        BitmapFont font_6 = ThreadUtil.getFont();
        short[] enc_7 = getCodeTable();
        int key_8 = StatusPanel.toInt(StringGuard.getSeed());
        Guard.drawFont(font_6, g, Constants.joinText(enc_7, 0x1aba97 ^ StatusPanel.toInt(ValueGuard.getKeyE()),
                0x1abe82 ^ StatusPanel.toInt(ThreadUtil.getOffsetB()), 0x1abea2 ^ key_8),
                Guard.getWidth(), Constants.getHeight() + 7, 2);

        BitmapFont font_12 = ThreadUtil.getFont();
        short[] enc_13 = getCodeTable();
        int key_14 = StatusPanel.toInt(ValueGuard.getKeyF());
        Guard.drawFont(font_12, g, ThreadUtil.joinTextA(enc_13, 0x1ac90a ^ StatusPanel.toInt(StringGuard.getKeyG()),
                0x1abaa2 ^ StatusPanel.toInt(Constants.getKeyH()), 0x1abfcc ^ key_14),
                Guard.getWidth(), Constants.getHeight() + 21, 2);
    }

    private static short[] getCodeTable() {
        return codeTable;
    }

    /**
     * Returns its argument unchanged.
     */
    private static int toInt(int value) {
        return value;
    }

    @Override
    public final void onHide() {
        // once more than 50 ticks have passed, finish and leave
        int t = Guard.nextTick();
        // The test uses the value before the increment, so t = 51 stores 52 and triggers the exit.
        tick = t + 1;
        if (t > 50) {
            short[] enc_5 = getCodeTable();
            int key_6 = toInt(Guard.getKeyA());
            // A compare result of zero or more takes the exit-message path. Otherwise the
            // exit-code path is taken, and both paths call Guard.finish first.
            if (Constants.compareText(ValueGuard.joinTextC(enc_5, 0x1ab2cb ^ toInt(Guard.getKeyD()),
                    0x1ab601 ^ toInt(StringGuard.getKeyB()), 0x1aada6 ^ key_6)) >= 0) {
                Guard.finish();
                ThreadUtil.exitWith(StringGuard.getExitMessage());
            } else {
                Guard.finish();
                ValueGuard.exitWith(Constants.getExitCode());
            }
        }
    }

    /**
     * Resets the counter and drops the table, so cinitclone must run again before this screen
     * paints.
     */
    public static void clears() {
        tick = 0;
        codeTable = null;
    }

}
