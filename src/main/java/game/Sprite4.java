/*
 * A timed sprite whose startTime and lifetime define an active window, measured against
 * Clock2.currentTime() by isActive and draw. draw paints the image and, while the window lasts,
 * overlays a shrinking dark box that shifts shade on blinking sprites. Once the window has passed,
 * draw sets visible to false. A global flag chooses whether width, height and duration come from
 * shared defaults or from the sprite.
 */
package game;

import app.main.Clock;
import app.main.Clock2;

public final class Sprite4 {

	/**
	 * <pre>
	 * 一个图片的坐标
	 * </pre>
	 */
	public int x;
	public int y;

	/**
	 * <pre>
	 * 图片的长高
	 * </pre>
	 */
	public int width;
	public int height;

	/**
	 * <pre>
	 * 图片的持续时间
	 * </pre>
	 */
	public int lifetime;

	public int progress;
	public int extra;

	/**
	 * <pre>
	 * 属于哪一个组 
	 * </pre>
	 */
	public Group2 owner;

	/**
	 * <pre>
	 * 图片的类型
	 * </pre>
	 */
	public short spriteKind;

	/**
	 * <pre>
	 * 是否可见
	 * </pre>
	 */
	public boolean visible = false;

	public Label[] parts;

	/**
	 * <pre>
	 * 开始时间
	 * </pre>
	 */
	public long startTime;

	/**
	 * True while the time elapsed since the start is below the lifetime.
	 */
	public final boolean isActive() {
		return Clock2.currentTime() - Buffers.startOf(this) < Buffers.lifetimeOf(this);
	}

	public final int getWidth() {
		return Fields.useDefaults() ? ListUtil.defaultWidth() : Clock.widthOf(this);
	}

	public final int getHeight() {
		return Clock.isEnabled() ? Fields.defaultHeight() : ListUtil.heightOf(this);
	}

	public final int getDuration() {
		return Buffers.useDefaultDuration() ? Buffers.defaultDuration() : Fields.durationOf(this);
	}

	public final void draw(int xx, int yy, ScaledGraphics g) {
		Clock2.drawImage(g, Fields.imageFor(Buffers.imageOf(this)), xx, yy, 0, Fields.anchorFlags());
		long dt = Clock2.currentTime() - Buffers.startOf(this);
		if (dt < Buffers.lifetimeOf(this)) {
			Fields.setColor(g, 0x333333);
			if (ListUtil.shouldBlink(this)) {
				// Frames 3, 4 and 5 of every six use the lighter shade, which makes the box
				// flicker.
				if (Clock2.frameCount() % 6 > 2) {
					Fields.setColor(g, 0x444444);
				}
			}
			// height of the elapsed part of the 18x18 box
			int rh = (int) (18L * dt / Buffers.lifetimeOf(this));
			// The box keeps its bottom edge and loses height from the top. With a lifetime of 1000
			// and dt of 500, rh is 9, so a 9-pixel-high strip is filled from yy down to yy+9.
			Fields.fillRect(g, xx - 18 / 2, yy - 18 / 2 + rh, 18, 18 - rh);
		} else {
			visible = false;
		}
	}

	public static void clears() {
	}

	static {
		Static.regClass(151);
		cinitclone();
	}

	public static void cinitclone() {
	}

}
