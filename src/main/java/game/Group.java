/*
 * Data holder pairing an id and title with Group2 members; registers class 99.
 */
package game;

public final class Group {
	public int id;
	public String title;
	public Group2[] members;

	static {
		Static.regClass(99);
		cinitclone();
	}
	
	public static void clears() {
	}
	public static void cinitclone() {
	}
	public Group() {}
}
