/*
 * Gauge is a task that chooses and queues game actions from the kind of the current entry.
 * doAction reads the current receiver and either shows a message, resets state, falls back to the
 * opKey action, or hands off to Geometry.advance. applyRule branches first on
 * ListUtil.classify(receiver) and then on GameState.getEntryKind. Each branch selects a dialog
 * row, writes 0, 1 or 2 into the slot of the current target and calls Guard.flush, or queues or
 * updates an action. All text comes from the shared static shortTable, which is read through
 * getShortTable and the textA/textB/textC helpers.
 */
package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;

/**
 * Every static helper below runs its call only when a separate check passes, and does nothing
 * otherwise (or returns null or 0), so that instance methods can call them without testing the
 * checks themselves.
 */
public class Gauge extends AbstractTask {

    public Gauge() {
        // The constructor calls the inherited onUpdate once, before any subclass state is used.
        super.onUpdate();
    }

    public static short[] getShortTable() {
        // Returns null whenever Geometry.checkLevel() is negative, and also after clears(), so
        // callers of the text helpers can pass null as the table.
        return Geometry.checkLevel() >= 0 ? shortTable : null;
    }

    /**
     * target is cast to AbstractTask, so any other non-null type throws ClassCastException; the
     * update runs only while ListUtil.checkList() is zero or above.
     */
    public static void updateActionsIfReady(Object target, int rc, int count) {
        if (ListUtil.checkList() >= 0) {
            ((AbstractTask) target).updateActions(rc, count);
        }
    }

    public static void resetStateIfReady(boolean delay) {
        // The test is strictly positive here, unlike the >= 0 test in updateActionsIfReady, so a
        // checkList() result of 0 skips the reset.
        if (ListUtil.checkList() > 0) {
            resetState(delay);
        }
    }

    public static void findPathIfReady(Object target, int offset) {
        // Gated by Resources.checkRes() rather than ListUtil; an offset of -1 is passed from most
        // call sites in applyRule, and 209, 210 or 211 from a few.
        if (Resources.checkRes() >= 0) {
            ((AbstractTask) target).findPath(offset);
        }
    }

    public static int toInt(Object target) {
        // Returns 0 when the guard check is negative, so an argument written as toInt(x) ^ C then
        // reduces to the constant C by itself, for example 0 ^ 0x0001abe51 = 0x0001abe51.
        return Guard.checkGuard() >= 0 ? ListUtil.asInt(target) : 0;
    }

    public static String textA(Object table, int key, int rc, int cnt) {
        // Gated by GameState.checkState() >= 0; table is cast to short[], and null is returned
        // when the check fails.
        String result = GameState.checkState() >= 0 ? Constants.buildStringA((short[]) table, key, rc, cnt)
            : null;
        return result;
    }

    public static String textB(Object table, int code, int key, int slot) {
        // Unlike textA and textC, this one needs ListUtil.checkList() to be strictly positive and
        // decodes through Geometry rather than ListUtil or Constants.
        String result = ListUtil.checkList() > 0 ? Geometry.buildStringB((short[]) table, code, key, slot)
            : null;
        return result;
    }

    public static String textC(Object table, int mode, int kind, int slot) {
        // Same gate as textA, but decodes through ListUtil.buildStringC; applyRule case 8 and
        // toString both use it.
        String result = GameState.checkState() >= 0 ? ListUtil.buildStringC((short[]) table, mode, kind, slot)
            : null;
        return result;
    }
    public static void addActionIfReady(Object target, int action, int rc, int count, int key) {
        // The action is added only when Constants.checkConst() is negative, the reverse sense of
        // the other gates.
        if (Constants.checkConst() < 0) {
            ((AbstractTask) target).addAction(action, rc, count, key);
        }
    }

