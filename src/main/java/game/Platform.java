package game;

import app.main.GameMidlet;
import game3.Card2;
import game4.PacketWriter;
import game5.MultiTapTextField;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.SocketConnection;

/**
 * Static helpers that wrap field reads, casts and calls behind a gate value; when the gate test
 * fails, getters return null, 0 or false, and actions do nothing.
 */
public final class Platform {

    // ----- gates -----

    public static int platformCheck() {
        // Always 1, so every gate in this class passes. Getters treat 0 or less as closed, but
        // actions run at 0 too and stop only below 0. A gate of 0 would therefore leave actions
        // running while getters return null, 0 or false.
        return 1;
    }

    /**
     * Each of these forwards platformCheck unchanged, so they always agree with it and with one
     * another.
     */
    public static int guard() {
        return platformCheck();
    }

    public static int guardValue() {
        return platformCheck();
    }

    public static int state() {
        return platformCheck();
    }

    public static int status() {
        return platformCheck();
    }

    public static int level() {
        return platformCheck();
    }

    public static int isEnabled2() {
        return platformCheck();
    }

    public static int probe() {
        return platformCheck();
    }

    public static int probe3() {
        return platformCheck();
    }

    public static int count() {
        return platformCheck();
    }

    public static int check() {
        return platformCheck();
    }

    public static int checkPlatform() {
        return platformCheck();
    }

    public static int gate() {
        return platformCheck();
    }

    public static int gate1() {
        return platformCheck();
    }

    public static int gate4() {
        return platformCheck();
    }

    public static int getState() {
        return platformCheck();
    }

    public static int guardOk3() {
        return platformCheck();
    }

    public static int isAvailable() {
        return platformCheck();
    }

    public static int isLoaded() {
        return platformCheck();
    }

    public static int size() {
        return platformCheck();
    }

    public static int unpackGuard() {
        return platformCheck();
    }

    public static int getEncryptKey() {
        return platformCheck();
    }

    public static int flagValue() {
        return platformCheck();
    }

    public static int getRunState() {
        return platformCheck();
    }

    // ----- key getters: a missing key getter returns the empty string -----

