/*
 * Places an image on a 24-pixel grid and paints it through ScaledGraphics. The constructor turns a
 * column and row into a pixel point. paint gets the image from imageOf, which resolveImage looks
 * up in Texts.pool() by a key built from this tile, then passes it to drawImage with the stored
 * coordinates.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class Tile2 {
    private int x;
    private int y;
    public int kind;

    static {
        Static.regClass(26);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * Example: col 2, row 1 gives x = 60, the cell's horizontal centre, and y = 51, three pixels
     * below that row's bottom edge at 48.
     */
    public Tile2(int col, int row) {
        this.x = col * 24 + 12;
        this.y = row * 24 + 24 + 3;
    }

    private Object resolveImage() {
        Object img = FieldAccessors2.select(Texts.pool(),
                StringConstants2.wrap(StringConstants.owner(this)));
        return img == null ? null : img;
    }

    public final void paint(ScaledGraphics g) {
        if (StringConstants.isHidden() || imageOf(this) == null) {
            return;
        }
        // Anchor 33 is HCENTER|BOTTOM in MIDP Graphics constants.
        drawImage(g, (Image) imageOf(this), xOf(this), yOf(this), 33);
    }

    public static int xOf(Object t) {
        return Console.length() > 0 ? ((Tile2)t).x : 0;
    }
    public static int yOf(Object t) {
        return Texts.size() > 0 ? ((Tile2)t).y : 0;
    }
    public static void drawImage(Object g, Object img, int x, int y, int anchor) {
        if (FieldAccessors2.count() > 0) {
            ((ScaledGraphics)g).drawImage7((Image)img, x, y, anchor);
        }
    }
    public static Object imageOf(Object t) {
        return Texts.size() >= 0 ? ((Tile2)t).resolveImage() : null;
    }

    public static void clears() {}
}
