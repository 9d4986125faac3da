/*
 * A two-option selection dialog. init sizes and centres a panel and sets up the soft keys.
 * updateKeys moves the highlight from direction keys or pointer input, and paint draws the panel,
 * the title badge and the option rows. Pointer input over the rows and the right soft key are both
 * built around code 1000, which onMessage handles by closing the dialog, recording the chosen
 * index, storing a decoded string under it and showing the next screen. selection is shared by all
 * these paths, and -1 means no row is highlighted.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class GameScreen2 extends BaseHandler implements Listener {
	/**
	 * Filled by cinitclone when the class loads, set to null by clears, and read through
	 * getEncodedData in onMessage.
	 */
	private static short[] encodedData;
	private int selection;
	private int height;
	private int offsetY;
	private int width;
	private int offsetX;
	
	public GameScreen2() {
		selection = -1;
	}
	
	/**
	 * Each static reader casts its argument to GameScreen2 and returns the field when the guard
	 * call is non-negative, otherwise 0; getOffsetX instead needs a strictly positive guard.
	 */
	public static int getHeight(Object o) {
		return Clock.guard() >= 0 ? ((GameScreen2) o).height : 0;
	}
	
	public static int getWidth(Object o) {
		return Buffers.guard() >= 0 ? ((GameScreen2) o).width : 0;
	}
	
	public static int getOffsetY(Object o) {
		return Clock.guard() >= 0 ? ((GameScreen2) o).offsetY : 0;
	}
	
	public static String decodeString(Object o, int i, int i1, int i2) {
		return Platform.guard() >= 0 ? SafeAccessors.decode((short[]) o, i, i1, i2) : null;
	}
	
	public static int getOffsetX(Object o) {
		return Platform.guard() > 0 ? ((GameScreen2) o).offsetX : 0;
	}
	
	/**
	 * Returns Platform.hashOf of the argument when Buffers.guard() is positive, otherwise 0.
	 */
	public static int getCount(Object o) {
		return Buffers.guard() > 0 ? Platform.hashOf(o) : 0;
	}
	
	public static short[] getEncodedData() {
		return StringTable.guard() >= 0 ? encodedData : null;
	}
	
	public static int getSelection(Object o) {
		return Clock.guard() >= 0 ? ((GameScreen2) o).selection : 0;
	}
	
	@Override
	public final void updateKeys() {
		// Any of key slots 2, 4, 6 or 8 flips between the two rows; from -1 the result is 0,
		// because only a current 0 maps to 1.
		if (Clock2.getKeys()[2] || Clock2.getKeys()[4] || Clock2.getKeys()[6] || Clock2.getKeys()[8]) {
			selection = (getSelection(this) == 0) ? 1 : 0;
		}
		
		// The hit area starts 45 px below the panel top and is 70 px tall, exactly two 35 px rows.
		if (Buffers.hasPointerEvent()
				&& StringTable.isPointerIn(getOffsetX(this) + 10, getOffsetY(this) + 45, getWidth(this) - 10, 70)
		   ) {
			// A press 40 px below the top of the hit area gives 40 / 35 = 1, the second row.
			if (Clock.isPointerPressed()) {
				// each option row is 35 pixels high
				selection = (Clock.getPointerY() - (getOffsetY(this) + 45)) / 35;
			}
			
			// Any pointer event inside the area, not only a press, confirms whatever row is
			// selected.
			Platform.dispatch(this, 1000, null);
		}
		super.updateKeys();
		// Keys are cleared only after the base class has handled them.
		SafeAccessors.clearKeys();
	}
	
	@Override
	public final void onMessage(int src, Object data) {
		switch (src) {
			case 1000: {
				game3.main.GameScreen.dialog = null;
				// Every selection other than 0, including -1, is treated as option 1.
				int id = getSelection(this) == 0 ? 0 : 1;
				Point2.option = id;
				short[] encoded = getEncodedData();
				// Each of the three int arguments is a constant XORed with getCount of a different
				// key object, and the decoded string is stored under the chosen index.
				int key = getCount(SafeAccessors.keyObject());
				StringTable.store(
					decodeString(
								     encoded,
								     0x1ab6a3 ^ getCount(Clock.keyObject()),
			0x1aaf34 ^ getCount(Buffers.keyObject()),
		  0x1ab3aa ^ key
					), id);
				// Reload, refresh and reset all run before the next screen is shown.
				Platform.reload();
				Clock.refresh();
				Buffers.reset();
				Clock.show(StringTable.nextScreen());
				break;
			}
		}
	}
	
	@Override
	public final void paint(ScaledGraphics g) {
		// Clears the whole screen before the background and panel are drawn over it.
		SafeAccessors.setColor(g, 0);
		SafeAccessors.fillRect(g, 0, 0, Clock.getScreenWidth(), Clock.getScreenHeight());
		Buffers.drawBackground(g);
		StringTable.drawPanel(getOffsetX(this), getOffsetY(this), getWidth(this), getHeight(this), g);
		SafeAccessors.setColor(g, Buffers.getPanelColor());
		// With a 100 px title, the badge starts at centerX - 62 and is 122 px wide, so it reaches
		// 12 px past the title on the left and 10 px on the right.
		Platform.fillRoundRect(g, Buffers.getCenterX() - (Platform.stringWidth(Clock.getFont(), StringTable.getTitle()) / 2) - 12, getOffsetY(this) + 7
			 , Platform.stringWidth(Clock.getFont(), StringTable.getTitle()) + 22, 24, 6, 6);
		SafeAccessors.setColor(g, StringTable.getHighlightColor());
		Clock.drawRoundRect(g, Buffers.getCenterX() - (Platform.stringWidth(Clock.getFont(), StringTable.getTitle()) / 2) - 12, getOffsetY(this) + 7
		  , Platform.stringWidth(Clock.getFont(), StringTable.getTitle()) + 22, 24, 6, 6);
		Buffers.drawString(Clock.getFont(), g, StringTable.getTitle(), Buffers.getCenterX(), getOffsetY(this) + 12, 2);
		String[] opt = Buffers.getOptions();
		// Rows start 5 px below the hit area, are 28 px tall and repeat every 35 px, so rows 0 and
		// 1 sit inside the two halves of that area.
		int h = getOffsetY(this) + 50;
		
		for (int i = 0; i < opt.length; i++) {
			SafeAccessors.setColor(g, Buffers.getPanelColor());
			SafeAccessors.fillRect(g, getOffsetX(this) + 10, h + (i * 35), getWidth(this) - 20, 28);
			SafeAccessors.setColor(g, 5720393);
			Clock.drawRect(g, getOffsetX(this) + 10, h + (i * 35), getWidth(this) - 20, 28);
			
			// The selected row is filled again with the highlight colour; -1 leaves every row
			// plain.
			if (i == getSelection(this)) {
				SafeAccessors.setColor(g, StringTable.getHighlightColor());
				SafeAccessors.fillRect(g, getOffsetX(this) + 10, h + (i * 35), getWidth(this) - 20, 28);
				SafeAccessors.setColor(g, 11053224);
				Clock.drawRect(g, getOffsetX(this) + 10, h + (i * 35), getWidth(this) - 20, 28);
			}
			Buffers.drawString(SafeAccessors.getFont(), g, opt[i], getOffsetX(this) + (getWidth(this) / 2), h + (i * 35) + 8, 2);
		}
		super.paint(g);
		Buffers.drawSoftKeys(g, SafeAccessors.getFirstKey(this), Clock.getSecondKey(this), Buffers.getThirdKey(this));
	}
	
	@Override
	public final void onHide() {
		// Wraps back to 100 once it exceeds 100 plus three times the screen width, for example 820
		// on a 240 px screen.
		GameScreen.inBattle = SafeAccessors.currentCount() + 1;
		
		if (GameScreen.inBattle > 100 + Clock.getScreenWidth() * 3) {
			GameScreen.inBattle = 100;
		}
		super.onHide();
	}
	
	@Override
	public final void init() {
		GameScreen.currentPage = Clock.getScreenHeight();
		
		if (Clock.getMode() == 2) {
			Buffers.prepare();
		}
		else {
			SafeAccessors.getLevel();
			Buffers.prepare();
		}
		
		super.init();
		
		if (StringTable.getCurrent() != null) {
			GameScreen.instance = null;
		}
		// Gives 0 to 8 for a non-negative time; 5, or level 6, is replaced by 4.
		game3.AppSettings.direction = (byte) (Clock2.getTime() % (long) 9);
		
		if (game3.AppSettings.direction == 5 || SafeAccessors.getLevel() == 6) {
			game3.AppSettings.direction = 4;
		}
		Clock2.setEnabled(true);
		GameScreen.inBattle = 100;
		// The panel is 170×175, or 126×160 on screens that are 128 px wide or at most 208 px tall.
		width = 170;
		height = 175;
		
		if (Clock.getScreenWidth() == 128 || Clock.getScreenHeight() <= 208) {
			width = 126;
			height = 160;
		}
		// On a 240×320 screen the panel lands at (35, 72); screens at most 250 px tall lift it
		// another 10 px.
		offsetX = (Clock.getScreenWidth() / 2) - (getWidth(this) / 2);
		offsetY = (Clock.getScreenHeight() / 2) - (getHeight(this) / 2);
		
		if (Clock.getScreenHeight() <= 250) {
			offsetY = getOffsetY(this) - 10;
		}
		super.rightKey = new Item2(
		StringTable.hasTouch() ? SafeAccessors.getTouchLabel()
							 : Platform.getKeyLabel(),
				    this, 1000, null
		);
		super.centerKey = new Item2(StringTable.getCenterLabel(), Platform.getListener(), 8885, null);
		// Touch devices start with no row highlighted, and key-only devices start on row 0.
		selection = -1;
		
		if (!StringTable.hasTouch()) {
			selection = 0;
		}
		
		if (StringTable.hasTouch() && Clock.getScreenWidth() >= 320) {
			Clock.getSecondKey(this).imageX = (Clock.getScreenWidth() / 2) - 35;
			Buffers.getThirdKey(this).imageX = (Clock.getScreenWidth() / 2) + 88;
			(Buffers.getThirdKey(this)).imageY =
			(Clock.getSecondKey(this)).imageY = Clock.getScreenHeight() - 26;
		}
	}
	
	static {
		Static.regClass(7);
		cinitclone();
	}
	
	public static void clears() {
		encodedData = null;
	}
	
	public static void cinitclone() {
		encodedData = new short[]{2405, 2402, 2408, 2368, 2413, 2402, 2411, 2425, 2413, 2411, 2409};
	}
}
