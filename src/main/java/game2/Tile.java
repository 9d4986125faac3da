package game2;

import game2.main.GameState;
import game2.main.GameView;
import game2.main.ImageKeys;

import javax.microedition.lcdui.Image;

public final class Tile {

    public int index;

    private int x;
    private int y;

    static {
        Static.regClass(26);
        cinitclone();
    }

    public static void cinitclone() {}

    // Converts grid cell (column, row) to pixel position on a 24-pixel grid
    public Tile(int column, int row) {
        // Places x at the horizontal middle of the 24-pixel cell; column 2 gives 2*24+12 = 60.
        this.x = column * 24 + 12;
        // Places y 3 pixels below the cell's bottom edge; row 1 gives 1*24+24+3 = 51. With a
        // bottom anchor, the image then rests on that line.
        this.y = row * 24 + 24 + 3;
    }

    private Object loadImage() {
        Object image = ImageCache.fetch(GameState.getDrawScale(),
                ImageKeys.keyFor(GameView.indexOf(this)));
        if (image == null) return null;
        return image;
    }

    // Returns the stored x, or 0 when the guard value is not positive
    public static int getX(Object tileObj) {
        // The x guard reads Counter, while getY reads GameState.mode, so one coordinate can be 0
        // while the other is not.
        if (Counter.value() > 0) {
            return ((Tile) tileObj).x;
        }
        return 0;
    }

    // Returns the stored y, or 0 when the guard value is not positive
    public static int getY(Object tileObj) {
        if (GameState.mode() > 0) {
            return ((Tile) tileObj).y;
        }
        return 0;
    }

    public static void drawImage(Object gfx, Object img, int x, int y, int anchor) {
        // Draws nothing unless ImageCache.mode() is positive.
        if (ImageCache.mode() > 0) {
            ((ScaledGraphics) gfx).drawImage2((Image) img, x, y, anchor);
        }
    }

    public static Object getImage(Object tileObj) {
        // Unlike the coordinate guards, a mode of exactly 0 still loads the image.
        if (GameState.mode() >= 0) {
            return ((Tile) tileObj).loadImage();
        }
        return null;
    }

    // Draws the tile at its stored (x, y) using anchor 33 (BOTTOM | HCENTER)
    public final void paint(ScaledGraphics gfx) {
        // Hidden views skip painting entirely, and no image lookup happens.
        if (!GameView.isHidden()) {
            Object img = getImage(this);
            if (img != null) {
                drawImage(gfx, (Image) getImage(this), getX(this), getY(this), 33);
            }
        }
    }

    public static void clears() {}
}
