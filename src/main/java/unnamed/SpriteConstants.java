/*
 * Holds eight static sprite layout integers that the static initializer fills by calling
 * cinitclone right after registering the class, and that clears resets to zero.
 */
package unnamed;

public final class SpriteConstants {

    public static int tileSize;
    public static int rowSpan;
    public static int columnSpan;
    public static int stepSize;

    public static int offsetX;
    public static int offsetY;
    public static int countX;
    public static int countY;

    /**
     * Assigns the fixed layout values, for example tileSize 17 and countX 3; calling it again
     * after clears restores them, since only these eight assignments outlive the method.
     */
    public static void cinitclone() {

        tileSize = 17;
        rowSpan = 20;
        columnSpan = 24;

        stepSize = 33;
        offsetX = 36;
        offsetY = 40;

        countX = 3;
        countY = 6;

        // these tables are built but never stored
        int[][] edgeTable = new int[][]{
            new int[4], new int[]{1, 1, 1, 1},
            new int[4], new int[]{2, 2, 2, 2},
            new int[]{4, -1, -1, 4},
            new int[]{5, 5, 5, -1},
            new int[]{6, 6, 6, 5},
            new int[]{7, 7, -1, -1},
            new int[]{8, 8, 8, 7},
            new int[]{9, -1, -1, 8}, new int[]{10, -1, -1, 9},

            new int[]{13, 13, -1, -1},
            new int[]{14, 14, 14, -1},
            new int[]{16, 16, 16, -1}
        };

        int[] colors = new int[]{5614318, 4751608, 1052688, 2081781, 2081781, 0, 10541304, 2526662, 1513480, 16760764, 0, 1285290, 1285290, 0, 4882101, 3018762, 4352644};
    }

    static {
        Static.regClass(132);
        cinitclone();
    }

    /**
     * Zeroes every field, so any reader sees 0 until cinitclone runs again.
     */
    public static void clears() {
        tileSize = 0;
        rowSpan = 0;
        columnSpan = 0;
        stepSize = 0;
        offsetX = 0;
        offsetY = 0;
        countX = 0;
        countY = 0;
    }
}
