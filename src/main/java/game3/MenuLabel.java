/*
 * Stores small named values in MIDP record stores and turns one delimited text entry into a
 * MenuLabel tied to a Category. Store names, store prefixes, the split delimiter, the character
 * encoding and the describe labels are produced at run time. Each is decoded from a slice of the
 * shared codeTable by one of the decodeChars helpers, with arguments built by XORing a constant
 * with a seed value from another class. Every decode and record store call goes through a small
 * wrapper that acts only when some class's guardState passes its test; otherwise it returns null
 * or 0, or does nothing. Values are read from and written to record 1 of their store.
 */
package game3;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

import game3.main.StringGuard;
import game3.main.ThreadUtil;
import game3.main.ValueGuard;

public final class MenuLabel {

static {
	// Registration comes first, then cinitclone fills the table, so the table is ready before any
	// decode helper can read it.
	Static.regClass(44);
	cinitclone();
}
// encoded text table read by the decodeChars helpers
private static short[] codeTable;
	/**
	 * Filled by parse: start from field 1, width from field 2 and size from field 3 of the split
	 * entry; offset, limit and flags come from fields 4 to 6, and any field not parsed stays 0.
	 */
	public int start;
	public int size;
	public int width;
	public String title;
	public Category owner;
	public int flags;
	public int offset;
	public int limit;

