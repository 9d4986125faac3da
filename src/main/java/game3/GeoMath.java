/*
 * Integer geometry on whole degrees, built on a sine quarter-wave scaled by 1024 from which cosine
 * and tangent tables are derived, plus integer square root, distance, angle wrapping, rectangle
 * tests, random draws, resource opening, painter reset and remaining-time text. Loading the class
 * registers it and runs initTables, which fills the sine table, the encoded text data and the
 * Random. buildTanTable must be called separately before cos or atan2, since only it fills the
 * cosine and tangent tables. Tables and the Random are read through getters that hand back the
 * field or null depending on check() results of other classes. formatDuration and now decode their
 * text from the key table with offsets, counts and keys made by XORing constants with keyOf
 * results, and clears drops all shared state.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

public final class GeoMath
{
    /**
     * Shared random source created by initTables and handed out by getRandom; clears sets it to
     * null.
     */
    private static Random random;
    /**
     * Tangent of each whole degree 0 to 90 scaled by 1024, index 90 holding Integer.MAX_VALUE;
     * filled only by buildTanTable, and atan2 searches it.
     */
    private static int[] tanTable;
    /**
     * Sine of each whole degree 0 to 90 scaled by 1024; sin and buildTanTable fold every other
     * angle onto this quarter wave.
     */
    private static short[] sineTable;
    /**
     * Cosine of each whole degree 0 to 90 scaled by 1024, made by buildTanTable as the sine table
     * read backwards.
     */
    private static short[] cosineTable;
    /**
     * Encoded text data that the decode methods read with an offset, count and key; formatDuration
     * and now are its readers here.
     */
    private static short[] keyTable;

    static {
        // Registration runs before the tables are filled, and initTables leaves the cosine and
        // tangent tables null until buildTanTable is called.
        Static.regClass(98);
        initTables();
    }

    /**
     * Fills the encoded text data, the quarter-wave sine table (scaled by 1024)
     * and the random source.
     */
    public static void initTables()
    {
        keyTable = new short[]{2276, 3028, 2944, 1489, 1535, 1841, 2885, 2217, 2301, 573, 2038, 1902, 2638, 3102, 3142,
                3306, 258, 1350, 1306, 2044, 1956, 2052, 1463, 3240, 915, 3196, 871, 826, 926, 1301, 679, 675, 766,
                3284, 2034, 456, 1204, 1535, 1525, 1516, 1427, 1423};
        // Index is the angle in degrees and the value its sine times 1024 rounded, so index 30
        // holds 512 and index 90 holds 1024; the 91 entries let 90 be looked up directly.
        sineTable = new short[]{0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299,
                316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616,
                630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859,
                868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998,
                1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};
        // A new Random is made on each call, so calling initTables again replaces the shared
        // source.
        random = new Random();
    }
    
    /**
     * Returns the sine of a whole-degree angle times 1024 by folding the angle onto the 0 to 90
     * table. Example: 30 gives 512, 150 reads index 30 and gives 512, 210 gives -512, and 330
     * reads index 30 again and gives -512.
     */
    public static final int sin(int angle)
    {
        // The quadrant tests use the wrapped value; the last branch takes every angle not caught
        // above and reads index 360 - angle, so 300 reads index 60.
        angle = Geometry.wrapDegrees(angle);
        int int1;
        if (angle >= 0 && angle < 90) {
            int1 = getSineTable()[angle];
        }
        else if (angle >= 90 && angle < 180) {
            int1 = getSineTable()[180 - angle];
        }
        else if (angle >= 180 && angle < 270) {
            int1 = -getSineTable()[angle - 180];
        }
        else {
            int1 = -getSineTable()[360 - angle];
        }
        return int1;
    }

    /**
     * Derives cosine and tangent from the sine table, so it must run after initTables and before
     * cos or atan2, which read the arrays made here. Each call allocates new arrays.
     */
    public static void buildTanTable()
    {
        cosineTable = new short[91];
        tanTable = new int[91];
        for (int i = 0; i <= 90; ++i) {
            getCosineTable()[i] = (short)getSineTable()[90 - i];
            // At 90 degrees the cosine read is sine index 0, which is 0, so the tangent is set to
            // Integer.MAX_VALUE instead of dividing by zero.
            if (getCosineTable()[i] == 0) {
                getTanTable()[i] = Integer.MAX_VALUE;
            }
            else {
                // Shifting the sine left by 10 keeps the quotient scaled by 1024. Example at 45:
                // sine 724 and cosine 724 give 724 * 1024 / 724 = 1024.
                getTanTable()[i] = (getSineTable()[i] << 10) / getCosineTable()[i];
            }
        }
    }
    
    /**
     * Returns the angle in whole degrees of the vector (dx, dy), positive dy lying at 90. The
     * slope is matched against the tangent table for a first-quadrant angle, which is then moved
     * into the right quadrant by the signs of dx and dy. Needs buildTanTable to have run.
     */
    public static final int atan2(final int dx, final int dy)
    {
        // With dx zero there is no slope, so the result is 90 when dy is positive and 270 when dy
        // is zero or negative, as the tail below sets.
        int angle = 90;
        if (dx != 0) {
            // Slope magnitude scaled by 1024 to match the tangent table; the division truncates,
            // so dx = 3 and dy = 1 give 1024 / 3 = 341.
            final int ratio = GameState.abs((dy << 10) / dx);
            int index = 0;
            int base;
            while (true) {
                // Index 90 holds Integer.MAX_VALUE, so a non-negative slope stops the search by 90
                // at the latest.
                if (index > 90) {
                    base = 0;
                    break;
                }
                // The first degree whose tangent reaches the slope is taken, so angles round up to
                // a whole degree. Example: slope 1024 stops at 45, since index 44 holds 711 * 1024
                // / 737 = 987.
                if (getTanTable()[index] >= ratio) {
                    base = index;
                    break;
                }
                ++index;
            }
            int mirrored = base;
            // dx below 0 with dy 0 or more mirrors to 180 - base, both negative adds 180, and dx
            // positive with dy negative gives 360 - base. Example: dx = -10, dy = 10 gives base 45
            // and 135; dx = 10, dy = -10 gives 315.
            if (dy >= 0 && dx < 0) {
                mirrored = 180 - base;
            }
            int rotated = mirrored;
            if (dy < 0 && dx < 0) {
                rotated = mirrored + 180;
            }
            angle = rotated;
            if (dy < 0) {
                if (dx < 0) {
                    // The third quadrant returns here so that the 360 - x flip below applies only
                    // when dx is positive.
                    return rotated;
                }
                // A slope that truncates to 0 gives base 0, so a small negative dy with positive
                // dx returns 360 rather than 0.
                angle = 360 - rotated;
            }
            return angle;
        }
        if (dy <= 0) {
            angle = 270;
        }
        return angle;
    }
    
    /**
     * Straight-line distance between two points as the integer root of the squared distance, found
     * by the same Newton loop as sqrt; identical points give 0. The squares are summed in int, so
     * coordinate differences must be small enough that the sum stays within Integer.MAX_VALUE.
     */
    public static int distance(final int x1, final int y1, final int x2, final int y2)
    {
        final int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (squared > 0) {
            // integer Newton iteration for the square root
            int guess = (squared + 1) / 2;
            while (true) {
                // Next estimate is (guess + n/guess)/2, the Newton step in integer form. Example
                // n=25: guess 13 gives next 7, guess 7 gives 5, guess 5 gives 5, so 5 is returned.
                final int next = (guess + squared / guess) / 2;
                // Stopping once two estimates are within 1 can leave the result one above the
                // floor root: n = 8 starts at 4, next is 3, and 3 is returned although 3 * 3
                // exceeds 8.
                if (GameState.abs(guess - next) <= 1) {
                    return next;
                }
                guess = next;
            }
        }
        return 0;
    }
    
    /**
     * Opens a named resource under the path from Guard.resourcePath and wraps it for binary reads.
     * Returns null when Geometry.openStream gives no stream, so callers must check for null and
     * close what they get.
     */
    public static DataInputStream openResource(final String name)
    {
        final InputStream stream = Geometry.openStream(Guard.resourcePath(Constants.constantText()), name);
        DataInputStream dataInputStream = null;
        if (stream != null) {
            dataInputStream = new DataInputStream(stream);
        }
        return dataInputStream;
    }
    
    /**
     * Builds the text for the time left until startMillis + durationMillis, showing at most the
     * two largest units: days with hours, hours with minutes, minutes with seconds, or seconds
     * alone. Numbers come from GameState.toText and Resources.appendNumber, the words between them
     * are decoded from the key table, and Constants.finish turns the buffer into the result. Which
     * decoded piece is used depends on the unit pair and on whether each number is below 10, and
     * for days and hours also whether the second number is 0.
     */
    public static String formatDuration(final long startMillis, final int durationMillis)
    {
        // str serves as the starting value of s in several branches below.
        final String str = Constants.constantText();
        // Whole seconds left; the division truncates, so 1999 ms left counts as 1 second and
        // anything under 1000 ms counts as 0 and takes the branch below.
        final long remaining = (durationMillis + startMillis - GameState.currentMillis()) / 1000L;
        String s;
        if (remaining <= 0L) {
            // Time already up: the result is the text from Constants.constantText() alone.
            s = Constants.constantText();
        }
        else {
            final long totalMinutes = remaining / 60L;
            long days = 0L;
            long hours = 0L;
            long minutes;
            long seconds;
            // Example: 90061 seconds gives 1 day and 90061 % 86400 / 3600 = 1 hour, so the
            // one-digit day branch with one-digit hours is taken.
            if (remaining >= 86400L) {
                days = remaining / 86400L;
                hours = remaining % 86400L / 3600L;
                minutes = totalMinutes;
                seconds = remaining;
            }
            else if (remaining >= 3600L) {
                hours = remaining / 3600L;
                minutes = remaining % 3600L / 60L;
                seconds = remaining;
            }
            else {
                // Under an hour: 125 seconds gives 2 minutes and 125 % 60 = 5 seconds, while 45
                // seconds keeps minutes 0 and seconds 45 and reaches the seconds-only branches.
                minutes = totalMinutes;
                seconds = remaining;
                if (remaining >= 60L) {
                    seconds = remaining % 60L;
                }
            }
            // The day count is written first and a decoded piece follows; when hours are not 0 the
            // hour count and a second decoded piece are appended. Each piece's offset, count and
            // key are constants XORed with keyOf of objects from other classes.
            if (days > 0L) {
                if (days >= 10L) {
                    if (hours < 1L) {
                        final StringBuffer buffer = new StringBuffer(GameState.toText(days));
                        final short[] keys = getKeyTable();
                        final int key = keyOf(GameState.keyPart1());
                        s = Constants.finish(Guard.append(buffer, decodeA(keys, 0x1ac9e6 ^ keyOf(GameState.keyPart2()), 0x1aab23 ^ keyOf(ConfigAccess.keyPart3()), 0x1ac149 ^ key)));
                    }
                    else if (hours < 10L) {
                        final StringBuffer buffer = new StringBuffer(GameState.toText(days));
                        final short[] keys = getKeyTable();
                        final int key = keyOf(Constants.keyPart4());
                        final StringBuffer withNumber = Resources.appendNumber(Guard.append(buffer, decodeD(keys, 0x1aa709 ^ keyOf(Geometry.keyPart5()), 0x1ab29d ^ keyOf(Constants.keyPart6()), 0x1ac235 ^ key)), hours);
                        final short[] keys2 = getKeyTable();
                        final int key2 = keyOf(Constants.keyPart7());
                        s = Constants.finish(Guard.append(withNumber, decodeC(keys2, 0xdbe3 ^ keyOf(Guard.keyPart8()), 0x1ac584 ^ keyOf(Guard.keyPart9()), 0x1aa278 ^ key2)));
                    }
                    else {
                        final StringBuffer buffer = new StringBuffer(GameState.toText(days));
                        final short[] keys = getKeyTable();
                        final int key = keyOf(ConfigAccess.keyPart10());
                        final StringBuffer withNumber = Resources.appendNumber(Guard.append(buffer, decodeD(keys, 0x1ac56e ^ keyOf(GameState.keyPart11()), 0x1ab2c3 ^ keyOf(ConfigAccess.keyPart12()), 0x1aaec6 ^ key)), hours);
                        final short[] keys2 = getKeyTable();
                        final int key2 = keyOf(GameState.keyPart13());
                        s = Constants.finish(Guard.append(withNumber, decodeB(keys2, 0x1ac580 ^ keyOf(Guard.keyPart9()), 0xdc07 ^ keyOf(Guard.keyPart14()), 0x1aace3 ^ key2)));
                    }
                }
                else {
                    s = str;
                    if (days < 10L) {
                        if (hours < 1L) {
                            final StringBuffer buffer = new StringBuffer(GameState.toText(days));
                            final short[] keys = getKeyTable();
                            final int key = keyOf(GameState.keyPart15());
                            s = Constants.finish(Guard.append(buffer, decodeC(keys, 0x1aaf3a ^ keyOf(ConfigAccess.keyPart16()), 0xdc43 ^ keyOf(Geometry.keyPart17()), 0x1aaca2 ^ key)));
                        }
                        else if (hours < 10L) {
                            final StringBuffer buffer = new StringBuffer(GameState.toText(days));
                            final short[] keys = getKeyTable();
                            final int key = keyOf(Resources.keyPart18());
                            final StringBuffer withNumber = Resources.appendNumber(Guard.append(buffer, decodeE(keys, 0x1abd82 ^ keyOf(Constants.keyPart19()), 0x1ab2dc ^ keyOf(Resources.keyPart20()), 0x1ac1c1 ^ key)), hours);
                            final short[] keys2 = getKeyTable();
                            final int key2 = keyOf(GameState.keyPart21());
                            s = Constants.finish(Guard.append(withNumber, decodeE(keys2, 0x1ac5cd ^ keyOf(Guard.keyPart22()), 0x1ab265 ^ keyOf(Geometry.keyPart23()), 0x1aca84 ^ key2)));
                        }
                        else {
                            final StringBuffer buffer = new StringBuffer(GameState.toText(days));
                            final short[] keys = getKeyTable();
                            final int key = keyOf(ConfigAccess.keyPart24());
                            final StringBuffer withNumber = Resources.appendNumber(Guard.append(buffer, decodeD(keys, 0xdc97 ^ keyOf(ConfigAccess.keyPart25()), 0xdbfe ^ keyOf(Constants.keyPart26()), 0x1aa8d6 ^ key)), hours);
                            final short[] keys2 = getKeyTable();
                            final int key2 = keyOf(Guard.keyPart27());
                            s = Constants.finish(Guard.append(withNumber, decodeB(keys2, 0x1ac24b ^ keyOf(GameState.keyPart28()), 0x1ac948 ^ keyOf(Geometry.keyPart29()), 0x1ab963 ^ key2)));
                        }
                    }
                }
            }
            else if (hours > 0L) {
                if (hours >= 10L) {
                    if (minutes < 1L) {
                        final StringBuffer buffer = new StringBuffer(GameState.toText(hours));
                        final short[] keys = getKeyTable();
                        final int key = keyOf(Constants.keyPart30());
                        s = Constants.finish(Guard.append(buffer, decodeF(keys, 0x1ab9e5 ^ keyOf(ConfigAccess.keyPart31()), 0x1ab9e9 ^ keyOf(Resources.keyPart32()), 0x1ab8e5 ^ key)));
                    }
                    else if (minutes < 10L) {
                        final StringBuffer buffer = new StringBuffer(GameState.toText(hours));
                        final short[] keys = getKeyTable();
                        final int key = keyOf(Guard.keyPart33());
                        final StringBuffer withNumber = Resources.appendNumber(Guard.append(buffer, decodeE(keys, 0x1ac1ce ^ keyOf(Constants.keyPart34()), 0x1ab319 ^ keyOf(Constants.keyPart35()), 0x1acdfe ^ key)), minutes);
                        final short[] keys2 = getKeyTable();
                        final int key2 = keyOf(ConfigAccess.keyPart36());
                        s = Constants.finish(Guard.append(withNumber, decodeD(keys2, 0xdc28 ^ keyOf(Guard.keyPart37()), 0xdcdb ^ keyOf(ConfigAccess.keyPart38()), 0x1ab120 ^ key2)));
                    }
                    else {
                        final StringBuffer buffer = new StringBuffer(GameState.toText(hours));
                        final short[] keys = getKeyTable();
                        final int key = keyOf(Constants.keyPart39());
                        final StringBuffer withNumber = Resources.appendNumber(Guard.append(buffer, decodeD(keys, 0x1aa7ec ^ keyOf(Guard.keyPart40()), 0x1ab602 ^ keyOf(GameState.keyPart41()), 0xddc9 ^ key)), minutes);
                        final short[] keys2 = getKeyTable();
                        final int key2 = keyOf(Constants.keyPart42());
                        s = Constants.finish(Guard.append(withNumber, decodeA(keys2, 0x1aaf2d ^ keyOf(ConfigAccess.keyPart16()), 0x1ac1e9 ^ keyOf(Geometry.keyPart43()), 0x1aae74 ^ key2)));
                    }
                }
                else {
                    s = str;
                    if (hours < 10L) {
                        if (minutes < 1L) {
                            final StringBuffer buffer = new StringBuffer(GameState.toText(hours));
                            final short[] keys = getKeyTable();
                            final int key = keyOf(Geometry.keyPart44());
                            s = Constants.finish(Guard.append(buffer, decodeB(keys, 0x1ac616 ^ keyOf(GameState.keyPart45()), 0x1ac5c4 ^ keyOf(Constants.keyPart46()), 0x1abf76 ^ key)));
                        }
                        else if (minutes < 10L) {
                            final StringBuffer buffer = new StringBuffer(GameState.toText(hours));
                            final short[] keys = getKeyTable();
                            final int key = keyOf(Guard.keyPart47());
                            final StringBuffer withNumber = Resources.appendNumber(Guard.append(buffer, decodeB(keys, 0x1ac17b ^ keyOf(Constants.keyPart48()), 0x1aba00 ^ keyOf(Guard.keyPart49()), 0x176 ^ key)), minutes);
                            final short[] keys2 = getKeyTable();
                            final int key2 = keyOf(Resources.keyPart50());
                            s = Constants.finish(Guard.append(withNumber, decodeB(keys2, 0x1ac53d ^ keyOf(Guard.keyPart51()), 0x1ab249 ^ keyOf(Guard.keyPart52()), 0x1ac9ad ^ key2)));
                        }
                        else {
                            final StringBuffer buffer = new StringBuffer(GameState.toText(hours));
                            final short[] keys = getKeyTable();
                            final int key = keyOf(GameState.keyPart53());
                            final StringBuffer withNumber = Resources.appendNumber(Guard.append(buffer, decodeD(keys, 0x1aba1d ^ keyOf(ConfigAccess.keyPart54()), 0x1abe47 ^ keyOf(ConfigAccess.keyPart55()), 0x1accb8 ^ key)), minutes);
                            final short[] keys2 = getKeyTable();
                            final int key2 = keyOf(ConfigAccess.keyPart56());
                            s = Constants.finish(Guard.append(withNumber, decodeC(keys2, 0x1aa713 ^ keyOf(Resources.keyPart57()), 0x1ac927 ^ keyOf(Guard.keyPart58()), 0x1aa602 ^ key2)));
                        }
                    }
                }
            }
            else if (minutes > 0L) {
                if (minutes >= 10L) {
                    if (seconds >= 10L) {
                        final StringBuffer buffer = new StringBuffer(GameState.toText(minutes));
                        final short[] keys = getKeyTable();
                        final int key = keyOf(Resources.keyPart59());
                        final StringBuffer withNumber = Resources.appendNumber(Guard.append(buffer, decodeE(keys, 0x1ab325 ^ keyOf(Constants.keyPart60()), 0x1ac5e6 ^ keyOf(Guard.keyPart61()), 0x1aad3c ^ key)), seconds);
                        final short[] keys2 = getKeyTable();
                        final int key2 = keyOf(Guard.keyPart62());
                        s = Constants.finish(Guard.append(withNumber, decodeA(keys2, 0x1ac231 ^ keyOf(Guard.keyPart63()), 0x1ac5cb ^ keyOf(ConfigAccess.keyPart64()), 0x1aa7d4 ^ key2)));
                    }
                    else {
                        s = str;
                        if (seconds < 10L) {
                            final StringBuffer buffer = new StringBuffer(GameState.toText(minutes));
                            final short[] keys = getKeyTable();
                            final int key = keyOf(Resources.keyPart65());
                            final StringBuffer withNumber = Resources.appendNumber(Guard.append(buffer, decodeD(keys, 0x1ab6fe ^ keyOf(Resources.keyPart66()), 0x1ac92a ^ keyOf(Geometry.keyPart67()), 0x1ab5cc ^ key)), seconds);
                            final short[] keys2 = getKeyTable();
                            final int key2 = keyOf(Geometry.keyPart68());
                            s = Constants.finish(Guard.append(withNumber, decodeD(keys2, 0x1aaf9c ^ keyOf(GameState.keyPart69()), 0x1ab6de ^ keyOf(Guard.keyPart70()), 0xdff2 ^ key2)));
                        }
                    }
                }
                else {
                    s = str;
                    if (minutes < 10L) {
                        if (seconds >= 10L) {
                            final StringBuffer buffer = new StringBuffer(GameState.toText(minutes));
                            final short[] keys = getKeyTable();
                            final int key = keyOf(Resources.keyPart71());
                            final StringBuffer withNumber = Resources.appendNumber(Guard.append(buffer, decodeF(keys, 0x1aba17 ^ keyOf(GameState.keyPart72()), 0x1ab360 ^ keyOf(Geometry.keyPart73()), 0x1abb7d ^ key)), seconds);
                            final short[] keys2 = getKeyTable();
                            final int key2 = keyOf(Guard.keyPart74());
                            s = Constants.finish(Guard.append(withNumber, decodeF(keys2, 0x1ac573 ^ keyOf(Guard.keyPart75()), 0x1aab01 ^ keyOf(Constants.keyPart76()), 0x1aa915 ^ key2)));
                        }
                        else {
                            s = str;
                            if (seconds < 10L) {
                                final StringBuffer buffer = new StringBuffer(GameState.toText(minutes));
                                final short[] keys = getKeyTable();
                                final int key = keyOf(Resources.keyPart77());
                                final StringBuffer withNumber = Resources.appendNumber(Guard.append(buffer, decodeE(keys, 0x1ab2be ^ keyOf(Geometry.keyPart78()), 0x1ab263 ^ keyOf(Constants.keyPart79()), 0x1acb84 ^ key)), seconds);
                                final short[] keys2 = getKeyTable();
                                final int key2 = keyOf(GameState.keyPart80());
                                s = Constants.finish(Guard.append(withNumber, decodeC(keys2, 0x1aab7a ^ keyOf(Geometry.keyPart81()), 0x1ab33a ^ keyOf(Constants.keyPart82()), 0xa4f ^ key2)));
                            }
                        }
                    }
                }
            }
            else if (seconds < 10L) {
                final short[] keys = getKeyTable();
                final int key = keyOf(ConfigAccess.keyPart83());
                final StringBuffer buffer = Resources.appendNumber(new StringBuffer(decodeB(keys, 0xdbc4 ^ keyOf(Geometry.keyPart84()), 0x1aba22 ^ keyOf(ConfigAccess.keyPart85()), 0x1ace06 ^ key)), seconds);
                final short[] keys2 = getKeyTable();
                final int key2 = keyOf(Constants.keyPart76());
                s = Constants.finish(Guard.append(buffer, decodeA(keys2, 0x1aa7d4 ^ keyOf(Geometry.keyPart86()), 0x1ac526 ^ keyOf(Resources.keyPart87()), 0x1aaabb ^ key2)));
            }
            else {
                final StringBuffer buffer = new StringBuffer(GameState.toText(seconds));
                final short[] keys = getKeyTable();
                final int key = keyOf(Resources.keyPart88());
                s = Constants.finish(Guard.append(buffer, decodeC(keys, 0x1ac9c2 ^ keyOf(GameState.keyPart2()), 0x1ab9c6 ^ keyOf(ConfigAccess.keyPart89()), 0x1acd18 ^ key)));
            }
        }
        return s;
    }
    
    /**
     * Draws from the shared Random through Resources.nextInt with the given limit; when getRandom
     * yields null, that null is what nextInt receives.
     */
    public static int randomInt(final int upperLimit)
    {
        return Resources.nextInt(getRandom(), upperLimit);
    }
    
    /**
     * Cosine of a whole-degree angle times 1024, read from the table buildTanTable fills, its sign
     * set by quadrant. Example: 120 reads index 60, which is sine index 30, and gives -512; 300
     * reads index 60 and gives 512.
     */
    public static final int cos(int angle)
    {
        angle = Geometry.wrapDegrees(angle);
        if (angle >= 0 && angle < 90) {
            return getCosineTable()[angle];
        }
        if (angle >= 90 && angle < 180) {
            return -getCosineTable()[180 - angle];
        }
        if (angle >= 180 && angle < 270) {
            return -getCosineTable()[angle - 180];
        }
        // Every wrapped angle from 270 up lands here; 360 - angle mirrors it, so 270 reads index
        // 90, which is 0.
        return getCosineTable()[360 - angle];
    }
    
    /**
     * Brings an angle into 0 to 359 with one correction step, so it only covers inputs from -360
     * to 719; 720 returns 360 and -361 returns -1.
     */
    public static final int normalizeAngle(int angle)
    {
        if (angle >= 360) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }
    
    /**
     * Shifts the painter by minus its current X and Y offsets, then sets the clip to the whole
     * screen starting at 0,0.
     */
    public static void reposition(final Painter painter)
    {
        Geometry.translatePainter(painter, -Geometry.offsetX(painter), -Guard.offsetY(painter));
        Guard.setClipRect(painter, 0, 0, Geometry.screenWidth(), Geometry.screenHeight());
    }
    
    /**
     * Returns the shared Random only while Constants.check() is 0 or below, and null otherwise;
     * randomInt and randomRange pass that result on.
     */
    public static Random getRandom() {
        Random random = null;
        if (Constants.check() <= 0) {
            random = GeoMath.random;
        }
        return random;
    }
    
    /**
     * Half-open test: left and top edges are inside, right and bottom are not. Example: x = 10 and
     * width = 5 cover 10 to 14, so px = 15 is outside; a width or height of 0 or less matches
     * nothing.
     */
    public static boolean inRect(final int px, final int py, final int x, final int y, final int width, final int height)
    {
        return px >= x && px < x + width && py >= y && py < y + height;
    }
    
    /**
     * Draws with bound max - min and shifts the draw up by min; for min 5 and max 10 the bound is
     * 5. The subtraction is in int, so very wide ranges wrap.
     */
    public static int randomRange(final int min, final int max)
    {
        return Resources.nextInt(getRandom(), max - min) + min;
    }
    
    /**
     * Negates zero and negatives; Integer.MIN_VALUE has no positive int, so Java negation returns
     * it unchanged and the result stays negative.
     */
    public static int abs(int value)
    {
        if (value <= 0) {
            value = -value;
        }
        return value;
    }
    
    /**
     * Same iteration as distance. Values of 0 or below return 0. Example: sqrt(10) starts at 5,
     * then (5 + 2)/2 = 3, then (3 + 3)/2 = 3, so it returns 3.
     */
    public static int sqrt(final int value)
    {
        if (value > 0) {
            // integer Newton iteration
            int guess = (value + 1) / 2;
            while (true) {
                final int next = (guess + value / guess) / 2;
                // Example: sqrt(15) starts at 8, then (8 + 1)/2 = 4, then (4 + 3)/2 = 3, which is
                // within 1 of 4, so 3 is returned.
                if (GameState.abs(guess - next) <= 1) {
                    return next;
                }
                guess = next;
            }
        }
        return 0;
    }
    
    /**
     * Splits text at its first separator: the part before it is placed at position index, and the
     * rest goes through Guard.splitParts with a limit of index + 1. With no separator, a new array
     * of index + 1 entries gets the whole text at index and null elsewhere. index must be 0 or
     * more, and the array from splitParts must be longer than index.
     */
    public static String[] splitLimited(final String text, final String separator, final int index)
    {
        int end = Resources.indexOf(text, separator);
        String[] array;
        if (end >= 0) {
            array = Guard.splitParts(Resources.substringFrom(text, Resources.length(separator) + end), separator, index + 1);
        }
        else {
            array = new String[index + 1];
            end = Resources.length(text);
        }
        // Written last, so the leading part replaces whatever splitParts left at that position.
        array[index] = GameState.slice(text, 0, end);
        return array;
    }
    
    /**
     * Returns the sine table only while Constants.check() is 0 or below, and null otherwise; sin
     * and buildTanTable index the result directly, so a null raises a NullPointerException there.
     */
    public static short[] getSineTable() {
        short[] sineTable;
        if (Constants.check() <= 0) {
            sineTable = GeoMath.sineTable;
        }
        else {
            sineTable = null;
        }
        return sineTable;
    }
    
    /**
     * Returns the cosine table only while ConfigAccess.check() is positive, and null otherwise; it
     * is also null until buildTanTable has run.
     */
    public static short[] getCosineTable() {
        short[] cosineTable = null;
        if (ConfigAccess.check() > 0) {
            cosineTable = GeoMath.cosineTable;
        }
        return cosineTable;
    }
    
    /**
     * Each decode method returns null unless its check condition holds; when it holds, data is
     * cast to short[], so any other type throws ClassCastException, and one class's readChars
     * makes the text. This one checks and reads through ConfigAccess.
     */
    public static String decodeA(final Object data, final int offset, final int count, final int key) {
        String readChars = null;
        if (ConfigAccess.check() > 0) {
            readChars = ConfigAccess.readChars((short[])data, offset, count, key);
        }
        return readChars;
    }
    
    /**
     * Reads through Geometry.readChars when GameState.check() is positive.
     */
    public static String decodeF(final Object data, final int offset, final int count, final int key) {
        String readChars = null;
        if (GameState.check() > 0) {
            readChars = Geometry.readChars((short[])data, offset, count, key);
        }
        return readChars;
    }
    
    /**
     * Reads through Resources.readChars when Constants.check() is negative.
     */
    public static String decodeE(final Object data, final int offset, final int count, final int key) {
        String readChars = null;
        if (Constants.check() < 0) {
            readChars = Resources.readChars((short[])data, offset, count, key);
        }
        return readChars;
    }
    
    /**
     * Reads through GameState.readChars when Constants.check() is negative.
     */
    public static String decodeD(final Object data, final int offset, final int count, final int key) {
        String readChars = null;
        if (Constants.check() < 0) {
            readChars = GameState.readChars((short[])data, offset, count, key);
        }
        return readChars;
    }
    
    /**
     * Key part for building offsets, counts and keys: ConfigAccess.hashOf of the object when
     * Geometry.check() is positive, else 0.
     */
    public static int keyOf(final Object o) {
        int hashOf = 0;
        if (Geometry.check() > 0) {
            hashOf = ConfigAccess.hashOf(o);
        }
        return hashOf;
    }
    
    /**
     * Reads through Guard.readChars when Guard.check() is 0 or more.
     */
    public static String decodeC(final Object data, final int offset, final int count, final int key) {
        String readChars = null;
        if (Guard.check() >= 0) {
            readChars = Guard.readChars((short[])data, offset, count, key);
        }
        return readChars;
    }
    
    /**
     * Reads through Constants.readChars when Geometry.check() is positive.
     */
    public static String decodeB(final Object data, final int offset, final int count, final int key) {
        String readChars = null;
        if (Geometry.check() > 0) {
            readChars = Constants.readChars((short[])data, offset, count, key);
        }
        return readChars;
    }
    
    /**
     * Returns the tangent table when Guard.check() is 0 or more, else null; it stays null until
     * buildTanTable runs.
     */
    public static int[] getTanTable() {
        int[] tanTable = null;
        if (Guard.check() >= 0) {
            tanTable = GeoMath.tanTable;
        }
        return tanTable;
    }
    
    /**
     * Returns the encoded text data only when Guard.check() is positive, else null.
     */
    public static short[] getKeyTable() {
        short[] keyTable = null;
        if (Guard.check() > 0) {
            keyTable = GeoMath.keyTable;
        }
        return keyTable;
    }
    
    /**
     * Drops every shared table and the Random; afterwards initTables refills the sine table, key
     * table and Random, and buildTanTable must run again for cosine and tangent.
     */
    public static void clears() {
        random = null;
        tanTable = null;
        sineTable = null;
        cosineTable = null;
        keyTable = null;
    }
    
    /**
     * Returns a Calendar from Guard.getCalendar for the time zone that Geometry.timeZone makes
     * from text decoded out of the key table through decodeD.
     */
    public static Calendar now() {
        final short[] keys = getKeyTable();
        final int key = keyOf(Resources.keyPart90());
        return Guard.getCalendar(Geometry.timeZone(decodeD(keys, 0x1aa7e7 ^ keyOf(Geometry.keyPart91()), 0x1ac8c8 ^ keyOf(ConfigAccess.keyPart92()), 0x1abf9c ^ key)));
    }
}
