/*
 * Short-lived animated effects drawn in the world, either at a fixed point or following a unit.
 * The static spawn methods build a sprite, take its animation from SafeAccessors.getAnimations()
 * and add it to the shared sprite list. update then advances one frame per call and removes the
 * sprite from that list when its loops run out or its end time passes. paint draws the current
 * frame, shifted by that frame's own offsets. Fields are read through static getters that each
 * test a global flag before returning the field or a default, so what update and paint see depends
 * on those flags.
 */
package game4;

import game.main.Display2;
import game.main.GameMain;
import game.main.Lists;
import game.main.SafeAccessors;

public final class AnimatedSprite extends Actor {
    /**
     * Index into the animation's frame array; update wraps it or removes the sprite once it
     * reaches the frame count.
     */
    private int frameIndex;
    /**
     * Absolute end time on the SafeAccessors.currentTime() clock; zero means the sprite is counted
     * by loops instead.
     */
    private long nextTime;
    private Cursor2 animation;
    /**
     * When set, paint copies this unit's position into x and y on every frame.
     */
    private Unit target;
    /**
     * Remaining full passes through the frames; the spawn methods cast their int loops argument to
     * short to store it.
     */
    private short loopsLeft;
    private int x;
    private int y;
    /**
     * Multiplier for the frame x offset; 1 draws unflipped, and any other value draws with
     * transform 2.
     */
    private int facing;

    public static void cinitclone() {
    }

    public AnimatedSprite() {
        // Defaults to unflipped, zero loops and no end time.
        this.facing = 1;
        this.loopsLeft = 0;
        this.nextTime = 0;
    }

    /**
     * Plays at a fixed point for a number of passes; with loops 2 and a 5-frame animation, the
     * sprite is removed after 10 updates.
     */
    public static void spawnAt(int animationIndex, int x, int y, int loops) {
        AnimatedSprite sprite = new AnimatedSprite();
        sprite.animation = SafeAccessors.getAnimations()[animationIndex];
        sprite.x = x;
        sprite.y = y;
        sprite.loopsLeft = ((short)loops);
        SafeAccessors.addSprite(ResourceAccess.getSpriteList(), sprite);
    }

    /**
     * Same as spawnAt but with an explicit facing; a facing of -1 mirrors the frame x offsets.
     */
    public static void spawnFacing(int animationIndex, int x, int y, int loops, byte facing) {
        AnimatedSprite sprite = new AnimatedSprite();
        sprite.animation = SafeAccessors.getAnimations()[animationIndex];
        sprite.x = x;
        sprite.y = y;
        sprite.loopsLeft = ((short)loops);
        sprite.facing = facing;
        SafeAccessors.addSprite(ResourceAccess.getSpriteList(), sprite);
    }

    /**
     * Follows the unit instead of staying at a fixed point.
     */
    public static void spawnOnTarget(int animationIndex, Unit target, int loops) {
        AnimatedSprite sprite = new AnimatedSprite();
        sprite.animation = SafeAccessors.getAnimations()[animationIndex];
        sprite.target = target;
        sprite.loopsLeft = ((short)loops);
        SafeAccessors.addSprite(ResourceAccess.getSpriteList(), sprite);
    }

    // Plays the animation on the target for the given number of seconds.
    public static void spawnDelayed(int animationIndex, Unit target, int seconds) {
        AnimatedSprite sprite = new AnimatedSprite();
        sprite.animation = SafeAccessors.getAnimations()[animationIndex];
        sprite.target = target;
        // Converts seconds to milliseconds, so 3 seconds gives an end time 3000 ms after now;
        // loopsLeft stays 0 because the timed branch ignores it.
        sprite.nextTime = SafeAccessors.currentTime() + (((long)(seconds * 1000)));
        SafeAccessors.addSprite(ResourceAccess.getSpriteList(), sprite);
    }

