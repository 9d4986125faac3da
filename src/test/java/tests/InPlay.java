package tests;

import app.main.GameMidlet;

import game.ArchiveWriter;
import game.Connection2;
import game.GameCanvas;
import game.GameScreen;
import game.HudPanel;
import game.SlotMenu;
import game.TitleScreen;
import game4.PacketWriter;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import server.GameServer;

/**
 * The program running from its start behind the hidden resource (StartMidlet in MicroEmulator's
 * headless host, once per test run), with the server stand-in on a free 127.0.0.1 port that the
 * game.server setting points at. Every packet the stand-in receives is kept for the tests; input
 * goes in as the device's key and pointer events.
 */
public final class InPlay {
    /** The device's key codes: soft keys, fire and the four directions. */
    public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    public static final int NONE = 1000;
    private static final long WAIT = 10000;

    private final LinkedBlockingQueue<Object[]> received = new LinkedBlockingQueue<Object[]>();
    private ServerSocket listener;
    private volatile Socket socket;
    public DisplayAccess display;

    /**
     * Starts the stand-in and the program, and waits until the title has handed over. A canvas loop
     * left running by an earlier start ends first, so that the new start runs its own.
     */
    public InPlay start() throws Exception {
        GameCanvas.running = false;
        Thread.sleep(200);
        listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        System.setProperty("game.server", "socket://127.0.0.1:" + listener.getLocalPort());
        Thread stand = new Thread() {
            public void run() {
                try {
                    socket = listener.accept();
                    GameServer server = new GameServer(socket, new byte[] {21, -3, 66, 0, 87, -128, 5, 14});
                    server.receive();
                    server.sendKey();
                    while (true) {
                        Object[] packet = server.receive();
                        received.add(packet);
                        server.answer(((Byte) packet[0]).byteValue(), (byte[]) packet[1]);
                    }
                } catch (Exception gone) {
                    // the link is closed
                }
            }
        };
        stand.setDaemon(true);
        stand.start();
        Headless.main(new String[] {"--appclassloader", "system", "tests.StartMidlet"});
        // The program's statics outlive a start in the test run: no dialog is open at a start.
        game3.main.GameScreen.dialog = null;
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !(game3.main.GameScreen.menuPanel instanceof TitleScreen);
            }
        });
        return this;
    }

    /**
     * The login as the login screen sends it (the program's own run stops before its login
     * screen sends one): the connection to the chosen server with the message handler, then the
     * account's login request; returns once the stand-in's answer, the account's character
     * slots, has reached the slot screen.
     */
    public void logIn(String account) throws Exception {
        // the slot screen as a fresh start has it (the program logs in once per run)
        HudPanel.clears();
        connect();
        PacketWriter.getInstance().writeThreeStrings(account, "", "");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return HudPanel.getInstance().labels != null;
            }
        });
    }

    /** The connection to the chosen server, with the message handler, as the login screen makes it. */
    public void connect() throws Exception {
        game3.main.GameScreen.connect();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return socket != null && Connection2.instance.connected;
            }
        });
    }

    /**
     * Logs in with a new account, makes its character on the creation screen with the right soft
     * key and enters the world by tapping the character's cell: the player's unit.
     */
    public ArchiveWriter enterWorld(String account) throws Exception {
        GameScreen.hero = null;
        logIn(account);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return game3.main.GameScreen.menuPanel == SlotMenu.getInstance();
            }
        });
        press(RIGHT_SOFT);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String[] labels = HudPanel.getInstance().labels;
                return labels != null && labels[0] != null;
            }
        });
        tapCell(0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return GameScreen.hero != null;
            }
        });
        return GameScreen.hero;
    }

    /** One key press and release, then two frames so the screen has taken it. */
    public void press(int key) throws Exception {
        display.keyPressed(key);
        display.keyReleased(key);
        frames(2);
    }

    /** A tap: the pointer goes down and comes up at the point, with a frame in between. */
    public void tap(int x, int y) throws Exception {
        display.pointerPressed(x, y);
        frames(1);
        display.pointerReleased(x, y);
        frames(2);
    }

    /** A tap in the middle of the slot screen's cell. */
    public void tapCell(int cell) throws Exception {
        HudPanel slots = HudPanel.getInstance();
        int pitch = HudPanel.cellWidthOf(slots) + HudPanel.gapOf(slots);
        tap(HudPanel.offsetYOf(slots) + cell * pitch + pitch / 2, HudPanel.offsetXOf(slots) + HudPanel.cellHeightOf(slots) / 2);
    }

    public void frames(int count) throws Exception {
        final int end = game3.main.GameScreen.frameCounter + count;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return game3.main.GameScreen.frameCounter >= end;
            }
        });
    }

    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    /** The next packet the stand-in received with the command (and the sub-command, unless NONE). */
    public DataInputStream next(int command, int sub) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            Object[] packet = received.poll(100, TimeUnit.MILLISECONDS);
            if (packet != null && ((Byte) packet[0]).byteValue() == (byte) command) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream((byte[]) packet[1]));
                if (sub == NONE || in.readByte() == (byte) sub) {
                    return in;
                }
            }
        }
        return null;
    }

    /** Whether the stand-in holds a packet with the command (and the sub-command, unless NONE) not yet looked at. */
    public boolean receivedAny(int command, int sub) {
        for (Object[] packet : received) {
            byte[] payload = (byte[]) packet[1];
            if (((Byte) packet[0]).byteValue() == (byte) command && (sub == NONE || payload.length > 0 && payload[0] == (byte) sub)) {
                return true;
            }
        }
        return false;
    }

    /** Closes the link and the stand-in, and ends the canvas loop so later tests run without it. */
    public void stop() throws Exception {
        Connection2.instance.disconnect();
        if (socket != null) {
            socket.close();
        }
        listener.close();
        GameCanvas.running = false;
        Thread.sleep(200);
    }
}
