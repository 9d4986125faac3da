/*
 * Plain holder pairing a font name with a size; the class registers itself when loaded.
 */
package unnamed;

public final class FontInfo {
	public int size;

	public String fontName;
	static {
		Static.regClass(115);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