    public static String actionLabelKey0() { return (platformCheck() <= 0) ? null : ""; }
    public static String actionLabelKey3() { return (platformCheck() <= 0) ? null : ""; }
    public static String actionLabelKey5() { return (platformCheck() <= 0) ? null : ""; }
    public static String actionLabelLength0() { return (platformCheck() <= 0) ? null : ""; }
    public static String actionLabelLength4() { return (platformCheck() <= 0) ? null : ""; }
    public static String itemLabelKey0() { return (platformCheck() <= 0) ? null : ""; }
    public static String itemLabelKey3() { return (platformCheck() <= 0) ? null : ""; }
    public static String itemLabelKey4() { return (platformCheck() <= 0) ? null : ""; }
    public static String itemLabelKey5() { return (platformCheck() <= 0) ? null : ""; }
    public static String itemLabelLength5() { return (platformCheck() <= 0) ? null : ""; }
    public static String itemLabelStart3() { return (platformCheck() <= 0) ? null : ""; }
    public static String cacheKeyB() { return (platformCheck() <= 0) ? null : ""; }
    public static String cacheKeyC() { return (platformCheck() <= 0) ? null : ""; }
    public static String elapsedMinutesKeySeed() { return (platformCheck() <= 0) ? null : ""; }
    public static String elapsedWeeksIndexSeed() { return (platformCheck() <= 0) ? null : ""; }
    public static String elapsedWeeksLengthSeed() { return (platformCheck() <= 0) ? null : ""; }
    public static String elapsedHoursSuffix() { return (platformCheck() <= 0) ? null : ""; }
    public static String stampHourKeySeed() { return (platformCheck() <= 0) ? null : ""; }
    public static String stampMonthLengthSeed() { return (platformCheck() <= 0) ? null : ""; }
    public static String firstEndSalt() { return (platformCheck() <= 0) ? null : ""; }
    public static String getCursorSeed() { return (platformCheck() <= 0) ? null : ""; }
    public static String getMinutesLabelKey() { return (platformCheck() <= 0) ? null : ""; }
    public static String getTextKey() { return (platformCheck() <= 0) ? null : ""; }
    public static String getSeedD() { return (platformCheck() <= 0) ? null : ""; }
    public static String getKeyLabel() { return (platformCheck() <= 0) ? null : ""; }
    public static String getCommandName() { return (platformCheck() <= 0) ? null : ""; }
    public static String key2() { return (platformCheck() <= 0) ? null : ""; }
    public static String key5() { return (platformCheck() <= 0) ? null : ""; }
    public static String key9() { return (platformCheck() <= 0) ? null : ""; }
    public static String key10() { return (platformCheck() <= 0) ? null : ""; }
    public static String key18() { return (platformCheck() <= 0) ? null : ""; }
    public static String key19() { return (platformCheck() <= 0) ? null : ""; }
    public static String key22() { return (platformCheck() <= 0) ? null : ""; }
    public static String key23() { return (platformCheck() <= 0) ? null : ""; }
    public static String key24() { return (platformCheck() <= 0) ? null : ""; }
    public static String key32() { return (platformCheck() <= 0) ? null : ""; }
    public static String key38() { return (platformCheck() <= 0) ? null : ""; }
    public static String key40() { return (platformCheck() <= 0) ? null : ""; }
    public static String key45() { return (platformCheck() <= 0) ? null : ""; }
    public static String key46() { return (platformCheck() <= 0) ? null : ""; }
    public static String key47() { return (platformCheck() <= 0) ? null : ""; }
    public static String key48() { return (platformCheck() <= 0) ? null : ""; }
    public static String key52() { return (platformCheck() <= 0) ? null : ""; }
    public static String key53() { return (platformCheck() <= 0) ? null : ""; }
    public static String key54() { return (platformCheck() <= 0) ? null : ""; }
    public static String key56() { return (platformCheck() <= 0) ? null : ""; }
    public static String key64() { return (platformCheck() <= 0) ? null : ""; }
    public static String key65() { return (platformCheck() <= 0) ? null : ""; }
    public static String key70() { return (platformCheck() <= 0) ? null : ""; }
    public static String key74() { return (platformCheck() <= 0) ? null : ""; }
    public static String key75() { return (platformCheck() <= 0) ? null : ""; }
    public static String key80() { return (platformCheck() <= 0) ? null : ""; }
    public static String key84() { return (platformCheck() <= 0) ? null : ""; }
    public static String key90() { return (platformCheck() <= 0) ? null : ""; }
    public static String key93() { return (platformCheck() <= 0) ? null : ""; }
    public static String key95() { return (platformCheck() <= 0) ? null : ""; }
    public static String key102() { return (platformCheck() <= 0) ? null : ""; }
    public static String key104() { return (platformCheck() <= 0) ? null : ""; }
    public static String key115() { return (platformCheck() <= 0) ? null : ""; }
    public static String key121() { return (platformCheck() <= 0) ? null : ""; }
    public static String key122() { return (platformCheck() <= 0) ? null : ""; }
    public static String key125() { return (platformCheck() <= 0) ? null : ""; }
    public static String key128() { return (platformCheck() <= 0) ? null : ""; }
    public static String key131() { return (platformCheck() <= 0) ? null : ""; }
    public static String key132() { return (platformCheck() <= 0) ? null : ""; }
    public static String keyC() { return (platformCheck() <= 0) ? null : ""; }
    public static String keyD() { return (platformCheck() <= 0) ? null : ""; }
    public static String keyT() { return (platformCheck() <= 0) ? null : ""; }
    public static String keyU() { return (platformCheck() <= 0) ? null : ""; }
    public static String keyV() { return (platformCheck() <= 0) ? null : ""; }
    public static String keyW() { return (platformCheck() <= 0) ? null : ""; }
    public static String keyX() { return (platformCheck() <= 0) ? null : ""; }
    public static String keyY() { return (platformCheck() <= 0) ? null : ""; }
    public static String keyOne() { return (platformCheck() <= 0) ? null : ""; }
    public static String keyTwo() { return (platformCheck() <= 0) ? null : ""; }
    public static String keyEighteen() { return (platformCheck() <= 0) ? null : ""; }
    public static String keyFourteenFix() { return (platformCheck() <= 0) ? null : ""; }
    public static String keyTwentyOne() { return (platformCheck() <= 0) ? null : ""; }
    public static String mask() { return (platformCheck() <= 0) ? null : ""; }
    public static String mixKey() { return (platformCheck() <= 0) ? null : ""; }
    public static String offsetKey() { return (platformCheck() <= 0) ? null : ""; }
    public static String ownerId() { return (platformCheck() <= 0) ? null : ""; }
    public static String selfRef() { return (platformCheck() <= 0) ? null : ""; }
    public static String salt() { return (platformCheck() <= 0) ? null : ""; }
    public static String seed() { return (platformCheck() <= 0) ? null : ""; }
    public static String seedB() { return (platformCheck() <= 0) ? null : ""; }
    public static String seedPlatformA() { return (platformCheck() <= 0) ? null : ""; }
    public static String seedPlatformB() { return (platformCheck() <= 0) ? null : ""; }
    public static String seedPlatformC() { return (platformCheck() <= 0) ? null : ""; }
    public static String sliceCountSeed() { return (platformCheck() <= 0) ? null : ""; }
    public static String sliceOffsetSeed() { return (platformCheck() <= 0) ? null : ""; }
    public static String source() { return (platformCheck() <= 0) ? null : ""; }
    public static String pA() { return (platformCheck() <= 0) ? null : ""; }
    public static String pB() { return (platformCheck() <= 0) ? null : ""; }
    public static String pC() { return (platformCheck() <= 0) ? null : ""; }
    public static String pD() { return (platformCheck() <= 0) ? null : ""; }
    public static String pE() { return (platformCheck() <= 0) ? null : ""; }
    public static String pF() { return (platformCheck() <= 0) ? null : ""; }
    public static String pG() { return (platformCheck() <= 0) ? null : ""; }
    public static String pH() { return (platformCheck() <= 0) ? null : ""; }
    public static String pI() { return (platformCheck() <= 0) ? null : ""; }
    public static String pJ() { return (platformCheck() <= 0) ? null : ""; }
    public static String pK() { return (platformCheck() <= 0) ? null : ""; }
    public static String pL() { return (platformCheck() <= 0) ? null : ""; }
    public static String pM() { return (platformCheck() <= 0) ? null : ""; }

