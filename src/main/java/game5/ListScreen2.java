/*
 * Shows a horizontally scrolling strip of Button items that is worked by keys and pointer drags.
 * setItems lays the strip out and resets its state. Each frame, handleInput moves the selection,
 * sets scrollOffset as the scroll target, and can start a fling or a countdown in mode. update
 * then eases the drawn position selectedRow toward scrollOffset, decays the fling and, when mode
 * reaches zero, closes the strip. paint draws everything shifted by -selectedRow. The scroll
 * fields are static, so every instance shares them.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameCanvas;
import app.main4.StringConstants;

import javax.microedition.lcdui.Image;

/**
 * Most reads of fields go through the static getters below. Each getter returns the field only
 * when its external state check passes, and otherwise returns 0, false or null. Some checks are
 * inverted (getHistory, getMode, getPenalty, isBusy, getLastScroll), so the field is returned only
 * when that check fails.
 */
public final class ListScreen2 implements Paintable {
    public boolean active;

    public int selectedIndex;
    /**
     * Largest value scrollOffset may take: total strip width minus screen width, floored at zero.
     */
    private static int maxScroll;
    /**
     * Target scroll position in pixels. selectedRow follows it a little on each update.
     */
    private static int scrollOffset;

    private int scrollTarget;
    private int leftMargin;
    /**
     * Scroll position actually drawn; paint translates by its negative. Drag overshoot can push it
     * below zero or past maxScroll, and update later eases it back to scrollOffset.
     */
    private static int selectedRow;
    private int topMargin;
    /**
     * Set to 50 by setItems and halved on each update until it reaches zero.
     */
    private static int scrollSpeed;

    private int visibleHeight;
    private int itemHeight;

    /**
     * Last three pointer positions, newest at index 0. They give the drag delta and the fling
     * speed.
     */
    private int[] history;
    /**
     * True while a drag that began inside the strip is in progress.
     */
    private boolean flagged;

    /**
     * Records whether the current press stopped a running fling. If it did, the press neither
     * selects on a long hold nor counts as a tap.
     */
    private boolean hasSelection;
    /**
     * Eased gap scaled by four, used with flags as a fixed-point accumulator in update.
     */
    private int dragDelta;

    private SyncVector items;
    private Button titleItem = new Button(StringPool.getTitleText(), 0);

    private Button pendingItem;

    /**
     * Fling velocity in hundredths of a pixel per update. Its sign is opposite to the swipe
     * direction.
     */
    private int offsetDelta;

    private Button focusItem;
    private static Image iconImage;

    private static Image cursorImage;

    /**
     * Counts handleInput calls during a drag. More than 5 marks a long hold.
     */
    private int pauseTicks;
    private static short[] encodedData;
    /**
     * Pointer position at the start of the drag. It is set to -1000 once a hold or tap has chosen
     * an item.
     */
    private int penalty;
    static {
        // Registers the class and then runs cinitclone, which builds the encoded table and loads
        // both images before any instance exists.
        Static.regClass(114);
        cinitclone();
    }

    private int lastScroll;
    private int flags;

    /**
     * Countdown in update calls. When it falls to zero, the strip closes and the selected item is
     * released. It is set to 1, 2 or 10.
     */
    private int mode;
    /**
     * While true, key and pointer dismissal is ignored. setItems clears it.
     */
    boolean busy;

    public static void cinitclone() {
        // The table is kept in a static field so that getEncodedData can hand it to
        // decodeStringAt. clears() sets it to null.
        encodedData = new short[]{1355, 1292, 1280, 1355, 1286, 1296, 1290, 1288, 1318, 1293, 1283, 1364, 1354, 1300, 1290, 1283, 2098, 2165, 2169, 2098, 2175, 2153, 2163, 2161, 2143, 2164, 2170, 2092, 2099, 2157, 2163, 2170};
        short[] data = getEncodedData();
        int seed = computeHash(StateAccess.getSeedB());
        // Both image names are decoded from the same table. The start, length and key arguments
        // come from XOR constants combined with hashes of external seeds.
        iconImage = loadImageByName(decodeStringAt(data, 0x1ab62b ^ computeHash(Arrays.getSeedA()), 0x1aba18 ^ computeHash(StateAccess.getSeedC()), 0x1aa205 ^ seed));
        data = getEncodedData();
        seed = computeHash(Arrays.getSeedD());
        cursorImage = loadImageByName(decodeStringAt(data, 0x1aa70f ^ computeHash(StringConstants.getSeedE()), 0x1aba33 ^ computeHash(Arrays.getSeedF()), 0x1ac179 ^ seed));
    }

