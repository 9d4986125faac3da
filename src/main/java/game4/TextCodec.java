/*
 * Text and stream helpers for a MIDlet game: formatting second counts, grouping digits, replacing
 * and splitting substrings, reading whole streams into byte arrays, sending a message, and opening
 * a URL before exiting. Fixed text pieces are not literals; each is produced by passing the shared
 * short table and three XOR-derived ints to one of five decodeSegment variants. The shared table,
 * the random generator and many calls go through guard methods that check a state value held
 * elsewhere and otherwise yield null, 0 or false. The static initializer fills both shared fields
 * through cinitclone; after clears nulls them, cinitclone must run again before further use.
 */
package game4;

import game.main.Lists;
import game.main.Display2;
import game.main.SafeAccessors;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

public final class TextCodec {

    /**
     * Table read by every decode call; replaced by cinitclone and set to null by clears.
     */
    private static short[] shortTable;
    /**
     * Generator behind randomOffset and randomBelow, reached only through getRandom.
     */
    private static Random random;

    static {
        // Passes 101 to Static.regClass before the shared fields are filled.
        Static.regClass(101);
        cinitclone();
    }

    /**
     * Replaces both shared fields with a fresh table and a new unseeded Random, so it also
     * restores them after clears.
     */
    public static void cinitclone() {
        shortTable = new short[]{0x0654, 0x0448, 0x08A2, 0x097A, 0x07C9, 0x0A8F, 0x0C0A, 0x06C7, 0x028C, 0x0AE3, 0x0AFD, 0x0AE3, 0x0AAA, 0x0ABF, 0x0ABF};
        random = new Random();
    }

    /**
     * If Lists.nextInt yields 0 to 13 for bound 14, the result spans -7 to 6; a draw of 3 gives
     * -4.
     */
    public static int randomOffset() {
        return Lists.nextInt(getRandom(), 14) - 7;
    }

    /**
     * Hands the bound to Lists.nextInt together with the shared generator.
     */
    public static int randomBelow(int i) {
        return Lists.nextInt(getRandom(), i);
    }

