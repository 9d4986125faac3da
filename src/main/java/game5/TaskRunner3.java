/*
 * Decides, once per turn, what the current unit does in a battle, and exposes static wrappers
 * whose actions run only when a gate value from AppConstants, StringConstants or StateAccess
 * passes. onTurnStart first stops early for a dead unit, a phase other than 33, an unsuitable unit
 * type or locked index, or a missing target. It then picks a command from the unit's cells and
 * aims it at a nearby unit or, failing that, at a field near the unit's target. It records the
 * chosen slot and moves closer when out of range, then sets flags from the unit's steps and hp.
 * toString builds its text from the static keys table and three counts.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class TaskRunner3 extends BattleBase {
    // encoded text returned by toString()
    private static short[] keys;
    static {
        // Both run once, when the class is first loaded, so keys is filled before any instance
        // exists; clears can later set it to null.
        Static.regClass(148);
        initKeys();
    }
    public static void initKeys()
    {
        keys = new short[] { (short) 0x9CC, (short) 0x1723, (short) 0x9E6, (short) 0x9A8, (short) 0x9FC, (short) 0x9FA, (short) 0x1733 };
    }

    /**
     * bonusPending is assigned after reset, so it ends up as the default bonus whatever reset
     * leaves behind.
     */
    public TaskRunner3() {
        super.reset();
        this.bonusPending = StringConstants.defaultBonus();
    }

    /**
     * A null unit does nothing; otherwise the current unit is read first, then the move to the
     * given unit's x and row happens, the unit is stored as its partner, and a 100 ms pause
     * follows.
     */
    private static void scheduleWork(Unit currentUnit) {
        if(currentUnit != null) {
            Unit x = Game.currentUnit();
            ListUtil.moveTo(ListUtil.xOf(currentUnit), AppConstants.rowOf(currentUnit));
            x.partner = currentUnit;
            AppConstants.pause(100L);
        }
    }

    /**
     * The gate wrappers differ in their tests: some run when the level is zero or more, others
     * only when it is strictly positive.
     */
    public static void processTurnIf(boolean v) {
        if(AppConstants.gateLevel() >= 0) {
            processTurn(v);
        }
    }

    /**
     * Gives 0 instead of the length whenever isReady is negative, which in turn changes what
     * toString passes on.
     */
    public static int count(Object plys) {
        return (StringConstants.isReady() >= 0) ? ListUtil.lengthOf(plys) : 0;
    }

    /**
     * The casts require a BattleBase and a Field; other types throw ClassCastException once the
     * gate passes.
     */
    public static void applyMove(Object battle, Object move) {
        if(StateAccess.gateLevel() > 0) ((BattleBase) battle).applyMoveResult((Field) move);
    }

    public static void runAction(Object scope, int type, int from, int to, int data) {
        if(AppConstants.gateLevel() >= 0) {
            ((BattleBase) scope).performAction(type, from, to, data);
        }
    }

    public static void scheduleWorkOf(Object partner) {
        if(StringConstants.isReady() > 0)
            scheduleWork((Unit) partner);
    }

    /**
     * Returns null after clears or when the gate level is not positive.
     */
    public static short[] keysOrNull() {
        return (AppConstants.gateLevel() > 0) ? keys : null;
    }

    @Override
    protected final void onTurnStart() {
        // A unit with no hp left hands the turn to processTurnIf and does nothing else.
        if(ListUtil.hpOf(Game.currentUnit()) <= 0)
        {
            processTurnIf(true);
            return;
        }

        // Everything below runs only in phase 33; in any other phase the code asks for action 33
        // on this turn and stops.
        if(ListUtil.phase() != 33)
        {
            runAction(this, 33, AppConstants.turnOf(this), -1, -1);
            return;
        }
        Unit unit = Game.currentUnit();
        // The locked index must stay below the last index of the unit's table: with a table of
        // length 5, index 3 goes on, while index 4 clears both pools and ends the turn.
        if(ListUtil.typeOf(unit) != 17 || Game.isLockedIndex(StringPool.unitKey(unit)) >= StringConstants.tableFor(StringPool.unitKey(unit)).length - 1)
        {
            StringPool.clearAll();
            StringPool.clearB();
            return;
        }

        // Without a target the state is set and the turn waits 2000 ms before returning.
        if(ListUtil.targetOf(unit) == null)
        {
            StateAccess.setState(17, 0, 0);
            AppConstants.pause(2000L);
            return;
        }
        // A target more than 200 away makes the unit move toward it, but only when isReady is
        // positive.
        if(AppConstants.distance(ListUtil.xOf(unit),AppConstants.rowOf(unit),ListUtil.xOf(ListUtil.targetOf(unit)), AppConstants.rowOf(ListUtil.targetOf(unit))) > 200)
            scheduleWorkOf(ListUtil.targetOf(unit));

        Unit currentUnit = Game.currentUnit();
        Command2 command = StringPool.defaultCommand();
        // The double negation means the search runs only when hasAny is true; otherwise the
        // default command stays.
        if( !(!ListUtil.hasAny()))
            {
                // pick the first usable command that no current cell already covers
                for(int i = 0; i < StringConstants.sizeOf(StringPool.cellsOf(currentUnit)); i++) {
                    Command2 cc = (Command2) ListUtil.get(StringPool.cellsOf(currentUnit),i);
                    // Key index 47 is usable only below a share of capacity: with capacity 1000
                    // and percentBase 30, hp must be under 300.
                    if(cc != null
                       && !Game.isLocked(cc)
                       && StringConstants.slotType(StateAccess.keyOf(cc)) == 2
                       && (!(ListUtil.indexOfKey(StateAccess.keyOf(cc)) == 47)
                           || (ListUtil.hpOf(currentUnit) < StateAccess.capacity(currentUnit) * ListUtil.percentBase() / 100))){
                        int j = 0;
                        boolean c;
                        // Scans the unit's cells for one whose slot matches the command's key;
                        // continue loops back because the condition is always true, and c records
                        // whether a match was found.
                        do {
                            if(j >= StringConstants.sizeOf(AppConstants.cellsOf(currentUnit)))
                            {
                                c = false;
                            }
                            else
                            {
                                Cell3 cell = (Cell3) ListUtil.get(AppConstants.cellsOf(currentUnit),j);
                                if(cell == null || Game.slotOf(StringPool.cellKey(cell)) != StringPool.matchKey(StateAccess.keyOf(cc)))
                                {
                                    j++;
                                    continue;
                                }
                                c = true;
                            }
                            break;
                        } while(true);
                        // The first command that no cell matches wins, and the break leaves the
                        // outer loop, so later commands are never checked.
                        if(!c)
                        {
                            command = cc;
                            AppConstants.pause(500L);
                            break;
                        }
                    }
                }
            }
        Unit candidate = null;
        // left early when no field is in reach; the checks after this block still run
        selection:
        {
            // Slot type 2 only flushes the slot key and skips targeting, but the timing check
            // below still runs.
            if(StringConstants.slotType(StateAccess.keyOf(command)) == 2)
            {
                ListUtil.flushKey(StateAccess.slotKey());
            } else
            {
                Unit currentUnit1 = Game.currentUnit();
                if(ListUtil.targetOf(currentUnit1) != null)
                {
                    SyncVector units = ListUtil.newItems();
                    for(int i = 0; i < StringConstants.sizeOf(units); i++)
                    {
                        Unit currentUnit2 = (Unit) ListUtil.get(units, i);
                        // Since && binds tighter than ||, the tier and group tests form one
                        // alternative set, which is combined with the kind exclusions and the 200
                        // range to the target; the first unit that passes is taken.
                        if(currentUnit2 != null
                           && Game.kindOf(currentUnit2) != 14
                           && Game.kindOf(currentUnit2) != 5
                           && Game.kindOf(currentUnit2) != 15
                           && (ListUtil.tierOf(currentUnit2) == 3
                               || ListUtil.tierOf(currentUnit1) == 3
                               || ListUtil.tierOf(currentUnit2) == 1
                               && ListUtil.tierOf(currentUnit1) == 1
                               || StateAccess.rankOf(currentUnit1) >= 0
                               && StateAccess.rankOf(currentUnit1) == AppConstants.groupOf(currentUnit2)
                               || StringConstants.groupId(currentUnit1) >= 0
                               && StringConstants.groupId(currentUnit1) == AppConstants.groupOf(currentUnit2))
                           && AppConstants.distance(ListUtil.xOf(currentUnit2), AppConstants.rowOf(currentUnit2),
                                         ListUtil.xOf(ListUtil.targetOf(currentUnit1)), AppConstants.rowOf(ListUtil.targetOf(currentUnit1))) < 200)
                        {
                            candidate = currentUnit2;
                            break;
                        }
                    }

                }
                // The move happens only when the candidate is within 200 of the target and lies
                // beyond the command's X or Y limit: with limitX 50 and an x gap of 80, the unit
                // moves.
                if(candidate != null)
                {
                    if(AppConstants.distance(ListUtil.xOf(candidate), AppConstants.rowOf(candidate), ListUtil.xOf(ListUtil.targetOf(currentUnit)),
                        AppConstants.rowOf(ListUtil.targetOf(currentUnit))) < 200
                       && (StringConstants.absInt(ListUtil.xOf(currentUnit) - ListUtil.xOf(candidate)) >
                                                                                                   StringPool.limitX(command) || StringConstants.absInt(AppConstants.rowOf(currentUnit) - AppConstants.rowOf(candidate)) > ListUtil.limitY(command)))
                        scheduleWorkOf(candidate);
                    // The candidate branch ends with setSlot mode 2; the field branch below uses
                    // mode 1 and sets the target on the active slot instead of the selected id.
                    StringPool.record(StateAccess.slotKey(), ListUtil.indexOfKey(StateAccess.keyOf(command)));
                    ListUtil.push(Game.activeSlot());
                    ListUtil.push(AppConstants.selectedId());
                    Game.setTarget(AppConstants.selectedId(), candidate);
                    AppConstants.setSlot(StateAccess.slotKey(), Game.activeSlot(), AppConstants.selectedId(), 2);
                } else
                {
                    Field f = null;
                    Unit currentUnit3 = Game.currentUnit();
                    if(ListUtil.targetOf(currentUnit3) != null)
                    {
                        SyncVector pools = ListUtil.newPool();
                        for(int i = 0; i < StringConstants.sizeOf(pools); i++)
                        {
                            Field p = (Field) ListUtil.get(pools, i);
                            // A field qualifies with a positive value, a kind other than 0 or 1,
                            // and a distance under 200 to the target.
                            if(p != null
                               && StringPool.fieldValue(p) > 0
                               && Game.fieldKind(p) != 0
                               && Game.fieldKind(p) != 1
                               && AppConstants.distance(StringConstants.fieldX(p), AppConstants.fieldY(p), ListUtil.xOf(ListUtil.targetOf(currentUnit3)),
                                             AppConstants.rowOf(ListUtil.targetOf(currentUnit3))) < 200)
                            {
                                f = p;
                                break;
                            }
                        }

                    }
                    // Leaving the block here skips the timing check, though the flag checks after
                    // the block still run.
                    if(f == null)
                        break selection;
                    if(AppConstants.distance(StringConstants.fieldX(f), AppConstants.fieldY(f), ListUtil.xOf(ListUtil.targetOf(currentUnit)),
                                       AppConstants.rowOf(ListUtil.targetOf(currentUnit))) < 200
                       && (StringConstants.absInt(ListUtil.xOf(currentUnit) - StringConstants.fieldX(f)) >
                                                                                                 StringPool.limitX(command) || StringConstants.absInt(AppConstants.rowOf(currentUnit) - AppConstants.fieldY(f)) > ListUtil.limitY(command)))
                        applyMove(this, f);
                    StringPool.record(StateAccess.slotKey(), ListUtil.indexOfKey(StateAccess.keyOf(command)));
                    ListUtil.push(Game.activeSlot());
                    ListUtil.push(AppConstants.selectedId());
                    Game.setTarget(Game.activeSlot(), f);
                    AppConstants.setSlot(StateAccess.slotKey(), Game.activeSlot(), AppConstants.selectedId(), 1);
                }
            }
            // A command started at 1000 with duration 500 fires at time 1600; unless isFree holds,
            // its weight is then applied to the unit.
            if(Game.now() - StateAccess.startedAt(command) >= StateAccess.durationOf(command))
            {
                command.timestamp = Game.now();
                command.done = true;
                if(!StateAccess.isFree())
                {
                    Game.applyAction(currentUnit, StateAccess.weights()[ListUtil.indexOfKey(StateAccess.keyOf(command))], 0);
                }
            }
        }
        // With maxSteps 200 and maxDamage 25, fewer than 50 steps sets flag 17.
        if(StringConstants.stepsOf(Game.currentUnit()) < StringConstants.maxSteps(Game.currentUnit()) * StateAccess.maxDamage() / 100)
            StringConstants.setFlag(Game.currentUnit(), 17);
        if(ListUtil.hpOf(Game.currentUnit()) < StateAccess.capacity(Game.currentUnit()) * ListUtil.percentBase() / 100)
        {
            // Whole seconds, to match the units of each cell's count and offset.
            int now = (int)(Game.now() / 1000L);
            for(int i = 0; i < StringConstants.sizeOf(AppConstants.cellsOf(Game.currentUnit())); i++)
            {
                Cell3 cell1 = (Cell3) ListUtil.get(AppConstants.cellsOf(Game.currentUnit()),i);
                // A type-21 cell with count 10, offset 100 and now 107 has 3 left, so the method
                // returns and flag 16 is not set.
                if(AppConstants.typeOfKey(StringPool.cellKey(cell1)) == 21
                   && ListUtil.countOf(cell1) - (now - Game.offsetOf(cell1)) >= 2)
                    return;
            }

            StringConstants.setFlag(Game.currentUnit(), 16);
        }
    }

    @Override
    public final String toString() {
        // Each count is 0 unless its gate passes, and each value is mixed with a fixed constant;
        // the result is null whenever textOf's gate fails.
        short[] k = keysOrNull();
        int a = count(AppConstants.codeA());
        int b = count(StringConstants.codeB()) ^ (0x1AB623);
        int c =  count(StateAccess.seedB()) ^ (0xDCE6);
        int d = a ^ (0x1AAEEB);
        return textOf(k, b, c, d);
    }

    /**
     * After this, keysOrNull and toString pass a null table on until initKeys runs again.
     */
    public static void clears() {
        keys = null;
    }

    /**
     * Delegates only when isReady is positive; the keys argument must be a short array or null.
     */
    public static String textOf(Object keys, int plys, int keysB, int callback) {
        return StringConstants.isReady() > 0 ? AppConstants.textOf((short[])keys, plys, keysB, callback) : null;
    }
}
