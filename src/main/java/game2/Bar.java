/*
 * Bar is a creature whose per-frame update, reset and target-view creation forward to inherited
 * Creature behavior through static helper methods. Each helper makes its call only when a guard
 * query on Config, StringDecoder, FieldAccessors, StaticAccessors or StringCrypt passes. onUpdate
 * tests target lock, then turn permission, then an unowned state, then readiness, in that order,
 * and takes only the first branch that matches. The class initializer registers the class and then
 * fills the static encoded table, toString reads that table, and clears releases it.
 */
package game2;

import app.main2.StringDecoder;
import app.main2.FieldAccessors;
import app.main2.ConstantAccessors;

public final class Bar extends Creature {
    // Encoded characters that toString() decodes
    private static short[] encoded;

    public static void cinitclone() {
        encoded = new short[]{
            1529, 7004, 1421, 1212, 1356, 1475, 1477};
    }

    /**
     * The cast means a non-Creature argument throws ClassCastException whenever the guard passes.
     */
    public static void endTurn(Object creature) {
        if (StringDecoder.ready() > 0) ((Creature)creature).handleTurnEnd();
    }

    public static void pickTarget(Object creature, int target, boolean force) {
        if (FieldAccessors.ready2() >= 0) ((Creature)creature).pickTarget(target, force);
    }

    public static View findTarget(int x, int y) {
        View view = null;
        if (Config.count() >= 0) view = Creature.findTargetAt(x, y);
        return view;
    }

    public static void updateFrame(Object creature, int first, int second) {
        if (StringDecoder.ready() > 0) ((Creature)creature).updateFrame(first, second);
    }

    public static void applyAction(Object creature, int owner, int kind, int offset, int extent) {
        if (StringDecoder.ready() >= 0) ((Creature)creature).applyAction(owner, kind, offset, extent);
    }

    public static short[] encodedTable() {
        short[] table = null;
        if (Config.count() >= 0) table = encoded;
        return table;
    }

    /**
     * Returns null when the StaticAccessors.tier() guard is not positive.
     */
    public static String decodeText(Object table, int key, int offset, int count) {
        String text = null;
        if (StaticAccessors.tier() > 0) text = FieldAccessors.decodeWord((short[])table, key, offset, count);
        return text;
    }

    public static void chooseSlot(Object creature, int slot) {
        // This helper forwards only when StringCrypt.level() is negative.
        if (StringCrypt.level() < 0) ((Creature)creature).chooseNextSlot(slot);
    }

    public static boolean isLockedState() {
        boolean locked = false;
        if (StaticAccessors.tier() >= 0) locked = Creature.isTargetLocked();
        return locked;
    }

    public static int sizeOf(Object value) {
        int size = 0;
        if (StringDecoder.ready() >= 0) size = Config.intValue(value);
        return size;
    }

    public static void resetIfIdle(boolean flag) {
        if (StaticAccessors.tier() > 0) Creature.resetSelection(flag);
    }

    @Override
    protected final View createView(Unit unit, int slot, int target, Unit other, boolean force) {
        View view;
        if (Config.enabled() && ConstantAccessors.countOf(StaticAccessors.total()) > 0) {
            pickTarget(this, target, force);
            view = findTarget(Config.lookup(unit), StringDecoder.cellOf(unit));
        } else {
            view = findTarget(Config.lookup(unit), StringDecoder.cellOf(unit));
        }
        return view;
    }

    @Override
    public final void reset() {
        // The superclass reset runs first so these four assignments are not overwritten;
        // turnCounter and facing both come from the active id.
        super.reset();
        this.slotIndex = Config.emptyId();
        this.selectedSlot = ConstantAccessors.activeState();
        this.turnCounter = Config.lookup(FieldAccessors.activeId());
        this.facing = StringDecoder.cellOf(FieldAccessors.activeId());
    }

    @Override
    public final void onUpdate() {
        // The branches are exclusive, so a locked target suppresses every later branch even when
        // that later branch's condition would hold.
        if (this.isLockedState()) {
            if (ConstantAccessors.isReady()) {
                resetIfIdle(true);
            }
        } else if (!StaticAccessors.isLocked() && StaticAccessors.isAllowed(FieldAccessors.activeId())) {
            endTurn(this);
        } else if (Config.ownerOf(this) == Config.emptyId() && (Config.isLinked(this) || StringDecoder.kindOf(this) == ConstantAccessors.activeState())) {
            // This branch is reached when the creature is unowned, meaning its owner equals
            // Config.emptyId(), and it is either linked or of the active kind.
            chooseSlot(this, -1);
            updateFrame(this, -1, -1);
        } else if (ConstantAccessors.isReady()) {
            applyAction(this, Config.ownerOf(this), StringDecoder.kindOf(this), StringCrypt.offset(this), StringCrypt.extent(this));
        }

    }

    @Override
    public final String toString() {
        short[] table = encodedTable();
        int mask = sizeOf(ConstantAccessors.index());
        // Key, offset and count are each a constant XORed with a sizeOf result, so the decoded
        // text depends on those runtime values.
        return decodeText(table, 0x1ac98a ^ sizeOf(StringCrypt.fallback()), 0x1ac90b ^ sizeOf(ConstantAccessors.kind()), 0x1ab38e ^ mask);
    }

    public static void clears() {
        // After this, encodedTable yields null until cinitclone runs again.
        encoded = null;
    }

    static {
        // The class is registered before the table is filled.
        Static.regClass(137);
        cinitclone();
    }
}
