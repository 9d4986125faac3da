/*
 * Runs a horizontally scrolling row of menu cells: setItems lays the row out, update turns key and
 * pointer input into selection, dragging and flings once per frame, tick eases the scroll position
 * and counts down to closing, and paint draws the row. The target scroll offset (cursorX), the
 * shown offset (cursorY), the scroll limit and the delay are static fields, so every board
 * instance shares them. Once the timer reaches zero, tick closes the board and activates the
 * selected item. onMessage rebuilds the row from the library after a confirm. Fields are read
 * through static accessors, and each one returns its field only when a guard value meets that
 * accessor's test.
 */
package game3;

import game3.main.ArrayHolder;
import app.main3.Geometry;
import game3.main.NumUtil;

import javax.microedition.lcdui.Image;

/**
 * Clickable lets the board receive dispatched commands through onMessage; code 1000 is the only
 * one it handles.
 */
public final class GameBoard implements Clickable {
    /**
     * True while the board is open; it is cleared on close keys, on a release outside the row and
     * when the timer expires.
     */
    public boolean active;

    /**
     * Index of the highlighted cell, or -1 for none; compact mode starts at -1 and any pointer
     * movement during a drag resets it to -1.
     */
    public int selection;
    /**
     * Counts update frames while a drag is held; a count above 5 marks a long press.
     */
    private int combo;
    /**
     * Pointer x at press time; -1000 marks a press already used to select, so the release no
     * longer counts as a tap.
     */
    private int lastScore;
    /**
     * Set when a press lands while a fling is still running, so that press can't select a cell.
     */
    private boolean flagged;
    /**
     * Fling velocity in hundredths of a pixel per tick; tick adds bonus/100 to cursorX and decays
     * it by a tenth each tick.
     */
    private int bonus;

    /**
     * True from a pointer press inside the row until its release; tick skips flinging and easing
     * while it is set.
     */
    private boolean done;

    /**
     * While set, the close key, panel clicks and releases outside the row don't close the board.
     */
    boolean locked;

    private SyncVector menuItems;

    /**
     * Left x of the first cell, centred on screen and never below 1.
     */
    private int offsetX;

    /**
     * Resting y of the row, just above the footer.
     */
    private int offsetY;

    /**
     * Current row y; tick moves it halfway toward offsetY each call.
     */
    private int scrollTop;

    /**
     * Width of the row's hit rectangle: all cells minus one pixel, capped at screen width minus 2.
     */
    private int scrollMax;

    /**
     * Sub-pixel carry for the easing in tick; only its low 4 bits survive between ticks.
     */
    private int flags;

    /**
     * Gap between target and shown scroll offset, times 4, set each tick.
     */
    private int shift;

    private int cellHeight;

    private int rowSpan;

    /**
     * Ticks left before the board closes and activates the selection; 0 means no countdown.
     */
    private int timer;

    /**
     * Confirm item rebuilt on every update; the fire key dispatches it if it exists.
     */
    private Message2 popup;

    /**
     * Item whose command is sent by key 12.
     */
    private Message2 sprite = new Message2(Fields.getDefaultLabel(), 0);

    private static Image boardImage;

    private static Image cursorImage;


    private static short[] codeTable;

    /**
     * Clickable panel at the bottom right; null in compact mode.
     */
    private Message2 panel;

    /**
     * Last three pointer x values, newest first; the fling sum in update reads all three slots.
     */
    private int[] history;

    /**
     * Target horizontal scroll offset, kept within 0..boardWidth.
     */
    private static int cursorX;

    /**
     * Largest scroll offset: total row width minus screen width, never negative.
     */
    private static int boardWidth;

    /**
     * Set to 50 by setItems and halved by each tick until it reaches 0.
     */
    private static int delay;

    /**
     * Offset actually drawn; it follows cursorX by easing and may go past the limits while a drag
     * is held.
     */
    private static int cursorY;

    static {
        // Registers the class, then loads both images before any board is built.
        Static.regClass(114);
        cinitclone();
    }

