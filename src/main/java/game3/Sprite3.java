/*
 * Animates a spirit effect in one of two modes. The two-argument constructor sets up WAVE mode:
 * five points drift upward by random steps and sway left and right within 20 of centerX. The
 * three-argument constructor sets up MOVE mode: a single point rises to centerY, then closes in on
 * an AnimationOffsets target in fractional steps, with a timeout. Each update call advances the
 * motion one step and ends the effect by calling ConfigAccess.setState(GameWorld.getStateId(),
 * this). Fields are read through static guarded accessors that return 0 or null when their check
 * fails.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

public final class Sprite3 {

    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() {
    }
    /**
     * Stage (1 = rising, 2 = moving to the target)
     */
    private int stage = 1;

    /**
     * Mode (1 = MOVE, 2 = WAVE)
     */
    private int mode = 2;

    /**
     * X coordinate
     */
    private int x;

    /**
     * Y coordinate
     */
    private int y;

    /**
     * X coordinates (Used for WAVE mode)
     */
    private int xs[];

    /**
     * Y coordinates (Used for WAVE mode)
     */
    private int ys[];

    /**
     * Directions (Used for WAVE mode)
     */
    private int dirs[];

    /**
     * Target to move to
     */
    private game3.AnimationOffsets target;

    /**
     * Center X
     */
    private int centerX;

    /**
     * Center Y
     */
    private int centerY;

    /**
     * Timer (Used for MOVE mode)
     */
    private int timer;

    /**
     * Create a spirit.
     */
    public Sprite3(int wavex, int wavey) {
        mode = 2;
        centerX = wavex;
        centerY = wavey;
        xs = new int[5];
        ys = new int[5];
        dirs = new int[5];
        timer = 300;
        for (int i = 0; i < getXs(this).length; ++i) {
            // Each point starts at a random x within about 20 of wavex, which keeps it inside the
            // bounce band that update tests.
            getXs(this)[i] = Guard.randomBetween(wavex - 20, wavex + 20);
            getYs(this)[i] = wavey - 10;
            // Starting directions alternate: indices 0 to 4 get 1, -1, 1, -1, 1, so neighbouring
            // points sway apart.
            getDirs(this)[i] = ((i % 2 == 0) ? 1 : -1);
        }
    }

    /**
     * Create a spirit.
     */
    public Sprite3(int mx, int my, game3.AnimationOffsets t) {
        mode = 1;
        x = centerX = mx;
        y = my;
        // centerY is the height to rise to. For example, if Resources.scale(40) gives 40, the
        // spirit rises 60 above my before stage 2 begins.
        centerY = my - (Resources.scale(40) + 20);
        target = t;
    }

    /**
     * Update the spirit.
     */
    public final void update() {
        // If the mode is MOVE then update the item.
        if (getMode(this) == 1) {
            // Without a target there is nothing to fly to, so the effect ends on its first update.
            if (getTarget(this) == null)
                ConfigAccess.setState(GameWorld.getStateId(), this);
            else if (getStage(this) == 1) {
                // Stage 1 climbs 2 per update with a horizontal jitter of 1 minus nextRandom()%3.
                // With a non-negative random value, the jitter is +1, 0 or -1.
                if (getY(this) > getCenterY(this)) {
                    y = getY(this) - 2;
                    x = getX(this) + (1-GameState.nextRandom()%3);
                } else
                    stage = 2;
                // The timer is reset on every stage-1 update, so the stage-2 countdown always
                // starts from 100.
                timer = 100;
            } else {
                timer = getTimer(this) - 1;
                // The slow 1/10 step applies only when both axes are at least 50 away; otherwise
                // the faster 1/4 step is used. For a gap of 200 x and 80 y, the step is 20 and 8.
                // Integer division makes a gap under the divisor move by 0.
                if (Resources.abs(ConfigAccess.getX(getTarget(this)) - getX(this)) >= 50 && Resources.abs(Geometry.getY(getTarget(this)) - getY(this)) >= 50) {
                    x = getX(this) + (ConfigAccess.getX(getTarget(this)) - getX(this)) / 10;
                    y = getY(this) + (Geometry.getY(getTarget(this)) - getY(this)) / 10;
                } else {
                    x = getX(this) + (ConfigAccess.getX(getTarget(this)) - getX(this)) / 4;
                    y = getY(this) + (Geometry.getY(getTarget(this)) - getY(this)) / 4;
                }
                // After 101 stage-2 updates the timer is negative and the spirit snaps to the
                // target's x, half its height above its y. At -6 the effect ends. Before that,
                // coming within 10 on both axes also ends it.
                if (getTimer(this) < 0) {
                    x = ConfigAccess.getX(getTarget(this));
                    y = Geometry.getY(getTarget(this)) - Geometry.getHeight(getTarget(this)) / 2;
                    if (getTimer(this) < -5)
                        ConfigAccess.setState(GameWorld.getStateId(), this);
                } else if (Resources.abs(ConfigAccess.getX(getTarget(this)) - getX(this)) < 10 && Resources.abs(Geometry.getY(getTarget(this)) - getY(this)) < 10)
                    ConfigAccess.setState(GameWorld.getStateId(), this);
            }
        }
        // If the mode is WAVE
        else if (getMode(this) == 2) {
            for (int i = 0; i < getXs(this).length; ++i) {
                // With a non-negative random value, each point rises 0 to 4 per update.
                getYs(this)[i] -= GameState.nextRandom()%5;
                if (getDirs(this)[i] == -1)
                    --getXs(this)[i];
                else
                    ++getXs(this)[i];
                // Reaching either edge of the band around centerX flips that point's direction.
                if (getXs(this)[i] <= getCenterX(this) - 20 || getXs(this)[i] >= getCenterX(this) + 20)
                    getDirs(this)[i] = -getDirs(this)[i];
                // This check sits inside the loop, so setState can be called once for every point
                // above 0 in the same update.
                if (getYs(this)[i] < 0)
                    ConfigAccess.setState(GameWorld.getStateId(), this);
            }
        }
    }

    /**
     * Draw the spirit.
     */
    public final void draw(Painter g) {
        // With a non-negative random value, remainders 3 and 4 pick frame 1433, so about two draws
        // in five use it.
        if (getMode(this) == 1) {
            // Draw a spirit
            if (GameState.nextRandom()%5 > 2)
                GameState.drawFrame(g, 1433, getX(this), getY(this), 0, 3);
            else
                GameState.drawFrame(g, 1434, getX(this), getY(this), 0, 3);
        } else {
            // Draw spirits.
            for (int i = 0; i < getXs(this).length; ++i) {
                // Each point picks its frame on its own, so the points flicker independently.
                if (GameState.nextRandom()%5 > 2)
                    GameState.drawFrame(g, 1433, getXs(this)[i], getYs(this)[i], 0, 3);
                else
                    GameState.drawFrame(g, 1434, getXs(this)[i], getYs(this)[i], 0, 3);
            }
        }
    }

    public static void clears() {
    }

    // Guarded field accessors; each yields 0 or null when its check fails.
    public static int getStage(Object instance) {
        return Guard.checkState() >= 0 ? ((Sprite3) instance).stage : 0;
    }

    public static int getY(Object instance) {
        return Guard.checkState() > 0 ? ((Sprite3) instance).y : 0;
    }

    public static int getCenterY(Object instance) {
        return Guard.checkState() >= 0 ? ((Sprite3) instance).centerY : 0;
    }

    public static game3.AnimationOffsets getTarget(Object instance) {
        return Guard.checkState() > 0 ? ((Sprite3) instance).target : null;
    }

    public static int[] getYs(Object instance) {
        return Geometry.checkState() >= 0 ? ((Sprite3) instance).ys : null;
    }

    public static int getTimer(Object instance) {
        // Unlike the other accessors, this one returns the field when the check is at most zero.
        return GameWorld.checkState() <= 0 ? ((Sprite3) instance).timer : 0;
    }

    public static int[] getDirs(Object instance) {
        return Geometry.checkState() >= 0 ? ((Sprite3) instance).dirs : null;
    }

    public static int[] getXs(Object instance) {
        return ConfigAccess.checkState() >= 0 ? ((Sprite3) instance).xs : null;
    }

    public static int getCenterX(Object instance) {
        return Geometry.checkState() >= 0 ? ((Sprite3) instance).centerX : 0;
    }

    public static int getMode(Object instance) {
        return GameState.checkState() >= 0 ? ((Sprite3) instance).mode : 0;
    }

    public static int getX(Object instance) {
        return GameState.checkState() >= 0 ? ((Sprite3) instance).x : 0;
    }

}
