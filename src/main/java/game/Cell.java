/*
 * Holds a row, a column and an int value in public fields, with no behavior of its own.
 */
package game;

public final
class Cell
{
    static
    {
        Static.regClass(138);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public int row;
    public int column;
    public int value;

    public static void clears()
    {
    }
}
