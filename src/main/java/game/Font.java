/*
 * Bitmap fonts: each Font reads glyph rectangles from a data stream, finds a character's glyph by
 * its position in a character map string, and draws glyphs as regions cut from one image. The
 * static initializer runs cinitclone, which fills the shared glyphTable array and creates the
 * twenty FONT_ instances; clears sets them all to null again. Drawing reads the image field that
 * ensureImage fills and releaseImage empties, so ensureImage has to run before drawText or
 * drawTextShadowed. measureWidth works from the glyph records and spacing alone, without the
 * image. Field reads go through static accessors that return null or 0 instead of the field when
 * their gate call says so.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import game3.main.GameScreen;
import app.main.StringTable;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Final, with a private constructor, so the only instances in the shown code are the static FONT_
 * fields built in cinitclone.
 */
public final class Font
{

    /**
     * charMap gives each character its glyph index by position, imagePath names the picture that
     * ensureImage loads later, s names the glyph data opened through Clock.openStream, and spacing
     * is added after every glyph's width. If storing the fields or SafeAccessors.register throws,
     * the error is logged and the glyph data is never read, so glyphs stays null.
     */
    private Font(String charMap, String imagePath, String s, int spacing)
    {
        try
        {
            this.charMap = charMap;
            this.spacing = spacing;
            this.imagePath = imagePath;
            SafeAccessors.register(this);
        }
        catch (Exception exception)
        {
            SafeAccessors.logError(exception);
            return;
        }
        // Declared outside the try so that the close below can reach it; it is still null if
        // Clock.openStream itself throws.
        DataInputStream datainputstream;
        datainputstream = null;
        try
        {
            // The stream starts with the glyph count, followed by four values for each glyph, all
            // read through SafeAccessors.readValue.
            datainputstream = new DataInputStream(Clock.openStream(Buffers.sourceOf(this), s));
            // one record per glyph: x, y, width and height inside the font image
            glyphs = new int[SafeAccessors.readValue(datainputstream)][];
            for (int k = 0; k < getGlyphs(this).length; k++)
            {
                getGlyphs(this)[k] = new int[4];
                getGlyphs(this)[k][0] = SafeAccessors.readValue(datainputstream);
                getGlyphs(this)[k][1] = SafeAccessors.readValue(datainputstream);
                getGlyphs(this)[k][2] = SafeAccessors.readValue(datainputstream);
                getGlyphs(this)[k][3] = SafeAccessors.readValue(datainputstream);
                // Overwritten on every pass, so the line height is the height of the last record
                // read; with a count of zero it stays 0.
                lineHeight = getGlyphs(this)[k][3];
            }

            // On success the method returns here and the close below is skipped; the close runs
            // only after the reading block throws, and that exception is dropped without being
            // logged.
            return;
        }
        catch (Exception exception1)
        {
        }
        try
        {
            Clock.closeStream(datainputstream);
            return;
        }
        catch (IOException ioexception)
        {
            // If logging the close failure throws as well, that second exception is passed to
            // logError.
            try
            {
                SafeAccessors.logError(ioexception);
            }
            catch (Exception exception2)
            {
                SafeAccessors.logError(exception2);
            }
            return;
        }
        catch (Exception exception3)
        {
            SafeAccessors.logError(exception3);
            return;
        }
    }

