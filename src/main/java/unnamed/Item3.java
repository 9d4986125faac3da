/*
 * Record describing one item: a name, label, kind, width and height, id, slot, count, an attached
 * ItemList, and a timestamp taken when the item is constructed.
 */
package unnamed;

import main.StringConstants;

public final class Item3 {
	public byte kind;
	public int id;
	public long timestamp;
	public ItemList extra;
	public String name;

	public short width;
	public int slot;
	public String label;
	public short height;
	public int count;
	static {
		Static.regClass(119);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Item3(String name, byte kind, short width, short height, int id, String label, ItemList extra, int slot, int count) {
		// Every default assigned in these six lines is replaced by the matching argument a few
		// lines later.
		this.name = FieldAccessors.defaultText();
		this.id = -1;
		this.label = FieldAccessors.defaultText();
		this.extra = new ItemList();
		this.slot = -1;
		this.count = -1;
		this.name = name;
		this.width = width;
		this.height = height;
		this.id = id;
		this.label = label;
		this.extra = extra;
		this.slot = slot;
		this.count = count;
		// The timestamp is read from the current time at construction and is not taken from the
		// caller.
		timestamp = StringConstants.currentTime();
		this.kind = kind;
	}

	public static void clears() {
	}
}
