/*
 * Runnable that prepares the console output, then prints at a fixed x, y position a given number
 * of times with a 20 ms pause after each print. The fields are read through static getters, and
 * each getter returns its field only when a sign or positive check in another class passes, giving
 * 0 otherwise.
 */
package unnamed;

import main.StringConstants;
import main.Texts;

public final class LoopTask implements Runnable {
    private final int x;
    static {
        Static.regClass(85);
        cinitclone();
    }
    private final int y;

    private final int count;

    public static void cinitclone() {
    }
    /**
     * The argument order differs from the field order: the first argument is the repeat count, the
     * second is x and the third is y.
     */
    LoopTask(int i, int j, int k) {
        x = j;
        y = k;
        count = i;
    }

    /**
     * When the check fails the result is 0, so run skips its loop entirely.
     */
    public static int getCount(Object obj) {
        if(StringConstants.sign() >= 0)
            return ((LoopTask) (obj)).count;
        return 0;
    }

    public static int getX(Object obj) {
        if(Texts.positive() > 0)
            return ((LoopTask) (obj)).x;
        return 0;
    }

    public static int getY(Object obj) {
        if(FieldAccessors2.positive() > 0)
            return ((LoopTask) (obj)).y;
        return 0;
    }

    public final void run() {
        // The pause setup, the console preparation and every print all pass the same value, 33.
        StringConstants.initPause(33);
        Console.prepare(FieldAccessors2.getOut(), 33);
        // Repeats the output count times, 20 ms apart.
        for(int i = 0; i < getCount(this); i++) {
            Console.print(FieldAccessors2.getOut(), 33, getX(this), getY(this));
            try {
                // An interrupt is caught and ignored, so the loop keeps going until every print is
                // done.
                Texts.sleep(20L);
            } catch(InterruptedException ex) {
            }
        }

    }

    public static void clears() {
    }
}
