package app.main3;

import game.AbstractTask;
import game.ArchiveWriter;
import game.BwRecord;
import game.ChatManager;
import game.ItemList;
import game.Quest;
import game.Template;
import game4.PacketWriter;

/**
 * Accessor host of tree T3 that the built copies (controller 149, tasks 55 and 159) call: each
 * member reads a field or makes a call only while its gate holds, and otherwise returns 0, false
 * or null, or does nothing. Key getters and table decoders return the empty string.
 */
public final class Geometry {
    /**
     * The cast fails unless o is a StringBuffer. The same buffer comes back, so calls can be
     * chained.
     */
    public static StringBuffer appendInt(Object o, int i) {
        return (flag() > 0) ? ((StringBuffer) o).append(i) : null;
    }

    public static String bothLabelLengthKey() {
        return "";
    }

    public static String bothLabelMaskKey() {
        return "";
    }

    public static String buildString(Object o, int i, int i1, int i2) {
        return "";
    }

    public static int checkLevel() {
        return 1;
    }

    public static String claimLabelMaskKey() {
        return "";
    }

    public static String commandLengthKey() {
        return "";
    }

    /**
     * o must be an AbstractTask. The three ints go to computeCost unchanged and in the same order.
     */
    public static int computeRoute(Object o, int i, int i1, int i2) {
        return (flag() > 0) ? ((game.AbstractTask) o).computeCost(i, i1, i2) : 0;
    }

    public static String decodeText(Object o, int i, int i1, int i2) {
        return "";
    }

    public static long elapsedMillis() {
        return (flag() > 0) ? game.GameScreen.pauseTime : 0L;
    }

    /**
     * Every gated member of this class checks this, and it always returns 1, so each live branch
     * always runs and the 0, false or null fallbacks are not reached. The gate catches nothing: a
     * wrong type in a cast throws ClassCastException, and a null object throws
     * NullPointerException.
     */
    public static int flag() {
        return 1;
    }

    public static int getBounds() {
        return (flag() > 0) ? game.AbstractTask.bias : 0;
    }

    public static int getId(Object o) {
        return (flag() > 0) ? ((ArchiveWriter) o).id : 0;
    }

    public static ItemList getItems(Object o) {
        return (flag() > 0) ? ((ArchiveWriter) o).effects : null;
    }

    public static int getKind(Object o) {
        return (flag() > 0) ? ((AbstractTask) o).nextDir : 0;
    }

    /**
     * Overloads are chosen by the argument's compile-time type. No getY(Object) exists, so a
     * caller holding an Object must cast first.
     */
    public static int getY(ArchiveWriter o) {
        return (flag() > 0) ? o.y : 0;
    }

    public static int getY(BwRecord o) {
        return (flag() > 0) ? o.y : 0;
    }

    public static boolean isLocked() {
        return (flag() > 0) && game.GameScreen.locked;
    }

    public static boolean isMatch(int i) {
        return (flag() > 0) && game.GameScreen.isTownMap(i);
    }

    public static boolean isReady() {
        return (flag() > 0) && game.GameScreen.ready;
    }

    public static String labelSeed() {
        return "";
    }

    public static String levelIndex() {
        return "";
    }

    public static ArchiveWriter lookupTile(Object o) {
        return (flag() > 0) ? game.GameScreen.unitOf(o) : null;
    }

    public static String option141MaskKey() {
        return "";
    }

    public static String option141OffsetKey() {
        return "";
    }

    public static String option143LengthKey() {
        return "";
    }

    public static String option143MaskKey() {
        return "";
    }

    public static String option14MaskKey() {
        return "";
    }

    public static String option16OffsetKey() {
        return "";
    }

    public static String option19LengthKey() {
        return "";
    }

    public static String option35MaskKey() {
        return "";
    }

    public static String option36LengthKey() {
        return "";
    }

    public static String option54MaskKey() {
        return "";
    }

    public static String option54OffsetKey() {
        return "";
    }

    public static String option59OffsetKey() {
        return "";
    }

    public static String option67OffsetKey() {
        return "";
    }

    public static String option68MaskKey() {
        return "";
    }

    public static String optionOffsetKey() {
        return "";
    }

    public static void refresh() {
        if (flag() > 0)
            PacketWriter.getInstance().updateSecond();
    }

    public static String reportSeparatorOffsetKey() {
        return "";
    }

    /**
     * This clears the single current task field. Resources.reset empties the task list instead.
     */
    public static void reset() {
        if (flag() > 0)
            game.GameScreen.task = null;
    }

