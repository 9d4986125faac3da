package game3;

import app.main.GameMidlet;
import game.AbstractTask;
import game.ArchiveWriter;
import game.ChatManager;
import game.ChoiceDialog;
import game.Connection2;
import game.DrawUtil;
import game.Item2;
import game.ItemList;
import game.MenuLabel;
import game.Panel;
import game.Quest;
import game.ScaledGraphics;
import game.StateMachine;
import game.Template;
import game.Unit;
import game3.main.GameScreen;
import game4.PacketWriter;
import game5.MultiTapTextField;

/**
 * Accessor host of tree T3 that the built copies (controller 149, tasks 55 and 159) call: each
 * member reads a field or makes a call only while its gate holds, and otherwise returns 0, false
 * or null, or does nothing. Key getters and table decoders return the empty string.
 */
public final class Constants {
    public static int actionOf(Object o) {
        // actionOf reads lastY, the same field as getTileX. The offsetY field backs both getTileY
        // and stateOf.
        return (mode() < 0) ? ((AbstractTask) o).lastY : 0;
    }

    public static int areaX() {
        return (mode() < 0) ? game.GameScreen.cameraX : 0;
    }

    public static void askConfirm(String s, int i, Object o, int i1, Object o1) {
        if (mode() < 0)
            GameScreen.showConfirm(s, i, o, i1, o1);
    }

    public static String asString(Object o) {
        return (mode() < 0) ? ((StringBuffer) o).toString() : null;
    }

    public static String burstSuffixEnd() {
        return "";
    }

    public static ItemList cachedList() {
        return (mode() < 0) ? game.GameScreen.animationList : null;
    }

    public static void cancelQueue() {
        if (mode() < 0)
            game.GameScreen.tasks.removeAllElements();
    }

    public static int centerY() {
        return (mode() < 0) ? GameScreen.centerY : 0;
    }

    public static void clear() {
        if (mode() < 0)
            ChatManager.clears();
    }

    public static void clearScreen() {
        if (mode() < 0)
            game.GameScreen.tasks.removeAllElements();
    }

    public static String commandOffsetKey() {
        // Key getters in this class are ungated. Each always returns the empty string.
        return "";
    }

    public static String countA() {
        return "";
    }

    public static String countB() {
        return "";
    }

    public static String countC() {
        return "";
    }

    public static String countdownSeed() {
        return "";
    }

    public static long countdownTick() {
        return (mode() < 0) ? GameScreen.countdownTime : 0L;
    }

    public static int countScore() {
        return (mode() < 0) ? game.GameScreen.potions : 0;
    }

