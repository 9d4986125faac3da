/*
 * Turns pointer samples into one-axis scrolling for a list or grid, with drag tracking, tap and
 * hold detection, fling momentum and eased motion toward the scroll offset. configure sets cell
 * layout and the scroll ranges. computeScroll is fed once per input frame: it keeps the last three
 * pointer positions and moves primaryOffset (vertical) or secondaryOffset (horizontal) by the
 * drag. On release it either reports a chosen cell or starts momentum. advance then decays that
 * momentum and moves the public primaryTarget and secondaryTarget a quarter of the remaining gap
 * per call; offsets are clamped to [0, range] wherever this class writes them, the targets are
 * not.
 */
package game4;

import game.main.Display2;
import game.main.GameMain;
import game.main.Lists;
import game.main.SafeAccessors;

public final class ScrollPhysics {
    /**
     * Static slot that only clears assigns, setting it to null.
     */
    public static ScrollPhysics instance;

    /**
     * Public horizontal target, written by the drag step in computeScroll and by momentum and
     * easing in advance; never clamped here.
     */
    public int secondaryTarget;
    /**
     * True from the frame the pointer lands inside the view until the release branch of
     * computeScroll; while set, advance neither applies momentum nor eases.
     */
    private boolean dragging;
    /**
     * Last three pointer positions along the active axis, newest at index 0; all three are seeded
     * with the press position.
     */
    private int[] positionHistory = new int[3];
    public int primaryTarget;
    /**
     * Set at press when momentum was still running, so that press only halts the fling: with it
     * set, no tap, hold or new fling is produced on release.
     */
    private boolean animating;
    /**
     * Public layout values copied from configure; the index math in this class reads cell size
     * through Display2.cellSizeOf instead.
     */
    public int cellStart;
    private boolean vertical = true;
    public int cellEnd;
    public int endInset;
    public int startInset;
    public int cellSize;
    /**
     * Horizontal scroll offset, kept within [0, secondaryRange].
     */
    private int secondaryOffset;
    /**
     * Vertical scroll offset, kept within [0, primaryRange].
     */
    private int primaryOffset;
    /**
     * Easing scratch for advance: primaryDelta and primaryFraction serve the horizontal target,
     * secondaryDelta and secondaryFraction the vertical one.
     */
    private int primaryDelta;
    private int secondaryDelta;
    /**
     * Carries in 1/16 units; after each easing step only the low four bits, 0 to 15, remain.
     */
    private int primaryFraction;
    private int secondaryFraction;
    /**
     * Largest allowed offsets, set in configure and never negative.
     */
    private int secondaryRange;
    private int primaryRange;
    /**
     * Frames counted while dragging; more than 5 with the pointer still exactly on the press point
     * marks a hold.
     */
    private int settleFrames;
    /**
     * Pointer position at press, compared on release to tell a tap from a drag; replaced with
     * -1000 once a hold has produced a snap index.
     */
    private int flingTarget;
    /**
     * Fling speed times 100; advance adds momentum / 100 to the offset each call.
     */
    private int momentum;
    /**
     * Cell index chosen by a tap or hold, or -1 when none is pending.
     */
    private int snapIndex;
    /**
     * Columns per row: values above 1 turn the vertical snap index into a grid index, column + row
     * * pageIndex.
     */
    private int pageIndex;

    static {
        Static.regClass(69);
        cinitclone();
    }

    public static void cinitclone() {

    }

    // Guarded field accessors: each returns the field's default value when its guard check fails.
    public static int pageIndexOf(Object scroll) {
        int pageIndex;
        if (Lists.checkState() > 0) {
            pageIndex = ((ScrollPhysics) scroll).pageIndex;
        } else {
            pageIndex = 0;
        }
        return pageIndex;
    }

    public static int primaryFractionOf(Object scroll) {
        int primaryFraction;
        if (SafeAccessors.checkState() > 0) {
            primaryFraction = ((ScrollPhysics) scroll).primaryFraction;
        } else {
            primaryFraction = 0;
        }
        return primaryFraction;
    }

    public static int flingTargetOf(Object scroll) {
        int flingTarget;
        if (CodecUtil.checkState() > 0) {
            flingTarget = ((ScrollPhysics) scroll).flingTarget;
        } else {
            flingTarget = 0;
        }
        return flingTarget;
    }

    public static int secondaryOffsetOf(Object scroll) {
        int secondaryOffset;
        if (Display2.checkState() > 0) {
            secondaryOffset = ((ScrollPhysics) scroll).secondaryOffset;
        } else {
            secondaryOffset = 0;
        }
        return secondaryOffset;
    }