    // decodes the two image paths from the code table and loads them
    public static void cinitclone() {
        // Both image paths are decoded from this one table, each with its own three integers.
        codeTable = (new short[]{ 1355, 1292, 1280, 1355,
              1286, 1296, 1290, 1288, 1318, 1293, 1283, 1364, 1354,
              1300, 1290, 1283, 2098, 2165, 2169, 2098, 2175,
              2153, 2163, 2161, 2143, 2164, 2170, 2092, 2099, 2157,
              2163, 2170 });
        // Each integer is a constant XORed with the size of a token object; the third one also
        // goes through XOR with a constant inside the call.
        short [] data = getCodeTable();
        int secretNum3 = checkedSize(Buffers.boardKeyToken());
        int secretNum = 0x1ab62b ^ checkedSize(ListUtil.boardOffsetToken());
        int secretNum2 = 0x1aba18 ^ checkedSize(Buffers.boardLengthToken());
        boardImage = loadImageOf(buildText(data, secretNum, secretNum2, 0x1aa205 ^ secretNum3));

        data = getCodeTable();
        secretNum3 = checkedSize(ListUtil.cursorKeyToken());
        secretNum = 0x1aa70f ^ checkedSize(NumUtil.cursorOffsetToken());
        secretNum2 = 0x1aba33 ^ checkedSize(ListUtil.cursorLengthToken());
        // If the loader's guard fails, loadImageOf returns null, and drawSprite then receives a
        // null image.
        cursorImage = loadImageOf(buildText(data, secretNum, secretNum2, 0x1ac179 ^ secretNum3));
    }

    public GameBoard() {
        // Places the panel 71 px from the right edge and one pixel below the bar's top line.
        this.panel = NumUtil.isCompactMode() ? null : new Message2(NumUtil.getPanelLabel(), (Geometry.getScreenWidth() - 71), Geometry.getScreenHeight() - Buffers.getBarHeight() + 1);
    
        this.popup = null;
        // Three slots match the indices 0 to 2 used by the drag and fling code.
        this.history = new int[3];
    }

