/*
 * Implements a single-line text entry field for a phone keypad. Digit keys cycle through per-key
 * character sets (multi-tap), full keyboard input inserts typed characters directly, and
 * showTextBox can hand editing to a native TextBox. Static setup in cinitclone fills the shared
 * key and symbol label tables by decoding entries of charTable. Each instance keeps its text, a
 * cursor, a horizontal scroll offset and, in mode 2, a masked copy; every edit calls
 * rebuildMaskedText and then updateScroll (backspace calls them in the other order) so the derived
 * strings follow text. tick runs the repeat window and caret timeout and handles pointer focus,
 * while paint and paintMasked draw visibleText with a blinking caret.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import game.Item2;
import game.Listener;
import game.MenuScreen3;
import game.ScaledGraphics;
import game.Static;
import game.TextCommandHandler;

/**
 * Implements Listener so the Item2 ticker created in the constructor can deliver message 1000 to
 * onMessage.
 */
public final class MultiTapTextField implements Listener 
{
    // Marks that no key is waiting for a multi-tap repeat
    private static final int KEY_CURSOR    = -1984;

    /**
     * Lengths in ticks of the multi-tap repeat window, indexed by getKeyMode(); after setup
     * keyMode 2 selects 11, and index 0, returned when the guard fails, selects 18.
     */
    private static int     []  sizeTable;
    /**
     * Twelve character sets indexed by key - 48: keys 48-57 are the digits, and 58 and 59 stand
     * for the star and hash keys after remapping in handleKeyPress; used when the mode is not 1, 2
     * or 3.
     */
    private static String []  keyLabels;
    /**
     * Shared by all instances; set by a stored setting read in the constructor or by a letter key
     * while full keyboard input is off, and cleared by clears().
     */
    public static boolean  typed;
    /**
     * Character sets for modes 2 and 3, indexed the same way as keyLabels.
     */
    private static String []  symbolLabels;
    /**
     * Index into sizeTable, read through getKeyMode.
     */
    private static int     keyMode;
    /**
     * Caret height in pixels; each constructor sets it from the font size plus one, and because it
     * is static every instance draws with the latest value.
     */
    private static int     sequence;
    /**
     * Key code that cycles the letter case instead of typing; 11 after cinitclone.
     */
    private static int     pendingKey;
    /**
     * Encoded source data; each decode call gets this array plus a start, a length and a key, all
     * formed by XORing a constant with a hashOf result.
     */
    private static short[]  charTable;
    public  int            x;
    /**
     * Created with this field as listener and message id 1000, which onMessage turns into
     * Game.handleAction.
     */
    public  Item2          ticker;
    public  String         label = StringPool.empty();
    /**
     * Cleared by tick when a pointer press lands outside the field's area.
     */
    public  boolean        focused;
    public  int            y;
    public  String         defaultText = StringPool.empty();
    public  int            width;
    public  String         helpText;
    public  boolean        editable;
    public  int            height;
    /**
     * The entered characters; maskedText and visibleText are both derived from it.
     */
    private String text = StringPool.empty();
    /**
     * Mode 2 display copy holding one decoded mask piece per character of text.
     */
    private String maskedText = StringPool.empty();
    /**
     * The string that is painted and measured for scrolling and caret placement; recomputed from
     * text or maskedText before use.
     */
    private String visibleText = StringPool.empty();
    /**
     * Insertion index, kept between 0 and the length of text by every edit and cursor move.
     */
    private int            cursor = 0;
    /**
     * Incremented each tick; the caret blink phase is (tickCount / 5) % 2, so ticks 0-4 show it
     * and ticks 5-9 hide it.
     */
    private int            tickCount = 0;
    /**
     * appendChar and a new multi-tap character stop once text reaches this length; also passed to
     * the native TextBox.
     */
    private int            maxSize = 500;
    /**
     * Horizontal pixel offset of the text; updateScroll keeps it at zero or below.
     */
    private int            scrollX = 0;
    /**
     * Key whose next press repeats or finishes an action (a multi-tap key, the case key or a
     * dash), or KEY_CURSOR when none is waiting.
     */
    private int            pendingChar = KEY_CURSOR;
    /**
     * Ticks left in the repeat window; while above zero the caret is hidden and, in mode 2, the
     * last typed character stays unmasked.
     */
    private int            repeatCount = 0;
    /**
     * Position within the current key's character set.
     */
    private int            multiTapIndex = 0;
    /**
     * Ticks during which the caret is drawn solid after a cursor move; counted down by tick.
     */
    private int            timeoutTicks = 10;
	/**
	 * Input mode: 1 inserts digits directly, 2 masks the display and uses symbolLabels, 3 uses
	 * symbolLabels and accepts only letters and digits, and 0 uses keyLabels.
	 */
	private int            mode = 0;
    /**
     * Letter case state from 0 to 3: 0 upper case, 1 and 2 lower case, 3 the last character of the
     * key's set; 1 lasts for a single character while 2 persists.
     */
    private int            multiTapCount = 0;

    static { Static.regClass(60); cinitclone(); }