    public static boolean isVertical(Object scroll) {
        boolean vertical;
        if (SafeAccessors.checkState() > 0) {
            vertical = ((ScrollPhysics) scroll).vertical;
        } else {
            vertical = false;
        }
        return vertical;
    }

    public static boolean isAnimating(Object scroll) {
        boolean animating;
        if (ResourceAccess.checkState() > 0) {
            animating = ((ScrollPhysics) scroll).animating;
        } else {
            animating = false;
        }
        return animating;
    }

    public static int snapIndexOf(Object scroll) {
        int snapIndex;
        if (CodecUtil.checkState() > 0) {
            snapIndex = ((ScrollPhysics) scroll).snapIndex;
        } else {
            snapIndex = 0;
        }
        return snapIndex;
    }

    public static boolean isDragging(Object scroll) {
        boolean dragging;
        if (ValueAccessors.checkState() <= 0) {
            dragging = ((ScrollPhysics) scroll).dragging;
        } else {
            dragging = false;
        }
        return dragging;
    }

    public static int momentumOf(Object scroll) {
        int momentum;
        if (ResourceAccess.checkState() >= 0) {
            momentum = ((ScrollPhysics) scroll).momentum;
        } else {
            momentum = 0;
        }
        return momentum;
    }

    public static int primaryRangeOf(Object scroll) {
        int primaryRange;
        if (CodecUtil.checkState() >= 0) {
            primaryRange = ((ScrollPhysics) scroll).primaryRange;
        } else {
            primaryRange = 0;
        }
        return primaryRange;
    }

    public static int secondaryDeltaOf(Object scroll) {
        int secondaryDelta;
        if (Lists.checkState() > 0) {
            secondaryDelta = ((ScrollPhysics) scroll).secondaryDelta;
        } else {
            secondaryDelta = 0;
        }
        return secondaryDelta;
    }

    public static int primaryDeltaOf(Object scroll) {
        int primaryDelta;
        if (Display2.checkState() >= 0) {
            primaryDelta = ((ScrollPhysics) scroll).primaryDelta;
        } else {
            primaryDelta = 0;
        }
        return primaryDelta;
    }

    public static int settleFramesOf(Object scroll) {
        int settleFrames;
        if (ResourceAccess.checkState() >= 0) {
            settleFrames = ((ScrollPhysics) scroll).settleFrames;
        } else {
            settleFrames = 0;
        }
        return settleFrames;
    }

    public static int secondaryFractionOf(Object scroll) {
        int secondaryFraction;
        if (CodecUtil.checkState() > 0) {
            secondaryFraction = ((ScrollPhysics) scroll).secondaryFraction;
        } else {
            secondaryFraction = 0;
        }
        return secondaryFraction;
    }

    /**
     * Returns the live array, not a copy, so writes through it change the drag history.
     */
    public static int[] positionHistoryOf(Object scroll) {
        int[] positionHistory;
        if (Display2.checkState() > 0) {
            positionHistory = ((ScrollPhysics) scroll).positionHistory;
        } else {
            positionHistory = null;
        }
        return positionHistory;
    }

    public static int primaryOffsetOf(Object scroll) {
        int primaryOffset;
        if (SafeAccessors.checkState() > 0) {
            primaryOffset = ((ScrollPhysics) scroll).primaryOffset;
        } else {
            primaryOffset = 0;
        }
        return primaryOffset;
    }

    public static int secondaryRangeOf(Object scroll) {
        int secondaryRange;
        if (CodecUtil.checkState() > 0) {
            secondaryRange = ((ScrollPhysics) scroll).secondaryRange;
        } else {
            secondaryRange = 0;
        }
        return secondaryRange;
    }

