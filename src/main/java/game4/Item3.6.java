/*
 * Runs one tick of an entity's behaviour. update() first returns early when the entity has no
 * usable frame tables or is parked, then settles a pending hit, then dispatches on
 * actionState(this) to one phase handler, and finally queues dead entities and writes the state
 * back through applyState. The phases are drift and map-bounds handling, waiting, approach and
 * strike, rising, frame cycling, settling toward home and scripted idle. Each phase leaves its
 * result in instance fields such as state, step, anim, posX and posY rather than returning it, so
 * one call advances a phase by a single tick. Per-type frame data comes from the shared static
 * tables frameSets and idlePatterns, and clears() drops those back to null.
 */
package game4;

import game.main.Display2;
import game.main.GameMain;
import game.main.Lists;
import game.main.SafeAccessors;

/**
 * Static fields are shared by every instance; the rest is per-entity tick state that update()
 * reads and rewrites.
 */
public final class Item3 extends EntityGroup {

    public static Unit focusTarget;
    private static Viewport cache;
    /**
     * Per-type frame data indexed by typeId. update() reads size (non-zero enables easing toward
     * home or target), range (leash around homeX), attackFrames (one frame row per attack slot)
     * and data (its length bounds the phase-5 frame cycle).
     */
    public static Resources[] frameSets;
    /**
     * Only clears() touches these listings and the version in this class; it sets the arrays to
     * null and the version to 0.
     */
    private static byte[][] frameFileListing;
    private static long frameFileVersion;
    public static SyncVector context;
    private static byte[][] globalDataListing;
    /**
     * Frame rows indexed by typeId - 168, so only types 168 and above have a row. Phase 9 cycles
     * through a row and treats frame 1 as the end of the pattern.
     */
    private static byte[][] idlePatterns;
    /**
     * Row selector for frameSets[typeId].attackFrames. It is copied into attackSlot when a
     * field-driven strike starts and also indexes the frame read, so it must stay below the number
     * of rows.
     */
    private byte attackIndex;
    /**
     * Refreshed only when case 1 finds the entity outside the map area.
     */
    public int slotIndex;
    /**
     * Used only when attackSlot is 1. Its ready flag is set for a strike within 24 horizontally
     * and 15 vertically; otherwise it is handed to Homing.launchAt.
     */
    private Scanner contactInfo;
    /**
     * Cleared together with nextTarget when a fixed attack animation runs off the end of its row.
     */
    private Item3 parent;
    /**
     * Varies the phase-4 wait. The wait ends once step exceeds idleSeed % 5 + 40; a negative seed
     * gives a negative remainder and a shorter wait.
     */
    public short idleSeed;
    /**
     * blocked, eof, finished, charging and active are all cleared at the start of case 1. eof,
     * charging and active also gate position easing: returning home needs all three false, while
     * charging at the target needs eof false and both other flags true.
     */
    public boolean blocked;
    /**
     * Chooses the final-frame effect: 0 spawns effectId through AnimatedSprite.spawnFacing, and 1
     * uses EffectSpawner.spawn only when effectId is not negative. Any other value spawns nothing.
     */
    private byte effectType;
    /**
     * Passed to Homing.launch on enemy ranged strikes; altCode is passed instead on non-enemy
     * strikes.
     */
    public short maxCode;
    public boolean eof;
    public int posX;
    /**
     * Unit struck by the field-driven paths. Those paths read target.x, target.y and call render
     * on it, so they need it set. The pending-hit step at the start of update() sets it to null.
     */
    private Unit target;
    public short altCode;
    public boolean finished;
    public int posY;
    private Unit nextTarget;
    private short effectId;
    public boolean charging;
    /**
     * Starts at 1. The approach path sets it to 1 or -1 from the attack point, while the
     * field-driven strike sets it to 0 or 1. The launch offsets (direction - 1) * 15 therefore
     * give 0, -15 or -30.
     */
    public int direction = 1;
    public boolean active;
    /**
     * Next phase code written by update(); the values written here are 0, 1, 2, 5 and 8.
     */
    public int state;
    /**
     * When true, attack frames and phase-5 frames step through the frameSets tables. When false,
     * the field-driven strike spawns its effect on every pass. It is also forwarded to render and
     * Homing.
     */
    public boolean fixed;
    /**
     * homeX and homeY are the return point for the step-1 easing. homeX is also the leash centre,
     * and homeY is where phase 6 stops.
     */
    public int homeX;
    /**
     * update() only ever sets this to false, after each delivered hit or launch.
     */
    public boolean actedThisTick;
    public int homeY;
    public int typeId;
    public int damage;
    public int knockback;
    private int anim;
    /**
     * Counter with several uses: a tick count in phases 2, 4 and 6, the growing move size in phase
     * 6, and in phase 3 the marker between striking (0) and returning home (1).
     */
    private int step;
    private int drift;
    /**
     * Lockout armed to 16 when a bit-2 tile flips step in case 1, then counted down by one per
     * pass.
     */
    private int fallCounter;
    /**
     * Zeroed in phases 2 to 6 and on leaving the map area; never read here.
     */
    private int timer;
    /**
     * Row used by the field-driven strike. The approach path also compares it to 1 to choose the
     * contactInfo delivery.
     */
    private int attackSlot;
    private int animStep;

