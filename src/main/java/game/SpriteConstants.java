/*
 * Holds eight integer sizes, offsets and grid steps as static fields that are set when the class
 * loads and zeroed by clears. Calling cinitclone again restores them after clears.
 */
package game;

public final class SpriteConstants {

    public static int frameSizeA;
    public static int frameSizeB;
    public static int tileSizeC;
    public static int tileSizeD;
    public static int offsetE;
    public static int offsetF;
    public static int gridStepG;
    public static int gridStepH;

    static {
        // The class is registered before cinitclone runs, so registration happens even if
        // assignment fails.
        Static.regClass(132);
        cinitclone();
    }

    public static void cinitclone() {
        frameSizeA = 17;
        frameSizeB = 20;
        tileSizeC = 24;
        tileSizeD = 33;
        offsetE = 36;
        offsetF = 40;
        gridStepG = 3;
        gridStepH = 6;
        // The tables below are built but never used.
        int[] zeroRow = new int[4];
        int[] oneRow = {1, 1, 1, 1};
        int[] zeroRowCopy = new int[4];
        int[] twoRow = {2, 2, 2, 2};
        int[] fourRow = {4, -1, -1, 4};
        int[] fiveRow = {5, 5, 5, -1};
        int[] sixRow = {6, 6, 6, 5};
        int[] sevenRow = {7, 7, -1, -1};
        int[] eightRow = {8, 8, 8, 7};
        int[] nineRow = {9, -1, -1, 8};
        int[] tenRow = {10, -1, -1, 9};
        int[] thirteenRow = {13, 13, -1, -1};
        int[] fourteenRow = {14, 14, 14, -1};
        int[] sixteenRow = {16, 16, 16, -1};
        // Only 14 of the 17 slots are assigned; slots 5, 10 and 13 keep the default 0.
        int[] colors = new int[17];
        colors[0] = 5614318;
        colors[1] = 4751608;
        colors[2] = 1052688;
        colors[3] = 2081781;
        colors[4] = 2081781;
        colors[6] = 10541304;
        colors[7] = 2526662;
        colors[8] = 1513480;
        colors[9] = 16760764;
        colors[11] = 1285290;
        colors[12] = 1285290;
        colors[14] = 4882101;
        colors[15] = 3018762;
        colors[16] = 4352644;
    }

    /**
     * Resets only the eight fields; reads return 0 until cinitclone runs again.
     */
    public static void clears() {
        frameSizeA = 0;
        frameSizeB = 0;
        tileSizeC = 0;
        tileSizeD = 0;
        offsetE = 0;
        offsetF = 0;
        gridStepG = 0;
        gridStepH = 0;
    }
}
