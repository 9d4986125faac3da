/*
 * Runnable that emits one text built from the shared short table. Over six steps, one second
 * apart, it classifies a segment of the source screen's heights array as 0, 1 or 2. For each step
 * it emits a label picked by that result and writes the result to the screen as a byte. The static
 * accessors check a state value before each read and return 0 or null when the check fails. clears
 * nulls the shared table set by cinitclone.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class ProgressReporter implements Runnable {
   private static short[] table;
   private GameScreen source;

   static {
      Static.regClass(73);
      cinitclone();
   }

   public static void cinitclone() {
      table = new short[]{1322, 1287, 7081, 1306, 1358, 1283, 1295, 2674, 2655, 5361, 2626, 2582, 2651, 2647, 2572, 2582};
   }

   ProgressReporter(GameScreen source) {
      this.source = source;
   }

   public static int hashOf(Object o) {
      // When Buffers.count() is not positive this gives 0, so each XOR-ed offset below reduces to
      // its bare constant.
      return Buffers.count() > 0 ? Platform.hashOf(o) : 0;
   }

   public static int[] heightsOf(Object o) {
      return StringTable.size() > 0 ? ((GameScreen) o).heights : null;
   }

   public static GameScreen sourceOf(Object o) {
      return SafeAccessors.state() <= 0 ? ((ProgressReporter) o).source : null;
   }

   public static short[] currentTable() {
      return SafeAccessors.state() < 0 ? table : null;
   }

   public static void writeByte(Object o, byte value) {
      if (SafeAccessors.state() <= 0) {
         GameScreen.writeByte((GameScreen) o, value);
      }
   }

   public static String tableText(Object o, int offset, int length, int key) {
      return Platform.state() > 0 ? StringTable.toText((short[]) o, offset, length, key) : null;
   }

   public static String bufferText(Object o, int offset, int length, int key) {
      return Clock2.state() > 0 ? Buffers.toText((short[]) o, offset, length, key) : null;
   }

   public final void run() {
      short[] strings = currentTable();
      int key = hashOf(Clock.now());
      Platform.emit(tableText(strings, 0x1ac8c9 ^ hashOf(Clock2.offsetA()), 0x1aab3a ^ hashOf(Clock.offsetC()), 0x1acccb ^ key), Clock2.stamp());

      for(int step = 0; step < 6; ++step) {
         try {
            if (false) {
               throw (InterruptedException) null;
            }
            Clock.sleep(1000L);
         } catch (InterruptedException e) {
            SafeAccessors.logError(e);
         }

         int result;
         // Each step samples index 120 + step*10, so step 2 checks index 140. A top byte (bits
         // 24-31) of zero counts as transparent.
         if (heightsOf(sourceOf(this))[120 + step * 10] >>> 24 == 0) {
            // compare the non-transparent entries along this segment's row and column
            int rowCount = 0;

            // Covers indices step*10 to step*10+9, so step 1 reads 10 through 19.
            for(int i = 0; i < 10; ++i) {
               if (heightsOf(sourceOf(this))[i + step * 10] >>> 24 != 0) {
                  ++rowCount;
               }
            }

            int columnCount = 0;

            // Strides by 60, so step 1 reads 10, 70, …, 550. For step 5 this reaches index 590, so
            // the array needs at least 591 entries.
            for(int i = 0; i < 10; ++i) {
               if (heightsOf(sourceOf(this))[step * 10 + i * 60] >>> 24 != 0) {
                  ++columnCount;
               }
            }

            // Ties give 0; the result is 1 only when the column has more opaque entries than the
            // row.
            if (rowCount < columnCount) {
               result = 1;
            } else {
               result = 0;
            }
         } else {
            // A non-zero top byte at the sampled index skips both counts.
            result = 2;
         }

         short[] labelTable = currentTable();
         int labelKey = hashOf(SafeAccessors.prefix());
         // result indexes the labels array directly, so that array needs at least three entries.
         Platform.emit(SafeAccessors.wrap(Buffers.appendItem(new StringBuffer(bufferText(labelTable, 0x1abdaa ^ hashOf(Clock2.offsetB()), 0x1ab2ec ^ hashOf(SafeAccessors.suffix()), 0x1acf73 ^ labelKey)), SafeAccessors.labels(sourceOf(this))[result])), Clock2.stamp());
         // The byte is written only while SafeAccessors.state() is at most 0.
         writeByte(sourceOf(this), (byte)result);
      }

   }

   public static void clears() {
      // currentTable then returns null until cinitclone runs again.
      table = null;
   }
}
