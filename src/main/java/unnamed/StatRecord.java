/*
 * Compact record of a kind, a level and a short value.
 */
package unnamed;

public final class StatRecord {
	public byte kind;

	public byte level;

	public short value;
	static {
		Static.regClass(54);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
