/*
 * Holds a type byte plus either an output buffer for building data to send or an input stream over
 * received bytes. The second constructor sets up writing, the third sets up reading, and the empty
 * one sets up neither. toBytes needs the writing setup.
 */
package game5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet
{
    public byte type;
    private ByteArrayOutputStream output = null; //for sending data
    private DataOutputStream dataOut = null; //for sending data
    private ByteArrayInputStream input = null;//for received data
    private DataInputStream dataIn = null;//for received data

    public Packet() {}
    
    public Packet(byte type)
    {
        this.type = type;
        output = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(this.output);
    }
    
    public Packet(byte type, byte[] bytes)
    {
        this.type = type;
        input = new ByteArrayInputStream(bytes);
        dataIn = new DataInputStream(this.input);
    }
    
    public final DataInputStream dataInput() {return dataIn;}
    
    public final DataOutputStream dataOutput() {return dataOut;}
    
    public final void close()
    {
        try
        {
            // Each stream may be null depending on the constructor, so only the existing one is
            // closed. Any IOException is ignored.
            if (dataIn != null)
                dataIn.close();
            if (dataOut != null)
                dataOut.close();
        }
        catch(IOException io) {}
    }
    
    public final byte[] toBytes() {return output.toByteArray();}
    
}
