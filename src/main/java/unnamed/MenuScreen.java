/*
 * Drives a menu screen. open() sizes and centres a panel from the screen size, builds the shared
 * command objects once and picks a three-row or four-row item list. paint() draws those rows with
 * a highlight on selectedIndex, and processInput() moves or touch-selects a row and runs its
 * command. handleEvent() then reacts to the command's event number. Whether a user or command name
 * is set decides the layout, and paint, onEnter, processInput and open all test it the same way so
 * rows and commands line up. Texts for requests and storage come from the static packedChars table
 * through the decode helpers, and open() must run before paint() or processInput() because
 * menuItems and menuCommands are filled only there.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameMidlet;
import main.NumUtil;
import main.StringConstants;
import main.Texts;

/**
 * Extends MenuLayout for the middleSlot and rightSlot command slots and for the base onEnter,
 * paint, processInput and open steps, which each override here calls from its own body.
 */
public final class MenuScreen extends MenuLayout implements Paintable {

    /**
     * Panel width: rows are menuX - 20 wide and text is centred at originX + menuX / 2. open()
     * sets it to 170, or to 126 on small screens.
     */
    private int menuX;
    /**
     * Panel height, used only when open() centres the panel vertically: 175, or 160 on small
     * screens.
     */
    private int menuY;
    /**
     * Left edge of the panel, derived in open() as half the screen width minus half of menuX.
     */
    private int originX;
    /**
     * Top edge of the panel; the title is centred on originY + 10 and the first row starts at
     * originY + 50.
     */
    private int originY;

    /**
     * Highlighted row, where -1 means none. open() resets it to -1, then to 0 unless
     * NumUtil.isBusy(), and processInput() keeps it wrapped within the item count.
     */
    private int selectedIndex = -1;

    /**
     * open() builds these four once, with event numbers 1000 to 1003, and handleEvent() switches
     * on those numbers.
     */
    private static Sprite2 firstCommand;
    private static Sprite2 secondCommand;
    private static Sprite2 thirdCommand;
    private static Sprite2 fourthCommand;

    /**
     * Row labels: three entries when no name is set, four when one is. The extra first entry pairs
     * with fourthCommand in row 1 of menuCommands.
     */
    private static String[] menuItems;
    /**
     * Row 0 holds the first, second and third commands for the three-row layout. Row 1 holds the
     * fourth, first, second and third for the four-row layout, so index i in a row is the command
     * for menu row i.
     */
    private static Sprite2[][] menuCommands;

    /**
     * Replaced by commandName() in events 1003 and 10001; cinitclone() loads it through getText
     * and may fall back to the empty string.
     */
    public static String selectedName;
    public static String savedName;

    /**
     * pendingText and pendingTitle are both emptied whenever a command name is copied into
     * selectedName.
     */
    public static String pendingText;
    public static String pendingTitle;

    /**
     * Shared text table passed to every decode helper through shortData(); clears() sets it to
     * null.
     */
    private static short[] packedChars;

    static {
        // Registers the class under a number before any static field is filled.
        Static.regClass(63);
        cinitclone();
    }

    /**
     * Fills all static state, the same fields clears() nulls. Running it again restores the table
     * and nulls the commands so that the next open() rebuilds them.
     */
    public static void cinitclone() {
        packedChars = new short[] { 557, 559, 559, 769, 784, 770, 770, 3079, 3072, 3082, 3133, 3083, 3100, 3096, 3083,
                3100, 2429, 2404, 2425, 2428, 2426, 2427, 2052, 2072, 2634, 2633, 2632, 2639, 2638, 1063, 1080, 1056,
                1080, 1057, 2544, 2547, 2559, 2557, 2544, 2460, 2440, 2440, 2498, 2501, 2511, 2552, 2510, 2521, 2525,
                2510, 2521, 547, 548, 558, 537, 559, 568, 572, 559, 568, 756, 759, 763, 761, 756, 664, 652, 654, 2275,
                2273, 2273, 2761, 2776, 2762, 2762, 3173, 3194, 3170, 3194, 3171, 2664, 2676, 2161, 2162, 2163, 2164,
                2165, 2841, 2822, 2846, 2822, 2847, 657, 659, 659, 3021, 3036, 3022, 3022, 1165, 1162, 1152, 1207, 1153,
                1174, 1170, 1153, 1174, 796, 795, 785, 806, 784, 775, 771, 784, 775, 2670, 2665, 2659, 2644, 2658, 2677,
                2673, 2658, 2677, 891, 892, 886, 833, 887, 864, 868, 887, 864, 971, 972, 966, 1009, 967, 976, 980, 967,
                976, 1890, 1893, 1903, 1880, 1902, 1913, 1917, 1902, 1913, 528, 535, 541, 554, 540, 523, 527, 540, 523,
                1371, 1372, 1366, 1377, 1367, 1344, 1348, 1367, 1344, 2272, 2279, 2285, 2266, 2284, 2299, 2303, 2284,
                2299, 2118, 2140, 3070, 3047, 3066, 3071, 3065, 3064, 1393, 1387, 1897, 1914, 1909, 1919, 1908, 1910,
                2808, 2795, 2788, 2798, 2789, 2791, 1276, 1275, 1265, 1222, 1264, 1255, 1251, 1264, 1255
        };
        pendingText = FieldAccessors.emptyString();
        pendingTitle = FieldAccessors.emptyString();
        // The commands and their table start as null, and open() treats a null from
        // getFirstCommand() as the signal to build them.
        firstCommand = null;
        secondCommand = null;
        fourthCommand = null;
        thirdCommand = null;
        menuCommands = null;
        // Each stored text is fetched with getText under a name decoded from the table. The three
        // integer arguments to a decode helper are each a constant XORed with intOf of a seed
        // value.
        short[] data = shortData();
        int key = intOf(Texts.storedNameKeySeed());
        selectedName = StringConstants.getText(decodeFourth(data,
                0x1ab609 ^ intOf(FieldAccessors.storedNameOffsetSeed()),
                0x1ac164 ^ intOf(FieldAccessors.storedNameLengthSeed()), 0x1abcd0 ^ key));
        short[] data2 = shortData();
        int key2 = intOf(FieldAccessors2.storedCodeKeySeed());
        savedName = StringConstants.getText(decodeFifth(data2,
                0x1aafa3 ^ intOf(NumUtil.storedCodeOffsetSeed()),
                0x1ac581 ^ intOf(FieldAccessors2.storedCodeLengthSeed()), 0x1aa40d ^ key2));
        // These fallbacks test NumUtil.selectedName() and StringConstants.textH(), not the fields
        // just loaded. A field is replaced with the empty string when the matching accessor
        // returns null.
        if (NumUtil.selectedName() == null) {
            selectedName = FieldAccessors.emptyString();
        }
        if (StringConstants.textH() == null) {
            savedName = FieldAccessors.emptyString();
        }
    }

