package game4;

import app.main.GameMidlet;
import game.AbstractTask;
import game.ArchiveWriter;
import game.BoardPanel;
import game.Button;
import game.Connection2;
import game.Item3;
import game.ItemList;
import game.Listener;
import game.MenuLabel;
import game.Packet;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Accessor host of tree T4 that the built T4 copies (127 PacketWriter, 63 MenuScreen3, 11 moda,
 * 77 Handshake, 120 SessionTicker, 68 Preferences, 103 ImageBank) call: each member reads a field or
 * makes a call only while its gate holds, and otherwise returns 0, false or null, or does nothing.
 * Key getters and table decoders return the empty string.
 */
public final class ResourceAccess {
    /**
     * addPending, send, sendPacket and submit make the same enqueue call; if o1 is not a Packet,
     * the cast fails.
     */
    public static void addPending(Object o, Object o1) { if (guard() > 0) ((Connection2) o).enqueue((Packet) o1); }

    public static long buildTime() { return (guard() > 0) ? game.GameScreen.buildTime : 0L; }

    public static void clear(Object o) { if (guard() > 0) ((ItemList) o).removeAllElements(); }

    /**
     * Returns the shared flags array itself; getStates returns the same array, so writes through
     * either one are seen by both.
     */
    public static byte[] codes() { return (guard() > 0) ? GameMidlet.flags : null; }

    /**
     * compareTime and sizeOf both read ArchiveWriter.hp.
     */
    public static int compareTime(Object o) { return (guard() > 0) ? ((ArchiveWriter) o).hp : 0; }

    public static String confirmSaveHintKeySeed() { return ""; }

    public static String confirmSaveHintOffsetSeed() { return ""; }

    public static String confirmSaveNameKeySeed() { return ""; }

    public static String copyOf(Object o) { return (guard() > 0) ? String.valueOf(o) : null; }

    /**
     * currentScene and getCode both read game.GameScreen.mapId.
     */
    public static int currentScene() { return (guard() > 0) ? game.GameScreen.mapId : 0; }

    /**
     * Arguments are ignored; decodeString behaves the same way.
     */
    public static String decode(short[] s, int i, int i1, int i2) { return ""; }

    public static String decodeString(short[] s, int i, int i1, int i2) { return ""; }

    public static String defaultLabel() { return (guard() > 0) ? "" : null; }

    public static String describeTextOffset() { return ""; }

    public static String doneTextOffset() { return ""; }

    public static Object elementAt(Object o, int i) { return (guard() > 0) ? ((ItemList) o).elementAt(i) : null; }

    /**
     * Returns game3.main.GameScreen.instance, the same object getMenuTag2 returns.
     */
    public static Listener emptyLabel() { return (guard() > 0) ? game3.main.GameScreen.instance : null; }

    /**
     * Returns one more than the mode, so mode 0 gives 1 and mode 4 gives 5. Mode -1 also gives 0,
     * the same value as a failed gate, so a 0 alone does not show which case occurred.
     */
    public static int eventTarget() { return (guard() > 0) ? SessionTicker.getMode() + 1 : 0; }

    public static String fifthModeKeySeed() { return ""; }

    public static String fifthModeOffsetSeed() { return ""; }

    public static String firstExtraLabelOffsetSeed() { return ""; }

    public static String firstLabelLength() { return ""; }

    public static String fourthModeKeySeed() { return ""; }

    public static Object get(Object o, int i) { return (guard() > 0) ? ((ItemList) o).elementAt(i) : null; }

    public static Object getAt(Object o, int i) { return (guard() > 0) ? ((ItemList) o).elementAt(i) : null; }

    public static int getCode() { return (guard() > 0) ? game.GameScreen.mapId : 0; }

    /**
     * Reads Card2.frameSize.
     */
    public static int getItemId(Object o) { return (guard() > 0) ? ((game3.Card2) o).frameSize : 0; }

    /**
     * Not gated: unlike getKeyB to getKeyV below, it never returns null.
     */
    public static String getKeyA() { return ""; }

    public static String getKeyL() { return ""; }

