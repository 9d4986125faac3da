/*
 * Tracks a scroll position along one axis of a list or grid view and turns pointer input into
 * drags, taps, held presses and flings. configure sets the item size, view size and scroll limit.
 * computeScroll runs each frame: it reads pointer drag and release state, moves posX or posY, and
 * returns a Counter holding the picked item index, whether a pick just fired, and whether a drag
 * is in progress. update, also run per frame, advances any fling and eases targetX/targetY toward
 * the position. drawContent then clips and translates the graphics by that eased offset. Fields
 * are read through static accessors, each gated on an access level reported by another class.
 */
package unnamed;

import main.GameCanvas;
import main.StringConstants;
import main.StringConstants2;
import main.Texts;

/**
 * Touch scroll controller with snapping and fling along one axis.
 */
public final class Scroller {

    // engine ────────────────────────────────────────────────────────────────
    public static Scroller instance;
    /**
     * Subtracted from the total content length to give the horizontal scroll limit maxY.
     */
    public int paddingEnd;
    /**
     * Subtracted from the total content length to give the vertical scroll limit maxX.
     */
    public int paddingStart;
    public int viewWidth;
    public int viewHeight;
    /**
     * Displayed horizontal offset used by drawContent; it trails posX and is eased toward it in
     * update().
     */
    public int targetX;
    /**
     * Displayed vertical offset used by drawContent; it trails posY and overshoots past 0 or maxX
     * while dragging beyond the edges.
     */
    public int targetY;
    public int itemSize;

    // state ─────────────────────────────────────────────────────────────────
    private boolean vertical = true;
    /**
     * Logical scroll position, kept within 0..maxX for posY and 0..maxY for posX.
     */
    private int posX, posY;
    /**
     * Index of the item picked by a tap or held press, or -1 when none; any pointer movement
     * during a drag resets it to -1.
     */
    private int lastSnap;
    /**
     * Drag frames counted since the drag began; a pick from holding still needs more than 5.
     */
    private int frameCount;
    /**
     * When greater than 1, the number of columns per row, so picks are computed as row * tag +
     * column.
     */
    private int tag;
    /**
     * Four times the gap between posX and targetX, added to deltaX each update.
     */
    private int velocityXTerm;
    private int velocityYTerm;
    /**
     * Carries the fractional remainder of the easing step in sixteenths (0..15) between frames.
     */
    private int deltaX;
    private int deltaY;
    private boolean animating;
    private int velocity;     // current fling velocity, scaled by 100
    /**
     * maxX limits posY in vertical mode and maxY limits posX in horizontal mode.
     */
    private int maxY, maxX;
    private boolean flinging; // a fling was running when the drag began
    private int snap;         // pointer position at drag start, -1000 once consumed
    /**
     * Last three pointer coordinates on the active axis, newest at index 0; used for per-frame
     * movement and fling speed.
     */
    private int[] history = new int[3];

    /**
     * Resets positions, scroll limits and padding to zero.
     */
    public final void reset() {
        // Velocity, the drag flags, lastSnap, history and the configured sizes are left untouched
        // here.
        posX = posY = 0;
        targetX = targetY = 0;
        velocityXTerm = velocityYTerm = 0;
        deltaX = deltaY = 0;
        maxX = maxY = 0;
        paddingStart = paddingEnd = 0;
    }

    /**
     * Centers the view on the given position; the displayed offset eases there in update().
     */
    public final void setCenter(int position) {


        if (isVertical(this)) {
            // Offsets the position by half the free space so the item starts mid-view: clip height
            // 200, item size 40, position 400 gives posY 400 - 80 = 320.
            posY = position - ((Texts.getClipHeight(this) - Texts.getItemSize(this)) / 2);
            if (getPosY(this) < 0) {
                posY = 0;
            }

            // In vertical mode the upper bound is maxX, as set by configure.
            if (getPosY(this) > getMaxX(this)) {
                posY = getMaxX(this);
            }

        } else {
            posX = position - ((ViewAccess.getClipWidth(this) - Texts.getItemSize(this)) / 2);

            if (getPosX(this) < 0) {
                posX = 0;
            }
            // In horizontal mode the upper bound is maxY.
            if (getPosX(this) > getMaxY(this)) {

                posX = getMaxY(this);
            }

        }

    }

