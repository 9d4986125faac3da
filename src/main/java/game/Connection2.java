/*
 * Holds one socket session to a game server and frames outgoing packets onto it. connect builds a
 * connection string from decoded pieces, the host and the port, then starts a ConnectionWorker2
 * reader thread with it. enqueue hands packets to an OutboundQueuePump, and sendMessage, reached
 * through dispatch or sendMessageOf, writes each one as a command byte, a length and a payload.
 * When the shutdown flag is true, those bytes are XORed with a cipher key whose position advances
 * per byte. Worker threads sleep on a shared static lock through sleepQuietly and are woken by
 * flush, while disconnect resets the cipher positions, closes the streams and interrupts the
 * worker threads.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

/**
 * Manages the socket connection, its worker threads and the sending of messages.
 */
public final class Connection2 implements PacketSink {

    /**
     * Set from StringTable.currentStatus at the end of connect and reset to 0 by clears.
     */
    public static byte lastStatus;
    public static Connection2 instance;
    /**
     * Shared monitor for sleepQuietly and flush, created in cinitclone and nulled by clears.
     */
    private static Object lock;
    public static String host;
    public static int port;

    /**
     * Passed as the encoded table to the decode helpers in connect.
     */
    private static short[] keyTable;

    public SocketConnection socket;
    public DataInputStream input;
    public DataOutputStream output;
    public Settings settings;

    /**
     * When true, sendMessage XORs the command byte, the payload and, except for command -31, the
     * length bytes. connect and disconnect set it false and markShutdown sets it true.
     */
    private boolean shutdown;

    private PacketReader writer;
    /**
     * Built at field initialisation with this, so it exists before the constructor body runs, and
     * enqueue forwards every packet here.
     */
    private OutboundQueuePump handler = new OutboundQueuePump(this);

    public long lastActivity;
    private long lastTime;

    public boolean connected;
    public boolean closing;
    /**
     * Running byte total that sendMessage grows by 5 plus the payload length for each frame.
     */
    public int frameSize;
    public int counter;
    public String name;
    public byte[] pending;

    // Positions in the cipher key for the two XOR streams
    private byte cipherPos;
    /**
     * cipherPos is advanced only by cipherByteOf and cipherIndex only by cipherByte, which
     * sendMessage uses, so the two streams never disturb each other. disconnect puts both back to
     * 0.
     */
    private byte cipherIndex;

    public static boolean reconnecting;

    private Thread readerThread;
    private Thread writerThread;
    private Thread pollThread;
    private Thread timerThread;

    static {
        Static.regClass(40);
        // Runs after regClass and creates keyTable, the shared instance and the lock.
        cinitclone();
    }

    public static void cinitclone() {
        keyTable = new short[]{2769, 2765, 2753, 2761, 2759, 2774, 2712, 2701, 2701, 430, 1639, 1589, 1586, 1576, 1593, 1582, 1594, 1597, 1599, 1593, 1633, 1579, 1589, 1594, 1589, 1205, 1258, 1259, 1272, 1255, 1261, 1259, 1277, 1255, 1258, 1259, 1203, 1274, 1276, 1275, 1259};
        instance = new Connection2();
        lock = new Object();
    }

    public Connection2() {
        writer = new PacketReader(this);
        pending = null;
        name = SafeAccessors.defaultName();
    }

    /**
     * XORs a byte with the next cipher key byte, wrapping the key index.
     */
    private byte cipherByte(byte b) {
        // Reads the key byte at the current index, then advances it and wraps with a modulo once
        // it reaches the key length. With a 4-byte key and index 3, key[3] is used, the index
        // becomes 4 and wraps to 0.
        byte[] key = StringTable.cipherKeyOf(this);
        byte b2 = cipherIndexOf(this);
        cipherIndex = (byte)(b2 + 1);
        byte b3 = (byte)(key[b2] & 0xFF ^ b & 0xFF);
        if (cipherIndexOf(this) >= StringTable.cipherKeyOf(this).length) {
            cipherIndex = (byte)(cipherIndexOf(this) % StringTable.cipherKeyOf(this).length);
        }
        return b3;
    }

    /**
     * Same XOR step as cipherByte but driven by cipherPos, so calls here never shift the outbound
     * index.
     */
    static byte cipherByteOf(Connection2 conn, byte b) {
        byte[] key = StringTable.cipherKeyOf(conn);
        byte b2 = cipherPosOf(conn);
        conn.cipherPos = (byte)(b2 + 1);
        byte b3 = (byte)(key[b2] & 0xFF ^ b & 0xFF);
        if (cipherPosOf(conn) >= StringTable.cipherKeyOf(conn).length) {
            conn.cipherPos = (byte)(cipherPosOf(conn) % StringTable.cipherKeyOf(conn).length);
        }
        return b3;
    }

