/*
 * Runs one deferred job that clamps the runner's stored index into the bounds of the list from
 * Arrays.getList() and passes it to StringPool.setIndex. It then ends the task, runs a pending
 * item if there is one, clears the pending state and resets GameCanvas.running.
 */
package game5;

import app.main4.AppConstants;
import app.main4.GameCanvas;
import app.main4.StringConstants;

public final class ClampRunner implements Runnable {

    private final int index;

    static {
        Static.regClass(49);
        cinitclone();
    }

    ClampRunner(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            // indexOf returns the stored index only while StringPool.getTaskCount() is zero or
            // less, and 0 otherwise.
            int raw = indexOf(this);
            int low = raw < 0 ? 0 : raw;
            // Clamps to the last slot, so with size 5 a raw 7 becomes 4 and a raw -2 becomes 0;
            // with size 0, any non-negative value becomes -1.
            int clamped = low >= StringConstants.sizeOf(Arrays.getList()) ? StringConstants.sizeOf(Arrays.getList()) - 1 : low;
            StringPool.setIndex(clamped);
        } catch (Exception e) {
            StringPool.logError(e);
        }
        // This cleanup sits outside the try, so it runs even after a logged exception.
        StringConstants.endTask();
        if (Arrays.hasItems(StringConstants.getPending())) {
            AppConstants.runPending(Arrays.getItem());
        }
        AppConstants.clearPending();
        GameCanvas.running = false;
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    public static int indexOf(Object object) {
        return StringPool.getTaskCount() <= 0 ? ((ClampRunner) object).index : 0;
    }
}
