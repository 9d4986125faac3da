/*
 * Runnable that scans the current actor's items from StringTable.itemsOf on each run.
 */
package game;

import app.main.Clock2;
import app.main.StringTable;

// Queues an update for every dirty post of the current actor
public final class RefreshTask implements Runnable
{
  static
  {
    Static.regClass(57);
    cinitclone();
  }

  public static void cinitclone()
  {
  }

  RefreshTask()
  {
  }

  @Override
  public final void run()
  {
    // One try covers the whole loop: an exception stops the scan at that item, leaves later items
    // unqueued for this run, and is only logged.
    try
    {
        ArchiveWriter list = Clock2.currentActor();
        
        for (int i = 0; i < StringTable.itemsOf(list).length; i++)
        {
            Item3 p = StringTable.itemsOf(list)[i];
            if(SafeAccessors.isDirty(p))
            {
                StringTable.queueUpdate(Buffers.screen(), Buffers.keyOf(p), 1);
            }
        }
    }
    catch(Exception ex)
    {
        SafeAccessors.logError(ex);
    }
  }

  public static void clears()
  {
  }

}
