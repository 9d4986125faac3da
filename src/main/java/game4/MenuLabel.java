/*
 * MenuLabel holds one parsed record (key, version, kind, count, limit, offset, extra) tied to a
 * Category owner, and supplies static helpers that read and write small byte records in MIDP
 * record stores. Text such as separators, charset names, store name prefixes and labels is
 * produced at run time: the shared keyTable, an offset, a length and a key go to one of several
 * decode helpers, and each of those three ints is a constant XORed with an accessor value passed
 * through toInt. Most helpers route each step through a wrapper that checks a guard value first
 * and returns null or 0 when the check fails. The static initializer registers the class and then
 * fills keyTable; clears sets it back to null.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

/**
 * Instances are built by parse, which returns null instead of an instance when both measured
 * values of the new label are zero.
 */
public final class MenuLabel {
    /**
     * Shared short table handed to every decode call through loadKeys; filled by cinitclone and
     * set to null by clears, after which decoders receive a null table.
     */
    private static short[] keyTable;
    /**
     * initialized, timestamp and counter are only reset here, by clears; no other code in this
     * class reads or writes them.
     */
    public static boolean initialized;
    public static long timestamp;
    public static int counter;
    /**
     * kind, version and count come from fields 2, 1 and 3 of the split record, and limit, offset
     * and extra from fields 4 to 6; each stays 0 when its field is not parsed.
     */
    public int kind;
    public String key;
    public int count;
    public int offset;
    public int limit;
    public int extra;
    public int version;
    /**
     * Category passed to parse; set before any field is parsed.
     */
    public Category owner;

    static {
        // Registration runs before cinitclone, so the table is filled only after the class is
        // registered.
        Static.regClass(44);
        cinitclone();
    }

    /**
     * The stored byte is sign-extended, so values 128 to 255 written by putByte read back as -128
     * to -1, and 255 gives the same -1 as a missing record; an empty array throws instead of
     * returning.
     */
    public static int firstByte(String name) {
        byte[] data = SafeAccessors.loadBytes(name);
        return data == null ? -1 : data[0];
    }

    /**
     * Splits the record on a decoded separator and parses the numeric fields in two independent
     * groups, so a record that carries only key, version, kind and count still yields a label.
     * Example: a four-field record fills fields 0 to 3, then parts[4] throws
     * ArrayIndexOutOfBoundsException, which the second catch absorbs, leaving limit, offset and
     * extra at 0.
     */
    public static MenuLabel parse(Category owner, String record) {
        MenuLabel menuLabel = new MenuLabel();
        menuLabel.owner = owner;
        short[] keys = MenuLabel.loadKeys();
        int seed = MenuLabel.toInt(Lists.separatorKey());
        // The separator is not a literal; decodeB builds it from the table, and the seed from
        // Lists.separatorKey feeds the key argument.
        String[] parts = CodecUtil.split(record, MenuLabel.decodeB(keys, 0xdc5d ^ MenuLabel.toInt(SafeAccessors.separatorOffset()), 0xdc83 ^ MenuLabel.toInt(SafeAccessors.separatorLength()), 0x1aa2af ^ seed));
        menuLabel.key = parts[0];
        try {
            menuLabel.version = Lists.parseInt(parts[1]);
            menuLabel.kind = Lists.parseInt(parts[2]);
            menuLabel.count = Lists.parseInt(parts[3]);
        } catch (Exception exception) {
            menuLabel.limit = 0;
            menuLabel.offset = 0;
        }
        // Kept in its own try so a missing or malformed trailing field cannot undo the version,
        // kind and count already parsed above.
        try {
            menuLabel.limit = Lists.parseInt(parts[4]);
            menuLabel.offset = Lists.parseInt(parts[5]);
            menuLabel.extra = Lists.parseInt(parts[6]);
        } catch (Exception exception) {
            menuLabel.limit = 0;
            menuLabel.offset = 0;
        }
        // A label with a zero count and a zero size is rejected as null, so callers must check the
        // result.
        return ResourceAccess.countOf(menuLabel) != 0 || CodecUtil.sizeOf(menuLabel) != 0 ? menuLabel : null;
    }

