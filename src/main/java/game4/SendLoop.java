/*
 * Runs a send loop for one Connection2 session: other code queues packets with enqueue, and run,
 * on its own thread, drains the queue in order through Connection2.sendMessage whenever the
 * session reports it is ready, pausing 10 ms between passes until the session stops running.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

// Writes queued packets on its own thread and stops silently once the session has been closed.
public final class SendLoop implements Runnable {
    private Connection2 session;
    private ItemList buffer;

    static {
        Static.regClass(133);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public SendLoop(Connection2 session) {
        this.session = session;
        this.buffer = new ItemList();
    }

    public void clearBuffer() {
        ResourceAccess.clearList(this.buffer);
    }

    public void enqueue(Packet packet) {
        SafeAccessors.addPacket(this.buffer, packet);
    }

    public void run() {
        try {
            while (session.isRunning()) {
                if (Connection2.isReady(session)) {
                    // Packets are taken from the front, so they go out in the order they were
                    // enqueued; while the session is not ready they stay queued.
                    while (Lists.size(buffer) > 0) {
                        Packet packet = (Packet) ResourceAccess.getAt(buffer, 0);
                        ResourceAccess.removeAt(buffer, 0);
                        Connection2.sendMessage(session, packet);
                    }
                }
                Display2.sleep(10L);
            }
        } catch (InterruptedException e) {
        }
    }

    public static void clears() {
    }
}
