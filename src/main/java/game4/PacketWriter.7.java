package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;
import java.io.IOException;

/**
 * Each public method builds one packet tagged with a fixed signed opcode byte, writes its fields
 * in a fixed order, submits it on this writer's channel and then releases it.
 */
public final class PacketWriter {

    public final void writeString2(String text) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte)-23);
                SafeAccessors.writeString(Display2.getBuffer(packet), text);
                ResourceAccess.submit(resolveChannel(this), packet);
                return;
            } catch (Exception e) {
                ValueAccessors.handleFailure(e);
            } finally {
                // Runs on every path, including when the Packet constructor throws and packet is
                // still null, so release must accept null.
                ValueAccessors.release(packet);
            }
            return;
        } catch (Throwable t) {
            // Anything that escapes the inner handler, including an Error or an exception thrown
            // by handleFailure or release, is passed to rethrow and surfaces to the caller.
            throw rethrow(t);
        }
    }

    public final void writeThreeStrings(String first, String second, String third) {
        try {
            // Unlike the sibling methods, a failure while building or submitting here skips the
            // release call, because release is not in a finally block; only IOException is caught,
            // so any other exception propagates unchanged.
            Packet packet = createPacket((byte)-123);
            SafeAccessors.writeString(Display2.getBuffer(packet), first);
            SafeAccessors.writeString(Display2.getBuffer(packet), second);
            SafeAccessors.writeString(Display2.getBuffer(packet), third);
            ResourceAccess.submit(resolveChannel(this), packet);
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
                // The constant 1 goes out as an int ahead of the short, so the receiver reads four
                // bytes before the value.
                CodecUtil.writeInt(Display2.getBuffer(packet), 1);
                Lists.addShort(Display2.getBuffer(packet), value);
                ResourceAccess.submit(resolveChannel(this), packet);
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
                // Null slots are skipped without a placeholder, so the receiver sees only as many
                // ints as there are non-null items and no count is written.
                for (int i = 0; i < items.length; i++) {
                    if (items[i] != null) {
                        CodecUtil.writeInt(Display2.getBuffer(packet), CodecUtil.getValue(items[i]));
                    }
                }
                ResourceAccess.submit(resolveChannel(this), packet);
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
                // A bare opcode with no payload; the packet itself is the whole message.
                packet = new Packet((byte)36);
                ResourceAccess.submit(resolveChannel(this), packet);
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
                ResourceAccess.submit(resolveChannel(this), packet);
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
                // The first argument is an int but is written with writeShort, so only the width
                // writeShort uses reaches the packet; field order is short then int.
                CodecUtil.writeShort(Display2.getBuffer(packet), first);
                CodecUtil.writeInt(Display2.getBuffer(packet), second);
                ResourceAccess.submit(resolveChannel(this), packet);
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
                // openPacket is used here instead of the plain constructor; any setup it adds is
                // assumed by the receiver of opcode -88.
                packet = openPacket((byte)-88);
                CodecUtil.writeInt(Display2.getBuffer(packet), first);
                CodecUtil.writeInt(Display2.getBuffer(packet), second);
                CodecUtil.writeInt(Display2.getBuffer(packet), third);
                ResourceAccess.submit(resolveChannel(this), packet);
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

    /**
     * Writes the item's value, then the values of every non-null entry whose id kind is 454,
     * counting them in i; entries of any other kind are left out entirely.
     */
    public final void writeEntryWithArray(Item3 item, Item3[] items) {
        try {
            int i = 0;
            // The frame is begun before the packet exists, so it happens even when building or
            // sending later fails.
            Display2.beginFrame(SafeAccessors.frame());
            Packet packet = null;
            try {
                packet = new Packet((byte)112);
                CodecUtil.writeInt(Display2.getBuffer(packet), CodecUtil.getValue(item));
                for (int j = 0; j < items.length; j++) {
                    if (items[j] != null) {
                        if (Lists.kindOf(CodecUtil.getId(items[j])) == 454) {
                            CodecUtil.writeInt(Display2.getBuffer(packet), CodecUtil.getValue(items[j]));
                            i++;
                        }
                    }
                }
                // the packet is only sent once at least 20 matching entries were written
                if (i < 20) {
                    // Below the threshold nothing is sent; the next display item is queued
                    // instead, and the finally block still releases the unsent packet.
                    Lists.add(Display2.nextItem());
                } else {
                    ResourceAccess.submit(resolveChannel(this), packet);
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
                packet = openPacket((byte)-78);
                SafeAccessors.writeString(Display2.getBuffer(packet), text);
                ResourceAccess.submit(resolveChannel(this), packet);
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
