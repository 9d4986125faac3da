/*
 * Pairs a name key with a width and a height; the constructor starts each range disabled, and
 * callers flip the public enabled flag.
 */
package game;

public final class NamedRange
{
    static
    {
        Static.regClass(64);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public short width;
    public short height;
    public boolean enabled;
    public String name;

    public NamedRange( String key, short width, short height )
    {
        this.enabled = false;
        this.width = (short)width;
        this.height = (short)height;
        this.name = key;
    }

    public static void clears()
    {
    }
}
