/*
 * Runs a single shared selection dialog with a text field and two cycling choices, a column and a
 * row inside that column, which together pick entries from small static index tables. processKeys
 * moves a wrapping cursor over the fields (0 text field, 1 column choice, 2 row choice) and steps
 * the chosen value with key flags 4 and 6. onMessage handles the four buttons by their codes
 * 8000–8003. paint draws three sprites picked through the tables, then cursor markers, button
 * frames and labels. Most state is static and shared: the cursor, the column, the row, the text
 * field and the tables, which the static initializer fills and clears sets to null.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import java.io.PrintStream;

public final class SelectScreen extends PointerMenu implements Paintable {

	/**
	 * Set only by the button handlers in onMessage, which compare it with the cursor right after
	 * assigning both.
	 */
	private int state = 0; // Выбранное поле (0 - текст вводить,
							// 1- выбор пресета, 2 - выбор набора)
	private static MultiTapTextField panel;
	private static int cursor;
	private static int selectedColumn;
	private static int selectedRow;

	private Button nextButton; // Кнопка для переключения набора
	private Button prevButton; // Кнопка для переключения пресета

	private static SelectScreen instance;


	/**
	 * Picks the dialog bounds by screen width, builds the text field, and creates the four buttons
	 * whose codes onMessage dispatches on; for a 240-wide screen the panel x is (240 - 170) / 2 =
	 * 35.
	 */
	public SelectScreen() { // Конструктор
		// Размер диалога в точечных координатах
		if (AppConstants.getScreenWidth() == 128) { // Узкий экран
			Arrays.setBounds(128, 120);
			GameScreen2.panelX = (AppConstants.getScreenWidth() - 128) / 2;
			GameScreen2.dialogY = 0;
		} else { // Широкий экран
			Arrays.setBounds(170, 190);
			GameScreen2.panelX = (AppConstants.getScreenWidth() - 170) / 2;
			GameScreen2.dialogY = (AppConstants.getScreenHeight() - 220) / 2;
		}

		selectedColumn = 1;
		panel = new MultiTapTextField();

		panel.label = Game.getDefaultLabel();

		getPanel().width = 100;
		getPanel().inputState = AppConstants.getOriginX() + 45;
		// Centres the field: origin plus half the panel width minus half the text width; paint
		// recomputes this every frame, so text changes stay centred.
		getPanel().inputState = AppConstants.getOriginX() + StringPool.getPanelWidth() / 2
				- Game.getTextWidth(getPanel()) / 2;
		getPanel().lineCount = AppConstants.getOriginY() + 62;

		if (AppConstants.getScreenWidth() == 128) {
			// The narrow layout overrides the default width of 100 set above.
			getPanel().width = 60;
		} // Для узкого экрана, поле ввода короче
		getPanel().height = 26;
		getPanel().caretVisible = true;
		// true - В поле показывается курсор ввода.

		StringConstants.initPanel(getPanel(), 0);

		// Start values only; show replaces both with random picks each time the dialog opens.
		selectedColumn = 1;
		selectedRow = 0;

		// Кнопки внизу диалога
		rightCommand = new Button(Game.getRightLabel(), this, 8000, null);
		// Codes 8000 and 8001 reach onMessage as commit and open.
		leftCommand = new Button(Game.getLeftLabel(), this, 8001, null);

		// The two side buttons share an x and sit 40 units apart vertically, at origin y + 100 and
		// + 140.
		prevButton = new Button(StringPool.getButtonIcon(), this, 8002,
				AppConstants.getOriginX() + StringPool.getPanelWidth() / 2
						- Game.getBoxWidth() / 2, AppConstants.getOriginY() + 70 + 30);
		nextButton = new Button(StringPool.getButtonIcon(), this, 8003,
				AppConstants.getOriginX() + StringPool.getPanelWidth() / 2
						- Game.getBoxWidth() / 2, AppConstants.getOriginY() + 70 + 70);
		// The middle command is bound to the text field; processKeys rebuilds it while the cursor
		// is on the field and clears it on the column choice.
		middleCommand = Game.createMiddleCommand(getPanel());
	}

	/**
	 * indices has one row of four slot-table indices per column, and sizes and levels have one
	 * entry per column, so two columns by four rows; for column 1, row 0, paint uses slot tables
	 * indices[1][0] = 2, sizes[1] = 0 and levels[1] = 1.
	 */
	public static void cinitclone() {
		textCodes = new short[] { 2860, 2845, 2826, 2830, 2843, 2826, 2860, 2823, 2830, 2845, 2876, 2828, 2845,
				2881, 2847, 2830, 2822, 2817, 2843, 2887, 2886, 2901, 2895, 2911 };
		indices = new int[][] { { 11, 26, 27, 28 }, { 2, 23, 24, 25 } };
		sizes = new int[] { 9, 0 };
		levels = new int[] { 10, 1 };
	}

	/**
	 * When peekInstance's guard fails it returns null, so a new dialog is built on that call and
	 * null is still returned.
	 */
	public static SelectScreen getInstance() {
		if (peekInstance() == null) {
			// создаётся новый объект
			instance = new SelectScreen();
		}
		return peekInstance();
	}

	public static SelectScreen peekInstance() {
		if (StringPool.getGuardC() < 0) {
			return instance;
		}
		return null;
	}
	/**
	 * After this, paint and onMessage index null tables until cinitclone runs again.
	 */
	public static void clears() {
		selectedColumn = 0;
		instance = null;
		panel = null;
		sizes = null;
		indices = null;
		selectedRow = 0;
		levels = null;
		cursor = 0;
		textCodes = null;
	}

	public static int getSelectedRow() {
		if (StringConstants.getGuardD() > 0) {
			return selectedRow;
		}
		return 0;
	}

	public static int getCursor() {
		if (Arrays.getGuardE() > 0) {
			return cursor;
		}
		return 0;
	}

	public static Button getNextButton(Object instance) {
		if (Game.getFlagState() >= 0) {
			return ((SelectScreen) instance).nextButton;
		}
		return null;
	}

	public static Button getPrevButton(Object instance) {
		if (AppConstants.getGuardValue() > 0) {
			return ((SelectScreen) instance).prevButton;
		}
		return null;
	}

	public static MultiTapTextField getPanel() {
		if (StateAccess.guardMarker() >= 0) {
			return panel;
		}
		return null;
	}

	@Override
	public final void onKeyEvent(int key) {
		StringConstants.handleKey(getPanel(), key);
	}

	// Устанавливаем выбранный столбик меняем на предыдущий и следующий
	@Override
	public final void processKeys() {
		// Перемещение курсора с переходом по кругу
		if (Game.getKeys()[2]) {
			// Wraps below zero to the last page: with three pages, cursor 0 becomes -1 and then 2.
			int ncursor = getCursor() - 1;
			cursor = ncursor;
			if (ncursor < 0) {
				cursor = Arrays.getPages().length - 1;
			}
		}
		if (Game.getKeys()[8]) {
			// Wraps past the last page back to 0.
			int ncursor = getCursor() + 1;
			cursor = ncursor;
			if (ncursor >= Arrays.getPages().length) {
				cursor = 0;
			}
		}
		// The middle command and the field reset are redone on every frame the cursor rests here.
		if (getCursor() == 0) { // Строка ввода
			middleCommand = Game.createMiddleCommand(getPanel());
			StateAccess.resetPanel(getPanel());
		}
		if (getCursor() == 1) { // предыдущий столбик
			if (Game.getKeys()[4]) {
				// Column wraps over the length of getItemLists(): with two lists, 0 - 1 becomes 1.
				int nselectedColumn = getSelectedColumn() - 1;
				selectedColumn = nselectedColumn;
				if (nselectedColumn < 0) {
					selectedColumn = StringConstants.getItemLists().length - 1;
				}
			}
			if (Game.getKeys()[6]) { // следующий столбик
				int nselectedColumn = getSelectedColumn() + 1;
				selectedColumn = nselectedColumn;
				if (nselectedColumn > StringConstants.getItemLists().length - 1) {
					selectedColumn = 0;
				}
			}
			// Clearing the middle command leaves no centre action while the column choice is
			// focused.
			middleCommand = null;
		}
		if (getCursor() == 2) {
			if (Game.getKeys()[4]) {
				// The row range comes from column 0 of the item grid, whatever column is selected.
				int nselectedRow = getSelectedRow() - 1;
				selectedRow = nselectedRow;
				if (nselectedRow < 0) {
					selectedRow = StringConstants.getItemGrid()[0].length - 1;
				}
			}
			if (Game.getKeys()[6]) {
				int nselectedRow = getSelectedRow() + 1;
				selectedRow = nselectedRow;
				if (nselectedRow > StringConstants.getItemGrid()[0].length - 1) {
					selectedRow = 0;
				}
			}
		}

		// Касание экрана. Установка курсора
		if (StateAccess.isTouchActive()
				&& StringConstants.isPointerIn(AppConstants.getOriginX() + 5, AppConstants.getOriginY() + 65, StringPool.getPanelWidth() - 5,
						StringPool.getGuardB())) {
			cursor = 0;
		}
		// The base menu handles its keys only after the cursor and selection have changed; then
		// the frame is closed and the cache flushed.
		super.processKeys();
		StateAccess.endFrame();
		StringPool.flushCache();
	}

	@Override
	public final void onMessage(int code, Object arg) {
		switch (code) {
		case 8000:
			// Commits with the selected column and the slot-table index at indices[column][row],
			// the same index paint uses for its first sprite.
			StateAccess.commitChoice(StateAccess.getChoiceA(),
					StateAccess.getChoiceB(getPanel()),
					getSelectedColumn(),
					getIndices()[getSelectedColumn()][getSelectedRow()]);
			break;
		case 8001:
			// Opens by selection id when the open key is recognised, otherwise by the key itself.
			if (StringConstants.isOpenKey(StringPool.getOpenKey())) {
				AppConstants.openSelected(StringConstants.getSelectionId());
			} else {
				AppConstants.openChoice(StringPool.getOpenKey());
			}
			break;
		case 8002:
			// Переход в поле выбора пресета
			state = 1;
			cursor = 1;
			if (getStateOf(this) == getCursor()) {
				int nselectedColumn = getSelectedColumn() - 1;
				selectedColumn = nselectedColumn;
				if (nselectedColumn < 0) {
					selectedColumn = StringConstants.getItemLists().length - 1;
				}
			}
			break;
		case 8003:
			// Переход в поле выбора набора
			state = 2;
			cursor = 2;
			if (getStateOf(this) == getCursor()) {
				int nselectedRow = getSelectedRow() + 1;
				selectedRow = nselectedRow;
				if (nselectedRow > StringConstants.getItemGrid()[0].length - 1) {
					selectedRow = 0;
				}
			}
			break;
		}
	}

	public static int getStateOf(Object instance) {
		if (StringConstants.getGuardD() >= 0) {
			return ((SelectScreen) instance).state;
		}
		return 0;
	}

	@Override
	public final void paint(ScaledGraphics g) {
		try {
			StateAccess.beginPaint(g);
			StringConstants.drawBackdrop(AppConstants.getOriginX(), AppConstants.getOriginY(), StringPool.getPanelWidth(),
					Arrays.getFooterY(), g);

			// Vertical spacing between cursor rows and labels: 20 on narrow screens, 40 otherwise.
			int height = 0;
			if (AppConstants.getScreenWidth() == 128) {
				height = 20;
			} else {
				height = 40;
			}

			// Three slot tables feed the three sprites: one chosen by column and row, two by
			// column alone.
			int gridSelect = getIndices()[getSelectedColumn()][getSelectedRow()];
			int emptySelect = getSizes()[getSelectedColumn()];
			int fullSelect = getLevels()[getSelectedColumn()];
			SlotTable gridselect2 = StateAccess.getSlotTables()[gridSelect];
			SlotTable emptySelect2 = StateAccess.getSlotTables()[emptySelect];
			SlotTable fullSelect2 = StateAccess.getSlotTables()[fullSelect];

			int widthTest2 = AppConstants.getScreenWidth() / 2;
			int heightTest2 = AppConstants.getOriginY() + 50;

			// Each sprite takes its slot through StringPool.getLayout()[0][k][0], shifts x by
			// layout [k][1] plus the sprite's own offset, and shifts y up by layout [k][2] and
			// down by lookupWidth.
			Game.drawSprite(g,
					StateAccess.lookupShort(StringPool.slotsOf(gridselect2)[StringPool.getLayout()[0][0][0]]),
					widthTest2 + StringPool.getLayout()[0][0][1]
						+ Game.getSpriteOffset(StringPool.slotsOf(gridselect2)[StringPool.getLayout()[0][0][0]]),
					heightTest2 - StringPool.getLayout()[0][0][2]
						+ StateAccess.lookupWidth(StringPool.slotsOf(gridselect2)[StringPool.getLayout()[0][0][0]]),
					0, 0);

			Game.drawSprite(g,
					StateAccess.lookupShort(StringPool.slotsOf(emptySelect2)[StringPool.getLayout()[0][1][0]]),
					widthTest2 + StringPool.getLayout()[0][1][1]
						+ Game.getSpriteOffset(StringPool.slotsOf(emptySelect2)[StringPool.getLayout()[0][1][0]]),
					heightTest2 - StringPool.getLayout()[0][1][2]
						+ StateAccess.lookupWidth(StringPool.slotsOf(emptySelect2)[StringPool.getLayout()[0][1][0]]),
					0, 0);

			Game.drawSprite(g,
					StateAccess.lookupShort(StringPool.slotsOf(fullSelect2)[StringPool.getLayout()[0][2][0]]),
					widthTest2 + StringPool.getLayout()[0][2][1]
						+ Game.getSpriteOffset(StringPool.slotsOf(fullSelect2)[StringPool.getLayout()[0][2][0]]),
					heightTest2 - StringPool.getLayout()[0][2][2]
							+ StateAccess.lookupWidth(StringPool.slotsOf(fullSelect2)[StringPool.getLayout()[0][2][0]]),
					0, 0);

			// Если не активен режим сетки, рисуем курсор
			if (!StringConstants.isGridMode()) {
				for (int i = 0; i < Arrays.getPages().length; i++) {
					if (getCursor() == i) {
						// Rows after the first are raised 5 units; on a wide screen cursor 2 sits
						// at origin y + 76 + 80 - 5 = origin y + 151.
						int shift = (i > 0) ? -5 : 0;
						// Sprite 989 is drawn on both sides of the focused row, each nudged 1 unit
						// inward when the random seed mod 7 exceeds 3, so the markers jitter
						// between frames.
						Game.drawSprite(g,
								989,
								AppConstants.getOriginX() + 10
										+ ((Game.getRandomSeed() % 7) > 3 ? 1
												: 0),
								AppConstants.getOriginY() + 76 + i * height + shift,
								2, StringPool.getSpriteFrame());

						Game.drawSprite(
								g,
								989,
								AppConstants.getOriginX() + StringPool.getPanelWidth() - 15
										- ((Game.getRandomSeed() % 7) > 3 ? 1
												: 0),
								AppConstants.getOriginY() + 76 + i * height + shift,
								0, StringPool.getSpriteFrame());
					}
				}
			}

			// Если активирован grid
			if (StringConstants.isGridMode()) {
				// In grid mode the buttons carry the current list and grid entries and draw them
				// in item frames instead of labels.
				getPrevButton(this).items = StringConstants.getItemLists()[getSelectedColumn()];
				StringConstants.drawItemFrame(getPrevButton(this), g);
				getNextButton(this).items = StringConstants.getItemGrid()[getSelectedColumn()][getSelectedRow()];
				StringConstants.drawItemFrame(getNextButton(this), g);
			} else {
				// если не активирован grid

				// ******* Кнопка переключения пресета ********
				StringConstants.drawButtonFrame(Game.getFrameIndex(getPrevButton(this)),
						StringPool.getItemX(getPrevButton(this)), StateAccess.getItemY(getPrevButton(this)),
						Game.getItemSize(getPrevButton(this)), g);
				// The focused button is framed, filled in the selection colour, then framed again
				// so the outline stays on top of the fill.
				if (getCursor() == 1) {

					// если кнопка выбрана
					StringPool.setColor(g, StringConstants.getSelectionColor());
					StringPool.drawPanel(g, Game.getFrameIndex(getPrevButton(this)),
							StringPool.getItemX(getPrevButton(this)),
							StateAccess.getItemY(getPrevButton(this)),
							Game.getItemSize(getPrevButton(this)));
					StringConstants.drawButtonFrame(Game.getFrameIndex(getPrevButton(this)),
							StringPool.getItemX(getPrevButton(this)),
							StateAccess.getItemY(getPrevButton(this)),
							Game.getItemSize(getPrevButton(this)), g);
				}

				// ******* Кнопка переключения наборов ********
				StringConstants.drawButtonFrame(Game.getFrameIndex(getNextButton(this)),
						StringPool.getItemX(getNextButton(this)), StateAccess.getItemY(getNextButton(this)),
						Game.getItemSize(getNextButton(this)), g);
				if (getCursor() == 2) {

					// если кнопка выбрана
					StringPool.setColor(g, StringConstants.getSelectionColor());
					StringPool.drawPanel(g, Game.getFrameIndex(getNextButton(this)),
							StringPool.getItemX(getNextButton(this)),
							StateAccess.getItemY(getNextButton(this)),
							Game.getItemSize(getNextButton(this)));
					StringConstants.drawButtonFrame(Game.getFrameIndex(getNextButton(this)),
							StringPool.getItemX(getNextButton(this)),
							StateAccess.getItemY(getNextButton(this)),
							Game.getItemSize(getNextButton(this)), g);
				}

				// Рисуем имена пресетов и наборов
				StateAccess.drawIcon(StringPool.getIconSet(), g,
						StringConstants.getItemLists()[getSelectedColumn()], AppConstants.getOriginX() + 85,
						AppConstants.getOriginY() + 66 + height, 2);
				StateAccess.drawIcon(StringPool.getIconSet(), g,
						StringConstants.getItemGrid()[getSelectedColumn()][getSelectedRow()],
						AppConstants.getOriginX() + 85, AppConstants.getOriginY() + 66 + (height << 1),
						2);
			}

			getPanel().inputState = AppConstants.getOriginX() + StringPool.getPanelWidth() / 2
					- Game.getTextWidth(getPanel()) / 2;
			getPanel().lineCount = AppConstants.getOriginY() + 62;
			getPanel().helpText = Game.getDefaultLabel();
			StringConstants.paintPanel(getPanel(), g);
			// The base menu paints after the dialog content, so its buttons appear over it; colour
			// 0 is restored afterwards.
			super.paint(g);
			StringPool.setColor(g, 0);

		} catch (Exception ex) {
			// A failure while painting is not rethrown; a message built from textCodes and three
			// hashed keys is printed to the error stream, followed by the stack trace.
			PrintStream stderr = Arrays.getErrorStream();
			short[] messageText = getTextCodes();
			int xor3 = 0x1aa0b2 ^ hashValue(AppConstants.getErrorInfo());
			int xor = 0x1ab665 ^ hashValue(StringPool.getKeyX());
			int xor2 = 0x1ac911 ^ hashValue(AppConstants.getErrorCodeB());
			AppConstants.printTo(stderr, textFrom(messageText,
					xor, xor2, xor3));
			StringPool.printStackOf(ex);
		}
	}

	@Override
	public final void onDismiss() {
		// Advances a counter that resets to 100 once it exceeds three screen widths plus 100; for
		// width 240 the limit is 820.
		int tick = StringPool.getTickCount() + 1;
		GameScreen2.countH = tick;
		if (tick > AppConstants.getScreenWidth() * 3 + 100) {
			GameScreen2.countH = 100;
		}

		// Only in grid mode on screens at least 320 wide are the three bottom buttons moved to y =
		// height - 26 at offsets -160, -35 and +88 from the centre.
		if (StringConstants.isGridMode() && AppConstants.getScreenWidth() >= 320) {
			if (StringPool.getLeftButton(this) != null) {
				StringPool.getLeftButton(this).x = AppConstants.getScreenWidth() / 2 - 160;
				StringPool.getLeftButton(this).y = AppConstants.getScreenHeight() - 26;
			}
			if (AppConstants.getRightButton(this) != null) {
				AppConstants.getRightButton(this).x = AppConstants.getScreenWidth() / 2 - 35;
				AppConstants.getRightButton(this).y = AppConstants.getScreenHeight() - 26;
			}
			if (StateAccess.getCenterButton(this) != null) {
				StateAccess.getCenterButton(this).x = AppConstants.getScreenWidth() / 2 + 88;
				StateAccess.getCenterButton(this).y = AppConstants.getScreenHeight() - 26;
			}
		}

		if (getNextButton(this) != null) {
			StringConstants.updateButton(getNextButton(this));
		}
		if (getPrevButton(this) != null) {
			StringConstants.updateButton(getPrevButton(this));
		}
	}

	@Override
	public final void show() {
		// The moduli match the two columns and four rows of indices, so the random pick lands
		// inside the tables as long as the seed is not negative.
		selectedColumn = Game.getRandomSeed() % 2;
		selectedRow = Game.getRandomSeed() % 4;
		super.show();
	}

	// slot table indexes by column
	private static int[] sizes;

	// slot table indexes by column and row
	private static int[][] indices;

	// slot table indexes by column
	private static int[] levels;

	/**
	 * Read only by paint's error path.
	 */
	private static short[] textCodes;

	/**
	 * Returns null when the guard check fails, in which case nothing readable is printed.
	 */
	public static String textFrom(Object symbol, int seedA, int seedB, int seedC) {
		if (StringPool.getGuardC() < 0) {
			return StringPool.readText((short[]) symbol, seedA, seedB, seedC);
		}
		return null;
	}

	public static short[] getTextCodes() {
		if (StringPool.getGuardC() <= 0) {
			return textCodes;
		}
		return null;
	}

	public static int[] getSizes() {
		if (AppConstants.getGuardValue() > 0) {
			return sizes;
		}
		return null;
	}

	public static int[] getLevels() {
		if (AppConstants.getGuardValue() > 0) {
			return levels;
		}
		return null;
	}

	public static int[][] getIndices() {
		if (StateAccess.guardMarker() >= 0) {
			return indices;
		}
		return null;
	}

	public static int getSelectedColumn() {
		if (Game.getFlagState() > 0) {
			return selectedColumn;
		}
		return 0;
	}

	/**
	 * Returns 0 when the flag state is not positive, leaving the error-message keys unhashed.
	 */
	public static int hashValue(Object source) {
		if (Game.getFlagState() > 0) {
			return Arrays.hashOf(source);
		}
		return 0;
	}

	static {
		// Registers the class and fills the tables before any dialog is built, since the
		// constructor and paint rely on them.
		Static.regClass(59);
		cinitclone();
	}

}
