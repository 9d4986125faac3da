package game;

import game4.PacketWriter;
import game5.MultiTapTextField;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Static helpers that wrap field reads, casts and calls behind a gate value; when the gate test
 * fails, getters return null, 0 or false, and actions do nothing. Every gate of this class is
 * positive, which is the value that sends each caller down its real path.
 */
public final class ListUtil {

    // ----- gates -----

    public static int listGate() {
        // Always 1, so every test below passes. A value of 0 or less would turn getters into null,
        // 0 or false, and actions into no-ops.
        return 1;
    }

    /**
     * These forward listGate unchanged, so they open and close with it.
     */
    public static int count() { return listGate(); }
    public static int countState() { return listGate(); }
    public static int guardLists() { return listGate(); }
    public static int tableReady() { return listGate(); }

    // ----- key getters: a missing key getter returns the empty string -----

    public static String key03() { return (listGate() <= 0) ? null : ""; }
    public static String key10() { return (listGate() <= 0) ? null : ""; }
    public static String key12() { return (listGate() <= 0) ? null : ""; }
    public static String key17() { return (listGate() <= 0) ? null : ""; }
    public static String key25() { return (listGate() <= 0) ? null : ""; }
    public static String key26() { return (listGate() <= 0) ? null : ""; }
    public static String key32() { return (listGate() <= 0) ? null : ""; }
    public static String key37() { return (listGate() <= 0) ? null : ""; }
    public static String key39() { return (listGate() <= 0) ? null : ""; }
    public static String key4() { return (listGate() <= 0) ? null : ""; }
    public static String key56() { return (listGate() <= 0) ? null : ""; }
    public static String key57() { return (listGate() <= 0) ? null : ""; }
    public static String key58() { return (listGate() <= 0) ? null : ""; }
    public static String key66() { return (listGate() <= 0) ? null : ""; }
    public static String key85() { return (listGate() <= 0) ? null : ""; }
    public static String key87() { return (listGate() <= 0) ? null : ""; }
    public static String key93() { return (listGate() <= 0) ? null : ""; }
    public static String key96() { return (listGate() <= 0) ? null : ""; }
    public static String label() { return (listGate() <= 0) ? null : ""; }
    public static String prefix() { return (listGate() <= 0) ? null : ""; }
    public static String seedB() { return (listGate() <= 0) ? null : ""; }
    public static String seedC() { return (listGate() <= 0) ? null : ""; }
    public static String seedD() { return (listGate() <= 0) ? null : ""; }
    public static String seedF() { return (listGate() <= 0) ? null : ""; }
    public static String tag() { return (listGate() <= 0) ? null : ""; }

    // ----- members that would decode a table return the empty string -----

    public static String decodeString(short[] s, int i, int j, int k) { return (listGate() <= 0) ? null : ""; }
    public static String unscrambleB(short[] s, int i, int j, int k) { return (listGate() <= 0) ? null : ""; }

    // ----- hashes of key strings -----

    public static int code(Object o) { return (listGate() <= 0) ? 0 : o.hashCode(); }
    public static int getColumns(Object o) { return (listGate() <= 0) ? 0 : o.hashCode(); }
    public static int lengthOf(Object o) { return (listGate() <= 0) ? 0 : o.hashCode(); }
    public static int toInt(Object o) { return (listGate() <= 0) ? 0 : o.hashCode(); }

    // ----- lists -----

    public static Object get(Object o, int i) { return (listGate() <= 0) ? null : ((Vector) o).elementAt(i); }
    public static Object getAt(Object o, int i) { return (listGate() <= 0) ? null : ((Vector) o).elementAt(i); }
    public static void clearList(Object o) { if (listGate() > 0) ((Vector) o).removeAllElements(); }
    public static boolean add(Object o, Object o1) { return (listGate() > 0) && ((Vector) o).removeElement(o1); }
    public static boolean insert(Object o, Object o1) { return (listGate() > 0) && ((Vector) o).removeElement(o1); }
    public static ItemList getDeckOf(Object o) { return (listGate() <= 0) ? null : ((PageHistory) o).items; }

    // ----- listeners -----

    public static Listener root() { return (listGate() <= 0) ? null : game3.main.GameScreen.instance; }
    public static Listener typeFlag() { return (listGate() <= 0) ? null : game3.main.GameScreen.instance; }
    /**
     * Both pass id and data to onMessage unchanged; the cast throws if o is not a Listener.
     */
    public static void applyToPanel(Object o, int i, Object o1) { if (listGate() > 0) ((Listener) o).onMessage(i, o1); }
    public static void post(Object o, int i, Object o1) { if (listGate() > 0) ((Listener) o).onMessage(i, o1); }

    // ----- screens, fonts and input -----

    public static boolean canUpdate(Object o) { return (listGate() > 0) && ((BoardPanel) o).animating; }
    /**
     * A closed gate gives 0, which is also a valid first index, so callers cannot tell the two
     * apart.
     */
    public static int getSelectedIndex(Object o) { return (listGate() <= 0) ? 0 : ((BoardPanel) o).selectedIndex; }
    public static boolean isOverlapping(int i, int j, int k, int l) { return (listGate() > 0) && game3.main.GameScreen.isPointerIn(i, j, k, l); }
    public static void resetMovement() { if (listGate() > 0) game3.main.GameScreen.clearHeldKeys(); }
    public static int distanceTo(Object o, Object o1) { return (listGate() <= 0) ? 0 : ((Font) o).measureWidth((String) o1); }
    public static void resetChildren(Object o, Object o1) { if (listGate() > 0) ((MultiTapTextField) o).setText((String) o1); }
    public static Tag tagOf(Object o) { return (listGate() <= 0) ? null : ((Label) o).tag; }
    public static int idOf(Object o) { return (listGate() <= 0) ? 0 : ((ListItem) o).id; }
    /**
     * Unlike its neighbours, this ignores the gate and is always 0.
     */
    public static int defaultWidth() { return 0; }
    public static int heightOf(Object o) { return (listGate() <= 0) ? 0 : ((Sprite4) o).height; }
    public static boolean shouldBlink(Object o) { return (listGate() > 0) && ((Sprite4) o).visible; }

    // ----- units, tasks and packets -----

    public static int kindOf(Object o) { return (listGate() <= 0) ? 0 : ((ArchiveWriter) o).kind; }
    public static int remaining(Object o) { return (listGate() <= 0) ? 0 : ((ArchiveWriter) o).hp; }
    public static String[][] entriesOf(Object o) { return (listGate() <= 0) ? null : ((Config) o).values; }
    public static int stage() { return (listGate() <= 0) ? 0 : GameScreen.mapId; }
    public static byte opcode() { return (listGate() <= 0) ? (byte) 0 : GameScreen.nextByte(); }
    public static void emit(Object o, byte b, int i) { if (listGate() > 0) ((PacketWriter) o).writePair(b, i); }
    public static void setPriority(Object o, int i) { if (listGate() > 0) ((PacketWriter) o).sendInt(i); }
    public static void pause(Object o, int i, int j, int k) { if (listGate() > 0) ((PacketWriter) o).sendThreeInts(i, j, k); }
    /**
     * The stream is closed, and IOException can be thrown, only when the gate passes.
     */
    public static void close(Object o) throws IOException { if (listGate() > 0) ((DataOutputStream) o).close(); }
}
