/*
 * Turns a delimited text into formatted lines and collects them in the public result field.
 * decodeString splits the input into entries and each entry into fields. The integer in an entry's
 * second field picks one of six line layouts. Separators, labels and the line ending are produced
 * at run time by six decode helpers. Each helper reads the shared static short table with three
 * ints, each computed as countOf(seed) XOR a constant. The static initializer registers the class
 * and fills the table; clears drops it and cinitclone refills it, and getShorts hands out null
 * while it is dropped.
 */
package game2;

import app.main2.StringDecoder;
import app.main2.FieldAccessors;
import app.main2.ConstantAccessors;

/**
 * Instances carry public state, of which decodeString writes result; the short table and the
 * decode helpers are static and shared by every instance.
 */
public final class Animator {
    /**
     * Each string field starts as the value of StringCrypt.emptyString, the same value
     * decodeString compares trimmed entries against to detect blank ones.
     */
    public String marker = StringCrypt.emptyString();
    public String separator = StringCrypt.emptyString();
    public String prefix = StringCrypt.emptyString();
    public String suffix = StringCrypt.emptyString();
    /**
     * The int fields start at Java's default of 0 because no initializer sets them here.
     */
    public int flags;
    public int count;
    public int value;
    public int index;
    public int mode;
    public int step;
    public int limit;
    /**
     * Output of decodeString: reset once the input has been split, then replaced after each entry
     * that builds without error, so it holds every line finished so far even when a later entry
     * fails.
     */
    public String result = StringCrypt.emptyString();
    public int position;
    public int length;
    public int offset;
    /**
     * Holds null until something assigns it, since neither the constructor nor any method here
     * creates the array.
     */
    public Post[] segments;

    // Encoded string as short array
    private static short[] encodedShorts;

    static {
        // Registration runs before the table is filled, so anything it triggers that calls
        // getShorts still sees the previous table or null on first load.
        Static.regClass(103);
        cinitclone();
    }

    // Fills the encoded short array
    public static void cinitclone() {
        // Replaces the whole table with a fresh array of 37 values; the decode helpers read slices
        // of it chosen by their int arguments, so changing any value changes every string decoded
        // from that slice.
        encodedShorts = new short[]{2449, 1862, 1684, 1735, 1474, 2770, 3047, 2853, 1339, 1385,
                                    2147, 1584, 2661, 2910, 1158, 1239, 971, 2609, 1463, 2566,
                                    2562, 2640, 2062, 1339, 1781, 2555, 1126, 1076, 2005, 1223,
                                    2656, 1148, 1069, 804, 2986, 1239, 2582};
    }

    /**
     * Construction touches none of the instance fields beyond their initializers.
     */
    public Animator() {
        // The new Initializer is not kept, so only side effects of its constructor matter.
        new Initializer();
    }

    // Method to get short array
    public static short[] getShorts() {
        // The table is handed out only while Config.guard() is positive; at zero or below every
        // caller receives null instead.
        if (Config.guard() > 0) {
            return encodedShorts;
        }
        return null;
    }

    // Method to clear short array
    public static void clears() {
        // After this, getShorts returns null whatever the guard says until cinitclone runs again.
        encodedShorts = null;
    }