    /**
     * Runs once per frame. Key navigation comes first, then the confirm item is rebuilt, then the
     * view is recentred and pointer input is handled.
     */
    public final void update() {
        // Input is ignored while the board isn't showing.
        if (ListUtil.isShowing(this))
        {

            boolean bool = false;
            // Keys 2 or 4 step back and keys 8 or 6 step forward; only if none of these is down
            // are keys 5, 12 and 13 checked.
            if (!(ArrayHolder.getKeys())[2] && !(ArrayHolder.getKeys())[4])
            {
                if (!(ArrayHolder.getKeys())[8] && !(ArrayHolder.getKeys())[6])
                {
                    if ((ArrayHolder.getKeys())[5])
                    {
                        // With no pending confirm, fire closes after 2 ticks and activates the
                        // selection. Otherwise the item's command goes to the active listener when
                        // that listener is the item's target, and to this board if not.
                        if (getPendingItem(this) == null)
                            this.timer = 2; else if (NumUtil.getItemId(getPendingItem(this)) > 0)
                        {
                            if (Fields.getItemTarget(getPendingItem(this)) == ListUtil.getActiveListener())
                            {
                                ListUtil.sendMessage(ListUtil.getActiveListener(), NumUtil.getItemId(getPendingItem(this)), Fields.getItemData(getPendingItem(this)));
                            }
                             else
                            {
                                Geometry.sendMessage(this, NumUtil.getItemId(getPendingItem(this)), Fields.getItemData(getPendingItem(this)));
                            }

                        }
                    }
                     else {
                    if ((ArrayHolder.getKeys())[12])
                    {
                        if (NumUtil.getItemId(getSprite(this)) > 0)
                            Geometry.sendMessage(this, NumUtil.getItemId(getSprite(this)), Fields.getItemData(getSprite(this)));
                        
                         else
                            this.timer = 2;
                    }
                     else if (!isLocked(this) && ((ArrayHolder.getKeys())[13] || ArrayHolder.isClicked(getPanel(this))))
                    {
                        // Closing here also clears input, so the same key press isn't handled
                        // again.
                        this.active = false;
                        ListUtil.clearInput();
                    }
                }
                } else {
                    // next item, wrapping to the first
                    this.selection = ListUtil.getSelection(this) + 1;
                    // Example with 4 items: selection 3 becomes 4, which is greater than 3, so it
                    // wraps to 0.
                    if (ListUtil.getSelection(this) > NumUtil.size(getItems(this)) - 1)
                    {
                        this.selection = 0;
                        bool = true;
                    }
                     else {
                    bool = true;
                }
                }
            }             else {
                // previous item, wrapping to the last
                this.selection = ListUtil.getSelection(this) - 1;
                if (ListUtil.getSelection(this) < 0)
                    this.selection = NumUtil.size(getItems(this)) - 1;
                bool = true;
            }

            // The confirm item is only kept when marking is on, the layout isn't compact, a cell
            // is selected and its library entry has state 2.
            this.popup = null;
            if (ArrayHolder.isMarkingEnabled() && !NumUtil.isCompactMode() && ListUtil.getSelection(this) != -1)
            {
                Message2 item = (Message2)ListUtil.elementAt(getItems(this), ListUtil.getSelection(this));
                PlaylistItem trackItem = Geometry.findEntry(Fields.getLibrary(), ArrayHolder.getText(item));
                // Code 1000 brings this entry back through onMessage, which rebuilds the row.
                if (trackItem != null && NumUtil.getState(trackItem) == 2)
                    this.popup = new Message2(Buffers.getConfirmLabel(), this, 1000, trackItem);
            }

            if (bool)
            {
                // Centres the selected cell. Example: selection 3, rowSpan 60 and width 240 give
                // 180+60-120 = 120, which is then clamped to 0..boardWidth.
                this.cursorX = ListUtil.getSelection(this) * getRowSpan(this) + getRowSpan(this) - Geometry.getScreenWidth() / 2;
                if (getCursorX() > getMaxOffset())
                    this.cursorX = getMaxOffset();
                if (getCursorX() < 0) this.cursorX = 0;
                // At either end the shown offset jumps straight to the target, so a wrap doesn't
                // ease across the whole row.
                if (ListUtil.getSelection(this) == NumUtil.size(getItems(this)) - 1 || ListUtil.getSelection(this) == 0)
                    this.cursorY = getCursorX();
            }

            // A release outside the row's rectangle closes the board unless it is locked or a drag
            // is active; this path skips the endFrame calls below.
            if (!isLocked(this) && Buffers.isPointerReleased() && !ListUtil.pointerInRect(getLeftMargin(this), getOffsetY(this), getScrollMax(this), getCellHeight(this)) && !isDone(this))
            {
                this.done = false;
                this.active = false;
                game3.main.GameScreen.dragging = false;
                this.combo = 0;
                this.lastScore = 0;
            }
             else
            {
                if (Geometry.isPointerDown())
                {
                    // A press inside the row starts a drag. It fills the history with the press x,
                    // stops any fling and records whether it interrupted one.
                    if (!isDone(this) && ListUtil.pointerInRect(getLeftMargin(this), getOffsetY(this), getScrollMax(this), getCellHeight(this)))
                    {
                        for (int i = 0; i < getHistory(this).length; i++)
                        {
                            getHistory(this)[i] = ArrayHolder.getPointerX();
                        }
                        this.lastScore = ArrayHolder.getPointerX();
                        this.flagged = getBonusOf(this) != 0;
                        this.done = true;
                        this.bonus = 0;
                    } else if (isDone(this)) {
                        // Holding for more than 5 frames without moving from the press x selects
                        // the cell under the pointer. lastScore becomes -1000, so the release
                        // won't also count as a tap.
                        combo = getCombo(this) + 1;
                        if (getCombo(this) > 5 && getLastScore(this) == ArrayHolder.getPointerX() && !isFlagged(this)) {
                            lastScore = -1000;
                            selection = (getCursorX() + ArrayHolder.getPointerX() - getLeftMargin(this)) / getRowSpan(this);
                        }
                        // i is the movement since the last frame; any movement drops the
                        // selection.
                        int i = ArrayHolder.getPointerX() - getHistory(this)[0];
                        if (i != 0 && ListUtil.getSelection(this) != -1) {
                            selection = -1;
                        }
                        
                        // Shifts the history so that slot 0 always holds the latest x.
                        for (int j = getHistory(this).length - 1; j > 0; j--)
                            getHistory(this)[j] = getHistory(this)[j - 1];
                        getHistory(this)[0] = ArrayHolder.getPointerX();
                        cursorX = getCursorX() - i;
                        if (getCursorX() < 0) cursorX = 0;
                        if (getCursorX() > getMaxOffset()) cursorX = getMaxOffset();
                        int dy = 0;
                        // Inside the limits the view follows the finger one to one. Past an edge
                        // it moves at half speed, and cursorY isn't clamped, so the row
                        // overshoots.
                        if (getCursorY() >= 0 && getCursorY() <= getMaxOffset()) dy = i; else dy = i / 2;
                        cursorY = getCursorY() - dy;
                    }                    
                }

                // Releasing a drag decides between a tap, a long press, snapping back from an
                // overshoot and a fling.
                if (Buffers.isPointerReleased() && isDone(this))
                {
                    int x = ArrayHolder.getPointerX();
                    int start = getHistory(this)[0];
                    game3.main.GameScreen.dragging = false;
                    // a short tap picks the item under the pointer
                    if ((NumUtil.abs(x - start) < 20) && NumUtil.abs(ArrayHolder.getPointerX() - getLastScore(this)) < 20 && !isFlagged(this))
                    {
                        // A tap must move under 20 px from both the last sample and the press
                        // point. The cell is (cursorX + x - offsetX) / rowSpan; for example
                        // (120+100-1)/60 = 3. It activates after 10 ticks.
                        this.bonus = 0;
                        this.cursorX = getCursorY();
                        this.lastScore = -1000;
                        this.selection = (getCursorX() + ArrayHolder.getPointerX() - getLeftMargin(this)) / getRowSpan(this);
                        this.combo = 0;
                        this.timer = 10;
                    }
                    
                    else if (ListUtil.getSelection(this) != -1 && getCombo(this) > 5) {
                        // A long-press selection activates on the next tick.
                        combo = 0;
                        timer = 1;
                    } else {
                        if (ListUtil.getSelection(this) == -1 && !isFlagged(this)) {
                            // After an overshoot, setting the target to the nearest edge lets tick
                            // ease the row back.
                            if (getCursorY() < 0) {
                                cursorX = 0;
                            } else if (getCursorY() > getMaxOffset()) {
                                cursorX = getMaxOffset();
                            } else {
                                // The terms cancel down to x minus history[2], the movement over
                                // the last three frames.
                                int acceleration = ArrayHolder.getPointerX() - getHistory(this)[0] + (getHistory(this)[0] - getHistory(this)[1]) + (getHistory(this)[1] - getHistory(this)[2]);
                                int speedLimit = 10;
                                int actualAcceleration = 0;
                                if (acceleration > speedLimit) {
                                    actualAcceleration = speedLimit;
                                } else if (acceleration < -speedLimit) {
                                    actualAcceleration = -speedLimit;
                                } else {
                                    actualAcceleration = 0;
                                }
                                // A movement of 10 px or less gives no fling. More than that gives
                                // a bonus of 1000 against the drag direction. tick then moves 10,
                                // 9, 8 px and so on, and stops once |bonus| < 100.
                                bonus = -actualAcceleration * 100;
                            }
                        }
                    }
                    
                    // Every release ends the drag and resets the frame counter, whichever branch
                    // ran.
                    this.done = false;
                    this.combo = 0;
                    game3.main.GameScreen.dragging = false;
                }
                // Runs every frame unless the board was closed by a release outside the row.
                Fields.endFrame();
                Buffers.endFrame();
            }
        }

    }