    /**
     * Processes one input frame and returns a Cell with the current snapIndex, whether a tap or
     * hold completed this frame, and the dragging flag after the frame.
     */
    public final Cell computeScroll() {
        int minStep=-10;
        boolean horizontalSnap = true;
        boolean verticalSnap = true;
        boolean horizontalMoved = false;
        boolean verticalMoved = false;
        // Both orientations run the same steps: this branch reads Display2.currentPosition() and
        // moves primaryOffset, the code after it reads SafeAccessors.currentIndex() and moves
        // secondaryOffset.
        if (this.vertical) {
            int left = Lists.leftOf(this);
            int origin = ValueAccessors.originOf(this);
            int extent = ValueAccessors.extentOf(this);
            int viewSize = Display2.viewSize(this);
            if (Display2.isReady()) {
                // Press: only when not already dragging and ResourceAccess.inRange accepts the
                // view bounds. Filling every history slot with the press position makes the first
                // delta and the release velocity start from zero.
                if (!this.dragging && ResourceAccess.inRange(left, origin, extent, viewSize)) {
                    int index = 0;
                    while(true) {
                        if (index >= this.positionHistory.length) {
                            this.flingTarget = Display2.currentPosition();
                            this.dragging = true;
                            this.snapIndex = -1;
                            // A press during a running fling is remembered in animating and zeroes
                            // the momentum.
                            this.animating = this.momentum != 0?true:false;
                            this.momentum = 0;
                            break;
                        }
                        this.positionHistory[index] = Display2.currentPosition();
                        ++index;
                    }
                } else if (this.dragging) {
                    this.settleFrames++;
                    // Hold detection. Example with pageIndex 4, cell size 40, primaryOffset 80,
                    // pointer 30 below origin and 50 right of left, secondaryOffset 0: row (80 +
                    // 30) / 40 = 2, column 50 / 40 = 1, snapIndex 1 + 2 * 4 = 9.
                    if (this.settleFrames > 5 && this.flingTarget == Display2.currentPosition() && !this.animating) {
                        // Replacing the press position means the release tap test now compares
                        // against -1000 instead of the press point.
                        this.flingTarget = -1000;
                        if (this.pageIndex > 1) {
                            int row = (this.primaryOffset + Display2.currentPosition() - origin) / Display2.cellSizeOf(this);
                            int column = (this.secondaryOffset + SafeAccessors.currentIndex() - left) / Display2.cellSizeOf(this);
                            this.snapIndex = column + row * this.pageIndex;
                        } else {
                            this.snapIndex = (this.primaryOffset + Display2.currentPosition() - origin) / Display2.cellSizeOf(this);
                        }
                    }

                    // Movement since the previous frame; any movement cancels a pending hold snap.
                    int delta = Display2.currentPosition() - this.positionHistory[0];
                    if (delta != 0 && this.snapIndex != -1) {
                        this.snapIndex = -1;
                    }

                    // Shifts the history one slot toward the end before storing the current
                    // position at 0, so index 2 holds the oldest of the three samples.
                    int shiftIndex = this.positionHistory.length - 1;
                    while(true) {
                        if (shiftIndex <= 0) {
                            this.positionHistory[0] = Display2.currentPosition();
                            // The offset moves opposite to the pointer and is clamped, while the
                            // target set below is not.
                            this.primaryOffset = this.primaryOffset - delta;
                            if (this.primaryOffset < 0) {
                                this.primaryOffset = 0;
                            }

                            if (this.primaryOffset > this.primaryRange) {
                                this.primaryOffset = this.primaryRange;
                            }

                            // Rubber band: while Display2.offsetOf lies outside [0, primaryRange]
                            // the target follows only half the drag; integer division truncates
                            // toward zero, so a delta of 7 moves 3 and -7 moves -3.
                            int step;
                            if (Display2.offsetOf(this) < 0) {
                                step = delta / 2;
                            } else if (Display2.offsetOf(this) > this.primaryRange) {
                                step = delta / 2;
                            } else {
                                step = delta;
                            }

                            this.primaryTarget = Display2.offsetOf(this) - step;
                            break;
                        }

                        this.positionHistory[shiftIndex] = this.positionHistory[shiftIndex - 1];
                        --shiftIndex;
                    }
                }
            }

            // Release: runs when CodecUtil.isEnabled() reports true during an active drag.
            if (CodecUtil.isEnabled() && this.dragging) {
                int position = Display2.currentPosition();
                int lastPosition = this.positionHistory[0];
                GameMain.isMenuOpen = false;
                // Tap: under 20 units from both the last sample and flingTarget, with no fling
                // interrupted. The offset is first taken from Display2.offsetOf, then used for the
                // snap index, then clamped.
                if (Lists.absOf(position - lastPosition) < 20 && Lists.absOf(Display2.currentPosition() - this.flingTarget) < 20 && !this.animating) {
                    this.momentum = 0;
                    this.primaryOffset = Display2.offsetOf(this);
                    this.flingTarget = -1000;
                    if (this.pageIndex > 1) {
                        int row = (this.primaryOffset + Display2.currentPosition() - origin) / Display2.cellSizeOf(this);
                        int column = (this.secondaryOffset + SafeAccessors.currentIndex() - left) / Display2.cellSizeOf(this);
                        this.snapIndex = column + row * this.pageIndex;
                    } else {
                        this.snapIndex = (this.primaryOffset + Display2.currentPosition() - origin) / Display2.cellSizeOf(this);
                    }

                    if (this.primaryOffset < 0) {
                        this.primaryOffset = 0;
                    }

                    if (this.primaryOffset > this.primaryRange) {
                        this.primaryOffset = this.primaryRange;
                    }

                    verticalMoved = true;
                    this.settleFrames = 0;
                } else if (this.snapIndex != -1 && this.settleFrames > 5) {
                    verticalMoved = true;
                    this.settleFrames = 0;
                } else if (this.snapIndex == -1 && !this.animating) {
                    if (Display2.offsetOf(this) < 0) {
                        this.primaryOffset = 0;
                    } else if (Display2.offsetOf(this) > this.primaryRange) {
                        this.primaryOffset = this.primaryRange;
                    } else {
                        // The three differences telescope to the current position minus
                        // positionHistory[2]. Only speeds beyond 10 start a fling, and always at
                        // momentum ±1000: 150 - 120 = 30 gives step 10 and momentum -1000, which
                        // advance applies as -10 per call.
                        int velocity = Display2.currentPosition() - this.positionHistory[0] + (this.positionHistory[0] - this.positionHistory[1]) + (this.positionHistory[1] - this.positionHistory[2]);
                        int step = velocity > 10 ? 10 : (velocity < -10 ? -10 : 0);
                        this.momentum = -step * 100;
                    }
                }

                // Cleared on every release, so the returned Cell reports false for the release
                // frame.
                this.dragging = false;
                this.settleFrames = 0;
                GameMain.isMenuOpen = false;
            }
            Cell result=new Cell();
            result.snapIndex = snapIndex;
            result.moved = verticalMoved;
            result.selectedIndex = dragging;
            return result;
        }
        // Horizontal path: the same steps with the secondary fields and a one-dimensional snap
        // index.
        int left = Lists.leftOf(this);
        int origin = ValueAccessors.originOf(this);
        int extent = ValueAccessors.extentOf(this);
        int viewSize = Display2.viewSize(this);
        if (Display2.isReady()) {
            if (!this.dragging && ResourceAccess.inRange(left, origin, extent, viewSize)) {
                int index=0;
                while(true) {
                    if (index >= this.positionHistory.length) {
                        this.flingTarget = SafeAccessors.currentIndex();
                        this.dragging = true;
                        this.snapIndex = -1;
                        this.animating = this.momentum != 0?true:false;
                        this.momentum = 0;
                        break;
                    }
                    this.positionHistory[index] = SafeAccessors.currentIndex();
                    ++index;
                }
            } else if (this.dragging) {
                this.settleFrames++;
                if (this.settleFrames > 5 && this.flingTarget == SafeAccessors.currentIndex() && !this.animating) {
                    this.flingTarget = -1000;
                    // The horizontal snap index is the column only: secondaryOffset 60 with the
                    // pointer 25 right of left and cell size 40 gives 85 / 40 = 2.
                    this.snapIndex = (this.secondaryOffset + SafeAccessors.currentIndex() - left) / Display2.cellSizeOf(this);
                }

                int delta = SafeAccessors.currentIndex() - this.positionHistory[0];
                if (delta != 0 && this.snapIndex != -1) {
                    this.snapIndex = -1;
                }

                int shiftIndex = this.positionHistory.length - 1;
                while(true) {
                    if (shiftIndex <= 0) {
                        this.positionHistory[0] = SafeAccessors.currentIndex();
                        this.secondaryOffset = this.secondaryOffset - delta;
                        if (this.secondaryOffset < 0) {
                            this.secondaryOffset = 0;
                        }

                        if (this.secondaryOffset > this.secondaryRange) {
                            this.secondaryOffset = this.secondaryRange;
                        }

                        int step;
                        // Same half-speed rubber band as the vertical path, judged on
                        // Lists.positionOf.
                        if (Lists.positionOf(this) < 0) {
                            step = delta / 2;
                        } else if (Lists.positionOf(this) > this.secondaryRange) {
                            step = delta / 2;
                        } else {
                            step = delta;
                        }

                        this.secondaryTarget = Lists.positionOf(this) - step;
                        break;
                    }

                    this.positionHistory[shiftIndex] = this.positionHistory[shiftIndex - 1];
                    --shiftIndex;
                }
            }
        }

        if (CodecUtil.isEnabled() && this.dragging) {
            int position = SafeAccessors.currentIndex();
            int lastPosition = this.positionHistory[0];
            GameMain.isMenuOpen = false;
            if (Lists.absOf(position - lastPosition) < 20 && Lists.absOf(SafeAccessors.currentIndex() - this.flingTarget) < 20 && !this.animating) {
                this.momentum = 0;
                this.secondaryOffset = Lists.positionOf(this);
                this.flingTarget = -1000;
                this.snapIndex = (this.secondaryOffset + SafeAccessors.currentIndex() - left) / Display2.cellSizeOf(this);
                if (this.secondaryOffset < 0) {
                    this.secondaryOffset = 0;
                }

                if (this.secondaryOffset > this.secondaryRange) {
                    this.secondaryOffset = this.secondaryRange;
                }

                horizontalMoved = true;
                this.settleFrames = 0;
            } else if (this.snapIndex != -1 && this.settleFrames > 5) {
                horizontalMoved = true;
                this.settleFrames = 0;
            } else if (this.snapIndex == -1 && !this.animating) {
                if (Lists.positionOf(this) < 0) {
                    this.secondaryOffset = 0;
                } else if (Lists.positionOf(this) > this.secondaryRange) {
                    this.secondaryOffset = this.secondaryRange;
                } else {
                    int velocity = SafeAccessors.currentIndex() - this.positionHistory[0] + (this.positionHistory[0] - this.positionHistory[1]) + (this.positionHistory[1] - this.positionHistory[2]);
                    // minStep is -10, so the fling speed matches the vertical path.
                    int step = velocity > 10 ? 10 : (velocity < minStep ? minStep : 0);
                    this.momentum = -step * 100;
                }
            }

            this.dragging = false;
            this.settleFrames = 0;
            GameMain.isMenuOpen = false;
        }

        Cell result=new Cell();
        result.snapIndex = snapIndex;
        result.moved = horizontalMoved;
        result.selectedIndex = dragging;
        return result;
    }
    /**
     * Zeroes offsets, targets, easing carries, ranges and both insets; drag state, momentum,
     * history, snapIndex, cell fields and pageIndex keep their values, and until configure runs
     * again every clamp pins the offsets to 0.
     */
    public final void reset() {
        this.secondaryOffset = 0;
        this.primaryOffset = 0;
        this.secondaryTarget = 0;
        this.primaryTarget = 0;
        this.primaryDelta = 0;
        this.secondaryDelta = 0;
        this.primaryFraction = 0;
        this.secondaryFraction = 0;
        this.secondaryRange = 0;
        this.primaryRange = 0;
        this.endInset = 0;
        this.startInset = 0;
    }
    /**
     * Centers a position in the view: offset = position - (view size - cell size) / 2, clamped.
     * Example: view 200, cell 40, position 300 gives 220. The vertical path uses
     * Display2.viewSize, the horizontal one ValueAccessors.extentOf.
     */
    public final void centerOn(int position) {
        if (this.vertical) {
            this.primaryOffset = position - (Display2.viewSize(this) - Display2.cellSizeOf(this)) / 2;
            if (this.primaryOffset < 0) {
                this.primaryOffset = 0;
            }

            if (this.primaryOffset > this.primaryRange) {
                this.primaryOffset = this.primaryRange;
            }
        } else {
            this.secondaryOffset = position - (ValueAccessors.extentOf(this) - Display2.cellSizeOf(this)) / 2;
            if (this.secondaryOffset < 0) {
                this.secondaryOffset = 0;
            }

            if (this.secondaryOffset > this.secondaryRange) {
                this.secondaryOffset = this.secondaryRange;
            }
        }
    }
    /**
     * Only the range of the chosen axis is recomputed, from count * cellSize minus startInset
     * (vertical) or endInset (horizontal); the other range keeps its earlier value. Example: 10
     * cells of 40 with startInset 160 give primaryRange 240.
     */
    public final void configure(int count, int cellSize, int cellStart, int cellEnd, int endInset, int startInset, boolean vertical, int pageIndex) {
        this.cellStart = cellStart;
        this.cellEnd = cellEnd;
        this.cellSize = cellSize;
        this.endInset = endInset;
        this.startInset = startInset;
        this.vertical = vertical;
        this.pageIndex = pageIndex;

        if (vertical) {
            this.primaryRange = count * cellSize - startInset;
        } else {
            this.secondaryRange = count * cellSize - endInset;
        }

        // Both ranges are clamped here, so content shorter than the inset gives range 0 and the
        // offset stays at 0.
        if (this.primaryRange < 0) {
            this.primaryRange = 0;
        }

        if (this.secondaryRange < 0) {
            this.secondaryRange = 0;
        }
    }
    /**
     * Sets the clip from the view bounds with the height reduced by one, cancels the graphics'
     * current translation, then translates by the negated scroll positions from Lists.positionOf
     * and Display2.offsetOf.
     */
    public final void draw(Graphics2 graphics) {
        CodecUtil.clipTo(graphics, Lists.leftOf(this), ValueAccessors.originOf(this), ValueAccessors.extentOf(this), Display2.viewSize(this) - 1);
        Display2.translateBy(graphics, -Display2.translateXOf(graphics), -CodecUtil.translateYOf(graphics));
        Display2.translateBy(graphics, -Lists.positionOf(this), -Display2.offsetOf(this));
    }
    /**
     * Like draw, but with a clip rectangle given by the caller; the scroll translation still comes
     * from this object.
     */
    public final void drawAt(Graphics2 graphics, int x, int y, int width, int height) {
        CodecUtil.clipTo(graphics, x, y, width, height - 1);
        Display2.translateBy(graphics, -Display2.translateXOf(graphics), -CodecUtil.translateYOf(graphics));
        Display2.translateBy(graphics, -Lists.positionOf(this), -Display2.offsetOf(this));
    }

