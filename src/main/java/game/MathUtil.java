/*
 * Static helpers for a game: fixed-point trigonometry over 91-entry degree tables, integer square
 * roots and distances, point-in-rectangle tests, random numbers, resource streams, string
 * splitting and countdown text. The static initializer registers the class and then runs
 * cinitclone, which fills the sine table, the short array behind the text decoders and the random
 * generator. buildTables must run before cos or atan2, because it is the only place that allocates
 * the cosine and tangent tables. Each table and the generator is read through an accessor that
 * returns the field only while a condition in another class holds, and null otherwise.
 * formatElapsed and now assemble their text from pieces decoded out of the shared short array, and
 * clears drops all of this state.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

/**
 * A class with static methods for manipulating mathematical data.
 */
public final class MathUtil {

    /**
     * Generator behind randomUpTo and randomRange, read through randomGuard; it is created in
     * cinitclone and nulled by clears.
     */
    private static Random random;
    /**
     * Tangent of 0 to 90 degrees scaled by 1024, filled by buildTables; index 90 holds
     * Integer.MAX_VALUE, so the search in atan2 always finds an entry.
     */
    private static int[] tanTable;
    /**
     * Sine of 0 to 90 degrees, where index 90 holds 1024 and index 30 holds 512; sin and cos fold
     * every other angle onto these 91 entries.
     */
    private static short[] sinTable;
    /**
     * Mirror of sinTable built by buildTables, where index i holds the sine of 90 - i, so index 0
     * is 1024 and index 90 is 0.
     */
    private static short[] cosTable;
    /**
     * Shared source array passed to every decode method; formatElapsed and now read it through
     * encodedDataGuard.
     */
    private static short[] encodedData;

    static {
        // Registration comes first, and then cinitclone fills sinTable, encodedData and random;
        // cosTable and tanTable stay null until buildTables is called.
        Static.regClass(98);
        cinitclone();
    }

    /**
     * Build the cos and tan tables from the sin table.
     */
    public static void buildTables() {
        // Both arrays are replaced on each call, so calling buildTables again after clears
        // restores them, provided sinTable has been refilled first.
        cosTable = new short[91];
        tanTable = new int[91];
        for (int i = 0; i <= 90; i++) {
            // Each cosine is read from the sine table in reverse order. At i = 0 this reads
            // sinTable[90] = 1024, and at i = 90 it reads sinTable[0] = 0.
            cosTableGuard()[i] = (short) sinTableGuard()[90 - i];
            // cos of 90 degrees is 0, so this branch keeps the division below from throwing an
            // ArithmeticException and stores Integer.MAX_VALUE in its place.
            if (cosTableGuard()[i] == 0) {
                tanTableGuard()[i] = 0x7fffffff;
            } else {
                // The sine is shifted left by 10 so the quotient keeps the 1024 scale. At i = 45
                // both tables hold 724, giving 724 * 1024 / 724 = 1024.
                tanTableGuard()[i] = (sinTableGuard()[i] << 10) / cosTableGuard()[i];
            }
        }
    }

    /**
     * Splits the string at the first occurrence of the token and splits the
     * rest of it again, storing the pieces from the given index on.
     *
     * @param sourceString     The string to be split.
     * @param token            The token to split the string on.
     * @param targetTokenIndex The index at which the first piece is stored.
     * @return The array of strings.
     */
    public static String[] split(final String sourceString,
                                 final String token, final int targetTokenIndex) {
        String[] results;
        // splitLoc marks where the current piece ends. It is later reused as the end index for the
        // piece stored at targetTokenIndex.
        int splitLoc = StringTable.indexOf(sourceString, token);
        if (splitLoc >= 0) {
            // The remainder after the token goes to Buffers.splitRest with the next index, and the
            // array it returns must have room for this level's piece at targetTokenIndex.
            results = Buffers
                    .splitRest(StringTable.substring(sourceString,
                                    StringTable.lengthOf(token) + splitLoc), token,
                            targetTokenIndex + 1);
        } else {
            // No token is left, so this is the last piece. The array is sized to hold it at
            // targetTokenIndex, with earlier slots left for the callers above to fill.
            results = new String[targetTokenIndex + 1];
            splitLoc = StringTable.lengthOf(sourceString);
        }
        // The piece runs from the start up to the token, or the whole string when no token was
        // found. For split("abc", ",", 2), the result has length 3 with "abc" at index 2.
        results[targetTokenIndex] = Clock2.substring(sourceString, 0, splitLoc);
        return results;
    }

