/*
 * Picks a command based on the entity in slot 13, sends it tagged with this pump's index, flushes,
 * then pauses 100 ms. Without a usable entity, only certain keys produce a command; with one, the
 * position is set from the entity when it is more than 22 units away on either axis.
 */
package game2;

import game2.App;
import game2.CharCodes;
import game2.StringJoiner;

public final class MessagePump implements java.lang.Runnable {
  private final int index;
  static {
    Static.regClass(81);
    cinitclone();
  }
  /**
   * Returns the stored index only while Config.mode() is non-negative, and 0 otherwise.
   */
  public static int indexOf(final java.lang.Object mp) {
    int idx = 0;
    if (Config.mode() >= 0) idx = ((MessagePump) mp).index;
    return idx;
  }
  public static void clears() {
  }
  public static void cinitclone() {
  }
  MessagePump(final int index) {
    this.index = index;
  }
  @Override
  public final void run() {
    // Stays -1 when an entity of another kind is present, because only the key branch assigns a
    // command.
    int cmd = -1;
    final game2.Entity tr = CharCodes.pieceAt(13);
    if ((tr == null) || (StringJoiner.kind(tr) == 15)) {
      // With no entity or a kind-15 entity, only these six key values continue; any other key ends
      // the run without sending.
      if ((Config.key() == 99) || (Config.key() == 103) || (Config.key() == 134) || (Config.key() == 135) || (Config.key() == 136) || (Config.key() == 137)) {
        cmd = CharCodes.find(37);
        // Falls back to lookup 35 when lookup 37 is negative; if both are negative, nothing is
        // sent.
        if (cmd < 0) {
          cmd = CharCodes.find(35);
          if (cmd < 0) return;
        }
      } else {
        return;
      }
    } else {
      final int dx = Config.idOf(tr) - Config.idOf(StringJoiner.current());
      if ((StringJoiner.distance(dx) > 22) || (StringJoiner.distance(App.posY(tr) - App.posY(StringJoiner.current())) > 22)) Config.setPos(Config.idOf(tr), App.posY(tr));
    }
    StringJoiner.sendTo(StaticAccessors.first(), MessagePump.indexOf(this), cmd);
    App.flush();
    try {
      App.sleep(100L);
    } catch (final java.lang.InterruptedException e) {
      // Interruption is logged and the run simply ends.
      StringCrypt.logException(e);
    }
  }
}
