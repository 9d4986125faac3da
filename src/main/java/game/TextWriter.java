/*
 * Keeps a named list of display lines and trims it to 50 entries after every append. Text is
 * wrapped to width 160 with the current font. append adds the wrapped lines as they are.
 * appendPair adds one line built from a decoded prefix and the key, then one prefixed line for
 * each wrapped part of the value. Both refresh the current view only if, before the append, it was
 * showing this writer's last line.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class TextWriter {
	public long timestamp;
	public int width;
	public String name;
	public ItemList lines = new ItemList();
	private static short[] keyTable;

	static {
		Static.regClass(123);
		cinitclone();
	}

	public static void cinitclone() {
		keyTable = new short[] { 0xC47, 0xC17, 0xC64, 0x82A, 0x879 };
	}

	public TextWriter(String name, int width) {
		this.timestamp = 0L;
		this.name = name;
		this.width = width;
	}

	private final void trimHistory() {
		// Removes index 1 repeatedly, so the first entry stays and the oldest entries after it go
		// first.
		while (StringTable.sizeOf(Platform.itemsOf(this)) > 50)
			Platform.removeAt(Platform.itemsOf(this), 1);
	}

	public static int codeOf(Object b) {
		if (Buffers.guardE() > 0)
			return Platform.hashOf(b);
		else
			return 0;
	}

	public static String decodeFirst(Object b, int a, int c, int d) {
		if (StringTable.guardB() > 0)
			return StringTable.decodeSlice((short[]) b, a, c, d);
		else
			return null;
	}

	public static String decodeSecond(Object b, int a, int c, int d) {
		if (Buffers.guardE() > 0)
			return SafeAccessors.decodeSlice2((short[]) b, a, c, d);
		else
			return null;
	}

	public static void trimOf(Object b) {
		if (Clock.guardA() >= 0)
			((TextWriter) b).trimHistory();
	}

	public static short[] getKeyTable() {
		if (Clock2.guardC() > 0)
			return TextWriter.keyTable;
		else
			return null;
	}

	public final void append(String s) {
		// Evaluated before any line is added, because the list size compared with the current
		// index grows once the new lines are in.
		boolean active = Buffers.isEnabled() && Platform.ownerOf(SafeAccessors.currentAr()) == this && StringTable.currentIndex() == StringTable.sizeOf(Platform.itemsOf(this)) - 1;
		ItemList parts = Clock.splitText(Buffers.getFont(), s, 160);
		for (int i = 0; i < StringTable.sizeOf(parts); i++)
			Clock2.addLine(Platform.itemsOf(this), Platform.itemAt(parts, i));
		if (active)
			Clock2.flush(Platform.takeCurrent());
		trimOf(this);
	}

	public final void appendPair(String key, String val) {
		boolean refreshActive = Buffers.isEnabled() && Platform.ownerOf(SafeAccessors.currentAr()) == this
				&& StringTable.currentIndex() == StringTable.sizeOf(Platform.itemsOf(this)) - 1;
		ItemList items = Platform.itemsOf(this);
		short[] table = TextWriter.getKeyTable();
		int defaultCode = TextWriter.codeOf(SafeAccessors.defaultKey());
		// The prefix is decoded from slices of keyTable, addressed by key hashes XOR-ed with
		// constants.
		Clock2.addLine(items, SafeAccessors.appendItem(Buffers.wrap(new StringBuffer(TextWriter.decodeSecond(table, TextWriter.codeOf(StringTable.keyE()) ^ 0x1AA7DE, TextWriter.codeOf(Clock2.keyB()) ^ 0xDC04, defaultCode ^ 0x1AC5A1)), key)));
		ItemList parts = Clock.splitText(Buffers.getFont(), val, 160);
		for (int i = 0; i < StringTable.sizeOf(parts); i++) {
			ItemList lineItems = Platform.itemsOf(this);
			short[] lineTable = TextWriter.getKeyTable();
			int keyCode = TextWriter.codeOf(Clock.keyA());
			Clock2.addLine(lineItems, SafeAccessors.appendItem(Platform.wrapBuffer(new StringBuffer(TextWriter.decodeFirst(lineTable, TextWriter.codeOf(Clock.keyC()) ^ 0x1AB2E1, TextWriter.codeOf(Clock.keyD()) ^ 0x1AC241, keyCode ^ 0xD3A1)), Platform.itemAt(parts, i))));
		}
		if (refreshActive)
			Clock2.flush(Platform.takeCurrent());
		trimOf(this);
	}

	/**
	 * Nulls keyTable, after which getKeyTable returns null until cinitclone runs again.
	 */
	public static void clears() {
		keyTable = null;
	}
}