    /**
     * Must run before any FONT_ field or getSharedName is used. The static block calls it once,
     * and calling it again after clears builds every font anew, with each glyph stream read again
     * and no image loaded.
     */
    public static void cinitclone()
    {
        // glyphTable is read only as the first argument of the decodeText calls below, each of
        // which also takes three int arguments; it has to be assigned before any of them runs.
        glyphTable = (new short[] {
            1421, 1437, 1436, 1439, 1438, 1433, 1432, 1435, 1434, 1429, 1428, 1414, 1408, 1415, 1424,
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
            1592, 1649, 1656, 1657, 1635, 1592, 1657, 1634, 1658, 1653, 1650, 1637 });
        // sharedName must be set before the next fifteen constructors, which read it through
        // getSharedName as their character map. Each int argument is a constant XORed with
        // decodeKey of a key object; whenever decodeKey returns 0, the constant passes through
        // unchanged.
        sharedName = decodeTextF(getGlyphTable(), 0x1ab322 ^ decodeKey(Platform.key2()), 0x1ab267 ^ decodeKey(Clock.key3()), 0x1ab68d ^ decodeKey(Buffers.key1()));
        // The arguments follow the constructor's order: character map, image path, glyph data
        // name, spacing. Each font reads its own glyph stream, even when it shares its character
        // map.
        FONT_MAIN = new Font(getSharedName(), decodeTextE(getGlyphTable(), 0x1aafa1 ^ decodeKey(Platform.key5()), 0x1ac9d1 ^ decodeKey(SafeAccessors.key6()), 0x1ac51d ^ decodeKey(Buffers.key4())), decodeTextD(getGlyphTable(), 0x1abea9 ^ decodeKey(StringTable.key8()), 0x1aa7d2 ^ decodeKey(SafeAccessors.key9()), 0x1aab50 ^ decodeKey(Clock.key7())), 0);
        FONT_BIG = new Font(getSharedName(), decodeTextD(getGlyphTable(), 0x1ac8e6 ^ decodeKey(Clock.key11()), 0x1ac550 ^ decodeKey(Clock.key12()), 0x1ace3c ^ decodeKey(SafeAccessors.key10())), decodeTextE(getGlyphTable(), 0x1aa681 ^ decodeKey(Clock.key14()), 0x1ac183 ^ decodeKey(Clock2.key15()), 0x1ac170 ^ decodeKey(StringTable.key13())), 0);
        FONT_BOLD = new Font(getSharedName(), decodeTextD(getGlyphTable(), 0x1aafd2 ^ decodeKey(SafeAccessors.key17()), 0x1ac9fb ^ decodeKey(SafeAccessors.key18()), 0xd847 ^ decodeKey(Clock.key16())), decodeTextC(getGlyphTable(), 0x1aae3e ^ decodeKey(Buffers.key20()), 0x1ac5eb ^ decodeKey(StringTable.key21()), 0x1ab545 ^ decodeKey(Platform.key19())), 0);
        FONT_SMALL = new Font(getSharedName(), decodeTextC(getGlyphTable(), 0x1aaaca ^ decodeKey(StringTable.key23()), 0x1abdf3 ^ decodeKey(Clock.key24()), 0x1ab98a ^ decodeKey(StringTable.key22())), decodeTextE(getGlyphTable(), 0x1abf59 ^ decodeKey(Buffers.key26()), 0x1aa7f5 ^ decodeKey(Clock.key27()), 0x1aa3b6 ^ decodeKey(Buffers.key25())), 0);
        FONT_MONO = new Font(getSharedName(), decodeTextE(getGlyphTable(), 0x1ac359 ^ decodeKey(Buffers.key29()), 0x1ac53f ^ decodeKey(Clock.key30()), 0x1aa001 ^ decodeKey(StringTable.key28())), decodeTextA(getGlyphTable(), 0xddb8 ^ decodeKey(Platform.key32()), 0x1ab30a ^ decodeKey(Clock2.key33()), 0x1ab88a ^ decodeKey(Clock.key31())), 0);
        FONT_TITLE = new Font(getSharedName(), decodeTextC(getGlyphTable(), 0x1ab2c7 ^ decodeKey(Buffers.key35()), 0x1aaefc ^ decodeKey(Clock.key36()), 0xd860 ^ decodeKey(Clock2.key34())), decodeTextF(getGlyphTable(), 0x1aae61 ^ decodeKey(Platform.key38()), 0x1ab28d ^ decodeKey(Clock2.key39()), 0x1acf54 ^ decodeKey(Clock2.key37())), 0);
        FONT_LABEL = new Font(getSharedName(), decodeTextE(getGlyphTable(), 0x1aab29 ^ decodeKey(SafeAccessors.key41()), 0x1aa7d3 ^ decodeKey(SafeAccessors.key42()), 0x1ab320 ^ decodeKey(Clock2.key40())), decodeTextF(getGlyphTable(), 0xddc7 ^ decodeKey(Buffers.key43()), 0x1aabee ^ decodeKey(Buffers.key44()), 0x1ac3f3 ^ decodeKey(SafeAccessors.key18())), 0);
        FONT_HINT = new Font(getSharedName(), decodeTextC(getGlyphTable(), 0x1aaf50 ^ decodeKey(Platform.key46()), 0x1ab2f8 ^ decodeKey(Platform.key47()), 0x1aa19a ^ decodeKey(Platform.key45())), decodeTextF(getGlyphTable(), 0x1acb01 ^ decodeKey(Buffers.key49()), 0x1aa7f0 ^ decodeKey(Buffers.key50()), 0x1aa1d6 ^ decodeKey(StringTable.key48())), 0);
        FONT_NOTE = new Font(getSharedName(), decodeTextB(getGlyphTable(), 0x1ab0aa ^ decodeKey(Platform.key52()), 0x1ac9d1 ^ decodeKey(Clock2.key53()), 0x1abf47 ^ decodeKey(StringTable.key51())), decodeTextE(getGlyphTable(), 0x1aa5d2 ^ decodeKey(StringTable.key55()), 0x1ab30e ^ decodeKey(Platform.key56()), 0x1aa347 ^ decodeKey(Platform.key54())), 0);
        FONT_SCORE = new Font(getSharedName(), decodeTextD(getGlyphTable(), 0x1ac033 ^ decodeKey(Clock2.key58()), 0x1ac592 ^ decodeKey(Buffers.key59()), 0x1acf3f ^ decodeKey(StringTable.key57())), decodeTextB(getGlyphTable(), 0x1aa930 ^ decodeKey(Buffers.key60()), 0x1aba66 ^ decodeKey(Buffers.key61()), 0x1ab293 ^ decodeKey(StringTable.key51())), 0);
        FONT_TIMER = new Font(getSharedName(), decodeTextA(getGlyphTable(), 0x1abb81 ^ decodeKey(StringTable.key63()), 0x1ac590 ^ decodeKey(Platform.key64()), 0x1ab1bf ^ decodeKey(Clock.key62())), decodeTextA(getGlyphTable(), 0x1aa9c2 ^ decodeKey(StringTable.key66()), 0x1aabd9 ^ decodeKey(StringTable.key67()), 0x1acc70 ^ decodeKey(Platform.key65())), 0);
        FONT_MENU = new Font(getSharedName(), decodeTextD(getGlyphTable(), 0x1ac70d ^ decodeKey(StringTable.key69()), 0x1ab2ea ^ decodeKey(Buffers.key70()), 0x417 ^ decodeKey(Buffers.key68())), decodeTextD(getGlyphTable(), 0x1abf35 ^ decodeKey(Clock2.key72()), 0x1aaee9 ^ decodeKey(Clock2.key73()), 0x1aae09 ^ decodeKey(StringTable.key71())), 0);
        FONT_DIALOG = new Font(getSharedName(), decodeTextA(getGlyphTable(), 0x1aaab1 ^ decodeKey(Platform.key75()), 0x1abd99 ^ decodeKey(Buffers.key76()), 0x1aa2bb ^ decodeKey(SafeAccessors.key74())), decodeTextD(getGlyphTable(), 0x1ab08a ^ decodeKey(Buffers.key78()), 0x1aa770 ^ decodeKey(Clock2.key79()), 0x1aa3ee ^ decodeKey(StringTable.key77())), 0);
        FONT_ALERT = new Font(getSharedName(), decodeTextB(getGlyphTable(), 0x1ab4b6 ^ decodeKey(StringTable.key81()), 0x1ac171 ^ decodeKey(Clock.key82()), 0x1aa662 ^ decodeKey(Platform.key80())), decodeTextA(getGlyphTable(), 0x1abcef ^ decodeKey(Platform.key84()), 0x1aa70d ^ decodeKey(Clock.key85()), 0x1aba9b ^ decodeKey(StringTable.key83())), 0);
        // FONT_HUD is the only font with spacing -1, so neighbouring glyphs overlap by one unit:
        // widths 5 and 6 measure (5-1)+(6-1)=9.
        FONT_HUD = new Font(getSharedName(), decodeTextE(getGlyphTable(), 0x1aa9c9 ^ decodeKey(Clock2.key87()), 0xdc51 ^ decodeKey(Clock.key88()), 0x1ac80d ^ decodeKey(SafeAccessors.key86())), decodeTextE(getGlyphTable(), 0x1ab92b ^ decodeKey(Platform.key90()), 0x1ab711 ^ decodeKey(StringTable.key91()), 0x1ab529 ^ decodeKey(StringTable.key89())), -1);
        // The last five fonts decode a character map of their own instead of using sharedName, so
        // their glyph indices come from that decoded string.
        FONT_CREDIT = new Font(decodeTextF(getGlyphTable(), 0x1aa81e ^ decodeKey(Platform.key93()), 0x1ac9ae ^ decodeKey(Clock2.key94()), 0x1abadf ^ decodeKey(StringTable.key92())), decodeTextD(getGlyphTable(), 0x1aac27 ^ decodeKey(Clock.key96()), 0x1aa751 ^ decodeKey(SafeAccessors.key97()), 0x1ab5e1 ^ decodeKey(Platform.key95())), decodeTextA(getGlyphTable(), 0x1ac672 ^ decodeKey(Clock2.key98()), 0x6ea ^ decodeKey(Buffers.key99()), 0x1ab446 ^ decodeKey(Platform.key2())), 0);
        FONT_TOOLTIP = new Font(decodeTextC(getGlyphTable(), 0x1aa408 ^ decodeKey(Clock.key101()), 0x1ac5ef ^ decodeKey(Platform.key102()), 0x1ac93c ^ decodeKey(SafeAccessors.key100())), decodeTextE(getGlyphTable(), 0x1ac2b4 ^ decodeKey(Platform.key104()), 0x1ab272 ^ decodeKey(Clock.key105()), 0x1aa761 ^ decodeKey(Buffers.key103())), decodeTextC(getGlyphTable(), 0x1aa412 ^ decodeKey(SafeAccessors.key107()), 0x1aab95 ^ decodeKey(Buffers.key108()), 0xddd8 ^ decodeKey(Clock.key106())), 0);
        FONT_CAPTION = new Font(decodeTextB(getGlyphTable(), 0x1ac23d ^ decodeKey(Clock.key110()), 0x1ab28a ^ decodeKey(Clock.key3()), 0x1aaf07 ^ decodeKey(StringTable.key109())), decodeTextB(getGlyphTable(), 0x1abe0f ^ decodeKey(SafeAccessors.key112()), 0x1ac15f ^ decodeKey(SafeAccessors.key113()), 0x1ac0fa ^ decodeKey(Clock.key111())), decodeTextD(getGlyphTable(), 0x1aa4bd ^ decodeKey(Platform.key115()), 0x1ac5a4 ^ decodeKey(Clock2.key116()), 0x1ab067 ^ decodeKey(Clock.key114())), 0);
        FONT_HEADER = new Font(decodeTextF(getGlyphTable(), 0x1aa887 ^ decodeKey(SafeAccessors.key118()), 0x1aaf2d ^ decodeKey(Clock.key119()), 0x1ab8d8 ^ decodeKey(SafeAccessors.key117())), decodeTextF(getGlyphTable(), 0x1ab1f9 ^ decodeKey(Buffers.key78()), 0x1ab669 ^ decodeKey(Platform.key121()), 0x1abacb ^ decodeKey(SafeAccessors.key120())), decodeTextA(getGlyphTable(), 0x1aa8fa ^ decodeKey(Clock.key123()), 0x1aaf8e ^ decodeKey(Clock2.key124()), 0x1aa2d5 ^ decodeKey(Platform.key122())), 0);
        FONT_FOOTER = new Font(decodeTextE(getGlyphTable(), 0x1aacf6 ^ decodeKey(SafeAccessors.key126()), 0x1ac8c3 ^ decodeKey(Clock2.key127()), 0x1ac384 ^ decodeKey(Platform.key128())), decodeTextB(getGlyphTable(), 0x1aa8a0 ^ decodeKey(StringTable.key129()), 0x1abeb5 ^ decodeKey(SafeAccessors.key117()), 0x1abf66 ^ decodeKey(Clock.key130())), decodeTextC(getGlyphTable(), 0x1ac23e ^ decodeKey(Platform.key131()), 0x1abd8a ^ decodeKey(Platform.key132()), 0x1aa14a ^ decodeKey(Platform.key125())), 0);
    }

