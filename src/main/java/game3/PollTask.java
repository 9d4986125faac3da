/*
 * Runs a polling loop on the SocketClient it was built with. Each cycle waits on Guard's readiness
 * gate, marks the connection active, passes 5000 ms to Geometry.waitFor, and checks the connection
 * against the current time and a configured timeout. It then stores a server-type flag and sends a
 * request with the host, the session and a string decoded from keyTable. After that it pauses,
 * submits a deadline through the same writer and pauses again. All of these calls use static state
 * held by other classes.
 */
package game3;

import app.main3.GameMidlet;
import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

public final class PollTask implements Runnable {
    private static short[] keyTable;
    private SocketClient connection;

    static { Static.regClass(140); cinitclone(); }

    // call-through helpers
    public static short[] getKeyTable() { return Guard.state() >= 0 ? keyTable : null; }
    /**
     * The argument is cast to PollTask, so any other object throws ClassCastException when the
     * guard state is positive; otherwise null is returned.
     */
    public static SocketClient getConnection(Object x) { return Guard.state() > 0 ? ((PollTask) x).connection : null; }
    public static void pause(long ms) { if (ConfigAccess.level() > 0) SocketClient.pause(ms); }
    public static String decodeString(Object t, int off, int len, int mul) { return ConfigAccess.level() > 0 ? ConfigAccess.decode((short[]) t, off, len, mul) : null; }
    public static int sizeOf(Object a) { return ConfigAccess.level() > 0 ? ConfigAccess.lengthOf(a) : 0; }

    /**
     * Fills the five-entry table read by getKeyTable. After clears runs, decodeString receives a
     * null table.
     */
    public static void cinitclone() {
        keyTable = new short[5];
        keyTable[0] = 2264; // 0x8D8
        keyTable[1] = 2247; // 0x8C7
        keyTable[2] = 2271; // 0x8DF
        keyTable[3] = 2247; // 0x8C7
        keyTable[4] = 2270; // 0x8DE
    }

    PollTask(SocketClient conn) { this.connection = conn; }

    @Override
    public final void run() {
        while (true) {
            try {
                Guard.awaitReady();
                Geometry.markActive(getConnection(this));
                Geometry.waitFor(5000L);

                SocketClient conn = getConnection(this);
                Guard.checkConnection(conn, Geometry.getNow(), ConfigAccess.getTimeout());

                GameMidlet.serverType = Resources.readFlag();
                // Each of the three decode arguments is the size of a key object XORed with a
                // fixed constant. They are evaluated left to right before the request is sent.
                Constants.sendRequest(
                        Guard.getWriter(),
                        Resources.getHost(),
                        GameState.getSession(),
                        decodeString(
                                getKeyTable(),
                                sizeOf(Resources.getKeyA()) ^ 0x1AB660,
                                sizeOf(ConfigAccess.getKeyB()) ^ 0x1AAF45,
                                sizeOf(ConfigAccess.getItems()) ^ 0x1ABE6B
                        )
                );

                pause(10000L);
                Constants.submit(Guard.getWriter(), Geometry.getDeadline());
                pause(5000L);
            } catch (InterruptedException e) {
                Constants.logError(e);
            }

            // This test also runs after a cycle cut short by an InterruptedException, so an
            // interrupt alone never ends the loop.
            if (!Resources.isRunning() || Resources.currentState() == Resources.stoppedState()) break;
        }
    }

    public static void clears() {
        keyTable = null;
    }
}
