package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import game.BwRecord;
import game.Static;
import game3.Card2;

// For each slot 15..29 other than the current row, moves to board 13 when it is
// more than 22 away from the origin and sets the slot to -1. Stops as soon as an
// active field with frames and non-zero flags is found.
public final class ScreenRefresher implements Runnable {

    ScreenRefresher() {
    }

    @Override
    public final void run() {
        int i = 15;
        while (i < 30) {
            if (StringConstants.currentRow() != i) {
                // Board 13 is fetched on every pass, whatever the slot. With no board, the slot is
                // left unchanged.
                BwRecord current = StringConstants.boardAt(13);
                if (current != null) {
                    // Either axis alone triggers the move. A board at x 40 against an origin at x
                    // 10 differs by 30, which is above 22.
                    if (Game.abs(ListUtil.xOf(current) - ListUtil.xOf(Game.origin())) > 22
                            || Game.abs(
                                    AppConstants.yOf(current) - AppConstants.yOf(Game.origin())) > 22) {
                        // too far from the origin — move to the board's position
                        ListUtil.moveTo(ListUtil.xOf(current), AppConstants.yOf(current));
                    }
                    Game.setSlot(StateAccess.current(), i, -1);

                    // Each slot that was set is followed by a flush and a 100 ms pause.
                    AppConstants.flush();
                    try {
                        // pause() does not declare InterruptedException but may throw it
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        AppConstants.pause(100L);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
            int j2 = 0;
            // The field scan runs after every slot, including the skipped current row. Returning
            // here leaves all later slots untouched.
            while (j2 < StringConstants.lengthOf(ListUtil.list())) {
                Card2 fl = (Card2) ListUtil.get(ListUtil.list(), j2);
                if (Game.isActive(fl) && StringPool.countFrames(fl) > 0 && Game.flagsOf(fl) != 0) {
                    return;
                }
                j2++;
            }
            i++;
        }
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(16);
        cinitclone();
    }
}