    /**
     * Called per frame: applies fling momentum, then eases both targets toward their offsets; both
     * steps are skipped while dragging.
     */
    public final void advance() {
        if (this.momentum != 0 && !this.dragging) {
            if (this.vertical) {
                // At either clamp the target is left for the easing below to move; momentum keeps
                // decaying either way.
                this.primaryOffset = this.primaryOffset + (this.momentum / 100);
                if (this.primaryOffset < 0) {
                    this.primaryOffset = 0;
                } else if (this.primaryOffset > this.primaryRange) {
                    this.primaryOffset = this.primaryRange;
                } else {
                    this.primaryTarget = this.primaryOffset;
                }
            } else {
                this.secondaryOffset = this.secondaryOffset + (this.momentum / 100);
                if (this.secondaryOffset < 0) {
                    this.secondaryOffset = 0;
                } else if (this.secondaryOffset > this.secondaryRange) {
                    this.secondaryOffset = this.secondaryRange;
                } else {
                    this.secondaryTarget = this.secondaryOffset;
                }
            }

            // Decays by a tenth per call and stops below 100 in magnitude: 1000, 900, 810, 729 and
            // so on reaches 0 after 22 calls, the same for negative values because division
            // truncates toward zero.
            this.momentum = this.momentum * 9 / 10;
            if (this.momentum < 100 && this.momentum > -100) {
                this.momentum = 0;
            }
        }

        // Moves secondaryTarget a quarter of the remaining gap per call in 1/16 fixed point: gap
        // times 4 is added to the carry, carry >> 4 whole units move the target and the low four
        // bits stay. Example from carry 0: gap 5 adds 20, moves 1 and keeps 4; gap -5 adds -20,
        // moves -2 and keeps 12, because the shift rounds down.
        if (Lists.positionOf(this) != this.secondaryOffset && !this.dragging) {
            // The shift binds looser than subtraction, so this is (secondaryOffset - position) *
            // 4.
            this.primaryDelta = this.secondaryOffset - Lists.positionOf(this) << 2;
            // Read through the guarded accessors, which give 0 when their check fails.
            this.primaryFraction = primaryFractionOf(this) + primaryDeltaOf(this);
            this.secondaryTarget = Lists.positionOf(this) + (primaryFractionOf(this) >> 4);
            this.primaryFraction = primaryFractionOf(this) & 15;
        }

        // Same easing for primaryTarget toward primaryOffset, using the secondary carry fields.
        if (Display2.offsetOf(this) != this.primaryOffset && !this.dragging) {
            this.secondaryDelta = this.primaryOffset - Display2.offsetOf(this) << 2;
            this.secondaryFraction = secondaryDeltaOf(this) + this.secondaryFraction;
            this.primaryTarget = Display2.offsetOf(this) + (secondaryFractionOf(this) >> 4);
            this.secondaryFraction = secondaryFractionOf(this) & 15;
        }

    }
    public static void clears() {
        instance=null;
    }
}
