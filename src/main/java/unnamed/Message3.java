/*
 * Record for one message: its text and sender, type, screen position, duration and priority, all
 * set once by the constructor.
 */
package unnamed;

public final class Message3 {

	public int y;

	public int type;

	public String text;

	public int x;

	public int duration;

	public String sender;

	public int priority;
	static {
		Static.regClass(61);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * The byte type widens to the int field, so negative byte values stay negative.
	 */
	public Message3(byte type, int x, int y, String text, String sender, int duration, int priority) {
		this.x = x;
		this.y = y;
		this.type = type;
		this.text = text;
		this.sender = sender;
		this.duration = duration;
		this.priority = priority;
	}

	public static void clears() {
	}
}
