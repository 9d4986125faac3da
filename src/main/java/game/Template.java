/*
 * Holds an int value with tier and kind bytes; each Unit points at one.
 */
package game;

public final class Template
{
    static
    {
        Static.regClass(65);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public int value;
    public byte tier;
    public byte kind;

    public static void clears()
    {
    }
}
