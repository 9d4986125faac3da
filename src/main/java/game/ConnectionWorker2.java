/*
 * Runs once on its own thread to bring up a connection for its owning Connection2. It starts a
 * closer thread, opens the socket from the stored string, opens data streams on that socket, then
 * starts the handler and writer threads and sends a first packet. Everything it produces is stored
 * on the owner one step after another, so later steps read what earlier ones stored: the streams
 * need the socket, and the threads need the owner's handler and writer. Each static helper
 * forwards to one call or field only when a global check passes, and otherwise does nothing or
 * returns null. Any exception ends the sequence and closes the owner.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

// Runnable to create the socket connection and worker threads
public final class ConnectionWorker2 implements Runnable {
    // The parent Connection
    final Connection2 owner;

    // The URL/connection string
    private final String url;

    static {
        Static.regClass(143);
        cinitclone();
    }

    /**
     * Only stores the two values; nothing is opened until run is executed on a thread.
     */
    ConnectionWorker2(Connection2 owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        // The closer thread is started before the socket is opened, so it is already running while
        // Connector.open blocks.
        try {
            // Create and start the delayed-close thread
            setWriterThreadChecked(ownerOf(this), new Thread(new DelayedCloser(this)));
            Clock2.startThread(writerThreadOf(ownerOf(this)));
            // The activity time is stamped and closing is set true before any I/O. Closing is
            // cleared only after the first packet has been dispatched, so the owner reads as
            // closing for the whole setup.
            ownerOf(this).lastActivity = Clock2.currentTime();
            ownerOf(this).closing = true;
            ownerOf(this).connected = true;
            // Open the connection
            ownerOf(this).socket = (SocketConnection) openConnection(urlOf(this));
            // Open I/O streams
            ownerOf(this).output = openOutput(Platform.socketOf(ownerOf(this)));
            // Output is opened before input, and both read the socket stored on the line above
            // through Platform.socketOf.
            ownerOf(this).input = openInput(Platform.socketOf(ownerOf(this)));
            // Create handler and writer threads
            setPollThreadChecked(ownerOf(this), new Thread(handlerOf(ownerOf(this))));
            // Both threads are created first and started only afterwards.
            setTimerThreadChecked(ownerOf(this), new Thread(writerOf(ownerOf(this))));
            // Start both
            Clock2.startThread(pollThreadOf(ownerOf(this)));
            Clock2.startThread(timerThreadOf(ownerOf(this)));
            // Stamped after both threads have started, just before the first packet is sent.
            setLastTimeChecked(ownerOf(this), Clock2.currentTime());
            // Send connection packet (opcode 0xE5)
            dispatchChecked(ownerOf(this), new Packet((byte) -27));
            // Reached only if every step above succeeded; after an exception, closing stays true.
            ownerOf(this).closing = false;
            // The owner's last status text is passed to Platform.reportError on the success path
            // as well.
            Platform.reportError(StringTable.lastStatusOf(ownerOf(this)));
        } catch (Exception _ex) {
            // Close on error
            Clock.closeConnection(ownerOf(this));
            // The owner is closed first, then its status is logged only when it is non-null.
            if (StringTable.lastStatusOf(ownerOf(this)) != null) {
                Buffers.logMessage(StringTable.lastStatusOf(ownerOf(this)));
            }
        }
    }

    public static void cinitclone() {}

    public static void clears() {}

    /**
     * When Platform.isEnabled2() is negative, the packet is dropped without any signal to the
     * caller.
     */
    public static void dispatchChecked(Object a, Object b) {
        if (Platform.isEnabled2() >= 0) {
            Connection2.dispatch((Connection2) a, (Packet) b);
        }
    }

    /**
     * Returns null whenever SafeAccessors.checkLess() is positive. Otherwise any IOException from
     * opening the stream propagates to run's catch.
     */
    public static DataInputStream openInput(Object a) throws IOException {
        DataInputStream result;
        if (SafeAccessors.checkLess() <= 0) {
            result = ((InputConnection) a).openDataInputStream();
        } else {
            result = null;
        }
        return result;
    }

    public static DataOutputStream openOutput(Object a) throws IOException {
        DataOutputStream result;
        if (Clock2.isEnabled() > 0) {
            result = ((OutputConnection) a).openDataOutputStream();
        } else {
            result = null;
        }
        return result;
    }

    public static OutboundQueuePump handlerOf(Object a) {
        OutboundQueuePump result;
        if (StringTable.state() > 0) {
            result = Connection2.getHandler((Connection2) a);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The argument is cast to String and passed to Connector.open, so an IOException here ends run
     * through its catch block.
     */
    public static Connection openConnection(Object a) throws IOException {
        Connection result;
        if (Clock.isActive() >= 0) {
            result = Connector.open((String) a);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The cast fails with ClassCastException for any object that is not a ConnectionWorker2.
     */
    public static Connection2 ownerOf(Object a) {
        Connection2 result;
        if (Platform.isEnabled2() >= 0) {
            result = ((ConnectionWorker2) a).owner;
        } else {
            result = null;
        }
        return result;
    }

    public static Thread pollThreadOf(Object a) {
        Thread result;
        if (SafeAccessors.checkLess() < 0) {
            result = Connection2.getPollThread((Connection2) a);
        } else {
            result = null;
        }
        return result;
    }

    public static void setLastTimeChecked(Object a, long b) {
        if (StringTable.state() > 0) {
            Connection2.setLastTime((Connection2) a, b);
        }
    }

    public static void setPollThreadChecked(Object a, Object b) {
        if (Clock2.isEnabled() > 0) {
            Connection2.setPollThread((Connection2) a, (Thread) b);
        }
    }

    public static void setTimerThreadChecked(Object a, Object b) {
        if (StringTable.state() >= 0) {
            Connection2.setTimerThread((Connection2) a, (Thread) b);
        }
    }

    public static void setWriterThreadChecked(Object a, Object b) {
        if (Platform.isEnabled2() > 0) {
            Connection2.setWriterThread((Connection2) a, (Thread) b);
        }
    }

    public static Thread timerThreadOf(Object a) {
        Thread result;
        if (Platform.isEnabled2() >= 0) {
            result = Connection2.getTimerThread((Connection2) a);
        } else {
            result = null;
        }
        return result;
    }

    public static String urlOf(Object a) {
        String result;
        if (StringTable.state() >= 0) {
            result = ((ConnectionWorker2) a).url;
        } else {
            result = null;
        }
        return result;
    }

    public static PacketReader writerOf(Object a) {
        PacketReader result;
        if (Buffers.isReady() > 0) {
            result = Connection2.getWriter((Connection2) a);
        } else {
            result = null;
        }
        return result;
    }

    public static Thread writerThreadOf(Object a) {
        Thread result;
        if (Clock.isActive() >= 0) {
            result = Connection2.getWriterThread((Connection2) a);
        } else {
            result = null;
        }
        return result;
    }
}
