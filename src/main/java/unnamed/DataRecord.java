/*
 * Holds a ready flag, an entry array, counters, byte buffers, a vector and a four-slot chunk
 * table; loading the class registers it under id 50.
 */
package unnamed;

public final class DataRecord  {
    public boolean ready;
    public SpriteSheet[] entries;
    public int count;
    public int offset;
    public byte[] header;
    public SynchronizedVector buffer = new SynchronizedVector();
    public byte[] data;
    public byte[][] chunks;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public static void cinitclone() {}

    public DataRecord() {
        new SynchronizedVector();
        // Four slots, each left null until filled elsewhere.
        this.chunks = new byte[4][];
        this.ready = false;
    }

    public static void clears() {}
}
