/*
 * Holds a map, tile regions and layers; each new Level records the current time as startTime and
 * starts elapsed at 0.
 */
package unnamed;

import main.StringConstants;

public final class Level
{
    static {
        Static.regClass(145);
        cinitclone();
    }
    
    public static void cinitclone() {
    }

    
    public static void clears() {
    }

    public long startTime;
    public long elapsed;
    public short[] map;
    public Region[] tiles;
    public Layer[] layers;
    
    {
        this.elapsed = 0L;
        this.startTime = StringConstants.currentTime();
    }
}
