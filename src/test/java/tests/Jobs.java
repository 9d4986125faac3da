package tests;

import game.AbstractTask;
import game.ArchiveWriter;
import game.Caption;
import game.Connection2;
import game.Font;
import game.GameCanvas;
import game.HudPanel;
import game.SlotMenu;
import game3.Card2;
import game3.main.GameScreen;
import game4.PacketWriter;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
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
 * The tests' start helper: the program started behind its hidden resource (StartMidlet) in
 * MicroEmulator's headless host, with the server stand-in on a free 127.0.0.1 port (the game.server
 * setting points the client at it), driven by the device's key and pointer events; or, for the play
 * tasks, with the canvas loop ended and the world entered by the slot screens' requests. Every
 * packet the stand-in receives is kept for the tests, and it answers as it does for the program.
 */
final class Jobs {
    /** The device's key codes: soft keys, fire and the four directions. */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    /** The sub-command that next and receivedAny take for any. */
    static final int NONE = 1000;
    /**
     * This is the one bound, in milliseconds, for every wait here: next, waitFor and check all
     * stop after 10 s.
     */
    static final long WAIT = 10000;

    final LinkedBlockingQueue<Object[]> received = new LinkedBlockingQueue<Object[]>();
    DisplayAccess display;
    private ServerSocket listener;
    /** The link the stand-in took last. */
    private volatile Socket socket;
    /** The phone's record stores, kept from one start to the next. */
    private static RecordStoreManager records;

