/*
 * Meter is a Counter that treats a unit as a jump when Config.resolve of that unit exceeds a
 * limit. The limit is captured once, at construction, from the active id. transform is a no-op.
 * toString decodes text from a static table that the class initializer sets up and clears
 * releases.
 */
package game2;

import app.main2.StringDecoder;
import app.main2.FieldAccessors;
import app.main2.ConstantAccessors;

public final class Meter extends Counter {
    // Encoded characters that toString() decodes
    private static short[] encoded;
    /**
     * Set once in the constructor and read through limitOf.
     */
    private int limit;

    public static void cinitclone() {
        encoded = new short[]{
            2464, 2438, 5975, 2516, 2490, 2466};
    }

    /**
     * When Config.count() is not positive this returns 0, so isJump then compares against 0.
     */
    public static int limitOf(Object meter) {
        int limit = 0;
        if (Config.count() > 0) limit = ((Meter)meter).limit;
        return limit;
    }

    public static int sizeOf(Object value) {
        int size = 0;
        if (StaticAccessors.tier() >= 0) size = Config.intValue(value);
        return size;
    }

    public static String decodeText(Object table, int key, int offset, int count) {
        String text = null;
        if (ConstantAccessors.sizeLimit() >= 0) text = StringDecoder.decodeText((short[])table, key, offset, count);
        return text;
    }

    public static short[] encodedTable() {
        short[] table = null;
        if (Config.count() > 0) table = encoded;
        return table;
    }

    @Override
    public final void transform(Unit unit, byte first, byte second) {
    }

    @Override
    public final boolean isJump(Unit unit) {
        // With a limit of 10, a resolved value of 11 is a jump and a value of 10 is not.
        return Config.resolve(unit) > limitOf(this);
    }

    @Override
    public final String toString() {
        short[] table = encodedTable();
        int mask = sizeOf(StaticAccessors.base());
        return decodeText(table, 0x1ab626 ^ sizeOf(ConstantAccessors.tierOf()), 0x1ac262 ^ sizeOf(ConstantAccessors.maxId()), 0x1aa330 ^ mask);
    }

    public static void clears() {
        encoded = null;
    }

    static {
        Static.regClass(23);
        cinitclone();
    }

    public Meter() {
        super();
        // The active id is read at construction time, so later changes to it leave this meter's
        // limit unchanged.
        this.limit = Config.resolve(FieldAccessors.activeId());
    }
}
