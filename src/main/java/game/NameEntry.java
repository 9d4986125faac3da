/*
 * Holds an int id with a title and a description string, set directly by callers.
 */
package game;

public final class NameEntry
{
    static
    {
        Static.regClass(47);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public int id;
    public String description;
    public String title;

    public static void clears()
    {
    }
}
