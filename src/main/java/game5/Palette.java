/*
 * Holds eight static layout values that other code reads directly. The static initializer
 * registers the class and then calls cinitclone to assign them, and clears sets every one back to
 * zero, so cinitclone must run again before the values are read after a clear.
 */
package game5;

public final class Palette 
{ 
    public static int barHeight; 

    public static int labelY;
    public static int buttonY;
    public static int iconY;
    public static int textY;
    public static int footerY; 

    public static int gridCols; 
    public static int gridRows; 
    
    static
    {
        Static.regClass(132);
        cinitclone();
    }

    /**
     * This method only assigns constants, so calling it again after clears restores the same eight
     * values, for example buttonY 24 and gridRows 6.
     */
    public static void cinitclone()
    {
        barHeight = 17;
        labelY = 20;
        buttonY = 24;
        iconY = 33;
        textY = 36;
        footerY = 40;
        // gridCols 3 and gridRows 6 are plain counts kept alongside the pixel offsets above.
        gridCols = 3;
        gridRows = 6;
        // the tables below are built but not kept
        int[] colorRefs0 = new int[4];
        int[] colorRefs1 = {1, 1, 1, 1};
        int[] colorRefs2 = new int[4];
        int[] colorRefs3 = {2, 2, 2, 2};
        int[] colorRefs4 = {4, -1, -1, 4};
        int[] colorRefs5 = {5, 5, 5, -1};
        int[] colorRefs6 = {6, 6, 6, 5};
        int[] colorRefs7 = {7, 7, -1, -1};
        int[] colorRefs8 = {8, 8, 8, 7};
        int[] colorRefs9 = {9, -1, -1, 8};
        int[] colorRefs10 = {10, -1, -1, 9};
        int[] colorRefs11 = {13, 13, -1, -1};
        int[] colorRefs12 = {14, 14, 14, -1};
        int[] colorRefs13 = {16, 16, 16, -1};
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
     * Zeroes all eight fields, so a reader sees 0 columns, 0 rows and 0 offsets until cinitclone
     * runs again.
     */
    public static void clears() 
    { 
        barHeight = 0; 
        labelY = 0; 
        buttonY = 0; 
        iconY = 0; 
        textY = 0; 
        footerY = 0; 
        gridCols = 0; 
        gridRows = 0; 

    } 
}
