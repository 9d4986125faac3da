package game4;

/**
 * Accessor host of tree T4 that the built T4 copies (127 PacketWriter, 63 MenuScreen3, 11 moda,
 * 77 Handshake, 120 SessionTicker, 68 Preferences, 103 ImageBank) call: each member reads a field or
 * makes a call only while its gate holds, and otherwise returns 0, false or null, or does nothing.
 * Key getters and table decoders return the empty string.
 */
public final class TextCalls {
    /**
     * Ignores all four arguments and returns "".
     */
    public static String decodeTable(short[] s, int i, int i1, int i2) { return ""; }

    /**
     * Returns "" while the gate holds, and null only if textState() turns non-negative.
     */
    public static String emptyText() { return (textState() < 0) ? "" : null; }

    /**
     * Returns -1, so the "< 0" gates below hold and members return their computed text rather than
     * null.
     */
    public static int textState() {
        return -1;
    }

    public static String toText(Object o) { return (textState() < 0) ? ((StringBuffer) o).toString() : null; }

    /**
     * A null s throws NullPointerException here rather than yielding null.
     */
    public static String trimmed(String s) { return (textState() < 0) ? s.trim() : null; }

    public static String typeFiveFieldEnd() { return ""; }

    public static String typeFiveJoinEnd() { return ""; }

    public static String typeFiveJoinStart() { return ""; }

    public static String typeFivePrefixEnd() { return ""; }

    public static String typeFivePrefixSeed() { return ""; }

    public static String typeFivePrefixStart() { return ""; }

    public static String typeFourFieldStart() { return ""; }

    public static String typeFourJoinSeed() { return ""; }

    public static String typeFourSuffixStart() { return ""; }

    public static String typeOneJoinEnd() { return ""; }

    public static String typeOneMiddleSeed() { return ""; }

    public static String typeOneMiddleStart() { return ""; }

    public static String typeOnePrefixEnd() { return ""; }

    public static String typeOneSuffixStart() { return ""; }

    public static String typeThreeFieldStart() { return ""; }

    public static String typeThreeMiddleSeed() { return ""; }

    public static String typeTwoJoinEnd() { return ""; }

    public static String typeTwoSuffixStart() { return ""; }

    public static String typeZeroJoinStart() { return ""; }

    public static String typeZeroMiddleSeed() { return ""; }

    public static String typeZeroPrefixEnd() { return ""; }

    public static String typeZeroPrefixSeed() { return ""; }
}
