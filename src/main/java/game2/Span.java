/*
 * Records a start, length and end with a selection flag and a limit that defaults to 3.
 */
package game2;

public final class Span {

    public int     start;
    public int     length;
    public int     end;
    public boolean selected;
    public int     limit = 3;

    static {
        Static.regClass(45);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * end is copied from len, not from s + len; for example, Span(5, 2) gives start 5, length 2
     * and end 2.
     */
    public Span(int s, int len) {
        this.start    = s;
        this.length   = len;
        this.end      = len;   // end starts equal to length
        this.selected = false;
    }

    public static void clears() {}
}
