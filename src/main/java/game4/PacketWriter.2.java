package game4;

import game.main.Display2;
import game.main.Lists;

/**
 * Each method builds a packet for one opcode, writes its payload, queues it on the owner
 * and then releases the local packet reference, on success and on failure alike.
 */
public final class PacketWriter {

    public final void updateFirst(
            int value
    ) {
        try {
            // Starts as null so the finally block can run even when packet creation throws;
            // releasePacket is then handed null.
            Packet pk = null;
            try
            {
                // Opcode 196 appears twice: updateThird builds it with createPacket and no value,
                // updateThirdAt with createPacketAlt and a caller value, so the opcode alone does
                // not tell the two payloads apart.
                pk = createPacketAlt((byte) 195);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                // Queues only after the payload is written, so a write failure means nothing
                // reaches the owner's pending set.
                ResourceAccess.addPending(
                    getOwner(this),
                    pk
                );
            }
            catch (Exception exception)
            {
                // Handles Exceptions from building, writing or queueing; because the finally block
                // comes after it, the release still follows.
                ValueAccessors.fail(
                    exception
                );
            }
            finally
            {
                // Runs on success and on failure alike, so the local reference is dropped even
                // after addPending has queued the packet or fail has handled an exception.
                ValueAccessors.releasePacket(pk);
            }
        }
        catch (Throwable thrown)
        {
            // Catches every Throwable, including errors that the inner catch does not handle, and
            // routes it through rethrow; the throw keyword lets the compiler see that the method
            // ends here.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds opcode 184 with createPacket, while updateSecondAt uses opcode 194 with
     * createPacketAlt; the two share a name but not an opcode.
     */
    public final void updateSecond()
    {
        try
        {
            Packet pk = null;
            try
            {
                pk = createPacket((byte) 184);
                // Methods without a parameter write the value from Lists.defaultIndex() with
                // setDefault instead of a caller value.
                CodecUtil.setDefault(
                    Display2.getBuffer(pk),
                    Lists.defaultIndex()
                );
                ResourceAccess.addPending(
                    getOwner(this),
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
    
    public final void updateSecondAt(
            int value
    ) {
        try {
            Packet pk = null;
            try
            {
                // Opcode 194 differs from updateSecond's 184, unlike the Third pair, which shares
                // one opcode.
                pk = createPacketAlt((byte) 194);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    getOwner(this),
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

    public final void updateThird()
    {
        try
        {
            Packet pk = null;
            try
            {
                pk = createPacket((byte) 196);
                CodecUtil.setDefault(
                    Display2.getBuffer(pk),
                    Lists.defaultIndex()
                );
                ResourceAccess.addPending(
                    getOwner(this),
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
                // Same opcode as updateThird but built with createPacketAlt and carrying the
                // caller's value, so any change to opcode 196 has to keep both methods in step.
                pk = createPacketAlt((byte) 196);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    getOwner(this),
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
                // The methods from here through updateEighth all use createPacket with a caller
                // value; only the opcode differs: 166, 167, 151, 154, 153.
                pk = createPacket((byte) 166);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    getOwner(this),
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
                pk = createPacket((byte) 167);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    getOwner(this),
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
                pk = createPacket((byte) 151);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    getOwner(this),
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
                pk = createPacket((byte) 154);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    getOwner(this),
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
                pk = createPacket((byte) 153);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    getOwner(this),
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
     * Unlike the methods above, this one and the two after it build the packet with the Packet
     * constructor directly and have no outer catch, so a Throwable that is not an Exception leaves
     * here unchanged instead of passing through rethrow.
     */
    public final void updateNinth(
            int value
    ) {
        {
            Packet pk = null;
            try {
                // Opcodes 104, 105 and 113 are built with the constructor rather than a factory
                // method.
                pk = new Packet((byte) 104);
                CodecUtil.setValue(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    getOwner(this),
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
                    getOwner(this),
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
    
    public final void updateEleventh(
            int value
    ) {
        {
            Packet pk = null;
            try {
                pk = new Packet((byte) 113);
                // The only method that writes its value with Lists.setShort rather than
                // CodecUtil.setValue, so the payload encoding for opcode 113 differs from the rest
                // of the class.
                Lists.setShort(
                    Display2.getBuffer(pk),
                    value
                );
                ResourceAccess.addPending(
                    getOwner(this),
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
}