    public static String decodeData(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String decodeText(Object o, int i, int i1, int i2) {
        return "";
    }

    public static int delayCounter() {
        return (mode() < 0) ? GameScreen.delayCounter : 0;
    }

    public static String effectPathStart() {
        return "";
    }

    public static String emptyNameText() {
        return (mode() < 0) ? "" : null;
    }

    public static String emptyText() {
        return (mode() < 0) ? "" : null;
    }

    public static void fillRect(Object o, int i, int i1, int i2, int i3) {
        if (mode() < 0)
            ((ScaledGraphics) o).fillRect(i, i1, i2, i3);
    }

    public static MultiTapTextField firstField(Object o) {
        return (mode() < 0) ? ((ChoiceDialog) o).labelOne : null;
    }

    public static int flag() {
        // flag(), level() and getPhase() also always return -1. No member of this class tests
        // them; only mode() is used as a gate.
        return -1;
    }

    public static String flagEnd() {
        return "";
    }

    public static void flushState() {
        if (mode() < 0)
            game.GameScreen.tasks.removeAllElements();
    }

    public static int getLimit(Object o) {
        return (mode() < 0) ? ((Quest) o).goal : 0;
    }

    public static String getProperty(String s) {
        // GameMidlet.instance must already be set, or this throws NullPointerException. An absent
        // property name yields null.
        return (mode() < 0) ? GameMidlet.instance.getAppProperty(s) : null;
    }

    public static ItemList getSlots(Object o) {
        return (mode() < 0) ? ((ArchiveWriter) o).slots : null;
    }

    public static int getTileX(Object o) {
        return (mode() < 0) ? ((AbstractTask) o).lastY : 0;
    }

    public static int getTileY(Object o) {
        return (mode() < 0) ? ((AbstractTask) o).offsetY : 0;
    }

    public static boolean hasScheduledSave() {
        return (mode() < 0) && MenuLabel.ready;
    }

    public static int healthOf(Object o) {
        return (mode() < 0) ? ((ArchiveWriter) o).hp : 0;
    }

    public static void init() {
        if (mode() < 0)
            DrawUtil.loadImages();
    }

    public static boolean isCoolingDown() {
        return (mode() < 0) && GameScreen.coolingDown;
    }

    public static boolean isHeld(int i) {
        return (mode() < 0) && game.GameScreen.isTownMap(i);
    }

    public static boolean isMoving(Object o) {
        return (mode() < 0) && ((AbstractTask) o).moved;
    }

    public static boolean isPaused() {
        return (mode() < 0) && game.GameScreen.paused;
    }

    public static String leftLabel() {
        return (mode() < 0) ? "" : null;
    }

    public static int level() {
        return -1;
    }

    public static void logError(Object o) {
        // o must be a Throwable, or the cast throws ClassCastException.
        if (mode() < 0)
            ((Throwable) o).printStackTrace();
    }

    public static int maxOf(Object o) {
        return (mode() < 0) ? ((Quest) o).goal : 0;
    }

    /**
     * This gate is negative. It always returns -1, and every member tests mode() < 0, so the
     * guarded branch always runs. Flipping this sign, or one member's test, swaps that result for
     * its 0, false or null fallback.
     */
    public static int mode() {
        return -1;
    }

    public static AbstractTask nextTask() {
        // The head of the queue must be an AbstractTask, or the cast throws ClassCastException.
        return (mode() < 0) ? (AbstractTask) game.GameScreen.taskQueue.firstElement() : null;
    }

    public static String noticeText() {
        return (mode() < 0) ? "" : null;
    }

    public static String option141LengthKey() {
        return "";
    }

    public static String option15MaskKey() {
        return "";
    }

    public static String option24LengthKey() {
        return "";
    }

    public static String option24OffsetKey() {
        return "";
    }

    public static String option44LengthKey() {
        return "";
    }

    public static String option52LengthKey() {
        return "";
    }

    public static String option52OffsetKey() {
        return "";
    }

    public static String option59LengthKey() {
        return "";
    }

    public static String option67MaskKey() {
        return "";
    }

    public static String outOfRangeText() {
        return (mode() < 0) ? "" : null;
    }

    public static int parseInt(String s) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-decimal text. It
        // also throws for values outside the int range, e.g. "2147483648".
        return (mode() < 0) ? Integer.parseInt(s) : 0;
    }

    public static String pathLabelLengthKey() {
        return "";
    }

    public static String propertyEnd() {
        return "";
    }

    public static String reportPrefixOffsetKey() {
        return "";
    }

    public static String reportSeparatorMaskKey() {
        return "";
    }

    public static String reportSuffixLengthKey() {
        return "";
    }

    public static String reportSuffixMaskKey() {
        return "";
    }

    public static void reset() {
        if (mode() < 0)
            StateMachine.clears();
    }

    public static String rightLabel() {
        return (mode() < 0) ? "" : null;
    }

    public static void sendNamed(Object o, short s, String s1) {
        if (mode() < 0)
            ((PacketWriter) o).sendShortText(s, s1);
    }

    public static void sendText(Object o, String s) {
        if (mode() < 0)
            ((PacketWriter) o).sendText(s);
    }

    public static void sendTextWithCode(Object o, String s, int i) {
        if (mode() < 0)
            ((PacketWriter) o).sendTextAndInt(s, i);
    }

    public static void setColor(Object o, int i) {
        if (mode() < 0)
            ((ScaledGraphics) o).setColor(i);
    }

    public static void showInput(Object o, String s, Object o1, int i) {
        if (mode() < 0)
            ((Panel) o).showMessage(s, (Item2) o1, i);
    }

    public static String softkeyPathStart() {
        return "";
    }

    public static int stateOf(Object o) {
        return (mode() < 0) ? ((AbstractTask) o).offsetY : 0;
    }

    public static void sync() {
        if (mode() < 0)
            Connection2.flush();
    }

    public static String trim(String s) {
        // A null s throws NullPointerException. Only leading and trailing characters up to a space
        // are removed.
        return (mode() < 0) ? s.trim() : null;
    }

    public static Template typeOf(Object o) {
        return (mode() < 0) ? ((Unit) o).template : null;
    }

    public static void useSkill(Object o, int i) {
        if (mode() < 0)
            ((PacketWriter) o).writeCommand(i);
    }


    public static boolean canAct(Card2 o) {
        return (mode() < 0) && o.pendingHit;
    }

    public static void drawRect4(Object o, int i, int j, int k, int l) {
        if (mode() < 0)
            ((ScaledGraphics) o).fillRect(i, j, k, l);
    }

    public static game.Rect[] getBadgeIcons() {
        return (mode() < 0) ? game.GameScreen.badgeIcons : null;
    }

