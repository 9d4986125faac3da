/*
 * Holds layout values and soft-key handling for a menu screen whose bottom bar has left, centre
 * and right slots. isPointerOnItem hit-tests a button against those slots and records the slot it
 * finds in the shared focusIndex. processPendingKeys consumes key flags 5, 12 and 13 and clears
 * the matching item. paintMenu draws the frame, background and labels, and activate resets state,
 * makes this the current screen and requests full-screen mode. The static fields are set by
 * initTable when the class loads and zeroed by clearTable.
 */
package game2;

import game2.App;
import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameCanvas;

import javax.microedition.lcdui.Canvas;

public class MenuScreen3 {

	static {
		Static.regClass(83);
		MenuScreen3.initTable();
	}

	/**
	 * Pixel width of the title text plus 8 pixels of padding.
	 */
	public static int titleWidth;
	/**
	 * Scale factor times 70, so 140 at a scale of 2.
	 */
	public static int itemHeight;
	/**
	 * Starts at 22; updateLayout replaces it with 26 on large screens or 24 otherwise.
	 */
	public static int bottomY;
	/**
	 * Slot last found under the pointer: 0 left, 1 centre, 2 right, or -1 after a soft key has
	 * been consumed.
	 */
	public static int focusIndex;

	public Button firstButton;
	public Button secondButton;
	public Button thirdButton;

	public MenuScreen3() {
	}

	public static void initTable() {
		titleWidth = Config.getWidth(App.getTitleText()) + 8;
		itemHeight = Config.getScale() * 70;
		bottomY = 22;
		focusIndex = -1;
	}

	public static void updateLayout() {
		if (ConstantAccessors.isLargeScreen()) {
			bottomY = 26;
		} else {
			bottomY = 24;
		}
	}

