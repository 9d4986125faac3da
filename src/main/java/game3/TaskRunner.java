/*
 * Drives one entity through a routine that repeats on each call. While its kind matches the base
 * kind, doAction picks a target frame that matches the current state and phase. It may then move
 * to a tile, picks a button through a chain of kind-code rules, gathers nearby frames and presses
 * that button. When no frame matches for a while, the state rotates through 198, 199 and 200, and
 * the flags array records states that found no usable frames at all. The static helpers below read
 * fields or make calls only when a guard test passes, and toString decodes the static table with
 * keys taken from hashes.
 */
package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;

public final class TaskRunner extends Entity {
    /**
     * Current state, 199 at start and then moved through 198, 199 and 200 by the rotation in
     * doAction; the value minus 198 indexes flags.
     */
    private int state;
    /**
     * One flag per state, set at index state - 198 once that state finds no usable frames; when
     * all three are set, doAction resets and advances.
     */
    private boolean[] flags;
    /**
     * Frame level a target must match; it starts at 0 and becomes 4 the first time the rotation
     * goes from 198 back to 199 while it is still 0.
     */
    private int phase;
    /**
     * Shared table filled by cinitclone, set to null by clears and read by toString through
     * getTable.
     */
    private static short[] table;

    public TaskRunner() {
        // Defaults come first so the assignments below override them; the start pairs state 199
        // with targetId 157, the same pair the rotation sets when leaving 198.
        super.initDefaults();
        this.targetId = 157;
        this.paused = true;
        this.pathIndex = -2;
        this.state = 199;
        this.phase = 0;
        this.flags = new boolean[3];
    }

