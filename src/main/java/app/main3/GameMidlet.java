/*
 * Runs the game as a MIDlet. A static initializer fills the label, count, flag and index tables.
 * The constructor then wires a battle view, reads a platform URL and a state byte from bundled
 * text resources, prints a marker line, shows the game canvas and starts its thread. Each readable
 * string is cut from the shared encodedData array by one of several decode helpers, which take
 * three int keys, each formed by XOR-ing a literal with a value passed through unwrapInt. Every
 * helper and platform wrapper first checks a flag from another class and, when that check fails,
 * returns null, false or 0, or skips its call. clears resets every static field, including
 * encodedData, so getEncodedData returns null until cinitclone runs again.
 */
package app.main3;

import game3.Static;
import game3.Constants;
import game3.Guard;
import game3.ConfigAccess;
import game3.StatusPanel;
import game3.GameCanvas;

import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// Game root — extends MIDlet

public class GameMidlet extends MIDlet {
    /**
     * Seven strings decoded by cinitclone; counts, flags and indices are built with the same
     * length of 7.
     */
    public static String[] labels;
    public static int[] counts;
    public static byte[] flags;
    public static int[] indices;
    public static byte mode;
    public static int limit;
    public static String tag;
    public static byte state;
    public static String platformUrl;
    public static GameMidlet instance;
    public static byte serverType;

    static {
        // Runs before cinitclone, so it happens ahead of any table being filled.
        Static.regClass(27);
        cinitclone();
    }