    /**
     * Check if the given coordinate is inside the rectangle.
     *
     * @param ax       The x value to check.
     * @param ay       The y value to check.
     * @param rx       The x coordinate of the rectangle.
     * @param ry       The y coordinate of the rectangle.
     * @param rwidth   The width of the rectangle.
     * @param rheight  The height of the rectangle.
     * @return Whether or not the point is inside the rect.
     */
    public static boolean contains(final int ax, final int ay, final int rx,
                                   final int ry, final int rwidth, final int rheight) {
        // The bounds are half-open, so the right and bottom edges fall outside. With rx = 10 and
        // rwidth = 5, ax values 10 to 14 pass and 15 fails.
        return ((ax >= rx) && (ax < (rx + rwidth)) && (ay >= ry) && (ay < (ry + rheight)));
    }

    /**
     * Undo the translation of the graphics and clip it to the whole screen.
     *
     * @param g The ScaledGraphics to reset.
     */
    public static void recenter(final ScaledGraphics g) {
        // The graphics is shifted by the negation of the two values reported for g, and the clip
        // is then reset to cover the whole screen starting at 0, 0.
        Clock.translateGraphics(g, -Clock.graphicsWidth(g), -Buffers
                .graphicsHeight(g));
        Buffers.setClipRegion(g, 0, 0, Clock.screenWidth(), Clock.screenHeight());
    }

    /**
     * Get a random number up to a maximum value.
     *
     * @param max The maximum value.
     * @return A random number between zero and the maximum value.
     */
    public static int randomUpTo(final int max) {
        // The bound handling is left to StringTable.nextInt. This returns null through randomGuard
        // when Fields.guardFields() is positive.
        return StringTable.nextInt(randomGuard(), max);
    }

    /**
     * Get a random number within a given range.
     *
     * @param min The minimum value.
     * @param max The maximum value.
     * @return A random number between the minimum and maximum values.
     */
    public static int randomRange(final int min, final int max) {
        // The draw uses max - min as its bound and then shifts the result by min. With min 5 and
        // max 8, nextInt receives 3 and 5 is added to what it returns.
        return StringTable.nextInt(randomGuard(), max - min) + min;
    }

    /**
     * Calculate the square root of a number using the newton's approximation
     * method.
     *
     * @param n The number.
     * @return The square root of the number.
     */
    public static int sqrt(final int n) {
        if (n > 0) { // Can't really handle 0 or negatives
            // Newton iteration in integers: next = (approx + n/approx)/2. For example, sqrt(100)
            // goes 50, 26, 14, 10, 10 and returns 10. The loop stops once two successive estimates
            // differ by at most 1, so the result can be one off the exact floor.
            int approx = (n + 1) / 2;
            while (true) {
                final int next = (approx + n / approx) / 2;
                if (Clock2.sqrtGuard(approx - next) <= 1) {
                    return next;
                }
                approx = next;
            }
        }
        // Zero and negative inputs both return 0 without iterating, which also avoids dividing by
        // a zero approximation.
        return 0;
    }

    /**
     * Opens a data stream to a resource file.
     *
     * @param filename The name of the file to open.
     * @return The data stream to the file.
     */
    public static DataInputStream openStream(final String filename) {
        // The sub stream is opened from the resource named after Fields.baseText() and the given
        // filename.
        InputStream in;
        DataInputStream result = null;
        in = Clock.openSubStream(Buffers.resourceName(Fields
                .baseText()), filename);
        // When nothing is found for filename the method returns null rather than throwing, so
        // callers must check the result.
        if (in != null) {
            result = new DataInputStream(in);
        }
        return result;
    }

