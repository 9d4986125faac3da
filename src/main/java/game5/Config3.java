/*
 * Keeps a static list of MenuLabel entries and turns them into text lines for listings, a cycling
 * one-line status and output written to a named target. Each line is assembled by appending entry
 * fields between pieces decoded from the shared codes array. Every list access goes through
 * entriesOrNull() and every table access through codeTable(), and each returns its field only
 * while its gate value is positive. cinitclone() must have run, which the static initializer does
 * once on class load, before any method that reads entries. clears() drops both arrays until
 * cinitclone() runs again.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import game.ItemList;
import game.MenuLabel;
import game.Record;
import game.Static;

/**
 * Only static members, so every caller shares one list, one code table and one cursor.
 */
public final class Config3 {

	/**
	 * Written by nextString(), cinitclone() and clears(); nextString() reads the position back
	 * through AppConstants.keyAE() rather than reading this field.
	 */
	public static int currentIndex;
	/**
	 * Holds MenuLabel items; the methods below cast each item to MenuLabel on read, so anything
	 * else added here fails at that cast.
	 */
	private static ItemList entries;
	// Encoded string table read by the decode helpers
	private static short[] codes;

	static {
		// Runs once when the class loads, registering first and then filling the fields, so they
		// are set before any static method can use them.
		Static.regClass(5);
		cinitclone();
	}

	/**
	 * Replaces the code table, starts an empty entry list and sets the cursor to -1; calling it
	 * again discards every stored entry.
	 */
	public static void cinitclone() {
		// Every decode call reads from this array, taking a slice chosen by three ints, each built
		// by XORing a constant with a keyOf() result.
		codes = new short[]
		{2230,2232,1810,1883,1878,1810,728,736,756,693
			,1344,1284,1276,1201,1213,1188,1276,2005,1910
			,2041,1975,2309,2369,1032,1093,1089,1094,1032
			,2816,2888,2826,2953,2822,2888,2526,438,509,2881
			,2818,2944,2824,2893,2881,2828,2836,2816,2881
			,300,359,892,831,829,821,880,892,817,809,829,892
			,830,957,818,892,812,817,525,947,1009,882,1021
			,947,912,2021,1966,2597,2662,2788,2668,2601,2597
			,2664,2672,2660,2597,2677,2664,1359,899,974,982
			,962,899,1280,1870,1797,2689,2754,2624,2760,2701
			,2689,2755,2624,2767,2689,2769,2764,2689,2761
			,2766,5142,2754,2689,2758,2757,2089,2084,2170,2144
			,3170,1948,2014,1885,2002,1926,1948,2900,2832,2778
			,2648,2768,2709,2713,2772,2764,2776,2691,2713,1974
			,2034,702,765,639,759,688,702,733,620,752,702,814,877
			,1007,871,800,2399,2386,2316,2326,1181,1942,2004
			,1879,2008,1932,1942,1752,1692,1846,1972,1852,1915
			,1909,1814,1959,1851,1909,1672,1739,1609,1729,1670
			,1561,1556,1610,1616,1412,1000,933,957,937,1010,
			1000,2051,2119,2784,2723,2593,2729,2798,2784,2691
			,2610,2734,2784,2733,2741,2721,2810,2784,1084,1073
			,1281,6866,1073,1148,1124,1136,1073,1145,1265,1151
			,1142,1073,1138,1145,1136,1125,1073,1139,1124,1128
			,1073,1144,1141,1127,1121,1073,1122,1150,1149,1142
			,1073,1145,1150,6822,1138,1073,1148,1124,1136,1073
			,1122,1150,1149,1142,1073,1144,1141,1127,1121,2093
			,2093,2093,2093,2093,2139,2153,2093,2144,2168,2156
			,2093,2108,2111,2093,810,810,810,810,810,873,866
			,875,894,810,871,895,875,810,827,824,810,2796,2724
			,2723,5243,2735,2796,2734,2745,2741,2796,822,807
			,804,1535,1522,1218,6929,1522,1456,1331,1468,1522
			,1466,1330,1468,1461,1522,1457,1466,1459,1446,1522
			,1441,1463,1470,1470,1522,1466,1469,7013,1457,1522
			,1461,1467,1459,1469,1522,1462,6937,1457
			,1466,657,668,940,7295,668,760,723,722,733,712
			,729,668,735,724,733,712,668,728,723,722,733,712,729
			,658,668,744,724,733,722,727,2816,2829,2621,5614
			,2829,2880,2904,2892,2829,2885,3021,2883,2890,2829
			,2894,2885,2892,2905,2829,2895,2904,2900,2829,2884
			,2889,2907,2909,2844,2829,2910,2882,2881,2890,2844
			,2829,2884,2889,2907,2909,2847,2829,2910,2882,2881
			,2890,2847,2819,2819,2819,2819,2829,2885,2882,5530
			,2894,2829,2880,2904,2892,2829,2910,2882,2881,2890
			,2844,2829,2884,2889,2907,2909,2844,2829,2910,2882
			,2881,2890,2847,2829,2884,2889,2907,2909,2847,2819
			,2819,2819,803,803,803,803,803,853,871,803,878,886
			,866,803,822,803,2014,1995,2014,950,950,950,950,950
			,1013,1022,1015,994,950,1019,995,1015,950,931,950
			,2582,2563,2582,3042,2986,2989,5493,2977,3042,2976
			,2999,3003,3042,2737,2724,2737,2350,2363};
		entries = new ItemList();

		// -1 is not a valid index into any list.
		currentIndex = -1;
	}

