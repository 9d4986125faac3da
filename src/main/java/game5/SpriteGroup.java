/*
 * Manages a list of TileMap layers: tick advances each one, removes those flagged by
 * StringPool.isActive, and clears the whole list at two mode and phase combinations. The two paint
 * methods draw every non-null layer at the given offset.
 */
package game5;

import app.main4.Game;
import app.main4.StringConstants;

public class SpriteGroup {
    public SyncVector items = new SyncVector();

    public static void cinitclone() {
    }

    /**
     * Items are removed while the index loop runs, so size is re-read on each pass. The list is
     * flushed when mode 0 reaches phase 14 or mode 1 reaches phase 0.
     */
    public final void tick(byte mode, int phase) {
        for(int index = 0; index < StringConstants.sizeOf(StringPool.getItems(this)); ++index) {
            TileMap item = (TileMap)Arrays.get(StringPool.getItems(this), index);
            if (item != null) {
                StringConstants.tickElement(item);
                if (StringPool.isActive(item)) {
                    Arrays.remove(StringPool.getItems(this), item);
                }
            }
        }

        if (mode == 0 && phase == 14) {
            Arrays.flush(StringPool.getItems(this));
        }

        if (mode == 1 && phase == 0) {
            Arrays.flush(StringPool.getItems(this));
        }

    }

    /**
     * Draws each non-null layer through Game.drawLayer, in list order.
     */
    public final void paintAll(ScaledGraphics g, int x, int y) {
        for(int index = 0; index < StringConstants.sizeOf(StringPool.getItems(this)); ++index) {
            TileMap item = (TileMap)Arrays.get(StringPool.getItems(this), index);
            if (item != null) {
                Game.drawLayer(item, g, x, y);
            }
        }

    }

    /**
     * Same traversal as paintAll, but through Game.drawLayerOffset.
     */
    public final void paintOverlay(ScaledGraphics g, int x, int y) {
        for(int index = 0; index < StringConstants.sizeOf(StringPool.getItems(this)); ++index) {
            TileMap item = (TileMap)Arrays.get(StringPool.getItems(this), index);
            if (item != null) {
                Game.drawLayerOffset(item, g, x, y);
            }
        }

    }

    public static void clears() {
    }

    static {
        Static.regClass(108);
        cinitclone();
    }
}