    /**
     * opKey is the action code that some branches queue through super.addAction, and slot indexes
     * both Resources.getDialogs() and the value written on the current target; classify results of
     * 9 and above match no case and fall through with no effect.
     */
    public void applyRule(ArchiveWriter receiver, byte opKey, byte slot) {
        switch (ListUtil.classify(receiver)) {
            case 0: {
                // The dialog for slot is looked up once, but getRows is called again on each pass
                // of the loop.
                Dialog dialog = Resources.getDialogs()[slot];
                for (int idx = 0; idx < ListUtil.getRows(dialog).length; idx++) {
                    String rowLabel = ListUtil.getRows(dialog)[idx][0];
                    // A row matches when its first column equals the decoded string; the three
                    // XORed values decide which string textB builds.
                    if (Resources.equalsText(rowLabel,
                            textB(getShortTable(),
                                toInt(Resources.getFlag()) ^ 0x000dc01,
                                toInt(Geometry.getSlot()) ^ 0x001ac268,
                                toInt(ListUtil.getIdent()) ^ 0x001aaff9))) {
                        // The matching row index becomes the selection, and the return stops the
                        // scan at the first match; if no row matches, nothing is selected or
                        // flushed.
                        Guard.selectAction(slot, idx, 0);
                        Guard.flush();
                        return;
                    }
                }
                return;
            }
            case 1:
                // Each else-if calls GameState.getEntryKind(Constants.lookupEntry(receiver))
                // again; the kinds map to slot values 0→1 (with row 0 selected first), 1→0, 2→1,
                // 3→2, 4→0, and any other kind writes nothing.
                if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 0) {
                    Guard.selectAction(slot, 0, 0);
                    ListUtil.setValue(Guard.currentTarget(), slot, 1);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 1) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 0);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 2) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 1);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 3) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 2);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 4) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 0);
                    Guard.flush();
                }
                break;
            case 2:
                if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 0) {
                    // The target is set only when the first slot returned for the receiver is
                    // non-null, but flush runs either way.
                    if (Resources.getSlotsFor(receiver)[0] != null) {
                        Guard.setTarget(Guard.currentTarget(), 0);
                    }
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 1) {
                    // 0x00016 is 22, the same code queued in the else branch, so the first visit
                    // queues action 22 and a later visit, with 22 current, moves on to findPath
                    // and updateActions.
                    if (ListUtil.currentAction() == 0x00016) {
                        findPathIfReady(this, -1);
                        updateActionsIfReady(this, 0, 1);
                    } else {
                        addActionIfReady(this, 22, -1, -1, -1);
                    }
                }
                break;
            case 3:
                if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 0) {
                    // Geometry.sleep(2000L) is called first, then row 0 of dialog 4 is selected
                    // and (9, 0, 3) is written to the current target before the flush.
                    Geometry.sleep(2000L);
                    Guard.selectAction(4, 0, 0);
                    Guard.writeAction(Guard.currentTarget(), 9, 0, 3);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 1) {
                    if (Resources.getSlotsFor(receiver)[0] != null) {
                        Guard.setTarget(Guard.currentTarget(), 0);
                    }
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 2) {
                    // 0x00017 is 23; kinds 2 and 3 differ only in the first updateActions
                    // argument, 1 versus 2.
                    if (ListUtil.currentAction() == 0x00017) {
                        findPathIfReady(this, -1);
                        updateActionsIfReady(this, 1, 1);
                    } else {
                        addActionIfReady(this, 23, -1, -1, -1);
                    }
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 3) {
                    if (ListUtil.currentAction() == 0x00017) {
                        findPathIfReady(this, -1);
                        updateActionsIfReady(this, 2, 1);
                    } else {
                        addActionIfReady(this, 23, -1, -1, -1);
                    }
                }
                break;
            case 4:
                if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 0) {
                    // 0x00015 is 21; kind 1 passes path offset 209, while kind 0 passes -1, and
                    // the two send different updateActions codes, 3 and -1.
                    if (ListUtil.currentAction() == 0x00015) {
                        findPathIfReady(this, -1);
                        updateActionsIfReady(this, -1, 1);
                    } else {
                        addActionIfReady(this, 21, -1, -1, -1);
                    }
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 1) {
                    if (ListUtil.currentAction() == 0x00015) {
                        findPathIfReady(this, 209);
                        updateActionsIfReady(this, 3, 1);
                    } else {
                        addActionIfReady(this, 21, -1, -1, -1);
                    }
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 2) {
                    // Kind 2 switches to code 23, which is 0x00017, and offset 210.
                    if (ListUtil.currentAction() == 0x00017) {
                        findPathIfReady(this, 210);
                        updateActionsIfReady(this, 4, 1);
                    } else {
                        addActionIfReady(this, 23, -1, -1, -1);
                    }
                }
                break;
            case 5:
                if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 0) {
                    // 0x00014 is 20; kind 1 uses offset 211 and update code 54.
                    if (ListUtil.currentAction() == 0x00014) {
                        findPathIfReady(this, -1);
                        updateActionsIfReady(this, 3, 1);
                    } else {
                        addActionIfReady(this, 20, -1, -1, -1);
                    }
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 1) {
                    if (ListUtil.currentAction() == 0x00014) {
                        findPathIfReady(this, 211);
                        updateActionsIfReady(this, 54, 1);
                    } else {
                        addActionIfReady(this, 20, -1, -1, -1);
                    }
                }
                break;
            case 6:
                if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 0) {
                    // 0x0001a is 26; kinds 1 to 3 queue 2, 71 or 26 through the superclass with rc
                    // -2, and each is followed by Geometry.sleep(500L).
                    if (ListUtil.currentAction() == 0x0001a) {
                        findPathIfReady(this, -1);
                        updateActionsIfReady(this, -1, 1);
                    } else {
                        addActionIfReady(this, 26, -1, -1, -1);
                    }
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 1) {
                    super.addAction(2, -2, -1, -1);
                    Geometry.sleep(500L);
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 2) {
                    super.addAction(71, -2, -1, -1);
                    Geometry.sleep(500L);
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 3) {
                    super.addAction(26, -2, -1, -1);
                    Geometry.sleep(500L);
                }
                break;
            case 7:
                if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 0) {
                    // 0x00047 is 71, the code that case 6 kind 2 queues.
                    if (ListUtil.currentAction() == 0x00047) {
                        findPathIfReady(this, -1);
                        updateActionsIfReady(this, -1, 1);
                    } else {
                        addActionIfReady(this, 71, -1, -1, -1);
                    }
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 1) {
                    // Only kind 1 queues opKey; it also selects row 0 and writes 1.
                    super.addAction(opKey, -2, -1, -1);
                    Guard.selectAction(slot, 0, 0);
                    ListUtil.setValue(Guard.currentTarget(), slot, 1);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 2) {
                    // Kinds 2 to 15 map to slot values 2→0, 3→1, 4→1, 5→2, 6→2, 7→0, 8→2, 9→2,
                    // 10→1, 11→0, 12→1, 13→2, 14→2, 15→1; kinds 6 and 11 also select row 0 first,
                    // and kinds above 15 do nothing.
                    ListUtil.setValue(Guard.currentTarget(), slot, 0);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 3) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 1);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 4) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 1);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 5) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 2);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 6) {
                    Guard.selectAction(slot, 0, 0);
                    ListUtil.setValue(Guard.currentTarget(), slot, 2);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 7) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 0);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 8) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 2);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 9) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 2);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 10) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 1);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 11) {
                    Guard.selectAction(slot, 0, 0);
                    ListUtil.setValue(Guard.currentTarget(), slot, 0);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 12) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 1);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 13) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 2);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 14) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 2);
                    Guard.flush();
                } else if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 15) {
                    ListUtil.setValue(Guard.currentTarget(), slot, 1);
                    Guard.flush();
                }
                break;
            case 8:
                if (GameState.getEntryKind(Constants.lookupEntry(receiver)) == 0) {
                    // Kind 0 repeats the case 6 handling of code 26; every other kind takes the
                    // else branch, which has no upper bound.
                    if (ListUtil.currentAction() == 0x0001a) {
                        findPathIfReady(this, -1);
                        updateActionsIfReady(this, -1, 1);
                    } else {
                        addActionIfReady(this, 26, -1, -1, -1);
                    }
                } else {
                    super.addAction(opKey, -2, -1, -1);
                    // The state for slot is reset before the dialog rows are scanned, so the scan
                    // sees the state after the reset.
                    GameState.resetFor(slot);
                    Dialog dialog = Resources.getDialogs()[slot];
                    for (int idx = 0; idx < ListUtil.getRows(dialog).length; idx++) {
                        String rowLabel = ListUtil.getRows(dialog)[idx][0];
                        // This works like case 0, but textC builds the label and
                        // Geometry.sleep(1000L) follows the flush.
                        if (Resources.equalsText(rowLabel,
                                textC(getShortTable(),
                                    toInt(Resources.getMode()) ^ 0x0001ab62c,
                                    toInt(ListUtil.getKind()) ^ 0x0001ac254,
                                    toInt(GameState.getSelection()) ^ 0x0001aa063))) {
                            Guard.selectAction(slot, idx, 0);
                            Guard.flush();
                            Geometry.sleep(1000L);
                            return;
                        }
                    }
                }
        }
    }

    public boolean isBranch(ArchiveWriter receiver) {
        // True exactly for the classify results that no case in applyRule handles.
        return ListUtil.classify(receiver) >= 9;
    }

    @Override
    public final void doAction() {
        // The receiver is read once here, while the count check below calls GameState.currentCw()
        // again.
        ArchiveWriter receiver = GameState.currentCw();
        // On a match the decoded text is shown and Constants.commit then finish run in that order,
        // ending the task before any opKey or slot is read.
        if (Constants.isMatching(this, receiver)) {
            Geometry.display(textA(getShortTable(),
                toInt(ListUtil.getKey()) ^ 0x0001abe51,
                toInt(Constants.getCode()) ^ 0x0001aaf5e,
                toInt(Resources.getOffset()) ^ 0x0001ab079));
            Constants.commit();
            Constants.finish();
            return;
        }
        byte opKey = ListUtil.getByteA();
        byte slot = GameState.getByteB();
        // A count of zero or less ends the call, and resetStateIfReady passes false, so the reset
        // happens only if checkList() is positive.
        if (ListUtil.countFor(GameState.currentCw()) <= 0) {
            resetStateIfReady(false);
            return;
        }
        if (Constants.lookupEntry(receiver) == null) {
            // The fallback runs in two steps: the first call queues opKey, and once opKey is the
            // current action a later call selects row 0, writes 0, flushes and sets bonusPending
            // to -1.
            if (ListUtil.currentAction() != opKey) {
                super.addAction(opKey, -2, -1, -1);
            } else {
                Guard.selectAction(slot, 0, 0);
                ListUtil.setValue(Guard.currentTarget(), slot, 0);
                Guard.flush();
                bonusPending = -1;
            }
            return;
        }
        // Kinds at or past the last index take the fallback; with 4 entries, kinds 3 and up fall
        // back and kinds 0 to 2 go to Geometry.advance.
        if (GameState.getEntryKind(Constants.lookupEntry(receiver)) >= Resources.getEntries(Constants.lookupEntry(receiver)).length - 1) {
            if (ListUtil.currentAction() != opKey) {
                super.addAction(opKey, -2, -1, -1);
            } else {
                Guard.selectAction(slot, 0, 0);
                ListUtil.setValue(Guard.currentTarget(), slot, 0);
                Guard.flush();
                bonusPending = -1;
            }
        } else {
            Geometry.advance(this, receiver, opKey, slot);
        }
    }

    @Override
    public String toString() {
        // The description is decoded at each call, so it is null whenever GameState.checkState()
        // is negative.
        return textC(getShortTable(),
            toInt(ListUtil.getName()) ^ 0x0001aaf25,
            toInt(Constants.getTag()) ^ 0x0001aa775,
            toInt(ListUtil.getLabel()) ^ 0x0001abff0);
    }


    // Encoded text table, decoded through textA/textB/textC.
    private static short[] shortTable;

    /**
     * Builds a fresh 41-element table and publishes it in one assignment; calling it again after
     * clears() gives getShortTable a table again.
     */
    public static void cinitclone() {
        final short[] s = {
            0x493, 0x42e, 0x4b4, 0x4fd, 0x4be, 0x4b5, 0x4a8, 0x4a4,
            0x1a1a, 0x4b3, 0x0b97, 0x0b2a, 0x0bb0, 0x0bf9, 0x0bba, 0x0bb1,
            0x0bac, 0x0ba0, 0x151e, 0x0bb7, 0x0647, 0x0670, 0x0671, 0x0678,
            0x063e, 0x0593, 0x05a7, 0x05a6, 0x05bd, 0x05f2, 0x059c, 0x05ba,
            0x05bb, 0x1b15, 0x05bf, 0x05f2, 0x0584, 0x1b37, 0x05f2, 0x05e3,
            0x05e2
        };
        shortTable = s;
    }

    static {
        // The class is registered with code 0x27 before the table is filled, so the table is
        // already set when the first static helper runs.
        Static.regClass(0x27);
        cinitclone();
    }

    public static void clears() {
        // After this, getShortTable returns null and every decoder receives a null table until
        // cinitclone runs again.
        shortTable = null;
    }

}