	/**
	 * Builds one to three lines per entry: always a name line, then a line only when sizeOf(entry)
	 * > 0 and another only when keyX(entry) > 0; an empty list gives an empty result.
	 */
	public static ItemList decodeAll() {
		ItemList lines = new ItemList();
		for (int i = 0; i < StringConstants.count(entriesOrNull()); i++) {
			MenuLabel entry = (MenuLabel) Arrays.itemAt(entriesOrNull(), i);
			// The buffer starts with the index text for position i, so each entry's first line is
			// prefixed by its position.
			StringBuffer buffer = new StringBuffer(StringConstants.indexText(i));

			// Each piece follows the same order: fetch the table, compute a salt from a global
			// value, then decode a slice whose last argument is XORed with that salt.
			short[] table = codeTable();
			int salt = keyOf(StateAccess.stateA());
			StringBuffer line = StateAccess.append(StateAccess.append(buffer, decodeLeft(table, 0x1ab623 ^ keyOf(StringConstants.baseKey()), 0x1abaa1 ^ keyOf(AppConstants.keyB()), 0x1acebe ^ salt)), Arrays.toText(StringPool.textOf(entry)));

			table = codeTable();
			salt = keyOf(StringPool.lengthB());
			Game.addTo(lines, StringPool.toText(StateAccess.append(StateAccess.append(line, decodeLeft(table, 0x1ac949 ^ keyOf(Arrays.keyD()), 0x1abd82 ^ keyOf(Arrays.keyE()), 0x1aa0ae ^ salt)), Game.optionOf(entry))));

			// The size line starts a fresh buffer, so it does not repeat the text of the first
			// line.
			if (StateAccess.sizeOf(entry) > 0) {
				table = codeTable();
				salt = keyOf(Arrays.keyF());
				// new StringBuffer throws NullPointerException if decodeHead returns null, so this
				// step needs that helper's gate to be open.
				line = AppConstants.fromBuffer(new StringBuffer(decodeHead(table, 0x1ab727 ^ keyOf(Arrays.keyG()), 0x1ac580 ^ keyOf(AppConstants.keyH()), 0x1abb5f ^ salt)), StringConstants.labelOf(entry));

				table = codeTable();
				salt = keyOf(StringPool.keyI());
				line = AppConstants.fromBuffer(StateAccess.append(line, decodeBlock(table, 0x1aaf34 ^ keyOf(StringConstants.keyJ()), 0x6dd ^ keyOf(Game.keyK()), 0x1ac328 ^ salt)), StateAccess.sizeOf(entry));

				table = codeTable();
				salt = keyOf(StateAccess.keyL());
				Game.addTo(lines, StringPool.toText(AppConstants.fromBuffer(StateAccess.append(line, decodeSpan(table, 0xdc73 ^ keyOf(AppConstants.keyM()), 0x1ab71f ^ keyOf(StringConstants.keyN()), 0x1aaf45 ^ salt)), StringConstants.keyO(entry))));
			}

			// Independent of the size check above, so one entry can add both extra lines.
			if (Arrays.keyX(entry) > 0) {
				table = codeTable();
				salt = keyOf(Game.keyQ());
				line = AppConstants.fromBuffer(new StringBuffer(decodeMid(table, 0x1abdf5 ^ keyOf(Game.keyR()), 0x1aaf04 ^ keyOf(Game.keyS()), 0x1aba51 ^ salt)), StringConstants.keyT(entry));

				table = codeTable();
				salt = keyOf(StringConstants.keyU());
				line = AppConstants.fromBuffer(StateAccess.append(line, decodeHead(table, 0xdc4a ^ keyOf(Arrays.keyV()), 0x1ac565 ^ keyOf(AppConstants.keyW()), 0x1ab3ca ^ salt)), Arrays.keyX(entry));

				table = codeTable();
				salt = keyOf(AppConstants.keyY());
				Game.addTo(lines, StringPool.toText(AppConstants.fromBuffer(StateAccess.append(line, decodeBlock(table, 0xdcec ^ keyOf(StringPool.keyZ()), 0x1ab241 ^ keyOf(AppConstants.keyAA()), 0x1ac5ae ^ salt)), AppConstants.keyAB(entry))));
			}
		}

		return lines;
	}

