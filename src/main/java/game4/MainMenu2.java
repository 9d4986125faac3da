/*
 * Builds and runs a menu screen: the constructor decodes eight labels and seven descriptions from
 * one shared short table, takes the eighth description plain from ValueAccessors, lays out a
 * centered frame and creates a TextEditor for each of the first seven rows. processKeys changes
 * the selected row with keys 2 and 8 or through a rectangle hit test, scrolls to that row and
 * marks only its editor as accepting. paint draws the frame, the label rows and the editors inside
 * a scroll region, and onShow restores the selection from the scroll state. The selected index is
 * the state shared by input handling, onShow and the editors' accepting flags. Field reads go
 * through static accessors whose results depend on a probe value.
 */
package game4;

import game.main.Display2;
import game.main.GameMain;
import game.main.Lists;
import game.main.SafeAccessors;

/**
 * Menu screen showing a scrollable list of entries, each with a label
 * and a description.
 */
public final class MainMenu2 extends CommandScreen implements Listener {

    // Encoded string table read by the decode helpers.
    private static short[] encodedStrings;

    private TextEditor[] buttons;           // array of 7 allocated items
    private String[] labels;           // array of 8 allocated items
    private String[] descriptions;           // array of 8 allocated items

    public ScrollPhysics background;

    /**
     * Index of the highlighted row. Keys keep it in 0..labels.length-1 (0..7) and hit tests keep
     * it in 0..6, while onShow may load any signed byte value; -1 there leaves no editor
     * accepting.
     */
    private int selected;
    /**
     * Frame geometry is set once in the constructor and read back through getWidth, getHeight,
     * getLeft, getTop, getInnerWidth and getInnerLeft.
     */
    private int width;
    private int height;
    private int left;
    private int top;
    private int innerWidth;
    private int innerLeft;

    /**
     * Points at the most recently built menu until clears() resets it.
     */
    public static MainMenu2 instance;

