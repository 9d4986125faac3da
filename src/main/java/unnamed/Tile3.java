/*
 * Tile with a position, offset, size and flag byte, plus a test of whether its position lies
 * within the current zone.
 */
package unnamed;

import main.StringConstants;
import main.Texts;

public final class Tile3 {
    public int offset;
    public int size;
    public int posX;
    public int posY;
    public static Cell cache;
    public byte flags;
    
    
    {
        offset = 0;
    }
    
    static {
        Static.regClass(15);
        cinitclone();
    }
    
    
    public static void cinitclone() {
        /* empty */
    }
    
    public Tile3(int i, int i_0_) {
        flags = (byte) 0;
        posX = i;
        posY = i_0_;
    }
    
    /**
     * Reads the position through accessors and accepts it only within closed ranges. With baseX
     * 100 and zoneRadius 50, posX from 100 to 150 passes, and posY may reach baseY plus extent
     * plus 30. Even inside these ranges, the tile fails when the cached cell exists and has type
     * 8.
     */
    public final boolean isInBounds() {
        boolean bool = false;
        if (FieldAccessors.getPosX(this) < FieldAccessors.baseX())
            return bool;
        if (FieldAccessors.getPosX(this) > FieldAccessors.baseX() + Texts.zoneRadius())
            return bool;
        if (StringConstants.getPosY(this) < FieldAccessors2.baseY())
            return bool;
        if (StringConstants.getPosY(this) > FieldAccessors2.baseY() + FieldAccessors2.extent() + 30)
            return bool;
        if (FieldAccessors2.cachedCell() != null)
            if (StringConstants.typeOf(FieldAccessors2.cachedCell()) == 8)
                return bool;
        return true;
    }
    
    public static void clears() {
        cache = null;
    }
}
