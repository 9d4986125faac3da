/*
 * Gathers the parts of one named resource in public fields: chunks, raw bytes, byte tables,
 * regions, images and a count, with byte-sized type, kind and level codes.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class ResourceTable {

    public Chunk[]               items;
    public String                name;
    public byte                  type;
    public byte                  kind;
    public byte                  level;
    public byte[] data;
    /**
     * Only flag gets an explicit start value; the other fields keep Java defaults of null or zero.
     */
    public byte flag = (byte)0;
    public short                 weight;

    public byte[][] tables;
    public Region[]              entries;
    public Image[]               images;
    public int                   count;

    static {
        Static.regClass(38);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
