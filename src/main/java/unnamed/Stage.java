/*
 * Holds a timed step: the next phase, picked from Texts.getStages by a byte index, plus a delay, a
 * duration converted to whole seconds, and flags.
 */
package unnamed;

import main.Texts;

public final class Stage {

    static {
        Static.regClass(6);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Phase next;
    public int delay;
    public int seconds;
    public short flags;
    public static Phase stages[];

    public Stage(byte byte0, int i, int j, short word0) {
        next = Texts.getStages()[byte0];
        delay = i;
        // Integer division truncates: 2500 ms gives 2 seconds, and anything under 1000 gives 0.
        seconds = j / 1000;
        flags = word0;
    }

    public static void clears() {
        stages = null;
    }

}