    // ----- members that would decode a table return the empty string -----

    public static String buildStringP(short[] s, int i, int j, int k) { return (platformCheck() <= 0) ? null : ""; }
    public static String decode(short[] s, int i, int j, int k) { return (platformCheck() <= 0) ? null : ""; }
    public static String decodeChars(short[] s, int i, int j, int k) { return (platformCheck() <= 0) ? null : ""; }
    public static String decodeI(short[] s, int i, int j, int k) { return (platformCheck() <= 0) ? null : ""; }
    public static String decodePlatformString(short[] s, int i, int j, int k) { return (platformCheck() <= 0) ? null : ""; }
    public static String decodeRange(short[] s, int i, int j, int k) { return (platformCheck() <= 0) ? null : ""; }
    public static String decodeShorts(short[] s, int i, int j, int k) { return (platformCheck() <= 0) ? null : ""; }
    public static String decodeShortsE(short[] s, int i, int j, int k) { return (platformCheck() <= 0) ? null : ""; }
    public static String decodeString(short[] s, int i, int j, int k) { return (platformCheck() <= 0) ? null : ""; }
    public static String decodeStrings(short[] s, int i, int j, int k) { return (platformCheck() <= 0) ? null : ""; }
    public static String decodeText(short[] s, int i, int j, int k) { return (platformCheck() <= 0) ? null : ""; }
    public static String stringOfCodes(short[] s, int i, int j, int k) { return (platformCheck() <= 0) ? null : ""; }
    public static String unpackShorts(short[] s, int i, int j, int k) { return (platformCheck() <= 0) ? null : ""; }

    // ----- hashes of key strings -----

