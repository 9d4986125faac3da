/*
 * Reads framed messages from a connection's stream for as long as it reports connected. Each frame
 * has a type byte and then a length, either a separate header byte plus four length bytes or two
 * length bytes. Once the connection is marked stopped, every incoming byte passes through xorByte.
 * The body is read in chunks into a growing buffer while the connection's byte count and progress
 * label are updated. A finished frame becomes a Packet: type -27 goes to readPacket, which stores
 * the decoded bytes and marks the connection stopped, and any other type is dispatched to the
 * connection's thread. A failure while still connected closes the socket and interrupts or stops
 * that thread.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

import java.io.IOException;

public final class MessageReader implements Runnable {
    private static short[] keyTable;

    private SocketClient connection;

    static {
        Static.regClass(154);
        cinitclone();
    }

    public static void cinitclone() {
        keyTable = new short[]{2414, 901, 940};
    }

    MessageReader(final SocketClient sock) {
        connection = sock;
    }

    // Reads a length-prefixed byte block from the packet, then XOR-chains each byte with the one before it.
    private void readPacket(Packet pkt) throws IOException {
        // The length is a signed byte, so a value above 127 is negative and the allocation below
        // throws, which ends run through its catch.
        byte length = SafeAccessors.readByte(CodecUtil.inputOf(pkt));
        connectionOf(this).pendingBytes = new byte[length];
        for (int i = 0; i < length; i++) {
            Lists.pendingOf(connectionOf(this))[i] = SafeAccessors.readByte(CodecUtil.inputOf(pkt));
        }
        // Each step XORs with the already updated previous byte, making each byte the running XOR
        // of all bytes up to it: 5, 3, 6 becomes 5, 6, 0.
        for (int j = 0; j < Lists.pendingOf(connectionOf(this)).length - 1; j++) {
            Lists.pendingOf(connectionOf(this))[j + 1] = (byte) (Lists.pendingOf(connectionOf(this))[j + 1] ^ Lists.pendingOf(connectionOf(this))[j]);
        }
        // This is what turns isStopped true, so every frame read after a -27 packet is passed
        // through xorByte.
        markStoppedOf(connectionOf(this));
    }

    public static void markStoppedOf(Object o) {
        if (ResourceAccess.getLevel() >= 0) {
            SocketClient.markStopped((SocketClient) o);
        }
    }

    public static String decodeText(Object o, int i, int i2, int i3) {
        return Lists.levelOffset() >= 0 ? Lists.decodeText((short[]) o, i, i2, i3) : null;
    }

    /**
     * Returns 0 when the flag level is not positive, which makes the elapsed time in run's catch
     * large and selects interruptThread.
     */
    public static long lastPingOf(Object o) {
        if (Display2.flagLevel() > 0) {
            return SocketClient.getLastPing((SocketClient) o);
        }
        return 0;
    }

    public static short[] getKeys() {
        // Gives the table only while disabledLevel is at most zero, otherwise null.
        return ValueAccessors.disabledLevel() <= 0 ? keyTable : null;
    }

    public static boolean isStopped(Object o) {
        if (Display2.flagLevel() >= 0) {
            return SocketClient.isStopped((SocketClient) o);
        }
        return false;
    }

    public static void readPacketOf(Object o, Object o2) throws IOException {
        if (Display2.flagLevel() >= 0) {
            ((MessageReader) o).readPacket((Packet) o2);
        }
    }

    public static String decodeName(Object o, int i, int i2, int i3) {
        return CodecUtil.getState() > 0 ? Display2.decodeChars((short[]) o, i, i2, i3) : null;
    }

    /**
     * Returns 0 when levelOffset is not positive, so every transformed byte would become zero.
     */
    public static byte xorByte(Object obj, byte b) {
        if (Lists.levelOffset() > 0) {
            return SocketClient.xorByte((SocketClient) obj, b);
        }
        return 0;
    }

    public static SocketClient connectionOf(Object obj) {
        if (Display2.flagLevel() >= 0) {
            return ((MessageReader) obj).connection;
        }
        return null;
    }

    public static int toInt(Object o) {
        if (Display2.flagLevel() > 0) {
            return ResourceAccess.toInt(o);
        }
        return 0;
    }

    @Override
    public final void run() {
        try {
            // A normal end comes only from isConnected turning false; any exception leaves the
            // loop through the catch.
            while (ResourceAccess.isConnected(connectionOf(this))) {
                byte type = SafeAccessors.readByte(Display2.getStream(connectionOf(this)));
                if (isStopped(connectionOf(this))) {
                    type = xorByte(connectionOf(this), type);
                }
                byte header;
                int length;
                if (type == -32) {
                    // extended frame: separate header byte followed by a four-byte length
                    header = SafeAccessors.readByte(Display2.getStream(connectionOf(this)));
                    if (isStopped(connectionOf(this))) {
                        header = xorByte(connectionOf(this), header);
                    }
                    // Java evaluates the operands left to right, so the first byte read is the
                    // most significant: 0, 0, 1, 2 gives 258.
                    length = ((readLengthByte() & 255) << 24) | ((readLengthByte() & 255) << 16) | ((readLengthByte() & 255) << 8) | (readLengthByte() & 255);
                } else if (isStopped(connectionOf(this))) {
                    byte high = SafeAccessors.readByte(Display2.getStream(connectionOf(this)));
                    byte low = SafeAccessors.readByte(Display2.getStream(connectionOf(this)));
                    // The bytes are read raw and transformed afterwards, high first: 0x01 and 0x00
                    // give 256.
                    length = ((xorByte(connectionOf(this), high) & 255) << 8) | (xorByte(connectionOf(this), low) & 255);
                    header = type;
                } else {
                    length = Lists.readLength(Display2.getStream(connectionOf(this)));
                    header = type;
                }
                // A four-byte length with its top bit set comes out negative and is rejected here.
                if (length < 0) {
                    throw new IOException();
                }
                // the buffer grows with the data actually received rather than the announced length
                byte[] buf = new byte[length < 8192 ? length : 8192];
                int read = 0;
                int count = 0;
                // A read of -1 ends the loop early, which the count check below turns into an
                // IOException.
                while (read != -1 && count < length) {
                    if (count == buf.length) {
                        // Doubles until the remaining bytes fit, then jumps to the exact length:
                        // for 20000, 8192 grows to 16384, then 3616 < 16384 gives 20000.
                        byte[] grown = new byte[length - count < count ? length : count * 2];
                        System.arraycopy(buf, 0, grown, 0, count);
                        buf = grown;
                    }
                    read = CodecUtil.readChunk(Display2.getStream(connectionOf(this)), buf, count, buf.length - count);
                    if (read > 0) {
                        count += read;
                        SocketClient sock = connectionOf(this);
                        sock.bytesRead = Display2.bytesReadOf(sock) + (count + 5);
                        int recv = Display2.bytesReadOf(connectionOf(this)) + ResourceAccess.headerLength(connectionOf(this));
                        SocketClient sock2 = connectionOf(this);
                        short[] keys = getKeys();
                        int safeInt = toInt(Lists.getTarget());
                        // recv is shown as whole kilobytes plus one digit of tenths: 2560 gives 2
                        // and (512 / 102) = 5.
                        StringBuffer appendText = CodecUtil.appendText(new StringBuffer(Lists.kbText(recv / 1024)), decodeText(keys, toInt(Display2.getSource()) ^ 1747653, toInt(ResourceAccess.getSink()) ^ 1747751, safeInt ^ 1745628));
                        short[] keys2 = getKeys();
                        int safeInt2 = toInt(ValueAccessors.getBase());
                        sock2.label = ValueAccessors.toLabel(CodecUtil.appendText(Display2.appendProgress(appendText, (recv % 1024) / 102), decodeName(keys2, toInt(CodecUtil.getKeyB()) ^ 1754476, toInt(CodecUtil.getKeyC()) ^ 1749702, safeInt2 ^ 1751560)));
                    }
                }
                if (count < length) {
                    throw new IOException();
                }
                // Only after the whole body is read is the transform applied to every byte of the
                // buffer.
                if (isStopped(connectionOf(this))) {
                    int i = 0;
                    while (true) {
                        int i2 = i;
                        if (i2 >= buf.length) {
                            break;
                        }
                        buf[i2] = xorByte(connectionOf(this), buf[i2]);
                        i = i2 + 1;
                    }
                }
                // The timestamp changes only after a complete frame, not on partial reads.
                connectionOf(this).lastActivity = SafeAccessors.now();
                Packet pkt = new Packet(header, buf);
                // Type -27 packets are consumed here and never reach the dispatch thread.
                if (Lists.packetType(pkt) == -27) {
                    readPacketOf(this, pkt);
                } else {
                    ValueAccessors.dispatch(Lists.getThread(connectionOf(this)), pkt);
                }
            }
        } catch (Exception e) {
            // If the connection already reports disconnected, the catch does nothing.
            if (ResourceAccess.isConnected(connectionOf(this))) {
                if (ResourceAccess.getSocket(connectionOf(this)) != null) {
                    ValueAccessors.closeConnection(connectionOf(this));
                }
                if (Lists.getThread(connectionOf(this)) != null) {
                    // More than 500 ms since the last ping interrupts the thread; otherwise it is
                    // stopped through CodecUtil.
                    if (SafeAccessors.now() - lastPingOf(connectionOf(this)) > 500) {
                        Display2.interruptThread(Lists.getThread(connectionOf(this)));
                    } else {
                        CodecUtil.stopThread(Lists.getThread(connectionOf(this)));
                    }
                }
            }
        }
    }

    /**
     * Applies the same isStopped check as the type and header bytes, so all four length bytes are
     * decoded the same way.
     */
    private byte readLengthByte() throws IOException {
        byte b = SafeAccessors.readByte(Display2.getStream(connectionOf(this)));
        return isStopped(connectionOf(this)) ? xorByte(connectionOf(this), b) : b;
    }

    public static void clears() {
        keyTable = null;
    }
}
