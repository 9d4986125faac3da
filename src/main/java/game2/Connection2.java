/*
 * Manages one socket session. connect builds a connection string from decoded text, the host and
 * the port, then starts a ConnectionStarter thread. send queues packets on a MessageSender, and
 * writePacket frames each packet as a type byte, a length and the payload, XORing them with a
 * rolling key while the stopped flag is set. Static package helpers let worker classes read and
 * set the thread, time and stop fields, wait on or wake a shared lock, and dispatch packets to
 * writePacket. Static state is built by cinitclone from the static initializer and wiped by
 * clears.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

public final class Connection2 implements Session {
    /**
     * Created per instance with this connection as its owner; send and disconnect reach it through
     * senderOf.
     */
    private MessageSender sender = new MessageSender(this);
    private PacketReader reader;
    private Thread writeThread;
    private Thread readThread;
    private Thread pingThread;
    private Thread closeThread;
    public boolean closed;
    private boolean stopped;
    public boolean ready;
    public SocketConnection socket;
    public DataInputStream input;
    public DataOutputStream output;
    public int bufferLength;
    public Behaviour listener;
    /**
     * Read and written only through getLastTime and setLastTime, so worker classes own its
     * meaning.
     */
    private long lastTime;
    /**
     * Set by writePacket after each write to Config.getSize(this) plus the payload length plus 5.
     * A 10-byte payload gives getSize + 15, and a null payload gives getSize + 5.
     */
    public int frameSize;
    public byte[] pending;
    public String name;
    public static byte status;
    public static Connection2 instance;
    private static Object lock;
    public static String host;
    public static int port;
    public static boolean connecting;
    private static short[] encodedStrings;
    public long timestamp;
    /**
     * Positions in the key array for the two XOR counters; disconnect resets both to 0.
     */
    private byte encIndex;
    private byte decIndex;

    static {
        Static.regClass(40);
        // Runs once when the class loads, so instance, lock and the encoded text exist before any
        // static helper is used.
        cinitclone();
    }

    // XORs the byte with the rolling key and advances the key index, wrapping at the key length.
    private byte xorByte(byte b) {
        byte[] key = ConstantAccessors.keyBytes(this);
        byte dIdx = decIndexOf(this);
        // The index is advanced before the wrap check. With a 4-byte key at index 3, this yields
        // key[3] and leaves the index at 4, which the check below folds back to 0.
        this.decIndex = (byte)(dIdx + 1);
        byte result = (byte)((key[dIdx] & 0xFF) ^ (b & 0xFF));
        if (decIndexOf(this) >= ConstantAccessors.keyBytes(this).length) {
            this.decIndex = (byte)(decIndexOf(this) % ConstantAccessors.keyBytes(this).length);
        }
        return result;
    }

    /**
     * Same XOR as xorByte, but it advances encIndex instead of decIndex, so the two counters move
     * independently.
     */
    static byte encodeByteFor(Connection2 conn, byte b) {
        byte[] key = ConstantAccessors.keyBytes(conn);
        byte eIdx = encIndexOf(conn);
        conn.encIndex = (byte)(eIdx + 1);
        byte result = (byte)((key[eIdx] & 0xFF) ^ (b & 0xFF));
        if (encIndexOf(conn) >= ConstantAccessors.keyBytes(conn).length) {
            conn.encIndex = (byte)(encIndexOf(conn) % ConstantAccessors.keyBytes(conn).length);
        }
        return result;
    }

    static long getLastTime(Connection2 conn) {
        return lastTimeOf(conn);
    }

    public static Connection2 getInstance() {
        return FieldAccessors.currentInstance();
    }

    static PacketReader getReader(Connection2 conn) {
        return readerOf(conn);
    }

    static MessageSender getSender(Connection2 conn) {
        return senderOf(conn);
    }

    static Thread getReadThread(Connection2 conn) {
        return readThreadOf(conn);
    }

    /**
     * Blocks the calling thread on the shared lock for up to ms milliseconds or until wakeAll
     * notifies it. Any exception, including interruption, ends the wait without being reported.
     */
    static void sleepQuietly(long ms) {
        synchronized (lockObject()) {
            try {
                StringCrypt.waitOn(lockObject(), ms);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Set here and cleared by connect and disconnect; while it is set, writePacket XORs the type
     * byte, the payload and, for most types, the length.
     */
    static void markStopped(Connection2 conn) {
        conn.stopped = true;
    }

    static void setLastTime(Connection2 conn, long t) {
        conn.lastTime = t;
    }

    static void dispatchPacket(Connection2 conn, Packet packet) {
        writePacketTo(conn, packet);
    }

    static void setWriteThread(Connection2 conn, Thread t) {
        conn.writeThread = t;
    }

    static boolean isStopped(Connection2 conn) {
        return stoppedOf(conn);
    }

    static Thread getWriteThread(Connection2 conn) {
        return writeThreadOf(conn);
    }

    /**
     * Holding this instance's monitor keeps one packet's type, length and payload contiguous on
     * the stream. It also keeps the key index advancing in the order the bytes are written.
     */
    private void writePacket(Packet packet) {
        synchronized (this) {
            byte[] data = StaticAccessors.getPayload(packet);
            try {
                if (stoppedOf(this)) {
                    DataOutputStream out = StringCrypt.getOutputStream(this);
                    byte encoded = encodeByteOf(this, ConstantAccessors.getType(packet));
                    StaticAccessors.writeByte(out, encoded);
                } else {
                    StaticAccessors.writeByte(StringCrypt.getOutputStream(this), ConstantAccessors.getType(packet));
                }
                if (data != null) {
                    int len = data.length;
                    // Type -31 and unencoded mode both fall through to writeLength, so for that
                    // type the length goes plain even when the type byte and payload are XORed.
                    // Otherwise the length goes as two XORed bytes, high first: a length of 300 is
                    // sent as 1, then 44.
                    if (ConstantAccessors.getType(packet) != (byte) -31 && stoppedOf(this)) {
                        byte high = encodeByteOf(this, (byte)(len >> 8));
                        StaticAccessors.writeByte(StringCrypt.getOutputStream(this), high);
                        byte low = encodeByteOf(this, (byte) len);
                        StaticAccessors.writeByte(StringCrypt.getOutputStream(this), low);
                    } else {
                        ConstantAccessors.writeLength(StringCrypt.getOutputStream(this), len);
                    }
                    if (stoppedOf(this)) {
                        // Overwrites the elements of the array returned by getPayload in place
                        // rather than filling a separate buffer.
                        for (int i = 0; i < data.length; i++) {
                            data[i] = encodeByteOf(this, data[i]);
                        }
                    }
                    Config.writeBytes(StringCrypt.getOutputStream(this), data);
                    this.frameSize = Config.getSize(this) + (data.length + 5);
                } else {
                    // A null payload is framed as length 0 with no body bytes.
                    ConstantAccessors.writeLength(StringCrypt.getOutputStream(this), 0);
                    this.frameSize = Config.getSize(this) + 5;
                }
                ConstantAccessors.flush(StringCrypt.getOutputStream(this));
            } catch (Exception e) {
                StringCrypt.logError(e);
            }
        }
    }

    static void setPingThread(Connection2 conn, Thread t) {
        conn.pingThread = t;
    }

    static Thread getPingThread(Connection2 conn) {
        return pingThreadOf(conn);
    }

    static void setCloseThread(Connection2 conn, Thread t) {
        conn.closeThread = t;
    }

    static Thread getCloseThread(Connection2 conn) {
        return closeThreadOf(conn);
    }

    public final void cleanup() {
        StringCrypt.prepare();
        Config.releaseAll();
        StringCrypt.release(this);
    }

    @Override
    public final void send(Packet packet) {
        // Hands the packet to the MessageSender queue. The frame itself is written by writePacket,
        // which this class reaches only through dispatchPacket.
        enqueueTo(senderOf(this), packet);
    }

    public final void connect(String h, int p) {
        short[] enc = encodedStrings();
        int k = keyIndex(StringDecoder.keyA());
        // The connection string is the decoded prefix, then h, then a decoded separator, with p
        // added by StringDecoder.finish. Each slice's arguments come from XORing a constant with a
        // keyIndex value.
        StringBuffer sb = new StringBuffer(decodeSlice(enc, 0x1aa7dd ^ keyIndex(StringCrypt.keyA()), 0x1ac616 ^ keyIndex(Config.keyD()), 0x1aa17f ^ k));
        StringBuffer sbH = StaticAccessors.append(sb, h);
        enc = encodedStrings();
        k = keyIndex(StaticAccessors.keyA());
        String url = StringCrypt.toText(StringDecoder.finish(StaticAccessors.append(sbH, decodeSliceC(enc, 0x1ab368 ^ keyIndex(StringDecoder.keyB()), 0x1aba08 ^ keyIndex(StringCrypt.keyB()), 0x1aaef5 ^ k)), p));
        // When StringCrypt.isEncrypted reports true, the string is rebuilt from
        // Config.prepareString(url) and one of two decoded suffixes is appended, chosen by
        // Config.isAltMode.
        if (StringCrypt.isEncrypted()) {
            if (!Config.isAltMode()) {
                StringBuffer sbUrl = new StringBuffer(Config.prepareString(url));
                enc = encodedStrings();
                k = keyIndex(ConstantAccessors.keyE());
                url = StringCrypt.toText(StaticAccessors.append(sbUrl, decodeSliceC(enc, 0x1ab316 ^ keyIndex(StringDecoder.keyC()), 0x1ab2ad ^ keyIndex(FieldAccessors.keyB()), 0x1aa1e3 ^ k)));
            } else {
                StringBuffer sbUrl = new StringBuffer(Config.prepareString(url));
                enc = encodedStrings();
                k = keyIndex(StringCrypt.keyC());
                url = StringCrypt.toText(StaticAccessors.append(sbUrl, decodeSliceB(enc, 0xdc98 ^ keyIndex(FieldAccessors.keyA()), 0xdcc8 ^ keyIndex(StringDecoder.keyD()), 0x1aa36f ^ k)));
            }
        }
        // The string is built on every call, but the thread starts only when no connection attempt
        // is under way and the owner is not stopped. Host, port and status are recorded only on
        // that path.
        if (!Config.isConnecting(this) && !StaticAccessors.ownerStopped(this)) {
            this.stopped = false;
            this.socket = null;
            // The ConnectionStarter runs in the thread stored as readThread, so disconnect
            // interrupts it like the other workers.
            this.readThread = new Thread(new ConnectionStarter(this, url));
            FieldAccessors.startThread(readThreadOf(this));
            host = h;
            port = p;
            status = ConstantAccessors.newStatus();
        }
    }

    /**
     * Flags and both key indexes are reset before anything is closed, so a following connect
     * starts at key position 0 with an empty send queue.
     */
    public final void disconnect() {
        this.stopped = false;
        this.closed = false;
        this.ready = false;
        this.pending = null;
        this.encIndex = 0;
        this.decIndex = 0;
        clearQueue(senderOf(this));
        // All closes share one try block: if closing the socket throws, the streams and threads
        // after it stay open and their fields keep their values.
        try {
            if (Config.getSocket(this) != null) { closeConnection(Config.getSocket(this)); this.socket = null; }
            if (StringCrypt.getOutputStream(this) != null) { Config.closeOut(StringCrypt.getOutputStream(this)); this.output = null; }
            if (StringDecoder.inputOf(this) != null) { StringDecoder.closeInput(StringDecoder.inputOf(this)); this.input = null; }
            if (writeThreadOf(this) != null) {
                // Only live threads are interrupted, but every stored reference is cleared.
                if (StaticAccessors.isAlive(writeThreadOf(this))) Config.interruptThread(writeThreadOf(this));
                this.writeThread = null;
            }
            if (readThreadOf(this) != null) {
                if (StaticAccessors.isAlive(readThreadOf(this))) Config.interruptThread(readThreadOf(this));
                this.readThread = null;
            }
            if (pingThreadOf(this) != null) {
                if (StaticAccessors.isAlive(pingThreadOf(this))) Config.interruptThread(pingThreadOf(this));
                this.pingThread = null;
            }
            if (closeThreadOf(this) != null) {
                if (StaticAccessors.isAlive(closeThreadOf(this))) Config.interruptThread(closeThreadOf(this));
                this.closeThread = null;
            }
            ConstantAccessors.flushAll();
        } catch (Exception e) {
            StringCrypt.logError(e);
        }
    }

    public final void start() {
        if (ConstantAccessors.stateA() != ConstantAccessors.stateB()) {
            StaticAccessors.runConfig(Config.configValue());
        }
        // If already started, Config.restart is used; otherwise connecting is raised and a
        // HeartbeatWorker thread is launched for this connection.
        if (ConstantAccessors.isStarted()) {
            Config.restart();
        } else {
            connecting = true;
            FieldAccessors.startThread(new Thread(new HeartbeatWorker(this)));
        }
    }

    public Connection2() {
        this.reader = new PacketReader(this);
        this.pending = null;
        // The sender field initializer has already run here, so both the sender and the reader
        // hold this connection from construction on.
        this.name = StringCrypt.defaultName();
    }

    /**
     * Resets every static field to its default. lockObject then returns null, so cinitclone must
     * run again before sleepQuietly or wakeAll is called.
     */
    public static void clears() {
        status = 0; instance = null; lock = null; host = null; port = 0; connecting = false; encodedStrings = null;
    }

    public static void cinitclone() {
        // Fills the encoded text table that connect slices from, then creates the shared instance
        // and the lock object.
        encodedStrings = new short[]{2769, 2765, 2753, 2761, 2759, 2774, 2712, 2701, 2701, 430, 1639, 1589, 1586, 1576, 1593, 1582, 1594, 1597, 1599, 1593, 1633, 1579, 1589, 1594, 1589, 1205, 1258, 1259, 1272, 1255, 1261, 1259, 1277, 1255, 1258, 1259, 1203, 1274, 1276, 1275, 1259};
        instance = new Connection2();
        lock = new Object();
    }

    /**
     * Each helper below reads or acts on a field only when its guard value passes the comparison
     * shown. Otherwise it returns 0, null or false, or does nothing. Code in this class uses them
     * in place of direct field access.
     */
    public static byte decIndexOf(Object o) { return Config.guardB() >= 0 ? ((Connection2) o).decIndex : 0; }
    public static void closeConnection(Object o) throws IOException { if (StringDecoder.guardE() >= 0) ((Connection) o).close(); }
    public static byte encIndexOf(Object o) { return ConstantAccessors.guardD() > 0 ? ((Connection2) o).encIndex : 0; }
    public static long lastTimeOf(Object o) { return FieldAccessors.guardF() >= 0 ? ((Connection2) o).lastTime : 0L; }
    public static Thread readThreadOf(Object o) { return StringCrypt.checkA() <= 0 ? ((Connection2) o).readThread : null; }
    public static String decodeSlice(Object s, int a, int b, int c) { return StringDecoder.guardE() > 0 ? StringDecoder.decodeSegment((short[]) s, a, b, c) : null; }
    public static void enqueueTo(Object o, Object o1) { if (ConstantAccessors.guardD() >= 0) ((MessageSender) o).enqueue((Packet) o1); }
    public static String decodeSliceB(Object s, int a, int b, int c) { return FieldAccessors.guardF() > 0 ? FieldAccessors.decodeA((short[]) s, a, b, c) : null; }
    public static void clearQueue(Object o) { if (FieldAccessors.guardF() >= 0) ((MessageSender) o).clear(); }
    /**
     * Routes through xorByte and so advances decIndex; writePacket encodes every XORed outgoing
     * byte through this helper.
     */
    public static byte encodeByteOf(Object o, byte b) { return StringCrypt.checkA() <= 0 ? ((Connection2) o).xorByte(b) : (byte) 0; }
    public static int keyIndex(Object s) { return FieldAccessors.guardF() >= 0 ? Config.intOf(s) : 0; }
    public static short[] encodedStrings() { return FieldAccessors.guardF() >= 0 ? encodedStrings : null; }
    public static PacketReader readerOf(Object o) { return StringDecoder.guardE() >= 0 ? ((Connection2) o).reader : null; }
    public static Thread closeThreadOf(Object o) { return ConstantAccessors.guardD() >= 0 ? ((Connection2) o).closeThread : null; }
    public static Object lockObject() { return Config.guardB() >= 0 ? lock : null; }
    public static Thread pingThreadOf(Object o) { return ConstantAccessors.guardD() > 0 ? ((Connection2) o).pingThread : null; }
    public static MessageSender senderOf(Object o) { return StaticAccessors.guardC() >= 0 ? ((Connection2) o).sender : null; }
    public static String decodeSliceC(Object s, int a, int b, int c) { return StringCrypt.checkA() < 0 ? StaticAccessors.decodeString((short[]) s, a, b, c) : null; }
    public static Thread writeThreadOf(Object o) { return StringDecoder.guardE() > 0 ? ((Connection2) o).writeThread : null; }
    public static void writePacketTo(Object o, Object o1) { if (FieldAccessors.guardF() >= 0) ((Connection2) o).writePacket((Packet) o1); }
    public static boolean stoppedOf(Object o) { return ConstantAccessors.guardD() > 0 ? ((Connection2) o).stopped : false; }
    /**
     * Wakes every thread blocked in sleepQuietly on the shared lock.
     */
    public static void wakeAll() { synchronized (lockObject()) { ConstantAccessors.notifyAll(lockObject()); } }
}
