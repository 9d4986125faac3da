package game;

import app.main.GameMidlet;

import java.util.Enumeration;

/**
 * Static helpers of AnimatedSprite (the accessor host of the app.main.StringTable role; kept under
 * its own name because StringTable.keyOf already makes other keys): each reads a field or makes a
 * call only while the gate holds, and otherwise returns 0 or null.
 */
public final class Decoder {

    /**
     * The gate is always 1, so every helper below takes its real path; a value of 0 or less would
     * make them all return 0 or null.
     */
    public static int size() {
        return 1;
    }

    public static byte getState() { return (size() <= 0) ? (byte) 0 : GameMidlet.mode; }
    public static String keyOf(int i) { return (size() <= 0) ? null : String.valueOf(i); }
    public static Object nextKey(Object o) { return (size() <= 0) ? null : ((Enumeration) o).nextElement(); }
    public static Rect[] getSprites(Object o) { return (size() <= 0) ? null : ((Profile) o).sprites; }
    public static short[] lengthsOf(Object o) { return (size() <= 0) ? null : ((Frame) o).extraValues; }
}
