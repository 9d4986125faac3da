package game3;

import game.ArchiveWriter;
import game.BaseHandler;
import game.BoardPanel;
import game.Connection2;
import game.Font;
import game.GameCanvas;
import game.HealthBar;
import game.Point2;
import game.ScaledGraphics;
import game.Slot2;
import game3.main.GameScreen;
import game4.PacketWriter;

import javax.microedition.lcdui.Image;

/**
 * Static helpers of the controller copy: each reads a field or makes a call only while mode() is
 * positive, and otherwise returns 0, false or null, or does nothing.
 */
public final class Accessor {

    /**
     * Gate of this class. It always returns 1, so every member that tests it always takes its read
     * or call.
     */
    public static int mode() {
        return 1;
    }

    public static StringBuffer append(Object o, int i) {
        return (mode() > 0) ? ((StringBuffer) o).append(i) : null;
    }

    public static StringBuffer append(Object o, String s) {
        return (mode() > 0) ? ((StringBuffer) o).append(s) : null;
    }

    public static int areaWidth() {
        // areaWidth and screenWidth both read GameScreen.canvasWidth, so they always agree.
        return (mode() > 0) ? GameScreen.canvasWidth : 0;
    }

    public static GameCanvas canvas() {
        return (mode() > 0) ? GameCanvas.getInstance() : null;
    }

    public static void closeForm() {
        if (mode() > 0)
            GameScreen.dialog = null;
    }

    public static void confirmItem(Object o, short s) {
        // This sends through the shared PacketWriter instance, not one passed in. o must be a
        // String or null.
        if (mode() > 0)
            PacketWriter.getInstance().sendShortText(s, (String) o);
    }

    public static int countdown() {
        return (mode() > 0) ? GameScreen.countdown : 0;
    }

    public static String decodeChars(Object o, int i, int i1, int i2) {
        // Ungated, like the other string getters in this class. The arguments are ignored and the
        // result is always the empty string.
        return "";
    }

    public static void drawLoading(int i, int i1, Object o) {
        if (mode() > 0)
            GameScreen.drawSpinner(i, i1, (ScaledGraphics) o);
    }

    public static Font font() {
        return (mode() > 0) ? Font.FONT_MAIN : null;
    }

    public static int idOf(Object o) {
        // The actor returned by HealthBar.getActor is dereferenced directly. A null actor throws
        // NullPointerException.
        return (mode() > 0) ? HealthBar.getActor(o).id : 0;
    }

    public static boolean isOnScreen(int i, int i1) {
        return (mode() > 0) && GameScreen.isInArea(i, i1);
    }

    public static boolean isPointerDown() {
        return (mode() > 0) && GameScreen.pointerDown;
    }

    public static int itemCount(Object o) {
        // Reads the gold field of an ArchiveWriter. This is the same field that Client.goldOf and
        // StringDecoder.totalLimitOf read.
        return (mode() > 0) ? ((ArchiveWriter) o).gold : 0;
    }

    public static int limitOf(Object o) {
        return (mode() > 0) ? ((Slot2) o).capacity : 0;
    }

    public static String numberErrorText() {
        return "";
    }

    public static Object pairForm() {
        return (mode() > 0) ? GameScreen.comboBox : null;
    }

    public static int pointerY() {
        return (mode() > 0) ? GameScreen.pointerY : 0;
    }

    public static void refresh(Object o) {
        // The argument is never used. Only the static Connection2.flush() runs.
        if (mode() > 0)
            Connection2.flush();
    }

    public static void reset() {
        // Clears through game.GameScreen, not game3.main.GameScreen, which the other members here
        // read.
        if (mode() > 0)
            game.GameScreen.clearRefs();
    }

    public static int screenHeight() {
        return (mode() > 0) ? GameScreen.canvasHeight : 0;
    }

    public static int screenWidth() {
        return (mode() > 0) ? GameScreen.canvasWidth : 0;
    }

    public static void sendNamed(Object o, short s, String s1) {
        if (mode() > 0)
            ((PacketWriter) o).sendShortText(s, s1);
    }

    public static void sendPair(Object o, String s, String s1, byte b) {
        if (mode() > 0)
            ((PacketWriter) o).writeStringAndByte(s, s1, b);
    }

    public static void sendValue(Object o, int i, int i1) {
        if (mode() > 0)
            ((PacketWriter) o).writeTwoInts(i, i1);
    }

    public static void setScreen(Object o) {
        if (mode() > 0)
            ((BaseHandler) o).init();
    }

    public static Image[] softkeyImages() {
        return (mode() > 0) ? GameScreen.iconImages : null;
    }

    public static void translate(Object o, int i, int i1) {
        if (mode() > 0)
            ((ScaledGraphics) o).translate(i, i1);
    }

    public static int translateXOf(Object o) {
        return (mode() > 0) ? ((ScaledGraphics) o).translateX() : 0;
    }

    public static void updateMenu(Object o) {
        if (mode() > 0)
            ((BoardPanel) o).update();
    }

    public static String waitText() {
        return "";
    }

    public static int yOf(Object o) {
        return (mode() > 0) ? ((Point2) o).y : 0;
    }

    public static String burstSuffixStart() {
        return "";
    }

    public static String countdownStart() {
        return "";
    }

    public static String effectPathEnd() {
        return "";
    }

    public static String effectSuffixSeed() {
        return "";
    }

    public static String expectedSeed() {
        return "";
    }

    public static String propertySeed() {
        return "";
    }

    public static String softkeyPathEnd() {
        return "";
    }
}
