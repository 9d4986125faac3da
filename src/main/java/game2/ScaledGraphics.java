/*
 * Wraps a MIDP Graphics so game code can draw in logical units. Each drawing method multiplies
 * every position and size by Config.scale() and passes the result to a static Raw helper, which
 * makes the device call only when its guard value passes. Reads of the translation and of image
 * size go the other way, dividing device values by the same factor.
 */
package game2;

import game2.App;
import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
	/**
	 * The drawing methods reach the device context through FieldAccessors.getGraphics(this) and do
	 * not read this field directly.
	 */
	public Graphics g;
	/**
	 * Set to 1 by cinitclone and by the GameCanvas constructor, and to 0 by clears; the drawing
	 * methods scale by Config.scale() instead.
	 */
	public static int scale;
	public static void cinitclone() {
		scale = 1;
	}

	static {
		Static.regClass(67);
		cinitclone();
	}
	public ScaledGraphics() {
	}
	public ScaledGraphics(Graphics g) {
		this.g = g;
	}
	public final void setColor3(int color) {
		setColorRaw(FieldAccessors.getGraphics(this), color);
	}
	/**
	 * Converts the device translation back to logical units by integer division, so a device
	 * offset of 7 at scale 2 gives 3.
	 */
	public final int getTranslateX2() {
		return getTranslateXRaw(FieldAccessors.getGraphics(this)) / Config.scale();
	}
	public final int getTranslateY2() {
		return getTranslateYRaw(FieldAccessors.getGraphics(this)) / Config.scale();
	}
	/**
	 * At scale 2, fillRect3(5, 10, 20, 8) fills the device rectangle at (10, 20) with a size of 40
	 * by 16.
	 */
	public final void fillRect3(int x, int y, int width, int height) {
		fillRectRaw(FieldAccessors.getGraphics(this),
			Config.scale() * x, Config.scale() * y,
			Config.scale() * width, Config.scale() * height);
	}
	/**
	 * Only the position is scaled: the image is drawn at its stored size, and the anchor passes
	 * through unchanged.
	 */
	public final void drawImage3(Image image, int x, int y, int anchor) {
		drawImageRaw(
			FieldAccessors.getGraphics(this), image,
			Config.scale() * x, Config.scale() * y, anchor);
	}
	/**
	 * The source rectangle is scaled along with the destination, so srcX, srcY, width and height
	 * are logical pixels in an image stored at device resolution; transform and anchor are not
	 * scaled.
	 */
	public final void drawRegion3(
		Image image, int srcX, int srcY, int width, int height, int transform, int x,
		int y, int anchor) {
		drawRegionRaw(
			FieldAccessors.getGraphics(this), image, Config.scale() * srcX,
			Config.scale() * srcY, Config.scale() * width,
			Config.scale() * height, transform, Config.scale() * x,
			Config.scale() * y, anchor);
	}
	/**
	 * Graphics.translate adds to the current origin, so repeated calls accumulate in device units.
	 */
	public final void translate3(int x, int y) {
		translateRaw(FieldAccessors.getGraphics(this),
			Config.scale() * x, Config.scale() * y);
	}
	public final void fillRoundRect3(
		int x, int y, int width, int height, int arcWidth, int arcHeight) {
		fillRoundRectRaw(FieldAccessors.getGraphics(this),
			Config.scale() * x, Config.scale() * y,
			Config.scale() * width, Config.scale() * height,
			Config.scale() * arcWidth, Config.scale() * arcHeight);
	}
	public final void drawRoundRect3(
		int x, int y, int width, int height, int arcWidth, int arcHeight) {
		drawRoundRectRaw(FieldAccessors.getGraphics(this),
			x * Config.scale(), y * Config.scale(),
			width * Config.scale(), height * Config.scale(),
			arcWidth * Config.scale(), arcHeight * Config.scale());
	}
	public final void drawRect3(int x, int y, int width, int height) {
		drawRectRaw(FieldAccessors.getGraphics(this),
			x * Config.scale(), y * Config.scale(),
			width * Config.scale(), height * Config.scale());
	}
	/**
	 * Takes the clip rectangle in logical units; Graphics.setClip replaces any earlier clip on the
	 * device context.
	 */
	public final void setClip3(int x, int y, int width, int height) {
		setClipRaw(FieldAccessors.getGraphics(this),
			Config.scale() * x, Config.scale() * y,
			Config.scale() * width, Config.scale() * height);
	}
	/**
	 * A 48-pixel-wide image reports 24 at scale 2; at scale 3, a width of 50 gives 16 because the
	 * remainder is dropped.
	 */
	public static int getScaledWidth(Image image) {
		return imageWidth(image) / Config.scale();
	}
	public static int getScaledHeight(Image image) {
		return imageHeight(image) / Config.scale();
	}
	// Draws a full circle/ellipse outline.
	public final void drawArc3(int x, int y, int width, int height) {
		drawArcRaw(FieldAccessors.getGraphics(this),
			Config.scale() * x, Config.scale() * y,
			Config.scale() * width, Config.scale() * height, 0, 360);
	}
	public final void drawLine3(int x1, int y1, int x2, int y2) {
		drawLineRaw(FieldAccessors.getGraphics(this),
			Config.scale() * x1, Config.scale() * y1,
			Config.scale() * x2, Config.scale() * y2);
	}
	/**
	 * Each Raw helper casts its target to the MIDP type and makes the call only when its guard
	 * value passes; the getters return 0 when their guard fails, so a failed guard shows up as a
	 * zero size or offset.
	 */
	public static void translateRaw(Object target, int x, int y) {
		if (FieldAccessors.level() >= 0)
			((Graphics) target).translate(x, y);
	}
	public static void drawLineRaw(Object target, int x1, int y1, int x2, int y2) {
		if (StaticAccessors.sign() >= 0)
			((Graphics) target).drawLine(x1, y1, x2, y2);
	}
	public static void drawImageRaw(Object target, Object image, int x, int y, int anchor) {
		if (StringCrypt.sign() < 0)
			((Graphics) target).drawImage((Image) image, x, y, anchor);
	}
	public static void drawArcRaw(Object target, int x, int y, int width, int height, int startAngle, int arcAngle) {
		if (ConstantAccessors.value() > 0)
			((Graphics) target).drawArc(x, y, width, height, startAngle, arcAngle);
	}
	public static void drawRoundRectRaw(Object target, int x, int y, int width, int height, int arcWidth, int arcHeight) {
		if (FieldAccessors.level() > 0)
			((Graphics) target).drawRoundRect(x, y, width, height, arcWidth, arcHeight);
	}
	public static void fillRectRaw(Object target, int x, int y, int width, int height) {
		if (Config.sign() > 0)
			((Graphics) target).fillRect(x, y, width, height);
	}
	public static void drawRectRaw(Object target, int x, int y, int width, int height) {
		if (Config.sign() > 0)
			((Graphics) target).drawRect(x, y, width, height);
	}
	public static void fillRoundRectRaw(Object target, int x, int y, int width, int height, int arcWidth, int arcHeight) {
		if (StaticAccessors.sign() > 0)
			((Graphics) target).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}
	public static void setClipRaw(Object target, int x, int y, int width, int height) {
		if (ConstantAccessors.value() > 0)
			((Graphics) target).setClip(x, y, width, height);
	}
	public static void drawRegionRaw(
		Object target, Object image, int srcX, int srcY, int width, int height, int transform, int x,
		int y, int anchor) {
		if (App.sign() >= 0)
			((Graphics) target).drawRegion(
				(Image) image, srcX, srcY, width, height, transform, x, y, anchor);
	}
	public static int imageHeight(Object target) {
		return FieldAccessors.level() >= 0 ? ((Image) target).getHeight()
			: 0;
	}
	public static void setColorRaw(Object target, int color) {
		if (ConstantAccessors.value() >= 0) ((Graphics) target).setColor(color);
	}
	public static int getTranslateYRaw(Object target) {
		return Config.sign() > 0 ? ((Graphics) target).getTranslateY()
			: 0;
	}
	public static int getTranslateXRaw(Object target) {
		return App.sign() >= 0 ? ((Graphics) target).getTranslateX()
			: 0;
	}
	public static int imageWidth(Object target) {
		return App.sign() > 0 ? ((Image) target).getWidth()
			: 0;
	}
	/**
	 * Sets scale to 0, where cinitclone sets it to 1.
	 */
	public static void clears() {
		scale = 0;
	}
}
