package game;

/**
 * <pre>
 * 信息容器
 * </pre>
 *
 */
public final class Message2 {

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
	 * 种类
	 * </pre>
	 */
	public int kind;

	public String text;
	public String label;

	public int w;
	public int h;

	/**
	 * The kind is passed as a byte but stored in an int field.
	 */
	public Message2(byte kind, int x, int y, String text, String label, int w, int h) {
		this.x = x;
		this.y = y;
		this.kind = kind;
		this.text = text;
		this.label = label;
		// These are stored separately from the coordinates. Nothing here checks them against x and
		// y.
		this.w = w;
		this.h = h;
	}

	public static void clears() {
	}

	static {
		Static.regClass(61);
		cinitclone();
	}

	public static void cinitclone() {
	}

}
