/*
 * Renders text with bitmap fonts. Each Font pairs a character map with a glyph table of source
 * rectangles (x, y, width, height) read from a data stream, plus a glyph image that is loaded on
 * demand. Measuring, wrapping and drawing all look up each character's position in the character
 * map, use glyph 0 when the character is absent, and advance by that glyph's width plus the font's
 * spacing. The static initializer fills a shared short table and decodes the character maps, image
 * paths and data paths for twenty shared FONT_ instances from it; clears drops them all. draw and
 * drawShadowed paint with whatever image loadGlyphImage last stored, which is null before the
 * first load and after releaseGlyphImage.
 */
package game3;

import app.main3.GameScreen;
import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Instances come only from the private constructor, which in this class is called solely from
 * cinitclone. So the twenty FONT_ fields are the only fonts, and they share the static state
 * below.
 */
public final class Font {
    /**
     * Holds the height of the last glyph row read by the constructor. It stays 0 if the table is
     * empty or reading fails before any row completes.
     */
    private int lineHeight;
    /**
     * Assigned in order FONT_1 to FONT_20 by cinitclone. FONT_1 to FONT_15 share charSet as their
     * character map, while FONT_16 to FONT_20 each decode their own.
     */
    public static Font FONT_1, FONT_2, FONT_3, FONT_4, FONT_5, FONT_6, FONT_7, FONT_8, FONT_9, FONT_10, FONT_11, FONT_12, FONT_13, FONT_14, FONT_15, FONT_16, FONT_17, FONT_18, FONT_19, FONT_20;
    /**
     * Decoded once in cinitclone and passed as the character map to every font from FONT_1 to
     * FONT_15.
     */
    private static String charSet;
    /**
     * Extra horizontal advance added after every glyph, including the last one. It may be
     * negative: FONT_15 uses -1, so each glyph starts one pixel before the previous glyph's right
     * edge.
     */
    private int spacing;
    /**
     * Row i describes the glyph for the character at position i of charMap, as {srcX, srcY, width,
     * height} in glyphImage. Rows are filled in file order, so a failed read leaves later rows
     * null.
     */
    private int[][] glyphs;
    /**
     * Stays null until loadGlyphImage, and is set back to null by releaseGlyphImage.
     */
    private Image glyphImage;
    /**
     * A character's index in this string is its row in glyphs. Characters not found here are drawn
     * and measured as glyph 0.
     */
    private String charMap;
    /**
     * Kept so the image can be loaded again after releaseGlyphImage has dropped it.
     */
    private String imagePath;

    /**
     * Reads the whole glyph table at once but leaves the image for loadGlyphImage. Every exception
     * is caught and logged, so construction always yields an object, possibly with glyphs null or
     * partly filled.
     */
    private Font(String charMap, String imagePath, String dataPath, int spacing) {
        try {
            this.charMap = charMap;
            this.spacing = spacing;
            this.imagePath = imagePath;
            Fields.register(this);
            DataInputStream stream = null;

            try {
                // The data stream starts with the glyph count, followed by four ints per glyph.
                // The rows must be read in the same order as the characters in charMap.
                stream = new DataInputStream(Geometry.openStream(Buffers.classOf(this), dataPath));
                // The count read here sizes the outer array. Each row is then allocated as a new
                // four-int array inside the loop.
                this.glyphs = new int[Fields.readInt(stream)][];

                // Each glyph: x, y, width and height of its region in the glyph image.
                for (int index = 0; index < getGlyphs(this).length; ++index) {
                    getGlyphs(this)[index] = new int[4];
                    getGlyphs(this)[index][0] = Fields.readInt(stream);
                    getGlyphs(this)[index][1] = Fields.readInt(stream);
                    getGlyphs(this)[index][2] = Fields.readInt(stream);
                    getGlyphs(this)[index][3] = Fields.readInt(stream);
                    // Overwritten on every row, so the line height ends up as the height of the
                    // last glyph. For a table whose rows are 9, 9 and 11 pixels tall,
                    // getLineHeight returns 11.
                    this.lineHeight = getGlyphs(this)[index][3];
                }
            } catch (Exception e) {

                // Runs when reading throws: the stream is closed and any error from closing is
                // logged. The glyph rows read before the failure stay in place.
                try {
                    Geometry.closeStream(stream);
                } catch (IOException closeError) {
                    Fields.logError(closeError);
                }
            }
        } catch (Exception e) {
            // Catches anything else from the setup above, so a failed font load never stops the
            // static initializer from building the remaining fonts.
            Fields.logError(e);
        }

    }

