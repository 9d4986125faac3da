/*
 * Bitmap text rendering: a static initializer fills a shared table of short codes and decodes from
 * it a default character set. For each of twenty preset fonts it then decodes an image path and a
 * glyph-data path and builds the font. At construction each font reads a table of glyph rectangles
 * (x, y, width, height) from its data resource, while its image is loaded later by loadFontImage
 * and dropped by releaseFontImage. A character's glyph is its position in the font's character-set
 * string, and a -1 lookup falls back to glyph 0; measuring, drawing and wrapping all walk text
 * this way. Fields are read through static accessors that return the field only when a
 * helper-class flag passes a test, and null or 0 otherwise.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.StreamCalls;
import main.StringCalls;
import main.VectorCalls;

/**
 * A font is a character-set string, a glyph rectangle table indexed by position in that string, a
 * per-glyph spacing and an image holding all glyphs. Twenty preset instances are kept in static
 * fields.
 */
public final class BitmapFont {

    /**
     * Preset fonts, each assigned once by initFonts and set to null by clearFonts.
     */
    public static BitmapFont presetFont14;
    public static BitmapFont presetFontB;
    public static BitmapFont presetFontC;
    public static BitmapFont presetFontD;
    public static BitmapFont presetFontE;
    public static BitmapFont presetFontF;
    public static BitmapFont presetFontG;
    public static BitmapFont presetFontH;
    public static BitmapFont presetFontI;
    public static BitmapFont presetFontJ;
    public static BitmapFont presetFontK;
    public static BitmapFont presetFontL;
    public static BitmapFont presetFontM;
    public static BitmapFont presetFontN;
    public static BitmapFont presetFontO;
    public static BitmapFont presetFontP;
    public static BitmapFont presetFontQ;
    public static BitmapFont presetFontR;
    public static BitmapFont presetFontS;
    public static BitmapFont presetFontT;

    /**
     * Character set shared by preset 14 and presets B through O, which receive it through
     * getDefaultFontName.
     */
    private static String defaultFontName;

    /**
     * Path of the glyph image; loadFontImage passes it to loadImage.
     */
    private String label;
    /**
     * Character-set string searched with TextCalls.indexOf for each drawn or measured character.
     * The index found selects the row of glyphTable.
     */
    private String resourceName;
    /**
     * Added after every glyph's width, including the last, so measured widths carry one trailing
     * spacing. Preset O uses -1 and the others use 0.
     */
    private int spacing;
    /**
     * Height of the last glyph row read from the data resource, not the tallest one. It stays 0
     * when the resource declares no glyphs.
     */
    private int lineHeight;
    /**
     * One row per glyph of {x, y, width, height} inside fontImage. It stays null if the glyph
     * count cannot be read.
     */
    private int[][] glyphTable;
    /**
     * Null until loadFontImage runs and again after releaseFontImage, so drawing needs a prior
     * load.
     */
    private Image fontImage;

    /**
     * Source table for every decode in initFonts. Each string is read from a range of it, given by
     * a start and length together with a key.
     */
    private static short[] charCodes;

    static {
        Static.regClass(84);
        // Presets are built when the class is first initialized. clearFonts releases them, and a
        // later call to initFonts rebuilds them.
        initFonts();
    }

