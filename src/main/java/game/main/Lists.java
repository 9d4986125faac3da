package game.main;

import app.main.GameMidlet;
import game.BaseScreen;
import game.BoardPanel;
import game.Connection2;
import game.GameCanvas;
import game.GameScreen;
import game.ItemList;
import game.MenuLabel;
import game.Quest;
import game.RecordStore2;
import game.ScaledGraphics;
import game.UiPainter;
import game4.MenuScreen3;
import game4.moda;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Accessor host of tree T4 that the built T4 copies (127 PacketWriter, 63 MenuScreen3, 11 moda,
 * 77 Handshake, 120 SessionTicker, 68 Preferences, 103 ImageBank) call: each member reads a field or
 * makes a call only while its gate holds, and otherwise returns 0, false or null, or does nothing.
 * Key getters and table decoders return the empty string.
 */
public final class Lists {
    /**
     * activeOverlay and isNetworkEventFlag both return the current dialog, which is null once
     * Display2.resumeScreen clears it.
     */
    public static BaseScreen activeOverlay() { return (guard() > 0) ? game3.main.GameScreen.dialog : null; }

    /**
     * Shows s as a notice; nothing is added to a list.
     */
    public static void add(String s) { if (guard() > 0) game3.main.GameScreen.showNotice(s); }

