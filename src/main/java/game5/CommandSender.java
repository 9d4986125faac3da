/*
 * Runs as a Runnable that selects command 34, opens it on the current state, and then puts the
 * stored origin-Y and count values originX times, sleeping 100 ms after each put. The constructor
 * sets the three fields once. The static accessors return a field only while their guard holds and
 * return 0 otherwise, so a failed guard on originXOf makes the loop run zero times.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import game.Static;

// Repeatedly sends command 34 with the given values, pausing 100 ms between sends.
public final class CommandSender implements Runnable {

    private final int originX;
    private final int originY;
    private final int count;

    CommandSender(int originX, int originY, int count) {
        this.originX = originX;
        this.originY = originY;
        this.count = count;
    }

    @Override
    public final void run() {
        Game.select(34);
        ListUtil.begin(StateAccess.current(), 34);
        // The bound is read again through originXOf on every pass; for example, originX 3 gives
        // three puts and three 100 ms pauses.
        for (int i = 0; i < originXOf(this); i++) {
            ListUtil.put(StateAccess.current(), 34, originYOf(this), countOf(this));
            try {
                // pause() does not declare InterruptedException but may throw it
                if (false) {
                    // Never runs. It lets the catch clause name InterruptedException, which javac
                    // would otherwise reject because nothing in the try declares it.
                    throw (InterruptedException) null;
                }
                AppConstants.pause(100L);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    public static int countOf(Object o) {
        return ListUtil.count() > 0 ? ((CommandSender) o).count : 0;
    }

    public static int originXOf(Object o) {
        return StringConstants.count() > 0 ? ((CommandSender) o).originX : 0;
    }

    public static int originYOf(Object o) {
        return AppConstants.level() > 0 ? ((CommandSender) o).originY : 0;
    }

    static {
        Static.regClass(131);
        cinitclone();
    }
}