    /**
     * Fills the shared tables; when StringConstants.guard() is not positive, hashOf returns 0 and
     * each XOR constant is used unchanged as a decode argument. clears() resets the same fields,
     * so this must run again before a field reads the tables.
     */
    public static void cinitclone() 
    {
        charTable = new short[] {
            960, 976, 1833, 1835, 1863, 1848, 1830, 1880, 1846, 1829,
            1832, 1827, 1834, 1839, 1838, 1853, 1837, 1836, 1851, 1850,
            1849, 1852, 1826, 1825, 1913, 1828, 1826, 1881, 1825, 1837,
            1916, 1914, 1884, 1882, 1852, 1824, 1832, 1846, 1852, 1855,
            1854, 1903, 1980, 1981, 6654, 1982, 6652, 1983, 6648, 6650,
            6644, 6646, 6640, 1630, 6642, 6636, 6638, 6632, 6634, 1903,
            2500, 2501, 2502, 2451, 2225, 2377, 2376, 5915, 5917, 5913,
            2378, 5919, 5985, 5987, 5989, 5991, 2451, 1015, 1016, 1017,
            932, 893, 892, 7513, 697, 7515, 932, 994, 995, 996,
            957, 3275, 3272, 3273, 3216, 3157, 3156, 4713, 3155, 4715,
            3154, 4727, 4725, 4723, 4721, 4735, 3335, 4733, 4731, 4729,
            4679, 4677, 3216, 1501, 1500, 1503, 1502, 1434, 1862, 1863,
            1860, 1802, 1992, 1995, 6613, 1627, 6615, 1666, 6619, 6617,
            6623, 6621, 6595, 1802, 3043, 3052, 3053, 3054, 2989, 2921,
            5479, 5475, 5485, 5473, 2989, 1346, 3121, 1757, 1111, 879,
            876, 877, 828, 1307, 1306, 1305, 1356, 268, 259, 258,
            351, 2337, 2336, 2343, 2430, 3142, 3141, 3140, 3101, 1742,
            1743, 1740, 1741, 1673, 944, 945, 946, 1020, 1517, 1506,
            1507, 1504, 1443, 974, 2392, 1403, 1405, 1391, 1400, 1406,
            1395, 569, 532, 566, 569, 564, 562, 571, 1439, 1433,
            1419, 1436, 1434, 1431 };
        keyMode = 2; 
        sizeTable = new int[] {
            18, 14, 11, 9, 6, 4, 2 };
        sequence = 0;

        // Encoded character sets for the keys 0-9, * and #
        short[] ss0 = getCharTable();
        int key0 = hashOf(Arrays.keyLabel0Key());
        String label0 = decodeViaArrays(ss0, 0xdcdf ^ hashOf(Game.keyLabel0Start()),
                0x1abe43 ^ hashOf(StringConstants.keyLabel0Length()), 0xdfde ^ key0);
        short[] ss1 = getCharTable();
        int key1 = hashOf(StringConstants.sharedKey());
        String label1 = decodeViaAppConstants(ss1, 0x6ea ^ hashOf(Game.keyLabel1Start()),
                0x1aaf18 ^ hashOf(Arrays.keyLabel1Length()), 0x1ac28d ^ key1);
        short[] ss2 = getCharTable();
        int key2 = hashOf(StringPool.keyLabel2Key());
        String label2 = decodeViaGame(ss2, 0x1ac54e ^ hashOf(Arrays.keyLabel2Start()),
                0x1aab14 ^ hashOf(StringPool.keyLabel2Length()), 0x1ab466 ^ key2);
        short[] ss3 = getCharTable();
        int key3 = hashOf(StringPool.keyLabel3Key());
        String label3 = decodeViaAppConstants(ss3, 0x1abddb ^ hashOf(StringConstants.sharedSeed()),
                0x1abe53 ^ hashOf(Arrays.keyLabel3Length()), 0x1ac08d ^ key3);
        short[] ss4 = getCharTable();
        int key4 = hashOf(AppConstants.keyLabel4Key());
        String label4 = decodeViaAppConstants(ss4, 0x1aaf0e ^ hashOf(StringConstants.keyLabel4Start()),
                0x1aaecf ^ hashOf(Game.keyLabel4Length()), 0x1aa4ad ^ key4);
        short[] ss5 = getCharTable();
        int key5 = hashOf(StringPool.keyLabel5Key());
        String label5 = decodeViaStringConstants(ss5, 0xdc73 ^ hashOf(Arrays.keyLabel5Start()),
                0x1aa7ff ^ hashOf(AppConstants.labelSeed()), 0x1aac89 ^ key5);
        short[] ss6 = getCharTable();
        int key6 = hashOf(StringConstants.keyLabel6Key());
        String label6 = decodeViaAppConstants(ss6, 0x1ab9b7 ^ hashOf(StringPool.keyLabel6Start()),
                0xdc89 ^ hashOf(StringPool.keyLabel6Length()), 0x1abee5 ^ key6);
        short[] ss7 = getCharTable();
        int key7 = hashOf(Arrays.keyLabel7Key());
        String label7 = decodeViaArrays(ss7, 0x1aab30 ^ hashOf(Game.keyLabel7Start()),
                0x1aa743 ^ hashOf(StringPool.keyLabel7Length()), 0x1acc69 ^ key7);
        short[] ss8 = getCharTable();
        int key8 = hashOf(StringConstants.keyLabel8Key());
        String label8 = decodeViaGame(ss8, 0x1abeea ^ hashOf(AppConstants.keyLabel8Start()),
                0x1abdf7 ^ hashOf(StringConstants.sharedSeed()), 0x1ac274 ^ key8);
        short[] ss9 = getCharTable();
        int key9 = hashOf(StateAccess.keyLabel9Key());
        String label9 = decodeViaStateAccess(ss9, 0x1ab65a ^ hashOf(Game.keyLabel9Start()),
                0xdcf5 ^ hashOf(StringConstants.keyLabel9Length()), 0x1ac29b ^ key9);
        short[] ss10 = getCharTable();
        int key10 = hashOf(AppConstants.keyLabel10Key());
        String label10 = decodeViaGame(ss10, 0x1ab2f4 ^ hashOf(StringConstants.keyLabel10Start()),
                0x1abde5 ^ hashOf(Game.keyLabel10Length()), 0x1aa2f6 ^ key10);
        short[] ss11 = getCharTable();
        int key11 = hashOf(Game.keyLabel11Key());
        // The twelfth entry is decoded inline, giving exactly twelve sets so key - 48 stays within
        // 0..11.
        keyLabels = new String[] { label0, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10,
                decodeViaArrays(ss11, 0x1aafac ^ hashOf(StringConstants.keyLabel11Start()),
                0x1aba41 ^ hashOf(StringConstants.keyLabel11Length()), 0x1ab5f4 ^ key11) };

        // Encoded character sets used in the password and restricted modes
        short[] ss12 = getCharTable();
        int key12 = hashOf(Game.symbolLabel0Key());
        String symbol0 = decodeViaStringConstants(ss12, 0x1abd39 ^ hashOf(Arrays.symbolLabel0Start()),
                0x1ac8f1 ^ hashOf(AppConstants.symbolLabel0Length()), 0x1ab464 ^ key12);
        short[] ss13 = getCharTable();
        int key13 = hashOf(Game.symbolLabel1Key());
        String symbol1 = decodeViaStateAccess(ss13, 0x1ab634 ^ hashOf(StringPool.symbolLabel1Start()),
                0x1ac600 ^ hashOf(Arrays.symbolLabel1Length()), 0x1ab9ca ^ key13);
        short[] ss14 = getCharTable();
        int key14 = hashOf(StateAccess.symbolLabel2Key());
        String symbol2 = decodeViaStringPool(ss14, 0x1ab668 ^ hashOf(StringConstants.symbolLabel2Start()),
                0x1aa7b8 ^ hashOf(Arrays.symbolLabel2Length()), 0x1aab11 ^ key14);
        short[] ss15 = getCharTable();
        int key15 = hashOf(StringPool.symbolLabel3Key());
        String symbol3 = decodeViaGame(ss15, 0x1ab227 ^ hashOf(Game.symbolLabel3Start()),
                0x1aa723 ^ hashOf(AppConstants.symbolLabel3Length()), 0x1aa2df ^ key15);
        short[] ss16 = getCharTable();
        int key16 = hashOf(StringPool.symbolLabel4Key());
        String symbol4 = decodeViaAppConstants(ss16, 0xdc07 ^ hashOf(AppConstants.symbolLabel4Start()),
                0x1ab262 ^ hashOf(AppConstants.symbolLabel4Length()), 0x1ac08f ^ key16);
        short[] ss17 = getCharTable();
        int key17 = hashOf(StateAccess.symbolLabel5Key());
        String symbol5 = decodeViaAppConstants(ss17, 0x1ab65d ^ hashOf(StringConstants.symbolLabel5Start()),
                0x1ab2a6 ^ hashOf(Game.symbolLabel5Length()), 0x1aba0a ^ key17);
        short[] ss18 = getCharTable();
        int key18 = hashOf(Arrays.symbolLabel6Key());
        String symbol6 = decodeViaStringConstants(ss18, 0x1abd08 ^ hashOf(Game.symbolLabel6Start()),
                0x1ac563 ^ hashOf(AppConstants.symbolLabel6Length()), 0x1ab608 ^ key18);
        short[] ss19 = getCharTable();
        int key19 = hashOf(Game.symbolLabel7Key());
        String symbol7 = decodeViaStringPool(ss19, 0x1ab228 ^ hashOf(StateAccess.symbolLabel7Start()),
                0x1aab5e ^ hashOf(AppConstants.symbolLabel7Length()), 0x1aa85d ^ key19);
        short[] ss20 = getCharTable();
        int key20 = hashOf(StringPool.symbolLabel8Key());
        String symbol8 = decodeViaGame(ss20, 0x1ab3b3 ^ hashOf(StringPool.symbolLabel8Start()),
                0x1ac5cd ^ hashOf(Game.symbolLabel8Length()), 0x1ab14c ^ key20);
        short[] ss21 = getCharTable();
        int key21 = hashOf(StringPool.symbolLabel9Key());
        String symbol9 = decodeViaStringConstants(ss21, 0x1ac954 ^ hashOf(Game.symbolLabel9Start()),
                0x1ab2ba ^ hashOf(Arrays.symbolLabel9Length()), 0x1aae44 ^ key21);
        short[] ss22 = getCharTable();
        int key22 = hashOf(StringPool.symbolLabel10Key());
        String symbol10 = decodeViaAppConstants(ss22, 0x1aa74c ^ hashOf(AppConstants.labelSeed()),
                0x1ac188 ^ hashOf(AppConstants.symbolLabel10Length()), 0x1aa423 ^ key22);
        short[] ss23 = getCharTable();
        int key23 = hashOf(Arrays.symbolLabel11Key());
        // As with keyLabels, the last of the twelve sets is decoded inline.
        symbolLabels = new String[] { symbol0, symbol1, symbol2, symbol3, symbol4, symbol5, symbol6, symbol7, symbol8, symbol9, symbol10,
                decodeViaAppConstants(ss23, 0x1aafb8 ^ hashOf(Game.symbolLabel11Start()),
                0x1ac206 ^ hashOf(Game.symbolLabel11Length()), 0x1ab761 ^ key23) };
        pendingKey = 11;
    }

