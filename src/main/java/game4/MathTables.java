/*
 * Keeps fixed-point trigonometry tables scaled by 1024, a shared Random, a short table used to
 * decode text, and helpers for resources, geometry and formatting remaining time. The static
 * initializer fills the key table and the sine table and creates the Random. initTables then
 * derives the cosine and tangent tables from the sine table, so it must run before cos or atan2
 * use them. Every table is read through a getter that returns the array or null, depending on a
 * check made by another class. formatDuration builds its unit text by decoding slices of the key
 * table with offsets, lengths and keys that keyOf derives.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

/**
 * Static-only holder: every member is static, and clears drops all shared state at once.
 */
public final class MathTables {
    /*
     * Fixed-point trigonometry tables, random helpers, resource access and
     * remaining-time formatting.
     */

    // tan(angle) * 1024 for 0..90 degrees
    private static int[] ATI;
    // cos(angle) * 1024 for 0..90 degrees
    private static short[] CT;
    /**
     * Short values filled by cinitclone and handed, through getKeyTable, to the decodeChars
     * helpers as the source table for text slices.
     */
    private static short[] K;
    // sin(angle) * 1024 for 0..90 degrees
    private static short[] ST;
    /**
     * Shared generator created by cinitclone and read only through getRandom, which randomBelow
     * and randomRange both use.
     */
    private static Random random;

    /**
     * Casts the table to short[] and passes offset, length and key to a decoder only when
     * ResourceAccess.fetchR31() is positive, otherwise returns null; a table that is not a short[]
     * fails the cast.
     */
    public static String decodeChars1(Object table, int offset, int length, int key) {
        return ResourceAccess.fetchR31() > 0 ? ResourceAccess.fetchR18((short[]) table, offset, length, key) : null;
    }

    /**
     * Same shape as decodeChars1, but uses CodecUtil's decoder and accepts a zero result from
     * fetchC24 as well as positive ones.
     */
    public static String decodeChars4(Object table, int offset, int length, int key) {
        return CodecUtil.fetchC24() >= 0 ? CodecUtil.fetchC25((short[]) table, offset, length, key) : null;
    }

    /**
     * Decodes only when ValueAccessors.fetchV19() is negative; zero or positive gives null.
     */
    public static String decodeChars2(Object table, int offset, int length, int key) {
        return !(ValueAccessors.fetchV19() >= 0) ? SafeAccessors.fetchS17((short[]) table, offset, length, key) : null;
    }

    /**
     * Returns the ResourceAccess.fetchR17 value for the token, or 0 when Display2.guard() is not
     * positive; callers XOR this with a constant, so a 0 leaves the constant unchanged as the
     * offset, length or key.
     */
    public static int keyOf(Object token) {
        return Display2.guard() > 0 ? ResourceAccess.fetchR17(token) : 0;
    }

    public static String decodeChars6(Object table, int offset, int length, int key) {
        return SafeAccessors.fetchS18() > 0 ? Display2.fetchD16((short[]) table, offset, length, key) : null;
    }

    public static String decodeChars3(Object table, int offset, int length, int key) {
        return Display2.guard() > 0 ? ValueAccessors.fetchV20((short[]) table, offset, length, key) : null;
    }

    public static String decodeChars5(Object table, int offset, int length, int key) {
        return !(ValueAccessors.fetchV19() >= 0) ? Lists.fetchA1((short[]) table, offset, length, key) : null;
    }

    /**
     * Moves the surface by the negation of its two current offsets, then fills a rectangle from
     * the new origin that covers the whole display width and height.
     */
    public static void applyRotation(DrawSurface surface) {
        Display2.translateBy(surface, -Display2.offsetX(surface), -CodecUtil.fetchC22(surface));
        CodecUtil.fillRect(surface, 0, 0, Display2.width(), Display2.height());
    }

