/*
 * Drives a multi-step task as a state machine that runs one step per onUpdate call. The step is
 * chosen by ResourceAccess.getState for this task, and each case sets the public state field to 0
 * to 5 to pick the next one. The constructor taking two lists starts at step 0 and works through
 * listA and listB as paired stacks. The single-argument constructor starts at step 1 with a
 * recorded start time. The encoded table is shared by every instance and feeds the text-decoding
 * helpers that build the outgoing messages.
 */
package game4;

import game.AbstractTask;
import game.ItemList;
import game.Static;
import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

public final class Handshake extends AbstractTask {
    /**
     * Starts at 1 for the status-only constructor; the list constructor overwrites it with 0.
     */
    public int state = 1;
    private ItemList listA;
    private ItemList listB;
    private int status;
    /**
     * Read only by step 1's timeout check, and reset whenever step 5 falls back to step 1.
     */
    private long startTime;
    /**
     * -1 until step 2 pops its first pair.
     */
    public int lastIndex = -1;

    static {
        Static.regClass(77);
        cinitclone();
    }

    public static void cinitclone() {
        encoded = new short[]{1070, 1077, 1075, 1069, 1150, 3248, 2999, 2988, 2978, 2996, 3023, 3028, 3037, 3056, 3052,
                3052, 3007, 3020};
    }

    /**
     * Leaves state at 1 and stamps startTime, so the three-minute timeout in step 1 counts from
     * construction.
     */
    public Handshake(int status) {
        this.status = status;
        startTime = SafeAccessors.now();
    }

    /**
     * listA and listB are read in parallel by index, so listB needs at least as many entries as
     * listA.
     */
    public Handshake(ItemList listA, ItemList listB, int status) {
        this.state = 0;
        this.status = status;
        this.listA = listA;
        this.listB = listB;
    }

    @Override
    protected final void onUpdate() {
        // When the clock comparison is not positive, the task only refreshes and skips the state
        // machine for this tick.
        if (ResourceAccess.compareTime(SafeAccessors.getClock()) <= 0) {
            refresh(true);
            return;
        }
        switch (ResourceAccess.getState(this)) {
            case 0: {
                // Once code 38 and slot 21 are both in place, the task is marked done and moves to
                // step 2; otherwise the same command is sent again on the next tick.
                if (ResourceAccess.getCode() == 38 && Lists.getSlot() == 21) {
                    SafeAccessors.markDone();
                    state = 2;
                    break;
                }
                sendCommand(this, 38, 21, -1, -1);
                break;
            }
            case 1: {
                // 180_000 ms is three minutes measured from startTime, and after that the task
                // resets instead of waiting further.
                if (SafeAccessors.now() - getStartTime(this) > 180_000L) {
                    ValueAccessors.reset();
                    Display2.resetState();
                    break;
                }
                if (ResourceAccess.getCode() == 38 && Lists.getSlot() == 21) break;
                sendCommand(this, 38, 21, -1, -1);
                break;
            }
            case 2: {
                // Pops from the end of both lists; with three entries, index 2 is read and removed
                // from each, leaving two for the next pass.
                if (Lists.size(getListA(this)) > 0) {
                    int idx = Lists.size(getListA(this)) - 1;
                    targetIndex = ResourceAccess.unbox((Integer) ResourceAccess.getAt(getListA(this), idx));
                    lastIndex = ResourceAccess.unbox((Integer) ResourceAccess.getAt(getListB(this), idx));
                    ResourceAccess.removeAt(getListA(this), idx);
                    ResourceAccess.removeAt(getListB(this), idx);
                    state = 3;
                    PacketWriter channel = CodecUtil.getWriter();
                    short[] table = getEncoded();
                    int key = intValue(ResourceAccess.getKeyA());
                    // The message is built as decoded text, then this task's value, then a second
                    // decoded piece, then the remaining count, and is normalized before sending.
                    StringBuffer buffer = Display2.appendInt(new StringBuffer(decodeText(table, 0x1ABA61 ^ intValue(SafeAccessors.getKeyF()), 0x1AABBF ^ intValue(SafeAccessors.getKeyG()), 0x1AB6E1 ^ key)), ResourceAccess.getValue(this));
                    short[] nextTable = getEncoded();
                    int nextKey = intValue(ResourceAccess.getKeyL());
                    CodecUtil.send(channel, ValueAccessors.normalize(Display2.appendInt(CodecUtil.appendText(buffer, decodeBase(nextTable, 0xDC7A ^ intValue(Display2.getKeyH()), 0x1AC262 ^ intValue(SafeAccessors.getAltCode()), 0x1ACD59 ^ nextKey)), SafeAccessors.getRemaining(this))));
                } else {
                    // An empty listA means every pair has been consumed, so one final decoded
                    // message is sent and the task moves to step 4.
                    state = 4;
                    PacketWriter channel = CodecUtil.getWriter();
                    short[] table = getEncoded();
                    int key = intValue(Lists.getMaskKey());
                    CodecUtil.send(channel, decodeText(table, 0x1AA7FD ^ intValue(Display2.getStartKey()), 0x1AB6E5 ^ intValue(Display2.getEndKey()), 0x1AB5E0 ^ key));
                }
                break;
            }
            case 3: {
                if (SafeAccessors.getRemaining(this) > 0) {
                    // Keeps sending the remaining count as a command until getCode reports that
                    // same value.
                    if (ResourceAccess.getCode() != SafeAccessors.getRemaining(this)) {
                        sendCommand(this, SafeAccessors.getRemaining(this), -2, -1, -1);
                        break;
                    }
                    CodecUtil.sendTriple(5, 1, 0);
                    if (Display2.isReady()) {
                        state = 5;
                        ValueAccessors.reset();
                        // Hands off to a new AutoTask built from this task's value, after moving
                        // to step 5 so this task then waits for it.
                        Lists.startWorker(new game5.AutoTask(ResourceAccess.getValue(this)));
                    }
                }
                break;
            }
            case 4: {
                if (getStatus(this) > 0) {
                    if (ResourceAccess.getCode() != getStatus(this)) {
                        sendCommand(this, getStatus(this), -2, -1, -1);
                        break;
                    }
                    CodecUtil.sendTriple(5, 1, 0);
                    if (Display2.isReady()) {
                        ValueAccessors.reset();
                        Display2.resetState();
                    }
                } else {
                    // A status of zero or less is replaced with 22, so the next tick sends 22
                    // instead.
                    status = 22;
                }
                break;
            }
            case 5: {
                // Waits 10,000 ms before checking whether the owner still matches the target.
                Display2.pause(10000L);
                if (SafeAccessors.getTarget() != null && !Lists.sameValue(CodecUtil.getOwner(SafeAccessors.getClock()), SafeAccessors.getTarget())) {
                    // A mismatched owner restarts step 1 with a fresh timeout; otherwise step 2
                    // takes the next pair.
                    state = 1;
                    startTime = SafeAccessors.now();
                } else {
                    state = 2;
                }
                break;
            }
            default: {
            }
        }
    }

