/*
 * Holds an id, a name and an array of Event children.
 */
package game4;

public final class Node {
	static {
		Static.regClass(99);
		cinitclone();
	}

	public static void cinitclone() {}

	public int id;
	public String name;
	public Event[] children;

	public static void clears() {}
}