    /**
     * Returns the height of the last glyph record that the constructor read, or 0 when
     * SafeAccessors.gate4() is positive.
     */
    public final int getLineHeight()
    {
        return lineHeightOf(this);
    }

    /**
     * Adds width plus spacing for every character, including the last one; when the lookup in the
     * character map returns -1, glyph 0's width is used. Example: widths 5 and 6 with spacing 0
     * give 11, and with spacing -1 they give 9. An empty string gives 0.
     */
    public final int measureWidth(String s)
    {
        int i = 0;
        for (int j = 0; j < StringTable.length(s); j++)
        {
            int k = SafeAccessors.indexOf(charMapOf(this), StringTable.charAt(s, j));
            if (k == -1)
            {
                k = 0;
            }
            i += getGlyphs(this)[k][2] + spacingOf(this);
        }

        return i;
    }

    /**
     * Greedy wrap. Characters are appended to the current line until Platform.measure of the
     * candidate exceeds i, a newline closes the current line, and the pending line is added when
     * the last index is reached. An empty string gives an empty ItemList.
     */
    public final ItemList wrapText(String s, int i)
    {
        ItemList syncvector = new ItemList();
        String s1 = SafeAccessors.emptyString();
        for (int j = 0; j < StringTable.length(s); j++)
        {
            if (StringTable.charAt(s, j) == '\n')
            {
                Clock2.addLine(syncvector, s1);
                s1 = SafeAccessors.emptyString();
                continue;
            }
            // The candidate is the current line plus the next character; s1 takes it over only
            // after the width check.
            String s2 = SafeAccessors.toStringOf(Clock.append(new StringBuffer(Platform.copyOf(s1)), StringTable.charAt(s, j)));
            if (Platform.measure(this, s2) > i)
            {
                // break at the last space, or before the last character if there is none
                int k;
                for (k = StringTable.length(s2) - 1; k >= 0 && StringTable.charAt(s2, k) != ' '; k--) { }
                if (k < 0)
                {
                    k = StringTable.length(s2) - 1;
                    if (k > 0)
                    {
                        // the character at k starts the next line, so it is read again
                        j--;
                    }
                }
                // When a space is found at k, the line ends just before it and the space itself is
                // dropped. Example: if "ab c" fits but "ab cd" at j=4 does not, then k=2, "ab" is
                // added, and j becomes 2, so the loop increment resumes reading at 'c' (index 3).
                Clock2.addLine(syncvector, Clock2.substring(s2, 0, k));
                // This rewinds j so that the next increment lands on the character after the
                // space, or, after the j-- above, on the character that overflowed. When the
                // candidate is a single character that is already too wide (k is 0), an empty line
                // is added and j stays put, so that character is passed over.
                j = (j - (StringTable.length(s2) - k)) + 1;
                s2 = SafeAccessors.emptyString();
            }
            s1 = s2;
            // Adds the pending line at the last index; a remainder made only of spaces is dropped.
            // A text ending in a newline adds nothing more here, because the newline branch
            // continues before this check.
            if (j == StringTable.length(s) - 1 && !StringTable.equals(SafeAccessors.trim(s2), SafeAccessors.emptyString()))
            {
                Clock2.addLine(syncvector, s2);
                s1 = s2;
            }
        }

        return syncvector;
    }

