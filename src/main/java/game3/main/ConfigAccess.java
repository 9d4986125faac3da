package game3.main;

import app.main.GameMidlet;
import game.AbstractTask;
import game.ArchiveWriter;
import game.BaseHandler;
import game.BoardPanel;
import game.ChatManager;
import game.Connection2;
import game.GameCanvas;
import game.Item2;
import game.Item3;
import game.ItemList;
import game.ListMenu;
import game.ScaledGraphics;
import game.Slot2;
import game.Unit;
import game4.PacketWriter;

/**
 * Accessor host of tree T3 that the built copies (controller 149, tasks 55 and 159) call: each
 * member reads a field or makes a call only while its gate holds, and otherwise returns 0, false
 * or null, or does nothing. Key getters and table decoders return the empty string.
 */
public final class ConfigAccess {
    public static boolean blinkPaused() {
        return (mode() > 0) && game.GameScreen.paused;
    }

    /**
     * Returns the empty string for any arguments, with or without the gate. decodeString and
     * decodeRange behave the same way.
     */
    public static String buildPair(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String burstPathSeed() {
        return "";
    }

    public static String burstSuffixSeed() {
        return "";
    }

    public static int canvasHeight(Object o) {
        return (mode() > 0) ? ((GameCanvas) o).getScaledHeight() : 0;
    }

    public static void clear(Object o) {
        if (mode() > 0)
            ((ItemList) o).removeAllElements();
    }

    /**
     * Returns the empty string while the gate holds and null otherwise. confirmLabel, okLabel and
     * noticeText follow the same rule.
     */
    public static String closeLabel() {
        return (mode() > 0) ? "" : null;
    }

    public static void closeSession(Object o) {
        if (mode() > 0)
            ((Connection2) o).disconnect();
    }

    public static String confirmLabel() {
        return (mode() > 0) ? "" : null;
    }

    public static game.Listener connection() {
        return (mode() > 0) ? GameScreen.instance : null;
    }

    public static int cooldown() {
        return (mode() > 0) ? GameScreen.cooldown : 0;
    }

    public static int countOf(Item3 o) {
        return (mode() > 0) ? o.size : 0;
    }

    /**
     * Java picks the overload by the argument's declared type at compile time. An Item3 gives its
     * size, and an ArchiveWriter gives its mp.
     */
    public static int countOf(ArchiveWriter o) {
        return (mode() > 0) ? o.mp : 0;
    }

    public static String decodeString(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String effectSuffixEnd() {
        return "";
    }

    public static String effectSuffixStart() {
        return "";
    }

    public static Object elementAt(Object o, int i) {
        return (mode() > 0) ? ((ItemList) o).elementAt(i) : null;
    }

    public static Item3 entryOf(Object o) {
        return (mode() > 0) ? ((Slot2) o).item : null;
    }

    public static String flagStart() {
        return "";
    }

    public static String giftSuffixSeed() {
        return "";
    }

    /**
     * Distinct objects can share a hash code, so this is not a unique key. A null o throws
     * NullPointerException. keyOf and toInt(Object) follow the same rule.
     */
    public static int hashOf(Object o) {
        return (mode() > 0) ? o.hashCode() : 0;
    }

    public static int idOf(AbstractTask o) {
        return (mode() > 0) ? o.targetIndex : 0;
    }

    /**
     * Because the overload is chosen by declared type, an AbstractTask held in an Object-typed
     * variable comes here and is cast to ArchiveWriter instead of reaching idOf(AbstractTask).
     */
    public static int idOf(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).id : 0;
    }

    public static String imageDirStart() {
        return "";
    }

    public static String imageFolder() {
        return (mode() > 0) ? game.GameScreen.imageFolder : null;
    }

    public static void init() {
        if (mode() > 0)
            BaseHandler.updateLayout();
    }

    public static GameScreen instance() {
        return (mode() > 0) ? GameScreen.instance : null;
    }

    public static int intValue(Object o) {
        // A null o throws NullPointerException, and any type other than Integer throws
        // ClassCastException.
        return (mode() > 0) ? ((Integer) o).intValue() : 0;
    }

    public static boolean isConnected(Object o) {
        return (mode() > 0) && ((Connection2) o).connected;
    }

    public static boolean isPlaying() {
        return (mode() > 0) && game.GameScreen.enabled;
    }

    public static boolean isVisible(Object o) {
        return (mode() > 0) && ((BoardPanel) o).animating;
    }

    public static int keyOf(Object o) {
        return (mode() > 0) ? o.hashCode() : 0;
    }

    public static int limitA() {
        return (mode() > 0) ? game.GameScreen.percentBase : 0;
    }

    public static int localId() {
        return (mode() > 0) ? game.GameScreen.hero.id : 0;
    }

    public static GameMidlet midlet() {
        return (mode() > 0) ? GameMidlet.instance : null;
    }

    /**
     * This class's gate always returns 1, so every "mode() > 0" check holds and no fallback is
     * ever taken.
     */
    public static int mode() {
        return 1;
    }

    public static String noticeText() {
        return (mode() > 0) ? "" : null;
    }

    public static String okLabel() {
        return (mode() > 0) ? "" : null;
    }

    public static String optionSeed() {
        return "";
    }

    public static String optionStart() {
        return "";
    }

    public static int ordinalOf(Object o) {
        return (mode() > 0) ? ((Unit) o).level : 0;
    }

    public static void paintMenu(Object o, Object o1) {
        if (mode() > 0)
            ((BoardPanel) o).paint((ScaledGraphics) o1);
    }

    public static String pictureSeed() {
        return "";
    }

    public static int pressX() {
        return (mode() > 0) ? GameScreen.pressX : 0;
    }

    public static void reset() {
        if (mode() > 0)
            ChatManager.cinitclone();
    }

    public static int selectedIndex(Object o) {
        return (mode() > 0) ? ((BoardPanel) o).selectedIndex : 0;
    }

    public static void sendCode(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).updateSecondary(i);
    }

