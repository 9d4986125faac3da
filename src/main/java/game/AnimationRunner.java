/*
 * A Runnable that passes its stored index to Buffers.process and then runs a fixed cleanup
 * sequence, plus a static routine that decodes a message from a shared short table and draws it.
 * Each static helper returns null or 0 unless its guard check passes, so callers get those
 * defaults otherwise.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import game3.main.GameScreen;
import app.main.StringTable;

public final class AnimationRunner implements Runnable {
  /**
   * Shared by every instance; filled by cinitclone and set to null by clears, after which
   * loadTable returns null.
   */
  private static short[] table;

  private final int index;

  static { game.Static.regClass(158); cinitclone(); }

  public static void cinitclone() {
    table = new short[]{2959, 2964, 3047, 2955, 2679, 5412, 2985, 2976, 3047, 3069, 3047, 2949, 5482,
        2995, 1653, 1646, 1565, 1649, 1933, 6366, 1619, 1626, 1565, 1543, 1565, 1641, 6290, 1609};
  }

  public AnimationRunner(int index) { this.index = index; }

  public static void drawMessage(ScaledGraphics g) {
    Font timerFont = Buffers.getFont();
    String message;
    // The message text is stored encoded in the table; the keys depend on the current state.
    if (Buffers.isTitleMode()) {
      short[] t = loadTable();
      int ia = decodeInt(Buffers.getSeedA());
      int ib = decodeInt(StringTable.getKeyB());
      int ic = decodeInt(StringTable.getKeyC());
      // Each key is a constant XORed with a decoded value; when decodeInt's guard fails that value
      // is 0 and the key is the bare constant.
      message = decodeString(t, 0x1aaee6 ^ ib, 0x1abe26 ^ ic, 0x1aac7e ^ ia);
    } else {
      short[] t = loadTable();
      int ia = decodeInt(Clock2.getSeedB());
      int ib = decodeInt(Clock2.getSeedC());
      int ic = decodeInt(Platform.getSeedD());
      message = decodeString(t, 0x1aaf75 ^ ib, 0x1ab68c ^ ic, 0x1aad5e ^ ia);
    }
    // Drawn at x 6, y 147 (-3 + 150) in the accessor's text color.
    Clock.drawText(timerFont, g, message, 6 + 0, -3 + 150, 0, SafeAccessors.textColor());
  }

  public static String decodeString(Object arr, int a, int b, int c) {
    String s = null;
    if (Buffers.level() >= 0)
      s = Clock.decodeChars((short[]) arr, a, b, c);
    return s;
  }

  public static int decodeInt(Object v) {
    int r = 0;
    if (StringTable.activeCheck() > 0)
      r = Platform.toInt(v);
    return r;
  }

  public static int indexOf(Object o) {
    int r = 0;
    if (Clock.depth() > 0)
      r = ((AnimationRunner) o).index;
    return r;
  }

  public static short[] loadTable() {
    short[] r = null;
    if (Buffers.level() > 0)
      r = game.AnimationRunner.table;
    return r;
  }

  @Override public final void run() {
    try {
      Buffers.process(indexOf(this));
    } catch (Exception e) {
    SafeAccessors.logError(e); }
    // Runs after the catch, so state is cleared, pending work scheduled and the running flag
    // dropped even when processing throws.
    StringTable.clearState();
    if (Platform.hasPending(StringTable.getPendingCount()))
      Clock.schedule(Platform.pendingId());
    Clock.finish();
    GameScreen.running = false;

  }

  public static void clears() {
    table = null;
  }
}
