/*
 * Formats durations and digit strings as text, splits strings and replaces substrings in them,
 * reads whole streams into byte arrays, sends a categorized message, and opens a URL before ending
 * the MIDlet. The fixed text placed between numbers comes from slices of one shared short table,
 * which goes through the decodeChars* helpers with keys built by XOR-ing constants with toInt
 * values. The table and the shared Random are static state. The static initializer sets them up
 * through cinitclone, and clears empties them. Both getters return null whenever activeLevel() is
 * negative.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class TextUtil {

	static {
		Static.regClass(101);

		// Runs cinitclone here so the table and generator exist before any static method reads
		// them.
		cinitclone();
	}

	/**
	 * Each call builds a new table and a new Random in place of the old ones. This is the way to
	 * restore state after clears.
	 */
	public static void cinitclone() {
		shortTable = new short[]{1620, 1096, 2210, 2426, 1993, 2703, 3082, 1735, 652, 2787, 2813, 2787, 2730, 2751, 2751};

		random = new Random();
	}

	public static int nextRandom(int bound) {
		return StringConstants2.nextInt(getRandom(), bound);
	}

	/**
	 * Takes 7 away from nextInt(random, 14). If that call yields 0 to 13, the jitter runs from -7
	 * to 6.
	 */
	public static int randomJitter() {
		return StringConstants2.nextInt(getRandom(), 14) - 7;
	}

	/**
	 * Picks one of three layouts from the largest nonzero unit: days with hours, hours with
	 * minutes, or minutes with seconds. Smaller units are dropped. For example, 90061 seconds
	 * gives mins 1501 and secs 1, then hours 25 and mins 1, then days 1 and hours 1, so only the
	 * days and hours are shown.
	 */
	public static String formatDuration(int seconds) {
		int days, hours, mins, secs;
		days = hours = mins = secs = 0;
		// A full 60 seconds carries into mins and a full 60 minutes into hours. For example, 3725
		// gives mins 62 and secs 5, which then becomes hours 1 and mins 2.
		if (seconds >= 60) {
			mins = seconds / 60;
			secs = seconds % 60;
		} else {
			secs = seconds;
		}
		if (mins >= 60) {
			hours = mins / 60;
			mins = mins % 60;
		}
		// Hours carry into days only at 24 or more, so 23 hours stays in the hours layout.
		if (hours >= 24) {
			days = hours / 24;
			hours = hours % 24;
		}
		// Each branch builds on this empty base and adds numbers and table slices in order.
		String time = FieldAccessors.emptyString();
		String result;
		if (days > 0) {
			StringBuffer buffer = new StringBuffer(Console
					.asString(FieldAccessors.toString(Texts.appendInt(
							new StringBuffer(Console.asString(time)), days))));
			short[] table = getShortTable();
			// Each slice's offset, length and key are a constant XOR-ed with a toInt value. toInt
			// gives 0 whenever hasBuffer() is not positive, so the bare constant is used in that
			// case.
			int key = toInt(StringConstants2.keyL());
			StringBuffer buffer1 = Texts.appendInt(new StringBuffer(Console
					.asString(FieldAccessors.toString(FieldAccessors2.append(
							buffer, decodeCharsC(table,
									0x1abe01 ^ toInt(FieldAccessors2.keyC()),
									56571 ^ toInt(Console.keyW()),
									0x1aa172 ^ key))))), hours);
			short[] table1 = getShortTable();
			int key1 = toInt(Console.keyV());
			result = FieldAccessors.toString(FieldAccessors2.append(buffer1,
					decodeChars(table1,
							0x1abaa7 ^ toInt(FieldAccessors.keyA()),
							0x1aaf7f ^ toInt(FieldAccessors2.keyF()),
							55301 ^ key1)));
		} else if (hours > 0) {
			StringBuffer buffer = new StringBuffer(Console
					.asString(FieldAccessors.toString(Texts.appendInt(
							new StringBuffer(Console.asString(time)), hours))));
			short[] table = getShortTable();
			int key = toInt(FieldAccessors2.keyE());
			StringBuffer buffer1 = Texts.appendInt(new StringBuffer(Console
					.asString(FieldAccessors.toString(FieldAccessors2.append(
							buffer, decodeChars(table,
									0x1ab6a5 ^ toInt(StringConstants2.keyM()),
									0x1ac1c6 ^ toInt(FieldAccessors2.keyD()),
									0x1ab2c2 ^ key))))), mins);
			short[] table1 = getShortTable();
			int key1 = toInt(Console.keyU());
			result = FieldAccessors.toString(FieldAccessors2.append(buffer1,
					decodeCharsE(table1,
							0xdbe4 ^ toInt(Texts.keyP()),
							0x1abe27 ^ toInt(StringConstants2.keyN()),
							0x1abbdb ^ key1)));
		} else {
			String minsText;
			// Minutes from 10 up are appended directly. Values from 0 to 9 first get an extra
			// table slice, so 125 seconds (mins 2, secs 5) takes that path for both the minutes
			// and the seconds.
			if (mins > 9) {
				minsText = FieldAccessors.toString(Texts.appendInt(
						new StringBuffer(Console.asString(time)), mins));
			} else {
				StringBuffer buffer = new StringBuffer(Console.asString(time));
				short[] table = getShortTable();
				int key = toInt(Texts.keyM());
				minsText = FieldAccessors.toString(Texts.appendInt(
						FieldAccessors2.append(buffer, decodeCharsB(table,
								0x1abe0f ^ toInt(StringConstants2.keyQ()),
								0x1ab249 ^ toInt(FieldAccessors2.keyG()),
								0x1ac8dd ^ key)), mins));
			}
			StringBuffer buffer = new StringBuffer(Console.asString(minsText));
			short[] table = getShortTable();
			int key = toInt(FieldAccessors2.keyH());
			// Appends the slice that goes between the minutes and the seconds, whatever their
			// size.
			String withSeparator = FieldAccessors.toString(FieldAccessors2
					.append(buffer, decodeCharsB(table,
							0x1aba0e ^ toInt(StringConstants.keyZ()),
							0x1ab662 ^ toInt(Texts.keyO()),
							0xdb91 ^ key)));
			// Seconds follow the same rule as minutes: an extra slice comes before the value only
			// when it is under 10.
			if (secs > 9) {
				result = FieldAccessors.toString(Texts.appendInt(
						new StringBuffer(Console.asString(withSeparator)),
						secs));
			} else {
				StringBuffer buffer1 = new StringBuffer(Console
						.asString(withSeparator));
				short[] table1 = getShortTable();
				int key1 = toInt(StringConstants2.keyO());
				result = FieldAccessors.toString(Texts.appendInt(
						FieldAccessors2.append(buffer1, decodeChars(table1,
								0x1ac96a ^ toInt(StringConstants2.keyP()),
								0x1aaac7 ^ toInt(Texts.keyQ()),
								0x1ab212 ^ key1)), secs));
			}

		}
		return result;
	}

	/**
	 * Inserts a separator between every group of three digits, counted from
	 * the right; a leading '-' is replaced by a sign prefix.
	 */
	public static String groupThousands(String text) {
		String tmpText;
		String newText = FieldAccessors.emptyString();
		String positive = FieldAccessors.emptyString();
		// Empty input skips the loop and returns the empty newText.
		if (!StringConstants2.equals(text, FieldAccessors.emptyString())) {
			tmpText = text;
			// Only the first character is checked. The sign slice goes into positive, and the
			// digits that follow are grouped on their own.
			if (StringConstants2.charAt(text, 0) == '-') {
				short[] table = getShortTable();
				int key = toInt(FieldAccessors.keyC());
				positive = decodeCharsE(
						table,
						0x1aab38 ^ toInt(StringConstants.keyY()),
						0x1abada ^ toInt(StringConstants2.keyR()),
						0x1ac3af ^ key);
				tmpText = StringConstants2.substring(text, 1);
			}

			// Walks right to left and prepends each character. The position from the right is
			// length-1-i, and a separator follows the character when that position is a positive
			// multiple of 3. For "1234567", positions 3 and 6 fall on '4' and '1', which gives
			// groups 1, 234 and 567.
			for (int i = StringConstants2.length(tmpText) - 1; i >= 0; i--) {
				if ((StringConstants2.length(tmpText) - 1 - i) % 3 == 0
						&& ((StringConstants2.length(tmpText) - 1 - i) > 0)) {
					StringBuffer buffer = new StringBuffer(Texts
							.charToString(StringConstants2.charAt(tmpText, i)));
					short[] table = getShortTable();
					int key = toInt(Texts.keyJ());
					newText = FieldAccessors.toString(FieldAccessors2.append(
							FieldAccessors2.append(buffer,
									decodeCharsD(
											table,
											56428 ^ toInt(FieldAccessors.keyB()),
											0x1abe26 ^ toInt(StringConstants2.keyS()),
											0x1abb6e ^ key)),
							newText));
				} else {
					newText = FieldAccessors.toString(FieldAccessors2.append(
							new StringBuffer(Texts.charToString(StringConstants2
									.charAt(tmpText, i))), newText));
				}
			}
			// positive is still empty unless a leading '-' was found, so unsigned input gets no
			// prefix.
			return FieldAccessors.toString(FieldAccessors2.append(
					new StringBuffer(Console.asString(positive)),
					newText));
		}
		return newText;
	}

	/**
	 * Each delimiter match cuts off the text before it, and the remainder is added last, so n
	 * matches give n+1 parts. "a,,b" split on "," gives "a", "" and "b", and a trailing delimiter
	 * adds an empty last part.
	 */
	public static String[] splitString(String string, String delim) {
		final SynchronizedVector vector = new SynchronizedVector();
		int start = StringConstants2.indexOf(string, delim);
		while (start >= 0) {
			StringConstants.add(vector, StringConstants.substring3(
					string, 0, start));
			string = StringConstants2.substring(string, start
					+ StringConstants2.length(delim));
			start = StringConstants2.indexOf(string, delim);
		}
		StringConstants.add(vector, string);
		final String[] splitted = new String[StringConstants2.size(vector)];
		if (StringConstants2.size(vector) > 0) {
			for (int i = 0; i < StringConstants2.size(vector); i++) {
				splitted[i] = (String) Console.get(vector, i);
			}
		}
		return splitted;
	}

	/**
	 * Matches are replaced left to right without overlap, because the search goes on after the end
	 * of each match. replaceAll("aaa", "aa", "b") gives "ba".
	 */
	public static String replaceAll(String sourceStr, String searchStr,
			String targetStr) {
		int end;
		final StringBuffer buffer = new StringBuffer();
		while ((end = StringConstants2.indexOf(sourceStr, searchStr)) != -1) {
			FieldAccessors2.append(buffer, FieldAccessors.toString(
					FieldAccessors2.append(new StringBuffer(Console
							.asString(StringConstants.substring3(
									sourceStr, 0, end))), targetStr)));
			sourceStr = StringConstants2.substring(sourceStr, end
					+ StringConstants2.length(searchStr));
		}
		FieldAccessors2.append(buffer, sourceStr);
		return FieldAccessors.toString(buffer);
	}

	/**
	 * The finally block ends the MIDlet even when the request throws. The exception is only
	 * printed, not rethrown.
	 */
	public static void launchUrlAndExit(final String url) {
		try {
			final MIDlet midlet = Console.getMidlet();
			platformRequest(midlet, url);
		} catch (final Exception e) {
			FieldAccessors.printStackTrace(e);
		} finally {
			final MIDlet midlet = Console.getMidlet();
			destroyMidlet(midlet);
		}
	}

	/**
	 * The second argument is a table slice followed by the category's decimal digits. The two
	 * Sprite2 objects differ only in their numeric argument.
	 */
	public static void sendMessage(String message, short category) {
		short[] table = getShortTable();
		int key = toInt(FieldAccessors2.keyX());
		StringConstants.send(
				message,
				FieldAccessors.toString(Texts.appendInt(
						new StringBuffer(decodeChars(
								table,
								0x1ac92e ^ toInt(StringConstants2.keyU()),
								0x1aba20 ^ toInt(FieldAccessors2.keyY()),
								0x1ac3bb ^ key)),
						category)), new Sprite2(FieldAccessors.emptyString(), Texts
						.label(), 88827, null), new Sprite2(
						FieldAccessors.emptyString(), Texts.label(), 88828,
						null));
	}

	/**
	 * Sizes the array from available() and then reads exactly that many bytes. Any exception
	 * prints a trace and returns null instead of a partial array.
	 */
	public static byte[] readAllBytes(Packet packet) {
		byte[] data = null;

		try {
			data = new byte[StringConstants2
					.available(FieldAccessors2.getDataIn(packet))];
			StringConstants.readFully(FieldAccessors2.getDataIn(packet), data);
		} catch (Exception ex) {
			FieldAccessors.printStackTrace(ex);
			data = null;
		}

		return data;
	}

	/**
	 * Takes the same steps as readAllBytes(Packet): reads the packet's data input, and returns
	 * null on failure.
	 */
	public static byte[] readRecordBytes(Packet packet) {
		byte[] data = null;

		try {
			data = new byte[StringConstants2
					.available(FieldAccessors2.getDataIn(packet))];
			StringConstants.readFully(FieldAccessors2.getDataIn(packet), data);
		} catch (Exception ex) {
			FieldAccessors.printStackTrace(ex);
			data = null;
		}

		return data;
	}

	/**
	 * Reads only the bytes that available() reports when called. If it reports 0, the result is an
	 * empty array.
	 */
	public static byte[] readAllBytes(DataInputStream stream) {
		byte[] data = null;

		try {
			data = new byte[StringConstants2.available(stream)];
			StringConstants.readFully(stream, data);
		} catch (Exception ex) {
			FieldAccessors.printStackTrace(ex);
			data = null;
		}

		return data;
	}

	/**
	 * Shared by nextRandom and randomJitter through getRandom, and set to null by clears.
	 */
	private static Random random;

	/**
	 * Source of every fixed text slice in this class. Offsets and lengths into it come from the
	 * keyed XOR values at each call.
	 */
	private static short[] shortTable;

	/**
	 * Returns null when activeLevel() is negative, even if the table is set.
	 */
	public static short[] getShortTable() {
		short[] result = null;

		if (FieldAccessors2.activeLevel() >= 0) {
			result = shortTable;
		}

		return result;
	}

	public static Random getRandom() {
		Random result = null;

		if (FieldAccessors2.activeLevel() >= 0) {
			result = random;
		}

		return result;
	}

	/**
	 * Gives 0 unless hasBuffer() is positive. Otherwise the result is Console.intValue of the
	 * argument.
	 */
	public static int toInt(Object args) {
		int result = 0;

		if (StringConstants.hasBuffer() > 0) {
			result = Console.intValue(args);
		}

		return result;
	}

	// The decodeChars* variants each guard on a different runtime check and
	// decode a slice of the short table with the given key.
	public static String decodeChars(Object args, int offset, int length, int key) {
		String result = null;

		if (StringConstants.hasBuffer() > 0) {
			result = FieldAccessors.newString(
					(short[]) args, offset, length, key);
		}

		return result;
	}

	/**
	 * Returns false without making the request when hasBuffer() is not positive. Otherwise it
	 * returns the MIDP platformRequest result, where true means the suite must exit before the
	 * request is handled.
	 */
	public static boolean platformRequest(Object midlet, Object url) {
		boolean result = false;

		if (StringConstants.hasBuffer() > 0) {
			result = ((MIDlet) midlet).platformRequest((String) url);
		}

		return result;

	}

	/**
	 * notifyDestroyed is called only when StringConstants2.ready() is not negative.
	 */
	public static void destroyMidlet(Object midlet) {
		if (StringConstants2.ready() >= 0) {
			((MIDlet) midlet).notifyDestroyed();
		}
	}

	/**
	 * Needs activeLevel() strictly above 0, a tighter check than the getters' >= 0. At level 0 it
	 * returns null even though the table is available.
	 */
	public static String decodeCharsD(Object args, int offset, int length, int key) {
		String result = null;

		if (FieldAccessors2.activeLevel() > 0) {
			result = FieldAccessors2.decodeRange(
					(short[]) args, offset, length, key);
		}

		return result;
	}

	public static String decodeCharsE(Object args, int offset, int length, int key) {
		String result = null;

		if (FieldAccessors2.activeLevel() > 0) {
			result = Console.createString3(
					(short[]) args, offset, length, key);
		}

		return result;
	}

	/**
	 * Guarded by Console.ready(), while decodeCharsB is guarded by StringConstants2.ready(). Each
	 * returns null when its check fails.
	 */
	public static String decodeCharsC(Object args, int offset, int length, int key) {
		String result = null;

		if (Console.ready() >= 0) {
			result = StringConstants2.createString2(
					(short[]) args, offset, length, key);
		}

		return result;
	}

	public static String decodeCharsB(Object args, int offset, int length, int key) {
		String result = null;

		if (StringConstants2.ready() >= 0) {
			result = StringConstants.createString((short[]) args,
					offset, length, key);
		}

		return result;
	}

	/**
	 * After this, every helper that reads the table or generator gets null until cinitclone runs
	 * again.
	 */
	public static void clears() {
		random = null;
		shortTable = null;
	}
}