    /**
     * Configure view parameters without reallocation.
     */
    public final void configure(int count, int itemSize,
                                int viewWidth, int viewHeight,
                                int paddingEnd, int paddingStart,
                                boolean vertical, int tag) {
        // chỉ cập nhật dữ liệu cấu hình
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.itemSize = itemSize;
        this.paddingEnd = paddingEnd;
        this.paddingStart = paddingStart;
        this.vertical = vertical;
        this.tag = tag;
        // Full content length along the active axis; for example 10 items of 30 give 300.
        int total = count * itemSize;

        // compute the scroll limit of the active axis
        if (vertical) {
            // Only the active axis limit is recomputed; with total 300 and paddingStart 100, maxX
            // is 200. The other limit keeps its previous value.
            maxX = total - paddingStart;
        } else {
            maxY = total - paddingEnd;
        }
        // Content shorter than the padding would give a negative limit, so it is raised to 0 and
        // the view cannot scroll.
        if (getMaxX(this) < 0) {
            maxX = 0;
        }
        if (getMaxY(this) < 0) {
            maxY = 0;
        }
    }

    // rendering ─────────────────
    public final void drawContent(ScaledGraphics g) {
        // clip to the view area
        CanvasBridge.setClip(g, StringConstants2.getClipX(this), ViewAccess.getClipY(this),
                ViewAccess.getClipWidth(this), Texts.getClipHeight(this) - 1);
        // reset the translation, then offset by the scroll position
        Texts.translate(g, -Texts.getTranslateX(g), -CanvasBridge.getTranslateY(g));
        // Content is then shifted by the eased offset, not by posX/posY, so drawing follows the
        // smoothed motion.
        Texts.translate(g, -StringConstants2.getTargetX(this), -Texts.getTargetY(this));
    }

    /**
     * Same as drawContent(g), but clips to a caller-given screen rectangle instead of the view's
     * own clip.
     */
    public final void drawContent(ScaledGraphics g, int vx, int vy, int vw, int vh) {
        //set clip theo toạn độ màn hình
        CanvasBridge.setClip(g, vx, vy, vw, vh - 1);
        //dịch chuyển về toạn độ grahic parent
        Texts.translate(g, -Texts.getTranslateX(g), -CanvasBridge.getTranslateY(g));
        Texts.translate(g, -StringConstants2.getTargetX(this), -Texts.getTargetY(this));
    }

