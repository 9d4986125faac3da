package app.main4;

import java.util.Vector;

/**
 * Accessor host of tree T5 that the built T5 copies call (class numbers 60, 5, 16, 117, 131, 14,
 * 32, 105): one gated line each, written against the built classes.
 */
public final class Game {

    public static int gameCheck() {
        return 1;
    }

    public static int guard() { return gameCheck(); }
    public static int keyHC() { return gameCheck(); }
    public static int mode() { return gameCheck(); }
    public static int queuedCount() { return gameCheck(); }
    public static int abs(int i) { return (gameCheck() <= 0) ? 0 : game.MathUtil.abs(i); }
    public static void addTo(Object o, Object o1) { if (gameCheck() > 0) ((Vector) o).addElement(o1); }
    public static void drawText(Object o, boolean b, int i, int i1, int i2, int i3, int i4, int i5, Object o1) { if (gameCheck() > 0) game.UiPainter.drawPanel((game.ScaledGraphics) o, b, i, i1, i2, i3, i4, i5, (String) o1); }
    public static int flagsOf(Object o) { return (gameCheck() <= 0) ? 0 : ((game3.Card2) o).kind; }
    public static void handleAction(Object o) { if (gameCheck() > 0) ((game5.MultiTapTextField) o).showTextBox(); }
    public static boolean isActive(Object o) { return (gameCheck() > 0) && ((game3.Card2) o).player; }
    public static boolean isEnabled() { return (gameCheck() > 0) && game5.MultiTapTextField.typed; }
    public static boolean isIdle() { return (gameCheck() > 0) && !game.GameScreen.running; }
    public static game.ArchiveWriter keyAJ() { return (gameCheck() <= 0) ? null : game.GameScreen.hero; }
    public static Object keyEX(Object o) { return (gameCheck() <= 0) ? null : ((Vector) o).firstElement(); }
    public static int leftOf(Object o) { return (gameCheck() <= 0) ? 0 : ((game5.MultiTapTextField) o).x; }
    public static Vector names() { return (gameCheck() <= 0) ? null : game.GameScreen.partyNames; }
    public static long nowMillis() { return (gameCheck() <= 0) ? 0L : System.currentTimeMillis(); }
    public static String optionOf(Object o) { return (gameCheck() <= 0) ? null : ((game.MenuLabel) o).name; }
    public static game.ArchiveWriter origin() { return (gameCheck() <= 0) ? null : game.GameScreen.hero; }
    public static void select(int i) { if (gameCheck() > 0) game.GameScreen.currentPage = i; }
    public static void setSlot(Object o, int i, int i1) { if (gameCheck() > 0) ((game4.PacketWriter) o).writePair(i, i1); }
    public static String substring(Object o, int i, int i1) { return (gameCheck() <= 0) ? null : ((String) o).substring(i, i1); }
    public static game.ArchiveWriter targetTile() { return (gameCheck() <= 0) ? null : game.GameScreen.hero; }
    public static String textOf(Object o) { return (gameCheck() <= 0) ? null : ((game5.MultiTapTextField) o).defaultText; }
    public static Thread thread() { return (gameCheck() <= 0) ? null : game.GameScreen.worker; }
    public static String tileName(Object o) { return (gameCheck() <= 0) ? null : ((game.ListItem) o).text; }
    public static int widthOf(Object o) { return (gameCheck() <= 0) ? 0 : ((game5.MultiTapTextField) o).width; }
    public static String decode(short[] s, int i, int i1, int i2) { return (gameCheck() <= 0) ? null : ""; }
    public static String keyGY(short[] s, int i, int i1, int i2) { return (gameCheck() <= 0) ? null : ""; }
    public static String keyA() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyAL() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyAT() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyAY() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyBD() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyBM() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyBQ() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyBT() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyBX() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyCW() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyD() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyDB() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyED() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyEJ() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyEK() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyEP() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyES() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyFF() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyFG() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyFY() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyGE() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyGG() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyGH() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyGK() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyK() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyLabel0Start() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyLabel10Length() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyLabel11Key() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyLabel1Start() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyLabel4Length() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyLabel7Start() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyLabel9Start() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyQ() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyR() { return (gameCheck() <= 0) ? null : ""; }
    public static String keyS() { return (gameCheck() <= 0) ? null : ""; }
    public static String maskCharKey() { return (gameCheck() <= 0) ? null : ""; }
    public static String symbolLabel0Key() { return (gameCheck() <= 0) ? null : ""; }
    public static String symbolLabel11Length() { return (gameCheck() <= 0) ? null : ""; }
    public static String symbolLabel11Start() { return (gameCheck() <= 0) ? null : ""; }
    public static String symbolLabel1Key() { return (gameCheck() <= 0) ? null : ""; }
    public static String symbolLabel3Start() { return (gameCheck() <= 0) ? null : ""; }
    public static String symbolLabel5Length() { return (gameCheck() <= 0) ? null : ""; }
    public static String symbolLabel6Start() { return (gameCheck() <= 0) ? null : ""; }
    public static String symbolLabel7Key() { return (gameCheck() <= 0) ? null : ""; }
    public static String symbolLabel8Length() { return (gameCheck() <= 0) ? null : ""; }
    public static String symbolLabel9Start() { return (gameCheck() <= 0) ? null : ""; }
}
