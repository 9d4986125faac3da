/*
 * Moves a projectile that steers toward a target on each update and draws it with trail sprites.
 * Instances are created only through the two spawn methods, which add them to the item list from
 * ResourceAccess. Mode 1 chases an AwRecord and sets its arrived flag on reaching it. Mode 0
 * chases a Unit and applies a hit through Lists.applyHit. Both modes turn the heading by at most
 * 15 per update, derive dx and dy from speed and heading, and release the object once it is within
 * 16 on both axes or its tick passes 60. The static tables, trail Vector, streak and scoreDelta
 * are shared by all instances; cinitclone fills them and clears drops them.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Homing extends Actor {
    /**
     * 0 means the projectile chases the unit field and 1 means it chases the record field; each
     * constructor fixes the value and nothing changes it afterwards.
     */
    private int mode;
    /**
     * Counts update steps; when it passes 60 the projectile is released even if it never came near
     * its target, so its lifetime is bounded.
     */
    private int tick;
    private int x, y;
    private int variant = 1, phase = 0;
    private int offsetX, offsetY;
    /**
     * Stays at 256 unless the unit block in update accelerates it. That block adds 1024 while the
     * speed is below 8192, so it goes 256, 1280, and so on, and stops at 8448 after eight steps.
     */
    private short speed = 256;
    private int kind;
    /**
     * Per-step velocity: speed times the cosine or sine of heading, shifted right by 10 (divided
     * by 1024). It is recomputed whenever heading or speed changes.
     */
    private int dx, dy;
    private Unit unit;
    private int heading;
    /**
     * Index of the angleLimits band the last unit-block step fell in, always 0 to 15. It indexes
     * phaseTable and scoreTable.
     */
    private int sector;
    private boolean special;
    private AwRecord record;
    /**
     * Trail sprites shared by every Homing. update appends to it and removes entries, and paint
     * draws what remains.
     */
    private static Vector instances;
    /**
     * Static, so each call of the unit spawn overwrites it for all live instances. It chooses the
     * trail sprite kind in update and the drawn region size in paint.
     */
    private static int streak;
    private static int[] scoreTable;
    private static byte[] phaseTable;
    /**
     * Overwritten by whichever instance last ran the unit block; paint passes it as the drawRegion
     * transform.
     */
    private static int scoreDelta;
    /**
     * Pairs of adjacent entries bound angle bands. Band 16 (345 to 370) wraps back to sector 0, so
     * both sides of 0 map to the same sector.
     */
    private static int[] angleLimits;

    /**
     * Builds a record-chasing projectile in mode 1.
     */
    private Homing(final int x, final int y, final AwRecord record) {
        this.mode = 1;
        this.x = x;
        this.y = y;
        this.record = record;
        // A record to the right of the spawn point gives an initial heading of 240, otherwise 300.
        if (x > SafeAccessors.getRecordX(record)) {
            setHeadingOf(this, 240);
        } else {
            setHeadingOf(this, 300);
        }
        this.speed = 256;
        this.dx = getSpeed(this) * CodecUtil.cos(getHeading(this)) >> 10;
        this.dy = getSpeed(this) * Lists.sin(getHeading(this)) >> 10;
    }

    /**
     * Builds a unit-chasing projectile in mode 0 and keeps the hit parameters that applyHit
     * receives on arrival.
     */
    private Homing(final int x, final int y, final boolean special, final int kind, final int offsetX, final int offsetY, final Unit unit) {
        this.mode = 0;
        this.x = x;
        this.y = y;
        this.special = special;
        this.kind = kind;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.unit = unit;
        // variant starts at 1 on every new instance, so a special projectile gets heading 90 when
        // the accessor returns the field. variant then becomes 2, and the reset above 3 keeps it
        // within 1 to 3.
        if (special) {
            setHeadingOf(this, getVariant(this) * 90);
            this.variant = getVariant(this) + 1;
            if (getVariant(this) > 3) {
                this.variant = 1;
            }
        } else if (x > ResourceAccess.getUnitX(unit)) {
            setHeadingOf(this, 240);
        } else {
            setHeadingOf(this, 300);
        }
    }

    /**
     * Keeps dx and dy consistent with heading. Example: speed 256 and a cosine of 1024 give dx =
     * 256*1024 >> 10 = 256.
     */
    private void setHeading(final int heading) {
        this.heading = heading;
        this.dx = getSpeed(this) * CodecUtil.cos(heading) >> 10;
        this.dy = getSpeed(this) * Lists.sin(heading) >> 10;
    }

    /**
     * Called from the static initializer, and it can be called again after clears to rebuild the
     * shared state.
     */
    public static void cinitclone() {
        instances = new Vector();
        scoreDelta = 0;
        // Indexed by sector (0 to 15), and the value read from it becomes phase, the row used for
        // the tall sprite region in paint.
        phaseTable = new byte[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
        scoreTable = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
        angleLimits = new int[]{0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
    }

    public static void spawn(final int x, final int y, final AwRecord awRecord) {
        SafeAccessors.addItem(ResourceAccess.getItemList(), new Homing(x, y, awRecord));
    }

    /**
     * Sets the shared streak before construction, so the new instance and all existing ones read
     * the new value.
     */
    public static void spawn(final int x, final int y, final boolean special, final short streak, final int kind, final int offsetX, final int offsetY, final Unit unit) {
        Homing.streak = streak;
        SafeAccessors.addItem(ResourceAccess.getItemList(), new Homing(x, y, special, kind, offsetX, offsetY, unit));
    }

    /**
     * Every static accessor below casts its Object argument to Homing and returns the field only
     * when its guard check passes; otherwise it returns 0, false or null. The guards differ from
     * accessor to accessor in which class they query and which comparison they use.
     */
    public static int getHeading(final Object o) {
        return (Display2.check() >= 0) ? ((Homing) o).heading : 0;
    }

    public static byte[] getFlagTable() {
        return (Lists.check() >= 0) ? phaseTable : ((byte[]) null);
    }

    public static int getStreak() {
        return (Display2.check() >= 0) ? streak : 0;
    }

    public static int getOffsetY(final Object o) {
        return (Display2.check() >= 0) ? ((Homing) o).offsetY : 0;
    }

    public static int getPhase(final Object o) {
        // Unlike most accessors, this one returns the field when the check is negative.
        return (ValueAccessors.check() < 0) ? ((Homing) o).phase : 0;
    }

    public static int[] getAngleLimits() {
        return (CodecUtil.check() >= 0) ? angleLimits : ((int[]) null);
    }

    public static Vector getInstances() {
        return (Lists.check() >= 0) ? instances : ((Vector) null);
    }

    public static int getDx(final Object o) {
        return (Display2.check() >= 0) ? ((Homing) o).dx : 0;
    }

    public static AwRecord getRecord(final Object o) {
        return (CodecUtil.check() >= 0) ? ((Homing) o).record : ((AwRecord) null);
    }

    public static int[] getScoreTable() {
        return (SafeAccessors.check() > 0) ? scoreTable : ((int[]) null);
    }

    public static int getScoreDelta() {
        return (Display2.check() >= 0) ? Homing.scoreDelta : 0;
    }

    public static Unit getUnit(final Object o) {
        return (Display2.check() > 0) ? ((Homing) o).unit : ((Unit) null);
    }

    /**
     * Forwards to Graphics2.drawRegion5 only when ResourceAccess.check() is positive; otherwise it
     * draws nothing.
     */
    public static void drawRegion(final Object graphics, final Object image, final int srcX, final int srcY, final int width, final int height, final int transform, final int x, final int y, final int anchor) {
        if (ResourceAccess.check() > 0) {
            ((Graphics2) graphics).drawRegion5((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    public static int getOffsetX(final Object o) {
        return (ResourceAccess.check() >= 0) ? ((Homing) o).offsetX : 0;
    }

    public static boolean isSpecial(final Object o) {
        return (Lists.check() >= 0) ? ((Homing) o).special : false;
    }

    public static int getX(final Object o) {
        return (ResourceAccess.check() >= 0) ? ((Homing) o).x : 0;
    }

    public static int getSector(final Object o) {
        return (CodecUtil.check() >= 0) ? ((Homing) o).sector : 0;
    }

    public static int getY(final Object o) {
        return (Display2.check() > 0) ? ((Homing) o).y : 0;
    }

    public static int getVariant(final Object o) {
        return (ResourceAccess.check() >= 0) ? ((Homing) o).variant : 0;
    }

    public static int getTick(final Object o) {
        return (SafeAccessors.check() > 0) ? ((Homing) o).tick : 0;
    }

    public static int getMode(final Object o) {
        return (ValueAccessors.check() <= 0) ? ((Homing) o).mode : 0;
    }

    public static short getSpeed(final Object o) {
        return (SafeAccessors.check() > 0) ? ((Homing) o).speed : 0;
    }

    /**
     * The heading and velocity change only when CodecUtil.check() is positive, so callers may see
     * them unchanged.
     */
    public static void setHeadingOf(final Object o, final int heading) {
        if (CodecUtil.check() > 0) {
            ((Homing) o).setHeading(heading);
        }
    }

    public static int getKind(final Object o) {
        return (CodecUtil.check() > 0) ? ((Homing) o).kind : 0;
    }

    public static int getDy(final Object o) {
        return (Lists.check() > 0) ? ((Homing) o).dy : 0;
    }

    @Override
    public final void update() {
        // Adds one trail sprite per update at the current position, with its kind chosen by streak
        // band: above 100 gives 2, 51 to 100 gives 5, 31 to 50 gives 4, and 1 to 30 gives 3. A
        // streak of 0 or below adds none.
        if (getStreak() > 100) {
            Display2.addSprite(getInstances(), new AnimatedSprite2(getX(this), getY(this), 2));
        } else if (getStreak() > 50 && getStreak() <= 100) {
            Display2.addSprite(getInstances(), new AnimatedSprite2(getX(this), getY(this), 5));
        } else if (getStreak() > 30 && getStreak() <= 50) {
            Display2.addSprite(getInstances(), new AnimatedSprite2(getX(this), getY(this), 4));
        } else if (getStreak() > 0 && getStreak() <= 30) {
            Display2.addSprite(getInstances(), new AnimatedSprite2(getX(this), getY(this), 3));
        }
        // Runs only for unit-chasing projectiles, since mode 1 leaves unit null. In mode 0 the
        // tick is then incremented again further down, so it advances by two per update.
        if (getUnit(this) != null) {
            final int distX = ResourceAccess.getUnitX(getUnit(this)) - getX(this);
            // Aims at the unit's y minus half its height.
            final int distY = Display2.getUnitY(getUnit(this)) - (Display2.getUnitHeight(getUnit(this)) >> 1) - getY(this);
            this.tick = getTick(this) + 1;
            // Steers only while outside the 16 by 16 arrival box and within 60 ticks.
            if ((Lists.abs(distX) >= 16 || Lists.abs(distY) >= 16) && getTick(this) <= 60) {
                final int targetAngle = SafeAccessors.angleOf(distX, distY);
                // Turns only if the target lies within 90 of the heading or is farther than 64
                // (4096 = 64 squared), so a near target behind the projectile does not cause
                // turning.
                if (SafeAccessors.absAngle(targetAngle - getHeading(this)) < 90 || distX * distX + distY * distY > 4096) {
                    if (SafeAccessors.absAngle(targetAngle - getHeading(this)) < 15) {
                        this.heading = targetAngle;
                    } else if (targetAngle - getHeading(this) >= 0 && targetAngle - getHeading(this) < 180 || targetAngle - getHeading(this) < -180) {
                        this.heading = Display2.normalizeAngle(getHeading(this) + 15);
                    } else {
                        this.heading = Display2.normalizeAngle(getHeading(this) - 15);
                    }
                }
                if (getSpeed(this) < 8192) {
                    this.speed = (short) (getSpeed(this) + 1024);
                }
                this.dx = getSpeed(this) * CodecUtil.cos(getHeading(this)) >> 10;
                this.dy = getSpeed(this) * Lists.sin(getHeading(this)) >> 10;
                // Adds the distance and the velocity together before shifting, so each step covers
                // 1/1024 of the remaining distance plus dx/1024. Example: distX 2048 and dx 0 move
                // x by 2.
                this.x = getX(this) + (distX + getDx(this) >> 10);
                this.y = getY(this) + (distY + getDy(this) >> 10);
                // pick the angle sector of this step; it selects the frame and transform
                final int angle = SafeAccessors.angleOf(distX + getDx(this) >> 10, -(distY + getDy(this) >> 10));
                int sector = 0;
                int i = 0;
                // Takes the first band whose bounds contain the angle. Example: 40 falls in 37 to
                // 52, giving sector 2, and 350 falls in band 16, which maps to 0. An angle outside
                // every band leaves sector 0.
                while (i < getAngleLimits().length - 1) {
                    if (angle >= getAngleLimits()[i] && angle <= getAngleLimits()[i + 1]) {
                        sector = i;
                        if (i >= 16) {
                            sector = 0;
                            break;
                        }
                        break;

                    } else {
                        ++i;
                    }
                }
                this.sector = sector;
                this.phase = getFlagTable()[getSector(this)];
                Homing.scoreDelta = getScoreTable()[getSector(this)];
            }
        }

        if (getMode(this) == 0) {
            final int distX = ResourceAccess.getUnitX(getUnit(this)) - getX(this);
            // This block aims 10 above the unit's y, unlike the half-height offset used above.
            final int distY = Display2.getUnitY(getUnit(this)) - 10 - getY(this);
            this.tick = getTick(this) + 1;
            // these unit types pull the projectile halfway to them each frame
            if (SafeAccessors.getUnitType(getUnit(this)) == 5 || SafeAccessors.getUnitType(getUnit(this)) == 14) {
                this.x = getX(this) + (ResourceAccess.getUnitX(getUnit(this)) - getX(this)) / 2;
                this.y = getY(this) + (Display2.getUnitY(getUnit(this)) - getY(this)) / 2;
            }
            if (Lists.abs(distX) < 16 && Lists.abs(distY) < 16 || getTick(this) > 60) {
                // Applies the hit even when the 60-tick limit, not proximity, ended the flight.
                // The projectile then leaves the item list and skips trail upkeep for this update.
                Lists.applyHit(getUnit(this), getOffsetX(this), getOffsetY(this), isSpecial(this), getKind(this));
                ResourceAccess.releaseItem(ResourceAccess.getItemList(), this);
                return;
            }
            final int targetAngle = SafeAccessors.angleOf(distX, distY);
            if (SafeAccessors.absAngle(targetAngle - getHeading(this)) < 90 || distX * distX + distY * distY > 4096) {
                if (SafeAccessors.absAngle(targetAngle - getHeading(this)) < 15) {
                    this.heading = targetAngle;
                } else if (targetAngle - getHeading(this) >= 0 && targetAngle - getHeading(this) < 180 || targetAngle - getHeading(this) < -180) {
                    this.heading = Display2.normalizeAngle(getHeading(this) + 15);
                } else {
                    this.heading = Display2.normalizeAngle(getHeading(this) - 15);
                }
            }
            this.dx = getSpeed(this) * CodecUtil.cos(getHeading(this)) >> 10;
            this.dy = getSpeed(this) * Lists.sin(getHeading(this)) >> 10;
            this.x = (distX + getDx(this) >> 10) + getX(this);
            this.y = (distY + getDy(this) >> 10) + getY(this);
        } else if (getMode(this) == 1) {
            final int distX = SafeAccessors.getRecordX(getRecord(this)) - getX(this);
            final int distY = CodecUtil.getRecordY(getRecord(this)) - 10 - getY(this);
            this.tick = getTick(this) + 1;
            if (Lists.abs(distX) < 16 && Lists.abs(distY) < 16 || getTick(this) > 60) {
                // Marks the record as reached, whether by distance or by timeout, before the
                // projectile removes itself.
                getRecord(this).arrived = true;
                ResourceAccess.releaseItem(ResourceAccess.getItemList(), this);
                return;
            }
            final int targetAngle = SafeAccessors.angleOf(distX, distY);
            if (SafeAccessors.absAngle(targetAngle - getHeading(this)) < 90 || distX * distX + distY * distY > 4096) {
                if (SafeAccessors.absAngle(targetAngle - getHeading(this)) < 15) {
                    this.heading = targetAngle;
                } else if (targetAngle - getHeading(this) >= 0 && targetAngle - getHeading(this) < 180 || targetAngle - getHeading(this) < -180) {
                    this.heading = Display2.normalizeAngle(getHeading(this) + 15);
                } else {
                    this.heading = Display2.normalizeAngle(getHeading(this) - 15);
                }
            }
            this.dx = getSpeed(this) * CodecUtil.cos(getHeading(this)) >> 10;
            this.dy = getSpeed(this) * Lists.sin(getHeading(this)) >> 10;
            this.x = (distX + getDx(this) >> 10) + getX(this);
            this.y = (distY + getDy(this) >> 10) + getY(this);
        }
        // Advances every trail sprite and drops it from the shared Vector once its kind exceeds 3.
        for (int i = 0; i < Lists.size(getInstances()); ++i) {
            final AnimatedSprite2 sprite = (AnimatedSprite2) Lists.get(getInstances(), i);
            ResourceAccess.advanceSprite(sprite);
            if (Lists.getKind(sprite) > 3) {
                Display2.removeAt(getInstances(), i);
            }
        }
    }

    @Override
    public final void paint(final Graphics2 graphics2) {
        // Special projectiles draw a random effect chosen by kind and no trail; other kinds draw
        // nothing.
        if (isSpecial(this)) {
            final int nextRandom = SafeAccessors.nextRandom();
            if (getKind(this) == 114) {
                // Four of every seven residues pick the first effect.
                if (nextRandom % 7 < 4) {
                    SafeAccessors.drawEffect(graphics2, 1299, getX(this), getY(this), 0, 3);
                } else {
                    SafeAccessors.drawEffect(graphics2, 1307, getX(this), getY(this), 0, 3);
                }
            } else if (getKind(this) == 115) {
                final int frame = SafeAccessors.nextRandom() % 20;
                // Residues 16 to 19 draw nothing, so these kinds flicker; with % 17, kind 116
                // skips only residue 16.
                if (frame < 4) {
                    SafeAccessors.drawEffect(graphics2, 1379, getX(this), getY(this), 0, 3);
                } else if (frame < 8) {
                    SafeAccessors.drawEffect(graphics2, 1380, getX(this), getY(this), 0, 3);
                } else if (frame < 12) {
                    SafeAccessors.drawEffect(graphics2, 1379, getX(this), getY(this), 0, 3);
                } else if (frame < 16) {
                    SafeAccessors.drawEffect(graphics2, 1382, getX(this), getY(this), 0, 3);
                }
            } else if (getKind(this) == 116) {
                final int frame = SafeAccessors.nextRandom() % 17;
                if (frame < 4) {
                    SafeAccessors.drawEffect(graphics2, 1399, getX(this), getY(this), 0, 3);
                } else if (frame < 8) {
                    SafeAccessors.drawEffect(graphics2, 1400, getX(this), getY(this), 0, 3);
                } else if (frame < 12) {
                    SafeAccessors.drawEffect(graphics2, 1401, getX(this), getY(this), 0, 3);
                } else if (frame < 16) {
                    SafeAccessors.drawEffect(graphics2, 1402, getX(this), getY(this), 0, 3);
                }
            } else if (getKind(this) == 139) {
                final int frame = SafeAccessors.nextRandom() % 20;
                if (frame < 4) {
                    SafeAccessors.drawEffect(graphics2, 1459, getX(this), getY(this), 0, 3);
                } else if (frame < 8) {
                    SafeAccessors.drawEffect(graphics2, 1380, getX(this), getY(this), 0, 3);
                } else if (frame < 12) {
                    SafeAccessors.drawEffect(graphics2, 1461, getX(this), getY(this), 0, 3);
                } else if (frame < 16) {
                    SafeAccessors.drawEffect(graphics2, 1382, getX(this), getY(this), 0, 3);
                }
            } else if (getKind(this) == 144 || getKind(this) == 163) {
                final int frame = SafeAccessors.nextRandom() % 20;
                if (frame < 4) {
                    SafeAccessors.drawEffect(graphics2, 1459, getX(this), getY(this), 0, 3);
                } else if (frame < 8) {
                    SafeAccessors.drawEffect(graphics2, 1380, getX(this), getY(this), 0, 3);
                } else if (frame < 12) {
                    SafeAccessors.drawEffect(graphics2, 1461, getX(this), getY(this), 0, 3);
                } else if (frame < 16) {
                    SafeAccessors.drawEffect(graphics2, 1382, getX(this), getY(this), 0, 3);
                }
            }
        } else {
            if (getStreak() > 100) {
                // Only the largest streak band uses phase, selecting a 23-pixel-high row of the
                // sheet; the smaller bands always draw from the origin.
                drawRegion(graphics2, CodecUtil.getSpriteSheet(), 0, getPhase(this) * 23, 31, 23, getScoreDelta(), getX(this), getY(this), 0);
            } else if (getStreak() > 50 && getStreak() <= 100) {
                drawRegion(graphics2, CodecUtil.getSpriteSheet(), 0, 0, 14, 14, getScoreDelta(), getX(this), getY(this), 0);
            } else if (getStreak() > 30 && getStreak() <= 50) {
                drawRegion(graphics2, CodecUtil.getSpriteSheet(), 0, 0, 8, 8, getScoreDelta(), getX(this), getY(this), 0);
            } else if (getStreak() > 0 && getStreak() <= 30) {
                drawRegion(graphics2, CodecUtil.getSpriteSheet(), 0, 0, 8, 8, getScoreDelta(), getX(this), getY(this), 0);
            }
            // Trail sprites are painted by every non-special projectile, so with several alive the
            // shared trail is drawn once per instance.
            for (int i = 0; i < Lists.size(getInstances()); ++i) {
                final AnimatedSprite2 sprite = (AnimatedSprite2) Lists.get(getInstances(), i);
                if (sprite != null) {
                    ValueAccessors.paintSprite(sprite, graphics2);
                }
            }
        }
    }

    /**
     * Releases the shared state; cinitclone must run again before any update or paint, because
     * those read the tables and the Vector.
     */
    public static void clears() {
        instances = null;
        phaseTable = null;
        scoreTable = null;
        angleLimits = null;
        streak = 0;
        scoreDelta = 0;
    }

    static {
        // Registers the class before the shared tables are built.
        Static.regClass(56);
        cinitclone();
    }
}