    /**
     * Draws each cell image with its text lines; the selected index uses the cursor image.
     */
    public final  void paint(Painter painter)
    {
        try
        {
            // Resets any translation, then shifts left by the shown offset, so cells are drawn at
            // row coordinates.
            Geometry.translate(painter, -Geometry.getTranslateX(painter), -Buffers.getTranslateY(painter));
            Geometry.translate(painter, -getCursorY(), 0);
            if (NumUtil.isCompactMode())
            {
                for (int j = 0; j < NumUtil.size(getItems(this)); j++)
                {
                    if (j == ListUtil.getSelection(this))
                        drawSprite(painter, getCursorImage(), (getLeftMargin(this) + getRowSpan(this) * j) + 1, getScrollTop(this) + 1, 0);
                     else
                        drawSprite(painter, getBoardImage(), (getLeftMargin(this) + getRowSpan(this) * j) + 1, getScrollTop(this) + 1, 0);
                    String[] str = NumUtil.getLines((Message2)ListUtil.elementAt(getItems(this), j));
                    if (str == null)
                        str = new String[] {
                            ArrayHolder.getText((Message2)ListUtil.elementAt(getItems(this), j))
                        };
                    // Lines are 14 px apart and centred in the cell. Example: cellHeight 60 with 2
                    // lines gives (60-28)/2+1 = 17 px below scrollTop.
                    int k = getScrollTop(this) + (getCellHeight(this) - str.length * 14) / 2 + 1;
                    for (int l = 0; l < str.length; l++)
                        if (ArrayHolder.isMarkingEnabled())
                        {
                            if (Buffers.isMarked(Fields.getLibrary(), str[l]))
                            {
                                // marked entries blink between the two fonts
                                if (ArrayHolder.getFrameCount() % 10 > 5)
                                    Buffers.drawString(ArrayHolder.getHighlightFont(), painter, str[l], (getLeftMargin(this) + getRowSpan(this) * j + getRowSpan(this) / 2) - 2, k + l * 14, 2);
                                else
                                    Buffers.drawString(Buffers.getFont(), painter, str[l], (getLeftMargin(this) + getRowSpan(this) * j + getRowSpan(this) / 2) - 2, k + l * 14, 2);
                            } else
                            {
                                Buffers.drawString(Buffers.getFont(), painter, str[l], (getLeftMargin(this) + getRowSpan(this) * j + getRowSpan(this) / 2) - 2, k + l * 14, 2);
                            }
                        } else
                        {
                            Buffers.drawString(Buffers.getFont(), painter, str[l], (getLeftMargin(this) + getRowSpan(this) * j + getRowSpan(this) / 2) - 2, k + l * 14, 2);
                        }

                }

            } else
            {
                // The non-compact layout is the same, drawn 23 px higher.
                for (int j = 0; j < NumUtil.size(getItems(this)); j++)
                {
                    if (j == ListUtil.getSelection(this))
                        drawSprite(painter, getCursorImage(), (getLeftMargin(this) + getRowSpan(this) * j) + 1, (getScrollTop(this) + 1) - 23, 0);
                     else
                        drawSprite(painter, getBoardImage(), (getLeftMargin(this) + getRowSpan(this) * j) + 1, (getScrollTop(this) + 1) - 23, 0);
                    String[] str = NumUtil.getLines((Message2)ListUtil.elementAt(getItems(this), j));
                    if (str == null)
                        str = new String[] {
                            ArrayHolder.getText((Message2)ListUtil.elementAt(getItems(this), j))
                        };
                    int k = (getScrollTop(this) + (getCellHeight(this) - str.length * 14) / 2 + 1) - 23;
                    for (int l = 0; l < str.length; l++)
                        if (ArrayHolder.isMarkingEnabled())
                        {
                            if (Buffers.isMarked(Fields.getLibrary(), str[l]))
                            {
                                // Frames 6 to 9 of every 10 use the highlight font.
                                if (ArrayHolder.getFrameCount() % 10 > 5)
                                    Buffers.drawString(ArrayHolder.getHighlightFont(), painter, str[l], (getLeftMargin(this) + getRowSpan(this) * j + getRowSpan(this) / 2) - 2, k + l * 14, 2);
                                else
                                    Buffers.drawString(Buffers.getFont(), painter, str[l], (getLeftMargin(this) + getRowSpan(this) * j + getRowSpan(this) / 2) - 2, k + l * 14, 2);
                            } else
                            {
                                Buffers.drawString(Buffers.getFont(), painter, str[l], (getLeftMargin(this) + getRowSpan(this) * j + getRowSpan(this) / 2) - 2, k + l * 14, 2);
                            }
                        } else
                        {
                            Buffers.drawString(Buffers.getFont(), painter, str[l], (getLeftMargin(this) + getRowSpan(this) * j + getRowSpan(this) / 2) - 2, k + l * 14, 2);
                        }

                }

            }
            // Puts the translation back to the origin for later drawing; an exception skips this
            // step.
            Geometry.translate(painter, -Geometry.getTranslateX(painter), -Buffers.getTranslateY(painter));
        }
        catch (Exception e)
        {
            // Errors while drawing are logged and swallowed, so a bad item doesn't stop the frame.
            Fields.logError(e);
        }
    }

