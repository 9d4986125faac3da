package app.main;

import game.ArchiveWriter;
import game.BaseHandler;
import game.BaseScreen;
import game.BwRecord;
import game.Caption;
import game3.Card2;
import game.Cell;
import game.CellList;
import game.Connection2;
import game.Cursor2;
import game.Cursor3;
import game.DrawUtil;
import game.Element;
import game.Font;
import game.GameScreen;
import game.GlyphLayout;
import game.HealthBar;
import game.Header;
import game.HudPanel;
import game.Item2;
import game.Item3;
import game.ItemList;
import game.Listener;
import game.Marker;
import game.MathUtil;
import game.MenuLabel;
import game.Mover;
import game.ObjectCache;
import game.PageHistory;
import game.Panel;
import game.Record;
import game.ScaledGraphics;
import game.ScrollState;
import game.Selector;
import game.SessionHandler;
import game.SlotMenu;
import game.SmsSender;
import game.Sprite4;
import game.SyncTable;
import game.Template;
import game.TextWriter;
import game.TileSprite;
import game.TimerState;
import game.UiPainter;
import game.Unit;
import game4.PacketWriter;
import game5.MultiTapTextField;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Static helpers that wrap field reads, casts and calls behind one gate value; when the gate test
 * fails, getters return null, 0 or false, and actions do nothing. Key getters return the empty
 * string and the members that would decode a table return the empty string.
 */
public class Clock2 {
    public static int abs(int i) {
        // The gate-failure result 0 equals abs(0), so a caller cannot tell a failed gate from a
        // zero input.
        return (clockCheck() <= 0) ? 0 : MathUtil.abs(i);
    }

    public static int absOf(int i) {
        return (clockCheck() <= 0) ? 0 : MathUtil.abs(i);
    }

    public static String actionLabelLength1() {
        return "";
    }

    public static String actionLabelLength3() {
        return "";
    }

    public static String actionLabelStart3() {
        return "";
    }

    public static String actionLabelStart4() {
        return "";
    }

    public static void add(Object o, Object o1) {
        // Vector.addElement accepts null and duplicates. o that is not a Vector throws
        // ClassCastException, but only on a gate pass, since the cast sits inside the if.
        if (clockCheck() > 0)
            ((Vector) o).addElement(o1);
    }