    /**
     * The stream comes from Display2 using a resource derived from ValueAccessors.resourceName
     * plus the given name.
     */
    public static InputStream openResource(String name) {
        return Display2.openStream(CodecUtil.resourceOf(ValueAccessors.resourceName()), name);
    }

    /**
     * Loads the bytes and decodes them with a charset name taken from the table; null is returned
     * only when no bytes are found.
     */
    public static String decodeText(String text) {
        byte[] data = SafeAccessors.loadBytes(text);
        if (data == null) {
            return null;
        }
        try {
            short[] keys = MenuLabel.loadKeys();
            int seed = MenuLabel.toInt(Display2.charsetKey());
            return new String(data, MenuLabel.decodeB(keys, 0x1aba04 ^ MenuLabel.toInt(Lists.charsetOffset()), 0x1abe64 ^ MenuLabel.toInt(Lists.charsetLength()), 0x1abfe7 ^ seed));
        } catch (Exception exception) {
            // Any failure in the decode, including an unsupported charset name or a null one from
            // a failed guard (String rejects a null charset name with NullPointerException), falls
            // back to the platform default encoding.
            return new String(data);
        }
    }

    // Deletes the record stores whose names are held in the string table.
    public static void initialize() {
        // The table is fetched again before each decode, so every step reads keyTable as it stands
        // at that moment.
        short[] keys = MenuLabel.loadKeys();
        int seed = MenuLabel.toInt(CodecUtil.firstStaleKey());
        MenuLabel.deleteStoreSafe(MenuLabel.decodeD(keys, 0x1abde0 ^ MenuLabel.toInt(ResourceAccess.firstStaleOffset()), 0x1aa755 ^ MenuLabel.toInt(ResourceAccess.firstStaleLength()), 0x1ac0c8 ^ seed));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(ValueAccessors.secondStaleKey());
        MenuLabel.deleteStoreSafe(MenuLabel.decodeA(keys, 0xdc6d ^ MenuLabel.toInt(ValueAccessors.secondStaleOffset()), 0x1aaecd ^ MenuLabel.toInt(Display2.secondStaleLength()), 0x1ab718 ^ seed));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(Lists.thirdStaleKey());
        MenuLabel.deleteStoreSafe(MenuLabel.decodeE(keys, 0x1aabad ^ MenuLabel.toInt(SafeAccessors.thirdStaleOffset()), 0x1aa7f5 ^ MenuLabel.toInt(Lists.thirdStaleLength()), 0x1ac9b8 ^ seed));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(Display2.sharedStaleKey());
        // This step and the tenth both take their seed from Display2.sharedStaleKey, but they use
        // different constants and decoders, so the two names are decoded separately.
        MenuLabel.deleteStoreSafe(MenuLabel.decodeF(keys, 0x1abaa1 ^ MenuLabel.toInt(ResourceAccess.fourthStaleOffset()), 0x1ab303 ^ MenuLabel.toInt(SafeAccessors.fourthStaleLength()), 0x1ac308 ^ seed));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(Lists.fifthStaleKey());
        MenuLabel.deleteStoreSafe(MenuLabel.decodeA(keys, 0x1aaec0 ^ MenuLabel.toInt(Lists.fifthStaleOffset()), 0xdc48 ^ MenuLabel.toInt(ResourceAccess.fifthStaleLength()), 0x1ab068 ^ seed));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(ResourceAccess.sixthStaleKey());
        MenuLabel.deleteStoreSafe(MenuLabel.decodeF(keys, 0x1aab0b ^ MenuLabel.toInt(ResourceAccess.sixthStaleOffset()), 0xdcdb ^ MenuLabel.toInt(SafeAccessors.sixthStaleLength()), 0x1ab316 ^ seed));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(Display2.seventhStaleKey());
        MenuLabel.deleteStoreSafe(MenuLabel.decodeA(keys, 0x1ac1ba ^ MenuLabel.toInt(CodecUtil.seventhStaleOffset()), 0x1aae89 ^ MenuLabel.toInt(CodecUtil.seventhStaleLength()), 0x1ab951 ^ seed));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(Lists.eighthStaleKey());
        MenuLabel.deleteStoreSafe(MenuLabel.decodeC(keys, 0xdbdb ^ MenuLabel.toInt(Display2.eighthStaleOffset()), 0x1ac92e ^ MenuLabel.toInt(ValueAccessors.eighthStaleLength()), 0x1aa161 ^ seed));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(Display2.ninthStaleKey());
        MenuLabel.deleteStoreSafe(MenuLabel.decodeA(keys, 0xdc81 ^ MenuLabel.toInt(ValueAccessors.ninthStaleOffset()), 0x1aabd1 ^ MenuLabel.toInt(CodecUtil.ninthStaleLength()), 0x1aca3f ^ seed));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(Display2.sharedStaleKey());
        MenuLabel.deleteStoreSafe(MenuLabel.decodeE(keys, 0x1abd8f ^ MenuLabel.toInt(SafeAccessors.tenthStaleOffset()), 0x1abd8e ^ MenuLabel.toInt(Lists.tenthStaleLength()), 0x1acfac ^ seed));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(Display2.eleventhStaleKey());
        MenuLabel.deleteStoreSafe(MenuLabel.decodeE(keys, 0x1ab689 ^ MenuLabel.toInt(Lists.eleventhStaleOffset()), 0x1ab2f6 ^ MenuLabel.toInt(Lists.eleventhStaleLength()), 0xd82e ^ seed));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(ResourceAccess.twelfthStaleKey());
        MenuLabel.deleteStoreSafe(MenuLabel.decodeB(keys, 0x1ab31b ^ MenuLabel.toInt(CodecUtil.twelfthStaleOffset()), 0x1aaf46 ^ MenuLabel.toInt(Display2.twelfthStaleLength()), 0xde68 ^ seed));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(Lists.thirteenthStaleKey());
        MenuLabel.deleteStoreSafe(MenuLabel.decodeA(keys, 0x1aa73c ^ MenuLabel.toInt(ValueAccessors.thirteenthStaleOffset()), 0x1aa81d ^ MenuLabel.toInt(SafeAccessors.thirteenthStaleLength()), 0x1abfcc ^ seed));
    }

