package game3;

import game.AbstractTask;
import game.ArchiveWriter;
import game.BaseHandler;
import game.BaseScreen;
import game.BoardPanel;
import game.CellList;
import game.ChatManager;
import game.ChoiceDialog;
import game.Connection2;
import game.Font;
import game.GameCanvas;
import game.Item3;
import game.ItemList;
import game.MenuLabel;
import game.Quest;
import game.ScaledGraphics;
import game.Slot;
import game.Sprite4;
import game.StateMachine;
import game3.main.GameScreen;
import game4.PacketWriter;
import game5.MultiTapTextField;
import javax.microedition.lcdui.Image;

/**
 * Accessor host of tree T3 that the built copies (controller 149, tasks 55 and 159) call: each
 * member reads a field or makes a call only while its gate holds, and otherwise returns 0, false
 * or null, or does nothing. Key getters and table decoders return the empty string.
 */
public final class Guard {
    public static int amountOf(Object o) {
        return (mode() > 0) ? ((Quest) o).bonus : 0;
    }

    public static void animateMenu(Object o) {
        if (mode() > 0)
            ((BoardPanel) o).step();
    }

    /**
     * Appends to o in place and returns that same buffer, which lets calls be chained. A null s
     * appends the four characters "null".
     */
    public static StringBuffer appendText(Object o, String s) {
        return (mode() > 0) ? ((StringBuffer) o).append(s) : null;
    }

    public static int areaHeight() {
        return (mode() > 0) ? GameScreen.canvasHeight : 0;
    }

    public static int areaY() {
        return (mode() > 0) ? game.GameScreen.cameraY : 0;
    }

    public static ItemList cachedList() {
        return (mode() > 0) ? game.GameScreen.trails : null;
    }

    public static int canvasWidth(Object o) {
        return (mode() > 0) ? ((GameCanvas) o).getScaledWidth() : 0;
    }

    public static int centerX() {
        return (mode() > 0) ? GameScreen.centerX : 0;
    }

    public static ArchiveWriter character() {
        return (mode() > 0) ? game.GameScreen.hero : null;
    }

    /**
     * The key getters and decoders in this class return the same constant whether or not the gate
     * holds. The nullable texts such as invalidValueText are different, because they give null on
     * the fallback path.
     */
    public static String claimLabelLengthKey() {
        return "";
    }

    public static PacketWriter client() {
        return (mode() > 0) ? PacketWriter.getInstance() : null;
    }

    public static void connect(Object o, String s, int i) {
        if (mode() > 0)
            ((Connection2) o).connect(s, i);
    }

    public static String countdownSuffixSeed() {
        return "";
    }

    public static String countdownSuffixStart() {
        return "";
    }

    public static GameCanvas currentCanvas() {
        return (mode() > 0) ? GameCanvas.instance : null;
    }

    /**
     * Returns the empty string for any arguments, with or without the gate, so it never throws,
     * even when o is null.
     */
    public static String decodeShorts(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String decodeText(Object o, int i, int i1, int i2) {
        return "";
    }

    public static void drawText(Object o, Object o1, String s, int i, int i1, int i2) {
        if (mode() > 0)
            ((Font) o).drawText((ScaledGraphics) o1, s, i, i1, i2);
    }

    public static String effectPathSeed() {
        return "";
    }

    /**
     * The && stops before the cast when the gate fails. While the gate holds, a null o throws
     * NullPointerException, while a null or non-String o1 just gives false.
     */
    public static boolean equalsText(Object o, Object o1) {
        return (mode() > 0) && ((String) o).equals(o1);
    }

    public static String expectedStart() {
        return "";
    }

    public static int factor() {
        return (mode() > 0) ? game.GameScreen.hpPercent : 0;
    }

    public static int getCount(Object o) {
        return (mode() > 0) ? ((Quest) o).bonus : 0;
    }

    public static Object getEquipment(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).weapon : null;
    }

    public static int getGrid() {
        return (mode() > 0) ? AbstractTask.moveLimit : 0;
    }

    public static int getItemId(Object o) {
        return (mode() > 0) ? ((Item3) o).kind : 0;
    }

