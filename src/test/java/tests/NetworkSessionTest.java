package tests;

import game.*;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.GameServer;

/**
 * The network session through the program's own classes (Connection2 and its threads) against the
 * server stand-in, reached through the game.server setting, and the framing rules it rests on.
 */
public class NetworkSessionTest {
    /**
     * The key the test's server hands over; each ciphered byte on the wire is XORed with the next
     * key byte in turn, as commandMinus31SendsItsLengthPlain checks byte by byte.
     */
    private static final byte[] KEY = {92, -31, 80, 17, -125, 88, 39, 108, -76, 73, 19, -91, 93, 4, 6, -41};

    /**
     * Packets reach the handler on the connection's own thread, so a blocking queue carries them
     * to the test thread.
     */
    private final LinkedBlockingQueue<Packet> received = new LinkedBlockingQueue<Packet>();
    private ServerSocket listener;
    private Socket socket;
    private GameServer server;
    private Connection2 connection;

    @Before
    public void connect() throws Exception {
        // Port 0 takes a free port and the listener binds to loopback only, so the real port is
        // known only here.
        listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // A client that never connects fails the test after 10 seconds instead of hanging it.
        listener.setSoTimeout(10000);
        // The client finds this listener through the setting, so it has to be set before connect
        // below.
        System.setProperty("game.server", "socket://127.0.0.1:" + listener.getLocalPort());
        // One shared instance serves every test, so its handler is replaced each time.
        connection = Connection2.instance;
        connection.settings = new Settings() {
            public void receive(Packet packet) {
                received.add(packet);
            }

            public void retry() {
            }

            public void onDisconnect() {
            }

            public void onConnect() {
            }
        };
        connection.connect("127.0.0.1", GameServer.PORT);
        socket = listener.accept();
        // A packet that never comes then fails server.receive after 10 seconds instead of blocking
        // it.
        socket.setSoTimeout(10000);
        server = new GameServer(socket, KEY);
        // The client opens with an empty command -27, sent before it has the key.
        Object[] hello = server.receive();
        assertEquals(-27, ((Byte) hello[0]).byteValue());
        assertEquals(0, ((byte[]) hello[1]).length);
        // From here both directions are ciphered, each starting at key byte 0.
        server.sendKey();
    }

    @After
    public void disconnect() throws Exception {
        // Taken before disconnect so the threads it ends can be joined after it; only the reader
        // is checked for null, and the writer is joined whenever it is set.
        Thread reader = Connection2.timerThreadOf(connection);
        Thread writer = Connection2.pollThreadOf(connection);
        connection.disconnect();
        if (reader != null) {
            reader.join(5000);
            writer.join(5000);
        }
        if (socket != null) {
            socket.close();
        }
        listener.close();
    }

    private Packet next() throws InterruptedException {
        Packet packet = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("no packet reached the message handler", packet);
        return packet;
    }

    @Test
    public void aPacketGoesEachWayThroughTheCipher() throws Exception {
        Packet out = new Packet((byte) 21);
        out.outputStream().writeUTF("hello");
        out.outputStream().writeInt(12222);
        connection.enqueue(out);

        Object[] got = server.receive();
        assertEquals(21, ((Byte) got[0]).byteValue());
        DataInputStream in = new DataInputStream(new ByteArrayInputStream((byte[]) got[1]));
        assertEquals("hello", in.readUTF());
        assertEquals(12222, in.readInt());
        // The client keeps the server's key in pending.
        assertArrayEquals(KEY, connection.pending);

        server.send(30, new byte[] {1, 2, 3, -4});
        Packet back = next();
        assertEquals(30, back.type);
        byte[] payload = new byte[4];
        back.inputStream().readFully(payload);
        assertArrayEquals(new byte[] {1, 2, 3, -4}, payload);
    }

    @Test
    public void aPayloadPast65535BytesComesWithTheLongLength() throws Exception {
        // 70000 does not fit the two-byte length; i * 7 wraps as a byte, so a lost or shifted byte
        // shows in the compare.
        byte[] big = new byte[70000];
        for (int i = 0; i < big.length; i++) {
            big[i] = (byte) (i * 7);
        }
        server.send(44, new byte[] {9});
        server.send(45, big);
        server.send(46, new byte[] {8});

        assertEquals(44, next().type);
        Packet packet = next();
        assertEquals(45, packet.type);
        byte[] payload = new byte[big.length];
        packet.inputStream().readFully(payload);
        assertArrayEquals(big, payload);
        // Nothing is left in the packet after its 70000 bytes.
        assertEquals(-1, packet.inputStream().read());
        // the key stream stays in step after the marker, the type byte and the four length bytes
        Packet after = next();
        assertEquals(46, after.type);
        assertEquals(8, after.inputStream().readByte());
    }

    @Test
    public void aPacketCutShortByTheEndOfTheStreamIsNotHandedOn() throws Exception {
        // command 30 announcing 10 bytes, then 3 of them and the end of the stream
        byte[] wire = {30, 0, 10, 1, 2, 3};
        // The server's stream starts at key byte 0, and here the length bytes are ciphered too.
        for (int i = 0; i < wire.length; i++) {
            wire[i] ^= KEY[i];
        }
        socket.getOutputStream().write(wire);
        // Ends the stream after 3 of the 10 announced bytes.
        socket.shutdownOutput();
        assertNull(received.poll(2, TimeUnit.SECONDS));
    }

    @Test
    public void commandMinus31SendsItsLengthPlain() throws Exception {
        Packet plainLength = new Packet((byte) -31);
        plainLength.outputStream().write(new byte[] {10, 20, 30});
        Packet cipheredLength = new Packet((byte) 21);
        cipheredLength.outputStream().write(new byte[] {40, 50});
        connection.enqueue(plainLength);
        connection.enqueue(cipheredLength);

        // Each ciphered byte takes the next key byte; the plain length takes none.
        DataInputStream wire = new DataInputStream(socket.getInputStream());
        assertEquals((byte) (-31 ^ KEY[0]), wire.readByte());
        // The two length bytes take no key byte, so the payload goes on with key byte 1.
        assertEquals(3, wire.readUnsignedShort());
        assertEquals((byte) (10 ^ KEY[1]), wire.readByte());
        assertEquals((byte) (20 ^ KEY[2]), wire.readByte());
        assertEquals((byte) (30 ^ KEY[3]), wire.readByte());
        // The next packet goes on with key byte 4, where the plain-length packet left the key.
        assertEquals((byte) (21 ^ KEY[4]), wire.readByte());
        // Its ciphered length 2 is two bytes, high byte first.
        assertEquals((byte) (0 ^ KEY[5]), wire.readByte());
        assertEquals((byte) (2 ^ KEY[6]), wire.readByte());
        assertEquals((byte) (40 ^ KEY[7]), wire.readByte());
        assertEquals((byte) (50 ^ KEY[8]), wire.readByte());
    }
}
