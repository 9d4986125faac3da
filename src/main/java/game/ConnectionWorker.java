/*
 * Runs a repeating send cycle for one connection: each pass prepares buffers, pauses, writes a
 * handshake, submits text built partly from a string decoded out of shortData, then posts a
 * timestamp, with waits between the steps. Connection access, decoding and sleeping all go through
 * the static accessors at the end, and each accessor acts only when a level check on Buffers or
 * Platform passes, otherwise returning null or zero or doing nothing.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.GameMidlet;
import app.main.StringTable;

/**
 * Background loop bound to one Connection2: each pass sends a handshake, submits a status
 * string, posts a timestamp, then exits once StringTable reports it is no longer running or is in
 * its stop state.
 */
public final class ConnectionWorker implements Runnable {
    /**
     * The connection every pass addresses; set once by the constructor and read only through
     * connectionOf.
     */
    private Connection2 connection;
    /**
     * Encoded table handed to decodeString; filled by cinitclone and nulled by clears, after which
     * getShortData yields null.
     */
    private static short[] shortData;

    @Override
    public final void run() {
        // The exit test sits after the try, so it runs once per pass whether the pass finished or
        // was interrupted.
        while (true) {
            try {
                // makes the InterruptedException handler below legal
                if (false) {
                    throw (InterruptedException) null;
                }
                Buffers.prepare();
                Clock.touch(connectionOf(this));
                Clock.pause(5000L);

                Buffers.writeHandshake(connectionOf(this), Clock.heartbeat(), Platform.handshakeCode());
                GameMidlet.serverType = StringTable.nextFlag();
                game4.PacketWriter buffer = Buffers.current();
                String name = StringTable.name();
                String clock2 = Clock2.label();
                short[] table = ConnectionWorker.getShortData();
                // Each of the three decode keys is a fixed constant XORed with a value from
                // StringTable or Platform, converted through toInt.
                int source = ConnectionWorker.toInt(Platform.source());
                SafeAccessors.submit(buffer, name, clock2,
                        ConnectionWorker
                                .decodeString(table, 0x1ab660 ^ ConnectionWorker.toInt(StringTable.key()),
                                        0x1aaf45 ^ ConnectionWorker.toInt(Platform.salt()),
                                        0x1abe6b ^ source));
                // A completed pass waits a nominal 5000 + 10000 + 5000 ms, about 20 seconds;
                // sleepFor skips the last two waits when Platform.level() is not positive.
                sleepFor(10000);

                SafeAccessors.post(Buffers.current(), Clock.timestamp());
                sleepFor(5000);
            } catch (InterruptedException ex) {
                SafeAccessors.handleError(ex);
            }

            if (!StringTable.isRunning() ||
                    StringTable.state() == StringTable.stopState()) {
                return;
            }
        }
    }

    /**
     * Called from the static initializer and usable again to restore the table after clears.
     */
    public static void cinitclone() {
        shortData = new short[] {2264, 2247, 2271, 2247, 2270};
    }

    public static void clears() {
        shortData = null;
    }

    static {
        Static.regClass(140);
        cinitclone();
    }

    ConnectionWorker(Connection2 connection) {
        this.connection = connection;
    }

    public static short[] getShortData() {
        // A negative Buffers level hides the table; at zero or above the field is returned as is,
        // possibly null.
        if (Buffers.level() < 0) {
            return null;
        } else {
            return shortData;
        }
    }

    public static Connection2 connectionOf(Object obj) {
        // Only a positive Buffers level yields the field; the argument must be a ConnectionWorker
        // or the cast throws ClassCastException.
        if (Buffers.level() > 0) {
            return ((ConnectionWorker) obj).connection;
        } else {
            return null;
        }
    }

    public static void sleepFor(long ms) {
        if (Platform.level() > 0) {
            Connection2.sleepQuietly(ms);
        }

    }

    public static String decodeString(Object proxy_var1, int proxy_var2, int proxy_var3, int proxy_var4) {
        if (Platform.level() > 0) {
            return Platform.decode((short[]) proxy_var1, proxy_var2, proxy_var3, proxy_var4);
        } else {
            return null;
        }
    }

    public static int toInt(Object proxy_var1) {
        if (Platform.level() > 0) {
            return Platform.intOf(proxy_var1);
        } else {
            return 0;
        }
    }
}
