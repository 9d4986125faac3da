/*
 * Turns phone keypad presses into text for a single-line field. Keypad presses use multi-tap with
 * a timed commit, and characters are inserted directly when a QWERTY keyboard is reported. Editing
 * can also be handed to a full-screen LCDUI TextBox, and the field draws itself with a blinking
 * cursor and horizontal scrolling. handleKey, insertChar, deleteChar and setText change content
 * and cursorPos, then call rebuildText to refresh the masked prefix and updateScroll to recompute
 * scrollOffset; paint and paintFocused only read that state. tick must be called repeatedly,
 * because it counts down repeatCount to commit a pending multi-tap character, advances the blink
 * and reacts to pointer presses. The key tables built by cinitclone are static, so every instance
 * shares them, and clears empties them again.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class TextEditor implements Listener {

            public String    title;
    private        String    content = StringCrypt.emptyString(); // committed text
    private        String    prefix  = StringCrypt.emptyString(); // masked text shown for input type 2
            public String    label   = StringCrypt.emptyString();
            public String    hint    = StringCrypt.emptyString();
            public boolean   ready;

    /**
     * The string that is actually drawn and measured for scrolling. paint, paintFocused and
     * updateScroll rebuild it from prefix or content, and painting swaps in the hint when it is
     * empty.
     */
    private        String    displayText    = StringCrypt.emptyString();
    /**
     * Insertion index into content, ranging from 0 to the content length. A repeated multi-tap
     * press rewrites the character just before this index.
     */
    private        int       cursorPos      = 0;
    /**
     * Incremented on every tick. The cursor is drawn while blinkCount / 5 is even, so counts 0–4
     * show it, 5–9 hide it and 10–14 show it again.
     */
    private        int       blinkCount     = 0;
            public int       keyState;
    /**
     * Upper bound on content length, checked before any character is added and also handed to the
     * TextBox as its maximum size.
     */
    private        int       maxChars       = 500;
    /**
     * Horizontal pixel shift applied to both text and cursor. updateScroll keeps it at 0 or below,
     * so long text only ever moves left.
     */
    private        int       scrollOffset   = 0;
            public int       scrollPos;
            public int       columns;
            public int       rowCount;
            public boolean   editable;
    
    /**
     * The last key code taken as the start of a multi-tap, or -1984 meaning none. A digit press
     * equal to it cycles the character before the cursor instead of inserting a new one.
     */
    private        int       pendingKey     = -1984;
    /**
     * Ticks left before the pending multi-tap character is committed. It is set from stepSizes and
     * counted down by tick. While it is above zero the cursor is hidden and the password mask
     * still shows that character.
     */
    private        int       repeatCount    = 0;
    /**
     * Position inside the current key's label string. It wraps modulo that string's length on each
     * repeated tap.
     */
    private        int       multiTapCount  = 0;
    private        int       multiTapTimeout= 10; // cursor stays solid while above zero
    
    private static int       inputMode;

    /**
     * Commit delays in ticks, indexed by the value getInputMode returns. With inputMode 2 the
     * delay is 11 ticks.
     */
    private static int[]     stepSizes;
    
    /**
     * Set by each constructor to the font height plus one and used as the cursor bar height. For
     * example, a 14-pixel font gives a 15-pixel bar. Being static, it holds the value from the
     * most recent construction.
     */
    private static int       instanceCount;
    /**
     * Letter-case state cycled 0..3 by the fraction key. State 0 lowercases the chosen character,
     * states 1 and 2 uppercase it, and state 3 substitutes the last character of the key's label
     * string. State 1 falls back to 0 once a character is committed.
     */
    private        int       tapIndex         = 0;
    /**
     * Key code that cycles tapIndex instead of typing anything.
     */
    private static int       fraction;
    
    /**
     * Twelve strings indexed by key code minus 48. Keys '0'..'9' use slots 0..9, while '*' and
     * '#', remapped to 58 and 59, use slots 10 and 11. Input type 0 cycles through the characters
     * of the chosen string.
     */
    private static String[]  labels;
    
    /**
     * Same twelve-slot layout as labels, used by input types 2 and 3.
     */
    private static String[]  altLabels;

    /**
     * Shared flag raised by the constructor when a stored setting reads 1, and by handleKey when a
     * letter key code arrives on a device without a QWERTY keyboard.
     */
    public  static boolean   dirty;
    /**
     * Selects the editing rules. Type 0 uses multi-tap over labels; type 1 inserts key codes
     * directly; type 2 uses multi-tap over altLabels with a masked display; type 3 is like type 2
     * but unmasked. insertChar accepts only ASCII letters and digits for types 2 and 3.
     */
    private        int       inputType      = 0;
   
    /**
     * Shared array that every decode call in this class reads from. Each string is selected by a
     * different value, shift and length triple.
     */
    private static short[]   stringData;

            /**
             * Created by the constructor with id 1000, which is the only id handleTicker acts on.
             */
            public Item2     ticker;

    static {
        Static.regClass(60);
        // Runs once when the class loads. Because clears nulls these same statics, calling
        // cinitclone again restores them.
        cinitclone();
    }

    public static void cinitclone() {
        stringData = new short[]{
        960, 976, 1833, 1835, 1863, 1848, 1830, 1880, 1846, 1829, 1832, 1827, 1834, 1839, 1838, 1853, 1837, 1836, 1851, 1850, 
        1849, 1852, 1826, 1825, 1913, 1828, 1826, 1881, 1825, 1837, 1916, 1914, 1884, 1882, 1852, 1824, 1832, 1846, 1852, 1855, 
        1854, 1903, 1980, 1981, 6654, 1982, 6652, 1983, 6648, 6650, 6644, 6646, 6640, 1630, 6642, 6636, 6638, 6632, 6634, 1903, 
        2500, 2501, 2502, 2451, 2225, 2377, 2376, 5915, 5917, 5913, 2378, 5919, 5985, 5987, 5989, 5991, 2451, 1015, 1016, 1017, 
        932, 893, 892, 7513, 697, 7515, 932, 994, 995, 996, 957, 3275, 3272, 3273, 3216, 3157, 3156, 4713, 3155, 4715, 
        3154, 4727, 4725, 4723, 4721, 4735, 3335, 4733, 4731, 4729, 4679, 4677, 3216, 1501, 1500, 1503, 1502, 1434, 1862, 1863, 
        1860, 1802, 1992, 1995, 6613, 1627, 6615, 1666, 6619, 6617, 6623, 6621, 6595, 1802, 3043, 3052, 3053, 3054, 2989, 2921, 
        5479, 5475, 5485, 5473, 2989, 1346, 3121, 1757, 1111, 879, 876, 877, 828, 1307, 1306, 1305, 1356, 268, 259, 258, 
        351, 2337, 2336, 2343, 2430, 3142, 3141, 3140, 3101, 1742, 1743, 1740, 1741, 1673, 944, 945, 946, 1020, 1517, 1506, 
        1507, 1504, 1443, 974, 2392, 1403, 1405, 1391, 1400, 1406, 1395, 569, 532, 566, 569, 564, 562, 571, 1439, 1433,
        1419, 1436, 1434, 1431};
        // With this value getInputMode can pick stepSizes[2], an 11-tick commit delay.
        inputMode = 2;
        stepSizes = new int[]{18, 14, 11, 9, 6, 4, 2};
        instanceCount = 0;
        // Key label tables, decoded from stringData
        short[] label0Data = getShortData();
        // Each label is built from stringData with three keys, each a constant XORed with
        // getIntKey of a seed, and the XORed length. The same pattern repeats for all twelve
        // labels and twelve alternates.
        int label0Len = getIntKey(Config.label0LenSeed());
        String label0 = decodeF(label0Data, 0xdcdf ^ getIntKey(FieldAccessors.label0ValueSeed()),
                0x1abe43 ^ getIntKey(ConstantAccessors.label0ShiftSeed()), 0xdfde ^ label0Len);
        short[] label1Data = getShortData();
        int label1Len = getIntKey(ConstantAccessors.label1LenSeed());
        String label1 = decodeD(label1Data, 0x6ea ^ getIntKey(FieldAccessors.label1ValueSeed()),
                0x1aaf18 ^ getIntKey(Config.label1ShiftSeed()), 0x1ac28d ^ label1Len);
        short[] label2Data = getShortData();
        int label2Len = getIntKey(StringCrypt.label2LenSeed());
        String label2 = decodeA(label2Data, 0x1ac54e ^ getIntKey(Config.label2ValueSeed()),
                0x1aab14 ^ getIntKey(StringCrypt.label2ShiftSeed()), 0x1ab466 ^ label2Len);
        short[] label3Data = getShortData();
        int label3Len = getIntKey(StringCrypt.label3LenSeed());
        String label3 = decodeD(label3Data, 0x1abddb ^ getIntKey(ConstantAccessors.label3ValueSeed()),
                0x1abe53 ^ getIntKey(Config.label3ShiftSeed()), 0x1ac08d ^ label3Len);
        short[] label4Data = getShortData();
        int label4Len = getIntKey(StringDecoder.label4LenSeed());
        String label4 = decodeD(label4Data, 0x1aaf0e ^ getIntKey(ConstantAccessors.label4ValueSeed()),
                0x1aaecf ^ getIntKey(FieldAccessors.label4ShiftSeed()), 0x1aa4ad ^ label4Len);
        short[] label5Data = getShortData();
        int label5Len = getIntKey(StringCrypt.label5LenSeed());
        String label5 = decodeB(label5Data, 0xdc73 ^ getIntKey(Config.label5ValueSeed()),
                0x1aa7ff ^ getIntKey(StringDecoder.label5ShiftSeed()), 0x1aac89 ^ label5Len);
        short[] label6Data = getShortData();
        int label6Len = getIntKey(ConstantAccessors.label6LenSeed());
        String label6 = decodeD(label6Data, 0x1ab9b7 ^ getIntKey(StringCrypt.label6ValueSeed()),
                0xdc89 ^ getIntKey(StringCrypt.label6ShiftSeed()), 0x1abee5 ^ label6Len);
        short[] label7Data = getShortData();
        int label7Len = getIntKey(Config.label7LenSeed());
        String label7 = decodeF(label7Data, 0x1aab30 ^ getIntKey(FieldAccessors.label7ValueSeed()),
                0x1aa743 ^ getIntKey(StringCrypt.label7ShiftSeed()), 0x1acc69 ^ label7Len);
        short[] label8Data = getShortData();
        int label8Len = getIntKey(ConstantAccessors.label8LenSeed());
        String label8 = decodeA(label8Data, 0x1abeea ^ getIntKey(StringDecoder.label8ValueSeed()),
                0x1abdf7 ^ getIntKey(ConstantAccessors.label3ValueSeed()), 0x1ac274 ^ label8Len);
        short[] label9Data = getShortData();
        int label9Len = getIntKey(StaticAccessors.label9LenSeed());
        String label9 = decodeE(label9Data, 0x1ab65a ^ getIntKey(FieldAccessors.label9ValueSeed()),
                0xdcf5 ^ getIntKey(ConstantAccessors.label9ShiftSeed()), 0x1ac29b ^ label9Len);
        short[] label10Data = getShortData();
        int label10Len = getIntKey(StringDecoder.label10LenSeed());
        String label10 = decodeA(label10Data, 0x1ab2f4 ^ getIntKey(ConstantAccessors.label10ValueSeed()),
                0x1abde5 ^ getIntKey(FieldAccessors.label10ShiftSeed()), 0x1aa2f6 ^ label10Len);
        short[] label11Data = getShortData();
        int label11Len = getIntKey(FieldAccessors.label11LenSeed());
        // The array order fixes the key mapping: slot i serves key code 48 + i.
        labels = new String[]{label0, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10,
                decodeF(label11Data, 0x1aafac ^ getIntKey(ConstantAccessors.label11ValueSeed()),
                0x1aba41 ^ getIntKey(ConstantAccessors.label11ShiftSeed()), 0x1ab5f4 ^ label11Len)};
        short[] altLabel0Data = getShortData();
        int altLabel0Len = getIntKey(FieldAccessors.altLabel0LenSeed());
        String altLabel0 = decodeB(altLabel0Data, 0x1abd39 ^ getIntKey(Config.altLabel0ValueSeed()),
                0x1ac8f1 ^ getIntKey(StringDecoder.altLabel0ShiftSeed()), 0x1ab464 ^ altLabel0Len);
        short[] altLabel1Data = getShortData();
        int altLabel1Len = getIntKey(FieldAccessors.altLabel1LenSeed());
        String altLabel1 = decodeE(altLabel1Data, 0x1ab634 ^ getIntKey(StringCrypt.altLabel1ValueSeed()),
                0x1ac600 ^ getIntKey(Config.altLabel1ShiftSeed()), 0x1ab9ca ^ altLabel1Len);
        short[] altLabel2Data = getShortData();
        int altLabel2Len = getIntKey(StaticAccessors.altLabel2LenSeed());
        String altLabel2 = decodeC(altLabel2Data, 0x1ab668 ^ getIntKey(ConstantAccessors.altLabel2ValueSeed()),
                0x1aa7b8 ^ getIntKey(Config.altLabel2ShiftSeed()), 0x1aab11 ^ altLabel2Len);
        short[] altLabel3Data = getShortData();
        int altLabel3Len = getIntKey(StringCrypt.altLabel3LenSeed());
        String altLabel3 = decodeA(altLabel3Data, 0x1ab227 ^ getIntKey(FieldAccessors.altLabel3ValueSeed()),
                0x1aa723 ^ getIntKey(StringDecoder.altLabel3ShiftSeed()), 0x1aa2df ^ altLabel3Len);
        short[] altLabel4Data = getShortData();
        int altLabel4Len = getIntKey(StringCrypt.altLabel4LenSeed());
        String altLabel4 = decodeD(altLabel4Data, 0xdc07 ^ getIntKey(StringDecoder.altLabel4ValueSeed()),
                0x1ab262 ^ getIntKey(StringDecoder.altLabel4ShiftSeed()), 0x1ac08f ^ altLabel4Len);
        short[] altLabel5Data = getShortData();
        int altLabel5Len = getIntKey(StaticAccessors.altLabel5LenSeed());
        String altLabel5 = decodeD(altLabel5Data, 0x1ab65d ^ getIntKey(ConstantAccessors.altLabel5ValueSeed()),
                0x1ab2a6 ^ getIntKey(FieldAccessors.altLabel5ShiftSeed()), 0x1aba0a ^ altLabel5Len);
        short[] altLabel6Data = getShortData();
        int altLabel6Len = getIntKey(Config.altLabel6LenSeed());
        String altLabel6 = decodeB(altLabel6Data, 0x1abd08 ^ getIntKey(FieldAccessors.altLabel6ValueSeed()),
                0x1ac563 ^ getIntKey(StringDecoder.altLabel6ShiftSeed()), 0x1ab608 ^ altLabel6Len);
        short[] altLabel7Data = getShortData();
        int altLabel7Len = getIntKey(FieldAccessors.altLabel7LenSeed());
        String altLabel7 = decodeC(altLabel7Data, 0x1ab228 ^ getIntKey(StaticAccessors.altLabel7ValueSeed()),
                0x1aab5e ^ getIntKey(StringDecoder.altLabel7ShiftSeed()), 0x1aa85d ^ altLabel7Len);
        short[] altLabel8Data = getShortData();
        int altLabel8Len = getIntKey(StringCrypt.altLabel8LenSeed());
        String altLabel8 = decodeA(altLabel8Data, 0x1ab3b3 ^ getIntKey(StringCrypt.altLabel8ValueSeed()),
                0x1ac5cd ^ getIntKey(FieldAccessors.altLabel8ShiftSeed()), 0x1ab14c ^ altLabel8Len);
        short[] altLabel9Data = getShortData();
        int altLabel9Len = getIntKey(StringCrypt.altLabel9LenSeed());
        String altLabel9 = decodeB(altLabel9Data, 0x1ac954 ^ getIntKey(FieldAccessors.altLabel9ValueSeed()),
                0x1ab2ba ^ getIntKey(Config.altLabel9ShiftSeed()), 0x1aae44 ^ altLabel9Len);
        short[] altLabel10Data = getShortData();
        int altLabel10Len = getIntKey(StringCrypt.altLabel10LenSeed());
        String altLabel10 = decodeD(altLabel10Data, 0x1aa74c ^ getIntKey(StringDecoder.label5ShiftSeed()),
                0x1ac188 ^ getIntKey(StringDecoder.altLabel10ShiftSeed()), 0x1aa423 ^ altLabel10Len);
        short[] altLabel11Data = getShortData();
        int altLabel11Len = getIntKey(Config.altLabel11LenSeed());
        // Keeps the same twelve-slot order as labels, so the same ck - 48 index works for either
        // table.
        altLabels = new String[]{altLabel0, altLabel1, altLabel2, altLabel3, altLabel4, altLabel5, altLabel6,
                altLabel7, altLabel8, altLabel9, altLabel10,
                decodeD(altLabel11Data, 0x1aafb8 ^ getIntKey(FieldAccessors.altLabel11ValueSeed()),
                0x1ac206 ^ getIntKey(FieldAccessors.altLabel11ShiftSeed()), 0x1ab761 ^ altLabel11Len)};
        // Sets key code 11 as the case-cycling key that handleKey compares against.
        fraction = 11;
    }
    
    public TextEditor() {
         title = StringCrypt.emptyString();
         content = StringCrypt.emptyString();
         // Since instanceCount is static, a later editor built while a different font is in use
         // changes the cursor height for all editors.
         instanceCount = Config.getFontHeight(StringDecoder.getFont()) + 1;
         ticker = new Item2(StaticAccessors.getTickSource(), this, 1000, null);
         short[] settingData = getShortData();
         int settingLen = getIntKey(ConstantAccessors.label1LenSeed());
         // When the decoded setting reads 1, dirty is raised for every editor because the flag is
         // static; any other value leaves dirty as it was.
         if (StringCrypt.getIntValue(decodeF(settingData, 0x1ababb ^ getIntKey(StaticAccessors.settingValueSeed()),
                 0x1ac5ad ^ getIntKey(StringDecoder.settingShiftSeed()), 0x1ac080 ^ settingLen)) == 1) {
              dirty = true;
         };
    };

     /**
      * Checks only the ASCII ranges, so accented letters, spaces and punctuation all return false.
      */
     public static boolean isAlphanumeric(char c) {
          return (c >= '0' && c <= '9') ||  // Digits
                 (c >= 'A' && c <= 'Z') ||  // Uppercase letters
                 (c >= 'a' && c <= 'z');    // Lowercase letters
     };

    /**
     * Inserts at the cursor by joining content[0, cursorPos), the character and content[cursorPos,
     * end). For example, "abd" with the cursor at 2 and ck 'c' becomes "abcd" with the cursor at
     * 3. Nothing happens once the length has reached maxChars, or for a non-alphanumeric code
     * under input types 2 and 3.
     */
    private void insertChar(int ck) {
        if ((getInputType(this) != 2 && getInputType(this) != 3) || (ck >= 48 && ck <= 57) || (ck >= 65 && ck <= 90) || (ck >= 97 && ck <= 122)) {
            if (ConstantAccessors.length(getContent(this)) < getMaxChars(this)) {
                String newContent = StringCrypt.bufferToString(StringDecoder.appendChar(new StringBuffer(Config.stringValueOf(FieldAccessors.substring(getContent(this), 0, getCursorPos(this)))), (char)ck));
                // The tail is appended only when the cursor is inside the text; at the end there
                // is nothing after it.
                if (getCursorPos(this) < ConstantAccessors.length(getContent(this))) {
                    newContent = StringCrypt.bufferToString(StaticAccessors.appendString(new StringBuffer(Config.stringValueOf(newContent)), FieldAccessors.substring(getContent(this), getCursorPos(this), ConstantAccessors.length(getContent(this)))));
                }
                content = newContent;
                cursorPos = getCursorPos(this) + 1; // Advance cursor
                // rebuildText runs before updateScroll because updateScroll measures prefix for
                // input type 2, and the prefix must already include the new character.
                rebuildText(this);
                updateScroll(this);
            }
        }
    }

    /**
     * Static helper pattern used throughout: each casts an Object to the LCDUI or TextEditor type
     * and performs the call or returns the field only when a guard() on another class passes.
     * Otherwise it returns null or 0, or does nothing. The comparisons differ per helper (> 0, >=
     * 0, <= 0, < 0), so a single guard value may enable some helpers and disable others.
     */
    public static Display getDisplay(Object m) {
        return FieldAccessors.guard() > 0 ? Display.getDisplay((MIDlet)m) : null;
    }

    public static void setTextBoxString(Object tb, Object value) {
        if (Config.guard() > 0) {
            ((TextBox)tb).setString((String)value);
        };
    }

    public static int[] getStepSizes() {
        return FieldAccessors.guard() >= 0 ? stepSizes : null;
    }

    public static void updateScroll(Object te) {
        if (FieldAccessors.guard() >= 0) {
            ((TextEditor)te).updateScroll();
        };
    }

    public static int getScrollOffset(Object te) {
        return StaticAccessors.guard() >= 0 ? ((TextEditor)te).scrollOffset : 0;
    }

    public static String getDisplayText(Object te) {
        return StringDecoder.guard() >= 0 ? ((TextEditor)te).displayText : null;
    }

    /**
     * decodeA through decodeF take the same data, value, shift and length arguments and forward
     * them to different decode methods. Each call site picks a particular one, so they are not
     * interchangeable.
     */
    public static String decodeA(Object te, int value, int shift, int len) {
        return StringDecoder.guard() >= 0 ? FieldAccessors.decode((short[])te, value, shift, len) : null;
    }

    public static String decodeB(Object te, int value, int shift, int len) {
        return Config.guard() > 0 ? ConstantAccessors.decode((short[])te, value, shift, len) : null;
    }

    public static String decodeC(Object te, int value, int shift, int len) {
        return FieldAccessors.guard() > 0 ? StringCrypt.decode((short[])te, value, shift, len) : null;
    }

    public static int getFraction() {
        return StringDecoder.guard() >= 0 ? fraction : 0;
    }

    /**
     * Unlike most helpers, this one returns the field when the guard is zero or negative.
     */
    public static int getTapIndex(Object te) {
        return StringCrypt.guard() <= 0 ? ((TextEditor)te).tapIndex : 0;
    }

    public static String[] getAltLabels() {
        return FieldAccessors.guard() > 0 ? altLabels : null;
    }

    public static void addCommand(Object te, Object cmd) {
        if (StringDecoder.guard() > 0) {
            ((Displayable)te).addCommand((Command)cmd);
        };
    }
    
    public static void rebuildText(Object te) {
        if (FieldAccessors.guard() > 0) {
            ((TextEditor)te).rebuildText();
        };
    }

    public static void setCurrent(Object d, Object te) {
        if (FieldAccessors.guard() >= 0) {
            ((Display)d).setCurrent((Displayable)te);
        };
    }

    public static int getCursorPos(Object te) {
        return ConstantAccessors.guard() >= 0 ? ((TextEditor)te).cursorPos : 0;
    }

    public static String decodeD(Object te, int value, int shift, int len) {
        return StaticAccessors.guard() > 0 ? StringDecoder.decode((short[])te, value, shift, len) : null;
    }

    public static short[] getShortData() {
        return FieldAccessors.guard() > 0 ? stringData : null;
    }

    /**
     * Returns inputMode only when StringCrypt.guard() is negative. Otherwise it returns 0, which
     * selects stepSizes[0], an 18-tick delay instead of 11.
     */
    public static int getInputMode() {
        return StringCrypt.guard() < 0 ? inputMode : 0;
    }

    public static void callInsertChar(Object te, int key) {
        if (StaticAccessors.guard() > 0) {
            ((TextEditor)te).insertChar(key);
        };
    }

    public static String decodeE(Object te, int value, int shift, int len) {
        return StringDecoder.guard() >= 0 ? StaticAccessors.decode((short[])te, value, shift, len) : null;
    }

    public static int getInstanceCount() {
        return StaticAccessors.guard() >= 0 ? instanceCount : 0;
    }

    public static int getMaxChars(Object te) {
        return FieldAccessors.guard() >= 0 ? ((TextEditor)te).maxChars : 0;
    }

    public static int getBlinkCount(Object te) {
        return StaticAccessors.guard() > 0 ? ((TextEditor)te).blinkCount : 0;
    }

    /**
     * Every decode key in this class passes through this method, so a non-positive guard turns
     * every seed into 0.
     */
    public static int getIntKey(Object label) {
        return ConstantAccessors.guard() > 0 ? Config.intValue(label) : 0;
    }

    public static String[] getLabels() {
                    return ConstantAccessors.guard() > 0 ? labels : null;
    }

    public static int getRepeatCount(Object te) {
            return FieldAccessors.guard() >= 0 ? ((TextEditor)te).repeatCount : 0;
    }

    public static String decodeF(Object te, int value, int shift, int len) {
            return FieldAccessors.guard() >= 0 ? Config.decode((short[])te, value, shift, len) : null;
    }

    public static int getMultiTapTimeout(Object te) {
        return StaticAccessors.guard() > 0 ? ((TextEditor)te).multiTapTimeout : 0;
    }

    public static int getPendingKey(Object te) {
        return StaticAccessors.guard() > 0 ? ((TextEditor)te).pendingKey : 0;
    }

    public static String getPrefix(Object te) {
        return StringCrypt.guard() <= 0 ? ((TextEditor)te).prefix : null;
    }

    public static int getMultiTapCount(Object te) {
        return ConstantAccessors.guard() > 0 ? ((TextEditor)te).multiTapCount : 0;
    }

    public static int setTextBoxMaxSize(Object tb, int max) {
        return StaticAccessors.guard() >= 0 ? ((TextBox)tb).setMaxSize(max) : 0;
    }

    public static String getContent(Object te) {
        return StaticAccessors.guard() >= 0 ? ((TextEditor)te).content : null;
    }

    public static int getInputType(Object te) {
        return Config.guard() >= 0 ? ((TextEditor)te).inputType : 0;
    }

    public static void setConstraints(Object tb, int value) {
        if (StaticAccessors.guard() >= 0) {
            ((TextBox)tb).setConstraints(value);
        };
    }

    public static void setCommandListener(Object cmd, Object cl) {
        if (StaticAccessors.guard() > 0) {
            ((Displayable)cmd).setCommandListener((CommandListener)cl);
        };
    }
    
    /**
     * Returns the real content, not the masked prefix, even for input type 2.
     */
    public final String getText() {
        return getContent(this);
    }

    /**
     * Opens a full-screen TextBox with the current text. Command types 4 and 3 are the MIDP OK and
     * CANCEL types, and TextBoxListener receives both this editor and the box.
     */
    public final void showTextBox() {
        TextBox tb = new TextBox(StaticAccessors.getTitle(this), StringCrypt.emptyString(), getMaxChars(this), 0);
        addCommand(tb, new Command(Config.getOkLabel(), 4, 0));
        short[] cancelData = getShortData();
        int cancelLen = getIntKey(StaticAccessors.cancelCommandLenSeed());
        addCommand(tb, new Command(decodeE(cancelData, 0x1ac5cd ^ getIntKey(Config.cancelCommandValueSeed()),
                0x1ab2f9 ^ getIntKey(StringCrypt.cancelCommandShiftSeed()), 0x1abc5f ^ cancelLen), 3, 0));
        setCommandListener(tb, new TextBoxListener(this, tb));
        // MIDP's setConstraints can throw IllegalArgumentException. The exception is only logged,
        // and the box is still filled and shown.
        try {
            if (getInputType(this) == 2) {
                setConstraints(tb, 65536); // password
            } else if (getInputType(this) == 1) {
                setConstraints(tb, 2); // numeric
            } else {
                setConstraints(tb, 0); // any
            };
        } catch (Exception ex) {
            StringCrypt.logException(ex);
        };
        // The text is copied in after the constraints are set, and the box size is then set again
        // to maxChars.
        setTextBoxString(tb, getContent(this));
        setTextBoxMaxSize(tb, getMaxChars(this));
        // The box replaces whatever the MIDlet from Config.getMidlet currently shows.
        setCurrent(getDisplay(Config.getMidlet()), tb);
    }
    
    /**
     * Does not shorten existing content; longer text stays and only blocks further insertion.
     */
    public final void setMaxChars(int max) {
        maxChars = max;
    }

    @Override
    public final void handleTicker(int _id, Object _null) {
        switch (_id) {
            case 1000: FieldAccessors.openEditor(this); break;
        }
    }

    /**
     * Clips to the whole screen so the frame drawn by drawTextField can use the full field area,
     * then narrows the clip to the inside rectangle (x+3, y+1, w-4, h-4) before drawing the
     * cursor. Text is centered vertically: a height of 30 with a 14-pixel font draws it at y + 8.
     */
    public final void paint(Graphics2 g) {
        StaticAccessors.setClip(g, 0, 0, StringDecoder.getScreenWidth(), StringDecoder.getScreenHeight());
        boolean editing = Config.hasFocus(this);
        if (getInputType(this) == 2) {
            displayText = getPrefix(this);
        } else {
            displayText = getContent(this);
        };
        if (ConstantAccessors.stringEquals(getDisplayText(this), StringCrypt.emptyString())) {
            displayText = FieldAccessors.getHint(this);
        };
        FieldAccessors.drawTextField(g, editing,
                FieldAccessors.getX(this), StaticAccessors.getY(this), FieldAccessors.getWidth(this), Config.getHeight(this),
                FieldAccessors.getX(this) + getScrollOffset(this) + 4, StaticAccessors.getY(this) + (Config.getHeight(this) - Config.getFontHeight(StringDecoder.getFont())) / 2, getDisplayText(this));
        
        StaticAccessors.setClip(g, FieldAccessors.getX(this) + 3, StaticAccessors.getY(this) + 1, FieldAccessors.getWidth(this) - 4, Config.getHeight(this) - 4);
        StringCrypt.setColor(g, 0x000000);
        // Draw blinking cursor ( | ) if visible
        if (Config.hasFocus(this)) {
            // The cursor is hidden while a multi-tap character is pending. It is solid while
            // multiTapTimeout counts down after a cursor move, and blinks otherwise.
            if (getRepeatCount(this) == 0 && (getMultiTapTimeout(this) > 0 || getBlinkCount(this) / 5 % 2 == 0)) {
                StringCrypt.setColor(g, 0xaaaaaa);
                // The bar's x is x + scrollOffset + 4 + width of the text before the cursor, the
                // same origin as the text, so it sits just after that text. Its y centers an
                // instanceCount-tall bar: a height of 30 with a 15-pixel bar gives y + 8.
                StringCrypt.fillRect(g, getScrollOffset(this) + 5 + FieldAccessors.getX(this) + Config.getStringWidth(StringDecoder.getFont(), FieldAccessors.substring(getDisplayText(this), 0, getCursorPos(this))) - 1,
                        StaticAccessors.getY(this) + (Config.getHeight(this) - getInstanceCount()) / 2 + 1, 1, getInstanceCount());
            };
        };
    }

    /**
     * Uses the same text choice and cursor rule as paint, but calls drawTextRow, which receives no
     * height, and leaves the clip unchanged.
     */
    public final void paintFocused(Graphics2 g) {
        boolean editing = Config.hasFocus(this);
        if (getInputType(this) == 2) {
            displayText = getPrefix(this);
        } else {
            displayText = getContent(this);
        };
        if (ConstantAccessors.stringEquals(getDisplayText(this), StringCrypt.emptyString())) {
            displayText = FieldAccessors.getHint(this);
        };
        
        StringCrypt.drawTextRow(g, editing,
                FieldAccessors.getX(this), StaticAccessors.getY(this), FieldAccessors.getWidth(this),
                FieldAccessors.getX(this) + getScrollOffset(this) + 4, StaticAccessors.getY(this) + (Config.getHeight(this) - Config.getFontHeight(StringDecoder.getFont())) / 2, getDisplayText(this));
        
        // Draw blinking cursor ( | ) if visible
        StringCrypt.setColor(g, 0x000000);
        if (Config.hasFocus(this)) {
            if (getRepeatCount(this) == 0 && (getMultiTapTimeout(this) > 0 || getBlinkCount(this) / 5 % 2 == 0)) {
                StringCrypt.setColor(g, 0xaaaaaa);
                StringCrypt.fillRect(g, getScrollOffset(this) + 5 + FieldAccessors.getX(this) + Config.getStringWidth(StringDecoder.getFont(), FieldAccessors.substring(getDisplayText(this), 0, getCursorPos(this))) - 1,
                        StaticAccessors.getY(this) + (Config.getHeight(this) - getInstanceCount()) / 2 + 1, 1, getInstanceCount());
            };
        };
    }

    /**
     * A null value is ignored. repeatCount is cleared before rebuildText so the mask hides every
     * character, and the cursor then moves to the end, so "hello" leaves cursorPos at 5.
     */
    public final void setText(String value) {
        if (value != null) {
            // Reset typing state
            pendingKey = -1984;
            repeatCount = 0;
            multiTapCount = 0;
            // Set content and display
            content = value;
            displayText = value;
            // Rebuild masked text
            rebuildText(this);
            // Cursor to end of text
            cursorPos = ConstantAccessors.length(value);
            updateScroll(this);
        };
    }

    /**
     * Returns true when the key was taken as an editor-open or keypad key, including left and
     * right presses that could not move the cursor. Returns false for QWERTY insertion, the
     * case-cycling key, successful cursor moves and key 19.
     */
    public final boolean handleKey(int ck) {
        String[] ll;
        char cc;
        boolean handled;
        
        // Key codes -8, 8 and 204 open the full editor instead of editing in place.
        if (ck == -8 || ck == 8 || ck == 204) {
            FieldAccessors.openEditor(this);
            handled = true;
        } else {
            // Besides raising dirty, writes 1 to a decoded setting key through setIntValue.
            if (ck >= 65 && ck <= 122 && !FieldAccessors.hasQwertyKeyboard()) { // a letter key code: remember direct character input
                dirty = true;
                short[] directData = getShortData();
                int directLen = getIntKey(ConstantAccessors.directInputLenSeed());
                ConstantAccessors.setIntValue(decodeA(directData, 0x1abeef ^ getIntKey(StaticAccessors.directInputValueSeed()),
                        0x1aa81d ^ getIntKey(StringCrypt.directInputShiftSeed()), 0x1aa28a ^ directLen), 1);
            };
            
            // Keys arrive as characters when a keyboard is present
            if (FieldAccessors.hasQwertyKeyboard()) {
                if (ck == 45) { // '-'
                    // A '-' is only stored as pending unless the previous key was also '-' and
                    // repeatCount is below the current step size; in that case the character
                    // before the cursor is rewritten.
                    if (ck != getPendingKey(this) || getRepeatCount(this) >= getStepSizes()[getInputMode()]) {
                        pendingKey = 45;
                    } else {
                        // Drops the character before the cursor and puts '_' in its place. For
                        // example, "ab-" with the cursor at 3 becomes "ab_", and the cursor stays
                        // at 3.
                        String prevContent = StringCrypt.bufferToString(StringDecoder.appendChar(new StringBuffer(Config.stringValueOf(FieldAccessors.substring(getContent(this), 0, getCursorPos(this) - 1))), '_'));
                        if (getCursorPos(this) < ConstantAccessors.length(getContent(this))) {
                            prevContent = StringCrypt.bufferToString(StaticAccessors.appendString(new StringBuffer(Config.stringValueOf(prevContent)), FieldAccessors.substring(getContent(this), getCursorPos(this), ConstantAccessors.length(getContent(this)))));
                        };
                        content = prevContent;
                        displayText = getContent(this);
                        rebuildText(this);
                        updateScroll(this);
                        pendingKey = -1984;
                        return false;
                    };
                } else {
                    pendingKey = -1984;
                };
                // Codes from 32 upward are inserted through insertChar, so its length and type
                // filters still apply. Lower codes fall through to the keypad handling below.
                if (ck >= 32) {
                    callInsertChar(this, ck);
                    return false;
                };
            };
            
            // This key cycles the letter case mode
            if (ck == getFraction()) {
                // The state wraps 0, 1, 2, 3, 0, so a press in state 3 returns to 0.
                tapIndex = getTapIndex(this) + 1;
                if (getTapIndex(this) > 4 - 1) {
                    tapIndex = 0;
                };
                // repeatCount of 1 lets the next tick finish the key. Because pendingKey equals
                // the case key, that tick keeps state 1 instead of resetting it.
                repeatCount = 1;
                pendingKey = ck;
                handled = false;
            } else {
                // '*' and '#' follow '9' in the label tables
                if (ck == 42) { ck = 58; }; // '*'
                if (ck == 35) { ck = 59; }; // '#'
            
                // Not a digit, '*' or '#' key
                if (ck < 48 || ck > 59) {
                    multiTapCount = 0;
                    pendingKey = -1984;
                    if (ck == 14) { // cursor left
                        if (getCursorPos(this) > 0) {
                            cursorPos = getCursorPos(this) - 1;
                            updateScroll(this);
                            multiTapTimeout = 10;
                            return false;
                        };
                    } else if (ck == 15) { // cursor right
                        if (getCursorPos(this) < ConstantAccessors.length(getContent(this))) {
                            cursorPos = getCursorPos(this) + 1;
                            updateScroll(this);
                            multiTapTimeout = 10;
                            return false;
                        };
                    } else if (ck == 19) {
                        FieldAccessors.openEditor(this);
                        return false;
                    } else {
                        // Remembering a non-digit key means a following digit press is never
                        // treated as a repeat.
                        pendingKey = ck; // Store non-digit key
                    };
                } else {
                
                    if (getInputType(this) == 0 || getInputType(this) == 2 || getInputType(this) == 3) {
                        // Types 2 and 3 use altLabels; type 0 uses labels.
                        ll = (getInputType(this) == 2 || getInputType(this) == 3) ? getAltLabels() : getLabels();
                        if (ck == getPendingKey(this)) {
                            // Same key tapped again, increment multiTapCount
                            multiTapCount = (getMultiTapCount(this) + 1) % ConstantAccessors.length(ll[ck - 48]);
                            cc = ConstantAccessors.charAt(ll[ck - 48], getMultiTapCount(this));
                            // State 3 ignores the tap count and always takes the last character of
                            // the string.
                            cc = getTapIndex(this) == 0 ? Config.toLowerCase(cc) : getTapIndex(this) == 1 ? StringDecoder.toUpperCase(cc) : getTapIndex(this) == 2 ? StringDecoder.toUpperCase(cc) : ConstantAccessors.charAt(ll[ck - 48], ConstantAccessors.length(ll[ck - 48]) - 1);
                            // Overwrites the character before the cursor and leaves cursorPos
                            // unchanged, so repeated taps keep rewriting one position.
                            String prevContent = StringCrypt.bufferToString(StringDecoder.appendChar(new StringBuffer(Config.stringValueOf(FieldAccessors.substring(getContent(this), 0, getCursorPos(this) - 1))), cc));
                            if (getCursorPos(this) < ConstantAccessors.length(getContent(this))) {
                                prevContent = StringCrypt.bufferToString(StaticAccessors.appendString(new StringBuffer(Config.stringValueOf(prevContent)), FieldAccessors.substring(getContent(this), getCursorPos(this), ConstantAccessors.length(getContent(this)))));
                            };
                            content = prevContent;
                            // Each repeat restarts the countdown, so taps keep cycling as long as
                            // they arrive before it reaches zero.
                            repeatCount = getStepSizes()[getInputMode()]; // Restart commit delay
                            rebuildText(this); // Update prefix
                        } else if (ConstantAccessors.length(getContent(this)) < getMaxChars(this)) {
                            // New key tap, only if within maxChars
                            if (getTapIndex(this) == 1 && getPendingKey(this) != -1984) {
                                tapIndex = 0;
                            };
                            multiTapCount = 0;
                            cc = ConstantAccessors.charAt(ll[ck - 48], getMultiTapCount(this));
                            cc = getTapIndex(this) == 0 ? Config.toLowerCase(cc) : getTapIndex(this) == 1 ? StringDecoder.toUpperCase(cc) : getTapIndex(this) == 2 ? StringDecoder.toUpperCase(cc) : ConstantAccessors.charAt(ll[ck - 48], ConstantAccessors.length(ll[ck - 48]) - 1);
                            String prevContent = StringCrypt.bufferToString(StringDecoder.appendChar(new StringBuffer(Config.stringValueOf(FieldAccessors.substring(getContent(this), 0, getCursorPos(this)))), cc));
                            if (getCursorPos(this) < ConstantAccessors.length(getContent(this))) {
                                prevContent = StringCrypt.bufferToString(StaticAccessors.appendString(new StringBuffer(Config.stringValueOf(prevContent)), FieldAccessors.substring(getContent(this), getCursorPos(this), ConstantAccessors.length(getContent(this)))));
                            };
                            content = prevContent;
                            // With inputMode 2 the character stays open for 11 ticks.
                            repeatCount = getStepSizes()[getInputMode()]; // Start commit delay
                            cursorPos = getCursorPos(this) + 1; // Advance cursor
                            rebuildText(this); // Update prefix
                            updateScroll(this);
                            // Remembered so the next tap of this key is treated as a repeat.
                            pendingKey = ck;
                        } else {
                            // A full field drops the tap and forgets any pending key.
                            pendingKey = -1984;
                        };
                    
                    } else if (getInputType(this) == 1 /*NUMBERS_ONLY*/) {
                        // The key code, after the '*' and '#' remapping, is inserted directly as a
                        // character. Setting repeatCount to 1 makes the next tick clear the
                        // pending state.
                        callInsertChar(this, ck);
                        repeatCount = 1;
                    };
                };
                handled = true;
            };
        };
        
        return handled;
    }

    /**
     * Removes the character before the cursor. For example, "abc" with the cursor at 2 becomes
     * "ac" with the cursor at 1. Nothing happens at position 0.
     */
    public final void deleteChar() {
        if (getCursorPos(this) > 0 && ConstantAccessors.length(getContent(this)) > 0) {
            content = StringCrypt.bufferToString(StaticAccessors.appendString(new StringBuffer(Config.stringValueOf(FieldAccessors.substring(getContent(this), 0, getCursorPos(this) - 1))), FieldAccessors.substring(getContent(this), getCursorPos(this), ConstantAccessors.length(getContent(this)))));
            cursorPos = getCursorPos(this) - 1;
            updateScroll(this);
            rebuildText(this);
        }
    }

    /**
     * Does not rebuild the mask. Set the type before calling setText so that rebuildText builds
     * prefix for type 2.
     */
    public final void setInputType(int type) {
        inputType = type;
    }

    /**
     * Only input type 2 touches prefix; other types leave it as it was.
     */
    private void rebuildText() {
        if (getInputType(this) == 2) {
            // One mask character per content character
            prefix = StringCrypt.emptyString();
            for (int i = 0; i < ConstantAccessors.length(getContent(this)); i++) {
                StringBuffer buffer = new StringBuffer(Config.stringValueOf(getPrefix(this)));
                short[] maskData = getShortData();
                int maskLen = getIntKey(FieldAccessors.maskCharLenSeed());
                prefix = StringCrypt.bufferToString(StaticAccessors.appendString(buffer, decodeE(maskData, 0x1abad8 ^ getIntKey(StringDecoder.maskCharValueSeed()),
                        0x1aab42 ^ getIntKey(StringDecoder.maskCharShiftSeed()), 0x1ab0b0 ^ maskLen)));
            };
            // The character still being typed stays visible
            if (getRepeatCount(this) > 0 && getCursorPos(this) > 0) {
                prefix = StringCrypt.bufferToString(StaticAccessors.appendString(StringDecoder.appendChar(new StringBuffer(Config.stringValueOf(FieldAccessors.substring(getPrefix(this), 0, getCursorPos(this) - 1))), ConstantAccessors.charAt(getContent(this), getCursorPos(this) - 1)), FieldAccessors.substring(getPrefix(this), getCursorPos(this), ConstantAccessors.length(getPrefix(this)))));
            };
        };
    }

    /**
     * Keeps the cursor inside the visible width by adjusting scrollOffset from the text width
     * before the cursor. It must follow any change to content, prefix or cursorPos.
     */
    private void updateScroll() {

        if (getInputType(this) == 2) {
            displayText = getPrefix(this);
        } else {
            displayText = getContent(this);
        };

        // When the text is scrolled left but its end now leaves room, it is pulled back. For
        // example, width 100, text width 50 and offset -40 gives 10 < 83, so the offset becomes
        // 100 - 10 - 50 = 40, which the final clamp turns into 0.
        if (getScrollOffset(this) < 0 && getScrollOffset(this) + Config.getStringWidth(StringDecoder.getFont(), getDisplayText(this)) < FieldAccessors.getWidth(this) - 4 - 13) {
            scrollOffset = FieldAccessors.getWidth(this) - 10 - Config.getStringWidth(StringDecoder.getFont(), getDisplayText(this));
        };
        // When the cursor has gone past the left edge, it is placed 40 pixels in. For example, a
        // before-cursor width of 60 with offset -70 gives -10, so the offset becomes -60 + 40 =
        // -20 and the cursor sits at 40.
        if (getScrollOffset(this) + Config.getStringWidth(StringDecoder.getFont(), FieldAccessors.substring(getDisplayText(this), 0, getCursorPos(this))) <= 0) {
            scrollOffset = -Config.getStringWidth(StringDecoder.getFont(), FieldAccessors.substring(getDisplayText(this), 0, getCursorPos(this)));
            scrollOffset = getScrollOffset(this) + 40;
        } else if (getScrollOffset(this) + Config.getStringWidth(StringDecoder.getFont(), FieldAccessors.substring(getDisplayText(this), 0, getCursorPos(this))) >= FieldAccessors.getWidth(this) - 12) {
            scrollOffset = FieldAccessors.getWidth(this) - 10 - Config.getStringWidth(StringDecoder.getFont(), FieldAccessors.substring(getDisplayText(this), 0, getCursorPos(this))) - 8;
        };
        
        // Prevent left scrolling
        if (getScrollOffset(this) > 0) {
            scrollOffset = 0;
        };
    }
    
    /**
     * Must be called regularly: it drives blinking, multi-tap commits, the solid-cursor countdown
     * and pointer handling.
     */
    public final void tick() {
        blinkCount = getBlinkCount(this) + 1;
        if (getRepeatCount(this) > 0) {
            repeatCount = getRepeatCount(this) - 1;
            // The countdown has just expired: the tap count is cleared and the pending key is
            // forgotten, so the next press of the same key inserts a new character.
            if (getRepeatCount(this) == 0) {
                multiTapCount = 0;
                // A one-shot uppercase state 1 ends here unless the expiring key was the case key
                // itself.
                if (getTapIndex(this) == 1 && getPendingKey(this) != getFraction()) {
                    tapIndex = 0;
                };
                pendingKey = -1984;
                // Rebuilding now hides the just-committed character behind the mask for input type
                // 2.
                rebuildText(this);
            };
        };
        if (getMultiTapTimeout(this) > 0) {
            multiTapTimeout = getMultiTapTimeout(this) - 1;
        };
        // On the board screen, the field's y is shifted by the board's scroll amount before the
        // hit test; other screens use the raw position.
        if (StaticAccessors.isPointerPressed()) {
            if (ConstantAccessors.getCurrentScreen() == ConstantAccessors.getBoardScreen()) {
                if (ConstantAccessors.getBoardScreen() == null) {
                    BoardScreen.instance = new BoardScreen();
                };
                int ty = StringDecoder.getScrollY(StringCrypt.getScroller(ConstantAccessors.getBoardScreen()));
                if (!ConstantAccessors.isPointerInside(FieldAccessors.getX(this), StaticAccessors.getY(this) - ty, FieldAccessors.getWidth(this), Config.getHeight(this))) {
                    // A press outside the field clears ready.
                    ready = false;
                } else {
                    Config.handlePointer(this);
                };
            } else {
                if (ConstantAccessors.isPointerInside(FieldAccessors.getX(this), StaticAccessors.getY(this), FieldAccessors.getWidth(this), Config.getHeight(this))) {
                    Config.handlePointer(this);
                } else {
                    ready = false;
                };
            };
        };
    }
    
    /**
     * Nulls the shared tables and zeroes the counters. handleKey, rebuildText and showTextBox read
     * these tables, so cinitclone must run again before they are used.
     */
    public static void clears() {
         stepSizes = null;
         labels = null;
         dirty = false;
         altLabels = null;
         inputMode = 0;
         instanceCount = 0;
         fraction = 0;
         stringData = null;
    };

}