    // physics ───────────────────
    public final void update() {
        // Fling motion is applied only when no drag is in progress; a new drag zeroes velocity in
        // computeScroll.
        if (getVelocity(this) != 0 && !isAnimating(this)) {
            if (isVertical(this)) {
                // Velocity is stored times 100, so 1000 moves 10 pixels this frame.
                posY = getPosY(this) + (getVelocity(this) / 100);
                if (getPosY(this) < 0) {
                    posY = 0;
                } else if (getPosY(this) > getMaxX(this)) {
                    posY = getMaxX(this);
                } else {
                    // Inside the bounds the displayed offset jumps straight to the position, so
                    // the fling is not additionally eased; at an edge the offset is left to ease
                    // in.
                    targetY = getPosY(this);
                }
            } else {
                posX = getPosX(this) + (getVelocity(this) / 100);
                if (getPosX(this) < 0) {

                    posX = 0;
                } else if (getPosX(this) > getMaxY(this)) {
                    posX = getMaxY(this);
                } else {
                    targetX = getPosX(this);
                }

            }
            // Decays by a tenth each frame, using integer division: 1000, 900, 810, 729 and so on,
            // giving steps of 10, 9, 8, 7 pixels.
            velocity = getVelocity(this) * 9 / 10;
            // Once under 1 pixel per frame (|velocity| < 100) the fling stops, so it cannot creep
            // forever on truncated steps.
            if (getVelocity(this) < 100 && getVelocity(this) > -100) {
                velocity = 0;
            }
        }
        // ease the displayed offset toward the position, keeping the remainder in 1/16 steps
        if (StringConstants2.getTargetX(this) != getPosX(this) && !isAnimating(this)) {
            // Moves a quarter of the gap per frame. With pos 100, target 0 and remainder 0, the
            // term is 400, target becomes 25 and the remainder is 0. Next frame the term is 300,
            // target advances 18 and 12 is carried over.
            velocityXTerm = (getPosX(this) - StringConstants2.getTargetX(this)) << 2;
            deltaX = getDeltaX(this) + getVelocityXTerm(this);
            targetX = StringConstants2.getTargetX(this) + (getDeltaX(this) >> 4);
            // The arithmetic shift floors and the mask keeps 0..15 for negative sums too, so the
            // carried remainder stays consistent in both directions.
            deltaX = getDeltaX(this) & 0xf;
        }
        if (Texts.getTargetY(this) != getPosY(this) && !isAnimating(this)) {
            velocityYTerm = (getPosY(this) - Texts.getTargetY(this)) << 2;
            deltaY = getDeltaY(this) + getVelocityYTerm(this);
            targetY = Texts.getTargetY(this) + (getDeltaY(this) >> 4);
            deltaY = getDeltaY(this) & 0xf;
        }
    }


