package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

/**
 * Builds packets from item values and item lists and sends them.
 */
public final class PacketWriter {
    private static PacketWriter instance;

    public final void writeHeader(int id, int x, int y) {
        try {
            Display2.beforeWrite(SafeAccessors.writeContext());
            // The packet starts as null so every release call can run even if the constructor
            // throws before assignment.
            Packet packet = null;
            try {
                packet = new Packet((byte) 13);
                CodecUtil.writeInt(Display2.bufferOf(packet), id);
                CodecUtil.writeInt(Display2.bufferOf(packet), x);
                // The count field is written only when y is above 1. For y of 1 or less the packet
                // ends after x, so the packet can have two lengths.
                if (y > 1) {
                    Lists.writeCount(Display2.bufferOf(packet), y);
                }
                ResourceAccess.send(connectionOf(this), packet);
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
            // This is reached both after a successful send and after a reported Exception.
            // Together with the two catch paths, the packet is released once on every exit.
            ValueAccessors.release(packet);
        } catch (Throwable undeclared) {
            // This lets checked throwables pass out of a method that declares none.
            throw rethrowUnchecked(undeclared);
        }
    }

    public final void writeValues(int id, Item3[] values) {
        try {
            Packet packet = null;
            try {
                int count = 0;
                packet = new Packet((byte) 45);
                // The id is written as a short here, while the other methods write ids as ints.
                CodecUtil.writeShort(Display2.bufferOf(packet), id);
                // The count goes into the packet before the ids, so it has to be worked out in a
                // separate pass first. For example, {a, null, b} writes a count of 2 and then the
                // ids of a and b.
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
                    // Nulls are skipped here exactly as in the counting loop, so the count written
                    // above always equals the number of ids that follow.
                    CodecUtil.writeInt(Display2.bufferOf(packet), CodecUtil.idOf(values[i2]));
                }
                ResourceAccess.send(connectionOf(this), packet);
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
            throw rethrowUnchecked(undeclared);
        }
    }

    public final void writeValue(Item3 value) {
        try {
            Display2.beforeWrite(SafeAccessors.writeContext());
            Packet packet = null;
            try {
                packet = new Packet((byte) 22);
                CodecUtil.writeInt(Display2.bufferOf(packet), CodecUtil.idOf(value));
                ResourceAccess.send(connectionOf(this), packet);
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
            throw rethrowUnchecked(undeclared);
        }
    }

    public final void writeValueAt(Item3 value, int slot) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte) 102);
                CodecUtil.writeInt(Display2.bufferOf(packet), CodecUtil.idOf(value));
                // The slot is written as a short, after the value's int id.
                CodecUtil.writeShort(Display2.bufferOf(packet), slot);
                ResourceAccess.send(connectionOf(this), packet);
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
            throw rethrowUnchecked(undeclared);
        }
    }

    public final void writeValueList(Item3 value, Item3[] values) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte) 21);
                // The same packet type 21 is sent by writeValueListFlagged. Here the leading
                // boolean is always false.
                Display2.writeBoolean(Display2.bufferOf(packet), false);
                CodecUtil.writeInt(Display2.bufferOf(packet), CodecUtil.idOf(value));
                // No count comes before the ids. Null entries are left out, so the number of ids
                // written can be smaller than values.length.
                for (int i = 0; i < values.length; i++) {
                    if (values[i] == null) {
                        continue;
                    }
                    CodecUtil.writeInt(Display2.bufferOf(packet), CodecUtil.idOf(values[i]));
                }
                ResourceAccess.send(connectionOf(this), packet);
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
            throw rethrowUnchecked(undeclared);
        }
    }

    public final void writeValueListFlagged(Item3 value, Item3[] values, boolean flag) {
        try {
            Display2.beforeWrite(SafeAccessors.writeContext());
            Packet packet = null;
            try {
                packet = new Packet((byte) 21);
                // The flag is written before the value id, in the same position as the fixed false
                // in writeValueList.
                Display2.writeBoolean(Display2.bufferOf(packet), flag);
                CodecUtil.writeInt(Display2.bufferOf(packet), CodecUtil.idOf(value));
                for (int i = 0; i < values.length; i++) {
                    if (values[i] == null) {
                        continue;
                    }
                    CodecUtil.writeInt(Display2.bufferOf(packet), CodecUtil.idOf(values[i]));
                }
                ResourceAccess.send(connectionOf(this), packet);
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
            throw rethrowUnchecked(undeclared);
        }
    }

    public final void writeBundle(ItemList bundle) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte) 25);
                CodecUtil.writeInt(Display2.bufferOf(packet), Lists.sizeOf(bundle));
                // The size is read again on each pass. The count written above matches the ids
                // written only if the bundle does not change in between.
                for (int i = 0; i < Lists.sizeOf(bundle); i++) {
                    // An element that is not a Unit throws ClassCastException. That goes to the
                    // report path, and nothing is sent.
                    final Unit unit = (Unit) ResourceAccess.elementAt(bundle, i);
                    CodecUtil.writeShort(Display2.bufferOf(packet), Display2.codeOf(unit));
                }
                ResourceAccess.send(connectionOf(this), packet);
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
            throw rethrowUnchecked(undeclared);
        }
    }
}
