/*
 * Builds and caches a display caption for an indexed Tag entry. describe joins the tag's string, a
 * phrase taken from the static short table and a rendering of the index through Clock2.assemble.
 * The static helpers read a field or call a library routine only when a global state check passes,
 * and return null or 0 otherwise. cinitclone fills the table and clears drops it.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class Label {

	public Tag tag;
	public int index;
	private String caption;

	private static short[] table;

	public final String describe() {
		// The caption is built only while it is unset, so later calls return the cached string.
		if (captionOf(this) == null) {
			// Tag kinds 62, 64 and 70 take the second branch. It passes index/1000 as a float to
			// Buffers.scale, so an index of 1500 gives 1.5, instead of wrapping the raw index with
			// StringTable.wrap.
			if (Buffers.tagKindOf(ListUtil.tagOf(this)) != 62 && Buffers.tagKindOf(ListUtil.tagOf(this)) != 64 && Buffers.tagKindOf(ListUtil.tagOf(this)) != 70) {
				String label = Fields.stringOf(ListUtil.tagOf(this));
				short[] data = getTable();
				int key = lengthOf(Fields.key1());
				String phrase = sliceOf(data, lengthOf(Clock.key2()) ^ 0x1aa722, lengthOf(StringTable.key3()) ^ 0xdcbc, key ^ 0xd9b6);
				String veryLongSubString = StringTable.wrap(Buffers.indexOf(this));
				caption = Clock2.assemble(label, phrase, veryLongSubString);
			} else {
				float index_ = Buffers.indexOf(this) / 1000.0F;
				String label = Fields.stringOf(ListUtil.tagOf(this));
				short[] data = getTable();
				int key = lengthOf(Buffers.key6());
				String phrase = textOf(data, lengthOf(ListUtil.key4()) ^ 0x1ab9e5, lengthOf(Clock.key5()) ^ 0x1ac5c2, key ^ 0x5ff);
				String veryLongSubString = Buffers.scale(index_);
				caption = Clock2.assemble(label, phrase, veryLongSubString);
			}
		}
		return captionOf(this);
	}

	public static String captionOf(Object o) {
		return Fields.captionGuard() < 0 ? ((Label) o).caption : null;
	}

	public static String sliceOf(Object _this, int offset, int count, int passise) {
		return StringTable.ready() >= 0 ? Fields.slice((short[]) _this, offset, count, passise) : null;
	}

	public static int lengthOf(Object o) {
		return Clock.active() > 0 ? ListUtil.lengthOf(o) : 0;
	}

	public static short[] getTable() {
		return ListUtil.tableReady() >= 0 ? table : null;
	}

	public static String textOf(Object _this, int offset, int count, int passise) {
		return Buffers.active() > 0 ? StringTable.extract((short[]) _this, offset, count, passise) : null;
	}

	public static void clears() {
		table = null;
	}

	static {
		Static.regClass(141);
		cinitclone();
	}

	public static void cinitclone() {
		table = new short[] { 1390, 828, };
	}

}
