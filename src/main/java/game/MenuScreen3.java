/*
 * Runs a menu screen of eight labelled rows inside a scrollable panel, where the first seven rows
 * each carry a MultiTapTextField. The constructor builds the labels from the shared stringTable
 * and lays out the fields. updateKeys moves the selection by key or pointer and keeps focus and
 * scroll in step with it, and paint draws the frame, labels and fields. onMessage handles the
 * soft-key action by handing the seven field labels to Platform.drawGroup and switching state.
 * onHide closes the fields and restores the selection from the panel cursor.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;
import game5.MultiTapTextField;

/**
 * Every instance field is read through a static accessor below, which returns the field only when
 * its guard call passes and otherwise returns 0 or null.
 */
public final class MenuScreen3 extends BaseHandler implements Listener {
    /**
     * Eight labels, one per row; only indices 0 to 6 are copied into fields, and index 7 is only
     * drawn by paint.
     */
    private String[] itemLabels;
    private String[] actionLabels;
    /**
     * Scroll state shared by init, updateKeys, paint and onHide, all of which reach it through
     * SafeAccessors.panelOf.
     */
    public ScrollState panel;
    /**
     * Fixed at seven, one fewer than itemLabels, so the last row has no field.
     */
    private MultiTapTextField[] items = new MultiTapTextField[7];
    /**
     * Row index used both for focus and for the scroll offset, which is selectedIndex times
     * Clock.itemWidth of the panel.
     */
    private int selectedIndex;
    private int menuX;
    private int spacing;
    private int width;
    private int top;
    private int left;
    private int centerX;
    /**
     * Set by the constructor and cleared by clears, so it refers to the most recently built
     * screen.
     */
    public static MenuScreen3 instance;

    @Override
    public final void init() {
        // The superclass is set up before the panel is passed to Clock.release.
        super.init();
        Clock.release(SafeAccessors.panelOf(this));
    }

    @Override
    public final void updateKeys() {
        if(Clock2.keys()[2]) {
            // Moving up wraps from 0 to itemLabels.length-1, so the selection ranges over 0 through
            // itemLabels.length-1 inclusive.
            selectedIndex= selectedIndexOf(this)-1;
            if(selectedIndexOf(this)<0) selectedIndex= itemLabelsOf(this).length-1;
            // Example with eight labels: moving from 0 gives -1, which wraps to 7, and the scroll
            // becomes 7 times the item width.
            StringTable.setScroll(SafeAccessors.panelOf(this), selectedIndexOf(this)*Clock.itemWidth(SafeAccessors.panelOf(this)));
        } else if(Clock2.keys()[8]) {
            // Moving down past itemLabels.length-1 wraps back to 0, keeping the same inclusive range
            // as moving up.
            selectedIndex= selectedIndexOf(this)+1;
            // Example: moving from 7 gives 8, which exceeds 7 and wraps to 0, so the scroll resets
            // to 0.
            if(selectedIndexOf(this)>itemLabelsOf(this).length-1)selectedIndex=0;
            StringTable.setScroll(SafeAccessors.panelOf(this), selectedIndexOf(this)*Clock.itemWidth(SafeAccessors.panelOf(this)));
        }
        if(Clock2.keys()[2] || Clock2.keys()[8]) {
            SafeAccessors.flush();
            // Focus is cleared on all seven fields first, so at most one field ends up focused.
            for(int i=0;i<itemsOf(this).length;i++)itemsOf(this)[i].focused=false;
            // Only the first seven entries have a text field; index items.length selects the
            // last row, which has none, so every field stays not accepting.
            if(selectedIndexOf(this)<itemsOf(this).length)itemsOf(this)[selectedIndexOf(this)].focused=true;
            StringTable.setScroll(SafeAccessors.panelOf(this), selectedIndexOf(this)*Clock.itemWidth(SafeAccessors.panelOf(this)));
        }
        // A pointer press counts only inside the menu frame rectangle, the same one paint passes
        // to drawFrame.
        if(StringTable.overlaps(menuXOf(this), spacingOf(this), widthOf(this), topOf(this)) && Buffers.pointerPressed()) {
            for(int i=0;i<itemsOf(this).length;i++)
                if(StringTable.overlaps(Clock2.itemKind(itemsOf(this)[i]), Buffers.itemLevel(itemsOf(this)[i]), Clock2.itemSize(itemsOf(this)[i]), Platform.itemFlag(itemsOf(this)[i])))selectedIndex=i;
            // When several field rectangles overlap the press, the highest index wins, because
            // later matches overwrite selectedIndex before focus is set.
            for(int i=0;i<itemsOf(this).length;i++)itemsOf(this)[i].focused= i==selectedIndexOf(this);
        }
        // The superclass handles its keys after the selection has moved, and flush runs last.
        super.updateKeys();
        SafeAccessors.flush();
    }

