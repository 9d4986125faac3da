/*
 * Maps a piece of text to a numeric rank chosen by the instance's level, and submits a
 * game5.AutoTask carrying that rank. Strings are kept as slices of one shared short table and read
 * through six decode helpers, each forwarding to a different class's decoder behind a status
 * guard. verify first checks the text against a trigger string, then tests candidate strings in a
 * fixed order within the level band that applies, so the last hit sets the rank. toString labels
 * the instance with its level, and clears drops the table until initTable runs again.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

/**
 * Each instance holds only the level; the table and all helpers are static and shared by every
 * instance.
 */
public final class Rank extends AbstractTask {

	/**
	 * Encoded strings read by the decode helpers.
	 */
	private static short[] table;

	static {

		// Runs on first use of the class, so the table exists before any static helper or instance
		// reads it.
		Static.regClass(52);
		initTable();

	}

	/**
	 * Init the look up table.
	 */

	public static void initTable() {

		// Assigns a fresh array on each call, replacing any earlier one; calling it after clears
		// restores the data the decoders read.
		table = new short[] {

		1393, 1357, 7042, 1355, 1285, 1361, 1357, 1503, 1285, 1076, 1478, 1285, 1373, 1360, 7040,
				1361, 1285, 1357, 1356, 7138, 1355, 1285, 1361, 7044, 1356, 1182, 6957, 1505, 1454, 1478, 1515, 1516,
				1511, 2764, 2789, 2794, 2787, 2724, 2761, 2785, 2797, 2806, 2795, 554, 7315, 534, 543, 600, 563, 537,
				520, 520, 537, 1125, 6876, 1113, 1104, 1047, 1142, 1112, 1116, 1118, 1104, 1110, 1119, 1110, 1093, 1110,
				2777, 2670, 2796, 2791, 2735, 2785, 2677, 2790, 2735, 2758, 2811, 2784, 718, 634, 745, 672, 705, 750,
				762, 741, 750, 2477, 2449, 2444, 2455, 2462, 2521, 2453, 2192, 2455, 2462, 2521, 2477, 2456, 2448, 2443,
				2456, 2943, 3019, 2904, 2833, 2942, 2911, 2885, 2896, 2906, 2900, 2037, 6188, 1675, 1677, 1733, 1706,
				1678, 1668, 1672, 1668, 2301, 2270, 2243, 2198, 2471, 2135, 2198, 2471, 5753, 2198, 2295, 2269, 2263,
				2271, 386, 166, 422, 495, 391, 416, 417, 426, 1845, 6380, 1611, 1613, 1541, 1644, 1606, 1613, 1612,
				1601, 1604, 1612, 2885, 2924, 2915, 2922, 2861, 2915, 3063, 2916, 2861, 2886, 2936, 2943, 2924, 2916,
				1665, 1704, 1595, 1702, 1775, 2014, 6158, 1697, 1775, 1664, 1725, 1696, 1708, 1703, 1702, 1750, 6421,
				1960, 1953, 2022, 1933, 1967, 1973, 1955, 1967, 1052, 7117, 1378, 1324, 1348, 1389, 1406, 1401, 1377,
				1379, 1400, 1379, 1296, 1135, 6817, 1134, 1056, 1107, 1441, 1134, 1482, 6777, 1205, 1274, 1163, 1199,
				6701, 853, 879, 872, 878, 806, 850, 7659, 806, 845, 879, 7623, 883, 2551, 2524, 5993, 2452, 2518, 2523,
				2503, 2503, 2452

		};

	}

	/**
	 * Gets the static table store.
	 * @return The static table store, or null when the guard fails.
	 */
	public static short[] getTable() {
		// This returns the shared array itself, not a copy, and returns null whenever Fields.status()
		// is positive. Callers pass that null straight into the decode helpers.
		return Fields.status() <= 0 ? table : null;
	}

	/**
	 * The level compared against the rank thresholds.
	 */
	public int level;

	/**
	 * Instantiates a new rank task.
	 * @param level
	 *            The level.
	 */
	public Rank(final int level) {
		// Any int is accepted; levels below 40 or from 80 to 89 fall in no band of verify, so they
		// never produce a rank.
		this.level = level;
	}

