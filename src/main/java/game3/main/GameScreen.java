/*
 * Drives the game's main canvas: it builds screen metrics, device flags, configuration values and
 * images at start-up, runs the per-frame update, paints, and turns raw key and pointer events into
 * shared state. The static initializer runs cinitclone to fill the packed string table and default
 * fields, and the constructor depends on that table through getPackedChars and the decode helpers.
 * Key events set slots in three 14-entry arrays (held, pressed this frame, released this frame),
 * and clearFrameInput wipes the per-frame slots again. Dialog buttons are Item2 objects whose
 * listener is this class, so pressing one calls onMessage with a command number, which closes
 * forms and sends the entered data through the client. Most state is public static, and clears()
 * resets every field to its zero value.
 */
package game3.main;

import game.Static;
import game3.Constants;
import game3.Guard;
import game3.main.ConfigAccess;
import game3.Accessor;
import app.main3.GameState;
import game3.NumUtil;
import game.Item2;
import game.Listener;
import game.Item3;
import game.Point2;
import game.UiPainter;
import game.Point;
import game4.PacketWriter;
import game.HealthBar;
import game.BaseScreen;
import game.ItemList;
import game.ChoiceDialog;
import game.Panel;
import game.GameScreen2;
import game.BoardPanel;
import game.ListMenu;
import game.MenuScreen3;
import game.BaseHandler;
import game.MenuLabel;
import game.GameCanvas;
import game.Font;
import game.ScaledGraphics;
import game3.Options;
import game.Session;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * Acts both as the session's canvas, receiving key, pointer and paint callbacks, and as the
 * Listener that receives the command numbers of the dialog buttons it builds.
 */
public final class GameScreen extends Session implements Listener {
    /**
     * The image most recently loaded by GIFTT(). It is replaced on even frames and kept when a
     * load fails.
     */
    public static Image GIFTT;
    /**
     * Frame number computed by GIFTT(). It is one past GameState.giftFrame(), or 0 once that value
     * goes beyond the frame count.
     */
    public static int KH;
    public static int pointerX;
    /**
     * Takes Guard.lastFrameTime() each time update() counts the countdown down by one.
     */
    public static long countdownTime;
    public static UiPainter renderer;
    public static BaseScreen dialog;
    public static ChoiceDialog comboBox;
    public static Panel gameBoard;
    public static GameScreen2 battleScreen;
    public static game4.MenuScreen2 mainScreen;
    public static BoardPanel menu;
    public static game4.MenuScreen3 menuScreen;
    public static ListMenu messageBox;
    public static BaseHandler menuPanel;
    public static Image logoImage;
    public static GameScreen instance;
    public static boolean configFlag;
    /**
     * Ring of the last four drag positions, filled by pointerDragged. Entries stay null until a
     * drag reaches them.
     */
    public static Point[] trail;
    public static Image[] iconImages;
    /**
     * One slot per game key index 0 to 13. A slot is set on press and cleared on release or by
     * clearHeldKeys, so it stays true while the key is down.
     */
    public static boolean[] keysHeld;
    private static Image[][] effectImages;
    public static Image anh;
    public static int pointerY;
    public static long frameTime;
    private static Image spinnerSheet;
    public static boolean optionEnabled;
    private static Image[] burstImages;
    /**
     * Per-frame press flags, using the same 14 indices as keysHeld. clearFrameInput resets them.
     */
    public static boolean[] keysPressed;
    public static int pressX;
    /**
     * Time of the last blink tick. update() compares it with the current time to raise blink about
     * every 780 ms.
     */
    private static long blinkTime;
    public static boolean featureEnabled;
    /**
     * Per-frame release flags. keyReleased sets them only for some keys, and clearFrameInput
     * resets them.
     */
    private static boolean[] keysReleased;
    public static int pressY;
    /**
     * Time of the last pulse tick, used the same way as blinkTime but with a 7800 ms period.
     */
    private static long pulseTime;
    public static boolean coolingDown;
    /**
     * Burst x positions, one per slot. burstY and burstFrames use the same two slots.
     */
    private static int[] burstX;
    public static int frameCounter;
    /**
     * Time of the last key press or pointer press. isIdle measures from it.
     */
    private static long lastInputTime;
    public static boolean running;
    private static int[] burstY;
    public static int delayCounter;
    public static boolean touchScreen;
    /**
     * Frame of each burst slot. A value of -1 means the slot is free, and startBurst only takes a
     * slot that holds -1.
     */
    private static int[] burstFrames;
    public static int canvasWidth;
    public static boolean wideScreen;
    public static int canvasHeight;
    public static boolean smallScreen;
    public static int centerX;
    public static boolean largeScreen;
    public static int centerY;
    public static boolean pointerDown;
    public static int cooldown;
    /**
     * True from a pointer press until the pointer moves 10 pixels or more from the press point, so
     * a drag is not counted as a tap.
     */
    public static boolean tapped;
    public static int softkeyWidth;
    public static boolean pointerReleased;
    public static int softkeyHeight;
    /**
     * True only on update() calls where at least 780 ms have passed since the previous blink tick,
     * so it behaves as a one-frame trigger.
     */
    public static boolean blink;
    public static int selectedIndex;
    /**
     * One-frame trigger like blink, raised about every 7800 ms.
     */
    public static boolean pulse;
    public static int lastKey;
    /**
     * True when the property read in the constructor compares equal to the expected decoded text.
     */
    public static boolean platformMatch;
    public static int countdown;
    public static boolean pendingUpdate;
    /**
     * Current write position in the trail ring, kept between 0 and 3.
     */
    private static int trailIndex;
    public static boolean pendingReload;
    // Encoded string table; the decode* helpers turn slices of it into text at runtime.
    private static short[] packedChars;
    /**
     * Wraps the Graphics object handed to paint(). Each paint call replaces its graphics before
     * any drawing.
     */
    private ScaledGraphics painter = new ScaledGraphics();
    /**
     * Effect positions and frames, two slots per instance. A frame of -1 means idle, and 0 to 4
     * index the five images of that slot's row.
     */
    private int[] effectX;
    private int[] effectY;
    private int[] effectFrame;
    /**
     * Set by requestStop and cleared by resetGame. update() checks it at the end of each frame.
     */
    private boolean stopRequested;

    static {
        Static.regClass(149);
        // Runs at class load, before any constructor, so the string table and key arrays exist
        // when the constructor first decodes text.
        cinitclone();
    }

    /**
     * Fills the packed table and restores the start values of the static fields it assigns. It
     * also runs after a clears() call, but it rebuilds only these fields, not images or screens.
     */
    public static void cinitclone() {
        packedChars = new short[]{1033, 1037, 1031, 1046, 1035, 1025, 1024, 1037, 1040, 1037, 1035, 1034, 1098, 1044, 1032,
                1029, 1040, 1026, 1035, 1046, 1033, 510, 485, 481, 2059, 2060, 2054, 2094, 2051, 2060, 2053, 2071, 2051,
                2053, 2055, 2854, 2929, 2872, 2854, 2940, 2854, 2920, 2919, 2913, 2872, 2855, 2937, 2919, 2926, 1295,
                1365, 1295, 1350, 1294, 1360, 1358, 1351, 404, 478, 404, 479, 2800, 2734, 2736, 2745, 1715, 1780, 1784,
                1715, 1790, 1784, 3184, 3118, 3120, 3129, 2595, 2592, 2616, 2568, 2621, 2606, 2623, 2599, 2598, 2604,
                1786, 1700, 1722, 1715, 3156, 3075, 3023, 2949, 3023, 2967, 2512, 2446, 2448, 2457, 1394, 1347, 1348,
                1290, 1353, 1346, 7159, 1290, 1790, 1699, 1699, 1699};
        configFlag = false;
        optionEnabled = true;
        featureEnabled = true;
        coolingDown = false;
        touchScreen = false;
        // All three key arrays hold 14 slots, which matches the indices 0 to 13 that keyPressed
        // and keyReleased write.
        keysHeld = new boolean[14];
        keysReleased = new boolean[14];
        keysPressed = new boolean[14];
        trail = new Point[4];
        menu = new BoardPanel();
        trailIndex = 0;
        iconImages = new Image[2];
        // Starts at -1, while clears() sets it to 0.
        selectedIndex = -1;
        lastInputTime = 0L;
        pendingUpdate = false;
        pendingReload = false;
        Accessor.screenWidth();
    }