    public int getLineHeight() {
        return getLineHeightOf(this);
    }

    /**
     * Returns the stored height only when Fields.check() is not positive, otherwise 0. The
     * argument must be a Font.
     */
    public static int getLineHeightOf(Object font) {
        return Fields.check() > 0 ? 0 : ((Font) font).lineHeight;
    }

    /**
     * Sums width plus spacing for every character, so the result includes one trailing spacing.
     * For example, two glyphs 5 and 6 wide with spacing 1 give (5+1)+(6+1) = 13, and an empty
     * string gives 0.
     */
    public int getStringWidth(String text) {
        int width = 0;

        for (int index = 0; index < Resources.length(text); ++index) {
            int found = Fields.indexOf(getCharMap(this), Resources.charAt(text, index));
            int glyph = found;
            // Unmapped characters borrow glyph 0's width, so they measure the same as they draw.
            if (found == -1) {
                glyph = 0;
            }

            width += getGlyphs(this)[glyph][2] + getSpacing(this);
        }

        return width;
    }

    public static int getSpacing(Object font) {
        // Yields 0 instead of the field when GameState.check() is negative, which would make
        // glyphs touch.
        return GameState.check() < 0 ? 0 : ((Font) font).spacing;
    }

    public static int[][] getGlyphs(Object font) {
        // Returns null when Lists.check() is negative; callers index into the result directly.
        return Lists.check() >= 0 ? ((Font) font).glyphs : null;
    }

    /**
     * Builds lines one character at a time, testing the current line plus the next character
     * against maxWidth with Lists.measure. A newline ends the current line, even an empty one, and
     * starts a fresh one. Empty text gives an empty list.
     */
    public ObjectList wrapText(String text, int maxWidth) {
        ObjectList lines = new ObjectList();
        String line = Fields.empty();

        for (int index = 0; index < Resources.length(text); ++index) {
            if (Resources.charAt(text, index) == '\n') {
                GameState.addElement(lines, line);
                line = Fields.empty();
            } else {
                // The candidate is the line so far with this character appended. It becomes the
                // new line when it fits.
                String candidate = Fields.stringOf(Geometry.append(new StringBuffer(Lists.valueOf(line)), Resources.charAt(text, index)));
                int width = Lists.measure(this, candidate);
                // On overflow the candidate is cut at its last space if it has one, otherwise just
                // before the overflowing character. The loop index is then rewound so that the
                // characters after the cut are read again into a new line.
                if (width > maxWidth) {
                    int breakAt;
                    // search backwards for the last space
                    for (breakAt = Resources.length(candidate) - 1; breakAt >= 0 && Resources.charAt(candidate, breakAt) != ' '; --breakAt) {
                    }

                    // With a space found, the pushed line stops before the space. For candidate
                    // "ab cd", the space is at 2, so "ab" is pushed, index drops by 2 and the loop
                    // resumes at 'c', skipping the space.
                    int end = breakAt;
                    if (breakAt < 0) {
                        end = Resources.length(candidate) - 1;
                        // Without a space, stepping back one extra place makes the overflowing
                        // character the first one of the next line. When the candidate is a single
                        // character (end 0), there is no step back, an empty line is pushed and
                        // that character is not read again.
                        if (end > 0) {
                            --index;
                        }
                    }

                    GameState.addElement(lines, GameState.substring(candidate, 0, end));
                    // Rewinds by the number of characters after the cut, minus one. The loop's
                    // increment then lands on the first character to re-read.
                    index = index - (Resources.length(candidate) - end) + 1;
                    candidate = Fields.empty();
                }

                // Flushes the final line when the last character has been consumed without an
                // overflow. A trailing segment that trims to empty is not added, and neither is a
                // line already pushed by a break.
                if (index == Resources.length(text) - 1 && !Resources.equalStrings(Fields.trim(candidate), Fields.empty())) {
                    GameState.addElement(lines, candidate);
                }

                // After an overflow the candidate was reset, so the next line starts empty.
                line = candidate;
            }
        }

        return lines;
    }

