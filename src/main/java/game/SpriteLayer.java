package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;
import game3.Card2;

/**
 * Task that also builds frames. Its static block registers the class and fills its own encoded
 * table.
 */
public final class SpriteLayer extends AbstractTask {
    static { Static.regClass(137); initTable(); }
    private static short[] encodedStrings;
    public static void initTable() { encodedStrings = new short[]{1529, 7004, 1421, 1212, 1356, 1475, 1477}; }
    public static void idleStep(Object task) { if (Clock.status() > 0) { ((AbstractTask) task).handleIdle(); } }
    /**
     * Runs only when Clock2.gate() is zero or above, so createFrame may skip choosing the next
     * target.
     */
    public static void pickStep(Object task, int arenaId, boolean town) { if (Clock2.gate() >= 0) { ((AbstractTask) task).pickNext(arenaId, town); } }
    /**
     * Null when Platform.status() is negative. createFrame passes this null on to its caller.
     */
    public static Card2 findCard(int x, int y) { Card2 card; if (Platform.status() >= 0) { card = AbstractTask.findNearbyItem(x, y); } else { card = null; } return card; }
    public static void updateStep(Object task, int vx, int vy) { if (Clock.status() > 0) { ((AbstractTask) task).updateMovement(vx, vy); } }
    public static void inputStep(Object task, int state, int diff, int x, int y) { if (Clock.status() >= 0) { ((AbstractTask) task).handleInput(state, diff, x, y); } }
    public static short[] encodedTable5() { short[] table; if (Platform.status() >= 0) { table = encodedStrings; } else { table = null; } return table; }
    public static String decodeText(Object table, int id, int key, int length) { String text; if (Buffers.gateLevel() > 0) { text = Clock2.decodeSlice((short[]) table, id, key, length); } else { text = null; } return text; }
    public static void attackStep(Object task, int monsterId) { if (SafeAccessors.getState() < 0) { ((AbstractTask) task).attackNearby(monsterId); } }
    public static boolean targetReady() { boolean ready; if (Buffers.gateLevel() >= 0) { ready = AbstractTask.hasTarget(); } else { ready = false; } return ready; }
    public static int idOf(Object obj) { int hash; if (Clock.status() >= 0) { hash = Platform.hashOf(obj); } else { hash = 0; } return hash; }
    public static void tickSafe(boolean patrol) { if (Buffers.gateLevel() > 0) { AbstractTask.tick(patrol); } }
    @Override
    protected final Card2 createFrame(ArchiveWriter source, int enemyVisible, int difficulty, ArchiveWriter reader, boolean task) { if (Platform.isEnabled() && StringTable.sizeOf(Buffers.slot()) > 0) { pickStep(this, difficulty, task); return findCard(Platform.posOf(source), Clock.slotOf(source)); } else { return findCard(Platform.posOf(source), Clock.slotOf(source)); } }
    @Override
    public final void resetState() { super.resetState(); this.targetIndex = Platform.phaseIdle(); this.nextDir = StringTable.zero(); this.lastY = Platform.posOf(Clock2.baseKey()); this.offsetY = Clock.slotOf(Clock2.baseKey()); }
    @Override
    public final void onUpdate() { if (targetReady()) { if (StringTable.autoReady()) { tickSafe(true); } } else if (Buffers.isPaused() || !Buffers.canRun(Clock2.baseKey())) { if (Platform.phaseOf(this) == Platform.phaseIdle() && (Platform.hasRoute(this) || Clock.kindOf(this) == StringTable.zero())) { attackStep(this, -1); updateStep(this, -1, -1); } else { if (StringTable.autoReady()) { inputStep(this, Platform.phaseOf(this), Clock.kindOf(this), SafeAccessors.xOf(this), SafeAccessors.yOf(this)); } } } else { idleStep(this); } }
    @Override
    public final String toString() { short[] table = encodedTable5(); int lastKey = idOf(StringTable.keyA()); int firstKey = idOf(SafeAccessors.keyF()); int secondKey = idOf(StringTable.keyE()); return decodeText(table, 0x1ac98a ^ firstKey, 0x1ac90b ^ secondKey, 0x1ab38e ^ lastKey); }
    public static void clears() { encodedStrings = null; }
}
