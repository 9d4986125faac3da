/*
 * Holds a list of packets for one Connection2 and, on its own thread, hands them to the owner's
 * dispatch. Callers add packets with enqueue and can empty the list with clearQueue, while run
 * polls. run loops while the owner is running, drains the list only when the owner's isShutdown
 * check returns true, and sleeps 10 ms between passes.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

// Runnable for dispatching queued events
public final class OutboundQueuePump implements Runnable {
    // The parent Connection
    private Connection2 owner;

    // The event queue
    private ItemList items;

    static {
        Static.regClass(133);
        cinitclone();
    }

    public OutboundQueuePump(Connection2 owner) {
        this.owner = owner;
        // Each pump starts with its own empty list.
        this.items = new ItemList();
    }

    // Add event to queue
    public final void enqueue(Packet packet) {
        Clock2.enqueue(itemsOf(this), packet);
    }

    public final void clearQueue() {
        Platform.clearItems(itemsOf(this));
    }

    @Override
    public final void run() {
        try {
            // Keeps the InterruptedException handler reachable for the compiler
            if (false) {
                throw (InterruptedException) null;
            }
            // The condition is checked again after every sleep, so the thread ends within about
            // one 10 ms pass, plus any drain in progress, once the owner stops running.
            while (Platform.isRunning(ownerOf(this))) {
                if (isShutdown(ownerOf(this))) {
                    // Process all events
                    while (StringTable.size(itemsOf(this)) > 0) {
                        // Get first event
                        Packet e = (Packet) Platform.getItem(itemsOf(this), 0);
                        // Remove from queue
                        Platform.removeAt(itemsOf(this), 0);
                        // Dispatch the event
                        dispatchPacket(ownerOf(this), e);
                    }
                }
                // The pause paces polling. An interrupt here ends the thread through the catch
                // block.
                Clock.sleep(10L);
            }
        } catch (InterruptedException e) {
            // Thread interrupted, exit
        }
    }

    public static void cinitclone() {}

    public static void clears() {}

    public static void dispatchPacket(Object a, Object b) {
        if (SafeAccessors.checkLess() <= 0) {
            Connection2.dispatch((Connection2) a, (Packet) b);
        }
    }

    public static Connection2 ownerOf(Object a) {
        Connection2 result;
        if (Buffers.isReady() > 0) {
            result = ((OutboundQueuePump) a).owner;
        } else {
            result = null;
        }
        return result;
    }

    public static ItemList itemsOf(Object a) {
        ItemList result;
        if (StringTable.state() > 0) {
            result = ((OutboundQueuePump) a).items;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns false when the global check fails, which keeps the queue from draining.
     */
    public static boolean isShutdown(Object a) {
        boolean result;
        if (Platform.isEnabled2() > 0) {
            result = Connection2.isShutdown((Connection2) a);
        } else {
            result = false;
        }
        return result;
    }
}
