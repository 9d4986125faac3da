package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import game.AbstractTask;
import game.ArchiveWriter;
import game.GameScreen;
import game.Item3;
import game.ItemList;
import game.MenuLabel;
import game.Static;
import game2.main.StringCrypt;
import game2.main.StringDecoder;
import game4.PacketWriter;

/**
 * Chat-driven trade handler. A command stored by setSource or loadFromSpec sets needsUpdate. The
 * next onUpdate then runs load (flag true) or rebuild (flag false) against the screen owned by the
 * sender.
 */
public final class CacheLoader extends AbstractTask
{
    /**
     * Cleared at the start of each load and rebuild run and by clears().
     */
    public static boolean busy;

    /**
     * pendingCount and stage hold the layout id and index captured in reset. onUpdate moves back
     * to them whenever the current layout differs.
     */
    private int pendingCount;
    private boolean flag;
    private long lastCheckTime;
    private String sourceName;
    private int stage;
    private boolean needsUpdate;
    private boolean useAlternate;
    /**
     * primary and secondary are parallel lists: the item at index n in primary goes with the
     * Integer count at index n in secondary. Both are null for commands that carry no item list.
     */
    private ItemList primary;
    private ItemList secondary;
    private static short[] codeTable;

    // ==================== 静态初始化块 ====================
    static
    {
        Static.regClass(22);
        cinitclone();
    }

    /**
     * Fills codeTable. Every reply text is read from this table through the decode helpers and
     * their three int arguments.
     */
    public static void cinitclone()
    {
        codeTable = new short[]
        {
            3143, 3123, 3224, 3074, 3163, 3434, 4754, 3093, 3100, 3163, 4772, 3163, 3093, 3546, 3090,
            3163, 3103, 4798, 3163, 3132, 3135, 3141, 778, 894, 981, 847, 790, 551, 7653, 856, 849, 790, 971, 790,
            849, 863, 855, 857, 790, 850, 7677, 853, 862, 776, 1364, 1327, 1281, 1289, 1287, 1352, 1292, 7075, 1291,
            1280, 1352, 1308, 1306, 7097, 1286, 1295, 1366, 2728, 2780, 2679, 2797, 2740, 2803, 2813, 2805, 2811,
            2740, 2800, 5215, 2807, 2812, 2740, 2808, 5173, 2813, 2730, 3321, 3212, 3249, 3232, 3240, 3301, 2078,
            2052, 2118, 5765, 2122, 2052, 2357, 2247, 2052, 2147, 2144, 2052, 2130, 2132, 2052, 2121, 2127, 2052,
            2127, 2123, 2052, 2121, 2129, 2117, 2074, 2937, 2829, 2860, 5506, 2859, 2917, 2856, 2862, 2917, 2862,
            2858, 2917, 2644, 5538, 2917, 2877, 2864, 2921, 2917, 2877, 2860, 2859, 2917, 2855, 5604, 2859, 2917,
            2868, 2864, 2852, 2876, 2917, 2857, 5604, 2860, 2917, 2870, 2852, 2864, 2939, 1330, 2769, 2707, 5200,
            2719, 2769, 3040, 2576, 2769, 2707, 2576, 2719, 2769, 2688, 2692, 2576, 2769, 2690, 5152, 2769, 2716,
            2714, 2769, 2706, 5206, 2719, 2769, 2716, 2692, 2704, 2767, 3125, 3137, 3306, 3184, 3113, 3182, 3168,
            3176, 3174, 3113, 3181, 4802, 3178, 3169, 3113, 3173, 4776, 3168, 3127, 3047, 2963, 2872, 2978, 3067,
            3004, 2994, 3002, 2996, 3067, 3007, 5392, 3000, 2995, 3067, 2999, 5498, 2994, 3045, 2449, 2533, 2382,
            2516, 2445, 2236, 5956, 2499, 2506, 2445, 6002, 2445, 2499, 2060, 2500, 2445, 2505, 5992, 2445, 2538,
            2537, 2451, 451, 423, 406, 401, 479, 403, 7976, 406, 467, 479, 412, 268, 479, 403, 7976, 406, 479, 412,
            407, 7986, 401, 479, 406, 395, 410, 402, 449, 2606, 2634, 2683, 2684, 2610, 2686, 5317, 2683, 2622,
            2610, 2673, 2785, 2610, 2686, 5317, 2683, 2610, 2673, 2682, 5343, 2684, 2610, 2683, 2662, 2679, 2687,
            2604, 1234, 1206, 1159, 1152, 1230, 1154, 6713, 1159, 1218, 1230, 1165, 1053, 1230, 1154, 6713, 1159,
            1230, 1165, 1158, 6691, 1152, 1230, 1159, 1178, 1163, 1155, 1232, 1933, 2041, 1874, 1992, 1937, 1696,
            6498, 2015, 2006, 1937, 1868, 1937, 2006, 2008, 2000, 2014, 1937, 2005, 6522, 2002, 2009, 1935, 2137,
            2094, 2061, 2193, 2059, 2050, 2117, 2420, 5762, 2117, 2077, 2064, 2139, 1047, 1123, 1224, 1106, 1035,
            1100, 1090, 1098, 1092, 1035, 1103, 6880, 1096, 1091, 1035, 1095, 6794, 1090, 1045, 2620, 2632, 2787,
            2681, 2592, 2663, 2665, 2657, 2671, 2592, 2660, 5323, 2659, 2664, 2592, 2668, 5281, 2665, 2622, 1071,
            1104, 1147, 6874, 1075, 1108, 1111, 1075, 1131, 1126, 1069, 805, 849, 1018, 864, 825, 894, 880, 888,
            886, 825, 893, 7634, 890, 881, 825, 885, 7608, 880, 807, 2105, 2125, 2156, 5826, 2155, 2085, 2152, 2158,
            2085, 2158, 2154, 2085, 2152, 2160, 2148, 2085, 2163, 2165, 2085, 2155, 2277, 2154, 2107, 2350, 3025,
            2813, 2956, 2947, 2954, 3021, 2954, 2948, 2956, 2946, 3021, 2953, 5414, 2958, 2949, 3021, 2971, 5430,
            2948, 3021, 2947, 2954, 2653, 5424, 2948, 3021, 2950, 2949, 2828, 2958, 3011, 3021, 2976, 2946, 2947,
            2954, 3021, 2959, 5452, 2947, 3021, 2958, 2949, 5424, 3021, 2954, 2948, 2831, 2964, 3021, 2945, 2828,
            2969, 3027, 1637, 1650, 1662, 2891, 2864, 2846, 2838, 2840, 2903, 2835, 5564, 2836, 2847, 2903, 2821,
            5536, 2841, 2832, 2889, 1942, 1497, 1426, 1430, 1497, 1421, 6954, 1431, 1497, 1421, 7000, 1424, 1497,
            1425, 1430, 6990, 1434, 1497, 1428, 1426, 1497, 1426, 1430, 1497, 1435, 1304, 1431, 1497, 1423, 1417,
            1497, 1431, 1305, 1408, 1479, 474, 2792, 2720, 5239, 2748, 2792, 2720, 2600, 2726, 2735, 2806, 1551,
            882, 801, 7555, 882, 830, 738, 7601, 828, 821, 882, 795, 806, 823, 831, 882, 828, 946, 811, 882, 826,
            827, 7573, 828, 882, 825, 826, 934, 828, 821, 882, 579, 7605, 876, 2333, 2858, 2937, 5595, 2858, 2918,
            2746, 5609, 2916, 2925, 2858, 2918, 5597, 2915, 2868, 1923, 1809, 1858, 6624, 1809, 1885, 1665, 6610,
            1887, 1878, 1809, 1568, 6550, 1864, 1823, 1809, 1895, 1889, 1809, 1858, 1872, 1860, 1809, 1858, 6540,
            1809, 1882, 1809, 1877, 1874, 1809, 1861, 2012, 1887, 1881, 1807, 2396, 2372, 2384, 3146, 3121, 3103,
            3095, 3097, 3158, 3090, 4797, 3093, 3102, 3158, 3076, 4769, 3096, 3089, 3144, 2315, 2537, 2466, 2470,
            2537, 2493, 5914, 2471, 2537, 2493, 5992, 2464, 2537, 2465, 2470, 6014, 2474, 2537, 2468, 2466, 2537,
            2466, 2470, 2537, 2475, 2344, 2471, 2537, 2495, 2489, 2537, 2471, 2345, 2480, 2551, 1238, 377, 305,
            8166, 301, 377, 305, 441, 311, 318, 359, 1128, 1954, 2033, 6483, 1954, 2030, 1586, 6497, 2028, 2021,
            1954, 1995, 2038, 2023, 2031, 1954, 2028, 1890, 2043, 1954, 2026, 2027, 6469, 2028, 1954, 2025, 2026,
            1910, 2028, 2021, 1954, 1683, 6501, 1980, 2335, 3161, 3082, 4776, 3161, 3093, 3529, 4762, 3095, 3102,
            3161, 3093, 4782, 3088, 3143, 1007, 360, 315, 8089, 360, 292, 248, 8107, 294, 303, 360, 89, 8175, 305,
            358, 360, 286, 280, 360, 315, 297, 317, 360, 315, 8181, 360, 291, 360, 300, 299, 360, 316, 421, 294,
            288, 374, 2653, 2646, 2647, 2648, 2637, 2652, 1068, 1082, 1075, 1075, 2337, 2389, 2420, 6106, 2419,
            2365, 2416, 2422, 2365, 2422, 2418, 2365, 2416, 2408, 2428, 2365, 2411, 2413, 2365, 2419, 2557, 2418,
            2339, 1113, 1063, 1156, 1035, 1093, 1037, 1157, 1035, 1026, 1093, 1041, 6804, 1093, 1396, 6844, 1035,
            1026, 1093, 1043, 1105, 1093, 1063, 1052, 1093, 1065, 1024, 1034, 1115, 682, 722, 759, 760, 766, 694,
            741, 631, 757, 766, 694, 766, 630, 760, 753, 680, 2219, 2234, 2234, 2234, 2234, 2234, 2234, 2234, 2234,
            2234, 2234, 2234, 2234, 2234, 2234, 2234, 2234, 2234, 2234, 2234, 2234, 2234, 2234, 2234, 2234, 2234,
            2234, 2217, 888, 873, 873, 873, 873, 873, 873, 873, 873, 873, 873, 873, 873, 873, 873, 873, 873, 873,
            873, 873, 873, 873, 873, 873, 873, 873, 873, 890, 441, 461, 358, 508, 421, 148, 7994, 491, 421, 2071,
            2140, 2143, 2114, 2071, 2400, 2129, 6019, 2400, 2343, 2345, 2337, 2351, 2400, 2340, 6027, 2339, 2344,
            2430, 2946, 2998, 2999, 2988, 3043, 2960, 2982, 2991, 2991
        };
    }

