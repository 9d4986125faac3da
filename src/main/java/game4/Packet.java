/*
 * Carries a one-byte type with a body that is either written or read through Data streams. The
 * type-only constructor opens a growable output buffer, and toBytes() returns the bytes written to
 * it. The type-and-data constructor wraps the given bytes for reading. The no-argument constructor
 * opens neither stream. close() shuts whichever streams exist.
 */
package game4;

import game.main.Display2;
import game.main.Lists;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {
    public byte type;
    private ByteArrayInputStream inBuffer;
    private ByteArrayOutputStream outBuffer = null;
    private DataInputStream input;
    private DataOutputStream output = null;

    static {
        Static.regClass(102)
;
        cinitclone();
    }
    public static void cinitclone() {
    }

    public Packet() {
        inBuffer = null;
        input = null;
    }

    public Packet(byte b) {
        inBuffer = null;
        input = null;
        type = b;
        outBuffer = new ByteArrayOutputStream();
        output = new DataOutputStream(outBuffer);
    }

    /**
     * Read packets keep outBuffer and output null.
     */
    public Packet(byte b, byte[] data) {
        inBuffer = null;
        input = null;
        type = b;
        inBuffer = new ByteArrayInputStream(data);
        input = new DataInputStream(inBuffer);
    }

    public final DataInputStream getInput() {
        return input;
    }

    public final DataOutputStream getOutput() {
        return output;
    }

    public final void close() {
        try {
            if (input != null) {
                Display2.closeInput(input);
            }
            if (output != null) {
                ResourceAccess.closeOutput(output);
            }
        } catch (IOException ex) {
            // errors while closing are ignored
        }
    }

    /**
     * Returns everything written through getOutput() so far; only the type-only constructor
     * creates this buffer.
     */
    public final byte[] toBytes() {
        return Lists.toByteArray(outBuffer);
    }

    
    public static void clears() {
    }
}
