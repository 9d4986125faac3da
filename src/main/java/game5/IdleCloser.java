/*
 * Waits 20 seconds on its own thread, then interrupts the read thread of the SocketClient that
 * owns the held ConnectionTask, but only if Buffers.isRunning reports that client as running. The
 * static accessors each take an Object, cast it, and read one field or thread. If their guard test
 * fails they return null.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;

public final class IdleCloser implements Runnable {

    /**
     * Set only by the constructor. After the delay, run follows it to the owning client.
     */
    private ConnectionTask connection;

    static {
        Static.regClass(25);
        cinitclone();
    }

    public static void cinitclone() {
    }

    IdleCloser(ConnectionTask connectionTask) {
        this.connection = connectionTask;
    }

    /**
     * Casts o to ConnectionTask, so any other type throws ClassCastException. That exception is
     * caught in run.
     */
    public static SocketClient ownerOf(Object o) {
        SocketClient owner;
        if (AppConstants.guard() > 0) {
            owner = ((ConnectionTask) o).owner;
        } else {
            owner = null;
        }
        return owner;
    }

    public static ConnectionTask connectionOf(Object o) {
        ConnectionTask task;
        if (Game.guard() >= 0) {
            task = ((IdleCloser) o).connection;
        } else {
            task = null;
        }
        return task;
    }

    /**
     * Returns the client's read thread through SocketClient.getReadThread. That is the thread the
     * ConnectionTask was started on.
     */
    public static Thread threadOf(Object o) {
        Thread thread;
        if (Buffers.guard() > 0) {
            thread = SocketClient.getReadThread((SocketClient) o);
        } else {
            thread = null;
        }
        return thread;
    }

    @Override
    public final void run() {
        try {
            // An interrupt only ends the wait early, because the exception is swallowed. The owner
            // check below still runs after an early wake.
            AppConstants.sleep(20000L);
        }
        catch (InterruptedException e) {
        }
        try {
            // The owner is looked up twice, once for the running test and once for the thread. Any
            // exception from these lookups or from the interrupt is swallowed, so run simply ends.
            if (Buffers.isRunning(ownerOf(connectionOf(this)))) {
                ListUtil.interruptThread(threadOf(ownerOf(connectionOf(this))));
            }
        }
        catch (Exception e) {
        }
    }

    public static void clears() {
    }

}