	// Each decode helper turns a slice of the table into a string through one class's decoder.
	public static String decodeViaDefinition(final Object src, final int start,
			final int length, final int key) {
		// Passes start, length and key through unchanged; src must be a short array or the cast
		// throws, while a null table is forwarded as is. Returns null when StringTable.status() is
		// zero or less.
		return StringTable.status() > 0 ? Platform
				.decodeRange((short[]) src, start, length, key) : null;

	}

	/**
	 * src must be a Rank. When StringTable.status() is negative this yields 0, which fails every
	 * band test in verify.
	 */
	public static int getLevel(final Object src) {
		return StringTable.status() >= 0 ? ((Rank) src).level : 0;
	}

	/**
	 * Yields 0 when Clock.status() is negative, so each XOR in verify then passes its constant
	 * through unchanged.
	 */
	public static int toInt(final Object src) {
		return Clock.status() >= 0 ? Platform
				.toInt(src) : 0;
	}

	public static String decodeViaMob(final Object src, final int start,
			final int length, final int key) {
		// Same shape as decodeViaDefinition but forwards to Fields.decodeRange; null unless
		// StringTable.status() is positive.
		return StringTable.status() > 0 ? Fields.decodeRange(
				(short[]) src, start, length, key) : null;

	}

	public static String decodeViaTask(final Object src, final int start,
			final int length, final int key) {
		// Forwards only while Fields.status() is zero or less, the same condition under which
		// getTable returns the table rather than null.
		return Fields.status() <= 0 ? Clock2.decodeRange((short[]) src,
				start, length, key) : null;
	}

	public static String decodeViaIconManager(final Object src, final int start,
			final int length, final int key) {
		// Needs Clock.status() positive; the trigger check and ranks 34, 142 and 143 decode
		// through here.
		return Clock.status() > 0 ? Buffers.decodeRange((short[]) src,
				start, length, key) : null;
	}

	public static String decodeViaPlayer(final Object src, final int start,
			final int length, final int key) {
		// Shares the guard of getTable, so for a given Fields status both either yield data or
		// yield null together.
		return Fields.status() <= 0 ? StringTable.decodeRange((short[]) src,
				start, length, key) : null;
	}

	public static String decodeViaParticle(final Object src, final int start,
			final int length, final int key) {
		// Decodes when StringTable.status() is zero or more, so a zero status that blocks
		// decodeViaDefinition and decodeViaMob still passes here.
		return StringTable.status() >= 0 ? Clock.decodeRange(
				(short[]) src, start, length, key) : null;
	}