    public void loadGlyphImage() {
        // Loads the image from the stored path with GameScreen.loadImage when Buffers.check() is
        // positive; otherwise stores null. Call it before drawing, and again after
        // releaseGlyphImage.
        this.glyphImage = loadImageFrom(getImagePath(this));
    }

    public void releaseGlyphImage() {
        // Drops the reference so the image can be collected while the glyph table is kept.
        // loadGlyphImage restores it from imagePath.
        this.glyphImage = null;
    }

    public static Image loadImageFrom(Object path) {
        return Buffers.check() > 0 ? GameScreen.loadImage((String) path) : null;
    }

    public static String getImagePath(Object font) {
        return Buffers.check() < 0 ? null : ((Font) font).imagePath;
    }

    /**
     * align 0 treats x as the left edge of the text, 1 as its right edge, and any other value as
     * its centre. For a text measuring 41 pixels centred at x = 100, the shift is 41 >> 1 = 20, so
     * drawing starts at 80.
     */
    public void draw(Graphics2 graphics, String text, int x, int y, int align) {
        int length = Resources.length(text);
        if (align != 0) {
            if (align == 1) {
                x -= Lists.measure(this, text);
            } else {
                x -= Lists.measure(this, text) >> 1;
            }
        }

        int drawX = x;

        for (int index = 0; index < length; ++index) {
            int glyph = Fields.indexOf(getCharMap(this), Resources.charAt(text, index));
            if (glyph == -1) {
                glyph = 0;
            }

            if (glyph >= 0) {
                // Copies this glyph's source rectangle from the glyph image to the pen position,
                // untransformed, with y the same for every glyph.
                paintRegion(graphics, getGlyphImage(this), getGlyphs(this)[glyph][0], getGlyphs(this)[glyph][1], getGlyphs(this)[glyph][2], getGlyphs(this)[glyph][3], 0, drawX, y, 20);
            }

            // Advances by the same width plus spacing that getStringWidth sums, keeping the pen in
            // step with the measured layout.
            drawX += getGlyphs(this)[glyph][2] + getSpacing(this);
        }

    }