    // Appends one formatted line per non-blank entry of str to result
    public final void decodeString(String str) {
        // Get the short array
        short[] shorts = getShorts();
        // The key seed is read before the other two, because it is stored first and Java evaluates
        // the remaining call arguments left to right.
        int separatorKey = countOf(FieldAccessors.entrySeparatorKeySeed());

        // Split string into entries
        String[] strArray = FieldAccessors.split(str, decodeWithJoiner(shorts, countOf(Config.entrySeparatorOffsetSeed()) ^ 0x1aab06,
                                                                       countOf(FieldAccessors.sharedSeed()) ^ 0x1aab40,
                                                                       separatorKey ^ 0x1ac07d));

        // Initialize result string
        result = StringCrypt.emptyString();

        // Process each part of the split string
        for (int i = 0; ; i++) {
            // Declared outside the try so the trimmed entry survives into the field split below.
            String part;
            // This block only fetches and trims the next entry; its failures end the call rather
            // than skipping one entry.
            try {
                // Reaching the end of the entries is the normal exit; result then holds all lines
                // built.
                if (i >= strArray.length) {
                    return;
                }
                // Trimming first means an entry of only spaces counts as blank and is skipped.
                part = StringCrypt.trim(strArray[i]);
                // Blank entries, such as those from a trailing or doubled entry separator, add
                // nothing to result.
                if (ConstantAccessors.areEqual(part, StringCrypt.emptyString())) {
                    continue;
                }
            } catch (Exception e) {
                // Any failure here stops processing of all remaining entries, keeping what result
                // already holds.
                return;
            }

            // Declared outside the try so the fields reach the switch below.
            String[] splitParts;
            try {
                // Each piece re-reads the table through getShorts instead of reusing the earlier
                // array, so a clears or cinitclone between pieces takes effect.
                short[] fieldShorts = getShorts();
                int fieldKey = countOf(StaticAccessors.fieldSeparatorKeySeed());
                // Split part into fields
                splitParts = FieldAccessors.split(part, decodeWithCrypt(fieldShorts, countOf(FieldAccessors.fieldSeparatorOffsetSeed()) ^ 0x1ac56b,
                                                                         countOf(Config.fieldSeparatorLengthSeed()) ^ 0x1ab2e0,
                                                                         fieldKey ^ 0x1aceaa));
            } catch (Exception e) {
                // An entry whose field split throws is dropped and the loop moves on to the next
                // entry.
                continue;
            }
            // Field 0 is the name-like value placed right after each layout's label; it is read
            // outside the try, so its index check is not caught there.
            String firstPart = splitParts[0];
            // Everything from the mode parse to the result update shares one try, so a bad number
            // or a missing field 2 or 3 drops just this entry.
            try {
                String processedString;
                short[] table;
                int key;
                String label;
                StringBuffer buffer;
                // Field 1 must parse as an int; modes 0 to 5 each need fields 2 and 3 as well,
                // while other numbers only use field 0.
                switch (ConstantAccessors.parseInt(splitParts[1])) {
                    // Layout: decoded label and field 0, fragment 1, decoded piece, formatted
                    // field 2, decoded piece, fragment 0, decoded piece, field 3.
                    case 0:
                        table = getShorts();
                        key = countOf(StringCrypt.modeZeroLabelKeySeed());
                        // The label is passed through Config.stringOf before it seeds the buffer,
                        // so the buffer starts from that string form.
                        label = StringCrypt.bufferToString(StaticAccessors.append(new StringBuffer(decodeWithApp(table,
                                countOf(FieldAccessors.modeZeroLabelOffsetSeed()) ^ 0x1ab643,
                                countOf(StringCrypt.modeZeroLabelLengthSeed()) ^ 0x1ac264,
                                key ^ 0x1ab074)), firstPart));
                        // Unlike most modes, the mode fragment sits directly after the label here,
                        // before any decoded piece.
                        buffer = StaticAccessors.append(new StringBuffer(Config.stringOf(label)), ConstantAccessors.fragments()[1]);
                        table = getShorts();
                        key = countOf(StringCrypt.modeZeroFirstKeySeed());
                        // Field 2 goes through StaticAccessors.formatValue, while field 3 is
                        // appended later exactly as split.
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithApp(table,
                                countOf(FieldAccessors.modeZeroFirstOffsetSeed()) ^ 0x1aa804,
                                countOf(ConstantAccessors.modeZeroFirstLengthSeed()) ^ 0x1abdc5,
                                key ^ 0x1aa2e2)), StaticAccessors.formatValue(splitParts[2]));
                        table = getShorts();
                        key = countOf(FieldAccessors.modeZeroSecondKeySeed());
                        // Every mode places fragment 0 just before the final decoded piece and
                        // field 3, giving all layouts the same ending.
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithAccessors(table,
                                countOf(StringCrypt.modeZeroSecondOffsetSeed()) ^ 0x1aa79e,
                                countOf(StaticAccessors.modeZeroSecondLengthSeed()) ^ 0x1aaee3,
                                key ^ 0x1ab82d)), ConstantAccessors.fragments()[0]);
                        table = getShorts();
                        key = countOf(FieldAccessors.modeZeroThirdKeySeed());
                        processedString = StringCrypt.bufferToString(StaticAccessors.append(StaticAccessors.append(buffer, decodeWithApp(table,
                                countOf(ConstantAccessors.modeZeroThirdOffsetSeed()) ^ 0x1abe67,
                                countOf(Config.modeZeroThirdLengthSeed()) ^ 0x1ab9cc,
                                key ^ 0x1aca8a)), splitParts[3]));
                        break;
                    // Layout: label and field 0, decoded piece, fragment 2, decoded piece,
                    // formatted field 2, decoded piece, fragment 0, decoded piece, field 3, so
                    // five decoded pieces instead of four.
                    case 1:
                        table = getShorts();
                        key = countOf(Config.modeOneLabelKeySeed());
                        // This label's second argument uses the same seed and constant as mode 4's
                        // label, so both get the same second int.
                        label = StringCrypt.bufferToString(StaticAccessors.append(new StringBuffer(decodeWithConfig(table,
                                countOf(ConstantAccessors.modeOneLabelOffsetSeed()) ^ 0x1abe56,
                                countOf(StringCrypt.sharedLabelSeed()) ^ 0x1aba28,
                                key ^ 0x1ab658)), firstPart));
                        buffer = new StringBuffer(Config.stringOf(label));
                        table = getShorts();
                        key = countOf(StringCrypt.modeOneFirstKeySeed());
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithConfig(table,
                                countOf(StringCrypt.modeOneFirstOffsetSeed()) ^ 0x1ac521,
                                countOf(FieldAccessors.modeOneFirstLengthSeed()) ^ 0xdc64,
                                key ^ 0xd427)), ConstantAccessors.fragments()[2]);
                        table = getShorts();
                        key = countOf(StringDecoder.modeOneSecondKeySeed());
                        // FieldAccessors.sharedSeed also feeds the entry separator split, but a
                        // different XOR constant here yields a different argument; for example a
                        // seed value of 0x1aab00 gives 6 there and 0x4a here.
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithCharCodes(table,
                                countOf(FieldAccessors.sharedSeed()) ^ 0x1aab4a,
                                countOf(FieldAccessors.sharedFieldSeed()) ^ 0x1ac16d,
                                key ^ 0x1ab0b5)), StaticAccessors.formatValue(splitParts[2]));
                        table = getShorts();
                        key = countOf(FieldAccessors.modeOneThirdKeySeed());
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithJoiner(table,
                                countOf(Config.modeOneThirdOffsetSeed()) ^ 0x1abe2e,
                                countOf(StringCrypt.modeOneThirdLengthSeed()) ^ 0x1ac169,
                                key ^ 0x1ab82f)), ConstantAccessors.fragments()[0]);
                        table = getShorts();
                        key = countOf(StaticAccessors.sharedKeySeed());
                        // StaticAccessors.sharedKeySeed is shared with mode 4's first piece, each
                        // XORed with its own constant.
                        processedString = StringCrypt.bufferToString(StaticAccessors.append(StaticAccessors.append(buffer, decodeWithJoiner(table,
                                countOf(StringCrypt.sharedPieceSeed()) ^ 0x1ab2e8,
                                countOf(StaticAccessors.modeOneFourthLengthSeed()) ^ 0x1aba09,
                                key ^ 0x1aa0e7)), splitParts[3]));
                        break;
                    // Same shape as mode 1 with fragment 3 in the slot after the first decoded
                    // piece.
                    case 2:
                        table = getShorts();
                        key = countOf(ConstantAccessors.modeTwoLabelKeySeed());
                        label = StringCrypt.bufferToString(StaticAccessors.append(new StringBuffer(decodeWithApp(table,
                                countOf(ConstantAccessors.modeTwoLabelOffsetSeed()) ^ 0x1ac22f,
                                countOf(StringDecoder.modeTwoLabelLengthSeed()) ^ 0xdcda,
                                key ^ 0x1ab6a3)), firstPart));
                        buffer = new StringBuffer(Config.stringOf(label));
                        table = getShorts();
                        key = countOf(StringDecoder.modeTwoFirstKeySeed());
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithJoiner(table,
                                countOf(StaticAccessors.modeTwoFirstOffsetSeed()) ^ 0x1ab730,
                                countOf(FieldAccessors.modeTwoFirstLengthSeed()) ^ 0x1ac5a9,
                                key ^ 0x1ab9ce)), ConstantAccessors.fragments()[3]);
                        table = getShorts();
                        key = countOf(FieldAccessors.modeTwoSecondKeySeed());
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithConfig(table,
                                countOf(StringDecoder.modeTwoSecondOffsetSeed()) ^ 0x1aabac,
                                countOf(FieldAccessors.modeTwoSecondLengthSeed()) ^ 0x1ab2bf,
                                key ^ 0x1acfb8)), StaticAccessors.formatValue(splitParts[2]));
                        table = getShorts();
                        key = countOf(Config.modeTwoThirdKeySeed());
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithCrypt(table,
                                countOf(FieldAccessors.modeTwoThirdOffsetSeed()) ^ 0x1aa710,
                                countOf(StringCrypt.modeTwoThirdLengthSeed()) ^ 0x1ab684,
                                key ^ 0x1ac09a)), ConstantAccessors.fragments()[0]);
                        table = getShorts();
                        key = countOf(FieldAccessors.modeTwoFourthKeySeed());
                        processedString = StringCrypt.bufferToString(StaticAccessors.append(StaticAccessors.append(buffer, decodeWithApp(table,
                                countOf(StringCrypt.modeTwoFourthOffsetSeed()) ^ 0x1aaaed,
                                countOf(FieldAccessors.modeTwoFourthLengthSeed()) ^ 0xdc44,
                                key ^ 0x1aadfe)), splitParts[3]));
                        break;
                    // Same shape as mode 1 with fragment 4 after the first decoded piece; every
                    // piece here comes from the charCodes and accessor decoders or StringCrypt.
                    case 3:
                        table = getShorts();
                        key = countOf(StaticAccessors.modeThreeLabelKeySeed());
                        label = StringCrypt.bufferToString(StaticAccessors.append(new StringBuffer(decodeWithCharCodes(table,
                                countOf(StringDecoder.modeThreeLabelOffsetSeed()) ^ 0x1aa7d6,
                                countOf(StaticAccessors.modeThreeLabelLengthSeed()) ^ 0x1abe0a,
                                key ^ 0x1aa55e)), firstPart));
                        buffer = new StringBuffer(Config.stringOf(label));
                        table = getShorts();
                        key = countOf(StringCrypt.modeThreeFirstKeySeed());
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithCharCodes(table,
                                countOf(Config.modeThreeFirstOffsetSeed()) ^ 0x1aaadf,
                                countOf(StringDecoder.modeThreeFirstLengthSeed()) ^ 0x1aa79e,
                                key ^ 0x1ac1a4)), ConstantAccessors.fragments()[4]);
                        table = getShorts();
                        key = countOf(ConstantAccessors.modeThreeSecondKeySeed());
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithAccessors(table,
                                countOf(StringCrypt.modeThreeSecondOffsetSeed()) ^ 0x1ac59e,
                                countOf(FieldAccessors.modeThreeSecondLengthSeed()) ^ 0xdc5c,
                                key ^ 0x1abb1e)), StaticAccessors.formatValue(splitParts[2]));
                        table = getShorts();
                        key = countOf(FieldAccessors.modeThreeThirdKeySeed());
                        // StringCrypt.sharedPieceSeed also feeds mode 1's final piece, where the
                        // constant differs in the low bits, so the two second ints differ.
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithCrypt(table,
                                countOf(ConstantAccessors.modeThreeThirdOffsetSeed()) ^ 0x1ab63f,
                                countOf(StringCrypt.sharedPieceSeed()) ^ 0x1ab2e4,
                                key ^ 0xda74)), ConstantAccessors.fragments()[0]);
                        table = getShorts();
                        key = countOf(FieldAccessors.modeThreeFourthKeySeed());
                        processedString = StringCrypt.bufferToString(StaticAccessors.append(StaticAccessors.append(buffer, decodeWithCrypt(table,
                                countOf(StringDecoder.modeThreeFourthOffsetSeed()) ^ 0x1ac57e,
                                countOf(StringDecoder.modeThreeFourthLengthSeed()) ^ 0x1ac1eb,
                                key ^ 0x1aa77c)), splitParts[3]));
                        break;
                    // Like mode 0, fragment 5 follows the label directly and only four decoded
                    // pieces are used.
                    case 4:
                        table = getShorts();
                        key = countOf(Config.modeFourLabelKeySeed());
                        label = StringCrypt.bufferToString(StaticAccessors.append(new StringBuffer(decodeWithAccessors(table,
                                countOf(StringDecoder.modeFourLabelOffsetSeed()) ^ 0xdc1f,
                                countOf(StringCrypt.sharedLabelSeed()) ^ 0x1aba28,
                                key ^ 0x1aaba4)), firstPart));
                        buffer = StaticAccessors.append(new StringBuffer(Config.stringOf(label)), ConstantAccessors.fragments()[5]);
                        table = getShorts();
                        key = countOf(StaticAccessors.sharedKeySeed());
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithCrypt(table,
                                countOf(StringCrypt.modeFourFirstOffsetSeed()) ^ 0x1ac1b0,
                                countOf(FieldAccessors.modeFourFirstLengthSeed()) ^ 0x1abde5,
                                key ^ 0x1aac6c)), StaticAccessors.formatValue(splitParts[2]));
                        table = getShorts();
                        key = countOf(StringCrypt.modeFourSecondKeySeed());
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithJoiner(table,
                                countOf(ConstantAccessors.modeFourSecondOffsetSeed()) ^ 0x1ac9ff,
                                countOf(ConstantAccessors.modeFourSecondLengthSeed()) ^ 0x1ab6fc,
                                key ^ 0x1aaf39)), ConstantAccessors.fragments()[0]);
                        table = getShorts();
                        key = countOf(ConstantAccessors.modeFourThirdKeySeed());
                        processedString = StringCrypt.bufferToString(StaticAccessors.append(StaticAccessors.append(buffer, decodeWithApp(table,
                                countOf(StringCrypt.modeFourThirdOffsetSeed()) ^ 0x1aab63,
                                countOf(Config.modeFourThirdLengthSeed()) ^ 0x1aa81b,
                                key ^ 0x1acb8b)), splitParts[3]));
                        break;
                    // Same shape as mode 1 with fragment 6 after the first decoded piece.
                    case 5:
                        table = getShorts();
                        key = countOf(StringCrypt.modeFiveLabelKeySeed());
                        label = StringCrypt.bufferToString(StaticAccessors.append(new StringBuffer(decodeWithJoiner(table,
                                countOf(StringCrypt.modeFiveLabelOffsetSeed()) ^ 0x1aaf1e,
                                countOf(StringCrypt.modeFiveLabelLengthSeed()) ^ 0x1aaea3,
                                key ^ 0x1aba7d)), firstPart));
                        buffer = new StringBuffer(Config.stringOf(label));
                        table = getShorts();
                        key = countOf(FieldAccessors.modeFiveFirstKeySeed());
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithAccessors(table,
                                countOf(FieldAccessors.sharedFieldSeed()) ^ 0x1ac14d,
                                countOf(Config.modeFiveFirstLengthSeed()) ^ 0x1aba47,
                                key ^ 0xdf26)), ConstantAccessors.fragments()[6]);
                        table = getShorts();
                        key = countOf(FieldAccessors.modeFiveSecondKeySeed());
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithCrypt(table,
                                countOf(StaticAccessors.modeFiveSecondOffsetSeed()) ^ 0x1ac5c3,
                                countOf(StringCrypt.modeFiveSecondLengthSeed()) ^ 0x1ac16b,
                                key ^ 0x1ab1ef)), StaticAccessors.formatValue(splitParts[2]));
                        table = getShorts();
                        key = countOf(StaticAccessors.modeFiveThirdKeySeed());
                        buffer = StaticAccessors.append(StaticAccessors.append(buffer, decodeWithCrypt(table,
                                countOf(StringCrypt.modeFiveThirdOffsetSeed()) ^ 0x1aa7fe,
                                countOf(StringCrypt.modeFiveThirdLengthSeed()) ^ 0x1aaf24,
                                key ^ 0xd829)), ConstantAccessors.fragments()[0]);
                        table = getShorts();
                        key = countOf(Config.modeFiveFourthKeySeed());
                        processedString = StringCrypt.bufferToString(StaticAccessors.append(StaticAccessors.append(buffer, decodeWithJoiner(table,
                                countOf(StaticAccessors.modeFiveFourthOffsetSeed()) ^ 0x1aa7c4,
                                countOf(FieldAccessors.modeFiveFourthLengthSeed()) ^ 0x1aaf5d,
                                key ^ 0x1ac3bf)), splitParts[3]));
                        break;
                    // Any other parsed number skips all decoding, and fields beyond 1 are not
                    // required.
                    default:
                        // Unknown modes keep the first field as is
                        processedString = firstPart;
                        break;
                }

                // The line is appended to the string FieldAccessors.resultOf returns for this
                // instance, then the decoded line ending follows.
                StringBuffer resultBuffer = StaticAccessors.append(new StringBuffer(Config.stringOf(FieldAccessors.resultOf(this))), processedString);
                table = getShorts();
                key = countOf(ConstantAccessors.entryEndKeySeed());
                // Result is assigned only after the whole line and its ending are built, so an
                // exception partway leaves result exactly as before this entry.
                result = StringCrypt.bufferToString(StaticAccessors.append(resultBuffer, decodeWithConfig(table,
                        countOf(StringDecoder.entryEndOffsetSeed()) ^ 0x1aaea7,
                        countOf(Config.entryEndLengthSeed()) ^ 0x1ab6e3,
                        key ^ 0x1ace46)));
            } catch (Exception e) {
                // A malformed entry is skipped
            }
        }
    }

    // Turns a seed object into an int used for the decode arguments
    public static int countOf(Object obj) {
        // When FieldAccessors.guard() is zero or negative every seed counts as 0, so each decode
        // argument becomes its XOR constant unchanged.
        if (FieldAccessors.guard() > 0) {
            return Config.toInt(obj);
        }
        return 0;
    }

    // Decodes part of the short array through StringDecoder
    public static String decodeWithApp(Object obj, int param1, int param2, int param3) {
        // Passes at zero and above, so only a negative FieldAccessors.guard() yields null.
        if (FieldAccessors.guard() >= 0) {
            // A non-short[] argument throws ClassCastException; a null table passes the cast and
            // goes to the decoder as null.
            return StringDecoder.decode((short[]) obj, param1, param2, param3);
        }
        return null;
    }

    // Decodes part of the short array through Config
    public static String decodeWithConfig(Object obj, int param1, int param2, int param3) {
        // Passes at zero and below, the reverse of most other helpers.
        if (StringCrypt.guard() <= 0) {
            return Config.decode((short[]) obj, param1, param2, param3);
        }
        return null;
    }

    // Decodes part of the short array through FieldAccessors
    public static String decodeWithJoiner(Object obj, int param1, int param2, int param3) {
        // Null only when StringDecoder.guard() is negative; the entry separator split depends on
        // this helper.
        if (StringDecoder.guard() >= 0) {
            return FieldAccessors.decode((short[]) obj, param1, param2, param3);
        }
        return null;
    }

    // Decodes part of the short array through StringCrypt
    public static String decodeWithCrypt(Object obj, int param1, int param2, int param3) {
        // Requires a strictly positive guard, so a zero from StaticAccessors.guard() makes this
        // return null.
        if (StaticAccessors.guard() > 0) {
            return StringCrypt.decode((short[]) obj, param1, param2, param3);
        }
        return null;
    }

    // Decodes part of the short array through StaticAccessors
    public static String decodeWithAccessors(Object obj, int param1, int param2, int param3) {
        // Null only when ConstantAccessors.guard() is negative.
        if (ConstantAccessors.guard() >= 0) {
            return StaticAccessors.decode((short[]) obj, param1, param2, param3);
        }
        return null;
    }

    // Decodes part of the short array through ConstantAccessors
    public static String decodeWithCharCodes(Object obj, int param1, int param2, int param3) {
        // Requires StringCrypt.guard() below zero, while decodeWithConfig accepts zero too, so at
        // zero only decodeWithConfig of the two decodes and below zero both do.
        if (StringCrypt.guard() < 0) {
            return ConstantAccessors.decode((short[]) obj, param1, param2, param3);
        }
        return null;
    }
}