    public static void addAnimation(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Vector) o).addElement(o1);
    }

    public static void addChild(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Vector) o).addElement(o1);
    }

    public static void addElement(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Vector) o).addElement(o1);
    }

    public static void addItem(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Vector) o).addElement(o1);
    }

    public static void addLabel(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Vector) o).addElement(o1);
    }

    public static void addLine(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Vector) o).addElement(o1);
    }

    public static void addTo(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Vector) o).addElement(o1);
    }

    public static void addToList(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Vector) o).addElement(o1);
    }

    public static CellList[] animations() {
        return (clockCheck() <= 0) ? null : GameScreen.animations;
    }

    public static String assemble(Object o, Object o1, Object o2) {
        // A null first argument makes the StringBuffer constructor throw NullPointerException,
        // while a null second or third appends the text "null". For example ("a", null, "c") gives
        // "anullc", and ("a", "b", "c") gives "abc".
        return (clockCheck() <= 0) ? null : new StringBuffer((String) o).append((String) o1).append((String) o2).toString();
    }

    public static void assign(Object o, Object o1, int i) {
        if (clockCheck() > 0)
            ((ArchiveWriter) o).startAnimation((CellList) o1, i);
    }

    public static void assignCard(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Vector) o).addElement(o1);
    }

    public static int atan2(int i, int i1) {
        return (clockCheck() <= 0) ? 0 : MathUtil.atan2(i, i1);
    }

    public static ArchiveWriter baseKey() {
        // Returns the same GameScreen.hero reference as hero, current and the other hero getters.
        return (clockCheck() <= 0) ? null : GameScreen.hero;
    }

    public static void beginFrame() {
        if (clockCheck() > 0)
            game3.main.GameScreen.clearFrameInput();
    }

    public static int birthTime(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Unit) o).seconds;
    }

    public static String buildString2(Object o, int i, int i1, int i2) {
        return "";
    }

    public static int cardKind(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Card2) o).state;
    }

    public static int cellKind(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Template) o).tier;
    }

    public static int cellRow(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Unit) o).seconds;
    }

    public static int checkPositive() {
        // Returns 1 without calling clockCheck, so its value does not follow the gate.
        return 1;
    }

    public static int checkSet() {
        return 1;
    }

    public static int checkState() {
        return 1;
    }

    public static Item2 childOf(Object o) {
        return (clockCheck() <= 0) ? null : ((BaseScreen) o).secondary;
    }

    public static int codeId(Object o) {
        return (clockCheck() <= 0) ? 0 : ((game.Button) o).id;
    }

    public static String concat(Object o, Object o1, Object o2) {
        // Same behaviour as assemble, including the "null" text for a null second or third
        // argument.
        return (clockCheck() <= 0) ? null : new StringBuffer((String) o).append((String) o1).append((String) o2).toString();
    }

    public static Connection2 connection() {
        return (clockCheck() <= 0) ? null : Connection2.instance;
    }

    public static int countOf(Item2 o) {
        return (clockCheck() <= 0) ? 0 : o.imageX;
    }

    /**
     * Reached when the argument's static type is Object; it reads CellList.count. An Item2
     * variable selects the other overload, which reads imageX instead.
     */
    public static int countOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((CellList) o).count;
    }

    public static HealthBar createBubble(Object o, int i, Object o1) {
        return (clockCheck() <= 0) ? null : HealthBar.create((String) o, i, (ArchiveWriter) o1);
    }

    public static Item2 createLayer(Object o) {
        return (clockCheck() <= 0) ? null : ((MultiTapTextField) o).ticker;
    }

    public static ArchiveWriter current() {
        return (clockCheck() <= 0) ? null : GameScreen.hero;
    }

    public static ArchiveWriter currentActor() {
        return (clockCheck() <= 0) ? null : GameScreen.hero;
    }

    public static HealthBar currentBubble() {
        return (clockCheck() <= 0) ? null : HealthBar.current;
    }

    public static ArchiveWriter currentCell() {
        return (clockCheck() <= 0) ? null : GameScreen.hero;
    }

    public static Object currentId() {
        return (clockCheck() <= 0) ? null : GameScreen.hero;
    }

    public static int currentState() {
        return (clockCheck() <= 0) ? 0 : GameScreen.state;
    }

    public static long currentTime() {
        // A failed gate yields 0L, so an elapsed time computed against this value would span from
        // the epoch.
        return (clockCheck() <= 0) ? 0L : System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return (clockCheck() <= 0) ? 0L : System.currentTimeMillis();
    }

    public static ArchiveWriter currentUnit() {
        return (clockCheck() <= 0) ? null : GameScreen.hero;
    }

    public static String decode(Object o, int i, int i1, int i2) {
        // All four arguments are ignored and the gate is not consulted, so the result never
        // depends on the input.
        return "";
    }

    public static String decodeArr(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String decodeChars(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String decodeH(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String decodeItem(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String decodeRange(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String decodeShorts(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String decodeShortsB(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String decodeSlice(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String decodeText(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String defaultText() {
        // Gives the empty string on a pass but null on a failed gate, so callers that concatenate
        // or measure the result must handle both.
        return (clockCheck() <= 0) ? null : "";
    }

    public static int deltaOf(int i) {
        return (clockCheck() <= 0) ? 0 : MathUtil.abs(i);
    }

    public static String digits(long l) {
        return (clockCheck() <= 0) ? null : String.valueOf(l);
    }

    public static void dismissItem(Object o) {
        if (clockCheck() > 0)
            ((Item2) o).drawSelf();
    }

    public static void dispatchAction(Object o, int i, Object o1) {
        if (clockCheck() > 0)
            ((Listener) o).onMessage(i, o1);
    }

    public static int distance(int i, int i1) {
        // Returns MathUtil.atan2 of the two arguments, the same value as getAngle.
        return (clockCheck() <= 0) ? 0 : MathUtil.atan2(i, i1);
    }

    public static void drawBox(int i, int i1, int i2, int i3, Object o) {
        if (clockCheck() > 0)
            UiPainter.drawRect(i, i1, i2, i3, (ScaledGraphics) o);
    }

    public static void drawBoxInactive(int i, int i1, int i2, int i3, Object o) {
        if (clockCheck() > 0)
            UiPainter.drawFilledRect(i, i1, i2, i3, (ScaledGraphics) o);
    }

    public static void drawFrame(Object o, int i, int i1, int i2, int i3, int i4) {
        if (clockCheck() > 0)
            DrawUtil.drawFrame((ScaledGraphics) o, i, i1, i2, i3, i4);
    }

    public static void drawGlyph(Object o, int i, int i1, int i2, int i3, int i4) {
        if (clockCheck() > 0)
            DrawUtil.drawFrame((ScaledGraphics) o, i, i1, i2, i3, i4);
    }

    public static void drawImage(Object o, int i, int i1, int i2, int i3, int i4) {
        if (clockCheck() > 0)
            DrawUtil.drawFrame((ScaledGraphics) o, i, i1, i2, i3, i4);
    }

    public static void drawSprite(Object o, int i, int i1, int i2, int i3, int i4) {
        if (clockCheck() > 0)
            DrawUtil.drawFrame((ScaledGraphics) o, i, i1, i2, i3, i4);
    }

    public static String elapsedDaysLengthSeed() {
        return "";
    }

    public static String elapsedDaysSuffix() {
        return (clockCheck() <= 0) ? null : GameScreen.agoText;
    }

    public static String elapsedMinutesLengthSeed() {
        return "";
    }

    public static String elapsedMonthsSuffix() {
        return (clockCheck() <= 0) ? null : GameScreen.agoText;
    }

    public static String elapsedWeeksSuffix() {
        return (clockCheck() <= 0) ? null : GameScreen.agoText;
    }

    public static void enqueue(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Vector) o).addElement(o1);
    }

    public static SyncTable entryCache() {
        return (clockCheck() <= 0) ? null : ObjectCache.primaryTable;
    }

    public static int extentOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Header) o).kind;
    }

    public static ArchiveWriter findNearest(Object o) {
        return (clockCheck() <= 0) ? null : ((ArchiveWriter) o).target;
    }

    public static Object firstElement(Object o) {
        // Vector.firstElement throws NoSuchElementException on an empty vector, so callers must
        // check size first.
        return (clockCheck() <= 0) ? null : ((Vector) o).firstElement();
    }

    public static Object firstItem(Object o) {
        // Same empty-vector exception as firstElement.
        return (clockCheck() <= 0) ? null : ((Vector) o).firstElement();
    }

    public static Item2 firstOf(Object o) {
        return (clockCheck() <= 0) ? null : ((BaseScreen) o).tertiary;
    }

    public static String firstLineOffsetSeed() {
        return "";
    }

    public static int flagValue() {
        return 1;
    }

    public static boolean[] flags() {
        return (clockCheck() <= 0) ? null : game3.main.GameScreen.keysPressed;
    }

    public static void flush(Object o) {
        if (clockCheck() > 0)
            ((PageHistory) o).last();
    }

    public static Font font() {
        return (clockCheck() <= 0) ? null : Font.FONT_MAIN;
    }

    public static String formatTwoDigits(long l) {
        // String.valueOf adds no padding, so 5 gives "5" and 123 gives "123"; negative values keep
        // their minus sign.
        return (clockCheck() <= 0) ? null : String.valueOf(l);
    }

    public static String fourthStartSalt() {
        return "";
    }

    public static int frameCount() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.frameCounter;
    }

    public static int frameCounter() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.frameCounter;
    }

    public static int frameIndex(Object o) {
        return (clockCheck() <= 0) ? 0 : ((BwRecord) o).intAr;
    }

    public static int frameOf() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.frameCounter;
    }

    /**
     * The no-argument frameOf reads the global frameCounter; this one reads the frame of the given
     * TileSprite.
     */
    public static int frameOf(TileSprite o) {
        return (clockCheck() <= 0) ? 0 : o.frame;
    }

    public static int frameOffset(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Cell) o).column;
    }

    public static CellList frameSet(Object o) {
        return (clockCheck() <= 0) ? null : ((BwRecord) o).currentSlot;
    }

    public static int gate() {
        return 1;
    }

    public static int gate2() {
        return 1;
    }

    public static int gate6() {
        return 1;
    }

    public static boolean[] getActiveFlags() {
        return (clockCheck() <= 0) ? null : game3.main.GameScreen.keysPressed;
    }

    public static Card2 getAltTarget(Object o) {
        return (clockCheck() <= 0) ? null : ((ArchiveWriter) o).targetCell;
    }

    public static int getAngle(int i, int i1) {
        return (clockCheck() <= 0) ? 0 : MathUtil.atan2(i, i1);
    }

    public static int getByteOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Header) o).kind;
    }

    public static int getColor() {
        return (clockCheck() <= 0) ? 0 : UiPainter.colorBorderDark;
    }

    public static int getCount() {
        return 1;
    }

    /**
     * The no-argument getCount returns 1 without checking the gate, while this one reads imageX
     * and gives 0 when the gate fails.
     */
    public static int getCount(Item2 o) {
        return (clockCheck() <= 0) ? 0 : o.imageX;
    }

    public static int getDirection(Object o) {
        return (clockCheck() <= 0) ? 0 : ((BwRecord) o).direction;
    }

    public static String getDisplay() {
        return (clockCheck() <= 0) ? null : "";
    }

    public static int getEncryptKey() {
        return 1;
    }

    public static String getFlags() {
        return "";
    }

    public static Font getFont() {
        return (clockCheck() <= 0) ? null : Font.FONT_BOLD;
    }

    public static byte[] getFrames(Object o) {
        return (clockCheck() <= 0) ? null : ((Caption) o).data;
    }

    public static Object getHeld() {
        return (clockCheck() <= 0) ? null : GameScreen.heldItem;
    }

    public static int getIconY() {
        // The constant 36 is returned only on a gate pass; a failed gate gives 0.
        return (clockCheck() <= 0) ? 0 : 36;
    }

    public static Object getItem(Object o) {
        // Same empty-vector exception as firstElement.
        return (clockCheck() <= 0) ? null : ((Vector) o).firstElement();
    }

    public static int[] getItemIds(Object o) {
        return (clockCheck() <= 0) ? null : ((HudPanel) o).itemIds;
    }

    public static boolean[] getKeys() {
        return (clockCheck() <= 0) ? null : game3.main.GameScreen.keysPressed;
    }

    public static int getKindId(Object o) {
        return (clockCheck() <= 0) ? 0 : ((game.Button) o).id;
    }

    public static String getMask() {
        return "";
    }

    public static int getMidX() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.pointerX;
    }

    public static int getMode() {
        return 1;
    }

    /**
     * Unlike the no-argument getMode, which is always 1, this reads BwRecord.status and falls back
     * to 0.
     */
    public static int getMode(Object o) {
        return (clockCheck() <= 0) ? 0 : ((BwRecord) o).status;
    }

    public static String getName(Object o) {
        return (clockCheck() <= 0) ? null : ((Item2) o).text;
    }

    public static BaseHandler getNextScreen() {
        return (clockCheck() <= 0) ? null : SlotMenu.getInstance();
    }

    public static String getOwner(Object o) {
        return (clockCheck() <= 0) ? null : ((Item2) o).text;
    }

    public static int getPageTop() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.pressY;
    }

    public static int getPosition() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.pointerX;
    }

    public static int getRegionState() {
        return 1;
    }

    public static Item2 getRightKey(Object o) {
        return (clockCheck() <= 0) ? null : ((BaseScreen) o).tertiary;
    }

    public static int getRow(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Cursor3) o).row;
    }

    public static String getSeedB() {
        return "";
    }

    public static String getSeedC() {
        return "";
    }

    public static MultiTapTextField getSprite(Object o) {
        return (clockCheck() <= 0) ? null : ((Panel) o).body;
    }

    public static int getStateGate() {
        return 1;
    }

    public static int getStatus(int i) {
        // i must be a valid index into GameScreen.stateTypes, or ArrayIndexOutOfBoundsException is
        // thrown.
        return (clockCheck() <= 0) ? 0 : GameScreen.stateTypes[i];
    }

    public static String[] getStrings() {
        return (clockCheck() <= 0) ? null : GameScreen.hudLabels;
    }

    public static Item2 getTertiary(Object o) {
        return (clockCheck() <= 0) ? null : ((BaseScreen) o).tertiary;
    }

    public static Item2 getTertiarySprite(Object o) {
        return (clockCheck() <= 0) ? null : ((BaseScreen) o).tertiary;
    }

    public static String getTextKey() {
        return "";
    }

    public static long getTime() {
        // The result comes from MathUtil.randomGuard().nextLong(), not from the system clock.
        return (clockCheck() <= 0) ? 0L : MathUtil.randomGuard().nextLong();
    }

    public static int getX(GlyphLayout o) {
        return (clockCheck() <= 0) ? 0 : o.cellX;
    }

    /**
     * An Item2-typed argument reads imageX here; a GlyphLayout-typed one reads cellX. An
     * Object-typed argument matches neither and does not compile.
     */
    public static int getX(Item2 o) {
        return (clockCheck() <= 0) ? 0 : o.imageX;
    }

    public static Graphics graphicsOf(Object o) {
        return (clockCheck() <= 0) ? null : ((ScaledGraphics) o).graphics;
    }

    public static int guard() {
        return 1;
    }

    public static int guardC() {
        return 1;
    }

    public static int guardClock2() {
        return 1;
    }

    public static int guardOk() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static int halfSpan(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Card2) o).armor;
    }

    public static int heightOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Item2) o).activeRegionY;
    }

    public static ArchiveWriter hero() {
        return (clockCheck() <= 0) ? null : GameScreen.hero;
    }

    public static boolean isActive(Item2 o) {
        // Because of &&, checkHit is not called when the gate fails, so it has no side effects
        // then.
        return (clockCheck() > 0) && o.checkHit();
    }

    /**
     * Overload choice uses the static type of the argument. A value typed Object lands here and is
     * cast to Sprite4 even if it is an Item2 at runtime, giving ClassCastException instead of the
     * checkHit path.
     */
    public static boolean isActive(Object o) {
        return (clockCheck() > 0) && ((Sprite4) o).visible;
    }

    public static boolean isBlocked() {
        return (clockCheck() > 0) && GameScreen.hidden;
    }

    public static boolean isBusy(Object o) {
        return (clockCheck() > 0) && ((Sprite4) o).visible;
    }

    public static int isEnabled() {
        return 1;
    }

    public static boolean isFull(Object o) {
        return (clockCheck() > 0) && ((Sprite4) o).visible;
    }

    public static boolean isGroup(Object o) {
        // Only a null test; the object's type is not examined.
        return (clockCheck() > 0) && o != null;
    }

    public static boolean isMarking() {
        // Reports the flag written by setEnabled.
        return (clockCheck() > 0) && GameScreen.enabled;
    }

    public static boolean isPremiumLevel(Object o) {
        return (clockCheck() > 0) && ((Item3) o).isRestricted();
    }

    public static boolean isPremiumState(Object o) {
        return (clockCheck() > 0) && ((Item3) o).isHiddenKind();
    }

    public static boolean isReady(Object o) {
        return (clockCheck() > 0) && ((Card2) o).player;
    }

    /**
     * A SessionHandler-typed argument reads connected; any other static type goes to the Object
     * overload and is cast to Card2.
     */
    public static boolean isReady(SessionHandler o) {
        return (clockCheck() > 0) && o.connected;
    }

    public static boolean isRunning() {
        return (clockCheck() > 0) && GameScreen.timed;
    }

    public static boolean isSolid(int i) {
        // Delegates the index test to ArchiveWriter.isValidIndex; a failed gate reports false for
        // every index.
        return (clockCheck() > 0) && ArchiveWriter.isValidIndex(i);
    }

    public static boolean isTouched(Object o) {
        return (clockCheck() > 0) && BaseHandler.handlePointer((Item2) o);
    }

    public static int itemHeight(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Item2) o).activeRegionY;
    }

    public static int itemImage(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Item2) o).imageX;
    }

    public static int itemKind(Object o) {
        return (clockCheck() <= 0) ? 0 : ((MultiTapTextField) o).x;
    }

    public static String itemLabel(Object o) {
        return (clockCheck() <= 0) ? null : ((Item2) o).text;
    }

    public static String itemLabelKey1() {
        return "";
    }

    public static String itemLabelLength0() {
        return "";
    }

    public static String itemLabelLength4() {
        return "";
    }

    public static String itemLabelLength6() {
        return "";
    }

    public static String itemLabelStart0() {
        return "";
    }

    public static String itemLabelStart4() {
        return "";
    }

    public static int itemSize(Object o) {
        return (clockCheck() <= 0) ? 0 : ((MultiTapTextField) o).width;
    }

    public static int itemWidth() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.softkeyWidth;
    }

    public static boolean keepsTimestamp(Object o) {
        return (clockCheck() > 0) && ((Item3) o).isSameKind();
    }

    public static String key01() {
        return "";
    }

    public static String key02() {
        return "";
    }

    public static String key1() {
        return "";
    }

    public static String key11() {
        return "";
    }

    public static String key116() {
        return "";
    }

    public static String key124() {
        return "";
    }

    public static String key127() {
        return "";
    }

    public static String key13() {
        return "";
    }

    public static String key15() {
        return "";
    }

    public static String key16() {
        return "";
    }

    public static String key19() {
        return "";
    }

    public static String key2() {
        return "";
    }

    public static String key22() {
        return "";
    }

    public static String key25() {
        return "";
    }

    public static String key29() {
        return "";
    }

    public static String key33() {
        return "";
    }

    public static String key34() {
        return "";
    }

    public static String key35() {
        return "";
    }

    public static String key37() {
        return "";
    }

    public static String key39() {
        return "";
    }

    public static String key40() {
        return "";
    }

    public static String key42() {
        return "";
    }

    public static String key45() {
        return "";
    }

    public static String key46() {
        return "";
    }

    public static String key47() {
        return "";
    }

    public static String key51() {
        return "";
    }

    public static String key53() {
        return "";
    }

    public static String key55() {
        return "";
    }

    public static String key57() {
        return "";
    }

    public static String key58() {
        return "";
    }

    public static String key59() {
        return "";
    }

    public static String key71() {
        return "";
    }

    public static String key72() {
        return "";
    }

    public static String key73() {
        return "";
    }

    public static String key74() {
        return "";
    }

    public static String key79() {
        return "";
    }

    public static String key82() {
        return "";
    }

    public static String key87() {
        return "";
    }

    public static String key94() {
        return "";
    }

    public static String key98() {
        return "";
    }

    public static String keyB() {
        return "";
    }

    public static boolean[] keyFlags() {
        return (clockCheck() <= 0) ? null : game3.main.GameScreen.keysPressed;
    }

    public static Item2 keyFor(Object o) {
        return (clockCheck() <= 0) ? null : ((MultiTapTextField) o).ticker;
    }

    public static String keyG() {
        return "";
    }

    public static String keyK() {
        return "";
    }

    public static String keyL() {
        return "";
    }

    public static String keyN() {
        return "";
    }

    public static String keyO() {
        return "";
    }

    public static String keyObjectC() {
        return "";
    }

    public static String keyObjectD() {
        return "";
    }

    public static String keyOne() {
        return "";
    }

    public static boolean[] keyStates() {
        return (clockCheck() <= 0) ? null : game3.main.GameScreen.keysPressed;
    }

    public static String keyThirtyOne() {
        return "";
    }

    public static String keyTwentyNine() {
        return "";
    }

    public static String keyTwo() {
        return "";
    }

    public static boolean[] keys() {
        return (clockCheck() <= 0) ? null : game3.main.GameScreen.keysPressed;
    }

    public static boolean[] keysPressed() {
        // Returns the shared array itself, so writes through it change the key state that every
        // other key getter in this class returns.
        return (clockCheck() <= 0) ? null : game3.main.GameScreen.keysPressed;
    }

    public static String label() {
        return (clockCheck() <= 0) ? null : GameMidlet.label;
    }

    public static String labelKey() {
        return "";
    }

    public static Font lastItemFont() {
        return (clockCheck() <= 0) ? null : Font.FONT_BOLD;
    }

    public static void layoutScroll(Object o, int i, int i1, int i2, int i3, int i4, int i5, boolean b, int i6) {
        // All eight values are passed to setup in the same order as they appear here.
        if (clockCheck() > 0)
            ((ScrollState) o).setup(i, i1, i2, i3, i4, i5, b, i6);
    }

    public static String leftIcon() {
        return (clockCheck() <= 0) ? null : GameScreen.leftLabel;
    }

    public static String lengthKey() {
        return "";
    }

    public static int level() {
        return 1;
    }

    public static int levelOf() {
        return 1;
    }

    public static ItemList listA() {
        return (clockCheck() <= 0) ? null : GameScreen.targetsA;
    }

    public static byte[] loadBytes(Object o) {
        // The String cast runs only on a gate pass; a non-String argument then throws
        // ClassCastException.
        return (clockCheck() <= 0) ? null : MenuLabel.readBytes((String) o);
    }

    public static String longToString(long l) {
        return (clockCheck() <= 0) ? null : String.valueOf(l);
    }

    public static short markerSx(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Marker) o).sx;
    }

    public static String maskKey() {
        return "";
    }

    public static boolean matchesSlot(Object o) {
        return (clockCheck() > 0) && BaseHandler.handlePointer((Item2) o);
    }

    public static int measureWidth(Object o) {
        return (clockCheck() <= 0) ? 0 : ((MultiTapTextField) o).width;
    }

    public static int mode() {
        return 1;
    }

    public static String nameOf(Object o) {
        return (clockCheck() <= 0) ? null : ((MenuLabel) o).name;
    }

    public static String[] names() {
        return (clockCheck() <= 0) ? null : GameScreen.pageNames;
    }

    public static Object newArray(Object o, Object o1) {
        // o is ignored; o1 must be an int[] of at least two entries giving the two dimensions. For
        // example {3, 4} yields int[3][4]. A negative entry throws NegativeArraySizeException, and
        // a shorter array throws ArrayIndexOutOfBoundsException.
        return (clockCheck() <= 0) ? null : new int[((int[]) o1)[0]][((int[]) o1)[1]];
    }

    public static Calendar newCalendar() {
        // Calendar.getInstance returns a new calendar for the default time zone on each call, set
        // to the current time.
        return (clockCheck() <= 0) ? null : Calendar.getInstance();
    }

    public static TextWriter newCard(Object o, Object o1) {
        return (clockCheck() <= 0) ? null : ((PageHistory) o).newCard((String) o1);
    }

    public static byte nextByte() {
        return (clockCheck() <= 0) ? 0 : GameScreen.nextByte();
    }

    public static ItemList nextIndex() {
        return (clockCheck() <= 0) ? null : GameScreen.targetsA;
    }

    public static int nextRandom() {
        return (clockCheck() <= 0) ? 0 : MathUtil.randomGuard().nextInt();
    }

    public static void notifyListener(Object o) {
        if (clockCheck() > 0)
            ((Item2) o).drawSelf();
    }

    public static long now() {
        return (clockCheck() <= 0) ? 0L : System.currentTimeMillis();
    }

    public static long nowMillis() {
        return (clockCheck() <= 0) ? 0L : System.currentTimeMillis();
    }

    public static String offsetA() {
        return "";
    }

    public static int offsetAt(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Cell) o).column;
    }

    public static String offsetB() {
        return "";
    }

    public static int offsetOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Unit) o).seconds;
    }

    public static void paint(Object o, Object o1, int i, int i1) {
        if (clockCheck() > 0)
            ((Element) o).paint((ScaledGraphics) o1, i, i1);
    }

    public static void paintOver(Object o, Object o1, int i, int i1) {
        if (clockCheck() > 0)
            ((Element) o).paintLayer((ScaledGraphics) o1, i, i1);
    }

    public static String partA() {
        return "";
    }

    public static String partB() {
        return "";
    }

    public static String partC() {
        return "";
    }

    public static String partD() {
        return "";
    }

    public static String partE() {
        return "";
    }

    public static String partF() {
        return "";
    }

    public static String partG() {
        return "";
    }

    public static String partH() {
        return "";
    }

    public static String partI() {
        return "";
    }

    public static String partJ() {
        return "";
    }

    public static int pointerX() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.pointerX;
    }

    public static int posOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Card2) o).centerX;
    }

    public static int positionOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Selector) o).cursor;
    }

    public static int positionY(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Mover) o).offset;
    }

    public static ItemList primaryIndex() {
        return (clockCheck() <= 0) ? null : GameScreen.targetsA;
    }

    public static int probe() {
        return 1;
    }

    public static void pushTo(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Vector) o).addElement(o1);
    }

    public static void put(Object o, Object o1, Object o2) {
        // Hashtable rejects a null key or value with NullPointerException. A duplicate key
        // replaces the earlier value.
        if (clockCheck() > 0)
            ((Hashtable) o).put(o1, o2);
    }

    public static void putEntry(Object o, Object o1, Object o2) {
        // Same Hashtable rules as put: null key or value throws, and a duplicate key overwrites.
        if (clockCheck() > 0)
            ((Hashtable) o).put(o1, o2);
    }

    public static void queueAction(Object o, Object o1, int i) {
        if (clockCheck() > 0)
            ((ArchiveWriter) o).startAnimation((CellList) o1, i);
    }

    public static int random() {
        return (clockCheck() <= 0) ? 0 : MathUtil.randomGuard().nextInt();
    }

    public static byte readByte(Object o) throws IOException {
        // Throws EOFException at end of stream. A failed gate returns 0 without consuming a byte.
        return (clockCheck() <= 0) ? 0 : ((DataInputStream) o).readByte();
    }

    public static void readFully(Object o, Object o1) throws IOException {
        // A new DataInputStream wraps o on every call. readFully blocks until the whole array is
        // filled and throws EOFException if the stream ends first; a zero-length array reads
        // nothing.
        if (clockCheck() > 0)
            new DataInputStream((InputStream) o).readFully((byte[]) o1);
    }

    public static int ready() {
        return 1;
    }

    public static void refresh(Object o) {
        if (clockCheck() > 0)
            ((MultiTapTextField) o).showTextBox();
    }

    public static void register(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Vector) o).addElement(o1);
    }

    public static void release(Object o) {
        if (clockCheck() > 0)
            ((Item2) o).drawSelf();
    }

    public static void removeEntry(Object o, Object o1) {
        // Removing a key that is not present leaves the table unchanged. A null key throws
        // NullPointerException.
        if (clockCheck() > 0)
            ((Hashtable) o).remove(o1);
    }

    public static void resetItem(Object o) {
        if (clockCheck() > 0)
            ((Item2) o).drawSelf();
    }

    public static void resetQueue() {
        if (clockCheck() > 0)
            game3.main.GameScreen.clearFrameInput();
    }

    public static String rightIcon() {
        return (clockCheck() <= 0) ? null : GameScreen.rightLabel;
    }

    public static String rightKey() {
        return "";
    }

    public static ItemList root() {
        return (clockCheck() <= 0) ? null : GameScreen.trails;
    }

    public static String rootKey() {
        return "";
    }

    public static int rowGuard() {
        return 1;
    }

    public static Item2 rowHeight(Object o) {
        return (clockCheck() <= 0) ? null : ((MultiTapTextField) o).ticker;
    }

    public static void schedule(Object o, int i, int i1) {
        if (clockCheck() > 0)
            ((PacketWriter) o).writePair(i, i1);
    }

    public static int screenWidth() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.canvasWidth;
    }

    public static String secondLineKeySeed() {
        return "";
    }

    public static String secondSeed() {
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

    public static byte seedE2() {
        return (clockCheck() <= 0) ? 0 : GameScreen.nextByte();
    }

    public static String seedF() {
        return "";
    }

    public static String seedG() {
        return "";
    }

    public static void select(Object o) {
        if (clockCheck() > 0)
            ((Item2) o).drawSelf();
    }

    public static void selectSlot(byte b) {
        if (clockCheck() > 0)
            GameScreen.selectTable(b);
    }

    public static void send(Object o, Object o1, Object o2, Object o3) {
        // o1 is passed to send2 first and o second, so the two String arguments reach SmsSender in
        // the reverse of this method's parameter order; o2 and o3 must be Item2 or null.
        if (clockCheck() > 0)
            SmsSender.send2((String) o1, (String) o, (Item2) o2, (Item2) o3);
    }

    public static void sendPacket(Object o, Object o1, Object o2) {
        if (clockCheck() > 0)
            ((PacketWriter) o).writePair((String) o1, (String) o2);
    }

    public static void setEnabled(boolean b) {
        // Writes the same static flag that isMarking reads, so the two form a pair.
        if (clockCheck() > 0)
            GameScreen.enabled = b;
    }

    public static void setFields(Object o, Object o1, Object o2) {
        if (clockCheck() > 0)
            ((TextWriter) o).appendPair((String) o1, (String) o2);
    }

    public static void setOccupant(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Vector) o).addElement(o1);
    }

    public static void setPriority(int i) {
        // Thread.setPriority accepts only Thread.MIN_PRIORITY to Thread.MAX_PRIORITY and throws
        // IllegalArgumentException outside that range. It changes the calling thread, not a thread
        // passed in.
        if (clockCheck() > 0)
            Thread.currentThread().setPriority(i);
    }

    public static void setState(Object o, int i) {
        // The int is narrowed to a byte before writing, so only the low 8 bits survive. For
        // example 300 is written as 44 and 200 as -56.
        if (clockCheck() > 0)
            ((PacketWriter) o).writeStatus((byte) i);
    }

    public static int shortCount() {
        return 1;
    }

    public static void showText(Object o, Object o1, int i) {
        if (clockCheck() > 0)
            ((ArchiveWriter) o).startAnimation((CellList) o1, i);
    }

    public static int slotOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Selector) o).cursor;
    }

    public static String source2() {
        return "";
    }

    public static String source3() {
        return "";
    }

    public static String source4() {
        return "";
    }

    public static int spawnKey() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.frameCounter;
    }

    public static int speed(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Cursor2) o).width;
    }

    public static int spriteHeight(Object o) {
        return (clockCheck() <= 0) ? 0 : ((DrawUtil) o).height;
    }

    public static short spritePosX(Object o) {
        return (clockCheck() <= 0) ? 0 : ((DrawUtil) o).posX;
    }

    public static short spritePosY(Object o) {
        return (clockCheck() <= 0) ? 0 : ((DrawUtil) o).posY;
    }

    public static int spriteX(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Header) o).kind;
    }

    public static DrawUtil[] spritesOf(Object o) {
        return (clockCheck() <= 0) ? null : ((Element) o).cells;
    }

    public static int sqrtGuard(int i) {
        // Returns MathUtil.abs of the argument, the same as abs and deltaOf.
        return (clockCheck() <= 0) ? 0 : MathUtil.abs(i);
    }

    public static ArchiveWriter stamp() {
        return (clockCheck() <= 0) ? null : GameScreen.hero;
    }

    public static String stampCalendarIndexSeed() {
        return "";
    }

    public static String stampCalendarLengthSeed() {
        return "";
    }

    public static String stampYearKeySeed() {
        return "";
    }

    public static void start(Object o) {
        // A Thread can be started only once; a second call on the same object throws
        // IllegalThreadStateException.
        if (clockCheck() > 0)
            ((Thread) o).start();
    }

    public static void startThread(Object o) {
        // Same as start, including the exception on a second start.
        if (clockCheck() > 0)
            ((Thread) o).start();
    }

    public static long startTimeOf(Object o) {
        return (clockCheck() <= 0) ? 0L : ((TimerState) o).startTime;
    }

    public static int state() {
        return 1;
    }

    public static int stateOk() {
        return 1;
    }

    public static CellList[] stateTable() {
        return (clockCheck() <= 0) ? null : GameScreen.animations;
    }

    public static int statusOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((ArchiveWriter) o).status;
    }

    public static void store(Object o, Object o1, Object o2) {
        // Same Hashtable rules as put.
        if (clockCheck() > 0)
            ((Hashtable) o).put(o1, o2);
    }

    public static String substring(Object o, int i, int i1) {
        // Needs 0 <= i <= i1 <= length, otherwise StringIndexOutOfBoundsException. For example
        // ("clock", 1, 3) gives "lo", and i == i1 gives the empty string.
        return (clockCheck() <= 0) ? null : ((String) o).substring(i, i1);
    }

    public static void switchTo(Object o) {
        // Calls init on every call, so switching to the same handler twice initializes it twice.
        if (clockCheck() > 0)
            ((BaseHandler) o).init();
    }

    public static int tableGuard() {
        return 1;
    }

    public static int templateOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Selector) o).cursor;
    }

    public static String thirdEndSalt() {
        return "";
    }

    public static String thirdSeed() {
        return "";
    }

    public static int tickCounter() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.frameCounter;
    }

    public static int ticks() {
        return 1;
    }

    public static long time() {
        return (clockCheck() <= 0) ? 0L : System.currentTimeMillis();
    }

    public static byte[] toBytes(Object o) {
        return (clockCheck() <= 0) ? null : MenuLabel.readBytes((String) o);
    }

    public static int typeCode(Object o) {
        return (clockCheck() <= 0) ? 0 : ((ArchiveWriter) o).kind;
    }

    public static int typeOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Card2) o).state;
    }

    public static int unitCategory(int i) {
        // i must index Unit.templates, and the entry must be non-null, or the tier read throws.
        return (clockCheck() <= 0) ? 0 : Unit.templates[i].tier;
    }

    public static int unitKind(Object o) {
        return (clockCheck() <= 0) ? 0 : ((ArchiveWriter) o).kind;
    }

    public static String unscrambleD(Object o, int i, int i1, int i2) {
        return "";
    }

    public static int widthOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((MultiTapTextField) o).width;
    }

    public static int xOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((MultiTapTextField) o).x;
    }

    /**
     * The one gate of this class; every helper above that checks it takes its real path.
     */
    public static int clockCheck() {
        // Changing this to 0 or below switches every gated member at once. Members that return 1
        // or the empty string directly never call it, so they keep their values whatever it
        // returns.
        return 1;
    }

    public static String thresholdKey() {
        return "";
    }

    public static String rank141Length() {
        return "";
    }

    public static String rank143Length() {
        return "";
    }

    public static String rank19Key() {
        return "";
    }

    public static String rank24Start() {
        return "";
    }

    public static String rank35Key() {
        return "";
    }

    public static String rank36Key() {
        return "";
    }

    public static String rank41Key() {
        return "";
    }

    public static String rank54Start() {
        return "";
    }

    public static String rank68Key() {
        return "";
    }

    public static String rank68Start() {
        return "";
    }

    public static String labelStart() {
        return "";
    }
}