    /**
     * Loads the image again on every call and replaces any earlier one; loadImage gives null when
     * Buffers.gate3() is not positive.
     */
    public final void ensureImage()
    {
        image = loadImage(getImagePath(this));
    }

    /**
     * k sets the alignment against i: 0 draws rightwards from i, 1 makes i the right edge, and any
     * other value centres the text on i. Example: a text measuring 40 with i=100 starts at 100 for
     * k 0, at 60 for k 1 and at 80 for k 2. The pen then advances by glyph width plus spacing.
     */
    public final void drawText(ScaledGraphics scaledgraphics, String s, int i, int j, int k)
    {
        int l = StringTable.length(s);
        if (k != 0)
        {
            if (k == 1)
            {
                i -= Platform.measure(this, s);
            } else
            {
                // Shifting right by one halves the width and rounds down, so a width of 41 moves
                // the start by 20.
                i -= Platform.measure(this, s) >> 1;
            }
        }
        int i1 = i;
        for (int j1 = 0; j1 < l; j1++)
        {
            int k1 = SafeAccessors.indexOf(charMapOf(this), StringTable.charAt(s, j1));
            if (k1 == -1)
            {
                k1 = 0;
            }
            if (k1 >= 0)
            {
                // 0 and 20 match the MIDP Graphics values for no transform and a TOP|LEFT anchor,
                // so j is the top edge of the glyphs.
                drawGlyph(scaledgraphics, imageOf(this), getGlyphs(this)[k1][0], getGlyphs(this)[k1][1], getGlyphs(this)[k1][2], getGlyphs(this)[k1][3], 0, i1, j, 20);
            }
            i1 += getGlyphs(this)[k1][2] + spacingOf(this);
        }

    }

