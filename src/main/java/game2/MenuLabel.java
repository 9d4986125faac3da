/*
 * Holds a menu entry parsed from a delimited descriptor (a label plus numeric fields) and provides
 * static helpers that keep small values in MIDP record stores, one store per named slot. Text such
 * as the field separator, the charset name and the store-name prefixes is produced at run time
 * from shortTable. Each such string comes from one of several decode helpers, given a start, a
 * length and a key. Each of those three numbers is a fixed constant XORed with hashOf of an
 * accessor value. Every record-store and decode wrapper runs its call only when a status check in
 * another class passes, and otherwise returns null or 0.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

/**
 * Instances come only from parse; the static slot and store helpers need no instance.
 */
public final class MenuLabel {
	/**
	 * Reset to 0 by clears; nothing else in this class reads or writes it.
	 */
	public static long lastSaved;

	/**
	 * Reset to false by clears; nothing else in this class touches it.
	 */
	public static boolean dirty;

	/**
	 * Reset to 0 by clears; nothing else in this class touches it.
	 */
	public static int count;

	/** Encoded string table read by the decode helpers below. */
	private static short[] shortTable;

	/**
	 * Third descriptor field, parsed in parse's first try block.
	 */
	public int height;

	/**
	 * Set by parse before any field is read.
	 */
	public PieceRef owner;

	/**
	 * First descriptor field, stored without parsing.
	 */
	public String label;

	/**
	 * Second descriptor field.
	 */
	public int start;

	/**
	 * Fourth descriptor field.
	 */
	public int step;

	/**
	 * Sixth descriptor field; forced to 0 if any of the last three fields fails to parse.
	 */
	public int limit;

	/**
	 * Fifth descriptor field; forced to 0 together with limit on a parse failure.
	 */
	public int size;

	/**
	 * Seventh descriptor field; keeps 0 when it is absent or invalid.
	 */
	public int offsetY;

	static {
		Static.regClass(44);
		// Builds shortTable when the class loads, so decode helpers have data from their first
		// call.
		cinitclone();
	}

	public static void cinitclone() {
		// These values only form text when read with the matching start, length and key; clears
		// drops the array.
		shortTable = new short[] { 1328, 1331, 1330, 1312, 1355, 1374, 2407, 2403, 2390, 2408, 2427, 2427, 2406, 2430, 510,
				506, 463, 501, 502, 502, 501, 499, 484, 3089, 3093, 3104, 3094, 3090, 3102, 3096, 3098, 2691, 2695,
				2738, 2717, 2700, 2719, 2713, 1538, 1542, 1587, 1567, 1543, 1541, 1536, 1536, 1293, 1288, 1309, 1288,
				849, 852, 833, 852, 867, 848, 839, 838, 860, 858, 859, 2605, 2593, 2608, 666, 662, 647, 673, 658, 645,
				644, 670, 664, 665, 1594, 1570, 1568, 1573, 1573, 1181, 1183, 1178, 1178, 1184, 1171, 1156, 1157, 1183,
				1177, 1176, 575, 546, 563, 571, 1509, 1528, 1513, 1505, 1498, 1513, 1534, 1535, 1509, 1507, 1506, 1497,
				1477, 1797, 1796, 1814, 1917, 1896, 1520, 1516, 1314, 1342, 967, 523, 3024, 3138, 2307, 2616 };
	}

	/**
	 * Returns the first stored byte of the named slot, or -1 if it has none.
	 */
	public static int firstByte(String route) {
		// toBytes gives null for an empty slot. Because byte is signed, a stored 0xFF also yields
		// -1, the same result as an empty slot.
		byte[] buf = FieldAccessors.toBytes(route);
		int result;
		if (buf == null) {
			result = -1;
		} else {
			result = buf[0];
		}
		return result;
	}

