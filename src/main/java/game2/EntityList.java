/*
 * Keeps a list of TileLayers and passes each per-cycle call on to them. dispatchEvent ticks every
 * layer and drops those that report needing removal. render and renderOverlay draw each layer at
 * an offset through two different draw calls.
 */
package game2;

public class EntityList {
   public SyncVector children = new SyncVector();

   public final void dispatchEvent(byte mode, int code) {
      int index = 0;

      while(true) {
         // The size is read again on every pass, so the bound follows removals made inside the
         // loop; two mode and code pairs then clear the whole list after all layers have ticked.
         if (index >= app.main2.ConstantAccessors.sizeOf(game2.StringCrypt.childrenOf(this))) {
            if (mode == 0 && code == 14) {
               game2.Config.clearAll(game2.StringCrypt.childrenOf(this));
            }

            if (mode == 1 && code == 0) {
               game2.Config.clearAll(game2.StringCrypt.childrenOf(this));
            }

            return;
         }

         TileLayer layer = (TileLayer)game2.Config.elementAt(game2.StringCrypt.childrenOf(this), index);
         // Null slots are skipped in all three loops.
         if (layer != null) {
            app.main2.ConstantAccessors.tick(layer);
            if (game2.StringCrypt.needsRemoval(layer)) {
               game2.Config.removeItem(game2.StringCrypt.childrenOf(this), layer);
            }
         }

         ++index;
      }
   }

   public final void render(ScaledGraphics graphics, int x, int y) {
      for(int index = 0; index < app.main2.ConstantAccessors.sizeOf(game2.StringCrypt.childrenOf(this)); ++index) {
         TileLayer layer = (TileLayer)game2.Config.elementAt(game2.StringCrypt.childrenOf(this), index);
         if (layer != null) {
            app.main2.FieldAccessors.drawFrame(layer, graphics, x, y);
         }
      }

   }

   public final void renderOverlay(ScaledGraphics graphics, int x, int y) {
      for(int index = 0; index < app.main2.ConstantAccessors.sizeOf(game2.StringCrypt.childrenOf(this)); ++index) {
         TileLayer layer = (TileLayer)game2.Config.elementAt(game2.StringCrypt.childrenOf(this), index);
         if (layer != null) {
            app.main2.FieldAccessors.drawLayer(layer, graphics, x, y);
         }
      }

   }

   public static void clears() {
   }

   static {
      Static.regClass(108);
      cinitclone();
   }

   public static void cinitclone() {
   }
}
