/*
 * Groups an int count with a Cell array; callers set both public fields.
 */
package game;

public final
class CellList
{
    static
    {
        Static.regClass(89);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public int   count;
    public Cell[] cells;

    public static void clears()
    {
    }
}
