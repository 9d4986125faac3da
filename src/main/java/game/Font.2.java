/*
 * Holds bitmap fonts whose glyphs are rectangles cut from one image. Each Font reads a glyph table
 * of x, y, width and height records from a resource, looks characters up against its name string,
 * and draws them one at a time through ScaledGraphics. Class initialization runs initFonts, which
 * decodes names, image codes and resource names from a packed short table and builds twenty shared
 * static fonts; fifteen of them use the decoded title as their name. The constructor never sets
 * the image, so reloadImage has to run before drawing, and releaseImage drops it again.
 * measureWidth, drawText and drawTextShadow all advance by glyph width plus spacing, and wrapText
 * and splitText break text into lines against a width limit.
 */
package game;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Instances come only from initFonts because the constructor is private. The static accessors take
 * Object and cast it to Font, so passing any other type throws ClassCastException.
 */
public final class Font {
    /**
     * initFonts fills the font fields and clears sets them to null. After clears they stay null
     * until initFonts is called again.
     */
    public static Font menuFont;
    public static Font titleFont;
    /**
     * Decoded first in initFonts and read through getTitle. It becomes the name of the fifteen
     * fonts from menuFont through noticeFont.
     */
    private static String title;
    public static Font hudFont;
    public static Font smallFont;
    public static Font bodyFont;
    public static Font buttonFont;
    public static Font labelFont;
    public static Font tipFont;
    public static Font headerFont;
    public static Font footerFont;
    public static Font dialogFont;
    public static Font captionFont;
    public static Font scoreFont;
    public static Font timerFont;
    public static Font noticeFont;
    public static Font alertFont;
    public static Font helpFont;
    public static Font infoFont;
    public static Font creditFont;
    /**
     * Packed source for every string decoded in initFonts. It is reached only through getTable and
     * is set to null by clears.
     */
    private static short[] table;
    public static Font versionFont;
    /**
     * Added after each glyph's width when measuring or drawing. It can be negative, as the -1
     * given to noticeFont shows.
     */
    private int spacing;
    /**
     * The glyph index into widths is the result of Values.indexOf on this string and a character.
     */
    private String name;
    /**
     * Glyph sheet that every draw reads from. It is null until reloadImage runs and again after
     * releaseImage.
     */
    private Image image;
    /**
     * One entry per glyph, each an int[4] of x, y, width and height within the image.
     */
    private int[][] widths;
    /**
     * Holds the height of the last glyph record read, not the largest one. getStride returns it.
     */
    private int lineHeight;
    /**
     * Passed to GameMain.loadImage by reloadImage to fetch the glyph sheet.
     */
    private String code;

    static {
        // The static block runs once, on the first use of the class. Because of that, reading any
        // static font field builds all twenty fonts.
        Static.regClass(84);
        initFonts();
    }