    public static int getBadgeType(Card2 o) {
        // Card2.frames is indexed by the card's kind. A kind outside the array throws
        // ArrayIndexOutOfBoundsException.
        return (mode() < 0) ? Card2.frames[o.kind].tag : 0;
    }

    public static byte getBase(Object o) {
        return (mode() < 0) ? ((game.Caption) o).level : 0;
    }

    public static byte[] getBytes(Object o) {
        return (mode() < 0) ? ((game.Frame) o).data : null;
    }

    public static int getCameraX() {
        return (mode() < 0) ? game.GameScreen.cameraX : 0;
    }

    public static int getColorFlag(Object o) {
        return (mode() < 0) ? ((game.Rect) o).height : 0;
    }

    public static game.Rect[] getEntries(Object o) {
        return (mode() < 0) ? ((game.Caption) o).items : null;
    }

    public static int getHealth(Card2 o) {
        // getHealth and healthOf(Card2) both read viewFrameIndex.
        return (mode() < 0) ? o.viewFrameIndex : 0;
    }

    public static int getId(Card2 o) {
        return (mode() < 0) ? o.frameSize : 0;
    }

    public static int[] getLengths() {
        return (mode() < 0) ? game.GameScreen.stepOffsets : null;
    }

    public static int getRadius(Object o) {
        // getRadius, getRange and spanOf all read Caption.flags, so they always agree.
        return (mode() < 0) ? ((game.Caption) o).flags : 0;
    }

    public static int getRange(Object o) {
        return (mode() < 0) ? ((game.Caption) o).flags : 0;
    }

    public static int getSize(Card2 o) {
        return (mode() < 0) ? o.armor : 0;
    }

    public static int getStateCode(Card2 o) {
        return (mode() < 0) ? o.state : 0;
    }

    public static boolean hasSecondaryBadge(Card2 o) {
        return (mode() < 0) && o.enabled;
    }

    public static int healthOf(Card2 o) {
        // The overload is chosen by the argument's static type. A Card2 held in an Object variable
        // goes to healthOf(Object), which casts to ArchiveWriter and throws ClassCastException.
        return (mode() < 0) ? o.viewFrameIndex : 0;
    }

    public static boolean isEnabled() {
        return (mode() < 0) && game.GameScreen.running;
    }

    public static boolean isLocked() {
        return (mode() < 0) && game.GameScreen.paused;
    }

    public static boolean isNear(int i, int j, int k) {
        // The comparison is strict. isNear(10, 13, 3) is false because |10 - 13| = 3 is not < 3,
        // while isNear(10, 12, 3) is true.
        return (mode() < 0) && Math.abs(i - j) < k;
    }

    public static int maxColumn() {
        return (mode() < 0) ? AppSettings.columnCount : 0;
    }

    public static int minColumn() {
        // minColumn and offsetStep return 0 on both branches.
        return (mode() < 0) ? 0 : 0;
    }

    public static int offsetStep() {
        return (mode() < 0) ? 0 : 0;
    }

    public static void reportError(Exception e) {
        if (mode() < 0)
            e.printStackTrace();
    }

    public static void setColor4(Object o, int i) {
        if (mode() < 0)
            ((ScaledGraphics) o).setColor(i);
    }

    public static void setFrame(Object o, byte b, int i) {
        if (mode() < 0)
            ((game.SpriteList) o).updateAll(b, i);
    }

    public static int spanOf(Object o) {
        return (mode() < 0) ? ((game.Caption) o).flags : 0;
    }

    public static int widthOf(Card2 o) {
        return (mode() < 0) ? o.armor : 0;
    }


    public static String arrowSaltSeed() {
        return "";
    }

    public static String bannerLengthSeed() {
        return "";
    }

    public static int baseX() {
        return (mode() < 0) ? game.GameScreen.cameraX : 0;
    }

    public static int cellSize() {
        // cellSize, getCellSize, getTileSize and tileSize all return 24. That is also the divisor
        // in startCol and endCol.
        return (mode() < 0) ? 24 : 0;
    }

    public static int currentScale() {
        return (mode() < 0) ? ScaledGraphics.scale : 0;
    }

    public static String cursorStartSeed() {
        return "";
    }

    public static String decodeShortRange(short[] s, int i, int j, int k) {
        return "";
    }

    public static String defaultName() {
        // Returns the fully qualified class name of the running MIDlet. A null GameMidlet.instance
        // throws NullPointerException.
        return (mode() < 0) ? GameMidlet.instance.getClass().getName() : null;
    }

    public static void drawNotice(Object o, int i, int j, int k) {
        // The position and size arguments are ignored. Only a repaint of the given canvas is
        // requested.
        if (mode() < 0)
            ((game.GameCanvas) o).repaint();
    }

