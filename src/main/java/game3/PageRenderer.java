/*
 * Advances one step of a task tied to the current writer. It resets everything when the writer's
 * count is empty, and resets and flushes when the mode is not 20 or the sequence is finished.
 * Otherwise it runs step 221 and sets flags 17 and 16 if action 74 is current, or queues action 74
 * if not. The static helpers forward to AbstractTask only when a checkState guard passes.
 */
package game3;

import game3.main.ThreadUtil;
import app.main3.GameState;
import app.main3.Resources;

public final class PageRenderer extends AbstractTask
{
    @Override
    protected final void doAction()
    {
        ArchiveWriter pageRef = GameState.currentWriter();

        // A count of zero or below resets everything and stops, so none of the later checks run.
        if (ConfigAccess.countOf(pageRef) <= 0) {
            resetAll(true);
            return;
        }

        // The sequence counts as finished at its last index. For example, with a length of 5, an
        // index of 4 gives 4 >= 4, so the method resets and flushes.
        if (ConfigAccess.modeOf(pageRef) != 20
                || GameState.indexOf(Constants.idOf(pageRef))
                >= Resources.getSequence(Constants.idOf(pageRef)).length - 1) {
            Constants.reset();
            Constants.flush();
            return;
        }

        // 74 is the same opcode that the else branch queues.
        if (ConfigAccess.currentAction() == 74) {
            updateActions(this, 69, -1);

            runAction(this, 221);

            // below half of the maximum: set flag 17
            if (Resources.distanceOf(GameState.currentWriter()) < Resources.maxOf(GameState.currentWriter()) / 2) {
                Resources.setFlag(GameState.currentWriter(), 17);
            }

            // below three quarters of capacity: set flag 16 unless a cell of type 21
            // still has at least 2 seconds left
            short virId = 21;
            if (ConfigAccess.countOf(GameState.currentWriter())
                    < Guard.capacityOf(GameState.currentWriter()) * 3 / 4) {
                // Truncates the milliseconds to whole seconds, so the timing check works in
                // seconds.
                int now = (int)(GameState.nowMillis() / 1000L);

                for (int i = 0; i < Resources.lengthOf(ThreadUtil.getBlocks(GameState.currentWriter())); i++) {
                    Cell3 cell = (Cell3) ConfigAccess.getAt(ThreadUtil.getBlocks(GameState.currentWriter()), i);

                    // Time left is end minus elapsed. For example, end 10, start 100 and now 107
                    // give 3, which is at least 2, so the whole method returns and flag 16 stays
                    // unset, while flag 17 was already set above.
                    if (ThreadUtil.typeOf(Constants.getId(cell)) == virId
                            && ConfigAccess.getEnd(cell) - (now - GameState.getStart(cell)) >= 2) {
                        return;
                    }
                }
                Resources.setFlag(GameState.currentWriter(), 16);
            }
        } else {
            addAction(this, 74, -2, -1, -1);
        }
    }

    /**
     * Each helper acts only when its guard passes, and otherwise does nothing or returns null or
     * 0.
     */
    public static void clears() { table = null; }public static String formatText(Object val, int v, int u, int mask) { if (Resources.checkState() >= 0) { return GameState.decode((short[]) val, v, u, mask); } return null; }@Override public final String toString() { short[] ss = getTable(); int mask = sizeOf(ThreadUtil.getTitle()); return formatText(ss, 0x1abaa3 ^ sizeOf(ThreadUtil.getName()), 0xdc48 ^ sizeOf(ConfigAccess.getLabel()), 0x1ab873 ^ mask); } public static int sizeOf(Object val) { if (ThreadUtil.checkState() >= 0) { return ConfigAccess.sizeOf(val); } return 0; }private static short[] table; static { Static.regClass(96); } public static void cinitclone() { table = new short[] { (short)(812 - 16), (short)(634 + 115), (short)(610 - 0), (short)(731 - 119), (short)(685 - 129), (short)(563 + 17), (short)(622 - 5), (short)(619 - 8), }; } static { cinitclone(); } public static short[] getTable() { if (ConfigAccess.checkState() > 0) { return table; } return null; } public PageRenderer() { super.initialize(); } public static void runAction(Object m, int opCode) { if (Guard.checkState() >= 0) { ((AbstractTask)m).setStep(opCode); } } public static void resetAll(boolean optional) { if (ConfigAccess.checkState() >= 0) { AbstractTask.reset(optional); } } public static void addAction(Object m, int opCode, int x, int y, int count) { if (Resources.checkState() >= 0) { ((AbstractTask)m).queueAction(opCode, x, y, count); } } public static void updateActions(Object m, int va, int vo) { if (Resources.checkState() > 0) { ((AbstractTask)m).setActions(va, vo); } }
}
