/*
 * Stores a point as three short coordinates, plus byte type and flags fields.
 */
package game4;

public final class Point3D {
    public byte type;
    public short z;
    public byte flags;
    public short x;
    public short y;

    public static void cinitclone() {
    }

    /**
     * The int arguments are narrowed to short, which keeps only the low 16 bits, so 40000 becomes
     * -25536; flags starts at 0.
     */
    public Point3D(int x, int y, int z) {
        this.flags = 0;
        this.z = ((short)z);
        this.x = ((short)x);
        this.y = ((short)y);
    }

    public static void clears() {
    }

    static {
        Static.regClass(62);
        Point3D.cinitclone();
    }
}
