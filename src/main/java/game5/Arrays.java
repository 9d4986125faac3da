package game5;

import java.util.Vector;

/**
 * Accessor host of tree T5 that the built T5 copies call (class numbers 60, 5, 16, 117, 131, 14,
 * 32, 105): one gated line each, written against the built classes.
 */
public final class Arrays {

    /**
     * Returns 1. Members here gate on "> 0" or its complement "<= 0", so every one of them acts.
     * guard(), count() and keyHG() just return this 1.
     */
    public static int arraysCheck() {
        return 1;
    }

    public static int guard() { return arraysCheck(); }
    public static int count() { return arraysCheck(); }
    public static int keyHG() { return arraysCheck(); }
    /**
     * Sets the field's focused flag, which hasFocus reads back.
     */
    public static void commit(Object o) { if (arraysCheck() > 0) ((game5.MultiTapTextField) o).focused = true; }
    public static game.ArchiveWriter findOwner(Object o) { return (arraysCheck() <= 0) ? null : ((game.ListItem) o).data; }
    public static int fit(Object o, Object o1) { return (arraysCheck() <= 0) ? 0 : ((game.Font) o).measureWidth((String) o1); }
    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for i < 0 or i >= size; itemAt
     * behaves alike.
     */
    public static Object get(Object o, int i) { return (arraysCheck() <= 0) ? null : ((Vector) o).elementAt(i); }
    public static boolean hasFocus(Object o) { return (arraysCheck() > 0) && ((game5.MultiTapTextField) o).focused; }
    public static int hash(Object o) { return (arraysCheck() <= 0) ? 0 : o.hashCode(); }
    public static int heightOf(Object o) { return (arraysCheck() <= 0) ? 0 : ((game5.MultiTapTextField) o).height; }
    public static boolean isEmpty() { return (arraysCheck() > 0) && game.GameScreen.cards.isEmpty(); }
    public static Object itemAt(Object o, int i) { return (arraysCheck() <= 0) ? null : ((Vector) o).elementAt(i); }
    /**
     * Sends o, then o1, as a pair through the shared PacketWriter instance.
     */
    public static void keyDI(Object o, Object o1) { if (arraysCheck() > 0) game4.PacketWriter.getInstance().writePair((String) o, (String) o1); }
    public static int keyEV(short s) { return (arraysCheck() <= 0) ? 0 : game.GameScreen.countItems(s); }
    public static int keyHB(Object o) { return (arraysCheck() <= 0) ? 0 : o.hashCode(); }
    public static int keyX(Object o) { return (arraysCheck() <= 0) ? 0 : ((game.MenuLabel) o).offsetY; }
    public static app.main.GameMidlet midlet() { return (arraysCheck() <= 0) ? null : app.main.GameMidlet.instance; }
    /**
     * Returns "" while the gate holds and null otherwise; every string getter below follows the
     * same rule.
     */
    public static String okLabel() { return (arraysCheck() <= 0) ? null : ""; }
    /**
     * Removal shifts later elements down, e.g. removing index 1 from [a, b, c] leaves [a, c] with
     * c now at index 1.
     */
    public static void removeAt(Object o, int i) { if (arraysCheck() > 0) ((Vector) o).removeElementAt(i); }
    /**
     * The overload is chosen by static type: a Font gives its line height, an ArchiveWriter its x
     * field.
     */
    public static int sizeOf(game.Font o) { return (arraysCheck() <= 0) ? 0 : o.getLineHeight(); }
    public static int sizeOf(game.ArchiveWriter o) { return (arraysCheck() <= 0) ? 0 : o.x; }
    /**
     * String.valueOf turns null into "null"; toText instead reads Record.name.
     */
    public static String toStr(Object o) { return (arraysCheck() <= 0) ? null : String.valueOf(o); }
    public static String toText(Object o) { return (arraysCheck() <= 0) ? null : ((game.Record) o).name; }
    /**
     * Returns (char) 0 if the gate fails, otherwise the upper-case form. Characters that are not
     * letters come back unchanged.
     */
    public static char toUpper(char c) { return (arraysCheck() <= 0) ? (char) 0 : Character.toUpperCase(c); }
    /**
     * Ignores all four arguments; decode and keyGV return "" while the gate holds.
     */
    public static String decode(short[] s, int i, int i1, int i2) { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyGV(short[] s, int i, int i1, int i2) { return (arraysCheck() <= 0) ? null : ""; }
    public static String cancelLabelStart() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyAO() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyAV() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyBP() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyCC() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyCF() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyCN() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyD() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyDF() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyDJ() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyDM() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyDQ() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyDR() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyDS() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyDV() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyDW() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyE() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyEI() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyEO() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyF() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyFI() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyFU() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyFW() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyFX() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyG() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyGF() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyGM() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyGR() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyLabel0Key() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyLabel1Length() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyLabel2Start() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyLabel3Length() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyLabel5Start() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyLabel7Key() { return (arraysCheck() <= 0) ? null : ""; }
    public static String keyV() { return (arraysCheck() <= 0) ? null : ""; }
    public static String symbolLabel0Start() { return (arraysCheck() <= 0) ? null : ""; }
    public static String symbolLabel11Key() { return (arraysCheck() <= 0) ? null : ""; }
    public static String symbolLabel1Length() { return (arraysCheck() <= 0) ? null : ""; }
    public static String symbolLabel2Length() { return (arraysCheck() <= 0) ? null : ""; }
    public static String symbolLabel6Key() { return (arraysCheck() <= 0) ? null : ""; }
    public static String symbolLabel9Length() { return (arraysCheck() <= 0) ? null : ""; }
}
