/*
 * Holds three public int coordinates, px, py and pz, which start at zero and are set by callers.
 */
package unnamed;

public final class Point3 {

    public int px;
    public int py;
    public int pz;

    static {
        Static.regClass(138);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Point3() {
    }

    public static void clears() {
    }

}
