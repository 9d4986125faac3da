/*
 * Runnable that carries one fixed code and, when run, either moves toward a located record or
 * picks an item slot. It then performs an action on the current target with that code and slot,
 * repaints, and pauses 100 ms so repeated runs are spaced out.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

public final class Dispatcher implements Runnable {
    static {
        Static.regClass(81);
        initStatics();
    }

    public static void initStatics() {
    }

    /**
     * Fixed at construction and read back only through codeOf.
     */
    private final int code;

    Dispatcher(int code) {
        this.code = code;
    }

    /**
     * Yields the stored code only while ScreenOps.flag() is non-negative, otherwise 0.
     */
    public static int codeOf(Object o) {
        int code;
        if (ScreenOps.flag() >= 0) {
            code = ((Dispatcher) o).code;
        } else {
            code = 0;
        }
        return code;
    }

    @Override
    public final void run() {
        BwRecord r = SafeAccessors.findRecord(13);
        int slot = -1;
        // A found record that is not in state 15 takes this branch, and slot stays -1 so perform
        // receives no slot.
        if (r != null && Lists.stateOf(r) != 15) {
            // move to the record when it is more than 22 away on either axis
            if (Lists.abs(ScreenOps.xOf(r) - ScreenOps.xOf(Lists.player())) > 22
                    || Lists.abs(Display2.yOf(r) - Display2.yOf(Lists.player())) > 22) {
                ScreenOps.moveTo(ScreenOps.xOf(r), Display2.yOf(r));
            }
        } else {
            // Without such a record, the action goes ahead only in modes 99, 103 or 134 to 137.
            if (ScreenOps.currentMode() != 99 && ScreenOps.currentMode() != 103
                    && ScreenOps.currentMode() != 134 && ScreenOps.currentMode() != 135
                    && ScreenOps.currentMode() != 136 && ScreenOps.currentMode() != 137) {
                return;
            }
            // Slot 37 is preferred and slot 35 is the fallback; with neither present nothing is
            // performed.
            slot = SafeAccessors.findSlot(37);
            if (slot < 0) {
                slot = SafeAccessors.findSlot(35);
                if (slot < 0) {
                    return;
                }
            }
        }
        Lists.perform(TextOps.target(), codeOf(this), slot);
        Display2.repaint();
        try {
            // An interrupt during the pause is printed rather than rethrown, so run still
            // completes normally.
            Display2.sleep(100L);
        } catch (InterruptedException e) {
            MiscOps.printError(e);
        }
    }

    public static void clears() {
    }
}
