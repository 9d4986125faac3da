/*
 * Holds an integer key together with a label string and a value string.
 */
package unnamed;

public final class KeyValue {

	public int key;

	public String label;

	public String value;
	static {
		Static.regClass(100);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
