/*
 * A lazily created singleton screen that lays out three side-by-side cells from the screen size,
 * moves a cursor among them by keys or touch, paints each occupied cell's layered sprites and
 * text, and confirms the occupant under the cursor. processPendingKeys moves the cursor and may
 * arm a countdown. Each onExit call counts that countdown down and confirms when it reaches zero.
 * handleEvent reacts to the button ids 1000 and 1001. The static fields are filled by the static
 * initializer and dropped by clears().
 */
package game2;

import game2.CharCodes;
import app.main2.FieldAccessors;
import app.main2.GameCanvas;
import app.main2.StringDecoder;

public final class BoardView
        extends BaseHandler
        implements Listener {

    /**
     * Created on first getInstance call and kept until clears() sets it back to null.
     */
    private static BoardView instance;
    /**
     * Starts as StringCrypt.getLabelText() and is overwritten by confirmSelection with the
     * occupant name at the cursor.
     */
    public static String label;
    /**
     * Passed to decodeChars and decodeCharsAlt through getCodes while paintMenu builds text.
     */
    private static short[] codes;

    public int[] ranks;
    public int[] values;
    public int[] columns;
    public int[] offsets;
    public int[] states;

    public byte[] flags;

    public String[] names;
    public String[] labels;

    /**
     * Width of one cell: 48 by default, 32 when the screen is narrower than 160, and 74 in the
     * compact layout on screens wider than 200.
     */
    private int cellSize = 48;
    /**
     * Height of every cell and of the touch hit area: 85, or 110 in the compact wide layout.
     */
    private int panelHeight = 85;
    /**
     * Gap between cells; the horizontal stride of cell i is cellSize + spacing.
     */
    private int spacing;

    /**
     * Left edge of cell 0; originY is the top edge shared by all three cells.
     */
    private int originX;
    private int originY;

    /**
     * Selected cell, kept in 0..2 by key and touch handling; it becomes -1 when a pending action
     * lands outside the panel, which blocks confirmation.
     */
    public int cursor;
    /**
     * Set to 5 by a pending action inside the panel; onExit counts it down and confirms when it
     * reaches 0.
     */
    private int countdown;
    /**
     * Cleared by activate when any occupant is non-null; nothing in this class sets it back to
     * true.
     */
    public boolean open = true;

    /**
     * Button with event id 1000, used as the left soft item unless the layout is compact.
     */
    private Button ticker;

    static {
        // Registers the class under id 90 before the static fields are filled.
        Static.regClass(90);
        cinitclone();
    }

    public static void cinitclone() {
        BoardView.codes = new short[]{2920, 2930, 3092, 3086, 1030, 1052};
        BoardView.label = StringCrypt.getLabelText();
    }

    /**
     * Casts encoded to short[], so callers must pass the array from getCodes; returns
     * Config.decodeRange only when CharCodes.getPending() is non-negative, otherwise null.
     */
    public static String decodeChars(
            final Object encoded,
            final int scale,
            final int mask,
            final int key) {
        if (CharCodes.getPending() >= 0) {
            return Config.decodeRange((short[]) encoded, scale, mask, key);
        }
        return null;
    }

    public static short[] getCodes() {
        if (FieldAccessors.getCount() > 0) {
            return BoardView.codes;
        }
        return null;
    }

    /**
     * Like the other static field readers below, this returns the field of a BoardView passed as
     * Object only when its guard call passes, and otherwise 0 or null, so layout sums built from
     * them see zero.
     */
    public static int originXOf(final Object object) {
        if (CharCodes.getPending() > 0) {
            return ((BoardView) object).originX;
        }
        return 0;
    }

    public static int spacingOf(final Object object) {
        if (CharCodes.getPending() > 0) {
            return ((BoardView) object).spacing;
        }
        return 0;
    }

    /**
     * Accepts any object, not only a BoardView, and forwards it to Config.getCodeValue; paintMenu
     * XORs its results with constants to form decode arguments.
     */
    public static int codeCountOf(final Object object) {
        if (FieldAccessors.getCount() > 0) {
            return Config.getCodeValue(object);
        }
        return 0;
    }

    public static int originYOf(final Object object) {
        if (CharCodes.getPending() > 0) {
            return ((BoardView) object).originY;
        }
        return 0;
    }

    public static BoardView instanceOrNull() {
        if (FieldAccessors.getCount() > 0) {
            return instance;
        }
        return null;
    }

    public static int countdownOf(final Object object) {
        if (StaticAccessors.getInstanceCount() > 0) {
            return ((BoardView) object).countdown;
        }
        return 0;
    }

    /**
     * The guard here is inverted relative to the others: the field is returned only when
     * StringCrypt.isHidden() is zero or negative.
     */
    public static int panelHeightOf(final Object object) {
        if (StringCrypt.isHidden() <= 0) {
            return ((BoardView) object).panelHeight;
        }
        return 0;
    }

    /**
     * Reaches the private confirmSelection from static code under the same guard as panelHeightOf.
     */
    public static void tickIfReady(final Object object) {
        if (StringCrypt.isHidden() <= 0) {
            ((BoardView) object).confirmSelection();
        }
    }

    public static int cellSizeOf(final Object object) {
        if (Config.getGuard() > 0) {
            return ((BoardView) object).cellSize;
        }
        return 0;
    }

    /**
     * Same contract as decodeChars, but it decodes through StringDecoder.decodeRange and is gated
     * by Config.getGuard().
     */
    public static String decodeCharsAlt(
            final Object encoded,
            final int scale,
            final int mask,
            final int key) {
        if (Config.getGuard() > 0) {
            return StringDecoder.decodeRange((short[]) encoded, scale, mask, key);
        }
        return null;
    }

    public static Button tickerOf(final Object object) {
        if (StaticAccessors.getInstanceCount() >= 0) {
            return ((BoardView) object).ticker;
        }
        return null;
    }

    /**
     * Callers reach this only when the cursor is non-negative, so the occupant index is 0..2; an
     * empty cell sends the game to the next screen instead of selecting.
     */
    private void confirmSelection() {
        if (CharCodes.getOccupants(this)[Config.getCursor(this)] != null) {
            label = CharCodes.getOccupants(this)[Config.getCursor(this)];
            StringCrypt.setImage(StaticAccessors.getImageA(), CharCodes.getOccupants(this)[Config.getCursor(this)]);
            CharCodes.setSavedName(StringDecoder.getSelection());
            GameCanvas.visible = true;
        }
        else {
            StringDecoder.showScreen(FieldAccessors.getNextScreen());
        }
    }

    /**
     * Example, width 240, not compact: cellSize 48, spacing 7, originX = ((240 - 144) >> 1) - 5 =
     * 43, and originY = height - 42 + 10. The shift binds looser than the minus, so only the three
     * cell widths are centred, not the gaps.
     */
    public BoardView() {
        if (StringDecoder.screenWidth() < 160) {
            this.cellSize = 32;
        }
        this.spacing = 7;
        this.originX = (StringDecoder.screenWidth() - cellSizeOf(this) * 3 >> 1) - 5;
        this.originY = StringCrypt.screenHeight() - (panelHeightOf(this) >> 1) + 10;
        // Example for the compact layout at width 360: originX = ((360 - 222) >> 1) - 20 = 49. At
        // width 240 the narrow branch below gives spacing 6 and originX = (18 >> 1) - 6 = 3.
        if (CharCodes.isCompact() && StringDecoder.screenWidth() > 200) {
            this.cellSize = 74;
            this.spacing = 25;
            this.panelHeight = 110;
            this.originX = (StringDecoder.screenWidth() - cellSizeOf(this) * 3 >> 1) - 20;
            this.originY = StringCrypt.screenHeight() - (panelHeightOf(this) >> 1);
            if (StringDecoder.screenWidth() < 320) {
                this.spacing = 6;
                this.originX = (StringDecoder.screenWidth() - cellSizeOf(this) * 3 >> 1) - 6;
            }
        }
        // Both ticker and centerItem send id 1000 and rightItem sends 1001; the compact layout
        // removes the left and centre items, leaving only the right one.
        super.leftItem = null;
        this.ticker = new Button(StringCrypt.getTickerLabel(), this, 1000, null);
        this.centerItem = new Button(StringCrypt.getLabelText(), this, 1000, null);
        super.rightItem = new Button(CharCodes.getLabelB(), this, 1001, null);
        super.leftItem = tickerOf(this);
        if (CharCodes.isCompact()) {
            super.centerItem = null;
            super.leftItem = null;
        }
        if (CharCodes.isCompact() && StringDecoder.screenWidth() >= 320) {
            // On compact screens at least 320 wide, the layout object is moved to 88 pixels right
            // of centre and 26 pixels above the display bottom.
            StaticAccessors.getLayoutOf(this).x = StringDecoder.screenWidth() / 2 + 88;
            StaticAccessors.getLayoutOf(this).y = StringDecoder.displayHeight() - 26;
        }
    }

    /**
     * Builds the view on the first call or after clears(); the constructor reads the screen size
     * at that moment.
     */
    public static BoardView getInstance() {
        if (instanceOrNull() == null) {
            BoardView.instance = new BoardView();
        }
        return instanceOrNull();
    }

    /**
     * Key flag 6 steps right and wraps 2 to 0; key flag 4 steps left and wraps 0 to 2.
     */
    @Override
    public final void processPendingKeys() {
        super.processPendingKeys();
        if (FieldAccessors.getKeyFlags()[6]) {
            this.cursor = Config.getCursor(this) + 1;
            if (Config.getCursor(this) >= 3) {
                this.cursor = 0;
            }
        }
        if (FieldAccessors.getKeyFlags()[4]) {
            this.cursor = Config.getCursor(this) - 1;
            if (Config.getCursor(this) < 0) {
                this.cursor = 2;
            }
        }
        // The hit area spans three strides. Example with originX 43 and stride 55:
        // FieldAccessors.getSpeed() = 150 gives column (150 - 43) / 55 = 1. A point in the
        // trailing gap gives 3, which is clamped to 2, and negatives are clamped to 0.
        if (StringDecoder.isTouch() && CharCodes.isPointInRect(originXOf(this), originYOf(this), (cellSizeOf(this) + spacingOf(this)) * 3, panelHeightOf(this))) {
            final int column = (FieldAccessors.getSpeed() - originXOf(this)) / (cellSizeOf(this) + spacingOf(this));
            int cursorTemp = 2;
            if (column <= 2) {
                cursorTemp = column;
            }
            if (cursorTemp < 0) {
                cursorTemp = 0;
            }
            this.cursor = cursorTemp;
        }
        // A pending action inside the panel arms a five-step delayed confirm instead of confirming
        // at once; outside the panel it clears the selection.
        if (StaticAccessors.hasPendingAction()) {
            if (CharCodes.isPointInRect(originXOf(this), originYOf(this), (cellSizeOf(this) + spacingOf(this)) * 3, panelHeightOf(this))) {
                this.countdown = 5;
            }
            else {
                this.cursor = -1;
            }
        }
        // State is reset and the frame advanced after every input check, so each pending input is
        // handled once.
        StaticAccessors.resetState();
        StringCrypt.updateFrame();
    }

    @Override
    public final void handleEvent(final int eventId, final Object event) {
        // Id 1000 confirms only with a valid cursor. Id 1001 stores CharCodes.getScreenId() as the
        // selection and Config.getNextScreenId() as the selected index.
        switch (eventId) {
            case 1000: {
                if (Config.getCursor(this) >= 0) {
                    tickIfReady(this);
                }
                break;
            }
            case 1001: {
                StringDecoder.setSelection(CharCodes.getScreenId());
                CharCodes.setSelectedIndex(Config.getNextScreenId());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void paintMenu(final Graphics2 g) {
        // The first loop draws three frames, the one under the cursor with drawSelectedRect, and
        // then drawBox over each; the second loop draws content only for non-null occupants.
        StaticAccessors.beginPaint(g);
        for (int i = 0; i < 3; ++i) {
            if (Config.getCursor(this) == i) {
                FieldAccessors.drawSelectedRect(originXOf(this) + (cellSizeOf(this) + spacingOf(this)) * i, originYOf(this), cellSizeOf(this), panelHeightOf(this), g);
            }
            else {
                FieldAccessors.drawRect(originXOf(this) + (cellSizeOf(this) + spacingOf(this)) * i, originYOf(this), cellSizeOf(this), panelHeightOf(this), g);
            }
            CharCodes.drawBox(originXOf(this) + (cellSizeOf(this) + spacingOf(this)) * i, originYOf(this), cellSizeOf(this), panelHeightOf(this), g);
        }
        for (int j = 0; j < 3; ++j) {
            if (CharCodes.getOccupants(this)[j] != null) {
                SlotBank led = StaticAccessors.getSlotBanks()[CharCodes.getFrameIds(this)[j]];
                final SlotBank eye = StaticAccessors.getSlotBanks()[FieldAccessors.getSlotIndexes(this)[j]];
                final SlotBank arm = StaticAccessors.getSlotBanks()[StaticAccessors.getIndexes3(this)[j]];
                final SlotBank hat = StaticAccessors.getSlotBanks()[Config.getTypes(this)[j]];
                // fall back to the default bank when the chosen one is incomplete
                if (StringCrypt.getSlots(led) != null && StringCrypt.getSlots(led).length >= 8) {
                    for (int k = 0; k < StringCrypt.getSlots(led).length; ++k) {
                        if (StringCrypt.getSlots(led)[k] == null || !CharCodes.isValidIndex(StaticAccessors.getFrameX(StringCrypt.getSlots(led)[k]))) {
                            FieldAccessors.markMissing();
                            led = StaticAccessors.getSlotBank(CharCodes.getDefaults(this)[j]);
                            break;
                        }
                    }
                }
                else {
                    FieldAccessors.markMissing();
                    led = StaticAccessors.getSlotBank(CharCodes.getDefaults(this)[j]);
                }
                // Horizontal centre of cell j; with originX 43, stride 55 and cellSize 48, cell 2
                // centres at 43 + 110 + 24 = 177.
                final int x0 = originXOf(this) + (cellSizeOf(this) + spacingOf(this)) * j + cellSizeOf(this) / 2;
                if (!CharCodes.isCompact()) {
                    final int y0 = originYOf(this) + panelHeightOf(this) / 2 + 16;
                    // Each getLayout()[0][n] triple is read as a slot index, an x offset added to
                    // x0 and a y offset subtracted from y0. The parts are drawn hat, led, eye,
                    // arm, so later ones overlap earlier ones.
                    FieldAccessors.drawSprite(g,
                            StaticAccessors.getFrameX(StringCrypt.getSlots(hat)[StringCrypt.getLayout()[0][3][0]]),
                            FieldAccessors.getFrameFlags(StringCrypt.getSlots(hat)[StringCrypt.getLayout()[0][3][0]]) + (StringCrypt.getLayout()[0][3][1] + x0),
                            StaticAccessors.getFrameY(StringCrypt.getSlots(hat)[StringCrypt.getLayout()[0][3][0]]) + (y0 - StringCrypt.getLayout()[0][3][2]),
                            0, 0);
                    FieldAccessors.drawSprite(g,
                            StaticAccessors.getFrameX(StringCrypt.getSlots(led)[StringCrypt.getLayout()[0][0][0]]),
                            FieldAccessors.getFrameFlags(StringCrypt.getSlots(led)[StringCrypt.getLayout()[0][0][0]]) + (StringCrypt.getLayout()[0][0][1] + x0),
                            StaticAccessors.getFrameY(StringCrypt.getSlots(led)[StringCrypt.getLayout()[0][0][0]]) + (y0 - StringCrypt.getLayout()[0][0][2]),
                            0, 0);
                    FieldAccessors.drawSprite(g,
                            StaticAccessors.getFrameX(StringCrypt.getSlots(eye)[StringCrypt.getLayout()[0][1][0]]),
                            FieldAccessors.getFrameFlags(StringCrypt.getSlots(eye)[StringCrypt.getLayout()[0][1][0]]) + (StringCrypt.getLayout()[0][1][1] + x0),
                            StaticAccessors.getFrameY(StringCrypt.getSlots(eye)[StringCrypt.getLayout()[0][1][0]]) + (y0 - StringCrypt.getLayout()[0][1][2]),
                            0, 0);
                    FieldAccessors.drawSprite(g,
                            StaticAccessors.getFrameX(StringCrypt.getSlots(arm)[StringCrypt.getLayout()[0][2][0]]),
                            FieldAccessors.getFrameFlags(StringCrypt.getSlots(arm)[StringCrypt.getLayout()[0][2][0]]) + (StringCrypt.getLayout()[0][2][1] + x0),
                            StaticAccessors.getFrameY(StringCrypt.getSlots(arm)[StringCrypt.getLayout()[0][2][0]]) + (y0 - StringCrypt.getLayout()[0][2][2]),
                            0, 0);
                    // In the full layout only the selected cell gets text, three lines above the
                    // panel at originY - 45, - 28 and - 16.
                    if (Config.getCursor(this) == j) {
                        final BitmapFont font = StringDecoder.getFontSmall();
                        final StringBuffer buffer = new StringBuffer(Config.toPrintable(FieldAccessors.getStrings()[0]));
                        final short[] codes = getCodes();
                        final int maskKey = codeCountOf(StaticAccessors.getMaskCode());
                        // The line is built from strings[0], then the decoded codes, then the
                        // occupant name; the three decode arguments are constants XORed with
                        // codeCountOf results.
                        StaticAccessors.drawText(font, g,
                                StringCrypt.bufferToText(StaticAccessors.appendText(StaticAccessors.appendText(buffer,
                                        decodeCharsAlt(codes, 0x1AC928 ^ codeCountOf(StringDecoder.getCellCode()),
                                                0x1AC9E7 ^ codeCountOf(StringDecoder.getScaleCode()), 0x1AA196 ^ maskKey)),
                                        CharCodes.getOccupants(this)[j])),
                                StaticAccessors.getAnchor(), originYOf(this) - 45, 2);
                        final BitmapFont font2 = StringCrypt.getFontMedium();
                        final StringBuffer buffer2 = new StringBuffer(Config.toPrintable(FieldAccessors.getStrings()[1]));
                        final short[] codes2 = getCodes();
                        final int fontKey = codeCountOf(StringCrypt.getFontLarge());
                        StringDecoder.drawText(font2, g,
                                StringCrypt.bufferToText(StringDecoder.toStringOf(StaticAccessors.appendText(buffer2,
                                        decodeChars(codes2, 0x1AC5E0 ^ codeCountOf(Config.getOffset()),
                                                0xDC05 ^ codeCountOf(FieldAccessors.getAltIndex()), 0x1AB5CB ^ fontKey)),
                                        Config.getNames(this)[j])),
                                StaticAccessors.getAnchor(), originYOf(this) - 28, 2, StringCrypt.getAlignmentFlag());
                        StringDecoder.drawText(StringCrypt.getFontMedium(), g, StaticAccessors.getLabels(this)[j], StaticAccessors.getAnchor(), originYOf(this) - 16, 2, StringCrypt.getAlignmentFlag());
                    }
                }
                else {
                    // The compact layout raises the sprites and writes text under every occupied
                    // cell, not just the selected one.
                    final int y0 = originYOf(this) + panelHeightOf(this) / 2 - 5;
                    FieldAccessors.drawSprite(g,
                            StaticAccessors.getFrameX(StringCrypt.getSlots(hat)[StringCrypt.getLayout()[0][3][0]]),
                            FieldAccessors.getFrameFlags(StringCrypt.getSlots(hat)[StringCrypt.getLayout()[0][3][0]]) + (StringCrypt.getLayout()[0][3][1] + x0),
                            StaticAccessors.getFrameY(StringCrypt.getSlots(hat)[StringCrypt.getLayout()[0][3][0]]) + (y0 - StringCrypt.getLayout()[0][3][2]),
                            0, 0);
                    FieldAccessors.drawSprite(g,
                            StaticAccessors.getFrameX(StringCrypt.getSlots(led)[StringCrypt.getLayout()[0][0][0]]),
                            FieldAccessors.getFrameFlags(StringCrypt.getSlots(led)[StringCrypt.getLayout()[0][0][0]]) + (StringCrypt.getLayout()[0][0][1] + x0),
                            StaticAccessors.getFrameY(StringCrypt.getSlots(led)[StringCrypt.getLayout()[0][0][0]]) + (y0 - StringCrypt.getLayout()[0][0][2]),
                            0, 0);
                    FieldAccessors.drawSprite(g,
                            StaticAccessors.getFrameX(StringCrypt.getSlots(eye)[StringCrypt.getLayout()[0][1][0]]),
                            FieldAccessors.getFrameFlags(StringCrypt.getSlots(eye)[StringCrypt.getLayout()[0][1][0]]) + (StringCrypt.getLayout()[0][1][1] + x0),
                            StaticAccessors.getFrameY(StringCrypt.getSlots(eye)[StringCrypt.getLayout()[0][1][0]]) + (y0 - StringCrypt.getLayout()[0][1][2]),
                            0, 0);
                    FieldAccessors.drawSprite(g,
                            StaticAccessors.getFrameX(StringCrypt.getSlots(arm)[StringCrypt.getLayout()[0][2][0]]),
                            FieldAccessors.getFrameFlags(StringCrypt.getSlots(arm)[StringCrypt.getLayout()[0][2][0]]) + (StringCrypt.getLayout()[0][2][1] + x0),
                            StaticAccessors.getFrameY(StringCrypt.getSlots(arm)[StringCrypt.getLayout()[0][2][0]]) + (y0 - StringCrypt.getLayout()[0][2][2]),
                            0, 0);
                    StaticAccessors.drawText(StringDecoder.getFontSmall(), g, CharCodes.getOccupants(this)[j], x0, originYOf(this) + panelHeightOf(this) / 2 + 5, 2);
                    final BitmapFont font3 = StringCrypt.getFontMedium();
                    final StringBuffer buffer3 = new StringBuffer(Config.toPrintable(FieldAccessors.getStrings()[1]));
                    final short[] codes3 = getCodes();
                    final int offsetKey = codeCountOf(StaticAccessors.getOffsetCode());
                    StaticAccessors.drawText(font3, g,
                            StringCrypt.bufferToText(StringDecoder.toStringOf(StaticAccessors.appendText(buffer3,
                                    decodeChars(codes3, 0x1AB6D8 ^ codeCountOf(FieldAccessors.getAltCode()),
                                            0x1ABADF ^ codeCountOf(CharCodes.getPhaseCode()), 0x1AC1B7 ^ offsetKey)),
                                    Config.getNames(this)[j])),
                            x0, originYOf(this) + panelHeightOf(this) / 2 + 22, 2);
                    // The label line at panelHeight / 2 + 34 is drawn only on screens wider than
                    // 200.
                    if (StringDecoder.screenWidth() > 200) {
                        StaticAccessors.drawText(StringCrypt.getFontMedium(), g, StaticAccessors.getLabels(this)[j], x0, originYOf(this) + panelHeightOf(this) / 2 + 34, 2);
                    }
                }
            }
        }
        // Called last so the base class's items are painted over the cells.
        super.paintMenu(g);
    }

    @Override
    public final void onExit() {
        // Example at width 240: the limit is 820, so a counter of 821 resets GameScreen.scrollX to
        // 100.
        final int frameCounter = StringCrypt.nextTick() + 1;
        GameScreen.scrollX = frameCounter;
        if (frameCounter > StringDecoder.screenWidth() * 3 + 100) {
            GameScreen.scrollX = 100;
        }
        // The confirm fires on the call where countdown reaches 0, and only if the cursor is still
        // non-negative.
        if (countdownOf(this) > 0) {
            this.countdown = countdownOf(this) - 1;
            if (countdownOf(this) == 0 && Config.getCursor(this) >= 0) {
                tickIfReady(this);
            }
        }
    }

    @Override
    public final void activate() {
        // Keys and input are cleared before super.activate so earlier presses do not carry into
        // this screen.
        FieldAccessors.resetKeys();
        CharCodes.clearInput();
        super.activate();
        for (int i = 0; i < CharCodes.getOccupants(this).length; ++i) {
            if (CharCodes.getOccupants(this)[i] != null) {
                this.open = false;
                break;
            }
        }
        // When CharCodes.isFinished(this) is true, activation moves straight on to the next
        // screen.
        if (CharCodes.isFinished(this)) {
            StringDecoder.showScreen(FieldAccessors.getNextScreen());
        }
    }

    /**
     * After this, getInstance builds a fresh view, and getCodes returns null until cinitclone runs
     * again.
     */
    public static void clears() {
        BoardView.instance = null;
        label = null;
        BoardView.codes = null;
    }
}
