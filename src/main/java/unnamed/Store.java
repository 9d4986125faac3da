/*
 * Keeps a static list of strings for the process. At class load it reads a count and then that
 * many strings from bytes derived from a decoded value. add, remove and persist change the list
 * and then call flushIfReady. That call rewrites the whole list in the same count-then-strings
 * form and stores it under a decoded name through Console.storeText. loadAll turns each entry into
 * a display line without changing the list. Every access goes through gated getters that yield
 * null when their level check fails.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

// Persisted list of strings, loaded when the class is initialised

public final class Store {
    /**
     * Changed only through add, which skips strings already present, and remove; the initial load
     * does not check for duplicates.
     */
    private static SynchronizedVector cache;

    private static short[] tableData;

    static {
        Static.regClass(68);
        cinitclone();
    }

    public static void cinitclone() {

        Store.tableData = new short[]{297, 329, 303, 308, 300, 2608, 2622, 1034, 1130, 1036, 1047, 1039};

        // The list is created before reading, so if decoding or reading fails it stays empty, or
        // partly filled with whatever was read before the logged exception.
        SynchronizedVector vector = new SynchronizedVector();
        cache = vector;
        Console.clearList(vector);

        try {
            final short[] tableData = Store.getTableData();
            final int start = Store.keyOf(StringConstants2.keyStart());

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                    StringConstants.toBytes(
                            Store.decodeBytes(tableData, 0x1ac9a1 ^ Store.keyOf(FieldAccessors2.keyF()), 0x1aaac3 ^ Store.keyOf(Texts.keyC()), 0x1aae41 ^ start)));
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            // The count comes first and each loop pass appends one string; a stream shorter than
            // the count throws, and the remaining entries are skipped.
            int count = StringConstants2.readCount(dataInputStream);

            for (int i = 0; i < count; i++) {
                StringConstants.addToList(Store.getCache(), StringConstants2.readUtf(dataInputStream));
            }

            Texts.close(dataInputStream);
            StringConstants.closeQuietly(byteArrayInputStream);
        } catch (Exception e) {
            FieldAccessors.logError(e);
        }

    }

    /**
     * For each index i, builds nameAt(i), then a separator decoded again on every pass, then the
     * i-th stored string; two stored entries give two lines in a new vector.
     */
    public static SynchronizedVector loadAll() {

        SynchronizedVector returnVector = new SynchronizedVector();

        for (int i = 0; i < StringConstants2.sizeOf(getCache()); i++) {

            StringBuffer stringBuffer = new StringBuffer(StringConstants2.nameAt(i));
            final short[] tableData = Store.getTableData();

            int key = Store.keyOf(StringConstants2.countKey());
            final int i1 = 0x1abc1a ^ key;
            String string = Store.decodeFrom(tableData, 0x1ab31b ^ Store.keyOf(Console.keyH()), 0x1aabde ^ Store.keyOf(FieldAccessors.keyE()), i1);
            StringBuffer stringBuffer2 = FieldAccessors2.appendPart(stringBuffer, string);
            Object value = Console.getAt(getCache(), i);
            String s = (String) value;
            stringBuffer2 = FieldAccessors2.appendPart(stringBuffer2, s);

            StringConstants.addToList(returnVector, FieldAccessors.wrapBuffer(stringBuffer2));
        }

        return returnVector;

    }

    /**
     * Empties the list and then writes it, so the stored form becomes a count of zero.
     */
    public static void persist() {
        Console.clearList(getCache());
        flushIfReady();
    }

    /**
     * A string that is already present causes neither a change nor a write.
     */
    public static void add(String string) {

        if (!StringConstants2.listContains(getCache(), string)) {

            StringConstants.addToList(getCache(), string);

            flushIfReady();
        }
    }

    public static boolean contains(String string) {
        return StringConstants2.listContains(getCache(), string);
    }

    /**
     * Mirrors the loader's format: the size, then each string in list order. Both streams are
     * flushed before the bytes are turned into text, and any exception is logged without storing
     * anything.
     */
    private static void writeAll() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {

            FieldAccessors2.writeCount(dataOutputStream, StringConstants2.sizeOf(getCache()));

            for (int i = 0; i < StringConstants2.sizeOf(getCache()); i++) {

                Object value = Console.getAt(getCache(), i);

                String s = (String) value;
                StringConstants.writeString(dataOutputStream, s);

            }

            StringConstants2.flushOutput(dataOutputStream);
            StringConstants.flushClose(byteArrayOutputStream);

            final short[] tableData = Store.getTableData();
            int dataKey = Store.keyOf(FieldAccessors2.keyG());
            final int key = 0x1ac131 ^ dataKey;
            String text = Store.decodeText(tableData, 0x1aa7da ^ Store.keyOf(FieldAccessors.keyD()), 0x1aa701 ^ Store.keyOf(StringConstants2.keyTail()), key);

            Console.storeText(text, StringConstants2.toText(byteArrayOutputStream));

        } catch (Exception e) {
            FieldAccessors.logError(e);
        }

    }

    /**
     * A string that is not present causes no write.
     */
    public static void remove(String string) {
        if (StringConstants2.listContains(getCache(), string)) {

            final SynchronizedVector cache = getCache();

            Console.removeItem(cache, string);

            flushIfReady();
        }
    }

    /**
     * Yields 0 when guardLevel() is negative, so each XOR-ed constant passes through unchanged.
     */
    public static int keyOf(Object object) {

        int return32 = 0;

        if (FieldAccessors2.guardLevel() >= 0) {
            return32 = Console.toInt(object);
        }

        return return32;

    }

    public static String decodeText(Object data, int key1, int key2, int key3) {
        if (FieldAccessors2.guardLevel() > 0) {
            return Console.decodeChars((short[]) data, key1, key2, key3);
        }

        return null;
    }

    public static String decodeFrom(Object data, int key1, int key2, int key3) {
        if (StringConstants2.levelOf() >= 0) {
            return StringConstants.decodeFrom((short[]) data, key1, key2, key3);
        }

        return null;
    }

    public static SynchronizedVector getCache() {
        return Texts.guardLevel() > 0 ? cache : null;
    }

    public static short[] getTableData() {
        return StringConstants.tableLevel() > 0 ? tableData : null;
    }

    public static String decodeBytes(Object data, int key1, int key2, int key3) {
        if (Texts.guardLevel() >= 0) {
            return FieldAccessors2.decodeChars2((short[]) data, key1, key2, key3);
        }

        return null;
    }

    /**
     * While readyLevel() is negative, changes stay in memory and nothing is written.
     */
    public static void flushIfReady() {

        if (Console.readyLevel() >= 0) {
            writeAll();
        }

    }

    /**
     * Afterwards getCache and getTableData return the nulls until cinitclone runs again.
     */
    public static void clears() {
        cache = null;
        tableData = null;
    }
}