	/**
	 * Linear scan that returns the first entry whose option matches name by keyAC; returns null
	 * when none match, and later duplicates are never reached.
	 */
	public static MenuLabel findByName(String name) {
		for (int i = 0; i < StringConstants.count(entriesOrNull()); i++) {
			MenuLabel entry = (MenuLabel) Arrays.itemAt(entriesOrNull(), i);

			if (StringConstants.keyAC(Game.optionOf(entry), name)) {
				return entry;
			}
		}

		return null;
	}

	/**
	 * Matches on idOf of the entry's record, and the short code widens for the comparison; returns
	 * the first match or null.
	 */
	public static MenuLabel findByCode(short code) {
		for (int i = 0; i < StringConstants.count(entriesOrNull()); i++) {
			MenuLabel entry = (MenuLabel) Arrays.itemAt(entriesOrNull(), i);

			if (StringConstants.idOf(StringPool.textOf(entry)) == code) {
				return entry;
			}
		}

		return null;
	}

	// Steps to the next entry after the current index and describes the first one that has something to show.
	public static String nextString() {
		if (StringConstants.count(entriesOrNull()) != 0) {
			// An out-of-range position, such as the -1 set by cinitclone(), is reset to 0 before
			// stepping.
			if (AppConstants.keyAE() >= StringConstants.count(entriesOrNull()) || AppConstants.keyAE() < 0) {
				currentIndex = 0;
			}
		} else {
			return StringPool.keyCI();
		}

		// Remembers where the pass began, so the loop can stop after coming back round to it.
		int start = AppConstants.keyAE();
		while (true) {
			ItemList list = entriesOrNull();
			// Steps forward before examining, wrapping at the end: with 3 entries and position 2,
			// next is (2+1)%3 = 0.
			int next = (AppConstants.keyAE() + 1) % StringConstants.count(entriesOrNull());
			// Storing the cursor before the checks means the position advances even when this
			// entry is skipped.
			currentIndex = next;
			MenuLabel entry = (MenuLabel) Arrays.itemAt(list, next);

			boolean hasLabel = StateAccess.labelLength(entry);
			boolean flagged = StringConstants.keyAF(entry);

			// Only entries with both flags get the longest text: option, keyT, keyX, labelOf and
			// sizeOf.
			if (hasLabel && flagged) {
				short[] table = codeTable();
				int salt = keyOf(StringPool.keyAG());
				// Both the full and the label-only forms start with wrapA(keyAJ()) after the first
				// decoded piece.
				StringBuffer line = StateAccess.append(new StringBuffer(decodeHead(table, 0xdc14 ^ keyOf(AppConstants.keyAH()), 0x1aa7b8 ^ keyOf(StateAccess.keyAI()), 0x1ac283 ^ salt)), StateAccess.wrapA(Game.keyAJ()));

				table = codeTable();
				salt = keyOf(StringPool.keyAK());
				line = StateAccess.append(StateAccess.append(line, decodeLeft(table, 0x1ab6c1 ^ keyOf(Game.keyAL()), 0xdc03 ^ keyOf(StateAccess.keyAM()), 0x1ac3a3 ^ salt)), Game.optionOf(entry));

				table = codeTable();
				salt = keyOf(StateAccess.keyAN());
				line = AppConstants.fromBuffer(StateAccess.append(line, decodeLeft(table, 0x1ac63d ^ keyOf(Arrays.keyAO()), 0x1ab2c4 ^ keyOf(AppConstants.keyAP()), 0x1ac839 ^ salt)), StringConstants.keyT(entry));

				table = codeTable();
				salt = keyOf(StringConstants.keyAR());
				line = AppConstants.fromBuffer(StateAccess.append(line, decodeTail(table, 0x1aaae0 ^ keyOf(StringConstants.keyAS()), 0x1ab2a0 ^ keyOf(Game.keyAT()), 0x1ab2df ^ salt)), Arrays.keyX(entry));

				table = codeTable();
				salt = keyOf(AppConstants.keyAU());
				line = AppConstants.fromBuffer(StateAccess.append(line, decodeLeft(table, 0x1abe22 ^ keyOf(Arrays.keyAV()), 0x1aabcb ^ keyOf(StateAccess.keyAW()), 0xd7fb ^ salt)), StringConstants.labelOf(entry));

				table = codeTable();
				salt = keyOf(Game.keyAY());
				line = AppConstants.fromBuffer(StateAccess.append(line, decodeMid(table, 0x1ab2ea ^ keyOf(AppConstants.keyAP()), 0x1aa819 ^ keyOf(StringPool.keyBA()), 0x1ab207 ^ salt)), StateAccess.sizeOf(entry));

				table = codeTable();
				salt = keyOf(StateAccess.keyBB());
				return StringPool.toText(StateAccess.append(line, decodeSpan(table, 0xdcf1 ^ keyOf(StringPool.keyBC()), 0xdcac ^ keyOf(Game.keyBD()), 0x1ac6b9 ^ salt)));
			} else if (hasLabel) {
				short[] table = codeTable();
				int salt = keyOf(StringConstants.keyBE());
				StringBuffer line = StateAccess.append(new StringBuffer(decodeBlock(table, 0x1ac186 ^ keyOf(StateAccess.keyAN()), 0x1ac969 ^ keyOf(StateAccess.keyBG()), 0x1abc4e ^ salt)), StateAccess.wrapA(Game.keyAJ()));

				table = codeTable();
				salt = keyOf(StateAccess.keyBH());
				line = StateAccess.append(StateAccess.append(line, decodeLeft(table, 0x1ab22b ^ keyOf(StateAccess.keyBI()), 0x1ac9a2 ^ keyOf(StateAccess.keyBJ()), 0x1ac1bb ^ salt)), Game.optionOf(entry));

				table = codeTable();
				salt = keyOf(StateAccess.keyBK());
				line = AppConstants.fromBuffer(StateAccess.append(line, decodeMid(table, 0x1aae84 ^ keyOf(StateAccess.keyBL()), 0x1ac241 ^ keyOf(Game.keyBM()), 0x1ac657 ^ salt)), StringConstants.keyT(entry));

				table = codeTable();
				salt = keyOf(StringConstants.keyBN());
				line = AppConstants.fromBuffer(StateAccess.append(line, decodeMid(table, 0x1ac122 ^ keyOf(StringPool.keyBO()), 0x1ab6bf ^ keyOf(Arrays.keyBP()), 0x1aa0ea ^ salt)), Arrays.keyX(entry));

				table = codeTable();
				salt = keyOf(Game.keyBQ());
				return StringPool.toText(StateAccess.append(line, decodeSpan(table, 0x1aa6b5 ^ keyOf(StringPool.keyBR()), 0x1ab66c ^ keyOf(StringConstants.keyBS()), 0x1ab881 ^ salt)));
			} else if (flagged) {
				short[] table = codeTable();
				int salt = keyOf(Game.keyBT());
				StringBuffer line = StateAccess.append(new StringBuffer(decodeMid(table, 0x1aabea ^ keyOf(StringPool.keyBU()), 0x1aabd9 ^ keyOf(StringConstants.keyBV()), 0xd92d ^ salt)), StateAccess.wrapA(Game.keyAJ()));

				table = codeTable();
				salt = keyOf(StringConstants.keyBW());
				line = StateAccess.append(StateAccess.append(line, decodeBlock(table, 0x1ac59f ^ keyOf(Game.keyBX()), 0x1ab6d9 ^ keyOf(Game.keyAL()), 0x1aa83d ^ salt)), Game.optionOf(entry));

				table = codeTable();
				salt = keyOf(StateAccess.keyBZ());
				line = AppConstants.fromBuffer(StateAccess.append(line, decodeMid(table, 0x1ac1b8 ^ keyOf(StringPool.keyCA()), 0x1aba26 ^ keyOf(StringPool.keyCB()), 0x1aaa40 ^ salt)), StringConstants.labelOf(entry));

				table = codeTable();
				salt = keyOf(Arrays.keyCC());
				line = AppConstants.fromBuffer(StateAccess.append(line, decodeLeft(table, 0x1abe20 ^ keyOf(StringPool.keyCD()), 0xdcc2 ^ keyOf(StringPool.keyBC()), 0x1aa9c5 ^ salt)), StateAccess.sizeOf(entry));

				table = codeTable();
				salt = keyOf(Arrays.keyCF());
				return StringPool.toText(StateAccess.append(line, decodeBlock(table, 0x1ab993 ^ keyOf(AppConstants.keyCG()), 0x1aae90 ^ keyOf(AppConstants.keyCH()), 0x1ac26d ^ salt)));
			}

			// Reached only when neither flag is set; the loop ends only through a return, either
			// from a branch or from this check.
			if (start == AppConstants.keyAE()) {
				return StringPool.keyCI();
			}
		}
	}

