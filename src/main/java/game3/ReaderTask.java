/*
 * Reads framed packets from a SocketClient's input for as long as the connection reports itself
 * connected. A frame begins with either 0xE0 followed by a type byte and a four-byte big-endian
 * length, or with the type byte itself followed by a shorter length. Once the connection's stop
 * flag is set, header and payload bytes pass through xorByteFor. The payload goes into a buffer
 * that grows as data arrives, and each read updates the connection's messageLength and label. Type
 * -27 packets go to readPayload and all others go to dispatch. Any exception ends the loop and
 * triggers cleanup of the output and stream.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

import java.io.IOException;

public final class ReaderTask implements Runnable {
    private static short[] keyTable;
    private SocketClient connection;

    static {
        Static.regClass(154);
        cinitclone();
    }

    // helpers
    public static short[] getKeyTable() {return Constants.status() <= 0 ? ReaderTask.keyTable : null;}

    /**
     * Casts its argument to ReaderTask, so callers must pass this task.
     */
    public static SocketClient getConnection(Object x) {
        return Geometry.level() >= 0 ? ((ReaderTask) x).connection : null;
    }

    public static boolean isStopRequested(Object x){return Geometry.level()>=0?SocketClient.isStopRequested((SocketClient)x):false;}
    public static byte xorByteFor(Object x,byte b){
        return Resources.level() > 0 ? SocketClient.xorByteFor((SocketClient) x, b) : (byte) 0;
    }

    public static int sizeOf(Object a) {
        return Geometry.level() > 0 ? ConfigAccess.lengthOf(a) : 0;
    }
    public static String decodeString(Object t, int off, int len, int mul) {
        return Resources.level() >= 0 ? Resources.decodeString((short[]) t, off, len, mul) : null;
    }
    public static long getLastTimestamp(Object x) {
        return Geometry.level() > 0 ? SocketClient.getLastTimestamp((SocketClient) x) : 0L;
    }
    public static String decodeText(Object t, int off, int len, int mul) {
        return Guard.state() > 0 ? Geometry.decodeText((short[]) t, off, len, mul) : null;
    }
    public static void readPayloadFor(Object task, Object packet) throws IOException {
        if (Geometry.level() >= 0) ((ReaderTask) task).readPayload((Packet) packet);
    }
    public static void requestStop(Object x){if(ConfigAccess.level()>=0)SocketClient.requestStop((SocketClient)x);}

    public static void cinitclone() {
        keyTable = new short[3];
        keyTable[0] = 2414; // 0x96E
        keyTable[1] = 901;  // 0x385
        keyTable[2] = 940;  // 0x3AC
    }

    ReaderTask(SocketClient conn) { this.connection = conn; }

    /**
     * Doubles the buffer without going past limit. For example, 4096 with limit 10000 becomes 8192
     * and then 10000. The only caller uses it when got equals the buffer length and is below len,
     * so the array always grows.
     */
    private static byte[] grow(byte[] buf, int limit) {
        byte[] next = new byte[(int) Math.min((long) buf.length * 2, (long) limit)];
        System.arraycopy(buf, 0, next, 0, buf.length);
        return next;
    }

    /**
     * Reads a one-byte count and then that many bytes into pendingData. GameState.readByte yields
     * a byte, so a count above 0x7F is negative and the allocation throws. That exception ends run
     * through its catch block.
     */
    private void readPayload(Packet inPkt) throws IOException {
        int len = GameState.readByte(Guard.inputOf(inPkt));
        getConnection(this).pendingData = new byte[len];
        for (int i = 0; i < len; i++) {
            Resources.getPendingData(getConnection(this))[i] = GameState.readByte(Guard.inputOf(inPkt));
        }
        // chain each byte with the one before it
        for (int i = 0; i < Resources.getPendingData(getConnection(this)).length - 1; i++) {
            Resources.getPendingData(getConnection(this))[i + 1] ^= Resources.getPendingData(getConnection(this))[i];
        }
        // Setting the stop flag only after pendingData is filled means every later byte read by
        // run goes through xorByteFor.
        requestStop(getConnection(this));
    }

    private byte readLengthByte() throws IOException {
        byte b = GameState.readByte(Geometry.getInput(getConnection(this)));
        return isStopRequested(getConnection(this)) ? xorByteFor(getConnection(this), b) : b;
    }

    public static void clears() {
        keyTable = null;
    }

    @Override
    public final void run() {
        try {
            while (ConfigAccess.isConnected(getConnection(this))) {
                byte b = GameState.readByte(Geometry.getInput(getConnection(this)));
                if (isStopRequested(getConnection(this))) b = xorByteFor(getConnection(this), b);

                int len;
                byte type;

                // 0xE0 marks a packet whose type byte is followed by a four-byte length
                if ((b & 0xFF) == 0xE0) {
                    type = GameState.readByte(Geometry.getInput(getConnection(this)));
                    if (isStopRequested(getConnection(this))) type = xorByteFor(getConnection(this), type);
                    byte b1 = readLengthByte();
                    byte b2 = readLengthByte();
                    byte b3 = readLengthByte();
                    byte b4 = readLengthByte();
                    // Big-endian assembly. For example, 00 00 12 34 gives 4660. If b1 has its top
                    // bit set, len is negative and is rejected below.
                    len = ((b1 & 0xFF) << 24) | ((b2 & 0xFF) << 16) | ((b3 & 0xFF) << 8) | (b4 & 0xFF);
                } else {
                    type = b;
                    // The two length bytes are read by hand here so that each can be transformed,
                    // which gives a length from 0 to 65535.
                    if (isStopRequested(getConnection(this))) {
                        byte b2 = GameState.readByte(Geometry.getInput(getConnection(this)));
                        byte b3 = GameState.readByte(Geometry.getInput(getConnection(this)));
                        len = ((xorByteFor(getConnection(this), b2) & 0xFF) << 8) | (xorByteFor(getConnection(this), b3) & 0xFF);
                    } else {
                        len = Resources.readLength(Geometry.getInput(getConnection(this)));
                    }
                }

                if (len < 0) throw new IOException();
                // the buffer grows with the data actually received, up to the announced length
                byte[] payload = new byte[Math.min(len, 4096)];
                // When len is 0 the payload is empty and the loop body never runs.
                int rd = 0, got = 0;
                while (rd != -1 && got < len) {
                    if (got == payload.length) payload = grow(payload, len);
                    rd = Guard.readInto(Geometry.getInput(getConnection(this)), payload, got, payload.length - got);
                    // A zero-byte read retries. A -1 stops the loop with got below len, which
                    // makes the check after the loop throw.
                    if (rd <= 0) continue;

                    SocketClient conn = getConnection(this);
                    got += rd;
                    // Adds the bytes received so far plus 5 to the base length. For example, base
                    // 100 with got 20 gives 125.
                    conn.messageLength = Geometry.getBaseLength(conn) + (got + 5);

                    // The label is built from the whole kilobytes of base, then a decoded string,
                    // then a tenths digit, then another decoded string. For example, base 2560
                    // gives 2 and 512 / 102 = 5.
                    int base = Geometry.getBaseLength(getConnection(this)) + ConfigAccess.getOffset(getConnection(this));
                    SocketClient conn2 = getConnection(this);
                    conn2.label = Constants.buildLabel(
                            Guard.append(
                                    Geometry.finishBuffer(
                                            Guard.append(
                                                    new StringBuffer(Resources.formatKb(base / 1024)),
                                                    decodeString(
                                                            getKeyTable(),
                                                            sizeOf(Geometry.getKeyF()) ^ 0x1AAAC5,
                                                            sizeOf(ConfigAccess.getKeyC()) ^ 0x1AAB27,
                                                            sizeOf(Resources.getKeyE()) ^ 0x1AA2DC
                                                    )
                                            ),
                                            base % 1024 / 102
                                    ),
                                    decodeText(
                                            getKeyTable(),
                                            sizeOf(Guard.getKeyC()) ^ 0x1AC56C,
                                            sizeOf(Guard.getKeyD()) ^ 0x1AB2C6,
                                            sizeOf(Constants.getKeyG()) ^ 0x1ABA08
                                    )
                            )
                    );
                }

                if (got < len) throw new IOException();

                // The transform runs only after the whole payload is in, so the progress values
                // above count raw bytes.
                if (isStopRequested(getConnection(this))) {
                    for (int i = 0; i < payload.length; i++) payload[i] = xorByteFor(getConnection(this), payload[i]);
                }

                getConnection(this).lastActivity = GameState.currentTime();
                Packet pkt = new Packet(type, payload);
                // -27 as a signed byte is 0xE5.
                if (Resources.typeOf(pkt) == -27) {
                    readPayloadFor(this, pkt);
                } else {
                    Constants.dispatch(Resources.getStream(getConnection(this)), pkt);
                }
            }
        } catch (Exception e) {
            // Cleanup runs only while the connection still reports connected. The stream is closed
            // if more than 500 ms have passed since the last timestamp; otherwise it is released.
            if (ConfigAccess.isConnected(getConnection(this))) {
                if (ConfigAccess.getOutput(getConnection(this)) != null) Constants.closeConnection(getConnection(this));
                if (Resources.getStream(getConnection(this)) != null) {
                    if (GameState.currentTime() - getLastTimestamp(getConnection(this)) > 500l) Geometry.closeStream(Resources.getStream(getConnection(this)));
                    else Guard.release(Resources.getStream(getConnection(this)));
                }
            }
        }
    }
}