    /**
     * Resets the help text and text, sets the shared caret height, creates the ticker and reads
     * the stored keyboard setting.
     */
    public MultiTapTextField() 
    {
    	this.helpText  = StringPool.empty();
        this.text       = StringPool.empty();
        sequence        = Arrays.sizeOf(AppConstants.font()) + 1;
        this.ticker     = new Item2(StateAccess.container(), this, 1000, null);
        
        short[] ss = getCharTable();
        int key = hashOf(StringConstants.sharedKey());
        // typed is set when the decoded setting reads as 1 and is left unchanged otherwise, so an
        // earlier true value persists.
        if (StringPool.intValue(decodeViaArrays(ss, 0x1ababb ^ hashOf(StateAccess.typedSettingStart()),
                0x1ac5ad ^ hashOf(AppConstants.typedSettingLength()), 0x1ac080 ^ key)) == 1)
        {
            typed = true;
        }
    }

    /**
     * Tests ASCII ranges only, so accented or other non-ASCII letters return false.
     */
    public static boolean isAlphanumeric(char c) 
    { 
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'); 
    }

    /**
     * Inserts ch at the cursor and advances it by one when the mode allows the character and text
     * is shorter than maxSize; otherwise nothing changes. Example: text "ab", cursor 1, ch 'x'
     * gives "axb" with cursor 2.
     */
    private void appendChar(int ch) 
    {
        // Modes 2 and 3 accept only letters and digits
        if ((modeOf(this) != 2 && modeOf(this) != 3
                || ch >= 48 && ch <= 57 || ch >= 65 && ch <= 90 || ch >= 97 && ch <= 122)
                && StringConstants.length(textOf(this)) < maxSizeOf(this)) 
        {
            // Builds the text before the cursor followed by the new character.
            String s = StringPool.build(AppConstants.toText(new StringBuffer(Arrays.toStr(Game.substring(textOf(this),
                    0, cursorOf(this)))), (char) ch));
            String t = s;
            // The tail after the cursor is added only when the cursor is inside the text; at the
            // end, s is already complete.
            if (cursorOf(this) < StringConstants.length(textOf(this))) 
            {
                t = StringPool.build(StateAccess.append(new StringBuffer(Arrays.toStr(s)),
                        Game.substring(textOf(this), cursorOf(this), StringConstants.length(textOf(this)))));
            }
            text = t;
            cursor = cursorOf(this) + 1;
            // The mask is rebuilt before scrolling because in mode 2 updateScroll measures
            // maskedText.
            rebuildMaskedTextOf(this);
            updateScrollOf(this);
        }
    }

