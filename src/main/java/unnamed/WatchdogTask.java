/*
 * Limits a connection attempt to about 20 seconds. run sleeps 20000 ms, then checks whether the
 * SocketClient reached through the owning ConnectTask is alive and, if so, interrupts that
 * client's read thread, the one connect started. An interrupted sleep just ends the wait early,
 * and any exception from the check is swallowed.
 */
package unnamed;

import main.StringConstants;
import main.Texts;

// Waits 20 s, then interrupts the client's connect thread if the client is still alive
public final class WatchdogTask implements Runnable {
    private ConnectTask owner;
    
    static {
        Static.regClass(25);
        cinitclone();
    }
    
    public static void cinitclone() {
    }

    WatchdogTask(ConnectTask owner) { this.owner = owner; }
    
    @Override
    public final void run() {
        try {
            Texts.sleepFor((long)20000);
        } catch (InterruptedException e) {}
        try {
            if (FieldAccessors2.isAliveOf(ownerOf(connectTaskOf(this)))) {
                Console.interruptThread(threadOf(ownerOf(connectTaskOf(this))));
            }
        } catch (Exception e) {}
    }
    
    public static void clears() {
    }
    
    /**
     * ownerOf reads ConnectTask's owner field, while connectTaskOf reads this task's own owner
     * field.
     */
    public static SocketClient ownerOf(Object p) { return Texts.guardAccessor() > 0 ? ((ConnectTask)p).owner : (SocketClient)null; }
    public static ConnectTask connectTaskOf(Object p) { return StringConstants.guardArr() >= 0 ? ((WatchdogTask)p).owner : (ConnectTask)null; }
    public static Thread threadOf(Object p) { return FieldAccessors2.guardBuffers() > 0 ? SocketClient.getReadThread((SocketClient)p) : (Thread)null; }
}
