/*
 * Keeps one static enabled flag, set true by cinitclone during class load and false by clears.
 */
package game;

public final class EnabledFlag
{
    static
    {
        Static.regClass(78);
        cinitclone();
    }

    public static boolean enabled;

    public static void cinitclone()
    {
        enabled = true;
    }

    public static void clears()
    {
        enabled = false;
    }
    
}
