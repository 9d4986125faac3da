/*
 * Stores a grid column, row and depth for one cell.
 */
package game3;

public final class Point {
	public int column;
	public int row;
	public int depth;

	public Point(int col, int row) {
		this.column = col;
		this.row = row;
	}

	/**
	 * The two-argument constructor leaves depth at Java's default of 0; this one sets it.
	 */
	public Point(int col, int row, int depth) {
		this.column = col;
		this.row = row;
		this.depth = depth;
	}
	public static void cinitclone() {
	}
	public static void clears() {
	}

	static {
		Static.regClass(125);
		cinitclone();
	}
}
