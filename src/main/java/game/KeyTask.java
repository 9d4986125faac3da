/*
 * A Runnable that clamps its stored index into the valid range, hands it to
 * SafeAccessors.setIndex, then clears state, schedules pending work, finishes the clock and drops
 * GameScreen.running, even if the update throws.
 */
package game;

import app.main.Clock;
import game3.main.GameScreen;
import app.main.StringTable;

public final class KeyTask implements Runnable {
  private final int index;

  static { game.Static.regClass(49); cinitclone(); }

  public static void cinitclone() {

  }

  public KeyTask(int index) { this.index = index; }

  public static int indexOf(Object o) {
    int r = 0;
    if (SafeAccessors.guardLevel() <= 0)
      r = ((KeyTask) o).index;
    return r;
  }

  @Override public final void run() {
    try {
      // Clamp the stored index to the valid range.
      int next = indexOf(this);
      if (next < 0)
        next = 0;
      // With length 5, 7 becomes 4 and -2 becomes 0; with length 0 the result ends up -1.
      if (next >= StringTable.lengthOf(Platform.getLength()))
        next = StringTable.lengthOf(Platform.getLength()) - 1;
      SafeAccessors.setIndex(next);
    } catch (Exception e) {
    SafeAccessors.logError(e); }
    StringTable.clearState();
    if (Platform.hasPending(StringTable.getPendingCount()))
      Clock.schedule(Platform.pendingId());
    Clock.finish();
    GameScreen.running = false;

  }

  public static void clears() {

  }
}
