/*
 * Draws a sprite placed on a tile grid: the constructor turns a column and row into a pixel
 * anchor, and each draw call looks up the current frame's image and draws it bottom-centred there
 * unless the clock reports blocked.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

public final class TileSprite {
	public int frame;
	private int x;
	private int y;

	static {
		Static.regClass(26);
		cinitclone();
	}
	
	public void draw(ScaledGraphics graphics) {
		if (!Clock2.isBlocked() && getImage(this) != null) {
			// anchor 33: HCENTER | BOTTOM
			drawImage(graphics, (Image) getImage(this), getX(this), getY(this), 33);
		}
	}
	
	public TileSprite(int column, int row) {
		// Cells are 24 pixels, so column 2, row 1 gives x 60, the cell centre, and y 51, three
		// pixels below that cell's bottom edge at 48.
		x = column * 24 + 12;
		y = row * 24 + 24 + 3;
	}
	
	private Object loadImage() {
		Object image = Buffers.findImage(Clock.imageTable(), StringTable.nameOf(Clock2.frameOf(this)));
		if (image == null) {
			image = null;
		}
		return image;
	}
	
	/**
	 * Returns 0 instead of the field when the platform guard is not positive.
	 */
	public static int getX(Object sprite) {
		int value = 0;
		if (Platform.guard() > 0) {
			value = ((TileSprite) sprite).x;
		}
		return value;
	}
	
	public static int getY(Object sprite) {
		int value = 0;
		if (Clock.guard() > 0) {
			value = ((TileSprite) sprite).y;
		}
		return value;
	}
	
	public static void drawImage(Object graphics, Object image, int drawX, int drawY, int anchor) {
		if (Buffers.guard() > 0) {
			((ScaledGraphics) graphics).drawImage((Image) image, drawX, drawY, anchor);
		}
	}
	
	public static Object getImage(Object sprite) {
		Object image = null;
		if (Clock.guard() >= 0) {
			image = ((TileSprite) sprite).loadImage();
		}
		return image;
	}

	public static void clears() {
	}
	public static void cinitclone() {
	}
}