    // Decodes the font definitions from the packed table and creates the fonts.
    public static void initFonts() {
        // The array is rebuilt on every call, so calling initFonts after clears restores both the
        // table and the fonts. Its values are consumed only by the reader calls below.
        table = new short[]{1421, 1437, 1436, 1439, 1438, 1433, 1432, 1435, 1434, 1429, 1428, 1414, 1408, 1415, 1424,
                1418, 1522, 1426, 1411, 1409, 1425, 1427, 1410, 1526, 1520, 1494, 1488, 1420, 1517, 1422, 1417, 1416,
                1523, 1419, 1415, 1413, 1412, 1431, 1484, 1356, 1357, 6926, 1358, 6924, 1359, 6920, 6922, 6916, 6918,
                6912, 1198, 6914, 6940, 6942, 6936, 6938, 1487, 1486, 1481, 1212, 1480, 1348, 1349, 6934, 6928, 6932,
                1351, 6930, 7020, 7022, 7016, 7018, 1483, 1482, 1477, 1476, 1344, 1345, 7012, 1156, 7014, 1479, 1478,
                1473, 1472, 1475, 1474, 1374, 1375, 7010, 1368, 7008, 1369, 7036, 7038, 7032, 7034, 7028, 1036, 7030,
                7024, 7026, 6988, 6990, 1501, 1500, 1503, 1502, 1497, 1496, 1367, 1364, 6986, 1220, 6984, 1053, 6980,
                6982, 6976, 6978, 7004, 1499, 1493, 1492, 1360, 7006, 7002, 6996, 7000, 1495, 1498, 1516, 1388, 1389,
                6927, 1390, 6925, 1199, 6941, 6915, 6943, 6937, 6939, 1391, 6921, 6923, 6917, 6919, 6913, 1519, 1518,
                1513, 1213, 1512, 1380, 1381, 6935, 6929, 6933, 1383, 6931, 7021, 7023, 7017, 7019, 1515, 1514, 1509,
                1508, 1376, 1377, 7013, 1157, 7015, 1511, 1510, 1505, 1504, 1507, 1506, 1406, 1407, 7011, 1400, 7009,
                1401, 7037, 7039, 7033, 7035, 7029, 1037, 7031, 7025, 7027, 6989, 6991, 1533, 1532, 1535, 1534, 1529,
                1528, 1399, 1396, 6987, 1221, 6985, 1026, 6981, 6983, 6977, 6979, 7005, 1531, 1525, 1524, 1392, 7007,
                7003, 6997, 7001, 1527, 1530, 1272, 1201, 1208, 1209, 1187, 1272, 1187, 1206, 1215, 1208, 1210, 1206,
                1160, 1248, 1205, 1160, 1189, 1202, 1203, 1273, 1191, 1209, 1200, 441, 496, 505, 504, 482, 441, 482,
                503, 510, 505, 507, 503, 457, 417, 500, 2844, 2901, 2908, 2909, 2887, 2844, 2887, 2898, 2907, 2908,
                2910, 2898, 2924, 2820, 2897, 2924, 2897, 2911, 2886, 2902, 2845, 2883, 2909, 2900, 1881, 1808, 1817,
                1816, 1794, 1881, 1794, 1815, 1822, 1817, 1819, 1815, 1833, 1857, 1812, 1132, 1061, 1068, 1069, 1079,
                1132, 1079, 1058, 1067, 1068, 1070, 1058, 1052, 1140, 1057, 1052, 1075, 1078, 1073, 1075, 1071, 1062,
                1133, 1075, 1069, 1060, 1827, 1898, 1891, 1890, 1912, 1827, 1912, 1901, 1892, 1891, 1889, 1901, 1875,
                1851, 1902, 2727, 2798, 2791, 2790, 2812, 2727, 2812, 2793, 2784, 2791, 2789, 2793, 2775, 2751, 2794,
                2775, 2801, 2797, 2788, 2788, 2791, 2815, 2726, 2808, 2790, 2799, 1056, 1129, 1120, 1121, 1147, 1056,
                1147, 1134, 1127, 1120, 1122, 1134, 1104, 1080, 1133, 1805, 1860, 1869, 1868, 1878, 1805, 1878, 1859,
                1866, 1869, 1871, 1859, 1917, 1813, 1856, 1917, 1877, 1866, 1867, 1878, 1863, 1804, 1874, 1868, 1861,
                3067, 2994, 3003, 3002, 2976, 3067, 2976, 2997, 3004, 3003, 3001, 2997, 2955, 3043, 2998, 1042, 1115,
                1106, 1107, 1097, 1042, 1097, 1116, 1109, 1106, 1104, 1116, 1122, 1034, 1119, 1122, 1114, 1103, 1112,
                1112, 1107, 1043, 1101, 1107, 1114, 2770, 2715, 2706, 2707, 2697, 2770, 2697, 2716, 2709, 2706, 2704,
                2716, 2722, 2762, 2719, 2542, 2471, 2478, 2479, 2485, 2542, 2485, 2464, 2473, 2478, 2476, 2464, 2462,
                2550, 2543, 2481, 2479, 2470, 2621, 2676, 2685, 2684, 2662, 2621, 2662, 2675, 2682, 2685, 2687, 2675,
                2637, 2597, 2704, 2777, 2768, 2769, 2763, 2704, 2763, 2782, 2775, 2768, 2770, 2782, 2784, 2696, 2784,
                2781, 2771, 2762, 2778, 2702, 2705, 2767, 2769, 2776, 2659, 2602, 2595, 2594, 2616, 2659, 2616, 2605,
                2596, 2595, 2593, 2605, 2579, 2683, 2400, 2345, 2336, 2337, 2363, 2400, 2363, 2350, 2343, 2336, 2338,
                2350, 2320, 2424, 2320, 2360, 2343, 2342, 2363, 2346, 2401, 2367, 2337, 2344, 1236, 1181, 1172, 1173,
                1167, 1236, 1167, 1178, 1171, 1172, 1174, 1178, 1188, 1228, 1743, 1670, 1679, 1678, 1684, 1743, 1684,
                1665, 1672, 1679, 1677, 1665, 1727, 1751, 1727, 1689, 1669, 1676, 1676, 1679, 1687, 1742, 1680, 1678,
                1671, 1204, 1277, 1268, 1269, 1263, 1204, 1263, 1274, 1267, 1268, 1270, 1274, 1220, 1196, 3000, 3057,
                3064, 3065, 3043, 3000, 3043, 3062, 3071, 3064, 3066, 3062, 3016, 2976, 3016, 3056, 3045, 3058, 3054,
                3001, 3047, 3065, 3056, 1362, 1307, 1298, 1299, 1289, 1362, 1289, 1308, 1301, 1298, 1296, 1308, 1314,
                1354, 728, 657, 664, 665, 643, 728, 643, 662, 671, 664, 666, 662, 680, 704, 680, 645, 658, 659, 729,
                647, 665, 656, 2370, 2315, 2306, 2307, 2329, 2370, 2329, 2316, 2309, 2306, 2304, 2316, 2354, 2394, 3101,
                3156, 3165, 3164, 3142, 3101, 3142, 3155, 3162, 3165, 3167, 3155, 3181, 3077, 3181, 3152, 3166, 3143,
                3159, 3100, 3138, 3164, 3157, 2336, 2409, 2400, 2401, 2427, 2336, 2427, 2414, 2407, 2400, 2402, 2414,
                2384, 2360, 2217, 2272, 2281, 2280, 2290, 2217, 2290, 2279, 2286, 2281, 2283, 2279, 2265, 2225, 2265,
                2273, 2292, 2275, 2275, 2280, 2216, 2294, 2280, 2273, 1200, 1273, 1264, 1265, 1259, 1200, 1259, 1278,
                1271, 1264, 1266, 1278, 1216, 1192, 453, 396, 389, 388, 414, 453, 414, 395, 386, 389, 391, 395, 437,
                466, 392, 452, 410, 388, 397, 800, 873, 864, 865, 891, 800, 891, 878, 871, 864, 866, 878, 848, 823, 877,
                3160, 3144, 3145, 3146, 3147, 3148, 3149, 3150, 3151, 3136, 3137, 3155, 3157, 2116, 2061, 2052, 2053,
                2079, 2116, 2053, 2078, 2054, 2057, 2062, 2073, 2100, 2066, 2062, 2055, 2055, 2052, 2076, 2117, 2075,
                2053, 2060, 1867, 1794, 1803, 1802, 1808, 1867, 1802, 1809, 1801, 1798, 1793, 1814, 3192, 3176, 3177,
                3178, 3179, 3180, 3181, 3182, 3183, 3168, 3169, 3187, 3189, 2095, 2150, 2159, 2158, 2164, 2095, 2158,
                2165, 2157, 2146, 2149, 2162, 2143, 2162, 2149, 2148, 2094, 2160, 2158, 2151, 1557, 1628, 1621, 1620,
                1614, 1557, 1620, 1615, 1623, 1624, 1631, 1608, 2147, 2163, 2162, 2161, 2160, 2167, 2166, 2165, 2164,
                2171, 2170, 2152, 2158, 1501, 1428, 1437, 1436, 1414, 1501, 1436, 1415, 1439, 1424, 1431, 1408, 1453,
                1429, 1408, 1431, 1431, 1436, 1500, 1410, 1436, 1429, 682, 739, 746, 747, 753, 682, 747, 752, 744, 743,
                736, 759, 1626, 1610, 1611, 1608, 1609, 1614, 1615, 1612, 1613, 1602, 1603, 1617, 1623, 1900, 1829,
                1836, 1837, 1847, 1900, 1837, 1846, 1838, 1825, 1830, 1841, 1820, 1844, 1835, 1834, 1847, 1830, 1901,
                1843, 1837, 1828, 1477, 1420, 1413, 1412, 1438, 1477, 1412, 1439, 1415, 1416, 1423, 1432, 1613, 1629,
                1628, 1631, 1630, 1625, 1624, 1627, 1626, 1621, 1620, 1606, 1600, 3157, 3100, 3093, 3092, 3086, 3157,
                3092, 3087, 3095, 3096, 3103, 3080, 3109, 3093, 3080, 3099, 3092, 3101, 3103, 3156, 3082, 3092, 3101,
                1592, 1649, 1656, 1657, 1635, 1592, 1657, 1634, 1658, 1653, 1650, 1637};
        // Every decoded string follows the same steps. The table is fetched through getTable,
        // three ints are formed by XORing a literal with toInt of an accessor result, and the
        // table and ints are passed to one of readA to readF. The title has to be stored here
        // first, because getTitle only returns the field.
        short[] shorts0 = getTable();
        int key0 = toInt(Codec.codec1());
        title = readB(shorts0, 0x1ab322 ^ toInt(Access.access1()), 0x1ab267 ^ toInt(Display2.display1()), 0x1ab68d ^ key0);
        // name0 and the later even-numbered names up to name28 all receive this same title string.
        // The fifteen fonts built from them therefore share one character set and differ only in
        // image code and glyph resource.
        String name0 = getTitle();
        short[] shorts1 = getTable();
        int key1 = toInt(Codec.codec2());
        String code1 = readA(shorts1, 0x1aafa1 ^ toInt(Access.access2()), 0x1ac9d1 ^ toInt(Values.value1()), 0x1ac51d ^ key1);
        short[] shorts2 = getTable();
        int key2 = toInt(Display2.display2());
        // The arguments are name, image code, resource name and spacing. The resource name is
        // decoded inline as the third argument.
        menuFont = new Font(name0, code1,
                readC(shorts2, 0x1abea9 ^ toInt(Lists.lists1()), 0x1aa7d2 ^ toInt(Values.value2()), 0x1aab50 ^ key2), 0);
        String name2 = getTitle();
        short[] shorts3 = getTable();
        int key3 = toInt(Values.value3());
        String code3 = readC(shorts3, 0x1ac8e6 ^ toInt(Display2.display3()), 0x1ac550 ^ toInt(Display2.display4()), 0x1ace3c ^ key3);
        short[] shorts4 = getTable();
        int key4 = toInt(Lists.lists2());
        titleFont = new Font(name2, code3,
                readA(shorts4, 0x1aa681 ^ toInt(Display2.display5()), 0x1ac183 ^ toInt(SafeAccessors.safe1()), 0x1ac170 ^ key4), 0);
        String name4 = getTitle();
        short[] shorts5 = getTable();
        int key5 = toInt(Display2.display6());
        String code5 = readC(shorts5, 0x1aafd2 ^ toInt(Values.value4()), 0x1ac9fb ^ toInt(Values.value5()), 0xd847 ^ key5);
        short[] shorts6 = getTable();
        int key6 = toInt(Access.access3());
        hudFont = new Font(name4, code5,
                readF(shorts6, 0x1aae3e ^ toInt(Codec.codec3()), 0x1ac5eb ^ toInt(Lists.lists3()), 0x1ab545 ^ key6), 0);
        String name6 = getTitle();
        short[] shorts7 = getTable();
        int key7 = toInt(Lists.lists4());
        String code7 = readF(shorts7, 0x1aaaca ^ toInt(Lists.lists5()), 0x1abdf3 ^ toInt(Display2.display7()), 0x1ab98a ^ key7);
        short[] shorts8 = getTable();
        int key8 = toInt(Codec.codec4());
        smallFont = new Font(name6, code7,
                readA(shorts8, 0x1abf59 ^ toInt(Codec.codec5()), 0x1aa7f5 ^ toInt(Display2.display8()), 0x1aa3b6 ^ key8), 0);
        String name8 = getTitle();
        short[] shorts9 = getTable();
        int key9 = toInt(Lists.lists6());
        String code9 = readA(shorts9, 0x1ac359 ^ toInt(Codec.codec6()), 0x1ac53f ^ toInt(Display2.display9()), 0x1aa001 ^ key9);
        short[] shorts10 = getTable();
        int key10 = toInt(Display2.display10());
        bodyFont = new Font(name8, code9,
                readD(shorts10, 0xddb8 ^ toInt(Access.access4()), 0x1ab30a ^ toInt(SafeAccessors.safe2()), 0x1ab88a ^ key10), 0);
        String name10 = getTitle();
        short[] shorts11 = getTable();
        int key11 = toInt(SafeAccessors.safe3());
        String code11 = readF(shorts11, 0x1ab2c7 ^ toInt(Codec.codec7()), 0x1aaefc ^ toInt(Display2.display11()), 0xd860 ^ key11);
        short[] shorts12 = getTable();
        int key12 = toInt(SafeAccessors.safe4());
        buttonFont = new Font(name10, code11,
                readB(shorts12, 0x1aae61 ^ toInt(Access.access5()), 0x1ab28d ^ toInt(SafeAccessors.safe5()), 0x1acf54 ^ key12), 0);
        String name12 = getTitle();
        short[] shorts13 = getTable();
        int key13 = toInt(SafeAccessors.safe6());
        String code13 = readA(shorts13, 0x1aab29 ^ toInt(Values.value6()), 0x1aa7d3 ^ toInt(Values.value7()), 0x1ab320 ^ key13);
        short[] shorts14 = getTable();
        int key14 = toInt(Values.value5());
        labelFont = new Font(name12, code13,
                readB(shorts14, 0xddc7 ^ toInt(Codec.codec8()), 0x1aabee ^ toInt(Codec.codec9()), 0x1ac3f3 ^ key14), 0);
        String name14 = getTitle();
        short[] shorts15 = getTable();
        int key15 = toInt(Access.access6());
        String code15 = readF(shorts15, 0x1aaf50 ^ toInt(Access.access7()), 0x1ab2f8 ^ toInt(Access.access8()), 0x1aa19a ^ key15);
        short[] shorts16 = getTable();
        int key16 = toInt(Lists.lists7());
        tipFont = new Font(name14, code15,
                readB(shorts16, 0x1acb01 ^ toInt(Codec.codec10()), 0x1aa7f0 ^ toInt(Codec.codec11()), 0x1aa1d6 ^ key16), 0);
        String name16 = getTitle();
        short[] shorts17 = getTable();
        int key17 = toInt(Lists.lists8());
        String code17 = readE(shorts17, 0x1ab0aa ^ toInt(Access.access9()), 0x1ac9d1 ^ toInt(SafeAccessors.safe7()), 0x1abf47 ^ key17);
        short[] shorts18 = getTable();
        int key18 = toInt(Access.access10());
        Font.headerFont = new Font(name16, code17,
                readA(shorts18, 0x1aa5d2 ^ toInt(Lists.lists9()), 0x1ab30e ^ toInt(Access.access11()), 0x1aa347 ^ key18), 0);
        String name18 = getTitle();
        short[] shorts19 = getTable();
        int key19 = toInt(Lists.lists10());
        String code19 = readC(shorts19, 0x1ac033 ^ toInt(SafeAccessors.safe8()), 0x1ac592 ^ toInt(Codec.codec12()), 0x1acf3f ^ key19);
        short[] shorts20 = getTable();
        int key20 = toInt(Lists.lists8());
        footerFont = new Font(name18, code19,
                readE(shorts20, 0x1aa930 ^ toInt(Codec.codec13()), 0x1aba66 ^ toInt(Codec.codec14()), 0x1ab293 ^ key20), 0);
        String name20 = getTitle();
        short[] shorts21 = getTable();
        int key21 = toInt(Display2.display12());
        String code21 = readD(shorts21, 0x1abb81 ^ toInt(Lists.lists13()), 0x1ac590 ^ toInt(Access.access12()), 0x1ab1bf ^ key21);
        short[] shorts22 = getTable();
        int key22 = toInt(Access.access13());
        dialogFont = new Font(name20, code21,
                readD(shorts22, 0x1aa9c2 ^ toInt(Lists.lists14()), 0x1aabd9 ^ toInt(Lists.lists15()), 0x1acc70 ^ key22), 0);
        String name22 = getTitle();
        short[] shorts23 = getTable();
        int key23 = toInt(Codec.codec15());
        String code23 = readC(shorts23, 0x1ac70d ^ toInt(Lists.lists16()), 0x1ab2ea ^ toInt(Codec.codec16()), 0x417 ^ key23);
        short[] shorts24 = getTable();
        int key24 = toInt(Lists.lists17());
        captionFont = new Font(name22, code23,
                readC(shorts24, 0x1abf35 ^ toInt(SafeAccessors.safe9()), 0x1aaee9 ^ toInt(SafeAccessors.safe10()), 0x1aae09 ^ key24), 0);
        String name24 = getTitle();
        short[] shorts25 = getTable();
        int key25 = toInt(Values.value8());
        String code25 = readD(shorts25, 0x1aaab1 ^ toInt(Access.access14()), 0x1abd99 ^ toInt(Codec.codec17()), 0x1aa2bb ^ key25);
        short[] shorts26 = getTable();
        int key26 = toInt(Lists.lists18());
        scoreFont = new Font(name24, code25,
                readC(shorts26, 0x1ab08a ^ toInt(Codec.codec18()), 0x1aa770 ^ toInt(SafeAccessors.safe11()), 0x1aa3ee ^ key26), 0);
        String name26 = getTitle();
        short[] shorts27 = getTable();
        int key27 = toInt(Access.access15());
        String code27 = readE(shorts27, 0x1ab4b6 ^ toInt(Lists.lists19()), 0x1ac171 ^ toInt(Display2.display13()), 0x1aa662 ^ key27);
        short[] shorts28 = getTable();
        int key28 = toInt(Lists.lists20());
        timerFont = new Font(name26, code27,
                readD(shorts28, 0x1abcef ^ toInt(Access.access16()), 0x1aa70d ^ toInt(Display2.display14()), 0x1aba9b ^ key28), 0);
        String name28 = getTitle();
        short[] shorts29 = getTable();
        int key29 = toInt(Values.value9());
        String code29 = readA(shorts29, 0x1aa9c9 ^ toInt(SafeAccessors.safe12()), 0xdc51 ^ toInt(Display2.display15()), 0x1ac80d ^ key29);
        short[] shorts30 = getTable();
        int key30 = toInt(Lists.lists21());
        // Spacing -1 moves each glyph one unit closer to the next. For example, glyphs of width 5
        // and 6 measure 5-1+6-1 = 9 instead of 11.
        noticeFont = new Font(name28, code29,
                readA(shorts30, 0x1ab92b ^ toInt(Access.access17()), 0x1ab711 ^ toInt(Lists.lists22()), 0x1ab529 ^ key30), -1);
        short[] shorts31 = getTable();
        int key31 = toInt(Lists.lists23());
        // From alertFont on, each font decodes its own name instead of using the shared title.
        String name30 = readB(shorts31, 0x1aa81e ^ toInt(Access.access18()), 0x1ac9ae ^ toInt(SafeAccessors.safe13()), 0x1abadf ^ key31);
        short[] shorts32 = getTable();
        int key32 = toInt(Access.access19());
        String code31 = readC(shorts32, 0x1aac27 ^ toInt(Display2.display16()), 0x1aa751 ^ toInt(Values.value10()), 0x1ab5e1 ^ key32);
        short[] shorts33 = getTable();
        int key33 = toInt(Access.access1());
        alertFont = new Font(name30, code31,
                readD(shorts33, 0x1ac672 ^ toInt(SafeAccessors.safe14()), 0x6ea ^ toInt(Codec.codec19()), 0x1ab446 ^ key33), 0);
        short[] shorts34 = getTable();
        int key34 = toInt(Values.value11());
        String name32 = readF(shorts34, 0x1aa408 ^ toInt(Display2.display17()), 0x1ac5ef ^ toInt(Access.access20()), 0x1ac93c ^ key34);
        short[] shorts35 = getTable();
        int key35 = toInt(Codec.codec20());
        String code33 = readA(shorts35, 0x1ac2b4 ^ toInt(Access.access21()), 0x1ab272 ^ toInt(Display2.display18()), 0x1aa761 ^ key35);
        short[] shorts36 = getTable();
        int key36 = toInt(Display2.display19());
        helpFont = new Font(name32, code33,
                readF(shorts36, 0x1aa412 ^ toInt(Values.value12()), 0x1aab95 ^ toInt(Codec.codec21()), 0xddd8 ^ key36), 0);
        short[] shorts37 = getTable();
        int key37 = toInt(Lists.lists24());
        String name34 = readE(shorts37, 0x1ac23d ^ toInt(Display2.display20()), 0x1ab28a ^ toInt(Display2.display1()), 0x1aaf07 ^ key37);
        short[] shorts38 = getTable();
        int key38 = toInt(Display2.display21());
        String code35 = readE(shorts38, 0x1abe0f ^ toInt(Values.value13()), 0x1ac15f ^ toInt(Values.value14()), 0x1ac0fa ^ key38);
        short[] shorts39 = getTable();
        int key39 = toInt(Display2.display22());
        infoFont = new Font(name34, code35,
                readC(shorts39, 0x1aa4bd ^ toInt(Access.access22()), 0x1ac5a4 ^ toInt(SafeAccessors.safe15()), 0x1ab067 ^ key39), 0);
        short[] shorts40 = getTable();
        int key40 = toInt(Values.value15());
        String name36 = readB(shorts40, 0x1aa887 ^ toInt(Values.value16()), 0x1aaf2d ^ toInt(Display2.display23()), 0x1ab8d8 ^ key40);
        short[] shorts41 = getTable();
        int key41 = toInt(Values.value17());
        String code37 = readB(shorts41, 0x1ab1f9 ^ toInt(Codec.codec18()), 0x1ab669 ^ toInt(Access.access23()), 0x1abacb ^ key41);
        short[] shorts42 = getTable();
        int key42 = toInt(Access.access24());
        Font.creditFont = new Font(name36, code37,
                readD(shorts42, 0x1aa8fa ^ toInt(Display2.display24()), 0x1aaf8e ^ toInt(SafeAccessors.safe16()), 0x1aa2d5 ^ key42), 0);
        short[] shorts43 = getTable();
        int key43 = toInt(Access.access25());
        String name38 = readA(shorts43, 0x1aacf6 ^ toInt(Values.value18()), 0x1ac8c3 ^ toInt(SafeAccessors.safe17()), 0x1ac384 ^ key43);
        short[] shorts44 = getTable();
        int key44 = toInt(Display2.display25());
        String code39 = readE(shorts44, 0x1aa8a0 ^ toInt(Lists.lists25()), 0x1abeb5 ^ toInt(Values.value15()), 0x1abf66 ^ key44);
        short[] shorts45 = getTable();
        int key45 = toInt(Access.access26());
        versionFont = new Font(name38, code39,
                readF(shorts45, 0x1ac23e ^ toInt(Access.access27()), 0x1abd8a ^ toInt(Access.access28()), 0x1aa14a ^ key45), 0);
    }