    /**
     * Throws IOException if the picture loaded through createImage cannot be read, because that
     * call is not wrapped in a try.
     */
    public GameScreen() throws IOException {
        GameCanvas canvas = Accessor.canvas();
        setFullScreen(canvas, true);
        // Links the canvas back to this object before any other setup, so the canvas can reach the
        // session while the rest of construction runs.
        canvas.session = this;
        canvasWidth = Guard.canvasWidth(canvas);
        canvasHeight = ConfigAccess.canvasHeight(canvas);
        // The centre is half the screen size. For example, a 240 by 320 screen gives centerX 120
        // and centerY 160.
        centerX = Accessor.screenWidth() / 2;
        centerY = Accessor.screenHeight() / 2;
        short[] ss = getPackedChars();
        // Each decode call takes the packed table plus a start, an end and a seed. Each of these
        // is a constant XORed with keyOf of a value, so the slice is only known at runtime.
        int i1 = keyOf(Accessor.propertySeed());
        String s = Constants.getProperty(decodeConfig(ss,
                0x1aa7fe ^ keyOf(Guard.propertyStart()),
                0x1aaecb ^ keyOf(Constants.propertyEnd()), 0x1aaa81 ^ i1));
        short[] ss1 = getPackedChars();
        int i2 = keyOf(Accessor.expectedSeed());
        // compare returns 0 only on equal text, and in that case platformMatch is set.
        platformMatch = NumUtil.compare(s,
                decodeNum(ss1, 0x1ab735 ^ keyOf(Guard.expectedStart()),
                0x1aa720 ^ keyOf(NumUtil.expectedEnd()), 0x1aa68b ^ i2)) == 0;
        // Touch flags are set only for canvases with pointer events, and they are never cleared
        // here. A 240-wide screen gets wideScreen and smallScreen, a 320-wide screen gets
        // wideScreen and largeScreen, and a 176-wide screen gets only smallScreen.
        if (hasPointer(Guard.currentCanvas())) {
            touchScreen = true;
            if (Accessor.screenWidth() >= 240) wideScreen = true;
            if (Accessor.screenWidth() < 320) smallScreen = true;
            if (Accessor.screenWidth() >= 320) largeScreen = true;
        }
        short[] ss2 = getPackedChars();
        int i3 = keyOf(ConfigAccess.optionSeed());
        int i4 = Constants.parseInt(decodeAccessor(ss2, 0xdbfd ^ keyOf(ConfigAccess.optionStart()),
                0x1ac203 ^ keyOf(GameState.optionEnd()), 0x1ab66b ^ i3));
        // A negative parsed option is clamped to 0. For example, -3 is stored as 0 and 2 stays 2.
        if (i4 < 0) Options.configValue = 0;
        else Options.configValue = i4;
        ConfigAccess.init();
        messageBox = new ListMenu();
        // Screens 160 pixels tall or shorter get a tighter line height of 15 and a menu top of 17.
        if (Accessor.screenHeight() <= 160) {
            UiPainter.lineHeight = 15;
            BaseHandler.menuY = 17;
        }
        // Assigned before the remaining init calls, so the static field already points at this
        // object while they run.
        instance = this;
        NumUtil.init();
        renderer = new UiPainter();
        GameState.init();
        if (!GameState.effectsDisabled()) {
            // The 2 by 5 effect images are loaded only when none exist yet, so a later
            // construction reuses the first set.
            if (effectImages() == null) {
                effectImages = (Image[][]) GameState.newArray(Image.class, new int[] {2, 5});
                for (int i5 = 0; i5 < 2; i5++) {
                    for (int i6 = 0; i6 < 5; i6++) {
                        Image[] images = effectImages()[i5];
                        short[] ss3 = getPackedChars();
                        int i7 = keyOf(Guard.effectPathSeed());
                        // Each path is a decoded prefix, then the row number, then the column
                        // number, then a decoded suffix. For row 1 and column 3, the text "1" and
                        // then "3" are appended. A missing file leaves a null entry, because
                        // loadImage swallows IOException.
                        StringBuffer buffer = Accessor.append(Accessor.append(new StringBuffer(decodeGuard(ss3,
                                0x1ac21e ^ keyOf(Constants.effectPathStart()),
                                0x1ac266 ^ keyOf(Accessor.effectPathEnd()), 0x759 ^ i7)), i5), i6);
                        short[] ss4 = getPackedChars();
                        int i8 = keyOf(Accessor.effectSuffixSeed());
                        images[i6] = tryLoadImage(Constants.asString(Guard.appendText(buffer,
                                decodeConstants(ss4, 0x1abe3b ^ keyOf(ConfigAccess.effectSuffixStart()),
                                0x1ab621 ^ keyOf(ConfigAccess.effectSuffixEnd()), 0x1ac216 ^ i8))));
                    }
                }
            }
            // Effect slot arrays are created fresh for every instance, even when the images are
            // shared.
            effectX = new int[2];
            effectY = new int[2];
            effectFrame = new int[2];
            // Both slots start at -1, so startEffect can use either one right away.
            int[] is = effectFrameOf(this);
            effectFrameOf(this)[1] = -1;
            is[0] = -1;
        }
        short[] ss3 = getPackedChars();
        int i5 = keyOf(ConfigAccess.pictureSeed());
        anh = createImage(decodeAccessor(ss3, 0x1ab2de ^ keyOf(NumUtil.pictureStart()),
                0x1ac9e8 ^ keyOf(GameState.pictureEnd()), 0x1ac957 ^ i5));
        // Burst images and slots are set up here, after the effects. loadBursts only does this
        // when Accessor.mode() is not negative.
        loadBursts();
        short[] ss4 = getPackedChars();
        int i6 = keyOf(Guard.spinnerSeed());
        spinnerSheet = tryLoadImage(decodeNum(ss4, 0xdcb0 ^ keyOf(GameState.spinnerStart()),
                0x1ab243 ^ keyOf(NumUtil.spinnerEnd()), 0x1aaba7 ^ i6));
        // Either two softkey images are loaded, or a decoded option decides configFlag. A device
        // never does both.
        if (NumUtil.usesSoftkeyImages()) {
            for (int i7 = 0; i7 < 2; i7++) {
                Image[] images = Accessor.softkeyImages();
                short[] ss5 = getPackedChars();
                int i8 = keyOf(NumUtil.softkeyPathSeed());
                StringBuffer buffer = Accessor.append(new StringBuffer(decodeGuard(ss5,
                        0x1ac96c ^ keyOf(Constants.softkeyPathStart()),
                        0x1ac8f6 ^ keyOf(Accessor.softkeyPathEnd()), 0x1ac4f8 ^ i8)), i7);
                short[] ss6 = getPackedChars();
                int i9 = keyOf(ConfigAccess.softkeySuffixSeed());
                images[i7] = tryLoadImage(Constants.asString(Guard.appendText(buffer,
                        decodeAccessor(ss6, 0x1ab9af ^ keyOf(NumUtil.softkeySuffixStart()),
                        0x1aaf38 ^ keyOf(ConfigAccess.softkeySuffixEnd()), 0x1ac5f4 ^ i9))));
            }
            // The softkey size is taken from the first image only.
            softkeyWidth = imageWidth(Accessor.softkeyImages()[0]);
            softkeyHeight = imageHeight(Accessor.softkeyImages()[0]);
            imageWidth(Accessor.softkeyImages()[1]);
            imageHeight(Accessor.softkeyImages()[1]);
        } else {
            short[] ss5 = getPackedChars();
            int i7 = keyOf(GameState.flagSeed());
            // configFlag is set only when the decoded value parses to exactly 1. Any other number
            // leaves it false.
            if (Constants.parseInt(decodeConstants(ss5, 0x1abec8 ^ keyOf(ConfigAccess.flagStart()),
                    0xdd0a ^ keyOf(Constants.flagEnd()), 0x1ac286 ^ i7)) == 1) {
                configFlag = true;
            }
        }
        Constants.init();
        Guard.init();
        // Built last, after every static helper above has been initialised.
        battleScreen = new GameScreen2();
    }

    /**
     * Reloads an animation frame on even frame counts only, which halves the load rate. The image
     * name is transformed twice, then gets the frame number and a decoded suffix. Any exception
     * keeps the previous GIFTT. Drawing uses Guard.giftImage(), and is skipped when that is null.
     */
    public static void GIFTT(ScaledGraphics painter, String name, int frameCount, int x, int y) {
        if (GameState.frameCounter() % 2 == 0) {
            try {
                StringBuffer buffer = Accessor.append(new StringBuffer(ConfigAccess.transform(ConfigAccess.transform(name))),
                        GameState.giftFrame());
                short[] ss = getPackedChars();
                int i4 = keyOf(ConfigAccess.giftSuffixSeed());
                GIFTT = createImage(Constants.asString(Guard.appendText(buffer,
                        decodeGuard(ss, 0x1ab308 ^ keyOf(NumUtil.giftSuffixStart()),
                        0x1aa746 ^ keyOf(NumUtil.giftSuffixEnd()), 0x1ac3bc ^ i4))));
            } catch (Exception e1) {}
            // For example, with frameCount 4, a frame of 3 gives KH 4 and a frame of 5 gives KH 0,
            // which restarts the sequence.
            if (GameState.giftFrame() > frameCount) KH = 0;
            else KH = GameState.giftFrame() + 1;
        }
        if (Guard.giftImage() != null) drawImage(painter, Guard.giftImage(), x, y, 0);
    }

