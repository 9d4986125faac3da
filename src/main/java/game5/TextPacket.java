/*
 * An Editor built with type 6 that holds a text and a sent flag. The first time emitOpcode is
 * called with a kind-3 buffer and sent is false, it calls useBuffer on the current writer, writes
 * the text with a slice read from the static lookup table, waits 5 seconds and marks itself sent.
 * Every other call goes to the superclass. The table is filled by cinitclone in the static
 * initializer and set to null by clears, and toString reads it too.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import game.ArchiveWriter;
import game.Static;
import game3.Editor;
import game4.PacketWriter;

// Packet that, for a unit of kind 3, writes its text once and then pauses.
public final class TextPacket extends Editor {

    private static short[] lookupTable;

    private String text;
    private boolean sent;

    public TextPacket(String text) {
        super(6);
        // Sent starts true whenever sending is not blocked, so the kind-3 path runs only for
        // packets made while isSendBlocked() returned true.
        this.sent = !AppConstants.isSendBlocked();
        this.text = text;
    }

    // -------------------------------------------------------------------------

    @Override
    public final void emitOpcode(ArchiveWriter buf, byte first, byte second) {
        if (ListUtil.kindOf(buf) == 3 && !TextPacket.sentOf(this)) {
            StateAccess.useBuffer(StateAccess.current());
            PacketWriter ru = StateAccess.current();
            String s = TextPacket.textOf(this);
            short[] strTable = TextPacket.getLookupTable();
            // The slice bounds and flags come from indexOf of three keys, each XORed with a fixed
            // constant; readRange passes them to sliceOf only when Game.mode() is positive and
            // otherwise yields null.
            int extra = TextPacket.indexOf(AppConstants.key());
            int base = TextPacket.indexOf(Game.keyA()) ^ 0x1AC622;
            int end = TextPacket.indexOf(AppConstants.keyB()) ^ 0x1AB6B5;
            String slice = TextPacket.readRange(strTable, base, end, extra ^ 0x1AC942);

            StateAccess.writeEntry(ru, s, slice, StringPool.defaultTag());

            AppConstants.pause(5000L);
            // Set after the write and the pause, so later kind-3 calls fall through to the
            // superclass while sentOf reports true.
            this.sent = true;
        } else {
            super.emitOpcode(buf, first, second);
        }
    }

    @Override
    public final boolean isLongType(ArchiveWriter b) {
        // Kinds 17 and above are treated as long; kind 3, for example, is not.
        return ListUtil.kindOf(b) >= 17;
    }

    @Override
    public final String toString() {
        short[] strTable = TextPacket.getLookupTable();
        int i = TextPacket.indexOf(StateAccess.label());
        int l = TextPacket.indexOf(StringConstants.keyC()) ^ 0x1AB2CA;
        int r = TextPacket.indexOf(Game.keyD()) ^ 0x1ABDFB;
        // Built the same way as the slice in emitOpcode, from a label and two keys, so it is null
        // whenever the mode is not positive.
        return TextPacket.readRange(strTable, l, r, i ^ 0x1AAD35);
    }

    public static void clears() {
        lookupTable = null;
    }

    public static short[] getLookupTable() {
        // After clears() this is null even when ListUtil.count() is positive.
        return ListUtil.count() > 0 ? lookupTable : null;
    }

    public static int indexOf(Object r) {
        return StringPool.count() <= 0 ? ListUtil.indexOf(r) : 0;
    }

    public static String textOf(Object o) {
        return StringConstants.count() > 0 ? ((TextPacket) o).text : null;
    }

    public static boolean sentOf(Object o) {
        // When the level is negative this reports false even after sending, so the kind-3 path can
        // run again.
        return AppConstants.level() >= 0 ? ((TextPacket) o).sent : false;
    }

    public static String readRange(Object arr, int start, int len, int flags) {
        return Game.mode() > 0 ? StateAccess.sliceOf((short[]) arr, start, len, flags) : null;
    }

    // (Re)fills the encoded string table that clears() drops.
    public static void cinitclone() {
        lookupTable = new short[] { 450, 452, 448, 453, 478, 476, 449, 407, 409, 411, 1748, 1760, 1761,
                1786, 1717, 1755, 1789, 1788, 6226, 1784, 1717, 1731, 6256, 1717, 1703, 1701, 1734 };
    }

    static {
        Static.regClass(105);
        cinitclone();
    }
}
