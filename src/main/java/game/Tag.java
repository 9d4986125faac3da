/*
 * Holds an int value and a label string, and registers the class when it loads.
 */
package game;

public final class Tag {

	public int value;
	public String label;

	public static void clears() {
	}

	static {
		Static.regClass(115);
		cinitclone();
	}

	public static void cinitclone() {
	}

}
