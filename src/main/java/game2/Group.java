/*
 * Holds a label, an id and child menu items as public mutable fields.
 */
package game2;

public final class Group {

    public String     label;
    public MenuItem[] children;
    public int        id;

    static {
        Static.regClass(99);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
