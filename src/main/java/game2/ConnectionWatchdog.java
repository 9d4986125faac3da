/*
 * Waits in the background, then interrupts a connection's read thread if that connection's owner
 * check reports it stopped, reaching the starter, its session and the thread through the static
 * accessors below.
 */
package game2;

import app.main2.FieldAccessors;
import app.main2.StringDecoder;

public final class ConnectionWatchdog implements Runnable {
    private ConnectionStarter task;

    static {
        Static.regClass(25);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Keeps the starter whose session is checked; run reads it back through getTask.
     */
    ConnectionWatchdog(ConnectionStarter task) {
        this.task = task;
    }

    // After 20 seconds, interrupts the owner's read thread if the owner check still holds.
    @Override
    public final void run() {
        try {
            StringDecoder.pause(20000L);
        } catch (InterruptedException ignored) {}
        // An interrupted pause is swallowed, so the check runs early instead of being skipped.
        try {
            if (StaticAccessors.ownerStopped(getOwner(getTask(this)))) {
                Config.interruptThread(readThreadOf(getOwner(getTask(this))));
            }
        } catch (Exception ignored) {}
    }

    public static void clears() {
    }

    /**
     * Each accessor yields its value only when its guard result passes, otherwise null.
     */
    public static Connection2 getOwner(Object o) { return StringDecoder.guardE() > 0 ? ((ConnectionStarter) o).session : null; }
    public static ConnectionStarter getTask(Object o) { return FieldAccessors.guardF() >= 0 ? ((ConnectionWatchdog) o).task : null; }
    public static Thread readThreadOf(Object o) { return StaticAccessors.guardC() > 0 ? Connection2.getReadThread((Connection2) o) : null; }
}
