/*
 * Mutable position record: the constructor copies origin into current and clears done, so a new
 * cursor starts at its origin, and limit defaults to 3.
 */
package unnamed;

public final class Cursor {
    public int current;
    public int origin;
    public int start;
    public boolean done;
    public int limit = 3;

    static {
        Static.regClass(45);
        cinitclone();
    }

    public static void cinitclone() {}

    public Cursor(int start, int origin) {
        this.start = start;
        this.origin = origin;
        this.current = origin;
        this.done = false;
    }

    public static void clears() {}
}
