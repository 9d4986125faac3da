/*
 * Builds outgoing packets for one opcode each and hands them to a per-instance channel. Most
 * writers create a Packet, either directly or through one of three builders that take a leading
 * type byte and then write the opcode. They append fields with CodecUtil, Lists, SafeAccessors and
 * Display2 helpers, pass the packet with codecOf(this) to a ResourceAccess send method
 * (sendPacket, addPending, send or submit), and release or close it. The static gate methods
 * return their real value only while counters in ValueAccessors, Lists, CodecUtil, SafeAccessors
 * or ResourceAccess have a given sign, and otherwise return null or 0, so a builder can yield no
 * packet. Shared state is the singleton, the static short table filled at class initialization,
 * and the offset and length fields, which only setPosition changes.
 */
package game4;

import game.ArchiveWriter;
import game.Connection2;
import game.Item3;
import game.ItemList;
import game.Packet;
import game.Static;
import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;
import game4.ResourceTable;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Callers normally reach one shared writer through getInstance; every writer method sends through
 * this instance's own codec field.
 */
public final class PacketWriter {
    static {
        // Registration with id 127 and the table fill run once during class initialization, so
        // both are done before any static method or constructor of this class can run.
        Static.regClass(127);
        // getShortData hands this array to readSlice and decodeShorts for writeLoginRequest,
        // writeStringAndByte and writeTriple, so it has to be filled here; a later call to
        // initShortData only replaces the array with one holding the same values.
        initShortData();
    }

    /**
     * Holds the last offset that setPosition stored; offsetOf reports it only while
     * ValueAccessors.peekState() is negative and reports 0 otherwise.
     */
    private int offset;
    /**
     * Holds the last length that setPosition stored; lengthOf reports it only while
     * CodecUtil.probe() is zero or more and reports 0 otherwise.
     */
    private int length;
    /**
     * Created once for each instance; every send in this class reaches it through codecOf(this),
     * never through the field directly.
     */
    private Connection2 codec = Lists.newCodec();
    /**
     * Raw table that readSlice and decodeShorts read with an offset, a count and a step; the
     * writers take it through getShortData, which can return null instead.
     */
    private static short[] shortData;
    /** Singleton instance. */
    private static PacketWriter instance;

    public static void initShortData() {
        // The values are stored as they are; they become text only inside the decode helpers
        // reached through readSlice and decodeShorts.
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
        // The three builders differ only in this leading byte: 227 here, 228 in buildSecondary and
        // 226 in buildTertiary.
        Packet packet = new Packet((byte) 227);
        CodecUtil.write(Display2.outputOf(packet), opcode);
        return packet;
    }

    public static PacketWriter getInstance() {
        // Both the test and the return go through instanceOrNull, so the result depends on
        // Lists.sizeState() at each call: at zero or more the first call stores a new writer and
        // later calls return it; below zero a new writer is stored on every call and null is
        // returned.
        if (instanceOrNull() == null) {
            instance = new PacketWriter();
        }
        return instanceOrNull();
    }

    public static Packet secondaryPacket(byte b) throws IOException {
        // Returns null instead of a packet unless ValueAccessors.peekState() is negative. The
        // callers do not test for null; they pass the result straight to the stream and send
        // helpers inside their try blocks.
        return ValueAccessors.peekState() < 0
                ? buildSecondary(b) : null;
    }

    public static short[] getShortData() {
        // Gated on Lists.sizeState() being positive; at zero or below, the writers pass null as
        // the table to readSlice or decodeShorts.
        return Lists.sizeState() > 0 ? shortData : null;
    }

    public static PacketWriter instanceOrNull() {
        // Uses the same counter as getShortData but also accepts zero, so at sizeState 0 the
        // instance is still returned while getShortData already returns null.
        return Lists.sizeState() >= 0 ? instance : null;
    }

    private static Packet buildSecondary(byte opcode) throws IOException {
        Packet packet = new Packet((byte) 228);
        CodecUtil.write(Display2.outputOf(packet), opcode);
        return packet;
    }

    public static String readSlice(Object obj, int offset, int count, int step) {
        // The cast to short[] happens only when flagState() is zero or more; a negative flag
        // returns null before the cast is reached, so a wrong argument type fails only in that
        // case.
        return SafeAccessors.flagState() < 0
                ? null : SafeAccessors.decodeRange((short[]) obj, offset, count, step);
    }

    public static int lengthOf(Object obj) {
        // setPosition compares against this reported value rather than the field, so when probe()
        // is negative a stored length is seen as 0.
        return CodecUtil.probe() >= 0
                ? ((PacketWriter) obj).length : 0;
    }

    public static int offsetOf(Object obj) {
        // Uses the opposite sense to most gates here: the stored offset comes back only when
        // peekState() is negative, which is the same condition under which secondaryPacket builds
        // a packet.
        return ValueAccessors.peekState() >= 0
                ? 0
                : ((PacketWriter) obj).offset;
    }

    public static Packet primaryPacket(byte b) throws IOException {
        // Builds the packet when CodecUtil.probe() is zero or more, the same condition under which
        // lengthOf reports the real length.
        return CodecUtil.probe() >= 0
                ? buildPrimary(b) : null;
    }

    public static Packet tertiaryPacket(byte b) throws IOException {
        // A packet is built only when Lists.sizeState() is positive, the same condition under
        // which getShortData returns the table.
        return Lists.sizeState() <= 0
                ? null : buildTertiary(b);
    }

    public static int countOf(Object obj) {
        // Returns ResourceAccess.hashOf(obj) when peekState() is zero or below, and 0 above it.
        // The table writers XOR this into each constant they pass as offset, count or step, so a 0
        // result leaves that constant unchanged.
        return ValueAccessors.peekState() <= 0
                ? ResourceAccess.hashOf(obj) : 0;
    }

    public static String decodeShorts(Object obj, int offset, int count, int step) {
        // Same argument shape as readSlice, but it goes through Lists.decode and is gated on
        // ResourceAccess.peekSize() being positive; only writeTriple uses this one.
        return ResourceAccess.peekSize() > 0
                ? Lists.decode((short[]) obj, offset, count, step) : null;
    }

    public static Connection2 codecOf(Object obj) {
        // Every send call in this class gets its channel from here, so while
        // SafeAccessors.flagState() is zero or negative each of them hands null to the
        // ResourceAccess send helper.
        return SafeAccessors.flagState() > 0
                ? ((PacketWriter) obj).codec : null;
    }

    private static Packet buildTertiary(byte opcode) throws IOException {
        Packet packet = new Packet((byte) 226);
        CodecUtil.write(Display2.outputOf(packet), opcode);
        return packet;
    }

