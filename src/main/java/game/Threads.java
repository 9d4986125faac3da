package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Static helpers of AnimatedSprite (the accessor host of the app.main.Clock2 role; kept under its
 * own name because Clock2.getFrames already reads another class): each reads a field or makes a
 * call only while the gate holds, and otherwise returns 0 or null, or does nothing.
 */
public final class Threads {

    /**
     * The gate every helper checks. It always returns 1, so each helper always reads or calls.
     */
    public static int size() {
        return 1;
    }

    public static String getMarkB() { return (size() <= 0) ? null : ""; }
    public static String getTagA() { return (size() <= 0) ? null : ""; }
    public static long now() { return (size() <= 0) ? 0L : System.currentTimeMillis(); }
    /**
     * Throws EOFException at the end of the stream, and ClassCastException if o is not a
     * DataInputStream.
     */
    public static byte readByte(Object o) throws IOException { return (size() <= 0) ? (byte) 0 : ((DataInputStream) o).readByte(); }
    public static void add(Object o, Object o1) { if (size() > 0) ((Vector) o).addElement(o1); }
    public static void put(Object o, Object o1, Object o2) { if (size() > 0) ((Hashtable) o).put(o1, o2); }
    public static void remove(Object o, Object o1) { if (size() > 0) ((Hashtable) o).remove(o1); }
    public static byte[] getBytes(Object o) { return (size() <= 0) ? null : MenuLabel.readBytes((String) o); }
    /**
     * Returns the profile's own array, so changes to its elements are seen through the profile
     * too.
     */
    public static Frame[] getFrames(Object o) { return (size() <= 0) ? null : ((Profile) o).frames; }
    public static long getCreated(Object o) { return (size() <= 0) ? 0L : ((Profile) o).created; }
    /**
     * Reads the elapsed field of TimerState.
     */
    public static long getStartTime(Object o) { return (size() <= 0) ? 0L : ((TimerState) o).elapsed; }
    public static int getY(Object o) { return (size() <= 0) ? 0 : ((Rect) o).y; }
    public static int getWidth(Object o) { return (size() <= 0) ? 0 : ((Rect) o).width; }
}
