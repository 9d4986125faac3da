/*
 * Bitmap fonts whose glyphs are cut from one atlas image, using glyph rectangles read from a
 * binary stream opened for a data path. A static initializer fills a short table and decodes from
 * it each font's character keys, atlas path and data path. It then builds twenty shared Font
 * instances, and clears nulls them again. Each instance maps a character to a glyph index through
 * its key string, measures text by summing glyph widths plus spacing, wraps text into lines
 * against a pixel width, and draws glyph regions through ScaledGraphics. loadAtlas must run before
 * drawing, and releaseAtlas drops the image; field reads go through static accessors that return
 * the field only when a guard value from another class passes a test.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameCanvas;
import app.main4.StringConstants;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Final, with a private constructor that only cinitclone calls, so the only instances are the
 * shared fonts it creates.
 */
public final class Font
{
    /**
     * Within this class each public font field is set only by cinitclone and reset to null by
     * clears, so reading one after clears gives null until cinitclone runs again.
     */
    public static Font fontDefault;
    public static Font fontSmall;
    /**
     * Key string handed to the fifteen fonts from fontDefault to fontTitle, while the other five
     * decode their own keys. It is decoded first in cinitclone because each of those fifteen
     * constructions reads it through getCharset.
     */
    private static String charset;
    public static Font fontMedium;
    public static Font fontLarge;
    public static Font fontHeader;
    public static Font fontFooter;
    public static Font fontCaption;
    public static Font fontLabel;
    public static Font fontButton;
    public static Font fontMenu;
    public static Font fontDialog;
    public static Font fontStatus;
    public static Font fontTooltip;
    public static Font fontScore;
    public static Font fontTitle;
    public static Font fontHint;
    public static Font fontNotice;
    public static Font fontWarning;
    public static Font fontError;
    
    /**
     * Source table for every string cinitclone decodes. Each decoder call receives it through
     * getPackedData, so it must be assigned before the first decode; clears releases it.
     */
    private static short[] packedData;
    public static Font fontPlain;
    /**
     * Added to every glyph's width when advancing, after the last glyph too, so measured widths
     * include one trailing spacing. fontTitle uses -1, which pulls each next glyph one pixel
     * closer.
     */
    private int charSpacing;
    /**
     * Characters in glyph order: StringPool.charIndex looks a character up in this string and the
     * result indexes glyphRects, with -1 mapped to glyph 0.
     */
    private String charKeys;
    /**
     * Null until loadAtlas and again after releaseAtlas; drawText and drawTextShadow pass it
     * straight to drawRegion.
     */
    private Image atlas;
    /**
     * Indexed by the glyph number found through charKeys; the value at index 2 (width) drives
     * every pen advance and measurement, and all four values form the source region when drawing.
     */
    private int[][] glyphRects;
    /**
     * Taken from the height of the last glyph row read, so getHeight treats that height as the
     * line height for the whole font; stays 0 when no row was read.
     */
    private int lineHeight;
    /**
     * Kept after construction so the atlas can be loaded, released and loaded again from the same
     * path.
     */
    private String imagePath;
    
    static {
        Static.regClass(84);
        // Runs after the Static.regClass call, so the class is registered before any font is
        // decoded or loaded.
        cinitclone();
    }
    
