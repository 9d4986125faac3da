/*
 * Holds a level number; when verify is given a string, it checks that string against decoded words
 * chosen by the level's band of ten and queues a Worker2 carrying the selected id. Every decoded
 * word comes from one static short array filled in the static block. Each decoder call gets that
 * array and three ints, and each int is a constant XORed with a value read through toInt. Each
 * static wrapper calls its decoder only when a guard check passes; otherwise it returns null or
 * zero, so verify and toString depend on those guards. clearEncodedWords drops the array, and
 * getEncodedWords then yields null.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

/**
 * Subclass of AbstractTask whose per-frame hook is empty, so all of its work happens in verify and
 * toString.
 */
public final class LevelKey extends AbstractTask {
    /**
     * Set once by the constructor and read only through getLevel; it picks which band of checks
     * verify runs.
     */
    private int level;
    /**
     * One table shared by every instance. It is set when the class initialises and is null after
     * clearEncodedWords.
     */
    private static short[] encodedWords;
    static {
        // Passes 52 to Static.regClass before the word table is filled.
        Static.regClass(52);
        initEncodedWords();
    }

    /**
     * Builds a new array on each call and replaces the static reference. Every decode call in this
     * class receives this whole array along with three ints.
     */
    public static void initEncodedWords() {
        short[] data = new short[]{1393, 1357, 7042, 1355, 1285, 1361, 1357, 1503, 1285, 1076, 1478, 1285, 1373, 1360,
                7040, 1361, 1285, 1357, 1356, 7138, 1355, 1285, 1361, 7044, 1356, 1182, 6957, 1505, 1454, 1478, 1515,
                1516, 1511, 2764, 2789, 2794, 2787, 2724, 2761, 2785, 2797, 2806, 2795, 554, 7315, 534, 543, 600, 563,
                537, 520, 520, 537, 1125, 6876, 1113, 1104, 1047, 1142, 1112, 1116, 1118, 1104, 1110, 1119, 1110, 1093,
                1110, 2777, 2670, 2796, 2791, 2735, 2785, 2677, 2790, 2735, 2758, 2811, 2784, 718, 634, 745, 672, 705,
                750, 762, 741, 750, 2477, 2449, 2444, 2455, 2462, 2521, 2453, 2192, 2455, 2462, 2521, 2477, 2456, 2448,
                2443, 2456, 2943, 3019, 2904, 2833, 2942, 2911, 2885, 2896, 2906, 2900, 2037, 6188, 1675, 1677, 1733,
                1706, 1678, 1668, 1672, 1668, 2301, 2270, 2243, 2198, 2471, 2135, 2198, 2471, 5753, 2198, 2295, 2269,
                2263, 2271, 386, 166, 422, 495, 391, 416, 417, 426, 1845, 6380, 1611, 1613, 1541, 1644, 1606, 1613,
                1612, 1601, 1604, 1612, 2885, 2924, 2915, 2922, 2861, 2915, 3063, 2916, 2861, 2886, 2936, 2943, 2924,
                2916, 1665, 1704, 1595, 1702, 1775, 2014, 6158, 1697, 1775, 1664, 1725, 1696, 1708, 1703, 1702, 1750,
                6421, 1960, 1953, 2022, 1933, 1967, 1973, 1955, 1967, 1052, 7117, 1378, 1324, 1348, 1389, 1406, 1401,
                1377, 1379, 1400, 1379, 1296, 1135, 6817, 1134, 1056, 1107, 1441, 1134, 1482, 6777, 1205, 1274, 1163,
                1199, 6701, 853, 879, 872, 878, 806, 850, 7659, 806, 845, 879, 7623, 883, 2551, 2524, 5993, 2452, 2518,
                2523, 2503, 2503, 2452};
        encodedWords = data;
    }

    public LevelKey(int n) {
        level = n;
    }

    /**
     * Returns the table only when ValueAccessors.isLocked() is zero or negative; otherwise the
     * decoders receive null.
     */
    public static short[] getEncodedWords() {
        if (ValueAccessors.isLocked() <= 0) return encodedWords;
        return null;
    }

    /**
     * Returns a decoded word only when Lists.checkB() is strictly positive; otherwise it returns
     * null.
     */
    public static String decodeRes(Object a, int b, int c, int d) {
        String res = null;
        if (Lists.checkB() > 0)
            res = ResourceAccess.decodeA((short[]) a, b, c, d);
        return res;
    }

    /**
     * Casts its argument to LevelKey. It returns 0 when Lists.checkB() is negative, and 0 falls
     * below every band in verify, so no check runs.
     */
    public static int getLevel(Object a) {
        int v = 0;
        if (Lists.checkB() >= 0)
            v = ((LevelKey) a).level;
        return v;
    }


