/*
 * Mutable integer triple; the two-argument constructor leaves z at its Java default of zero.
 */
package game5;

public final class Point3 {
    public int x;
    public int y;
    public int z;

    static {
        Static.regClass(125);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * Builds a flat point: Point3(4, 7) has z equal to 0.
     */
    public Point3(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point3(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static void clears() {}
}
