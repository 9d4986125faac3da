/*
 * Shows a rounded text bubble over a Unit. create wraps the text into lines, links the box to the
 * unit through its config field and registers it with the root scene. update then follows the
 * unit, and render draws the bubble. show splits long text into pages and creates a Button that
 * sends message 8000. handleMessage answers that message by swapping in a box for the next page,
 * and current holds the box for the page on screen.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class HealthBar extends Actor implements Paintable {
	public static HealthBar current;
	private static short[] scrambled;
	public Button player;
	private String[] lines;
	private int width = 100, row, height, index;
	private Unit owner;
	private String[] pageNames;
	private int left, top, pageIndex;

	static {
		Static.regClass(18);
		cinitclone();
	}

	public static void cinitclone() {
		scrambled = new short[]{2847};
	}

	public HealthBar() {
	}

	/**
	 * Text that yields one page gets a plain box. Otherwise the first page's box becomes current,
	 * and the active box keeps the whole page array plus a Button whose message 8000 is handled by
	 * handleMessage.
	 */
	public static void show(String text, Unit target) {
		short[] data = getScrambled();
		int key = toInt(Game.getKeyC());
		String[] pages = StateAccess.splitLines(
				text, decodeText(data, 0x1ab646 ^ toInt(StringConstants.getKeyA()),
						0x1ab283 ^ toInt(Game.getKeyB()), 0x1ab1c9 ^ key),
				0);
		if (pages.length == 1) {
			Game.createBox(pages[0], 1000, target);
		} else {
			current = Game.createBox(pages[0], 1000, target);
			current.pageIndex = 0;
			Game.getActive().pageNames = pages;
			Game.getActive().player = new Button(Game.getFrames(), Game.getActive(), 8000, null);
		}

	}

	public static HealthBar create(String text, int index, Unit target) {
		HealthBar box = new HealthBar();
		// A 128 screen forces width 128 even for text under ten characters, because that check
		// runs second.
		if (StringConstants.lengthOf(text) < 10) {
			box.width = 64;
		}

		if (AppConstants.getScreen() == 128) {
			box.width = 128;
		}

		// Wrapping leaves 10 pixels of margin, so a 100-wide box wraps its text at 90.
		box.lines = StringConstants.splitText(Game.getFont(), text, getWidth(box) - 10);
		box.index = index;
		box.owner = target;
		box.left = GameUtil.getLeft(target);
		box.top = AppConstants.getTop(target);
		target.config = box;
		// update lowers row from 7 to 1, and render adds row to every y, so the bubble rises six
		// pixels after it appears and then stays.
		box.row = 7;
		Game.register(GameUtil.getRootScene(), box);
		return box;
	}

	@Override
	public final void update() {
		// The box tracks its owner's position on each update, and its height is the owner's height
		// plus 10 for render's vertical offsets.
		if (getOwner(this) != null) {
			this.left = GameUtil.getLeft(getOwner(this));
			this.top = AppConstants.getTop(getOwner(this));
			this.height = AppConstants.getHeight(getOwner(this)) + 10;
		}

		// index drops by one per update, and reaching 0 is one of the removal conditions below.
		if (getIndex(this) > 0) {
			this.index = getIndex(this) - 1;
		}

		if (getRow(this) > 1) {
			this.row = getRow(this) - 1;
		}

		// Taken down once the countdown ends or the owner no longer points to this box
		if (getOwner(this) != null && StringPool.getOwnerOf(getOwner(this)) != null
				&& StringPool.getOwnerOf(getOwner(this)) != this || getOwner(this) != null
				&& StringPool.getOwnerOf(getOwner(this)) == null || getIndex(this) == 0) {
			GameUtil.register(StateAccess.getRoot(), this);
			GameUtil.register(GameUtil.getRootScene(), this);
		}

	}

	@Override
	public final void handleMessage(int message, Object data) {
		if (message == 8000) {
			// The page position and the page list are read from the active box, not from current.
			int next = getPageIndex(Game.getActive()) + 1;
			if (next >= getPageNames(Game.getActive()).length) {
				// Past the last page, the owner's config link and current are both cleared and no
				// further box is created.
				getOwner(Game.getActive()).config = null;
				current = null;
			} else {
				// Show the next page; the active box is replaced only after the new one is set up
				HealthBar box = Game.createBox(getPageNames(Game.getActive())[next], getIndex(Game.getActive()),
						getOwner(Game.getActive()));
				box.pageIndex = next;
				box.pageNames = getPageNames(Game.getActive());
				box.player = StringPool.getPlayer(Game.getActive());
				current = box;
			}
		}

	}

	@Override
	public final void render(ScaledGraphics g) {
		// With 2 lines, height 40 and row 7, the bubble top is y-40-15+7-24-10 = y-82, its height
		// is (2+1)*12+1 = 37, and line i is drawn at y-76+12i.
		int x = getLeft(this);
		int y = getTop(this);
		StringPool.setColor(g, 16777215);
		GameUtil.fillRoundRect(g, x - getWidth(this) / 2 - 1,
				y - getHeight(this) - 15 + getRow(this) - getLines(this).length * 12 - 10, getWidth(this) + 2,
				(getLines(this).length + 1) * 12 + 1, 12, 12);
		StringPool.setColor(g, 0);
		AppConstants.drawFrame(g, x - getWidth(this) / 2 - 1,
				y - getHeight(this) - 15 + getRow(this) - getLines(this).length * 12 - 10, getWidth(this) + 1,
				(getLines(this).length + 1) * 12, 12, 12);
		// Sprite 941 is drawn near the bubble's lower edge, 3 pixels left of the owner's x.
		Game.drawSprite(g, 941, x - 3, y - getHeight(this) - 15 + getRow(this) + 2, 0, 17);

		for (int i = 0; i < getLines(this).length; ++i) {
			StateAccess.drawText(StringPool.getFont(), g, getLines(this)[i], x,
					y - getHeight(this) - 15 + getRow(this) + i * 12 - getLines(this).length * 12 - 4, 2);
		}

	}

	/**
	 * Drops the static page box and the scrambled table.
	 */
	public static void clears() {
		current = null;
		scrambled = null;
	}

	/**
	 * Like the accessors below, this returns the real result only while a global mode or phase
	 * check holds, and otherwise returns 0 or null.
	 */
	public static String decodeText(Object data, int offset, int length, int key) {
		return AppConstants.getMode() >= 0 ? GameUtil.decode((short[]) data, offset, length, key) : null;
	}

	public static short[] getScrambled() {
		return AppConstants.getMode() > 0 ? scrambled : null;
	}

	public static int toInt(Object value) {
		return AppConstants.getMode() >= 0 ? GameUtil.toInt(value) : 0;
	}

	public static int getWidth(Object box) {
		return Game.getPhase() >= 0 ? ((HealthBar) box).width : 0;
	}

	public static int getTop(Object box) {
		return GameUtil.getLayoutMode() >= 0 ? ((HealthBar) box).top : 0;
	}

	public static int getLeft(Object box) {
		return StateAccess.getState() >= 0 ? ((HealthBar) box).left : 0;
	}

	public static int getRow(Object box) {
		return StringPool.getPhase() < 0 ? ((HealthBar) box).row : 0;
	}

	public static String[] getLines(Object box) {
		return AppConstants.getMode() > 0 ? ((HealthBar) box).lines : null;
	}

	public static int getHeight(Object box) {
		return Game.getPhase() >= 0 ? ((HealthBar) box).height : 0;
	}

	public static int getPageIndex(Object box) {
		return StateAccess.getState() > 0 ? ((HealthBar) box).pageIndex : 0;
	}

	public static String[] getPageNames(Object box) {
		return StringPool.getPhase() < 0 ? ((HealthBar) box).pageNames : null;
	}

	public static int getIndex(Object box) {
		return Game.getPhase() > 0 ? ((HealthBar) box).index : 0;
	}

	public static Unit getOwner(Object box) {
		return StringPool.getPhase() <= 0 ? ((HealthBar) box).owner : null;
	}
}
