/*
 * Holds a position with size, hit counter and flag, and tests whether that position lies in the
 * current view. The static cache is released by clears.
 */
package game2;

import app.main2.FieldAccessors;
import app.main2.StringDecoder;

public final class Region2 {
    public int hits = 0;
    public static ByteReader cache;
    public byte flag;
    public int size;
    public int x;
    public int y;

    static {
        Static.regClass(15);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * flag starts at 0, hits at 0 and size at its default 0.
     */
    public Region2(int x, int y) {
        flag = 0;
        this.x = x;
        this.y = y;
    }

    /**
     * Bounds test against the current view rectangle, extended by 30
     * below; fails while the hit cache has type 8.
     */
    public final boolean contains() {
        // Example: with limitX 100 and width 240, readX must lie in 100..340 inclusive; with top
        // 50 and height 300, readY must lie in 50..380.
        return StringCrypt.readX(this) >= StringCrypt.limitX() && StringCrypt.readX(this) <= StringCrypt.limitX() + StringDecoder.getWidth() && FieldAccessors.readY(this) >= StaticAccessors.getTop() && FieldAccessors.readY(this) <= StaticAccessors.getTop() + StaticAccessors.getHeight() + 30 && (StaticAccessors.getHitCache() == null || FieldAccessors.typeOf(StaticAccessors.getHitCache()) != 8);
    }

    public static void clears() {
        cache = null;
    }
}
