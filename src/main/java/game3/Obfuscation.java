/*
 * Static text and utility helpers for the game: random offsets, duration and digit-group
 * formatting, substring replacement and splitting, whole-stream reads, and opening a URL or
 * sending a message through the MIDlet. Literal separators and prefixes are not stored as strings;
 * each is rebuilt at call time by passing the shared short table with three keyed arguments to one
 * of the slicing helpers. The table and the Random are created by the static initializer and
 * released by clears, so any formatting or random call made after clears needs cinitclone to run
 * again first.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

/** Random, formatting, string and stream helpers for the game. */
public final class Obfuscation {
    /**
     * Table that every keyed text slice reads from; it is filled by cinitclone and handed out only
     * through getShortData, which yields null when the Buffers gate is negative.
     */
    private static short[] shortData;
    /**
     * Single generator shared by randomOffset and randomBelow, created with the table and reached
     * through getRandom.
     */
    private static Random random;

    /** Returns a random value below 14, shifted down by 7. */
    public static int randomOffset() {
        // If the helper returns 0 through 13, the result runs from -7 to 6, so the offset leans
        // one step toward negative.
        return Resources.nextInt(getRandom(), 14) - 7;
    }

    /**
     * Draws from the shared generator with the caller's bound, so it depends on cinitclone having
     * run and on the bound being acceptable to Resources.nextInt.
     */
    public static int randomBelow(int maxVal) {
        return Resources.nextInt(getRandom(), maxVal);
    }

    /**
     * Formats a time in seconds as days and hours, hours and minutes,
     * or minutes and seconds.
     */
    public static String formatDuration(int totalSeconds) {
        // Seconds carry into minutes, minutes into hours and hours into days; each carry runs only
        // when its value reaches the next unit, so for example 3725 becomes 1 hour, 2 minutes and
        // 5 seconds.
        int minutes = 0;
        int seconds = totalSeconds;

        if (totalSeconds >= 60) {
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
        }

        int hours = 0;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }

        int days = 0;
        if (hours >= 24) {
            days = hours / 24;
            hours = hours % 24;
        }

        String result = Fields.emptyText();