    public MainMenu2() {
        buttons = new TextEditor[7];
        String[] rawLabels = new String[8];
        String[] rawDescs = new String[8];
        short[] encoded;
        int key;
        // Every entry is built the same way: fetch the table, read a key from an accessor, then
        // pass start, length and key, each a constant XORed with an accessor's int. Which decoder
        // is called differs from entry to entry.
        encoded = fetchEncoded();
        key = intOf(ResourceAccess.label0Key());
        rawLabels[0] = decodeValues(encoded, 0x1ac9a8 ^ intOf(SafeAccessors.label0Start()), 0x1ac237 ^ intOf(SafeAccessors.label0Length()), 0x1abecd ^ key);
        encoded = fetchEncoded();
        key = intOf(SafeAccessors.label1Key());
        rawLabels[1] = decodeDisplay(encoded, 0x1abde2 ^ intOf(ValueAccessors.label1Start()), 0x1aaaf0 ^ intOf(Display2.label1Length()), 0x1aaa27 ^ key);
        encoded = fetchEncoded();
        key = intOf(ValueAccessors.label2Key());
        rawLabels[2] = decodeDisplay(encoded, 0x1ab2bf ^ intOf(Display2.label2Start()), 0x1aaeed ^ intOf(ValueAccessors.label2Length()), 0xd510 ^ key);
        encoded = fetchEncoded();
        key = intOf(ResourceAccess.label3Key());
        rawLabels[3] = decodeCodec(encoded, 0x1ab692 ^ intOf(ResourceAccess.label3Start()), 0x1ab620 ^ intOf(ValueAccessors.label3Length()), 0x1aa9c0 ^ key);
        encoded = fetchEncoded();
        key = intOf(ResourceAccess.label4Key());
        rawLabels[4] = decodeDisplay(encoded, 0x1ac8e5 ^ intOf(SafeAccessors.label4Start()), 0x1abd8f ^ intOf(SafeAccessors.label4Length()), 0x1acc09 ^ key);
        encoded = fetchEncoded();
        key = intOf(ResourceAccess.label5Key());
        rawLabels[5] = decodeArrays(encoded, 0x1abe62 ^ intOf(Lists.label5Start()), 0x1ac500 ^ intOf(ResourceAccess.label5Length()), 0x1ac1e6 ^ key);
        encoded = fetchEncoded();
        key = intOf(Lists.label6Key());
        rawLabels[6] = decodeValues(encoded, 0x1ac21e ^ intOf(Lists.label6Start()), 0x1ab6cc ^ intOf(SafeAccessors.label6Length()), 0x1aa517 ^ key);
        encoded = fetchEncoded();
        key = intOf(Lists.label7Key());
        rawLabels[7] = decodeCodec(encoded, 0xdc4c ^ intOf(Lists.label7Start()), 0x1aab74 ^ intOf(ValueAccessors.label7Length()), 0x1aaf37 ^ key);
        labels = rawLabels;
        encoded = fetchEncoded();
        key = intOf(ResourceAccess.desc0Key());
        rawDescs[0] = decodeLists(encoded, 0x1ac2b1 ^ intOf(CodecUtil.desc0Start()), 0x1ac5c6 ^ intOf(ResourceAccess.desc0Length()), 0x1aa304 ^ key);
        encoded = fetchEncoded();
        key = intOf(Display2.desc1Key());
        rawDescs[1] = decodeArrays(encoded, 0x1ac920 ^ intOf(ValueAccessors.desc1Start()), 0x1ac202 ^ intOf(SafeAccessors.desc1Length()), 0x1aa485 ^ key);
        encoded = fetchEncoded();
        key = intOf(ValueAccessors.desc2Key());
        rawDescs[2] = decodeLists(encoded, 0x1abd48 ^ intOf(Lists.desc2Start()), 0x1ab731 ^ intOf(Lists.desc2Length()), 0x1ab4f4 ^ key);
        encoded = fetchEncoded();
        key = intOf(ResourceAccess.desc3Key());
        rawDescs[3] = decodeCodec(encoded, 0x1aba1e ^ intOf(SafeAccessors.desc3Start()), 0x1ac62b ^ intOf(SafeAccessors.desc3Length()), 0x1ab1ad ^ key);
        encoded = fetchEncoded();
        key = intOf(ValueAccessors.desc4Key());
        rawDescs[4] = decodeValues(encoded, 0x1ac168 ^ intOf(SafeAccessors.desc4Start()), 0x1abae8 ^ intOf(ResourceAccess.desc4Length()), 0x1ab614 ^ key);
        encoded = fetchEncoded();
        key = intOf(ResourceAccess.desc5Key());
        rawDescs[5] = decodeArrays(encoded, 0x1ac9f9 ^ intOf(Display2.desc5Start()), 0x1ac520 ^ intOf(Display2.desc5Length()), 0x1aae0f ^ key);
        encoded = fetchEncoded();
        key = intOf(Display2.desc6Key());
        rawDescs[6] = decodeValues(encoded, 0x1aab03 ^ intOf(CodecUtil.desc6Start()), 0x1ab6f1 ^ intOf(Lists.desc6Length()), 0x1abb5c ^ key);
        // The last description is not decoded but read directly from ValueAccessors.plainLabel().
        rawDescs[7] = ValueAccessors.plainLabel();
        descriptions = rawDescs;
        background = new ScrollPhysics();
        instance = this;
        // Width 200 with left = centerX - 100 centers the frame, so centerX 120 gives x 20 to 220.
        // With top 10 and height screenHeight - 40, the frame bottom lies 30 pixels above the
        // screen edge.
        left = CodecUtil.centerX() - 100;
        top = 10;
        width = 200;
        height = Display2.screenHeight() - 40;
        // The editors are 40 narrower than the frame, so 160 wide, and innerLeft centers them:
        // centerX 120 gives 120 - 80 = 40.
        innerWidth = getWidth(this) - 40;
        innerLeft = CodecUtil.centerX() - getInnerWidth(this) / 2;
        // The loop covers only the seven editors, so editor i carries label i and description i,
        // and labels[7] gets no editor.
        for (int i = 0; i < getButtons(this).length; i++) {
            getButtons(this)[i] = new TextEditor();
            getButtons(this)[i].buffer = getLabels(this)[i];
            getButtons(this)[i].lastKey = getInnerLeft(this);
            // Rows sit 50 apart (50, 100, ..., 350), the same step paint and the scroll
            // configuration use.
            getButtons(this)[i].tag = (i + 1) * 50;
            getButtons(this)[i].editStyle = getInnerWidth(this);
            getButtons(this)[i].rowIndex = ValueAccessors.cellPadding() + 2;
            getButtons(this)[i].accepting = false;
            Lists.setLimit(getButtons(this)[i], 3);
            ResourceAccess.bindLabel(getButtons(this)[i], getDescriptions(this)[i]);
            // Only the first editor starts accepting, which matches the initial selected value of
            // 0.
            if (i == 0) {
                getButtons(this)[i].accepting = true;
            }
        }
        // Event id 1 given here is the value handleEvent reacts to.
        super.leftCommand = new Message2(CodecUtil.menuTitle(), this, 1, null);
    }

