/*
 * Holds a start value, a left count copied into remaining, a delay that starts at 3 and an active
 * flag that starts false.
 */
package game3;

public final class Cursor {
	public int startValue;
	public int left;
	public int remaining;
	public int delay = 3;
	public boolean active;

	public Cursor(int startValue, int p_Left) {
		this.left = p_Left;
		this.startValue = startValue;
		this.remaining = p_Left;
		this.active = false;
	}

	public static void cinitclone() {
	}
	public static void clears() {
	}

	static {
		Static.regClass(45);
		cinitclone();
	}
}