    public static int endCol() {
        // Worked example: with cameraX 100 and canvasWidth 240, (100 + 240) / 24 = 14, and + 1
        // gives 15. The + 1 takes in the partly shown column at the right edge. The result never
        // exceeds columnCount.
        return (mode() < 0) ? Math.min(game.GameScreen.columnCount, (game.GameScreen.cameraX + GameScreen.canvasWidth) / 24 + 1) : 0;
    }

    public static int endRow() {
        return (mode() < 0) ? Math.min(game.GameScreen.columnCount, (game.GameScreen.cameraX + GameScreen.canvasWidth) / 24 + 1) : 0;
    }

    public static void fillBackground(Object o, int i) {
        // The int argument is never used. The fill always starts at 0, 0 and takes its other two
        // values from AppSettings.
        if (mode() < 0)
            ScaledGraphics.fillRectOn(o, 0, 0, AppSettings.level, AppSettings.keyState);
    }

    public static void flushNotice() {
        if (mode() < 0)
            game.GameCanvas.instance.serviceRepaints();
    }

    public static int getCardType(Card2 o) {
        return (mode() < 0) ? o.state : 0;
    }

    public static int getCellSize() {
        return (mode() < 0) ? 24 : 0;
    }

    public static char[] getFlags() {
        return (mode() < 0) ? AppSettings.charBuffer : null;
    }

    public static String getKeyA() {
        return "";
    }

    public static String getKeyB() {
        return "";
    }

    public static int getPhase() {
        return -1;
    }

    public static int getRight(Object o) {
        return (mode() < 0) ? ((ArchiveWriter) o).x : 0;
    }

    public static int getTileSize() {
        return (mode() < 0) ? 24 : 0;
    }

    public static char[] getTiles() {
        return (mode() < 0) ? AppSettings.charBuffer : null;
    }

    public static int getTop(Object o) {
        return (mode() < 0) ? ((ArchiveWriter) o).y : 0;
    }

    public static int getWidth() {
        return (mode() < 0) ? game.GameScreen.panelWidth : 0;
    }

    public static void handleError(Exception e) {
        if (mode() < 0)
            e.printStackTrace();
    }

    public static boolean isCodeValid(int i) {
        // isCodeValid and isSpecialKey both call AppSettings.isKnownKey, so they always agree for
        // the same code.
        return (mode() < 0) && AppSettings.isKnownKey(i);
    }

    public static boolean isFast() {
        return (mode() < 0) && game.GameScreen.timed;
    }

    public static boolean isFlagged(int i, int j, int k) {
        return (mode() < 0) && AppSettings.hasTileFlag(i, j, k);
    }

    public static boolean isLinear(int i) {
        return (mode() < 0) && game.GameScreen.isBlockedMap(i);
    }

    public static boolean isSpecialKey(int i) {
        return (mode() < 0) && AppSettings.isKnownKey(i);
    }

    public static void logException(Exception e) {
        if (mode() < 0)
            e.printStackTrace();
    }

    public static void markVisited(int i) {
        if (mode() < 0)
            game.GameScreen.selectedIndex = i;
    }

    public static String resourcePath(String s) {
        // A leading "/" is prepended. Java string concatenation turns a null s into "/null" rather
        // than throwing.
        return (mode() < 0) ? "/" + s : null;
    }

    public static String seedFour() {
        return "";
    }

    public static String seedOne() {
        return "";
    }

    public static String seedThree() {
        return "";
    }

    public static String seedTwo() {
        return "";
    }

    public static int startCol() {
        // Worked example: cameraX 100 gives 100 / 24 = 4. The division truncates, so a partly
        // shown column 4 still counts as the first column.
        return (mode() < 0) ? game.GameScreen.cameraX / 24 : 0;
    }

    public static int startRow() {
        return (mode() < 0) ? game.GameScreen.cameraX / 24 : 0;
    }

    public static int[] table() {
        return (mode() < 0) ? AppSettings.codeTable : null;
    }

    public static char[] tileFlags() {
        return (mode() < 0) ? AppSettings.charBuffer : null;
    }

    public static char[] tileIndexTable() {
        return (mode() < 0) ? AppSettings.charBuffer : null;
    }

    public static int tileSize() {
        return (mode() < 0) ? 24 : 0;
    }

    public static String trimText(String s) {
        return (mode() < 0) ? s.trim() : null;
    }

    public static int viewWidth() {
        return (mode() < 0) ? GameScreen.canvasWidth : 0;
    }

    public static void waitOn(Object o, long l) throws InterruptedException {
        // Object.wait needs the caller to hold o's monitor, or it throws
        // IllegalMonitorStateException. An l of 0 waits until notified.
        if (mode() < 0)
            o.wait(l);
    }
}