    @Override
    public final void onKey(int key) {
        super.onKey(key);
        // Each key is forwarded to every field that Platform.isActive reports, not only to the
        // focused one.
        for(int i=0;i<itemsOf(this).length;i++)
            if(Platform.isActive(itemsOf(this)[i]))StringTable.setSpeed(itemsOf(this)[i], key);
    }

    @Override
    public final void paint(ScaledGraphics graphics) {
        // The whole screen is first filled with colour 0 so nothing from the previous frame shows
        // through.
        SafeAccessors.setColor(graphics, 0);
        SafeAccessors.fillRect(graphics, 0, 0, Clock.screenWidth(), Clock.screenHeight());
        Buffers.drawBackground(graphics);
        // Draw menu border and title
        StringTable.drawFrame(menuXOf(this), spacingOf(this), widthOf(this), topOf(this), graphics);
        // The title sits 10 pixels below the frame's top edge, and the scroll region starts 25
        // pixels below it, as the layoutScroll arguments show.
        Buffers.drawText(SafeAccessors.titleFont(), graphics, Buffers.titleText()
                , Buffers.displayWidth(), spacingOf(this)+10, 2);
        // Draw menu items
        Clock2.layoutScroll(SafeAccessors.panelOf(this), itemLabelsOf(this).length
                , 50, menuXOf(this), spacingOf(this)+25
                , widthOf(this), topOf(this)-25, true, 0);
        // The highlight uses the same rectangle as layoutScroll, so it covers the scrolled item
        // area.
        StringTable.drawHighlight(SafeAccessors.panelOf(this), graphics, menuXOf(this), spacingOf(this)+25, widthOf(this), topOf(this)-25);
        // Rows are 50 pixels apart, and each label baseline is 13 pixels above its row line. For
        // example, row 0 is drawn at 37 while its field sits at y 50.
        for(int i=0;i<itemLabelsOf(this).length;i++)
            if(i!=itemLabelsOf(this).length-1)
                Buffers.drawText(Buffers.itemFont(), graphics, itemLabelsOf(this)[i]
                        , Buffers.displayWidth(), (i+1)*50 - 13, 2);
            else
                Buffers.drawText(Clock2.lastItemFont(), graphics, itemLabelsOf(this)[i]
                        , Buffers.displayWidth(), (i+1)*50 - 13, 2);
        // Fields are painted after the labels, and super.paint runs last so its output lies on
        // top.
        for(int i=0;i<itemsOf(this).length;i++)
            Platform.paintItem(itemsOf(this)[i], graphics);
        super.paint(graphics);
    }

