/*
 * Holds a named grid of string cells with its id, size, row count and column count as public
 * mutable fields.
 */
package game2;

public final class Record {

    public int          id;
    public int          size;
    public int          rows;
    public int          columns;
    public String       name;
    /**
     * Nothing here keeps rows and columns in step with this array's dimensions.
     */
    public String[][]   cells;

    static {
        Static.regClass(134);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
