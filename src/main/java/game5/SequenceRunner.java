/*
 * Selects command 2 and opens it on the current state. It then puts the pairs (1, 0) and (4, 0),
 * each followed by a 500 ms pause whose interruption goes to logInterrupt. After that it puts the
 * stored origin-Y and count originX times with a 20 ms pause after each, silently dropping any
 * interruption there. Each static accessor returns its field only while its guard holds, and 0
 * otherwise.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import game.Static;

// Sends command 2 with values 1 and then 4, then repeats it with the given values
// every 20 ms.
public class SequenceRunner implements Runnable {

    private final int originX;
    private final int originY;
    private final int count;

    SequenceRunner(int originX, int originY, int count) {
        this.originX = originX;
        this.originY = originY;
        this.count = count;
    }

    @Override
    public final void run() {
        Game.select(2);
        ListUtil.begin(StateAccess.current(), 2);
        ListUtil.put(StateAccess.current(), 2, 1, 0);
        try {
            // pause() does not declare InterruptedException but may throw it
            if (false) {
                throw (InterruptedException) null;
            }
            AppConstants.pause(500L);
        } catch (InterruptedException ex) {
            AppConstants.logInterrupt(ex);
        }

        ListUtil.put(StateAccess.current(), 2, 4, 0);
        try {
            if (false) {
                throw (InterruptedException) null;
            }
            AppConstants.pause(500L);
        } catch (InterruptedException ex) {
            AppConstants.logInterrupt(ex);
        }

        // For example, originX 5 gives five puts spaced 20 ms apart; originX 0 or a failed count
        // guard skips the loop.
        for (int i = 0; i < originXOf(this); i++) {
            ListUtil.put(StateAccess.current(), 2, originYOf(this), countOf(this));
            try {
                if (false) {
                    throw (InterruptedException) null;
                }
                AppConstants.pause(20L);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    public static int countOf(Object o) {
        // The guard is reversed compared with the others: the count is returned only while
        // StringPool.count() is zero or below.
        return StringPool.count() <= 0 ? ((SequenceRunner) o).count : 0;
    }

    public static int originYOf(Object o) {
        // Mode 0 still passes, since the test is >= 0.
        return Game.mode() >= 0 ? ((SequenceRunner) o).originY : 0;
    }

    public static int originXOf(Object o) {
        return StringConstants.count() > 0 ? ((SequenceRunner) o).originX : 0;
    }

    static {
        Static.regClass(117);
        cinitclone();
    }
}
