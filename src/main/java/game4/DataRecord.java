/*
 * Holds one record's state: a position, a count, an ItemList of stats, SpriteLoader entries, a
 * loaded flag and byte buffers. The constructor starts it unloaded with four empty chunk slots.
 */
package game4;

public final class DataRecord {

    public int position;
    public ItemList stats;
    public int count;
    public SpriteLoader[] entries;
    public boolean loaded;
    public byte[] buffer;
    public byte[] data;
    public byte[][] chunks;

    public DataRecord() {
        this.stats = new ItemList();
        this.chunks = new byte[4][];
        this.loaded = false;
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    static {
        // Registers the class with Static under id 50 before cinitclone runs.
        Static.regClass(50);
        DataRecord.cinitclone();
    }

}
