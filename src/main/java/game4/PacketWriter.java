package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;
import java.io.IOException;

public final class PacketWriter {
    static {
        // regClass runs before initShortData. Both happen once, when the class is first
        // initialised.
        Static.regClass(127);
        initShortData();
    }

    private int offset;
    private int length;
    private Codec2 codec = Lists.newCodec();
    private static short[] shortData;
    private static PacketWriter instance;

    public static void initShortData() {
        shortData = new short[]{
                1442, 1446, 1452,
                1469, 1440, 1450,
                1451, 1446, 1467,
                1446, 1440, 1441,
                1505, 1471, 1443,
                1454, 1467, 1449,
                1440, 1469, 1442,
                1620, 2269, 2254,
                2241, 2251, 2240,
                2242};
    }

    // Each builder creates a packet of its own type and writes the opcode into it first.
    private static Packet buildPrimary(byte opcode) throws IOException {
        Packet packet = new Packet((byte) 227);
        CodecUtil.write(Display2.outputOf(packet), opcode);
        return packet;
    }

    /**
     * The instance is created on the first call that sees instanceOrNull() return null. The
     * instance is read again through instanceOrNull, so while sizeState() is negative this returns
     * null, even right after creating one, and a later call creates another.
     */
    public static PacketWriter getInstance() {
        if (instanceOrNull() == null) {
            instance = new PacketWriter();
        }
        return instanceOrNull();
    }

    public static Packet secondaryPacket(byte b) throws IOException {
        return ValueAccessors.peekState() < 0
                ? buildSecondary(b) : null;
    }

    /**
     * Returns the shared array itself, not a copy, and only while sizeState() is positive.
     * Otherwise it returns null.
     */
    public static short[] getShortData() {
        return Lists.sizeState() > 0 ? shortData : null;
    }

    public static PacketWriter instanceOrNull() {
        return Lists.sizeState() >= 0 ? instance : null;
    }

    private static Packet buildSecondary(byte opcode) throws IOException {
        Packet packet = new Packet((byte) 228);
        CodecUtil.write(Display2.outputOf(packet), opcode);
        return packet;
    }

    /**
     * obj must be a short[], or the cast throws ClassCastException. The result is null while
     * flagState() is negative.
     */
    public static String readSlice(Object obj, int offset, int count, int step) {
        return SafeAccessors.flagState() < 0
                ? null : SafeAccessors.decodeRange((short[]) obj, offset, count, step);
    }

    /**
     * obj must be a PacketWriter. The result is 0 while probe() is negative.
     */
    public static int lengthOf(Object obj) {
        return CodecUtil.probe() >= 0
                ? ((PacketWriter) obj).length : 0;
    }

    /**
     * The stored offset is returned only when peekState() is negative. Otherwise the result is 0
     * and obj is never cast.
     */
    public static int offsetOf(Object obj) {
        return ValueAccessors.peekState() >= 0
                ? 0
                : ((PacketWriter) obj).offset;
    }

    public static Packet primaryPacket(byte b) throws IOException {
        return CodecUtil.probe() >= 0
                ? buildPrimary(b) : null;
    }

    public static Packet tertiaryPacket(byte b) throws IOException {
        return Lists.sizeState() <= 0
                ? null : buildTertiary(b);
    }

    /**
     * Returns 0 when peekState() is positive. Otherwise it returns the size ResourceAccess reports
     * for obj.
     */
    public static int countOf(Object obj) {
        return ValueAccessors.peekState() <= 0
                ? ResourceAccess.sizeOf(obj) : 0;
    }

    /**
     * obj must be a short[]. The result is null unless peekSize() is positive.
     */
    public static String decodeShorts(Object obj, int offset, int count, int step) {
        return ResourceAccess.peekSize() > 0
                ? Lists.decode((short[]) obj, offset, count, step) : null;
    }

    /**
     * Returns null unless flagState() is positive. A null codec then flows into every sendPacket
     * call below.
     */
    public static Codec2 codecOf(Object obj) {
        return SafeAccessors.flagState() > 0
                ? ((PacketWriter) obj).codec : null;
    }

    private static Packet buildTertiary(byte opcode) throws IOException {
        Packet packet = new Packet((byte) 226);
        CodecUtil.write(Display2.outputOf(packet), opcode);
        return packet;
    }

