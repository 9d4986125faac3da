package game.main;

import app.main.GameMidlet;
import game.AbstractTask;
import game.ArchiveWriter;
import game.BaseHandler;
import game.Connection2;
import game.Item2;
import game.OverlayRenderer;
import game.Packet;
import game.Quest;
import game3.Options;
import game4.PacketWriter;
import game4.SessionTicker;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Accessor host of tree T4 that the built T4 copies (127 PacketWriter, 63 MenuScreen3, 11 moda,
 * 77 Handshake, 120 SessionTicker, 68 Preferences, 103 ImageBank) call: each member reads a field or
 * makes a call only while its gate holds, and otherwise returns 0, false or null, or does nothing.
 * Key getters and table decoders return the empty string.
 */
public final class Display2 {
    public static void advance() { if (guard() > 0) game.GameScreen.turn++; }

    /**
     * append and appendInt are identical. Both append the decimal text of i and return the same
     * buffer.
     */
    public static StringBuffer append(Object o, int i) { return (guard() > 0) ? ((StringBuffer) o).append(i) : null; }

    public static StringBuffer appendInt(Object o, int i) { return (guard() > 0) ? ((StringBuffer) o).append(i) : null; }

    /**
     * beforeWrite, beginFrame and checkState ignore o and only show the waiting screen.
     */
    public static void beforeWrite(Object o) { if (guard() > 0) game3.main.GameScreen.showWaiting(); }

    public static void beginFrame(Object o) { if (guard() > 0) game3.main.GameScreen.showWaiting(); }

    /**
     * bufferOf, getBuffer, getStream and outputOf are interchangeable: each returns the packet's
     * output stream.
     */
    public static DataOutputStream bufferOf(Object o) { return (guard() > 0) ? ((Packet) o).outputStream() : null; }

    public static void checkState(Object o) { if (guard() > 0) game3.main.GameScreen.showWaiting(); }

    /**
     * notifyDestroyed ends the MIDlet without calling destroyApp, so destroyApp's work does not
     * run on this path.
     */
    public static void close() { if (guard() > 0) GameMidlet.instance.notifyDestroyed(); }

    public static void closeQuietly(Object o) throws IOException { if (guard() > 0) ((DataInputStream) o).close(); }

    /**
     * codeOf and getUnitIndex both return the writer's id.
     */
    public static int codeOf(Object o) { return (guard() > 0) ? ((ArchiveWriter) o).id : 0; }

    public static Object commandValue() { return (guard() > 0) ? game3.main.GameScreen.mainScreen : null; }

    /**
     * The seed, offset, key and length getters return the empty string unconditionally.
     * dialogText, nextItem and titleText instead return null when the gate fails.
     */
    public static String confirmSaveNameOffsetSeed() { return ""; }

    public static String confirmSecondKeySeed() { return ""; }

    public static String continueThirdLengthSeed() { return ""; }

    /**
     * Ignores all four arguments, as decodeRange does.
     */
    public static String decode(short[] s, int i, int i1, int i2) { return ""; }

    public static String decodeRange(short[] s, int i, int i1, int i2) { return ""; }

    public static String describeSuffixKey() { return ""; }

    public static String describeSuffixOffset() { return ""; }

    public static String dialogText() { return (guard() > 0) ? "" : null; }

    /**
     * Always returns 1, as guardValue and level do.
     */
    public static int displayState() {
        return 1;
    }

    public static String doneSuffixOffset() { return ""; }

    public static String emptyTextOffset() { return ""; }

    public static String firstExtraModeOffsetSeed() { return ""; }

    public static String firstLabelKey() { return ""; }

    public static String firstLabelOffset() { return ""; }

    public static String firstModeKeySeed() { return ""; }

    public static String fourthModeLengthSeed() { return ""; }

    public static DataOutputStream getBuffer(Object o) { return (guard() > 0) ? ((Packet) o).outputStream() : null; }

    public static String getEndKey() { return ""; }

    public static String getKeyB() { return ""; }

    public static String getKeyH() { return ""; }

