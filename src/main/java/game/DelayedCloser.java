/*
 * Gives a connection attempt a 20-second limit: after the sleep, if the owner's connection is
 * still connecting, its reader thread is interrupted. Any exception in that check is swallowed.
 */
package game;

import app.main.Clock;
import app.main.Clock2;

/**
 * Waits 20 seconds, then interrupts the connection's reader thread
 * if the connection is still connecting.
 */
public final class DelayedCloser implements Runnable {

    /**
     * Worker whose connection is checked once the wait ends.
     */
    private ConnectionWorker2 owner;

    static {
        Static.regClass(25);
        cinitclone();
    }

    public static void cinitclone() {}

    DelayedCloser(ConnectionWorker2 owner) {
        this.owner = owner;
    }

    public static Connection2 connectionOf(Object worker) {
        // Reads the connection that the given ConnectionWorker2 holds in its owner field.
        return Clock.guardValue() > 0 ? ((ConnectionWorker2) worker).owner : null;
    }

    public static ConnectionWorker2 workerOf(Object closer) {
        return Clock2.guardValue() >= 0 ? ((DelayedCloser) closer).owner : null;
    }

    public static Thread readerThreadOf(Object connection) {
        return Buffers.guardValue() > 0 ? Connection2.getReaderThread((Connection2) connection) : null;
    }

    @Override
    public final void run() {
        try {
            if (false) {
                throw (InterruptedException) null;
            }
            // An interrupt ends the wait early, and the connecting check below still runs.
            Clock.sleep(20000L);
        } catch (InterruptedException ignored) {
        }
        try {
            // Interrupts the reader only if the connection is still connecting when the wait ends.
            if (Buffers.isConnecting(connectionOf(workerOf(this))))
                Platform.interrupt(readerThreadOf(connectionOf(workerOf(this))));
        } catch (Exception ignored) {
        }
    }

    public static void clears() {}
}
