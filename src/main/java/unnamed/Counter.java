/*
 * Mutable counter state: a new one starts at value -1 and not started, and active keeps its
 * default of false.
 */
package unnamed;

public final class Counter {

	static {
		Static.regClass(79);
		cinitclone();
	}

	public static void cinitclone() {
    }

    public int value;
    public boolean started;
    public boolean active;

    public Counter() {
        value = -1;
        started = false;
    }

    public static void clears() {
    }

}