    @Override
    public final void onMessage(int i, Object obj)
    {
        // Code 1000 carries the library entry from the confirm item.
        if (i == 1000)
        {
            PlaylistItem po = (PlaylistItem)obj;
            // The row is rebuilt from scratch, so items added by setItems are replaced.
            ListUtil.clear(getItems(this));
            Buffers.removeEntry(Fields.getLibrary(), Fields.getName(po));
            // The entry is removed by name and then added back to the library's entry list.
            ListUtil.addEntry(ListUtil.getEntries(Fields.getLibrary()), po);
            for (int j = 0; j < NumUtil.size(ListUtil.getEntries(Fields.getLibrary())); j++)
            {
                po = (PlaylistItem)ListUtil.elementAt(ListUtil.getEntries(Fields.getLibrary()), j);
                // Each entry becomes a cell with command 12001 and its index, followed by two
                // fixed command cells.
                ArrayHolder.addItem(getItems(this), new Message2(Fields.getName(po), null, 12001, new Integer(j)));
            }

            ArrayHolder.addItem(getItems(this), new Message2(Geometry.getCommand12006Label(), null, 12006, null));
            ArrayHolder.addItem(getItems(this), new Message2(Geometry.getCommand12008Label(), null, 12008, null));
            for (int j = 0; j < NumUtil.size(getItems(this)); j++)
            {
                Message2 item = (Message2)ListUtil.elementAt(getItems(this), j);
                // Labels wider than rowSpan minus 8 (52 px at the default 60) are cut to fit
                // through the item's tag.
                if (ListUtil.stringWidth(Buffers.getFont(), ArrayHolder.getText(item)) > getRowSpan(this) - 8)
                    item.tag = NumUtil.truncate(Buffers.getFont(), ArrayHolder.getText(item), getRowSpan(this) - 8);
            }

            // Layout is recomputed for the new count as in setItems; the selection index is kept
            // and recentred.
            this.offsetX = (Geometry.getScreenWidth() - NumUtil.size(getItems(this)) * getRowSpan(this)) / 2;
            if (getLeftMargin(this) <= 0)
                this.offsetX = 1;
            this.scrollMax = NumUtil.size(getItems(this)) * getRowSpan(this) - 1;
            if (getScrollMax(this) > Geometry.getScreenWidth() - 2)
                this.scrollMax = Geometry.getScreenWidth() - 2;
            boardWidth = NumUtil.size(getItems(this)) * getRowSpan(this) - Geometry.getScreenWidth();
            if (boardWidth < 0)
                boardWidth = 0;
            this.cursorX = ListUtil.getSelection(this) * getRowSpan(this) + getRowSpan(this) - Geometry.getScreenWidth() / 2;
            if (getCursorX() > getMaxOffset())
                this.cursorX = getMaxOffset();
            if (getCursorX() < 0) this.cursorX = 0;
            if (ListUtil.getSelection(this) == NumUtil.size(getItems(this)) - 1 || ListUtil.getSelection(this) == 0)
                this.cursorY = getCursorX();
        }
    }