    /**
     * Builds all presets in a fixed order: table first, then the default character set, then fonts
     * 14 and B to T. Fonts 14 to O reuse the default character set, while P to T decode their own.
     */
    public static void initFonts() {
        // Must be assigned before any decode below, because every getCharCodes call in this method
        // returns this array.
        charCodes = new short[]{1421, 1437, 1436, 1439, 1438, 1433, 1432, 1435, 1434, 1429, 1428, 1414, 1408, 1415, 1424,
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

        // Each string below is decoded from the shared character table with keys derived from seed objects.
        short[] defaultCodes = getCharCodes();
        // The default character set is decoded before any font, because fonts 14 and B through O
        // read it through getDefaultFontName during their construction.
        int defaultKey = keyOf(ClassCalls.defaultCharsKeySeed());
        // Each decode's start, length and key is a constant XORed with keyOf of a seed object.
        // keyOf yields ObjectCalls.hashOf(seed) when TextCalls.textFlag() is negative and 0
        // otherwise. Which decode helper is used varies from string to string.
        defaultFontName = decodeF(defaultCodes, 0x1ab322 ^ keyOf(ObjectCalls.defaultCharsStartSeed()),
                0x1ab267 ^ keyOf(StreamCalls.defaultCharsLengthSeed()), 0x1ab68d ^ defaultKey);

        // Font 14's character set is the shared default, so its glyph data must list glyphs in the
        // same order as that string.
        String font14Chars = getDefaultFontName();
        short[] font14ImageCodes = getCharCodes();
        int font14ImageKey = keyOf(ClassCalls.font14ImageKeySeed());
        String font14Image = decodeE(font14ImageCodes, 0x1aafa1 ^ keyOf(ObjectCalls.font14ImageStartSeed()),
                0x1ac9d1 ^ keyOf(TextCalls.font14ImageLengthSeed()), 0x1ac51d ^ font14ImageKey);
        short[] font14DataCodes = getCharCodes();
        int font14DataKey = keyOf(StreamCalls.font14DataKeySeed());
        // Constructor arguments run in the order character set, image path, glyph-data path,
        // spacing.
        presetFont14 = new BitmapFont(font14Chars, font14Image,
                decodeB(font14DataCodes, 0x1abea9 ^ keyOf(StringCalls.font14DataStartSeed()),
                0x1aa7d2 ^ keyOf(TextCalls.font14DataLengthSeed()), 0x1aab50 ^ font14DataKey), 0);

        // Fonts B through O follow the same three-step pattern as font 14: shared character set,
        // decoded image path, decoded data path.
        String fontBChars = getDefaultFontName();
        short[] fontBImageCodes = getCharCodes();
        int fontBImageKey = keyOf(TextCalls.fontBImageKeySeed());
        String fontBImage = decodeB(fontBImageCodes, 0x1ac8e6 ^ keyOf(StreamCalls.fontBImageStartSeed()),
                0x1ac550 ^ keyOf(StreamCalls.fontBImageLengthSeed()), 0x1ace3c ^ fontBImageKey);
        short[] fontBDataCodes = getCharCodes();
        int fontBDataKey = keyOf(StringCalls.fontBDataKeySeed());
        presetFontB = new BitmapFont(fontBChars, fontBImage,
                decodeE(fontBDataCodes, 0x1aa681 ^ keyOf(StreamCalls.fontBDataStartSeed()),
                0x1ac183 ^ keyOf(VectorCalls.fontBDataLengthSeed()), 0x1ac170 ^ fontBDataKey), 0);

        String fontCChars = getDefaultFontName();
        short[] fontCImageCodes = getCharCodes();
        int fontCImageKey = keyOf(StreamCalls.fontCImageKeySeed());
        String fontCImage = decodeB(fontCImageCodes, 0x1aafd2 ^ keyOf(TextCalls.fontCImageStartSeed()),
                0x1ac9fb ^ keyOf(TextCalls.fontCImageLengthSeed()), 0xd847 ^ fontCImageKey);
        short[] fontCDataCodes = getCharCodes();
        int fontCDataKey = keyOf(ObjectCalls.fontCDataKeySeed());
        presetFontC = new BitmapFont(fontCChars, fontCImage,
                decodeC(fontCDataCodes, 0x1aae3e ^ keyOf(ClassCalls.fontCDataStartSeed()),
                0x1ac5eb ^ keyOf(StringCalls.fontCDataLengthSeed()), 0x1ab545 ^ fontCDataKey), 0);

        String fontDChars = getDefaultFontName();
        short[] fontDImageCodes = getCharCodes();
        int fontDImageKey = keyOf(StringCalls.fontDImageKeySeed());
        String fontDImage = decodeC(fontDImageCodes, 0x1aaaca ^ keyOf(StringCalls.fontDImageStartSeed()),
                0x1abdf3 ^ keyOf(StreamCalls.fontDImageLengthSeed()), 0x1ab98a ^ fontDImageKey);
        short[] fontDDataCodes = getCharCodes();
        int fontDDataKey = keyOf(ClassCalls.fontDDataKeySeed());
        presetFontD = new BitmapFont(fontDChars, fontDImage,
                decodeE(fontDDataCodes, 0x1abf59 ^ keyOf(ClassCalls.fontDDataStartSeed()),
                0x1aa7f5 ^ keyOf(StreamCalls.fontDDataLengthSeed()), 0x1aa3b6 ^ fontDDataKey), 0);

        String fontEChars = getDefaultFontName();
        short[] fontEImageCodes = getCharCodes();
        int fontEImageKey = keyOf(StringCalls.fontEImageKeySeed());
        String fontEImage = decodeE(fontEImageCodes, 0x1ac359 ^ keyOf(ClassCalls.fontEImageStartSeed()),
                0x1ac53f ^ keyOf(StreamCalls.fontEImageLengthSeed()), 0x1aa001 ^ fontEImageKey);
        short[] fontEDataCodes = getCharCodes();
        int fontEDataKey = keyOf(StreamCalls.fontEDataKeySeed());
        presetFontE = new BitmapFont(fontEChars, fontEImage,
                decodeA(fontEDataCodes, 0xddb8 ^ keyOf(ObjectCalls.fontEDataStartSeed()),
                0x1ab30a ^ keyOf(VectorCalls.fontEDataLengthSeed()), 0x1ab88a ^ fontEDataKey), 0);

        String fontFChars = getDefaultFontName();
        short[] fontFImageCodes = getCharCodes();
        int fontFImageKey = keyOf(VectorCalls.fontFImageKeySeed());
        String fontFImage = decodeC(fontFImageCodes, 0x1ab2c7 ^ keyOf(ClassCalls.fontFImageStartSeed()),
                0x1aaefc ^ keyOf(StreamCalls.fontFImageLengthSeed()), 0xd860 ^ fontFImageKey);
        short[] fontFDataCodes = getCharCodes();
        int fontFDataKey = keyOf(VectorCalls.fontFDataKeySeed());
        presetFontF = new BitmapFont(fontFChars, fontFImage,
                decodeF(fontFDataCodes, 0x1aae61 ^ keyOf(ObjectCalls.fontFDataStartSeed()),
                0x1ab28d ^ keyOf(VectorCalls.fontFDataLengthSeed()), 0x1acf54 ^ fontFDataKey), 0);

        String fontGChars = getDefaultFontName();
        short[] fontGImageCodes = getCharCodes();
        int fontGImageKey = keyOf(VectorCalls.fontGImageKeySeed());
        String fontGImage = decodeE(fontGImageCodes, 0x1aab29 ^ keyOf(TextCalls.fontGImageStartSeed()),
                0x1aa7d3 ^ keyOf(TextCalls.fontGImageLengthSeed()), 0x1ab320 ^ fontGImageKey);
        short[] fontGDataCodes = getCharCodes();
        int fontGDataKey = keyOf(TextCalls.fontCImageLengthSeed());
        presetFontG = new BitmapFont(fontGChars, fontGImage,
                decodeF(fontGDataCodes, 0xddc7 ^ keyOf(ClassCalls.fontGDataStartSeed()),
                0x1aabee ^ keyOf(ClassCalls.fontGDataLengthSeed()), 0x1ac3f3 ^ fontGDataKey), 0);

        String fontHChars = getDefaultFontName();
        short[] fontHImageCodes = getCharCodes();
        int fontHImageKey = keyOf(ObjectCalls.fontHImageKeySeed());
        String fontHImage = decodeC(fontHImageCodes, 0x1aaf50 ^ keyOf(ObjectCalls.fontHImageStartSeed()),
                0x1ab2f8 ^ keyOf(ObjectCalls.fontHImageLengthSeed()), 0x1aa19a ^ fontHImageKey);
        short[] fontHDataCodes = getCharCodes();
        int fontHDataKey = keyOf(StringCalls.fontHDataKeySeed());
        presetFontH = new BitmapFont(fontHChars, fontHImage,
                decodeF(fontHDataCodes, 0x1acb01 ^ keyOf(ClassCalls.fontHDataStartSeed()),
                0x1aa7f0 ^ keyOf(ClassCalls.fontHDataLengthSeed()), 0x1aa1d6 ^ fontHDataKey), 0);

        String fontIChars = getDefaultFontName();
        short[] fontIImageCodes = getCharCodes();
        int fontIImageKey = keyOf(StringCalls.fontIImageKeySeed());
        String fontIImage = decodeD(fontIImageCodes, 0x1ab0aa ^ keyOf(ObjectCalls.fontIImageStartSeed()),
                0x1ac9d1 ^ keyOf(VectorCalls.fontIImageLengthSeed()), 0x1abf47 ^ fontIImageKey);
        short[] fontIDataCodes = getCharCodes();
        int fontIDataKey = keyOf(ObjectCalls.fontIDataKeySeed());
        presetFontI = new BitmapFont(fontIChars, fontIImage,
                decodeE(fontIDataCodes, 0x1aa5d2 ^ keyOf(StringCalls.fontIDataStartSeed()),
                0x1ab30e ^ keyOf(ObjectCalls.fontIDataLengthSeed()), 0x1aa347 ^ fontIDataKey), 0);

        String fontJChars = getDefaultFontName();
        short[] fontJImageCodes = getCharCodes();
        int fontJImageKey = keyOf(StringCalls.fontJImageKeySeed());
        String fontJImage = decodeB(fontJImageCodes, 0x1ac033 ^ keyOf(VectorCalls.fontJImageStartSeed()),
                0x1ac592 ^ keyOf(ClassCalls.fontJImageLengthSeed()), 0x1acf3f ^ fontJImageKey);
        short[] fontJDataCodes = getCharCodes();
        int fontJDataKey = keyOf(StringCalls.fontIImageKeySeed());
        presetFontJ = new BitmapFont(fontJChars, fontJImage,
                decodeD(fontJDataCodes, 0x1aa930 ^ keyOf(ClassCalls.fontJDataStartSeed()),
                0x1aba66 ^ keyOf(ClassCalls.fontJDataLengthSeed()), 0x1ab293 ^ fontJDataKey), 0);

        String fontKChars = getDefaultFontName();
        short[] fontKImageCodes = getCharCodes();
        int fontKImageKey = keyOf(StreamCalls.fontKImageKeySeed());
        String fontKImage = decodeA(fontKImageCodes, 0x1abb81 ^ keyOf(StringCalls.fontKImageStartSeed()),
                0x1ac590 ^ keyOf(ObjectCalls.fontKImageLengthSeed()), 0x1ab1bf ^ fontKImageKey);
        short[] fontKDataCodes = getCharCodes();
        int fontKDataKey = keyOf(ObjectCalls.fontKDataKeySeed());
        presetFontK = new BitmapFont(fontKChars, fontKImage,
                decodeA(fontKDataCodes, 0x1aa9c2 ^ keyOf(StringCalls.fontKDataStartSeed()),
                0x1aabd9 ^ keyOf(StringCalls.fontKDataLengthSeed()), 0x1acc70 ^ fontKDataKey), 0);

        String fontLChars = getDefaultFontName();
        short[] fontLImageCodes = getCharCodes();
        int fontLImageKey = keyOf(ClassCalls.fontLImageKeySeed());
        String fontLImage = decodeB(fontLImageCodes, 0x1ac70d ^ keyOf(StringCalls.fontLImageStartSeed()),
                0x1ab2ea ^ keyOf(ClassCalls.fontLImageLengthSeed()), 0x417 ^ fontLImageKey);
        short[] fontLDataCodes = getCharCodes();
        int fontLDataKey = keyOf(StringCalls.fontLDataKeySeed());
        presetFontL = new BitmapFont(fontLChars, fontLImage,
                decodeB(fontLDataCodes, 0x1abf35 ^ keyOf(VectorCalls.fontLDataStartSeed()),
                0x1aaee9 ^ keyOf(VectorCalls.fontLDataLengthSeed()), 0x1aae09 ^ fontLDataKey), 0);

        String fontMChars = getDefaultFontName();
        short[] fontMImageCodes = getCharCodes();
        int fontMImageKey = keyOf(TextCalls.fontMImageKeySeed());
        String fontMImage = decodeA(fontMImageCodes, 0x1aaab1 ^ keyOf(ObjectCalls.fontMImageStartSeed()),
                0x1abd99 ^ keyOf(ClassCalls.fontMImageLengthSeed()), 0x1aa2bb ^ fontMImageKey);
        short[] fontMDataCodes = getCharCodes();
        int fontMDataKey = keyOf(StringCalls.fontMDataKeySeed());
        presetFontM = new BitmapFont(fontMChars, fontMImage,
                decodeB(fontMDataCodes, 0x1ab08a ^ keyOf(ClassCalls.fontMDataStartSeed()),
                0x1aa770 ^ keyOf(VectorCalls.fontMDataLengthSeed()), 0x1aa3ee ^ fontMDataKey), 0);

        String fontNChars = getDefaultFontName();
        short[] fontNImageCodes = getCharCodes();
        int fontNImageKey = keyOf(ObjectCalls.fontNImageKeySeed());
        String fontNImage = decodeD(fontNImageCodes, 0x1ab4b6 ^ keyOf(StringCalls.fontNImageStartSeed()),
                0x1ac171 ^ keyOf(StreamCalls.fontNImageLengthSeed()), 0x1aa662 ^ fontNImageKey);
        short[] fontNDataCodes = getCharCodes();
        int fontNDataKey = keyOf(StringCalls.fontNDataKeySeed());
        presetFontN = new BitmapFont(fontNChars, fontNImage,
                decodeA(fontNDataCodes, 0x1abcef ^ keyOf(ObjectCalls.fontNDataStartSeed()),
                0x1aa70d ^ keyOf(StreamCalls.fontNDataLengthSeed()), 0x1aba9b ^ fontNDataKey), 0);

        String fontOChars = getDefaultFontName();
        short[] fontOImageCodes = getCharCodes();
        int fontOImageKey = keyOf(TextCalls.fontOImageKeySeed());
        String fontOImage = decodeE(fontOImageCodes, 0x1aa9c9 ^ keyOf(VectorCalls.fontOImageStartSeed()),
                0xdc51 ^ keyOf(StreamCalls.fontOImageLengthSeed()), 0x1ac80d ^ fontOImageKey);
        short[] fontODataCodes = getCharCodes();
        int fontODataKey = keyOf(StringCalls.fontODataKeySeed());
        // Spacing -1 draws this font's glyphs one pixel tighter than their stored widths, and
        // measureWidth accounts for it in the same way.
        presetFontO = new BitmapFont(fontOChars, fontOImage,
                decodeE(fontODataCodes, 0x1ab92b ^ keyOf(ObjectCalls.fontODataStartSeed()),
                0x1ab711 ^ keyOf(StringCalls.fontODataLengthSeed()), 0x1ab529 ^ fontODataKey), -1);

        // From font P onward the character set is decoded per font instead of reusing the default.
        // Their glyph tables follow their own character order.
        short[] fontPCharsCodes = getCharCodes();
        int fontPCharsKey = keyOf(StringCalls.fontPCharsKeySeed());
        // The same start, length and key scheme as for the default character set, applied to this
        // font's own range of the table.
        String fontPChars = decodeF(fontPCharsCodes, 0x1aa81e ^ keyOf(ObjectCalls.fontPCharsStartSeed()),
                0x1ac9ae ^ keyOf(VectorCalls.fontPCharsLengthSeed()), 0x1abadf ^ fontPCharsKey);
        short[] fontPImageCodes = getCharCodes();
        int fontPImageKey = keyOf(ObjectCalls.fontPImageKeySeed());
        String fontPImage = decodeB(fontPImageCodes, 0x1aac27 ^ keyOf(StreamCalls.fontPImageStartSeed()),
                0x1aa751 ^ keyOf(TextCalls.fontPImageLengthSeed()), 0x1ab5e1 ^ fontPImageKey);
        short[] fontPDataCodes = getCharCodes();
        int fontPDataKey = keyOf(ObjectCalls.defaultCharsStartSeed());
        // Font P's data key is derived from the seed that also provides the start of the default
        // character-set decode.
        presetFontP = new BitmapFont(fontPChars, fontPImage,
                decodeA(fontPDataCodes, 0x1ac672 ^ keyOf(VectorCalls.fontPDataStartSeed()),
                0x6ea ^ keyOf(ClassCalls.fontPDataLengthSeed()), 0x1ab446 ^ fontPDataKey), 0);

        short[] fontQCharsCodes = getCharCodes();
        int fontQCharsKey = keyOf(TextCalls.fontQCharsKeySeed());
        String fontQChars = decodeC(fontQCharsCodes, 0x1aa408 ^ keyOf(StreamCalls.fontQCharsStartSeed()),
                0x1ac5ef ^ keyOf(ObjectCalls.fontQCharsLengthSeed()), 0x1ac93c ^ fontQCharsKey);
        short[] fontQImageCodes = getCharCodes();
        int fontQImageKey = keyOf(ClassCalls.fontQImageKeySeed());
        String fontQImage = decodeE(fontQImageCodes, 0x1ac2b4 ^ keyOf(ObjectCalls.fontQImageStartSeed()),
                0x1ab272 ^ keyOf(StreamCalls.fontQImageLengthSeed()), 0x1aa761 ^ fontQImageKey);
        short[] fontQDataCodes = getCharCodes();
        int fontQDataKey = keyOf(StreamCalls.fontQDataKeySeed());
        presetFontQ = new BitmapFont(fontQChars, fontQImage,
                decodeC(fontQDataCodes, 0x1aa412 ^ keyOf(TextCalls.fontQDataStartSeed()),
                0x1aab95 ^ keyOf(ClassCalls.fontQDataLengthSeed()), 0xddd8 ^ fontQDataKey), 0);

        short[] fontRCharsCodes = getCharCodes();
        int fontRCharsKey = keyOf(StringCalls.fontRCharsKeySeed());
        // The length for this decode is derived from the same seed used for the default
        // character-set length.
        String fontRChars = decodeD(fontRCharsCodes, 0x1ac23d ^ keyOf(StreamCalls.fontRCharsStartSeed()),
                0x1ab28a ^ keyOf(StreamCalls.defaultCharsLengthSeed()), 0x1aaf07 ^ fontRCharsKey);
        short[] fontRImageCodes = getCharCodes();
        int fontRImageKey = keyOf(StreamCalls.fontRImageKeySeed());
        String fontRImage = decodeD(fontRImageCodes, 0x1abe0f ^ keyOf(TextCalls.fontRImageStartSeed()),
                0x1ac15f ^ keyOf(TextCalls.fontRImageLengthSeed()), 0x1ac0fa ^ fontRImageKey);
        short[] fontRDataCodes = getCharCodes();
        int fontRDataKey = keyOf(StreamCalls.fontRDataKeySeed());
        presetFontR = new BitmapFont(fontRChars, fontRImage,
                decodeB(fontRDataCodes, 0x1aa4bd ^ keyOf(ObjectCalls.fontRDataStartSeed()),
                0x1ac5a4 ^ keyOf(VectorCalls.fontRDataLengthSeed()), 0x1ab067 ^ fontRDataKey), 0);

        short[] fontSCharsCodes = getCharCodes();
        int fontSCharsKey = keyOf(TextCalls.fontSCharsKeySeed());
        String fontSChars = decodeF(fontSCharsCodes, 0x1aa887 ^ keyOf(TextCalls.fontSCharsStartSeed()),
                0x1aaf2d ^ keyOf(StreamCalls.fontSCharsLengthSeed()), 0x1ab8d8 ^ fontSCharsKey);
        short[] fontSImageCodes = getCharCodes();
        int fontSImageKey = keyOf(TextCalls.fontSImageKeySeed());
        // The start for this image path is derived from the seed used for font M's data start.
        String fontSImage = decodeF(fontSImageCodes, 0x1ab1f9 ^ keyOf(ClassCalls.fontMDataStartSeed()),
                0x1ab669 ^ keyOf(ObjectCalls.fontSImageLengthSeed()), 0x1abacb ^ fontSImageKey);
        short[] fontSDataCodes = getCharCodes();
        int fontSDataKey = keyOf(ObjectCalls.fontSDataKeySeed());
        presetFontS = new BitmapFont(fontSChars, fontSImage,
                decodeA(fontSDataCodes, 0x1aa8fa ^ keyOf(StreamCalls.fontSDataStartSeed()),
                0x1aaf8e ^ keyOf(VectorCalls.fontSDataLengthSeed()), 0x1aa2d5 ^ fontSDataKey), 0);

        short[] fontTCharsCodes = getCharCodes();
        int fontTCharsKey = keyOf(ObjectCalls.fontTCharsKeySeed());
        String fontTChars = decodeE(fontTCharsCodes, 0x1aacf6 ^ keyOf(TextCalls.fontTCharsStartSeed()),
                0x1ac8c3 ^ keyOf(VectorCalls.fontTCharsLengthSeed()), 0x1ac384 ^ fontTCharsKey);
        short[] fontTImageCodes = getCharCodes();
        int fontTImageKey = keyOf(StreamCalls.fontTImageKeySeed());
        // The length here is derived from the seed that also gives font S's character-set key.
        String fontTImage = decodeD(fontTImageCodes, 0x1aa8a0 ^ keyOf(StringCalls.fontTImageStartSeed()),
                0x1abeb5 ^ keyOf(TextCalls.fontSCharsKeySeed()), 0x1abf66 ^ fontTImageKey);
        short[] fontTDataCodes = getCharCodes();
        int fontTDataKey = keyOf(ObjectCalls.fontTDataKeySeed());
        presetFontT = new BitmapFont(fontTChars, fontTImage,
                decodeC(fontTDataCodes, 0x1ac23e ^ keyOf(ObjectCalls.fontTDataStartSeed()),
                0x1abd8a ^ keyOf(ObjectCalls.fontTDataLengthSeed()), 0x1aa14a ^ fontTDataKey), 0);
    }

    /**
     * Stores the character set, image path and spacing and registers the font with TextCalls, then
     * fills glyphTable from dataPath. If that first step throws, the error is logged and the data
     * is never read, leaving glyphTable null and lineHeight 0.
     */
    private BitmapFont(String resourceName, String label, String dataPath, int spacing) {
        try {
            this.resourceName = resourceName;
            this.spacing = spacing;
            this.label = label;
            TextCalls.registerFont(this);
        } catch (Exception e) {
            TextCalls.logError(e);
            return;
        }
        // The data resource holds a glyph count followed by x, y, width and height for each glyph.
        DataInputStream stream = null;
        try {
            // The resource is opened through StreamCalls.openResource, relative to this object's
            // class.
            stream = new DataInputStream(StreamCalls.openResource(ClassCalls.classOf(this), dataPath));
            // The leading glyph count sizes the outer array before any row is read. If a row read
            // fails later, earlier rows are filled and the remaining rows stay null.
            glyphTable = new int[TextCalls.readInt(stream)][];
            for (int index = 0; index < getGlyphTable(this).length; index++) {
                // Rows are read in the order x, y, width and height, matching the indices used by
                // measureWidth and drawText.
                getGlyphTable(this)[index] = new int[4];
                getGlyphTable(this)[index][0] = TextCalls.readInt(stream);
                getGlyphTable(this)[index][1] = TextCalls.readInt(stream);
                getGlyphTable(this)[index][2] = TextCalls.readInt(stream);
                getGlyphTable(this)[index][3] = TextCalls.readInt(stream);
                // Each row overwrites lineHeight, so with glyph heights 12, 14 and 10 the result
                // is 10.
                lineHeight = getGlyphTable(this)[index][3];
            }
            // On success the method returns here, so the closing block below runs only after an
            // exception in the read loop.
            return;
        } catch (Exception e) {
            // loading failed; the stream is closed below
        }
        try {
            StreamCalls.closeStream(stream);
        } catch (IOException e) {
            // The IOException from closing is logged, and a failure while logging is caught and
            // logged again.
            try {
                TextCalls.logError(e);
            } catch (Exception logFailure) {
                TextCalls.logError(logFailure);
            }
        } catch (Exception e) {
            TextCalls.logError(e);
        }
    }

    /**
     * Instance form of the static accessor below.
     */
    public final int getLineHeight() {
        return getLineHeight(this);
    }

    /**
     * Returns the stored height only when TextCalls.textFlag() is at most 0, otherwise 0. The font
     * argument must be a BitmapFont or the cast throws.
     */
    public static int getLineHeight(Object font) {
        int height = 0;
        if (TextCalls.textFlag() <= 0) {
            height = ((BitmapFont) font).lineHeight;
        }
        return height;
    }

    /**
     * Returns the font's glyph rows when ObjectCalls.objectFlag() is non-negative and null
     * otherwise. Callers index the result directly without a null check.
     */
    public static int[][] getGlyphTable(Object font) {
        int[][] table = null;
        if (ObjectCalls.objectFlag() >= 0) {
            table = ((BitmapFont) font).glyphTable;
        }
        return table;
    }

    /**
     * Adds width plus spacing for every character, with a -1 lookup counted as glyph 0. For
     * example, "ab" with widths 5 and 6 and spacing 1 gives 6 + 7 = 13, and empty text gives 0.
     */
    public final int measureWidth(String text) {
        int width = 0;
        for (int index = 0; index < StringCalls.length(text); index++) {
            int found = TextCalls.indexOf(getResourceName(this), StringCalls.charAt(text, index));
            int glyph = found;
            if (found == -1) {
                glyph = 0;
            }
            width += getGlyphTable(this)[glyph][2] + getSpacing(this);
        }
        return width;
    }

    /**
     * Builds lines one character at a time, starting a new line at each '\n' and breaking when the
     * candidate line grows wider than maxWidth. Text after the last newline is added only when it
     * is not blank.
     */
    public final SynchronizedVector wrapText(String text, int maxWidth) {
        SynchronizedVector lines = new SynchronizedVector();
        String line = TextCalls.getEmptyString();
        for (int index = 0; index < StringCalls.length(text); index++) {
            // A newline adds the current line even when it is empty, so "a\n\nb" yields "a", ""
            // and "b".
            if (StringCalls.charAt(text, index) == '\n') {
                VectorCalls.addLine(lines, line);
                line = TextCalls.getEmptyString();
            } else {
                // The candidate is the current line with this character appended, and it is
                // measured before being accepted.
                String candidate = TextCalls.bufferToString(StreamCalls.append(
                        new StringBuffer(ObjectCalls.valueOf(line)), StringCalls.charAt(text, index)));
                // Width is taken from ObjectCalls.stringWidth for this font, and the comparison is
                // strict, so a line exactly maxWidth wide is kept.
                if (ObjectCalls.stringWidth(this, candidate) > maxWidth) {
                    // break at the last space, or before the last character when there is none
                    int breakAt;
                    for (breakAt = StringCalls.length(candidate) - 1; breakAt >= 0
                            && StringCalls.charAt(candidate, breakAt) != ' '; breakAt--) {
                    }
                    // When a space is found, cut is its index, so the emitted line ends before the
                    // space and the space itself is dropped.
                    int cut = breakAt;
                    if (breakAt < 0) {
                        // With no space, everything but the last character is emitted. For "abcd"
                        // the cut is 3 and "abc" is added. The floor of 1 makes a lone over-wide
                        // character such as "W" be emitted on its own line instead of an empty
                        // one.
                        cut = Math.max(StringCalls.length(candidate) - 1, 1);
                    }
                    VectorCalls.addLine(lines, VectorCalls.substring(candidate, 0, cut));
                    // Rewinds index so the loop resumes just after a space cut, or at the cut when
                    // there is no space. For example, with the
                    // candidate "ab cd" ending at index i, cut is 2, index becomes i-2, and the
                    // loop's increment resumes at 'c' (i-1).
                    index = index - (StringCalls.length(candidate) - cut) + (breakAt < 0 ? 0 : 1);
                    // Clearing the candidate makes the next line start empty, and it keeps the
                    // final-character check below from re-adding text already emitted.
                    candidate = TextCalls.getEmptyString();
                }
                line = candidate;
                // The last line is added only at the final index, and only when its trimmed text
                // differs from TextCalls.getEmptyString(), so trailing blanks alone add nothing.
                if (index == StringCalls.length(text) - 1) {
                    if (!StringCalls.sameText(TextCalls.trim(candidate), TextCalls.getEmptyString())) {
                        VectorCalls.addLine(lines, candidate);
                    }
                }
            }
        }
        return lines;
    }

    /**
     * Must run before drawText or drawTextShadowed, since they read fontImage through
     * getFontImage.
     */
    public final void loadFontImage() {
        fontImage = loadImage(getLabel(this));
    }

    /**
     * Loads through main.Assets.loadImage only when ClassCalls.classFlag() is positive, otherwise
     * returns null.
     */
    public static Image loadImage(Object path) {
        Image image = null;
        if (ClassCalls.classFlag() > 0) {
            image = main.Assets.loadImage((String) path);
        }
        return image;
    }

    /**
     * Returns the image path when ClassCalls.classFlag() is non-negative, otherwise null.
     */
    public static String getLabel(Object font) {
        String label = null;
        if (ClassCalls.classFlag() >= 0) {
            label = ((BitmapFont) font).label;
        }
        return label;
    }

    /**
     * Align 0 draws from x, and 1 treats x as the right edge. Any other value centres the text on
     * x: a width of 21 shifts x left by 21 >> 1 = 10.
     */
    public final void drawText(ScaledGraphics graphics, String text, int x, int y, int align) {
        int length = StringCalls.length(text);
        if (align != 0) {
            if (align == 1) {
                x -= ObjectCalls.stringWidth(this, text);
            } else {
                x -= ObjectCalls.stringWidth(this, text) >> 1;
            }
        }
        // The pen starts at the aligned x and advances by glyph width plus spacing, matching
        // measureWidth.
        int penX = x;
        for (int index = 0; index < length; index++) {
            int glyph = TextCalls.indexOf(getResourceName(this), StringCalls.charAt(text, index));
            if (glyph == -1) {
                glyph = 0;
            }
            // A -1 lookup was already mapped to 0 above, so this branch draws every character, and
            // unknown ones show glyph 0.
            if (glyph >= 0) {
                // Copies the glyph's rectangle from the font image with transform 0 (no transform)
                // and anchor 20, which is Graphics.TOP | Graphics.LEFT (16 | 4). The pen position
                // is therefore the glyph's top-left corner.
                drawRegion(graphics, getFontImage(this), getGlyphTable(this)[glyph][0],
                        getGlyphTable(this)[glyph][1], getGlyphTable(this)[glyph][2],
                        getGlyphTable(this)[glyph][3], 0, penX, y, 20);
            }
            penX += getGlyphTable(this)[glyph][2] + getSpacing(this);
        }
    }

    /**
     * Returns the loaded image when VectorCalls.vectorFlag() is non-negative, otherwise null.
     */
    public static Image getFontImage(Object font) {
        Image image = null;
        if (VectorCalls.vectorFlag() >= 0) {
            image = ((BitmapFont) font).fontImage;
        }
        return image;
    }

    /**
     * Forwards to ScaledGraphics.drawRegion only when StringCalls.stringFlag() is non-negative,
     * otherwise it draws nothing.
     */
    public static void drawRegion(Object graphics, Object image, int srcX, int srcY, int width, int height,
            int transform, int x, int y, int anchor) {
        if (StringCalls.stringFlag() >= 0) {
            ((ScaledGraphics) graphics).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y,
                    anchor);
        }
    }

