package game;

import javax.microedition.lcdui.Image;

/**
 * Static helpers that wrap field reads, casts and calls behind a gate value; when the gate test
 * fails, getters return null, 0 or false, and actions do nothing. Every gate of this class is
 * negative, which is the value that sends each caller down its real path.
 */
public final class Fields {

    // ----- gates -----

    public static int fieldsGate() {
        // Every helper reads this one gate. It returns -1, so each takes its real path; any value
        // of 0 or more would at once turn string and object getters to null, number getters to 0,
        // matches to false and every action into a no-op.
        return -1;
    }

    /**
     * These named gates all return fieldsGate's value, so they cannot differ; a caller testing any
     * of them sees -1.
     */
    public static int captionGuard() { return fieldsGate(); }
    public static int checkFlag() { return fieldsGate(); }
    public static int checkLimit() { return fieldsGate(); }
    public static int guardFields() { return fieldsGate(); }
    public static int guardValue() { return fieldsGate(); }
    public static int level() { return fieldsGate(); }
    public static int state() { return fieldsGate(); }
    public static int status() { return fieldsGate(); }

    // ----- key getters: a missing key getter returns the empty string -----

    public static String extra() { return (fieldsGate() >= 0) ? null : ""; }
    /**
     * While the gate is negative these return the empty string, never null, so a caller that only
     * tests for null goes on with an empty key.
     */
    public static String key1() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key04() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key06() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key07() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key20() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key27() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key31() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key35() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key36() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key40() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key43() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key48() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key50() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key62() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key78() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key81() { return (fieldsGate() >= 0) ? null : ""; }
    public static String key84() { return (fieldsGate() >= 0) ? null : ""; }
    public static String keyOne() { return (fieldsGate() >= 0) ? null : ""; }
    public static String keyTwo() { return (fieldsGate() >= 0) ? null : ""; }
    public static String keyThree() { return (fieldsGate() >= 0) ? null : ""; }
    public static String keyFour() { return (fieldsGate() >= 0) ? null : ""; }
    public static String keyFive() { return (fieldsGate() >= 0) ? null : ""; }
    public static String keySix() { return (fieldsGate() >= 0) ? null : ""; }
    public static String keySeven() { return (fieldsGate() >= 0) ? null : ""; }
    public static String keyEight() { return (fieldsGate() >= 0) ? null : ""; }
    public static String keyNine() { return (fieldsGate() >= 0) ? null : ""; }
    public static String keyTen() { return (fieldsGate() >= 0) ? null : ""; }
    public static String rank141Start() { return (fieldsGate() >= 0) ? null : ""; }
    public static String rank14Key() { return (fieldsGate() >= 0) ? null : ""; }
    public static String rank16Length() { return (fieldsGate() >= 0) ? null : ""; }
    public static String rank16Start() { return (fieldsGate() >= 0) ? null : ""; }
    public static String rank24Length() { return (fieldsGate() >= 0) ? null : ""; }
    public static String rank34Key() { return (fieldsGate() >= 0) ? null : ""; }
    public static String rank35Start() { return (fieldsGate() >= 0) ? null : ""; }
    public static String rank41Length() { return (fieldsGate() >= 0) ? null : ""; }
    public static String rank44Key() { return (fieldsGate() >= 0) ? null : ""; }
    public static String rank54Key() { return (fieldsGate() >= 0) ? null : ""; }
    public static String rank59Key() { return (fieldsGate() >= 0) ? null : ""; }
    public static String rank68Length() { return (fieldsGate() >= 0) ? null : ""; }
    public static String seedH() { return (fieldsGate() >= 0) ? null : ""; }
    public static String separator() { return (fieldsGate() >= 0) ? null : ""; }
    public static String suffix() { return (fieldsGate() >= 0) ? null : ""; }
    public static String triggerLength() { return (fieldsGate() >= 0) ? null : ""; }

    // ----- members that would decode a table return the empty string -----

    public static String decodeAt(short[] s, int i, int j, int k) { return (fieldsGate() >= 0) ? null : ""; }
    /**
     * These ignore their array and index arguments, so a null array or an out-of-range index never
     * throws here.
     */
    public static String decodeRange(short[] s, int i, int j, int k) { return (fieldsGate() >= 0) ? null : ""; }
    public static String slice(short[] s, int i, int j, int k) { return (fieldsGate() >= 0) ? null : ""; }
    public static String unscrambleA(short[] s, int i, int j, int k) { return (fieldsGate() >= 0) ? null : ""; }

    // ----- strings -----

    public static String baseText() { return (fieldsGate() >= 0) ? null : ""; }
    public static String createDefault() { return (fieldsGate() >= 0) ? null : ""; }
    public static String empty() { return (fieldsGate() >= 0) ? null : ""; }
    public static String emptyString() { return (fieldsGate() >= 0) ? null : ""; }
    public static String getBufferSize() { return (fieldsGate() >= 0) ? null : ""; }
    /**
     * A null argument throws NullPointerException; the casting helpers below throw
     * ClassCastException when given another type.
     */
    public static String asString(Object o) { return (fieldsGate() >= 0) ? null : o.toString(); }
    public static String finishText(Object o) { return (fieldsGate() >= 0) ? null : ((StringBuffer) o).toString(); }
    public static String wrapText(Object o) { return (fieldsGate() >= 0) ? null : ((StringBuffer) o).toString(); }
    /**
     * Byte.parseByte takes only decimal text from -128 to 127: "127" gives 127, while "128" or
     * "abc" throws NumberFormatException.
     */
    public static byte toByte(Object o) { return (fieldsGate() >= 0) ? (byte) 0 : Byte.parseByte((String) o); }
    public static String stringOf(Object o) { return (fieldsGate() >= 0) ? null : ((Tag) o).label; }
    public static String typeOf(Object o) { return (fieldsGate() >= 0) ? null : ((TextWriter) o).name; }

