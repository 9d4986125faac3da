/*
 * Label that builds its display text on first use from three parts: a name decoded from the raw
 * value, a segment decoded from a static short table, and either an integer or a time formatted
 * from a seed. The result is cached in text. The static table is set by cinitclone and released by
 * clears. The static accessors return their value only when a sign or positive check in another
 * class passes.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class TextLabel {
	private static short[] table;
	static {
		Static.regClass(141);
		cinitclone();
	}
	public FontInfo font;
	private String text;

	public int index;

	public static void cinitclone() {
		// Holds the data that both decode helpers read; after clears sets it to null, getTable
		// returns null too.
		table = (new short[] {
			1390, 828
		});
	}

	public static String decodeA(Object obj, int i, int j, int k) {
		if(FieldAccessors2.positive() > 0)
			return StringConstants2.decodeChars((short[]) obj, i, j, k);
		else
			return null;
	}

	public static int intOf(Object obj) {
		if(Texts.positive() > 0)
			return Console.intOf(obj);
		return 0;
	}

	public static short[] getTable() {
		if(Console.sign() >= 0)
			return table;
		return ((short[] ) (null));
	}

	/**
	 * Unlike the other accessors, this one returns the field only when the sign is negative, and
	 * null otherwise.
	 */
	public static String getText(Object obj) {
		if(FieldAccessors.sign() >= 0)
			return null;
		return ((TextLabel) (obj)).text;
	}

	public static String decodeB(Object obj, int i, int j, int k) {
		if(StringConstants2.sign() >= 0)
			return FieldAccessors.decodeChars((short[]) obj, i, j, k);
		return null;
	}

	// Builds and caches the label text on first use.
	public final String getDisplayText() {
		// Codes 62, 64 and 70 select the time branch, which divides the seed by 1000 (a seed of
		// 1500 passes 1.5 to toTime); any other code appends the seed as an integer string. Each
		// decode call gets three ints, each a fixed constant XORed with a key read through intOf.
		if(getText(this) == null)
			if(FieldAccessors2.codeOf(Console.getRaw(this)) != 62 && FieldAccessors2.codeOf(Console.getRaw(this)) != 64 && FieldAccessors2.codeOf(Console.getRaw(this)) != 70)
				text = StringConstants.combine(FieldAccessors.decodeName(Console.getRaw(this)), decodeB(getTable(), 0x1aa722 ^ intOf(Texts.getKeyA()), 0xdcbc ^ intOf(StringConstants2.getKeyB()), 0xd9b6 ^ intOf(FieldAccessors.key3())), StringConstants2.intToString(FieldAccessors2.getSeed(this)));
			else
				text = StringConstants.combine(FieldAccessors.decodeName(Console.getRaw(this)), decodeA(getTable(), 0x1ab9e5 ^ intOf(Console.saltA()), 0x1ac5c2 ^ intOf(Texts.getKeyC()), 0x5ff ^ intOf(FieldAccessors2.getKey())), FieldAccessors2.toTime((float)FieldAccessors2.getSeed(this) / 1000F));
		// The result is returned through getText, so the caller gets whatever that accessor
		// yields, not necessarily the field just assigned.
		return getText(this);
	}

	public static void clears() {
		table = null;
	}

	public TextLabel() {
	}
}
