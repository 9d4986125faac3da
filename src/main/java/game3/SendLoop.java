/*
 * Holds outgoing packets in a synchronized queue and, on its own thread, passes them to the
 * owner's dispatchMessage. It checks the owner's flags every 10 ms while running is true and
 * empties the queue only while stopRequested is set.
 */
package game3;

public final class SendLoop implements Runnable {

    private SyncVector queue;
    private SocketClient owner;

    static {
        Static.regClass(133);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public SendLoop(SocketClient owner) {
        this.owner = owner;
        queue = new SyncVector();
    }

    public final void flush() {
        // Queued packets are discarded without being sent.
        queue.clear();
    }

    public final void enqueue(Packet p) {
        queue.add(p);
    }

    @Override
    public final void run() {
        try {
            while (owner.running) {
                if (owner.stopRequested) {
                    while (queue.size() > 0) {
                        // Reading index 0 and then removing it sends packets in the order they
                        // were enqueued.
                        Packet pkt = (Packet) queue.getItem(0);
                        queue.removeItem(0);
                        owner.dispatchMessage(pkt);
                    }
                }
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
        }
    }

    public static void clears() {
    }
}
