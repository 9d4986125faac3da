/*
 * Holds a String grid of cells with an id, title and row, column and depth counts.
 */
package game4;

public final class Table {

	static {
		Static.regClass(134);
		cinitclone();
	}

	public static void cinitclone() {}

	public String[][] cells;
	public int id;
	public int rows, columns, depth;
	public String title;

	public static void clears() {}
}