    // 按快捷栏槽位中的物品发起交易
    private void load(ArchiveWriter screen)
    {
        // Twelve trade slots, the same count as the slot cap enforced in loadFromSpec.
        Item3[] slotList = new Item3[12];
        // busy is cleared at the start of every run, including runs that return early below.
        busy = false;
        if (isUsingAlternate(this))
        {
            // Alternate mode skips the layout and pending checks and only waits, polling once a
            // second for at most 10 s. It goes on to the trade window even if StringCrypt never
            // enables.
            long startTime = FieldAccessors.nowMillis();
            // 最多等待10秒
            while (!StringCrypt.isEnabled() && FieldAccessors.nowMillis() - startTime < 10000L)
                StringDecoder.sleep(1000L);
        }
        else
        {
            // The requested layout must match the current one. Otherwise the sender gets a reply
            // and nothing is stored.
            if (!Config.matches(Config.idOf(screen), StringDecoder.indexOf(screen)))
            {
                String target = sourceNameOf(this);
                short[] table = codeTable();
                int seed = decodeInt(StringDecoder.keyAA());
                Config.sendCommand(target, decodeStr(table, 0x1aaea9 ^ decodeInt(StaticAccessors.keyAA()), 0x1aa733 ^ decodeInt(Config.keyAA()), 0x1aab5c ^ seed));
                return;
            }
            // The screen value is stored first. If hasPending is false afterwards, the run ends
            // with a reply.
            StringCrypt.store(StaticAccessors.currentKey(), StringDecoder.valueOf(screen));
            if (!StringDecoder.hasPending())
            {
                // Failure exits that find StringCrypt enabled call waitFor and pause 1 s before
                // replying. The over-limit exit skips the pause.
                if (StringCrypt.isEnabled())
                {
                    ConstantAccessors.waitFor(StaticAccessors.currentKey());
                    StringDecoder.sleep(1000L);
                }
                String target = sourceNameOf(this);
                short[] table = codeTable();
                int seed = decodeInt(StringCrypt.keyAA());
                Config.sendCommand(target, decodeC(table, 0x1ac99e ^ decodeInt(StringDecoder.keyAB()), 0x1aaeeb ^ decodeInt(StringCrypt.keyAB()), 0x1aa4ce ^ seed));
                return;
            }
        }

        // 等待交易窗口就绪，最多20秒
        long waitStart = FieldAccessors.nowMillis();
        // Polls every 200 ms until the window state is 1. It gives up once Config.isReady() turns
        // true or 20 s pass from waitStart, whichever comes first.
        while (true)
        {
            if (ConstantAccessors.stateOf(Config.screen()) == 1)
            {
                // Parallel lists built from the quick slots. itemList holds each distinct item
                // once, and countList holds its summed count at the same index.
                ItemList itemList = new ItemList();
                ItemList countList = new ItemList();
                int i = 0;
                while (true)
                {
                    if (i >= StringCrypt.slots().length)
                    {
                        // If no filled slot yields an item, the list is empty and the run replies
                        // and stops without sending an offer.
                        if (ConstantAccessors.sizeOf(itemList) == 0)
                        {
                            if (StringCrypt.isEnabled())
                            {
                                ConstantAccessors.waitFor(StaticAccessors.currentKey());
                                StringDecoder.sleep(1000L);
                            }
                            String target = sourceNameOf(this);
                            short[] table = codeTable();
                            int seed = decodeInt(StringCrypt.keyAC());
                            Config.sendCommand(target, decodeE(table, 0xdc12 ^ decodeInt(Config.keyAB()), 0x1ab353 ^ decodeInt(StringCrypt.keyAD()), 0x1ac400 ^ seed));
                            break;
                        }
                        // total is the sum of count * weight * 1000 / duration per item, with each
                        // term truncated. Example: count 3, weight 50 and duration 400 give
                        // 3*50*1000/400 = 375. A duration of 0 throws ArithmeticException.
                        int index = 0;
                        int total = 0;
                        while (true)
                        {
                            if (index >= ConstantAccessors.sizeOf(itemList))
                            {
                                // The summed total may not exceed the layout's limit. Past it, the
                                // run replies and stops before anything is offered.
                                if (total > StringDecoder.totalLimitOf(FieldAccessors.findLayout()))
                                {
                                    if (StringCrypt.isEnabled())
                                    {
                                        ConstantAccessors.waitFor(StaticAccessors.currentKey());
                                    }
                                    String target = sourceNameOf(this);
                                    short[] table = codeTable();
                                    int seed = decodeInt(StaticAccessors.keyAB());
                                    Config.sendCommand(target, decodeE(table, 0x1ac22c ^ decodeInt(StringDecoder.keyAC()), 0x1aba57 ^ decodeInt(StringDecoder.keyAD()), 0x1ac243 ^ seed));
                                    break;
                                }
                                // countW is set to 1 once the total and slots are sent, and to 2
                                // after confirming.
                                Config.screen().heightPx = total;
                                GameScreen.tradeItems = slotList;
                                sendArgs(StaticAccessors.currentKey(), total, slotList);
                                Config.screen().countW = 1;
                                long sentTime = FieldAccessors.nowMillis();
                                // A 5 s hold follows the offer. If Config.isReady() turns true
                                // inside it, the run replies and stops. Otherwise the trade is
                                // confirmed.
                                while (true)
                                {
                                    if (FieldAccessors.nowMillis() - sentTime >= 5000L)
                                    {
                                        FieldAccessors.confirm(StaticAccessors.currentKey());
                                        Config.screen().countW = 2;
                                        // After confirming, waits in 200 ms steps for state 2
                                        // until ready or 20 s from sentTime, which includes the 5
                                        // s already spent. Reaching state 2 in time ends the run
                                        // without a reply.
                                        while (FieldAccessors.stateOf(Config.screen()) < 2)
                                        {
                                            if (!Config.isReady() && FieldAccessors.nowMillis() - sentTime < 20000L)
                                            {
                                                StringDecoder.sleep(200L);
                                                continue;
                                            }
                                            if (StringCrypt.isEnabled())
                                            {
                                                ConstantAccessors.waitFor(StaticAccessors.currentKey());
                                                StringDecoder.sleep(1000L);
                                            }
                                            String target = sourceNameOf(this);
                                            short[] table = codeTable();
                                            int seed = decodeInt(ConstantAccessors.keyAA());
                                            Config.sendCommand(target, decodeG(table, 0x1aba14 ^ decodeInt(StringDecoder.keyAE()), 0x1aaad4 ^ decodeInt(Config.keyAC()), 0xd0b4 ^ seed));
                                            break;
                                        }
                                        break;
                                    }
                                    if (Config.isReady())
                                    {
                                        String target = sourceNameOf(this);
                                        short[] table = codeTable();
                                        int seed = decodeInt(StringCrypt.keyAE());
                                        Config.sendCommand(target, decodeE(table, 0x1ac163 ^ decodeInt(StringDecoder.keyAF()), 0x1aa7ef ^ decodeInt(StaticAccessors.keyAC()), 0x1abdbe ^ seed));
                                        break;
                                    }
                                    StringDecoder.sleep(200L);
                                }
                                break;
                            }
                            MenuLabel item = (MenuLabel) Config.getAt(itemList, index);
                            int count = Config.unbox((Integer) Config.getAt(countList, index));
                            // Rejects an item when maxOf of its level value plus the requested
                            // count exceeds the item's cap. Example: 8 plus 5 against a cap of 12
                            // gives 13, which is rejected.
                            if (Config.maxOf(ConstantAccessors.value(StringCrypt.levelOf(item))) + count > ConstantAccessors.capOf(item))
                            {
                                if (StringCrypt.isEnabled())
                                {
                                    ConstantAccessors.waitFor(StaticAccessors.currentKey());
                                    StringDecoder.sleep(1000L);
                                }
                                String target = sourceNameOf(this);
                                short[] table = codeTable();
                                int seed = decodeInt(Config.keyAD());
                                StringBuffer buffer = StaticAccessors.append(new StringBuffer(decodeC(table, 0x1aafcb ^ decodeInt(FieldAccessors.keyAA()), 0xdc9e ^ decodeInt(StringCrypt.keyAF()), 0x1aabb1 ^ seed)), Config.nameOf(StringCrypt.levelOf(item)));
                                short[] table2 = codeTable();
                                int seed2 = decodeInt(StringCrypt.keyAG());
                                Config.sendCommand(target, StringCrypt.asString(StaticAccessors.append(buffer, decodeC(table2, 0x1aa7bb ^ decodeInt(ConstantAccessors.keyAB()), 0x1ac25a ^ decodeInt(StringDecoder.keyAG()), 0x1ab493 ^ seed2))));
                                break;
                            }
                            int value = count * ConstantAccessors.weightOf(item) * 1000 / StaticAccessors.durationOf(item);
                            index++;
                            total += value;
                        }
                        break;
                    }
                    // Empty slots are skipped. A filled slot whose item cannot be found or fails
                    // isOk ends the run with a reply that includes the slot index i.
                    if (StringCrypt.slots()[i] != null)
                    {
                        MenuLabel item = StringDecoder.findItem(ConstantAccessors.value(StaticAccessors.nameOf(StringCrypt.slots()[i])));
                        if (item == null || !ConstantAccessors.isOk(item))
                        {
                            if (StringCrypt.isEnabled())
                            {
                                ConstantAccessors.waitFor(StaticAccessors.currentKey());
                                StringDecoder.sleep(1000L);
                            }
                            String target = sourceNameOf(this);
                            short[] table = codeTable();
                            int seed = decodeInt(StringDecoder.keyAH());
                            StringBuffer buffer = StringDecoder.appendInt(new StringBuffer(decodeF(table, 0x1aa7aa ^ decodeInt(StringDecoder.keyAI()), 0x1ac5a2 ^ decodeInt(FieldAccessors.keyAB()), 0xd0a4 ^ seed)), i);
                            short[] table2 = codeTable();
                            int seed2 = decodeInt(ConstantAccessors.keyAC());
                            Config.sendCommand(target, StringCrypt.asString(StaticAccessors.append(buffer, decodeG(table2, 0x6b2 ^ decodeInt(StaticAccessors.keyAD()), 0x6f9 ^ decodeInt(StaticAccessors.keyAE()), 0x1aca25 ^ seed2))));
                            break;
                        }

                        // Flagged names count the slot's stored number. Anything else counts as
                        // one unit per slot.
                        int needed;
                        if (StaticAccessors.isFlagged(StaticAccessors.nameOf(StringCrypt.slots()[i])))
                            needed = StaticAccessors.numberOf(StringCrypt.slots()[i]);
                        else
                            needed = 1;

                        // 合并相同物品的数量
                        if (ConstantAccessors.contains(itemList, item))
                        {
                            // When the same item fills several slots, the count at its existing
                            // index is replaced by the sum, which keeps both lists aligned.
                            int position = StringCrypt.indexIn(itemList, item);
                            StringCrypt.put(countList, new Integer(Config.unbox((Integer) Config.getAt(countList, position)) + needed), position);
                        }
                        else
                        {
                            FieldAccessors.add(itemList, item);
                            FieldAccessors.add(countList, new Integer(needed));
                        }
                    }
                    i++;
                }
                break;
            }
            if (!Config.isReady() && FieldAccessors.nowMillis() - waitStart < 20000L)
            {
                StringDecoder.sleep(200L);
                continue;
            }
            if (StringCrypt.isEnabled())
            {
                ConstantAccessors.waitFor(StaticAccessors.currentKey());
                StringDecoder.sleep(1000L);
            }
            String target = sourceNameOf(this);
            short[] table = codeTable();
            int seed = decodeInt(StringCrypt.keyAH());
            Config.sendCommand(target, decodeD(table, 0x1ab25b ^ decodeInt(StringDecoder.keyAJ()), 0x1aabac ^ decodeInt(StaticAccessors.keyAF()), 0x1aadd2 ^ seed));
            break;
        }
    }

