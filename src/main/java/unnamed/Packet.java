/*
 * Wraps one message: an opcode byte plus either a write buffer or a read buffer, chosen by which
 * constructor runs. The opcode-only constructor opens an in-memory output stream that callers fill
 * through getDataOut and then collect with toByteArray. The opcode-and-bytes constructor reads the
 * given bytes in order through getDataIn. close shuts whichever data stream is present.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class Packet {
    /**
     * Public, and set only by the two constructors that take an argument; the no-argument
     * constructor leaves it 0.
     */
    public byte opcode;
    private ByteArrayInputStream input;
    private ByteArrayOutputStream output;
    private DataInputStream dataIn;
    private DataOutputStream dataOut;

    static {
        Static.regClass(102);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * Leaves both directions unset, so getDataIn and getDataOut both return null for a packet
     * built this way.
     */
    public Packet() {
        this.output = null;
        this.dataOut = null;

        this.input = null;
        this.dataIn = null;
    }

    public Packet(byte opcode) {
        this.output = null;
        this.dataOut = null;

        this.input = null;
        this.dataIn = null;

        this.opcode = (byte) opcode;

        this.output = new ByteArrayOutputStream();
        // The writer wraps the buffer just assigned, read back through outputOf, so bytes written
        // via getDataOut pile up in the same buffer that toByteArray later hands out.
        this.dataOut = new DataOutputStream(outputOf(this));
    }

    public Packet(byte opcode, byte[] b) {
        this.output = null;
        this.dataOut = null;

        this.input = null;
        this.dataIn = null;

        this.opcode = (byte) opcode;

        this.input = new ByteArrayInputStream(b);
        // Reads start at the first byte of b; a packet built here has no output side, so
        // getDataOut returns null for it.
        this.dataIn = new DataInputStream(inputOf(this));
    }

    // Guarded static accessors: each returns null when its guard check fails.
    public static ByteArrayOutputStream outputOf(Object o) {
        ByteArrayOutputStream output;
        if (RandomSource.guardValue() > 0) {
            output = ((Packet) o).output;
        } else {
            output = null;
        }
        return output;
    }

    public static DataInputStream dataInOf(Object o) {
        DataInputStream dataIn;
        if (StringConstants.guardValue() > 0) {
            dataIn = ((Packet) o).dataIn;
        } else {
            dataIn = null;
        }
        return dataIn;
    }

    public static DataOutputStream dataOutOf(Object o) {
        DataOutputStream dataOut;
        if (StringConstants2.guardValue() >= 0) {
            dataOut = ((Packet) o).dataOut;
        } else {
            dataOut = null;
        }
        return dataOut;
    }

    public static ByteArrayInputStream inputOf(Object o) {
        ByteArrayInputStream input;
        if (Texts.guardValue() > 0) {
            input = ((Packet) o).input;
        } else {
            input = null;
        }
        return input;
    }

    public final DataInputStream getDataIn() {
        return dataInOf(this);
    }

    public final DataOutputStream getDataOut() {
        return dataOutOf(this);
    }

    /**
     * An IOException from either helper silently ends the whole block, so if closing the reader
     * throws, the writer is not reached; packets from the argument constructors have only one of
     * the two set.
     */
    public final void close() {
        try {
            if (dataInOf(this) != null) {
                Texts.closeStream(dataInOf(this));
            }

            if (dataOutOf(this) != null) {
                GameUtil.closeStream(dataOutOf(this));
            }
        } catch (IOException ioe) {
        }
    }

    public final byte[] toByteArray() {
        return StringConstants2.toByteArray(outputOf(this));
    }

    public static void clears() {}
}
