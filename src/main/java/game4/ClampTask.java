/*
 * A runnable that reads its stored slot, clamps it into the bounds of the item list and stores the
 * result as the current index through ValueAccessors. Any exception from these steps is logged.
 * The same frame-end sequence then always runs: list state is reset, the queue is flushed when the
 * mode is ready, the frame ends and GameMain.isDirty is cleared.
 */
package game4;

import game.main.Display2;
import game.main.GameMain;
import game.main.Lists;

public final class ClampTask implements Runnable {
    private final int slot;
    static {
        Static.regClass(49);
        cinitclone();
    }
    public static void cinitclone() {
    }
    ClampTask(int slot) { 
        this.slot=slot; 
    }
    /**
     * The slot is ignored, and 0 returned, whenever ValueAccessors.getCount() is positive.
     */
    public static int getSlot(Object task) { 
        return ValueAccessors.getCount()>0?0:((ClampTask)task).slot; 
    }
    @Override
    public final void run() {
        try {
            // clamp the requested slot to the item range before applying it
            int requested;
            requested = ClampTask.getSlot(this);
            int nonNegative;
            nonNegative = requested < 0 ? 0 : requested;
            int index;
            // With 5 items, slot 9 becomes 4 and slot -2 becomes 0; with an empty list, 0 >= 0
            // holds and the index becomes -1.
            index = nonNegative >= Lists.sizeOf(ResourceAccess.getItems()) ? Lists.sizeOf(ResourceAccess.getItems()) - 1 : nonNegative;
            ValueAccessors.setIndex(index);
        } catch (Exception error) { 
            ValueAccessors.logError(error);
        }
        // These steps run even when the clamp threw.
        Lists.resetState();
        if (ResourceAccess.isReady(Lists.getMode()))
            Display2.flush(ResourceAccess.getQueue());
        Display2.endFrame();
        GameMain.isDirty = false;
        return;
    }
    public static void clears() {
    }
}
