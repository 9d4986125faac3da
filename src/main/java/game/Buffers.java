package game;

import game3.Card2;
import game4.PacketWriter;
import game5.MultiTapTextField;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * Static helpers that wrap field reads, casts and calls behind a gate value; when the gate test
 * fails, getters return null, 0 or false, and actions do nothing.
 */
public final class Buffers {

    /**
     * Every wrapper below tests this value, so the working branch runs on each call. The public
     * gates are not read inside this class.
     */
    private static int bufferState() {
        return 1;
    }

    // Gates: each returns the value that sends every caller down its working branch.
    public static int active() {
        return 1;
    }

    public static int available() {
        return 1;
    }

    public static int bufferCheck() {
        return 1;
    }

    public static int bufferCount() {
        return 1;
    }

    public static int bufferGate() {
        return 1;
    }

    public static int capacity() {
        return 1;
    }

    public static int check() {
        return 1;
    }

    public static int checkState() {
        return 1;
    }

    public static int count() {
        return 1;
    }

    public static int flagValue() {
        return 1;
    }

    public static int gate() {
        return 1;
    }

    public static int gate3() {
        return 1;
    }

    public static int gateLevel() {
        return 1;
    }

    public static int getEncryptKey() {
        return 1;
    }

    public static int getIndex() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int guardA() {
        return 1;
    }

    public static int guardBuffers() {
        return 1;
    }

    public static int guardE() {
        return 1;
    }

    public static int guardOk2() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static int isValid() {
        return 1;
    }

    public static int length() {
        return 1;
    }

    public static int level() {
        return 1;
    }

    public static int probe() {
        return 1;
    }

    public static int shortsGuard() {
        return 1;
    }

    public static int size() {
        return 1;
    }

    public static int status() {
        return 1;
    }

    public static int isReady() {
        return 1;
    }

    public static int ready() {
        return 1;
    }

    // Key getters: a missing key getter returns the empty string.
    public static String actionLabelStart0() {
        return "";
    }

    public static String actionLabelStart6() {
        return "";
    }

    public static String base() {
        return "";
    }

    public static String bufferA() {
        return "";
    }

    public static String bufferD() {
        return "";
    }

    public static String bufferE() {
        return "";
    }

    public static String bufferSeedA() {
        return "";
    }

    public static String bufferSeedB() {
        return "";
    }

    public static String cancelKey() {
        return "";
    }

    public static String cancelLabelKey() {
        return "";
    }

    public static String chunkCountSeed() {
        return "";
    }

    public static String countKey() {
        return "";
    }

    public static String daysKey() {
        return "";
    }

    public static String elapsedHoursIndexSeed() {
        return "";
    }

    public static String elapsedHoursKeySeed() {
        return "";
    }

    public static String fieldId() {
        return "";
    }

    public static String flagBase() {
        return "";
    }

    public static String getError() {
        return "";
    }

    public static String getHint() {
        return "";
    }

    public static String getKeyBase() {
        return "";
    }

    public static String getSeedA() {
        return "";
    }

    public static String getTag() {
        return "";
    }

    public static String hoursKey() {
        return "";
    }

    public static String key08() {
        return "";
    }

    public static String key09() {
        return "";
    }

    public static String key1() {
        return "";
    }

    public static String key103() {
        return "";
    }

    public static String key108() {
        return "";
    }

    public static String key15() {
        return "";
    }

    public static String key2() {
        return "";
    }

    public static String key20() {
        return "";
    }

    public static String key23() {
        return "";
    }

    public static String key25() {
        return "";
    }

    public static String key26() {
        return "";
    }

    public static String key27() {
        return "";
    }

    public static String key28() {
        return "";
    }

    public static String key29() {
        return "";
    }

    public static String key34() {
        return "";
    }

    public static String key35() {
        return "";
    }

    public static String key38() {
        return "";
    }

    public static String key4() {
        return "";
    }

    public static String key41() {
        return "";
    }

    public static String key43() {
        return "";
    }

    public static String key44() {
        return "";
    }

    public static String key49() {
        return "";
    }

    public static String key50() {
        return "";
    }

    public static String key51() {
        return "";
    }

    public static String key52() {
        return "";
    }

    public static String key53() {
        return "";
    }

    public static String key54() {
        return "";
    }

    public static String key59() {
        return "";
    }

    public static String key6() {
        return "";
    }

    public static String key60() {
        return "";
    }

    public static String key61() {
        return "";
    }

    public static String key63() {
        return "";
    }

    public static String key64() {
        return "";
    }

    public static String key65() {
        return "";
    }

    public static String key68() {
        return "";
    }

    public static String key70() {
        return "";
    }

    public static String key72() {
        return "";
    }

    public static String key76() {
        return "";
    }

    public static String key77() {
        return "";
    }

    public static String key78() {
        return "";
    }

    public static String key8() {
        return "";
    }

    public static String key99() {
        return "";
    }

    public static String keyFour() {
        return "";
    }

    public static String keyH() {
        return "";
    }

    public static String keyJ() {
        return "";
    }

    public static String keyObject() {
        return "";
    }

    public static String keyOne() {
        return "";
    }

    public static String keyP() {
        return "";
    }

    public static String keyQ() {
        return "";
    }

    public static String keyR() {
        return "";
    }

    public static String keyS() {
        return "";
    }

    public static String keySeventeen() {
        return "";
    }

    public static String keySixteen() {
        return "";
    }

    public static String keyT() {
        return "";
    }

    public static String keyThirteen() {
        return "";
    }

    public static String keyThree() {
        return "";
    }

    public static String keyTwo() {
        return "";
    }

    public static String keyU() {
        return "";
    }

    public static String keyV() {
        return "";
    }

    public static String labelKeyOne() {
        return "";
    }

    public static String leftKey() {
        return "";
    }

    public static String mask() {
        return "";
    }