    /**
     * Returns 0 when Display2.checkC() is negative. Each key in verify is then just its constant,
     * for example 0x1ac621 ^ 0 stays 0x1ac621.
     */
    public static int toInt(Object a) {
        int i = 0;
        if (Display2.checkC() >= 0)
            i = ResourceAccess.toIntA(a);
        return i;
    }


    /**
     * Guard is Lists.checkB() strictly positive; otherwise null.
     */
    public static String decodeVal(Object a, int b, int c, int d) {
        String res = null;
        if (Lists.checkB() > 0)
            res = ValueAccessors.decodeB((short[]) a, b, c, d);
        return res;
    }

    /**
     * Guard is ValueAccessors.isLocked() zero or negative; otherwise null.
     */
    public static String decodeSafe(Object a, int b, int c, int d) {
        String res = null;
        if (ValueAccessors.isLocked() <= 0)
            res = SafeAccessors.decodeC((short[]) a, b, c, d);
        return res;
    }


    /**
     * Guard is Display2.checkC() strictly positive; otherwise null.
     */
    public static String decodeCodec(Object a, int b, int c, int d) {
        String res = null;
        if (Display2.checkC() > 0)
            res = CodecUtil.decodeD((short[]) a, b, c, d);
        return res;
    }

    /**
     * Same isLocked guard as decodeSafe, but this one decodes through Lists.decodeE.
     */
    public static String decodeLists(Object a, int b, int c, int d) {
        String res = null;
        if (ValueAccessors.isLocked() <= 0)
            res = Lists.decodeE((short[]) a, b, c, d);
        return res;
    }

    /**
     * Guard is Lists.checkB() zero or positive, so it passes in more cases than decodeRes or
     * decodeVal.
     */
    public static String decodeDisp(Object a, int b, int c, int d) {
        String res = null;
        if (Lists.checkB() >= 0)
            res = Display2.decodeF((short[]) a, b, c, d);
        return res;
    }

