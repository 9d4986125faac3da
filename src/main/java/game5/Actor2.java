/*
 * Moves shots across the scene toward either a `Unit` (mode 0, built with a path) or a `Popup`
 * (mode 1). Each tick the shot turns its heading by at most 15 degrees toward the goal, rebuilds
 * its velocity from speed and heading, and steps forward. It leaves the scene on arrival or after
 * its tick limit, either applying damage to the unit or setting the popup's `mainItem` flag. The
 * trail `Animator` list, the lookup tables, `kind` and `frame` are static and shared by every
 * instance. `cinitclone` builds them, `clears` drops them, and `cinitclone` must run again before
 * any later `update` or `draw`.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Actor2 extends Actor {
    /**
     * One trail list shared by every instance, so each live actor's `update` advances and prunes
     * all of its animators.
     */
    private static Vector actors;
    /**
     * Indexed by segment (0 to 15) to give `imageIndex`, the 23-pixel row used when `kind` is over
     * 100; the entries repeat 0, 1, 2, 1.
     */
    private static byte[] stepTable;
    /**
     * Indexed by segment to give `frame`, which `draw` passes as the transform to `drawRegion`;
     * segments 0 to 2 stay 0.
     */
    private static int[] bandTable;
    /**
     * Ascending edges; segment i covers directions from angles[i] to angles[i+1] inclusive.
     */
    private static int[] angleTable;
    /**
     * Set by the latest `spawnWithPath`, so it also changes the trail type and sprite size of
     * actors already in flight.
     */
    private static int kind;
    /**
     * Static, so the transform set by the last actor that steered is used by every actor drawn
     * afterwards.
     */
    private static int frame;
    private int heading;
    private Popup target;
    private Unit path;
    /**
     * Starts at 256 and, on the path-homing branch, grows by 1024 per tick while below 8192: 256,
     * 1280, … 7424, then 8448, after which it stops growing.
     */
    private short speed = (short) 256;
    private boolean special;
    private int dx;
    private int dy;
    private int x;
    private int y;
    private int frameCounter;
    private int variant;
    private int level;
    private int mode;
    private int type;
    private int stage = 1;
    private int imageIndex = 0;
    private int segment;

    static {
        Static.regClass(56);
        // Kept apart from the static block so the tables can be rebuilt after `clears` has nulled
        // them.
        cinitclone();
    }

    public static void cinitclone() {
        actors = new Vector<>();
        frame = 0;

        byte[] steps = new byte[25];
        steps[1] = 1;
        steps[2] = 2;
        steps[3] = 1;
        steps[5] = 1;
        steps[6] = 2;
        steps[7] = 1;
        steps[9] = 1;
        steps[10] = 2;
        steps[11] = 1;
        steps[13] = 1;
        steps[14] = 2;
        steps[15] = 1;
        steps[17] = 1;
        steps[18] = 2;
        steps[19] = 1;
        steps[21] = 1;
        steps[22] = 2;
        steps[23] = 1;
        stepTable = steps;

        int[] bands = new int[16];
        bands[3] = 7;
        bands[4] = 6;
        bands[5] = 6;
        bands[6] = 6;
        bands[7] = 2;
        bands[8] = 2;
        bands[9] = 3;
        bands[10] = 3;
        bands[11] = 4;
        bands[12] = 5;
        bands[13] = 5;
        bands[14] = 5;
        bands[15] = 1;
        bandTable = bands;

        // Index 16 matches directions 345 to 370, but `update` maps index 16 back to segment 0, so
        // those directions share segment 0 with 0 to 15.
        int[] angles = new int[18];
        angles[1] = 15;
        angles[2] = 37;
        angles[3] = 52;
        angles[4] = 75;
        angles[5] = 105;
        angles[6] = 127;
        angles[7] = 142;
        angles[8] = 165;
        angles[9] = 195;
        angles[10] = 217;
        angles[11] = 232;
        angles[12] = 255;
        angles[13] = 285;
        angles[14] = 307;
        angles[15] = 322;
        angles[16] = 345;
        angles[17] = 370;
        angleTable = angles;
    }

    /**
     * Popup-bound shot (mode 1) with no path, so `update` skips the path-homing block for it.
     */
    private Actor2(int x, int y, Popup target) {
        this.mode = 1;
        this.x = x;
        this.y = y;
        this.target = target;
        // Starting right of the popup gives heading 240, otherwise 300; steering then turns from
        // there.
        if (x > Game.popupX(target)) {
            setHeadingOf(this, 240);
        } else {
            setHeadingOf(this, 300);
        }
        this.speed = (short) 256;
        // dx and dy below are recomputed from the heading chosen just above. The speed must be
        // set before this point because dx and dy depend on it.
        // The shift by 10 divides by 1024. With speed 256 the velocity is a quarter of whatever
        // scale cos and sin return.
        this.dx = speedOf(this) * StateAccess.cos(headingOf(this)) >> 10;
        this.dy = speedOf(this) * StringConstants.sin(headingOf(this)) >> 10;
    }

    /**
     * Path-bound shot (mode 0); `speed` already holds 256 from its initializer, so `setHeadingOf`
     * derives `dx` and `dy` from that.
     */
    private Actor2(int x, int y, boolean special, int type, int variant, int level, Unit path) {
        this.mode = 0;
        this.x = x;
        this.y = y;
        this.special = special;
        this.type = type;
        this.variant = variant;
        this.level = level;
        this.path = path;
        if (special) {
            // `stage` is per instance and starts at 1, so a new special shot gets heading 90 and
            // its stage becomes 2.
            setHeadingOf(this, stageOf(this) * 90);
            this.stage = stageOf(this) + 1;
            if (stageOf(this) > 3) {
                this.stage = 1;
            }
        } else if (x > Arrays.targetX(path)) {
            setHeadingOf(this, 240);
        } else {
            setHeadingOf(this, 300);
        }
    }

    /**
     * `dx` and `dy` depend on the current speed, so this must be called again after speed changes
     * for the velocity to follow.
     */
    private void setHeading(int heading) {
        this.heading = heading;
        this.dx = speedOf(this) * StateAccess.cos(heading) >> 10;
        this.dy = speedOf(this) * StringConstants.sin(heading) >> 10;
    }

    /**
     * Only adds the actor to the scene list; it moves and draws when that list's `update` and
     * `draw` calls reach it.
     */
    public static void spawn(int x, int y, Popup target) {
        Game.addItem(Arrays.sceneList(), new Actor2(x, y, target));
    }

    public static void spawnWithPath(int x, int y, boolean special, short kind, int type, int variant, int level,
                                     Unit path) {
        // Stored before construction and shared by all instances, unlike the per-instance fields.
        Actor2.kind = kind;
        Game.addItem(Arrays.sceneList(), new Actor2(x, y, special, type, variant, level, path));
    }

    /**
     * The accessors are static, take `Object`, and cast to `Actor2` whenever their probe test
     * passes.
     */
    public static int headingOf(Object actor) {
        return AppConstants.probe() >= 0 ? ((Actor2) actor).heading : 0;
    }

    public static byte[] stepTable() {
        return StringConstants.probe() >= 0 ? stepTable : null;
    }

    public static int kindValue() {
        return AppConstants.probe() >= 0 ? kind : 0;
    }

    public static int levelOf(Object actor) {
        return AppConstants.probe() >= 0 ? ((Actor2) actor).level : 0;
    }

    public static int imageIndexOf(Object actor) {
        return StringPool.probe() < 0 ? ((Actor2) actor).imageIndex : 0;
    }

    public static int[] angleTable() {
        return StateAccess.probe() >= 0 ? angleTable : null;
    }

    public static Vector actors() {
        return StringConstants.probe() >= 0 ? actors : null;
    }

    public static int dxOf(Object actor) {
        return AppConstants.probe() >= 0 ? ((Actor2) actor).dx : 0;
    }

    public static Popup targetOf(Object actor) {
        return StateAccess.probe() >= 0 ? ((Actor2) actor).target : null;
    }

    public static int[] bandTable() {
        return Game.probe() > 0 ? bandTable : null;
    }

    public static int frameValue() {
        return AppConstants.probe() >= 0 ? frame : 0;
    }

    public static Unit pathOf(Object actor) {
        return AppConstants.probe() > 0 ? ((Actor2) actor).path : null;
    }

    /**
     * Forwards to `drawRegion6` on the `ScaledGraphics` with the arguments unchanged.
     */
    public static void drawRegion(Object graphics, Object image, int srcX, int srcY, int width, int height,
                                  int transform, int destX, int destY, int anchor) {
        if (Arrays.probe() > 0) {
            ((ScaledGraphics) graphics).drawRegion6((Image) image, srcX, srcY, width, height, transform, destX,
                    destY, anchor);
        }
    }

    public static int variantOf(Object actor) {
        return Arrays.probe() >= 0 ? ((Actor2) actor).variant : 0;
    }

    public static boolean specialOf(Object actor) {
        return StringConstants.probe() >= 0 ? ((Actor2) actor).special : false;
    }

    public static int xOf(Object actor) {
        return Arrays.probe() >= 0 ? ((Actor2) actor).x : 0;
    }

    public static int segmentOf(Object actor) {
        return StateAccess.probe() >= 0 ? ((Actor2) actor).segment : 0;
    }

    public static int yOf(Object actor) {
        return AppConstants.probe() > 0 ? ((Actor2) actor).y : 0;
    }

    public static int stageOf(Object actor) {
        return Arrays.probe() >= 0 ? ((Actor2) actor).stage : 0;
    }

    public static int frameCounterOf(Object actor) {
        return Game.probe() > 0 ? ((Actor2) actor).frameCounter : 0;
    }

    public static int modeOf(Object actor) {
        return StringPool.probe() <= 0 ? ((Actor2) actor).mode : 0;
    }

    public static short speedOf(Object actor) {
        return Game.probe() > 0 ? ((Actor2) actor).speed : 0;
    }

    public static void setHeadingOf(Object actor, int heading) {
        if (StateAccess.probe() > 0) {
            ((Actor2) actor).setHeading(heading);
        }
    }

    public static int typeOf(Object actor) {
        return StateAccess.probe() > 0 ? ((Actor2) actor).type : 0;
    }

    public static int dyOf(Object actor) {
        return StringConstants.probe() > 0 ? ((Actor2) actor).dy : 0;
    }

    @Override
    public final void update() {
        int start = 0;
        // Drops one trail animator per tick at the actor's position, typed by `kind`: over 100
        // gives 2, 51 to 100 gives 5, 31 to 50 gives 4, and 1 to 30 gives 3. A `kind` of 0 or less
        // adds none.
        if (kindValue() > 100) {
            Animator animator = new Animator(xOf(this), yOf(this), 2);
            AppConstants.addAnimator(actors(), animator);
        } else if (kindValue() > 50 && kindValue() <= 100) {
            Animator animator = new Animator(xOf(this), yOf(this), 5);
            AppConstants.addAnimator(actors(), animator);
        } else if (kindValue() > 30 && kindValue() <= 50) {
            Animator animator = new Animator(xOf(this), yOf(this), 4);
            AppConstants.addAnimator(actors(), animator);
        } else if (kindValue() > 0 && kindValue() <= 30) {
            Animator animator = new Animator(xOf(this), yOf(this), 3);
            AppConstants.addAnimator(actors(), animator);
        }

        // Runs for any actor holding a path; popup shots have none and skip it.
        if (pathOf(this) != null) {
            int range = Arrays.targetX(pathOf(this)) - xOf(this);
            // Aims at half the target's height above `targetY`.
            int _range = AppConstants.targetY(pathOf(this))
                    - (AppConstants.heightOf(pathOf(this)) >> 1) - yOf(this);
            // This counter is also bumped in the mode-0 block below, so a path shot counts two per
            // tick and passes 60 in about 30 updates.
            frameCounter = frameCounterOf(this) + 1;
            // Homes only while at least 16 away on some axis and within the tick limit.
            if ((StringConstants.abs(range) >= 16 || StringConstants.abs(_range) >= 16)
                    && frameCounterOf(this) <= 60) {
                int angle = Game.atan2(range, _range);
                // Turn toward the target by at most 15 degrees per tick
                if (Game.abs(angle - headingOf(this)) < 90 || range * range + _range * _range > 4096) {
                    if (Game.abs(angle - headingOf(this)) < 15) {
                        heading = angle;
                    } else if (angle - headingOf(this) >= 0 && angle - headingOf(this) < 180
                            || angle - headingOf(this) < -180) {
                        heading = AppConstants.wrapAngle(headingOf(this) + 15);
                    } else {
                        heading = AppConstants.wrapAngle(headingOf(this) - 15);
                    }
                }
                if (speedOf(this) < 8192) {
                    speed = (short) (speedOf(this) + 1024);
                }
                dx = speedOf(this) * StateAccess.cos(headingOf(this)) >> 10;
                dy = speedOf(this) * StringConstants.sin(headingOf(this)) >> 10;
                // Addition binds before the shift: range 2048 with dx 0 gives a step of 2.
                int stepX = range + dxOf(this) >> 10;
                x = xOf(this) + stepX;
                int stepY = _range + dyOf(this) >> 10;
                y = yOf(this) + stepY;

                // Pick the sprite segment whose angle band contains the movement direction
                int direction = Game.atan2(stepX, -stepY);
                // Example: direction 100 lies between angles[4]=75 and angles[5]=105, giving
                // segment 4, imageIndex 0 and frame 6. A boundary value such as 105 matches the
                // lower band first, and a direction outside 0 to 370 falls through to segment 0.
                int index = 0;
                int found;
                while (true) {
                    if (index >= angleTable().length - 1) {
                        found = 0;
                        break;
                    }
                    if (direction < angleTable()[index] || direction > angleTable()[index + 1]) {
                        index++;
                        continue;
                    }
                    found = index;
                    if (index >= 16) {
                        found = 0;
                    }
                    break;
                }
                segment = found;
                imageIndex = stepTable()[segmentOf(this)];
                frame = bandTable()[segmentOf(this)];
            }
        }

        // This second steering phase runs every tick, so a path shot moves twice per tick.
        int range;
        int _range;
        if (modeOf(this) == 0) {
            range = Arrays.targetX(pathOf(this)) - xOf(this);
            // Aims 10 above `targetY`, unlike the half-height offset used above.
            _range = AppConstants.targetY(pathOf(this)) - 10 - yOf(this);
            frameCounter = frameCounterOf(this) + 1;
            // For unit types 5 and 14, the shot jumps halfway to the target each tick: x 0 toward
            // 100 goes to 50, then 75.
            if (Game.typeOf(pathOf(this)) == 5 || Game.typeOf(pathOf(this)) == 14) {
                x = xOf(this) + (Arrays.targetX(pathOf(this)) - xOf(this)) / 2;
                y = yOf(this) + (AppConstants.targetY(pathOf(this)) - yOf(this)) / 2;
            }
            // A hit needs both axes within 16; the tick limit forces the hit anyway.
            if (StringConstants.abs(range) < 16 && StringConstants.abs(_range) < 16
                    || frameCounterOf(this) > 60) {
                // Damage uses this shot's variant, level, special flag and type; the early return
                // skips trail pruning for this tick.
                StringConstants.applyDamage(pathOf(this), variantOf(this), levelOf(this), specialOf(this),
                        typeOf(this));
                Arrays.removeItem(Arrays.sceneList(), this);
                return;
            }
        } else if (modeOf(this) == 1) {
            range = Game.popupX(targetOf(this)) - xOf(this);
            _range = StateAccess.popupY(targetOf(this)) - 10 - yOf(this);
            frameCounter = frameCounterOf(this) + 1;
            if (StringConstants.abs(range) < 16 && StringConstants.abs(_range) < 16
                    || frameCounterOf(this) > 60) {
                // The popup shot only flags its popup and leaves the scene.
                targetOf(this).mainItem = true;
                Arrays.removeItem(Arrays.sceneList(), this);
                return;
            }
        } else {
            // With zero offsets the shot keeps its heading and moves by dx and dy shifted down by
            // 10.
            range = 0;
            _range = 0;
        }

        int angle = Game.atan2(range, _range);
        // Same capped turn as in the homing block, measured against the offsets chosen above.
        if (Game.abs(angle - headingOf(this)) < 90 || range * range + _range * _range > 4096) {
            if (Game.abs(angle - headingOf(this)) < 15) {
                heading = angle;
            } else if (angle - headingOf(this) >= 0 && angle - headingOf(this) < 180
                    || angle - headingOf(this) < -180) {
                heading = AppConstants.wrapAngle(headingOf(this) + 15);
            } else {
                heading = AppConstants.wrapAngle(headingOf(this) - 15);
            }
        }
        // Reapplies the heading so `dx` and `dy` follow both the new heading and the current
        // speed.
        setHeadingOf(this, headingOf(this));
        x = (range + dxOf(this) >> 10) + xOf(this);
        y = (dyOf(this) + _range >> 10) + yOf(this);

        // Each animator is advanced and dropped once its frame passes 3; after a removal, the
        // element that moves into that index is not advanced until the next pass.
        for (int index = start; index < StringConstants.size(actors()); index++) {
            Animator animator = (Animator) StringConstants.get(actors(), index);
            Arrays.advance(animator);
            if (StringConstants.animFrame(animator) > 3) {
                AppConstants.removeAt(actors(), index);
            }
        }
    }

    @Override
    public final void draw(ScaledGraphics g) {
        int start = 0;
        // Special shots draw frame-cycled sprites picked by type and skip the trail.
        if (specialOf(this)) {
            int time = Game.frameTime();
            if (typeOf(this) == 114) {
                // Type 114 shows one frame for 4 ticks of every 7 and the other for the remaining
                // 3.
                if (time % 7 < 4) {
                    Game.drawFrame(g, 1299, xOf(this), yOf(this), 0, 3);
                } else {
                    Game.drawFrame(g, 1307, xOf(this), yOf(this), 0, 3);
                }
            } else if (typeOf(this) == 115) {
                int phase = Game.frameTime() % 20;
                // Phases 16 to 19 draw nothing, leaving a 4-tick gap in each 20-tick cycle.
                if (phase < 4) {
                    Game.drawFrame(g, 1379, xOf(this), yOf(this), 0, 3);
                } else if (phase < 8) {
                    Game.drawFrame(g, 1380, xOf(this), yOf(this), 0, 3);
                } else if (phase < 12) {
                    Game.drawFrame(g, 1379, xOf(this), yOf(this), 0, 3);
                } else if (phase < 16) {
                    Game.drawFrame(g, 1382, xOf(this), yOf(this), 0, 3);
                }
            } else if (typeOf(this) == 116) {
                int phase = Game.frameTime() % 17;
                // With modulo 17, only phase 16 draws nothing, a one-tick gap.
                if (phase < 4) {
                    Game.drawFrame(g, 1399, xOf(this), yOf(this), 0, 3);
                } else if (phase < 8) {
                    Game.drawFrame(g, 1400, xOf(this), yOf(this), 0, 3);
                } else if (phase < 12) {
                    Game.drawFrame(g, 1401, xOf(this), yOf(this), 0, 3);
                } else if (phase < 16) {
                    Game.drawFrame(g, 1402, xOf(this), yOf(this), 0, 3);
                }
            } else if (typeOf(this) == 139) {
                int phase = Game.frameTime() % 20;
                if (phase < 4) {
                    Game.drawFrame(g, 1459, xOf(this), yOf(this), 0, 3);
                } else if (phase < 8) {
                    Game.drawFrame(g, 1380, xOf(this), yOf(this), 0, 3);
                } else if (phase < 12) {
                    Game.drawFrame(g, 1461, xOf(this), yOf(this), 0, 3);
                } else if (phase < 16) {
                    Game.drawFrame(g, 1382, xOf(this), yOf(this), 0, 3);
                }
            } else if (typeOf(this) == 144 || typeOf(this) == 163) {
                int phase = Game.frameTime() % 20;
                if (phase < 4) {
                    Game.drawFrame(g, 1459, xOf(this), yOf(this), 0, 3);
                } else if (phase < 8) {
                    Game.drawFrame(g, 1380, xOf(this), yOf(this), 0, 3);
                } else if (phase < 12) {
                    Game.drawFrame(g, 1461, xOf(this), yOf(this), 0, 3);
                } else if (phase < 16) {
                    Game.drawFrame(g, 1382, xOf(this), yOf(this), 0, 3);
                }
            }
        } else {
            // `kind` over 100 cuts a 31x23 cell from the row picked by `imageIndex`; smaller kinds
            // draw a fixed 14x14 or 8x8 cell from the image origin, all using the shared `frame`
            // as transform.
            if (kindValue() > 100) {
                drawRegion(g, StateAccess.image(), 0, imageIndexOf(this) * 23, 31, 23, frameValue(),
                        xOf(this), yOf(this), 0);
            } else if (kindValue() > 50 && kindValue() <= 100) {
                drawRegion(g, StateAccess.image(), 0, 0, 14, 14, frameValue(), xOf(this), yOf(this), 0);
            } else if (kindValue() > 30 && kindValue() <= 50) {
                drawRegion(g, StateAccess.image(), 0, 0, 8, 8, frameValue(), xOf(this), yOf(this), 0);
            } else if (kindValue() > 0 && kindValue() <= 30) {
                drawRegion(g, StateAccess.image(), 0, 0, 8, 8, frameValue(), xOf(this), yOf(this), 0);
            }

            // Null entries in the shared trail list are skipped.
            for (int index = start; index < StringConstants.size(actors()); index++) {
                Animator animator = (Animator) StringConstants.get(actors(), index);
                if (animator != null) {
                    StringPool.drawAnimator(animator, g);
                }
            }
        }
    }

    /**
     * After this, `actors()` and the table getters return null until `cinitclone` rebuilds them.
     */
    public static void clears() {
        actors = null;
        stepTable = null;
        bandTable = null;
        angleTable = null;
        kind = 0;
        frame = 0;
    }
}
