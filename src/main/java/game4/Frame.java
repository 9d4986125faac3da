/*
 * Plain holder for a frame's byte data and its x and y coordinate arrays of shorts.
 */
package game4;

public final class Frame {
    public byte[] data;
    public short[] xCoords;
    public short[] yCoords;

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(124);
        Frame.cinitclone();
    }
}