    // Picks a task id from the words found in the input for the current level range; later matches win.
    public final void verify(String str) {
        short[] data;
        // This local shadows the field and holds the chosen task id. -1 means no match, and only a
        // positive value queues a task at the end.
        int level = -1;
        data = getEncodedWords();
        int s2ksey1 = toInt(Lists.keyB());
        int codecKey1 = toInt(Lists.keyG());
        int codecKey2 = toInt(ValueAccessors.keyA());
        // Entry gate: unless CodecUtil.matches accepts str against this first decoded word, verify
        // returns without queuing anything.
        if (!CodecUtil.matches(str, decodeCodec(data, (0x1ac621 ^ codecKey1), (0x1aa7e1 ^ codecKey2), (0x1aaa38 ^ s2ksey1)))) return;


        // Bands are half-open ranges: 40-49, 50-59, 60-69, 70-79, 90-99, 100-109 and 110 upward,
        // so a level below 40 or from 80 to 89 runs no check. Each check that matches overwrites
        // the chosen id, so the last match wins. In this band, a string containing both the first
        // and the last word queues 16, not 34.
        if (getLevel(this) >= 40 && getLevel(this) < 50) {


            // The table is fetched again before each check, and each check reads its own three key
            // values.
            data = getEncodedWords();
            int s2ksey2 = toInt(ValueAccessors.keyF());
            int resKey1 = toInt(ResourceAccess.keyC());
            int codecKey3 = toInt(CodecUtil.keyE());
            if (Lists.countMatches(str, decodeCodec(data, (0x1ab33b ^ resKey1), (0x1ac18f ^ codecKey3), (0x1ac422 ^ s2ksey2))) > 0)
                level = 34;


            data = getEncodedWords();
            int s2ksey3 = toInt(SafeAccessors.keyF());
            int valKey1 = toInt(ValueAccessors.keyD());
            int resKey2 = toInt(ResourceAccess.keyJ());
            if (Lists.countMatches(str, decodeLists(data, (0x1ac168 ^ valKey1), (0x1aba28 ^ resKey2), (0xd6e1 ^ s2ksey3))) > 0)
                level = 35;


            data = getEncodedWords();
            int codecKey4 = toInt(CodecUtil.keyF());
            int resKey3 = toInt(ResourceAccess.keyK());
            int resKey4 = toInt(ResourceAccess.keyL());
            if (Lists.countMatches(str, decodeLists(data, (0x1abe22 ^ resKey3), (0x1aab0d ^ resKey4), (0x1ac7f4 ^ codecKey4))) > 0)
                level = 52;


            data = getEncodedWords();
            int s2ksey4 = toInt(ValueAccessors.keyK());
            int listKey1 = toInt(Lists.keyM());
            int listKey2 = toInt(Lists.keyN());
            if (Lists.countMatches(str, decodeDisp(data, (0x1ab692 ^ listKey1), (0x1ac5e9 ^ listKey2), (0x1ab774 ^ s2ksey4))) > 0)
                level = 14;


            data = getEncodedWords();
            int codecKey5 = toInt(CodecUtil.keyG());
            int dispKey1 = toInt(Display2.keyO());
            int listKey3 = toInt(Lists.keyP());
            if (Lists.countMatches(str, decodeSafe(data, (0x1ac587 ^ dispKey1), (0x1ab6cc ^ listKey3), (0x1abca6 ^ codecKey5))) > 0)
                level = 15;


            data = getEncodedWords();
            int s2ksey5 = toInt(SafeAccessors.keyH());
            int resKey5 = toInt(SafeAccessors.keyI());
            int valKey2 = toInt(ValueAccessors.keyI());
            if (Lists.countMatches(str, decodeVal(data, (0x1abe71 ^ resKey5), (0x1ab24b ^ valKey2), (0x1acb8b ^ s2ksey5))) > 0)
                level = 68;


            data = getEncodedWords();
            int listKey4 = toInt(Lists.keyQ());
            int valKey3 = toInt(ValueAccessors.keyR());
            int valKey4 = toInt(ValueAccessors.keyL());
            if (Lists.countMatches(str, decodeSafe(data, (0x1ac575 ^ valKey3), (0x1ab278 ^ valKey4), (0x1ab3b9 ^ listKey4))) > 0)
                level = 16;
        }


        // Two checks here; if both words occur, 44 replaces 67.
        if (getLevel(this) >= 50 && getLevel(this) < 60) {


            data = getEncodedWords();
            int codecKey6 = toInt(CodecUtil.keyN());
            int listKey5 = toInt(Lists.keyR());
            int codecKey7 = toInt(CodecUtil.keyO());
            if (Lists.countMatches(str, decodeRes(data, (0x1ac5ca ^ listKey5), (0x1ac924 ^ codecKey7), (0x1abdb5 ^ codecKey6))) > 0)
                level = 67;


            data = getEncodedWords();
            int valKey5 = toInt(ValueAccessors.keyS());
            int listKey6 = toInt(CodecUtil.keyP());
            int listKey7 = toInt(CodecUtil.keyQ());
            if (Lists.countMatches(str, decodeDisp(data, (0x1aaeb4 ^ listKey6), (0x1aba02 ^ listKey7), (0x1ab066 ^ valKey5))) > 0)
                level = 44;
        }


        // Four checks mapping to 41, 59, 24 and 45. ResourceAccess.keyL() is also used by the 52
        // check in the 40 band.
        if (getLevel(this) >= 60 && getLevel(this) < 70) {


            data = getEncodedWords();
            int s2ksey6 = toInt(SafeAccessors.keyJ());
            int resKey6 = toInt(ResourceAccess.keyL());
            int valKey6 = toInt(ValueAccessors.keyM());
            if (Lists.countMatches(str, decodeVal(data, (0x1aab7a ^ resKey6), (0x1aba29 ^ valKey6), (0x1aa7b2 ^ s2ksey6))) > 0)
                level = 41;


            data = getEncodedWords();
            int valKey7 = toInt(ValueAccessors.keyN());
            int dispKey2 = toInt(Display2.keyP());
            int listKey8 = toInt(Lists.keyS());
            if (Lists.countMatches(str, decodeLists(data, (0xdc94 ^ dispKey2), (0x1ab24b ^ listKey8), (0x1abc07 ^ valKey7))) > 0)
                level = 59;


            data = getEncodedWords();
            int dispKey3 = toInt(Display2.keyQ());
            int s2ksey7 = toInt(SafeAccessors.keyK());
            int valKey8 = toInt(ValueAccessors.keyO());
            if (Lists.countMatches(str, decodeLists(data, (0x1aa791 ^ s2ksey7), (0x1aaf09 ^ valKey8), (0x1aada7 ^ dispKey3))) > 0)
                level = 24;


            data = getEncodedWords();
            int resKey7 = toInt(ResourceAccess.keyM());
            int listKey9 = toInt(Lists.keyT());
            int codecKey8 = toInt(CodecUtil.keyR());
            if (Lists.countMatches(str, decodeRes(data, (0x1ac17c ^ listKey9), (0x1ab28d ^ codecKey8), (0x1acac4 ^ resKey7))) > 0)
                level = 45;
        }


        // Ids 19, 36 and 54 in order; a string holding the first and third words gives 54.
        if (getLevel(this) >= 70 && getLevel(this) < 80) {


            data = getEncodedWords();
            int s2ksey8 = toInt(SafeAccessors.keyL());
            int valKey9 = toInt(ValueAccessors.keyO());
            int dispKey4 = toInt(Display2.keyR());
            if (Lists.countMatches(str, decodeVal(data, (0x1aafa8 ^ valKey9), (0x1ac987 ^ dispKey4), (0x1ab46c ^ s2ksey8))) > 0)
                level = 19;


            data = getEncodedWords();
            int s2ksey9 = toInt(SafeAccessors.keyM());
            int listKey10 = toInt(Lists.keyU());
            int resKey8 = toInt(ResourceAccess.keyN());
            if (Lists.countMatches(str, decodeVal(data, (0xdcbf ^ listKey10), (0x1ac9e2 ^ resKey8), (0x1ac1d8 ^ s2ksey9))) > 0)
                level = 36;


            data = getEncodedWords();
            int valKey10 = toInt(ValueAccessors.keyQ());
            int s2ksey10 = toInt(SafeAccessors.keyN());
            int listKey11 = toInt(Lists.keyV());
            if (Lists.countMatches(str, decodeDisp(data, (0x1ab6cd ^ s2ksey10), (0x1ab247 ^ listKey11), (0x1abfec ^ valKey10))) > 0)
                level = 54;
        }


        // A single check that maps to 141.
        if (getLevel(this) >= 90 && getLevel(this) < 100) {


            data = getEncodedWords();
            int dispKey5 = toInt(Display2.keyS());
            int valKey11 = toInt(ValueAccessors.keyT());
            int s2ksey11 = toInt(SafeAccessors.keyO());
            if (Lists.countMatches(str, decodeDisp(data, (0x1aafd3 ^ valKey11), (0x1aaecd ^ s2ksey11), (0x1abaa5 ^ dispKey5))) > 0)
                level = 141;
        }


        // A single check that maps to 142.
        if (getLevel(this) >= 100 && getLevel(this) < 110) {


            data = getEncodedWords();
            int resKey9 = toInt(ResourceAccess.keyO());
            int codecKey9 = toInt(CodecUtil.keyS());
            int resKey10 = toInt(ResourceAccess.keyP());
            if (Lists.countMatches(str, decodeCodec(data, (0x1aba58 ^ codecKey9), (0x1ab6fc ^ resKey10), (0x1acc0a ^ resKey9))) > 0)
                level = 142;
        }


        // No upper bound, so any level of 110 or more runs only this check, which maps to 143.
        if (getLevel(this) >= 110) {


            data = getEncodedWords();
            int resKey11 = toInt(ResourceAccess.keyQ());
            int dispKey6 = toInt(Display2.keyT());
            int s2ksey12 = toInt(SafeAccessors.keyP());
            if (Lists.countMatches(str, decodeCodec(data, (0x1aae65 ^ dispKey6), (0x1aab32 ^ s2ksey12), (0x1abaef ^ resKey11))) > 0)
                level = 143;
        }


        // No check assigns zero or a negative id, so this is true exactly when at least one word
        // in the level's band matched.
        if (level > 0) {

            // The return value of keyU() is not used. The Worker2 receives the chosen id, not the
            // field level.
            ValueAccessors.keyU();
            Lists.pushTask(new Worker2(level));
        }
    }

    /**
     * Empty override: this task does no per-frame work.
     */
    @Override
    protected final void updateFrame() {
    }

    @Override
    public final String toString() {
        // Text is one decoded word followed by the level. Display2.append adds the level, and
        // ValueAccessors.finish produces the returned string.
        short[] data = getEncodedWords();
        int s2ksey1 = toInt(SafeAccessors.keyR());
        int resKey1 = toInt(SafeAccessors.keyS());
        int codecKey1 = toInt(CodecUtil.keyT());

        StringBuffer sb = new StringBuffer(decodeRes(data, (0x1abd6a ^ resKey1), (0x1ab9ee ^ codecKey1), (0x1ab3be ^ s2ksey1)));
        sb = Display2.append(sb, getLevel(this));
        return ValueAccessors.finish(sb);
    }

    /**
     * Later verify and toString calls then fetch null and pass it to the decoders.
     */
    public static void clearEncodedWords() {
        encodedWords = null;
    }
}
