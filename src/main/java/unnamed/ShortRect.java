/*
 * Rectangle stored as four short edge coordinates.
 */
package unnamed;

public final class ShortRect {

	public short left;

	public short right;

	public short bottom;

	public short top;
	static {
		Static.regClass(93);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * Takes the edges in the order left, top, right, bottom, which differs from the order the
	 * fields are declared.
	 */
	public ShortRect(short left, short top, short right, short bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public static void clears() {
	}


}
