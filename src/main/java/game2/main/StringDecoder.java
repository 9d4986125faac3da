package game2.main;

import game.AbstractTask;
import game.ArchiveWriter;
import game.Item3;
import game.MenuLabel;
import game4.PacketWriter;

/**
 * Accessor host of tree T2 that the built copy of class 22 (game2.CacheLoader) calls: each member
 * reads a field or makes a call only while its gate holds, and otherwise returns 0, false or
 * null, or does nothing. Table decoders and key getters return the empty string.
 */
public final class StringDecoder {
    /**
     * The gate every member here tests. It always returns 1, so each guarded read or call below
     * always runs and the 0, false or null fallbacks are never reached.
     */
    public static int guard() {
        return 1;
    }

    public static StringBuffer appendInt(Object o, int i) {
        return (guard() > 0) ? ((StringBuffer) o).append(i) : null;
    }

    /**
     * The table and the three ints are ignored. While the gate holds, the result is always the
     * empty string, whatever is passed.
     */
    public static String decode(short[] s, int i, int i1, int i2) {
        return (guard() > 0) ? "" : null;
    }

    public static MenuLabel findItem(int i) {
        return (guard() > 0) ? game.GameScreen.labelFor(i) : null;
    }

    public static boolean hasPending() {
        // The && short-circuits, so TradeWindow.current is read only after the gate holds. If
        // current were set to null, this would throw NullPointerException.
        return (guard() > 0) && TradeWindow.current.open;
    }

    public static int indexOf(Object o) {
        // The argument must be an ArchiveWriter. Any other type throws ClassCastException, and
        // null throws NullPointerException. The same holds for the casts in the members below.
        return (guard() > 0) ? ((ArchiveWriter) o).stage : 0;
    }

    public static int kindOf(Object o) {
        return (guard() > 0) ? ((AbstractTask) o).bonusPending : 0;
    }

    public static int limitOf(Object o) {
        return (guard() > 0) ? ((MenuLabel) o).flags : 0;
    }

    public static String[] names() {
        return (guard() > 0) ? game.GameScreen.pageNames : null;
    }

    /**
     * An interrupt ends the sleep early and is swallowed here. The caller cannot tell a full sleep
     * from a cut one, and the thread's interrupted status stays cleared.
     */
    public static void sleep(long l) {
        if (guard() > 0)
            try { Thread.sleep(l); } catch (InterruptedException e) { }
    }

    public static Item3[] slotsArray() {
        return (guard() > 0) ? game.GameScreen.tradeItems : null;
    }

    public static void splitStack(Object o, int i, int i1) {
        if (guard() > 0)
            ((PacketWriter) o).writePair(i, i1);
    }

    public static void storeSource(Object o, Object o1) {
        // o1 must be a String or null. Any other type throws ClassCastException before anything is
        // written.
        if (guard() > 0)
            ((PacketWriter) o).writeString((String) o1);
    }

    public static int totalLimitOf(Object o) {
        // totalLimitOf, indexOf and valueOf read different fields of the same ArchiveWriter: gold,
        // stage and id.
        return (guard() > 0) ? ((ArchiveWriter) o).gold : 0;
    }

    public static int valueOf(Object o) {
        return (guard() > 0) ? ((ArchiveWriter) o).id : 0;
    }

    /**
     * Each keyXX getter takes no input and returns the same empty string while the gate holds.
     * None of them reads any state.
     */
    public static String keyAA() { return (guard() > 0) ? "" : null; }
    public static String keyAB() { return (guard() > 0) ? "" : null; }
    public static String keyAC() { return (guard() > 0) ? "" : null; }
    public static String keyAD() { return (guard() > 0) ? "" : null; }
    public static String keyAE() { return (guard() > 0) ? "" : null; }
    public static String keyAF() { return (guard() > 0) ? "" : null; }
    public static String keyAG() { return (guard() > 0) ? "" : null; }
    public static String keyAH() { return (guard() > 0) ? "" : null; }
    public static String keyAI() { return (guard() > 0) ? "" : null; }
    public static String keyAJ() { return (guard() > 0) ? "" : null; }
    public static String keyAK() { return (guard() > 0) ? "" : null; }
    public static String keyAL() { return (guard() > 0) ? "" : null; }
    public static String keyAM() { return (guard() > 0) ? "" : null; }
    public static String keyAN() { return (guard() > 0) ? "" : null; }
    public static String keyAO() { return (guard() > 0) ? "" : null; }
    public static String keyAP() { return (guard() > 0) ? "" : null; }
    public static String keyAQ() { return (guard() > 0) ? "" : null; }
    public static String keyAR() { return (guard() > 0) ? "" : null; }
    public static String keyAS() { return (guard() > 0) ? "" : null; }
    public static String keyAT() { return (guard() > 0) ? "" : null; }
    public static String keyAU() { return (guard() > 0) ? "" : null; }
    public static String keyAV() { return (guard() > 0) ? "" : null; }
    public static String keyAW() { return (guard() > 0) ? "" : null; }
    public static String keyAX() { return (guard() > 0) ? "" : null; }
    public static String keyAY() { return (guard() > 0) ? "" : null; }
    public static String keyAZ() { return (guard() > 0) ? "" : null; }
    public static String keyBA() { return (guard() > 0) ? "" : null; }
    public static String keyBB() { return (guard() > 0) ? "" : null; }
    public static String keyBC() { return (guard() > 0) ? "" : null; }
}
