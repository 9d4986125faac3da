/*
 * Sets up the game application's shared static state and starts its display. A static initializer
 * fills the item, counter, flag and index tables, building each item string from a slice of one
 * shared short array through one of several decode wrappers. The constructor then reads a title
 * and a byte code from resource text whose names come from the same array, prints a composed log
 * line, puts a game screen on the canvas, shows the canvas and starts a thread on it if one is not
 * yet running. Each wrapper method acts only when a state value from another class passes its
 * check. clears resets the static fields.
 */
package game.main;

import game4.CodecUtil;
import game4.GameCanvas;
import game4.GameScreen2;
import game4.ResourceAccess;
import game4.Static;
import game4.ValueAccessors;

import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {

    public static GameMidlet instance;
    public static String title;
    public static byte code;
    public static byte state;
    public static String[] items;
    /**
     * Every decoded string is read from this one array; each decode call takes a start, a length
     * and a key into it.
     */
    private static short[] encodedData;
    public static int[] counters;
    public static byte[] flags;
    public static int[] indices;
    public static byte mode;
    public static int limit;
    public static String label;

    static {
        // Runs once when the class loads; cinitclone must fill encodedData before any decode,
        // since every decode reads the array through getEncodedData.
        Static.regClass(27);
        cinitclone();
    }

    public static void cinitclone() {
        // Assigned before the decode steps below, which fetch it through getEncodedData; calling
        // cinitclone again after clears restores it.
        encodedData = new short[]{569, 572, 550, 570, 570, 573, 550, 569, 561, 570, 550, 571, 574,
                395, 398, 404, 392, 392, 399, 404, 395, 387, 392, 404, 393, 396,
                2660, 2657, 2683, 2663, 2663, 2656, 2683, 2660, 2668, 2663, 2683, 2662, 2659,
                1785, 1788, 1766, 1786, 1786, 1789, 1766, 1785, 1777, 1786, 1766, 1787, 1790,
                1684, 1681, 1675, 1687, 1687, 1680, 1675, 1684, 1692, 1687, 1675, 1686, 1683,
                3240, 3245, 3255, 3243, 3243, 3244, 3255, 3240, 3232, 3243, 3255, 3242, 3247,
                2539, 2542, 2548, 2536, 2536, 2543, 2548, 2539, 2531, 2536, 2548, 2537, 2540,
                2796, 2794, 2792, 2787, 2809, 2723, 2809, 2805, 2809,
                608, 610, 639, 614, 633, 628, 629, 610, 574, 612, 616, 612,
                2857, 2863, 2861, 2854, 2876, 2898, 2888,
                568, 564, 580, 582, 603, 578, 605, 592, 593, 582, 558, 564,
                438, 1874, 1875, 1857, 1834, 1855};

        // Each entry of items is decoded from a slice of encodedData.
        short[] _e0 = getEncodedData();
        int _k0 = toInt(CodecUtil.item0Key());
        // Start, length and key are each a fixed constant XORed with an int from an accessor, so
        // changing either side moves the slice; the pair must be edited together.
        String _d0 = decodeB(_e0, 0x1ab284 ^ toInt(SafeAccessors.item0Start()), 0x1ac8ea ^ toInt(ValueAccessors.item0Length()), 0x1aad89 ^ _k0);

        short[] _e1 = getEncodedData();
        int _k1 = toInt(Display2.item1Key());
        String _d1 = decodeB(_e1, 0x1aba0a ^ toInt(CodecUtil.item1Start()), 0x1abeac ^ toInt(Display2.item1Length()), 0x1aaaf9 ^ _k1);

        short[] _e2 = getEncodedData();
        int _k2 = toInt(ValueAccessors.item2Key());
        String _d2 = decodeD(_e2, 0x1abdbd ^ toInt(ResourceAccess.item2Start()), 0x1ab62e ^ toInt(Lists.item2Length()), 0x1ac2bc ^ _k2);

        short[] _e3 = getEncodedData();
        int _k3 = toInt(Display2.item3Key());
        String _d3 = decodeB(_e3, 0x1ab64e ^ toInt(Lists.item3Start()), 0x1ab336 ^ toInt(ValueAccessors.item3Length()), 0x1ab1d7 ^ _k3);

        short[] _e4 = getEncodedData();
        int _k4 = toInt(SafeAccessors.item4Key());
        String _d4 = decodeA(_e4, 0xdc11 ^ toInt(ResourceAccess.item4Start()), 0x1ac22f ^ toInt(Display2.item4Length()), 0x1aa860 ^ _k4);

        short[] _e5 = getEncodedData();
        int _k5 = toInt(ValueAccessors.item5Key());
        String _d5 = decodeA(_e5, 0x1abe3f ^ toInt(Display2.item5Start()), 0x1ac5e9 ^ toInt(Lists.item5Length()), 0x1acd35 ^ _k5);

        short[] _e6 = getEncodedData();
        int _k6 = toInt(Lists.item6Key());
        String _d6 = decodeC(_e6, 0x1ac66b ^ toInt(Display2.item6Start()), 0x1ac8e0 ^ toInt(CodecUtil.item6Length()), 0x1ab75a ^ _k6);

        // Seven entries; counters, flags and indices below are parallel arrays of the same length,
        // aligned by position with items.
        items = new String[]{_d0, _d1, _d2, _d3, _d4, _d5, _d6};
        counters = new int[]{12222, 12222, 12222, 12222, 12222, 12222, 12222};
        flags = new byte[]{0, 0, 0, 1, 0, 0, 0};
        // Positions 0 to 5 map to themselves and the last entry reuses index 0.
        indices = new int[]{0, 1, 2, 3, 4, 5, 0};
        mode = 1;
        // Matches the starting value of every counter.
        limit = 12222;
        label = ValueAccessors.defaultString();
        code = 0;
        state = 0;
    }

    public GameMidlet() {
        // The history object is created before the instance is published and before any resource
        // is read.
        Lists.historyOwner().history = Lists.createHistory();
        instance = this;
        short[] _e0 = getEncodedData();
        int _k0 = toInt(ResourceAccess.titleNameKey());
        title = readResourceChecked(decodeA(_e0, 0x1ac952 ^ toInt(Display2.titleNameStart()), 0x1aaaeb ^ toInt(SafeAccessors.titleNameLength()), 0x1ac304 ^ _k0));
        short[] _e1 = getEncodedData();
        int _k1 = toInt(Lists.codeNameKey());
        // The code is parsed from resource text, so it depends on readResourceChecked succeeding
        // first.
        code = ValueAccessors.parseByte(readResourceChecked(decodeE(_e1, 0x1ab2e1 ^ toInt(ValueAccessors.codeNameStart()), 0x6ea ^ toInt(CodecUtil.codeNameLength()), 0x1aa8f0 ^ _k1)));
        PrintStream _out0 = ResourceAccess.outStream();
        short[] _e2 = getEncodedData();
        int _k2 = toInt(ResourceAccess.logPrefixKey());
        String _s0 = decodeE(_e2, 0x1ab99c ^ toInt(ValueAccessors.logPrefixStart()), 0x1aa7bd ^ toInt(CodecUtil.logPrefixLength()), 0x1ab837 ^ _k2);
        // The log line is built in order: decoded prefix, middle text, decoded infix, then a tail
        // value, and printed to the stream from outStream.
        StringBuffer _buffer = CodecUtil.append(new StringBuffer(_s0), ValueAccessors.logMiddleText());
        short[] _e3 = getEncodedData();
        int _k3 = toInt(SafeAccessors.logInfixKey());
        String _s2 = decodeE(_e3, 0x1aa7ec ^ toInt(ValueAccessors.logInfixStart()), 0x1aaf76 ^ toInt(CodecUtil.logInfixLength()), 0x1ab537 ^ _k3);
        Display2.println(_out0, ValueAccessors.bufferToString(Display2.appendValue(CodecUtil.append(_buffer, _s2), ValueAccessors.logTailValue())));
        // The frame count and font set are reset before the game screen is attached to the canvas,
        // which is then made current.
        GameScreen2.frameCount = 0;
        GameMain.fontSet = new GameScreen2();
        GameMain main = Display2.gameMain();
        Display2.canvas().screen = main;
        GameCanvas canvas = Display2.canvas();
        Display display = getDisplay(this);
        showDisplay(display, canvas);
        GameCanvas threadCanvas = Display2.canvas();
        // The thread is started only when none is running, so a second construction does not start
        // a second loop on the same canvas.
        if (!Display2.isStarted()) {
            SafeAccessors.startThread(new Thread(threadCanvas));
        }
    }

    // Reads a resource as text; any failure yields the default string.
    private static String readResource(String name) {
        short[] _e0 = getEncodedData();
        int _k0 = toInt(CodecUtil.resourcePathKey());
        // The full resource name is the decoded prefix followed by the given name.
        String _s0 = decodeB(_e0, 0x1aae05 ^ toInt(ValueAccessors.resourcePathStart()), 0x1aba04 ^ toInt(Lists.resourcePathLength()), 0x1ac87a ^ _k0);
        String _s1 = ValueAccessors.bufferToString(CodecUtil.append(new StringBuffer(_s0), name));
        InputStream _stream = CodecUtil.openResource(_s1);
        try {
            // The buffer is sized from available() and filled by one read call.
            byte[] _buf = new byte[Display2.available(_stream)];
            SafeAccessors.read(_stream, _buf);
            short[] _e1 = getEncodedData();
            int _k1 = toInt(ValueAccessors.encodingKey());
            // The character encoding name is itself decoded from encodedData.
            return new String(_buf, decodeE(_e1, 0x1aab1b ^ toInt(ResourceAccess.encodingStart()), 0x1ab240 ^ toInt(ValueAccessors.encodingLength()), 0x1acee0 ^ _k1));
        } catch (Exception e) {
            // Covers failures in sizing, reading or decoding the bytes.
            return ValueAccessors.defaultString();
        }
    }

    public static void openUrl(String rawUrl) {
        // An empty-valued (default string) URL is ignored.
        if (!Lists.stringEquals(rawUrl, ValueAccessors.defaultString())) {
            try {
                requestPlatform(ResourceAccess.midlet(), rawUrl);
                // Only reached after platformRequest returns; if it throws
                // ConnectionNotFoundException the error is printed and the application stays
                // alive.
                destroyMidlet(ResourceAccess.midlet());
            } catch (ConnectionNotFoundException e) {
                ValueAccessors.printError(e);
            }
        }
    }

    /**
     * Each decode wrapper returns null when its state check fails; the five wrappers differ only
     * in which check they use and which decoder they call.
     */
    public static String decodeA(Object data, int start, int length, int key) {
        return Lists.checkState() > 0 ? ValueAccessors.decodeShorts((short[]) data, start, length, key) : null;
    }

    public static boolean requestPlatform(Object mid, Object url) throws ConnectionNotFoundException {
        // Returns false without contacting the platform when the display state is negative.
        return Display2.displayState() < 0 ? false : ((MIDlet) mid).platformRequest((String) url);
    }

    public static void destroyMidlet(Object mid) {
        // Shutdown is signalled only when the ready state is positive.
        if (ResourceAccess.readyState() > 0) {
            ((MIDlet) mid).notifyDestroyed();
        }
    }

    public static int toInt(Object o) {
        // Returns 0 when the codec state is not positive, so every XOR above falls back to its
        // constant alone.
        return CodecUtil.codecState() > 0 ? ResourceAccess.intValue(o) : 0;
    }

    public static Display getDisplay(Object mid) {
        // The cast requires a MIDlet; the constructor passes this.
        return SafeAccessors.safeState() < 0 ? null : Display.getDisplay((MIDlet) mid);
    }

    public static String readResourceChecked(Object name) {
        // Returns null instead of reading when the ready state is not positive.
        return ResourceAccess.readyState() > 0 ? readResource((String) name) : null;
    }

    public static String decodeC(Object data, int start, int length, int key) {
        return ValueAccessors.stateValue() <= 0 ? ResourceAccess.decodeText((short[]) data, start, length, key) : null;
    }

    public static String decodeB(Object data, int start, int length, int key) {
        return ValueAccessors.stateValue() <= 0 ? Display2.decodeChars((short[]) data, start, length, key) : null;
    }

    public static short[] getEncodedData() {
        // Null after clears or when the check state is negative; decoders receive whatever this
        // returns.
        return Lists.checkState() < 0 ? null : encodedData;
    }

    public static String decodeE(Object data, int start, int length, int key) {
        return Lists.checkState() < 0 ? null : Lists.decodeEntry((short[]) data, start, length, key);
    }

    public static void showDisplay(Object display, Object canvas) {
        // The canvas becomes current only when the display state is positive.
        if (Display2.displayState() > 0) {
            ((Display) display).setCurrent((Displayable) canvas);
        }
    }

    public static String decodeD(Object data, int start, int length, int key) {
        // Unlike decodeB and decodeC, this one decodes only when its state is positive.
        return Display2.displayState() <= 0 ? null : CodecUtil.decodeString((short[]) data, start, length, key);
    }

    /**
     * All startup work happens in the constructor, so the lifecycle callbacks are left empty.
     */
    @Override
    protected void destroyApp(boolean unconditional) {
    }

    @Override
    protected void pauseApp() {
    }

    @Override
    protected void startApp() {
    }

    /**
     * After this, getEncodedData returns null until cinitclone runs again.
     */
    public static void clears() {
        items = null;
        counters = null;
        flags = null;
        indices = null;
        mode = 0;
        limit = 0;
        label = null;
        code = 0;
        title = null;
        instance = null;
        state = 0;
        encodedData = null;
    }
}
