package game;

/**
 * A point of a trail: its position, the index of the point it joins in its segment, and two
 * markers that start unset (-1). option holds the last choice made on the two-option screen.
 */
public final class Point2 {
    public static int option;

    public int x;
    public int y;
    public int index;
    public short link = (short) -1;
    public byte mark = (byte) -1;

    public Point2(int x, int y, int index) {
        this.x = x;
        this.y = y;
        this.index = index;
    }
}
