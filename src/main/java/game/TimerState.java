/*
 * Records its creation time from Clock2.nowMillis(), with elapsed at 0 and no image; Mover keeps
 * one in its timer field.
 */
package game;

import app.main.Clock2;

import javax.microedition.lcdui.Image;

public final class TimerState
{
    static
    {
        Static.regClass(113);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public TimerState()
    { this.startTime = Clock2.nowMillis(); this.elapsed = 0L; this.image = null; }
    public Image image;
    public long   elapsed;
    public long   startTime;

    public static void clears()
    {
    }
}
