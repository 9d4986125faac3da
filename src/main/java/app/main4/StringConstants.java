package app.main4;

import java.util.Vector;

/**
 * Accessor host of tree T5 that the built T5 copies call (class numbers 60, 5, 16, 117, 131, 14,
 * 32, 105): one gated line each, written against the built classes.
 */
public final class StringConstants {

    /**
     * Every accessor below tests this value, and only a result above 0 takes the working branch.
     * Since it returns 1, callers never get the null, 0 or false fallbacks; at 0 or below, every
     * getter would return its fallback and every action would do nothing.
     */
    public static int constantCheck() {
        return 1;
    }

    public static int guard() { return constantCheck(); }
    public static int keyGZ() { return constantCheck(); }
    public static int pendingCount() { return constantCheck(); }
    public static int count() { return constantCheck(); }
    /**
     * The argument is passed to npcById as an id, not used as an index into a list. Callers still
     * null-check, because the gated branch returns null.
     */
    public static game.BwRecord boardAt(int i) { return (constantCheck() <= 0) ? null : game.GameScreen.npcById(i); }
    public static game.MenuScreen3 boardScreen() { return (constantCheck() <= 0) ? null : game.MenuScreen3.instance; }
    /**
     * o must be a String, or the cast throws ClassCastException. An index outside 0..length-1
     * throws StringIndexOutOfBoundsException.
     */
    public static char charAt(Object o, int i) { return (constantCheck() <= 0) ? (char) 0 : ((String) o).charAt(i); }
    /**
     * count(Object), lengthOf and sizeOf do the same thing: o must be a Vector, and the result is
     * its current size.
     */
    public static int count(Object o) { return (constantCheck() <= 0) ? 0 : ((Vector) o).size(); }
    public static int currentRow() { return (constantCheck() <= 0) ? 0 : game.GameScreen.zoneId; }
    public static game.BaseHandler currentScreen() { return (constantCheck() <= 0) ? null : game3.main.GameScreen.menuPanel; }
    /**
     * Because && short-circuits, o is cast and dereferenced only after the gate passes. Once it
     * passes, a null o throws. equalsName and keyAC are the same test.
     */
    public static boolean equalsAny(Object o, Object o1) { return (constantCheck() > 0) && ((String) o).equals(o1); }
    public static boolean equalsName(Object o, Object o1) { return (constantCheck() > 0) && ((String) o).equals(o1); }
    /**
     * The value returned is the record's weight field, narrowed to a short.
     */
    public static short idOf(Object o) { return (constantCheck() <= 0) ? (short) 0 : ((game.Record) o).weight; }
    public static String indexText(int i) { return (constantCheck() <= 0) ? null : String.valueOf(i); }
    /**
     * The pointer test runs only after the gate passes; on the fallback it is false without
     * looking at the rectangle.
     */
    public static boolean inside(int i, int i1, int i2, int i3) { return (constantCheck() > 0) && game3.main.GameScreen.isPointerIn(i, i1, i2, i3); }
    public static boolean keyAC(Object o, Object o1) { return (constantCheck() > 0) && ((String) o).equals(o1); }
    public static boolean keyAF(Object o) { return (constantCheck() > 0) && ((game.MenuLabel) o).isPartial(); }
    /**
     * s indexes GameScreen.items directly. A negative short or one past the array's end throws
     * ArrayIndexOutOfBoundsException, and a null slot throws NullPointerException.
     */
    public static game.Record keyCK(short s) { return (constantCheck() <= 0) ? null : game.GameScreen.items[s].board; }
    public static int keyO(Object o) { return (constantCheck() <= 0) ? 0 : ((game.MenuLabel) o).depth; }
    public static int keyT(Object o) { return (constantCheck() <= 0) ? 0 : ((game.MenuLabel) o).offsetX; }
    public static int labelOf(Object o) { return (constantCheck() <= 0) ? 0 : ((game.MenuLabel) o).height; }
    public static int length(Object o) { return (constantCheck() <= 0) ? 0 : ((String) o).length(); }
    public static int lengthOf(Object o) { return (constantCheck() <= 0) ? 0 : ((Vector) o).size(); }
    /**
     * The caller must already hold o's monitor, or Object.notifyAll throws
     * IllegalMonitorStateException.
     */
    public static void notifyAll(Object o) { if (constantCheck() > 0) o.notifyAll(); }
    /**
     * o must be a String. i is handed to MenuLabel.writeByte unchanged.
     */
    public static void writeSetting(Object o, int i) { if (constantCheck() > 0) game.MenuLabel.writeByte((String) o, i); }
    public static int sizeOf(Object o) { return (constantCheck() <= 0) ? 0 : ((Vector) o).size(); }
    public static game.ItemList tileList() { return (constantCheck() <= 0) ? null : game.GameScreen.tiles; }
    /**
     * Both table readers ignore their arguments, so the table, offset, length and key have no
     * effect on the result.
     */
    public static String decode(short[] s, int i, int i1, int i2) { return (constantCheck() <= 0) ? null : ""; }
    public static String keyHA(short[] s, int i, int i1, int i2) { return (constantCheck() <= 0) ? null : ""; }
    /**
     * These key getters take no input, and their result depends only on the gate.
     */
    public static String baseKey() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyAR() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyAS() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyBE() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyBN() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyBS() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyBV() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyBW() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyC() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyCM() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyCP() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyCR() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyCT() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyDO() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyDT() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyEF() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyEH() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyEL() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyEN() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyEZ() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyFB() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyFD() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyFT() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyGI() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyGJ() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyGL() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyJ() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyLabel0Length() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyLabel10Start() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyLabel11Length() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyLabel11Start() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyLabel4Start() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyLabel6Key() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyLabel8Key() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyLabel9Length() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyN() { return (constantCheck() <= 0) ? null : ""; }
    public static String keyU() { return (constantCheck() <= 0) ? null : ""; }
    public static String sharedKey() { return (constantCheck() <= 0) ? null : ""; }
    public static String sharedSeed() { return (constantCheck() <= 0) ? null : ""; }
    public static String settingNameKey() { return (constantCheck() <= 0) ? null : ""; }
    public static String symbolLabel2Start() { return (constantCheck() <= 0) ? null : ""; }
    public static String symbolLabel5Start() { return (constantCheck() <= 0) ? null : ""; }
}
