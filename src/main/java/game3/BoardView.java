/*
 * A singleton menu screen that shows three slots side by side, lets the user move a highlight
 * among them with keys or the pointer, and paints each occupied slot as four layered animation
 * sprites with text lines. The constructor fixes the layout from the screen width and device size.
 * updateCommands turns input into a selection and a short countdown, onHide runs that countdown
 * down and confirms when it ends, and onMessage handles command ids 1000 and 1001. Confirming
 * stores the chosen slot's text and switches screens. Fields are read through static accessors
 * that return the field only when a state check holds, and 0 or null otherwise.
 */
package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.MainState;
import app.main3.Resources;

public final class BoardView extends MenuScreen2
        implements Clickable {
    /**
     * Created lazily by getInstance and dropped by clears.
     */
    private static BoardView instance;
    public byte[] buffer;
    /**
     * Filled by cinitclone and handed, through getShortTable, to the pickString helpers that build
     * the text prefixes in paint.
     */
    private static short[] alphabet;

    /**
     * Starts as Constants.getTitle() from the static initializer, is replaced by the chosen slot's
     * text in onSelect, and is set to null by clears.
     */
    public static String currentText;
    /**
     * Set to -1 when a press lands outside the three cells; the pointer path clamps it to 0..2.
     */
    public int selection;    
    private int cellWidth = 48;
    private int cellHeight = 85;
    private Message2 menu;
    public boolean active = true;
    public String[] labels, names;
    private int startX, startY;
    public int[] xOffsets, yOffsets, extras, counts, slots;

    /**
     * Used as the horizontal gap between cells, not as a count: each cell starts cellWidth +
     * columns pixels after the previous one.
     */
    private int columns;

    
    /**
     * Countdown of onHide calls: set to 5 by a press inside the cells, and the selection is
     * confirmed when it reaches 0.
     */
    private int timer;

    
    /**
     * Returns whatever currentInstance reports after the lazy creation, so it returns null
     * whenever GameState.getStateCode() is not positive.
     */
    public static BoardView getInstance() {
        if (currentInstance() == null){
            instance = new BoardView();
        }

        return currentInstance();
    }

    /**
     * Helper accessor for static field alphabet.
     */
    public static short[] getShortTable() {
        return GameState.getStateCode() > 0 ? alphabet : null;
    }

    
    /**
     * Worked example, assuming the accessors return the fields: on a small device with width 240
     * and height 320, startX = ((240 - 48*3) >> 1) - 5 = 43 and startY = 320 - 42 + 10 = 288. On a
     * large device with width 360, the cells become 74x110 with a 25-pixel gap, and startX = ((360
     * - 222) >> 1) - 20 = 49.
     */
    public BoardView() {
        if (Geometry.getScreenWidth() < 160) {
            cellWidth = 32;
        }

        columns = 7;
        // The centering uses three cell widths without the gaps, so the row only roughly centers.
        startX = ((Geometry.getScreenWidth() - getCellWidth(this) * 3) >> 1) - 5;
        startY = Constants.getScreenHeight() - (getCellHeight(this) >> 1) + 10;

        if (Resources.isLargeDevice() && Geometry.getScreenWidth() > 200) {
            cellWidth = 74;
            columns = 25;
            cellHeight = 110;
            startX = ((Geometry.getScreenWidth() - getCellWidth(this) * 3) >> 1) - 20;
            startY = Constants.getScreenHeight() - (getCellHeight(this) >> 1);

            // Large screens between 201 and 319 pixels wide keep the large cells but use a 6-pixel
            // gap and a smaller left shift.
            if (Geometry.getScreenWidth() < 320) {
                columns = 6;
                startX = ((Geometry.getScreenWidth() - getCellWidth(this) * 3) >> 1) - 6;
            }
        }

        leftCommand = null;
        // Command id 1000 confirms the highlighted slot in onMessage; the right command below
        // shares that id, and the center command uses 1001.
        menu = new Message2(Constants.getLabelA(),
                this, 1000, null);

        rightCommand = new Message2(Constants.getTitle(),
                this, 1000, null);
        centerCommand = new Message2(Resources.getSoundName(),
                this, 1001, null);
        // leftCommand comes from the menu field through getMenu, which yields null when
        // Guard.getCount() is negative.
        leftCommand = getMenu(this);

        // Large devices keep only the center command.
        if (Resources.isLargeDevice()) {
            rightCommand = null;
            leftCommand = null;
        }

        if (Resources.isLargeDevice() && Geometry.getScreenWidth() >= 320) {
            // Moves the origin returned by Guard.getOrigin for this screen to 88 pixels right of
            // center and 26 pixels above the bottom.
            Guard.getOrigin(this).x = Geometry.getScreenWidth() / 2 + 88;
            Guard.getOrigin(this).y = Geometry.getScreenHeightLarge() - 26;
        }
    }

    @Override
    public final void updateCommands() {
        super.updateCommands();

        // next slot
        if (GameState.getKeys()[6]) {
            // The wrap test reads the ConfigAccess index again rather than the new value, so
            // selection drops to 0 only when that index is already 3 or more.
            selection = ConfigAccess.getCurrentIndex(this) + 1;

            if (ConfigAccess.getCurrentIndex(this) >= 3) {
                selection = 0;
            }
        }

        // previous slot
        if (GameState.getKeys()[4]) {
            selection = ConfigAccess.getCurrentIndex(this) - 1;

            if (ConfigAccess.getCurrentIndex(this) < 0) {
                selection = 2;
            }
        }

        // The hit area is the whole row: three strides wide and one cell high, starting at startX,
        // startY.
        if (Geometry.isPointerHeld()
                && Resources.isInRect(getStartX(this), getStartY(this),
                (getCellWidth(this) + getColumns(this)) * 3,
                getCellHeight(this))) {
            // Divides the offset from startX by the stride. Example: startX 43, stride 48 + 7 = 55
            // and getLimit() 160 give (160 - 43) / 55 = 2. The result is clamped to 0..2 below.
            selection = (GameState.getLimit() - getStartX(this)) / (getCellWidth(this) + getColumns(this));

            if (selection > 2) {
                selection = 2;
            }

            if (selection < 0) {
                selection = 0;
            }
        }

        // A press inside the row starts the 5-step countdown that onHide turns into a
        // confirmation; a press outside clears the selection.
        if (Guard.hasPendingInput()) {
            if (Resources.isInRect(getStartX(this), getStartY(this),
                    (getCellWidth(this) + getColumns(this)) * 3,
                    getCellHeight(this))) {
                timer = 5;
            } else {
                selection = -1; // no selection, clicked outside
            }
        }

        // Flushed after all input checks so that this frame's input is not handled again next
        // frame.
        Guard.flushUpdates();
        Constants.flushState();
    }

    @Override
    public final void onMessage(int id, Object data) {
        switch (id) {
            case 1000:
                // Runs onSelect only when Constants.getFlagValue() is not positive.
                tryOnSelect(this);

                break;

            case 1001:
                // Command 1001 leaves this screen without using the slots, recording
                // ConfigAccess.getValueA() as the last key.
                Geometry.setNextScreen(Resources.getNextScreen());
                Resources.setLastKey(ConfigAccess.getValueA());

                break;
        }

    }

    
    @Override
    public final void paint(Painter g) {
        Guard.beginPaint(g);

        int i;
        int j;

        // Cell i starts at startX + i * (cellWidth + columns). The ConfigAccess index gets
        // drawPopup, the others get drawSelected, and every cell gets a frame.
        for (i = 0; i < 3; i++) {
            if (ConfigAccess.getCurrentIndex(this) == i) {
                GameState.drawPopup(getStartX(this) + (getCellWidth(this) + getColumns(this)) * i,
                        getStartY(this), getCellWidth(this), getCellHeight(this), g);
            } else {
                GameState.drawSelected(getStartX(this) + (getCellWidth(this) + getColumns(this)) * i,
                        getStartY(this), getCellWidth(this), getCellHeight(this), g);
            }

            Resources.drawFrame(getStartX(this) + (getCellWidth(this) + getColumns(this)) * i,
                    getStartY(this), getCellWidth(this), getCellHeight(this), g);
        }

        for (j = 0; j < 3; j++) {
            // Empty slots keep their cell background but get no sprites or text.
            if (Resources.getSlots(this)[j] == null) {
                continue;
            }

            // Each slot has four per-slot index arrays that pick frames from the shared
            // Guard.getFrames() table.
            Animation animation = Guard.getFrames()[Resources.getIndexB(this)[j]];
            Animation deadFrame = Guard.getFrames()[GameState.getIndexC(this)[j]];
            Animation hit = Guard.getFrames()[Guard.getIndexArray(this)[j]];
            Animation attackFrame = Guard.getFrames()[ConfigAccess.getColorIndex(this)[j]];

            // fall back to the default frame when its sprites are missing or invalid
            if (Constants.getFrameSprites(animation) == null
                    || Constants.getFrameSprites(animation).length < 8) {
                GameState.markDirty();
                animation = Guard.getFrame(Resources.getDefaultIndex(this)[j]);
            } else {
                for (int k = 0; k < Constants.getFrameSprites(animation).length; k++) {
                    if (Constants.getFrameSprites(animation)[k] == null
                            || !Resources.isValidSprite(Guard.getShortAt(Constants.getFrameSprites(animation)[k]))) {
                        GameState.markDirty();
                        animation = Guard.getFrame(Resources.getDefaultIndex(this)[j]);

                        break;
                    }
                }
            }

            // Horizontal center of cell j. Example: startX 43, stride 55, cellWidth 48 and j = 1
            // give 43 + 55 + 24 = 122.
            int slotX = getStartX(this) + (getCellWidth(this) + getColumns(this)) * j +
                    (getCellWidth(this) >> 1);
            // The sprite anchor sits 5 pixels above the cell center on large devices and 16 pixels
            // below it otherwise.
            int slotY = (Resources.isLargeDevice()) ? getStartY(this) +
                    (getCellHeight(this) >> 1) - 5 : getStartY(this) +
                    (getCellHeight(this) >> 1) + 16;

            // Each layer uses the triple Constants.getLayout()[0][layer]: [0] picks the sprite
            // within the frame, [1] is added to x and [2] is subtracted from y. The per-sprite
            // offsets from getByteAt and getYOf are also added. Layer 3 is drawn first, then
            // layers 0, 1 and 2, in that order.
            GameState.drawSprite(g, Guard.getShortAt(Constants.getFrameSprites(attackFrame)[
                    Constants.getLayout()[0][3][0]]), slotX + Constants.getLayout()[0][3][1] +
                    GameState.getByteAt(Constants.getFrameSprites(attackFrame)[
                            Constants.getLayout()[0][3][0]]),
                    slotY - Constants.getLayout()[0][3][2] + Guard.getYOf(Constants.getFrameSprites(
                            attackFrame)[Constants.getLayout()[0][3][0]]), 0, 0);


            GameState.drawSprite(g, Guard.getShortAt(Constants.getFrameSprites(animation)[
                    Constants.getLayout()[0][0][0]]), slotX + Constants.getLayout()[0][0][1] +
                    GameState.getByteAt(Constants.getFrameSprites(animation)[
                            Constants.getLayout()[0][0][0]]),
                    slotY - Constants.getLayout()[0][0][2] + Guard.getYOf(Constants.getFrameSprites(
                            animation)[Constants.getLayout()[0][0][0]]), 0, 0);

            GameState.drawSprite(g, Guard.getShortAt(Constants.getFrameSprites(deadFrame)[
                    Constants.getLayout()[0][1][0]]), slotX + Constants.getLayout()[0][1][1] +
                    GameState.getByteAt(Constants.getFrameSprites(deadFrame)[
                            Constants.getLayout()[0][1][0]]),
                    slotY - Constants.getLayout()[0][1][2] + Guard.getYOf(Constants.getFrameSprites(
                            deadFrame)[Constants.getLayout()[0][1][0]]), 0, 0);
            GameState.drawSprite(g, Guard.getShortAt(Constants.getFrameSprites(hit)[Constants.getLayout()[0][2][0]]),
                    slotX + Constants.getLayout()[0][2][1] +
                            GameState.getByteAt(Constants.getFrameSprites(hit)[Constants.getLayout()[0][2][0]]),
                    slotY - Constants.getLayout()[0][2][2] + Guard.getYOf(Constants.getFrameSprites(hit)[
                            Constants.getLayout()[0][2][0]]), 0, 0);

            // Small devices print three lines above the row for the highlighted slot only. Large
            // devices print text under every occupied slot.
            if (!Resources.isLargeDevice()) {
                if (ConfigAccess.getCurrentIndex(this) == j) {
                    // Text: label 0, then a prefix built by pickStringGuarded, then the slot's
                    // text.
                    String text = ConfigAccess.getLabelText(GameState.getLabels()[0]);
                    Guard.drawFontText(Geometry.getFontLarge(), g,
                            Constants.toRenderable(Guard.appendString(Guard.appendString(new StringBuffer(text),
                                    pickStringGuarded(getShortTable(), 0x1ac928 ^ getIndexOf(Geometry.getTextA()),
                                            0x1ac9e7 ^ getIndexOf(Geometry.getTextB()),
                                            0x1aa196 ^ getIndexOf(Guard.getKeyA()))), Resources.getSlots(this)[j])),
                            Guard.getLineHeight(), getStartY(this) - 45, 2);
                    String text2 = ConfigAccess.getLabelText(GameState.getLabels()[1]);
                    Geometry.drawText(Constants.getFontSmall(), g, Constants.toRenderable(
                            Geometry.toText(Guard.appendString(new StringBuffer(text2),
                                    pickString(getShortTable(), 0x1ac5e0 ^ getIndexOf(ConfigAccess.getValueB()),
                                            0xdc05 ^ getIndexOf(GameState.getTextLength()),
                                            0x1ab5cb ^ getIndexOf(Constants.getKeyC()))), ConfigAccess.getLabelArray(this)[j]))
                            , Guard.getLineHeight(), getStartY(this) - 28, 2, Constants.getAlignFlag());
                    Geometry.drawText(Constants.getFontSmall(), g, Guard.getNameArray(this)[j],
                            Guard.getLineHeight(), getStartY(this) - 16, 2, Constants.getAlignFlag());
                }
            } else {
                Guard.drawFontText(Geometry.getFontLarge(), g,
                        Resources.getSlots(this)[j], slotX,
                        getStartY(this) + (getCellHeight(this) >> 1) + 5, 2);

                Guard.drawFontText(Constants.getFontSmall(), g,
                        Constants.toRenderable(Geometry.toText(Guard.appendString(
                                new StringBuffer(ConfigAccess.getLabelText(GameState.getLabels()[1])),
                                pickString(getShortTable(), 0x1ab6d8 ^ getIndexOf(GameState.getLabelCount()),
                                        0x1abadf ^ getIndexOf(Resources.getStatusByte()),
                                        0x1ac1b7 ^ getIndexOf(Guard.getKeyB()))), ConfigAccess.getLabelArray(this)[j])),
                        slotX, getStartY(this) + (getCellHeight(this) >> 1) + 22, 2);

                // The name line under the cell appears only on screens wider than 200 pixels.
                if (Geometry.getScreenWidth() > 200) {
                    Guard.drawFontText(Constants.getFontSmall(), g,
                            Guard.getNameArray(this)[j], slotX,
                            getStartY(this) + (getCellHeight(this) >> 1) + 34, 2);
                }
            }
        }

        // The superclass paint runs after the slots are drawn.
        super.paint(g);
    }

    

    
    @Override
    public final void onHide() {
        // Wraps back to 100 once the value passes three screen widths plus 100, which is 820 for a
        // 240-pixel screen.
        GameScreen.hoverIndex = Constants.nextTick() + 1;

        if (GameScreen.hoverIndex > Geometry.getScreenWidth() * 3 + 100) {
            GameScreen.hoverIndex = 100;
        }

        // After a press sets the timer to 5, the fifth call takes it to 0 and confirms, but only
        // if the ConfigAccess index is not negative.
        if (getTimer(this) > 0) {
            timer = getTimer(this) - 1;

            if (getTimer(this) == 0 && ConfigAccess.getCurrentIndex(this) >= 0) {
                tryOnSelect(this);
            }
        }
    }

    @Override
    public final void show() {
        // References and input are reset before the superclass show runs.
        GameState.clearRefs();
        Resources.resetInput();
        super.show();

        // Any occupied slot sets active to false; nothing here sets it back to true.
        for (int i = 0; i < Resources.getSlots(this).length; i++) {
            if (Resources.getSlots(this)[i] != null) {
                active = false;

                break;
            }
        }

        // If the slots report finished, the screen hands over at once to the default screen.
        if (Resources.isFinished(this)) {
            Geometry.showScreen(GameState.getDefaultScreen());
        }
    }

    
    public static int getIndexOf(final Object arg) {
        // Yields 0 when GameState.getStateCode() is not positive.
        return GameState.getStateCode() > 0 ? ConfigAccess.getIndexValue(arg) : 0;
    }

    
    /**
     * Static state is rebuilt only by calling cinitclone; instance is recreated by the next
     * getInstance.
     */
    public static void clears() {
        instance = null;
        currentText = null;
        alphabet = null;
    }

    /**
     * Helper accessor for field cellWidth.
     */
    public static int getCellWidth(Object obj) {
        // Like the other accessors below, it returns the field only when its check holds, and 0 or
        // null otherwise. A 0 width collapses the layout and the hit area.
        return ConfigAccess.getGroup() > 0 ? ((BoardView) obj).cellWidth : 0;
    }

    /**
     * Helper accessor for field startX.
     */
    public static int getStartX(Object obj) {
        return Resources.getVersion() > 0 ? ((BoardView) obj).startX : 0;
    }

    /**
     * Helper accessor for field menu.
     */
    public static Message2 getMenu(Object obj) {
        return Guard.getCount() >= 0 ? ((BoardView) obj).menu : null;
    }

    /**
     * Helper accessor for static field instance.
     */
    public static BoardView currentInstance() {
        return GameState.getStateCode() > 0 ? instance : null;
    }

    /**
     * Helper accessor for method pickString.
     */
    public static String pickString(Object obj, int p1, int p2, int p3) {
        // Casts obj to short[]; the paint calls pass the table from getShortTable, which is null
        // when the state code is not positive.
        return Resources.getVersion() >= 0 ? ConfigAccess.pickString((short[]) obj, p1, p2,
                p3) : null;
    }

    /**
     * Helper accessor for field timer.
     */
    public static int getTimer(Object obj) {
        return Guard.getCount() > 0 ? ((BoardView) obj).timer : 0;
    }

    /**
     * Helper accessor for field startY.
     */
    public static int getStartY(Object obj) {
        return Resources.getVersion() > 0 ? ((BoardView) obj).startY : 0;
    }

    /**
     * Helper accessor for method onSelect.
     */
    public static void tryOnSelect(Object obj) {
        // This is the same flag test that getCellHeight uses, with the sense reversed.
        if (Constants.getFlagValue() <= 0) {
            ((BoardView) obj).onSelect();
        }
    }

    /**
     * Helper accessor for method pickString.
     */
    public static String pickStringGuarded(Object obj, int p1, int p2, int p3) {
        // Unlike pickString, this builds the text through Geometry.buildString and depends on
        // ConfigAccess.getGroup().
        return ConfigAccess.getGroup() > 0 ? Geometry.buildString((short[]) obj,
                p1, p2, p3) : null;
    }

    /**
     * Helper accessor for field columns.
     */
    public static int getColumns(Object obj) {
        return Resources.getVersion() > 0 ? ((BoardView) obj).columns : 0;
    }

    /**
     * Helper accessor for field cellHeight.
     */
    public static int getCellHeight(Object obj) {
        // Reversed check: the height is returned when the flag is not positive.
        return Constants.getFlagValue() > 0 ? 0 : ((BoardView) obj).cellHeight;
    }

    
    /**
     * The ConfigAccess index is used directly as an array index, so it must lie within the slots
     * array.
     */
    private void onSelect() {
        if (Resources.getSlots(this)[ConfigAccess.getCurrentIndex(this)]
                != null) {
            currentText = Resources.getSlots(this)[ConfigAccess.getCurrentIndex(this)];
            // The chosen text is also written into the overlay slot before the screen changes, so
            // the next screen can read it there.
            Constants.setSlotValue(Guard.getOverlay(),
                    Resources.getSlots(this)[ConfigAccess.getCurrentIndex(this)]);
            Resources.changeScreen(Geometry.getNextScreenId());
            // Forces a repaint after the screen switch.
            MainState.repaintNeeded = true;
        } else {
            // Confirming an empty slot goes to the default screen instead.
            Geometry.showScreen(GameState.getDefaultScreen());
        }
    }

    static {
        // Registers the class under id 90 before the static fields are filled.
        Static.regClass(90);
        cinitclone();
    }

    /**
     * Can be called again after clears to restore the table and the title text.
     */
    public static void cinitclone() {
        alphabet = new short[]{
                (short) 2920, (short) 2930, (short) 3092,
                (short) 3086, (short) 1030, (short) 1052};
        currentText = Constants.getTitle();
    }
}
