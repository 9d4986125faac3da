package game4;

import game.TextUtil;

/**
 * Accessor host of tree T4 that the built T4 copies (127 PacketWriter, 63 MenuScreen3, 11 moda,
 * 77 Handshake, 120 SessionTicker, 68 Preferences, 103 ImageBank) call: each member reads a field or
 * makes a call only while its gate holds, and otherwise returns 0, false or null, or does nothing.
 * Key getters and table decoders return the empty string.
 */
public final class BufferCalls {
    /**
     * Appends in place and returns the same buffer that was passed in; a null s appends the text
     * "null", and a null o throws NullPointerException.
     */
    public static StringBuffer append(Object o, String s) { return (bufferState() > 0) ? ((StringBuffer) o).append(s) : null; }

    /**
     * Gate for every gated member here. It returns 1, so the "> 0" tests pass. Only a value of 0
     * or less would make them return null.
     */
    public static int bufferState() {
        return 1;
    }

    public static String decodeRun(short[] s, int i, int i1, int i2) { return ""; }

    public static String fieldSeparatorSeed() { return ""; }

    public static String formatField(String s) { return (bufferState() > 0) ? TextUtil.formatThousands(s) : null; }

    public static String typeFiveFieldStart() { return ""; }

    public static String typeFiveJoinSeed() { return ""; }

    public static String typeFiveSuffixStart() { return ""; }

    public static String typeOneSuffixEnd() { return ""; }

    public static String typeOneSuffixSeed() { return ""; }

    public static String typeThreePrefixEnd() { return ""; }

    public static String typeThreePrefixSeed() { return ""; }

    public static String typeTwoMiddleStart() { return ""; }

    public static String typeZeroJoinEnd() { return ""; }
}
