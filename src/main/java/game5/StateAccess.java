package game5;

/**
 * Accessor host of tree T5 that the built T5 copies call (class numbers 60, 5, 16, 117, 131, 14,
 * 32, 105): one gated line each, written against the built classes.
 */
public final class StateAccess {

    /**
     * Gate for this host: each body runs only while this is positive. It always returns 1, so
     * guard, keyGU and activeCount all give 1.
     */
    public static int stateCheck() {
        return 1;
    }

    public static int guard() { return stateCheck(); }
    public static int keyGU() { return stateCheck(); }
    public static int activeCount() { return stateCheck(); }
    /**
     * The buffer is changed in place and returned. A null text appends the characters "null", as
     * StringBuffer does.
     */
    public static StringBuffer append(Object o, Object o1) { return (stateCheck() <= 0) ? null : ((StringBuffer) o).append((String) o1); }
    public static String container() { return (stateCheck() <= 0) ? null : ""; }
    public static game4.PacketWriter current() { return (stateCheck() <= 0) ? null : game4.PacketWriter.getInstance(); }
    public static void setClip(Object o, int i, int i1, int i2, int i3) { if (stateCheck() > 0) ((game.ScaledGraphics) o).setClip(i, i1, i2, i3); }
    public static game.MenuLabel keyCJ(Object o, Object o1) { return (stateCheck() <= 0) ? null : game.MenuLabel.load((game.Record) o, (String) o1); }
    public static boolean labelLength(Object o) { return (stateCheck() > 0) && ((game.MenuLabel) o).hasRemaining(); }
    public static boolean pointerPressed() { return (stateCheck() > 0) && game3.main.GameScreen.pointerDown; }
    public static int sizeOf(Object o) { return (stateCheck() <= 0) ? 0 : ((game.MenuLabel) o).width; }
    /**
     * Casts to MultiTapTextField of this package; any other type throws ClassCastException.
     */
    public static String title(Object o) { return (stateCheck() <= 0) ? null : ((game5.MultiTapTextField) o).label; }
    public static int topOf(Object o) { return (stateCheck() <= 0) ? 0 : ((game5.MultiTapTextField) o).y; }
    /**
     * The argument is not used: the call flushes Connection2 whatever is passed, including null.
     */
    public static void useBuffer(Object o) { if (stateCheck() > 0) game.Connection2.flush(); }
    public static String wrapA(Object o) { return (stateCheck() <= 0) ? null : ((game.ArchiveWriter) o).name; }
    /**
     * The three strings reach writeThreeStrings in the order given; a null o throws
     * NullPointerException.
     */
    public static void writeEntry(Object o, Object o1, Object o2, Object o3) { if (stateCheck() > 0) ((game4.PacketWriter) o).writeThreeStrings((String) o1, (String) o2, (String) o3); }
    /**
     * decode, keyGX and sliceOf ignore the array and the three indices, so a null or short array
     * never fails here.
     */
    public static String decode(short[] s, int i, int i1, int i2) { return (stateCheck() <= 0) ? null : ""; }
    public static String keyGX(short[] s, int i, int i1, int i2) { return (stateCheck() <= 0) ? null : ""; }
    public static String sliceOf(short[] s, int i, int i1, int i2) { return (stateCheck() <= 0) ? null : ""; }
    /**
     * Every key and label method from here on takes no input. Each gives the same string on every
     * call while the gate passes, and null otherwise.
     */
    public static String cancelLabelKey() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyAI() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyAM() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyAN() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyAW() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyBB() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyBG() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyBH() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyBI() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyBJ() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyBK() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyBL() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyBZ() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyCU() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyCZ() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyDD() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyDE() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyDX() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyDY() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyEE() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyFA() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyFE() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyFJ() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyFK() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyFO() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyFR() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyFZ() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyGB() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyGT() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyL() { return (stateCheck() <= 0) ? null : ""; }
    public static String keyLabel9Key() { return (stateCheck() <= 0) ? null : ""; }
    public static String label() { return (stateCheck() <= 0) ? null : ""; }
    public static String settingNameStart() { return (stateCheck() <= 0) ? null : ""; }
    public static String stateA() { return (stateCheck() <= 0) ? null : ""; }
    public static String symbolLabel2Key() { return (stateCheck() <= 0) ? null : ""; }
    public static String symbolLabel5Key() { return (stateCheck() <= 0) ? null : ""; }
    public static String symbolLabel7Start() { return (stateCheck() <= 0) ? null : ""; }
    public static String typedSettingStart() { return (stateCheck() <= 0) ? null : ""; }
}
