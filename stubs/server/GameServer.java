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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

public class GameServer {
    public static final int PORT = 12222;

    /** Each account's characters (kept while the stand-in runs): names, and their parts and unit id. */
    private static final Map<String, List<String>> NAMES = new HashMap<String, List<String>>();
    private static final Map<String, List<int[]>> PARTS = new HashMap<String, List<int[]>>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final byte[] key;
    private final DataInputStream in;
    private final DataOutputStream out;
    private int recvPos;
    private int sendPos;
    /** Set once the key packet is out: until then the client's bytes come plain. */
    private boolean keyed;
    /** The account this connection logged in with, and the character it entered the world with. */
    private String account;
    private String character;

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
     * Answers one packet the client sent, with the packet the client's message handler
     * (game.MessageHandler) reads: a reply carries the command of the request it answers, and
     * the sub-command byte of a -29 or -28 request first (the rule and the layouts are in
     * MessageHandler's comment). What the client sends is in game4.PacketWriter.
     * -29/-123 login (three UTF strings; the login thread sends it again on every pass) and
     * -29/-127 login with the stored or fixed account (three UTF strings and more): the first of
     * these on a connection is answered with the slots of the account named by the first string;
     * later ones on the same connection are the login thread's repeats and get no answer. Nothing
     * else is answered before the login.
     * -28/-125 new character (UTF name, byte choice 0..1, byte head part): stored in the account's
     * slots (three at most), answered with the slots.
     * -29/-122 enter the world (UTF name of the character): answered with the player's unit.
     * 92 chat (short channel, UTF line, byte mode): the line comes back with the speaker's name.
     * 34 image of an id (short id): the stand-in holds no images, so the answer carries no bytes.
     * Anything else (-29/-125 the device's details, 16 the login thread's time, ...) is logged.
     */
    public void answer(byte command, byte[] payload) throws IOException {
        System.out.println("client sent command " + command
                + ((command == -29 || command == -28 || command == -30) && payload.length > 0 ? "/" + payload[0] : "")
                + ", " + payload.length + " bytes");
        DataInputStream request = new DataInputStream(new ByteArrayInputStream(payload));
        byte sub = command == -29 || command == -28 ? request.readByte() : 0;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream reply = new DataOutputStream(bytes);
        boolean login = command == -29 && (sub == -123 || sub == -127);
        if (login == (account != null)) {
            // a login once the connection has one, anything else before it: no answer
            return;
        }
        if (login) {
            account = request.readUTF();
            reply.writeByte(sub);
            writeSlots(reply);
        } else if (command == -28 && sub == -125) {
            String name = request.readUTF();
            int choice = request.readByte();
            int head = request.readByte();
            List<int[]> parts = partsOf(account);
            List<String> names = namesOf(account);
            if (names.size() < 3) {
                names.add(name);
                // body, legs and the plain head of each choice: the client's own tables
                // (game.SlotMenu: row1Ids, row3Ids, cellIds[choice][0]); the fourth part, which the
                // creation screen does not show, is 0
                parts.add(new int[] {head, choice == 0 ? 9 : 0, choice == 0 ? 10 : 1, 0, choice == 0 ? 11 : 2,
                        NEXT_ID.getAndIncrement()});
            }
            reply.writeByte(sub);
            writeSlots(reply);
        } else if (command == -29 && sub == -122) {
            String name = request.readUTF();
            int index = namesOf(account).indexOf(name);
            if (index < 0) {
                return;
            }
            character = name;
            reply.writeByte(sub);
            reply.writeInt(partsOf(account).get(index)[5]);
            // every character starts on map 0 at (100, 100) with 100 of 100 hit points
            reply.writeShort(0);
            reply.writeShort(100);
            reply.writeShort(100);
            reply.writeInt(100);
            reply.writeInt(100);
        } else if (command == 92) {
            reply.writeShort(request.readShort());
            String line = request.readUTF();
            reply.writeUTF((character != null ? character : account) + ": " + line);
        } else if (command == 34) {
            reply.writeShort(request.readShort());
            reply.writeShort(0);
        } else {
            return;
        }
        send(command, bytes.toByteArray());
    }

    /** The account's slots: a count byte, then for each its name, its level line and its five parts. */
    private void writeSlots(DataOutputStream reply) throws IOException {
        List<String> names = namesOf(account);
        reply.writeByte(names.size());
        for (int i = 0; i < names.size(); i++) {
            reply.writeUTF(names.get(i));
            reply.writeUTF("1");
            for (int part = 0; part < 5; part++) {
                reply.writeShort(partsOf(account).get(i)[part]);
            }
        }
    }

    private static synchronized List<String> namesOf(String account) {
        if (!NAMES.containsKey(account)) {
            NAMES.put(account, new Vector<String>());
            PARTS.put(account, new Vector<int[]>());
        }
        return NAMES.get(account);
    }

    private static synchronized List<int[]> partsOf(String account) {
        namesOf(account);
        return PARTS.get(account);
    }
}
