/*
 * Wraps an LCDUI Graphics so drawing code can work in logical units. Instance methods multiply
 * coordinates and sizes by Console.getScale() and pass them, along with the graphics from
 * StringConstants.graphicsOf(this), to static helpers that make the real Graphics or Image call.
 * Reading methods go the other way and divide device values by the same factor. Each static helper
 * makes its platform call only when its guard check passes, and its queries return 0 otherwise.
 * The drawing methods read Console.getScale(), not the static scale field.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class ScaledGraphics {
	/**
	 * Starts at 1 from cinitclone; GameCanvas's constructor also writes it, and clears() sets it
	 * to 0.
	 */
	public static int  scale;
	/**
	 * Target graphics given by the one-argument constructor; the no-argument constructor leaves it
	 * null.
	 */
	public Graphics     g;
	static {
		Static.regClass(67);
		cinitclone();
	}
	public static void cinitclone() {
		scale = 1;
	}
	public ScaledGraphics() {
	}
	public ScaledGraphics(Graphics g_) {
		g = g_;
	}
	public static void drawRect(Object o, int x, int y, int w, int h) {
		if (Console.guardValue() > 0) {
			((Graphics) o).drawRect(x, y, w, h);
		}
	}
	public static void drawArc(Object o, int x, int y, int w, int h, int startAngle, int arcAngle) {
		if (StringConstants2.guardValue() > 0) {
			((Graphics) o).drawArc(x, y, w, h, startAngle, arcAngle);
		}
	}
	public static int heightOf(Object o) {
		int height;
		if (StringConstants.guardValue() >= 0) {
			height = ((Image) o).getHeight();
		} else {
			height = 0;
		}
		return height;
	}
	public static void translateBy(Object o, int x, int y) {
		if (StringConstants.guardValue() >= 0) {
			((Graphics) o).translate(x, y);
		}
	}
	public static void fillRect(Object o, int x, int y, int w, int h) {
		if (Console.guardValue() > 0) {
			((Graphics) o).fillRect(x, y, w, h);
		}
	}
	public static void fillRoundRect(Object o, int x, int y, int w, int h, int arcWidth, int arcHeight) {
		if (FieldAccessors2.guardValue() > 0) {
			((Graphics) o).fillRoundRect(x, y, w, h, arcWidth, arcHeight);
		}
	}
	public static void setClip(Object o, int x, int y, int w, int h) {
		if (StringConstants2.guardValue() > 0) {
			((Graphics) o).setClip(x, y, w, h);
		}
	}
	public static int translateYOf(Object o) {
		int translateY;
		if (Console.guardValue() > 0) {
			translateY = ((Graphics) o).getTranslateY();
		} else {
			translateY = 0;
		}
		return translateY;
	}
	public static void drawRegion(Object o, Object src, int xSrc, int ySrc, int width, int height, int trans, int x_dest, int y_dest, int anchor) {
		if (Texts.guardValue() >= 0) {
			((Graphics) o).drawRegion((Image) src, xSrc, ySrc, width, height, trans, x_dest, y_dest, anchor);
		}
	}
	public static void drawLine(Object o, int x1, int y1, int x2, int y2) {
		if (FieldAccessors2.guardValue() >= 0) {
			((Graphics) o).drawLine(x1, y1, x2, y2);
		}
	}
	public static int widthOf(Object o) {
		int width;
		if (Texts.guardValue() > 0) {
			width = ((Image) o).getWidth();
		} else {
			width = 0;
		}
		return width;
	}
	public static void drawImage(Object o, Object img, int x, int y, int anchor) {
		if (SystemClass.guardValue() < 0) {
			((Graphics) o).drawImage((Image) img, x, y, anchor);
		}
	}
	public static void setColor(Object o, int c) {
		if (StringConstants2.guardValue() >= 0) {
			((Graphics) o).setColor(c);
		}
	}
	public static int translateXOf(Object o) {
		int translateX;
		if (Texts.guardValue() >= 0) {
			translateX = ((Graphics) o).getTranslateX();
		} else {
			translateX = 0;
		}
		return translateX;
	}
	public static void drawRoundRect(Object o, int x, int y, int w, int h, int arcWidth, int arcHeight) {
		if (StringConstants.guardValue() > 0) {
			((Graphics) o).drawRoundRect(x, y, w, h, arcWidth, arcHeight);
		}
	}
	public final void setColor7(int c) {
		// Colour values are not coordinates and pass through unscaled.
		setColor(StringConstants.graphicsOf(this), c);
	}
	public final void translate7(int x, int y) {
		// Translation is scaled like any coordinate, so translate7(5, 0) at scale 3 shifts the
		// origin by 15 device pixels.
		int _x = Console.getScale() * x;
		int _y = Console.getScale() * y;
		translateBy(StringConstants.graphicsOf(this), _x, _y);
	}
	public final int getTranslateX5() {
		// Integer division truncates: a device translation of 7 at scale 2 reads back as 3, so
		// only offsets that are multiples of the scale round-trip exactly.
		return (translateXOf(StringConstants.graphicsOf(this)) / Console.getScale());
	}
	public final int getTranslateY5() {
		return (translateYOf(StringConstants.graphicsOf(this)) / Console.getScale());
	}
	public final void drawLine7(int x1, int y1, int x2, int y2) {
		x1 = Console.getScale() * x1;
		x2 = Console.getScale() * x2;
		y1 = Console.getScale() * y1;
		y2 = Console.getScale() * y2;
		drawLine(StringConstants.graphicsOf(this), x1, y1, x2, y2);
	}
	public final void setClip7(int x, int y, int w, int h) {
		x = Console.getScale() * x;
		y = Console.getScale() * y;
		w = Console.getScale() * w;
		h = Console.getScale() * h;
		setClip(StringConstants.graphicsOf(this), x, y, w, h);
	}
	public final void fillRoundRect7(int x, int y, int w, int h, int a, int b) {
		x = Console.getScale() * x;
		y = Console.getScale() * y;
		w = Console.getScale() * w;
		h = Console.getScale() * h;
		// Corner arc sizes are scaled too, which keeps the rounding in proportion to the
		// rectangle.
		a = Console.getScale() * a;
		b = Console.getScale() * b;
		fillRoundRect(StringConstants.graphicsOf(this), x, y, w, h, a, b);
	}
	public final void drawRoundRect7(int x, int y, int w, int h, int a, int b) {
		x = Console.getScale() * x;
		y = Console.getScale() * y;
		w = Console.getScale() * w;
		h = Console.getScale() * h;
		a = Console.getScale() * a;
		b = Console.getScale() * b;
		drawRoundRect(StringConstants.graphicsOf(this), x, y, w, h, a, b);
	}
	public final void fillRect7(int x, int y, int w, int h) {
		// Position and size are both scaled, so fillRect7(3, 4, 10, 5) at scale 2 fills (6, 8, 20,
		// 10) in device pixels.
		x = Console.getScale() * x;
		y = Console.getScale() * y;
		w = Console.getScale() * w;
		h = Console.getScale() * h;
		fillRect(StringConstants.graphicsOf(this), x, y, w, h);
	}
	public final void drawRect7(int x, int y, int w, int h) {
		x = Console.getScale() * x;
		y = Console.getScale() * y;
		w = Console.getScale() * w;
		h = Console.getScale() * h;
		drawRect(StringConstants.graphicsOf(this), x, y, w, h);
	}
	public final void drawRegion7(Image src, int xSrc, int ySrc, int width, int height, int trans, int x_dest, int y_dest, int anchor) {
		// The source region's offsets and size are scaled as well as the destination, so they are
		// read against the image's pixels at device scale; trans and anchor pass through
		// unchanged.
		xSrc = Console.getScale() * xSrc;
		ySrc = Console.getScale() * ySrc;
		width = Console.getScale() * width;
		height = Console.getScale() * height;
		x_dest = Console.getScale() * x_dest;
		y_dest = Console.getScale() * y_dest;
		drawRegion(StringConstants.graphicsOf(this), src, xSrc, ySrc, width, height, trans, x_dest, y_dest, anchor);
	}
	public static int imageWidth(Image img) {
		// Converts an image's pixel width to logical units; 64 pixels at scale 2 gives 32.
		return widthOf(img) / Console.getScale();
	}
	public static int imageHeight(Image img) {
		return heightOf(img) / Console.getScale();
	}
	public final void drawImage7(Image g, int x, int y, int a) {
		// Only the position is scaled; the image is drawn at its own pixel size.
		x = Console.getScale() * x;
		y = Console.getScale() * y;
		drawImage(StringConstants.graphicsOf(this), g, x, y, a);
	}
	public final void drawArc6(int a, int b, int c, int d) {
		a = Console.getScale() * a;
		b = Console.getScale() * b;
		c = Console.getScale() * c;
		d = Console.getScale() * d;
		// Angles 0 to 360 outline the whole ellipse inside the scaled bounding box.
		drawArc(StringConstants.graphicsOf(this), a, b, c, d, 0, 360);
	}
	public static void clears() {
		scale = 0;
	}
}