    static long readLastTimeOf(Connection2 conn) {
        return lastTimeOf(conn);
    }

    public static Connection2 getInstance() {
        // Returns whatever Clock2.connection gives rather than reading the instance field
        // directly.
        return Clock2.connection();
    }

    static PacketReader getWriter(Connection2 conn) {
        return writerOf(conn);
    }

    static OutboundQueuePump getHandler(Connection2 conn) {
        return handlerOf(conn);
    }

    static Thread getReaderThread(Connection2 conn) {
        return readerThreadOf(conn);
    }

    /**
     * Blocks on the shared lock for at most ms milliseconds, or less when flush wakes it.
     * Exceptions, including interruption, are swallowed.
     */
    static void sleepQuietly(long ms) {
        synchronized (lockOf()) {
            try {
                SafeAccessors.waitOn(lockOf(), ms);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    static void markShutdown(Connection2 conn) {
        conn.shutdown = true;
    }

    static void setLastTime(Connection2 conn, long val) {
        conn.lastTime = val;
    }

    static void dispatch(Connection2 conn, Packet pkt) {
        sendMessageOf(conn, pkt);
    }

    static void setWriterThread(Connection2 conn, Thread t) {
        conn.writerThread = t;
    }

    static boolean isShutdown(Connection2 conn) {
        return isShutdownOf(conn);
    }

    static Thread getWriterThread(Connection2 conn) {
        return writerThreadOf(conn);
    }

    private void sendMessage(Packet pkt) {
        // Holding the monitor keeps frames from different threads from interleaving and keeps the
        // cipher index advancing in the same order as bytes reach the stream.
        synchronized (this) {
            byte[] payload = Buffers.payloadOf(pkt);
            try {
                // Write command byte (encrypted if shutdown is set)
                if (isShutdownOf(this)) {
                    Buffers.writeByte(SafeAccessors.outputOf(this), cipherByteSafe(this, StringTable.commandOf(pkt)));
                } else {
                    Buffers.writeByte(SafeAccessors.outputOf(this), StringTable.commandOf(pkt));
                }
                if (payload != null) {
                    // From here the cipher index advances in the order high length byte, low
                    // length byte, then each payload byte.
                    int len = payload.length;
                    // Command -31 or shutdown not set: plain length; otherwise encrypted length bytes
                    if (StringTable.commandOf(pkt) == -31 || !isShutdownOf(this)) {
                        StringTable.writeLength(SafeAccessors.outputOf(this), len);
                    } else {
                        // Encrypted length: high byte, then low byte
                        byte b = cipherByteSafe(this, (byte)(len >> 8));
                        Buffers.writeByte(SafeAccessors.outputOf(this), b);
                        byte b2 = cipherByteSafe(this, (byte)len);
                        Buffers.writeByte(SafeAccessors.outputOf(this), b2);
                    }
                    // Encrypt payload bytes if shutdown is set
                    if (isShutdownOf(this)) {
                        for (int i = 0; i < payload.length; i++) {
                            // Overwrites each element of the array returned by payloadOf with its
                            // XORed value, so that array no longer holds the plain bytes
                            // afterwards.
                            payload[i] = cipherByteSafe(this, payload[i]);
                        }
                    }
                    Platform.writeBytes(SafeAccessors.outputOf(this), payload);
                    // A 10-byte payload adds 15 to frameSize: a fixed 5 plus the payload length.
                    frameSize = Platform.frameSizeOf(this) + (5 + payload.length);
                } else {
                    // null payload: write 0-length frame
                    StringTable.writeLength(SafeAccessors.outputOf(this), 0);
                    frameSize = Platform.frameSizeOf(this) + 5;
                }
                StringTable.flush(SafeAccessors.outputOf(this));
            } catch (Exception e) {
                // Write failures are reported here and not rethrown, so callers of dispatch see no
                // error.
                SafeAccessors.reportException(e);
            }
        }
    }

    static void setPollThread(Connection2 conn, Thread t) {
        conn.pollThread = t;
    }

    static Thread getPollThread(Connection2 conn) {
        return pollThreadOf(conn);
    }

    static void setTimerThread(Connection2 conn, Thread t) {
        conn.timerThread = t;
    }

    static Thread getTimerThread(Connection2 conn) {
        return timerThreadOf(conn);
    }

    public static void flush() {
        synchronized (lockOf()) {
            // Wakes threads waiting on the lock, ending a sleepQuietly early.
            StringTable.wake(lockOf());
        }
    }

    // Method getters
    public static byte cipherIndexOf(Object conn) {
        // Like the other accessors below, this returns the field only when a guard value passes
        // its comparison, and otherwise a default such as 0, false or null. The class and
        // comparison differ from one accessor to the next.
        return Platform.guardValue() >= 0 ? ((Connection2) conn).cipherIndex : (byte) 0;
    }

    public static void closeConnection(Object conn) throws IOException {
        if (Clock.guardValue() >= 0) {
            ((Connection) conn).close();
        }
    }

    public static byte cipherPosOf(Object conn) {
        return StringTable.guardValue() > 0 ? ((Connection2) conn).cipherPos : (byte) 0;
    }

    public static long lastTimeOf(Object conn) {
        return Clock2.guardValue() >= 0 ? ((Connection2) conn).lastTime : 0L;
    }

    public static Thread readerThreadOf(Object conn) {
        return SafeAccessors.guardValue() <= 0 ? ((Connection2) conn).readerThread : null;
    }

    /**
     * Each of decodeA, decodeB and decodeC turns a short table and three ints into a string
     * through a different decoder. They return null when their guard test fails.
     */
    public static String decodeA(Object encoded, int k1, int k2, int k3) {
        return Clock.guardValue() > 0 ? Clock.decode((short[]) encoded, k1, k2, k3) : null;
    }

    public static void enqueueOf(Object handler, Object pkt) {
        if (StringTable.guardValue() >= 0) ((OutboundQueuePump) handler).enqueue((Packet) pkt);
    }

    public static String decodeB(Object encoded, int k1, int k2, int k3) {
        return Clock2.guardValue() > 0 ? Clock2.decode((short[]) encoded, k1, k2, k3) : null;
    }

    public static void clearQueueOf(Object handler) {
        if (Clock2.guardValue() >= 0) ((OutboundQueuePump) handler).clearQueue();
    }

    public static byte cipherByteSafe(Object conn, byte b) {
        // When the guard test fails, this returns 0 without advancing cipherIndex.
        return SafeAccessors.guardValue() <= 0 ? ((Connection2) conn).cipherByte(b) : (byte) 0;
    }

    public static int lengthOf(Object arr) {
        return Clock2.guardValue() >= 0 ? Platform.lengthOf(arr) : 0;
    }

    public static short[] keyTableOf() {
        return Clock2.guardValue() >= 0 ? keyTable : null;
    }

    public static PacketReader writerOf(Object conn) {
        return Clock.guardValue() >= 0 ? ((Connection2) conn).writer : null;
    }

    public static Thread timerThreadOf(Object conn) {
        return StringTable.guardValue() >= 0 ? ((Connection2) conn).timerThread : null;
    }

    public static Object lockOf() {
        return Platform.guardValue() >= 0 ? lock : null;
    }

    public static Thread pollThreadOf(Object conn) {
        return StringTable.guardValue() > 0 ? ((Connection2) conn).pollThread : null;
    }

    public static OutboundQueuePump handlerOf(Object conn) {
        return Buffers.guardValue() >= 0 ? ((Connection2) conn).handler : null;
    }

    public static String decodeC(Object encoded, int k1, int k2, int k3) {
        return SafeAccessors.guardValue() < 0 ? Buffers.decode((short[]) encoded, k1, k2, k3) : null;
    }

    public static Thread writerThreadOf(Object conn) {
        return Clock.guardValue() > 0 ? ((Connection2) conn).writerThread : null;
    }

    public static void sendMessageOf(Object conn, Object pkt) {
        if (Clock2.guardValue() >= 0) ((Connection2) conn).sendMessage((Packet) pkt);
    }

    public static boolean isShutdownOf(Object conn) {
        return StringTable.guardValue() > 0 ? ((Connection2) conn).shutdown : false;
    }

    public final void resetStreams() {
        // Calls beginReset, clears platform state, then finishReset with this connection, in that
        // order.
        SafeAccessors.beginReset();
        Platform.clearState();
        SafeAccessors.finishReset(this);
    }

    @Override
    public final void enqueue(Packet pkt) {
        // Implements PacketSink by queueing on the pump, not writing to the stream.
        enqueueOf(handlerOf(this), pkt);
    }

    public final void connect(String host, int port) {
        short[] kt = keyTableOf();
        int kLen = lengthOf(Clock.firstKeySalt());
        // The connection string is a decoded prefix, then the host, a decoded middle part and the
        // port, with a decoded suffix appended when usesSuffix is true.
        StringBuffer sb = new StringBuffer(
            decodeA(kt, 0x1AA7DD ^ lengthOf(SafeAccessors.firstStartSalt()),
                        0x1AC616 ^ lengthOf(Platform.firstEndSalt()), 0x1AA17F ^ kLen)
        );
        sb = Buffers.append(sb, host);

        kt = keyTableOf();
        kLen = lengthOf(Buffers.secondKeySalt());
        String connStr = SafeAccessors.asString(
            Clock.append(
                Buffers.append(sb, decodeC(kt, 0x1AB368 ^ lengthOf(Clock.secondStartSalt()),
                                                  0x1ABA08 ^ lengthOf(SafeAccessors.secondEndSalt()),
                                                  0x1AAEF5 ^ kLen))
            , port)
        );

        if (SafeAccessors.usesSuffix()) {
            // usesAlternateSuffix picks which decoder and salts build the suffix.
            if (!Platform.usesAlternateSuffix()) {
                StringBuffer sb2 = new StringBuffer(Platform.valueOf(connStr));
                kt = Connection2.keyTableOf();
                kLen = Connection2.lengthOf(StringTable.thirdKeySalt());
                StringBuffer suffixed = Buffers.append(sb2, Connection2.decodeC(kt,
                        0x1AB316 ^ Connection2.lengthOf(Clock.thirdStartSalt()),
                        0x1AB2AD ^ Connection2.lengthOf(Clock2.thirdEndSalt()),
                        0x1AA1E3 ^ kLen));
                connStr = SafeAccessors.asString(suffixed);
            } else {
                StringBuffer sb2 = new StringBuffer(Platform.valueOf(connStr));
                kt = Connection2.keyTableOf();
                kLen = Connection2.lengthOf(SafeAccessors.fourthKeySalt());
                connStr = SafeAccessors.asString(
                    Buffers.append(sb2,
                        Connection2.decodeB(kt,
                                0xDC98 ^ Connection2.lengthOf(Clock2.fourthStartSalt()),
                                0xDCC8 ^ Connection2.lengthOf(Clock.fourthEndSalt()),
                                0x1AA36F ^ kLen))
                );
            }
        }

        // If already connected or connecting, it returns here after building the string, with no
        // field changed.
        if (Platform.isConnected(this) || Buffers.isConnecting(this)) return;

        // A new session starts with shutdown false, so its first frames go out unciphered.
        shutdown = false;
        socket = null;
        // The game.server property (e.g. socket://127.0.0.1:12222) points the client at this machine.
        if (System.getProperty("game.server") != null) connStr = System.getProperty("game.server");
        // host and port are stored only after the reader thread has been started.
        readerThread = new Thread(new ConnectionWorker2(this, connStr));
        Clock2.start(readerThreadOf(this));
        Connection2.host = host;
        Connection2.port = port;
        lastStatus = StringTable.currentStatus();
    }

    public final void disconnect() {
        // Both cipher positions go back to 0, so a later session starts at the beginning of the
        // key.
        shutdown = false;
        connected = false;
        closing = false;
        pending = null;
        cipherPos = (byte) 0;
        cipherIndex = (byte) 0;
        // Clear the handler's queue
        clearQueueOf(handlerOf(this));

        // All steps share one try, so if one close throws, the remaining closes, thread interrupts
        // and onDisconnected are skipped and the exception is reported.
        try {
            if (Platform.socketOf(this) != null) {
                closeConnection(Platform.socketOf(this));
                socket = null;
            }
            if (SafeAccessors.outputOf(this) != null) {
                Platform.closeOutput(SafeAccessors.outputOf(this));
                output = null;
            }
            if (Clock.inputOf(this) != null) {
                Clock.closeInput(Clock.inputOf(this));
                input = null;
            }
            if (writerThreadOf(this) != null) {
                // Only a live thread is interrupted, but the reference is cleared either way.
                if (Buffers.isAlive(writerThreadOf(this))) Platform.interrupt(writerThreadOf(this));
                writerThread = null;
            }
            if (readerThreadOf(this) != null) {
                if (Buffers.isAlive(readerThreadOf(this))) Platform.interrupt(readerThreadOf(this));
                readerThread = null;
            }
            if (pollThreadOf(this) != null) {
                if (Buffers.isAlive(pollThreadOf(this))) Platform.interrupt(pollThreadOf(this));
                pollThread = null;
            }
            if (timerThreadOf(this) != null) {
                if (Buffers.isAlive(timerThreadOf(this))) Platform.interrupt(timerThreadOf(this));
                timerThread = null;
            }
            StringTable.onDisconnected();
        } catch (Exception e) {
            SafeAccessors.reportException(e);
        }
    }

    public final void startSession() {
        // The mode is reapplied only when the active mode differs from the expected one.
        if (StringTable.activeMode() != StringTable.expectedMode()) {
            Buffers.applyMode(Platform.currentMode());
        }
        if (StringTable.canStartDirectly()) {
            Platform.startDirect();
        } else {
            // When a direct start isn't possible, reconnecting is set before a ConnectionWorker
            // thread is spawned on this connection.
            reconnecting = true;
            Thread t = new Thread(new ConnectionWorker(this));
            Clock2.start(t);
        }
    }

    /**
     * Resets all static fields.
     */
    public static void clears() {
        // Resets every static field, leaving instance, lock and keyTable null.
        lastStatus = 0;
        instance = null;
        lock = null;
        host = null;
        port = 0;
        reconnecting = false;
        keyTable = null;
    }
}
