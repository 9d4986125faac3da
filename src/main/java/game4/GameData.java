/*
 * Holds frames, regions and short indices together with timing; construction stamps startTime from
 * SafeAccessors.currentTime() and zeroes elapsed.
 */
package game4;

import game.main.SafeAccessors;

public final class GameData {
    public long elapsed;
    public Frame[] frames;
    public Region[] regions;
    public short[] indices;
    public long startTime;

    public static void cinitclone() {
    }

    public GameData() {
        this.elapsed = 0;
        this.startTime = SafeAccessors.currentTime();
    }

    public static void clears() {
    }

    static {
        Static.regClass(0x91);
        GameData.cinitclone();
    }
}
