/*
 * Holds integer x, y and z coordinates as public fields that callers may change after
 * construction.
 */
package game2;

public final class Vector3 {

    public int x;
    public int y;
    public int z;  // stays 0 unless the 3-argument constructor is used

    static {
        Static.regClass(125);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * Only x and y are set here, so a point built as Vector3(3, 4) reads back as (3, 4, 0).
     */
    public Vector3(int ix, int iy) {
        this.x = ix;
        this.y = iy;
    }

    public Vector3(int ix, int iy, int iz) {
        this.x = ix;
        this.y = iy;
        this.z = iz;
    }

    public static void clears() {}
}