    /** The stand-in: each connection gets the key packet, then an answer to what it sends. */
    void serve() throws Exception {
        socket = null;
        // Port 0 takes any free port, with a backlog of 5, on loopback only.
        listener = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // The property must be set before the program connects, or it would still read an earlier
        // port.
        System.setProperty("game.server", "socket://127.0.0.1:" + listener.getLocalPort());
        Thread acceptor = new Thread() {
            public void run() {
                try {
                    while (true) {
                        // Every link is accepted, reconnects included, and each gets its own
                        // thread.
                        final Socket link = listener.accept();
                        socket = link;
                        Thread stand = new Thread() {
                            public void run() {
                                try {
                                    GameServer server = new GameServer(link, new byte[] {3, -9, 71, 28, -66, 5, 0, 112});
                                    // The client's first packet is read but never queued, so the
                                    // tests never see it. The key only goes out after it.
                                    server.receive();
                                    server.sendKey();
                                    while (true) {
                                        Object[] packet = server.receive();
                                        // The packet is queued before the answer is sent. A test
                                        // that sees the answer's effect therefore also finds the
                                        // packet.
                                        received.add(packet);
                                        server.answer(((Byte) packet[0]).byteValue(), (byte[]) packet[1]);
                                    }
                                } catch (Exception gone) {
                                    // the client closed the link
                                }
                            }
                        };
                        // These are daemon threads, so a read or accept that is still blocked
                        // never keeps the JVM alive.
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
     * StartMidlet in the headless host, once the canvas loop of an earlier start has ended. The
     * program's statics outlive a start in the test run: no dialog is open at a start.
     */
    private static void launch() throws Exception {
        endLoop();
        Headless.main(new String[] {"--appclassloader", "system", "tests.StartMidlet"});
        GameScreen.dialog = null;
    }

    /**
     * The program's start, until the title screen has handed over. MicroEmulator's headless host
     * makes new, empty record stores for each start; the phone keeps them, so a start that is not
     * fresh gets those of the last one. With glyphs, each font gets a glyph table (fonts).
     */
    void start(boolean fresh, boolean glyphs) throws Exception {
        launch();
        // A start that is not fresh reuses the record stores of the last start. Only then can a
        // choice stored earlier be read back.
        if (fresh || records == null) {
            records = MIDletBridge.getRecordStoreManager();
            // the menu screen's stored name and password, read from the phone's (empty) records as
            // the class's first load in a run reads them; its statics outlive a start in the test run
            game4.MenuScreen3.cinitclone();
        } else {
            ((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager(records);
        }
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        fonts(glyphs);
        final Object title = GameScreen.menuPanel;
        // The title panel is taken before the wait; the start counts as done once menuPanel is any
        // other panel.
        check("the title screen does not hand over", () -> GameScreen.menuPanel != title);
        // a few frames for the next screen's init, which shows it first and then sets it up
        Thread.sleep(200);
    }

    /**
     * The start for the play tasks, whose canvas loop ends once it runs: no file of any tree runs
     * the play tasks or switches them on (their runner and the world screen's menu are in no tree),
     * so each test runs a task's steps itself (step).
     */
    static void startWithoutLoop() throws Exception {
        launch();
        // The loop must have started before it is ended. A loop that started after endLoop would
        // keep running.
        check("the canvas loop does not start", () -> GameCanvas.running);
        endLoop();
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
            // Only public static Font fields that hold a font get a table.
            if (f.getType() == Font.class && f.get(null) != null) {
                glyphs.set(f.get(null), loaded ? new int[][] {{0, 0, 6, 10}} : null);
            }
        }
    }

    /** Past the language choice when the phone has none stored, to the main screen. */
    void toMainScreen() throws Exception {
        // On a phone with no language stored, the language choice shows first (battleScreen); the
        // right soft key confirms it.
        if (GameScreen.menuPanel == GameScreen.battleScreen) {
            press(RIGHT_SOFT);
        }
        check("the main screen is not shown: " + GameScreen.menuPanel, () -> GameScreen.menuPanel == GameScreen.mainScreen);
    }

    /**
     * The login as the login screen sends it (the program's own run stops before its login
     * screen sends one): the connection to the chosen server with the message handler, then the
     * account's login request; returns once the stand-in's answer, the account's character
     * slots, has reached the slot screen.
     */
    void logIn(String account) throws Exception {
        // the slot screen as a fresh start has it (the program logs in once per run)
        HudPanel.clears();
        connect();
        PacketWriter.getInstance().writeThreeStrings(account, "", "");
        waitFor(() -> HudPanel.getInstance().labels != null);
    }

    /** The connection to the chosen server, with the message handler, as the login screen makes it. */
    void connect() throws Exception {
        GameScreen.connect();
        waitFor(() -> socket != null && Connection2.instance.connected);
    }

    /**
     * Logs in with a new account, makes its character on the creation screen with the right soft
     * key and enters the world by tapping the character's cell: the player's unit.
     */
    ArchiveWriter enterWorld(String account) throws Exception {
        // This is cleared so that the wait below sees the unit built for this entry, not one left
        // from an earlier test.
        game.GameScreen.hero = null;
        logIn(account);
        waitFor(() -> GameScreen.menuPanel == SlotMenu.getInstance());
        press(RIGHT_SOFT);
        waitFor(() -> {
            String[] labels = HudPanel.getInstance().labels;
            return labels != null && labels[0] != null;
        });
        tapCell(0);
        waitFor(() -> game.GameScreen.hero != null);
        return game.GameScreen.hero;
    }

    /**
     * The world entered without the screens, on a new stand-in: the login, a new character of the
     * name and its world entry sent as the screens send them; returns the player's unit that the
     * message handler builds from the answers.
     */
    ArchiveWriter enterWithoutScreens(String name) throws Exception {
        game.GameScreen.hero = null;
        // The program's statics outlive a test, so units, monsters and the task of earlier tests
        // are dropped here.
        game.GameScreen.units.removeAllElements();
        game.GameScreen.cards.removeAllElements();
        game.GameScreen.task = null;
        serve();
        connect();
        PacketWriter writer = PacketWriter.getInstance();
        // Login, new character and world entry are sent in the order the screens send them.
        writer.writeThreeStrings(name, "", "");
        writer.writeStringAndInts(name, 0, 0);
        writer.writeString(name);
        check("the world entry did not reach the message handler", () -> game.GameScreen.hero != null);
        // What the slot screen's confirm sets (HudPanel), and the per-map tables of the world's
        // data for the 160 maps of class 13's route table: no map blocked, no town.
        GameScreen.running = true;
        // the handler's unit carries no name; it is the character chosen on the slot screen
        game.GameScreen.hero.name = name;
        game.GameScreen.blocked = new boolean[160];
        game.GameScreen.townMaps = new boolean[160];
        // The entry's own packets are dropped, so a test's next only finds what the test itself
        // caused.
        received.clear();
        return game.GameScreen.hero;
    }

    /**
     * A live monster (class 74) of the kind at the map point, on the player's map (GameScreen.cards),
     * with its kind's template in class 74's table; id is the monster's id on the map.
     */
    static Card2 monster(int id, int kind, int x, int y, int hp) {
        if (Card2.frames == null) {
            // The table has 256 slots, so kinds from 0 to 255 fit; a larger kind would throw
            // ArrayIndexOutOfBoundsException.
            Card2.frames = new Caption[256];
        }
        if (Card2.frames[kind] == null) {
            Card2.frames[kind] = new Caption();
        }
        Card2 card = new Card2((short) id, true, true, false, false, false, kind, 0, 0, 0, hp, (short) x, (short) y,
                (byte) 2, (byte) 0, true, false);
        game.GameScreen.cards.addElement(card);
        return card;
    }

    /**
     * One step of the task, as the world screen would run it (the step, onUpdate, is protected in
     * the base and in most tasks).
     */
    static void step(AbstractTask task) throws Exception {
        Class type = task.getClass();
        // The walk stops at the first class that declares onUpdate. The task's class or one of its
        // superclasses must declare it, or the walk reaches null.
        while (!declaresUpdate(type)) {
            type = type.getSuperclass();
        }
        Method update = type.getDeclaredMethod("onUpdate");
        update.setAccessible(true);
        try {
            update.invoke(task);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // The cause is unwrapped so that assertion errors and exceptions thrown in the step
            // surface as themselves.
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

    /** One key press and release, then two frames so the screen has taken it. */
    void press(int key) throws Exception {
        display.keyPressed(key);
        display.keyReleased(key);
        frames(2);
    }

    /** Text typed on the phone's keyboard: each character is its key code. */
    void type(String text) throws Exception {
        for (int i = 0; i < text.length(); i++) {
            // A character's value is its key code: 'b' is pressed as 98.
            press(text.charAt(i));
        }
    }

    /** A tap: the pointer goes down and comes up at the point, with a frame in between. */
    void tap(int x, int y) throws Exception {
        display.pointerPressed(x, y);
        frames(1);
        display.pointerReleased(x, y);
        frames(2);
    }

    /** A tap on the menu screen's row: its rows are 35 pixels apart from 45 below the panel's top. */
    void tapRow(int row) throws Exception {
        game4.MenuScreen3 menu = GameScreen.menuScreen;
        // Row 0 is tapped at the top + 45 + 0 × 35 + 17 = top + 62, the middle of the first
        // 35-pixel row.
        tap(game4.MenuScreen3.menuXOf(menu) + game4.MenuScreen3.menuWidthOf(menu) / 2,
                game4.MenuScreen3.menuYOf(menu) + 45 + row * 35 + 17);
    }

    /** A tap in the middle of the slot screen's cell. */
    void tapCell(int cell) throws Exception {
        HudPanel slots = HudPanel.getInstance();
        // With cells 60 wide and a gap of 4, the pitch is 64, and cell 1 is tapped at the offset +
        // 64 + 32.
        int pitch = HudPanel.cellWidthOf(slots) + HudPanel.gapOf(slots);
        tap(HudPanel.offsetYOf(slots) + cell * pitch + pitch / 2, HudPanel.offsetXOf(slots) + HudPanel.cellHeightOf(slots) / 2);
    }

    void frames(int count) throws Exception {
        // The end is taken once, from the frame counter before the wait.
        final int end = GameScreen.frameCounter + count;
        waitFor(() -> GameScreen.frameCounter >= end);
    }

    /**
     * A password field shows one hidden mask string per character; with it empty, the field's
     * scroll step stops at the first character typed. The text stands in the field as typing it
     * would leave it.
     */
    static void password(game5.MultiTapTextField field, String text) throws Exception {
        Field f = game5.MultiTapTextField.class.getDeclaredField("text");
        f.setAccessible(true);
        // The text is set straight into the field, with no key presses.
        f.set(field, text);
    }

    /** Whether the condition holds within WAIT. */
    static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    /** Fails with the message unless the condition holds within WAIT. */
    static void check(String message, Callable<Boolean> condition) throws Exception {
        if (!waitFor(condition)) {
            throw new AssertionError(message);
        }
    }

    /**
     * A character the stand-in keeps for an account (as if made earlier): it is given the account's
     * login and the new-character request, as the program sends them.
     */
    static void character(String account, String name) throws Exception {
        InetAddress here = InetAddress.getByName("127.0.0.1");
        // A backlog of 1 lets the client socket connect before accept is called.
        ServerSocket side = new ServerSocket(0, 1, here);
        Socket client = new Socket(here, side.getLocalPort());
        Socket socket = side.accept();
        GameServer server = new GameServer(socket, new byte[] {1});
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        // -123, then the account and two empty strings, under command -29 is the login. -125, then
        // the name and two zero bytes, under -28 is the new character.
        out.writeByte(-123);
        out.writeUTF(account);
        out.writeUTF("");
        out.writeUTF("");
        server.answer((byte) -29, bytes.toByteArray());
        // reset empties the shared buffer; out keeps writing into it.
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

    /** The next packet the stand-in received with the command (and the sub-command, unless NONE), or null. */
    DataInputStream next(int command, int sub) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            // Polling for 100 ms at a time lets the deadline be checked between packets.
            Object[] packet = received.poll(100, TimeUnit.MILLISECONDS);
            // Packets of another command, or of this command with another sub-command, are taken
            // off the queue and lost to later calls.
            if (packet != null && ((Byte) packet[0]).byteValue() == (byte) command) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream((byte[]) packet[1]));
                // NONE (1000) is outside the byte range, so no sub-command equals it. With NONE,
                // nothing is read and the stream starts at the payload's first byte; otherwise it
                // starts after the sub-command.
                if (sub == NONE || in.readByte() == (byte) sub) {
                    return in;
                }
            }
        }
        return null;
    }

    /** Whether the stand-in holds a packet with the command (and the sub-command, unless NONE) not yet looked at. */
    boolean receivedAny(int command, int sub) {
        for (Object[] packet : received) {
            byte[] payload = (byte[]) packet[1];
            // An empty payload has no sub-command, so it matches only with NONE. Nothing is
            // removed from the queue.
            if (((Byte) packet[0]).byteValue() == (byte) command && (sub == NONE || payload.length > 0 && payload[0] == (byte) sub)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The canvas loop of an earlier start ends before MicroEmulator drops that start's display: a
     * loop left waiting on a dropped display for its repaint would keep the next start's loop from
     * starting.
     */
    static void endLoop() throws Exception {
        // The flag is set before the interrupts, so that a loop woken by an interrupt sees it and
        // leaves.
        GameCanvas.running = false;
        end("game.GameCanvas");
    }

    /** The live threads that run the class's run method are interrupted until they end (5 s at most). */
    private static void end(String type) throws Exception {
        // A thread is matched by its stack, so only threads that are inside that class's run at
        // this moment are ended.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals(type) && frame.getMethodName().equals("run")) {
                    // A thread gets at most 50 tries of 100 ms each, 5 s in all.
                    for (int i = 0; i < 50 && thread.isAlive(); i++) {
                        thread.interrupt();
                        thread.join(100);
                    }
                    break;
                }
            }
        }
    }

    /** The loop stops, the link closes, the stand-in goes. */
    void stop() throws Exception {
        endLoop();
        fonts(false);
        Connection2 connection = Connection2.instance;
        Thread reader = Connection2.timerThreadOf(connection);
        connection.disconnect();
        if (reader != null) {
            // The reader gets up to 5 s to end, so its last reads end before the next test.
            reader.join(5000);
        }
        // The login thread (ConnectionWorker) ends at the end of its pass once the link is down;
        // its sleeps are cut short so that it does not connect again in the next test.
        end("game.ConnectionWorker");
        // Disconnect runs again once the login thread has ended, since it may have connected again
        // during its last pass.
        connection.disconnect();
        if (socket != null) {
            socket.close();
        }
        if (listener != null) {
            listener.close();
        }
        GameScreen.dialog = null;
    }
}
