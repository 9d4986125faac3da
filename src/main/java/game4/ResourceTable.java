package game4;

import game.ItemList;
import game.Packet;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Accessor host of tree T4 that the built T4 copies (127 PacketWriter, 63 MenuScreen3, 11 moda,
 * 77 Handshake, 120 SessionTicker, 68 Preferences, 103 ImageBank) call: each member reads a field or
 * makes a call only while its gate holds, and otherwise returns 0, false or null, or does nothing.
 * Key getters and table decoders return the empty string.
 */
public final class ResourceTable {
    /**
     * Returns 1, so every "> 0" gate in this class holds and each member reaches its call.
     */
    private static int check() {
        return 1;
    }

    public static void clear(Object o) { if (check() > 0) ((ItemList) o).removeAllElements(); }

    public static DataOutputStream outputOf(Object o) { return (check() > 0) ? ((Packet) o).outputStream() : null; }

    public static int screenHeight() { return (check() > 0) ? game3.main.GameScreen.canvasHeight : 0; }

    public static int screenWidth() { return (check() > 0) ? game3.main.GameScreen.canvasWidth : 0; }

    public static String stringKey() { return ""; }

    public static String stringLength() { return ""; }

    /**
     * Writes the eight bytes of l through the cast stream; an IOException passes to the caller.
     */
    public static void writeLong(Object o, long l) throws IOException { if (check() > 0) ((DataOutputStream) o).writeLong(l); }
}