    /**
     * Generate a string for the time left until the given time plus the
     * given amount of milliseconds.
     *
     * @param time The time in milliseconds.
     * @param warningLimit The milliseconds added to the time.
     * @return A properly formatted time string for use in timers
     */
    public static String formatElapsed(final long time, final int warningLimit) {
        // Holds the result returned when none of the branches below returns first.
        final String empty = Fields.baseText();
        // The remaining seconds are derived from the target time plus warningLimit, minus the
        // current time from Clock2.nowMillis(), with integer division dropping any partial second.
        // For example, a target 125500 ms ahead yields 125.
        final long total = (warningLimit + time - Clock2.nowMillis()) / 1000;

        // A deadline that is due or already past gives Fields.baseText() rather than a negative
        // countdown.
        if (total <= 0) {
            return Fields.baseText();
        }

        long day = 0;
        long hr = 0;
        // min and sec start from the whole total and are then narrowed only for the largest unit
        // that applies. Each text branch below uses just two units: days and hours, hours and
        // minutes, or minutes and seconds.
        long min = total / 60;
        long sec = total;
        if (total >= 60 * 60 * 24) {
            // For example, total 90061 gives day 1 and hr 3661 / 3600 = 1.
            day = total / (60 * 60 * 24);
            hr = total % (60 * 60 * 24) / (60 * 60);
        } else if (total >= 60 * 60) {
            // For example, total 3725 gives hr 1 and min 125 / 60 = 2.
            hr = total / (60 * 60);
            min = total % (60 * 60) / 60;
        } else if (total >= 60) {
            // For example, total 125 keeps min at 2 from above and sets sec to 5. Below 60, min
            // stays 0 and sec stays the whole total.
            sec = total % 60;
        }

        // Each branch picks a case from the larger unit (at least 10 or not) and the smaller unit
        // (0, below 10, or 10 and above). It then writes the larger unit with Clock2.digits, adds
        // a decoded piece, the smaller unit through appendLong and a closing piece, and ends with
        // Fields.finishText. The cases differ only in which pieces and keys they use.
        if (day > 0) {
            if (day >= 10) {
                // With no hours left, only the day count and a single decoded piece are written.
                if (hr < 1) {
                    StringBuffer text = new StringBuffer(Clock2.digits(day));
                    short[] data = encodedDataGuard();
                    // Each key is a literal XORed with guardedCode of a value from another class.
                    // When Clock.guardValue() is not positive, guardedCode yields 0 and the
                    // literal is used unchanged.
                    int code = guardedCode(Clock2.key01());
                    return Fields.finishText(Buffers.appendText(text, MathUtil.decodeB(data,
                            0x1ac9e6 ^ guardedCode(Clock2.key02()),
                            0x1aab23 ^ guardedCode(ListUtil.key03()),
                            0x1ac149 ^ code)));
                } else if (hr < 10) {
                    // Day count, decoded separator, hour count and decoded suffix, in that order;
                    // the hour count is appended as a long.
                    StringBuffer text = new StringBuffer(Clock2.digits(day));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(Fields.key04());
                    StringBuffer joined = StringTable.appendLong(Buffers.appendText(text,
                            MathUtil.decodeD(data,
                                    0x1aa709 ^ guardedCode(Clock.key05()),
                                    0x1ab29d ^ guardedCode(Fields.key06()),
                                    0x1ac235 ^ code)), hr);
                    short[] data2 = encodedDataGuard();
                    int code2 = guardedCode(Fields.key07());
                    return Fields.finishText(Buffers.appendText(joined, MathUtil.decodeA(data2,
                            0xdbe3 ^ guardedCode(Buffers.key08()),
                            0x1ac584 ^ guardedCode(Buffers.key09()),
                            0x1aa278 ^ code2)));
                } else {
                    StringBuffer text = new StringBuffer(Clock2.digits(day));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(ListUtil.key10());
                    StringBuffer joined = StringTable.appendLong(Buffers.appendText(text,
                            MathUtil.decodeD(data,
                                    0x1ac56e ^ guardedCode(Clock2.key11()),
                                    0x1ab2c3 ^ guardedCode(ListUtil.key12()),
                                    0x1aaec6 ^ code)), hr);
                    short[] data2 = encodedDataGuard();
                    int code2 = guardedCode(Clock2.key13());
                    return Fields.finishText(Buffers.appendText(joined, MathUtil.decodeC(data2,
                            0x1ac580 ^ guardedCode(Buffers.key09()),
                            0xdc07 ^ guardedCode(Buffers.key15()),
                            0x1aace3 ^ code2)));
                }
            } else if (day < 10) {
                // This mirrors the branch above with different decoded pieces for single-digit day
                // counts.
                if (hr < 1) {
                    StringBuffer text = new StringBuffer(Clock2.digits(day));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(Clock2.key16());
                    return Fields.finishText(Buffers.appendText(text, MathUtil.decodeA(data,
                            0x1aaf3a ^ guardedCode(ListUtil.key17()),
                            0xdc43 ^ guardedCode(Clock.key18()),
                            0x1aaca2 ^ code)));
                } else if (hr < 10) {
                    StringBuffer text = new StringBuffer(Clock2.digits(day));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(StringTable.key19());
                    StringBuffer joined = StringTable.appendLong(Buffers.appendText(text,
                            MathUtil.decodeE(data,
                                    0x1abd82 ^ guardedCode(Fields.key20()),
                                    0x1ab2dc ^ guardedCode(StringTable.key21()),
                                    0x1ac1c1 ^ code)), hr);
                    short[] data2 = encodedDataGuard();
                    int code2 = guardedCode(Clock2.key22());
                    return Fields.finishText(Buffers.appendText(joined, MathUtil.decodeE(data2,
                            0x1ac5cd ^ guardedCode(Buffers.key23()),
                            0x1ab265 ^ guardedCode(Clock.key24()),
                            0x1aca84 ^ code2)));
                } else {
                    StringBuffer text = new StringBuffer(Clock2.digits(day));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(ListUtil.key25());
                    StringBuffer joined = StringTable.appendLong(Buffers.appendText(text,
                            MathUtil.decodeD(data,
                                    0xdc97 ^ guardedCode(ListUtil.key26()),
                                    0xdbfe ^ guardedCode(Fields.key27()),
                                    0x1aa8d6 ^ code)), hr);
                    short[] data2 = encodedDataGuard();
                    int code2 = guardedCode(Buffers.key28());
                    return Fields.finishText(Buffers.appendText(joined, MathUtil.decodeC(data2,
                            0x1ac24b ^ guardedCode(Clock2.key29()),
                            0x1ac948 ^ guardedCode(Clock.key30()),
                            0x1ab963 ^ code2)));
                }
            }
        } else if (hr > 0) {
            // Hours and minutes are chosen here the same way days and hours are above; seconds are
            // not shown.
            if (hr >= 10) {
                // With no minutes left, only the hour count and one decoded piece are written.
                if (min < 1) {
                    StringBuffer text = new StringBuffer(Clock2.digits(hr));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(Fields.key31());
                    return Fields.finishText(Buffers.appendText(text, MathUtil.decodeF(data,
                            0x1ab9e5 ^ guardedCode(ListUtil.key32()),
                            0x1ab9e9 ^ guardedCode(StringTable.key33()),
                            0x1ab8e5 ^ code)));
                } else if (min < 10) {
                    StringBuffer text = new StringBuffer(Clock2.digits(hr));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(Buffers.key34());
                    StringBuffer joined = StringTable.appendLong(Buffers.appendText(text,
                            MathUtil.decodeE(data,
                                    0x1ac1ce ^ guardedCode(Fields.key35()),
                                    0x1ab319 ^ guardedCode(Fields.key36()),
                                    0x1acdfe ^ code)), min);
                    short[] data2 = encodedDataGuard();
                    int code2 = guardedCode(ListUtil.key37());
                    return Fields.finishText(Buffers.appendText(joined, MathUtil.decodeD(data2,
                            0xdc28 ^ guardedCode(Buffers.key38()),
                            0xdcdb ^ guardedCode(ListUtil.key39()),
                            0x1ab120 ^ code2)));
                } else {
                    StringBuffer text = new StringBuffer(Clock2.digits(hr));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(Fields.key40());
                    StringBuffer joined = StringTable.appendLong(Buffers.appendText(text,
                            MathUtil.decodeD(data,
                                    0x1aa7ec ^ guardedCode(Buffers.key41()),
                                    0x1ab602 ^ guardedCode(Clock2.key42()),
                                    0xddc9 ^ code)), min);
                    short[] data2 = encodedDataGuard();
                    int code2 = guardedCode(Fields.key43());
                    return Fields.finishText(Buffers.appendText(joined, MathUtil.decodeB(data2,
                            0x1aaf2d ^ guardedCode(ListUtil.key17()),
                            0x1ac1e9 ^ guardedCode(Clock.key45()),
                            0x1aae74 ^ code2)));
                }
            } else if (hr < 10) {
                if (min < 1) {
                    StringBuffer text = new StringBuffer(Clock2.digits(hr));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(Clock.key46());
                    return Fields.finishText(Buffers.appendText(text, MathUtil.decodeC(data,
                            0x1ac616 ^ guardedCode(Clock2.key47()),
                            0x1ac5c4 ^ guardedCode(Fields.key48()),
                            0x1abf76 ^ code)));
                } else if (min < 10) {
                    StringBuffer text = new StringBuffer(Clock2.digits(hr));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(Buffers.key49());
                    StringBuffer joined = StringTable.appendLong(Buffers.appendText(text,
                            MathUtil.decodeC(data,
                                    0x1ac17b ^ guardedCode(Fields.key50()),
                                    0x1aba00 ^ guardedCode(Buffers.key51()),
                                    0x176 ^ code)), min);
                    short[] data2 = encodedDataGuard();
                    int code2 = guardedCode(StringTable.key52());
                    return Fields.finishText(Buffers.appendText(joined, MathUtil.decodeC(data2,
                            0x1ac53d ^ guardedCode(Buffers.key53()),
                            0x1ab249 ^ guardedCode(Buffers.key54()),
                            0x1ac9ad ^ code2)));
                } else {
                    StringBuffer text = new StringBuffer(Clock2.digits(hr));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(Clock2.key55());
                    StringBuffer joined = StringTable.appendLong(Buffers.appendText(text,
                            MathUtil.decodeD(data,
                                    0x1aba1d ^ guardedCode(ListUtil.key56()),
                                    0x1abe47 ^ guardedCode(ListUtil.key57()),
                                    0x1accb8 ^ code)), min);
                    short[] data2 = encodedDataGuard();
                    int code2 = guardedCode(ListUtil.key58());
                    return Fields.finishText(Buffers.appendText(joined, MathUtil.decodeA(data2,
                            0x1aa713 ^ guardedCode(StringTable.key59()),
                            0x1ac927 ^ guardedCode(Buffers.key60()),
                            0x1aa602 ^ code2)));
                }
            }
        } else if (min > 0) {
            // At least a minute remains, so the text shows minutes and seconds. The two sec tests
            // below cover every value, so one of them always returns.
            if (min >= 10) {
                if (sec >= 10) {
                    StringBuffer text = new StringBuffer(Clock2.digits(min));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(StringTable.key61());
                    StringBuffer joined = StringTable.appendLong(Buffers.appendText(text,
                            MathUtil.decodeE(data,
                                    0x1ab325 ^ guardedCode(Fields.key62()),
                                    0x1ac5e6 ^ guardedCode(Buffers.key63()),
                                    0x1aad3c ^ code)), sec);
                    short[] data2 = encodedDataGuard();
                    int code2 = guardedCode(Buffers.key64());
                    return Fields.finishText(Buffers.appendText(joined, MathUtil.decodeB(data2,
                            0x1ac231 ^ guardedCode(Buffers.key65()),
                            0x1ac5cb ^ guardedCode(ListUtil.key66()),
                            0x1aa7d4 ^ code2)));
                } else if (sec < 10) {
                    StringBuffer text = new StringBuffer(Clock2.digits(min));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(StringTable.key67());
                    StringBuffer joined = StringTable.appendLong(Buffers.appendText(text,
                            MathUtil.decodeD(data,
                                    0x1ab6fe ^ guardedCode(StringTable.key68()),
                                    0x1ac92a ^ guardedCode(Clock.key69()),
                                    0x1ab5cc ^ code)), sec);
                    short[] data2 = encodedDataGuard();
                    int code2 = guardedCode(Clock.key70());
                    return Fields.finishText(Buffers.appendText(joined, MathUtil.decodeD(data2,
                            0x1aaf9c ^ guardedCode(Clock2.key71()),
                            0x1ab6de ^ guardedCode(Buffers.key72()),
                            0xdff2 ^ code2)));
                }
            } else if (min < 10) {
                if (sec >= 10) {
                    // Single-digit minutes use the decodeF pieces around the seconds.
                    StringBuffer text = new StringBuffer(Clock2.digits(min));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(StringTable.key73());
                    StringBuffer joined = StringTable.appendLong(Buffers.appendText(text,
                            MathUtil.decodeF(data,
                                    0x1aba17 ^ guardedCode(Clock2.key74()),
                                    0x1ab360 ^ guardedCode(Clock.key75()),
                                    0x1abb7d ^ code)), sec);
                    short[] data2 = encodedDataGuard();
                    int code2 = guardedCode(Buffers.key76());
                    return Fields.finishText(Buffers.appendText(joined, MathUtil.decodeF(data2,
                            0x1ac573 ^ guardedCode(Buffers.key77()),
                            0x1aab01 ^ guardedCode(Fields.key78()),
                            0x1aa915 ^ code2)));
                } else if (sec < 10) {
                    StringBuffer text = new StringBuffer(Clock2.digits(min));
                    short[] data = encodedDataGuard();
                    int code = guardedCode(StringTable.key79());
                    StringBuffer joined = StringTable.appendLong(Buffers.appendText(text,
                            MathUtil.decodeE(data,
                                    0x1ab2be ^ guardedCode(Clock.key80()),
                                    0x1ab263 ^ guardedCode(Fields.key81()),
                                    0x1acb84 ^ code)), sec);
                    short[] data2 = encodedDataGuard();
                    int code2 = guardedCode(Clock2.key82());
                    return Fields.finishText(Buffers.appendText(joined, MathUtil.decodeA(data2,
                            0x1aab7a ^ guardedCode(Clock.key83()),
                            0x1ab33a ^ guardedCode(Fields.key84()),
                            0xa4f ^ code2)));
                }
            }
        } else if (sec < 10) {
            // Under a minute with single-digit seconds, the text starts with a decoded piece
            // rather than a number, and the second count follows it.
            short[] data = encodedDataGuard();
            int code = guardedCode(ListUtil.key85());
            StringBuffer joined = StringTable.appendLong(new StringBuffer(MathUtil.decodeC(data,
                    0xdbc4 ^ guardedCode(Clock.key86()),
                    0x1aba22 ^ guardedCode(ListUtil.key87()),
                    0x1ace06 ^ code)), sec);
            short[] data2 = encodedDataGuard();
            int code2 = guardedCode(Fields.key78());
            return Fields.finishText(Buffers.appendText(joined, MathUtil.decodeB(data2,
                    0x1aa7d4 ^ guardedCode(Clock.key89()),
                    0x1ac526 ^ guardedCode(StringTable.key90()),
                    0x1aaabb ^ code2)));
        } else {
            // Under a minute with 10 or more seconds, the second count is written first and one
            // decoded piece follows.
            StringBuffer text = new StringBuffer(Clock2.digits(sec));
            short[] data = encodedDataGuard();
            int code = guardedCode(StringTable.key91());
            return Fields.finishText(Buffers.appendText(text, MathUtil.decodeA(data,
                    0x1ac9c2 ^ guardedCode(Clock2.key02()),
                    0x1ab9c6 ^ guardedCode(ListUtil.key93()),
                    0x1acd18 ^ code)));
        }
        return empty;
    }

