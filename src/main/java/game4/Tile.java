/*
 * Grid cell that draws its image anchored by its horizontal centre and bottom edge at a pixel
 * position derived from its column and row. The image is loaded on demand from a key for this
 * tile, and separate status checks gate each step, so a coordinate can come out as 0 or the draw
 * can be skipped.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Tile {

	static {
		Static.regClass(26);
		cinitclone();
	}

	public static void cinitclone() {}

	/**
	 * Cells are 24 pixels apart; for example, column 2, row 1 gives x = 12 + 48 = 60 and y = 24 +
	 * 24 + 3 = 51.
	 */
	public Tile(int c, int r) {
		x = 12 + 24 * c;
		y = 24 + r * 24 + 3;
	}

	public final void draw(ScaledGraphics g) {

		if (SafeAccessors.drawingDisabled())
			return;

		// the image is looked up again for the draw call
		if (imageOf(this) != null)
			drawImageOn(g, (Image) imageOf(this), xOf(this), yOf(this), Graphics.HCENTER | Graphics.BOTTOM);
	}

	public int flags;

	private int x;
	private int y;

	private Object resolveImage() {
		return CodecUtil.loadImage(Display2.getImageSource(), Lists.lookup(SafeAccessors.keyOf(this)));
	}

	/**
	 * Returns 0 instead of the stored x when Guard.status() is not positive.
	 */
	public static int xOf(Object t) {
		return Guard.status() > 0 ? ((Tile) t).x : 0;
	}

	public static int yOf(Object t) {
		return Display2.state() > 0 ? ((Tile) t).y : 0;
	}

	public static Object imageOf(Object t) {

		if (Display2.state() < 0)
			return null;

		return ((Tile) t).resolveImage();
	}

	/**
	 * Draws nothing unless CodecUtil.state() is positive.
	 */
	public static void drawImageOn(Object g, Object img, int x, int y, int a) {

		if (CodecUtil.state() > 0) {
			((ScaledGraphics) g).drawImage5((Image) img, x, y, a);
		}
	}

	public static void clears() {}
}
