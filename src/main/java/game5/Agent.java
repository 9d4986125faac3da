/*
 * Runs one automated battle participant each turn. If it may act directly, it runs the shared turn
 * routine. When idle, it picks a field owned by its current state value, may use a category-4
 * command on a defeated occupant, then chooses a command and fires it at that field and nearby
 * fields. Otherwise it passes its stored values to performAction. The state, counter and flags
 * fields persist across turns, and the static helpers return a default such as 0, false or null
 * unless a global level, phase, stage or mode check passes.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class Agent extends BattleBase {
    /**
     * Owner value that fields are matched against. It starts at 199 and onTurnStart rotates it
     * among 198, 199 and 200, and state minus 198 indexes flags.
     */
    private int state;
    /**
     * Holds one entry per state value 198 to 200. An entry is set when that state found no usable
     * field on the board, and all three set ends the round.
     */
    private boolean[] flags;
    /**
     * Preferred field group. It starts at 0 and becomes 4 the first time state moves from 198 to
     * 199 while it is still 0.
     */
    private int counter;
    /**
     * Short data that toString reads through decodeString. cinitclone fills it and clears sets it
     * to null.
     */
    private static short[] shortTable;

    public Agent() {
        // reset runs first so the values assigned after it are not overwritten; pendingSlot 157
        // with state 199 is the same pairing the rotation below uses.
        reset();
        pendingSlot = 157;
        actionPending = true;
        selectedIndex = -2;
        state = 199;
        counter = 0;
        flags = new boolean[3];
    }

    @Override
    public final void onTurnStart() {
        if (canActNow()) {
            runTurn(true);
        } else if (Arrays.stateOf(this) == Arrays.idleValue()) {
            Unit myUnit = Game.currentUnit();

            // When a healing item is available, the field search is skipped and only
            // prepareTurn(-1) runs this turn.
            boolean skipFieldInteraction = canHeal();
            if (skipFieldInteraction) {
                prepare(this, -1);
                return;
            }

            // Try to find a field to interact with
            Field targetField = AppConstants.fieldFor(myUnit);
            // The remembered field is replaced when it is null, of kind 0, inactive, or when more
            // than 5000 ms have passed since lastStep.
            if (targetField == null ||
                    Game.kindOf(targetField) == 0 ||
                    !Game.isActive(targetField) ||
                    Game.now() - getLastStep(this) > 5000) {
                // Search all fields owned by the current state, preferring one with the current group
                SyncVector allFields = Arrays.getList();
                targetField = null;
                // A candidate must be non-empty, of a kind other than 0 or 1, and owned by the
                // current state. The last qualifying candidate is kept unless one whose group
                // equals counter appears, which ends the scan early.
                for (int i = 0; i < StringConstants.size(allFields); i++) {
                    Field candidate = (Field) Arrays.getAt(allFields, i);
                    if (candidate != null &&
                            StringPool.sizeOf(candidate) > 0 &&
                            Game.kindOf(candidate) != 0 &&
                            Game.kindOf(candidate) != 1 &&
                            StringConstants.ownerId(candidate) == getState(this)) {
                        targetField = candidate;
                        if (StringPool.groupOf(candidate) == getCounter(this)) {
                            break;
                        }
                    }
                }
                // Rotation happens only when nothing matched, at least 1000 ms have passed since
                // lastStep, and the unit cannot move.
                if (targetField == null && Game.now() - getLastStep(this) > 1000 && !canMoveOf(this)) {
                    // Check whether no usable field is left
                    SyncVector fields = Arrays.getList();
                    boolean allHidden = true;
                    // Unlike the first scan, this one ignores ownership: any non-empty field of a
                    // kind other than 0 or 1 means the board is still usable.
                    for (int i = 0; i < StringConstants.size(fields); i++) {
                        Field f = (Field) Arrays.getAt(fields, i);
                        if (f != null &&
                                StringPool.sizeOf(f) > 0 &&
                                Game.kindOf(f) != 0 &&
                                Game.kindOf(f) != 1) {
                            allHidden = false;
                            break;
                        }
                    }
                    if (allHidden) {
                        // For example, state 200 sets flags[2].
                        getFlags(this)[getState(this) - 198] = true;
                        // Only when all three states have found no usable field does the round
                        // finish and everything reset.
                        if (getFlags(this)[0] && getFlags(this)[1] && getFlags(this)[2]) {
                            StringPool.finishRound();
                            AppConstants.resetAll();
                            prepare(this, -1);
                            return;
                        }
                    }
                    // Cycle through states 198 -> 199 -> 200 -> 198
                    switch (getState(this)) {
                        // pendingSlot follows state: 199 uses 157, 200 uses 158, and 198 uses 159.
                        case 198:
                            state = 199;
                            pendingSlot = 157;
                            // counter leaves 0 only here, so after the first full cycle the
                            // preferred group stays 4.
                            if (getCounter(this) == 0) {
                                counter = 4;
                            }
                            break;
                        case 199:
                            state = 200;
                            pendingSlot = 158;
                            break;
                        case 200:
                            state = 198;
                            pendingSlot = 159;
                            break;
                        default:
                            break;
                    }
                    prepare(this, -1);
                    return;
                }
            }

            // This branch needs the enabled flag, a non-empty effect list, a unit whose type code
            // is 6, and hp above zero.
            if (StringConstants.isEnabled() &&
                    StringConstants.size(StringConstants.effectList()) > 0 &&
                    Arrays.typeCode(StateAccess.typeOf(myUnit)) == 6 &&
                    Arrays.hpOf(myUnit) > 0) {
                // Only the first category-4 command is examined; the break after it ends the loop
                // whether or not that command was used.
                for (int i = 0; i < StringConstants.size(StringPool.commandsOf(myUnit)); i++) {
                    Command2 cmd = (Command2) Arrays.getAt(StringPool.commandsOf(myUnit), i);
                    if (cmd != null && StringConstants.categoryOf(StateAccess.cmd(cmd)) == 4) {
                        if (!Game.isReady(cmd)) {
                            for (int j = 0; j < StringConstants.size(StringConstants.effectList()); j++) {
                                Effect fx = (Effect) Arrays.getAt(StringConstants.effectList(), j);
                                // Looks for an effect on a cell other than the unit's own whose
                                // occupant has hp at or below zero.
                                if (Arrays.tileIndex(fx) != AppConstants.cellOf(myUnit) &&
                                        Arrays.occupant(fx) != null &&
                                        Arrays.hpOf(Arrays.occupant(fx)) <= 0) {
                                    Unit enemy = Arrays.occupant(fx);
                                    // The unit moves to the occupant only when it is more than 50
                                    // away on either axis.
                                    if (Game.absOf(Arrays.posX(myUnit) - Arrays.posX(enemy)) > 50 ||
                                            Game.absOf(AppConstants.posY(myUnit) - AppConstants.posY(enemy)) > 50) {
                                        Arrays.moveTo(Arrays.posX(enemy), AppConstants.posY(enemy));
                                    }
                                    AppConstants.pause(500L);
                                    StateAccess.record(StateAccess.localPlayer(), Arrays.tileIndex(fx));
                                    // lastUsed and issued record the cooldown, and the cost comes
                                    // from costTable indexed by the command id.
                                    cmd.lastUsed = Game.now();
                                    cmd.issued = true;
                                    Game.issue(myUnit, StateAccess.costTable()[Arrays.commandId(StateAccess.cmd(cmd))], 0);
                                    AppConstants.pause(1000L);
                                    prepare(this, -1);
                                    return;
                                }
                            }
                        }
                        break;
                    }
                }
            }

            // The main attack needs an active command and a target field that is active, owned by
            // the current state, and in the counter group.
            if (StringPool.activeCommand() != null && targetField != null && Game.isActive(targetField) &&
                    StringConstants.ownerId(targetField) == getState(this) &&
                    StringPool.groupOf(targetField) == getCounter(this)) {
                Command2 activeCmd = StringPool.activeCommand();

                // When the active command is ready and firing is allowed, it is replaced by the
                // first other command that is within 300 ms of its cooldown end and not skipped,
                // after a 500 ms pause.
                if (Game.isReady(activeCmd) && Arrays.canFire()) {
                    // Look for other commands to use (priority override)
                    for (int i = 0; i < StringConstants.size(StringPool.commandsOf(myUnit)); i++) {
                        Command2 cmd = (Command2) Arrays.getAt(StringPool.commandsOf(myUnit), i);
                        if (cmd != null &&
                                Game.now() - StateAccess.startTime(cmd) >= StateAccess.duration(cmd) - 300) {
                            boolean skipCommand;

                            if (StringConstants.categoryOf(StateAccess.cmd(cmd)) == 2) {
                                // A category-2 command passes only if three conditions hold. Ids
                                // 67 to 72 need no found target while hasTarget is true, id 31
                                // needs hasFlag, and id 15 needs hp below the percent threshold.
                                // For example, with max hp 200 and percent 50, id 15 passes only
                                // below 100 hp.
                                if ((StringConstants.findTarget(myUnit) == null && StateAccess.hasTarget() ||
                                        Arrays.commandId(StateAccess.cmd(cmd)) < 67 ||
                                        Arrays.commandId(StateAccess.cmd(cmd)) > 72) &&
                                        (StringPool.hasFlag() ||
                                                Arrays.commandId(StateAccess.cmd(cmd)) != 31) &&
                                        (Arrays.commandId(StateAccess.cmd(cmd)) != 15 ||
                                                Arrays.hpOf(myUnit) < StateAccess.maxHp(myUnit) * Arrays.percent() / 100)) {
                                    skipCommand = false;
                                    int currentTime = (int) (Game.now() / 1000L);
                                    // A command that passes is still skipped when a matching
                                    // building has 2 or more seconds left. Remaining time is
                                    // buildingHp minus the seconds since levelOf: buildingHp 10,
                                    // levelOf 100 and now 105 s give 5, so the command is skipped.
                                    for (int j = 0; j < StringConstants.size(AppConstants.buildingsOf(myUnit)); j++) {
                                        Building b = (Building) Arrays.getAt(AppConstants.buildingsOf(myUnit), j);
                                        if (b != null) {
                                            boolean typeMatch = Game.normalize(StringPool.typeOf(b)) == StringPool.requiredType(StateAccess.cmd(cmd));

                                            if (typeMatch || Arrays.commandId(StateAccess.cmd(cmd)) == 58 &&
                                                    StateAccess.rowOf(StringPool.typeOf(b)) == 7) {
                                                int remaining = Arrays.buildingHp(b) - (currentTime - Game.levelOf(b));
                                                if (remaining >= 2) {
                                                    skipCommand = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    skipCommand = true;
                                }
                            } else if (StringConstants.categoryOf(StateAccess.cmd(cmd)) == 3 &&
                                    StringPool.groupOf(targetField) == 0 &&
                                    StringPool.sizeOf(targetField) > StateAccess.maxCount(targetField) / 2) {
                                // For category 3, when the field's group is 0 and it is over half
                                // full, only id 4 can be skipped: it is skipped when it cannot be
                                // used or hp is not below the threshold.
                                skipCommand = Arrays.commandId(StateAccess.cmd(cmd)) == 4 &&
                                        (!AppConstants.canUse() ||
                                                Arrays.hpOf(myUnit) >= StateAccess.maxHp(myUnit) * Arrays.percent() / 100);
                            } else {
                                // In every other case, ids other than 7, 16, 25, 34 and 43 are
                                // skipped, and so is any command on a group-0 field under half
                                // full. Ids 7 and 16 are also skipped on a flagged field, 25 and
                                // 34 on an unlocked one, and 43 on one that is not open.
                                skipCommand = Arrays.commandId(StateAccess.cmd(cmd)) != 7 &&
                                        Arrays.commandId(StateAccess.cmd(cmd)) != 16 &&
                                        Arrays.commandId(StateAccess.cmd(cmd)) != 25 &&
                                        Arrays.commandId(StateAccess.cmd(cmd)) != 34 &&
                                        Arrays.commandId(StateAccess.cmd(cmd)) != 43 ||
                                        StringPool.groupOf(targetField) == 0 &&
                                                StringPool.sizeOf(targetField) < StateAccess.maxCount(targetField) / 2 ||
                                        (Arrays.commandId(StateAccess.cmd(cmd)) == 7 || Arrays.commandId(StateAccess.cmd(cmd)) == 16) &&
                                                Arrays.isFlagged(targetField) ||
                                        (Arrays.commandId(StateAccess.cmd(cmd)) == 25 || Arrays.commandId(StateAccess.cmd(cmd)) == 34) &&
                                                !StateAccess.isLocked(targetField) ||
                                        Arrays.commandId(StateAccess.cmd(cmd)) == 43 &&
                                                !Arrays.isOpen(targetField);
                            }

                            if (!skipCommand) {
                                AppConstants.pause(500L);
                                activeCmd = cmd;
                                break;
                            }
                        }
                    }
                }

                // Check if we need to move to the target
                if ((StringConstants.categoryOf(StateAccess.cmd(activeCmd)) == 1 ||
                        StringConstants.categoryOf(StateAccess.cmd(activeCmd)) == 3) &&
                        (StringConstants.absOf(Arrays.posX(myUnit) - Game.posOf(targetField)) > StringPool.limitOf(activeCmd) ||
                                StringConstants.absOf(AppConstants.posY(myUnit) - Arrays.posY(targetField)) > Arrays.limitOf(activeCmd))) {
                    // Categories 1 and 3 move toward the field when it is beyond the command's
                    // limit on the x or the y axis.
                    applyMove(this, targetField);
                }

                StringPool.markUsed(StateAccess.localPlayer(), Arrays.commandId(StateAccess.cmd(activeCmd)));

                // Build target list
                if (StringConstants.categoryOf(StateAccess.cmd(activeCmd)) == 2) {
                    // Category 2 starts on the local player instead of building a target list.
                    Arrays.begin(StateAccess.localPlayer());
                } else {
                    // Both lists are cleared so that targets from an earlier turn are not fired at
                    // again.
                    Arrays.clear(Game.targetList());
                    Arrays.clear(AppConstants.bufferList());
                    if (targetField != null) {
                        Game.addTo(Game.targetList(), targetField);
                        // Adds fields of a kind other than 0 or 1 that lie within 100 on x and 50
                        // on y of the main field, stopping once both lists together reach the
                        // command's limit. The main field goes in first, so a limit of 3 leaves
                        // room for two neighbours.
                        for (int i = 0; i < StringConstants.size(Arrays.getList()) &&
                                StringConstants.size(Game.targetList()) + StringConstants.size(AppConstants.bufferList()) < AppConstants.limitOf(activeCmd); i++) {
                            Field f = (Field) Arrays.getAt(Arrays.getList(), i);
                            if (f != null && !(Game.kindOf(f) == 0 || Game.kindOf(f) == 1) &&
                                    !StringConstants.sameTarget(f, targetField) &&
                                    Game.posOf(targetField) - 100 <= Game.posOf(f) &&
                                    Game.posOf(f) <= Game.posOf(targetField) + 100 &&
                                    Arrays.posY(targetField) - 50 <= Arrays.posY(f) &&
                                    Arrays.posY(f) <= Arrays.posY(targetField) + 50) {
                                Game.addTo(Game.targetList(), f);
                            }
                        }
                    }
                    AppConstants.fire(StateAccess.localPlayer(), Game.targetList(), AppConstants.bufferList(), 1);
                }

                // Record cooldown and deduct cost
                if (Game.now() - StateAccess.startTime(activeCmd) >= StateAccess.duration(activeCmd)) {
                    // Cooldown and cost apply only after the full duration has passed, so a
                    // command picked in its last 300 ms is fired without either. The cost is also
                    // skipped while paused.
                    activeCmd.lastUsed = Game.now();
                    activeCmd.issued = true;
                    if (!StateAccess.isPaused()) {
                        Game.issue(myUnit, StateAccess.costTable()[Arrays.commandId(StateAccess.cmd(activeCmd))], 0);
                    }
                }

                // lastStep feeds the 5000 ms and 1000 ms checks at the start of later turns.
                lastStep = Game.now();
                // Extra delay after command 15
                if (Arrays.commandId(StateAccess.cmd(activeCmd)) == 15) {
                    AppConstants.pause(2000L);
                }
            }

            // Every idle path ends with prepareTurn(-1), whether or not a command was fired.
            prepare(this, -1);
        } else {
            // When not idle, the stored state value, id, slot and column go to performAction.
            perform(this,
                    Arrays.stateOf(this),
                    AppConstants.idOf(this),
                    StringPool.slotOf(this),
                    StringPool.colOf(this));
        }
    }

    @Override
    public final String toString() {
        // The text is decoded from shortTable using keys mixed with the codes of two seed values
        // and the table, then combined with counter.
        short[] table = getShortTable();
        int tableCode = codeOf(Game.table());
        return StringPool.finish(AppConstants.toText(new StringBuffer(decodeString(
                table,
                0x6e2 ^ codeOf(StateAccess.seedA()),
                0x1ac540 ^ codeOf(Game.seedB()),
                0x1ab3bb ^ tableCode
        )), getCounter(this)));
    }

    // Registers the class and loads the encoded string data
    static {
        Static.regClass(126);
        cinitclone();
    }

    /**
     * After this runs, toString passes null to decodeString until cinitclone runs again.
     */
    public static void clears() {
        shortTable = null;
    }

    public static void cinitclone() {
        shortTable = new short[] {
                1456, 1433, 1430, 1439, 1496, 1473, 1408, 1496, 1460, 1422, 1428, 1496
        };
    }

    public static boolean canMoveOf(Object _this) {
    	// Returns false unless the phase is positive.
    	return Game.phase() > 0?((BattleBase) _this).canMove():false;
    }

    public static void runTurn(boolean verifyRules) {
    	// Forwards only when the level is zero or more.
    	if (StateAccess.level() >= 0) {
    		BattleBase.processTurn(verifyRules);
    	}
    }

    public static String decodeString(Object array, int xorKey, int start, int skip) {
    	// Returns null unless the phase is positive; otherwise the array is decoded with the given
    	// key, start and skip.
    	return Game.phase() <= 0?null:StringConstants.decode(
    		(short[]) array, xorKey, start, skip);
    }

    public static short[] getShortTable() {
    	// Gives the table only when the level is positive, otherwise null.
    	return StateAccess.level() > 0?Agent.shortTable:null;
    }

    public static long getLastStep(Object _this) {
    	// Reads 0 unless the phase is positive, which makes the elapsed-time checks in onTurnStart
    	// large.
    	return Game.phase() > 0?((BattleBase) _this).lastStep:0L;
    }

    public static int getState(Object _this) {
    	// Reads 0 when the level is negative, and no field owner is then likely to match.
    	return StateAccess.level() >= 0?((Agent) _this).state:0;
    }

    public static void applyMove(Object _this, Object field) {
    	// Moves only when the phase is positive; otherwise it does nothing.
    	if (Game.phase() > 0) {
    		((BattleBase) _this).applyMoveResult((Field) field);
    	}
    }

    public static void perform(Object _this, int stateValue, int id, int slot, int col) {
    	// performAction runs only when the level is positive.
    	if (StateAccess.level() > 0) {
    		((BattleBase) _this).performAction(stateValue, id, slot, col);
    	}
    }

    public static void prepare(Object _this, int value) {
    	// prepareTurn runs only when the stage is negative; otherwise the call does nothing.
    	if (StringPool.stage() < 0) {
    		((BattleBase) _this).prepareTurn(value);
    	}
    }

    public static int getCounter(Object _this) {
    	// Returns 0 when the mode is negative.
    	return StringConstants.mode() >= 0?((Agent) _this).counter:0;
    }

    public static boolean[] getFlags(Object _this) {
    	// Returns null when the level is negative, and indexing it in onTurnStart would then fail.
    	return StateAccess.level() >= 0?((Agent) _this).flags:null;
    }

    public static int codeOf(Object str) {
    	// Returns 0 when the stage is positive.
    	return StringPool.stage() <= 0?Arrays.codeOf(str):0;
    }

    public static boolean canHeal() {
    	// Returns false when the stage is positive, so the field search is not skipped.
    	return StringPool.stage() <= 0?BattleBase.hasHealingItem():false;
    }

    public static boolean canActNow() {
    	// canAct is consulted only when the stage is negative.
    	return StringPool.stage() < 0?BattleBase.canAct():false;
    }
}
