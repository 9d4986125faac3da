/*
 * Decides from a numeric level and a text message whether to schedule a RouteTask, and with which
 * route number. All candidate strings come from one static short table, sliced by offset, length
 * and key and passed to one of several decode helpers. applyRules first requires the message to
 * pass a prefix check, then runs only the checks of the level band that holds `level`. In that
 * band, each later match overrides an earlier one. The chosen number passes through the other
 * bands unchanged and is scheduled only if it is positive.
 */
package unnamed;

import unnamed.Session;
import main.Texts;
import unnamed.Threads;

/**
 * Holds one immutable level per instance. step() does nothing, so all of the class's behaviour is
 * in applyRules and toString.
 */
public final class LevelRule extends AbstractTask {
    /**
     * Holds every encoded string this class reads. It is filled by cinitclone and emptied by
     * clears, and all readers go through loadEncoded.
     */
    private static short[] encodedTable;
    static {
        // Registration with the number 52 runs before the table is filled. Both happen once, when
        // the class is initialised.
        Static.regClass(52);
        cinitclone();
    }

    /**
     * The method is public and can be called again after clears to rebuild the table, because it
     * allocates a fresh array each time.
     */
    public static void cinitclone() {
        encodedTable = new short[]{1393, 1357, 7042, 1355, 1285, 1361, 1357, 1503, 1285, 1076, 1478, 1285, 1373, 1360, 7040, 1361, 1285, 1357, 1356, 7138, 1355, 1285, 1361, 7044, 1356, 1182, 6957, 1505, 1454, 1478, 1515, 1516, 1511, 2764, 2789, 2794, 2787, 2724, 2761, 2785, 2797, 2806, 2795, 554, 7315, 534, 543, 600, 563, 537, 520, 520, 537, 1125, 6876, 1113, 1104, 1047, 1142, 1112, 1116, 1118, 1104, 1110, 1119, 1110, 1093, 1110, 2777, 2670, 2796, 2791, 2735, 2785, 2677, 2790, 2735, 2758, 2811, 2784, 718, 634, 745, 672, 705, 750, 762, 741, 750, 2477, 2449, 2444, 2455, 2462, 2521, 2453, 2192, 2455, 2462, 2521, 2477, 2456, 2448, 2443, 2456, 2943, 3019, 2904, 2833, 2942, 2911, 2885, 2896, 2906, 2900, 2037, 6188, 1675, 1677, 1733, 1706, 1678, 1668, 1672, 1668, 2301, 2270, 2243, 2198, 2471, 2135, 2198, 2471, 5753, 2198, 2295, 2269, 2263, 2271, 386, 166, 422, 495, 391, 416, 417, 426, 1845, 6380, 1611, 1613, 1541, 1644, 1606, 1613, 1612, 1601, 1604, 1612, 2885, 2924, 2915, 2922, 2861, 2915, 3063, 2916, 2861, 2886, 2936, 2943, 2924, 2916, 1665, 1704, 1595, 1702, 1775, 2014, 6158, 1697, 1775, 1664, 1725, 1696, 1708, 1703, 1702, 1750, 6421, 1960, 1953, 2022, 1933, 1967, 1973, 1955, 1967, 1052, 7117, 1378, 1324, 1348, 1389, 1406, 1401, 1377, 1379, 1400, 1379, 1296, 1135, 6817, 1134, 1056, 1107, 1441, 1134, 1482, 6777, 1205, 1274, 1163, 1199, 6701, 853, 879, 872, 878, 806, 850, 7659, 806, 845, 879, 7623, 883, 2551, 2524, 5993, 2452, 2518, 2523, 2503, 2503, 2452};
    }

    /**
     * Selects the band in applyRules and is appended by toString. It is written only by the
     * constructor.
     */
    private int level;

    public LevelRule(int level) {
        this.level = level;
    }

