/*
 * Holds a list of elements that are ticked, pruned and painted in index order. updateAll ticks
 * each element and removes those reported done, compacting the list only at two mode and step
 * pairs. paintAll and paintOverlay draw every non-null element with the given offset, as a base
 * pass and an overlay pass.
 */
package game;

import app.main.Clock2;
import app.main.StringTable;

public class SpriteList {
   public ItemList items = new ItemList();

   public final void updateAll(byte mode, int step) {
      // The size is read again on each pass, so removals inside the loop shorten the bound at
      // once.
      for(int index = 0; index < StringTable.sizeOf(SafeAccessors.itemsOf(this)); ++index) {
         Element item = (Element)Platform.elementAt(SafeAccessors.itemsOf(this), index);
         if (item != null) {
            StringTable.tick(item);
            if (SafeAccessors.isDone(item)) {
               Platform.remove(SafeAccessors.itemsOf(this), item);
            }
         }
      }

      // Compaction runs only for mode 0 at step 14 or mode 1 at step 0; other calls leave the list
      // uncompacted.
      if (mode == 0 && step == 14) {
         Platform.compact(SafeAccessors.itemsOf(this));
      }

      if (mode == 1 && step == 0) {
         Platform.compact(SafeAccessors.itemsOf(this));
      }

   }

   public final void paintAll(ScaledGraphics g, int offsetX, int offsetY) {
      for(int index = 0; index < StringTable.sizeOf(SafeAccessors.itemsOf(this)); ++index) {
         Element item = (Element)Platform.elementAt(SafeAccessors.itemsOf(this), index);
         if (item != null) {
            Clock2.paint(item, g, offsetX, offsetY);
         }
      }

   }

   /**
    * Same walk as paintAll, but calls paintOver, so it is meant to run after paintAll to draw on
    * top.
    */
   public final void paintOverlay(ScaledGraphics g, int offsetX, int offsetY) {
      for(int index = 0; index < StringTable.sizeOf(SafeAccessors.itemsOf(this)); ++index) {
         Element item = (Element)Platform.elementAt(SafeAccessors.itemsOf(this), index);
         if (item != null) {
            Clock2.paintOver(item, g, offsetX, offsetY);
         }
      }

   }

   public static void clears() {
   }

   public static void cinitclone() {
   }

   static {
      Static.regClass(108);
      cinitclone();
   }
}
