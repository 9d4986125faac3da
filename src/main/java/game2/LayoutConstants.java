/*
 * Holds eight integer layout values, six sizes and two counts, that other code reads as public
 * statics. The static initializer registers the class and then sets them through cinitclone, and
 * clears resets all of them to zero. cinitclone also builds local tables that no code keeps.
 */
package game2;

public final class LayoutConstants
{
    public static int widthA;
    public static int widthB;
    public static int widthC;
    public static int widthD;
    public static int heightA;
    public static int heightB;
    public static int countX;
    public static int countY;

    static {
        // Registration precedes the assignments, matching the pattern in DrawUtil.
        Static.regClass(132);
        cinitclone();
    }

    /**
     * After this call every value reads 0 until cinitclone runs again.
     */
    public static void clears() {
        LayoutConstants.widthA = 0;
        LayoutConstants.widthB = 0;
        LayoutConstants.widthC = 0;
        LayoutConstants.widthD = 0;
        LayoutConstants.heightA = 0;
        LayoutConstants.heightB = 0;
        LayoutConstants.countX = 0;
        LayoutConstants.countY = 0;
    }

    /**
     * Sets the fixed values; the sizes grow from 17 to 40, and the two counts are 3 and 6.
     */
    public static void cinitclone() {
        LayoutConstants.widthA = 17;
        LayoutConstants.widthB = 20;
        LayoutConstants.widthC = 24;
        LayoutConstants.widthD = 33;
        LayoutConstants.heightA = 36;
        LayoutConstants.heightB = 40;
        LayoutConstants.countX = 3;
        LayoutConstants.countY = 6;
        // These local tables are built but never stored or read.
        int[] row0 = new int[4];
        int[] row1 = {1, 1, 1, 1};
        int[] row2 = new int[4];
        int[] row3 = {2, 2, 2, 2};
        int[] row4 = {4, -1, -1, 4};
        int[] row5 = {5, 5, 5, -1};
        int[] row6 = {6, 6, 6, 5};
        int[] row7 = {7, 7, -1, -1};
        int[] row8 = {8, 8, 8, 7};
        int[] row9 = {9, -1, -1, 8};
        int[] row10 = {10, -1, -1, 9};
        int[] row11 = {13, 13, -1, -1};
        int[] row12 = {14, 14, 14, -1};
        int[] row13 = {16, 16, 16, -1};
        // Indices 5, 10 and 13 are never assigned and stay 0.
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
}
