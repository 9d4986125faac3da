/*
 * Runs a menu screen built around up to four text fields (Config2) and a set of numbered command
 * items (Item2) whose codes come back through onEvent. With paused false the screen shows two
 * fields; with paused true it shows four, and navigation, key input, drawing and label updates
 * then cover the third and fourth fields too. The constructor lays the fields out and picks the
 * initial commands. updateCommands and onKey move focus and feed keys, tick animates and reassigns
 * soft commands, and paint draws the form or wrapped tip lines. Stored settings are written under
 * names that the decodeText* helpers build from the shared textTable, using three ints made by XOR
 * with values fetched from helper classes.
 */
package game3;

import game3.main.ArrayHolder;
import app.main3.GameMidlet;
import game3.main.GameScreen;
import app.main3.Geometry;
import game3.main.NumUtil;

import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

/**
 * Screen handler and command listener in one: each Item2 it creates names this object as listener,
 * so the item's numeric code arrives later in onEvent. The static fields hold the single live
 * instance and the shared image and flags, which clears() resets.
 */
public final class MainScreen
        extends BaseHandler
        implements Listener {
    /**
     * Outcome of the last updateSelection match: 0 after class setup or clears(), 1 or 2 when the
     * entered pair matched one of the two decoded pairs; left unchanged when neither matches.
     */
    public static int result;
    /**
     * Last constructed screen, assigned in the constructor and returned by getInstance only while
     * the guard check in instanceOrNull passes.
     */
    private static MainScreen instance;
    /**
     * Image loaded once in the static setup from a decoded resource name; null when
     * loadImageOrNull's guard check fails.
     */
    public static Image logoImage;
    /**
     * Set to true when updateSelection writes a record for a non-blank pair; cleared only by
     * clears().
     */
    public static boolean loading;
    // Encoded string table read by the decodeText* helpers
    private static short[] textTable;
    /**
     * Item with command code 2000; it serves as the right or center soft command, reached through
     * getThirdTaskOrNull.
     */
    private Item2 menuTask;
    /**
     * Field at cursor position 0; it starts focused and is the reference for panel, hint and
     * tip-line positions in paint.
     */
    private Config2 firstButton;
    /**
     * Text taken from the input form by command 20041 and passed on by 200421 and 200422.
     */
    private String title;
    /**
     * Wrapped tip text drawn by paint in place of the form while a pending panel exists; null
     * until updateSelection or tick fills it.
     */
    private String[] lines;
    /**
     * Focus position in the range 0 to 3: 0 and 1 select the first two fields, 2 and 3 the third
     * and fourth, which are only focusable in four-field mode.
     */
    private int cursor;
    private Config2 secondButton;
    /**
     * Toggled by command 2001 and by a tap in the small box below the form. It is read through
     * isPausedOf, and it picks the checked or unchecked label and which values updateSelection
     * stores.
     */
    private boolean active = false;
    /**
     * Common width of all four fields: screen width minus 30, held between 135 and 155.
     */
    private int posX;
    private Config2 thirdButton;
    /**
     * True while the four-field layout is active (command 1002 or onShowRegister); false after
     * construction, command 10021 or onShow.
     */
    private boolean paused = false;
    /**
     * Animated value that tick moves toward originX. It is reset to -50 whenever the screen is
     * shown.
     */
    private int scrollY;
    private Config2 fourthButton;
    /**
     * Target of the scrollY easing, chosen from the screen height in the constructor.
     */
    private int originX;
    private Item2 secondTask;
    /**
     * Running layout y: it starts at the first field's y and is advanced by 35 for each later
     * field, so after construction it holds the fourth field's y.
     */
    private int originY;
    private Item2 thirdTask;
    /**
     * Index into Buffers.tips(); -1 keeps tick from rotating tips until updateSelection has chosen
     * one.
     */
    private int index = -1;
    private Item2 currentTask;
    /**
     * Step by which tick grows or shrinks offset; read through getFirstButtonIndex.
     */
    private int maxItems = 2;
    /**
     * offset, angle and direction drive a bouncing value in tick. angle accumulates offset, offset
     * grows or shrinks by maxItems, and direction flips at the turning points.
     */
    private int offset = 0;
    private int angle = -40;
    private int direction = 1;

    static {
        // Registers the class under number 41 before the table and logo are prepared; cinitclone
        // must run before any decodeText* call, because those calls read textTable.
        Static.regClass(41);
        cinitclone();
    }

    /**
     * Builds textTable, clears result and loads logoImage; clears() undoes this, so calling it
     * again restores the static state.
     */
    public static void cinitclone() {
        textTable = new short[]{1154, 1241, 1241, 1155, 1245, 1219, 1226, 1804, 1828, 1832, 1824, 1829, 1894, 1818, 6552,
                1897, 1837, 1824, 1897, 1624, 6544, 1831, 1838, 1315, 1338, 1319, 1314, 1316, 1317, 2772, 2731, 2760,
                5160, 2801, 2725, 2766, 2797, 5164, 2800, 2129, 5886, 2144, 2109, 2087, 2067, 2052, 2054, 2055, 3116,
                1146, 2382, 1494, 1003, 1012, 1004, 1012, 1005, 1211, 1200, 1213, 1211, 1203, 1673, 1675, 1675, 2946,
                2963, 2945, 2945, 2880, 2891, 2886, 2880, 2888, 2428, 2430, 2430, 2543, 2558, 2540, 2540, 2686, 2658,
                2658, 2662, 2604, 2617, 2617, 2680, 2687, 2680, 2684, 2679, 2661, 2677, 2686, 2681, 2681, 2682, 2616,
                2656, 2680, 569, 570, 546, 530, 551, 564, 549, 573, 572, 566, 1642, 1566, 1654, 1550, 1584, 1599, 1584,
                648, 671, 669, 668, 2235, 2209, 2177, 2237, 2215, 2236, 2230, 2473, 2483, 2451, 2479, 2485, 2478, 2468,
                313, 300, 313, 365, 300, 288, 365, 313, 293, 300, 291, 293, 386, 983, 987, 2248, 5675, 2276, 2218, 2281,
                2274, 2362, 2283, 2218, 2276, 2274, 5671, 2298, 2218, 2255, 2279, 2283, 2275, 2278, 2213, 2297, 5723,
                2218, 2286, 2275, 2218, 2459, 5715, 2276, 2285, 2214, 2218, 2255, 2279, 2283, 2275, 2278, 2213, 2297,
                5723, 2218, 2286, 2275, 2218, 2459, 5715, 2276, 2285, 2218, 2285, 2275, 2160, 2298, 2218, 2280, 5675,
                2276, 2218, 2278, 5679, 2291, 2218, 2278, 5675, 2275, 2218, 2279, 5671, 2302, 2218, 2273, 2274, 5667,
                2303, 2218, 2273, 2274, 2275, 2218, 2279, 5679, 2302, 2218, 2279, 5671, 2302, 2218, 2273, 2274, 5667,
                2303, 3068, 3009, 5399, 3032, 2952, 3068, 5453, 3019, 710, 730, 730, 734, 660, 641, 641, 714, 714, 640,
                704, 711, 704, 708, 719, 733, 717, 710, 705, 705, 706, 640, 728, 704, 641, 719, 734, 734, 641, 711, 704,
                714, 715, 726, 640, 734, 710, 734, 657, 712, 705, 732, 659, 715, 728, 715, 704, 730, 648, 714, 705, 659,
                732, 715, 733, 715, 730, 734, 719, 733, 733, 1362, 7089, 1406, 1328, 1395, 1507, 1328, 1405, 1381, 7105,
                1406, 1328, 1378, 1397, 1379, 1397, 1380, 1328, 1405, 7101, 1380, 1328, 1403, 1400, 7097, 1381, 1328,
                1403, 1400, 1508, 1406, 1399, 1327, 1598, 1597, 1573, 1557, 1568, 1587, 1570, 1594, 1595, 1585, 1348,
                1351, 1375, 1391, 1370, 1353, 1368, 1344, 1345, 1355, 433, 427, 395, 439, 446, 428, 403, 445, 417, 2475,
                2481, 2449, 2477, 2468, 2486, 2441, 2471, 2491, 2623, 2616, 2610, 2586, 2615, 2616, 2609, 2595, 2615,
                2609, 2611, 2514, 2517, 2527, 2536, 2526, 2505, 2509, 2526, 2505, 1584, 1591, 1597, 1546, 1596, 1579,
                1583, 1596, 1579, 1713, 1718, 1724, 1675, 1725, 1706, 1710, 1725, 1706, 1194, 1197, 1191, 1168, 1190,
                1201, 1205, 1190, 1201, 2050, 2053, 2063, 2104, 2062, 2073, 2077, 2062, 2073, 424, 431, 421, 402, 420,
                435, 439, 420, 435, 2827, 2828, 2822, 2865, 2823, 2832, 2836, 2823, 2832, 1095, 1115, 1115, 1119, 1045,
                1024, 1024, 1099, 1099, 1025, 1089, 1094, 1089, 1093, 1102, 1116, 1100, 1095, 1088, 1088, 1091, 1025,
                1113, 1089, 1024, 1102, 1119, 1119, 1024, 1094, 1089, 1099, 1098, 1111, 1025, 1119, 1095, 1119, 1040,
                1097, 1088, 1117, 1042, 1098, 1113, 1098, 1089, 1115, 1033, 1099, 1088, 1042, 1117, 1098, 1116, 1098,
                1115, 1119, 1102, 1116, 1116, 2393, 2398, 2388, 2403, 2389, 2370, 2374, 2389, 2370, 2808, 2815, 2805,
                2754, 2804, 2787, 2791, 2804, 2787, 3048, 2731, 2691, 2703, 2695, 2690, 2753, 2717, 5183, 2766, 2698,
                2695, 2766, 3071, 5175, 2688, 2697, 2783, 2752, 2776, 2752, 2777, 1845, 1821, 1809, 1817, 1820, 1887,
                1795, 6561, 1872, 1812, 1817, 1872, 1633, 6569, 1822, 1815, 2790, 2766, 2754, 2762, 2767, 2700, 2768,
                5234, 2691, 2759, 2762, 2691, 2994, 5242, 2765, 2756, 2873, 2858, 2853, 2863, 2852, 2854, 1402, 1385,
                1382, 1388, 1383, 1381, 1819, 1793, 1825, 1821, 1812, 1798, 1849, 1815, 1803, 905, 915, 947, 911, 902,
                916, 939, 901, 921, 1769, 1779, 1747, 1775, 1781, 1774, 1764, 634, 608, 576, 636, 614, 637, 631, 2744,
                2759, 2724, 5188, 2717, 2761, 2722, 2689, 5184, 2716, 2799, 5184, 2782};
        // The logo's resource name is decoded from the table just built, so the table assignment
        // has to come first.
        result = 0;
        short[] table = getTextTable();
        int key = toInt(ListUtil.logoKey());
        logoImage = loadImageOrNull(decodeTextB(table, 0x1ac14c ^ toInt(ArrayHolder.logoOffset()),
                0x1aabdf ^ toInt(NumUtil.logoLength()), 0x1ab78c ^ key));
    }

    /**
     * Lays out the four fields, fills the first two from stored values, creates the command items
     * and picks the soft commands for the starting two-field mode.
     */
    public MainScreen() {
        title = Fields.blankText();
        instance = this;
        paused = false;
        // Remainder of a long random value divided by 9. It lies from 0 to 8 for a non-negative
        // value and from -8 to 8 otherwise, and it becomes AppSettings.direction.
        byte choice = (byte) (int) (ArrayHolder.nextRandom() % 9L);
        AppSettings.direction = (byte) choice;
        // A choice of 5, or a resetAudio() result of 6, replaces the direction with 4.
        if (choice == 5 || Fields.resetAudio() == 6) {
            AppSettings.direction = (byte) 4;
        }
        ArrayHolder.setFlag(true);
        Config.hoverIndex = 100;
        // Taller screens (over 200 pixels) put originX 80 left of Fields.centerWidth(), smaller
        // ones 65 left.
        if (Geometry.screenHeight() > 200) {
            originX = Fields.centerWidth() - 80;
        } else {
            originX = Fields.centerWidth() - 65;
        }
        scrollY = -50;
        // Field width is screen width minus 30, held between 135 and 155: a 240-pixel screen gives
        // 210, cut to 155, and a 128-pixel screen gives 98, raised to 135.
        posX = Geometry.screenWidth() - 30;
        if (getPosX(this) < 135) {
            posX = 135;
        }
        if (getPosX(this) > 155) {
            posX = 155;
        }
        // Screens of 160 pixels height or less override the centered start with a fixed y of 20.
        originY = Fields.centerWidth() - Fields.gap() - 5;
        if (Geometry.screenHeight() <= 160) {
            originY = 20;
        }
        firstButton = new Config2();
        getFirstButtonOf(this).label = NumUtil.firstLabel();
        // The field's left edge is 77 pixels left of Buffers.centerX(); all four fields share this
        // x.
        getFirstButtonOf(this).x = Buffers.centerX() - 20 - 57;
        getFirstButtonOf(this).y = getOriginYValue(this);
        getFirstButtonOf(this).width = getPosX(this);
        getFirstButtonOf(this).height = Fields.gap() + 2;
        getFirstButtonOf(this).focused = true;
        // The second argument to layoutButton is 3 for the first and fourth fields and 2 for the
        // second and third.
        NumUtil.layoutButton(getFirstButtonOf(this), 3);
        secondButton = new Config2();
        getSecondButton(this).label = ListUtil.secondLabel();
        getSecondButton(this).x = Buffers.centerX() - 20 - 57;
        Config2 secondField = getSecondButton(this);
        // Each later field sits 35 pixels below the previous one, and originY is advanced so the
        // next field can build on it: a start y of 20 gives fields at 20, 55, 90 and 125.
        int secondY = getOriginYValue(this) + 35;
        originY = secondY;
        secondField.y = secondY;
        getSecondButton(this).width = getPosX(this);
        getSecondButton(this).height = Fields.gap() + 2;
        getSecondButton(this).focused = false;
        NumUtil.layoutButton(getSecondButton(this), 2);
        thirdButton = new Config2();
        getThirdButton(this).label = Buffers.thirdLabel();
        getThirdButton(this).x = Buffers.centerX() - 20 - 57;
        Config2 thirdField = getThirdButton(this);
        int thirdY = getOriginYValue(this) + 35;
        originY = thirdY;
        thirdField.y = thirdY;
        getThirdButton(this).width = getPosX(this);
        getThirdButton(this).height = Fields.gap() + 2;
        getThirdButton(this).focused = false;
        NumUtil.layoutButton(getThirdButton(this), 2);
        fourthButton = new Config2();
        Config2 labelledField = getFourthButton(this);
        short[] labelTable = getTextTable();
        int labelKey = toInt(ArrayHolder.fourthLabelKey());
        // Unlike the first three fields, whose labels come from helper getters, the fourth field's
        // label is decoded from textTable.
        labelledField.label = decodeTextN(labelTable, 0x1ac60f ^ toInt(NumUtil.fourthLabelOffset()),
                0x6f0 ^ toInt(Buffers.fourthLabelLength()), 0xdbc8 ^ labelKey);
        getFourthButton(this).x = Buffers.centerX() - 20 - 57;
        Config2 fourthField = getFourthButton(this);
        int fourthY = getOriginYValue(this) + 35;
        originY = fourthY;
        fourthField.y = fourthY;
        getFourthButton(this).width = getPosX(this);
        getFourthButton(this).height = Fields.gap() + 2;
        getFourthButton(this).focused = false;
        NumUtil.layoutButton(getFourthButton(this), 3);
        active = true;
        // Pre-fills the first two fields only when a stored name exists. When that name equals a
        // decoded text, both fields are set to blank text instead of the stored name and the value
        // from ArrayHolder.savedPassword().
        if (NumUtil.savedName() != null) {
            String name = NumUtil.savedName();
            short[] table = getTextTable();
            int key = toInt(Geometry.savedNameKey());
            if (Buffers.equalsText(name,
                    decodeText(table, 0x1ac15a ^ toInt(ArrayHolder.savedNameOffset()),
                    0x1ab2f8 ^ toInt(Fields.savedNameLength()), 0x1ab248 ^ key))) {
                ListUtil.setItemText(getFirstButtonOf(this), Fields.blankText());
                ListUtil.setItemText(getSecondButton(this), Fields.blankText());
            } else {
                ListUtil.setItemText(getFirstButtonOf(this), NumUtil.savedName());
                ListUtil.setItemText(getSecondButton(this), ArrayHolder.savedPassword());
            }
        }
        this.cursor = 0;
        // Command codes 2000, 2001 and 2002 are kept in fields for later use as soft commands; the
        // 2004 item is created with this listener but not stored here.
        menuTask = new Item2(ListUtil.menuLabel(), this, 2000, null);
        secondTask = new Item2(ArrayHolder.uncheckedLabel(), this, 2001, null);
        thirdTask = new Item2(ListUtil.menuLabel(), this, 2002, null);
        new Item2(Fields.optionLabel(), this, 2004, null);
        // paused was cleared above, and isPaused yields either that value or false, so this branch
        // runs and the left command becomes the decoded 2005 item.
        if (!isPaused(this)) {
            short[] table = getTextTable();
            int key = toInt(ArrayHolder.currentTaskKey());
            Item2 task = new Item2(decodeTextL(table, 0x1ac9b7 ^ toInt(ListUtil.currentTaskOffset()),
                    0x1ac962 ^ toInt(Buffers.currentTaskLength()), 0x1aad06 ^ key), this, 2005, null);
            currentTask = task;
            super.leftCommand = task;
        } else {
            short[] table = getTextTable();
            int key = toInt(ArrayHolder.registerTaskKey());
            Item2 task = new Item2(decodeTextM(table, 0x1abde2 ^ toInt(ArrayHolder.registerTaskOffset()),
                    0x1ab31e ^ toInt(Fields.registerTaskLength()), 0x1ababb ^ key), this, 20051, null);
            currentTask = task;
            super.leftCommand = task;
        }
        // Legacy devices at least 320 pixels wide get no right command and put the 2000 item in
        // the center. Otherwise the 2000 item goes right and the center command is the frame of
        // the focused first field.
        if (NumUtil.isLegacy() && Geometry.screenWidth() >= 320) {
            super.rightCommand = null;
            centerCommand = getThirdTaskOrNull(this);
        } else {
            super.rightCommand = getThirdTaskOrNull(this);
            centerCommand = ArrayHolder.frame(getFirstButtonOf(this));
        }
    }

    /**
     * Returns the last constructed screen, or null when none exists or the guard check in
     * instanceOrNull fails.
     */
    public static MainScreen getInstance() {
        return instanceOrNull();
    }

    /**
     * Sets the mode tag from index 6 of Buffers.modeTags(), switches mode to the pending one,
     * clears state and switches to ListUtil.getCode()'s mode. It then opens a dialog with the
     * given text plus the second and fourth fields' text; commands 4000 and 4001 reach it through
     * doShowMessage.
     */
    private void showMessage(String string) {
        GameMidlet.tag = Buffers.modeTags()[6];
        NumUtil.setMode(NumUtil.getPending());
        Fields.clearAll();
        NumUtil.setMode(ListUtil.getCode());
        Buffers.setLabel(Buffers.getLabelTag());
        ArrayHolder.showDialogMsg(Buffers.getLabelTag(), string,
                Buffers.textOf(getSecondButton(this)), Buffers.textOf(getFourthButton(this)));
    }

    /**
     * Sets GameScreen.drawEnabled and stores it under a decoded name as 1 for true or 2 for false,
     * the same 1/2 encoding onShow uses when it reads stored settings back.
     */
    private static void setPaused(boolean bl) {
        GameScreen.drawEnabled = bl;
        short[] table = getTextTable();
        int key = toInt(Fields.drawSettingKey());
        String name = decodeTextB(table, 0x1ac26a ^ toInt(ArrayHolder.drawSettingOffset()),
                0x1ab680 ^ toInt(ListUtil.drawSettingLength()), 0xd430 ^ key);
        NumUtil.setValue(name, bl ? 1 : 2);
    }

    /**
     * Picks a tip and wraps it to the screen width minus 40. It then compares the trimmed first
     * and second field texts with two decoded pairs to set result. If the first text is non-blank,
     * it either moves focus to a blank second field or writes a record and stores values.
     */
    private void updateSelection() {
        // The remainder keeps the tip index below the number of tips, so Buffers.tips() must not
        // be empty.
        index = ArrayHolder.nextIndex() % Buffers.tips().length;
        lines = NumUtil.splitLines(Buffers.labelText(), Buffers.tips()[getIndexOf(this)], Geometry.screenWidth() - 40);
        String string = Fields.trimText(NumUtil.asString(Buffers.textOf(getFirstButtonOf(this))));
        String string2 = Fields.trimText(NumUtil.asString(Buffers.textOf(getSecondButton(this))));
        short[] table = getTextTable();
        int key = toInt(Fields.matchOneNameKey());
        // result becomes 1 or 2 when the entered pair matches one of two decoded pairs
        match: {
            // The second-pair test runs when the first pair fails at either step; the labelled
            // break skips it once result is set to 1.
            if (NumUtil.equalsText(string,
                    decodeTextK(table, 0x1aabee ^ toInt(Fields.matchOneNameOffset()),
                    0x1aaf81 ^ toInt(ArrayHolder.matchOneNameLength()), 0x1abe0f ^ key))) {
                short[] passTable = getTextTable();
                int passKey = toInt(ArrayHolder.matchOnePassKey());
                if (NumUtil.equalsText(string2,
                        decodeTextM(passTable, 0x1abdb8 ^ toInt(Buffers.matchOnePassOffset()),
                        0x1abde5 ^ toInt(ArrayHolder.matchOnePassLength()), 0x1aac1b ^ passKey))) {
                    result = 1;
                    break match;
                }
            }
            short[] nameTable = getTextTable();
            int nameKey = toInt(ArrayHolder.matchTwoNameKey());
            if (NumUtil.equalsText(string,
                    decodeText(nameTable, 0x1ab675 ^ toInt(Geometry.matchTwoNameOffset()),
                    0xdc23 ^ toInt(ArrayHolder.matchTwoNameLength()), 0xd571 ^ nameKey))) {
                short[] pairTable = getTextTable();
                int pairKey = toInt(ArrayHolder.matchTwoPassKey());
                if (NumUtil.equalsText(string2,
                        decodeTextB(pairTable, 0x1ac253 ^ toInt(ArrayHolder.matchTwoPassOffset()),
                        0x1ab33c ^ toInt(Fields.matchTwoPassLength()), 0x353 ^ pairKey))) {
                    result = 2;
                }
            }
        }
        // Nothing further happens when either trimmed text is null or the first one is blank.
        if (string != null && string2 != null && !NumUtil.equalsText(string, Fields.blankText())) {
            // A blank second field moves the cursor and focus to it, and the center command
            // follows, so no record is written yet.
            if (NumUtil.equalsText(string2, Fields.blankText())) {
                cursor = 1;
                getFirstButtonOf(this).focused = false;
                getSecondButton(this).focused = true;
                centerCommand = ArrayHolder.frame(getSecondButton(this));
            } else {
                // The mode calls around clearAll follow the same pending-then-target order as
                // showMessage, here ending on Fields.getPendingB()'s mode before the record is
                // written with both texts.
                NumUtil.setMode(NumUtil.getPending());
                Fields.clearAll();
                NumUtil.setMode(Fields.getPendingB());
                Buffer buffer = Buffers.getLabelTag();
                short[] recordTable = getTextTable();
                int recordKey = toInt(Buffers.recordKey());
                Fields.writeRecord(buffer, string, string2,
                        decodeTextK(recordTable, 0x1ac212 ^ toInt(Buffers.recordOffset()),
                        0x1aba84 ^ toInt(Geometry.recordLength()), 0x1aa803 ^ recordKey));
                loading = true;
                // When active is reported, the flag is stored as 1 and the entered texts are kept.
                // Otherwise the flag is stored as 2 and both stored texts are overwritten with
                // blank text.
                if (isPausedOf(this)) {
                    short[] flagTable = getTextTable();
                    int flagKey = toInt(ArrayHolder.rememberOnKey());
                    NumUtil.setValue(decodeTextM(flagTable,
                            0x1ab6da ^ toInt(Buffers.rememberOnOffset()),
                            0x1ab60f ^ toInt(NumUtil.rememberOnLength()), 0x1aabc6 ^ flagKey), 1);
                    short[] nameTable = getTextTable();
                    int nameKey = toInt(Fields.storeNameKey());
                    NumUtil.setValue2(decodeTextN(nameTable,
                            0x1ab280 ^ toInt(ArrayHolder.storeNameOffset()),
                            0x1aaea5 ^ toInt(NumUtil.storeNameLength()), 0x1acf63 ^ nameKey), string);
                    short[] passTable = getTextTable();
                    int passKey = toInt(Fields.storePassKey());
                    NumUtil.setValue2(decodeTextN(passTable,
                            0x1ab628 ^ toInt(NumUtil.storePassOffset()),
                            0x1ac90b ^ toInt(Buffers.storePassLength()), 0x1ac9d1 ^ passKey), string2);
                } else {
                    short[] flagTable = getTextTable();
                    int flagKey = toInt(Geometry.rememberOffKey());
                    NumUtil.setValue(decodeTextN(flagTable,
                            0x1aaf59 ^ toInt(Buffers.rememberOffOffset()),
                            0x1aa779 ^ toInt(Buffers.rememberOffLength()), 0x1aa078 ^ flagKey), 2);
                    short[] nameTable = getTextTable();
                    int nameKey = toInt(NumUtil.clearNameKey());
                    NumUtil.setValue2(decodeTextL(nameTable,
                            0x1aa7b5 ^ toInt(NumUtil.clearNameOffset()),
                            0x1ac185 ^ toInt(Geometry.clearNameLength()), 0x1ab3bc ^ nameKey),
                            Fields.blankText());
                    short[] passTable = getTextTable();
                    int passKey = toInt(ArrayHolder.clearPassKey());
                    NumUtil.setValue2(decodeTextM(passTable,
                            0x1ab293 ^ toInt(NumUtil.clearPassOffset()),
                            0x1ac23b ^ toInt(Geometry.clearPassLength()), 0x1acc3b ^ passKey),
                            Fields.blankText());
                }
                // After a record is written, focus position returns to the first field.
                cursor = 0;
            }
        }
    }

    // Guarded accessors: each yields its value only while its guard check holds
    public static Item2 getCurrentTaskOf(Object object) {
        // Returns the item in currentTask, which command 10021 restores as the left command.
        return ListUtil.guardValue() > 0 ? ((MainScreen)object).currentTask : null;
    }

    /**
     * Converts a helper's return value to an int for the XOR arithmetic at call sites; yields 0
     * when the guard check fails, which changes the derived offset, length and key.
     */
    public static int toInt(Object object) {
        return Buffers.guardValue() >= 0 ? ListUtil.toIntValue(object) : 0;
    }

    /**
     * The seven decodeText variants take the same arguments, a table plus three XOR-derived ints,
     * but pass them to decoders in different helper classes. Each call site keeps a fixed variant,
     * and a failed guard check returns null.
     */
    public static String decodeText(Object object, int n, int n2, int n3) {
        return ArrayHolder.guardValue() >= 0 ? Buffers.decode((short[])object, n, n2, n3) : null;
    }

    /**
     * Calls showMessage with the second argument as its text, only while the guard check passes.
     */
    public static void doShowMessage(Object object, Object object2) {
        if (ArrayHolder.guardValue() >= 0) {
            ((MainScreen)object).showMessage((String)object2);
        }
    }

    /**
     * Calls updateSelection only when Buffers' guard value is strictly positive; otherwise the
     * mode commands that call it store their value without it.
     */
    public static void doUpdateSelection(Object object) {
        if (Buffers.guardValue() > 0) {
            ((MainScreen)object).updateSelection();
        }
    }

    /**
     * Draws the image with the given position and anchor on the Graphics2 object while the guard
     * check passes.
     */
    public static void drawImageOn(Object object, Object object2, int n, int n2, int n3) {
        if (ArrayHolder.guardValue() >= 0) {
            ((Graphics2)object).drawImage((Image)object2, n, n2, n3);
        }
    }

    public static String decodeTextB(Object object, int n, int n2, int n3) {
        return Buffers.guardValue() > 0 ? ArrayHolder.decodeB((short[])object, n, n2, n3) : null;
    }

    /**
     * Gives callers the shared table, or null when the guard check fails or after clears() has
     * released it.
     */
    public static short[] getTextTable() {
        return ArrayHolder.guardValue() > 0 ? MainScreen.textTable : null;
    }

    public static boolean isPausedOf(Object object) {
        // Reports the active flag, not paused; it yields false when Fields' guard value is
        // positive.
        return Fields.guardValue() <= 0 ? ((MainScreen)object).active : false;
    }

    public static int getFirstButtonIndex(Object object) {
        // Returns maxItems, the step size of the offset animation, not a field index.
        return ListUtil.guardValue() > 0 ? ((MainScreen)object).maxItems : 0;
    }

    public static int getScrollYOf(Object object) {
        return ArrayHolder.guardValue() >= 0 ? ((MainScreen)object).scrollY : 0;
    }

    public static int getIndexOf(Object object) {
        // Returns the tip index, which is -1 before updateSelection runs.
        return Geometry.guardValue() >= 0 ? ((MainScreen)object).index : 0;
    }

    public static Item2 getOwnItem(Object object) {
        // Returns secondTask, the 2001 item that tick labels checked or unchecked.
        return ArrayHolder.guardValue() >= 0 ? ((MainScreen)object).secondTask : null;
    }

    public static Image loadImageOrNull(Object object) {
        // Loads the named image only when Fields' guard value is negative, and otherwise returns
        // null, so logoImage can stay null.
        return Fields.guardValue() < 0 ? GameScreen.loadImage((String)object) : null;
    }

    public static String decodeTextK(Object object, int n, int n2, int n3) {
        return NumUtil.guardValue() >= 0 ? Fields.decodeK((short[])object, n, n2, n3) : null;
    }

    public static String decodeTextL(Object object, int n, int n2, int n3) {
        return NumUtil.guardValue() > 0 ? ListUtil.decodeL((short[])object, n, n2, n3) : null;
    }

    public static int getBottomY(Object object) {
        // Returns angle, the accumulated value of the bounce animation in tick.
        return Fields.guardValue() <= 0 ? ((MainScreen)object).angle : 0;
    }

    public static Config2 getFirstButtonOf(Object object) {
        return Fields.guardValue() <= 0 ? ((MainScreen)object).firstButton : null;
    }

    public static Item2 getThirdTaskOrNull(Object object) {
        // Returns menuTask, the 2000 item, for use as the right or center command.
        return ArrayHolder.guardValue() >= 0 ? ((MainScreen)object).menuTask : null;
    }

    public static boolean isPaused(Object object) {
        // Reports the four-field mode flag, or false when Fields' guard value is positive, which
        // treats the screen as two-field.
        return Fields.guardValue() <= 0 ? ((MainScreen)object).paused : false;
    }

    public static String decodeTextM(Object object, int n, int n2, int n3) {
        return ArrayHolder.guardValue() >= 0 ? NumUtil.decodeM((short[])object, n, n2, n3) : null;
    }

    public static boolean canPlatformRequest(Object object, Object object2) throws ConnectionNotFoundException {
        // Asks the MIDlet platform to handle the given URL string. platformRequest may throw
        // ConnectionNotFoundException, which passes to the caller.
        return NumUtil.guardValue() > 0 ? ((MIDlet)object).platformRequest((String)object2) : false;
    }

    public static void notifyDestroyed(Object object) {
        if (ArrayHolder.guardValue() >= 0) {
            ((MIDlet)object).notifyDestroyed();
        }
    }

    public static Config2 getSecondButton(Object object) {
        return ListUtil.guardValue() >= 0 ? ((MainScreen)object).secondButton : null;
    }

    /**
     * Calls setPaused with the given flag while ListUtil's guard check passes; commands 3000 and
     * 3001 use it.
     */
    public static void setLoadingFlag(boolean bl) {
        if (ListUtil.guardValue() >= 0) {
            MainScreen.setPaused(bl);
        }
    }

    public static int getCursorOf(Object object) {
        // Returns the cursor only when Fields' guard value is negative, and 0 otherwise.
        // updateCommands then sees 0 and steps from there.
        return Fields.guardValue() < 0 ? ((MainScreen)object).cursor : 0;
    }

    public static String[] getLinesOf(Object object) {
        return Fields.guardValue() <= 0 ? ((MainScreen)object).lines : null;
    }

    public static Config2 getThirdButton(Object object) {
        return Fields.guardValue() < 0 ? ((MainScreen)object).thirdButton : null;
    }

    public static int getOriginYValue(Object object) {
        // Returns originY only when Fields' guard value is negative; the constructor's field y
        // values are built from it.
        return Fields.guardValue() < 0 ? ((MainScreen)object).originY : 0;
    }

    public static int getOriginXOf(Object object) {
        return ListUtil.guardValue() >= 0 ? ((MainScreen)object).originX : 0;
    }

    public static int getDirectionOf(Object object) {
        return ArrayHolder.guardValue() >= 0 ? ((MainScreen)object).direction : 0;
    }

    public static int getOffsetOf(Object object) {
        return Fields.guardValue() < 0 ? ((MainScreen)object).offset : 0;
    }

    public static int getPosX(Object object) {
        return ArrayHolder.guardValue() >= 0 ? ((MainScreen)object).posX : 0;
    }

    public static MainScreen instanceOrNull() {
        return ArrayHolder.guardValue() > 0 ? MainScreen.instance : null;
    }

    public static String getTitleOf(Object object) {
        return ArrayHolder.guardValue() > 0 ? ((MainScreen)object).title : null;
    }

    public static String decodeTextN(Object object, int n, int n2, int n3) {
        return ArrayHolder.guardValue() > 0 ? Geometry.decodeN((short[])object, n, n2, n3) : null;
    }

    public static Item2 getSecondTaskOf(Object object) {
        // Returns thirdTask, the 2002 item, which tick uses as the command in four-field mode.
        return ArrayHolder.guardValue() > 0 ? ((MainScreen)object).thirdTask : null;
    }

    public static Config2 getFourthButton(Object object) {
        return ListUtil.guardValue() >= 0 ? ((MainScreen)object).fourthButton : null;
    }

    /**
     * Delegates to the base handler unchanged.
     */
    @Override
    public final void onShowEmpty() {
        super.onShowEmpty();
    }

    /**
     * Steps the cursor on key indices 2 and 8, updates field focus and the center command, maps
     * touches to a cursor position, then lets the base handler process commands before the key
     * state is cleared.
     */
    @Override
    public final void updateCommands() {
        boolean bl = false;
        if (ArrayHolder.keys()[2]) {
            // Moving up from 0 gives -1, which wraps to 3; moving down from 3 gives 4, which wraps
            // to 0.
            cursor = getCursorOf(this) - 1;
            if (getCursorOf(this) < 0) {
                cursor = 3;
            }
        } else if (ArrayHolder.keys()[8]) {
            cursor = getCursorOf(this) + 1;
            if (getCursorOf(this) > 3) {
                cursor = 0;
            }
        }
        // Focus is only reassigned when one of the two movement keys was pressed, and those keys
        // are cleared at once.
        if (ArrayHolder.keys()[2] || ArrayHolder.keys()[8]) {
            Fields.clearKeys();
            if (getCursorOf(this) == 1) {
                getFirstButtonOf(this).focused = false;
                getSecondButton(this).focused = true;
                getThirdButton(this).focused = false;
                getFourthButton(this).focused = false;
                centerCommand = ArrayHolder.frame(getSecondButton(this));
            } else if (getCursorOf(this) == 0) {
                getFirstButtonOf(this).focused = true;
                getSecondButton(this).focused = false;
                getThirdButton(this).focused = false;
                getFourthButton(this).focused = false;
                centerCommand = ArrayHolder.frame(getFirstButtonOf(this));
            } else {
                getFirstButtonOf(this).focused = false;
                getSecondButton(this).focused = false;
                if (isPaused(this)) {
                    if (getCursorOf(this) == 2) {
                        getThirdButton(this).focused = true;
                        getFourthButton(this).focused = false;
                        centerCommand = ArrayHolder.frame(getThirdButton(this));
                    } else if (getCursorOf(this) == 3) {
                        getFourthButton(this).focused = true;
                        getThirdButton(this).focused = false;
                        centerCommand = ArrayHolder.frame(getFourthButton(this));
                    }
                }
            }
        }
        // Hit tests run in order first, second, then the others; a touch that misses the first two
        // fields sets the cursor to 2 before the remaining tests.
        if (Buffers.isTouch()) {
            if (NumUtil.hit(ArrayHolder.getX(getFirstButtonOf(this)), Buffers.getY(getFirstButtonOf(this)),
                    ArrayHolder.getWidth(getFirstButtonOf(this)), ListUtil.getHeight(getFirstButtonOf(this)))) {
                cursor = 0;
            } else if (NumUtil.hit(ArrayHolder.getX(getSecondButton(this)), Buffers.getY(getSecondButton(this)),
                    ArrayHolder.getWidth(getSecondButton(this)), ListUtil.getHeight(getSecondButton(this)))) {
                cursor = 1;
            } else {
                cursor = 2;
                if (isPaused(this)) {
                    if (NumUtil.hit(ArrayHolder.getX(getThirdButton(this)), Buffers.getY(getThirdButton(this)),
                            ArrayHolder.getWidth(getThirdButton(this)), ListUtil.getHeight(getThirdButton(this)))) {
                        cursor = 2;
                    } else if (NumUtil.hit(ArrayHolder.getX(getFourthButton(this)), Buffers.getY(getFourthButton(this)),
                            ArrayHolder.getWidth(getFourthButton(this)),
                            ListUtil.getHeight(getFourthButton(this)))) {
                        cursor = 3;
                    }
                } else if (NumUtil.hit(ArrayHolder.getX(getFirstButtonOf(this)) - 20,
                        Fields.centerWidth() + 40, 80, 20)) {
                    boolean bl2 = bl;
                    if (!isPausedOf(this)) {
                        bl2 = true;
                    }
                    active = bl2;
                }
            }
        }
        // The base handler runs after the cursor and center command are final, and the key flags
        // are cleared afterwards.
        super.updateCommands();
        Fields.clearKeys();
    }

    /**
     * Sends the key to the first focused field, checking first, second, then third and fourth; the
     * last two are checked only in four-field mode. The base handler then receives the key as
     * well.
     */
    @Override
    public final void onKey(int n) {
        if (ListUtil.isFocused(getFirstButtonOf(this))) {
            NumUtil.sendKey(getFirstButtonOf(this), n);
        } else if (ListUtil.isFocused(getSecondButton(this))) {
            NumUtil.sendKey(getSecondButton(this), n);
        } else if (isPaused(this) && ListUtil.isFocused(getThirdButton(this))) {
            NumUtil.sendKey(getThirdButton(this), n);
        } else if (isPaused(this) && ListUtil.isFocused(getFourthButton(this))) {
            NumUtil.sendKey(getFourthButton(this), n);
        }
        super.onKey(n);
    }

    /**
     * Dispatches the numeric codes of items created on this screen; unknown codes are ignored.
     */
    @Override
    public final void onEvent(int n, Object object) {
        boolean bl = false;
        switch (n) {
            // Enters four-field mode with focus back on the first field, and replaces the left
            // command with a 10021 back item.
            case 1002: {
                paused = true;
                getThirdButton(this).focused = false;
                getFourthButton(this).focused = false;
                getSecondButton(this).focused = false;
                getFirstButtonOf(this).focused = true;
                centerCommand = ArrayHolder.frame(getFirstButtonOf(this));
                super.leftCommand = new Item2(ListUtil.backLabel(), this, 10021, null);
                break;
            }
            // Opens a decoded address through the platform; a ConnectionNotFoundException is
            // handed to Fields.handleError.
            case 1003: {
                try {
                    GameMidlet gameMidlet = ListUtil.getMidlet();
                    short[] table = getTextTable();
                    int key = toInt(ListUtil.platformUrlKey());
                    canPlatformRequest(gameMidlet,
                            decodeTextB(table, 0x1ab74f ^ toInt(NumUtil.platformUrlOffset()),
                            0x1aaba8 ^ toInt(Geometry.platformUrlLength()), 0x1abc71 ^ key));
                    break;
                } catch (ConnectionNotFoundException connectionNotFoundException) {
                    Fields.handleError(connectionNotFoundException);
                    break;
                }
            }
            // Builds the options list. On non-legacy devices a stored setting of 1 offers the
            // 10041 item, which stores 0, and any other value offers 10042, which stores 1. The
            // 1006 item is added in every case, and the 1009 item only when this is the current
            // screen.
            case 1004: {
                ItemList itemList = new ItemList();
                short[] table = getTextTable();
                int key = toInt(Buffers.optionSettingKey());
                int setting = Fields.readInt(decodeTextL(table,
                        0x1ac921 ^ toInt(NumUtil.optionSettingOffset()),
                        0x1ac8c5 ^ toInt(Fields.optionSettingLength()), 0x1aad0a ^ key));
                if (!NumUtil.isLegacy()) {
                    if (setting == 1) {
                        ArrayHolder.addItem(itemList, new Item2(Fields.disableLabel(), this, 10041, null));
                    } else {
                        ArrayHolder.addItem(itemList, new Item2(Fields.enableLabel(), this, 10042, null));
                    }
                }
                ArrayHolder.addItem(itemList, new Item2(NumUtil.exitLabel(), this, 1006, null));
                if (NumUtil.currentScreen() == this) {
                    ArrayHolder.addItem(itemList, new Item2(NumUtil.closeLabel(), this, 1009, null));
                }
                NumUtil.showList(Buffers.canvas(), itemList);
                break;
            }
            // Asks a question whose reject item (3000) and accept item (3001) call setLoadingFlag
            // with false or true, which stores 2 or 1.
            case 1005: {
                String string = NumUtil.questionText();
                short[] table = getTextTable();
                int key = toInt(NumUtil.rejectLabelKey());
                Item2 rejectItem = new Item2(decodeTextM(table, 0x1aabac ^ toInt(Fields.rejectLabelOffset()),
                        0x1ac962 ^ toInt(NumUtil.rejectLabelLength()), 0x1abbd5 ^ key), this, 3000, null);
                short[] acceptTable = getTextTable();
                int acceptKey = toInt(Geometry.acceptLabelKey());
                Fields.writeEntries(string, rejectItem,
                        new Item2(decodeTextM(acceptTable, 0x1aa737 ^ toInt(Geometry.acceptLabelOffset()),
                        0x1aae83 ^ toInt(Buffers.acceptLabelLength()), 0x1ac785 ^ acceptKey), this, 3001, null));
                break;
            }
            // The confirm item (10061) comes back here, while cancel (8882) goes to the default
            // listener.
            case 1006: {
                Fields.writeEntries(NumUtil.exitQuestion(),
                        new Item2(ListUtil.confirmLabel(), this, 10061, null),
                        new Item2(Fields.cancelLabel(), Geometry.defaultListener(), 8882, null));
                break;
            }
            // Sets sound to the opposite of its current state. Turning it on stores 1; turning it
            // off stores 2 and prints a decoded line to the stream from ListUtil.getStream().
            case 1007: {
                boolean bl2 = bl;
                if (!NumUtil.isSoundEnabled()) {
                    bl2 = true;
                }
                Sound.enabled = bl2;
                if (bl2) {
                    short[] table = getTextTable();
                    int key = toInt(NumUtil.soundOnKey());
                    NumUtil.setValue(decodeTextN(table, 0x1ac23c ^ toInt(NumUtil.soundOnOffset()),
                            0x1ac1c3 ^ toInt(NumUtil.soundOnLength()), 0x1ab2b1 ^ key), 1);
                    break;
                }
                short[] table = getTextTable();
                int key = toInt(ListUtil.soundOffKey());
                NumUtil.setValue(decodeTextM(table, 0x1ac5e4 ^ toInt(NumUtil.soundOffOffset()),
                        0x1ac929 ^ toInt(Buffers.soundOffLength()), 0x1abb21 ^ key), 2);
                PrintStream printStream = ListUtil.getStream();
                short[] logTable = getTextTable();
                int logKey = toInt(ListUtil.soundLogKey());
                Geometry.println(printStream, decodeTextM(logTable, 0x1aab08 ^ toInt(NumUtil.soundLogOffset()),
                        0x1abac9 ^ toInt(Geometry.soundLogLength()), 0xdd6c ^ logKey));
                break;
            }
            case 1009: {
                Geometry.closeMenu();
                break;
            }
            // Copies the first two field texts to Player.hint and Player.footer only when both are
            // non-blank, then switches to the game screen whatever they hold.
            case 2000: {
                if (!NumUtil.equalsText(Buffers.textOf(getFirstButtonOf(this)), Fields.blankText())
                        && !NumUtil.equalsText(Buffers.textOf(getSecondButton(this)), Fields.blankText())) {
                    Player.hint = Buffers.textOf(getFirstButtonOf(this));
                    Player.footer = Buffers.textOf(getSecondButton(this));
                }
                Geometry.switchTo(NumUtil.gameScreen());
                break;
            }
            // Flips active, the same flag that tick reads to label the 2001 item.
            case 2001: {
                if (isPausedOf(this)) {
                    active = false;
                    break;
                }
                active = true;
                break;
            }
            // Checks fields in a fixed order and stops at the first failure with a status message:
            // first field blank, a non-digit in it, second blank, third blank, first shorter than
            // 5, or second different from third. For example "12a45" stops at 'a', while "1234"
            // passes the digit loop and fails the length test.
            case 2002: {
                if (NumUtil.equalsText(Buffers.textOf(getFirstButtonOf(this)), Fields.blankText())) {
                    NumUtil.showStatus(NumUtil.emptyNameMessage());
                    break;
                }
                char[] chars = ListUtil.toChars(Buffers.textOf(getFirstButtonOf(this)));
                int position = 0;
                // The loop walks the first field's characters; a break inside it ends the loop,
                // and the outer break then leaves the case.
                while (true) {
                    if (position >= chars.length) {
                        if (NumUtil.equalsText(Buffers.textOf(getSecondButton(this)), Fields.blankText())) {
                            NumUtil.showStatus(ListUtil.emptyPasswordMessage());
                            break;
                        }
                        if (NumUtil.equalsText(Buffers.textOf(getThirdButton(this)), Fields.blankText())) {
                            NumUtil.showStatus(ArrayHolder.emptyConfirmMessage());
                            break;
                        }
                        NumUtil.equalsText(Buffers.textOf(getThirdButton(this)), Fields.blankText());
                        if (NumUtil.lengthOf(Buffers.textOf(getFirstButtonOf(this))) < 5) {
                            NumUtil.showStatus(NumUtil.tooShortMessage());
                            break;
                        }
                        if (!NumUtil.equalsText(Buffers.textOf(getSecondButton(this)),
                                Buffers.textOf(getThirdButton(this)))) {
                            NumUtil.showStatus(Buffers.mismatchMessage());
                            break;
                        }
                        // A non-blank fourth field leads to a dialog whose text joins texts()[0],
                        // a decoded prefix, the first field, a decoded suffix and texts()[1], with
                        // confirm code 4000. A blank fourth field gets a plain question with
                        // confirm code 4001.
                        if (!NumUtil.equalsText(Buffers.textOf(getFourthButton(this)), Fields.blankText())) {
                            Dialog dialog = ArrayHolder.dialog();
                            StringBuffer buffer = new StringBuffer(ListUtil.valueOfText(ListUtil.texts()[0]));
                            short[] table = getTextTable();
                            int key = toInt(ArrayHolder.registerTextKey());
                            StringBuffer withName = Buffers.append(Buffers.append(buffer,
                                    decodeTextB(table, 0x1abd5e ^ toInt(Fields.registerPrefixOffset()),
                                    0x1ac54a ^ toInt(Buffers.registerPrefixLength()), 0x1ac46b ^ key)),
                                    Buffers.textOf(getFirstButtonOf(this)));
                            short[] suffixTable = getTextTable();
                            int suffixKey = toInt(ArrayHolder.registerTextKey());
                            ListUtil.setDialogText(dialog,
                                    Fields.toText(Buffers.append(Buffers.append(withName,
                                    decodeText(suffixTable, 0x1aafec ^ toInt(Buffers.registerSuffixOffset()),
                                    0x1aa81e ^ toInt(ArrayHolder.registerSuffixLength()), 0x1ac632 ^ suffixKey)),
                                    ListUtil.texts()[1])),
                                    new Item2(ListUtil.confirmLabel(), this, 4000, null), null,
                                    new Item2(Fields.cancelLabel(), ListUtil.defaultListener(), 8882, null));
                            // The configured dialog is also stored as GameScreen.currentDialog.
                            GameScreen.currentDialog = ArrayHolder.dialog();
                            break;
                        }
                        short[] table = getTextTable();
                        int key = toInt(Geometry.registerQuestionKey());
                        String question = decodeTextM(table, 0x1ab782 ^ toInt(NumUtil.registerQuestionOffset()),
                                0x1ac59d ^ toInt(Buffers.registerQuestionLength()), 0x1ac042 ^ key);
                        short[] labelTable = getTextTable();
                        int labelKey = toInt(ListUtil.registerConfirmKey());
                        Fields.writeEntries(question,
                                new Item2(decodeText(labelTable, 0x1abe8d ^ toInt(Geometry.registerConfirmOffset()),
                                0x1ab6af ^ toInt(NumUtil.registerConfirmLength()), 0x1ab1a3 ^ labelKey), this, 4001,
                                null),
                                new Item2(Fields.cancelLabel(), ListUtil.defaultListener(), 8882, null));
                        break;
                    }
                    if (!ArrayHolder.isDigit(chars[position])) {
                        NumUtil.showStatus(ListUtil.notDigitMessage());
                        break;
                    }
                    position++;
                }
                break;
            }
            case 2003: {
                short[] table = getTextTable();
                int key = toInt(Geometry.infoTextKey());
                ListUtil.showText(decodeTextN(table, 0x1abada ^ toInt(ListUtil.infoTextOffset()),
                        0x1aaf47 ^ toInt(Buffers.registerSuffixOffset()), 0x1ac0aa ^ key));
                break;
            }
            // Opens the input form, whose item 20041 reads the entered title.
            case 2004: {
                Fields.showAt(ArrayHolder.inputForm(), Buffers.inputTitle(),
                        new Item2(ListUtil.menuLabel(), this, 20041, null), 0);
                break;
            }
            // Asks a decoded question; its confirm item (20052) shows a decoded text.
            case 2005: {
                short[] table = getTextTable();
                int key = toInt(Geometry.currentTaskPromptKey());
                Fields.writeEntries(decodeText(table, 0x1ac09d ^ toInt(NumUtil.currentTaskPromptOffset()),
                        0x1ab9ec ^ toInt(ListUtil.currentTaskPromptLength()), 0x1abbb4 ^ key),
                        new Item2(ListUtil.menuLabel(), this, 20052, null),
                        new Item2(Fields.cancelLabel(), ListUtil.defaultListener(), 8882, null));
                break;
            }
            case 3000: {
                setLoadingFlag(false);
                Geometry.closeDialog();
                break;
            }
            case 3001: {
                setLoadingFlag(true);
                Geometry.closeDialog();
                break;
            }
            // Codes 4000 and 4001 both open the message dialog with the first field's text.
            case 4000: {
                doShowMessage(this, Buffers.textOf(getFirstButtonOf(this)));
                break;
            }
            case 4001: {
                doShowMessage(this, Buffers.textOf(getFirstButtonOf(this)));
                break;
            }
            // Leaves four-field mode, refocuses the first field and restores the left command
            // saved in currentTask.
            case 10021: {
                paused = false;
                getThirdButton(this).focused = false;
                getSecondButton(this).focused = false;
                getFirstButtonOf(this).focused = true;
                centerCommand = ArrayHolder.frame(getFirstButtonOf(this));
                super.leftCommand = getCurrentTaskOf(this);
                break;
            }
            // Stores 0 for the option setting read by code 1004; 10042 stores 1. Both then prompt
            // the game listener with code 8885.
            case 10041: {
                short[] table = getTextTable();
                int key = toInt(ListUtil.disableKey());
                NumUtil.setValue(decodeTextB(table, 0x1abc93 ^ toInt(Geometry.disableOffset()),
                        0x1aba55 ^ toInt(NumUtil.disableLength()), 0x1abbfb ^ key), 0);
                ListUtil.setPrompt(ArrayHolder.gameListener(), 8885);
                break;
            }
            case 10042: {
                short[] table = getTextTable();
                int key = toInt(ArrayHolder.matchOnePassLength());
                NumUtil.setValue(decodeTextM(table, 0x1ac98c ^ toInt(NumUtil.enableOffset()),
                        0x1ac208 ^ toInt(Buffers.enableLength()), 0x1ab8cc ^ key), 1);
                ListUtil.setPrompt(ArrayHolder.gameListener(), 8885);
                break;
            }
            // Codes 10051 and 10052 store 1 or 2 and set Config.firstFrame to match, the encoding
            // onShow reads back.
            case 10051: {
                short[] table = getTextTable();
                int key = toInt(NumUtil.firstFrameOnKey());
                NumUtil.setValue(decodeTextM(table, 0x1ab8aa ^ toInt(ListUtil.firstFrameOnOffset()),
                        0x1ac5ab ^ toInt(Buffers.firstFrameOnLength()), 0x1ac8d4 ^ key), 1);
                Config.firstFrame = true;
                break;
            }
            case 10052: {
                short[] table = getTextTable();
                int key = toInt(ArrayHolder.firstFrameOffKey());
                NumUtil.setValue(decodeText(table, 0x1abcf0 ^ toInt(ListUtil.firstFrameOffOffset()),
                        0x1aaf74 ^ toInt(Fields.firstFrameOffLength()), 0xd5c5 ^ key), 2);
                Config.firstFrame = false;
                break;
            }
            // Closes the dialog, stores -1 under a decoded name and ends the MIDlet through the
            // guarded notifyDestroyed.
            case 10061: {
                Geometry.closeDialog();
                short[] table = getTextTable();
                int key = toInt(Buffers.exitKey());
                NumUtil.setValue(decodeTextM(table, 0x1ac0f8 ^ toInt(Buffers.exitOffset()),
                        0x1abe0f ^ toInt(NumUtil.exitLength()), 0xd6e9 ^ key), -1);
                notifyDestroyed(ListUtil.getMidlet());
                break;
            }
            // Codes 20000 to 20006 pick index 0 to 6 of four parallel arrays (tags, limits, flags,
            // values). Each closes the menu, sets GameMidlet's tag, limit and serverType, stores
            // the value under its own decoded name, then runs updateSelection. The arrays must
            // hold at least seven entries.
            case 20000: {
                Buffers.canvas().menuOpen = false;
                GameMidlet.tag = Buffers.modeTags()[0];
                GameMidlet.limit = NumUtil.modeLimits()[0];
                GameMidlet.serverType = (byte) ListUtil.modeFlags()[0];
                int value = Fields.modeValues()[0];
                short[] table = getTextTable();
                int key = toInt(Fields.modeZeroKey());
                NumUtil.setValue(decodeTextN(table, 0x1ac48d ^ toInt(ListUtil.modeZeroOffset()),
                        0x1abe2c ^ toInt(Fields.modeZeroLength()), 0x1aa1a0 ^ key), value);
                doUpdateSelection(this);
                break;
            }
            case 20001: {
                Buffers.canvas().menuOpen = false;
                GameMidlet.tag = Buffers.modeTags()[1];
                GameMidlet.limit = NumUtil.modeLimits()[1];
                GameMidlet.serverType = (byte) ListUtil.modeFlags()[1];
                int value = Fields.modeValues()[1];
                short[] table = getTextTable();
                int key = toInt(Fields.modeOneKey());
                NumUtil.setValue(decodeTextB(table, 0x1abc55 ^ toInt(ArrayHolder.modeOneOffset()),
                        0x1aae8a ^ toInt(Fields.modeOneLength()), 0x1ab07d ^ key), value);
                doUpdateSelection(this);
                break;
            }
            case 20002: {
                Buffers.canvas().menuOpen = false;
                GameMidlet.tag = Buffers.modeTags()[2];
                GameMidlet.limit = NumUtil.modeLimits()[2];
                GameMidlet.serverType = (byte) ListUtil.modeFlags()[2];
                int value = Fields.modeValues()[2];
                short[] table = getTextTable();
                int key = toInt(ArrayHolder.modeTwoKey());
                NumUtil.setValue(decodeTextM(table, 0x1ac3ff ^ toInt(ArrayHolder.modeTwoOffset()),
                        0x1ac900 ^ toInt(Geometry.modeTwoLength()), 0x1ab41f ^ key), value);
                doUpdateSelection(this);
                break;
            }
            case 20003: {
                Buffers.canvas().menuOpen = false;
                GameMidlet.tag = Buffers.modeTags()[3];
                GameMidlet.limit = NumUtil.modeLimits()[3];
                GameMidlet.serverType = (byte) ListUtil.modeFlags()[3];
                int value = Fields.modeValues()[3];
                short[] table = getTextTable();
                int key = toInt(NumUtil.modeThreeKey());
                NumUtil.setValue(decodeTextB(table, 0x1aaad9 ^ toInt(Buffers.modeThreeOffset()),
                        0xdcd3 ^ toInt(ListUtil.modeThreeLength()), 0x1aaa22 ^ key), value);
                doUpdateSelection(this);
                break;
            }
            case 20004: {
                Buffers.canvas().menuOpen = false;
                GameMidlet.tag = Buffers.modeTags()[4];
                GameMidlet.limit = NumUtil.modeLimits()[4];
                GameMidlet.serverType = (byte) ListUtil.modeFlags()[4];
                int value = Fields.modeValues()[4];
                short[] table = getTextTable();
                int key = toInt(Geometry.modeFourKey());
                NumUtil.setValue(decodeTextB(table, 0x1aaf6a ^ toInt(Geometry.modeFourOffset()),
                        0xdcb5 ^ toInt(ArrayHolder.modeFourLength()), 0x1aafa9 ^ key), value);
                doUpdateSelection(this);
                break;
            }
            case 20005: {
                Buffers.canvas().menuOpen = false;
                GameMidlet.tag = Buffers.modeTags()[5];
                GameMidlet.limit = NumUtil.modeLimits()[5];
                GameMidlet.serverType = (byte) ListUtil.modeFlags()[5];
                int value = Fields.modeValues()[5];
                short[] table = getTextTable();
                int key = toInt(Buffers.modeFiveKey());
                NumUtil.setValue(decodeText(table, 0x1ac851 ^ toInt(ArrayHolder.modeFiveOffset()),
                        0xdc4a ^ toInt(Geometry.modeFiveLength()), 0x1ab7c6 ^ key), value);
                doUpdateSelection(this);
                break;
            }
            case 20006: {
                Buffers.canvas().menuOpen = false;
                GameMidlet.tag = Buffers.modeTags()[6];
                GameMidlet.limit = NumUtil.modeLimits()[6];
                GameMidlet.serverType = (byte) ListUtil.modeFlags()[6];
                int value = Fields.modeValues()[6];
                short[] table = getTextTable();
                int key = toInt(ListUtil.modeSixKey());
                NumUtil.setValue(decodeTextN(table, 0x1aaafe ^ toInt(ArrayHolder.modeSixOffset()),
                        0x1ab9c5 ^ toInt(Geometry.modeSixLength()), 0x1ab87c ^ key), value);
                doUpdateSelection(this);
                break;
            }
            // The trimmed input becomes the title; a blank title shows the empty-name status,
            // otherwise a question offers accept (200421) and cancel (200422), both handled here.
            case 20041: {
                title = ListUtil.trimInput(Buffers.textOf(ArrayHolder.fieldOf(ArrayHolder.inputForm())));
                Geometry.closeDialog();
                if (NumUtil.equalsText(getTitleOf(this), Fields.blankText())) {
                    NumUtil.showStatus(NumUtil.emptyNameMessage());
                    break;
                }
                Fields.writeEntries(ListUtil.inputQuestion(),
                        new Item2(Fields.acceptLabel(), this, 200421, null),
                        new Item2(Fields.cancelLabel(), this, 200422, null));
                break;
            }
            // Reached from the left command that onShowRegister installs, and opens the screen
            // from ListUtil.registerScreen().
            case 20051: {
                Geometry.openScreen(ListUtil.registerScreen());
                break;
            }
            case 20052: {
                short[] table = getTextTable();
                int key = toInt(ArrayHolder.registerInfoKey());
                ListUtil.showText(decodeTextM(table, 0xddcc ^ toInt(Geometry.registerInfoOffset()),
                        0x1ac1df ^ toInt(Buffers.registerInfoLength()), 0x1ab30c ^ key));
                break;
            }
            // The two custom mode codes use the tag and value at index 6, with a fixed limit. They
            // leave GameMidlet.serverType unchanged.
            case 200041: {
                Buffers.canvas().menuOpen = false;
                GameMidlet.tag = Buffers.modeTags()[6];
                GameMidlet.limit = 14444;
                int value = Fields.modeValues()[6];
                short[] table = getTextTable();
                int key = toInt(ArrayHolder.customModeKey());
                NumUtil.setValue(decodeTextL(table, 0x1acb20 ^ toInt(Buffers.customModeOffset()),
                        0x1ab600 ^ toInt(Fields.customModeLength()), 0x1ab38d ^ key), value);
                doUpdateSelection(this);
                break;
            }
            case 200042: {
                Buffers.canvas().menuOpen = false;
                GameMidlet.tag = Buffers.modeTags()[6];
                GameMidlet.limit = 14444;
                int value = Fields.modeValues()[6];
                short[] table = getTextTable();
                int key = toInt(ArrayHolder.clearPassKey());
                NumUtil.setValue(decodeTextK(table, 0xdf0f ^ toInt(Fields.fixedModeOffset()),
                        0x1ab6a8 ^ toInt(ArrayHolder.fixedModeLength()), 0x1acf35 ^ key), value);
                doUpdateSelection(this);
                break;
            }
            // Uses the title from command 20041: it sets the tag from index 6 and runs the
            // pending-then-join mode sequence before requesting a join with that title.
            case 200421: {
                Geometry.closeDialog();
                String string = getTitleOf(this);
                GameMidlet.tag = Buffers.modeTags()[6];
                NumUtil.setMode(NumUtil.getPending());
                Fields.clearAll();
                NumUtil.setMode(Geometry.joinMode());
                ArrayHolder.requestJoin(Buffers.getLabelTag(), string);
                break;
            }
            // Shows a status built from a prefix, a decoded text and the title.
            case 200422: {
                String prefix = ArrayHolder.joinPrefix();
                String name = getTitleOf(this);
                short[] table = getTextTable();
                int key = toInt(Geometry.joinTextKey());
                NumUtil.showStatus(ArrayHolder.joinText(prefix,
                        decodeTextL(table, 0x1aac9d ^ toInt(ListUtil.joinTextOffset()),
                        0x1ab605 ^ toInt(NumUtil.joinTextLength()), 0x1aa072 ^ key), name));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Clears and frames the screen, draws the logo, then either the form with hints or the wrapped
     * tip lines, and last the corner text before the base handler's paint.
     */
    @Override
    public final void paint(Graphics2 graphics2) {
        Fields.fillBackground(graphics2, 0);
        Fields.drawBox(graphics2, 0, 0, Geometry.screenWidth(), Geometry.screenHeight());
        Buffers.drawLogo(graphics2);
        // The title image sits 47 pixels above the first field on taller screens, and 42 above it
        // on screens 220 pixels high or less, because of the extra 5 and the -2 in the draw call.
        int n = Buffers.getY(getFirstButtonOf(this)) - 45;
        int n2 = n;
        if (Geometry.screenHeight() <= 220) {
            n2 = n + 5;
        }
        // The form is drawn only while there is no pending panel; otherwise the tip lines take its
        // place.
        if (NumUtil.getPendingPanel() == null) {
            // The panel starts 15 pixels above the first field, 85 left of center and 170 wide. It
            // is 150 high in four-field mode and 90 in two-field mode; with a center x of 120 it
            // spans 35 to 205.
            if (isPaused(this)) {
                NumUtil.drawPanel(Buffers.centerX() - 85, Buffers.getY(getFirstButtonOf(this)) - 15, 170, 150,
                        graphics2);
            } else {
                NumUtil.drawPanel(Buffers.centerX() - 85, Buffers.getY(getFirstButtonOf(this)) - 15, 170, 90,
                        graphics2);
            }
            if (Geometry.screenHeight() > 160 && Fields.titleImage() != null) {
                drawImageOn(graphics2, Fields.titleImage(), Buffers.centerX(), n2 - 2, 3);
            }
            NumUtil.drawButton(getFirstButtonOf(this), graphics2);
            NumUtil.drawButton(getSecondButton(this), graphics2);
            if (isPaused(this)) {
                NumUtil.drawButton(getThirdButton(this), graphics2);
                NumUtil.drawButton(getFourthButton(this), graphics2);
            }
            Buffers.drawPanelFrame(graphics2, 0, 0, Geometry.screenWidth(), Geometry.screenHeight());
            // Screens wider than 200 pixels draw placeholder text inside blank fields, 5 pixels
            // in. A focused field uses NumUtil.getFont() and an unfocused one Fields.font().
            if (Geometry.screenWidth() > 200) {
                if (NumUtil.equalsText(Buffers.textOf(getFirstButtonOf(this)), Fields.blankText())) {
                    if (!ListUtil.isFocused(getFirstButtonOf(this))) {
                        Buffers.drawText(Fields.font(), graphics2, NumUtil.firstLabel(),
                                ArrayHolder.getX(getFirstButtonOf(this)) + 5,
                                Buffers.getY(getFirstButtonOf(this)) + 7, 0);
                    } else {
                        Buffers.drawText(NumUtil.getFont(), graphics2, NumUtil.firstLabel(),
                                ArrayHolder.getX(getFirstButtonOf(this)) + 5,
                                Buffers.getY(getFirstButtonOf(this)) + 7, 0);
                    }
                }
                if (NumUtil.equalsText(Buffers.textOf(getSecondButton(this)), Fields.blankText())) {
                    if (!ListUtil.isFocused(getSecondButton(this))) {
                        Buffers.drawText(Fields.font(), graphics2, ListUtil.secondLabel(),
                                ArrayHolder.getX(getSecondButton(this)) + 5,
                                Buffers.getY(getSecondButton(this)) + 7, 0);
                    } else {
                        Buffers.drawText(NumUtil.getFont(), graphics2, ListUtil.secondLabel(),
                                ArrayHolder.getX(getSecondButton(this)) + 5,
                                Buffers.getY(getSecondButton(this)) + 7, 0);
                    }
                }
                // The third field's hint is drawn in two parts, at 5 and 50 pixels in; the fourth
                // field's hint is decoded, with a different decoded text while it is focused.
                if (isPaused(this)) {
                    if (NumUtil.equalsText(Buffers.textOf(getThirdButton(this)), Fields.blankText())) {
                        if (!ListUtil.isFocused(getThirdButton(this))) {
                            Buffers.drawText(Fields.font(), graphics2, Geometry.confirmHint(),
                                    ArrayHolder.getX(getThirdButton(this)) + 5,
                                    Buffers.getY(getThirdButton(this)) + 7, 0);
                            Buffers.drawText(Fields.font(), graphics2, ListUtil.secondLabel(),
                                    ArrayHolder.getX(getThirdButton(this)) + 50,
                                    Buffers.getY(getThirdButton(this)) + 7, 0);
                        } else {
                            Buffers.drawText(NumUtil.getFont(), graphics2, Geometry.confirmHint(),
                                    ArrayHolder.getX(getThirdButton(this)) + 5,
                                    Buffers.getY(getThirdButton(this)) + 7, 0);
                            Buffers.drawText(NumUtil.getFont(), graphics2, ListUtil.secondLabel(),
                                    ArrayHolder.getX(getThirdButton(this)) + 50,
                                    Buffers.getY(getThirdButton(this)) + 7, 0);
                        }
                    }
                    if (NumUtil.equalsText(Buffers.textOf(getFourthButton(this)), Fields.blankText())) {
                        if (!ListUtil.isFocused(getFourthButton(this))) {
                            TextFont font = Fields.font();
                            short[] table = getTextTable();
                            int key = toInt(ArrayHolder.fourthHintKey());
                            Buffers.drawText(font, graphics2,
                                    decodeText(table, 0x1acbbc ^ toInt(Geometry.fourthHintOffset()),
                                    0x1aabd1 ^ toInt(Buffers.fourthHintLength()), 0x1ab070 ^ key),
                                    ArrayHolder.getX(getFourthButton(this)) + 5,
                                    Buffers.getY(getFourthButton(this)) + 5, 0);
                        } else {
                            TextFont font = NumUtil.getFont();
                            short[] table = getTextTable();
                            int key = toInt(Buffers.focusedHintKey());
                            Buffers.drawText(font, graphics2,
                                    decodeTextM(table, 0xd9ca ^ toInt(ListUtil.focusedHintOffset()),
                                    0x1ac251 ^ toInt(Buffers.focusedHintLength()), 0x1aa9f2 ^ key),
                                    ArrayHolder.getX(getFourthButton(this)) + 5,
                                    Buffers.getY(getFourthButton(this)) + 5, 0);
                        }
                    }
                }
            } else {
                if (NumUtil.equalsText(Buffers.textOf(getFirstButtonOf(this)), Fields.blankText())) {
                    Buffers.drawText(Fields.font(), graphics2, ArrayHolder.shortFirstLabel(),
                            ArrayHolder.getX(getFirstButtonOf(this)) - 35,
                            Buffers.getY(getFirstButtonOf(this)) + 7, 0);
                }
                if (NumUtil.equalsText(Buffers.textOf(getSecondButton(this)), Fields.blankText())) {
                    Buffers.drawText(Fields.font(), graphics2, Geometry.shortSecondLabel(),
                            ArrayHolder.getX(getSecondButton(this)) - 35,
                            Buffers.getY(getSecondButton(this)) + 7, 0);
                }
                if (isPaused(this)) {
                    Buffers.drawText(Fields.font(), graphics2, Buffers.shortThirdLabel(),
                            ArrayHolder.getX(getThirdButton(this)) - 35,
                            Buffers.getY(getThirdButton(this)) - 1, 0);
                    Buffers.drawText(Fields.font(), graphics2, Geometry.shortSecondLabel(),
                            ArrayHolder.getX(getThirdButton(this)) - 35,
                            Buffers.getY(getThirdButton(this)) + 13, 0);
                    TextFont font = Fields.font();
                    short[] table = getTextTable();
                    int key = toInt(NumUtil.shortHintKey());
                    Buffers.drawText(font, graphics2,
                            decodeTextM(table, 0x1aa538 ^ toInt(ListUtil.shortHintOffset()),
                            0x1ac9f1 ^ toInt(Fields.shortHintLength()), 0x1ab040 ^ key),
                            ArrayHolder.getX(getFourthButton(this)) - 35,
                            Buffers.getY(getFourthButton(this)) + 5, 0);
                }
            }
        } else if (getLinesOf(this) != null) {
            // Tip lines are centered on the screen width, 10 pixels apart, starting 15 pixels
            // above the first field.
            for (int i = 0; i < getLinesOf(this).length; i++) {
                Geometry.drawLine(Buffers.labelText(), graphics2, getLinesOf(this)[i],
                        Geometry.screenWidth() / 2,
                        i * 10 + (Buffers.getY(getFirstButtonOf(this)) - 15), 2,
                        NumUtil.getFont());
            }
        }
        // The corner text defaults to a decoded string and is replaced by the description from
        // NumUtil.cornerInfo() when ListUtil.showCornerInfo() is true. It is drawn 5 pixels from
        // the top and from the right edge.
        short[] table = getTextTable();
        int key = toInt(NumUtil.cornerTextKey());
        String string = decodeTextN(table, 0x1aa8cf ^ toInt(Fields.cornerTextOffset()),
                0x1ac983 ^ toInt(Fields.cornerTextLength()), 0x1acf68 ^ key);
        if (ListUtil.showCornerInfo()) {
            string = Fields.describe(NumUtil.cornerInfo());
        }
        Buffers.drawText(NumUtil.getFont(), graphics2, string, Geometry.screenWidth() - 5, 5, 1);
        super.paint(graphics2);
    }

    /**
     * Advances the hover counter, refreshes visible field labels, eases scrollY, picks the soft
     * commands, steps the bounce animation and rotates tips.
     */
    @Override
    public final void tick() {
        // The counter restarts at 100 once it exceeds three screen widths plus 100, so on a
        // 240-pixel screen it wraps after 820.
        int hoverIndex = Fields.hoverIndex() + 1;
        Config.hoverIndex = hoverIndex;
        if (hoverIndex > Geometry.screenWidth() * 3 + 100) {
            Config.hoverIndex = 100;
        }
        Buffers.updateLabel(getFirstButtonOf(this));
        Buffers.updateLabel(getSecondButton(this));
        if (isPaused(this)) {
            Buffers.updateLabel(getThirdButton(this));
            Buffers.updateLabel(getFourthButton(this));
        }
        // Each tick halves the gap toward originX with an arithmetic shift: from -50 toward 40 the
        // gap 90 gives -5, then 17, then 28.
        if (getOriginXOf(this) != getScrollYOf(this)) {
            scrollY = getScrollYOf(this) + (getOriginXOf(this) - getScrollYOf(this) >> 1);
        }
        // Legacy devices drop the right command and put the 2002 item (four-field) or 2000 item
        // (two-field) in the center. Others put 2002 on the right in four-field mode, the 2001
        // item at cursor 2, or the 2000 item otherwise.
        if (NumUtil.isLegacy()) {
            super.rightCommand = null;
            if (isPaused(this)) {
                centerCommand = getSecondTaskOf(this);
            } else {
                centerCommand = getThirdTaskOrNull(this);
            }
        } else if (isPaused(this)) {
            super.rightCommand = getSecondTaskOf(this);
        } else if (getCursorOf(this) == 2) {
            super.rightCommand = getOwnItem(this);
            // At cursor 2 the 2001 item's label shows whether active is set, checked or unchecked.
            if (isPausedOf(this)) {
                Geometry.rightCommandOf(this).label = ArrayHolder.checkedLabel();
            } else {
                Geometry.rightCommandOf(this).label = ArrayHolder.uncheckedLabel();
            }
        } else {
            super.rightCommand = getThirdTaskOrNull(this);
        }
        // With the guarded getters returning the fields, angle runs -40, -38, -34, -28, -20, -10,
        // 2 as offset grows by 2. Past 0 the direction turns and offset drops by 4, then angle
        // falls until offset reaches 0 and the direction turns again.
        if (getOffsetOf(this) >= 0) {
            angle = getBottomY(this) + getDirectionOf(this) * getOffsetOf(this);
            this.offset = getOffsetOf(this) + getDirectionOf(this) * getFirstButtonIndex(this);
            if (getOffsetOf(this) <= 0) {
                direction = -getDirectionOf(this);
            }
            if (getBottomY(this) > 0) {
                direction = -getDirectionOf(this);
                this.offset = getOffsetOf(this) - getFirstButtonIndex(this) * 2;
            }
        }
        // Tip rotation starts only after updateSelection has set a non-negative index, and happens
        // when the next index value is a multiple of 100, wrapping to the first tip.
        if (getIndexOf(this) >= 0 && ArrayHolder.nextIndex() % 100 == 0) {
            index = getIndexOf(this) + 1;
            if (getIndexOf(this) >= Buffers.tips().length) {
                index = 0;
            }
            lines = NumUtil.splitLines(Buffers.labelText(), Buffers.tips()[getIndexOf(this)],
                    Geometry.screenWidth() - 40);
        }
    }

    /**
     * Prepares the two-field mode each time the screen appears: seeds a stored default, resets
     * layout state, starts music, reads stored settings and installs the 2005 left command.
     */
    @Override
    public final void onShow() {
        short[] table = getTextTable();
        int key = toInt(Geometry.modeTwoLength());
        // A default value is stored only when reading the decoded name returns null, so an
        // existing entry is kept.
        if (ArrayHolder.readString(decodeText(table, 0x1ac3e6 ^ toInt(NumUtil.storedEntryOffset()),
                0xdcfb ^ toInt(Geometry.storedEntryLength()), 0x1ac242 ^ key)) == null) {
            short[] entryTable = getTextTable();
            int entryKey = toInt(Geometry.defaultEntryKey());
            NumUtil.setValue2(decodeTextK(entryTable, 0x1abcd7 ^ toInt(ListUtil.defaultEntryOffset()),
                    0x1abe27 ^ toInt(ArrayHolder.defaultEntryLength()), 0x1acde2 ^ entryKey),
                    Fields.defaultValue());
        }
        scrollY = -50;
        paused = false;
        Config.screenHeight = Geometry.screenHeight();
        // Sound mode 2 starts music directly; any other mode resets audio before starting it.
        if (Geometry.soundMode() == 2) {
            Buffers.startMusic();
        } else {
            Fields.resetAudio();
            Buffers.startMusic();
        }
        super.onShow();
        // The base onShow runs before the pending-screen and canvas checks, which clear
        // Config.instance2 and create a fresh BoardPanel when those objects exist.
        if (NumUtil.pendingScreen() != null) {
            Config.instance2 = null;
        }
        if (Buffers.canvas() != null) {
            GameScreen.saveData = new BoardPanel();
        }
        GameScreen.drawEnabled = false;
        short[] frameTable = getTextTable();
        int frameKey = toInt(Geometry.firstFrameSettingKey());
        int frameSetting = Fields.readInt(decodeTextL(frameTable,
                0x1ab87e ^ toInt(NumUtil.firstFrameSettingOffset()),
                0x1ac922 ^ toInt(Buffers.firstFrameSettingLength()), 0x1aa04c ^ frameKey));
        // A stored value of 0 or less writes 1 and turns firstFrame on. A stored 1 or 2 sets it
        // true or false, and other values leave it as it was.
        if (frameSetting <= 0) {
            short[] defaultTable = getTextTable();
            int defaultKey = toInt(Geometry.firstFrameDefaultKey());
            NumUtil.setValue(decodeTextK(defaultTable, 0x1aaa63 ^ toInt(ArrayHolder.matchOnePassKey()),
                    0x1abac9 ^ toInt(ArrayHolder.firstFrameDefaultLength()), 0x1acaa6 ^ defaultKey), 1);
            Config.firstFrame = true;
        } else if (frameSetting == 1) {
            Config.firstFrame = true;
        } else if (frameSetting == 2) {
            Config.firstFrame = false;
        }
        short[] soundTable = getTextTable();
        int soundKey = toInt(ListUtil.soundSettingKey());
        int soundSetting = Fields.readInt(decodeTextB(soundTable, 0x1abc0e ^ toInt(Fields.soundSettingOffset()),
                0x1ac8e9 ^ toInt(Geometry.soundSettingLength()), 0x1acf44 ^ soundKey));
        // The sound check differs from the frame check: only a negative value stores the default
        // 1, so a stored 0 leaves Sound.enabled unchanged, as do values above 2.
        if (soundSetting < 0) {
            short[] soundDefaultTable = getTextTable();
            int soundDefaultKey = toInt(ListUtil.soundDefaultKey());
            NumUtil.setValue(decodeTextB(soundDefaultTable, 0x1ac7d8 ^ toInt(Geometry.soundDefaultOffset()),
                    0x1aaf47 ^ toInt(ListUtil.soundDefaultLength()), 0x1ac75a ^ soundDefaultKey), 1);
            Sound.enabled = true;
        } else if (soundSetting == 1) {
            Sound.enabled = true;
        } else if (soundSetting == 2) {
            Sound.enabled = false;
        }
        short[] taskTable = getTextTable();
        int taskKey = toInt(ArrayHolder.showTaskKey());
        Item2 task = new Item2(decodeTextK(taskTable, 0x1aa559 ^ toInt(NumUtil.showTaskOffset()),
                0x1aa728 ^ toInt(Geometry.showTaskLength()), 0x1ac8ee ^ taskKey), this, 2005, null);
        currentTask = task;
        super.leftCommand = task;
    }

    /**
     * Shows the screen in four-field mode with the same music, panel and draw reset as onShow, but
     * without the stored-setting reads. Its left command is a 20051 item, which opens
     * ListUtil.registerScreen().
     */
    public final void onShowRegister() {
        paused = true;
        scrollY = -50;
        Config.screenHeight = Geometry.screenHeight();
        if (Geometry.soundMode() == 2) {
            Buffers.startMusic();
        } else {
            Fields.resetAudio();
            Buffers.startMusic();
        }
        super.onShow();
        if (NumUtil.pendingScreen() != null) {
            Config.instance2 = null;
        }
        if (Buffers.canvas() != null) {
            GameScreen.saveData = new BoardPanel();
        }
        GameScreen.drawEnabled = false;
        short[] table = getTextTable();
        int key = toInt(Fields.registerShowKey());
        Item2 task = new Item2(decodeTextL(table, 0x1ab483 ^ toInt(Buffers.modeFiveKey()),
                0x1aaae4 ^ toInt(Buffers.registerShowLength()), 0x1ac880 ^ key), this, 20051, null);
        currentTask = task;
        super.leftCommand = task;
    }

    /**
     * Resets every static field. After this getInstance returns null and getTextTable returns null
     * until cinitclone runs again, so no decodeText* call should come before that.
     */
    public static void clears() {
        result = 0;
        instance = null;
        logoImage = null;
        loading = false;
        textTable = null;
    }
}
