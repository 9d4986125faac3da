/*
 * Holds a small table of encoded shorts and turns it into text in toString through
 * AppConstants.decodeText. The three numeric arguments are built from sizes of other objects XORed
 * with fixed constants. Each static helper checks a level or sign value and falls back to null or
 * 0 when that check fails. The count field snapshots a value for the current target at
 * construction, and later counts are compared against it.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class Label extends ShortTableCodec {

    private int count = Support.countOf(Game.currentTarget());

    private static short[] encodedLabels;

    static {
        // Registration runs before the table is filled; clears() drops the table, and calling
        // cinitclone() again refills it with the same values.
        Static.regClass(23);
        cinitclone();
    }

    public static void cinitclone() {
        encodedLabels = new short[]{
                2464, 2438, 5975, 2516, 2490, 2466
        };
    }

    public static int getCount(Object self) {
        return (Support.level() > 0) ? ((Label)self).count : 0;
    }

    public static int sizeOrZero(Object o) {
        return (0 <= Initializer.levelA()) ? Support.sizeOf(o) : 0;
    }

    public static String decodeLabel(
            Object ok, int mod, int len, int run) {
        if (StringConstants.sign2() >= 0) {
            return AppConstants.decodeText((short[])ok, mod, len, run);
        }
        return null;
    }

    @Override
    public final void handle(Unit unit, byte idx, byte hint) {
        /* no-op */
    }

    @Override
    public final boolean isAtLeastNine(Unit unit) {
        // True only when the unit's count strictly exceeds this instance's snapshot; when
        // Support.level() is not positive getCount returns 0, so any unit with a positive count
        // passes.
        return (Support.countOf(unit) > getCount(this));
    }

    @Override
    public final String toString() {
		Object self;
		
		short[] ab = getEncodedLabels();
		self = Initializer.keySeed();
		int sumC = sizeOrZero(self);
		int sumA = sizeOrZero(StringConstants.keyB());
		int sumB = sizeOrZero(StringConstants.getLimit());
        return decodeLabel(ab, sumA^0x1ab626, 
							   sumB^0x1ac262, 
							   sumC^0x1aa330);
    }

    public static short[] getEncodedLabels() {
        if (Support.level() > 0) {
            return encodedLabels;
        }
        return null;
    }
	
	public static void clears() {
		encodedLabels = null;
	}
}