	/**
	 * Builds an instance from a delimited descriptor.
	 *
	 * @return the instance, or {@code null} when both values checked after
	 *         parsing are zero
	 */
	public static MenuLabel parse(PieceRef owner, String raw) {
		MenuLabel self = new MenuLabel();
		self.owner = owner;
		// The separator handed to split is decoded here; readChars returns null when its probe
		// fails.
		short[] table = getShortTable();
		int key = hashOf(ConstantAccessors.separatorKey());
		String[] parts = StaticAccessors.split(raw,
				readChars(table, 0xdc5d ^ hashOf(FieldAccessors.separatorOffset()),
						0xdc83 ^ hashOf(FieldAccessors.separatorLength()), 0x1aa2af ^ key));
		// parts[0] is read outside any try, so split must return at least one element.
		self.label = parts[0];
		// On a missing or non-numeric field, fields parsed before it keep their values and later
		// ones stay 0.
		try {
			self.start = ConstantAccessors.parseInt(parts[1]);
			self.height = ConstantAccessors.parseInt(parts[2]);
			self.step = ConstantAccessors.parseInt(parts[3]);
		} catch (Exception unused) {
			self.size = 0;
			self.limit = 0;
		}
		// Fields five to seven are optional. Example: if size parses but the sixth part is not a
		// number, the catch resets size and limit to 0, and offsetY stays 0.
		try {
			self.size = ConstantAccessors.parseInt(parts[4]);
			self.limit = ConstantAccessors.parseInt(parts[5]);
			self.offsetY = ConstantAccessors.parseInt(parts[6]);
		} catch (Exception unused2) {
			self.size = 0;
			self.limit = 0;
		}
		// An entry for which both Config.countOf and StaticAccessors.lengthOf report 0 is
		// discarded, so callers must handle a null result.
		if (Config.countOf(self) == 0 && StaticAccessors.lengthOf(self) == 0) {
			self = null;
		}
		return self;
	}

	/**
	 * Open an {@link InputStream} for a named resource.
	 *
	 * @param name
	 *            resource name
	 * @return stream
	 */
	public static InputStream openResource(String name) {
		// The directory comes from resolving StringCrypt.rootName, and openStream combines it with
		// name.
		return StringDecoder.openStream(StaticAccessors
				.resolvePath(StringCrypt.rootName()), name);
	}

	/**
	 * Reads the named slot as a string, falling back to the default charset
	 * if decoding with the stored charset name fails.
	 *
	 * @param route
	 *            slot name
	 * @return decoded string, or {@code null} if the slot has no data
	 */
	public static String decodeString(String route) {
		byte[] buf = FieldAccessors.toBytes(route);
		String result;
		if (buf == null) {
			result = null;
		} else {
			try {
				short[] table = getShortTable();
				int key = hashOf(StringDecoder.charsetKey());
				// The charset name is decoded from the table. If it is null or unsupported, the
				// String constructor throws and the catch falls back to the platform default
				// charset.
				result = new String(buf,
						readBlock(table, 0x1aba04 ^ hashOf(ConstantAccessors.charsetOffset()),
								0x1abe64 ^ hashOf(ConstantAccessors.charsetLength()), 0x1abfe7 ^ key));
			} catch (Exception ex) {
				result = new String(buf);
			}
		}
		return result;
	}

