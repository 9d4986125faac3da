/*
 * Holds one card actor's animation and movement state and steps it through an attack cycle.
 * setAttackTarget and setSkillTarget put the card into animState 3 with countdown and frameSize
 * cleared, and the linked card or path target supplies the destination. While countdown is 0,
 * updateState2 faces the card toward that destination, advances frameCounter through the monster
 * type's grid row and fires an effect two frames before the row ends. Once the card strays past
 * its limit by the type's span, countdown becomes 1 and updateState2 walks it back toward its home
 * point. Each static read helper returns a field only when some class's gate() value passes a
 * comparison, otherwise 0, null or false.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

import javax.microedition.lcdui.Image;

public final class Card2 extends Actor {
    private static ResourcePool store;
    public static MonsterType[] typeTable;
    private static byte[][] primaryTable;
    private static long lastStamp;
    private static byte[][] secondaryTable;
    /**
     * Row of the monster type's item grid that is played; updateState2 copies it into stance
     * before indexing.
     */
    private byte animationIndex;
    private long startTime;
    private Target attackTarget;
    /**
     * Card used as destination in updateState2; set by setLinked and cleared when an animation row
     * finishes.
     */
    private Card2 linked;
    private byte depth;
    private byte kind;
    public int centerX;
    private long lastTime;
    private Cell skillTarget;
    private Overlay overlay;
    public int alternatePosition;
    /**
     * Destination cell that takes precedence over the linked card's position; cleared with linked
     * at the end of a row.
     */
    private Cell pathTarget;
    private short delay;
    /**
     * Facing flag written by updateState2: 1 when the card is left of its destination, 0 otherwise
     * (equal positions give 0).
     */
    public int scale = 1;
    public int animState;
    public int bonus;
    public boolean usingSkill;
    private boolean marked;
    private int frameIndex2;
    private int multiplier = 1;
    /**
     * Phase selector for updateState2: 0 approaches and animates, 1 returns home; other values
     * leave updateState2 doing nothing.
     */
    private int countdown;
    private int frameSize;
    private int step;
    private int hitTimer;
    private int stance;
    private int frameCounter;

    /**
     * Advances one tick of the attack cycle, reading the destination fresh each call so a moving
     * linked card is followed.
     */
    private void updateState2() {
        int destX, destY;
        if (readCountdown(this) == 0) {
            // Aim at the linked card, or at the path target when there is one.
            destX = destY = 0;
            if (readLinked(this) != null) {
                destX = ConstantAccessors.getPosX(readLinked(this));
                destY = StringDecoder.getOriginY(readLinked(this));
            }
            // Path target overrides linked entity position.
            if (readPathTarget(this) != null) {
                destX = Config.getCellX(readPathTarget(this));
                destY = StringDecoder.getCellY(readPathTarget(this));
            }
            // Copying animationIndex into stance first makes the length checks below and the
            // frameIndex2 lookup use the same grid row.
            stance = readAnimationIndex(this);
            int ox = ConstantAccessors.getPosX(this);
            scale = (ox < destX) ? 1 : 0;                     // 1=facing right, 0=facing left
            if (FieldAccessors.isAnimating(this)) {
                // The counter is incremented before the bounds test, so the first animated tick
                // after a reset plays frame 1, not 0.
                frameCounter = readFrameCounter(this) + 1;
                if (readFrameCounter(this) >= StringDecoder.getItemGrid(FieldAccessors.getMonsterTypes()[ConstantAccessors.getTypeIndex(this)])[readStance(this)].length) {
                    // Animation finished: reset and drop the targets.
                    frameCounter = 0;
                    animState = 2;
                    linked = null;
                    pathTarget = null;
                    countdown = 0;
                    frameSize = 0;
                }
                // Two frames before the end of the animation, fire the effect at the target.
                if (readFrameCounter(this) == StringDecoder.getItemGrid(FieldAccessors.getMonsterTypes()[ConstantAccessors.getTypeIndex(this)])[readStance(this)].length - 2) {
                    if (readDepth(this) == 0) {
                        // A delay of -1 falls back to effect 59; the final argument is -1 when
                        // subState is 0 and 1 otherwise.
                        short eff = (readDelay(this) == -1) ? 59 : readDelay(this);
                        ConstantAccessors.emit(eff, destX, destY, 1, (byte) ((StaticAccessors.getSubState(this) == 0) ? -1 : 1));
                    } else if (readDepth(this) == 1 && readDelay(this) >= 0) {
                        short eff = readDelay(this);
                        StringCrypt.sendAction(eff, destX, destY, (byte) 1, (short) -1, (StaticAccessors.getSubState(this) == 0) ? -1 : 1);
                    }
                }
                frameIndex2 = StringDecoder.getItemGrid(FieldAccessors.getMonsterTypes()[ConstantAccessors.getTypeIndex(this)])[readAnimationIndex(this)][readFrameCounter(this)];
            }
            if (StringDecoder.getMobility(FieldAccessors.getMonsterTypes()[ConstantAccessors.getTypeIndex(this)]) != 0) {
                if (!ConstantAccessors.isFrozen(this) && StaticAccessors.isPinned(this) && Config.isIdle(this)) {
                    // Moves a third of the remaining distance per tick, truncating: position 30
                    // toward 90 gives 30 + 60/3 = 50.
                    centerX = ConstantAccessors.getPosX(this) + (destX - ConstantAccessors.getPosX(this)) / 3;
                }
            }
            // Leaving the band of limit plus or minus the type's span on either side switches to
            // the return phase on the next call.
            if (ConstantAccessors.getPosX(this) > FieldAccessors.getLimit(this) + StringCrypt.spanOf(FieldAccessors.getMonsterTypes()[ConstantAccessors.getTypeIndex(this)])) {
                countdown = 1;
            }
            if (ConstantAccessors.getPosX(this) < FieldAccessors.getLimit(this) - StringCrypt.spanOf(FieldAccessors.getMonsterTypes()[ConstantAccessors.getTypeIndex(this)])) {
                countdown = 1;
            }
        } else if (readCountdown(this) == 1) {
            if (StringDecoder.getMobility(FieldAccessors.getMonsterTypes()[ConstantAccessors.getTypeIndex(this)]) != 0) {
                if (!ConstantAccessors.isFrozen(this) && !StaticAccessors.isPinned(this) && !Config.isIdle(this)) {
                    // Closes a quarter of the gap to the home point on each axis: position 100
                    // with limit 40 gives 100 + (-60)/4 = 85.
                    centerX = ConstantAccessors.getPosX(this) + (FieldAccessors.getLimit(this)- ConstantAccessors.getPosX(this)) / 4;
                    alternatePosition = StringDecoder.getOriginY(this) + (Config.getTargetY(this) - StringDecoder.getOriginY(this)) / 4;
                }
            }
            // Close enough to the home position: stop moving.
            if (ConstantAccessors.absolute(FieldAccessors.getLimit(this)- ConstantAccessors.getPosX(this)) < 5 && ConstantAccessors.absolute(Config.getTargetY(this) - StringDecoder.getOriginY(this)) < 5) {
                animState = 2;
                frameCounter = 0;
                countdown = 0;
                frameSize = 0;
            }
        }

    }

    /**
     * Read helpers take Object and cast to Card2, so passing any other type throws
     * ClassCastException when the gate check passes.
     */
    public static byte readKind(Object card) {
        return StringDecoder.gate() >= 0 ? ((Card2) card).kind : 0;
    }

    public static int readFrameCounter(Object card) {
        return StaticAccessors.gate() >= 0 ? ((Card2) card).frameCounter : 0;
    }

    public static short readDelay(Object card) {
        return StringCrypt.gate() <= 0 ? ((Card2) card).delay : 0;
    }

    public static int readFrameIndex2(Object card) {
        return StaticAccessors.gate() > 0 ? ((Card2) card).frameIndex2 : 0;
    }

    /**
     * Width and height helpers likewise cast to Image and defer to Painter, returning 0 when their
     * gate check fails.
     */
    public static int imageWidth(Object image) {
        return StringDecoder.gate() > 0 ? Painter.widthOf((Image) image) : 0;
    }

    public static int readCountdown(Object card) {
        return StaticAccessors.gate() > 0 ? ((Card2) card).countdown : 0;
    }

    public static Target readAttackTarget(Object card) {
        return StringCrypt.gate() < 0 ? ((Card2) card).attackTarget : null;
    }

    public static int imageHeight(Object image) {
        return FieldAccessors.gate() >= 0 ? Painter.heightOf((Image) image) : 0;
    }

    public static long readLastTime(Object card) {
        return ConstantAccessors.gate() >= 0 ? ((Card2) card).lastTime : 0L;
    }

    public static int readFrameSize(Object card) {
        return FieldAccessors.gate() >= 0 ? ((Card2) card).frameSize : 0;
    }

    public static int readHitTimer(Object card) {
        return ConstantAccessors.gate() > 0 ? ((Card2) card).hitTimer : 0;
    }

    public static int readStep(Object card) {
        return FieldAccessors.gate() > 0 ? ((Card2) card).step : 0;
    }

    public static long readLastStamp() {
        return ConstantAccessors.gate() >= 0 ? lastStamp : 0;
    }

    public static Overlay readOverlay(Object card) {
        return StringCrypt.gate() <= 0 ? ((Card2) card).overlay : null;
    }

    public static byte readAnimationIndex(Object card) {
        return Config.gate() > 0 ? ((Card2) card).animationIndex : 0;
    }

    public static Cell readPathTarget(Object card) {
        return Config.gate() >= 0 ? ((Card2) card).pathTarget : null;
    }

    public static Cell readSkillTarget(Object card) {
        return FieldAccessors.gate() > 0 ? ((Card2) card).skillTarget : null;
    }

    public static boolean readMarked(Object card) {
        return StringCrypt.gate() <= 0 ? ((Card2) card).marked : false;
    }

    /**
     * Draws nothing when Config's gate value is negative.
     */
    public static void drawImageRegion(Object painter, Object image, int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        if (Config.gate() >= 0) {
            ((Painter) painter).drawRegion((Image) image, x1, y1, x2, y2, x3, y3, x4, y4);
        }
    }

    public static byte readDepth(Object card) {
        return StringDecoder.gate() >= 0 ? ((Card2) card).depth : 0;
    }

    public static int readMultiplier(Object card) {
        return StaticAccessors.gate() >= 0 ? ((Card2) card).multiplier : 0;
    }

    public static int invokeScaleValue(Object card, int value) {
        return FieldAccessors.gate() >= 0 ? ((Card2) card).scaleValue(value) : 0;
    }

    public static byte[][] readSecondaryTable() {
        return StringCrypt.gate() <= 0 ? secondaryTable : null;
    }

    public static int readStance(Object card) {
        return StringDecoder.gate() > 0 ? ((Card2) card).stance : 0;
    }

    public static int invokePickFrame(Object card, int value) {
        return StaticAccessors.gate() > 0 ? ((Card2) card).pickFrame(value) : 0;
    }

    public static long readStartTime(Object card) {
        return StringDecoder.gate() > 0 ? ((Card2) card).startTime : 0L;
    }

    public static byte[][] readPrimaryTable() {
        return StringDecoder.gate() >= 0 ? primaryTable : null;
    }

    public static Card2 readLinked(Object card) {
        return Config.gate() >= 0 ? ((Card2) card).linked : null;
    }

    public static ResourcePool readStore() {
        return StringDecoder.gate() > 0 ? store : null;
    }

    // RGB colour for the card's rank.
    public final int rankColor() {
        // Ranks 2 and 3 get their own colours; every other rank, below 2 or above 3, falls through
        // to the last value.
        if (StaticAccessors.getRank(this) > 1) {
            if (StaticAccessors.getRank(this) == 2) {
                return 33023;
            }
            if (StaticAccessors.getRank(this) == 3) {
                return 7443811;
            }
        }
        return 16711680;
    }

    public final MonsterType getType() {
        return FieldAccessors.getMonsterTypes()[ConstantAccessors.getTypeIndex(this)];
    }

    /**
     * Only a card with positive hit points reacts; a card at 0 or below keeps its current state.
     */
    public final void onHit() {
        if (StringCrypt.getHitPoints(this) > 0) {
            hitTimer = 4;
            animState = 7;
        }
    }

    /**
     * Clearing countdown and frameSize restarts updateState2 in the approach phase; stance 1
     * selects the second grid row until updateState2 recopies it.
     */
    public final void setAttackTarget(Target attackTarget) {
        this.attackTarget = attackTarget;
        countdown = 0;
        frameSize = 0;
        animState = 3;
        stance = 1;
    }

    /**
     * Flags the skill for other code, then seeds frameCounter so the skill animation can start
     * mid-row; updateState2 increments it before its first frame lookup.
     */
    public final void setSkillTarget(Cell skillTarget) {
        usingSkill = true;
        this.skillTarget = skillTarget;
        countdown = 0;
        frameSize = 0;
        animState = 3;
        // Starting frame depends on the monster type.
        if (ConstantAccessors.getTypeIndex(this) != 209 && ConstantAccessors.getTypeIndex(this) != 210) {
            if (ConstantAccessors.getTypeIndex(this) == 168 || ConstantAccessors.getTypeIndex(this) == 176
                    || ConstantAccessors.getTypeIndex(this) == 177 || ConstantAccessors.getTypeIndex(this) == 179) {
                frameCounter = 6;
            } else if (ConstantAccessors.getTypeIndex(this) == 169 || ConstantAccessors.getTypeIndex(this) == 171
                    || ConstantAccessors.getTypeIndex(this) == 172 || ConstantAccessors.getTypeIndex(this) == 182) {
                frameCounter = 2;
            } else if (ConstantAccessors.getTypeIndex(this) == 175) {
                frameCounter = 7;
            } else if (ConstantAccessors.getTypeIndex(this) == 181 || ConstantAccessors.getTypeIndex(this) == 185
                    || ConstantAccessors.getTypeIndex(this) == 188 || ConstantAccessors.getTypeIndex(this) == 194
                    || ConstantAccessors.getTypeIndex(this) == 192) {
                frameCounter = 3;
            } else if (ConstantAccessors.getTypeIndex(this) == 183 || ConstantAccessors.getTypeIndex(this) == 170
                    || ConstantAccessors.getTypeIndex(this) == 193) {
                frameCounter = 4;
            } else if (ConstantAccessors.getTypeIndex(this) == 187 || ConstantAccessors.getTypeIndex(this) == 168
                    || ConstantAccessors.getTypeIndex(this) == 175 || ConstantAccessors.getTypeIndex(this) == 176
                    || ConstantAccessors.getTypeIndex(this) == 179 || ConstantAccessors.getTypeIndex(this) == 174) {
                // Seeds the start frame from the current tick through pickFrame.
                frameCounter = invokePickFrame(this, FieldAccessors.getTick());
            } else {
                frameCounter = 0;
            }
        } else {
            frameCounter = 0;
        }
        // Stance 0 selects the first grid row until updateState2 recopies animationIndex into it.
        stance = 0;
    }

    /**
     * Does not touch countdown or animState; the new link is read on the next updateState2 call.
     */
    public final void setLinked(Card2 linked) {
        this.linked = linked;
    }
}