    /**
     * Calculate the absolute value of the given int.
     *
     * @param num The integer to abs.
     * @return The absolute value of the integer.
     */
    public static int abs(final int num) {
        // Zero takes this branch too and comes back as 0. Integer.MIN_VALUE has no positive
        // counterpart in int, so negating it leaves it unchanged.
        if (num <= 0) {
            return -num;
        }
        return num;
    }

    /**
     * Normalize the angle to be within 360 degrees.
     *
     * @param angle The angle to normalize.
     * @return The normalized angle.
     */
    public static final int normalizeAngle(final int angle) {
        // Only one step of 360 is applied in each direction, so inputs from -360 to 719 land in 0
        // to 359. For example, -90 gives 270, while 800 gives 440.
        int norm = (angle >= 360) ? angle - 360 : angle;
        norm = (norm < 0) ? norm + 360 : norm;
        return norm;
    }

    /**
     * Determine the cos of the given angle.
     *
     * @param angle The angle to cos.
     * @return The cos of the given angle.
     */
    public static final int cos(final int angle) {
        // The wrapped angle picks the quadrant. Each quadrant is reflected onto the 0 to 90 table,
        // with a sign change where the cosine is negative.
        final int normalAngle = Clock.wrapAngle(angle);
        if ((normalAngle >= 0) && (normalAngle < 90)) {
            return cosTableGuard()[normalAngle];
        }
        if ((normalAngle >= 90) && (normalAngle < 180)) {
            // Second quadrant: cos(120) reads cosTable[60], which equals sinTable[30] = 512, and
            // returns -512.
            return -cosTableGuard()[180 - normalAngle];
        }
        if ((normalAngle >= 180) && (normalAngle < 270)) {
            return -cosTableGuard()[normalAngle - 180];
        }
        // Fourth quadrant, or anything the earlier ranges did not catch. An angle of 360 would
        // read index 0.
        return cosTableGuard()[360 - normalAngle];
    }

