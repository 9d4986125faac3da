/*
 * A single options screen lets the player type a name in a text panel and pick two indexes,
 * primary and secondary, before confirming a game start. State is held in static fields shared by
 * every instance: the focus row, the two indexes, the panel and small lookup tables filled by
 * cinitclone. updateCommands reads key and pointer input to move the focus and change the indexes,
 * and onMessage handles the confirm, cancel and two selector commands. paint draws three stacked
 * sprites chosen from the tables by the current indexes, then the rows and the panel. clears
 * resets all static state.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

import java.io.PrintStream;

public final class MenuScreen extends MenuScreen2 implements Clickable {

	private static int primaryIndex;

	private static MultiTapTextField menuPanel;

	public static MultiTapTextField getMenuPanel() {
		if (Controller.flag() >= 0) {
			return menuPanel;
		}
		return null;
	}

	/**
	 * Indexed by primaryIndex in paint to pick the second layered sprite's slot.
	 */
	private static int sideTargets[];

	/**
	 * Indexed by primaryIndex in paint to pick the third layered sprite's slot.
	 */
	private static int tileIndexes[];

	private static short labelCodes[];

	/**
	 * Rows are chosen by primaryIndex and columns by secondaryIndex, giving the slot id that paint
	 * draws and that confirm passes to Controller.startGame.
	 */
	private static int itemIds[][];

	public static int[][] getItemIds()
	{
		if (Controller.flag() >= 0) {
			return itemIds;
		}
		return null;
	}

	private Message2 selectSprite;

	/**
	 * When the guard does not hold this returns 0, so callers then act as if the text panel row
	 * had focus.
	 */
	public static int getFocusIndex() {
		if (Layout.flag() > 0) {
			return focusIndex2;
		} else {
			return 0;
		}
	}

	/**
	 * Set by the selector commands in onMessage to the row they target, then compared with the
	 * focus index in the same call.
	 */
	private int pendingAction = 0;
	
	private Message2 focusSprite;
	
	/**
	 * Focused row: 0 is the text panel, 1 the primary selector and 2 the secondary selector; key
	 * input wraps it within the animation frame count.
	 */
	private static int focusIndex2;
	private static int secondaryIndex;

	static {
		Static.regClass(59);
		cinitclone();
	}

	/**
	 * The tables are rebuilt only here, so after clears they stay null until this runs again. The
	 * two columns of sideTargets and tileIndexes and the two rows of itemIds line up with
	 * primaryIndex values 0 and 1.
	 */
	public static void cinitclone() {
		labelCodes = new short[] { 2860, 2845, 2826, 2830, 2843, 2826, 2860, 2823, 2830, 2845, 2876, 2828,
				2845, 2881, 2847, 2830, 2822, 2817, 2843, 2887, 2886, 2901, 2895, 2911 };
		itemIds = new int[][] { { 11, 26, 27, 28 },{ 2, 23, 24, 25 } };
		sideTargets = new int[] { 9, 0 };
		tileIndexes = new int[]{10,1};
	}

	public MenuScreen() {
		// A 128-pixel-wide screen gets the small base layout; any other width uses the larger
		// layout and centres the bars with respect to a 170 by 220 area, e.g. a 240 by 320 screen
		// gives barOffsetY 35 and barOffsetX 50.
		if (Geometry.screenWidth() == 128) {
			Layout.setBaseGeometry(128, 120);
			GameScreen.barOffsetY = (Geometry.screenWidth() - 128) / 2;
			GameScreen.barOffsetX = 0;
		} else {
			Layout.setBaseGeometry(170, 190);
			GameScreen.barOffsetY = (Geometry.screenWidth() - 170) / 2;
			GameScreen.barOffsetX = (Geometry.screenHeight() - 220) / 2;
		}
		primaryIndex = 1;
		MultiTapTextField panel = new MultiTapTextField();
		menuPanel = panel;
		panel.label = Resources.optionsTitle();
		getMenuPanel().cursorIndex = 100;

		getMenuPanel().selectionStart = Geometry.panelX() + 45;

		getMenuPanel().selectionStart = Geometry.panelX() + Display.panelWidth() / 2 - Resources.textWidth(getMenuPanel()) / 2;
		// The panel is placed 62 pixels below the top of the panel area, just above the title row
		// that a tap checks from 65 down.
		getMenuPanel().lineCount = Geometry.panelY() + 62;

		if (Geometry.screenWidth() == 128) {
			// On the narrow screen the field's cursorIndex is cut from 100 to 60.
			getMenuPanel().cursorIndex = 60;
		}
		getMenuPanel().width = 26;
		getMenuPanel().canScroll = true;
		GameState.autoLimit(getMenuPanel(), 0);
		primaryIndex = 1;
		secondaryIndex = 0;
		super.rightCommand = new Message2(Resources.confirmLabel(), this, 8000, null);
		super.leftCommand = new Message2(Resources.cancelLabel(), this, 8001, null);

		// Both selector messages are centred horizontally on the panel and sit 40 pixels apart, at
		// 100 and 140 below its top.
		focusSprite = new Message2(Display.gameKeysLabel(), this,8002,Geometry.panelX() + Display.panelWidth() / 2 - Resources.selectorWidth()/ 2,Geometry.panelY() + 70 + 30);
		selectSprite = new Message2(Display.gameKeysLabel(), this,8003,Geometry.panelX() + Display.panelWidth() / 2 - Resources.selectorWidth()/ 2,Geometry.panelY() + 70 + 70);

		centerCommand = Resources.editCommand(getMenuPanel());

	}

	/**
	 * Builds the screen lazily on first use and hands back the shared instance.
	 */
	public static MenuScreen getInstance() {
		if (peekInstance() == null) {
			instance = new MenuScreen();
		}
		return peekInstance();
	}

	private static MenuScreen instance;

	public static MenuScreen peekInstance() {
		if (Display.flag() < 0) {
			return instance;
		}
		return null;
	}

	public static int[] getTileIndexes() {
		if (Geometry.flag() > 0) {
			return tileIndexes;
		} else {
			return null;
		}
	}

	public static int[] getSideTargets() {
		if (Geometry.flag() > 0) {
			return sideTargets;
		} else {
			return null;
		}
	}

	public static short[] getLabelCodes() {
		if (Display.flag() <= 0) {
			return labelCodes;
		} else {
			return null;
		}
	}

	public static int keyOf(Object o) {
		if (Resources.flag() > 0) {
			return Layout.hashOf(o);
		} else {
			return 0;
		}
	}

	public static String decodeLabel(Object o, int offset, int length, int mask) {
		if (Display.flag() < 0) {
			return Display.decode((short[]) o, offset, length, mask);
		} else {
			return null;
		}
	}

	public static int getPrimaryIndex() {
		if (Resources.flag() > 0) {
			return primaryIndex;
		} else {
			return 0;
		}
	}

	/**
	 * Key slot 2 moves focus back and slot 8 forward, each wrapping: from row 0, going back gives
	 * frames length minus 1. On row 0 the panel takes input; on rows 1 and 2 slots 4 and 6 step
	 * the matching index with wraparound.
	 */
	@Override
	public final void updateCommands() {
		if (Resources.keysPressed()[2]) {
			focusIndex2 = getFocusIndex() - 1;
			if (focusIndex2 < 0) {
				focusIndex2 = Layout.getAnimationFrames().length - 1;
			}
		}
		if (Resources.keysPressed()[8]) {
			focusIndex2 = getFocusIndex() + 1;
			if (focusIndex2 >= Layout.getAnimationFrames().length) {
				focusIndex2 = 0;
			}
		}
		if (getFocusIndex() == 0) {
			centerCommand = Resources.editCommand(getMenuPanel());
			Controller.updateInput(getMenuPanel());
		}
		if (getFocusIndex() == 1) {
			if (Resources.keysPressed()[4]) {
				primaryIndex = getPrimaryIndex() - 1;
				if (primaryIndex < 0) {
					primaryIndex = GameState.getAlpha().length - 1;
				}
			}
			if (Resources.keysPressed()[6]) {
				primaryIndex = getPrimaryIndex() + 1;
				// Example with an alpha table of length 2: index 1 plus 1 gives 2, which exceeds
				// 1, so it wraps to 0.
				if (primaryIndex > GameState.getAlpha().length - 1) {
					primaryIndex = 0;
				}
			}
			// The selector rows have no centre command; only the text row gets the edit command.
			centerCommand = null;
		}

		if (getFocusIndex() == 2) {
			if (Resources.keysPressed()[4]) {
				secondaryIndex = getSecondaryIndex() - 1;
				if (secondaryIndex < 0) {
					secondaryIndex = GameState.getKeys()[0].length - 1;
				}
			}
			if (Resources.keysPressed()[6]) {
				secondaryIndex = getSecondaryIndex() + 1;
				if (secondaryIndex > GameState.getKeys()[0].length - 1) {
					secondaryIndex = 0;
				}
			}
		}

		// a tap on the title row moves the focus back to the text field
		if (Controller.pointerPressed() && GameState.contains(Geometry.panelX() + 5, Geometry.panelY() + 65, Display.panelWidth() - 5, Display.headerHeight())) {
			// Pointer and key state are cleared after the base update so the same press is not
			// handled again on the next call.
			focusIndex2 = 0;
		}
		super.updateCommands();

		Controller.releasePointer();

		Display.clearKeys();
	}

	public static int getSecondaryIndex()
	{
		if (GameState.flag() > 0) {
			return secondaryIndex;
		} else {
			return 0;
		}
	}

	@Override
	public final void onKey(int key) {
		GameState.onKeyPressed(getMenuPanel(), key);
	}

	@Override
	public final void onMessage(int id, Object source) {
		switch (id) {
		// Starts the game with the panel text, the primary index and the slot id at
		// itemIds[primary][secondary].
		case 8000:
			Controller.startGame(Controller.getOperation(), Controller.textOf(getMenuPanel()), getPrimaryIndex(),
					getItemIds()[getPrimaryIndex()][getSecondaryIndex()]);
			break;
		case 8001:
			// Cancel goes to the selection screen when the current level passes isPLACE, otherwise
			// back to that level.
			if (GameState.isPLACE(Display.currentLevel())) {
				Geometry.showScreen(GameState.selectScreen());
			} else {
				Geometry.returnTo(Display.currentLevel());
			}
			break;
		// A tap on the primary selector focuses row 1 and, when pendingActionOf agrees with the
		// focus index, steps primaryIndex down with wraparound.
		case 8002:
			pendingAction = 1;
			focusIndex2 = 1;
			if (pendingActionOf(this) == getFocusIndex()) {
				primaryIndex = getPrimaryIndex() - 1;
				if (primaryIndex < 0) {
					primaryIndex = GameState.getAlpha().length - 1;
				}
			}
			break;
		// The secondary selector works the same way but steps its index upward, wrapping past the
		// last key column back to 0.
		case 8003:
			pendingAction = 2;
			focusIndex2 = 2;
			if (pendingActionOf(this) == getFocusIndex()) {
				secondaryIndex = getSecondaryIndex() + 1;
				if (secondaryIndex > GameState.getKeys()[0].length - 1) {
					secondaryIndex = 0;
				}
			}
			break;
		default:
			break;
		}
	}
	
	public static int pendingActionOf(Object o) {
		if (GameState.flag() >= 0) {
			return ((MenuScreen) o).pendingAction;
		} else {
			return 0;
		}
	}

	@Override
	public final void paint(Painter painter) {
		try {

			Controller.enableCamera(painter);

			GameState.drawBackground(Geometry.panelX(), Geometry.panelY(), Display.panelWidth(), Layout.panelHeight(), painter);

			int rowSpacing;
			// The narrow screen halves the spacing between rows, from 40 to 20 pixels.
			if (Geometry.screenWidth() == 128) {
				rowSpacing = 20;
			} else {
				rowSpacing = 40;
			}

			// Example: primary 1 and secondary 2 give slot 24 from itemIds, slot 0 from
			// sideTargets and slot 1 from tileIndexes.
			int ltKey=getItemIds()[getPrimaryIndex()][getSecondaryIndex()];
			int ltLayer=getSideTargets()[getPrimaryIndex()];
			int ltFrame=getTileIndexes()[getPrimaryIndex()];
			SlotBank key=Controller.getSlots()[ltKey];
			SlotBank layer=Controller.getSlots()[ltLayer];	
			SlotBank frame =Controller.getSlots()[ltFrame];	
	
			// All three sprites share one anchor at the screen centre, 50 pixels below the panel
			// top, and each adds its own offsets from bitmapLayout and from the sprite.
			int startX=Geometry.screenWidth() / 2;
			int startY=Geometry.panelY() + 50;
			Resources.drawSprite(painter,Controller.spriteId(Display.getSKeyBitmapSet(key)[Display.bitmapLayout()[0][0][0]]),
					Display.bitmapLayout()[0][0][1]+startX+Resources.offsetX(Display.getSKeyBitmapSet(key)[Display.bitmapLayout()[0][0][0]]),
					startY-Display.bitmapLayout()[0][0][2]+Controller.offsetY(Display.getSKeyBitmapSet(key)[Display.bitmapLayout()[0][0][0]]),
					0, 0);

			Resources.drawSprite(painter,Controller.spriteId(Display.getSKeyBitmapSet(layer)[Display.bitmapLayout()[0][1][0]]),
					startX+Display.bitmapLayout()[0][1][1]+Resources.offsetX(Display.getSKeyBitmapSet(layer)[Display.bitmapLayout()[0][1][0]]),
					startY-Display.bitmapLayout()[0][1][2]+Controller.offsetY(Display.getSKeyBitmapSet(layer)[Display.bitmapLayout()[0][1][0]]),
					0, 0);
			Resources.drawSprite(painter,Controller.spriteId(Display.getSKeyBitmapSet(frame)[Display.bitmapLayout()[0][2][0]]),
					startX+Display.bitmapLayout()[0][2][1]+Resources.offsetX(Display.getSKeyBitmapSet(frame)[Display.bitmapLayout()[0][2][0]]),
					startY-Display.bitmapLayout()[0][2][2]+Controller.offsetY(Display.getSKeyBitmapSet(frame)[Display.bitmapLayout()[0][2][0]]),
					0, 0);
			
			if (!GameState.isBufferedSprite()) {
				for (int row = 0; row < Layout.getAnimationFrames().length; row++) {
					// Two arrow sprites bracket the focused row. Rows after the first are lifted 5
					// pixels, and the arrows move 1 pixel inward when frameCount mod 7 is 4, 5 or
					// 6, so they twitch on a seven-frame cycle.
					if (getFocusIndex() == row) {
						int shift = 0;
						if (row > 0) {
							shift = -5;
						}
						Resources.drawSprite(painter, 989, Geometry.panelX() + 10 + (Resources.frameCount() %7 > 3 ? 1 : 0), Geometry.panelY() + 76 + row * rowSpacing + shift, 2, Display.anchorCenter());
						Resources.drawSprite(painter, 989, Geometry.panelX() + Display.panelWidth() - 15 - (Resources.frameCount() %7 > 3 ? 1 : 0), Geometry.panelY() + 76 + row * rowSpacing + shift, 0, Display.anchorCenter());
					}
				}

			}

			// In buffered mode each selector message shows its value through its index field;
			// otherwise frames are drawn, a focused selector is filled with the highlight colour
			// and re-framed, and the values are drawn as numbers.
			if (GameState.isBufferedSprite()) {
				focusSpriteOf(this).index = GameState.getAlpha()[getPrimaryIndex()];
				GameState.paintCommand(focusSpriteOf(this),painter);

				selectSpriteOf(this).index =GameState.getKeys()[getPrimaryIndex()][getSecondaryIndex()];
				GameState.paintCommand(selectSpriteOf(this),painter);
			} else {

				GameState.drawFrame(Resources.xOf(focusSpriteOf(this)), Display.yOf(focusSpriteOf(this)),
						Controller.widthOf(focusSpriteOf(this)), Resources.heightOf(focusSpriteOf(this)), painter);

				if (getFocusIndex() == 1) {
				
					Display.setColor(painter, GameState.highlightColor());
					Display.fillRect(painter, Resources.xOf(focusSpriteOf(this)), Display.yOf(focusSpriteOf(this)),
							Controller.widthOf(focusSpriteOf(this)), Resources.heightOf(focusSpriteOf(this)));
					GameState.drawFrame(Resources.xOf(focusSpriteOf(this)), Display.yOf(focusSpriteOf(this)),
							Controller.widthOf(focusSpriteOf(this)), Resources.heightOf(focusSpriteOf(this)), painter);
				}

				GameState.drawFrame(Resources.xOf(selectSpriteOf(this)), Display.yOf(selectSpriteOf(this)),
						Controller.widthOf(selectSpriteOf(this)), Resources.heightOf(selectSpriteOf(this)), painter);
				
				if (getFocusIndex() == 2) {

					Display.setColor(painter, GameState.highlightColor());
					Display.fillRect(painter, Resources.xOf(selectSpriteOf(this)), Display.yOf(selectSpriteOf(this)),
							Controller.widthOf(selectSpriteOf(this)), Resources.heightOf(selectSpriteOf(this)));
					GameState.drawFrame(Resources.xOf(selectSpriteOf(this)), Display.yOf(selectSpriteOf(this)),
							Controller.widthOf(selectSpriteOf(this)), Resources.heightOf(selectSpriteOf(this)), painter);
				}
				Controller.drawIntNumber(Display.numberFont(), painter, GameState.getAlpha()[getPrimaryIndex()], Geometry.panelX() + 85,
						Geometry.panelY() + 66 + rowSpacing, 2);

				Controller.drawIntNumber(Display.numberFont(), painter, GameState.getKeys()[getPrimaryIndex()][getSecondaryIndex()],
						Geometry.panelX() + 85, (rowSpacing << 1) + (Geometry.panelY() + 66), 2);

			}

			// Position and title are reapplied every frame before the panel text is drawn.
			getMenuPanel().selectionStart = Geometry.panelX() + Display.panelWidth() / 2 - Resources.textWidth(getMenuPanel()) / 2;

			getMenuPanel().lineCount = Geometry.panelY() + 62;

			getMenuPanel().previousText = Resources.optionsTitle();
			GameState.drawSelectionTextByPanel(getMenuPanel(), painter);
			super.paint(painter);
			Display.setColor(painter, 0);

		} catch (Exception e) {
			// Any failure while painting prints a line decoded from the label table, using masked
			// keys, followed by the stack trace, so the frame is skipped rather than crashing.
			PrintStream stream = Layout.out();
			short[] codes = getLabelCodes();
			int mask = keyOf(Geometry.maskKey());
			Geometry.println(stream,
					decodeLabel(codes, 0x1ab665 ^ keyOf(Display.offsetKey()),
							0x1ac911 ^ keyOf(Geometry.lengthKey()), 0x1aa0b2 ^ mask));
			Display.printStackTrace(e);
		}

	}

	public static Message2 selectSpriteOf(Object o) {
		if (Resources.flag() >= 0) {
			return ((MenuScreen) o).selectSprite;
		} else {
			return null;
		}
	}
	public static Message2 focusSpriteOf(Object o) {
		if (Geometry.flag()>0) {
			return ((MenuScreen) o).focusSprite;
		} return null;}

	@Override
	public final void onHide() {
		// The hover counter is advanced and wraps to 100 once it passes three screen widths plus
		// 100, e.g. 820 on a 240-wide screen.
		GameScreen.hoverIndex = Display.hoverCounter() + 1;
		if (GameScreen.hoverIndex > Geometry.screenWidth() * 3 + 100) {
			GameScreen.hoverIndex = 100;
		}
		// On buffered screens at least 320 wide, the three command sprites are moved to fixed
		// offsets from the centre, 26 pixels above the bottom edge.
		if (GameState.isBufferedSprite() && Geometry.screenWidth() >= 320) {
			if (Display.getLeftCommandSprite(this) != null) {
				Display.getLeftCommandSprite(this).itemWidth = Geometry.screenWidth() / 2 - 160;
				Display.getLeftCommandSprite(this).cellSize = Geometry.screenHeight() - 26;
			}
			if (Geometry.getBottomCommandSprite(this) != null) {
				Geometry.getBottomCommandSprite(this).itemWidth = Geometry.screenWidth() / 2 - 35;
				Geometry.getBottomCommandSprite(this).cellSize = Geometry.screenHeight() - 26;
			}
			if (Controller.getCenterScreenSprites(this) != null) {
				Controller.getCenterScreenSprites(this).itemWidth = Geometry.screenWidth() / 2 + 88;
				Controller.getCenterScreenSprites(this).cellSize = Geometry.screenHeight() - 26;
			}
		}

		// The two selector messages are purged when the screen hides.
		if (selectSpriteOf(this) != null) {
			GameState.sePurge(selectSpriteOf(this));
		}

		if (focusSpriteOf(this) != null) {
			GameState.sePurge(focusSpriteOf(this));
		}
	}


	@Override
	public final void show() {
		// Each time it is shown, the indexes start from the frame counter: primary is 0 or 1,
		// secondary 0 to 3, matching the two rows and four columns of itemIds.
		primaryIndex = Resources.frameCount() % 2;
		secondaryIndex = Resources.frameCount() % 4;
		super.show();
	}

	/**
	 * Drops the instance, panel and tables so the next getInstance builds a fresh screen; the
	 * tables must be refilled by cinitclone before paint uses them.
	 */
	public static void clears() {
		primaryIndex = 0;
		instance = null;
		menuPanel = null;
		sideTargets = null;
		tileIndexes = null;
		itemIds = null;
		secondaryIndex = 0;
		focusIndex2 = 0;
		labelCodes = null;
	}

}
