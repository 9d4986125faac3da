/*
 * Holds an index and offset with a matching baseline and a spacing of 3; it starts hidden, and
 * loading registers class 45.
 */
package game;

public final class Layout {
	public int offset;
	public int index;
	public int baseline;
	public int spacing;
	public boolean visible;

	static {
		Static.regClass(45);
		cinitclone();
	}
	
	public Layout(int index, int offset) {
		spacing = 3;
		this.index = index;
		this.offset = offset;
		baseline = offset;
		visible = false;
	}
	
	public static void clears() {
	}
	public static void cinitclone() {
	}
}