    public static String getStartKey() { return ""; }

    public static DataOutputStream getStream(Object o) { return (guard() > 0) ? ((Packet) o).outputStream() : null; }

    public static int getUnitIndex(Object o) { return (guard() > 0) ? ((ArchiveWriter) o).id : 0; }

    /**
     * The gate every member above getGuardD checks. It always returns 1, so each member always
     * takes its working branch and never returns its 0, false or null fallback.
     */
    public static int guard() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static String initLabelLengthSeed() { return ""; }

    /**
     * The && stops before Connection2.instance is read when the gate fails. With the gate open, a
     * null instance throws NullPointerException.
     */
    public static boolean isLoggedIn() { return (guard() > 0) && Connection2.instance.connected; }

    public static boolean isReady() { return (guard() > 0) && game.GameScreen.ready; }

    public static boolean isVerbose() { return (guard() > 0) && SessionTicker.active; }

    public static int itemMode() { return (guard() > 0) ? GameMidlet.mode : 0; }

    public static String kindTextKey() { return ""; }

    /**
     * Returns the handler's centerKey; getMenuHolder returns rightKey instead.
     */
    public static Item2 labelFor(Object o) { return (guard() > 0) ? ((BaseHandler) o).centerKey : null; }

    public static String labelKeySeed() { return ""; }

    public static int level() {
        return 1;
    }

    public static String limitTextOffset() { return ""; }

    public static String lineEndStart() { return ""; }

    /**
     * mode and getFlagA both read Options.configValue.
     */
    public static int mode() { return (guard() > 0) ? Options.configValue : 0; }

    public static String nameCheckLengthSeed() { return ""; }

    public static String namePrefixOffsetSeed() { return ""; }

    public static int nextIndexOf(Object o) { return (guard() > 0) ? ((AbstractTask) o).targetIndex : 0; }

    public static String nextItem() { return (guard() > 0) ? "" : null; }

    public static String nextTextKey() { return ""; }

    public static String nextTextLength() { return ""; }

    public static DataOutputStream outputOf(Object o) { return (guard() > 0) ? ((Packet) o).outputStream() : null; }