    /**
     * Each inner catch takes every Exception, so only an Error or a RuntimeException reaches the
     * outer catch of the writers: an Error is thrown from here, a RuntimeException is returned for
     * the caller to throw.
     */
    private static RuntimeException rethrow(Throwable thrown) {
        if (thrown instanceof Error) {
            throw (Error) thrown;
        }
        return (RuntimeException) thrown;
    }

    /**
     * Sends opcode 165 with nothing after it. The other reset methods share this shape and differ
     * only in opcode: resetSecondary 188, resetTertiary 187, resetQuaternary 194, resetQuinary 174
     * and resetSenary 177, all built with secondaryPacket.
     */
    public final void resetPrimary() {
        try {
            Packet packet = null;
            try {
                packet = secondaryPacket((byte) 165);
                // From here through resetSenary, packets go out through sendPacket and failures go
                // to handleError; from updateFirst on, the same pattern uses addPending and fail.
                ResourceAccess.sendPacket(codecOf(this), packet);
            } catch (Exception e) {
                // Any Exception from building, writing or sending stops here, so the method
                // returns normally. Only something thrown by handleError or releasePacket itself
                // reaches the outer catch.
                ValueAccessors.handleError(e);
            } finally {
                // Runs on both paths, with a null packet when secondaryPacket declined to build
                // one or the failure came before the assignment.
                ValueAccessors.releasePacket(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Opcode 169 from the tertiary builder, followed by one value; updateSecondary has the same
     * layout with opcode 170.
     */
    public final void updatePrimary(int value) {
        try {
            Packet packet = null;
            try {
                packet = tertiaryPacket((byte) 169);
                // Written with CodecUtil.write; updateQuaternary and updateQuinary write their
                // values with CodecUtil.writeValue instead, so the two groups do not share a write
                // path.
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
     * Unlike its neighbours, this method uses no builder. Opcode 100 goes straight into the
     * constructor, so no type byte and no state gate apply, and the packet is never null.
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
     * Opcode 141 from the secondary builder, with the value written by writeValue rather than
     * write.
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

    /**
     * Opcode 193 from the tertiary builder, with the value written by writeValue as in
     * updateQuaternary.
     */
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

    /*
     * Each method builds a packet for one opcode, writes its payload, queues it on the owner
     * and then releases the local packet reference, on success and on failure alike.
     */
    public final void updateFirst(
            int value
    ) {
        try {
            Packet pk = null;
            try
            {
                // Opcode 196 appears twice: updateThird builds it with secondaryPacket and no value,
                // updateThirdAt with tertiaryPacket and a caller value, so the opcode alone does
                // not tell the two payloads apart.
                pk = tertiaryPacket((byte) 195);
                // CodecUtil.setValue on Display2.getBuffer writes the caller's value for the
                // value-taking methods from here to updateTenth; updateSecond and updateThird
                // write Lists.defaultIndex() with setDefault, and updateEleventh uses
                // Lists.setShort.
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                // addPending is the hand-over for this whole group, and failures go to
                // ValueAccessors.fail rather than handleError.
                ResourceAccess.addPending(
                    codecOf(this),
                    pk
                );
            }
            catch (Exception exception)
            {
                ValueAccessors.fail(
                    exception
                );
            }
            finally
            {
                ValueAccessors.releasePacket(pk);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds opcode 184 with secondaryPacket, while updateSecondAt uses opcode 194 with
     * tertiaryPacket; the two share a name but not an opcode.
     */
    public final void updateSecond()
    {
        try
        {
            Packet pk = null;
            try
            {
                pk = secondaryPacket((byte) 184);
                // There is no caller value: the payload is whatever Lists.defaultIndex() returns
                // at the moment of the call.
                CodecUtil.setDefault(
                    Display2.getBuffer(pk),
                    Lists.defaultIndex()
                );
                ResourceAccess.addPending(
                    codecOf(this),
                    pk
                );
            }
            catch (Exception exception)
            {
                ValueAccessors.fail(
                    exception
                );
            }
            finally
            {
                ValueAccessors.releasePacket(pk);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }
    
    /**
     * Opcode 194 here comes from tertiaryPacket with a value; resetQuaternary builds the same
     * opcode with secondaryPacket and no payload.
     */
    public final void updateSecondAt(
            int value
    ) {
        try {
            Packet pk = null;
            try
            {
                pk = tertiaryPacket((byte) 194);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    codecOf(this),
                    pk
                );
            }
            catch (Exception exception)
            {
                ValueAccessors.fail(
                    exception
                );
            }
            finally
            {
                ValueAccessors.releasePacket(pk);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Same body as updateSecond, including the default index payload; only the opcode differs (196
     * instead of 184).
     */
    public final void updateThird()
    {
        try
        {
            Packet pk = null;
            try
            {
                pk = secondaryPacket((byte) 196);
                CodecUtil.setDefault(
                    Display2.getBuffer(pk),
                    Lists.defaultIndex()
                );
                ResourceAccess.addPending(
                    codecOf(this),
                    pk
                );
            }
            catch (Exception exception)
            {
                ValueAccessors.fail(
                    exception
                );
            }
            finally
            {
                ValueAccessors.releasePacket(pk);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }
    
    public final void updateThirdAt(
            int value
    ) {
        try {
            Packet pk = null;
            try
            {
                // Same opcode as updateThird but built with tertiaryPacket and carrying the
                // caller's value, so any change to opcode 196 has to keep both methods in step.
                pk = tertiaryPacket((byte) 196);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    codecOf(this),
                    pk
                );
            }
            catch (Exception exception)
            {
                ValueAccessors.fail(
                    exception
                );
            }
            finally
            {
                ValueAccessors.releasePacket(pk);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public final void updateFourth(
            int value
    ) {
        try {
            Packet pk = null;
            try
            {
                // The methods from here through updateEighth all use secondaryPacket with a caller
                // value; only the opcode differs: 166, 167, 151, 154, 153.
                pk = secondaryPacket((byte) 166);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    codecOf(this),
                    pk
                );
            }
            catch (Exception exception)
            {
                ValueAccessors.fail(
                    exception
                );
            }
            finally
            {
                ValueAccessors.releasePacket(pk);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public final void updateFifth(
            int value
    ) {
        try {
            Packet pk = null;
            try
            {
                pk = secondaryPacket((byte) 167);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    codecOf(this),
                    pk
                );
            }
            catch (Exception exception)
            {
                ValueAccessors.fail(
                    exception
                );
            }
            finally
            {
                ValueAccessors.releasePacket(pk);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public final void updateSixth(
            int value
    ) {
        try {
            Packet pk = null;
            try
            {
                pk = secondaryPacket((byte) 151);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    codecOf(this),
                    pk
                );
            }
            catch (Exception exception)
            {
                ValueAccessors.fail(
                    exception
                );
            }
            finally
            {
                ValueAccessors.releasePacket(pk);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public final void updateSeventh(
            int value
    ) {
        try {
            Packet pk = null;
            try
            {
                pk = secondaryPacket((byte) 154);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    codecOf(this),
                    pk
                );
            }
            catch (Exception exception)
            {
                ValueAccessors.fail(
                    exception
                );
            }
            finally
            {
                ValueAccessors.releasePacket(pk);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public final void updateEighth(
            int value
    ) {
        try {
            Packet pk = null;
            try
            {
                pk = secondaryPacket((byte) 153);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    codecOf(this),
                    pk
                );
            }
            catch (Exception exception)
            {
                ValueAccessors.fail(
                    exception
                );
            }
            finally
            {
                ValueAccessors.releasePacket(pk);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Built differently from the group above: there is no outer Throwable wrapper, so anything
     * thrown by fail or releasePacket leaves the method unchanged, and opcode 104 goes straight
     * into the constructor.
     */
    public final void updateNinth(
            int value
    ) {
        {
            Packet pk = null;
            try {
                pk = new Packet((byte) 104);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    codecOf(this),
                    pk
                );
            }
            catch (Exception exception)
            {
                ValueAccessors.fail(
                    exception
                );
            }
            finally
            {
                ValueAccessors.releasePacket(pk);
            }
        }
    }

    /**
     * Same structure as updateNinth, with opcode 105.
     */
    public final void updateTenth(
            int value
    ) {
        {
            Packet pk = null;
            try {
                pk = new Packet((byte) 105);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    codecOf(this),
                    pk
                );
            }
            catch (Exception exception)
            {
                ValueAccessors.fail(
                    exception
                );
            }
            finally
            {
                ValueAccessors.releasePacket(pk);
            }
        }
    }
    
    /**
     * Opcode 113, constructed directly and without an outer wrapper like updateNinth; the value
     * goes through Lists.setShort, the only use of that helper in this group.
     */
    public final void updateEleventh(
            int value
    ) {
        {
            Packet pk = null;
            try {
                pk = new Packet((byte) 113);
                Lists.setShort(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    codecOf(this),
                    pk
                );
            }
            catch (Exception exception)
            {
                ValueAccessors.fail(
                    exception
                );
            }
            finally
            {
                ValueAccessors.releasePacket(pk);
            }
        }
    }

    /**
     * Opcode 125 with a leading byte 2 and then the command as an int. writeShort3 uses the same
     * opcode but starts with CodecUtil.writeInt(1) followed by a short, so the two forms differ
     * from the first field on.
     */
    public final void writeCommand(int command) {
		Packet packet = null;
		try {
			packet = new Packet((byte) 125);
			CodecUtil.writeByte(ResourceTable.outputOf(packet), 2);
	    	Lists.writeInt(ResourceTable.outputOf(packet), command);
	    	ResourceAccess.send(codecOf(this), packet);
		} catch (Exception ex) {
			// The packet is released in finally whether the send succeeded or report ran.
			ValueAccessors.report(ex);
		} finally {
			ValueAccessors.release(packet);
		}
	}

    public final void writeLoginRequest() {
        try {
            // Built with the primary builder, so the packet exists only while CodecUtil.probe() is
            // zero or more.
            Packet packet = primaryPacket((byte) -125);
            // Field order: platform byte, version byte, build time as a long, screen width and
            // height as shorts, user and session ids as longs, a table string, a zero byte, a zero
            // short, region byte, channel short and device name string.
            CodecUtil.writeByte(ResourceTable.outputOf(packet), Lists.platformId());
            CodecUtil.writeByte(ResourceTable.outputOf(packet), ResourceAccess.versionCode());
            ResourceTable.writeLong(ResourceTable.outputOf(packet), ResourceAccess.buildTime());
            CodecUtil.writeShort(ResourceTable.outputOf(packet), ResourceTable.screenWidth());
            CodecUtil.writeShort(ResourceTable.outputOf(packet), ResourceTable.screenHeight());
            ResourceTable.writeLong(ResourceTable.outputOf(packet), SafeAccessors.userId());
            ResourceTable.writeLong(ResourceTable.outputOf(packet), Lists.sessionId());
            DataOutputStream stream = ResourceTable.outputOf(packet);
            short[] encoded = getShortData();
            // key feeds only the step argument; the offset and count arguments each call countOf
            // again on their own object.
            int key = countOf(ResourceTable.stringKey());
            // the text is kept in the packed string table and decoded on use
            SafeAccessors.writeString(stream,
                    ValueAccessors.toText(readSlice(encoded, 0x1abde2 ^ countOf(SafeAccessors.stringOffset()),
                    0x1ab251 ^ countOf(ResourceTable.stringLength()), 0x1ab6ad ^ key)));
            // Two constant zero fields, a byte and then a short, sit between the table string and
            // the region byte.
            CodecUtil.writeByte(ResourceTable.outputOf(packet), 0);
            CodecUtil.writeShort(ResourceTable.outputOf(packet), 0);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), SafeAccessors.regionCode());
            CodecUtil.writeShort(ResourceTable.outputOf(packet), ValueAccessors.channelId());
            SafeAccessors.writeString(ResourceTable.outputOf(packet), ValueAccessors.deviceName());
            ResourceAccess.send(codecOf(this), packet);
            // The release follows a successful send only. The catch takes IOException alone, so an
            // unchecked exception from any step propagates to the caller.
            ValueAccessors.release(packet);
        } catch (IOException ex) {
            ValueAccessors.report(ex);
        }
    }

    /**
     * Opcode 122 from the secondary builder, with 4 as the first byte and then the value;
     * writeShortValue sends the same opcode with a caller-chosen first byte.
     */
    public final void writeStatus(byte value) {
        Packet packet = null;
        try {
            packet = secondaryPacket((byte) 122);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), 4);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), value);
            ResourceAccess.send(codecOf(this), packet);
        } catch (Exception ex) {
            ValueAccessors.report(ex);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    public final void writeTargets(byte type, Item3 one, Item3 two, Item3[] three) {
        // The pending-target list is cleared before the packet is built, so it is emptied even
        // when building or sending then fails.
        ResourceTable.clear(SafeAccessors.pendingTargets());
        Packet packet = null;
        try {
        	packet = new Packet((byte) 124);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), type);
            // Layout by type: 0 writes one, two and the non-null entries of three; 1 leaves out
            // one; 2 and 3 write only two; any other type sends the type byte alone. Example: type
            // 1 with three = [x, null, y] writes 1, two, x, y. Null slots get no placeholder and
            // no count is written.
            switch (type) {
                case 0:
                    CodecUtil.writeByte(ResourceTable.outputOf(packet), CodecUtil.idOf(one));
                    CodecUtil.writeByte(ResourceTable.outputOf(packet), CodecUtil.idOf(two));
                    // For types 0 and 1 three must not be null; reading length on a null array
                    // throws NullPointerException, which is reported, and nothing is sent.
                    for (int i = 0; i < three.length; i++) {
                        if (three[i] != null) {
                            CodecUtil.writeByte(ResourceTable.outputOf(packet), CodecUtil.idOf(three[i]));
                        }
                    }
                    break;
                case 1:
                    CodecUtil.writeByte(ResourceTable.outputOf(packet), CodecUtil.idOf(two));
                    for (int i = 0; i < three.length; i++) {
                        if (three[i] != null) {
                            CodecUtil.writeByte(ResourceTable.outputOf(packet), CodecUtil.idOf(three[i]));
                        }
                    }
                    break;
                case 3:
                case 2:
                    CodecUtil.writeByte(ResourceTable.outputOf(packet), CodecUtil.idOf(two));
                    break;
            }
            ResourceAccess.send(codecOf(this), packet);
        } catch (Exception ex) {
            ValueAccessors.report(ex);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    public final void writeNamed(byte type, String name) {
        Packet packet = null;
        try {
            // Opcode 121: a type byte followed by the name string.
            packet = new Packet((byte) 121);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), type);
            SafeAccessors.writeString(ResourceTable.outputOf(packet), name);
            ResourceAccess.send(codecOf(this), packet);
        } catch (Exception ex) {
            ValueAccessors.report(ex);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    public final void writeShortValue(byte id, short value) {
        Packet packet = null;
        try {
            packet = secondaryPacket((byte) 122);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), id);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), value);
            ResourceAccess.send(codecOf(this), packet);
        } catch (Exception ex) {
            ValueAccessors.report(ex);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    public final void writeFlag(int flag) {
        Packet packet = null;
        try {
            // Opcode -108 from the secondary builder, carrying one byte.
            packet = secondaryPacket((byte) -108);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), flag);
            ResourceAccess.send(codecOf(this), packet);
        } catch (Exception ex) {
            ValueAccessors.report(ex);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    public final void writePair(int one, int two) {
        Packet packet = new Packet((byte) 28);
        try {
            CodecUtil.writeByte(ResourceTable.outputOf(packet), one);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), two);
            ResourceAccess.send(codecOf(this), packet);
            ValueAccessors.release(packet);
        } catch (Exception ex) {
            // failures are ignored here
        }
    }

    /*
     * Builds packets from item values and item lists and sends them.
     */
    public final void writeHeader(int id, int x, int y) {
        try {
            // beforeWrite runs on the write context before the packet exists; writeValue and
            // writeValueListFlagged do the same, while writeValues, writeValueAt, writeValueList
            // and writeBundle skip it.
            Display2.beforeWrite(SafeAccessors.writeContext());
            Packet packet = null;
            try {
                packet = new Packet((byte) 13);
                CodecUtil.writeInt(Display2.bufferOf(packet), id);
                CodecUtil.writeInt(Display2.bufferOf(packet), x);
                // The third field is optional. Example: (7, 3, 1) sends two ints, and (7, 3, 5)
                // adds the count 5 through Lists.writeCount.
                if (y > 1) {
                    Lists.writeCount(Display2.bufferOf(packet), y);
                }
                ResourceAccess.send(codecOf(this), packet);
            } catch (Exception exception) {
                // If report itself throws, the packet is released before that throwable
                // propagates. Otherwise control falls through to the release after the try, so
                // each path releases the packet once.
                try {
                    ValueAccessors.report(exception);
                } catch (Throwable throwable) {
                    ValueAccessors.release(packet);
                    throw throwable;
                }
            } catch (Throwable throwable) {
                // Only Errors arrive here, because the catch above takes every Exception; the
                // packet is released, and the outer catch then passes the Error through rethrow.
                ValueAccessors.release(packet);
                throw throwable;
            }
            ValueAccessors.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void writeValues(int id, Item3[] values) {
        try {
            Packet packet = null;
            try {
                // Two passes over the same array: the first counts the non-null entries so the
                // count can go before the ids. Both loops must skip exactly the same entries or
                // the count will not match. Example: [a, null, b] sends the id, then 2, then the
                // ids of a and b.
                int count = 0;
                packet = new Packet((byte) 45);
                // The id is written as a short here, while writeHeader writes its id as an int.
                CodecUtil.writeShort(Display2.bufferOf(packet), id);
                for (int i = 0; i < values.length; i++) {
                    if (values[i] != null) {
                        count++;
                    }
                }
                CodecUtil.writeInt(Display2.bufferOf(packet), count);
                for (int i2 = 0; i2 < values.length; i2++) {
                    if (values[i2] == null) {
                        continue;
                    }
                    CodecUtil.writeInt(Display2.bufferOf(packet), CodecUtil.idOf(values[i2]));
                }
                ResourceAccess.send(codecOf(this), packet);
            } catch (Exception exception) {
                try {
                    ValueAccessors.report(exception);
                } catch (Throwable throwable) {
                    ValueAccessors.release(packet);
                    throw throwable;
                }
            } catch (Throwable throwable) {
                ValueAccessors.release(packet);
                throw throwable;
            }
            ValueAccessors.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void writeValue(Item3 value) {
        try {
            Display2.beforeWrite(SafeAccessors.writeContext());
            Packet packet = null;
            try {
                packet = new Packet((byte) 22);
                // Opcode 22 carries only the item's id as one int.
                CodecUtil.writeInt(Display2.bufferOf(packet), CodecUtil.idOf(value));
                ResourceAccess.send(codecOf(this), packet);
            } catch (Exception exception) {
                try {
                    ValueAccessors.report(exception);
                } catch (Throwable throwable) {
                    ValueAccessors.release(packet);
                    throw throwable;
                }
            } catch (Throwable throwable) {
                ValueAccessors.release(packet);
                throw throwable;
            }
            ValueAccessors.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void writeValueAt(Item3 value, int slot) {
        try {
            Packet packet = null;
            try {
                // Opcode 102: the item id as an int, then slot as a short.
                packet = new Packet((byte) 102);
                CodecUtil.writeInt(Display2.bufferOf(packet), CodecUtil.idOf(value));
                CodecUtil.writeShort(Display2.bufferOf(packet), slot);
                ResourceAccess.send(codecOf(this), packet);
            } catch (Exception exception) {
                try {
                    ValueAccessors.report(exception);
                } catch (Throwable throwable) {
                    ValueAccessors.release(packet);
                    throw throwable;
                }
            } catch (Throwable throwable) {
                ValueAccessors.release(packet);
                throw throwable;
            }
            ValueAccessors.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void writeValueList(Item3 value, Item3[] values) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte) 21);
                // Opcode 21 with the flag fixed to false; writeValueListFlagged sends the same
                // layout with the caller's flag and calls beforeWrite first. No count precedes the
                // ids, and null slots are skipped.
                Display2.writeBoolean(Display2.bufferOf(packet), false);
                CodecUtil.writeInt(Display2.bufferOf(packet), CodecUtil.idOf(value));
                for (int i = 0; i < values.length; i++) {
                    if (values[i] == null) {
                        continue;
                    }
                    CodecUtil.writeInt(Display2.bufferOf(packet), CodecUtil.idOf(values[i]));
                }
                ResourceAccess.send(codecOf(this), packet);
            } catch (Exception exception) {
                try {
                    ValueAccessors.report(exception);
                } catch (Throwable throwable) {
                    ValueAccessors.release(packet);
                    throw throwable;
                }
            } catch (Throwable throwable) {
                ValueAccessors.release(packet);
                throw throwable;
            }
            ValueAccessors.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void writeValueListFlagged(Item3 value, Item3[] values, boolean flag) {
        try {
            Display2.beforeWrite(SafeAccessors.writeContext());
            Packet packet = null;
            try {
                packet = new Packet((byte) 21);
                Display2.writeBoolean(Display2.bufferOf(packet), flag);
                CodecUtil.writeInt(Display2.bufferOf(packet), CodecUtil.idOf(value));
                for (int i = 0; i < values.length; i++) {
                    if (values[i] == null) {
                        continue;
                    }
                    CodecUtil.writeInt(Display2.bufferOf(packet), CodecUtil.idOf(values[i]));
                }
                ResourceAccess.send(codecOf(this), packet);
            } catch (Exception exception) {
                try {
                    ValueAccessors.report(exception);
                } catch (Throwable throwable) {
                    ValueAccessors.release(packet);
                    throw throwable;
                }
            } catch (Throwable throwable) {
                ValueAccessors.release(packet);
                throw throwable;
            }
            ValueAccessors.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void writeBundle(ItemList bundle) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte) 25);
                // The size goes first, then one short per element. sizeOf is called again on every
                // loop test, so the list must not change while the packet is built, or the count
                // and the number of entries will differ.
                CodecUtil.writeInt(Display2.bufferOf(packet), Lists.sizeOf(bundle));
                for (int i = 0; i < Lists.sizeOf(bundle); i++) {
                    // An element that is not an ArchiveWriter throws ClassCastException. That goes to the
                    // report path, and nothing is sent.
                    final ArchiveWriter unit = (ArchiveWriter) ResourceAccess.elementAt(bundle, i);
                    CodecUtil.writeShort(Display2.bufferOf(packet), Display2.codeOf(unit));
                }
                ResourceAccess.send(codecOf(this), packet);
            } catch (Exception exception) {
                try {
                    ValueAccessors.report(exception);
                } catch (Throwable throwable) {
                    ValueAccessors.release(packet);
                    throw throwable;
                }
            } catch (Throwable throwable) {
                ValueAccessors.release(packet);
                throw throwable;
            }
            ValueAccessors.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /*
     * Packet builders. Each packet is created with its opcode byte, filled and
     * then sent over the channel.
     */
    /**
     * Writes item ids and unit indices. When both lists hold entries, mode 1
     * uses opcode 4 and mode 2 opcode 73, and a null unit is written as -1.
     * Otherwise only the items are sent (opcode 60), or, when there are none,
     * the units (opcode 61). Mode 0 sends nothing.
     *
     * @param items items to write
     * @param units units to write
     * @param mode  packet mode (1 or 2)
     */
    public final void writeBlock(ItemList items, ItemList units, int mode) {
        try {
            // Mode 0 returns before either list is read.
            if (mode == 0) return;
            // The single-list packets carry no count. Example: two items and an empty unit list
            // send opcode 60 with two id bytes; an empty item list and three units send opcode 61
            // with three ints; two empty lists send nothing.
            if (Lists.size(items) <= 0 || Lists.size(units) <= 0) {
                if (Lists.size(items) > 0) {
                    Packet p60 = new Packet((byte) 60);
                    for (int i = 0; i < Lists.size(items); i++) {
                        game3.Card2 item = (game3.Card2) ResourceAccess.get(items, i);
                        CodecUtil.writeByte(Display2.getStream(p60), ResourceAccess.getItemId(item));
                    }
                    ResourceAccess.send(codecOf(this), p60);
                } else if (Lists.size(units) > 0) {
                    Packet p61 = new Packet((byte) 61);
                    for (int i = 0; i < Lists.size(units); i++) {
                        ArchiveWriter u = (ArchiveWriter) ResourceAccess.get(units, i);
                        CodecUtil.writeInt(Display2.getStream(p61), Display2.getUnitIndex(u));
                    }
                    ResourceAccess.send(codecOf(this), p61);
                }
                return;
            }
            // both lists: the opcode depends on the mode
            Packet pkt = (mode == 1) ? new Packet((byte) 4) : (mode == 2) ? new Packet((byte) 73) : null;
            // In the combined packet the items are preceded by their count as a byte, but the
            // units are not; the unit ints simply follow the last item byte.
            CodecUtil.writeByte(Display2.getStream(pkt), Lists.size(items));
            for (int i = 0; i < Lists.size(items); i++) {
                game3.Card2 item = (game3.Card2) ResourceAccess.get(items, i);
                CodecUtil.writeByte(Display2.getStream(pkt), ResourceAccess.getItemId(item));
            }
            for (int i = 0; i < Lists.size(units); i++) {
                ArchiveWriter u = (ArchiveWriter) ResourceAccess.get(units, i);
                if (u != null) {
                    CodecUtil.writeInt(Display2.getStream(pkt), Display2.getUnitIndex(u));
                } else {
                    CodecUtil.writeInt(Display2.getStream(pkt), -1);
                }
            }
            // Every failure, including a failed cast, ends in the empty catch below with no report
            // and no release call.
            ResourceAccess.send(codecOf(this), pkt);
        } catch (Exception ignored) { }
    }

    /**
     * Simple opcode -122 string packet.
     *
     * @param str string value
     */
    public final void writeString(String str) {
        try {
            // Only IOException is caught; the close follows a successful send, and an unchecked
            // exception propagates to the caller.
            Packet p = buildPrimary((byte) -122); // opcode 0x86
            SafeAccessors.writeString(Display2.getStream(p), str);
            ResourceAccess.send(codecOf(this), p);
            ValueAccessors.close(p);
        } catch (IOException e) {
            ValueAccessors.logError(e);
        }
    }

    /**
     * Opcode -97 (0x9F) int+string packet.
     *
     * @param str        string value
     * @param chairIndex int value, written before the string
     */
    public final void writeStringAndInt(String str, int chairIndex) {
        Packet p = null;
        try {
            p = buildSecondary((byte) -97); // opcode 0x9F
            // The int goes ahead of the string even though the parameters list the string first.
            CodecUtil.writeInt(Display2.getStream(p), chairIndex);
            SafeAccessors.writeString(Display2.getStream(p), str);
            ResourceAccess.send(codecOf(this), p);
        } catch (Exception e) {
            ValueAccessors.logError(e);
        } finally {
            ValueAccessors.close(p);
        }
    }

    /**
     * Opcode -28 (0xE4) packet: byte -125, a string and two byte values.
     *
     * @param str1 string
     * @param num1 first byte value
     * @param num2 second byte value
     */
    public final void writeStringAndInts(String str1, int num1, int num2) {
        Packet p = new Packet((byte) -28); // opcode 0xE4
        try {
            // sendText sends the same opcode -28 with leading byte -126 and only a string after
            // it.
            CodecUtil.writeByte(Display2.getStream(p), -125);
            SafeAccessors.writeString(Display2.getStream(p), str1);
            CodecUtil.writeByte(Display2.getStream(p), num1);
            CodecUtil.writeByte(Display2.getStream(p), num2);
        } catch (Exception e) {
            ValueAccessors.logError(e);
        }
        // send sits after the catch, so it runs even when a write failed and was logged.
        ResourceAccess.send(codecOf(this), p);
    }

    /**
     * Two-string packet (opcode 0xEA = -22).
     *
     * @param str1 first string
     * @param str2 second string
     */
    public final void writePair(String str1, String str2) {
        Packet p = null;
        try {
            p = new Packet((byte) -22); // opcode 0xEA
            SafeAccessors.writeString(Display2.getStream(p), str1);
            SafeAccessors.writeString(Display2.getStream(p), str2);
            ResourceAccess.send(codecOf(this), p);
        } catch (Exception e) {
            ValueAccessors.logError(e);
        } finally {
            ValueAccessors.close(p);
        }
    }

    /**
     * Opcode -21 (0xEB) packet: one string joined from the wrapped first value,
     * a keyed text and the second value, followed by a byte.
     *
     * @param combatValues first value, wrapped before joining
     * @param itemName     second value, appended as is
     * @param cost         byte value
     */
    public final void writeStringAndByte(String combatValues, String itemName, byte cost) {
        // The joined string is built outside the try, so an exception from wrap, the table lookup
        // or append propagates to the caller instead of reaching the catch below.
        StringBuffer sb = new StringBuffer(ResourceAccess.wrap(combatValues));
        short[] sArr = getShortData();
        // seed feeds only the step argument. The joined text is the wrapped first value, then the
        // table text, then itemName, sent as one string.
        int seed = countOf(CodecUtil.getSeed());
        String obfuscatedItemName = ValueAccessors.toText(
                CodecUtil.append(CodecUtil.append(sb, readSlice(sArr, 0x1aaf49 ^ countOf(SafeAccessors.getKeyA()),
                        0xdbe9 ^ countOf(Display2.getKeyB()), 0x1aadd4 ^ seed)),
                itemName));

        Packet p = null;
        try {
            p = new Packet((byte) -21); // opcode 0xEB
            SafeAccessors.writeString(Display2.getStream(p), obfuscatedItemName);
            CodecUtil.writeByte(Display2.getStream(p), cost);
            ResourceAccess.send(codecOf(this), p);
        } catch (Exception e) {
        } finally {
            // Failures while building or sending are dropped without logging; the packet is closed
            // on both paths.
            ValueAccessors.close(p);
        }
    }

    /**
     * Opcode -127 (0x81) packet: three strings, two further strings, a keyed
     * text and a closing byte.
     *
     * @param version  first string
     * @param status   second string
     * @param target   third string
     */
    public final synchronized void writeTriple(String version, String status, String target) {
        // synchronized locks only this writer instance, and no other method here takes that lock,
        // so it orders writeTriple calls only among themselves.
        try {
            Packet p = buildPrimary((byte) -127); // opcode 0x81
            SafeAccessors.writeString(Display2.getStream(p), version);
            SafeAccessors.writeString(Display2.getStream(p), status);
            SafeAccessors.writeString(Display2.getStream(p), target);
            // ValueAccessors.getString() is called twice, and both results are written in call
            // order after the three caller strings.
            SafeAccessors.writeString(Display2.getStream(p), ValueAccessors.getString());
            SafeAccessors.writeString(Display2.getStream(p), ValueAccessors.getString());
            DataOutputStream stream = Display2.getStream(p);
            short[] obfKey = getShortData();
            int seed = countOf(ValueAccessors.getSeedA());
            // Uses decodeShorts rather than readSlice, so the text depends on
            // ResourceAccess.peekSize() being positive, and the result is passed through
            // SafeAccessors.wrapText before it is written.
            String obfuscatedStatus = SafeAccessors.wrapText(decodeShorts(obfKey, 0xdca8 ^ countOf(ValueAccessors.getSeedB()),
                    0xdd06 ^ countOf(ValueAccessors.getSeedC()), 0x1aafaf ^ seed));
            SafeAccessors.writeString(stream, obfuscatedStatus);
            CodecUtil.writeByte(Display2.getStream(p), Lists.serverType());
            ResourceAccess.send(codecOf(this), p);
            ValueAccessors.close(p);
        } catch (IOException e) {
            ValueAccessors.logError(e);
        }
    }

    /**
     * Opcode 123 (0x7B) packet with seven fields.
     *
     * @param f1 field 1
     * @param f2 field 2
     * @param f3 field 3
     * @param f4 field 4
     * @param f5 field 5
     * @param f6 field 6
     * @param f7 field 7
     */
    public final void writeSevenStrings(String f1, String f2, String f3, String f4, String f5, String f6, String f7) {
        try {
            // Opcode 123 with seven strings in parameter order; the close follows a successful
            // send only.
            Packet p = new Packet((byte) 123); // opcode 0x7B
            SafeAccessors.writeString(Display2.getStream(p), f1);
            SafeAccessors.writeString(Display2.getStream(p), f2);
            SafeAccessors.writeString(Display2.getStream(p), f3);
            SafeAccessors.writeString(Display2.getStream(p), f4);
            SafeAccessors.writeString(Display2.getStream(p), f5);
            SafeAccessors.writeString(Display2.getStream(p), f6);
            SafeAccessors.writeString(Display2.getStream(p), f7);
            ResourceAccess.send(codecOf(this), p);
            ValueAccessors.close(p);
        } catch (Exception e) {
            ValueAccessors.logError(e);
        }
    }

    /**
     * Opcode -67 (0xBD) packet: a string, the data length, the data and a byte.
     *
     * @param hex       string value
     * @param data      raw byte data
     * @param padAmount byte written after the data
     */
    public final void writeBytes(String hex, byte[] data, byte padAmount) {
        Packet p = null;
        try {
            p = buildTertiary((byte) -67); // opcode 0xBD
            SafeAccessors.writeString(Display2.getStream(p), hex);
            // An int length goes ahead of the raw bytes and the pad byte follows them. Example: an
            // empty array writes 0 and then the pad byte directly; a null array fails on
            // data.length, is logged, and nothing is sent.
            CodecUtil.writeInt(Display2.getStream(p), data.length);
            ResourceAccess.writeBytes(Display2.getStream(p), data);
            CodecUtil.writeByte(Display2.getStream(p), padAmount);
            ResourceAccess.send(codecOf(this), p);
        } catch (Exception e) {
            ValueAccessors.logError(e);
        } finally {
            ValueAccessors.close(p);
        }
    }

    /**
     * Opcode 0x22 (34) short-value packet.
     *
     * @param value short value
     */
    public final void writeShort(short value) {
        Packet p = null;
        try {
            p = new Packet((byte) 34); // opcode 0x22
            // Opcode 34 with the value written by Lists.writeShort.
            Lists.writeShort(Display2.getStream(p), value);
            ResourceAccess.send(codecOf(this), p);
        } catch (Exception e) {
            ValueAccessors.logError(e);
        } finally {
            ValueAccessors.close(p);
        }
    }


	public final void sendShortText(short type, String text) {
		Packet buf = null;
		try {
			// Nested try: a caught Exception is handled and the method returns, after which the
			// outer finally releases buf; an Error goes through rethrow and is released by the
			// same finally.
			try {
				buf = new Packet((byte) 92);
				// type goes through Lists.writeParam, the helper that setPosition and
				// sendThreeInts also use for their variable fields.
				Lists.writeParam(Display2.getBuffer(buf), type);
				SafeAccessors.writeString(Display2.getBuffer(buf), text);
				ResourceAccess.send(codecOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}

	/**
	 * Same opcode 92 and layout as sendShortText, with one extra trailing byte.
	 */
	public final void sendShortTextByte(short type, String text, byte b) {
		Packet buf = null;
		try {
			try {
				buf = new Packet((byte) 92);
				Lists.writeParam(Display2.getBuffer(buf), type);
				SafeAccessors.writeString(Display2.getBuffer(buf), text);
				CodecUtil.writeByte(Display2.getBuffer(buf), b);
				ResourceAccess.send(codecOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}

	public final void sendFlag(boolean flag) {
		Packet buf = null;
		try {
			try {
				// Opcode -76 from the secondary builder, carrying the flag through
				// Display2.setFlag.
				buf = secondaryPacket((byte) -76);
				Display2.setFlag(Display2.getBuffer(buf), flag);
				ResourceAccess.send(codecOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}

	public final void sendBlocks(Item3[] blocks) {
		Packet buf = null;
		try {
			// checkState sits outside the inner try, so an exception from it skips handleException
			// and reaches the caller through rethrow; buf is still null when the finally releases
			// it.
			Display2.checkState(SafeAccessors.currentState());
			try {
				buf = new Packet((byte) 19);
				for (int i = 0; i < blocks.length; i++) {
					// Null slots are skipped, no count is written, and each id goes out as one
					// byte.
					if (blocks[i] != null)
						CodecUtil.writeByte(Display2.getBuffer(buf), CodecUtil.getId(blocks[i]));
				}
				ResourceAccess.send(codecOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}

	public final void sendEmpty() {
		// Opcode -17 with no payload and no try, so anything thrown by send propagates to the
		// caller before the release line.
		Packet buf = new Packet((byte) -17);
		ResourceAccess.send(codecOf(this), buf);
		ValueAccessors.release(buf);
	}

	public final void sendInt(int v) {
		Packet buf = null;
		try {
			try {
				// Opcode 15 carrying v through CodecUtil.writeByte.
				buf = new Packet((byte) 15);
				CodecUtil.writeByte(Display2.getBuffer(buf), v);
				ResourceAccess.send(codecOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}

	public final void setPosition(int offset, int length) {
		try {
			// Sends only when offset or length differs from the reported stored values. Example:
			// stored (10, 20) and call (10, 20) sends nothing, while (10, 25) sends opcode 1. When
			// offsetOf reports 0 because peekState() is zero or more, a repeat of (10, 20) counts
			// as a change.
			if ((offset - offsetOf(this)) != 0 || (length - lengthOf(this)) != 0) {
				Packet buf = new Packet((byte) 1);
				Lists.writeParam(Display2.getBuffer(buf), offset);
				Lists.writeParam(Display2.getBuffer(buf), length);
				// The fields are updated before the send, so if send throws, the new values are
				// already stored and an identical later call sends nothing.
				this.offset = offset;
				this.length = length;
				ResourceAccess.send(codecOf(this), buf);
				ValueAccessors.release(buf);
			}
		} catch (Exception exception) {
			ValueAccessors.handleException(exception);
		}
	}

	/**
	 * Shares opcode 13 with writeHeader but writes a and b with writeByte instead of writeInt, and
	 * adds c through writeParam only when c is above 1.
	 */
	public final void sendThreeInts(int a, int b, int c) {
		Packet buf = null;
		try {
			try {
				buf = new Packet((byte) 13);
				CodecUtil.writeByte(Display2.getBuffer(buf), a);
				CodecUtil.writeByte(Display2.getBuffer(buf), b);
				if (c > 1)
					Lists.writeParam(Display2.getBuffer(buf), c);
				ResourceAccess.send(codecOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}

	public final void sendBlockList(Item3 anchor, Item3[] list) {
		Packet buf = null;
		try {
			Display2.checkState(SafeAccessors.currentState());
			try {
				buf = new Packet((byte) 111);
				// Opcode 111: the anchor's id byte comes first, then the ids of the list entries
				// that pass the kind filter below, with no count.
				CodecUtil.writeByte(Display2.getBuffer(buf), CodecUtil.getId(anchor));
				for (int i = 0; i < list.length; i++) {
					if (list[i] != null) {
						// only entries of kind 455, 456 or 457 are written
						if (Lists.typeOf(CodecUtil.getKind(list[i])) == 455)
							CodecUtil.writeByte(Display2.getBuffer(buf), CodecUtil.getId(list[i]));
						else if (Lists.typeOf(CodecUtil.getKind(list[i])) == 456)
							CodecUtil.writeByte(Display2.getBuffer(buf), CodecUtil.getId(list[i]));
						else if (Lists.typeOf(CodecUtil.getKind(list[i])) == 457)
							CodecUtil.writeByte(Display2.getBuffer(buf), CodecUtil.getId(list[i]));
					}
				}
				ResourceAccess.send(codecOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}

	public final void sendText(String text) {
		Packet buf = new Packet((byte) -28);
		try {
			// As in writeStringAndInts, the send sits after the catch, so a failed write is
			// handled and the packet is still sent.
			CodecUtil.writeByte(Display2.getBuffer(buf), -126);
			SafeAccessors.writeString(Display2.getBuffer(buf), text);
		} catch (Exception exception) {
			ValueAccessors.handleException(exception);
		}
		ResourceAccess.send(codecOf(this), buf);
	}

	public final void sendTextAndInt(String text, int b) {
		Packet buf = null;
		try {
			try {
				// Opcode -94 from the tertiary builder: a string and then one byte.
				buf = tertiaryPacket((byte) -94);
				SafeAccessors.writeString(Display2.getBuffer(buf), text);
				CodecUtil.writeByte(Display2.getBuffer(buf), b);
				ResourceAccess.send(codecOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}


    public final void writeString2(String text) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte)-23);
                SafeAccessors.writeString(Display2.getBuffer(packet), text);
                // The return inside the try still runs the finally, so the packet is released on
                // success; the return after the finally is reached only after the catch has
                // handled an Exception.
                ResourceAccess.submit(codecOf(this), packet);
                return;
            } catch (Exception e) {
                ValueAccessors.handleFailure(e);
            } finally {
                ValueAccessors.release(packet);
            }
            return;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void writeThreeStrings(String first, String second, String third) {
        try {
            // Built with the primary builder; only IOException is caught, and the release follows
            // a successful submit only.
            Packet packet = primaryPacket((byte)-123);
            SafeAccessors.writeString(Display2.getBuffer(packet), first);
            SafeAccessors.writeString(Display2.getBuffer(packet), second);
            SafeAccessors.writeString(Display2.getBuffer(packet), third);
            ResourceAccess.submit(codecOf(this), packet);
            ValueAccessors.release(packet);
        } catch (IOException e) {
            ValueAccessors.handleFailure(e);
        }
    }

    public final void writeShort3(short value) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte)125);
                // The leading int 1 is what separates this opcode 125 form from writeCommand,
                // which leads with the byte 2.
                CodecUtil.writeInt(Display2.getBuffer(packet), 1);
                Lists.addShort(Display2.getBuffer(packet), value);
                ResourceAccess.submit(codecOf(this), packet);
                return;
            } catch (Exception e) {
                ValueAccessors.handleFailure(e);
            } finally {
                ValueAccessors.release(packet);
            }
            return;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void writeEntries(Item3[] items) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte)20);
                for (int i = 0; i < items.length; i++) {
                    if (items[i] != null) {
                        // Writes CodecUtil.getValue of each non-null item as an int, not getId;
                        // null slots are skipped and no count is written.
                        CodecUtil.writeInt(Display2.getBuffer(packet), CodecUtil.getValue(items[i]));
                    }
                }
                ResourceAccess.submit(codecOf(this), packet);
                return;
            } catch (Exception e) {
                ValueAccessors.handleFailure(e);
            } finally {
                ValueAccessors.release(packet);
            }
            return;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void flush2() {
        try {
            Packet packet = null;
            try {
                // Opcode 36 with no payload.
                packet = new Packet((byte)36);
                ResourceAccess.submit(codecOf(this), packet);
                return;
            } catch (Exception e) {
                ValueAccessors.handleFailure(e);
            } finally {
                ValueAccessors.release(packet);
            }
            return;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void writeInt2(int value) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte)16);
                CodecUtil.writeInt(Display2.getBuffer(packet), value);
                ResourceAccess.submit(codecOf(this), packet);
                return;
            } catch (Exception e) {
                ValueAccessors.handleFailure(e);
            } finally {
                ValueAccessors.release(packet);
            }
            return;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void writeTwoInts(int first, int second) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte)94);
                // first goes out as a short and second as an int.
                CodecUtil.writeShort(Display2.getBuffer(packet), first);
                CodecUtil.writeInt(Display2.getBuffer(packet), second);
                ResourceAccess.submit(codecOf(this), packet);
                return;
            } catch (Exception e) {
                ValueAccessors.handleFailure(e);
            } finally {
                ValueAccessors.release(packet);
            }
            return;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void writeThreeInts(int first, int second, int third) {
        try {
            Packet packet = null;
            try {
                // secondaryPacket is used here instead of the plain constructor; any setup it adds is
                // assumed by the receiver of opcode -88.
                packet = secondaryPacket((byte)-88);
                CodecUtil.writeInt(Display2.getBuffer(packet), first);
                CodecUtil.writeInt(Display2.getBuffer(packet), second);
                CodecUtil.writeInt(Display2.getBuffer(packet), third);
                ResourceAccess.submit(codecOf(this), packet);
                return;
            } catch (Exception e) {
                ValueAccessors.handleFailure(e);
            } finally {
                ValueAccessors.release(packet);
            }
            return;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void writeEntryWithArray(Item3 item, Item3[] items) {
        try {
            int i = 0;
            // beginFrame runs on the frame before the packet is built, outside the inner try, so
            // an exception from it reaches the caller through rethrow.
            Display2.beginFrame(SafeAccessors.frame());
            Packet packet = null;
            try {
                packet = new Packet((byte)112);
                CodecUtil.writeInt(Display2.getBuffer(packet), CodecUtil.getValue(item));
                for (int j = 0; j < items.length; j++) {
                    if (items[j] != null) {
                        // Only entries whose kind code is 454 are written, and i counts just those
                        // entries, not every non-null one.
                        if (Lists.kindOf(CodecUtil.getId(items[j])) == 454) {
                            CodecUtil.writeInt(Display2.getBuffer(packet), CodecUtil.getValue(items[j]));
                            i++;
                        }
                    }
                }
                // the packet is only sent once at least 20 matching entries were written
                if (i < 20) {
                    // Below the threshold the built packet is not submitted and
                    // Lists.add(Display2.nextItem()) runs instead; the finally releases the packet
                    // on both branches. Example: 19 matches submit nothing, while 20 submit the
                    // item value plus 20 ints.
                    Lists.add(Display2.nextItem());
                } else {
                    ResourceAccess.submit(codecOf(this), packet);
                }
                return;
            } catch (Exception e) {
                ValueAccessors.handleFailure(e);
            } finally {
                ValueAccessors.release(packet);
            }
            return;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void writeNamedString(String text) {
        try {
            Packet packet = null;
            try {
                // Opcode -78 from the secondary builder, carrying one string.
                packet = secondaryPacket((byte)-78);
                SafeAccessors.writeString(Display2.getBuffer(packet), text);
                ResourceAccess.submit(codecOf(this), packet);
                return;
            } catch (Exception e) {
                ValueAccessors.handleFailure(e);
            } finally {
                ValueAccessors.release(packet);
            }
            return;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
}
