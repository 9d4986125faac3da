/*
 * Checks a caller's argument against strings decoded from a shared short table and, for some
 * levels, pushes a streak. validateKey first compares the argument with one decoded string. Only
 * on that match does it run the comparisons for the band the stored level falls in, and each later
 * hit overwrites the id from an earlier one. The table is built when the class loads and can be
 * dropped by clears(), after which the accessor yields null until initTable runs again. toString
 * decodes another slice and combines it with the level.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

/**
 * A task that holds one level; its doAction is empty, so its work happens only through validateKey
 * and toString.
 */
public final class LevelCheck extends AbstractTask {
    /**
     * Shared by every instance: filled by initTable, nulled by clears, and read only through
     * getEncodedTable.
     */
    private static short[] encodedTable;
    /**
     * Set once by the constructor and read back through getLevel to choose which band of checks
     * validateKey runs.
     */
    private int level;

    static {
        // Registration happens before the table is built, once per class load.
        Static.regClass(52);
        // Building the table here means it exists before any instance can call validateKey;
        // calling initTable again later replaces the array with a new one.
        initTable();
    }

    public static void initTable() {
        // Callers read this table only in slices picked by three XOR-masked integers, so changing,
        // adding or reordering any value shifts what every caller decodes.
        encodedTable = new short[]{1393, 1357, 7042, 1355, 1285, 1361, 1357, 1503, 1285, 1076, 1478, 1285, 1373, 1360, 7040, 1361, 1285, 1357, 1356, 7138, 1355, 1285, 1361, 7044, 1356, 1182, 6957, 1505, 1454, 1478, 1515, 1516, 1511, 2764, 2789, 2794, 2787, 2724, 2761, 2785, 2797, 2806, 2795, 554, 7315, 534, 543, 600, 563, 537, 520, 520, 537, 1125, 6876, 1113, 1104, 1047, 1142, 1112, 1116, 1118, 1104, 1110, 1119, 1110, 1093, 1110, 2777, 2670, 2796, 2791, 2735, 2785, 2677, 2790, 2735, 2758, 2811, 2784, 718, 634, 745, 672, 705, 750, 762, 741, 750, 2477, 2449, 2444, 2455, 2462, 2521, 2453, 2192, 2455, 2462, 2521, 2477, 2456, 2448, 2443, 2456, 2943, 3019, 2904, 2833, 2942, 2911, 2885, 2896, 2906, 2900, 2037, 6188, 1675, 1677, 1733, 1706, 1678, 1668, 1672, 1668, 2301, 2270, 2243, 2198, 2471, 2135, 2198, 2471, 5753, 2198, 2295, 2269, 2263, 2271, 386, 166, 422, 495, 391, 416, 417, 426, 1845, 6380, 1611, 1613, 1541, 1644, 1606, 1613, 1612, 1601, 1604, 1612, 2885, 2924, 2915, 2922, 2861, 2915, 3063, 2916, 2861, 2886, 2936, 2943, 2924, 2916, 1665, 1704, 1595, 1702, 1775, 2014, 6158, 1697, 1775, 1664, 1725, 1696, 1708, 1703, 1702, 1750, 6421, 1960, 1953, 2022, 1933, 1967, 1973, 1955, 1967, 1052, 7117, 1378, 1324, 1348, 1389, 1406, 1401, 1377, 1379, 1400, 1379, 1296, 1135, 6817, 1134, 1056, 1107, 1441, 1134, 1482, 6777, 1205, 1274, 1163, 1199, 6701, 853, 879, 872, 878, 806, 850, 7659, 806, 845, 879, 7623, 883, 2551, 2524, 5993, 2452, 2518, 2523, 2503, 2503, 2452};
    }

    public LevelCheck(int level) {
        this.level = level;
    }

    /**
     * Hands out the shared array only when Constants.flag() is at most zero and null otherwise;
     * after clears() it yields null even when that gate passes.
     */
    public static short[] getEncodedTable() {
        if (Constants.flag() <= 0) {
            return encodedTable;
        }
        return null;
    }

    /**
     * Casts obj to short[], so any other non-null type throws ClassCastException; returns null
     * instead of decoding when Resources.flag() is not above zero.
     */
    public static String decodeWithConfig(Object obj, int i, int i2, int i3) {
        if (Resources.flag() > 0) {
            return ConfigAccess.decodeRange((short[]) obj, i, i2, i3);
        }
        return null;
    }