	/**
	 * Deletes only the first entry whose record id equals the folder's id and returns at once, so
	 * removing from the list during the loop never shifts an index still to be read.
	 */
	public static void removeByKey(Record folder) {
		for (int i = 0; i < StringConstants.count(entriesOrNull()); i++) {
			MenuLabel entry = (MenuLabel) Arrays.itemAt(entriesOrNull(), i);

			if (StringConstants.idOf(StringPool.textOf(entry)) == StringConstants.idOf(folder)) {
				Arrays.removeAt(entriesOrNull(), i);
				return;
			}
		}
	}

	/**
	 * Builds a replacement with StateAccess.keyCJ; if that returns null the list is left
	 * unchanged.
	 */
	public static void replaceEntry(Record folder, String name) {
		MenuLabel created = StateAccess.keyCJ(folder, name);

		if (created != null) {
			// The bound is read again on every pass; the loop ends either by replacing the first
			// entry with a matching id in place, which keeps its position, or by appending when no
			// id matches.
			for (int i = 0;; i++) {
				if (i >= StringConstants.count(entriesOrNull())) {
					Game.addTo(entriesOrNull(), created);
					return;
				}

				MenuLabel existing = (MenuLabel) Arrays.itemAt(entriesOrNull(), i);

				Record existingFolder = StringPool.textOf(existing);

				if (StringConstants.idOf(existingFolder) == StringConstants.idOf(folder)) {
					StringPool.setAt(entriesOrNull(), created, i);
					return;
				}
			}
		}
	}

