/*
 * Plain holder for a code, text, a grid of option strings, x/y offsets and a line count.
 */
package game3;

public final class Dialog {
	public int code;
	public String text;
	public String[][] options;
	public int offsetX;
	public int offsetY;
	public int lines;
	public static void cinitclone() {
	}
	public static void clears() {
	}

	static {
		Static.regClass(134);
		cinitclone();
	}
}
