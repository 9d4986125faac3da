/*
 * Opens a socket connection to the stored URL on its own thread and connects its streams and
 * helper threads to the owning SocketClient. An idle watchdog starts before the socket is opened.
 * The send and reader threads start next, and an initial packet is dispatched. Any exception
 * closes the client and notifies its listener of an error.
 */
package game3;

import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectionTask implements Runnable {

    final SocketClient owner;
    private final String url;

    static {
        Static.regClass(143);
        cinitclone();
    }

    public static void cinitclone() {
    }

    ConnectionTask(SocketClient owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            // The watchdog starts before Connector.open, so it is already running while the open
            // may block.
            owner.connectThread = new Thread(new IdleWatchdog(this));
            owner.connectThread.start();
            owner.lastActivity = System.currentTimeMillis();
            // The send loop reads running as its loop condition, so it is set before that thread
            // exists.
            owner.running = true;
            owner.connected = true;

            owner.socket = (SocketConnection) Connector.open(url);
            owner.output = owner.socket.openDataOutputStream();
            owner.input = owner.socket.openDataInputStream();

            // Both threads are created only after both data streams are open, because they work
            // through those streams on the owner.
            owner.keepAliveThread = new Thread(owner.sendLoop);
            owner.closeThread = new Thread(owner.readerTask);

            owner.keepAliveThread.start();
            owner.closeThread.start();

            owner.connectTime = System.currentTimeMillis();
            owner.dispatchMessage(new Packet((byte) -27));

            // Clearing running ends the send loop at its next 10 ms check, and the listener is
            // then told that the connection closed.
            owner.running = false;
            owner.listener.notifyClosed();
        } catch (Exception e) {
            owner.closeQuietly();
            // The listener is null-checked only on this path, since a failure can happen before
            // the listener is set.
            if (owner.listener != null) {
                owner.listener.notifyError();
            }
        }
    }

    public static void clears() {
    }
}