    /**
     * Starts the selection board at slot 6 of indexTable() with label 6. It then compares each
     * entry with an index parsed from a decoded text, and the first match sets both the board
     * index and GameMidlet.tag. With no match, slot 6 stays.
     */
    public MenuScreen() {
        FieldAccessors2.selectionBoard().selectedIndex = FieldAccessors.indexTable()[6];
        GameMidlet.tag = FieldAccessors2.labelsOf()[6];
        for (int i = 0; i < FieldAccessors.indexTable().length; i++) {
            // The text is decoded and parsed again on every pass, then compared with entry i.
            short[] data = shortData();
            int key = intOf(ListUtil.initIndexKeySeed());
            if (FieldAccessors.parseIndex(decodeFourth(data, 0x1ab622 ^ intOf(ListUtil.initIndexOffsetSeed()),
                    0x1aa72b ^ intOf(Texts.initIndexLengthSeed()), 0x1abad3 ^ key))
                    == FieldAccessors.indexTable()[i]) {
                FieldAccessors2.selectionBoard().selectedIndex = FieldAccessors.indexTable()[i];
                GameMidlet.tag = FieldAccessors2.labelsOf()[i];
                // Returning at the first match means duplicate entries in indexTable() resolve to
                // the lowest position.
                return;
            }
        }
    }

    /**
     * Clears the menu only when menuKeys() has no entries, but resets it in every case.
     */
    private static void resetState() {
        if (!ListUtil.hasEntries(NumUtil.menuKeys())) {
            FieldAccessors.clearMenu();
        }
        NumUtil.resetMenu();
    }

    /**
     * Runs resetState() only while countF() is zero or negative; a positive count skips it. Events
     * 1000, 1003 and 10001 call this before they send anything.
     */
    public static void ensureInit() {
        if (FieldAccessors.countF() > 0) {
            return;
        }
        resetState();
    }

    /** Builds a string of twelve random digits. */
    public static String makeKey() {
        // Each pass builds a new StringBuffer from the text so far, appends one digit from
        // charAt(randomIndex(0, 9)) and converts it back. The result therefore grows by one
        // character per pass, ending at twelve.
        String result = FieldAccessors.emptyString();
        for (int i = 0; i < 12; i++) {
            String c = StringConstants.charAt(FieldAccessors2.randomIndex(0, 9));
            result = FieldAccessors
                    .concatText(FieldAccessors2.appendText(new StringBuffer(ListUtil.textOf(result)), c));
        }
        return result;
    }

