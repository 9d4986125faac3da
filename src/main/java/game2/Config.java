package game2;

import game.AbstractTask;
import game.ArchiveWriter;
import game.Item3;
import game.ItemList;
import game.MenuLabel;
import game.Record;
import game2.main.TradeWindow;
import game4.PacketWriter;

/**
 * Accessor host of tree T2 that the built copy of class 22 (game2.CacheLoader) calls: each member
 * reads a field or makes a call only while its gate holds, and otherwise returns 0, false or
 * null, or does nothing. Table decoders and key getters return the empty string.
 */
public final class Config {
    /**
     * Gate for every member of this class. It returns 1, so each "> 0" test passes. Returning 0 or
     * less makes reads yield 0, false or null, makes calls do nothing, and makes key getters
     * return null instead of "".
     */
    public static int guard() {
        return 1;
    }

    public static int countOfLabel(Object o) {
        return (guard() > 0) ? ((MenuLabel) o).width : 0;
    }

    public static String decode(short[] s, int i, int i1, int i2) {
        return (guard() > 0) ? "" : null;
    }

    public static Item3 findStack(int i, int i1) {
        return (guard() > 0) ? game.GameScreen.stackOf(i, i1) : null;
    }

    public static Object getAt(Object o, int i) {
        return (guard() > 0) ? ((ItemList) o).elementAt(i) : null;
    }

    public static int idOf(Object o) {
        return (guard() > 0) ? ((ArchiveWriter) o).status : 0;
    }

    public static int intValueOf(Object o) {
        // Returns hashCode, which equals the number only for an Integer: an Integer 42 gives 42,
        // while a String gives its string hash. A null argument throws NullPointerException.
        return (guard() > 0) ? o.hashCode() : 0;
    }

    public static boolean isReady() {
        // Dereferences TradeWindow.current, so it throws NullPointerException while no window is
        // current. The short-circuit skips that read when the gate fails.
        return (guard() > 0) && TradeWindow.current.closed;
    }

    public static boolean matches(int i, int i1) {
        // True only when both values match: matches(3, 7) needs mapId 3 and zoneId 7.
        return (guard() > 0) && i == game.GameScreen.mapId && i1 == game.GameScreen.zoneId;
    }

    public static int maxOf(int i) {
        return (guard() > 0) ? game.GameScreen.countItems(i) : 0;
    }

    public static String nameOf(Object o) {
        return (guard() > 0) ? ((Record) o).name : null;
    }

    public static void reply(Object o) {
        // Goes through the PacketWriter singleton on every call. The argument must be a String or
        // null.
        if (guard() > 0)
            PacketWriter.getInstance().writeString((String) o);
    }

    public static int rootKey() {
        return (guard() > 0) ? game.GameScreen.mapId : 0;
    }

    public static TradeWindow screen() {
        return (guard() > 0) ? TradeWindow.current : null;
    }

    public static ItemList screenList() {
        return (guard() > 0) ? game.GameScreen.units : null;
    }

    public static void sendCommand(Object o, Object o1) {
        if (guard() > 0)
            PacketWriter.getInstance().writePair((String) o, (String) o1);
    }

    public static void setTarget(int i, int i1) {
        if (guard() > 0)
            PacketWriter.getInstance().writeTwoInts(i, i1);
    }

    public static int stateOf(Object o) {
        return (guard() > 0) ? ((AbstractTask) o).targetIndex : 0;
    }

    public static int unbox(Object o) {
        // While the gate is open, throws ClassCastException for anything but an Integer and
        // NullPointerException for null.
        return (guard() > 0) ? ((Integer) o).intValue() : 0;
    }

    /**
     * Unlike the ungated getters of SafeAccessors, these yield null once guard() drops to 0.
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
    public static String keyBD() { return (guard() > 0) ? "" : null; }
    public static String keyBE() { return (guard() > 0) ? "" : null; }
    public static String keyBF() { return (guard() > 0) ? "" : null; }
}
