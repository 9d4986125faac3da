package app.main3;

import app.main.GameMidlet;
import game.AbstractTask;
import game.ArchiveWriter;
import game.BaseHandler;
import game.BaseScreen;
import game.CellList;
import game.ChatManager;
import game.DrawUtil;
import game.ItemList;
import game.ListMenu;
import game.MenuLabel;
import game.OverlayRenderer;
import game.Panel;
import game.ScaledGraphics;
import game.Sprite4;
import game.Unit;
import game3.main.GameScreen;
import game4.PacketWriter;
import game5.MultiTapTextField;
import java.util.Calendar;
import javax.microedition.lcdui.Image;

/**
 * Accessor host of tree T3 that the built copies (controller 149, tasks 55 and 159) call: each
 * member reads a field or makes a call only while its gate holds, and otherwise returns 0, false
 * or null, or does nothing. Key getters and table decoders return the empty string.
 */
public final class GameState {
    /**
     * addValue, addTo, addEvent, push and addTarget perform this same append. All except addTarget
     * use the same mode() gate; addTarget uses guard().
     */
    public static void addElement(Object o, Object o1) {
        if (mode() > 0)
            ((ItemList) o).addElement(o1);
    }

    public static void addValue(Object o, Object o1) {
        if (mode() > 0)
            ((ItemList) o).addElement(o1);
    }

    public static String burstPathEnd() {
        return "";
    }

    public static String burstPathStart() {
        return "";
    }

    /**
     * Returns the shared static list itself, so changes the caller makes are seen by every other
     * reader of layers.
     */
    public static ItemList cachedList() {
        return (mode() > 0) ? game.GameScreen.layers : null;
    }

    public static int check() {
        return 1;
    }

    public static String confirmText() {
        return (mode() > 0) ? "" : null;
    }

    public static String countdownEnd() {
        return "";
    }

    public static String countdownSuffixEnd() {
        return "";
    }

    public static ArchiveWriter currentTarget() {
        return (mode() > 0) ? game.GameScreen.target : null;
    }

