/*
 * UI element with a position, size, id, code, labels and a parent Panel, plus a timed state: a
 * timestamp and a duration define a window during which draw overlays a shrinking dark square.
 * draw clears flashing once that window has passed, and isActive tests the same window. getFrame,
 * getPadding and getBorder each choose between a shared default and a per-widget value based on a
 * flag from another class.
 */
package unnamed;

import main.StringConstants;
import main.Texts;

public final class Widget {

	public short code;

	public int progress;

	public TextLabel[] labels;

	public int width;

	public int id;

	public long timestamp;

	public int height;

	public Panel panel;

	public int duration;

	public int x;

	public int y;

	public boolean flashing;
	static {
		Static.regClass(151);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public final int getFrame() {
		if(FieldAccessors2.isFlagged())
			return FieldAccessors2.getFlagValue();
		else
			return FieldAccessors.getIndex(this);
	}

	/**
	 * Draws the frame at (i, j); while the time since the timestamp is below the duration, it also
	 * fills part of an 18 by 18 square centered on that point.
	 */
	public final void draw(int i, int j, ScaledGraphics graphics) {
		StringConstants.drawFrame(graphics, FieldAccessors.toImage(FieldAccessors2.getImage(this)), i, j, 0, FieldAccessors.getFlags());
		long l = StringConstants.currentTime() - FieldAccessors2.getTimestamp(this);
		if(l < (long) FieldAccessors2.getDuration(this)) {
			FieldAccessors.setColor(graphics, 0x333333);
			// While flashing, the color switches to the lighter grey on 3 of every 6 ticks, those
			// with remainders 3 to 5.
			if(Console.isFlashing(this) && StringConstants.tick() % 6 > 2)
				FieldAccessors.setColor(graphics, 0x444444);
			// Overlay shrinks as the elapsed time approaches the duration.
			int k = (int) ((l * 18L) / (long) FieldAccessors2.getDuration(this));
			// Example: with a duration of 1000 and 500 elapsed, k = 9, so only the lower 9 rows
			// are filled; the top edge moves down as k grows from 0 toward 18.
			FieldAccessors.fillRect(graphics, (i - 9) + 0, (j - 9) + k, 18, 18 - k);
		} else {
			// flashing is reset only here, on a draw made after the window has ended.
			flashing = false;
		}
	}

	public final boolean isActive() {
		// Uses the same elapsed-time test as draw but changes no state.
		return StringConstants.currentTime() - FieldAccessors2.getTimestamp(this) < (long) FieldAccessors2.getDuration(this);
	}

	public final int getPadding() {
		if(Texts.usePadding())
			return FieldAccessors.getPaddingDefault();
		else
			return Console.paddingOf(this);
	}

	public final int getBorder() {
		if(FieldAccessors.useBorder())
			return Console.getBorderDefault();
		else
			return Texts.getBorder(this);
	}

	public static void clears() {
	}

}