    /**
     * Assigns encodedData first, because each getEncodedData call below reads it. It then decodes
     * seven labels, each with its own buffer fetch and its own three keys, and sets the other
     * tables to fixed start values. Calling it again rebuilds what clears nulled.
     */
    public static void cinitclone() {
        encodedData = new short[]{569, 572, 550, 570, 570, 573, 550, 569, 561, 570, 550, 571, 574, 395, 398, 404, 392, 392, 399, 404,
                395, 387, 392, 404, 393, 396, 2660,
                2657, 2683, 2663, 2663, 2656, 2683, 2660, 2668, 2663, 2683, 2662, 2659, 1785, 1788, 1766, 1786, 1786, 1789, 1766, 1785,
                1777, 1786, 1766, 1787, 1790, 1684,
                1681, 1675, 1687, 1687, 1680, 1675, 1684, 1692, 1687, 1675, 1686, 1683, 3240, 3245, 3255, 3243, 3243, 3244, 3255, 3240,
                3232, 3243, 3255, 3242, 3247, 2539,
                2542, 2548, 2536, 2536, 2543, 2548, 2539, 2531, 2536, 2548, 2537, 2540, 2796, 2794, 2792, 2787, 2809, 2723, 2809, 2805,
                2809, 608, 610, 639, 614, 633, 628,
                629, 610, 574, 612, 616, 612, 2857, 2863, 2861, 2854, 2876, 2898, 2888, 568, 564, 580, 582, 603, 578, 605, 592, 593, 582,
                558, 564, 438, 1874, 1875, 1857,
                1834, 1855};
        // The labels are filled in a local array and published to labels only after all seven
        // slots are decoded.
        String[] _labels = new String[7];
        short[] _dcBuffer = getEncodedData();
        int _xDcKey = unwrapInt(Guard.guardA());
        _labels[0] = decodeSlice(_dcBuffer, 0x1ab284 ^ unwrapInt(GameState.getCodeA()), 0x1ac8ea ^ unwrapInt(Constants.keyC()), 0x1aad89 ^ _xDcKey);
        short[] _dcBuffer2 = getEncodedData();
        int _xDcKey2 = unwrapInt(Geometry.getCodeB());
        _labels[1] = decodeSlice(_dcBuffer2, 0x1aba0a ^ unwrapInt(Guard.guardG()), 0x1abeac ^ unwrapInt(Geometry.keyF()), 0x1aaaf9 ^ _xDcKey2);
        short[] _dcBuffer3 = getEncodedData();
        int _xDcKey3 = unwrapInt(Constants.keyD());
        _labels[2] = decodeBlock(_dcBuffer3, 0x1abdbd ^ unwrapInt(ConfigAccess.configA()), 0x1ab62e ^ unwrapInt(Resources.getKeyF()), 0x1ac2bc ^ _xDcKey3);
        short[] _dcBuffer4 = getEncodedData();
        int _xDcKey4 = unwrapInt(Geometry.getCodeC());
        _labels[3] = decodeSlice(_dcBuffer4, 0x1ab64e ^ unwrapInt(Resources.getKeyB()), 0x1ab336 ^ unwrapInt(Constants.keyE()), 0x1ab1d7 ^ _xDcKey4);
        short[] _dcBuffer5 = getEncodedData();
        int _xDcKey5 = unwrapInt(GameState.getStateD());
        _labels[4] = decodeRange(_dcBuffer5, 0xdc11 ^ unwrapInt(ConfigAccess.getConfigD()), 0x1ac22f ^ unwrapInt(Geometry.getCodeH()), 0x1aa860 ^ _xDcKey5);
        short[] _dcBuffer6 = getEncodedData();
        int _xDcKey6 = unwrapInt(Constants.keyN());
        _labels[5] = decodeRange(_dcBuffer6, 0x1abe3f ^ unwrapInt(Geometry.getCodeF()), 0x1ac5e9 ^ unwrapInt(Resources.getKeyC()), 0x1acd35 ^ _xDcKey6);
        short[] _dcBuffer7 = getEncodedData();
        int _xDcKey7 = unwrapInt(Resources.getKeyG());
        _labels[6] = decodeTail(_dcBuffer7, 0x1ac66b ^ unwrapInt(Geometry.getCodeE()), 0x1ac8e0 ^ unwrapInt(Guard.guardE()), 0x1ab75a ^ _xDcKey7);
        labels = _labels;
        // Every count starts at 12222, the same value given to limit below.
        counts = new int[7];
        counts[0] = 12222;
        counts[1] = 12222;
        counts[2] = 12222;
        counts[3] = 12222;
        counts[4] = 12222;
        counts[5] = 12222;
        counts[6] = 12222;
        flags = new byte[7];
        // Only slot 3 is set to 1; the other flags stay 0.
        flags[3] = 1;
        indices = new int[7];
        // Slots 0 and 6 keep the default 0, giving 0,1,2,3,4,5,0.
        indices[1] = 1;
        indices[2] = 2;
        indices[3] = 3;
        indices[4] = 4;
        indices[5] = 5;
        mode = 1;
        limit = 12222;
        tag = Constants.emptyString();
        state = 0;
        serverType = 0;
    }

