/*
 * Shows a three-column picker panel. The constructor sizes the columns from screen width and
 * layout mode. processInput moves the selection with keys or the pointer, and paint draws each
 * column's box, four layered sprites and text. A 1000 event, or the countdown in onEnter running
 * out after a press, goes through useItemIfReady to useItem, which applies the chosen column's
 * label or falls back to the menu screen. Fields are read through static accessors that return the
 * field only while an outside status check passes, otherwise zero or null.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class SidebarPanel extends MenuLayout implements Paintable {
    /**
     * Shared panel handed out through currentInstance; getInstance fills it and clears empties it.
     */
    private static SidebarPanel instance;
    public int[] valueIds;
    public int[] slotIndices;
    public int[] indices;
    public int[] slotOffsets;
    public int[] iconIds;
    public byte[] flags;
    public String[] names;
    public String[] labels;
    /**
     * Highlighted column, 0..2, or -1 after a press outside the panel; useItem indexes the label
     * array with it, so callers check it is not negative first.
     */
    public int selection;
    /**
     * Set to 5 by a press inside the panel; onEnter counts it down and confirms the selection when
     * it reaches zero.
     */
    private int timer;
    /**
     * Back-label sprite, handed to leftSlot in the constructor unless the wide layout removes it.
     */
    private Sprite2 tooltip;

    /**
     * Used as the width of one column box despite its name: columns start headerHeight + padding
     * apart.
     */
    private int headerHeight = 48;
    private int padding;
    private int marginX;
    private int marginY;
    /**
     * Height of every column box and of the touch area.
     */
    private int panelHeight = 85;
    /**
     * Becomes false in open once any column has a label; nothing shown sets it back to true.
     */
    public boolean empty = true;

    public static String title;
    /**
     * Table passed to decodeWith and textOf in paint, read through getShortData.
     */
    private static short[] shortData;

    static {
        Static.regClass(90);
        // Runs at class load, so title and shortData are set before any panel is built.
        initStatics();
    }

    public static void initStatics() {
        shortData = new short[]{2920, 2930, 3092, 3086, 1030, 1052};
        title = FieldAccessors.getTitleText();
    }

    public SidebarPanel() {
        // Narrow screens under 160 pixels get 32-wide columns.
        if (Texts.screenWidth() < 160) {
            this.headerHeight = 32;
        }

        this.padding = 7;
        // Subtraction binds tighter than the shift, so this halves the leftover width: screen 240,
        // width 48 gives (240 - 144) >> 1 = 48, minus 5 = 43. If headerHeightOf returns 0, the
        // result is 240 >> 1 - 5 = 115.
        this.marginX = (Texts.screenWidth() - headerHeightOf(this) * 3 >> 1) - 5;
        int height = panelHeightOf(this);
        // Puts the box top half its height above getBottomY, then 10 lower: bottom 200, height 85
        // gives 200 - 42 + 10 = 168.
        this.marginY = FieldAccessors.getBottomY() - (height >> 1) + 10;
        // Wide layout on screens over 200 pixels enlarges the boxes and recomputes both margins
        // with the new sizes.
        if (StringConstants2.isWideLayout() && Texts.screenWidth() > 200) {
            this.headerHeight = 74;
            this.padding = 25;
            this.panelHeight = 110;
            this.marginX = (Texts.screenWidth() - headerHeightOf(this) * 3 >> 1) - 20;
            height = panelHeightOf(this);
            this.marginY = FieldAccessors.getBottomY() - (height >> 1);
            // Between 201 and 319 pixels the wide padding shrinks to 6: width 240 gives (240 -
            // 222) >> 1 - 6 = 3.
            if (Texts.screenWidth() < 320) {
                this.padding = 6;
                this.marginX = (Texts.screenWidth() - headerHeightOf(this) * 3 >> 1) - 6;
            }
        }

        this.leftSlot = null;
        // The ids 1000 and 1001 match the cases onEvent handles: 1000 confirms the selection, 1001
        // copies the pending action and return target.
        this.tooltip = new Sprite2(FieldAccessors.getBackLabel(), this, 1000, null);
        this.middleSlot = new Sprite2(FieldAccessors.getTitleText(), this, 1000, null);
        this.rightSlot = new Sprite2(StringConstants2.getLabel(), this, 1001, null);
        // tooltipOf yields null while availability is negative, leaving leftSlot empty.
        this.leftSlot = tooltipOf(this);
        // In the wide layout only the right slot keeps a sprite.
        if (StringConstants2.isWideLayout()) {
            this.middleSlot = null;
            this.leftSlot = null;
        }

        if (StringConstants2.isWideLayout() && Texts.screenWidth() >= 320) {
            // On wide screens of 320 pixels or more, the sprite from spriteOf is moved 88 right of
            // centre and 26 above the bottom.
            FieldAccessors2.spriteOf(this).x = Texts.screenWidth() / 2 + 88;
            FieldAccessors2.spriteOf(this).y = Texts.screenHeight() - 26;
        }

    }

    public static SidebarPanel getInstance() {
        // A new panel is built whenever currentInstance reports none, which includes any time
        // status is not positive; the return value goes through the same check, so it is null in
        // that case.
        if (currentInstance() == null) {
            instance = new SidebarPanel();
        }

        return currentInstance();
    }

    private void useItem() {
        // A labelled column sets the title, applies the label to the current screen, copies the
        // pending key and requests a redraw; an empty column leads to the menu screen instead.
        if (StringConstants2.getLabelArray(this)[Console.getSelection(this)] != null) {
            title = StringConstants2.getLabelArray(this)[Console.getSelection(this)];
            FieldAccessors.applyName(FieldAccessors2.currentScreen(), StringConstants2.getLabelArray(this)[Console.getSelection(this)]);
            StringConstants2.setPendingKey(Texts.getPendingKey());
            main.GameCanvas.needsRedraw = true;
        } else {
            Texts.setScreen(StringConstants.getMenuScreen());
        }

    }

    @Override
    public final void processInput() {
        // Base handling runs first, then the panel's own selection changes.
        super.processInput();
        // Key flag 6 steps forward and key flag 4 steps back, each wrapping between 0 and 2; the
        // wrap tests read the new value back through Console.getSelection.
        if (StringConstants.getKeyFlags()[6]) {
            this.selection = Console.getSelection(this) + 1;
            if (Console.getSelection(this) >= 3) {
                this.selection = 0;
            }
        }

        if (StringConstants.getKeyFlags()[4]) {
            this.selection = Console.getSelection(this) - 1;
            if (Console.getSelection(this) < 0) {
                this.selection = 2;
            }
        }

        // The touch area spans three column pitches. With marginX 43, width 48 and padding 7 it is
        // 165 wide, and a pointer at x 120 gives (120 - 43) / 55 = 1. The division can reach 3 at
        // the right edge, hence the clamp.
        if (Texts.isTouchEnabled() && StringConstants2.containsPoint(marginXOf(this), marginYOf(this), (headerHeightOf(this) + paddingOf(this)) * 3, panelHeightOf(this))) {
            // column under the pointer, clamped to 0..2
            int column = (StringConstants.getPointerX() - marginXOf(this)) / (headerHeightOf(this) + paddingOf(this));
            if (column > 2) {
                column = 2;
            }

            this.selection = column;
            if (column < 0) {
                this.selection = 0;
            }
        }

        // A press inside starts the five-step countdown instead of confirming at once; a press
        // outside clears the selection so the countdown confirms nothing.
        if (FieldAccessors2.isPressed()) {
            if (StringConstants2.containsPoint(marginXOf(this), marginYOf(this), (headerHeightOf(this) + paddingOf(this)) * 3, panelHeightOf(this))) {
                this.timer = 5;
            } else {
                this.selection = -1;
            }
        }

        FieldAccessors2.advanceInput();
        FieldAccessors.flushFrame();
    }

    @Override
    public final void onEvent(int eventId, Object source) {
        // Event 1000 uses the item only with a non-negative selection; other ids are ignored.
        switch (eventId) {
            case 1000:
                if (Console.getSelection(this) >= 0) {
                    useItemIfReady(this);
                }
                break;
            case 1001:
                Texts.setPendingAction(StringConstants2.getPendingAction());
                StringConstants2.setReturnTarget(Console.getReturnTarget());
                break;
        }

    }

    @Override
    public final void paint(ScaledGraphics graphics) {
        // Boxes and frames are drawn for all three columns before any contents, and super.paint
        // runs last, so the base layout draws on top.
        FieldAccessors2.beginPaint(graphics);

        int column;
        for (column = 0; column < 3; ++column) {
            if (Console.getSelection(this) == column) {
                // Column left edge is marginX + (width + padding) * column; with the numbers
                // above, column 2 starts at 43 + 110 = 153.
                StringConstants.drawSelected(marginXOf(this) + (headerHeightOf(this) + paddingOf(this)) * column, marginYOf(this), headerHeightOf(this), panelHeightOf(this), graphics);
            } else {
                StringConstants.drawUnselected(marginXOf(this) + (headerHeightOf(this) + paddingOf(this)) * column, marginYOf(this), headerHeightOf(this), panelHeightOf(this), graphics);
            }

            StringConstants2.drawFrame(marginXOf(this) + (headerHeightOf(this) + paddingOf(this)) * column, marginYOf(this), headerHeightOf(this), panelHeightOf(this), graphics);
        }

        for (column = 0; column < 3; ++column) {
            // A column with a null label shows only its box and frame.
            if (StringConstants2.getLabelArray(this)[column] != null) {
                SlotGroup iconGroup = FieldAccessors2.getSlotGroups()[StringConstants2.getIconIds(this)[column]];
                SlotGroup valueGroup = FieldAccessors2.getSlotGroups()[StringConstants.getValueIds(this)[column]];
                SlotGroup indexGroup = FieldAccessors2.getSlotGroups()[FieldAccessors2.getSlotIndices(this)[column]];
                SlotGroup offsetGroup = FieldAccessors2.getSlotGroups()[Console.getSlotOffsets(this)[column]];
                boolean invalid = false;
                // The icon group is kept only if it has at least 8 slots, all non-null with valid
                // codes; otherwise the slot is reset and the group is looked up again from
                // getSlotIds.
                if (FieldAccessors.slotsOf(iconGroup) != null && FieldAccessors.slotsOf(iconGroup).length >= 8) {
                    for (int slot = 0; slot < FieldAccessors.slotsOf(iconGroup).length; ++slot) {
                        if (FieldAccessors.slotsOf(iconGroup)[slot] == null || !StringConstants2.isValidCode(FieldAccessors2.spriteCode(FieldAccessors.slotsOf(iconGroup)[slot]))) {
                            invalid = true;
                            break;
                        }
                    }
                } else {
                    invalid = true;
                }

                if (invalid) {
                    StringConstants.resetSlot();
                    iconGroup = FieldAccessors2.slotGroup(StringConstants2.getSlotIds(this)[column]);
                }

                // Horizontal centre of the column: column 1 gives 43 + 55 + 24 = 122.
                int centerX = marginXOf(this) + (headerHeightOf(this) + paddingOf(this)) * column + headerHeightOf(this) / 2;
                int baseY;
                if (!StringConstants2.isWideLayout()) {
                    // Narrow layout places the sprite base 16 below the box middle.
                    baseY = marginYOf(this) + panelHeightOf(this) / 2 + 16;
                    // Four layers are drawn in this order: offset, icon, value, index. For layer
                    // k, getLayout()[0][k] holds the slot index, an x offset added to centerX, and
                    // a lift subtracted from baseY; each sprite also adds its own flag to x and
                    // its own offset to y.
                    StringConstants.drawSprite(graphics, FieldAccessors2.spriteCode(FieldAccessors.slotsOf(offsetGroup)[FieldAccessors.getLayout()[0][3][0]]), centerX + FieldAccessors.getLayout()[0][3][1] + StringConstants.spriteFlag(FieldAccessors.slotsOf(offsetGroup)[FieldAccessors.getLayout()[0][3][0]]), baseY - FieldAccessors.getLayout()[0][3][2] + FieldAccessors2.spriteOffset(FieldAccessors.slotsOf(offsetGroup)[FieldAccessors.getLayout()[0][3][0]]), 0, 0);
                    StringConstants.drawSprite(graphics, FieldAccessors2.spriteCode(FieldAccessors.slotsOf(iconGroup)[FieldAccessors.getLayout()[0][0][0]]), centerX + FieldAccessors.getLayout()[0][0][1] + StringConstants.spriteFlag(FieldAccessors.slotsOf(iconGroup)[FieldAccessors.getLayout()[0][0][0]]), baseY - FieldAccessors.getLayout()[0][0][2] + FieldAccessors2.spriteOffset(FieldAccessors.slotsOf(iconGroup)[FieldAccessors.getLayout()[0][0][0]]), 0, 0);
                    StringConstants.drawSprite(graphics, FieldAccessors2.spriteCode(FieldAccessors.slotsOf(valueGroup)[FieldAccessors.getLayout()[0][1][0]]), centerX + FieldAccessors.getLayout()[0][1][1] + StringConstants.spriteFlag(FieldAccessors.slotsOf(valueGroup)[FieldAccessors.getLayout()[0][1][0]]), baseY - FieldAccessors.getLayout()[0][1][2] + FieldAccessors2.spriteOffset(FieldAccessors.slotsOf(valueGroup)[FieldAccessors.getLayout()[0][1][0]]), 0, 0);
                    StringConstants.drawSprite(graphics, FieldAccessors2.spriteCode(FieldAccessors.slotsOf(indexGroup)[FieldAccessors.getLayout()[0][2][0]]), centerX + FieldAccessors.getLayout()[0][2][1] + StringConstants.spriteFlag(FieldAccessors.slotsOf(indexGroup)[FieldAccessors.getLayout()[0][2][0]]), baseY - FieldAccessors.getLayout()[0][2][2] + FieldAccessors2.spriteOffset(FieldAccessors.slotsOf(indexGroup)[FieldAccessors.getLayout()[0][2][0]]), 0, 0);
                    // Only the selected column prints text, centred on screen above the box at 45,
                    // 28 and 16 pixels over its top.
                    if (Console.getSelection(this) == column) {
                        BitmapFont mainFont = Texts.getMainFont();
                        StringBuffer header = new StringBuffer(Console.transform(StringConstants.getStrings()[0]));
                        short[] shorts = getShortData();
                        int seed = hashValue(FieldAccessors2.currentBuffer());
                        // Each decode key is a constant XORed with a hash; because hashValue
                        // returns 0 while status is not positive, the key then falls back to the
                        // bare constant.
                        FieldAccessors2.drawLabel(mainFont, graphics, FieldAccessors.toText(FieldAccessors2.appendText(FieldAccessors2.appendText(header, decodeWith(shorts, 0x1ac928 ^ hashValue(Texts.getKeySeed()), 0x1ac9e7 ^ hashValue(Texts.getDefaultSeed()), 0x1aa196 ^ seed)), StringConstants2.getLabelArray(this)[column])), FieldAccessors2.getCenterX(), marginYOf(this) - 45, 2);
                        BitmapFont smallFont = FieldAccessors.getSmallFont();
                        StringBuffer detail = new StringBuffer(Console.transform(StringConstants.getStrings()[1]));
                        short[] detailShorts = getShortData();
                        int detailSeed = hashValue(FieldAccessors.getSeed());
                        Texts.drawStyledText(smallFont, graphics, FieldAccessors.toText(Texts.finishText(FieldAccessors2.appendText(detail, textOf(detailShorts, 0x1ac5e0 ^ hashValue(Console.getKeyD()), 0xdc05 ^ hashValue(StringConstants.getKeyE()), 0x1ab5cb ^ detailSeed)), Console.getNames(this)[column])), FieldAccessors2.getCenterX(), marginYOf(this) - 28, 2, FieldAccessors.getAnchor());
                        Texts.drawStyledText(FieldAccessors.getSmallFont(), graphics, FieldAccessors2.getLabelTexts(this)[column], FieldAccessors2.getCenterX(), marginYOf(this) - 16, 2, FieldAccessors.getAnchor());
                    }
                } else {
                    // Wide layout raises the sprites 5 above the box middle and prints text inside
                    // every labelled column, not just the selected one.
                    baseY = marginYOf(this) + panelHeightOf(this) / 2 - 5;
                    StringConstants.drawSprite(graphics, FieldAccessors2.spriteCode(FieldAccessors.slotsOf(offsetGroup)[FieldAccessors.getLayout()[0][3][0]]), centerX + FieldAccessors.getLayout()[0][3][1] + StringConstants.spriteFlag(FieldAccessors.slotsOf(offsetGroup)[FieldAccessors.getLayout()[0][3][0]]), baseY - FieldAccessors.getLayout()[0][3][2] + FieldAccessors2.spriteOffset(FieldAccessors.slotsOf(offsetGroup)[FieldAccessors.getLayout()[0][3][0]]), 0, 0);
                    StringConstants.drawSprite(graphics, FieldAccessors2.spriteCode(FieldAccessors.slotsOf(iconGroup)[FieldAccessors.getLayout()[0][0][0]]), centerX + FieldAccessors.getLayout()[0][0][1] + StringConstants.spriteFlag(FieldAccessors.slotsOf(iconGroup)[FieldAccessors.getLayout()[0][0][0]]), baseY - FieldAccessors.getLayout()[0][0][2] + FieldAccessors2.spriteOffset(FieldAccessors.slotsOf(iconGroup)[FieldAccessors.getLayout()[0][0][0]]), 0, 0);
                    StringConstants.drawSprite(graphics, FieldAccessors2.spriteCode(FieldAccessors.slotsOf(valueGroup)[FieldAccessors.getLayout()[0][1][0]]), centerX + FieldAccessors.getLayout()[0][1][1] + StringConstants.spriteFlag(FieldAccessors.slotsOf(valueGroup)[FieldAccessors.getLayout()[0][1][0]]), baseY - FieldAccessors.getLayout()[0][1][2] + FieldAccessors2.spriteOffset(FieldAccessors.slotsOf(valueGroup)[FieldAccessors.getLayout()[0][1][0]]), 0, 0);
                    StringConstants.drawSprite(graphics, FieldAccessors2.spriteCode(FieldAccessors.slotsOf(indexGroup)[FieldAccessors.getLayout()[0][2][0]]), centerX + FieldAccessors.getLayout()[0][2][1] + StringConstants.spriteFlag(FieldAccessors.slotsOf(indexGroup)[FieldAccessors.getLayout()[0][2][0]]), baseY - FieldAccessors.getLayout()[0][2][2] + FieldAccessors2.spriteOffset(FieldAccessors.slotsOf(indexGroup)[FieldAccessors.getLayout()[0][2][0]]), 0, 0);
                    FieldAccessors2.drawLabel(Texts.getMainFont(), graphics, StringConstants2.getLabelArray(this)[column], centerX, marginYOf(this) + panelHeightOf(this) / 2 + 5, 2);
                    BitmapFont smallFont = FieldAccessors.getSmallFont();
                    StringBuffer detail = new StringBuffer(Console.transform(StringConstants.getStrings()[1]));
                    short[] shorts = getShortData();
                    int seed = hashValue(FieldAccessors2.getSeedB());
                    FieldAccessors2.drawLabel(smallFont, graphics, FieldAccessors.toText(Texts.finishText(FieldAccessors2.appendText(detail, textOf(shorts, 0x1ab6d8 ^ hashValue(StringConstants.getKeyA()), 0x1abadf ^ hashValue(StringConstants2.getKeyB()), 0x1ac1b7 ^ seed)), Console.getNames(this)[column])), centerX, marginYOf(this) + panelHeightOf(this) / 2 + 22, 2);
                    if (Texts.screenWidth() > 200) {
                        // The third line appears only on screens wider than 200 pixels.
                        FieldAccessors2.drawLabel(FieldAccessors.getSmallFont(), graphics, FieldAccessors2.getLabelTexts(this)[column], centerX, marginYOf(this) + panelHeightOf(this) / 2 + 34, 2);
                    }
                }
            }
        }

        super.paint(graphics);
    }

    @Override
    public final void onEnter() {
        // Frame counter restarts at 100 once it passes three screen widths plus 100, which is 820
        // for a 240-pixel screen.
        GameScreen.frameCount = FieldAccessors.nextFrame() + 1;
        if (GameScreen.frameCount > Texts.screenWidth() * 3 + 100) {
            GameScreen.frameCount = 100;
        }

        // After a press sets the timer to 5, the fifth call reaches zero and confirms, provided
        // the selection is still non-negative.
        if (timerOf(this) > 0) {
            this.timer = timerOf(this) - 1;
            if (timerOf(this) == 0 && Console.getSelection(this) >= 0) {
                useItemIfReady(this);
            }
        }

    }

    @Override
    public final void open() {
        // Frame setup runs before super.open, and the label scan after it, so the labels are read
        // only once the base open has finished.
        StringConstants.beginFrame();
        StringConstants2.prepareFrame();
        super.open();

        for (int index = 0; index < StringConstants2.getLabelArray(this).length; ++index) {
            if (StringConstants2.getLabelArray(this)[index] != null) {
                this.empty = false;
                break;
            }
        }

        // If the panel needs a refresh, control goes to the menu screen.
        if (StringConstants2.needsRefresh(this)) {
            Texts.setScreen(StringConstants.getMenuScreen());
        }

    }

    public static SidebarPanel currentInstance() {
        return StringConstants.getStatus() > 0 ? instance : null;
    }

    public static void clears() {
        // Resets all statics; title and shortData stay null until initStatics runs again.
        instance = null;
        title = null;
        shortData = null;
    }

    public static short[] getShortData() {
        return StringConstants.getStatus() > 0 ? shortData : null;
    }

    public static void useItemIfReady(Object panel) {
        // Confirms only while the mode is not positive; the argument must be a SidebarPanel or the
        // cast throws.
        if (FieldAccessors.getMode() <= 0) {
            ((SidebarPanel) panel).useItem();
        }

    }

    public static String decodeWith(Object shorts, int first, int second, int third) {
        // Returns null instead of decoding while stateCode is not positive; textOf below uses
        // Console.decodeChars under a count check instead.
        return Console.stateCode() > 0 ? Texts.decode((short[]) shorts, first, second, third) : null;
    }

    public static String textOf(Object shorts, int first, int second, int third) {
        return StringConstants2.getCount() >= 0 ? Console.decodeChars((short[]) shorts, first, second, third) : null;
    }

    public static int hashValue(Object value) {
        // Returns 0 while status is not positive, which changes every key built from it in paint.
        return StringConstants.getStatus() > 0 ? Console.hashOf(value) : 0;
    }

    public static int paddingOf(Object paddingObj) {
        // Each accessor from here down returns its field only while its own check passes,
        // otherwise 0 or null. A failing check collapses the geometry, for example zero-width
        // columns when headerHeightOf returns 0.
        return StringConstants2.getCount() > 0 ? ((SidebarPanel) paddingObj).padding : 0;
    }

    public static int panelHeightOf(Object obj) {
        return FieldAccessors.getMode() <= 0 ? ((SidebarPanel) obj).panelHeight : 0;
    }

    public static int headerHeightOf(Object obj) {
        return Console.stateCode() > 0 ? ((SidebarPanel) obj).headerHeight : 0;
    }

    public static int marginXOf(Object obj) {
        return StringConstants2.getCount() > 0 ? ((SidebarPanel) obj).marginX : 0;
    }

    public static int timerOf(Object obj) {
        return FieldAccessors2.availability() > 0 ? ((SidebarPanel) obj).timer : 0;
    }

    public static int marginYOf(Object obj) {
        return StringConstants2.getCount() > 0 ? ((SidebarPanel) obj).marginY : 0;
    }

    public static Sprite2 tooltipOf(Object obj) {
        return FieldAccessors2.availability() >= 0 ? ((SidebarPanel) obj).tooltip : null;
    }
}
