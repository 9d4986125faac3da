package game4;

/**
 * Holds one pager message with its font and a timeout value; the one-string constructor uses the
 * default font and a timeout of 20.
 */
public final class TextEntry {
	Font style;

	public String text;

	public int timeout;

	public TextEntry(String s) {
		style = CodecUtil.defaultFont();
		text = s;
		timeout = 20;
	}

	public TextEntry(String s, Font font, int i) {
		style = font;
		text = s;
		timeout = i;
	}

	public static void clears() {
	}

	static {
		Static.regClass(121);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public TextEntry() {
	}
}
