/*
 * Bitmap fonts: each Font pairs a charset string with a table of glyph rectangles in one glyph
 * image, and measures, wraps and draws text by finding each character in the charset and using the
 * glyph at that index. Class initialization runs cinitclone, which decodes charset, image-name and
 * glyph-table resource strings from a shared short array and builds twenty shared fonts through
 * the private constructor, which reads the glyph table. The constructor does not load the image,
 * so reloadImage has to run before drawing, and unloadImage releases it. Instance data is read
 * through static accessors that return null or zero when their guard check fails, and clears drops
 * every shared font and both static arrays.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameCanvas;
import app.main2.StringDecoder;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Instances exist only as the shared static fonts, because the single constructor is private and
 * only cinitclone calls it.
 */
public final class Font {
    /**
     * Charset decoded first in cinitclone and reused as the glyph string for the first fifteen
     * fonts, from fontSmall to fontCredits. The last five fonts decode their own charset.
     */
    private static String glyphMap;
    /**
     * Source array for every decoded string in cinitclone. It is read only through getGlyphCodes,
     * which returns null unless the constant guard is positive.
     */
    private static short[] glyphCodes;
    /**
     * Glyph image. It stays null after construction until reloadImage runs, and unloadImage sets
     * it back to null.
     */
    private Image image;
    /**
     * Characters this font can draw. A character's index here is also its row in glyphs, so the
     * two must list glyphs in the same order.
     */
    private String charset;
    /**
     * One row per glyph holding {x, y, width, height} of its rectangle in the image. Width (index
     * 2) sets the advance and all four values are passed to drawGlyph.
     */
    private int[][] glyphs;
    /**
     * Height of the last glyph read by the constructor, because each loop pass overwrites it. It
     * stays 0 if loading fails.
     */
    private int lineHeight;
    /**
     * Pixels added after every glyph when measuring or drawing. It can be negative: fontCredits is
     * built with -1, so its glyphs overlap by one pixel.
     */
    private int spacing;
    /**
     * Resource name handed to loadGlyphImage by reloadImage, so the image can be dropped and
     * loaded again later.
     */
    private String imageName;
    /**
     * All twenty fonts are built in cinitclone and set to null by clears, so they are null after
     * clears until cinitclone runs again.
     */
    public static Font fontSmall;
    public static Font fontScore;
    public static Font fontStatus;
    public static Font fontBold;
    public static Font fontTimer;
    public static Font fontCredits;
    public static Font fontDigits;
    public static Font fontLarge;
    public static Font fontTip;
    public static Font fontError;
    public static Font fontCaption;
    public static Font fontMedium;
    public static Font fontHint;
    public static Font fontDialog;
    public static Font fontNotice;
    public static Font fontButton;
    public static Font fontLabel;
    public static Font fontMenu;
    public static Font fontHud;
    public static Font fontFooter;

    /**
     * Forwards to ConstantAccessors.decodeChars only when the static guard is positive, and
     * returns null otherwise. The Object is cast to short[], so any other type throws
     * ClassCastException.
     */
    public static String decodeConstStr(Object o, int a, int b, int c) {
        String result;
        if ((StaticAccessors.staticGuard()) <= 0) {
            result = null;
        } else {
            result = ConstantAccessors.decodeChars((short[]) o, a, b, c);
        }
        return result;
    }

    /**
     * Returns the charset of the Font passed in only when the config guard is positive, and null
     * otherwise. getWidth, drawText and drawTextShadow all pass this result to indexOf.
     */
    public static String getCharset(Object o) {
        String result;
        if ((Config.configGuard()) <= 0) {
            result = null;
        } else {
            result = ((Font) o).charset;
        }
        return result;
    }