    /**
     * An interrupt ends the wait early and is swallowed, so the caller cannot tell a full wait
     * from a cut-short one.
     */
    public static void sleep(long l) {
        if (flag() > 0)
            try { Thread.sleep(l); } catch (InterruptedException e) { }
    }

    public static int slotOf(Object o) {
        return (flag() > 0) ? ((Quest) o).stage : 0;
    }

    public static void submit(String s) {
        if (flag() > 0)
            ChatManager.add(s);
    }

    public static ItemList tilesOf(Object o) {
        return (flag() > 0) ? ((ArchiveWriter) o).effects : null;
    }

    public static int tileType(Object o) {
        return (flag() > 0) ? ((Template) o).kind : 0;
    }

    public static int turnOf(Object o) {
        return (flag() > 0) ? ((AbstractTask) o).nextDir : 0;
    }


    /**
     * The arguments pass through in the same order. b and the two shorts keep their narrow types,
     * so wider values must be narrowed by the caller.
     */
    public static void applyAction(short s, int i, int j, byte b, short s1, int k) {
        if (flag() > 0)
            game.AnimatedSprite.storeFrameSet(s, i, j, b, s1, k);
    }

    public static int classify(Object o) {
        return (flag() > 0) ? ((game.Caption) o).mode : 0;
    }

    public static int colOf(game3.Card2 o) {
        return (flag() > 0) ? o.hitColumn : 0;
    }

    public static int counterA() {
        return 1;
    }

    /**
     * o is the image and o2 the source Rect. k is passed ahead of i and j, and l goes last, so the
     * call's argument order differs from this method's.
     */
    public static void drawIcon(Object o, Object o1, Object o2, int i, int j, int k, int l) {
        if (flag() > 0)
            ((game.ScaledGraphics) o1).drawRegion((javax.microedition.lcdui.Image) o, ((game.Rect) o2).x, ((game.Rect) o2).y, ((game.Rect) o2).width, ((game.Rect) o2).height, k, i, j, l);
    }

    public static void fillBar(Object o, int i, int j, int k, int l) {
        if (flag() > 0)
            ((game.ScaledGraphics) o).drawRect(i, j, k, l);
    }

    public static byte[][] framesOf(Object o) {
        return (flag() > 0) ? ((game.Caption) o).grid : null;
    }

    public static int getBarColor(game3.Card2 o) {
        return (flag() > 0) ? o.tintColor() : 0;
    }

    public static int getBaseY(game3.Card2 o) {
        return (flag() > 0) ? o.level : 0;
    }

    public static ItemList getEffects() {
        return (flag() > 0) ? game.GameScreen.effects : null;
    }

    public static int getExtent(Object o) {
        return (flag() > 0) ? ((game.Caption) o).flags : 0;
    }

    public static int getFrameCount(Object o) {
        return (flag() > 0) ? ((game.Caption) o).mode : 0;
    }

    public static byte[][] getFrameRows(Object o) {
        return (flag() > 0) ? ((game.Caption) o).grid : null;
    }

    /**
     * i indexes game.GameScreen.units and must lie inside it. The element found is cast to
     * ArchiveWriter.
     */
    public static ArchiveWriter getItemSprite(int i) {
        return (flag() > 0) ? (ArchiveWriter) game.GameScreen.units.elementAt(i) : null;
    }

    public static int getStep(game3.Card2 o) {
        return (flag() > 0) ? game3.Card2.getFrameIndex2(o) : 0;
    }

    public static int getTargetY(Object o) {
        return (flag() > 0) ? ((ArchiveWriter) o).y : 0;
    }

    public static int getViewWidth() {
        // This reads game3.main.GameScreen, a different class from the game.GameScreen that most
        // members here use.
        return (flag() > 0) ? game3.main.GameScreen.canvasWidth : 0;
    }

    public static int getY(game3.Card2 o) {
        return (flag() > 0) ? o.level : 0;
    }

    public static int halfSizeOf(Object o) {
        return (flag() > 0) ? ((ArchiveWriter) o).height : 0;
    }

    public static int hasSprites(Object o) {
        return (flag() > 0) ? ((game.Caption) o).kind : 0;
    }

    public static boolean isVisible(game3.Card2 o) {
        return (flag() > 0) && o.isInstructionValid();
    }

    public static int kindType(Object o) {
        return (flag() > 0) ? ((game.Caption) o).mode : 0;
    }

    /**
     * The int is narrowed to a short, which keeps the low 16 bits: 70000 becomes 4464, and 40000
     * becomes -25536.
     */
    public static void loadImages(Object o, int i) {
        if (flag() > 0)
            ((PacketWriter) o).writeShort3((short) i);
    }