    /**
     * Advances this entity by one tick. Early returns skip the phase switch, and the off-map path
     * of case 1 also skips the queueing and applyState at the end.
     */
    public final void update() {
        // Defaults to -1 and becomes 1 when direction is non-zero; it is passed as a byte to
        // spawnFacing.
        int facing = -1;
        // Exits before any state change when the type has no frame table or animation tables, or
        // when actionState(this) is 0. For non-enemies only, it also exits when animKind(this) is
        // past the end of the tables or names a null entry. Because && binds tighter than ||, the
        // bounds test sits inside the !isEnemy group, so enemies are never checked against
        // animKind. The null checks come first so that the length and index reads never see a null
        // table.
        if (SafeAccessors.getFrameTables()[Lists.typeId(this)] == null
                || Lists.animTablesOf(SafeAccessors.getFrameTables()[Lists.typeId(this)]) == null
                || !SafeAccessors.isEnemy(this)
                && (animKind(this)
                >= Lists.animTablesOf(SafeAccessors.getFrameTables()[Lists.typeId(this)]).length
                || Lists.animTablesOf(SafeAccessors.getFrameTables()[Lists.typeId(this)])[animKind(this)] == null)
                || SafeAccessors.actionState(this) == 0) {
            return;
        }
        // Types 168, 179 and 175 without a target unit are set to state 8, the phase that only
        // holds frame 0. The switch below still dispatches on actionState(this), not on this
        // field.
        if (targetUnit(this) == null
                && (Lists.typeId(this) == 168
                || Lists.typeId(this) == 179
                || Lists.typeId(this) == 175)) {
            state = 8;
        }
        // Parses as (isReady() && hp > 0) || (ownerFrame(this) == null && extent != 0). A ready
        // entity that is still alive, or one with no owner frame whose type has a non-zero extent,
        // skips the rest of the tick, including hit delivery.
        if (ValueAccessors.isReady()
                && ValueAccessors.hpOf(this) > 0
                || ownerFrame(this) == null
                && ValueAccessors.extentOf(SafeAccessors.getFrameTables()[Lists.typeId(this)]) != 0) {
            return;
        }
        // Outside phase 3, an entity that canAct and still has a target unit delivers the hit
        // through placeItem, passing damage, knockback, the enemy flag and the slot code.
        // actedThisTick is reset whenever this outer test passes, whether or not a hit was placed.
        if (SafeAccessors.actionState(this) != 3
                && ValueAccessors.canAct(this)) {
            if (targetUnit(this) != null) {
                Lists.placeItem(targetUnit(this), SafeAccessors.damageOf(this),
                        Display2.knockbackOf(this), SafeAccessors.isEnemy(this),
                        CodecUtil.codeOf(CodecUtil.slotOf(this)));
                target = null;
            }
            actedThisTick = false;
        }
        // A dead entity (hp at or below 0) is put into state 1 unless jitter is exactly -1, which
        // leaves its state unchanged.
        if (ValueAccessors.hpOf(this) <= 0
                && ResourceAccess.jitter(this) != -1) {
            state = 1;
        }
        // actionState 0 never reaches here because of the first early return. Values above 9 fall
        // to default, and the steps after the switch still run for them.
        switch (SafeAccessors.actionState(this)) {
            case 1:
                blocked = false;
                eof = false;
                finished = false;
                charging = false;
                active = false;
                // Types 98 and 99 skip the vertical move, drift, frame choice and map checks; they
                // only watch for the 1200-tick timeout further down.
                if (Lists.typeId(this) != 98
                        && Lists.typeId(this) != 99) {
                    // With totalSteps 3, step becomes 4 and posY becomes yOf(this) + 3.
                    step = totalSteps(this) + 1;
                    posY = Display2.yOf(this) + totalSteps(this);
                    // The level that steers drift comes from the current sprite when one exists,
                    // otherwise from the player unit's sprite. If a current sprite exists but
                    // spriteOf returns null, drift is left alone and the player fallback is not
                    // tried.
                    if (Lists.currentSprite() != null) {
                        if (ResourceAccess.spriteOf(Lists.currentSprite()) != null) {
                            // Above level 72, drift is pushed 5 further from zero on passes where
                            // nextRandom() is a multiple of 9. At level 72 or below, it is pulled
                            // 1 toward zero on passes where nextRandom() is even. Deviations of
                            // -1, 0 and 1 are never changed. Example: deviation 3 becomes 8 in the
                            // first rule and 2 in the second; -3 becomes -8 or -2.
                            if (ResourceAccess.levelOf(
                                    CodecUtil.idOf(ResourceAccess.spriteOf(Lists.currentSprite()))) > 72) {
                                if (SafeAccessors.nextRandom()
                                        % 9 == 0) {
                                    if (deviation(this) > 1) {
                                        drift = deviation(this) + 5;
                                    } else if (deviation(this) < -1) {
                                        drift = deviation(this) - 5;
                                    }
                                }
                            } else if (SafeAccessors.nextRandom() % 2 == 0) {
                                if (deviation(this) > 1) {
                                    drift = deviation(this) - 1;
                                } else if (deviation(this) < -1) {
                                    drift = deviation(this) + 1;
                                }
                            }
                        }
                    } else if (SafeAccessors.playerUnit() != null
                            && ResourceAccess.spriteOf(
                            SafeAccessors.playerUnit()) != null) {
                        // Same drift rule as above, using the player unit's sprite level when
                        // there is no current sprite.
                        if (ResourceAccess.levelOf(CodecUtil.idOf(
                                ResourceAccess.spriteOf(SafeAccessors.playerUnit()))) > 72) {
                            if (SafeAccessors.nextRandom() % 9 == 0) {
                                if (deviation(this) > 1) {
                                    drift = deviation(this) + 5;
                                } else if (deviation(this) < -1) {
                                    drift = deviation(this) - 5;
                                }
                            }
                        } else if (SafeAccessors.nextRandom()
                                % 2 == 0) {
                            if (deviation(this) > 1) {
                                drift = deviation(this) - 1;
                            } else if (deviation(this) < -1) {
                                drift = deviation(this) + 1;
                            }
                        }
                    }
                    // Computed after the drift update above, as the entity's x plus
                    // deviation(this).
                    posX = Lists.xOf(this) + deviation(this);
                    // Picks the case-1 frame from fixed type lists. The first matching list wins.
                    // A type in none of them gets frame 10 when it is an enemy and 2 otherwise.
                    if (Lists.typeId(this) == 209
                            || Lists.typeId(this) == 210) {
                        anim = 6;
                    } else if (Lists.typeId(this) == 168
                            || Lists.typeId(this) == 176
                            || Lists.typeId(this) == 177
                            || Lists.typeId(this) == 179
                            || Lists.typeId(this) == 180
                            || Lists.typeId(this) == 191) {
                        anim = 7;
                    } else if (Lists.typeId(this) == 178
                            || Lists.typeId(this) == 181
                            || Lists.typeId(this) == 183
                            || Lists.typeId(this) == 185
                            || Lists.typeId(this) == 188
                            || Lists.typeId(this) == 192
                            || Lists.typeId(this) == 194) {
                        anim = 4;
                    } else if (Lists.typeId(this) == 173
                            || Lists.typeId(this) == 184) {
                        anim = 6;
                    } else if (Lists.typeId(this) == 175) {
                        anim = 8;
                    } else if (Lists.typeId(this) == 170
                            || Lists.typeId(this) == 195
                            || Lists.typeId(this) == 196
                            || Lists.typeId(this) == 197
                            || Lists.typeId(this) == 186
                            || Lists.typeId(this) == 189
                            || Lists.typeId(this) == 190) {
                        anim = 3;
                    } else if (Lists.typeId(this) == 187) {
                        anim = 9;
                    } else if (Lists.typeId(this) == 193) {
                        anim = 5;
                    } else if (Lists.typeId(this) == 174) {
                        anim = 10;
                    } else if (SafeAccessors.isEnemy(this)) {
                        anim = 10;
                    } else {
                        anim = 2;
                    }
                    // Only inside the map area does the entity stay in this phase. The tests are y
                    // at most mapHeight() * 24 and x between minTile() * 24 and maxTile() * 24,
                    // bounds included. Example: minTile 2 and maxTile 10 accept x from 48 to 240.
                    if (Display2.yOf(this)
                            <= CodecUtil.mapHeight() * 24
                            && Lists.xOf(this)
                            >= ValueAccessors.minTile() * 24
                            && Lists.xOf(this)
                            <= ValueAccessors.maxTile() * 24) {
                        // Runs only while fallCounterOf(this) is 0. When the tile under the entity
                        // has bit 2 set, step is made negative, capped at magnitude 4, and the
                        // lockout is armed to 16.
                        if (fallCounterOf(this) == 0
                                && (Display2.tileAt(Lists.xOf(this), Display2.yOf(this)) & 2) == 2) {
                            // totalSteps 7 gives step -4, totalSteps 3 gives -3, and totalSteps 0
                            // gives 0.
                            step = totalSteps(this) > 4 ? -4 : -totalSteps(this);
                            fallCounter = 16;
                        }
                        // Decrements once per pass while positive, so it never goes below 0. The
                        // following break skips the off-map reset.
                        if (fallCounterOf(this) > 0) {
                            fallCounter = fallCounterOf(this) - 1;
                        }
                        break;
                    }
                    // outside the map area: reset the position and pick a resting frame
                    step = 0;
                    drift = 0;
                    posY = 0;
                    posX = 0;
                    // slotIndex is refreshed from the entity's slot through Lists.toIndex before
                    // the state drops to 0.
                    slotIndex = Lists.toIndex(CodecUtil.slotOf(this));
                    state = 0;
                    // Types below 168 always rest on frame 0. From 168 up, the resting frame comes
                    // from restPatterns() row typeId - 168, so type 168 uses row 0.
                    if (Lists.typeId(this) < 168) {
                        anim = 0;
                    } else {
                        // The first nextRandom() result is discarded and the second picks the
                        // column as roll % length. A roll of 7 on a 3-entry row selects index 1.
                        SafeAccessors.nextRandom();
                        int roll = SafeAccessors.nextRandom();
                        int length = restPatterns()[Lists.typeId(this) - 168].length;
                        anim = restPatterns()[Lists.typeId(this) - 168][roll % length];
                    }
                    // Returns at once, so the off-map case skips the dead-entity queueing and the
                    // applyState call at the end of update().
                    timer = 0;
                    return;
                }
                // Types 98 and 99 drop to state 0 once more than 1200 ticks have passed since
                // lastSeenTime; a gap of exactly 1200 does not trigger it.
                if (SafeAccessors.nowTicks() - lastSeenTime(this) > 1200L) {
                    state = 0;
                }
                break;
            // Phase 2 waits in place, choosing a frame by the frame table's kind and counting
            // steps until it can move to state 5. Kinds outside 0 to 5 only zero the timer.
            case 2:
                timer = 0;
                switch (Display2.kindOf(SafeAccessors.getFrameTables()[Lists.typeId(this)])) {
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        // For kinds 0 to 3 the frame is chosen by type first; the enemy test
                        // further down can still replace it.
                        if (Lists.typeId(this) == 209
                                || Lists.typeId(this) == 210) {
                            anim = 1;
                        } else if (Lists.typeId(this) == 173
                                || Lists.typeId(this) == 175
                                || Lists.typeId(this) == 176
                                || Lists.typeId(this) == 177
                                || Lists.typeId(this) == 179
                                || Lists.typeId(this) == 180
                                || Lists.typeId(this) == 181
                                || Lists.typeId(this) == 183
                                || Lists.typeId(this) == 184
                                || Lists.typeId(this) == 185) {
                            anim = 1;
                        } else if (Lists.typeId(this) == 168
                                || Lists.typeId(this) == 179) {
                            anim = 6;
                        } else if (Lists.typeId(this) == 174) {
                            anim = 4;
                        } else {
                            anim = 0;
                        }
                        step = totalSteps(this) + 1;
                        // The wait ends when totalSteps exceeds jitter % 10 + 10 and nowTicks()
                        // has reached startOffset + delayTicks(). Example: jitter 23 gives a
                        // threshold of 13, so 14 is the first count that passes. A jitter of -1
                        // gives -1 % 10 = -1 and a threshold of 9.
                        if (totalSteps(this) > ResourceAccess.jitter(this) % 10 + 10
                                && SafeAccessors.nowTicks()
                                - (startOffset(this) + delayTicks()) >= 0L) {
                            state = 5;
                        }
                        if (SafeAccessors.isEnemy(this)) {
                            // Enemies use frame 0 unless nextRandom() % 101 is 1 or less, which
                            // selects frame 1. A negative random value also leaves a remainder at
                            // or below 1 and selects frame 1.
                            if (SafeAccessors.nextRandom() % 101 > 1) {
                                anim = 0;
                            } else {
                                anim = 1;
                            }
                        }
                        break;
                    }
                    case 4:
                    case 5: {
                        // For kinds 4 and 5, non-enemies below type 168 get frame 0 when
                        // nextRandom() % 4 is 2 or 3, and frame 1 otherwise. Higher types delegate
                        // to pickFrame with a fresh random value. Enemies read stateFrames at
                        // index frameStep(this).
                        if (!SafeAccessors.isEnemy(this)) {
                            if (Lists.typeId(this) < 168) {
                                if (SafeAccessors.nextRandom() % 4 > 1) {
                                    anim = 0;
                                } else {
                                    anim = 1;
                                }
                            } else {
                                anim = pickFrame(this, SafeAccessors.nextRandom());
                            }
                        } else {
                            anim = Lists.stateFrames(SafeAccessors.getFrameTables()[Lists.typeId(this)])[frameStep(this)];
                        }
                        step = totalSteps(this) + 1;
                        // These kinds leave the wait sooner. Example: jitter 8 gives 8 % 3 = 2, so
                        // totalSteps 3 moves on to state 5.
                        if (totalSteps(this)
                                > ResourceAccess.jitter(this) % 3) {
                            state = 5;
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            // Phase 3 has three paths. With a primary or secondary target it hands off to
            // updateState2(). With neither and pathDelta(this) below 0, it runs the
            // accessor-driven approach and strike. Otherwise it runs the field-driven strike on
            // target, with step 0 attacking and step 1 returning home.
            case 3:
                if (primaryTarget(this) == null
                        && secondaryTarget(this) == null) {
                    if (pathDelta(this) < 0) {
                        // Chooses the approach frame by type before any distance test; the
                        // close-range tests below may replace it.
                        if (Lists.typeId(this) == 209
                                || Lists.typeId(this) == 210) {
                            anim = 6;
                        } else if (Lists.typeId(this) == 176
                                || Lists.typeId(this) == 177
                                || Lists.typeId(this) == 179) {
                            anim = 6;
                        } else if (Lists.typeId(this) == 175) {
                            anim = 7;
                        } else if (Lists.typeId(this) == 180
                                || Lists.typeId(this) == 181
                                || Lists.typeId(this) == 183
                                || Lists.typeId(this) == 184
                                || Lists.typeId(this) == 173
                                || Lists.typeId(this) == 188
                                || Lists.typeId(this) == 192
                                || Lists.typeId(this) == 194
                                || Lists.typeId(this) == 202) {
                            anim = 3;
                        } else if (Lists.typeId(this) == 193) {
                            anim = 4;
                        } else if (Lists.typeId(this) == 187
                                || Lists.typeId(this) == 168
                                || Lists.typeId(this) == 175
                                || Lists.typeId(this) == 176
                                || Lists.typeId(this) == 179
                                || Lists.typeId(this) == 174) {
                            // Types in this list that no earlier branch matched get pickFrameAlt
                            // with a fresh random value.
                            anim = pickFrameAlt(this, SafeAccessors.nextRandom());
                        } else {
                            // Remaining types take frame 3 (kind 5) or 0 when nextRandom() % 4 is
                            // 2 or 3, and frame 1 otherwise.
                            if (SafeAccessors.nextRandom() % 4 > 1) {
                                if (Display2.kindOf(SafeAccessors.getFrameTables()[Lists.typeId(this)]) == 5) {
                                    anim = 3;
                                } else {
                                    anim = 0;
                                }
                            } else {
                                anim = 1;
                            }
                        }
                        // A strike is attempted only when totalSteps(this) is 0. Otherwise control
                        // falls to the step == 1 return-home check below and leaves the phase with
                        // break.
                        if (totalSteps(this) == 0) {
                            int attackX;
                            int attackY;
                            // The attack point comes from the target unit when slotKind is 0 and
                            // from the block when it is 1. For any other slot kind it is (0, 0),
                            // so the distances below are then measured to the origin.
                            if (slotKind(this) == 0) {
                                attackX = ResourceAccess.unitX(targetUnit(this));
                                attackY = Display2.unitY(targetUnit(this));
                            } else if (slotKind(this) == 1) {
                                attackX = SafeAccessors.blockX(blockOf(this));
                                attackY = CodecUtil.blockY(blockOf(this));
                            } else {
                                attackY = 0;
                                attackX = 0;
                            }
                            // Within 24 horizontally, or for frame-table kind 0 at any distance,
                            // the frame is replaced by a close-range one chosen by type. Types
                            // outside the lists use frame 0 when the table has exactly 3 animation
                            // entries, and frame 3 otherwise.
                            if (Lists.abs(attackX - Lists.xOf(this)) < 24
                                    || Lists.abs(attackX - Lists.xOf(this)) < 5
                                    || Display2.kindOf(SafeAccessors.getFrameTables()[Lists.typeId(this)]) == 0) {
                                if (Lists.typeId(this) == 168
                                        || Lists.typeId(this) == 176
                                        || Lists.typeId(this) == 177
                                        || Lists.typeId(this) == 179) {
                                    anim = 6;
                                } else if (Lists.typeId(this) == 175) {
                                    anim = 7;
                                } else if (Lists.typeId(this) == 180
                                        || Lists.typeId(this) == 181
                                        || Lists.typeId(this) == 183
                                        || Lists.typeId(this) == 184
                                        || Lists.typeId(this) == 173
                                        || Lists.typeId(this) == 202) {
                                    anim = 3;
                                } else if (Lists.typeId(this) == 187
                                        || Lists.typeId(this) == 168
                                        || Lists.typeId(this) == 179
                                        || Lists.typeId(this) == 174) {
                                    anim = pickFrameAlt(this, SafeAccessors.nextRandom());
                                } else if (Lists.animTablesOf(SafeAccessors.getFrameTables()[Lists.typeId(this)]).length == 3) {
                                    anim = 0;
                                } else {
                                    anim = 3;
                                }
                            }
                            // Enemies use a wider threshold of 48 and ignore type, choosing only
                            // by the animation-table size, so for them this replaces the choice
                            // just made.
                            if (SafeAccessors.isEnemy(this)
                                    && (Lists.abs(attackX - Lists.xOf(this)) < 48
                                    || Lists.abs(attackX - Lists.xOf(this)) < 10
                                    || Display2.kindOf(SafeAccessors.getFrameTables()[Lists.typeId(this)]) == 0)) {
                                if (Lists.animTablesOf(SafeAccessors.getFrameTables()[Lists.typeId(this)]).length == 3) {
                                    anim = 0;
                                } else {
                                    anim = 3;
                                }
                            }
                            // Enemies then take their frame from framesOf. Row 1 is used when the
                            // attack point is at least 48 away horizontally and at least 10
                            // vertically; row 0 otherwise. animStep is set one past
                            // frameStep(this) and reset to 0 when frameStep has reached the end of
                            // the chosen row.
                            if (SafeAccessors.isEnemy(this)) {
                                animStep = frameStep(this) + 1;
                                if (Lists.abs(attackX - Lists.xOf(this)) >= 48
                                        && Lists.abs(attackY - Display2.yOf(this)) >= 10) {
                                    if (frameStep(this) >= Display2.framesOf(SafeAccessors.getFrameTables()[Lists.typeId(this)])[1].length) {
                                        animStep = 0;
                                    }
                                    anim = Display2.framesOf(SafeAccessors.getFrameTables()[Lists.typeId(this)])[1][frameStep(this)];
                                } else {
                                    if (frameStep(this) >= Display2.framesOf(SafeAccessors.getFrameTables()[Lists.typeId(this)])[0].length) {
                                        animStep = 0;
                                    }
                                    anim = Display2.framesOf(SafeAccessors.getFrameTables()[Lists.typeId(this)])[0][frameStep(this)];
                                }
                            }
                            // Animation kinds 3, 6 and 7 set step to 1, the same marker that the
                            // leash and strike tests below set.
                            if (animKind(this) == 3
                                    || animKind(this) == 6
                                    || animKind(this) == 7) {
                                step = 1;
                            }
                            // When the kind is non-zero and the entity is not stunned, is on
                            // screen and can reach the point, it closes a third of the horizontal
                            // gap. Integer division rounds toward zero. Example: x 90 toward 150
                            // moves to 110, and a gap of 2 moves nothing.
                            if (Display2.kindOf(SafeAccessors.getFrameTables()[Lists.typeId(this)]) != 0
                                    && !Lists.isStunned(this)
                                    && CodecUtil.isOnScreen(this)
                                    && ResourceAccess.isReachable(this)) {
                                posX = Lists.xOf(this) + (attackX - Lists.xOf(this)) / 3;
                            }
                            // Leash: straying more than extentOf from the home x on either side
                            // sets step to 1. Example: home 200 and extent 50 trip above 250 or
                            // below 150; exactly 250 or 150 does not.
                            if (Lists.xOf(this)
                                    > SafeAccessors.homeXOf(this)
                                    + ValueAccessors.extentOf(
                                    SafeAccessors.getFrameTables()[Lists.typeId(this)])) {
                                step = 1;
                            }
                            if (Lists.xOf(this)
                                    < SafeAccessors.homeXOf(this)
                                    - ValueAccessors.extentOf(
                                    SafeAccessors.getFrameTables()[Lists.typeId(this)])) {
                                step = 1;
                            }
                            // Kinds 4 and 5 also close a twentieth of the vertical gap when not
                            // stunned. Example: y 200 toward 100 gives 195. A gap under 20 leaves
                            // y unchanged.
                            if ((Display2.kindOf(SafeAccessors.getFrameTables()[Lists.typeId(this)]) == 4
                                    || Display2.kindOf(SafeAccessors.getFrameTables()[Lists.typeId(this)]) == 5)
                                    && !Lists.isStunned(this)) {
                                posY = Display2.yOf(this) + (attackY
                                        - Display2.yOf(this)) / 20;
                            }
                            // drift rises by one on every strike attempt, and the test below fires
                            // once deviation(this) exceeds 12.
                            drift = deviation(this) + 1;
                            // Fires on any one of: an enemy within 48 horizontally and 15
                            // vertically; anyone within 12 on both axes; deviation above 12;
                            // totalSteps equal to 1; or, for slot codes 166 and 167, frameStep on
                            // the second-to-last entry of frame row 0. && binds tighter than ||,
                            // so each clause is tested as a whole.
                            if (SafeAccessors.isEnemy(this)
                                    && Lists.abs(attackX - Lists.xOf(this)) < 48
                                    && Lists.abs(attackY - Display2.yOf(this)) < 15
                                    || Lists.abs(attackX - Lists.xOf(this)) < 12
                                    && Lists.abs(attackY - Display2.yOf(this)) < 12
                                    || deviation(this) > 12
                                    || totalSteps(this) == 1
                                    || SafeAccessors.getFrameTables() != null
                                    && Display2.framesOf(SafeAccessors.getFrameTables()[Lists.typeId(this)]) != null
                                    && frameStep(this)
                                    == Display2.framesOf(SafeAccessors.getFrameTables()[Lists.typeId(this)])[0].length - 2
                                    && (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 166
                                    || CodecUtil.codeOf(CodecUtil.slotOf(this)) == 167)) {
                                step = 1;
                                // Slot kind 0 hits a unit. An enemy within 48 by 15 places the hit
                                // and plays effects by slot code. Otherwise, a target at least 24
                                // away horizontally or 15 vertically gets a ranged strike, and
                                // anything nearer is rendered directly.
                                if (slotKind(this) == 0) {
                                    if (SafeAccessors.isEnemy(this)
                                            && Lists.abs(attackX - Lists.xOf(this)) < 48
                                            && Lists.abs(attackY - Display2.yOf(this)) < 15) {
                                        Lists.placeItem(targetUnit(this), SafeAccessors.damageOf(this),
                                                Display2.knockbackOf(this), SafeAccessors.isEnemy(this),
                                                CodecUtil.codeOf(CodecUtil.slotOf(this)));
                                        actedThisTick = false;
                                        // For most codes the effect side depends on where the
                                        // target is. To the right the effect goes out through
                                        // CodecUtil.sendEvent; level with or to the left, it goes
                                        // through Lists.sendRaw with the same arguments plus a
                                        // trailing byte -1.
                                        if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 210) {
                                            if (ResourceAccess.unitX(targetUnit(this))
                                                    > Lists.xOf(this)) {
                                                CodecUtil.sendEvent(142, Lists.xOf(this),
                                                        Display2.yOf(this), 1);
                                            } else {
                                                Lists.sendRaw(142, Lists.xOf(this),
                                                        Display2.yOf(this), 1, (byte) -1);
                                            }
                                        } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 209) {
                                            if (ResourceAccess.unitX(targetUnit(this))
                                                    > Lists.xOf(this)) {
                                                CodecUtil.sendEvent(108, Lists.xOf(this),
                                                        Display2.yOf(this), 1);
                                            } else {
                                                Lists.sendRaw(108, Lists.xOf(this),
                                                        Display2.yOf(this), 1, (byte) -1);
                                            }
                                        } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 114) {
                                            // Code 114 only queues command 79 on the target unit,
                                            // with no positioned event.
                                            ResourceAccess.queueCommand(79, targetUnit(this), 3);
                                        } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 115) {
                                            // Code 115 sets GameScreen.counterH only when the
                                            // target is the player unit, but always resets
                                            // frameIndex. It then emits event 81 three times: at
                                            // the target's x and 40 to each side, all at baseY +
                                            // yOffset.
                                            if (targetUnit(this) == SafeAccessors.playerUnit()) {
                                                GameScreen.counterH = 1;
                                            }
                                            GameScreen.frameIndex = 0;
                                            CodecUtil.sendEvent(81, ResourceAccess.unitX(targetUnit(this)),
                                                    ResourceAccess.baseY(this) + ValueAccessors.yOffset(), 2);
                                            CodecUtil.sendEvent(81, ResourceAccess.unitX(targetUnit(this)) - 40,
                                                    ResourceAccess.baseY(this) + ValueAccessors.yOffset(), 2);
                                            CodecUtil.sendEvent(81, ResourceAccess.unitX(targetUnit(this)) + 40,
                                                    ResourceAccess.baseY(this) + ValueAccessors.yOffset(), 2);
                                        } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 116) {
                                            // Code 116 resets both counters only for the player.
                                            // It emits 86 or 88 by side, at half the entity height
                                            // above its y plus 5, then event 87 at the target and
                                            // 40 to either side, raised by half the target's
                                            // height. Example: y 300 and height 40 place the first
                                            // event at 285.
                                            if (targetUnit(this) == SafeAccessors.playerUnit()) {
                                                GameScreen.counterH = 1;
                                                GameScreen.frameIndex = 0;
                                            }
                                            if (ResourceAccess.unitX(targetUnit(this))
                                                    > Lists.xOf(this)) {
                                                CodecUtil.sendEvent(86, Lists.xOf(this),
                                                        Display2.yOf(this) - Lists.heightOf(this) / 2 + 5, 1);
                                            } else {
                                                CodecUtil.sendEvent(88, Lists.xOf(this),
                                                        Display2.yOf(this) - Lists.heightOf(this) / 2 + 5, 1);
                                            }
                                            CodecUtil.sendEvent(87, ResourceAccess.unitX(targetUnit(this)),
                                                    Display2.unitY(targetUnit(this))
                                                            - Display2.unitHeight(targetUnit(this)) / 2, 2);
                                            CodecUtil.sendEvent(87, ResourceAccess.unitX(targetUnit(this)) - 40,
                                                    Display2.unitY(targetUnit(this))
                                                            - Display2.unitHeight(targetUnit(this)) / 2, 2);
                                            CodecUtil.sendEvent(87, ResourceAccess.unitX(targetUnit(this)) + 40,
                                                    Display2.unitY(targetUnit(this))
                                                            - Display2.unitHeight(targetUnit(this)) / 2, 2);
                                        } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 138) {
                                            // Code 138 emits 89 offset by half the entity width
                                            // toward the target, 5 above half height, then queues
                                            // command 90. Example: x 100 and width 30 give 115 on
                                            // the right and 85 on the left.
                                            if (ResourceAccess.unitX(targetUnit(this))
                                                    > Lists.xOf(this)) {
                                                CodecUtil.sendEvent(89, Lists.xOf(this) + ValueAccessors.widthOf(this) / 2,
                                                        Display2.yOf(this) - Lists.heightOf(this) / 2 - 5, 1);
                                            } else {
                                                Lists.sendRaw(89, Lists.xOf(this) - ValueAccessors.widthOf(this) / 2,
                                                        Display2.yOf(this) - Lists.heightOf(this) / 2 - 5, 1, (byte) -1);
                                            }
                                            ResourceAccess.queueCommand(90, targetUnit(this), 2);
                                        } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 139) {
                                            // Code 139 resets the counters for the player and
                                            // queues command 91; it emits no positioned event.
                                            if (targetUnit(this) == SafeAccessors.playerUnit()) {
                                                GameScreen.counterH = 1;
                                                GameScreen.frameIndex = 0;
                                            }
                                            ResourceAccess.queueCommand(91, targetUnit(this), 2);
                                        } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) != 140
                                                && CodecUtil.codeOf(CodecUtil.slotOf(this)) != 161) {
                                            // These negated tests route code pairs to the else
                                            // branches further down. 140/161 reach the outermost
                                            // else, 141/162 the next, 144/163 the next, and
                                            // 164/165 the innermost. Only codes outside every pair
                                            // reach the single-code tests.
                                            if (CodecUtil.codeOf(CodecUtil.slotOf(this)) != 141
                                                    && CodecUtil.codeOf(CodecUtil.slotOf(this)) != 162) {
                                                if (CodecUtil.codeOf(CodecUtil.slotOf(this)) != 144
                                                        && CodecUtil.codeOf(CodecUtil.slotOf(this)) != 163) {
                                                    // Code 160 emits 123 at half width toward the
                                                    // target, 5 above the entity's y, then queues
                                                    // command 91 with 1.
                                                    if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 160) {
                                                        if (ResourceAccess.unitX(targetUnit(this))
                                                                > Lists.xOf(this)) {
                                                            CodecUtil.sendEvent(123,
                                                                    Lists.xOf(this) + ValueAccessors.widthOf(this) / 2,
                                                                    Display2.yOf(this) - 5, 1);
                                                        } else {
                                                            Lists.sendRaw(123,
                                                                    Lists.xOf(this) - ValueAccessors.widthOf(this) / 2,
                                                                    Display2.yOf(this) - 5, 1, (byte) -1);
                                                        }
                                                        ResourceAccess.queueCommand(91, targetUnit(this), 1);
                                                    } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) != 164
                                                            && CodecUtil.codeOf(CodecUtil.slotOf(this)) != 165) {
                                                        // Codes 167, 166, 198, 199, 200 and 201 each emit
                                                        // one event at half width toward the target on the
                                                        // entity's own y: 125, 108, 143, 144, 142 and 144
                                                        // respectively. A code matched by none of these
                                                        // tests emits nothing.
                                                        if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 167) {
                                                            if (ResourceAccess.unitX(targetUnit(this))
                                                                    > Lists.xOf(this)) {
                                                                CodecUtil.sendEvent(125,
                                                                        Lists.xOf(this) + ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1);
                                                            } else {
                                                                Lists.sendRaw(125,
                                                                        Lists.xOf(this) - ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1, (byte) -1);
                                                            }
                                                        } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 166) {
                                                            if (ResourceAccess.unitX(targetUnit(this))
                                                                    > Lists.xOf(this)) {
                                                                CodecUtil.sendEvent(108,
                                                                        Lists.xOf(this) + ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1);
                                                            } else {
                                                                Lists.sendRaw(108,
                                                                        Lists.xOf(this) - ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1, (byte) -1);
                                                            }
                                                        } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 198) {
                                                            if (ResourceAccess.unitX(targetUnit(this))
                                                                    > Lists.xOf(this)) {
                                                                CodecUtil.sendEvent(143,
                                                                        Lists.xOf(this) + ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1);
                                                            } else {
                                                                Lists.sendRaw(143,
                                                                        Lists.xOf(this) - ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1, (byte) -1);
                                                            }
                                                        } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 199) {
                                                            if (ResourceAccess.unitX(targetUnit(this))
                                                                    > Lists.xOf(this)) {
                                                                CodecUtil.sendEvent(144,
                                                                        Lists.xOf(this) + ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1);
                                                            } else {
                                                                Lists.sendRaw(144,
                                                                        Lists.xOf(this) - ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1, (byte) -1);
                                                            }
                                                        } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 200) {
                                                            if (ResourceAccess.unitX(targetUnit(this))
                                                                    > Lists.xOf(this)) {
                                                                CodecUtil.sendEvent(142,
                                                                        Lists.xOf(this) + ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1);
                                                            } else {
                                                                Lists.sendRaw(142,
                                                                        Lists.xOf(this) - ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1, (byte) -1);
                                                            }
                                                        } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 201) {
                                                            if (ResourceAccess.unitX(targetUnit(this))
                                                                    > Lists.xOf(this)) {
                                                                CodecUtil.sendEvent(144,
                                                                        Lists.xOf(this) + ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1);
                                                            } else {
                                                                Lists.sendRaw(144,
                                                                        Lists.xOf(this) - ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1, (byte) -1);
                                                            }
                                                        } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 203) {
                                                            // Codes 203 and 204 add a second event on the target
                                                            // itself, 156 or 173, after event 159. On the left
                                                            // side this second event goes through sendEvent with
                                                            // a last argument of -1 rather than through sendRaw.
                                                            if (ResourceAccess.unitX(targetUnit(this))
                                                                    > Lists.xOf(this)) {
                                                                CodecUtil.sendEvent(159,
                                                                        Lists.xOf(this) + ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1);
                                                                CodecUtil.sendEvent(156,
                                                                        ResourceAccess.unitX(targetUnit(this)),
                                                                        Display2.unitY(targetUnit(this)), 1);
                                                            } else {
                                                                Lists.sendRaw(159,
                                                                        Lists.xOf(this) - ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1, (byte) -1);
                                                                CodecUtil.sendEvent(156,
                                                                        ResourceAccess.unitX(targetUnit(this)),
                                                                        Display2.unitY(targetUnit(this)), -1);
                                                            }
                                                        } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 204) {
                                                            if (ResourceAccess.unitX(targetUnit(this))
                                                                    > Lists.xOf(this)) {
                                                                CodecUtil.sendEvent(159,
                                                                        Lists.xOf(this) + ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1);
                                                                CodecUtil.sendEvent(173,
                                                                        ResourceAccess.unitX(targetUnit(this)),
                                                                        Display2.unitY(targetUnit(this)), 1);
                                                            } else {
                                                                Lists.sendRaw(159,
                                                                        Lists.xOf(this) - ValueAccessors.widthOf(this) / 2,
                                                                        Display2.yOf(this), 1, (byte) -1);
                                                                CodecUtil.sendEvent(173,
                                                                        ResourceAccess.unitX(targetUnit(this)),
                                                                        Display2.unitY(targetUnit(this)), -1);
                                                            }
                                                        }
                                                    } else {
                                                        // Codes 164 and 165 emit 125 toward the target and
                                                        // queue command 90 with 1.
                                                        if (ResourceAccess.unitX(targetUnit(this))
                                                                > Lists.xOf(this)) {
                                                            CodecUtil.sendEvent(125,
                                                                    Lists.xOf(this) + ValueAccessors.widthOf(this) / 2,
                                                                    Display2.yOf(this), 1);
                                                        } else {
                                                            Lists.sendRaw(125,
                                                                    Lists.xOf(this) - ValueAccessors.widthOf(this) / 2,
                                                                    Display2.yOf(this), 1, (byte) -1);
                                                        }
                                                        ResourceAccess.queueCommand(90, targetUnit(this), 1);
                                                    }
                                                } else {
                                                    // Codes 144 and 163 queue command 112 and place
                                                    // event 109 at four points: 40 left and right at 40
                                                    // above the target's y, and 20 left and right at its
                                                    // y. Example: a target at (300, 200) gives (260,
                                                    // 160), (340, 160), (280, 200) and (320, 200).
                                                    if (targetUnit(this) == SafeAccessors.playerUnit()) {
                                                        GameScreen.counterH = 1;
                                                        GameScreen.frameIndex = 0;
                                                    }
                                                    ResourceAccess.queueCommand(112, targetUnit(this), 2);
                                                    CodecUtil.sendEvent(109, ResourceAccess.unitX(targetUnit(this)) - 40,
                                                            Display2.unitY(targetUnit(this)) - 40, 1);
                                                    CodecUtil.sendEvent(109, ResourceAccess.unitX(targetUnit(this)) + 40,
                                                            Display2.unitY(targetUnit(this)) - 40, 1);
                                                    CodecUtil.sendEvent(109, ResourceAccess.unitX(targetUnit(this)) - 20,
                                                            Display2.unitY(targetUnit(this)), 2);
                                                    CodecUtil.sendEvent(109, ResourceAccess.unitX(targetUnit(this)) + 20,
                                                            Display2.unitY(targetUnit(this)), 2);
                                                }
                                            } else {
                                                // Codes 141 and 162 emit 108 toward the target, then
                                                // 122 through sendRaw with facingOf as its byte,
                                                // then queue command 91.
                                                if (ResourceAccess.unitX(targetUnit(this))
                                                        > Lists.xOf(this)) {
                                                    CodecUtil.sendEvent(108,
                                                            Lists.xOf(this) + ValueAccessors.widthOf(this) / 2,
                                                            Display2.yOf(this), 1);
                                                } else {
                                                    Lists.sendRaw(108,
                                                            Lists.xOf(this) - ValueAccessors.widthOf(this) / 2,
                                                            Display2.yOf(this), 1, (byte) -1);
                                                }
                                                Lists.sendRaw(122, Lists.xOf(this), Display2.yOf(this), 1,
                                                        (byte) CodecUtil.facingOf(this));
                                                ResourceAccess.queueCommand(91, targetUnit(this), 1);
                                            }
                                        } else {
                                            // Codes 140 and 161 use the same command 112 and
                                            // four-point 109 pattern as 144 and 163.
                                            if (targetUnit(this) == SafeAccessors.playerUnit()) {
                                                GameScreen.counterH = 1;
                                                GameScreen.frameIndex = 0;
                                            }
                                            ResourceAccess.queueCommand(112, targetUnit(this), 2);
                                            CodecUtil.sendEvent(109, ResourceAccess.unitX(targetUnit(this)) - 40,
                                                    Display2.unitY(targetUnit(this)) - 40, 1);
                                            CodecUtil.sendEvent(109, ResourceAccess.unitX(targetUnit(this)) + 40,
                                                    Display2.unitY(targetUnit(this)) - 40, 1);
                                            CodecUtil.sendEvent(109, ResourceAccess.unitX(targetUnit(this)) - 20,
                                                    Display2.unitY(targetUnit(this)), 2);
                                            CodecUtil.sendEvent(109, ResourceAccess.unitX(targetUnit(this)) + 20,
                                                    Display2.unitY(targetUnit(this)), 2);
                                        }
                                    } else if (Lists.abs(attackX - Lists.xOf(this)) >= 24
                                            || Lists.abs(attackY - Display2.yOf(this)) >= 15) {
                                        // Ranged strikes. Enemies choose by slot code, while
                                        // non-enemies always launch a Homing projectile with
                                        // altCode. Codes 210 and 209 emit 178 or 179 on the
                                        // target. Codes 114 and 115 launch Homing from (direction
                                        // - 1) * 15 beside posX and 20 above posY.
                                        if (SafeAccessors.isEnemy(this)) {
                                            if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 210) {
                                                if (ResourceAccess.unitX(targetUnit(this))
                                                        > Lists.xOf(this)) {
                                                    CodecUtil.sendEvent(178, ResourceAccess.unitX(targetUnit(this)),
                                                            Display2.unitY(targetUnit(this)), 1);
                                                } else {
                                                    Lists.sendRaw(178, ResourceAccess.unitX(targetUnit(this)),
                                                            Display2.unitY(targetUnit(this)), 1, (byte) -1);
                                                }
                                            } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 209) {
                                                if (ResourceAccess.unitX(targetUnit(this))
                                                        > Lists.xOf(this)) {
                                                    CodecUtil.sendEvent(179, ResourceAccess.unitX(targetUnit(this)),
                                                            Display2.unitY(targetUnit(this)), 1);
                                                } else {
                                                    Lists.sendRaw(179, ResourceAccess.unitX(targetUnit(this)),
                                                            Display2.unitY(targetUnit(this)), 1, (byte) -1);
                                                }
                                            } else if (CodecUtil.codeOf(CodecUtil.slotOf(this)) != 114
                                                    && CodecUtil.codeOf(CodecUtil.slotOf(this)) != 115) {
                                                // From here the choice switches to
                                                // getCurrentSprite().level and to the fields target,
                                                // damage, knockback and fixed. Code 116 is still
                                                // tested on the slot code; it queues command 84 and
                                                // then calls render on the target unit.
                                                if (CodecUtil.codeOf(CodecUtil.slotOf(this)) == 116) {
                                                    ResourceAccess.queueCommand(84, targetUnit(this), 2);
                                                    actedThisTick = false;
                                                    targetUnit(this).render(SafeAccessors.damageOf(this),
                                                            Display2.knockbackOf(this),
                                                            SafeAccessors.isEnemy(this),
                                                            CodecUtil.codeOf(CodecUtil.slotOf(this)));
                                                } else if (getCurrentSprite().level == 138) {
                                                    if (target == Unit.getInstance()) {
                                                        GameScreen.counterH = 1;
                                                        GameScreen.frameIndex = 0;
                                                    }
                                                    AnimatedSprite.spawnOnTarget(83, target, 2);
                                                    actedThisTick = false;
                                                    target.render(damage, knockback, fixed, getCurrentSprite().level);
                                                } else if (getCurrentSprite().level == 139) {
                                                    // Level 139 launches Homing 30 above posY, offset by
                                                    // (direction - 1) * 30: no offset for direction 1,
                                                    // -30 for 0 and -60 for -1.
                                                    Homing.launch(posX + (this.direction - 1) * 30, posY - 30, fixed,
                                                            maxCode, getCurrentSprite().level, damage, knockback, target);
                                                } else if (getCurrentSprite().level != 140
                                                        && getCurrentSprite().level != 161) {
                                                    if (getCurrentSprite().level != 141
                                                            && getCurrentSprite().level != 162) {
                                                        if (getCurrentSprite().level != 144
                                                                && getCurrentSprite().level != 163) {
                                                            if (getCurrentSprite().level == 160) {
                                                                AnimatedSprite.spawnOnTarget(124, target, 2);
                                                                actedThisTick = false;
                                                                target.render(damage, knockback, fixed, getCurrentSprite().level);
                                                            } else if (getCurrentSprite().level != 164
                                                                    && getCurrentSprite().level != 165) {
                                                                // Levels 166, 167, 198 to 201, 203 and 204 each
                                                                // spawn their effect three times, at target.x + 5,
                                                                // at target.x - 5 and on the target, and then render
                                                                // the hit. 203 and 204 add a fourth spawn, 156 or
                                                                // 173, on the target.
                                                                if (getCurrentSprite().level == 167) {
                                                                    AnimatedSprite.spawnAt(112, target.x + 5, target.y, 1);
                                                                    AnimatedSprite.spawnAt(112, target.x - 5, target.y, 1);
                                                                    AnimatedSprite.spawnOnTarget(112, target, 1);
                                                                    actedThisTick = false;
                                                                    target.render(damage, knockback, fixed, getCurrentSprite().level);
                                                                } else if (getCurrentSprite().level == 166) {
                                                                    AnimatedSprite.spawnAt(92, target.x + 5, target.y, 1);
                                                                    AnimatedSprite.spawnAt(92, target.x - 5, target.y, 1);
                                                                    AnimatedSprite.spawnOnTarget(92, target, 1);
                                                                    actedThisTick = false;
                                                                    target.render(damage, knockback, fixed, getCurrentSprite().level);
                                                                } else if (getCurrentSprite().level == 198) {
                                                                    AnimatedSprite.spawnAt(142, target.x + 5, target.y, 1);
                                                                    AnimatedSprite.spawnAt(142, target.x - 5, target.y, 1);
                                                                    AnimatedSprite.spawnOnTarget(142, target, 1);
                                                                    actedThisTick = false;
                                                                    target.render(damage, knockback, fixed, getCurrentSprite().level);
                                                                } else if (getCurrentSprite().level == 199) {
                                                                    AnimatedSprite.spawnAt(143, target.x + 5, target.y, 1);
                                                                    AnimatedSprite.spawnAt(143, target.x - 5, target.y, 1);
                                                                    AnimatedSprite.spawnOnTarget(143, target, 1);
                                                                    actedThisTick = false;
                                                                    target.render(damage, knockback, fixed, getCurrentSprite().level);
                                                                } else if (getCurrentSprite().level == 200) {
                                                                    AnimatedSprite.spawnAt(144, target.x + 5, target.y, 1);
                                                                    AnimatedSprite.spawnAt(144, target.x - 5, target.y, 1);
                                                                    AnimatedSprite.spawnOnTarget(144, target, 1);
                                                                    actedThisTick = false;
                                                                    target.render(damage, knockback, fixed, getCurrentSprite().level);
                                                                } else if (getCurrentSprite().level == 201) {
                                                                    AnimatedSprite.spawnAt(108, target.x + 5, target.y, 1);
                                                                    AnimatedSprite.spawnAt(108, target.x - 5, target.y, 1);
                                                                    AnimatedSprite.spawnOnTarget(108, target, 1);
                                                                    actedThisTick = false;
                                                                    target.render(damage, knockback, fixed, getCurrentSprite().level);
                                                                } else if (getCurrentSprite().level == 203) {
                                                                    AnimatedSprite.spawnAt(149, target.x + 5, target.y, 1);
                                                                    AnimatedSprite.spawnAt(149, target.x - 5, target.y, 1);
                                                                    AnimatedSprite.spawnOnTarget(149, target, 1);
                                                                    AnimatedSprite.spawnOnTarget(156, target, 1);
                                                                    actedThisTick = false;
                                                                    target.render(damage, knockback, fixed, getCurrentSprite().level);
                                                                } else if (getCurrentSprite().level == 204) {
                                                                    AnimatedSprite.spawnAt(153, target.x + 5, target.y, 1);
                                                                    AnimatedSprite.spawnAt(153, target.x - 5, target.y, 1);
                                                                    AnimatedSprite.spawnOnTarget(153, target, 1);
                                                                    AnimatedSprite.spawnOnTarget(173, target, 1);
                                                                    actedThisTick = false;
                                                                    target.render(damage, knockback, fixed, getCurrentSprite().level);
                                                                }
                                                            } else {
                                                                // Levels 164 and 165 spawn 126 on the target and
                                                                // render the hit.
                                                                AnimatedSprite.spawnOnTarget(126, target, 1);
                                                                actedThisTick = false;
                                                                target.render(damage, knockback, fixed, getCurrentSprite().level);
                                                            }
                                                        } else {
                                                            // Levels 144 and 163 launch Homing from (direction -
                                                            // 1) * 15 beside posX and 20 above posY instead of
                                                            // rendering directly.
                                                            Homing.launch(posX + (this.direction - 1) * 15, posY - 20, fixed,
                                                                    maxCode, getCurrentSprite().level, damage, knockback, target);
                                                        }
                                                    } else {
                                                        // Levels 141 and 162 reset the counters when the
                                                        // target is Unit.getInstance(), spawn 121 on it and
                                                        // render.
                                                        if (target == Unit.getInstance()) {
                                                            GameScreen.counterH = 1;
                                                            GameScreen.frameIndex = 0;
                                                        }
                                                        AnimatedSprite.spawnOnTarget(121, target, 1);
                                                        actedThisTick = false;
                                                        target.render(damage, knockback, fixed, getCurrentSprite().level);
                                                    }
                                                } else {
                                                    // Levels 140 and 161 spawn 110 on the target and 104
                                                    // at 20 to either side before rendering.
                                                    if (target == Unit.getInstance()) {
                                                        GameScreen.counterH = 1;
                                                        GameScreen.frameIndex = 0;
                                                    }
                                                    AnimatedSprite.spawnOnTarget(110, target, 2);
                                                    AnimatedSprite.spawnAt(104, target.x - 20, target.y, 2);
                                                    AnimatedSprite.spawnAt(104, target.x + 20, target.y, 2);
                                                    actedThisTick = false;
                                                    target.render(damage, knockback, fixed, getCurrentSprite().level);
                                                }
                                            } else {
                                                Homing.launch(posX + (this.direction - 1) * 15, posY - 20, fixed,
                                                        maxCode, getCurrentSprite().level, damage, knockback, target);
                                            }
                                        } else {
                                            // Non-enemies launch from 5 left of posX with a
                                            // vertical offset of direction * 10. Example: posY 200
                                            // gives 210 for direction 1, 190 for -1 and 200 for 0.
                                            Homing.launch(posX - 5, posY + this.direction * 10, fixed,
                                                    altCode, getCurrentSprite().level, damage, knockback, target);
                                        }
                                        // Runs after every ranged branch, including those that did
                                        // not clear the flag themselves.
                                        actedThisTick = false;
                                    } else {
                                        // Only non-enemies reach this branch, because an enemy
                                        // under 24 and 15 already passed the 48 by 15 test. The
                                        // hit is rendered straight onto target.
                                        target.render(damage, knockback, fixed, getCurrentSprite().level);
                                        actedThisTick = false;
                                    }
                                } else if (attackSlot == 1) {
                                    if (MathTables.abs(attackX - posX) < 24
                                            && MathTables.abs(attackY - posY) < 15) {
                                        contactInfo.ready = true;
                                    } else if (fixed) {
                                        Homing.launchAt(posX - 5,
                                                posY + this.direction * 10 - 20, contactInfo);
                                    } else {
                                        Homing.launchAt(posX - 5,
                                                posY + this.direction * 10, contactInfo);
                                    }
                                    actedThisTick = false;
                                }
                            }
                            // After every strike attempt the entity faces the attack point: 1 when
                            // the point is to the right, -1 when it is level or to the left.
                            if (Lists.xOf(this) < attackX) {
                                this.direction = 1;
                            } else {
                                this.direction = -1;
                            }
                            break;
                        }
                        // Return home: eases a quarter of the gap on each axis when the type's
                        // size is non-zero and eof, charging and active are all clear. Arrival
                        // needs a gap under 5 on both axes; integer division stops moving at a gap
                        // of 3 or less, which is inside that tolerance. Example: home 100 and x 60
                        // moves 10, to 70.
                        if (step == 1) {
                            if (frameSets[typeId].size != 0
                                    && !eof
                                    && !charging
                                    && !active) {
                                posX += (homeX - posX) / 4;
                                posY += (homeY - posY) / 4;
                            }
                            if (MathTables.abs(homeX - posX) < 5
                                    && MathTables.abs(homeY - posY) < 5) {
                                state = 2;
                                step = 0;
                                drift = 0;
                            }
                        }
                        break;
                    }
                    // The field-driven strike reads target.x and target.y directly, so target must
                    // be set on this path; it also copies attackIndex into attackSlot.
                    if (step == 0) {
                        int targetX = target.x;
                        int targetY = target.y;
                        attackSlot = this.attackIndex;
                        // Here direction becomes 0 when the target is level with or left of posX,
                        // and 1 when it is to the right. facing and sign below turn 0 into -1.
                        if (posX >= targetX) {
                            this.direction = 0;
                        } else {
                            this.direction = 1;
                        }
                        // With fixed set, animStep walks attackFrames[attackSlot]. Reaching the
                        // row length wraps it to 0 and ends the strike with state 2, clearing
                        // parent, nextTarget, step and drift. Example: on a 4-frame row, animStep
                        // goes 1, 2, 3 and wraps on the call that reaches 4.
                        if (fixed) {
                            animStep++;
                            if (animStep >= frameSets[typeId].attackFrames[attackSlot].length) {
                                animStep = 0;
                                state = 2;
                                parent = null;
                                nextTarget = null;
                                step = 0;
                                drift = 0;
                            }
                            // The effect spawns when animStep sits on the last index. The wrap
                            // above runs first, so on a 1-frame row animStep goes to 1, wraps to 0
                            // and the effect spawns on every pass.
                            if (animStep == frameSets[typeId].attackFrames[attackSlot].length - 1) {
                                if (effectType == 0) {
                                    short effect = this.effectId;
                                    if (this.direction != 0) {
                                        facing = 1;
                                    }
                                    AnimatedSprite.spawnFacing(effect, targetX, targetY, 1, (byte) facing);
                                } else if (effectType == 1 && this.effectId >= 0) {
                                    short effect = this.effectId;
                                    int sign;
                                    if (this.direction == 0) {
                                        sign = -1;
                                    } else {
                                        sign = 1;
                                    }
                                    EffectSpawner.spawn(effect, targetX, targetY, (byte) 1, (short) -1, sign);
                                }
                            }
                            // The row is picked with attackIndex, which was copied into attackSlot
                            // earlier in this same pass.
                            anim = frameSets[typeId].attackFrames[this.attackIndex][animStep];
                        } else {
                            // Without fixed there is no frame stepping, so the effect spawns on
                            // every pass and only the leash below ends the strike.
                            short effect = this.effectId;
                            if (this.direction != 0) {
                                facing = 1;
                            }
                            AnimatedSprite.spawnFacing(effect, targetX, targetY, 1, (byte) facing);
                        }
                        // Charging entities close a third of the horizontal gap to the target.
                        // Example: posX 60 toward 150 moves to 90.
                        if (frameSets[typeId].size != 0 && !eof && charging && active) {
                            posX += (targetX - posX) / 3;
                        }
                        // Straying beyond frameSets[typeId].range on either side of homeX switches
                        // to step 1, the return path.
                        if (posX > homeX + frameSets[typeId].range) {
                            step = 1;
                        }
                        if (posX < homeX - frameSets[typeId].range) {
                            step = 1;
                        }
                        break;
                    }
                    if (step == 1) {
                        if (frameSets[typeId].size != 0
                                && !eof
                                && !charging
                                && !active) {
                            posX += (homeX - posX) / 4;
                            posY += (homeY - posY) / 4;
                        }
                        if (MathTables.abs(homeX - posX) < 5
                                && MathTables.abs(homeY - posY) < 5) {
                            state = 2;
                            animStep = 0;
                            step = 0;
                            drift = 0;
                        }
                    }
                    break;
                }
                // With a primary or secondary target present, phase 3 is handled entirely by
                // updateState2().
                updateState2();
                break;
            // Phase 4 holds frame 0 and counts steps. Once step exceeds idleSeed % 5 + 40, it
            // lowers posY by 2, resets step and enters state 5. Example: idleSeed 13 gives a limit
            // of 43, passed on the 44th count.
            case 4:
                timer = 0;
                anim = 0;
                step++;
                if (step > idleSeed % 5 + 40) {
                    posY -= 2;
                    state = 5;
                    step = 0;
                }
                break;
            // Phase 5 advances animStep only when fixed is set, and only on frames where
            // GameMain.frameCounter is a multiple of 4. It wraps past the last index of
            // frameSets[typeId].data, so 3 entries run 0, 1, 2, 0. decodeNext() runs on every
            // pass.
            case 5:
                if (GameMain.frameCounter % 4 == 0 && fixed) {
                    animStep++;
                    if (animStep > frameSets[typeId].data.length - 1) {
                        animStep = 0;
                    }
                }
                timer = 0;
                decodeNext();
                break;
            // Phase 6 moves posY toward homeY by a growing amount, then clamps at homeY and enters
            // state 5. Example: starting 10 short with step 0, it covers 1, 3, 6 and 10 after four
            // passes. A posY already at or past homeY is clamped on the first pass.
            case 6:
                timer = 0;
                step++;
                posY += step;
                if (posY >= homeY) {
                    posY = homeY;
                    step = 0;
                    state = 5;
                }
                break;
            case 7:
                updateState();
                break;
            case 8:
                anim = 0;
                break;
            // Phase 9 plays row typeId - 168 of idlePatterns, indexed by GameMain.frameCounter
            // modulo the row length, so the type must be 168 or above. Reaching frame 1 switches
            // to state 8.
            case 9: {
                int length = idlePatterns[typeId - 168].length;
                anim = idlePatterns[typeId - 168][GameMain.frameCounter % length];
                if (anim == 1) {
                    state = 8;
                }
                break;
            }
            default:
                break;
        }
        // A dead entity for which isQueued(this) is true is added to the pending list.
        if (isQueued(this)
                && ValueAccessors.hpOf(this) <= 0) {
            ResourceAccess.addEntity(ResourceAccess.pendingList(), this);
        }
        // Writes the phase back with tag 1 on every path that reaches the end of update().
        ValueAccessors.applyState(this, (byte) 1, SafeAccessors.actionState(this));
    }

    /**
     * Sets every static table and reference to null and the version to 0. The update() paths that
     * index frameSets or idlePatterns need those tables assigned again before they run.
     */
    public static void clears() {
        focusTarget = null;
        cache = null;
        frameSets = null;
        frameFileListing = null;
        frameFileVersion = 0L;
        context = null;
        globalDataListing = null;
        idlePatterns = null;
    }
}
