/*
 * Turns a grid cell into a pixel position and paints the image for the current frame there. draw
 * asks getImage, which calls loadImage to look the image up through Guard.fetch with a key built
 * from the frame.
 */
package game3;

import game3.main.ThreadUtil;
import game3.main.ValueGuard;
import game3.main.StringGuard;

import javax.microedition.lcdui.Image;

public final class Sprite2 {
	public int frame;

	/** Display position in pixels (world column/row × cell size + offset). */
	private int screenX;

	private int screenY;

	public Sprite2(int col, int row) {
		// Cells are 24 pixels wide, so col 2, row 1 gives x 60 and y 51.
		this.screenX = col * 24 + 12;
		this.screenY = row * 24 + 24 + 3;
	}
	
	public final void draw(Painter painter) {
		// Nothing is drawn while hidden or when no image is found, and getImage runs twice, once
		// for the test and once for the paint.
		if (!ValueGuard.isHidden() && getImage(this) != null) {
			drawImage(painter, (Image) getImage(this), getScreenX(this), getScreenY(this), 33);
		}
	}

	private Object loadImage() {
		Object decodedImage=
			Guard.fetch(ThreadUtil.source(),StringGuard.key(ValueGuard.frameOf(this)));
		if (null==decodedImage)
			return null;
		return decodedImage;
	}

	public static int getScreenX(Object o) {
		// The position getters return 0 unless their level or state check is positive.
		if (ConfigAccess.level() > 0)
			return ((Sprite2) o).screenX;
		return 0;
	}

	public static int getScreenY(Object o) {
		if (ThreadUtil.state() > 0)
			return ((Sprite2) o).screenY;
		return 0;
	}

	public static void drawImage(Object gfx, Object img, int x, int y, int anchor) {
		// Paints only when Guard.count() is positive.
		if (Guard.count() > 0)
			((Painter) gfx).drawImage4((Image) img, x, y, anchor);
	}

	public static Object getImage(Object o) {
		if (ThreadUtil.state() >= 0) {
			return ((Sprite2) o).loadImage();
		}
		return null;
	}

	public static void cinitclone() {
	}
	public static void clears() {
	}

	static {
		Static.regClass(26);
		cinitclone();
	}
}