    public static int getOffsetDelta(Object target) {
        return Game.stateCode() >= 0 ? ((ListScreen2) target).offsetDelta : 0;
    }

    public static String decodeStringAt(Object data, int start, int length, int key) {
        return StringConstants.getMode() >= 0 ? StringConstants.decodeString((short[]) data, start, length, key) : null;
    }

    public static Image getCursorImage() {
        return StringConstants.getMode() > 0 ? cursorImage : null;
    }

    public static int getLeftMargin(Object target) {
        return Arrays.arrayPhase() > 0 ? ((ListScreen2) target).leftMargin : 0;
    }

    public static Button getPendingItem(Object target) {
        return Game.stateCode() > 0 ? ((ListScreen2) target).pendingItem : null;
    }

    public static int getVisibleHeight(Object target) {
        return AppConstants.levelOf() >= 0 ? ((ListScreen2) target).visibleHeight : 0;
    }

    public static int getDragDelta(Object target) {
        return Arrays.arrayPhase() >= 0 ? ((ListScreen2) target).dragDelta : 0;
    }

    public static int getItemHeight(Object target) {
        return AppConstants.levelOf() > 0 ? ((ListScreen2) target).itemHeight : 0;
    }

    public static int[] getHistory(Object target) {
        return StringPool.phaseOf() >= 0 ? null : ((ListScreen2) target).history;
    }

    public static boolean hasSelection(Object target) {
        return StateAccess.stateOf() <= 0 ? false : ((ListScreen2) target).hasSelection;
    }

    public static Button getFocusItem(Object target) {
        return Game.stateCode() <= 0 ? null : ((ListScreen2) target).focusItem;
    }

    public static int getLastScroll(Object target) {
        return StringPool.phaseOf() > 0 ? 0 : ((ListScreen2) target).lastScroll;
    }

    public static int getMode(Object target) {
        return StringPool.phaseOf() >= 0 ? 0 : ((ListScreen2) target).mode;
    }

    public static int getMaxScroll() {
        return AppConstants.levelOf() <= 0 ? 0 : maxScroll;
    }

    public static int getScrollOffset() {
        return Game.stateCode() <= 0 ? 0 : scrollOffset;
    }

    public static short[] getEncodedData() {
        return Game.stateCode() >= 0 ? encodedData : null;
    }

    public static int getFlags(Object target) {
        return StateAccess.stateOf() >= 0 ? ((ListScreen2) target).flags : 0;
    }

    public static void drawImageAt(Object graphics, Object image, int x, int y, int anchor) {
        if (StringPool.phaseOf() <= 0) {
            ((ScaledGraphics) graphics).drawImage6((Image) image, x, y, anchor);
        }
    }

    public static boolean isFlagged(Object target) {
        return Arrays.arrayPhase() >= 0 ? ((ListScreen2) target).flagged : false;
    }

    public static int getPenalty(Object target) {
        return StringPool.phaseOf() < 0 ? ((ListScreen2) target).penalty : 0;
    }

    public static int getSelectedRow() {
        return AppConstants.levelOf() <= 0 ? 0 : selectedRow;
    }

    public static Image getIconImage() {
        return StringConstants.getMode() < 0 ? null : iconImage;
    }

