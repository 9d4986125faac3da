/*
 * Moves a drawn glyph step by step toward a point taken from the buffer's primary or alternate
 * target, and picks the frame and size to draw from the distance that remains. reflow updates
 * cellX and cellY with fixed-point steps. It carries the fractional remainders in xRem and yRem
 * from one call to the next. Once nothing is pending, or the glyph sits inside the target's
 * bounds, reflow resets all of that state. drawGlyph reads the same start point, and indexes the
 * static tables that class loading fills and clears nulls.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class GlyphLayout {
	private ArchiveWriter buffer;
	private Profile cursor = null;
	private int xOffset;
	private int yOffset;
	private int startX;
	private int startY;
	public int cellX;
	public int cellY;
	public int pendingCount = 0;
	/**
	 * Static tables shared by every instance: thresholds holds 18 ascending distances, so
	 * drawGlyph's bucket index runs from 0 to 16, while sizes has 16 entries.
	 */
	private static int[] sizes;
	private static int[] thresholds;
	private static byte[] widths;
	private int xRem;
	private int yRem;

	static {
		Static.regClass(156);
		cinitclone();
	}

	public static void cinitclone() {
		widths = new byte[] { 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0 };
		thresholds = new int[] { 0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370 };
		sizes = new int[] {
			0,
			0,
			0,
			7,
			6,
			6,
			6,
			2,
			2,
			3,
			3,
			4,
			5,
			5,
			5,
			1
		};
	}

	/**
	 * Each accessor returns its field only when its guard call meets the shown comparison, and
	 * otherwise returns null or 0.
	 */
	public static int[] getSizes() {
		if (Platform.guard() >= 0)
			return GlyphLayout.sizes;
		else
			return null;
	}

	public static int getXRem(Object b) {
		if (Platform.guard() >= 0)
			return ((GlyphLayout) b).xRem;
		else
			return 0;
	}

	public static ArchiveWriter getBuffer(Object b) {
		if (StringTable.guardB() >= 0)
			return ((GlyphLayout) b).buffer;
		else
			return null;
	}

	public static int getXOffset(Object b) {
		if (Platform.guard() > 0)
			return ((GlyphLayout) b).xOffset;
		else
			return 0;
	}

	public static Profile getCursor(Object b) {
		if (StringTable.guardB() > 0)
			return ((GlyphLayout) b).cursor;
		else
			return null;
	}

	public static byte[] getWidths() {
		if (Platform.guard() > 0)
			return GlyphLayout.widths;
		else
			return null;
	}

	public static int[] getThresholds() {
		if (SafeAccessors.guardD() <= 0)
			return GlyphLayout.thresholds;
		else
			return null;
	}

	public static int getYOffset(Object b) {
		if (Clock2.guardC() >= 0)
			return ((GlyphLayout) b).yOffset;
		else
			return 0;
	}

	public static int getStartY(Object b) {
		if (StringTable.guardB() > 0)
			return ((GlyphLayout) b).startY;
		else
			return 0;
	}

	public static int getYRem(Object b) {
		if (SafeAccessors.guardD() < 0)
			return ((GlyphLayout) b).yRem;
		else
			return 0;
	}

	public static int getStartX(Object b) {
		if (Clock.guardA() > 0)
			return ((GlyphLayout) b).startX;
		else
			return 0;
	}

	public GlyphLayout(ArchiveWriter buf, Profile cursor) {
		this.buffer = buf;
		this.cursor = cursor;
	}

	/**
	 * Takes one step per call. The start point is the primary target's width, and its Y less a
	 * quarter of its vertical span. With no primary target the alternate target gives both values,
	 * and with neither it goes straight to the reset.
	 */
	public final void reflow() {
		if (Clock.getTarget(getBuffer(this)) != null || Clock2.getAltTarget(getBuffer(this)) != null) {
			if (Clock.getTarget(getBuffer(this)) != null) {
				startX = StringTable.getWidth(Clock.getTarget(getBuffer(this)));
				startY = Clock.getY(Clock.getTarget(getBuffer(this))) - StringTable.getSpanY(Clock.getTarget(getBuffer(this))) / 4;
			} else if (Clock2.getAltTarget(getBuffer(this)) != null) {
				startX = Platform.getAltWidth(Clock2.getAltTarget(getBuffer(this)));
				startY = Clock.getCenterY(Clock2.getAltTarget(getBuffer(this))) - Clock.getHeight(Clock2.getAltTarget(getBuffer(this))) / 4;
			}
			int dx = getStartX(this) - Clock2.getX(this);
			int dy = getStartY(this) - SafeAccessors.getYPos(this);
			int shiftRate = 4;
			// shiftRate is how many bits of the accumulated remainder are dropped each step, so a
			// larger value gives a smaller step.
			if (dx + dy < 60)
				shiftRate = 3;
			else if (dx + dy < 30)
				shiftRate = 2;
			// step toward the start point, carrying the low bits of the accumulated offset
			if (Clock2.getX(this) != getStartX(this)) {
				// Within four units on either side, the position snaps to the start point instead
				// of stepping.
				if (dx > 0 && dx < 5) {
					cellX = getStartX(this);
				} else if (dx < 0 && dx > -5) {
					cellX = getStartX(this);
				} else {
					// Subtraction binds before the shift, so the gap is scaled by four. Example
					// with a gap of 40, shiftRate 4 and xRem 0: xOffset is 160, xRem becomes 160,
					// cellX moves 10 toward the start, and the mask keeps the low four bits (here
					// 0) for the next call.
					xOffset = getStartX(this) - Clock2.getX(this) << 2;
					xRem = getXRem(this) + getXOffset(this);
					cellX = Clock2.getX(this) + (getXRem(this) >> shiftRate);
					xRem = getXRem(this) & 0xf;
				}
			}
			if (SafeAccessors.getYPos(this) != getStartY(this)) {
				if (dy > 0 && dy < 5) {
					cellY = getStartY(this);
				} else if (dy < 0 && dy > -5) {
					cellY = getStartY(this);
				} else {
					yOffset = getStartY(this) - SafeAccessors.getYPos(this) << 2;
					yRem = getYRem(this) + getYOffset(this);
					cellY = SafeAccessors.getYPos(this) + (getYRem(this) >> shiftRate);
					yRem = getYRem(this) & 0xf;
				}
			}
			// The bounds are the start point plus or minus a quarter of the target's half-width
			// and of its vertical span.
			int startYMin = 0;
			int startXMin = 0;
			int startXMax = 0;
			int startYMax = 0;
			if (Clock.getTarget(getBuffer(this)) != null) {
				startXMin = getStartX(this) - SafeAccessors.halfWidth(Clock.getTarget(getBuffer(this))) / 4;
				startXMax = getStartX(this) + SafeAccessors.halfWidth(Clock.getTarget(getBuffer(this))) / 4;
				startYMin = getStartY(this) - StringTable.getSpanY(Clock.getTarget(getBuffer(this))) / 4;
				startYMax = getStartY(this) + StringTable.getSpanY(Clock.getTarget(getBuffer(this))) / 4;
			} else if (Clock2.getAltTarget(getBuffer(this)) != null) {
				startXMin = getStartX(this) - Clock2.halfSpan(Clock2.getAltTarget(getBuffer(this))) / 4;
				startXMax = getStartX(this) + Clock2.halfSpan(Clock2.getAltTarget(getBuffer(this))) / 4;
				startYMin = getStartY(this) - Clock.getHeight(Clock2.getAltTarget(getBuffer(this))) / 4;
				startYMax = getStartY(this) + Clock.getHeight(Clock2.getAltTarget(getBuffer(this))) / 4;
			}
			if (Clock.getPending(this) > 0)
				pendingCount = Clock.getPending(this) - 1;
			// still pending and outside the target bounds: keep moving
			if (Clock.getPending(this) != 0 && (Clock2.getX(this) < startXMin || Clock2.getX(this) > startXMax
					|| SafeAccessors.getYPos(this) < startYMin || SafeAccessors.getYPos(this) > startYMax))
				return;
		}
		// Reset path: zeroes every step field so the next reflow starts fresh, clears the buffer
		// state, and applies the finish only if the buffer is dirty.
		getBuffer(this).animator2 = null;
		xRem = yRem = xOffset = yOffset = startX = startY = cellX = cellY = 0;
		StringTable.clearState(getBuffer(this));
		if (Clock.isDirty(getBuffer(this)))
			StringTable.applyFinish(getBuffer(this));
	}

	public final void drawGlyph(ScaledGraphics g) {
		int distance = Clock2.distance(getStartX(this) - Clock2.getX(this), -(getStartY(this) - SafeAccessors.getYPos(this)));
		int index = 0;
		// Takes the first bucket whose range holds the distance, so an edge value such as 15 lands
		// in bucket 0. A distance of 40 lies between 37 and 52 and gives index 2, and anything
		// outside 0 to 370 keeps index 0.
		for (int i = 0; i < GlyphLayout.getThresholds().length - 1; i++) {
			if (distance >= GlyphLayout.getThresholds()[i] && distance <= GlyphLayout.getThresholds()[i + 1]) {
				index = i;
				break;
			}
		}
		// sizes has no entry at index 16, so that index falls back to 0.
		if (index >= 16)
			index = 0;
		// Any exception from frame lookup or drawing is swallowed, and the frame is simply not
		// drawn.
		try {
			Clock2.drawFrame(g, Clock2.getFrames(getCursor(this))[GlyphLayout.getWidths()[index]], Clock2.getX(this), SafeAccessors.getYPos(this), GlyphLayout.getSizes()[index], 3);
		} catch (Exception e) {
		}
	}

	/**
	 * Nulls the shared tables, after which their accessors return null until cinitclone runs
	 * again.
	 */
	public static void clears() {
		widths = null;
		thresholds = null;
		sizes = null;
	}
}
