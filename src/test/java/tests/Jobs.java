package tests;

import game.Connection2;
import game.Font;
import game.GameCanvas;
import game3.main.GameScreen;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import server.GameServer;

/**
 * The jobs before play, run as a user runs them: the program started behind its hidden resource
 * (StartMidlet) in MicroEmulator's headless host, with the server stand-in on a free 127.0.0.1
 * port (the game.server setting points the client at it), driven by key presses on the canvas.
 * Every packet the stand-in receives is kept for the tests, and it answers as it does for the
 * program.
 */
final class Jobs {
    static final long WAIT = 10000;

    final LinkedBlockingQueue<Object[]> received = new LinkedBlockingQueue<Object[]>();
    DisplayAccess display;
    private ServerSocket listener;
    /** The phone's record stores, kept from one start to the next. */
    private static RecordStoreManager records;

    /** The stand-in: each connection gets the key packet, then an answer to what it sends. */
    void serve() throws Exception {
        listener = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        System.setProperty("game.server", "socket://127.0.0.1:" + listener.getLocalPort());
        Thread acceptor = new Thread() {
            public void run() {
                try {
                    while (true) {
                        final Socket socket = listener.accept();
                        Thread stand = new Thread() {
                            public void run() {
                                try {
                                    GameServer server = new GameServer(socket, new byte[] {3, -9, 71, 28, -66, 5, 0, 112});
                                    server.receive();
                                    server.sendKey();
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
                    }
                } catch (Exception closed) {
                    // the test is over
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * The program's start. MicroEmulator's headless host makes new, empty record stores for each
     * start; the phone keeps them, so a next start gets those of the last one (fresh: none).
     */
    void start(boolean fresh) throws Exception {
        endLoop();
        Headless.main(new String[] {"--appclassloader", "system", "tests.StartMidlet"});
        if (fresh || records == null) {
            records = MIDletBridge.getRecordStoreManager();
            // the menu screen's stored name and password, read from the phone's (empty) records as
            // the class's first load in a run reads them; its statics outlive a start in the test run
            game4.MenuScreen3.cinitclone();
        } else {
            ((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager(records);
        }
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        fonts(true);
        final Object title = GameScreen.menuPanel;
        check("the title screen does not hand over", new Callable<Boolean>() {
            public Boolean call() {
                return GameScreen.menuPanel != title;
            }
        });
        // a few frames for the next screen's init, which shows it first and then sets it up
        Thread.sleep(200);
    }

    /**
     * The fonts' glyph tables are read from resources named by hidden strings, which are not
     * shipped; measuring text (a text field does on every key) needs at least one glyph record.
     * Each font gets the table its loader would read, with one record (x, y, width, height); at the
     * end of a test they are dropped again, as a start without the resources has them.
     */
    static void fonts(boolean loaded) throws Exception {
        Field glyphs = Font.class.getDeclaredField("glyphs");
        glyphs.setAccessible(true);
        for (Field f : Font.class.getFields()) {
            if (f.getType() == Font.class && f.get(null) != null) {
                glyphs.set(f.get(null), loaded ? new int[][] {{0, 0, 6, 10}} : null);
            }
        }
    }

    /** Past the language choice when the phone has none stored, to the main screen. */
    void toMainScreen() throws Exception {
        if (GameScreen.menuPanel == GameScreen.battleScreen) {
            press(-7);
        }
        check("the main screen is not shown: " + GameScreen.menuPanel, new Callable<Boolean>() {
            public Boolean call() {
                return GameScreen.menuPanel == GameScreen.mainScreen;
            }
        });
    }

    /** A key pressed and released, with a few frames for the screen to take it. */
    void press(int key) throws Exception {
        display.keyPressed(key);
        Thread.sleep(150);
        display.keyReleased(key);
        Thread.sleep(150);
    }

    /** A tap on the menu screen's row: its rows are 35 pixels apart from 45 below the panel's top. */
    void tapRow(int row) throws Exception {
        game4.MenuScreen3 menu = GameScreen.menuScreen;
        int x = game4.MenuScreen3.menuXOf(menu) + game4.MenuScreen3.menuWidthOf(menu) / 2;
        int y = game4.MenuScreen3.menuYOf(menu) + 45 + row * 35 + 17;
        display.pointerPressed(x, y);
        Thread.sleep(150);
        display.pointerReleased(x, y);
        Thread.sleep(150);
    }

    /** Text typed on the phone's keyboard: each character is its key code. */
    void type(String text) throws Exception {
        for (int i = 0; i < text.length(); i++) {
            press(text.charAt(i));
        }
    }

    /**
     * A password field shows one hidden mask string per character; with it empty, the field's
     * scroll step stops at the first character typed. The text stands in the field as typing it
     * would leave it.
     */
    static void password(game5.MultiTapTextField field, String text) throws Exception {
        Field f = game5.MultiTapTextField.class.getDeclaredField("text");
        f.setAccessible(true);
        f.set(field, text);
    }

    static void check(String message, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(message);
            }
            Thread.sleep(20);
        }
    }

    /**
     * A character the stand-in keeps for an account (as if made earlier): it is given the account's
     * login and the new-character request, as the program sends them.
     */
    static void character(String account, String name) throws Exception {
        InetAddress here = InetAddress.getByName("127.0.0.1");
        ServerSocket side = new ServerSocket(0, 1, here);
        Socket client = new Socket(here, side.getLocalPort());
        Socket socket = side.accept();
        GameServer server = new GameServer(socket, new byte[] {1});
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        out.writeByte(-123);
        out.writeUTF(account);
        out.writeUTF("");
        out.writeUTF("");
        server.answer((byte) -29, bytes.toByteArray());
        bytes.reset();
        out.writeByte(-125);
        out.writeUTF(name);
        out.writeByte(0);
        out.writeByte(0);
        server.answer((byte) -28, bytes.toByteArray());
        client.close();
        socket.close();
        side.close();
    }

    /** The next packet the stand-in received with the command (and sub-command), or null. */
    DataInputStream next(int command, int sub) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            Object[] packet = received.poll(100, TimeUnit.MILLISECONDS);
            if (packet != null && ((Byte) packet[0]).byteValue() == (byte) command) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream((byte[]) packet[1]));
                if (in.readByte() == (byte) sub) {
                    return in;
                }
            }
        }
        return null;
    }

    /**
     * The canvas loop of an earlier start ends before MicroEmulator drops that start's display: a
     * loop left waiting on a dropped display for its repaint would keep the next start's loop from
     * starting.
     */
    static void endLoop() throws Exception {
        GameCanvas.running = false;
        for (Thread thread : threads("game.GameCanvas")) {
            for (int i = 0; i < 20 && thread.isAlive(); i++) {
                thread.interrupt();
                thread.join(100);
            }
        }
    }

    /** The live threads that the class's run method runs. */
    static java.util.List<Thread> threads(String type) {
        java.util.List<Thread> found = new java.util.ArrayList<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals(type) && frame.getMethodName().equals("run")) {
                    found.add(thread);
                    break;
                }
            }
        }
        return found;
    }

    /** The loop stops, the link closes, the stand-in goes. */
    void stop() throws Exception {
        endLoop();
        fonts(false);
        Connection2 connection = Connection2.instance;
        Thread reader = Connection2.timerThreadOf(connection);
        connection.disconnect();
        if (reader != null) {
            reader.join(5000);
        }
        // The login thread (ConnectionWorker) ends at the end of its pass once the link is down;
        // its sleeps are cut short so that it does not connect again in the next test.
        for (Thread thread : threads("game.ConnectionWorker")) {
            for (int i = 0; i < 50 && thread.isAlive(); i++) {
                thread.interrupt();
                thread.join(100);
            }
        }
        connection.disconnect();
        if (listener != null) {
            listener.close();
        }
        GameScreen.dialog = null;
    }
}