    // 按指令给出的物品与数量发起交易
    private void rebuild(ArchiveWriter screen)
    {
        // Filled in slot order. filled never exceeds 12 when primary came from loadFromSpec, whose
        // 12-slot cap counts one slot per unflagged unit and one per flagged item, the same steps
        // used here.
        Item3[] slotList = new Item3[12];
        // splitFlag records that at least one stack was split. Every exit after the list is built
        // calls pause and flushAll when it is set.
        int splitFlag;
        int required;
        if (primaryOf(this) != null)
        {
            int total = 0;
            int filled = 0;
            int index = 0;
            int split = 0;
            while (true)
            {
                // required is the summed value of all entries. It is raised to 1 when that sum is
                // 0, so a non-empty list still needs countCell to reach at least 1.
                if (index >= ConstantAccessors.sizeOf(primaryOf(this)))
                {
                    splitFlag = split;
                    required = total;
                    if (total == 0)
                    {
                        required = 1;
                        splitFlag = split;
                    }
                    break;
                }
                MenuLabel item = (MenuLabel) Config.getAt(primaryOf(this), index);
                int count = Config.unbox((Integer) Config.getAt(secondaryOf(this), index));
                if (!StaticAccessors.isFlagged(StringCrypt.levelOf(item)))
                {
                    // Unflagged items take one owned cell per unit. cell only moves forward, so no
                    // cell is picked twice for the same item. Running out of cells ends the run
                    // with a reply before busy is cleared.
                    ArchiveWriter own = FieldAccessors.findLayout();
                    int taken = 0;
                    int cell = 0;
                    while (taken < count)
                    {
                        while (true)
                        {
                            if (cell >= ConstantAccessors.cellsOf(own).length)
                            {
                                String target = sourceNameOf(this);
                                short[] table = codeTable();
                                int seed = decodeInt(ConstantAccessors.keyAD());
                                Config.sendCommand(target, decodeD(table, 0xdd0c ^ decodeInt(Config.keyAE()), 0x1ac225 ^ decodeInt(FieldAccessors.keyAC()), 0x1abe33 ^ seed));
                                return;
                            }
                            Item3 post = ConstantAccessors.cellsOf(own)[cell];
                            if (post != null && ConstantAccessors.value(StaticAccessors.nameOf(post))
                                    == ConstantAccessors.value(StringCrypt.levelOf(item)))
                            {
                                slotList[filled] = post;
                                cell++;
                                taken++;
                                filled++;
                                break;
                            }
                            cell++;
                        }
                    }
                }
                else
                {
                    // 可堆叠物品先拆分出所需数量
                    Item3 stack = ConstantAccessors.findCell(ConstantAccessors.value(StringCrypt.levelOf(item)));
                    if (stack == null)
                    {
                        String target = sourceNameOf(this);
                        short[] table = codeTable();
                        int seed = decodeInt(StringCrypt.keyAI());
                        Config.sendCommand(target, decodeF(table, 0x1aaa31 ^ decodeInt(StringCrypt.keyAJ()), 0x1ac19f ^ decodeInt(ConstantAccessors.keyAE()), 0x1acf02 ^ seed));
                        return;
                    }
                    // Splits exactly count off the found stack. flushAll runs between the split
                    // and findStack, which looks for a stack of that exact size. A missing result
                    // ends the run with a reply.
                    StringDecoder.splitStack(StaticAccessors.currentKey(), StaticAccessors.numberOf(stack), count);
                    FieldAccessors.flushAll();
                    Item3 part = Config.findStack(ConstantAccessors.value(StringCrypt.levelOf(item)), count);
                    if (part == null)
                    {
                        String target = sourceNameOf(this);
                        short[] table = codeTable();
                        int seed = decodeInt(StaticAccessors.keyAG());
                        Config.sendCommand(target, decodeF(table, 0x1ab6d7 ^ decodeInt(Config.keyAF()), 0x1ab6c6 ^ decodeInt(ConstantAccessors.keyAF()), 0x1aaafe ^ seed));
                        return;
                    }
                    slotList[filled] = part;
                    split = 1;
                    filled++;
                }
                // Value per entry is price * count * 1000 / countOfLabel, truncated by integer
                // division. Example: price 20, count 5 and countOfLabel 10 give 10000.
                // countOfLabel was above 0 when loadFromSpec accepted the entry.
                int value = ConstantAccessors.priceOf(item) * count * 1000 / Config.countOfLabel(item);
                index++;
                total += value;
            }
        }
        else
        {
            // A command without an item list sends an empty offer and requires 0 in return.
            splitFlag = 0;
            required = 0;
        }

        busy = false;
        // Same layout check as load. pause and flushAll run on this exit when a stack was split.
        if (!Config.matches(Config.idOf(screen), StringDecoder.indexOf(screen)))
        {
            String target = sourceNameOf(this);
            short[] table = codeTable();
            int seed = decodeInt(Config.keyAG());
            Config.sendCommand(target, decodeG(table, 0x1aba42 ^ decodeInt(FieldAccessors.keyAD()), 0x1abe13 ^ decodeInt(ConstantAccessors.keyAG()), 0x1aa364 ^ seed));
            if (splitFlag != 0)
            {
                StaticAccessors.pause(StaticAccessors.currentKey());
                FieldAccessors.flushAll();
            }
            return;
        }

        StringCrypt.store(StaticAccessors.currentKey(), StringDecoder.valueOf(screen));
        if (StringDecoder.hasPending())
        {
            // Clears the screen total and bar icons before the offer. The amount sent is always 0
            // here.
            Config.screen().heightPx = 0;
            GameScreen.tradeItems = new Item3[12];
            int slot = 0;
            while (true)
            {
                if (slot >= 12)
                {
                    // After all 12 slots are copied, the offer is sent once. The loop then waits
                    // for state 1 in 200 ms steps.
                    sendArgs(StaticAccessors.currentKey(), 0, slotList);
                    Config.screen().countW = 1;
                    long waitStart = FieldAccessors.nowMillis();
                    while (true)
                    {
                        // The window state is checked before readiness, so state 1 is still taken
                        // on the last poll.
                        if (ConstantAccessors.stateOf(Config.screen()) == 1)
                        {
                            long readyTime = FieldAccessors.nowMillis();
                            // The other side must show at least required cells. Fewer ends the run
                            // with a reply.
                            if (StaticAccessors.countCell(Config.screen()) < required)
                            {
                                if (StringCrypt.isEnabled())
                                {
                                    ConstantAccessors.waitFor(StaticAccessors.currentKey());
                                    StringDecoder.sleep(1000L);
                                }
                                if (splitFlag != 0)
                                {
                                    StaticAccessors.pause(StaticAccessors.currentKey());
                                    FieldAccessors.flushAll();
                                }
                                String target = sourceNameOf(this);
                                short[] table = codeTable();
                                int seed = decodeInt(StaticAccessors.keyAH());
                                Config.sendCommand(target, decodeF(table, 0x1ab39a ^ decodeInt(StringCrypt.keyAK()), 0x1aba8e ^ decodeInt(Config.keyAH()), 0x1aa3fc ^ seed));
                                return;
                            }
                            int k = 0;
                            while (true)
                            {
                                if (k >= StringCrypt.slots().length)
                                {
                                    while (true)
                                    {
                                        // 6 s hold after the window reached state 1, one second
                                        // longer than load uses. Ready within it means a reply and
                                        // stop. Otherwise the trade is confirmed and the loop
                                        // waits for state 2 until 20 s from readyTime.
                                        if (FieldAccessors.nowMillis() - readyTime >= 6000L)
                                        {
                                            FieldAccessors.confirm(StaticAccessors.currentKey());
                                            Config.screen().countW = 2;
                                            while (ConstantAccessors.stateOf(Config.screen()) < 2)
                                            {
                                                if (!Config.isReady() && FieldAccessors.nowMillis() - readyTime < 20000L)
                                                {
                                                    StringDecoder.sleep(200L);
                                                    continue;
                                                }
                                                if (StringCrypt.isEnabled())
                                                {
                                                    ConstantAccessors.waitFor(StaticAccessors.currentKey());
                                                    StringDecoder.sleep(1000L);
                                                }
                                                if (splitFlag != 0)
                                                {
                                                    StaticAccessors.pause(StaticAccessors.currentKey());
                                                    FieldAccessors.flushAll();
                                                }
                                                String target = sourceNameOf(this);
                                                short[] table = codeTable();
                                                int seed = decodeInt(FieldAccessors.keyAE());
                                                Config.sendCommand(target, decodeF(table, 0x1abb70 ^ decodeInt(StringCrypt.keyAL()), 0x1ac598 ^ decodeInt(StaticAccessors.keyAI()), 0x1ab00a ^ seed));
                                                return;
                                            }
                                            return;
                                        }
                                        if (Config.isReady())
                                        {
                                            if (splitFlag != 0)
                                            {
                                                StaticAccessors.pause(StaticAccessors.currentKey());
                                                FieldAccessors.flushAll();
                                            }
                                            String target = sourceNameOf(this);
                                            short[] table = codeTable();
                                            int seed = decodeInt(ConstantAccessors.keyAH());
                                            Config.sendCommand(target, decodeD(table, 0x1ab68d ^ decodeInt(ConstantAccessors.keyAI()), 0x1ab2f7 ^ decodeInt(StringCrypt.keyAM()), 0x1aa8a2 ^ seed));
                                            return;
                                        }
                                        StringDecoder.sleep(200L);
                                    }
                                }
                                // Every filled quick slot must still resolve to an item before the
                                // hold starts. One that does not ends the run.
                                if (StringCrypt.slots()[k] != null
                                        && StringDecoder.findItem(ConstantAccessors.value(StaticAccessors.nameOf(StringCrypt.slots()[k]))) == null)
                                {
                                    if (StringCrypt.isEnabled())
                                    {
                                        ConstantAccessors.waitFor(StaticAccessors.currentKey());
                                        StringDecoder.sleep(1000L);
                                    }
                                    if (splitFlag != 0)
                                    {
                                        StaticAccessors.pause(StaticAccessors.currentKey());
                                        FieldAccessors.flushAll();
                                    }
                                    String target = sourceNameOf(this);
                                    short[] table = codeTable();
                                    int seed = decodeInt(Config.keyAI());
                                    Config.sendCommand(target, decodeG(table, 0x1ac8ea ^ decodeInt(Config.keyAJ()), 0x1aaf14 ^ decodeInt(StaticAccessors.keyAJ()), 0x1ab2f1 ^ seed));
                                    return;
                                }
                                k++;
                            }
                        }
                        // Gives up when Config.isReady() turns true or 20 s pass without state 1.
                        // The code after the loop replies and undoes any split.
                        if (Config.isReady() || FieldAccessors.nowMillis() - waitStart >= 20000L)
                        {
                            break;
                        }
                        StringDecoder.sleep(200L);
                    }
                    if (StringCrypt.isEnabled())
                    {
                        ConstantAccessors.waitFor(StaticAccessors.currentKey());
                        StringDecoder.sleep(1000L);
                    }
                    if (splitFlag != 0)
                    {
                        StaticAccessors.pause(StaticAccessors.currentKey());
                        FieldAccessors.flushAll();
                    }
                    String target = sourceNameOf(this);
                    short[] table = codeTable();
                    int seed = decodeInt(StaticAccessors.keyAK());
                    Config.sendCommand(target, decodeG(table, 0x1ac40c ^ decodeInt(FieldAccessors.keyAF()), 0xdcc9 ^ decodeInt(Config.keyAK()), 0x1ab227 ^ seed));
                    return;
                }
                // Copies each chosen post into the slot array and clears its owned cell. The cell
                // is cleared only when the post's number is a valid cell index, so null or
                // out-of-range numbers leave the cells untouched.
                StringDecoder.slotsArray()[slot] = slotList[slot];
                if (slotList[slot] != null && StaticAccessors.numberOf(slotList[slot]) >= 0
                        && StaticAccessors.numberOf(slotList[slot]) < ConstantAccessors.cellsOf(FieldAccessors.findLayout()).length)
                {
                    ConstantAccessors.cellsOf(FieldAccessors.findLayout())[StaticAccessors.numberOf(slotList[slot])] = null;
                }
                slot++;
            }
        }
        if (StringCrypt.isEnabled())
        {
            ConstantAccessors.waitFor(StaticAccessors.currentKey());
            StringDecoder.sleep(1000L);
        }
        if (splitFlag != 0)
        {
            StaticAccessors.pause(StaticAccessors.currentKey());
            FieldAccessors.flushAll();
        }
        String target = sourceNameOf(this);
        short[] table = codeTable();
        int seed = decodeInt(StringCrypt.keyAN());
        Config.sendCommand(target, decodeE(table, 0x1ac00b ^ decodeInt(StringDecoder.keyAK()), 0xdc94 ^ decodeInt(FieldAccessors.keyAG()), 0x1ace37 ^ seed));
    }

