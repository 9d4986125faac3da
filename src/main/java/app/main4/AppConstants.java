package app.main4;

/**
 * Accessor host of tree T5 that the built T5 copies call (class numbers 60, 5, 16, 117, 131, 14,
 * 32, 105): one gated line each, written against the built classes.
 */
public final class AppConstants {

    public static int appCheck() {
        return 1;
    }

    public static int guard() { return appCheck(); }
    public static int keyGW() { return appCheck(); }
    public static int level() { return appCheck(); }
    public static int waiterCount() { return appCheck(); }
    public static void flush() { if (appCheck() > 0) game.Connection2.flush(); }
    public static game.Font font() { return (appCheck() <= 0) ? null : game.Font.FONT_MAIN; }
    public static StringBuffer fromBuffer(Object o, int i) { return (appCheck() <= 0) ? null : ((StringBuffer) o).append(i); }
    public static boolean hasWaiters() { return (appCheck() > 0) && game5.ThreadGate.busyB; }
    public static boolean isDone() { return (appCheck() > 0) && game.GameScreen.inBattle == 0; }
    public static boolean isSendBlocked() { return (appCheck() > 0) && game.GameScreen.autoMode; }
    public static int keyAB(Object o) { return (appCheck() <= 0) ? 0 : ((game.MenuLabel) o).flags; }
    public static int keyAE() { return (appCheck() <= 0) ? 0 : game5.Config3.currentIndex; }
    public static void logInterrupt(Object o) { if (appCheck() > 0) ((Throwable) o).printStackTrace(); }
    public static int measure(Object o) { return (appCheck() <= 0) ? 0 : game.ScrollState.offsetYOf(o); }
    public static int pathLength(int i, int i1, int i2, int i3) { return (appCheck() <= 0) ? 0 : game.MathUtil.distance(i, i1, i2, i3); }
    public static void pause(long l) {
        try {
            if (appCheck() > 0)
                Thread.sleep(l);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public static int positionOf(Object o) { return (appCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).y; }
    public static int screenHeight() { return (appCheck() <= 0) ? 0 : game3.main.GameScreen.canvasHeight; }
    public static int screenWidth() { return (appCheck() <= 0) ? 0 : game3.main.GameScreen.canvasWidth; }
    public static char toLower(char c) { return (appCheck() <= 0) ? (char) 0 : Character.toLowerCase(c); }
    public static StringBuffer toText(Object o, char c) { return (appCheck() <= 0) ? null : ((StringBuffer) o).append(c); }
    public static void waitForever(Object o) throws InterruptedException { if (appCheck() > 0) o.wait(); }
    public static int yOf(Object o) { return (appCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).y; }
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
    public static String decode(short[] s, int i, int i1, int i2) { return (appCheck() <= 0) ? null : ""; }
    public static String keyHD(short[] s, int i, int i1, int i2) { return (appCheck() <= 0) ? null : ""; }
    public static String key() { return (appCheck() <= 0) ? null : ""; }
    public static String keyAA() { return (appCheck() <= 0) ? null : ""; }
    public static String keyAH() { return (appCheck() <= 0) ? null : ""; }
    public static String keyAP() { return (appCheck() <= 0) ? null : ""; }
    public static String keyAU() { return (appCheck() <= 0) ? null : ""; }
    public static String keyB() { return (appCheck() <= 0) ? null : ""; }
    public static String keyCG() { return (appCheck() <= 0) ? null : ""; }
    public static String keyCH() { return (appCheck() <= 0) ? null : ""; }
    public static String keyDL() { return (appCheck() <= 0) ? null : ""; }
    public static String keyDN() { return (appCheck() <= 0) ? null : ""; }
    public static String keyDP() { return (appCheck() <= 0) ? null : ""; }
    public static String keyDZ() { return (appCheck() <= 0) ? null : ""; }
    public static String keyEM() { return (appCheck() <= 0) ? null : ""; }
    public static String keyEQ() { return (appCheck() <= 0) ? null : ""; }
    public static String keyET() { return (appCheck() <= 0) ? null : ""; }
    public static String keyEU() { return (appCheck() <= 0) ? null : ""; }
    public static String keyEY() { return (appCheck() <= 0) ? null : ""; }
    public static String keyFQ() { return (appCheck() <= 0) ? null : ""; }
    public static String keyGD() { return (appCheck() <= 0) ? null : ""; }
    public static String keyGQ() { return (appCheck() <= 0) ? null : ""; }
    public static String keyH() { return (appCheck() <= 0) ? null : ""; }
    public static String keyLabel10Key() { return (appCheck() <= 0) ? null : ""; }
    public static String keyLabel4Key() { return (appCheck() <= 0) ? null : ""; }
    public static String keyLabel8Start() { return (appCheck() <= 0) ? null : ""; }
    public static String keyM() { return (appCheck() <= 0) ? null : ""; }
    public static String keyW() { return (appCheck() <= 0) ? null : ""; }
    public static String keyY() { return (appCheck() <= 0) ? null : ""; }
    public static String labelSeed() { return (appCheck() <= 0) ? null : ""; }
    public static String maskCharLength() { return (appCheck() <= 0) ? null : ""; }
    public static String maskCharStart() { return (appCheck() <= 0) ? null : ""; }
    public static String symbolLabel0Length() { return (appCheck() <= 0) ? null : ""; }
    public static String symbolLabel10Length() { return (appCheck() <= 0) ? null : ""; }
    public static String symbolLabel3Length() { return (appCheck() <= 0) ? null : ""; }
    public static String symbolLabel4Length() { return (appCheck() <= 0) ? null : ""; }
    public static String symbolLabel4Start() { return (appCheck() <= 0) ? null : ""; }
    public static String symbolLabel6Length() { return (appCheck() <= 0) ? null : ""; }
    public static String symbolLabel7Length() { return (appCheck() <= 0) ? null : ""; }
    public static String typedSettingLength() { return (appCheck() <= 0) ? null : ""; }
}