    /**
     * Uses the same alignment and pen advance as drawText, but each glyph is first drawn from
     * font1's image one unit to the right and one unit down, then from this font's image on top at
     * the pen position. Glyph rectangles come only from this font, so font1's image must have the
     * same glyph layout, and both fonts need ensureImage.
     */
    public final void drawTextShadowed(ScaledGraphics scaledgraphics, String s, int i, int j, int k, Font font1)
    {
        int l = StringTable.length(s);
        if (k != 0)
        {
            if (k == 1)
            {
                i -= Platform.measure(this, s);
            } else
            {
                i -= Platform.measure(this, s) >> 1;
            }
        }
        int i1 = i;
        for (int j1 = 0; j1 < l; j1++)
        {
            int k1 = SafeAccessors.indexOf(charMapOf(this), StringTable.charAt(s, j1));
            if (k1 == -1)
            {
                k1 = 0;
            }
            if (k1 >= 0)
            {
                drawGlyph(scaledgraphics, imageOf(font1), getGlyphs(this)[k1][0], getGlyphs(this)[k1][1], getGlyphs(this)[k1][2], getGlyphs(this)[k1][3], 0, i1 + 1, j, 20);
                drawGlyph(scaledgraphics, imageOf(font1), getGlyphs(this)[k1][0], getGlyphs(this)[k1][1], getGlyphs(this)[k1][2], getGlyphs(this)[k1][3], 0, i1, j + 1, 20);
                drawGlyph(scaledgraphics, imageOf(this), getGlyphs(this)[k1][0], getGlyphs(this)[k1][1], getGlyphs(this)[k1][2], getGlyphs(this)[k1][3], 0, i1, j, 20);
            }
            i1 += getGlyphs(this)[k1][2] + spacingOf(this);
        }

    }