	// Soft-key bar along the bottom edge: left (0), centre (1) and right (2) slots
	public static boolean isPointerOnItem(Button button) {
		// A null button never matches any slot.
		if (button == null) {
			return false;
		}

		// A button with a nonzero X and Y answers by its own pressed state and is never tested
		// against the bottom-bar slots.
		if (FieldAccessors.getItemX(button) != 0 && StringCrypt.getItemY(button) != 0) {
			return ConstantAccessors.isButtonPressed(button);
		}

		// With a hover item present, only the hover item's buttons are tested, and this branch
		// returns before the selected-menu checks below.
		if (ConstantAccessors.getHoverItem() != null) {
			// Each slot is getItemWidth wide and spans from getItemPad + 5 above the bottom edge
			// to 5 below it; the centre slot's x is (screenWidth - itemWidth) >> 1, so a 240-wide
			// screen with 80-wide items places it at 80.
			if (StaticAccessors.getItemLeft(ConstantAccessors.getHoverItem()) != null && ConstantAccessors.inRect(
							App.getScreenWidth() - FieldAccessors.getItemWidth() >> 1,
							App.getScreenHeight() - StaticAccessors.getItemPad() - 5,
							FieldAccessors.getItemWidth(), StaticAccessors.getItemPad() + 10)) {
				// focusIndex changes whenever the pointer is inside a slot, even if the tested
				// button is not the one there or nothing is pressed.
				focusIndex = 1;
				if (button == StaticAccessors.getItemLeft(ConstantAccessors.getHoverItem()) && App.isPressed()
								&& StaticAccessors.hasFocus()) {
					return true;
				}
			}

			// The getItemRightOf button is tested in the slot at x 0.
			if (ConstantAccessors.getItemRightOf(ConstantAccessors.getHoverItem()) != null
							&& ConstantAccessors.inRect(0,
											App.getScreenHeight() - StaticAccessors.getItemPad() - 5,
											FieldAccessors.getItemWidth(), StaticAccessors.getItemPad() + 10)) {
				focusIndex = 0;
				if (button == ConstantAccessors.getItemRightOf(ConstantAccessors.getHoverItem()) && App.isPressed()
								&& StaticAccessors.hasFocus()) {
					return true;
				}
			}

			if (FieldAccessors.getNeighborA(ConstantAccessors.getHoverItem()) != null
							&& ConstantAccessors.inRect(App.getScreenWidth() - FieldAccessors.getItemWidth(),
											App.getScreenHeight() - StaticAccessors.getItemPad() - 5,
											FieldAccessors.getItemWidth(), StaticAccessors.getItemPad() + 10)) {
				focusIndex = 2;
				// The right slot accepts either the hover item's neighbour A or the current item's
				// neighbour B; any other button returns false here at once.
				if (button != FieldAccessors.getNeighborA(ConstantAccessors.getHoverItem())
								&& button != Config.getNeighborB(StaticAccessors.getCurrentItem())) {
					return false;
				}

				if (App.isPressed() && StaticAccessors.hasFocus()) {
					return true;
				}
			}

			return false;
		}

		// Without a hover item, the selected menu's next item takes the left slot and its next
		// button takes the right slot.
		if (button == StringCrypt.getNextItem(ConstantAccessors.getSelectedMenu()) && ConstantAccessors.inRect(0,
						App.getScreenHeight() - StaticAccessors.getItemPad() - 5,
						FieldAccessors.getItemWidth(), StaticAccessors.getItemPad() + 10)) {
			focusIndex = 0;
			if (App.isPressed() && StaticAccessors.hasFocus()) {
				return true;
			}
		}

		if (button == StaticAccessors.getNextButton(ConstantAccessors.getSelectedMenu())
						&& ConstantAccessors.inRect(App.getScreenWidth() - FieldAccessors.getItemWidth(),
										App.getScreenHeight() - StaticAccessors.getItemPad() - 5,
										FieldAccessors.getItemWidth(), StaticAccessors.getItemPad() + 10)) {
			focusIndex = 2;
			if (App.isPressed() && StaticAccessors.hasFocus()) {
				return true;
			}
		}

		// The centre slot is tested only for the menu's own item, or for the selection's button,
		// drawn in the centre in its place.
		if (button != App.getItemOf(ConstantAccessors.getSelectedMenu())
						&& (FieldAccessors.getSelected() == null || button != StringCrypt.getItemText(FieldAccessors.getSelected()))) {
			return false;
		}

		// A hit needs both the pointer inside the slot and a press with focus; being inside the
		// slot alone only updates focusIndex.
		if (ConstantAccessors.inRect(App.getScreenWidth() - FieldAccessors.getItemWidth() >> 1,
						App.getScreenHeight() - StaticAccessors.getItemPad() - 5,
						FieldAccessors.getItemWidth(), StaticAccessors.getItemPad() + 10)) {
			focusIndex = 1;
			if (App.isPressed() && StaticAccessors.hasFocus()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The mode is switched only while isActive reports a positive value, and the argument must be
	 * an LCDUI Canvas.
	 */
	public static void setFullScreen(Object canvas, boolean fullScreen) {
		if (ConstantAccessors.isActive() > 0) {
			((Canvas) canvas).setFullScreenMode(fullScreen);
		}
	}

	public void onEnter() {
	}

	/**
	 * Each soft key fires on its flag or when the selected menu's matching button is down. The
	 * flag is cleared first so that one press is handled once; focus is then reset and any pending
	 * redraw is cancelled.
	 */
	public void processPendingKeys() {
		// Key 5: centre soft key
		if (FieldAccessors.getKeyFlags()[5] || FieldAccessors
						.isKeyDown(App.getItemOf(ConstantAccessors.getSelectedMenu()))) {
			FieldAccessors.getKeyFlags()[5] = false;
			focusIndex = -1;
			GameCanvas.redrawPending = false;
			if (App.getItemOf(this) != null) {
				FieldAccessors.clearItem(App.getItemOf(this));
			}
		}

		// Key 12: left soft key
		if (FieldAccessors.getKeyFlags()[12] || FieldAccessors
						.isKeyDown(StringCrypt.getNextItem(ConstantAccessors.getSelectedMenu()))) {
			FieldAccessors.getKeyFlags()[12] = false;
			focusIndex = -1;
			GameCanvas.redrawPending = false;

			// When the current item has a left item, its left and neighbour-B items serve the soft
			// keys; otherwise this screen's own next item and next button do.
			if (FieldAccessors.hasLeft(StaticAccessors.getCurrentItem())) {
				if (FieldAccessors.getLeft(StaticAccessors.getCurrentItem()) != null) {
					FieldAccessors.clearItem(FieldAccessors.getLeft(StaticAccessors.getCurrentItem()));
				}
			} else if (StringCrypt.getNextItem(this) != null) {
				FieldAccessors.clearItem(StringCrypt.getNextItem(this));
			}
		}

		// Key 13: right soft key
		if (FieldAccessors.getKeyFlags()[13] || FieldAccessors
						.isKeyDown(StaticAccessors.getNextButton(ConstantAccessors.getSelectedMenu()))) {
			FieldAccessors.getKeyFlags()[13] = false;
			focusIndex = -1;
			GameCanvas.redrawPending = false;
			if (FieldAccessors.hasLeft(StaticAccessors.getCurrentItem())) {
				if (Config.getNeighborB(StaticAccessors.getCurrentItem()) != null) {
					FieldAccessors.clearItem(Config.getNeighborB(StaticAccessors.getCurrentItem()));
				}
			} else if (StaticAccessors.getNextButton(this) != null) {
				FieldAccessors.clearItem(StaticAccessors.getNextButton(this));
			}
		}
	}

	public void onKeyPressed(int keyCode) {
	}

	public void paintMenu(GameGraphics graphics) {
		// The current translation is undone first so that the drawing below uses screen
		// coordinates; the frame is one pixel taller than the screen.
		App.translate(graphics, -App.getOffsetX(graphics), -StaticAccessors.getOffsetY(graphics));
		StaticAccessors.drawFrame(graphics, 0, 0, App.getScreenWidth(), App.getScreenHeight() + 1);
		StaticAccessors.drawBackground(graphics);

		// A selection shows only its text in the centre; otherwise the current item's three items
		// are shown; otherwise, with no hover item and a non-empty top item, this screen's own
		// buttons are shown; if none of these applies, no label is drawn.
		if (FieldAccessors.getSelected() != null) {
			StaticAccessors.drawLabel(graphics, null, StringCrypt.getItemText(FieldAccessors.getSelected()), null);
		} else if (FieldAccessors.hasLeft(StaticAccessors.getCurrentItem())) {
			StaticAccessors.drawLabel(graphics, FieldAccessors.getLeft(StaticAccessors.getCurrentItem()),
							App.getCenterItem(StaticAccessors.getCurrentItem()),
							Config.getNeighborB(StaticAccessors.getCurrentItem()));
		} else if (ConstantAccessors.getHoverItem() == null
						&& !Config.isEmpty(StaticAccessors.getTopItem())) {
			StaticAccessors.drawLabel(graphics, StringCrypt.getNextItem(this), App.getItemOf(this),
							StaticAccessors.getNextButton(this));
		}
	}

	public void onExit() {
	}

	/**
	 * Shared and render state and the selected menu's selection are reset before this becomes
	 * GameCanvas.currentScreen, so later input and painting go to this screen.
	 */
	public void activate() {
		StringCrypt.resetAll();
		StaticAccessors.resetRender();

		if (ConstantAccessors.getSelectedMenu() != null) {
			StringCrypt.resetSelection(ConstantAccessors.getSelectedMenu());
		}

		GameCanvas.currentScreen = this;
		setFullScreen(StaticAccessors.getCanvas(), true);
	}

	public static void clearTable() {
		// focusIndex becomes 0 here rather than the -1 that initTable sets.
		titleWidth = 0;
		itemHeight = 0;
		bottomY = 0;
		focusIndex = 0;
	}
}
