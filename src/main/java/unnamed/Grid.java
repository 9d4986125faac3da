/*
 * Holds an array of Point3 cells and a count, both left for callers to fill.
 */
package unnamed;

public final class Grid {

    public int count;
    public Point3[] cells;

    static {
        Static.regClass(89);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Grid() {
    }

    public static void clears() {
    }

}
