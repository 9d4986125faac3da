package game4;

import app.main.GameMidlet;
import game.ArchiveWriter;
import game.BaseHandler;
import game.BoardPanel;
import game.Font;
import game.Item2;
import game.Item3;
import game.MathUtil;
import game.Quest;
import game.ScaledGraphics;
import game.UiPainter;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Accessor host of tree T4 that the built T4 copies (127 PacketWriter, 63 MenuScreen3, 11 moda,
 * 77 Handshake, 120 SessionTicker, 68 Preferences, 103 ImageBank) call: each member reads a field or
 * makes a call only while its gate holds, and otherwise returns 0, false or null, or does nothing.
 * Key getters and table decoders return the empty string.
 */
public final class CodecUtil {
    /**
     * append, appendPart and appendText do the same thing: they change the buffer passed in and
     * return that same buffer.
     */
    public static StringBuffer append(Object o, String s) { return (guard() > 0) ? ((StringBuffer) o).append(s) : null; }

    public static StringBuffer appendPart(Object o, String s) { return (guard() > 0) ? ((StringBuffer) o).append(s) : null; }

    public static StringBuffer appendText(Object o, String s) { return (guard() > 0) ? ((StringBuffer) o).append(s) : null; }

    public static String backText() { return (guard() > 0) ? "" : null; }

    public static int colorOf() { return (guard() > 0) ? UiPainter.colorFill : 0; }

    public static String confirmFirstOffsetSeed() { return ""; }

    public static String confirmThirdOffsetSeed() { return ""; }

    public static String continueThirdKeySeed() { return ""; }

    /**
     * Gives the same result as getWriter and getBlankC, because each calls getInstance again on
     * every call.
     */
    public static PacketWriter currentBuffer() { return (guard() > 0) ? PacketWriter.getInstance() : null; }

    /**
     * The array and the three indices are ignored, so every call gives the same result; decodeRaw
     * behaves the same way.
     */
    public static String decode(short[] s, int i, int i1, int i2) { return ""; }

    public static String decodeRaw(short[] s, int i, int i1, int i2) { return ""; }

    public static String describeSuffixLength() { return ""; }

    public static String describeTextLength() { return ""; }

    public static String doneTextKey() { return ""; }

    public static void drawLabel(Object o, Object o1, String s, int i, int i1, int i2) { if (guard() > 0) ((Font) o).drawText((ScaledGraphics) o1, s, i, i1, i2); }

    public static void drawPanelFrame(Object o) { if (guard() > 0) game3.main.GameScreen.drawBackground((ScaledGraphics) o); }

    public static void drawText(Object o, Object o1, Object o2, Object o3) { if (guard() > 0) UiPainter.drawSlotIcons((ScaledGraphics) o, (Item2) o1, (Item2) o2, (Item2) o3); }

    public static String expiredTextOffset() { return ""; }

    public static String fifthModeLengthSeed() { return ""; }

    /**
     * Reads rightKey, while Login.commandLabel reads leftKey.
     */
    public static Item2 frameOf(Object o) { return (guard() > 0) ? ((BaseHandler) o).rightKey : null; }

    /**
     * getId, getKind, getValue and idOf all read the same Item3.kind field.
     */
    public static int getId(Object o) { return (guard() > 0) ? ((Item3) o).kind : 0; }

    /**
     * Not gated: unlike the MenuScreen2 key getters below, this never returns null.
     */
    public static String getKeyA() { return ""; }

    public static String getKeyM() { return ""; }

    public static int getKind(Object o) { return (guard() > 0) ? ((Item3) o).kind : 0; }

    public static Object getOwner(Object o) { return (guard() > 0) ? ((ArchiveWriter) o).cell : null; }

    public static String getSeed() { return ""; }

    public static int getValue(Object o) { return (guard() > 0) ? ((Item3) o).kind : 0; }

    public static PacketWriter getWriter() { return (guard() > 0) ? PacketWriter.getInstance() : null; }