    /**
     * Update logic and check for snapping or fling.
     */
    public final Counter computeScroll() {
        Counter result;
        boolean started = false;
        int curX, curY;
        //tạo ra 1 Counter là bộ 3:
        // lastSnap: [index]: vị trí snap gần nhất
        // started : chuyển trạng thái
        // active : animation
        if (isVertical(this)) {
            // Clip rectangle of the view; drags only start when the pointer is inside it.
            curX = StringConstants2.getClipX(this);
            curY = ViewAccess.getClipY(this);
            int avail_w = ViewAccess.getClipWidth(this);
            int avail_h = Texts.getClipHeight(this);
            /**
             *stage 0: check drag events
             * init sau sự kiên drag
             * */
            if (Texts.isPointerDragged()) {
                // Drag start: the history is filled with the current pointer so the first delta is
                // 0. The start point is kept in snap, and any running fling is halted but
                // remembered in flinging.
                if (!isAnimating(this) && Console.isPointerIn(curX, curY, avail_w, avail_h)) {
                    for (int i = 0; i < getHistory(this).length; i++) {
                        getHistory(this)[i] = Texts.getPointerY();
                    }
                    snap = Texts.getPointerY();
                    animating = true;
                    lastSnap = -1;
                    flinging = getVelocity(this) != 0;
                    velocity = 0;
                } else if (isAnimating(this)) {
                    frameCount = getFrameCount(this) + 1;
                    // Holding on the exact start coordinate for more than 5 drag frames, without a
                    // fling having been interrupted, picks the item under the pointer. snap is set
                    // to -1000 so the pick fires once.
                    if (getFrameCount(this) > 5
                            && getSnap(this) == Texts.getPointerY()
                            && !isFlinging(this)) {
                        snap = -1000;
                        if (getTag(this) > 1) {
                            // Pointer position in content space divided by item size gives the
                            // row; for example posY 120, pointerY 250, clip top 50 and item size
                            // 40 give 8. With tag 3 and column 2 the pick is 26.
                            int v = (getPosY(this) + Texts.getPointerY() - curY) / Texts.getItemSize(this);
                            int h = (getPosX(this) + StringConstants.getPointerX() - curX) / Texts.getItemSize(this);
                            lastSnap = v * getTag(this) + h;
                        } else {
                            lastSnap = (getPosY(this) + Texts.getPointerY() - curY) / Texts.getItemSize(this);
                        }
                    }
                    // Movement since the previous frame; any movement cancels a pending pick, so a
                    // held press followed by a drag becomes a plain scroll.
                    int dy = Texts.getPointerY() - getHistory(this)[0];
                    if (dy != 0 && getLastSnap(this) != -1) {
                        lastSnap = -1;
                    }
                    for (int i = getHistory(this).length - 1; i > 0; i--) {
                        getHistory(this)[i] = getHistory(this)[i - 1];
                    }
                    getHistory(this)[0] = Texts.getPointerY();

                    // Dragging the pointer down (positive dy) scrolls toward the start, so the
                    // position moves opposite to the pointer.
                    posY = getPosY(this) - dy;
                    if (getPosY(this) < 0) {
                        posY = 0;

                    }
                    if (getPosY(this) > getMaxX(this)) {
                        posY = getMaxX(this);
                    }
                    // While the displayed offset is outside 0..maxX it moves at half the pointer
                    // speed, giving rubber-band resistance; for example targetY -10 and dy 8 give
                    // -14.
                    int move = Texts.getTargetY(this) >= 0
                            ? (Texts.getTargetY(this) > getMaxX(this) ? dy / 2 : dy)
                            : dy / 2;
                    targetY = Texts.getTargetY(this) - move;
                }
            }
            /**stage 1: check released event
             * init sau sự kiên release
             * */
            if (CanvasBridge.isPointerReleased() && isAnimating(this)) {
                // Release handling runs only for a drag that began inside the view.
                int dy = Texts.getPointerY() - getHistory(this)[0];
                GameCanvas.scrollLocked = false;
                // A tap means under 20 pixels in the last frame and under 20 from the drag start,
                // on a touch that did not interrupt a fling.
                if (StringConstants2.abs(dy) < 20
                        && StringConstants2.abs(Texts.getPointerY() - getSnap(this)) < 20
                        && !isFlinging(this)) {

                    velocity = 0;
                    // Freezes the position at what is currently shown, so the easing does not keep
                    // moving after a tap.
                    posY = Texts.getTargetY(this);
                    snap = -1000;
                    if (getTag(this) > 1) {
                        int v = (getPosY(this) + Texts.getPointerY() - curY) / Texts.getItemSize(this);
                        int h = (getPosX(this) + StringConstants.getPointerX() - curX) / Texts.getItemSize(this);
                        lastSnap = v * getTag(this) + h;
                    } else {
                        lastSnap = (getPosY(this) + Texts.getPointerY() - curY) / Texts.getItemSize(this);
                    }
                    if (getPosY(this) < 0) {
                        posY = 0;
                    }
                    if (getPosY(this) > getMaxX(this)) {
                        posY = getMaxX(this);
                    }
                    frameCount = 0;
                    started = true;
                } else if (getLastSnap(this) != -1 && getFrameCount(this) > 5) {
                    frameCount = 0;
                    started = true;
                } else if (getLastSnap(this) == -1 && !isFlinging(this)) {
                    // An overscrolled release only resets the position to the edge; update then
                    // eases the displayed offset back.
                    if (Texts.getTargetY(this) < 0) {
                        posY = 0;
                        started = false;
                    } else if (Texts.getTargetY(this) > getMaxX(this)) {
                        posY = getMaxX(this);
                        started = false;
                    } else {
                        // The three terms telescope to the pointer minus history[2], the travel
                        // over the last three frames.
                        int v = Texts.getPointerY() - getHistory(this)[0]
                                + (getHistory(this)[0] - getHistory(this)[1])
                                + (getHistory(this)[1] - getHistory(this)[2]);
                        // Only travel beyond 10 pixels flings, and always at fixed speed. For
                        // example, travel -15 gives vel -10, velocity 1000, and a scroll forward
                        // of 10, 9, 8 pixels per update.
                        int vel = v > 10 ? 10 : (v < -10 ? -10 : 0);
                        velocity = -vel * 100;
                        started = false;

                    }
                } else {
                    // Reached when the touch stopped a running fling; nothing is picked or flung.
                    started = false;
                }

                // Ends the drag whatever case applied, so the next drag must start inside the view
                // again.
                animating = false;
                frameCount = 0;
                GameCanvas.scrollLocked = false;
            }
            // Built every call, so callers see the current pick, whether a pick fired this frame,
            // and whether a drag is active.
            result = new Counter();
            result.value = getLastSnap(this);
            result.started = started;
            result.active = isAnimating(this);

        } else {
            // Horizontal mode repeats the vertical logic on the X coordinate, posX and maxY,
            // without grid picking.
            curX = StringConstants2.getClipX(this);
            curY = ViewAccess.getClipY(this);
            int avail_w = ViewAccess.getClipWidth(this);
            int avail_h = Texts.getClipHeight(this);
            /**
             *stage 0: check drag events
             * init sau sự kiên drag
             * */


            if (Texts.isPointerDragged()) {
                if (!isAnimating(this) && Console.isPointerIn(curX, curY, avail_w, avail_h)) {
                    for (int i = 0; i < getHistory(this).length; i++) {
                        getHistory(this)[i] = StringConstants.getPointerX();
                    }
                    snap = StringConstants.getPointerX();
                    animating = true;
                    lastSnap = -1;
                    flinging = getVelocity(this) != 0;
                    velocity = 0;
                } else if (isAnimating(this)) {
                    frameCount = getFrameCount(this) + 1;
                    if (getFrameCount(this) > 5
                            && getSnap(this) == StringConstants.getPointerX()
                            && !isFlinging(this)) {
                        snap = -1000;
                        // The pick is a plain column index here; tag is not used on this axis.
                        lastSnap = (getPosX(this) + StringConstants.getPointerX() - curX) / Texts.getItemSize(this);
                    }
                    int dy = StringConstants.getPointerX() - getHistory(this)[0];
                    if (dy != 0 && getLastSnap(this) != -1) {
                        lastSnap = -1;
                    }
                    for (int i = getHistory(this).length - 1; i > 0; i--) {
                        getHistory(this)[i] = getHistory(this)[i - 1];
                    }
                    getHistory(this)[0] = StringConstants.getPointerX();

                    posX = getPosX(this) - dy;
                    if (getPosX(this) < 0) {
                        posX = 0;

                    }
                    if (getPosX(this) > getMaxY(this)) {
                        posX = getMaxY(this);
                    }
                    int move = StringConstants2.getTargetX(this) >= 0
                            ? (StringConstants2.getTargetX(this) > getMaxY(this) ? dy / 2 : dy)
                            : dy / 2;
                    targetX = StringConstants2.getTargetX(this) - move;
                }
            }
            /**stage 1: check released event
             * init sau sự kiên release
             * */
            if (CanvasBridge.isPointerReleased() && isAnimating(this)) {
                int dy = StringConstants.getPointerX() - getHistory(this)[0];
                GameCanvas.scrollLocked = false;
                if (StringConstants2.abs(dy) < 20
                        && StringConstants2.abs(StringConstants.getPointerX() - getSnap(this)) < 20
                        && !isFlinging(this)) {

                    velocity = 0;
                    posX = StringConstants2.getTargetX(this);
                    snap = -1000;
                    lastSnap = (getPosX(this) + StringConstants.getPointerX() - curX) / Texts.getItemSize(this);
                    if (getPosX(this) < 0) {
                        posX = 0;
                    }
                    if (getPosX(this) > getMaxY(this)) {
                        posX = getMaxY(this);
                    }
                    frameCount = 0;
                    started = true;
                } else if (getLastSnap(this) != -1 && getFrameCount(this) > 5) {
                    frameCount = 0;
                    started = true;
                } else if (getLastSnap(this) == -1 && !isFlinging(this)) {
                    if (StringConstants2.getTargetX(this) < 0) {
                        posX = 0;
                        started = false;
                    } else if (StringConstants2.getTargetX(this) > getMaxY(this)) {
                        posX = getMaxY(this);
                        started = false;
                    } else {
                        // Same telescoped three-frame travel as the vertical case, on the X
                        // coordinate.
                        int v = StringConstants.getPointerX() - getHistory(this)[0]
                                + (getHistory(this)[0] - getHistory(this)[1])
                                + (getHistory(this)[1] - getHistory(this)[2]);
                        int vel = v > 10 ? 10 : (v < -10 ? -10 : 0);
                        velocity = -vel * 100;
                        started = false;

                    }
                } else {
                    started = false;
                }

                animating = false;
                frameCount = 0;
                GameCanvas.scrollLocked = false;
            }
            result = new Counter();
            result.value = getLastSnap(this);
            result.started = started;
            result.active = isAnimating(this);


        }


        return result;
    }