    /**
     * Builds the path from a decoded directory, the configured image folder and the name. An
     * unreadable image returns null instead of throwing.
     */
    public static Image loadImage(String name) {
        short[] ss = getPackedChars();
        int i1 = keyOf(NumUtil.imageDirSeed());
        String path = Constants.asString(Guard.appendText(Accessor.append(new StringBuffer(decodeState(ss,
                0x1ac894 ^ keyOf(ConfigAccess.imageDirStart()),
                0x1ac243 ^ keyOf(Guard.imageDirEnd()), 0x1ab633 ^ i1)), ConfigAccess.imageFolder()),
                name));
        Image image = null;
        try {
            image = createImage(path);
        } catch (IOException e1) {}
        return image;
    }

    /**
     * Creates the screen only when ConfigAccess.instance() is null, and returns whatever that
     * accessor holds afterwards.
     */
    public static GameScreen getInstance() throws IOException {
        if (ConfigAccess.instance() == null) instance = new GameScreen();
        return ConfigAccess.instance();
    }

    /**
     * The spinner sheet holds three 16 by 16 frames stacked vertically. frame % 3 << 4 picks the y
     * offset 0, 16 or 32; for example, frame 7 gives 7 % 3 = 1 and so y 16. Anchor 3 is
     * HCENTER|VCENTER in MIDP, which centres the frame on x and y.
     */
    public static void drawSpinner(int x, int y, ScaledGraphics painter) {
        int frame = GameState.frameCounter();
        drawRegion(painter, spinnerImage(), 0, frame % 3 << 4, 16, 16, 0, x, y, 3);
    }

    /**
     * Clears the area with colour 0 and then centres the background image on the area centre.
     */
    public static void drawBackground(ScaledGraphics painter) {
        Constants.setColor(painter, 0);
        Constants.fillRect(painter, 0, 0, Accessor.areaWidth(), Guard.areaHeight());
        drawImage(painter, NumUtil.backgroundImage(), Guard.centerX() + 0, Constants.centerY() + 0, 3);
    }

    /**
     * The single close button posts 8882, which onMessage handles by clearing dialog.
     */
    public static void showNotice(String text) {
        ConfigAccess.setupDialog(GameState.dialog(), text, null,
                new Item2(ConfigAccess.closeLabel(), ConfigAccess.instance(), 8882, null), null);
        dialog = GameState.dialog();
    }

    /**
     * Like the one-argument form, but the button posts the caller's command and sits near the
     * bottom centre. On a 240 by 320 screen it is placed at 85, 270.
     */
    public static void showNotice(String text, int command) {
        ConfigAccess.setupDialog(GameState.dialog(), text, null,
                new Item2(ConfigAccess.closeLabel(), ConfigAccess.instance(), command,
                Accessor.screenWidth() / 2 - 35, Accessor.screenHeight() - 50), null);
        dialog = GameState.dialog();
    }

    /**
     * Builds three buttons. The middle one has empty text but carries the same command and data as
     * the left one, and the right button carries the cancel pair.
     */
    public static void showConfirm(String text, int okCommand, Object okData, int cancelCommand, Object cancelData) {
        ConfigAccess.setupDialog(GameState.dialog(), text,
                new Item2(Constants.leftLabel(), ConfigAccess.instance(), okCommand, okData),
                new Item2(Constants.emptyText(), ConfigAccess.instance(), okCommand, okData),
                new Item2(Constants.rightLabel(), ConfigAccess.instance(), cancelCommand, cancelData));
        dialog = GameState.dialog();
    }

    public static void showDialog(String text, Item2 left, Item2 right) {
        ConfigAccess.setupDialog(GameState.dialog(), text, left, null, right);
        dialog = GameState.dialog();
    }

    /**
     * True once 800 ms have passed since the last key or pointer press. If the last input was at
     * 1000, the result is false at 1799 and true at 1800.
     */
    public static boolean isIdle() {
        return GameState.now() - lastInputTime() >= 800L;
    }

    /**
     * Slot 0 is chosen if it is free, otherwise slot 1, and the burst starts only if the chosen
     * slot is free. With both slots busy it returns false. Burst frames are not advanced in this
     * class.
     */
    public static boolean startBurst(int x, int y) {
        boolean started = false;
        if (!GameState.effectsDisabled()) {
            int slot = (burstFrames()[0] == -1) ? 0 : 1;
            if (burstFrames()[slot] == -1) {
                burstFrames()[slot] = 0;
                burstX()[slot] = x;
                burstY()[slot] = y;
                started = true;
            }
        }
        return started;
    }