    /**
     * Same alignment and glyph lookup as drawText, but each glyph is drawn three times. Two offset
     * copies come from shadowFont's image, and the font's own copy is drawn over them.
     */
    public final void drawTextShadowed(ScaledGraphics graphics, String text, int x, int y, int align,
            BitmapFont shadowFont) {
        int length = StringCalls.length(text);
        if (align != 0) {
            if (align == 1) {
                x -= ObjectCalls.stringWidth(this, text);
            } else {
                x -= ObjectCalls.stringWidth(this, text) >> 1;
            }
        }
        for (int index = 0; index < length; index++) {
            int glyph = TextCalls.indexOf(getResourceName(this), StringCalls.charAt(text, index));
            if (glyph == -1) {
                glyph = 0;
            }
            if (glyph >= 0) {
                // The shadow copies use shadowFont's image with this font's rectangles, so both
                // images need the same glyph layout. shadowFont's image must also be loaded.
                drawRegion(graphics, getFontImage(shadowFont), getGlyphTable(this)[glyph][0],
                        getGlyphTable(this)[glyph][1], getGlyphTable(this)[glyph][2],
                        getGlyphTable(this)[glyph][3], 0, x + 1, y, 20);
                // The two shadow copies sit one pixel right and one pixel down, giving an edge on
                // the right and bottom sides.
                drawRegion(graphics, getFontImage(shadowFont), getGlyphTable(this)[glyph][0],
                        getGlyphTable(this)[glyph][1], getGlyphTable(this)[glyph][2],
                        getGlyphTable(this)[glyph][3], 0, x, y + 1, 20);
                // Drawn last so the main glyph covers the shadow copies where they overlap.
                drawRegion(graphics, getFontImage(this), getGlyphTable(this)[glyph][0],
                        getGlyphTable(this)[glyph][1], getGlyphTable(this)[glyph][2],
                        getGlyphTable(this)[glyph][3], 0, x, y, 20);
            }
            // Here x itself serves as the pen and advances by width plus spacing, so the shadow
            // spacing matches this font, not shadowFont.
            x += getGlyphTable(this)[glyph][2] + getSpacing(this);
        }
    }