    public static String minutesKey() {
        return "";
    }

    public static String paintErrorKey() {
        return "";
    }

    public static String resourceKeySeed() {
        return "";
    }

    public static String resourceOffsetSeed() {
        return "";
    }

    public static String secondKeySalt() {
        return "";
    }

    public static String seed() {
        return "";
    }

    public static String seedA() {
        return "";
    }

    public static String seedImage1() {
        return "";
    }

    public static String seedImage1b() {
        return "";
    }

    public static String seedImage1c() {
        return "";
    }

    public static String seedImage2() {
        return "";
    }

    public static String seedPath() {
        return "";
    }

    public static String sourceKey() {
        return "";
    }

    public static String stampHourLengthSeed() {
        return "";
    }

    public static String stampMinuteIndexSeed() {
        return "";
    }

    public static String stampMonthKeySeed() {
        return "";
    }

    public static String stampYearLengthSeed() {
        return "";
    }

    // Members that would decode a table return the empty string.
    public static String decode(short[] table, int offset, int length, int key) {
        return "";
    }

    public static String decodeBuf(short[] table, int offset, int length, int key) {
        return "";
    }

    public static String decodeBuffers(short[] table, int offset, int length, int key) {
        return "";
    }

    public static String decodeChars(short[] table, int offset, int length, int key) {
        return "";
    }

    public static String decodeH(short[] table, int offset, int length, int key) {
        return "";
    }

    public static String decodeRange(short[] table, int offset, int length, int key) {
        return "";
    }

    public static String decodeShorts(short[] table, int offset, int length, int key) {
        return "";
    }

    public static String decodeSpan(short[] table, int offset, int length, int key) {
        return "";
    }

    public static String toText(short[] table, int offset, int length, int key) {
        return "";
    }

    public static String unscrambleC(short[] table, int offset, int length, int key) {
        return "";
    }

    // StringBuffer appends.
    public static StringBuffer append(Object o, Object o1) {
        // o must be a StringBuffer. StringBuffer.append returns the same buffer, so these calls
        // can be chained on their result.
        return (bufferState() <= 0) ? null : ((StringBuffer) o).append(o1);
    }

    public static StringBuffer appendAll(Object o, Object o1) {
        return (bufferState() <= 0) ? null : ((StringBuffer) o).append(o1);
    }

    public static StringBuffer appendBuf(Object o, Object o1) {
        return (bufferState() <= 0) ? null : ((StringBuffer) o).append(o1);
    }

    public static StringBuffer appendItem(Object o, Object o1) {
        return (bufferState() <= 0) ? null : ((StringBuffer) o).append(o1);
    }

    public static StringBuffer appendString(Object o, Object o1) {
        return (bufferState() <= 0) ? null : ((StringBuffer) o).append(o1);
    }

    public static StringBuffer appendText(Object o, Object o1) {
        return (bufferState() <= 0) ? null : ((StringBuffer) o).append(o1);
    }

    public static StringBuffer finish(Object o, Object o1) {
        return (bufferState() <= 0) ? null : ((StringBuffer) o).append(o1);
    }

    public static StringBuffer getMessage(Object o, Object o1) {
        return (bufferState() <= 0) ? null : ((StringBuffer) o).append(o1);
    }

    public static StringBuffer wrap(Object o, Object o1) {
        return (bufferState() <= 0) ? null : ((StringBuffer) o).append(o1);
    }

    // Streams and packets.
    public static InputStream openStream(Object o) {
        // A path without a leading slash is looked up relative to package game. The result is null
        // when no such resource exists.
        return (bufferState() <= 0) ? null : Buffers.class.getResourceAsStream((String) o);
    }

    public static Class classOf(Object o) {
        return (bufferState() <= 0) ? null : o.getClass();
    }

    public static Class resourceName(Object o) {
        return (bufferState() <= 0) ? null : o.getClass();
    }

    public static Class sourceOf(Font o) {
        return (bufferState() <= 0) ? null : o.getClass();
    }

    /**
     * ByteArrayOutputStream.write keeps only the low 8 bits of i. Example: 0x1FF writes 0xFF.
     */
    public static void writeToStream(Object o, int i) {
        if (bufferState() > 0)
            ((ByteArrayOutputStream) o).write(i);
    }

    public static void writeByte(Object o, int i) throws IOException {
        if (bufferState() > 0)
            ((DataOutputStream) o).writeByte(i);
    }

    /**
     * With an argument of declared type other than ScaledGraphics, this overload runs and calls
     * the settings' onDisconnect, as logMessage does. A ScaledGraphics argument picks
     * flush(ScaledGraphics) instead.
     */
    public static void flush(Object o) {
        if (bufferState() > 0)
            ((Settings) o).onDisconnect();
    }

    public static byte[] payloadOf(Object o) {
        return (bufferState() <= 0) ? null : ((Packet) o).toByteArray();
    }

    public static DataInputStream streamOf(Object o) {
        return (bufferState() <= 0) ? null : ((Packet) o).inputStream();
    }

    public static DataInputStream inputStream(Object o) {
        return (bufferState() <= 0) ? null : ((Packet) o).inputStream();
    }

    /**
     * DataInputStream.read may fill fewer than i1 bytes and returns -1 at end of stream. Use
     * readFully when the whole span is needed.
     */
    public static int readInto(Object o, Object o1, int i, int i1) throws IOException {
        return (bufferState() <= 0) ? 0 : ((DataInputStream) o).read((byte[]) o1, i, i1);
    }

    public static short readShort(Object o) throws IOException {
        return (bufferState() <= 0) ? (short) 0 : ((DataInputStream) o).readShort();
    }

    /**
     * Blocks until i1 bytes are read, and throws EOFException if the stream ends first.
     */
    public static void readFully(Object o, Object o1, int i, int i1) throws IOException {
        if (bufferState() > 0)
            ((DataInputStream) o).readFully((byte[]) o1, i, i1);
    }

