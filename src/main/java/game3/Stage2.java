/*
 * Holds a stage number, a label and a Unit array.
 */
package game3;

public final class Stage2 {
	public int number;
	public String label;
	public Unit[] sprites;
	public static void cinitclone() {
	}
	public static void clears() {
	}

	static {
		Static.regClass(99);
		cinitclone();
	}
}