    /**
     * Gives true only when NumUtil.selectedName() is non-null and either matches the decoded
     * reference text or is empty. A null name gives false.
     */
    public static boolean hasSavedName() {
        if (NumUtil.selectedName() != null) {
            String name = NumUtil.selectedName();
            short[] data = shortData();
            int key = intOf(Texts.nameCheckKeySeed());
            if (FieldAccessors2.matchName(name,
                    decodeFirst(data, 0x1ac1f9 ^ intOf(StringConstants.nameCheckOffsetSeed()),
                            0x1abaa0 ^ intOf(FieldAccessors.nameCheckLengthSeed()), 0x1aa2b4 ^ key))
                    || NumUtil.equalsText(NumUtil.selectedName(), FieldAccessors.emptyString())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onEnter() {
        // Sets middleSlot to the command for the highlighted row. It takes row 1 of
        // getMenuCommands() when either name is non-empty, and row 0 otherwise. The bounds check
        // leaves middleSlot unchanged when selectedIndex is -1 or past the end of the row.
        if (!NumUtil.equalsText(NumUtil.selectedName(), FieldAccessors.emptyString()) || !NumUtil.equalsText(
                FieldAccessors2.commandName(), FieldAccessors.emptyString())) {
            if (selectedIndexOf(this) >= 0
                    && selectedIndexOf(this) < getMenuCommands()[1].length) {
                middleSlot = getMenuCommands()[1][selectedIndexOf(this)];
            }
        } else if (selectedIndexOf(this) >= 0
                && selectedIndexOf(this) < getMenuCommands()[0].length) {
            middleSlot = getMenuCommands()[0][selectedIndexOf(this)];
        }
        // Advances the frame counter from frameValue(), restarting at 100 once it passes three
        // screen widths plus 100. For a 240-pixel screen the limit is 820, so 821 becomes 100.
        GameScreen.frameCount = FieldAccessors.frameValue() + 1;
        if (GameScreen.frameCount > Texts.screenWidth() * 3 + 100) {
            GameScreen.frameCount = 100;
        }
        // The base handling runs only after middleSlot has been chosen.
        super.onEnter();
    }

    @Override
    public final void paint(ScaledGraphics g) {
        // Draws in layers: colour-0 clear, background, title, each menu row, the optional text
        // line, and finally the base class's drawing on top.
        FieldAccessors.setColor(g, 0);
        FieldAccessors.fillRectAt(g, 0, 0, Texts.screenWidth(), Texts.screenHeight());
        FieldAccessors2.drawBackground7(g);
        // Centres the title horizontally on centerX() and vertically on originY + 10, with anchor
        // 0.
        drawImageAt(g, FieldAccessors.titleImage(),
                FieldAccessors2.centerX() - widthOf(FieldAccessors.titleImage()) / 2,
                (originYOf(this) + 10) - heightOf(FieldAccessors.titleImage()) / 2, 0);
        // A board with no selection is set to 0, so the getMenuItems2() lookups in the rows below
        // get a valid index.
        if (ListUtil.indexOfSelected(FieldAccessors2.selectionBoard()) == -1) {
            FieldAccessors2.selectionBoard().selectedIndex = 0;
        }
        // Rows are 28 pixels tall on a 35-pixel pitch starting at originY + 50, so row 2 starts at
        // originY + 120. They begin at originX + 10 and are menuX - 20 wide, so a 170-wide panel
        // gives 150-pixel rows with 10 pixels free on each side.
        int itemStep = originYOf(this) + 50;
        for (int i = 0; i < getMenuItems().length; i++) {
            FieldAccessors.setColor(g, FieldAccessors2.colorAt());
            FieldAccessors.fillRectAt(g, originXOf(this) + 10,
                    (i * 35) + itemStep, menuXOf(this) - 20, 28);
            NumUtil.drawRect7(originXOf(this) + 10,
                    (i * 35) + itemStep, menuXOf(this) - 20, 28, g);
            // The highlighted row is filled again over the plain fill in colorSel(), and its
            // outline is redrawn.
            if (i == selectedIndexOf(this)) {
                FieldAccessors.setColor(g, NumUtil.colorSel());
                FieldAccessors.fillRectAt(g, originXOf(this) + 10,
                        (i * 35) + itemStep, menuXOf(this) - 20, 28);
                NumUtil.drawRect7(originXOf(this) + 10,
                        (i * 35) + itemStep, menuXOf(this) - 20, 28, g);
            }
            if (i < getMenuItems().length) {
                // Both names empty means the three-row layout. Its last row, index 2, shows its
                // label followed by the board's current item text.
                if (NumUtil.equalsText(NumUtil.selectedName(), FieldAccessors.emptyString())
                        && NumUtil.equalsText(FieldAccessors2.commandName(),
                                FieldAccessors.emptyString())) {
                    if (i == 2) {
                        BitmapFont font = FieldAccessors.fontA();
                        String line = FieldAccessors.concatText(FieldAccessors2.appendText(new StringBuffer(
                                ListUtil.textOf(getMenuItems()[i])),
                                FieldAccessors2.getMenuItems2()[ListUtil.indexOfSelected(FieldAccessors2.selectionBoard())]));
                        int left = originXOf(this);
                        // Text is centred on the panel's middle, 8 pixels below the row top, with
                        // anchor 2.
                        FieldAccessors2.drawCentered(font, g, line,
                                (menuXOf(this) / 2) + left, (i * 35) + itemStep + 8, 2);
                    } else {
                        BitmapFont font = FieldAccessors.fontA();
                        String line = getMenuItems()[i];
                        int left = originXOf(this);
                        FieldAccessors2.drawCentered(font, g, line,
                                (menuXOf(this) / 2) + left, (i * 35) + itemStep + 8, 2);
                    }
                } else if (i == 0) {
                    // In the four-row layout, row 0 shows its label plus a suffix. The suffix is a
                    // decoded prefix and commandName() when a command name is set. It is nothing
                    // when selectedName() matches a decoded reference text, and otherwise a second
                    // decoded prefix followed by selectedName().
                    BitmapFont font = FieldAccessors.fontA();
                    StringBuffer temp = new StringBuffer(ListUtil.textOf(getMenuItems()[i]));
                    String prefix;
                    if (!NumUtil.equalsText(FieldAccessors2.commandName(), FieldAccessors.emptyString())) {
                        short[] data = shortData();
                        int key = intOf(FieldAccessors2.commandPrefixKeySeed());
                        prefix = FieldAccessors.concatText(FieldAccessors2.appendText(new StringBuffer(decodeThird(data,
                                0x1ac952 ^ intOf(StringConstants.commandPrefixOffsetSeed()),
                                0x1ab684 ^ intOf(ListUtil.commandPrefixLengthSeed()), 0x1ab2fe ^ key)),
                                FieldAccessors2.commandName()));
                    } else {
                        String name = NumUtil.selectedName();
                        short[] data = shortData();
                        int key = intOf(FieldAccessors.nameMatchKeySeed());
                        if (FieldAccessors2.matchName(name,
                                decodeThird(data, 0x1ac554 ^ intOf(ListUtil.nameMatchOffsetSeed()),
                                        0x1ab6f9 ^ intOf(Texts.nameMatchLengthSeed()), 0x1ac249 ^ key))) {
                            prefix = FieldAccessors.emptyString();
                        } else {
                            short[] data2 = shortData();
                            int key2 = intOf(ListUtil.namePrefixKeySeed());
                            prefix = FieldAccessors.concatText(FieldAccessors2.appendText(new StringBuffer(decodeSecond(data2,
                                    0x1abab8 ^ intOf(Texts.namePrefixOffsetSeed()),
                                    0x1ab31f ^ intOf(FieldAccessors.namePrefixLengthSeed()), 0x1ab3b0 ^ key2)),
                                    NumUtil.selectedName()));
                        }
                    }
                    // The suffix is appended to a buffer seeded with the row label.
                    String line = FieldAccessors.concatText(FieldAccessors2.appendText(temp, prefix));
                    int left = originXOf(this);
                    FieldAccessors2.drawCentered(font, g, line,
                            (menuXOf(this) / 2) + left, (i * 35) + itemStep + 8, 2);
                } else if (i == 3) {
                    // Row 3 is the last of four rows. Like row 2 in the three-row layout, it
                    // appends the board's current item text.
                    BitmapFont font = FieldAccessors.fontA();
                    String line = FieldAccessors.concatText(FieldAccessors2.appendText(new StringBuffer(
                            ListUtil.textOf(getMenuItems()[i])),
                            FieldAccessors2.getMenuItems2()[ListUtil.indexOfSelected(FieldAccessors2.selectionBoard())]));
                    int left = originXOf(this);
                    FieldAccessors2.drawCentered(font, g, line,
                            (menuXOf(this) / 2) + left, (i * 35) + itemStep + 8, 2);
                } else {
                    // The remaining rows show their label unchanged.
                    BitmapFont font = FieldAccessors.fontA();
                    String line = getMenuItems()[i];
                    int left = originXOf(this);
                    FieldAccessors2.drawCentered(font, g, line,
                            (menuXOf(this) / 2) + left, (i * 35) + itemStep + 8, 2);
                }
            }
        }
        // The extra text line is drawn only when labelText() returns null.
        if (NumUtil.labelText() == null) {
            FieldAccessors2.drawTextAt(g, FieldAccessors.sourceOf(this), Texts.textLeft(this),
                    FieldAccessors2.cursorOf(this));
        }
        super.paint(g);
    }

    @Override
    public final void handleEvent(int event, Object obj) {
        // Switches on the event numbers of the commands built in this class; any other number
        // reaches default and does nothing.
        switch (event) {
            case 1000: {
                // With pending data and a name set, this pushes a screen offering event 10001 back
                // to this screen and event 8882 to labelC(), and sends nothing now.
                if (Texts.hasPending()
                        && !NumUtil.equalsText(NumUtil.selectedName(), FieldAccessors.emptyString())) {
                    FieldAccessors.pushScreen(Texts.screenId(),
                            new Sprite2(StringConstants.labelE(), this, 10001, null),
                            new Sprite2(FieldAccessors.newRecordLabel(), ListUtil.labelC(), 8882, null));
                    break;
                }
                // Otherwise the state is prepared and three decoded texts are sent through
                // writerA().
                ensureInit();
                RequestWriter writer = FieldAccessors2.writerA();
                short[] data = shortData();
                int key = intOf(ListUtil.startFirstKeySeed());
                String first = decodeFirst(data, 0x1ac15a ^ intOf(StringConstants.startFirstOffsetSeed()),
                        0x1aaf60 ^ intOf(NumUtil.startFirstLengthSeed()), 0x1aa037 ^ key);
                short[] data2 = shortData();
                int key2 = intOf(Texts.startSecondKeySeed());
                String second = decodeEighth(data2, 0x1abe7c ^ intOf(NumUtil.startSecondOffsetSeed()),
                        0xdc43 ^ intOf(NumUtil.startSecondLengthSeed()), 0x1aa49e ^ key2);
                short[] data3 = shortData();
                int key3 = intOf(FieldAccessors2.startThirdKeySeed());
                FieldAccessors.sendSevenStrings(writer, first, second,
                        decodeFourth(data3, 0x1ac9da ^ intOf(NumUtil.startThirdOffsetSeed()),
                                0x1ac96e ^ intOf(Texts.startThirdLengthSeed()), 0x1aafd7 ^ key3));
                break;
            }
            case 1001:
                // Follows the same confirmation pattern as 1000, but only when the command name is
                // also empty. Confirming arrives as event 10004, which ends at the same
                // showMenuAt() call as the direct path.
                if (Texts.hasPending()
                        && !NumUtil.equalsText(NumUtil.selectedName(), FieldAccessors.emptyString())
                        && NumUtil.equalsText(FieldAccessors2.commandName(),
                                FieldAccessors.emptyString())) {
                    FieldAccessors.pushScreen(Texts.screenId(),
                            new Sprite2(StringConstants.confirmSaveLoad(), this, 10004, null),
                            new Sprite2(FieldAccessors.newRecordLabel(), ListUtil.labelC(), 8882, null));
                    break;
                }
                FieldAccessors.showMenuAt(Texts.pendingIndex());
                break;
            case 1002: {
                // Builds the choice list. It holds at most one extra entry chosen by countI(): 1
                // gives event 200041, 2 gives 200042, and any other value adds none. Six entries
                // follow, labelled from getMenuItems2() at indexTable() slots 0 to 5, with events
                // 20000 to 20005.
                SynchronizedVector commands = new SynchronizedVector();
                if (Texts.countI() == 1) {
                    short[] data = shortData();
                    int key = intOf(FieldAccessors.extraFirstKeySeed());
                    StringConstants.addItem(commands,
                            new Sprite2(decodeSecond(data, 0x1ac8c9 ^ intOf(ListUtil.extraFirstOffsetSeed()),
                                    0x1abde0 ^ intOf(NumUtil.extraFirstLengthSeed()), 0x1aae9a ^ key), this,
                                    200041, null));
                } else if (Texts.countI() == 2) {
                    short[] data = shortData();
                    int key = intOf(ListUtil.extraSecondKeySeed());
                    StringConstants.addItem(commands,
                            new Sprite2(decodeFourth(data, 0x1ac91b ^ intOf(NumUtil.extraSecondOffsetSeed()),
                                    0x1aa811 ^ intOf(FieldAccessors.extraSecondLengthSeed()), 0x1ab4f2 ^ key), this,
                                    200042, null));
                }
                StringConstants.addItem(commands, new Sprite2(FieldAccessors2.getMenuItems2()[FieldAccessors.indexTable()[0]],
                        this, 20000, null));
                StringConstants.addItem(commands, new Sprite2(FieldAccessors2.getMenuItems2()[FieldAccessors.indexTable()[1]],
                        this, 20001, null));
                StringConstants.addItem(commands, new Sprite2(FieldAccessors2.getMenuItems2()[FieldAccessors.indexTable()[2]],
                        this, 20002, null));
                StringConstants.addItem(commands, new Sprite2(FieldAccessors2.getMenuItems2()[FieldAccessors.indexTable()[3]],
                        this, 20003, null));
                StringConstants.addItem(commands, new Sprite2(FieldAccessors2.getMenuItems2()[FieldAccessors.indexTable()[4]],
                        this, 20004, null));
                StringConstants.addItem(commands, new Sprite2(FieldAccessors2.getMenuItems2()[FieldAccessors.indexTable()[5]],
                        this, 20005, null));
                // The list is added to the selection board before the board's index is restored.
                NumUtil.addToList(FieldAccessors2.selectionBoard(), commands);
                short[] data = shortData();
                int key = intOf(FieldAccessors.boardCheckKeySeed());
                // A stored index is applied only when the parsed value is not -1 and
                // NumUtil.isBusy() is false; otherwise the board keeps its current index.
                if (FieldAccessors.parseIndex(decodeSecond(data,
                        0x1aa74b ^ intOf(FieldAccessors2.boardCheckOffsetSeed()),
                        0x1ab28e ^ intOf(Texts.boardCheckLengthSeed()), 0x1ac161 ^ key)) != -1
                        && !NumUtil.isBusy()) {
                    SelectionBoard board = FieldAccessors2.selectionBoard();
                    short[] data2 = shortData();
                    int key2 = intOf(Texts.boardReadKeySeed());
                    board.selectedIndex = FieldAccessors.parseIndex(decodeFirst(data2,
                            0x1aab8b ^ intOf(FieldAccessors.boardReadOffsetSeed()),
                            0xdcb4 ^ intOf(NumUtil.boardReadLengthSeed()), 0x1ac323 ^ key2));
                }
                break;
            }
            case 1003: {
                // When a command name is set, it replaces selectedName and savedName takes
                // textD(). Both pending texts are emptied, and the name and code are stored with
                // setText under decoded names, all before the send below.
                ensureInit();
                if (!NumUtil.equalsText(FieldAccessors2.commandName(), FieldAccessors.emptyString())) {
                    selectedName = FieldAccessors2.commandName();
                    savedName = ListUtil.textD();
                    pendingText = FieldAccessors.emptyString();
                    pendingTitle = FieldAccessors.emptyString();
                    short[] data = shortData();
                    int key = intOf(FieldAccessors.loginNameKeySeed());
                    NumUtil.setText(decodeFifth(data,
                            0x1ac56c ^ intOf(FieldAccessors2.loginNameOffsetSeed()),
                            0x1ab718 ^ intOf(FieldAccessors.loginNameLengthSeed()), 0x1abe01 ^ key),
                            NumUtil.selectedName());
                    short[] data2 = shortData();
                    int key2 = intOf(Texts.loginCodeKeySeed());
                    NumUtil.setText(decodeEighth(data2,
                            0x1ac26f ^ intOf(FieldAccessors2.loginCodeOffsetSeed()),
                            0x1abaa0 ^ intOf(NumUtil.loginCodeLengthSeed()), 0x1acf93 ^ key2),
                            StringConstants.textH());
                }
                RequestWriter writer = FieldAccessors2.writerA();
                String name = NumUtil.selectedName();
                String code = StringConstants.textH();
                short[] data3 = shortData();
                int key3 = intOf(FieldAccessors2.loginSendKeySeed());
                // Sends the current name and code text together with one decoded text.
                FieldAccessors.sendSevenStrings(writer, name, code,
                        decodeFifth(data3, 0x1ac9a8 ^ intOf(FieldAccessors2.writerA()),
                                0xdc3a ^ intOf(Texts.loginSendLengthSeed()), 0xd008 ^ key3));
                break;
            }
            case 10001: {
                // Sends three decoded texts first. Then, only if a command name is set, it repeats
                // the copy and setText steps of event 1003.
                ensureInit();
                RequestWriter writer = FieldAccessors2.writerA();
                short[] data = shortData();
                int key = intOf(FieldAccessors.confirmFirstKeySeed());
                String first = decodeFirst(data, 0x1aafd1 ^ intOf(FieldAccessors2.confirmFirstOffsetSeed()),
                        0x1aaf79 ^ intOf(StringConstants.confirmFirstLengthSeed()), 0x1ac2ad ^ key);
                short[] data2 = shortData();
                int key2 = intOf(Texts.confirmSecondKeySeed());
                String second = decodeThird(data2, 0x1ac97b ^ intOf(StringConstants.confirmSecondOffsetSeed()),
                        0x1ab2a7 ^ intOf(StringConstants.confirmSecondLengthSeed()), 0x1abec1 ^ key2);
                short[] data3 = shortData();
                int key3 = intOf(StringConstants.sharedSeed());
                FieldAccessors.sendSevenStrings(writer, first, second,
                        decodeThird(data3, 0x1aab15 ^ intOf(FieldAccessors2.confirmThirdOffsetSeed()),
                                0x1aa746 ^ intOf(NumUtil.confirmThirdLengthSeed()), 0x1aa08a ^ key3));
                if (!NumUtil.equalsText(FieldAccessors2.commandName(), FieldAccessors.emptyString())) {
                    selectedName = FieldAccessors2.commandName();
                    savedName = ListUtil.textD();
                    pendingText = FieldAccessors.emptyString();
                    pendingTitle = FieldAccessors.emptyString();
                    short[] data4 = shortData();
                    int key4 = intOf(ListUtil.confirmNameKeySeed());
                    NumUtil.setText(decodeSecond(data4,
                            0xdc1e ^ intOf(Texts.confirmNameOffsetSeed()),
                            0x1ab341 ^ intOf(FieldAccessors.confirmNameLengthSeed()), 0x1ac354 ^ key4),
                            NumUtil.selectedName());
                    short[] data5 = shortData();
                    int key5 = intOf(ListUtil.confirmCodeKeySeed());
                    NumUtil.setText(decodeFirst(data5,
                            0x1ac640 ^ intOf(ListUtil.confirmCodeOffsetSeed()),
                            0x1abdc1 ^ intOf(StringConstants.confirmCodeLengthSeed()), 0x1ab53e ^ key5),
                            StringConstants.textH());
                }
                break;
            }
            case 10004:
                // Clears the pending screen reference before showing the menu at the pending
                // index.
                unnamed.AppState.pendingScreen = null;
                FieldAccessors.showMenuAt(Texts.pendingIndex());
                break;
            case 20000: {
                // Each choice event stops the board's animation and copies the label, limit and
                // phase for its slot into GameMidlet. It then sends a decoded text with that
                // slot's indexTable() entry. Event 20000 uses slot 0, 20001 uses slot 1, and so on
                // up to 20006 with slot 6.
                FieldAccessors2.selectionBoard().animating = false;
                GameMidlet.tag = FieldAccessors2.labelsOf()[0];
                GameMidlet.limit = NumUtil.itemsAt()[0];
                // phase is narrowed to a byte, so a value outside -128 to 127 wraps around.
                GameMidlet.phase = (byte) ListUtil.bytesAt()[0];
                int index = FieldAccessors.indexTable()[0];
                short[] data = shortData();
                int key = intOf(Texts.firstChoiceKeySeed());
                NumUtil.sendText(decodeFirst(data,
                        0x1aaff8 ^ intOf(StringConstants.firstChoiceOffsetSeed()),
                        0x1aa78a ^ intOf(StringConstants.firstChoiceLengthSeed()), 0x1aa379 ^ key), index);
                break;
            }
            case 20001: {
                FieldAccessors2.selectionBoard().animating = false;
                GameMidlet.tag = FieldAccessors2.labelsOf()[1];
                GameMidlet.limit = NumUtil.itemsAt()[1];
                GameMidlet.phase = (byte) ListUtil.bytesAt()[1];
                int index = FieldAccessors.indexTable()[1];
                short[] data = shortData();
                int key = intOf(FieldAccessors.secondChoiceKeySeed());
                NumUtil.sendText(decodeThird(data,
                        0x1ab30c ^ intOf(FieldAccessors2.secondChoiceOffsetSeed()),
                        0x1ab640 ^ intOf(FieldAccessors.secondChoiceLengthSeed()), 0x1abd17 ^ key), index);
                break;
            }
            case 20002: {
                FieldAccessors2.selectionBoard().animating = false;
                GameMidlet.tag = FieldAccessors2.labelsOf()[2];
                GameMidlet.limit = NumUtil.itemsAt()[2];
                GameMidlet.phase = (byte) ListUtil.bytesAt()[2];
                int index = FieldAccessors.indexTable()[2];
                short[] data = shortData();
                int key = intOf(FieldAccessors2.thirdChoiceKeySeed());
                NumUtil.sendText(decodeFourth(data,
                        0x1ab656 ^ intOf(NumUtil.thirdChoiceOffsetSeed()),
                        0x1aabb0 ^ intOf(Texts.thirdChoiceLengthSeed()), 0x1abcd8 ^ key), index);
                break;
            }
            case 20003: {
                FieldAccessors2.selectionBoard().animating = false;
                GameMidlet.tag = FieldAccessors2.labelsOf()[3];
                GameMidlet.limit = NumUtil.itemsAt()[3];
                GameMidlet.phase = (byte) ListUtil.bytesAt()[3];
                int index = FieldAccessors.indexTable()[3];
                short[] data = shortData();
                int key = intOf(ListUtil.fourthChoiceKeySeed());
                NumUtil.sendText(decodeFifth(data,
                        0x1ac67a ^ intOf(StringConstants.fourthChoiceOffsetSeed()),
                        0x1ac5ca ^ intOf(Texts.fourthChoiceLengthSeed()), 0x1ac2d4 ^ key), index);
                break;
            }
            case 20004: {
                FieldAccessors2.selectionBoard().animating = false;
                GameMidlet.tag = FieldAccessors2.labelsOf()[4];
                GameMidlet.limit = NumUtil.itemsAt()[4];
                GameMidlet.phase = (byte) ListUtil.bytesAt()[4];
                int index = FieldAccessors.indexTable()[4];
                short[] data = shortData();
                int key = intOf(ListUtil.fifthChoiceKeySeed());
                NumUtil.sendText(decodeFifth(data,
                        0x1aae47 ^ intOf(ListUtil.fifthChoiceOffsetSeed()),
                        0x1ab337 ^ intOf(FieldAccessors2.fifthChoiceLengthSeed()), 0x1ac625 ^ key), index);
                break;
            }
            case 20005: {
                FieldAccessors2.selectionBoard().animating = false;
                GameMidlet.tag = FieldAccessors2.labelsOf()[5];
                GameMidlet.limit = NumUtil.itemsAt()[5];
                GameMidlet.phase = (byte) ListUtil.bytesAt()[5];
                int index = FieldAccessors.indexTable()[5];
                short[] data = shortData();
                int key = intOf(FieldAccessors.sixthChoiceKeySeed());
                NumUtil.sendText(decodeEighth(data,
                        0x1ab6b4 ^ intOf(FieldAccessors.sixthChoiceOffsetSeed()),
                        0x1aab0e ^ intOf(ListUtil.sharedSeed()), 0x1abdae ^ key), index);
                break;
            }
            case 20006: {
                FieldAccessors2.selectionBoard().animating = false;
                // Slot 6 is also the default slot chosen by the constructor and by open().
                GameMidlet.tag = FieldAccessors2.labelsOf()[6];
                GameMidlet.limit = NumUtil.itemsAt()[6];
                GameMidlet.phase = (byte) ListUtil.bytesAt()[6];
                int index = FieldAccessors.indexTable()[6];
                short[] data = shortData();
                int key = intOf(NumUtil.seventhChoiceKeySeed());
                NumUtil.sendText(decodeThird(data,
                        0x1aa720 ^ intOf(FieldAccessors2.seventhChoiceOffsetSeed()),
                        0x1aabab ^ intOf(StringConstants.sharedSeed()), 0x1ab0f9 ^ key), index);
                break;
            }
            case 200041: {
                // The two extra choices reuse slot 6 for label, phase and index, but set fixed
                // limits instead of itemsAt()[6]: 14444 here and 14446 for event 200042.
                FieldAccessors2.selectionBoard().animating = false;
                GameMidlet.tag = FieldAccessors2.labelsOf()[6];
                GameMidlet.limit = 14444;
                GameMidlet.phase = (byte) ListUtil.bytesAt()[6];
                int index = FieldAccessors.indexTable()[6];
                short[] data = shortData();
                int key = intOf(NumUtil.firstExtraChoiceKeySeed());
                NumUtil.sendText(decodeFifth(data,
                        0xdcdd ^ intOf(Texts.firstExtraChoiceOffsetSeed()),
                        0x1ab60d ^ intOf(NumUtil.firstExtraChoiceLengthSeed()), 0x1ab8be ^ key), index);
                break;
            }
            case 200042: {
                FieldAccessors2.selectionBoard().animating = false;
                GameMidlet.tag = FieldAccessors2.labelsOf()[6];
                GameMidlet.limit = 14446;
                GameMidlet.phase = (byte) ListUtil.bytesAt()[6];
                int index = FieldAccessors.indexTable()[6];
                short[] data = shortData();
                int key = intOf(NumUtil.secondExtraChoiceKeySeed());
                NumUtil.sendText(decodeFifth(data,
                        0x1abee9 ^ intOf(ListUtil.secondExtraChoiceOffsetSeed()),
                        0x1abae8 ^ intOf(StringConstants.secondExtraChoiceLengthSeed()), 0x1aafcd ^ key), index);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void processInput() {
        // Keys 2 and 4 move the highlight up, wrapping from 0 to the last row, and take priority
        // over keys 8 and 6. Those move it down and wrap past the last row to 0; with three rows,
        // index 2 plus one gives 3, which exceeds 2 and resets to 0.
        if (!StringConstants.keysPressed()[2] && !StringConstants.keysPressed()[4]) {
            if (StringConstants.keysPressed()[8] || StringConstants.keysPressed()[6]) {
                selectedIndex = selectedIndexOf(this) + 1;
                if (selectedIndexOf(this) > getMenuItems().length - 1) {
                    selectedIndex = 0;
                }
            }
        } else {
            selectedIndex = selectedIndexOf(this) - 1;
            if (selectedIndexOf(this) < 0) {
                selectedIndex = getMenuItems().length - 1;
            }
        }
        // The touch area starts at originX + 10, originY + 45 and extends 140 pixels, which is
        // four 35-pixel steps, enough for four rows.
        if (FieldAccessors2.touchActive() &&
                NumUtil.inRect(originXOf(this) + 10, originYOf(this) + 45,
                        menuXOf(this) - 10, 140)) {
            if (Texts.touchDown()) {
                // Maps the touch height to a row on the 35-pixel pitch. A touch at originY + 45 +
                // 80 gives 80 / 35 = 2.
                selectedIndex = (Texts.touchY() - (originYOf(this) + 45)) / 35;
            }
            // Runs the highlighted row's command, taken from row 0 or row 1 of getMenuCommands()
            // by the same name test as paint(); an index outside the row is ignored. This happens
            // on every call where the touch test passes, not only when touchDown() is true.
            if (NumUtil.equalsText(NumUtil.selectedName(), FieldAccessors.emptyString())
                    && NumUtil.equalsText(FieldAccessors2.commandName(),
                            FieldAccessors.emptyString())) {
                if (selectedIndexOf(this) >= 0
                        && selectedIndexOf(this) < getMenuCommands()[0].length) {
                    StringConstants.runCommand(getMenuCommands()[0][selectedIndexOf(this)]);
                }
            } else if (selectedIndexOf(this) >= 0
                    && selectedIndexOf(this) < getMenuCommands()[1].length) {
                StringConstants.runCommand(getMenuCommands()[1][selectedIndexOf(this)]);
            }
        }
        // Base input handling and then a state tick run after the selection has changed.
        super.processInput();
        FieldAccessors.tickState();
    }

    @Override
    public final void open() {
        // Runs on every open: reloads layers, picks a random direction, sizes and centres the
        // panel, builds the commands once, chooses the item list and restores the board index.
        GameScreen.screenHeight = Texts.screenHeight();
        // Mode 2 only reloads the layers; any other mode resets the selection first.
        if (Texts.modeValue() == 2) {
            FieldAccessors2.reloadLayers();
        } else {
            FieldAccessors.resetSelection();
            FieldAccessors2.reloadLayers();
        }
        super.open();
        if (NumUtil.currentSession() != null) {
            GameScreen.instance = null;
        }
        // A long modulo 9 lies between -8 and 8. The value 5 is replaced by 4, and so is any value
        // when resetSelection(), called again in this test, returns 6.
        GameState.direction = (byte) (StringConstants.randomValue() % 9L);
        if (GameState.direction == 5 || FieldAccessors.resetSelection() == 6) {
            GameState.direction = 4;
        }
        StringConstants.setFlag(true);
        GameScreen.frameCount = 100;
        // The default panel is 170 by 175. A screen 128 pixels wide, or at most 208 tall, uses 126
        // by 160 instead.
        menuX = 170;
        menuY = 175;
        if (Texts.screenWidth() == 128 || Texts.screenHeight() <= 208) {
            menuX = 126;
            menuY = 160;
        }
        // A 240 by 320 screen gives originX = 120 - 85 = 35 and originY = 160 - 87 = 73. A 176 by
        // 208 screen uses the small panel, giving originX = 88 - 63 = 25 and originY = 104 - 80 =
        // 24, which the height rule then lifts to 14.
        originX = (Texts.screenWidth() / 2) - (menuXOf(this) / 2);
        originY = (Texts.screenHeight() / 2) - (menuYOf(this) / 2);
        if (Texts.screenHeight() <= 250) {
            originY = originYOf(this) - 10;
        }
        // The right slot sends event 8885 to labelC().
        super.rightSlot = new Sprite2(NumUtil.labelD(), ListUtil.labelC(),
                8885, null);
        selectedIndex = -1;
        if (!NumUtil.isBusy()) {
            selectedIndex = 0;
        }
        // When busy on a screen at least 320 wide, the cursor's y is set from the width; 320 gives
        // 160 + 88 = 248.
        if (NumUtil.isBusy() && Texts.screenWidth() >= 320) {
            FieldAccessors2.cursorOf(this).y = (Texts.screenWidth() / 2) + 88;
        }
        // The commands are built only while getFirstCommand() returns null, so they persist across
        // opens until clears() or cinitclone() nulls them. Their labels are empty while
        // NumUtil.isBusy() is true.
        if (getFirstCommand() == null) {
            firstCommand = new Sprite2(
                    NumUtil.isBusy()
                            ? FieldAccessors.emptyString()
                            : ListUtil.defaultName(),
                    this, 1000, null);
            secondCommand = new Sprite2(
                    NumUtil.isBusy()
                            ? FieldAccessors.emptyString()
                            : ListUtil.defaultName(),
                    this, 1001, null);
            thirdCommand = new Sprite2(
                    NumUtil.isBusy()
                            ? FieldAccessors.emptyString()
                            : ListUtil.defaultName(),
                    this, 1002, null);
            fourthCommand = new Sprite2(
                    NumUtil.isBusy()
                            ? FieldAccessors.emptyString()
                            : ListUtil.defaultName(),
                    this, 1003, null);
            // The table is filled through the getters, so any getter that returns null leaves a
            // null entry in it.
            menuCommands = new Sprite2[][] {
                    new Sprite2[] { getFirstCommand(), getSecondCommand(), getThirdCommand() },
                    new Sprite2[] { getFourthCommand(), getFirstCommand(), getSecondCommand(), getThirdCommand() }
            };
        }
        // Four items appear when selectedName() is non-null and non-empty, or when commandName()
        // is non-empty. Because && binds before ||, a non-empty command name is enough on its own.
        if (NumUtil.selectedName() != null && !NumUtil.equalsText(NumUtil.selectedName(),
                FieldAccessors.emptyString())
                || !NumUtil.equalsText(FieldAccessors2.commandName(),
                        FieldAccessors.emptyString())) {
            menuItems = new String[] { StringConstants.labelE(), Texts.labelF(),
                    NumUtil.labelG(),
                    FieldAccessors2.labelH() };
        } else {
            menuItems = new String[] { Texts.labelF(), NumUtil.labelG(),
                    FieldAccessors2.labelH() };
        }
        // Repeats the constructor's index restore, but uses break instead of return so that the
        // default-text check below still runs.
        FieldAccessors2.selectionBoard().selectedIndex = FieldAccessors.indexTable()[6];
        GameMidlet.tag = FieldAccessors2.labelsOf()[6];
        for (int i = 0; i < FieldAccessors.indexTable().length; i++) {
            short[] data = shortData();
            int key = intOf(StringConstants.openIndexKeySeed());
            if (FieldAccessors.parseIndex(decodeThird(data, 0x1ac6c8 ^ intOf(StringConstants.openIndexOffsetSeed()),
                    0x1ab309 ^ intOf(ListUtil.openIndexLengthSeed()), 0x1ac13c ^ key))
                    == FieldAccessors.indexTable()[i]) {
                FieldAccessors2.selectionBoard().selectedIndex = FieldAccessors.indexTable()[i];
                GameMidlet.tag = FieldAccessors2.labelsOf()[i];
                break;
            }
        }
        // When getText finds nothing under the decoded name, labelCN() is stored under a decoded
        // name with setText.
        short[] data = shortData();
        int key = intOf(FieldAccessors.defaultCheckKeySeed());
        if (StringConstants.getText(decodeFirst(data, 0x1abd7a ^ intOf(NumUtil.defaultCheckOffsetSeed()),
                0x1ac562 ^ intOf(FieldAccessors.defaultCheckLengthSeed()), 0x1acefc ^ key)) == null) {
            short[] data2 = shortData();
            int key2 = intOf(StringConstants.defaultStoreKeySeed());
            NumUtil.setText(decodeFourth(data2, 0x1aabc3 ^ intOf(ListUtil.sharedSeed()),
                    0x1ac8e1 ^ intOf(FieldAccessors.defaultStoreLengthSeed()), 0x1aa513 ^ key2),
                    FieldAccessors.labelCN());
        }
    }

    /**
     * Returns thirdCommand only while countG() is positive, and null otherwise.
     */
    public static Sprite2 getThirdCommand() {
        if (FieldAccessors2.countG() > 0) {
            return thirdCommand;
        }
        return null;
    }

    /**
     * Returns secondCommand while countA() is zero or more, and null otherwise.
     */
    public static Sprite2 getSecondCommand() {
        if (ListUtil.countA() >= 0) {
            return secondCommand;
        }
        return null;
    }

    /**
     * Returns firstCommand only while countC() is positive; open() treats a null from this getter
     * as meaning the commands are not built yet.
     */
    public static Sprite2 getFirstCommand() {
        if (NumUtil.countC() > 0) {
            return firstCommand;
        }
        return null;
    }

    /**
     * Uses the same countC() test as getFirstCommand(). onEnter() and processInput() index the
     * result directly, so it must be non-null once open() has run.
     */
    public static Sprite2[][] getMenuCommands() {
        if (NumUtil.countC() > 0) {
            return menuCommands;
        }
        return null;
    }

    /**
     * Returns menuItems while countB() is zero or more; paint() and processInput() read its length
     * directly.
     */
    public static String[] getMenuItems() {
        if (StringConstants.countB() >= 0) {
            return menuItems;
        }
        return null;
    }

    /**
     * Returns fourthCommand only while countA() is positive, and null otherwise.
     */
    public static Sprite2 getFourthCommand() {
        if (ListUtil.countA() > 0) {
            return fourthCommand;
        }
        return null;
    }

	    /**
	     * Delegates to ListUtil.intValueOf() while countG() is zero or more, and returns 0
	     * otherwise. Every seed value goes through here before being XORed with a constant.
	     */
	    public static int intOf(Object o) {
	        if (FieldAccessors2.countG() >= 0)
	            return ListUtil.intValueOf(o);
	        return 0;
	    }
	    /**
	     * widthOf and heightOf cast their argument to Image, so a non-Image argument throws
	     * ClassCastException.
	     */
	    public static int widthOf(Object o) {
	        if (FieldAccessors2.countG() >= 0)
	            return ((Image) o).getWidth();
	        return 0;
	    }
	    public static int heightOf(Object o) {
	        if (NumUtil.countC() >= 0)
	            return ((Image) o).getHeight();
	        return 0;
	    }
	    /**
	     * Reads selectedIndex only while countF() is negative; otherwise it returns 0 whatever the
	     * field holds.
	     */
	    public static int selectedIndexOf(Object o) {
	        if (0 > FieldAccessors.countF())
	            return ((MenuScreen) o).selectedIndex;
	        return 0;
	    }
	    /**
	     * menuXOf needs countB() to be positive, and menuYOf needs countE() to be positive; each
	     * returns 0 when its test fails.
	     */
	    public static int menuXOf(Object o) {
	        if (StringConstants.countB() > 0)
	            return ((MenuScreen) o).menuX;

	        return 0;
	    }
	    public static int menuYOf(Object o) {
	        if (Texts.countE() > 0)
	            return ((MenuScreen) o).menuY;
	        return 0;
	    }
	    /**
	     * originYOf needs countG() to be positive, while originXOf below accepts zero as well.
	     */
	    public static int originYOf(Object o) {
	        if (FieldAccessors2.countG() > 0)
	            return ((MenuScreen) o).originY;
	        return 0;
	    }
	    public static int originXOf(Object o) {
	        if (FieldAccessors2.countG() >= 0)
	            return ((MenuScreen) o).originX;
	        return 0;
	    }
	    /**
	     * Returns the shared table while countB() is positive, and null otherwise. Every decode
	     * call site passes this result as its first argument.
	     */
	    public static short[] shortData() {
	        if (StringConstants.countB() > 0)
	            return packedChars;
	        return null;
	    }
	    /**
	     * Each decode helper casts the table to short[] and passes it, with the three integers, to
	     * a slicing routine in another class. Each helper has its own guard and returns null when
	     * that guard fails.
	     */
	    public static String decodeFirst(Object o, int i1, int i2, int i3) {
	        String s = null;
	        if (ListUtil.countA() > 0)
	            s = ListUtil.sliceA((short[])o, i1, i2, i3);
	        return s;
	    }
	    public static String decodeSecond(Object o, int i1, int i2, int i3) {
	        String s = null;
	        if (FieldAccessors2.countG() > 0)
	            s = NumUtil.sliceB((short[])o, i1, i2, i3);
	        return s;
	    }
	    public static String decodeThird(Object o, int i1, int i2, int i3) {
	        String s = null;
	        if (Texts.countE() > 0)
	            s = FieldAccessors2.sliceC((short[])o, i1, i2, i3);
	        return s;
	    }
	    /**
	     * decodeFourth and decodeFifth run only while countF() is negative, the same condition
	     * under which selectedIndexOf() reads the field.
	     */
	    public static String decodeFourth(Object o, int i1, int i2, int i3) {
	        String s = null;
	        if (FieldAccessors.countF() < 0)
	            s = StringConstants.sliceD((short[])o, i1, i2, i3);
	        return s;
	    }
	    public static String decodeFifth(Object o, int i1, int i2, int i3) {
	        String s = null;
	        if (FieldAccessors.countF() < 0)
	            s = FieldAccessors.sliceE((short[])o, i1, i2, i3);
	        return s;
	    }
	    /**
	     * Runs only while countC() is positive, the same test used by getFirstCommand().
	     */
	    public static String decodeEighth(Object o, int i1, int i2, int i3) {
	        String s = null;
	        if (NumUtil.countC() > 0)
	            s = Texts.sliceG((short[])o, i1, i2, i3);
	        return s;
	    }

	    /**
	     * Draws through ScaledGraphics.drawImage7 with the given position and anchor while
	     * countB() is zero or more.
	     */
	    public static void drawImageAt(Object o1, Object o2, int i1, int i2, int i3) {
	        if (StringConstants.countB() >= 0)
	            ((ScaledGraphics) o1).drawImage7((Image) o2, i1, i2, i3);
	    }

    /**
     * Sets every static field to null, including the text table and both names. The next open()
     * rebuilds the commands and items, but the table, names and pending texts stay null until
     * cinitclone() runs again.
     */
    public static void clears() {
        firstCommand = null;
        selectedName = null;
        menuItems = null;
        menuCommands = null;
        savedName = null;
        pendingText = null;
        pendingTitle = null;
        secondCommand = null;
        fourthCommand = null;
        thirdCommand = null;
        packedChars = null;
    }

}