    public MenuScreen3() {
        // Each label is read from stringTable with a decoder, and its start, length and key are
        // each formed by XORing a constant with an int from safeInt. The table is filled by the
        // static block, which runs before any constructor.
        short[] data = stringTableOf();
        int key = safeInt(Platform.itemLabelKey0());
        String label0 = decodeViaSafeAccessors(data, 0x1ac9a8 ^ safeInt(Clock2.itemLabelStart0()),
                0x1ac237 ^ safeInt(Clock2.itemLabelLength0()), 0x1abecd ^ key);
        data = stringTableOf();
        key = safeInt(Clock2.itemLabelKey1());
        String label1 = decodeViaClock(data, 0x1abde2 ^ safeInt(SafeAccessors.itemLabelStart1()),
                0x1aaaf0 ^ safeInt(Clock.itemLabelLength1()), 0x1aaa27 ^ key);
        data = stringTableOf();
        key = safeInt(SafeAccessors.itemLabelKey2());
        String label2 = decodeViaClock(data, 0x1ab2bf ^ safeInt(Clock.itemLabelStart2()),
                0x1aaeed ^ safeInt(SafeAccessors.itemLabelLength2()), 0xd510 ^ key);
        data = stringTableOf();
        key = safeInt(Platform.itemLabelKey3());
        String label3 = decodeViaBuffers(data, 0x1ab692 ^ safeInt(Platform.itemLabelStart3()),
                0x1ab620 ^ safeInt(SafeAccessors.itemLabelLength3()), 0x1aa9c0 ^ key);
        data = stringTableOf();
        key = safeInt(Platform.itemLabelKey4());
        String label4 = decodeViaClock(data, 0x1ac8e5 ^ safeInt(Clock2.itemLabelStart4()),
                0x1abd8f ^ safeInt(Clock2.itemLabelLength4()), 0x1acc09 ^ key);
        data = stringTableOf();
        key = safeInt(Platform.itemLabelKey5());
        String label5 = decodeViaClock2(data, 0x1abe62 ^ safeInt(StringTable.itemLabelStart5()),
                0x1ac500 ^ safeInt(Platform.itemLabelLength5()), 0x1ac1e6 ^ key);
        data = stringTableOf();
        key = safeInt(StringTable.itemLabelKey6());
        String label6 = decodeViaSafeAccessors(data, 0x1ac21e ^ safeInt(StringTable.itemLabelStart6()),
                0x1ab6cc ^ safeInt(Clock2.itemLabelLength6()), 0x1aa517 ^ key);
        data = stringTableOf();
        key = safeInt(StringTable.itemLabelKey7());
        String label7 = decodeViaBuffers(data, 0xdc4c ^ safeInt(StringTable.itemLabelStart7()),
                0x1aab74 ^ safeInt(SafeAccessors.itemLabelLength7()), 0x1aaf37 ^ key);
        // Eight row labels, matching the eight rows that paint draws and that updateKeys wraps
        // over.
        itemLabels = new String[] {label0, label1, label2, label3, label4, label5, label6, label7};
        data = stringTableOf();
        key = safeInt(Platform.actionLabelKey0());
        String action0 = decodeViaStringTable(data, 0x1ac2b1 ^ safeInt(Buffers.actionLabelStart0()),
                0x1ac5c6 ^ safeInt(Platform.actionLabelLength0()), 0x1aa304 ^ key);
        data = stringTableOf();
        key = safeInt(Clock.actionLabelKey1());
        String action1 = decodeViaClock2(data, 0x1ac920 ^ safeInt(SafeAccessors.actionLabelStart1()),
                0x1ac202 ^ safeInt(Clock2.actionLabelLength1()), 0x1aa485 ^ key);
        data = stringTableOf();
        key = safeInt(SafeAccessors.actionLabelKey2());
        String action2 = decodeViaStringTable(data, 0x1abd48 ^ safeInt(StringTable.actionLabelStart2()),
                0x1ab731 ^ safeInt(StringTable.actionLabelLength2()), 0x1ab4f4 ^ key);
        data = stringTableOf();
        key = safeInt(Platform.actionLabelKey3());
        String action3 = decodeViaBuffers(data, 0x1aba1e ^ safeInt(Clock2.actionLabelStart3()),
                0x1ac62b ^ safeInt(Clock2.actionLabelLength3()), 0x1ab1ad ^ key);
        data = stringTableOf();
        key = safeInt(SafeAccessors.actionLabelKey4());
        String action4 = decodeViaSafeAccessors(data, 0x1ac168 ^ safeInt(Clock2.actionLabelStart4()),
                0x1abae8 ^ safeInt(Platform.actionLabelLength4()), 0x1ab614 ^ key);
        data = stringTableOf();
        key = safeInt(Platform.actionLabelKey5());
        String action5 = decodeViaClock2(data, 0x1ac9f9 ^ safeInt(Clock.actionLabelStart5()),
                0x1ac520 ^ safeInt(Clock.actionLabelLength5()), 0x1aae0f ^ key);
        data = stringTableOf();
        key = safeInt(Clock.actionLabelKey6());
        String action6 = decodeViaSafeAccessors(data, 0x1aab03 ^ safeInt(Buffers.actionLabelStart6()),
                0x1ab6f1 ^ safeInt(StringTable.actionLabelLength6()), 0x1abb5c ^ key);
        // The eighth action label comes from defaultActionLabel rather than the table; the field
        // loop uses only indices 0 to 6.
        actionLabels = new String[] {action0, action1, action2, action3, action4, action5, action6,
                SafeAccessors.defaultActionLabel()};
        panel = new ScrollState();
        instance = this;
        // The frame rectangle is menuX, spacing, width and top. With width 200, left becomes 160
        // and centerX becomes displayWidth minus 80.
        menuX = Buffers.displayWidth() - 100;
        spacing = 10;
        width = 200;
        top = Clock.screenHeight() - 40;
        left = widthOf(this) - 40;
        centerX = Buffers.displayWidth() - leftOf(this)/2;
        for(int i=0;i<itemsOf(this).length;i++)
        {
            itemsOf(this)[i] = new MultiTapTextField();
            itemsOf(this)[i].label = itemLabelsOf(this)[i];
            itemsOf(this)[i].x = centerXOf(this);
            // y places each field on its label row, using the same 50-pixel spacing as
            // paint.
            itemsOf(this)[i].y=(i+1)*50;
            itemsOf(this)[i].width=leftOf(this);
            // Each field is one font height plus 2 pixels tall and is put on layer 3.
            itemsOf(this)[i].height = SafeAccessors.fontHeight()+2;
            itemsOf(this)[i].focused=false;
            StringTable.setLayer(itemsOf(this)[i], 3);
            Platform.setCaption(itemsOf(this)[i], actionLabelsOf(this)[i]);
            // Field 0 starts focused, matching the initial selectedIndex of 0.
            if(i==0)itemsOf(this)[i].focused=true;
        }
        // The left soft key sends action 1 to this screen through onMessage.
        leftKey = new Item2(Buffers.titleText(), this, 1, null);
    }

