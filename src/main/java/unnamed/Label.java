/*
 * Runs a Mover subclass through one decision per step: a refresh when a target exists, a phase
 * check, an advance, a think-then-attack, or an applied stat. The first state check that passes
 * decides which of these runs. Each Mover call goes through a static helper here that runs it only
 * when a counter or flag condition holds, so a failed condition silently drops that action.
 * toString builds its text from a static short table, which cinitclone fills when the class loads
 * and clears nulls.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class Label extends Mover {

    /**
     * Holds the slot passed to scanCandidates.
     */
    public int slot;

    /**
     * super.reset() must run first so the inherited state is cleared before these fields are set;
     * lastFlag is looked up from the same pendingItem stored just before it.
     */
    public final void scanCandidates(int slot, int pendingItem, int bonusPending) {
        super.reset();
        this.pendingItem   = pendingItem;
        this.bonusPending  = bonusPending;
        this.lastFlag      = FieldAccessors.lookupValue(pendingItem);
        this.slot          = slot;
    }

    @Override
    public final void step() {
        // The checks run in priority order and each matching branch returns, so only one group of
        // actions runs per step.
        if (hasTarget()) {
            if (StringConstants2.isActive()) {

                refreshAll(true);
            }
            return;
        }
        if (!FieldAccessors2.isIdle()
                && FieldAccessors2.canUse(StringConstants.getKeyA())) {

            checkPhase(this);
            return;
        }
        if (ListUtil.stateOf(this) == ListUtil.getStateIdle()
                && (ListUtil.isWaiting(this) || Texts.kindOf(this) == StringConstants2.getModeA())) {
            // Advance needs all four conditions; for example, countB() returning 5 fails the "< 5"
            // test and the step falls through to think and attack.
            if (ListUtil.canSwap() && FieldAccessors2.hasExtra()
                    && FieldAccessors.countB() < 5
                    && !FieldAccessors2.isBlocked(ListUtil.getStateIdle())) {
                advance();
            } else {

                // think gets the position from getPosA and a computed target, then attack with -1
                // follows in the same step, each gated by its own helper.
                think(this, StringConstants2.getPosA(this),
                        (Texts.computeTarget(this, StringConstants.getKeyC(), FieldAccessors2.readOffset(),
                                Texts.nextIndex())));
                attack(this, -1);
            }
            return;
        }

        // Reached only when none of the earlier branches returned.
        applyStat(this, ListUtil.stateOf(this),
                Texts.kindOf(this), FieldAccessors.valueA(this),
                FieldAccessors.valueB(this));
    }

    @Override
    public final String toString() {
        String s;
        // A position that indexes getLabels() appends that label to the decoded slice; a negative
        // or too-large position uses decodeAlt alone.
        if (StringConstants2.getPosA(this) >= 0 && StringConstants2.getPosA(this) < StringConstants.getLabels().length) {
            short[] t = getTable();
            // table slice bounds are XOR-masked
            int g = 0x1acb86  ^ codeLength(StringConstants2.getRegionA());
            int b = 0xdd00  ^ codeLength(FieldAccessors.getCodeB());
            int a = 0x1aaf89  ^ codeLength(FieldAccessors2.getCode());
            s = FieldAccessors.concat(FieldAccessors2.wrapBuffer(new StringBuffer(readText(t, b, a, g)),
                    ListUtil.getLabel(StringConstants.getLabels()[StringConstants2.getPosA(this)])));
        } else {
            short[] t = getTable();
            int g = 0x1ab182  ^ codeLength(ListUtil.getIdA());
            int b = 0xdcf7  ^ codeLength(StringConstants2.getRegionB());
            int a = 0x1ac549  ^ codeLength(StringConstants.getKeyB());
            s = decodeAlt(t, b, a, g);
        }
        return s;
    }



    public static void clears() { table = null; }

    public static void cinitclone() {
        table = new short[] {
            2486, 2306, 2444, 2498, 2449, 2307, 2454, 2498,
            3164, 3304, 3174, 3112, 3195, 3305, 3196,
        };
    }

    public static void refreshAll(boolean keepTimers) {
        if (FieldAccessors.counterA() <= 0) Mover.refresh(keepTimers);
    }

    public static String readText(Object d, int p2, int p6, int p18) {
        // Returns null when countItems() is zero or less.
        return (ListUtil.countItems() > 0) ? ListUtil.decodeAt((short[]) d, p2, p6, p18) : null;
    }

    public static void checkPhase(Object o) {
        if (ListUtil.countItems() >= 0) ((Mover) o).checkPhase();
    }

    public static void think(Object o, int a, int b) {
        // The bound is strict: a counterA() of 0 skips think, while attack, which tests <= 0,
        // still runs at 0.
        if (FieldAccessors.counterA() < 0) ((Mover) o).think(a, b);
    }

    public static void attack(Object o, int a) {
        if (FieldAccessors.counterA() <= 0) ((Mover) o).attack(a);
    }

    public static void applyStat(Object o, int s, int m, int a, int b) {
        if (FieldAccessors2.flagA() >= 0) ((Mover) o).applyStat(s, m, a, b);
    }

    public static String decodeAlt(Object d, int p2, int p6, int p18) {
        // Decodes only when counterA() is negative; otherwise it returns null.
        return (FieldAccessors.counterA() < 0) ? StringConstants2.decode((short[]) d, p2, p6, p18) : null;
    }

    public static int codeLength(Object d) {
        // Returns 0 when flagA() is negative, which leaves the XOR constants in toString
        // unchanged.
        return (FieldAccessors2.flagA() >= 0) ? ListUtil.lengthOf(d) : 0;
    }

    // ── Local step helpers ────────────────────────────────────────────

    public static void advance() {
        if (ListUtil.countItems() > 0) {
            Mover.moveToward();
        }
    }

    public static boolean hasTarget() {
        return FieldAccessors.counterA() < 0 && Mover.hasTarget();
    }

    public static short[] getTable() {
        // Returns the static table directly, or null when Texts.count() is negative.
        return Texts.count() >= 0 ? table : null;
    }

    private static short[] table;

    // registers the class and builds the encoded text table
    static {
        // Registration runs before the table is built, and the table exists before any toString
        // call can read it through getTable.
        Static.regClass(42);
        cinitclone();
    }
}
