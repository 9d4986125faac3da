/*
 * Runs a staged key-and-click routine, driven by repeated calls to step(). Each call first checks
 * for a current task: with none it only refreshes, otherwise it branches on the phase that
 * Console.phaseOf reports for this object, and each branch records its next stage in state. The
 * two constructors choose the entry stage. The head-and-tail constructor starts at 0 and drains
 * two parallel lists. The code-only constructor starts at 1 with a timer running. The static
 * helpers return a field, or a decoded string, only when a level check passes, and null or 0
 * otherwise.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class Stage2 extends Mover {
    /**
     * Shared table that every decoding call in this class reads with three int keys; clears()
     * nulls it and cinitclone() fills it again.
     */
    private static short[] keyTable;

    static {
        Static.regClass(77);
        cinitclone();
    }

    public static void cinitclone() {
        keyTable = new short[]{1070, 1077, 1075, 1069, 1150, 3248, 2999, 2988, 2978, 2996, 3023, 3028, 3037, 3056, 3052, 3052, 3007, 3020};
    }

    /**
     * Written by step() and set by the constructors: the head-and-tail constructor starts it at 0
     * and the code-only one at 1.
     */
    public int state;
    private long startTime;
    /**
     * Stays -1 until stage 2 copies in the tail entry it removes.
     */
    public int lastIndex;
    /**
     * Read in parallel with tail at the same index and trimmed at the same time, so both lists
     * must stay the same length; the code-only constructor leaves both null.
     */
    private SynchronizedVector head;
    private SynchronizedVector tail;
    /**
     * Key that stage 4 waits for; if it is not positive, stage 4 replaces it with 22.
     */
    private int code;

    /**
     * Returns the table only while FieldAccessors2.guardLevel() is positive, so decode calls
     * receive null otherwise; the getters below follow the same gated pattern.
     */
    public static short[] getKeyTable() {
        return FieldAccessors2.guardLevel() > 0 ? keyTable : null;
    }

    public static SynchronizedVector getHead(Object stage2) {
        return Console.readyLevel() > 0 ? ((Stage2) stage2).head : null;
    }

    /**
     * The three decode variants differ only in the helper they call and in the level test that
     * guards it, and each returns null when its test fails.
     */
    public static String decodeString(Object data, int key1, int key2, int key3) {
        return Texts.guardLevel() > 0 ? Console.decodeChars((short[]) data, key1, key2, key3) : null;
    }

    public static String decodeStringAlt(Object data, int key1, int key2, int key3) {
        return Texts.guardLevel() >= 0 ? StringConstants2.decodeAlt((short[]) data, key1, key2, key3) : null;
    }

    public static int getCode(Object stage2) {
        return StringConstants2.levelOf() >= 0 ? ((Stage2) stage2).code : 0;
    }

    public static long getStartTime(Object stage2) {
        return Console.readyLevel() > 0 ? ((Stage2) stage2).startTime : 0;
    }

    public static SynchronizedVector getTail(Object stage2) {
        return Texts.guardLevel() > 0 ? ((Stage2) stage2).tail : null;
    }

    public static void refreshIfEnabled(boolean z) {
        if (FieldAccessors2.guardLevel() > 0) {
            Mover.refresh(z);
        }
    }

    /**
     * Converts only while flagLevel() is negative and yields 0 otherwise; a key such as 0x1aba61 ^
     * 0 is then passed through unchanged as 0x1aba61.
     */
    public static int intValueOf(Object userId) {
        return FieldAccessors.flagLevel() < 0 ? Console.toInt(userId) : 0;
    }

    /**
     * The test here is <= 0, unlike the < 0 in intValueOf, so at flag level 0 stats are still
     * applied while key conversion yields 0.
     */
    public static void applyStatIfAllowed(Object level, int numEnemies, int point, int win, int canReset) {
        if (FieldAccessors.flagLevel() <= 0) {
            ((Mover) level).applyStat(numEnemies, point, win, canReset);
        }
    }

    public static String decodeStringPlain(Object data, int key1, int key2, int key3) {
        return FieldAccessors.flagLevel() < 0 ? FieldAccessors2.decodeChars2((short[]) data, key1, key2, key3) : null;
    }

    @Override
    protected final void step() {
        // When the current task has length zero or less, only refresh(true) runs and no stage
        // logic is reached.
        if (Console.lengthOf(StringConstants.currentTask()) <= 0) {
            Stage2.refreshIfEnabled(true);
        } else {
            switch (Console.phaseOf(this)) {

                case 0:
                    // Until the last key is 38 and the last click is 21, each pass reapplies those
                    // values and stays put; once both match, pending work is cleared and the next
                    // stage is 2.
                    if (Console.lastKey() != 38 || StringConstants2.lastClick() != 21) {
                        Stage2.applyStatIfAllowed(this, 38, 21, -1, -1);
                        break;
                    } else {
                        StringConstants.clearPending();
                        this.state = 2;
                    }
                    break;
                case 2:
                    // Entries are consumed from the end: with three queued, k is 2, both lists
                    // lose index 2, and the next pass uses k = 1. Once head is empty, the stage
                    // becomes 4 and a different decoded message is sent.
                    if (StringConstants2.sizeOf(Stage2.getHead(this)) > 0) {
                        // take the last queued entry from both lists
                        int k = StringConstants2.sizeOf(Stage2.getHead(this)) - 1;
                        pendingItem = Console.unwrap((Integer) Console.getAt(Stage2.getHead(this), k));
                        this.lastIndex = Console.unwrap((Integer) Console.getAt(Stage2.getTail(this), k));
                        Console.removeAt(Stage2.getHead(this), k);
                        Console.removeAt(Stage2.getTail(this), k);
                        this.state = 3;
                        // Message order is decoded text, this object's text, a second decoded
                        // text, then the target key.
                        FieldAccessors2.sendToWriter(FieldAccessors2.currentWriter(), FieldAccessors.wrapBuffer(Texts.appendText(
                                FieldAccessors2.appendPart(Texts.appendText(new StringBuffer(Stage2.decodeString(Stage2.getKeyTable(), 0x1aba61 ^ Stage2.intValueOf(StringConstants.keyFirst()), 0x1aabbf ^ Stage2.intValueOf(StringConstants.keySecond()), 0x1ab6e1 ^ Stage2.intValueOf(Console.pendingKey()))), Console.textOf(this)),
                                        Stage2.decodeStringPlain(Stage2.getKeyTable(), 0xdc7a ^ Stage2.intValueOf(Texts.keyB()), 0x1ac262 ^ Stage2.intValueOf(StringConstants.keyThird()), 0x1acd59 ^ Stage2.intValueOf(Console.altKey()))),
                                StringConstants.targetKey(this))));

                    } else {
                        this.state = 4;
                        FieldAccessors2.sendToWriter(FieldAccessors2.currentWriter(), Stage2.decodeString(Stage2.getKeyTable(), 0x1aa7fd ^ Stage2.intValueOf(Texts.keyA()), 0x1ab6e5 ^ Stage2.intValueOf(Texts.keyD()), 0x1ab5e0 ^ Stage2.intValueOf(StringConstants2.codeKey())));

                    }
                    break;
                case 3:
                    // With no positive target key the stage does nothing and is retried on the
                    // next call.
                    if (StringConstants.targetKey(this) > 0) {
                        if (Console.lastKey() != StringConstants.targetKey(this)) {
                            Stage2.applyStatIfAllowed(this, StringConstants.targetKey(this), -2, -1, -1);
                        } else {
                            // On a key match, the input is sent first, and the stage moves to 5
                            // and schedules a RouteTask only if Texts reports something pending.
                            FieldAccessors2.sendInput(5, 1, 0);
                            if (Texts.hasPending()) {
                                this.state = 5;
                                FieldAccessors.clearFlags();
                                StringConstants2.schedule(new RouteTask(Console.textOf(this)));

                            }

                        }
                    }
                    break;
                case 1:
                    // give up after three minutes
                    if (StringConstants.now() - Stage2.getStartTime(this) > 180000) {
                        FieldAccessors.clearFlags();
                        Texts.resetState();

                    } else {
                        if (Console.lastKey() != 38 || StringConstants2.lastClick() != 21) {
                            Stage2.applyStatIfAllowed(this, 38, 21, -1, -1);
                            break;
                        }
                    }
                    break;
                case 4:
                    // Same wait-and-confirm pattern as stage 3, but against code, and success ends
                    // with a state reset instead of a new route.
                    if (Stage2.getCode(this) > 0) {
                        if (Console.lastKey() != Stage2.getCode(this)) {
                            Stage2.applyStatIfAllowed(this, Stage2.getCode(this), -2, -1, -1);
                        } else {
                            FieldAccessors2.sendInput(5, 1, 0);
                            if (Texts.hasPending()) {
                                FieldAccessors.clearFlags();
                                Texts.resetState();
                            }

                        }
                    } else {
                        this.code = 22;

                    }
                    break;
                // After a 10 second wait, a current item that differs from the task's item
                // restarts the timer and moves to stage 1; otherwise it goes back to stage 2 for
                // the next queued entry.
                case 5:
                    Texts.waitMillis(10000L);
                    if (StringConstants.currentItem() != null && !StringConstants2.isSameItem(FieldAccessors2.itemOf(StringConstants.currentTask()), StringConstants.currentItem())) {
                        this.state = 1;
                        this.startTime = StringConstants.now();

                    } else {
                        this.state = 2;

                    }
                    break;
            }
        }
    }

    public Stage2(int code) {
        this.state = 1;
        this.lastIndex = -1;
        this.code = code;
        this.startTime = StringConstants.now();
    }

    /**
     * startTime is left at 0 here; it is set only if stage 5 later moves to stage 1.
     */
    public Stage2(SynchronizedVector head, SynchronizedVector tail, int code) {
        this.state = 0;
        this.lastIndex = -1;
        this.code = code;
        this.head = head;
        this.tail = tail;
    }

    @Override
    public final String toString() {
        // Uses no instance fields, so every instance yields the same text.
        return Stage2.decodeStringAlt(Stage2.getKeyTable(), 0x1aa771 ^ Stage2.intValueOf(FieldAccessors.textKey()), 0x1ac50f ^ Stage2.intValueOf(Console.stateKey()), 0x1ac21c ^ Stage2.intValueOf(FieldAccessors.titleKey()));
    }

    public static void clears() {
        keyTable = null;
    }
}