    @Override
    public final void onMessage(int action, Object source) {
        switch(action) {
        case 1:
            // Action 1 passes the current labels of all seven fields, in row order, to
            // Platform.drawGroup before pendingReload is cleared and the state changes.
            Platform.drawGroup(Buffers.groupTarget()
            , Buffers.labelOf(itemsOf(this)[0])
            , Buffers.labelOf(itemsOf(this)[1])
            , Buffers.labelOf(itemsOf(this)[2])
            , Buffers.labelOf(itemsOf(this)[3])
            , Buffers.labelOf(itemsOf(this)[4])
            , Buffers.labelOf(itemsOf(this)[5])
            , Buffers.labelOf(itemsOf(this)[6]));
            game3.main.GameScreen.pendingReload=false;
            Clock.setState(Platform.nextState());
            break;
        default:
            break;
        }
    }

    @Override
    public final void onHide() {
        super.onHide();
        // The counter plus one is capped by the screen width. For example, with a width of 240 the
        // limit is 820, so a counter of 820 gives 821, which is reset to 100.
        GameScreen.inBattle=SafeAccessors.counter()+1;
        if(GameScreen.inBattle>Clock.screenWidth()*3+100)GameScreen.inBattle=100;
        for(int i=0;i<itemsOf(this).length;i++)
            Buffers.closeItem(itemsOf(this)[i]);
        new Cursor();
        Cursor cursor= SafeAccessors.cursorOf(SafeAccessors.panelOf(this));
        // The cursor index is cast to byte, so values wrap into -128 to 127; an index of 255, for
        // example, becomes -1.
        if(Buffers.isCursorValid(cursor) || Platform.isCursorSet(cursor)) selectedIndex= (byte)Platform.cursorIndex(cursor);
        // The cursor is reset only after its index has been read.
        Platform.resetCursor(SafeAccessors.panelOf(this));
        // A selection of -1 leaves every field unfocused.
        if(selectedIndexOf(this)==-1)for(int i=0;i<itemsOf(this).length;i++)itemsOf(this)[i].focused=false;
    }

    /**
     * Clears the instance and the shared table. stringTableOf then returns null until cinitclone
     * refills the table.
     */
    public static void clears() {
        instance=null;
        stringTable=null;
    }

    public static int selectedIndexOf(Object o) {
        // Returns 0 when the guard fails, so callers then treat row 0 as selected.
        if(Platform.check() >= 0) return ((MenuScreen3)o).selectedIndex;
        return 0;
    }
    public static MultiTapTextField[] itemsOf(Object o) {
        // Unlike most accessors here, this one returns the array only when its guard is negative,
        // and returns null otherwise.
        if(SafeAccessors.check() < 0) return ((MenuScreen3)o).items;
        return null;
    }
    public static int centerXOf(Object o) {
        if(Buffers.check() >= 0) return ((MenuScreen3)o).centerX;
        return 0;
    }
    public static int leftOf(Object o) {
        // Requires a strictly positive guard, unlike the >= 0 checks in centerXOf and widthOf.
        if(StringTable.check() > 0) return ((MenuScreen3)o).left;
        return 0;
    }
    public static int topOf(Object o) {
        if(Platform.check() > 0) return ((MenuScreen3)o).top;
        return 0;
    }

    public static int widthOf(Object o) {
        if(Clock2.guardOk() >= 0) return ((MenuScreen3)o).width;
        return 0;
    }
    public static int spacingOf(Object o) {
        if(Buffers.check() > 0) return ((MenuScreen3)o).spacing;
        return 0;
    }
    public static int menuXOf(Object o) {
        if(SafeAccessors.check() < 0) return ((MenuScreen3)o).menuX;
        return 0;
    }
    public static String[] actionLabelsOf(Object o) {
        if(Buffers.check() >= 0) return ((MenuScreen3)o).actionLabels;
        return null;
    }
    public static String[] itemLabelsOf(Object o) {
        if(Platform.check() > 0) return ((MenuScreen3)o).itemLabels;
        return null;
    }
    public static short[] stringTableOf() {
        // Returns the shared table only when Clock.ready is strictly positive.
        if(Clock.ready() > 0) return stringTable;
        return null;
    }

