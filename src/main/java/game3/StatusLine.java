/*
 * StatusLine is a task whose doAction chooses, on each call, between resetting, interacting,
 * queuing an action, refreshing its actions and path, or walking, and which renders itself through
 * toString. Every AbstractTask call goes through a static guarded helper that calls through only
 * when its check on Constants, ConfigAccess, Guard or ThreadUtil passes, so a failed check turns
 * that step into a no-op. findReachable sets the target, path index, paused flag and depth after
 * the inherited onUpdate. toString picks one of two decodings of the shared table, depending on
 * whether the slot index falls inside GameState's names.
 */
package game3;

import game3.main.ThreadUtil;
import app.main3.GameState;
import app.main3.Resources;

public final class StatusLine extends AbstractTask {

    static {
        Static.regClass(42);
        // The table is filled at class load so that toString has data to decode; clears sets it
        // back to null.
        initTable();
    }

    // Encoded text read by toString().
    private static short[] table;

    /**
     * Set by findReachable; nothing else in this class reads it.
     */
    public int depth;

    public static void initTable() {
        table = new short[] {
            2486, 2306, 2444, 2498, 2449, 2307, 2454, 2498, 3164,
            3304, 3174, 3112, 3195, 3305, 3196,
        };
    }

    // The guarded helpers below only call through when the checked value allows it.
    public static void guardedReset(boolean value) {
        // The level checks differ between helpers: here zero or negative passes, while
        // guardedUpdateActions, guardedIsBusy and decodeFallback need a strictly negative level.
        if (Constants.getLevel() <= 0) {
            AbstractTask.resetState(value);
        }
        return;
    }

