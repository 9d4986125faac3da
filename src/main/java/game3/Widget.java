/*
 * Widget is a task whose doAction chooses between resetting, interacting, clearing its path and
 * actions, or queuing an action. Its findBestObject looks up a Card2 near the writer's target
 * cell. Its AbstractTask calls go through static helpers that call through only when their
 * ThreadUtil, GameState, Guard, Constants or ConfigAccess check passes. onUpdate fills the target,
 * path index, region and tile from defaults and the current id, after the inherited update.
 * toString decodes the static table through GameState.decodeName, with an offset, length and key
 * made by XORing safeIndex results with constants.
 */
package game3;

import game3.main.ThreadUtil;
import app.main3.GameState;
import app.main3.Resources;

public final class Widget extends AbstractTask {

    static {
        Static.regClass(137);
        // Filling the table at class load gives toString data to decode until clears nulls it.
        initTable();
    }

    // Encoded text read by toString().
    private static short[] table;

    public static void initTable() {
        table = new short[] {
            1529, 7004, 1421, 1212, 1356, 1475, 1477,
        };
    }

    // The guarded helpers below only call through when the checked value allows it.
    public static void guardedInteraction(Object task) {
        // Priority must be strictly positive here and in guardedUpdateActions, while
        // guardedAddAction, getTable's sibling safeIndex and findCard's flag check all accept
        // zero.
        if (ThreadUtil.getPriority() > 0) {
            ((AbstractTask) task).handleInteraction();
        }
        return;
    }

    public static void guardedProcessQueue(Object task, int value, boolean flag) {
        if (GameState.getPhase() >= 0) {
            ((AbstractTask) task).processQueue(value, flag);
        }
        return;
    }

    public static Card2 findCard(int cell, int cost) {
        Card2 card;
        // Only a negative flag gives null; otherwise the result of the nearby lookup is returned
        // as it is.
        if (ConfigAccess.getFlag() >= 0) {
            card = AbstractTask.findObjectNear(cell, cost);
        } else {
            card = null;
        }
        return card;
    }

    public static void guardedUpdateActions(Object task, int slot, int cost) {
        if (ThreadUtil.getPriority() > 0) {
            ((AbstractTask) task).updateActions(slot, cost);
        }
        return;
    }

    public static void guardedAddAction(Object task, int ownerId, int pendingId, int offset, int region) {
        if (ThreadUtil.getPriority() >= 0) {
            ((AbstractTask) task).addAction(ownerId, pendingId, offset, region);
        }
        return;
    }

    public static short[] getTable() {
        short[] data;
        if (ConfigAccess.getFlag() >= 0) {
            data = table;
        } else {
            data = null;
        }
        return data;
    }

    public static String decodeName(Object data, int offset, int length, int key) {
        String text;
        if (Guard.getState() > 0) {
            text = GameState.decodeName(((short[]) data), offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static void guardedFindPath(Object task, int target) {
        // Only a negative level lets findPath run, whereas StatusLine's version also accepts zero.
        if (Constants.getLevel() < 0) {
            ((AbstractTask) task).findPath(target);
        }
        return;
    }

    public static boolean isBusyChecked() {
        boolean busy;
        if (Guard.getState() >= 0) {
            busy = AbstractTask.isBusy();
        } else {
            busy = false;
        }
        return busy;
    }

    public static int safeIndex(Object value) {
        int index;
        if (ThreadUtil.getPriority() >= 0) {
            index = ConfigAccess.getIndex(value);
        } else {
            index = 0;
        }
        return index;
    }

    public static void guardedReset(boolean value) {
        // A strictly positive state is needed here, whereas isBusyChecked accepts zero, so with
        // state 0 doAction can see the task as busy and still skip the reset.
        if (Guard.getState() > 0) {
            AbstractTask.resetState(value);
        }
        return;
    }

    @Override
    protected final Card2 findBestObject(ArchiveWriter writer, int first, int second, ArchiveWriter other, boolean flag) {
        Card2 card;
        // With no timer, or with an item count of zero or less for the guard's slot, the queue is
        // left alone. Otherwise processQueue runs with second and flag first. Both paths then
        // perform the same card lookup, so the queue step only adds its side effect beforehand.
        if ((!ConfigAccess.hasTimer()) || (Resources.countItems(Guard.getSlot()) <= 0)) {
            card = findCard(ConfigAccess.getTargetCell(writer), ThreadUtil.getRouteCost(writer));
        } else {
            guardedProcessQueue(this, second, flag);
            card = findCard(ConfigAccess.getTargetCell(writer), ThreadUtil.getRouteCost(writer));
        }
        return card;
    }

    @Override
    public final void onUpdate() {
        super.onUpdate();
        // All four fields come from defaults or the current id rather than from arguments, so each
        // update returns the task to default targeting.
        this.targetId = ConfigAccess.getDefaultId();
        this.pathIndex = Resources.getDefault();
        this.lastRegion = ConfigAccess.getTargetCell(GameState.getCurrentId());
        this.tileX = ThreadUtil.getRouteCost(GameState.getCurrentId());
        return;
    }

    @Override
    public final void doAction() {
        if (isBusyChecked()) {
            if (Resources.canRun()) {
                guardedReset(true);
            }
        } else {
            if ((Guard.isLocked()) || (!Guard.canAct(GameState.getCurrentId()))) {
                if (ConfigAccess.getOwnerId(this) == ConfigAccess.getDefaultId()) {
                    boolean atDefault;
                    if (!ConfigAccess.isActive(this)) {
                        if (ThreadUtil.getPendingId(this) != Resources.getDefault()) {
                            atDefault = false;
                        } else {
                            atDefault = true;
                        }
                    } else {
                        atDefault = true;
                    }
                    // At the default, the path is cleared before the actions, both with -1, which
                    // is the reverse of StatusLine's update-then-path order.
                    if (atDefault) {
                        guardedFindPath(this, -1);
                        guardedUpdateActions(this, -1, -1);
                    } else {
                        // Unlike StatusLine, queuing an action here also requires
                        // Resources.canRun, so a false canRun leaves this call without any action.
                        if (Resources.canRun()) {
                            guardedAddAction(this, ConfigAccess.getOwnerId(this), ThreadUtil.getPendingId(this), Constants.getOffset(this), Constants.getRegion(this));
                        }
                    }
                } else {
                    if (Resources.canRun()) {
                        guardedAddAction(this, ConfigAccess.getOwnerId(this), ThreadUtil.getPendingId(this), Constants.getOffset(this), Constants.getRegion(this));
                    }
                }
            } else {
                guardedInteraction(this);
            }
        }
        return;
    }

    @Override
    public final String toString() {
        short[] data = getTable();
        int key = safeIndex(Resources.getBaseValue());
        // Offset, length and key are each a safeIndex result XORed with a fixed constant, so a
        // change in any index changes which part of the table is decoded.
        return decodeName(data, (safeIndex(Constants.getTarget()) ^ 0x1ac98a), (safeIndex(Resources.getCap()) ^ 0x1ac90b), (key ^ 0x1ab38e));
    }

    public static void clears() {
        // Later toString calls get null data from getTable and pass it on to decodeName.
        table = null;
        return;
    }
}
