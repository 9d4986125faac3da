package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;
import game.Static;
import game.AbstractTask;
import game.Quest;
import game.Slot2;
import game.Unit;
import game3.main.ConfigAccess;
import game4.PacketWriter;

/**
 * Per-turn sync entity. Its static helpers run their real call only when a level check passes and
 * otherwise return null, 0 or do nothing, so callers must tolerate those fallbacks.
 */
public final class SyncTask extends AbstractTask {
    public static void initShortTable() {
        shortTable = new short[] { 2568, 2590, 2582, 2571, 2616, 2573, 3045,
            3044, 3071, 3042, 3053, 3058, 3020, 3065, 2530, 2517, 2516, 2525, 2458, 2542, 2394, 2458, 2542, 2514, 2368,
            3052, 3032, 3033, 3010, 2957, 3065, 2893, 2957, 3065, 3013, 2903 };
    }

    public static short[] getShortTable() {
        // Returns null while the guard level is zero or below. Every text builder below receives
        // this table, so text is only produced while the guard level is positive.
        return Guard.guardLevel() > 0 ? shortTable : null;
    }

    private static short[] shortTable;
    public static long lastTime;
    public static boolean retryPending;

    private Quest handle;

    public int slot;

    /**
     * Resets all shared static state, including the table. After this call, getShortTable returns
     * null until initShortTable runs again.
     */
    public static void clears() {
        lastTime = 0L;
        retryPending = false;
        shortTable = null;
    }

    public static String formatText(Object table, int start, int length, int key) {
        return Resources.levelCount() >= 0 ? Resources.buildChars((short[])table, start, length, key) : null;
    }

    public static String buildText(Object table, int start, int length, int key) {
        return Geometry.checkLevel() >= 0 ? Geometry.buildString((short[])table, start, length, key) : null;
    }

    public static void updateActionsOf(Object entity, int power, int amount) {
        if (Constants.level() <= 0) {
            ((AbstractTask)entity).updateMovement(power, amount);
        }
    }

    public static int hashOf(Object object) {
        // Yields 0 unless the level count is positive. The XOR operands below then reduce to their
        // constants.
        return Resources.levelCount() > 0 ? ConfigAccess.hashOf(object) : 0;
    }

    public static String buildLabel(Object table, int start, int length, int key) {
        return Geometry.checkLevel() >= 0 ? ConfigAccess.buildPair((short[])table, start, length, key) : null;
    }

    public static void addActionOf(Object entity, int id, int turn, int action, int state) {
        if (Guard.guardLevel() > 0) {
            ((AbstractTask)entity).handleInput(id, turn, action, state);
        }
    }

    public static Quest getHandle(Object obj) {
        return Guard.guardLevel() >= 0 ? ((SyncTask)obj).handle : null;
    }

    public static boolean isReady() {
        // Is false whenever the constants level is zero or above, whatever the busy state.
        return Constants.level() < 0 ? AbstractTask.hasTarget() : false;
    }

    @Override
    public final void resetState() {
        super.resetState();
        // A fresh handle is taken on every update. The slot and target fields are refilled from
        // it, or fall through to the default path index.
        this.handle = Resources.newHandle(1);
        if (getHandle(this) != null) {
            this.slot = Geometry.slotOf(getHandle(this));
            this.targetIndex = Resources.handleSlot(getHandle(this));
            // Only the local id's own slot, on a turn divisible by 5, keeps the turn counter as
            // path index. For example, turn 15 stores 15, while turn 16 falls through to 5.
            if (ConfigAccess.localId() == Resources.handleSlot(getHandle(this)) && (Resources.turnCounter() % 5 == 0)) {
                this.nextDir = Resources.turnCounter();
                return;
            }
        }

        this.nextDir = 5;
        // Clears the shared retry flag for every instance, not only this one.
        SyncTask.retryPending = false;
    }

    /**
     * Sets the same fields as resetState but takes the ids from the arguments and drops any handle.
     * getHandle then returns null for this instance until the next update or start.
     */
    public final void checkFlags(int targetId, int slot) {
        super.resetState();
        this.handle = null;
        this.slot = slot;
        this.targetIndex = targetId;
        if (ConfigAccess.localId() == targetId && (Resources.turnCounter() % 5 == 0)) {
            this.nextDir = Resources.turnCounter();
        } else {
            this.nextDir = 5;
        }

    }

    @Override
    public final void onStart() {
        // The handle is assigned before the parent start runs, so it already exists by the time
        // that start executes.
        this.handle = Resources.newHandle(1);
        super.onStart();
    }

    public static void resetStateOf(boolean flag) {
        if (Constants.level() < 0) {
            AbstractTask.tick(flag);
        }
    }