    public static void sendItem(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).sendInt(i);
    }

    public static void sendNumber(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).writeInt2(i);
    }

    public static void sendPage(Object o, int i, int i1, int i2) {
        if (mode() > 0)
            ((PacketWriter) o).writeHeader(i, i1, i2);
    }

    public static void sendSelection(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).writeCommand(i);
    }

    public static String sessionAddress() {
        return (mode() > 0) ? GameMidlet.label : null;
    }

    public static int sessionPort() {
        return (mode() > 0) ? GameMidlet.limit : 0;
    }

    /**
     * Casts all three trailing arguments to Item2. Any one of the wrong type throws
     * ClassCastException before setup runs.
     */
    public static void setupDialog(Object o, String s, Object o1, Object o2, Object o3) {
        if (mode() > 0)
            ((ListMenu) o).setup(s, (Item2) o1, (Item2) o2, (Item2) o3);
    }

    public static String softkeySuffixEnd() {
        return "";
    }

    public static String softkeySuffixSeed() {
        return "";
    }

    public static long startTime(Object o) {
        return (mode() > 0) ? ((AbstractTask) o).startTime : 0L;
    }

    public static AbstractTask targetOf(Object o) {
        return (mode() > 0) ? game.GameScreen.task : null;
    }

    /**
     * Returns a lowercased copy of s and leaves s unchanged. A null s throws NullPointerException.
     */
    public static String transform(String s) {
        return (mode() > 0) ? s.toLowerCase() : null;
    }


    public static void addToList(Object o, Object o1) {
        if (mode() > 0)
            ((ItemList) o).addElement(o1);
    }

    public static boolean canSpawn(game3.Card2 o) {
        return (mode() > 0) && o.isJumping;
    }

    public static void emit(int i, Object o, int j) {
        if (mode() > 0)
            game.Animation.scheduleOnTarget(i, (ArchiveWriter) o, j);
    }

    public static int getCenterY(game3.Card2 o) {
        return (mode() > 0) ? o.homeY : 0;
    }

    public static ArchiveWriter getCode(game3.Card2 o) {
        return (mode() > 0) ? o.outputStream : null;
    }

    public static int getEndY(game3.Card2 o) {
        return (mode() > 0) ? o.homeY : 0;
    }

    public static game3.Card2 getLink(game3.Card2 o) {
        return (mode() > 0) ? game3.Card2.getParent(o) : null;
    }

    public static int getNumRows(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).x : 0;
    }

    public static short[] getOffsets(Object o) {
        return (mode() > 0) ? ((game.Frame) o).values : null;
    }

    public static int getParity(game3.Card2 o) {
        return (mode() > 0) ? o.frameSize : 0;
    }

    public static boolean hasSpark(game3.Card2 o) {
        return (mode() > 0) && o.isJumping;
    }

    public static boolean hasSparkle(game3.Card2 o) {
        return (mode() > 0) && o.blocking;
    }

    public static boolean isHeld(game3.Card2 o) {
        return (mode() > 0) && o.dirty;
    }

    public static boolean isMoving(game3.Card2 o) {
        return (mode() > 0) && o.isJumping;
    }

    public static ItemList listHandle() {
        return (mode() > 0) ? game3.Card2.effectPool : null;
    }

    public static int phaseOf(game3.Card2 o) {
        return (mode() > 0) ? game3.Card2.getDropItemId(o) : 0;
    }

    public static ArchiveWriter profileOf(Object o) {
        return (mode() > 0) ? (ArchiveWriter) o : null;
    }

    public static void queueCommand(int i, Object o, int j) {
        if (mode() > 0)
            game.Animation.scheduleOnTarget(i, (ArchiveWriter) o, j);
    }

    public static int rankOf(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).level : 0;
    }

    public static int signC() {
        return 1;
    }

    public static int targetX(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).x : 0;
    }

    public static int targetYOffset(game3.Card2 o) {
        return (mode() > 0) ? o.homeY : 0;
    }

    public static int toLevel(int i) {
        return (mode() > 0) ? game3.AppSettings.alignToTile(i) : 0;
    }


    public static int alignY(int i) {
        return (mode() > 0) ? game3.AppSettings.alignToTile(i) : 0;
    }

    public static String arrowStartSeed() {
        return "";
    }

    public static int baseLevel() {
        return (mode() > 0) ? game.GameScreen.hero.level : 0;
    }

    public static void blit(Object o, int i, int j, int k) {
        if (mode() > 0)
            ((game.GameCanvas) o).repaint();
    }

    public static void blitTile(Object o, int i, int j) {
        if (mode() > 0)
            ((game.GameCanvas) o).serviceRepaints();
    }

    /**
     * Narrows mapId to a short, so values above 32767 wrap: for example, 40000 becomes -25536.
     */
    public static short counter() {
        return (mode() > 0) ? (short) game.GameScreen.mapId : 0;
    }

    public static int current() {
        return (mode() > 0) ? game.GameScreen.state : 0;
    }

    public static String cursorLengthSeed() {
        return "";
    }

    public static String decodeRange(short[] s, int i, int j, int k) {
        return "";
    }

    public static String frameSaltSeed() {
        return "";
    }

    public static Object get(Object o, int i) {
        return (mode() > 0) ? ((ItemList) o).elementAt(i) : null;
    }

    public static ItemList getBoundsList() {
        return (mode() > 0) ? game.GameScreen.npcs : null;
    }

    public static int getCode() {
        return (mode() > 0) ? game.GameScreen.mapId : 0;
    }

    /**
     * Returns a constant 1 without consulting the gate, and signC does the same.
     */
    public static int getCount() {
        return 1;
    }

    public static String getFirstKey() {
        return "";
    }

    public static int getKey() {
        return (mode() > 0) ? game3.main.GameScreen.lastKey : 0;
    }

    public static java.util.Hashtable getLevelData() {
        return (mode() > 0) ? game.GameScreen.tileImages : null;
    }

    /**
     * Returns the shared System.out, as stream does, so output from both goes to the same place.
     */
    public static java.io.PrintStream getLogStream() {
        return (mode() > 0) ? System.out : null;
    }

    public static GameMidlet getMidlet() {
        return (mode() > 0) ? GameMidlet.instance : null;
    }

    public static int getScale() {
        return (mode() > 0) ? ScaledGraphics.scale : 0;
    }

    public static String getSecondKey() {
        return "";
    }

    public static String getSlot() {
        return "";
    }

    public static ArchiveWriter getTileId(Object o) {
        return (mode() > 0) ? (ArchiveWriter) o : null;
    }

    public static int getTileType() {
        return (mode() > 0) ? game.GameScreen.mapMode : 0;
    }

    public static int getXOf(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).x : 0;
    }

    public static boolean isDebug() {
        return (mode() > 0) && game3.main.GameScreen.configFlag;
    }

    /**
     * Boxes the id into a new Integer on each call, so two results must be compared with equals,
     * not ==.
     */
    public static Integer key(Object o) {
        return (mode() > 0) ? new Integer(((ArchiveWriter) o).id) : null;
    }

    public static int levelOf(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).level : 0;
    }

    public static void moveBy(int i, int j) {
        if (mode() > 0)
            game.GameScreen.moveTo(i, j);
    }

    public static void moveByAlt(int i, int j) {
        if (mode() > 0)
            game.GameScreen.moveTo(i, j);
    }

    /**
     * Stores i, boxed, under o in the same shared table that getLevelData returns, replacing any
     * earlier value for that key. A null o throws NullPointerException, because Hashtable rejects
     * null keys.
     */
    public static void putAt(Object o, int i) {
        if (mode() > 0)
            game.GameScreen.tileImages.put(o, new Integer(i));
    }

    public static int rowStart(int i) {
        return (mode() > 0) ? game3.AppSettings.alignToTile(i) : 0;
    }

    public static String seedA() {
        return "";
    }

    public static String seedB() {
        return "";
    }

    public static String seedC() {
        return "";
    }

    public static String seedD() {
        return "";
    }

    public static String seedE() {
        return "";
    }

    public static java.io.PrintStream stream() {
        return (mode() > 0) ? System.out : null;
    }

    public static int target() {
        return (mode() > 0) ? game.GameScreen.subMode : 0;
    }

    public static int tileIndex(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).kind : 0;
    }

    public static int toInt(Object o) {
        return (mode() > 0) ? o.hashCode() : 0;
    }

    /**
     * An Integer declared as Integer comes here, while one declared as Object goes to
     * toInt(Object) and its hashCode. Integer.hashCode equals the value, so both give 5 for an
     * Integer of 5.
     */
    public static int toInt(Integer o) {
        return (mode() > 0) ? o.intValue() : 0;
    }

    public static int widthOf(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).x : 0;
    }
}