    /**
     * Prepends a decoded prefix to baseName and deletes that store; errors such as a store not
     * found, or a null name from a failed decode, are dropped here.
     */
    private static void deleteStore(String baseName) {
        try {
            short[] keys = MenuLabel.loadKeys();
            int seed = MenuLabel.toInt(SafeAccessors.deletePrefixKey());
            String name = ValueAccessors.buildString(CodecUtil.appendText(new StringBuffer(MenuLabel.decodeC(keys, 0x1aab32 ^ MenuLabel.toInt(Display2.deletePrefixOffset()), 0x1ab320 ^ MenuLabel.toInt(ResourceAccess.deletePrefixLength()), 0x1abfca ^ seed)), baseName));
            MenuLabel.deleteStoreRaw(name);
        } catch (Exception exception) {
            // empty catch block
        }
    }

    /**
     * Only the low eight bits are kept, so 300 is stored as 44; write failures are ignored.
     */
    public static void putByte(String name, int value) {
        try {
            ResourceAccess.storeBytes(name, new byte[]{(byte) value});
        } catch (Exception exception) {
            // empty catch block
        }
    }

    /**
     * The value is encoded with a name decoded from the table; unlike the other writers, a failure
     * here is printed rather than dropped silently.
     */
    public static void putString(String record, String value) {
        try {
            short[] keys = MenuLabel.loadKeys();
            int seed = MenuLabel.toInt(ValueAccessors.encodingKey());
            ResourceAccess.storeBytes(record, Display2.encodeValue(value, MenuLabel.decodeC(keys, 0x1aa763 ^ MenuLabel.toInt(Display2.encodingOffset()), 0x1ab627 ^ MenuLabel.toInt(SafeAccessors.encodingLength()), 0x1acf9f ^ seed)));
        } catch (Exception exception) {
            ValueAccessors.printStackTrace(exception);
        }
    }

