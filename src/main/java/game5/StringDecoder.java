/*
 * Produces display strings for an entry identified by a code and a base value, combining a
 * formatted code label, text decoded from a shared static table of shorts, and a suffix derived
 * from the base. Five static decodeX wrappers each test a guard value from another class and then
 * hand the table and three XOR-derived integers to a different decoder, returning null when the
 * guard fails. buildDisplayText yields a single three-part string, while buildLongText picks among
 * five layouts by the category of the code; four of them also append further decoded parts and two
 * numbers to a StringBuffer. The table is set by the static initializer through cinitclone,
 * exposed only while Game.isEnabled() is positive, and dropped by clears.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class StringDecoder
{
	/**
	 * Shared by all instances; it is null after clears until cinitclone runs again, and it is
	 * handed unchanged to every decoder call.
	 */
	private static short[] shortTable;
	/**
	 * Filled from StateAccess.slots() by the two-argument constructor; the no-argument constructor
	 * leaves it null.
	 */
	public KeySlot slot;
	public int offset;
	public byte mode;

	static
	{
		game5.Static.regClass(146);
		cinitclone();
	}

	/**
	 * Public so the table can be rebuilt after clears; it assigns a new array to the field rather
	 * than refilling the old one.
	 */
	public static void cinitclone()
	{
		StringDecoder.shortTable = new short[]{
			1509, 888, 898, 906, 2329, 1998,
			1629, 1430, 864, 872, 886, 1052,
			563, 2035, 2043, 2213, 1689, 806,
			2401, 2409, 2335, 2062
		};
	}

	public StringDecoder()
	{

	}

	/**
	 * The byte stat indexes slots() directly, so a negative or too-large value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public StringDecoder(final byte stat, final int o)
	{
		this.offset = o;
		this.slot = StateAccess.slots()[stat];
	}

	/**
	 * Each decodeX wrapper follows one pattern: it tests a counter from another class and, only if
	 * the test passes, casts target to short[] and forwards op, ch and key; otherwise it returns
	 * null. A target that is not a short[] throws ClassCastException, while a null target casts
	 * without error and is passed on.
	 */
	public static String decodeA(final Object target, final int op, final int ch, final int key)
	{
		String text = null;
		if (StringConstants.count() > 0)
		{
			text = StateAccess.decodeRange((short[]) target, op, ch, key);
		}

		return text;
	}

	public static String decodeB(final Object target, final int op, final int ch, final int key)
	{
		String text = null;
		if (StateAccess.getLength() > 0)
		{
			text = Game.decodeText((short[]) target, op, ch, key);
		}

		return text;
	}

	public static String decodeC(final Object target, final int op, final int ch, final int key)
	{
		String text = null;
		if (StateAccess.getLength() > 0)
		{
			text = StringConstants.decodeOther((short[]) target, op, ch, key);
		}

		return text;
	}

	public static String decodeD(final Object target, final int op, final int ch, final int key)
	{
		String text = null;
		// Unlike decodeB and decodeC this test uses >=, so a length of zero still decodes; decodeE
		// and decodeF likewise accept zero.
		if (StateAccess.getLength() >= 0)
		{
			text = AppConstants.decodeRangeB((short[]) target, op, ch, key);
		}

		return text;
	}

	public static String decodeE(final Object target, final int op, final int ch, final int key)
	{
		String text = null;
		if (AppConstants.indexA() >= 0)
		{
			text = StringPool.decodeSpan((short[]) target, op, ch, key);
		}

		return text;
	}

	/**
	 * Returns null when isEnabled() is zero or negative, and callers pass that null straight into
	 * a decoder.
	 */
	public static short[] shortTable()
	{
		short[] table = null;
		if (Game.isEnabled() > 0)
		{
			table = StringDecoder.shortTable;
		}

		return table;
	}

	public static String decodeF(final Object target, final int op, final int ch, final int key)
	{
		String text = null;
		if (StringConstants.count() >= 0)
		{
			text = Arrays.decodeList((short[]) target, op, ch, key);
		}

		return text;
	}

	/**
	 * Yields 0 unless listEnabled() is non-negative; each key in this class is a constant XORed
	 * with this result, so a 0 leaves the constant unchanged, e.g. 0x1ac148 ^ 0 stays 0x1ac148.
	 */
	public static int toInt(final Object o)
	{
		int value = 0;
		if (Arrays.listEnabled() >= 0)
		{
			value = Arrays.listSize(o);
		}

		return value;
	}

	/**
	 * Joins label, decoded text and suffix in that order with join3; the third decode argument is
	 * keyed by the size reported for StateAccess.sourceObject().
	 */
	public final String buildDisplayText()
	{
		var label = StringConstants.formatCode(StringConstants.getCode(this));
		var table = shortTable();
		var key = toInt(StateAccess.sourceObject());
		var text = Game.join3(label, decodeD(table, 0x1ac148 ^ toInt(AppConstants.maskA()), 0x1abe82 ^ toInt(Arrays.listBase()), 0x1abfe0 ^ key), StringConstants.suffix(
			StringPool.baseOf(this)));
		return text;
	}

	// The text layout and the offset applied to the base value depend on the category returned by kindOf.
	public final String buildLongText()
	{
		String text;
		
		// kindOf is called again for every comparison; kinds 0, 1 and 21 to 26 skip to the final
		// else branch, which writes base - 49 before the second decoded part.
		if (Game.kindOf(StringConstants.getCode(this)) != 0 &&
			Game.kindOf(StringConstants.getCode(this)) != 1 &&
			Game.kindOf(StringConstants.getCode(this)) != 21 &&
			Game.kindOf(StringConstants.getCode(this)) != 22 &&
			Game.kindOf(StringConstants.getCode(this)) != 23 &&
			Game.kindOf(StringConstants.getCode(this)) != 24 &&
			Game.kindOf(StringConstants.getCode(this)) != 25 &&
			Game.kindOf(StringConstants.getCode(this)) != 26)
		{
			// Kinds 6 to 9 and 19 fall to the else branch that writes base - 9.
			if (Game.kindOf(StringConstants.getCode(this)) != 6 &&
				Game.kindOf(StringConstants.getCode(this)) != 7 && Game.kindOf(StringConstants.getCode(this)) != 8 &&
				Game.kindOf(StringConstants.getCode(this)) != 9 && Game.kindOf(StringConstants.getCode(this)) != 19)
			{
				// Kinds 2 to 5, 10 to 15, 17, 18 and 20 fall to the else branch that writes base -
				// 4; only kinds not listed so far reach the inner test.
				if (Game.kindOf(StringConstants.getCode(this)) != 2 &&
					Game.kindOf(StringConstants.getCode(this)) != 3 &&
					Game.kindOf(StringConstants.getCode(this)) != 4 &&
					Game.kindOf(StringConstants.getCode(this)) != 5 &&
					Game.kindOf(StringConstants.getCode(this)) != 10 &&
					Game.kindOf(StringConstants.getCode(this)) != 11 &&
					Game.kindOf(StringConstants.getCode(this)) != 12 &&
					Game.kindOf(StringConstants.getCode(this)) != 13 &&
					Game.kindOf(StringConstants.getCode(this)) != 14 &&
					Game.kindOf(StringConstants.getCode(this)) != 15 &&
					Game.kindOf(StringConstants.getCode(this)) != 17 &&
					Game.kindOf(StringConstants.getCode(this)) != 18 &&
					Game.kindOf(StringConstants.getCode(this)) != 20)
				{
					// Kind 16 gets the four-part layout with base - 2; any other unlisted kind
					// gets only the joined label, decoded text and suffix, like buildDisplayText
					// but decoded through decodeB.
					if (Game.kindOf(StringConstants.getCode(this)) == 16)
					{
						// Four-part layout used by every long branch: a head from join3, then a
						// decoded part followed by the lower number, then another decoded part
						// followed by base itself, then a final decoded part, converted by toText.
						var base = StringPool.baseOf(this);
						var label = StringConstants.formatCode(StringConstants.getCode(this));
						var table = shortTable();
						var key = toInt(StringPool.keyA());
						// The head is copied into a new StringBuffer, and each later step takes
						// the buffer returned by the step before it.
						var head = new StringBuffer(Arrays.toStr(Game.join3(label, decodeC(table, 0x1ac148 ^ toInt(StringPool.keyB()), 0xdc9b ^ toInt(AppConstants.indexB()), 0x1ab133 ^ key),
							StringConstants.suffix(StringPool.baseOf(this)))));
						var rangeTable = shortTable();
						var rangeKey = toInt(AppConstants.indexC());
						// base - 3 + 1 gives base - 2; with base 7 the buffer gets 5 here and 7
						// after the next decoded part.
						var withRange = AppConstants.appendBuffer(StateAccess.appendPart(head, decodeC(rangeTable, 0x1aaec4 ^ toInt(Arrays.listA()), 0x1aaf5c ^ toInt(Arrays.listB()),
							0x1aa882 ^ rangeKey)), base - 3 + 1);
						var baseTable = shortTable();
						var baseKey = toInt(AppConstants.indexD());
						var withBase = AppConstants.appendBuffer(StateAccess.appendPart(withRange, decodeB(baseTable, 0x1abe41 ^ toInt(Arrays.listD()), 0x1aaaff ^ toInt(StringPool.keyC()),
							0x1ab350 ^ baseKey)), StringPool.baseOf(this));
						var tailTable = shortTable();
						var tailKey = toInt(StringPool.keyF());
						text = StringPool.toText(StateAccess.appendPart(withBase, decodeD(tailTable, 0x1ab300 ^ toInt(Game.gameOffset1()), 0xdc5f ^ toInt(Arrays.listG()), 0x1aba6a ^ tailKey)));
					}
					else
					{
						var label = StringConstants.formatCode(StringConstants.getCode(this));
						var table = shortTable();
						var key = toInt(AppConstants.indexE());
						text = Game.join3(label, decodeB(table, 0x1aab27 ^ toInt(StringConstants.constA()), 0x1ac244 ^ toInt(Arrays.listC()), 0x1ab161 ^ key), StringConstants.suffix(
							StringPool.baseOf(this)));
					}
				}
				else
				{
					var base = StringPool.baseOf(this);
					var label = StringConstants.formatCode(StringConstants.getCode(this));
					var table = shortTable();
					var key = toInt(StringPool.keyD());
					var head = new StringBuffer(Arrays.toStr(Game.join3(label, decodeA(table, 0x1aa7ff ^ toInt(StringPool.keyL()), 0x1abe46 ^ toInt(Game.gameOffset3()), 0x1aa215 ^ key),
						StringConstants.suffix(StringPool.baseOf(this)))));
					var rangeTable = shortTable();
					var rangeKey = toInt(Game.gameOffset3());
					// base - 5 + 1 is base - 4, so base 10 gives 6 here and 10 after the next
					// decoded part.
					var withRange = AppConstants.appendBuffer(StateAccess.appendPart(head, decodeB(rangeTable, 0x1ac18d ^ toInt(Arrays.listJ()), 0x1ab28b ^ toInt(Game.gameOffset6()),
						0x1abd07 ^ rangeKey)), base - 5 + 1);
					var baseTable = shortTable();
					var baseKey = toInt(StateAccess.offsetB());
					var withBase = AppConstants.appendBuffer(StateAccess.appendPart(withRange, decodeA(baseTable, 0x1aa789 ^ toInt(Game.gameOffset2()), 0x1ac566 ^ toInt(AppConstants.indexG()),
						0x1acafc ^ baseKey)), StringPool.baseOf(this));
					var tailTable = shortTable();
					var tailKey = toInt(StringPool.keyE());
					text = StringPool.toText(StateAccess.appendPart(withBase, decodeF(tailTable, 0x1ac9a8 ^ toInt(Game.gameOffset8()), 0x1aba28 ^ toInt(Arrays.listE()), 0x1ab32e ^ tailKey)));
				}
			}
			else
			{
				var base = StringPool.baseOf(this);
				var label = StringConstants.formatCode(StringConstants.getCode(this));
				var table = shortTable();
				var key = toInt(Game.gameOffset4());
				var head = new StringBuffer(Arrays.toStr(Game.join3(label, decodeA(table, 0x1ab68c ^ toInt(AppConstants.indexH()), 0x1ab608 ^ toInt(StringPool.keyG()), 0x1ab07a ^ key),
					StringConstants.suffix(StringPool.baseOf(this)))));
				var rangeTable = shortTable();
				var rangeKey = toInt(Arrays.listH());
				// base - 10 + 1 is base - 9, so base 20 gives 11 here and 20 after the next
				// decoded part.
				var withRange = AppConstants.appendBuffer(StateAccess.appendPart(head, decodeF(rangeTable, 0x1ac944 ^ toInt(AppConstants.indexI()), 0x1ac988 ^ toInt(StringPool.keyJ()),
					0x1ace16 ^ rangeKey)), base - 10 + 1);
				var baseTable = shortTable();
				var baseKey = toInt(StringPool.keyM());
				var withBase = AppConstants.appendBuffer(StateAccess.appendPart(withRange, decodeF(baseTable, 0x1aabd7 ^ toInt(StringConstants.constB()), 0x1ac620 ^ toInt(StringConstants.constC()),
					0x1ab500 ^ baseKey)), StringPool.baseOf(this));
				var tailTable = shortTable();
				var tailKey = toInt(Game.gameOffset7());
				text = StringPool.toText(StateAccess.appendPart(withBase, decodeF(tailTable, 0x1aa6ef ^ toInt(StringPool.keyN()), 0x1ab683 ^ toInt(Arrays.listI()), 0x1aa875 ^ tailKey)));
			}
		}
		else
		{
			var base = StringPool.baseOf(this);
			var label = StringConstants.formatCode(StringConstants.getCode(this));
			var table = shortTable();
			var key = toInt(StringPool.keyK());
			var head = new StringBuffer(Arrays.toStr(
				Game.join3(label, decodeD(table, 0x1aab0e ^ toInt(Game.gameOffset5()), 0x1aa762 ^
					toInt(AppConstants.indexF()), 0x1aada4 ^ key),
					StringConstants.suffix(StringPool.baseOf(this)))));
			var rangeTable = shortTable();
			var rangeKey = toInt(StateAccess.offsetC());
			// base - 50 + 1 is base - 49, so base 60 gives 11 here and 60 after the next decoded
			// part; a base below 49 yields a negative number.
			var withRange = AppConstants.appendBuffer(StateAccess.appendPart(head, decodeE(rangeTable, 0x1ac91f ^ toInt(Arrays.listK()), 0x1ab286 ^ toInt(Game.gameOffset9()),
				0x1abf4d ^ rangeKey)), base - 50 + 1);
			var baseTable = shortTable();
			var baseKey = toInt(Arrays.listF());
			var withBase = AppConstants.appendBuffer(
				StateAccess.appendPart(withRange, decodeE(baseTable, 0x1ab2ea ^ toInt(StringPool.keyI()), 0xdcbf ^ toInt(StringPool.keyH()), 0x1aba2c ^ baseKey)), StringPool.baseOf(this));
			var tailTable = shortTable();
			var tailKey = toInt(AppConstants.indexB2());
			text = StringPool.toText(
				StateAccess.appendPart(withBase, decodeD(tailTable, 0xdcef ^ toInt(Arrays.listM()), 0x1ac928 ^ toInt(Game.gameOffset10()), 0x1aca21 ^ tailKey)));
		}

		return text;
	}

	public static void clears()
	{
		// After this, shortTable() returns null even when Game.isEnabled() is positive, until
		// cinitclone runs again.
		StringDecoder.shortTable = null;
	}
}
