/*
 * Cache holds a set of public layout fields and builds its content string from a layout string.
 * parse takes separator strings from the shared static short table, splits the layout into entries
 * and each entry into fields, and renders each non-blank entry into one line chosen by the numeric
 * code in fields[1]. The line, wrapped with wrapSelf(this) and a trailing string, becomes content.
 * The static helpers hand out the table and forward it, with three int arguments, to routines in
 * other classes, but only when a guard value allows it; otherwise they return null or 0.
 * cinitclone fills the table when the class is initialized, and clears empties it again.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

/**
 * Of the instance fields, parse writes only content. The String fields start from
 * FieldAccessors.emptyString() and the int fields start at zero.
 */
public final class Cache
{
	public int    column_count;
	public String prefix = FieldAccessors.emptyString();
	public CacheEntry[] entries;
	public int    depth;
	public String title  = FieldAccessors.emptyString();
	public int    flags;
	public String body   = FieldAccessors.emptyString();
	public int    row_count;
	public String content = FieldAccessors.emptyString();
	public int    width;
	public String footer = FieldAccessors.emptyString();
	public int    height;
	public int    offset;
	public int    limit;
	public int    mode;
	public int    state;
	/**
	 * One array shared by every instance. cinitclone assigns it, clears sets it to null, and every
	 * read goes through loadShortTable.
	 */
	private static short[] shortTable;

	public Cache()
	{
		new SynchronizedVector();
		return;
	}

