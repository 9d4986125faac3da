/*
 * Treats an op as wide when a unit's rank exceeds a limit, which is read from key A's rank when
 * each instance is built; processOp ignores its arguments. toString decodes text from a static
 * short table that is filled when the class loads.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class Threshold extends OpcodeTranslator {

    @Override
    public final void processOp(BattleUnit unit, byte mode, byte value) { }

    /** True when the unit's rank is above the limit captured at construction. */
    @Override
    public final boolean isWideOp(BattleUnit unit) {
        // limitOf yields 0 when countItems() is zero or less, so any rank above 0 then counts as
        // wide.
        return ListUtil.rankOf(unit) > limitOf(this);
    }

    @Override
    public final String toString() {
        short[] t = getTable();
        int g = sizeOf(FieldAccessors2.getNameId());
        int w = sizeOf(StringConstants2.getRegionC());
        int b = sizeOf(StringConstants2.getRegionA());
        // The key comes from region A's length, and the lengths of region C and the name id are
        // XORed into the other two arguments.
        int key = (0x1ac262 ^ b);
        return formatText(t, 0x1AB626 ^ w, key, 0x1AA330 ^ g);
    }




    public static void clears() { table = null; }

    public static void cinitclone() {
        table = new short[] {
            2464, 2438, 5975, 2516, 2490, 2466,
        };
    }

    public static int limitOf(Object o) {
        // The argument must be a Threshold, or the cast fails.
        return ListUtil.countItems() > 0 ? ((Threshold) o).limit : 0;
    }

    public static String formatText(Object d, int p, int w, int g) {
        // Returns null when countD() is negative.
        return StringConstants2.countD() >= 0
                ? Texts.formatStr((short[]) d, p, w, g)
                : null;
    }

    public static int sizeOf(Object d) {
        return FieldAccessors2.flagA() >= 0 ? ListUtil.lengthOf(d) : 0;
    }

    // ── Local helpers ─────────────────────────────────────────────────

    public static short[] getTable() {
        // Returns null unless countItems() is positive.
        return ListUtil.countItems() > 0 ? table : null;
    }

    private static short[] table;

    /**
     * Evaluated once per instance at construction; only this initializer assigns it.
     */
    private int limit = ListUtil.rankOf(StringConstants.getKeyA());

    // registers the class and builds the encoded text table
    static {
        // Registration runs before the table is built.
        Static.regClass(23);
        cinitclone();
    }
}