    /**
     * Has no gate and reads none of its arguments.
     */
    public static String decodeText(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String decodeValue(Object o, int i, int i1, int i2) {
        return "";
    }

    public static ListMenu dialog() {
        return (mode() > 0) ? GameScreen.messageBox : null;
    }

    public static boolean effectsDisabled() {
        // A closed gate and lowMemory being false give the same result, so a false return cannot
        // tell the two apart.
        return (mode() > 0) && game.GameScreen.lowMemory;
    }

    public static int expectedKey() {
        return (mode() > 0) ? game.GameScreen.targetId : 0;
    }

    public static void finishRequest() {
        if (mode() > 0)
            PacketWriter.getInstance().resetSecondary();
    }

    public static Object firstOf(Object o) {
        return (mode() > 0) ? ((ItemList) o).firstElement() : null;
    }

    public static String flagSeed() {
        return "";
    }

    public static int frameCounter() {
        return (mode() > 0) ? GameScreen.frameCounter : 0;
    }

    public static String gameCount() {
        return "";
    }

    public static int getAction(Object o) {
        return (mode() > 0) ? ((AbstractTask) o).mode : 0;
    }

    /**
     * Calendar.getInstance builds a new calendar on each call, set to the current time in the
     * default time zone.
     */
    public static Calendar getCalendar() {
        return (mode() > 0) ? Calendar.getInstance() : null;
    }

    public static ArchiveWriter getCurrent() {
        return (mode() > 0) ? game.GameScreen.hero : null;
    }

    /**
     * Reads the same field as frameCounter(), as do getBonusLevel, animFrame, getFrame and
     * tickCount.
     */
    public static int getMap() {
        return (mode() > 0) ? game3.main.GameScreen.frameCounter : 0;
    }

    public static AbstractTask getOwner() {
        return (mode() > 0) ? game.GameScreen.task : null;
    }

    public static int getProgress() {
        return (mode() > 0) ? game.GameScreen.progress : 0;
    }

    public static String[] getRoutes() {
        return (mode() > 0) ? game.GameScreen.routeNames : null;
    }

    public static ArchiveWriter getTarget() {
        return (mode() > 0) ? game.GameScreen.target : null;
    }

    public static int giftFrame() {
        return (mode() > 0) ? GameScreen.KH : 0;
    }

    public static void init() {
        if (mode() > 0)
            DrawUtil.initialize();
    }

    public static MultiTapTextField inputField(Object o) {
        return (mode() > 0) ? ((Panel) o).body : null;
    }

    public static Panel inputForm() {
        return (mode() > 0) ? GameScreen.gameBoard : null;
    }

    public static boolean isBlocked(Object o) {
        return (mode() > 0) && ((ArchiveWriter) o).autoBattle;
    }

    public static boolean isFrozen() {
        return (mode() > 0) && GameScreen.pendingUpdate;
    }

    public static boolean isLocked(Object o) {
        return (mode() > 0) && ((Sprite4) o).isActive();
    }

    public static boolean[] keysPressed() {
        return (mode() > 0) ? GameScreen.keysPressed : null;
    }

    public static String lengthErrorText() {
        return (mode() > 0) ? "" : null;
    }

    /**
     * Returns 1. Nearly every member in this class tests mode() > 0, so all of those members take
     * their real path.
     */
    public static int mode() {
        return 1;
    }

    /**
     * Ignores c and always builds an Image[is[0]][is[1]] with every element null. is needs at
     * least two entries, or ArrayIndexOutOfBoundsException is thrown. A negative size throws
     * NegativeArraySizeException.
     */
    public static Object newArray(Class c, int[] is) {
        return (mode() > 0) ? new Image[is[0]][is[1]] : null;
    }

    public static String noticeOffsetKey() {
        return "";
    }

    public static String noticeText() {
        return (mode() > 0) ? "" : null;
    }

    /**
     * now, nowMillis, currentTime, getTime and tick all return System.currentTimeMillis() under
     * the same gate.
     */
    public static long now() {
        return (mode() > 0) ? System.currentTimeMillis() : 0L;
    }

    public static long nowMillis() {
        return (mode() > 0) ? System.currentTimeMillis() : 0L;
    }

    public static String option16LengthKey() {
        return "";
    }

    public static String option19OffsetKey() {
        return "";
    }

    public static String option34OffsetKey() {
        return "";
    }

    public static String option35LengthKey() {
        return "";
    }

    public static String option41OffsetKey() {
        return "";
    }

    public static String option44OffsetKey() {
        return "";
    }

    public static String option52MaskKey() {
        return "";
    }

    public static String optionEnd() {
        return "";
    }

    public static void paintLayer(Object o) {
        if (mode() > 0)
            ChatManager.draw((ScaledGraphics) o);
    }

    public static void paintOverlay(Object o) {
        if (mode() > 0)
            OverlayRenderer.drawOverlay((ScaledGraphics) o);
    }

    public static void paintPopup(Object o, Object o1) {
        // Both arguments are cast without a check; o1 must be a ScaledGraphics, or
        // ClassCastException is thrown before paint runs.
        if (mode() > 0)
            ((BaseScreen) o).paint((ScaledGraphics) o1);
    }

    public static int pendingCount() {
        return (mode() > 0) ? MenuLabel.revision : 0;
    }

    public static String pendingIndex() {
        return "";
    }

    public static String pictureEnd() {
        return "";
    }

    public static ArchiveWriter player() {
        return (mode() > 0) ? game.GameScreen.hero : null;
    }

    public static int pointerX() {
        return (mode() > 0) ? GameScreen.pointerX : 0;
    }

    public static void popupKey(Object o, int i) {
        if (mode() > 0)
            ((BaseScreen) o).setKeyState(i);
    }

    public static int pressY() {
        return (mode() > 0) ? GameScreen.pressY : 0;
    }

    public static boolean pulsePaused() {
        return (mode() > 0) && game.GameScreen.paused;
    }

    public static String rangeErrorText() {
        return (mode() > 0) ? "" : null;
    }

    /**
     * Overwrites the static task, so the earlier reference is replaced, not kept. A closed gate
     * leaves the field unchanged.
     */
    public static void register(Object o) {
        if (mode() > 0)
            game.GameScreen.task = (AbstractTask) o;
    }

    public static void reset() {
        if (mode() > 0)
            OverlayRenderer.reset();
    }

    public static int rowOf(Object o) {
        return (mode() > 0) ? ((Unit) o).seconds : 0;
    }

    /**
     * Passes s to openUrl on the static instance. A null instance throws NullPointerException
     * while the gate holds.
     */
    public static void runConfirmed(String s) {
        if (mode() > 0)
            GameMidlet.instance.openUrl(s);
    }

    public static void saveEntry(String s, int i, Object o) {
        if (mode() > 0)
            game.HealthBar.create(s, i, (game.ArchiveWriter) o);
    }

    public static void screenKey(Object o, int i) {
        if (mode() > 0)
            ((BaseHandler) o).onKey(i);
    }

    /**
     * The casts are unchecked: o must be a game.Listener, and o1 is passed through as given.
     */
    public static void send(Object o, int i, Object o1) {
        if (mode() > 0)
            ((game.Listener) o).onMessage(i, o1);
    }

    public static void sendAmount(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).updateTertiary(i);
    }