    /**
     * Stores name, code and spacing before loading, so a font whose glyph resource fails keeps
     * those fields. The image is not touched here.
     */
    private Font(String name, String code, String resource, int spacing) {
        Exception error;
        try {
            this.name = name;
            this.spacing = spacing;
            this.code = code;
            // If this registration or an earlier assignment throws, the error goes to
            // Values.handleError and the constructor returns before any glyphs are read, leaving
            // widths null.
            Values.register(this);
        } catch (Exception ex) {
            error = ex;
            Values.handleError(error);
            return;
        }
        DataInputStream stream;
        // A failure to open the resource breaks out of this block with stream null and skips
        // reading. Control then goes straight to the close step.
        load: {
            try {
                stream = new DataInputStream(Display2.getResourceAsStream(Codec.classOf(this), resource));
            } catch (Exception ex) {
                stream = null;
                break load;
            }
            try {
                // Each glyph: x, y, width, height in the font image.
                this.widths = new int[Values.readInt(stream)][];
                for (int index = 0; index < getWidths(this).length; index++) {
                    getWidths(this)[index] = new int[4];
                    getWidths(this)[index][0] = Values.readInt(stream);
                    getWidths(this)[index][1] = Values.readInt(stream);
                    getWidths(this)[index][2] = Values.readInt(stream);
                    getWidths(this)[index][3] = Values.readInt(stream);
                    // This is overwritten on every pass, so records with heights 12, 12 and 14
                    // leave lineHeight at 14.
                    this.lineHeight = getWidths(this)[index][3];
                }
                // Returns right after the last record. The close step below is reached only when
                // opening or reading threw.
                return;
            } catch (Exception ex2) {}
        }
        // Closes the stream through Display2.close. An IOException from the close is held for
        // handleError below, and any other exception goes to handleError at once.
        IOException ioError;
        try {
            try {
                Display2.close(stream);
                return;
            } catch (IOException ex3) {
                ioError = ex3;
            }
        } catch (Exception ex4) {
            error = ex4;
            Values.handleError(error);
            return;
        }
        // Reached only when close threw IOException. If handleError itself throws here, that
        // exception is passed to handleError again at the end.
        try {
            Values.handleError(ioError);
            return;
        } catch (Exception ex5) {
            error = ex5;
        }
        Values.handleError(error);
    }

