package game4;

import app.main.GameMidlet;
import game.BaseHandler;
import game.Font;
import game.GameScreen;
import game.Item2;
import game.MenuLabel;
import game.ScaledGraphics;
import javax.microedition.lcdui.Image;

/**
 * Accessor host of tree T4 that the built T4 copies (127 PacketWriter, 63 MenuScreen3, 11 moda,
 * 77 Handshake, 120 SessionTicker, 68 Preferences, 103 ImageBank) call: each member reads a field or
 * makes a call only while its gate holds, and otherwise returns 0, false or null, or does nothing.
 * Key getters and table decoders return the empty string.
 */
public final class Login {
    /**
     * Returns null only if the gate fails.
     */
    public static String cancelLabel() { return (guardValue() < 0) ? "" : null; }

    /**
     * Reads leftKey of the handler passed in.
     */
    public static Item2 commandLabel(Object o) { return (guardValue() < 0) ? ((BaseHandler) o).leftKey : null; }

    /**
     * Returns the buffer's current contents; a null o throws NullPointerException.
     */
    public static String concat(Object o) { return (guardValue() < 0) ? ((StringBuffer) o).toString() : null; }

    public static String confirmFirstKeySeed() { return ""; }

    public static String confirmSaveNameLengthSeed() { return ""; }

    public static String decode(short[] s, int i, int i1, int i2) { return ""; }

    /**
     * Calls randomDigits again on each call; no result is kept here.
     */
    public static String defaultSettingValue() { return (guardValue() < 0) ? MenuScreen3.randomDigits() : null; }

    public static void fillRect(Object o, int i, int i1, int i2, int i3) { if (guardValue() < 0) ((ScaledGraphics) o).fillRect(i, i1, i2, i3); }

    public static String emptyString() { return (guardValue() < 0) ? "" : null; }

    public static void setColor(Object o, int i) { if (guardValue() < 0) ((ScaledGraphics) o).setColor(i); }

    public static String firstExtraLabelKeySeed() { return ""; }

    public static Font fontOf() { return (guardValue() < 0) ? Font.FONT_MAIN : null; }

    /**
     * Unlike the other hosts, this gate is negative and every member tests "< 0", so -1 passes. If
     * it returned 0 or a positive value, every member here would return null or 0, or do nothing.
     */
    public static int guardValue() {
        return -1;
    }

    public static int indexOfKey(String s) { return (guardValue() < 0) ? MenuLabel.readByte(s) : 0; }

    public static int[] labelKeys() { return (guardValue() < 0) ? GameMidlet.indices : null; }

    public static String labelLengthSeed() { return ""; }

    public static String labelOffsetSeed() { return ""; }

    public static String nameCheckKeySeed() { return ""; }

    public static String namePrefixLengthSeed() { return ""; }

    public static String registeredLengthSeed() { return ""; }

    public static void resetItems() { if (guardValue() < 0) game3.main.GameScreen.connect(); }

    /**
     * Reads GameMidlet.state, the same field that ResourceAccess.versionCode returns.
     */
    public static int resetTimers() { return (guardValue() < 0) ? GameMidlet.state : 0; }

    public static String restoredLabelOffsetSeed() { return ""; }

    public static void runCommand(Object o) { if (guardValue() < 0) ((BaseHandler) o).init(); }

    public static String savedLabelKeySeed() { return ""; }

    public static String saveNameKeySeed() { return ""; }

    public static String saveNameLengthSeed() { return ""; }

    public static String secondExtraLabelLengthSeed() { return ""; }

    public static String secondModeKeySeed() { return ""; }

    public static String secondModeLengthSeed() { return ""; }

    public static String settingCheckKeySeed() { return ""; }

    public static String settingCheckLengthSeed() { return ""; }

    public static String settingDefaultLengthSeed() { return ""; }

    public static void showDialog(String s, Item2 item, Item2 item1) { if (guardValue() < 0) game3.main.GameScreen.showDialog(s, item, item1); }

    public static String sixthModeKeySeed() { return ""; }

    public static String sixthModeOffsetSeed() { return ""; }

    /**
     * Reads game.GameScreen, the imported class, not the game3.main.GameScreen that the other
     * members use.
     */
    public static int tickCount() { return (guardValue() < 0) ? GameScreen.inBattle : 0; }

    public static Image titleImage() { return (guardValue() < 0) ? game3.main.GameScreen.logoImage : null; }

    public static void updateFrame() { if (guardValue() < 0) game3.main.GameScreen.clearFrameInput(); }

    /**
     * Passes the three strings in the given order.
     */
    public static void writeTriple(Object o, String s, String s1, String s2) { if (guardValue() < 0) ((PacketWriter) o).writeTriple(s, s1, s2); }
}
