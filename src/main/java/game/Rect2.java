package game;

/**
 * <pre>
 * 容器
 * </pre>
 *
 */
public final class Rect2 {

	/**
	 * <pre>
	 * 左
	 * </pre>
	 */
	public short left;

	/**
	 * <pre>
	 * 上
	 * </pre>
	 */
	public short top;

	/**
	 * <pre>
	 * 右
	 * </pre>
	 */
	public short right;

	/**
	 * <pre>
	 * 下
	 * </pre>
	 */
	public short bottom;

	/**
	 * The four edges are stored as given, with no check that left is at most right or that top is
	 * at most bottom.
	 */
	public Rect2(short left, short top, short right, short bottom) {
		this.left = (short) left;
		this.top = (short) top;
		this.right = (short) right;
		this.bottom = (short) bottom;
	}

	public static void clears() {
	}

	static {
		Static.regClass(93);
		cinitclone();
	}

	public static void cinitclone() {
	}

}
