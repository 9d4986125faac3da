/*
 * A message box anchored near the bottom of the screen. setup wraps text into lines that fit
 * between the margins, assigns up to three soft-key items, positions their images and picks the
 * panel height. paint centres the lines inside the panel, and update runs down an optional
 * countdown that ends in a timeout. open passes Clock.getText() with no key items to
 * Platform.setup and makes this box the current dialog.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class ListMenu extends BaseScreen {
	private String[]	items;
	/**
	 * Positive values are decremented once per update; 0 means no countdown is running.
	 */
	public  int			countdown;
	private int			margin;
	private int			listHeight;
	public  boolean		closing;
	
	public ListMenu() {
		// The side margin is 30 px, or 10 px on screens at most 176 px wide.
		margin = 30;
		
		if (Clock.getScreenWidth() <= 176) {
			margin = 10;
		}
	}
	
	@Override
	public final void update() {
		if (Buffers.getCountdown(this) > 0) {
			// Starting from 3, the first update leaves 2, and the second reaches 1, calls timeout
			// and resets to 0.
			countdown = Buffers.getCountdown(this) - 1;
			
			if (Buffers.getCountdown(this) == 1) {
				Clock.timeout();
				countdown = 0;
			}
		}
		super.update();
	}
	
	@Override
	public final void paint(ScaledGraphics g) {
		// The panel's bottom edge sits 38 px above the bottom of the screen.
		int y = Clock.getScreenHeight() - getListHeight(this) - 38;
		StringTable.drawPanel(getMargin(this), y, Clock.getScreenWidth() - (getMargin(this) << 1), getListHeight(this), g);
		// The lines are centred vertically: with height 80 and three 15 px lines, the text starts
		// (80 - 45) / 2 - 2 = 15 px below the panel top.
		int y2 = y + (getListHeight(this) - (getItems(this)).length * Platform.getFontHeight(Clock.getFont())) / 2 - 2;

		// The indicator is drawn 4 px above the panel top and pushes the text down 8 px.
		if (Platform.hasIndicator(this)) {
			y2 += 8;
			Clock.drawIndicator(Buffers.getCenterX(), y2 - 12, g);
		}
		y = y2;
		
		for (int i = 0; i < (getItems(this)).length; i++) {
			Buffers.drawString(
			Clock.getFont(), g, (getItems(this))[i], Buffers.getCenterX(), y, 2
			);
			y += Platform.getFontHeight(Clock.getFont());
		}
		super.paint(g);
	}
	
	public final void setup(String text, Item2 left, Item2 center, Item2 right) {
		// The wrap width leaves 20 px of padding inside each margin; a 240 px screen with a 30 px
		// margin wraps at 140 px.
		items = StringTable.wrapText(Clock.getFont(), text, Clock.getScreenWidth() - ((getMargin(this) << 1) + 40));
		primary = left;
		secondary = center;
		tertiary = right;
		
		// A centre key gives a three-slot layout; without one, the left and right images move
		// closer to the middle.
		if (center != null) {
			Buffers.getCenterKey(this).imageX = Clock.getScreenWidth() / 2 - 35;
			Buffers.getCenterKey(this).imageY = Clock.getScreenHeight() - 26;
			
			if (left != null) {
				StringTable.getLeftKey(this).imageX = Clock.getScreenWidth() / 2 - 115;
				StringTable.getLeftKey(this).imageY = Clock.getScreenHeight() - 26;
			}
			
			if (right != null) {
				Clock2.getRightKey(this).imageX = Clock.getScreenWidth() / 2 + 45;
				Clock2.getRightKey(this).imageY = Clock.getScreenHeight() - 26;
			}
		} else {
			
			if (left != null) {
				StringTable.getLeftKey(this).imageX = Clock.getScreenWidth() / 2 - 80;
				StringTable.getLeftKey(this).imageY = Clock.getScreenHeight() - 26;
			}
			
			if (right != null) {
				Clock2.getRightKey(this).imageX = Clock.getScreenWidth() / 2 + 10;
				Clock2.getRightKey(this).imageY = Clock.getScreenHeight() - 26;
			}
		}
		closing = false;
		// The height stays 80 unless there are five or more lines, in which case it becomes the
		// line count times the font height plus 20.
		listHeight = 80;
		
		if ((getItems(this)).length >= 5) {
			listHeight = (getItems(this)).length * Platform.getFontHeight(Clock.getFont()) + 20;
		}
	}
	
	public final void open() {
		Platform.setup(this, Clock.getText(), null, null, null);
		game3.main.GameScreen.dialog = this;
	}
	
	static {
		Static.regClass(82);
		cinitclone();
	}
	
	public static void clears() {
	}
	
	public static void cinitclone() {
	}
	
	/**
	 * Each of these static readers casts its argument to ListMenu and returns the field when the
	 * guard is non-negative; otherwise it returns null or 0.
	 */
	public static String[] getItems(Object _this) {
		return Buffers.guard() >= 0
					? ((ListMenu)_this).items
					: null;
	}
	
	public static int getMargin(Object _this) {
		return Clock2.guard() >= 0 ? ((ListMenu)_this).margin : 0;
	}
	
	public static int getListHeight(Object _this) {
		return Clock.guard() >= 0 ? ((ListMenu)_this).listHeight : 0;
	}
}