    /**
     * Clears the shared instance.
     */
    public static void clears() {
        instance = null;
    }

    // Accessors; each is gated and yields the default value when its gate check fails

    public static boolean isAnimating(Object __this) {
        // True only when ViewAccess.getAccessLevel() is at most 0; other accessors need a positive
        // or non-negative level from their own class.
        return ViewAccess.getAccessLevel() <= 0 && ((Scroller) __this).animating;
    }

    public static boolean isFlinging(Object __this) {
        return Console.getAccessLevel() > 0 && ((Scroller) __this).flinging;
    }

    public static int getMaxX(Object __this) {
        return CanvasBridge.getAccessLevel() >= 0 ? ((Scroller) __this).maxX : 0;
    }

    public static int getMaxY(Object __this) {
        return CanvasBridge.getAccessLevel() > 0 ? ((Scroller) __this).maxY : 0;
    }

    public static int getPosX(Object __this) {
        return Texts.getAccessLevel() > 0 ? ((Scroller) __this).posX : 0;
    }

    public static int getPosY(Object __this) {
        return StringConstants.getAccessLevel() > 0 ? ((Scroller) __this).posY : 0;
    }

    public static int getDeltaX(Object __this) {
        return StringConstants.getAccessLevel() > 0 ? ((Scroller) __this).deltaX : 0;
    }

