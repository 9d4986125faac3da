package game3;

import game.AbstractTask;
import game.ArchiveWriter;
import game.BwRecord;
import game.Item3;
import game.ItemList;
import game.ListItem;
import game.Slot;
import game4.PacketWriter;

/**
 * Accessor host of tree T3 that the built copies (controller 149, tasks 55 and 159) call: each
 * member reads a field or makes a call only while its gate holds, and otherwise returns 0, false
 * or null, or does nothing. Key getters and table decoders return the empty string.
 */
public final class Game {
    public static boolean canRun() {
        return (flag() > 0) && game.GameScreen.autoMode;
    }

    public static int countItem(int i) {
        return (flag() > 0) ? game.GameScreen.countItems(i) : 0;
    }

    public static int currentId() {
        // currentId and currentMap both read GameScreen.mapId, so they always agree.
        return (flag() > 0) ? game.GameScreen.mapId : 0;
    }

    public static int currentMode() {
        return (flag() > 0) ? game.GameScreen.mapMode : 0;
    }

    public static String decodeText(Object o, int i, int i1, int i2) {
        return "";
    }

    public static String defaultLabelOffsetKey() {
        return "";
    }

    public static Object elementAt(Object o, int i) {
        // i must be a valid index into the list. o must be an ItemList.
        return (flag() > 0) ? ((ItemList) o).elementAt(i) : null;
    }

    /**
     * Gate of the first group in this class. It always returns 1 and is tested as flag() > 0, so
     * those members always take their read or call.
     */
    public static int flag() {
        return 1;
    }

    public static void flush(Object o) {
        if (flag() > 0)
            ((PacketWriter) o).flush2();
    }

    public static ArchiveWriter getCharacter(Object o) {
        return (flag() > 0) ? ((ListItem) o).data : null;
    }

    public static int getHealPercent() {
        return (flag() > 0) ? game.GameScreen.hpPercent : 0;
    }

    public static int getHp(Object o) {
        return (flag() > 0) ? ((ArchiveWriter) o).hp : 0;
    }

    public static int getId(Object o) {
        return (flag() > 0) ? ((AbstractTask) o).targetIndex : 0;
    }

    public static int getOwnerId(Object o) {
        return (flag() > 0) ? ((ListItem) o).id : 0;
    }

    public static int getSkillId(Object o) {
        return (flag() > 0) ? ((game.Group2) o).value : 0;
    }

    public static int getX(ArchiveWriter o) {
        // getX is overloaded on the static type. Only an argument declared as ArchiveWriter or
        // BwRecord compiles, and each overload reads its own x field.
        return (flag() > 0) ? o.x : 0;
    }

    public static int getX(BwRecord o) {
        return (flag() > 0) ? o.x : 0;
    }

    public static boolean hasMore() {
        // True when GameScreen.tasks is empty, false while any task remains.
        return (flag() > 0) && game.GameScreen.tasks.isEmpty();
    }

    public static int idOf(Object o) {
        // Returns o.hashCode(); a null o throws NullPointerException. idOf(int) below returns its
        // argument unchanged, and an int argument picks that overload, not this one.
        return (flag() > 0) ? o.hashCode() : 0;
    }

    public static boolean isActive(Object o) {
        return (flag() > 0) && ((AbstractTask) o).blocked;
    }

    public static boolean isWaiting() {
        return (flag() > 0) && game.GameScreen.waiting;
    }

    public static int kindOf(Object o) {
        return (flag() > 0) ? ((Item3) o).kind : 0;
    }

    public static void moveTo(int i, int i1) {
        if (flag() > 0)
            game.GameScreen.moveTo(i, i1);
    }

    public static String nameOf(Object o) {
        // This is only a cast. A non-String throws ClassCastException, and null passes through as
        // null.
        return (flag() > 0) ? (String) o : null;
    }

    public static String option14OffsetKey() {
        return "";
    }

    public static String option15OffsetKey() {
        return "";
    }

    public static String option16MaskKey() {
        return "";
    }

    public static String option19MaskKey() {
        return "";
    }

    public static String option24MaskKey() {
        return "";
    }

    public static String option44MaskKey() {
        return "";
    }

    public static String option45LengthKey() {
        return "";
    }

    public static String option67LengthKey() {
        return "";
    }

    public static String pathLabelMaskKey() {
        return "";
    }

    public static String repeatLabelOffsetKey() {
        return "";
    }

    // ----- members the built copy of class 112 (game3.Editor) calls; its own gate first -----

    public static int guard() {
        // A separate gate for the second group. It also always returns 1, so members of both
        // groups always take their guarded branch.
        return 1;
    }

    public static int[] armorStonePoints() {
        return (guard() > 0) ? game.GameScreen.armorStonePoints : null;
    }

    public static void clear(Object o) {
        if (guard() > 0)
            ((game.ItemList) o).removeAllElements();
    }

    public static int currentMap() {
        return (guard() > 0) ? game.GameScreen.mapId : 0;
    }

    public static String decode(short[] s, int i, int i1, int i2) {
        // The table and ints are ignored. While the gate holds, the result is always the empty
        // string.
        return (guard() > 0) ? "" : null;
    }

    public static boolean hasPickedUp() {
        return (guard() > 0) && game.GameScreen.ready;
    }

    public static int hpOf(Object o) {
        return (guard() > 0) ? ((game.ArchiveWriter) o).hp : 0;
    }

    public static int idOf(int i) {
        // Returns i unchanged while the gate holds. ordinalOf does the same.
        return (guard() > 0) ? i : 0;
    }

    public static boolean isJewel(Object o) {
        return (guard() > 0) && ((game.Item3) o).isOddSet();
    }

    public static int[] jewelUpgradeCosts() {
        return (guard() > 0) ? game.GameScreen.jewelUpgradeCosts : null;
    }

    public static int keyValue(Object o) {
        // Gives the same value as idOf(Object) for the same o. A null o throws
        // NullPointerException.
        return (guard() > 0) ? o.hashCode() : 0;
    }

    public static game.ItemList nearbyCharacters() {
        return (guard() > 0) ? game.GameScreen.units : null;
    }

    public static int ordinalOf(int i) {
        return (guard() > 0) ? i : 0;
    }

    public static int rangeYOf(Object o) {
        return (guard() > 0) ? ((game.Sprite4) o).height : 0;
    }

    public static game.GameScreen screen() {
        return (guard() > 0) ? game.GameScreen.instance : null;
    }

    public static void selectOption(Object o, int i, int i1) {
        if (guard() > 0)
            ((game4.PacketWriter) o).writePair(i, i1);
    }

    public static int stageOf(Object o) {
        return (guard() > 0) ? ((game.ArchiveWriter) o).kind : 0;
    }

    public static void unequip(Object o, int i) {
        if (guard() > 0)
            ((game4.PacketWriter) o).writeFlag(i);
    }

    public static int xOf(Object o) {
        return (guard() > 0) ? ((game.ArchiveWriter) o).x : 0;
    }
}
