package game;

/**
 * <pre>
 * 坐标相关信息
 * </pre>
 *
 */
public final class Cursor2 {

	/**
	 * <pre>
	 * 横坐标
	 * </pre>
	 */
	public int x;

	/**
	 * <pre>
	 * 纵坐标
	 * </pre>
	 */
	public int y;

	/**
	 * <pre>
	 * 宽度
	 * </pre>
	 */
	public int width;

	/**
	 * <pre>
	 * 高度
	 * </pre>
	 */
	public int height;

	/**
	 * Starts at zero even when the two-argument constructor is used.
	 */
	public int count = 0;

	public int index;

	/**
	 * Width, height and index keep Java's default of 0 here.
	 */
	public Cursor2() {
		x = 0;
		y = 0;
	}

	public Cursor2(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public static void clears() {
	}

	static {
		Static.regClass(116);
		cinitclone();
	}

	public static void cinitclone() {
	}

}