	/**
	 * Checks the given text and, when a decoded pattern for this level's
	 * range matches, submits the matching rank.
	 * @param key
	 *            The text to test.
	 */
	public final void verify(final String key) {

		// Each decode below derives start, length and key by XORing a constant with a value read
		// through toInt, so every lookup depends on those inputs as well as the table.
		short[] tbl = getTable();
		int seed = toInt(StringTable.triggerKey());

		// Nothing happens unless the text matches the decoded trigger; a null decode result is
		// handed to Buffers.matches as is.
		if (Buffers.matches(key,
				decodeViaIconManager(tbl, 0x1ac621 ^ toInt(StringTable.triggerStart()),
						0x1aa7e1 ^ toInt(Fields.triggerLength()), 0x1aaa38 ^ seed))) {

			// -1 marks no match; every candidate rank is positive, so only a real hit passes the
			// final check.
			int rank = -1;

			// Candidates in a band run in a fixed order and a later hit overwrites an earlier one:
			// text matching both the 34 and the 16 strings ends as 16.
			if ((getLevel(this) >= 40) && (getLevel(this) < 50)) {

				// The table is fetched again before each lookup, so a status change partway
				// through yields a null table for the remaining decodes.
				tbl = getTable();
				seed = toInt(Fields.rank34Key());
				// A candidate counts only when textPosition returns more than zero; zero or a
				// negative result keeps the previous rank.
				rank = StringTable.textPosition(key,
						decodeViaIconManager(tbl, 0x1ab33b ^ toInt(Platform.rank34Start()),
								0x1ac18f ^ toInt(Buffers.rank34Length()), 0x1ac422 ^ seed)) > 0 ? 34
						: rank;

				tbl = getTable();
				seed = toInt(Clock2.rank35Key());
				rank = StringTable.textPosition(key,
						decodeViaPlayer(tbl, 0x1ac168 ^ toInt(Fields.rank35Start()),
								0x1aba28 ^ toInt(Platform.rank35Length()), 0xd6e1 ^ seed)) > 0 ? 35
						: rank;

				tbl = getTable();
				seed = toInt(Buffers.rank52Key());
				rank = StringTable.textPosition(key,
						decodeViaPlayer(tbl, 0x1abe22 ^ toInt(Platform.rank52Start()),
								0x1aab0d ^ toInt(Platform.rank52Length()), 0x1ac7f4 ^ seed)) > 0 ? 52
						: rank;

				tbl = getTable();
				seed = toInt(Fields.rank14Key());
				rank = StringTable.textPosition(key,
						decodeViaParticle(tbl, 0x1ab692 ^ toInt(StringTable.rank14Start()),
								0x1ac5e9 ^ toInt(StringTable.rank14Length()), 0x1ab774 ^ seed)) > 0 ? 14
						: rank;

				tbl = getTable();
				seed = toInt(Buffers.rank15Key());
				rank = StringTable.textPosition(key,
						decodeViaTask(tbl, 0x1ac587 ^ toInt(Clock.rank15Start()),
								0x1ab6cc ^ toInt(StringTable.rank15Length()), 0x1abca6 ^ seed)) > 0 ? 15
						: rank;

				tbl = getTable();
				seed = toInt(Clock2.rank68Key());
				rank = StringTable.textPosition(key,
						decodeViaMob(tbl, 0x1abe71 ^ toInt(Clock2.rank68Start()),
								0x1ab24b ^ toInt(Fields.rank68Length()), 0x1acb8b ^ seed)) > 0 ? 68
						: rank;

				tbl = getTable();
				seed = toInt(StringTable.rank16Key());
				rank = StringTable.textPosition(key,
						decodeViaTask(tbl, 0x1ac575 ^ toInt(Fields.rank16Start()),
								0x1ab278 ^ toInt(Fields.rank16Length()), 0x1ab3b9 ^ seed)) > 0 ? 16
						: rank;

			}

			// Bands are disjoint half-open ranges, so for a steady level at most one of these
			// blocks runs.
			if ((getLevel(this) >= 50) && (getLevel(this) < 60)) {

				tbl = getTable();
				seed = toInt(Buffers.rank67Key());
				rank = StringTable.textPosition(key,
						decodeViaDefinition(tbl, 0x1ac5ca ^ toInt(StringTable.rank67Start()),
								0x1ac924 ^ toInt(Buffers.rank67Length()), 0x1abdb5 ^ seed)) > 0 ? 67
						: rank;

				tbl = getTable();
				seed = toInt(Fields.rank44Key());
				rank = StringTable.textPosition(key,
						decodeViaParticle(tbl, 0x1aaeb4 ^ toInt(Buffers.rank44Start()),
								0x1aba02 ^ toInt(Buffers.rank44Length()), 0x1ab066 ^ seed)) > 0 ? 44
						: rank;

			}

			// Four candidates here; the last hit among 41, 59, 24 and 45 wins.
			if ((getLevel(this) >= 60) && (getLevel(this) < 70)) {

				tbl = getTable();
				seed = toInt(Clock2.rank41Key());
				rank = StringTable.textPosition(key,
						decodeViaMob(tbl, 0x1aab7a ^ toInt(Platform.rank52Length()),
								0x1aba29 ^ toInt(Fields.rank41Length()), 0x1aa7b2 ^ seed)) > 0 ? 41
						: rank;

				tbl = getTable();
				seed = toInt(Fields.rank59Key());
				rank = StringTable.textPosition(key,
						decodeViaPlayer(tbl, 0xdc94 ^ toInt(Clock.rank59Start()),
								0x1ab24b ^ toInt(StringTable.rank59Length()), 0x1abc07 ^ seed)) > 0 ? 59
						: rank;

				tbl = getTable();
				seed = toInt(Clock.rank24Key());
				rank = StringTable.textPosition(key,
						decodeViaPlayer(tbl, 0x1aa791 ^ toInt(Clock2.rank24Start()),
								0x1aaf09 ^ toInt(Fields.rank24Length()), 0x1aada7 ^ seed)) > 0 ? 24
						: rank;

				tbl = getTable();
				seed = toInt(Platform.rank45Key());
				rank = StringTable.textPosition(key,
						decodeViaDefinition(tbl, 0x1ac17c ^ toInt(StringTable.rank45Start()),
								0x1ab28d ^ toInt(Buffers.rank45Length()), 0x1acac4 ^ seed)) > 0 ? 45
						: rank;

			}

			if ((getLevel(this) >= 70) && (getLevel(this) < 80)) {

				tbl = getTable();
				seed = toInt(Clock2.rank19Key());
				rank = StringTable.textPosition(key,
						decodeViaMob(tbl, 0x1aafa8 ^ toInt(Fields.rank24Length()),
								0x1ac987 ^ toInt(Clock.rank19Length()), 0x1ab46c ^ seed)) > 0 ? 19
						: rank;

				tbl = getTable();
				seed = toInt(Clock2.rank36Key());
				rank = StringTable.textPosition(key,
						decodeViaMob(tbl, 0xdcbf ^ toInt(StringTable.rank36Start()),
								0x1ac9e2 ^ toInt(Platform.rank36Length()), 0x1ac1d8 ^ seed)) > 0 ? 36
						: rank;

				tbl = getTable();
				seed = toInt(Fields.rank54Key());
				rank = StringTable.textPosition(key,
						decodeViaParticle(tbl, 0x1ab6cd ^ toInt(Clock2.rank54Start()),
								0x1ab247 ^ toInt(StringTable.rank54Length()), 0x1abfec ^ seed)) > 0 ? 54
						: rank;

			}

			// Levels 80 to 89 have no block, so for them rank stays -1.
			if ((getLevel(this) >= 90) && (getLevel(this) < 100)) {

				tbl = getTable();
				seed = toInt(Clock.rank141Key());
				rank = StringTable.textPosition(key,
						decodeViaParticle(tbl, 0x1aafd3 ^ toInt(Fields.rank141Start()),
								0x1aaecd ^ toInt(Clock2.rank141Length()), 0x1abaa5 ^ seed)) > 0 ? 141
						: rank;

			}

			if ((getLevel(this) >= 100) && (getLevel(this) < 110)) {

				tbl = getTable();
				seed = toInt(Platform.rank142Key());
				rank = StringTable.textPosition(key,
						decodeViaIconManager(tbl, 0x1aba58 ^ toInt(Buffers.rank142Start()),
								0x1ab6fc ^ toInt(Platform.rank142Length()), 0x1acc0a ^ seed)) > 0 ? 142
						: rank;

			}

			// Open-ended: every level of 110 or more tests only rank 143.
			if (getLevel(this) >= 110) {

				tbl = getTable();
				seed = toInt(Platform.rank143Key());
				rank = StringTable.textPosition(key,
						decodeViaIconManager(tbl, 0x1aae65 ^ toInt(Clock.rank143Start()),
								0x1aab32 ^ toInt(Clock2.rank143Length()), 0x1abaef ^ seed)) > 0 ? 143
						: rank;

			}

			// Fields.beginUpdate runs before submit, and both run only when some candidate hit.
			if (rank > 0) {
				Fields.beginUpdate();
				// A new task is created on each successful call, with no check for one already
				// submitted.
				StringTable.submit(new game5.AutoTask(rank));
			}
		}
	}

	/**
	 * Does nothing on update; all work happens when verify is called.
	 */
	@Override
	protected final void onUpdate() {

	}

	@Override
	public final String toString() {
		// The result joins the decoded label, through a StringBuffer, with the level read by
		// getLevel.
		final short[] tbl = getTable();
		final int key = toInt(Clock2.labelKey());
		return Fields.asString(
				Clock.append(
						new StringBuffer(
								decodeViaDefinition(
										tbl,
										0x1abd6a ^ toInt(Clock2
												.labelStart()),
										0x1ab9ee ^ toInt(Buffers
												.labelLength()),
										0x1ab3be ^ key)),
						getLevel(this)));
	}

	/**
	 * Clears the static resources.
	 */
	public static void clears() {
		// Afterwards getTable returns null even when its guard passes, and decoders receive null
		// until initTable is called again.
		table = null;
	}

}