    /**
     * Casts obj to LevelCheck; a gate miss returns 0, which is below every band in validateKey, so
     * no streak check runs.
     */
    public static int getLevel(Object obj) {
        if (Resources.flag() >= 0) {
            return ((LevelCheck) obj).level;
        }
        return 0;
    }

    /**
     * When the Geometry gate fails this returns 0, and XOR with 0 leaves each literal mask in
     * validateKey unchanged.
     */
    public static int decodeInt(Object obj) {
        if (Geometry.flag() >= 0) {
            return ConfigAccess.decodeInt(obj);
        }
        return 0;
    }

    /**
     * Same pattern as decodeWithConfig, but delegates to Constants and shares the strict
     * Resources.flag() > 0 gate.
     */
    public static String decodeWithConstants(Object obj, int i, int i2, int i3) {
        if (Resources.flag() > 0) {
            return Constants.decodeRange((short[]) obj, i, i2, i3);
        }
        return null;
    }

    /**
     * Its gate is Constants.flag() <= 0, the same test getEncodedTable uses, so it decodes
     * whenever the table accessor returns the array.
     */
    public static String decodeWithState(Object obj, int i, int i2, int i3) {
        if (Constants.flag() <= 0) {
            return GameState.decodeRange((short[]) obj, i, i2, i3);
        }
        return null;
    }

    /**
     * Needs Geometry.flag() strictly positive, while decodeInt needs it non-negative; a zero flag
     * lets decodeInt run but makes this return null.
     */
    public static String decodeWithGuard(Object obj, int i, int i2, int i3) {
        if (Geometry.flag() > 0) {
            return Guard.decodeRange((short[]) obj, i, i2, i3);
        }
        return null;
    }

    /**
     * Delegates to Resources.decodeAt rather than a decodeRange method; otherwise the cast and
     * null result match the other decoders.
     */
    public static String decodeWithResources(Object obj, int i, int i2, int i3) {
        if (Constants.flag() <= 0) {
            return Resources.decodeAt((short[]) obj, i, i2, i3);
        }
        return null;
    }

    /**
     * Gated on Resources.flag() >= 0, which is looser than the > 0 gate of decodeWithConfig and
     * decodeWithConstants.
     */
    public static String decodeWithGeometry(Object obj, int i, int i2, int i3) {
        if (Resources.flag() >= 0) {
            return Geometry.decodeRange((short[]) obj, i, i2, i3);
        }
        return null;
    }