    /**
     * Can be called again after clears to rebuild the fonts; each run assigns a new table, decodes
     * every string again and constructs twenty new instances, each registering itself with
     * StringPool in the constructor.
     */
    public static void cinitclone() {
        // Assigned before anything else because getPackedData, used by every decode below, returns
        // this field.
        Font.packedData = new short[] { 1421, 1437, 1436, 1439, 1438, 1433, 1432, 1435, 1434, 1429, 1428, 1414, 1408, 1415, 1424,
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
                1592, 1649, 1656, 1657, 1635, 1592, 1657, 1634, 1658, 1653, 1650, 1637 };
        // Every string below is decoded from the packed table; its three decode arguments are
        // masked with values obtained at runtime.
        final short[] charsetPacked = getPackedData();
        // Each decode argument is a constant XORed with xorKey of a seed value, so changing either
        // the constant or the seed changes what gets decoded.
        final int charsetKey = Font.xorKey(StateAccess.charsetKeySeed());
        // Each entry pairs its three masked arguments with one specific decodeStringN wrapper, and
        // the six wrappers forward to six different decoders in other classes.
        Font.charset = decodeString6(charsetPacked, 0x1ab322 ^ Font.xorKey(Arrays.charsetStartSeed()),
                0x1ab267 ^ Font.xorKey(AppConstants.charsetLengthSeed()), 0x1ab68d ^ charsetKey);

        // Each of these fifteen fonts receives whatever getCharset returns at that moment, which
        // is the charset decoded above when its guard passes.
        final String defaultChars = getCharset();
        final short[] defaultImagePacked = getPackedData();
        final int defaultImageKey = Font.xorKey(StateAccess.defaultImageKeySeed());
        final String defaultImage = decodeString5(defaultImagePacked, 0x1aafa1 ^ Font.xorKey(Arrays.defaultImageStartSeed()),
                0x1ac9d1 ^ Font.xorKey(StringPool.defaultImageLengthSeed()), 0x1ac51d ^ defaultImageKey);
        final short[] defaultGlyphPacked = getPackedData();
        final int defaultGlyphKey = Font.xorKey(AppConstants.defaultGlyphKeySeed());
        // Constructor arguments are char keys, atlas path, glyph data path and spacing. The data
        // path is decoded inline and read during construction, while for the atlas only the path
        // is stored.
        Font.fontDefault = new Font(defaultChars, defaultImage,
                decodeString2(defaultGlyphPacked, 0x1abea9 ^ Font.xorKey(StringConstants.defaultGlyphStartSeed()),
                0x1aa7d2 ^ Font.xorKey(StringPool.defaultGlyphLengthSeed()), 0x1aab50 ^ defaultGlyphKey), 0);

        final String smallChars = getCharset();
        final short[] smallImagePacked = getPackedData();
        final int smallImageKey = Font.xorKey(StringPool.smallImageKeySeed());
        final String smallImage = decodeString2(smallImagePacked, 0x1ac8e6 ^ Font.xorKey(AppConstants.smallImageStartSeed()),
                0x1ac550 ^ Font.xorKey(AppConstants.smallImageLengthSeed()), 0x1ace3c ^ smallImageKey);
        final short[] smallGlyphPacked = getPackedData();
        final int smallGlyphKey = Font.xorKey(StringConstants.smallGlyphKeySeed());
        Font.fontSmall = new Font(smallChars, smallImage,
                decodeString5(smallGlyphPacked, 0x1aa681 ^ Font.xorKey(AppConstants.smallGlyphStartSeed()),
                0x1ac183 ^ Font.xorKey(Game.smallGlyphLengthSeed()), 0x1ac170 ^ smallGlyphKey), 0);

        final String mediumChars = getCharset();
        final short[] mediumImagePacked = getPackedData();
        final int mediumImageKey = Font.xorKey(AppConstants.mediumImageKeySeed());
        final String mediumImage = decodeString2(mediumImagePacked, 0x1aafd2 ^ Font.xorKey(StringPool.mediumImageStartSeed()),
                0x1ac9fb ^ Font.xorKey(StringPool.mediumImageLengthSeed()), 0xd847 ^ mediumImageKey);
        final short[] mediumGlyphPacked = getPackedData();
        final int mediumGlyphKey = Font.xorKey(Arrays.mediumGlyphKeySeed());
        Font.fontMedium = new Font(mediumChars, mediumImage,
                decodeString4(mediumGlyphPacked, 0x1aae3e ^ Font.xorKey(StateAccess.mediumGlyphStartSeed()),
                0x1ac5eb ^ Font.xorKey(StringConstants.mediumGlyphLengthSeed()), 0x1ab545 ^ mediumGlyphKey), 0);

        final String largeChars = getCharset();
        final short[] largeImagePacked = getPackedData();
        final int largeImageKey = Font.xorKey(StringConstants.largeImageKeySeed());
        final String largeImage = decodeString4(largeImagePacked, 0x1aaaca ^ Font.xorKey(StringConstants.largeImageStartSeed()),
                0x1abdf3 ^ Font.xorKey(AppConstants.largeImageLengthSeed()), 0x1ab98a ^ largeImageKey);
        final short[] largeGlyphPacked = getPackedData();
        final int largeGlyphKey = Font.xorKey(StateAccess.largeGlyphKeySeed());
        Font.fontLarge = new Font(largeChars, largeImage,
                decodeString5(largeGlyphPacked, 0x1abf59 ^ Font.xorKey(StateAccess.largeGlyphStartSeed()),
                0x1aa7f5 ^ Font.xorKey(AppConstants.largeGlyphLengthSeed()), 0x1aa3b6 ^ largeGlyphKey), 0);

        final String headerChars = getCharset();
        final short[] headerImagePacked = getPackedData();
        final int headerImageKey = Font.xorKey(StringConstants.headerImageKeySeed());
        final String headerImage = decodeString5(headerImagePacked, 0x1ac359 ^ Font.xorKey(StateAccess.headerImageStartSeed()),
                0x1ac53f ^ Font.xorKey(AppConstants.headerImageLengthSeed()), 0x1aa001 ^ headerImageKey);
        final short[] headerGlyphPacked = getPackedData();
        final int headerGlyphKey = Font.xorKey(AppConstants.headerGlyphKeySeed());
        Font.fontHeader = new Font(headerChars, headerImage,
                decodeString1(headerGlyphPacked, 0xddb8 ^ Font.xorKey(Arrays.headerGlyphStartSeed()),
                0x1ab30a ^ Font.xorKey(Game.headerGlyphLengthSeed()), 0x1ab88a ^ headerGlyphKey), 0);

        final String footerChars = getCharset();
        final short[] footerImagePacked = getPackedData();
        final int footerImageKey = Font.xorKey(Game.footerImageKeySeed());
        final String footerImage = decodeString4(footerImagePacked, 0x1ab2c7 ^ Font.xorKey(StateAccess.footerImageStartSeed()),
                0x1aaefc ^ Font.xorKey(AppConstants.footerImageLengthSeed()), 0xd860 ^ footerImageKey);
        final short[] footerGlyphPacked = getPackedData();
        final int footerGlyphKey = Font.xorKey(Game.footerGlyphKeySeed());
        Font.fontFooter = new Font(footerChars, footerImage,
                decodeString6(footerGlyphPacked, 0x1aae61 ^ Font.xorKey(Arrays.footerGlyphStartSeed()),
                0x1ab28d ^ Font.xorKey(Game.footerGlyphLengthSeed()), 0x1acf54 ^ footerGlyphKey), 0);

        final String captionChars = getCharset();
        final short[] captionImagePacked = getPackedData();
        final int captionImageKey = Font.xorKey(Game.captionImageKeySeed());
        final String captionImage = decodeString5(captionImagePacked, 0x1aab29 ^ Font.xorKey(StringPool.captionImageStartSeed()),
                0x1aa7d3 ^ Font.xorKey(StringPool.captionImageLengthSeed()), 0x1ab320 ^ captionImageKey);
        final short[] captionGlyphPacked = getPackedData();
        // This key mask reuses StringPool.mediumImageLengthSeed, also used in the fontMedium atlas
        // path decode, so altering that seed affects both entries.
        final int captionGlyphKey = Font.xorKey(StringPool.mediumImageLengthSeed());
        Font.fontCaption = new Font(captionChars, captionImage,
                decodeString6(captionGlyphPacked, 0xddc7 ^ Font.xorKey(StateAccess.captionGlyphStartSeed()),
                0x1aabee ^ Font.xorKey(StateAccess.captionGlyphLengthSeed()), 0x1ac3f3 ^ captionGlyphKey), 0);

        final String labelChars = getCharset();
        final short[] labelImagePacked = getPackedData();
        final int labelImageKey = Font.xorKey(Arrays.labelImageKeySeed());
        final String labelImage = decodeString4(labelImagePacked, 0x1aaf50 ^ Font.xorKey(Arrays.labelImageStartSeed()),
                0x1ab2f8 ^ Font.xorKey(Arrays.labelImageLengthSeed()), 0x1aa19a ^ labelImageKey);
        final short[] labelGlyphPacked = getPackedData();
        final int labelGlyphKey = Font.xorKey(StringConstants.labelGlyphKeySeed());
        Font.fontLabel = new Font(labelChars, labelImage,
                decodeString6(labelGlyphPacked, 0x1acb01 ^ Font.xorKey(StateAccess.labelGlyphStartSeed()),
                0x1aa7f0 ^ Font.xorKey(StateAccess.labelGlyphLengthSeed()), 0x1aa1d6 ^ labelGlyphKey), 0);

        final String buttonChars = getCharset();
        final short[] buttonImagePacked = getPackedData();
        final int buttonImageKey = Font.xorKey(StringConstants.buttonImageKeySeed());
        final String buttonImage = decodeString3(buttonImagePacked, 0x1ab0aa ^ Font.xorKey(Arrays.buttonImageStartSeed()),
                0x1ac9d1 ^ Font.xorKey(Game.buttonImageLengthSeed()), 0x1abf47 ^ buttonImageKey);
        final short[] buttonGlyphPacked = getPackedData();
        final int buttonGlyphKey = Font.xorKey(Arrays.buttonGlyphKeySeed());
        Font.fontButton = new Font(buttonChars, buttonImage,
                decodeString5(buttonGlyphPacked, 0x1aa5d2 ^ Font.xorKey(StringConstants.buttonGlyphStartSeed()),
                0x1ab30e ^ Font.xorKey(Arrays.buttonGlyphLengthSeed()), 0x1aa347 ^ buttonGlyphKey), 0);

        final String menuChars = getCharset();
        final short[] menuImagePacked = getPackedData();
        final int menuImageKey = Font.xorKey(StringConstants.menuImageKeySeed());
        final String menuImage = decodeString2(menuImagePacked, 0x1ac033 ^ Font.xorKey(Game.menuImageStartSeed()),
                0x1ac592 ^ Font.xorKey(StateAccess.menuImageLengthSeed()), 0x1acf3f ^ menuImageKey);
        final short[] menuGlyphPacked = getPackedData();
        // Reuses StringConstants.buttonImageKeySeed, the same seed as the fontButton atlas path
        // key, so both decodes change together if it changes.
        final int menuGlyphKey = Font.xorKey(StringConstants.buttonImageKeySeed());
        Font.fontMenu = new Font(menuChars, menuImage,
                decodeString3(menuGlyphPacked, 0x1aa930 ^ Font.xorKey(StateAccess.menuGlyphStartSeed()),
                0x1aba66 ^ Font.xorKey(StateAccess.menuGlyphLengthSeed()), 0x1ab293 ^ menuGlyphKey), 0);

        final String dialogChars = getCharset();
        final short[] dialogImagePacked = getPackedData();
        final int dialogImageKey = Font.xorKey(AppConstants.dialogImageKeySeed());
        final String dialogImage = decodeString1(dialogImagePacked, 0x1abb81 ^ Font.xorKey(StringConstants.dialogImageStartSeed()),
                0x1ac590 ^ Font.xorKey(Arrays.dialogImageLengthSeed()), 0x1ab1bf ^ dialogImageKey);
        final short[] dialogGlyphPacked = getPackedData();
        final int dialogGlyphKey = Font.xorKey(Arrays.dialogGlyphKeySeed());
        Font.fontDialog = new Font(dialogChars, dialogImage,
                decodeString1(dialogGlyphPacked, 0x1aa9c2 ^ Font.xorKey(StringConstants.dialogGlyphStartSeed()),
                0x1aabd9 ^ Font.xorKey(StringConstants.dialogGlyphLengthSeed()), 0x1acc70 ^ dialogGlyphKey), 0);

        final String statusChars = getCharset();
        final short[] statusImagePacked = getPackedData();
        final int statusImageKey = Font.xorKey(StateAccess.statusImageKeySeed());
        final String statusImage = decodeString2(statusImagePacked, 0x1ac70d ^ Font.xorKey(StringConstants.statusImageStartSeed()),
                0x1ab2ea ^ Font.xorKey(StateAccess.statusImageLengthSeed()), 0x417 ^ statusImageKey);
        final short[] statusGlyphPacked = getPackedData();
        final int statusGlyphKey = Font.xorKey(StringConstants.statusGlyphKeySeed());
        Font.fontStatus = new Font(statusChars, statusImage,
                decodeString2(statusGlyphPacked, 0x1abf35 ^ Font.xorKey(Game.statusGlyphStartSeed()),
                0x1aaee9 ^ Font.xorKey(Game.statusGlyphLengthSeed()), 0x1aae09 ^ statusGlyphKey), 0);

        final String tooltipChars = getCharset();
        final short[] tooltipImagePacked = getPackedData();
        final int tooltipImageKey = Font.xorKey(StringPool.tooltipImageKeySeed());
        final String tooltipImage = decodeString1(tooltipImagePacked, 0x1aaab1 ^ Font.xorKey(Arrays.tooltipImageStartSeed()),
                0x1abd99 ^ Font.xorKey(StateAccess.tooltipImageLengthSeed()), 0x1aa2bb ^ tooltipImageKey);
        final short[] tooltipGlyphPacked = getPackedData();
        final int tooltipGlyphKey = Font.xorKey(StringConstants.tooltipGlyphKeySeed());
        Font.fontTooltip = new Font(tooltipChars, tooltipImage,
                decodeString2(tooltipGlyphPacked, 0x1ab08a ^ Font.xorKey(StateAccess.tooltipGlyphStartSeed()),
                0x1aa770 ^ Font.xorKey(Game.tooltipGlyphLengthSeed()), 0x1aa3ee ^ tooltipGlyphKey), 0);

        final String scoreChars = getCharset();
        final short[] scoreImagePacked = getPackedData();
        final int scoreImageKey = Font.xorKey(Arrays.scoreImageKeySeed());
        final String scoreImage = decodeString3(scoreImagePacked, 0x1ab4b6 ^ Font.xorKey(StringConstants.scoreImageStartSeed()),
                0x1ac171 ^ Font.xorKey(AppConstants.scoreImageLengthSeed()), 0x1aa662 ^ scoreImageKey);
        final short[] scoreGlyphPacked = getPackedData();
        final int scoreGlyphKey = Font.xorKey(StringConstants.scoreGlyphKeySeed());
        Font.fontScore = new Font(scoreChars, scoreImage,
                decodeString1(scoreGlyphPacked, 0x1abcef ^ Font.xorKey(Arrays.scoreGlyphStartSeed()),
                0x1aa70d ^ Font.xorKey(AppConstants.scoreGlyphLengthSeed()), 0x1aba9b ^ scoreGlyphKey), 0);

        final String titleChars = getCharset();
        final short[] titleImagePacked = getPackedData();
        final int titleImageKey = Font.xorKey(StringPool.titleImageKeySeed());
        final String titleImage = decodeString5(titleImagePacked, 0x1aa9c9 ^ Font.xorKey(Game.titleImageStartSeed()),
                0xdc51 ^ Font.xorKey(AppConstants.titleImageLengthSeed()), 0x1ac80d ^ titleImageKey);
        final short[] titleGlyphPacked = getPackedData();
        final int titleGlyphKey = Font.xorKey(StringConstants.titleGlyphKeySeed());
        // Spacing -1 here: with glyph widths 6 and 5 the pen advances 5 then 4, so measureWidth
        // reports 9 instead of 11.
        Font.fontTitle = new Font(titleChars, titleImage,
                decodeString5(titleGlyphPacked, 0x1ab92b ^ Font.xorKey(Arrays.titleGlyphStartSeed()),
                0x1ab711 ^ Font.xorKey(StringConstants.titleGlyphLengthSeed()), 0x1ab529 ^ titleGlyphKey), -1);

        // The remaining fonts carry their own character sets instead of the shared one.
        final short[] hintCharsPacked = getPackedData();
        // Within each of the remaining blocks the char keys are decoded first, then the atlas
        // path, then the data path, and all three go to the constructor.
        final int hintCharsKey = Font.xorKey(StringConstants.hintCharsKeySeed());
        final String hintChars = decodeString6(hintCharsPacked, 0x1aa81e ^ Font.xorKey(Arrays.hintCharsStartSeed()),
                0x1ac9ae ^ Font.xorKey(Game.hintCharsLengthSeed()), 0x1abadf ^ hintCharsKey);
        final short[] hintImagePacked = getPackedData();
        final int hintImageKey = Font.xorKey(Arrays.hintImageKeySeed());
        final String hintImage = decodeString2(hintImagePacked, 0x1aac27 ^ Font.xorKey(AppConstants.hintImageStartSeed()),
                0x1aa751 ^ Font.xorKey(StringPool.hintImageLengthSeed()), 0x1ab5e1 ^ hintImageKey);
        final short[] hintGlyphPacked = getPackedData();
        // This key mask reuses Arrays.charsetStartSeed, which also feeds the shared charset decode
        // at the top.
        final int hintGlyphKey = Font.xorKey(Arrays.charsetStartSeed());
        Font.fontHint = new Font(hintChars, hintImage,
                decodeString1(hintGlyphPacked, 0x1ac672 ^ Font.xorKey(Game.hintGlyphStartSeed()),
                0x6ea ^ Font.xorKey(StateAccess.hintGlyphLengthSeed()), 0x1ab446 ^ hintGlyphKey), 0);

        final short[] noticeCharsPacked = getPackedData();
        final int noticeCharsKey = Font.xorKey(StringPool.noticeCharsKeySeed());
        final String noticeChars = decodeString4(noticeCharsPacked, 0x1aa408 ^ Font.xorKey(AppConstants.noticeCharsStartSeed()),
                0x1ac5ef ^ Font.xorKey(Arrays.noticeCharsLengthSeed()), 0x1ac93c ^ noticeCharsKey);
        final short[] noticeImagePacked = getPackedData();
        final int noticeImageKey = Font.xorKey(StateAccess.noticeImageKeySeed());
        final String noticeImage = decodeString5(noticeImagePacked, 0x1ac2b4 ^ Font.xorKey(Arrays.noticeImageStartSeed()),
                0x1ab272 ^ Font.xorKey(AppConstants.noticeImageLengthSeed()), 0x1aa761 ^ noticeImageKey);
        final short[] noticeGlyphPacked = getPackedData();
        final int noticeGlyphKey = Font.xorKey(AppConstants.noticeGlyphKeySeed());
        Font.fontNotice = new Font(noticeChars, noticeImage,
                decodeString4(noticeGlyphPacked, 0x1aa412 ^ Font.xorKey(StringPool.noticeGlyphStartSeed()),
                0x1aab95 ^ Font.xorKey(StateAccess.noticeGlyphLengthSeed()), 0xddd8 ^ noticeGlyphKey), 0);

        final short[] warningCharsPacked = getPackedData();
        final int warningCharsKey = Font.xorKey(StringConstants.warningCharsKeySeed());
        // The second mask reuses AppConstants.charsetLengthSeed from the shared charset decode.
        final String warningChars = decodeString3(warningCharsPacked, 0x1ac23d ^ Font.xorKey(AppConstants.warningCharsStartSeed()),
                0x1ab28a ^ Font.xorKey(AppConstants.charsetLengthSeed()), 0x1aaf07 ^ warningCharsKey);
        final short[] warningImagePacked = getPackedData();
        final int warningImageKey = Font.xorKey(AppConstants.warningImageKeySeed());
        final String warningImage = decodeString3(warningImagePacked, 0x1abe0f ^ Font.xorKey(StringPool.warningImageStartSeed()),
                0x1ac15f ^ Font.xorKey(StringPool.warningImageLengthSeed()), 0x1ac0fa ^ warningImageKey);
        final short[] warningGlyphPacked = getPackedData();
        final int warningGlyphKey = Font.xorKey(AppConstants.warningGlyphKeySeed());
        Font.fontWarning = new Font(warningChars, warningImage,
                decodeString2(warningGlyphPacked, 0x1aa4bd ^ Font.xorKey(Arrays.warningGlyphStartSeed()),
                0x1ac5a4 ^ Font.xorKey(Game.warningGlyphLengthSeed()), 0x1ab067 ^ warningGlyphKey), 0);

        final short[] errorCharsPacked = getPackedData();
        final int errorCharsKey = Font.xorKey(StringPool.errorCharsKeySeed());
        final String errorChars = decodeString6(errorCharsPacked, 0x1aa887 ^ Font.xorKey(StringPool.errorCharsStartSeed()),
                0x1aaf2d ^ Font.xorKey(AppConstants.errorCharsLengthSeed()), 0x1ab8d8 ^ errorCharsKey);
        final short[] errorImagePacked = getPackedData();
        final int errorImageKey = Font.xorKey(StringPool.errorImageKeySeed());
        // The first mask reuses StateAccess.tooltipGlyphStartSeed from the fontTooltip data path
        // decode.
        final String errorImage = decodeString6(errorImagePacked, 0x1ab1f9 ^ Font.xorKey(StateAccess.tooltipGlyphStartSeed()),
                0x1ab669 ^ Font.xorKey(Arrays.errorImageLengthSeed()), 0x1abacb ^ errorImageKey);
        final short[] errorGlyphPacked = getPackedData();
        final int errorGlyphKey = Font.xorKey(Arrays.errorGlyphKeySeed());
        Font.fontError = new Font(errorChars, errorImage,
                decodeString1(errorGlyphPacked, 0x1aa8fa ^ Font.xorKey(AppConstants.errorGlyphStartSeed()),
                0x1aaf8e ^ Font.xorKey(Game.errorGlyphLengthSeed()), 0x1aa2d5 ^ errorGlyphKey), 0);

        final short[] plainCharsPacked = getPackedData();
        final int plainCharsKey = Font.xorKey(Arrays.plainCharsKeySeed());
        final String plainChars = decodeString5(plainCharsPacked, 0x1aacf6 ^ Font.xorKey(StringPool.plainCharsStartSeed()),
                0x1ac8c3 ^ Font.xorKey(Game.plainCharsLengthSeed()), 0x1ac384 ^ plainCharsKey);
        final short[] plainImagePacked = getPackedData();
        final int plainImageKey = Font.xorKey(AppConstants.plainImageKeySeed());
        // The second mask reuses StringPool.errorCharsKeySeed, the key seed of the fontError char
        // keys.
        final String plainImage = decodeString3(plainImagePacked, 0x1aa8a0 ^ Font.xorKey(StringConstants.plainImageStartSeed()),
                0x1abeb5 ^ Font.xorKey(StringPool.errorCharsKeySeed()), 0x1abf66 ^ plainImageKey);
        final short[] plainGlyphPacked = getPackedData();
        final int plainGlyphKey = Font.xorKey(Arrays.plainGlyphKeySeed());
        // fontPlain is the last font built; clears nulls it along with the table its strings came
        // from.
        Font.fontPlain = new Font(plainChars, plainImage,
                decodeString4(plainGlyphPacked, 0x1ac23e ^ Font.xorKey(Arrays.plainGlyphStartSeed()),
                0x1abd8a ^ Font.xorKey(Arrays.plainGlyphLengthSeed()), 0x1aa14a ^ plainGlyphKey), 0);
    }
    /**
     * Stores keys, spacing and atlas path, registers the instance, then reads glyph rectangles. A
     * read failure is handled by the inner catch and anything else by the outer one, so no
     * Exception escapes, and a font whose data failed to load is still returned and assigned to
     * its static field.
     */
    private Font(final String charKeys, final String imagePath, final String dataPath, final int charSpacing) {
        try {
            this.charKeys = charKeys;
            this.charSpacing = charSpacing;
            this.imagePath = imagePath;
            // Registration happens before any data is read, so the instance is registered even if
            // loading fails below.
            StringPool.register(this);
            DataInputStream stream = null;
            try {
                // AppConstants.openSource receives both StateAccess.fontData(this) and dataPath;
                // StringPool.readInt then reads each int from the wrapping DataInputStream.
                stream = new DataInputStream(AppConstants.openSource(StateAccess.fontData(this), dataPath));
                // Glyph count, then four ints per glyph: x, y, width and height in the atlas.
                this.glyphRects = new int[StringPool.readInt(stream)][];
                // Each pass reads the array through glyphRectsOf, so both the bound and the writes
                // depend on that accessor's guard returning the field. With a count of zero the
                // loop does not run and lineHeight stays 0.
                for (int i = 0; i < glyphRectsOf(this).length; ++i) {
                    glyphRectsOf(this)[i] = new int[4];
                    glyphRectsOf(this)[i][0] = StringPool.readInt(stream);
                    glyphRectsOf(this)[i][1] = StringPool.readInt(stream);
                    glyphRectsOf(this)[i][2] = StringPool.readInt(stream);
                    glyphRectsOf(this)[i][3] = StringPool.readInt(stream);
                    // Overwritten on every row, so the final value is the last glyph's height;
                    // heights 9, 9, 11 leave lineHeight at 11.
                    this.lineHeight = glyphRectsOf(this)[i][3];
                }
            }
            catch (Exception ex) {
                // Reached when opening or any read throws. Rows read so far stay, the failing row
                // is partly filled and later rows stay null, or glyphRects stays null if the count
                // itself was not read. A failure while closing the stream is logged.
                try {
                    AppConstants.closeQuietly(stream);
                }
                catch (IOException ex2) {
                    StringPool.logError(ex2);
                }
            }
        }
        catch (Exception ex4) {
            // Catches what escapes the inner block, including a failure in StringPool.register,
            // and only logs it; fields set before the failure keep their values.
            StringPool.logError(ex4);
        }
    }
    /**
     * Goes through lineHeightOf, so it is 0 when that accessor's guard fails or no glyph row was
     * read.
     */
    public final int getHeight() {
        return lineHeightOf(this);
    }
    /**
     * Sums width plus charSpacing for each character of s, so the result includes one spacing
     * after the last glyph. Widths 4, 6 and 5 with spacing 1 give 5 + 7 + 6 = 18, and an empty
     * string gives 0.
     */
    public final int measureWidth(final String s) {
        int width = 0;
        for (int i = 0; i < StringConstants.lengthOf(s); ++i) {
            final int charIndex = StringPool.charIndex(charKeysOf(this), StringConstants.charAt(s, i));
            int glyph;
            // A character missing from charKeys uses glyph 0, so measuring or drawing any text
            // needs at least one glyph row.
            if ((glyph = charIndex) == -1) {
                glyph = 0;
            }
            width += glyphRectsOf(this)[glyph][2] + charSpacingOf(this);
        }
        return width;
    }
    /**
     * Greedy wrap of s into lines no wider than maxWidth as measured by Arrays.textWidth.
     * Characters accumulate in text, and a newline flushes the current line. When adding a
     * character overflows, the line is cut and the index is rewound so the rest is processed
     * again.
     */
    public final ItemList wrapText(final String s, final int maxWidth) {
        final ItemList itemList = new ItemList();
        String text = StringPool.emptyText();
        for (int i = 0; i < StringConstants.lengthOf(s); ++i) {
            // The newline itself goes into no line, and the current text is added even when empty,
            // so two newlines in a row produce an empty item.
            if (StringConstants.charAt(s, i) == '\n') {
                Game.addItem(itemList, text);
                text = StringPool.emptyText();
            }
            else {
                // The candidate line is the accumulated text plus the current character, built in
                // a fresh StringBuffer on each step.
                String line = StringPool.toText(AppConstants.appendChar(new StringBuffer(Arrays.copyOf(text)), StringConstants.charAt(s, i)));
                if (Arrays.textWidth(this, line) > maxWidth) {
                    // Break at the last space; without one, break before the last character.
                    int breakAt;
                    for (breakAt = StringConstants.lengthOf(line) - 1; breakAt >= 0 && StringConstants.charAt(line, breakAt) != ' '; --breakAt) {}
                    // end is the cut position: the last space when there is one, otherwise the
                    // last index, which leaves the overflowing character for the next line.
                    int end = breakAt;
                    if (breakAt < 0) {
                        end = StringConstants.lengthOf(line) - 1;
                    }
                    // The finished line is Game.sliceText of the candidate from 0 to end; the
                    // candidate is then discarded.
                    Game.addItem(itemList, Game.sliceText(line, 0, end));
                    // Rewinds i so the next step resumes after the cut. For s = "ab cde"
                    // overflowing at 'd' (i = 4), line is "ab cd", breakAt = 2, end = 2, and i = 4
                    // - 3 + 1 = 2, so ++i resumes at 'c' and skips the space. With no space,
                    // "abcd" at i = 3 gives i = 3 - 1 + 0 = 2, so 'd' is read again. If one
                    // character alone overflows (end = 0), i stays put and that character is
                    // passed over, so the loop cannot repeat forever.
                    i = i - (StringConstants.lengthOf(line) - end) + ((breakAt < 0 && end > 0) ? 0 : 1);
                    line = StringPool.emptyText();
                }
                // After a cut text is reset to empty, so the rewound characters start a new line.
                text = line;
                // The trailing characters are flushed only when i reaches the last index; a
                // remainder that is empty after trimming is dropped.
                if (i == StringConstants.lengthOf(s) - 1) {
                    if (!StringConstants.equalsText(StringPool.trimText(line), StringPool.emptyText())) {
                        Game.addItem(itemList, line);
                    }
                }
            }
        }
        return itemList;
    }
    /**
     * Loads from the stored path through loadImage. It must be called before drawText or
     * drawTextShadow, and again after releaseAtlas.
     */
    public final void loadAtlas() {
        this.atlas = loadImage(imagePathOf(this));
    }
    /**
     * Draws s glyph by glyph from this font's atlas, each glyph's top-left at the current pen
     * position and y.
     */
    public final void drawText(final ScaledGraphics scaledGraphics, final String s, final int x, final int y, final int align) {
        final int length = StringConstants.lengthOf(s);
        // align 0 treats x as the left edge, 1 as the right edge, and any other value as the
        // centre. With width 30 and x 100 the pen starts at 100, 70 and 85. The halving uses >> 1,
        // so an odd width 31 also gives 100 - 15 = 85.
        int penX = ((align != 0) ? ((align == 1) ? (x - Arrays.textWidth(this, s)) : (x - (Arrays.textWidth(this, s) >> 1))) : x);
        for (int i = 0; i < length; ++i) {
            final int charIndex = StringPool.charIndex(charKeysOf(this), StringConstants.charAt(s, i));
            int glyph;
            if ((glyph = charIndex) == -1) {
                glyph = 0;
            }
            if (glyph >= 0) {
                // Transform 0 and anchor 0x10 | 4, which equal the MIDP Graphics TOP and LEFT
                // values, are passed on to ScaledGraphics.drawRegion6 with the glyph's source
                // rectangle.
                drawRegion(scaledGraphics, atlasOf(this), glyphRectsOf(this)[glyph][0], glyphRectsOf(this)[glyph][1], glyphRectsOf(this)[glyph][2], glyphRectsOf(this)[glyph][3], 0, penX, y, 0x10 | 4);
            }
            // Same per-character step as measureWidth, so with left alignment the pen ends at x
            // plus measureWidth(s).
            penX += glyphRectsOf(this)[glyph][2] + charSpacingOf(this);
        }
    }
    /**
     * font supplies only the atlas for the shadow copies. Glyph lookup, rectangles, spacing and
     * alignment all come from this font, so font's atlas must hold matching glyphs at the same
     * rectangles, and both atlases must be loaded.
     */
    public final void drawTextShadow(final ScaledGraphics scaledGraphics, final String s, final int x, final int y, final int align, final Font font) {
        final int length = StringConstants.lengthOf(s);
        // Alignment uses this font's text width as in drawText; the one-pixel shadow offset is not
        // counted in it.
        int penX = ((align != 0) ? ((align == 1) ? (x - Arrays.textWidth(this, s)) : (x - (Arrays.textWidth(this, s) >> 1))) : x);
        for (int i = 0; i < length; ++i) {
            final int charIndex = StringPool.charIndex(charKeysOf(this), StringConstants.charAt(s, i));
            int glyph;
            if ((glyph = charIndex) == -1) {
                glyph = 0;
            }
            if (glyph >= 0) {
                // Shadow from the other font's atlas, offset right and down, then the glyph itself.
                drawRegion(scaledGraphics, atlasOf(font), glyphRectsOf(this)[glyph][0], glyphRectsOf(this)[glyph][1], glyphRectsOf(this)[glyph][2], glyphRectsOf(this)[glyph][3], 0, penX + 1, y, 0x10 | 4);
                drawRegion(scaledGraphics, atlasOf(font), glyphRectsOf(this)[glyph][0], glyphRectsOf(this)[glyph][1], glyphRectsOf(this)[glyph][2], glyphRectsOf(this)[glyph][3], 0, penX, y + 1, 0x10 | 4);
                // Drawn last, so this font's glyph covers the overlapping parts of both shadow
                // copies.
                drawRegion(scaledGraphics, atlasOf(this), glyphRectsOf(this)[glyph][0], glyphRectsOf(this)[glyph][1], glyphRectsOf(this)[glyph][2], glyphRectsOf(this)[glyph][3], 0, penX, y, 0x10 | 4);
            }
            penX += glyphRectsOf(this)[glyph][2] + charSpacingOf(this);
        }
    }
    /**
     * Wraps s through AppConstants.wrapLines with this font and n, then copies each item, via
     * StringPool.asString, into an array of the same size.
     */
    public final String[] splitLines(final String s, final int n) {
        final ItemList wrapLines = AppConstants.wrapLines(this, s, n);
        final String[] array = new String[StringConstants.sizeOf(wrapLines)];
        for (int i = 0; i < StringConstants.sizeOf(wrapLines); ++i) {
            array[i] = StringPool.asString(Arrays.itemAt(wrapLines, i));
        }
        return array;
    }
    /**
     * Drops the atlas reference; text can still be measured and wrapped, but drawing needs
     * loadAtlas again.
     */
    public final void releaseAtlas() {
        this.atlas = null;
    }
    /**
     * Returns o's glyph rectangles when Arrays.guardA() is 0 or more, otherwise null; o must be a
     * Font, or the cast throws ClassCastException.
     */
    public static int[][] glyphRectsOf(final Object o) {
        int[][] glyphRects;
        if (Arrays.guardA() >= 0) {
            glyphRects = ((Font)o).glyphRects;
        }
        else {
            glyphRects = null;
        }
        return glyphRects;
    }
    /**
     * Forwards to Game.decodeText when Game.guardC() is 0 or more, else returns null; o must be a
     * short array.
     */
    public static String decodeString1(final Object o, final int n, final int n2, final int n3) {
        String decodeText;
        if (Game.guardC() >= 0) {
            decodeText = Game.decodeText((short[])o, n, n2, n3);
        }
        else {
            decodeText = null;
        }
        return decodeText;
    }
    /**
     * The atlas path of o when StateAccess.guardB() is 0 or more, otherwise null.
     */
    public static String imagePathOf(final Object o) {
        String imagePath;
        if (StateAccess.guardB() >= 0) {
            imagePath = ((Font)o).imagePath;
        }
        else {
            imagePath = null;
        }
        return imagePath;
    }
    /**
     * Forwards to StringConstants.decodeShorts only when StateAccess.guardB() is strictly
     * positive. At 0 it returns null, unlike decodeString4 and imagePathOf, which accept 0 on the
     * same guard.
     */
    public static String decodeString3(final Object o, final int n, final int n2, final int n3) {
        String decodeShorts;
        if (StateAccess.guardB() > 0) {
            decodeShorts = StringConstants.decodeShorts((short[])o, n, n2, n3);
        }
        else {
            decodeShorts = null;
        }
        return decodeShorts;
    }
    /**
     * Forwards to StateAccess.decodeSlice when StateAccess.guardB() is 0 or more, else null.
     */
    public static String decodeString4(final Object o, final int n, final int n2, final int n3) {
        String decodeSlice;
        if (StateAccess.guardB() >= 0) {
            decodeSlice = StateAccess.decodeSlice((short[])o, n, n2, n3);
        }
        else {
            decodeSlice = null;
        }
        return decodeSlice;
    }
    /**
     * Reverse test from most accessors: the field is returned when StringPool.guardE() is 0 or
     * less, otherwise 0.
     */
    public static int lineHeightOf(final Object o) {
        int lineHeight;
        if (StringPool.guardE() <= 0) {
            lineHeight = ((Font)o).lineHeight;
        }
        else {
            lineHeight = 0;
        }
        return lineHeight;
    }
    /**
     * Returns charKeys only for a strictly positive Arrays.guardA(), while glyphRectsOf accepts 0
     * on the same guard; when this yields null, StringPool.charIndex receives null keys.
     */
    public static String charKeysOf(final Object o) {
        String charKeys;
        if (Arrays.guardA() > 0) {
            charKeys = ((Font)o).charKeys;
        }
        else {
            charKeys = null;
        }
        return charKeys;
    }
    /**
     * The table is returned only for a strictly positive StringConstants.guardD(); otherwise every
     * decode in cinitclone receives null.
     */
    public static short[] getPackedData() {
        short[] packedData;
        if (StringConstants.guardD() > 0) {
            packedData = Font.packedData;
        }
        else {
            packedData = null;
        }
        return packedData;
    }
    /**
     * charSpacing when Game.guardC() is 0 or more, else 0, which removes spacing from both
     * measuring and drawing.
     */
    public static int charSpacingOf(final Object o) {
        int charSpacing;
        if (Game.guardC() >= 0) {
            charSpacing = ((Font)o).charSpacing;
        }
        else {
            charSpacing = 0;
        }
        return charSpacing;
    }
    /**
     * Forwards to Arrays.decodeChars for a strictly positive Arrays.guardA(), else null.
     */
    public static String decodeString2(final Object o, final int n, final int n2, final int n3) {
        String decodeChars;
        if (Arrays.guardA() > 0) {
            decodeChars = Arrays.decodeChars((short[])o, n, n2, n3);
        }
        else {
            decodeChars = null;
        }
        return decodeChars;
    }
    /**
     * Draws only when StringConstants.guardD() is 0 or more, otherwise does nothing. o is the
     * ScaledGraphics target and o2 the atlas, followed by source x, y, width, height, transform,
     * destination x, y and anchor, in the order drawText passes them.
     */
    public static void drawRegion(final Object o, final Object o2, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        if (StringConstants.guardD() >= 0) {
            ((ScaledGraphics)o).drawRegion6((Image)o2, n, n2, n3, n4, n5, n6, n7, n8);
        }
    }
    /**
     * Loads through GameCanvas.loadImage for a strictly positive StateAccess.guardB(), else
     * returns null, which leaves the atlas null after loadAtlas.
     */
    public static Image loadImage(final Object o) {
        Image image;
        if (StateAccess.guardB() > 0) {
            image = GameCanvas.loadImage((String)o);
        }
        else {
            image = null;
        }
        return image;
    }
    /**
     * The atlas of o when Game.guardC() is 0 or more, otherwise null.
     */
    public static Image atlasOf(final Object o) {
        Image atlas;
        if (Game.guardC() >= 0) {
            atlas = ((Font)o).atlas;
        }
        else {
            atlas = null;
        }
        return atlas;
    }
    /**
     * Forwards to StringPool.decodeBytes when Arrays.guardA() is 0 or more, else null.
     */
    public static String decodeString5(final Object o, final int n, final int n2, final int n3) {
        String decodeBytes;
        if (Arrays.guardA() >= 0) {
            decodeBytes = StringPool.decodeBytes((short[])o, n, n2, n3);
        }
        else {
            decodeBytes = null;
        }
        return decodeBytes;
    }
    /**
     * Forwards to AppConstants.decodeWords only for a strictly positive AppConstants.guardF(),
     * else null.
     */
    public static String decodeString6(final Object o, final int n, final int n2, final int n3) {
        String decodeWords;
        if (AppConstants.guardF() > 0) {
            decodeWords = AppConstants.decodeWords((short[])o, n, n2, n3);
        }
        else {
            decodeWords = null;
        }
        return decodeWords;
    }
    /**
     * Turns a seed value into an int through Arrays.asKey only when StringPool.guardE() is
     * negative, otherwise 0; lineHeightOf's test on the same guard also passes at 0.
     */
    public static int xorKey(final Object o) {
        int asKey;
        if (StringPool.guardE() < 0) {
            asKey = Arrays.asKey(o);
        }
        else {
            asKey = 0;
        }
        return asKey;
    }
    /**
     * Shared charset only for a strictly positive Game.guardC(), while charSpacingOf, atlasOf and
     * decodeString1 accept 0 on the same guard.
     */
    public static String getCharset() {
        String charset;
        if (Game.guardC() > 0) {
            charset = Font.charset;
        }
        else {
            charset = null;
        }
        return charset;
    }
    /**
     * Releases this class's references to the twenty fonts, the shared charset and the packed
     * table; getCharset and getPackedData then return null until cinitclone runs again.
     */
    public static void clears() {
        Font.fontDefault = null;
        Font.fontSmall = null;
        Font.charset = null;
        Font.fontMedium = null;
        Font.fontLarge = null;
        Font.fontHeader = null;
        Font.fontFooter = null;
        Font.fontCaption = null;
        Font.fontLabel = null;
        Font.fontButton = null;
        Font.fontMenu = null;
        Font.fontDialog = null;
        Font.fontStatus = null;
        Font.fontTooltip = null;
        Font.fontScore = null;
        Font.fontTitle = null;
        Font.fontHint = null;
        Font.fontNotice = null;
        Font.fontWarning = null;
        Font.fontError = null;
        Font.packedData = null;
        Font.fontPlain = null;
    }
}
