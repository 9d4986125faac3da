/*
 * Plain holder of an int key with a value string and an extra string, all public and filled in by
 * callers.
 */
package unnamed;

public final class Entry {

    static {
        Static.regClass(47);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Entry() {
    }

    public int key;
    public String value;
    public String extra;

    public static void clears() {
    }

}