    /**
     * Opens the prefixed store, creating it if needed, and keeps the data in record 1. If the
     * store already has a record, that record is overwritten; otherwise the data is added, and in
     * a new RMS store the first added record gets id 1, which is the id getBytes reads.
     */
    public static void putBytes(String baseName, byte[] data) {
        try {
            short[] keys = MenuLabel.loadKeys();
            int seed = MenuLabel.toInt(CodecUtil.writePrefixKey());
            String name = ValueAccessors.buildString(CodecUtil.appendText(new StringBuffer(MenuLabel.decodeF(keys, 0x1aaeb6 ^ MenuLabel.toInt(ResourceAccess.writePrefixOffset()), 0x1ab9c4 ^ MenuLabel.toInt(ValueAccessors.writePrefixLength()), 0x1ac061 ^ seed)), baseName));
            RecordStore store = MenuLabel.openStore(name, true);
            if (MenuLabel.numRecords(store) > 0) {
                MenuLabel.setRecord(store, 1, data, 0, data.length);
            } else {
                // Also taken when numRecords returns 0 because its guard failed.
                MenuLabel.addRecord(store, data, 0, data.length);
            }
            MenuLabel.closeStore(store);
        } catch (Exception exception) {
            // empty catch block
        }
    }

    /**
     * Opens the prefixed store without creating it, so a store that was never written throws and
     * the method returns null rather than raising.
     */
    public static byte[] getBytes(String baseName) {
        try {
            short[] keys = MenuLabel.loadKeys();
            int seed = MenuLabel.toInt(ValueAccessors.readPrefixKey());
            String name = ValueAccessors.buildString(CodecUtil.appendText(new StringBuffer(MenuLabel.decodeA(keys, 0x1ac1d9 ^ MenuLabel.toInt(ResourceAccess.readPrefixOffset()), 0x1ac16e ^ MenuLabel.toInt(SafeAccessors.readPrefixLength()), 0xd930 ^ seed)), baseName));
            RecordStore store = MenuLabel.openStore(name, false);
            byte[] data = MenuLabel.readRecord(store, 1);
            MenuLabel.closeStore(store);
            return data;
        } catch (Exception exception) {
            return null;
        }
    }

    // Guarded wrappers around the string-table decoders.
    public static String decodeA(Object object, int offset, int length, int key) {
        // Returns the decoded text only when the guard is negative; note that the decode wrappers
        // do not share one condition, as others here return null on a negative guard.
        return ValueAccessors.guard() < 0 ? CodecUtil.fromShorts((short[]) object, offset, length, key) : null;
    }

    /**
     * Deletion runs only on a negative guard; an exception from RecordStore propagates to the
     * caller, which in deleteStore is swallowed.
     */
    public static void deleteStoreRaw(Object object) {
        if (ValueAccessors.guard() < 0) {
            javax.microedition.rms.RecordStore.deleteRecordStore((String) object);
        }
    }

    /**
     * Null when the guard is negative, otherwise the text decoded by ValueAccessors.
     */
    public static String decodeB(Object object, int offset, int length, int key) {
        return Display2.guard() < 0 ? null : ValueAccessors.fromShorts((short[]) object, offset, length, key);
    }

    /**
     * Same condition as decodeB, but the decoding is done by SafeAccessors.
     */
    public static String decodeC(Object object, int offset, int length, int key) {
        return Display2.guard() < 0 ? null : SafeAccessors.fromShorts((short[]) object, offset, length, key);
    }

    /**
     * Returns the bytes of the given record id, or null when the guard is negative.
     */
    public static byte[] readRecord(Object object, int recordId) {
        return Display2.guard() < 0 ? null : ((RecordStore) object).getRecord(recordId);
    }

    /**
     * Yields 0 when the guard is not positive, which leaves each XORed constant unchanged:
     * 0x1aa2af ^ 0 is 0x1aa2af.
     */
    public static int toInt(Object object) {
        return CodecUtil.guard() > 0 ? ResourceAccess.asInt(object) : 0;
    }

    /**
     * Returns the id of the new record, or 0 without writing when the guard is positive.
     */
    public static int addRecord(Object object, Object data, int offset, int length) {
        return ValueAccessors.guard() > 0 ? 0 : ((RecordStore) object).addRecord((byte[]) data, offset, length);
    }