    /**
     * Sleeps l milliseconds. A negative l makes Thread.sleep throw IllegalArgumentException, which
     * also passes through rethrow.
     */
    public static void pause(long l) {
        try {
            // An interrupt surfaces as InterruptedException thrown through rethrow, so pause can
            // throw it without declaring it.
            if (guard() > 0)
                Thread.sleep(l);
        } catch (Throwable e) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler.
            throw rethrow(e);
        }
    }

    public static boolean pointerPressed() { return (guard() > 0) && game3.main.GameScreen.tapped; }

    public static int pointerY() { return (guard() > 0) ? game3.main.GameScreen.pointerY : 0; }

    public static String registeredKeySeed() { return ""; }

    /**
     * Clears every queued task; Lists.startWorker is what adds them.
     */
    public static void resetState() { if (guard() > 0) game.GameScreen.tasks.removeAllElements(); }

    public static void restartView() { if (guard() > 0) PacketWriter.getInstance().updateSecond(); }

    public static String restoredLabelKeySeed() { return ""; }

    public static String savedLabelLengthSeed() { return ""; }

    public static String saveHintKeySeed() { return ""; }

    public static int screenHeight() { return (guard() > 0) ? game3.main.GameScreen.canvasHeight : 0; }

    public static int screenWidth() { return (guard() > 0) ? game3.main.GameScreen.canvasWidth : 0; }

    /**
     * setFlag and writeBoolean are identical. Each writes one byte: 1 for true, 0 for false.
     */
    public static void setFlag(Object o, boolean b) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeBoolean(b); }

    public static void showMessage(String s) { if (guard() > 0) OverlayRenderer.showMessage(s); }

    public static String startSecondKeySeed() { return ""; }

    public static String startThirdLengthSeed() { return ""; }

    public static String statusTextLength() { return ""; }

    public static String textLength() { return ""; }

    public static String thirdModeLengthSeed() { return ""; }

    public static String titleText() { return (guard() > 0) ? "" : null; }

    public static String typeFourPrefixStart() { return ""; }

    /**
     * Reads the quest's stage, while Lists.sceneOf reads minLevel.
     */
    public static int typeIndexOf(Object o) { return (guard() > 0) ? ((Quest) o).stage : 0; }

    public static String typeOneFieldSeed() { return ""; }

    public static String typeThreeMiddleEnd() { return ""; }

    public static String typeThreePrefixStart() { return ""; }

    public static String typeThreeSuffixEnd() { return ""; }

    public static String typeThreeSuffixStart() { return ""; }

    public static String typeTwoFieldStart() { return ""; }

    public static String typeTwoMiddleSeed() { return ""; }

    public static String typeTwoPrefixEnd() { return ""; }

    public static void writeBoolean(Object o, boolean b) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeBoolean(b); }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked ones included, leaves
     * without being declared or wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    // ----- members the built copy of class 41 (game4.MenuScreen2) calls; its own gate first -----

    public static int getGuardD() {
        return 1;
    }

    /**
     * Ignores its arguments. Returns the empty string while the gate holds, null otherwise.
     */
    public static String decodeChunk(short[] s, int i, int i1, int i2) {
        return (getGuardD() > 0) ? "" : null;
    }

    public static void drawOption(Object o, Object o1, Object o2, int i, int i1, int i2, Object o3) {
        // Casts o and o3 to Font, o1 to ScaledGraphics and o2 to String; a wrong type throws
        // ClassCastException.
        if (getGuardD() > 0)
            ((game.Font) o).drawTextShadowed((game.ScaledGraphics) o1, (String) o2, i, i1, i2, (game.Font) o3);
    }

    public static void flushScreen() {
        // Only clears the menu's animating flag; nothing is repainted here.
        if (getGuardD() > 0)
            game3.main.GameScreen.menu.animating = false;
    }

    public static int getFlagA() {
        return (getGuardD() > 0) ? game3.Options.configValue : 0;
    }

    public static game.Item2 getMenuHolder(Object o) {
        return (getGuardD() > 0) ? ((game.BaseHandler) o).rightKey : null;
    }

    public static game.Listener getMenuTag() {
        return (getGuardD() > 0) ? game3.main.GameScreen.instance : null;
    }

    public static String getSeedI() {
        return (getGuardD() > 0) ? "" : null;
    }

    public static String getSeedM() {
        return (getGuardD() > 0) ? "" : null;
    }

    public static String getSoundOn() {
        return (getGuardD() > 0) ? "" : null;
    }

    public static void printLine(Object o, Object o1) {
        // A null o1 prints the text null.
        if (getGuardD() > 0)
            ((java.io.PrintStream) o).println((String) o1);
    }

    public static void resumeScreen() {
        // Once the dialog is cleared, Lists.activeOverlay returns null.
        if (getGuardD() > 0)
            game3.main.GameScreen.dialog = null;
    }

    /**
     * showResultScreen and showScreenA are identical: both call init on the handler.
     */
    public static void showResultScreen(Object o) {
        if (getGuardD() > 0)
            ((game.BaseHandler) o).init();
    }

    public static void showScreenA(Object o) {
        if (getGuardD() > 0)
            ((game.BaseHandler) o).init();
    }

    // key getters of game4.MenuScreen2
    public static String getKeyA() { return (getGuardD() > 0) ? "" : null; }
    /**
     * Like getKeyA, every key getter returns the empty string while getGuardD holds, null
     * otherwise.
     */
    public static String getKeyAA() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyAB() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyAC() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyAD() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyC() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyD() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyE() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyF() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyG() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyI() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyJ() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyK() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyL() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyM() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyN() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyO() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyP() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyQ() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyR() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyS() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyT() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyU() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyV() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyW() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyX() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyY() { return (getGuardD() > 0) ? "" : null; }
    public static String getKeyZ() { return (getGuardD() > 0) ? "" : null; }
}