    /**
     * The pointer is shifted by the area origin before testing. A hit needs the pointer to be down
     * or just released. The bounds include both edges, so x 10 with width 20 accepts 10 to 30,
     * which is 21 pixels.
     */
    public static boolean isPointerInArea(int x, int y, int width, int height) {
        int px = GameState.pointerX() + Constants.areaX();
        int py = Guard.areaY() + Accessor.pointerY();
        boolean z;
        if (!Accessor.isPointerDown() && !Guard.isPointerReleased() || px < x || px > x + width
                || py < y || py > y + height) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    /**
     * Same test as the area version, but the offset comes from the given origin point.
     */
    public static boolean isPointerInArea(int x, int y, int width, int height, Point2 origin) {
        int px = GameState.pointerX() + NumUtil.xOf(origin);
        int py = Accessor.yOf(origin) + Accessor.pointerY();
        boolean z;
        if (!Accessor.isPointerDown() && !Guard.isPointerReleased() || px < x || px > x + width
                || py < y || py > y + height) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    public static void connect() {
        // The message handler is installed before connecting, so replies arriving at once already
        // have a handler.
        NumUtil.session().settings = new game.MessageHandler();
        Guard.connect(NumUtil.session(), ConfigAccess.sessionAddress(), ConfigAccess.sessionPort());
    }

    /**
     * Same as showNotice but with an OK label, and the dialog is marked closing.
     */
    public static void showModalNotice(String text) {
        ConfigAccess.setupDialog(GameState.dialog(), text, null,
                new Item2(ConfigAccess.okLabel(), ConfigAccess.instance(), 8882, null), null);
        dialog = GameState.dialog();
        GameState.dialog().closing = true;
    }

    /**
     * Accepts points up to 30 pixels below the bottom of the area, while the other three edges are
     * exact and inclusive.
     */
    public static boolean isInArea(int x, int y) {
        return x >= Constants.areaX() && x <= Constants.areaX() + Accessor.areaWidth()
                && y >= Guard.areaY()
                && y <= Guard.areaY() + Guard.areaHeight() + 30;
    }

    /**
     * Tests raw screen coordinates with no origin offset. The edges are inclusive, and the pointer
     * must be down or just released.
     */
    public static boolean isPointerIn(int x, int y, int width, int height) {
        boolean z;
        if (!Accessor.isPointerDown() && !Guard.isPointerReleased()
                || GameState.pointerX() < x || GameState.pointerX() > x + width
                || Accessor.pointerY() < y || Accessor.pointerY() > y + height) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    /**
     * Recomputes the canvas size and centre from the current canvas, then builds the menu screens,
     * the choice dialog and the panel.
     */
    public static void initScreens() {
        canvasWidth = Guard.canvasWidth(Guard.currentCanvas());
        canvasHeight = ConfigAccess.canvasHeight(Guard.currentCanvas());
        centerX = Accessor.screenWidth() / 2;
        centerY = Accessor.screenHeight() / 2;
        mainScreen = new game4.MenuScreen2();
        menuScreen = new game4.MenuScreen3();
        new MenuScreen3();
        comboBox = new ChoiceDialog();
        gameBoard = new Panel();
    }

    /**
     * The same test as isPointerIn, using unshifted screen coordinates.
     */
    public static boolean isPointerWithin(int x, int y, int width, int height) {
        boolean z;
        if (!Accessor.isPointerDown() && !Guard.isPointerReleased()
                || GameState.pointerX() < x || GameState.pointerX() > x + width
                || Accessor.pointerY() < y || Accessor.pointerY() > y + height) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    /**
     * Stores one less than ConfigAccess.cooldown() in cooldown. Cooling ends only once the result
     * goes below 0, so a value of 1 becomes 0 and keeps cooling, and the next tick gives -1 and
     * stops it.
     */
    public static void tickCooldown() {
        if (Constants.isCoolingDown()) {
            int left = ConfigAccess.cooldown() - 1;
            cooldown = left;
            if (left < 0) coolingDown = false;
        }
    }

    public static void beforeFrame() {}

    public static void afterFrame() {}

    public static void onIdle() {}

    /**
     * Meant to run once per frame after input is consumed. It clears the press, release and
     * pointer-release triggers, while held keys survive.
     */
    public static void clearFrameInput() {
        for (int i = 0; i < 14; i++) GameState.keysPressed()[i] = false;
        for (int i = 0; i < 14; i++) keysReleased()[i] = false;
        pointerReleased = false;
    }

    public static void clearHeldKeys() {
        // Drops every held key, for example so that a key held across a screen change does not
        // keep acting.
        for (int i = 0; i < 14; i++) Guard.keysHeld()[i] = false;
    }

    /**
     * Sets a limit of 500 characters on the single input field and both fields of the pair form,
     * and drops any open dialog.
     */
    public static void resetInputLimits() {
        NumUtil.setMaxSize(GameState.inputField(GameState.inputForm()), 500);
        NumUtil.setMaxSize(Constants.firstField(Accessor.pairForm()), 500);
        NumUtil.setMaxSize(Guard.secondField(Accessor.pairForm()), 500);
        dialog = null;
    }

    public static void showWaitStatus() {
        NumUtil.showStatus(Accessor.waitText());
    }

    /**
     * A dialog with no buttons, a countdown of 500 and the closing flag set.
     */
    public static void showWaiting() {
        GameState.dialog().countdown = 500;
        ConfigAccess.setupDialog(GameState.dialog(), Accessor.waitText(), null, null, null);
        dialog = GameState.dialog();
        GameState.dialog().closing = true;
    }

    /**
     * Loads three burst images, named by decoded prefix, index and decoded suffix. The two burst
     * slots start free at -1. Nothing here runs when effects are disabled.
     */
    private static void initBursts() {
        if (!GameState.effectsDisabled()) {
            burstImages = new Image[3];
            for (int i = 0; i < 3; i++) {
                Image[] images = burstImages();
                short[] ss = getPackedChars();
                int i2 = keyOf(ConfigAccess.burstPathSeed());
                StringBuffer buffer = Accessor.append(new StringBuffer(decodeState(ss,
                        0x1ab2f9 ^ keyOf(GameState.burstPathStart()),
                        0x1ab9ee ^ keyOf(GameState.burstPathEnd()), 0x1ab104 ^ i2)), i);
                short[] ss1 = getPackedChars();
                int i3 = keyOf(ConfigAccess.burstSuffixSeed());
                images[i] = tryLoadImage(Constants.asString(Guard.appendText(buffer,
                        decodeGuard(ss1, 0x1aa7e2 ^ keyOf(Accessor.burstSuffixStart()),
                        0xdcc4 ^ keyOf(Constants.burstSuffixEnd()), 0xd5a0 ^ i3))));
            }
            burstX = new int[2];
            burstY = new int[2];
            int[] is = new int[2];
            burstFrames = is;
            burstFrames()[1] = -1;
            is[0] = -1;
        }
    }

    /**
     * Like the accessors below, this returns the real value only when a mode check passes.
     * Otherwise it returns 0, null or false, or does nothing for the void ones.
     */
    public static int imageHeight(Object image) { return (GameState.mode() >= 0) ? ScaledGraphics.heightOf((Image) image) : 0; }

    public static Image spinnerImage() { return (GameState.mode() > 0) ? spinnerSheet : null; }

    public static int[] effectXOf(Object screen) { return (GameState.mode() > 0) ? ((GameScreen) screen).effectX : null; }

    public static void loadBursts() { if (Accessor.mode() >= 0) initBursts(); }

    /**
     * Returns null, not an exception, when the mode check fails or the image cannot be read.
     */
    public static Image tryLoadImage(Object name) { return (Guard.mode() >= 0) ? loadImage((String) name) : null; }

    public static void destroy(Object midlet) { if (Accessor.mode() > 0) ((MIDlet) midlet).notifyDestroyed(); }

    public static String decodeNum(Object data, int start, int end, int seed) { return (Guard.mode() >= 0) ? NumUtil.decodeText((short[]) data, start, end, seed) : null; }

    public static void drawImage(Object painter, Object image, int x, int y, int anchor) { if (Guard.mode() >= 0) ((ScaledGraphics) painter).drawImage((Image) image, x, y, anchor); }

    public static long blinkTime() { return (Constants.mode() <= 0) ? blinkTime : 0L; }

    /**
     * Gives the instance's painter only when Constants.mode() is negative, and null otherwise.
     */
    public static ScaledGraphics painterOf(Object screen) { return (Constants.mode() < 0) ? ((GameScreen) screen).painter : null; }

    /**
     * Every decode call in this class gets its table through this accessor.
     */
    public static short[] getPackedChars() { return (Guard.mode() >= 0) ? packedChars : null; }

    public static boolean[] keysReleased() { return (ConfigAccess.mode() > 0) ? keysReleased : null; }

    public static String decodeGuard(Object data, int start, int end, int seed) { return (Guard.mode() > 0) ? Guard.decodeShorts((short[]) data, start, end, seed) : null; }

    public static String decodeConfig(Object data, int start, int end, int seed) { return (GameState.mode() >= 0) ? ConfigAccess.decodeString((short[]) data, start, end, seed) : null; }

    public static long lastInputTime() { return (NumUtil.mode() >= 0) ? lastInputTime : 0L; }

    /**
     * Wraps Canvas.hasPointerEvents, which reports whether the device sends pointer events. The
     * constructor uses it to set the touch flags.
     */
    public static boolean hasPointer(Object canvas) { return (Constants.mode() < 0) ? ((Canvas) canvas).hasPointerEvents() : false; }

    public static void sendItemList(Object writer, Object items) { if (Constants.mode() < 0) ((PacketWriter) writer).writeEntries((Item3[]) items); }

    public static int[] effectFrameOf(Object screen) { return (GameState.mode() > 0) ? ((GameScreen) screen).effectFrame : null; }

    /**
     * Unlike tryLoadImage, this lets IOException from Image.createImage reach the caller.
     */
    public static Image createImage(Object name) throws IOException { return (GameState.mode() > 0) ? Image.createImage((String) name) : null; }

    /**
     * Every start, end and seed passed to the decode helpers is a constant XORed with this value.
     */
    public static int keyOf(Object o) { return (NumUtil.mode() >= 0) ? ConfigAccess.keyOf(o) : 0; }

    public static int imageWidth(Object image) { return (ConfigAccess.mode() > 0) ? ScaledGraphics.widthOf((Image) image) : 0; }

    public static void sendItems(Object writer, Object items) { if (Accessor.mode() > 0) ((PacketWriter) writer).sendBlocks((Item3[]) items); }

    public static Image[][] effectImages() { return (Constants.mode() < 0) ? effectImages : null; }

    public static String decodeAccessor(Object data, int start, int end, int seed) { return (Guard.mode() >= 0) ? Accessor.decodeChars((short[]) data, start, end, seed) : null; }

    public static String decodeConstants(Object data, int start, int end, int seed) { return (Guard.mode() >= 0) ? Constants.decodeData((short[]) data, start, end, seed) : null; }

    public static boolean isStopRequested(Object screen) { return (Constants.mode() <= 0) ? ((GameScreen) screen).stopRequested : false; }

    public static int trailIndex() { return (Accessor.mode() > 0) ? trailIndex : 0; }

    public static int[] burstY() { return (NumUtil.mode() >= 0) ? burstY : null; }

    public static String decodeState(Object data, int start, int end, int seed) { return (Accessor.mode() > 0) ? GameState.decodeValue((short[]) data, start, end, seed) : null; }

    public static int[] burstX() { return (Constants.mode() <= 0) ? burstX : null; }

    public static void setFullScreen(Object canvas, boolean fullScreen) { if (Guard.mode() >= 0) ((Canvas) canvas).setFullScreenMode(fullScreen); }

    public static void requestRepaint(Object canvas) { if (ConfigAccess.mode() >= 0) ((Canvas) canvas).repaint(); }

    public static int[] effectYOf(Object screen) { return (Constants.mode() <= 0) ? ((GameScreen) screen).effectY : null; }

    public static int[] burstFrames() { return (Accessor.mode() > 0) ? burstFrames : null; }

    public static long pulseTime() { return (Constants.mode() <= 0) ? pulseTime : 0L; }

    /**
     * serviceRepaints in MIDP blocks until any pending repaint has been painted, so update()
     * returns only after the frame is drawn.
     */
    public static void flushRepaints(Object canvas) { if (Constants.mode() <= 0) ((Canvas) canvas).serviceRepaints(); }

    public static void drawRegion(Object painter, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) { if (Guard.mode() > 0) ((ScaledGraphics) painter).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor); }

    public static Image[] burstImages() { return (GameState.mode() > 0) ? burstImages : null; }

    @Override
    public final void update() {
        // While a countdown runs, it drops by one each time at least 1000 ms have passed since the
        // last tick, and the session closes when it reaches 0. Without a countdown, a connected
        // session closes after more than 300000 ms, which is five minutes, with no activity.
        if (Accessor.countdown() > 0) {
            long now = GameState.now();
            frameTime = now;
            if (now - Constants.countdownTick() >= 1000L) {
                int left = Accessor.countdown() - 1;
                countdown = left;
                if (left == 0) ConfigAccess.closeSession(NumUtil.session());
                countdownTime = Guard.lastFrameTime();
            }
        } else if (ConfigAccess.isConnected(NumUtil.session())
                && GameState.now() - Guard.lastActivity(NumUtil.session()) > 300000L) {
            ConfigAccess.closeSession(NumUtil.session());
        }
        long now = GameState.now();
        if (now - blinkTime() >= 780L && !ConfigAccess.blinkPaused()) {
            blinkTime = now;
            blink = true;
        } else {
            blink = false;
        }
        if (now - pulseTime() >= 7800L && !GameState.pulsePaused()) {
            pulseTime = now;
            pulse = true;
        } else {
            pulse = false;
        }
        // Counts the delay down by one per frame and stops at 0.
        if (Constants.delayCounter() > 0) delayCounter = Constants.delayCounter() - 1;
        // The counter wraps after 10000. A value of 10000 becomes 10001, which is stored as 0.
        int next = GameState.frameCounter() + 1;
        frameCounter = next;
        if (next > 10000) frameCounter = 0;
        if (NumUtil.currentScreen() != null) {
            // An open popup takes all updates, and the menu updates only when there is no popup.
            // The screen itself is skipped while frozen but is always ticked.
            if (NumUtil.popup() != null) {
                Guard.updatePopup(NumUtil.popup());
            } else if (ConfigAccess.isVisible(Guard.menu())) {
                Accessor.updateMenu(Guard.menu());
                Guard.animateMenu(Guard.menu());
            }
            if (!GameState.isFrozen()) GameState.updateScreen(NumUtil.currentScreen());
            NumUtil.tickScreen(NumUtil.currentScreen());
        }
        long later = GameState.now();
        // When a save is due it clears MenuLabel.ready and sends the pending count, if there is
        // any. A failure is logged, so the frame still completes.
        if (Constants.hasScheduledSave() && later > Guard.saveDeadline()) {
            MenuLabel.ready = false;
            try {
                if (GameState.pendingCount() > 0) {
                    GameState.send(ConfigAccess.connection(), GameState.pendingCount(), null);
                }
            } catch (Exception e1) {
                Constants.logError(e1);
            }
        }
        Guard.tick();
        // Stopping is checked after the tick, so a stop requested during this frame takes effect
        // before the repaint.
        if (isStopRequested(this)) Guard.stop(this);
        requestRepaint(Guard.currentCanvas());
        flushRepaints(Guard.currentCanvas());
    }

    @Override
    protected final void keyPressed(int keyCode) {
        lastInputTime = GameState.now();
        if (keyCode >= 48 && keyCode <= 57 || keyCode >= 65 && keyCode <= 122 || keyCode == 10 || keyCode == 8
                || keyCode == 13 || keyCode == 32) {
            lastKey = keyCode;
        }
        if (NumUtil.popup() != null) {
            // A popup takes the key, and lastKey is cleared, so screens do not also see it as
            // typed text.
            GameState.popupKey(NumUtil.popup(), keyCode);
            lastKey = 0;
        } else {
            GameState.screenKey(NumUtil.currentScreen(), keyCode);
            // Number keys 1-6 and 8 only act as moves on the game screen while play is not blocked.
            switch (keyCode) {
                // The negative codes share slots with digits: -1 and -38 use slot 2 like key 2, -2
                // and -39 slot 8, -3 slot 4, -4 slot 6, and -5 and 10 slot 5. These codes are not
                // checked against the game screen the way the digits are.
                case -39:
                case -2:
                    Guard.keysHeld()[8] = true;
                    GameState.keysPressed()[8] = true;
                    break;
                case -38:
                case -1:
                    Guard.keysHeld()[2] = true;
                    GameState.keysPressed()[2] = true;
                    break;
                case -22:
                case -7:
                    Guard.keysHeld()[13] = true;
                    GameState.keysPressed()[13] = true;
                    break;
                case -21:
                case -6:
                    Guard.keysHeld()[12] = true;
                    GameState.keysPressed()[12] = true;
                    break;
                case -5:
                case 10:
                    Guard.keysHeld()[5] = true;
                    GameState.keysPressed()[5] = true;
                    break;
                case -4:
                    Guard.keysHeld()[6] = true;
                    GameState.keysPressed()[6] = true;
                    break;
                case -3:
                    Guard.keysHeld()[4] = true;
                    GameState.keysPressed()[4] = true;
                    break;
                // Codes 35 and 42 are the ASCII values of the pound and star keys, and they go to
                // slots 11 and 10.
                case 35:
                    Guard.keysHeld()[11] = true;
                    GameState.keysPressed()[11] = true;
                    break;
                case 42:
                    Guard.keysHeld()[10] = true;
                    GameState.keysPressed()[10] = true;
                    break;
                case 48:
                    Guard.keysHeld()[0] = true;
                    GameState.keysPressed()[0] = true;
                    break;
                case 49:
                    // Keys 1 and 3 need the game screen, play in progress and an unblocked
                    // character. Keys 2, 4, 5, 6 and 8 also need the lock to be off.
                    if (NumUtil.currentScreen() == NumUtil.gameScreen()
                            && ConfigAccess.isPlaying()
                            && !GameState.isBlocked(Guard.character())) {
                        Guard.keysHeld()[1] = true;
                        GameState.keysPressed()[1] = true;
                    }
                    break;
                case 50:
                    if (NumUtil.currentScreen() == NumUtil.gameScreen()
                            && ConfigAccess.isPlaying()
                            && !GameState.isBlocked(Guard.character())
                            && !Guard.isLocked()) {
                        Guard.keysHeld()[2] = true;
                        GameState.keysPressed()[2] = true;
                    }
                    break;
                case 51:
                    if (NumUtil.currentScreen() == NumUtil.gameScreen()
                            && ConfigAccess.isPlaying()
                            && !GameState.isBlocked(Guard.character())) {
                        Guard.keysHeld()[3] = true;
                        GameState.keysPressed()[3] = true;
                    }
                    break;
                case 52:
                    if (NumUtil.currentScreen() == NumUtil.gameScreen()
                            && ConfigAccess.isPlaying()
                            && !GameState.isBlocked(Guard.character())
                            && !Guard.isLocked()) {
                        Guard.keysHeld()[4] = true;
                        GameState.keysPressed()[4] = true;
                    }
                    break;
                case 53:
                    if (NumUtil.currentScreen() == NumUtil.gameScreen()
                            && ConfigAccess.isPlaying()
                            && !GameState.isBlocked(Guard.character())
                            && !Guard.isLocked()) {
                        Guard.keysHeld()[5] = true;
                        GameState.keysPressed()[5] = true;
                    }
                    break;
                case 54:
                    if (NumUtil.currentScreen() == NumUtil.gameScreen()
                            && ConfigAccess.isPlaying()
                            && !GameState.isBlocked(Guard.character())
                            && !Guard.isLocked()) {
                        Guard.keysHeld()[6] = true;
                        GameState.keysPressed()[6] = true;
                    }
                    break;
                // Keys 0, 7 and 9 always set their slots, whatever screen is shown.
                case 55:
                    Guard.keysHeld()[7] = true;
                    GameState.keysPressed()[7] = true;
                    break;
                case 56:
                    if (NumUtil.currentScreen() == NumUtil.gameScreen()
                            && ConfigAccess.isPlaying()
                            && !GameState.isBlocked(Guard.character())
                            && !Guard.isLocked()) {
                        Guard.keysHeld()[8] = true;
                        GameState.keysPressed()[8] = true;
                    }
                    break;
                case 57:
                    Guard.keysHeld()[9] = true;
                    GameState.keysPressed()[9] = true;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected final void pointerPressed(int x, int y) {
        pointerDown = true;
        tapped = true;
        lastInputTime = GameState.now();
        pressX = x;
        pressY = y;
        pointerX = x;
        pointerY = y;
    }

    @Override
    public final void onMessage(int command, Object data) {
        switch (command) {
            // 1608 and 16081 send the same two fields and differ only in the final flag byte, 0 or
            // 1.
            case 1608:
                Accessor.sendPair(Guard.client(),
                        Guard.textOf(Constants.firstField(Accessor.pairForm())),
                        Guard.textOf(Guard.secondField(Accessor.pairForm())),
                        (byte) 0);
                Accessor.closeForm();
                break;
            case 1700:
                NumUtil.sendMessage(Guard.client(), (short) 100,
                        Guard.textOf(GameState.inputField(GameState.inputForm())),
                        NumUtil.messageMode());
                Accessor.closeForm();
                break;
            case 8881:
                // The payload is the string stored by the instance showConfirm.
                GameState.runConfirmed((String) data);
                dialog = null;
                break;
            case 8882:
                dialog = null;
                break;
            case 8883: {
                // The short id is element 0 and the name element 1 of the vector built by
                // showItemConfirm.
                short itemId = Guard.shortValue((Short) ConfigAccess.elementAt((ItemList) data, 0));
                Accessor.confirmItem((String) ConfigAccess.elementAt((ItemList) data, 1), itemId);
                dialog = null;
                break;
            }
            case 8884:
                Accessor.closeForm();
                // Closes the form and goes back to the main screen.
                Accessor.setScreen(NumUtil.mainScreen());
                break;
            case 8885:
                // Ends the MIDlet through notifyDestroyed.
                destroy(ConfigAccess.midlet());
                break;
            case 8887: {
                Accessor.closeForm();
                int value = ConfigAccess.intValue((Integer) data);
                ConfigAccess.sendSelection(Guard.client(), value);
                break;
            }
            case 8888: {
                int value = ConfigAccess.intValue((Integer) data);
                GameState.sendChoice(Guard.client(), value);
                Accessor.closeForm();
                break;
            }
            case 8889: {
                String text = (String) data;
                Accessor.closeForm();
                Constants.sendText(Guard.client(), text);
                break;
            }
            case 8890:
                Accessor.closeForm();
                Guard.sendOption(Guard.client(), ConfigAccess.intValue((Integer) data));
                break;
            case 16081:
                Accessor.sendPair(Guard.client(),
                        Guard.textOf(Constants.firstField(Accessor.pairForm())),
                        Guard.textOf(Guard.secondField(Accessor.pairForm())),
                        (byte) 1);
                Accessor.closeForm();
                break;
            case 88810: {
                int value = ConfigAccess.intValue((Integer) data);
                Accessor.closeForm();
                NumUtil.sendIndex(Guard.client(), value);
                break;
            }
            case 88811:
                Accessor.closeForm();
                Guard.sendRefresh(Guard.client());
                break;
            case 88812: {
                HealthBar list = (HealthBar) data;
                Accessor.closeForm();
                NumUtil.sendItem(Guard.client(), Accessor.idOf(list));
                break;
            }
            case 88813: {
                Accessor.closeForm();
                Item3[] items = (Item3[]) data;
                sendItems(Guard.client(), items);
                break;
            }
            case 88814: {
                Item3[] items = (Item3[]) data;
                Accessor.closeForm();
                sendItemList(Guard.client(), items);
                break;
            }
            case 88815: {
                ConfigAccess.connection();
                NumUtil.reconnect();
                break;
            }
            case 88816:
                NumUtil.sendPair(Guard.client(),
                        Guard.textOf(Constants.firstField(Accessor.pairForm())),
                        Guard.textOf(Guard.secondField(Accessor.pairForm())));
                Accessor.closeForm();
                break;
            case 88817:
                // Sends the selected entry's id, or 0 when no entry is selected, together with the
                // menu's selected index.
                if (Guard.selectedEntry(GameState.player()) != null) {
                    ConfigAccess.sendPage(Guard.client(),
                            Guard.toId(ConfigAccess.idOf(Guard.selectedEntry(GameState.player()))),
                            ConfigAccess.selectedIndex(Guard.menu()), 0);
                    break;
                }
                ConfigAccess.sendPage(Guard.client(), 0,
                        ConfigAccess.selectedIndex(Guard.menu()), 0);
                break;
            case 88818: {
                short value = Guard.shortValue((Short) data);
                Accessor.sendNamed(Guard.client(), value,
                        Guard.textOf(GameState.inputField(GameState.inputForm())));
                Accessor.closeForm();
                break;
            }
            case 88819: {
                short value = Guard.shortValue((Short) data);
                NumUtil.sendId(Guard.client(), value);
                Accessor.refresh(ConfigAccess.connection());
                break;
            }
            case 88820: {
                // values[0] is skipped. With one value or none, the entry is saved and sent right
                // away. Otherwise each later value becomes a choice that posts 88821 with the menu
                // index, so {"a","b","c"} gives the two choices b and c.
                String[] values = (String[]) data;
                if (Guard.selectedEntry(GameState.player()) != null) {
                    Integer index = new Integer(ConfigAccess.selectedIndex(Guard.menu()));
                    if (values.length <= 1) {
                        GameState.saveEntry(Constants.emptyText(), 1,
                                Guard.selectedEntry(GameState.player()));
                        ConfigAccess.sendPage(Guard.client(),
                                Guard.toId(ConfigAccess.idOf(Guard.selectedEntry(GameState.player()))),
                                ConfigAccess.intValue(index), 0);
                        break;
                    }
                    ItemList choices = new ItemList();
                    for (int i2 = 0; i2 < values.length - 1; i2++) {
                        GameState.addElement(choices,
                                new Item2(values[i2 + 1], ConfigAccess.instance(), 88821, index));
                    }
                    NumUtil.showChoices(Guard.menu(), choices);
                }
                break;
            }
            case 88821: {
                // Sends the chosen value first and the menu's current index second.
                int value = ConfigAccess.intValue((Integer) data);
                GameState.saveEntry(Constants.emptyText(), 1,
                        Guard.selectedEntry(GameState.player()));
                ConfigAccess.sendPage(Guard.client(),
                        Guard.toId(ConfigAccess.idOf(Guard.selectedEntry(GameState.player()))),
                        value, ConfigAccess.selectedIndex(Guard.menu()));
                break;
            }
            case 88822: {
                GameState.saveEntry(Constants.emptyText(), 1,
                        Guard.selectedEntry(GameState.player()));
                ConfigAccess.sendPage(Guard.client(),
                        Guard.toId(ConfigAccess.idOf(Guard.selectedEntry(GameState.player()))),
                        ConfigAccess.selectedIndex(Guard.menu()), 0);
                break;
            }
            case 88823:
                NumUtil.alert(NumUtil.noticeText());
                break;
            case 88824:
                NumUtil.alert(GameState.noticeText());
                break;
            case 88825:
                NumUtil.alert(Guard.noticeText());
                break;
            case 88826:
                NumUtil.alert(ConfigAccess.noticeText());
                break;
            case 88827:
                NumUtil.alert(Constants.noticeText());
                break;
            case 88828:
                NumUtil.alert(Guard.otherNoticeText());
                break;
            case 88829: {
                // Empty text is ignored. Otherwise the text goes out with the button's code, and a
                // wait status is shown.
                String text = Guard.textOf(GameState.inputField(GameState.inputForm()));
                if (!NumUtil.same(text, Constants.emptyText())) {
                    Constants.sendTextWithCode(Guard.client(), text,
                            ConfigAccess.intValue((Integer) data));
                    NumUtil.showStatus(Accessor.waitText());
                }
                break;
            }
            case 88830: {
                int value = ConfigAccess.intValue((Integer) data);
                Accessor.closeForm();
                Guard.sendNumber(Guard.client(), value);
                break;
            }
            case 88831: {
                int value = ConfigAccess.intValue((Integer) data);
                Accessor.closeForm();
                GameState.sendNumber(Guard.client(), value);
                break;
            }
            case 88832: {
                String text = Guard.textOf(GameState.inputField(GameState.inputForm()));
                Accessor.closeForm();
                if (!NumUtil.same(text, Constants.emptyText())) {
                    GameState.sendName(Guard.client(), text);
                }
                break;
            }
            // The amount must be from 0 up to the player's item count, both ends included. With 5
            // items, "5" is sent and "6" shows the out-of-range toast. Text that is not a number
            // is ignored without a message.
            case 88833: {
                String text = Guard.textOf(GameState.inputField(GameState.inputForm()));
                Accessor.closeForm();
                if (!NumUtil.same(text, Constants.emptyText())) {
                    try {
                        int amount = NumUtil.parseInt(text);
                        if (Accessor.itemCount(GameState.player()) >= amount && amount >= 0) {
                            GameState.sendAmount(Guard.client(), amount);
                            break;
                        }
                        Guard.showToast(Constants.outOfRangeText(), 20, Guard.toastStyle());
                    } catch (Exception e1) {}
                }
                break;
            }
            // Only quantities above 0 are sent. Zero, negative numbers and text that is not a
            // number are dropped without a message.
            case 88834: {
                String text = Guard.textOf(GameState.inputField(GameState.inputForm()));
                Accessor.closeForm();
                if (!NumUtil.same(text, Constants.emptyText())) {
                    try {
                        int quantity = NumUtil.parseInt(text);
                        if (quantity > 0) GameState.sendQuantity(Guard.client(), quantity);
                    } catch (Exception e1) {}
                }
                break;
            }
            case 88835: {
                // The dialog is cleared before validation, so an error alert does not reopen it.
                dialog = null;
                int slot;
                int value;
                try {
                    slot = NumUtil.parseInt((String) data);
                    value = NumUtil.parseInt(Guard.textOf(GameState.inputField(GameState.inputForm())));
                } catch (Exception e1) {
                    NumUtil.alert(Accessor.numberErrorText());
                    break;
                }
                // The value must be strictly between 0 and the chosen slot's limit. For example,
                // with a limit of 10 only 1 to 9 are sent. A slot text or value that is not a
                // number gets the number error.
                if (value > 0 && value < Accessor.limitOf(NumUtil.slotsOf(GameState.player())[slot])) {
                    Accessor.sendValue(Guard.client(), slot, value);
                    break;
                }
                NumUtil.alert(Guard.invalidValueText());
                break;
            }
            case 88836:
                // The field is limited to 6 characters, and confirming posts 888361, whose handler
                // also needs at least 6, so only exactly six characters pass.
                NumUtil.setMaxSize(GameState.inputField(GameState.inputForm()), 6);
                Constants.showInput(GameState.inputForm(), NumUtil.inputTitle(),
                        new Item2(ConfigAccess.confirmLabel(), ConfigAccess.instance(), 888361, null), 1);
                break;
            case 88837: {
                String text = Guard.textOf(GameState.inputField(GameState.inputForm()));
                Accessor.closeForm();
                try {
                    // The trimmed text is parsed, and text that does not parse is ignored.
                    ConfigAccess.sendNumber(Guard.client(), NumUtil.parseInt(Constants.trim(text)));
                    break;
                } catch (Exception e1) {
                    break;
                }
            }
            case 88838: {
                String first = Constants.trim(Guard.textOf(Constants.firstField(Accessor.pairForm())));
                String second = Constants.trim(Guard.textOf(Guard.secondField(Accessor.pairForm())));
                Accessor.closeForm();
                // Both texts must be at least six characters and parse to at least 99999. "123456"
                // passes, while "012345" parses to 12345 and gets the range error.
                if (NumUtil.lengthOf(first) >= 6 && NumUtil.lengthOf(second) >= 6) {
                    try {
                        int firstValue = NumUtil.parseInt(first);
                        int secondValue = NumUtil.parseInt(second);
                        if (firstValue >= 99999 && secondValue >= 99999) {
                            GameState.sendNumbers(Guard.client(), firstValue, secondValue);
                            break;
                        }
                        NumUtil.alert(GameState.rangeErrorText());
                        break;
                    } catch (Exception e1) {
                        NumUtil.alert(Accessor.numberErrorText());
                        break;
                    }
                }
                NumUtil.alert(GameState.lengthErrorText());
                break;
            }
            case 88839: {
                String text = Guard.textOf(GameState.inputField(GameState.inputForm()));
                Accessor.closeForm();
                try {
                    // The text is parsed only to check it is a number. The confirmation then posts
                    // 888391 with the same text, and cancel posts 8882.
                    NumUtil.parseInt(text);
                    Constants.askConfirm(GameState.confirmText(), 888391, text, 8882, null);
                    break;
                } catch (Exception e1) {
                    Guard.showToast(NumUtil.notNumberText(), 20, Guard.toastStyle());
                    break;
                }
            }
            case 88840: {
                HealthBar list = (HealthBar) data;
                Accessor.closeForm();
                ConfigAccess.sendItem(Guard.client(), Accessor.idOf(list));
                break;
            }
            case 88841: {
                HealthBar list = (HealthBar) data;
                Accessor.closeForm();
                NumUtil.sendEntry(Guard.client(), Accessor.idOf(list));
                break;
            }
            case 88842:
                GameState.sendRequest(Guard.client());
                break;
            case 88843: {
                String text = Guard.textOf(GameState.inputField(GameState.inputForm()));
                Accessor.closeForm();
                // An empty name gets an alert and is not sent.
                if (NumUtil.same(text, Constants.emptyText())) {
                    NumUtil.alert(Constants.emptyNameText());
                    break;
                }
                NumUtil.sendName(Guard.client(), text);
                break;
            }
            case 888181: {
                short value = Guard.shortValue((Short) data);
                // Same inputs as 88818, but sent through Constants.sendNamed.
                Constants.sendNamed(Guard.client(), value,
                        Guard.textOf(GameState.inputField(GameState.inputForm())));
                Accessor.closeForm();
                break;
            }
            case 888361: {
                String text = Guard.textOf(GameState.inputField(GameState.inputForm()));
                Accessor.closeForm();
                if (NumUtil.lengthOf(text) >= 6 && !NumUtil.same(text, Constants.emptyText())) {
                    try {
                        ConfigAccess.sendCode(Guard.client(), NumUtil.parseInt(text));
                        break;
                    } catch (Exception e1) {
                        NumUtil.alert(Accessor.numberErrorText());
                        break;
                    }
                }
                NumUtil.alert(GameState.lengthErrorText());
                break;
            }
            case 888391:
                try {
                    Accessor.closeForm();
                    // Parses again the text carried from 88839. A parse failure is ignored.
                    int code = NumUtil.parseInt((String) data);
                    NumUtil.sendConfirmedCode(Guard.client(), code);
                    break;
                } catch (Exception e1) {
                    break;
                }
            default:
                break;
        }
    }

    /**
     * The payload travels in the OK button and comes back to onMessage under 8881. Cancel just
     * clears the dialog.
     */
    public final void showConfirm(String okText, String cancelText, String payload, String message) {
        ConfigAccess.setupDialog(GameState.dialog(), message, new Item2(okText, this, 8881, payload), null,
                new Item2(cancelText, this, 8882, null));
        dialog = GameState.dialog();
    }

    public final void showItemConfirm(String okText, String cancelText, short itemId, String itemName, String message) {
        ItemList params = new ItemList();
        // The id is boxed as a Short because the list holds objects.
        GameState.addElement(params, new Short(itemId));
        GameState.addElement(params, itemName);
        ConfigAccess.setupDialog(GameState.dialog(), message, new Item2(okText, this, 8883, params), null,
                new Item2(cancelText, this, 8882, null));
        dialog = GameState.dialog();
    }

    @Override
    protected final void paint(Graphics graphics) {
        // The painter must get this frame's Graphics first, because every draw below goes through
        // it.
        painterOf(this).graphics = graphics;
        try {
            if (NumUtil.currentScreen() != null && !GameState.isFrozen()) {
                Guard.paintScreen(NumUtil.currentScreen(), painterOf(this));
                Guard.setClip(painterOf(this), 0, 0, Accessor.screenWidth(), Accessor.screenHeight());
            }
            // Translating by the negative of the current offset brings the origin back to 0,0, so
            // the overlays use screen coordinates whatever the screen left behind.
            Accessor.translate(painterOf(this), -Accessor.translateXOf(painterOf(this)),
                    -Guard.translateYOf(painterOf(this)));
            Guard.setClip(painterOf(this), 0, 0, Accessor.screenWidth(), Accessor.screenHeight());
            GameState.paintLayer(painterOf(this));
            // A popup is drawn instead of the menu, matching the order used in update().
            if (NumUtil.popup() != null) {
                GameState.paintPopup(NumUtil.popup(), painterOf(this));
            } else if (ConfigAccess.isVisible(Guard.menu())) {
                ConfigAccess.paintMenu(Guard.menu(), painterOf(this));
            }
            GameState.paintOverlay(painterOf(this));
            if (Accessor.countdown() > 0) {
                // The panel is inset by 30 on each side. On a 240 by 320 screen it sits at 30, 202
                // and measures 180 by 80, the loader is at y 222 and the text at y 242.
                NumUtil.drawPanel(30, Accessor.screenHeight() - 118, Accessor.screenWidth() - 60, 80, painterOf(this));
                Accessor.drawLoading(Guard.centerX(), Accessor.screenHeight() - 98, painterOf(this));
                Font font = Accessor.font();
                ScaledGraphics target = painterOf(this);
                short[] ss = getPackedChars();
                int i1 = keyOf(Constants.countdownSeed());
                // The countdown text is a decoded prefix, the current countdown and a decoded
                // suffix.
                StringBuffer buffer = Accessor.append(new StringBuffer(decodeGuard(ss,
                        0x1ab6c0 ^ keyOf(Accessor.countdownStart()),
                        0x1aaf8a ^ keyOf(GameState.countdownEnd()), 0xd988 ^ i1)),
                        Accessor.countdown());
                short[] ss1 = getPackedChars();
                int i2 = keyOf(Guard.countdownSuffixSeed());
                Guard.drawText(font, target,
                        Constants.asString(Guard.appendText(buffer,
                        decodeAccessor(ss1, 0x1aba0b ^ keyOf(Guard.countdownSuffixStart()),
                        0x1aaf7f ^ keyOf(GameState.countdownSuffixEnd()), 0x1ab8d2 ^ i2))),
                        Guard.centerX(), Accessor.screenHeight() - 78, 2);
            }
        } catch (Exception e1) {
            Constants.logError(e1);
        }
    }

    /**
     * Type 1 uses slot 0 and any other type uses slot 1. The effect starts only when that slot is
     * idle, so it returns false if the same kind is already playing.
     */
    public final boolean startEffect(int type, int x, int y) {
        boolean started = false;
        if (!GameState.effectsDisabled()) {
            int slot = (type == 1) ? 0 : 1;
            if (effectFrameOf(this)[slot] == -1) {
                effectFrameOf(this)[slot] = 0;
                effectXOf(this)[slot] = x;
                effectYOf(this)[slot] = y;
                started = true;
            }
        }
        return started;
    }

    @Override
    protected final void keyReleased(int keyCode) {
        lastKey = 0;
        switch (keyCode) {
            case -39:
            case -2:
                Guard.keysHeld()[8] = false;
                break;
            case -38:
            case -1:
                Guard.keysHeld()[2] = false;
                break;
            case -22:
            case -7:
                Guard.keysHeld()[13] = false;
                keysReleased()[13] = true;
                break;
            case -21:
            case -6:
                Guard.keysHeld()[12] = false;
                keysReleased()[12] = true;
                break;
            case -5:
            case 10:
                Guard.keysHeld()[5] = false;
                keysReleased()[5] = true;
                break;
            case -4:
                Guard.keysHeld()[6] = false;
                break;
            case -3:
                Guard.keysHeld()[4] = false;
                break;
            case 35:
                Guard.keysHeld()[11] = false;
                keysReleased()[11] = true;
                break;
            case 42:
                Guard.keysHeld()[10] = false;
                keysReleased()[10] = true;
                break;
            case 48:
                Guard.keysHeld()[0] = false;
                keysReleased()[0] = true;
                break;
            case 49:
                // Digit releases use the same screen, play and block checks as presses but skip
                // the lock check, so a key pressed while unlocked is still released after a lock.
                if (NumUtil.currentScreen() == NumUtil.gameScreen()
                        && ConfigAccess.isPlaying()
                        && !GameState.isBlocked(Guard.character())) {
                    Guard.keysHeld()[1] = false;
                    keysReleased()[1] = true;
                }
                break;
            case 50:
                if (NumUtil.currentScreen() == NumUtil.gameScreen()
                        && ConfigAccess.isPlaying()
                        && !GameState.isBlocked(Guard.character())) {
                    Guard.keysHeld()[2] = false;
                    keysReleased()[2] = true;
                }
                break;
            case 51:
                if (NumUtil.currentScreen() == NumUtil.gameScreen()
                        && ConfigAccess.isPlaying()
                        && !GameState.isBlocked(Guard.character())) {
                    Guard.keysHeld()[3] = false;
                    keysReleased()[3] = true;
                }
                break;
            case 52:
                if (NumUtil.currentScreen() == NumUtil.gameScreen()
                        && ConfigAccess.isPlaying()
                        && !GameState.isBlocked(Guard.character())) {
                    Guard.keysHeld()[4] = false;
                    keysReleased()[4] = true;
                }
                break;
            case 53:
                if (NumUtil.currentScreen() == NumUtil.gameScreen()
                        && ConfigAccess.isPlaying()
                        && !GameState.isBlocked(Guard.character())) {
                    Guard.keysHeld()[5] = false;
                    keysReleased()[5] = true;
                }
                break;
            case 54:
                if (NumUtil.currentScreen() == NumUtil.gameScreen()
                        && ConfigAccess.isPlaying()
                        && !GameState.isBlocked(Guard.character())) {
                    Guard.keysHeld()[6] = false;
                    keysReleased()[6] = true;
                }
                break;
            case 55:
                Guard.keysHeld()[7] = false;
                keysReleased()[7] = true;
                break;
            case 56:
                if (NumUtil.currentScreen() == NumUtil.gameScreen()
                        && ConfigAccess.isPlaying()
                        && !GameState.isBlocked(Guard.character())) {
                    Guard.keysHeld()[8] = false;
                    keysReleased()[8] = true;
                }
                break;
            case 57:
                Guard.keysHeld()[9] = false;
                keysReleased()[9] = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected final void pointerDragged(int x, int y) {
        // A move of 10 pixels or more turns the press into a drag.
        if (NumUtil.abs(x - ConfigAccess.pressX()) >= 10
                || NumUtil.abs(y - GameState.pressY()) >= 10) {
            tapped = false;
        }
        pointerX = x;
        pointerY = y;
        // The ring index steps 1, 2, 3 and then back to 0. An index of 3 becomes 4, which is
        // stored as 0. The point is written into the array returned by NumUtil.trail().
        int next = trailIndex() + 1;
        trailIndex = next;
        if (next > 3) trailIndex = 0;
        NumUtil.trail()[trailIndex()] = new Point(x, y);
    }

    /**
     * Draws each active slot's current image, centred on its position, and skips slots that are
     * off screen.
     */
    public final void drawEffects(ScaledGraphics painter) {
        if (!GameState.effectsDisabled()) {
            for (int i2 = 0; i2 < 2; i2++) {
                if (effectFrameOf(this)[i2] != -1
                        && Accessor.isOnScreen(effectXOf(this)[i2], effectYOf(this)[i2])) {
                    drawImage(painter, effectImages()[i2][effectFrameOf(this)[i2]], effectXOf(this)[i2], effectYOf(this)[i2], 3);
                }
            }
        }
    }

    @Override
    protected final void pointerReleased(int x, int y) {
        // Marks the release for one frame, until clearFrameInput runs, and resets
        // BaseHandler.selectedSide to -1.
        pointerDown = false;
        pointerReleased = true;
        BaseHandler.selectedSide = -1;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Switches to the main screen before resetting, so the shown screen changes even if a reset
     * step throws. An exception is logged and the steps after it are skipped.
     */
    public final void resetGame() {
        stopRequested = false;
        Accessor.setScreen(NumUtil.mainScreen());
        try {
            Accessor.reset();
            GameState.reset();
            Constants.reset();
            Accessor.closeForm();
            ConfigAccess.reset();
            GameState.setEnabled(true);
            game.GameScreen.inBattle = 100;
            Constants.clear();
            ConfigAccess.clear(NumUtil.cachedList());
            ConfigAccess.clear(Constants.cachedList());
            ConfigAccess.clear(GameState.cachedList());
            ConfigAccess.clear(Guard.cachedList());
            HealthBar.current = null;
        } catch (Exception e1) {
            Constants.logError(e1);
        }
    }

    /**
     * Advances each active effect by one frame and ends it after the fifth. Slot 0 drifts left and
     * slot 1 right, one pixel per call, and both rise one pixel. An effect started at x 50 ends at
     * 45 or 55 after five calls.
     */
    public final void updateEffects() {
        if (!GameState.effectsDisabled()) {
            for (int i2 = 0; i2 < 2; i2++) {
                if (effectFrameOf(this)[i2] != -1) {
                    effectFrameOf(this)[i2]++;
                    if (effectFrameOf(this)[i2] >= 5) effectFrameOf(this)[i2] = -1;
                    if (i2 == 0) effectXOf(this)[i2]--;
                    else effectXOf(this)[i2]++;
                    effectYOf(this)[i2]--;
                }
            }
        }
    }

    /**
     * Marks the stop, and the next update() call carries it out through Guard.stop.
     */
    public final void requestStop() {
        running = false;
        stopRequested = true;
    }

    /**
     * Resets every static field to null, 0 or false, including the packed table. Decode calls made
     * afterwards get a null table until cinitclone runs again.
     */
    public static void clears() {
        GIFTT = null;
        KH = 0;
        pointerX = 0;
        countdownTime = 0L;
        renderer = null;
        dialog = null;
        comboBox = null;
        gameBoard = null;
        battleScreen = null;
        mainScreen = null;
        menu = null;
        menuScreen = null;
        messageBox = null;
        menuPanel = null;
        logoImage = null;
        instance = null;
        configFlag = false;
        trail = null;
        iconImages = null;
        keysHeld = null;
        effectImages = null;
        anh = null;
        pointerY = 0;
        frameTime = 0L;
        spinnerSheet = null;
        optionEnabled = false;
        burstImages = null;
        keysPressed = null;
        pressX = 0;
        blinkTime = 0L;
        featureEnabled = false;
        keysReleased = null;
        pressY = 0;
        pulseTime = 0L;
        coolingDown = false;
        burstX = null;
        frameCounter = 0;
        lastInputTime = 0L;
        running = false;
        burstY = null;
        delayCounter = 0;
        touchScreen = false;
        burstFrames = null;
        canvasWidth = 0;
        wideScreen = false;
        canvasHeight = 0;
        smallScreen = false;
        centerX = 0;
        largeScreen = false;
        centerY = 0;
        pointerDown = false;
        cooldown = 0;
        tapped = false;
        softkeyWidth = 0;
        pointerReleased = false;
        softkeyHeight = 0;
        blink = false;
        selectedIndex = 0;
        pulse = false;
        lastKey = 0;
        platformMatch = false;
        countdown = 0;
        pendingUpdate = false;
        trailIndex = 0;
        pendingReload = false;
        packedChars = null;
    }
}
