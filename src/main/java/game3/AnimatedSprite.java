/*
 * Tracks one animated sprite's position, a direction code that picks its image strip, and two
 * frame counters. Callers use advanceFrame to step the frame and draw to paint it. The static
 * accessors read the private fields, but each returns 0 when its gate check fails, so every read
 * in advanceFrame and draw depends on those gates.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

import javax.microedition.lcdui.Image;

public final class AnimatedSprite {
	public int frame = 0;
	private int x;
	private int y;
	private int direction;
	/**
	 * Counts calls to advanceFrame for direction codes 1 to 5; its parity decides when frame
	 * moves.
	 */
	private int subFrame = 0;

	static {
		Static.regClass(92);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public AnimatedSprite(int startX, int startY, int startDirection) {
		x = startX;
		y = startY;
		direction = startDirection;
	}

	public static int xOf(Object animator) {
		return (ConfigAccess.gateA() > 0) ? ((AnimatedSprite) animator).x : 0;
	}

	public static int yOf(Object animator) {
		return (Geometry.gate() >= 0) ? ((AnimatedSprite) animator).y : 0;
	}

	public static int directionOf(Object animator) {
		return (ConfigAccess.gateA() >= 0) ? ((AnimatedSprite) animator).direction : 0;
	}

	public static int subFrameOf(Object animator) {
		return (GameState.gateB() >= 0) ? ((AnimatedSprite) animator).subFrame : 0;
	}

	/**
	 * Forwards to Painter.drawRegion4 only while Constants.gate() is at most zero; otherwise
	 * nothing is drawn.
	 */
	public static void drawSprite(Object g, Object source, int srcX, int srcY,
			int width, int height, int flipMode, int destX, int destY,
			int alignment) {
		if (Constants.gate() <= 0) {
			((Painter) g).drawRegion4((Image) source, srcX, srcY,
					width, height, flipMode, destX, destY, alignment);
		}
	}

	/**
	 * Direction 0 steps frame on every call, while codes 1 to 5 step it every second call:
	 * subFrame 0 becomes 1 (odd, no step), then 2 (even, frame plus one). Other codes change
	 * nothing.
	 */
	public final void advanceFrame() {
		if (directionOf(this) == 1) {
			subFrame = subFrameOf(this) + 1;
			if (subFrameOf(this) % 2 == 0) {
				frame = Resources.frameOf(this) + 1;
			}
		} else if (directionOf(this) == 0) {
			frame = Resources.frameOf(this) + 1;
		} else if (directionOf(this) == 2 || directionOf(this) == 3 || directionOf(this) == 4 || directionOf(this) == 5) {
			subFrame = subFrameOf(this) + 1;
			if (subFrameOf(this) % 2 == 0) {
				frame = Resources.frameOf(this) + 1;
			}
		}
	}

	/**
	 * Each strip stacks frames vertically, so the source y is the frame index from
	 * Resources.frameOf times the cell height; for code 3 with frame 2, 2<<3 gives row 16 of an
	 * 8x8 strip.
	 */
	public final void draw(Painter g) {
		if (directionOf(this) == 0) {
			drawSprite(g, Constants.image0(), 0, Resources.frameOf(this) * 3, 3, 3,
					0, xOf(this), yOf(this), 0);
		} else if (directionOf(this) == 1) {
			drawSprite(g, Constants.image1(), 0, Resources.frameOf(this) * 20, 20, 20,
					0, xOf(this), yOf(this), 33);
		} else if (directionOf(this) == 2) {
			drawSprite(g, Geometry.image2(), 0, Resources.frameOf(this) * 15, 14, 15,
					0, xOf(this) + 20, yOf(this) + 4, 20);
		} else if (directionOf(this) == 3) {
			drawSprite(g, Resources.image3(), 0, Resources.frameOf(this) << 3, 8, 8,
					0, xOf(this) + 20, yOf(this) + 4, 20);
		} else if (directionOf(this) == 4) {
			drawSprite(g, Constants.image4(), 0, Resources.frameOf(this) << 3, 8, 8,
					0, xOf(this) + 20, yOf(this) + 4, 20);
		} else if (directionOf(this) == 5) {
			drawSprite(g, Guard.image5(), 0, Resources.frameOf(this) * 14, 14, 14,
					0, xOf(this) + 20, yOf(this) + 4, 20);
		}
	}

	public static void clears() {
	}
}
