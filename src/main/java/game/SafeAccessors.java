package game;

import app.main.GameMidlet;
import game3.Card2;
import game4.PacketWriter;
import game5.MultiTapTextField;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static helpers that wrap field reads, casts and calls behind a gate value; when the gate test
 * fails, getters return null, 0 or false, and actions do nothing.
 */
public class SafeAccessors {

    /**
     * The gate every helper here is tested against.
     */
    public static int hostCheck() {
        // Returns 1, so every "> 0" test passes and every helper takes its real path. Returning 0
        // or less would make every getter yield null, 0 or false and every action do nothing, all
        // at once and without raising any error.
        return 1;
    }

    // ----- gates the callers test (each use takes its real path on a negative value) -----

    public static int levelCheck() {
        // Each gate returns -1 on its own and they share no state, so changing one leaves the
        // others and their callers unchanged.
        return -1;
    }

    public static int count() {
        return -1;
    }

    public static int state() {
        return -1;
    }

    public static int guardLevel() {
        return -1;
    }

    public static int probe() {
        return -1;
    }

    public static int probe2() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static int checkLess() {
        return -1;
    }

    public static int checkState() {
        return -1;
    }

    public static int flagValue() {
        return -1;
    }

    public static int gate() {
        return -1;
    }

    public static int gate1() {
        return -1;
    }

    public static int gate4() {
        return -1;
    }

    public static int getEncryptKey() {
        return -1;
    }

    public static int getState() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int guardA() {
        return -1;
    }

    public static int guardD() {
        return -1;
    }

    public static int hashGuard() {
        return -1;
    }

    public static int isDisabled() {
        return -1;
    }

    public static int level() {
        return -1;
    }

    public static int mode2() {
        return -1;
    }

    public static int ready() {
        return -1;
    }

    public static int sentinel() {
        return -1;
    }

    public static int stateCheck() {
        return -1;
    }

    public static int check() {
        return -1;
    }

    public static int getOffset() {
        return -1;
    }

    // ----- key getters: hidden-string keys, none recovered -----

    public static String getSeed() {
        // Null comes back only when hostCheck() is 0 or less. A null test in a caller covers just
        // that case, and the same holds for every string getter through labelFor.
        return (hostCheck() <= 0) ? null : "";
    }

    public static String getSeed2() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String rawA() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String rawB() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String rawC() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String rawD() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String rawE() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String rawF() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String rawG() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String rawH() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String rawI() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String rawJ() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String rawK() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String rawL() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String rawM() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String rawN() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String keyA() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String keyB() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String keyF() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String keyM() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String keyN() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String keyO() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String keyZ() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String keyAA() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String keyAB() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String keyObject() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String keyObjectA() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String keyObjectB() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key1() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key3() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key6() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key9() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key10() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key11() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key12() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key17() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key18() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key31() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key33() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key41() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key42() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key44() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key49() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key54() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key55() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key58() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key62() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key63() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key65() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key69() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key74() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key86() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key97() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key100() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key107() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key112() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key113() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key117() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key118() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key120() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String key126() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String actionLabelKey2() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String actionLabelKey4() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String actionLabelStart1() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String itemLabelKey2() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String itemLabelLength2() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String itemLabelLength3() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String itemLabelLength7() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String itemLabelStart1() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String elapsedDaysIndexSeed() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String elapsedDaysKeySeed() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String elapsedHoursLengthSeed() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String elapsedMonthsIndexSeed() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String stampDayLengthSeed() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String stampMinuteKeySeed() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String stampMinuteLengthSeed() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String stampYearIndexSeed() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String firstStartSalt() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String secondEndSalt() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String fourthKeySalt() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String seed() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String seedB() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String seedC() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String seedSA() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String nameKey() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String messageKeyA() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String prefix() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String suffix() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String tag() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String getHoursLabelKey() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String getOkKey() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String defaultKey() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String secondLineLengthSeed() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String keyText() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String keyPart(int i) {
        return (hostCheck() <= 0) ? null : "";
    }

