/*
 * Bundles images, clip rectangles, byte tables, raw data and Layer entries with a few byte and
 * short settings. Mode starts at 0.
 */
package game3;

import javax.microedition.lcdui.Image;

public final class Resources {
	public byte flag;
	public byte level;
	public byte mode = (byte) 0;
	public byte kind;
	public String title;
	public short size;
	public Image[] images;
	public Rect[] clips;
	public byte[][] tables;
	public byte[] data;
	public Layer[] entries;
	public int count;
	public static void cinitclone() {
	}
	public static void clears() {
	}

	static {
		Static.regClass(38);
		cinitclone();
	}
}