    public GameMidlet() {
        Resources.getGameState().battleView = Resources.createBattleView();
        // The instance is stored before the resource reads and screen setup that follow.
        GameMidlet.instance = this;

        short[] _dcBuffer = getEncodedData();
        int _xDcKey = unwrapInt(ConfigAccess.configG());
        // loadText returns null when ConfigAccess.isConfigReady is not positive. When the read
        // itself fails, loadResourceText yields the empty string instead.
        GameMidlet.platformUrl = loadText(decodeRange(_dcBuffer, 0x1ac952 ^ unwrapInt(Geometry.getCodeD()), 0x1aaaeb ^ unwrapInt(GameState.getStateA()), 0x1ac304 ^ _xDcKey));

        short[] _dcBuffer2 = getEncodedData();
        int _xDcKey2 = unwrapInt(Resources.getGameStateKey());
        // The state byte is parsed by Constants.parseByte from the text of a second resource.
        GameMidlet.state = Constants.parseByte(loadText(decodeWindow(_dcBuffer2, 0x1ab2e1 ^ unwrapInt(Constants.keyM()), 0x6ea ^ unwrapInt(Guard.guardC()), 0x1aa8f0 ^ _xDcKey2)));

        PrintStream out = ConfigAccess.getOut();
        short[] _dcBuffer3 = getEncodedData();
        int _xDcKey3 = unwrapInt(ConfigAccess.configC());
        // The marker is built by appending Constants.suffix and a second decoded piece to a
        // decoded prefix. It is then wrapped with Constants.keyL and printed to the stream from
        // ConfigAccess.getOut.
        StringBuffer buffer = Guard.appendString(new StringBuffer(decodeWindow(_dcBuffer3, 0x1ab99c ^ unwrapInt(Constants.keyG()), 0x1aa7bd ^ unwrapInt(Guard.guardD()), 0x1ab837 ^ _xDcKey3)),
                Constants.suffix());
        short[] _dcBuffer4 = getEncodedData();
        int _xDcKey4 = unwrapInt(GameState.getStateE());
        String marker = Constants.asText(Geometry.wrapString(Guard.appendString(buffer,
                decodeWindow(_dcBuffer4, 0x1aa7ec ^ unwrapInt(Constants.keyH()), 0x1aaf76 ^ unwrapInt(Guard.guardF()), 0x1ab537 ^ _xDcKey4)),
                Constants.keyL()));
        Geometry.printLine(out, marker);

        // Resets the tick before the new StatusPanel becomes the screen's stage data.
        StatusPanel.tick = 0;
        GameScreen.stageData = new StatusPanel();
        GameScreen gameScreen = Geometry.createScreen();
        // The screen becomes the canvas delegate before the canvas is made current or its thread
        // is started.
        Geometry.getCanvas().delegate = gameScreen;
        GameCanvas canvas = Geometry.getCanvas();
        Display display = getDisplayOf(this);
        setCurrentScreen(display, canvas);
        GameCanvas canvas2 = Geometry.getCanvas();
        // A thread is started on the canvas only when Geometry.isRunning reports false, so a
        // second thread is not started while one is running.
        if (!Geometry.isRunning()) {
            Thread thread = new Thread(canvas2);
            GameState.startThread(thread);
        }
    }

    // Reads a bundled text resource; returns the empty string if it cannot be read.
    private static String loadResourceText(String s) {
        // The path is a decoded prefix with s appended. The stream is read into a buffer sized by
        // available and turned into a String using a decoded encoding name. Any exception inside
        // the try yields the empty string.
        String strVal;
        short[] _dcBuffer = getEncodedData();
        int _xDcKey = unwrapInt(Guard.guardB());
        String path = Constants.asText(Guard.appendString(new StringBuffer(decodeSlice(_dcBuffer, 0x1aae05 ^ unwrapInt(Constants.keyI()), 0x1aba04 ^ unwrapInt(Resources.getKeyD()), 0x1ac87a ^ _xDcKey)), s));

        InputStream is = Guard.openResource(path);

        try {
            // The buffer size comes from available, so the read relies on that count covering the
            // whole resource.
            int len = Geometry.available(is);
            byte[] buf = new byte[len];
            GameState.readFully(is, buf);
            short[] _dcBuffer2 = getEncodedData();
            int _xDcKey2 = unwrapInt(Constants.keyK());
            strVal = new String(buf, decodeWindow(_dcBuffer2, 0x1aab1b ^ unwrapInt(ConfigAccess.configE()), 0x1ab240 ^ unwrapInt(Constants.keyJ()), 0x1acee0 ^ _xDcKey2));
        } catch (Exception e) {
            strVal = Constants.emptyString();
        }

        return strVal;
    }

    /**
     * Does nothing when s matches the empty string. Otherwise it hands s to the platform and then
     * calls destroyMidlet on the MIDlet from ConfigAccess.configF. A ConnectionNotFoundException
     * is logged, and because it is thrown before the destroy call, that call is skipped.
     */
    public static void openUrl(String s) {
        if (!Resources.matches(s, Constants.emptyString())) {
            try {
                GameMidlet midlet = ConfigAccess.configF();
                requestPlatform(midlet, s);
                GameMidlet midletB = ConfigAccess.configF();
                destroyMidlet(midletB);
            } catch (ConnectionNotFoundException e) {
                Constants.logError(e);
            }
        }

    }

