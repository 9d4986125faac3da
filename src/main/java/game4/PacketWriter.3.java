package game4;

import game4.ResourceTable;
import game.main.SafeAccessors;
import game.main.Lists;

import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketWriter {

    private static PacketWriter instance;
    private int offset;
    private Codec2 codec = Lists.createCodec();

    /**
     * Opcode 125 with sub-code 2 comes first, followed by the command as an int.
     */
    public final void writeCommand(int command) {
		Packet packet = null;
		try {
			packet = new Packet((byte) 125);
			CodecUtil.writeByte(ResourceTable.outputOf(packet), 2);
	    	Lists.writeInt(ResourceTable.outputOf(packet), command);
	    	ResourceAccess.send(senderOf(this), packet);
		} catch (Exception ex) {
			ValueAccessors.report(ex);
		} finally {
			ValueAccessors.release(packet);
		}
	}

    /**
     * The field order below is the wire layout of the login packet, so any field added, removed or
     * reordered here changes what the reader on the other side must parse.
     */
    public final void writeLoginRequest() {
        try {
            Packet packet = createPacket((byte) -125);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), Lists.platformId());
            CodecUtil.writeByte(ResourceTable.outputOf(packet), ResourceAccess.versionCode());
            ResourceTable.writeLong(ResourceTable.outputOf(packet), ResourceAccess.buildTime());
            CodecUtil.writeShort(ResourceTable.outputOf(packet), ResourceTable.screenWidth());
            CodecUtil.writeShort(ResourceTable.outputOf(packet), ResourceTable.screenHeight());
            ResourceTable.writeLong(ResourceTable.outputOf(packet), SafeAccessors.userId());
            ResourceTable.writeLong(ResourceTable.outputOf(packet), Lists.sessionId());
            DataOutputStream stream = ResourceTable.outputOf(packet);
            short[] encoded = encodedStrings();
            int key = intValue(ResourceTable.stringKey());
            // the text is kept in the packed string table and decoded on use
            SafeAccessors.writeString(stream,
                    ValueAccessors.toText(decodeString(encoded, 0x1abde2 ^ intValue(SafeAccessors.stringOffset()),
                    0x1ab251 ^ intValue(ResourceTable.stringLength()), 0x1ab6ad ^ key)));
            // These two zero fields keep their slots in the layout even though they carry no value
            // from this side.
            CodecUtil.writeByte(ResourceTable.outputOf(packet), 0);
            CodecUtil.writeShort(ResourceTable.outputOf(packet), 0);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), SafeAccessors.regionCode());
            CodecUtil.writeShort(ResourceTable.outputOf(packet), ValueAccessors.channelId());
            SafeAccessors.writeString(ResourceTable.outputOf(packet), ValueAccessors.deviceName());
            ResourceAccess.send(senderOf(this), packet);
            ValueAccessors.release(packet);
        } catch (IOException ex) {
            ValueAccessors.report(ex);
        }
    }

    /**
     * Opcode 122 is shared with writeShortValue. Here the first byte is fixed at 4 and picks the
     * meaning of the value that follows.
     */
    public final void writeStatus(byte value) {
        Packet packet = null;
        try {
            packet = newPacket((byte) 122);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), 4);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), value);
            ResourceAccess.send(senderOf(this), packet);
        } catch (Exception ex) {
            ValueAccessors.report(ex);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    /**
     * The packet body depends on type. Type 0 sends one, two and the non-null entries of three.
     * Type 1 drops one. Types 2 and 3 send only two. Any other type sends the type byte alone.
     */
    public final void writeTargets(byte type, Message3 one, Message3 two, Message3[] three) {
        // Pending targets are cleared before the packet is built, so they are gone even if
        // building or sending fails.
        ResourceTable.clear(SafeAccessors.pendingTargets());
        Packet packet = null;
        try {
        	packet = new Packet((byte) 124);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), type);
            switch (type) {
                case 0:
                    CodecUtil.writeByte(ResourceTable.outputOf(packet), CodecUtil.idOf(one));
                    CodecUtil.writeByte(ResourceTable.outputOf(packet), CodecUtil.idOf(two));
                    // Null slots are skipped rather than written, so the receiver sees only as
                    // many ids as there are non-null entries. For types 0 and 1, three itself must
                    // not be null.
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
            ResourceAccess.send(senderOf(this), packet);
        } catch (Exception ex) {
            ValueAccessors.report(ex);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    /**
     * The layout is one type byte followed by the name, written as a string.
     */
    public final void writeNamed(byte type, String name) {
        Packet packet = null;
        try {
            packet = new Packet((byte) 121);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), type);
            SafeAccessors.writeString(ResourceTable.outputOf(packet), name);
            ResourceAccess.send(senderOf(this), packet);
        } catch (Exception ex) {
            ValueAccessors.report(ex);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    /**
     * The id byte selects the entry under opcode 122, so an id of 4 reads the same as writeStatus
     * on the receiving side.
     */
    public final void writeShortValue(byte id, short value) {
        Packet packet = null;
        try {
            packet = newPacket((byte) 122);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), id);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), value);
            ResourceAccess.send(senderOf(this), packet);
        } catch (Exception ex) {
            ValueAccessors.report(ex);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    public final void writeFlag(int flag) {
        Packet packet = null;
        try {
            packet = newPacket((byte) -108);
            CodecUtil.writeByte(ResourceTable.outputOf(packet), flag);
            ResourceAccess.send(senderOf(this), packet);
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
            ResourceAccess.send(senderOf(this), packet);
            ValueAccessors.release(packet);
        } catch (Exception ex) {
            // failures are ignored here
        }
    }
}
