package game4;

import game.Packet;
import game.Quest;

/**
 * Accessor host of tree T4 that the built T4 copies (127 PacketWriter, 63 MenuScreen3, 11 moda,
 * 77 Handshake, 120 SessionTicker, 68 Preferences, 103 ImageBank) call: each member reads a field or
 * makes a call only while its gate holds, and otherwise returns 0, false or null, or does nothing.
 * Key getters and table decoders return the empty string.
 */
public final class ValueAccessors {
    public static int channelId() { return (guard() < 0) ? game3.main.GameScreen.menu.selectedIndex : 0; }

    public static void close(Object o) { if (guard() < 0 && o != null) ((Packet) o).closeStreams(); }

    public static String decode(short[] s, int i, int i1, int i2) { return ""; }

    public static String describeTextKey() { return ""; }

    public static String deviceName() { return (guard() < 0) ? System.getProperty("microedition.platform") : null; }

    public static String doneSuffixKey() { return ""; }

    public static String doneTextLength() { return ""; }

    public static String emptyTextKey() { return ""; }

    public static String expiredTextKey() { return ""; }

    public static void fail(Object o) { if (guard() < 0) ((Throwable) o).printStackTrace(); }

    public static int gate() {
        return -1;
    }

    public static String getBase() { return ""; }

    public static String getKeyC() { return ""; }

    public static String getKeyE() { return ""; }

    public static String getSeedA() { return ""; }

    public static String getSeedB() { return ""; }

    public static String getSeedC() { return ""; }

    public static String getSpan() { return ""; }

    public static String getString() { return (guard() < 0) ? "" : null; }

    public static int guard() {
        return -1;
    }

    public static void halt() { if (guard() < 0) game.GameScreen.tasks.removeAllElements(); }

    public static void handleError(Object o) { if (guard() < 0) ((Throwable) o).printStackTrace(); }

    public static void handleException(Object o) { if (guard() < 0) ((Throwable) o).printStackTrace(); }

    public static void handleFailure(Object o) { if (guard() < 0) ((Throwable) o).printStackTrace(); }

    public static boolean isIdle(int i) { return (guard() < 0) && game.GameScreen.isTownMap(i); }

    public static int limitOf(Object o) { return (guard() < 0) ? ((Quest) o).goal : 0; }

    public static void logError(Object o) { if (guard() < 0) ((Throwable) o).printStackTrace(); }

    public static String nextTextOffset() { return ""; }

    public static String normalize(Object o) { return (guard() < 0) ? ((StringBuffer) o).toString() : null; }

    public static int peekState() {
        return -1;
    }

    public static String progressTextKey() { return ""; }

    public static void release(Object o) { if (guard() < 0 && o != null) ((Packet) o).closeStreams(); }

    public static void releasePacket(Object o) { if (guard() < 0 && o != null) ((Packet) o).closeStreams(); }

    public static int remainingCount() { return (guard() < 0) ? game.GameScreen.pendingCount : 0; }

    public static void report(Object o) { if (guard() < 0) ((Throwable) o).printStackTrace(); }

    public static void reset() { if (guard() < 0) game.GameScreen.tasks.removeAllElements(); }

    public static String secondLabelKey() { return ""; }

    public static void setWriter(Object o) { if (guard() < 0) ((PacketWriter) o).flush2(); }

    public static String startTextOffset() { return ""; }

    public static String statusTextKey() { return ""; }

    public static String textOf(Object o) { return (guard() < 0) ? ((StringBuffer) o).toString() : null; }

    public static String thirdLabelOffset() { return ""; }

    public static String toText(Object o) { return (guard() < 0) ? o.toString() : null; }

    public static String trim(String s) { return (guard() < 0) ? s.trim() : null; }
}
