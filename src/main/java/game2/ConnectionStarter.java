/*
 * Opens a socket session on a background thread and starts the threads that service it. The
 * constructor only records the session and URL, and run() does the connecting. Each static helper
 * casts its Object arguments and either forwards to SocketSession, Connector or the connection's
 * stream methods, or reads one of this class's fields, behind a guard on an outside counter. When
 * the guard fails, a getter returns null and a setter does nothing. All of run()'s steps write
 * into the one shared SocketSession, and any exception ends in closing that session.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectionStarter implements Runnable
{
    /**
     * Shared with the threads run() creates: run() assigns its socket, streams, flags, timestamps
     * and thread slots.
     */
    final SocketSession session;
    private final String url;

    static
    {
        Static.regClass(143);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    ConnectionStarter(SocketSession session, String url)
    {
        this.session = session;
        this.url = url;
    }

    public static void setCloseThread(Object wsRef, Object closeThread)
    {
        if (ConstantAccessors.level() >= 0)
            SocketSession.setCloseThread((SocketSession) wsRef, (Thread) closeThread);
    }

    public static MessageSender getSender(Object wsRef)
    {
        return ConstantAccessors.level() > 0 ? SocketSession.getSender((SocketSession) wsRef) : null;
    }

    public static PacketReader getReader(Object wsRef)
    {
        return StaticAccessors.mode() > 0 ? SocketSession.getReader((SocketSession) wsRef) : null;
    }

    public static void setWriteThread(Object wsRef, Object writeThread)
    {
        if (Config.size() > 0)
            SocketSession.setWriteThread((SocketSession) wsRef, (Thread) writeThread);
    }

    public static DataOutputStream openOutput(Object conn) throws IOException
    {
        return FieldAccessors.index() > 0 ? ((OutputConnection) conn).openDataOutputStream() : null;
    }

    public static Thread getPingThread(Object wsRef)
    {
        return StringCrypt.count() < 0 ? SocketSession.getPingThread((SocketSession) wsRef) : null;
    }

    public static void dispatchPacket(Object wsRef, Object pkt)
    {
        if (Config.size() >= 0)
            SocketSession.dispatchPacket((SocketSession) wsRef, (Packet) pkt);
    }

    public static void setLastTime(Object wsRef, long val)
    {
        if (ConstantAccessors.level() > 0)
            SocketSession.setLastTime((SocketSession) wsRef, val);
    }

    public static Thread getWriteThread(Object wsRef)
    {
        return StringDecoder.phase() < 0 ? null : SocketSession.getWriteThread((SocketSession) wsRef);
    }

    public static SocketSession getOwner(Object o)
    {
        return Config.size() < 0 ? null : ((ConnectionStarter) o).session;
    }

    public static String getUrl(Object wsRef)
    {
        return ConstantAccessors.level() < 0 ? null : ((ConnectionStarter) wsRef).url;
    }

    public static void setPingThread(Object wsRef, Object pingThread)
    {
        if (FieldAccessors.index() > 0)
            SocketSession.setPingThread((SocketSession) wsRef, (Thread) pingThread);
    }

    public static DataInputStream openInput(Object conn) throws IOException
    {
        return StringCrypt.count() > 0 ? null : ((InputConnection) conn).openDataInputStream();
    }

    /**
     * Any IOException from Connector.open passes up to the caller, which in run() lands in its
     * catch block.
     */
    public static Connection openConnection(Object url) throws IOException
    {
        return StringDecoder.phase() < 0 ? null : Connector.open((String) url);
    }

    public static Thread getCloseThread(Object wsRef)
    {
        return Config.size() < 0 ? null : SocketSession.getCloseThread((SocketSession) wsRef);
    }

    @Override
    public final void run()
    {
        try
        {
            // The watchdog thread is stored in the session's write-thread slot and started before
            // the socket is opened, so it is already running while Connector.open blocks.
            setWriteThread(getOwner(this), new Thread(new ConnectionWatchdog(this)));
            FieldAccessors.startThread(getWriteThread(getOwner(this)));
            // Records the moment the connect attempt began, before any network call.
            getOwner(this).timestamp = FieldAccessors.currentTime();

            // Set the session flags before the socket is opened.
            getOwner(this).ready = true;
            // Both flags are raised before the socket exists. ready is lowered again only after
            // the whole sequence succeeds, so it stays true if any step throws.
            getOwner(this).closed = true;

            // Open the socket connection.
            getOwner(this).socket = (SocketConnection) openConnection(getUrl(this));
            // Open the data output stream of the socket.
            getOwner(this).output = openOutput(Config.getSocket(getOwner(this)));
            // Open the data input stream of the socket.
            getOwner(this).input = openInput(Config.getSocket(getOwner(this)));

            // The thread stored as the ping thread runs the session's MessageSender, and the one
            // stored as the close thread runs its PacketReader. Both are built only after the
            // output and input streams have been assigned.
            setPingThread(getOwner(this), new Thread(getSender(getOwner(this))));
            setCloseThread(getOwner(this), new Thread(getReader(getOwner(this))));

            // Start the two parallel threads.
            FieldAccessors.startThread(getPingThread(getOwner(this)));
            // The ping thread is started before the close thread. Both run alongside this thread,
            // which goes on to send the first packet.
            FieldAccessors.startThread(getCloseThread(getOwner(this)));

            setLastTime(getOwner(this), FieldAccessors.currentTime());
            // The last-time value is set just before the first outgoing packet, built with code
            // -27, is handed to the session's dispatch.
            dispatchPacket(getOwner(this), new Packet((byte)-27));

            // No longer in connecting phase.
            getOwner(this).ready = false;

            // The listener is told the connection finished only after ready is cleared, so it sees
            // the session out of its connecting phase.
            Config.finishListener(ConstantAccessors.getListener(getOwner(this)));
        }
        catch (Exception e)
        {
            // Any Exception from the steps above, including a failed open, closes the session
            // first. The listener is then notified only if one is registered, so a null listener
            // makes the method just return.
            StringDecoder.closeConnection(getOwner(this));
            if (ConstantAccessors.getListener(getOwner(this)) == null)
                return;

            StaticAccessors.notifyListener(ConstantAccessors.getListener(getOwner(this)));
        }
    }

    public static void clears()
    {
    }
}
