package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A packet.
 */
public final class Packet {
    static {
        Static.regClass(102);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * The type
     */
    public byte type;

    /**
     * Raw output stream
     */
    private java.io.ByteArrayOutputStream rawOut = null;

    /**
     * Raw input stream
     */
    private java.io.ByteArrayInputStream rawIn = null;

    /**
     * Data output stream
     */
    private java.io.DataOutputStream dataOut = null;

    /**
     * Data input stream
     */
    private java.io.DataInputStream dataIn = null;

    /**
     * Create a new empty packet.
     */
    public Packet() {

    }

    /**
     * Create a new packet for sending.
     */
    public Packet(byte type) {
        this.type = type;
        rawOut = new java.io.ByteArrayOutputStream();
        // A packet made for sending has only the output pair; getInput() returns null.
        dataOut = new java.io.DataOutputStream(getRawOut(this));
    }

    /**
     * Create a new packet for receiving.
     */
    public Packet(byte type, byte[] data) {
        this.type = type;
        rawIn = new java.io.ByteArrayInputStream(data);
        // A packet made for receiving reads only from the given bytes and has no output streams.
        dataIn = new java.io.DataInputStream(getRawIn(this));
    }

    /**
     * Get the input.
     */
    public final DataInputStream getInput() {
        return getDataIn(this);
    }

    /**
     * Get the output.
     */
    public final DataOutputStream getOutput() {
        return getDataOut(this);
    }

    /**
     * Close the packet.
     */
    public final void close() {

        // Either stream may be null, depending on the constructor used, so each is closed only if
        // present.
        try {
            if (getDataIn(this) != null)
                Geometry.closeStream(getDataIn(this));
            if (getDataOut(this) != null)
                ConfigAccess.closeStream(getDataOut(this));
        } catch (IOException ioe) {
        }
    }

    /**
     * Get the byte array.
     */
    public final byte[] toBytes() {
        // Only useful for a sending packet; the data is whatever has been written to getOutput()
        // so far.
        return Resources.toBytes(getRawOut(this));
    }

    public static void clears() {
    }

    // Guarded field accessors; each yields null when its check fails.
    public static DataOutputStream getDataOut(Object instance) {
        return Resources.checkState() >= 0 ? ((Packet) instance).dataOut : null;
    }

    public static ByteArrayInputStream getRawIn(Object instance) {
        return Geometry.checkState() > 0 ? ((Packet) instance).rawIn : null;
    }

    public static ByteArrayOutputStream getRawOut(Object instance) {
        return Guard.checkState() > 0 ? ((Packet) instance).rawOut : null;
    }

    public static DataInputStream getDataIn(Object instance) {
        return GameState.checkState() > 0 ? ((Packet) instance).dataIn : null;
    }
}