    /**
     * These static accessors return the field only when their guard test passes, and false, null
     * or 0 otherwise. The test differs per accessor. Each one casts its argument, so an object
     * that is not a CacheLoader throws ClassCastException.
     */
    public static boolean flagOf(Object obj)
    {
        return ConstantAccessors.guard() > 0 ? ((CacheLoader) obj).flag : false;
    }

    public static ItemList secondaryOf(Object obj)
    {
        return StringDecoder.guard() > 0 ? ((CacheLoader) obj).secondary : null;
    }

    /**
     * Forwards the amount and slots to the PacketWriter only when the guard is positive. Otherwise
     * nothing is sent.
     */
    public static void sendArgs(Object target, int amount, Object slots)
    {
        if (StaticAccessors.guard() > 0) ((PacketWriter) target).writeValues(amount, (Item3[]) slots);
    }

    public static String decodeStr(Object a0, int a1, int a2, int a3)
    {
        return ConstantAccessors.guard() > 0 ? StaticAccessors.decodeRange((short[]) a0, a1, a2, a3) : null;
    }

    /**
     * Forwards only when the guard is negative.
     */
    public static void applyAction(Object target, int a1, int a2, int a3, int a4)
    {
        if (StringCrypt.guard() < 0) ((AbstractTask) target).handleInput(a1, a2, a3, a4);
    }