    /**
     * Writes the low 16 bits, high byte first, so 70000 is written as 0x1170 (4464). addShort,
     * setShort, writeCount, writeParam and writeShort all do the same.
     */
    public static void addShort(Object o, int i) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeShort(i); }

    public static void repaint() { if (guard() > 0) GameCanvas.getInstance().repaint(); }

    /**
     * The seed, offset, key, length and decode members return the empty string whatever their
     * arguments. helpText, titleLabel and the members below getGuardE return null when their gate
     * fails.
     */
    public static String confirmThirdLengthSeed() { return ""; }

    public static boolean containsItem(Object o, Object o1) { return (guard() > 0) && ((ItemList) o).contains(o1); }

    public static Quest createNode(int i) { return (guard() > 0) ? game.GameScreen.questById(i) : null; }

    public static GameScreen currentName() { return (guard() > 0) ? GameScreen.instance : null; }

    public static String decode(short[] s, int i, int i1, int i2) { return ""; }

    public static String decodeSegment(short[] s, int i, int i1, int i2) { return ""; }

    public static String decodeSpan(short[] s, int i, int i1, int i2) { return ""; }

    public static int defaultIndex() { return (guard() > 0) ? GameScreen.targetId : 0; }

    public static void drawBox(int i, int i1, int i2, int i3, Object o) { if (guard() > 0) UiPainter.drawFrame(i, i1, i2, i3, (ScaledGraphics) o); }

    public static String firstExtraLabelLengthSeed() { return ""; }

    public static String firstExtraModeKeySeed() { return ""; }

    public static String firstExtraModeLengthSeed() { return ""; }

    /**
     * Starts a session on the connection; no list is touched.
     */
    public static void flushItems() { if (guard() > 0) Connection2.getInstance().startSession(); }

    public static void flushStream(Object o) throws IOException { if (guard() > 0) ((DataOutputStream) o).flush(); }

    /**
     * Returns the shared array itself, so changing an element changes it for every reader.
     */
    public static String[] fragments() { return (guard() > 0) ? game.Point2.entryFragments : null; }

    public static int getCount(Object o) { return (guard() > 0) ? ((moda) o).count : 0; }

    public static String getIndex() { return ""; }

    /**
     * Always returns 1, as guardValue, listState and sizeState do.
     */
    public static int getMarker() {
        return 1;
    }

    public static String getMask() { return ""; }

    public static String getMaskKey() { return ""; }

    public static String getSeed() { return ""; }

    public static int getSlot() { return (guard() > 0) ? GameScreen.zoneId : 0; }

    public static int serverType() { return (guard() > 0) ? GameMidlet.serverType : 0; }

    /**
     * The gate every member above getGuardE checks. It always returns 1, so no member ever returns
     * its 0, false or null fallback.
     */
    public static int guard() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static String helpText() { return (guard() > 0) ? "" : null; }

    public static int highlightColor() { return (guard() > 0) ? UiPainter.colorHighlight : 0; }

    public static String hintOffsetSeed() { return ""; }

    /**
     * With the gate open, -1 means s1 is absent. The closed-gate value 0 would read as a match at
     * index 0.
     */
    public static int indexOf(String s, String s1) { return (guard() > 0) ? s.indexOf(s1) : 0; }

    /**
     * isFlagSet and isWideDisplay both read touchScreen.
     */
    public static boolean isFlagSet() { return (guard() > 0) && game3.main.GameScreen.touchScreen; }

    /**
     * isInRect and isPointInside both pass the same four arguments to isPointerIn.
     */
    public static boolean isInRect(int i, int i1, int i2, int i3) { return (guard() > 0) && game3.main.GameScreen.isPointerIn(i, i1, i2, i3); }

    /**
     * itemCount and newCodec both return the Connection2 instance.
     */
    public static Connection2 itemCount() { return (guard() > 0) ? Connection2.getInstance() : null; }

    /**
     * The cast keeps the low 16 bits as a signed short, so 40000 looks up record -25536. typeOf
     * does the same lookup.
     */
    public static int kindOf(int i) { return (guard() > 0) ? RecordStore2.getRecord((short) i).weight : 0; }

    /**
     * A null s throws NullPointerException.
     */
    public static int length(String s) { return (guard() > 0) ? s.length() : 0; }

    /**
     * Returns GameMidlet.scores itself, as getLimits does.
     */
    public static int[] limits() { return (guard() > 0) ? GameMidlet.scores : null; }

    public static String lineEndSeed() { return ""; }

    public static int listState() {
        return 1;
    }

    /**
     * Returns the decimal text of i; for example, -5 gives "-5".
     */
    public static String nameAt(int i) { return (guard() > 0) ? String.valueOf(i) : null; }

    public static Connection2 newCodec() { return (guard() > 0) ? Connection2.getInstance() : null; }

    public static int nextCursor() { return (guard() > 0) ? GameScreen.destX : 0; }

    /**
     * Throws NumberFormatException on null, empty, non-decimal or out-of-range text. parseNumber
     * is identical.
     */
    public static int parseInt(String s) { return (guard() > 0) ? Integer.parseInt(s) : 0; }

    public static int parseNumber(String s) { return (guard() > 0) ? Integer.parseInt(s) : 0; }

    public static int platformId() { return (guard() > 0) ? GameMidlet.mode : 0; }

    /**
     * Reads four bytes, high byte first. Throws EOFException if the stream ends sooner.
     */
    public static int readInt(Object o) throws IOException { return (guard() > 0) ? ((DataInputStream) o).readInt() : 0; }

    /**
     * Reads a two-byte length, then that many bytes of modified UTF-8. Throws EOFException or
     * UTFDataFormatException on short or bad input.
     */
    public static String readString(Object o) throws IOException { return (guard() > 0) ? ((DataInputStream) o).readUTF() : null; }

    public static String restoredLabelLengthSeed() { return ""; }

    /**
     * sameText and textEquals are identical. A null s throws NullPointerException; a null s1 gives
     * false.
     */
    public static boolean sameText(String s, String s1) { return (guard() > 0) && s.equals(s1); }

    /**
     * Compares references, so two equal but distinct strings give false; sameText compares
     * content.
     */
    public static boolean sameValue(Object o, Object o1) { return (guard() > 0) && o == o1; }

    public static String saveHintLengthSeed() { return ""; }

    public static int sceneOf(Object o) { return (guard() > 0) ? ((Quest) o).minLevel : 0; }

    public static String secondExtraLabelOffsetSeed() { return ""; }

    public static String secondExtraModeKeySeed() { return ""; }

    public static long sessionId() { return (guard() > 0) ? GameScreen.sessionId : 0L; }

    /**
     * setItems and storeList are identical, as are size and sizeOf.
     */
    public static void setItems(Object o, Object o1) { if (guard() > 0) ((BoardPanel) o).setItems((ItemList) o1); }

    public static void setShort(Object o, int i) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeShort(i); }

    /**
     * setSlot and writeSetting both call MenuLabel.writeByte; setText and sendName call
     * writeString.
     */
    public static void setSlot(String s, int i) { if (guard() > 0) MenuLabel.writeByte(s, i); }

    public static void setText(String s, String s1) { if (guard() > 0) MenuLabel.writeString(s, s1); }

    public static String settingCheckOffsetSeed() { return ""; }

    public static String seventhModeKeySeed() { return ""; }

    public static int size(Object o) { return (guard() > 0) ? ((ItemList) o).size() : 0; }

    public static int sizeOf(Object o) { return (guard() > 0) ? ((ItemList) o).size() : 0; }

    public static int sizeState() {
        return 1;
    }

    public static String startFirstLengthSeed() { return ""; }

    public static String startSecondLengthSeed() { return ""; }

    public static String startSecondOffsetSeed() { return ""; }

    public static String startThirdOffsetSeed() { return ""; }

    /**
     * Queues o on GameScreen.tasks; Display2.resetState removes them all.
     */
    public static void startWorker(Object o) { if (guard() > 0) GameScreen.tasks.addElement(o); }

    public static String storedName() { return (guard() > 0) ? MenuScreen3.currentLabel : null; }

    public static boolean textEquals(String s, String s1) { return (guard() > 0) && s.equals(s1); }

    public static String textLength() { return ""; }

    public static String thirdModeOffsetSeed() { return ""; }

    public static String titleLabel() { return (guard() > 0) ? "" : null; }

    /**
     * Returns a new array holding the bytes written so far; later writes do not change it.
     */
    public static byte[] toBytes(Object o) { return (guard() > 0) ? ((ByteArrayOutputStream) o).toByteArray() : null; }

    public static String typeFourJoinEnd() { return ""; }

    public static String typeFourJoinStart() { return ""; }

    public static String typeFourSuffixSeed() { return ""; }

    public static int typeOf(int i) { return (guard() > 0) ? RecordStore2.getRecord((short) i).weight : 0; }

    public static String typeOnePrefixStart() { return ""; }

    public static String typeThreeFieldSeed() { return ""; }

    public static String typeThreeJoinStart() { return ""; }

    public static String typeTwoPrefixSeed() { return ""; }

    public static String typeTwoPrefixStart() { return ""; }

    public static String typeZeroMiddleEnd() { return ""; }

    public static String typeZeroSuffixStart() { return ""; }

    public static void writeCount(Object o, int i) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeShort(i); }

    public static void writeInt(Object o, int i) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeInt(i); }

    public static void writeParam(Object o, int i) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeShort(i); }

    public static void writeShort(Object o, int i) throws IOException { if (guard() > 0) ((DataOutputStream) o).writeShort(i); }

    // ----- members the built copy of class 41 (game4.MenuScreen2) calls; its own gate first -----

    public static int getGuardE() {
        // The gate of the members below. It also always returns 1.
        return 1;
    }

    /**
     * Ignores its arguments.
     */
    public static String decodeRangeA(short[] s, int i, int i1, int i2) {
        return (getGuardE() > 0) ? "" : null;
    }

    public static void drawBoxA(int i, int i1, int i2, int i3, Object o) {
        if (getGuardE() > 0)
            game.UiPainter.drawFrame(i, i1, i2, i3, (game.ScaledGraphics) o);
    }

    public static void drawEntry(Object o, Object o1) {
        // Casts o to MultiTapTextField and o1 to ScaledGraphics before painting.
        if (getGuardE() > 0)
            ((game5.MultiTapTextField) o).paint((game.ScaledGraphics) o1);
    }

    /**
     * A non-String o throws ClassCastException; a null o1 gives false.
     */
    public static boolean equalsText(Object o, Object o1) {
        return (getGuardE() > 0) && ((String) o).equals(o1);
    }

    public static Object getCurrentList() {
        return (getGuardE() > 0) ? game.GameScreen.instance : null;
    }

    public static String getEmptyBuffer() {
        return (getGuardE() > 0) ? "" : null;
    }

    public static String getEntryKeyC() {
        return (getGuardE() > 0) ? "" : null;
    }

    public static String getEntryKeyD() {
        return (getGuardE() > 0) ? "" : null;
    }

    public static game.Font getFontB() {
        return (getGuardE() > 0) ? game.Font.FONT_BOLD : null;
    }

    public static MenuScreen3 getKeyBufferA() {
        return (getGuardE() > 0) ? game3.main.GameScreen.menuScreen : null;
    }

    public static int getLength(Object o) {
        return (getGuardE() > 0) ? ((String) o).length() : 0;
    }

    public static int[] getLimits() {
        return (getGuardE() > 0) ? app.main.GameMidlet.scores : null;
    }

    public static String getMenuTextA() {
        return (getGuardE() > 0) ? "" : null;
    }

    public static String getMessageText() {
        return (getGuardE() > 0) ? "" : null;
    }

    public static String getNoticeA() {
        return (getGuardE() > 0) ? "" : null;
    }

    public static String getNoticeD() {
        return (getGuardE() > 0) ? "" : null;
    }

    /**
     * Casts o to Font and o1 to String; a wrong type throws ClassCastException.
     */
    public static String[] getOptionList(Object o, Object o1, int i) {
        return (getGuardE() > 0) ? ((game.Font) o).splitLines((String) o1, i) : null;
    }

    public static game.BaseHandler getOwner() {
        return (getGuardE() > 0) ? game3.main.GameScreen.menuPanel : null;
    }

    public static String getPendingLabel() {
        return (getGuardE() > 0) ? MenuScreen3.titleText : null;
    }

    public static String getPendingText() {
        return (getGuardE() > 0) ? game.OverlayRenderer.getSubtitle() : null;
    }

    /**
     * A null o gives the four-character string "null", not null.
     */
    public static String getTextA(Object o) {
        return (getGuardE() > 0) ? String.valueOf(o) : null;
    }

    public static game.BaseScreen isNetworkEventFlag() {
        return (getGuardE() > 0) ? game3.main.GameScreen.dialog : null;
    }

    public static String isPendingFlag() {
        return (getGuardE() > 0) ? "" : null;
    }

    public static boolean isPointInside(int i, int i1, int i2, int i3) {
        return (getGuardE() > 0) && game3.main.GameScreen.isPointerIn(i, i1, i2, i3);
    }

    public static boolean isSoundOn() {
        return (getGuardE() > 0) && game.EnabledFlag.enabled;
    }

    public static boolean isWideDisplay() {
        return (getGuardE() > 0) && game3.main.GameScreen.touchScreen;
    }

    public static void writeSetting(Object o, int i) {
        if (getGuardE() > 0)
            game.MenuLabel.writeByte((String) o, i);
    }

    public static void sendName(Object o, Object o1) {
        if (getGuardE() > 0)
            game.MenuLabel.writeString((String) o, (String) o1);
    }

    public static void setKey(Object o, int i) {
        if (getGuardE() > 0)
            ((game5.MultiTapTextField) o).handleKeyPress(i);
    }

    /**
     * setLabels passes i to setMode; setKey passes it to handleKeyPress.
     */
    public static void setLabels(Object o, int i) {
        if (getGuardE() > 0)
            ((game5.MultiTapTextField) o).setMode(i);
    }

    /**
     * showMessageB and showStatus are identical, and Display2.showMessage does the same for a
     * String.
     */
    public static void showMessageB(Object o) {
        if (getGuardE() > 0)
            game.OverlayRenderer.showMessage((String) o);
    }

    public static void showStatus(Object o) {
        if (getGuardE() > 0)
            game.OverlayRenderer.showMessage((String) o);
    }

    public static void storeList(Object o, Object o1) {
        if (getGuardE() > 0)
            ((game.BoardPanel) o).setItems((game.ItemList) o1);
    }

    // key getters of game4.MenuScreen2
    public static String getKeyA() { return (getGuardE() > 0) ? "" : null; }
    /**
     * Like getKeyA, every key getter returns the empty string while getGuardE holds, null
     * otherwise.
     */
    public static String getKeyAA() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyAB() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyAC() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyAD() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyAE() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyB() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyC() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyD() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyE() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyF() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyG() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyH() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyI() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyJ() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyK() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyL() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyM() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyN() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyO() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyP() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyQ() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyR() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyS() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyT() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyU() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyV() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyW() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyX() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyY() { return (getGuardE() > 0) ? "" : null; }
    public static String getKeyZ() { return (getGuardE() > 0) ? "" : null; }
}
