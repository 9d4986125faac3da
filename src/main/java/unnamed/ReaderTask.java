/*
 * Queues packets for a SocketClient and delivers them to it from its own thread. enqueue appends
 * to the queue and flush empties it. run loops while the owner reports running, drains the whole
 * queue in order whenever isStopped is true, and then sleeps 10 ms. The accessors take Object and
 * depend on flags from other classes, yielding null or false when the check fails.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class ReaderTask implements Runnable {

    private SocketClient owner;
    private SynchronizedVector queue;

    static {
        Static.regClass(133);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    public ReaderTask(SocketClient owner) {
        this.owner = owner;
        // Each task owns a separate queue, reached only through queueOf.
        this.queue = new SynchronizedVector();
    }

    public static SocketClient ownerOf(final Object o) {
    	SocketClient socketClient = null;
    	if (FieldAccessors2.flag() > 0) {
    		socketClient = ((ReaderTask) o).owner;
    	}
    	return socketClient;
    }

    public static SynchronizedVector queueOf(final Object o) {
    	SynchronizedVector synchronizedVector = null;
    	if (StringConstants2.getMode() > 0) {
    		synchronizedVector = ((ReaderTask) o).queue;
    	}
    	return synchronizedVector;
    }

    public static void dispatchTo(final Object o, final Object o1) {
    	if (FieldAccessors.mode() <= 0) {
    		SocketClient.dispatchMessage((SocketClient) o,
    				(Packet) o1);
    	}
    }

    /**
     * Returns false unless Console.state() is positive; with false, run never drains the queue.
     */
    public static boolean isStopped(final Object o) {
    	boolean value = false;
    	if (Console.state() > 0) {
    		value = SocketClient.isStoppedOf((SocketClient) o);
    	}
    	return value;
    }

    public final void flush() {
        Console.clearAll(queueOf(this));
    }

    public final void enqueue(Packet packet) {
        StringConstants.append(queueOf(this), packet);
    }

    @Override
    public final void run() {
        try {
            // Hand queued packets to the owner, oldest first, polling every 10 ms
            while (Console.isRunning(ownerOf(this))) {
                if (isStopped(ownerOf(this))) {
                    // Each packet is read at index 0, removed, and then dispatched. Packets
                    // enqueued during the drain are delivered in the same pass.
                    while (StringConstants2.size(queueOf(this)) > 0) {
                        Packet packet = (Packet) Console.elementAt(queueOf(this), 0);
                        Console.removeAt(queueOf(this), 0);
                        dispatchTo(ownerOf(this), packet);
                    }
                }
                // An interrupt during this sleep exits run and leaves any packets still queued in
                // place.
                Texts.sleep(10);
            }
        } catch (InterruptedException ignored) {
        }
    }

}