    /**
     * Adjusts scrollX so the caret stays inside the field. Example: width 100, prefix width 120,
     * scrollX 0 gives charPos 120, which is at least 88, so scrollX becomes 100 - 10 - 120 - 8 =
     * -38 and the caret sits at 82.
     */
    private void updateScroll() 
    {
        if (modeOf(this) == 2) 
        {
            visibleText = maskedTextOf(this);
        } 
        else 
        {
            visibleText = textOf(this);
        }
        // When scrolled left and the text's end sits short of width - 17, pulls the text right so
        // its end lands 10 pixels from the edge, closing the gap left after deletions.
        if (scrollXOf(this) < 0 && Arrays.fit(AppConstants.font(), visibleTextOf(this))
                + scrollXOf(this) < Game.widthOf(this) - 4 - 13) 
        {
            scrollX = Game.widthOf(this) - 10
                               - Arrays.fit(AppConstants.font(), visibleTextOf(this));
        }
        int charPos = scrollXOf(this) + Arrays.fit(AppConstants.font(),
                Game.substring(visibleTextOf(this), 0, cursorOf(this)));
        // Caret at or left of the field's start: scroll so the caret lands 40 pixels in. Example:
        // prefix 30 and scrollX -50 give charPos -20, then scrollX = -30 + 40 = 10, which the
        // final check clamps to 0.
        if (charPos <= 0) 
        {
            scrollX = -Arrays.fit(AppConstants.font(), Game.substring(visibleTextOf(this), 0, cursorOf(this)));
            scrollX = scrollXOf(this) + 40;
        } 
        else if (charPos >= Game.widthOf(this) - 12) 
        {
            scrollX = Game.widthOf(this) - 10
                               - Arrays.fit(AppConstants.font(),
                               Game.substring(visibleTextOf(this), 0, cursorOf(this))) - 8;
        }
        // Text never starts right of the field's left edge.
        if (scrollXOf(this) > 0) 
        {
            scrollX = 0;
        }
    }

    /**
     * Has no effect outside mode 2. Rebuilds maskedText from scratch by appending the decoded mask
     * string once for each character of text.
     */
    private void rebuildMaskedText() 
    {
        if (modeOf(this) != 2) 
        {
            return;
        }
        maskedText = StringPool.empty();
        for (int i = 0; i < StringConstants.length(textOf(this)); ++i) 
        {
            // A new buffer is made from the current maskedText on each pass, so the mask grows by
            // one piece per iteration.
            StringBuffer buffer = new StringBuffer(Arrays.toStr(maskedTextOf(this)));
            short[] ss = getCharTable();
            int key = hashOf(Game.maskCharKey());
            maskedText = StringPool.build(StateAccess.append(buffer,
                    decodeViaStateAccess(ss, 0x1abad8 ^ hashOf(AppConstants.maskCharStart()),
                    0x1aab42 ^ hashOf(AppConstants.maskCharLength()), 0x1ab0b0 ^ key)));
        }
        // While a multi-tap character is pending, it stays visible
        if (repeatCountOf(this) > 0 && cursorOf(this) > 0) 
        {
            // Example with a one-character mask piece '*': text "abc", cursor 3 and a pending
            // window give "**c", keeping the just-typed character readable.
            maskedText = StringPool.build(StateAccess.append(AppConstants.toText(new StringBuffer(Arrays.toStr(Game.substring(
                    maskedTextOf(this), 0, cursorOf(this) - 1))),
                    StringConstants.charAt(textOf(this), cursorOf(this) - 1)),
                    Game.substring(maskedTextOf(this), cursorOf(this), StringConstants.length(maskedTextOf(this)))));
        }
    }

    /**
     * Returns the MIDlet's Display when Game.guard() is positive, otherwise null; o must be a
     * MIDlet.
     */
    public static Display getDisplay(Object o)
    {
        Display display;
        if (Game.guard() > 0)
        {
            display = Display.getDisplay((MIDlet) o);
        }
        else
        {
            display = null;
        }
        return display;
    }

    /**
     * Sets the TextBox contents when Arrays.guard() is positive, otherwise does nothing.
     */
    public static void setTextBoxString(Object o, Object o1)
    {
        if (Arrays.guard() > 0)
        {
            ((TextBox) o).setString((String) o1);
        }
    }

    /**
     * Returns the repeat-window table when Game.guard() is zero or more, otherwise null.
     */
    public static int[] getSizeTable()
    {
        int[] table;
        if (Game.guard() >= 0)
        {
            table = sizeTable;
        }
        else
        {
            table = null;
        }
        return table;
    }

    /**
     * Runs updateScroll on the field when Game.guard() is zero or more.
     */
    public static void updateScrollOf(Object o)
    {
        if (Game.guard() >= 0)
        {
            ((MultiTapTextField) o).updateScroll();
        }
    }

