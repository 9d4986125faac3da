package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

/**
 * Task whose text shows a row from Clock2.names(). The static block registers the class and fills
 * the encoded table before any instance exists.
 */
public final class PageRenderer extends AbstractTask {
    static { Static.regClass(42); initTable(); }
    private static short[] encodedStrings;
    public int pageIndex;
    public static void initTable() { encodedStrings = new short[]{2486, 2306, 2444, 2498, 2449, 2307, 2454, 2498, 3164, 3304, 3174, 3112, 3195, 3305, 3196}; }
    public static void tickSafe(boolean patrol) { if (SafeAccessors.getState() <= 0) { AbstractTask.tick(patrol); } }
    /**
     * Returns null, not an empty string, when Platform.status() is zero or below, so callers that
     * wrap the result must handle null.
     */
    public static String decodeText(Object table, int id, int key, int length) { String text; if (Platform.status() > 0) { text = Platform.decodeString((short[]) table, id, key, length); } else { text = null; } return text; }
    public static void idleStep(Object task) { if (Platform.status() >= 0) { ((AbstractTask) task).handleIdle(); } }
    public static void moveStep(Object task, int x, int y) { if (SafeAccessors.getState() < 0) { ((AbstractTask) task).updateMovement(x, y); } }
    public static void attackStep(Object task, int monsterId) { if (SafeAccessors.getState() <= 0) { ((AbstractTask) task).attackNearby(monsterId); } }
    public static void inputStep(Object task, int state, int diff, int x, int y) { if (Buffers.gateLevel() >= 0) { ((AbstractTask) task).handleInput(state, diff, x, y); } }
    /**
     * Gives 0 when the gate is negative. Key arguments built from it then reduce to the bare hex
     * constants.
     */
    public static int idOf(Object obj) { int hash; if (Buffers.gateLevel() >= 0) { hash = Platform.hashOf(obj); } else { hash = 0; } return hash; }
    public static void readyCheck() { if (Platform.status() > 0) { AbstractTask.isReady(); } }
    /**
     * Gives false whenever the state is zero or above, so onUpdate then takes its other branches.
     */
    public static boolean targetReady() { boolean ready; if (SafeAccessors.getState() < 0) { ready = AbstractTask.hasTarget(); } else { ready = false; } return ready; }
    public static String decodeFallback(Object table, int id, int key, int length) { String text; if (SafeAccessors.getState() < 0) { text = StringTable.decodeRange((short[]) table, id, key, length); } else { text = null; } return text; }
    /**
     * Returns the shared table itself, so any writes to it are seen by every later decode. After
     * clears() it is null.
     */
    public static short[] encodedTable3() { short[] table; if (Clock.status() >= 0) { table = encodedStrings; } else { table = null; } return table; }
    /**
     * super.resetState() must run first. Run afterwards, it would overwrite targetIndex, nextDir
     * and blocked.
     */
    public final void checkBlockers(int pageIndex, int aiState, int tension) { super.resetState(); this.targetIndex = aiState; this.nextDir = tension; this.blocked = SafeAccessors.toQueue(aiState); this.pageIndex = pageIndex; }
    @Override
    public final void onUpdate() { if (targetReady()) { if (StringTable.autoReady()) { tickSafe(true); } } else if (Buffers.isPaused() || !Buffers.canRun(Clock2.baseKey())) { if (Platform.phaseOf(this) == Platform.phaseIdle() && (Platform.hasRoute(this) || Clock.kindOf(this) == StringTable.zero())) { if (Platform.isFlagged() && Buffers.hasAlt() && SafeAccessors.remaining() < 5 && !Buffers.isBlocked(Platform.phaseIdle())) { readyCheck(); } else { moveStep(this, StringTable.rowOf(this), Clock.pick(this, Clock2.spawnKey(), Buffers.limit(), Clock.defaultKey())); attackStep(this, -1); } } else { inputStep(this, Platform.phaseOf(this), Clock.kindOf(this), SafeAccessors.xOf(this), SafeAccessors.yOf(this)); } } else { idleStep(this); } }
    @Override
    public final String toString() { String string; if (StringTable.rowOf(this) < 0 || StringTable.rowOf(this) >= Clock2.names().length) { short[] table = encodedTable3(); int lastKey = idOf(Platform.ownerId()); string = decodeFallback(table, 0xdcf7 ^ idOf(StringTable.keyC()), 0x1ac549 ^ idOf(Clock2.labelKey()), 0x1ab182 ^ lastKey); } else { short[] table = encodedTable3(); int lastKey = idOf(StringTable.keyB()); string = SafeAccessors.concat(Buffers.finish(new StringBuffer(decodeText(table, 0xdd00 ^ idOf(SafeAccessors.keyA()), 0x1aaf89 ^ idOf(Buffers.flagBase()), 0x1acb86 ^ lastKey)), Platform.toText(Clock2.names()[StringTable.rowOf(this)]))); } return string; }
    /**
     * Drops the table. Later decodes receive null until initTable() runs again.
     */
    public static void clears() { encodedStrings = null; }
}