    /**
     * Copies each element of the vector from StreamCalls.wrapLines, in order, into an array sized
     * to that vector.
     */
    public final String[] wrapTextLines(String text, int maxWidth) {
        SynchronizedVector lines = StreamCalls.wrapLines(this, text, maxWidth);
        String[] result = new String[StringCalls.size(lines)];
        for (int index = 0; index < StringCalls.size(lines); index++) {
            result[index] = TextCalls.asString(ObjectCalls.elementAt(lines, index));
        }
        return result;
    }

    /**
     * Drops the image reference. Drawing then needs another loadFontImage call, while measuring
     * and wrapping still work because they use only the table.
     */
    public final void releaseFontImage() {
        fontImage = null;
    }

    /**
     * Returns the character set when ObjectCalls.objectFlag() is strictly positive, otherwise
     * null. The glyph lookups in measureWidth and drawText go through it.
     */
    public static String getResourceName(Object font) {
        String name = null;
        if (ObjectCalls.objectFlag() > 0) {
            name = ((BitmapFont) font).resourceName;
        }
        return name;
    }

    /**
     * Returns the shared character set only when VectorCalls.vectorFlag() is positive, otherwise
     * null. initFonts calls it for fonts 14 through O.
     */
    public static String getDefaultFontName() {
        String name = null;
        if (VectorCalls.vectorFlag() > 0) {
            name = defaultFontName;
        }
        return name;
    }

