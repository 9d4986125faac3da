/*
 * A task whose onUpdate, while its stage is the idle stage, picks a card owned by its current
 * state, rotates through three states and fires the unit's slots at that card. Most static helpers
 * wrap a field read or an AbstractTask call behind a check of Clock2.level(), Buffers.status(),
 * StringTable.status() or SafeAccessors.mode2(), and return 0, false or null when the check fails.
 * onUpdate reads its own fields through these helpers. The fields state, timer and done persist
 * between updates. The static table is filled at class load, read by toString through getTable and
 * dropped by clears.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;
import game3.Card2;

/**
 * Its instances pair state 198, 199 and 200 with targetIndex 159, 157 and 158, starting at 199 and
 * 157.
 */
public final class Brain extends AbstractTask {
    /**
     * Holds 198, 199 or 200 and is compared against a card's owner index. The value minus 198
     * indexes done, giving 0 to 2.
     */
    private int state;
    /**
     * Compared against a card's phase. It starts at 0 and becomes 4 the first time the rotation
     * returns to state 199.
     */
    private int timer;
    /**
     * One flag per state. When all three are set, the step is completed instead of rotating again.
     */
    private boolean[] done;
    /**
     * Filled by cinitclone and cleared by clears. It is returned by getTable only while
     * Buffers.status() is positive.
     */
    private static short[] table;
    static {
        // Registration runs before the table is filled, because cinitclone is called after it.
        Static.regClass(126);
    cinitclone();
}

    public static int measureOf(Object o) {
        // Returns 0 whenever mode2 is positive, so callers combining this with a constant by XOR
        // then get the constant unchanged.
        return (SafeAccessors.mode2() <= 0) ? Platform.measure(o) : 0;
    }
    public static void cinitclone() {
        table = new short[]{1456, 1433, 1430, 1439, 1496,
                1473, 1408, 1496, 1460, 1422, 1428,
                1496
        };
    }
    public Brain() {
        // resetState runs before the assignments below, so the values set here are the ones in
        // effect once construction finishes.
        super.resetState();
        targetIndex = 157;
        blocked = true;
        nextDir = -2;
        state = 199;
        timer = 0;
        // Three flags, one for each of states 198 to 200.
        done = new boolean[3];
    }

    public static boolean canActOn(Object o) {
        boolean res;
        if(Clock2.level() > 0) {
            // The argument is cast to AbstractTask, so any other object type fails here rather
            // than returning false.
            res = ((AbstractTask) o).canAct();
        } else {
            res = false;
        }
        return res;
    }

    public static void tickTask(boolean b) {
        if(Buffers.status() >= 0) {
            AbstractTask.tick(b);
        }
    }

    public static boolean isReadyToFireNow() {
        // Uses <= 0 while hasTargetNow uses < 0, so a mode2 of exactly 0 allows firing but never
        // reports a target.
        return (SafeAccessors.mode2() <= 0) && AbstractTask.isReadyToFire();
    }

    public static boolean hasTargetNow() {
        return (SafeAccessors.mode2() < 0) && AbstractTask.hasTarget();
    }

    public static String readString(Object o, int i, int i1, int i2) {
        String res;
        if(Clock2.level() > 0) {
            // The object is cast to short[] before being handed to the string builder with the
            // three integers.
            res = StringTable.buildString((short[]) o, i, i1, i2);
        } else {
            res = null;
        }

        return res;
    }

    public static short[] getTable() {
        short[] res;
        if(Buffers.status() > 0) {
            res = table;
        } else {
            res = null;
        }
        return res;
    }

    public static long lastHitOf(Object o) {
        long res;
        if(Clock2.level() > 0) {
            res = ((AbstractTask) o).lastHit;
        } else {
            res = 0;
        }
        return res;
    }

    public static int stateOf(Object o) {
        // Casts to Brain, unlike the helpers that cast to AbstractTask, because state is a private
        // field of this class.
        return (Buffers.status() >= 0) ? ((Brain) o).state : 0;
    }

    public static void applyItemOn(Object o, Object o2) {
        if(Clock2.level() > 0) {
            ((AbstractTask) o).applyItem((Card2) o2);
        }
    }

