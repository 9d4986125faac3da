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

    /**
     * A null packet is skipped; any other argument that is not a Packet throws ClassCastException.
     * release and releasePacket behave the same.
     */
    public static void close(Object o) { if (guard() < 0 && o != null) ((Packet) o).closeStreams(); }

    public static String decode(short[] s, int i, int i1, int i2) { return ""; }

    public static String describeTextKey() { return ""; }

    /**
     * Reads the MIDP platform property; the result is null on a device that does not define it.
     */
    public static String deviceName() { return (guard() < 0) ? System.getProperty("microedition.platform") : null; }

    public static String doneSuffixKey() { return ""; }

    public static String doneTextLength() { return ""; }

    public static String emptyTextKey() { return ""; }

    public static String expiredTextKey() { return ""; }

    /**
     * Prints the throwable's stack trace. handleError, handleException, handleFailure, logError
     * and report do exactly the same.
     */
    public static void fail(Object o) { if (guard() < 0) ((Throwable) o).printStackTrace(); }

    /**
     * Returns -1, the same value guard() gives.
     */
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

    /**
     * Returns -1, so every "< 0" test on guard() below holds and each member acts.
     */
    public static int guard() {
        return -1;
    }

    /**
     * Empties game.GameScreen.tasks; reset() does the same.
     */
    public static void halt() { if (guard() < 0) game.GameScreen.tasks.removeAllElements(); }

    public static void handleError(Object o) { if (guard() < 0) ((Throwable) o).printStackTrace(); }

    public static void handleException(Object o) { if (guard() < 0) ((Throwable) o).printStackTrace(); }

    public static void handleFailure(Object o) { if (guard() < 0) ((Throwable) o).printStackTrace(); }

    /**
     * Short-circuit: isTownMap runs only while the gate holds, otherwise the result is false.
     */
    public static boolean isIdle(int i) { return (guard() < 0) && game.GameScreen.isTownMap(i); }

    /**
     * Reads the quest's goal field, 0 if the gate fails.
     */
    public static int limitOf(Object o) { return (guard() < 0) ? ((Quest) o).goal : 0; }

    public static void logError(Object o) { if (guard() < 0) ((Throwable) o).printStackTrace(); }

    public static String nextTextOffset() { return ""; }

    public static String normalize(Object o) { return (guard() < 0) ? ((StringBuffer) o).toString() : null; }

    /**
     * Returns -1, the same value guard() gives.
     */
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

    /**
     * Calls flush2 on the writer; nothing is stored.
     */
    public static void setWriter(Object o) { if (guard() < 0) ((PacketWriter) o).flush2(); }

    public static String startTextOffset() { return ""; }

    public static String statusTextKey() { return ""; }

    public static String textOf(Object o) { return (guard() < 0) ? ((StringBuffer) o).toString() : null; }

    public static String thirdLabelOffset() { return ""; }

    /**
     * o.toString() throws NullPointerException on null, unlike the String.valueOf in getNoticeI.
     */
    public static String toText(Object o) { return (guard() < 0) ? o.toString() : null; }

    public static String trim(String s) { return (guard() < 0) ? s.trim() : null; }

    // ----- members the built copy of class 41 (game4.MenuScreen2) calls; its own gate first -----

    public static int getGuardC() {
        // Returns -1, so the gates of the members below, which MenuScreen2's copy calls, hold.
        return -1;
    }

    /**
     * Ignores its arguments and returns "".
     */
    public static String decodeSliceA(short[] s, int i, int i1, int i2) {
        return (getGuardC() < 0) ? "" : null;
    }

    /**
     * Passes the four ints to fillRect in order, so the rectangle is filled.
     */
    public static void drawRectA(Object o, int i, int i1, int i2, int i3) {
        if (getGuardC() < 0)
            ((game.ScaledGraphics) o).fillRect(i, i1, i2, i3);
    }

    /**
     * Only sets the colour to i; nothing is drawn.
     */
    public static void fillRectA(Object o, int i) {
        if (getGuardC() < 0)
            ((game.ScaledGraphics) o).setColor(i);
    }

    public static javax.microedition.lcdui.Image getBannerImage() {
        return (getGuardC() < 0) ? MenuScreen2.bgImage : null;
    }

    public static String getBlankD() {
        return (getGuardC() < 0) ? "" : null;
    }

    public static String getEntryKeyA() {
        return (getGuardC() < 0) ? "" : null;
    }

    public static String getEntryKeyB() {
        return (getGuardC() < 0) ? "" : null;
    }

    public static String getEntryKeyE() {
        return (getGuardC() < 0) ? "" : null;
    }

    public static int getFixedOffset() {
        // Line height of FONT_MAIN, or 0 if the gate fails.
        return (getGuardC() < 0) ? game.Font.FONT_MAIN.getLineHeight() : 0;
    }

    public static game.Font getFontA() {
        return (getGuardC() < 0) ? game.Font.FONT_MAIN : null;
    }

    public static int getFrameTick() {
        return (getGuardC() < 0) ? game.GameScreen.inBattle : 0;
    }

    public static int[] getIndices() {
        return (getGuardC() < 0) ? app.main.GameMidlet.indices : null;
    }

    public static int getModeCode() {
        return (getGuardC() < 0) ? app.main.GameMidlet.state : 0;
    }

    public static String getMsgTargetC() {
        return (getGuardC() < 0) ? "" : null;
    }

    public static String getMsgTargetD() {
        return (getGuardC() < 0) ? "" : null;
    }

    public static String getNoticeI(Object o) {
        // String.valueOf gives "null" for a null o instead of throwing.
        return (getGuardC() < 0) ? String.valueOf(o) : null;
    }

    public static String getNullBuffer2() {
        return (getGuardC() < 0) ? "" : null;
    }

    public static String getNullText() {
        return (getGuardC() < 0) ? "" : null;
    }

    public static int getRandomWidth() {
        return (getGuardC() < 0) ? game3.main.GameScreen.centerY : 0;
    }

    public static int getStateCode(Object o) {
        // Casts o to String before readByte; an argument that is not a String throws
        // ClassCastException.
        return (getGuardC() < 0) ? game.MenuLabel.readByte((String) o) : 0;
    }

    public static String getStringA(Object o) {
        return (getGuardC() < 0) ? ((String) o).trim() : null;
    }

    public static String getTextB(Object o) {
        return (getGuardC() < 0) ? o.toString() : null;
    }

    public static void logException(Object o) {
        if (getGuardC() < 0)
            ((Throwable) o).printStackTrace();
    }

    public static void playTick() {
        if (getGuardC() < 0)
            game3.main.GameScreen.clearFrameInput();
    }

    public static void resetStateA() {
        if (getGuardC() < 0)
            game3.main.GameScreen.connect();
    }

    public static void sendLogin(Object o, Object o1, Object o2, Object o3) {
        // All three strings are cast; o1, o2 and o3 reach writeThreeStrings in that order.
        if (getGuardC() < 0)
            ((PacketWriter) o).writeThreeStrings((String) o1, (String) o2, (String) o3);
    }

    public static void showInputDialog(Object o, Object o1, Object o2, int i) {
        // o must be a game.Panel; o2 and the int go straight to showMessage.
        if (getGuardC() < 0)
            ((game.Panel) o).showMessage((String) o1, (game.Item2) o2, i);
    }

    public static void showTwoButtons(Object o, Object o1, Object o2) {
        // Arguments map in order: the text, then two Item2 buttons.
        if (getGuardC() < 0)
            game3.main.GameScreen.showDialog((String) o, (game.Item2) o1, (game.Item2) o2);
    }

    // key getters of game4.MenuScreen2
    public static String getKeyA() { return (getGuardC() < 0) ? "" : null; }
    /**
     * Each key getter returns "" while getGuardC() is negative, and null otherwise.
     */
    public static String getKeyB() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyD() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyF() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyG() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyH() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyI() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyJ() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyK() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyL() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyM() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyN() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyO() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyP() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyQ() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyR() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyS() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyT() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyU() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyV() { return (getGuardC() < 0) ? "" : null; }
    public static String getKeyW() { return (getGuardC() < 0) ? "" : null; }
}
