/*
 * Replays a Mail on its own thread, one step every 20 ms. GameScreen2.replaying stays true for the
 * whole run. The loop stops at the task's length, when StringPool.count() drops to 0, or as soon
 * as the current screen is no longer a GameScreen2.
 */
package game5;

import app.main4.AppConstants;
import app.main4.StringConstants;

public final class TaskRunner implements Runnable {
   private final Mail task;

   static {
      Static.regClass(43);
      cinitclone();
   }

   public static void cinitclone() {
   }

   TaskRunner(Mail task) {
      this.task = task;
   }

   /**
    * Returns null unless Support.level() is positive.
    */
   public static Mail taskOf(Object runner) {
      Mail result;
      if (Support.level() > 0) {
         result = ((TaskRunner)runner).task;
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final void run() {
      GameScreen2.replaying = true;

      try {
         if (false) {
            throw (InterruptedException) null;
         }
         for(int step = 0; step < AppConstants.length(taskOf(this)) && StringPool.count() > 0; ++step) {
            if (!(StringConstants.current() instanceof GameScreen2)) {
               break;
            }

            // The step counter is not passed on; key and value are fetched again on every
            // iteration.
            StateAccess.process(StateAccess.getKey(), StateAccess.getValue(taskOf(this)));
            AppConstants.sleep(20L);
         }
      } catch (InterruptedException e) {
         ;
      }

      GameScreen2.replaying = false;
   }

   public static void clears() {
   }
}