	/**
	 * In this class only clears writes these three statics, resetting them to 0 or false.
	 */
	public static long timestamp;
	public static boolean ready;
	public static int count;
	public static void cinitclone() {
		// This is the only place the table is assigned a value; clears sets it to null, and
		// getCodeTable then hands null to every decode until this method runs again.
		codeTable = new short[]{1328, 1331, 1330, 1312, 1355, 1374, 2407, 2403, 2390, 2408, 2427, 2427, 2406, 2430, 510,
				506, 463, 501, 502, 502, 501, 499, 484, 3089, 3093, 3104, 3094, 3090, 3102, 3096, 3098, 2691, 2695,
				2738, 2717, 2700, 2719, 2713, 1538, 1542, 1587, 1567, 1543, 1541, 1536, 1536, 1293, 1288, 1309, 1288,
				849, 852, 833, 852, 867, 848, 839, 838, 860, 858, 859, 2605, 2593, 2608, 666, 662, 647, 673, 658, 645,
				644, 670, 664, 665, 1594, 1570, 1568, 1573, 1573, 1181, 1183, 1178, 1178, 1184, 1171, 1156, 1157, 1183,
				1177, 1176, 575, 546, 563, 571, 1509, 1528, 1513, 1505, 1498, 1513, 1534, 1535, 1509, 1507, 1506, 1497,
				1477, 1797, 1796, 1814, 1917, 1896, 1520, 1516, 1314, 1342, 967, 523, 3024, 3138, 2307, 2616};
	}
	/**
	 * The title is always field 0. The numbers are parsed in two independent groups, so a failure
	 * in the first group still lets the second group try. The result is null when both
	 * lowerValueOf and upperValueOf of the new entry are zero, so callers must handle null.
	 */
	public static MenuLabel parse(Category category, String entry) {
		short[] codes = MenuLabel.getCodeTable();
		int _wasKey = MenuLabel.toInt(StringGuard.splitKeySeed());
		String[] camps = Guard.split(entry, MenuLabel.decodeCharsA(codes, (0xdc5d ^ MenuLabel.toInt(ValueGuard.splitOffsetSeed())), (0xdc83 ^ MenuLabel.toInt(ValueGuard.splitLengthSeed())), (0x1aa2af ^ _wasKey)));
		MenuLabel mc = new MenuLabel();
		mc.owner = category;
		mc.title = camps[0];
		// A missing field or a non-numeric text stops this group at that field; fields parsed
		// before it keep their values. For example, with only three fields, start and width are
		// set and size stays 0.
		try {
			mc.start = StringGuard.parseInt(camps[1]);
			mc.width = StringGuard.parseInt(camps[2]);
			mc.size = StringGuard.parseInt(camps[3]);
		} catch(Exception ex) {
			mc.offset = 0;
			mc.limit = 0;
		}
		try {
			mc.offset = StringGuard.parseInt(camps[4]);
			mc.limit = StringGuard.parseInt(camps[5]);
			// Flags is parsed last, so a bad flags field still reaches the catch below, which
			// zeroes the offset and limit that were already parsed; a failure on offset or limit
			// leaves flags at 0.
			mc.flags = StringGuard.parseInt(camps[6]);
		} catch(Exception e) {
			mc.offset = 0;
			mc.limit = 0;
		}
		// discarded only when both values are zero
		if (ConfigAccess.lowerValueOf(mc) == 0 && Guard.upperValueOf(mc) == 0) {
			mc = null;
		}
		return mc;
	}
	/**
	 * Opens the named resource through ThreadUtil.openStream, relative to the class that
	 * Guard.resourceClass returns for the resource owner.
	 */
	public static InputStream openResource(String path) {
		return ThreadUtil.openStream(Guard.resourceClass(Constants.resourceOwner()), path);
	}
	/**
	 * Returns null when nothing is stored under the name. Otherwise the bytes are turned into text
	 * with the decoded encoding name; any exception from that step, including a null name from
	 * decodeCharsA, falls back to the platform default encoding.
	 */
	public static String decodeBytes(String text) {
		byte[] raw = ValueGuard.readBytes(text);
		if (raw == null) {
			return null;
		} else {
			try {
				short[] codes = MenuLabel.getCodeTable();
				int _wasKey = MenuLabel.toInt(ThreadUtil.charsetKeySeed());
				return new String(raw, MenuLabel.decodeCharsA(codes, (0x1aba04 ^ MenuLabel.toInt(StringGuard.charsetOffsetSeed())), (0x1abe64 ^ MenuLabel.toInt(StringGuard.charsetLengthSeed())), (0x1abfe7 ^ _wasKey)));
			} catch(Exception e) {
				return new String(raw);
			}
		}
	}
	/**
	 * Returns how far the owner's current value exceeds thresholdOf, and only when lowerValueOf is
	 * positive. For example, current 7 and threshold 5 give 2, while current 5 gives 0. hasExtra
	 * tests the same two conditions, so the two methods must change together.
	 */
	public final int remainingCount() {
		if (ConfigAccess.lowerValueOf(this) > 0) {
			if (ConfigAccess.currentValue(StringGuard.stateOf(Constants.ownerOf(this))) > ThreadUtil.thresholdOf(this)) {
				return ConfigAccess.currentValue(StringGuard.stateOf(Constants.ownerOf(this))) - ThreadUtil.thresholdOf(this);
			}
		}
		return 0;
	}
	/**
	 * Deletes thirteen stores in a fixed order, one decoded name per call. removeStoreChecked acts
	 * only when ConfigAccess.guardState() is positive, and removeStore swallows failures, so a
	 * missing store does not stop the deletions after it.
	 */
	public static void init() {
		short[] codes;
		int _wasKey;
		// The table is fetched again before each decode, so every name is decoded from whatever
		// codeTable holds at that moment.
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(Guard.firstPurgeKeySeed());
		MenuLabel.removeStoreChecked(MenuLabel.decodeCharsE(codes, (0x1abde0 ^ MenuLabel.toInt(ConfigAccess.firstPurgeOffsetSeed())), (0x1aa755 ^ MenuLabel.toInt(ConfigAccess.firstPurgeLengthSeed())), (0x1ac0c8 ^ _wasKey)));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(Constants.secondPurgeKeySeed());
		MenuLabel.removeStoreChecked(MenuLabel.decodeCharsB(codes, (0xdc6d ^ MenuLabel.toInt(Constants.secondPurgeOffsetSeed())), (0x1aaecd ^ MenuLabel.toInt(ThreadUtil.secondPurgeLengthSeed())), (0x1ab718 ^ _wasKey)));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(StringGuard.thirdPurgeKeySeed());
		MenuLabel.removeStoreChecked(MenuLabel.decodeCharsF(codes, (0x1aabad ^ MenuLabel.toInt(ValueGuard.thirdPurgeOffsetSeed())), (0x1aa7f5 ^ MenuLabel.toInt(StringGuard.thirdPurgeLengthSeed())), (0x1ac9b8 ^ _wasKey)));
		codes = MenuLabel.getCodeTable();
		// This call and the tenth deletion both take their key from sharedPurgeKeySeed; the other
		// deletions each use their own seed.
		_wasKey = MenuLabel.toInt(ThreadUtil.sharedPurgeKeySeed());
		MenuLabel.removeStoreChecked(MenuLabel.decodeCharsD(codes, (0x1abaa1 ^ MenuLabel.toInt(ConfigAccess.fourthPurgeOffsetSeed())), (0x1ab303 ^ MenuLabel.toInt(ValueGuard.fourthPurgeLengthSeed())), (0x1ac308 ^ _wasKey)));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(StringGuard.fifthPurgeKeySeed());
		MenuLabel.removeStoreChecked(MenuLabel.decodeCharsB(codes, (0x1aaec0 ^ MenuLabel.toInt(StringGuard.fifthPurgeOffsetSeed())), (0xdc48 ^ MenuLabel.toInt(ConfigAccess.fifthPurgeLengthSeed())), (0x1ab068 ^ _wasKey)));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(ConfigAccess.sixthPurgeKeySeed());
		MenuLabel.removeStoreChecked(MenuLabel.decodeCharsD(codes, (0x1aab0b ^ MenuLabel.toInt(ConfigAccess.sixthPurgeOffsetSeed())), (0xdcdb ^ MenuLabel.toInt(ValueGuard.sixthPurgeLengthSeed())), (0x1ab316 ^ _wasKey)));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(ThreadUtil.seventhPurgeKeySeed());
		MenuLabel.removeStoreChecked(MenuLabel.decodeCharsB(codes, (0x1ac1ba ^ MenuLabel.toInt(Guard.seventhPurgeOffsetSeed())), (0x1aae89 ^ MenuLabel.toInt(Guard.seventhPurgeLengthSeed())), (0x1ab951 ^ _wasKey)));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(StringGuard.eighthPurgeKeySeed());
		MenuLabel.removeStoreChecked(MenuLabel.decodeCharsC(codes, (0xdbdb ^ MenuLabel.toInt(ThreadUtil.eighthPurgeOffsetSeed())), (0x1ac92e ^ MenuLabel.toInt(Constants.eighthPurgeLengthSeed())), (0x1aa161 ^ _wasKey)));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(ThreadUtil.ninthPurgeKeySeed());
		MenuLabel.removeStoreChecked(MenuLabel.decodeCharsB(codes, (0xdc81 ^ MenuLabel.toInt(Constants.ninthPurgeOffsetSeed())), (0x1aabd1 ^ MenuLabel.toInt(Guard.ninthPurgeLengthSeed())), (0x1aca3f ^ _wasKey)));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(ThreadUtil.sharedPurgeKeySeed());
		MenuLabel.removeStoreChecked(MenuLabel.decodeCharsF(codes, (0x1abd8f ^ MenuLabel.toInt(ValueGuard.tenthPurgeOffsetSeed())), (0x1abd8e ^ MenuLabel.toInt(StringGuard.tenthPurgeLengthSeed())), (0x1acfac ^ _wasKey)));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(ThreadUtil.eleventhPurgeKeySeed());
		MenuLabel.removeStoreChecked(MenuLabel.decodeCharsF(codes, (0x1ab689 ^ MenuLabel.toInt(StringGuard.eleventhPurgeOffsetSeed())), (0x1ab2f6 ^ MenuLabel.toInt(StringGuard.eleventhPurgeLengthSeed())), (0xd82e ^ _wasKey)));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(ConfigAccess.twelfthPurgeKeySeed());
		MenuLabel.removeStoreChecked(MenuLabel.decodeCharsA(codes, (0x1ab31b ^ MenuLabel.toInt(Guard.twelfthPurgeOffsetSeed())), (0x1aaf46 ^ MenuLabel.toInt(ThreadUtil.twelfthPurgeLengthSeed())), (0xde68 ^ _wasKey)));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(StringGuard.thirteenthPurgeKeySeed());
		MenuLabel.removeStoreChecked(MenuLabel.decodeCharsB(codes, (0x1aa73c ^ MenuLabel.toInt(Constants.thirteenthPurgeOffsetSeed())), (0x1aa81d ^ MenuLabel.toInt(ValueGuard.thirteenthPurgeLengthSeed())), (0x1abfcc ^ _wasKey)));
	}
	/**
	 * Deletes the store whose name is the decoded prefix followed by the given name. Any
	 * exception, such as a store that does not exist, is dropped silently.
	 */
	private static void removeStore(String name) {
		try {
			short[] codes = MenuLabel.getCodeTable();
			int _wasKey = MenuLabel.toInt(ValueGuard.deletePrefixKeySeed());
			MenuLabel.deleteStore(Constants.asString(Guard.appendText(new StringBuffer(MenuLabel.decodeCharsC(codes, (0x1aab32 ^ MenuLabel.toInt(ThreadUtil.deletePrefixOffsetSeed())), (0x1ab320 ^ MenuLabel.toInt(ConfigAccess.deletePrefixLengthSeed())), (0x1abfca ^ _wasKey))), name)));
		} catch (Exception e) {
		}
	}
	// -1 when nothing is stored under the name
	public static int loadByte(String name) {
		// An empty record array is not checked here; only a null result gives -1.
		byte[] raw = ValueGuard.readBytes(name);
		if (raw == null) {
			return -1;
		}
		// The byte is sign-extended. saveByte(name, 200) stores -56, and this method returns -56,
		// not 200.
		return raw[0];
	}
	/**
	 * Only the low 8 bits are kept, so 300 is stored as 44. Write failures are ignored.
	 */
	public static void saveByte(String name, int singleValue) {
		try {
			ConfigAccess.writeBytes(name, new byte[]{(byte) singleValue});
		} catch (Exception e) {
		}
	}
	public final boolean hasExtra() {
		if (ConfigAccess.lowerValueOf(this) > 0) {
			if (ConfigAccess.currentValue(StringGuard.stateOf(Constants.ownerOf(this))) > ThreadUtil.thresholdOf(this)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Encodes the text with the decoded encoding name before writing it. Unlike the byte savers, a
	 * failure here is passed to Constants.reportError instead of being dropped.
	 */
	public static void saveString(String name, String value) {
		try {
			short[] codes = MenuLabel.getCodeTable();
			int _wasKey = MenuLabel.toInt(Constants.encodingKeySeed());
			ConfigAccess.writeBytes(name, ThreadUtil.toBytes(value, MenuLabel.decodeCharsC(codes, (0x1aa763 ^ MenuLabel.toInt(ThreadUtil.encodingOffsetSeed())), (0x1ab627 ^ MenuLabel.toInt(ValueGuard.encodingLengthSeed())), (0x1acf9f ^ _wasKey))));
		} catch (Exception ex) {
			Constants.reportError(ex);
		}
	}
	/**
	 * Besides resetting the counters, this drops the code table, so every decode after this call
	 * receives null until cinitclone runs again.
	 */
	public static void clears() {
		timestamp = 0L;
		ready = false;
		count = 0;
		codeTable = null;
	}
	/**
	 * True only when upperValueOf is positive and the owner's current value is still below capOf.
	 * For example, current 3 with a cap of 5 gives true; current 5 gives false.
	 */
	public final boolean isBelowLimit() {
		if (Guard.upperValueOf(this) > 0) {
			if (ConfigAccess.currentValue(StringGuard.stateOf(Constants.ownerOf(this))) < StringGuard.capOf(this)) {
				return true;
			}
		}
		return false;
	}
	// writes the data as record 1, replacing it if the store already has one
	public static void saveBytes(String name, byte[] bytes) {
		try {
			short[] codes = MenuLabel.getCodeTable();
			int _wasKey = MenuLabel.toInt(Guard.savePrefixKeySeed());
			// Passing true lets openStore create the store when it does not exist yet.
			RecordStore recordStore = MenuLabel.openStore(Constants.asString(Guard.appendText(new StringBuffer(MenuLabel.decodeCharsD(codes, (0x1aaeb6 ^ MenuLabel.toInt(ConfigAccess.savePrefixOffsetSeed())), (0x1ab9c4 ^ MenuLabel.toInt(Constants.savePrefixLengthSeed())), (0x1ac061 ^ _wasKey))), name)), true);
			// A store that already has records gets record 1 overwritten; an empty store gets one
			// record added. A null array or any store error ends in the catch, and nothing is
			// reported.
			if (MenuLabel.numRecords(recordStore) > 0) {
				MenuLabel.setRecord(recordStore, 1, bytes, 0, bytes.length);
			} else {
				MenuLabel.addRecord(recordStore, bytes, 0, bytes.length);
			}
			MenuLabel.closeStore(recordStore);
		} catch (Exception e) {
		}
	}
	/**
	 * Builds the text from the title, then six pairs of a decoded label and a number: leadValueOf,
	 * lowerValueOf, thresholdOf, spanValueOf, upperValueOf and capOf, in that order.
	 */
	public final String describe() {
		short[] codes;
		int _wasKey;
		final StringBuffer buffer = new StringBuffer(ConfigAccess.stringValue(ValueGuard.titleOf(this)));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(Constants.firstFieldKeySeed());
		ThreadUtil.appendInt(Guard.appendText(buffer, MenuLabel.decodeCharsE(codes, (0x1aba35 ^ MenuLabel.toInt(ValueGuard.firstFieldOffsetSeed())), (0x1abada ^ MenuLabel.toInt(StringGuard.firstFieldLengthSeed())), (0x1aca6c ^ _wasKey))), StringGuard.leadValueOf(this));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(ThreadUtil.secondFieldKeySeed());
		ThreadUtil.appendInt(Guard.appendText(buffer, MenuLabel.decodeCharsB(codes, (0x1aa733 ^ MenuLabel.toInt(Constants.secondFieldOffsetSeed())), (0x1ac50e ^ MenuLabel.toInt(Constants.secondFieldLengthSeed())), (0x1acb40 ^ _wasKey))), ConfigAccess.lowerValueOf(this));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(Guard.thirdFieldKeySeed());
		ThreadUtil.appendInt(Guard.appendText(buffer, MenuLabel.decodeCharsE(codes, (0x1abad0 ^ MenuLabel.toInt(Constants.thirdFieldOffsetSeed())), (0x1aba7e ^ MenuLabel.toInt(ThreadUtil.thirdFieldLengthSeed())), (0x1ac257 ^ _wasKey))), ThreadUtil.thresholdOf(this));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(ThreadUtil.fourthFieldKeySeed());
		ThreadUtil.appendInt(Guard.appendText(buffer, MenuLabel.decodeCharsD(codes, (0x1aba7f ^ MenuLabel.toInt(Guard.fourthFieldOffsetSeed())), (0x1ac5c3 ^ MenuLabel.toInt(Constants.fourthFieldLengthSeed())), (0x1ab2fe ^ _wasKey))), StringGuard.spanValueOf(this));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(ConfigAccess.fifthFieldKeySeed());
		ThreadUtil.appendInt(Guard.appendText(buffer, MenuLabel.decodeCharsE(codes, (0x1aa758 ^ MenuLabel.toInt(StringGuard.fifthFieldOffsetSeed())), (0x1ac5c7 ^ MenuLabel.toInt(Guard.fifthFieldLengthSeed())), (0x1aa226 ^ _wasKey))), Guard.upperValueOf(this));
		codes = MenuLabel.getCodeTable();
		_wasKey = MenuLabel.toInt(ThreadUtil.sixthFieldKeySeed());
		ThreadUtil.appendInt(Guard.appendText(buffer, MenuLabel.decodeCharsB(codes, (0xdc59 ^ MenuLabel.toInt(ConfigAccess.sixthFieldOffsetSeed())), (0x1aaac4 ^ MenuLabel.toInt(ThreadUtil.sixthFieldLengthSeed())), (0x1abcdb ^ _wasKey))), StringGuard.capOf(this));
		return Constants.asString(buffer);
	}
	public static byte[] loadBytes(String name) {
		try {
			short[] codes = MenuLabel.getCodeTable();
			int _wasKey = MenuLabel.toInt(Constants.loadPrefixKeySeed());
			// Opened without creating, so a store that does not exist throws and the method
			// returns null. A null store from a failed guard also ends in null.
			RecordStore recordStore = MenuLabel.openStore(Constants.asString(Guard.appendText(new StringBuffer(MenuLabel.decodeCharsB(codes, (0x1ac1d9 ^ MenuLabel.toInt(ConfigAccess.loadPrefixOffsetSeed())), (0x1ac16e ^ MenuLabel.toInt(ValueGuard.loadPrefixLengthSeed())), (0xd930 ^ _wasKey))), name)), false);
			byte[] eb = MenuLabel.readRecord(recordStore, 1);
			MenuLabel.closeStore(recordStore);
			return eb;
		} catch (Exception ex) {
		}
		return null;
	}
	/**
	 * From here to the end, each helper wraps one call behind a guardState test. This one decodes
	 * only when Constants.guardState() is negative, the opposite sign to most of the other
	 * helpers.
	 */
	public static String decodeCharsB(Object code, int key, int key2, int key3) {
		if (Constants.guardState() < 0) {
			return Guard.decode((short[])code, key, key2, key3);
		}
		return null;
	}
	/**
	 * Deletes only when Constants.guardState() is negative; otherwise the call does nothing and
	 * raises no error.
	 */
	public static void deleteStore(Object name) {
		if (Constants.guardState() < 0)
			javax.microedition.rms.RecordStore.deleteRecordStore((String)name);
	}
	public static String decodeCharsA(Object code, int key, int key2, int key3) {
		if (ThreadUtil.guardState() >= 0) {
			return Constants.decode((short[])code, key, key2, key3);
		}
		return null;
	}
	public static String decodeCharsC(Object code, int key, int key2, int key3) {
		if (ThreadUtil.guardState() >= 0) {
			return ValueGuard.decode((short[])code, key, key2, key3);
		}
		return null;
	}
	/**
	 * Returns null without touching the store when ThreadUtil.guardState() is negative.
	 */
	public static byte[] readRecord(Object store, int number) {
		if (ThreadUtil.guardState() >= 0)
			return ((RecordStore)store).getRecord(number);
		return null;
	}
	/**
	 * Every seed passes through this method. When Guard.guardState() is not positive it returns 0,
	 * so each XOR-built argument is then just its constant.
	 */
	public static int toInt(Object value) {
		if (Guard.guardState() > 0) {
			return ConfigAccess.intValue(value);
		}
		return 0;
	}
	/**
	 * The test is inverted compared with the other helpers: a positive Constants.guardState()
	 * skips the add and returns 0.
	 */
	public static int addRecord(Object store, Object data, int s, int e) {
		if (Constants.guardState() > 0) {
			return 0;
		}
		return ((RecordStore)store).addRecord((byte[])data, s, e);
	}
	public static String decodeCharsE(Object code, int key, int key2, int key3) {
		if (StringGuard.guardState() > 0) {
			return StringGuard.decode((short[])code, key, key2, key3);
		}
		return null;
	}
	public static String decodeCharsF(Object code, int key, int key2, int key3) {
		if (StringGuard.guardState() >= 0) {
			return ThreadUtil.decode((short[])code, key, key2, key3);
		}
		return null;
	}
	/**
	 * The only caller of removeStore; nothing is deleted unless ConfigAccess.guardState() is
	 * positive.
	 */
	public static void removeStoreChecked(Object name) {
		if (ConfigAccess.guardState() > 0) {
			removeStore((String)name);
		}
	}
	public static void closeStore(Object ra) {
		if (ThreadUtil.guardState() >= 0)
			((RecordStore)ra).closeRecordStore();
	}
	/**
	 * Reports 0 when the guard fails, which makes saveBytes add a record instead of overwriting
	 * record 1.
	 */
	public static int numRecords(Object store) {
		if (ThreadUtil.guardState() >= 0)
			return ((RecordStore)store).getNumRecords();
		return 0;
	}
	public static void setRecord(Object s, int r, Object d, int o, int l) {
		if (ValueGuard.guardState() >= 0)
			((RecordStore)s).setRecord(r, (byte[])d, o, l);
	}
	public static String decodeCharsD(Object code, int key, int key2, int key3) {
		if (ConfigAccess.guardState() >= 0) {
			return ConfigAccess.decode((short[])code, key, key2, key3);
		}
		return null;
	}
	/**
	 * The boolean is passed as openRecordStore's create flag, so true creates a missing store. The
	 * result is null when StringGuard.guardState() is not positive.
	 */
	public static RecordStore openStore(Object name, boolean exists) {
		if (StringGuard.guardState() > 0) {
			return javax.microedition.rms.RecordStore.openRecordStore((String)name, exists);
		}
		return null;
	}
	/**
	 * Returns the shared array itself. Every decode reads this one array, so callers must not
	 * change its contents.
	 */
	public static short[] getCodeTable() {
		if (ValueGuard.guardState() >= 0) {
			return codeTable;
		}
		return null;
	}
}
