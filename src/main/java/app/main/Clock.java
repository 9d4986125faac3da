package app.main;

import game.AbstractTask;
import game.ArchiveWriter;
import game.BaseHandler;
import game.BaseScreen;
import game3.Card2;
import game.Cell;
import game.CellList;
import game.ChatMessage;
import game.Config;
import game.Connection2;
import game.DrawUtil;
import game.Element;
import game.Font;
import game.GameCanvas;
import game.GameScreen;
import game.Gauge;
import game.GlyphLayout;
import game.Item2;
import game.Item3;
import game.ItemList;
import game.Listener;
import game.Marker;
import game.MathUtil;
import game.MenuLabel;
import game.OverlayRenderer;
import game.PageHistory;
import game.RecordStore2;
import game.ScaledGraphics;
import game.ScrollState;
import game.Selector;
import game.Settings;
import game.Sprite;
import game.Sprite4;
import game.SyncTable;
import game.Template;
import game.TextWriter;
import game.TimerState;
import game.UiPainter;
import game.Unit;
import game3.Options;
import game4.PacketWriter;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Static helpers that wrap field reads, casts and calls behind one gate value; when the gate test
 * fails, getters return null, 0 or false, and actions do nothing. Key getters return the empty
 * string and the members that would decode a table return the empty string.
 */
public class Clock {
    /**
     * Like the other int getters through status, this returns only the gate value, currently 1,
     * and reads no state.
     */
    public static int active() {
        return clockCheck();
    }

    public static int check() {
        return clockCheck();
    }

    public static int clockGate() {
        return clockCheck();
    }

    public static int count() {
        return clockCheck();
    }

    public static int depth() {
        return clockCheck();
    }

    public static int drawState() {
        return clockCheck();
    }

    public static int expandGuard() {
        return clockCheck();
    }

    public static int flagA() {
        return clockCheck();
    }

    public static int flagValue() {
        return clockCheck();
    }

    public static int gate() {
        return clockCheck();
    }

    public static int gate2() {
        return clockCheck();
    }

    public static int gate6() {
        return clockCheck();
    }

    public static int getEncryptKey() {
        return clockCheck();
    }

    public static int getTickCount() {
        return clockCheck();
    }

    public static int guard() {
        return clockCheck();
    }

    public static int guardA() {
        return clockCheck();
    }

    public static int guardB() {
        return clockCheck();
    }

    public static int guardValue() {
        return clockCheck();
    }

    public static int isActive() {
        return clockCheck();
    }

    public static int level() {
        return clockCheck();
    }

    public static int phase() {
        return clockCheck();
    }

    public static int probe() {
        return clockCheck();
    }

    public static int probe4() {
        return clockCheck();
    }

    public static int ready() {
        return clockCheck();
    }

    /**
     * Returns the gate value, currently 1, not a count; size(Object) gives a Vector's size.
     */
    public static int size() {
        return clockCheck();
    }

    public static int state() {
        return clockCheck();
    }

    public static int status() {
        return clockCheck();
    }