    // Formats a number of seconds, showing days and hours, hours and minutes, or minutes and seconds.
    public static String formatDuration(int i) {
        // Example 93784: minutes 1563 and secs 4, then hours 26 and minutes 3, then days 1 and
        // hours 2; the days branch prints 1 and 2 and drops the minutes and seconds.
        int hours = 0;
        int minutes = 0;
        int secs = i;
        // A unit is split only once it reaches the next unit's size, so 59 stays as 59 seconds
        // with minutes 0; negative input skips every split and lands in the last branch.
        if (secs >= 60) {
            minutes = secs / 60;
            secs = secs % 60;
        }
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }
        int days = 0;
        if (hours >= 24) {
            days = hours / 24;
            hours = hours % 24;
        }
        // Empty base text that each new StringBuffer starts from.
        String str = ValueAccessors.emptyString();
        String result;
        // Only the largest nonzero unit and the one below it are shown: days with hours, or hours
        // with minutes.
        if (days > 0) {
            StringBuffer sb = new StringBuffer(ResourceAccess.toStr(ValueAccessors.toStr(Display2.appendInt(new StringBuffer(ResourceAccess.toStr(str)), days))));
            short[] shortTable = getShortTable();
            // Every decode takes an offset, a length and a mask, each a constant XORed with
            // guardedInt of a seed; the calls run in output order because each result is appended
            // to the buffer built so far.
            int mask = guardedInt(Lists.afterDaysMaskSeed());
            StringBuffer sb2 = Display2.appendInt(new StringBuffer(ResourceAccess.toStr(ValueAccessors.toStr(CodecUtil.appendSegment(sb,
                    decodeSegmentC(shortTable, 0x1ABE01 ^ guardedInt(CodecUtil.afterDaysOffsetSeed()),
                    0xDCFB ^ guardedInt(ResourceAccess.afterDaysLengthSeed()), 0x1AA172 ^ mask))))), hours);
            short[] shortTable2 = getShortTable();
            int mask2 = guardedInt(ResourceAccess.afterDayHoursMaskSeed());
            result = ValueAccessors.toStr(CodecUtil.appendSegment(sb2,
                    decodeSegment(shortTable2, 0x1ABAA7 ^ guardedInt(ValueAccessors.afterDayHoursOffsetSeed()),
                    0x1AAF7F ^ guardedInt(CodecUtil.afterDayHoursLengthSeed()), 0xD805 ^ mask2)));
        } else if (hours > 0) {
            StringBuffer sb = new StringBuffer(ResourceAccess.toStr(ValueAccessors.toStr(Display2.appendInt(new StringBuffer(ResourceAccess.toStr(str)), hours))));
            short[] shortTable = getShortTable();
            int mask = guardedInt(CodecUtil.afterHoursMaskSeed());
            StringBuffer sb2 = Display2.appendInt(new StringBuffer(ResourceAccess.toStr(ValueAccessors.toStr(CodecUtil.appendSegment(sb,
                    decodeSegment(shortTable, 0x1AB6A5 ^ guardedInt(Lists.afterHoursOffsetSeed()),
                    0x1AC1C6 ^ guardedInt(CodecUtil.afterHoursLengthSeed()), 0x1AB2C2 ^ mask))))), minutes);
            short[] shortTable2 = getShortTable();
            int mask2 = guardedInt(ResourceAccess.afterHourMinutesMaskSeed());
            result = ValueAccessors.toStr(CodecUtil.appendSegment(sb2,
                    decodeSegmentE(shortTable2, 0xDBE4 ^ guardedInt(Display2.afterHourMinutesOffsetSeed()),
                    0x1ABE27 ^ guardedInt(Lists.afterHourMinutesLengthSeed()), 0x1ABBDB ^ mask2)));
        } else {
            // Also covers zero input: 0 yields padded minutes 0, a decoded segment, then padded
            // seconds 0.
            String minutesText;
            // Values above 9 are appended directly; values 0 to 9 get a decoded segment placed
            // before the number.
            if (minutes > 9) {
                minutesText = ValueAccessors.toStr(Display2.appendInt(new StringBuffer(ResourceAccess.toStr(str)), minutes));
            } else {
                StringBuffer padded = new StringBuffer(ResourceAccess.toStr(str));
                short[] padTable = getShortTable();
                int padMask = guardedInt(Display2.minutesPadMaskSeed());
                minutesText = ValueAccessors.toStr(Display2.appendInt(CodecUtil.appendSegment(padded,
                        decodeSegmentB(padTable, 0x1ABE0F ^ guardedInt(Lists.minutesPadOffsetSeed()),
                        0x1AB249 ^ guardedInt(CodecUtil.minutesPadLengthSeed()), 0x1AC8DD ^ padMask)), minutes));
            }
            StringBuffer sb = new StringBuffer(ResourceAccess.toStr(minutesText));
            short[] shortTable = getShortTable();
            int mask = guardedInt(CodecUtil.afterMinutesMaskSeed());
            String withSeparator = ValueAccessors.toStr(CodecUtil.appendSegment(sb,
                    decodeSegmentB(shortTable, 0x1ABA0E ^ guardedInt(SafeAccessors.afterMinutesOffsetSeed()),
                    0x1AB662 ^ guardedInt(Display2.afterMinutesLengthSeed()), 0xDB91 ^ mask)));
            // Same rule as for minutes; a negative input such as -5 also takes the padded path.
            if (secs > 9) {
                result = ValueAccessors.toStr(Display2.appendInt(new StringBuffer(ResourceAccess.toStr(withSeparator)), secs));
            } else {
                StringBuffer sb2 = new StringBuffer(ResourceAccess.toStr(withSeparator));
                short[] shortTable2 = getShortTable();
                int mask2 = guardedInt(Lists.secondsPadMaskSeed());
                result = ValueAccessors.toStr(Display2.appendInt(CodecUtil.appendSegment(sb2,
                        decodeSegment(shortTable2, 0x1AC96A ^ guardedInt(Lists.secondsPadOffsetSeed()),
                        0x1AAAC7 ^ guardedInt(Display2.secondsPadLengthSeed()), 0x1AB212 ^ mask2)), secs));
            }
        }
        return result;
    }

    // Inserts a separator between every three digits, keeping a leading sign.
    public static String groupDigits(String str) {
        // prefix stays empty unless the text starts with '-'; reversed collects the grouped
        // digits.
        String prefix = ValueAccessors.emptyString();
        String reversed = ValueAccessors.emptyString();
        // Empty input skips all work and returns the still-empty reversed string.
        if (!Lists.equalsText(str, ValueAccessors.emptyString())) {
            String remaining = str;
            // On a leading '-', prefix becomes a decoded segment and the minus itself is cut from
            // remaining.
            if (Lists.charAt(str, 0) == '-') {
                short[] shortTable = getShortTable();
                int mask = guardedInt(ValueAccessors.signPrefixMaskSeed());
                prefix = decodeSegmentE(shortTable, 0x1AAB38 ^ guardedInt(SafeAccessors.signPrefixOffsetSeed()),
                        0x1ABADA ^ guardedInt(Lists.signPrefixLengthSeed()), 0x1AC3AF ^ mask);
                remaining = Lists.substringFrom(str, 1);
            }
            // Walks from the last character to the first, prepending each one, so reversed ends up
            // in normal left-to-right order.
            for (int i = Lists.textLength(remaining) - 1; i >= 0; i--) {
                // The expression counts characters already taken from the right; at each positive
                // multiple of 3 a decoded segment goes after the current character. For "1234567"
                // this fires at i=3 and i=0, giving 1, segment, 234, segment, 567.
                if ((((Lists.textLength(remaining) - 1) - i) % 3 == 0) && ((Lists.textLength(remaining) - 1) - i) > 0) {
                    StringBuffer sb = new StringBuffer(Display2.toText(Lists.charAt(remaining, i)));
                    short[] shortTable = getShortTable();
                    int mask = guardedInt(Display2.groupSeparatorMaskSeed());
                    reversed = ValueAccessors.toStr(CodecUtil.appendSegment(CodecUtil.appendSegment(sb,
                            decodeSegmentD(shortTable, 0xDC6C ^ guardedInt(ValueAccessors.groupSeparatorOffsetSeed()),
                            0x1ABE26 ^ guardedInt(Lists.groupSeparatorLengthSeed()), 0x1ABB6E ^ mask)), reversed));
                } else {
                    reversed = ValueAccessors.toStr(CodecUtil.appendSegment(new StringBuffer(Display2.toText(Lists.charAt(remaining, i))), reversed));
                }
            }
            // The prefix is joined in front of the grouped digits.
            return ValueAccessors.toStr(CodecUtil.appendSegment(new StringBuffer(ResourceAccess.toStr(prefix)), reversed));
        }
        return reversed;
    }

    /**
     * Finds the first match in the remaining text, appends the text before it plus str3, then
     * continues after the match, so inserted text is never rescanned; replaceAll("a-b-c", "-",
     * "+") gives "a+b+c".
     */
    public static String replaceAll(String str, String str2, String str3) {
        int index;
        String str4 = str;
        StringBuffer sb = new StringBuffer();
        while (true) {
            index = Lists.indexOfText(str4, str2);
            if (index == -1) {
                break;
            }
            CodecUtil.appendSegment(sb, ValueAccessors.toStr(CodecUtil.appendSegment(new StringBuffer(ResourceAccess.toStr(SafeAccessors.sliceText(str4, 0, index))), str3)));
            str4 = Lists.substringFrom(str4, index + Lists.textLength(str2));
        }
        // Appends the tail after the last match; with no match the output equals the input.
        CodecUtil.appendSegment(sb, str4);
        return ValueAccessors.toStr(sb);
    }

    /**
     * The remainder after the last delimiter is always added, so the result has one more piece
     * than there are matches; "a,,b" split on "," gives "a", "", "b".
     */
    public static String[] splitString(String str, String str2) {
        int indexOfText;
        ItemList tmp = new ItemList();
        String workingStr = str;
        ItemList tmp2 = tmp;
        int indexOfText2 = Lists.indexOfText(workingStr, str2);
        while (true) {
            indexOfText = indexOfText2;
            if (indexOfText < 0) {
                break;
            }
            SafeAccessors.addItem(tmp2, SafeAccessors.sliceText(workingStr, 0, indexOfText));
            workingStr = Lists.substringFrom(workingStr, indexOfText + Lists.textLength(str2));
            indexOfText2 = Lists.indexOfText(workingStr, str2);
        }
        SafeAccessors.addItem(tmp2, workingStr);
        // Copies the collected pieces into an array in the order they were added.
        String[] strArr = new String[Lists.size(tmp)];
        if (Lists.size(tmp) > 0) {
            int i = 0;
            while (i < Lists.size(tmp)) {
                int i2 = i;
                strArr[i2] = (String) ResourceAccess.getItem(tmp, i);
                i = i2 + 1;
            }
        }
        return strArr;
    }

    /**
     * Any exception from the request is logged, and the finally block ends the MIDlet whether or
     * not the request succeeded.
     */
    public static void launchUrl(String str) {
        try {
            platformRequest(ResourceAccess.getMidlet(), str);
        } catch (Exception e) {
            ValueAccessors.logError(e);
        } finally {
            exitMidlet(ResourceAccess.getMidlet());
        }
    }

    /**
     * Builds a decoded segment followed by s as text and passes it with str and two ActionItems
     * carrying ids 88827 and 88828 to SafeAccessors.sendPacket.
     */
    public static void sendMessage(String str, short s) {
        short[] shortTable = getShortTable();
        int mask = guardedInt(CodecUtil.messagePrefixMaskSeed());
        SafeAccessors.sendPacket(str,
                ValueAccessors.toStr(Display2.appendInt(new StringBuffer(decodeSegment(shortTable,
                0x1AC92E ^ guardedInt(Lists.messagePrefixOffsetSeed()),
                0x1ABA20 ^ guardedInt(CodecUtil.messagePrefixLengthSeed()), 0x1AC3BB ^ mask)), s)),
                new ActionItem(ValueAccessors.emptyString(), Display2.getChannelId(), 88827, null),
                new ActionItem(ValueAccessors.emptyString(), Display2.getChannelId(), 88828, null));
    }

    /**
     * Sizes the array from Lists.byteLength of the source's input, then fills it with readFully;
     * any exception is logged and null is returned.
     */
    public static byte[] copyBytes(StreamSource ctVar) {
        byte[] inputStream;
        try {
            byte[] bArr = new byte[Lists.byteLength(CodecUtil.getInput(ctVar))];
            SafeAccessors.readFully(CodecUtil.getInput(ctVar), bArr);
            inputStream = bArr;
        } catch (Exception e) {
            ValueAccessors.logError(e);
            inputStream = null;
        }
        return inputStream;
    }

    /**
     * Same read-all pattern as copyBytes, but on a stream given directly.
     */
    public static byte[] readBytesFromStream(DataInputStream dataInputStream) {
        byte[] inputStream;
        try {
            byte[] bArr = new byte[Lists.byteLength(dataInputStream)];
            SafeAccessors.readFully(dataInputStream, bArr);
            inputStream = bArr;
        } catch (Exception e) {
            ValueAccessors.logError(e);
            inputStream = null;
        }
        return inputStream;
    }

    /**
     * Same steps as copyBytes, calling CodecUtil.getInput once for the size and again for the
     * read.
     */
    public static byte[] readBytes(StreamSource ctVar) {
        byte[] inputStream;
        try {
            byte[] bArr = new byte[Lists.byteLength(CodecUtil.getInput(ctVar))];
            SafeAccessors.readFully(CodecUtil.getInput(ctVar), bArr);
            inputStream = bArr;
        } catch (Exception e) {
            ValueAccessors.logError(e);
            inputStream = null;
        }
        return inputStream;
    }

    /**
     * Each decode variant casts obj to short[] and forwards offset, length and mask to a different
     * decoder, returning null when its guard fails; guards use either a strict or a non-strict
     * comparison with zero.
     */
    public static String decodeSegment(Object obj, int i, int i2, int i3) {
        String decodeShorts;
        if (SafeAccessors.accessLevel() > 0) {
            decodeShorts = ValueAccessors.decodeShorts((short[]) obj, i, i2, i3);
        } else {
            decodeShorts = null;
        }
        return decodeShorts;
    }

    public static String decodeSegmentB(Object obj, int i, int i2, int i3) {
        String decodeChars;
        if (Lists.readyState() >= 0) {
            decodeChars = SafeAccessors.decodeChars((short[]) obj, i, i2, i3);
        } else {
            decodeChars = null;
        }
        return decodeChars;
    }

    public static String decodeSegmentC(Object obj, int i, int i2, int i3) {
        String decodeBytes;
        if (ResourceAccess.loadState() >= 0) {
            decodeBytes = Lists.decodeBytes((short[]) obj, i, i2, i3);
        } else {
            decodeBytes = null;
        }
        return decodeBytes;
    }

    public static String decodeSegmentD(Object obj, int i, int i2, int i3) {
        String decodeText;
        if (CodecUtil.codecState() > 0) {
            decodeText = CodecUtil.decodeText((short[]) obj, i, i2, i3);
        } else {
            decodeText = null;
        }
        return decodeText;
    }

    public static String decodeSegmentE(Object obj, int i, int i2, int i3) {
        String decodeAll;
        if (CodecUtil.codecState() > 0) {
            decodeAll = ResourceAccess.decodeAll((short[]) obj, i, i2, i3);
        } else {
            decodeAll = null;
        }
        return decodeAll;
    }

    /**
     * Returns the shared generator only while codecState is at least 0; otherwise callers get
     * null.
     */
    public static Random getRandom() {
        Random random2;
        if (CodecUtil.codecState() >= 0) {
            random2 = random;
        } else {
            random2 = null;
        }
        return random2;
    }

    /**
     * Same guard as getRandom, applied to the shared table.
     */
    public static short[] getShortTable() {
        short[] sArr;
        if (CodecUtil.codecState() >= 0) {
            sArr = shortTable;
        } else {
            sArr = null;
        }
        return sArr;
    }

    /**
     * When accessLevel is not positive this yields 0, so every decode argument becomes its bare
     * constant.
     */
    public static int guardedInt(Object obj) {
        int lengthOf;
        if (SafeAccessors.accessLevel() > 0) {
            lengthOf = ResourceAccess.lengthOf(obj);
        } else {
            lengthOf = 0;
        }
        return lengthOf;
    }

    /**
     * MIDP's platformRequest returns true when the MIDlet must exit before the request is served;
     * launchUrl ignores the value and exits anyway.
     */
    public static boolean platformRequest(Object obj, Object obj2) {
        boolean rc;
        if (SafeAccessors.accessLevel() > 0) {
            rc = ((MIDlet) obj).platformRequest((String) obj2);
        } else {
            rc = false;
        }
        return rc;
    }

    /**
     * notifyDestroyed tells the application manager the MIDlet is finished without calling
     * destroyApp.
     */
    public static void exitMidlet(Object obj) {
        if (Lists.readyState() >= 0) {
            ((MIDlet) obj).notifyDestroyed();
        }
    }

    /**
     * Leaves both shared fields null, so getRandom and getShortTable return null until cinitclone
     * runs again.
     */
    public static void clears() {
        random = null;
        shortTable = null;
    }

}
