/*
 * Turns pointer drags into scroll offsets and item picks for a list or grid, and draws through
 * those offsets. The vertical flag picks one axis: the true branch tracks
 * StringDecoder.getCurrentPos against viewY in scrollX, and the other tracks
 * FieldAccessors.getPointer against viewX in scrollY. configure sets the scroll limits.
 * computeFling runs on each input step to start, follow and end a drag, and advance runs per frame
 * to spend fling momentum and ease the drawn offsets. draw or drawAt then clip and translate a
 * ScaledGraphics by those offsets. Fields are read through static accessors that return a default
 * when their guard check fails.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameCanvas;
import app.main2.StringDecoder;

public final class ScrollController {

    /**
     * Shared static reference; clears sets it back to null.
     */
    public static ScrollController instance;
    /**
     * Drawn offset for the scrollX axis: during a drag it follows the pointer, and at other times
     * advance eases it toward scrollX.
     */
    public int scrollTargetX;
    /**
     * Counts drag steps since the press and is zeroed on release; only after more than 5 steps can
     * a still pointer pick an item.
     */
    private int flingDistance;
    public int stride;
    /**
     * True from a press inside the view until the release step; while true, advance neither
     * applies momentum nor eases.
     */
    private boolean flinging;
    public int itemCount;
    public int pageWidth;
    /**
     * Committed position in vertical mode, kept within 0..maxScrollX after every change.
     */
    private int scrollX;
    /**
     * Pointer coordinate at press, or -1000 once an item is picked, so release tests against it
     * fail for any coordinate above -980.
     */
    private int animationStep;
    /**
     * Column count: above 1, the vertical branch picks row * direction + column instead of a plain
     * row.
     */
    private int direction;
    private boolean vertical;
    /**
     * Set at press when fling momentum was still pending, so that press only stops the fling and
     * picks nothing.
     */
    private boolean reachedEnd;
    /**
     * The last three sampled pointer coordinates, newest at index 0, feeding the drag delta and
     * the release velocity.
     */
    private int[] recentPositions;
    public int paddingEnd;
    public int scrollTargetY;
    public int pageHeight;
    private int scrollY;
    /**
     * Four times the remaining gap between scrollY and its drawn offset, added into subpixelX each
     * frame.
     */
    private int springX;
    private int springY;
    /**
     * Easing remainder in sixteenths, kept in 0..15 by masking after each step.
     */
    private int subpixelX;
    private int subpixelY;
    private int maxScrollY;
    private int maxScrollX;
    /**
     * Fling momentum in hundredths of a scroll unit per advance call; zero means no fling.
     */
    private int pendingDelta;
    /**
     * Index of the item picked by a tap or a long press, or -1 when none.
     */
    private int snapIndex;

    static {
        Static.regClass(69);
        cinitclone();
    }

    public ScrollController() {
        // Three slots are needed because the release velocity sums the steps across the three
        // stored samples.
        this.recentPositions = new int[3];
        // Vertical mode applies until configure says otherwise.
        this.vertical = true;
    }

    public static void cinitclone() {
    }

    /**
     * Both branches follow the same steps on their own axis: press, then drag, then release. The
     * result carries snapIndex, whether a tap or long press produced it, and whether the drag goes
     * on. Only the vertical branch handles grids.
     */
    public final ListItem2 computeFling()
    {
        if (isVertical(this)) {
            final int viewX = ConstantAccessors.getViewX(this);
            final int viewY = StringCrypt.getViewY(this);
            final int viewExtent = StringCrypt.getViewExtent(this);
            final int viewLength = StringDecoder.getViewLength(this);
            if (StringDecoder.isReady()) {
                // A drag starts only on a press inside the view rectangle. Filling the history
                // with the press coordinate makes the first delta and the first velocity sum zero.
                if (!isFlinging(this) && Config.isInside(viewX, viewY, viewExtent, viewLength)) {
                    for (int i = 0; i < recentPositionsOf(this).length; ++i) {
                        recentPositionsOf(this)[i] = StringDecoder.getCurrentPos();
                    }
                    this.animationStep = StringDecoder.getCurrentPos();
                    this.flinging = true;
                    this.snapIndex = -1;
                    // Any momentum left when pressing marks the press as catching a fling, and
                    // clearing pendingDelta stops advance from moving further.
                    this.reachedEnd = (pendingDeltaOf(this) != 0);
                    this.pendingDelta = 0;
                }
                else if (isFlinging(this)) {
                    this.flingDistance = flingDistanceOf(this) + 1;
                    // Long press: once more than 5 steps have passed and the pointer is back at
                    // the press coordinate, the item under it is picked. Example: scrollX 120,
                    // pointer 50, viewY 10, item size 40 gives (120 + 50 - 10) / 40 = 4.
                    if (flingDistanceOf(this) > 5 && animationStepOf(this) == StringDecoder.getCurrentPos() && !isReachedEnd(this)) {
                        this.animationStep = -1000;
                        if (directionOf(this) > 1) {
                            // Grid layout: row-major index from both axes.
                            final int row = (scrollXOf(this) + StringDecoder.getCurrentPos() - viewY) / StringDecoder.getItemSize(this);
                            final int column = (scrollYOf(this) + FieldAccessors.getPointer() - viewX) / StringDecoder.getItemSize(this);
                            // Example: row 4, column 2 and direction 3 give index 14.
                            this.snapIndex = row * directionOf(this) + column;
                        }
                        else {
                            this.snapIndex = (scrollXOf(this) + StringDecoder.getCurrentPos() - viewY) / StringDecoder.getItemSize(this);
                        }
                    }
                    final int delta = StringDecoder.getCurrentPos() - recentPositionsOf(this)[0];
                    // Any movement after a long press drops the picked item.
                    if (delta != 0 && snapIndexOf(this) != -1) {
                        this.snapIndex = -1;
                    }
                    for (int j = recentPositionsOf(this).length - 1; j > 0; --j) {
                        recentPositionsOf(this)[j] = recentPositionsOf(this)[j - 1];
                    }
                    recentPositionsOf(this)[0] = StringDecoder.getCurrentPos();
                    // Content moves opposite to the pointer, and the committed position stays
                    // within the limits.
                    this.scrollX = scrollXOf(this) - delta;
                    if (scrollXOf(this) < 0) {
                        this.scrollX = 0;
                    }
                    if (scrollXOf(this) > maxScrollXOf(this)) {
                        this.scrollX = maxScrollXOf(this);
                    }
                    // Dragging past either end moves at half speed.
                    int applied;
                    // Integer division truncates toward zero: a delta of 9 applies 4 and a delta
                    // of -9 applies -4, so the drawn offset can lag past an end.
                    if (StringDecoder.getScrollTargetX(this) >= 0) {
                        applied = delta;
                        if (StringDecoder.getScrollTargetX(this) > maxScrollXOf(this)) {
                            applied = delta / 2;
                        }
                    }
                    else {
                        applied = delta / 2;
                    }
                    this.scrollTargetX = StringDecoder.getScrollTargetX(this) - applied;
                }
            }
            boolean moved = false;
            // On release, exactly one of three outcomes applies: a tap, a reported long press, or
            // a snap-back or fling.
            if (StaticAccessors.isReleased() && isFlinging(this)) {
                final int currentPos = StringDecoder.getCurrentPos();
                final int lastPos = recentPositionsOf(this)[0];
                GameCanvas.redrawPending = false;
                // A tap is a release within 20 of the last sample and of the press point, on a
                // press that caught no fling. It commits the drawn offset as the position and
                // picks the item under the pointer. After a long press, animationStep is -1000, so
                // this test fails and the next branch reports that pick.
                if (ConstantAccessors.abs(currentPos - lastPos) < 20 && ConstantAccessors.abs(StringDecoder.getCurrentPos() - animationStepOf(this)) < 20 && !isReachedEnd(this)) {
                    this.pendingDelta = 0;
                    this.scrollX = StringDecoder.getScrollTargetX(this);
                    this.animationStep = -1000;
                    if (directionOf(this) > 1) {
                        final int row = (scrollXOf(this) + StringDecoder.getCurrentPos() - viewY) / StringDecoder.getItemSize(this);
                        final int column = (scrollYOf(this) + FieldAccessors.getPointer() - viewX) / StringDecoder.getItemSize(this);
                        this.snapIndex = row * directionOf(this) + column;
                    }
                    else {
                        this.snapIndex = (scrollXOf(this) + StringDecoder.getCurrentPos() - viewY) / StringDecoder.getItemSize(this);
                    }
                    if (scrollXOf(this) < 0) {
                        this.scrollX = 0;
                    }
                    if (scrollXOf(this) > maxScrollXOf(this)) {
                        this.scrollX = maxScrollXOf(this);
                    }
                    this.flingDistance = 0;
                    moved = true;
                }
                else if (snapIndexOf(this) != -1 && flingDistanceOf(this) > 5) {
                    this.flingDistance = 0;
                    moved = true;
                }
                else if (snapIndexOf(this) == -1 && !isReachedEnd(this)) {
                    if (StringDecoder.getScrollTargetX(this) < 0) {
                        this.scrollX = 0;
                    }
                    else if (StringDecoder.getScrollTargetX(this) > maxScrollXOf(this)) {
                        this.scrollX = maxScrollXOf(this);
                    }
                    else {
                        // Sum of the last three pointer steps decides the fling speed.
                        final int velocity = StringDecoder.getCurrentPos() - recentPositionsOf(this)[0] + (recentPositionsOf(this)[0] - recentPositionsOf(this)[1]) + (recentPositionsOf(this)[1] - recentPositionsOf(this)[2]);
                        int step;
                        if (velocity > 10) {
                            step = 10;
                        }
                        else if (velocity < -10) {
                            step = -10;
                        }
                        else {
                            step = 0;
                        }
                        // Speed is fixed at ±1000 or 0, which advance spends as 10 units per frame
                        // and decays from there. The sign continues scrolling the way the drag
                        // moved content.
                        this.pendingDelta = -step * 100;
                    }
                }
                // The drag ends on every release path, whatever the outcome.
                this.flinging = false;
                this.flingDistance = 0;
                GameCanvas.redrawPending = false;
            }
            // A new result object is built on each call.
            final ListItem2 listItem2 = new ListItem2();
            listItem2.index = snapIndexOf(this);
            listItem2.moved = moved;
            listItem2.flinging = isFlinging(this);
            return listItem2;
        }
        // The non-vertical branch mirrors the steps above using FieldAccessors.getPointer, viewX
        // and scrollY. It computes only a single-axis index, whatever direction is.
        final int viewX2 = ConstantAccessors.getViewX(this);
        final int viewY2 = StringCrypt.getViewY(this);
        final int viewExtent2 = StringCrypt.getViewExtent(this);
        final int viewLength2 = StringDecoder.getViewLength(this);
        if (StringDecoder.isReady()) {
            if (!isFlinging(this) && Config.isInside(viewX2, viewY2, viewExtent2, viewLength2)) {
                for (int k = 0; k < recentPositionsOf(this).length; ++k) {
                    recentPositionsOf(this)[k] = FieldAccessors.getPointer();
                }
                this.animationStep = FieldAccessors.getPointer();
                this.flinging = true;
                this.snapIndex = -1;
                this.reachedEnd = (pendingDeltaOf(this) != 0);
                this.pendingDelta = 0;
            }
            else if (isFlinging(this)) {
                this.flingDistance = flingDistanceOf(this) + 1;
                if (flingDistanceOf(this) > 5 && animationStepOf(this) == FieldAccessors.getPointer() && !isReachedEnd(this)) {
                    this.animationStep = -1000;
                    // The index comes from the same formula as the vertical list case, but uses
                    // scrollY, the pointer and viewX.
                    this.snapIndex = (scrollYOf(this) + FieldAccessors.getPointer() - viewX2) / StringDecoder.getItemSize(this);
                }
                final int delta = FieldAccessors.getPointer() - recentPositionsOf(this)[0];
                if (delta != 0 && snapIndexOf(this) != -1) {
                    this.snapIndex = -1;
                }
                for (int l = recentPositionsOf(this).length - 1; l > 0; --l) {
                    recentPositionsOf(this)[l] = recentPositionsOf(this)[l - 1];
                }
                recentPositionsOf(this)[0] = FieldAccessors.getPointer();
                // Same inverse move and clamping as the vertical branch, applied to scrollY and
                // maxScrollY.
                this.scrollY = scrollYOf(this) - delta;
                if (scrollYOf(this) < 0) {
                    this.scrollY = 0;
                }
                if (scrollYOf(this) > maxScrollYOf(this)) {
                    this.scrollY = maxScrollYOf(this);
                }
                int applied;
                // The same half-speed rule past either end, applied to scrollTargetY.
                if (ConstantAccessors.getScrollTargetY(this) >= 0) {
                    applied = delta;
                    if (ConstantAccessors.getScrollTargetY(this) > maxScrollYOf(this)) {
                        applied = delta / 2;
                    }
                }
                else {
                    applied = delta / 2;
                }
                this.scrollTargetY = ConstantAccessors.getScrollTargetY(this) - applied;
            }
        }
        boolean moved2 = false;
        if (StaticAccessors.isReleased() && isFlinging(this)) {
            final int pointer = FieldAccessors.getPointer();
            final int lastPointer = recentPositionsOf(this)[0];
            GameCanvas.redrawPending = false;
            // Tap test, with the same thresholds as the vertical branch.
            if (ConstantAccessors.abs(pointer - lastPointer) < 20 && ConstantAccessors.abs(FieldAccessors.getPointer() - animationStepOf(this)) < 20 && !isReachedEnd(this)) {
                this.pendingDelta = 0;
                this.scrollY = ConstantAccessors.getScrollTargetY(this);
                this.animationStep = -1000;
                this.snapIndex = (scrollYOf(this) + FieldAccessors.getPointer() - viewX2) / StringDecoder.getItemSize(this);
                if (scrollYOf(this) < 0) {
                    this.scrollY = 0;
                }
                if (scrollYOf(this) > maxScrollYOf(this)) {
                    this.scrollY = maxScrollYOf(this);
                }
                this.flingDistance = 0;
                moved2 = true;
            }
            else if (snapIndexOf(this) != -1 && flingDistanceOf(this) > 5) {
                this.flingDistance = 0;
                moved2 = true;
            }
            else if (snapIndexOf(this) == -1 && !isReachedEnd(this)) {
                // Snap-back or fling, as in the vertical branch.
                if (ConstantAccessors.getScrollTargetY(this) < 0) {
                    this.scrollY = 0;
                }
                else if (ConstantAccessors.getScrollTargetY(this) > maxScrollYOf(this)) {
                    this.scrollY = maxScrollYOf(this);
                }
                else {
                    // Telescopes to the current pointer minus recentPositions[2], as in the
                    // vertical branch.
                    final int velocity = FieldAccessors.getPointer() - recentPositionsOf(this)[0] + (recentPositionsOf(this)[0] - recentPositionsOf(this)[1]) + (recentPositionsOf(this)[1] - recentPositionsOf(this)[2]);
                    int step;
                    if (velocity > 10) {
                        step = 10;
                    }
                    else if (velocity < -10) {
                        step = -10;
                    }
                    else {
                        step = 0;
                    }
                    this.pendingDelta = -step * 100;
                }
            }
            this.flinging = false;
            this.flingDistance = 0;
            GameCanvas.redrawPending = false;
        }
        final ListItem2 listItem3 = new ListItem2();
        listItem3.index = snapIndexOf(this);
        listItem3.moved = moved2;
        listItem3.flinging = isFlinging(this);
        return listItem3;
    }
    
    /**
     * Zeroes positions, limits, drawn offsets and easing state, plus pageHeight and paddingEnd.
     * The item count, stride, axis, direction, momentum, history and drag flag are left as they
     * are.
     */
    public final void reset() {
        this.maxScrollX = 0;
        this.scrollX = 0;
        this.subpixelY = 0;
        this.paddingEnd = 0;
        this.scrollY = 0;
        this.maxScrollY = 0;
        this.subpixelX = 0;
        this.scrollTargetY = 0;
        this.scrollTargetX = 0;
        this.springY = 0;
        this.pageHeight = 0;
        this.springX = 0;
    }
    
    /**
     * Places content offset first in the middle of the view, then clamps. Example: view length
     * 200, item size 40 and first 400 give 400 - 80 = 320. Only the committed position moves, so
     * advance eases the drawn offset there.
     */
    public final void centerAt(int first) {
        if (isVertical(this)) {
            this.scrollX = first - (StringDecoder.getViewLength(this) - StringDecoder.getItemSize(this)) / 2;
            if (scrollXOf(this) < 0) {
                this.scrollX = 0;
            }
            if (scrollXOf(this) > maxScrollXOf(this)) {
                this.scrollX = maxScrollXOf(this);
            }
        }
        else {
            this.scrollY = first - (StringCrypt.getViewExtent(this) - StringDecoder.getItemSize(this)) / 2;
            if (scrollYOf(this) < 0) {
                this.scrollY = 0;
            }
            if (scrollYOf(this) > maxScrollYOf(this)) {
                this.scrollY = maxScrollYOf(this);
            }
        }
    }
    
    /**
     * The limit is the first argument times stride, minus the visible extent: paddingEnd in
     * vertical mode, pageHeight otherwise. Example: 10 * 30 - 200 = 100, and shorter content
     * clamps to 0. The other axis keeps its previous limit, only raised to 0 if negative.
     */
    public final void configure(int maxScrollY, final int stride, final int itemCount, final int pageWidth, final int pageHeight, final int paddingEnd, final boolean vertical, final int direction) {
        this.itemCount = itemCount;
        this.pageWidth = pageWidth;
        this.stride = stride;
        this.pageHeight = pageHeight;
        this.paddingEnd = paddingEnd;
        this.vertical = vertical;
        this.direction = direction;
        if (vertical) {
            this.maxScrollX = maxScrollY * stride - paddingEnd;
        }
        else {
            this.maxScrollY = maxScrollY * stride - pageHeight;
        }
        if (maxScrollXOf(this) < 0) {
            this.maxScrollX = 0;
        }
        if (maxScrollYOf(this) < 0) {
            this.maxScrollY = 0;
        }
    }
    
    /**
     * Clips to the view rectangle, one row short in height. It then cancels the graphics' current
     * translation and translates by the negated drawn offsets. The X translation takes
     * ConstantAccessors.getScrollTargetY and the Y translation takes
     * StringDecoder.getScrollTargetX, matching how the vertical branch pairs scrollX with viewY.
     */
    public final void draw(final ScaledGraphics scaledGraphics) {
        StaticAccessors.setClipRect(scaledGraphics, ConstantAccessors.getViewX(this), StringCrypt.getViewY(this), StringCrypt.getViewExtent(this), StringDecoder.getViewLength(this) - 1);
        StringDecoder.translateGraphics(scaledGraphics, -StringDecoder.getGraphicsTranslateX(scaledGraphics), -StaticAccessors.getGraphicsTranslateY(scaledGraphics));
        StringDecoder.translateGraphics(scaledGraphics, -ConstantAccessors.getScrollTargetY(this), -StringDecoder.getScrollTargetX(this));
    }
    
    /**
     * Same clip and translation as draw, but with a rectangle given by the caller.
     */
    public final void drawAt(final ScaledGraphics scaledGraphics, final int x, final int y, final int width, final int height) {
        StaticAccessors.setClipRect(scaledGraphics, x, y, width, height - 1);
        StringDecoder.translateGraphics(scaledGraphics, -StringDecoder.getGraphicsTranslateX(scaledGraphics), -StaticAccessors.getGraphicsTranslateY(scaledGraphics));
        StringDecoder.translateGraphics(scaledGraphics, -ConstantAccessors.getScrollTargetY(this), -StringDecoder.getScrollTargetX(this));
    }
    
    /**
     * Per-frame step, skipped while dragging. It moves by pendingDelta / 100 and sets the drawn
     * offset directly only while in range; at a limit it clamps and leaves the offset to easing.
     */
    public final void advance() {
        if (pendingDeltaOf(this) != 0 && !isFlinging(this)) {
            if (isVertical(this)) {
                this.scrollX = scrollXOf(this) + pendingDeltaOf(this) / 100;
                if (scrollXOf(this) < 0) {
                    this.scrollX = 0;
                }
                else if (scrollXOf(this) > maxScrollXOf(this)) {
                    this.scrollX = maxScrollXOf(this);
                }
                else {
                    this.scrollTargetX = scrollXOf(this);
                }
            }
            else {
                this.scrollY = scrollYOf(this) + pendingDeltaOf(this) / 100;
                if (scrollYOf(this) < 0) {
                    this.scrollY = 0;
                }
                else if (scrollYOf(this) > maxScrollYOf(this)) {
                    this.scrollY = maxScrollYOf(this);
                }
                else {
                    this.scrollTargetY = scrollYOf(this);
                }
            }
            // Momentum decays by 9/10 per frame: 1000, 900, 810, 729 give moves of 10, 9, 8 and 7.
            // Once below 100 in magnitude it stops, since it would move less than one unit.
            this.pendingDelta = pendingDeltaOf(this) * 9 / 10;
            if (pendingDeltaOf(this) < 100 && pendingDeltaOf(this) > -100) {
                this.pendingDelta = 0;
            }
        }
        // Eases the drawn offsets toward the scroll positions in 1/16 steps.
        if (ConstantAccessors.getScrollTargetY(this) != scrollYOf(this) && !isFlinging(this)) {
            // Subtraction binds before the shift, so this is the gap times 4. Example: a gap of 10
            // adds 40, which moves 40 >> 4 = 2 and keeps 8. For a gap of -10, -40 moves -3 and
            // keeps 8, because the shift floors and the mask keeps the remainder non-negative.
            this.springX = scrollYOf(this) - ConstantAccessors.getScrollTargetY(this) << 2;
            this.subpixelX = subpixelXOf(this) + springXOf(this);
            this.scrollTargetY = ConstantAccessors.getScrollTargetY(this) + (subpixelXOf(this) >> 4);
            this.subpixelX = (subpixelXOf(this) & 0xF);
        }
        if (StringDecoder.getScrollTargetX(this) != scrollXOf(this) && !isFlinging(this)) {
            // Same easing as above, applied to the scrollX axis with springY and subpixelY.
            this.springY = scrollXOf(this) - StringDecoder.getScrollTargetX(this) << 2;
            this.subpixelY = subpixelYOf(this) + springYOf(this);
            this.scrollTargetX = StringDecoder.getScrollTargetX(this) + (subpixelYOf(this) >> 4);
            this.subpixelY = (subpixelYOf(this) & 0xF);
        }
    }
    
    /**
     * Drops the shared instance.
     */
    public static void clears() {
        instance = null;
    }
    
    // Guarded field reads: each yields the default value when its guard check fails.
    public static int directionOf(Object o) {
        int direction;
        if (ConstantAccessors.guardValue() > 0) {
            direction = ((ScrollController) o).direction;
        }
        else {
            direction = 0;
        }
        return direction;
    }
    
    /**
     * Each accessor below casts its argument to ScrollController when its guard passes, so any
     * other object type throws ClassCastException there.
     */
    public static int subpixelXOf(Object o) {
        int subpixelX;
        if (FieldAccessors.guardValue() > 0) {
            subpixelX = ((ScrollController) o).subpixelX;
        }
        else {
            subpixelX = 0;
        }
        return subpixelX;
    }
    
    public static int animationStepOf(Object o) {
        int animationStep;
        if (StaticAccessors.guardValue() > 0) {
            animationStep = ((ScrollController) o).animationStep;
        }
        else {
            animationStep = 0;
        }
        return animationStep;
    }
    
    public static int scrollYOf(Object o) {
        int scrollY;
        if (StringDecoder.guardValue() > 0) {
            scrollY = ((ScrollController) o).scrollY;
        }
        else {
            scrollY = 0;
        }
        return scrollY;
    }
    
    public static boolean isVertical(Object o) {
        boolean vertical;
        if (FieldAccessors.guardValue() > 0) {
            vertical = ((ScrollController) o).vertical;
        }
        else {
            vertical = false;
        }
        return vertical;
    }
    
    public static boolean isReachedEnd(Object o) {
        boolean reachedEnd;
        if (Config.guardValue() > 0) {
            reachedEnd = ((ScrollController) o).reachedEnd;
        }
        else {
            reachedEnd = false;
        }
        return reachedEnd;
    }
    
    /**
     * On a failing guard this yields 0, which callers read as item 0, not as the -1 for no item.
     */
    public static int snapIndexOf(Object o) {
        int snapIndex;
        if (StaticAccessors.guardValue() > 0) {
            snapIndex = ((ScrollController) o).snapIndex;
        }
        else {
            snapIndex = 0;
        }
        return snapIndex;
    }
    
    public static boolean isFlinging(Object o) {
        boolean flinging;
        // Unlike the other accessors, this one reads the field when its guard value is zero or
        // below, and returns false otherwise.
        if (StringCrypt.guardValue() <= 0) {
            flinging = ((ScrollController) o).flinging;
        }
        else {
            flinging = false;
        }
        return flinging;
    }
    
    public static int pendingDeltaOf(Object o) {
        int pendingDelta;
        if (Config.guardValue() >= 0) {
            pendingDelta = ((ScrollController) o).pendingDelta;
        }
        else {
            pendingDelta = 0;
        }
        return pendingDelta;
    }
    
    public static int maxScrollXOf(Object o) {
        int maxScrollX;
        if (StaticAccessors.guardValue() >= 0) {
            maxScrollX = ((ScrollController) o).maxScrollX;
        }
        else {
            maxScrollX = 0;
        }
        return maxScrollX;
    }
    
    public static int springYOf(Object o) {
        int springY;
        if (ConstantAccessors.guardValue() > 0) {
            springY = ((ScrollController) o).springY;
        }
        else {
            springY = 0;
        }
        return springY;
    }
    
    public static int springXOf(Object o) {
        int springX;
        if (StringDecoder.guardValue() >= 0) {
            springX = ((ScrollController) o).springX;
        }
        else {
            springX = 0;
        }
        return springX;
    }
    
    public static int flingDistanceOf(Object o) {
        int flingDistance;
        if (Config.guardValue() >= 0) {
            flingDistance = ((ScrollController) o).flingDistance;
        }
        else {
            flingDistance = 0;
        }
        return flingDistance;
    }
    
    public static int subpixelYOf(Object o) {
        int subpixelY;
        if (StaticAccessors.guardValue() > 0) {
            subpixelY = ((ScrollController) o).subpixelY;
        }
        else {
            subpixelY = 0;
        }
        return subpixelY;
    }
    
    /**
     * Returns the array itself, not a copy, so computeFling's shifts write straight into the
     * controller's history.
     */
    public static int[] recentPositionsOf(Object o) {
        int[] recentPositions;
        if (StringDecoder.guardValue() > 0) {
            recentPositions = ((ScrollController) o).recentPositions;
        }
        else {
            recentPositions = null;
        }
        return recentPositions;
    }
    
    public static int scrollXOf(Object o) {
        int scrollX;
        if (FieldAccessors.guardValue() > 0) {
            scrollX = ((ScrollController) o).scrollX;
        }
        else {
            scrollX = 0;
        }
        return scrollX;
    }
    
    public static int maxScrollYOf(Object o) {
        int maxScrollY;
        if (StaticAccessors.guardValue() > 0) {
            maxScrollY = ((ScrollController) o).maxScrollY;
        }
        else {
            maxScrollY = 0;
        }
        return maxScrollY;
    }
}
