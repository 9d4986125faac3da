package game4;

/**
 * Accessor host of tree T4 that the built T4 copies (127 PacketWriter, 63 MenuScreen3, 11 moda,
 * 77 Handshake, 120 SessionTicker, 68 Preferences, 103 ImageBank) call: each member reads a field or
 * makes a call only while its gate holds, and otherwise returns 0, false or null, or does nothing.
 * Key getters and table decoders return the empty string.
 */
public final class ObjectCalls {
    public static String decodeChars(short[] s, int i, int i1, int i2) { return ""; }

    public static String delimiterStart() { return ""; }

    public static String fieldSeparatorEnd() { return ""; }

    public static String lineEndLimit() { return ""; }

    /**
     * While the gate holds, a null o throws NullPointerException from hashCode.
     */
    public static int measure(Object o) { return (objectState() > 0) ? o.hashCode() : 0; }

    /**
     * Gate for measure and textOf; it returns 1, so both always take their first branch.
     */
    public static int objectState() {
        return 1;
    }

    /**
     * String.valueOf turns a null o into "null", so this never returns null while the gate holds.
     */
    public static String textOf(Object o) { return (objectState() > 0) ? String.valueOf(o) : null; }

    public static String typeFiveMiddleEnd() { return ""; }

    public static String typeFiveSuffixSeed() { return ""; }

    public static String typeFourPrefixSeed() { return ""; }

    public static String typeFourSuffixEnd() { return ""; }

    public static String typeOneJoinStart() { return ""; }

    public static String typeOnePrefixSeed() { return ""; }

    public static String typeThreeMiddleStart() { return ""; }

    public static String typeTwoJoinSeed() { return ""; }

    public static String typeZeroSuffixEnd() { return ""; }
}
