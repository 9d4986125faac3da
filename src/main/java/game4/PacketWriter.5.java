package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Packet builders. Each packet is created with its opcode byte, filled and
 * then sent over the channel.
 */
public final class PacketWriter {

    /** Singleton instance. */
    private static PacketWriter instance;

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
    public final void writeBlock(SyncVector items, SyncVector units, int mode) {
        try {
            // Mode 0 returns before either list is read, so nothing is sent even when both lists
            // hold entries.
            if (mode == 0) return;
            // This branch is taken when either list is empty. Items take precedence over units,
            // and when both lists are empty nothing is sent and the method returns.
            if (Lists.size(items) <= 0 || Lists.size(units) <= 0) {
                if (Lists.size(items) > 0) {
                    Packet p60 = new Packet((byte) 60);
                    for (int i = 0; i < Lists.size(items); i++) {
                        Item3 item = (Item3) ResourceAccess.get(items, i);
                        // Each item id is written as one byte, in list order, with no count ahead
                        // of it. The receiver reads ids until the packet ends.
                        CodecUtil.writeByte(Display2.getStream(p60), ResourceAccess.getItemId(item));
                    }
                    // The packet is sent only after every id has been written, so an exception
                    // part-way through sends nothing and is silently ignored.
                    ResourceAccess.send(getChannel(this), p60);
                } else if (Lists.size(units) > 0) {
                    Packet p61 = new Packet((byte) 61);
                    for (int i = 0; i < Lists.size(units); i++) {
                        Unit u = (Unit) ResourceAccess.get(units, i);
                        // Units in this branch go out as ints, with no null check, unlike the
                        // combined packet.
                        CodecUtil.writeInt(Display2.getStream(p61), Display2.getUnitIndex(u));
                    }
                    ResourceAccess.send(getChannel(this), p61);
                }
                return;
            }
            // both lists: the opcode depends on the mode
            Packet pkt = (mode == 1) ? new Packet((byte) 4) : (mode == 2) ? new Packet((byte) 73) : null;
            // The item count goes out as a single byte ahead of the ids so the receiver knows
            // where the item block ends. No unit count is written, so the unit ints run to the end
            // of the packet.
            CodecUtil.writeByte(Display2.getStream(pkt), Lists.size(items));
            for (int i = 0; i < Lists.size(items); i++) {
                Item3 item = (Item3) ResourceAccess.get(items, i);
                CodecUtil.writeByte(Display2.getStream(pkt), ResourceAccess.getItemId(item));
            }
            for (int i = 0; i < Lists.size(units); i++) {
                Unit u = (Unit) ResourceAccess.get(units, i);
                if (u != null) {
                    CodecUtil.writeInt(Display2.getStream(pkt), Display2.getUnitIndex(u));
                } else {
                    // A null unit is written as -1 rather than skipped. This keeps each unit slot
                    // in the same position as in the list, so the receiver can pair values by
                    // index.
                    CodecUtil.writeInt(Display2.getStream(pkt), -1);
                }
            }
            ResourceAccess.send(getChannel(this), pkt);
        } catch (Exception ignored) { }
    }