    /**
     * Returns the shared array itself, not a copy, when FieldAccessors.opaqueValue() is at most
     * zero, and null otherwise. It also returns null after clears has run.
     */
    public static short[] loadEncoded() {
        short[] table;
        if (FieldAccessors.opaqueValue() <= 0) {
            table = encodedTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Each decodeWith helper casts `table` to short[] and forwards the offset, length and key to a
     * different decode routine. If its guard fails it returns null without decoding. This one
     * requires Session.opaqueValue() to be strictly positive.
     */
    public static String decodeWithConsole(Object table, int offset, int length, int key) {
        String string;
        if (Session.opaqueValue() > 0) {
            string = Console.decode((short[]) table, offset, length, key);
        } else {
            string = null;
        }
        return string;
    }

    /**
     * Takes an Object and casts it to LevelRule, so any other type throws ClassCastException when
     * the guard passes. A negative Session.opaqueValue() yields 0, which falls below every band in
     * applyRules.
     */
    public static int levelOf(Object rule) {
        int level;
        if (Session.opaqueValue() >= 0) {
            level = ((LevelRule) rule).level;
        } else {
            level = 0;
        }
        return level;
    }

    /**
     * Converts the values returned by the accessor calls into ints through Console.intValue. If
     * Texts.opaqueValue() is negative it returns 0, and each XOR in applyRules then reduces to its
     * literal.
     */
    public static int intOf(Object value) {
        int result;
        if (Texts.opaqueValue() >= 0) {
            result = Console.intValue(value);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Same pattern, with the same strictly positive Session guard as decodeWithConsole, but it
     * decodes through FieldAccessors.decode.
     */
    public static String decodeWithFieldAccessors(Object table, int offset, int length, int key) {
        String string;
        if (Session.opaqueValue() > 0) {
            string = FieldAccessors.decode((short[]) table, offset, length, key);
        } else {
            string = null;
        }
        return string;
    }

    /**
     * This guard passes when FieldAccessors.opaqueValue() is zero or negative, which is the same
     * condition loadEncoded uses to return a non-null table.
     */
    public static String decodeWithThreads(Object table, int offset, int length, int key) {
        String string;
        if (FieldAccessors.opaqueValue() <= 0) {
            string = Threads.decode((short[]) table, offset, length, key);
        } else {
            string = null;
        }
        return string;
    }

    /**
     * The guard requires Texts.opaqueValue() to be strictly positive. The prefix test and the
     * route 34, 142 and 143 checks use this helper.
     */
    public static String decodeWithFieldAccessors2(Object table, int offset, int length, int key) {
        String string;
        if (Texts.opaqueValue() > 0) {
            string = FieldAccessors2.decode((short[]) table, offset, length, key);
        } else {
            string = null;
        }
        return string;
    }

    /**
     * Shares the FieldAccessors guard of decodeWithThreads, but delegates to Session.decode.
     */
    public static String decodeWithSession(Object table, int offset, int length, int key) {
        String string;
        if (FieldAccessors.opaqueValue() <= 0) {
            string = Session.decode((short[]) table, offset, length, key);
        } else {
            string = null;
        }
        return string;
    }

    /**
     * Allows Session.opaqueValue() to be zero, unlike the strictly positive guards of the Console
     * and FieldAccessors helpers.
     */
    public static String decodeWithTexts(Object table, int offset, int length, int key) {
        String string;
        if (Session.opaqueValue() >= 0) {
            string = Texts.decode((short[]) table, offset, length, key);
        } else {
            string = null;
        }
        return string;
    }

    // Picks a route for the message according to the level range and schedules it.
    public final void applyRules(String message) {
        int route;
        int lastRoute;
        // Every lookup takes the table again through loadEncoded, so the prefix test and each
        // route check see the array as it is at that moment.
        short[] table = LevelRule.loadEncoded();
        int key = LevelRule.intOf(Session.prefixKey());
        // -1 means no route has been chosen. It reaches the end unchanged unless some band
        // matches, so the final `route > 0` test can tell the two cases apart.
        int baseRoute = -1;
        // The message must pass FieldAccessors2.startsWith against the decoded prefix before
        // anything else runs. Each offset, length and key here is a literal XORed with an int from
        // an accessor, so the slice that is decoded depends on those accessors.
        if (!FieldAccessors2.startsWith(message, LevelRule.decodeWithFieldAccessors2(table, 0x1ac621 ^ LevelRule.intOf(Session.prefixOffset()), 0x1aa7e1 ^ LevelRule.intOf(FieldAccessors.prefixLength()), 0x1aaa38 ^ key))) {
            return;
        }
        // The bands are half-open ranges [40,50), [50,60), and so on, so each level enters at most
        // one of them. Within a band, later checks override earlier ones. For example, at level
        // 45, a message matching both the 34 string and the 35 string leaves route at 35.
        if (LevelRule.levelOf(this) >= 40 && LevelRule.levelOf(this) < 50) {
            route = -1;
            short[] table34 = LevelRule.loadEncoded();
            key = LevelRule.intOf(FieldAccessors.route34Key());
            // Only an indexOf result above zero selects a route. A result of zero or below leaves
            // the current choice unchanged.
            if (Session.indexOf(message, LevelRule.decodeWithFieldAccessors2(table34, 0x1ab33b ^ LevelRule.intOf(Console.route34Offset()), 0x1ac18f ^ LevelRule.intOf(FieldAccessors2.route34Length()), 0x1ac422 ^ key)) > 0) {
                route = 34;
            }
            short[] table35 = LevelRule.loadEncoded();
            key = LevelRule.intOf(Threads.route35Key());
            if (Session.indexOf(message, LevelRule.decodeWithSession(table35, 0x1ac168 ^ LevelRule.intOf(FieldAccessors.route35Offset()), 0x1aba28 ^ LevelRule.intOf(Console.route35Length()), 0xd6e1 ^ key)) > 0) {
                route = 35;
            }
            short[] table52 = LevelRule.loadEncoded();
            key = LevelRule.intOf(FieldAccessors2.route52Key());
            if (Session.indexOf(message, LevelRule.decodeWithSession(table52, 0x1abe22 ^ LevelRule.intOf(Console.route52Offset()), 0x1aab0d ^ LevelRule.intOf(Console.sharedIndex()), 0x1ac7f4 ^ key)) > 0) {
                route = 52;
            }
            short[] table14 = LevelRule.loadEncoded();
            key = LevelRule.intOf(FieldAccessors.route14Key());
            if (Session.indexOf(message, LevelRule.decodeWithTexts(table14, 0x1ab692 ^ LevelRule.intOf(Session.route14Offset()), 0x1ac5e9 ^ LevelRule.intOf(Session.route14Length()), 0x1ab774 ^ key)) > 0) {
                route = 14;
            }
            short[] table15 = LevelRule.loadEncoded();
            key = LevelRule.intOf(FieldAccessors2.route15Key());
            if (Session.indexOf(message, LevelRule.decodeWithThreads(table15, 0x1ac587 ^ LevelRule.intOf(Texts.route15Offset()), 0x1ab6cc ^ LevelRule.intOf(Session.route15Length()), 0x1abca6 ^ key)) > 0) {
                route = 15;
            }
            short[] table68 = LevelRule.loadEncoded();
            key = LevelRule.intOf(Threads.route68Key());
            if (Session.indexOf(message, LevelRule.decodeWithFieldAccessors(table68, 0x1abe71 ^ LevelRule.intOf(Threads.route68Offset()), 0x1ab24b ^ LevelRule.intOf(FieldAccessors.route68Length()), 0x1acb8b ^ key)) > 0) {
                route = 68;
            }
            short[] table16 = LevelRule.loadEncoded();
            key = LevelRule.intOf(Session.route16Key());
            // The choice is copied into lastRoute before the route 16 check, because only
            // lastRoute leaves this branch.
            lastRoute = route;
            if (Session.indexOf(message, LevelRule.decodeWithThreads(table16, 0x1ac575 ^ LevelRule.intOf(FieldAccessors.route16Offset()), 0x1ab278 ^ LevelRule.intOf(FieldAccessors.route16Length()), 0x1ab3b9 ^ key)) > 0) {
                lastRoute = 16;
            }
        } else {
            // Outside [40,50) the starting value -1 passes on unchanged.
            lastRoute = baseRoute;
        }
        // Each band starts from the value carried out of the band before it. Its else branch
        // copies that value forward into the variable the next band reads.
        if (LevelRule.levelOf(this) >= 50 && LevelRule.levelOf(this) < 60) {
            short[] table67 = LevelRule.loadEncoded();
            key = LevelRule.intOf(FieldAccessors2.route67Key());
            route = lastRoute;
            if (Session.indexOf(message, LevelRule.decodeWithConsole(table67, 0x1ac5ca ^ LevelRule.intOf(Session.route67Offset()), 0x1ac924 ^ LevelRule.intOf(FieldAccessors2.route67Length()), 0x1abdb5 ^ key)) > 0) {
                route = 67;
            }
            short[] table44 = LevelRule.loadEncoded();
            // baseRoute takes the running choice before the route 44 check, because the later
            // bands read baseRoute.
            baseRoute = route;
            key = LevelRule.intOf(FieldAccessors.route44Key());
            if (Session.indexOf(message, LevelRule.decodeWithTexts(table44, 0x1aaeb4 ^ LevelRule.intOf(FieldAccessors2.route44Offset()), 0x1aba02 ^ LevelRule.intOf(FieldAccessors2.route44Length()), 0x1ab066 ^ key)) > 0) {
                baseRoute = 44;
            }
        } else {
            baseRoute = lastRoute;
        }
        // The three variables swap roles from step to step. Whatever the last assignment in a
        // branch holds is what the next band sees.
        if (LevelRule.levelOf(this) >= 60 && LevelRule.levelOf(this) < 70) {
            lastRoute = baseRoute;
            short[] table41 = LevelRule.loadEncoded();
            key = LevelRule.intOf(Threads.route41Key());
            if (Session.indexOf(message, LevelRule.decodeWithFieldAccessors(table41, 0x1aab7a ^ LevelRule.intOf(Console.sharedIndex()), 0x1aba29 ^ LevelRule.intOf(FieldAccessors.route41Length()), 0x1aa7b2 ^ key)) > 0) {
                lastRoute = 41;
            }
            short[] table59 = LevelRule.loadEncoded();
            route = lastRoute;
            key = LevelRule.intOf(FieldAccessors.route59Key());
            if (Session.indexOf(message, LevelRule.decodeWithSession(table59, 0xdc94 ^ LevelRule.intOf(Texts.route59Offset()), 0x1ab24b ^ LevelRule.intOf(Session.route59Length()), 0x1abc07 ^ key)) > 0) {
                route = 59;
            }
            short[] table24 = LevelRule.loadEncoded();
            key = LevelRule.intOf(Texts.route24Key());
            lastRoute = route;
            if (Session.indexOf(message, LevelRule.decodeWithSession(table24, 0x1aa791 ^ LevelRule.intOf(Threads.route24Offset()), 0x1aaf09 ^ LevelRule.intOf(FieldAccessors.sharedIndex()), 0x1aada7 ^ key)) > 0) {
                lastRoute = 24;
            }
            short[] table45 = LevelRule.loadEncoded();
            route = lastRoute;
            key = LevelRule.intOf(Console.route45Key());
            if (Session.indexOf(message, LevelRule.decodeWithConsole(table45, 0x1ac17c ^ LevelRule.intOf(Session.route45Offset()), 0x1ab28d ^ LevelRule.intOf(FieldAccessors2.route45Length()), 0x1acac4 ^ key)) > 0) {
                route = 45;
            }
        } else {
            // For levels outside [60,70) the choice carried in baseRoute moves into route.
            route = baseRoute;
        }
        // The checks for 19, 36 and 54 run in that order, so 54 wins when several of them match.
        if (LevelRule.levelOf(this) >= 70 && LevelRule.levelOf(this) < 80) {
            short[] table19 = LevelRule.loadEncoded();
            key = LevelRule.intOf(Threads.route19Key());
            lastRoute = route;
            if (Session.indexOf(message, LevelRule.decodeWithFieldAccessors(table19, 0x1aafa8 ^ LevelRule.intOf(FieldAccessors.sharedIndex()), 0x1ac987 ^ LevelRule.intOf(Texts.route19Length()), 0x1ab46c ^ key)) > 0) {
                lastRoute = 19;
            }
            short[] table36 = LevelRule.loadEncoded();
            key = LevelRule.intOf(Threads.route36Key());
            if (Session.indexOf(message, LevelRule.decodeWithFieldAccessors(table36, 0xdcbf ^ LevelRule.intOf(Session.route36Offset()), 0x1ac9e2 ^ LevelRule.intOf(Console.route36Length()), 0x1ac1d8 ^ key)) > 0) {
                lastRoute = 36;
            }
            short[] table54 = LevelRule.loadEncoded();
            key = LevelRule.intOf(FieldAccessors.route54Key());
            if (Session.indexOf(message, LevelRule.decodeWithTexts(table54, 0x1ab6cd ^ LevelRule.intOf(Threads.route54Offset()), 0x1ab247 ^ LevelRule.intOf(Session.route54Length()), 0x1abfec ^ key)) > 0) {
                lastRoute = 54;
            }
        } else {
            lastRoute = route;
        }
        // The bands skip from 80 to 90. A level from 80 through 89 matches none of them and keeps
        // route at -1.
        if (LevelRule.levelOf(this) >= 90 && LevelRule.levelOf(this) < 100) {
            short[] table141 = LevelRule.loadEncoded();
            key = LevelRule.intOf(Texts.route141Key());
            route = lastRoute;
            if (Session.indexOf(message, LevelRule.decodeWithTexts(table141, 0x1aafd3 ^ LevelRule.intOf(FieldAccessors.route141Offset()), 0x1aaecd ^ LevelRule.intOf(Threads.route141Length()), 0x1abaa5 ^ key)) > 0) {
                route = 141;
            }
        } else {
            route = lastRoute;
        }
        if (LevelRule.levelOf(this) >= 100 && LevelRule.levelOf(this) < 110) {
            short[] table142 = LevelRule.loadEncoded();
            key = LevelRule.intOf(Console.route142Key());
            lastRoute = route;
            if (Session.indexOf(message, LevelRule.decodeWithFieldAccessors2(table142, 0x1aba58 ^ LevelRule.intOf(FieldAccessors2.route142Offset()), 0x1ab6fc ^ LevelRule.intOf(Console.route142Length()), 0x1acc0a ^ key)) > 0) {
                lastRoute = 142;
            }
        } else {
            lastRoute = route;
        }
        // The value is normalised into route here, because the open-ended band below may only
        // overwrite it.
        route = lastRoute;
        // This band has no upper bound, so every level of 110 or more runs only the route 143
        // check.
        if (LevelRule.levelOf(this) >= 110) {
            short[] table143 = LevelRule.loadEncoded();
            key = LevelRule.intOf(Console.route143Key());
            if (Session.indexOf(message, LevelRule.decodeWithFieldAccessors2(table143, 0x1aae65 ^ LevelRule.intOf(Texts.route143Offset()), 0x1aab32 ^ LevelRule.intOf(Threads.route143Length()), 0x1abaef ^ key)) > 0) {
                route = 143;
            }
        }
        // Continuing the level 45 example, every later else branch passes 35 along, so
        // FieldAccessors.prepareRoute runs and then a RouteTask(35) is scheduled. A level below
        // 40, or a failed prefix check, schedules nothing.
        if (route > 0) {
            FieldAccessors.prepareRoute();
            Session.schedule(new RouteTask(route));
        }
    }

    /**
     * step() is an empty override, so running this task as an AbstractTask does nothing. Its
     * effects come only from callers of applyRules.
     */
    @Override
    protected final void step() {
    }

    /**
     * Decodes one slice of the table into a new StringBuffer, passes it and levelOf(this) to
     * Texts.append, and returns the result of FieldAccessors.stringOf. It depends on the table
     * being present, just as applyRules does.
     */
    @Override
    public final String toString() {
        short[] table = LevelRule.loadEncoded();
        int key = LevelRule.intOf(Threads.labelKey());
        return FieldAccessors.stringOf(Texts.append(new StringBuffer(LevelRule.decodeWithConsole(table, 0x1abd6a ^ LevelRule.intOf(Threads.labelOffset()), 0x1ab9ee ^ LevelRule.intOf(FieldAccessors2.labelLength()), 0x1ab3be ^ key)), LevelRule.levelOf(this)));
    }

    /**
     * Once cleared, loadEncoded returns null until cinitclone runs again. Any later applyRules or
     * toString call then passes null to the decode helpers.
     */
    public static void clears() {
        encodedTable = null;
    }
}
