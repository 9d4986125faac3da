/*
 * Runs a Mover subclass one decision per step through early returns: a refresh when a target
 * exists, then a phase check, then an attack and think, and finally an applied stat. It also
 * overrides cell picking so that it may try an action before delegating to findCandidate. reset
 * seeds the pending fields with the idle state and mode A, and sets two more fields from key A.
 * Each Mover call passes through a static helper that skips it unless a counter or flag condition
 * holds. toString decodes from a static short table filled at class load.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class Shape extends Mover {

    // ── Init ──────────────────────────────────────────────────────────

    @Override
    public final void reset() {
        // super.reset() comes first so these assignments are not overwritten by the inherited
        // reset.
        super.reset();

        pendingItem     = ListUtil.getStateIdle() ;
        bonusPending    = StringConstants2.getModeA() ;
        spare   = ListUtil.getIdOf(StringConstants.getKeyA());
        pageTop = Texts.ownerOf(StringConstants.getKeyA());
    }

    @Override
    public final void step() {
        // Here hasTarget requires flagA() >= 0, whereas Label's version requires a negative
        // counterA().
        if (hasTarget()) {
            if (StringConstants2.isActive()) {
                refresh(true);
            }
            return;
        }
        if (!FieldAccessors2.isIdle() && FieldAccessors2.canUse(StringConstants.getKeyA())) { checkPhase(this); return; }
        if (ListUtil.stateOf(this) == ListUtil.getStateIdle() && (ListUtil.isWaiting(this) || Texts.kindOf(this) == StringConstants2.getModeA())) {
            // attack runs before think, and each is gated separately, so either one may be
            // skipped.
            attack(this, -1);
            think(this, -1, -1);
            return;
        }
        // As a fallback, stats apply only while isActive() holds; otherwise the step does nothing.
        if (StringConstants2.isActive()) {
            applyStat(this, ListUtil.stateOf(this), Texts.kindOf(this),
                  FieldAccessors.valueA(this), FieldAccessors.valueB(this));
        }
    }


    @Override
    public final String toString() {
        short[] t = getTable();
        // table slice bounds are XOR-masked
        int g = lengthOf(StringConstants2.getRegionD());
        int k1 = lengthOf(FieldAccessors.getCodeA());
        int b = lengthOf(StringConstants2.getRegionE());
        int key = 0x1ab38e  ^ g;
        return formatAlt(t, 0x1ac98a  ^ k1, 0x1ac90b  ^ b, key);
    }

    @Override
    protected final Cell pickCell(BattleUnit a, int x, int y, BattleUnit t, boolean aggr) {
        // tryAction runs only when this is enabled and the slot count has a positive size; its
        // outcome does not affect the returned cell.
        if (ListUtil.isEnabled() && StringConstants2.sizeOf(FieldAccessors2.getSlotCount()) > 0) {
            tryAction(this, y, aggr);
        }
        return findCell(ListUtil.getIdOf(a), Texts.ownerOf(a));
    }

    // ── Helpers ───────────────────────────────────────────────────────
    public static boolean hasTarget() {
        return FieldAccessors2.flagA() >= 0 && Mover.hasTarget();
    }

    public static void checkPhase(Object o) {
        if (Texts.count() > 0) ((Mover) o).checkPhase();
    }

    public static void tryAction(Object o, int a, boolean b) {
        if (StringConstants.countA() >= 0) ((Mover) o).tryAction(a, b);
    }

    public static void think(Object o, int a, int b) {
        if (Texts.count() > 0) ((Mover) o).think(a, b);
    }

    public static void attack(Object o, int a) {
        // Strict bound: a counterA() of 0 skips attack here.
        if (FieldAccessors.counterA() < 0) ((Mover) o).attack(a);
    }

    public static void refresh(boolean keep) {
        // Requires flagA() above 0 while hasTarget accepts 0, so with flagA() at 0 a step can find
        // a target, skip the refresh and still return.
        if (FieldAccessors2.flagA() > 0) Mover.refresh(keep);
    }

    public static void applyStat(Object o, int s, int m, int a, int b) {
        if (Texts.count() >= 0) ((Mover) o).applyStat(s, m, a, b);
    }

    public static int lengthOf(Object d) {
        // Returns 0 when Texts.count() is negative.
        return Texts.count() >= 0 ? ListUtil.lengthOf(d) : 0;
    }

    public static Cell findCell(int a, int b) {
        return ListUtil.countItems() >= 0 ? Mover.findCandidate(a, b) : null;
    }

    public static short[] getTable() {
        return ListUtil.countItems() >= 0 ? table : null;
    }

    public static String formatAlt(Object d, int arg, int p6, int p18) {
        // Returns null unless flagA() is strictly positive.
        return FieldAccessors2.flagA() > 0
                ? StringConstants.formatStr2((short[]) d, arg, p6, p18)
                : null;
    }

    public static void clears() { table = null; }

    public static void cinitclone() {
        table = new short[] {
            1529, 7004, 1421, 1212, 1356, 1475, 1477,
        };
    }

    private static short[] table;

    // registers the class and builds the encoded text table
    static {
        // The class is registered before its table is built.
        Static.regClass(137);
        cinitclone();
    }
}
