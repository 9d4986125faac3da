package tests;

import game.*;

import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import game3.Card2;
import game4.PacketWriter;
import org.microemu.app.Headless;

import server.GameServer;

/**
 * The furthest point the program reaches towards its world screen: the client connected to the
 * server stand-in (on a free 127.0.0.1 port, through the game.server setting) with its message
 * handler, logged in, a character made and the world entered with the requests the slot screens
 * send, so the handler has built the player's unit. The stand-in answers as it does for the
 * program; every packet it receives is kept for the tests.
 */
final class PlayWorld {
    private final LinkedBlockingQueue<Object[]> received = new LinkedBlockingQueue<Object[]>();
    private ServerSocket listener;
    private Socket socket;
    private Connection2 connection;

    /**
     * The start in MicroEmulator's headless host: GameMidlet's constructor stores the MIDlet
     * instance and stops at its hidden resource; StartMidlet builds what it builds behind that
     * point. The canvas loop ends again: no file of any tree runs the play tasks or switches them
     * on (their runner and the world screen's menu are in no tree), so each test runs a task's
     * steps itself.
     */
    static void start() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", "app.main.GameMidlet"});
        Headless.main(new String[] {"--appclassloader", "system", "tests.StartMidlet"});
        GameCanvas.running = false;
        Thread.sleep(200);
    }

    /** Enters the world with a new character of the given name; returns the player's unit. */
    ArchiveWriter enter(String name) throws Exception {
        GameScreen.hero = null;
        GameScreen.units.removeAllElements();
        GameScreen.cards.removeAllElements();
        GameScreen.task = null;
        listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        listener.setSoTimeout(10000);
        System.setProperty("game.server", "socket://127.0.0.1:" + listener.getLocalPort());
        connection = Connection2.instance;
        connection.settings = new MessageHandler();
        connection.connect("127.0.0.1", GameServer.PORT);
        socket = listener.accept();
        final GameServer server = new GameServer(socket, new byte[] {9, -7, 33, 120, -100, 4, 71, 0});
        server.receive();
        server.sendKey();
        Thread stand = new Thread() {
            public void run() {
                try {
                    while (true) {
                        Object[] packet = server.receive();
                        received.add(packet);
                        server.answer(((Byte) packet[0]).byteValue(), (byte[]) packet[1]);
                    }
                } catch (Exception gone) {
                    // the client closed the link
                }
            }
        };
        stand.setDaemon(true);
        stand.start();
        PacketWriter writer = PacketWriter.getInstance();
        writer.writeThreeStrings(name, "", "");
        writer.writeStringAndInts(name, 0, 0);
        writer.writeString(name);
        long end = System.currentTimeMillis() + 10000;
        while (GameScreen.hero == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNotNull("the world entry did not reach the message handler", GameScreen.hero);
        // What the slot screen's confirm sets (HudPanel), and the per-map tables of the world's
        // data for the 160 maps of class 13's route table: no map blocked, no town.
        game3.main.GameScreen.running = true;
        // the handler's unit carries no name; it is the character chosen on the slot screen
        GameScreen.hero.name = name;
        GameScreen.blocked = new boolean[160];
        GameScreen.townMaps = new boolean[160];
        received.clear();
        return GameScreen.hero;
    }

    /**
     * A live monster (class 74) of the kind at the map point, on the player's map (GameScreen.cards),
     * with its kind's template in class 74's table; id is the monster's id on the map.
     */
    static Card2 monster(int id, int kind, int x, int y, int hp) {
        if (Card2.frames == null) {
            Card2.frames = new Caption[256];
        }
        if (Card2.frames[kind] == null) {
            Card2.frames[kind] = new Caption();
        }
        Card2 card = new Card2((short) id, true, true, false, false, false, kind, 0, 0, 0, hp, (short) x, (short) y,
                (byte) 2, (byte) 0, true, false);
        GameScreen.cards.addElement(card);
        return card;
    }

    /**
     * One step of the task, as the world screen would run it (the step, onUpdate, is protected in
     * the base and in most tasks).
     */
    static void step(AbstractTask task) throws Exception {
        Class type = task.getClass();
        while (!declaresUpdate(type)) {
            type = type.getSuperclass();
        }
        java.lang.reflect.Method update = type.getDeclaredMethod("onUpdate");
        update.setAccessible(true);
        try {
            update.invoke(task);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        }
    }

    private static boolean declaresUpdate(Class type) {
        try {
            type.getDeclaredMethod("onUpdate");
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** The next packet the stand-in received with the given command (and sub-command, or any). */
    DataInputStream next(int command, int sub) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Object[] packet = received.poll(200, TimeUnit.MILLISECONDS);
            if (packet != null && ((Byte) packet[0]).byteValue() == (byte) command) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream((byte[]) packet[1]));
                if (sub == NONE || in.readByte() == (byte) sub) {
                    return in;
                }
            }
        }
        return null;
    }

    static final int NONE = 1000;

    void leave() throws Exception {
        Thread reader = Connection2.timerThreadOf(connection);
        connection.disconnect();
        if (reader != null) {
            reader.join(5000);
        }
        if (socket != null) {
            socket.close();
        }
        listener.close();
    }
}