    // Formats the time left until startTime + duration (milliseconds).
    public static String formatDuration(long startTime, int duration) {
        // Kept aside so that the nested branches below can reset text to this value.
        String empty = ValueAccessors.emptyString();
        // The sum is taken in long because startTime is long, then reduced to whole seconds; for
        // example, a deadline 125900 ms after baseTime gives 125.
        long remaining = (duration + startTime - SafeAccessors.baseTime()) / 1000L;
        String text;
        // An expired or exactly reached deadline yields ValueAccessors.emptyString() and skips
        // every unit branch.
        if (remaining <= 0L) {
            text = ValueAccessors.emptyString();
        } else {
            long zeroDays = 0L;
            long zeroHours = 0L;
            long totalMinutes = remaining / 60L;
            long days;
            long hours;
            long minutes;
            long seconds;
            // One day or more: hours is the remainder within the day, e.g. 90061 s gives days 1
            // and hours 3661 / 3600 = 1; minutes and seconds keep raw totals, which the day
            // branches never read.
            if (remaining >= 86400L) {
                days = remaining / 86400L;
                hours = remaining % 86400L / 3600L;
                minutes = totalMinutes;
                seconds = remaining;
            } else if (remaining >= 3600L) {
                hours = remaining / 3600L;
                minutes = remaining % 3600L / 60L;
                seconds = remaining;
                days = zeroDays;
            } else {
                // Under an hour: minutes is the whole-minute count and seconds is reduced below 60
                // only once a full minute exists, e.g. 125 s gives 2 and 5 while 45 s stays 45.
                seconds = remaining;
                minutes = totalMinutes;
                hours = zeroHours;
                days = zeroDays;
                if (remaining >= 60L) {
                    seconds = remaining % 60L;
                }
            }

            // The branches choose by the largest non-zero unit, then by whether it and the next
            // unit have one digit or more (the 10 checks) and whether the next unit is zero (the 1
            // checks); each picks its own pair of decoded slices.
            if (days > 0L) {
                if (days >= 10L) {
                    if (hours < 1L) {
                        // Each branch starts with the leading unit as text, appends a decoded
                        // slice, and where a second unit is shown passes the buffer and that unit
                        // to Lists.fetchL1 before appending a second slice.
                        StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(days));
                        short[] table = getKeyTable();
                        int key = keyOf(SafeAccessors.wideDaysOnlyKey());
                        text = ValueAccessors.textOf(CodecUtil.appendText(buffer,
                                decodeChars1(table, 0x1ac9e6 ^ keyOf(SafeAccessors.wideUnitOnlyOffset()),
                                        0x1aab23 ^ keyOf(ResourceAccess.wideDaysOnlyLength()), 0x1ac149 ^ key)));
                    } else if (hours < 10L) {
                        StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(days));
                        short[] table = getKeyTable();
                        int key = keyOf(ValueAccessors.wideDaysNarrowHoursFirstKey());
                        // Both slices come from fresh getKeyTable calls, with offset, length and
                        // key each formed as a constant XOR keyOf of its own token.
                        StringBuffer joined = Lists.fetchL1(CodecUtil.appendText(buffer,
                                decodeChars2(table, 0x1aa709 ^ keyOf(Display2.wideDaysNarrowHoursFirstOffset()),
                                        0x1ab29d ^ keyOf(ValueAccessors.wideDaysNarrowHoursFirstLength()), 0x1ac235 ^ key)), hours);
                        short[] table2 = getKeyTable();
                        int key2 = keyOf(ValueAccessors.wideDaysNarrowHoursSecondKey());
                        text = ValueAccessors.textOf(CodecUtil.appendText(joined,
                                decodeChars4(table2, 0xdbe3 ^ keyOf(CodecUtil.wideDaysNarrowHoursSecondOffset()),
                                        0x1ac584 ^ keyOf(CodecUtil.wideDaysHoursSecondToken()), 0x1aa278 ^ key2)));
                    } else {
                        StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(days));
                        short[] table = getKeyTable();
                        int key = keyOf(ResourceAccess.wideDaysWideHoursFirstKey());
                        StringBuffer joined = Lists.fetchL1(CodecUtil.appendText(buffer,
                                decodeChars2(table, 0x1ac56e ^ keyOf(SafeAccessors.wideDaysWideHoursFirstOffset()),
                                        0x1ab2c3 ^ keyOf(ResourceAccess.wideDaysWideHoursFirstLength()), 0x1aaec6 ^ key)), hours);
                        short[] table2 = getKeyTable();
                        int key2 = keyOf(SafeAccessors.wideDaysWideHoursSecondKey());
                        text = ValueAccessors.textOf(CodecUtil.appendText(joined,
                                decodeChars3(table2, 0x1ac580 ^ keyOf(CodecUtil.wideDaysHoursSecondToken()),
                                        0xdc07 ^ keyOf(CodecUtil.wideDaysWideHoursSecondLength()), 0x1aace3 ^ key2)));
                    }
                } else {
                    // Reached only with days from 1 to 9, so the inner days < 10 check always
                    // passes.
                    text = empty;
                    if (days < 10L) {
                        if (hours < 1L) {
                            StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(days));
                            short[] table = getKeyTable();
                            int key = keyOf(SafeAccessors.narrowDaysOnlyKey());
                            text = ValueAccessors.textOf(CodecUtil.appendText(buffer,
                                    decodeChars4(table, 0x1aaf3a ^ keyOf(ResourceAccess.unitSuffixOffset()),
                                            0xdc43 ^ keyOf(Display2.narrowDaysOnlyLength()), 0x1aaca2 ^ key)));
                        } else if (hours < 10L) {
                            StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(days));
                            short[] table = getKeyTable();
                            int key = keyOf(Lists.narrowDaysNarrowHoursFirstKey());
                            StringBuffer joined = Lists.fetchL1(CodecUtil.appendText(buffer,
                                    decodeChars5(table, 0x1abd82 ^ keyOf(ValueAccessors.narrowDaysNarrowHoursFirstOffset()),
                                            0x1ab2dc ^ keyOf(Lists.narrowDaysNarrowHoursFirstLength()), 0x1ac1c1 ^ key)), hours);
                            short[] table2 = getKeyTable();
                            int key2 = keyOf(SafeAccessors.narrowDaysNarrowHoursSecondKey());
                            text = ValueAccessors.textOf(CodecUtil.appendText(joined,
                                    decodeChars5(table2, 0x1ac5cd ^ keyOf(CodecUtil.narrowDaysNarrowHoursSecondOffset()),
                                            0x1ab265 ^ keyOf(Display2.narrowDaysNarrowHoursSecondLength()), 0x1aca84 ^ key2)));
                        } else {
                            StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(days));
                            short[] table = getKeyTable();
                            int key = keyOf(ResourceAccess.narrowDaysWideHoursFirstKey());
                            StringBuffer joined = Lists.fetchL1(CodecUtil.appendText(buffer,
                                    decodeChars2(table, 0xdc97 ^ keyOf(ResourceAccess.narrowDaysWideHoursFirstOffset()),
                                            0xdbfe ^ keyOf(ValueAccessors.narrowDaysWideHoursFirstLength()), 0x1aa8d6 ^ key)), hours);
                            short[] table2 = getKeyTable();
                            int key2 = keyOf(CodecUtil.narrowDaysWideHoursSecondKey());
                            text = ValueAccessors.textOf(CodecUtil.appendText(joined,
                                    decodeChars3(table2, 0x1ac24b ^ keyOf(SafeAccessors.narrowDaysWideHoursSecondOffset()),
                                            0x1ac948 ^ keyOf(Display2.narrowDaysWideHoursSecondLength()), 0x1ab963 ^ key2)));
                        }
                    }
                }
            } else if (hours > 0L) {
                // Hour-led text: days is 0 here, and hours is split from minutes by the same
                // one-digit and zero checks used for days and hours.
                if (hours >= 10L) {
                    if (minutes < 1L) {
                        StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(hours));
                        short[] table = getKeyTable();
                        int key = keyOf(ValueAccessors.wideHoursOnlyKey());
                        text = ValueAccessors.textOf(CodecUtil.appendText(buffer,
                                decodeChars6(table, 0x1ab9e5 ^ keyOf(ResourceAccess.wideHoursOnlyOffset()),
                                        0x1ab9e9 ^ keyOf(Lists.wideHoursOnlyLength()), 0x1ab8e5 ^ key)));
                    } else if (minutes < 10L) {
                        StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(hours));
                        short[] table = getKeyTable();
                        int key = keyOf(CodecUtil.wideHoursNarrowMinutesFirstKey());
                        StringBuffer joined = Lists.fetchL1(CodecUtil.appendText(buffer,
                                decodeChars5(table, 0x1ac1ce ^ keyOf(ValueAccessors.wideHoursNarrowMinutesFirstOffset()),
                                        0x1ab319 ^ keyOf(ValueAccessors.wideHoursNarrowMinutesFirstLength()), 0x1acdfe ^ key)), minutes);
                        short[] table2 = getKeyTable();
                        int key2 = keyOf(ResourceAccess.wideHoursNarrowMinutesSecondKey());
                        text = ValueAccessors.textOf(CodecUtil.appendText(joined,
                                decodeChars2(table2, 0xdc28 ^ keyOf(CodecUtil.wideHoursNarrowMinutesSecondOffset()),
                                        0xdcdb ^ keyOf(ResourceAccess.wideHoursNarrowMinutesSecondLength()), 0x1ab120 ^ key2)));
                    } else {
                        StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(hours));
                        short[] table = getKeyTable();
                        int key = keyOf(ValueAccessors.wideHoursWideMinutesFirstKey());
                        StringBuffer joined = Lists.fetchL1(CodecUtil.appendText(buffer,
                                decodeChars2(table, 0x1aa7ec ^ keyOf(CodecUtil.wideHoursWideMinutesFirstOffset()),
                                        0x1ab602 ^ keyOf(SafeAccessors.wideHoursWideMinutesFirstLength()), 0xddc9 ^ key)), minutes);
                        short[] table2 = getKeyTable();
                        int key2 = keyOf(ValueAccessors.wideHoursWideMinutesSecondKey());
                        text = ValueAccessors.textOf(CodecUtil.appendText(joined,
                                decodeChars1(table2, 0x1aaf2d ^ keyOf(ResourceAccess.unitSuffixOffset()),
                                        0x1ac1e9 ^ keyOf(Display2.wideHoursWideMinutesSecondLength()), 0x1aae74 ^ key2)));
                    }
                } else {
                    // Hours is 1 to 9 here; text is reset first so it stays assigned when no inner
                    // case matches.
                    text = empty;
                    if (hours < 10L) {
                        if (minutes < 1L) {
                            StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(hours));
                            short[] table = getKeyTable();
                            int key = keyOf(Display2.narrowHoursOnlyKey());
                            text = ValueAccessors.textOf(CodecUtil.appendText(buffer,
                                    decodeChars3(table, 0x1ac616 ^ keyOf(SafeAccessors.narrowHoursOnlyOffset()),
                                            0x1ac5c4 ^ keyOf(ValueAccessors.narrowHoursOnlyLength()), 0x1abf76 ^ key)));
                        } else if (minutes < 10L) {
                            StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(hours));
                            short[] table = getKeyTable();
                            int key = keyOf(CodecUtil.narrowHoursNarrowMinutesFirstKey());
                            StringBuffer joined = Lists.fetchL1(CodecUtil.appendText(buffer,
                                    decodeChars3(table, 0x1ac17b ^ keyOf(ValueAccessors.narrowHoursNarrowMinutesFirstOffset()),
                                            0x1aba00 ^ keyOf(CodecUtil.narrowHoursNarrowMinutesFirstLength()), 0x176 ^ key)), minutes);
                            short[] table2 = getKeyTable();
                            int key2 = keyOf(Lists.narrowHoursNarrowMinutesSecondKey());
                            text = ValueAccessors.textOf(CodecUtil.appendText(joined,
                                    decodeChars3(table2, 0x1ac53d ^ keyOf(CodecUtil.narrowHoursNarrowMinutesSecondOffset()),
                                            0x1ab249 ^ keyOf(CodecUtil.narrowHoursNarrowMinutesSecondLength()), 0x1ac9ad ^ key2)));
                        } else {
                            StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(hours));
                            short[] table = getKeyTable();
                            int key = keyOf(SafeAccessors.narrowHoursWideMinutesFirstKey());
                            StringBuffer joined = Lists.fetchL1(CodecUtil.appendText(buffer,
                                    decodeChars2(table, 0x1aba1d ^ keyOf(ResourceAccess.narrowHoursWideMinutesFirstOffset()),
                                            0x1abe47 ^ keyOf(ResourceAccess.narrowHoursWideMinutesFirstLength()), 0x1accb8 ^ key)), minutes);
                            short[] table2 = getKeyTable();
                            int key2 = keyOf(ResourceAccess.narrowHoursWideMinutesSecondKey());
                            text = ValueAccessors.textOf(CodecUtil.appendText(joined,
                                    decodeChars4(table2, 0x1aa713 ^ keyOf(Lists.narrowHoursWideMinutesSecondOffset()),
                                            0x1ac927 ^ keyOf(CodecUtil.narrowHoursWideMinutesSecondLength()), 0x1aa602 ^ key2)));
                        }
                    }
                }
            } else if (minutes > 0L) {
                // Minute-led text always shows a seconds part as well, since there is no case for
                // zero seconds.
                if (minutes >= 10L) {
                    if (seconds >= 10L) {
                        StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(minutes));
                        short[] table = getKeyTable();
                        int key = keyOf(Lists.wideMinutesWideSecondsFirstKey());
                        StringBuffer joined = Lists.fetchL1(CodecUtil.appendText(buffer,
                                decodeChars5(table, 0x1ab325 ^ keyOf(ValueAccessors.wideMinutesWideSecondsFirstOffset()),
                                        0x1ac5e6 ^ keyOf(CodecUtil.wideMinutesWideSecondsFirstLength()), 0x1aad3c ^ key)), seconds);
                        short[] table2 = getKeyTable();
                        int key2 = keyOf(CodecUtil.wideMinutesWideSecondsSecondKey());
                        text = ValueAccessors.textOf(CodecUtil.appendText(joined,
                                decodeChars1(table2, 0x1ac231 ^ keyOf(CodecUtil.wideMinutesWideSecondsSecondOffset()),
                                        0x1ac5cb ^ keyOf(ResourceAccess.wideMinutesWideSecondsSecondLength()), 0x1aa7d4 ^ key2)));
                    } else {
                        // Reached only with seconds below 10, so the inner check always holds.
                        text = empty;
                        if (seconds < 10L) {
                            StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(minutes));
                            short[] table = getKeyTable();
                            int key = keyOf(Lists.wideMinutesNarrowSecondsFirstKey());
                            StringBuffer joined = Lists.fetchL1(CodecUtil.appendText(buffer,
                                    decodeChars2(table, 0x1ab6fe ^ keyOf(Lists.wideMinutesNarrowSecondsFirstOffset()),
                                            0x1ac92a ^ keyOf(Display2.wideMinutesNarrowSecondsFirstLength()), 0x1ab5cc ^ key)), seconds);
                            short[] table2 = getKeyTable();
                            int key2 = keyOf(Display2.wideMinutesNarrowSecondsSecondKey());
                            text = ValueAccessors.textOf(CodecUtil.appendText(joined,
                                    decodeChars2(table2, 0x1aaf9c ^ keyOf(SafeAccessors.wideMinutesNarrowSecondsSecondOffset()),
                                            0x1ab6de ^ keyOf(CodecUtil.wideMinutesNarrowSecondsSecondLength()), 0xdff2 ^ key2)));
                        }
                    }
                } else {
                    // Minutes is 1 to 9 here, e.g. 125 s arrives with minutes 2 and seconds 5 and
                    // takes the one-digit seconds path below.
                    text = empty;
                    if (minutes < 10L) {
                        if (seconds >= 10L) {
                            StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(minutes));
                            short[] table = getKeyTable();
                            int key = keyOf(Lists.narrowMinutesWideSecondsFirstKey());
                            StringBuffer joined = Lists.fetchL1(CodecUtil.appendText(buffer,
                                    decodeChars6(table, 0x1aba17 ^ keyOf(SafeAccessors.narrowMinutesWideSecondsFirstOffset()),
                                            0x1ab360 ^ keyOf(Display2.narrowMinutesWideSecondsFirstLength()), 0x1abb7d ^ key)), seconds);
                            short[] table2 = getKeyTable();
                            int key2 = keyOf(CodecUtil.narrowMinutesWideSecondsSecondKey());
                            text = ValueAccessors.textOf(CodecUtil.appendText(joined,
                                    decodeChars6(table2, 0x1ac573 ^ keyOf(CodecUtil.narrowMinutesWideSecondsSecondOffset()),
                                            0x1aab01 ^ keyOf(ValueAccessors.secondsSuffixToken()), 0x1aa915 ^ key2)));
                        } else {
                            text = empty;
                            if (seconds < 10L) {
                                StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(minutes));
                                short[] table = getKeyTable();
                                int key = keyOf(Lists.narrowMinutesNarrowSecondsFirstKey());
                                StringBuffer joined = Lists.fetchL1(CodecUtil.appendText(buffer,
                                        decodeChars5(table, 0x1ab2be ^ keyOf(Display2.narrowMinutesNarrowSecondsFirstOffset()),
                                                0x1ab263 ^ keyOf(ValueAccessors.narrowMinutesNarrowSecondsFirstLength()), 0x1acb84 ^ key)), seconds);
                                short[] table2 = getKeyTable();
                                int key2 = keyOf(SafeAccessors.narrowMinutesNarrowSecondsSecondKey());
                                text = ValueAccessors.textOf(CodecUtil.appendText(joined,
                                        decodeChars4(table2, 0x1aab7a ^ keyOf(Display2.narrowMinutesNarrowSecondsSecondOffset()),
                                                0x1ab33a ^ keyOf(ValueAccessors.narrowMinutesNarrowSecondsSecondLength()), 0xa4f ^ key2)));
                            }
                        }
                    }
                }
            } else if (seconds < 10L) {
                // Under ten seconds the buffer starts with a decoded slice instead of a number,
                // and Lists.fetchL1 then receives the seconds value, e.g. 7.
                short[] table = getKeyTable();
                int key = keyOf(ResourceAccess.narrowSecondsFirstKey());
                StringBuffer buffer = Lists.fetchL1(new StringBuffer(decodeChars3(table,
                        0xdbc4 ^ keyOf(Display2.narrowSecondsFirstOffset()),
                        0x1aba22 ^ keyOf(ResourceAccess.narrowSecondsFirstLength()), 0x1ace06 ^ key)), seconds);
                short[] table2 = getKeyTable();
                int key2 = keyOf(ValueAccessors.secondsSuffixToken());
                text = ValueAccessors.textOf(CodecUtil.appendText(buffer,
                        decodeChars1(table2, 0x1aa7d4 ^ keyOf(Display2.narrowSecondsSecondOffset()),
                                0x1ac526 ^ keyOf(Lists.narrowSecondsSecondLength()), 0x1aaabb ^ key2)));
            } else {
                // From 10 to 59 seconds the count leads and one decoded slice follows it, e.g. 45
                // s.
                StringBuffer buffer = new StringBuffer(SafeAccessors.longToString(seconds));
                short[] table = getKeyTable();
                int key = keyOf(Lists.wideSecondsOnlyKey());
                text = ValueAccessors.textOf(CodecUtil.appendText(buffer,
                        decodeChars4(table, 0x1ac9c2 ^ keyOf(SafeAccessors.wideUnitOnlyOffset()),
                                0x1ab9c6 ^ keyOf(ResourceAccess.wideSecondsOnlyLength()), 0x1acd18 ^ key)));
            }
        }

        // Every path either leaves the empty value or sets text from a chain that ends in
        // ValueAccessors.textOf.
        return text;
    }

    /**
     * Decodes one slice of the key table, hands it to Display2.calendarOf, and passes that result
     * through CodecUtil.fetchC21.
     */
    public static Calendar currentCalendar() {
        short[] table = getKeyTable();
        int key = keyOf(Lists.calendarTextKey());
        return CodecUtil.fetchC21(Display2.calendarOf(decodeChars2(table,
                0x1aa7e7 ^ keyOf(Display2.calendarTextOffset()),
                0x1ac8c8 ^ keyOf(ResourceAccess.calendarTextLength()), 0x1abf9c ^ key)));
    }

    /**
     * Returns null when CodecUtil.fetchC24() is negative; atan2 and initTables index the result
     * directly.
     */
    public static int[] getTangentTable() {
        int[] table = MathTables.ATI;
        if (!(CodecUtil.fetchC24() >= 0)) {
            table = null;
        }

        return table;
    }

    /**
     * Fills the key table and the 91-entry sine table and creates the Random; it does not build
     * the cosine or tangent tables, which initTables derives from the sine table afterwards.
     */
    public static void cinitclone() {
        K = new short[]{2276, 3028, 2944, 1489, 1535, 1841, 2885, 2217, 2301, 573, 2038, 1902, 2638, 3102, 3142,
                3306, 258, 1350, 1306, 2044, 1956, 2052, 1463, 3240, 915, 3196, 871, 826, 926, 1301, 679, 675, 766,
                3284, 2034, 456, 1204, 1535, 1525, 1516, 1427, 1423};
        // sin(0..90 degrees) scaled by 1024
        short[] sine = new short[91];
        // Index 0 stays 0 from array initialization, which is sin(0).
        sine[1] = (short) 18;
        sine[2] = (short) 36;
        sine[3] = (short) 54;
        sine[4] = (short) 71;
        sine[5] = (short) 89;
        sine[6] = (short) 107;
        sine[7] = (short) 125;
        sine[8] = (short) 143;
        sine[9] = (short) 160;
        sine[10] = (short) 178;
        sine[11] = (short) 195;
        sine[12] = (short) 213;
        sine[13] = (short) 230;
        sine[14] = (short) 248;
        sine[15] = (short) 265;
        sine[16] = (short) 282;
        sine[17] = (short) 299;
        sine[18] = (short) 316;
        sine[19] = (short) 333;
        sine[20] = (short) 350;
        sine[21] = (short) 367;
        sine[22] = (short) 384;
        sine[23] = (short) 400;
        sine[24] = (short) 416;
        sine[25] = (short) 433;
        sine[26] = (short) 449;
        sine[27] = (short) 465;
        sine[28] = (short) 481;
        sine[29] = (short) 496;
        // Check point: sin(30) = 0.5, and 0.5 * 1024 = 512.
        sine[30] = (short) 512;
        sine[31] = (short) 527;
        sine[32] = (short) 543;
        sine[33] = (short) 558;
        sine[34] = (short) 573;
        sine[35] = (short) 587;
        sine[36] = (short) 602;
        sine[37] = (short) 616;
        sine[38] = (short) 630;
        sine[39] = (short) 644;
        sine[40] = (short) 658;
        sine[41] = (short) 672;
        sine[42] = (short) 685;
        sine[43] = (short) 698;
        sine[44] = (short) 711;
        sine[45] = (short) 724;
        sine[46] = (short) 737;
        sine[47] = (short) 749;
        sine[48] = (short) 761;
        sine[49] = (short) 773;
        sine[50] = (short) 784;
        sine[51] = (short) 796;
        sine[52] = (short) 807;
        sine[53] = (short) 818;
        sine[54] = (short) 828;
        sine[55] = (short) 839;
        sine[56] = (short) 849;
        sine[57] = (short) 859;
        sine[58] = (short) 868;
        sine[59] = (short) 878;
        sine[60] = (short) 887;
        sine[61] = (short) 896;
        sine[62] = (short) 904;
        sine[63] = (short) 912;
        sine[64] = (short) 920;
        sine[65] = (short) 928;
        sine[66] = (short) 935;
        sine[67] = (short) 943;
        sine[68] = (short) 949;
        sine[69] = (short) 956;
        sine[70] = (short) 962;
        sine[71] = (short) 968;
        sine[72] = (short) 974;
        sine[73] = (short) 979;
        sine[74] = (short) 984;
        sine[75] = (short) 989;
        sine[76] = (short) 994;
        sine[77] = (short) 998;
        sine[78] = (short) 1002;
        sine[79] = (short) 1005;
        sine[80] = (short) 1008;
        sine[81] = (short) 1011;
        sine[82] = (short) 1014;
        sine[83] = (short) 1016;
        sine[84] = (short) 1018;
        sine[85] = (short) 1020;
        sine[86] = (short) 1022;
        sine[87] = (short) 1023;
        sine[88] = (short) 1023;
        // Both 89 and 90 round to the full scale of 1024.
        sine[89] = (short) 1024;
        sine[90] = (short) 1024;
        // Publishing the table here makes getSineTable and initTables able to read it.
        ST = sine;
        random = new Random();
    }

    /**
     * Unlike getTangentTable, a zero from CodecUtil.fetchC24() also yields null; only a positive
     * result returns the table.
     */
    public static short[] getKeyTable() {
        short[] table = K;
        if (!(CodecUtil.fetchC24() > 0)) {
            table = null;
        }

        return table;
    }

    static {
        // Registration runs before the tables are filled, so the sine and key tables are ready as
        // soon as class initialization finishes.
        Static.regClass(98);
        cinitclone();
    }

    /**
     * Half-open rectangle test: with left 10 and width 5, x is accepted from 10 to 14 but not at
     * 15; the same holds on the y axis.
     */
    public static boolean inBounds(int x, int y, int left, int top, int width, int height) {
        return x >= left && x < left + width && y >= top && y < top + height;
    }

    /**
     * Each level fills one slot, and the level that finds no further separator allocates the array
     * sized for all slots seen so far.
     */
    public static String[] splitAt(String text, String separator, int position) {
        // A non-negative index marks a separator; the remainder after it is passed on with
        // position + 1 and returns the array this level then writes into.
        int index = Lists.fetchL15(text, separator);
        String[] parts;
        if (index >= 0) {
            parts = CodecUtil.splitRemainder(Lists.fetchL16(text, Lists.fetchL17(separator) + index), separator,
                    position + 1);
        } else {
            // Last piece: the array is sized here and the cut point becomes the whole text length.
            parts = new String[position + 1];
            index = Lists.fetchL17(text);
        }

        // Slot position gets the text from 0 up to the cut point, so pieces end up in the order
        // they appear.
        parts[position] = SafeAccessors.fetchS16(text, 0, index);
        return parts;
    }

    /**
     * Delegates to Lists.fetchL18 with the shared Random from getRandom and the given bound.
     */
    public static int randomBelow(int bound) {
        return Lists.fetchL18(getRandom(), bound);
    }

    /**
     * Uses max - min as the bound and adds min back; max - min can overflow int when the two are
     * far apart.
     */
    public static int randomRange(int min, int max) {
        return Lists.fetchL18(getRandom(), max - min) + min;
    }

    /**
     * Returns null whenever ValueAccessors.fetchV19() is positive.
     */
    public static Random getRandom() {
        Random result = random;
        if (ValueAccessors.fetchV19() > 0) {
            result = null;
        }

        return result;
    }

    /**
     * Looks the name up relative to the path that CodecUtil resolves, and returns null instead of
     * a stream when no resource is found.
     */
    public static DataInputStream openStream(String name) {
        InputStream input = Display2.openResource(CodecUtil.resolvePath(ValueAccessors.emptyString()), name);
        DataInputStream stream = null;
        if (input != null) {
            stream = new DataInputStream(input);
        }

        return stream;
    }

    /**
     * Corrects at most once in each direction, so only inputs from -360 to 719 end up in 0 to 359;
     * -30 becomes 330, but 725 becomes 365.
     */
    public static final int normalizeAngle(int angle) {
        int result = angle;
        // A value of exactly 360 becomes 0.
        if (angle >= 360) {
            result = angle - 360;
        }

        angle = result;
        // Runs on the already adjusted value, so the two steps never cancel each other.
        if (result < 0) {
            angle = result + 360;
        }

        return angle;
    }

    /**
     * Returns sine scaled by 1024, e.g. 512 for an index of 30 and -512 for an index of 210.
     */
    public static final int sin(int angle) {
        // The lookups below stay inside the 91-entry table only when the index lies between 0 and
        // 360.
        int index = Display2.angleIndex(angle);
        int value;
        // Each quadrant folds back onto 0 to 90 degrees: the second mirrors around 90, and the
        // third and fourth negate the first-quadrant value.
        if (index >= 0 && index < 90) {
            value = getSineTable()[index];
        } else if (index >= 90 && index < 180) {
            value = getSineTable()[180 - index];
        } else if (index >= 180 && index < 270) {
            value = -getSineTable()[index - 180];
        } else {
            // Covers 270 to 360; 360 reads entry 0 and gives 0.
            value = -getSineTable()[360 - index];
        }

        return value;
    }

    /**
     * Needs initTables to have run, since CT is only built there; an index of 120 reads CT[60] =
     * ST[30] and returns -512.
     */
    public static final int cos(int angle) {
        int index = Display2.angleIndex(angle);
        int value;
        if (index >= 0 && index < 90) {
            value = getCosTable()[index];
        } else if (index >= 90 && index < 180) {
            // Cosine is negative in the second and third quadrants, while sine changes sign only
            // from 180 degrees.
            value = -getCosTable()[180 - index];
        } else if (index >= 180 && index < 270) {
            value = -getCosTable()[index - 180];
        } else {
            value = getCosTable()[360 - index];
        }

        return value;
    }

    /**
     * Integer Euclidean distance between two points, computed as the Newton square root of the
     * squared distance.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        // Computed in int, so each axis difference must stay below about 46340 for the sum of
        // squares to fit.
        int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (squared > 0) {
            // Newton steps stop when two successive guesses differ by at most 1, so the result can
            // be one off from the true root. For example, squared = 25 goes through guesses 13, 7
            // and 5 and returns 5.
            int guess = (squared + 1) / 2;
            while (true) {
                int next = (guess + squared / guess) / 2;
                if (SafeAccessors.absValue(guess - next) <= 1) {
                    return next;
                }

                guess = next;
            }
        }

        return 0;
    }

    /**
     * Same Newton iteration as distance, applied to the value directly; for example, 10 goes from
     * guess 5 to 3, then 3 again, and returns 3, and 2 returns 1.
     */
    public static int isqrt(int value) {
        if (value > 0) {
            int guess = (value + 1) / 2;
            while (true) {
                // Integer division rounds each step down, so guesses fall toward the root and the
                // loop ends once two of them differ by at most 1.
                int next = (guess + value / guess) / 2;
                if (SafeAccessors.absValue(guess - next) <= 1) {
                    return next;
                }

                guess = next;
            }
        }

        return 0;
    }

    /**
     * Integer.MIN_VALUE has no positive int counterpart, so negating it leaves it negative.
     */
    public static int abs(int value) {
        // Zero takes this path too, which is harmless because -0 is 0.
        if (value <= 0) {
            value = -value;
        }

        return value;
    }

    /**
     * Returns null unless ResourceAccess.fetchR31() is positive; it also returns null before
     * initTables has created the array.
     */
    public static short[] getCosTable() {
        short[] table = CT;
        if (ResourceAccess.fetchR31() <= 0) {
            table = null;
        }

        return table;
    }

    /**
     * Returns null when ValueAccessors.fetchV19() is positive.
     */
    public static short[] getSineTable() {
        short[] table = ST;
        if (ValueAccessors.fetchV19() > 0) {
            table = null;
        }

        return table;
    }

    /**
     * Returns whole degrees from 0 to 359 by searching the tangent table, so initTables must have
     * run first.
     */
    public static final int atan2(int dx, int dy) {
        // Vertical vector: a positive dy gives 90, and any other dy, including 0, gives 270.
        if (dx == 0) {
            int angle;
            if (dy > 0) {
                angle = 90;
            } else {
                angle = 270;
            }

            return angle;
        } else {
            // Tangent of the angle scaled by 1024; dy << 10 overflows int once |dy| reaches 2^21.
            int ratio = SafeAccessors.absValue((dy << 10) / dx);

            int angle = 0;
            // Picks the first entry at or above the ratio, i.e. rounds up to the next whole
            // degree; entry 90 holds Integer.MAX_VALUE, so the scan always stops by 90.
            for (int index = 0; index <= 90; ++index) {
                if (getTangentTable()[index] >= ratio) {
                    angle = index;
                    break;
                }
            }

            // With dx = 100 and dy = 100 the scan gives 45; this step mirrors it to 135 when dx is
            // negative and dy is not.
            int result = angle;
            if (dy >= 0) {
                result = angle;
                if (dx < 0) {
                    result = 180 - angle;
                }
            }

            // Both negative: 45 becomes 225 in the third quadrant.
            angle = result;
            if (dy < 0) {
                angle = result;
                if (dx < 0) {
                    angle = result + 180;
                }
            }

            // dy negative with dx zero or positive: 45 becomes 315; each step reads the previous
            // step's result, so their order matters.
            result = angle;
            if (dy < 0) {
                result = angle;
                if (dx >= 0) {
                    result = 360 - angle;
                }
            }

            return result;
        }
    }

    /**
     * Must run after cinitclone, because both tables are derived from the sine table; it writes
     * through the getters, so their checks must return the arrays at this point.
     */
    public static void initTables() {
        CT = new short[91];
        ATI = new int[91];

        for (int angle = 0; angle <= 90; ++angle) {
            // Cosine is sine of the complement, e.g. CT[60] = ST[30] = 512 and CT[90] = ST[0] = 0.
            getCosTable()[angle] = (short) getSineTable()[90 - angle];
            // Only angle 90 has a zero cosine; its entry is set to Integer.MAX_VALUE so that
            // atan2's scan always finds a stopping entry.
            if (getCosTable()[angle] == 0) {
                getTangentTable()[angle] = Integer.MAX_VALUE;
            } else {
                getTangentTable()[angle] = (getSineTable()[angle] << 10) / getCosTable()[angle];
            }
        }

    }

    /**
     * Drops every table and the Random, after which each getter returns null until cinitclone and
     * initTables rebuild them.
     */
    public static void clears() {
        random = null;
        ATI = null;
        ST = null;
        CT = null;
        K = null;
    }

    public MathTables() {
    }
}
