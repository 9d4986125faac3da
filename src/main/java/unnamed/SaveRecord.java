package unnamed;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class SaveRecord {

    /** The base time. */
    public static long baseTime;

    /** The ready. */
    public static boolean ready;

    /** The counter. */
    public static int counter;

    /**
     * Gets the int8.
     *
     * @param value the value
     * @return the int8
     */
    public static int firstByte(final String value) {
        // A stored byte is signed, so 0xFF also comes back as -1, the same value returned when
        // nothing is stored.
        byte[] bytes = StringConstants.loadBytes(value);
        return bytes == null ? -1 : bytes[0];
    }

    /**
     * Load.
     *
     * @param parent the parent
     * @param value the value
     * @return the save record
     */
    public static SaveRecord load(final Config parent, final String value) {
        SaveRecord saveRecord = new SaveRecord();
        saveRecord.parent = parent;

        final short[] table = keys();
        final int id1 = keyOf(StringConstants2.key1());
        final int id2 = keyOf(StringConstants.key2());
        final int id3 = keyOf(StringConstants.key3());

        // The separator comes from decodeA, and the result is read by index 0 to 6. A short input
        // makes the later parses throw, and the catch blocks below absorb that.
        final String[] fields = FieldAccessors2.split(value,
                decodeA(table, 0xdc5d ^ id2, 0xdc83 ^ id3, 0x1aa2af ^ id1));

        saveRecord.name = fields[0];
        // cols, rank and rows are parsed in that order. If one fails, the fields before it keep
        // their parsed values and the fields after it stay 0.
        try {
            saveRecord.cols = StringConstants2.parseInt(fields[1]);
            saveRecord.rank = StringConstants2.parseInt(fields[2]);

            saveRecord.rows = StringConstants2.parseInt(fields[3]);
        } catch (Exception ex) {
            saveRecord.startX = 0;
            saveRecord.startY = 0;
        }

        // This block is separate so that a bad position or flags value does not discard cols, rank
        // and rows. If flags fails, the already parsed position is reset to 0, and flags keeps its
        // value from before this block.
        try {
            saveRecord.startX = StringConstants2.parseInt(fields[4]);
            saveRecord.startY = StringConstants2.parseInt(fields[5]);
            saveRecord.flags = StringConstants2.parseInt(fields[6]);

        } catch (Exception ex) {
            saveRecord.startX = 0;
            saveRecord.startY = 0;
        }

        // A record for which neither count is positive is returned as null, so callers must handle
        // null.
        if ((Console.colCount(saveRecord) == 0)
                && (FieldAccessors2.rowCount(saveRecord) == 0)) {
            saveRecord = null;
        }
        return saveRecord;
    }

    /** The rank. */
    public int rank;

    /** The parent. */
    public Config parent;

    /** The name. */
    public String name;

    /** The cols. */
    public int cols;

    /** The rows. */
    public int rows;

    /** The start x. */
    public int startX;

    /** The start y. */
    public int startY;

    /** The flags. */
    public int flags;

    /**
     * Static constructor.
     */
    static {
        // This registers the class and fills the key table before any decode helper can run. Every
        // decode call below reads that table through keys().
        Static.regClass(44);
        initKeys();
    }

    /** The key table. */
    private static short[] keyTable;

    /**
     * Inits the keys.
     */
    public static void initKeys() {
        // All decode calls share this table and pass offsets into it, so its entries and their
        // order must stay as they are.
        keyTable = new short[] { 1328, 1331, 1330, 1312, 1355, 1374, 2407, 2403,
            2390, 2408, 2427, 2427, 2406, 2430, 510, 506, 463, 501, 502, 502,
            501, 499, 484, 3089, 3093, 3104, 3094, 3090, 3102, 3096, 3098,
            2691, 2695, 2738, 2717, 2700, 2719, 2713, 1538, 1542, 1587, 1567,
            1543, 1541, 1536, 1536, 1293, 1288, 1309, 1288, 849, 852, 833, 852,
            867, 848, 839, 838, 860, 858, 859, 2605, 2593, 2608, 666, 662, 647,
            673, 658, 645, 644, 670, 664, 665, 1594, 1570, 1568, 1573, 1573,
            1181, 1183, 1178, 1178, 1184, 1171, 1156, 1157, 1183, 1177, 1176,
            575, 546, 563, 571, 1509, 1528, 1513, 1505, 1498, 1513, 1534, 1535,
            1509, 1507, 1506, 1497, 1477, 1797, 1796, 1814, 1917, 1896, 1520,
            1516, 1314, 1342, 967, 523, 3024, 3138, 2307, 2616 };
    }

    /**
     * This builds the text as the base string followed by six pairs, each a decoded label and then
     * a value. The pairs are appended in a fixed order.
     */
    public final String toText() {
        StringBuffer buffer = new StringBuffer(Console.key84(StringConstants.key85(this)));

        final short[] table = keys();
        final int id1 = keyOf(FieldAccessors.key86());
        final int id2 = keyOf(StringConstants.key89());
        final int id3 = keyOf(StringConstants2.key90());
        StringBuffer buffer1 = Texts.key87(FieldAccessors2.append(buffer,
                decodeF(table, 0x1aba35 ^ id2, 0x1abada ^ id3, 0x1aca6c ^ id1)),
                StringConstants2.key91(this));

        final short[] table1 = keys();
        final int id4 = keyOf(Texts.key92());
        final int id5 = keyOf(FieldAccessors.key94());
        final int id6 = keyOf(FieldAccessors.key95());
        StringBuffer buffer2 = Texts.key87(FieldAccessors2.append(buffer1,
                decodeC(table1, 0x1aa733 ^ id5, 0x1ac50e ^ id6, 0x1acb40 ^ id4)),
                Console.colCount(this));

        final short[] table2 = keys();
        final int id7 = keyOf(FieldAccessors2.key97());
        final int id8 = keyOf(FieldAccessors.key99());
        final int id9 = keyOf(Texts.key100());
        StringBuffer buffer3 = Texts.key87(FieldAccessors2.append(buffer2,
                decodeF(table2, 0x1abad0 ^ id8, 0x1aba7e ^ id9, 0x1ac257 ^ id7)),
                Texts.key83(this));

        final short[] table3 = keys();
        final int id10 = keyOf(Texts.key102());
        final int id11 = keyOf(FieldAccessors2.key103());
        final int id12 = keyOf(FieldAccessors.key104());
        StringBuffer buffer4 = Texts.key87(FieldAccessors2.append(buffer3,
                decodeE(table3, 0x1aba7f ^ id11, 0x1ac5c3 ^ id12, 0x1ab2fe ^ id10)),
                StringConstants2.key106(this));

        final short[] table4 = keys();
        final int id13 = keyOf(Console.key107());
        final int id14 = keyOf(StringConstants2.key108());
        final int id15 = keyOf(FieldAccessors2.key109());
        StringBuffer buffer5 = Texts.key87(FieldAccessors2.append(buffer4,
                decodeF(table4, 0x1aa758 ^ id14, 0x1ac5c7 ^ id15, 0x1aa226 ^ id13)),
                FieldAccessors2.rowCount(this));

        final short[] table5 = keys();
        final int id16 = keyOf(Texts.key110());
        final int id17 = keyOf(Console.key111());
        final int id18 = keyOf(Texts.key112());
        return FieldAccessors.bufferToString(Texts.key87(FieldAccessors2.append(buffer5,
                decodeC(table5, 0xdc59 ^ id17, 0x1aaac4 ^ id18, 0x1abcdb ^ id16)),
                StringConstants2.key119(this)));
    }

    /**
     * This is true only when colCount is positive and the key80 value exceeds key83. It agrees
     * with surplus() being greater than zero.
     */
    public final boolean hasSurplus() {
        return (Console.colCount(this) > 0)
                && (Console.key80(StringConstants2.key81(
                FieldAccessors.key82(this))) > Texts.key83(this));
    }

    /**
     * Gets the surplus.
     *
     * @return the surplus, or 0 if there is none
     */
    public final int surplus() {
        // This is the same test as hasSurplus, giving the difference or 0. For example, 7 against
        // 5 gives 2, and 5 against 7 gives 0.
        return (Console.colCount(this) > 0)
                && (Console.key80(StringConstants2.key81(FieldAccessors.key82(this))) > Texts.key83(this))
                ? Console.key80(StringConstants2.key81(FieldAccessors.key82(this))) - Texts.key83(this)
                : 0;
    }

    /**
     * Checks for deficit.
     *
     * @return true, if successful
     */
    public final boolean hasDeficit() {
        // This requires rowCount to be positive before comparing against key119.
        return (FieldAccessors2.rowCount(this) > 0)
                && Console.key80(StringConstants2.key81(FieldAccessors.key82(this))) < StringConstants2.key119(this);
    }

    /**
     * Open resource.
     *
     * @param path the path
     * @return the input stream
     */
    public static InputStream openResource(final String path) {
        return Texts.loadResource(FieldAccessors2.classOf(FieldAccessors.owner()), path);
    }

    /**
     * Reads the stored bytes as a string.
     *
     * @param value the value
     * @return the string
     */
    public static String decodeString(final String value) {

        // This returns null when no bytes are stored.
        byte[] bytes = StringConstants.loadBytes(value);

        if (bytes == null) {
            return null;
        }
        try {
            final short[] table = keys();
            final int id1 = keyOf(Texts.key4());
            final int id2 = keyOf(StringConstants2.key5());
            final int id3 = keyOf(StringConstants2.key6());
            // The character encoding name is decoded from the key table. If decoding it or using
            // it throws, the bytes are read with the platform default encoding instead.
            return new String(bytes, decodeA(
                    table, 0x1aba04 ^ id2, 0x1abe64 ^ id3, 0x1abfe7 ^ id1));
        } catch (Exception ex) {
        }
        return new String(bytes);
    }

    /**
     * Inits the strings.
     */
    public static void initStrings() {
        // This deletes a fixed list of stores. Each purge swallows its own failure, so a missing
        // store does not stop the remaining deletions.
        final short[] table = keys();
        final int id1 = keyOf(FieldAccessors2.key7());
        final int id2 = keyOf(Console.key8());
        final int id3 = keyOf(Console.key9());
        purge(decodeF(table, 0x1abde0 ^ id2, 0x1aa755 ^ id3, 0x1ac0c8 ^ id1));

        final short[] table1 = keys();
        final int id4 = keyOf(FieldAccessors.key10());
        final int id5 = keyOf(FieldAccessors.key11());
        final int id6 = keyOf(Texts.key12());
        purge(decodeC(table1, 0xdc6d ^ id5, 0x1aaecd ^ id6, 0x1ab718 ^ id4));

        final short[] table2 = keys();
        final int id7 = keyOf(StringConstants2.key13());
        final int id8 = keyOf(StringConstants.key14());
        final int id9 = keyOf(StringConstants2.key15());
        purge(decodeD(table2, 0x1aabad ^ id8, 0x1aa7f5 ^ id9, 0x1ac9b8 ^ id7));

        final short[] table3 = keys();
        final int id10 = keyOf(Texts.key16());
        final int id11 = keyOf(Console.key17());
        final int id12 = keyOf(StringConstants.key18());
        purge(decodeE(table3, 0x1abaa1 ^ id11, 0x1ab303 ^ id12, 0x1ac308 ^ id10));

        final short[] table4 = keys();
        final int id13 = keyOf(StringConstants2.key19());
        final int id14 = keyOf(StringConstants2.key20());
        final int id15 = keyOf(Console.key21());
        purge(decodeC(table4, 0x1aaec0 ^ id14, 0xdc48 ^ id15, 0x1ab068 ^ id13));

        final short[] table5 = keys();
        final int id16 = keyOf(Console.key22());
        final int id17 = keyOf(Console.key23());
        final int id18 = keyOf(StringConstants.key24());
        purge(decodeE(table5, 0x1aab0b ^ id17, 0xdcdb ^ id18, 0x1ab316 ^ id16));

        final short[] table6 = keys();
        final int id19 = keyOf(Texts.key25());
        final int id20 = keyOf(FieldAccessors2.key26());
        final int id21 = keyOf(FieldAccessors2.key27());
        purge(decodeC(
                table6, 0x1ac1ba ^ id20, 0x1aae89 ^ id21, 0x1ab951 ^ id19));

        final short[] table7 = keys();
        final int id22 = keyOf(StringConstants2.key28());
        final int id23 = keyOf(Texts.key29());
        final int id24 = keyOf(FieldAccessors.key30());
        purge(decodeB(table7, 0xdbdb ^ id23, 0x1ac92e ^ id24, 0x1aa161 ^ id22));

        final short[] table8 = keys();
        final int id25 = keyOf(Texts.key31());
        final int id26 = keyOf(FieldAccessors.key32());
        final int id27 = keyOf(FieldAccessors2.key33());
        purge(decodeC(table8, 0xdc81 ^ id26, 0x1aabd1 ^ id27, 0x1aca3f ^ id25));

        final short[] table9 = keys();
        final int id28 = keyOf(Texts.key16());
        final int id29 = keyOf(StringConstants.key34());
        final int id30 = keyOf(StringConstants2.key35());
        purge(decodeD(table9, 0x1abd8f ^ id29, 0x1abd8e ^ id30, 0x1acfac ^ id28));

        final short[] table10 = keys();
        final int id31 = keyOf(Texts.key36());
        final int id32 = keyOf(StringConstants2.key37());
        final int id33 = keyOf(StringConstants2.key38());
        purge(decodeD(table10, 0x1ab689 ^ id32, 0x1ab2f6 ^ id33, 0xd82e ^ id31));

        final short[] table11 = keys();
        final int id34 = keyOf(Console.key39());
        final int id35 = keyOf(FieldAccessors2.key40());
        final int id36 = keyOf(Texts.key41());
        purge(decodeA(table11, 0x1ab31b ^ id35, 0x1aaf46 ^ id36, 0xde68 ^ id34));

        final short[] table12 = keys();
        final int id37 = keyOf(StringConstants2.key42());
        final int id38 = keyOf(FieldAccessors.key43());
        final int id39 = keyOf(StringConstants.key44());
        purge(decodeC(table12, 0x1aa73c ^ id38, 0x1aa81d ^ id39, 0x1abfcc ^ id37));
    }


    /**
     * Deletes the store.
     *
     * @param store the store
     */
    private static void deleteStore(final String store) {

        try {
            final short[] table = keys();
            final int id2 = keyOf(StringConstants.key45());
            final int id3 = keyOf(Texts.key48());
            final int id4 = keyOf(Console.key49());
            // The store name is a decoded prefix followed by the given name. Any failure, such as
            // an absent store, is ignored.
            deleteRecordStore(FieldAccessors.bufferToString(
                    FieldAccessors2.append(
                    new StringBuffer(
                    decodeB(table, 0x1aab32 ^ id3, 0x1ab320 ^ id4, 0x1abfca ^ id2)),
                    store)));
        } catch (Exception ignored) {
        }

    }

    /**
     * Write int8.
     *
     * @param file name field
     * @param data the data
     */
    public static void writeByte(final String file, final int data) {
        try {
            // Only the low 8 bits are kept. For example, 300 is stored as 44.
            Console.key50(file, new byte[] { (byte) data });
        } catch (Exception ignored) {
        }

    }

    /**
     * Write.
     *
     * @param name field
     * @param text the text
     */
    public static void writeString(final String name, final String text) {

        try {

            final short[] table = keys();
            final int id1 = keyOf(FieldAccessors.key51());
            final int id2 = keyOf(Texts.key53());
            final int id3 = keyOf(StringConstants.key54());
            Console.key50(
                    name, Texts.key52(
                    text, decodeB(table, 0x1aa763 ^ id2, 0x1ab627 ^ id3, 0x1acf9f ^ id1)));
        } catch (Exception e) {
            // Failures are reported and not rethrown, so callers cannot tell whether the write
            // happened.
            FieldAccessors.report(e);
        }
    }

    /**
     * Write.
     *
     * @param name field
     * @param data the data
     */
    public static void writeBytes(final String name, final byte[] data) {

        try {
            final short[] table = keys();
            final int id1 = keyOf(FieldAccessors2.key55());
            final int id2 = keyOf(Console.key58());
            final int id3 = keyOf(FieldAccessors.key59());

            // The store is opened with create set to true, so the first write creates it under the
            // prefix plus the name.
            RecordStore rs = openStore(
                    FieldAccessors.bufferToString(FieldAccessors2.append(
                    new StringBuffer(decodeE(table, 0x1aaeb6 ^ id2, 0x1ab9c4 ^ id3, 0x1ac061 ^ id1)),
                            name)), true);
            // The payload always lives in record 1. It is replaced when any record exists and
            // added otherwise, so the store holds one record per name.
            if (recordCount(rs) > 0) {
                // data must not be null. A null here throws, the catch block below swallows it,
                // and nothing is written.
                setRecord(rs, 1, data, 0, data.length);
            } else {
                addRecord(rs, data, 0, data.length);
            }
            // This is skipped when an earlier step throws, because the catch block does not close
            // the store.
            closeStore(rs);
        } catch (Exception ignored) {

        }
    }


    /**
     * Read.
     *
     * @param name field
     * @return the int8[]
     */
    public static byte[] readBytes(final String name) {
        byte[] results = null;
        try {

            final short[] table = keys();
            final int id1 = keyOf(FieldAccessors.key60());
            final int id2 = keyOf(Console.key63());
            final int id3 = keyOf(StringConstants.key64());
            // The store is opened with create set to false, so a name that was never written gives
            // null rather than an empty store.
            final RecordStore rs = openStore(FieldAccessors.bufferToString
                    (FieldAccessors2.append(
                    new StringBuffer(
                    decodeC(table, 0x1ac1d9 ^ id2, 0x1ac16e ^ id3, 0xd930 ^ id1)),
                    name)), false);
            // This reads record 1, the same record that writeBytes replaces or adds.
            results = readRecord(rs, 1);

            closeStore(rs);
        } catch (Exception ignored) {
        }
        return results;
    }

    /**
     * Decrypt a.
     *
     * @param threeParameter the three parameter
     * @param length         the length
     * @param offset         the offset
     * @param h              the h
     * @return the string
     */
    public static String decodeA(Object threeParameter, int length, int offset, int h) {
        // Each decode helper returns null unless its guard check passes. Callers pass the result
        // straight on without a null check.
        return Texts.key67() < 0 ? null : FieldAccessors.key68((short[]) threeParameter, length, offset, h);
    }

    /**
     * Decrypt b.
     *
     * @param h the h
     * @param d the d
     * @param j the j
     * @param o the o
     * @return the string
     */
    public static String decodeB(Object h, int d, int j, int o) {
        return Texts.key67() < 0 ? null : StringConstants.key69((short[]) h, d, j, o);
    }

    /**
     * Decrypt d.
     *
     * @param threeParameter the three parameter
     * @param i              the i
     * @param d              the d
     * @param h              the h
     * @return the string
     */
    public static String decodeD(Object threeParameter, int i, int d, int h) {
        return StringConstants2.key73() < 0 ? null : Texts.key75((short[]) threeParameter, i, d, h);
    }

    /**
     * Decrypt f.
     *
     * @param threeParameter the three parameter
     * @param i1             the i1
     * @param d1             the d1
     * @param h1             the h1
     * @return the string
     */
    public static String decodeF(Object threeParameter, int i1, int d1, int h1) {
        return StringConstants2.key73() <= 0 ? null : StringConstants2.key74((short[]) threeParameter, i1, d1, h1);
    }

    /**
     * Decrypt e.
     *
     * @param firstParameter the first parameter
     * @param l              the l
     * @param offset         the offset
     * @param i              the i
     * @return the string
     */
    public static String decodeE(Object firstParameter, int l, int offset, int i) {
        return Console.key78() < 0 ? null : Console.key79((short[]) firstParameter, l, offset, i);
    }

    /**
     * Decrypt c.
     *
     * @param threeParameter the three parameter
     * @param o              the o
     * @param firstParameter the first parameter
     * @param l              the l
     * @return the string
     */
    public static String decodeC(Object threeParameter, int o, int firstParameter, int l) {
        // Unlike the other helpers, this one decodes only when key65 is negative and returns null
        // otherwise.
        return FieldAccessors.key65() < 0 ? FieldAccessors2.key66((short[]) threeParameter, o, firstParameter, l) : null;
    }

    /**
     * Key of.
     *
     * @param key the key
     * @return the int
     */
    public static int keyOf(Object key) {
        // When key70 is not positive, every id is 0, so each constant passed to the decoders is
        // used without being mixed.
        return FieldAccessors2.key70() > 0 ? Console.key71(key) : 0;
    }

    /**
     * Deletes the named record store.
     *
     * @param name the store name
     */
    public static void deleteRecordStore(Object name) throws RecordStoreException {
        // Deletion happens only when key65 is negative. Otherwise the call does nothing.
        if (FieldAccessors.key65() < 0) {
            javax.microedition.rms.RecordStore.deleteRecordStore((String) name);
        }
    }

    /**
     * Reads a record.
     *
     * @param store the store
     * @param id    the record id
     * @return the record
     */
    public static byte[] readRecord(Object store, int id) throws RecordStoreException {
        // This returns null when the guard fails, the same result readBytes gives for a missing
        // store.
        return Texts.key67() >= 0 ? ((RecordStore) store).getRecord(id) : null;
    }

    /**
     * Adds a record.
     *
     * @param store  the store
     * @param data   the data
     * @param offset the offset
     * @param length the length
     * @return the new record id
     */
    public static int addRecord(Object store, Object data, int offset, int length) throws RecordStoreException {
        // This returns 0 when nothing is added. Record store ids start at 1, so 0 never names a
        // real record.
        return FieldAccessors.key65() <= 0 ? ((RecordStore) store).addRecord((byte[]) data, offset, length) : 0;
    }

    /**
     * Deletes the named store through {@link #deleteStore(String)}.
     *
     * @param name the store name
     */
    public static void purge(Object name) {
        // Deletion runs only when key78 is positive. Otherwise the name is ignored.
        if (Console.key78() > 0) {
            deleteStore((String) name);
        }
    }

    /**
     * Closes the store.
     *
     * @param store the store
     */
    public static void closeStore(Object store) throws RecordStoreException {
        if (Texts.key67() >= 0) {
            ((RecordStore) store).closeRecordStore();
        }
    }

    /**
     * Record count.
     *
     * @param store the store
     * @return the number of records
     */
    public static int recordCount(Object store) throws RecordStoreException {
        // This reports 0 when the guard fails, which makes writeBytes take the add path.
        return Texts.key67() >= 0 ? ((RecordStore) store).getNumRecords() : 0;
    }

    /**
     * Sets a record.
     *
     * @param store  the store
     * @param id     the record id
     * @param data   the data
     * @param offset the offset
     * @param length the length
     */
    public static void setRecord(Object store, int id, Object data, int offset, int length)
            throws RecordStoreException {
        if (StringConstants.key76() >= 0) {
            ((RecordStore) store).setRecord(id, (byte[]) data, offset, length);
        }
    }

    /**
     * Opens the named store.
     *
     * @param name   the store name
     * @param create whether to create it if missing
     * @return the record store
     */
    public static RecordStore openStore(Object name, boolean create) throws RecordStoreException {
        // This returns null when the guard fails. The callers then throw on first use, and their
        // catch blocks absorb it.
        return StringConstants2.key73() > 0 ? javax.microedition.rms.RecordStore.openRecordStore((String) name, create) : null;
    }

    /**
     * Gets the key table.
     *
     * @return the key table
     */
    public static short[] keys() {
        // This is null after clears() until initKeys() runs again, and every decode call depends
        // on it.
        return StringConstants.key76() >= 0 ? keyTable : null;
    }

    /**
     * Clears the static state.
     */
    public static void clears() {
        // This resets all static state. The key table must be rebuilt with initKeys() before any
        // string is decoded again.
        baseTime = 0L;
        ready = false;
        counter = 0;
        keyTable = null;
    }
}