    public static boolean isAlive(Object o) {
        return (bufferState() > 0) && ((Thread) o).isAlive();
    }

    /**
     * Returns the delay stored by the time form, not the current time.
     */
    public static long currentTimeMillis() {
        return (bufferState() <= 0) ? 0L : BufferHolder.delayMillis;
    }

    // Tables.
    public static Object get(Object o, Object o1) {
        // Hashtable.get returns null for a missing key and throws NullPointerException for a null
        // key. lookup and findImage behave the same.
        return (bufferState() <= 0) ? null : ((Hashtable) o).get(o1);
    }

    public static Object lookup(Object o, Object o1) {
        return (bufferState() <= 0) ? null : ((Hashtable) o).get(o1);
    }

    public static Object findImage(Object o, Object o1) {
        return (bufferState() <= 0) ? null : ((Hashtable) o).get(o1);
    }

    public static Tile cacheGet(Object o) {
        // Entries of primaryTable must be Tile objects, or the cast throws.
        return (bufferState() <= 0) ? null : (Tile) ObjectCache.primaryTable.get(o);
    }

    public static SyncTable recordCache() {
        return (bufferState() <= 0) ? null : ObjectCache.secondaryTable;
    }

    public static SyncTable getStore() {
        return (bufferState() <= 0) ? null : ObjectCache.secondaryTable;
    }

    public static void addCard(Object o, Object o1) {
        if (bufferState() > 0)
            ((Vector) o).addElement(o1);
    }

    public static boolean containsText(Object o, Object o1) {
        return (bufferState() > 0) && ((Vector) o).contains(o1);
    }

    /**
     * Calls the field's tick, as closeItem does; no list is emptied.
     */
    public static void removeAll(Object o) {
        if (bufferState() > 0)
            ((MultiTapTextField) o).tick();
    }

    public static String[] splitText(Object o, Object o1) {
        return (bufferState() <= 0) ? null : TextUtil.splitString((String) o, (String) o1);
    }

    public static String[] parts(Object o, Object o1, int i) {
        return (bufferState() <= 0) ? null : MathUtil.split((String) o, (String) o1, i);
    }

    public static String scale(float f) {
        return (bufferState() <= 0) ? null : String.valueOf(f);
    }

    public static int cos(int i) {
        return (bufferState() <= 0) ? 0 : MathUtil.cos(i);
    }

    /**
     * randomRange and randomInRange pass their bounds unchanged to MathUtil.randomRange.
     */
    public static int randomRange(int i, int i1) {
        return (bufferState() <= 0) ? 0 : MathUtil.randomRange(i, i1);
    }

    public static int randomInRange(int i, int i1) {
        return (bufferState() <= 0) ? 0 : MathUtil.randomRange(i, i1);
    }

    // Graphics.
    public static void drawText(Object o, Object o1, Object o2, int i, int i1, int i2) {
        // drawText, drawString and drawLabel are the same call.
        if (bufferState() > 0)
            ((Font) o).drawText((ScaledGraphics) o1, (String) o2, i, i1, i2);
    }

    public static void drawString(Object o, Object o1, Object o2, int i, int i1, int i2) {
        if (bufferState() > 0)
            ((Font) o).drawText((ScaledGraphics) o1, (String) o2, i, i1, i2);
    }

    public static void drawLabel(Object o, Object o1, Object o2, int i, int i1, int i2) {
        if (bufferState() > 0)
            ((Font) o).drawText((ScaledGraphics) o1, (String) o2, i, i1, i2);
    }

    public static void setClip(Object o, int i, int i1, int i2, int i3) {
        if (bufferState() > 0)
            ((ScaledGraphics) o).setClip(i, i1, i2, i3);
    }

    public static void setClipRegion(Object o, int i, int i1, int i2, int i3) {
        if (bufferState() > 0)
            ((ScaledGraphics) o).setClip(i, i1, i2, i3);
    }

    /**
     * drawBox, resetClip and fillScreen only set the clip, as setClip does; nothing is drawn.
     */
    public static void drawBox(Object o, int i, int i1, int i2, int i3) {
        if (bufferState() > 0)
            ((ScaledGraphics) o).setClip(i, i1, i2, i3);
    }

    public static void resetClip(Object o, int i, int i1, int i2, int i3) {
        if (bufferState() > 0)
            ((ScaledGraphics) o).setClip(i, i1, i2, i3);
    }

    public static void fillScreen(Object o, int i, int i1, int i2, int i3) {
        if (bufferState() > 0)
            ((ScaledGraphics) o).setClip(i, i1, i2, i3);
    }

    public static void fillPanel(Object o, int i, int i1, int i2, int i3) {
        if (bufferState() > 0)
            ((ScaledGraphics) o).fillRect(i, i1, i2, i3);
    }

    public static void drawSegment(Object o, int i, int i1, int i2, int i3) {
        if (bufferState() > 0)
            ((ScaledGraphics) o).drawLine(i, i1, i2, i3);
    }

    /**
     * All five of these return translateY, including getHeight and graphicsHeight.
     */
    public static int translateY(Object o) {
        return (bufferState() <= 0) ? 0 : ((ScaledGraphics) o).translateY();
    }

    public static int getTranslateY(Object o) {
        return (bufferState() <= 0) ? 0 : ((ScaledGraphics) o).translateY();
    }

    public static int originY(Object o) {
        return (bufferState() <= 0) ? 0 : ((ScaledGraphics) o).translateY();
    }

    public static int getHeight(Object o) {
        return (bufferState() <= 0) ? 0 : ((ScaledGraphics) o).translateY();
    }

    public static int graphicsHeight(Object o) {
        return (bufferState() <= 0) ? 0 : ((ScaledGraphics) o).translateY();
    }