    public static int safeInt(Object o) {
        // Converts through Platform.intValue, or gives 0 when the guard does not pass. A 0 leaves
        // each XOR constant in the constructor unchanged.
        if(SafeAccessors.check() < 0) return Platform.intValue(o);
        return 0;
    }
    public static String decodeViaSafeAccessors(Object data, int start, int length, int key) {
        // This wrapper and decodeViaClock need Clock.ready above 0, while decodeViaClock2 and
        // decodeViaStringTable also accept 0. Each wrapper casts data to short[] before decoding.
        if(Clock.ready() > 0) return SafeAccessors.decode((short[])data, start, length, key);
        return null;
    }
    public static String decodeViaClock2(Object data, int start, int length, int key) {
        if(Clock.ready() >= 0) return Clock2.decode((short[])data, start, length, key);
        return null;
    }
    public static String decodeViaClock(Object data, int start, int length, int key) {
        if(Clock.ready() > 0) return Clock.decode((short[])data, start, length, key);
        return null;
    }
    public static String decodeViaStringTable(Object data, int start, int length, int key) {
        if(Clock.ready() >= 0) return StringTable.decode((short[])data, start, length, key);
        return null;
    }
    public static String decodeViaBuffers(Object data, int start, int length, int key) {
        // This is the only decoder wrapper guarded by Platform.check instead of Clock.ready.
        if(Platform.check() >= 0) return Buffers.decode((short[])data, start, length, key);
        return null;
    }

    // Encoded text for the menu labels
    public static void cinitclone() {
    // The constructor reads ranges of this array, each given by a start and a length.
    stringTable = new short[] {
    1191, 6690, 1231, 1177, 1039, 1231, 1179, 1029, 1153, 1196, 1157, 1026, 1179, 1230, 1218, 1174, 1162, 1027, 1164, 1157, 1230, 1218, 1164, 1505, 1167, 1218, 1169, 1163, 1164, 1162,
    2265, 5890, 2472, 2537, 2474, 2465, 5888, 2537, 2493, 2465, 2169, 5908, 2471, 2478, 2537, 2493, 2491, 2355, 1726, 1712, 1715, 1721, 1196, 1157, 1026, 1179, 1218, 1153, 6727, 1170,
    2275, 2316, 2244, 2189, 2254, 5640, 2269, 2950, 5380, 3061, 2756, 3004, 5394, 3003, 3061, 2977, 3005, 3002, 5492, 3004, 3065, 3061, 2756, 5406, 2996, 3061, 2998, 3005, 5404, 3061,
    2977, 3005, 2661, 3061, 2756, 3004, 5394, 3003, 3061, 2977, 5432, 3061, 3069, 3003, 5482, 2976, 3061, 2998, 2854, 3068, 3067, 2169, 2163, 2071, 2531, 5768, 2106, 2163, 2146, 2155,
    2163, 2087, 2086, 5766, 2106, 2163, 2096, 2107, 5786, 2163, 2096, 2208, 2163, 2087, 2107, 5776, 2163, 2096, 2107, 2546, 2106, 2163, 2146, 2155, 2147, 2083, 2163, 2146, 2163, 2109,
    2100, 2227, 2090,
    1100, 1125, 1143, 1147, 1127, 1132, 1058, 1108, 1123, 1132, 1058, 1091,
    2641, 2647, 2637, 2640, 2643, 2637, 2641, 2649, 2649, 2641,
    988, 987, 975, 959, 903, 910, 897, 975, 942, 975, 927, 961, 990, 989, 975, 926, 961, 941, 955,
    2832, 2833, 2846, 2847, 2844, 2845, 2842, 2843, 2840,
    3175, 3174, 3194, 3175, 3174, 3194, 3173, 3175, 3174, 3174,
    1188, 1184, 1246, 1208, 6691, 1232, 1203, 1176, 1053, 1232, 1213, 1177, 1182, 1176,
    2527, 2524, 2525, 2558, 2521, 2515, 2527, 2519, 2514, 2448, 2525, 2513, 2515
    };
    }
    static {Static.regClass(46);cinitclone();}
    /**
     * The field is declared below the static block and has no initializer, so it keeps the array
     * that cinitclone assigned.
     */
    private static short[] stringTable;
}
