/*
 * Holds a cursor's active flag, a selected flag that starts false and an index that starts at -1.
 */
package game;

public final class Cursor
{
    static
    {
        Static.regClass(79);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public boolean active;
    public boolean selected = false;
    public int index = -1;

    public static void clears()
    {
    }
}
