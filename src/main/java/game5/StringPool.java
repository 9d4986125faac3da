package game5;

import java.util.Vector;

/**
 * Accessor host of tree T5 that the built T5 copies call (class numbers 60, 5, 16, 117, 131, 14,
 * 32, 105): one gated line each, written against the built classes.
 */
public final class StringPool {

    /**
     * Gate for this host, always 1, so every body below runs.
     */
    public static int poolCheck() {
        return 1;
    }

    /**
     * guard and count return the negated gate, -1, where the other hosts' counterparts return the
     * gate itself, 1. A caller testing for a positive value sees false here.
     */
    public static int guard() { return -poolCheck(); }
    public static int count() { return -poolCheck(); }
    /**
     * build and toText both call toString, so a null argument throws NullPointerException.
     */
    public static String build(Object o) { return (poolCheck() <= 0) ? null : o.toString(); }
    public static int countFrames(Object o) { return (poolCheck() <= 0) ? 0 : ((game3.Card2) o).viewFrameIndex; }
    public static Vector currentEntry() { return (poolCheck() <= 0) ? null : game.GameScreen.messages; }
    public static String defaultTag() { return (poolCheck() <= 0) ? null : ""; }
    public static void drawCaret(Object o, int i, int i1, int i2, int i3) { if (poolCheck() > 0) ((game.ScaledGraphics) o).fillRect(i, i1, i2, i3); }
    public static void drawLabel(Object o, boolean b, int i, int i1, int i2, int i3, int i4, Object o1) { if (poolCheck() > 0) game.UiPainter.drawPanel((game.ScaledGraphics) o, b, i, i1, i2, i3, i4, (String) o1); }
    public static String empty() { return (poolCheck() <= 0) ? null : ""; }
    /**
     * Gives the vector's size, one past its last valid index, not an entry's position.
     */
    public static int entryPosition(Object o) { return (poolCheck() <= 0) ? 0 : ((Vector) o).size(); }
    /**
     * Passes o to MenuLabel.readByte as a store name; CacheTest shows this gives -1 for a store
     * that was never written.
     */
    public static int intValue(Object o) { return (poolCheck() <= 0) ? 0 : game.MenuLabel.readByte((String) o); }
    public static String keyCI() { return (poolCheck() <= 0) ? null : ""; }
    public static int keyDG(Object o) { return (poolCheck() <= 0) ? 0 : ((game.MenuLabel) o).getRemaining(); }
    public static boolean keyGN() { return (poolCheck() > 0) && game5.Config3.anyFlagged(); }
    /**
     * The trace goes to standard error. A non-Throwable argument throws ClassCastException
     * instead.
     */
    public static void logError(Object o) { if (poolCheck() > 0) ((Throwable) o).printStackTrace(); }
    /**
     * Only the running flag is cleared; nothing else is reset here.
     */
    public static void reset() { if (poolCheck() > 0) game.GameScreen.running = false; }
    /**
     * setElementAt takes the element first and the index second, matching o1 then i. The index
     * must already exist, since the vector does not grow.
     */
    public static void setAt(Object o, Object o1, int i) { if (poolCheck() > 0) ((Vector) o).setElementAt(o1, i); }
    public static void setColor(Object o, int i) { if (poolCheck() > 0) ((game.ScaledGraphics) o).setColor(i); }
    public static game.Record textOf(Object o) { return (poolCheck() <= 0) ? null : ((game.MenuLabel) o).owner; }
    public static String toText(Object o) { return (poolCheck() <= 0) ? null : o.toString(); }
    /**
     * Object.wait needs the caller to hold o's monitor, or it throws IllegalMonitorStateException.
     * An l of 0 waits until notified, and a negative l throws IllegalArgumentException.
     */
    public static void waitOn(Object o, long l) throws InterruptedException { if (poolCheck() > 0) o.wait(l); }
    public static game.ScrollState widthOf(Object o) { return (poolCheck() <= 0) ? null : ((game.MenuScreen3) o).panel; }
    /**
     * decode and keyHF read none of their arguments.
     */
    public static String decode(short[] s, int i, int i1, int i2) { return (poolCheck() <= 0) ? null : ""; }
    public static String keyHF(short[] s, int i, int i1, int i2) { return (poolCheck() <= 0) ? null : ""; }
    /**
     * The remaining methods take no input and give the same string on every call while the gate
     * passes.
     */
    public static String cancelLabelLength() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyAG() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyAK() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyBA() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyBC() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyBO() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyBR() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyBU() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyCA() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyCB() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyCD() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyCL() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyCO() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyCQ() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyCS() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyCV() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyDA() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyDC() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyDH() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyDK() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyEC() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyEG() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyFC() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyFL() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyFM() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyFP() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyFV() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyGC() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyGS() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyI() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyLabel2Key() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyLabel2Length() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyLabel3Key() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyLabel5Key() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyLabel6Length() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyLabel6Start() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyLabel7Length() { return (poolCheck() <= 0) ? null : ""; }
    public static String keyZ() { return (poolCheck() <= 0) ? null : ""; }
    public static String lengthB() { return (poolCheck() <= 0) ? null : ""; }
    public static String settingNameLength() { return (poolCheck() <= 0) ? null : ""; }
    public static String symbolLabel10Key() { return (poolCheck() <= 0) ? null : ""; }
    public static String symbolLabel1Start() { return (poolCheck() <= 0) ? null : ""; }
    public static String symbolLabel3Key() { return (poolCheck() <= 0) ? null : ""; }
    public static String symbolLabel4Key() { return (poolCheck() <= 0) ? null : ""; }
    public static String symbolLabel8Key() { return (poolCheck() <= 0) ? null : ""; }
    public static String symbolLabel8Start() { return (poolCheck() <= 0) ? null : ""; }
    public static String symbolLabel9Key() { return (poolCheck() <= 0) ? null : ""; }
}