    /**
     * drawItem, drawLayers and drawSoftKeys are the same call; all three arguments must be Item2
     * or null.
     */
    public static void drawItem(Object o, Object o1, Object o2, Object o3) {
        if (bufferState() > 0)
            UiPainter.drawSlotIcons((ScaledGraphics) o, (Item2) o1, (Item2) o2, (Item2) o3);
    }

    public static void drawLayers(Object o, Object o1, Object o2, Object o3) {
        if (bufferState() > 0)
            UiPainter.drawSlotIcons((ScaledGraphics) o, (Item2) o1, (Item2) o2, (Item2) o3);
    }

    public static void drawSoftKeys(Object o, Object o1, Object o2, Object o3) {
        if (bufferState() > 0)
            UiPainter.drawSlotIcons((ScaledGraphics) o, (Item2) o1, (Item2) o2, (Item2) o3);
    }

    public static void paintFrame(Object o) {
        if (bufferState() > 0)
            UiPainter.drawSeparator((ScaledGraphics) o);
    }

    /**
     * Chosen over flush(Object) when the argument's declared type is ScaledGraphics; it draws the
     * separator.
     */
    public static void flush(ScaledGraphics o) {
        if (bufferState() > 0)
            UiPainter.drawSeparator(o);
    }

    public static void drawPanel(Object o, int i, int i1, int i2, int i3, Object o1) {
        if (bufferState() > 0)
            UiPainter.drawTextLines((ScaledGraphics) o, i, i1, i2, i3, (String[]) o1);
    }

    public static void paintRow(Object o, int i, int i1, int i2, int i3, Object o1) {
        if (bufferState() > 0)
            UiPainter.drawTextLines((ScaledGraphics) o, i, i1, i2, i3, (String[]) o1);
    }

    public static void drawBackground(Object o) {
        if (bufferState() > 0)
            game3.main.GameScreen.drawBackground((ScaledGraphics) o);
    }

    public static void drawFrame(Object o) {
        if (bufferState() > 0)
            game3.main.GameScreen.drawBackground((ScaledGraphics) o);
    }

    // Fonts.
    public static Font getFont() {
        return (bufferState() <= 0) ? null : Font.FONT_MAIN;
    }

    public static Font defaultFont() {
        return (bufferState() <= 0) ? null : Font.FONT_MAIN;
    }

    public static Font textFont() {
        return (bufferState() <= 0) ? null : Font.FONT_MAIN;
    }

    public static Font itemFont() {
        return (bufferState() <= 0) ? null : Font.FONT_MENU;
    }

    public static Font spriteSheet() {
        return (bufferState() <= 0) ? null : Font.FONT_SMALL;
    }

    /**
     * o is ignored; the open dialog is returned.
     */
    public static Object fontFor(Object o) {
        return (bufferState() <= 0) ? null : game3.main.GameScreen.dialog;
    }

    public static GameCanvas fontSize() {
        return (bufferState() <= 0) ? null : GameCanvas.instance;
    }

    public static int measure(Object o) {
        return (bufferState() <= 0) ? 0 : ((Displayable) o).getWidth();
    }

    // The controller's screen and input state.
    public static int getCenterX() {
        // These all return centerX as it stands, including getScreenWidth and displayWidth.
        return (bufferState() <= 0) ? 0 : game3.main.GameScreen.centerX;
    }

    public static int displayWidth() {
        return (bufferState() <= 0) ? 0 : game3.main.GameScreen.centerX;
    }

    public static int getHalfWidth() {
        return (bufferState() <= 0) ? 0 : game3.main.GameScreen.centerX;
    }

    public static int getSlotX() {
        return (bufferState() <= 0) ? 0 : game3.main.GameScreen.centerX;
    }

    public static int getAnchor() {
        return (bufferState() <= 0) ? 0 : game3.main.GameScreen.centerX;
    }

    public static int screenHeight() {
        return (bufferState() <= 0) ? 0 : game3.main.GameScreen.canvasHeight;
    }

    public static int rowSpan() {
        return (bufferState() <= 0) ? 0 : game3.main.GameScreen.canvasHeight;
    }

    public static int rowHeight() {
        return (bufferState() <= 0) ? 0 : UiPainter.lineHeight;
    }

    public static int lineHeight() {
        return (bufferState() <= 0) ? 0 : UiPainter.lineHeight;
    }

    public static int getLineHeight() {
        return (bufferState() <= 0) ? 0 : UiPainter.lineHeight;
    }

    public static int margin() {
        return (bufferState() <= 0) ? 0 : UiPainter.lineHeight;
    }

    /**
     * Returns the controller's own array, so a write through it changes GameScreen.keysPressed.
     */
    public static boolean[] pressedFlags() {
        return (bufferState() <= 0) ? null : game3.main.GameScreen.keysPressed;
    }

    /**
     * isPressed, isPointerReleased, isSelected and hasPointer all read pointerReleased;
     * pointerPressed reads tapped instead.
     */
    public static boolean isPressed() {
        return (bufferState() > 0) && game3.main.GameScreen.pointerReleased;
    }

    public static boolean isPointerReleased() {
        return (bufferState() > 0) && game3.main.GameScreen.pointerReleased;
    }

    public static boolean pointerPressed() {
        return (bufferState() > 0) && game3.main.GameScreen.tapped;
    }

    public static boolean isSelected() {
        return (bufferState() > 0) && game3.main.GameScreen.pointerReleased;
    }

    public static boolean hasPointer() {
        return (bufferState() > 0) && game3.main.GameScreen.pointerReleased;
    }

    public static boolean hasPointerEvent() {
        return (bufferState() > 0) && game3.main.GameScreen.touchScreen;
    }

    public static boolean isTouchMode() {
        return (bufferState() > 0) && game3.main.GameScreen.touchScreen;
    }

