/*
 * Public-field data holder grouping raw bytes, byte tables, images, a title and arrays of Region
 * and Layer; class initialisation calls Static.regClass(38) then cinitclone.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Bundle {
    public int size;
    public byte kind;
    public short count;
    public byte[] data;
    public byte[][] tables;
    public Image[] images;
    public String title;
    public byte mode, flag;
    public byte level = 0;
    public Region[] items;
    public Layer[] entries;

    static {
        Static.regClass(38);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