    @Override
    public final String toString() {
        short[] table = getEncoded();
        int key = intValue(ValueAccessors.getSpan());
        return decodeChecked(table, 0x1AA771 ^ intValue(ValueAccessors.getBase()), 0x1AC50F ^ intValue(ResourceAccess.getTag()), 0x1AC21C ^ key);
    }

    /**
     * Each decode helper and field getter below runs its work only when an external gate value
     * passes its check, and otherwise returns null or 0.
     */
    public static String decodeText(Object obj, int key, int magic, int mask) {
        return Display2.level() > 0 ? ResourceAccess.decodeString((short[]) obj, key, magic, mask) : null;
    }

    public static String decodeBase(Object obj, int key, int magic, int mask) {
        return ValueAccessors.gate() < 0 ? CodecUtil.decodeRaw((short[]) obj, key, magic, mask) : null;
    }

    public static String decodeChecked(Object obj, int key, int magic, int mask) {
        return Display2.level() >= 0 ? Lists.decodeSpan((short[]) obj, key, magic, mask) : null;
    }

    public static short[] getEncoded() {
        return CodecUtil.guard() > 0 ? encoded : null;
    }

    public static ItemList getListA(Object obj) {
        return ResourceAccess.getLimit() > 0 ? ((Handshake) obj).listA : null;
    }

    public static ItemList getListB(Object obj) {
        return Display2.level() > 0 ? ((Handshake) obj).listB : null;
    }

    public static long getStartTime(Object obj) {
        return ResourceAccess.getLimit() > 0 ? ((Handshake) obj).startTime : 0L;
    }

    public static int getStatus(Object obj) {
        return Lists.getMarker() >= 0 ? ((Handshake) obj).status : 0;
    }

    public static void refresh(boolean b) {
        if (CodecUtil.guard() > 0) AbstractTask.tick(b);
    }

    public static void sendCommand(Object obj, int code, int param, int a, int b) {
        if (ValueAccessors.gate() <= 0) ((AbstractTask) obj).handleInput(code, param, a, b);
    }

    public static int intValue(Object obj) {
        return ValueAccessors.gate() < 0 ? ResourceAccess.toInt(obj) : 0;
    }

    private static short[] encoded;

    /**
     * After this call getEncoded returns null until cinitclone runs again.
     */
    public static void clears() {
        encoded = null;
    }
}