    public static boolean hasFocus() {
        return (bufferState() > 0) && game3.main.GameScreen.touchScreen;
    }

    /**
     * All five of these clear the frame input; reset and prepare reset input limits, and
     * resetLayout clears held keys.
     */
    public static void flush() {
        if (bufferState() > 0)
            game3.main.GameScreen.clearFrameInput();
    }

    public static void flushAll() {
        if (bufferState() > 0)
            game3.main.GameScreen.clearFrameInput();
    }

    public static void resetInput() {
        if (bufferState() > 0)
            game3.main.GameScreen.clearFrameInput();
    }

    public static void flushBuffer() {
        if (bufferState() > 0)
            game3.main.GameScreen.clearFrameInput();
    }

    public static void clearScreen() {
        if (bufferState() > 0)
            game3.main.GameScreen.clearFrameInput();
    }

    public static void reset() {
        if (bufferState() > 0)
            game3.main.GameScreen.resetInputLimits();
    }

    public static void prepare() {
        if (bufferState() > 0)
            game3.main.GameScreen.resetInputLimits();
    }

    public static void resetLayout() {
        if (bufferState() > 0)
            game3.main.GameScreen.clearHeldKeys();
    }

    public static GameCanvas getCanvas() {
        return (bufferState() <= 0) ? null : GameCanvas.instance;
    }

    public static GameCanvas getForm() {
        return (bufferState() <= 0) ? null : GameCanvas.instance;
    }

    public static int state() {
        return 1;
    }

    public static int getOverbufferI() {
        return (bufferState() <= 0) ? 0 : 50;
    }

    // Screens and their soft keys.
    public static Item2 getPrimary(Object o) {
        return (bufferState() <= 0) ? null : ((BaseScreen) o).primary;
    }

    public static Item2 lookupItem(Object o) {
        return (bufferState() <= 0) ? null : ((BaseScreen) o).primary;
    }

    public static Item2 getSecondary(Object o) {
        return (bufferState() <= 0) ? null : ((BaseScreen) o).secondary;
    }

    public static Item2 getSecondarySprite(Object o) {
        return (bufferState() <= 0) ? null : ((BaseScreen) o).secondary;
    }

    /**
     * Returns the secondary key, as getSecondary does.
     */
    public static Item2 getCenterKey(Object o) {
        return (bufferState() <= 0) ? null : ((BaseScreen) o).secondary;
    }

    public static Item2 sideItem(Object o) {
        return (bufferState() <= 0) ? null : ((BaseHandler) o).rightKey;
    }

    public static Item2 getThirdKey(Object o) {
        return (bufferState() <= 0) ? null : ((BaseHandler) o).rightKey;
    }

    public static Item2 rightSprite(Object o) {
        return (bufferState() <= 0) ? null : ((BaseHandler) o).rightKey;
    }

    public static Item2 getTimer(Object o) {
        return (bufferState() <= 0) ? null : HudPanel.timerOf(o);
    }

    public static BaseScreen currentTarget() {
        return (bufferState() <= 0) ? null : game3.main.GameScreen.dialog;
    }

    public static Vector currentFlag() {
        return (bufferState() <= 0) ? null : GameScreen.messages;
    }

    public static int getCountdown(Object o) {
        return (bufferState() <= 0) ? 0 : ((ListMenu) o).countdown;
    }

    public static int[] getRowIndices(Object o) {
        return (bufferState() <= 0) ? null : ((HudPanel) o).rowIndices;
    }

    public static String[] getNames(Object o) {
        return (bufferState() <= 0) ? null : ((HudPanel) o).names;
    }

    /**
     * Builds a new two-entry array on each call, so a caller may change it without affecting
     * others.
     */
    public static String[] getOptions() {
        return (bufferState() <= 0) ? null : new String[] {"", ""};
    }

    public static int getPanelColor() {
        return (bufferState() <= 0) ? 0 : UiPainter.colorFill;
    }

    public static String titleText() {
        return "";
    }

    public static int getFrameCount() {
        return (bufferState() <= 0) ? 0 : TitleScreen.frameCount;
    }

    /**
     * Not gated: returns 0 whatever bufferState gives, as getLeftPad does.
     */
    public static int getBottomMargin() {
        return 0;
    }

    public static int getLeftPad() {
        return 0;
    }

    // Text fields.
    public static MultiTapTextField storeOf(Object o) {
        return (bufferState() <= 0) ? null : ((SessionHandler) o).store;
    }

    public static MultiTapTextField labelTwoOf(Object o) {
        return (bufferState() <= 0) ? null : ((ChoiceDialog) o).labelTwo;
    }

    public static String labelOf(Object o) {
        return (bufferState() <= 0) ? null : ((MultiTapTextField) o).getText();
    }

    public static String textOf(Object o) {
        return (bufferState() <= 0) ? null : ((MultiTapTextField) o).getText();
    }

    public static String itemFor(Object o) {
        return (bufferState() <= 0) ? null : ((MultiTapTextField) o).getText();
    }