    public static long lastCheckOf(Object obj)
    {
        return ConstantAccessors.guard() >= 0 ? ((CacheLoader) obj).lastCheckTime : 0L;
    }

    public static void rebuildFrom(Object target, Object screen)
    {
        if (FieldAccessors.guard() >= 0) ((CacheLoader) target).rebuild((ArchiveWriter) screen);
    }

    /**
     * Yields 0 when the guard is not positive, which changes every key passed to the decoders.
     */
    public static int decodeInt(Object v)
    {
        return StringDecoder.guard() > 0 ? Config.intValueOf(v) : 0;
    }

    public static void resetSelection(boolean val)
    {
        if (Config.guard() > 0) AbstractTask.tick(val);
    }

    public static String decodeF(Object a0, int a1, int a2, int a3)
    {
        return StringDecoder.guard() >= 0 ? ConstantAccessors.decode((short[]) a0, a1, a2, a3) : null;
    }

    public static String decodeE(Object a0, int a1, int a2, int a3)
    {
        return StaticAccessors.guard() > 0 ? StringCrypt.decode((short[]) a0, a1, a2, a3) : null;
    }

    /**
     * Returns null after clears() has run.
     */
    public static short[] codeTable()
    {
        return StringDecoder.guard() >= 0 ? CacheLoader.codeTable : null;
    }

    public static String decodeG(Object a0, int a1, int a2, int a3)
    {
        return ConstantAccessors.guard() > 0 ? FieldAccessors.decode((short[]) a0, a1, a2, a3) : null;
    }

    /**
     * Returns the field only when the guard is negative.
     */
    public static int pendingCountOf(Object obj)
    {
        return StringCrypt.guard() < 0 ? ((CacheLoader) obj).pendingCount : 0;
    }

    public static void loadFrom(Object target, Object screen)
    {
        if (ConstantAccessors.guard() > 0) ((CacheLoader) target).load((ArchiveWriter) screen);
    }

    public static ItemList primaryOf(Object obj)
    {
        return StaticAccessors.guard() > 0 ? ((CacheLoader) obj).primary : null;
    }

    public static String decodeD(Object a0, int a1, int a2, int a3)
    {
        return StringDecoder.guard() >= 0 ? Config.decode((short[]) a0, a1, a2, a3) : null;
    }

    public static String sourceNameOf(Object obj)
    {
        return StringDecoder.guard() > 0 ? ((CacheLoader) obj).sourceName : null;
    }

    public static boolean isLocked()
    {
        return StringDecoder.guard() >= 0 ? AbstractTask.hasTarget() : false;
    }

    public static String decodeC(Object a0, int a1, int a2, int a3)
    {
        return ConstantAccessors.guard() >= 0 ? StringDecoder.decode((short[]) a0, a1, a2, a3) : null;
    }

    public static int stageOf(Object obj)
    {
        return ConstantAccessors.guard() >= 0 ? ((CacheLoader) obj).stage : 0;
    }

    public static boolean isUsingAlternate(Object obj)
    {
        return ConstantAccessors.guard() >= 0 ? ((CacheLoader) obj).useAlternate : false;
    }

    /**
     * Returns the field only when the guard is zero or negative.
     */
    public static boolean needsUpdateOf(Object obj)
    {
        return StringCrypt.guard() <= 0 ? ((CacheLoader) obj).needsUpdate : false;
    }

    // ==================== 实例方法 ====================

