/*
 * Holds a count, entry table, header, size, four block slots, payload and checksum arrays and a
 * dirty flag, with no behaviour beyond registering class id 50.
 */
package game3;

public final class PackBuffer
{
    public int     count;
    public SpriteTable entries[];
    public SyncVector  header = new SyncVector();
    public int     size;
    public byte blocks[][];
    public byte payload[];
    public byte checksum[];
    public boolean dirty;

    // statics
    public static void clears()
    {
    }

    public static void initStatics()
    {
    }

    static
    {
        Static.regClass( 50 );
        initStatics();
    }

    public PackBuffer()
    {
        new SyncVector();
        // Four slots, each null until assigned.
        blocks = new byte[4][];
        dirty = false;
    }
}