    /**
     * Copies the ItemList from Clock.wrapLines into an array in list order, turning each item into
     * a string with SafeAccessors.asString; the array length is the list size when the array is
     * created.
     */
    public final String[] splitLines(String s, int i)
    {
        ItemList syncvector = Clock.wrapLines(this, s, i);
        String as[] = new String[StringTable.size(syncvector)];
        for (int j = 0; j < StringTable.size(syncvector); j++)
        {
            as[j] = SafeAccessors.asString(Platform.itemAt(syncvector, j));
        }

        return as;
    }

    /**
     * Drops this font's image reference; drawing then passes a null image until ensureImage runs
     * again.
     */
    public final void releaseImage()
    {
        image = null;
    }

    /**
     * Sets every static field to null, glyphTable and sharedName included, so every FONT_ field
     * reads as null and the decode calls have no table until cinitclone runs again.
     */
    public static void clears()
    {
        FONT_MAIN = null;
        FONT_BIG = null;
        sharedName = null;
        FONT_BOLD = null;
        FONT_SMALL = null;
        FONT_MONO = null;
        FONT_TITLE = null;
        FONT_LABEL = null;
        FONT_HINT = null;
        FONT_NOTE = null;
        FONT_SCORE = null;
        FONT_TIMER = null;
        FONT_MENU = null;
        FONT_DIALOG = null;
        FONT_ALERT = null;
        FONT_HUD = null;
        FONT_CREDIT = null;
        FONT_TOOLTIP = null;
        FONT_CAPTION = null;
        FONT_HEADER = null;
        glyphTable = null;
        FONT_FOOTER = null;
    }

