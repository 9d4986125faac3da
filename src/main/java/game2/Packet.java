package game2;

import app.main2.StringDecoder;
import app.main2.ConstantAccessors;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {
    private ByteArrayInputStream byteIn = null;
    private DataInputStream dataIn = null;
    private ByteArrayOutputStream byteOut = null;
    private DataOutputStream dataOut = null;
    public byte type;

    public Packet() {
    }

    /**
     * Reading side: only getInput returns a stream.
     */
    public Packet(byte packetType, byte[] data) {
        type = packetType;
        byteIn = new ByteArrayInputStream(data);
        dataIn = new DataInputStream(byteIn);
    }

    /**
     * Writing side: only getOutput and toByteArray work.
     */
    public Packet(byte packetType) {
        type = packetType;
        byteOut = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(byteOut);
    }

    public DataInputStream getInput() {
        return dataIn;
    }

    public DataOutputStream getOutput() {
        return dataOut;
    }

    /**
     * Closes whichever stream this constructor created; an IOException is dropped.
     */
    public void closeStreams() {
        try {
            if (dataIn != null) StringDecoder.close(dataIn);
            if (dataOut != null) ListUtil.close(dataOut);
        } catch (IOException e) {
            // Ignore
        }
    }

    public byte[] toByteArray() {
        return ConstantAccessors.toByteArray(byteOut);
    }
}
