/*
 * Mutable coordinate holder; the two-argument constructor leaves z at its default 0, and loading
 * registers class 125.
 */
package game;

public final class Point {
	public int x;
	public int y;
	public int z;

	static {
		Static.regClass(125);
		cinitclone();
	}
	
	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	public Point(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void clears() {
	}
	public static void cinitclone() {
	}
}
