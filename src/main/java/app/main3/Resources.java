package app.main3;

import game.AbstractTask;
import game.ArchiveWriter;
import game.BwRecord;
import game.Item3;
import game.ItemList;
import game.Quest;
import game.Slot;
import game4.PacketWriter;
import java.util.Calendar;

/**
 * Accessor host of tree T3 that the built copies (controller 149, tasks 55 and 159) call: each
 * member reads a field or makes a call only while its gate holds, and otherwise returns 0, false
 * or null, or does nothing. Key getters and table decoders return the empty string.
 */
public final class Resources {
    public static void addEffect(Object o, int i) {
        if (status() > 0)
            ((ArchiveWriter) o).addEffect(i);
    }

    public static String bothLabelOffsetKey() {
        return "";
    }

    public static String buildChars(Object o, int i, int i1, int i2) {
        return "";
    }

    public static boolean canAct() {
        return (status() > 0) && game.GameScreen.hasTool;
    }

    public static boolean canReach(Object o, Object o1) {
        // This compares references with ==, not equals, so two distinct but equal objects do not
        // match.
        return (status() > 0) && o == o1;
    }

    public static String claimLabelOffsetKey() {
        return "";
    }

    public static String commandMaskKey() {
        return "";
    }

    public static String commonTextKey() {
        return "";
    }

    public static String countD() {
        return "";
    }

    public static String countE() {
        return "";
    }

    public static String countF() {
        return "";
    }

    public static String countG() {
        return "";
    }

    public static int currentZone() {
        return (status() > 0) ? game.GameScreen.zoneId : 0;
    }

