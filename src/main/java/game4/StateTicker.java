/*
 * Runs a per-frame automated routine for one actor that cycles through three states, 198, 199 and
 * 200. In each state it picks a target item from that state's group, chooses a frame to use on it,
 * and marks the state done once no live item of any group remains. The static helpers wrap actor
 * and ticker accessors behind gate checks and return false, 0 or null when the gate fails.
 * updateFrame is the entry point and takes one of three branches: a network refresh on the
 * player's turn, the routine when this actor's type matches the expected type, or a full command
 * built from the actor's slot, column and row. stepDone is indexed by state minus 198, so state
 * has to stay within 198..200.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

public final class StateTicker extends Actor2 {

    /**
     * Current state, one of 198, 199 or 200. It starts at 199 and updateFrame advances it
     * 198→199→200→198. It also selects the item group to search and the stepDone slot to set.
     */
    private int state;
    /**
     * Tag a target item should carry. It starts at 0 and becomes 4 the first time the cycle leaves
     * state 198 while it is still 0. toString also passes it along.
     */
    private int counter3;

    /**
     * One done flag per state, at index state − 198; once all three are set, updateFrame resets
     * records and refreshes the display.
     */
    private boolean[] stepDone;

    /**
     * Shared table that toString slices through decodeSlice; initLookupTable fills it and clears
     * sets it to null.
     */
    private static short[] lookupTable;


    /**
     * Returns the actor's canMove result only when guardLevel is positive and false otherwise, so
     * updateFrame then treats the actor as unable to move.
     */
    public static boolean isMovable(Object actor) {
        return SafeAccessors.guardLevel() > 0 ? ((Actor2) actor).canMove() : false;
    }

    /**
     * The refresh is skipped when the gate value is negative; zero still lets it through.
     */
    public static void refresh(boolean flag) {
        if (CodecUtil.gate() >= 0) {
            Actor2.refreshNetwork(flag);
        }
    }

    /**
     * Hands the table range [start, end) and key to Lists.decode when guardLevel is positive;
     * otherwise returns null without decoding.
     */
    public static String decodeSlice(Object table, int start, int end, int key) {
        return SafeAccessors.guardLevel() > 0 ? Lists.decode((short[]) table, start, end, key) : null;
    }

    /**
     * super.reset() runs before the assignments so these starting values are the ones left in
     * place; state 199 with targetIndex 157 is the same pair the 198→199 step sets.
     */
    public StateTicker() {
        super.reset();
        this.targetIndex = 157;
        this.isDisabled = true;
        this.currentIndex = -2;
        this.state = 199;
        this.counter3 = 0;
        this.stepDone = new boolean[3];
    }

    /**
     * Needs the gate to be strictly positive, unlike stateOf and stepDoneOf, which also accept
     * zero.
     */
    public static short[] getLookupTable() {
        return CodecUtil.gate() > 0 ? lookupTable : null;
    }

    /**
     * Returning 0 when the guard fails makes now() − lastActionTimeOf equal to now(), so the 5000
     * ms and 1000 ms timeout tests in updateFrame see a large elapsed time.
     */
    public static long lastActionTimeOf(Object actor) {
        return SafeAccessors.guardLevel() > 0 ? ((Actor2) actor).lastActionTime : 0L;
    }

    public static int stateOf(Object ticker) {
        return CodecUtil.gate() >= 0 ? ((StateTicker) ticker).state : 0;
    }

    /**
     * Starts the item animation on the actor only when guardLevel is positive; otherwise it does
     * nothing.
     */
    public static void startItem(Object actor, Object item) {
        if (SafeAccessors.guardLevel() > 0) {
            ((Actor2) actor).startItemAnimation((Item3) item);
        }
    }

    public static void sendFull(Object actor, int type, int slot, int column, int row) {
        if (CodecUtil.gate() > 0) {
            ((Actor2) actor).sendCommandFull(type, slot, column, row);
        }
    }

    /**
     * Runs only for a negative phase; updateFrame calls it with −1 after every pass through the
     * routine.
     */
    public static void chooseAttack(Object actor, int choice) {
        if (ValueAccessors.phase() < 0) {
            ((Actor2) actor).chooseAttack(choice);
        }
    }

    public static int counter3Of(Object ticker) {
        return Lists.probe() >= 0 ? ((StateTicker) ticker).counter3 : 0;
    }

    public static boolean[] stepDoneOf(Object ticker) {
        return CodecUtil.gate() >= 0 ? ((StateTicker) ticker).stepDone : null;
    }

    /**
     * Converts the value through ResourceAccess.asInt when phase is zero or below and returns 0
     * otherwise; toString builds its slice bounds and key from it.
     */
    public static int safeInt(Object value) {
        int result = 0;
        if (ValueAccessors.phase() <= 0) {
            int converted = ResourceAccess.asInt(value);
            result = converted;
        }

        return result;
    }

    public static boolean hasPendingFight() {
        boolean result = false;
        if (ValueAccessors.phase() <= 0) {
            boolean pending = Actor2.hasPendingFight();
            result = pending;
        }

        return result;
    }

    /**
     * Uses a strict phase < 0 test, while hasPendingFight also accepts zero.
     */
    public static boolean isPlayerTurn() {
        boolean result = false;
        if (ValueAccessors.phase() < 0) {
            boolean turn = Actor2.isPlayerTurn();
            result = turn;
        }

        return result;
    }

    /**
     * Builds the text from a slice of lookupTable: each of start, end and key is a constant XORed
     * with an integer from an accessor. The decoded text is wrapped in a buffer and finished
     * together with counter3.
     */
    @Override
    public final String toString() {
        short[] table = getLookupTable();
        int lengthKey = safeInt(SafeAccessors.seedLen());
        return ValueAccessors.finish(Display2.bufferOf(new StringBuffer(decodeSlice(table,
                1762 ^ safeInt(CodecUtil.xorSeed()),
                1724992 ^ safeInt(SafeAccessors.seedMask()), 1704379 ^ lengthKey))), counter3Of(this));
    }

    /**
     * Only this branch runs the state routine; the player's turn takes precedence over it, and a
     * type mismatch falls through to sendFull.
     */
    @Override
    public final void updateFrame() {
        if (isPlayerTurn()) {
            refresh(true);
        } else if (ResourceAccess.typeOf(this) == ResourceAccess.expectedType()) {
            // The unit is fetched once and shared by the target, tile and frame stages below.
            Unit unit = SafeAccessors.currentUnit();
            // Any stage can end the routine early with break step, which jumps straight to the
            // chooseAttack(−1) call.
            step: {
                // With a fight pending, the whole block is skipped and only chooseAttack runs.
                if (!hasPendingFight()) {
                    Item3 target = Display2.findItem(unit);
                    // The target is searched again when there is none, its kind is 0, it is
                    // inactive, or more than 5000 ms have passed since the last action.
                    if (target == null || SafeAccessors.kindOf(target) == 0 || !SafeAccessors.isActive(target)
                            || SafeAccessors.now() - lastActionTimeOf(this) > 5000L) {
                        SyncVector items = ResourceAccess.items();
                        int index = 0;
                        Item3 match;
                        // match is overwritten by every qualifying item, and the loop stops at the
                        // first one whose tag equals counter3. Example: qualifying A (tag 2) then
                        // B (tag 4) with counter3 4 gives B; with counter3 0 it gives the last
                        // qualifying item.
                        while (true) {
                            if (index >= Lists.size(items)) {
                                match = null;
                                break;
                            }

                            Item3 candidate = (Item3) ResourceAccess.get(items, index);
                            if (candidate != null && ValueAccessors.sizeOf(candidate) > 0
                                    && SafeAccessors.kindOf(candidate) != 0
                                    && SafeAccessors.kindOf(candidate) != 1
                                    && Lists.groupOf(candidate) == stateOf(this)) {
                                match = candidate;
                                if (ValueAccessors.tagOf(candidate) == counter3Of(this)) {
                                    break;
                                }
                            }

                            ++index;
                        }

                        target = match;
                        // With no match, the state is only advanced after a 1000 ms quiet period
                        // and when the actor cannot move; otherwise target stays null and the
                        // later stages run.
                        if (match == null && SafeAccessors.now() - lastActionTimeOf(this) > 1000L && !isMovable(this)) {
                            SyncVector allItems = ResourceAccess.items();
                            int position = 0;
                            boolean allCleared;
                            // Same size and kind test as the search but with no group filter, so
                            // allCleared is true only if no group in the list has a live item.
                            while (true) {
                                if (position >= Lists.size(allItems)) {
                                    allCleared = true;
                                    break;
                                }

                                Item3 candidate = (Item3) ResourceAccess.get(allItems, position);
                                if (candidate != null && ValueAccessors.sizeOf(candidate) > 0
                                        && SafeAccessors.kindOf(candidate) != 0
                                        && SafeAccessors.kindOf(candidate) != 1) {
                                    allCleared = false;
                                    break;
                                }

                                ++position;
                            }

                            // no live item left: this state counts as done
                            if (allCleared) {
                                // Maps 198→0, 199→1, 200→2.
                                stepDoneOf(this)[stateOf(this) - 198] = true;
                                // With all three flags set, the state is not advanced; the routine
                                // ends after the reset and refresh.
                                if (stepDoneOf(this)[0] && stepDoneOf(this)[1] && stepDoneOf(this)[2]) {
                                    ValueAccessors.resetRecords();
                                    Display2.refreshDisplay();
                                    break step;
                                }
                            }

                            // move on to the next of the three states
                            switch (stateOf(this)) {
                                // counter3 goes from 0 to 4 here only once, since it never returns
                                // to 0 in this class.
                                case 198:
                                    this.state = 199;
                                    this.targetIndex = 157;
                                    if (counter3Of(this) == 0) {
                                        this.counter3 = 4;
                                    }
                                    break;

                                case 199:
                                    this.state = 200;
                                    this.targetIndex = 158;
                                    break;

                                case 200:
                                    this.state = 198;
                                    this.targetIndex = 159;
                                    break;

                                default:
                                    break;
                            }

                            // The new state takes effect on the next frame, when the search runs
                            // again with the new group.
                            break step;
                        }
                    }

                    // The tile stage runs only when tiles exist, the unit's mode category is 6 and
                    // the unit has hp above 0.
                    if (Lists.hasTiles() && Lists.size(Lists.tiles()) > 0
                            && ResourceAccess.categoryOf(CodecUtil.modeOf(unit)) == 6
                            && ResourceAccess.hpOf(unit) > 0) {
                        // Only the first frame whose code class is 4 is considered; the break at
                        // the end stops the loop after it whether or not it acted.
                        for (int frameIndex = 0; frameIndex < Lists.size(ValueAccessors.framesOf(unit)); ++frameIndex) {
                            Frame2 frame = (Frame2) ResourceAccess.get(ValueAccessors.framesOf(unit), frameIndex);
                            if (frame != null && Lists.classOf(CodecUtil.codeOf(frame)) == 4) {
                                if (!SafeAccessors.frameReady(frame)) {
                                    // Looks for a slot that is not the unit's own and holds a unit
                                    // with hp of 0 or less; only the first such slot is handled.
                                    for (int tileIndex = 0; tileIndex < Lists.size(Lists.tiles()); ++tileIndex) {
                                        Slot3 slot = (Slot3) ResourceAccess.get(Lists.tiles(), tileIndex);
                                        if (ResourceAccess.slotId(slot) != Display2.idOf(unit)
                                                && ResourceAccess.unitOf(slot) != null
                                                && ResourceAccess.hpOf(ResourceAccess.unitOf(slot)) <= 0) {
                                            Unit fallen = ResourceAccess.unitOf(slot);
                                            // Moves only when the gap is above 50 on either axis.
                                            // Example: dx 60, dy 10 moves; dx 30, dy 40 does not.
                                            if (SafeAccessors.absValue(ResourceAccess.xOf(unit) - ResourceAccess.xOf(fallen)) > 50
                                                    || SafeAccessors.absValue(Display2.yOf(unit) - Display2.yOf(fallen)) > 50) {
                                                ResourceAccess.moveTo(ResourceAccess.xOf(fallen), Display2.yOf(fallen));
                                            }

                                            // Pauses, marks the slot, stamps the frame start and
                                            // plays the sound indexed by its type code, then ends
                                            // the routine for this frame.
                                            Display2.pause(500L);
                                            CodecUtil.markSlot(CodecUtil.listId(), ResourceAccess.slotId(slot));
                                            frame.startedAt = SafeAccessors.now();
                                            frame.started = true;
                                            SafeAccessors.playSound(unit, CodecUtil.sounds()[ResourceAccess.typeOfCode(CodecUtil.codeOf(frame))], 0);
                                            Display2.pause(1000L);
                                            break step;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }

                    // activeFrame is used unless a better candidate is found, and only against a
                    // target that is still active, in the current state's group and tagged
                    // counter3.
                    if (ValueAccessors.activeFrame() != null && target != null && SafeAccessors.isActive(target)
                            && Lists.groupOf(target) == stateOf(this)
                            && ValueAccessors.tagOf(target) == counter3Of(this)) {
                        Frame2 chosen = ValueAccessors.activeFrame();
                        // Alternatives are searched only when the default frame is ready and a
                        // target exists.
                        if (SafeAccessors.frameReady(chosen) && ResourceAccess.hasTarget()) {
                            for (int frameIndex = 0; frameIndex < Lists.size(ValueAccessors.framesOf(unit)); ++frameIndex) {
                                Frame2 candidate = (Frame2) ResourceAccess.get(ValueAccessors.framesOf(unit), frameIndex);
                                // A candidate counts once at least its duration minus 300 ms has
                                // elapsed since its start. Example: duration 2000 ms, started 1800
                                // ms ago, 1800 ≥ 1700 qualifies.
                                if (candidate != null && SafeAccessors.now() - CodecUtil.startOf(candidate)
                                        >= CodecUtil.durationOf(candidate) - 300L) {
                                    // Leaving this block through break check accepts the
                                    // candidate; reaching a continue skips it.
                                    check: {
                                        // A class-2 candidate is accepted only if it passes the
                                        // conditions below and no matching cell still has two or
                                        // more seconds left; otherwise the continue skips it.
                                        if (Lists.classOf(CodecUtil.codeOf(candidate)) == 2) {
                                            // Types 67..72 need no leader and isEmpty, type 31
                                            // needs hasBonus, and type 15 needs hp below
                                            // percentBase percent of max hp. Example: percentBase
                                            // 50 with max hp 1000 gives a threshold of 500.
                                            if ((Lists.leaderOf(unit) == null && CodecUtil.isEmpty()
                                                    || ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) < 67
                                                    || ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) > 72)
                                                    && (ValueAccessors.hasBonus()
                                                    || ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) != 31)
                                                    && (ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) != 15
                                                    || ResourceAccess.hpOf(unit)
                                                    < CodecUtil.maxHpOf(unit) * ResourceAccess.percentBase() / 100)) {
                                                // Whole seconds of now, the same unit as the cell
                                                // times below.
                                                int seconds = (int) (SafeAccessors.now() / 1000L);
                                                int cellIndex = 0;
                                                // taken only when no matching cell has two or more seconds left
                                                while (true) {
                                                    if (cellIndex >= Lists.size(Display2.cellsOf(unit))) {
                                                        break check;
                                                    }

                                                    Item2 cell = (Item2) ResourceAccess.get(Display2.cellsOf(unit), cellIndex);
                                                    // A cell matches when its block kind equals the
                                                    // candidate's type code, or the type is 58 and the
                                                    // block kind is 7. Remaining time is count −
                                                    // (seconds − time). Example: count 10, time 100,
                                                    // seconds 105 leaves 5, so the candidate is skipped.
                                                    if (cell != null
                                                            && (SafeAccessors.cellKind(ValueAccessors.blockOf(cell))
                                                            == ValueAccessors.typeCodeOf(CodecUtil.codeOf(candidate))
                                                            || ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) == 58
                                                            && CodecUtil.kindOfBlock(ValueAccessors.blockOf(cell)) == 7)
                                                            && ResourceAccess.countOf(cell)
                                                            - (seconds - SafeAccessors.timeOf(cell)) >= 2) {
                                                        break;
                                                    }

                                                    ++cellIndex;
                                                }
                                            }
                                            continue;
                                        }

                                        // When the candidate is class 3, the target's tag is 0 and
                                        // its size is over half its length, it is skipped if its
                                        // type is 4 and the unit is not free or hp is at the
                                        // threshold or above. Otherwise it is skipped for types
                                        // outside 7/16/25/34/43, a tag-0 target below half size,
                                        // 7/16 on a heavy target, 25/34 on a non-special target,
                                        // or 43 on an unlocked target.
                                        if (Lists.classOf(CodecUtil.codeOf(candidate)) == 3 && ValueAccessors.tagOf(target) == 0
                                                && ValueAccessors.sizeOf(target) > CodecUtil.lengthOf(target) / 2
                                                ? ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) == 4
                                                && (!Display2.isFree() || ResourceAccess.hpOf(unit)
                                                >= CodecUtil.maxHpOf(unit) * ResourceAccess.percentBase() / 100)
                                                : ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) != 7
                                                && ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) != 16
                                                && ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) != 25
                                                && ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) != 34
                                                && ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) != 43
                                                || ValueAccessors.tagOf(target) == 0
                                                && ValueAccessors.sizeOf(target) < CodecUtil.lengthOf(target) / 2
                                                || (ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) == 7
                                                || ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) == 16)
                                                && ResourceAccess.isHeavy(target)
                                                || (ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) == 25
                                                || ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) == 34)
                                                && !CodecUtil.isSpecial(target)
                                                || ResourceAccess.typeOfCode(CodecUtil.codeOf(candidate)) == 43
                                                && !ResourceAccess.isLocked(target)) {
                                            continue;
                                        }
                                    }

                                    // The first accepted candidate in frame order wins and
                                    // replaces the default frame.
                                    Display2.pause(500L);
                                    chosen = candidate;
                                    break;
                                }
                            }
                        }

                        // Class 1 and class 3 frames call startItem when the target is beyond the
                        // frame's x or y limit.
                        if ((Lists.classOf(CodecUtil.codeOf(chosen)) == 1 || Lists.classOf(CodecUtil.codeOf(chosen)) == 3)
                                && (Lists.rangeOf(ResourceAccess.xOf(unit) - SafeAccessors.posOf(target)) > ValueAccessors.frameLimit(chosen)
                                || Lists.rangeOf(Display2.yOf(unit) - ResourceAccess.yOf(target)) > ResourceAccess.frameLimitY(chosen))) {
                            startItem(this, target);
                        }

                        ValueAccessors.setCell(CodecUtil.listId(), ResourceAccess.typeOfCode(CodecUtil.codeOf(chosen)));
                        // Class 2 clears the list's slots; any other class rebuilds the self and
                        // extra lists around the target.
                        if (Lists.classOf(CodecUtil.codeOf(chosen)) == 2) {
                            ResourceAccess.clearSlots(CodecUtil.listId());
                        } else {
                            ResourceAccess.flushList(SafeAccessors.selfList());
                            ResourceAccess.flushList(Display2.extraList());
                            if (target != null) {
                                SafeAccessors.addItem(SafeAccessors.selfList(), target);
                                // Adds nearby items until the two lists together reach the frame's
                                // limit, and the target counts toward it. Example: with limit 3,
                                // at most two extra items join; nearby means within 100 on posOf
                                // and 50 on y, kind not 0 or 1, and not in the target's group.
                                for (int itemIndex = 0; itemIndex < Lists.size(ResourceAccess.items())
                                        && Lists.size(SafeAccessors.selfList()) + Lists.size(Display2.extraList())
                                        < Display2.limitOf(chosen); ++itemIndex) {
                                    Item3 other = (Item3) ResourceAccess.get(ResourceAccess.items(), itemIndex);
                                    if (other != null && SafeAccessors.kindOf(other) != 0 && SafeAccessors.kindOf(other) != 1
                                            && !Lists.sameGroup(other, target)
                                            && SafeAccessors.posOf(target) - 100 <= SafeAccessors.posOf(other)
                                            && SafeAccessors.posOf(other) <= SafeAccessors.posOf(target) + 100
                                            && ResourceAccess.yOf(target) - 50 <= ResourceAccess.yOf(other)
                                            && ResourceAccess.yOf(other) <= ResourceAccess.yOf(target) + 50) {
                                        SafeAccessors.addItem(SafeAccessors.selfList(), other);
                                    }
                                }
                            }

                            Display2.fillRow(CodecUtil.listId(), SafeAccessors.selfList(), Display2.extraList(), 1);
                        }

                        // The start time and sound are reset only after the full duration has
                        // passed, so a candidate taken inside the 300 ms early window is not
                        // restamped here.
                        if (SafeAccessors.now() - CodecUtil.startOf(chosen) >= CodecUtil.durationOf(chosen)) {
                            chosen.startedAt = SafeAccessors.now();
                            chosen.started = true;
                            if (!CodecUtil.isSilent()) {
                                SafeAccessors.playSound(unit, CodecUtil.sounds()[ResourceAccess.typeOfCode(CodecUtil.codeOf(chosen))], 0);
                            }
                        }

                        // Resets the base for the 5000 ms target timeout and the 1000 ms
                        // state-advance wait.
                        this.lastActionTime = SafeAccessors.now();
                        if (ResourceAccess.typeOfCode(CodecUtil.codeOf(chosen)) == 15) {
                            Display2.pause(2000L);
                        }
                    }
                }
            }

            // Runs after the block whichever way it ended: fight pending, early break or full
            // pass.
            chooseAttack(this, -1);
        } else {
            // A type mismatch sends the full command instead of running the routine.
            sendFull(this, ResourceAccess.typeOf(this), Display2.slotOf(this), ValueAccessors.columnOf(this), ValueAccessors.rowOf(this));
        }
    }

    static {
        // Registration and table setup run at class load, so toString can use the table before any
        // instance exists.
        Static.regClass(126);
        initLookupTable();
    }

    /**
     * After this, getLookupTable returns null until initLookupTable runs again.
     */
    public static void clears() {
        lookupTable = null;
    }

    public static void initLookupTable() {
        lookupTable = new short[]{1456, 1433, 1430, 1439, 1496, 1473, 1408, 1496, 1460, 1422, 1428, 1496};
    }
}
