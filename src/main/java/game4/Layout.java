/*
 * Holds eight screen layout measurements as public static ints. The class initializer registers
 * the class and sets them through cinitclone, clears sets them all to zero, and calling cinitclone
 * again restores the initial values.
 */
package game4;

public final class Layout {

	static {
		Static.regClass(132);
		cinitclone();
	}

	public Layout() {
	}

	public static void cinitclone() {
		titleY = 17;
		menuY = 20;
		subTitleY = 24;
		bofHeight = 33;
		bofMenuButtonHeight = 36;
		teamIconSize = 40;
		teamGap = 3;
		gap = 6;
		// Row tables and palette are built here but never stored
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
		int[] palette = new int[17];
		palette[0] = 0x55AAEE;
		palette[1] = 0x4880F8;
		palette[2] = 0x101010;
		palette[3] = 0x1FC3F5;
		palette[4] = 0x1FC3F5;
		palette[6] = 0xA0D8F8;
		palette[7] = 0x268DC6;
		palette[8] = 0x171808;
		palette[9] = 0xFFBFBC;
		palette[11] = 0x139CAA;
		palette[12] = 0x139CAA;
		palette[14] = 0x4A7EB5;
		palette[15] = 0x2E100A;
		palette[16] = 0x426A84;
	}

	/**
	 * Reading any measurement after this gives 0 until cinitclone runs again; for example,
	 * teamIconSize drops from 40 to 0.
	 */
	public static void clears() {
		titleY = 0;

		menuY = 0;

		subTitleY = 0;

		bofHeight = 0;

		bofMenuButtonHeight = 0;

		teamIconSize = 0;

		teamGap = 0;

		gap = 0;
	}

	/**
	 * Only cinitclone and clears write these values here, but they are public, so any class may
	 * change them.
	 */
	public static int titleY;
	public static int menuY;
	public static int subTitleY;
	public static int bofHeight;
	public static int bofMenuButtonHeight;
	public static int teamIconSize;
	public static int teamGap;
	public static int gap;
}
