/*
 * Holds a column and row position and checks it against a window whose bounds come from shared
 * accessors.
 */
package game;

import app.main.Clock;
import app.main.Clock2;

public final class Cursor3 {

    public static game3.Card2 owner;
    public int column;
    public int row;
    public byte flags;

    public Cursor3(int c, int r) {
        flags = 0;
        column = c;
        row = r;
    }

    public final boolean isInRange() {
        // True only when the column lies in [baseColumn, baseColumn + spread], the row in
        // [baseRow, baseRow + rowSpan + 30], and there is no current item of type 8; e.g. baseRow
        // 10 and rowSpan 100 accept rows 10 through 140.
        return (SafeAccessors.getColumn(this) < SafeAccessors.baseColumn() || SafeAccessors.getColumn(this) > SafeAccessors.baseColumn() + Clock.spread() || Clock2.getRow(this) < Buffers.baseRow() || Clock2.getRow(this) > Buffers.baseRow() + Buffers.rowSpan() + 30 || (Buffers.currentItem() != null && Clock2.typeOf(Buffers.currentItem()) == 8)) == false;
    }

    public static void clears() {
        owner = null;
    }

    static {
        Static.regClass(15);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * step starts at 0 before the constructor body runs.
     */
    public int step = 0;
    public int limit;
}