    /**
     * Returns the glyph records when Access.access29() is non-negative and null otherwise. The
     * other static getters follow the same guarded pattern, each with its own guard call and
     * comparison.
     */
    public static int[][] getWidths(Object font) {
        int[][] widths;
        if (Access.access29() >= 0) {
            widths = ((Font) font).widths;
        } else {
            widths = null;
        }
        return widths;
    }

    /**
     * Casts data to short[] and hands it, with the three ints, to SafeAccessors.decode. Returns
     * null when SafeAccessors.safe18() is negative.
     */
    public static String readD(Object data, int i, int i1, int i2) {
        String s;
        if (SafeAccessors.safe18() >= 0) {
            s = SafeAccessors.decode((short[]) data, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Returns the image code used by reloadImage when Codec.codec23() is non-negative, and null
     * otherwise.
     */
    public static String getCode(Object font) {
        String code;
        if (Codec.codec23() >= 0) {
            code = ((Font) font).code;
        } else {
            code = null;
        }
        return code;
    }

    /**
     * Delegates to Lists.decode, but its guard is strict. When Codec.codec23() is 0 this returns
     * null, while readF under the same guard value still decodes.
     */
    public static String readE(Object data, int i, int i1, int i2) {
        String s;
        if (Codec.codec23() > 0) {
            s = Lists.decode((short[]) data, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Delegates to Codec.decode when Codec.codec23() is zero or positive, and returns null
     * otherwise.
     */
    public static String readF(Object data, int i, int i1, int i2) {
        String s;
        if (Codec.codec23() >= 0) {
            s = Codec.decode((short[]) data, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Returns the field when Values.value19() is zero or negative, and 0 otherwise. toInt uses the
     * same call but requires a strictly negative value, so at 0 this getter works while toInt
     * yields 0.
     */
    public static int getLineHeight(Object font) {
        int lineHeight;
        if (Values.value19() <= 0) {
            lineHeight = ((Font) font).lineHeight;
        } else {
            lineHeight = 0;
        }
        return lineHeight;
    }

    /**
     * Uses a strict guard, unlike getWidths. When Access.access29() is 0, this returns null while
     * getWidths still returns the records, and measureWidth and drawText then pass null to
     * Values.indexOf.
     */
    public static String getName(Object font) {
        String name;
        if (Access.access29() > 0) {
            name = ((Font) font).name;
        } else {
            name = null;
        }
        return name;
    }

    /**
     * Hands out the packed table only when Lists.lists26() is positive. Otherwise every reader in
     * initFonts receives null as its data.
     */
    public static short[] getTable() {
        short[] result;
        if (Lists.lists26() > 0) {
            result = Font.table;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the per-glyph spacing when SafeAccessors.safe18() is non-negative, and 0 otherwise.
     */
    public static int getSpacing(Object font) {
        int spacing;
        if (SafeAccessors.safe18() >= 0) {
            spacing = ((Font) font).spacing;
        } else {
            spacing = 0;
        }
        return spacing;
    }

    /**
     * Delegates to Access.decode when Access.access29() is strictly positive, and returns null
     * otherwise.
     */
    public static String readC(Object data, int i, int i1, int i2) {
        String s;
        if (Access.access29() > 0) {
            s = Access.decode((short[]) data, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Returns getLineHeight(this), which is the last glyph's height, or 0 when that getter's guard
     * fails.
     */
    public final int getStride() {
        return getLineHeight(this);
    }

    /**
     * Sums glyph width plus spacing for every character, including the spacing after the last one.
     * For example, "abc" with widths 4, 5 and 6 and spacing 1 gives 5 + 6 + 7 = 18. An empty
     * string gives 0.
     */
    public final int measureWidth(String s) {
        int width = 0;
        for (int index = 0; index < Lists.length(s); index++) {
            // A character not found, with a result of -1, is measured as glyph 0. drawText makes
            // the same choice, so measured and drawn widths agree.
            int glyphIndex = Values.indexOf(getName(this), Lists.charAt(s, index));
            int glyph = glyphIndex;
            if (glyphIndex == -1) {
                glyph = 0;
            }
            width += getWidths(this)[glyph][2] + getSpacing(this);
        }
        return width;
    }

    /**
     * Builds lines one character at a time, checking each candidate against maxWidth with
     * Access.widthOf. Each newline ends a line. A line that overflows is cut at its last space, or
     * at its last character when it has no space, and the loop index is moved back so the cut-off
     * text is read again.
     */
    public final ItemList wrapText(String s, int maxWidth) {
        ItemList lines = new ItemList();
        String line = Values.emptyString();
        int lineEnd;
        // Each branch sets lineEnd, and the next pass starts at lineEnd + 1. That is how the index
        // rewind inside the overflow branch takes effect.
        for (int index = 0; index < Lists.length(s); index = lineEnd + 1) {
            // A newline always emits the current line, even an empty one. "a\n\nb" yields "a", "",
            // "b", while a trailing newline adds no empty line after it.
            if (Lists.charAt(s, index) == '\n') {
                SafeAccessors.addElement(lines, line);
                line = Values.emptyString();
                lineEnd = index;
            } else {
                // The candidate is the current line with this character appended. It is built
                // through a new StringBuffer, so line itself is never modified.
                String candidate = Values.bufferToString(Display2.append(new StringBuffer(Access.valueOf(line)), Lists.charAt(s, index)));
                if (Access.widthOf(this, candidate) > maxWidth) {
                    // Break at the last space, or before the last character if there is none.
                    int breakIndex;
                    for (breakIndex = Lists.length(candidate) - 1; breakIndex >= 0
                            && Lists.charAt(candidate, breakIndex) != ' '; breakIndex--) {}
                    // When no space is found, the cut falls before the last character. A candidate
                    // of a single character wider than maxWidth gives wrapAt 0. That emits an
                    // empty line, and the character is skipped because index ends up unchanged.
                    int wrapAt = breakIndex;
                    if (breakIndex < 0) {
                        // Example with no space: candidate "abcde" spans text positions 6 to 10.
                        // "abcd" is emitted, index becomes 10 - 1 + 0 = 9, and the next pass
                        // restarts at 'e'.
                        wrapAt = Lists.length(candidate) - 1;
                    }
                    // The emitted piece stops before wrapAt, so the break space itself never
                    // appears at the end of a line.
                    SafeAccessors.addElement(lines, SafeAccessors.substring(candidate, 0, wrapAt));
                    // Moves index back so the next pass starts just after the break point, or at
                    // it when there is no space. Say the
                    // candidate "ab cd" spans text positions 6 to 10 with the space at 8. Then
                    // "ab" is emitted, index becomes 10 - 3 + 1 = 8, and the loop resumes at 9.
                    // The space is dropped.
                    index = index - (Lists.length(candidate) - wrapAt) + (breakIndex < 0 && wrapAt > 0 ? 0 : 1);
                    // Emptying the candidate means the next pass starts a fresh line from the
                    // rewound index.
                    candidate = Values.emptyString();
                }
                lineEnd = index;
                line = candidate;
                // The final line is added only when the last character is reached here and
                // Values.trim of the line differs from Values.emptyString(). A last line made only
                // of spaces is therefore dropped, and an empty text returns an empty list.
                if (index == Lists.length(s) - 1) {
                    lineEnd = index;
                    line = candidate;
                    if (!Lists.stringEquals(Values.trim(candidate), Values.emptyString())) {
                        SafeAccessors.addElement(lines, candidate);
                        lineEnd = index;
                        line = candidate;
                    }
                }
            }
        }
        return lines;
    }

    /**
     * Forwards to ScaledGraphics.drawRegion5 and draws nothing when Lists.lists26() is negative.
     * Callers pass transform 0 and anchor 20, which in MIDP Graphics are TRANS_NONE and TOP|LEFT,
     * so each glyph's top-left corner sits at the destination point.
     */
    public static void drawRegion(Object graphics, Object image, int srcX, int srcY, int srcW, int srcH,
                                  int transform, int dstX, int dstY, int anchor) {
        if (Lists.lists26() >= 0) {
            ((ScaledGraphics) graphics).drawRegion5((Image) image, srcX, srcY, srcW, srcH, transform, dstX, dstY, anchor);
        }
    }

    // align: 0 left, 1 right, anything else centered.
    public final void drawText(ScaledGraphics graphics, String s, int x, int y, int align) {
        // Align 1 shifts x left by the full width; for right alignment x acts as the right edge.
        // Any other non-zero value shifts by half the width. For example, a width of 41 at x 100
        // starts at 59 when right-aligned and at 100 - 20 = 80 when centered.
        int length = Lists.length(s);
        if (align != 0) {
            if (align == 1) {
                x -= Access.widthOf(this, s);
            } else {
                x -= Access.widthOf(this, s) >> 1;
            }
        }
        int start = 0;
        int cursorX = x;
        // Each glyph's rectangle is copied from the image to cursorX, with its top edge at y.
        for (int index = start; index < length; index++) {
            int glyphIndex = Values.indexOf(getName(this), Lists.charAt(s, index));
            if (glyphIndex == -1) {
                glyphIndex = 0;
            }
            if (glyphIndex >= 0) {
                drawRegion(graphics, getImage(this), getWidths(this)[glyphIndex][0], getWidths(this)[glyphIndex][1],
                        getWidths(this)[glyphIndex][2], getWidths(this)[glyphIndex][3], 0, cursorX, y, 20);
            }
            // Advances by the same width plus spacing that measureWidth adds, so the drawn text
            // spans the measured width.
            cursorX += getWidths(this)[glyphIndex][2] + getSpacing(this);
        }
    }

    /**
     * Draws each glyph twice from shadowFont's image, offset one unit right and one unit down,
     * then draws it from this font's image on top. The source rectangles always come from this
     * font, so shadowFont's image is read at this font's glyph coordinates.
     */
    public final void drawTextShadow(ScaledGraphics graphics, String s, int x, int y, int align, Font shadowFont) {
        int length = Lists.length(s);
        if (align != 0) {
            if (align == 1) {
                x -= Access.widthOf(this, s);
            } else {
                x -= Access.widthOf(this, s) >> 1;
            }
        }
        for (int index = 0; index < length; index++) {
            int glyphIndex = Values.indexOf(getName(this), Lists.charAt(s, index));
            if (glyphIndex == -1) {
                glyphIndex = 0;
            }
            // The shadows go first so that the main glyph, drawn last, covers them where they
            // overlap.
            if (glyphIndex >= 0) {
                drawRegion(graphics, getImage(shadowFont), getWidths(this)[glyphIndex][0], getWidths(this)[glyphIndex][1],
                        getWidths(this)[glyphIndex][2], getWidths(this)[glyphIndex][3], 0, x + 1, y, 20);
                drawRegion(graphics, getImage(shadowFont), getWidths(this)[glyphIndex][0], getWidths(this)[glyphIndex][1],
                        getWidths(this)[glyphIndex][2], getWidths(this)[glyphIndex][3], 0, x, y + 1, 20);
                drawRegion(graphics, getImage(this), getWidths(this)[glyphIndex][0], getWidths(this)[glyphIndex][1],
                        getWidths(this)[glyphIndex][2], getWidths(this)[glyphIndex][3], 0, x, y, 20);
            }
            // Moves x itself, so the three copies of the next glyph start from the advanced
            // position.
            x += getWidths(this)[glyphIndex][2] + getSpacing(this);
        }
    }

    /**
     * Casts code to String and loads it through GameMain.loadImage. Returns null when
     * Codec.codec23() is zero or negative.
     */
    public static Image loadImage(Object code) {
        Image image;
        if (Codec.codec23() > 0) {
            image = game.main.GameMain.loadImage((String) code);
        } else {
            image = null;
        }
        return image;
    }

    /**
     * Copies the list from Display2.wrapText into an array in the same order. The array's length
     * equals the list size at the time it is created.
     */
    public final String[] splitText(String s, int i) {
        ItemList list = Display2.wrapText(this, s, i);
        String[] parts = new String[Lists.size(list)];
        for (int index = 0; index < Lists.size(list); index++) {
            parts[index] = Values.asString(Access.elementAt(list, index));
        }
        return parts;
    }

    /**
     * Loads the glyph sheet from this font's code. It can leave image null when getCode or
     * loadImage returns null under their guards.
     */
    public final void reloadImage() {
        image = loadImage(getCode(this));
    }

    /**
     * Returns the glyph sheet used by drawText and drawTextShadow when SafeAccessors.safe18() is
     * non-negative, and null otherwise.
     */
    public static Image getImage(Object font) {
        Image image;
        if (SafeAccessors.safe18() >= 0) {
            image = ((Font) font).image;
        } else {
            image = null;
        }
        return image;
    }

    /**
     * Drops the reference to the glyph sheet. Drawing needs a later reloadImage to get a sheet
     * back.
     */
    public final void releaseImage() {
        image = null;
    }

    /**
     * Sets every static field to null, including table and title. Existing Font objects held
     * elsewhere keep their own glyph data.
     */
    public static void clears() {
        menuFont = null;
        titleFont = null;
        title = null;
        hudFont = null;
        smallFont = null;
        bodyFont = null;
        buttonFont = null;
        labelFont = null;
        tipFont = null;
        headerFont = null;
        footerFont = null;
        dialogFont = null;
        captionFont = null;
        scoreFont = null;
        timerFont = null;
        noticeFont = null;
        alertFont = null;
        helpFont = null;
        infoFont = null;
        creditFont = null;
        table = null;
        versionFont = null;
    }

    /**
     * Delegates to Values.decode when Access.access29() is non-negative, and returns null
     * otherwise.
     */
    public static String readA(Object data, int i, int i1, int i2) {
        String s;
        if (Access.access29() >= 0) {
            s = Values.decode((short[]) data, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Delegates to Display2.decode only when Display2.display31() is strictly positive, and
     * returns null otherwise.
     */
    public static String readB(Object data, int i, int i1, int i2) {
        String s;
        if (Display2.display31() > 0) {
            s = Display2.decode((short[]) data, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Returns Access.intValue(o) only when Values.value19() is negative. Otherwise it returns 0,
     * so each XOR key in initFonts reduces to its bare literal.
     */
    public static int toInt(Object o) {
        int i;
        if (Values.value19() < 0) {
            i = Access.intValue(o);
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Returns the title stored by initFonts when SafeAccessors.safe18() is strictly positive.
     * Otherwise it returns null, which then becomes the name of the fonts that share it.
     */
    public static String getTitle() {
        String titleText;
        if (SafeAccessors.safe18() > 0) {
            titleText = Font.title;
        } else {
            titleText = null;
        }
        return titleText;
    }
}