        // Only the two largest nonzero units are shown: 90061 seconds gives 1 day and 1 hour, and
        // its minute and second are dropped.
        if (days > 0) {
            // Days and hours
            StringBuffer buffer = new StringBuffer(ListUtil.copyText(Fields.toText(Geometry.appendInt(
                new StringBuffer(ListUtil.copyText(result)),
                days))));
            // The unit text between the two numbers comes from a keyed slice of the short table
            // and is appended after the first number before the second number is added.
            StringBuffer buffer1 = Geometry.appendInt(
                new StringBuffer(ListUtil.copyText(Fields.toText(Buffers.appendBuf(
                    buffer,
                    charsFromShorts3(getShortData(),
                        intOf(Buffers.keyBa()) ^ 0x1ABE01,
                        intOf(ListUtil.keyLc()) ^ 0xDCFB,
                        intOf(Resources.keyRa()) ^ 0x1AA172))))),
                hours);
            result = Fields.toText(Buffers.appendBuf(
                buffer1,
                charsFromShorts(getShortData(),
                    intOf(Fields.keyFb()) ^ 0x1ABAA7,
                    intOf(Buffers.keyBg()) ^ 0x1AAF7F,
                    intOf(ListUtil.keyLb()) ^ 0xD805)));
        } else if (hours > 0) {
            // Hours and minutes
            StringBuffer buffer = new StringBuffer(ListUtil.copyText(Fields.toText(Geometry.appendInt(
                new StringBuffer(ListUtil.copyText(result)),
                hours))));
            // In this branch seconds are left out entirely, so 3725 is shown only with its hour
            // and minute values.
            StringBuffer buffer1 = Geometry.appendInt(
                new StringBuffer(ListUtil.copyText(Fields.toText(Buffers.appendBuf(
                    buffer,
                    charsFromShorts(getShortData(),
                        intOf(Resources.keyRb()) ^ 0x1AB6A5,
                        intOf(Buffers.keyBc()) ^ 0x1AC1C6,
                        intOf(Buffers.keyBb()) ^ 0x1AB2C2))))),
                minutes);
            result = Fields.toText(Buffers.appendBuf(
                buffer1,
                charsFromShorts5(getShortData(),
                    intOf(Geometry.keyGd()) ^ 0xDBE4,
                    intOf(Resources.keyRc()) ^ 0x1ABE27,
                    intOf(ListUtil.keyLa()) ^ 0x1ABBDB)));
        } else {
            // Minutes and seconds, single digits get a prefix
            if (minutes <= 9) {
                // Minutes of 9 or less get a keyed slice placed before the digit, so a one-digit
                // value lines up with a two-digit one.
                result = Fields.toText(Geometry.appendInt(
                    Buffers.appendBuf(
                        new StringBuffer(ListUtil.copyText(result)),
                        charsFromShorts2(getShortData(),
                            intOf(Resources.keyRf()) ^ 0x1ABE0F,
                            intOf(Buffers.keyBh()) ^ 0x1AB249,
                            intOf(Geometry.keyGe()) ^ 0x1AC8DD)),
                    minutes));
            } else {
                result = Fields.toText(Geometry.appendInt(
                    new StringBuffer(ListUtil.copyText(result)),
                    minutes));
            }

            // The text between minutes and seconds is appended whether or not minutes got a
            // prefix.
            result = Fields.toText(Buffers.appendBuf(
                new StringBuffer(ListUtil.copyText(result)),
                charsFromShorts2(getShortData(),
                    intOf(GameState.keyS1()) ^ 0x1ABA0E,
                    intOf(Geometry.keyGb()) ^ 0x1AB662,
                    intOf(Buffers.keyBf()) ^ 0xDB91)));

            // Seconds follow the same rule as minutes, with a slice from a different key set
            // placed in front of values 9 or less.
            if (seconds <= 9) {
                result = Fields.toText(Geometry.appendInt(
                    Buffers.appendBuf(
                        new StringBuffer(ListUtil.copyText(result)),
                        charsFromShorts(getShortData(),
                            intOf(Resources.keyRd()) ^ 0x1AC96A,
                            intOf(Geometry.keyGc()) ^ 0x1AAAC7,
                            intOf(Resources.keyRe()) ^ 0x1AB212)),
                    seconds));
            } else {
                result = Fields.toText(Geometry.appendInt(
                    new StringBuffer(ListUtil.copyText(result)),
                    seconds));
            }
        }

