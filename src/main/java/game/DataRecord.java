/*
 * Holds one record's byte data, a header, a chunks array and drawing entries, with a ready flag
 * that the constructor sets to false; loading the class registers it under id 50.
 */
package game;

public final class DataRecord {
    public ItemList cache = new ItemList();
    public boolean ready;
    public int size;
    public int length;
    public byte[] data;
    public byte[][] chunks;
    public byte[] header;
    public DrawUtil[] entries;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public DataRecord() {
        new ItemList();
        // Four chunk slots are created and each starts null.
        chunks = new byte[4][];
        ready = false;
    }

    public static void clears() {
    }

    public static void cinitclone()
    {

    }
}
