/*
 * Counter is a Gauge whose isBranch is true only when the writer's weight exceeds what getCountOf
 * returns: the count captured at construction, or 0 when the flag is not positive. Its applyRule
 * does nothing. The static block registers the class and fills the short table. toString hands
 * that table to ThreadUtil.formatText with an offset, length and key, each made by XORing an
 * indexOfObj result with a constant. Each static helper calls through only when its ConfigAccess,
 * Guard or Resources check passes, and otherwise returns 0 or null.
 */
package game3;

import game3.main.ThreadUtil;
import app.main3.GameState;
import app.main3.Resources;

public final class Counter extends Gauge {

    static {
        Static.regClass(23);
        initTable();
    }

    // Encoded text read by toString().
    private static short[] shortTable;
    /**
     * Read once per instance from the weight of the current id at construction; isBranch compares
     * later weights against it.
     */
    private int count = ConfigAccess.getWeight(GameState.getCurrentId());

    public static void initTable() {
        shortTable = new short[] {
            2464, 2438, 5975, 2516, 2490, 2466,
        };
    }

    public static int getCountOf(Object counter) {
        int value;
        if (ConfigAccess.getFlag() > 0) {
            value = ((Counter) counter).count;
        } else {
            value = 0;
        }
        return value;
    }

    public static int indexOfObj(Object value) {
        int index;
        if (Guard.getState() >= 0) {
            index = ConfigAccess.getIndex(value);
        } else {
            index = 0;
        }
        return index;
    }

    public static String formatChunk(Object data, int offset, int length, int key) {
        String text;
        if (Resources.getMaxLevel() >= 0) {
            text = ThreadUtil.formatText(((short[]) data), offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static short[] getShortTable() {
        short[] data;
        if (ConfigAccess.getFlag() > 0) {
            data = shortTable;
        } else {
            data = null;
        }
        return data;
    }

    @Override
    public final void applyRule(ArchiveWriter writer, byte first, byte second) {
        return;
    }

    @Override
    public final boolean isBranch(ArchiveWriter writer) {
        boolean branch;
        // Equal weights give false. For example, a count of 5 and a writer weight of 5 give no
        // branch, while a weight of 6 gives a branch.
        if (ConfigAccess.getWeight(writer) <= getCountOf(this)) {
            branch = false;
        } else {
            branch = true;
        }
        return branch;
    }

    @Override
    public final String toString() {
        short[] data = getShortTable();
        int key = indexOfObj(Guard.getLimit());
        return formatChunk(data, (indexOfObj(Resources.getExtra()) ^ 0x1ab626), (indexOfObj(Resources.getBaseId()) ^ 0x1ac262), (key ^ 0x1aa330));
    }

    public static void clears() {
        shortTable = null;
        return;
    }
}
