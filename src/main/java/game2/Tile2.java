/*
 * Tile2 is a creature that keeps an index alongside its inherited slot state; canUseSlot sets the
 * two together after a superclass reset. onUpdate follows ordered, exclusive branches. In the
 * unowned case it either ticks shared timers, when a start is possible, an item is pending, stock
 * is under 5 and the empty id is not blocked, or it updates its frame and then chooses a slot.
 * toString joins decoded text with the owner table's name when the owner index is valid for
 * FieldAccessors.tables(), and otherwise decodes a fallback label.
 */
package game2;

import app.main2.StringDecoder;
import app.main2.FieldAccessors;
import app.main2.ConstantAccessors;

public final class Tile2 extends Creature {
    // Encoded characters that toString() decodes
    private static short[] encoded;
    /**
     * Assigned by canUseSlot together with the slot fields.
     */
    public int index;

    public static void cinitclone() {
        encoded = new short[]{
            2486, 2306, 2444, 2498, 2449, 2307, 2454, 2498, 3164, 3304, 3174, 3112, 3195,
            3305, 3196};
    }

    public static void resetIfIdle(boolean flag) {
        if (StringCrypt.level() <= 0) Creature.resetSelection(flag);
    }

    /**
     * decodeChars and readLabel decode through different routines under different guards; toString
     * picks one per branch.
     */
    public static String decodeChars(Object table, int key, int offset, int count) {
        String text = null;
        if (Config.count() > 0) text = Config.decodeSpan((short[])table, key, offset, count);
        return text;
    }

    public static void endTurn(Object creature) {
        if (Config.count() >= 0) ((Creature)creature).handleTurnEnd();
    }

    public static void updateFrame(Object creature, int first, int second) {
        if (StringCrypt.level() < 0) ((Creature)creature).updateFrame(first, second);
    }

    public static void chooseSlot(Object creature, int slot) {
        if (StringCrypt.level() <= 0) ((Creature)creature).chooseNextSlot(slot);
    }

    public static void applyAction(Object creature, int owner, int kind, int offset, int extent) {
        if (StaticAccessors.tier() >= 0) ((Creature)creature).applyAction(owner, kind, offset, extent);
    }

    public static int sizeOf(Object value) {
        int size = 0;
        if (StaticAccessors.tier() >= 0) size = Config.intValue(value);
        return size;
    }

    public static void tickTimers() {
        // When Config.count() is not positive this returns early and Creature.updateTimers is
        // skipped.
        if (Config.count() <= 0) return;
        Creature.updateTimers();
        return;
    }

    public static boolean isLockedState() {
        boolean locked = false;
        if (StringCrypt.level() < 0) locked = Creature.isTargetLocked();
        return locked;
    }

    public static String readLabel(Object table, int key, int offset, int count) {
        String text = null;
        if (StringCrypt.level() < 0) text = ConstantAccessors.decodeLabel((short[])table, key, offset, count);
        return text;
    }

    public static short[] encodedTable() {
        short[] table = null;
        if (StringDecoder.ready() >= 0) table = encoded;
        return table;
    }

    /**
     * Inherited state is reset first so the assignments below survive; isFinished is derived from
     * the new slotIndex through StringCrypt.slotFor.
     */
    public final void canUseSlot(int index, int slotIndex, int selectedSlot) {
        super.reset();
        this.slotIndex = slotIndex;
        this.selectedSlot = selectedSlot;
        this.isFinished = StringCrypt.slotFor(slotIndex);
        this.index = index;
    }

    @Override
    public final void onUpdate() {
        if (this.isLockedState()) {
            if (ConstantAccessors.isReady()) {
                resetIfIdle(true);
            }
        } else if (!StaticAccessors.isLocked() && StaticAccessors.isAllowed(FieldAccessors.activeId())) {
            endTurn(this);
        } else if (Config.ownerOf(this) == Config.emptyId() && (Config.isLinked(this) || StringDecoder.kindOf(this) == ConstantAccessors.activeState())) {
            // Stock must be below 5: with a stock of 4 the timers tick, while with 5 the
            // frame-update path runs instead.
            if (Config.canStart() && StaticAccessors.hasPending() && StringCrypt.stock() < 5 && !StaticAccessors.isBlocked(Config.emptyId())) {
                tickTimers();
            } else {
                // The frame update gets the owner index and an end value computed from the base
                // value, scale and last offset, and it runs before the slot choice.
                updateFrame(this, ConstantAccessors.ownerIndex(this), StringDecoder.computeEnd(this, FieldAccessors.baseValue(), StaticAccessors.scale(), StringDecoder.lastOffset()));
                chooseSlot(this, -1);
            }
        } else {
            // This final branch has no readiness check, so every remaining case applies an action.
            applyAction(this, Config.ownerOf(this), StringDecoder.kindOf(this), StringCrypt.offset(this), StringCrypt.extent(this));
        }

    }

    @Override
    public final String toString() {
        String text;
        // The bounds check keeps the tables() access below in range: with 3 tables, an owner index
        // of 2 takes this branch, while 3 or -1 takes the fallback.
        if (ConstantAccessors.ownerIndex(this) >= 0 && ConstantAccessors.ownerIndex(this) < FieldAccessors.tables().length) {
            short[] table = encodedTable();
            int mask = sizeOf(ConstantAccessors.maxId());
            // The decoded prefix is wrapped in a StringBuffer and turned to text by
            // StaticAccessors.toText, then StringCrypt.concat joins it with the name
            // Config.lookupName gives for the owner's table.
            text = StringCrypt.concat(StaticAccessors.toText(new StringBuffer(decodeChars(table, 0xdd00 ^ sizeOf(StringCrypt.mode()), 0x1aaf89 ^ sizeOf(StaticAccessors.bonus()), 0x1acb86 ^ mask))), Config.lookupName(FieldAccessors.tables()[ConstantAccessors.ownerIndex(this)]));
        } else {
            short[] table = encodedTable();
            int mask = sizeOf(Config.ptr());
            // The fallback decodes from the same table with different constants and sizeOf inputs.
            text = readLabel(table, 0xdcf7 ^ sizeOf(ConstantAccessors.sizeCode()), 0x1ac549 ^ sizeOf(FieldAccessors.maxLen()), 0x1ab182 ^ mask);
        }

        return text;
    }

    public static void clears() {
        encoded = null;
    }

    static {
        // The class is registered before its table is filled.
        Static.regClass(42);
        cinitclone();
    }
}
