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
        return (status() > 0) && game.GameScreen.canReach(o, o1);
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
        return (status() > 0) ? ((ItemList) o).size() : 0;
    }

    public static int sizeOf(Object o) {
        return (status() > 0) ? ((ItemList) o).size() : 0;
    }

    public static int status() {
        return 1;
    }

    public static int turnCounter() {
        return (status() > 0) ? game.GameScreen.turn : 0;
    }

    public static int typeOf(ArchiveWriter o) {
        return (status() > 0) ? ((ArchiveWriter) o).hp : 0;
    }

    public static int typeOf(Object o) {
        return (status() > 0) ? ((Slot) o).level : 0;
    }
}