    /**
     * This check is inverted compared with the other accessors: the field is returned only when
     * the crypt guard is zero or negative, and 0 is returned when it is positive.
     */
    public static int getLineHeight(Object o) {
        int result;
        if ((StringCrypt.cryptGuard()) <= 0) {
            result = ((Font) o).lineHeight;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns the image when the field guard is zero or positive, and null when it is negative.
     * Before reloadImage has run, the field itself is still null.
     */
    public static Image getImage(Object o) {
        Image result;
        if ((FieldAccessors.fieldGuard()) < 0) {
            result = null;
        } else {
            result = ((Font) o).image;
        }
        return result;
    }

    /**
     * Takes the image name as an Object, casts it to String and loads it through
     * GameCanvas.loadImage only when the static guard is positive. Otherwise it returns null,
     * which reloadImage then stores.
     */
    public static Image loadGlyphImage(Object o) {
        Image result;
        if ((StaticAccessors.staticGuard()) <= 0) {
            result = null;
        } else {
            result = GameCanvas.loadImage((String) o);
        }
        return result;
    }

    /**
     * Every decode helper in this class has the same shape: check one class's guard, then forward
     * the short array and the three integers to that class's decodeChars. They differ only in
     * which guard and which decoder they use.
     */
    public static String decodeDecoderStr(Object o, int a, int b, int c) {
        String result;
        if ((StringDecoder.decoderGuard()) <= 0) {
            result = null;
        } else {
            result = StringDecoder.decodeChars((short[]) o, a, b, c);
        }
        return result;
    }

    /**
     * Draws only when the const guard is zero or positive. It passes the image, the four
     * source-rectangle values, a transform, the destination point and an anchor on to
     * ScaledGraphics.drawRegion3.
     */
    public static void drawGlyph(Object o, Object o2, int a, int b, int c, int d, int e, int f, int g, int h) {
        if ((ConstantAccessors.constGuard()) >= 0) {
            ((ScaledGraphics) o).drawRegion3((Image) o2, a, b, c, d, e, f, g, h);
        }
    }

    /**
     * Returns the stored image name, or null when the static guard is negative. reloadImage uses
     * the result.
     */
    public static String getImageName(Object o) {
        String result;
        if ((StaticAccessors.staticGuard()) < 0) {
            result = null;
        } else {
            result = ((Font) o).imageName;
        }
        return result;
    }

    public static String decodeFieldStr(Object o, int a, int b, int c) {
        String result;
        if ((FieldAccessors.fieldGuard()) < 0) {
            result = null;
        } else {
            result = FieldAccessors.decodeChars((short[]) o, a, b, c);
        }
        return result;
    }

    /**
     * Every glyph lookup goes through this accessor. If the config guard is negative it returns
     * null, and indexing that null throws NullPointerException in getWidth and the draw methods.
     */
    public static int[][] getGlyphs(Object o) {
        int[][] result;
        if ((Config.configGuard()) < 0) {
            result = null;
        } else {
            result = ((Font) o).glyphs;
        }
        return result;
    }

    /**
     * Returns the shared charset only when the field guard is positive. cinitclone reads it again
     * before building each of the first fifteen fonts.
     */
    public static String getGlyphMap() {
        String result;
        if ((FieldAccessors.fieldGuard()) <= 0) {
            result = null;
        } else {
            result = glyphMap;
        }
        return result;
    }

    public static String decodeCryptStr(Object o, int a, int b, int c) {
        String result;
        if ((Config.configGuard()) < 0) {
            result = null;
        } else {
            result = StringCrypt.decodeChars((short[]) o, a, b, c);
        }
        return result;
    }

    /**
     * Returns 0 when the field guard is negative, which removes the gap between glyphs in every
     * width and draw result.
     */
    public static int getSpacing(Object o) {
        int result;
        if ((FieldAccessors.fieldGuard()) < 0) {
            result = 0;
        } else {
            result = ((Font) o).spacing;
        }
        return result;
    }

    public static String decodeStaticStr(Object o, int a, int b, int c) {
        String result;
        if ((StaticAccessors.staticGuard()) < 0) {
            result = null;
        } else {
            result = StaticAccessors.decodeChars((short[]) o, a, b, c);
        }
        return result;
    }

    public static String decodeConfigStr(Object o, int a, int b, int c) {
        String result;
        if ((Config.configGuard()) <= 0) {
            result = null;
        } else {
            result = Config.decodeChars((short[]) o, a, b, c);
        }
        return result;
    }

    /**
     * cinitclone calls this again before each decode rather than keeping a single local copy, so
     * every decode depends on the const guard being positive.
     */
    public static short[] getGlyphCodes() {
        short[] result;
        if (ConstantAccessors.constGuard() > 0) {
            result = glyphCodes;
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Converts only when the crypt guard is negative. Otherwise it returns 0, and each XOR in
     * cinitclone then leaves its constant unchanged.
     */
    public static int asInt(Object o) {
        int result;
        if ((StringCrypt.cryptGuard()) < 0) {
            result = Config.toInt(o);
        } else {
            result = 0;
        }
        return result;
    }

    static {
        // Registration has to come first, because cinitclone builds fonts whose constructors call
        // into the other helper classes.
        Static.regClass(84);
        cinitclone();
    }

    /**
     * The line list comes from StringDecoder.splitInto and each element is converted with
     * StringCrypt.asString, so the array has one entry per element and follows their order.
     */
    public final String[] splitLines(String text, int maxW) {
        SyncVector lines = StringDecoder.splitInto(this, text, maxW);
        String[] arr = new String[ConstantAccessors.sizeOf(lines)];
        int i = 0;

        while (i < ConstantAccessors.sizeOf(lines)) {
            arr[i] = StringCrypt.asString(Config.elementAt(lines, i));
            ++i;
        }

        return arr;
    }

    /**
     * Adds up width plus spacing for each character, so the total includes a trailing gap. For
     * example, "ab" with widths 5 and 6 and spacing 1 gives 6 + 7 = 13. An empty string gives 0.
     */
    public final int getWidth(String text) {
        int w = 0;
        int i = 0;

        while (i < ConstantAccessors.length(text)) {
            int idx = StringCrypt.indexOf(getCharset(this), ConstantAccessors.charAt(text, i));
            int gi = idx;
            // A character missing from the charset is measured and drawn as glyph 0, so the first
            // glyph in the table doubles as the fallback.
            if (idx == -1) {
                gi = 0;
            }

            w += getGlyphs(this)[gi][2] + getSpacing(this);
            ++i;
        }

        return w;
    }

    /**
     * Must be called before drawing, because the constructor never sets image. It can be called
     * again after unloadImage to load the same resource back.
     */
    public final void reloadImage() {
        image = loadGlyphImage(getImageName(this));
    }

    public final int getHeight() {
        return getLineHeight(this);
    }

    /**
     * Builds lines by adding one character at a time to the current line and measuring the result.
     * When the line gets wider than maxW, it breaks at the last space and moves i back so the scan
     * restarts right after that space. An explicit newline closes the current line.
     */
    public final SyncVector wrapText(String text, int maxW) {
        SyncVector lines = new SyncVector();
        String line = StringCrypt.emptyString();
        int i = 0;

        while (i < ConstantAccessors.length(text)) {
            String candidate;
            // A newline adds the line built so far, even an empty one, so two newlines in a row
            // produce a blank line.
            if (ConstantAccessors.charAt(text, i) == '\n') {
                FieldAccessors.addLine(lines, line);
                line = StringCrypt.emptyString();
            } else {
                candidate = StringCrypt.toStr(StringDecoder.appendChar(new StringBuffer(Config.copyOf(line)), ConstantAccessors.charAt(text, i)));
                // The line including the new character is too wide, so a break point is searched
                // for in that string.
                if (Config.measure(this, candidate) > maxW) {
                    int lastSpace = ConstantAccessors.length(candidate) - 1;

                    // Scans back for the last space in the candidate. If there is none, lastSpace
                    // ends at -1.
                    for (; lastSpace >= 0 && ConstantAccessors.charAt(candidate, lastSpace) != ' '; --lastSpace) {
                    }

                    // No space was found, so the line is cut just before the new character. When
                    // the candidate is longer than one character, i is moved back an extra step so
                    // that character starts the next line. A single character wider than maxW adds
                    // an empty line and is skipped.
                    if (lastSpace < 0) {
                        lastSpace = ConstantAccessors.length(candidate) - 1;
                        if (lastSpace > 0) {
                            --i;
                        }
                    }

                    // The part before the break point is kept and the space itself is dropped. For
                    // "hello worl" the break is at index 5, so "hello" is added.
                    FieldAccessors.addLine(lines, FieldAccessors.substring(candidate, 0, lastSpace));
                    // Moves i back to the break point. Together with the +1 on the next line and
                    // the ++i at the end of the loop, the net step back is length - lastSpace - 2.
                    // In "hello worl" (length 10, space at 5) that is 3 places, so the scan
                    // resumes at the "w".
                    i -= ConstantAccessors.length(candidate) - lastSpace;
                    i += -1 + 2;
                    candidate = StringCrypt.emptyString();
                }

                // After a break, candidate has been reset to empty, so the next line starts fresh
                // at the resumed index.
                line = candidate;
                // The last character does not end with a newline, so the remaining line is added
                // here unless it is only spaces. The test uses the trimmed text, but the line
                // added is the untrimmed one.
                if (i == ConstantAccessors.length(text) - 1) {
                    candidate = StringCrypt.trim(candidate);
                    if (!ConstantAccessors.isEqual(candidate, StringCrypt.emptyString())) {
                        FieldAccessors.addLine(lines, line);
                    }
                }
            }

            ++i;
        }

        return lines;
    }

    /**
     * align 0 leaves x as the left edge, 1 treats x as the right edge, and any other value centers
     * the text on x. The width comes from Config.measure.
     */
    public final void drawText(ScaledGraphics g, String txt, int x, int y, int align) {
        int n = ConstantAccessors.length(txt);
        // Centering shifts x left by half the width, rounded down by the shift. For example, a
        // width of 41 moves x left by 20.
        if (align != 0) {
            if (align == 1) {
                x -= Config.measure(this, txt);
            } else {
                x -= Config.measure(this, txt) >> 1;
            }
        }

        int cx = x;
        int i = 0;

        while (i < n) {
            int idx = StringCrypt.indexOf(getCharset(this), ConstantAccessors.charAt(txt, i));
            int gi = idx;
            if (idx == -1) {
                gi = 0;
            }

            if (gi >= 0) {
                // Copies the glyph's rectangle from the image to (cx, y), using transform 0 and
                // the anchor value 20 for every glyph.
                drawGlyph(g, getImage(this), getGlyphs(this)[gi][0], getGlyphs(this)[gi][1], getGlyphs(this)[gi][2], getGlyphs(this)[gi][3], 0, cx, y, 20);
            }

            // The next glyph starts after this glyph's width plus spacing, which matches how
            // getWidth adds up widths, so the alignment offsets above line up with what is drawn.
            cx += getGlyphs(this)[gi][2] + getSpacing(this);
            ++i;
        }
    }

    /**
     * Takes the rectangles from this font's glyph table, but the two shadow copies take pixels
     * from shadow's image. The shadow image therefore has to use the same layout, and its image
     * must be loaded as well as this one.
     */
    public final void drawTextShadow(ScaledGraphics g, String txt, int x, int y, int align, Font shadow) {
        int n = ConstantAccessors.length(txt);
        if (align != 0) {
            if (align == 1) {
                x -= Config.measure(this, txt);
            } else {
                x -= Config.measure(this, txt) >> 1;
            }
        }

        int i = 0;

        while (i < n) {
            int idx = StringCrypt.indexOf(getCharset(this), ConstantAccessors.charAt(txt, i));
            int gi = idx;
            if (idx == -1) {
                gi = 0;
            }

            if (gi >= 0) {
                // The two shadow copies are offset one pixel right and one pixel down, drawn
                // before the main glyph so that it covers them.
                drawGlyph(g, getImage(shadow), getGlyphs(this)[gi][0], getGlyphs(this)[gi][1], getGlyphs(this)[gi][2], getGlyphs(this)[gi][3], 0, x + 1, y, 20);
                drawGlyph(g, getImage(shadow), getGlyphs(this)[gi][0], getGlyphs(this)[gi][1], getGlyphs(this)[gi][2], getGlyphs(this)[gi][3], 0, x, y + 1, 20);
                // The glyph from this font's own image is drawn last, at the unshifted position.
                drawGlyph(g, getImage(this), getGlyphs(this)[gi][0], getGlyphs(this)[gi][1], getGlyphs(this)[gi][2], getGlyphs(this)[gi][3], 0, x, y, 20);
            }

            x += getGlyphs(this)[gi][2] + getSpacing(this);
            ++i;
        }
    }

    /**
     * After this, draw calls pass a null image until reloadImage runs again. The glyph table stays
     * in memory.
     */
    public final void unloadImage() {
        image = null;
    }

    /**
     * Stores the names and spacing, then reads the glyph table from the glyphRes resource. Any
     * failure while initialising or reading leaves glyphs null or only partly filled, and
     * lineHeight keeps its last value.
     */
    private Font(String cs, String imgName, String glyphRes, int space) {
        DataInputStream dis;
    load:
        {
            try {
                charset = cs;
                spacing = space;
                imageName = imgName;
                // If this call throws, the error is logged and construction ends without opening
                // the glyph table.
                StringCrypt.init(this);
            } catch (Exception e) {
                StringCrypt.logError(e);
                return;
            }

            try {
                // The stream is opened relative to StaticAccessors.openResource(this). If opening
                // fails, dis is set to null and the code jumps to the close step.
                dis = new DataInputStream(StringDecoder.openStream(StaticAccessors.openResource(this), glyphRes));
            } catch (Exception e) {
                dis = null;
                break load;
            }

            try {
                // glyph count, then x, y, width and height of every glyph
                glyphs = new int[StringCrypt.readValue(dis)][];

                // Each row is created before its four values are read in table order: x, y, width,
                // height. A read that fails partway leaves later rows null.
                for (int i = 0; i < getGlyphs(this).length; i++) {
                    getGlyphs(this)[i] = new int[4];
                    getGlyphs(this)[i][0] = StringCrypt.readValue(dis);
                    getGlyphs(this)[i][1] = StringCrypt.readValue(dis);
                    getGlyphs(this)[i][2] = StringCrypt.readValue(dis);
                    getGlyphs(this)[i][3] = StringCrypt.readValue(dis);
                    // Overwritten on every pass, so the final value is the last glyph's height.
                    // This assumes every glyph in a font has the same height.
                    lineHeight = getGlyphs(this)[i][3];
                }

                // On success the constructor returns here, before the close block below, which
                // runs only after a read or open failure.
                return;
            } catch (Exception e) {
            }
        }

        // Each closing failure is logged instead of thrown, so a broken glyph table never stops
        // class initialization.
        try {
            StringDecoder.closeStream(dis);
        } catch (IOException ie) {
            try {
                StringCrypt.logError(ie);
            } catch (Exception e) {
                StringCrypt.logError(e);
            }
        } catch (Exception e) {
            StringCrypt.logError(e);
        }

    }

    // decodes the glyph map, image names and glyph table resources and creates the shared fonts
    public static void cinitclone() {
        // Every string in cinitclone is read from this array by the decode helpers, each
        // controlled by three integer arguments.
        glyphCodes = new short[]{1421, 1437, 1436, 1439, 1438, 1433, 1432, 1435, 1434, 1429, 1428, 1414, 1408, 1415, 1424,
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
        // Each decode argument is a constant XORed with a key value converted through asInt. The
        // keys come from several helper classes, so the result depends on those classes being
        // initialized.
        short[] codes = getGlyphCodes();
        int key = asInt(StaticAccessors.key01());
        // The shared charset has to be decoded before any font is built, because the next line
        // reads it back through getGlyphMap.
        glyphMap = decodeDecoderStr(codes, 0x1ab322 ^ asInt(Config.key01()), 0x1ab267 ^ asInt(StringDecoder.key01()), 0x1ab68d ^ key);

        // Each of the first fifteen fonts follows the same sequence: read the shared charset,
        // decode the image name, decode the glyph-table name inline, then construct the font.
        String glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(StaticAccessors.key02());
        String imageName = decodeCryptStr(codes, 0x1aafa1 ^ asInt(Config.key02()), 0x1ac9d1 ^ asInt(StringCrypt.key01()), 0x1ac51d ^ key);
        codes = getGlyphCodes();
        key = asInt(StringDecoder.key02());
        // Spacing 0 means glyphs touch. Every font built here uses 0 except fontCredits.
        fontSmall = new Font(glyph, imageName, decodeConfigStr(codes, 0x1abea9 ^ asInt(ConstantAccessors.key01()), 0x1aa7d2 ^ asInt(StringCrypt.key02()), 0x1aab50 ^ key), 0);

        glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(StringCrypt.key03());
        imageName = decodeConfigStr(codes, 0x1ac8e6 ^ asInt(StringDecoder.key03()), 0x1ac550 ^ asInt(StringDecoder.key04()), 0x1ace3c ^ key);
        codes = getGlyphCodes();
        key = asInt(ConstantAccessors.key02());
        fontMedium = new Font(glyph, imageName, decodeCryptStr(codes, 0x1aa681 ^ asInt(StringDecoder.key05()), 0x1ac183 ^ asInt(FieldAccessors.key01()), 0x1ac170 ^ key), 0);

        glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(StringDecoder.key06());
        imageName = decodeConfigStr(codes, 0x1aafd2 ^ asInt(StringCrypt.key04()), 0x1ac9fb ^ asInt(StringCrypt.key05()), 0xd847 ^ key);
        codes = getGlyphCodes();
        key = asInt(Config.key03());
        fontLarge = new Font(glyph, imageName, decodeStaticStr(codes, 0x1aae3e ^ asInt(StaticAccessors.key03()), 0x1ac5eb ^ asInt(ConstantAccessors.key03()), 0x1ab545 ^ key), 0);

        glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(ConstantAccessors.key04());
        imageName = decodeStaticStr(codes, 0x1aaaca ^ asInt(ConstantAccessors.key05()), 0x1abdf3 ^ asInt(StringDecoder.key07()), 0x1ab98a ^ key);
        codes = getGlyphCodes();
        key = asInt(StaticAccessors.key04());
        fontBold = new Font(glyph, imageName, decodeCryptStr(codes, 0x1abf59 ^ asInt(StaticAccessors.key05()), 0x1aa7f5 ^ asInt(StringDecoder.key08()), 0x1aa3b6 ^ key), 0);

        glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(ConstantAccessors.key06());
        imageName = decodeCryptStr(codes, 0x1ac359 ^ asInt(StaticAccessors.key06()), 0x1ac53f ^ asInt(StringDecoder.key09()), 0x1aa001 ^ key);
        codes = getGlyphCodes();
        key = asInt(StringDecoder.key10());
        fontDigits = new Font(glyph, imageName, decodeFieldStr(codes, 0xddb8 ^ asInt(Config.key04()), 0x1ab30a ^ asInt(FieldAccessors.key02()), 0x1ab88a ^ key), 0);

        glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(FieldAccessors.key03());
        imageName = decodeStaticStr(codes, 0x1ab2c7 ^ asInt(StaticAccessors.key07()), 0x1aaefc ^ asInt(StringDecoder.key11()), 0xd860 ^ key);
        codes = getGlyphCodes();
        key = asInt(FieldAccessors.key04());
        fontScore = new Font(glyph, imageName, decodeDecoderStr(codes, 0x1aae61 ^ asInt(Config.key05()), 0x1ab28d ^ asInt(FieldAccessors.key05()), 0x1acf54 ^ key), 0);

        glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(FieldAccessors.key06());
        imageName = decodeCryptStr(codes, 0x1aab29 ^ asInt(StringCrypt.key06()), 0x1aa7d3 ^ asInt(StringCrypt.key07()), 0x1ab320 ^ key);
        codes = getGlyphCodes();
        key = asInt(StringCrypt.key05());
        fontMenu = new Font(glyph, imageName, decodeDecoderStr(codes, 0xddc7 ^ asInt(StaticAccessors.key08()), 0x1aabee ^ asInt(StaticAccessors.key09()), 0x1ac3f3 ^ key), 0);

        glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(Config.key06());
        imageName = decodeStaticStr(codes, 0x1aaf50 ^ asInt(Config.key07()), 0x1ab2f8 ^ asInt(Config.key08()), 0x1aa19a ^ key);
        codes = getGlyphCodes();
        key = asInt(ConstantAccessors.key07());
        fontHud = new Font(glyph, imageName, decodeDecoderStr(codes, 0x1acb01 ^ asInt(StaticAccessors.key10()), 0x1aa7f0 ^ asInt(StaticAccessors.key11()), 0x1aa1d6 ^ key), 0);

        glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(ConstantAccessors.key08());
        imageName = decodeConstStr(codes, 0x1ab0aa ^ asInt(Config.key09()), 0x1ac9d1 ^ asInt(FieldAccessors.key07()), 0x1abf47 ^ key);
        codes = getGlyphCodes();
        key = asInt(Config.key10());
        fontButton = new Font(glyph, imageName, decodeCryptStr(codes, 0x1aa5d2 ^ asInt(ConstantAccessors.key09()), 0x1ab30e ^ asInt(Config.key11()), 0x1aa347 ^ key), 0);

        glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(ConstantAccessors.key10());
        imageName = decodeConfigStr(codes, 0x1ac033 ^ asInt(FieldAccessors.key08()), 0x1ac592 ^ asInt(StaticAccessors.key12()), 0x1acf3f ^ key);
        codes = getGlyphCodes();
        key = asInt(ConstantAccessors.key08());
        fontDialog = new Font(glyph, imageName, decodeConstStr(codes, 0x1aa930 ^ asInt(StaticAccessors.key13()), 0x1aba66 ^ asInt(StaticAccessors.key14()), 0x1ab293 ^ key), 0);

        glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(StringDecoder.key12());
        imageName = decodeFieldStr(codes, 0x1abb81 ^ asInt(ConstantAccessors.key11()), 0x1ac590 ^ asInt(Config.key12()), 0x1ab1bf ^ key);
        codes = getGlyphCodes();
        key = asInt(Config.key13());
        fontCaption = new Font(glyph, imageName, decodeFieldStr(codes, 0x1aa9c2 ^ asInt(ConstantAccessors.key12()), 0x1aabd9 ^ asInt(ConstantAccessors.key13()), 0x1acc70 ^ key), 0);

        glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(StaticAccessors.key15());
        imageName = decodeConfigStr(codes, 0x1ac70d ^ asInt(ConstantAccessors.key14()), 0x1ab2ea ^ asInt(StaticAccessors.key16()), 0x417 ^ key);
        codes = getGlyphCodes();
        key = asInt(ConstantAccessors.key15());
        fontLabel = new Font(glyph, imageName, decodeConfigStr(codes, 0x1abf35 ^ asInt(FieldAccessors.key09()), 0x1aaee9 ^ asInt(FieldAccessors.key10()), 0x1aae09 ^ key), 0);

        glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(StringCrypt.key08());
        imageName = decodeFieldStr(codes, 0x1aaab1 ^ asInt(Config.key14()), 0x1abd99 ^ asInt(StaticAccessors.key17()), 0x1aa2bb ^ key);
        codes = getGlyphCodes();
        key = asInt(ConstantAccessors.key16());
        fontNotice = new Font(glyph, imageName, decodeConfigStr(codes, 0x1ab08a ^ asInt(StaticAccessors.key18()), 0x1aa770 ^ asInt(FieldAccessors.key11()), 0x1aa3ee ^ key), 0);

        glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(Config.key15());
        imageName = decodeConstStr(codes, 0x1ab4b6 ^ asInt(ConstantAccessors.key17()), 0x1ac171 ^ asInt(StringDecoder.key13()), 0x1aa662 ^ key);
        codes = getGlyphCodes();
        key = asInt(ConstantAccessors.key18());
        fontTip = new Font(glyph, imageName, decodeFieldStr(codes, 0x1abcef ^ asInt(Config.key16()), 0x1aa70d ^ asInt(StringDecoder.key14()), 0x1aba9b ^ key), 0);

        glyph = getGlyphMap();
        codes = getGlyphCodes();
        key = asInt(StringCrypt.key09());
        imageName = decodeCryptStr(codes, 0x1aa9c9 ^ asInt(FieldAccessors.key12()), 0xdc51 ^ asInt(StringDecoder.key15()), 0x1ac80d ^ key);
        codes = getGlyphCodes();
        key = asInt(ConstantAccessors.key19());
        // fontCredits is the only font with spacing -1.
        fontCredits = new Font(glyph, imageName, decodeCryptStr(codes, 0x1ab92b ^ asInt(Config.key17()), 0x1ab711 ^ asInt(ConstantAccessors.key20()), 0x1ab529 ^ key), -1);

        // From here on, each font decodes its own charset instead of using glyphMap. The five
        // fonts below therefore index different character sets with their own glyph tables.
        codes = getGlyphCodes();
        key = asInt(ConstantAccessors.key21());
        glyph = decodeDecoderStr(codes, 0x1aa81e ^ asInt(Config.key18()), 0x1ac9ae ^ asInt(FieldAccessors.key13()), 0x1abadf ^ key);
        codes = getGlyphCodes();
        key = asInt(Config.key19());
        imageName = decodeConfigStr(codes, 0x1aac27 ^ asInt(StringDecoder.key16()), 0x1aa751 ^ asInt(StringCrypt.key10()), 0x1ab5e1 ^ key);
        codes = getGlyphCodes();
        key = asInt(Config.key01());
        fontStatus = new Font(glyph, imageName, decodeFieldStr(codes, 0x1ac672 ^ asInt(FieldAccessors.key14()), 0x6ea ^ asInt(StaticAccessors.key19()), 0x1ab446 ^ key), 0);

        codes = getGlyphCodes();
        key = asInt(StringCrypt.key11());
        glyph = decodeStaticStr(codes, 0x1aa408 ^ asInt(StringDecoder.key17()), 0x1ac5ef ^ asInt(Config.key20()), 0x1ac93c ^ key);
        codes = getGlyphCodes();
        key = asInt(StaticAccessors.key20());
        imageName = decodeCryptStr(codes, 0x1ac2b4 ^ asInt(Config.key21()), 0x1ab272 ^ asInt(StringDecoder.key18()), 0x1aa761 ^ key);
        codes = getGlyphCodes();
        key = asInt(StringDecoder.key19());
        fontTimer = new Font(glyph, imageName, decodeStaticStr(codes, 0x1aa412 ^ asInt(StringCrypt.key12()), 0x1aab95 ^ asInt(StaticAccessors.key21()), 0xddd8 ^ key), 0);

        codes = getGlyphCodes();
        key = asInt(ConstantAccessors.key22());
        glyph = decodeConstStr(codes, 0x1ac23d ^ asInt(StringDecoder.key20()), 0x1ab28a ^ asInt(StringDecoder.key01()), 0x1aaf07 ^ key);
        codes = getGlyphCodes();
        key = asInt(StringDecoder.key21());
        imageName = decodeConstStr(codes, 0x1abe0f ^ asInt(StringCrypt.key13()), 0x1ac15f ^ asInt(StringCrypt.key14()), 0x1ac0fa ^ key);
        codes = getGlyphCodes();
        key = asInt(StringDecoder.key22());
        fontHint = new Font(glyph, imageName, decodeConfigStr(codes, 0x1aa4bd ^ asInt(Config.key22()), 0x1ac5a4 ^ asInt(FieldAccessors.key15()), 0x1ab067 ^ key), 0);

        codes = getGlyphCodes();
        key = asInt(StringCrypt.key15());
        glyph = decodeDecoderStr(codes, 0x1aa887 ^ asInt(StringCrypt.key16()), 0x1aaf2d ^ asInt(StringDecoder.key23()), 0x1ab8d8 ^ key);
        codes = getGlyphCodes();
        key = asInt(StringCrypt.key17());
        imageName = decodeDecoderStr(codes, 0x1ab1f9 ^ asInt(StaticAccessors.key18()), 0x1ab669 ^ asInt(Config.key23()), 0x1abacb ^ key);
        codes = getGlyphCodes();
        key = asInt(Config.key24());
        fontError = new Font(glyph, imageName, decodeFieldStr(codes, 0x1aa8fa ^ asInt(StringDecoder.key24()), 0x1aaf8e ^ asInt(FieldAccessors.key16()), 0x1aa2d5 ^ key), 0);

        codes = getGlyphCodes();
        key = asInt(Config.key25());
        glyph = decodeCryptStr(codes, 0x1aacf6 ^ asInt(StringCrypt.key18()), 0x1ac8c3 ^ asInt(FieldAccessors.key17()), 0x1ac384 ^ key);
        codes = getGlyphCodes();
        key = asInt(StringDecoder.key25());
        imageName = decodeConstStr(codes, 0x1aa8a0 ^ asInt(ConstantAccessors.key23()), 0x1abeb5 ^ asInt(StringCrypt.key15()), 0x1abf66 ^ key);
        codes = getGlyphCodes();
        key = asInt(Config.key26());
        fontFooter = new Font(glyph, imageName, decodeStaticStr(codes, 0x1ac23e ^ asInt(Config.key27()), 0x1abd8a ^ asInt(Config.key28()), 0x1aa14a ^ key), 0);
    }

    /**
     * Drops every shared font and both static arrays. Afterwards getGlyphMap and getGlyphCodes
     * return null, and no font is usable until cinitclone builds them again.
     */
    public static void clears() {
        fontSmall = null;
        fontMedium = null;
        glyphMap = null;
        fontLarge = null;
        fontBold = null;
        fontDigits = null;
        fontScore = null;
        fontMenu = null;
        fontHud = null;
        fontButton = null;
        fontDialog = null;
        fontCaption = null;
        fontLabel = null;
        fontNotice = null;
        fontTip = null;
        fontCredits = null;
        fontStatus = null;
        fontTimer = null;
        fontHint = null;
        fontError = null;
        glyphCodes = null;
        fontFooter = null;
    }
}