        return result;
    }

    /** Formats a number string with a separator between each group of three digits. */
    public static String addThousandsSeparators(String numStr) {
        // Empty input skips all work and returns this same empty text.
        String result = Fields.emptyText();
        String prefix = Fields.emptyText();

        if (!Resources.equalsText(numStr, Fields.emptyText())) {
            String num = numStr;

            // Handle negative numbers
            if (Resources.charAt(numStr, 0) == '-') {
                // A leading '-' is removed from the digits and replaced by a keyed prefix that is
                // put back in front after grouping; an input of just "-" returns that prefix
                // alone.
                prefix = charsFromShorts5(getShortData(),
                    intOf(GameState.keyS2()) ^ 0x1AAB38,
                    intOf(Resources.keyRi()) ^ 0x1ABADA,
                    intOf(Fields.keyFc()) ^ 0x1AC3AF);
                num = Resources.substringFrom(numStr, 1);
            }

            // Digits are walked from right to left while the result grows at its front, and the
            // distance from the last digit decides where a separator goes.
            for (int i = Resources.textLength(num) - 1; i >= 0; i--) {
                // A separator follows each digit whose distance from the end is a nonzero multiple
                // of three; for "1234567" that is the 4 at distance 3 and the 1 at distance 6,
                // giving three groups.
                if ((Resources.textLength(num) - 1 - i) % 3 == 0 && Resources.textLength(num) - 1 - i > 0) {
                    result = Fields.toText(Buffers.appendBuf(
                        Buffers.appendBuf(
                            new StringBuffer(Geometry.copyChars(Resources.charAt(num, i))),
                            charsFromShorts4(getShortData(),
                                intOf(Fields.keyFa()) ^ 0xDC6C,
                                intOf(Resources.keyRh()) ^ 0x1ABE26,
                                intOf(Geometry.keyGa()) ^ 0x1ABB6E)),
                        result));
                } else {
                    result = Fields.toText(Buffers.appendBuf(
                        new StringBuffer(Geometry.copyChars(Resources.charAt(num, i))),
                        result));
                }
            }

            return Fields.toText(Buffers.appendBuf(
                new StringBuffer(ListUtil.copyText(prefix)),
                result));
        }

        return result;
    }

    /** Replaces all occurrences of a substring within a string. */
    public static String replaceAll(String source, String search, String replacement) {
        // Matches are found from left to right and do not overlap, because the search restarts
        // after the end of each match.
        StringBuffer result = new StringBuffer();
        while (true) {
            int idx = Resources.indexOf(source, search);
            if (idx == -1) {
                Buffers.appendBuf(result, source);
                return Fields.toText(result);
            }
            Buffers.appendBuf(result,
                Fields.toText(Buffers.appendBuf(
                    new StringBuffer(ListUtil.copyText(GameState.substring(source, 0, idx))),
                    replacement)));
            // The consumed prefix and match are cut off, so the remaining source shrinks on each
            // pass until no match is left.
            source = Resources.substringFrom(source, idx + Resources.textLength(search));
        }
    }

    /** Opens a URL, then closes the MIDlet. */
    public static void launchUrl(String url) {
        // The platform request is tried first, and a failure is only logged.
        try {
            requestPlatform(ListUtil.midlet(), url);
        } catch (Exception ex) {
            Fields.logError(ex);
        } finally {
            // The MIDlet is asked to exit in every case, including after a failed request, as long
            // as the Resources gate is not negative.
            exitApp(ListUtil.midlet());
        }
    }

    /** Sends a message together with the given number. */
    public static void sendMessage(String message, short warId) {
        // The second argument is a keyed text slice followed by the number in decimal, and the two
        // items are built with fixed ids and an empty first field.
        GameState.send(message,
            Fields.toText(Geometry.appendInt(
                new StringBuffer(charsFromShorts(getShortData(),
                    intOf(Resources.keyRg()) ^ 0x1AC92E,
                    intOf(Buffers.keyBe()) ^ 0x1ABA20,
                    intOf(Buffers.keyBd()) ^ 0x1AC3BB)),
                warId)),
            new Item2(Fields.emptyText(), Geometry.itemName(), 88827, null),
            new Item2(Fields.emptyText(), Geometry.itemName(), 88828, null));
    }

    /** Reads all bytes from a packet's stream. */
    public static byte[] readBytesFromResource(Packet resource) {
        try {
            // The array is sized from the stream's reported length and then filled completely, so
            // a short stream or any other exception is logged and null is returned.
            byte[] data = new byte[Resources.lengthOfStream(Buffers.streamOf(resource))];
            GameState.readFully(Buffers.streamOf(resource), data);
            return data;
        } catch (Exception e) {
            Fields.logError(e);
            return null;
        }
    }

    /** Reads all bytes from a DataInputStream. */
    public static byte[] readBytesFromStream(DataInputStream stream) {
        try {
            // Like the packet reader, but the caller supplies the stream directly; callers must
            // handle a null result.
            byte[] data = new byte[Resources.lengthOfStream(stream)];
            GameState.readFully(stream, data);
            return data;
        } catch (Exception e) {
            Fields.logError(e);
            return null;
        }
    }

    /** Splits a string by a delimiter. */
    public static String[] split(String source, String delim) {
        // Every delimiter match closes one piece, and whatever follows the last match is added as
        // a final piece, so "a,,b" split on "," gives three entries and input without the
        // delimiter gives one.
        ItemList list = new ItemList();
        int idx = Resources.indexOf(source, delim);
        while (idx >= 0) {
            GameState.addItem(list, GameState.substring(source, 0, idx));
            source = Resources.substringFrom(source, idx + Resources.textLength(delim));
            idx = Resources.indexOf(source, delim);
        }
        GameState.addItem(list, source);

        // The collected items are copied into a plain array of the list's size, cast back to
        // String.
        String[] result = new String[Resources.sizeOfList(list)];
        if (Resources.sizeOfList(list) > 0) {
            for (int i = 0; i < Resources.sizeOfList(list); i++) {
                result[i] = (String) ListUtil.getItem(list, i);
            }
        }
        return result;
    }

    /** Reads all bytes from a packet's stream. */
    public static byte[] readAllBytes(Packet resource) {
        try {
            byte[] data = new byte[Resources.lengthOfStream(Buffers.streamOf(resource))];
            GameState.readFully(Buffers.streamOf(resource), data);
            return data;
        } catch (Exception e) {
            Fields.logError(e);
            return null;
        }
    }

    /**
     * When the GameState gate is not positive this yields 0, and each keyed argument then reduces
     * to its XOR constant alone.
     */
    public static int intOf(Object s) {
        return GameState.gateS() > 0 ? ListUtil.sizeOfObj(s) : 0;
    }

    /**
     * Each charsFromShorts variant checks a different module's gate and returns null when it
     * fails, so the formatting code gets null instead of text.
     */
    public static String charsFromShorts(Object buf, int len, int off, int key) {
        return GameState.gateS() > 0 ? Fields.sliceShorts((short[]) buf, len, off, key) : null;
    }

    /**
     * The MIDlet reference is passed as an Object and cast here, so callers must pass a MIDlet.
     */
    public static void exitApp(Object mid) {
        if (Resources.gateR() >= 0) {
            ((MIDlet) mid).notifyDestroyed();
        }
    }

    /**
     * Returns false without contacting the platform when the GameState gate is not positive;
     * otherwise it returns the platform's answer.
     */
    public static boolean requestPlatform(Object mid, Object s) {
        if (GameState.gateS() <= 0) {
            return false;
        }
        return ((MIDlet) mid).platformRequest((String) s);
    }

    public static String charsFromShorts2(Object buf, int len, int off, int key) {
        return Resources.gateR() >= 0 ? GameState.sliceShortsS((short[]) buf, len, off, key) : null;
    }

    public static String charsFromShorts3(Object buf, int len, int off, int key) {
        return ListUtil.gateL() >= 0 ? Resources.sliceShortsR((short[]) buf, len, off, key) : null;
    }

    public static String charsFromShorts4(Object buf, int len, int off, int key) {
        return Buffers.gateB() > 0 ? Buffers.sliceShortsB((short[]) buf, len, off, key) : null;
    }

    public static String charsFromShorts5(Object buf, int len, int off, int key) {
        return Buffers.gateB() > 0 ? ListUtil.sliceShortsL((short[]) buf, len, off, key) : null;
    }

    public static short[] getShortData() {
        return Buffers.gateB() >= 0 ? shortData : null;
    }

    /**
     * Fills the short table and creates a new generator; clears undoes exactly these two
     * assignments.
     */
    public static void cinitclone() {
        shortData = new short[]{1620, 1096, 2210, 2426, 1993, 2703, 3082, 1735, 652, 2787, 2813, 2787, 2730, 2751, 2751};
        random = new Random();
    }

    public static Random getRandom() {
        return Buffers.gateB() >= 0 ? random : null;
    }

    static {
        // Registers the class under id 101 before the table and generator are created.
        Static.regClass(101);
        cinitclone();
    }

    /**
     * Nulls both shared fields, after which getShortData and getRandom return null until
     * cinitclone runs again.
     */
    public static void clears() {
        shortData = null;
        random = null;
    }
}
