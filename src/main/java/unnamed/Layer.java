/*
 * Groups three arrays, indices, points and data, with no behaviour of its own.
 */
package unnamed;

public final class Layer
{
    static {
        Static.regClass(124);
        cinitclone();
    }
    
    public static void cinitclone() {
    }

    
    public static void clears() {
    }

    public short[] indices;
    public short[] points;
    public byte[] data;
}