    public static int getDeltaY(Object __this) {
        return CanvasBridge.getAccessLevel() > 0 ? ((Scroller) __this).deltaY : 0;
    }

    public static int getFrameCount(Object __this) {
        return Console.getAccessLevel() >= 0 ? ((Scroller) __this).frameCount : 0;
    }

    public static int getVelocityYTerm(Object __this) {
        return StringConstants2.getAccessLevel() > 0 ? ((Scroller) __this).velocityYTerm : 0;
    }

    public static int getVelocityXTerm(Object __this) {
        return Texts.getAccessLevel() >= 0 ? ((Scroller) __this).velocityXTerm : 0;
    }

    public static int getVelocity(Object __this) {
        return Console.getAccessLevel() >= 0 ? ((Scroller) __this).velocity : 0;
    }

    public static int getTag(Object __this) {
        return StringConstants2.getAccessLevel() > 0 ? ((Scroller) __this).tag : 0;
    }

    public static int[] getHistory(Object __this) {
        // Returns null instead of the array when Texts.getAccessLevel() is not positive.
        return Texts.getAccessLevel() > 0 ? ((Scroller) __this).history : null;
    }

    public static int getLastSnap(Object __this) {
        return CanvasBridge.getAccessLevel() > 0 ? ((Scroller) __this).lastSnap : 0;
    }

    public static int getSnap(Object __this) {
        return CanvasBridge.getAccessLevel() > 0 ? ((Scroller) __this).snap : 0;
    }

    public static boolean isVertical(Object __this) {
        return StringConstants.getAccessLevel() > 0 && ((Scroller) __this).vertical;
    }

    static {
        // Runs once when the class loads: registers it with Static, then calls cinitclone.
        Static.regClass(69);
        cinitclone();
    }


    public static void cinitclone() {

    }

}