    /**
     * Returns the stored spacing when VectorCalls.vectorFlag() is non-negative, otherwise 0.
     */
    public static int getSpacing(Object font) {
        if (VectorCalls.vectorFlag() >= 0) {
            return ((BitmapFont) font).spacing;
        }
        return 0;
    }

    /**
     * Returns the shared table when StringCalls.stringFlag() is positive, otherwise null. After
     * clearFonts it returns null until initFonts reassigns the table.
     */
    public static short[] getCharCodes() {
        short[] codes = null;
        if (StringCalls.stringFlag() > 0) {
            codes = charCodes;
        }
        return codes;
    }

    /**
     * Each decodeX method forwards its codes, start, length and key unchanged to one helper's
     * decode and returns null when that helper's flag test fails. This one requires
     * StreamCalls.streamFlag() to be positive.
     */
    public static String decodeF(Object codes, int start, int length, int key) {
        String text = null;
        if (StreamCalls.streamFlag() > 0) {
            text = StreamCalls.decode((short[]) codes, start, length, key);
        }
        return text;
    }

    /**
     * Delegates to ObjectCalls.decode when ObjectCalls.objectFlag() is positive.
     */
    public static String decodeB(Object codes, int start, int length, int key) {
        String text = null;
        if (ObjectCalls.objectFlag() > 0) {
            text = ObjectCalls.decode((short[]) codes, start, length, key);
        }
        return text;
    }