	/**
	 * Deletes the game's record stores.
	 */
	public static void initTables() {
		// Thirteen blocks repeat one pattern: fetch the table, derive a key, decode a store name
		// with one of six decode helpers, and pass the name to deleteStoreChecked. Failures are
		// swallowed, so one missing store does not stop the later deletions.
		short[] table = getShortTable();
		int key = hashOf(StaticAccessors.firstStoreKey());
		deleteStoreChecked(readBlock(table, 0x1abde0 ^ hashOf(Config.firstStoreOffset()),
				0x1aa755 ^ hashOf(Config.firstStoreLength()), 0x1ac0c8 ^ key));
		short[] table1 = getShortTable();
		int key1 = hashOf(StringCrypt.secondStoreKey());
		deleteStoreChecked(decodeChars(table1, 0xdc6d ^ hashOf(StringCrypt.secondStoreOffset()),
				0x1aaecd ^ hashOf(StringDecoder.secondStoreLength()), 0x1ab718 ^ key1));
		short[] table2 = getShortTable();
		int key2 = hashOf(ConstantAccessors.thirdStoreKey());
		deleteStoreChecked(readSpan(table2, 0x1aabad ^ hashOf(FieldAccessors.thirdStoreOffset()),
				0x1aa7f5 ^ hashOf(ConstantAccessors.thirdStoreLength()), 0x1ac9b8 ^ key2));
		short[] table3 = getShortTable();
		int key3 = hashOf(StringDecoder.sharedStoreKey());
		// This block and the tenth both take their key from sharedStoreKey, but their offsets and
		// XOR constants differ.
		deleteStoreChecked(readRange(table3, 0x1abaa1 ^ hashOf(Config.fourthStoreOffset()),
				0x1ab303 ^ hashOf(FieldAccessors.fourthStoreLength()), 0x1ac308 ^ key3));
		short[] table4 = getShortTable();
		int key4 = hashOf(ConstantAccessors.fifthStoreKey());
		deleteStoreChecked(decodeChars(table4, 0x1aaec0 ^ hashOf(ConstantAccessors.fifthStoreOffset()),
				0xdc48 ^ hashOf(Config.fifthStoreLength()), 0x1ab068 ^ key4));
		short[] table5 = getShortTable();
		int key5 = hashOf(Config.sixthStoreKey());
		deleteStoreChecked(readRange(table5, 0x1aab0b ^ hashOf(Config.sixthStoreOffset()),
				0xdcdb ^ hashOf(FieldAccessors.sixthStoreLength()), 0x1ab316 ^ key5));
		short[] table6 = getShortTable();
		int key6 = hashOf(StringDecoder.seventhStoreKey());
		deleteStoreChecked(decodeChars(table6, 0x1ac1ba ^ hashOf(StaticAccessors.seventhStoreOffset()),
				0x1aae89 ^ hashOf(StaticAccessors.seventhStoreLength()), 0x1ab951 ^ key6));
		short[] table7 = getShortTable();
		int key7 = hashOf(ConstantAccessors.eighthStoreKey());
		deleteStoreChecked(readWords(table7, 0xdbdb ^ hashOf(StringDecoder.eighthStoreOffset()),
				0x1ac92e ^ hashOf(StringCrypt.eighthStoreLength()), 0x1aa161 ^ key7));
		short[] table8 = getShortTable();
		int key8 = hashOf(StringDecoder.ninthStoreKey());
		deleteStoreChecked(decodeChars(table8, 0xdc81 ^ hashOf(StringCrypt.ninthStoreOffset()),
				0x1aabd1 ^ hashOf(StaticAccessors.ninthStoreLength()), 0x1aca3f ^ key8));
		short[] table9 = getShortTable();
		int key9 = hashOf(StringDecoder.sharedStoreKey());
		deleteStoreChecked(readSpan(table9, 0x1abd8f ^ hashOf(FieldAccessors.tenthStoreOffset()),
				0x1abd8e ^ hashOf(ConstantAccessors.tenthStoreLength()), 0x1acfac ^ key9));
		short[] table10 = getShortTable();
		int key10 = hashOf(StringDecoder.eleventhStoreKey());
		deleteStoreChecked(readSpan(table10, 0x1ab689 ^ hashOf(ConstantAccessors.eleventhStoreOffset()),
				0x1ab2f6 ^ hashOf(ConstantAccessors.eleventhStoreLength()), 0xd82e ^ key10));
		short[] table11 = getShortTable();
		int key11 = hashOf(Config.twelfthStoreKey());
		deleteStoreChecked(readChars(table11, 0x1ab31b ^ hashOf(StaticAccessors.twelfthStoreOffset()),
				0x1aaf46 ^ hashOf(StringDecoder.twelfthStoreLength()), 0xde68 ^ key11));
		short[] table12 = getShortTable();
		int key12 = hashOf(ConstantAccessors.thirteenthStoreKey());
		deleteStoreChecked(decodeChars(table12, 0x1aa73c ^ hashOf(StringCrypt.thirteenthStoreOffset()),
				0x1aa81d ^ hashOf(FieldAccessors.thirteenthStoreLength()), 0x1abfcc ^ key12));
	}

	/**
	 * Delete the record store whose name is a fixed prefix followed by
	 * {@code name}, ignoring any error.
	 */
	private static void deleteStoreQuietly(String name) {
		try {
			short[] table = getShortTable();
			int key = hashOf(FieldAccessors.deletePrefixKey());
			// The full store name is the decoded prefix followed by name. Any exception is
			// ignored, including the one for a store that was never created.
			deleteStore(StringCrypt.finish(StaticAccessors.concat(new StringBuffer(readWords(table,
					0x1aab32 ^ hashOf(StringDecoder.deletePrefixOffset()),
					0x1ab320 ^ hashOf(Config.deletePrefixLength()), 0x1abfca ^ key)), name)));
		} catch (Exception ignored) {
		}
	}

