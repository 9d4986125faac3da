/*
 * Manages one socket connection. It builds a URL from segments of an encoded short table plus host
 * and port, then starts a read thread that runs a ConnectionTask. Each packet is written as a type
 * byte, a length and a payload. While the stopped flag is set, these bytes are XORed with a
 * per-client key. Static accessors cast an Object and read a single field, returning 0, false or
 * null when their guard test fails, and the instance methods go through them. close2 resets the
 * cipher counters, clears the dispatcher, closes the socket and streams and interrupts the worker
 * threads. clears resets all static fields.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

public final class SocketClient implements PacketSink {

    /**
     * Set by connect from StringConstants.computeStatus whenever a read thread is started. Reset
     * to 0 by clears.
     */
    public static byte lastStatus;
    public DataInputStream input;
    public DataOutputStream output;
    public PacketHandler sender;
    private PacketReader state;
    /**
     * Created with this client at construction. enqueue hands packets to it, and close2 empties
     * it.
     */
    private PacketDispatcher queue = new PacketDispatcher(this);
    public boolean connected;
    public SocketConnection socket;
    /**
     * Created in the static initializer. getInstance does not read this field; it returns
     * Game.currentInstance().
     */
    public static SocketClient instance;
    /**
     * Shared monitor for pause and wakeAll. A thread waiting in pause can be woken by wakeAll.
     */
    private static Object lock;
    /**
     * host2 and port record the arguments of the last connect call that started a read thread.
     */
    public static String host2;
    public int bytesReceived;
    /**
     * Grows by the payload length plus 5 for each packet that send completes.
     */
    public int bytesSent;
    private Thread readThread;
    public static int port;
    public static boolean reconnecting;
    public String host;
    /**
     * Cleared to null by both the constructor and close2.
     */
    public byte[] pending;
    private Thread monitorThread;
    public long lastActivity;
    private Thread writeThread;
    public boolean closing;
    /**
     * When true, send XORs the type, length and payload bytes. markStopped sets it, and connect
     * and close2 clear it.
     */
    private boolean stopped;
    private Thread reconnectThread;
    /**
     * cipherIndex is the key position used by the instance transform on the send path. cipherPos
     * is used by the static transform. Each wraps modulo the key length, so the two counters
     * advance independently. close2 resets both to 0.
     */
    private byte cipherIndex;
    private byte cipherPos;
    private long startTime;

    /**
     * Encoded text that the decode helpers read by offset, count and key. connect takes its URL
     * segments from it.
     */
    private static short[] stringTable;

    static {
        Static.regClass(40);
        cinitclone();
    }

    /**
     * Runs from the static initializer after Static.regClass. clears undoes the three assignments
     * made here.
     */
    public static void cinitclone() {
        stringTable = new short[]{2769, 2765, 2753, 2761, 2759, 2774, 2712, 2701, 2701, 430, 1639, 1589, 1586, 1576, 1593, 1582, 1594, 1597, 1599, 1593, 1633, 1579, 1589, 1594, 1589, 1205, 1258, 1259, 1272, 1255, 1261, 1259, 1277, 1255, 1258, 1259, 1203, 1274, 1276, 1275, 1259};
        instance = new SocketClient();
        lock = new Object();
    }

    public SocketClient() {
        // The reader is bound to this client. pending starts empty, and host starts from
        // Fields.defaultHost.
        state = new PacketReader(this);
        pending = null;
        host = Fields.defaultHost();
    }

    // XORs one byte with the key and advances the key position
    private byte transform(byte value) {
        byte[] table = StringConstants.cipherKeyOf(this);
        byte idx = cipherIndexOf(this);
        cipherIndex = (byte)(idx + 1);
        // Both operands are masked to 0..255 before the XOR, then cast back to a byte. For
        // example, key byte 0x0F and value 0x35 give 0x3A.
        byte result = (byte)(table[idx] & 255 ^ value & 255);
        // Wraps the index after it passes the end of the key. For a 4-byte key, index 3 is used
        // and then advances to 4, and 4 % 4 gives 0.
        if (cipherIndexOf(this) >= StringConstants.cipherKeyOf(this).length) {
            cipherIndex = (byte)(cipherIndexOf(this) % StringConstants.cipherKeyOf(this).length);
        }
        return result;
    }

    /**
     * Same XOR as the instance transform, but it advances cipherPos instead of cipherIndex. Calls
     * through this method therefore never shift the key position that send uses.
     */
    static byte transform(SocketClient client, byte value) {
        byte[] table = StringConstants.cipherKeyOf(client);
        byte idx = cipherPosOf(client);
        client.cipherPos = (byte)(idx + 1);
        byte result = (byte)(table[idx] & 255 ^ value & 255);
        if (cipherPosOf(client) >= StringConstants.cipherKeyOf(client).length) {
            client.cipherPos = (byte)(cipherPosOf(client) % StringConstants.cipherKeyOf(client).length);
        }
        return result;
    }

    static long getStartTime(SocketClient client) {
        return startTimeOf(client);
    }

    public static SocketClient getInstance() {
        return Game.currentInstance();
    }

    static PacketReader getState(SocketClient client) {
        return stateOf(client);
    }

    static PacketDispatcher getQueue(SocketClient client) {
        return queueOf(client);
    }

    static Thread getReadThread(SocketClient client) {
        return readThreadOf(client);
    }

    /**
     * Waits on the shared lock for up to millis milliseconds while holding its monitor.
     * Interruption and other exceptions are ignored, so the caller cannot tell a timeout from a
     * wake by wakeAll.
     */
    static void pause(long millis) {
        synchronized (getLock()) {
            try {
                Fields.waitOn(getLock(), millis);
            }
            catch (Exception e) {
                // do nothing
            }
        }
    }

    static void markStopped(SocketClient client) {
        client.stopped = true;
    }

    static void setStartTime(SocketClient client, long startTime) {
        client.startTime = startTime;
    }

    static void send(SocketClient client, Packet packet) {
        sendTo(client, packet);
    }

    static void setWriteThread(SocketClient client, Thread thread) {
        client.writeThread = thread;
    }

    static boolean isStopped(SocketClient client) {
        return stoppedOf(client);
    }

    static Thread getWriteThread(SocketClient client) {
        return writeThreadOf(client);
    }

    // Writes type, length and payload; the XOR cipher is applied while the stopped flag is set
    private void send(Packet packet) {
        int i = 0;
        // Holding this client's monitor keeps the bytes of two concurrent packets from
        // interleaving on the output stream. It also keeps the cipherIndex sequence consistent.
        synchronized (this) {
            byte[] data = Buffers.payloadOf(packet);
            try {
                // Key bytes are consumed in a fixed order: type, then length high, then length
                // low, then each payload byte. Changing this order would desynchronise the key
                // position.
                if (stoppedOf(this)) {
                    Buffers.writeByte(Fields.getOutput(this),
                            transformOf(this, StringConstants.typeOf(packet)));
                } else {
                    Buffers.writeByte(Fields.getOutput(this),
                            StringConstants.typeOf(packet));
                }
                if (data != null) {
                    int length = data.length;
                    // For type -31 the length is written by writeLength without the XOR, even
                    // while stopped. The type byte and payload are still transformed.
                    if (StringConstants.typeOf(packet) != -31 && stoppedOf(this)) {
                        byte high = transformOf(this, (byte) (length >> 8));
                        Buffers.writeByte(Fields.getOutput(this), high);
                        byte low = transformOf(this, (byte) length);
                        Buffers.writeByte(Fields.getOutput(this), low);
                    } else {
                        StringConstants.writeLength(Fields.getOutput(this), length);
                    }
                    if (stoppedOf(this)) {
                        for (; i < data.length; i++) {
                            // The payload is transformed in place in the array that payloadOf
                            // returned. That array holds transformed bytes after the call.
                            data[i] = transformOf(this, data[i]);
                        }
                    }
                    ListUtil.writeBytes(Fields.getOutput(this), data);
                    // Five bytes of overhead are counted per packet. A 10-byte payload adds 15.
                    bytesSent = ListUtil.bytesSentOf(this) + (data.length + 5);
                } else {
                    // A null payload is sent as the type byte followed by a zero length, and 5
                    // bytes are counted.
                    StringConstants.writeLength(Fields.getOutput(this), 0);
                    bytesSent = ListUtil.bytesSentOf(this) + 5;
                }
                StringConstants.flushOutput(Fields.getOutput(this));
            } catch (Exception e) {
                // Write and flush failures are logged and not rethrown, so the caller gets no sign
                // that the packet was lost.
                Fields.logError(e);
            }
        }
    }

    static void setMonitorThread(SocketClient client, Thread thread) {
        client.monitorThread = thread;
    }

    static Thread getMonitorThread(SocketClient client) {
        return monitorThreadOf(client);
    }

    static void setReconnectThread(SocketClient client, Thread thread) {
        client.reconnectThread = thread;
    }

    static Thread getReconnectThread(SocketClient client) {
        return reconnectThreadOf(client);
    }

    /**
     * Calls StringConstants.notifyLock while holding the lock's monitor, as Object notification
     * requires. This wakes threads waiting in pause.
     */
    public static void wakeAll() {
        synchronized (getLock()) {
            StringConstants.notifyLock(getLock());
        }
    }

    /**
     * Like the other ...Of accessors below, it casts o and reads one field, returning a default
     * when the guard test fails. An argument of the wrong type throws ClassCastException.
     */
    public static byte cipherIndexOf(Object o) {
        byte index;
        if (ListUtil.guard() >= 0) {
            index = ((SocketClient) o).cipherIndex;
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * Closes the connection only when the guard passes. An IOException from close propagates to
     * the caller.
     */
    public static void closeConnection(Object o) throws IOException {
        if (AppConstants.guard() >= 0) {
            ((Connection) o).close();
        }
    }

    public static byte cipherPosOf(Object o) {
        byte position;
        if (StringConstants.guard() > 0) {
            position = ((SocketClient) o).cipherPos;
        } else {
            position = 0;
        }
        return position;
    }

    public static long startTimeOf(Object o) {
        long time;
        if (Game.guard() >= 0) {
            time = ((SocketClient) o).startTime;
        } else {
            time = 0;
        }
        return time;
    }

    public static Thread readThreadOf(Object o) {
        Thread thread;
        if (Fields.guard() <= 0) {
            thread = ((SocketClient) o).readThread;
        } else {
            thread = null;
        }
        return thread;
    }

    /**
     * decodeChars, decodeWords and decodeSegment delegate to AppConstants, Game and Buffers
     * respectively, and return null when their guard fails. decodeSegment proceeds only when
     * Fields.guard() is negative, unlike the other two.
     */
    public static String decodeChars(Object o, int offset, int count, int key) {
        String text;
        if (AppConstants.guard() > 0) {
            text = AppConstants.decodeChars((short[]) o, offset, count, key);
        } else {
            text = null;
        }
        return text;
    }

    public static void enqueueOf(Object o, Object packet) {
        if (StringConstants.guard() >= 0) {
            ((PacketDispatcher) o).enqueue((Packet) packet);
        }
    }

    public static String decodeWords(Object o, int offset, int count, int key) {
        String text;
        if (Game.guard() > 0) {
            text = Game.decodeWords((short[]) o, offset, count, key);
        } else {
            text = null;
        }
        return text;
    }

    public static void clearQueueOf(Object o) {
        if (Game.guard() >= 0) {
            ((PacketDispatcher) o).clearQueue();
        }
    }

    public static byte transformOf(Object o, byte value) {
        byte result;
        if (Fields.guard() <= 0) {
            result = ((SocketClient) o).transform(value);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns ListUtil.sizeOf(o) or 0. connect uses it to turn seed objects into integers that are
     * XORed with constants to form table offsets, counts and keys.
     */
    public static int safeSize(Object o) {
        int size;
        if (Game.guard() >= 0) {
            size = ListUtil.sizeOf(o);
        } else {
            size = 0;
        }
        return size;
    }

    public static short[] getStringTable() {
        short[] table;
        if (Game.guard() >= 0) {
            table = stringTable;
        } else {
            table = null;
        }
        return table;
    }

    public static PacketReader stateOf(Object o) {
        PacketReader reader;
        if (AppConstants.guard() >= 0) {
            reader = ((SocketClient) o).state;
        } else {
            reader = null;
        }
        return reader;
    }

    public static Thread reconnectThreadOf(Object o) {
        Thread thread;
        if (StringConstants.guard() >= 0) {
            thread = ((SocketClient) o).reconnectThread;
        } else {
            thread = null;
        }
        return thread;
    }

    public static Object getLock() {
        Object monitor;
        if (ListUtil.guard() >= 0) {
            monitor = lock;
        } else {
            monitor = null;
        }
        return monitor;
    }

    public static Thread monitorThreadOf(Object o) {
        Thread thread;
        if (StringConstants.guard() > 0) {
            thread = ((SocketClient) o).monitorThread;
        } else {
            thread = null;
        }
        return thread;
    }

    public static PacketDispatcher queueOf(Object o) {
        PacketDispatcher dispatcher;
        if (Buffers.guard() >= 0) {
            dispatcher = ((SocketClient) o).queue;
        } else {
            dispatcher = null;
        }
        return dispatcher;
    }

    public static String decodeSegment(Object o, int offset, int count, int key) {
        String text;
        if (Fields.guard() < 0) {
            text = Buffers.decodeSeg((short[]) o, offset, count, key);
        } else {
            text = null;
        }
        return text;
    }

    public static Thread writeThreadOf(Object o) {
        Thread thread;
        if (AppConstants.guard() > 0) {
            thread = ((SocketClient) o).writeThread;
        } else {
            thread = null;
        }
        return thread;
    }

    public static void sendTo(Object o, Object packet) {
        if (Game.guard() >= 0) {
            ((SocketClient) o).send((Packet) packet);
        }
    }

    public static boolean stoppedOf(Object o) {
        boolean flag;
        if (StringConstants.guard() > 0) {
            flag = ((SocketClient) o).stopped;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Clears Fields and ListUtil state first, then closes this client's resources through
     * Fields.closeAll.
     */
    public final void stop() {
        Fields.clearAll();
        ListUtil.clearPending();
        Fields.closeAll(this);
    }

    @Override
    public final void enqueue(Packet packet) {
        enqueueOf(queueOf(this), packet);
    }

    public final void connect(String host, int port) {
        short[] table = getStringTable();
        int headKey = safeSize(AppConstants.headKeySeed());
        // The first table segment is placed before the host. A middle segment and the port, joined
        // by AppConstants.combine, follow it.
        StringBuffer buffer1 = Buffers.appendTo(new StringBuffer(decodeChars(table,
                0x1aa7dd ^ safeSize(Fields.headOffsetSeed()), 0x1ac616 ^ safeSize(ListUtil.headLengthSeed()),
                0x1aa17f ^ headKey)), host);
        short[] table1 = getStringTable();
        int middleKey = safeSize(Buffers.middleKeySeed());
        String url = Fields.finish(AppConstants.combine(Buffers.appendTo(buffer1,
                decodeSegment(table1, 0x1ab368 ^ safeSize(AppConstants.middleOffsetSeed()),
                0x1aba08 ^ safeSize(Fields.middleLengthSeed()), 0x1aaef5 ^ middleKey)), port));
        String finalUrl = url;
        // A suffix is added only when Fields.appendsSuffix is true. usesAltSuffix selects between
        // decodeSegment and decodeWords, with different constants for each.
        if (Fields.appendsSuffix()) {
            if (!ListUtil.usesAltSuffix()) {
                StringBuffer temp = new StringBuffer(ListUtil.copy(url));
                short[] table2 = getStringTable();
                int suffixKey = safeSize(StringConstants.suffixKeySeed());
                finalUrl = Fields.finish(Buffers.appendTo(temp,
                        decodeSegment(table2, 0x1ab316 ^ safeSize(AppConstants.suffixOffsetSeed()),
                        0x1ab2ad ^ safeSize(Game.suffixLengthSeed()), 0x1aa1e3 ^ suffixKey)));
            }
            else {
                StringBuffer temp = new StringBuffer(ListUtil.copy(url));
                short[] table2 = getStringTable();
                int suffixKey = safeSize(Fields.altSuffixKeySeed());
                finalUrl = Fields.finish(Buffers.appendTo(temp,
                        decodeWords(table2, 0xdc98 ^ safeSize(Game.altSuffixOffsetSeed()),
                        0xdcc8 ^ safeSize(AppConstants.altSuffixLengthSeed()), 0x1aa36f ^ suffixKey)));
            }
        }
        // A new read thread starts only if the client is neither busy nor running. Otherwise the
        // URL is built but unused, and the host, port and status are left unchanged.
        if (!ListUtil.isBusy(this) && !Buffers.isRunning(this)) {
            // Clearing stopped means the new connection starts with untransformed writes. socket
            // is reset so the task begins without an old connection.
            stopped = false;
            socket = null;
            // The ConnectionTask runs on the read thread with the final URL. IdleCloser later
            // looks up this same thread to interrupt it.
            readThread = new Thread(new ConnectionTask(this, finalUrl));
            Game.startThread(readThreadOf(this));
            SocketClient.host2 = host;
            SocketClient.port = port;
            lastStatus = StringConstants.computeStatus();
        }
    }

    public final void close2() {
        // Flags and both cipher counters are reset first. A later connection therefore restarts
        // the key at position 0.
        stopped = false;
        connected = false;
        closing = false;
        pending = null;
        cipherPos = (byte) 0;
        cipherIndex = (byte) 0;
        clearQueueOf(queueOf(this));
        // One try covers every closing step, so an exception in one step skips all later steps and
        // is only logged. Each thread is interrupted only if alive, and its reference is nulled
        // either way.
        try {
            if (ListUtil.getSocket(this) != null) {
                closeConnection(ListUtil.getSocket(this));
                socket = null;
            }
            if (Fields.getOutput(this) != null) {
                ListUtil.closeOutput(Fields.getOutput(this));
                output = null;
            }
            if (AppConstants.getInput(this) != null) {
                AppConstants.closeInput(AppConstants.getInput(this));
                input = null;
            }
            if (writeThreadOf(this) != null) {
                if (Buffers.isAlive(writeThreadOf(this))) {
                    ListUtil.interruptThread(writeThreadOf(this));
                }
                writeThread = null;
            }
            if (readThreadOf(this) != null) {
                if (Buffers.isAlive(readThreadOf(this))) {
                    ListUtil.interruptThread(readThreadOf(this));
                }
                readThread = null;
            }
            if (monitorThreadOf(this) != null) {
                if (Buffers.isAlive(monitorThreadOf(this))) {
                    ListUtil.interruptThread(monitorThreadOf(this));
                }
                monitorThread = null;
            }
            if (reconnectThreadOf(this) != null) {
                if (Buffers.isAlive(reconnectThreadOf(this))) {
                    ListUtil.interruptThread(reconnectThreadOf(this));
                }
                reconnectThread = null;
            }
            StringConstants.releaseBuffers();
        } catch (Exception e) {
            Fields.logError(e);
        }
    }

    public final void reconnect() {
        // A status is reported only when the current mode differs from the expected one.
        if (StringConstants.currentMode() != StringConstants.expectedMode()) {
            Buffers.reportStatus(ListUtil.currentStatus());
        }
        // Either reconnects directly, or sets the static reconnecting flag and starts a
        // LoginThread for this client on a new thread.
        if (StringConstants.canReconnectDirectly()) {
            ListUtil.doReconnect();
        }
        else {
            reconnecting = true;
            Game.startThread(new Thread(new LoginThread(this)));
        }
    }

    /**
     * Sets every static field back to 0, false or null, including instance, lock and the string
     * table.
     */
    public static void clears() {
        lastStatus = 0;
        instance = null;
        lock = null;
        host2 = null;
        port = 0;
        reconnecting = false;
        stringTable = null;
    }
}