    /**
     * Catching Throwable here only routes getInstance failures through rethrow; any exception
     * reaches the caller as it was thrown.
     */
    public static game3.main.GameScreen createCanvas() {
        try {
            return (clockCheck() <= 0) ? null : game3.main.GameScreen.getInstance();
        } catch (Throwable e) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler.
            throw rethrow(e);
        }
    }

    public static GameCanvas gameCanvas() {
        return (clockCheck() <= 0) ? null : GameCanvas.getInstance();
    }

    public static boolean isRunning() {
        return (clockCheck() > 0) && GameCanvas.running;
    }

    /**
     * Not gated: the same constant comes back whether the gate is open or closed. This holds for
     * every parameterless key, seed, salt, label and rank getter here.
     */
    public static String actionLabelKey1() {
        return "";
    }

    public static String actionLabelKey6() {
        return "";
    }

    public static String actionLabelLength5() {
        return "";
    }

    public static String actionLabelStart5() {
        return "";
    }

    public static String base() {
        return "";
    }

    public static String captionKeySeed() {
        return "";
    }

    public static String cellsOfSource() {
        return "";
    }

    public static String chunkKeySeed() {
        return "";
    }

    public static String chunkOffsetSeed() {
        return "";
    }

    public static String elapsedMinutesIndexSeed() {
        return "";
    }

    public static String elapsedMonthsLengthSeed() {
        return "";
    }

    public static String elapsedWeeksKeySeed() {
        return "";
    }

    public static String errorInfo() {
        return "";
    }

    public static String first() {
        return "";
    }

    public static String firstKeySalt() {
        return "";
    }

    public static String firstLineLengthSeed() {
        return "";
    }

    public static String fourthEndSalt() {
        return "";
    }

    public static String getDaysKey() {
        return "";
    }

    public static String getDaysLabelKey() {
        return "";
    }

    public static String getHoursKey() {
        return "";
    }

    public static String getKey() {
        return "";
    }

    public static String getMarkA() {
        return "";
    }

    public static String getMinutesKey() {
        return "";
    }

    public static String getOffsetKey() {
        return "";
    }

    public static String getSeedA() {
        return "";
    }

    public static String getSeedB() {
        return "";
    }

    public static String getTagB() {
        return "";
    }

    public static String imageKeySeed() {
        return "";
    }

    public static String itemLabelLength1() {
        return "";
    }

    public static String itemLabelStart2() {
        return "";
    }

    public static String key05() {
        return "";
    }

    public static String key101() {
        return "";
    }

    public static String key105() {
        return "";
    }

    public static String key106() {
        return "";
    }

    public static String key11() {
        return "";
    }

    public static String key110() {
        return "";
    }

    public static String key111() {
        return "";
    }

    public static String key114() {
        return "";
    }

    public static String key119() {
        return "";
    }

    public static String key12() {
        return "";
    }

    public static String key123() {
        return "";
    }

    public static String key13() {
        return "";
    }

    public static String key130() {
        return "";
    }

    public static String key14() {
        return "";
    }

    public static String key16() {
        return "";
    }

    public static String key17() {
        return "";
    }

    public static String key18() {
        return "";
    }

    public static String key2() {
        return "";
    }

    public static String key24() {
        return "";
    }

    public static String key26() {
        return "";
    }

    public static String key27() {
        return "";
    }

    public static String key3() {
        return "";
    }

    public static String key30() {
        return "";
    }

    public static String key31() {
        return "";
    }

    public static String key32() {
        return "";
    }

    public static String key36() {
        return "";
    }

    public static String key37() {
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

    public static String key5() {
        return "";
    }

    public static String key50() {
        return "";
    }

    public static String key61() {
        return "";
    }

    public static String key62() {
        return "";
    }

    public static String key66() {
        return "";
    }

    public static String key67() {
        return "";
    }

    public static String key69() {
        return "";
    }

    public static String key7() {
        return "";
    }

    public static String key70() {
        return "";
    }

    public static String key73() {
        return "";
    }

    public static String key75() {
        return "";
    }

    public static String key80() {
        return "";
    }

    public static String key82() {
        return "";
    }

    public static String key83() {
        return "";
    }

    public static String key85() {
        return "";
    }

    public static String key86() {
        return "";
    }

    public static String key88() {
        return "";
    }

    public static String key89() {
        return "";
    }

    public static String key95() {
        return "";
    }

    public static String key96() {
        return "";
    }

    public static String keyA() {
        return "";
    }

    public static String keyA2() {
        return "";
    }

    public static String keyB() {
        return "";
    }

    public static String keyC() {
        return "";
    }

    public static String keyD() {
        return "";
    }

    public static String keyE() {
        return "";
    }

    public static String keyF() {
        return "";
    }

    public static String keyFive() {
        return "";
    }

    public static String keyFour() {
        return "";
    }

    public static String keyG() {
        return "";
    }

    public static String keyH() {
        return "";
    }

    public static String keyI() {
        return "";
    }

    public static String keyI2() {
        return "";
    }

    public static String keyJ() {
        return "";
    }

    public static String keyK() {
        return "";
    }

    public static String keyL() {
        return "";
    }

    public static String keyObject() {
        return "";
    }

    public static String keyOne() {
        return "";
    }

    public static String keyP2() {
        return "";
    }

    public static String keySeedA() {
        return "";
    }

    public static String keySix() {
        return "";
    }

    public static String keyThree() {
        return "";
    }

    public static String keyTwentyOne() {
        return "";
    }

    public static String keyTwo() {
        return "";
    }

    public static String layerErrorEnd() {
        return "";
    }

    public static String layerErrorKey() {
        return "";
    }

    public static String layerErrorStart() {
        return "";
    }

    public static String messageKeyB() {
        return "";
    }

    public static String now() {
        return "";
    }

    public static String offsetC() {
        return "";
    }

    public static String paintErrorEnd() {
        return "";
    }

    public static String second() {
        return "";
    }

    public static String secondStartSalt() {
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

    public static String sliceKeySeed() {
        return "";
    }

    public static String source() {
        return "";
    }

    public static String sourceEnd() {
        return "";
    }

    public static String sourceStart() {
        return "";
    }

    public static String stampDayKeySeed() {
        return "";
    }

    public static String stampHourIndexSeed() {
        return "";
    }

    public static String stampMonthIndexSeed() {
        return "";
    }

    public static String thirdStartSalt() {
        return "";
    }

    /**
     * Returns null only when the gate is closed. None of the arguments is read, so a null array or
     * out-of-range indices do not throw. The same holds for every short[] member below.
     */
    public static String buildString(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    public static String decode(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    public static String decodeChars(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    public static String decodeClock(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    public static String decodeD(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    public static String decodeRange(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    public static String decodeShortsD(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    public static String decodeSlice(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    public static String decodeString(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    public static String decodeText(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    public static String decodeWide(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    public static String expandShorts(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    public static String formatText(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    public static String stringOf(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    public static String unscrambleF(short[] s, int i, int j, int l) {
        return (clockCheck() <= 0) ? null : "";
    }

    /**
     * Returns 0 when the gate is closed. getScreenWidth, screenWidth, width, getWidth and spread
     * all read canvasWidth, and the four height getters read canvasHeight.
     */
    public static int getScreenWidth() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.canvasWidth;
    }

    public static int getScreenHeight() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.canvasHeight;
    }

    public static int screenWidth() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.canvasWidth;
    }

    public static int screenHeight() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.canvasHeight;
    }

    public static int width() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.canvasWidth;
    }

    public static int height() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.canvasHeight;
    }

    public static int getWidth() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.canvasWidth;
    }

    public static int getHeight() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.canvasHeight;
    }

    public static int getCenterY() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.centerY;
    }

    public static int lineGap() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.softkeyHeight;
    }

    public static int getPointerY() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.pointerY;
    }

    /**
     * isPointerPressed, isPressed and hasKey read this same pointerDown flag. canAct reads tapped,
     * and isReady reads pointerReleased.
     */
    public static boolean isPointerDown() {
        return (clockCheck() > 0) && game3.main.GameScreen.pointerDown;
    }

    public static boolean isPointerPressed() {
        return (clockCheck() > 0) && game3.main.GameScreen.pointerDown;
    }

    public static boolean isPressed() {
        return (clockCheck() > 0) && game3.main.GameScreen.pointerDown;
    }

    public static boolean hasKey() {
        return (clockCheck() > 0) && game3.main.GameScreen.pointerDown;
    }

    public static boolean canAct() {
        return (clockCheck() > 0) && game3.main.GameScreen.tapped;
    }

    public static boolean isReady() {
        return (clockCheck() > 0) && game3.main.GameScreen.pointerReleased;
    }

    public static Image[] getImages() {
        return (clockCheck() <= 0) ? null : game3.main.GameScreen.iconImages;
    }

    public static Image getImages2() {
        return (clockCheck() <= 0) ? null : game3.main.GameScreen.anh;
    }

    /**
     * Reads the static instance field directly rather than calling getInstance as createCanvas
     * does; spriteKey reads the same field.
     */
    public static game3.main.GameScreen getSpriteId() {
        return (clockCheck() <= 0) ? null : game3.main.GameScreen.instance;
    }

    public static game3.main.GameScreen spriteKey() {
        return (clockCheck() <= 0) ? null : game3.main.GameScreen.instance;
    }

    public static BaseHandler getCurrentItem() {
        return (clockCheck() <= 0) ? null : game3.main.GameScreen.menuPanel;
    }

    public static int getMode() {
        return (clockCheck() <= 0) ? 0 : Options.configValue;
    }

    /**
     * Makes the same call as resetGraphics.
     */
    public static void beginPaint() {
        if (clockCheck() > 0)
            game3.main.GameScreen.beforeFrame();
    }

    public static void resetGraphics() {
        if (clockCheck() > 0)
            game3.main.GameScreen.beforeFrame();
    }

    public static void refresh() {
        if (clockCheck() > 0)
            game3.main.GameScreen.clearFrameInput();
    }

    /**
     * Only clears the dialog field; nothing is closed or notified here.
     */
    public static void timeout() {
        if (clockCheck() > 0)
            game3.main.GameScreen.dialog = null;
    }

    public static void drawIndicator(int i, int j, Object o) {
        if (clockCheck() > 0)
            game3.main.GameScreen.drawSpinner(i, j, (ScaledGraphics) o);
    }

    public static void finish() {
        if (clockCheck() > 0)
            GameCanvas.getInstance().repaint();
    }

    public static void tick() {
        if (clockCheck() > 0)
            GameCanvas.getInstance().repaint();
    }

    /**
     * The cast happens at the call. An argument that is not a BaseHandler throws
     * ClassCastException, and null throws NullPointerException, but only while the gate is open.
     * showScreen through setVolume share this body.
     */
    public static void show(Object o) {
        if (clockCheck() > 0)
            ((BaseHandler) o).init();
    }

    public static void showScreen(Object o) {
        if (clockCheck() > 0)
            ((BaseHandler) o).init();
    }

    public static void switchTo(Object o) {
        if (clockCheck() > 0)
            ((BaseHandler) o).init();
    }

    public static void applyEntry(Object o) {
        if (clockCheck() > 0)
            ((BaseHandler) o).init();
    }

    public static void setEntry(Object o) {
        if (clockCheck() > 0)
            ((BaseHandler) o).init();
    }

    public static void setState(Object o) {
        if (clockCheck() > 0)
            ((BaseHandler) o).init();
    }

    public static void setVolume(Object o) {
        if (clockCheck() > 0)
            ((BaseHandler) o).init();
    }

    public static Item2 slotOf(BaseHandler o) {
        return (clockCheck() <= 0) ? null : o.centerKey;
    }

    public static Item2 middleSprite(Object o) {
        return (clockCheck() <= 0) ? null : ((BaseHandler) o).centerKey;
    }

    public static Item2 getSecondKey(Object o) {
        return (clockCheck() <= 0) ? null : ((BaseHandler) o).centerKey;
    }

    /**
     * Casts to BaseScreen, unlike the three centerKey getters, which cast to BaseHandler.
     */
    public static Item2 slotIndex(Object o) {
        return (clockCheck() <= 0) ? null : ((BaseScreen) o).primary;
    }

    public static int getSelected() {
        return (clockCheck() <= 0) ? 0 : BaseHandler.selectedSide;
    }

    /**
     * Takes no argument and reads GameScreen.ammo; originX(ScaledGraphics) returns the graphics
     * translation instead.
     */
    public static int originX() {
        return (clockCheck() <= 0) ? 0 : GameScreen.ammo;
    }

    public static int originY() {
        return (clockCheck() <= 0) ? 0 : GameScreen.barWidth;
    }

    public static void setPosition(Object o, int i, Object o1) {
        if (clockCheck() > 0)
            ((Listener) o).onMessage(i, o1);
    }

    public static Font getFont() {
        return (clockCheck() <= 0) ? null : Font.FONT_MAIN;
    }

    public static Font defaultFont() {
        return (clockCheck() <= 0) ? null : Font.FONT_MAIN;
    }

    public static Font currentFont() {
        return (clockCheck() <= 0) ? null : Font.FONT_MAIN;
    }

    public static void drawText(Object o, Object o1, Object o2, int i, int j, int l, Object o3) {
        if (clockCheck() > 0)
            ((Font) o).drawTextShadowed((ScaledGraphics) o1, (String) o2, i, j, l, (Font) o3);
    }

    public static void drawTextWith(Object o, Object o1, Object o2, int i, int j, int l, Object o3) {
        if (clockCheck() > 0)
            ((Font) o).drawTextShadowed((ScaledGraphics) o1, (String) o2, i, j, l, (Font) o3);
    }

    /**
     * Same body as drawText: it draws shadowed text from the cast arguments.
     */
    public static void drawSprite(Object o, Object o1, Object o2, int i, int j, int l, Object o3) {
        if (clockCheck() > 0)
            ((Font) o).drawTextShadowed((ScaledGraphics) o1, (String) o2, i, j, l, (Font) o3);
    }

    public static ItemList wrapLines(Object o, Object o1, int i) {
        return (clockCheck() <= 0) ? null : ((Font) o).wrapText((String) o1, i);
    }

    public static ItemList measureLines(Object o, Object o1, int i) {
        return (clockCheck() <= 0) ? null : ((Font) o).wrapText((String) o1, i);
    }

    public static ItemList splitText(Object o, Object o1, int i) {
        return (clockCheck() <= 0) ? null : ((Font) o).wrapText((String) o1, i);
    }

    /**
     * drawRect and drawRect2 share one body.
     */
    public static void drawRect(Object o, int i, int j, int l, int m) {
        if (clockCheck() > 0)
            ((ScaledGraphics) o).drawRect(i, j, l, m);
    }

    public static void drawRect2(Object o, int i, int j, int l, int m) {
        if (clockCheck() > 0)
            ((ScaledGraphics) o).drawRect(i, j, l, m);
    }

    public static void drawRoundRect(Object o, int i, int j, int l, int m, int i1, int j1) {
        if (clockCheck() > 0)
            ((ScaledGraphics) o).drawRoundRect(i, j, l, m, i1, j1);
    }

    public static void translate(Object o, int i, int j) {
        if (clockCheck() > 0)
            ((ScaledGraphics) o).translate(i, j);
    }

    public static void translateGraphics(Object o, int i, int j) {
        if (clockCheck() > 0)
            ((ScaledGraphics) o).translate(i, j);
    }

    /**
     * getTranslateX, translateX, graphicsWidth, originX and getWidth with a ScaledGraphics
     * argument all return translateX().
     */
    public static int getTranslateX(ScaledGraphics o) {
        return (clockCheck() <= 0) ? 0 : o.translateX();
    }

    public static int translateX(ScaledGraphics o) {
        return (clockCheck() <= 0) ? 0 : o.translateX();
    }

    public static int graphicsWidth(ScaledGraphics o) {
        return (clockCheck() <= 0) ? 0 : o.translateX();
    }

    public static int originX(ScaledGraphics o) {
        return (clockCheck() <= 0) ? 0 : o.translateX();
    }

    public static int getWidth(ScaledGraphics o) {
        return (clockCheck() <= 0) ? 0 : o.translateX();
    }

    /**
     * Fixed value once the gate is open, and 0 when it is closed, as with getIconZ.
     */
    public static int getIconX() {
        return (clockCheck() <= 0) ? 0 : 24;
    }

    public static int getIconZ() {
        return (clockCheck() <= 0) ? 0 : 40;
    }

    public static int getLineH() {
        return (clockCheck() <= 0) ? 0 : UiPainter.lineHeight;
    }

    public static Image getIcon(Object o) {
        return (clockCheck() <= 0) ? null : ((Item2) o).image;
    }

    public static Image getImage(Object o) {
        return (clockCheck() <= 0) ? null : ((Item2) o).image;
    }

    /**
     * Needs effectImages to hold at least three entries; otherwise this throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Image imageType2() {
        return (clockCheck() <= 0) ? null : GameScreen.effectImages[2];
    }

    public static Hashtable imageTable() {
        return (clockCheck() <= 0) ? null : GameScreen.tileImages;
    }

    public static int[][] frameTable() {
        return (clockCheck() <= 0) ? null : DrawUtil.frameTable;
    }

    public static String titleTag() {
        return (clockCheck() <= 0) ? null : GameScreen.titleLabel;
    }

    public static String listTag() {
        return (clockCheck() <= 0) ? null : GameScreen.listLabel;
    }

    public static String getText() {
        return (clockCheck() <= 0) ? null : game.Point2.waitText;
    }

    public static String getNoTimeText() {
        return (clockCheck() <= 0) ? null : GameScreen.noTimeLabel;
    }

    /**
     * Returns the shared array itself, so writing into it changes GameScreen.pageLabelsE for every
     * reader.
     */
    public static String[] tableE() {
        return (clockCheck() <= 0) ? null : GameScreen.pageLabelsE;
    }

    /**
     * Returns the same buffer that was passed in, after appending. For example, buffer "ab" with 7
     * becomes "ab7". The StringBuffer wrappers below share this contract.
     */
    public static StringBuffer append(Object o, int i) {
        return (clockCheck() <= 0) ? null : ((StringBuffer) o).append(i);
    }

    public static StringBuffer appendCode(Object o, int i) {
        return (clockCheck() <= 0) ? null : ((StringBuffer) o).append(i);
    }

    public static StringBuffer appendInt(Object o, int i) {
        return (clockCheck() <= 0) ? null : ((StringBuffer) o).append(i);
    }

    public static StringBuffer appendKey(Object o, int i) {
        return (clockCheck() <= 0) ? null : ((StringBuffer) o).append(i);
    }

    public static StringBuffer appendNumber(Object o, int i) {
        return (clockCheck() <= 0) ? null : ((StringBuffer) o).append(i);
    }

    public static StringBuffer appendTime(Object o, int i) {
        return (clockCheck() <= 0) ? null : ((StringBuffer) o).append(i);
    }

    public static StringBuffer appendTo(Object o, int i) {
        return (clockCheck() <= 0) ? null : ((StringBuffer) o).append(i);
    }

    public static StringBuffer joinText(Object o, int i) {
        return (clockCheck() <= 0) ? null : ((StringBuffer) o).append(i);
    }

    public static StringBuffer toStringValue(Object o, int i) {
        return (clockCheck() <= 0) ? null : ((StringBuffer) o).append(i);
    }

    /**
     * Same body as append(Object, int): it appends the number and keeps everything already in the
     * buffer.
     */
    public static StringBuffer trimTo(Object o, int i) {
        return (clockCheck() <= 0) ? null : ((StringBuffer) o).append(i);
    }

    public static StringBuffer append(Object o, char c) {
        return (clockCheck() <= 0) ? null : ((StringBuffer) o).append(c);
    }

    /**
     * Appends every digit of the long, so 1234567890123L adds thirteen characters.
     */
    public static StringBuffer toText(Object o, long l) {
        return (clockCheck() <= 0) ? null : ((StringBuffer) o).append(l);
    }

    /**
     * A null String appends the four characters "null", and pack does the same for a null object.
     */
    public static StringBuffer toDisplay(Object o, Object o1) {
        return (clockCheck() <= 0) ? null : ((StringBuffer) o).append((String) o1);
    }

    public static StringBuffer pack(Object o, Object o1) {
        return (clockCheck() <= 0) ? null : ((StringBuffer) o).append(o1);
    }

    /**
     * 'x' gives the one-character string "x".
     */
    public static String copyText(char c) {
        return (clockCheck() <= 0) ? null : String.valueOf(c);
    }

    /**
     * An unknown charset name throws UnsupportedEncodingException, but only while the gate is
     * open.
     */
    public static byte[] encodeString(Object o, Object o1) throws UnsupportedEncodingException {
        return (clockCheck() <= 0) ? null : ((String) o).getBytes((String) o1);
    }

    /**
     * getResourceAsStream returns null when the resource is absent. A name without a leading slash
     * resolves against the package of the given Class.
     */
    public static InputStream openStream(Object o, Object o1) {
        return (clockCheck() <= 0) ? null : ((Class) o).getResourceAsStream((String) o1);
    }

    public static InputStream openSubStream(Object o, Object o1) {
        return (clockCheck() <= 0) ? null : ((Class) o).getResourceAsStream((String) o1);
    }

    public static InputStream resourceStream(Object o, Object o1) {
        return (clockCheck() <= 0) ? null : ((Class) o).getResourceAsStream((String) o1);
    }

    /**
     * available() counts the bytes readable without blocking, not the resource's total length, and
     * may be smaller than it.
     */
    public static int streamLength(Object o) throws IOException {
        return (clockCheck() <= 0) ? 0 : ((InputStream) o).available();
    }

    /**
     * Casts to DataInputStream, so a plain InputStream from openStream must be wrapped first;
     * otherwise the cast throws ClassCastException.
     */
    public static void close(Object o) throws IOException {
        if (clockCheck() > 0)
            ((DataInputStream) o).close();
    }

    public static void closeInput(Object o) throws IOException {
        if (clockCheck() > 0)
            ((DataInputStream) o).close();
    }

    public static void closeStream(Object o) throws IOException {
        if (clockCheck() > 0)
            ((DataInputStream) o).close();
    }

    /**
     * readByte is signed, so the range is -128 to 127 and a stored byte 0xFF comes back as -1. At
     * end of stream it throws EOFException.
     */
    public static int readId(Object o) throws IOException {
        return (clockCheck() <= 0) ? 0 : ((DataInputStream) o).readByte();
    }

    /**
     * Despite the int return, this reads two big-endian bytes as a signed short. Bytes 0x01 0x02
     * give 258, and 0xFF 0xFE give -2.
     */
    public static int readInt(Object o) throws IOException {
        return (clockCheck() <= 0) ? 0 : ((DataInputStream) o).readShort();
    }

    public static short readValue(Object o) throws IOException {
        return (clockCheck() <= 0) ? 0 : ((DataInputStream) o).readShort();
    }

    public static boolean hasMore(Object o) {
        return (clockCheck() > 0) && ((Enumeration) o).hasMoreElements();
    }

    /**
     * Null when the gate is closed. The print wrappers skip their call on a closed gate, so they
     * never use it then.
     */
    public static PrintStream errStream() {
        return (clockCheck() <= 0) ? null : System.err;
    }

    public static void printLine(Object o, Object o1) {
        if (clockCheck() > 0)
            ((PrintStream) o).println((String) o1);
    }

    public static void printError(Object o, Object o1) {
        if (clockCheck() > 0)
            ((PrintStream) o).println((String) o1);
    }

    public static void println(Object o, Object o1) {
        if (clockCheck() > 0)
            ((PrintStream) o).println((String) o1);
    }

    /**
     * Calls println, so a line separator follows the text, as with printLine.
     */
    public static void print(Object o, Object o1) {
        if (clockCheck() > 0)
            ((PrintStream) o).println((String) o1);
    }

    /**
     * Writes to System.out, not to a stream passed in like the two-argument print.
     */
    public static void print(Object o) {
        if (clockCheck() > 0)
            System.out.println((String) o);
    }

    /**
     * Checked variant: callers must handle InterruptedException. With the gate closed no sleep
     * happens, even for a negative time.
     */
    public static void sleep(long l) throws InterruptedException {
        if (clockCheck() > 0)
            Thread.sleep(l);
    }

    public static void pause(long l) throws InterruptedException {
        if (clockCheck() > 0)
            Thread.sleep(l);
    }

    /**
     * Unlike sleep(long), this declares no InterruptedException, yet an interrupt still reaches
     * the caller as that same exception. Thread.sleep clears the interrupt status when it throws,
     * and a negative time throws IllegalArgumentException.
     */
    public static void sleep(int i) {
        try {
            if (clockCheck() > 0)
                Thread.sleep(i);
        } catch (Throwable e) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler.
            throw rethrow(e);
        }
    }

    /**
     * Same contract as sleep(int): InterruptedException passes through undeclared and unchanged.
     */
    public static void pause(int i) {
        try {
            if (clockCheck() > 0)
                Thread.sleep(i);
        } catch (Throwable e) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler.
            throw rethrow(e);
        }
    }

    /**
     * Takes a long but, like sleep(int), declares nothing; InterruptedException still reaches the
     * caller unchanged.
     */
    public static void delay(long i) {
        try {
            if (clockCheck() > 0)
                Thread.sleep(i);
        } catch (Throwable e) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler.
            throw rethrow(e);
        }
    }

    public static String heartbeat() {
        return (clockCheck() <= 0) ? null : Connection2.host;
    }

    /**
     * Milliseconds since the epoch. It returns 0 when the gate is closed, so callers cannot tell a
     * closed gate from the epoch itself.
     */
    public static long timestamp() {
        return (clockCheck() <= 0) ? 0L : System.currentTimeMillis();
    }

    /**
     * Makes the same call as calendarKey; the ID argument is cast to String.
     */
    public static TimeZone timeZoneFor(Object o) {
        return (clockCheck() <= 0) ? null : TimeZone.getTimeZone((String) o);
    }

    public static TimeZone calendarKey(Object o) {
        return (clockCheck() <= 0) ? null : TimeZone.getTimeZone((String) o);
    }

    public static void setCalendarTime(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Calendar) o).setTime((Date) o1);
    }

    /**
     * Returns 0L when the gate is closed, which a caller cannot tell apart from a real zero
     * elapsed time.
     */
    public static long elapsedOf(Object o) {
        return (clockCheck() <= 0) ? 0L : ((TimerState) o).elapsed;
    }

    public static long getElapsed(Object o) {
        return (clockCheck() <= 0) ? 0L : ((TimerState) o).elapsed;
    }

    public static int abs(int i) {
        return (clockCheck() <= 0) ? 0 : MathUtil.abs(i);
    }

    public static int sin(int i) {
        return (clockCheck() <= 0) ? 0 : MathUtil.sin(i);
    }

    /**
     * Makes the same normalizeAngle call as toAngle.
     */
    public static int wrapAngle(int i) {
        return (clockCheck() <= 0) ? 0 : MathUtil.normalizeAngle(i);
    }

    public static int toAngle(int i) {
        return (clockCheck() <= 0) ? 0 : MathUtil.normalizeAngle(i);
    }

    public static int distance(int i, int j, int l, int m) {
        return (clockCheck() <= 0) ? 0 : MathUtil.distance(i, j, l, m);
    }

    /**
     * Same test as inBounds, and false on a closed gate even for a point on screen.
     */
    public static boolean isOnScreen(int i, int j) {
        return (clockCheck() > 0) && GameScreen.isOnScreen(i, j);
    }

    public static boolean inBounds(int i, int j) {
        return (clockCheck() > 0) && GameScreen.isOnScreen(i, j);
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for a negative index or one at or
     * past size.
     */
    public static Object elementAt(Object o, int i) {
        return (clockCheck() <= 0) ? null : ((Vector) o).elementAt(i);
    }

    /**
     * Element count of the Vector. size() with no argument returns the gate value instead.
     */
    public static int size(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Vector) o).size();
    }

    /**
     * secondaryIndex and nowTick return this same targetsB list.
     */
    public static ItemList listB() {
        return (clockCheck() <= 0) ? null : GameScreen.targetsB;
    }

    public static ItemList secondaryIndex() {
        return (clockCheck() <= 0) ? null : GameScreen.targetsB;
    }

    public static ItemList nowTick() {
        return (clockCheck() <= 0) ? null : GameScreen.targetsB;
    }

    public static ItemList altBucket() {
        return (clockCheck() <= 0) ? null : GameScreen.altBucket;
    }

    public static SyncTable recordMap() {
        return (clockCheck() <= 0) ? null : RecordStore2.store;
    }

    public static Template[] templates() {
        return (clockCheck() <= 0) ? null : Unit.templates;
    }

    public static DataInputStream inputOf(Object o) {
        return (clockCheck() <= 0) ? null : ((Connection2) o).input;
    }

    public static DataInputStream streamOf(Object o) {
        return (clockCheck() <= 0) ? null : ((Connection2) o).input;
    }

    /**
     * Reads counter, while timeOf(ArchiveWriter) reads y. Which one runs depends on the argument's
     * declared type.
     */
    public static int timeOf(Connection2 o) {
        return (clockCheck() <= 0) ? 0 : o.counter;
    }

    public static void closeConnection(Object o) {
        if (clockCheck() > 0)
            ((Connection2) o).disconnect();
    }

    /**
     * Stamps lastActivity with the current time in milliseconds.
     */
    public static void touch(Object o) {
        if (clockCheck() > 0)
            ((Connection2) o).lastActivity = System.currentTimeMillis();
    }

    public static void retry(Object o) {
        if (clockCheck() > 0)
            ((Settings) o).retry();
    }

    /**
     * sweep, emit and assignSlot have identical bodies, so editing one does not change the others.
     */
    public static void sweep(Object o, Object o1, Object o2, int i) {
        if (clockCheck() > 0)
            ((PacketWriter) o).writeBlock((ItemList) o1, (ItemList) o2, i);
    }

    public static void emit(Object o, Object o1, Object o2, int i) {
        if (clockCheck() > 0)
            ((PacketWriter) o).writeBlock((ItemList) o1, (ItemList) o2, i);
    }

    public static void assignSlot(Object o, Object o1, Object o2, int i) {
        if (clockCheck() > 0)
            ((PacketWriter) o).writeBlock((ItemList) o1, (ItemList) o2, i);
    }

    /**
     * b and s are passed through unchanged as a byte and a short; no widening happens here.
     */
    public static void load(Object o, byte b, short s) {
        if (clockCheck() > 0)
            ((PacketWriter) o).writeShortValue(b, s);
    }

    /**
     * Same y field as heightOf, rowOf, yOf, getY, slotOf(ArchiveWriter) and timeOf(ArchiveWriter).
     * Changing one leaves the others reading y.
     */
    public static int actorY(Object o) {
        return (clockCheck() <= 0) ? 0 : ((ArchiveWriter) o).y;
    }

    /**
     * Reads y, not height; actorHeight and getHeight(ArchiveWriter) are the ones that read height.
     */
    public static int heightOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((ArchiveWriter) o).y;
    }

    public static int rowOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((ArchiveWriter) o).y;
    }

    public static int yOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((ArchiveWriter) o).y;
    }

    public static int getY(Object o) {
        return (clockCheck() <= 0) ? 0 : ((ArchiveWriter) o).y;
    }

    /**
     * Overloads slotOf(BaseHandler) with a different return type. A bare null argument does not
     * compile, because both overloads match it.
     */
    public static int slotOf(ArchiveWriter o) {
        return (clockCheck() <= 0) ? 0 : o.y;
    }

    public static int timeOf(ArchiveWriter o) {
        return (clockCheck() <= 0) ? 0 : o.y;
    }

    public static int actorHeight(Object o) {
        return (clockCheck() <= 0) ? 0 : ((ArchiveWriter) o).height;
    }

    public static int getHeight(ArchiveWriter o) {
        return (clockCheck() <= 0) ? 0 : o.height;
    }

    /**
     * Reads iconHeight; getCenterY(Card2) and cardY both read level instead.
     */
    public static int getHeight(Card2 o) {
        return (clockCheck() <= 0) ? 0 : o.iconHeight;
    }

    public static int getCenterY(Card2 o) {
        return (clockCheck() <= 0) ? 0 : o.level;
    }

    /**
     * Reads id, as ownerIdOf, ownerIndex and idOf(ArchiveWriter) do.
     */
    public static int getX(Object o) {
        return (clockCheck() <= 0) ? 0 : ((ArchiveWriter) o).id;
    }

    public static int ownerIdOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((ArchiveWriter) o).id;
    }

    public static int ownerIndex(Object o) {
        return (clockCheck() <= 0) ? 0 : ((ArchiveWriter) o).id;
    }

    public static int idOf(ArchiveWriter o) {
        return (clockCheck() <= 0) ? 0 : o.id;
    }

    public static int weightOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((ArchiveWriter) o).level;
    }

    public static ArchiveWriter getTarget(Object o) {
        return (clockCheck() <= 0) ? null : ((ArchiveWriter) o).target;
    }

    public static Card2 pickCard(Object o) {
        return (clockCheck() <= 0) ? null : ((ArchiveWriter) o).targetCell;
    }

    /**
     * False when the gate is closed, whatever the flag holds.
     */
    public static boolean isDirty(Object o) {
        return (clockCheck() > 0) && ((ArchiveWriter) o).dirty;
    }

    public static ItemList blocksOf(Object o) {
        return (clockCheck() <= 0) ? null : ((ArchiveWriter) o).cells;
    }

    public static ItemList cellArray(Object o) {
        return (clockCheck() <= 0) ? null : ((ArchiveWriter) o).cells;
    }

    public static ItemList slotsOf(Object o) {
        return (clockCheck() <= 0) ? null : ((ArchiveWriter) o).cells;
    }

    public static ItemList listOf(Object o) {
        return (clockCheck() <= 0) ? null : ((ArchiveWriter) o).cells;
    }

    public static void applyHit(Object o, int i, int j, boolean b, int l) {
        if (clockCheck() > 0)
            ((ArchiveWriter) o).takeHit(i, j, b, l);
    }

    public static int cardY(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Card2) o).level;
    }

    /**
     * Reads nextDir, as kindOf(AbstractTask), ownerOf and targetOf also do.
     */
    public static int idOf(AbstractTask o) {
        return (clockCheck() <= 0) ? 0 : o.nextDir;
    }

    public static int kindOf(AbstractTask o) {
        return (clockCheck() <= 0) ? 0 : o.nextDir;
    }

    /**
     * Casts to Template. An AbstractTask held in an Object variable binds here rather than to
     * kindOf(AbstractTask), because overloads are chosen by the declared type at compile time. The
     * cast then throws ClassCastException.
     */
    public static int kindOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Template) o).kind;
    }

    public static int ownerOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((AbstractTask) o).nextDir;
    }

    public static int targetOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((AbstractTask) o).nextDir;
    }

    public static int pick(Object o, int i, int j, int l) {
        return (clockCheck() <= 0) ? 0 : ((AbstractTask) o).computeCost(i, j, l);
    }

    public static int defaultKey() {
        return (clockCheck() <= 0) ? 0 : AbstractTask.bias;
    }

    public static void advance() {
        if (clockCheck() > 0)
            AbstractTask.resetAll();
    }

    public static void schedule(Object o, Object o1, byte b, byte b1) {
        if (clockCheck() > 0)
            ((Gauge) o).emitOpcode((ArchiveWriter) o1, b, b1);
    }

    /**
     * Overloads the four-argument schedule with an unrelated action: it starts a worker rather
     * than emitting an opcode.
     */
    public static void schedule(int i) {
        if (clockCheck() > 0)
            game3.AppSettings.startWorker(i);
    }

    public static boolean isReserved() {
        return (clockCheck() > 0) && GameScreen.reserveHealth;
    }

    public static boolean isEnabled() {
        return (clockCheck() > 0) && GameScreen.defaultSizes;
    }

    public static int spread() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.canvasWidth;
    }

    public static boolean isRevivable(int i) {
        return (clockCheck() > 0) && ArchiveWriter.isValidIndex(i);
    }

    public static int limitOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Sprite4) o).extra;
    }

    public static int widthOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Sprite4) o).width;
    }

    /**
     * On a closed gate the 0 is narrowed to short.
     */
    public static short keyOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Sprite4) o).spriteKind;
    }

    public static int cellKind(Object o) {
        return (clockCheck() <= 0) ? 0 : ((CellList) o).count;
    }

    public static Cell[] cellsOf(Object o) {
        return (clockCheck() <= 0) ? null : ((CellList) o).cells;
    }

    public static Cell[] idsOf(Object o) {
        return (clockCheck() <= 0) ? null : ((CellList) o).cells;
    }

    public static CellList cellListOf(Object o) {
        return (clockCheck() <= 0) ? null : ((Selector) o).target;
    }

    /**
     * Makes the same findCard call as lookupCard; the name argument is cast to String.
     */
    public static TextWriter createCard(Object o, Object o1) {
        return (clockCheck() <= 0) ? null : ((PageHistory) o).findCard((String) o1);
    }

    public static TextWriter lookupCard(Object o, Object o1) {
        return (clockCheck() <= 0) ? null : ((PageHistory) o).findCard((String) o1);
    }

    public static int indexOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((PageHistory) o).index;
    }

    public static ItemList getComments(Object o) {
        return (clockCheck() <= 0) ? null : ((Item3) o).comments;
    }

    public static int getKind(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Item3) o).kind;
    }

    public static int getViews(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Item3) o).views;
    }

    public static int getWeight(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Item3) o).weight;
    }

    public static int countOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Item3) o).size;
    }

    public static boolean isPremiumBoard(Object o) {
        return (clockCheck() > 0) && ((Item3) o).hidden;
    }

    /**
     * Returns the element's own palette array; no copy is made here.
     */
    public static byte[] paletteOf(Object o) {
        return (clockCheck() <= 0) ? null : ((Element) o).tclrs;
    }

    public static void parseData(Object o, Object o1) {
        if (clockCheck() > 0)
            ((Element) o).parseData((byte[]) o1);
    }

    public static int markerOffset(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Marker) o).sz;
    }

    public static int offsetOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((MenuLabel) o).offsetY;
    }

    /**
     * Reads height, while tripleIndex reads width.
     */
    public static int pairIndex(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Config) o).height;
    }

    public static int tripleIndex(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Config) o).width;
    }

    public static int getPending(Object o) {
        return (clockCheck() <= 0) ? 0 : ((GlyphLayout) o).pendingCount;
    }

    public static int getStage(Object o) {
        return (clockCheck() <= 0) ? 0 : ((Sprite) o).frame;
    }

    public static String getText(Object o) {
        return (clockCheck() <= 0) ? null : ((ChatMessage) o).text;
    }

    public static String textOf(Object o) {
        return (clockCheck() <= 0) ? null : ((ChatMessage) o).text;
    }

    public static int itemWidth(Object o) {
        return (clockCheck() <= 0) ? 0 : ((ScrollState) o).stride;
    }

    public static void release(Object o) {
        if (clockCheck() > 0)
            ((ScrollState) o).reset();
    }

    /**
     * Returns the gate value again, not a count of anything.
     */
    public static int getVisibleCount() {
        return clockCheck();
    }

    public static int getCenterX() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.centerX;
    }

    /**
     * Makes the same drawSpinner call as drawIndicator.
     */
    public static void drawIcon(int i, int j, Object o) {
        if (clockCheck() > 0)
            game3.main.GameScreen.drawSpinner(i, j, (ScaledGraphics) o);
    }

    public static void showStatus(Object o, Object o1, int i) {
        if (clockCheck() > 0)
            OverlayRenderer.setStatus((String) o, (String) o1, i);
    }

    public static String getDefaultText() {
        return (clockCheck() <= 0) ? null : GameScreen.defaultLabel;
    }

    /**
     * Returns the overrideText String, not a Font.
     */
    public static String getTitleFont() {
        return (clockCheck() <= 0) ? null : GameScreen.overrideText;
    }

    public static boolean isOpen() {
        return (clockCheck() > 0) && GameScreen.viewReady;
    }

    /**
     * Every guard in this class tests this value. Above 0 takes the real path; 0 or below gives
     * null, 0 or false, or does nothing. It always returns 1, so every wrapper currently reads,
     * casts or calls.
     */
    public static int clockCheck() {
        return 1;
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown unchanged without
     * the caller declaring it, checked ones such as InterruptedException included. The
     * RuntimeException return type is there so callers can write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Returns the gate value, currently 1, as keyGate does.
     */
    public static int runGate() {
        return clockCheck();
    }

    public static int keyGate() {
        return clockCheck();
    }

    public static String rank141Key() {
        return "";
    }

    public static String rank143Start() {
        return "";
    }

    public static String rank15Start() {
        return "";
    }

    public static String rank19Length() {
        return "";
    }

    public static String rank24Key() {
        return "";
    }

    public static String rank59Start() {
        return "";
    }

    /**
     * Reads the same pointerY field as getPointerY.
     */
    public static int pointerY() {
        return (clockCheck() <= 0) ? 0 : game3.main.GameScreen.pointerY;
    }

    /**
     * The fully qualified game.ScrollState is the same class as the imported ScrollState.
     */
    public static int boundsHeightOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((game.ScrollState) o).viewHeight;
    }

    /**
     * Reads the same stride field as itemWidth.
     */
    public static int strideOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((game.ScrollState) o).stride;
    }

    public static int targetXOf(Object o) {
        return (clockCheck() <= 0) ? 0 : ((game.ScrollState) o).targetX;
    }
}
