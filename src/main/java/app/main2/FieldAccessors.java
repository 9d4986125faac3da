package app.main2;

import game.ArchiveWriter;
import game.ItemList;
import game4.PacketWriter;

/**
 * Accessor host of tree T2 that the built copy of class 22 (game2.CacheLoader) calls: each member
 * reads a field or makes a call only while its gate holds, and otherwise returns 0, false or
 * null, or does nothing. Table decoders and key getters return the empty string.
 */
public final class FieldAccessors {
    /**
     * Returns 1, so every guard() > 0 test in this class passes and each member takes its real
     * path.
     */
    public static int guard() {
        return 1;
    }

    /**
     * The cast is unchecked: an argument that is not an ItemList throws ClassCastException.
     */
    public static void add(Object o, Object o1) {
        if (guard() > 0)
            ((ItemList) o).addElement(o1);
    }

    public static void confirm(Object o) {
        if (guard() > 0)
            ((PacketWriter) o).sendEmpty();
    }

    /**
     * Reads the static field on each call, so the next call sees any later change to overrideText.
     */
    public static String currentSource() {
        return (guard() > 0) ? game.GameScreen.overrideText : null;
    }

    public static String decode(short[] s, int i, int i1, int i2) {
        return (guard() > 0) ? "" : null;
    }

    public static ArchiveWriter findLayout() {
        return (guard() > 0) ? game.GameScreen.hero : null;
    }

    /**
     * Blocks the calling thread for 500 ms. An interrupt ends the wait early and is swallowed, and
     * the thread's interrupt flag is left cleared.
     */
    public static void flushAll() {
        if (guard() > 0)
            try { Thread.sleep(500L); } catch (InterruptedException e) { }
    }

    /**
     * Wall-clock milliseconds since the epoch, which can jump if the device clock is changed. A
     * closed gate returns 0L.
     */
    public static long nowMillis() {
        return (guard() > 0) ? System.currentTimeMillis() : 0L;
    }

    public static int stateOf(Object o) {
        return (guard() > 0) ? ((game2.main.TradeWindow) o).state : 0;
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
    public static String keyBB() { return (guard() > 0) ? "" : null; }
}