    /**
     * Reads scrollX when StateAccess.guard() is zero or more, otherwise returns 0.
     */
    public static int scrollXOf(Object o)
    {
        int value;
        if (StateAccess.guard() >= 0)
        {
            value = ((MultiTapTextField) o).scrollX;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Reads visibleText when AppConstants.guard() is zero or more, otherwise null.
     */
    public static String visibleTextOf(Object o)
    {
        String value;
        if (AppConstants.guard() >= 0)
        {
            value = ((MultiTapTextField) o).visibleText;
        }
        else
        {
            value = null;
        }
        return value;
    }

    /**
     * Decodes through Game when AppConstants.guard() is zero or more, otherwise returns null.
     */
    public static String decodeViaGame(Object o, int i, int i1, int i2)
    {
        String s;
        if (AppConstants.guard() >= 0)
        {
            s = Game.decode((short[]) o, i, i1, i2);
        }
        else
        {
            s = null;
        }
        return s;
    }

    /**
     * Decodes through StringConstants when Arrays.guard() is positive, otherwise returns null.
     */
    public static String decodeViaStringConstants(Object o, int i, int i1, int i2)
    {
        String s;
        if (Arrays.guard() > 0)
        {
            s = StringConstants.decode((short[]) o, i, i1, i2);
        }
        else
        {
            s = null;
        }
        return s;
    }

    /**
     * Decodes through StringPool when Game.guard() is positive, otherwise returns null.
     */
    public static String decodeViaStringPool(Object o, int i, int i1, int i2)
    {
        String s;
        if (Game.guard() > 0)
        {
            s = StringPool.decode((short[]) o, i, i1, i2);
        }
        else
        {
            s = null;
        }
        return s;
    }

    /**
     * Returns the case key code when AppConstants.guard() is zero or more, otherwise 0.
     */
    public static int getPendingKey()
    {
        int value;
        if (AppConstants.guard() >= 0)
        {
            value = pendingKey;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Reads multiTapCount when StringPool.guard() is zero or below, otherwise returns 0 (upper
     * case).
     */
    public static int multiTapCountOf(Object o)
    {
        int value;
        if (StringPool.guard() <= 0)
        {
            value = ((MultiTapTextField) o).multiTapCount;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the mode 2 and 3 character sets when Game.guard() is positive, otherwise null.
     */
    public static String[] getSymbolLabels()
    {
        String[] labels;
        if (Game.guard() > 0)
        {
            labels = symbolLabels;
        }
        else
        {
            labels = null;
        }
        return labels;
    }

    /**
     * Adds the command to the displayable when AppConstants.guard() is positive.
     */
    public static void addCommand(Object o, Object o1)
    {
        if (AppConstants.guard() > 0)
        {
            ((Displayable) o).addCommand((Command) o1);
        }
    }

    /**
     * Rebuilds the masked copy when Game.guard() is positive; with the guard failing, maskedText
     * keeps its old value.
     */
    public static void rebuildMaskedTextOf(Object o)
    {
        if (Game.guard() > 0)
        {
            ((MultiTapTextField) o).rebuildMaskedText();
        }
    }

    /**
     * Shows the displayable when Game.guard() is zero or more.
     */
    public static void setCurrent(Object o, Object o1)
    {
        if (Game.guard() >= 0)
        {
            ((Display) o).setCurrent((Displayable) o1);
        }
    }

    /**
     * Reads the cursor when StringConstants.guard() is zero or more, otherwise returns 0.
     */
    public static int cursorOf(Object o)
    {
        int value;
        if (StringConstants.guard() >= 0)
        {
            value = ((MultiTapTextField) o).cursor;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Decodes through AppConstants when StateAccess.guard() is positive, otherwise returns null.
     */
    public static String decodeViaAppConstants(Object o, int i, int i1, int i2)
    {
        String s;
        if (StateAccess.guard() > 0)
        {
            s = AppConstants.decode((short[]) o, i, i1, i2);
        }
        else
        {
            s = null;
        }
        return s;
    }

    /**
     * Returns the encoded source table when Game.guard() is positive, otherwise null.
     */
    public static short[] getCharTable()
    {
        short[] table;
        if (Game.guard() > 0)
        {
            table = charTable;
        }
        else
        {
            table = null;
        }
        return table;
    }

    /**
     * Returns keyMode only when StringPool.guard() is negative; otherwise 0, which selects the
     * first sizeTable entry.
     */
    public static int getKeyMode()
    {
        int value;
        if (StringPool.guard() < 0)
        {
            value = keyMode;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Runs appendChar when StateAccess.guard() is positive, so handleKeyPress insertions depend on
     * this guard.
     */
    public static void appendCharOf(Object o, int i)
    {
        if (StateAccess.guard() > 0)
        {
            ((MultiTapTextField) o).appendChar(i);
        }
    }

    /**
     * Decodes through StateAccess when AppConstants.guard() is zero or more, otherwise returns
     * null.
     */
    public static String decodeViaStateAccess(Object o, int i, int i1, int i2)
    {
        String s;
        if (AppConstants.guard() >= 0)
        {
            s = StateAccess.decode((short[]) o, i, i1, i2);
        }
        else
        {
            s = null;
        }
        return s;
    }

    /**
     * Returns the caret height when StateAccess.guard() is zero or more, otherwise 0.
     */
    public static int getSequence()
    {
        int value;
        if (StateAccess.guard() >= 0)
        {
            value = sequence;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Reads maxSize when Game.guard() is zero or more; otherwise returns 0, which blocks every
     * insertion.
     */
    public static int maxSizeOf(Object o)
    {
        int value;
        if (Game.guard() >= 0)
        {
            value = ((MultiTapTextField) o).maxSize;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Reads tickCount when StateAccess.guard() is positive, otherwise returns 0 (blink phase
     * visible).
     */
    public static int tickCountOf(Object o)
    {
        int value;
        if (StateAccess.guard() > 0)
        {
            value = ((MultiTapTextField) o).tickCount;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Hashes through Arrays when StringConstants.guard() is positive, otherwise returns 0.
     */
    public static int hashOf(Object o)
    {
        int value;
        if (StringConstants.guard() > 0)
        {
            value = Arrays.hash(o);
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the mode 0 character sets when StringConstants.guard() is positive, otherwise null.
     */
    public static String[] getKeyLabels()
    {
        String[] labels;
        if (StringConstants.guard() > 0)
        {
            labels = keyLabels;
        }
        else
        {
            labels = null;
        }
        return labels;
    }

    /**
     * Reads repeatCount when Game.guard() is zero or more, otherwise returns 0.
     */
    public static int repeatCountOf(Object o)
    {
        int value;
        if (Game.guard() >= 0)
        {
            value = ((MultiTapTextField) o).repeatCount;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Decodes through Arrays when Game.guard() is zero or more, otherwise returns null.
     */
    public static String decodeViaArrays(Object o, int i, int i1, int i2)
    {
        String s;
        if (Game.guard() >= 0)
        {
            s = Arrays.decode((short[]) o, i, i1, i2);
        }
        else
        {
            s = null;
        }
        return s;
    }

    /**
     * Reads timeoutTicks when StateAccess.guard() is positive, otherwise returns 0.
     */
    public static int timeoutTicksOf(Object o)
    {
        int value;
        if (StateAccess.guard() > 0)
        {
            value = ((MultiTapTextField) o).timeoutTicks;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Reads pendingChar when StateAccess.guard() is positive, otherwise returns 0.
     */
    public static int pendingCharOf(Object o)
    {
        int value;
        if (StateAccess.guard() > 0)
        {
            value = ((MultiTapTextField) o).pendingChar;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Reads maskedText when StringPool.guard() is zero or below, otherwise null.
     */
    public static String maskedTextOf(Object o)
    {
        String value;
        if (StringPool.guard() <= 0)
        {
            value = ((MultiTapTextField) o).maskedText;
        }
        else
        {
            value = null;
        }
        return value;
    }

    /**
     * Reads multiTapIndex when StringConstants.guard() is positive, otherwise returns 0.
     */
    public static int multiTapIndexOf(Object o)
    {
        int value;
        if (StringConstants.guard() > 0)
        {
            value = ((MultiTapTextField) o).multiTapIndex;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Sets the TextBox capacity when StateAccess.guard() is zero or more and returns the size the
     * box reports, otherwise returns 0.
     */
    public static int setMaxSizeOf(Object o, int i)
    {
        int size;
        if (StateAccess.guard() >= 0)
        {
            size = ((TextBox) o).setMaxSize(i);
        }
        else
        {
            size = 0;
        }
        return size;
    }

    /**
     * Reads text when StateAccess.guard() is zero or more, otherwise null.
     */
    public static String textOf(Object o)
    {
        String value;
        if (StateAccess.guard() >= 0)
        {
            value = ((MultiTapTextField) o).text;
        }
        else
        {
            value = null;
        }
        return value;
    }

    /**
     * Reads mode when Arrays.guard() is zero or more, otherwise returns 0.
     */
    public static int modeOf(Object o)
    {
        int value;
        if (Arrays.guard() >= 0)
        {
            value = ((MultiTapTextField) o).mode;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Applies TextBox constraints when StateAccess.guard() is zero or more.
     */
    public static void setConstraints(Object o, int i)
    {
        if (StateAccess.guard() >= 0)
        {
            ((TextBox) o).setConstraints(i);
        }
    }

    /**
     * Attaches the listener when StateAccess.guard() is positive.
     */
    public static void setCommandListener(Object o, Object o1)
    {
        if (StateAccess.guard() > 0)
        {
            ((Displayable) o).setCommandListener((CommandListener) o1);
        }
    }

	public final String getText() {
		return textOf(this);
	}

	/**
	 * Opens a native TextBox with OK and a decoded cancel label; TextCommandHandler receives both
	 * this field and the box so it can handle the commands.
	 */
	public final void showTextBox() 
	{		
        TextBox tb = new TextBox(StateAccess.title(this), StringPool.empty(), maxSizeOf(this), TextField.ANY);
        
        addCommand(tb, new Command(Arrays.okLabel(), Command.OK, 0));
        short[] ss = getCharTable();
        int key = hashOf(StateAccess.cancelLabelKey());
        addCommand(tb, new Command(
            decodeViaStateAccess(ss, 0x1ac5cd ^ hashOf(Arrays.cancelLabelStart()),
                    0x1ab2f9 ^ hashOf(StringPool.cancelLabelLength()), 0x1abc5f ^ key),
            Command.CANCEL, 0));

        setCommandListener(tb , new TextCommandHandler(this, tb));
        
        try 
        {
        	// Mode 2 maps to PASSWORD and mode 1 to NUMERIC; everything else, including mode 3,
        	// gets ANY.
        	if(modeOf(this) == 2) setConstraints(tb, TextField.PASSWORD);
        	else if(modeOf(this) == 1) setConstraints(tb, TextField.NUMERIC); 
        	else setConstraints(tb, TextField.ANY);
        } 
        catch (Exception e) 
        {
            // On failure the error is logged and the box keeps the constraints it was built with.
            StringPool.logError(e);
        }
    
       // The text is filled in after the constraints, since changing constraints can empty
       // contents that do not fit them.
       setTextBoxString(tb, textOf(this));
       setMaxSizeOf(tb, maxSizeOf(this));
       setCurrent(getDisplay(Arrays.midlet()), tb);
	}

	/**
	 * Only stores the limit; existing text longer than it is not trimmed, but later insertions are
	 * blocked.
	 */
	public final void setMaxSize(int size) {
        maxSize = size;
	}

	/**
	 * Message 1000 comes from the ticker created in the constructor; other ids are ignored.
	 */
	@Override
	public final void onMessage(int id, Object param) 
	{		
		switch(id) {
		case 1000:
			Game.handleAction(this);
			break;
		default:
			break;
		}	
	}

    /**
     * Draws the field box and text, then the caret clipped to the inner area.
     */
    public final void paint(ScaledGraphics g) 
    {
        StateAccess.setClip(g, 0, 0, AppConstants.screenWidth(), AppConstants.screenHeight());
        boolean hasFocus = Arrays.hasFocus(this) ;
        
        if (modeOf(this) == 2) 
        {
            visibleText = maskedTextOf(this);
        } 
        else 
        {
            visibleText = textOf(this);
        }

        // An empty display string is replaced by the string Game.textOf returns for this field.
        if (StringConstants.equalsAny(visibleTextOf(this), StringPool.empty())) 
        {
            visibleText = Game.textOf(this);
        }
        
        // Text x is left + 4 + scrollX; y centres the font, e.g. height 30 with font size 16 gives
        // top + 7.
        Game.drawText(g, hasFocus, Game.leftOf(this), StateAccess.topOf(this),
        Game.widthOf(this), Arrays.heightOf(this), (scrollXOf(this) + 4) + Game.leftOf(this),
        ((Arrays.heightOf(this) - Arrays.sizeOf(AppConstants.font())) / 2) + StateAccess.topOf(this),
        visibleTextOf(this));

        // Clips to the inner area (3 pixels in on the left, 1 down from the top) so scrolled text
        // and caret do not overdraw the border.
        StateAccess.setClip(g, Game.leftOf(this) + 3, StateAccess.topOf(this) + 1,
        Game.widthOf(this) - 4, Arrays.heightOf(this) - 4);
        StringPool.setColor(g, 0);
        
        // Caret blinks unless the cursor was just moved
        if (Arrays.hasFocus(this)          && 
            repeatCountOf(this) == 0 && 
           (timeoutTicksOf(this) > 0 || (tickCountOf(this) / 5) % 2 == 0)) 
        {
            StringPool.setColor(g, 11184810);
            // Caret x sits one pixel before the end of the text left of the cursor; it is 1 pixel
            // wide and getSequence() tall, centred vertically.
            StringPool.drawCaret(g, scrollXOf(this) + 5 + Game.leftOf(this)
            + Arrays.fit(AppConstants.font(), Game.substring(visibleTextOf(this), 0, cursorOf(this))) - 1,
            StateAccess.topOf(this)
            + ((Arrays.heightOf(this) - getSequence()) / 2) + 1, 1,
            getSequence());
        }

    }

    /**
     * A null argument is ignored. Replaces the text, drops any pending multi-tap character and
     * moves the cursor to the end.
     */
    public final void setText(String newText)
    {
        if (newText == null) return;
        pendingChar = KEY_CURSOR;
        repeatCount  = 0;
        multiTapIndex   = 0;
        text = newText;
        visibleText = newText;
        rebuildMaskedTextOf(this);
        cursor = StringConstants.length(newText);
        updateScrollOf(this);
    }

	/**
	 * Returns false after a direct insert, a dash, a case toggle, a cursor move or key 19; returns
	 * true for keys 8, -8 and 204, keypad character presses, cursor moves blocked at an end, and
	 * unrecognised keys.
	 */
	public final boolean handleKeyPress(int key) 
	{		
		boolean result;
        if (key != 8 && key != -8 && key != 204) 
        {
            // Letter codes arriving while full keyboard input is off switch it on, and the choice
            // is stored as a setting, before the key is handled.
            if (key >= 65 && key <= 122 && !Game.isEnabled()) 
            {
                typed = true;
                short[] ss = getCharTable();
                int settingKey = hashOf(StringConstants.settingNameKey());
                StringConstants.writeSetting(decodeViaGame(ss, 0x1abeef ^ hashOf(StateAccess.settingNameStart()),
                    0x1aa81d ^ hashOf(StringPool.settingNameLength()), 0x1aa28a ^ settingKey), 1);
            }

            if (Game.isEnabled()) 
            {
                // Key 45 pressed twice within the repeat window replaces the character left of the
                // cursor with '_' and clears the pending key, so a third press starts again. The
                // first press is pending only when it inserted the dash, so the cursor is above 0.
                if (key == 45) 
                {
                    if (key == pendingCharOf(this) && repeatCountOf(this) < getSizeTable()[getKeyMode()]) 
                    {
                        text = StringPool.build(StateAccess.append(AppConstants.toText(new StringBuffer(
                        Arrays.toStr(Game.substring(textOf(this), 0, cursorOf(this) - 1))), '_'),
                        Game.substring(textOf(this), cursorOf(this), StringConstants.length(textOf(this)))));
                        visibleText = textOf(this);
                        rebuildMaskedTextOf(this);
                        updateScrollOf(this);
                        pendingChar = KEY_CURSOR;
                        return false;
                    }
                    int lengthBefore = StringConstants.length(textOf(this));
                    appendCharOf(this, key);
                    // pendingChar becomes 45 only when the dash was actually inserted, for example
                    // not when text is already at maxSize.
                    pendingChar = StringConstants.length(textOf(this)) > lengthBefore ? 45 : KEY_CURSOR;
                    return false;
                }

                // Any other code from 32 up is inserted as is; lower codes fall through to the
                // keypad handling.
                if (key >= 32) 
                {
                    appendCharOf(this, key);
                    pendingChar = KEY_CURSOR;
                    return false;
                } 
            }
            
            if (key == getPendingKey()) 
            {
                // Cycles the letter case used for the next characters
                multiTapCount = multiTapCountOf(this) + 1;
                // The case state wraps 0, 1, 2, 3, 0.
                if(multiTapCountOf(this) > 3)  multiTapCount  = 0;					
                // A one-tick window hides the caret briefly; since pendingChar equals the case
                // key, tick keeps case state 1 when the window closes.
                repeatCount   = 1;
                pendingChar   = key;
                result = false;
            }
            else
            {
                // Star and hash become 58 and 59 so key - 48 indexes sets 10 and 11.
                if (key == 42) key = 58;
                if (key == 35) key = 59; 
                
                if (key >= 48 && key <= 59) 
                {
                    // In mode 1 the key code is inserted directly (so star and hash insert
                    // characters 58 and 59) with a one-tick window; modes other than 0 to 3 ignore
                    // these keys.
                    if (modeOf(this) != 0 && modeOf(this) != 2 && modeOf(this) != 3) 
                    {
                        if (modeOf(this) == 1) 
                        {
                            appendCharOf(this, key);
                            repeatCount = 1;
                        }
                    }
                    else
                    {
                        String labels[];
                        if (modeOf(this) != 2 && modeOf(this) != 3) 
                        {
                            labels = getKeyLabels();
                        }
                        else
                        {
                            labels = getSymbolLabels();
                        }
                        if (key == pendingCharOf(this)) 
                        {
                            // Same key again: replace the pending character with the next one
                            multiTapIndex = (multiTapIndexOf(this) + 1) % StringConstants.length(labels[key - 48]);
                            final char c = StringConstants.charAt(labels[key - 48], multiTapIndexOf(this));
                            
                            char ch;
                            if(multiTapCountOf(this) == 0) ch = Arrays.toUpper(c);
                            else if (multiTapCountOf(this) == 1) ch = AppConstants.toLower(c);				
                            else if (multiTapCountOf(this) == 2) ch = AppConstants.toLower(c);
                            else ch = StringConstants.charAt(labels[key - 48], StringConstants.length(labels[key - 48]) - 1);

                            // Replaces the character before the cursor without moving the cursor;
                            // the cursor is above 0 here because pendingChar is set to a digit key
                            // only after an insertion advanced it.
                            String t = StringPool.build(AppConstants.toText(new StringBuffer(Arrays.toStr(Game.substring(textOf(this),
                                    0, cursorOf(this) - 1))), ch));
                            if (cursorOf(this) < StringConstants.length(textOf(this))) 
                            {
                                t = StringPool.build(StateAccess.append(new StringBuffer(Arrays.toStr(t)),
                                Game.substring(textOf(this), cursorOf(this), StringConstants.length(textOf(this)))));
                            }
                            text = t;
                            // Each repeat restarts the full window, so the key can keep cycling
                            // while presses arrive in time.
                            repeatCount = getSizeTable()[getKeyMode()];
                            rebuildMaskedTextOf(this);
                        }
                        else if (StringConstants.length(textOf(this)) < maxSizeOf(this)) 
                        {
                            // Case state 1 reverts to upper case when another key's character is
                            // still pending, so it applies to a single character.
                            if(multiTapCountOf(this) == 1 && pendingCharOf(this) != KEY_CURSOR)
                            {
                                multiTapCount = 0;
                            }

                            multiTapIndex = 0;
                            final char c = StringConstants.charAt(labels[key - 48], multiTapIndexOf(this));

                            char ch; if(multiTapCountOf(this) == 0) ch = Arrays.toUpper(c);						
                                else if (multiTapCountOf(this) == 1) ch = AppConstants.toLower(c);				
                                else if (multiTapCountOf(this) == 2) ch = AppConstants.toLower(c);
                                else ch = StringConstants.charAt(labels[key - 48], StringConstants.length(labels[key - 48]) - 1);

                            String t = StringPool.build(AppConstants.toText(
                            new StringBuffer(Arrays.toStr(Game.substring(textOf(this), 0, cursorOf(this)))), ch));
                            if (cursorOf(this) < StringConstants.length(textOf(this))) 
                            {
                                t = StringPool.build(StateAccess.append(new StringBuffer(Arrays.toStr(t)),
                                Game.substring(textOf(this), cursorOf(this), StringConstants.length(textOf(this)))));
                            }

                            text = t;
                            // Starts the window in which another press of the same key cycles this
                            // new character.
                            repeatCount = getSizeTable()[getKeyMode()];
                            cursor = cursorOf(this) + 1;
                            rebuildMaskedTextOf(this);
                            updateScrollOf(this);
                            pendingChar = key;
                        }
                    }
                } 
                else 
                {
                    // Any non-digit key ends the pending multi-tap cycle.
                    multiTapIndex = 0;
                    pendingChar  = KEY_CURSOR;

                    // Keys 14 and 15 move the cursor left and right and keep the caret solid for
                    // 10 ticks; at either end nothing moves and the method returns true.
                    if (key == 14) 
                    {
                        if (cursorOf(this) > 0) 
                        {
                            cursor = cursorOf(this) - 1;
                            updateScrollOf(this);
                            timeoutTicks = 10;
                            return false;
                        }
                    } 
                    else if (key == 15) 
                    {
                        if (cursorOf(this) < StringConstants.length(textOf(this))) 
                        {
                            cursor = cursorOf(this) + 1;
                            updateScrollOf(this);
                            timeoutTicks = 10;
                            return false;
                        }
                    } 
                    else 
                    {
                        if (key == 19) 
                        {
                            Game.handleAction(this);
                            return false;
                        }
                        // An unrecognised key is remembered as pending, which keeps a later digit
                        // press from being treated as a repeat.
                        pendingChar = key;
                    }
                }
                result = true;
            }
        }
        else
        {
            // Keys 8, -8 and 204 are passed to Game.handleAction without editing the text.
            Game.handleAction(this); 
            result = true;
        }
        return result;
    }

    /**
     * Deletes the character before the cursor, e.g. "abc" with cursor 2 becomes "ac" with cursor
     * 1; does nothing at cursor 0, and clears any pending multi-tap state.
     */
    public final void backspace() 
    {
        if (cursorOf(this) > 0 && StringConstants.length(textOf(this)) > 0) 
        {
            text = StringPool.build(StateAccess.append(new StringBuffer(Arrays.toStr(Game.substring(textOf(this),
                    0, cursorOf(this) - 1))),
                    Game.substring(textOf(this), cursorOf(this), StringConstants.length(textOf(this)))));
            cursor = cursorOf(this) - 1;
            pendingChar = KEY_CURSOR;
            repeatCount = 0;
            multiTapIndex = 0;
            updateScrollOf(this);
            rebuildMaskedTextOf(this);
        }
    }

    /**
     * Only stores the mode; maskedText and scrolling are recomputed on the next edit or setText.
     */
    public final void setMode(int mode)
    {
        this.mode = mode;
    }
    
    /**
     * Variant of paint that uses StringPool.drawLabel without the clip changes or a height
     * argument; text position and caret rules match paint.
     */
    public final void paintMasked(ScaledGraphics g)
    {
        boolean bl = Arrays.hasFocus(this);
        if (modeOf(this) == 2) 
        {
            visibleText = maskedTextOf(this);
        } 
        else 
        {
            visibleText = textOf(this);
        }

        if (StringConstants.equalsAny(visibleTextOf(this), StringPool.empty())) 
        {
            visibleText = Game.textOf(this);
        }
        
        StringPool.drawLabel(g, bl, Game.leftOf(this), StateAccess.topOf(this), Game.widthOf(this),
                (scrollXOf(this) + 4) + Game.leftOf(this),
                ((Arrays.heightOf(this) - Arrays.sizeOf(AppConstants.font())) / 2) + StateAccess.topOf(this),
                visibleTextOf(this));
        StringPool.setColor(g, 0);
        if (Arrays.hasFocus(this)          && 
                repeatCountOf(this) == 0 && 
               (timeoutTicksOf(this) > 0 || (tickCountOf(this) / 5) % 2 == 0)) 
            {
                StringPool.setColor(g,  11184810);
                StringPool.drawCaret(g, scrollXOf(this) + 5 + Game.leftOf(this)
                + Arrays.fit(AppConstants.font(), Game.substring(visibleTextOf(this), 0, cursorOf(this))) - 1,
                StateAccess.topOf(this)
                + ((Arrays.heightOf(this) - getSequence()) / 2) + 1, 1,
                getSequence());
            }
    }

    /**
     * Advances the blink counter, counts down the repeat window and the caret timeout, and handles
     * pointer focus.
     */
    public final void tick() 
    {		
    	tickCount = tickCountOf(this) + 1;
        if (repeatCountOf(this) > 0) 
        {
            repeatCount = repeatCountOf(this) - 1;
            // When the window closes the character is committed: the index resets, pending is
            // cleared, case state 1 reverts unless the case key was the last press, and the mask
            // hides the last character.
            if (repeatCountOf(this) == 0) 
            {
                multiTapIndex = 0;
                if(multiTapCountOf(this) == 1 && pendingCharOf(this) != getPendingKey()) 
                {
                    multiTapCount = 0;
                }
                pendingChar = KEY_CURSOR;
                rebuildMaskedTextOf(this);
            }
        }
        if (timeoutTicksOf(this) > 0) 
        {
            timeoutTicks = timeoutTicksOf(this) - 1;
        }
        
        if(StateAccess.pointerPressed()) 
        {
            // On the board screen the hit area is shifted up by an offset measured from that
            // screen's width.
            if(StringConstants.currentScreen() == StringConstants.boardScreen()) 
            {            
                // Reached when both the current screen and the board screen are null, since they
                // then compare equal.
                if(StringConstants.boardScreen() == null) 
                {
                    MenuScreen3.instance = new MenuScreen3();
                }
                int offset = AppConstants.measure(StringPool.widthOf(StringConstants.boardScreen()));
                if(!StringConstants.inside(Game.leftOf(this),
                        StateAccess.topOf(this) - offset, Game.widthOf(this),
                        Arrays.heightOf(this)))
                {
                    focused = false;
                }
                else
                {
                    Arrays.commit(this);
                }
            }
            else if(StringConstants.inside(Game.leftOf(this), StateAccess.topOf(this), Game.widthOf(this),
                    Arrays.heightOf(this)))
            {
                Arrays.commit(this);
            }
            else
            {
                focused = false;
            }
        }
    }

    /**
     * Resets the shared tables and flags; cinitclone must run again before any field reads the
     * labels or the repeat-window table.
     */
    public static void clears() {
    	sizeTable = null;
    	keyLabels = null;
    	typed = false;
    	symbolLabels = null;
    	keyMode = 0;
    	sequence = 0;
    	pendingKey = 0;
    	charTable = null;
    }
}