    /**
     * Determine the sin of the given angle.
     *
     * @param angle The angle to sin.
     * @return The sin of the given angle.
     */
    public static final int sin(final int angle) {
        final int normalAngle = Clock.wrapAngle(angle);

        if ((normalAngle >= 0) && (normalAngle < 90)) {
            // Values come back on the table's 1024 scale, so sin(30) returns 512.
            return sinTableGuard()[normalAngle];
        }
        if ((normalAngle >= 90) && (normalAngle < 180)) {
            return sinTableGuard()[180 - normalAngle];
        }
        if ((normalAngle >= 180) && (normalAngle < 270)) {
            // Third quadrant: sin(210) reads sinTable[30] and returns -512.
            return -sinTableGuard()[normalAngle - 180];
        }
        // Fourth quadrant: sin(330) reads sinTable[30] and returns -512.
        return -sinTableGuard()[360 - normalAngle];
    }

    /**
     * Set the objects to null to free up their memory.
     */
    public static void clears() {
        // Afterwards every table accessor returns null, and the math and text methods stay
        // unusable until cinitclone and buildTables run again.
        random = null;
        tanTable = null;
        sinTable = null;
        cosTable = null;
        encodedData = null;
    }

    /**
     * Determine the arc tangent of the given coordinates.
     *
     * @param deltaX X difference.
     * @param deltaY Y difference.
     * @return atan2.
     */
    public static final int atan2(final int deltaX, final int deltaY) {
        if (deltaX != 0) {
            // The slope is scaled by 1024 to match tanTable and passed through Clock2.sqrtGuard
            // before the search. A zero deltaX never reaches this division because it is handled
            // by the branches below.
            final int tan = Clock2.sqrtGuard((deltaY << 10) / deltaX);
            int angle = 0;
            // Linear search for the first degree whose tangent reaches the slope. Because
            // tanTable[90] is Integer.MAX_VALUE, the loop always sets angle once buildTables has
            // run.
            for (int i = 0; i <= 90; i++) {
                if (tanTableGuard()[i] >= tan) {
                    angle = i;
                    break;
                }
            }
            // Left half with deltaY not negative: the reference angle is mirrored, so a reference
            // of 30 becomes 150.
            if ((deltaY >= 0) && (deltaX < 0)) {
                angle = 180 - angle;
            }
            // Both deltas negative: the angle moves into the third quadrant, so 30 becomes 210 and
            // is returned unchanged just below.
            if ((deltaY < 0) && (deltaX < 0)) {
                angle = 180 + angle;
            }
            if (deltaY < 0) {
                if (deltaX < 0) {
                    return angle;
                } else {
                    // Positive deltaX with negative deltaY: 30 becomes 330.
                    angle = 360 - angle;
                }
            }
            return angle;
        } else if (deltaY > 0) {
            // Vertical vector pointing up in positive y.
            return 90;
        } else {
            // Vertical vector with negative deltaY. A zero vector also lands here and gives 270.
            return 270;
        }
    }

