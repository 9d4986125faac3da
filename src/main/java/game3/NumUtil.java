package game3;

import game.ArchiveWriter;
import game.BaseHandler;
import game.BaseScreen;
import game.BoardPanel;
import game.Connection2;
import game.ItemList;
import game.MathUtil;
import game.OverlayRenderer;
import game.Point;
import game.Point2;
import game.ScaledGraphics;
import game.Slot2;
import game.UiPainter;
import game3.main.GameScreen;
import game4.PacketWriter;
import game5.MultiTapTextField;
import javax.microedition.lcdui.Image;

/**
 * Accessor host of tree T3 that the built copies (controller 149, tasks 55 and 159) call: each
 * member reads a field or makes a call only while its gate holds, and otherwise returns 0, false
 * or null, or does nothing. Key getters and table decoders return the empty string.
 */
public final class NumUtil {
    /**
     * Math.abs(Integer.MIN_VALUE) is still Integer.MIN_VALUE, so the result can be negative.
     */
    public static int abs(int i) {
        return (mode() > 0) ? Math.abs(i) : 0;
    }

    public static void alert(String s) {
        if (mode() > 0)
            GameScreen.showNotice(s);
    }

    public static Image backgroundImage() {
        return (mode() > 0) ? GameScreen.anh : null;
    }

    public static ItemList cachedList() {
        return (mode() > 0) ? game.GameScreen.units : null;
    }

    /**
     * The sign of the result gives the order of the two strings. A null s or s1 throws
     * NullPointerException. On the fallback path 0 is returned, which looks the same as equal
     * strings.
     */
    public static int compare(String s, String s1) {
        return (mode() > 0) ? s.compareTo(s1) : 0;
    }

    public static BaseHandler currentScreen() {
        return (mode() > 0) ? GameScreen.menuPanel : null;
    }

    public static String decodeText(Object o, int i, int i1, int i2) {
        return "";
    }

    public static void drawPanel(int i, int i1, int i2, int i3, Object o) {
        if (mode() > 0)
            UiPainter.drawFrame(i, i1, i2, i3, (ScaledGraphics) o);
    }

    public static String expectedEnd() {
        return "";
    }

    public static BaseHandler gameScreen() {
        return (mode() > 0) ? game.GameScreen.instance : null;
    }

    public static String giftSuffixEnd() {
        return "";
    }

    public static String giftSuffixStart() {
        return "";
    }

    public static String imageDirSeed() {
        return "";
    }

    public static void init() {
        if (mode() > 0)
            MathUtil.buildTables();
    }

    public static String inputTitle() {
        return (mode() > 0) ? "" : null;
    }

    /**
     * A null s throws NullPointerException.
     */
    public static int lengthOf(String s) {
        return (mode() > 0) ? s.length() : 0;
    }

    public static game4.MenuScreen2 mainScreen() {
        return (mode() > 0) ? GameScreen.mainScreen : null;
    }

    public static byte messageMode() {
        return (mode() > 0) ? game.GameScreen.chatMode : 0;
    }

    /**
     * This class's gate always returns 1, so every "mode() > 0" check here holds and the fallbacks
     * are never taken.
     */
    public static int mode() {
        return 1;
    }

    public static String noticeText() {
        return (mode() > 0) ? "" : null;
    }

    public static String notNumberText() {
        return (mode() > 0) ? "" : null;
    }

    /**
     * Throws NumberFormatException for null, empty or non-decimal text such as "12a". The fallback
     * 0 is indistinguishable from parsing "0".
     */
    public static int parseInt(String s) {
        return (mode() > 0) ? Integer.parseInt(s) : 0;
    }

    public static String pictureStart() {
        return "";
    }

    public static BaseScreen popup() {
        return (mode() > 0) ? GameScreen.dialog : null;
    }

    public static void reconnect() {
        if (mode() > 0)
            Connection2.getInstance().startSession();
    }

    /**
     * A null s throws NullPointerException, while a null s1 gives false.
     */
    public static boolean same(String s, String s1) {
        return (mode() > 0) && s.equals(s1);
    }

    public static void sendConfirmedCode(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).updateQuaternary(i);
    }

    public static void sendEntry(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).updateTertiary(i);
    }

    public static void sendId(Object o, short s) {
        if (mode() > 0)
            ((PacketWriter) o).writeShort(s);
    }

    public static void sendIndex(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).updatePrimary(i);
    }

    public static void sendItem(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).updateQuinary(i);
    }

    /**
     * Writes the fields in the order short, text, byte, and the reader must follow the same order.
     */
    public static void sendMessage(Object o, short s, String s1, byte b) {
        if (mode() > 0)
            ((PacketWriter) o).sendShortTextByte(s, s1, b);
    }

    public static void sendName(Object o, String s) {
        if (mode() > 0)
            ((PacketWriter) o).writeString(s);
    }

    public static void sendPair(Object o, String s, String s1) {
        if (mode() > 0)
            ((PacketWriter) o).writePair(s, s1);
    }

    public static Connection2 session() {
        return (mode() > 0) ? Connection2.getInstance() : null;
    }

    public static void setMaxSize(Object o, int i) {
        if (mode() > 0)
            ((MultiTapTextField) o).setMaxSize(i);
    }

    public static void showChoices(Object o, Object o1) {
        if (mode() > 0)
            ((BoardPanel) o).setItems((ItemList) o1);
    }

    public static void showStatus(String s) {
        if (mode() > 0)
            OverlayRenderer.showMessage(s);
    }

    public static Slot2[] slotsOf(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).bags : null;
    }

    public static String softkeyPathSeed() {
        return "";
    }

    public static String softkeySuffixStart() {
        return "";
    }

    public static String spinnerEnd() {
        return "";
    }

    public static void tickScreen(Object o) {
        if (mode() > 0)
            ((BaseHandler) o).onHide();
    }

    public static Point[] trail() {
        return (mode() > 0) ? GameScreen.trail : null;
    }

    public static boolean usesSoftkeyImages() {
        return (mode() > 0) && GameScreen.touchScreen;
    }

    public static int xOf(Object o) {
        return (mode() > 0) ? ((Point2) o).x : 0;
    }
}