    // Matches the argument against encoded entries for the current level range and pushes a streak for the last hit.
    public final void validateKey(String arg) {
        short[] encodedTable = getEncodedTable();
        int decodeInt = decodeInt(Resources.key());
        // The third index uses the value decoded from Resources.key() just above; the first two
        // each XOR a literal with a value decoded inline.
        String decodeWithGuard = decodeWithGuard(encodedTable, 1754657 ^ decodeInt(Resources.salt()), 1746913 ^ decodeInt(Constants.seed()), 1747512 ^ decodeInt);
        if (Guard.matches(arg, decodeWithGuard)) {
            // -1 is a sentinel: every id assigned below is positive, so the test before pushing
            // tells "no hit" from a real hit.
            int streakId = -1;
            // For levels 40 to 49, seven comparisons run in a fixed order and each hit overwrites
            // the id. For example, if only the first and fifth comparisons return a positive
            // value, streakId becomes 34 and then 15, and 15 is pushed.
            if (getLevel(this) >= 40 && getLevel(this) < 50) {
                short[] encodedTable2 = getEncodedTable();
                int decodeInt2 = decodeInt(Constants.token());
                // A hit here means Resources.compare returns a value above zero; zero or a
                // negative result leaves the current id in place.
                if (Resources.compare(arg, decodeWithGuard(encodedTable2, 1749819 ^ decodeInt(ConfigAccess.name()), 1753487 ^ decodeInt(Guard.label()), 1754146 ^ decodeInt2)) > 0) {
                    streakId = 34;
                }
                short[] encodedTable3 = getEncodedTable();
                int decodeInt3 = decodeInt(GameState.code());
                if (Resources.compare(arg, decodeWithResources(encodedTable3, 1753448 ^ decodeInt(Constants.key2()), 1751592 ^ decodeInt(ConfigAccess.tag()), 55009 ^ decodeInt3)) > 0) {
                    streakId = 35;
                }
                short[] encodedTable4 = getEncodedTable();
                int decodeInt4 = decodeInt(Guard.hint());
                if (Resources.compare(arg, decodeWithResources(encodedTable4, 1752610 ^ decodeInt(ConfigAccess.mode()), 1747725 ^ decodeInt(ConfigAccess.version()), 1755124 ^ decodeInt4)) > 0) {
                    streakId = 52;
                }
                short[] encodedTable5 = getEncodedTable();
                int decodeInt5 = decodeInt(Constants.slot());
                if (Resources.compare(arg, decodeWithGeometry(encodedTable5, 1750674 ^ decodeInt(Resources.index()), 1754601 ^ decodeInt(Resources.offset()), 1750900 ^ decodeInt5)) > 0) {
                    streakId = 14;
                }
                short[] encodedTable6 = getEncodedTable();
                int decodeInt6 = decodeInt(Guard.prefix());
                if (Resources.compare(arg, decodeWithState(encodedTable6, 1754503 ^ decodeInt(Geometry.suffix()), 1750732 ^ decodeInt(Resources.step()), 1752230 ^ decodeInt6)) > 0) {
                    streakId = 15;
                }
                short[] encodedTable7 = getEncodedTable();
                int decodeInt7 = decodeInt(GameState.shift());
                if (Resources.compare(arg, decodeWithConstants(encodedTable7, 1752689 ^ decodeInt(GameState.mask()), 1749579 ^ decodeInt(Constants.bits()), 1756043 ^ decodeInt7)) > 0) {
                    streakId = 68;
                }
                short[] encodedTable8 = getEncodedTable();
                int decodeInt8 = decodeInt(Resources.limit());
                if (Resources.compare(arg, decodeWithState(encodedTable8, 1754485 ^ decodeInt(Constants.pos()), 1749624 ^ decodeInt(Constants.len()), 1749945 ^ decodeInt8)) > 0) {
                    streakId = 16;
                }
            }
            // Levels 50 to 59 use two checks, so the later hit (44) wins over 67 when both pass.
            if (getLevel(this) >= 50 && getLevel(this) < 60) {
                short[] encodedTable9 = getEncodedTable();
                int decodeInt9 = decodeInt(Guard.bound());
                if (Resources.compare(arg, decodeWithConfig(encodedTable9, 1754570 ^ decodeInt(Resources.text()), 1755428 ^ decodeInt(Guard.unit()), 1752501 ^ decodeInt9)) > 0) {
                    streakId = 67;
                }
                short[] encodedTable10 = getEncodedTable();
                int decodeInt10 = decodeInt(Constants.gate());
                if (Resources.compare(arg, decodeWithGeometry(encodedTable10, 1748660 ^ decodeInt(Guard.source()), 1751554 ^ decodeInt(Guard.target()), 1749094 ^ decodeInt10)) > 0) {
                    streakId = 44;
                }
            }
            // Levels 60 to 69: four checks, so a hit on the last one (45) overrides any earlier
            // id.
            if (getLevel(this) >= 60 && getLevel(this) < 70) {
                short[] encodedTable11 = getEncodedTable();
                int decodeInt11 = decodeInt(GameState.pick());
                if (Resources.compare(arg, decodeWithConstants(encodedTable11, 1747834 ^ decodeInt(ConfigAccess.version()), 1751593 ^ decodeInt(Constants.shape()), 1746866 ^ decodeInt11)) > 0) {
                    streakId = 41;
                }
                short[] encodedTable12 = getEncodedTable();
                int decodeInt12 = decodeInt(Constants.route());
                if (Resources.compare(arg, decodeWithResources(encodedTable12, 56468 ^ decodeInt(Geometry.hash()), 1749579 ^ decodeInt(Resources.cost()), 1752071 ^ decodeInt12)) > 0) {
                    streakId = 59;
                }
                short[] encodedTable13 = getEncodedTable();
                int decodeInt13 = decodeInt(Geometry.lane());
                if (Resources.compare(arg, decodeWithResources(encodedTable13, 1746833 ^ decodeInt(GameState.rank()), 1748745 ^ decodeInt(Constants.weight()), 1748391 ^ decodeInt13)) > 0) {
                    streakId = 24;
                }
                short[] encodedTable14 = getEncodedTable();
                int decodeInt14 = decodeInt(ConfigAccess.span());
                if (Resources.compare(arg, decodeWithConfig(encodedTable14, 1753468 ^ decodeInt(Resources.width()), 1749645 ^ decodeInt(Guard.height()), 1755844 ^ decodeInt14)) > 0) {
                    streakId = 45;
                }
            }
            // Levels 70 to 79: three checks, with the last hit deciding between 19, 36 and 54.
            if (getLevel(this) >= 70 && getLevel(this) < 80) {
                short[] encodedTable15 = getEncodedTable();
                int decodeInt15 = decodeInt(GameState.scale());
                if (Resources.compare(arg, decodeWithConstants(encodedTable15, 1748904 ^ decodeInt(Constants.weight()), 1755527 ^ decodeInt(Geometry.angle()), 1750124 ^ decodeInt15)) > 0) {
                    streakId = 19;
                }
                short[] encodedTable16 = getEncodedTable();
                int decodeInt16 = decodeInt(GameState.turn());
                if (Resources.compare(arg, decodeWithConstants(encodedTable16, 56511 ^ decodeInt(Resources.dir()), 1755618 ^ decodeInt(ConfigAccess.ratio()), 1753560 ^ decodeInt16)) > 0) {
                    streakId = 36;
                }
                short[] encodedTable17 = getEncodedTable();
                int decodeInt17 = decodeInt(Constants.mark());
                if (Resources.compare(arg, decodeWithGeometry(encodedTable17, 1750733 ^ decodeInt(GameState.pivot()), 1749575 ^ decodeInt(Resources.tick()), 1753068 ^ decodeInt17)) > 0) {
                    streakId = 54;
                }
            }
            // No branch covers levels 80 to 89, so at those levels streakId stays -1 and nothing
            // is pushed even after the entry match.
            if (getLevel(this) >= 90 && getLevel(this) < 100) {
                short[] encodedTable18 = getEncodedTable();
                int decodeInt18 = decodeInt(Geometry.sink());
                if (Resources.compare(arg, decodeWithGeometry(encodedTable18, 1748947 ^ decodeInt(Constants.fill()), 1748685 ^ decodeInt(GameState.stroke()), 1751717 ^ decodeInt18)) > 0) {
                    streakId = 141;
                }
            }
            if (getLevel(this) >= 100 && getLevel(this) < 110) {
                short[] encodedTable19 = getEncodedTable();
                int decodeInt19 = decodeInt(ConfigAccess.cap());
                if (Resources.compare(arg, decodeWithGuard(encodedTable19, 1751640 ^ decodeInt(Guard.edge()), 1750780 ^ decodeInt(ConfigAccess.rim()), 1756170 ^ decodeInt19)) > 0) {
                    streakId = 142;
                }
            }
            // The top band has no upper bound, so any level of 110 or more reaches this single
            // check.
            if (getLevel(this) >= 110) {
                short[] encodedTable20 = getEncodedTable();
                int decodeInt20 = decodeInt(ConfigAccess.knob());
                if (Resources.compare(arg, decodeWithGuard(encodedTable20, 1748581 ^ decodeInt(Geometry.hook()), 1747762 ^ decodeInt(GameState.loop()), 1751791 ^ decodeInt20)) > 0) {
                    streakId = 143;
                }
            }
            // Constants.reset() runs before the push, and only when a band check produced an id.
            if (streakId > 0) {
                Constants.reset();
                Resources.push(new streak(streakId));
            }
        }
    }

    /**
     * An intentional no-op: running this task changes no state.
     */
    @Override
    protected final void doAction() {
    }

    @Override
    public final String toString() {
        short[] encodedTable = getEncodedTable();
        int decodeInt = decodeInt(GameState.label());
        // The masks and the decoded third index follow the same pattern as in validateKey, but
        // this slice goes through the ConfigAccess decoder.
        String decodeWithConfig = decodeWithConfig(encodedTable, 1752426 ^ decodeInt(GameState.tag()), 1751534 ^ decodeInt(Guard.code()), 1749950 ^ decodeInt);
        // Passing null here, as when a decoder gate fails, makes the StringBuffer constructor
        // throw NullPointerException.
        StringBuffer stringBuffer = new StringBuffer(decodeWithConfig);
        // The level is passed along with the buffer, so two instances with different levels can
        // produce different strings from the same decoded slice.
        return Constants.build(Geometry.wrap(stringBuffer, getLevel(this)));
    }

    /**
     * After this, getEncodedTable yields null and the decoders receive a null table until
     * initTable is called again.
     */
    public static void clears() {
        encodedTable = null;
    }
}
