package game2.main;

import game.Item3;
import game.ItemList;
import game.MenuLabel;
import game.Record;
import game4.PacketWriter;

/**
 * Accessor host of tree T2 that the built copy of class 22 (game2.CacheLoader) calls: each member
 * reads a field or makes a call only while a negative gate holds, and otherwise returns 0, false or
 * null, or does nothing. Table decoders and key getters return the empty string.
 */
public final class StringCrypt {
    /**
     * Inverted gate: it returns -1 and every member tests "< 0". Returning 0 or any positive value
     * turns the whole class off, the opposite of the other hosts.
     */
    public static int guard() {
        return -1;
    }

    public static String asString(Object o) {
        // Unlike String.valueOf, calling toString on a null argument throws NullPointerException.
        return (guard() < 0) ? o.toString() : null;
    }

    public static String decode(short[] s, int i, int i1, int i2) {
        return (guard() < 0) ? "" : null;
    }

    public static String defaultSource() {
        return (guard() < 0) ? "" : null;
    }

    public static int indexIn(Object o, Object o1) {
        // Returns 0 when the gate fails, the same value as a match at index 0.
        return (guard() < 0) ? ((ItemList) o).indexOf(o1) : 0;
    }

    public static boolean isEnabled() {
        // isEnabled and isOk are opposites only while the gate holds; with it closed, both return
        // false. Both throw NullPointerException if TradeWindow.current is null.
        return (guard() < 0) && TradeWindow.current.open;
    }

    public static boolean isOk() {
        return (guard() < 0) && !TradeWindow.current.open;
    }

    public static Record levelOf(Object o) {
        return (guard() < 0) ? ((MenuLabel) o).owner : null;
    }

    public static int maxOf(Object o) {
        return (guard() < 0) ? ((MenuLabel) o).getRemaining() : 0;
    }

    public static void put(Object o, Object o1, int i) {
        // Argument order is list, element, index.
        if (guard() < 0)
            ((ItemList) o).setElementAt(o1, i);
    }

    public static void reply(Object o) {
        // Sends through sendText, not the writeString used by Config.reply.
        if (guard() < 0)
            PacketWriter.getInstance().sendText((String) o);
    }

    public static Item3[] slots() {
        return (guard() < 0) ? game.GameScreen.quickSlots : null;
    }

    public static void store(Object o, int i) {
        if (guard() < 0)
            ((PacketWriter) o).writeInt2(i);
    }

    public static String keyAA() { return (guard() < 0) ? "" : null; }
    public static String keyAB() { return (guard() < 0) ? "" : null; }
    public static String keyAC() { return (guard() < 0) ? "" : null; }
    public static String keyAD() { return (guard() < 0) ? "" : null; }
    public static String keyAE() { return (guard() < 0) ? "" : null; }
    public static String keyAF() { return (guard() < 0) ? "" : null; }
    public static String keyAG() { return (guard() < 0) ? "" : null; }
    public static String keyAH() { return (guard() < 0) ? "" : null; }
    public static String keyAI() { return (guard() < 0) ? "" : null; }
    public static String keyAJ() { return (guard() < 0) ? "" : null; }
    public static String keyAK() { return (guard() < 0) ? "" : null; }
    public static String keyAL() { return (guard() < 0) ? "" : null; }
    public static String keyAM() { return (guard() < 0) ? "" : null; }
    public static String keyAN() { return (guard() < 0) ? "" : null; }
    public static String keyAO() { return (guard() < 0) ? "" : null; }
    public static String keyAP() { return (guard() < 0) ? "" : null; }
    public static String keyAQ() { return (guard() < 0) ? "" : null; }
    public static String keyAR() { return (guard() < 0) ? "" : null; }
    public static String keyAS() { return (guard() < 0) ? "" : null; }
    public static String keyAT() { return (guard() < 0) ? "" : null; }
    public static String keyAU() { return (guard() < 0) ? "" : null; }
    public static String keyAV() { return (guard() < 0) ? "" : null; }
    public static String keyAW() { return (guard() < 0) ? "" : null; }
    public static String keyAX() { return (guard() < 0) ? "" : null; }
    public static String keyAY() { return (guard() < 0) ? "" : null; }
    public static String keyAZ() { return (guard() < 0) ? "" : null; }
    public static String keyBA() { return (guard() < 0) ? "" : null; }
}
