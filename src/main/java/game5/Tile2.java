/*
 * Places one tile on a 24-pixel grid and paints its image with the image's bottom centre at the
 * tile's origin. The constructor turns a column and row into a fixed origin. Paint fetches the
 * image through Lookups, keyed by the game's index for this tile. It skips drawing when the game
 * is locked or no image is found. Each static accessor checks a counter first, giving 0 or null
 * instead of reading the tile.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Tile2 {
    private int originX;
    private int originY;
    public int index;

    static {
        Static.regClass(26);
        cinitclone();
    }

    public static void cinitclone() {}

    public Tile2(int column, int row) {
        // The horizontal origin is the cell's centre: column 2 gives 2*24+12 = 60.
        originX = column * 24 + 12;
        // The vertical origin is row*24 + 24 + 3, so row 1 gives 51.
        originY = row * 24 + 24 + 3;
    }

    private Object fetchImage() {
        Object image = Lookups.get(AppConstants.imageTable(),
                StringConstants.toKey(Game.tileIndex(this)));
        if (image == null) {
            image = null;
        }
        return image;
    }

    public static int originXOf(Object tile) {
        int originX;
        // Returns 0 unless Checks.counter() is positive.
        if (Checks.counter() > 0) {
            originX = ((Tile2) tile).originX;
        } else {
            originX = 0;
        }
        return originX;
    }

    public static int originYOf(Object tile) {
        int originY;
        if (AppConstants.counter() > 0) {
            originY = ((Tile2) tile).originY;
        } else {
            originY = 0;
        }
        return originY;
    }

    public static void drawTo(Object graphics, Object image, int x, int y, int anchor) {
        // Nothing is drawn unless Lookups.counter() is positive.
        if (Lookups.counter() > 0) {
            ((ScaledGraphics) graphics).drawImage((Image) image, x, y, anchor);
        }
    }

    public static Object imageOf(Object tile) {
        Object image;
        // A counter of zero still fetches; only a negative value yields null.
        if (AppConstants.counter() >= 0) {
            image = ((Tile2) tile).fetchImage();
        } else {
            image = null;
        }
        return image;
    }

    public final void paint(ScaledGraphics graphics) {
        // imageOf runs again below, so the lookup happens twice per paint.
        if (Game.isLocked() || imageOf(this) == null) {
            return;
        }

        drawTo(graphics, (Image) imageOf(this), originXOf(this), originYOf(this),
                  Graphics.BOTTOM | Graphics.HCENTER);
    }

    public static void clears() {}
}