    /**
     * Delegates to ClassCalls.decode when ClassCalls.classFlag() is non-negative.
     */
    public static String decodeC(Object codes, int start, int length, int key) {
        String text = null;
        if (ClassCalls.classFlag() >= 0) {
            text = ClassCalls.decode((short[]) codes, start, length, key);
        }
        return text;
    }

    /**
     * Delegates to TextCalls.decode, but is gated on ObjectCalls.objectFlag() being non-negative.
     */
    public static String decodeE(Object codes, int start, int length, int key) {
        String text = null;
        if (ObjectCalls.objectFlag() >= 0) {
            text = TextCalls.decode((short[]) codes, start, length, key);
        }
        return text;
    }

    /**
     * Delegates to VectorCalls.decode when VectorCalls.vectorFlag() is non-negative.
     */
    public static String decodeA(Object codes, int start, int length, int key) {
        String text = null;
        if (VectorCalls.vectorFlag() >= 0) {
            text = VectorCalls.decode((short[]) codes, start, length, key);
        }
        return text;
    }

    /**
     * Delegates to StringCalls.decode, but is gated on ClassCalls.classFlag() being positive.
     */
    public static String decodeD(Object codes, int start, int length, int key) {
        String text = null;
        if (ClassCalls.classFlag() > 0) {
            text = StringCalls.decode((short[]) codes, start, length, key);
        }
        return text;
    }

    /**
     * Nulls every preset, the default character set and the shared table. Calling initFonts
     * afterwards rebuilds them all, since it assigns the table before decoding.
     */
    public static void clearFonts() {
        presetFont14 = null;
        presetFontB = null;
        defaultFontName = null;
        presetFontC = null;
        presetFontD = null;
        presetFontE = null;
        presetFontF = null;
        presetFontG = null;
        presetFontH = null;
        presetFontI = null;
        presetFontJ = null;
        presetFontK = null;
        presetFontL = null;
        presetFontM = null;
        presetFontN = null;
        presetFontO = null;
        presetFontP = null;
        presetFontQ = null;
        presetFontR = null;
        presetFontS = null;
        charCodes = null;
        presetFontT = null;
    }

    /**
     * Produces the value XORed with each constant in initFonts: ObjectCalls.hashOf(seed) when
     * TextCalls.textFlag() is negative, otherwise 0.
     */
    public static int keyOf(Object seed) {
        int key = 0;
        if (TextCalls.textFlag() < 0) {
            key = ObjectCalls.hashOf(seed);
        }
        return key;
    }
}
