/*
 * Groups one level's data as public fields with no logic of its own: rectangles, tile data,
 * images, a byte grid, raw bytes, a label and several byte-sized settings.
 */
package game5;

import javax.microedition.lcdui.Image;

public final class LevelData {
    public Rect[] entries;
    public String label;
    public TileData[] items;
    public short level;
    public Image[] images;
    public byte type;
    public byte flags;
    public byte[][] tiles;
    public byte[] data;
    public byte mode;
    public int id;
    /**
     * The explicit zero matches the Java default, so state starts like the other byte fields.
     */
    public byte state = 0;

    static {
        Static.regClass(38);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
