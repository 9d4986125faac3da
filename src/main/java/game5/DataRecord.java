/*
 * Holds byte buffers, sprite cache entries and counters in public fields, with no logic of its
 * own.
 */
package game5;

public final class DataRecord {
	public SyncVector buffer = new SyncVector();
	public byte[] header;
	public SpriteCache[] entries;
	public boolean ready;
	public int count;
	public int length;
	public byte[] payload;
	public byte[][] chunks;

	static {
		Static.regClass(50);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public DataRecord() {
		new SyncVector();
		// Four chunk slots start out null.
		this.chunks = new byte[4][];
		this.ready = false;
	}

	public static void clears() {
	}
}