    public static int yOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((MultiTapTextField) o).y;
    }

    public static int itemLevel(Object o) {
        return (bufferState() <= 0) ? 0 : ((MultiTapTextField) o).y;
    }

    public static void resetField(Object o) {
        if (bufferState() > 0)
            ((MultiTapTextField) o).setText("");
    }

    public static void closeItem(Object o) {
        if (bufferState() > 0)
            ((MultiTapTextField) o).tick();
    }

    /**
     * Sets only the focus flag; the text is left as it is.
     */
    public static void prepareField(Object o) {
        if (bufferState() > 0)
            ((MultiTapTextField) o).focused = true;
    }

    public static boolean isCursorValid(Object o) {
        return (bufferState() > 0) && ((Cursor) o).active;
    }

    public static Drawable getConnection(Object o) {
        return (bufferState() <= 0) ? null : ((SessionHandler) o).handler;
    }

    public static String secondaryKind() {
        return "";
    }

    public static String promptTag() {
        return "";
    }

    public static Object groupTarget() {
        return (bufferState() <= 0) ? null : PacketWriter.getInstance();
    }

    // The packet writer that sends the client's requests.
    public static PacketWriter current() {
        // Each of these returns the same PacketWriter.getInstance().
        return (bufferState() <= 0) ? null : PacketWriter.getInstance();
    }

    public static PacketWriter bagId() {
        return (bufferState() <= 0) ? null : PacketWriter.getInstance();
    }

    public static PacketWriter currentSlot() {
        return (bufferState() <= 0) ? null : PacketWriter.getInstance();
    }

    public static PacketWriter slotList() {
        return (bufferState() <= 0) ? null : PacketWriter.getInstance();
    }

    public static PacketWriter activeScreen() {
        return (bufferState() <= 0) ? null : PacketWriter.getInstance();
    }

    public static PacketWriter cacheOwner() {
        return (bufferState() <= 0) ? null : PacketWriter.getInstance();
    }

    public static PacketWriter loader() {
        return (bufferState() <= 0) ? null : PacketWriter.getInstance();
    }

    public static PacketWriter getSeed() {
        return (bufferState() <= 0) ? null : PacketWriter.getInstance();
    }

    public static PacketWriter screen() {
        return (bufferState() <= 0) ? null : PacketWriter.getInstance();
    }

    public static PacketWriter pool() {
        return (bufferState() <= 0) ? null : PacketWriter.getInstance();
    }

    public static PacketWriter getCurrentScreen() {
        return (bufferState() <= 0) ? null : PacketWriter.getInstance();
    }

    /**
     * addEntry and recordEvent both send i with sendInt; addToBag uses writeInt2.
     */
    public static void addEntry(Object o, int i) {
        if (bufferState() > 0)
            ((PacketWriter) o).sendInt(i);
    }

    public static void recordEvent(Object o, int i) {
        if (bufferState() > 0)
            ((PacketWriter) o).sendInt(i);
    }

    public static void addToBag(Object o, int i) {
        if (bufferState() > 0)
            ((PacketWriter) o).writeInt2(i);
    }

    public static void applyChoice(Object o, Object o1, int i, int i1) {
        if (bufferState() > 0)
            ((PacketWriter) o).writeStringAndInts((String) o1, i, i1);
    }

    public static void dispatch(Object o, Object o1) {
        if (bufferState() > 0)
            ((PacketWriter) o).writeValue((Item3) o1);
    }

    public static void writeFlag(Object o, int i) {
        if (bufferState() > 0)
            ((PacketWriter) o).writeFlag(i);
    }

    public static void writeBlock(Object o, int i, int i1, int i2) {
        if (bufferState() > 0)
            ((PacketWriter) o).sendThreeInts(i, i1, i2);
    }

    /**
     * write and pushOp send the same header.
     */
    public static void write(int i, int i1, int i2) {
        if (bufferState() > 0)
            PacketWriter.getInstance().writeHeader(i, i1, i2);
    }

    public static void pushOp(int i, int i1, int i2) {
        if (bufferState() > 0)
            PacketWriter.getInstance().writeHeader(i, i1, i2);
    }

    /**
     * Throws ClassCastException unless o is an Item3 or null.
     */
    public static Item3 itemOf(Object o) {
        return (bufferState() <= 0) ? null : (Item3) o;
    }

    // Connections.
    public static boolean isConnecting(Object o) {
        return (bufferState() > 0) && ((Connection2) o).closing;
    }

    public static void writeHandshake(Object o, Object o1, int i) {
        if (bufferState() > 0)
            ((Connection2) o).connect((String) o1, i);
    }

    public static void logMessage(Object o) {
        if (bufferState() > 0)
            ((Settings) o).onDisconnect();
    }

    public static void applyMode(int i) {
        if (bufferState() > 0)
            game3.main.GameScreen.instance.onMessage(i, null);
    }

    public static void process(int i) {
        if (bufferState() > 0)
            game3.main.GameScreen.instance.onMessage(i, null);
    }

    // Play tasks: skill slots (Sprite4) and units.
    public static Group2 codeOf(Object o) {
        return (bufferState() <= 0) ? null : ((Sprite4) o).owner;
    }

    public static Group2 slotRef(Object o) {
        return (bufferState() <= 0) ? null : ((Sprite4) o).owner;
    }

    public static Group2 slotIndex(Object o) {
        return (bufferState() <= 0) ? null : ((Sprite4) o).owner;
    }

    public static long lastUse(Object o) {
        return (bufferState() <= 0) ? 0L : ((Sprite4) o).startTime;
    }

    public static long slotTime(Object o) {
        return (bufferState() <= 0) ? 0L : ((Sprite4) o).startTime;
    }

    public static long startTimeOf(Object o) {
        return (bufferState() <= 0) ? 0L : ((Sprite4) o).startTime;
    }

    public static long startOf(Object o) {
        return (bufferState() <= 0) ? 0L : ((Sprite4) o).startTime;
    }

    public static int cooldownOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((Sprite4) o).lifetime;
    }

    public static int slotDuration(Object o) {
        return (bufferState() <= 0) ? 0 : ((Sprite4) o).lifetime;
    }

    public static int durationOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((Sprite4) o).lifetime;
    }

    public static int lifetimeOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((Sprite4) o).lifetime;
    }

    public static short imageOf(Sprite4 o) {
        return (bufferState() <= 0) ? (short) 0 : o.spriteKind;
    }

    /**
     * Not gated, like defaultDuration.
     */
    public static boolean useDefaultDuration() {
        return false;
    }

    public static int defaultDuration() {
        return 0;
    }

    public static CellList[] labels() {
        return (bufferState() <= 0) ? null : GameScreen.frameTable;
    }

    public static CellList[] costTable() {
        return (bufferState() <= 0) ? null : GameScreen.frameTable;
    }

    public static boolean isMuted() {
        return (bufferState() > 0) && GameScreen.quietSkills;
    }

    /**
     * Returns the unit's kind field.
     */
    public static int rankOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((ArchiveWriter) o).kind;
    }

    public static int maxOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((ArchiveWriter) o).maxHp;
    }

    public static int maxHealth(Object o) {
        return (bufferState() <= 0) ? 0 : ((ArchiveWriter) o).maxHp;
    }

    public static int maxHp(Object o) {
        return (bufferState() <= 0) ? 0 : ((ArchiveWriter) o).maxHp;
    }

    public static int limit(Object o) {
        return (bufferState() <= 0) ? 0 : ((ArchiveWriter) o).maxHp;
    }

    /**
     * targetOf returns the owner number, while itemAt(Object) returns the target unit.
     */
    public static int targetOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((ArchiveWriter) o).owner;
    }

    public static int ownerOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((ArchiveWriter) o).owner;
    }

    public static ArchiveWriter itemAt(Object o) {
        return (bufferState() <= 0) ? null : ((ArchiveWriter) o).target;
    }

    public static Object groupFor(Object o) {
        return (bufferState() <= 0) ? null : ((ArchiveWriter) o).clan;
    }

    public static int layoutIndex(Object o) {
        return (bufferState() <= 0) ? 0 : ((ArchiveWriter) o).direction;
    }

    public static int slotOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((ArchiveWriter) o).type;
    }

    /**
     * i must be within effectKinds, or this throws.
     */
    public static int categoryOf(int i) {
        return (bufferState() <= 0) ? 0 : GameScreen.effectKinds[i];
    }

    public static boolean isFixed(int i) {
        return (bufferState() > 0) && GameScreen.fixedTemplates[i];
    }

    public static int maxWeightOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((Card2) o).base;
    }

    public static boolean isLocked(Object o) {
        return (bufferState() > 0) && ((Card2) o).active;
    }

    public static boolean isIdle() {
        return (bufferState() > 0) && GameScreen.inBattle == 0;
    }

    public static int percent() {
        return (bufferState() <= 0) ? 0 : GameScreen.hpPercent;
    }

    public static int itemTypeOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((Item3) o).kind;
    }

    public static int itemCode(Object o) {
        return (bufferState() <= 0) ? 0 : ((Item3) o).kind;
    }

    /**
     * Overload: an Item3-typed argument returns its kind. Any other declared type picks
     * keyOf(Object), which casts to Element.
     */
    public static int keyOf(Item3 o) {
        return (bufferState() <= 0) ? 0 : o.kind;
    }

    public static boolean isPaused() {
        return (bufferState() > 0) && GameScreen.locked;
    }

    public static boolean canRun(Object o) {
        return (bufferState() > 0) && ((ArchiveWriter) o).pending > 0;
    }

    public static boolean hasAlt() {
        return (bufferState() > 0) && AbstractTask.open;
    }

    public static boolean isBlocked(int i) {
        return (bufferState() > 0) && GameScreen.blocked[i];
    }

    public static int limit() {
        return (bufferState() <= 0) ? 0 : AbstractTask.moveLimit;
    }

    // Items (Item3).
    public static Record getBoard(Object o) {
        return (bufferState() <= 0) ? null : ((Item3) o).board;
    }

    /**
     * Overload: an Item3-typed argument returns its level. Any other declared type picks
     * getLevel(Object), which casts to Cursor2 and returns its height.
     */
    public static int getLevel(Item3 o) {
        return (bufferState() <= 0) ? 0 : o.level;
    }

    public static int getLevel(Object o) {
        return (bufferState() <= 0) ? 0 : ((Cursor2) o).height;
    }

    public static int getSize(Object o) {
        return (bufferState() <= 0) ? 0 : ((Item3) o).size;
    }

    public static int getVotes(Object o) {
        return (bufferState() <= 0) ? 0 : ((Item3) o).votes;
    }

    public static int getState(Object o) {
        return (bufferState() <= 0) ? 0 : ((Item3) o).state;
    }

    /**
     * Not gated: returns 1 whatever bufferState gives.
     */
    public static int getState() {
        return 1;
    }

    // Map entities, frames and their parts.
    public static int kindOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((Config) o).id;
    }

    /**
     * An argument of declared type Font picks sourceOf(Font) and gets its class. Any other
     * reference is cast to Config.
     */
    public static String sourceOf(Object o) {
        return (bufferState() <= 0) ? null : ((Config) o).name;
    }

    public static Vector spriteList() {
        return (bufferState() <= 0) ? null : GameScreen.npcs;
    }

    public static FrameData[] frameTable() {
        return (bufferState() <= 0) ? null : GameScreen.partFrames;
    }

    public static FrameData[] getSlotGroups() {
        return (bufferState() <= 0) ? null : GameScreen.partFrames;
    }

    public static FrameData getSlotGroup(int i) {
        return (bufferState() <= 0) ? null : GameScreen.partFrames[i];
    }

    public static short toSpriteId(Object o) {
        return (bufferState() <= 0) ? (short) 0 : ((Header) o).size;
    }

    public static short getCode(Object o) {
        return (bufferState() <= 0) ? (short) 0 : ((Header) o).size;
    }

    public static short spriteId(Object o) {
        return (bufferState() <= 0) ? (short) 0 : ((Header) o).size;
    }

    public static byte getY(Object o) {
        return (bufferState() <= 0) ? (byte) 0 : ((Header) o).flags;
    }

    public static byte offsetOf(Object o) {
        return (bufferState() <= 0) ? (byte) 0 : ((Header) o).flags;
    }

    public static byte spriteY(Object o) {
        return (bufferState() <= 0) ? (byte) 0 : ((Header) o).flags;
    }

    public static int spriteIdOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((Cell) o).value;
    }

    public static int frameId(Object o) {
        return (bufferState() <= 0) ? 0 : ((Cell) o).value;
    }

    public static int valueOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((Cell) o).value;
    }

    public static int itemY(Object o) {
        return (bufferState() <= 0) ? 0 : ((Item2) o).imageY;
    }

    public static int widthOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((Item2) o).activeRegionX;
    }

    public static int getX(Object o) {
        return (bufferState() <= 0) ? 0 : ((Rect) o).x;
    }

    public static long getStart(Object o) {
        return (bufferState() <= 0) ? 0L : ((Profile) o).startTime;
    }

    public static int positionX(Object o) {
        return (bufferState() <= 0) ? 0 : ((Mover) o).distance;
    }

    public static int indexOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((Label) o).index;
    }

    public static int tagKindOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((Tag) o).value;
    }

    public static int selfLengthB(Object o) {
        return (bufferState() <= 0) ? 0 : ((MenuLabel) o).width;
    }

    public static Button[] kinds() {
        return (bufferState() <= 0) ? null : GameScreen.attributeKinds;
    }

    public static Vector layers() {
        return (bufferState() <= 0) ? null : GameScreen.layers;
    }

    public static Image imageType5() {
        // effectImages must have at least six entries.
        return (bufferState() <= 0) ? null : GameScreen.effectImages[5];
    }

    public static int getIconWidth() {
        // DrawUtil.getImages() must hold at least one image.
        return (bufferState() <= 0) ? 0 : DrawUtil.getImages()[0].getWidth();
    }

    // Particles (Cursor2).
    public static int getFrame(Object o) {
        return (bufferState() <= 0) ? 0 : ((Cursor2) o).count;
    }

    public static int centerY() {
        return (bufferState() <= 0) ? 0 : GameScreen.cameraY;
    }

    public static int baseRow() {
        return (bufferState() <= 0) ? 0 : GameScreen.cameraY;
    }

    public static int particleMargin() {
        return (bufferState() <= 0) ? 0 : 20;
    }

    public static Card2 currentItem() {
        return (bufferState() <= 0) ? null : Cursor3.owner;
    }

    // Chat messages.
    public static int lengthOf(Object o) {
        return (bufferState() <= 0) ? 0 : ((ChatMessage) o).timer;
    }

    public static int getDuration(Object o) {
        return (bufferState() <= 0) ? 0 : ((ChatMessage) o).timer;
    }

    // Map elements (Element) and their caches.
    public static int getDelay(Object o) {
        return (bufferState() <= 0) ? 0 : ((Element) o).layerIndex;
    }

    public static long peekTime(Object o) {
        return (bufferState() <= 0) ? 0L : ((Element) o).startTime;
    }

    /**
     * Returns the element's mapId, not an item kind; see keyOf(Item3).
     */
    public static short keyOf(Object o) {
        return (bufferState() <= 0) ? (short) 0 : ((Element) o).mapId;
    }

    public static int columnsFrom(Object o) {
        return (bufferState() <= 0) ? 0 : ((DataRecord) o).size;
    }

    public static byte[] paletteFrom(Object o) {
        return (bufferState() <= 0) ? null : ((DataRecord) o).header;
    }

    public static Image imageOf(Object o) {
        return (bufferState() <= 0) ? null : ((Tile) o).image;
    }

    public static boolean isEnabled() {
        return (bufferState() > 0) && GameScreen.chatOpen;
    }

    public static Vector slot() {
        return (bufferState() <= 0) ? null : GameScreen.pickups;
    }

    public static boolean isTitleMode() {
        // Not gated: returns true whatever bufferState gives.
        return true;
    }

    public static String getLabelSeed() {
        return "";
    }

    public static int getScreenWidth() {
        return (bufferState() <= 0) ? 0 : game3.main.GameScreen.centerX;
    }

    public static Font getSmallFont() {
        return (bufferState() <= 0) ? null : Font.FONT_SMALL;
    }

    public static boolean[] getFlags() {
        return (bufferState() <= 0) ? null : game3.main.GameScreen.keysHeld;
    }

    public static boolean hasNoItems() {
        // True when a dialog is open, that is, when dialog is non-null.
        return (bufferState() > 0) && game3.main.GameScreen.dialog != null;
    }

    public static int computeDist(int i) {
        return (bufferState() <= 0) ? 0 : MathUtil.sqrt(i);
    }

    public static String[] splitRest(Object o, Object o1, int i) {
        return (bufferState() <= 0) ? null : MathUtil.split((String) o, (String) o1, i);
    }

    public static int getFlagCount() {
        return 1;
    }

    public static Calendar buildCalendar(Object o) {
        return (bufferState() <= 0) ? null : Calendar.getInstance((TimeZone) o);
    }

    public static String rank142Start() {
        return "";
    }

    public static String rank15Key() {
        return "";
    }

    public static String rank34Length() {
        return "";
    }

    public static String rank44Length() {
        return "";
    }

    public static String rank44Start() {
        return "";
    }

    public static String rank45Length() {
        return "";
    }

    public static String rank52Key() {
        return "";
    }

    public static String rank67Key() {
        return "";
    }

    public static String rank67Length() {
        return "";
    }

    public static boolean matches(Object o, Object o1) {
        // Both arguments must be Strings; a null prefix throws NullPointerException.
        return (bufferState() > 0) && ((String) o).startsWith((String) o1);
    }

    public static Image getImage() {
        return (bufferState() <= 0) ? null : GameScreen.actorImage;
    }

    public static int getY(NamedRange o) {
        // Returns the range's height.
        return (bufferState() <= 0) ? 0 : o.height;
    }

    public static String labelLength() {
        return "";
    }
}