    public static int rowOf(game3.Card2 o) {
        return (flag() > 0) ? o.level : 0;
    }

    public static int rowOfTarget(Object o) {
        return (flag() > 0) ? ((ArchiveWriter) o).y : 0;
    }

    public static int signA() {
        return -1;
    }

    /**
     * This is the same lookup as flagsAt. Both pass (i, j) in that order to AppSettings.tileValue.
     */
    public static int tileFlagsAt(int i, int j) {
        return (flag() > 0) ? game3.AppSettings.tileValue(i, j) : 0;
    }

    // ----- members the built copy of class 112 (game3.Editor) calls; its own gate first -----

    public static int guard() {
        // This is the gate for the Editor members below, separate from flag(). It always returns
        // 1.
        return 1;
    }

    /**
     * This is a fixed 500 ms wait, and an interrupt ends it early without notice. awaitZones waits
     * the same way.
     */
    public static void awaitResponse() {
        if (guard() > 0)
            try { Thread.sleep(500L); } catch (InterruptedException e) { }
    }

    public static void awaitZones() {
        if (guard() > 0)
            try { Thread.sleep(500L); } catch (InterruptedException e) { }
    }

    public static void castOn(Object o, Object o1, Object o2, int i) {
        if (guard() > 0)
            ((game4.PacketWriter) o).writeBlock((game.ItemList) o1, (game.ItemList) o2, i);
    }

    public static game.ItemList charTargets() {
        return (guard() > 0) ? game.GameScreen.targetsB : null;
    }

    /**
     * Unlike decodeText, a failed gate gives null here rather than a string.
     */
    public static String decode(short[] s, int i, int i1, int i2) {
        return (guard() > 0) ? "" : null;
    }

    public static game.Item3[] equipmentOf(Object o) {
        return (guard() > 0) ? ((game.ArchiveWriter) o).items : null;
    }

    public static int groundIdOf(Object o) {
        return (guard() > 0) ? ((game3.Card2) o).state : 0;
    }

    public static boolean isTaken(Object o) {
        return (guard() > 0) && ((game3.Card2) o).finished;
    }

    public static int[] jewelStonePoints() {
        return (guard() > 0) ? game.GameScreen.jewelStonePoints : null;
    }

    public static int searchRadius() {
        return (guard() > 0) ? game.GameScreen.searchRadius : 0;
    }

    public static void showMessage(Object o) {
        if (guard() > 0)
            game.OverlayRenderer.showMessage((String) o);
    }

    public static int targetXOf(Object o) {
        return (guard() > 0) ? ((game3.Card2) o).homeX : 0;
    }

    public static int yOf(Object o) {
        return (guard() > 0) ? ((game.ArchiveWriter) o).y : 0;
    }

    public static int[] zoneCountsOf(Object o) {
        // o must be a game.GameScreen instance, not one of the static fields the other members
        // read.
        return (guard() > 0) ? ((game.GameScreen) o).heights : null;
    }

    public static int zoneOf(Object o) {
        return (guard() > 0) ? ((game.AbstractTask) o).bonusPending : 0;
    }

    public static String level15TextKey() { return (guard() > 0) ? "" : null; }
    public static String level20TextStart() { return (guard() > 0) ? "" : null; }
    public static String nameTextKey() { return (guard() > 0) ? "" : null; }


    public static StringBuffer appendIndex(StringBuffer sb, int i) {
        return (flag() > 0) ? sb.append(i) : null;
    }

    /**
     * The cast sits inside the try, so a null or non-InputStream o is swallowed along with any
     * failure from close.
     */
    public static void closeQuietly(Object o) {
        if (flag() > 0)
            try { ((java.io.InputStream) o).close(); } catch (Exception e) { }
    }

    /**
     * getColumns, getTileCols, getWidth and width read this same field.
     */
    public static int columnCount() {
        return (flag() > 0) ? game.GameScreen.columnCount : 0;
    }

    public static void drawRoundedRect(Object o, int i, int j, int k, int l) {
        // The corner arcs are fixed at 4 by 4.
        if (flag() > 0)
            ((game.ScaledGraphics) o).drawRoundRect(i, j, k, l, 4, 4);
    }

    public static int flagsAt(int i, int j) {
        return (flag() > 0) ? game3.AppSettings.tileValue(i, j) : 0;
    }

    public static void flush() {
        if (flag() > 0)
            game.GameCanvas.instance.serviceRepaints();
    }

    public static int focusX() {
        return (flag() > 0) ? game.GameScreen.hero.x : 0;
    }

    public static int focusY() {
        return (flag() > 0) ? game.GameScreen.hero.y : 0;
    }

