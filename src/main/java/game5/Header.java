/*
 * Holds a title, a two-dimensional string table, a version and width, height and depth as public
 * mutable fields.
 */
package game5;

public final class Header {
    public String title;
    public String[][] table;
    public int version;
    public int width;
    public int height;
    public int depth;

    static {
        Static.regClass(134);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