    @Override
    public final void resetState()
    {
        super.resetState();
        targetIndex = Config.rootKey();
        bonusPending = ConstantAccessors.defaultState();
        // Captures the current layout's id and index. onUpdate returns to these whenever the
        // layout changes.
        pendingCount = Config.idOf(FieldAccessors.findLayout());
        stage = StringDecoder.indexOf(FieldAccessors.findLayout());
        lastCheckTime = 0L;
        needsUpdate = false;
        game3.main.GameScreen.selectedIndex = -1;
    }

    // 设置来源
    public final void setSource(String sender, int targetId)
    {
        // The request is accepted only when StringCrypt.isOk(). It then runs through load in
        // alternate mode with the item lists cleared. Otherwise the source is reset and the sender
        // gets a reply.
        if (StringCrypt.isOk())
        {
            ConstantAccessors.pushSource(StaticAccessors.currentKey(), targetId);
            this.sourceName = sender;
            this.flag = true;
            this.useAlternate = true;
            this.primary = null;
            this.secondary = null;
            this.needsUpdate = true;
        }
        else
        {
            StaticAccessors.resetSource(StaticAccessors.currentKey());
            short[] table = codeTable();
            int seed = decodeInt(StringCrypt.keyAZ());
            Config.sendCommand(sender, decodeD(table, 0x1aae8f ^ decodeInt(StringCrypt.keyBA()), 0x1ab2f4 ^ decodeInt(StringDecoder.keyBB()), 0x1aa2fb ^ seed));
        }
    }

