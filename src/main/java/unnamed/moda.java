/*
 * Repeatedly copies the camera position into GameScreen.cameraX, marks the current writer dirty,
 * advances, and sleeps between passes; an interrupted sleep is logged and the loop goes on.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public class moda implements Runnable {
    public static boolean running;

    static {
        Static.regClass(11);
        cinitclone();
    }

    public final int index;

    @Override
    public final void run() {
        // The bound is inclusive: a limit of 2 gives three passes, unless breakLimit is lower,
        // where a breakLimit of 0 stops after the second pass because i = 1 exceeds it.
        for (int i = 0; i <= StringConstants2.indexLimit(this); i++) {
            GameScreen.cameraX = StringConstants2.cameraPosition();
            FieldAccessors.markDirty(FieldAccessors2.currentWriter());
            StringConstants2.advance();
            try {
                if (false) {
                    throw (InterruptedException) null;
                }
                Texts.waitMillis(StringConstants.sleepTime());
            } catch (InterruptedException interruptedException) {
                FieldAccessors.logError(interruptedException);
            }
            if (i > StringConstants.breakLimit()) {
                break;
            }
        }
    }

    moda(int i) {
        this.index = i;
    }

    public static void cinitclone() {
    }

    public static void clears() {
        running = false;
    }
}