    /**
     * Installs a new item list and opens the board with the default layout.
     */
    public final   void setItems(SyncVector items)
    {
        this.locked = false;
        MessageBox2.active = null;
        ListUtil.clearInput();
        // An empty list returns early, keeping the previous items and the previous open state.
        if (NumUtil.size(items) == 0)
            return;
        this.menuItems = items;
        // Every cell is 60 by 60 px.
        this.rowSpan = 60;
        this.cellHeight = 60;
        for (int j = 0; j < NumUtil.size(items); j++)
        {
            Message2 item = (Message2)ListUtil.elementAt(items, j);
            if (ListUtil.stringWidth(Buffers.getFont(), ArrayHolder.getText(item)) > getRowSpan(this) - 8)
                item.tag = NumUtil.truncate(Buffers.getFont(), ArrayHolder.getText(item), getRowSpan(this) - 8);
        }

        // Example with screen width 240: 3 items give (240-180)/2 = 30, while 5 items give -30,
        // which is raised to 1.
        this.offsetX = (Geometry.getScreenWidth() - NumUtil.size(items) * getRowSpan(this)) / 2;
        if (getLeftMargin(this) <= 0)
            this.offsetX = 1;

        // Puts the row one pixel above the footer; compact mode raises it 3 more pixels.
        this.offsetY = Geometry.getScreenHeight() - getCellHeight(this) - (Geometry.getFooterHeight() + 1);
        if (NumUtil.isCompactMode())
            this.offsetY = getOffsetY(this) - 3;
        this.scrollTop = getOffsetY(this);
        this.active = true;
        this.selection = 0;
        boardWidth = NumUtil.size(getItems(this)) * getRowSpan(this) - Geometry.getScreenWidth();
        if (boardWidth < 0)
            boardWidth = 0;
        cursorX = 0;
        cursorY = 0;
        delay = 50;
        // Example: 3 cells give 179; 5 cells give 299, which is capped at 238 on a 240 px screen.
        this.scrollMax = NumUtil.size(items) * getRowSpan(this) - 1;
        if (getScrollMax(this) > Geometry.getScreenWidth() - 2)
            this.scrollMax = Geometry.getScreenWidth() - 2;
        if (NumUtil.isCompactMode())
            this.selection = -1;
    }