    static {
        // The class is registered before the table is filled; the table must exist before any
        // constructor runs, because every label is decoded from it.
        Static.regClass(46);
        cinitclone();
    }

    /**
     * Public so the table can be refilled after clears() has released it.
     */
    public static void cinitclone() {
        encodedStrings = new short[]{1191, 6690, 1231, 1177, 1039, 1231, 1179, 1029, 1153, 1196, 1157, 1026, 1179, 1230, 1218, 1174, 1162, 1027, 1164, 1157, 1230, 1218, 1164, 1505, 1167, 1218, 1169, 1163, 1164, 1162, 2265, 5890, 2472, 2537, 2474, 2465, 5888, 2537, 2493, 2465, 2169, 5908, 2471, 2478, 2537, 2493, 2491, 2355, 1726, 1712, 1715, 1721, 1196, 1157, 1026, 1179, 1218, 1153, 6727, 1170, 2275, 2316, 2244, 2189, 2254, 5640, 2269, 2950, 5380, 3061, 2756, 3004, 5394, 3003, 3061, 2977, 3005, 3002, 5492, 3004, 3065, 3061, 2756, 5406, 2996, 3061, 2998, 3005, 5404, 3061, 2977, 3005, 2661, 3061, 2756, 3004, 5394, 3003, 3061, 2977, 5432, 3061, 3069, 3003, 5482, 2976, 3061, 2998, 2854, 3068, 3067, 2169, 2163, 2071, 2531, 5768, 2106, 2163, 2146, 2155, 2163, 2087, 2086, 5766, 2106, 2163, 2096, 2107, 5786, 2163, 2096, 2208, 2163, 2087, 2107, 5776, 2163, 2096, 2107, 2546, 2106, 2163, 2146, 2155, 2147, 2083, 2163, 2146, 2163, 2109, 2100, 2227, 2090, 1100, 1125, 1143, 1147, 1127, 1132, 1058, 1108, 1123, 1132, 1058, 1091, 2641, 2647, 2637, 2640, 2643, 2637, 2641, 2649, 2649, 2641, 988, 987, 975, 959, 903, 910, 897, 975, 942, 975, 927, 961, 990, 989, 975, 926, 961, 941, 955, 2832, 2833, 2846, 2847, 2844, 2845, 2842, 2843, 2840, 3175, 3174, 3194, 3175, 3174, 3194, 3173, 3175, 3174, 3174, 1188, 1184, 1246, 1208, 6691, 1232, 1203, 1176, 1053, 1232, 1213, 1177, 1182, 1176, 2527, 2524, 2525, 2558, 2521, 2515, 2527, 2519, 2514, 2448, 2525, 2513, 2515};
    }

    // The helpers below are guarded by integrity probes; when a probe fails
    // they return null or 0 instead of the real value.