    /**
     * Get the difference between two points.
     *
     * @param x1 A x coordinate.
     * @param y1 A y coordinate.
     * @param x2 A x coordinate.
     * @param y2 A y coordinate.
     * @return The distance between the two points.
     */
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        // Squared distance. It stays within int only while the squared differences sum below 2^31,
        // which is about 46340 when only one axis differs.
        final int d = ((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2));
        if (d > 0) {
            // The same Newton iteration as sqrt. For points (0,0) and (3,4), d is 25 and the
            // estimates run 13, 7, 5, 5, so the result is 5.
            int approx = (d + 1) / 2;
            while (true) {
                final int next = (approx + d / approx) / 2;
                if (Clock2.sqrtGuard(approx - next) <= 1) {
                    return next;
                }
                approx = next;
            }
        }
        // Equal points give d = 0 and return 0 without iterating.
        return 0;
    }

    public static void cinitclone() {
        // Source data for all decode calls in this class; it is used only as the first argument to
        // the decode methods.
        encodedData = new short[]{
                2276, 3028, 2944, 1489, 1535, 1841, 2885, 2217,
                2301, 573, 2038, 1902, 2638, 3102, 3142, 3306,
                258, 1350, 1306, 2044, 1956, 2052, 1463, 3240,
                915, 3196, 871, 826, 926, 1301, 679, 675,
                766, 3284, 2034, 456, 1204, 1535, 1525, 1516,
                1427, 1423
        };
        // 91 entries covering whole degrees from 0 to 90; sin, cos and buildTables index it
        // directly.
        sinTable = new short[]{
                0, 18, 36, 54, 71, 89, 107,
                125, 143, 160, 178, 195, 213, 230, 248,
                265, 282, 299, 316, 333, 350, 367, 384, 400,
                416, 433, 449, 465, 481, 496, 512, 527, 543,
                558, 573, 587, 602, 616, 630, 644, 658, 672,
                685, 698, 711, 724, 737, 749, 761, 773, 784,
                796, 807, 818, 828, 839, 849, 859, 868, 878,
                887, 896, 904, 912, 920, 928, 935, 943, 949,
                956, 962, 968, 974, 979, 984, 989, 994, 998,
                1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022,
                1023, 1023, 1024, 1024
        };
        // Without an explicit seed, each run gets a different sequence.
        random = new Random(); // Get a new random number generator.
    }

    /**
     * Builds a Calendar through Buffers.buildCalendar from the key Clock.calendarKey derives from
     * a piece decoded out of encodedData.
     */
    public static Calendar now() {
        short[] data = encodedDataGuard();
        int code = guardedCode(StringTable.key94());
        return Buffers
                .buildCalendar(Clock
                        .calendarKey(MathUtil.decodeD(data, 0x1aa7e7
                                ^ guardedCode(Clock.key95()), 0x1ac8c8
                                ^ guardedCode(ListUtil.key96()), 0x1abf9c
                                ^ code)));
    }

    /**
     * Returns the shared array while Buffers.guardBuffers() is positive, and null otherwise.
     */
    public static short[] encodedDataGuard() {
        return Buffers.guardBuffers() > 0 ? encodedData : null;
    }

    /**
     * Each decode method casts p to short[] and hands it and the three keys to its own unscramble
     * routine, or returns null when its condition fails. This one uses StringTable.unscrambleE
     * while Fields.guardFields() is negative.
     */
    public static String decodeE(final Object p, final int k1, final int k2, final int k3) {
        return Fields.guardFields() < 0 ? StringTable.unscrambleE(
                (short[]) p, k1, k2, k3) : null;
    }

    /**
     * Delegates to Clock2.unscrambleD under the same negative Fields.guardFields() condition as
     * decodeE.
     */
    public static String decodeD(final Object p, final int k1, final int k2, final int k3) {
        return Fields.guardFields() < 0 ? Clock2.unscrambleD(
                (short[]) p, k1, k2, k3) : null;
    }

    /**
     * Delegates to Fields.unscrambleA while Clock.guardValue() is positive.
     */
    public static String decodeC(final Object p, final int k1, final int k2, final int k3) {
        return Clock.guardValue() > 0 ? Fields.unscrambleA(
                (short[]) p, k1, k2, k3) : null;
    }

    /**
     * Delegates to ListUtil.unscrambleB while ListUtil.guardLists() is positive.
     */
    public static String decodeB(final Object p, final int k1, final int k2, final int k3) {
        return ListUtil.guardLists() > 0 ? ListUtil.unscrambleB(
                (short[]) p, k1, k2, k3) : null;
    }

    /**
     * Returns the shared generator while Fields.guardFields() is zero or negative, and null
     * otherwise.
     */
    public static Random randomGuard() {
        return Fields.guardFields() <= 0 ? random : null;
    }

    /**
     * Delegates to Clock.unscrambleF while Clock2.guardClock2() is positive.
     */
    public static String decodeF(final Object p, final int k1, final int k2, final int k3) {
        return Clock2.guardClock2() > 0 ? Clock.unscrambleF(
                (short[]) p, k1, k2, k3) : null;
    }

    /**
     * Returns the cosine table while ListUtil.guardLists() is positive; it is still null if
     * buildTables has not run.
     */
    public static short[] cosTableGuard() {
        return ListUtil.guardLists() > 0 ? cosTable : null;
    }

    /**
     * Returns the tangent table while Buffers.guardBuffers() is zero or positive.
     */
    public static int[] tanTableGuard() {
        return Buffers.guardBuffers() >= 0 ? tanTable : null;
    }

    /**
     * Returns the sine table while Fields.guardFields() is zero or negative, matching randomGuard.
     */
    public static short[] sinTableGuard() {
        return Fields.guardFields() <= 0 ? sinTable : null;
    }

    /**
     * Supplies the variable part of each decode key: ListUtil.code of obj while Clock.guardValue()
     * is positive, and 0 otherwise, so the XOR then leaves the literal unchanged.
     */
    static public int guardedCode(final Object obj) {
        return (Clock.guardValue() > 0) ? ListUtil.code(obj) : 0;
    }

    /**
     * Delegates to Buffers.unscrambleC while Buffers.guardBuffers() is zero or positive.
     */
    public static String decodeA(final Object p, final int k1, final int k2, final int k3) {
        return Buffers.guardBuffers() >= 0 ? Buffers.unscrambleC(
                (short[]) p, k1, k2, k3) : null;
    }
}