    // ----- table decoders: hidden strings, none decoded -----

    public static String decode(Object o, int i, int i1, int i2) {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String decodeChars(Object o, int i, int i1, int i2) {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String decodeE(Object o, int i, int i1, int i2) {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String decodeJ(Object o, int i, int i1, int i2) {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String decodeLabel(Object o, int i, int i1, int i2) {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String decodeRange(Object o, int i, int i1, int i2) {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String decodeSafeAt(Object o, int i, int i1, int i2) {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String decodeSafeString(Object o, int i, int i1, int i2) {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String decodeShorts(Object o, int i, int i1, int i2) {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String decodeShortsAlt(Object o, int i, int i1, int i2) {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String decodeSlice2(Object o, int i, int i1, int i2) {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String decodeText(Object o, int i, int i1, int i2) {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String readShorts(Object o, int i, int i1, int i2) {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String stringOfShorts(Object o, int i, int i1, int i2) {
        return (hostCheck() <= 0) ? null : "";
    }

    // ----- texts the code names only by hidden strings: empty -----

    public static String blank() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String baseText() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String emptyLabel() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String emptyString() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String getInitialText() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String defaultName() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String defaultImage() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String defaultKind() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String defaultActionLabel() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String getTimerImage() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String readMessage() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String getTouchLabel() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String menuIcon() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String getDefaultTitle() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static String getUnderMinuteText() {
        return (hostCheck() <= 0) ? null : "";
    }

    public static HudPanel currentKey() {
        // Null only on a failed gate; otherwise whatever HudPanel.getInstance() gives.
        return (hostCheck() <= 0) ? null : HudPanel.getInstance();
    }

    public static String labelFor(int i) {
        return (hostCheck() <= 0) ? null : "";
    }

    // ----- strings and buffers -----

    public static String asString(Object o) {
        // Accepts any object, but null throws NullPointerException when the gate passes.
        return (hostCheck() <= 0) ? null : o.toString();
    }

    public static String bufferToString(Object o) {
        // The argument must be a StringBuffer; a String or any other object throws
        // ClassCastException even though it has toString. Null passes the cast and then throws
        // NullPointerException. The other StringBuffer helpers below follow the same rule.
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String buildName(Object o) {
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String concat(Object o) {
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String concatKey(Object o) {
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String decode(Object o) {
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String decorate(Object o) {
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String formatTimer(Object o) {
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String appendItem(Object o) {
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String text(Object o) {
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String textOf(Object o) {
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String toDisplay(Object o) {
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String toStr(Object o) {
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String toStringOf(Object o) {
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String toText(Object o) {
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String wrap(Object o) {
        return (hostCheck() <= 0) ? null : ((StringBuffer) o).toString();
    }

    public static String trim(Object o) {
        // The argument must be a String; null throws NullPointerException once the gate passes.
        return (hostCheck() <= 0) ? null : ((String) o).trim();
    }

    public static int indexOf(Object o, char c) {
        // A failed gate returns 0, the same as a match at the first character. String.indexOf
        // itself returns -1 when the character is absent, so only -1 reliably means "not found".
        return (hostCheck() <= 0) ? 0 : ((String) o).indexOf(c);
    }

    public static int indexOfChar(Object o, char c) {
        // Same as indexOf: 0 means either a match at the start or a failed gate.
        return (hostCheck() <= 0) ? 0 : ((String) o).indexOf(c);
    }

    // ----- streams, errors, threads -----

    public static short readShort(Object o) throws IOException {
        // Consumes exactly two bytes, high byte first, and throws EOFException if fewer remain. On
        // a failed gate nothing is read, so the stream does not move and every later read in the
        // same record lands on the wrong bytes.
        return (hostCheck() <= 0) ? 0 : ((DataInputStream) o).readShort();
    }

    public static short readWord(Object o) throws IOException {
        // Same two-byte read as readShort, with the same effect on stream position when the gate
        // fails.
        return (hostCheck() <= 0) ? 0 : ((DataInputStream) o).readShort();
    }

    public static int readValue(Object o) throws IOException {
        // Consumes exactly four bytes, high byte first. A failed gate reads nothing and returns 0,
        // which cannot be told apart from a stored 0.
        return (hostCheck() <= 0) ? 0 : ((DataInputStream) o).readInt();
    }

    public static DataInputStream openStream(Object o) {
        // getResourceAsStream returns null for a missing resource, but the wrapper is still built,
        // so the failure shows up at the first read, not here. A name without a leading "/" is
        // looked up relative to GameMidlet's package.
        return (hostCheck() <= 0) ? null : new DataInputStream(GameMidlet.class.getResourceAsStream((String) o));
    }

    public static Object resourceAnchor() {
        return (hostCheck() <= 0) ? null : GameMidlet.instance;
    }

    public static int resourceIndex(Object o) {
        return (hostCheck() <= 0) ? 0 : MenuLabel.readByte((String) o);
    }

    public static Class arrayClass() {
        // Integer.TYPE is the class of primitive int, not of Integer.
        return (hostCheck() <= 0) ? null : Integer.TYPE;
    }

    public static void logError(Object o) {
        // The argument must be a Throwable, and null throws NullPointerException. The same holds
        // for every error helper below.
        if (hostCheck() > 0)
            ((Throwable) o).printStackTrace();
    }

    public static void handleError(Object o) {
        if (hostCheck() > 0)
            ((Throwable) o).printStackTrace();
    }

    public static void printStackTrace(Object o) {
        if (hostCheck() > 0)
            ((Throwable) o).printStackTrace();
    }

    public static void report(Object o) {
        if (hostCheck() > 0)
            ((Throwable) o).printStackTrace();
    }

    public static void reportError(Object o) {
        if (hostCheck() > 0)
            ((Throwable) o).printStackTrace();
    }

    public static void reportException(Object o) {
        if (hostCheck() > 0)
            ((Throwable) o).printStackTrace();
    }

    public static void waitOn(Object o, long l) throws InterruptedException {
        // Object.wait needs the caller to hold o's monitor, or it throws
        // IllegalMonitorStateException. A timeout of 0 waits until notified. On a failed gate this
        // returns at once, without waiting.
        if (hostCheck() > 0)
            o.wait(l);
    }

    // ----- graphics and fonts -----

    public static void setColor(Object o, int i) {
        if (hostCheck() > 0)
            ((ScaledGraphics) o).setColor(i);
    }

    public static void drawCursor(Object o, int i) {
        // Only the colour is set; nothing is drawn here.
        if (hostCheck() > 0)
            ((ScaledGraphics) o).setColor(i);
    }

    public static void fillRect(Object o, int i, int i1, int i2, int i3) {
        if (hostCheck() > 0)
            ((ScaledGraphics) o).fillRect(i, i1, i2, i3);
    }

    public static void fillBox(Object o, int i, int i1, int i2, int i3) {
        // Same fillRect call as fillRect and drawHighlight; the names differ, the effect does not.
        if (hostCheck() > 0)
            ((ScaledGraphics) o).fillRect(i, i1, i2, i3);
    }

    public static void drawHighlight(Object o, int i, int i1, int i2, int i3) {
        if (hostCheck() > 0)
            ((ScaledGraphics) o).fillRect(i, i1, i2, i3);
    }

    public static void drawSprite(Object o, int i, int i1, int i2, int i3, int i4, Object o1) {
        if (hostCheck() > 0)
            ((TileStrip) o).drawFrame(i, i1, i2, i3, i4, (ScaledGraphics) o1);
    }

    public static int arrowSprite() {
        // HCENTER | VCENTER is 1 | 2 = 3, which centres an image on the given point. MIDP accepts
        // VCENTER for images, not for text. A failed gate gives an anchor of 0, which MIDP treats
        // as TOP | LEFT.
        return (hostCheck() <= 0) ? 0 : Graphics.HCENTER | Graphics.VCENTER;
    }

    public static void register(Object o) {
        if (hostCheck() > 0)
            ((Font) o).ensureImage();
    }

    public static Font getFont() {
        return (hostCheck() <= 0) ? null : Font.FONT_MAIN;
    }

    public static Font font() {
        return (hostCheck() <= 0) ? null : Font.FONT_MAIN;
    }

    public static Font titleFont() {
        return (hostCheck() <= 0) ? null : Font.FONT_TITLE;
    }

    public static Font getSubFont() {
        return (hostCheck() <= 0) ? null : Font.FONT_SMALL;
    }

    public static Font fontSource() {
        return (hostCheck() <= 0) ? null : Font.FONT_SCORE;
    }

    public static Font textColor() {
        return (hostCheck() <= 0) ? null : Font.FONT_BOLD;
    }

    public static Font getTextColor() {
        return (hostCheck() <= 0) ? null : Font.FONT_BOLD;
    }

    public static int fontHeight() {
        // Line height of the main font, or 0 on a failed gate. A caller that divides by it has to
        // allow for 0.
        return (hostCheck() <= 0) ? 0 : Font.FONT_MAIN.getLineHeight();
    }

    public static int baseValue() {
        // Same main-font line height as fontHeight, with the same 0 on a failed gate.
        return (hostCheck() <= 0) ? 0 : Font.FONT_MAIN.getLineHeight();
    }

    public static int textGap() {
        return (hostCheck() <= 0) ? 0 : Font.FONT_MAIN.getLineHeight();
    }

    // ----- screen, input and the controller (class 149) -----

    public static int getHalfHeight() {
        return (hostCheck() <= 0) ? 0 : game3.main.GameScreen.centerY;
    }

    public static int getHeight() {
        // Returns centerY, the same value as getHalfHeight.
        return (hostCheck() <= 0) ? 0 : game3.main.GameScreen.centerY;
    }

    public static Image getBackgroundImage() {
        return (hostCheck() <= 0) ? null : game3.main.GameScreen.logoImage;
    }

    public static GameScreen2 alternateScreen() {
        return (hostCheck() <= 0) ? null : game3.main.GameScreen.battleScreen;
    }

    public static void tick() {
        if (hostCheck() > 0)
            game3.main.GameScreen.clearFrameInput();
    }

    public static void clearKeys() {
        if (hostCheck() > 0)
            game3.main.GameScreen.clearFrameInput();
    }

    public static void resetKeys() {
        if (hostCheck() > 0)
            game3.main.GameScreen.clearFrameInput();
    }

    public static void flush() {
        if (hostCheck() > 0)
            game3.main.GameScreen.clearFrameInput();
    }

    public static void flushFrame() {
        if (hostCheck() > 0)
            game3.main.GameScreen.clearFrameInput();
    }

    public static void reset() {
        // Clears held keys, whereas tick, clearKeys, resetKeys, flush and flushFrame clear frame
        // input.
        if (hostCheck() > 0)
            game3.main.GameScreen.clearHeldKeys();
    }

    public static void setIndex(int i) {
        if (hostCheck() > 0)
            game3.main.GameScreen.selectedIndex = i;
    }

    public static int currentCount() {
        return (hostCheck() <= 0) ? 0 : GameScreen.inBattle;
    }

    public static int nextTick() {
        return (hostCheck() <= 0) ? 0 : GameScreen.inBattle;
    }

    public static int counter() {
        return (hostCheck() <= 0) ? 0 : GameScreen.inBattle;
    }

    public static int tickCount() {
        return (hostCheck() <= 0) ? 0 : GameScreen.inBattle;
    }

    public static int getLevel() {
        return (hostCheck() <= 0) ? 0 : GameMidlet.state;
    }

    public static boolean isPaused() {
        // && stops at the gate, so on a failed gate dialog is never read and the answer is false.
        return (hostCheck() > 0) && game3.main.GameScreen.dialog != null;
    }

    // ----- screens and menus -----

    public static Item2 getNode(Object o) {
        return (hostCheck() <= 0) ? null : ((BaseHandler) o).leftKey;
    }

    public static Item2 getFirstKey(Object o) {
        return (hostCheck() <= 0) ? null : ((BaseHandler) o).leftKey;
    }

    public static Item2 leftSprite(Object o) {
        return (hostCheck() <= 0) ? null : ((BaseHandler) o).leftKey;
    }

    public static void bind(Object o) {
        if (hostCheck() > 0)
            ((BaseHandler) o).onShow();
    }

    public static Item2 iconOf(Object o) {
        return (hostCheck() <= 0) ? null : ((MultiTapTextField) o).ticker;
    }

    public static MultiTapTextField labelOneOf(Object o) {
        return (hostCheck() <= 0) ? null : ((ChoiceDialog) o).labelOne;
    }

    public static ScrollState panelOf(Object o) {
        return (hostCheck() <= 0) ? null : ((MenuScreen3) o).panel;
    }

    public static Cursor cursorOf(Object o) {
        return (hostCheck() <= 0) ? null : ((ScrollState) o).step();
    }

    public static ScrollState pool() {
        return (hostCheck() <= 0) ? null : ScrollState.instance;
    }

    public static int boundsYOf(Object o) {
        return (hostCheck() <= 0) ? 0 : ((ScrollState) o).padTop;
    }

    public static int boundsWidthOf(Object o) {
        return (hostCheck() <= 0) ? 0 : ((ScrollState) o).viewWidth;
    }

    public static int panelWidth() {
        return (hostCheck() <= 0) ? 0 : GameScreen.panelWidth;
    }

    public static int panelHeight() {
        return (hostCheck() <= 0) ? 0 : GameScreen.panelHeight;
    }

    public static int getYPos(Object o) {
        return (hostCheck() <= 0) ? 0 : ((GlyphLayout) o).cellY;
    }

    public static int halfWidth(Object o) {
        return (hostCheck() <= 0) ? 0 : ((ArchiveWriter) o).halfWidth;
    }

    public static void showMessage(Object o, Object o1) {
        if (hostCheck() > 0)
            ((PacketWriter) o).writeString((String) o1);
    }

    public static String[] labels(Object o) {
        // The screen's own array is returned, so writing into it changes the screen's labels.
        return (hostCheck() <= 0) ? null : ((GameScreen) o).labels;
    }

    public static Object currentAr() {
        return (hostCheck() <= 0) ? null : GameScreen.currentView;
    }

    public static String nameOf(Object o) {
        return (hostCheck() <= 0) ? null : ((TextWriter) o).name;
    }

    public static int indexOfCard(Object o, Object o1) {
        // Vector.indexOf compares with equals and returns -1 when absent. The 0 from a failed gate
        // looks like a hit on the first element.
        return (hostCheck() <= 0) ? 0 : ((Vector) o).indexOf(o1);
    }

    public static void setText(Object o, Object o1) {
        // Appends to the writer; nothing here clears text it already holds.
        if (hostCheck() > 0)
            ((TextWriter) o).append((String) o1);
    }

    // ----- items and sprites -----

    public static int getPriority(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Item2) o).imageY;
    }

    public static Listener getOwner(Object o) {
        return (hostCheck() <= 0) ? null : ((Item2) o).target;
    }

    public static Object getPayload(Object o) {
        return (hostCheck() <= 0) ? null : ((Item2) o).data;
    }

    public static int getY(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Item2) o).imageY;
    }

    public static int itemX(Object o) {
        // Returns imageY, the same field that getY and getPriority read.
        return (hostCheck() <= 0) ? 0 : ((Item2) o).imageY;
    }

    public static Image getDefaultImage() {
        // iconImages must hold at least one entry.
        return (hostCheck() <= 0) ? null : game3.main.GameScreen.iconImages[0];
    }

    public static Image imageType0() {
        return (hostCheck() <= 0) ? null : GameScreen.effectImages[0];
    }

    public static Image imageType1() {
        return (hostCheck() <= 0) ? null : GameScreen.effectImages[1];
    }

    public static Image imageType4() {
        // effectImages must hold at least five entries, since index 4 is read.
        return (hostCheck() <= 0) ? null : GameScreen.effectImages[4];
    }

    public static byte[] dataOf(Object o) {
        return (hostCheck() <= 0) ? null : ((Frame) o).data;
    }

    public static Image getImage(Object o) {
        return (hostCheck() <= 0) ? null : ((TimerState) o).image;
    }

    public static Image imageOf(Object o) {
        return (hostCheck() <= 0) ? null : ((TimerState) o).image;
    }

    public static int getHeight(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Rect) o).height;
    }

    public static int getX(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Cursor2) o).x;
    }

    public static int originX() {
        return (hostCheck() <= 0) ? 0 : GameScreen.cameraX;
    }

    public static int originY() {
        return (hostCheck() <= 0) ? 0 : GameScreen.cameraY;
    }

    public static int baseColumn() {
        return (hostCheck() <= 0) ? 0 : GameScreen.cameraX;
    }

    public static int getColumn(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Cursor3) o).column;
    }

    public static int[][][] layout() {
        // The shared partLayout array is returned as is, so changes made by any caller are seen by
        // all callers, as they are through getLayout and spriteLayout.
        return (hostCheck() <= 0) ? null : GameScreen.partLayout;
    }

    public static int[][][] getLayout() {
        return (hostCheck() <= 0) ? null : GameScreen.partLayout;
    }

    public static int[][][] spriteLayout() {
        return (hostCheck() <= 0) ? null : GameScreen.partLayout;
    }

    public static Header[] framesOf(Object o) {
        return (hostCheck() <= 0) ? null : ((FrameData) o).slots;
    }

    public static Header[] frameSprites(Object o) {
        return (hostCheck() <= 0) ? null : ((FrameData) o).slots;
    }

    public static Header[] getSlots(Object o) {
        return (hostCheck() <= 0) ? null : ((FrameData) o).slots;
    }

    public static CellList itemOf(Object o) {
        return (hostCheck() <= 0) ? null : ((ArchiveWriter) o).currentSlot;
    }

    public static Font pad() {
        return (hostCheck() <= 0) ? null : Font.FONT_MAIN;
    }

    // ----- map elements and records -----

    public static DrawUtil[] framesFrom(Object o) {
        return (hostCheck() <= 0) ? null : ((DataRecord) o).entries;
    }

    public static int rowsFrom(Object o) {
        return (hostCheck() <= 0) ? 0 : ((DataRecord) o).length;
    }

    public static byte[] flagsFrom(Object o) {
        return (hostCheck() <= 0) ? null : ((DataRecord) o).data;
    }

    public static byte[][] getFrameData(Object o) {
        return (hostCheck() <= 0) ? null : ((Element) o).frameData;
    }

    public static short spriteIndexOf(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Marker) o).sx;
    }

    public static boolean isDone(Object o) {
        // On a failed gate the element counts as not ended, so a loop waiting on this would not
        // stop.
        return (hostCheck() > 0) && ((Element) o).ended;
    }

    public static ItemList itemsOf(Object o) {
        return (hostCheck() <= 0) ? null : ((SpriteList) o).items;
    }

    public static Record recordOf(short s) {
        return (hostCheck() <= 0) ? null : RecordStore2.getRecord(s);
    }

    public static short shortValue(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Record) o).weight;
    }

    public static int getBoardValue(Object o) {
        // The short weight is widened with its sign, so a weight of -1 comes back as -1, not
        // 65535.
        return (hostCheck() <= 0) ? 0 : ((Record) o).weight;
    }

    public static void queueImage(Object o, short s) {
        // Sends the short as is; on a failed gate nothing is written, so the receiver gets one
        // field fewer.
        if (hostCheck() > 0)
            ((PacketWriter) o).writeShort(s);
    }

    // ----- mail items (class 37) -----

    public static int getIndex(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Attribute) o).index;
    }

    public static int getLabelIndex(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Attribute) o).index;
    }

    public static long getTimestamp(Object o) {
        // 0L on a failed gate, which reads the same as a timestamp of zero.
        return (hostCheck() <= 0) ? 0L : ((Item3) o).timestamp;
    }

    public static boolean getFlagged(Object o) {
        // && stops at the gate, so the item is never cast or read when the gate fails.
        return (hostCheck() > 0) && ((Item3) o).flagged;
    }

    public static boolean isDirty(Object o) {
        return (hostCheck() > 0) && ((Item3) o).flagged;
    }

    public static int getReplies(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Item3) o).replies;
    }

    public static Item3 copyItem(Object o) {
        return (hostCheck() <= 0) ? null : ((Item3) o).copy();
    }

    public static boolean isPremiumKind(Object o) {
        return (hostCheck() > 0) && ((Item3) o).isEvenExcept();
    }

    public static boolean isPremiumRank(Object o) {
        return (hostCheck() > 0) && ((Item3) o).isOddSet();
    }

    // ----- the world: units, cells, skills, tasks -----

    public static ArchiveWriter dataFor(int i) {
        return (hostCheck() <= 0) ? null : GameScreen.unitFor(i);
    }

    public static Sprite4 newSlot() {
        return (hostCheck() <= 0) ? null : GameScreen.currentSkill;
    }

    public static Sprite4 cachedCell() {
        return (hostCheck() <= 0) ? null : GameScreen.currentSkill;
    }

    public static ItemList cellsOf(Object o) {
        return (hostCheck() <= 0) ? null : ((ArchiveWriter) o).skills;
    }

    public static ItemList slotArray(Object o) {
        return (hostCheck() <= 0) ? null : ((ArchiveWriter) o).skills;
    }

    public static ItemList slotListOf(Object o) {
        return (hostCheck() <= 0) ? null : ((ArchiveWriter) o).skills;
    }

    public static Selector index(Object o) {
        return (hostCheck() <= 0) ? null : ((ArchiveWriter) o).selector;
    }

    public static Selector templateId(Object o) {
        return (hostCheck() <= 0) ? null : ((ArchiveWriter) o).selector;
    }

    public static int unitIdOf(Object o) {
        return (hostCheck() <= 0) ? 0 : ((ArchiveWriter) o).kind;
    }

    public static Template itemId(Object o) {
        return (hostCheck() <= 0) ? null : ((Unit) o).template;
    }

    public static Template templateOf(Object o) {
        return (hostCheck() <= 0) ? null : ((Unit) o).template;
    }

    public static int gapX(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Sprite4) o).width;
    }

    public static int reachX(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Sprite4) o).width;
    }

    public static int thresholdOf(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Sprite4) o).width;
    }

    public static int requiredOf(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Group2) o).level;
    }

    public static int slotTemplate(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Group2) o).level;
    }

    public static int weightOf(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Card2) o).viewFrameIndex;
    }

    public static int cardCount(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Card2) o).viewFrameIndex;
    }

    public static int phaseOf(Object o) {
        return (hostCheck() <= 0) ? 0 : Card2.getDropItemId(o);
    }

    public static boolean hasPending() {
        return (hostCheck() > 0) && GameScreen.autoMode;
    }

    public static int remaining() {
        return (hostCheck() <= 0) ? 0 : GameScreen.freeSlots;
    }

    public static boolean isBlockedKind(int i) {
        // The index must lie inside blocked, or ArrayIndexOutOfBoundsException is thrown. On a
        // failed gate the array is not touched, so a bad index passes without notice.
        return (hostCheck() > 0) && GameScreen.blocked[i];
    }

    public static boolean toQueue(int i) {
        // Reads the same blocked array as isBlockedKind, with the same index rule.
        return (hostCheck() > 0) && GameScreen.blocked[i];
    }

    public static int xOf(Object o) {
        // Returns lastY, the same field that rangeOf reads.
        return (hostCheck() <= 0) ? 0 : ((AbstractTask) o).lastY;
    }

    public static int rangeOf(Object o) {
        return (hostCheck() <= 0) ? 0 : ((AbstractTask) o).lastY;
    }

    public static int yOf(Object o) {
        // Returns offsetY, the same field that modeOf reads.
        return (hostCheck() <= 0) ? 0 : ((AbstractTask) o).offsetY;
    }

    public static int modeOf(Object o) {
        return (hostCheck() <= 0) ? 0 : ((AbstractTask) o).offsetY;
    }

    public static void completeStep() {
        if (hostCheck() > 0)
            AbstractTask.tick(true);
    }

    public static void flushAll() {
        if (hostCheck() > 0)
            AbstractTask.tickAll(false);
    }

    public static void resetState() {
        if (hostCheck() > 0)
            AbstractTask.tickAll(false);
    }

    public static void update() {
        // Clears held keys, like reset, not frame input.
        if (hostCheck() > 0)
            game3.main.GameScreen.clearHeldKeys();
    }

    public static void addItem(Object o, int i) {
        // Sends the int as is. Skipping it on a failed gate leaves the packet one field short.
        if (hostCheck() > 0)
            ((PacketWriter) o).sendInt(i);
    }

    public static void waitFor(Object o, int i) {
        if (hostCheck() > 0)
            ((PacketWriter) o).sendInt(i);
    }

    public static void markSlot(Object o, int i) {
        if (hostCheck() > 0)
            ((PacketWriter) o).sendInt(i);
    }

    // ----- trail points -----

    public static int x(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Point2) o).x;
    }

    public static int y(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Point2) o).y;
    }

    public static byte mark(Object o) {
        return (hostCheck() <= 0) ? 0 : ((Point2) o).mark;
    }

    public static void swap(Object o, Object o1, int i) {
        // Replaces the element at i rather than inserting, and writes only that one slot. i must
        // satisfy 0 <= i < size(), or ArrayIndexOutOfBoundsException is thrown.
        if (hostCheck() > 0)
            ((Vector) o).setElementAt(o1, i);
    }

    public static int toMillis(Object o) {
        // Returns x as stored; no unit conversion happens here.
        return (hostCheck() <= 0) ? 0 : ((Point) o).x;
    }

    // ----- the connection -----

    public static DataOutputStream outputOf(Object o) {
        return (hostCheck() <= 0) ? null : ((Connection2) o).output;
    }

    public static boolean usesSuffix() {
        // mode must be a valid index into flags; any non-zero entry counts as true.
        return (hostCheck() > 0) && GameMidlet.flags[GameMidlet.mode] != 0;
    }

    public static void beginReset() {
        if (hostCheck() > 0)
            Connection2.flush();
    }

    public static void finishReset(Object o) {
        // Same disconnect as close.
        if (hostCheck() > 0)
            ((Connection2) o).disconnect();
    }

    public static void close(Object o) {
        if (hostCheck() > 0)
            ((Connection2) o).disconnect();
    }

    public static void send(Object o, Object o1) {
        if (hostCheck() > 0)
            ((Settings) o).receive((Packet) o1);
    }

    public static void submit(Object o, Object o1, Object o2, Object o3) {
        // All three strings must be String; null passes the cast and is handed on unchanged.
        if (hostCheck() > 0)
            ((PacketWriter) o).writeThreeStrings((String) o1, (String) o2, (String) o3);
    }

    /**
     * The long is narrowed to int, keeping only its low 32 bits. 4294967297L (2^32 + 1) goes out
     * as 1, and 2147483648L (2^31) goes out as -2147483648.
     */
    public static void post(Object o, long l) {
        if (hostCheck() > 0)
            ((PacketWriter) o).writeInt2((int) l);
    }

    // ----- record-store labels -----

    public static String selfKey(Object o) {
        return (hostCheck() <= 0) ? null : ((MenuLabel) o).name;
    }
}
