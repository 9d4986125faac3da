/*
 * Wraps a one-byte type with either a write side or a read side, chosen by the constructor.
 * Callers write fields through outputStream and then take the bytes with toByteArray, or read a
 * received payload through inputStream. closeStreams closes whichever side exists.
 */
package game;

import app.main.Clock;
import app.main.StringTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet
{

    public byte type;
    private ByteArrayInputStream inBuffer;
    private ByteArrayOutputStream outBuffer;
    private DataInputStream dataIn;
    private DataOutputStream dataOut;

    static
    {
        Static.regClass(102);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public Packet()
    {
        outBuffer = null;
        dataOut = null;
        inBuffer = null;
        dataIn = null;
    }

    /**
     * Builds only the write side, so inputStream returns null for this packet.
     */
    public Packet(byte type)
    {
        outBuffer = null;
        dataOut = null;
        inBuffer = null;
        dataIn = null;
        this.type = type;
        outBuffer = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(outBuffer);
    }

    /**
     * Builds only the read side over the given bytes, so outputStream returns null and toByteArray
     * is handed a null buffer.
     */
    public Packet(byte type, byte data[])
    {
        outBuffer = null;
        dataOut = null;
        inBuffer = null;
        dataIn = null;
        this.type = type;
        inBuffer = new ByteArrayInputStream(data);
        dataIn = new DataInputStream(inBuffer);
    }

    public final DataInputStream inputStream()
    {
        return dataIn;
    }

    public final DataOutputStream outputStream()
    {
        return dataOut;
    }

    public final void closeStreams()
    {
        // The null checks are needed because a packet holds only one side; an IOException from
        // closing is swallowed.
        try
        {
            if(dataIn != null)
            {
                Clock.close(dataIn);
            }
            if(dataOut != null)
                ListUtil.close(dataOut);
        }
        catch(IOException e) { }
    }

    public final byte[] toByteArray()
    {
        return StringTable.toByteArray(outBuffer);
    }

    public static void clears()
    {
    }
}