    /**
     * Set by cinitclone and set to null by clears, like every FONT_ field.
     */
    public static Font FONT_MAIN;
    public static Font FONT_BIG;
    /**
     * Character map shared by the first fifteen fonts built in cinitclone.
     */
    private static String sharedName;
    public static Font FONT_BOLD;
    public static Font FONT_SMALL;
    public static Font FONT_MONO;
    public static Font FONT_TITLE;
    public static Font FONT_LABEL;
    public static Font FONT_HINT;
    public static Font FONT_NOTE;
    public static Font FONT_SCORE;
    public static Font FONT_TIMER;
    public static Font FONT_MENU;
    public static Font FONT_DIALOG;
    public static Font FONT_ALERT;
    public static Font FONT_HUD;
    public static Font FONT_CREDIT;
    public static Font FONT_TOOLTIP;
    public static Font FONT_CAPTION;
    public static Font FONT_HEADER;
    /**
     * Read only through getGlyphTable, which hands it to the decodeText methods.
     */
    private static short glyphTable[];
    public static Font FONT_FOOTER;
    /**
     * Added after every glyph's width when measuring and drawing; it can be negative, as for
     * FONT_HUD.
     */
    private int spacing;
    /**
     * A character's index in this string is its index into glyphs.
     */
    private String charMap;
    /**
     * Null after construction; set by ensureImage and cleared by releaseImage.
     */
    private Image image;
    /**
     * One record per glyph; stays null if the constructor fails before or during the count read.
     */
    private int glyphs[][];
    private int lineHeight;
    private String imagePath;

    /**
     * Static.regClass runs before cinitclone, so all fonts exist once the class has been
     * initialized.
     */
    static
    {
        Static.regClass(84);
        cinitclone();
    }

    /**
     * Every read of glyph records in this class goes through here; it gives null instead of the
     * records when Platform.gate1() is negative.
     */
    public static int[][] getGlyphs(Object obj)
    {
        if (Platform.gate1() < 0)
        {
            return null;
        } else
        {
            return ((Font)obj).glyphs;
        }
    }

    /**
     * Hands the table and three ints to Clock2.decodeRange, or returns null when Clock2.gate2() is
     * negative; obj must be a short array, or the cast throws ClassCastException.
     */
    public static String decodeTextA(Object obj, int i, int j, int k)
    {
        if (Clock2.gate2() < 0)
        {
            return null;
        } else
        {
            return Clock2.decodeRange((short[])obj, i, j, k);
        }
    }

    /**
     * Delegates to StringTable.decodeRange; returns null when Buffers.gate3() is zero or negative.
     */
    public static String decodeTextB(Object obj, int i, int j, int k)
    {
        if (Buffers.gate3() <= 0)
        {
            return null;
        } else
        {
            return StringTable.decodeRange((short[])obj, i, j, k);
        }
    }

    /**
     * Delegates to Buffers.decodeRange; returns null only when Buffers.gate3() is negative, unlike
     * decodeTextB, which also refuses zero.
     */
    public static String decodeTextC(Object obj, int i, int j, int k)
    {
        if (Buffers.gate3() < 0)
        {
            return null;
        } else
        {
            return Buffers.decodeRange((short[])obj, i, j, k);
        }
    }