    /**
     * Null when the guard is zero or negative, stricter than decodeE, which also accepts zero.
     */
    public static String decodeD(Object object, int offset, int length, int key) {
        return Lists.guard() <= 0 ? null : Lists.fromShorts((short[]) object, offset, length, key);
    }

    public static String decodeE(Object object, int offset, int length, int key) {
        return Lists.guard() < 0 ? null : Display2.fromShorts((short[]) object, offset, length, key);
    }

    /**
     * Forwards to deleteStore only when the guard is positive; otherwise the name is not used.
     */
    public static void deleteStoreSafe(Object object) {
        if (ResourceAccess.guard() > 0) {
            MenuLabel.deleteStore((String) object);
        }
    }

    /**
     * Skipped on a negative guard, which leaves the store open.
     */
    public static void closeStore(Object object) {
        if (Display2.guard() >= 0) {
            ((RecordStore) object).closeRecordStore();
        }
    }

    /**
     * Returns 0 on a negative guard, which sends putBytes down the addRecord path.
     */
    public static int numRecords(Object object) {
        return Display2.guard() >= 0 ? ((RecordStore) object).getNumRecords() : 0;
    }

    /**
     * Writes only when the guard is zero or above; otherwise the call does nothing.
     */
    public static void setRecord(Object object, int recordId, Object data, int offset, int length) {
        if (SafeAccessors.guard() >= 0) {
            ((RecordStore) object).setRecord(recordId, (byte[]) data, offset, length);
        }
    }

    public static String decodeF(Object object, int offset, int length, int key) {
        return ResourceAccess.guard() < 0 ? null : ResourceAccess.fromShorts((short[]) object, offset, length, key);
    }

    /**
     * Returns null when the guard is zero or negative; the next call on that store then throws
     * NullPointerException inside the caller's try.
     */
    public static RecordStore openStore(Object object, boolean create) {
        return Lists.guard() <= 0 ? null : javax.microedition.rms.RecordStore.openRecordStore((String) object, create);
    }

    /**
     * Null on a negative guard, and also after clears, even when the guard passes.
     */
    public static short[] loadKeys() {
        return SafeAccessors.guard() < 0 ? null : keyTable;
    }

    /**
     * Counts entries past offset, never below zero. Example: a list length of 10 with offset 4
     * gives 6, and offset 12 gives 0; a non-positive count gives 0 regardless of the list.
     */
    public final int getRemaining() {
        return ResourceAccess.countOf(this) <= 0 || ResourceAccess.lengthOf(Lists.listOf(ValueAccessors.recordsOf(this))) <= Display2.offsetOf(this) ? 0 : ResourceAccess.lengthOf(Lists.listOf(ValueAccessors.recordsOf(this))) - Display2.offsetOf(this);
    }