    public static String decodeText(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String defaultLabelMaskKey() {
        return "";
    }

    public static Quest findHandle(int i) {
        // findHandle, newHandle and getHandle all call questById with the same i. getHandle
        // returns its result typed as Object.
        return (status() > 0) ? game.GameScreen.questById(i) : null;
    }

    public static Item3 findItem(int i) {
        return (status() > 0) ? game.GameScreen.itemByKind(i) : null;
    }

    public static BwRecord findLocation(int i) {
        return (status() > 0) ? game.GameScreen.npcById(i) : null;
    }

    public static void finish(Object o) {
        if (status() > 0)
            game.GameScreen.tasks.removeElement(o);
    }

    /**
     * o must be a Calendar and i one of its field constants. Calendar.MONTH, for example, counts
     * January as 0.
     */
    public static int getField(Object o, int i) {
        return (status() > 0) ? ((Calendar) o).get(i) : 0;
    }

    public static ItemList getMembers() {
        return (status() > 0) ? game.GameScreen.party : null;
    }

    public static int getProgressOf(Object o) {
        return (status() > 0) ? ((AbstractTask) o).mode : 0;
    }

    public static int handleSlot(Object o) {
        return (status() > 0) ? ((Quest) o).minLevel : 0;
    }

    public static int indexOf(String s, String s1) {
        // String.indexOf gives -1 when s1 is absent and 0 when s1 is empty. A null s or s1 throws
        // NullPointerException.
        return (status() > 0) ? s.indexOf(s1) : 0;
    }

    public static ItemList itemList() {
        return (status() > 0) ? game.GameScreen.inventory : null;
    }

    public static void leave(Object o) {
        if (status() > 0)
            ((PacketWriter) o).resetQuaternary();
    }

    public static int levelCount() {
        return 1;
    }

    public static boolean matches(int i, int i1) {
        return (status() > 0) && i == i1;
    }

    public static Quest newHandle(int i) {
        return (status() > 0) ? game.GameScreen.questById(i) : null;
    }

    public static String option143OffsetKey() {
        return "";
    }

    public static String option14LengthKey() {
        return "";
    }

    public static String option15LengthKey() {
        return "";
    }

    public static String option34LengthKey() {
        return "";
    }

    public static String option34MaskKey() {
        return "";
    }

    public static String option36MaskKey() {
        return "";
    }

    public static String option45MaskKey() {
        return "";
    }

    public static String option68LengthKey() {
        return "";
    }

    public static int powerOf(Object o) {
        return (status() > 0) ? ((AbstractTask) o).offsetY : 0;
    }

    public static String reportSeparatorLengthKey() {
        return "";
    }

    /**
     * This empties the whole task list that show adds to and finish removes from. Geometry.reset
     * clears a different, single-task field.
     */
    public static void reset() {
        if (status() > 0)
            game.GameScreen.tasks.removeAllElements();
    }

    public static int roomOf(Object o) {
        return (status() > 0) ? ((ArchiveWriter) o).maxHp : 0;
    }

    public static void show(Object o) {
        if (status() > 0)
            game.GameScreen.tasks.addElement(o);
    }

    public static int size(Object o) {
        // sizeOf does the same, and o must be an ItemList in both.
        return (status() > 0) ? ((ItemList) o).size() : 0;
    }

    public static int sizeOf(Object o) {
        return (status() > 0) ? ((ItemList) o).size() : 0;
    }

    /**
     * Every gated member above the Editor block checks this, and it always returns 1, so the live
     * branch always runs.
     */
    public static int status() {
        return 1;
    }

    public static int turnCounter() {
        return (status() > 0) ? game.GameScreen.turn : 0;
    }

    /**
     * Overloads resolve by static type. An ArchiveWriter passed as Object reaches typeOf(Object)
     * and fails its Slot cast. A game.Record argument reaches typeOf(Record) further down.
     */
    public static int typeOf(ArchiveWriter o) {
        return (status() > 0) ? o.hp : 0;
    }

    public static int typeOf(Object o) {
        return (status() > 0) ? ((Slot) o).level : 0;
    }

    public static int typeOf(game.Group2 o) {
        return (status() > 0) ? o.type : 0;
    }


    public static int abs(int i) {
        // Math.abs(Integer.MIN_VALUE) stays negative at -2147483648, because its positive
        // counterpart does not fit in an int.
        return (status() > 0) ? Math.abs(i) : 0;
    }

    public static void applyAction(short s, int i, int j, int k, byte b) {
        if (status() > 0)
            game.Animation.scheduleRepeat(s, i, j, k, b);
    }

    public static int baseFrameOf(int i) {
        // i indexes the game3.Card2.frames array, so a value outside it throws
        // ArrayIndexOutOfBoundsException.
        return (status() > 0) ? game3.Card2.frames[i].kind : 0;
    }

    public static int counterB() {
        return 1;
    }

    public static int getAlpha() {
        // This is a fixed 33 while the gate holds, and getShade returns the same value.
        return (status() > 0) ? 33 : 0;
    }

    public static Object getAt(Object o, int i) {
        return (status() > 0) ? ((ItemList) o).elementAt(i) : null;
    }

    public static int getFrameId(game3.Card2 o) {
        return (status() > 0) ? o.frameSize : 0;
    }

    public static short[] getFrameOffsets(Object o) {
        return (status() > 0) ? ((game.Frame) o).extraValues : null;
    }

    public static javax.microedition.lcdui.Image[] getFrames(Object o) {
        return (status() > 0) ? ((game.Caption) o).images : null;
    }

    public static int getHeightOffset(game3.Card2 o) {
        return (status() > 0) ? o.iconHeight : 0;
    }

    public static javax.microedition.lcdui.Image getIconImage() {
        return (status() > 0) ? game.GameScreen.markImage : null;
    }

    public static int getKind(game3.Card2 o) {
        return (status() > 0) ? o.kind : 0;
    }

    public static int getKindIndex(game3.Card2 o) {
        return (status() > 0) ? o.kind : 0;
    }

    public static ItemList getList() {
        return (status() > 0) ? game.GameScreen.cards : null;
    }

    public static int getPosX(game3.Card2 o) {
        return (status() > 0) ? o.centerX : 0;
    }

    public static int getShade() {
        return (status() > 0) ? 33 : 0;
    }

    public static byte[] getTable(Object o) {
        return (status() > 0) ? ((game.Caption) o).data : null;
    }

    public static ArchiveWriter getTarget(game3.Card2 o) {
        return (status() > 0) ? o.outputStream : null;
    }

    public static int getTargetX(Object o) {
        return (status() > 0) ? ((ArchiveWriter) o).x : 0;
    }

    public static int getTileY(game3.Card2 o) {
        return (status() > 0) ? o.homeY : 0;
    }

    public static int getType(game3.Card2 o) {
        return (status() > 0) ? o.kind : 0;
    }

    public static int getX(game3.Card2 o) {
        return (status() > 0) ? o.centerX : 0;
    }

    public static int halfHeight(game3.Card2 o) {
        return (status() > 0) ? o.iconHeight : 0;
    }

    public static boolean hasBadge(Object o, Object o1) {
        // The targetCell reference is compared with o1 by identity.
        return (status() > 0) && ((ArchiveWriter) o).targetCell == o1;
    }

    public static boolean isCarried(game3.Card2 o) {
        // isCarried, isHidden and isLocked all read the same active flag.
        return (status() > 0) && o.active;
    }

    public static boolean isHidden(game3.Card2 o) {
        return (status() > 0) && o.active;
    }

    public static boolean isLocked(game3.Card2 o) {
        return (status() > 0) && o.active;
    }

    public static boolean isSpecial(game3.Card2 o) {
        return (status() > 0) && o.enabled;
    }

    public static int kindOf(game3.Card2 o) {
        return (status() > 0) ? o.kind : 0;
    }

    public static int positionX(game3.Card2 o) {
        return (status() > 0) ? o.centerX : 0;
    }

    public static byte[] rowSetOf(Object o) {
        return (status() > 0) ? ((game.Caption) o).data : null;
    }

    public static javax.microedition.lcdui.Image[] rowsOf(Object o) {
        return (status() > 0) ? ((game.Caption) o).images : null;
    }

    public static ArchiveWriter selectedUnit() {
        return (status() > 0) ? game.GameScreen.target : null;
    }

    public static void spawnSprite(int i, int j, int k, int l, byte b) {
        if (status() > 0)
            game.Animation.scheduleRepeat(i, j, k, l, b);
    }

    public static void spawnTile(Object o, int i, int j, boolean b, int k) {
        if (status() > 0)
            ((ArchiveWriter) o).takeHit(i, j, b, k);
    }

    // ----- members the built copy of class 112 (game3.Editor) calls; its own gate first -----

    public static int guard() {
        // This is the gate for the Editor members below, separate from status(). It always returns
        // 1.
        return 1;
    }

    public static game.Item3[] bagOf(Object o) {
        return (guard() > 0) ? ((ArchiveWriter) o).items : null;
    }

    public static boolean canCollect(int i) {
        // This is true only when itemByKind(i) finds something. A failed gate also gives false.
        return (guard() > 0) && game.GameScreen.itemByKind(i) != null;
    }

    public static String decode(short[] s, int i, int i1, int i2) {
        return (guard() > 0) ? "" : null;
    }

    public static int mapWidth() {
        // The map's width is column count times tile size, so 30 columns at 16 per tile give 480.
        return (guard() > 0) ? Geometry.columnCount() * game3.Constants.tileSize() : 0;
    }

    public static int maxMpOf(Object o) {
        return (guard() > 0) ? ((ArchiveWriter) o).maxMp : 0;
    }

    public static int mpOf(Object o) {
        return (guard() > 0) ? ((ArchiveWriter) o).mp : 0;
    }

    public static game.Item3[] offeredItems() {
        return (guard() > 0) ? game.GameScreen.upgradeStones : null;
    }

    public static game.BwRecord pieceAt(int i) {
        return (guard() > 0) ? game.GameScreen.npcById(i) : null;
    }

    public static void sellItem(Object o, int i, int i1) {
        if (guard() > 0)
            ((game4.PacketWriter) o).writePair(i, i1);
    }

    public static int sentinel() {
        // This is -1 while guard() holds, and 0 only if the gate fails.
        return (guard() > 0) ? -1 : 0;
    }

    public static int templateIdOf(Object o) {
        return (guard() > 0) ? ((game.Record) o).weight : 0;
    }

    public static int typeOf(game.Record o) {
        return (guard() > 0) ? o.rarity : 0;
    }

    public static void usePotion(Object o, int i) {
        if (guard() > 0)
            game4.PacketWriter.getInstance().sendInt(game.GameScreen.slotIndex(i));
    }

    public static String nameTextLength() { return (guard() > 0) ? "" : null; }
    public static String nameTextStart() { return (guard() > 0) ? "" : null; }


    public static String bannerSaltSeed() {
        return "";
    }

    public static int countOf(Object o) {
        return (status() > 0) ? ((ArchiveWriter) o).pending : 0;
    }

    public static String cursorSaltSeed() {
        return "";
    }

    public static String decodeSafe(short[] s, int i, int j, int k) {
        return "";
    }

    public static int getCardX(game3.Card2 o) {
        return (status() > 0) ? o.centerX : 0;
    }

    public static Object getHandle(int i) {
        return (status() > 0) ? game.GameScreen.questById(i) : null;
    }

    public static ItemList getItems() {
        return (status() > 0) ? game.GameScreen.cards : null;
    }

    public static String getKeyD() {
        return "";
    }

    public static String getKeyE() {
        return "";
    }

    public static String getKeyF() {
        return "";
    }

    public static int getKind(Object o) {
        // getKind(Object) reads ArchiveWriter.y, while getKind(Card2) reads kind. Which one runs
        // depends on the argument's static type.
        return (status() > 0) ? ((ArchiveWriter) o).y : 0;
    }

    public static ItemList getOtherItems() {
        return (status() > 0) ? game.GameScreen.party : null;
    }

    public static Integer getResource(int i) {
        // new Integer always makes a fresh object, so == between two results for the same i is
        // false. Compare them with equals.
        return (status() > 0) ? new Integer(i) : null;
    }

    public static int getStatus() {
        return 1;
    }

    public static int getWidth() {
        return (status() > 0) ? game3.main.GameScreen.canvasWidth : 0;
    }

    public static int getX(Object o) {
        return (status() > 0) ? ((ArchiveWriter) o).x : 0;
    }

    public static int idOf(Object o) {
        return (status() > 0) ? ((Item3) o).kind : 0;
    }

    public static int indexOf(Object o) {
        return (status() > 0) ? ((Quest) o).minLevel : 0;
    }

    public static boolean isVisible() {
        return (status() > 0) && game.GameScreen.visible;
    }

    public static void loadAll() {
        if (status() > 0)
            game.DrawUtil.loadImages();
    }

    public static String logoStartSeed() {
        return "";
    }

    public static void releaseLock(Object o) {
        // The caller must hold o's monitor inside synchronized (o), or notifyAll throws
        // IllegalMonitorStateException. Every thread waiting on o wakes.
        if (status() > 0)
            o.notifyAll();
    }

    public static void resetCache() {
        // System.gc only requests a collection, and the runtime may defer or skip it.
        if (status() > 0)
            System.gc();
    }

    public static int screenWidth() {
        return (status() > 0) ? game3.main.GameScreen.canvasWidth : 0;
    }

    public static String seedC() {
        return "";
    }

    public static String seedEight() {
        return "";
    }

    public static String seedFive() {
        return "";
    }

    public static String seedSeven() {
        return "";
    }

    public static String seedSix() {
        return "";
    }

    public static void setCameraTo(int i) {
        if (status() > 0)
            game.GameScreen.targetId = i;
    }
}
