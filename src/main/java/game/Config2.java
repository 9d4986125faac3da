/*
 * Implements a single-line text field edited from a phone keypad by multi-tap, with caret
 * movement, deletion and horizontal scrolling. Key codes enter through handleKey, which edits
 * content and caret and sets the pending-key state (lastKeyCode, cycleIndex, pressCount,
 * tapCount). It then calls rebuildText and adjustScrollOf to refresh the composed string and the
 * scroll offset. tick must run once per frame: it counts pressCount down to commit a pending
 * multi-tap character, drives caret blinking and decides whether the field is accepting. paint and
 * paintCaret draw from the same state, and openEditor copies the text into a native MIDP TextBox
 * whose command listener is a TextBoxCommandHandler built with this field and the box.
 */
package game;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class Config2 implements Listener {
    /**
     * Press-window lengths in ticks. handleKey reads lengths[modeCount], which with modeCount 2 is
     * 11.
     */
    private static int[] lengths;
    /**
     * Character cycles for input mode 0, indexed by key code minus 48 after '*' and '#' are
     * remapped to 58 and 59.
     */
    private static String[] keyLabels;
    /**
     * Shared flag set by the constructor check and by letter key codes in handleKey; only clears
     * resets it to false.
     */
    public static boolean keyPressed;
    /**
     * Character cycles used instead of keyLabels in input modes 2 and 3, with the same twelve-slot
     * indexing.
     */
    private static String[] extraLabels;
    private static int modeCount;
    /**
     * Caret height in pixels, shared by every field; each constructor overwrites it, so the last
     * field built sets it for all.
     */
    private static int instanceCount;
    /**
     * Key code that cycles tapCount instead of entering a character.
     */
    private static int maxIndex;
    /**
     * Shared data that every decode wrapper reads; callers fetch it through getCodeTable right
     * before decoding.
     */
    private static short[] codeTable;
    public int value;
    public String title;
    public boolean accepting;
    public int tag;
    public String hint;
    public int editStyle;
    public String buffer;
    public boolean locked;
    public int rowIndex;
    private String content;
    private String composed;
    private String display;
    /**
     * Insertion index into content, from 0 up to its length.
     */
    private int caret;
    /**
     * Frame counter advanced by tick; hold / 5 % 2 toggles the caret every five ticks.
     */
    private int hold;
    /**
     * Used as the maximum text length: appendChar and handleKey refuse new characters once content
     * reaches it, and openEditor sizes the TextBox with it.
     */
    private int timeout;
    /**
     * Horizontal scroll in pixels added to the text x position; updateScroll keeps it at or below
     * 0.
     */
    private int offset;
    private int lastKeyCode;
    /**
     * Ticks left before a pending multi-tap character is committed; the caret is hidden while it
     * is above 0.
     */
    private int pressCount;
    /**
     * Position within the current key's label string; advances on repeated presses of the same
     * key.
     */
    private int cycleIndex;
    /**
     * Ticks during which the caret stays solid after a left or right move; set to 10 and counted
     * down by tick.
     */
    private int repeatDelay;
    /**
     * 0 uses keyLabels, 1 inserts key codes directly, 2 uses extraLabels and shows composed
     * instead of content, 3 uses extraLabels and lets appendChar accept only letters and digits.
     */
    private int inputMode;
    /**
     * Case state cycled 0 to 3 by the maxIndex key: 0 upper case, 1 and 2 lower case, 3 takes the
     * last character of the key's label; 1 falls back to 0 once a character commits.
     */
    private int tapCount;
    /**
     * Built with this field and the value 1000, which is the one event code handleEvent acts on.
     */
    public Item2 timer;

    public Config2() {
        title = ValueAccessors.emptyString();
        hint = ValueAccessors.emptyString();
        content = ValueAccessors.emptyString();
        composed = ValueAccessors.emptyString();
        display = ValueAccessors.emptyString();
        caret = 0;
        hold = 0;
        timeout = 500;
        offset = 0;
        // -1984 marks that no key is pending
        lastKeyCode = -1984;
        pressCount = 0;
        cycleIndex = 0;
        repeatDelay = 10;
        inputMode = 0;
        tapCount = 0;
        buffer = ValueAccessors.emptyString();
        content = ValueAccessors.emptyString();
        // Caret height is the font's text height plus one pixel.
        instanceCount = ResourceAccess.textHeight(Display2.fontHandle()) + 1;
        timer = new Item2(CodecUtil.emptyTimer(), this, 1000, null);
        short[] table = getCodeTable();
        int i = toInt(Lists.salt3());
        // Sets the shared keyPressed flag when ValueAccessors.compareKey returns 1 for the decoded
        // string; otherwise the flag keeps its earlier value.
        if (ValueAccessors.compareKey(decodeF(table, 0x1ababb ^ toInt(CodecUtil.salt73()), 0x1ac5ad ^ toInt(Display2.salt74()), 0x1ac080 ^ i)) == 1) {
            keyPressed = true;
        }
    }

    static {
        // Registers the class with Static before the tables are built.
        Static.regClass(60);
        cinitclone();
    }

    // Decodes the two label tables used for multi-tap input
    public static void cinitclone() {
        codeTable = new short[]{960, 976, 1833, 1835, 1863, 1848, 1830, 1880, 1846, 1829, 1832, 1827, 1834, 1839, 1838, 1853,
                1837, 1836, 1851, 1850, 1849, 1852, 1826, 1825, 1913, 1828, 1826, 1881, 1825, 1837, 1916, 1914, 1884, 1882,
                1852, 1824, 1832, 1846, 1852, 1855, 1854, 1903, 1980, 1981, 6654, 1982, 6652, 1983, 6648, 6650, 6644, 6646,
                6640, 1630, 6642, 6636, 6638, 6632, 6634, 1903, 2500, 2501, 2502, 2451, 2225, 2377, 2376, 5915, 5917, 5913,
                2378, 5919, 5985, 5987, 5989, 5991, 2451, 1015, 1016, 1017, 932, 893, 892, 7513, 697, 7515, 932, 994, 995,
                996, 957, 3275, 3272, 3273, 3216, 3157, 3156, 4713, 3155, 4715, 3154, 4727, 4725, 4723, 4721, 4735, 3335,
                4733, 4731, 4729, 4679, 4677, 3216, 1501, 1500, 1503, 1502, 1434, 1862, 1863, 1860, 1802, 1992, 1995, 6613,
                1627, 6615, 1666, 6619, 6617, 6623, 6621, 6595, 1802, 3043, 3052, 3053, 3054, 2989, 2921, 5479, 5475, 5485,
                5473, 2989, 1346, 3121, 1757, 1111, 879, 876, 877, 828, 1307, 1306, 1305, 1356, 268, 259, 258, 351, 2337,
                2336, 2343, 2430, 3142, 3141, 3140, 3101, 1742, 1743, 1740, 1741, 1673, 944, 945, 946, 1020, 1517, 1506, 1507,
                1504, 1443, 974, 2392, 1403, 1405, 1391, 1400, 1406, 1395, 569, 532, 566, 569, 564, 562, 571, 1439, 1433, 1419,
                1436, 1434, 1431};
        // With modeCount 2 the press window is lengths[2], which is 11 ticks.
        modeCount = 2;
        lengths = new int[]{18, 14, 11, 9, 6, 4, 2};
        // Reset here; the first constructor stores the real caret height.
        instanceCount = 0;
        // Each label is decoded from the shared table with three keys, each a constant XORed with
        // a salt value passed through toInt.
        short[] table = getCodeTable();
        int i = toInt(ResourceAccess.salt0());
        String s0 = decodeF(table, 0xdcdf ^ toInt(SafeAccessors.salt1()), 0x1abe43 ^ toInt(Lists.salt2()), 0xdfde ^ i);
        short[] table2 = getCodeTable();
        int j = toInt(Lists.salt3());
        String s1 = decodeD(table2, 0x6ea ^ toInt(SafeAccessors.salt4()), 0x1aaf18 ^ toInt(ResourceAccess.salt5()), 0x1ac28d ^ j);
        short[] table3 = getCodeTable();
        int k = toInt(ValueAccessors.salt6());
        String s2 = decodeA(table3, 0x1ac54e ^ toInt(ResourceAccess.salt7()), 0x1aab14 ^ toInt(ValueAccessors.salt8()), 0x1ab466 ^ k);
        short[] table4 = getCodeTable();
        int l = toInt(ValueAccessors.salt9());
        String s3 = decodeD(table4, 0x1abddb ^ toInt(Lists.salt10()), 0x1abe53 ^ toInt(ResourceAccess.salt11()), 0x1ac08d ^ l);
        short[] table5 = getCodeTable();
        int i1 = toInt(Display2.salt12());
        String s4 = decodeD(table5, 0x1aaf0e ^ toInt(Lists.salt13()), 0x1aaecf ^ toInt(SafeAccessors.salt14()), 0x1aa4ad ^ i1);
        short[] table6 = getCodeTable();
        int j1 = toInt(ValueAccessors.salt15());
        String s5 = decodeB(table6, 0xdc73 ^ toInt(ResourceAccess.salt16()), 0x1aa7ff ^ toInt(Display2.salt17()), 0x1aac89 ^ j1);
        short[] table7 = getCodeTable();
        int k1 = toInt(Lists.salt18());
        String s6 = decodeD(table7, 0x1ab9b7 ^ toInt(ValueAccessors.salt19()), 0xdc89 ^ toInt(ValueAccessors.salt20()), 0x1abee5 ^ k1);
        short[] table8 = getCodeTable();
        int l1 = toInt(ResourceAccess.salt21());
        String s7 = decodeF(table8, 0x1aab30 ^ toInt(SafeAccessors.salt22()), 0x1aa743 ^ toInt(ValueAccessors.salt23()), 0x1acc69 ^ l1);
        short[] table9 = getCodeTable();
        int i2 = toInt(Lists.salt24());
        String s8 = decodeA(table9, 0x1abeea ^ toInt(Display2.salt25()), 0x1abdf7 ^ toInt(Lists.salt10()), 0x1ac274 ^ i2);
        short[] table10 = getCodeTable();
        int j2 = toInt(CodecUtil.salt27());
        String s9 = decodeE(table10, 0x1ab65a ^ toInt(SafeAccessors.salt28()), 0xdcf5 ^ toInt(Lists.salt29()), 0x1ac29b ^ j2);
        short[] table11 = getCodeTable();
        int k2 = toInt(Display2.salt30());
        String s10 = decodeA(table11, 0x1ab2f4 ^ toInt(Lists.salt31()), 0x1abde5 ^ toInt(SafeAccessors.salt32()), 0x1aa2f6 ^ k2);
        short[] table12 = getCodeTable();
        int l2 = toInt(SafeAccessors.salt33());
        // Twelve entries, one per key code 48 to 59.
        keyLabels = new String[]{s0, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, decodeF(table12, 0x1aafac ^ toInt(Lists.salt34()), 0x1aba41 ^ toInt(Lists.salt35()), 0x1ab5f4 ^ l2)};
        short[] table13 = getCodeTable();
        int i3 = toInt(SafeAccessors.salt36());
        String s11 = decodeB(table13, 0x1abd39 ^ toInt(ResourceAccess.salt37()), 0x1ac8f1 ^ toInt(Display2.salt38()), 0x1ab464 ^ i3);
        short[] table14 = getCodeTable();
        int j3 = toInt(SafeAccessors.salt39());
        String s12 = decodeE(table14, 0x1ab634 ^ toInt(ValueAccessors.salt40()), 0x1ac600 ^ toInt(ResourceAccess.salt41()), 0x1ab9ca ^ j3);
        short[] table15 = getCodeTable();
        int k3 = toInt(CodecUtil.salt42());
        String s13 = decodeC(table15, 0x1ab668 ^ toInt(Lists.salt43()), 0x1aa7b8 ^ toInt(ResourceAccess.salt44()), 0x1aab11 ^ k3);
        short[] table16 = getCodeTable();
        int l3 = toInt(ValueAccessors.salt45());
        String s14 = decodeA(table16, 0x1ab227 ^ toInt(SafeAccessors.salt46()), 0x1aa723 ^ toInt(Display2.salt47()), 0x1aa2df ^ l3);
        short[] table17 = getCodeTable();
        int i4 = toInt(ValueAccessors.salt48());
        String s15 = decodeD(table17, 0xdc07 ^ toInt(Display2.salt49()), 0x1ab262 ^ toInt(Display2.salt50()), 0x1ac08f ^ i4);
        short[] table18 = getCodeTable();
        int j4 = toInt(CodecUtil.salt51());
        String s16 = decodeD(table18, 0x1ab65d ^ toInt(Lists.salt52()), 0x1ab2a6 ^ toInt(SafeAccessors.salt53()), 0x1aba0a ^ j4);
        short[] table19 = getCodeTable();
        int k4 = toInt(ResourceAccess.salt54());
        String s17 = decodeB(table19, 0x1abd08 ^ toInt(SafeAccessors.salt55()), 0x1ac563 ^ toInt(Display2.salt56()), 0x1ab608 ^ k4);
        short[] table20 = getCodeTable();
        int l4 = toInt(SafeAccessors.salt57());
        String s18 = decodeC(table20, 0x1ab228 ^ toInt(CodecUtil.salt58()), 0x1aab5e ^ toInt(Display2.salt59()), 0x1aa85d ^ l4);
        short[] table21 = getCodeTable();
        int i5 = toInt(ValueAccessors.salt60());
        String s19 = decodeA(table21, 0x1ab3b3 ^ toInt(ValueAccessors.salt61()), 0x1ac5cd ^ toInt(SafeAccessors.salt62()), 0x1ab14c ^ i5);
        short[] table22 = getCodeTable();
        int j5 = toInt(ValueAccessors.salt63());
        String s20 = decodeB(table22, 0x1ac954 ^ toInt(SafeAccessors.salt64()), 0x1ab2ba ^ toInt(ResourceAccess.salt65()), 0x1aae44 ^ j5);
        short[] table23 = getCodeTable();
        int k5 = toInt(ValueAccessors.salt66());
        String s21 = decodeD(table23, 0x1aa74c ^ toInt(Display2.salt17()), 0x1ac188 ^ toInt(Display2.salt68()), 0x1aa423 ^ k5);
        short[] table24 = getCodeTable();
        int l5 = toInt(ResourceAccess.salt69());
        // Same twelve-slot layout as keyLabels, so both arrays can be indexed by i - 48 in
        // handleKey.
        extraLabels = new String[]{s11, s12, s13, s14, s15, s16, s17, s18, s19, s20, s21, decodeD(table24, 0x1aafb8 ^ toInt(SafeAccessors.salt70()), 0x1ac206 ^ toInt(SafeAccessors.salt71()), 0x1ab761 ^ l5)};
        // Key code 11 becomes the case-cycling key in handleKey.
        maxIndex = 11;
    }

    /**
     * Returns maxIndex when Display2.guardPos is not negative, else 0.
     */
    public static int maxIndexValue() {
        int q = 0;
        if (Display2.guardPos() >= 0) {
            q = Config2.maxIndex;
        }
        return q;
    }

    /**
     * Only ASCII letters and digits count; accented letters return false.
     */
    public static boolean isAlphanumeric(char c) {
        byte result = 0;
        if (c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
            result = 1;
        }
        return (byte) result == 1;
    }

    /**
     * Inserts key code i at the caret. In modes 2 and 3 only ASCII letters and digits pass, and in
     * every mode the text must be shorter than timeout. Example: content "abc", caret 1, i 'x'
     * gives "axbc" with caret 2.
     */
    private void appendChar(int i) {
        if ((getInputModeOf(this) != 2 && getInputModeOf(this) != 3 || i >= 48 && i <= 57 || i >= 65 && i <= 90 || i >= 97 && i <= 122) && Lists.textLength(getContentOf(this)) < getTimeoutOf(this)) {
            String s = ValueAccessors.toText(Display2.appendChar(new StringBuffer(ResourceAccess.asString(SafeAccessors.substring(getContentOf(this), 0, getCaretOf(this)))), (char) i));
            String s1 = s;
            // The tail after the caret is reattached only when the caret is not already at the
            // end.
            if (getCaretOf(this) < Lists.textLength(getContentOf(this))) {
                s1 = ValueAccessors.toText(CodecUtil.insertText(new StringBuffer(ResourceAccess.asString(s)), SafeAccessors.substring(getContentOf(this), getCaretOf(this), Lists.textLength(getContentOf(this)))));
            }
            content = s1;
            caret = getCaretOf(this) + 1;
            // Composed is rebuilt before scrolling because updateScroll measures it in mode 2.
            rebuildText(this);
            adjustScrollOf(this);
        }
    }

    /**
     * Returns the shared array only when SafeAccessors.guardPos is not negative, else null; the
     * other static getters below follow the same pattern with their own guards and fall back to
     * null or 0.
     */
    public static int[] getLengths() {
        int[] values = null;
        if (SafeAccessors.guardPos() >= 0) {
            values = Config2.lengths;
        }
        return values;
    }

    public static String[] getKeyLabels() {
        String[] labels = null;
        if (Lists.guardZero() > 0) {
            labels = Config2.keyLabels;
        }
        return labels;
    }

    public static String[] getExtraLabels() {
        String[] labels = null;
        if (SafeAccessors.guardPos() > 0) {
            labels = Config2.extraLabels;
        }
        return labels;
    }

    public static int getModeCount() {
        int i = 0;
        if (ValueAccessors.guardNonPos() < 0) {
            i = Config2.modeCount;
        }
        return i;
    }

    public static int getInstanceCount() {
        int i = 0;
        if (CodecUtil.guardPos() >= 0) {
            i = Config2.instanceCount;
        }
        return i;
    }

    public static short[] getCodeTable() {
        short[] table = null;
        if (SafeAccessors.guardPos() > 0) {
            table = Config2.codeTable;
        }
        return table;
    }

    /**
     * Adjusts offset so the caret stays inside the view, measuring the composed text in mode 2 and
     * content otherwise.
     */
    private void updateScroll() {
        if (getInputModeOf(this) == 2) {
            display = getComposed(this);
        } else {
            display = getContentOf(this);
        }
        // If scrolled left and the text end now sits more than 17 pixels inside the right edge,
        // pull the text right so its end lands 10 pixels from that edge.
        if (getOffsetOf(this) < 0 && ResourceAccess.textWidth(Display2.fontHandle(), getDisplayOf(this)) + getOffsetOf(this) < SafeAccessors.viewWidth(this) - 4 - 13) {
            offset = SafeAccessors.viewWidth(this) - 6 - 4 - ResourceAccess.textWidth(Display2.fontHandle(), getDisplayOf(this));
        }
        // Caret at or left of the view start: scroll so it lands 40 pixels in. Example: caret x
        // 120, offset -130 gives -10, so offset becomes -120 + 40 = -80 and the caret draws at 40.
        if (getOffsetOf(this) + ResourceAccess.textWidth(Display2.fontHandle(), SafeAccessors.substring(getDisplayOf(this), 0, getCaretOf(this))) <= 0) {
            offset = -ResourceAccess.textWidth(Display2.fontHandle(), SafeAccessors.substring(getDisplayOf(this), 0, getCaretOf(this)));
            offset = getOffsetOf(this) + 40;
        } else if (getOffsetOf(this) + ResourceAccess.textWidth(Display2.fontHandle(), SafeAccessors.substring(getDisplayOf(this), 0, getCaretOf(this))) >= SafeAccessors.viewWidth(this) - 4 - 8) {
            offset = SafeAccessors.viewWidth(this) - 6 - 4 - ResourceAccess.textWidth(Display2.fontHandle(), SafeAccessors.substring(getDisplayOf(this), 0, getCaretOf(this))) - 8;
        }
        // The text's left edge never moves right of the view start.
        if (getOffsetOf(this) > 0) {
            offset = 0;
        }
    }

    /**
     * Instance accessors take Object and cast to Config2, so any other type throws
     * ClassCastException; when the guard fails they return 0 or null instead of the field.
     */
    public static int getOffsetOf(Object config) {
        int i = 0;
        if (CodecUtil.guardPos() >= 0) {
            i = ((Config2) config).offset;
        }
        return i;
    }

    public static String getDisplayOf(Object config) {
        String s = null;
        if (Display2.guardPos() >= 0) {
            s = ((Config2) config).display;
        }
        return s;
    }

    /**
     * Only mode 2 rebuilds composed, from scratch; other modes leave it as it was.
     */
    private void updateComposed() {
        if (getInputModeOf(this) == 2) {
            composed = ValueAccessors.emptyString();
            // One decoded piece is appended per content character
            for (int i = 0; i < Lists.textLength(getContentOf(this)); i++) {
                StringBuffer buffer = new StringBuffer(ResourceAccess.asString(getComposed(this)));
                short[] table = getCodeTable();
                int j = toInt(SafeAccessors.salt75());
                composed = ValueAccessors.toText(CodecUtil.insertText(buffer, decodeE(table, 0x1abad8 ^ toInt(Display2.salt76()), 0x1aab42 ^ toInt(Display2.salt77()), 0x1ab0b0 ^ j)));
            }

            // While a multi-tap key is pending, the character left of the caret is taken from
            // content in place of its composed piece. The splice indexes composed with content
            // positions, so it lines up only when each appended piece is one character long.
            if (getPressCountOf(this) > 0 && getCaretOf(this) > 0) {
                composed = ValueAccessors.toText(CodecUtil.insertText(Display2.appendChar(new StringBuffer(ResourceAccess.asString(SafeAccessors.substring(getComposed(this), 0, getCaretOf(this) - 1))), Lists.charAt(getContentOf(this), getCaretOf(this) - 1)), SafeAccessors.substring(getComposed(this), getCaretOf(this), Lists.textLength(getComposed(this)))));
            }
        }
    }

    /**
     * Each decode wrapper passes the table and three ints to a different decoder; this one uses
     * SafeAccessors.decodeChars and returns null when Display2.guardPos is negative.
     */
    public static String decodeA(Object obj, int i, int j, int k) {
        String s = null;
        if (Display2.guardPos() >= 0) {
            s = SafeAccessors.decodeChars((short[]) obj, i, j, k);
        }
        return s;
    }

    public static String getComposed(Object config) {
        String s = null;
        if (ValueAccessors.guardNonPos() <= 0) {
            s = ((Config2) config).composed;
        }
        return s;
    }

    /**
     * Returns TextBox.setMaxSize's result, the capacity the box actually grants, or 0 when the
     * guard fails.
     */
    public static int setMaxLen(Object obj, int i) {
        int j = 0;
        if (CodecUtil.guardPos() >= 0) {
            j = ((TextBox) obj).setMaxSize(i);
        }
        return j;
    }

    public static int getTapCountOf(Object config) {
        int i = 0;
        if (ValueAccessors.guardNonPos() <= 0) {
            i = ((Config2) config).tapCount;
        }
        return i;
    }

    public static int getLastKeyCodeOf(Object config) {
        int i = 0;
        if (CodecUtil.guardPos() > 0) {
            i = ((Config2) config).lastKeyCode;
        }
        return i;
    }

    /**
     * Static entry to appendChar, skipped unless CodecUtil.guardPos is positive.
     */
    public static void appendCharOf(Object config, int i) {
        if (CodecUtil.guardPos() > 0) {
            ((Config2) config).appendChar(i);
        }
    }

    public static int getPressCountOf(Object config) {
        int i = 0;
        if (SafeAccessors.guardPos() >= 0) {
            i = ((Config2) config).pressCount;
        }
        return i;
    }

    public static int getCycleIndexOf(Object config) {
        int i = 0;
        if (Lists.guardZero() > 0) {
            i = ((Config2) config).cycleIndex;
        }
        return i;
    }

    public static String decodeE(Object obj, int i, int j, int k) {
        String s = null;
        if (Display2.guardPos() >= 0) {
            s = CodecUtil.decodeE((short[]) obj, i, j, k);
        }
        return s;
    }

    public static int getTimeoutOf(Object config) {
        int i = 0;
        if (SafeAccessors.guardPos() >= 0) {
            i = ((Config2) config).timeout;
        }
        return i;
    }

    public static int getInputModeOf(Object config) {
        int i = 0;
        if (ResourceAccess.guardNonNeg() >= 0) {
            i = ((Config2) config).inputMode;
        }
        return i;
    }

    public static int getCaretOf(Object config) {
        int i = 0;
        if (Lists.guardZero() >= 0) {
            i = ((Config2) config).caret;
        }
        return i;
    }

    public static String getContentOf(Object config) {
        String s = null;
        if (CodecUtil.guardPos() >= 0) {
            s = ((Config2) config).content;
        }
        return s;
    }

    public static String decodeB(Object obj, int i, int j, int k) {
        String s = null;
        if (ResourceAccess.guardNonNeg() > 0) {
            s = Lists.decodeChars((short[]) obj, i, j, k);
        }
        return s;
    }

    public static String decodeC(Object obj, int i, int j, int k) {
        String s = null;
        if (SafeAccessors.guardPos() > 0) {
            s = ValueAccessors.decodeRange((short[]) obj, i, j, k);
        }
        return s;
    }

    public static int getRepeatDelayOf(Object config) {
        int i = 0;
        if (CodecUtil.guardPos() > 0) {
            i = ((Config2) config).repeatDelay;
        }
        return i;
    }

    public static int getHoldOf(Object config) {
        int i = 0;
        if (CodecUtil.guardPos() > 0) {
            i = ((Config2) config).hold;
        }
        return i;
    }

    /**
     * Forwards to Display2.decodeD, returning null unless CodecUtil.guardPos is positive.
     */
    public static String decodeD(Object obj, int i, int j, int k) {
        String s = null;
        if (CodecUtil.guardPos() > 0) {
            s = Display2.decodeD((short[]) obj, i, j, k);
        }
        return s;
    }

    public static String decodeF(Object obj, int i, int j, int k) {
        String s = null;
        if (SafeAccessors.guardPos() >= 0) {
            s = ResourceAccess.decodeF((short[]) obj, i, j, k);
        }
        return s;
    }

    /**
     * Returns content, never the composed text.
     */
    public final String getText() {
        return getContentOf(this);
    }

    /**
     * Shows the text in a MIDP TextBox sized by timeout, with an OK command (type 4) and a CANCEL
     * command (type 3) handled by TextBoxCommandHandler.
     */
    public final void openEditor() {
        TextBox tb = new TextBox(CodecUtil.title(this), ValueAccessors.emptyString(), getTimeoutOf(this), 0);
        addCommand(tb, new Command(ResourceAccess.okLabel(), 4, 0));
        short[] table = getCodeTable();
        int i = toInt(CodecUtil.salt78());
        addCommand(tb, new Command(decodeE(table, 0x1ac5cd ^ toInt(ResourceAccess.salt79()), 0x1ab2f9 ^ toInt(ValueAccessors.salt80()), 0x1abc5f ^ i), 3, 0));
        setListener(tb, new TextBoxCommandHandler(this, tb));
        // Mode 2 uses PASSWORD (65536), mode 1 NUMERIC (2), others ANY (0); any exception from
        // setConstraints is logged and the box is still shown.
        try {
            if (getInputModeOf(this) == 2) {
                applyConstraints(tb, 65536);
            } else if (getInputModeOf(this) == 1) {
                applyConstraints(tb, 2);
            } else {
                applyConstraints(tb, 0);
            }
        } catch (Exception e) {
            ValueAccessors.logError(e);
        }
        // Content is loaded only after the constraints are in place.
        setBoxString(tb, getContentOf(this));
        setMaxLen(tb, getTimeoutOf(this));
        // Shows the box on the Display of the MIDlet returned by ResourceAccess.mainKey.
        setCurrent(displayOf(ResourceAccess.mainKey()), tb);
    }

    /**
     * Sets timeout, which the class uses as the maximum text length.
     */
    public final void setTimeout(int i) {
        timeout = i;
    }

    /**
     * Only event code 1000 acts, calling SafeAccessors.onBack; any other code is ignored.
     */
    @Override
    public final void handleEvent(int i, Object obj) {
        switch (i) {
            default:
                break;

            case 1000:
                SafeAccessors.onBack(this);
                break;
        }
    }

    /**
     * Draws the background, then the row with its text shifted by offset, then the caret.
     */
    public final void paint(ScaledGraphics g) {
        CodecUtil.fillRectOn(g, 0, 0, Display2.width(), Display2.height());
        boolean flag = ResourceAccess.hasFocus(this);
        if (getInputModeOf(this) == 2) {
            display = getComposed(this);
        } else {
            display = getContentOf(this);
        }
        // Empty text falls back to SafeAccessors.pendingDisplay.
        if (Lists.isEmpty(getDisplayOf(this), ValueAccessors.emptyString())) {
            display = SafeAccessors.pendingDisplay(this);
        }
        // Text starts 4 pixels right of the x origin from SafeAccessors.caretWidth, plus offset,
        // and is vertically centred in the row height.
        SafeAccessors.drawRow(g, flag, SafeAccessors.caretWidth(this), CodecUtil.rowOf(this), SafeAccessors.viewWidth(this), ResourceAccess.heightOf(this), SafeAccessors.caretWidth(this) + (4 + getOffsetOf(this)), CodecUtil.rowOf(this) + (ResourceAccess.heightOf(this) - ResourceAccess.textHeight(Display2.fontHandle())) / 2, getDisplayOf(this));
        CodecUtil.fillRectOn(g, SafeAccessors.caretWidth(this) + 3, 1 + CodecUtil.rowOf(this), SafeAccessors.viewWidth(this) - 4, ResourceAccess.heightOf(this) - 4);
        ValueAccessors.setColor(g, 0);
        // Caret shows only when focused and no multi-tap character is pending; solid while
        // repeatDelay is above 0, else on for five ticks and off for five. Example: hold 7 gives 7
        // / 5 = 1, odd, so it is hidden.
        if (ResourceAccess.hasFocus(this) && getPressCountOf(this) == 0 && (getRepeatDelayOf(this) > 0 || getHoldOf(this) / 5 % 2 == 0)) {
            ValueAccessors.setColor(g, 0xaaaaaa);
            // One pixel wide and instanceCount tall, placed at the pixel width of the text before
            // the caret.
            ValueAccessors.fillRectAt(g, getOffsetOf(this) + 5 + SafeAccessors.caretWidth(this) + ResourceAccess.textWidth(Display2.fontHandle(), SafeAccessors.substring(getDisplayOf(this), 0, getCaretOf(this))) - 1, 1 + CodecUtil.rowOf(this) + (ResourceAccess.heightOf(this) - getInstanceCount()) / 2, 1, getInstanceCount());
        }
    }

    /**
     * A null argument is ignored. Pending key state is cleared and the caret moves to the end.
     */
    public final void setText(String s) {
        if (s != null) {
            lastKeyCode = -1984;
            pressCount = 0;
            cycleIndex = 0;
            content = s;
            display = s;
            // updateComposed reads caret only while pressCount is above 0, which was just cleared,
            // so rebuilding before the caret moves gives the same result.
            rebuildText(this);
            caret = Lists.textLength(s);
            adjustScrollOf(this);
        }
    }

    /**
     * Returns false on the early exits below and for the case key; every other path, including
     * digit entry, returns true.
     */
    public final boolean handleKey(int i) {
        boolean flag = true;
        // Key codes 8, -8 and 204 go to SafeAccessors.onBack and nothing else.
        if (i == 8 || i == -8 || i == 204) {
            SafeAccessors.onBack(this);
        } else {
            // Letter codes 65 to 122 while SafeAccessors.guardFlag is false set keyPressed and
            // pass a decoded string to Lists.appendKey; processing then continues below.
            if (i >= 65 && i <= 122 && !SafeAccessors.guardFlag()) {
                keyPressed = true;
                short[] table = getCodeTable();
                int j = toInt(Lists.salt81());
                Lists.appendKey(decodeA(table, 0x1abeef ^ toInt(CodecUtil.salt82()), 0x1aa81d ^ toInt(ValueAccessors.salt83()), 0x1aa28a ^ j), 1);
            }
            // While guardFlag is true, codes 32 and up are typed directly and skip the multi-tap
            // logic.
            if (SafeAccessors.guardFlag()) {
                if (i == 45) {
                    // A second '-' right after the first, while pressCount is below
                    // lengths[modeCount], replaces the first one (left of the caret) with '_';
                    // lastKeyCode is cleared so a third '-' starts a new pair.
                    if (i == getLastKeyCodeOf(this) && getPressCountOf(this) < getLengths()[getModeCount()]) {
                        content = ValueAccessors.toText(CodecUtil.insertText(Display2.appendChar(new StringBuffer(ResourceAccess.asString(SafeAccessors.substring(getContentOf(this), 0, getCaretOf(this) - 1))), '_'), SafeAccessors.substring(getContentOf(this), getCaretOf(this), Lists.textLength(getContentOf(this)))));
                        display = getContentOf(this);
                        rebuildText(this);
                        adjustScrollOf(this);
                        lastKeyCode = -1984;
                        return false;
                    }
                    lastKeyCode = 45;
                }
                // Any non-'-' code clears lastKeyCode, so a '-' pair must be adjacent. Codes below
                // 32 fall through to the keypad logic.
                if (i >= 32) {
                    if (i != 45) {
                        lastKeyCode = -1984;
                    }
                    appendCharOf(this, i);
                    return false;
                }
            }
            // The case key cycles tapCount 0, 1, 2, 3, 0 and sets pressCount to 1, hiding the
            // caret for one tick; no character is entered.
            if (i == maxIndexValue()) {
                tapCount = getTapCountOf(this) + 1;
                if (getTapCountOf(this) > 3) {
                    tapCount = 0;
                }
                pressCount = 1;
                lastKeyCode = i;
                flag = false;
            } else {
                // '*' and '#' map to 58 and 59 so the twelve keys index labels 0 to 11. Example:
                // '#' reads labels[11].
                if (i == 42) {
                    i = 58;
                }
                if (i == 35) {
                    i = 59;
                }
                if (i >= 48 && i <= 59) {
                    if (getInputModeOf(this) == 0 || getInputModeOf(this) == 2 || getInputModeOf(this) == 3) {
                        String labels[];
                        if (getInputModeOf(this) == 2 || getInputModeOf(this) == 3) {
                            labels = getExtraLabels();
                        } else {
                            labels = getKeyLabels();
                        }
                        // Same key again before tick commits it: step to the next character of
                        // that key's label, wrapping at its end, and overwrite the character left
                        // of the caret. Example: label length 4, cycleIndex 3 steps to 0.
                        if (i == getLastKeyCodeOf(this)) {
                            cycleIndex = (getCycleIndexOf(this) + 1) % Lists.textLength(labels[i - 48]);
                            char c = Lists.charAt(labels[i - 48], getCycleIndexOf(this));
                            // tapCount 0 gives upper case, 1 and 2 lower case, 3 the label's last
                            // character whatever cycleIndex is.
                            if (getTapCountOf(this) == 0) {
                                c = ResourceAccess.upperCase(c);
                            } else if (getTapCountOf(this) == 1) {
                                c = Display2.lowerCase(c);
                            } else if (getTapCountOf(this) == 2) {
                                c = Display2.lowerCase(c);
                            } else {
                                c = Lists.charAt(labels[i - 48], Lists.textLength(labels[i - 48]) - 1);
                            }
                            String s = ValueAccessors.toText(Display2.appendChar(new StringBuffer(ResourceAccess.asString(SafeAccessors.substring(getContentOf(this), 0, getCaretOf(this) - 1))), c));
                            String s1 = s;
                            if (getCaretOf(this) < Lists.textLength(getContentOf(this))) {
                                s1 = ValueAccessors.toText(CodecUtil.insertText(new StringBuffer(ResourceAccess.asString(s)), SafeAccessors.substring(getContentOf(this), getCaretOf(this), Lists.textLength(getContentOf(this)))));
                            }
                            content = s1;
                            // Restarts the commit countdown; the caret stays put because the
                            // character was replaced, not added.
                            pressCount = getLengths()[getModeCount()];
                            rebuildText(this);
                        } else if (Lists.textLength(getContentOf(this)) < getTimeoutOf(this)) {
                            // A new key while another is still pending drops tapCount 1 back to 0
                            // before this character is cased.
                            if (getTapCountOf(this) == 1 && getLastKeyCodeOf(this) != -1984) {
                                tapCount = 0;
                            }
                            cycleIndex = 0;
                            char c1 = Lists.charAt(labels[i - 48], getCycleIndexOf(this));
                            if (getTapCountOf(this) == 0) {
                                c1 = ResourceAccess.upperCase(c1);
                            } else if (getTapCountOf(this) == 1) {
                                c1 = Display2.lowerCase(c1);
                            } else if (getTapCountOf(this) == 2) {
                                c1 = Display2.lowerCase(c1);
                            } else {
                                c1 = Lists.charAt(labels[i - 48], Lists.textLength(labels[i - 48]) - 1);
                            }
                            String s = ValueAccessors.toText(Display2.appendChar(new StringBuffer(ResourceAccess.asString(SafeAccessors.substring(getContentOf(this), 0, getCaretOf(this)))), c1));
                            String s1 = s;
                            if (getCaretOf(this) < Lists.textLength(getContentOf(this))) {
                                s1 = ValueAccessors.toText(CodecUtil.insertText(new StringBuffer(ResourceAccess.asString(s)), SafeAccessors.substring(getContentOf(this), getCaretOf(this), Lists.textLength(getContentOf(this)))));
                            }
                            content = s1;
                            pressCount = getLengths()[getModeCount()];
                            caret = getCaretOf(this) + 1;
                            rebuildText(this);
                            adjustScrollOf(this);
                            // Remembered so a repeat press cycles instead of inserting.
                            lastKeyCode = i;
                        } else {
                            // At the length limit the key is dropped and the pending state
                            // cleared.
                            lastKeyCode = -1984;
                        }
                    } else if (getInputModeOf(this) == 1) {
                        appendCharOf(this, i);
                        pressCount = 1;
                    }
                } else {
                    // Any non-keypad code ends multi-tap cycling.
                    cycleIndex = 0;
                    lastKeyCode = -1984;
                    // 14 and 15 move the caret left and right and keep it solid for 10 ticks; at
                    // either end the key falls through and returns true.
                    if (i == 14) {
                        if (getCaretOf(this) > 0) {
                            caret = getCaretOf(this) - 1;
                            adjustScrollOf(this);
                            repeatDelay = 10;
                            return false;
                        }
                    } else if (i == 15) {
                        if (getCaretOf(this) < Lists.textLength(getContentOf(this))) {
                            caret = getCaretOf(this) + 1;
                            adjustScrollOf(this);
                            repeatDelay = 10;
                            return false;
                        }
                    } else {
                        // 19 goes to SafeAccessors.onBack; any other code is stored as
                        // lastKeyCode.
                        if (i == 19) {
                            SafeAccessors.onBack(this);
                            return false;
                        }
                        lastKeyCode = i;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Deletes the character left of the caret and steps the caret back; does nothing with the
     * caret at 0 or empty text. Pending multi-tap state is cleared.
     */
    public final void tickCaret() {
        if (getCaretOf(this) > 0 && Lists.textLength(getContentOf(this)) > 0) {
            content = ValueAccessors.toText(CodecUtil.insertText(new StringBuffer(ResourceAccess.asString(SafeAccessors.substring(getContentOf(this), 0, getCaretOf(this) - 1))), SafeAccessors.substring(getContentOf(this), getCaretOf(this), Lists.textLength(getContentOf(this)))));
            caret = getCaretOf(this) - 1;
            lastKeyCode = -1984;
            pressCount = 0;
            cycleIndex = 0;
            adjustScrollOf(this);
            rebuildText(this);
        }
    }

    public final void setInputMode(int i) {
        inputMode = i;
    }

    /**
     * Same as paint without the background fill, drawing the row through
     * ValueAccessors.drawRowAlt, which takes no row height.
     */
    public final void paintCaret(ScaledGraphics g) {
        boolean flag = ResourceAccess.hasFocus(this);
        if (getInputModeOf(this) == 2) {
            display = getComposed(this);
        } else {
            display = getContentOf(this);
        }
        if (Lists.isEmpty(getDisplayOf(this), ValueAccessors.emptyString())) {
            display = SafeAccessors.pendingDisplay(this);
        }
        ValueAccessors.drawRowAlt(g, flag, SafeAccessors.caretWidth(this), CodecUtil.rowOf(this), SafeAccessors.viewWidth(this), SafeAccessors.caretWidth(this) + (4 + getOffsetOf(this)), CodecUtil.rowOf(this) + (ResourceAccess.heightOf(this) - ResourceAccess.textHeight(Display2.fontHandle())) / 2, getDisplayOf(this));
        ValueAccessors.setColor(g, 0);
        if (ResourceAccess.hasFocus(this) && getPressCountOf(this) == 0 && (getRepeatDelayOf(this) > 0 || getHoldOf(this) / 5 % 2 == 0)) {
            ValueAccessors.setColor(g, 0xaaaaaa);
            ValueAccessors.fillRectAt(g, getOffsetOf(this) + 5 + SafeAccessors.caretWidth(this) + ResourceAccess.textWidth(Display2.fontHandle(), SafeAccessors.substring(getDisplayOf(this), 0, getCaretOf(this))) - 1, 1 + CodecUtil.rowOf(this) + (ResourceAccess.heightOf(this) - getInstanceCount()) / 2, 1, getInstanceCount());
        }
    }

    /**
     * Meant to run once per frame; hold and repeatDelay drive the caret blink in paint.
     */
    public final void tick() {
        hold = getHoldOf(this) + 1;
        if (getPressCountOf(this) > 0) {
            pressCount = getPressCountOf(this) - 1;
            // pressCount reaching 0 commits the pending character: cycling stops, lastKeyCode is
            // cleared and composed is rebuilt without the revealed character.
            if (getPressCountOf(this) == 0) {
                cycleIndex = 0;
                // tapCount 1 is kept when the last press was the case key itself, so it survives
                // until a real character commits.
                if (getTapCountOf(this) == 1 && getLastKeyCodeOf(this) != maxIndexValue()) {
                    tapCount = 0;
                }
                lastKeyCode = -1984;
                rebuildText(this);
            }
        }
        if (getRepeatDelayOf(this) > 0) {
            repeatDelay = getRepeatDelayOf(this) - 1;
        }
        // Acceptance is updated only when CodecUtil.isReady: if Lists.fits fails for the field's
        // rectangle, accepting is cleared, else ResourceAccess.acceptNow is called.
        if (CodecUtil.isReady()) {
            // When the current state is the one from Lists.lockState, the rectangle is tested
            // shifted up by Display2.widthOf of its lockSource; LockState.instance is created
            // first if lockState returns null.
            if (Lists.currentState() == Lists.lockState()) {
                if (Lists.lockState() == null) {
                    LockState.instance = new LockState();
                }
                int i = Display2.widthOf(ValueAccessors.lockSource(Lists.lockState()));
                if (!Lists.fits(SafeAccessors.caretWidth(this), CodecUtil.rowOf(this) - i, SafeAccessors.viewWidth(this), ResourceAccess.heightOf(this))) {
                    accepting = false;
                } else {
                    ResourceAccess.acceptNow(this);
                }
            } else if (Lists.fits(SafeAccessors.caretWidth(this), CodecUtil.rowOf(this), SafeAccessors.viewWidth(this), ResourceAccess.heightOf(this))) {
                ResourceAccess.acceptNow(this);
            } else {
                accepting = false;
            }
        }
    }

    /**
     * Returns the MIDP Display for the given MIDlet, or null unless SafeAccessors.guardPos is
     * positive.
     */
    public static Display displayOf(Object midlet) {
        Display result = null;
        if (SafeAccessors.guardPos() > 0) {
            result = Display.getDisplay((MIDlet) midlet);
        }
        return result;
    }

    /**
     * Static forwards like this one cast their Object argument and call the instance or MIDP
     * method only when their guard passes.
     */
    public static void adjustScrollOf(Object config) {
        if (SafeAccessors.guardPos() >= 0) {
            ((Config2) config).updateScroll();
        }
    }

    public static void rebuildText(Object config) {
        if (SafeAccessors.guardPos() > 0) {
            ((Config2) config).updateComposed();
        }
    }

    public static void setCurrent(Object display, Object displayable) {
        if (SafeAccessors.guardPos() >= 0) {
            ((Display) display).setCurrent((Displayable) displayable);
        }
    }

    public static void setListener(Object displayable, Object listener) {
        if (CodecUtil.guardPos() > 0) {
            ((Displayable) displayable).setCommandListener((CommandListener) listener);
        }
    }

    public static void addCommand(Object displayable, Object command) {
        if (Display2.guardPos() > 0) {
            ((Displayable) displayable).addCommand((Command) command);
        }
    }

    public static void setBoxString(Object textbox, Object string) {
        if (ResourceAccess.guardNonNeg() > 0) {
            ((TextBox) textbox).setString((String) string);
        }
    }

    public static void applyConstraints(Object textbox, int i) {
        if (CodecUtil.guardPos() >= 0) {
            ((TextBox) textbox).setConstraints(i);
        }
    }

    /**
     * Returns 0 when Lists.guardZero is not positive, in which case each decode key reduces to its
     * constant alone.
     */
    public static int toInt(Object o) {
        int i = 0;
        if (Lists.guardZero() > 0) {
            i = ResourceAccess.toIntObj(o);
        }
        return i;
    }

    /**
     * Drops all shared tables and counters; getKeyLabels, getExtraLabels and getLengths then give
     * null, so cinitclone must run again before any field handles keypad digits.
     */
    public static void clears() {
        lengths = null;
        keyLabels = null;
        keyPressed = false;
        extraLabels = null;
        modeCount = 0;
        instanceCount = 0;
        maxIndex = 0;
        codeTable = null;
    }
}
