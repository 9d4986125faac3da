/*
 * Groups public fields: an item list buffer, header and payload bytes, four empty chunk slots, two
 * counters, sprite-cache entries and a ready flag that starts false.
 */
package game2;

public final class SaveData {
    public ItemList buffer = new ItemList();
    public byte[] header;
    public byte[] payload;
    public byte[][] chunks = new byte[4][];
    public int count;
    public int size;
    public SpriteCache[] entries;
    public boolean ready = false;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public SaveData() {
        // The instance is discarded.
        new ItemList();
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }
}