    @Override
    public final void doAction() {
        // A busy entity is only reset this call; an entity whose kind differs from the base kind
        // only queues an action built from its start position.
        if (checkBusy()) {
            resetEntity(true);
        } else if (ConfigAccess.getKind(this) == ConfigAccess.getBaseKind()) {
            AnimationOffsets offsets = GameState.currentOffsets();
            // Any branch can leave with break done and still reach findPathOf after the block.
            done: {
                // When checkNearbyNpc is true, target and button selection are skipped and only
                // findPathOf runs.
                if (!checkNearbyNpc()) {

                    Frame frame = Geometry.findFrame(offsets);
                    // The current frame is dropped when it is null, of type 0 or inactive, or when
                    // more than 5000 ms have passed since the last move.
                    if (frame == null || GameState.frameType(frame) == 0 || !GameState.isFrameActive(frame) || GameState.currentTime() - getLastMoveTime(this) > 5000L) {
                        ItemList items = ConfigAccess.getItems();
                        frame = null;
                        // The first frame with positive width, a type other than 0 or 1, a slot
                        // index equal to the state and a level equal to the phase wins; with no
                        // match, frame stays null.
                        for(int i = 0; i < Resources.lengthOf(items); i++) {
                            Frame frame1 = (Frame)ConfigAccess.getAt(items, i);
                            if (frame1 != null && Constants.getFrameWidth(frame1) > 0 && GameState.frameType(frame1) != 0 && GameState.frameType(frame1) != 1) {
                                if (Resources.getSlotIndex(frame1) == getState(this) && Constants.getFrameLevel(frame1) == getPhase(this)) {
                                    frame = frame1;
                                    break;
                                }
                            }
                        }

                        // The state rotates only after more than 1000 ms without a move and while
                        // the entity cannot move; otherwise a null frame falls through to the tile
                        // and button steps.
                        if (frame == null && GameState.currentTime() - getLastMoveTime(this) > 1000L && !isMovable(this)) {
                            ItemList remaining = ConfigAccess.getItems();
                            boolean noneLeft = true;

                            // noneLeft stays true only if no frame passes the same width and type
                            // test, with state and phase ignored.
                            for(int i = 0; i < Resources.lengthOf(remaining); i++) {
                                Frame frame2 = (Frame)ConfigAccess.getAt(remaining, i);
                                if (frame2 != null && Constants.getFrameWidth(frame2) > 0 && GameState.frameType(frame2) != 0 && GameState.frameType(frame2) != 1) {
                                    noneLeft = false;
                                    break;
                                }
                            }

                            // no usable frames remain: mark this state and move on to the next one
                            if (noneLeft) {
                                // State 198 maps to index 0, 199 to index 1 and 200 to index 2.
                                getFlags(this)[getState(this) - 198] = true;
                                if (getFlags(this)[0] && getFlags(this)[1] && getFlags(this)[2]) {
                                    // With all three states empty this resets and advances, and
                                    // state, targetId and phase keep their values.
                                    Constants.reset();
                                    Geometry.advance();
                                    break done;
                                }
                            }

                            // The rotation sends 198 to 199 with targetId 157, 199 to 200 with
                            // 158, and 200 to 198 with 159; each case ends the call, so the next
                            // call searches with the new state.
                            switch (getState(this)) {
                                case 198:
                                    this.state = 199;
                                    this.targetId = 157;
                                    if (getPhase(this) == 0) {
                                        this.phase = 4;
                                    }
                                    break done;
                                case 199:
                                    this.state = 200;
                                    this.targetId = 158;
                                    break done;
                                case 200:
                                    this.state = 198;
                                    this.targetId = 159;
                                    break done;
                            }

                            // Reached only when state holds a value outside the rotation; the call
                            // still ends here.
                            break done;
                        }
                    }

                    // The tile step runs only when entries and tiles exist, the owner kind's
                    // category is 6 and the offsets count is positive.
                    if (Resources.hasEntries() && Resources.lengthOf(Resources.getTiles()) > 0 && ConfigAccess.getCategory(Guard.getOwnerKind(offsets)) == 6 && ConfigAccess.getCount(offsets) > 0) {

                        for(int i = 0; i < Resources.lengthOf(Constants.getButtons(offsets)); i++) {
                            Button button = (Button)ConfigAccess.getAt(Constants.getButtons(offsets), i);
                            // Only the first non-null button of kind 4 is tried; if it is active
                            // or no tile qualifies, the loop breaks and the button step below
                            // runs.
                            if (button != null && Resources.kindOf(Guard.getButtonId(button)) == 4) {
                                if (!GameState.isActive(button)) {
                                    for(int j = 0; j < Resources.lengthOf(Resources.getTiles()); j++) {
                                        Entry2 entry2 = (Entry2)ConfigAccess.getAt(Resources.getTiles(), j);
                                        // A tile qualifies when its id differs from the current id
                                        // and its offsets exist with a count of zero or less.
                                        if (ConfigAccess.getTileId(entry2) != Geometry.getId(offsets) && ConfigAccess.getOffsets(entry2) != null && ConfigAccess.getCount(ConfigAccess.getOffsets(entry2)) <= 0) {
                                            AnimationOffsets offsets2 = ConfigAccess.getOffsets(entry2);
                                            // The position is set only when the tile lies more
                                            // than 50 units away on either axis; for example, x
                                            // 100 against 140 with y 10 against 70 moves, because
                                            // the y gap is 60.
                                            if (GameState.abs(ConfigAccess.getX(offsets) - ConfigAccess.getX(offsets2)) > 50 || GameState.abs(Geometry.getY(offsets) - Geometry.getY(offsets2)) > 50) {
                                                ConfigAccess.setPosition(ConfigAccess.getX(offsets2), Geometry.getY(offsets2));
                                            }

                                            Geometry.delay(500L);
                                            Guard.applyKind(Guard.getCurrentId(), ConfigAccess.getTileId(entry2));
                                            // Press time and flag are set before the effect so
                                            // this button's delay counts from now; the call then
                                            // ends after a 1000 ms pause.
                                            button.pressTime = GameState.currentTime();
                                            button.pressed = true;
                                            GameState.applyEffect(offsets, Guard.getKinds()[ConfigAccess.getKindCode(Guard.getButtonId(button))], 0);
                                            Geometry.delay(1000L);
                                            break done;
                                        }
                                    }
                                    break;
                                }
                                break;
                            }
                        }
                    }

                    // The button step needs a selected button and an active frame that still
                    // matches state and phase, so a frame kept from an earlier call but now off
                    // state is skipped.
                    if (Constants.getSelectedButton() != null && frame != null && GameState.isFrameActive(frame) && Resources.getSlotIndex(frame) == getState(this) && Constants.getFrameLevel(frame) == getPhase(this)) {
                        Button selected = Constants.getSelectedButton();
                        if (GameState.isActive(selected) && ConfigAccess.hasPending()) {

                            for(int i = 0; i < Resources.lengthOf(Constants.getButtons(offsets)); i++) {
                                Button candidate = (Button)ConfigAccess.getAt(Constants.getButtons(offsets), i);
                                // A candidate becomes eligible 300 ms before its delay runs out;
                                // with a delay of 2000, it is checked once 1700 ms have passed
                                // since its press time.
                                if (candidate != null && GameState.currentTime() - Guard.getButtonTime(candidate) >= Guard.getButtonDelay(candidate) - 300L) {

                                    if (Resources.kindOf(Guard.getButtonId(candidate)) == 2) {
                                        // A kind 2 candidate needs no owner while in combat mode,
                                        // or a code outside 67 to 72; code 31 only in strict mode;
                                        // code 15 only while count is below the threshold percent
                                        // of max, so max 500 with threshold 40 needs a count under
                                        // 200.
                                        if ((Resources.getOwner(offsets) == null && Guard.isCombatMode() || ConfigAccess.getKindCode(Guard.getButtonId(candidate)) < 67 || ConfigAccess.getKindCode(Guard.getButtonId(candidate)) > 72) && (Constants.isStrict() || ConfigAccess.getKindCode(Guard.getButtonId(candidate)) != 31) && (ConfigAccess.getKindCode(Guard.getButtonId(candidate)) != 15 || ConfigAccess.getCount(offsets) < Guard.getMaxValue(offsets) * ConfigAccess.getThreshold() / 100)) {
                                            int nowSeconds = (int)(GameState.currentTime() / 1000L);
                                            boolean effectRunning = false;

                                            for(int j = 0; j < Resources.lengthOf(Geometry.getBoxes(offsets)); j++) {
                                                Effect effect = (Effect)ConfigAccess.getAt(Geometry.getBoxes(offsets), j);
                                                // An effect is running when it matches the
                                                // candidate's slot kind, or when the code is 58 and
                                                // the frame kind is 7, and at least 2 seconds of its
                                                // limit remain; a limit of 10 started at second 100
                                                // leaves 3 at second 107.
                                                if (effect != null && (GameState.effectKind(Constants.getEffectOwner(effect)) == Constants.getSlotKind(Guard.getButtonId(candidate)) || ConfigAccess.getKindCode(Guard.getButtonId(candidate)) == 58 && Guard.getFrameKind(Constants.getEffectOwner(effect)) == 7) && ConfigAccess.getLimit(effect) - (nowSeconds - GameState.effectStart(effect)) >= 2) {
                                                    effectRunning = true;
                                                    break;
                                                }
                                            }

                                            // skip buttons whose effect is still running
                                            if (effectRunning) {
                                                continue;
                                            }
                                        } else {
                                            continue;
                                        }
                                    } else if (Resources.kindOf(Guard.getButtonId(candidate)) == 3 && Constants.getFrameLevel(frame) == 0 && Constants.getFrameWidth(frame) > Guard.getFrameRange(frame) / 2) {
                                        if (ConfigAccess.getKindCode(Guard.getButtonId(candidate)) == 4 && (!Geometry.isSafe() || ConfigAccess.getCount(offsets) >= Guard.getMaxValue(offsets) * ConfigAccess.getThreshold() / 100)) {
                                            continue;
                                        }
                                    } else if (ConfigAccess.getKindCode(Guard.getButtonId(candidate)) != 7 && ConfigAccess.getKindCode(Guard.getButtonId(candidate)) != 16 && ConfigAccess.getKindCode(Guard.getButtonId(candidate)) != 25 && ConfigAccess.getKindCode(Guard.getButtonId(candidate)) != 34 && ConfigAccess.getKindCode(Guard.getButtonId(candidate)) != 43 || Constants.getFrameLevel(frame) == 0 && Constants.getFrameWidth(frame) < Guard.getFrameRange(frame) / 2 || (ConfigAccess.getKindCode(Guard.getButtonId(candidate)) == 7 || ConfigAccess.getKindCode(Guard.getButtonId(candidate)) == 16) && ConfigAccess.isOpen(frame) || (ConfigAccess.getKindCode(Guard.getButtonId(candidate)) == 25 || ConfigAccess.getKindCode(Guard.getButtonId(candidate)) == 34) && !Guard.isFlagged(frame) || ConfigAccess.getKindCode(Guard.getButtonId(candidate)) == 43 && !ConfigAccess.isTargetable(frame)) {
                                        continue;
                                    }

                                    Geometry.delay(500L);
                                    // The first candidate that passes replaces the selected button
                                    // after a 500 ms pause; if none passes, the selected button
                                    // stays.
                                    selected = candidate;
                                    break;
                                }
                            }
                        }

                        // For kinds 1 and 3, a frame beyond the button's x limit or y range is
                        // passed to setPendingItem.
                        if ((Resources.kindOf(Guard.getButtonId(selected)) == 1 || Resources.kindOf(Guard.getButtonId(selected)) == 3) && (Resources.abs(ConfigAccess.getX(offsets) - GameState.frameX(frame)) > Constants.getButtonLimit(selected) || Resources.abs(Geometry.getY(offsets) - ConfigAccess.getY(frame)) > ConfigAccess.getButtonRange(selected))) {
                            setPendingItem(this, frame);
                        }

                        Constants.recordKind(Guard.getCurrentId(), ConfigAccess.getKindCode(Guard.getButtonId(selected)));
                        Frame nearby;
                        // Kind 2 clears the buffer; every other kind rebuilds the auxiliary list
                        // from the target and the frames near it.
                        if (Resources.kindOf(Guard.getButtonId(selected)) == 2) {
                            ConfigAccess.clearBuffer(Guard.getCurrentId());
                        } else {
                            ConfigAccess.addToBuffer(GameState.getAuxList());
                            ConfigAccess.addToBuffer(Geometry.getBuffer());
                            if (frame != null) {
                                GameState.addToList(GameState.getAuxList(), frame);

                                // collect other frames close to the target
                                for (int i = 0; i < Resources.lengthOf(ConfigAccess.getItems()) && Resources.lengthOf(GameState.getAuxList()) + Resources.lengthOf(Geometry.getBuffer()) < Geometry.getSlotLimit(selected); i++) {
                                    nearby = (Frame)ConfigAccess.getAt(ConfigAccess.getItems(), i);
                                    if (nearby != null && GameState.frameType(nearby) != 0 && GameState.frameType(nearby) != 1 && !Resources.isSameGroup(nearby, frame) && GameState.frameX(frame) - 100 <= GameState.frameX(nearby) && GameState.frameX(nearby) <= GameState.frameX(frame) + 100 && ConfigAccess.getY(frame) - 50 <= ConfigAccess.getY(nearby) && ConfigAccess.getY(nearby) <= ConfigAccess.getY(frame) + 50) {
                                        GameState.addToList(GameState.getAuxList(), nearby);
                                    }
                                }
                            }

                            Geometry.flushBuffers(Guard.getCurrentId(), GameState.getAuxList(), Geometry.getBuffer(), 1);
                        }

                        // Pressing needs the full delay, unlike the 300 ms early window used to
                        // pick a candidate; the effect is skipped while locked.
                        if (GameState.currentTime() - Guard.getButtonTime(selected) >= Guard.getButtonDelay(selected)) {
                            selected.pressTime = GameState.currentTime();
                            selected.pressed = true;
                            if (!Guard.isLocked()) {
                                GameState.applyEffect(offsets, Guard.getKinds()[ConfigAccess.getKindCode(Guard.getButtonId(selected))], 0);
                            }
                        }

                        // Set on every button step, so the 1000 and 5000 ms checks above measure
                        // from here.
                        this.lastMoveTime = GameState.currentTime();
                        // Code 15 adds a 2000 ms pause after the press.
                        if (ConfigAccess.getKindCode(Guard.getButtonId(selected)) == 15) {
                            Geometry.delay(2000L);
                        }
                    }
                }
            }

            // Runs after the labelled block on every base-kind path, each break done included.
            findPathOf(this, -1);
        } else {
            queueAction(this, ConfigAccess.getKind(this), Geometry.getX(this), Constants.getStartX(this), Constants.getStartY(this));
        }
    }

