/*
 * Ties an actor, a panel, a cursor position and a CellList target to an active flag.
 */
package game;

import app.main.Clock;
import app.main.StringTable;

public final class Selector
{
    static
    {
        Static.regClass(53);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public ArchiveWriter   actor;
    public Panel    panel;
    public int      cursor;
    public CellList   target;
    public boolean  active;
    
    /**
     * Indexes the Clock.cellsOf array with StringTable.indexOf(this) and returns Buffers.valueOf
     * of that cell; an out-of-range index throws.
     */
    public final int currentValue()
    {
        int val = 0;
        val +=  Buffers.valueOf(Clock.cellsOf(Clock.cellListOf(this))[StringTable.indexOf(this)]);
        
        return val;
    }

    public static void clears()
    {
    }
}