    public static int getMaxHp(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).maxHp : 0;
    }

    public static Object getPosition(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).cell : null;
    }

    public static int getRouteIndex(Object o) {
        return (mode() > 0) ? ((AbstractTask) o).nextDir : 0;
    }

    public static game.Group2 getSkill(Object o) {
        return (mode() > 0) ? ((Sprite4) o).owner : null;
    }

    public static CellList[] getSkillTable() {
        return (mode() > 0) ? game.GameScreen.frameTable : null;
    }

    public static PacketWriter getWriter() {
        return (mode() > 0) ? PacketWriter.getInstance() : null;
    }

    public static Image giftImage() {
        return (mode() > 0) ? GameScreen.GIFTT : null;
    }

    /**
     * Returns a constant 1 without consulting the gate. level, signB and getRegion follow the same
     * pattern.
     */
    public static int guardLevel() {
        return 1;
    }

    public static boolean hasTool() {
        return (mode() > 0) && game.GameScreen.hasTool;
    }

    public static String imageDirEnd() {
        return "";
    }

    public static void init() {
        if (mode() > 0)
            game3.main.GameScreen.initScreens();
    }

    /**
     * Returns the empty string only while the gate holds, and null otherwise, so callers may see
     * either result.
     */
    public static String invalidValueText() {
        return (mode() > 0) ? "" : null;
    }

    public static boolean isBlocked(int i) {
        return (mode() > 0) && game.GameScreen.isBlockedMap(i);
    }

    public static boolean isIdle() {
        return (mode() > 0) && game.GameScreen.idle;
    }

    public static boolean isLocked() {
        return (mode() > 0) && game.GameScreen.locked;
    }

    public static boolean isPointerReleased() {
        return (mode() > 0) && GameScreen.pointerReleased;
    }

    public static int keyOf(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).id : 0;
    }

    public static boolean[] keysHeld() {
        return (mode() > 0) ? GameScreen.keysHeld : null;
    }

    public static long lastActivity(Object o) {
        return (mode() > 0) ? ((Connection2) o).lastActivity : 0L;
    }

    public static long lastFrameTime() {
        return (mode() > 0) ? GameScreen.frameTime : 0L;
    }

    public static int level() {
        return 1;
    }

    public static int levelOf(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).level : 0;
    }

    public static int maxOf2(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).maxMp : 0;
    }

    public static BoardPanel menu() {
        return (mode() > 0) ? GameScreen.menu : null;
    }

    /**
     * The gate every member here tests. It always returns 1, so each "mode() > 0" check holds and
     * no member ever takes its 0, false or null fallback. Returning 0 or less would switch every
     * gated member to its fallback at once, including the waits, sends and draws, which would then
     * do nothing.
     */
    public static int mode() {
        return 1;
    }

    public static PacketWriter newWriter() {
        return (mode() > 0) ? PacketWriter.getInstance() : null;
    }

    public static String noticeLengthKey() {
        return "";
    }

    public static String noticeMaskKey() {
        return "";
    }

    public static String noticeText() {
        return (mode() > 0) ? "" : null;
    }

    public static String option35OffsetKey() {
        return "";
    }

    public static String option41MaskKey() {
        return "";
    }

    public static String option54LengthKey() {
        return "";
    }

    public static String option59MaskKey() {
        return "";
    }

    public static String option68OffsetKey() {
        return "";
    }

    public static String otherNoticeText() {
        return (mode() > 0) ? "" : null;
    }

    public static void paintScreen(Object o, Object o1) {
        if (mode() > 0)
            ((BaseHandler) o).paint((ScaledGraphics) o1);
    }

    public static String pathLabelOffsetKey() {
        return "";
    }

    public static String propertyStart() {
        return "";
    }

    public static String repeatLabelLengthKey() {
        return "";
    }

    public static String repeatLabelMaskKey() {
        return "";
    }

    public static String reportPrefixLengthKey() {
        return "";
    }

    public static long saveDeadline() {
        return (mode() > 0) ? MenuLabel.totalBytes : 0L;
    }

    public static int scale(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).maxHp : 0;
    }

    public static MultiTapTextField secondField(Object o) {
        return (mode() > 0) ? ((ChoiceDialog) o).labelTwo : null;
    }

    public static String seedValue() {
        return "";
    }

    public static ArchiveWriter selectedEntry(Object o) {
        return (mode() > 0) ? ((ArchiveWriter) o).target : null;
    }

    public static void selectTarget(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).sendInt(i);
    }

    public static void sendBuy(Object o, int i, int i1, int i2) {
        // Writes the three ints in argument order, i, i1, then i2, so the receiving side must read
        // them in that order.
        if (mode() > 0)
            ((PacketWriter) o).writeThreeInts(i, i1, i2);
    }

    public static void sendChat(Object o, String s) {
        if (mode() > 0)
            ((PacketWriter) o).writeString(s);
    }

    /**
     * Writes through the PacketWriter singleton instead of a writer passed in. client, getWriter
     * and newWriter return that same instance.
     */
    public static void sendCommand(int i, int i1, int i2) {
        if (mode() > 0)
            PacketWriter.getInstance().sendThreeInts(i, i1, i2);
    }

    public static void sendNumber(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).updatePrimary(i);
    }

    public static void sendOption(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).updateSecondary(i);
    }

    public static void sendRefresh(Object o) {
        if (mode() > 0)
            ((PacketWriter) o).resetPrimary();
    }

    public static void sendStop(Object o) {
        if (mode() > 0)
            ((PacketWriter) o).sendEmpty();
    }

    public static void sendTo(Object o, String s) {
        if (mode() > 0)
            ((PacketWriter) o).writeString2(s);
    }

    public static void setClip(Object o, int i, int i1, int i2, int i3) {
        if (mode() > 0)
            ((ScaledGraphics) o).setClip(i, i1, i2, i3);
    }

    public static String sharedTextKey() {
        return "";
    }

    public static short shortValue(Object o) {
        // Unboxes a Short. A null o throws NullPointerException, and any other type throws
        // ClassCastException.
        return (mode() > 0) ? ((Short) o).shortValue() : 0;
    }

    public static void showToast(String s, int i, Object o) {
        if (mode() > 0)
            ChatManager.add(s, i, (Font) o);
    }

    public static String spinnerSeed() {
        return "";
    }

    public static void stop(Object o) {
        if (mode() > 0)
            ((GameScreen) o).resetGame();
    }

    public static String textOf(Object o) {
        return (mode() > 0) ? ((MultiTapTextField) o).getText() : null;
    }

    public static void tick() {
        if (mode() > 0)
            ChatManager.update();
    }

    public static Font toastStyle() {
        return (mode() > 0) ? Font.FONT_SMALL : null;
    }

    /**
     * Passes i through unchanged while the gate holds. spriteIndex works the same way.
     */
    public static int toId(int i) {
        return (mode() > 0) ? i : 0;
    }

    public static int translateYOf(Object o) {
        return (mode() > 0) ? ((ScaledGraphics) o).translateY() : 0;
    }

    public static void updatePopup(Object o) {
        if (mode() > 0)
            ((BaseScreen) o).update();
    }

    public static void useItem(Object o, int i) {
        if (mode() > 0)
            ((PacketWriter) o).writeInt2(i);
    }

    /**
     * Thread.sleep clears the thread's interrupted status when it throws, and the catch drops the
     * exception, so the caller cannot see that the wait was cut short. A negative l makes
     * Thread.sleep throw IllegalArgumentException.
     */
    public static void waitFor(long l) {
        if (mode() > 0)
            try { Thread.sleep(l); } catch (InterruptedException e) { }
    }

    /**
     * Has the same body as waitFor, with the same interrupt handling and the same
     * negative-argument rule.
     */
    public static void waitMillis(long l) {
        if (mode() > 0)
            try { Thread.sleep(l); } catch (InterruptedException e) { }
    }


    /**
     * Makes the same MathUtil.randomRange(i, j) call as randomBits and randomRange, so the three
     * are interchangeable.
     */
    public static int clamp(int i, int j) {
        return (mode() > 0) ? game.MathUtil.randomRange(i, j) : 0;
    }

    /**
     * Indexes Card2.frames directly. An i outside the array throws ArrayIndexOutOfBoundsException,
     * and a null entry throws NullPointerException.
     */
    public static int commandAt(int i) {
        return (mode() > 0) ? Card2.frames[i].size : 0;
    }

    public static int facingOf(Card2 o) {
        return (mode() > 0) ? o.scale : 0;
    }

    public static int getCameraY() {
        return (mode() > 0) ? game.GameScreen.cameraY : 0;
    }

    /**
     * Uses o.kind as the index into Card2.frames, under the same bounds rule as commandAt.
     * getState reads the tag of that same entry.
     */
    public static game.Caption getCaption(Card2 o) {
        return (mode() > 0) ? Card2.frames[o.kind] : null;
    }

    public static int getFacing(Card2 o) {
        return (mode() > 0) ? o.scale : 0;
    }

    public static Image getIconImage() {
        return (mode() > 0) ? game.GameScreen.iconImage : null;
    }

    public static int getLeft(Object o) {
        return (mode() > 0) ? ((game.Rect) o).x : 0;
    }

    public static int getLevel(Card2 o) {
        return (mode() > 0) ? o.scale : 0;
    }

    public static int getMaxValue(Card2 o) {
        return (mode() > 0) ? o.base : 0;
    }

    public static int getSpeed(Card2 o) {
        return (mode() > 0) ? o.scale : 0;
    }

    public static int getState(Card2 o) {
        return (mode() > 0) ? Card2.frames[o.kind].tag : 0;
    }

    public static int getStride(Card2 o) {
        return (mode() > 0) ? o.scale : 0;
    }

    public static int getViewHeight() {
        return (mode() > 0) ? GameScreen.canvasHeight : 0;
    }

    public static boolean hasFlag(Card2 o) {
        return (mode() > 0) && o.dirty;
    }

    public static boolean isBlocked(Card2 o) {
        return (mode() > 0) && Card2.isBoss(o);
    }

    public static boolean isEnabledFor(Card2 o) {
        return (mode() > 0) && o.blocking;
    }

    public static boolean isPaused(Card2 o) {
        return (mode() > 0) && o.blocking;
    }

    public static int maxRow() {
        return (mode() > 0) ? AppSettings.rowCount : 0;
    }

    public static void queueEvent(int i, int j, int k, int l) {
        if (mode() > 0)
            game.Animation.schedule(i, j, k, l);
    }

    public static int signB() {
        return 1;
    }

    public static int slotOf(Card2 o) {
        return (mode() > 0) ? o.kind : 0;
    }

    /**
     * Returns o itself after a cast, and throws ClassCastException if o is not an ArchiveWriter.
     * itemIdOf likewise returns its argument unchanged.
     */
    public static ArchiveWriter statsOf(Object o) {
        return (mode() > 0) ? (ArchiveWriter) o : null;
    }

    public static int unitRowOf(Object o) {
        return (mode() > 0) ? ((game.NamedRange) o).height : 0;
    }


    public static void alert(String s, int i, Image image) {
        if (mode() > 0)
            GameScreen.showNotice(s, i);
    }

    public static Image alertIcon() {
        return (mode() > 0) ? game.GameScreen.iconImage : null;
    }

    public static String arrowLengthSeed() {
        return "";
    }

    public static String bannerStartSeed() {
        return "";
    }

    public static void bindTile(Object o, int i) {
        if (mode() > 0)
            ((game.GameCanvas) o).repaint();
    }

    /**
     * Leaves s appended to sb, then returns the text of the whole buffer, not just s. A null sb
     * throws NullPointerException.
     */
    public static String bufferToText(StringBuffer sb, String s) {
        return (mode() > 0) ? sb.append(s).toString() : null;
    }

    /**
     * Gives false for null and true for any other object while the gate holds. It performs no
     * cast.
     */
    public static boolean canUse(Object o) {
        return (mode() > 0) && o != null;
    }

    public static game.GameCanvas canvas() {
        return (mode() > 0) ? game.GameCanvas.instance : null;
    }

    public static String decodeShortRange2(short[] s, int i, int j, int k) {
        return "";
    }

    public static void drawItem(Object o, int i) {
        if (mode() > 0)
            ((game.GameCanvas) o).repaint();
    }

    public static void drawRect(Object o, int i, int j, int k, int l) {
        if (mode() > 0)
            ((ScaledGraphics) o).drawRect(i, j, k, l);
    }

    public static String frameLengthSeed() {
        return "";
    }

    public static String frameStartSeed() {
        return "";
    }

    public static int getHeight() {
        return (mode() > 0) ? GameScreen.canvasHeight : 0;
    }

    public static String getKeyG() {
        return "";
    }

    public static String getKeyH() {
        return "";
    }

    public static Image getMarkerId() {
        return (mode() > 0) ? game.GameScreen.iconImage : null;
    }

    /**
     * Returns true directly rather than testing mode(), so it stays true even if the gate changes.
     */
    public static boolean getMode() {
        return true;
    }

    /**
     * Dereferences game.GameScreen.hero, so it throws NullPointerException if no hero is set while
     * the gate holds.
     */
    public static int getMyId() {
        return (mode() > 0) ? game.GameScreen.hero.id : 0;
    }

    public static ItemList getPlayerIds() {
        return (mode() > 0) ? game.GameScreen.targetsA : null;
    }

    public static int getRegion() {
        return 1;
    }

    /**
     * Counts the rows down to the bottom of the view: (cameraY + canvasHeight) / 24 + 1, capped at
     * rowCount. For example, cameraY 100 and canvasHeight 200 give 300 / 24 + 1 = 13 rows, or
     * rowCount if that is smaller.
     */
    public static int getScrollY() {
        return (mode() > 0) ? Math.min(game.GameScreen.rowCount, (game.GameScreen.cameraY + GameScreen.canvasHeight) / 24 + 1) : 0;
    }

    public static int getSelected() {
        return (mode() > 0) ? game.GameScreen.selectedIndex : 0;
    }

    public static int getWidth() {
        return (mode() > 0) ? game.GameScreen.scrollOffset : 0;
    }

    public static boolean isEnabled() {
        return (mode() > 0) && game.GameScreen.enabled;
    }

    public static Item3 itemIdOf(Item3 o) {
        return (mode() > 0) ? o : null;
    }

    public static ItemList itemSlot() {
        return (mode() > 0) ? game.GameScreen.npcs : null;
    }

    /**
     * Returns the runtime class of GameMidlet.instance, and throws NullPointerException while that
     * instance is null.
     */
    public static Class loadClass(String s) {
        return (mode() > 0) ? app.main.GameMidlet.instance.getClass() : null;
    }

    /**
     * java.util.Hashtable rejects a null key, so a null o1 throws NullPointerException instead of
     * returning null.
     */
    public static Object lookup(Object o, Object o1) {
        return (mode() > 0) ? ((java.util.Hashtable) o).get(o1) : null;
    }

    public static int maxPixelY() {
        return (mode() > 0) ? AppSettings.keyState : 0;
    }

    /**
     * Uses the same formula as getScrollY, so both always return the same value.
     */
    public static int maxRows() {
        return (mode() > 0) ? Math.min(game.GameScreen.rowCount, (game.GameScreen.cameraY + GameScreen.canvasHeight) / 24 + 1) : 0;
    }

    public static void prepare() {
        if (mode() > 0)
            game.GameScreen.waiting = true;
    }

    public static int randomBits(int i, int j) {
        return (mode() > 0) ? game.MathUtil.randomRange(i, j) : 0;
    }

    public static int randomRange(int i, int j) {
        return (mode() > 0) ? game.MathUtil.randomRange(i, j) : 0;
    }

    /**
     * The gate also decides whether the stream moves: while it holds, readInt consumes four bytes,
     * read big-endian, and throws EOFException if fewer remain. On the fallback path no bytes are
     * read, and later reads would start four bytes earlier.
     */
    public static int readLength(java.io.DataInputStream dis) throws java.io.IOException {
        return (mode() > 0) ? dis.readInt() : 0;
    }

    public static void reset() {
        if (mode() > 0)
            GameScreen.clearHeldKeys();
    }

    public static String seedA() {
        return "";
    }

    public static String seedB() {
        return "";
    }

    public static String seedG() {
        return "";
    }

    public static String seedH() {
        return "";
    }

    public static void setCellInfo(int i, int j, int k) {
        if (mode() > 0)
            game.GameScreen.moveTo(i, j);
    }

    public static int spriteIndex(int i) {
        return (mode() > 0) ? i : 0;
    }
}