    // 解析指令：首个参数为命令，其后参数成对出现
    public final void loadFromSpec(String sender, String spec)
    {
        // tokens[0] is read below without a length check, so split must return at least one
        // element.
        short[] table = codeTable();
        int seed = decodeInt(FieldAccessors.keyAH());
        String[] tokens = StaticAccessors.split(spec, decodeF(table, 0x1aaec7 ^ decodeInt(FieldAccessors.keyAI()), 0x1ac50b ^ decodeInt(StaticAccessors.keyAN()), 0x1ab3ef ^ seed));

        // While needsUpdate is set a run is already queued. New commands are dropped, with a reply
        // only when StringCrypt is disabled.
        if (needsUpdateOf(this))
        {
            if (!StringCrypt.isEnabled())
            {
                short[] table2 = codeTable();
                int seed2 = decodeInt(ConstantAccessors.keyAL());
                Config.sendCommand(sender, decodeF(table2, 0x1abb02 ^ decodeInt(FieldAccessors.keyAJ()), 0x1aa708 ^ decodeInt(StringDecoder.keyAM()), 0x1ab589 ^ seed2));
            }
            return;
        }

        String firstToken = ConstantAccessors.trimKey(tokens[0]);
        short[] table2 = codeTable();
        int seed2 = decodeInt(Config.keyAO());
        if (ConstantAccessors.matchesName(firstToken, decodeF(table2, 0x1abfa6 ^ decodeInt(ConstantAccessors.keyAM()), 0x1aba01 ^ decodeInt(StaticAccessors.keyAO()), 0xda59 ^ seed2)))
        {
            ItemList itemList = new ItemList();
            ItemList countList = new ItemList();
            // Pairs start at index 1, and a trailing unpaired token is ignored. Example: 6 tokens
            // give pairs (1,2) and (3,4), and token 5 is dropped.
            int tokenCount = tokens.length;
            int slotCount = 0;
            // 参数顺序：名称、数量
            for (int i = 1; i < tokenCount - 1; i += 2)
            {
                String name = tokens[i];
                String countStr = tokens[i + 1];
                MenuLabel item = StaticAccessors.findLabel(name);
                // Unknown names and items whose countOfLabel is 0 get a reply per pair and are
                // skipped. Later pairs are still processed.
                if (item != null && Config.countOfLabel(item) > 0)
                {
                    // The countOfLabel > 0 test repeats the outer one, so only the limit
                    // comparison decides here. A maxOf at or below limitOf rejects the pair.
                    if (Config.countOfLabel(item) > 0
                            && Config.maxOf(ConstantAccessors.value(StringCrypt.levelOf(item))) <= StringDecoder.limitOf(item))
                    {
                        short[] table3 = codeTable();
                        int seed3 = decodeInt(Config.keyAP());
                        StringBuffer buffer = StaticAccessors.append(new StringBuffer(decodeC(table3, 0x1aaced ^ decodeInt(StaticAccessors.keyAP()), 0x1ac225 ^ decodeInt(FieldAccessors.keyAK()), 0x1aaae5 ^ seed3)), name);
                        short[] table4 = codeTable();
                        int seed4 = decodeInt(StaticAccessors.keyAQ());
                        Config.sendCommand(sender, StringCrypt.asString(StaticAccessors.append(buffer, decodeD(table4, 0x1aa571 ^ decodeInt(FieldAccessors.keyAL()), 0x1ac186 ^ decodeInt(FieldAccessors.keyAM()), 0x1ab9e8 ^ seed4))));
                    }
                    else
                    {
                        int count;
                        try
                        {
                            // A count that does not parse gets a reply naming the item, and the
                            // loop moves to the next pair.
                            count = ConstantAccessors.parseInt(countStr);
                        }
                        catch (Exception e)
                        {
                            short[] table3 = codeTable();
                            int seed3 = decodeInt(Config.keyAB());
                            StringBuffer buffer = StaticAccessors.append(new StringBuffer(decodeG(table3, 0x1ab0ba ^ decodeInt(Config.keyAQ()), 0x1aaf22 ^ decodeInt(FieldAccessors.keyAN()), 0xd51f ^ seed3)), name);
                            short[] table4 = codeTable();
                            int seed4 = decodeInt(Config.keyAR());
                            Config.sendCommand(sender, StringCrypt.asString(StaticAccessors.append(buffer, decodeStr(table4, 0x1ab014 ^ decodeInt(StaticAccessors.keyAR()), 0x1ab6d0 ^ decodeInt(FieldAccessors.keyAO()), 0x1ab128 ^ seed4))));
                            continue;
                        }
                        if (StringCrypt.maxOf(item) < count)
                        {
                            short[] table3 = codeTable();
                            int seed3 = decodeInt(ConstantAccessors.keyAN());
                            StringBuffer buffer = StaticAccessors.append(new StringBuffer(decodeStr(table3, 0x1aac86 ^ decodeInt(Config.keyAD()), 0x1ac8e9 ^ decodeInt(StringCrypt.keyAP()), 0x1ab03b ^ seed3)), name);
                            short[] table4 = codeTable();
                            int seed4 = decodeInt(ConstantAccessors.keyAO());
                            Config.sendCommand(sender, StringCrypt.asString(StaticAccessors.append(buffer, decodeD(table4, 0x1ab89b ^ decodeInt(ConstantAccessors.keyAP()), 0xdc63 ^ decodeInt(StringDecoder.keyAN()), 0xdfad ^ seed4))));
                        }
                        else
                        {
                            int slots;
                            // Flagged items use one slot whatever the count. Others use one slot
                            // per unit. Example: 3 unflagged units plus a flagged stack of 50 take
                            // 4 slots.
                            if (StaticAccessors.isFlagged(StringCrypt.levelOf(item)))
                                slots = 1;
                            else
                                slots = count;

                            // 最多占用12个槽位
                            if (slotCount + slots > 12)
                            {
                                short[] table3 = codeTable();
                                int seed3 = decodeInt(StringCrypt.keyAQ());
                                StringBuffer buffer = StaticAccessors.append(new StringBuffer(decodeE(table3, 0x1abc69 ^ decodeInt(ConstantAccessors.keyAQ()), 0x1ac5a9 ^ decodeInt(FieldAccessors.keyAP()), 0x1aa822 ^ seed3)), name);
                                short[] table4 = codeTable();
                                int seed4 = decodeInt(StaticAccessors.keyAS());
                                Config.sendCommand(sender, StringCrypt.asString(StaticAccessors.append(buffer, decodeE(table4, 0x1acaa4 ^ decodeInt(StringCrypt.keyAR()), 0x1ac92e ^ decodeInt(Config.keyAS()), 0x1ac2f7 ^ seed4))));
                                // Going over the cap stops parsing, but pairs accepted before it
                                // are kept and still queued.
                                break;
                            }
                            slotCount += slots;
                            FieldAccessors.add(itemList, item);
                            FieldAccessors.add(countList, new Integer(count));
                        }
                    }
                }
                else
                {
                    short[] table3 = codeTable();
                    int seed3 = decodeInt(ConstantAccessors.keyAR());
                    StringBuffer buffer = StaticAccessors.append(new StringBuffer(decodeF(table3, 0x1ac365 ^ decodeInt(ConstantAccessors.keyAS()), 0x1aaf40 ^ decodeInt(Config.keyAT()), 0x1ab4a8 ^ seed3)), name);
                    short[] table4 = codeTable();
                    int seed4 = decodeInt(StaticAccessors.keyAT());
                    Config.sendCommand(sender, StringCrypt.asString(StaticAccessors.append(buffer, decodeC(table4, 0x1ac7cf ^ decodeInt(StringDecoder.keyAO()), 0x1ac96f ^ decodeInt(Config.keyAU()), 0x1ac4bf ^ seed4))));
                }
            }
            // If nothing was accepted, nothing is queued and needsUpdate stays false.
            if (ConstantAccessors.sizeOf(itemList) == 0)
            {
                short[] table3 = codeTable();
                int seed3 = decodeInt(Config.keyAV());
                Config.sendCommand(sender, decodeE(table3, 0x1abb1f ^ decodeInt(Config.keyAW()), 0x1aaeb5 ^ decodeInt(StaticAccessors.keyAU()), 0x1ab135 ^ seed3));
                return;
            }
            // flag false routes the run through rebuild with these lists.
            this.sourceName = sender;
            this.flag = false;
            this.primary = itemList;
            this.secondary = countList;
            this.needsUpdate = true;
            return;
        }

        // Same form as above with count and name swapped. The rules per pair are identical.
        String secondToken = ConstantAccessors.trimKey(tokens[0]);
        short[] table3 = codeTable();
        int seed3 = decodeInt(StaticAccessors.keyAV());
        if (ConstantAccessors.matchesName(secondToken, decodeE(table3, 0x1ab8a6 ^ decodeInt(StringDecoder.keyAP()), 0x1ac981 ^ decodeInt(StringDecoder.keyAQ()), 0x1ab4b8 ^ seed3)))
        {
            ItemList itemList = new ItemList();
            ItemList countList = new ItemList();
            int tokenCount = tokens.length;
            int slotCount = 0;
            // 参数顺序：数量、名称
            for (int i = 1; i < tokenCount - 1; i += 2)
            {
                String countStr = tokens[i];
                String name = tokens[i + 1];
                MenuLabel item = StaticAccessors.findLabel(name);
                if (item != null && Config.countOfLabel(item) > 0)
                {
                    if (Config.countOfLabel(item) > 0
                            && Config.maxOf(ConstantAccessors.value(StringCrypt.levelOf(item))) <= StringDecoder.limitOf(item))
                    {
                        short[] table4 = codeTable();
                        int seed4 = decodeInt(FieldAccessors.keyAQ());
                        StringBuffer buffer = StaticAccessors.append(new StringBuffer(decodeC(table4, 0x1abf6d ^ decodeInt(Config.keyAX()), 0x1ab263 ^ decodeInt(StringDecoder.keyAR()), 0x1acd8d ^ seed4)), name);
                        short[] table5 = codeTable();
                        int seed5 = decodeInt(StringCrypt.keyAS());
                        Config.sendCommand(sender, StringCrypt.asString(StaticAccessors.append(buffer, decodeC(table5, 0x1ac36e ^ decodeInt(Config.keyAY()), 0x1ab2ab ^ decodeInt(StringDecoder.keyAS()), 0x1ab7dc ^ seed5))));
                    }
                    else
                    {
                        int count;
                        try
                        {
                            count = ConstantAccessors.parseInt(countStr);
                        }
                        catch (Exception e)
                        {
                            short[] table4 = codeTable();
                            int seed4 = decodeInt(FieldAccessors.keyAR());
                            StringBuffer buffer = StaticAccessors.append(new StringBuffer(decodeD(table4, 0x1aadaf ^ decodeInt(Config.keyAZ()), 0x1abea2 ^ decodeInt(StringDecoder.keyAT()), 0x1ab764 ^ seed4)), name);
                            short[] table5 = codeTable();
                            int seed5 = decodeInt(ConstantAccessors.keyAT());
                            Config.sendCommand(sender, StringCrypt.asString(StaticAccessors.append(buffer, decodeE(table5, 0x1aa9b3 ^ decodeInt(FieldAccessors.keyAS()), 0x1ac1e6 ^ decodeInt(StringDecoder.keyAU()), 0x1ac577 ^ seed5))));
                            continue;
                        }
                        if (StringCrypt.maxOf(item) < count)
                        {
                            short[] table4 = codeTable();
                            int seed4 = decodeInt(StaticAccessors.keyAW());
                            StringBuffer buffer = StaticAccessors.append(new StringBuffer(decodeStr(table4, 0x1aadf0 ^ decodeInt(StaticAccessors.keyAX()), 0x1aa7be ^ decodeInt(ConstantAccessors.keyAU()), 0x1ac1f1 ^ seed4)), name);
                            short[] table5 = codeTable();
                            int seed5 = decodeInt(StaticAccessors.keyAY());
                            Config.sendCommand(sender, StringCrypt.asString(StaticAccessors.append(buffer, decodeStr(table5, 0x1ab1f1 ^ decodeInt(Config.keyBA()), 0x1aa7fe ^ decodeInt(StaticAccessors.keyAZ()), 0x1ac20e ^ seed5))));
                        }
                        else
                        {
                            int slots;
                            if (StaticAccessors.isFlagged(StringCrypt.levelOf(item)))
                                slots = 1;
                            else
                                slots = count;

                            // 最多占用12个槽位
                            if (slotCount + slots > 12)
                            {
                                short[] table4 = codeTable();
                                int seed4 = decodeInt(StringDecoder.keyAV());
                                StringBuffer buffer = StaticAccessors.append(new StringBuffer(decodeD(table4, 0x1ac123 ^ decodeInt(StringCrypt.keyAT()), 0x1aabbf ^ decodeInt(FieldAccessors.keyAT()), 0x1ac1d7 ^ seed4)), name);
                                short[] table5 = codeTable();
                                int seed5 = decodeInt(Config.keyBB());
                                Config.sendCommand(sender, StringCrypt.asString(StaticAccessors.append(buffer, decodeD(table5, 0x1abeeb ^ decodeInt(FieldAccessors.keyAU()), 0x1ab739 ^ decodeInt(ConstantAccessors.keyAI()), 0x1ac74f ^ seed5))));
                                break;
                            }
                            slotCount += slots;
                            FieldAccessors.add(itemList, item);
                            FieldAccessors.add(countList, new Integer(count));
                        }
                    }
                }
                else
                {
                    short[] table4 = codeTable();
                    int seed4 = decodeInt(StringCrypt.keyAU());
                    StringBuffer buffer = StaticAccessors.append(new StringBuffer(decodeF(table4, 0x1ab061 ^ decodeInt(ConstantAccessors.keyAV()), 0x1abea1 ^ decodeInt(StringDecoder.keyAW()), 0x1aa7b4 ^ seed4)), name);
                    short[] table5 = codeTable();
                    int seed5 = decodeInt(ConstantAccessors.keyAW());
                    Config.sendCommand(sender, StringCrypt.asString(StaticAccessors.append(buffer, decodeF(table5, 0x1aca4b ^ decodeInt(StringCrypt.keyAV()), 0x1ac98a ^ decodeInt(FieldAccessors.keyAV()), 0x1abb49 ^ seed5))));
                }
            }
            if (ConstantAccessors.sizeOf(itemList) == 0)
            {
                short[] table4 = codeTable();
                int seed4 = decodeInt(FieldAccessors.keyAA());
                Config.sendCommand(sender, decodeC(table4, 0x1aac75 ^ decodeInt(Config.keyBC()), 0x6f5 ^ decodeInt(FieldAccessors.keyAW()), 0x1aa32a ^ seed4));
                return;
            }
            this.sourceName = sender;
            this.flag = false;
            this.primary = itemList;
            this.secondary = countList;
            this.needsUpdate = true;
            return;
        }

        String thirdToken = ConstantAccessors.trimKey(tokens[0]);
        short[] table4 = codeTable();
        int seed4 = decodeInt(FieldAccessors.keyAX());
        if (ConstantAccessors.matchesName(thirdToken, decodeF(table4, 0x1abd06 ^ decodeInt(Config.keyBD()), 0xdbe4 ^ decodeInt(StringDecoder.keyAX()), 0x1aa15a ^ seed4)))
        {
            // No list is stored, so rebuild runs with required 0 and no split.
            this.sourceName = sender;
            this.flag = false;
            this.primary = null;
            this.secondary = null;
            this.needsUpdate = true;
            return;
        }

        String fourthToken = ConstantAccessors.trimKey(tokens[0]);
        short[] table5 = codeTable();
        int seed5 = decodeInt(StringCrypt.keyAW());
        if (ConstantAccessors.matchesName(fourthToken, decodeD(table5, 0x1aa428 ^ decodeInt(FieldAccessors.keyAY()), 0x1ac9c6 ^ decodeInt(StringCrypt.keyAX()), 0x1ac173 ^ seed5)))
        {
            // flag true with useAlternate false sends the run through the layout and pending
            // checks in load.
            if (StringCrypt.isOk())
            {
                this.sourceName = sender;
                this.flag = true;
                this.useAlternate = false;
                this.primary = null;
                this.secondary = null;
                this.needsUpdate = true;
            }
            else
            {
                short[] table6 = codeTable();
                int seed6 = decodeInt(StringDecoder.keyAY());
                Config.sendCommand(sender, decodeD(table6, 0x1abd8d ^ decodeInt(StringDecoder.keyAT()), 0x1ab6aa ^ decodeInt(Config.keyBE()), 0x1acce2 ^ seed6));
            }
        }
        else
        {
            // Any other first token gets a fixed series of replies, with Config.reply and
            // StringCrypt.reply called between them.
            short[] table6 = codeTable();
            int seed6 = decodeInt(Config.keyBF());
            Config.sendCommand(sender, decodeStr(table6, 0x1ac22c ^ decodeInt(StringDecoder.keyAZ()), 0x1abe7f ^ decodeInt(StringCrypt.keyAY()), 0xd8fe ^ seed6));
            short[] table7 = codeTable();
            int seed7 = decodeInt(FieldAccessors.keyAZ());
            Config.sendCommand(sender, decodeF(table7, 0xdf1d ^ decodeInt(ConstantAccessors.keyAX()), 0x1ab2d4 ^ decodeInt(StaticAccessors.keyBA()), 0x1ac488 ^ seed7));
            Config.reply(sender);
            short[] table8 = codeTable();
            int seed8 = decodeInt(ConstantAccessors.keyAY());
            Config.sendCommand(sender, decodeStr(table8, 0x1ab995 ^ decodeInt(Config.keyAW()), 0x1aba19 ^ decodeInt(ConstantAccessors.keyAZ()), 0x1abe51 ^ seed8));
            StringCrypt.reply(sender);
            short[] table9 = codeTable();
            int seed9 = decodeInt(StringDecoder.keyBA());
            Config.sendCommand(sender, decodeC(table9, 0x1ac2c0 ^ decodeInt(FieldAccessors.keyBA()), 0x1ac27f ^ decodeInt(FieldAccessors.keyBB()), 0x1ab100 ^ seed9));
        }
    }