    public static int getPauseTicks(Object target) {
        if (Arrays.arrayPhase() > 0) {
            return ((ListScreen2) target).pauseTicks;
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 without hashing unless Game.stateCode() is positive, which changes the decode
     * arguments in cinitclone.
     */
    public static int computeHash(Object value) {
        return Game.stateCode() > 0 ? Arrays.hashOf(value) : 0;
    }

    public static SyncVector getItems(Object target) {
        return StateAccess.stateOf() > 0 ? ((ListScreen2) target).items : null;
    }

    public static int getScrollTarget(Object target) {
        return Game.stateCode() > 0 ? ((ListScreen2) target).scrollTarget : 0;
    }

    public static int getScrollSpeed() {
        return StateAccess.stateOf() >= 0 ? scrollSpeed : 0;
    }

    public static int getTopMargin(Object target) {
        return Game.stateCode() >= 0 ? ((ListScreen2) target).topMargin : 0;
    }

    public static boolean isBusy(Object target) {
        if (StringPool.phaseOf() < 0) {
            return ((ListScreen2) target).busy;
        } else {
            return false;
        }
    }

    public static Button getTitleItem(Object target) {
        return StringConstants.getMode() >= 0 ? ((ListScreen2) target).titleItem : null;
    }

    /**
     * Returns null, and skips the load, unless Arrays.arrayPhase() is positive.
     */
    public static Image loadImageByName(Object name) {
        return Arrays.arrayPhase() <= 0 ? null : GameCanvas.loadImage((String) name);
    }

    /**
     * The focus button exists only in the non-compact layout, placed 71 pixels from the right edge
     * and 1 pixel below the bar's top. In compact mode focusItem stays null.
     */
    public ListScreen2() {
        Button button;
        if (StringConstants.isCompact()) {
            button = null;
        } else {
            button = new Button(StringConstants.getTitle(), AppConstants.getScreenWidth() - 71, AppConstants.getScreenHeight() - StateAccess.getBarHeight() + 1);
        }

        focusItem = button;
        pendingItem = null;
        // Three samples are enough for the fling formula, which uses the current position and
        // history[0..2].
        history = new int[3];
    }

    /**
     * Does nothing unless Arrays.isLive(this). Key slots are tested in a fixed priority: 2 or 4
     * first, then 8 or 6, then 5, 12 and 13. Pointer handling follows and runs on every call.
     */
    public final void handleInput() {
        if (Arrays.isLive(this)) {
            boolean moved = false;
            if (!Game.keyStates()[2] && !Game.keyStates()[4]) {
                if (!Game.keyStates()[8] && !Game.keyStates()[6]) {
                    if (Game.keyStates()[5]) {
                        // With no pending card button, mode = 2 closes the strip two updates
                        // later. Otherwise the pending button's slot is filled, or placed through
                        // AppConstants.placeSlot when its kind is not the default.
                        if (getPendingItem(this) == null) {
                            mode = 2;
                        } else if (StringConstants.getSlotCount(getPendingItem(this)) > 0) {
                            if (StringPool.getKindOf(getPendingItem(this)) == Arrays.getDefaultKind()) {
                                Arrays.fillRange(Arrays.getDefaultKind(), StringConstants.getSlotCount(getPendingItem(this)), StringPool.getSlotOf(getPendingItem(this)));
                            } else {
                                AppConstants.placeSlot(this, StringConstants.getSlotCount(getPendingItem(this)), StringPool.getSlotOf(getPendingItem(this)));
                            }
                        }
                    } else if (Game.keyStates()[12]) {
                        if (StringConstants.getSlotCount(getTitleItem(this)) > 0) {
                            AppConstants.placeSlot(this, StringConstants.getSlotCount(getTitleItem(this)), StringPool.getSlotOf(getTitleItem(this)));
                        } else {
                            mode = 2;
                        }
                    } else if (!isBusy(this) && (Game.keyStates()[13] || Game.isItemFocused(getFocusItem(this)))) {
                        active = false;
                        Arrays.clearItems();
                    }
                } else {
                    // Moves the selection forward and wraps past the last item to 0. With 4 items,
                    // index 3 becomes 4, which is greater than 3, so it wraps to 0.
                    selectedIndex = Arrays.getSelectedIndex(this) + 1;
                    moved = true;
                    if (Arrays.getSelectedIndex(this) > StringConstants.sizeOf(getItems(this)) - 1) {
                        selectedIndex = 0;
                    }
                }
            } else {
                // Moves the selection backward and wraps from -1 to the last index.
                selectedIndex = Arrays.getSelectedIndex(this) - 1;
                moved = true;
                if (Arrays.getSelectedIndex(this) < 0) {
                    selectedIndex = StringConstants.sizeOf(getItems(this)) - 1;
                }
            }

            // Rebuilt on every call. A card button appears only when the selected item names a
            // card whose mode is 2. Its id 1000 and card argument lead to onAction(1000, card).
            pendingItem = null;
            if (Game.isEnabled()) {
                if (!StringConstants.isCompact()) {
                    if (Arrays.getSelectedIndex(this) != -1) {
                        Button selected = (Button) Arrays.getItemAt(getItems(this), Arrays.getSelectedIndex(this));
                        Page card = AppConstants.findCard(StringPool.getCardList(), Game.getItemId(selected));
                        if (card != null && StringConstants.getCardMode(card) == 2) {
                            pendingItem = new Button(StateAccess.getCardLabel(), this, 1000, card);
                        }
                    }
                }
            }

            if (moved) {
                // Centres the selected item: index*itemHeight + itemHeight - screenWidth/2,
                // clamped to [0, maxScroll]. With itemHeight 60, width 240 and index 3, this gives
                // 180 + 60 - 120 = 120, which is capped to a maxScroll of 60.
                int offset = Arrays.getSelectedIndex(this) * getItemHeight(this) + getItemHeight(this) - AppConstants.getScreenWidth() / 2;
                scrollOffset = offset;
                if (offset > getMaxScroll()) {
                    scrollOffset = getMaxScroll();
                }

                if (getScrollOffset() < 0) {
                    scrollOffset = 0;
                }

                // At the first or last item the drawn position jumps straight to the target. Other
                // moves are eased in update.
                if (Arrays.getSelectedIndex(this) == StringConstants.sizeOf(getItems(this)) - 1 || Arrays.getSelectedIndex(this) == 0) {
                    selectedRow = getScrollOffset();
                }
            }

            // A pointer event outside the strip's rectangle, when no drag is running, closes the
            // strip at once and resets the drag state.
            if (!isBusy(this) && StateAccess.isPointerActive() && !Arrays.overlaps(getLeftMargin(this), getTopMargin(this), getLastScroll(this), getVisibleHeight(this)) && !isFlagged(this)) {
                penalty = 0;
                pauseTicks = 0;
                flagged = false;
                active = false;
                GameCanvas.inputLocked = false;
            } else {
                if (AppConstants.isDragging()) {
                    // Start of a drag inside the rectangle: every history slot is seeded with the
                    // press point, so the first delta is measured from it. Any running fling is
                    // stopped.
                    if (!isFlagged(this) && Arrays.overlaps(getLeftMargin(this), getTopMargin(this), getLastScroll(this), getVisibleHeight(this))) {
                        for (int index = 0; index < getHistory(this).length; ++index) {
                            getHistory(this)[index] = Game.currentPosition();
                        }

                        penalty = Game.currentPosition();
                        flagged = true;
                        boolean wasScrolling;
                        if (getOffsetDelta(this) != 0) {
                            wasScrolling = true;
                        } else {
                            wasScrolling = false;
                        }

                        hasSelection = wasScrolling;
                        offsetDelta = 0;
                    } else if (isFlagged(this)) {
                        // A long hold selects the item under the pointer, but only after more than
                        // 5 calls with the pointer exactly at the press point and no fling
                        // stopped. With scrollOffset 60, position 150, leftMargin 1 and height 60,
                        // the index is (60 + 150 - 1) / 60 = 3.
                        pauseTicks = getPauseTicks(this) + 1;
                        if (getPauseTicks(this) > 5 && getPenalty(this) == Game.currentPosition() && !hasSelection(this)) {
                            penalty = -1000;
                            selectedIndex = (getScrollOffset() + Game.currentPosition() - getLeftMargin(this)) / getItemHeight(this);
                        }

                        // Any movement since the last sample cancels the highlighted selection, so
                        // a drag scrolls instead of choosing.
                        int delta = Game.currentPosition() - getHistory(this)[0];
                        if (delta != 0 && Arrays.getSelectedIndex(this) != -1) {
                            selectedIndex = -1;
                        }

                        for (int index = getHistory(this).length - 1; index > 0; --index) {
                            getHistory(this)[index] = getHistory(this)[index - 1];
                        }

                        getHistory(this)[0] = Game.currentPosition();
                        // The target moves against the finger and is clamped to [0, maxScroll],
                        // while selectedRow below moves by the raw delta.
                        int offset = getScrollOffset() - delta;
                        scrollOffset = offset;
                        if (offset < 0) {
                            scrollOffset = 0;
                        }

                        if (getScrollOffset() > getMaxScroll()) {
                            scrollOffset = getMaxScroll();
                        }

                        // Past either end the view follows the finger at half speed.
                        int step;
                        if (getSelectedRow() >= 0) {
                            step = delta;
                            if (getSelectedRow() > getMaxScroll()) {
                                step = delta / 2;
                            }
                        } else {
                            step = delta / 2;
                        }

                        selectedRow = getSelectedRow() - step;
                    }
                }

                // End of a drag. A tap needs under 20 pixels from both the last sample and the
                // press point; it selects the item under the pointer and sets mode to 10. A held
                // selection gives mode 1. Otherwise an overshoot snaps the target to the nearer
                // end, or a fling starts.
                if (StateAccess.isPointerActive() && isFlagged(this)) {
                    int position = Game.currentPosition();
                    int lastPosition = getHistory(this)[0];
                    GameCanvas.inputLocked = false;
                    // setting penalty to -1000 afterwards moves it far from the press point, so
                    // the same gesture cannot pass this distance test again.
                    if (StringConstants.absValue(position - lastPosition) < 20 && StringConstants.absValue(Game.currentPosition() - getPenalty(this)) < 20 && !hasSelection(this)) {
                        offsetDelta = 0;
                        scrollOffset = getSelectedRow();
                        penalty = -1000;
                        selectedIndex = (getScrollOffset() + Game.currentPosition() - getLeftMargin(this)) / getItemHeight(this);
                        pauseTicks = 0;
                        mode = 10;
                    } else if (Arrays.getSelectedIndex(this) != -1 && getPauseTicks(this) > 5) {
                        pauseTicks = 0;
                        mode = 1;
                    } else if (Arrays.getSelectedIndex(this) == -1 && !hasSelection(this)) {
                        if (getSelectedRow() < 0) {
                            scrollOffset = 0;
                        } else if (getSelectedRow() > getMaxScroll()) {
                            scrollOffset = getMaxScroll();
                        } else {
                            // Fling speed from the last recorded positions; only fast swipes keep momentum.
                            int speed = Game.currentPosition() - getHistory(this)[0] + (getHistory(this)[0] - getHistory(this)[1]) + (getHistory(this)[1] - getHistory(this)[2]);
                            // The three differences telescope to current - history[2]. Only a sum
                            // beyond ±10 keeps momentum, and it is stored as ±1000. A sum of 25
                            // gives offsetDelta = -1000.
                            int clamped;
                            if (speed > 10) {
                                clamped = 10;
                            } else if (speed < -10) {
                                clamped = -10;
                            } else {
                                clamped = 0;
                            }

                            offsetDelta = -clamped * 100;
                        }
                    }

                    flagged = false;
                    pauseTicks = 0;
                    GameCanvas.inputLocked = false;
                }

                // Both flushes run on every call that is not an outside dismissal.
                StringPool.flushPending();
                StateAccess.flushState();
            }
        }

    }

    @Override
    public final void onAction(int id, Object arg) {
        // Other ids are ignored. For 1000, the page is added to the card list and the whole item
        // list is rebuilt from it: one 12001 button per card with its index as an Integer, then
        // the 12006 and 12008 buttons.
        if (id == 1000) {
            Page page = (Page) arg;
            Arrays.clearList(getItems(this));
            StateAccess.addCard(StringPool.getCardList(), StringPool.getCardKey(page));
            Arrays.appendCard(Arrays.listOf(StringPool.getCardList()), page);

            for (int index = 0; index < StringConstants.sizeOf(Arrays.listOf(StringPool.getCardList())); ++index) {
                Page card = (Page) Arrays.getItemAt(Arrays.listOf(StringPool.getCardList()), index);
                Game.addItem(getItems(this), new Button(StringPool.getCardKey(card), null, 12001, new Integer(index)));
            }

            Game.addItem(getItems(this), new Button(AppConstants.getDefaultIcon(), null, 12006, null));
            Game.addItem(getItems(this), new Button(AppConstants.getAltIcon(), null, 12008, null));

            for (int index = 0; index < StringConstants.sizeOf(getItems(this)); ++index) {
                Button item = (Button) Arrays.getItemAt(getItems(this), index);
                // Labels wider than itemHeight - 8, which is 52 pixels at height 60, get a wrapped
                // hint; StringConstants.getLines presumably returns it in paint.
                if (Arrays.measureWidth(StateAccess.getDefaultFont(), Game.getItemId(item)) > getItemHeight(this) - 8) {
                    item.hint = StringConstants.computeHint(StateAccess.getDefaultFont(), Game.getItemId(item), getItemHeight(this) - 8);
                }
            }

            // This maxScroll is floored at zero. The clamp order below still keeps
            // scrollOffset from going negative.
            maxScroll = StringConstants.sizeOf(getItems(this)) * getItemHeight(this) - AppConstants.getScreenWidth();
            if (maxScroll < 0) {
                maxScroll = 0;
            }
            // Same centring and clamping as in handleInput, so the current selection stays in view
            // after the rebuild.
            int offset = Arrays.getSelectedIndex(this) * getItemHeight(this) + getItemHeight(this) - AppConstants.getScreenWidth() / 2;
            scrollOffset = offset;
            if (offset > getMaxScroll()) {
                scrollOffset = getMaxScroll();
            }

            if (getScrollOffset() < 0) {
                scrollOffset = 0;
            }

            if (Arrays.getSelectedIndex(this) == StringConstants.sizeOf(getItems(this)) - 1 || Arrays.getSelectedIndex(this) == 0) {
                selectedRow = getScrollOffset();
            }
        }
    }

    /**
     * An empty list leaves items, layout and active unchanged, although busy, the tooltip and the
     * cleared item state are still reset.
     */
    public final void setItems(SyncVector newItems) {
        busy = false;
        Tooltip.current = null;
        Arrays.clearItems();
        if (StringConstants.sizeOf(newItems) != 0) {
            items = newItems;
            // Every item is a 60-pixel square, so itemHeight doubles as the item width in all x
            // calculations.
            itemHeight = 60;
            visibleHeight = 60;

            for (int index = 0; index < StringConstants.sizeOf(newItems); ++index) {
                Button item = (Button) Arrays.getItemAt(newItems, index);
                if (Arrays.measureWidth(StateAccess.getDefaultFont(), Game.getItemId(item)) > getItemHeight(this) - 8) {
                    item.hint = StringConstants.computeHint(StateAccess.getDefaultFont(), Game.getItemId(item), getItemHeight(this) - 8);
                }
            }

            // Centres the strip horizontally. With width 240 and 3 items, (240 - 180) / 2 = 30.
            // With 5 items the result is -30, which is raised to 1.
            leftMargin = (AppConstants.getScreenWidth() - StringConstants.sizeOf(newItems) * getItemHeight(this)) / 2;
            if (getLeftMargin(this) <= 0) {
                leftMargin = 1;
            }

            // The strip sits just above the bottom margin, 3 pixels higher in compact mode.
            // scrollTarget starts equal to it, so update's slide is idle until scrollTarget is
            // moved below topMargin.
            topMargin = AppConstants.getScreenHeight() - getVisibleHeight(this) - (AppConstants.getMargin() + 1);
            if (StringConstants.isCompact()) {
                topMargin = getTopMargin(this) - 3;
            }

            scrollTarget = getTopMargin(this);
            active = true;
            selectedIndex = 0;
            // With 5 items at width 240, maxScroll = 300 - 240 = 60. With 3 items it is negative
            // and floored to 0.
            int max = StringConstants.sizeOf(getItems(this)) * getItemHeight(this) - AppConstants.getScreenWidth();
            maxScroll = max;
            if (max < 0) {
                maxScroll = 0;
            }

            scrollOffset = 0;
            selectedRow = 0;
            scrollSpeed = 50;
            // Hit-test width: the strip's length, capped at screenWidth - 2. With 3 items it is
            // 179, and with 5 items it is 238 at width 240.
            lastScroll = StringConstants.sizeOf(newItems) * getItemHeight(this) - 1;
            if (getLastScroll(this) > AppConstants.getScreenWidth() - 2) {
                lastScroll = AppConstants.getScreenWidth() - 2;
            }

            // Compact mode starts with no highlighted item, so the cursor image is not drawn until
            // a move or tap.
            if (StringConstants.isCompact()) {
                selectedIndex = -1;
            }

        }
    }

    /**
     * Resets translation to the origin, shifts left by selectedRow, and draws each item's image
     * and centred text lines. The compact and normal branches differ only in a 23-pixel upward
     * shift in the normal layout. Any exception is logged and the frame is abandoned.
     */
    public final void paint(ScaledGraphics graphics) {
        try {
            AppConstants.translateGraphics(graphics, -AppConstants.getOriginX(graphics), -StateAccess.getOriginY(graphics));
            AppConstants.translateGraphics(graphics, -getSelectedRow(), 0);
            if (StringConstants.isCompact()) {
                for (int index = 0; index < StringConstants.sizeOf(getItems(this)); ++index) {
                    if (index == Arrays.getSelectedIndex(this)) {
                        // The cursor image marks the selected index and the icon image marks the
                        // rest. Both are drawn 1 pixel inside the item's cell.
                        drawImageAt(graphics, getCursorImage(), getLeftMargin(this) + getItemHeight(this) * index + 1, getScrollTarget(this) + 1, 0);
                    } else {
                        drawImageAt(graphics, getIconImage(), getLeftMargin(this) + getItemHeight(this) * index + 1, getScrollTarget(this) + 1, 0);
                    }

                    String[] lines = StringConstants.getLines((Button) Arrays.getItemAt(getItems(this), index));
                    if (lines == null) {
                        // Without a wrapped hint, the item's id string is drawn as a single line.
                        lines = new String[]{Game.getItemId((Button) Arrays.getItemAt(getItems(this), index))};
                    }

                    // Centres the lines vertically in 14-pixel rows. Two lines in a 60-pixel strip
                    // give (60 - 28) / 2 + 1 = 17 below scrollTarget.
                    int top = getScrollTarget(this) + (getVisibleHeight(this) - lines.length * 14) / 2 + 1;

                    for (int line = 0; line < lines.length; ++line) {
                        if (Game.isEnabled()) {
                            // Names found in the card list switch fonts from frame to frame, using
                            // the highlight font when randomValue() % 10 exceeds 5.
                            if (StateAccess.containsName(StringPool.getCardList(), lines[line])) {
                                if (Game.randomValue() % 10 > 5) {
                                    StateAccess.drawText(Game.getHighlightFont(), graphics, lines[line], getLeftMargin(this) + getItemHeight(this) * index + getItemHeight(this) / 2 - 2, top + line * 14, 2);
                                } else {
                                    StateAccess.drawText(StateAccess.getDefaultFont(), graphics, lines[line], getLeftMargin(this) + getItemHeight(this) * index + getItemHeight(this) / 2 - 2, top + line * 14, 2);
                                }
                            } else {
                                StateAccess.drawText(StateAccess.getDefaultFont(), graphics, lines[line], getLeftMargin(this) + getItemHeight(this) * index + getItemHeight(this) / 2 - 2, top + line * 14, 2);
                            }
                        } else {
                            StateAccess.drawText(StateAccess.getDefaultFont(), graphics, lines[line], getLeftMargin(this) + getItemHeight(this) * index + getItemHeight(this) / 2 - 2, top + line * 14, 2);
                        }
                    }
                }
            } else {
                for (int index = 0; index < StringConstants.sizeOf(getItems(this)); ++index) {
                    if (index == Arrays.getSelectedIndex(this)) {
                        drawImageAt(graphics, getCursorImage(), getLeftMargin(this) + getItemHeight(this) * index + 1, getScrollTarget(this) + 1 - 23, 0);
                    } else {
                        drawImageAt(graphics, getIconImage(), getLeftMargin(this) + getItemHeight(this) * index + 1, getScrollTarget(this) + 1 - 23, 0);
                    }

                    String[] lines = StringConstants.getLines((Button) Arrays.getItemAt(getItems(this), index));
                    if (lines == null) {
                        lines = new String[]{Game.getItemId((Button) Arrays.getItemAt(getItems(this), index))};
                    }

                    int top = getScrollTarget(this) + (getVisibleHeight(this) - lines.length * 14) / 2 + 1 - 23;

                    for (int line = 0; line < lines.length; ++line) {
                        if (Game.isEnabled()) {
                            if (StateAccess.containsName(StringPool.getCardList(), lines[line])) {
                                if (Game.randomValue() % 10 > 5) {
                                    StateAccess.drawText(Game.getHighlightFont(), graphics, lines[line], getLeftMargin(this) + getItemHeight(this) * index + getItemHeight(this) / 2 - 2, top + line * 14, 2);
                                } else {
                                    StateAccess.drawText(StateAccess.getDefaultFont(), graphics, lines[line], getLeftMargin(this) + getItemHeight(this) * index + getItemHeight(this) / 2 - 2, top + line * 14, 2);
                                }
                            } else {
                                StateAccess.drawText(StateAccess.getDefaultFont(), graphics, lines[line], getLeftMargin(this) + getItemHeight(this) * index + getItemHeight(this) / 2 - 2, top + line * 14, 2);
                            }
                        } else {
                            StateAccess.drawText(StateAccess.getDefaultFont(), graphics, lines[line], getLeftMargin(this) + getItemHeight(this) * index + getItemHeight(this) / 2 - 2, top + line * 14, 2);
                        }
                    }
                }
            }

            AppConstants.translateGraphics(graphics, -AppConstants.getOriginX(graphics), -StateAccess.getOriginY(graphics));
        } catch (Exception e) {
            StringPool.logError(e);
        }

    }

    /**
     * Called once per frame, and its steps run in a fixed order: fling, easing, vertical slide,
     * speed decay, mode countdown.
     */
    public final void update() {
        if (getOffsetDelta(this) != 0 && !isFlagged(this)) {
            // Applies the fling in whole pixels and decays it by 9/10 until it is under 100.
            // Starting from 1000, the steps are 10, 9, 8, 7, 6, 5, 5 and so on. Hitting either end
            // leaves selectedRow to the easing step below.
            int offset = getScrollOffset() + getOffsetDelta(this) / 100;
            scrollOffset = offset;
            if (offset < 0) {
                scrollOffset = 0;
            } else if (getScrollOffset() > getMaxScroll()) {
                scrollOffset = getMaxScroll();
            } else {
                selectedRow = getScrollOffset();
            }

            offsetDelta = getOffsetDelta(this) * 9 / 10;
            if (getOffsetDelta(this) < 100 && getOffsetDelta(this) > -100) {
                offsetDelta = 0;
            }
        }

        if (getSelectedRow() != getScrollOffset() && !isFlagged(this)) {
            // Ease towards the scroll offset in 1/16 steps, keeping the remainder in flags.
            dragDelta = getScrollOffset() - getSelectedRow() << 2;
            flags = getFlags(this) + getDragDelta(this);
            selectedRow = getSelectedRow() + (getFlags(this) >> 4);
            flags = getFlags(this) & 0xf;
        }

        if (getScrollTarget(this) > getTopMargin(this)) {
            // Halves the remaining gap each update, with a minimum step of 1. A gap of 9 goes to
            // 5, 3, 2, 1, 0.
            int step = getScrollTarget(this) - getTopMargin(this) >> 1;
            if (step <= 0) {
                step = 1;
            }

            scrollTarget = getScrollTarget(this) - step;
        }

        if (getScrollSpeed() != 0) {
            // Shifting right by one takes 50 to 25, 12, 6, 3, 1, 0. The negative check matters
            // only if scrollSpeed was negative.
            int speed = getScrollSpeed() >> 1;
            scrollSpeed = speed;
            if (speed < 0) {
                scrollSpeed = 0;
            }
        }

        // While counting down, GameScreen2.dirtyFlag is cleared every update. On the step that
        // reaches zero, the strip closes and the selected Button is released, if there is one.
        if (getMode(this) > 0) {
            mode = getMode(this) - 1;
            GameScreen2.dirtyFlag = false;
            if (getMode(this) == 0) {
                active = false;
                if (Arrays.getSelectedIndex(this) >= 0) {
                    Button selected = (Button) Arrays.getItemAt(getItems(this), Arrays.getSelectedIndex(this));
                    if (selected != null) {
                        Game.releaseItem(selected);
                    }
                }
            }
        }

    }

    /**
     * Drops both images and the encoded table, and zeroes the shared scroll state. The image and
     * table getters return null until cinitclone runs again.
     */
    public static void clears() {
        iconImage = null;
        cursorImage = null;
        scrollOffset = 0;
        selectedRow = 0;
        maxScroll = 0;
        scrollSpeed = 0;
        encodedData = null;
    }
}
