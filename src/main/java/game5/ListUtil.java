package game5;

import java.util.Vector;

/**
 * Accessor host of tree T5 that the built T5 copies call (class numbers 60, 5, 16, 117, 131, 14,
 * 32, 105): one gated line each, written against the built classes.
 */
public final class ListUtil {

    /**
     * Same gate as the other hosts: a positive value lets the bodies run, and it is always 1.
     */
    public static int listCheck() {
        return 1;
    }

    public static int count() { return listCheck(); }
    public static void begin(Object o, int i) { if (listCheck() > 0) ((game4.PacketWriter) o).sendInt(i); }
    /**
     * elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus 1.
     */
    public static Object get(Object o, int i) { return (listCheck() <= 0) ? null : ((Vector) o).elementAt(i); }
    /**
     * Gives the hash code of o, not a position in a list; o must not be null.
     */
    public static int indexOf(Object o) { return (listCheck() <= 0) ? 0 : o.hashCode(); }
    public static int kindOf(Object o) { return (listCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).kind; }
    public static game.ItemList list() { return (listCheck() <= 0) ? null : game.GameScreen.cards; }
    public static void moveTo(int i, int i1) { if (listCheck() > 0) game.GameScreen.moveTo(i, i1); }
    public static void put(Object o, int i, int i1, int i2) { if (listCheck() > 0) ((game4.PacketWriter) o).sendThreeInts(i, i1, i2); }
    public static int xOf(Object o) { return (listCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).x; }
}
