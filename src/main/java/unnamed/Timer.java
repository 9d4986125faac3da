/*
 * Timing record whose deadline is set from StringConstants.nowMillis at construction, with no icon
 * and zero elapsed time; callers update the fields afterwards.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.StringConstants;

public final class Timer {

    public Image icon;
    public long elapsed;

    static {
        Static.regClass(113);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Timer() {
        icon = null;
        elapsed = 0L;
        deadline = StringConstants.nowMillis();
    }

    public long deadline;

    public static void clears() {
    }

}
