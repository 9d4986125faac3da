/*
 * Groups regions, frames and images with raw byte data and descriptive values; count and mode
 * start at 0.
 */
package game4;

import javax.microedition.lcdui.Image;

public final class Resources {

	static {
		Static.regClass(38);
		cinitclone();
	}

	public static void cinitclone() {}

	public Region[] entries;
	public Frame[] items;
	public Image[] images;

	public short level;
	public byte[] data;
	public byte[][] blobs;

	public String label;
	public int count = 0;
	public byte kind;
	public byte mode = 0;
	public byte size;
	public byte typeId;

	public static void clears() {}
}