    // advances the fling, eases the scroll positions and counts down the close timer
    public final void tick() {
        // While in range, a fling moves both offsets together. At an edge only the target is
        // clamped, and the easing below carries the row back.
        if (getBonusOf(this) != 0 && !isDone(this))
        {
            this.cursorX = getCursorX() + getBonusOf(this) / 100;
            if (getCursorX() < 0)
                this.cursorX = 0;
            else if (getCursorX() > getMaxOffset())
                this.cursorX = getMaxOffset();
            else
                this.cursorY = getCursorX();
            // Example: 1000 decays to 900, then 810, then 729, ...; the bonus drops to 0 once it
            // is under 100 in size.
            this.bonus = (getBonusOf(this) * 9) / 10;
            if (getBonusOf(this) < 100 && getBonusOf(this) > -100)
                this.bonus = 0;
        }
        if (getCursorY() != getCursorX() && !isDone(this))
        {
            // Each call moves the shown offset a quarter of the gap. The remainder is carried in 4
            // bits, so small gaps still close: with a gap of 3, the value 12 adds nothing, then 24
            // adds 1 and leaves 8.
            this.shift = getCursorX() - getCursorY() << 2;
            this.flags = getFlags(this) + getVelocity(this);
            this.cursorY = getCursorY() + (getFlags(this) >> 4);
            this.flags = getFlags(this) & 0xf;
        }
        // Moves half the remaining distance, at least 1 px. Example: a gap of 40 takes 20, 10, 5,
        // 3, 2, 1, 0.
        if (getScrollTop(this) > getOffsetY(this))
        {
            int step = getScrollTop(this) - getOffsetY(this) >> 1;
            if (step <= 0)
                step = 1;
            this.scrollTop = getScrollTop(this) - step;
        }
        // Example: 50 goes to 25, 12, 6, 3, 1 and 0.
        if (getDelay() != 0)
        {
            delay = getDelay() >> 1;
            if (delay < 0)
                delay = 0;
        }
        if (getTimer(this) > 0)
        {
            this.timer = getTimer(this) - 1;
            RenderState.bufferEnabled = false;
            // When the countdown ends, the board closes and the selected item, if any, is
            // activated.
            if (getTimer(this) == 0)
            {
                this.active = false;
                if (ListUtil.getSelection(this) >= 0)
                {
                    Message2 item = (Message2)ListUtil.elementAt(getItems(this), ListUtil.getSelection(this));
                    if (item != null)
                        ArrayHolder.activate(item);
                }
            }
        }
    }

    /**
     * Releases the images and table and resets the shared scroll state; the images stay null until
     * cinitclone runs again.
     */
    public static void clears() {
        boardImage = null;
        cursorImage = null;
        cursorX = 0;
        cursorY = 0;
        boardWidth = 0;
        delay = 0;
        codeTable = null;
    }

    /**
     * Like every accessor below, returns the field when its class's guard meets the test, else 0,
     * false or null.
     */
    public static int getVelocity(Object boo) {
      return (int) (ListUtil.guard() >= 0 ? ((GameBoard)boo).shift : (int) 0);
    }

    public static Image getBoardImage() {
      return (Image) (NumUtil.guard() >= 0 ? boardImage : (Image) null);
    }

    public static Image getCursorImage() {
      return (Image) (NumUtil.guard() > 0 ? cursorImage : (Image) null);
    }

    /**
     * Loads only when ListUtil.guard() is positive, and yields null otherwise.
     */
    public static Image loadImageOf(Object str) {
      return (Image) (ListUtil.guard() > 0 ? game3.main.GameScreen.loadImage((String) str) : (Image) null);
    }

    /**
     * Draws only when Fields.guard() is zero or negative.
     */
    public static void drawSprite(Object p, Object img, int x, int y, int anchor) {
      boolean invert = false;
      if ((invert = (Fields.guard() > 0)) ? false : true)
        ((Painter) p).drawImage((Image) img, x, y, anchor);

    }