    public static String getKeyM() { return ""; }

    public static int getLimit() {
        return 1;
    }

    /**
     * getState reads Handshake.state, while getValue reads targetIndex.
     */
    public static int getState(Object o) { return (guard() > 0) ? ((Handshake) o).state : 0; }

    public static String getTag() { return ""; }

    public static int getValue(Object o) { return (guard() > 0) ? ((Handshake) o).targetIndex : 0; }

    public static int guard() {
        // Gate for every member above the MenuScreen2 section; it returns 1. If it returned 0 or
        // less, those members would return null, 0, 0L or false, or do nothing.
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static int hashOf(Object o) { return (guard() > 0) ? o.hashCode() : 0; }

    public static boolean hasItems(Object o) { return (guard() > 0) && ((Connection2) o).connected; }

    public static int indexOf(Object o) { return (guard() > 0) ? ((BoardPanel) o).selectedIndex : 0; }

    public static String initLabelKeySeed() { return ""; }

    public static String initLabelOffsetSeed() { return ""; }

    public static String joinedText() { return (guard() > 0) ? MenuScreen3.subtitleText : null; }

    public static String kindTextLength() { return ""; }

    public static String kindTextOffset() { return ""; }

    public static String modeLabelLengthSeed() { return ""; }

    public static String nameCheckOffsetSeed() { return ""; }

    public static String nameOf(Object o) { return (guard() > 0) ? ((Button) o).name : null; }

    public static String namePrefixKeySeed() { return ""; }

    /**
     * Only ever sets active to true; nothing here clears it.
     */
    public static void notifyModeChanged() { if (guard() > 0) SessionTicker.active = true; }

    /**
     * Ignores o and returns the shared game.GameScreen.task.
     */
    public static AbstractTask ownerOf(Object o) { return (guard() > 0) ? game.GameScreen.task : null; }

    public static int peekSize() {
        return 1;
    }

    public static String progressTextOffset() { return ""; }

    public static void removeAt(Object o, int i) { if (guard() > 0) ((ItemList) o).removeElementAt(i); }

    public static void removeItem(Object o, Object o1) { if (guard() > 0) ((ItemList) o).removeElement(o1); }

    public static String secondExtraLabelKeySeed() { return ""; }

    public static String secondExtraModeOffsetSeed() { return ""; }

    public static String secondLabelOffset() { return ""; }

    public static void send(Object o, Object o1) { if (guard() > 0) ((Connection2) o).enqueue((Packet) o1); }

    public static void sendPacket(Object o, Object o1) { if (guard() > 0) ((Connection2) o).enqueue((Packet) o1); }

    public static String sixthModeLengthSeed() { return ""; }

    public static int sizeOf(Object o) { return (guard() > 0) ? ((ArchiveWriter) o).hp : 0; }

    public static String startFirstKeySeed() { return ""; }

    public static long startTimeOf(Object o) { return (guard() > 0) ? ((AbstractTask) o).startTime : 0L; }

    public static void storeBytes(String s, byte[] data) { if (guard() > 0) MenuLabel.writeBytes(s, data); }

    public static void submit(Object o, Object o1) { if (guard() > 0) ((Connection2) o).enqueue((Packet) o1); }

    public static String thirdLabelLength() { return ""; }

    public static String titlePrefixLengthSeed() { return ""; }

    /**
     * toInt and hashOf both return hashCode, so a null o throws NullPointerException.
     */
    public static int toInt(Object o) { return (guard() > 0) ? o.hashCode() : 0; }

    /**
     * A null o throws NullPointerException, and anything other than an Integer throws
     * ClassCastException.
     */
    public static int unbox(Object o) { return (guard() > 0) ? ((Integer) o).intValue() : 0; }

    public static int versionCode() { return (guard() > 0) ? GameMidlet.state : 0; }

    /**
     * String.valueOf turns null into "null"; copyOf and getCharOf behave the same way.
     */
    public static String wrap(Object o) { return (guard() > 0) ? String.valueOf(o) : null; }

    /**
     * Writes every byte of data; a null array throws NullPointerException.
     */
    public static void writeBytes(Object o, byte[] data) throws IOException { if (guard() > 0) ((DataOutputStream) o).write(data); }

    // ----- members the built copy of class 41 (game4.MenuScreen2) calls; its own gate first -----

    public static int getCountA() {
        // Separate gate for the MenuScreen2 members below.
        return 1;
    }

    public static String decodeFrom(short[] s, int i, int i1, int i2) {
        return (getCountA() > 0) ? "" : null;
    }

    public static String getBlankB() {
        return (getCountA() > 0) ? "" : null;
    }

    public static int getBoundsH(Object o) {
        return (getCountA() > 0) ? ((game5.MultiTapTextField) o).height : 0;
    }

    public static String getCharOf(Object o) {
        return (getCountA() > 0) ? String.valueOf(o) : null;
    }

    public static String[] getLabelsA() {
        return (getCountA() > 0) ? game.Point2.registerLabels : null;
    }

    public static game.Listener getMenuTag2() {
        return (getCountA() > 0) ? game3.main.GameScreen.instance : null;
    }

    public static String getMenuTextB() {
        return (getCountA() > 0) ? "" : null;
    }

    public static app.main.GameMidlet getMidletA() {
        return (getCountA() > 0) ? app.main.GameMidlet.instance : null;
    }

    public static String getMsgTargetA() {
        return (getCountA() > 0) ? "" : null;
    }

    public static String getMsgTargetB() {
        return (getCountA() > 0) ? "" : null;
    }

    public static String getMsgTargetC() {
        return (getCountA() > 0) ? "" : null;
    }

    public static String getNoticeB() {
        return (getCountA() > 0) ? "" : null;
    }

    public static String getNoticeF() {
        return (getCountA() > 0) ? "" : null;
    }

    public static String getNullBuffer() {
        return (getCountA() > 0) ? "" : null;
    }

    public static game.BaseHandler getResultCode() {
        return (getCountA() > 0) ? game3.main.GameScreen.menuScreen : null;
    }

    public static byte[] getStates() {
        return (getCountA() > 0) ? app.main.GameMidlet.flags : null;
    }

    public static java.io.PrintStream getStream() {
        // Returns System.out itself.
        return (getCountA() > 0) ? System.out : null;
    }

    public static String getText(Object o) {
        // Removes leading and trailing characters up to and including space, so "  ab " becomes
        // "ab"; a null o throws.
        return (getCountA() > 0) ? ((String) o).trim() : null;
    }

    public static boolean isKeyHeld(Object o) {
        return (getCountA() > 0) && ((game5.MultiTapTextField) o).focused;
    }

    public static boolean isLoading() {
        return (getCountA() > 0) && game.OverlayRenderer.isActive();
    }

    public static void sendCode(Object o, int i) {
        // Always passes null as the second argument.
        if (getCountA() > 0)
            ((game.Listener) o).onMessage(i, null);
    }

    public static void setEditorText(Object o, Object o1) {
        if (getCountA() > 0)
            ((game5.MultiTapTextField) o).setText((String) o1);
    }

    public static void setTitle(Object o, Object o1, Object o2, Object o3, Object o4) {
        // Each argument is cast before setup runs, so one wrong type stops the call.
        if (getCountA() > 0)
            ((game.ListMenu) o).setup((String) o1, (game.Item2) o2, (game.Item2) o3, (game.Item2) o4);
    }

    public static void showNoticeB(Object o) {
        if (getCountA() > 0)
            game3.main.GameScreen.showNotice((String) o);
    }

    public static char[] toCharArray(Object o) {
        // Returns a new array each time; changing it leaves the string as it was.
        return (getCountA() > 0) ? ((String) o).toCharArray() : null;
    }

    // key getters of game4.MenuScreen2
    public static String getKeyB() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyC() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyD() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyE() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyF() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyG() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyH() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyI() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyJ() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyK() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyN() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyO() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyP() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyQ() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyR() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyS() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyT() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyU() { return (getCountA() > 0) ? "" : null; }
    public static String getKeyV() { return (getCountA() > 0) ? "" : null; }
}
