package game3;

import app.main3.GameScreen;
import app.main3.Geometry;
import app.main3.Resources;

/** Runnable that sets a clamped index and then refreshes the shared state. */
public final class KeyTask implements Runnable {
    private final int index;

    static {
        Static.regClass(49);
        cinitclone();
    }

    /** Static setup; nothing to initialise here. */
    public static void cinitclone() {
    }

    /** Constructor used to create the instance. */
    KeyTask(
        final int index0) {
        this.index = index0;
    }

    /** Returns the task's index when the guard passes, else 0. */
    public static int indexOf(final Object object0) {
        final int i0;
        // This guard is inverted compared with TitleTask: the index is returned only when the
        // count is zero or below.
        if (Constants.getCount() <= 0) {
            i0 = ((KeyTask) object0).index;
        }
        else  {
            i0 = 0;
        }

        return i0;
    }

    /** Clamps the index to the list size, sets it, then refreshes the shared state. */
    @Override
    public final void run() {
        try {
            int i0 = KeyTask.indexOf(this);
            // Clamps a negative index to 0 before the upper bound is checked.
            if (i0 < 0) {
                i0 = 0;
            }

            // On an empty list the upper clamp gives -1, so setIndex can receive -1.
            if (i0 >= Resources.sizeOf(ConfigAccess.getList())) {
                i0 = Resources.sizeOf(ConfigAccess.getList()) - 1;
            }

            Constants.setIndex(i0);
        }
        catch (final Exception exception0) {
            // A failure while clamping or setting is logged, and the refresh below still runs.
            Constants.logError(exception0);
        }

        // Always runs, even after an exception, so the shared state is refreshed on every run.
        Resources.reset();
        if (ConfigAccess.isReady(Resources.getStatus())) {
            Geometry.process(ConfigAccess.getNextId());
        }

        Geometry.flush();
        GameScreen.repaintNeeded = false;
    }

    public static void clears() {
    }
}
