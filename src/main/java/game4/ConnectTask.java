/*
 * Runs once on a background thread to open a socket for a Connection2 session, attach its data
 * streams, start its send and read threads, send an opening packet and then tell the session's
 * listener it is connected; a failure at any step clears the connected flag and goes to the error
 * handler instead.
 */
package game4;

import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

// One-shot background task that opens the socket, starts the IO threads and signals the listener.
public final class ConnectTask implements Runnable {
    final Connection2 session;
    private final String url;

    static {
        Static.regClass(143);
        cinitclone();
    }

    public static void cinitclone() {
    }

    ConnectTask(Connection2 session, String url) {
        this.session = session;
        this.url = url;
    }

    public void run() {
        try {
            session.writeThread = new Thread(new DelayedCloser(this));
            session.writeThread.start();
            session.lastActivity = java.lang.System.currentTimeMillis();
            // The session stays marked closed while the streams are opened and is marked open only
            // after the opening packet has gone out.
            session.closed = true;
            session.connected = true;
            session.socket = (SocketConnection) Connector.open(url);
            session.output = session.socket.openDataOutputStream();
            session.input = session.socket.openDataInputStream();
            session.heartbeatThread = new Thread(session.sendLoop);
            session.watchdogThread = new Thread(session.messageReader);
            session.heartbeatThread.start();
            session.watchdogThread.start();
            session.lastPing = java.lang.System.currentTimeMillis();
            Connection2.sendMessage(session, new Packet((byte) 0xE5));
            session.closed = false;
            ResourceAccess.notifyConnected(session.listener);
        } catch (Exception e) {
            // Only the connected flag is reset here; threads already started by this point are not
            // stopped.
            session.connected = false;
            if (session.listener != null) {
                CodecUtil.handleError(session.listener);
            }
        }
    }

    public static void clears() {
    }
}
