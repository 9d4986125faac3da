/*
 * Runnable that dispatches a command for one game again and again, pausing 20 ms between
 * dispatches, while a shared offset flag is raised.
 */
package game3;

import app.main3.Geometry;
import app.main3.Resources;

public final class Worker
  implements Runnable
{
  private final Item3 game;

  public static void cinitclone()
  {
  }

  Worker(Item3 game)
  {
    this.game = game;
  }

  public static Item3 getGame(Object o) {
    return ListUtil.getFlag() > 0 ? ((Worker)o).game :
      null;
  }

  @Override
  public final void run()
  {
    // The flag is set before the loop and cleared after it, whether the loop ends normally or
    // through interruption.
    Config.offsetEnabled = true;
    try {
      // The loop stops at the game's count, when the run count is no longer positive, or when the
      // current screen is not a Config, whichever comes first.
      for (int i = 0; (i < Geometry.getCount(getGame(this))) && (Fields.getRunCount() > 0) && ((Resources.getCurrentScreen() instanceof Config)); i++)
      {
        Buffers.dispatch(Buffers.getCommandKey(), Buffers.getCommandValue(getGame(this)));
        Geometry.sleep(20L);
      }
    }
    catch (InterruptedException e)
    {
      // interrupted: stop dispatching
    }
    Config.offsetEnabled = false;
  }

  public static void clears()
  {
  }

  static
  {
    Static.regClass(43);
    Worker.cinitclone();
  }
}
