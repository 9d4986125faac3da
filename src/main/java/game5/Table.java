/*
 * Public holder for a name, a count and Cell2 rows; no code here ties count to rows.length.
 */
package game5;

public final class Table {
    public String name;
    public int count;
    public Cell2[] rows;

    static {
        Static.regClass(99);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