    public static String decodeChunk(Object data, int offset, int length, int key) {
        String text;
        if (ConfigAccess.getFlag() > 0) {
            // A null result here reaches the StringBuffer constructor in toString, which throws
            // NullPointerException on null.
            text = ConfigAccess.decode(((short[]) data), offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static void guardedInteraction(Object task) {
        // A zero flag still allows interaction here, but guardedHandleWalk needs a flag above
        // zero.
        if (ConfigAccess.getFlag() >= 0) {
            ((AbstractTask) task).handleInteraction();
        }
        return;
    }

    public static void guardedUpdateActions(Object task, int slot, int cost) {
        if (Constants.getLevel() < 0) {
            ((AbstractTask) task).updateActions(slot, cost);
        }
        return;
    }

    public static void guardedFindPath(Object task, int target) {
        if (Constants.getLevel() <= 0) {
            ((AbstractTask) task).findPath(target);
        }
        return;
    }

    public static void guardedAddAction(Object task, int ownerId, int pendingId, int offset, int region) {
        if (Guard.getState() >= 0) {
            ((AbstractTask) task).addAction(ownerId, pendingId, offset, region);
        }
        return;
    }

    public static int safeIndex(Object value) {
        int index;
        if (Guard.getState() >= 0) {
            index = ConfigAccess.getIndex(value);
        } else {
            index = 0;
        }
        return index;
    }

    public static void guardedHandleWalk() {
        if (ConfigAccess.getFlag() > 0) {
            AbstractTask.handleWalk();
        }
        return;
    }

    public static boolean guardedIsBusy() {
        boolean busy;
        // A zero or positive level always gives false, so doAction skips the reset branch and
        // moves on to the action branches.
        if (Constants.getLevel() < 0) {
            busy = AbstractTask.isBusy();
        } else {
            busy = false;
        }
        return busy;
    }

    public static String decodeFallback(Object data, int offset, int length, int key) {
        String text;
        if (Constants.getLevel() < 0) {
            text = Resources.decodeAlt(((short[]) data), offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static short[] getTable() {
        short[] data;
        if (ThreadUtil.getPriority() >= 0) {
            data = table;
        } else {
            data = null;
        }
        return data;
    }

    public final void findReachable(int depth, int targetId, int pathIndex) {
        // super.onUpdate runs before the assignments, so any values it sets for these fields are
        // replaced by the arguments.
        super.onUpdate();
        this.targetId = targetId;
        this.pathIndex = pathIndex;
        // paused is derived from targetId through Constants.mapIndex instead of being passed in.
        this.paused = Constants.mapIndex(targetId);
        this.depth = depth;
        return;
    }

    @Override
    public final void doAction() {
        // While busy, the task can only reset, and only when Resources allows running; it takes no
        // other step on that call.
        if (guardedIsBusy()) {
            if (Resources.canRun()) {
                guardedReset(true);
            }
        } else {
            // Interaction happens only when the guard is unlocked and the current id can act;
            // otherwise the task works through its owner and pending ids.
            if ((Guard.isLocked()) || (!Guard.canAct(GameState.getCurrentId()))) {
                // An owner other than the default id goes straight to addAction with the task's
                // own owner, pending id, offset and region.
                if (ConfigAccess.getOwnerId(this) == ConfigAccess.getDefaultId()) {
                    boolean atDefault;
                    // atDefault is true when the task is active, or when it is inactive but its
                    // pending id equals the Resources default.
                    if (!ConfigAccess.isActive(this)) {
                        if (ThreadUtil.getPendingId(this) != Resources.getDefault()) {
                            atDefault = false;
                        } else {
                            atDefault = true;
                        }
                    } else {
                        atDefault = true;
                    }
                    if (atDefault) {
                        // Walking needs all four conditions: config enabled, guard ready, a count
                        // below 5, and the default id not owned. A count of 5, for example, forces
                        // the update-and-path branch.
                        boolean canWalk;
                        if (!ConfigAccess.isEnabled()) {
                            canWalk = false;
                        } else {
                            if (!Guard.isReady()) {
                                canWalk = false;
                            } else {
                                if (Constants.getCount() >= 5) {
                                    canWalk = false;
                                } else {
                                    if (Guard.isOwned(ConfigAccess.getDefaultId())) {
                                        canWalk = false;
                                    } else {
                                        canWalk = true;
                                    }
                                }
                            }
                        }
                        if (!canWalk) {
                            // Actions are refreshed for the task's slot with a cost computed from
                            // the tick, radius and bias, and then findPath(-1) is requested.
                            guardedUpdateActions(this, Resources.getSlotIndex(this), ThreadUtil.computeCost(this, GameState.getTick(), Guard.getRadius(), ThreadUtil.getBias()));
                            guardedFindPath(this, -1);
                        } else {
                            guardedHandleWalk();
                        }
                    } else {
                        guardedAddAction(this, ConfigAccess.getOwnerId(this), ThreadUtil.getPendingId(this), Constants.getOffset(this), Constants.getRegion(this));
                    }
                } else {
                    guardedAddAction(this, ConfigAccess.getOwnerId(this), ThreadUtil.getPendingId(this), Constants.getOffset(this), Constants.getRegion(this));
                }
            } else {
                guardedInteraction(this);
            }
        }
        return;
    }

    @Override
    public final String toString() {
        String text;
        // Any slot index outside 0 to names.length-1 takes the fallback decoding, which keeps the
        // names lookup in the else branch inside the array bounds.
        if ((Resources.getSlotIndex(this) < 0) || (Resources.getSlotIndex(this) >= GameState.getNames().length)) {
            short[] data = getTable();
            int key = safeIndex(ConfigAccess.getNextId());
            text = decodeFallback(data, (safeIndex(Resources.getOffsetBase()) ^ 0xdcf7), (safeIndex(GameState.getFallbackId()) ^ 0x1ac549), (key ^ 0x1ab182));
        } else {
            short[] data = getTable();
            int key = safeIndex(Resources.getBaseId());
            // The decoded prefix and the text of this slot's name go to Guard.finish, and its
            // result goes to Constants.format.
            text = Constants.format(Guard.finish(new StringBuffer(decodeChunk(data, (safeIndex(Constants.getEntryId()) ^ 0xdd00), (safeIndex(Guard.getBase()) ^ 0x1aaf89), (key ^ 0x1acb86))), ConfigAccess.toText(GameState.getNames()[Resources.getSlotIndex(this)])));
        }
        return text;
    }

    public static void clears() {
        // After this, both toString branches pass null data to the decode helpers.
        table = null;
        return;
    }
}
