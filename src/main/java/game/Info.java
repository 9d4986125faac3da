/*
 * Holds a code with a name and text, and registers the class when it loads.
 */
package game;

public final class Info {

	public int code;
	public String name;
	public String text;

	public static void clears() {
	}

	static {
		Static.regClass(100);
		cinitclone();
	}

	public static void cinitclone() {
	}

}