    /**
     * Simple opcode -122 string packet.
     *
     * @param str string value
     */
    public final void writeString(String str) {
        try {
            // This packet is created through buildPrimary, while other packets use their own
            // builders or a plain Packet constructor. Keep the builder paired with its opcode.
            Packet p = buildPrimary((byte) -122); // opcode 0x86
            SafeAccessors.writeString(Display2.getStream(p), str);
            ResourceAccess.send(getChannel(this), p);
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
            // The int is written before the string, the reverse of the parameter order. The
            // receiver reads them in this order, so keep it if the signature changes.
            CodecUtil.writeInt(Display2.getStream(p), chairIndex);
            SafeAccessors.writeString(Display2.getStream(p), str);
            ResourceAccess.send(getChannel(this), p);
        } catch (Exception e) {
            ValueAccessors.logError(e);
        } finally {
            // Closing happens in finally, so it runs even when building or sending throws. p is
            // still null if the builder itself failed.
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
            // The fixed byte -125 always leads the fields of this packet, ahead of the string and
            // the two byte values.
            CodecUtil.writeByte(Display2.getStream(p), -125);
            SafeAccessors.writeString(Display2.getStream(p), str1);
            CodecUtil.writeByte(Display2.getStream(p), num1);
            CodecUtil.writeByte(Display2.getStream(p), num2);
        } catch (Exception e) {
            ValueAccessors.logError(e);
        }
        ResourceAccess.send(getChannel(this), p);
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
            ResourceAccess.send(getChannel(this), p);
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
        // The joined string is built before the try block. An exception thrown while building it
        // leaves the method directly, with no packet created or closed.
        StringBuffer sb = new StringBuffer(ResourceAccess.wrap(combatValues));
        short[] sArr = shortTable();
        int seed = toKey(CodecUtil.getSeed());
        String obfuscatedItemName = ValueAccessors.toText(
                CodecUtil.append(CodecUtil.append(sb, keyedText(sArr, 0x1aaf49 ^ toKey(SafeAccessors.getKeyA()),
                        0xdbe9 ^ toKey(Display2.getKeyB()), 0x1aadd4 ^ seed)),
                itemName));

        Packet p = null;
        try {
            p = new Packet((byte) -21); // opcode 0xEB
            // The wrapped value, the keyed text and the item name travel as one string field,
            // followed by the cost byte.
            SafeAccessors.writeString(Display2.getStream(p), obfuscatedItemName);
            CodecUtil.writeByte(Display2.getStream(p), cost);
            ResourceAccess.send(getChannel(this), p);
        } catch (Exception e) {
        } finally {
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
    public final void writeTriple(String version, String status, String target) {
        // The lock on this is taken before the packet is built, so the field writes and the send
        // happen under it.
        CodecUtil.lock(this);
        try {
            Packet p = buildPrimary((byte) -127); // opcode 0x81
            SafeAccessors.writeString(Display2.getStream(p), version);
            SafeAccessors.writeString(Display2.getStream(p), status);
            SafeAccessors.writeString(Display2.getStream(p), target);
            // The same accessor is called twice, which writes two string fields. Both calls must
            // stay so the field count matches what follows.
            SafeAccessors.writeString(Display2.getStream(p), ValueAccessors.getString());
            SafeAccessors.writeString(Display2.getStream(p), ValueAccessors.getString());
            DataOutputStream stream = Display2.getStream(p);
            short[] obfKey = shortTable();
            int seed = toKey(ValueAccessors.getSeedA());
            String obfuscatedStatus = SafeAccessors.wrapText(tableText(obfKey, 0xdca8 ^ toKey(ValueAccessors.getSeedB()),
                    0xdd06 ^ toKey(ValueAccessors.getSeedC()), 0x1aafaf ^ seed));
            SafeAccessors.writeString(stream, obfuscatedStatus);
            // The terminator byte is the last field and must follow the keyed text string.
            CodecUtil.writeByte(Display2.getStream(p), Lists.getTerminator());
            ResourceAccess.send(getChannel(this), p);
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
            Packet p = new Packet((byte) 123); // opcode 0x7B
            SafeAccessors.writeString(Display2.getStream(p), f1);
            SafeAccessors.writeString(Display2.getStream(p), f2);
            SafeAccessors.writeString(Display2.getStream(p), f3);
            SafeAccessors.writeString(Display2.getStream(p), f4);
            SafeAccessors.writeString(Display2.getStream(p), f5);
            SafeAccessors.writeString(Display2.getStream(p), f6);
            SafeAccessors.writeString(Display2.getStream(p), f7);
            ResourceAccess.send(getChannel(this), p);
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
            // A null data array throws when its length is read. The exception is logged, and the
            // finally block still closes the packet.
            p = buildTertiary((byte) -67); // opcode 0xBD
            SafeAccessors.writeString(Display2.getStream(p), hex);
            // The int length prefix tells the receiver how many raw bytes follow before the
            // trailing pad byte. For example, a 5-byte array is sent as the string, the int 5,
            // five bytes and then the pad byte.
            CodecUtil.writeInt(Display2.getStream(p), data.length);
            ResourceAccess.writeBytes(Display2.getStream(p), data);
            CodecUtil.writeByte(Display2.getStream(p), padAmount);
            ResourceAccess.send(getChannel(this), p);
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
            // The value is written through Lists.writeShort as the only field of this packet.
            Lists.writeShort(Display2.getStream(p), value);
            ResourceAccess.send(getChannel(this), p);
        } catch (Exception e) {
            ValueAccessors.logError(e);
        } finally {
            ValueAccessors.close(p);
        }
    }

}
