/*
 * Manages one socket connection and its framing. connect builds an address string from decoded
 * text pieces, the host and the port, then starts a thread running ConnectTask. send queues
 * packets on the ReaderTask, and sendMessage writes each one as an opcode byte, a two-byte length
 * and the payload. Once markStopped sets the stopped flag, each framed byte is XORed with the next
 * key-table entry through transformByte. disconnect resets flags and counters, closes the socket
 * and streams and interrupts the worker threads. Other classes reach the shared state through the
 * static accessors and the class-wide LOCK.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

// Socket client; the byte stream is XORed with a key table once enabled
public final class SocketClient implements Storage {
    
    // Connection status
    public static byte status;
    
    // Singleton instance
    public static SocketClient instance;
    /**
     * Class-wide monitor used by sleepQuietly and wakeUp. It is created in cinitclone and set to
     * null by clears, so those two methods rely on cinitclone having run since the last clears.
     */
    private static Object LOCK;
    
    // Server address
    public static String host;
    /**
     * host and port are recorded by connect only when it actually starts a new connect thread.
     */
    public static int port;
    
    // Reconnection state
    public static boolean reconnecting;
    
    // Cipher table
    private static short[] cipherTable;
    
    // Packet sending
    public int sentBytes;
    public long lastTime;
    public Listener listener;
    
    // Socket I/O
    private PacketReader packetReader;
    /**
     * Queue that send feeds and disconnect flushes; it is built at field initialisation with a
     * reference back to this client.
     */
    private ReaderTask sender = new ReaderTask(this);
    public DataInputStream input;
    public DataOutputStream output;
    public String label;
    private Thread readThread;
    public SocketConnection socket;
    public boolean ready;
    public byte[] payload;
    /**
     * Index into the key table for transformByteFor; disconnect resets it to 0 so each session's
     * key sequence starts at the first entry.
     */
    private byte writeCounter;
    public int counter;
    
    // Thread management
    private long connectTime;
    private Thread writeThread;
    public boolean started;
    /**
     * Index into the key table for transformByte, which is the sequence sendMessage uses; it is
     * also reset to 0 by disconnect.
     */
    private byte readCounter;
    private Thread keepAliveThread;
    private Thread timerThread;
    /**
     * When true, sendMessage XORs its output. Only markStopped sets it; connect and disconnect
     * clear it, so every new connection starts with plain framing.
     */
    private boolean stopped;
    
    static {
        Static.regClass(40);
        // The static initialiser runs cinitclone, which builds the text table, the singleton and
        // LOCK; clears undoes all three.
        cinitclone();
    }
    
    public static void cinitclone() {
        // Table handed to the decode helpers in connect together with three masked integers per
        // call.
        cipherTable = new short[]{(short)2769, (short)2765, (short)2753, (short)2761,
            (short)2759, (short)2774, (short)2712, (short)2701,
            (short)2701, (short)430, (short)1639, (short)1589,
            (short)1586, (short)1576, (short)1593, (short)1582, (short)1594,
            (short)1597, (short)1599, (short)1593, (short)1633, (short)1579,
            (short)1589, (short)1594, (short)1589, (short)1205,
            (short)1258, (short)1259, (short)1272, (short)1255,
            (short)1261, (short)1259, (short)1277, (short)1255,
            (short)1258, (short)1259, (short)1203, (short)1274, (short)1276,
            (short)1275, (short)1259};
        // getInstance does not read this field directly; it returns
        // StringConstants.instanceHolder().
        instance = new SocketClient();
        LOCK = new Object();
    }
    
    public SocketClient() {
        packetReader = new PacketReader(this);
        payload = (byte[])null;
        label = FieldAccessors.defaultLabel();
    }
    
    /**
     * Each call takes the key at readCounter, advances the counter and wraps it to 0 at the table
     * end. The masks with 255 turn both operands into non-negative ints before the XOR. For
     * example, key 0x5A and value 0x41 give 0x1B. With a 4-entry table the indexes used run 0, 1,
     * 2, 3, 0, …
     */
    private byte transformByte(byte value) {
        byte key = StringConstants2.keyTableOf(this)[readCounterOf(this)];
        this.readCounter = (byte)(this.readCounter + 1);
        byte result = (byte)(key & 255 ^ value & 255);
        if (readCounterOf(this) >= StringConstants2.keyTableOf(this).length) {
            this.readCounter = (byte)(readCounterOf(this) % StringConstants2.keyTableOf(this).length);
        }
        return result;
    }
    
    /**
     * Same XOR as transformByte, but it advances writeCounter, so its sequence runs independently
     * of readCounter.
     */
    static byte transformByteFor(SocketClient p, byte value) {
        byte key = StringConstants2.keyTableOf(p)[writeCounterOf(p)];
        p.writeCounter++;
        byte result = (byte)(key & 255 ^ value & 255);
        if (writeCounterOf(p) >= StringConstants2.keyTableOf(p).length) {
            p.writeCounter = (byte)(writeCounterOf(p) % StringConstants2.keyTableOf(p).length);
        }
        return result;
    }
    
    static long getConnectTime(SocketClient p) { return connectTimeOf(p); }
    public static SocketClient getInstance() { return StringConstants.instanceHolder(); }
    static PacketReader getReceiver(SocketClient p) { return receiverOf(p); }
    static ReaderTask getSender(SocketClient p) { return senderOf(p); }
    static Thread getReadThread(SocketClient p) { return readThreadOf(p); }
    
    /**
     * Holds LOCK while passing it to sleepOn and swallows any exception; wakeUp calls notifyAllOn
     * on the same object.
     */
    static void sleepQuietly(long ms) {
        Object o = lockOf();
        synchronized (o) {
            try { FieldAccessors.sleepOn(o, ms); } catch (Exception e) {}
        }
    }
    
    /**
     * This is the only place stopped becomes true, which switches sendMessage into XOR mode.
     */
    static void markStopped(SocketClient p) { p.stopped = true; }
    static void setConnectTime(SocketClient p, long t) { p.connectTime = t; }
    static void dispatchMessage(SocketClient p, Packet m) { sendMessageOn(p, m); }
    static void setWriteThread(SocketClient p, Thread t) { p.writeThread = t; }
    static boolean isStoppedOf(SocketClient p) { return stoppedFlagOf(p); }
    static Thread getWriteThreadOf(SocketClient p) { return writeThreadOf(p); }
    static void setKeepAliveThread(SocketClient p, Thread t) { p.keepAliveThread = t; }
    static Thread getKeepAliveThreadOf(SocketClient p) { return keepAliveOf(p); }
    static void setTimerThread(SocketClient p, Thread t) { p.timerThread = t; }
    static Thread getTimerThreadOf(SocketClient p) { return timerThreadOf(p); }
    
    // Wakes threads waiting on the shared lock
    public static void wakeUp() {
        synchronized (lockOf()) {
            StringConstants2.notifyAllOn(lockOf());
        }
    }
    
    /**
     * Synchronised so concurrent frames don't interleave. Key entries are consumed in write order:
     * opcode, length high byte, length low byte, then data. The receiving side must undo them in
     * that same order.
     */
    private void sendMessage(Packet m) {
        synchronized (this) {
            byte[] data = FieldAccessors2.packetBytes(m);
            try {
                if (stoppedFlagOf(this)) {
                    FieldAccessors2.writeByte(FieldAccessors.outputOf(this), 
                        transformByteOf(this, StringConstants2.opcodeOf(m)));
                } else {
                    FieldAccessors2.writeByte(FieldAccessors.outputOf(this), 
                        StringConstants2.opcodeOf(m));
                }
                
                if (data != null) {
                    int len = data.length;
                    // For opcode -31 the length goes out unmasked and uses no key entries, even in
                    // XOR mode; the opcode and data are still XORed. For a 300-byte payload the
                    // two length bytes are 1 and 44.
                    if (StringConstants2.opcodeOf(m) != (byte)-31 && stoppedFlagOf(this)) {
                        FieldAccessors2.writeByte(FieldAccessors.outputOf(this), 
                            transformByteOf(this, (byte)(len >> 8)));
                        FieldAccessors2.writeByte(FieldAccessors.outputOf(this), 
                            transformByteOf(this, (byte)len));
                    } else {
                        StringConstants2.writeLength(FieldAccessors.outputOf(this), len);
                    }
                    
                    if (stoppedFlagOf(this)) {
                        for (int i = 0; i < data.length; i++) {
                            // XORs the array returned by packetBytes in place before writing it.
                            data[i] = transformByteOf(this, data[i]);
                        }
                    }
                    
                    Console.writeBytes(FieldAccessors.outputOf(this), data);
                    // For example, a 10-byte payload with an offset of 0 gives sentBytes = 15.
                    this.sentBytes = 5 + data.length + Console.offsetOf(this);
                } else {
                    StringConstants2.writeLength(FieldAccessors.outputOf(this), 0);
                    this.sentBytes = 5 + Console.offsetOf(this);
                }
                StringConstants2.flushOutput(FieldAccessors.outputOf(this));
            } catch (Exception e) {
                // Errors are logged rather than thrown; a failed write skips the flush.
                FieldAccessors.logError(e);
            }
        }
    }
    
    public final void closeStreams() {
        FieldAccessors.stopAll();
        Console.clearBuffers();
        FieldAccessors.releaseStreams(this);
    }
    
    @Override
    public final void send(Packet m) {
        // Queues the packet instead of writing it; the actual write happens in sendMessage, which
        // dispatchMessage and sendMessageOn reach.
        enqueueOn(senderOf(this), m);
    }
    
    /**
     * Resets every static field. After this, cipherTableOf and lockOf return null until cinitclone
     * runs again.
     */
    public static void clears() {
        status = (byte)0;
        instance = (SocketClient)null;
        LOCK = (Object)null;
        host = (String)null;
        port = 0;
        reconnecting = false;
        cipherTable = (short[])null;
    }
    
    public final void connect(String host, int port) {
        short[] table = cipherTableOf();
        int seed = countOf(Texts.textSource());
        // The address begins as decoded prefix + host. Each decode mask is a constant XORed with
        // countOf of some object, so the result depends on those objects' sizes.
        StringBuffer address = FieldAccessors2.appendTo(new StringBuffer(decodeText(table, 0x1aa7dd ^ countOf(FieldAccessors.guardLabelA()), 0x1ac616 ^ countOf(Console.keyK()), 0x1aa17f ^ seed)), host);
        short[] table2 = cipherTableOf();
        int seed2 = countOf(FieldAccessors2.keyJ());
        // Appends a second decoded piece and the port to form the base address.
        String url = FieldAccessors.toStringOf(Texts.toText(FieldAccessors2.appendTo(address, decodeTextC(table2, 0x1ab368 ^ countOf(Texts.keyD()), 0x1aba08 ^ countOf(FieldAccessors.keyI()), 0x1aaef5 ^ seed2)), port));
        String s = url;
        
        // Optionally appends one more decoded suffix; useDefault chooses between decodeTextC and
        // decodeTextB with different masks.
        if (FieldAccessors.needsExtra()) {
            if (!Console.useDefault()) {
                StringBuffer extended = new StringBuffer(Console.toBuffer(url));
                short[] table3 = cipherTableOf();
                int seed3 = countOf(StringConstants2.keyN());
                s = FieldAccessors.toStringOf(FieldAccessors2.appendTo(extended, decodeTextC(table3, 0x1ab316 ^ countOf(Texts.keyE()), 0x1ab2ad ^ countOf(StringConstants.keyC()), 0x1aa1e3 ^ seed3)));
            } else {
                StringBuffer extended = new StringBuffer(Console.toBuffer(url));
                short[] table3 = cipherTableOf();
                int seed3 = countOf(FieldAccessors.keyG());
                s = FieldAccessors.toStringOf(FieldAccessors2.appendTo(extended, decodeTextB(table3, 0xdc98 ^ countOf(StringConstants.keyB()), 0xdcc8 ^ countOf(Texts.keyF()), 0x1aa36f ^ seed3)));
            }
        }
        
        // Starts a connection only when none is in progress and the client is not alive; otherwise
        // the string is built and discarded.
        if (!Console.isConnecting(this) && !FieldAccessors2.isAliveOf(this)) {
            this.stopped = false;
            // Cleared so ConnectTask opens a fresh socket rather than reusing an old one.
            this.socket = (SocketConnection)null;
            this.readThread = new Thread(new ConnectTask(this, s));
            StringConstants.startThread(readThreadOf(this));
            SocketClient.host = host;
            SocketClient.port = port;
            status = StringConstants2.statusCode();
        }
    }
    
    public final void disconnect() {
        this.stopped = false;
        this.ready = false;
        this.started = false;
        this.payload = (byte[])null;
        this.writeCounter = (byte)0;
        this.readCounter = (byte)0;
        // The sender queue is flushed before the streams close.
        flushSenderOf(senderOf(this));
        
        try {
            // Any exception stops the remaining close and interrupt steps; it is logged, not
            // rethrown.
            if (Console.socketOf(this) != null) {
                closeConnection(Console.socketOf(this));
                this.socket = (SocketConnection)null;
            }
            if (FieldAccessors.outputOf(this) != null) {
                Console.closeOutput(FieldAccessors.outputOf(this));
                this.output = (DataOutputStream)null;
            }
            if (Texts.inputOf(this) != null) {
                Texts.closeInput(Texts.inputOf(this));
                this.input = (DataInputStream)null;
            }
            if (writeThreadOf(this) != null) {
                // A thread is interrupted only if still alive, but its reference is cleared either
                // way.
                if (FieldAccessors2.threadAlive(writeThreadOf(this))) {
                    Console.interruptThread(writeThreadOf(this));
                }
                this.writeThread = (Thread)null;
            }
            if (readThreadOf(this) != null) {
                if (FieldAccessors2.threadAlive(readThreadOf(this))) {
                    Console.interruptThread(readThreadOf(this));
                }
                this.readThread = (Thread)null;
            }
            if (keepAliveOf(this) != null) {
                if (FieldAccessors2.threadAlive(keepAliveOf(this))) {
                    Console.interruptThread(keepAliveOf(this));
                }
                this.keepAliveThread = (Thread)null;
            }
            if (timerThreadOf(this) != null) {
                if (FieldAccessors2.threadAlive(timerThreadOf(this))) {
                    Console.interruptThread(timerThreadOf(this));
                }
                this.timerThread = (Thread)null;
            }
            StringConstants2.clearNum();
        } catch (Exception e) {
            FieldAccessors.logError(e);
        }
    }
    
    public final void startKeepAlive() {
        // A mode mismatch only reports the current state; it does not stop the rest of the method.
        if (StringConstants2.modeNow() != StringConstants2.modeExpected()) {
            FieldAccessors2.reportState(Console.currentState());
        }
        // If something is pending, the waiter is woken instead of starting a new ConnectionWorker.
        if (StringConstants2.hasPending()) {
            Console.wakeWaiter();
        } else {
            reconnecting = true;
            StringConstants.startThread(new Thread(new ConnectionWorker(this)));
        }
    }
    
    // ============ Accessor methods ============
    
    public static byte readCounterOf(Object o) { return Console.guardConsole() >= 0 ? ((SocketClient)o).readCounter : (byte)0; }
    /**
     * Each static accessor acts only when its guard call meets the comparison shown; otherwise it
     * returns null, 0 or false, or does nothing. The comparisons differ (> 0, >= 0, <= 0, < 0), so
     * one guard value can pass some accessors and fail others.
     */
    public static void closeConnection(Object o) throws IOException { if (Texts.guardAccessor() >= 0) { ((Connection)o).close(); } }
    public static byte writeCounterOf(Object o) { return StringConstants2.guardNum() > 0 ? ((SocketClient)o).writeCounter : (byte)0; }
    public static long connectTimeOf(Object o) { return StringConstants.guardArr() >= 0 ? ((SocketClient)o).connectTime : 0L; }
    public static Thread readThreadOf(Object o) { return FieldAccessors.guardFields() <= 0 ? ((SocketClient)o).readThread : null; }
    public static String decodeText(Object table, int m0, int m1, int m2) { return Texts.guardAccessor() > 0 ? Texts.decodeAccess((short[])table, m0, m1, m2) : (String)null; }
    public static void enqueueOn(Object o, Object packet) { if (StringConstants2.guardNum() >= 0) { ((ReaderTask)o).enqueue((Packet)packet); } }
    public static String decodeTextB(Object table, int m0, int m1, int m2) { return StringConstants.guardArr() > 0 ? StringConstants.decodeArray((short[])table, m0, m1, m2) : (String)null; }
    public static void flushSenderOf(Object o) { if (StringConstants.guardArr() >= 0) { ((ReaderTask)o).flush(); } }
    /**
     * This routes to transformByte, which uses readCounter, and it is the transform sendMessage
     * calls.
     */
    public static byte transformByteOf(Object o, byte value) { return FieldAccessors.guardFields() <= 0 ? ((SocketClient)o).transformByte(value) : (byte)0; }
    /**
     * Its result feeds the XOR masks in connect.
     */
    public static int countOf(Object o) { return StringConstants.guardArr() >= 0 ? Console.sizeOf(o) : 0; }
    public static short[] cipherTableOf() { return StringConstants.guardArr() >= 0 ? cipherTable : (short[])null; }
    public static PacketReader receiverOf(Object o) { return Texts.guardAccessor() >= 0 ? ((SocketClient)o).packetReader : (PacketReader)null; }
    public static Thread timerThreadOf(Object o) { return StringConstants2.guardNum() >= 0 ? ((SocketClient)o).timerThread : (Thread)null; }
    public static Object lockOf() { return Console.guardConsole() >= 0 ? LOCK : (Object)null; }
    public static Thread keepAliveOf(Object o) { return StringConstants2.guardNum() > 0 ? ((SocketClient)o).keepAliveThread : (Thread)null; }
    public static ReaderTask senderOf(Object o) { return FieldAccessors2.guardBuffers() >= 0 ? ((SocketClient)o).sender : (ReaderTask)null; }
    /**
     * Unlike the others, this passes only when guardFields() is negative.
     */
    public static String decodeTextC(Object table, int m0, int m1, int m2) { return FieldAccessors.guardFields() < 0 ? FieldAccessors2.decodeBuf((short[])table, m0, m1, m2) : (String)null; }
    public static Thread writeThreadOf(Object o) { return Texts.guardAccessor() > 0 ? ((SocketClient)o).writeThread : (Thread)null; }
    /**
     * This is the path dispatchMessage uses to reach the private sendMessage.
     */
    public static void sendMessageOn(Object o, Object packet) { if (StringConstants.guardArr() >= 0) { ((SocketClient)o).sendMessage((Packet)packet); } }
    public static boolean stoppedFlagOf(Object o) { return StringConstants2.guardNum() > 0 ? ((SocketClient)o).stopped : false; }
}
