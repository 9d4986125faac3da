/*
 * Holds a rectangle as x, y, width and height; clears() resets the shared static tm to null.
 */
package unnamed;

public final class Region
{
    static {
        Static.regClass(29);
        cinitclone();
    }
    
    public static void cinitclone() {
    }

    
    public static void clears() {
        tm = null;
    }

    public int x;
    public int y;
    public int width;
    public int height;
    public static String tm;
}