	// Splits the layout into entries; each entry's fields[1] selects how it is rendered into content.
	public void parse(String layout)
	{
		// The table has to be loaded before the split, because the entry separator is produced
		// from it.
		short[] table = loadShortTable();
		// Each int argument is a constant XORed with keyOf of some value, so a guard that makes
		// keyOf return 0 leaves the bare constant, as in 0x1ac07d ^ 0 = 0x1ac07d.
		int     key = keyOf(StringConstants.strKey1());
		String[] arr = StringConstants.splitText(layout, decodeC(table, 0x1aab06 ^ keyOf(Console.conKey2()), 0x1aab40 ^ keyOf(StringConstants.strKey2()), 0x1ac07d ^ key));
		// Content is reset first, so a layout with no usable entries leaves content at
		// emptyString().
		this.content = FieldAccessors.emptyString();

		int i2 = 0;
		while (true)
		{
			String entry;
			boolean blank;
			// An exception while trimming or checking an entry ends parse at once, keeping
			// whatever content the entries before it produced. Running past the last entry also
			// returns normally.
			try
			{
				if (i2 >= arr.length)
				{
					return;
				}
				entry = FieldAccessors.trimEntry(arr[i2]);
				blank = StringConstants2.isBlank(entry, FieldAccessors.emptyString());
			}
			catch (Exception e)
			{
				return;
			}
			// Blank entries render nothing, but the index still advances at the bottom of the
			// loop.
			if (!blank)
			{
				String[] fields;
				// A failure while splitting an entry skips only that entry, and the loop goes on
				// with the next one.
				try
				{
					table = loadShortTable();
					key = keyOf(FieldAccessors2.fa2Key1());
					fields = StringConstants.splitText(entry, decodeE(table, 0x1ac56b ^ keyOf(StringConstants.strKey3()), 0x1ab2e0 ^ keyOf(Console.conKey3()), 0x1aceaa ^ key));
				}
				catch (Exception e)
				{
					++i2;
					continue;
				}
				// This read sits outside every try block, so an entry that splits into an empty
				// array throws out of parse instead of being skipped.
				String head = fields[0];
				try
				{
					// Missing fields[1], fields[2] or fields[3] raise index exceptions that the
					// empty catch below absorbs, so that entry leaves content unchanged.
					int j = StringConstants2.parseCode(fields[1]);
					String line;
					StringBuffer sb;
					String text;
					// Codes 0 to 5 build the line with the same shape: a table string plus head,
					// normalized; a code-specific pieces() element; a table string and
					// wrapText(fields[2]); a table string and pieces()[0]; then a table string and
					// fields[3]. The piece index is the code plus one, so code 0 uses pieces()[1]
					// and code 5 uses pieces()[6].
					if (j == 0)
					{
						table = loadShortTable();
						key = keyOf(FieldAccessors.faKey1());
						text = FieldAccessors.toText(FieldAccessors2.append(new StringBuffer(decodeA(table, 0x1ab643 ^ keyOf(StringConstants.strKey4()), 0x1ac264 ^ keyOf(FieldAccessors.faKey2()), 0x1ab074 ^ key)), head));
						// In codes 0 and 4 the code-specific piece follows the normalized head
						// directly. In the other codes a table string comes between them.
						sb = FieldAccessors2.append(new StringBuffer(Console.normalize(text)), StringConstants2.pieces()[1]);
						table = loadShortTable();
						key = keyOf(FieldAccessors.faKey9());
						sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeA(table, 0x1aa804 ^ keyOf(StringConstants.strKey5()), 0x1abdc5 ^ keyOf(StringConstants2.s2Key2()), 0x1aa2e2 ^ key)), FieldAccessors2.wrapText(fields[2]));
						table = loadShortTable();
						key = keyOf(StringConstants.strKey6());
						sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeD(table, 0x1aa79e ^ keyOf(FieldAccessors.faKey3()), 0x1aaee3 ^ keyOf(FieldAccessors2.fa2Key2()), 0x1ab82d ^ key)), StringConstants2.pieces()[0]);
						table = loadShortTable();
						key = keyOf(StringConstants.strKey7());
						line = FieldAccessors.toText(FieldAccessors2.append(FieldAccessors2.append(sb, decodeA(table, 0x1abe67 ^ keyOf(StringConstants2.s2Key3()), 0x1ab9cc ^ keyOf(Console.conKey4()), 0x1aca8a ^ key)), fields[3]));
					}
					else if (j == 1)
					{
						table = loadShortTable();
						key = keyOf(Console.conKey5());
						text = FieldAccessors.toText(FieldAccessors2.append(new StringBuffer(decodeB(table, 0x1abe56 ^ keyOf(StringConstants2.s2Key4()), 0x1aba28 ^ keyOf(FieldAccessors.faKey4()), 0x1ab658 ^ key)), head));
						sb = new StringBuffer(Console.normalize(text));
						table = loadShortTable();
						key = keyOf(FieldAccessors.faKey5());
						sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeB(table, 0x1ac521 ^ keyOf(FieldAccessors.faKey6()), 0xdc64 ^ keyOf(StringConstants.strKey10()), 0xd427 ^ key)), StringConstants2.pieces()[2]);
						table = loadShortTable();
						key = keyOf(Texts.textKey2());
						sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeF(table, 0x1aab4a ^ keyOf(StringConstants.strKey2()), 0x1ac16d ^ keyOf(StringConstants.strKey11()), 0x1ab0b5 ^ key)), FieldAccessors2.wrapText(fields[2]));
						table = loadShortTable();
						key = keyOf(StringConstants.strKey12());
						sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeC(table, 0x1abe2e ^ keyOf(Console.conKey6()), 0x1ac169 ^ keyOf(FieldAccessors.faKey7()), 0x1ab82f ^ key)), StringConstants2.pieces()[0]);
						table = loadShortTable();
						key = keyOf(FieldAccessors2.fa2Key7());
						line = FieldAccessors.toText(FieldAccessors2.append(FieldAccessors2.append(sb, decodeC(table, 0x1ab2e8 ^ keyOf(FieldAccessors.faKey8()), 0x1aba09 ^ keyOf(FieldAccessors2.fa2Key8()), 0x1aa0e7 ^ key)), fields[3]));
					}
					else if (j == 2)
					{
						// For example, code 2 puts pieces()[3] after its second table string and
						// before the wrapped fields[2].
						table = loadShortTable();
						key = keyOf(StringConstants2.s2Key5());
						text = FieldAccessors.toText(FieldAccessors2.append(new StringBuffer(decodeA(table, 0x1ac22f ^ keyOf(StringConstants2.s2Key6()), 0xdcda ^ keyOf(Texts.textKey3()), 0x1ab6a3 ^ key)), head));
						sb = new StringBuffer(Console.normalize(text));
						table = loadShortTable();
						key = keyOf(Texts.textKey4());
						sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeC(table, 0x1ab730 ^ keyOf(FieldAccessors2.fa2Key9()), 0x1ac5a9 ^ keyOf(StringConstants.strKey13()), 0x1ab9ce ^ key)), StringConstants2.pieces()[3]);
						table = loadShortTable();
						key = keyOf(StringConstants.strKey8());
						sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeB(table, 0x1aabac ^ keyOf(Texts.textKey5()), 0x1ab2bf ^ keyOf(StringConstants.strKey14()), 0x1acfb8 ^ key)), FieldAccessors2.wrapText(fields[2]));
						table = loadShortTable();
						key = keyOf(Console.conKey7());
						sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeE(table, 0x1aa710 ^ keyOf(StringConstants.strKey15()), 0x1ab684 ^ keyOf(FieldAccessors.faKey10()), 0x1ac09a ^ key)), StringConstants2.pieces()[0]);
						table = loadShortTable();
						key = keyOf(StringConstants.strKey16());
						line = FieldAccessors.toText(FieldAccessors2.append(FieldAccessors2.append(sb, decodeA(table, 0x1aaaed ^ keyOf(FieldAccessors.faKey11()), 0xdc44 ^ keyOf(StringConstants.strKey9()), 0x1aadfe ^ key)), fields[3]));
					}
					else if (j == 3)
					{
						table = loadShortTable();
						key = keyOf(FieldAccessors2.fa2Key13());
						text = FieldAccessors.toText(FieldAccessors2.append(new StringBuffer(decodeF(table, 0x1aa7d6 ^ keyOf(Texts.textKey6()), 0x1abe0a ^ keyOf(FieldAccessors2.fa2Key14()), 0x1aa55e ^ key)), head));
						sb = new StringBuffer(Console.normalize(text));
						table = loadShortTable();
						key = keyOf(FieldAccessors.faKey12());
						sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeF(table, 0x1aaadf ^ keyOf(Console.conKey8()), 0x1aa79e ^ keyOf(Texts.textKey7()), 0x1ac1a4 ^ key)), StringConstants2.pieces()[4]);
						table = loadShortTable();
						key = keyOf(StringConstants2.s2Key7());
						sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeD(table, 0x1ac59e ^ keyOf(FieldAccessors.faKey13()), 0xdc5c ^ keyOf(StringConstants.strKey17()), 0x1abb1e ^ key)), FieldAccessors2.wrapText(fields[2]));
						table = loadShortTable();
						key = keyOf(StringConstants.strKey18());
						sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeE(table, 0x1ab63f ^ keyOf(StringConstants2.s2Key8()), 0x1ab2e4 ^ keyOf(FieldAccessors.faKey8()), 0xda74 ^ key)), StringConstants2.pieces()[0]);
						table = loadShortTable();
						key = keyOf(StringConstants.strKey19());
						line = FieldAccessors.toText(FieldAccessors2.append(FieldAccessors2.append(sb, decodeE(table, 0x1ac57e ^ keyOf(Texts.textKey9()), 0x1ac1eb ^ keyOf(Texts.textKey8()), 0x1aa77c ^ key)), fields[3]));
					}
					else if (j == 4)
					{
						table = loadShortTable();
						key = keyOf(Console.conKey9());
						text = FieldAccessors.toText(FieldAccessors2.append(new StringBuffer(decodeD(table, 0xdc1f ^ keyOf(Texts.textKey10()), 0x1aba28 ^ keyOf(FieldAccessors.faKey4()), 0x1aaba4 ^ key)), head));
						sb = FieldAccessors2.append(new StringBuffer(Console.normalize(text)), StringConstants2.pieces()[5]);
						table = loadShortTable();
						key = keyOf(FieldAccessors2.fa2Key7());
						sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeE(table, 0x1ac1b0 ^ keyOf(FieldAccessors.faKey14()), 0x1abde5 ^ keyOf(StringConstants.strKey20()), 0x1aac6c ^ key)), FieldAccessors2.wrapText(fields[2]));
						table = loadShortTable();
						key = keyOf(FieldAccessors.faKey15());
						sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeC(table, 0x1ac9ff ^ keyOf(StringConstants2.s2Key9()), 0x1ab6fc ^ keyOf(StringConstants2.s2Key10()), 0x1aaf39 ^ key)), StringConstants2.pieces()[0]);
						table = loadShortTable();
						key = keyOf(StringConstants2.s2Key11());
						line = FieldAccessors.toText(FieldAccessors2.append(FieldAccessors2.append(sb, decodeA(table, 0x1aab63 ^ keyOf(FieldAccessors.faKey16()), 0x1aa81b ^ keyOf(Console.conKey10()), 0x1acb8b ^ key)), fields[3]));
					}
					else
					{
						// Any code other than 0 to 5, such as 7 or -1, renders the untouched head
						// as the line. Code 5 replaces that default below.
						line = head;
						if (j == 5)
						{
							table = loadShortTable();
							key = keyOf(FieldAccessors.faKey19());
							text = FieldAccessors.toText(FieldAccessors2.append(new StringBuffer(decodeC(table, 0x1aaf1e ^ keyOf(FieldAccessors.faKey18()), 0x1aaea3 ^ keyOf(FieldAccessors.faKey20()), 0x1aba7d ^ key)), head));
							sb = new StringBuffer(Console.normalize(text));
							table = loadShortTable();
							key = keyOf(StringConstants.strKey21());
							sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeD(table, 0x1ac14d ^ keyOf(StringConstants.strKey11()), 0x1aba47 ^ keyOf(Console.conKey11()), 0xdf26 ^ key)), StringConstants2.pieces()[6]);
							table = loadShortTable();
							key = keyOf(StringConstants.strKey22());
							sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeE(table, 0x1ac5c3 ^ keyOf(FieldAccessors2.fa2Key21()), 0x1ac16b ^ keyOf(FieldAccessors.faKey21()), 0x1ab1ef ^ key)), FieldAccessors2.wrapText(fields[2]));
							table = loadShortTable();
							key = keyOf(FieldAccessors2.fa2Key3());
							sb = FieldAccessors2.append(FieldAccessors2.append(sb, decodeE(table, 0x1aa7fe ^ keyOf(FieldAccessors.faKey17()), 0x1aaf24 ^ keyOf(FieldAccessors.faKey23()), 0xd829 ^ key)), StringConstants2.pieces()[0]);
							table = loadShortTable();
							key = keyOf(Console.conKey12());
							line = FieldAccessors.toText(FieldAccessors2.append(FieldAccessors2.append(sb, decodeC(table, 0x1aa7c4 ^ keyOf(FieldAccessors2.fa2Key4()), 0x1aaf5d ^ keyOf(StringConstants.strKey23()), 0x1ac3bf ^ key)), fields[3]));
						}
					}
					// Content is reassigned, not appended to, for each rendered entry:
					// normalize(wrapSelf(this)) plus the line plus a trailing table string.
					// Whatever carries over between entries depends on what wrapSelf draws from
					// this object.
					sb = FieldAccessors2.append(new StringBuffer(Console.normalize(StringConstants.wrapSelf(this))), line);
					table = loadShortTable();
					key = keyOf(StringConstants2.s2Key12());
					this.content = FieldAccessors.toText(FieldAccessors2.append(sb, decodeB(table, 0x1aaea7 ^ keyOf(Texts.textKey11()), 0x1ab6e3 ^ keyOf(Console.conKey13()), 0x1ace46 ^ key)));
				}
				catch (Exception e)
				{
				}
			}
			++i2;
		}
	}

	/**
	 * After this call loadShortTable returns null and every decode helper receives null. Only
	 * another call to cinitclone restores the array.
	 */
	public static void clears()
	{
		shortTable = (short[])null;
		return;
	}
	static {
		// Registration comes first, then the table is filled, so the table is ready before any
		// instance can call parse.
		Static.regClass(103);
		cinitclone();
	}

	/**
	 * Public so that the table can be rebuilt after clears. Each call assigns a new array.
	 */
	public static void cinitclone() {
		shortTable = new short[]{2449, 1862, 1684, 1735, 1474, 2770, 3047, 2853, 1339, 1385, 2147, 1584, 2661, 2910, 1158,
				1239, 971, 2609, 1463, 2566, 2562, 2640, 2062, 1339, 1781, 2555, 1126, 1076, 2005, 1223, 2656, 1148, 1069,
				804, 2986, 1239, 2582};
	}

	/**
	 * Every decodeX helper follows one pattern: it casts o0 to short[] and passes it with a, b and
	 * c to one routine in another class, only when that helper's guard holds, and otherwise
	 * returns null. decodeA runs when probeKey1 is zero or above.
	 */
	public static String decodeA(Object o0, int a, int b, int c) {
		String s = null;
		if (StringConstants.probeKey1() >= 0) {
			s = Texts.decodeText((short[])o0, a, b, c);
		}
		return s;
	}
	/**
	 * The guard is guardValue <= 0, while decodeF needs guardValue < 0. So when guardValue is 0,
	 * decodeB returns a value and decodeF returns null.
	 */
	public static String decodeB(Object o0, int a, int b, int c) {
		String s = null;
		if (FieldAccessors.guardValue() <= 0) {
			s = Console.readRange((short[])o0, a, b, c);
		}
		return s;
	}
	/**
	 * Runs only when textKey1 is zero or above.
	 */
	public static String decodeC(Object o0, int a, int b, int c) {
		String s = null;
		if (Texts.textKey1() >= 0) {
			s = StringConstants.decodeS((short[])o0, a, b, c);
		}
		return s;
	}
	/**
	 * Runs only when s2Key1 is zero or above.
	 */
	public static String decodeD(Object o0, int a, int b, int c) {
		String s = null;
		if (StringConstants2.s2Key1() >= 0) {
			s = FieldAccessors2.readText((short[])o0, a, b, c);
		}
		return s;
	}
	/**
	 * The guard here is strictly positive, but decodeA accepts zero. So when probeKey1 is 0,
	 * decodeA still runs while every keyOf returns 0 and adds nothing to its XOR.
	 */
	public static int keyOf(Object o0) {
		int r = 0;
		if (StringConstants.probeKey1() > 0) {
			r = Console.countOf(o0);
		}
		return r;
	}
	/**
	 * Runs only when fa2Guard is strictly positive; at zero it returns null.
	 */
	public static String decodeE(Object o0, int a, int b, int c) {
		String s = null;
		if (FieldAccessors2.fa2Guard() > 0) {
			s = FieldAccessors.decodeString((short[])o0, a, b, c);
		}
		return s;
	}
	/**
	 * Returns the shared array itself, so a caller writing into it changes it for all later
	 * decodes. When conKey1 is 0 or below, it returns null.
	 */
	public static short[] loadShortTable() {
		short[] t = null;
		if (Console.conKey1() > 0) {
			t = shortTable;
		}
		return t;
	}
	/**
	 * Needs guardValue strictly negative, a narrower range than decodeB's guardValue <= 0.
	 */
	public static String decodeF(Object o0, int a, int b, int c) {
		String s = null;
		if (FieldAccessors.guardValue() < 0) {
			s = StringConstants2.decodeF2((short[])o0, a, b, c);
		}
		return s;
	}
}