    /**
     * Delegates to Platform.decodeRange; returns null when Platform.gate1() is zero or negative.
     */
    public static String decodeTextD(Object obj, int i, int j, int k)
    {
        if (Platform.gate1() <= 0)
        {
            return null;
        } else
        {
            return Platform.decodeRange((short[])obj, i, j, k);
        }
    }

    /**
     * Delegates to SafeAccessors.decodeRange whenever Platform.gate1() is zero or more.
     */
    public static String decodeTextE(Object obj, int i, int j, int k)
    {
        return Platform.gate1() >= 0 ? SafeAccessors.decodeRange((short[])obj, i, j, k) : null;
    }

    /**
     * Delegates to Clock.decodeRange only when Clock.gate6() is positive, otherwise returns null.
     */
    public static String decodeTextF(Object obj, int i, int j, int k)
    {
        return Clock.gate6() <= 0 ? null : Clock.decodeRange((short[])obj, i, j, k);
    }

    /**
     * Returns the stored image path, or null when Buffers.gate3() is negative; ensureImage passes
     * the result straight to loadImage.
     */
    public static String getImagePath(Object obj)
    {
        return Buffers.gate3() < 0 ? null : ((Font)obj).imagePath;
    }

    /**
     * Returns 0 when SafeAccessors.gate4() is positive, otherwise the stored line height.
     */
    public static int lineHeightOf(Object obj)
    {
        if (SafeAccessors.gate4() > 0)
        {
            return 0;
        } else
        {
            return ((Font)obj).lineHeight;
        }
    }

    /**
     * Returns the character map, or null when Platform.gate1() is not positive; measureWidth and
     * both draw methods look up each character in this result.
     */
    public static String charMapOf(Object obj)
    {
        if (Platform.gate1() <= 0)
        {
            return null;
        } else
        {
            return ((Font)obj).charMap;
        }
    }

    /**
     * Returns the shared table only when StringTable.gate5() is positive, otherwise null.
     */
    public static short[] getGlyphTable()
    {
        if (StringTable.gate5() <= 0)
        {
            return null;
        } else
        {
            return glyphTable;
        }
    }

    /**
     * Returns 0 instead of the stored spacing when Clock2.gate2() is negative, which removes the
     * extra advance between glyphs.
     */
    public static int spacingOf(Object obj)
    {
        if (Clock2.gate2() < 0)
        {
            return 0;
        } else
        {
            return ((Font)obj).spacing;
        }
    }

    /**
     * Casts obj to ScaledGraphics and obj1 to Image and draws the region, unless
     * StringTable.gate5() is negative, in which case nothing is drawn.
     */
    public static void drawGlyph(Object obj, Object obj1, int i, int j, int k, int l, int i1, int j1, int k1, int l1)
    {
        if (StringTable.gate5() < 0)
        {
            return;
        } else
        {
            ((ScaledGraphics)obj).drawRegion((Image)obj1, i, j, k, l, i1, j1, k1, l1);
            return;
        }
    }

    /**
     * Loads through GameScreen.loadImage only when Buffers.gate3() is positive, otherwise returns
     * null.
     */
    public static Image loadImage(Object obj)
    {
        return Buffers.gate3() <= 0 ? null : GameScreen.loadImage((String)obj);
    }

    /**
     * Returns the stored image, or null when Clock2.gate2() is negative; drawTextShadowed calls
     * this for both fonts.
     */
    public static Image imageOf(Object obj)
    {
        if (Clock2.gate2() < 0)
        {
            return null;
        } else
        {
            return ((Font)obj).image;
        }
    }

    /**
     * Returns 0 whenever SafeAccessors.gate4() is zero or positive, which leaves the XORed
     * constants in cinitclone unchanged; only a negative gate converts obj with Platform.toInt.
     */
    public static int decodeKey(Object obj)
    {
        if (SafeAccessors.gate4() >= 0)
        {
            return 0;
        } else
        {
            return Platform.toInt(obj);
        }
    }

    /**
     * Returns sharedName only when Clock2.gate2() is positive, otherwise null.
     */
    public static String getSharedName()
    {
        return Clock2.gate2() <= 0 ? null : sharedName;
    }

}
