/*
 * Runs six one-second rounds over a GameScreen's laneCounts grid, choosing a direction value of 0,
 * 1 or 2 each round. Each round emits a decoded message with the matching name appended, then
 * stores the value as the screen's phase. One decoded message is emitted before the rounds begin.
 * The static accessors return their values only when a global state check passes, and yield null
 * or 0 otherwise. The codes table is filled by cinitclone and cleared to null by clears.
 */
package game2;

import game2.App;
import game2.CharCodes;
import game2.StringJoiner;

public final class StatusTicker implements java.lang.Runnable {
  private static short[] codes;
  private GameScreen source;
  static {
    Static.regClass(73);
    cinitclone();
  }
  /**
   * The hash is 0 unless StaticAccessors.count() is positive, so the XOR keys in run then reduce
   * to their bare constants.
   */
  public static int safeHash(final java.lang.Object obj) {
    int h = 0;
    if (StaticAccessors.count() > 0) h = Config.hash(obj);
    return h;
  }
  public static int[] laneCounts(final java.lang.Object gs) {
    int[] arr = null;
    if (CharCodes.count() > 0) arr = ((GameScreen) gs).laneCounts;
    return arr;
  }
  public static GameScreen sourceOf(final java.lang.Object st) {
    GameScreen gs = null;
    if (StringCrypt.state() <= 0) gs = ((StatusTicker) st).source;
    return gs;
  }
  public static short[] getCodes() {
    short[] arr = null;
    if (StringCrypt.state() < 0) arr = StatusTicker.codes;
    return arr;
  }
  public static void setPhase(final java.lang.Object gs, final byte value) {
    if (StringCrypt.state() <= 0) GameScreen.setPhase((GameScreen) gs, value);
  }
  public static String decodeFirst(final java.lang.Object arr, final int p1, final int p2, final int seed) {
    String s = null;
    if (Config.mode() > 0) s = CharCodes.decode((short[]) arr, p1, p2, seed);
    return s;
  }
  public static String decodeSecond(final java.lang.Object arr, final int p1, final int p2, final int seed) {
    String s = null;
    if (StringJoiner.size() > 0) s = StaticAccessors.decode((short[]) arr, p1, p2, seed);
    return s;
  }
  public static void clears() {
    StatusTicker.codes = null;
  }
  public static void cinitclone() {
    StatusTicker.codes = new short[] { (short) 1322, (short) 1287, (short) 7081, (short) 1306, (short) 1358, (short) 1283, (short) 1295, (short) 2674, (short) 2655, (short) 5361, (short) 2626, (short) 2582, (short) 2651, (short) 2647, (short) 2572, (short) 2582 };
  }
  StatusTicker(final GameScreen source) {
    this.source = source;
  }
  @Override
  public final void run() {
    final short[] arr = StatusTicker.getCodes();
    final int h1 = safeHash(App.seed()), p1 = 0x1ac8c9 ^ safeHash(StringJoiner.first()), p2 = 0x1aab3a ^ safeHash(App.base());
    Config.emit(StatusTicker.decodeFirst(arr, p1, p2, 0x1acccb ^ h1), StringJoiner.current());
    for (int i = 0; i < 6; i++) {
      try {
        App.sleep(1000L);
      } catch (final java.lang.InterruptedException e) {
        StringCrypt.logException(e);
      }
      int dir;
      // A nonzero top byte in cell i*10+120 forces direction 2; otherwise the two counts below
      // decide.
      if (StatusTicker.laneCounts(StatusTicker.sourceOf(this))[i * 10 + 120] >>> 24 == 0) {
        int rows = 0;
        // Counts cells whose top byte is set among ten consecutive entries starting at i*10; for
        // i=2 these are indices 20 to 29.
        for (int j = 0; j < 10; j++) if (StatusTicker.laneCounts(StatusTicker.sourceOf(this))[i * 10 + j] >>> 24 != 0) rows++;
        int cols = 0;
        // Applies the same test at stride 60; for i=2 these are indices 20, 80, up to 560, and
        // round 5 reaches index 590.
        for (int c = 0; c < 10; c++) if (StatusTicker.laneCounts(StatusTicker.sourceOf(this))[i * 10 + c * 60] >>> 24 != 0) cols++;
        // Ties go to 0: three and three give 0, while two and four give 1.
        if (rows < cols) dir = 1; else dir = 0;
      } else {
        dir = 2;
      }
      final short[] arr2 = StatusTicker.getCodes();
      final int h2 = safeHash(StringCrypt.index());
      final StringBuffer sb = new StringBuffer(StatusTicker.decodeSecond(arr2, safeHash(StringJoiner.second()) ^ 0x1abdaa, safeHash(StringCrypt.offset()) ^ 0x1ab2ec, 0x1acf73 ^ h2));
      // dir indexes the screen's name array, so that array needs at least three entries.
      final String msg = StringCrypt.toText(StaticAccessors.append(sb, StringCrypt.namesOf(StatusTicker.sourceOf(this))[dir]));
      Config.emit(msg, StringJoiner.current());
      // The phase is stored only after the message for the same value has been emitted.
      StatusTicker.setPhase(StatusTicker.sourceOf(this), (byte) dir);
    }
  }
}
