/*
 * Holds eight layout sizes as public static ints, set when the class loads and reset to zero by
 * clears.
 */
package game3;

public final class FrameConstants {

	public static int lineHeight ;
	public static int rowHeight ;
	public static int colWidth ;
	public static int cellWidth ;
	public static int cellHeight ;
	public static int boardHeight ;
	public static int gapX ;
	public static int gapY ;

static
{
	Static.regClass(132);
	cinitclone();
}

/**
 * Called from the static initializer; only the eight field assignments outlast the call, so
 * calling it again restores the sizes after clears.
 */
public static void cinitclone() 
{
	lineHeight = 17;
	rowHeight = 20;
	colWidth = 24;
	cellWidth = 33;
	cellHeight = 36;
	boardHeight = 40;
	gapX = 3;
	gapY = 6;
	// these tables are built here but not kept
	int[] row0 = new int[4];
	int[] row1 = { 1, 1, 1, 1 };
	int[] row2 = new int[4];
	int[] row3 = { 2, 2, 2, 2 };
	int[] row4 = { 4, -1, -1, 4 };
	int[] row5 = { 5, 5, 5, -1 };
	int[] row6 = { 6, 6, 6, 5 };
	int[] row7 = { 7, 7, -1, -1 };
	int[] row8 = { 8, 8, 8, 7 };
	int[] row9 = { 9, -1, -1, 8 };
	int[] row10 = { 10, -1, -1, 9 };
	int[] row11 = { 13, 13, -1, -1 };
	int[] row12 = { 14, 14, 14, -1 };
	int[] row13 = { 16, 16, 16, -1 };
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
 * Zeroes every size, so layout read afterwards gets zero until cinitclone runs again.
 */
public static void clears() 
{
	lineHeight = 0;
	rowHeight = 0;
	colWidth = 0;
	cellWidth = 0;
	cellHeight = 0;
	boardHeight = 0;
	gapX = 0;
	gapY = 0;
}
}
