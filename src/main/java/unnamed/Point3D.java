/*
 * Stores a point as three shorts plus type and state bytes; the constructor narrows its int
 * arguments to short, so out-of-range values wrap.
 */
package unnamed;

public final class Point3D
{
    public short x;
    public short y;
    public short z;
    public byte type;
    public byte state = 0;

    static {
        Static.regClass(62);
        cinitclone();
    }
    
    public static void cinitclone() {
    }

    
    public static void clears() {
    }

    public Point3D(int x, int y, int z) {
        this.z = (short)z;
        this.x = (short)x;
        this.y = (short)y;
    }
}