    /**
     * Passes straight through to Graphics2.drawRegion4 when Resources.check() is non-negative, and
     * otherwise draws nothing.
     */
    public static void paintRegion(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (Resources.check() >= 0) {
            ((Graphics2) graphics).drawRegion4((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }

    }

    public static Image getGlyphImage(Object font) {
        // Returns null when GameState.check() is negative; paintRegion then receives a null image.
        return GameState.check() < 0 ? null : ((Font) font).glyphImage;
    }

    public static String getCharMap(Object font) {
        // Returns the map only when Lists.check() is positive, otherwise null, and that null is
        // what Fields.indexOf receives.
        return Lists.check() > 0 ? ((Font) font).charMap : null;
    }

    /**
     * Draws each glyph three times with this font's rectangles: twice from the shadow font's
     * image, offset one pixel right and one pixel down, then from this font's image on top. The
     * shadow font's image must therefore lay its glyphs out at the same rectangles as this one,
     * and it must have been loaded.
     */
    public void drawShadowed(Graphics2 graphics, String text, int x, int y, int align, Font shadow) {
        int length = Resources.length(text);
        if (align != 0) {
            if (align == 1) {
                x -= Lists.measure(this, text);
            } else {
                x -= Lists.measure(this, text) >> 1;
            }
        }

        int drawX = x;

        for (int index = 0; index < length; ++index) {
            int glyph = Fields.indexOf(getCharMap(this), Resources.charAt(text, index));
            if (glyph == -1) {
                glyph = 0;
            }

            if (glyph >= 0) {
                // The shadow copies are drawn first so that the final paint covers the overlap and
                // only a one-pixel fringe of the shadow shows.
                paintRegion(graphics, getGlyphImage(shadow), getGlyphs(this)[glyph][0], getGlyphs(this)[glyph][1], getGlyphs(this)[glyph][2], getGlyphs(this)[glyph][3], 0, drawX + 1, y, 20);
                paintRegion(graphics, getGlyphImage(shadow), getGlyphs(this)[glyph][0], getGlyphs(this)[glyph][1], getGlyphs(this)[glyph][2], getGlyphs(this)[glyph][3], 0, drawX, y + 1, 20);
                paintRegion(graphics, getGlyphImage(this), getGlyphs(this)[glyph][0], getGlyphs(this)[glyph][1], getGlyphs(this)[glyph][2], getGlyphs(this)[glyph][3], 0, drawX, y, 20);
            }

            drawX += getGlyphs(this)[glyph][2] + getSpacing(this);
        }

    }

    /**
     * Wraps through Geometry.wrapText and copies the resulting list into an array of the same
     * size, in the same order.
     */
    public String[] splitText(String text, int maxWidth) {
        ObjectList lines = Geometry.wrapText(this, text, maxWidth);
        String[] result = new String[Resources.size(lines)];

        for (int index = 0; index < Resources.size(lines); ++index) {
            // Each list element is converted back to a String with Fields.textOf.
            result[index] = Fields.textOf(Lists.elementAt(lines, index));
        }

        return result;
    }

    static {
        Static.regClass(84);
        // Runs once when the class is initialised. Any first use of a FONT_ field therefore
        // triggers every font's data-stream read.
        cinitclone();
    }

    /**
     * Fills shortData, then decodes each needed string from it with one of the shortText helpers.
     * Each helper gets a start, a length and a key, each formed by XORing a constant with an
     * integer fetched from another class. Per font it decodes the character map (only for FONT_16
     * onwards), then the image path, then the data path, and passes all three to the constructor.
     * It can be called again after clears to rebuild everything, because it reassigns shortData
     * first.
     */
    public static void cinitclone() {
        // Every decoded character map and path is a slice of this one table, chosen by the start
        // and length passed to the decoders.
        shortData = new short[]{1421, 1437, 1436, 1439, 1438, 1433, 1432, 1435, 1434, 1429, 1428, 1414, 1408, 1415, 1424,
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

        // Fetched again before each decode because getShortData returns null whenever
        // Resources.check() is not positive.
        short[] data = getShortData();
        int seed = asInt(Buffers.charSetKey3());
        // The shared character set is decoded once here and then handed to each of the first
        // fifteen fonts through getCharSet.
        charSet = shortText1(data, 0x1ab322 ^ asInt(Lists.charSetKey1()),
                0x1ab267 ^ asInt(Geometry.charSetKey2()), 0x1ab68d ^ seed);

        String chars = getCharSet();
        data = getShortData();
        seed = asInt(Buffers.font1ImageKey3());
        String image = shortText2(data, 0x1aafa1 ^ asInt(Lists.font1ImageKey1()),
                0x1ac9d1 ^ asInt(Fields.font1ImageKey2()), 0x1ac51d ^ seed);
        data = getShortData();
        seed = asInt(Geometry.font1DataKey3());
        // FONT_1 reads its glyph table now from the decoded data path; its image path is only kept
        // until loadGlyphImage is called.
        FONT_1 = new Font(chars, image, shortText3(data, 0x1abea9 ^ asInt(Resources.font1DataKey1()),
                0x1aa7d2 ^ asInt(Fields.font1DataKey2()), 0x1aab50 ^ seed), 0);

        chars = getCharSet();
        data = getShortData();
        seed = asInt(Fields.font2ImageKey3());
        image = shortText3(data, 0x1ac8e6 ^ asInt(Geometry.font2ImageKey1()),
                0x1ac550 ^ asInt(Geometry.font2ImageKey2()), 0x1ace3c ^ seed);
        data = getShortData();
        seed = asInt(Resources.font2DataKey3());
        FONT_2 = new Font(chars, image, shortText2(data, 0x1aa681 ^ asInt(Geometry.font2DataKey1()),
                0x1ac183 ^ asInt(GameState.font2DataKey2()), 0x1ac170 ^ seed), 0);

        chars = getCharSet();
        data = getShortData();
        seed = asInt(Geometry.font3ImageKey3());
        image = shortText3(data, 0x1aafd2 ^ asInt(Fields.font3ImageKey1()),
                0x1ac9fb ^ asInt(Fields.font3ImageKey2()), 0xd847 ^ seed);
        data = getShortData();
        seed = asInt(Lists.font3DataKey3());
        FONT_3 = new Font(chars, image, shortText6(data, 0x1aae3e ^ asInt(Buffers.font3DataKey1()),
                0x1ac5eb ^ asInt(Resources.font3DataKey2()), 0x1ab545 ^ seed), 0);

        chars = getCharSet();
        data = getShortData();
        seed = asInt(Resources.font4ImageKey3());
        image = shortText6(data, 0x1aaaca ^ asInt(Resources.font4ImageKey1()),
                0x1abdf3 ^ asInt(Geometry.font4ImageKey2()), 0x1ab98a ^ seed);
        data = getShortData();
        seed = asInt(Buffers.font4DataKey3());
        FONT_4 = new Font(chars, image, shortText2(data, 0x1abf59 ^ asInt(Buffers.font4DataKey1()),
                0x1aa7f5 ^ asInt(Geometry.font4DataKey2()), 0x1aa3b6 ^ seed), 0);

        chars = getCharSet();
        data = getShortData();
        seed = asInt(Resources.font5ImageKey3());
        image = shortText2(data, 0x1ac359 ^ asInt(Buffers.font5ImageKey1()),
                0x1ac53f ^ asInt(Geometry.font5ImageKey2()), 0x1aa001 ^ seed);
        data = getShortData();
        seed = asInt(Geometry.font5DataKey3());
        FONT_5 = new Font(chars, image, shortText4(data, 0xddb8 ^ asInt(Lists.font5DataKey1()),
                0x1ab30a ^ asInt(GameState.font5DataKey2()), 0x1ab88a ^ seed), 0);

        chars = getCharSet();
        data = getShortData();
        seed = asInt(GameState.font6ImageKey3());
        image = shortText6(data, 0x1ab2c7 ^ asInt(Buffers.font6ImageKey1()),
                0x1aaefc ^ asInt(Geometry.font6ImageKey2()), 0xd860 ^ seed);
        data = getShortData();
        seed = asInt(GameState.font6DataKey3());
        FONT_6 = new Font(chars, image, shortText1(data, 0x1aae61 ^ asInt(Lists.font6DataKey1()),
                0x1ab28d ^ asInt(GameState.font6DataKey2()), 0x1acf54 ^ seed), 0);

        chars = getCharSet();
        data = getShortData();
        seed = asInt(GameState.font7ImageKey3());
        image = shortText2(data, 0x1aab29 ^ asInt(Fields.font7ImageKey1()),
                0x1aa7d3 ^ asInt(Fields.font7ImageKey2()), 0x1ab320 ^ seed);
        data = getShortData();
        seed = asInt(Fields.font3ImageKey2());
        FONT_7 = new Font(chars, image, shortText1(data, 0xddc7 ^ asInt(Buffers.font7DataKey1()),
                0x1aabee ^ asInt(Buffers.font7DataKey2()), 0x1ac3f3 ^ seed), 0);

        chars = getCharSet();
        data = getShortData();
        seed = asInt(Lists.font8ImageKey3());
        image = shortText6(data, 0x1aaf50 ^ asInt(Lists.font8ImageKey1()),
                0x1ab2f8 ^ asInt(Lists.font8ImageKey2()), 0x1aa19a ^ seed);
        data = getShortData();
        seed = asInt(Resources.font8DataKey3());
        FONT_8 = new Font(chars, image, shortText1(data, 0x1acb01 ^ asInt(Buffers.font8DataKey1()),
                0x1aa7f0 ^ asInt(Buffers.font8DataKey2()), 0x1aa1d6 ^ seed), 0);

        chars = getCharSet();
        data = getShortData();
        seed = asInt(Resources.font9ImageKey3());
        image = shortText5(data, 0x1ab0aa ^ asInt(Lists.font9ImageKey1()),
                0x1ac9d1 ^ asInt(GameState.font9ImageKey2()), 0x1abf47 ^ seed);
        data = getShortData();
        seed = asInt(Lists.font9DataKey3());
        FONT_9 = new Font(chars, image, shortText2(data, 0x1aa5d2 ^ asInt(Resources.font9DataKey1()),
                0x1ab30e ^ asInt(Lists.font9DataKey2()), 0x1aa347 ^ seed), 0);

        chars = getCharSet();
        data = getShortData();
        seed = asInt(Resources.font10ImageKey3());
        image = shortText3(data, 0x1ac033 ^ asInt(GameState.font10ImageKey1()),
                0x1ac592 ^ asInt(Buffers.font10ImageKey2()), 0x1acf3f ^ seed);
        data = getShortData();
        seed = asInt(Resources.font9ImageKey3());
        FONT_10 = new Font(chars, image, shortText5(data, 0x1aa930 ^ asInt(Buffers.font10DataKey1()),
                0x1aba66 ^ asInt(Buffers.font10DataKey2()), 0x1ab293 ^ seed), 0);

        chars = getCharSet();
        data = getShortData();
        seed = asInt(Geometry.font11ImageKey3());
        image = shortText4(data, 0x1abb81 ^ asInt(Resources.font11ImageKey1()),
                0x1ac590 ^ asInt(Lists.font11ImageKey2()), 0x1ab1bf ^ seed);
        data = getShortData();
        seed = asInt(Lists.font11DataKey3());
        FONT_11 = new Font(chars, image, shortText4(data, 0x1aa9c2 ^ asInt(Resources.font11DataKey1()),
                0x1aabd9 ^ asInt(Resources.font11DataKey2()), 0x1acc70 ^ seed), 0);

        chars = getCharSet();
        data = getShortData();
        seed = asInt(Buffers.font12ImageKey3());
        image = shortText3(data, 0x1ac70d ^ asInt(Resources.font12ImageKey1()),
                0x1ab2ea ^ asInt(Buffers.font12ImageKey2()), 0x417 ^ seed);
        data = getShortData();
        seed = asInt(Resources.font12DataKey3());
        FONT_12 = new Font(chars, image, shortText3(data, 0x1abf35 ^ asInt(GameState.font12DataKey1()),
                0x1aaee9 ^ asInt(GameState.font12DataKey2()), 0x1aae09 ^ seed), 0);

        chars = getCharSet();
        data = getShortData();
        seed = asInt(Fields.font13ImageKey3());
        image = shortText4(data, 0x1aaab1 ^ asInt(Lists.font13ImageKey1()),
                0x1abd99 ^ asInt(Buffers.font13ImageKey2()), 0x1aa2bb ^ seed);
        data = getShortData();
        seed = asInt(Resources.font13DataKey3());
        FONT_13 = new Font(chars, image, shortText3(data, 0x1ab08a ^ asInt(Buffers.font13DataKey1()),
                0x1aa770 ^ asInt(GameState.font13DataKey2()), 0x1aa3ee ^ seed), 0);

        chars = getCharSet();
        data = getShortData();
        seed = asInt(Lists.font14ImageKey3());
        image = shortText5(data, 0x1ab4b6 ^ asInt(Resources.font14ImageKey1()),
                0x1ac171 ^ asInt(Geometry.font14ImageKey2()), 0x1aa662 ^ seed);
        data = getShortData();
        seed = asInt(Resources.font14DataKey3());
        FONT_14 = new Font(chars, image, shortText4(data, 0x1abcef ^ asInt(Lists.font14DataKey1()),
                0x1aa70d ^ asInt(Geometry.font14DataKey2()), 0x1aba9b ^ seed), 0);

        chars = getCharSet();
        data = getShortData();
        seed = asInt(Fields.font15ImageKey3());
        image = shortText2(data, 0x1aa9c9 ^ asInt(GameState.font15ImageKey1()),
                0xdc51 ^ asInt(Geometry.font15ImageKey2()), 0x1ac80d ^ seed);
        data = getShortData();
        seed = asInt(Resources.font15DataKey3());
        // This is the only font built with spacing -1. A glyph 5 pixels wide advances the pen by
        // 4.
        FONT_15 = new Font(chars, image, shortText2(data, 0x1ab92b ^ asInt(Lists.font15DataKey1()),
                0x1ab711 ^ asInt(Resources.font15DataKey2()), 0x1ab529 ^ seed), -1);

        // From FONT_16 on, each font decodes its own character map, so its glyph table follows a
        // different character order from charSet.
        data = getShortData();
        seed = asInt(Resources.font16CharsKey3());
        chars = shortText1(data, 0x1aa81e ^ asInt(Lists.font16CharsKey1()),
                0x1ac9ae ^ asInt(GameState.font16CharsKey2()), 0x1abadf ^ seed);
        data = getShortData();
        seed = asInt(Lists.font16ImageKey3());
        image = shortText3(data, 0x1aac27 ^ asInt(Geometry.font16ImageKey1()),
                0x1aa751 ^ asInt(Fields.font16ImageKey2()), 0x1ab5e1 ^ seed);
        data = getShortData();
        seed = asInt(Lists.charSetKey1());
        FONT_16 = new Font(chars, image, shortText4(data, 0x1ac672 ^ asInt(GameState.font16DataKey1()),
                0x6ea ^ asInt(Buffers.font16DataKey2()), 0x1ab446 ^ seed), 0);

        data = getShortData();
        seed = asInt(Fields.font17CharsKey3());
        chars = shortText6(data, 0x1aa408 ^ asInt(Geometry.font17CharsKey1()),
                0x1ac5ef ^ asInt(Lists.font17CharsKey2()), 0x1ac93c ^ seed);
        data = getShortData();
        seed = asInt(Buffers.font17ImageKey3());
        image = shortText2(data, 0x1ac2b4 ^ asInt(Lists.font17ImageKey1()),
                0x1ab272 ^ asInt(Geometry.font17ImageKey2()), 0x1aa761 ^ seed);
        data = getShortData();
        seed = asInt(Geometry.font17DataKey3());
        FONT_17 = new Font(chars, image, shortText6(data, 0x1aa412 ^ asInt(Fields.font17DataKey1()),
                0x1aab95 ^ asInt(Buffers.font17DataKey2()), 0xddd8 ^ seed), 0);

        data = getShortData();
        seed = asInt(Resources.font18CharsKey3());
        chars = shortText5(data, 0x1ac23d ^ asInt(Geometry.font18CharsKey1()),
                0x1ab28a ^ asInt(Geometry.charSetKey2()), 0x1aaf07 ^ seed);
        data = getShortData();
        seed = asInt(Geometry.font18ImageKey3());
        image = shortText5(data, 0x1abe0f ^ asInt(Fields.font18ImageKey1()),
                0x1ac15f ^ asInt(Fields.font18ImageKey2()), 0x1ac0fa ^ seed);
        data = getShortData();
        seed = asInt(Geometry.font18DataKey3());
        FONT_18 = new Font(chars, image, shortText3(data, 0x1aa4bd ^ asInt(Lists.font18DataKey1()),
                0x1ac5a4 ^ asInt(GameState.font18DataKey2()), 0x1ab067 ^ seed), 0);

        data = getShortData();
        seed = asInt(Fields.font19CharsKey3());
        chars = shortText1(data, 0x1aa887 ^ asInt(Fields.font19CharsKey1()),
                0x1aaf2d ^ asInt(Geometry.font19CharsKey2()), 0x1ab8d8 ^ seed);
        data = getShortData();
        seed = asInt(Fields.font19ImageKey3());
        image = shortText1(data, 0x1ab1f9 ^ asInt(Buffers.font13DataKey1()),
                0x1ab669 ^ asInt(Lists.font19ImageKey2()), 0x1abacb ^ seed);
        data = getShortData();
        seed = asInt(Lists.font19DataKey3());
        FONT_19 = new Font(chars, image, shortText4(data, 0x1aa8fa ^ asInt(Geometry.font19DataKey1()),
                0x1aaf8e ^ asInt(GameState.font19DataKey2()), 0x1aa2d5 ^ seed), 0);

        data = getShortData();
        seed = asInt(Lists.font20CharsKey3());
        chars = shortText2(data, 0x1aacf6 ^ asInt(Fields.font20CharsKey1()),
                0x1ac8c3 ^ asInt(GameState.font20CharsKey2()), 0x1ac384 ^ seed);
        data = getShortData();
        seed = asInt(Geometry.font20ImageKey3());
        image = shortText5(data, 0x1aa8a0 ^ asInt(Resources.font20ImageKey1()),
                0x1abeb5 ^ asInt(Fields.font19CharsKey3()), 0x1abf66 ^ seed);
        data = getShortData();
        seed = asInt(Lists.font20DataKey3());
        FONT_20 = new Font(chars, image, shortText6(data, 0x1ac23e ^ asInt(Lists.font20DataKey1()),
                0x1abd8a ^ asInt(Lists.font20DataKey2()), 0x1aa14a ^ seed), 0);
    }

    /**
     * Decodes a slice of the table through Geometry.decode, returning null when Geometry.check()
     * is not positive. The other shortText helpers take the same arguments but call a different
     * class's decode behind a different check.
     */
    public static String shortText1(Object data, int start, int length, int key) {
        return Geometry.check() <= 0 ? null : Geometry.decode((short[]) data, start, length, key);
    }

    public static String getCharSet() {
        // Returns null when GameState.check() is not positive, otherwise the shared map decoded
        // earlier in cinitclone.
        return GameState.check() <= 0 ? null : charSet;
    }

    public static String shortText2(Object data, int start, int length, int key) {
        return Lists.check() < 0 ? null : Fields.decode((short[]) data, start, length, key);
    }

    public static String shortText3(Object data, int start, int length, int key) {
        return Lists.check() <= 0 ? null : Lists.decode((short[]) data, start, length, key);
    }

    public static String shortText4(Object data, int start, int length, int key) {
        return GameState.check() < 0 ? null : GameState.decode((short[]) data, start, length, key);
    }

    public static String shortText5(Object data, int start, int length, int key) {
        return Buffers.check() <= 0 ? null : Resources.decode((short[]) data, start, length, key);
    }

    public static String shortText6(Object data, int start, int length, int key) {
        return Buffers.check() < 0 ? null : Buffers.decode((short[]) data, start, length, key);
    }

    public static int asInt(Object value) {
        // Converts a key object with Lists.toInt, but only when Fields.check() is negative;
        // otherwise every key component becomes 0.
        return Fields.check() >= 0 ? 0 : Lists.toInt(value);
    }

    public static short[] getShortData() {
        // Returns the shared table when Resources.check() is positive, and null otherwise.
        return Resources.check() <= 0 ? null : shortData;
    }

    /**
     * Drops all fonts, the shared character set and the table so they can be collected. The static
     * initializer does not run again, so the FONT_ fields stay null unless cinitclone is called.
     */
    public static void clears() {
        FONT_1 = null;
        FONT_2 = null;
        charSet = null;
        FONT_3 = null;
        FONT_4 = null;
        FONT_5 = null;
        FONT_6 = null;
        FONT_7 = null;
        FONT_8 = null;
        FONT_9 = null;
        FONT_10 = null;
        FONT_11 = null;
        FONT_12 = null;
        FONT_13 = null;
        FONT_14 = null;
        FONT_15 = null;
        FONT_16 = null;
        FONT_17 = null;
        FONT_18 = null;
        FONT_19 = null;
        FONT_20 = null;
        shortData = null;
    }

    /**
     * Declared without an initializer, so its position after the static block does not reset the
     * value cinitclone assigns.
     */
    private static short[] shortData;
}
