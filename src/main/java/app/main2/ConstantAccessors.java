package app.main2;

import game.ArchiveWriter;
import game.Item3;
import game.ItemList;
import game.MenuLabel;
import game.Record;
import game4.PacketWriter;

/**
 * Accessor host of tree T2 that the built copy of class 22 (game2.CacheLoader) calls: each member
 * reads a field or makes a call only while its gate holds, and otherwise returns 0, false or
 * null, or does nothing. Table decoders and key getters return the empty string.
 */
public final class ConstantAccessors {
    /**
     * Returns 1, so each guard() > 0 test below passes and the 0, false and null fallbacks are
     * never produced while this body stays as shown.
     */
    public static int guard() {
        return 1;
    }

    /**
     * The cast is unchecked: a non-MenuLabel argument throws ClassCastException, and null throws
     * NullPointerException on the field read.
     */
    public static int capOf(Object o) {
        return (guard() > 0) ? ((MenuLabel) o).offsetY : 0;
    }

    public static Item3[] cellsOf(Object o) {
        return (guard() > 0) ? ((ArchiveWriter) o).items : null;
    }

    /**
     * The && short-circuits, so contains runs only after the gate passes; a null list still
     * throws.
     */
    public static boolean contains(Object o, Object o1) {
        return (guard() > 0) && ((ItemList) o).contains(o1);
    }

    public static String decode(short[] s, int i, int i1, int i2) {
        return (guard() > 0) ? "" : null;
    }

    public static int defaultState() {
        return (guard() > 0) ? game.GameScreen.zoneId : 0;
    }

    public static Item3 findCell(int i) {
        return (guard() > 0) ? game.GameScreen.itemByKind(i) : null;
    }

    public static boolean isOk(Object o) {
        return (guard() > 0) && ((MenuLabel) o).hasRemaining();
    }

    public static boolean matchesName(Object o, Object o1) {
        return (guard() > 0) && ((String) o).equals(o1);
    }

    /**
     * Integer.parseInt throws NumberFormatException on null, empty or non-numeric text such as
     * "12a". The 0 fallback covers only a closed gate, not bad input.
     */
    public static int parseInt(Object o) {
        return (guard() > 0) ? Integer.parseInt((String) o) : 0;
    }

    public static int priceOf(Object o) {
        return (guard() > 0) ? ((MenuLabel) o).height : 0;
    }

    /**
     * The int is written only while the gate holds; with it closed, the value is dropped without
     * any error.
     */
    public static void pushSource(Object o, int i) {
        if (guard() > 0)
            ((PacketWriter) o).sendInt(i);
    }

    public static int sizeOf(Object o) {
        return (guard() > 0) ? ((ItemList) o).size() : 0;
    }

    public static int stateOf(Object o) {
        return (guard() > 0) ? ((game2.main.TradeWindow) o).state : 0;
    }

    /**
     * trim strips leading and trailing characters up to the space character, so "  ab " becomes
     * "ab". A closed gate gives null, so callers must check before use.
     */
    public static String trimKey(Object o) {
        return (guard() > 0) ? ((String) o).trim() : null;
    }

    public static int value(Object o) {
        return (guard() > 0) ? ((Record) o).weight : 0;
    }

    /**
     * Flushes the writer passed in, not the shared instance.
     */
    public static void waitFor(Object o) {
        if (guard() > 0)
            ((PacketWriter) o).flush2();
    }

    public static int weightOf(Object o) {
        return (guard() > 0) ? ((MenuLabel) o).depth : 0;
    }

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
}
