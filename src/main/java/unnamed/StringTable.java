/*
 * Runs one battle unit's per-step decision and offers static helpers that pass stat, think and
 * attack calls to a Mover, each behind a level or count check. step() reads the current unit and
 * branches on its health, type and table cursor, while toString() decodes the shared static
 * keyTable using text lengths as keys.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class StringTable extends Mover {
    private static short[] keyTable;

    public static String decode(Object value, int keyA, int keyB, int keyC) {
        if (StringConstants2.level() >= 0) {
            return StringConstants.decodeChars((short[]) value, keyA, keyB, keyC);
        }
        return null;
    }

    public static int lengthOf(Object value) {
        if (Texts.level() >= 0) {
            return ListUtil.length(value);
        }
        return 0;
    }

    public static short[] keys() {
        // Returns null when ListUtil.count() is zero or less, or after clears(), so toString may
        // pass a null table to decode.
        return ListUtil.count() > 0 ? keyTable : null;
    }

    public StringTable() {
        reset();
    }

    public static void applyStat(Object battleUnit, int stat, int stage, int param3, int param4) {
        if (StringConstants2.level() >= 0) {
            ((Mover) battleUnit).applyStat(stat, stage, param3, param4);
        }
    }

    public static void think(Object battleUnit, int param2, int param3) {
        if (StringConstants2.level() > 0) {
            ((Mover) battleUnit).think(param2, param3);
        }
    }

    public static void attack(Object battleUnit, int param2) {
        if (FieldAccessors2.level() >= 0) {
            ((Mover) battleUnit).attack(param2);
        }
    }

    public static void refresh(boolean forcePlayer) {
        if (ListUtil.count() >= 0) {
            Mover.refresh(forcePlayer);
        }
    }

    @Override
    protected final void step() {
        BattleUnit currentUnit = StringConstants.currentUnit();
        // A unit with no health left forces a refresh before any other branch is tried.
        if (ListUtil.healthOf(currentUnit) <= 0) {
            refresh(true);
        } else if (ListUtil.typeOf(currentUnit) == 20 && StringConstants.cursor(FieldAccessors.key(currentUnit)) < StringConstants2.tableFor(FieldAccessors.key(currentUnit)).length - 1) {
            if (ListUtil.nextOp() == 74) {
                think(this, 69, -1);
                attack(this, 221);
                if (StringConstants2.currentHealth(StringConstants.currentUnit()) < StringConstants2.maxHealth(StringConstants.currentUnit()) / 2) {
                    StringConstants2.setState(StringConstants.currentUnit(), 17);
                }
                // Multiplying before dividing keeps precision: capacity 10 gives 30 / 4 = 7, not
                // 10 / 4 * 3 = 6.
                if (ListUtil.healthOf(StringConstants.currentUnit()) < FieldAccessors2.capacity(StringConstants.currentUnit()) * 3 / 4) {
                    long timeValue = StringConstants.nowMillis();
                    int timeSeconds = (int) (timeValue / 1000);
                    // Any type-21 stage with at least two seconds left ends the step early, so
                    // state 16 is set only when no such stage remains.
                    for (int i = 0; i < StringConstants2.sizeOf(Texts.stagesOf(StringConstants.currentUnit())); i++) {
                        Stage stageEntry = (Stage) ListUtil.itemAt(Texts.stagesOf(StringConstants.currentUnit()), i);
                        if (Texts.typeOf(FieldAccessors.stageKey(stageEntry)) == 21) {
                            // Remaining seconds, e.g. value 10, started at 100, now 105 gives 10 -
                            // 5 = 5.
                            long duration = ListUtil.stageValue(stageEntry) - (timeSeconds - StringConstants.stageStart(stageEntry));
                            if (duration >= 2) {
                                return;
                            }
                        }
                    }
                    StringConstants2.setState(StringConstants.currentUnit(), 16);
                }
            } else {
                applyStat(this, 74, -2, -1, -1);
            }
        } else {
            FieldAccessors.reload();
            FieldAccessors.flush();
        }
    }

    static {
        Static.regClass(96);
        cinitclone();
    }

    public static void cinitclone() {
        keyTable = new short[]{796, 749, 610, 612, 556, 580, 617, 611};
    }

    @Override
    public final String toString() {
        short[] decodeTable = keys();
        int firstLength = lengthOf(Texts.firstText());
        int secondLength = lengthOf(Texts.secondText());
        int thirdLength = lengthOf(ListUtil.thirdText());
        // Each text length is XORed with its own constant; the second, third and first lengths
        // become keyA, keyB and keyC.
        return decode(decodeTable, secondLength ^ 0x1ABAA3, thirdLength ^ 0xDC48, firstLength ^ 0x1AB873);
    }

    public static void clears() {
        keyTable = null;
    }
}