	/**
	 * Writes one text per entry to target through Arrays.keyDI, but only for entries whose id
	 * gives a non-null keyCK result and which have a label, a flag or both; any other entry writes
	 * nothing.
	 */
	public static void applyName(String target) {
		for (int i = 0; i < StringConstants.count(entriesOrNull()); i++) {
			MenuLabel entry = (MenuLabel) Arrays.itemAt(entriesOrNull(), i);

			// Entries whose id has no keyCK result are skipped without any output.
			if (StringConstants.keyCK(StringConstants.idOf(StringPool.textOf(entry))) != null) {
				boolean hasLabel = StateAccess.labelLength(entry);
				boolean flagged = StringConstants.keyAF(entry);

				if (hasLabel && flagged) {
					short[] table = codeTable();
					int salt = keyOf(StringPool.keyCL());
					// Unlike nextString(), these lines start with the option and also carry the
					// record text and keyDG(entry).
					StringBuffer line = StateAccess.append(new StringBuffer(decodeHead(table, 0x1aaef2 ^ keyOf(StringConstants.keyCM()), 0xdc3a ^ keyOf(Arrays.keyCN()), 0xd4e0 ^ salt)), Game.optionOf(entry));

					table = codeTable();
					salt = keyOf(StringPool.keyCO());
					line = StateAccess.append(StateAccess.append(line, decodeSpan(table, 0x1ab23c ^ keyOf(StringConstants.keyCP()), 0x1ac588 ^ keyOf(StringPool.keyCQ()), 0x1ab6e4 ^ salt)), Arrays.toText(StringPool.textOf(entry)));

					table = codeTable();
					salt = keyOf(StringConstants.keyCR());
					line = AppConstants.fromBuffer(StateAccess.append(line, decodeHead(table, 0x1aa799 ^ keyOf(StringPool.keyCS()), 0x1ac580 ^ keyOf(StringConstants.keyCT()), 0x1ac5bc ^ salt)), StringConstants.keyT(entry));

					table = codeTable();
					salt = keyOf(StateAccess.keyCU());
					line = AppConstants.fromBuffer(StateAccess.append(line, decodeSpan(table, 0xdc3f ^ keyOf(StringPool.keyCV()), 0x1ab700 ^ keyOf(Game.keyCW()), 0x1ab1bd ^ salt)), Arrays.keyX(entry));

					table = codeTable();
					salt = keyOf(StringConstants.keyBE());
					line = AppConstants.fromBuffer(StateAccess.append(line, decodeMid(table, 0xdc20 ^ keyOf(StringPool.keyCL()), 0x1ab68e ^ keyOf(StateAccess.keyCZ()), 0x1ab4ba ^ salt)), StringConstants.labelOf(entry));

					table = codeTable();
					salt = keyOf(StringPool.keyDA());
					line = AppConstants.fromBuffer(StateAccess.append(line, decodeBlock(table, 0x1aabb5 ^ keyOf(Game.keyDB()), 0x1ac981 ^ keyOf(StringPool.keyDC()), 0x1aa920 ^ salt)), StateAccess.sizeOf(entry));

					table = codeTable();
					salt = keyOf(StateAccess.keyDD());
					line = AppConstants.fromBuffer(StateAccess.append(line, decodeMid(table, 0xdc52 ^ keyOf(StateAccess.keyDE()), 0x1ac90d ^ keyOf(Arrays.keyDF()), 0x1aadc1 ^ salt)), StringPool.keyDG(entry));

					table = codeTable();
					salt = keyOf(StringPool.keyDH());
					// The full form ends with a decoded closing piece.
					Arrays.keyDI(target, StringPool.toText(StateAccess.append(line, decodeTail(table, 0x1ac6b2 ^ keyOf(Arrays.keyDJ()), 0x1aab26 ^ keyOf(StringPool.keyDK()), 0x1ab5ae ^ salt))));
				} else if (hasLabel) {
					short[] table = codeTable();
					int salt = keyOf(AppConstants.keyDL());
					StringBuffer line = StateAccess.append(new StringBuffer(decodeTail(table, 0x1aabc6 ^ keyOf(Arrays.keyDM()), 0x1aab65 ^ keyOf(AppConstants.keyDN()), 0x1ab394 ^ salt)), Game.optionOf(entry));

					table = codeTable();
					salt = keyOf(StringConstants.keyDO());
					line = StateAccess.append(StateAccess.append(line, decodeTail(table, 0x1aaa57 ^ keyOf(AppConstants.keyDP()), 0x1ac1c8 ^ keyOf(Arrays.keyDQ()), 0xd842 ^ salt)), Arrays.toText(StringPool.textOf(entry)));

					table = codeTable();
					salt = keyOf(Arrays.keyDR());
					line = AppConstants.fromBuffer(StateAccess.append(line, decodeBlock(table, 0x1abd05 ^ keyOf(Arrays.keyDS()), 0x1ac182 ^ keyOf(StringConstants.keyDT()), 0x1acefa ^ salt)), StringConstants.keyT(entry));

					table = codeTable();
					salt = keyOf(Arrays.keyDV());
					line = AppConstants.fromBuffer(StateAccess.append(line, decodeHead(table, 0x1ac86b ^ keyOf(Arrays.keyDW()), 0x1ab343 ^ keyOf(StateAccess.keyDX()), 0x1ab096 ^ salt)), Arrays.keyX(entry));

					table = codeTable();
					salt = keyOf(StateAccess.keyDY());
					line = AppConstants.fromBuffer(StateAccess.append(line, decodeSpan(table, 0x1abe08 ^ keyOf(AppConstants.keyDZ()), 0x1ab70b ^ keyOf(Game.keyCW()), 0x1abd33 ^ salt)), StringPool.keyDG(entry));

					table = codeTable();
					salt = keyOf(StringPool.keyEC());
					Arrays.keyDI(target, StringPool.toText(StateAccess.append(line, decodeHead(table, 0x1abd5b ^ keyOf(Game.keyED()), 0x1ab609 ^ keyOf(StateAccess.keyEE()), 0x1aa80c ^ salt))));
				} else if (flagged) {
					short[] table = codeTable();
					int salt = keyOf(StringConstants.keyEF());
					StringBuffer line = StateAccess.append(new StringBuffer(decodeLeft(table, 0x1aabf2 ^ keyOf(StringPool.keyEG()), 0x1aab44 ^ keyOf(StringConstants.keyEH()), 0x1ac414 ^ salt)), Game.optionOf(entry));

					table = codeTable();
					salt = keyOf(Arrays.keyEI());
					line = StateAccess.append(StateAccess.append(line, decodeMid(table, 0x1aba24 ^ keyOf(Game.keyEJ()), 0x1abd86 ^ keyOf(Game.keyEK()), 0xd958 ^ salt)), Arrays.toText(StringPool.textOf(entry)));

					table = codeTable();
					salt = keyOf(StringConstants.keyEL());
					line = AppConstants.fromBuffer(StateAccess.append(line, decodeSpan(table, 0x1abd71 ^ keyOf(AppConstants.keyEM()), 0x1ac52b ^ keyOf(StringConstants.keyEN()), 0x1aac68 ^ salt)), StringConstants.labelOf(entry));

					table = codeTable();
					salt = keyOf(Arrays.keyEO());
					line = AppConstants.fromBuffer(StateAccess.append(line, decodeMid(table, 0x1aaf5d ^ keyOf(Game.keyEP()), 0x1ab604 ^ keyOf(AppConstants.keyEQ()), 0x1abeac ^ salt)), StateAccess.sizeOf(entry));

					table = codeTable();
					salt = keyOf(Game.keyES());
					line = StateAccess.append(line, decodeHead(table, 0x1abaa4 ^ keyOf(AppConstants.keyET()), 0x1ac529 ^ keyOf(AppConstants.keyEU()), 0x1ab826 ^ salt));

					int remaining;
					// The count is positive only when sizeOf is positive and keyEV(id) is below
					// keyO(entry); otherwise it is 0, so it is never negative.
					if (StateAccess.sizeOf(entry) > 0 && Arrays.keyEV(StringConstants.idOf(StringPool.textOf(entry))) < StringConstants.keyO(entry)) {
						// For example, keyO 10 and keyEV 4 give 6; keyEV 12 would fail the check
						// above and give 0.
						remaining = StringConstants.keyO(entry) - Arrays.keyEV(StringConstants.idOf(StringPool.textOf(entry)));
					} else {
						remaining = 0;
					}

					Arrays.keyDI(target, StringPool.toText(AppConstants.fromBuffer(line, remaining)));
				}
			}
		}
	}

