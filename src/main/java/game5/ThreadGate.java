/*
 * Coordinates threads through one shared monitor. Each lettered hold method sets its busy flag,
 * then calls StringPool.waitOn on getLock() with a fixed millisecond limit (holdJ has no limit).
 * The matching release method notifies that monitor and clears the flag, but only when its isBusy
 * check passes. Timed holds report whether they woke before their limit, while awaitIdle,
 * awaitMillis and awaitQuiet poll in 2000 ms steps until a condition or deadline is met. resetAll
 * wakes waiters and clears flags, clears also drops the monitor, and cinitclone, run by the static
 * initializer, builds a fresh one.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import game.ListItem;
import game.Static;
import game2.CacheLoader;

public final class ThreadGate {
   /**
    * Position of the current StringPool entry captured by holdLTimed before it waits, compared
    * after the wait to detect progress.
    */
   private static int savedCount;
   /**
    * Monitor used by every hold and release; created by cinitclone and set to null by clears.
    */
   private static Object lock;
   /**
    * Cleared by resetAll, clears and cinitclone; nothing in this class sets it to true.
    */
   public static boolean stopped;
   public static boolean busyB;
   private static boolean busyC;
   private static boolean busyD;
   private static boolean busyE;
   private static boolean busyF;
   private static boolean busyG;
   private static boolean busyH;
   private static boolean busyI;
   private static boolean busyJ;
   private static boolean busyK;
   private static boolean busyL;
   private static boolean busyM;
   private static boolean busyN;
   private static boolean busyO;
   private static boolean busyP;

   /**
    * Does nothing when Game.thread() is null; otherwise rechecks Game.isIdle every 2000 ms for at
    * most 60000 ms, and the last pause can run past that limit.
    */
   public static void awaitIdle() {
      if (Game.thread() != null) {
         long start = Game.nowMillis();

         while (!Game.isIdle() && Game.nowMillis() - start < 60000L) {
            AppConstants.pause(2000L);
         }
      }
   }

   /**
    * Notifies before clearing the flags, so threads inside a hold are woken and not left to time
    * out; lock and savedCount are left as they are.
    */
   public static void resetAll() {
      synchronized (getLock()) {
         StringConstants.notifyAll(getLock());
      }

      busyB = busyD = busyE = busyF = busyG = busyH = busyJ = false;
      busyC = busyI = stopped = busyK = busyL = busyM = busyN = busyO = busyP = false;
      game3.AppSettings.isPaused = false;
      StringPool.reset();
   }

   /**
    * The flag is set outside the monitor and not rechecked inside it, unlike holdJ, so a release
    * that lands before the wait starts still leaves this hold waiting up to its 2000 ms limit.
    */
   public static void holdC() {
      busyC = true;
      synchronized (getLock()) {
         try {
            StringPool.waitOn(getLock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   /**
    * Same polling as awaitIdle but against AppConstants.isDone with a caller-chosen limit; a limit
    * of 0 or less skips the loop, and 5000 allows three pauses (at about 0, 2000 and 4000 ms
    * elapsed).
    */
   public static void awaitMillis(long timeoutMillis) {
      if (Game.thread() != null) {
         long start = Game.nowMillis();

         while (!AppConstants.isDone() && Game.nowMillis() - start < timeoutMillis) {
            AppConstants.pause(2000L);
         }
      }
   }

   /**
    * Returns true when woken before 500 ms and false when the full limit ran out; a notify after
    * 120 ms gives 120 < 500, so true, and the elapsed time includes waiting to enter the monitor.
    */
   public static boolean holdBTimed() {
      busyB = true;
      long start = Game.nowMillis();
      synchronized (getLock()) {
         try {
            StringPool.waitOn(getLock(), 500L);
         } catch (InterruptedException ignored) {
         }
      }

      return Game.nowMillis() - start < 500L;
   }

   /**
    * The notification goes to the shared monitor, so any hold waiting on it may wake, not only
    * holdC, and a timed hold woken this way reports success.
    */
   public static void releaseC() {
      if (isBusyC()) {
         synchronized (getLock()) {
            StringConstants.notifyAll(getLock());
         }

         // Cleared after leaving the monitor; a new holdC between the notify and this line has its
         // flag reset here.
         busyC = false;
      }
   }

   /**
    * Same timing test as holdBTimed with a 7000 ms limit.
    */
   public static boolean holdKTimed() {
      busyK = true;
      long start = Game.nowMillis();
      synchronized (getLock()) {
         try {
            StringPool.waitOn(getLock(), 7000L);
         } catch (InterruptedException ignored) {
         }
      }

      return Game.nowMillis() - start < 7000L;
   }

   /**
    * Gated on AppConstants.hasWaiters rather than on an isBusy check like the other releases.
    */
   public static void releaseB() {
      if (AppConstants.hasWaiters()) {
         synchronized (getLock()) {
            StringConstants.notifyAll(getLock());
         }

         busyB = false;
      }
   }

   /**
    * Returns true when there is no current entry after the wait, or its position moved past the
    * saved one; a saved 4 and a later 5 give true, and an unchanged 4 gives false.
    */
   public static boolean holdLTimed() {
      // With no current entry the saved position is 0, so any positive position afterwards counts
      // as progress.
      savedCount = StringPool.currentEntry() != null ? StringPool.entryPosition(StringPool.currentEntry()) : 0;
      busyL = true;
      synchronized (getLock()) {
         try {
            StringPool.waitOn(getLock(), 3000L);
         } catch (InterruptedException ignored) {
         }
      }

      return StringPool.currentEntry() == null || StringPool.entryPosition(StringPool.currentEntry()) > getSavedCount();
   }

   public static void holdD() {
      busyD = true;
      synchronized (getLock()) {
         try {
            StringPool.waitOn(getLock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   /**
    * Same timing test as holdBTimed with a 5000 ms limit.
    */
   public static boolean holdNTimed() {
      busyN = true;
      long start = Game.nowMillis();
      synchronized (getLock()) {
         try {
            StringPool.waitOn(getLock(), 5000L);
         } catch (InterruptedException ignored) {
         }
      }

      return Game.nowMillis() - start < 5000L;
   }

   public static void releaseD() {
      if (isBusyD()) {
         synchronized (getLock()) {
            StringConstants.notifyAll(getLock());
         }

         busyD = false;
      }
   }

   /**
    * The limit is fixed at 20000 ms; if Arrays.isEmpty() holds after the wait, CacheLoader.busy is
    * cleared and false is returned however quickly the wake came, otherwise true means woken
    * before the limit.
    */
   public static boolean holdOTimed() {
      busyO = true;
      long timeoutMillis = 20000L;
      if (timeoutMillis < 0L) {
         synchronized (getLock()) {
            try {
               AppConstants.waitForever(getLock());
            } catch (InterruptedException ignored) {
            }
         }

         if (Arrays.isEmpty()) {
            CacheLoader.busy = false;
            return false;
         } else {
            return true;
         }
      } else {
         long start = Game.nowMillis();
         synchronized (getLock()) {
            try {
               StringPool.waitOn(getLock(), 20000L);
            } catch (InterruptedException ignored) {
            }
         }

         if (Arrays.isEmpty()) {
            CacheLoader.busy = false;
            return false;
         } else {
            return Game.nowMillis() - start < 20000L;
         }
      }
   }

   public static void holdE() {
      busyE = true;
      synchronized (getLock()) {
         try {
            StringPool.waitOn(getLock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   // True only if every name has a matching tile whose owner is within 100 of the target tile.
   public static boolean hasMatchingEntry() {
      // For each name only the first tile with that name is examined; if that tile lacks an owner
      // or is too far away the result is false even when a later tile would pass, and an empty
      // name list gives true.
      nameLoop:
      for (int nameIndex = 0; nameIndex < StringConstants.sizeOf(Game.names()); nameIndex++) {
         String name = (String)Arrays.get(Game.names(), nameIndex);

         for (int tileIndex = 0; tileIndex < StringConstants.sizeOf(StringConstants.tileList()); tileIndex++) {
            ListItem effect = (ListItem)Arrays.get(StringConstants.tileList(), tileIndex);
            if (StringConstants.equalsName(Game.tileName(effect), name)) {
               // Distance comes from AppConstants.pathLength on the sizes and positions of the
               // target tile and the owner, and exactly 100 still passes.
               if (Arrays.findOwner(effect) != null
                  && AppConstants.pathLength(
                        Arrays.sizeOf(Game.targetTile()),
                        AppConstants.positionOf(Game.targetTile()),
                        Arrays.sizeOf(Arrays.findOwner(effect)),
                        AppConstants.positionOf(Arrays.findOwner(effect))
                     )
                     <= 100) {
                  continue nameLoop;
               }

               return false;
            }
         }

         // Reached when no tile matches the current name.
         return false;
      }

      return true;
   }

   public static void releaseE() {
      if (isBusyE()) {
         synchronized (getLock()) {
            StringConstants.notifyAll(getLock());
         }

         busyE = false;
      }
   }

   // True only if every name has a matching tile.
   public static boolean hasAllMatches() {
      // An empty name list gives true, and each name scans the tile list from its start, so cost
      // grows as names times tiles.
      nameLoop:
      for (int nameIndex = 0; nameIndex < StringConstants.sizeOf(Game.names()); nameIndex++) {
         String name = (String)Arrays.get(Game.names(), nameIndex);

         for (int tileIndex = 0; tileIndex < StringConstants.sizeOf(StringConstants.tileList()); tileIndex++) {
            ListItem effect = (ListItem)Arrays.get(StringConstants.tileList(), tileIndex);
            if (StringConstants.equalsName(Game.tileName(effect), name)) {
               continue nameLoop;
            }
         }

         return false;
      }

      return true;
   }

   /**
    * Unlike the other holds this wait has no timeout, so it returns only on a notify or an
    * interrupt, or at once if the release already happened.
    */
   public static void holdJ() {
      // releaseJ clears this flag inside the same monitor, so the check below either sees a
      // release made after this line or the wait receives its notify.
      busyJ = true;
      synchronized (getLock()) {
         try {
            if (busyJ) {
               AppConstants.waitForever(getLock());
            }
         } catch (InterruptedException ignored) {
         }
      }
   }

   /**
    * Unlike the other releases, the flag is cleared inside the monitor before notifying, which is
    * what lets holdJ skip its unbounded wait.
    */
   public static void releaseJ() {
      if (isBusyJ()) {
         synchronized (getLock()) {
            busyJ = false;
            StringConstants.notifyAll(getLock());
         }
      }
   }

   /**
    * Same 2000 ms hold as holdC, paired with releaseF.
    */
   public static void holdF() {
      busyF = true;
      synchronized (getLock()) {
         try {
            StringPool.waitOn(getLock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseF() {
      if (isBusyF()) {
         synchronized (getLock()) {
            StringConstants.notifyAll(getLock());
         }

         busyF = false;
      }
   }

   public static void holdG() {
      busyG = true;
      synchronized (getLock()) {
         try {
            StringPool.waitOn(getLock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseG() {
      if (isBusyG()) {
         synchronized (getLock()) {
            StringConstants.notifyAll(getLock());
         }

         busyG = false;
      }
   }

   public static void holdH() {
      busyH = true;
      synchronized (getLock()) {
         try {
            StringPool.waitOn(getLock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseH() {
      if (isBusyH()) {
         synchronized (getLock()) {
            StringConstants.notifyAll(getLock());
         }

         busyH = false;
      }
   }

   public static void holdI() {
      busyI = true;
      synchronized (getLock()) {
         try {
            StringPool.waitOn(getLock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseI() {
      if (isBusyI()) {
         synchronized (getLock()) {
            StringConstants.notifyAll(getLock());
         }

         busyI = false;
      }
   }

   public static void releaseK() {
      if (isBusyK()) {
         synchronized (getLock()) {
            StringConstants.notifyAll(getLock());
         }

         busyK = false;
      }
   }

   public static void releaseL() {
      if (isBusyL()) {
         synchronized (getLock()) {
            StringConstants.notifyAll(getLock());
         }

         busyL = false;
      }
   }

   /**
    * Hold of up to 3000 ms, paired with releaseM.
    */
   public static void holdM() {
      busyM = true;
      synchronized (getLock()) {
         try {
            StringPool.waitOn(getLock(), 3000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseM() {
      if (isBusyM()) {
         synchronized (getLock()) {
            StringConstants.notifyAll(getLock());
         }

         busyM = false;
      }
   }

   public static void releaseN() {
      if (isBusyN()) {
         synchronized (getLock()) {
            StringConstants.notifyAll(getLock());
         }

         busyN = false;
      }
   }

   public static void releaseO() {
      if (isBusyO()) {
         synchronized (getLock()) {
            StringConstants.notifyAll(getLock());
         }

         busyO = false;
      }
   }

   /**
    * Shortest hold at 500 ms, and unlike holdBTimed it reports nothing about whether it was woken.
    */
   public static void holdP() {
      busyP = true;
      synchronized (getLock()) {
         try {
            StringPool.waitOn(getLock(), 500L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseP() {
      if (isBusyP()) {
         synchronized (getLock()) {
            StringConstants.notifyAll(getLock());
         }

         busyP = false;
      }
   }

   // Waits up to five minutes until every name has a matching tile with an owner.
   public static void awaitQuiet() {
      // Returns at once when Game.thread() is null or the name list is empty; otherwise a missing
      // tile or an ownerless first match triggers another check after 2000 ms, and after 300000 ms
      // it returns with no sign of which ended it.
      if (Game.thread() != null) {
         long start = Game.nowMillis();

         while (true) {
            boolean allMatched = true;

            for (int nameIndex = 0; nameIndex < StringConstants.sizeOf(Game.names()); nameIndex++) {
               String name = (String)Arrays.get(Game.names(), nameIndex);
               boolean found = false;

               for (int tileIndex = 0; tileIndex < StringConstants.sizeOf(StringConstants.tileList()); tileIndex++) {
                  ListItem effect = (ListItem)Arrays.get(StringConstants.tileList(), tileIndex);
                  if (StringConstants.equalsName(Game.tileName(effect), name)) {
                     found = true;
                     if (Arrays.findOwner(effect) == null) {
                        allMatched = false;
                     }
                     break;
                  }
               }

               // One failing name is enough, so the rest of the names are not checked in this
               // pass.
               if (!found || !allMatched) {
                  allMatched = false;
                  break;
               }
            }

            if (allMatched || Game.nowMillis() - start >= 300000L) {
               return;
            }

            AppConstants.pause(2000L);
         }
      }
   }

   /**
    * Each isBusy method reports its flag only while its counter test holds; tests written as >= 0
    * pass for any non-negative count, tests written as > 0 report false at zero.
    */
   public static boolean isBusyO() {
      return AppConstants.waiterCount() > 0 ? busyO : false;
   }

   public static boolean isBusyC() {
      return StateAccess.activeCount() > 0 ? busyC : false;
   }

   public static boolean isBusyF() {
      return Game.queuedCount() > 0 ? busyF : false;
   }

   public static boolean isBusyI() {
      return Arrays.count() > 0 ? busyI : false;
   }

   public static boolean isBusyE() {
      return StringConstants.pendingCount() >= 0 ? busyE : false;
   }

   public static boolean isBusyP() {
      return AppConstants.waiterCount() >= 0 ? busyP : false;
   }

   public static boolean isBusyH() {
      return Arrays.count() > 0 ? busyH : false;
   }

   public static boolean isBusyN() {
      return StateAccess.activeCount() >= 0 ? busyN : false;
   }

   public static boolean isBusyL() {
      return Game.queuedCount() > 0 ? busyL : false;
   }

   public static boolean isBusyD() {
      return StringConstants.pendingCount() > 0 ? busyD : false;
   }

   public static boolean isBusyK() {
      return Game.queuedCount() >= 0 ? busyK : false;
   }

   public static boolean isBusyM() {
      return Arrays.count() > 0 ? busyM : false;
   }

   public static boolean isBusyJ() {
      return Arrays.count() >= 0 ? busyJ : false;
   }

   /**
    * Reports 0 instead of the saved position whenever Arrays.count() is not positive, which
    * holdLTimed then compares against.
    */
   public static int getSavedCount() {
      return Arrays.count() > 0 ? savedCount : 0;
   }

   // Shared monitor that all hold/release pairs wait and notify on.
   public static Object getLock() {
      // Returns null when AppConstants.waiterCount() is negative, and always after clears until
      // cinitclone runs.
      return AppConstants.waiterCount() >= 0 ? lock : null;
   }

   public static boolean isBusyG() {
      return StringConstants.pendingCount() > 0 ? busyG : false;
   }

   /**
    * Drops the monitor without notifying, so cinitclone must run before any hold or release, since
    * synchronizing on a null getLock() throws NullPointerException.
    */
   public static void clears() {
      savedCount = 0;
      lock = null;
      stopped = busyB = busyC = busyD = busyE = busyF = busyG = busyH = busyI = busyJ = busyK = busyL = busyM = busyN = busyO = busyP = false;
   }

   static {
      // Registers the class through Static.regClass before cinitclone sets the initial state.
      Static.regClass(32);
      cinitclone();
   }

   /**
    * Builds a new monitor each call, so threads still waiting on an earlier one are not reached by
    * later releases; savedCount is left unchanged.
    */
   public static void cinitclone() {
      busyC = busyD = busyE = busyF = busyG = busyH = busyI = busyJ = busyK = busyL = busyM = busyN = busyO = busyP = false;
      stopped = busyB = false;
      lock = new Object();
   }
}