    public static int getRowSpan(Object board) {
      return (int) (Geometry.guard() > 0 ? ((GameBoard) board).rowSpan : (int) 0);
    }

    public static int[] getHistory(Object boo) {
      return (int[]) (Fields.guard() < 0 ? ((GameBoard) boo).history : (int[]) null);
    }

    public static Message2 getPendingItem(Object board) {
      return (Message2) (ArrayHolder.guard() > 0 ? ((GameBoard) board).popup : (Message2) null);
    }

    public static int getLastScore(Object object) {
      return (int) (Fields.guard() < 0 ? ((GameBoard) object).lastScore : (int) 0);
    }

    /**
     * Returns null unless NumUtil.guard() is non-negative.
     */
    public static String buildText(Object a, int b, int c, int d) {
      String str = null;
      return (String) (NumUtil.guard() >= 0 ? NumUtil.decode((short[]) a, b, c, d) : str);
    }

    public static int getFlags(Object tt) {
      return (int) (Buffers.guard() >= 0 ? ((GameBoard) tt).flags : (int) 0);
    }

    public static boolean isFlagged(Object a) {
      return (boolean) (Buffers.guard() > 0 ? ((GameBoard) a).flagged : (boolean) false);
    }

    public static int getTimer(Object g) {
      return (int) (Fields.guard() < 0 ? ((GameBoard) g).timer : (int) 0);
    }

    public static int getOffsetY(Object fw) {
      return (int) (ArrayHolder.guard() >= 0 ? ((GameBoard) fw).offsetY : (int) 0);
    }

    public static int getDelay() {
      return (int) (Buffers.guard() >= 0 ? delay : (int) 0);
    }

    public static Message2 getPanel(Object popup) {
      return (Message2) (ArrayHolder.guard() > 0 ? ((GameBoard) popup).panel : (Message2) null);
    }

    public static int getCursorX() {
      return (int) (ArrayHolder.guard() > 0 ? cursorX : (int) 0);
    }

    public static Message2 getSprite(Object filename) {
      return (Message2) (NumUtil.guard() >= 0 ? ((GameBoard) filename).sprite : (Message2) null);
    }

    public static SyncVector getItems(Object object) {
      return (SyncVector) (Buffers.guard() > 0 ? ((GameBoard) object).menuItems : (SyncVector) null);
    }

    public static int getScrollTop(Object object) {
      return (int) (ArrayHolder.guard() > 0 ? ((GameBoard) object).scrollTop : (int) 0);
    }

    public static short[] getCodeTable() {
      return (short[]) (ArrayHolder.guard() >= 0 ? codeTable : (short[]) null);
    }

    public static int getScrollMax(Object object) {
      return (int) (Fields.guard() <= 0 ? ((GameBoard) object).scrollMax : (int) 0);
    }

    public static boolean isLocked(Object db) {
      return (boolean) (Fields.guard() < 0 ? ((GameBoard) db).locked : (boolean) false);
    }

    public static int getCombo(Object object) {
      return (int) (ListUtil.guard() > 0 ? ((GameBoard) object).combo : (int) 0);
    }

    public static int getCursorY() {
      return (int) (Geometry.guard() > 0 ? cursorY : (int) 0);
    }

    public static int getBonusOf(Object gScreen) {
      return (int) (ArrayHolder.guard() >= 0 ? ((GameBoard) gScreen).bonus : (int) 0);
    }

    public static boolean isDone(Object gb) {
      return (boolean) (ListUtil.guard() >= 0 ? ((GameBoard) gb).done : (boolean) false);
    }

    public static int getCellHeight(Object gb) {
      return (int) (Geometry.guard() >= 0 ? ((GameBoard) gb).cellHeight : (int) 0);
    }

    public static int getLeftMargin(Object gb) {
      return (int) (ListUtil.guard() > 0 ? ((GameBoard) gb).offsetX : (int) 0);
    }

    /**
     * Yields 0 unless ArrayHolder.guard() is positive; this value feeds the decode integers in
     * cinitclone.
     */
    public static int checkedSize(Object object) {
      return (int) (ArrayHolder.guard() > 0 ? ListUtil.sizeOf(object) : (int) 0);
    }

    /**
     * The limit every scroll clamp in update, onMessage and tick uses.
     */
    public static int getMaxOffset() {
      return (int) (Geometry.guard() > 0 ? boardWidth : (int) 0);
    }

}