    public static int getCardY(game3.Card2 o) {
        return (flag() > 0) ? o.level : 0;
    }

    public static int getColumns() {
        return (flag() > 0) ? game.GameScreen.columnCount : 0;
    }

    /**
     * getRows, getTileRows, height and rowCount read this same field.
     */
    public static int getHeight() {
        return (flag() > 0) ? game.GameScreen.rowCount : 0;
    }

    public static String getKeyA() {
        return "";
    }

    public static String getKeyB() {
        return "";
    }

    public static int getLeft(Object o) {
        return (flag() > 0) ? ((ArchiveWriter) o).x : 0;
    }

    public static int getMode() {
        return 1;
    }

    public static int getPanelHeight() {
        return (flag() > 0) ? game3.main.GameScreen.canvasHeight : 0;
    }

    public static int getRows() {
        return (flag() > 0) ? game.GameScreen.rowCount : 0;
    }

    public static String getSeed() {
        return "";
    }

    public static int getTileCols() {
        return (flag() > 0) ? game.GameScreen.columnCount : 0;
    }

    public static int getTileRows() {
        return (flag() > 0) ? game.GameScreen.rowCount : 0;
    }

    public static int getWidth() {
        return (flag() > 0) ? game.GameScreen.columnCount : 0;
    }

    public static int getYOf(Object o) {
        return (flag() > 0) ? ((ArchiveWriter) o).y : 0;
    }

    public static int height() {
        return (flag() > 0) ? game.GameScreen.rowCount : 0;
    }

    public static int heightOf(Object o) {
        return (flag() > 0) ? ((ArchiveWriter) o).y : 0;
    }

    public static boolean isBottomShown() {
        return (flag() > 0) && game.GameScreen.viewReady;
    }

    public static boolean isTiled(int i) {
        return (flag() > 0) && game.GameScreen.isTownMap(i);
    }

    public static String logoLengthSeed() {
        return "";
    }

    public static String logoSaltSeed() {
        return "";
    }

    public static java.io.InputStream openResource(Class c, String s) {
        // getResourceAsStream gives null for a missing resource. A name without a leading slash
        // resolves relative to c's package.
        return (flag() > 0) ? c.getResourceAsStream(s) : null;
    }

    /**
     * This returns 0 on both branches, whether or not the gate holds.
     */
    public static int originOffset() {
        return (flag() > 0) ? 0 : 0;
    }

    public static void pause(long l) {
        if (flag() > 0)
            try { Thread.sleep(l); } catch (InterruptedException e) { }
    }

    public static int pendingCount(Object o) {
        return (flag() > 0) ? ((ArchiveWriter) o).pending : 0;
    }

    public static void printLine(java.io.PrintStream p, String s) {
        if (flag() > 0)
            p.println(s);
    }

    /**
     * This reads two bytes big-endian as one UTF-16 unit. EOFException propagates if fewer remain.
     */
    public static char readChar(java.io.DataInputStream d) throws java.io.IOException {
        return (flag() > 0) ? d.readChar() : 0;
    }

    public static int readLength(Object o) throws java.io.IOException {
        // Each call wraps o in a new DataInputStream and reads four bytes big-endian, so 00 00 01
        // 02 gives 258. Fewer than four bytes left throws EOFException.
        return (flag() > 0) ? new java.io.DataInputStream((java.io.InputStream) o).readInt() : 0;
    }

    public static String readSegment(StringBuffer sb, int i) {
        return "";
    }

    public static void resetClip(Object o) {
        // The clip resets to the whole canvas, from 0,0 to canvasWidth by canvasHeight of
        // game3.main.GameScreen.
        if (flag() > 0)
            ((game.ScaledGraphics) o).setClip(0, 0, game3.main.GameScreen.canvasWidth, game3.main.GameScreen.canvasHeight);
    }

    public static int rowCount() {
        return (flag() > 0) ? game.GameScreen.rowCount : 0;
    }

    public static boolean running() {
        return (flag() > 0) && game3.main.GameScreen.running;
    }

    public static int streamLength(Object o) throws java.io.IOException {
        // available() counts the bytes readable without blocking, which need not equal the
        // stream's total length.
        return (flag() > 0) ? ((java.io.InputStream) o).available() : 0;
    }

    public static void translate(Object o, int i, int j) {
        if (flag() > 0)
            ((game.ScaledGraphics) o).translate(i, j);
    }

    public static int width() {
        return (flag() > 0) ? game.GameScreen.columnCount : 0;
    }

    public static int widthOf(Object o) {
        return (flag() > 0) ? ((ArchiveWriter) o).x : 0;
    }
}
