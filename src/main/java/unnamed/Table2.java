/*
 * Data holder for a label, three dimensions, an id and a two-level string array; initialisation
 * calls Static.regClass(134).
 */
package unnamed;

public final class Table2 {
    public String label;
    public int width, height, depth;
    public int id;
    public String[][] rows;

    static {
        Static.regClass(134);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
