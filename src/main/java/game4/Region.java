/*
 * Rectangle given by an origin plus a width and height; clears resets the shared static string tm
 * to null.
 */
package game4;

public final class Region {
    public static String tm;
    public int originX;
    public int originY;
    public int width;
    public int height;

    public static void cinitclone() {
    }

    public static void clears() {
        Region.tm = null;
    }

    static {
        Static.regClass(0x1D);
        Region.cinitclone();
    }
}