    // ----- errors -----

    public static void handleError(Object o) { if (fieldsGate() < 0) ((Throwable) o).printStackTrace(); }
    /**
     * All four error helpers print the throwable's stack trace; a null argument throws
     * NullPointerException instead.
     */
    public static void logException(Object o) { if (fieldsGate() < 0) ((Throwable) o).printStackTrace(); }
    public static void printStackTrace(Object o) { if (fieldsGate() < 0) ((Throwable) o).printStackTrace(); }
    public static void reportError(Object o) { if (fieldsGate() < 0) ((Throwable) o).printStackTrace(); }

    // ----- fonts and drawing -----

    public static Font keyA() { return (fieldsGate() >= 0) ? null : Font.FONT_MAIN; }
    public static Font keyB() { return (fieldsGate() >= 0) ? null : Font.FONT_MAIN; }
    public static Font getFontBig() { return (fieldsGate() >= 0) ? null : Font.FONT_BIG; }
    public static Font textFont() { return (fieldsGate() >= 0) ? null : Font.FONT_MAIN; }
    /**
     * Reads index 1, so game3.main.GameScreen.iconImages must hold at least two entries by then.
     */
    public static Image getCursorB() { return (fieldsGate() >= 0) ? null : game3.main.GameScreen.iconImages[1]; }
    public static int getTopInset() { return (fieldsGate() >= 0) ? 0 : UiPainter.lineHeight; }
    public static int anchorFlags() { return (fieldsGate() >= 0) ? 0 : 3; }
    public static void setColor(Object o, int i) { if (fieldsGate() < 0) ((ScaledGraphics) o).setColor(i); }
    public static void setColor2(Object o, int i) { if (fieldsGate() < 0) ((ScaledGraphics) o).setColor(i); }
    public static void fillRect(Object o, int i, int j, int k, int l) { if (fieldsGate() < 0) ((ScaledGraphics) o).fillRect(i, j, k, l); }
    public static void fillRect2(Object o, int i, int j, int k, int l) { if (fieldsGate() < 0) ((ScaledGraphics) o).fillRect(i, j, k, l); }
    public static void paint(Object o, Object o1) { if (fieldsGate() < 0) ((Sprite) o).paint((ScaledGraphics) o1); }

    // ----- screens, items and the skill slots (Sprite4) -----

    public static Listener itemKind(Object o) { return (fieldsGate() >= 0) ? null : ((Item2) o).target; }
    public static Object itemValue(Object o) { return (fieldsGate() >= 0) ? null : ((Item2) o).data; }
    public static int getLimit(Object o) { return (fieldsGate() >= 0) ? 0 : ((Item2) o).imageY; }
    public static PageHistory deckList() { return (fieldsGate() >= 0) ? null : PageHistory.instance(); }
    public static void resetState() { if (fieldsGate() < 0) game3.main.GameScreen.clearHeldKeys(); }
    /**
     * These two ignore the gate: useDefaults is always false and defaultHeight always 0.
     */
    public static boolean useDefaults() { return false; }
    public static int defaultHeight() { return 0; }
    public static int durationOf(Object o) { return (fieldsGate() >= 0) ? 0 : ((Sprite4) o).extra; }
    /**
     * The short widens with its sign kept: (short) -1 gives -1.
     */
    public static int imageFor(short s) { return (fieldsGate() >= 0) ? 0 : s; }

    // ----- units, tasks and the world -----

    public static Selector rowOf(Object o) { return (fieldsGate() >= 0) ? null : ((ArchiveWriter) o).selector; }
    /**
     * The && skips isLongType when the gate is 0 or more, so the result is then false without
     * touching either argument.
     */
    public static boolean matches(Object o, Object o1) { return (fieldsGate() < 0) && ((Gauge) o).isLongType((ArchiveWriter) o1); }
    public static HealthBar fruitPlateOf(Object o) { return (fieldsGate() >= 0) ? null : ((ArchiveWriter) o).fruitPlate; }
    public static Item2 timerOf(Object o) { return (fieldsGate() >= 0) ? null : ((HealthBar) o).timer; }
    /**
     * beginUpdate, reset and resetState make the same call, clearing the held keys of
     * game3.main.GameScreen.
     */
    public static void beginUpdate() { if (fieldsGate() < 0) game3.main.GameScreen.clearHeldKeys(); }
    public static void reset() { if (fieldsGate() < 0) game3.main.GameScreen.clearHeldKeys(); }
    /**
     * Clears the task of game.GameScreen, not of game3.main.GameScreen.
     */
    public static void release() { if (fieldsGate() < 0) GameScreen.task = null; }
    public static ItemList list() { return (fieldsGate() >= 0) ? null : GameScreen.effects; }

    // ----- the canvas -----

    public static Session sessionOf(Object o) { return (fieldsGate() >= 0) ? null : ((GameCanvas) o).session; }
}