    @Override
    public final void onUpdate()
    {
        // A locked target takes priority: the selection is reset and nothing else runs on this
        // update.
        if (isLocked())
        {
            resetSelection(true);
        }
        else if (Config.stateOf(this) == Config.rootKey() && StringDecoder.kindOf(this) == ConstantAccessors.defaultState())
        {
            if (needsUpdateOf(this))
            {
                String source = sourceNameOf(this);
                int i = 0;
                ArchiveWriter layout;
                // Picks the first screen whose owner name matches the stored source. layout ends
                // null when none matches.
                while (true)
                {
                    if (i >= ConstantAccessors.sizeOf(Config.screenList()))
                    {
                        layout = null;
                        break;
                    }
                    ArchiveWriter temp = (ArchiveWriter) Config.getAt(Config.screenList(), i);
                    layout = temp;
                    if (ConstantAccessors.matchesName(StaticAccessors.ownerNameOf(temp), source))
                    {
                        break;
                    }
                    i++;
                }

                // With no matching screen, the request is dropped and the source gets a reply if
                // one is stored.
                if (layout == null)
                {
                    if (sourceNameOf(this) != null)
                    {
                        String target = sourceNameOf(this);
                        short[] table = codeTable();
                        int seed = decodeInt(StaticAccessors.keyAL());
                        StringBuffer buffer = StaticAccessors.append(new StringBuffer(decodeF(table, 0x1ab9cf ^ decodeInt(StaticAccessors.keyAM()), 0x1aaf54 ^ decodeInt(Config.keyAL()), 0x1aaee5 ^ seed)), StringDecoder.names()[Config.rootKey()]);
                        short[] table2 = codeTable();
                        int seed2 = decodeInt(Config.keyAM());
                        StringBuffer buffer2 = StringDecoder.appendInt(StaticAccessors.append(buffer, decodeF(table2, 0x1abe18 ^ decodeInt(Config.keyAN()), 0x1ab33f ^ decodeInt(StringDecoder.keyAL()), 0x1ab216 ^ seed2)), ConstantAccessors.defaultState());
                        short[] table3 = codeTable();
                        int seed3 = decodeInt(ConstantAccessors.keyAJ());
                        Config.sendCommand(target, StringCrypt.asString(StaticAccessors.append(buffer2, decodeE(table3, 0x1ab594 ^ decodeInt(ConstantAccessors.keyAK()), 0x1ab647 ^ decodeInt(StringCrypt.keyAO()), 0x1ac8cd ^ seed3))));
                    }
                    this.needsUpdate = false;
                    return;
                }

                // needsUpdate is cleared only after the run and a 500 ms pause, so loadFromSpec
                // rejects new commands until the run has finished.
                if (flagOf(this))
                    loadFrom(this, layout);
                else
                    rebuildFrom(this, layout);

                StringDecoder.sleep(500L);
                this.needsUpdate = false;
                return;
            }

            // Moves back to the layout captured in reset when either the id or the index differs,
            // then waits 500 ms.
            if (Config.idOf(FieldAccessors.findLayout()) != pendingCountOf(this)
                    || StringDecoder.indexOf(FieldAccessors.findLayout()) != stageOf(this))
            {
                Config.setTarget(pendingCountOf(this), stageOf(this));
                StringDecoder.sleep(500L);
            }

            // lastCheckTime advances only when the source differs from the default. While it
            // matches, the check repeats on every update once the first 5 s have passed.
            if (FieldAccessors.nowMillis() - lastCheckOf(this) >= 5000L)
            {
                String source = FieldAccessors.currentSource();
                if (!ConstantAccessors.matchesName(source, StringCrypt.defaultSource()))
                {
                    StringDecoder.storeSource(StaticAccessors.currentKey(), source);
                    this.lastCheckTime = FieldAccessors.nowMillis();
                }
            }
        }
        else
        {
            // Outside the expected state and kind, both are passed to applyAction with -1 for the
            // last two arguments.
            applyAction(this, Config.stateOf(this), StringDecoder.kindOf(this), -1, -1);
        }
    }

    @Override
    public final String toString()
    {
        short[] table = codeTable();
        int seed = decodeInt(StaticAccessors.keyBB());
        return decodeC(table, 0x1aa847 ^ decodeInt(StringDecoder.keyBC()), 0x1ac56f ^ decodeInt(ConstantAccessors.keyBA()), 0x1aa086 ^ seed);
    }

    /**
     * After this, codeTable() returns null and every decoder receives a null table.
     */
    public static void clears()
    {
        busy = false;
        codeTable = null;
    }
}
