/*
 * Queues outgoing packets for a session and sends them from its own thread. Callers add packets
 * with enqueue() or drop them all with clear(). run() polls every 10 ms while the owner session is
 * running. Whenever the session reports isStopped, it drains the queue front-first and passes each
 * packet to SocketSession.dispatchPacket.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

public final class MessageSender implements Runnable
{
    /**
     * Holds packets waiting to be sent. It is written by enqueue() and clear() from other threads
     * and read by run().
     */
    private SyncVector queue;
    private SocketSession owner;

    static
    {
        Static.regClass(133);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public MessageSender(SocketSession owner)
    {
        this.owner = owner;
        this.queue = new SyncVector();
    }

    public static SocketSession getOwner(Object ms)
    {
        return StaticAccessors.mode() > 0 ? ((MessageSender) ms).owner : null;
    }

    public static SyncVector getQueue(Object ms)
    {
        return ConstantAccessors.level() > 0 ? ((MessageSender) ms).queue : null;
    }

    public static void dispatchPacket(Object connection, Object pkt)
    {
        if (StringCrypt.count() <= 0)
            SocketSession.dispatchPacket((SocketSession) connection, (Packet) pkt);
    }

    public static boolean isStopped(Object connection)
    {
        return Config.size() > 0 ? SocketSession.isStopped((SocketSession) connection) : false;
    }

    public final void clear()
    {
        Config.clearItems(getQueue(this));
    }

    /**
     * Appends at the end of the queue. Because run() always takes index 0, packets go out in the
     * order they were queued.
     */
    public final void enqueue(Packet message)
    {
        FieldAccessors.addItem(getQueue(this), message);
    }

    @Override
    public final void run()
    {
        try
        {
            Packet pkt;
            while (Config.isRunning(getOwner(this)))
            {
                // Packets are held while isStopped is false and are sent only on passes where it
                // is true.
                if (isStopped(getOwner(this)))
                {
                    while (ConstantAccessors.queueSize(getQueue(this)) > 0)
                    {
                        // The head is read and then removed in two separate calls on the queue
                        // before being dispatched.
                        pkt = (Packet) Config.getItemAt(getQueue(this), 0);
                        Config.removeAt(getQueue(this), 0);
                        dispatchPacket(getOwner(this), pkt);
                    }
                }
                // The 10 ms pause happens on every pass, even when nothing was sent. An interrupt
                // during it reaches the empty catch, and the thread ends quietly.
                StringDecoder.pause(10L);
            }
        }
        catch (InterruptedException e)
        {

        }
    }

    public static void clears()
    {
    }
}