    public static String decodeValues(Object input, int length, int length2, int key) {
        // Passes the table and the three ints to ValueAccessors.decodeShorts only when
        // Display2.probe() is positive; a zero or negative probe gives null, which the constructor
        // stores as the entry.
        String result;
        int probeResult = Display2.probe();
        if (probeResult > 0) {
            result = ValueAccessors.decodeShorts((short[]) input, length, length2, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same pattern as decodeValues, but with Display2.decodeShorts as the decoder.
     */
    public static String decodeDisplay(Object input, int length, int length2, int key) {
        String result;
        int probeResult = Display2.probe();
        if (probeResult > 0) {
            result = Display2.decodeShorts((short[]) input, length, length2, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Unlike most getters, this one returns the array only when ValueAccessors.probe() is
     * negative. A zero or positive probe gives null.
     */
    public static TextEditor[] getButtons(Object input) {
        TextEditor[] result;
        int probeResult = ValueAccessors.probe();
        if (probeResult < 0) {
            result = ((MainMenu2) input).buttons;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Decodes through CodecUtil whenever ResourceAccess.probe() is zero or positive, and returns
     * null only on a negative probe.
     */
    public static String decodeCodec(Object input, int length, int length2, int key) {
        String result;
        int probeResult = ResourceAccess.probe();
        if (probeResult >= 0) {
            result = CodecUtil.decodeShorts((short[]) input, length, length2, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the shared static array itself, not a copy, when Display2.probe() is positive, and
     * null otherwise.
     */
    public static short[] fetchEncoded() {
        short[] result;
        int probeResult = Display2.probe();
        if (probeResult <= 0) {
            result = null;
        } else {
            result = MainMenu2.encodedStrings;
        }
        return result;
    }

    /**
     * A zero or negative Lists.probe() yields 0 instead of the stored width.
     */
    public static int getInnerWidth(Object input) {
        int result;
        int probeResult = Lists.probe();
        if (probeResult <= 0) {
            result = 0;
        } else {
            result = ((MainMenu2) input).innerWidth;
        }
        return result;
    }

    /**
     * Returns null only on a negative Display2.probe(), so a probe of 0 still decodes, unlike
     * decodeValues and decodeDisplay.
     */
    public static String decodeArrays(Object input, int length, int length2, int key) {
        String result;
        int probeResult = Display2.probe();
        if (probeResult < 0) {
            result = null;
        } else {
            result = SafeAccessors.decodeShorts((short[]) input, length, length2, key);
        }
        return result;
    }

    /**
     * Converts through ResourceAccess.toInt only when ValueAccessors.probe() is negative.
     * Otherwise it yields 0, which leaves each XOR argument in the constructor equal to its bare
     * constant.
     */
    public static int intOf(Object input) {
        int result;
        int probeResult = ValueAccessors.probe();
        if (probeResult < 0) {
            result = ResourceAccess.toInt(input);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Decodes through Lists on a zero or positive Display2.probe() and gives null on a negative
     * one.
     */
    public static String decodeLists(Object input, int length, int length2, int key) {
        String result;
        int probeResult = Display2.probe();
        if (probeResult < 0) {
            result = null;
        } else {
            result = Lists.decodeShorts((short[]) input, length, length2, key);
        }
        return result;
    }

    /**
     * A negative ResourceAccess.probe() makes the selection read as 0.
     */
    public static int getSelected(Object input) {
        int result;
        int probeResult = ResourceAccess.probe();
        if (probeResult < 0) {
            result = 0;
        } else {
            result = ((MainMenu2) input).selected;
        }
        return result;
    }

    /**
     * Requires a strictly positive ResourceAccess.probe(); otherwise 0.
     */
    public static int getHeight(Object input) {
        int result;
        int probeResult = ResourceAccess.probe();
        if (probeResult <= 0) {
            result = 0;
        } else {
            result = ((MainMenu2) input).height;
        }
        return result;
    }

    /**
     * SafeAccessors.probe() of zero or more returns the stored width; a negative probe returns 0.
     */
    public static int getWidth(Object input) {
        int result;
        int probeResult = SafeAccessors.probe();
        if (probeResult < 0) {
            result = 0;
        } else {
            result = ((MainMenu2) input).width;
        }
        return result;
    }

    /**
     * A zero or positive CodecUtil.probe() returns innerLeft; a negative one returns 0.
     */
    public static int getInnerLeft(Object input) {
        int result;
        int probeResult = CodecUtil.probe();
        if (probeResult < 0) {
            result = 0;
        } else {
            result = ((MainMenu2) input).innerLeft;
        }
        return result;
    }

    /**
     * Returns the array itself, not a copy, when CodecUtil.probe() is not negative, and null
     * otherwise.
     */
    public static String[] getDescriptions(Object input) {
        String[] result;
        int probeResult = CodecUtil.probe();
        if (probeResult < 0) {
            result = null;
        } else {
            result = ((MainMenu2) input).descriptions;
        }
        return result;
    }

    /**
     * Requires a strictly positive CodecUtil.probe(); otherwise 0.
     */
    public static int getTop(Object input) {
        int result;
        int probeResult = CodecUtil.probe();
        if (probeResult <= 0) {
            result = 0;
        } else {
            result = ((MainMenu2) input).top;
        }
        return result;
    }

    /**
     * Returns the label array on a positive ResourceAccess.probe() and null otherwise.
     */
    public static String[] getLabels(Object input) {
        String[] result;
        int probeResult = ResourceAccess.probe();
        if (probeResult <= 0) {
            result = null;
        } else {
            result = ((MainMenu2) input).labels;
        }
        return result;
    }

    /**
     * Like getButtons and intOf, this needs a negative ValueAccessors.probe(); zero or positive
     * yields 0.
     */
    public static int getLeft(Object input) {
        int result;
        int probeResult = ValueAccessors.probe();
        if (probeResult >= 0) {
            result = 0;
        } else {
            result = ((MainMenu2) input).left;
        }
        return result;
    }

    @Override
    public final void processKeys() {
        // Key 2 moves up. Going below 0 wraps to labels.length - 1, the last label index.
        if (SafeAccessors.pressedKeys()[2]) {
            selected = getSelected(this) - 1;
            if (getSelected(this) < 0) {
                selected = getLabels(this).length - 1;
            }
            // The scroll target is the row index times the cell size, so row 3 with a 50-pixel
            // cell moves to 150.
            Lists.moveTo(ValueAccessors.scrollOf(this), getSelected(this) * Display2.cellSize(ValueAccessors.scrollOf(this)));
        } else if (SafeAccessors.pressedKeys()[8]) {
            // Key 8 moves down, wrapping to 0 after the last label index.
            selected = getSelected(this) + 1;
            if (getSelected(this) >= getLabels(this).length) {
                selected = 0;
            }
            Lists.moveTo(ValueAccessors.scrollOf(this), getSelected(this) * Display2.cellSize(ValueAccessors.scrollOf(this)));
        }
        // After either key, every editor's flag is cleared first, so that at most one editor ends
        // up accepting.
        if (SafeAccessors.pressedKeys()[2] || SafeAccessors.pressedKeys()[8]) {
            ValueAccessors.resetState();
            for (int i = 0; i < getButtons(this).length; i++) {
                getButtons(this)[i].accepting = false;
            }
            // The guard is needed because selected can reach 7, past the last editor.
            if (getSelected(this) < getButtons(this).length) {
                getButtons(this)[getSelected(this)].accepting = true;
            }
            Lists.moveTo(ValueAccessors.scrollOf(this), getSelected(this) * Display2.cellSize(ValueAccessors.scrollOf(this)));
        }
        // The frame-level test gates the per-editor tests, and CodecUtil.isReady() must also hold
        // before the selection can change this way.
        if (Lists.inRect(getLeft(this), getTop(this), getWidth(this), getHeight(this))) {
            if (CodecUtil.isReady()) {
                // Each editor's own rectangle is tested in order, so later matches overwrite
                // earlier ones: if rectangles overlap, the highest index wins. If none match,
                // selected keeps its value.
                for (int i = 0; i < getButtons(this).length; i++) {
                    if (Lists.inRect(SafeAccessors.readLeft(getButtons(this)[i]), CodecUtil.readTop(getButtons(this)[i]), SafeAccessors.readWidth(getButtons(this)[i]), ResourceAccess.readHeight(getButtons(this)[i]))) {
                        selected = i;
                    }
                }
                // Rewrites every flag so that only the editor at the selected index accepts;
                // selected 7 leaves all seven off.
                for (int i = 0; i < getButtons(this).length; i++) {
                    getButtons(this)[i].accepting = i == getSelected(this);
                }
            }
        }
        // Runs the inherited key handling after the menu's own, then resets the shared state once
        // more.
        super.processKeys();
        ValueAccessors.resetState();
    }

    @Override
    public final void onKeyEvent(int key) {
        // The superclass sees the key first. The key then goes to each editor that
        // ResourceAccess.isEnabled accepts, and disabled editors are skipped.
        super.onKeyEvent(key);
        for (int i = 0; i < getButtons(this).length; i++) {
            if (ResourceAccess.isEnabled(getButtons(this)[i])) {
                Lists.dispatchKey(getButtons(this)[i], key);
            }
        }
    }

    @Override
    public final void handleEvent(int eventType, Object data) {
        // Only event 1, the id given to leftCommand's Message2, does anything; other event types
        // are ignored.
        switch (eventType) {
            case 1:
                // Hands the menu id and the labels of editors 0 through 6, in order, to the layout
                // call.
                ResourceAccess.layoutMenu(CodecUtil.menuId(), CodecUtil.labelOf(getButtons(this)[0]), CodecUtil.labelOf(getButtons(this)[1]), CodecUtil.labelOf(getButtons(this)[2]), CodecUtil.labelOf(getButtons(this)[3]), CodecUtil.labelOf(getButtons(this)[4]), CodecUtil.labelOf(getButtons(this)[5]), CodecUtil.labelOf(getButtons(this)[6]));
                // Clears the global frame-ready flag before switching screens.
                GameMain.isFrameReady = false;
                Display2.setScreen(ResourceAccess.screenState());
                break;
            default:
                break;
        }
    }

    @Override
    public final void paint(ScaledGraphics g) {
        ValueAccessors.beginFrame(g, 0);
        // Clears the whole screen before the background and frame are drawn.
        ValueAccessors.fillRect(g, 0, 0, Display2.screenWidth(), Display2.screenHeight());
        CodecUtil.drawBackground(g);
        Lists.drawFrame(getLeft(this), getTop(this), getWidth(this), getHeight(this), g);
        CodecUtil.drawText(ValueAccessors.titleText(), g, CodecUtil.menuTitle(), CodecUtil.centerX(), getTop(this) + 10, 2);
        // Rebuilt every frame with one 50-pixel row per label; the area starts 25 below the frame
        // top, so top 10 and height 200 give y 35 and height 175.
        SafeAccessors.configureScroll(ValueAccessors.scrollOf(this), getLabels(this).length, 50,
                getLeft(this), getTop(this) + 25, getWidth(this), getHeight(this) - 25, true, 0);
        Lists.applyScroll(ValueAccessors.scrollOf(this), g, getLeft(this), getTop(this) + 25,
                getWidth(this), getHeight(this) - 25);
        // Each label's text y is (i+1)*50 - 13, 13 above its editor's tag: row 0 at 37, row 7 at
        // 387.
        for (int i = 0; i < getLabels(this).length; i++) {
            // The last label, the only one without an editor, is drawn with
            // SafeAccessors.lastItemFont() instead of the item font.
            if (i == getLabels(this).length - 1) {
                CodecUtil.drawText(SafeAccessors.lastItemFont(), g, getLabels(this)[i],
                        CodecUtil.centerX(), (i + 1) * 50 - 13,
                        2);
            } else {
                CodecUtil.drawText(CodecUtil.itemFont(), g, getLabels(this)[i],
                        CodecUtil.centerX(), (i + 1) * 50 - 13,
                        2);
            }
        }
        // Editors are painted after the labels, so they appear on top of any overlapping text.
        for (int i = 0; i < getButtons(this).length; i++) {
            ResourceAccess.paintEntry(getButtons(this)[i], g);
        }
        // The inherited painting runs last, after all the menu content.
        super.paint(g);
    }

    @Override
    public final void onShow() {
        super.onShow();
        // cameraX moves one past the next tick and wraps to 100 past three screen widths plus 100:
        // with width 240 the limit is 820, so a tick of 820 gives 821, which resets to 100.
        GameScreen.cameraX = ValueAccessors.nextTick() + 1;
        if (GameScreen.cameraX > Display2.screenWidth() * 3 + 100) {
            GameScreen.cameraX = 100;
        }
        // Every editor is prepared before the selection is restored.
        for (int i = 0; i < getButtons(this).length; i++) {
            CodecUtil.prepare(getButtons(this)[i]);
        }
        Cell scrollCell = new Cell();
        scrollCell = ValueAccessors.peekCell(ValueAccessors.scrollOf(this));
        if (CodecUtil.isValid(scrollCell) || ResourceAccess.hasValue(scrollCell)) {
            // The byte cast keeps only the low 8 bits as a signed value: 200 becomes -56 and 255
            // becomes -1.
            selected = (byte) ResourceAccess.readValue(scrollCell);
        }
        ResourceAccess.finishScroll(ValueAccessors.scrollOf(this));
        // Only a selection of -1 clears the flags; any other value leaves the flags as they were.
        if (getSelected(this) != -1) {
            return;
        }
        for (int i2 = 0; i2 < getButtons(this).length; i2++) {
            getButtons(this)[i2].accepting = false;
        }
    }

    @Override
    public final void activate() {
        super.activate();
        // Runs after the superclass activation, so the scroll sync comes last.
        Display2.syncScroll(ValueAccessors.scrollOf(this));
    }

    /**
     * Drops the static references. Until cinitclone() runs again, fetchEncoded() returns null.
     */
    public static void clears() {
        instance = null;
        encodedStrings = null;
    }

}
