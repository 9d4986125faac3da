/*
 * Holds a header's kind, size and flags, and registers the class with Static.regClass when it
 * loads.
 */
package game;

/**
 * <pre>
 * 头部信息
 * </pre>
 *
 */
public final class Header {

	public byte kind;
	public short size;
	public byte flags;

	public static void clears() {
	}

	static {
		Static.regClass(54);
		cinitclone();
	}

	public static void cinitclone() {
	}

}
