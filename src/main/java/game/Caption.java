/*
 * Data holder with public fields and no logic of its own; loading the class registers it as id 38,
 * and new instances start with mode 0.
 */
package game;

import javax.microedition.lcdui.Image;

public final class Caption {
	public byte kind;
	public int size;
	public String label;
	public byte tag;
	public short flags;
	public byte level;
	public byte[] data;
	public byte mode;
	public Rect[] items;
	public Image[] images;
	public Frame[] entries;
	public byte[][] grid;

	static {
		Static.regClass(38);
		cinitclone();
	}
	
	public static void clears() {
	}
	public static void cinitclone() {
	}
	public Caption() {}
	{
		mode = (byte) 0;
	}
}
