/*
 * In state 0 or 1, each update steers a homing effect toward a route point or a Target, turning at
 * most 15 degrees per step. Once the effect is within 16 units on both axes, or its age passes 60,
 * it removes itself and either calls arrive on the route or sets the target's hit flag. Instances
 * come only from spawn and spawnOnRoute, which add them to Config.actors(). The static level,
 * trail Vector and sector tables are shared by every instance; level picks both the trail effect
 * added each update and the image region painted.
 */
package game2;

import app.main2.StringDecoder;
import app.main2.FieldAccessors;
import app.main2.ConstantAccessors;

import java.util.Vector;

import javax.microedition.lcdui.Image;

// Homing effect that flies toward a route point or a target

public final class Enemy extends Actor {

    // Angle boundaries for sector lookup
    private static int[] angleTable;
    // Sprite row per sector
    private static byte[] kinds;
    // Draw transform per sector
    private static int[] frames;
    /**
     * Set by every spawnOnRoute call and read by all instances, so the last route spawn decides
     * the trail and drawing band even for target-seeking enemies.
     */
    private static int level = 0;
    /**
     * A frames entry from the sector most recently computed by any enemy; paint passes it as the
     * transform for every enemy.
     */
    private static int lastIndex;
    private Target target;
    private boolean circling;
    private PageLayout route;
    private int heading;
    private int vx;
    private int vy;
    /**
     * Velocity factor: vx and vy are scale times cos or sin, shifted right by 10.
     */
    private short scale = 256;
    private int type;
    /**
     * Incremented once per update in each block that handles this enemy; the removal check in
     * update fires once it exceeds 60.
     */
    private int age;
    private int speed;
    private int variant;
    /**
     * Starts at 1 for each new instance, so a circling enemy gets heading 90 and stage 2.
     */
    private int stage = 1;
    private int x;
    private int y;
    /**
     * Row in the effect image (srcY = phase * 23) for the largest level band, taken from kinds by
     * sector.
     */
    private int phase = 0;
    /**
     * 0 follows a route, 1 follows a Target, and any other value only drifts by its current
     * velocity.
     */
    private int state;
    /**
     * Index 0 to 15 into kinds and frames, found from angleTable.
     */
    private int sector;
    /**
     * Trail AnimationStates of all enemies; update adds to it and drops entries whose frame passes
     * 3.
     */
    private static Vector entities;

    static {
        Static.regClass(56);
        cinitclone();
    }