    /**
     * Starts from the name and appends six decoded labels, each followed by its value in turn:
     * kind, count, offset, detail, size and limit; the table is fetched again before each label.
     */
    public final String describe() {
        StringBuffer stringBuffer = new StringBuffer(ResourceAccess.toText(SafeAccessors.nameOf(this)));
        short[] keys = MenuLabel.loadKeys();
        int seed = MenuLabel.toInt(ValueAccessors.kindLabelKey());
        stringBuffer = Display2.appendPart(CodecUtil.appendText(stringBuffer, MenuLabel.decodeD(keys, 0x1aba35 ^ MenuLabel.toInt(SafeAccessors.kindLabelOffset()), 0x1abada ^ MenuLabel.toInt(Lists.kindLabelLength()), 0x1aca6c ^ seed)), Lists.kindOf(this));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(Display2.countLabelKey());
        stringBuffer = Display2.appendPart(CodecUtil.appendText(stringBuffer, MenuLabel.decodeA(keys, 0x1aa733 ^ MenuLabel.toInt(ValueAccessors.countLabelOffset()), 0x1ac50e ^ MenuLabel.toInt(ValueAccessors.countLabelLength()), 0x1acb40 ^ seed)), ResourceAccess.countOf(this));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(CodecUtil.offsetLabelKey());
        stringBuffer = Display2.appendPart(CodecUtil.appendText(stringBuffer, MenuLabel.decodeD(keys, 0x1abad0 ^ MenuLabel.toInt(ValueAccessors.offsetLabelOffset()), 0x1aba7e ^ MenuLabel.toInt(Display2.offsetLabelLength()), 0x1ac257 ^ seed)), Display2.offsetOf(this));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(Display2.detailLabelKey());
        stringBuffer = Display2.appendPart(CodecUtil.appendText(stringBuffer, MenuLabel.decodeF(keys, 0x1aba7f ^ MenuLabel.toInt(CodecUtil.detailLabelOffset()), 0x1ac5c3 ^ MenuLabel.toInt(ValueAccessors.detailLabelLength()), 0x1ab2fe ^ seed)), Lists.detailOf(this));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(ResourceAccess.sizeLabelKey());
        stringBuffer = Display2.appendPart(CodecUtil.appendText(stringBuffer, MenuLabel.decodeD(keys, 0x1aa758 ^ MenuLabel.toInt(Lists.sizeLabelOffset()), 0x1ac5c7 ^ MenuLabel.toInt(CodecUtil.sizeLabelLength()), 0x1aa226 ^ seed)), CodecUtil.sizeOf(this));
        keys = MenuLabel.loadKeys();
        seed = MenuLabel.toInt(Display2.limitLabelKey());
        stringBuffer = Display2.appendPart(CodecUtil.appendText(stringBuffer, MenuLabel.decodeA(keys, 0xdc59 ^ MenuLabel.toInt(ResourceAccess.limitLabelOffset()), 0x1aaac4 ^ MenuLabel.toInt(Display2.limitLabelLength()), 0x1abcdb ^ seed)), Lists.limitOf(this));
        return ValueAccessors.buildString(stringBuffer);
    }

    /**
     * True exactly when getRemaining would return more than zero, since both test a positive count
     * and a list longer than offset.
     */
    public final boolean hasRemaining() {
        return ResourceAccess.countOf(this) > 0 && ResourceAccess.lengthOf(Lists.listOf(ValueAccessors.recordsOf(this))) > Display2.offsetOf(this);
    }

    /**
     * Requires a positive size and a list shorter than limit; with a list length of 3 and a limit
     * of 5 the result is true, and with a limit of 0 it is always false.
     */
    public final boolean isUnderLimit() {
        return CodecUtil.sizeOf(this) > 0 && ResourceAccess.lengthOf(Lists.listOf(ValueAccessors.recordsOf(this))) < Lists.limitOf(this);
    }

    /**
     * Resets the shared state; decoding then gets a null table until cinitclone fills it again.
     */
    public static void clears() {
        MenuLabel.timestamp = 0L;
        initialized = false;
        counter = 0;
        keyTable = null;
    }

    /**
     * Runs from the static initializer and can be called again after clears to restore the table;
     * every offset and length used by the decode calls indexes into this array.
     */
    public static void cinitclone() {
        keyTable = new short[] {1328, 1331, 1330, 1312, 1355, 1374, 2407, 2403, 2390, 2408, 2427, 2427, 2406, 2430, 510, 506, 463, 501, 502, 502, 501, 499, 484, 3089, 3093, 3104, 3094, 3090, 3102, 3096, 3098, 2691, 2695, 2738, 2717, 2700, 2719, 2713, 1538, 1542, 1587, 1567, 1543, 1541, 1536, 1536, 1293, 1288, 1309, 1288, 849, 852, 833, 852, 867, 848, 839, 838, 860, 858, 859, 2605, 2593, 2608, 666, 662, 647, 673, 658, 645, 644, 670, 664, 665, 1594, 1570, 1568, 1573, 1573, 1181, 1183, 1178, 1178, 1184, 1171, 1156, 1157, 1183, 1177, 1176, 575, 546, 563, 571, 1509, 1528, 1513, 1505, 1498, 1513, 1534, 1535, 1509, 1507, 1506, 1497, 1477, 1797, 1796, 1814, 1917, 1896, 1520, 1516, 1314, 1342, 967, 523, 3024, 3138, 2307, 2616};
    }
}
