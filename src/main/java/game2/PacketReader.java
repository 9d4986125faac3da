/*
 * Reads framed packets from a SocketSession's stream until the session stops reporting connected,
 * and routes each one. A frame starts with a marker byte: 0xE0 means a type byte and a 4-byte
 * big-endian length follow, while any other marker is itself the type and is followed by a 2-byte
 * length. While isStopped reports true for the session, header and body bytes pass through
 * decodeByte. Type 0xE5 is handled here by readPacket, which stores a byte chain in the session,
 * and other types go to the session's listener. Any exception ends the loop and closes the
 * session's writer and listener.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

import java.io.IOException;

/**
 * 从会话输入流读取数据包并分发
 */
public final class PacketReader implements Runnable {

    private SocketSession owner;

    PacketReader(SocketSession owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            while (Config.isConnected(getOwner(this))) {
                byte t = FieldAccessors.readByte(StringDecoder.streamOf(getOwner(this)));
                // 加密时先解码首字节再做分支判定
                byte marker = t;
                if (PacketReader.isStopped(getOwner(this))) {
                    marker = PacketReader.decodeByte(getOwner(this), t);
                }

                int packetLen;
                byte packetType;

                if (marker == (byte) 0xE0) {
                    // 长包: [0xE0][type][4 字节长度] + payload
                    byte t2 = FieldAccessors.readByte(StringDecoder.streamOf(getOwner(this)));
                    packetType = t2;
                    if (PacketReader.isStopped(getOwner(this))) {
                        packetType = PacketReader.decodeByte(getOwner(this), t2);
                    }
                    int b1 = PacketReader.readLengthByte(getOwner(this)) & 0xFF;
                    int b2 = PacketReader.readLengthByte(getOwner(this)) & 0xFF;
                    int b3 = PacketReader.readLengthByte(getOwner(this)) & 0xFF;
                    int b4 = PacketReader.readLengthByte(getOwner(this)) & 0xFF;
                    // Bytes are joined big-endian, so 00 00 01 2C gives 300; a first byte of 0x80
                    // or more makes the int negative, which the check below rejects.
                    packetLen = (b1 << 24) | (b2 << 16) | (b3 << 8) | b4;
                } else {
                    if (PacketReader.isStopped(getOwner(this))) {
                        // 加密时长度为 2 字节，需逐字节解码
                        byte t2 = FieldAccessors.readByte(StringDecoder.streamOf(getOwner(this)));
                        byte lb = FieldAccessors.readByte(StringDecoder.streamOf(getOwner(this)));
                        // The two decoded bytes form an unsigned big-endian value from 0 to 65535;
                        // for example 0x01 and 0x2C give 300.
                        packetLen = ((PacketReader.decodeByte(getOwner(this), t2) & 0xFF) << 8
                                | (PacketReader.decodeByte(getOwner(this), lb) & 0xFF));
                    } else {
                        packetLen = ConstantAccessors.readLength(StringDecoder.streamOf(getOwner(this)));
                    }
                    packetType = marker;
                }

                if (packetLen < 0) {
                    throw new IOException("invalid packet length: " + packetLen);
                }
                // 按实际收到的数据逐步扩充缓冲区
                byte[] body = new byte[Math.min(packetLen, 8192)];
                int total = 0;
                int r = 0;
                // Stops when the declared length is reached or a read returns -1 at end of stream;
                // a shortfall is reported after the loop.
                while (r != -1 && total < packetLen) {
                    if (total == body.length) {
                        body = PacketReader.grow(body, packetLen);
                    }
                    r = StaticAccessors.readInto(StringDecoder.streamOf(getOwner(this)), body, total, body.length - total);
                    if (r > 0) {
                        total += r;
                        SocketSession session = getOwner(this);
                        session.bufferLength = StringDecoder.baseLength(session) + (total + 5);
                        // kb is a byte count; the text is its whole number of 1024-byte units, a
                        // decoded separator, then kb % 1024 / 102 as one more digit, so 2560
                        // yields 2, the separator and 5. The result is encoded into the session's
                        // name after every read.
                        int kb = StringDecoder.baseLength(getOwner(this)) + Config.extraLength(getOwner(this));
                        SocketSession target = getOwner(this);
                        StringBuffer text = new StringBuffer(ConstantAccessors.toText(kb / 1024));
                        short[] keys = PacketReader.getKeys();
                        int seedE = PacketReader.lengthOf(ConstantAccessors.getSeedE());
                        StringBuffer withFraction = StringDecoder.appendTo(
                                StaticAccessors.appendString(text,
                                        PacketReader.decodeString(keys,
                                                0x1aaac5 ^ PacketReader.lengthOf(StringDecoder.getSeedC()),
                                                0x1aab27 ^ PacketReader.lengthOf(Config.getSeedD()),
                                                0x1aa2dc ^ seedE)),
                                kb % 1024 / 102);
                        short[] keys2 = PacketReader.getKeys();
                        int seedF = PacketReader.lengthOf(StringCrypt.getSeedF());
                        target.name = StringCrypt.encodeName(
                                StaticAccessors.appendString(withFraction,
                                        PacketReader.decodeName(keys2,
                                                0x1ac56c ^ PacketReader.lengthOf(StaticAccessors.getSeedG()),
                                                0x1ab2c6 ^ PacketReader.lengthOf(StaticAccessors.getSeedH()),
                                                0x1aba08 ^ seedF)));
                    }
                }

                if (total < packetLen) {
                    throw new IOException("truncated packet");
                }

                // Decoding runs once over the complete body, after the length check, walking the
                // bytes in stream order.
                if (PacketReader.isStopped(getOwner(this))) {
                    for (int i = 0; i < body.length; i++) {
                        body[i] = PacketReader.decodeByte(getOwner(this), body[i]);
                    }
                }

                getOwner(this).timestamp = FieldAccessors.currentMillis();
                Packet p = new Packet(packetType, body);

                // Type 0xE5 is consumed by this reader itself; every other type goes to the
                // listener.
                if (ConstantAccessors.typeOf(p) == (byte) 0xE5) {
                    PacketReader.callReadPacket(this, p);
                } else {
                    StringCrypt.dispatch(ConstantAccessors.getListener(getOwner(this)), p);
                }
            }
        } catch (Exception ex) {
            // Cleanup runs only while the session still reports connected; a listener whose last
            // time is more than 500 ms old goes to closeQuietly, otherwise to closeNow.
            if (Config.isConnected(getOwner(this))) {
                if (Config.getWriter(getOwner(this)) != null) {
                    StringCrypt.closeOutput(getOwner(this));
                }
                if (ConstantAccessors.getListener(getOwner(this)) != null) {
                    if (FieldAccessors.currentMillis() - PacketReader.lastTimeOf(getOwner(this)) > 500L) {
                        StringDecoder.closeQuietly(ConstantAccessors.getListener(getOwner(this)));
                    } else {
                        StaticAccessors.closeNow(ConstantAccessors.getListener(getOwner(this)));
                    }
                }
            }
        }
    }


    // 读取密钥字节，再逐字节与前一字节异或还原
    private void readPacket(Packet p) throws IOException {
        // The first byte gives how many chain bytes follow.
        byte subLen = FieldAccessors.readByte(StaticAccessors.inputOf(p));
        getOwner(this).pending = new byte[subLen];
        for (int i = 0; i < subLen; i++) {
            byte[] array = ConstantAccessors.getPending(getOwner(this));
            array[i] = FieldAccessors.readByte(StaticAccessors.inputOf(p));
        }
        // Restoring runs forward, so each byte is XORed with the already restored previous one:
        // received 05 03 06 becomes 05 06 00.
        for (int i2 = 0; i2 < ConstantAccessors.getPending(getOwner(this)).length - 1; i2++) {
            byte[] array = ConstantAccessors.getPending(getOwner(this));
            array[i2 + 1] = (byte) (array[i2 + 1] ^ ConstantAccessors.getPending(getOwner(this))[i2]);
        }
        // Once the chain is stored, finish passes the session to SocketSession.markStopped.
        PacketReader.finish(getOwner(this));
    }

    /**
     * Key table for decodeString and decodeName, handed out by getKeys only while
     * StringCrypt.guardB() is not positive; clears sets it to null and cinitclone refills it.
     */
    private static short[] shortData;

    static {
        Static.regClass(154);
        cinitclone();
    }

    public static void cinitclone() {
        shortData = new short[]{2414, 901, 940};
    }

    public static void clears() {
        shortData = null;
    }

    private static byte[] grow(byte[] buf, int limit) {
        // Doubles the buffer, to at least 8192, but never beyond the declared length: for 20000
        // the size goes 8192, 16384, 20000. Doing the doubling in long keeps it from overflowing
        // int.
        int size = (int) Math.min((long) limit, Math.max(buf.length * 2L, 8192L));
        byte[] bigger = new byte[size];
        System.arraycopy(buf, 0, bigger, 0, buf.length);
        return bigger;
    }

    /**
     * Decodes each length byte under the same isStopped rule as the marker, so all four bytes of a
     * long header are treated alike.
     */
    private static byte readLengthByte(SocketSession s) throws IOException {
        byte b = FieldAccessors.readByte(StringDecoder.streamOf(s));
        return PacketReader.isStopped(s) ? PacketReader.decodeByte(s, b) : b;
    }

    public static SocketSession getOwner(Object o) {
        // Returns null unless StringDecoder.guardA() is non-negative; the argument must be a
        // PacketReader.
        return (StringDecoder.guardA() >= 0) ? ((PacketReader) o).owner : null;
    }

    public static long lastTimeOf(Object o) {
        return (StringDecoder.guardA() > 0) ? SocketSession.getLastTime((SocketSession) o) : 0L;
    }

    public static int lengthOf(Object o) {
        return (StringDecoder.guardA() > 0) ? Config.lengthOf(o) : 0;
    }

    public static void callReadPacket(Object o, Object p) throws IOException {
        // Calls readPacket on the given reader only when guardA() is non-negative; otherwise the
        // packet is left unread.
        if (StringDecoder.guardA() >= 0) ((PacketReader) o).readPacket((Packet) p);
    }

    public static short[] getKeys() {
        return (StringCrypt.guardB() <= 0) ? shortData : null;
    }

    public static byte decodeByte(Object o, byte b) {
        // Returns 0 instead of a decoded byte when ConstantAccessors.levelOf() is not positive.
        return (ConstantAccessors.levelOf() > 0) ? SocketSession.encodeByteFor((SocketSession) o, b) : 0;
    }

    public static String decodeName(Object key, int i, int b, int c) {
        return (StaticAccessors.level() > 0) ? StringDecoder.decodeChunk((short[]) key, i, b, c) : null;
    }

    public static String decodeString(Object key, int i, int b, int c) {
        return (ConstantAccessors.levelOf() >= 0) ? ConstantAccessors.decode((short[]) key, i, b, c) : null;
    }

    public static void finish(Object o) {
        if (Config.enabled() >= 0) SocketSession.markStopped((SocketSession) o);
    }

    public static boolean isStopped(Object o) {
        // Reports false, so no byte decoding happens, whenever StringDecoder.guardA() is negative.
        return (StringDecoder.guardA() >= 0) ? SocketSession.isStopped((SocketSession) o) : false;
    }
}