	/**
	 * Write a single byte to the named save-slot.
	 *
	 * @param name
	 *            slot name
	 * @param value
	 *            byte value to store
	 */
	public static void writeByte(String name, int value) {
		try {
			// Only the low 8 bits are kept; for example, 300 is stored as 44. Errors are
			// discarded, so the caller cannot tell whether the write happened.
			Config.saveBytes(name, new byte[] {
					(byte) value });
		} catch (Exception unused) {
		}
	}

	/**
	 * Write a string to the named save-slot.
	 *
	 * @param name
	 *            slot name
	 * @param value
	 *            string value to store
	 */
	public static void writeString(String name, String value) {
		try {
			short[] table = getShortTable();
			int key = hashOf(StringCrypt.encodingKey());
			// The encoding name is decoded from the table. Unlike the other writers, a failure
			// here is logged rather than silently dropped.
			Config.saveBytes(name, StringDecoder.encode(value,
					readWords(table, 0x1aa763 ^ hashOf(StringDecoder.encodingOffset()),
							0x1ab627 ^ hashOf(FieldAccessors.encodingLength()), 0x1acf9f ^ key)));
		} catch (Exception ex) {
			StringCrypt.logError(ex);
		}
	}

	/**
	 * Write a byte-array to the named save-slot.
	 *
	 * @param name
	 *            slot name
	 * @param data
	 *            byte array to store
	 */
	public static void writeBytes(String name, byte[] data) {
		try {
			short[] table = getShortTable();
			int key = hashOf(StaticAccessors.writePrefixKey());
			// create is true, so the store is made on first use of the slot.
			RecordStore rs = openStore(
					StringCrypt.finish(StaticAccessors.concat(new StringBuffer(readRange(table,
							0x1aaeb6 ^ hashOf(Config.writePrefixOffset()),
							0x1ab9c4 ^ hashOf(StringCrypt.writePrefixLength()), 0x1ac061 ^ key)), name)),
					true);
			// A slot keeps its data in record 1: an existing record is overwritten in place, and
			// an empty store gets its first record, which MIDP numbers 1.
			if (recordCount(rs) > 0) {
				setRecord(rs, 1, data, 0, data.length);
			} else {
				addRecord(rs, data, 0, data.length);
			}
			closeStore(rs);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Read a byte-array from the named save-slot.
	 *
	 * @param name
	 *            slot name
	 * @return stored byte-array, or {@code null} on error
	 */
	public static byte[] readBytes(String name) {
		try {
			short[] table = getShortTable();
			int key = hashOf(StringCrypt.readPrefixKey());
			// create is false, so a slot that was never written throws inside the try and the
			// method returns null.
			RecordStore rs = openStore(StringCrypt
					.finish(StaticAccessors.concat(new StringBuffer(decodeChars(table,
							0x1ac1d9 ^ hashOf(Config.readPrefixOffset()),
							0x1ac16e ^ hashOf(FieldAccessors.readPrefixLength()), 0xd930 ^ key)),
							name)),
					false);
			// Only record 1 is read, matching the single record written by writeBytes.
			byte[] data = readRecord(rs, 1);
			closeStore(rs);
			return data;
		} catch (Exception unused) {
			return null;
		}
	}

	/**
	 * Decodes only when StringCrypt.status() is negative; otherwise the result is null.
	 */
	public static String decodeChars(Object str, int start, int len, int key) {
		String result = null;
		if (StringCrypt.status() < 0) {
			result = StaticAccessors.decodeShorts((short[]) str, start, len, key);
		}
		return result;
	}

	/**
	 * Acts only when status() is negative; RecordStore exceptions propagate, and
	 * deleteStoreQuietly ignores them.
	 */
	public static void deleteStore(Object name) {
		if (StringCrypt.status() < 0) {
			javax.microedition.rms.RecordStore.deleteRecordStore((String) name);
		}
	}

	/**
	 * Gated on StringDecoder.probe() being non-negative, the opposite sign test from decodeChars.
	 */
	public static String readChars(Object str, int start, int len, int key) {
		String result = null;
		if (StringDecoder.probe() >= 0) {
			result = StringCrypt.decodeText((short[]) str, start, len, key);
		}
		return result;
	}

	/**
	 * Same probe gate as readChars, but decodes through FieldAccessors.decodeWords.
	 */
	public static String readWords(Object str, int start, int len, int key) {
		String result = null;
		if (StringDecoder.probe() >= 0) {
			result = FieldAccessors.decodeWords((short[]) str, start, len, key);
		}
		return result;
	}

	/**
	 * Returns null when the probe fails, which readBytes passes on just as it would for an empty
	 * slot.
	 */
	public static byte[] readRecord(Object path, int recordId) {
		byte[] result = null;
		if (StringDecoder.probe() >= 0) {
			result = ((RecordStore) path).getRecord(recordId);
		}
		return result;
	}

	/** Numeric value of {@code route} used to derive decode parameters. */
	public static int hashOf(Object route) {
		// With StaticAccessors.check() not positive, every derived start, length and key falls
		// back to its bare constant, e.g. 0xdc5d ^ 0 stays 0xdc5d.
		int result = 0;
		if (StaticAccessors.check() > 0) {
			result = Config.sizeOf(route);
		}
		return result;
	}

	/**
	 * Also runs when status() is 0, unlike deleteStore; returns the new record ID, or 0 when
	 * skipped.
	 */
	public static int addRecord(Object path, Object buf, int off, int numBytes) {
		int result = 0;
		if (StringCrypt.status() <= 0) {
			result = ((RecordStore) path).addRecord((byte[]) buf, off, numBytes);
		}
		return result;
	}

	/**
	 * Requires gate() to be strictly positive.
	 */
	public static String readBlock(Object str, int start, int len, int key) {
		String result = null;
		if (ConstantAccessors.gate() > 0) {
			result = ConstantAccessors.decodeBlock((short[]) str, start, len, key);
		}
		return result;
	}

	/**
	 * Same decoder gate as readBlock, but also accepts 0.
	 */
	public static String readSpan(Object str, int start, int len, int key) {
		String result = null;
		if (ConstantAccessors.gate() >= 0) {
			result = StringDecoder.decodeSpan((short[]) str, start, len, key);
		}
		return result;
	}

	/**
	 * Deletes only when Config.checkA() is positive.
	 */
	public static void deleteStoreChecked(Object name) {
		if (Config.checkA() > 0) {
			deleteStoreQuietly((String) name);
		}
	}

	/**
	 * Skipped when the probe fails, leaving the store open.
	 */
	public static void closeStore(Object path) {
		if (StringDecoder.probe() >= 0) {
			((RecordStore) path).closeRecordStore();
		}
	}

	/**
	 * Returns 0 when the probe fails, which makes writeBytes take its addRecord branch.
	 */
	public static int recordCount(Object path) {
		int result = 0;
		if (StringDecoder.probe() >= 0) {
			result = ((RecordStore) path).getNumRecords();
		}
		return result;
	}

	/**
	 * value is the record ID to replace; the call runs only when guard() is non-negative.
	 */
	public static void setRecord(Object path, int value, Object buf, int off, int numBytes) {
		if (FieldAccessors.guard() >= 0) {
			((RecordStore) path).setRecord(value, (byte[]) buf, off, numBytes);
		}
	}

	/**
	 * Accepts checkA() of 0, whereas deleteStoreChecked needs it positive.
	 */
	public static String readRange(Object str, int start, int len, int key) {
		String result = null;
		if (Config.checkA() >= 0) {
			result = Config.decodeRange((short[]) str, start, len, key);
		}
		return result;
	}

	/**
	 * Returns null when gate() is not positive. Callers that then use the store throw, and their
	 * catch blocks absorb the error.
	 */
	public static RecordStore openStore(Object name, boolean create) {
		RecordStore result = null;
		if (ConstantAccessors.gate() > 0) {
			result = javax.microedition.rms.RecordStore.openRecordStore((String) name, create);
		}
		return result;
	}

	/**
	 * Returns null after clears, or whenever guard() is negative.
	 */
	public static short[] getShortTable() {
		short[] result = null;
		if (FieldAccessors.guard() >= 0) {
			result = MenuLabel.shortTable;
		}
		return result;
	}

	/**
	 * Computes the owner's record size minus the base; for example, size 10 and base 4 give 6. It
	 * returns 0 when countOf is 0 or the size does not exceed the base, so the result is never
	 * negative.
	 */
	public final int getRemainingCount() {
		int result = 0;
		if (Config.countOf(this) > 0
				&& Config.sizeOfRecord(ConstantAccessors.recordOf(StringCrypt.ownerOf(this))) > StringDecoder.baseOf(this)) {
			result = Config.sizeOfRecord(ConstantAccessors.recordOf(StringCrypt.ownerOf(this))) - StringDecoder.baseOf(this);
		}
		return result;
	}

	/**
	 * Format this object in a readable string format describing its contents
	 *
	 * @return a string with a formatted layout
	 */
	public final String toDisplayString() {
		// Starts from the label text, then appends six decoded captions. Each caption is followed
		// by one value: a field, the count, base, step, length and limit.
		StringBuffer sb = new StringBuffer(Config.textOf(FieldAccessors.labelOf(this)));
		short[] table = getShortTable();
		int key = hashOf(StringCrypt.firstLabelKey());
		StringBuffer sb1 = StringDecoder.append(StaticAccessors.concat(sb,
				readBlock(table, 0x1aba35 ^ hashOf(FieldAccessors.firstLabelOffset()),
						0x1abada ^ hashOf(ConstantAccessors.firstLabelLength()), 0x1aca6c ^ key)),
				ConstantAccessors.fieldOf(this));
		short[] table1 = getShortTable();
		int key1 = hashOf(StringDecoder.secondLabelKey());
		StringBuffer sb2 = StringDecoder.append(StaticAccessors.concat(sb1,
				decodeChars(table1, 0x1aa733 ^ hashOf(StringCrypt.secondLabelOffset()),
						0x1ac50e ^ hashOf(StringCrypt.secondLabelLength()), 0x1acb40 ^ key1)),
				Config.countOf(this));
		short[] table2 = getShortTable();
		int key2 = hashOf(StaticAccessors.thirdLabelKey());
		StringBuffer sb3 = StringDecoder.append(StaticAccessors.concat(sb2,
				readBlock(table2, 0x1abad0 ^ hashOf(StringCrypt.thirdLabelOffset()),
						0x1aba7e ^ hashOf(StringDecoder.thirdLabelLength()), 0x1ac257 ^ key2)),
				StringDecoder.baseOf(this));
		short[] table3 = getShortTable();
		int key3 = hashOf(StringDecoder.fourthLabelKey());
		StringBuffer sb4 = StringDecoder.append(StaticAccessors.concat(sb3,
				readRange(table3, 0x1aba7f ^ hashOf(StaticAccessors.fourthLabelOffset()),
						0x1ac5c3 ^ hashOf(StringCrypt.fourthLabelLength()), 0x1ab2fe ^ key3)),
				ConstantAccessors.stepOf(this));
		short[] table4 = getShortTable();
		int key4 = hashOf(Config.fifthLabelKey());
		StringBuffer sb5 = StringDecoder.append(StaticAccessors.concat(sb4,
				readBlock(table4, 0x1aa758 ^ hashOf(ConstantAccessors.fifthLabelOffset()),
						0x1ac5c7 ^ hashOf(StaticAccessors.fifthLabelLength()), 0x1aa226 ^ key4)),
				StaticAccessors.lengthOf(this));
		short[] table5 = getShortTable();
		int key5 = hashOf(StringDecoder.sixthLabelKey());
		return StringCrypt.finish(StringDecoder.append(StaticAccessors.concat(sb5,
				decodeChars(table5, 0xdc59 ^ hashOf(Config.sixthLabelOffset()),
						0x1aaac4 ^ hashOf(StringDecoder.sixthLabelLength()), 0x1abcdb ^ key5)),
				ConstantAccessors.limitOf(this)));
	}

	public final boolean hasRemaining() {
		// Same test as getRemainingCount, so this is true exactly when that method returns a
		// positive value.
		return Config.countOf(this) > 0
				&& Config.sizeOfRecord(ConstantAccessors.recordOf(StringCrypt.ownerOf(this))) > StringDecoder.baseOf(this);
	}

	public final boolean isUnderLimit() {
		// Requires a positive lengthOf and a record size strictly below limitOf; for example, size
		// 5 with limit 5 gives false.
		return StaticAccessors.lengthOf(this) > 0
				&& Config.sizeOfRecord(ConstantAccessors.recordOf(StringCrypt.ownerOf(this))) < ConstantAccessors.limitOf(this);
	}

	public static void clears() {
		// Resets the shared statics. Afterwards getShortTable returns null until cinitclone runs
		// again.
		MenuLabel.lastSaved = 0L;
		MenuLabel.dirty = false;
		MenuLabel.count = 0;
		MenuLabel.shortTable = null;
	}
}
