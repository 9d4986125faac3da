/*
 * Runs a loop that moves the camera X to the next cursor position, swaps in the current writer,
 * repaints and pauses once per pass. It stops either at the count bound or once the index passes
 * SafeAccessors.getLimit.
 */
package game4;

import game.GameScreen;
import game.Static;
import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

public class moda implements Runnable {
    public final int count;

    static {
        Static.regClass(11);
        cinitclone();
    }

    public static void cinitclone() {
    }

    moda(int c) {
        this.count = c;
    }

    @Override
    public final void run() {
        // The bound is inclusive; with a count of 5 and a limit of 1, passes i=0, 1 and 2 run, and
        // the loop breaks after i=2 because 2 > 1.
        for (int i = 0; i <= Lists.getCount(this); i++) {
            GameScreen.cameraX = Lists.nextCursor();
            ValueAccessors.setWriter(CodecUtil.getWriter());
            Lists.repaint();
            try {
                // pause does not declare InterruptedException; this keeps the catch legal
                if (false) {
                    throw (InterruptedException) null;
                }
                Display2.pause(SafeAccessors.getDelay());
            } catch (InterruptedException e) {
                ValueAccessors.logError(e);
            }
            // Checked after the pause, so the pass that crosses the limit still repaints and
            // waits.
            if (i > SafeAccessors.getLimit()) break;
        }
    }

    public static boolean running;

    /**
     * Resets the static running flag to false.
     */
    public static void clears() {
        running = false;
    }
}