    public static void sendChoice(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).updateQuaternary(i);
    }

    public static void sendName(Object o, String s) {
        if (mode() > 0)
            ((PacketWriter) o).writeNamedString(s);
    }

    public static void sendNumber(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).updateQuinary(i);
    }

    public static void sendNumbers(Object o, int i, int i1) {
        if (mode() > 0)
            ((PacketWriter) o).writePair(i, i1);
    }

    public static void sendQuantity(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).writeFlag(i);
    }

    public static void sendRequest(Object o) {
        if (mode() > 0)
            ((PacketWriter) o).resetTertiary();
    }

    public static void setEnabled(boolean b) {
        if (mode() > 0)
            game.GameScreen.enabled = b;
    }

    public static String spinnerStart() {
        return "";
    }

    public static void updateScreen(Object o) {
        if (mode() > 0)
            ((BaseHandler) o).updateKeys();
    }

    public static void useSlot(Object o, Object o1, int i) {
        if (mode() > 0)
            ((ArchiveWriter) o).startAnimation((CellList) o1, i);
    }


    public static void addTo(Object o, Object o1) {
        if (mode() > 0)
            ((ItemList) o).addElement(o1);
    }

    public static int counterC() {
        return 1;
    }

    public static long currentTime() {
        return (mode() > 0) ? System.currentTimeMillis() : 0L;
    }

    public static void drawBody(game3.Card2 o, Object o1, int i, int j) {
        if (mode() > 0)
            o.paintAll((ScaledGraphics) o1, i, j);
    }

    public static void drawEffect(Object o, int i, int j, int k, int l, int m) {
        if (mode() > 0)
            DrawUtil.drawFrame((ScaledGraphics) o, i, j, k, l, m);
    }

    public static void drawOverlay(game3.Card2 o, Object o1, int i, int j) {
        if (mode() > 0)
            o.paintOverlay((ScaledGraphics) o1, i, j);
    }

    public static int encode(Object o) {
        // Reads direction, the same field that getDirection reads.
        return (mode() > 0) ? ((ArchiveWriter) o).direction : 0;
    }

    public static int getAction(game3.Card2 o) {
        return (mode() > 0) ? o.state : 0;
    }

    public static int getBaseY(game3.Card2 o) {
        // Returns homeX, the same field that getTileX, getTopY and groundY read.
        return (mode() > 0) ? o.homeX : 0;
    }

    public static int getBonusLevel() {
        return (mode() > 0) ? GameScreen.frameCounter : 0;
    }

    public static game.Caption[] getCaptions() {
        return (mode() > 0) ? game3.Card2.frames : null;
    }

    public static ArchiveWriter getDefaultSource() {
        return (mode() > 0) ? game.GameScreen.hero : null;
    }

    public static int getDirection(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).direction : 0;
    }

    public static PacketWriter getInstance() {
        return (mode() > 0) ? PacketWriter.getInstance() : null;
    }

    public static int getItemIndex() {
        return (mode() > 0) ? game.GameScreen.selectedIndex : 0;
    }

    public static ArchiveWriter getKindOf(game3.Card2 o) {
        return (mode() > 0) ? o.outputStream : null;
    }

    public static game.Caption[] getKinds() {
        return (mode() > 0) ? game3.Card2.frames : null;
    }

    public static int getRectTop(Object o) {
        return (mode() > 0) ? ((game.Rect) o).y : 0;
    }

    public static int getRectWidth(Object o) {
        return (mode() > 0) ? ((game.Rect) o).width : 0;
    }

    public static game.Frame[] getSpriteLayers(Object o) {
        return (mode() > 0) ? ((game.Caption) o).entries : null;
    }

    public static game.Caption[] getSpriteSets() {
        return (mode() > 0) ? game3.Card2.frames : null;
    }

    public static int getStatus(game3.Card2 o) {
        return (mode() > 0) ? o.state : 0;
    }

    public static int getTileX(game3.Card2 o) {
        return (mode() > 0) ? o.homeX : 0;
    }

    public static long getTime() {
        return (mode() > 0) ? System.currentTimeMillis() : 0L;
    }

    public static int getTopY(game3.Card2 o) {
        return (mode() > 0) ? o.homeX : 0;
    }

    public static game.Caption[] getTypeTable() {
        return (mode() > 0) ? game3.Card2.frames : null;
    }

    public static int groundY(game3.Card2 o) {
        return (mode() > 0) ? o.homeX : 0;
    }

    public static boolean hasCell(game3.Card2 o) {
        return (mode() > 0) && o.pendingHit;
    }

    public static int hitValueOf(game3.Card2 o) {
        return (mode() > 0) ? o.hitValue : 0;
    }

    public static boolean isActive(game3.Card2 o) {
        // isActive, isIdle, isPlayer and skipsFrameCheck all return the same player flag.
        return (mode() > 0) && o.player;
    }

    public static boolean isDead(game3.Card2 o) {
        // True at 0 and below, so a viewFrameIndex of -1 also counts.
        return (mode() > 0) && o.viewFrameIndex <= 0;
    }

    public static boolean isFlagged(game3.Card2 o) {
        return (mode() > 0) && o.finished;
    }

    public static boolean isIdle(game3.Card2 o) {
        return (mode() > 0) && o.player;
    }

    public static boolean isPlayer(game3.Card2 o) {
        return (mode() > 0) && o.player;
    }

    public static int modeOf(game3.Card2 o) {
        return (mode() > 0) ? o.state : 0;
    }

    public static int nextRandom() {
        return (mode() > 0) ? game.MathUtil.randomGuard().nextInt() : 0;
    }

    public static ArchiveWriter playerTarget() {
        return (mode() > 0) ? game.GameScreen.hero : null;
    }

    public static int randomRange(int i, int j) {
        return (mode() > 0) ? game.MathUtil.randomRange(i, j) : 0;
    }

    public static int resolveKind(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).kind : 0;
    }

    public static boolean skipsFrameCheck(game3.Card2 o) {
        return (mode() > 0) && o.player;
    }

    public static int stageRowOf(Object o) {
        return (mode() > 0) ? ((game.NamedRange) o).width : 0;
    }

    public static game.Caption[] stageTable() {
        return (mode() > 0) ? game3.Card2.frames : null;
    }

    public static long tick() {
        return (mode() > 0) ? System.currentTimeMillis() : 0L;
    }

    // ----- members the built copy of class 112 (game3.Editor) calls; its own gate first -----

    public static int guard() {
        // This is the gate for the members below and is separate from mode(), so changing one gate
        // leaves the other group untouched. It returns 1, so each member below passes.
        return 1;
    }

    public static int abs(int i) {
        // Math.abs(Integer.MIN_VALUE) stays -2147483648, because its positive value does not fit
        // in an int.
        return (guard() > 0) ? Math.abs(i) : 0;
    }

    public static void addTarget(Object o, Object o1) {
        if (guard() > 0)
            ((ItemList) o).addElement(o1);
    }

    public static void changeZone(Object o, int i, int i1) {
        if (guard() > 0)
            ((PacketWriter) o).writeTwoInts(i, i1);
    }

    public static ItemList groundItems() {
        return (guard() > 0) ? game.GameScreen.cards : null;
    }

    public static void interact(Object o, int i) {
        // The (short) cast keeps only the low 16 bits, so 70000 is sent as 4464 and 40000 as
        // -25536.
        if (guard() > 0)
            ((PacketWriter) o).writeShort((short) i);
    }

    public static boolean isArmor(Object o) {
        return (guard() > 0) && ((game.Item3) o).isEvenExcept();
    }

    public static boolean isWeapon(Object o) {
        return (guard() > 0) && ((game.Item3) o).isKindOne();
    }

    public static int itemYOf(Object o) {
        return (guard() > 0) ? ((game3.Card2) o).homeY : 0;
    }

    public static int mapIdOf(Object o) {
        return (guard() > 0) ? ((ArchiveWriter) o).status : 0;
    }

    public static ItemList mobTargets() {
        return (guard() > 0) ? game.GameScreen.targetsA : null;
    }

    public static int modeValue(Object o) {
        return (guard() > 0) ? ((game.Selector) o).cursor : 0;
    }

    /**
     * Uses the shared PacketWriter, while requestZones flushes whichever writer it is given.
     */
    public static void refreshInventory() {
        if (guard() > 0)
            PacketWriter.getInstance().flush2();
    }

    public static void requestZones(Object o) {
        if (guard() > 0)
            ((PacketWriter) o).flush2();
    }

    public static void useSkill(Object o, int i, int i1) {
        // Reads the id from o and sends it first, followed by i and then i1, through the shared
        // PacketWriter rather than through o.
        if (guard() > 0)
            PacketWriter.getInstance().sendThreeInts(((ArchiveWriter) o).id, i, i1);
    }

    public static void waitForServer() {
        // Sleeps 500 ms on the calling thread. The interrupt is swallowed and the thread's
        // interrupt flag stays cleared.
        if (guard() > 0)
            try { Thread.sleep(500L); } catch (InterruptedException e) { }
    }

    public static int[] weaponUpgradeCosts() {
        // Returns the shared array itself, so writes to its elements change the static table.
        return (guard() > 0) ? game.GameScreen.weaponUpgradeCosts : null;
    }

    public static String level15TextStart() { return (guard() > 0) ? "" : null; }
    public static String level20TextLength() { return (guard() > 0) ? "" : null; }


    public static void addEvent(Object o, Object o1) {
        if (mode() > 0)
            ((ItemList) o).addElement(o1);
    }

    public static int animFrame() {
        return (mode() > 0) ? GameScreen.frameCounter : 0;
    }

    public static char[] charTable() {
        return (mode() > 0) ? game3.AppSettings.charBuffer : null;
    }

    public static void copyArray(Object o, int i, Object o1, int j, int k) {
        // Follows System.arraycopy: null arrays, mismatched types or out-of-range spans throw.
        // Overlap within one array copies as if through a temporary, so copying 3 elements from 0
        // to 1 in [a,b,c,d] gives [a,a,b,c].
        if (mode() > 0)
            System.arraycopy(o, i, o1, j, k);
    }

    public static ArchiveWriter currentState() {
        return (mode() > 0) ? game.GameScreen.hero : null;
    }

    public static String decodeRange2(short[] s, int i, int j, int k) {
        return "";
    }

    public static ArchiveWriter displayHandle() {
        return (mode() > 0) ? game.GameScreen.hero : null;
    }

    public static int getBarY() {
        return (mode() > 0) ? game.GameScreen.barWidth : 0;
    }

    public static char[] getBuffer() {
        return (mode() > 0) ? game3.AppSettings.charBuffer : null;
    }

    public static int[] getCharMap() {
        return (mode() > 0) ? game3.AppSettings.codeTable : null;
    }

    public static ItemList getEventSlot() {
        return (mode() > 0) ? game.GameScreen.layers : null;
    }

    public static int getFlagCount() {
        return 1;
    }

    public static int getFrame() {
        return (mode() > 0) ? GameScreen.frameCounter : 0;
    }

    public static int getIndex() {
        return (mode() > 0) ? game.GameScreen.mapMode : 0;
    }

    public static String getKeyC() {
        return "";
    }

    public static int getMapHeight() {
        return (mode() > 0) ? game.GameScreen.panelHeight : 0;
    }

    public static int getMode() {
        return (mode() > 0) ? game.GameScreen.mapMode : 0;
    }

    public static ItemList getOpponentIds() {
        return (mode() > 0) ? game.GameScreen.targetsB : null;
    }

    public static ArchiveWriter getPlayerCard() {
        return (mode() > 0) ? game.GameScreen.hero : null;
    }

    public static Image getStateId() {
        return (mode() > 0) ? game3.AppSettings.background : null;
    }

    public static Image getTargetId() {
        return (mode() > 0) ? game3.AppSettings.background : null;
    }

    public static int[] getTileCodes() {
        return (mode() > 0) ? game3.AppSettings.codeTable : null;
    }

    public static boolean isDone() {
        return (mode() > 0) && game.GameScreen.ready;
    }

    public static boolean isPaused() {
        return (mode() > 0) && game.GameScreen.paused;
    }

    public static int kindOf(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).type : 0;
    }

    public static int[] mapTiles() {
        return (mode() > 0) ? game3.AppSettings.codeTable : null;
    }

    public static void push(Object o, Object o1) {
        if (mode() > 0)
            ((ItemList) o).addElement(o1);
    }

    public static void readBytes(Object o, byte[] b) throws java.io.IOException {
        // Blocks until b is full. End of stream first throws EOFException, and bytes already read
        // stay in b. The wrapper is never closed, so the underlying stream stays open.
        if (mode() > 0)
            new java.io.DataInputStream((java.io.InputStream) o).readFully(b);
    }

    public static void readFully(Object o, byte[] b) throws java.io.IOException {
        if (mode() > 0)
            new java.io.DataInputStream((java.io.InputStream) o).readFully(b);
    }

    public static void runTask(Thread t) {
        // Thread.start throws IllegalThreadStateException on a thread that has already started, so
        // each Thread can pass through here only once.
        if (mode() > 0)
            t.start();
    }

    public static void startThread(Thread t) {
        if (mode() > 0)
            t.start();
    }

    public static int tickCount() {
        return (mode() > 0) ? GameScreen.frameCounter : 0;
    }

    public static boolean usesAlt() {
        // Once the gate holds, hero is dereferenced, so a null hero throws NullPointerException
        // instead of returning false.
        return (mode() > 0) && game.GameScreen.hero.team > 0;
    }

    public static int viewHeight() {
        return (mode() > 0) ? GameScreen.canvasHeight : 0;
    }
}
