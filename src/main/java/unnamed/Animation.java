/*
 * Plays a frame sequence from a shared animation table as a task in Console's list, either at a
 * fixed point or following a battle unit. The spawn methods pick a track, set a position or target
 * and either a loop count or a time limit, then add the task to that list. Each update call
 * advances the frame and enqueues the task on the same list once its loops run out, its time limit
 * passes, or its target leaves Console's bucket. Each draw call renders the current frame.
 */
package unnamed;

import main.GameCanvas;
import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class Animation extends Task
{
    /**
     * Frames come from Texts.getFrames(track); a getFrameCode(track) of 120 clears
     * GameCanvas.active when the animation ends.
     */
    private Grid track;
    /**
     * Remaining passes through the frames; read only when deadline is 0.
     */
    private short repeats;
    private BattleUnit target;
    private int x;
    private int y;
    /**
     * Multiplies only the frame's x offset in draw; the initializer sets it to 1, and any other
     * value from spawnScaled also switches drawFrame's transform to 2.
     */
    private int scale;
    private int frameIndex;
    /**
     * 0 selects loop-count mode; any other value is the time after which the animation ends.
     */
    private long deadline;

    static {
        Static.regClass(91);
        cinitclone();
    }
    
    public static void cinitclone() {
    }
    
    {
        this.scale = 1;
    }

    
    public static void clears() {
    }

    public Animation() {
        this.repeats = 0;
        this.deadline = 0L;
    }
    
    @Override
    public final void update() {
        // Timed mode: frames wrap around without end until the deadline passes, and repeats is
        // ignored.
        if (getDeadline(this) != 0L) {
            frameIndex = getFrameIndex(this) + 1;
            if (getFrameIndex(this) >= Texts.getFrames(getTrack(this)).length) {
                frameIndex = 0;
            }
            // Once the deadline is past, the task is enqueued again on every later update, not
            // just once.
            if (StringConstants.currentTime() - getDeadline(this) > 0L) {
                if (Texts.getFrameCode(getTrack(this)) == 120) {
                    GameCanvas.active = false;
                }
                Console.enqueue(Console.getList(), this);
            }
        }
        else {
            // Example: with 3 frames and repeats 2, frameIndex goes 1, 2, then 3, which drops
            // repeats to 1 and resets it to 0; the next time it reaches 3, repeats hits 0 and the
            // task is enqueued.
            frameIndex = getFrameIndex(this) + 1;
            if (getFrameIndex(this) >= Texts.getFrames(getTrack(this)).length) {
                repeats = (short)(short)(getRepeats(this) - 1);
                if (getRepeats(this) <= 0) {
                    if (Texts.getFrameCode(getTrack(this)) == 120) {
                        GameCanvas.active = false;
                    }
                    Console.enqueue(Console.getList(), this);
                }
                else {
                    frameIndex = 0;
                }
            }
        }
        // Checked only on every eleventh tick: a target missing from Console's bucket ends the
        // animation, but the default target never does.
        if (StringConstants.tickCount() % 11 == 0 && getTarget(this) != null && getTarget(this) != StringConstants.getDefaultTarget() && !StringConstants2.contains(Console.getBucket(), getTarget(this))) {
            Console.enqueue(Console.getList(), this);
        }
    }
    
    @Override
    public final void draw(ScaledGraphics g) {
        if (getTarget(this) != null) {
            // A target overrides the spawn coordinates on every draw, so the animation follows the
            // unit.
            x = Console.getLeft(getTarget(this));
            y = Texts.getOriginY(getTarget(this));
        }
        // Only the x offset is scaled: x 100, offset 5 and scale -1 give posX 95, while posY just
        // adds the y offset.
        final int posX = getX(this) + StringConstants.getOffsetX(Texts.getFrames(getTrack(this))[getFrameIndex(this)]) * getScale(this);
        final int posY = getY(this) + StringConstants2.getOffsetY(Texts.getFrames(getTrack(this))[getFrameIndex(this)]);
        // A frame whose position fails Texts.isInBounds is not drawn, but update still advances
        // the frame index.
        if (Texts.isInBounds(posX, posY)) {
            final int frameId = FieldAccessors2.getFrameId(Texts.getFrames(getTrack(this))[getFrameIndex(this)]);
            final int xform = (getScale(this) == 1) ? 0 : 2;
            StringConstants.drawFrame(g, frameId, posX, posY, xform, 3);
        }
    }
    
    public static void spawn(int trackIndex, int x, int y, int loops) {
        final Animation obj = new Animation();
        obj.track = StringConstants.getAnimations()[trackIndex];
        obj.x = x;
        obj.y = y;
        // loops is narrowed to short; a value of 0 or less ends the animation after its first pass
        // through the frames.
        obj.repeats = (short)loops;
        StringConstants.addItem(Console.getList(), obj);
    }
    
    public static void spawnScaled(int trackIndex, int x, int y, int loops, byte scale) {
        final Animation obj = new Animation();
        obj.track = StringConstants.getAnimations()[trackIndex];
        obj.x = x;
        obj.y = y;
        obj.repeats = (short)loops;
        obj.scale = scale;
        StringConstants.addItem(Console.getList(), obj);
    }
    
    public static void spawnOn(int trackIndex, BattleUnit target, int loops) {
        final Animation obj = new Animation();
        obj.track = StringConstants.getAnimations()[trackIndex];
        obj.target = target;
        obj.repeats = (short)loops;
        StringConstants.addItem(Console.getList(), obj);
    }
    
    /**
     * repeats stays at 0 and a deadline is set, so update takes the timed branch.
     */
    public static void spawnDelayed(int trackIndex, BattleUnit target, int seconds) {
        final Animation obj = new Animation();
        obj.track = StringConstants.getAnimations()[trackIndex];
        obj.target = target;
        // seconds * 1000 is computed in int and then added to the current time; for example, 3
        // gives now plus 3000.
        obj.deadline = StringConstants.currentTime() + seconds * 1000;
        StringConstants.addItem(Console.getList(), obj);
    }
    
    /**
     * Each getter returns its field only while a guard on another class's state holds, and 0 or
     * null otherwise; the methods in this class read their fields through these getters.
     */
    public static int getScale(Object obj) {
        return StringConstants.getStatus() >= 0 ? ((Animation)obj).scale : 0;
    }
    
    public static short getRepeats(Object obj) {
        return Texts.count() > 0 ? ((Animation)obj).repeats : 0;
    }
    
    public static int getY(Object obj) {
        return FieldAccessors.signum() <= 0 ? ((Animation)obj).y : 0;
    }
    
    public static int getX(Object obj) {
        return Console.getPriority() >= 0 ? ((Animation)obj).x : 0;
    }
    
    public static long getDeadline(Object obj) {
        return StringConstants.getStatus() > 0 ? ((Animation)obj).deadline : 0L;
    }
    
    public static BattleUnit getTarget(Object obj) {
        return FieldAccessors.signum() <= 0 ? ((Animation)obj).target : null;
    }
    
    public static Grid getTrack(Object obj) {
        return FieldAccessors2.size() >= 0 ? ((Animation)obj).track : null;
    }
    
    public static int getFrameIndex(Object obj) {
        return Texts.count() >= 0 ? ((Animation)obj).frameIndex : 0;
    }
}
