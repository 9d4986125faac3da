/*
 * Labelled tile at a column and row given as shorts; it starts hidden until a caller sets visible.
 */
package unnamed;

public final class Tile {

    static {
        Static.regClass(64);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Tile(String s, short col, short row) {
        visible = false;
        // The casts change nothing, because the parameters are already short.
        this.col = (short) col;
        this.row = (short) row;
        label = s;
    }

    public short col;
    public short row;
    public String label;
    public boolean visible;

    public static void clears() {
    }

}