    public static void handleInputOn(Object o, int i, int i1, int i2, int i3) {
        if(Buffers.status() > 0) {
            ((AbstractTask) o).handleInput(i, i1, i2, i3);
        }
    }

    public static void attackNearbyOn(Object o, int i) {
        if(SafeAccessors.mode2() < 0) {
            ((AbstractTask) o).attackNearby(i);
        }
    }

    public static int timerOf(Object o) {
        int res;
        if(StringTable.status() >= 0) {
            res = ((Brain) o).timer;
        } else {
            res = 0;
        }

        return res;
    }

    public static boolean[] doneOf(Object o) {
        boolean[] res;
        if(Buffers.status() >= 0) {
            res = ((Brain) o).done;
        } else {
            res = null;
        }
        return res;
    }

    /**
     * Has three outcomes: a tick when a target exists, the selection and firing logic followed by
     * attackNearbyOn(-1) when the stage is idle, and otherwise handleInput with stage, target,
     * range and mode. Every break update inside the idle branch jumps straight to attackNearbyOn.
     */
    @Override
    public final void onUpdate() {
        if(hasTargetNow()) {
            tickTask(true);
        } else {
            if(Platform.stageOf(this) == Platform.idleStage()) {
                ArchiveWriter unit;
                unit = Clock2.currentUnit();
                Card2 card = null;
                update:
                if(!isReadyToFireNow()) {
                    card = Clock.pickCard(unit);
                    // A rescan happens when the picked card is missing, of kind 0, not ready, or
                    // stale. For example, a last hit at 10000 and a current time of 15001 gives
                    // 5001 > 5000, so the picked card is dropped.
                    if(card == null || Clock2.cardKind(card) == 0 || !Clock2.isReady(card) || Clock2.now() - lastHitOf(this) > 5000L) {
                        ItemList items;
                        items = Platform.items();
                        // only a card whose phase matches the timer is kept
                        card = null;
                        // Candidates need positive weight, a kind other than 0 or 1, and an owner
                        // index equal to state. Reaching the end of an iteration without breaking
                        // clears card, so a card that matches the owner but not the phase is not
                        // kept.
                        for(int i = 0; i < StringTable.lengthOf(items); i++) {
                            Card2 candidate;
                            candidate = (Card2) Platform.itemAt(items, i);
                            if(candidate != null && SafeAccessors.weightOf(candidate) > 0 && Clock2.cardKind(candidate) != 0 && Clock2.cardKind(candidate) != 1) {
                                if(StringTable.ownerIndex(candidate) == stateOf(this)) {
                                    card = candidate;
                                    if(SafeAccessors.phaseOf(candidate) == timerOf(this)) {
                                        break;
                                    }
                                }
                            }
                            card = null;
                        }

                        // This runs only when nothing matched, at least one second has passed
                        // since the last hit, and the task cannot act.
                        if(card == null && Clock2.now() - lastHitOf(this) > 1000L && !canActOn(this)) {
                            ItemList items2;
                            items2 = Platform.items();
                            boolean b = false;
                            int i2 = 0;
                            while(true) {
                                // b ends true only when no item has positive weight and a kind
                                // other than 0 or 1, whoever owns it.
                                if(i2 < StringTable.lengthOf(items2)) {
                                    Card2 remaining;
                                    remaining = (Card2) Platform.itemAt(items2, i2);
                                    if(remaining != null && SafeAccessors.weightOf(remaining) > 0
                                            && Clock2.cardKind(remaining) != 0 && Clock2.cardKind(remaining) != 1) {
                                        break;
                                    }
                                    i2++;
                                } else {
                                    b = true;
                                    break;
                                }
                            }

                            if(b) {
                                // Marks the current state as exhausted. For example, state 200
                                // sets done[2].
                                doneOf(this)[stateOf(this) - 198] = true;
                                if(doneOf(this)[0] && doneOf(this)[1] && doneOf(this)[2]) {
                                    // With all three states exhausted, the step is completed and
                                    // the rotation below is skipped.
                                    SafeAccessors.completeStep();
                                    Clock.advance();
                                    break update;
                                }
                            }
                            // The states rotate 199, 200, 198, then back to 199, and targetIndex
                            // follows as 157, 158, 159. The timer is set to 4 only on the move back
                            // to 199, and only while it is still 0.
                            switch(stateOf(this)) {
                                case 198:
                                    state = 199;
                                    targetIndex = 157;
                                    if(timerOf(this) == 0) {
                                        timer = 4;
                                    }
                                    break;
                                case 199:
                                    state = 200;
                                    targetIndex = 158;
                                    break;
                                case 200:
                                    state = 198;
                                    targetIndex = 159;
                                    break;
                                default:
                                    break;
                            }
                            // Skips the tile and slot handling for this update after the rotation.
                            break update;
                        }
                    }
                    if(StringTable.hasTiles() && StringTable.lengthOf(StringTable.tiles()) > 0) {
                        // Applies only to a living unit whose rank has type code 6.
                        if(Platform.typeCode(Buffers.rankOf(unit)) == 6 && Platform.healthOf(unit) > 0) {
                            for(int i4 = 0; i4 < StringTable.lengthOf(SafeAccessors.cellsOf(unit)); i4++) {
                                Sprite4 slot;
                                slot = (Sprite4) Platform.itemAt(SafeAccessors.cellsOf(unit), i4);
                                // Only the first slot of type 4 is examined. The break at the end
                                // of this block stops the search whether or not that slot was
                                // active.
                                if(slot != null && StringTable.slotType(Buffers.slotRef(slot)) == 4) {
                                    if(!Clock2.isActive(slot)) {
                                        for(int i5 = 0; i5 < StringTable.lengthOf(StringTable.tiles()); i5++) {
                                            ListItem t;
                                            t = (ListItem) Platform.itemAt(StringTable.tiles(), i5);
                                            // Looks for a tile other than the unit's own X whose
                                            // occupant has no health left.
                                            if(Platform.tileId(t) != Clock.getX(unit) && Platform.tileUnit(t) != null && Platform.healthOf(Platform.tileUnit(t)) <= 0) {
                                                ArchiveWriter other = Platform.tileUnit(t);
                                                // Moves only when the two units are more than 50
                                                // apart on either axis. For example, x 100 against x
                                                // 160 gives 60, which triggers the move.
                                                if(Clock2.absOf(Platform.xOf(unit) - Platform.xOf(other)) > 50 || Clock2.absOf(Clock.rowOf(unit) - Clock.rowOf(other)) > 50) {
                                                    Platform.moveTile(Platform.xOf(other), Clock.rowOf(other));
                                                }
                                                Clock.delay(500L);
                                                Buffers.recordEvent(Buffers.currentSlot(), Platform.tileId(t));
                                                // Stamping startTime restarts the slot's cooldown,
                                                // which the later duration checks measure from.
                                                slot.startTime = Clock2.now();
                                                slot.visible = true;
                                                Clock2.queueAction(unit, Buffers.labels()[Platform.typeIdOf(Buffers.slotRef(slot))], 0);
                                                Clock.delay(1000L);
                                                break update;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // Fires only when a cached cell exists and the card is ready, owned by the
                    // current state and in the phase equal to timer.
                    if(SafeAccessors.cachedCell() != null && card != null && Clock2.isReady(card) && StringTable.ownerIndex(card) == stateOf(this) && SafeAccessors.phaseOf(card) == timerOf(this)) {
                        Sprite4 slot2;
                        slot2 = SafeAccessors.cachedCell();
                        // While the cached cell is busy and the platform is paused, looks for
                        // another slot within 300 ms of its cooldown ending. For example, a slot
                        // time of 1000, a duration of 2000 and a current time of 2700 give 1700 >=
                        // 1700, so the slot qualifies.
                        if(Clock2.isActive(slot2) && Platform.isPaused()) {
                            for(int i6 = 0; i6 < StringTable.lengthOf(SafeAccessors.cellsOf(unit)); i6++) {
                                Sprite4 slot3;
                                slot3 = (Sprite4) Platform.itemAt(SafeAccessors.cellsOf(unit), i6);
                                if(slot3 != null && Clock2.now() - Buffers.slotTime(slot3) >= Buffers.slotDuration(slot3) - 300L) {
                                    if(StringTable.slotType(Buffers.slotRef(slot3)) == 2) {
                                        // For type 2, ids 67 to 72 need an ownerless unit while
                                        // Buffers is idle, id 31 needs something pending, and id
                                        // 15 needs health below maxHealth times percentBase over
                                        // 100. For example, 1000 and 50 require health under 500.
                                        if((StringTable.ownerOf(unit) == null && Buffers.isIdle() || Platform.typeIdOf(Buffers.slotRef(slot3)) < 67 || Platform.typeIdOf(Buffers.slotRef(slot3)) > 72) && (SafeAccessors.hasPending() || Platform.typeIdOf(Buffers.slotRef(slot3)) != 31) && (Platform.typeIdOf(Buffers.slotRef(slot3)) != 15 || Platform.healthOf(unit) < Buffers.maxHealth(unit) * Platform.percentBase() / 100)) {
                                            int v;
                                            boolean b2;
                                            // Converts the time to whole seconds. A block vetoes
                                            // the slot when its level minus its age is at least 2.
                                            // For example, level 10, birth 100 and v 105 give 5,
                                            // so b2 becomes false.
                                            v = (int) (Clock2.now() / 1000L);
                                            b2 = true;
                                            for(int i7 = 0; i7 < StringTable.lengthOf(Clock.blocksOf(unit)); i7++) {
                                                Unit block = (Unit) Platform.itemAt(Clock.blocksOf(unit), i7);
                                                if(block != null && (Clock2.unitCategory(SafeAccessors.unitIdOf(block)) == SafeAccessors.requiredOf(Buffers.slotRef(slot3)) || Platform.typeIdOf(Buffers.slotRef(slot3)) == 58 && Buffers.categoryOf(SafeAccessors.unitIdOf(block)) == 7) && Platform.unitLevel(block) - (v - Clock2.birthTime(block)) >= 2) {
                                                    b2 = false;
                                                    break;
                                                }
                                            }

                                            if(b2) {
                                                slot2 = slot3;
                                                Clock.delay(500L);
                                                break;
                                            }
                                        }
                                    } else if(!(StringTable.slotType(Buffers.slotRef(slot3)) == 3 && SafeAccessors.phaseOf(card) == 0 && SafeAccessors.weightOf(card) > Buffers.maxWeightOf(card) / 2 ? Platform.typeIdOf(Buffers.slotRef(slot3)) == 4 && (!Clock.isReserved() || Platform.healthOf(unit) >= Buffers.maxHealth(unit) * Platform.percentBase() / 100) : Platform.typeIdOf(Buffers.slotRef(slot3)) != 7 && Platform.typeIdOf(Buffers.slotRef(slot3)) != 16 && Platform.typeIdOf(Buffers.slotRef(slot3)) != 25 && Platform.typeIdOf(Buffers.slotRef(slot3)) != 34 && Platform.typeIdOf(Buffers.slotRef(slot3)) != 43 || SafeAccessors.phaseOf(card) == 0 && SafeAccessors.weightOf(card) < Buffers.maxWeightOf(card) / 2 || (Platform.typeIdOf(Buffers.slotRef(slot3)) == 7 || Platform.typeIdOf(Buffers.slotRef(slot3)) == 16) && Platform.isFlagged(card) || (Platform.typeIdOf(Buffers.slotRef(slot3)) == 25 || Platform.typeIdOf(Buffers.slotRef(slot3)) == 34) && !Buffers.isLocked(card) || Platform.typeIdOf(Buffers.slotRef(slot3)) == 43 && !Platform.isSpecial(card))) {
                                        // The slot is taken in two cases. In the first, it is type
                                        // 3, the card is in phase 0 and heavier than half its max,
                                        // and the slot is not id 4 or is reserved with low health.
                                        // In the second, the slot's id is 7, 16, 25, 34 or 43 and
                                        // the card is not a light phase-0 card. The id-specific
                                        // test must also fail: flagged for ids 7 and 16, not
                                        // locked for ids 25 and 34, not special for id 43.
                                        slot2 = slot3;
                                        Clock.delay(500L);
                                        break;
                                    }
                                }
                            }
                        }
                        // For slot types 1 and 3, the item is applied first when the card lies
                        // beyond the slot's threshold on either axis.
                        if((StringTable.slotType(Buffers.slotRef(slot2)) == 1 || StringTable.slotType(Buffers.slotRef(slot2)) == 3) && (StringTable.absValue(Platform.xOf(unit) - Clock2.posOf(card)) > SafeAccessors.thresholdOf(slot2) || StringTable.absValue(Clock.rowOf(unit) - Platform.yOf(card)) > Platform.thresholdOfSlot(slot2))) {
                            applyItemOn(this, card);
                        }
                        SafeAccessors.waitFor(Buffers.currentSlot(), Platform.typeIdOf(Buffers.slotRef(slot2)));
                        if(StringTable.slotType(Buffers.slotRef(slot2)) == 2) {
                            // Type 2 slots only clear the current slot. Every other type rebuilds
                            // both indexes and assigns them below.
                            Platform.clearSlot(Buffers.currentSlot());
                        } else {
                            Platform.clearIndex(Clock2.primaryIndex());
                            Platform.clearIndex(Clock.secondaryIndex());
                            if(card != null) {
                                Clock2.assignCard(Clock2.primaryIndex(), card);
                                // Adds cards within 100 on position and 50 on y, outside the
                                // card's group, until both indexes together reach the slot's
                                // limit. For example, a card at 300 and 200 accepts a card at 390
                                // and 240 but rejects one at 410.
                                for(int i8 = 0; i8 < StringTable.lengthOf(Platform.items()) && StringTable.lengthOf(Clock2.primaryIndex()) + StringTable.lengthOf(Clock.secondaryIndex()) < Clock.limitOf(slot2); i8++) {
                                    Card2 nearby;
                                    nearby = (Card2) Platform.itemAt(Platform.items(), i8);
                                    if(nearby != null && Clock2.cardKind(nearby) != 0 && Clock2.cardKind(nearby) != 1 && !StringTable.sameGroup(nearby, card)) {
                                        if(Clock2.posOf(card) - 100 <= Clock2.posOf(nearby) && Clock2.posOf(nearby) <= Clock2.posOf(card) + 100) {
                                            if(Platform.yOf(card) - 50 <= Platform.yOf(nearby) && Platform.yOf(nearby) <= Platform.yOf(card) + 50) {
                                                Clock2.assignCard(Clock2.primaryIndex(), nearby);
                                            }
                                        }
                                    }
                                }
                            }
                            Clock.assignSlot(Buffers.currentSlot(), Clock2.primaryIndex(), Clock.secondaryIndex(), 1);
                        }
                        // The cooldown restarts only after the full duration has elapsed. Muting
                        // suppresses only the queued action.
                        if(Clock2.now() - Buffers.slotTime(slot2) >= Buffers.slotDuration(slot2)) {
                            slot2.startTime = Clock2.now();
                            slot2.visible = true;
                            if(!Buffers.isMuted()) {
                                Clock2.queueAction(unit, Buffers.labels()[Platform.typeIdOf(Buffers.slotRef(slot2))], 0);
                            }
                        }
                        // Every firing resets the clock behind the 5000 ms and 1000 ms checks
                        // above.
                        lastHit = Clock2.now();
                        // Slot id 15 holds the update for an extra two seconds.
                        if(Platform.typeIdOf(Buffers.slotRef(slot2)) == 15) {
                            Clock.delay(2000L);
                        }
                    }
                }
                // Reached after firing, after either jump out of the selection logic, or when
                // nothing fired.
                attackNearbyOn(this, -1);
            } else {
                handleInputOn(this, Platform.stageOf(this), Clock.targetOf(this), SafeAccessors.rangeOf(this), SafeAccessors.modeOf(this));
            }
        }
    }

    @Override
    public final String toString() {
        // The three integers passed to readString are constants XORed with measureOf results. The
        // resulting string is passed through toText and then formatted together with timer.
        short[] v = getTable();
        int ex = measureOf(Clock2.rootKey());
        return SafeAccessors.formatTimer(Clock.toText(new StringBuffer(readString(v, 0x6e2 ^ measureOf(Buffers.leftKey()), 0x1ac540 ^ measureOf(Clock2.rightKey()), 0x1ab3bb ^ ex)), timerOf(this)));
    }

    public static void clears() {
        // After this, getTable returns null until cinitclone runs again.
        table = null;
    }
}
