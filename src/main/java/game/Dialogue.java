/*
 * Holds one dialogue: its type, title and description lines, choices, ids and a slot. The class
 * registers itself through Static.regClass when it loads.
 */
package game;

import app.main.StringTable;

/**
 * <pre>
 * 对话
 * </pre>
 *
 */
public final class Dialogue {

	/**
	 * <pre>
	 * 类型
	 * </pre>
	 */
	public int type;

	/**
	 * <pre>
	 * 标题
	 * </pre>
	 */
	public String[] titles;

	public String[] descriptions;
	public String[] choices;
	public short[] ids;

	public short slot;

	public Dialogue(byte type, String title, String description, String[] choices, short[] ids, short slot) {
		this.type = type;
		// The title and description are both converted by StringTable.transform with the same
		// argument 155, each using its own key from Fields.
		this.titles = StringTable.transform(Fields.keyA(), title, 155);
		this.descriptions = StringTable.transform(Fields.keyB(), description, 155);
		this.choices = choices;
		this.ids = ids;
		this.slot = (short) slot;
	}

	public static void clears() {
	}

	static {
		Static.regClass(76);
		cinitclone();
	}

	public static void cinitclone() {
	}

}