	/**
	 * Stops at the first entry where keyAF is true; an empty list gives false.
	 */
	public static boolean anyFlagged() {
		boolean found = false;

		for (int i = 0; i < StringConstants.count(entriesOrNull()); i++) {
			MenuLabel entry = (MenuLabel) Arrays.itemAt(entriesOrNull(), i);

			if (StringConstants.keyAF(entry)) {
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * Writes a summary to target that depends on how many entries pass labelLength, then an
	 * optional line and a final line.
	 */
	public static void writeEntries(String target) {
		ItemList labelled = new ItemList();
		// Collects labelled entries first, so that the count chosen next ignores entries without a
		// label.
		for (int i = 0; i < StringConstants.count(entriesOrNull()); i++) {
			MenuLabel entry = (MenuLabel) Arrays.itemAt(entriesOrNull(), i);
			if (StateAccess.labelLength(entry)) {
				Game.addTo(labelled, entry);
			}
		}

		// No labelled entries writes nothing here; one entry gets its own block of three lines.
		if (StringConstants.count(labelled) > 0) {
			if (StringConstants.count(labelled) == 1) {
				MenuLabel entry = (MenuLabel) Game.keyEX(labelled);

				short[] table = codeTable();
				int salt = keyOf(AppConstants.keyEY());
				Arrays.keyDI(target, decodeBlock(table, 0x1ac177 ^ keyOf(StringConstants.keyEZ()), 0x1aaf49 ^ keyOf(StateAccess.keyFA()), 0x1acce1 ^ salt));

				table = codeTable();
				salt = keyOf(StringConstants.keyFB());
				Arrays.keyDI(target, StringPool.toText(StateAccess.append(new StringBuffer(decodeBlock(table, 0x1aaa78 ^ keyOf(StringPool.keyFC()), 0x1ac963 ^ keyOf(StringConstants.keyFD()), 0x1ab245 ^ salt)), Arrays.toText(StringPool.textOf(entry)))));

				table = codeTable();
				salt = keyOf(StateAccess.keyFE());
				// The option text of the single entry is placed both before and after the decoded
				// piece appended next.
				StringBuffer line = StateAccess.append(new StringBuffer(decodeMid(table, 0x1abcd1 ^ keyOf(Game.keyFF()), 0x1aaace ^ keyOf(Game.keyFG()), 0x1ac241 ^ salt)), Game.optionOf(entry));

				table = codeTable();
				salt = keyOf(Arrays.keyFI());
				line = StateAccess.append(StateAccess.append(line, decodeBlock(table, 0x1ab36d ^ keyOf(StateAccess.keyFJ()), 0x1abe08 ^ keyOf(StateAccess.keyFK()), 0x1ac21c ^ salt)), Game.optionOf(entry));

				table = codeTable();
				salt = keyOf(StringPool.keyFL());
				Arrays.keyDI(target, StringPool.toText(StateAccess.append(line, decodeTail(table, 0x1ac8e9 ^ keyOf(StringPool.keyFM()), 0x1aa7fb ^ keyOf(StringPool.keyBO()), 0xd8e9 ^ salt))));
			} else {
				MenuLabel first = (MenuLabel) Arrays.itemAt(labelled, 0);
				MenuLabel second = (MenuLabel) Arrays.itemAt(labelled, 1);

				short[] table = codeTable();
				int salt = keyOf(StateAccess.keyFO());
				Arrays.keyDI(target, decodeLeft(table, 0x1ac4b3 ^ keyOf(StringPool.keyFP()), 0x1ac237 ^ keyOf(AppConstants.keyFQ()), 0x1ace02 ^ salt));

				table = codeTable();
				salt = keyOf(StateAccess.keyFR());
				StringBuffer line = StateAccess.append(new StringBuffer(decodeSpan(table, 0x1ab7c0 ^ keyOf(StateAccess.keyEE()), 0x1aaaed ^ keyOf(StringConstants.keyFT()), 0xdfe2 ^ salt)), Arrays.toText(StringPool.textOf(first)));

				table = codeTable();
				salt = keyOf(Arrays.keyFU());
				// The record texts of first and second are joined into one line around a decoded
				// piece.
				Arrays.keyDI(target, StringPool.toText(StateAccess.append(StateAccess.append(line, decodeHead(table, 0x1abbd3 ^ keyOf(StringPool.keyFV()), 0x1abae7 ^ keyOf(Arrays.keyFW()), 0x1aa0a2 ^ salt)), Arrays.toText(StringPool.textOf(second)))));

				table = codeTable();
				salt = keyOf(Arrays.keyFX());
				// The options alternate first, second, first, second between decoded pieces.
				line = StateAccess.append(new StringBuffer(decodeSpan(table, 0x1abf5b ^ keyOf(Game.keyFY()), 0x1ac9f3 ^ keyOf(StateAccess.keyFZ()), 0x1ab0cc ^ salt)), Game.optionOf(first));

				table = codeTable();
				salt = keyOf(StateAccess.keyGB());
				line = StateAccess.append(StateAccess.append(line, decodeSpan(table, 0x1aa6f3 ^ keyOf(StringPool.keyGC()), 0x1ac90a ^ keyOf(AppConstants.keyGD()), 0x1acb90 ^ salt)), Game.optionOf(second));

				table = codeTable();
				salt = keyOf(Game.keyGE());
				line = StateAccess.append(StateAccess.append(line, decodeBlock(table, 0x1ac036 ^ keyOf(Arrays.keyGF()), 0x1aaf14 ^ keyOf(Game.keyGG()), 0x1ab97c ^ salt)), Game.optionOf(first));

				table = codeTable();
				salt = keyOf(Game.keyGH());
				line = StateAccess.append(StateAccess.append(line, decodeSpan(table, 0xdd47 ^ keyOf(StringConstants.keyGI()), 0x1ac90d ^ keyOf(StringConstants.keyGJ()), 0x1abcd2 ^ salt)), Game.optionOf(second));

				table = codeTable();
				salt = keyOf(Game.keyGK());
				Arrays.keyDI(target, StringPool.toText(StateAccess.append(line, decodeSpan(table, 0x1aaadc ^ keyOf(StringConstants.keyGL()), 0x1aabc2 ^ keyOf(Arrays.keyGM()), 0x1aa24f ^ salt))));
			}
		}

		// An extra line is written only when StringPool.keyGN() is true.
		if (StringPool.keyGN()) {
			short[] table = codeTable();
			int salt = keyOf(Game.keyS());
			Arrays.keyDI(target, decodeTail(table, 0xdd92 ^ keyOf(StringPool.keyCL()), 0x1ac1e3 ^ keyOf(AppConstants.keyGQ()), 0x1aaad2 ^ salt));
		}

		// This last line is written on every call, even when no entry is labelled.
		short[] table = codeTable();
		int salt = keyOf(Arrays.keyGR());
		Arrays.keyDI(target, decodeHead(table, 0x1ac997 ^ keyOf(StringPool.keyGS()), 0x6ff ^ keyOf(StateAccess.keyGT()), 0x1ac35b ^ salt));
	}

	/**
	 * Decodes only while StateAccess.keyGU() >= 0, otherwise returns null; decodeBlock uses the
	 * same value with > 0, so at exactly 0 this helper decodes and decodeBlock does not.
	 */
	public static String decodeSpan(Object table, int offset, int length, int key) {
		if (StateAccess.keyGU() >= 0) {
			// The cast throws ClassCastException for an object that is not a short[]; a null table
			// from codeTable() passes the cast unchanged.
			return Arrays.keyGV((short[]) table, offset, length, key);
		} else {
			return null;
		}
	}

	/**
	 * Shares its gate value with decodeMid() and keyOf(), but this check admits 0 while
	 * decodeMid() needs a positive value.
	 */
	public static String decodeLeft(Object table, int offset, int length, int key) {
		if (AppConstants.keyGW() >= 0) {
			return StateAccess.keyGX((short[]) table, offset, length, key);
		} else {
			return null;
		}
	}

	public static String decodeMid(Object table, int offset, int length, int key) {
		if (AppConstants.keyGW() > 0) {
			return Game.keyGY((short[]) table, offset, length, key);
		} else {
			return null;
		}
	}

	/**
	 * Gated on StringConstants.keyGZ() >= 0, which none of the other helpers check.
	 */
	public static String decodeTail(Object table, int offset, int length, int key) {
		if (StringConstants.keyGZ() >= 0) {
			return StringConstants.keyHA((short[]) table, offset, length, key);
		} else {
			return null;
		}
	}

	/**
	 * When its gate is closed this returns 0, and each XOR at the call sites then leaves its
	 * constant unchanged.
	 */
	public static int keyOf(Object source) {
		if (AppConstants.keyGW() >= 0) {
			return Arrays.keyHB(source);
		} else {
			return 0;
		}
	}

	/**
	 * Uses the same Game.keyHC() value as entriesOrNull(), but here 0 still decodes, while
	 * entriesOrNull() needs a positive value.
	 */
	public static String decodeHead(Object table, int offset, int length, int key) {
		if (Game.keyHC() >= 0) {
			return AppConstants.keyHD((short[]) table, offset, length, key);
		} else {
			return null;
		}
	}

	public static String decodeBlock(Object table, int offset, int length, int key) {
		if (StateAccess.keyGU() > 0) {
			return StringPool.keyHF((short[]) table, offset, length, key);
		} else {
			return null;
		}
	}

	/**
	 * Returns null while Arrays.keyHG() <= 0, and that null then goes to every decode helper in
	 * place of the table.
	 */
	public static short[] codeTable() {
		if (Arrays.keyHG() > 0) {
			return codes;
		} else {
			return null;
		}
	}

	/**
	 * All list reads go through here, so while Game.keyHC() <= 0 every method receives null
	 * instead of the list.
	 */
	public static ItemList entriesOrNull() {
		if (Game.keyHC() > 0) {
			return entries;
		} else {
			return null;
		}
	}

	/**
	 * Sets the cursor to 0, not the -1 that cinitclone() uses, and nulls both arrays; methods that
	 * read entries or codes get null until cinitclone() runs again.
	 */
	public static void clears() {
		currentIndex = 0;
		entries = null;
		codes = null;
	}
}
