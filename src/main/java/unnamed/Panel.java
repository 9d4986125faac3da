/*
 * Panel description holding a title, id, flags, size, option strings and the Widget array it
 * contains; callers fill the fields directly.
 */
package unnamed;

public final class Panel {

	public String[] options;

	public int id;

	public byte flags;

	public String title;

	public int height;

	public int width;

	public Widget[] widgets;
	static {
		Static.regClass(66);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
