/*
 * Data holder for a group: its type, title, lines, numbers and the Sprite4 entries that name it as
 * owner.
 */
package game;

public final class Group2 {

	public byte type;
	public String title;

	public String[] lines;

	public int level;
	public int value;

	public int count;

	public Sprite4[] sprites;

	public static void clears() {
	}

	static {
		Static.regClass(66);
		cinitclone();
	}

	public static void cinitclone() {
	}

}
