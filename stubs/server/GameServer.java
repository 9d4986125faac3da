/*
 * Stand-in for the game's server, which is not rebuilt: a plain server on 127.0.0.1 that lets the
 * client run. It speaks the client's framing: the client opens with command -27 (empty, sent plain);
 * the stand-in answers with the key packet (command -27, the key's length and its bytes, each XORed
 * with the one before); from then on command, length and payload are XORed with the key bytes in
 * turn, one key position for each direction. A packet is a command byte, a two-byte length (or
 * marker -32, a type byte and a four-byte length) and a payload; the client sends the length of
 * command -31 plain.
 *
 * Start it beside the program: java -cp target/classes server.GameServer [port]   (default 12222)
 * and point the client at it: -Dgame.server=socket://127.0.0.1:12222
 */
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class GameServer {
    public static final int PORT = 12222;

    private final byte[] key;
    private final DataInputStream in;
    private final DataOutputStream out;
    private int recvPos;
    private int sendPos;
    /** Set once the key packet is out: until then the client's bytes come plain. */
    private boolean keyed;

    public GameServer(Socket socket, byte[] key) throws IOException {
        this.key = key;
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
    }

    public static void main(String[] args) throws IOException {
        ServerSocket listener = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : PORT, 5,
                InetAddress.getByName("127.0.0.1"));
        System.out.println("game server stand-in on " + listener.getLocalSocketAddress());
        while (true) {
            final Socket socket = listener.accept();
            new Thread() {
                public void run() {
                    try {
                        new GameServer(socket, newKey()).serve();
                    } catch (IOException e) {
                        System.out.println("client gone: " + e);
                    }
                }
            }.start();
        }
    }

    static byte[] newKey() {
        byte[] key = new byte[16];
        new java.util.Random().nextBytes(key);
        return key;
    }

    /** Reads the client's opening packet, sends the key, then answers each packet the client sends. */
    public void serve() throws IOException {
        receive();
        sendKey();
        while (true) {
            Object[] packet = receive();
            answer(((Byte) packet[0]).byteValue(), (byte[]) packet[1]);
        }
    }

    /** The key packet goes out plain: each key byte XORed with the one before it. */
    public void sendKey() throws IOException {
        byte[] payload = new byte[key.length + 1];
        payload[0] = (byte) key.length;
        for (int i = 0; i < key.length; i++) {
            payload[i + 1] = (byte) (i == 0 ? key[0] : key[i] ^ key[i - 1]);
        }
        out.writeByte(-27);
        out.writeShort(payload.length);
        out.write(payload);
        out.flush();
        keyed = true;
    }

    private byte cipherIn(int b) {
        if (!keyed) {
            return (byte) b;
        }
        byte r = (byte) (key[recvPos] ^ b);
        recvPos = (recvPos + 1) % key.length;
        return r;
    }

    private byte cipherOut(int b) {
        byte r = (byte) (key[sendPos] ^ b);
        sendPos = (sendPos + 1) % key.length;
        return r;
    }

    /** Reads one packet the client sent: {Byte command, byte[] payload}. */
    public Object[] receive() throws IOException {
        byte command = cipherIn(in.readByte());
        int length;
        if (command == -31) {
            length = in.readUnsignedShort();
        } else {
            length = (cipherIn(in.readByte()) & 255) << 8 | cipherIn(in.readByte()) & 255;
        }
        byte[] payload = new byte[length];
        in.readFully(payload);
        for (int i = 0; i < length; i++) {
            payload[i] = cipherIn(payload[i]);
        }
        return new Object[] {Byte.valueOf(command), payload};
    }

    /** Sends one packet; a payload past 65535 bytes goes with marker -32, a type byte and a four-byte length. */
    public synchronized void send(int command, byte[] payload) throws IOException {
        if (payload.length > 65535) {
            out.writeByte(cipherOut(-32));
            out.writeByte(cipherOut(command));
            for (int shift = 24; shift >= 0; shift -= 8) {
                out.writeByte(cipherOut(payload.length >> shift));
            }
        } else {
            out.writeByte(cipherOut(command));
            out.writeByte(cipherOut(payload.length >> 8));
            out.writeByte(cipherOut(payload.length));
        }
        byte[] data = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) {
            data[i] = cipherOut(payload[i]);
        }
        out.write(data);
        out.flush();
    }

    /**
     * Answers one packet the client sent. How the client reads the server's packets is in none of
     * its files: the reader hands every packet but the key to the message handler
     * (Connection2.settings, a game.Settings), and no class in any tree implements that handler or
     * reads a payload it received, so no answer's layout can be taken from the client. Until that
     * handler exists, a packet sent to the client ends its reader (settings is null), so the
     * stand-in answers nothing but the key and logs what it received.
     * What the client sends (game4.PacketWriter): commands -29, -28 and -30 built by primaryPacket,
     * secondaryPacket and tertiaryPacket carry a sub-command byte first; -29/-125 login request
     * (platform byte, version byte, build time long, screen width and height shorts, user id long,
     * session id long, a UTF string, byte 0, short 0, region byte, channel short, device name
     * UTF); -29/-123 three UTF strings (ConnectionWorker sends one each pass); 16 an int
     * (ConnectionWorker's time); other commands carry their fields directly.
     */
    void answer(byte command, byte[] payload) throws IOException {
        System.out.println("client sent command " + command
                + ((command == -29 || command == -28 || command == -30) && payload.length > 0 ? "/" + payload[0] : "")
                + ", " + payload.length + " bytes");
    }
}
