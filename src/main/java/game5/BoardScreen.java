/*
 * Builds a screen with seven text fields, one per row of a vertical scroller, under eight labels;
 * the eighth row has a label but no field. Label and hint texts are decoded from the static
 * shortData array when the screen is constructed, and each hint becomes the starting text of its
 * field. processKeys moves selectedIndex with two key states or a pointer tap and keeps exactly
 * one field's caret visible, or none on the last row. Key events go to the active fields. Message
 * 1 stores the seven texts through GameUtil.saveValues and returns to the previous screen. The
 * static instance and shortData are shared until clears() drops them.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameCanvas;
import app.main4.StringConstants;

public final class BoardScreen extends PointerMenu implements Paintable {

	static {
		// Runs once per class load: registers class number 46, then fills shortData, which every
		// constructor call decodes from.
		Static.regClass(46);
		initShortData();
	}

	private int originX;
	private int originY;
	private int height;

	public static BoardScreen instance;

	private MultiTapTextField[] cells;
	private String[] labels;
	private String[] hints;

	public Scroller board;
	private int selectedIndex;
	private int centerX;
	private int centerY;

	private int width;

	private static short[] shortData;

	/**
	 * Each decode helper casts data to short[] and hands the three keys to one decoder, returning
	 * null when its guard check fails; the helpers differ in decoder and in whether the guard must
	 * be positive or merely non-negative.
	 */
	public static String decodeWithStringConstants (Object data, int key1, int key2, int key3) {
		if (AppConstants.guard() >= 0) {
			return StringConstants.decode((short[]) data, key1, key2, key3);
		}
		return null;
	}

	public static String decodeWithStateAccess (Object data, int key1, int key2, int key3) {
		if (GameUtil.guard() >= 0) {
			return StateAccess.decode((short[]) data, key1, key2, key3);
		}
		return null;
	}

	/**
	 * Returns null unless AppConstants.guard() is positive, so the decoders would then receive
	 * null data.
	 */
	public static short[] getShortData () {
		if (AppConstants.guard() > 0) {
			return shortData;
		}
		return null;
	}

	public static String decodeWithAppConstants (Object data, int key1, int key2, int key3) {
		if (AppConstants.guard() > 0) {
			return AppConstants.decode((short[]) data, key1, key2, key3);
		}
		return null;
	}

	public static String decodeWithStringPool (Object data, int key1, int key2, int key3) {
		if (AppConstants.guard() > 0) {
			return StringPool.decode((short[]) data, key1, key2, key3);
		}
		return null;
	}

	public static String decodeWithGame (Object data, int key1, int key2, int key3) {
		if (AppConstants.guard() >= 0) {
			return Game.decode((short[]) data, key1, key2, key3);
		}
		return null;
	}

	/**
	 * Yields 0 unless StringPool.guard() is negative; with 0, each key XOR below leaves its
	 * constant unchanged.
	 */
	public static int toInt (Object o) {

		return StringPool.guard() < 0 ? GameUtil.objectInt(o) : 0;

	}

	// Static accessors used by other classes; each returns a default value when its guard check fails.

	public static String[] getHints (Object o) {
		return StateAccess.guard() >= 0 ? ((BoardScreen) o).hints : null;
	}

	public static String[] getLabels (Object o) {
		return GameUtil.guard() > 0 ? ((BoardScreen) o).labels : null;
	}

	public static int getOriginX (Object o) {
		return StringPool.guard() < 0 ? ((BoardScreen) o).originX : 0;
	}

	public static int getCenterY (Object o) {
		return StringConstants.guard() > 0 ? ((BoardScreen) o).centerY : 0;
	}

	public static int getOriginY (Object o) {
		return StateAccess.guard() > 0 ? ((BoardScreen) o).originY : 0;
	}

	public static int getHeight (Object o) {
		return GameUtil.guard() > 0 ? ((BoardScreen) o).height : 0;
	}

	public static int getWidth (Object o) {
		return Game.guard() >= 0 ? ((BoardScreen) o).width : 0;
	}

	public static int getCenterX (Object o) {
		return StateAccess.guard() >= 0 ? ((BoardScreen) o).centerX : 0;
	}

	public static int getSelectedIndex (Object o) {
		return GameUtil.guard() >= 0 ? ((BoardScreen) o).selectedIndex : 0;
	}

	public static MultiTapTextField[] getCells (Object o) {
		return StringPool.guard() < 0 ? ((BoardScreen) o).cells : null;
	}

	public static void initShortData () {
		// All label and hint texts share this one array and are located only through the key
		// triples in the constructor, so entries cannot be moved or edited without changing those
		// keys.
		shortData = new short[]{1191, 6690, 1231, 1177, 1039, 1231, 1179, 1029, 1153, 1196, 1157, 1026, 1179, 1230, 1218, 1174, 1162, 1027, 1164, 1157, 1230, 1218, 1164, 1505, 1167, 1218, 1169, 1163, 1164, 1162, 2265, 5890, 2472, 2537, 2474, 2465, 5888, 2537, 2493, 2465, 2169, 5908, 2471, 2478, 2537, 2493, 2491, 2355, 1726, 1712, 1715, 1721, 1196, 1157, 1026, 1179, 1218, 1153, 6727, 1170, 2275, 2316, 2244, 2189, 2254, 5640, 2269, 2950, 5380, 3061, 2756, 3004, 5394, 3003, 3061, 2977, 3005, 3002, 5492, 3004, 3065, 3061, 2756, 5406, 2996, 3061, 2998, 3005, 5404, 3061, 2977, 3005, 2661, 3061, 2756, 3004, 5394, 3003, 3061, 2977, 5432, 3061, 3069, 3003, 5482, 2976, 3061, 2998, 2854, 3068, 3067, 2169, 2163, 2071, 2531, 5768, 2106, 2163, 2146, 2155, 2163, 2087, 2086, 5766, 2106, 2163, 2096, 2107, 5786, 2163, 2096, 2208, 2163, 2087, 2107, 5776, 2163, 2096, 2107, 2546, 2106, 2163, 2146, 2155, 2147, 2083, 2163, 2146, 2163, 2109, 2100, 2227, 2090, 1100, 1125, 1143, 1147, 1127, 1132, 1058, 1108, 1123, 1132, 1058, 1091, 2641, 2647, 2637, 2640, 2643, 2637, 2641, 2649, 2649, 2641, 988, 987, 975, 959, 903, 910, 897, 975, 942, 975, 927, 961, 990, 989, 975, 926, 961, 941, 955, 2832, 2833, 2846, 2847, 2844, 2845, 2842, 2843, 2840, 3175, 3174, 3194, 3175, 3174, 3194, 3173, 3175, 3174, 3174, 1188, 1184, 1246, 1208, 6691, 1232, 1203, 1176, 1053, 1232, 1213, 1177, 1182, 1176, 2527, 2524, 2525, 2558, 2521, 2515, 2527, 2519, 2514, 2448, 2525, 2513, 2515};
	}

	public BoardScreen() {
		// Seven cells against eight labels and eight hints: the loop below gives labels[0..6] and
		// hints[0..6] to cells, and the last label is only drawn.
		cells = new MultiTapTextField[7];
		// Texts are stored encoded in shortData and decoded with per-string keys.
		labels = new String[]{
				decodeWithStringPool(getShortData(), 0x1ac9a8 ^ toInt(Game.label0Seed1()), 0x1ac237 ^ toInt(Game.label0Seed2()), 0x1abecd ^ toInt(GameUtil.label0Seed3())),
				decodeWithAppConstants(getShortData(), 0x1abde2 ^ toInt(StringPool.label1Seed1()), 0x1aaaf0 ^ toInt(AppConstants.label1Seed2()), 0x1aaa27 ^ toInt(Game.label1Seed3())),
				decodeWithAppConstants(getShortData(), 0x1ab2bf ^ toInt(AppConstants.label2Seed1()), 0x1aaeed ^ toInt(StringPool.label2Seed2()), 0xd510 ^ toInt(StringPool.label2Seed3())),
				decodeWithStateAccess(getShortData(), 0x1ab692 ^ toInt(GameUtil.label3Seed1()), 0x1ab620 ^ toInt(StringPool.label3Seed2()), 0x1aa9c0 ^ toInt(GameUtil.label3Seed3())),
				decodeWithAppConstants(getShortData(), 0x1ac8e5 ^ toInt(Game.label4Seed1()), 0x1abd8f ^ toInt(Game.label4Seed2()), 0x1acc09 ^ toInt(GameUtil.label4Seed3())),
				decodeWithGame(getShortData(), 0x1abe62 ^ toInt(StringConstants.label5Seed1()), 0x1ac500 ^ toInt(GameUtil.label5Seed2()), 0x1ac1e6 ^ toInt(GameUtil.label5Seed3())),
				decodeWithStringPool(getShortData(), 0x1ac21e ^ toInt(StringConstants.label6Seed1()), 0x1ab6cc ^ toInt(Game.label6Seed2()), 0x1aa517 ^ toInt(StringConstants.label6Seed3())),
				decodeWithStateAccess(getShortData(), 0xdc4c ^ toInt(StringConstants.label7Seed1()), 0x1aab74 ^ toInt(StringPool.label7Seed2()), 0x1aaf37 ^ toInt(StringConstants.label7Seed3()))
		};
		hints = new String[]{
				decodeWithStringConstants(getShortData(), 0x1ac2b1 ^ toInt(StateAccess.hint0Seed1()), 0x1ac5c6 ^ toInt(GameUtil.hint0Seed2()), 0x1aa304 ^ toInt(GameUtil.hint0Seed3()))
				, decodeWithGame(getShortData(), 0x1ac920 ^ toInt(StringPool.hint1Seed1()), 0x1ac202 ^ toInt(Game.hint1Seed2()), 0x1aa485 ^ toInt(AppConstants.hint1Seed3()))
				, decodeWithStringConstants(getShortData(), 0x1abd48 ^ toInt(StringConstants.hint2Seed1()), 0x1ab731 ^ toInt(StringConstants.hint2Seed2()), 0x1ab4f4 ^ toInt(StringPool.hint2Seed3()))
				, decodeWithStateAccess(getShortData(), 0x1aba1e ^ toInt(Game.hint3Seed1()), 0x1ac62b ^ toInt(Game.hint3Seed2()), 0x1ab1ad ^ toInt(GameUtil.hint3Seed3()))
				, decodeWithStringPool(getShortData(), 0x1ac168 ^ toInt(Game.hint4Seed1()), 0x1abae8 ^ toInt(GameUtil.hint4Seed2()), 0x1ab614 ^ toInt(StringPool.hint4Seed3()))
				, decodeWithGame(getShortData(), 0x1ac9f9 ^ toInt(AppConstants.hint5Seed1()), 0x1ac520 ^ toInt(AppConstants.hint5Seed2()), 0x1aae0f ^ toInt(GameUtil.hint5Seed3()))
				, decodeWithStringPool(getShortData(), 0x1aab03 ^ toInt(StateAccess.hint6Seed1()), 0x1ab6f1 ^ toInt(StringConstants.hint6Seed2()), 0x1abb5c ^ toInt(AppConstants.hint6Seed3()))
				, StringPool.extraHint()};
		board = new Scroller();
		// The newest screen replaces any earlier one in the static instance until clears() runs.
		instance = this;
		// A 200-wide frame starting 100 left of the screen centre is centred; with originY 10 and
		// height screenHeight - 40, its bottom edge sits 30 above the screen bottom.
		originX = StateAccess.screenCenterX() - 100;
		originY = 10;
		width = 200;
		height = AppConstants.screenHeight() - 40;

		// When the guards pass, centerY holds the field width and centerX the field's left edge:
		// width 200 gives centerY 160, and with a screen centre of 120, centerX = 120 - 160 / 2 =
		// 40.
		centerY = getWidth(this) - 40;
		centerX = getCenterY(this);
		centerX = StateAccess.screenCenterX() - centerX / 2;

		for (int i = 0; i < cells.length; ++i) {

			cells[i] = new MultiTapTextField();
			cells[i].label = labels[i];
			cells[i].keyCode = centerX;
			// Rows are 50 apart: cell 0 gets 50, cell 6 gets 350, each 13 below where paint draws
			// the matching label.
			cells[i].lineCount = (i + 1) * 50;
			cells[i].width = centerY;
			cells[i].height = StringPool.fontHeight() + 2;
			cells[i].caretVisible = false;
			StringConstants.setMode(cells[i], 3);
			GameUtil.setText(cells[i], hints[i]);

			// Only the first field starts with a visible caret, matching the initial selectedIndex
			// of 0.
			if (i == 0) {
				cells[i].caretVisible = true;
			}
		}

		// The button is created with 1, the value onMessage handles in its only case.
		super.leftCommand = (new Button(StateAccess.buttonLabel(), this, 1, null));

	}

	@Override
	public final void processKeys() {

		// Key state 2 decrements the selection and key state 8 increments it; the else-if makes 2
		// win when both are set.
		if (Game.keyStates()[2]) {

			--selectedIndex;
			Scroller scroller = StringPool.boardOf(this);
			int itemHeight = AppConstants.itemHeight(scroller);

			// selectedIndex runs from 0 to labels.length - 1 inclusive, one per label, and wraps at
			// both ends. The value cells.length selects no cell.
			if (selectedIndex < 0) {

				selectedIndex = labels.length - 1;
			}

			// The scroll offset is the row index times the item height, e.g. index 3 with height
			// 50 scrolls to 150.
			StringConstants.scrollTo(scroller, selectedIndex * itemHeight);

		} else if (Game.keyStates()[8]) {

			++selectedIndex;

			Scroller scroller = StringPool.boardOf(this);
			int itemHeight = AppConstants.itemHeight(scroller);
			// Moving past index 7 wraps back to 0.
			if (selectedIndex > labels.length - 1) {

				selectedIndex = 0;
			}

			StringConstants.scrollTo(scroller, selectedIndex * itemHeight);
		}

		// Runs once after either key, whichever branch moved the selection, so every caret is
		// cleared before the selected one is shown.
		if (Game.keyStates()[2] || Game.keyStates()[8]) {

			StringPool.flush();

			for (int i = 0; i < cells.length; ++i) {
				cells[i].caretVisible = false;
			}

			// labels has 8 entries but cells only 7, so index 7 stands on a row without a text
			// field; this check keeps cells[selectedIndex] in range.
			if (selectedIndex < cells.length) {

				cells[selectedIndex].caretVisible = true;
			}

			Scroller scroller = StringPool.boardOf(this);
			int itemHeight = AppConstants.itemHeight(scroller);
			StringConstants.scrollTo(scroller, selectedIndex * itemHeight);
		}

		// A pointer inside the frame selects the last cell whose rectangle contains it; if none
		// does, selectedIndex stays as it was, but the caret loop below still runs and follows it.
		if (StringConstants.isPointerIn(getOriginX(this), getOriginY(this), getWidth(this), getHeight(this)) && StateAccess.isReady()) {

			for (int i = 0; i < cells.length; ++i) {

				if (StringConstants.isPointerIn(Game.cellX(cells[i]), StateAccess.cellY(cells[i]), Game.cellWidth(cells[i]), GameUtil.cellHeight(cells[i]))) {
					selectedIndex = i;
				}
			}
			for (int i = 0; i < cells.length; ++i) {
				cells[i].caretVisible = i == selectedIndex;
			}
		}

		// The base menu handles its own input after the fields, and pending state is flushed last.
		super.processKeys();
		StringPool.flush();
	}

	@Override
	public final void onKeyEvent(int keyCode) {
		// The base handler runs first; the key then goes to every active field, so more than one
		// field could take it.
		super.onKeyEvent(keyCode);

		for (int i = 0; i < cells.length; ++i) {

			if (GameUtil.isActive(cells[i])) {
				StringConstants.handleKey(cells[i], keyCode);
			}
		}

	}

	@Override
	public final void onMessage(int msg, Object data) {
		switch (msg) {
			case 1:
				// Texts are passed in cell order 0 to 6; the dirty flag is cleared after saving
				// and the previous screen is shown. Any other message is ignored.
				GameUtil.saveValues(StateAccess.settingsStore(), StateAccess.textOf(cells[0]), StateAccess.textOf(cells[1]), StateAccess.textOf(cells[2]), StateAccess.textOf(cells[3]), StateAccess.textOf(cells[4]), StateAccess.textOf(cells[5]), StateAccess.textOf(cells[6]));
				GameCanvas.dirty = false;
				AppConstants.showScreen(GameUtil.previousScreen());
				return;
			default:
		}
	}

	@Override
	public final void paint(ScaledGraphics g) {
		// Fills the whole screen with colour 0 before the background and frame are drawn over it.
		StringPool.setColor(g, 0);
		StringPool.fillRect(g, 0, 0, AppConstants.screenWidth(), AppConstants.screenHeight());
		StateAccess.drawBg(g);
		StringConstants.drawFrame(getOriginX(this), getOriginY(this), getWidth(this), getHeight(this), g);
		StateAccess.drawString(StringPool.titleFont(), g, StateAccess.buttonLabel(), StateAccess.screenCenterX(), getOriginY(this) + 10, 2);
		// The scroller is reconfigured on each paint with one 50-high item per label, starting 25
		// below the frame top to leave room for the title.
		Game.setupScroller(StringPool.boardOf(this), labels.length, 50, getOriginX(this), getOriginY(this) + 25, getWidth(this), getHeight(this) - 25, true, 0);
		StringConstants.drawScroller(StringPool.boardOf(this), g, getOriginX(this), getOriginY(this) + 25, getWidth(this), getHeight(this) - 25);

		int i;
		for (i = 0; i < labels.length; ++i) {

			// The last label, on the row without a field, uses the highlight font.
			if (i != labels.length - 1) {

				StateAccess.drawString(StateAccess.labelFont(), g, labels[i], StateAccess.screenCenterX(), (i + 1) * 50 - 13, 2);
			} else {

				StateAccess.drawString(Game.highlightFont(), g, labels[i], StateAccess.screenCenterX(), (i + 1) * 50 - 13, 2);
			}
		}

		for (i = 0; i < cells.length; ++i) {
			GameUtil.paintCell(cells[i], g);
		}

		// The base class paints last, on top of the labels and fields.
		super.paint(g);
	}

	@Override
	public final void onDismiss() {
		super.onDismiss();

		// countH becomes the counter plus one and resets to 100 once it exceeds three screen
		// widths plus 100, e.g. above 820 on a 240-wide screen.
		GameScreen2.countH = StringPool.counter() + 1;
		if (GameScreen2.countH > AppConstants.screenWidth() * 3 + 100) {
			GameScreen2.countH = 100;
		}

		for (int i = 0; i < cells.length; ++i) {
			StateAccess.updateCell(cells[i]);
		}

		Tile nextTile = new Tile();

		// Takes the scroller's next tile; when it is present or selected, its index becomes the
		// selection, truncated to a byte so values outside -128..127 wrap.
		nextTile = StringPool.nextTile(StringPool.boardOf(this));
		if (StateAccess.hasTile(nextTile) || GameUtil.isTileSelected(nextTile)) {
			selectedIndex = (byte) GameUtil.tileIndex(nextTile);
		}

		GameUtil.releaseScroller(StringPool.boardOf(this));

		// An index of -1 selects no row, so every caret is hidden.
		if (selectedIndex == -1) {

			for (int i = 0; i < cells.length; ++i) {
				cells[i].caretVisible = false;
			}
		}

	}

	@Override
	public final void show() {
		super.show();
		// The board scroller is activated only after the base class has shown the screen.
		AppConstants.activateScroller(StringPool.boardOf(this));
	}

	public static void clears() {
		// Static initialisation does not run again, so a later constructor call would pass null
		// data to the decoders unless initShortData is called first.
		instance = null;
		shortData = null;
	}

}