    /**
     * Gate for every member above the MenuScreen2 section; it returns 1, so those calls run. If it
     * returned 0 or less, each of those members would return null, 0 or false, or do nothing.
     */
    public static int guard() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static String hintKeySeed() { return ""; }

    public static String hintLengthSeed() { return ""; }

    public static int idOf(Object o) { return (guard() > 0) ? ((Item3) o).kind : 0; }

    /**
     * Returns the shared array itself rather than a copy, so writes into it are seen by every
     * reader; labelValues works the same way.
     */
    public static String[] labelsOf() { return (guard() > 0) ? game.Point2.serverNames : null; }

    public static String[] labelValues() { return (guard() > 0) ? GameMidlet.texts : null; }

    /**
     * A null s throws NullPointerException, while a null s1 only gives false.
     */
    public static boolean matches(String s, String s1) { return (guard() > 0) && s.equals(s1); }

    public static String nextSuffixKey() { return ""; }

    public static String nextSuffixLength() { return ""; }

    /**
     * Reads pointerReleased; isKeyDown reads the same flag under the other gate.
     */
    public static boolean pointerActive() { return (guard() > 0) && game3.main.GameScreen.pointerReleased; }

    public static int probe() {
        return 1;
    }

    public static int progressOf(Object o) { return (guard() > 0) ? ((Quest) o).bonus : 0; }

    public static String progressTextLength() { return ""; }

    public static int randomRange(int i, int i1) { return (guard() > 0) ? MathUtil.randomRange(i, i1) : 0; }

    public static String savedLabelOffsetSeed() { return ""; }

    public static String saveHintOffsetSeed() { return ""; }

    public static String saveNameOffsetSeed() { return ""; }

    /**
     * Returns GameScreen.centerX, the same value getTextWidth returns.
     */
    public static int screenWidth() { return (guard() > 0) ? game3.main.GameScreen.centerX : 0; }

    public static String secondModeOffsetSeed() { return ""; }

    public static BoardPanel selection() { return (guard() > 0) ? game3.main.GameScreen.menu : null; }

    public static void send(Object o, String s) { if (guard() > 0) ((PacketWriter) o).writeString(s); }

    /**
     * Makes the same call as sendTriple.
     */
    public static void sendEvent(int i, int i1, int i2) { if (guard() > 0) PacketWriter.getInstance().sendThreeInts(i, i1, i2); }

    public static void sendTriple(int i, int i1, int i2) { if (guard() > 0) PacketWriter.getInstance().sendThreeInts(i, i1, i2); }

