/*
 * Runs a drag-and-fling scroller for a list view. step() takes one frame of pointer input: while a
 * press is tracked it moves the scroll offset of the active axis by the frame's drag, and moves
 * the drawn target by the full drag, or half of it once the target is outside 0..max. On release,
 * step() either reports a picked item index or turns the last three pointer deltas into momentum.
 * applyMomentum() then advances the offset by that momentum, decays it, and eases the drawn
 * targets toward the offsets; setup() must run first so the limits and orientation are set. Fields
 * are read through static accessors that return the field only when a guard call on another class
 * passes.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import game3.main.GameScreen;
import app.main.StringTable;

// Touch-driven scroller for a list view. Tracks a drag along one axis
// (offsetX when `horizontal` is set, offsetY otherwise), flings with
// momentum after release and eases the drawn position (targetX/targetY)
// toward the scroll offset.
public final class ScrollState {
    /**
     * Last three pointer samples on the tracked axis, newest at index 0; step() shifts them each
     * frame, and on release their summed deltas give the fling speed.
     */
    private int[] history = new int[3];
    /**
     * Drawn position, which can leave 0..maxX during a drag and is eased back toward offsetX by
     * applyMomentum().
     */
    public int targetX;
    public int targetY;
    /**
     * Easing step for one call: four times the remaining distance, in sixteenths of a pixel.
     */
    private int speedX;
    private int speedY;
    /**
     * Fraction below 16 left over from the last easing step and carried into the next one, so slow
     * approaches still arrive.
     */
    private int subX;
    private int subY;
    /**
     * Scroll offset; every write in step(), centerOn() and applyMomentum() clamps it to 0..maxX.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Upper scroll limit from setup(), raised to 0 there if negative.
     */
    private int maxX;
    private int maxY;
    /**
     * True from a press that starts inside the view until the release that ends it.
     */
    private boolean pending;
    /**
     * Frames the press has been held; above 5, with the pointer back exactly on pressPos, the
     * press counts as a long press.
     */
    private int idleCount;
    /**
     * Coordinate where the press began; set to -1000 once an item is picked so the long-press test
     * stops matching.
     */
    private int pressPos;
    /**
     * Fling speed in hundredths of a pixel per applyMomentum() call; a release sets it to +1000,
     * -1000 or 0.
     */
    private int momentum;
    /**
     * Set when a press lands while momentum is running; such a press only stops the fling and
     * neither picks an item nor starts a new fling.
     */
    private boolean settled;
    /**
     * Item index under the pointer, or -1 when none; any nonzero drag clears it.
     */
    private int targetIndex;
    /**
     * setup() subtracts padTop from maxX in horizontal mode and padLeft from maxY in vertical
     * mode.
     */
    public int padLeft;
    public int padTop;
    public int stride;
    public int viewWidth;
    public int viewHeight;
    private boolean horizontal = true;

    /**
     * Column count: when above 1, the horizontal branch of step() picks row * tag + col instead of
     * a row alone.
     */
    private int tag;
    /**
     * Shared instance; clears() sets it back to null.
     */
    public static ScrollState instance;

    static {
        Static.regClass(69);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }

    public ScrollState() {
    }

    /**
     * Returns o's tag when StringTable.guard() is positive, else 0; o must be a ScrollState or the
     * cast throws. The accessors below follow the same pattern with different guard classes and
     * comparisons.
     */
    public static int tagOf(Object o) {
        int tag;
        if (StringTable.guard() > 0) {
            tag = ((ScrollState) o).tag;
        } else {
            tag = 0;
        }
        return tag;
    }

    public static int subYOf(Object o) {
        int subY;
        if (Clock2.guard() > 0) {
            subY = ((ScrollState) o).subY;
        } else {
            subY = 0;
        }
        return subY;
    }

    public static int pressPosOf(Object o) {
        int pressPos;
        if (Buffers.guard() > 0) {
            pressPos = ((ScrollState) o).pressPos;
        } else {
            pressPos = 0;
        }
        return pressPos;
    }

    public static int offsetYOf(Object o) {
        int offsetY;
        if (Clock.guard() > 0) {
            offsetY = ((ScrollState) o).offsetY;
        } else {
            offsetY = 0;
        }
        return offsetY;
    }

    public static boolean isHorizontal(Object o) {
        boolean horizontal;
        if (Clock2.guard() > 0) {
            horizontal = ((ScrollState) o).horizontal;
        } else {
            horizontal = false;
        }
        return horizontal;
    }

    public static boolean isSettled(Object o) {
        boolean settled;
        if (Platform.guard() > 0) {
            settled = ((ScrollState) o).settled;
        } else {
            settled = false;
        }
        return settled;
    }

    public static int targetIndexOf(Object o) {
        int targetIndex;
        if (Buffers.guard() > 0) {
            targetIndex = ((ScrollState) o).targetIndex;
        } else {
            targetIndex = 0;
        }
        return targetIndex;
    }

    /**
     * Unlike the other accessors, this one reads the field when SafeAccessors.guard() is zero or
     * negative.
     */
    public static boolean isPending(Object o) {
        boolean pending;
        if (SafeAccessors.guard() <= 0) {
            pending = ((ScrollState) o).pending;
        } else {
            pending = false;
        }
        return pending;
    }

    public static int momentumOf(Object o) {
        int momentum;
        if (Platform.guard() >= 0) {
            momentum = ((ScrollState) o).momentum;
        } else {
            momentum = 0;
        }
        return momentum;
    }

    public static int maxXOf(Object o) {
        int maxX;
        if (Buffers.guard() >= 0) {
            maxX = ((ScrollState) o).maxX;
        } else {
            maxX = 0;
        }
        return maxX;
    }

    public static int speedXOf(Object o) {
        int speedX;
        if (StringTable.guard() > 0) {
            speedX = ((ScrollState) o).speedX;
        } else {
            speedX = 0;
        }
        return speedX;
    }

    public static int speedYOf(Object o) {
        int speedY;
        if (Clock.guard() >= 0) {
            speedY = ((ScrollState) o).speedY;
        } else {
            speedY = 0;
        }
        return speedY;
    }

    public static int idleCountOf(Object o) {
        int idleCount;
        if (Platform.guard() >= 0) {
            idleCount = ((ScrollState) o).idleCount;
        } else {
            idleCount = 0;
        }
        return idleCount;
    }

    public static int subXOf(Object o) {
        int subX;
        if (Buffers.guard() > 0) {
            subX = ((ScrollState) o).subX;
        } else {
            subX = 0;
        }
        return subX;
    }

    /**
     * Returns the history array itself rather than a copy, so step() writes through it; returns
     * null when the guard does not pass.
     */
    public static int[] historyOf(Object o) {
        int[] history;
        if (Clock.guard() > 0) {
            history = ((ScrollState) o).history;
        } else {
            history = null;
        }
        return history;
    }

    public static int offsetXOf(Object o) {
        int offsetX;
        if (Clock2.guard() > 0) {
            offsetX = ((ScrollState) o).offsetX;
        } else {
            offsetX = 0;
        }
        return offsetX;
    }

    public static int maxYOf(Object o) {
        int maxY;
        if (Buffers.guard() > 0) {
            maxY = ((ScrollState) o).maxY;
        } else {
            maxY = 0;
        }
        return maxY;
    }

    /**
     * Zeroes positions, speeds, fractions, limits and paddings, but leaves momentum, pending,
     * history and orientation as they are.
     */
    public void reset() {
        this.offsetY = (this.offsetX = 0);
        this.targetX = (this.targetY = 0);
        this.speedX = (this.speedY = 0);
        this.subX = (this.subY = 0);
        this.maxX = (this.maxY = 0);
        this.padTop = (this.padLeft = 0);
    }

    // Scroll the active axis so that pos is centered in the view,
    // clamped to the scroll range.
    public void centerOn(int pos) {
        // Example: pos 500, bounds height 300, stride 40 gives offsetX = 500 - (300 - 40) / 2 =
        // 370, which is then clamped to 0..maxX.
        if (isHorizontal(this)) {
            this.offsetX = pos - (Clock.boundsHeightOf(this) - Clock.strideOf(this)) / 2;
            if (offsetXOf(this) < 0) this.offsetX = 0;
            if (offsetXOf(this) > maxXOf(this)) this.offsetX = maxXOf(this);
        } else {
            this.offsetY = pos - (SafeAccessors.boundsWidthOf(this) - Clock.strideOf(this)) / 2;
            if (offsetYOf(this) < 0) this.offsetY = 0;
            if (offsetYOf(this) > maxYOf(this)) this.offsetY = maxYOf(this);
        }
    }

    // Configures bounds, item stride, orientation and column count (`tag`),
    // and derives the scroll limit of the active axis from the item count.
    public void setup(int items, int stride, int viewW, int viewH, int padLeft, int padTop, boolean horiz, int tag) {
        this.viewHeight = viewH;
        this.viewWidth = viewW;
        this.stride = stride;
        this.padLeft = padLeft;
        this.padTop = padTop;
        this.horizontal = horiz;
        this.tag = tag;
        if (horiz) {
            // Example: 10 items, stride 50, padTop 100 give maxX = 400; a list shorter than the
            // padding gives a negative value, which is raised to 0 below.
            this.maxX = items * stride - padTop;
        } else {
            this.maxY = items * stride - padLeft;
        }
        // Both limits are clamped because the inactive axis keeps whatever value it had before.
        if (maxXOf(this) < 0) this.maxX = 0;
        if (maxYOf(this) < 0) this.maxY = 0;
    }

    // Clips to the given rectangle, resets the translation and translates
    // by the current drawn scroll position.
    public void drawAt(ScaledGraphics g, int vlx, int vux, int vw, int vd) {
        Buffers.setClip(g, vlx, vux, vw, vd - 1);
        // Clears the existing translation first so that repeated calls do not accumulate shifts.
        Clock.translate(g, -Clock.getTranslateX(g), -Buffers.getTranslateY(g));
        // targetY shifts x and targetX shifts y, which matches step(), where the horizontal branch
        // drives targetX from the pointer's y.
        Clock.translate(g, -StringTable.targetYOf(this), -Clock.targetXOf(this));
    }

    // Same as drawAt, using this scroller's own bounds.
    public void draw(ScaledGraphics g) {
        Buffers.setClip(g, StringTable.boundsXOf(this), SafeAccessors.boundsYOf(this), SafeAccessors.boundsWidthOf(this), Clock.boundsHeightOf(this) - 1);
        Clock.translate(g, -Clock.getTranslateX(g), -Buffers.getTranslateY(g));
        Clock.translate(g, -StringTable.targetYOf(this), -Clock.targetXOf(this));
    }

    /**
     * Processes one frame of pointer input and returns a Cursor holding the picked index (-1 if
     * none), whether a pick completed this frame, and whether a press is still tracked. The two
     * branches mirror each other: horizontal feeds Clock.pointerY() into offsetX/targetX, and
     * vertical feeds Clock2.pointerX() into offsetY/targetY.
     */
    public Cursor step() {
        Cursor result;
        boolean justTapped = false;
        if (isHorizontal(this)) {
            int vlx = StringTable.boundsXOf(this);
            int vux = SafeAccessors.boundsYOf(this);
            int vw = SafeAccessors.boundsWidthOf(this);
            int vd = Clock.boundsHeightOf(this);
            if (Clock.isPointerDown()) {
                if (!isPending(this) && Platform.pointerIn(vlx, vux, vw, vd)) {
                    // New press inside the view: start tracking.
                    for (int i = 0; i < historyOf(this).length; i++) {
                        historyOf(this)[i] = Clock.pointerY();
                    }
                    pressPos = Clock.pointerY();
                    pending = true;
                    targetIndex = -1;
                    // A press that lands during a fling stops it, and settled remembers this until
                    // the next press.
                    settled = momentumOf(this) != 0;
                    momentum = 0;
                } else if (isPending(this)) {
                    idleCount = idleCountOf(this) + 1;
                    // Long press: more than 5 held frames, the pointer exactly where it was
                    // pressed, and no fling interrupted.
                    if (idleCountOf(this) > 5 && pressPosOf(this) == Clock.pointerY() && !isSettled(this)) {
                        pressPos = -1000;
                        if (tagOf(this) > 1) {
                            // Example: offsetX 200, pointer y 130, vux 10, stride 40 give row 8;
                            // offsetY 0, pointer x 90, vlx 10 give col 2; with tag 3 the index is
                            // 8 * 3 + 2 = 26.
                            int row = (offsetXOf(this) + Clock.pointerY() - vux) / Clock.strideOf(this);
                            int col = (offsetYOf(this) + Clock2.pointerX() - vlx) / Clock.strideOf(this);
                            targetIndex = row * tagOf(this) + col;
                        } else {
                            targetIndex = (offsetXOf(this) + Clock.pointerY() - vux) / Clock.strideOf(this);
                        }
                    }
                    // Movement since the previous sample; any movement cancels a pending
                    // long-press pick.
                    int drag = Clock.pointerY() - historyOf(this)[0];
                    if (drag != 0 && targetIndexOf(this) != -1) targetIndex = -1;
                    for (int i = historyOf(this).length - 1; i > 0; i--) {
                        historyOf(this)[i] = historyOf(this)[i - 1];
                    }
                    historyOf(this)[0] = Clock.pointerY();
                    // The offset moves opposite to the finger and stays within 0..maxX.
                    offsetX = offsetXOf(this) - drag;
                    if (offsetXOf(this) < 0) offsetX = 0;
                    if (offsetXOf(this) > maxXOf(this)) offsetX = maxXOf(this);
                    int target;
                    // Inside the range the target tracks the full drag; beyond it only half, for
                    // example targetX -20 with drag 10 becomes -25. Integer halving means a
                    // 1-pixel drag does not move it out there.
                    if (Clock.targetXOf(this) >= 0) {
                        target = drag;
                        if (Clock.targetXOf(this) > maxXOf(this)) {
                            target = drag / 2;
                        }
                    } else {
                        target = drag / 2;
                    }
                    targetX = Clock.targetXOf(this) - target;
                }
            }
            if (Buffers.isPointerReleased()) {
                if (isPending(this)) {
                    // Distance moved since the last sample, used with the distance from the press
                    // point to tell a tap from a drag.
                    int sx = Clock.pointerY() - historyOf(this)[0];
                    GameScreen.tapped = false;
                    // Tap: under 20 pixels since the last sample and from the press point, and not
                    // a fling stop. The offset snaps to the drawn position before the index is
                    // computed.
                    if (StringTable.abs(sx) < 20 && StringTable.abs(Clock.pointerY() - pressPosOf(this)) < 20 && !isSettled(this)) {
                        momentum = 0;
                        offsetX = Clock.targetXOf(this);
                        pressPos = -1000;
                        if (tagOf(this) > 1) {
                            int row = (offsetXOf(this) + Clock.pointerY() - vux) / Clock.strideOf(this);
                            int col = (offsetYOf(this) + Clock2.pointerX() - vlx) / Clock.strideOf(this);
                            targetIndex = row * tagOf(this) + col;
                        } else {
                            targetIndex = (offsetXOf(this) + Clock.pointerY() - vux) / Clock.strideOf(this);
                        }
                        if (offsetXOf(this) < 0) offsetX = 0;
                        if (offsetXOf(this) > maxXOf(this)) offsetX = maxXOf(this);
                        idleCount = 0;
                        justTapped = true;
                    } else if (targetIndexOf(this) != -1 && idleCountOf(this) > 5) {
                        idleCount = 0;
                        justTapped = true;
                    } else if (targetIndexOf(this) == -1 && !isSettled(this)) {
                        if (Clock.targetXOf(this) < 0) {
                            offsetX = 0;
                        } else if (Clock.targetXOf(this) > maxXOf(this)) {
                            offsetX = maxXOf(this);
                        } else {
                            int spd = Clock.pointerY() - historyOf(this)[0]
                                    + (historyOf(this)[0] - historyOf(this)[1])
                                    + (historyOf(this)[1] - historyOf(this)[2]);
                            int dir;
                            // Example: spd 25 gives dir 10 and momentum -1000, so the first
                            // applyMomentum() call moves the offset back 10 pixels; speeds between
                            // -10 and 10 give no fling.
                            if (spd > 10) {
                                dir = 10;
                            } else if (spd < -10) {
                                dir = -10;
                            } else {
                                dir = 0;
                            }
                            momentum = -dir * 100;
                        }
                    }
                    pending = false;
                    idleCount = 0;
                    GameScreen.tapped = false;
                }
            }
            result = new Cursor();
            result.index = targetIndexOf(this);
            result.selected = justTapped;
            result.active = isPending(this);
        } else {
            int vlx = StringTable.boundsXOf(this);
            int vux = SafeAccessors.boundsYOf(this);
            int vw = SafeAccessors.boundsWidthOf(this);
            int vd = Clock.boundsHeightOf(this);
            if (Clock.isPointerDown()) {
                if (!isPending(this) && Platform.pointerIn(vlx, vux, vw, vd)) {
                    // New press inside the view: start tracking.
                    for (int i = 0; i < historyOf(this).length; i++) {
                        historyOf(this)[i] = Clock2.pointerX();
                    }
                    pressPos = Clock2.pointerX();
                    pending = true;
                    targetIndex = -1;
                    settled = momentumOf(this) != 0;
                    momentum = 0;
                } else if (isPending(this)) {
                    idleCount = idleCountOf(this) + 1;
                    if (idleCountOf(this) > 5 && pressPosOf(this) == Clock2.pointerX() && !isSettled(this)) {
                        pressPos = -1000;
                        // Example: offsetY 120, pointer x 75, vlx 15, stride 30 give (120 + 75 -
                        // 15) / 30 = 6.
                        targetIndex = (offsetYOf(this) + Clock2.pointerX() - vlx) / Clock.strideOf(this);
                    }
                    int drag = Clock2.pointerX() - historyOf(this)[0];
                    if (drag != 0 && targetIndexOf(this) != -1) targetIndex = -1;
                    for (int i = historyOf(this).length - 1; i > 0; i--) {
                        historyOf(this)[i] = historyOf(this)[i - 1];
                    }
                    historyOf(this)[0] = Clock2.pointerX();
                    offsetY = offsetYOf(this) - drag;
                    if (offsetYOf(this) < 0) offsetY = 0;
                    if (offsetYOf(this) > maxYOf(this)) offsetY = maxYOf(this);
                    int target;
                    if (StringTable.targetYOf(this) >= 0) {
                        target = drag;
                        if (StringTable.targetYOf(this) > maxYOf(this)) {
                            target = drag / 2;
                        }
                    } else {
                        target = drag / 2;
                    }
                    targetY = StringTable.targetYOf(this) - target;
                }
            }
            if (Buffers.isPointerReleased()) {
                if (isPending(this)) {
                    int sy = Clock2.pointerX() - historyOf(this)[0];
                    GameScreen.tapped = false;
                    if (StringTable.abs(sy) < 20 && StringTable.abs(Clock2.pointerX() - pressPosOf(this)) < 20 && !isSettled(this)) {
                        momentum = 0;
                        offsetY = StringTable.targetYOf(this);
                        pressPos = -1000;
                        targetIndex = (offsetYOf(this) + Clock2.pointerX() - vlx) / Clock.strideOf(this);
                        if (offsetYOf(this) < 0) offsetY = 0;
                        if (offsetYOf(this) > maxYOf(this)) offsetY = maxYOf(this);
                        idleCount = 0;
                        justTapped = true;
                    } else if (targetIndexOf(this) != -1 && idleCountOf(this) > 5) {
                        idleCount = 0;
                        justTapped = true;
                    } else if (targetIndexOf(this) == -1 && !isSettled(this)) {
                        if (StringTable.targetYOf(this) < 0) {
                            offsetY = 0;
                        } else if (StringTable.targetYOf(this) > maxYOf(this)) {
                            offsetY = maxYOf(this);
                        } else {
                            int spd = Clock2.pointerX() - historyOf(this)[0]
                                    + (historyOf(this)[0] - historyOf(this)[1])
                                    + (historyOf(this)[1] - historyOf(this)[2]);
                            int dir;
                            if (spd > 10) {
                                dir = 10;
                            } else if (spd < -10) {
                                dir = -10;
                            } else {
                                dir = 0;
                            }
                            momentum = -dir * 100;
                        }
                    }
                    pending = false;
                    idleCount = 0;
                    GameScreen.tapped = false;
                }
            }
            result = new Cursor();
            result.index = targetIndexOf(this);
            result.selected = justTapped;
            result.active = isPending(this);
        }
        return result;
    }

    /**
     * Meant to run each frame after step(); it does nothing to the offsets while a press is
     * tracked.
     */
    public void applyMomentum() {
        // Momentum while no finger is down.
        if (momentumOf(this) != 0 && !isPending(this)) {
            if (isHorizontal(this)) {
                // Example: momentum -1000 moves -10, then decays to -900 (-9), -810 (-8), -729
                // (-7) and so on until its magnitude drops below 100 and it is zeroed.
                offsetX = offsetXOf(this) + momentumOf(this) / 100;
                // At a bound the target is left alone and easing brings it in; the momentum still
                // decays while the offset is pinned.
                if (offsetXOf(this) < 0) offsetX = 0;
                else if (offsetXOf(this) > maxXOf(this)) offsetX = maxXOf(this);
                else targetX = offsetXOf(this);
            } else {
                offsetY = offsetYOf(this) + momentumOf(this) / 100;
                if (offsetYOf(this) < 0) offsetY = 0;
                else if (offsetYOf(this) > maxYOf(this)) offsetY = maxYOf(this);
                else targetY = offsetYOf(this);
            }
            momentum = momentumOf(this) * 9 / 10;
            if (momentumOf(this) < 100 && momentumOf(this) > -100) momentum = 0;
        }

        // Ease targetY toward offsetY (fixed point, 4 fractional bits).
        if (StringTable.targetYOf(this) != offsetYOf(this) && !isPending(this)) {
            // Shift binds looser than minus, so this is the distance times 4 in sixteenths, about
            // a quarter of the gap per call. Example: gap 100 moves 25; the next gap of 75 moves
            // 18 and leaves 12 in subY. For negative gaps, >> 4 rounds down and & 0xf keeps the
            // matching remainder, so a gap of -1 still moves -1.
            speedY = offsetYOf(this) - StringTable.targetYOf(this) << 2;
            subY = subYOf(this) + speedYOf(this);
            targetY = StringTable.targetYOf(this) + (subYOf(this) >> 4);
            subY = subYOf(this) & 0xf;
        }
        // Ease targetX toward offsetX.
        if (Clock.targetXOf(this) != offsetXOf(this) && !isPending(this)) {
            // Same fixed-point easing for the x position.
            speedX = offsetXOf(this) - Clock.targetXOf(this) << 2;
            subX = subXOf(this) + speedXOf(this);
            targetX = Clock.targetXOf(this) + (subXOf(this) >> 4);
            subX = subXOf(this) & 0xf;
        }
    }

}
