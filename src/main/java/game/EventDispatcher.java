/*
 * Runnable that, on each run, reads the record stored under key 13 and either picks a fallback
 * schedule index or resyncs the platform time from that record. It then schedules work on the
 * buffer pool with its stored value and that index, ticks the clock and pauses for 100 ms.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class EventDispatcher implements Runnable {
   private final int value;

   static {
      Static.regClass(81);
      cinitclone();
   }

   public static void cinitclone() {
   }

   EventDispatcher(int value) {
      this.value = value;
   }

   public static int valueFrom(Object o) {
      return Platform.state() >= 0 ? ((EventDispatcher) o).value : 0;
   }

   public final void run() {
      BwRecord record = StringTable.lookup(13);
      int index = -1;
      // A missing record or status 15 proceeds only for the six listed platform codes; on the
      // other branch, index stays -1.
      if (record == null || Clock2.statusOf(record) == 15) {
         if (Platform.code() != 99 && Platform.code() != 103 && Platform.code() != 134 && Platform.code() != 135 && Platform.code() != 136 && Platform.code() != 137) {
            return;
         }

         // Key 37 is tried first and key 35 is the fallback; if both give a negative index, the
         // run ends without scheduling.
         index = StringTable.indexOf(37);
         if (index < 0) {
            index = StringTable.indexOf(35);
            if (index < 0) {
               return;
            }
         }
      } else if (Clock2.deltaOf(Platform.toMillis(record) - Platform.toMillis(Clock2.stamp())) > 22 || Clock2.deltaOf(Clock.timeOf(record) - Clock.timeOf(Clock2.stamp())) > 22) {
         // Time is reset from the record only when either difference, after Clock2.deltaOf,
         // exceeds 22.
         Platform.setAt(Platform.toMillis(record), Clock.timeOf(record));
      }

      // valueFrom yields 0 instead of the stored value when Platform.state() is negative.
      Clock2.schedule(Buffers.pool(), valueFrom(this), index);
      Clock.tick();

      try {
         if (false) {
            throw (InterruptedException) null;
         }
         Clock.sleep(100L);
      } catch (InterruptedException e) {
         SafeAccessors.logError(e);
      }

   }

   public static void clears() {
   }
}