    @Override
    public final void onUpdate() {
        // Runs only while the target is valid and, for timed states, less than an hour old
        if (ConfigAccess.idOf(this) >= 0 && (!(ConfigAccess.targetOf(this) instanceof TimedState) || GameState.nowMillis() - ConfigAccess.startTime(this) < 3600000L)) {
            // In the ready branch, state is reset unless the local owner is acting this turn, the
            // tile's health is below 1/20 of its scale, and some item entry has a positive count.
            if (isReady()) {
                boolean hasItem = false;
                if (Resources.canAct()
                        && ConfigAccess.localId() == ConfigAccess.idOf(this)
                        && Resources.turnCounter() == Geometry.turnOf(this)
                        && Geometry.lookupTile(GameState.currentTarget()) != null
                        && Constants.healthOf(Geometry.lookupTile(GameState.currentTarget())) < Guard.scale(Geometry.lookupTile(GameState.currentTarget())) / 20) {
                    for (int index = 0; index < Resources.sizeOf(Resources.itemList()); ++index) {
                        Slot2 entry = (Slot2) ConfigAccess.elementAt(Resources.itemList(), index);
                        if (ConfigAccess.entryOf(entry) != null && ConfigAccess.countOf(ConfigAccess.entryOf(entry)) > 0) {
                            hasItem = true;
                            break;
                        }
                    }
                }

                if (!hasItem) {
                    resetStateOf(true);
                }
            } else if (ConfigAccess.localId() == ConfigAccess.idOf(this) && Resources.turnCounter() == Geometry.turnOf(this)) {
                // Once the handle's amount reaches its maximum, text is submitted and all state is
                // flushed. The remaining per-turn steps are skipped.
                if (getHandle(this) != null && Guard.amountOf(getHandle(this)) >= Constants.maxOf(getHandle(this))) {
                    short[] table = getShortTable();
                    int seed = hashOf(Guard.seedValue());
                    Geometry.submit(formatText(table, 0x1aab2f ^ hashOf(Resources.countD()), 0x1ab9ed ^ hashOf(GameState.gameCount()), 0x1ab411 ^ seed));
                    Constants.flushState();
                    Geometry.reset();
                } else {
                    boolean paused;
                    if (Resources.matches(Guard.keyOf(GameState.currentTarget()), GameState.expectedKey())) {
                        if (Geometry.lookupTile(GameState.currentTarget()) != null
                                && Constants.healthOf(Geometry.lookupTile(GameState.currentTarget())) < Guard.scale(Geometry.lookupTile(GameState.currentTarget())) / 10) {
                            if (!Geometry.isLocked()) {
                                PacketWriter writer = Guard.newWriter();
                                short[] table = getShortTable();
                                int seed = hashOf(Constants.countB());
                                Guard.sendTo(writer, buildLabel(table, 0x1ac5e3 ^ hashOf(Constants.countA()), 0x1ac5a0 ^ hashOf(Resources.countF()), 0x1ab03c ^ seed));
                                // Blocks this thread for 200 seconds between the two sends.
                                Guard.waitMillis(200000L);
                                PacketWriter secondWriter = Guard.newWriter();
                                short[] secondTable = getShortTable();
                                int secondSeed = hashOf(GameState.pendingIndex());
                                Guard.sendTo(secondWriter, buildLabel(secondTable, 0x1ac50e ^ hashOf(Geometry.levelIndex()), 0x1ac24a ^ hashOf(Constants.countC()), 0xd754 ^ secondSeed));
                            }

                            paused = false;
                        } else {
                            paused = false;
                        }
                    } else {
                        // After a pause of more than 120 seconds, the retry flag is cleared. The
                        // paused result is still taken from the pause state itself.
                        if (Constants.isPaused() && GameState.nowMillis() - Geometry.elapsedMillis() > 120000L) {
                            retryPending = false;
                        }
                        paused = Constants.isPaused();
                    }

                    if (!paused) {
                        updateActionsOf(this, Resources.powerOf(this), 8);
                    }

                    // Adds effect 17 when the type value is below factor percent of room. For
                    // example, with room 40 and factor 50, the type value must be under 20.
                    if (Resources.typeOf(GameState.currentTarget()) < Resources.roomOf(GameState.currentTarget()) * Guard.factor() / 100) {
                        Resources.addEffect(GameState.currentTarget(), 17);
                    }

                    if (ConfigAccess.countOf(GameState.currentTarget()) < Guard.maxOf2(GameState.currentTarget()) * ConfigAccess.limitA() / 100) {
                        boolean found = false;
                        int nowSeconds = (int)(GameState.nowMillis() / 1000L);

                        for (int index = 0; index < Resources.sizeOf(Geometry.tilesOf(GameState.currentTarget())); ++index) {
                            Unit effect = (Unit) ConfigAccess.elementAt(Geometry.tilesOf(GameState.currentTarget()), index);
                            // Counts only type-21 tiles that have at least 2 seconds left. The
                            // time left is the ordinal minus the seconds elapsed since the row
                            // timestamp.
                            if (Geometry.tileType(Constants.typeOf(effect)) == 21 && ConfigAccess.ordinalOf(effect) - (nowSeconds - GameState.rowOf(effect)) >= 2) {
                                found = true;
                                break;
                            }
                        }

                        if (!found) {
                            // Effect 16 is added only if no qualifying tile was found.
                            Resources.addEffect(GameState.currentTarget(), 16);
                        }
                    }
                }
            } else {
                addActionOf(this, ConfigAccess.idOf(this), Geometry.turnOf(this), Constants.actionOf(this), Constants.stateOf(this));
            }
        } else {
            // An invalid target, or a timed state older than one hour, flushes all state.
            Constants.flushState();
            Geometry.reset();
        }

    }

    @Override
    public final String toString() {
        short[] table = getShortTable();
        int seed = hashOf(Geometry.labelSeed());
        return buildText(table, 0xdc65 ^ hashOf(Resources.countE()), 0x1aaeea ^ hashOf(Resources.countG()), 0x1aac74 ^ seed);
    }

    static {
        // Registration runs before the table is filled, so the table is set up only when the class
        // first initialises.
        Static.regClass(159);
        initShortTable();
    }
}