    /**
     * Reads lastMoveTime only when the guard level is positive, else 0; the helpers below follow
     * the same pattern, each returning 0, null or false, or doing nothing, when its guard test
     * fails.
     */
    public static long getLastMoveTime(Object obj) {
        return GameState.guardLevel() > 0 ? ((Entity) obj).lastMoveTime : 0L;
    }

    /**
     * Decodes obj as a short table with three keys when the guard level is positive; otherwise the
     * result is null.
     */
    public static String buildString(Object obj, int key1, int key2, int key3) {
        return GameState.guardLevel() > 0 ? Resources.decodeTable(((short[]) obj), key1, key2, key3) : null;
    }

    public static int getState(Object obj) {
        // The cast means obj must be a TaskRunner whenever the guard value is non-negative.
        return Guard.guardValue() >= 0 ? ((TaskRunner) obj).state : 0;
    }

    public static boolean[] getFlags(Object obj) {
        return Guard.guardValue() >= 0 ? ((TaskRunner) obj).flags : null;
    }

    public static void queueAction(Object obj, int a, int b, int c, int d) {
        if (Guard.guardValue() > 0) {
            ((Entity) obj).addAction(a, b, c, d);
        }
    }

    public static int getPhase(Object obj) {
        return Resources.guardRank() >= 0 ? ((TaskRunner) obj).phase : 0;
    }

