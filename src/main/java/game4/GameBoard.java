/*
 * Drives a horizontally scrolling row of labelled items drawn near the bottom of the board. Keys
 * move a cursor, and pointer samples drive drag, tap and fling. loadLevel or onMessage fills the
 * row and sets its geometry, and update then handles input each frame, setting a target scroll
 * (scrollX), a drag state and a countdown. updateView decays a fling, eases the shown scroll
 * (scrollY) towards the target and runs the countdown, and paint draws the row at the shown
 * scroll. Scroll values, both images and the maximum scroll are static, so every instance shares
 * them, and most field reads go through static accessors.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;
import game.main.GameMain;

import javax.microedition.lcdui.Image;

/**
 * Receives message id 1000 through onMessage, which is the id that update puts into the hover
 * message.
 */
public final class GameBoard
implements Listener {
    /**
     * Encoded table that cinitclone passes to decodeString to get the two image names. clears sets
     * it to null, so cinitclone must run again before it is used.
     */
    private static short[] codeTable;
    /**
     * Row of Message2 items; each item takes up one cell of width timeLeft.
     */
    private ItemList level;
    /**
     * Index of the selected item in level. The value -1 means no item is selected, which is what a
     * drag or loadLevel in debug mode leaves.
     */
    public int cursor;
    public boolean active;
    /**
     * Message2 written through Display2.write when key 12 is pressed and its count is positive.
     */
    private Message2 selection;
    private static Image titleImage;
    private static Image frameImage;
    /**
     * Target scroll offset, kept within 0..timer by every writer in this class.
     */
    private static int scrollX;
    /**
     * Scroll offset used by paint. It follows scrollX by easing and may go outside 0..timer while
     * dragging past an end.
     */
    private static int scrollY;
    /**
     * Set at the start of a drag when a fling was still running. It blocks both the tap and the
     * fling on release, so a touch that stops a fling does neither.
     */
    private boolean showHint;
    /**
     * Fling speed times 100, so it holds pixels per frame with two extra decimal digits.
     * updateView adds score/100 to scrollX and decays it.
     */
    private int score;
    private Message2 hover;
    /**
     * Used as the pixel width of one cell; loadLevel sets it to 60.
     */
    private int timeLeft;
    private Message2 pendingMove;
    /**
     * True while a drag that started inside the row is in progress.
     */
    private boolean finished;
    /**
     * Number of frames the current drag has lasted; a tap-select after more than 5 frames depends
     * on it.
     */
    private int combo;
    /**
     * Second pointer coordinate sampled at the start of a drag. Once a selection has been made
     * from it, it is set to -1000 so that the same comparison does not match again.
     */
    private int rowBonus;
    /**
     * The last three pointer samples, newest first; the fling on release sums their differences.
     */
    private int[] history;
    private int offsetX;
    private int offsetY;
    /**
     * Counter that updateView halves each frame, starting at 50 after loadLevel.
     */
    private static int delay;
    /**
     * Largest allowed scroll offset: the row width less the board width, never below 0.
     */
    private static int timer;
    /**
     * Width of the hit area checked by ResourceAccess.inRange: the row width minus 1, capped at
     * boardWidth - 2.
     */
    private int limit;
    /**
     * Used as the pixel height of one cell; loadLevel sets it to 60.
     */
    private int maxTime;
    /**
     * Frame countdown run by updateView. When it reaches 0 the board is deactivated and the item
     * at the cursor is removed.
     */
    private int state;
    /**
     * Drawing top of the row; updateView slides it down to offsetY.
     */
    private int viewport;
    boolean paused;
    /**
     * lineStart and lineEnd carry the easing step and its fractional remainder, in sixteenths,
     * between frames.
     */
    private int lineStart;
    private int lineEnd;

    public GameBoard() {
        this.selection = new Message2(ValueAccessors.defaultItemType(), 0);
        // In debug mode no pending-move message is made, which makes pendingMoveOf return null
        // there. Otherwise it sits near the bottom-right corner, 71 pixels in from the right edge.
        this.pendingMove = Lists.isDebug() ? null : new Message2(Lists.emptyList(), Display2.boardWidth() - 71, Display2.boardHeight() - CodecUtil.lineHeight() + 1);
        this.hover = null;
        // Three slots; the fling sum on release reads all three.
        this.history = new int[3];
    }

    /**
     * Returns the fling speed when SafeAccessors.mode() is 0 or more, and 0 otherwise.
     */
    public static int scoreOf(Object object) {
        return SafeAccessors.mode() >= 0 ? ((GameBoard)object).score : 0;
    }

    /**
     * Runs one frame of input. Key moves come first, then hover rebuilding and centring on the
     * cursor, then the pointer press, drag and release logic.
     */
    public final void update() {
        if (!ResourceAccess.isReady(this)) {
            return;
        }
        boolean bl;
        // Keys 2 and 4 move left, keys 8 and 6 move right, and the later keys are checked only
        // when no move key is down.
        if (!SafeAccessors.keyStates()[2] && !SafeAccessors.keyStates()[4]) {
            if (!SafeAccessors.keyStates()[8] && !SafeAccessors.keyStates()[6]) {
                if (SafeAccessors.keyStates()[5]) {
                    // With no hover message, key 5 starts a 2-frame countdown to close. Otherwise
                    // it writes the hover message, through ResourceAccess when its type is seedC
                    // and through Display2 for any other type.
                    if (GameBoard.hoverOf(this) == null) {
                        this.state = 2;
                    } else if (Lists.countOf(GameBoard.hoverOf(this)) > 0) {
                        if (ValueAccessors.typeOf(GameBoard.hoverOf(this)) == ResourceAccess.seedC()) {
                            ResourceAccess.write(ResourceAccess.seedC(), Lists.countOf(GameBoard.hoverOf(this)), ValueAccessors.argOf(GameBoard.hoverOf(this)));
                        } else {
                            Display2.write(this, Lists.countOf(GameBoard.hoverOf(this)), ValueAccessors.argOf(GameBoard.hoverOf(this)));
                        }
                    }
                } else if (SafeAccessors.keyStates()[12]) {
                    if (Lists.countOf(GameBoard.selectionOf(this)) > 0) {
                        Display2.write(this, Lists.countOf(GameBoard.selectionOf(this)), ValueAccessors.argOf(GameBoard.selectionOf(this)));
                    } else {
                        this.state = 2;
                    }
                } else if (!GameBoard.pausedOf(this) && (SafeAccessors.keyStates()[13] || SafeAccessors.isFinal(GameBoard.pendingMoveOf(this)))) {
                    this.active = false;
                    ResourceAccess.clearState();
                }
                bl = false;
            } else {
                // move right, wrapping to the first item
                this.cursor = ResourceAccess.cursorOf(this) + 1;
                if (ResourceAccess.cursorOf(this) > Lists.sizeOf(GameBoard.levelOf(this)) - 1) {
                    this.cursor = 0;
                }
                bl = true;
            }
        } else {
            // move left, wrapping to the last item
            this.cursor = ResourceAccess.cursorOf(this) - 1;
            if (ResourceAccess.cursorOf(this) < 0) {
                this.cursor = Lists.sizeOf(GameBoard.levelOf(this)) - 1;
            }
            bl = true;
        }
        // The hover message is rebuilt each frame. It exists only for a labelled, non-debug board
        // with a selected item whose table card has kind 2, and the id 1000 it carries is the one
        // onMessage handles.
        this.hover = null;
        if (SafeAccessors.hasLabels() && !Lists.isDebug() && ResourceAccess.cursorOf(this) != -1) {
            Message2 message2 = (Message2)ResourceAccess.itemAt(GameBoard.levelOf(this), ResourceAccess.cursorOf(this));
            ResourceTableCard resourceTableCard = Display2.lookupCard(ValueAccessors.tableKey(), SafeAccessors.keyOf(message2));
            if (resourceTableCard != null && Lists.kindOf(resourceTableCard) == 2) {
                this.hover = new Message2(CodecUtil.typeTimer(), this, 1000, resourceTableCard);
            }
        }
        if (bl) {
            // keep the selected item centred
            int n = ResourceAccess.cursorOf(this) * GameBoard.timeLeftOf(this) + GameBoard.timeLeftOf(this) - Display2.boardWidth() / 2;
            GameBoard.scrollX = n;
            if (n > GameBoard.getTimer()) {
                GameBoard.scrollX = GameBoard.getTimer();
            }
            if (GameBoard.getScrollX() < 0) {
                GameBoard.scrollX = 0;
            }
            // At either end of the row the shown scroll jumps straight to the target instead of
            // easing.
            if (ResourceAccess.cursorOf(this) == Lists.sizeOf(GameBoard.levelOf(this)) - 1 || ResourceAccess.cursorOf(this) == 0) {
                GameBoard.scrollY = GameBoard.getScrollX();
            }
        }
        // When started, not paused, not dragging and the pointer is outside the row, this resets
        // the drag state, closes the board and skips the rest of the frame.
        if (!(GameBoard.pausedOf(this) || !CodecUtil.isStarted() || ResourceAccess.inRange(GameBoard.offsetXOf(this), GameBoard.offsetYOf(this), GameBoard.limitOf(this), GameBoard.maxTimeOf(this)) || GameBoard.finishedOf(this))) {
            this.rowBonus = 0;
            this.combo = 0;
            this.finished = false;
            this.active = false;
            GameMain.isMenuOpen = false;
            return;
        }
        if (Display2.isFlagged()) {
            if (!GameBoard.finishedOf(this) && ResourceAccess.inRange(GameBoard.offsetXOf(this), GameBoard.offsetYOf(this), GameBoard.limitOf(this), GameBoard.maxTimeOf(this))) {
                // a drag starts inside the bar
                int n = 0;
                while (n < GameBoard.historyOf(this).length) {
                    // Every slot starts at the press sample, so the first drag deltas are measured
                    // from the press point.
                    GameBoard.historyOf(this)[n] = SafeAccessors.randomRange();
                    ++n;
                }
                this.rowBonus = SafeAccessors.randomRange();
                this.finished = true;
                // Remembers whether a fling was running when the press came, then stops that
                // fling.
                this.showHint = GameBoard.scoreOf(this) != 0;
                this.score = 0;
            } else if (GameBoard.finishedOf(this)) {
                // A drag that holds still for more than 5 frames selects the item under the
                // pointer, as long as the press did not stop a fling. For example, scrollX 0,
                // pointer 130, offsetX 1 and width 60 give 129 / 60 = 2.
                this.combo = GameBoard.comboOf(this) + 1;
                if (GameBoard.comboOf(this) > 5 && GameBoard.rowBonusOf(this) == SafeAccessors.randomRange() && !GameBoard.showHintOf(this)) {
                    this.rowBonus = -1000;
                    this.cursor = (GameBoard.getScrollX() + SafeAccessors.randomRange() - GameBoard.offsetXOf(this)) / GameBoard.timeLeftOf(this);
                }
                // Any movement since the last sample clears the selection.
                int n = SafeAccessors.randomRange() - GameBoard.historyOf(this)[0];
                if (!(n == 0 || ResourceAccess.cursorOf(this) == -1)) {
                    this.cursor = -1;
                }
                int n3 = GameBoard.historyOf(this).length - 1;
                // Shifts the history one slot older, dropping the oldest sample, before the new
                // sample is stored at index 0.
                while (n3 > 0) {
                    GameBoard.historyOf(this)[n3] = GameBoard.historyOf(this)[n3 - 1];
                    --n3;
                }
                GameBoard.historyOf(this)[0] = SafeAccessors.randomRange();
                // The row moves opposite to the pointer, and the target is clamped to 0..timer.
                int n2 = GameBoard.getScrollX() - n;
                GameBoard.scrollX = n2;
                if (n2 < 0) {
                    GameBoard.scrollX = 0;
                }
                if (GameBoard.getScrollX() > GameBoard.getTimer()) {
                    GameBoard.scrollX = GameBoard.getTimer();
                }
                // half speed while scrolled past either end
                int n4 = n;
                if (GameBoard.getScrollY() < 0 || GameBoard.getScrollY() > GameBoard.getTimer()) {
                    n4 /= 2;
                }
                // The shown scroll is not clamped here, so it can pass an end; updateView then
                // eases it back to the clamped target.
                GameBoard.scrollY = GameBoard.getScrollY() - n4;
            }
        }
        if (CodecUtil.isStarted() && GameBoard.finishedOf(this)) {
            int n5 = SafeAccessors.randomRange();
            int n6 = GameBoard.historyOf(this)[0];
            GameMain.isMenuOpen = false;
            // A release within 20 pixels on both coordinates counts as a tap. It selects the item
            // under the pointer and starts a 10-frame countdown to close.
            if (Lists.absOf(n5 - n6) < 20 && Lists.absOf(SafeAccessors.randomRange() - GameBoard.rowBonusOf(this)) < 20 && !GameBoard.showHintOf(this)) {
                // released close to where it was pressed: treat as a tap
                this.score = 0;
                GameBoard.scrollX = GameBoard.getScrollY();
                this.rowBonus = -1000;
                this.cursor = (GameBoard.getScrollX() + SafeAccessors.randomRange() - GameBoard.offsetXOf(this)) / GameBoard.timeLeftOf(this);
                this.combo = 0;
                this.state = 10;
            } else if (ResourceAccess.cursorOf(this) != -1 && GameBoard.comboOf(this) > 5) {
                this.combo = 0;
                this.state = 1;
            } else if (ResourceAccess.cursorOf(this) == -1 && !GameBoard.showHintOf(this)) {
                // A release beyond an end sets the target back to that end, and updateView eases
                // the row into place.
                if (GameBoard.getScrollY() < 0) {
                    GameBoard.scrollX = 0;
                } else if (GameBoard.getScrollY() > GameBoard.getTimer()) {
                    GameBoard.scrollX = GameBoard.getTimer();
                } else {
                    // fling using the movement of the last samples
                    int n8 = SafeAccessors.randomRange() - GameBoard.historyOf(this)[0] + (GameBoard.historyOf(this)[0] - GameBoard.historyOf(this)[1]) + (GameBoard.historyOf(this)[1] - GameBoard.historyOf(this)[2]);
                    int n7;
                    if (n8 > 10) {
                        n7 = 10;
                    } else n7 = n8 < -10 ? -10 : 0;
                    this.score = -n7 * 100;
                }
            }
            this.finished = false;
            this.combo = 0;
            GameMain.isMenuOpen = false;
        }
        ValueAccessors.flushAll();
        CodecUtil.endFrame();
    }

    @Override
    public final void onMessage(int n, Object object) {
        if (n == 1000) {
            ResourceTableCard card = (ResourceTableCard)object;
            ResourceAccess.clearList(GameBoard.levelOf(this));
            CodecUtil.setOwner(ValueAccessors.tableKey(), ValueAccessors.cardIdOf(card));
            ResourceAccess.addItem(ResourceAccess.listFor(ValueAccessors.tableKey()), card);
            int n3 = 0;
            while (n3 < Lists.sizeOf(ResourceAccess.listFor(ValueAccessors.tableKey()))) {
                ResourceTableCard card2 = (ResourceTableCard)ResourceAccess.itemAt(ResourceAccess.listFor(ValueAccessors.tableKey()), n3);
                // Each entry carries id 12001 and its index in the table list.
                SafeAccessors.addAt(GameBoard.levelOf(this), new Message2(ValueAccessors.cardIdOf(card2), null, 12001, new Integer(n3)));
                ++n3;
            }
            SafeAccessors.addAt(GameBoard.levelOf(this), new Message2(Display2.typeMove(), null, 12006, null));
            SafeAccessors.addAt(GameBoard.levelOf(this), new Message2(Display2.typeNone(), null, 12008, null));
            int n4 = 0;
            while (n4 < Lists.sizeOf(GameBoard.levelOf(this))) {
                Message2 message2 = (Message2)ResourceAccess.itemAt(GameBoard.levelOf(this), n4);
                // Labels wider than the cell less 8 pixels are clipped by Lists.clipRange.
                if (ResourceAccess.compareTo(CodecUtil.fontA(), SafeAccessors.keyOf(message2)) > GameBoard.timeLeftOf(this) - 8) {
                    message2.active = Lists.clipRange(CodecUtil.fontA(), SafeAccessors.keyOf(message2), GameBoard.timeLeftOf(this) - 8);
                }
                ++n4;
            }
            // Timer is the largest scroll offset: the total row width less the screen width.
            // As in loadLevel it is clamped to at least 0, so a row that fits on screen never
            // scrolls.
            GameBoard.timer = Lists.sizeOf(GameBoard.levelOf(this)) * GameBoard.timeLeftOf(this) - Display2.boardWidth();
            if (GameBoard.timer < 0) {
                GameBoard.timer = 0;
            }
            int n2 = ResourceAccess.cursorOf(this) * GameBoard.timeLeftOf(this) + GameBoard.timeLeftOf(this) - Display2.boardWidth() / 2;
            GameBoard.scrollX = n2;
            if (n2 > GameBoard.getTimer()) {
                GameBoard.scrollX = GameBoard.getTimer();
            }
            if (GameBoard.getScrollX() < 0) {
                GameBoard.scrollX = 0;
            }
            // True when the cursor is on the last or the first item.
            if (!(ResourceAccess.cursorOf(this) != Lists.sizeOf(GameBoard.levelOf(this)) - 1 && ResourceAccess.cursorOf(this) != 0)) {
                GameBoard.scrollY = GameBoard.getScrollX();
            }
        }
    }

    /**
     * Resets the paused state, the hint popup and the shared state before anything else. An empty
     * list returns at that point and keeps the previous level. Otherwise it sets the 60x60 cell
     * size and the row placement, clears the scroll, and selects item 0, or no item in debug mode.
     */
    public final void loadLevel(ItemList itemList) {
        this.paused = false;
        HintPopup.current = null;
        ResourceAccess.clearState();
        if (Lists.sizeOf(itemList) == 0) {
            return;
        }
        this.level = itemList;
        this.timeLeft = 60;
        this.maxTime = 60;
        int n = 0;
        while (n < Lists.sizeOf(itemList)) {
            Message2 message2 = (Message2)ResourceAccess.itemAt(itemList, n);
            if (ResourceAccess.compareTo(CodecUtil.fontA(), SafeAccessors.keyOf(message2)) > GameBoard.timeLeftOf(this) - 8) {
                message2.active = Lists.clipRange(CodecUtil.fontA(), SafeAccessors.keyOf(message2), GameBoard.timeLeftOf(this) - 8);
            }
            ++n;
        }
        // Centres the row. Three items on a 240-pixel board give (240 - 180) / 2 = 30. When the
        // row is wider than the board the value drops to 0 or below, for example -30, and is set
        // to 1.
        this.offsetX = (Display2.boardWidth() - Lists.sizeOf(itemList) * GameBoard.timeLeftOf(this)) / 2;
        if (GameBoard.offsetXOf(this) <= 0) {
            this.offsetX = 1;
        }
        // Places the row above the bottom edge, less one cell height and cellPad + 1; debug mode
        // moves it 3 pixels higher.
        this.offsetY = Display2.boardHeight() - GameBoard.maxTimeOf(this) - (Display2.cellPad() + 1);
        if (Lists.isDebug()) {
            this.offsetY = GameBoard.offsetYOf(this) - 3;
        }
        // The viewport starts at its resting place, so updateView's slide has no effect until the
        // viewport is moved lower.
        this.viewport = GameBoard.offsetYOf(this);
        this.active = true;
        this.cursor = 0;
        int n2 = Lists.sizeOf(GameBoard.levelOf(this)) * GameBoard.timeLeftOf(this) - Display2.boardWidth();
        GameBoard.timer = n2;
        if (n2 < 0) {
            GameBoard.timer = 0;
        }
        GameBoard.scrollX = 0;
        GameBoard.scrollY = 0;
        GameBoard.delay = 50;
        this.limit = Lists.sizeOf(itemList) * GameBoard.timeLeftOf(this) - 1;
        if (GameBoard.limitOf(this) > Display2.boardWidth() - 2) {
            this.limit = Display2.boardWidth() - 2;
        }
        if (Lists.isDebug()) {
            this.cursor = -1;
        }
    }

    /**
     * Draws each item as an image with its label lines, shifted left by the shown scroll. In
     * non-debug mode everything sits 23 pixels higher. Any exception is logged instead of being
     * passed on.
     */
    public final void paint(ScaledGraphics scaledGraphics) {
        try {
            // Moves the origin back to (0, 0) before applying the scroll, so a translation left
            // over from earlier drawing does not add to it.
            Display2.translate(scaledGraphics, -Display2.translateX(scaledGraphics), -CodecUtil.translateY(scaledGraphics));
            Display2.translate(scaledGraphics, -GameBoard.getScrollY(), 0);
            if (Lists.isDebug()) {
                int n = 0;
                while (n < Lists.sizeOf(GameBoard.levelOf(this))) {
                    if (n == ResourceAccess.cursorOf(this)) {
                        // The selected item uses the frame image and every other item uses the
                        // title image.
                        GameBoard.drawImage(scaledGraphics, GameBoard.getFrameImage(), GameBoard.offsetXOf(this) + GameBoard.timeLeftOf(this) * n + 1, GameBoard.viewportOf(this) + 1, 0);
                    } else {
                        GameBoard.drawImage(scaledGraphics, GameBoard.getTitleImage(), GameBoard.offsetXOf(this) + GameBoard.timeLeftOf(this) * n + 1, GameBoard.viewportOf(this) + 1, 0);
                    }
                    String[] stringArray = Lists.namesOf((Message2)ResourceAccess.itemAt(GameBoard.levelOf(this), n));
                    // An item without name lines shows its key as a single line.
                    if (stringArray == null) {
                        stringArray = new String[]{SafeAccessors.keyOf((Message2)ResourceAccess.itemAt(GameBoard.levelOf(this), n))};
                    }
                    // Centres the lines vertically with 14-pixel spacing. Two lines in a 60-pixel
                    // cell give (60 - 28) / 2 + 1 = 17 below the viewport.
                    int n2 = GameBoard.viewportOf(this) + (GameBoard.maxTimeOf(this) - stringArray.length * 14) / 2 + 1;
                    int n3 = 0;
                    while (n3 < stringArray.length) {
                        if (SafeAccessors.hasLabels()) {
                            if (CodecUtil.containsStr(ValueAccessors.tableKey(), stringArray[n3])) {
                                // Labels found in the table key string switch to the default font
                                // each time randomDigit() % 10 is greater than 5.
                                if (SafeAccessors.randomDigit() % 10 > 5) {
                                    CodecUtil.drawString(SafeAccessors.fontDefault(), scaledGraphics, stringArray[n3], GameBoard.offsetXOf(this) + GameBoard.timeLeftOf(this) * n + GameBoard.timeLeftOf(this) / 2 - 2, n2 + n3 * 14, 2);
                                } else {
                                    CodecUtil.drawString(CodecUtil.fontA(), scaledGraphics, stringArray[n3], GameBoard.offsetXOf(this) + GameBoard.timeLeftOf(this) * n + GameBoard.timeLeftOf(this) / 2 - 2, n2 + n3 * 14, 2);
                                }
                            } else {
                                CodecUtil.drawString(CodecUtil.fontA(), scaledGraphics, stringArray[n3], GameBoard.offsetXOf(this) + GameBoard.timeLeftOf(this) * n + GameBoard.timeLeftOf(this) / 2 - 2, n2 + n3 * 14, 2);
                            }
                        } else {
                            CodecUtil.drawString(CodecUtil.fontA(), scaledGraphics, stringArray[n3], GameBoard.offsetXOf(this) + GameBoard.timeLeftOf(this) * n + GameBoard.timeLeftOf(this) / 2 - 2, n2 + n3 * 14, 2);
                        }
                        ++n3;
                    }
                    ++n;
                }
            } else {
                int n = 0;
                while (n < Lists.sizeOf(GameBoard.levelOf(this))) {
                    if (n == ResourceAccess.cursorOf(this)) {
                        GameBoard.drawImage(scaledGraphics, GameBoard.getFrameImage(), GameBoard.offsetXOf(this) + GameBoard.timeLeftOf(this) * n + 1, GameBoard.viewportOf(this) + 1 - 23, 0);
                    } else {
                        GameBoard.drawImage(scaledGraphics, GameBoard.getTitleImage(), GameBoard.offsetXOf(this) + GameBoard.timeLeftOf(this) * n + 1, GameBoard.viewportOf(this) + 1 - 23, 0);
                    }
                    String[] stringArray = Lists.namesOf((Message2)ResourceAccess.itemAt(GameBoard.levelOf(this), n));
                    if (stringArray == null) {
                        stringArray = new String[]{SafeAccessors.keyOf((Message2)ResourceAccess.itemAt(GameBoard.levelOf(this), n))};
                    }
                    int n4 = GameBoard.viewportOf(this) + (GameBoard.maxTimeOf(this) - stringArray.length * 14) / 2 + 1 - 23;
                    int n5 = 0;
                    while (n5 < stringArray.length) {
                        if (SafeAccessors.hasLabels()) {
                            if (CodecUtil.containsStr(ValueAccessors.tableKey(), stringArray[n5])) {
                                if (SafeAccessors.randomDigit() % 10 > 5) {
                                    CodecUtil.drawString(SafeAccessors.fontDefault(), scaledGraphics, stringArray[n5], GameBoard.offsetXOf(this) + GameBoard.timeLeftOf(this) * n + GameBoard.timeLeftOf(this) / 2 - 2, n4 + n5 * 14, 2);
                                } else {
                                    CodecUtil.drawString(CodecUtil.fontA(), scaledGraphics, stringArray[n5], GameBoard.offsetXOf(this) + GameBoard.timeLeftOf(this) * n + GameBoard.timeLeftOf(this) / 2 - 2, n4 + n5 * 14, 2);
                                }
                            } else {
                                CodecUtil.drawString(CodecUtil.fontA(), scaledGraphics, stringArray[n5], GameBoard.offsetXOf(this) + GameBoard.timeLeftOf(this) * n + GameBoard.timeLeftOf(this) / 2 - 2, n4 + n5 * 14, 2);
                            }
                        } else {
                            CodecUtil.drawString(CodecUtil.fontA(), scaledGraphics, stringArray[n5], GameBoard.offsetXOf(this) + GameBoard.timeLeftOf(this) * n + GameBoard.timeLeftOf(this) / 2 - 2, n4 + n5 * 14, 2);
                        }
                        ++n5;
                    }
                    ++n;
                }
            }
            // Resets the origin again so that drawing after this method is not offset.
            Display2.translate(scaledGraphics, -Display2.translateX(scaledGraphics), -CodecUtil.translateY(scaledGraphics));
        }
        catch (Exception exception) {
            ValueAccessors.logError(exception);
        }
    }

    /**
     * Runs once per frame after update. It applies the fling, eases the shown scroll, slides the
     * viewport, halves the delay and runs the close countdown.
     */
    public final void updateView() {
        if (GameBoard.scoreOf(this) != 0 && !GameBoard.finishedOf(this)) {
            int n = GameBoard.getScrollX() + GameBoard.scoreOf(this) / 100;
            GameBoard.scrollX = n;
            if (n < 0) {
                GameBoard.scrollX = 0;
            } else if (GameBoard.getScrollX() > GameBoard.getTimer()) {
                GameBoard.scrollX = GameBoard.getTimer();
            } else {
                GameBoard.scrollY = GameBoard.getScrollX();
            }
            // Decay example: 1000 becomes 900, 810, 729 and so on, and stops once the magnitude is
            // below 100.
            this.score = GameBoard.scoreOf(this) * 9 / 10;
            if (GameBoard.scoreOf(this) < 100 && GameBoard.scoreOf(this) > -100) {
                this.score = 0;
            }
        }
        if (!(GameBoard.getScrollY() == GameBoard.getScrollX() || GameBoard.finishedOf(this))) {
            // ease the shown scroll position towards the target in 1/16 steps
            this.lineStart = GameBoard.getScrollX() - GameBoard.getScrollY() << 2;
            this.lineEnd = GameBoard.lineEndOf(this) + GameBoard.lineStartOf(this);
            GameBoard.scrollY = GameBoard.getScrollY() + (GameBoard.lineEndOf(this) >> 4);
            this.lineEnd = GameBoard.lineEndOf(this) & 15;
        }
        if (GameBoard.viewportOf(this) > GameBoard.offsetYOf(this)) {
            // Halves the gap each frame, with at least one pixel: a gap of 10 moves 5, a gap of 1
            // moves 1.
            int n = GameBoard.viewportOf(this) - GameBoard.offsetYOf(this) >> 1;
            int n2 = n;
            if (n <= 0) {
                n2 = 1;
            }
            this.viewport = GameBoard.viewportOf(this) - n2;
        }
        if (GameBoard.getDelay() != 0) {
            int n = GameBoard.getDelay() >> 1;
            GameBoard.delay = n;
            if (n < 0) {
                GameBoard.delay = 0;
            }
        }
        if (GameBoard.stateOf(this) > 0) {
            this.state = GameBoard.stateOf(this) - 1;
            GameScreen.buyConfirm = false;
            // When the countdown reaches 0, the board deactivates and removes the item at the
            // cursor, if one is selected.
            if (GameBoard.stateOf(this) == 0) {
                this.active = false;
                if (ResourceAccess.cursorOf(this) >= 0) {
                    Message2 message2 = (Message2)ResourceAccess.itemAt(GameBoard.levelOf(this), ResourceAccess.cursorOf(this));
                    if (message2 != null) {
                        SafeAccessors.removeItem(message2);
                    }
                }
            }
        }
    }

    /**
     * Resets all the shared static state. cinitclone must run again before the images or the table
     * are used.
     */
    public static void clears() {
        titleImage = null;
        frameImage = null;
        scrollX = 0;
        scrollY = 0;
        timer = 0;
        delay = 0;
        codeTable = null;
    }

    /**
     * Fills codeTable first, because getCodeTable reads it. It then decodes two names from it,
     * each with three keys XORed with seed sizes, and loads the title image and then the frame
     * image.
     */
    public static void cinitclone() {
        codeTable = new short[]{1355, 1292, 1280, 1355, 1286, 1296, 1290, 1288, 1318, 1293, 1283, 1364, 1354, 1300, 1290, 1283, 2098, 2165, 2169, 2098, 2175, 2153, 2163, 2161, 2143, 2164, 2170, 2092, 2099, 2157, 2163, 2170};
        short[] sArray = GameBoard.getCodeTable();
        int n = GameBoard.seedOf(CodecUtil.seedA());
        int n2 = GameBoard.seedOf(ResourceAccess.seedB());
        int n3 = GameBoard.seedOf(CodecUtil.seedC());
        titleImage = GameBoard.loadImageSafe(GameBoard.decodeString(sArray, 0x1ab62b ^ n2, 0x1aba18 ^ n3, 0x1aa205 ^ n));
        short[] sArray2 = GameBoard.getCodeTable();
        int n4 = GameBoard.seedOf(ResourceAccess.seedD());
        int n5 = GameBoard.seedOf(Lists.seedA());
        int n6 = GameBoard.seedOf(ResourceAccess.seedE());
        frameImage = GameBoard.loadImageSafe(GameBoard.decodeString(sArray2, 0x1aa70f ^ n5, 0x1aba33 ^ n6, 0x1ac179 ^ n4));
    }

    /**
     * Returns the seed size when SafeAccessors.mode() is positive, and 0 otherwise.
     */
    public static int seedOf(Object object) {
        return SafeAccessors.mode() > 0 ? ResourceAccess.sizeOfSeed(object) : 0;
    }

    public static short[] getCodeTable() {
        return SafeAccessors.mode() >= 0 ? codeTable : null;
    }

    public static String decodeString(Object object, int n, int n2, int n3) {
        return Lists.phaseCheck() >= 0 ? Lists.decodeString((short[])object, n, n2, n3) : null;
    }

    public static Image loadImageSafe(Object object) {
        return ResourceAccess.modeA() > 0 ? GameMain.loadImage((String)object) : null;
    }

    public static void drawImage(Object object, Object object2, int n, int n2, int n3) {
        // Draws only when ValueAccessors.modeB() is 0 or less; otherwise the call does nothing.
        if (ValueAccessors.modeB() <= 0) {
            ((ScaledGraphics)object).drawImage5((Image)object2, n, n2, n3);
        }
    }

    public static int getDelay() {
        return CodecUtil.flagA() >= 0 ? delay : 0;
    }

    public static int getTimer() {
        return Display2.modeC() > 0 ? timer : 0;
    }

    public static int getScrollY() {
        return Display2.modeC() > 0 ? scrollY : 0;
    }

    public static Image getFrameImage() {
        return Lists.phaseCheck() > 0 ? frameImage : null;
    }

    public static Image getTitleImage() {
        return Lists.phaseCheck() >= 0 ? titleImage : null;
    }

    /**
     * Each accessor from here on casts its argument to GameBoard and returns the field when its
     * check passes, or else 0, false or null.
     */
    public static int maxTimeOf(Object object) {
        return Display2.modeC() >= 0 ? ((GameBoard)object).maxTime : 0;
    }

    public static int limitOf(Object object) {
        return ValueAccessors.modeB() <= 0 ? ((GameBoard)object).limit : 0;
    }

    public static boolean finishedOf(Object object) {
        return ResourceAccess.modeA() >= 0 ? ((GameBoard)object).finished : false;
    }

    public static int offsetXOf(Object object) {
        return ResourceAccess.modeA() > 0 ? ((GameBoard)object).offsetX : 0;
    }

    public static Message2 selectionOf(Object object) {
        return Lists.phaseCheck() >= 0 ? ((GameBoard)object).selection : null;
    }

    public static int getScrollX() {
        return SafeAccessors.mode() > 0 ? scrollX : 0;
    }

    public static Message2 hoverOf(Object object) {
        return SafeAccessors.mode() > 0 ? ((GameBoard)object).hover : null;
    }

    public static int stateOf(Object object) {
        return ValueAccessors.modeB() < 0 ? ((GameBoard)object).state : 0;
    }

    public static boolean pausedOf(Object object) {
        return ValueAccessors.modeB() < 0 ? ((GameBoard)object).paused : false;
    }

    public static int lineStartOf(Object object) {
        return ResourceAccess.modeA() >= 0 ? ((GameBoard)object).lineStart : 0;
    }

    public static int[] historyOf(Object object) {
        return ValueAccessors.modeB() < 0 ? ((GameBoard)object).history : null;
    }

    public static Message2 pendingMoveOf(Object object) {
        return SafeAccessors.mode() > 0 ? ((GameBoard)object).pendingMove : null;
    }

    public static int rowBonusOf(Object object) {
        return ValueAccessors.modeB() < 0 ? ((GameBoard)object).rowBonus : 0;
    }

    public static int viewportOf(Object object) {
        return SafeAccessors.mode() > 0 ? ((GameBoard)object).viewport : 0;
    }

    public static int offsetYOf(Object object) {
        return SafeAccessors.mode() >= 0 ? ((GameBoard)object).offsetY : 0;
    }

    public static int comboOf(Object object) {
        return ResourceAccess.modeA() > 0 ? ((GameBoard)object).combo : 0;
    }

    public static boolean showHintOf(Object object) {
        return CodecUtil.flagA() > 0 ? ((GameBoard)object).showHint : false;
    }

    public static int lineEndOf(Object object) {
        return CodecUtil.flagA() >= 0 ? ((GameBoard)object).lineEnd : 0;
    }

    public static int timeLeftOf(Object object) {
        return Display2.modeC() > 0 ? ((GameBoard)object).timeLeft : 0;
    }

    public static ItemList levelOf(Object object) {
        return CodecUtil.flagA() > 0 ? ((GameBoard)object).level : null;
    }

    static {
        // Runs at class load time, so both images are loaded before the first GameBoard is used.
        Static.regClass(114);
        GameBoard.cinitclone();
    }
}
