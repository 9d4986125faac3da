/*
 * Runs a repeating heartbeat on the connection it was built with: register the connection with
 * Display2, wait five seconds, send a ping carrying an id and slot, then record the current state
 * into GameMidlet.state. After that it submits a writer with two picked strings and a decoded
 * text, waits ten seconds, flushes a writer to the current display index and waits five more
 * seconds. The static helpers each check a level or state first and return null, 0 or do nothing
 * when that check fails. keyTable is shared static state, filled by cinitclone and dropped by
 * clears.
 */
package game4;

import game.main.Display2;
import game.main.GameMidlet;
import game.main.Lists;
import game.main.SafeAccessors;

public final class HeartbeatTask implements Runnable {

    /**
     * Shared by all instances; getKeys returns null after clears until cinitclone runs again.
     */
    private static short[] keyTable;

    private SocketClient connection;

    static {
        Static.regClass(140);
        cinitclone();
    }

    public static void cinitclone() {
        keyTable = new short[]{2264, 2247, 2271, 2247, 2270};
    }

    HeartbeatTask(SocketClient connection) {
        this.connection = connection;
    }

    /**
     * Hands the table only when CodecUtil state is non-negative, so decodeText in run may receive
     * null.
     */
    public static short[] getKeys() {
        return CodecUtil.getState() >= 0 ? keyTable : null;
    }

    public static SocketClient connectionOf(Object o) {
        return CodecUtil.getState() > 0 ? ((HeartbeatTask) o).connection : null;
    }

    public static void delay(long j) {
        // When the level is not positive this returns at once, so the loop's pauses disappear.
        if (ResourceAccess.getLevel() > 0) {
            SocketClient.waitLock(j);
        }
    }

    public static String decodeText(Object o, int i, int i2, int i3) {
        return ResourceAccess.getLevel() > 0 ? ResourceAccess.decodeString((short[]) o, i, i2, i3) : null;
    }

    public static int safeInt(Object o) {
        return ResourceAccess.getLevel() > 0 ? ResourceAccess.toInt(o) : 0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A do-while runs the body once even if Lists.isRunning() is already false.
        do {
            try {
                // keeps the InterruptedException handler reachable
                if (false) {
                    throw (InterruptedException) null;
                }
                CodecUtil.prepare();
                Display2.register(connectionOf(this));
                Display2.waitMillis(5000L);
                CodecUtil.sendPing(connectionOf(this), Display2.nextId(), ResourceAccess.getSlot());
                GameMidlet.state = Lists.currentState();
                PacketWriter openWriter = CodecUtil.openWriter();
                String pickString = Lists.pickString();
                String pickOther = SafeAccessors.pickOther();
                short[] keys = getKeys();
                int safeInt = safeInt(ResourceAccess.getRaw());
                // Each position argument is a fetched value XORed with a fixed constant before
                // ResourceAccess decodes it against keys.
                ValueAccessors.submit(openWriter, pickString, pickOther, decodeText(keys, safeInt(Lists.getSecret()) ^ 1750624, safeInt(ResourceAccess.getCount()) ^ 1748805, safeInt ^ 1752683));
                delay(10000L);
                ValueAccessors.flushTo(CodecUtil.openWriter(), Display2.currentIndex());
                delay(5000L);
            } catch (InterruptedException e) {
                // An interrupted wait is only logged, and the loop condition still decides whether
                // the heartbeat continues.
                ValueAccessors.logError(e);
            }
        } while (Lists.isRunning() && Lists.getMode() != Lists.getDefaultMode());
    }

    public static void clears() {
        keyTable = null;
    }
}
