/*
 * Drives a homing object that flies from a point either to a battle unit, applying a hit when it
 * arrives, or to a map tile, which it marks visible when it arrives. Each update turns the heading
 * at most 15 degrees toward the goal, moves, and adds and ages trail sprites in a static Vector
 * shared by all instances; render draws either a flickering sprite or a region of
 * GameUtils.image(), then the shared trail. The static accessors return a field only when a
 * status() check on another class passes, and otherwise return 0, null or false. The static tables
 * are built by cinitclone and nulled by clears.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class Enemy extends Task {

    /**
     * Speed scale used in velocity = (zoom * trig) >> 10; starts at 256 and in the unit-homing
     * path grows by 1024 per tick while below 8192, so it tops out at 8448 after eight steps.
     */
    private short zoom = 256;
    private int damage;
    private int velX;
    private int velY;
    /**
     * Trail sprites shared by every Enemy, not owned by one instance.
     */
    private static Vector sprites;
    private int y;
    private int x;
    private int typeId;
    private int angle;
    private int kind;
    /**
     * 0 homes on a battle unit and applies a hit; 1 homes on a tile and reveals it.
     */
    private int mode;
    private Tile target;
    /**
     * Static, so it holds the pixelWidths entry written by whichever enemy updated last; render
     * passes it as the angle argument of drawRegion.
     */
    private static int scoreDelta;
    /**
     * Tick counter; once it passes 60 the object arrives regardless of distance.
     */
    private int frame;
    /**
     * Set from the sprite argument of spawnFromTemplate and read by every instance, so the latest
     * spawn picks the trail and region size for all live enemies.
     */
    private static int streak;

    static {
        // Registers the class number, then builds the static tables so they exist before any
        // constructor runs.
        Static.regClass(56);
        cinitclone();
    }

    /**
     * Rebuilds the shared Vector and the lookup tables, and is needed again after clears has
     * nulled them.
     */
    public static void cinitclone() {
        sprites = new Vector();
        scoreDelta = 0;
        steps = new byte[]{
            0, 1, 2, 1, 0,
            1, 2, 1, 0, 1,
            2, 1, 0, 1, 2,
            1, 0, 1, 2, 1,
            0, 1, 2, 1, 0
        };
        pixelWidths = new int[]{
            0, 0, 0, 7, 6, 6,
            6, 2, 2, 3, 3, 4,
            5, 5, 5, 1
        };
        // Consecutive pairs bound 17 heading ranges; range 16 (345 to 370) wraps to cell 0, so
        // only cells 0 to 15 are used, matching the 16 entries of pixelWidths.
        thresholds = new int[]{
            0, 15, 37, 52, 75, 105,
            127, 142, 165, 195, 217, 232,
            255, 285, 307, 322, 345, 370
        };
    }

    /**
     * Mode 1 creates a tile revealer. It starts at zoom 256 with its heading set to 240 or 300,
     * and the velocity is computed from that heading.
     */
    private Enemy(int enemyX, int enemyY, Tile targetTile) {
        this.mode = 1;
        this.x = enemyX;
        this.y = enemyY;
        this.target = targetTile;
        // Picks a steep heading that leans toward the tile's side: 240 when starting right of the
        // tile, 300 otherwise.
        if (enemyX > StringConstants.tileX(targetTile)) {
            setAngleOf(this, 240);
        } else {
            setAngleOf(this, 300);
        }
        this.zoom = 256;
        // Recomputed after zoom is reset so the velocity matches the final zoom and heading.
        this.velX = (getScale(this) * GameUtils.cos(getAngle(this))) >> 10;
        this.velY = (getScale(this) * StringConstants2.sin(getAngle(this))) >> 10;
    }

    /**
     * Keeps the velocity fields consistent with the new heading at the current zoom.
     */
    private void setAngle(int newAngle) {
        this.angle = newAngle;
        this.velX = (getScale(this) * GameUtils.cos(newAngle)) >> 10;
        this.velY = (getScale(this) * StringConstants2.sin(newAngle)) >> 10;
    }
    private int angleIndex;
    /**
     * Starts at 1 for every new object; the airborne constructor uses it to pick the heading and
     * then advances it.
     */
    private int phase = 1;
    private int shade = 0;
    private static byte[] steps;
    private BattleUnit template;
    private boolean airborne;
    private static int[] pixelWidths;
    private static int[] thresholds;

    private Enemy(int enemyX, int enemyY, boolean isAirborne, int unitTypeId, int durability, int enemyKind, BattleUnit enemyTemplate) {
        this.mode = 0;
        this.x = enemyX;
        this.y = enemyY;
        this.airborne = isAirborne;
        this.typeId = unitTypeId;
        this.damage = durability;
        this.kind = enemyKind;
        this.template = enemyTemplate;
        if (isAirborne) {
            // With the initial phase of 1 this gives heading 90 and advances phase to 2; a phase
            // above 3 wraps back to 1.
            setAngleOf(this, getPhase(this) * 90);
            this.phase = getPhase(this) + 1;
            if (getPhase(this) > 3) {
                this.phase = 1;
            }
        } else if (enemyX > GameEngine.centerX(enemyTemplate)) {
            setAngleOf(this, 240);
        } else {
            setAngleOf(this, 300);
        }
    }

    /**
     * Builds a mode 1 object and queues it on the engine task list.
     */
    public static void spawn(int enemyX, int enemyY, Tile targetTile) {
        StringConstants.addTask(GameEngine.taskList(), new Enemy(enemyX, enemyY, targetTile));
    }

    public static void spawnFromTemplate(int enemyX, int enemyY, boolean isAirborne, short sprite, int unitTypeId, int durability, int enemyKind, BattleUnit enemyTemplate) {
        // Overwrites the shared streak before queuing the mode 0 object.
        Enemy.streak = sprite;
        StringConstants.addTask(GameEngine.taskList(), new Enemy(enemyX, enemyY, isAirborne, unitTypeId, durability, enemyKind, enemyTemplate));
    }

    /**
     * Like the other accessors, reads the field only when the status check passes and otherwise
     * returns the default.
     */
    public static int getAngle(Object obj) {
        int addr = 0;
        if (Texts.status() >= 0) {
            addr = ((Enemy) obj).angle;
        }
        return addr;
    }

    public static byte[] getSteps() {
        byte[] addr = null;
        if (StringConstants2.status() >= 0) {
            addr = Enemy.steps;
        }
        return addr;
    }

    public static int getStreak() {
        int addr = 0;
        if (Texts.status() >= 0) {
            addr = Enemy.streak;
        }
        return addr;
    }

    public static int getKind(Object obj) {
        int addr = 0;
        if (Texts.status() >= 0) {
            addr = ((Enemy) obj).kind;
        }
        return addr;
    }

    public static int getShade(Object obj) {
        int addr = 0;
        if (Renderer.status() < 0) {
            addr = ((Enemy) obj).shade;
        }
        return addr;
    }

    public static int[] getThresholds() {
        int[] addr = null;
        if (GameUtils.status() >= 0) {
            addr = Enemy.thresholds;
        }
        return addr;
    }

    public static Vector getSprites() {
        Vector addr = null;
        if (StringConstants2.status() >= 0) {
            addr = Enemy.sprites;
        }
        return addr;
    }

    public static int getVelX(Object obj) {
        int addr = 0;
        if (Texts.status() >= 0) {
            addr = ((Enemy) obj).velX;
        }
        return addr;
    }

    public static Tile getTarget(Object obj) {
        Tile addr = null;
        if (GameUtils.status() >= 0) {
            addr = ((Enemy) obj).target;
        }
        return addr;
    }

    public static int[] getPixelWidths() {
        int[] addr = null;
        if (StringConstants.status() > 0) {
            addr = Enemy.pixelWidths;
        }
        return addr;
    }

    public static int getScoreDelta() {
        int addr = 0;
        if (Texts.status() >= 0) {
            addr = Enemy.scoreDelta;
        }
        return addr;
    }

    public static BattleUnit getTemplate(Object obj) {
        BattleUnit addr = null;
        if (Texts.status() > 0) {
            addr = ((Enemy) obj).template;
        }
        return addr;
    }

    /**
     * Forwards to ScaledGraphics.drawRegion7 only when GameEngine.status() is positive; otherwise
     * nothing is drawn.
     */
    public static void drawRegion(Object gfx, Object img, int srcX, int srcY, int srcWidth, int srcHeight, int angle, int destX, int destY, int anchor) {
        if (GameEngine.status() > 0) {
            ((ScaledGraphics) gfx).drawRegion7((Image) img, srcX, srcY, srcWidth, srcHeight, angle, destX, destY, anchor);
        }
    }

    public static int getDamage(Object obj) {
        int addr = 0;
        if (GameEngine.status() >= 0) {
            addr = ((Enemy) obj).damage;
        }
        return addr;
    }

    public static boolean isAirborne(Object obj) {
        boolean addr = false;
        if (StringConstants2.status() >= 0) {
            addr = ((Enemy) obj).airborne;
        }
        return addr;
    }

    public static int getX(Object obj) {
        int addr = 0;
        if (GameEngine.status() >= 0) {
            addr = ((Enemy) obj).x;
        }
        return addr;
    }

    public static int getAngleIndex(Object obj) {
        int addr = 0;
        if (GameUtils.status() >= 0) {
            addr = ((Enemy) obj).angleIndex;
        }
        return addr;
    }

    public static int getY(Object obj) {
        int addr = 0;
        if (Texts.status() > 0) {
            addr = ((Enemy) obj).y;
        }
        return addr;
    }

    public static int getPhase(Object obj) {
        int addr = 0;
        if (GameEngine.status() >= 0) {
            addr = ((Enemy) obj).phase;
        }
        return addr;
    }

    public static int getFrame(Object obj) {
        int addr = 0;
        if (StringConstants.status() > 0) {
            addr = ((Enemy) obj).frame;
        }
        return addr;
    }

    /**
     * Returns the mode field, which update uses to choose the arrival rule.
     */
    public static int getState(Object obj) {
        int addr = 0;
        if (Renderer.status() <= 0) {
            addr = ((Enemy) obj).mode;
        }
        return addr;
    }

    public static short getScale(Object obj) {
        short addr = 0;
        if (StringConstants.status() > 0) {
            addr = ((Enemy) obj).zoom;
        }
        return addr;
    }

    /**
     * Goes through setAngle so the velocity follows the heading; it does nothing when
     * GameUtils.status() is not positive.
     */
    public static void setAngleOf(Object obj, int newAngle) {
        if (GameUtils.status() > 0) {
            ((Enemy) obj).setAngle(newAngle);
        }
    }

    public static int getTypeId(Object obj) {
        int addr = 0;
        if (GameUtils.status() > 0) {
            addr = ((Enemy) obj).typeId;
        }
        return addr;
    }

    public static int getVelY(Object obj) {
        int addr = 0;
        if (StringConstants2.status() > 0) {
            addr = ((Enemy) obj).velY;
        }
        return addr;
    }

    @Override
    public final void update() {
        AnimatedSprite sprite = null;
        // Streak bands: above 100 adds trail type 2, 51 to 100 type 5, 31 to 50 type 4, 1 to 30
        // type 3, and zero or less adds no trail.
        if (getStreak() > 100) {
            sprite = new AnimatedSprite(getX(this), getY(this), 2);
            Texts.addElement(getSprites(), sprite);
        } else if (getStreak() > 50 && getStreak() <= 100) {
            sprite = new AnimatedSprite(getX(this), getY(this), 5);
            Texts.addElement(getSprites(), sprite);
        } else if (getStreak() > 30 && getStreak() <= 50) {
            sprite = new AnimatedSprite(getX(this), getY(this), 4);
            Texts.addElement(getSprites(), sprite);
        } else if (getStreak() > 0 && getStreak() <= 30) {
            sprite = new AnimatedSprite(getX(this), getY(this), 3);
            Texts.addElement(getSprites(), sprite);
        }
        // Unit-homing path; frame is advanced here and again in the mode 0 branch below, so mode 0
        // objects reach the 60-tick limit after about 30 ticks, and they move and turn twice per
        // tick.
        if (getTemplate(this) != null) {
            int deltaX = GameEngine.centerX(getTemplate(this)) - getX(this);
            // Aims at the unit's vertical middle, half its height above centerY.
            int deltaY = Texts.centerY(getTemplate(this)) - (Texts.heightOf(getTemplate(this)) >> 1) - getY(this);
            this.frame = getFrame(this) + 1;
            if (((StringConstants2.magnitude(deltaX) >= 16) || (StringConstants2.magnitude(deltaY) >= 16)) && getFrame(this) <= 60) {
                int semiMinorAxis = StringConstants.angleOf(deltaX, deltaY);
                // Turn toward the target by at most 15 degrees per tick
                if (StringConstants.absValue(semiMinorAxis - getAngle(this)) < 90 || deltaX * deltaX + deltaY * deltaY > 4096) {
                    // Example: heading 350 and target 10 differ by -340, which is below -180, so
                    // the heading turns +15 and is wrapped by normalizeAngle; this turn only
                    // happens when the distance exceeds 64, since 340 is not under 90.
                    if (StringConstants.absValue(semiMinorAxis - getAngle(this)) < 15) {
                        this.angle = semiMinorAxis;
                    } else if ((semiMinorAxis - getAngle(this) >= 0 && semiMinorAxis - getAngle(this) < 180) || semiMinorAxis - getAngle(this) < -180) {
                        this.angle = Texts.normalizeAngle(getAngle(this) + 15);
                    } else {
                        this.angle = Texts.normalizeAngle(getAngle(this) - 15);
                    }
                }
                // Accelerates each tick until the cap is reached.
                if (getScale(this) < 8192) {
                    this.zoom = (short) (getScale(this) + 1024);
                }
                this.velX = (getScale(this) * GameUtils.cos(getAngle(this))) >> 10;
                this.velY = (getScale(this) * StringConstants2.sin(getAngle(this))) >> 10;
                // The remaining offset is added to the velocity before the shift, so only offsets
                // of 1024 or more speed it up; for example velX 300 with deltaX 40 gives 340 >> 10
                // = 0 and no horizontal move.
                int horizontalMovement = (getVelX(this) + deltaX) >> 10;
                this.x = getX(this) + horizontalMovement;
                int verticalMovement = (getVelY(this) + deltaY) >> 10;
                this.y = getY(this) + verticalMovement;
                // The vertical step is negated before the angle lookup, giving a heading with y
                // pointing up.
                int center = StringConstants.angleOf(horizontalMovement, -verticalMovement);
                // Pick the direction cell whose angle range contains the heading
                int indice = 0;
                // Example: heading 20 lies in [15, 37], giving cell 1, steps[1] = 1 and
                // pixelWidths[1] = 0; a heading matching no range leaves cell 0.
                for (int i = 0; i < (getThresholds().length - 1); i++) {
                    if (center >= getThresholds()[i] && center <= getThresholds()[i + 1]) {
                        indice = i;
                        if (indice >= 16) {
                            indice = 0;
                        }
                        break;
                    }
                }
                this.angleIndex = indice;
                // The step value becomes the row of the 31x23 region drawn in render, and the
                // width entry becomes the shared drawRegion angle.
                this.shade = getSteps()[getAngleIndex(this)];
                scoreDelta = getPixelWidths()[getAngleIndex(this)];
            }
        }
        int velX = 0;
        int velY = 0;
        // These locals shadow the velocity fields and hold the offset to the goal; any mode other
        // than 0 or 1 leaves them 0.
        int state = getState(this);
        if (state == 0) {
            velX = GameEngine.centerX(getTemplate(this)) - getX(this);
            velY = Texts.centerY(getTemplate(this)) - 10 - getY(this);
            this.frame = getFrame(this) + 1;
            // Template kinds 5 and 14 also jump halfway to the unit centre each tick, for example
            // x 100 with centre 140 gives 120; the division truncates toward zero.
            if (StringConstants.getKind(getTemplate(this)) == 5 || StringConstants.getKind(getTemplate(this)) == 14) {
                this.x = getX(this) + ((GameEngine.centerX(getTemplate(this)) - getX(this)) / 2);
                this.y = getY(this) + ((Texts.centerY(getTemplate(this)) - getY(this)) / 2);
            }
            // Arrives when within 16 on both axes or after the frame limit; the hit uses the
            // values given at spawn.
            if (((StringConstants2.magnitude(velX) < 16) && (StringConstants2.magnitude(velY) < 16)) || getFrame(this) > 60) {
                StringConstants2.applyHit(getTemplate(this), getDamage(this), getKind(this), isAirborne(this), getTypeId(this));
                GameEngine.removeTask(GameEngine.taskList(), this);
                // Returning here skips the steering, movement and trail aging for this tick.
                return;
            }
        } else if (state == 1) {
            // Aims 10 pixels above the target tile's position.
            velX = StringConstants.tileX(getTarget(this)) - getX(this);
            velY = GameUtils.tileY(getTarget(this)) - 10 - getY(this);
            this.frame = getFrame(this) + 1;
            if (((StringConstants2.magnitude(velX) < 16) && (StringConstants2.magnitude(velY) < 16)) || getFrame(this) > 60) {
                // Arrival reveals the tile instead of applying a hit.
                getTarget(this).visible = true;
                GameEngine.removeTask(GameEngine.taskList(), this);
                return;
            }
        }
        // Same turning rule as above. Example: heading 300 and target 240 differ by -60, which is
        // not below 15 in size and not in [0, 180) or below -180, so the heading becomes 285.
        int targetAngle = StringConstants.angleOf(velX, velY);
        if (StringConstants.absValue(targetAngle - getAngle(this)) < 90 || velX * velX + velY * velY > 4096) {
            if (StringConstants.absValue(targetAngle - getAngle(this)) < 15) {
                this.angle = targetAngle;
            } else if ((targetAngle - getAngle(this) >= 0 && targetAngle - getAngle(this) < 180) || targetAngle - getAngle(this) < -180) {
                this.angle = Texts.normalizeAngle(getAngle(this) + 15);
            } else {
                this.angle = Texts.normalizeAngle(getAngle(this) - 15);
            }
        }
        // Velocity is rebuilt from the possibly changed heading, then the position advances by
        // (velocity + offset) >> 10 on each axis.
        this.velX = (getScale(this) * GameUtils.cos(getAngle(this))) >> 10;
        this.velY = (getScale(this) * StringConstants2.sin(getAngle(this))) >> 10;
        int newVelX = getVelX(this) + velX;
        newVelX >>= 10;
        int shiftedX = newVelX;
        this.x = shiftedX + getX(this);
        int newVelY = getVelY(this) + velY;
        newVelY >>= 10;
        int shiftedY = newVelY;
        this.y = shiftedY + getY(this);
        // The loop works on the shared Vector, so each live Enemy ages all trail sprites every
        // tick; sprites past frame 3 are dropped.
        for (int i = 0; i < StringConstants2.sizeOf(getSprites()); i++) {
            AnimatedSprite currentSprite = (AnimatedSprite) StringConstants2.elementAt(getSprites(), i);
            GameEngine.advanceSprite(currentSprite);
            if (StringConstants2.frameOf(currentSprite) > 3) {
                Texts.removeElementAt(getSprites(), i);
            }
        }
    }

    @Override
    public final void render(ScaledGraphics gfx) {
        int i = 0;
        // Airborne objects draw a sprite chosen by a random roll, which makes them flicker, and
        // draw no trail; type ids not listed draw nothing.
        if (isAirborne(this)) {
            int randVal = StringConstants.nextRandom();
            if (getTypeId(this) == 114) {
                // Values 0 to 3 pick 1299, the rest pick 1307.
                if (randVal % 7 < 4) {
                    StringConstants.drawSprite(gfx, 1299, getX(this), getY(this), 0, 3);
                } else {
                    StringConstants.drawSprite(gfx, 1307, getX(this), getY(this), 0, 3);
                }
            } else if (getTypeId(this) == 115) {
                // Rolls 16 to 19 match no band, so that frame draws nothing.
                int bin = StringConstants.nextRandom() % 20;
                if (bin < 4) {
                    StringConstants.drawSprite(gfx, 1379, getX(this), getY(this), 0, 3);
                } else if (bin >= 4 && bin < 8) {
                    StringConstants.drawSprite(gfx, 1380, getX(this), getY(this), 0, 3);
                } else if (bin >= 8 && bin < 12) {
                    StringConstants.drawSprite(gfx, 1379, getX(this), getY(this), 0, 3);
                } else if (bin >= 12 && bin < 16) {
                    StringConstants.drawSprite(gfx, 1382, getX(this), getY(this), 0, 3);
                }
            } else if (getTypeId(this) == 116) {
                // Modulo 17 leaves only roll 16 undrawn.
                int step = StringConstants.nextRandom() % 17;
                if (step < 4) {
                    StringConstants.drawSprite(gfx, 1399, getX(this), getY(this), 0, 3);
                } else if (step >= 4 && step < 8) {
                    StringConstants.drawSprite(gfx, 1400, getX(this), getY(this), 0, 3);
                } else if (step >= 8 && step < 12) {
                    StringConstants.drawSprite(gfx, 1401, getX(this), getY(this), 0, 3);
                } else if (step >= 12 && step < 16) {
                    StringConstants.drawSprite(gfx, 1402, getX(this), getY(this), 0, 3);
                }
            } else if (getTypeId(this) == 139) {
                int step = StringConstants.nextRandom() % 20;
                if (step < 4) {
                    StringConstants.drawSprite(gfx, 1459, getX(this), getY(this), 0, 3);
                } else if (step >= 4 && step < 8) {
                    StringConstants.drawSprite(gfx, 1380, getX(this), getY(this), 0, 3);
                } else if (step >= 8 && step < 12) {
                    StringConstants.drawSprite(gfx, 1461, getX(this), getY(this), 0, 3);
                } else if (step >= 12 && step < 16) {
                    StringConstants.drawSprite(gfx, 1382, getX(this), getY(this), 0, 3);
                }
            } else if (getTypeId(this) == 144 || getTypeId(this) == 163) {
                // Uses the same sprite set and bands as type 139.
                int step = StringConstants.nextRandom() % 20;
                if (step < 4) {
                    StringConstants.drawSprite(gfx, 1459, getX(this), getY(this), 0, 3);
                } else if (step >= 4 && step < 8) {
                    StringConstants.drawSprite(gfx, 1380, getX(this), getY(this), 0, 3);
                } else if (step >= 8 && step < 12) {
                    StringConstants.drawSprite(gfx, 1461, getX(this), getY(this), 0, 3);
                } else if (step >= 12 && step < 16) {
                    StringConstants.drawSprite(gfx, 1382, getX(this), getY(this), 0, 3);
                }
            }
        } else {
            // Region size follows the same streak bands as the trail: 31x23 above 100, 14x14 for
            // 51 to 100, 8x8 for 1 to 50, and nothing for zero or less.
            if (getStreak() > 100) {
                // The row offset is shade * 23, so step values 0 to 2 select y 0, 23 or 46.
                drawRegion(gfx, GameUtils.image(), 0, (getShade(this) * 23), 31/*0x1f*/, 23, getScoreDelta(), getX(this), getY(this), 0);
            } else if (getStreak() > 50 && getStreak() <= 100) {
                drawRegion(gfx, GameUtils.image(), 0, 0, 14/*0xe*/, 14/*0xe*/, getScoreDelta(), getX(this), getY(this), 0);
            } else if (getStreak() > 30 && getStreak() <= 50) {
                drawRegion(gfx, GameUtils.image(), 0, 0, 8, 8, getScoreDelta(), getX(this), getY(this), 0);
            } else if (getStreak() > 0 && getStreak() <= 30) {
                drawRegion(gfx, GameUtils.image(), 0, 0, 8, 8, getScoreDelta(), getX(this), getY(this), 0);
            }
            // Paints every sprite in the shared trail, including those added by other enemies.
            while (i < StringConstants2.sizeOf(getSprites())) {
                AnimatedSprite currentSprite = (AnimatedSprite) StringConstants2.elementAt(getSprites(), i);
                if (currentSprite != null) {
                    Renderer.paintSprite(currentSprite, gfx);
                }
                i++;
            }
        }
    }

    /**
     * Nulls the tables and resets the shared counters, leaving the tables null until cinitclone
     * runs again.
     */
    public static void clears() {
        sprites = null;
        steps = null;
        pixelWidths = null;
        thresholds = null;
        streak = 0;
        scoreDelta = 0;
    }
}
