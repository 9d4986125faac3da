/*
 * Mutable record of integer position, size, slot and state values, filled in directly by callers.
 */
package unnamed;

public final class IntBox {

	public int width;

	public int x;

	public int y;

	public int slot;

	public int height;

	public int state;
	static {
		Static.regClass(116);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public IntBox() {
		state = 0;
		x = 0;
		y = 0;
	}

	/**
	 * Sets only the position; width, height, slot and state keep Java's default of zero.
	 */
	public IntBox(int i, int j) {
		x = i;
		y = j;
	}

	public static void clears() {
	}
}
