package game2;

import game.ArchiveWriter;
import game.Item3;
import game.MenuLabel;
import game.Record;
import game2.main.TradeWindow;
import game4.PacketWriter;

/**
 * Accessor host of tree T2 that the built copy of class 22 (game2.CacheLoader) calls: each member
 * reads a field or makes a call only while its gate holds, and otherwise returns 0, false or
 * null, or does nothing. Table decoders and key getters return the empty string.
 */
public final class StaticAccessors {
    /**
     * Gate for this class alone. Config.guard has the same name and value but is a separate
     * method, so changing one does not change the other.
     */
    public static int guard() {
        return 1;
    }

    public static StringBuffer append(Object o, Object o1) {
        // The String cast selects append(String), so a null o1 appends "null". The returned buffer
        // is o itself, already modified.
        return (guard() > 0) ? ((StringBuffer) o).append((String) o1) : null;
    }

    public static int countCell(Object o) {
        return (guard() > 0) ? ((TradeWindow) o).cells : 0;
    }

    public static PacketWriter currentKey() {
        return (guard() > 0) ? PacketWriter.getInstance() : null;
    }

    public static String decodeRange(short[] s, int i, int i1, int i2) {
        return (guard() > 0) ? "" : null;
    }

    public static int durationOf(Object o) {
        return (guard() > 0) ? ((MenuLabel) o).offsetX : 0;
    }

    public static MenuLabel findLabel(Object o) {
        return (guard() > 0) ? game.GameScreen.labelNamed((String) o) : null;
    }

    public static boolean isFlagged(Object o) {
        return (guard() > 0) && ((Record) o).enabled;
    }

    public static Record nameOf(Object o) {
        // Returns the item's board record, not a name.
        return (guard() > 0) ? ((Item3) o).board : null;
    }

    public static int numberOf(Object o) {
        return (guard() > 0) ? ((Item3) o).size : 0;
    }

    public static String ownerNameOf(Object o) {
        return (guard() > 0) ? ((ArchiveWriter) o).name : null;
    }

    public static void pause(Object o) {
        // pause calls flush2 and resetSource calls sendEmpty, both on the writer passed in rather
        // than on the singleton returned by currentKey.
        if (guard() > 0)
            ((PacketWriter) o).flush2();
    }

    public static void resetSource(Object o) {
        if (guard() > 0)
            ((PacketWriter) o).sendEmpty();
    }

    public static String[] split(Object o, Object o1) {
        return (guard() > 0) ? game.TextUtil.splitString((String) o, (String) o1) : null;
    }

    /**
     * Returns "" while the gate is open and null when it is closed. Nothing the caller passes
     * affects the value.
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
}
