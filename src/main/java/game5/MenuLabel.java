/*
 * MenuLabel holds one menu entry parsed from a delimited text line (name, rows, flags, cols,
 * offsets, layer) and offers checks that compare a normalized timestamp of the entry against a
 * limit and a cap. A static short table, filled once at class load, is the source for runtime
 * strings such as the field separator, record store names and a charset name: callers pass it with
 * three XOR-derived ints to slice helpers that live in other classes. Each record store and slice
 * wrapper here runs only when a state check from another class passes, and otherwise returns null
 * or 0 or does nothing. saveBytes and loadBytes keep a single record under id 1 in a store named
 * by a decoded prefix plus the given name.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

// One entry parsed from a separator-delimited line, plus record store helpers.
public final class MenuLabel {
    /**
     * Cleared to 0L by clears; no other use of it appears in this class.
     */
    public static long temp;

    /**
     * Cleared to false by clears.
     */
    public static boolean enabled;

    /**
     * Cleared to 0 by clears.
     */
    public static int count;

    public int rows;
    // Encoded string data, decoded by the slice helpers below.
    private static short[] keyTable;
    public int offsetY;
    public String name;
    public int cols;
    public int layer;
    public int offsetX;
    public int flags;
    /**
     * Set by parse to the category the line was read for.
     */
    public Category owner;

    static {
        // The static block runs once at class load, so keyTable is filled before any static method
        // here can slice from it.
        Static.regClass(44);
        cinitclone();
    }

    /**
     * Uses the same condition as isExpired, so the result is nonzero only when isExpired is true.
     * Example: normalized timestamp 120 and limit 100 give 20; 90 against 100, or a label length
     * of 0, gives 0.
     */
    public int getRemaining() {
        if (ListUtil.lengthOfLabel(this) > 0 && ListUtil.normalize(StringConstants.longValueOf(Fields.timestampOf(this))) > AppConstants.getLimit(this)) {
            return ListUtil.normalize(StringConstants.longValueOf(Fields.timestampOf(this))) - AppConstants.getLimit(this);
        } else {
            return 0;
        }
    }

    /**
     * Starts from the entry's name and then, six times, appends a segment sliced from the key
     * table followed by one value: the owner description, label length, limit, time, size and cap,
     * in that order. Each segment re-reads the table and recomputes its own key before slicing.
     */
    public String describe() {
        StringBuffer sb = new StringBuffer(ListUtil.nameOf(Game.keyDescribe(this)));
        short[] table = getKeyTable();
        // When hashOf returns 0 the XOR constants are passed through unchanged, so both the key
        // and the start and length ints depend on the same state check.
        int key = hashOf(Fields.describeKey1());
        sb = AppConstants.append2(Buffers.append(sb, sliceConst(table, 0x1aba35 ^ hashOf(Game.describeStart1()), 0x1abada ^ hashOf(StringConstants.describeLength1()), 0x1aca6c ^ key)), StringConstants.describeOwner(this));
        table = getKeyTable();
        key = hashOf(AppConstants.describeKey2());
        sb = AppConstants.append2(Buffers.append(sb, sliceChars(table, 0x1aa733 ^ hashOf(Fields.describeStart2()), 0x1ac50e ^ hashOf(Fields.describeLength2()), 0x1acb40 ^ key)), ListUtil.lengthOfLabel(this));
        table = getKeyTable();
        key = hashOf(Buffers.describeKey3());
        sb = AppConstants.append2(Buffers.append(sb, sliceConst(table, 0x1abad0 ^ hashOf(Fields.describeStart3()), 0x1aba7e ^ hashOf(AppConstants.describeLength3()), 0x1ac257 ^ key)), AppConstants.getLimit(this));
        table = getKeyTable();
        key = hashOf(AppConstants.describeKey4());
        sb = AppConstants.append2(Buffers.append(sb, sliceEnc(table, 0x1aba7f ^ hashOf(Buffers.describeStart4()), 0x1ac5c3 ^ hashOf(Fields.describeLength4()), 0x1ab2fe ^ key)), StringConstants.describeTime(this));
        table = getKeyTable();
        key = hashOf(ListUtil.describeKey5());
        sb = AppConstants.append2(Buffers.append(sb, sliceConst(table, 0x1aa758 ^ hashOf(StringConstants.describeStart5()), 0x1ac5c7 ^ hashOf(Buffers.describeLength5()), 0x1aa226 ^ key)), Buffers.sizeOf(this));
        table = getKeyTable();
        key = hashOf(AppConstants.describeKey6());
        return Fields.bufferToString(AppConstants.append2(Buffers.append(sb, sliceChars(table, 0xdc59 ^ hashOf(ListUtil.describeStart6()), 0x1aaac4 ^ hashOf(AppConstants.describeLength6()), 0x1abcdb ^ key)), StringConstants.getCap(this)));
    }

    /**
     * Resolves the path against the root that Buffers.resourceRoot returns for Fields.rootKey().
     */
    public static InputStream openResource(String path) {
        return AppConstants.openStream(Buffers.resourceRoot(Fields.rootKey()), path);
    }


    /**
     * A timestamp equal to the limit is not expired: with limit 100, a normalized value of 100
     * gives false and 101 gives true. Entries whose label length is 0 never expire.
     */
    public boolean isExpired() {
        if (ListUtil.lengthOfLabel(this) > 0 && ListUtil.normalize(StringConstants.longValueOf(Fields.timestampOf(this))) > AppConstants.getLimit(this)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds all 122 entries in a local array and assigns keyTable only at the end, so the field
     * never holds a half-filled table. Calling it again replaces the array, for example after
     * clears.
     */
    public static void cinitclone() {
        short[] ktShort = new short[122];
        ktShort[0] = (short) 1328; ktShort[1] = (short) 1331; ktShort[2] = (short) 1330; ktShort[3] = (short) 1312;
        ktShort[4] = (short) 1355; ktShort[5] = (short) 1374; ktShort[6] = (short) 2407; ktShort[7] = (short) 2403;
        ktShort[8] = (short) 2390; ktShort[9] = (short) 2408; ktShort[10] = (short) 2427; ktShort[11] = (short) 2427;
        ktShort[12] = (short) 2406; ktShort[13] = (short) 2430; ktShort[14] = (short) 510; ktShort[15] = (short) 506;
        ktShort[16] = (short) 463; ktShort[17] = (short) 501; ktShort[18] = (short) 502; ktShort[19] = (short) 502;
        ktShort[20] = (short) 501; ktShort[21] = (short) 499; ktShort[22] = (short) 484; ktShort[23] = (short) 3089;
        ktShort[24] = (short) 3093; ktShort[25] = (short) 3104; ktShort[26] = (short) 3094; ktShort[27] = (short) 3090;
        ktShort[28] = (short) 3102; ktShort[29] = (short) 3096; ktShort[30] = (short) 3098; ktShort[31] = (short) 2691;
        ktShort[32] = (short) 2695; ktShort[33] = (short) 2738; ktShort[34] = (short) 2717; ktShort[35] = (short) 2700;
        ktShort[36] = (short) 2719; ktShort[37] = (short) 2713; ktShort[38] = (short) 1538; ktShort[39] = (short) 1542;
        ktShort[40] = (short) 1587; ktShort[41] = (short) 1567; ktShort[42] = (short) 1543; ktShort[43] = (short) 1541;
        ktShort[44] = (short) 1536; ktShort[45] = (short) 1536; ktShort[46] = (short) 1293; ktShort[47] = (short) 1288;
        ktShort[48] = (short) 1309; ktShort[49] = (short) 1288; ktShort[50] = (short) 849; ktShort[51] = (short) 852;
        ktShort[52] = (short) 833; ktShort[53] = (short) 852; ktShort[54] = (short) 867; ktShort[55] = (short) 848;
        ktShort[56] = (short) 839; ktShort[57] = (short) 838; ktShort[58] = (short) 860; ktShort[59] = (short) 858;
        ktShort[60] = (short) 859; ktShort[61] = (short) 2605; ktShort[62] = (short) 2593; ktShort[63] = (short) 2608;
        ktShort[64] = (short) 666; ktShort[65] = (short) 662; ktShort[66] = (short) 647; ktShort[67] = (short) 673;
        ktShort[68] = (short) 658; ktShort[69] = (short) 645; ktShort[70] = (short) 644; ktShort[71] = (short) 670;
        ktShort[72] = (short) 664; ktShort[73] = (short) 665; ktShort[74] = (short) 1594; ktShort[75] = (short) 1570;
        ktShort[76] = (short) 1568; ktShort[77] = (short) 1573; ktShort[78] = (short) 1573; ktShort[79] = (short) 1181;
        ktShort[80] = (short) 1183; ktShort[81] = (short) 1178; ktShort[82] = (short) 1178; ktShort[83] = (short) 1184;
        ktShort[84] = (short) 1171; ktShort[85] = (short) 1156; ktShort[86] = (short) 1157; ktShort[87] = (short) 1183;
        ktShort[88] = (short) 1177; ktShort[89] = (short) 1176; ktShort[90] = (short) 575; ktShort[91] = (short) 546;
        ktShort[92] = (short) 563; ktShort[93] = (short) 571; ktShort[94] = (short) 1509; ktShort[95] = (short) 1528;
        ktShort[96] = (short) 1513; ktShort[97] = (short) 1505; ktShort[98] = (short) 1498; ktShort[99] = (short) 1513;
        ktShort[100] = (short) 1534; ktShort[101] = (short) 1535; ktShort[102] = (short) 1509; ktShort[103] = (short) 1507;
        ktShort[104] = (short) 1506; ktShort[105] = (short) 1497; ktShort[106] = (short) 1477; ktShort[107] = (short) 1797;
        ktShort[108] = (short) 1796; ktShort[109] = (short) 1814; ktShort[110] = (short) 1917; ktShort[111] = (short) 1896;
        ktShort[112] = (short) 1520; ktShort[113] = (short) 1516; ktShort[114] = (short) 1314; ktShort[115] = (short) 1342;
        ktShort[116] = (short) 967; ktShort[117] = (short) 523; ktShort[118] = (short) 3024; ktShort[119] = (short) 3138;
        ktShort[120] = (short) 2307; ktShort[121] = (short) 2616;
        keyTable = ktShort;
    }

    /**
     * Compares against getCap, not getLimit, and uses a strict less-than; it also requires a
     * positive size rather than a positive label length, unlike isExpired.
     */
    public boolean isBelowLimit() {
        return Buffers.sizeOf(this) > 0 && ListUtil.normalize(StringConstants.longValueOf(Fields.timestampOf(this))) < StringConstants.getCap(this);
    }

    /**
     * Returns a new entry owned by category, or null when the parsed entry has neither a label
     * length nor a size.
     */
    public static MenuLabel parse(Category category, String raw) {
        MenuLabel tmpMenuItem;
        tmpMenuItem = new MenuLabel();
        tmpMenuItem.owner = category;
        short[] table = getKeyTable();
        int keyPadding = hashOf(StringConstants.keyCount());
        // the field separator is decoded from the key table
        String[] fields = Buffers.split(raw, sliceFields(table, 0xdc5d ^ hashOf(Game.keyA()), 0xdc83 ^ hashOf(Game.keyB()), 0x1aa2af ^ keyPadding));
        // fields[0] is read outside both try blocks, so a failure here reaches the caller instead
        // of being caught.
        tmpMenuItem.name = fields[0];
        // Fields 1 to 3 are parsed as a group: a missing or non-numeric field stops the block,
        // leaving it and the rest of the group at 0, and parsing still goes on with fields 4 to 6.
        try {
            tmpMenuItem.rows = StringConstants.toIntValue(fields[1]);
            tmpMenuItem.flags = StringConstants.toIntValue(fields[2]);
            tmpMenuItem.cols = StringConstants.toIntValue(fields[3]);
        }
        catch (Exception ex) {
            tmpMenuItem.offsetX = 0;
            tmpMenuItem.offsetY = 0;
        }
        // If any of fields 4 to 6 is missing or bad, both offsets end up 0. Example: with five
        // fields, offsetX is first set from fields[4], then reading fields[5] throws, the catch
        // resets offsetX and offsetY to 0, and layer stays 0.
        try {
            tmpMenuItem.offsetX = StringConstants.toIntValue(fields[4]);
            tmpMenuItem.offsetY = StringConstants.toIntValue(fields[5]);
            tmpMenuItem.layer = StringConstants.toIntValue(fields[6]);
        }
        catch (Exception ex) {
            tmpMenuItem.offsetX = 0;
            tmpMenuItem.offsetY = 0;
        }
        // Entries where both ListUtil.lengthOfLabel and Buffers.sizeOf give 0 are dropped, so
        // callers must handle a null result.
        if (ListUtil.lengthOfLabel(tmpMenuItem) == 0 && Buffers.sizeOf(tmpMenuItem) == 0) {
            return null;
        }
        return tmpMenuItem;
    }

    /**
     * Returns ListUtil.hashCodeOf(obj) only when Buffers.stateC() is positive, and 0 otherwise;
     * that 0 is what leaves the callers' XOR constants unchanged.
     */
    public static int hashOf(Object obj) {
        if (Buffers.stateC() > 0) return ListUtil.hashCodeOf(obj);
        return 0;
    }

    /**
     * Decodes through Buffers.decodeChars only while Fields.stateA() is negative; otherwise
     * returns null.
     */
    public static String sliceChars(Object arg0, int arg1, int arg2, int arg3) {
        String rec = null;
        if (Fields.stateA() < 0) rec = Buffers.decodeChars((short[])arg0, arg1, arg2, arg3);
        return rec;
    }

    /**
     * Deletes the store by name only while Fields.stateA() is negative; the argument must be a
     * String or the cast fails.
     */
    public static void deleteRecordStoreGuarded(Object store) {
        if (Fields.stateA() < 0) javax.microedition.rms.RecordStore.deleteRecordStore((String)store);
    }

    /**
     * Delegates to Fields.sliceFields when AppConstants.stateB() is zero or positive; otherwise
     * returns null.
     */
    public static String sliceFields(Object arg0, int arg1, int arg2, int arg3) {
        String rec = null;
        if (AppConstants.stateB() >= 0) rec = Fields.sliceFields((short[])arg0, arg1, arg2, arg3);
        return rec;
    }

    /**
     * Delegates to Game.sliceGame under the same stateB gate as sliceFields.
     */
    public static String sliceGame(Object arg0, int arg1, int arg2, int arg3) {
        String rec = null;
        if (AppConstants.stateB() >= 0) rec = Game.sliceGame((short[])arg0, arg1, arg2, arg3);
        return rec;
    }

    /**
     * Returns null without reading when AppConstants.stateB() is negative.
     */
    public static byte[] getRecord(Object store, int id) {
        byte[] rec = null;
        if (AppConstants.stateB() >= 0) rec = ((RecordStore)store).getRecord(id);
        return rec;
    }

    /**
     * Adds the record only while Fields.stateA() is zero or negative and returns the new record
     * id; otherwise returns 0, which is not a valid record id.
     */
    public static int addRecord(Object store, Object data, int offset, int length) {
        int rec = 0;
        if (Fields.stateA() <= 0) rec = ((RecordStore)store).addRecord((byte[])data, offset, length);
        return rec;
    }

    /**
     * Delegates to StringConstants.sliceConst only when StringConstants.stateD() is strictly
     * positive.
     */
    public static String sliceConst(Object arg0, int arg1, int arg2, int arg3) {
        String rec = null;
        if (StringConstants.stateD() > 0) rec = StringConstants.sliceConst((short[])arg0, arg1, arg2, arg3);
        return rec;
    }

    /**
     * Same stateD source as sliceConst, but the gate here also accepts 0.
     */
    public static String sliceApp(Object arg0, int arg1, int arg2, int arg3) {
        String rec = null;
        if (StringConstants.stateD() >= 0) rec = AppConstants.sliceApp((short[])arg0, arg1, arg2, arg3);
        return rec;
    }

    /**
     * Forwards to deleteStore only when ListUtil.stateE() is positive, so the decoded name prefix
     * is added before deletion.
     */
    public static void deleteGuarded(Object store) {
        if (ListUtil.stateE() > 0) deleteStore((String)store);
    }

    /**
     * Closes only when stateB is zero or positive; otherwise the store stays open.
     */
    public static void closeStore(Object store) {
        if (AppConstants.stateB() >= 0) ((RecordStore)store).closeRecordStore();
    }

    /**
     * Returns 0 both for an empty store and when the stateB gate fails, so saveBytes then takes
     * the addRecord path.
     */
    public static int countRecords(Object store) {
        int rec = 0;
        if (AppConstants.stateB() >= 0) rec = ((RecordStore)store).getNumRecords();
        return rec;
    }

    /**
     * Overwrites an existing record in place when Game.stateF() is zero or positive; otherwise it
     * does nothing.
     */
    public static void setRecord(Object store, int id, Object data, int offset, int length) {
        if (Game.stateF() >= 0) ((RecordStore)store).setRecord(id, (byte[])data, offset, length);
    }

    /**
     * Delegates to ListUtil.sliceEnc when ListUtil.stateE() is zero or positive; otherwise returns
     * null.
     */
    public static String sliceEnc(Object arg0, int arg1, int arg2, int arg3) {
        String rec = null;
        if (ListUtil.stateE() >= 0) rec = ListUtil.sliceEnc((short[])arg0, arg1, arg2, arg3);
        return rec;
    }

    /**
     * With create set to false, a store that does not exist makes openRecordStore throw instead of
     * returning null.
     */
    public static RecordStore openStore(Object name, boolean create) {
        RecordStore store = null;
        if (StringConstants.stateD() > 0) store = javax.microedition.rms.RecordStore.openRecordStore((String)name, create);
        return store;
    }

    /**
     * Gives null when Game.stateF() is negative or after clears, and the slice helpers then
     * receive a null table.
     */
    public static short[] getKeyTable() {
        short[] rec = null;
        if (Game.stateF() >= 0) rec = keyTable;
        return rec;
    }

    /**
     * Returns the first encoded byte sign-extended to -128..127, or -1 when encodeString returns
     * null, so a leading 0xFF byte also reads as -1.
     */
    public static int firstByteOf(String rec) {
        int byte0 = -1;
        byte[] bytes = Game.encodeString(rec);
        if (bytes != null) byte0 = bytes[0];
        return byte0;
    }

    /**
     * Round-trips text through Game.encodeString and rebuilds it with a charset name sliced from
     * the table. If that name is unsupported or null, the constructor throws and the platform
     * default charset is used instead. Returns null only when encoding yields no bytes.
     */
    public static String decodeText(String text) {
        String decoded = null;
        byte[] bytes = Game.encodeString(text);
        if (bytes == null) return decoded;
        try {
            short[] table = getKeyTable();
            int key = hashOf(AppConstants.bufferKey());
            decoded = new String(bytes, sliceFields(table, 0x1aba04 ^ hashOf(StringConstants.textKeyA()), 0x1abe64 ^ hashOf(StringConstants.textKeyB()), 0x1abfe7 ^ key));
        }
        catch (Exception ex) {
            decoded = new String(bytes);
        }
        return decoded;
    }

    // Deletes the record stores whose names are decoded from the key table.
    public static void initialize() {
        short[] table = getKeyTable();
        int key = hashOf(Buffers.purgeKey1());
        // Each name goes through deleteGuarded, and deleteStore swallows every exception, so a
        // store that is already absent does not stop the remaining twelve deletions.
        deleteGuarded(sliceConst(table, 0x1abde0 ^ hashOf(ListUtil.purgeStart1()), 0x1aa755 ^ hashOf(ListUtil.purgeLength1()), 0x1ac0c8 ^ key));
        table = getKeyTable();
        key = hashOf(Fields.purgeKey2());
        deleteGuarded(sliceChars(table, 0xdc6d ^ hashOf(Fields.purgeStart2()), 0x1aaecd ^ hashOf(AppConstants.purgeLength2()), 0x1ab718 ^ key));
        table = getKeyTable();
        key = hashOf(StringConstants.purgeKey3());
        deleteGuarded(sliceApp(table, 0x1aabad ^ hashOf(Game.purgeStart3()), 0x1aa7f5 ^ hashOf(StringConstants.purgeLength3()), 0x1ac9b8 ^ key));
        table = getKeyTable();
        key = hashOf(AppConstants.purgeKey4());
        deleteGuarded(sliceEnc(table, 0x1abaa1 ^ hashOf(ListUtil.purgeStart4()), 0x1ab303 ^ hashOf(Game.purgeLength4()), 0x1ac308 ^ key));
        table = getKeyTable();
        key = hashOf(StringConstants.purgeKey5());
        deleteGuarded(sliceChars(table, 0x1aaec0 ^ hashOf(StringConstants.purgeStart5()), 0xdc48 ^ hashOf(ListUtil.purgeLength5()), 0x1ab068 ^ key));
        table = getKeyTable();
        key = hashOf(ListUtil.purgeKey6());
        deleteGuarded(sliceEnc(table, 0x1aab0b ^ hashOf(ListUtil.purgeStart6()), 0xdcdb ^ hashOf(Game.purgeLength6()), 0x1ab316 ^ key));
        table = getKeyTable();
        key = hashOf(AppConstants.purgeKey7());
        deleteGuarded(sliceChars(table, 0x1ac1ba ^ hashOf(Buffers.purgeStart7()), 0x1aae89 ^ hashOf(Buffers.purgeLength7()), 0x1ab951 ^ key));
        table = getKeyTable();
        key = hashOf(StringConstants.purgeKey8());
        deleteGuarded(sliceGame(table, 0xdbdb ^ hashOf(AppConstants.purgeStart8()), 0x1ac92e ^ hashOf(Fields.purgeLength8()), 0x1aa161 ^ key));
        table = getKeyTable();
        key = hashOf(AppConstants.purgeKey9());
        deleteGuarded(sliceChars(table, 0xdc81 ^ hashOf(Fields.purgeStart9()), 0x1aabd1 ^ hashOf(Buffers.purgeLength9()), 0x1aca3f ^ key));
        table = getKeyTable();
        key = hashOf(AppConstants.purgeKey4());
        deleteGuarded(sliceApp(table, 0x1abd8f ^ hashOf(Game.purgeStart10()), 0x1abd8e ^ hashOf(StringConstants.purgeLength10()), 0x1acfac ^ key));
        table = getKeyTable();
        key = hashOf(AppConstants.purgeKey11());
        deleteGuarded(sliceApp(table, 0x1ab689 ^ hashOf(StringConstants.purgeStart11()), 0x1ab2f6 ^ hashOf(StringConstants.purgeLength11()), 0xd82e ^ key));
        table = getKeyTable();
        key = hashOf(ListUtil.purgeKey12());
        deleteGuarded(sliceFields(table, 0x1ab31b ^ hashOf(Buffers.purgeStart12()), 0x1aaf46 ^ hashOf(AppConstants.purgeLength12()), 0xde68 ^ key));
        table = getKeyTable();
        key = hashOf(StringConstants.purgeKey13());
        deleteGuarded(sliceChars(table, 0x1aa73c ^ hashOf(Fields.purgeStart13()), 0x1aa81d ^ hashOf(Game.purgeLength13()), 0x1abfcc ^ key));
    }

    /**
     * Builds the full store name as a decoded prefix plus suffix, the same prefix scheme used when
     * saving, and ignores any failure.
     */
    private static void deleteStore(String suffix) {
        try {
            short[] table = getKeyTable();
            int key = hashOf(Game.deletePrefixKey());
            deleteRecordStoreGuarded(Fields.bufferToString(Buffers.append(new StringBuffer(sliceGame(table, 0x1aab32 ^ hashOf(AppConstants.deletePrefixStart()), 0x1ab320 ^ hashOf(ListUtil.deletePrefixLength()), 0x1abfca ^ key)), suffix)));
        }
        catch (Exception ex) {
        }
    }

    public static void saveByte(String name, int value) {
        try {
            // Only the low 8 bits of value are kept: 300 (0x12C) is stored as 44 (0x2C). Any
            // failure is silently ignored.
            ListUtil.writeBytes(name, new byte[] {(byte) value});
        }
        catch (Exception ex) {
        }
    }

    /**
     * Unlike the other save helpers, a failure here is passed to Fields.reportError instead of
     * being dropped.
     */
    public static void saveText(String name, String text) {
        try {
            short[] table = getKeyTable();
            int key = hashOf(Fields.textCharsetKey());
            ListUtil.writeBytes(name, AppConstants.encodeText(text, sliceGame(table, 0x1aa763 ^ hashOf(AppConstants.textCharsetStart()), 0x1ab627 ^ hashOf(Game.textCharsetLength()), 0x1acf9f ^ key)));
        }
        catch (Exception ex) {
            Fields.reportError(ex);
        }
    }

    public static void saveBytes(String name, byte[] data) {
        try {
            short[] table = getKeyTable();
            int key = hashOf(Buffers.savePrefixKey());
            RecordStore store = openStore(Fields.bufferToString(Buffers.append(new StringBuffer(sliceEnc(table, 0x1aaeb6 ^ hashOf(ListUtil.savePrefixStart()), 0x1ab9c4 ^ hashOf(Fields.savePrefixLength()), 0x1ac061 ^ key)), name)), true);
            // The store holds one record: when it already has a record, record 1 is overwritten;
            // otherwise the record is added, and in a new store it gets id 1, which loadBytes
            // reads back. A null data array throws at data.length and is silently ignored.
            if (countRecords(store) > 0) setRecord(store, 1, data, 0, data.length); else addRecord(store, data, 0, data.length);
            closeStore(store);
        }
        catch (Exception ex) {
        }
    }

    public static byte[] loadBytes(String name) {
        byte[] data = null;
        try {
            short[] table = getKeyTable();
            int key = hashOf(Fields.loadPrefixKey());
            // Opening with create set to false means a name never saved makes openRecordStore
            // throw, and the catch turns that into a null result.
            RecordStore store = openStore(Fields.bufferToString(Buffers.append(new StringBuffer(sliceChars(table, 0x1ac1d9 ^ hashOf(ListUtil.loadPrefixStart()), 0x1ac16e ^ hashOf(Game.loadPrefixLength()), 0xd930 ^ key)), name)), false);
            // Always reads record id 1, matching the single-record layout that saveBytes writes.
            data = getRecord(store, 1);
            closeStore(store);
        }
        catch (Exception ex) {
            data = null;
        }
        return data;
    }

    /**
     * After this, getKeyTable returns null until cinitclone refills the table, so every decoding
     * path here gets a null table.
     */
    public static void clears() {
        temp = 0L;
        enabled = false;
        count = 0;
        keyTable = null;
    }

}