    public static int objectToInt(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int hashOf(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int hash(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int hashCodeOf(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int hashValue(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int toInt(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int intOf(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int asInt(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int idValue(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int toIndex(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int unwrapInt(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int intValue(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int sizeOf(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int measure(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int lengthOf(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }

    // ----- strings -----

    public static String valueOf(Object o) { return (platformCheck() <= 0) ? null : String.valueOf(o); }
    public static String copyText(Object o) { return (platformCheck() <= 0) ? null : String.valueOf(o); }
    public static String copyOf(Object o) { return (platformCheck() <= 0) ? null : String.valueOf(o); }
    public static String toText(Object o) { return (platformCheck() <= 0) ? null : String.valueOf(o); }
    public static String toStringValue(Object o) { return (platformCheck() <= 0) ? null : String.valueOf(o); }
    public static String label(Object o) { return (platformCheck() <= 0) ? null : String.valueOf(o); }
    public static String normalize(Object o) { return (platformCheck() <= 0) ? null : String.valueOf(o); }
    public static String stringOf(Object o) { return (platformCheck() <= 0) ? null : String.valueOf(o); }
    /**
     * append returns the same buffer, so the caller's buffer is changed as well as returned. A
     * non-StringBuffer o throws ClassCastException.
     */
    public static StringBuffer wrapBuffer(Object o, Object o1) { return (platformCheck() <= 0) ? null : ((StringBuffer) o).append(o1); }

    // ----- the MIDlet and the console -----

    public static GameMidlet getMidlet() { return (platformCheck() <= 0) ? null : GameMidlet.instance; }
    public static GameMidlet midlet() { return (platformCheck() <= 0) ? null : GameMidlet.instance; }
    public static GameMidlet getCurrentDisplay() { return (platformCheck() <= 0) ? null : GameMidlet.instance; }
    public static PrintStream stdout() { return (platformCheck() <= 0) ? null : System.out; }
    public static PrintStream out() { return (platformCheck() <= 0) ? null : System.out; }
    public static PrintStream getErr() { return (platformCheck() <= 0) ? null : System.out; }
    public static PrintStream errorStream() { return (platformCheck() <= 0) ? null : System.out; }

    // ----- lists and tables -----

    public static Object elementAt(Object o, int i) { return (platformCheck() <= 0) ? null : ((Vector) o).elementAt(i); }
    public static Object get(Object o, int i) { return (platformCheck() <= 0) ? null : ((Vector) o).elementAt(i); }
    public static Object getAt(Object o, int i) { return (platformCheck() <= 0) ? null : ((Vector) o).elementAt(i); }
    public static Object getItem(Object o, int i) { return (platformCheck() <= 0) ? null : ((Vector) o).elementAt(i); }
    public static Object itemAt(Object o, int i) { return (platformCheck() <= 0) ? null : ((Vector) o).elementAt(i); }
    public static Object listGet(Object o, int i) { return (platformCheck() <= 0) ? null : ((Vector) o).elementAt(i); }
    /**
     * Adds at the end, so the new element's index is the old size.
     */
    public static void addTo(Object o, Object o1) { if (platformCheck() >= 0) ((Vector) o).addElement(o1); }
    /**
     * Later elements shift down one place, so an index taken before the call points at the next
     * element afterwards.
     */
    public static void removeAt(Object o, int i) { if (platformCheck() >= 0) ((Vector) o).removeElementAt(i); }
    public static void removeElementAt(Object o, int i) { if (platformCheck() >= 0) ((Vector) o).removeElementAt(i); }
    public static boolean remove(Object o, Object o1) { return (platformCheck() > 0) && ((Vector) o).removeElement(o1); }
    public static boolean queue(Object o, Object o1) { return (platformCheck() > 0) && ((Vector) o).removeElement(o1); }
    /**
     * All five, markDirty included, empty the Vector.
     */
    public static void clearList(Object o) { if (platformCheck() >= 0) ((Vector) o).removeAllElements(); }
    public static void clearItems(Object o) { if (platformCheck() >= 0) ((Vector) o).removeAllElements(); }
    public static void clearIndex(Object o) { if (platformCheck() >= 0) ((Vector) o).removeAllElements(); }
    public static void markDirty(Object o) { if (platformCheck() >= 0) ((Vector) o).removeAllElements(); }
    public static void resetList(Object o) { if (platformCheck() >= 0) ((Vector) o).removeAllElements(); }
    /**
     * Shrinks capacity to the current size; the elements and their order are untouched.
     */
    public static void compact(Object o) { if (platformCheck() >= 0) ((Vector) o).trimToSize(); }
    /**
     * Hashtable keys come in no fixed order.
     */
    public static Enumeration keys(Object o) { return (platformCheck() <= 0) ? null : ((Hashtable) o).keys(); }
    public static Enumeration keysOf(Object o) { return (platformCheck() <= 0) ? null : ((Hashtable) o).keys(); }
    public static ItemList firstList(Object o) { return (platformCheck() <= 0) ? null : ((Pair) o).first; }

    // ----- record store -----

    public static void put(Object o, Object o1) { if (platformCheck() >= 0) MenuLabel.writeBytes((String) o, (byte[]) o1); }
    public static void putBytes(Object o, Object o1) { if (platformCheck() >= 0) MenuLabel.writeBytes((String) o, (byte[]) o1); }
    public static void storeBytes(Object o, Object o1) { if (platformCheck() >= 0) MenuLabel.writeBytes((String) o, (byte[]) o1); }

    // ----- fonts and drawing -----

    public static int measure(Object o, Object o1) { return (platformCheck() <= 0) ? 0 : ((Font) o).measureWidth((String) o1); }
    public static int stringWidth(Object o, Object o1) { return (platformCheck() <= 0) ? 0 : ((Font) o).measureWidth((String) o1); }
    public static int textWidth(Object o, Object o1) { return (platformCheck() <= 0) ? 0 : ((Font) o).measureWidth((String) o1); }
    public static int getTextWidth(Object o, Object o1) { return (platformCheck() <= 0) ? 0 : ((Font) o).measureWidth((String) o1); }
    /**
     * All four, paddingOf included, return the font's line height.
     */
    public static int fontHeight(Object o) { return (platformCheck() <= 0) ? 0 : ((Font) o).getLineHeight(); }
    public static int getFontHeight(Object o) { return (platformCheck() <= 0) ? 0 : ((Font) o).getLineHeight(); }
    public static int getLineHeight(Object o) { return (platformCheck() <= 0) ? 0 : ((Font) o).getLineHeight(); }
    public static int paddingOf(Object o) { return (platformCheck() <= 0) ? 0 : ((Font) o).getLineHeight(); }
    /**
     * getScale and unitSize read the same ScaledGraphics.scale.
     */
    public static int getScale() { return (platformCheck() <= 0) ? 0 : ScaledGraphics.scale; }
    public static void fillRoundRect(Object o, int i, int j, int k, int l, int i1, int j1) { if (platformCheck() >= 0) ((ScaledGraphics) o).fillRoundRect(i, j, k, l, i1, j1); }
    /**
     * Reads the first icon image, so it throws if iconImages is empty or its first entry is null.
     */
    public static int getIconHeight() { return (platformCheck() <= 0) ? 0 : game3.main.GameScreen.iconImages[0].getHeight(); }
    public static int unitSize() { return (platformCheck() <= 0) ? 0 : ScaledGraphics.scale; }

    // ----- connection -----

    public static void writeBytes(Object o, Object o1) throws IOException { if (platformCheck() >= 0) ((DataOutputStream) o).write((byte[]) o1); }
    public static void closeOutput(Object o) throws IOException { if (platformCheck() >= 0) ((DataOutputStream) o).close(); }
    /**
     * Sets only the thread's interrupt status; a thread that is not blocked keeps running until it
     * checks.
     */
    public static void interrupt(Object o) { if (platformCheck() >= 0) ((Thread) o).interrupt(); }
    /**
     * frameSizeOf and offsetOf read the same frameSize field.
     */
    public static int frameSizeOf(Object o) { return (platformCheck() <= 0) ? 0 : ((Connection2) o).frameSize; }
    public static int offsetOf(Object o) { return (platformCheck() <= 0) ? 0 : ((Connection2) o).frameSize; }
    /**
     * isConnected and isRunning read the same connected flag; a closed gate reads as disconnected.
     */
    public static boolean isConnected(Object o) { return (platformCheck() > 0) && ((Connection2) o).connected; }
    public static boolean isRunning(Object o) { return (platformCheck() > 0) && ((Connection2) o).connected; }
    public static SocketConnection socketOf(Object o) { return (platformCheck() <= 0) ? null : ((Connection2) o).socket; }
    public static SocketConnection statusOf(Object o) { return (platformCheck() <= 0) ? null : ((Connection2) o).socket; }

    // ----- screens and fields -----

    public static int getSelection(Object o) { return (platformCheck() <= 0) ? 0 : ((HudPanel) o).selection; }
    public static int[] getKeyNames(Object o) { return (platformCheck() <= 0) ? null : ((HudPanel) o).keyNames; }
    public static String[] getNames(Object o) { return (platformCheck() <= 0) ? null : ((HudPanel) o).names; }
    public static boolean hasIndicator(Object o) { return (platformCheck() > 0) && ((ListMenu) o).closing; }
    public static void setup(Object o, Object o1, Object o2, Object o3, Object o4) { if (platformCheck() >= 0) ((ListMenu) o).setup((String) o1, (Item2) o2, (Item2) o3, (Item2) o4); }
    public static void dispatch(Object o, int i, Object o1) { if (platformCheck() >= 0) ((Listener) o).onMessage(i, o1); }
    public static int itemFlag(Object o) { return (platformCheck() <= 0) ? 0 : ((MultiTapTextField) o).height; }
    public static int heightOf(Object o) { return (platformCheck() <= 0) ? 0 : ((MultiTapTextField) o).height; }
    public static void paintItem(Object o, Object o1) { if (platformCheck() >= 0) ((MultiTapTextField) o).paint((ScaledGraphics) o1); }
    /**
     * setCaption assigns the label field directly, while setLabel, applyText and setImage all go
     * through setText.
     */
    public static void setCaption(Object o, Object o1) { if (platformCheck() >= 0) ((MultiTapTextField) o).label = (String) o1; }
    public static void setLabel(Object o, Object o1) { if (platformCheck() >= 0) ((MultiTapTextField) o).setText((String) o1); }
    public static void applyText(Object o, Object o1) { if (platformCheck() >= 0) ((MultiTapTextField) o).setText((String) o1); }
    public static void sendHello(Object o) { if (platformCheck() >= 0) ((MultiTapTextField) o).showTextBox(); }
    public static void setImage(Object o, Object o1) { if (platformCheck() >= 0) ((MultiTapTextField) o).setText((String) o1); }
    public static SessionHandler asSession(Object o) { return (platformCheck() <= 0) ? null : (SessionHandler) o; }
    public static void drawGroup(Object o, Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7) { if (platformCheck() >= 0) ((PacketWriter) o).writeSevenStrings((String) o1, (String) o2, (String) o3, (String) o4, (String) o5, (String) o6, (String) o7); }
    public static boolean isCursorSet(Object o) { return (platformCheck() > 0) && ((Cursor) o).selected; }
    public static int cursorIndex(Object o) { return (platformCheck() <= 0) ? 0 : ((Cursor) o).index; }
    public static void resetCursor(Object o) { if (platformCheck() >= 0) ((ScrollState) o).reset(); }
    /**
     * The declared type picks the overload: an argument declared as ListItem calls
     * ownerOf(ListItem), which returns an int id, not a TextWriter.
     */
    public static TextWriter ownerOf(Object o) { return (platformCheck() <= 0) ? null : ((PageHistory) o).currentCard(); }
    /**
     * This get reads a Profile's indices; get with an index reads a Vector instead.
     */
    public static short[] get(Object o) { return (platformCheck() <= 0) ? null : ((Profile) o).indices; }
    public static short[] offsetsOf(Object o) { return (platformCheck() <= 0) ? null : ((Frame) o).values; }
    public static byte[] flagsOf(Object o) { return (platformCheck() <= 0) ? null : ((Element) o).flags; }
    public static int flipOf(Object o) { return (platformCheck() <= 0) ? 0 : ((Marker) o).kind; }
    public static boolean isValid(Object o) { return (platformCheck() > 0) && ((DataRecord) o).ready; }
    public static ItemList itemsFrom(Object o) { return (platformCheck() <= 0) ? null : ((DataRecord) o).cache; }
    /**
     * The declared type picks the overload: PageHistory gives items, TextWriter gives lines.
     */
    public static ItemList itemsOf(PageHistory o) { return (platformCheck() <= 0) ? null : o.items; }
    public static ItemList stringsOf(PageHistory o) { return (platformCheck() <= 0) ? null : o.names; }
    public static ItemList itemsOf(TextWriter o) { return (platformCheck() <= 0) ? null : o.lines; }
    public static long timeOf(Object o) { return (platformCheck() <= 0) ? 0L : ((Tile) o).time; }
    public static int getScore(Object o) { return (platformCheck() <= 0) ? 0 : ((Item3) o).score; }
    public static boolean getPinned(Object o) { return (platformCheck() > 0) && ((Item3) o).pinned; }
    public static int normalizeAngle(int i) { return (platformCheck() <= 0) ? 0 : MathUtil.normalizeAngle(i); }
    public static boolean pointerIn(int i, int j, int k, int l) { return (platformCheck() > 0) && game3.main.GameScreen.isPointerIn(i, j, k, l); }
    /**
     * True only for a positive i with the gate open; 0 and negative values give false.
     */
    public static boolean hasPending(int i) { return (platformCheck() > 0) && i > 0; }

    // ----- units and the world -----

    public static int getX(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).x; }
    public static int xOf(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).x; }
    public static int posOf(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).x; }
    public static int toMillis(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).x; }
    public static int getAltWidth(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).x; }
    /**
     * getY is overloaded, and an argument declared as Object matches neither version and does not
     * compile.
     */
    public static int getY(ArchiveWriter o) { return (platformCheck() <= 0) ? 0 : o.y; }
    public static int getY(Cursor2 o) { return (platformCheck() <= 0) ? 0 : o.y; }
    public static int getHeight(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).height; }
    /**
     * healthOf, currentHp and remaining read the same hp field.
     */
    public static int healthOf(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).hp; }
    public static int currentHp(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).hp; }
    public static int lengthOf(ArchiveWriter o) { return (platformCheck() <= 0) ? 0 : o.level; }
    public static ArchiveWriter targetOf(Object o) { return (platformCheck() <= 0) ? null : ((ArchiveWriter) o).target; }
    public static int teamOf(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).team; }
    public static int modeOf(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).team; }
    public static int unitType(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).type; }
    /**
     * Each isActive overload reads a different flag, chosen by the declared type; an Object
     * argument matches none of them.
     */
    public static boolean isActive(BwRecord o) { return (platformCheck() > 0) && o.visible; }
    public static boolean isActive(Connection2 o) { return (platformCheck() > 0) && o.connected; }
    public static boolean isActive(MultiTapTextField o) { return (platformCheck() > 0) && o.focused; }
    /**
     * getState() with no argument is a gate, while getState(Object) reads a unit's state.
     */
    public static int getState(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).state; }
    public static Config getKey(Object o) { return (platformCheck() <= 0) ? null : ((BwRecord) o).cellFrame; }
    public static int levelOf(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).level; }
    public static int indexIn(Object o) { return (platformCheck() <= 0) ? 0 : ((Slot2) o).index; }
    /**
     * With the gate open these return i unchanged, 0 and negative values included.
     */
    public static int categoryOf(int i) { return (platformCheck() <= 0) ? 0 : i; }
    public static int typeCode(int i) { return (platformCheck() <= 0) ? 0 : i; }
    public static int tileId(Object o) { return (platformCheck() <= 0) ? 0 : ((ListItem) o).id; }
    public static ArchiveWriter tileUnit(Object o) { return (platformCheck() <= 0) ? null : ((ListItem) o).data; }
    public static ArchiveWriter occupantOf(Object o) { return (platformCheck() <= 0) ? null : ((ListItem) o).data; }
    public static int ownerOf(ListItem o) { return (platformCheck() <= 0) ? 0 : o.id; }
    /**
     * unitLevel, cellCol and weight read the same Unit level.
     */
    public static int unitLevel(Object o) { return (platformCheck() <= 0) ? 0 : ((Unit) o).level; }
    public static int cellCol(Object o) { return (platformCheck() <= 0) ? 0 : ((Unit) o).level; }
    public static int weight(Object o) { return (platformCheck() <= 0) ? 0 : ((Unit) o).level; }
    /**
     * typeIdOf, typeIndex and glyphOf read the same Group2 value.
     */
    public static int typeIdOf(Object o) { return (platformCheck() <= 0) ? 0 : ((Group2) o).value; }
    public static int typeIndex(Object o) { return (platformCheck() <= 0) ? 0 : ((Group2) o).value; }
    public static int glyphOf(Object o) { return (platformCheck() <= 0) ? 0 : ((Group2) o).value; }
    /**
     * reachY, radiusY and thresholdOfSlot read the same Sprite4 height.
     */
    public static int reachY(Object o) { return (platformCheck() <= 0) ? 0 : ((Sprite4) o).height; }
    public static int radiusY(Object o) { return (platformCheck() <= 0) ? 0 : ((Sprite4) o).height; }
    public static int thresholdOfSlot(Object o) { return (platformCheck() <= 0) ? 0 : ((Sprite4) o).height; }
    public static int percentBase() { return (platformCheck() <= 0) ? 0 : GameScreen.percentBase; }
    public static int yOf(Object o) { return (platformCheck() <= 0) ? 0 : ((Card2) o).level; }
    public static boolean isFlagged(Object o) { return (platformCheck() > 0) && ((Card2) o).dirty; }
    public static boolean isSpecial(Object o) { return (platformCheck() > 0) && ((Card2) o).enabled; }
    /**
     * All of these return GameScreen.mapId, which MessageHandler sets from the enter-world packet.
     */
    public static int code() { return (platformCheck() <= 0) ? 0 : GameScreen.mapId; }
    public static int phaseIdle() { return (platformCheck() <= 0) ? 0 : GameScreen.mapId; }
    public static int invalidId() { return (platformCheck() <= 0) ? 0 : GameScreen.mapId; }
    public static int idleStage() { return (platformCheck() <= 0) ? 0 : GameScreen.mapId; }
    /**
     * phaseOf, locationOf and stageOf read the same targetIndex.
     */
    public static int phaseOf(Object o) { return (platformCheck() <= 0) ? 0 : ((AbstractTask) o).targetIndex; }
    public static int locationOf(Object o) { return (platformCheck() <= 0) ? 0 : ((AbstractTask) o).targetIndex; }
    public static int stageOf(Object o) { return (platformCheck() <= 0) ? 0 : ((AbstractTask) o).targetIndex; }
    public static boolean hasRoute(Object o) { return (platformCheck() > 0) && ((AbstractTask) o).blocked; }
    public static ItemList list() { return (platformCheck() <= 0) ? null : GameScreen.animationList; }
    /**
     * sharedList, newList and itemsList return the same GameScreen.units object; none of them
     * makes a new list.
     */
    public static ItemList sharedList() { return (platformCheck() <= 0) ? null : GameScreen.units; }
    public static ItemList newList() { return (platformCheck() <= 0) ? null : GameScreen.units; }
    public static ItemList itemsList() { return (platformCheck() <= 0) ? null : GameScreen.units; }
    /**
     * items, itemList and getLength all return GameScreen.cards.
     */
    public static ItemList items() { return (platformCheck() <= 0) ? null : GameScreen.cards; }
    public static ItemList itemList() { return (platformCheck() <= 0) ? null : GameScreen.cards; }
    public static ItemList root() { return (platformCheck() <= 0) ? null : GameScreen.trails; }
    public static ItemList getKeys() { return (platformCheck() <= 0) ? null : GameScreen.sprites; }
    /**
     * All four move helpers call GameScreen.moveTo with the same arguments.
     */
    public static void setAt(int i, int j) { if (platformCheck() >= 0) GameScreen.moveTo(i, j); }
    public static void moveTo(int i, int j) { if (platformCheck() >= 0) GameScreen.moveTo(i, j); }
    public static void moveTile(int i, int j) { if (platformCheck() >= 0) GameScreen.moveTo(i, j); }
    public static void setPos(int i, int j) { if (platformCheck() >= 0) GameScreen.moveTo(i, j); }
    public static void setSize(int i, int j) { if (platformCheck() >= 0) GameScreen.setPanelSize(i, j); }
    public static int backColor() { return (platformCheck() <= 0) ? 0 : GameScreen.panelHeight; }
    public static int[] menuItems() { return (platformCheck() <= 0) ? null : GameScreen.menuRows; }
    public static int getCursor() { return (platformCheck() <= 0) ? 0 : GameScreen.currentPage; }
    /**
     * clearSlot and clearBag both call sendEmpty on the writer.
     */
    public static void clearSlot(Object o) { if (platformCheck() >= 0) ((PacketWriter) o).sendEmpty(); }
    public static void clearBag(Object o) { if (platformCheck() >= 0) ((PacketWriter) o).sendEmpty(); }

    public static Item2 getParent(Object o) { return (platformCheck() <= 0) ? null : ((BaseScreen) o).tertiary; }
    /**
     * A closed gate gives false, which reads as "not empty".
     */
    public static boolean isEmpty(Object o) { return (platformCheck() > 0) && ((Vector) o).isEmpty(); }
    public static PageHistory takeCurrent() { return (platformCheck() <= 0) ? null : PageHistory.current(); }
    public static int currentKey() { return (platformCheck() <= 0) ? 0 : GameScreen.mapId; }
    public static int peekCode() { return (platformCheck() <= 0) ? 0 : GameScreen.mapId; }
    public static int remaining(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).hp; }
    public static int kind(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).type; }
    /**
     * All four read GameScreen.autoMode, so isPaused is true exactly when auto mode is on.
     */
    public static boolean isAutoMode() { return (platformCheck() > 0) && GameScreen.autoMode; }
    public static boolean isPaused() { return (platformCheck() > 0) && GameScreen.autoMode; }
    public static boolean isEnabled() { return (platformCheck() > 0) && GameScreen.autoMode; }
    public static boolean isFlagged() { return (platformCheck() > 0) && GameScreen.autoMode; }
    /**
     * Here o is the text and o1 the unit that says it.
     */
    public static void emit(Object o, Object o1) { if (platformCheck() >= 0) ((ArchiveWriter) o1).say((String) o); }
    public static Listener getListener() { return (platformCheck() <= 0) ? null : game3.main.GameScreen.instance; }
    /**
     * Same as hasPending: true only for a positive i with the gate open.
     */
    public static boolean enabled(int i) { return (platformCheck() > 0) && i > 0; }
    public static void reload() { if (platformCheck() >= 0) game3.main.GameScreen.clearFrameInput(); }
    public static void startDirect() { if (platformCheck() >= 0) Connection2.flush(); }
    public static int selfLengthP(Object o) { return (platformCheck() <= 0) ? 0 : ((MenuLabel) o).width; }
    /**
     * Throws ClassCastException if o is not an Integer, and NullPointerException if it is null.
     */
    public static int toIntValue(Object o) { return (platformCheck() <= 0) ? 0 : ((Integer) o).intValue(); }
    /**
     * Returns game3.main.GameScreen.pointerX; OverlayRenderer.update stores it as lastTick and
     * tests it as an x coordinate.
     */
    public static int getTime() { return (platformCheck() <= 0) ? 0 : game3.main.GameScreen.pointerX; }
    /**
     * The first four values are placed after the point in MathUtil.contains, so callers pass the
     * rectangle first and the point last.
     */
    public static boolean checkCollision(int i, int j, int k, int l, int i1, int j1) { return (platformCheck() > 0) && MathUtil.contains(i1, j1, i, j, k, l); }
    /**
     * OverlayRenderer.decrementRemaining calls this when its count reaches 0, and it resets every
     * overlay status field.
     */
    public static void stop() { if (platformCheck() >= 0) OverlayRenderer.reset(); }

    public static String rank142Key() { return (platformCheck() <= 0) ? null : ""; }
    public static String rank142Length() { return (platformCheck() <= 0) ? null : ""; }
    public static String rank143Key() { return (platformCheck() <= 0) ? null : ""; }
    public static String rank34Start() { return (platformCheck() <= 0) ? null : ""; }
    public static String rank35Length() { return (platformCheck() <= 0) ? null : ""; }
    public static String rank36Length() { return (platformCheck() <= 0) ? null : ""; }
    public static String rank45Key() { return (platformCheck() <= 0) ? null : ""; }
    public static String rank52Length() { return (platformCheck() <= 0) ? null : ""; }
    public static String rank52Start() { return (platformCheck() <= 0) ? null : ""; }
    /**
     * Returns the raw gate, which is always 1.
     */
    public static int flag() { return platformCheck(); }
    /**
     * A hash helper like hashOf; with the gate open, a null argument throws.
     */
    public static int objectKey(Object o) { return (platformCheck() <= 0) ? 0 : o.hashCode(); }
    public static int pX(Object o) { return (platformCheck() <= 0) ? 0 : ((ArchiveWriter) o).x; }
    /**
     * ls and current return the same GameScreen.layers list.
     */
    public static ItemList ls() { return (platformCheck() <= 0) ? null : GameScreen.layers; }
    public static ItemList current() { return (platformCheck() <= 0) ? null : GameScreen.layers; }
    public static boolean addItem(Object o, Object o1) { return (platformCheck() > 0) && ((Vector) o).removeElement(o1); }
    public static boolean removeLayer(Object o, Object o1) { return (platformCheck() > 0) && ((Vector) o).removeElement(o1); }
    public static void update(Object o) { if (platformCheck() >= 0) ((Sprite) o).update(); }
    /**
     * System.gc only asks the VM to collect; these three return whether or not anything was freed.
     */
    public static void clearState() { if (platformCheck() >= 0) System.gc(); }
    public static void sync() { if (platformCheck() >= 0) System.gc(); }
    public static void touch() { if (platformCheck() >= 0) System.gc(); }
    /**
     * True whenever GameMidlet.state is non-zero, negative values included.
     */
    public static boolean usesAlternateSuffix() { return (platformCheck() > 0) && GameMidlet.state != 0; }
    public static int currentMode() { return (platformCheck() <= 0) ? 0 : GameMidlet.mode; }
    public static int handshakeCode() { return (platformCheck() <= 0) ? 0 : Connection2.port; }
    public static BaseHandler nextState() { return (platformCheck() <= 0) ? null : game3.main.GameScreen.mainScreen; }
    public static ItemList getLength() { return (platformCheck() <= 0) ? null : GameScreen.cards; }
    public static int pendingId() { return (platformCheck() <= 0) ? 0 : GameScreen.pendingId; }
    public static void removeKey(short s) { if (platformCheck() >= 0) ObjectCache.loadObject(s); }
    public static void queueRecord(Object o, short s) { if (platformCheck() >= 0) ((PacketWriter) o).writeShort3(s); }
    /**
     * With the gate open, l comes back unchanged, so OverlayRenderer.isSpeedSafe compares the raw
     * difference of two stored times.
     */
    public static long toLongValue(long l) { return (platformCheck() <= 0) ? 0L : l; }

    /**
     * Calls onConnect on the handler. MessageHandler's onConnect is empty, so with that handler
     * this does nothing.
     */
    public static void reportError(Object o) { if (platformCheck() >= 0) ((Settings) o).onConnect(); }
}