    /**
     * Returns the facing while SafeAccessors.getFlagB() is zero or more, else 0, which cancels the
     * frame x offset in paint.
     */
    public static int getFacing(Object sprite) {
        int result;
        if(SafeAccessors.getFlagB() >= 0) {
            result = ((AnimatedSprite)sprite).facing;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Like the getters below, this reads the field only when its flag test passes and otherwise
     * returns 0 or null; the cast throws ClassCastException for an argument that is not an
     * AnimatedSprite.
     */
    public static short getLoopsLeft(Object sprite) {
        short result;
        if(Display2.getActiveCount() <= 0) {
            result = 0;
        }
        else {
            result = ((AnimatedSprite)sprite).loopsLeft;
        }

        return result;
    }

    public static int getY(Object sprite) {
        int result;
        if(ValueAccessors.getSignFlag() > 0) {
            result = 0;
        }
        else {
            result = ((AnimatedSprite)sprite).y;
        }

        return result;
    }

    public static int getX(Object sprite) {
        int result;
        if(ResourceAccess.getSendFlag() < 0) {
            result = 0;
        }
        else {
            result = ((AnimatedSprite)sprite).x;
        }

        return result;
    }

    public static long getNextTime(Object sprite) {
        long result;
        if(SafeAccessors.getFlagB() <= 0) {
            result = 0;
        }
        else {
            result = ((AnimatedSprite)sprite).nextTime;
        }

        return result;
    }

    public static Unit getTarget(Object sprite) {
        Unit result;
        if(ValueAccessors.getSignFlag() > 0) {
            result = null;
        }
        else {
            result = ((AnimatedSprite)sprite).target;
        }

        return result;
    }

    public static Cursor2 getAnimation(Object sprite) {
        Cursor2 result;
        if(CodecUtil.getBufferFlag() < 0) {
            result = null;
        }
        else {
            result = ((AnimatedSprite)sprite).animation;
        }

        return result;
    }

    public static int getFrameIndex(Object sprite) {
        int result;
        if(Display2.getActiveCount() < 0) {
            result = 0;
        }
        else {
            result = ((AnimatedSprite)sprite).frameIndex;
        }

        return result;
    }

    // A timed sprite loops until its end time; otherwise it plays loopsLeft times.
    @Override
    public final void update() {
        if(AnimatedSprite.getNextTime(this) != 0) {
            this.frameIndex = AnimatedSprite.getFrameIndex(this) + 1;
            // Wraps to frame 0, so a timed sprite cycles the animation until its time is up.
            if(AnimatedSprite.getFrameIndex(this) >= Display2.getFrames(AnimatedSprite.getAnimation(this)).length) {
                this.frameIndex = 0;
            }

            if(SafeAccessors.currentTime() - AnimatedSprite.getNextTime(this) > 0) {
                // An animation whose key code is 120 clears GameMain.isPaused as it ends, on both
                // removal paths.
                if(Display2.getKeyCode(AnimatedSprite.getAnimation(this)) == 120) {
                    GameMain.isPaused = false;
                }

                // Execution continues after removal into the target check below.
                ResourceAccess.removeSprite(ResourceAccess.getSpriteList(), this);
            }
        }
        else {
            this.frameIndex = AnimatedSprite.getFrameIndex(this) + 1;
            if(AnimatedSprite.getFrameIndex(this) >= Display2.getFrames(AnimatedSprite.getAnimation(this)).length) {
                // End of a pass: one loop is used up; at zero or below the sprite is removed,
                // otherwise playback restarts at frame 0.
                this.loopsLeft = ((short)(AnimatedSprite.getLoopsLeft(this) - 1));
                if(AnimatedSprite.getLoopsLeft(this) <= 0) {
                    if(Display2.getKeyCode(AnimatedSprite.getAnimation(this)) == 120) {
                        GameMain.isPaused = false;
                    }

                    ResourceAccess.removeSprite(ResourceAccess.getSpriteList(), this);
                }
                else {
                    this.frameIndex = 0;
                }
            }
        }

        // Every 11th tick, drop sprites whose target unit is no longer in the unit list.
        if(SafeAccessors.getTick() % 11 != 0 || (AnimatedSprite.getTarget(this) == null) || (AnimatedSprite.getTarget(this) == SafeAccessors.getEmptyUnit()) || (Lists.containsUnit(ResourceAccess.getUnitList(), AnimatedSprite.getTarget(this)))) {
            return;
        }

        ResourceAccess.removeSprite(ResourceAccess.getSpriteList(), this);
    }

    @Override
    public final void paint(ScaledGraphics graphics) {
        // A following sprite takes its unit's position on each paint, so the effect moves with the
        // unit.
        if(AnimatedSprite.getTarget(this) != null) {
            this.x = ResourceAccess.getUnitX(AnimatedSprite.getTarget(this));
            this.y = Display2.getUnitY(AnimatedSprite.getTarget(this));
        }

        // The frame x offset is multiplied by facing, so with facing -1 an offset of 6 draws 6
        // pixels left of x.
        int drawX = AnimatedSprite.getX(this) + SafeAccessors.getFrameOffsetX(Display2.getFrames(AnimatedSprite.getAnimation(this))[AnimatedSprite.getFrameIndex(this)]) * AnimatedSprite.getFacing(this);
        int drawY = AnimatedSprite.getY(this) + Lists.getFrameOffsetY(Display2.getFrames(AnimatedSprite.getAnimation(this))[AnimatedSprite.getFrameIndex(this)]);
        // Frames outside the screen are skipped without drawing.
        if(!Display2.isOnScreen(drawX, drawY)) {
            return;
        }

        // Facing 1 draws with transform 0 and any other facing with 2; the last argument is always
        // 3.
        SafeAccessors.drawSpriteFrame(graphics, CodecUtil.getSpriteId(Display2.getFrames(AnimatedSprite.getAnimation(this))[AnimatedSprite.getFrameIndex(this)]), drawX, drawY, (AnimatedSprite.getFacing(this) == 1 ? 0 : 2), 3);
    }

    public static void clears() {
    }

    static {
        // Passes id 91 to Static.regClass before running cinitclone.
        Static.regClass(91);
        AnimatedSprite.cinitclone();
    }
}
