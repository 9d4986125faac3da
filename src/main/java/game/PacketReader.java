/*
 * Reads packets from one connection until Platform.isActive reports it inactive or a read throws.
 * Each packet is a type byte plus a length in one of three header forms, followed by a payload
 * that is grown in steps up to that length; while isShutdown holds, header and payload bytes pass
 * through cipherByte. A packet whose StringTable.typeOf is -27 goes to readFrame, which stores a
 * new chained byte array on the connection and calls markShutdown; all other packets go to the
 * connection's output. Static accessors wrap connection access, ciphering and decoding behind
 * level checks.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import java.io.IOException;

public final class PacketReader implements Runnable {
    private Connection2 connection;
    private static short[] shortData;
    /**
     * Cap on the first payload allocation; larger lengths start here and double toward len.
     */
    private static final int INITIAL_PAYLOAD_SIZE = 65536;

    PacketReader(Connection2 connection) {
        this.connection = connection;
    }

    private void readFrame(Packet frame) throws IOException {
        // chunkLen is a signed byte, so only counts 0 to 127 give a valid array size; a negative
        // count makes the allocation throw.
        byte chunkLen = Clock2.readByte(Buffers.streamOf(frame));
        connectionOf(this).pending = new byte[chunkLen];

        int i;
        for (i = 0; i < chunkLen; ++i) {
            StringTable.getPending(connectionOf(this))[i] = Clock2.readByte(Buffers.streamOf(frame));
        }

        // each byte is chained with the one before it
        for (i = 0; i < StringTable.getPending(connectionOf(this)).length - 1; ++i) {
            // Runs in place from the front, so each step uses the already updated previous byte, a
            // running XOR: 1, 2, 4 becomes 1, 3, 7.
            StringTable.getPending(connectionOf(this))[i + 1] = (byte) (
                    StringTable.getPending(connectionOf(this))[i + 1] ^ StringTable.getPending(connectionOf(this))[i]
            );
        }

        // Called only after every pending byte has been read and chained.
        markShutdown(connectionOf(this));
    }

    @Override
    public final void run() {
        try {
            while (Platform.isActive(connectionOf(this))) {
                byte firstByte = Clock2.readByte(Clock.streamOf(connectionOf(this)));
                // The first byte arrives raw and is deciphered only while isShutdown holds, as
                // with every header byte below.
                if (isShutdown(connectionOf(this))) {
                    firstByte = cipherByte(connectionOf(this), firstByte);
                }

                byte decryptedSrc;
                int len;
                // Marker -32 selects the long form: a type byte, then a 4 byte big-endian length,
                // deciphered only when the connection is shut down.
                if (firstByte == -32) {
                    decryptedSrc = Clock2.readByte(Clock.streamOf(connectionOf(this)));
                    if (isShutdown(connectionOf(this))) {
                        decryptedSrc = cipherByte(connectionOf(this), decryptedSrc);
                    }

                    // Java evaluates these operands left to right, so the first byte read is the
                    // high byte: 00 00 01 00 gives 256, and a top byte of 128 or more makes len
                    // negative.
                    len = (readLengthByte() & 255) << 24 |
                            (readLengthByte() & 255) << 16 |
                            (readLengthByte() & 255) << 8 |
                            readLengthByte() & 255;
                } else if (isShutdown(connectionOf(this))) {
                    decryptedSrc = firstByte;
                    byte lenHigh = Clock2.readByte(Clock.streamOf(connectionOf(this)));
                    byte lenLow = Clock2.readByte(Clock.streamOf(connectionOf(this)));
                    len = (cipherByte(connectionOf(this), lenHigh) & 255) << 8 |
                            cipherByte(connectionOf(this), lenLow) & 255;
                } else {
                    decryptedSrc = firstByte;
                    // Without shutdown the type is taken unchanged and the length format is left
                    // to StringTable.readLength.
                    len = StringTable.readLength(Clock.streamOf(connectionOf(this)));
                }

                if (len < 0) {
                    // A len of 0 passes this check and yields an empty packet without any payload
                    // reads.
                    throw new IOException();
                }

                // the buffer grows as data arrives instead of trusting the announced length up front
                byte[] payload = new byte[Math.min(len, INITIAL_PAYLOAD_SIZE)];
                // bytesRead starts at 0 so the loop is entered; a -1 from readInto ends it.
                int bytesRead = 0;
                int totalRead = 0;

                // Stops on end of stream as well; a short stream is rejected after the loop.
                while (bytesRead != -1 && totalRead < len) {
                    if (totalRead == payload.length) {
                        // Doubling is done in long and capped at len: for len 200000 the buffer
                        // goes 65536, 131072, then 200000, so it never exceeds len.
                        byte[] grown = new byte[(int) Math.min((long) len, (long) payload.length * 2L)];
                        System.arraycopy(payload, 0, grown, 0, totalRead);
                        payload = grown;
                    }
                    bytesRead = Buffers.readInto(Clock.streamOf(connectionOf(this)), payload, totalRead, payload.length - totalRead);
                    if (bytesRead > 0) {
                        totalRead += bytesRead;
                        // Refreshed only after a read that returned data, so counter tracks the
                        // running total plus five over the connection's time.
                        connectionOf(this).counter = Clock.timeOf(connectionOf(this)) + (totalRead + 5);
                        int nowRaw = Clock.timeOf(connectionOf(this)) + Platform.offsetOf(connectionOf(this));
                        Connection2 selfConn = connectionOf(this);
                        // The name is assembled from nowRaw / 1024, a decoded string, nowRaw %
                        // 1024 / 102 and a second decoded string; for nowRaw 5000 the two numbers
                        // are 4 and 8.
                        StringBuffer buffer = new StringBuffer(StringTable.textOf(nowRaw / 1024));
                        short[] table = getShortData();
                        int kind = toInt(StringTable.kind());
                        StringBuffer withTime = Clock.appendTime(
                                Buffers.appendText(buffer,
                                        decodeString(table,
                                                0x1aaac5 ^ toInt(Clock.base()),
                                                0x1aab27 ^ toInt(Platform.mask()),
                                                0x1aa2dc ^ kind)),
                                nowRaw % 1024 / 102);
                        short[] tailTable = getShortData();
                        int tag = toInt(SafeAccessors.tag());
                        selfConn.name = SafeAccessors
                                .buildName(Buffers
                                        .appendText(withTime,
                                                decodeText(tailTable,
                                                        0x1ac56c ^ toInt(Buffers.base()),
                                                        0x1ab2c6 ^ toInt(Buffers.mask()),
                                                        0x1aba08 ^ tag)));
                    }
                }

                if (totalRead < len) {
                    // Reached when readInto returned -1 before len bytes arrived.
                    throw new IOException();
                }

                // Here payload.length equals len, because growth stops at len and the loop ended
                // with totalRead at len.
                if (isShutdown(connectionOf(this))) {
                    for (int j = 0; j < payload.length; ++j) {
                        payload[j] = cipherByte(connectionOf(this), payload[j]);
                    }
                }

                connectionOf(this).lastActivity = Clock2.now();
                Packet packet = new Packet(decryptedSrc, payload);
                if (StringTable.typeOf(packet) == -27) {
                    // dispatchFrame hands the packet to readFrame, which reads its own length byte
                    // from the packet's stream.
                    dispatchFrame(this, packet);
                } else {
                    SafeAccessors.send(StringTable.outputOf(connectionOf(this)), packet);
                }
            }
        } catch (Exception ex) {
            // Cleanup runs only if the connection still reports active, so a reader ended by
            // deactivation exits without touching the output.
            if (Platform.isActive(connectionOf(this))) {
                if (Platform.statusOf(connectionOf(this)) != null) {
                    SafeAccessors.close(connectionOf(this));
                }

                if (StringTable.outputOf(connectionOf(this)) != null) {
                    // Over 500 ms since readLastTime selects retry on the output, otherwise flush;
                    // a gap of 800 ms retries, one of 200 ms flushes.
                    if (Clock2.now() - readLastTime(connectionOf(this)) > 500L) {
                        Clock.retry(StringTable.outputOf(connectionOf(this)));
                    } else {
                        Buffers.flush(StringTable.outputOf(connectionOf(this)));
                    }
                }
            }
        }

    }

    /**
     * Reads one length byte of the long form, deciphered only while isShutdown holds.
     */
    private byte readLengthByte() throws IOException {
        byte b = Clock2.readByte(Clock.streamOf(connectionOf(this)));
        return isShutdown(connectionOf(this)) ? cipherByte(connectionOf(this), b) : b;
    }

    public static void clears() {
        shortData = null;
    }

    public static void markShutdown(Object proxy_var1) {
        if (Platform.level() >= 0) {
            Connection2.markShutdown((Connection2) proxy_var1);
        }

    }

    public static String decodeString(Object proxy_var1, int proxy_var2, int proxy_var3, int proxy_var4) {
        if (StringTable.level() >= 0) {
            return StringTable.decode((short[]) proxy_var1, proxy_var2, proxy_var3, proxy_var4);
        } else {
            return null;
        }
    }

    public static long readLastTime(Object proxy_var1) {
        if (Clock.level() > 0) {
            return Connection2.readLastTimeOf((Connection2) proxy_var1);
        } else {
            return 0L;
        }
    }

    public static short[] getShortData() {
        // Unlike the other accessors, the table is returned only at SafeAccessors level zero or
        // below.
        if (SafeAccessors.level() <= 0) {
            return shortData;
        } else {
            return null;
        }
    }

    public static boolean isShutdown(Object proxy_var1) {
        if (Clock.level() >= 0) {
            return Connection2.isShutdown((Connection2) proxy_var1);
        } else {
            return false;
        }
    }

    /**
     * Arguments must be a PacketReader and a Packet or the casts throw ClassCastException.
     */
    public static void dispatchFrame(Object proxy_var1, Object proxy_var2) throws IOException {
        if (Clock.level() >= 0) {
            ((PacketReader) proxy_var1).readFrame((Packet) proxy_var2);
        }

    }

    public static String decodeText(Object proxy_var1, int proxy_var2, int proxy_var3, int proxy_var4) {
        if (Buffers.level() > 0) {
            return Clock.decode((short[]) proxy_var1, proxy_var2, proxy_var3, proxy_var4);
        } else {
            return null;
        }
    }

    public static byte cipherByte(Object proxy_var1, byte proxy_var2) {
        // At a non-positive StringTable level this returns 0, not the byte passed in.
        if (StringTable.level() > 0) {
            return Connection2.cipherByteOf((Connection2) proxy_var1, proxy_var2);
        } else {
            return 0;
        }
    }

    public static Connection2 connectionOf(Object proxy_var1) {
        if (Clock.level() >= 0) {
            return ((PacketReader) proxy_var1).connection;
        } else {
            return null;
        }
    }

    public static int toInt(Object proxy_var1) {
        if (Clock.level() > 0) {
            return Platform.intOf(proxy_var1);
        } else {
            return 0;
        }
    }

    /**
     * Called from the static initializer and usable again to restore the table after clears.
     */
    public static void cinitclone() {
        shortData = new short[] {2414, 901, 940};
    }

    static {
        Static.regClass(154);
        cinitclone();
    }
}