    public static String decodeRange(Object outlet, int k, int k2, int k3) {
        // Returns null without decoding when Resources.getFlagA is not positive. The other decode
        // wrappers differ only in their gate and in the decoder that gets the buffer and keys.
        return Resources.getFlagA() <= 0 ? null : Constants.decodeChars((short[]) outlet, k, k2, k3);
    }

    public static boolean requestPlatform(Object o, Object o1) throws ConnectionNotFoundException {
        // Gives false without a request when checkCodeA is negative. Otherwise it returns the
        // result of platformRequest, which under MIDP is true when the MIDlet must exit before the
        // request is served.
        return Geometry.checkCodeA() < 0 ? false : ((MIDlet) o).platformRequest((String) o1);
    }

    public static void destroyMidlet(Object o) {
        // notifyDestroyed is called only when isConfigReady is positive.
        if (ConfigAccess.isConfigReady() > 0) {
            ((MIDlet) o).notifyDestroyed();
        }
    }

    /**
     * Left empty; the static tables are reset only through clears.
     */
    @Override
    protected void destroyApp(boolean unconditional) {
    }

    @Override
    protected void pauseApp() {
    }

    public static Display getDisplayOf(Object o) {
        // Returns null instead of the Display when GameState.getStateB is negative.
        return GameState.getStateB() < 0 ? null : Display.getDisplay((MIDlet) o);
    }

    public static int unwrapInt(Object step) {
        // Yields 0 when guardFlag is not positive, so each key reduces to its literal; for
        // example, 0x1ab284 ^ 0 stays 0x1ab284.
        return Guard.guardFlag() <= 0 ? 0 : ConfigAccess.configB(step);
    }

    public static String loadText(Object o) {
        // Returns null when config is not ready; otherwise it reads the named resource.
        return ConfigAccess.isConfigReady() <= 0 ? null : loadResourceText((String) o);
    }

    public static String decodeTail(Object outlet, int k, int k2, int k3) {
        // This gate is inverted: it returns null when getDecodeFlag is positive, the same as in
        // decodeSlice.
        return Constants.getDecodeFlag() > 0 ? null : ConfigAccess.decodeConfig((short[]) outlet, k, k2, k3);
    }

    public static String decodeSlice(Object outlet, int k, int k2, int k3) {
        return Constants.getDecodeFlag() > 0 ? null : Geometry.decodeShorts((short[]) outlet, k, k2, k3);
    }

    public static short[] getEncodedData() {
        // Returns the shared field itself, so every decode reads the same array.
        return Resources.getFlagA() < 0 ? null : encodedData;
    }

    public static String decodeWindow(Object outlet, int k, int k2, int k3) {
        return Resources.getFlagA() < 0 ? null : Resources.decodeText((short[]) outlet, k, k2, k3);
    }

    public static void setCurrentScreen(Object o, Object o1) {
        // The gate needs checkCodeA to be positive, while requestPlatform refuses only when it is
        // negative, so a zero passes one gate but not the other.
        if (Geometry.checkCodeA() > 0) {
            ((Display) o).setCurrent((Displayable) o1);
        }
    }

    /**
     * Nulls the arrays, strings and instance and zeroes the bytes and limit; a later cinitclone
     * call is needed before decoding works again.
     */
    public static void clears() {
        labels = null;
        counts = null;
        flags = null;
        indices = null;
        mode = 0;
        limit = 0;
        tag = null;
        state = 0;
        platformUrl = null;
        instance = null;
        serverType = 0;
        encodedData = null;
    }

    public static String decodeBlock(Object o, int k, int k2, int k3) {
        // Returns null unless Geometry.checkCodeA is positive.
        return Geometry.checkCodeA() <= 0 ? null : Guard.decodeSpan((short[]) o, k, k2, k3);
    }

    /**
     * Left empty; all setup is done in the constructor, so resuming after pauseApp does nothing
     * here.
     */
    @Override
    protected void startApp() {
    }

    // Encoded string table read by the decode helpers.
    private static short[] encodedData;
}