    /**
     * IOException from the stream reaches the caller. If o is not a DataOutputStream, the cast
     * throws ClassCastException.
     */
    public static void setDefault(Object o, int i) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeInt(i); }

    public static void setupMenu() { if (guard() > 0) game3.main.GameScreen.resetInputLimits(); }

    public static void setValue(Object o, int i) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeInt(i); }

    public static String seventhModeOffsetSeed() { return ""; }

    public static String startTextKey() { return ""; }

    public static String startThirdKeySeed() { return ""; }

    public static String statusTextOffset() { return ""; }

    public static String thirdLabelKey() { return ""; }

    public static String thirdModeKeySeed() { return ""; }

    public static String titleOf() { return (guard() > 0) ? MenuScreen3.titleText : null; }

    public static String titlePrefixKeySeed() { return ""; }

    public static void write(Object o, byte b) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeByte(b); }

    public static void write(Object o, int i) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeInt(i); }

    /**
     * writeByte keeps only the low 8 bits, so 0x1FF writes the single byte 0xFF.
     */
    public static void writeByte(Object o, int i) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeByte(i); }

    /**
     * Writes four bytes, high byte first. setDefault, setValue, write(Object, int) and writeValue
     * make the same call.
     */
    public static void writeInt(Object o, int i) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeInt(i); }

    /**
     * Writes the low 16 bits, high byte first, so 0x12345 writes 0x23 and then 0x45.
     */
    public static void writeShort(Object o, int i) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeShort(i); }

    public static void writeValue(Object o, int i) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeInt(i); }

    // ----- members the built copy of class 41 (game4.MenuScreen2) calls; its own gate first -----

    public static int getGuardB() {
        // Separate gate for the MenuScreen2 members below; changing it leaves the members gated by
        // guard unaffected.
        return 1;
    }

    public static String decodeTextA(short[] s, int i, int i1, int i2) {
        return (getGuardB() > 0) ? "" : null;
    }

    public static void drawFrameA(Object o, int i, int i1, int i2, int i3) {
        if (getGuardB() > 0)
            game.UiPainter.drawBorderedBox(i, i1, i2, i3, (game.ScaledGraphics) o);
    }

    public static void drawTextA(Object o, Object o1, Object o2, int i, int i1, int i2) {
        if (getGuardB() > 0)
            ((game.Font) o).drawText((game.ScaledGraphics) o1, (String) o2, i, i1, i2);
    }

    public static PacketWriter getBlankC() {
        return (getGuardB() > 0) ? PacketWriter.getInstance() : null;
    }

    public static int getBoundsY(Object o) {
        // Reads the field's y, while ResourceAccess.getBoundsH reads its height.
        return (getGuardB() > 0) ? ((game5.MultiTapTextField) o).y : 0;
    }

    public static String getBufferB() {
        return (getGuardB() > 0) ? "" : null;
    }

    public static String getInputTitle() {
        return (getGuardB() > 0) ? "" : null;
    }

    public static game.Font getLabelSource() {
        return (getGuardB() > 0) ? game.Font.FONT_MAIN : null;
    }

    public static String[] getLabelTable() {
        return (getGuardB() > 0) ? game.Point2.tips : null;
    }

    public static String[] getLabels() {
        return (getGuardB() > 0) ? app.main.GameMidlet.texts : null;
    }

    public static String getNoticeE() {
        return (getGuardB() > 0) ? "" : null;
    }

    public static game.BoardPanel getNoticeG() {
        return (getGuardB() > 0) ? game3.main.GameScreen.menu : null;
    }

    public static String getSeedL() {
        return (getGuardB() > 0) ? "" : null;
    }

    public static String getTextOf(Object o) {
        return (getGuardB() > 0) ? ((game5.MultiTapTextField) o).getText() : null;
    }

    public static int getTextWidth() {
        return (getGuardB() > 0) ? game3.main.GameScreen.centerX : 0;
    }

    public static boolean isKeyDown() {
        return (getGuardB() > 0) && game3.main.GameScreen.pointerReleased;
    }

    /**
     * Same rule as matches: a null o throws, a null o1 gives false, and an o that is not a String
     * fails the cast.
     */
    public static boolean matchText(Object o, Object o1) {
        return (getGuardB() > 0) && ((String) o).equals(o1);
    }

    public static void resetSlots() {
        if (getGuardB() > 0)
            game3.main.GameScreen.resetInputLimits();
    }

    public static void setColorA(Object o) {
        // Draws the background with the same call as drawPanelFrame; no colour is set here.
        if (getGuardB() > 0)
            game3.main.GameScreen.drawBackground((game.ScaledGraphics) o);
    }

    public static void showDialogA(Object o) {
        // Sends a login request through the writer passed in; nothing is sent if getBoundsY's
        // gate, getGuardB, fails.
        if (getGuardB() > 0)
            ((PacketWriter) o).writeLoginRequest();
    }

    public static void updateEntry(Object o) {
        if (getGuardB() > 0)
            ((game5.MultiTapTextField) o).tick();
    }

    // key getters of game4.MenuScreen2
    public static String getKeyAA() { return (getGuardB() > 0) ? "" : null; }
    /**
     * Like every key getter in this block, it returns null only if getGuardB fails.
     */
    public static String getKeyAB() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyB() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyC() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyD() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyE() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyF() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyG() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyH() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyI() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyJ() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyK() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyL() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyN() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyO() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyP() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyQ() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyR() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyS() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyT() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyU() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyV() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyW() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyX() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyY() { return (getGuardB() > 0) ? "" : null; }
    public static String getKeyZ() { return (getGuardB() > 0) ? "" : null; }
}
