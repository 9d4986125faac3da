/*
 * Holds one text entry: a kind, flags, option strings, short data, and two string arrays decoded
 * when the entry is constructed.
 */
package unnamed;

import main.StringConstants2;

public final class TextEntry {

	public int kind;

	public String[] lines;

	public short[] data;

	public short flags;

	public String[] hints;

	public String[] options;
	static {
		Static.regClass(76);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public TextEntry(byte kind, String linesEnc, String hintsEnc, String[] options, short[] data, short flags) {
		this.kind = kind;
		// Lines and hints are each decoded with a different key from FieldAccessors and the same
		// value, 155; options and data are stored as passed, without decoding.
		lines = StringConstants2.decode(FieldAccessors.key1(), linesEnc, 155);
		hints = StringConstants2.decode(FieldAccessors.key2(), hintsEnc, 155);
		this.options = options;
		this.data = data;
		this.flags = flags;
	}

	public static void clears() {
	}


}