    /**
     * Each reset sends a packet that carries only an opcode. It is built by secondaryPacket, so it
     * is null whenever peekState() is not negative. The finally block still passes that null to
     * releasePacket.
     */
    public final void resetPrimary() {
        try {
            Packet packet = null;
            try {
                // If sendPacket or the builder throws an Exception, handleError gets it and the
                // method returns normally. Only a Throwable from handleError or releasePacket
                // reaches the outer rethrow.
                packet = secondaryPacket((byte) 165);
                ResourceAccess.sendPacket(codecOf(this), packet);
            } catch (Exception e) {
                ValueAccessors.handleError(e);
            } finally {
                ValueAccessors.releasePacket(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The packet comes from tertiaryPacket, so it is null unless sizeState() is positive. The int
     * is written right after the opcode, and the order matters because the opcode byte must lead
     * the payload.
     */
    public final void updatePrimary(int value) {
        try {
            Packet packet = null;
            try {
                packet = tertiaryPacket((byte) 169);
                CodecUtil.write(Display2.outputOf(packet), value);
                ResourceAccess.sendPacket(codecOf(this), packet);
            } catch (Exception e) {
                ValueAccessors.handleError(e);
            } finally {
                ValueAccessors.releasePacket(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void resetSecondary() {
        try {
            Packet packet = null;
            try {
                packet = secondaryPacket((byte) 188);
                ResourceAccess.sendPacket(codecOf(this), packet);
            } catch (Exception e) {
                ValueAccessors.handleError(e);
            } finally {
                ValueAccessors.releasePacket(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void updateSecondary(int value) {
        try {
            Packet packet = null;
            try {
                packet = tertiaryPacket((byte) 170);
                CodecUtil.write(Display2.outputOf(packet), value);
                ResourceAccess.sendPacket(codecOf(this), packet);
            } catch (Exception e) {
                ValueAccessors.handleError(e);
            } finally {
                ValueAccessors.releasePacket(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void resetTertiary() {
        try {
            Packet packet = null;
            try {
                packet = secondaryPacket((byte) 187);
                ResourceAccess.sendPacket(codecOf(this), packet);
            } catch (Exception e) {
                ValueAccessors.handleError(e);
            } finally {
                ValueAccessors.releasePacket(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Unlike the other updates, this one builds a packet of type 100 directly. No opcode byte is
     * written, so the int is the first thing in the payload, and no state check can make the
     * packet null.
     */
    public final void updateTertiary(int value) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte) 100);
                CodecUtil.write(Display2.outputOf(packet), value);
                ResourceAccess.sendPacket(codecOf(this), packet);
            } catch (Exception e) {
                ValueAccessors.handleError(e);
            } finally {
                ValueAccessors.releasePacket(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void resetQuaternary() {
        try {
            Packet packet = null;
            try {
                packet = secondaryPacket((byte) 194);
                ResourceAccess.sendPacket(codecOf(this), packet);
            } catch (Exception e) {
                ValueAccessors.handleError(e);
            } finally {
                ValueAccessors.releasePacket(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * This update uses secondaryPacket (type 228), not tertiaryPacket (type 226). It writes the
     * value with writeValue, not write, the same as updateQuinary.
     */
    public final void updateQuaternary(int value) {
        try {
            Packet packet = null;
            try {
                packet = secondaryPacket((byte) 141);
                CodecUtil.writeValue(Display2.outputOf(packet), value);
                ResourceAccess.sendPacket(codecOf(this), packet);
            } catch (Exception e) {
                ValueAccessors.handleError(e);
            } finally {
                ValueAccessors.releasePacket(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void resetQuinary() {
        try {
            Packet packet = null;
            try {
                packet = secondaryPacket((byte) 174);
                ResourceAccess.sendPacket(codecOf(this), packet);
            } catch (Exception e) {
                ValueAccessors.handleError(e);
            } finally {
                ValueAccessors.releasePacket(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void updateQuinary(int value) {
        try {
            Packet packet = null;
            try {
                packet = tertiaryPacket((byte) 193);
                CodecUtil.writeValue(Display2.outputOf(packet), value);
                ResourceAccess.sendPacket(codecOf(this), packet);
            } catch (Exception e) {
                ValueAccessors.handleError(e);
            } finally {
                ValueAccessors.releasePacket(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void resetSenary() {
        try {
            Packet packet = null;
            try {
                packet = secondaryPacket((byte) 177);
                ResourceAccess.sendPacket(codecOf(this), packet);
            } catch (Exception e) {
                ValueAccessors.handleError(e);
            } finally {
                ValueAccessors.releasePacket(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
}