    /**
     * Builds the shared tables. update and paint read them, so this must run again after clears
     * before the next update.
     */
    public static void cinitclone() {
        entities = new Vector();
        lastIndex = 0;
        // Indexed by sector, which is at most 15, so only the first 16 entries are read.
        kinds = new byte[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
        frames = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
        // Consecutive pairs bound inclusive ranges. The loop stops at the first match, so a
        // boundary angle such as 15 falls in the lower range. For example, an angle of 100 lies in
        // 75..105, giving i = 4, kinds[4] = 0 and frames[4] = 6. An angle of 350 matches i = 16,
        // which update maps back to 0.
        angleTable = new int[]{0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
    }

    /**
     * Target-seeking effect, in state 1. vx and vy are recomputed for the heading set by the
     * branch below at scale 256.
     */
    private Enemy(int x, int y, Target as) {
        this.state = 1;
        this.x = x;
        this.y = y;
        this.target = as;
        // Starting to the right of the target gives heading 240, otherwise 300. setHeading also
        // derives vx and vy at the default scale of 256.
        if (x > FieldAccessors.targetX(as)) setHeading(this, 240);
        else setHeading(this, 300);
        this.scale = 256;
        // Recomputed directly rather than through the gated static setHeading, so the velocity is
        // set even when that gate blocks.
        this.vx = (getScale(this) * StaticAccessors.cos(getHeading(this))) >> 10;
        this.vy = (getScale(this) * ConstantAccessors.sin(getHeading(this))) >> 10;
    }

    private Enemy(int x, int y, boolean circling, int type, int speed, int variant, PageLayout r) {
        this.state = 0;
        this.x = x;
        this.y = y;
        this.circling = circling;
        this.type = type;
        this.speed = speed;
        this.variant = variant;
        this.route = r;
        // Circling enemies take a fixed quarter-turn heading from stage; the others face the route
        // point the same way the target constructor does.
        if (circling) {
            setHeading(this, getStage(this) * 90);
            this.stage = getStage(this) + 1;
            if (getStage(this) > 3) stage = 1;
        } else {
            if (x > Config.routeX(r)) setHeading(this, 240);
            else setHeading(this, 300);
        }
    }

    /**
     * Velocity is derived from the current scale, so callers that change scale must set the
     * heading again, as update does.
     */
    private void setHeading(int heading) {
        this.heading = heading;
        vx = (getScale(this) * StaticAccessors.cos(heading)) >> 10;
        vy = (getScale(this) * ConstantAccessors.sin(heading)) >> 10;
    }

    public static void spawn(int x, int y, Target as) {
        FieldAccessors.addActor(Config.actors(), new Enemy(x, y, as));
    }

    /**
     * Overwrites the shared static level before constructing, which changes the trail and paint
     * band for all live enemies.
     */
    public static void spawnOnRoute(int x, int y, boolean circling, short level, int type, int speed, int variant, PageLayout r) {
        Enemy.level = level;
        FieldAccessors.addActor(Config.actors(), new Enemy(x, y, circling, type, speed, variant, r));
    }

    @Override
    public final void update() {
        // Picks the trail effect code from level: above 100 gives 2, 51..100 gives 5, 31..50 gives
        // 4, 1..30 gives 3, and level 0 or below adds no trail.
        if (getLevel() > 100) {
            AnimationState seq = new AnimationState(getX(this), getY(this), 2);
            StringDecoder.addEntry(getEntities(), seq);
        } else if (getLevel() > 50 && getLevel() <= 100) {
            AnimationState seq2 = new AnimationState(getX(this), getY(this), 5);
            StringDecoder.addEntry(getEntities(), seq2);
        } else if (getLevel() > 30 && getLevel() <= 50) {
            AnimationState seq3 = new AnimationState(getX(this), getY(this), 4);
            StringDecoder.addEntry(getEntities(), seq3);
        } else if (getLevel() > 0 && getLevel() <= 30) {
            AnimationState seq4 = new AnimationState(getX(this), getY(this), 3);
            StringDecoder.addEntry(getEntities(), seq4);
        }
        // Aim point is the route X and the route Y minus half the route height. Steering here
        // stops once both offsets are under 16 or age passes 60.
        if (getRoute(this) != null) {
            int tx = Config.routeX(getRoute(this)) - getX(this);
            int ty = (StringDecoder.routeY(getRoute(this)) - (StringDecoder.routeHeight(getRoute(this)) >> 1)) - getY(this);
            // For a state-0 enemy this block and the state-0 block both add 1, so its age grows by
            // 2 per update.
            this.age = getAge(this) + 1;
            if ((ConstantAccessors.abs(tx) >= 16 || ConstantAccessors.abs(ty) >= 16) && getAge(this) <= 60) {
                int a2 = FieldAccessors.angleTo(tx, ty);
                // The heading changes only when the turn is under 90 degrees or the distance
                // exceeds 64 (squared distance 4096). A difference under 15 snaps to the target
                // angle; otherwise the heading turns 15 degrees. For example, heading 300 with a
                // target angle of 30 gives a difference of -270, which is below -180, so the
                // heading becomes 315 after normalizeAngle.
                if ((FieldAccessors.absDelta(a2 - getHeading(this)) < 90) || (tx * tx + ty * ty) > 4096) {
                    if (FieldAccessors.absDelta(a2 - getHeading(this)) < 15) this.heading = a2;
                    else if ((a2 - getHeading(this)) >= 0 && (a2 - getHeading(this)) < 180 || (a2 - getHeading(this)) < -180) this.heading = StringDecoder.normalizeAngle(getHeading(this) + 15);
                    else this.heading = StringDecoder.normalizeAngle(getHeading(this) - 15);
                }
                // Scale grows from 256 by 1024 per step until it is no longer below 8192, so it
                // tops out at 8448, which still fits a short.
                if (getScale(this) < 8192) this.scale = (short) (getScale(this) + 1024);
                this.vx = (getScale(this) * StaticAccessors.cos(getHeading(this))) >> 10;
                this.vy = (getScale(this) * ConstantAccessors.sin(getHeading(this))) >> 10;
                int stepX = (tx + getVx(this)) >> 10;
                this.x = getX(this) + stepX;
                int stepY = (ty + getVy(this)) >> 10;
                this.y = getY(this) + stepY;
                // The Y step is negated before the angle lookup, and the resulting sector selects
                // the sprite row (phase) and the shared transform (lastIndex).
                int orbitAngle = FieldAccessors.angleTo(stepX, -stepY);
                int dropIntervalIndex = 0;
                for (int i = 0; i < getAngleTable().length - 1; i++) {
                    if (orbitAngle >= getAngleTable()[i] && orbitAngle <= getAngleTable()[i + 1]) {
                        dropIntervalIndex = i;
                        // Only i = 16, the 345..370 range, reaches this; mapping it to 0 keeps
                        // sector inside frames.
                        if (dropIntervalIndex >= 16) dropIntervalIndex = 0;
                        break;
                    }
                }
                this.sector = dropIntervalIndex;
                this.phase = getKinds()[getSector(this)];
                lastIndex = getFrames()[getSector(this)];
            }
        }
        if (getState(this) == 0 || getState(this) == 1) {
            int dx, dy;
            if (getState(this) == 0) {
                dx = Config.routeX(getRoute(this)) - getX(this);
                dy = StringDecoder.routeY(getRoute(this)) - 10 - getY(this);
                this.age = getAge(this) + 1;
                // Route kinds 5 and 14 also jump halfway to the route point each update, on top of
                // the velocity step below.
                if (FieldAccessors.routeKind(getRoute(this)) == 5 || FieldAccessors.routeKind(getRoute(this)) == 14) {
                    this.x = getX(this) + (Config.routeX(getRoute(this)) - getX(this)) / 2;
                    this.y = getY(this) + (StringDecoder.routeY(getRoute(this)) - getY(this)) / 2;
                }
                // On arrival or timeout, the route is told through arrive with this enemy's speed,
                // variant, circling flag and type. The enemy then leaves the actor list, and the
                // return skips the movement and trail update for this frame.
                if ((ConstantAccessors.abs(dx) < 16 && ConstantAccessors.abs(dy) < 16) || getAge(this) > 60) {
                    ConstantAccessors.arrive(getRoute(this), getSpeed(this), getVariant(this), isCircling(this), getType(this));
                    Config.removeActor(Config.actors(), this);
                    return;
                }
            } else {
                dx = FieldAccessors.targetX(getTarget(this)) - getX(this);
                dy = StaticAccessors.targetY(getTarget(this)) - 10 - getY(this);
                this.age = getAge(this) + 1;
                if ((ConstantAccessors.abs(dx) < 16 && ConstantAccessors.abs(dy) < 16) || getAge(this) > 60) {
                    // Arriving at the target, or timing out, only sets its hit flag and removes
                    // this enemy.
                    getTarget(this).hit = true;
                    Config.removeActor(Config.actors(), this);
                    return;
                }
            }
            int a2 = FieldAccessors.angleTo(dx, dy);
            if ((FieldAccessors.absDelta(a2 - getHeading(this)) < 90) || (dx * dx + dy * dy) > 4096) {
                if (FieldAccessors.absDelta(a2 - getHeading(this)) < 15) this.heading = a2;
                else if ((a2 - getHeading(this)) >= 0 && (a2 - getHeading(this)) < 180 || (a2 - getHeading(this)) < -180) this.heading = StringDecoder.normalizeAngle(getHeading(this) + 15);
                else this.heading = StringDecoder.normalizeAngle(getHeading(this) - 15);
            }
            // Refreshes vx and vy after the turn, using the unchanged scale.
            setHeading(this, getHeading(this));
            // Each position step is the offset plus the velocity, shifted right by 10.
            this.x = ((dx + getVx(this)) >> 10) + getX(this);
            this.y = ((getVy(this) + dy) >> 10) + getY(this);
        } else {
            // With a zero offset this branch keeps the last velocity. It does not call setHeading,
            // so the heading change here does not alter vx or vy.
            int dx = 0;
            int dy = 0;
            int a2 = FieldAccessors.angleTo(dx, dy);
            if ((FieldAccessors.absDelta(a2 - getHeading(this)) < 90) || (dx * dx + dy * dy) > 4096) {
                if (FieldAccessors.absDelta(a2 - getHeading(this)) < 15) this.heading = a2;
                else if ((a2 - getHeading(this)) >= 0 && (a2 - getHeading(this)) < 180 || (a2 - getHeading(this)) < -180) this.heading = StringDecoder.normalizeAngle(getHeading(this) + 15);
                else this.heading = StringDecoder.normalizeAngle(getHeading(this) - 15);
            }
            this.x = ((dx + getVx(this)) >> 10) + getX(this);
            this.y = ((getVy(this) + dy) >> 10) + getY(this);
        }
        // Every update call advances all shared trail effects, so trails age once per live enemy
        // each frame.
        for (int i = 0; i < ConstantAccessors.sizeOf(getEntities()); i++) {
            AnimationState seq = (AnimationState) ConstantAccessors.elementOf(getEntities(), i);
            Config.updateEffect(seq);
            if (ConstantAccessors.effectFrame(seq) > 3) StringDecoder.removeEntry(getEntities(), i);
        }
    }

    @Override
    public final void paint(ScaledGraphics g) {
        // Circling enemies draw only an animated sprite, picked by type and the tick count, and
        // return before the trail is painted.
        if (isCircling(this)) {
            int t = FieldAccessors.tickCount();
            if (getType(this) == 114) {
                // Type 114 cycles every 7 ticks: the first sprite for 4 ticks, then the second
                // sprite for 3.
                if (t % 7 < 4) FieldAccessors.drawSprite(g, 1299, getX(this), getY(this), 0, 3);
                else FieldAccessors.drawSprite(g, 1307, getX(this), getY(this), 0, 3);
            } else if (getType(this) == 115) {
                // Four-tick slots over a 20-tick cycle; ticks 16..19 draw nothing.
                int tt = FieldAccessors.tickCount() % 20;
                if (tt < 4) FieldAccessors.drawSprite(g, 1379, getX(this), getY(this), 0, 3);
                else if (tt < 8) FieldAccessors.drawSprite(g, 1380, getX(this), getY(this), 0, 3);
                else if (tt < 12) FieldAccessors.drawSprite(g, 1379, getX(this), getY(this), 0, 3);
                else if (tt < 16) FieldAccessors.drawSprite(g, 1382, getX(this), getY(this), 0, 3);
            } else if (getType(this) == 116) {
                // The cycle is 17 ticks, so only tick 16 draws nothing.
                int tt = FieldAccessors.tickCount() % 17;
                if (tt < 4) FieldAccessors.drawSprite(g, 1399, getX(this), getY(this), 0, 3);
                else if (tt < 8) FieldAccessors.drawSprite(g, 1400, getX(this), getY(this), 0, 3);
                else if (tt < 12) FieldAccessors.drawSprite(g, 1401, getX(this), getY(this), 0, 3);
                else if (tt < 16) FieldAccessors.drawSprite(g, 1402, getX(this), getY(this), 0, 3);
            } else if (getType(this) == 139) {
                int tt = FieldAccessors.tickCount() % 20;
                if (tt < 4) FieldAccessors.drawSprite(g, 1459, getX(this), getY(this), 0, 3);
                else if (tt < 8) FieldAccessors.drawSprite(g, 1380, getX(this), getY(this), 0, 3);
                else if (tt < 12) FieldAccessors.drawSprite(g, 1461, getX(this), getY(this), 0, 3);
                else if (tt < 16) FieldAccessors.drawSprite(g, 1382, getX(this), getY(this), 0, 3);
            } else if (getType(this) == 144 || getType(this) == 163) {
                int tt = FieldAccessors.tickCount() % 20;
                if (tt < 4) FieldAccessors.drawSprite(g, 1459, getX(this), getY(this), 0, 3);
                else if (tt < 8) FieldAccessors.drawSprite(g, 1380, getX(this), getY(this), 0, 3);
                else if (tt < 12) FieldAccessors.drawSprite(g, 1461, getX(this), getY(this), 0, 3);
                else if (tt < 16) FieldAccessors.drawSprite(g, 1382, getX(this), getY(this), 0, 3);
            }
            return;
        }
        // Uses the same level bands as the trail. Above 100, a 31x23 cell is drawn from row phase;
        // lower bands draw the top-left 14x14 or 8x8 corner. All bands use the shared lastIndex.
        if (getLevel() > 100) {
            drawRegion(g, StaticAccessors.effectImage(), 0, getPhase(this) * 23, 31, 23, getLastIndex(), getX(this), getY(this), 0);
        } else if (getLevel() > 50 && getLevel() <= 100) {
            drawRegion(g, StaticAccessors.effectImage(), 0, 0, 14, 14, getLastIndex(), getX(this), getY(this), 0);
        } else if (getLevel() > 30 && getLevel() <= 50) {
            drawRegion(g, StaticAccessors.effectImage(), 0, 0, 8, 8, getLastIndex(), getX(this), getY(this), 0);
        } else if (getLevel() > 0 && getLevel() <= 30) {
            drawRegion(g, StaticAccessors.effectImage(), 0, 0, 8, 8, getLastIndex(), getX(this), getY(this), 0);
        }
        for (int i = 0; i < ConstantAccessors.sizeOf(getEntities()); i++) {
            AnimationState seq = (AnimationState) ConstantAccessors.elementOf(getEntities(), i);
            if (seq == null) continue;
            StringCrypt.paintEffect(seq, g);
        }
    }

    /**
     * Nulls the shared tables and Vector and resets the statics; until cinitclone runs again,
     * update and paint would read null.
     */
    public static void clears() {
        entities = null;
        kinds = null;
        frames = null;
        angleTable = null;
        level = 0;
        lastIndex = 0;
    }

    /**
     * Each accessor below returns the field only when its external check passes, and otherwise
     * returns 0, false or null. Their conditions differ: >= 0, > 0, < 0 or <= 0.
     */
    public static int getHeading(Object T) {
        if (StringDecoder.checkState() >= 0) return ((Enemy) T).heading;
        return 0;
    }

    public static byte[] getKinds() {
        if (ConstantAccessors.checkReady() >= 0) return kinds;
        return null;
    }

    public static int getLevel() {
        if (StringDecoder.checkState() >= 0) return level;
        return 0;
    }

    public static int getVariant(Object T) {
        if (StringDecoder.checkState() >= 0) return ((Enemy) T).variant;
        return 0;
    }

    /**
     * Unlike the others, this returns phase only when checkMode is negative.
     */
    public static int getPhase(Object T) {
        if (StringCrypt.checkMode() < 0) return ((Enemy) T).phase;
        return 0;
    }

    public static int[] getAngleTable() {
        if (StaticAccessors.checkInit() >= 0) return angleTable;
        return null;
    }

    public static Vector getEntities() {
        if (ConstantAccessors.checkReady() >= 0) return entities;
        return null;
    }

    public static int getVx(Object T) {
        if (StringDecoder.checkState() >= 0) return ((Enemy) T).vx;
        return 0;
    }

    public static Target getTarget(Object T) {
        if (StaticAccessors.checkInit() >= 0) return ((Enemy) T).target;
        return null;
    }

    public static int[] getFrames() {
        if (FieldAccessors.checkCount() > 0) return frames;
        return null;
    }

    public static int getLastIndex() {
        if (StringDecoder.checkState() >= 0) return lastIndex;
        return 0;
    }

    public static PageLayout getRoute(Object T) {
        if (StringDecoder.checkState() > 0) return ((Enemy) T).route;
        return null;
    }

    /**
     * Forwards the nine arguments to drawRegion3 in order when checkRun is positive. paint passes
     * lastIndex, then X, then Y, then 0 in the last four slots.
     */
    public static void drawRegion(Object G, Object image, int srcX, int srcY, int width, int height, int dx, int dy, int x, int y) {
        if (Config.checkRun() > 0) ((ScaledGraphics) G).drawRegion3((Image) image, srcX, srcY, width, height, dx, dy, x, y);
    }

    public static int getSpeed(Object T) {
        if (Config.checkRun() >= 0) return ((Enemy) T).speed;
        return 0;
    }

    public static boolean isCircling(Object T) {
        if (ConstantAccessors.checkReady() >= 0) return ((Enemy) T).circling;
        return false;
    }

    public static int getX(Object T) {
        if (Config.checkRun() >= 0) return ((Enemy) T).x;
        return 0;
    }

    public static int getSector(Object T) {
        if (StaticAccessors.checkInit() >= 0) return ((Enemy) T).sector;
        return 0;
    }

    public static int getY(Object T) {
        if (StringDecoder.checkState() > 0) return ((Enemy) T).y;
        return 0;
    }

    public static int getStage(Object T) {
        if (Config.checkRun() >= 0) return ((Enemy) T).stage;
        return 0;
    }

    public static int getAge(Object T) {
        if (FieldAccessors.checkCount() > 0) return ((Enemy) T).age;
        return 0;
    }

    /**
     * Returns state only when checkMode is zero or negative; otherwise it returns 0, which update
     * treats as route-following.
     */
    public static int getState(Object T) {
        if (StringCrypt.checkMode() <= 0) return ((Enemy) T).state;
        return 0;
    }

    public static short getScale(Object T) {
        if (FieldAccessors.checkCount() > 0) return ((Enemy) T).scale;
        return 0;
    }

    /**
     * The heading and velocity are set only when checkInit is positive; otherwise the call does
     * nothing.
     */
    public static void setHeading(Object T, int h) {
        if (StaticAccessors.checkInit() > 0) ((Enemy) T).setHeading(h);
    }

    public static int getType(Object T) {
        if (StaticAccessors.checkInit() > 0) return ((Enemy) T).type;
        return 0;
    }

    public static int getVy(Object T) {
        if (ConstantAccessors.checkReady() > 0) return ((Enemy) T).vy;
        return 0;
    }

}