    /**
     * Calls findPath only when constLevel is negative.
     */
    public static void findPathOf(Object obj, int target) {
        if (Constants.constLevel() < 0) {
            ((Entity) obj).findPath(target);
        }
    }

    public static boolean checkBusy() {
        return Constants.constLevel() < 0 ? Entity.isBusy() : false;
    }

    public static boolean checkNearbyNpc() {
        // Unlike checkBusy, this also runs when constLevel is exactly 0.
        return Constants.constLevel() <= 0 ? Entity.hasNearbyNpc() : false;
    }

    public static int hashOrZero(Object obj) {
        return Constants.constLevel() <= 0 ? ConfigAccess.hashOf(obj) : 0;
    }

    public static void setPendingItem(Object obj, Object value) {
        if (GameState.guardLevel() > 0) {
            ((Entity) obj).setPending((Frame) value);
        }
    }

    /**
     * The static reset runs only when the guard value is non-negative.
     */
    public static void resetEntity(boolean arg) {
        if (Guard.guardValue() >= 0) {
            Entity.resetState(arg);
        }
    }

    public static short[] getTable() {
        return Guard.guardValue() > 0 ? TaskRunner.table : null;
    }

    public static boolean isMovable(Object obj) {
        return GameState.guardLevel() > 0 ? ((Entity) obj).canMove() : false;
    }

    @Override
    public final String toString() {
        short[] table = TaskRunner.getTable();
        int key3 = hashOrZero(GameState.getRunId());
        int key2 = hashOrZero(Guard.getLength());
        int key1 = hashOrZero(GameState.getSeed());

        // Each key is a hash XORed with a fixed constant, and the keys go in the order key2, key1,
        // key3; the phase is then appended to the decoded text.
        StringBuffer sb = new StringBuffer(buildString(table, key2 ^ 0x06E2, key1 ^ 0x001AC540, key3 ^ 0x001AB3BB));
        return Constants.toText(Geometry.append(sb, getPhase(this)));
    }

    public static void cinitclone() {
        // Fills the twelve-value table that getTable hands to toString.
        TaskRunner.table = new short[]{1456, 1433, 1430, 1439, 1496, 1473, 1408, 1496, 1460, 1422, 1428, 1496};

    }

    public static void clears() {
        // After this, getTable yields null until cinitclone runs again.
        TaskRunner.table = null;

    }

    static {
        // Registers the class with id 126, then fills the table as the class loads.
        Static.regClass(126);
        TaskRunner.cinitclone();

    }
}
