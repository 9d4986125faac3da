/*
 * Provides degree-based integer trigonometry with sine and cosine scaled by 1024, plus integer
 * square root and distance, rectangle tests, random helpers, countdown text, a graphics reset, and
 * resource and string-splitting helpers. Class initialization runs cinitclone to fill the sine
 * table, the encoded short table and the Random. initTables must run after it to derive the cosine
 * and tangent tables that cos and atan2 read. Other methods reach the tables and the Random
 * through getters that hand back the field only when an outside guard check passes, and null
 * otherwise; clears drops all of them. formatDuration and getCalendar pull their text from the one
 * encoded table through the decode helpers.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

public final class TrigMath
{
    // (sin << 10) / cos for 0..90 degrees
    private static int[] tanTable;
    // sine of 0..90 degrees, scaled by 1024
    private static short[] sinTable;
    /**
     * Cosine of 0..90 degrees, scaled by 1024, built by initTables as the sine table read
     * backwards, so it is null until that call.
     */
    private static short[] cosTable;
    /**
     * Shared generator behind randomRange and randomUpTo; created by cinitclone and set to null by
     * clears.
     */
    private static Random random;
    /**
     * Encoded source for every text that formatDuration and getCalendar produce; each decode call
     * reads a slice of it chosen by start, length and key.
     */
    private static short[] encodedData;
    
    /**
     * Returns the shared Random only while StringCrypt.guardC() is zero or below, otherwise null,
     * and randomRange and randomUpTo pass that straight on to ConstantAccessors.nextInt.
     */
    public static Random getRandom() {
        Random result = null;
        if (StringCrypt.guardC() <= 0) {
            result = TrigMath.random;
        }
        return result;
    }
    
    /**
     * Fills the state that needs no other table: the encoded shorts, the sine table and a fresh
     * Random. It must run before initTables, which reads the sine table, and it can run again
     * after clears to rebuild that state.
     */
    public static void cinitclone() {
        TrigMath.encodedData = new short[] { 2276, 3028, 2944, 1489, 1535, 1841, 2885, 2217, 2301, 573, 2038, 1902, 2638, 3102, 3142, 3306, 258, 1350, 1306, 2044, 1956, 2052, 1463, 3240, 915, 3196, 871, 826, 926, 1301, 679, 675, 766, 3284, 2034, 456, 1204, 1535, 1525, 1516, 1427, 1423 };
        (TrigMath.sinTable = new short[91])[1] = 18;
        TrigMath.sinTable[2] = 36;
        TrigMath.sinTable[3] = 54;
        TrigMath.sinTable[4] = 71;
        TrigMath.sinTable[5] = 89;
        TrigMath.sinTable[6] = 107;
        TrigMath.sinTable[7] = 125;
        TrigMath.sinTable[8] = 143;
        TrigMath.sinTable[9] = 160;
        TrigMath.sinTable[10] = 178;
        TrigMath.sinTable[11] = 195;
        TrigMath.sinTable[12] = 213;
        TrigMath.sinTable[13] = 230;
        TrigMath.sinTable[14] = 248;
        TrigMath.sinTable[15] = 265;
        TrigMath.sinTable[16] = 282;
        TrigMath.sinTable[17] = 299;
        TrigMath.sinTable[18] = 316;
        TrigMath.sinTable[19] = 333;
        TrigMath.sinTable[20] = 350;
        TrigMath.sinTable[21] = 367;
        TrigMath.sinTable[22] = 384;
        TrigMath.sinTable[23] = 400;
        TrigMath.sinTable[24] = 416;
        TrigMath.sinTable[25] = 433;
        TrigMath.sinTable[26] = 449;
        TrigMath.sinTable[27] = 465;
        TrigMath.sinTable[28] = 481;
        TrigMath.sinTable[29] = 496;
        TrigMath.sinTable[30] = 512;
        TrigMath.sinTable[31] = 527;
        TrigMath.sinTable[32] = 543;
        TrigMath.sinTable[33] = 558;
        TrigMath.sinTable[34] = 573;
        TrigMath.sinTable[35] = 587;
        TrigMath.sinTable[36] = 602;
        TrigMath.sinTable[37] = 616;
        TrigMath.sinTable[38] = 630;
        TrigMath.sinTable[39] = 644;
        TrigMath.sinTable[40] = 658;
        TrigMath.sinTable[41] = 672;
        TrigMath.sinTable[42] = 685;
        TrigMath.sinTable[43] = 698;
        TrigMath.sinTable[44] = 711;
        TrigMath.sinTable[45] = 724;
        TrigMath.sinTable[46] = 737;
        TrigMath.sinTable[47] = 749;
        TrigMath.sinTable[48] = 761;
        TrigMath.sinTable[49] = 773;
        TrigMath.sinTable[50] = 784;
        TrigMath.sinTable[51] = 796;
        TrigMath.sinTable[52] = 807;
        TrigMath.sinTable[53] = 818;
        TrigMath.sinTable[54] = 828;
        TrigMath.sinTable[55] = 839;
        TrigMath.sinTable[56] = 849;
        TrigMath.sinTable[57] = 859;
        TrigMath.sinTable[58] = 868;
        TrigMath.sinTable[59] = 878;
        TrigMath.sinTable[60] = 887;
        TrigMath.sinTable[61] = 896;
        TrigMath.sinTable[62] = 904;
        TrigMath.sinTable[63] = 912;
        TrigMath.sinTable[64] = 920;
        TrigMath.sinTable[65] = 928;
        TrigMath.sinTable[66] = 935;
        TrigMath.sinTable[67] = 943;
        TrigMath.sinTable[68] = 949;
        TrigMath.sinTable[69] = 956;
        TrigMath.sinTable[70] = 962;
        TrigMath.sinTable[71] = 968;
        TrigMath.sinTable[72] = 974;
        TrigMath.sinTable[73] = 979;
        TrigMath.sinTable[74] = 984;
        TrigMath.sinTable[75] = 989;
        TrigMath.sinTable[76] = 994;
        TrigMath.sinTable[77] = 998;
        TrigMath.sinTable[78] = 1002;
        TrigMath.sinTable[79] = 1005;
        TrigMath.sinTable[80] = 1008;
        TrigMath.sinTable[81] = 1011;
        TrigMath.sinTable[82] = 1014;
        TrigMath.sinTable[83] = 1016;
        TrigMath.sinTable[84] = 1018;
        TrigMath.sinTable[85] = 1020;
        TrigMath.sinTable[86] = 1022;
        TrigMath.sinTable[87] = 1023;
        TrigMath.sinTable[88] = 1023;
        // Entries 89 and 90 both hold the full scale 1024.
        TrigMath.sinTable[89] = 1024;
        TrigMath.sinTable[90] = 1024;
        TrigMath.random = new Random();
    }
    
    /**
     * Returns the tangent table when StaticAccessors.guardB() is zero or above; getEncodedData
     * needs the same call to be strictly above zero, so at zero this table is handed out while the
     * encoded data is not.
     */
    public static int[] getTanTable() {
        int[] array = null;
        if (StaticAccessors.guardB() >= 0) {
            array = TrigMath.tanTable;
        }
        return array;
    }
    
    /**
     * Maps the angle through StringDecoder.wrapDegrees, then folds it onto the 0..90 cosine table
     * by quadrant, negating in the second and third. For example 120 reads entry 180 - 120 = 60,
     * which is 512, and returns -512, while 300 reads entry 60 and returns 512. initTables must
     * have run first, or the lookup indexes a null array.
     */
    public static final int cos(final int degrees) {
        int angle = StringDecoder.wrapDegrees(degrees);
        if (angle >= 0 && angle < 90) {
            angle = getCosTable()[angle];
        }
        else if (angle >= 90 && angle < 180) {
            angle = -getCosTable()[180 - angle];
        }
        else if (angle >= 180 && angle < 270) {
            angle = -getCosTable()[angle - 180];
        }
        else {
            // This branch takes every angle not caught above; the index 360 - angle stays within
            // 0..90 only for angles from 270 to 360.
            angle = getCosTable()[360 - angle];
        }
        return angle;
    }
    
    /**
     * Same quadrant folding as cos but over the sine table, negating in the third and fourth
     * quadrants: 135 reads entry 45 and returns 724, and 210 reads entry 30 and returns -512. It
     * needs only cinitclone, not initTables.
     */
    public static final int sin(final int degrees) {
        int angle = StringDecoder.wrapDegrees(degrees);
        if (angle >= 0 && angle < 90) {
            angle = getSinTable()[angle];
        }
        else if (angle >= 90 && angle < 180) {
            angle = getSinTable()[180 - angle];
        }
        else if (angle >= 180 && angle < 270) {
            angle = -getSinTable()[angle - 180];
        }
        else {
            angle = -getSinTable()[360 - angle];
        }
        return angle;
    }
    
    /**
     * Releases every static table and the Random; afterwards the getters return null and sin, cos
     * and atan2 index a null array until cinitclone and initTables run again.
     */
    public static void clears() {
        TrigMath.random = null;
        TrigMath.tanTable = null;
        TrigMath.sinTable = null;
        TrigMath.cosTable = null;
        TrigMath.encodedData = null;
    }
    
    /**
     * Finds the first-quadrant angle for the ratio |y / x| scaled by 1024, then mirrors it into
     * the quadrant given by the signs, so results run from 0 to 360. The shift y << 10 fits an int
     * only while |y| is below 2^21.
     */
    public static final int atan2(final int x, final int y) {
        int result = 90;
        // A zero x gives no ratio: positive y gives 90, and zero or negative y gives 270, so
        // atan2(0, 0) is 270.
        if (x == 0) {
            if (y <= 0) {
                result = 270;
            }
            return result;
        }
        // Example: x = 100, y = 100 gives ratio 1024; entry 44 is 987 and entry 45 is 1024, so the
        // search stops at 45.
        final int ratio = FieldAccessors.absValue((y << 10) / x);
        int index = 0;
        int angle = 0;
        // first table angle whose tangent reaches the ratio
        while (true) {
            // Entry 90 holds Integer.MAX_VALUE, so any ratio up to that value stops the scan by
            // index 90 at the latest.
            if (index > 90) {
                angle = 0;
                break;
            }
            if (getTanTable()[index] >= ratio) {
                angle = index;
                break;
            }
            angle = ++index;
        }
        // Quadrant fix-up: x < 0 with y >= 0 gives 180 - angle, both negative gives angle + 180,
        // and y < 0 with x >= 0 gives 360 - angle. For x = -100, y = -100 the 45 becomes 225, and
        // for x = 100, y = -100 it becomes 315.
        int mirrored = angle;
        if (y >= 0 && x < 0) {
            mirrored = 180 - angle;
        }
        int shifted = mirrored;
        if (y < 0 && x < 0) {
            shifted = mirrored + 180;
        }
        result = shifted;
        if (y < 0) {
            if (x >= 0) {
                result = 360 - shifted;
            }
        }
        return result;
    }
    
    static {
        // Class initialization calls Static.regClass and then cinitclone, so sinTable, encodedData
        // and random exist on first use while cosTable and tanTable wait for initTables.
        Static.regClass(98);
        cinitclone();
    }
    
    /**
     * Corrects by a single 360 step in each direction, so results fall in 0..359 only for inputs
     * from -360 to 719: 370 gives 10, -10 gives 350, and 800 gives 440.
     */
    public static final int normalizeAngle(final int angle) {
        int reduced = angle;
        if (angle >= 360) {
            reduced -= 360;
        }
        int result = reduced;
        if (reduced < 0) {
            result = reduced + 360;
        }
        return result;
    }
    
    /**
     * Decodes a slice of the encoded table through decodeB, parses it with StringDecoder.parseLong
     * and hands the number to StaticAccessors.calendarOf. The slice's start, length and key are
     * fixed constants XORed with hashOf of three seed values.
     */
    public static Calendar getCalendar() {
        final short[] data = getEncodedData();
        final int key = hashOf(ConstantAccessors.calendarKeySeed());
        return StaticAccessors.calendarOf(StringDecoder.parseLong(decodeB(data, 0x1aa7e7 ^ hashOf(StringDecoder.calendarStartSeed()), 0x1ac8c8 ^ hashOf(Config.calendarLengthSeed()), 0x1abf9c ^ key)));
    }
    
    // Text for the time left until startTime + duration, using the two largest units.
    public static String formatDuration(final long startTime, final int duration) {
        // Fetched once so the inner branches have a value to start from before they assign their
        // decoded text.
        final String empty = StringCrypt.emptyString();
        // Remaining time in whole seconds: the end moment duration + startTime minus
        // FieldAccessors.baseTime(), all in milliseconds, divided by 1000 and truncated toward
        // zero. An end 3,725,000 ms past the base time gives 3725 seconds.
        final long totalSeconds = (duration + startTime - FieldAccessors.baseTime()) / 1000L;
        // Once the end has been reached, the call returns the empty text rather than a count of
        // zero units.
        if (totalSeconds <= 0L) {
            return StringCrypt.emptyString();
        }
        long days = 0L;
        long hours = 0L;
        // Defaults for when the tests below do not overwrite them: minutes starts as total / 60
        // and seconds as the full total, which is exactly right when the total is under 60.
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds;
        // Only the largest unit and the next one down are filled in: from 86400 seconds up, days
        // and leftover hours; from 3600, hours and leftover minutes; from 60, leftover seconds.
        // 3725 gives hours 1 and minutes 125 / 60 = 2, and 90061 gives days 1 and hours 3661 /
        // 3600 = 1.
        if (totalSeconds >= 86400L) {
            days = totalSeconds / 86400L;
            hours = totalSeconds % 86400L / 3600L;
        }
        else if (totalSeconds >= 3600L) {
            hours = totalSeconds / 3600L;
            minutes = totalSeconds % 3600L / 60L;
        }
        else if (totalSeconds >= 60L) {
            seconds = totalSeconds % 60L;
        }
        String result;
        // In the day and hour branches the smaller unit picks the layout: zero gives the larger
        // number with one decoded slice, while 1 to 9 and 10 or more each append a decoded slice,
        // the smaller number and a decoded tail. The larger unit is also split at 10, so each
        // digit-count combination reads its own slice of the encoded table.
        if (days > 0L) {
            if (days >= 10L) {
                if (hours < 1L) {
                    // The buffer starts from FieldAccessors.digitCount of the larger unit, and the
                    // decoded text is appended after it.
                    final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(days));
                    final short[] data = getEncodedData();
                    final int key = hashOf(FieldAccessors.manyDaysKeySeed());
                    // Offset, length and key of each slice are a fixed constant XORed with hashOf
                    // of a seed value; hashOf yields 0 when StringDecoder.guardLevel() is not
                    // positive, which leaves the bare constant.
                    result = StringCrypt.toText(StaticAccessors.appendString(buffer, decodeA(data, 0x1ac9e6 ^ hashOf(FieldAccessors.wholeUnitStartSeed()), 0x1aab23 ^ hashOf(Config.manyDaysLengthSeed()), 0x1ac149 ^ key)));
                }
                else if (hours < 10L) {
                    final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(days));
                    final short[] data = getEncodedData();
                    final int key = hashOf(StringCrypt.manyDaysFewHoursKeySeed());
                    // Builds in order: decoded text, the hour count via
                    // ConstantAccessors.appendNumber, then a decoded tail from a second slice with
                    // its own key.
                    final StringBuffer withNumber = ConstantAccessors.appendNumber(StaticAccessors.appendString(buffer, decodeB(data, 0x1aa709 ^ hashOf(StringDecoder.manyDaysFewHoursStartSeed()), 0x1ab29d ^ hashOf(StringCrypt.manyDaysFewHoursLengthSeed()), 0x1ac235 ^ key)), hours);
                    final short[] tailData = getEncodedData();
                    final int tailKey = hashOf(StringCrypt.manyDaysFewHoursTailKeySeed());
                    result = StringCrypt.toText(StaticAccessors.appendString(withNumber, decodeC(tailData, 0xdbe3 ^ hashOf(StaticAccessors.manyDaysFewHoursTailStartSeed()), 0x1ac584 ^ hashOf(StaticAccessors.manyDaysTailSeed()), 0x1aa278 ^ tailKey)));
                }
                else {
                    final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(days));
                    final short[] data = getEncodedData();
                    final int key = hashOf(Config.manyDaysManyHoursKeySeed());
                    final StringBuffer withNumber = ConstantAccessors.appendNumber(StaticAccessors.appendString(buffer, decodeB(data, 0x1ac56e ^ hashOf(FieldAccessors.manyDaysManyHoursStartSeed()), 0x1ab2c3 ^ hashOf(Config.manyDaysManyHoursLengthSeed()), 0x1aaec6 ^ key)), hours);
                    final short[] tailData = getEncodedData();
                    final int tailKey = hashOf(FieldAccessors.manyDaysManyHoursTailKeySeed());
                    result = StringCrypt.toText(StaticAccessors.appendString(withNumber, decodeD(tailData, 0x1ac580 ^ hashOf(StaticAccessors.manyDaysTailSeed()), 0xdc07 ^ hashOf(StaticAccessors.manyDaysManyHoursTailLengthSeed()), 0x1aace3 ^ tailKey)));
                }
            }
            else {
                result = empty;
                if (days < 10L) {
                    if (hours < 1L) {
                        final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(days));
                        final short[] data = getEncodedData();
                        final int key = hashOf(FieldAccessors.fewDaysKeySeed());
                        result = StringCrypt.toText(StaticAccessors.appendString(buffer, decodeC(data, 0x1aaf3a ^ hashOf(Config.unitSuffixStartSeed()), 0xdc43 ^ hashOf(StringDecoder.fewDaysLengthSeed()), 0x1aaca2 ^ key)));
                    }
                    else if (hours < 10L) {
                        final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(days));
                        final short[] data = getEncodedData();
                        final int key = hashOf(ConstantAccessors.fewDaysFewHoursKeySeed());
                        final StringBuffer withNumber = ConstantAccessors.appendNumber(StaticAccessors.appendString(buffer, decodeE(data, 0x1abd82 ^ hashOf(StringCrypt.fewDaysFewHoursStartSeed()), 0x1ab2dc ^ hashOf(ConstantAccessors.fewDaysFewHoursLengthSeed()), 0x1ac1c1 ^ key)), hours);
                        final short[] tailData = getEncodedData();
                        final int tailKey = hashOf(FieldAccessors.fewDaysFewHoursTailKeySeed());
                        result = StringCrypt.toText(StaticAccessors.appendString(withNumber, decodeE(tailData, 0x1ac5cd ^ hashOf(StaticAccessors.fewDaysFewHoursTailStartSeed()), 0x1ab265 ^ hashOf(StringDecoder.fewDaysFewHoursTailLengthSeed()), 0x1aca84 ^ tailKey)));
                    }
                    else {
                        final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(days));
                        final short[] data = getEncodedData();
                        final int key = hashOf(Config.fewDaysManyHoursKeySeed());
                        final StringBuffer withNumber = ConstantAccessors.appendNumber(StaticAccessors.appendString(buffer, decodeB(data, 0xdc97 ^ hashOf(Config.fewDaysManyHoursStartSeed()), 0xdbfe ^ hashOf(StringCrypt.fewDaysManyHoursLengthSeed()), 0x1aa8d6 ^ key)), hours);
                        final short[] tailData = getEncodedData();
                        final int tailKey = hashOf(StaticAccessors.fewDaysManyHoursTailKeySeed());
                        result = StringCrypt.toText(StaticAccessors.appendString(withNumber, decodeD(tailData, 0x1ac24b ^ hashOf(FieldAccessors.fewDaysManyHoursTailStartSeed()), 0x1ac948 ^ hashOf(StringDecoder.fewDaysManyHoursTailLengthSeed()), 0x1ab963 ^ tailKey)));
                    }
                }
            }
        }
        else if (hours > 0L) {
            // Hours from 1 to 23 with no days, split the same way as days with leftover minutes as
            // the second unit.
            if (hours >= 10L) {
                if (minutes < 1L) {
                    final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(hours));
                    final short[] data = getEncodedData();
                    final int key = hashOf(StringCrypt.manyHoursKeySeed());
                    result = StringCrypt.toText(StaticAccessors.appendString(buffer, decodeF(data, 0x1ab9e5 ^ hashOf(Config.manyHoursStartSeed()), 0x1ab9e9 ^ hashOf(ConstantAccessors.manyHoursLengthSeed()), 0x1ab8e5 ^ key)));
                }
                else if (minutes < 10L) {
                    final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(hours));
                    final short[] data = getEncodedData();
                    final int key = hashOf(StaticAccessors.manyHoursFewMinutesKeySeed());
                    final StringBuffer withNumber = ConstantAccessors.appendNumber(StaticAccessors.appendString(buffer, decodeE(data, 0x1ac1ce ^ hashOf(StringCrypt.manyHoursFewMinutesStartSeed()), 0x1ab319 ^ hashOf(StringCrypt.manyHoursFewMinutesLengthSeed()), 0x1acdfe ^ key)), minutes);
                    final short[] tailData = getEncodedData();
                    final int tailKey = hashOf(Config.manyHoursFewMinutesTailKeySeed());
                    result = StringCrypt.toText(StaticAccessors.appendString(withNumber, decodeB(tailData, 0xdc28 ^ hashOf(StaticAccessors.manyHoursFewMinutesTailStartSeed()), 0xdcdb ^ hashOf(Config.manyHoursFewMinutesTailLengthSeed()), 0x1ab120 ^ tailKey)));
                }
                else {
                    final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(hours));
                    final short[] data = getEncodedData();
                    final int key = hashOf(StringCrypt.manyHoursManyMinutesKeySeed());
                    final StringBuffer withNumber = ConstantAccessors.appendNumber(StaticAccessors.appendString(buffer, decodeB(data, 0x1aa7ec ^ hashOf(StaticAccessors.manyHoursManyMinutesStartSeed()), 0x1ab602 ^ hashOf(FieldAccessors.manyHoursManyMinutesLengthSeed()), 0xddc9 ^ key)), minutes);
                    final short[] tailData = getEncodedData();
                    final int tailKey = hashOf(StringCrypt.manyHoursManyMinutesTailKeySeed());
                    result = StringCrypt.toText(StaticAccessors.appendString(withNumber, decodeA(tailData, 0x1aaf2d ^ hashOf(Config.unitSuffixStartSeed()), 0x1ac1e9 ^ hashOf(StringDecoder.manyHoursManyMinutesTailLengthSeed()), 0x1aae74 ^ tailKey)));
                }
            }
            else {
                result = empty;
                if (hours < 10L) {
                    if (minutes < 1L) {
                        final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(hours));
                        final short[] data = getEncodedData();
                        final int key = hashOf(StringDecoder.fewHoursKeySeed());
                        result = StringCrypt.toText(StaticAccessors.appendString(buffer, decodeD(data, 0x1ac616 ^ hashOf(FieldAccessors.fewHoursStartSeed()), 0x1ac5c4 ^ hashOf(StringCrypt.fewHoursLengthSeed()), 0x1abf76 ^ key)));
                    }
                    else if (minutes < 10L) {
                        final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(hours));
                        final short[] data = getEncodedData();
                        final int key = hashOf(StaticAccessors.fewHoursFewMinutesKeySeed());
                        final StringBuffer withNumber = ConstantAccessors.appendNumber(StaticAccessors.appendString(buffer, decodeD(data, 0x1ac17b ^ hashOf(StringCrypt.fewHoursFewMinutesStartSeed()), 0x1aba00 ^ hashOf(StaticAccessors.fewHoursFewMinutesLengthSeed()), 0x176 ^ key)), minutes);
                        final short[] tailData = getEncodedData();
                        final int tailKey = hashOf(ConstantAccessors.fewHoursFewMinutesTailKeySeed());
                        result = StringCrypt.toText(StaticAccessors.appendString(withNumber, decodeD(tailData, 0x1ac53d ^ hashOf(StaticAccessors.fewHoursFewMinutesTailStartSeed()), 0x1ab249 ^ hashOf(StaticAccessors.fewHoursFewMinutesTailLengthSeed()), 0x1ac9ad ^ tailKey)));
                    }
                    else {
                        final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(hours));
                        final short[] data = getEncodedData();
                        final int key = hashOf(FieldAccessors.fewHoursManyMinutesKeySeed());
                        final StringBuffer withNumber = ConstantAccessors.appendNumber(StaticAccessors.appendString(buffer, decodeB(data, 0x1aba1d ^ hashOf(Config.fewHoursManyMinutesStartSeed()), 0x1abe47 ^ hashOf(Config.fewHoursManyMinutesLengthSeed()), 0x1accb8 ^ key)), minutes);
                        final short[] tailData = getEncodedData();
                        final int tailKey = hashOf(Config.fewHoursManyMinutesTailKeySeed());
                        result = StringCrypt.toText(StaticAccessors.appendString(withNumber, decodeC(tailData, 0x1aa713 ^ hashOf(ConstantAccessors.fewHoursManyMinutesTailStartSeed()), 0x1ac927 ^ hashOf(StaticAccessors.fewHoursManyMinutesTailLengthSeed()), 0x1aa602 ^ tailKey)));
                    }
                }
            }
        }
        else if (minutes > 0L) {
            // Under an hour, seconds here is total % 60. Each minute range has only two layouts,
            // split at 10 seconds, so zero seconds uses the under-10 layout.
            if (minutes >= 10L) {
                if (seconds >= 10L) {
                    final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(minutes));
                    final short[] data = getEncodedData();
                    final int key = hashOf(ConstantAccessors.manyMinutesManySecondsKeySeed());
                    final StringBuffer withNumber = ConstantAccessors.appendNumber(StaticAccessors.appendString(buffer, decodeE(data, 0x1ab325 ^ hashOf(StringCrypt.manyMinutesManySecondsStartSeed()), 0x1ac5e6 ^ hashOf(StaticAccessors.manyMinutesManySecondsLengthSeed()), 0x1aad3c ^ key)), seconds);
                    final short[] tailData = getEncodedData();
                    final int tailKey = hashOf(StaticAccessors.manyMinutesManySecondsTailKeySeed());
                    result = StringCrypt.toText(StaticAccessors.appendString(withNumber, decodeA(tailData, 0x1ac231 ^ hashOf(StaticAccessors.manyMinutesManySecondsTailStartSeed()), 0x1ac5cb ^ hashOf(Config.manyMinutesManySecondsTailLengthSeed()), 0x1aa7d4 ^ tailKey)));
                }
                else {
                    result = empty;
                    if (seconds < 10L) {
                        final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(minutes));
                        final short[] data = getEncodedData();
                        final int key = hashOf(ConstantAccessors.manyMinutesFewSecondsKeySeed());
                        final StringBuffer withNumber = ConstantAccessors.appendNumber(StaticAccessors.appendString(buffer, decodeB(data, 0x1ab6fe ^ hashOf(ConstantAccessors.manyMinutesFewSecondsStartSeed()), 0x1ac92a ^ hashOf(StringDecoder.manyMinutesFewSecondsLengthSeed()), 0x1ab5cc ^ key)), seconds);
                        final short[] tailData = getEncodedData();
                        final int tailKey = hashOf(StringDecoder.manyMinutesFewSecondsTailKeySeed());
                        result = StringCrypt.toText(StaticAccessors.appendString(withNumber, decodeB(tailData, 0x1aaf9c ^ hashOf(FieldAccessors.manyMinutesFewSecondsTailStartSeed()), 0x1ab6de ^ hashOf(StaticAccessors.manyMinutesFewSecondsTailLengthSeed()), 0xdff2 ^ tailKey)));
                    }
                }
            }
            else {
                result = empty;
                if (minutes < 10L) {
                    if (seconds >= 10L) {
                        final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(minutes));
                        final short[] data = getEncodedData();
                        final int key = hashOf(ConstantAccessors.fewMinutesManySecondsKeySeed());
                        final StringBuffer withNumber = ConstantAccessors.appendNumber(StaticAccessors.appendString(buffer, decodeF(data, 0x1aba17 ^ hashOf(FieldAccessors.fewMinutesManySecondsStartSeed()), 0x1ab360 ^ hashOf(StringDecoder.fewMinutesManySecondsLengthSeed()), 0x1abb7d ^ key)), seconds);
                        final short[] tailData = getEncodedData();
                        final int tailKey = hashOf(StaticAccessors.fewMinutesManySecondsTailKeySeed());
                        result = StringCrypt.toText(StaticAccessors.appendString(withNumber, decodeF(tailData, 0x1ac573 ^ hashOf(StaticAccessors.fewMinutesManySecondsTailStartSeed()), 0x1aab01 ^ hashOf(StringCrypt.secondsTailSeed()), 0x1aa915 ^ tailKey)));
                    }
                    else {
                        result = empty;
                        if (seconds < 10L) {
                            final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(minutes));
                            final short[] data = getEncodedData();
                            final int key = hashOf(ConstantAccessors.fewMinutesFewSecondsKeySeed());
                            final StringBuffer withNumber = ConstantAccessors.appendNumber(StaticAccessors.appendString(buffer, decodeE(data, 0x1ab2be ^ hashOf(StringDecoder.fewMinutesFewSecondsStartSeed()), 0x1ab263 ^ hashOf(StringCrypt.fewMinutesFewSecondsLengthSeed()), 0x1acb84 ^ key)), seconds);
                            final short[] tailData = getEncodedData();
                            final int tailKey = hashOf(FieldAccessors.fewMinutesFewSecondsTailKeySeed());
                            result = StringCrypt.toText(StaticAccessors.appendString(withNumber, decodeC(tailData, 0x1aab7a ^ hashOf(StringDecoder.fewMinutesFewSecondsTailStartSeed()), 0x1ab33a ^ hashOf(StringCrypt.fewMinutesFewSecondsTailLengthSeed()), 0xa4f ^ tailKey)));
                        }
                    }
                }
            }
        }
        else if (seconds < 10L) {
            // Under ten seconds the decoded text comes first and the number follows, the reverse
            // of the other layouts; seconds is the whole total here, 1 to 9, since zero returned
            // earlier.
            final short[] data = getEncodedData();
            final int key = hashOf(Config.fewSecondsKeySeed());
            final StringBuffer buffer = ConstantAccessors.appendNumber(new StringBuffer(decodeD(data, 0xdbc4 ^ hashOf(StringDecoder.fewSecondsStartSeed()), 0x1aba22 ^ hashOf(Config.fewSecondsLengthSeed()), 0x1ace06 ^ key)), seconds);
            final short[] tailData = getEncodedData();
            final int tailKey = hashOf(StringCrypt.secondsTailSeed());
            result = StringCrypt.toText(StaticAccessors.appendString(buffer, decodeA(tailData, 0x1aa7d4 ^ hashOf(StringDecoder.fewSecondsTailStartSeed()), 0x1ac526 ^ hashOf(ConstantAccessors.fewSecondsTailLengthSeed()), 0x1aaabb ^ tailKey)));
        }
        else {
            // From 10 to 59 seconds the buffer starts from the seconds value and one decoded slice
            // follows.
            final StringBuffer buffer = new StringBuffer(FieldAccessors.digitCount(seconds));
            final short[] data = getEncodedData();
            final int key = hashOf(ConstantAccessors.manySecondsKeySeed());
            result = StringCrypt.toText(StaticAccessors.appendString(buffer, decodeC(data, 0x1ac9c2 ^ hashOf(FieldAccessors.wholeUnitStartSeed()), 0x1ab9c6 ^ hashOf(Config.manySecondsLengthSeed()), 0x1acd18 ^ key)));
        }
        return result;
    }
    
    /**
     * Translates by the negation of the current translation, then sets the clip to the screen size
     * starting at the origin.
     */
    public static void negatePosition(final ScaledGraphics scaledGraphics) {
        StringDecoder.translateGraphics(scaledGraphics, -StringDecoder.getTranslateX(scaledGraphics), -StaticAccessors.getTranslateY(scaledGraphics));
        StaticAccessors.clipRect(scaledGraphics, 0, 0, StringDecoder.screenWidth(), StringDecoder.screenHeight());
    }
    
    /**
     * Opens the named resource under the path that StaticAccessors.resolvePath gives for the empty
     * string and wraps it for typed reads. Returns null when no resource is found, so callers must
     * check before reading.
     */
    public static DataInputStream openStream(final String name) {
        DataInputStream dataInputStream = null;
        final InputStream openResource = StringDecoder.openResource(StaticAccessors.resolvePath(StringCrypt.emptyString()), name);
        if (openResource != null) {
            dataInputStream = new DataInputStream(openResource);
        }
        return dataInputStream;
    }
    
    // Splits text at every separator; the piece found here goes to slot position.
    public static String[] splitAt(final String text, final String separator, final int position) {
        // Looks for the first separator; the rest after it goes to StaticAccessors.splitBy with
        // position + 1, which supplies the array, and this call writes the leading piece into slot
        // position. With no separator, an array of position + 1 slots is made here, so
        // splitAt("abc", ",", 2) returns three slots with "abc" in slot 2 and the other two null.
        final int index = ConstantAccessors.indexOfStr(text, separator);
        String[] array;
        int length;
        if (index >= 0) {
            array = StaticAccessors.splitBy(ConstantAccessors.substringFrom(text, index + ConstantAccessors.strLength(separator)), separator, position + 1);
            length = index;
        }
        else {
            array = new String[position + 1];
            length = ConstantAccessors.strLength(text);
        }
        // Slot position gets the text before the separator, or the whole text when there is none.
        array[position] = FieldAccessors.substring3(text, 0, length);
        return array;
    }
    
    /**
     * Derives cosTable and tanTable from the sine table, so cinitclone must have run first; it
     * writes through the getters, so their guards must pass. At 30 degrees, cos is sine entry 60 =
     * 887 and tan is (512 << 10) / 887 = 591; at 45 degrees, sine and cosine are both 724 and tan
     * is exactly 1024.
     */
    public static void initTables() {
        TrigMath.cosTable = new short[91];
        TrigMath.tanTable = new int[91];
        for (int i = 0; i <= 90; ++i) {
            // The cosine of i is the sine of 90 - i, so the new table mirrors the sine table end
            // to end.
            getCosTable()[i] = (short)getSinTable()[90 - i];
            if (getCosTable()[i] == 0) {
                // Only entry 90 has a zero cosine, since sine entry 0 is the only zero; it gets
                // Integer.MAX_VALUE instead of a division by zero, and that value ends atan2's
                // scan.
                getTanTable()[i] = Integer.MAX_VALUE;
            }
            else {
                getTanTable()[i] = (getSinTable()[i] << 10) / getCosTable()[i];
            }
        }
    }
    
    /**
     * Returns the sine table when StringCrypt.guardC() is zero or below, otherwise null; sin and
     * initTables both read through it.
     */
    public static short[] getSinTable() {
        short[] table = null;
        if (StringCrypt.guardC() <= 0) {
            table = TrigMath.sinTable;
        }
        return table;
    }
    
    /**
     * Half-open test: the left and top edges count as inside but the right and bottom do not, so
     * with left 10 and width 5 only x from 10 to 14 hits.
     */
    public static boolean inRect(final int x, final int y, final int left, final int top, final int width, final int height) {
        return x >= left && x < left + width && y >= top && y < top + height;
    }
    
    /**
     * Adds min to a draw from ConstantAccessors.nextInt with bound max - min; for min 5 and max 8
     * the bound is 3.
     */
    public static int randomRange(final int min, final int max) {
        return min + ConstantAccessors.nextInt(getRandom(), max - min);
    }
    
    /**
     * Returns the cosine table only when Config.guardA() is above zero; it is also null before
     * initTables.
     */
    public static short[] getCosTable() {
        short[] table = null;
        if (Config.guardA() > 0) {
            table = TrigMath.cosTable;
        }
        return table;
    }
    
    /**
     * Same generator as randomRange, with the bound passed unchanged.
     */
    public static int randomUpTo(final int bound) {
        return ConstantAccessors.nextInt(getRandom(), bound);
    }
    
    /**
     * Handed out only when StaticAccessors.guardB() is strictly positive; formatDuration and
     * getCalendar fetch it again before each decode.
     */
    public static short[] getEncodedData() {
        short[] encodedData = null;
        if (StaticAccessors.guardB() > 0) {
            encodedData = TrigMath.encodedData;
        }
        return encodedData;
    }
    
    /**
     * Zero and negative values are negated; Integer.MIN_VALUE has no positive int counterpart, so
     * it comes back unchanged and still negative.
     */
    public static int abs(final int value) {
        int result = value;
        if (value <= 0) {
            result = -value;
        }
        return result;
    }
    
    /**
     * Euclidean distance through the same Newton loop as sqrt: points 3 apart in x and 4 in y give
     * 25, whose guesses run 13, 7, 5, 5 and return 5. The squared sum is an int, so a single
     * difference of 46341 or more wraps it, and a wrapped negative sum returns 0.
     */
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        final int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (squared <= 0) {
            return 0;
        }
        int guess = (squared + 1) / 2;
        int next;
        while (true) {
            next = (guess + squared / guess) / 2;
            // The loop ends when two guesses differ by at most 1 and returns the newer one, which
            // can sit one above the floor of the root.
            if (FieldAccessors.absValue(guess - next) <= 1) {
                break;
            }
            guess = next;
        }
        return next;
    }
    
    // Integer square root by Newton iteration.
    public static int sqrt(final int value) {
        if (value <= 0) {
            return 0;
        }
        // Starting from about half the value, each step averages the guess with value / guess. 10
        // goes 5, 3, 3 and returns 3; 8 goes 4, 3 and stops because those differ by 1, returning 3
        // rather than 2.
        int guess = (value + 1) / 2;
        int next;
        while (true) {
            next = (guess + value / guess) / 2;
            if (FieldAccessors.absValue(guess - next) <= 1) {
                break;
            }
            guess = next;
        }
        return next;
    }
    
    /**
     * Each decode helper casts data to short[], so any other type throws ClassCastException, and
     * forwards the slice to one decoder, returning null when its own guard check fails. This one
     * uses Config.decodeChars and needs Config.guardA() above zero.
     */
    public static String decodeA(final Object data, final int start, final int length, final int key) {
        String decodeChars = null;
        if (Config.guardA() > 0) {
            decodeChars = Config.decodeChars((short[])data, start, length, key);
        }
        return decodeChars;
    }
    
    /**
     * Forwards to StringCrypt.decodeText when StringDecoder.guardLevel() is above zero, otherwise
     * returns null.
     */
    public static String decodeD(final Object data, final int start, final int length, final int key) {
        String decodeText = null;
        if (StringDecoder.guardLevel() > 0) {
            decodeText = StringCrypt.decodeText((short[])data, start, length, key);
        }
        return decodeText;
    }
    
    /**
     * Returns Config.hashValue of the source when StringDecoder.guardLevel() is above zero and 0
     * otherwise; every slice start, length and key in formatDuration and getCalendar is XORed with
     * one of these.
     */
    public static int hashOf(final Object source) {
        int hashValue = 0;
        if (StringDecoder.guardLevel() > 0) {
            hashValue = Config.hashValue(source);
        }
        return hashValue;
    }
    
    /**
     * Forwards to ConstantAccessors.decodeNums only when StringCrypt.guardC() is below zero, a
     * stricter test than the one in getRandom and getSinTable, which also accept zero.
     */
    public static String decodeE(final Object data, final int start, final int length, final int key) {
        String decodeNums = null;
        if (StringCrypt.guardC() < 0) {
            decodeNums = ConstantAccessors.decodeNums((short[])data, start, length, key);
        }
        return decodeNums;
    }
    
    /**
     * Forwards to StringDecoder.decodeStrings when FieldAccessors.guardD() is above zero.
     */
    public static String decodeF(final Object data, final int start, final int length, final int key) {
        String decodeStrings = null;
        if (FieldAccessors.guardD() > 0) {
            decodeStrings = StringDecoder.decodeStrings((short[])data, start, length, key);
        }
        return decodeStrings;
    }
    
    /**
     * Forwards to FieldAccessors.decodeFields under the same guardC() < 0 test as decodeE;
     * getCalendar depends on this one.
     */
    public static String decodeB(final Object data, final int start, final int length, final int key) {
        String decodeFields = null;
        if (StringCrypt.guardC() < 0) {
            decodeFields = FieldAccessors.decodeFields((short[])data, start, length, key);
        }
        return decodeFields;
    }
    
    /**
     * Forwards to StaticAccessors.decodeSegment when guardB() is zero or above, the same test as
     * getTanTable, so at zero it runs even though getEncodedData then supplies null.
     */
    public static String decodeC(final Object data, final int start, final int length, final int key) {
        String decodeSegment = null;
        if (StaticAccessors.guardB() >= 0) {
            decodeSegment = StaticAccessors.decodeSegment((short[])data, start, length, key);
        }
        return decodeSegment;
    }
}
