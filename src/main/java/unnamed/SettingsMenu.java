/*
 * A singleton settings screen in which the user steps through rows and, in rows 1 and 2, cycles
 * two cursors that choose among two sets of labels (framesA by cursorX, framesB by cursorX and
 * cursorY). processInput updates the row and cursors from key states and the pointer, onEvent
 * reacts to the four ids given to the slots and buttons, and paint draws three sprites picked by
 * the cursors through optionIds, firstIndices and secondIndices, followed by the buttons or labels
 * and the text panel. All selection state sits in static fields that every instance shares, and
 * clears sets the fields back to zero or null.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class SettingsMenu extends BaseHandler implements Listener {
	private static int cursorX;

	private static SettingsMenu instance;

	private static TextEditor panel;

	/**
	 * Sprite frame index for each cursorX value; it holds {9, 0} because the second slot of the
	 * new array is never set.
	 */
	private static int[] firstIndices;

	/**
	 * Two rows of four frame indices, read as optionIds[cursorX][cursorY], so cursorX must stay in
	 * 0..1 and cursorY in 0..3.
	 */
	private static int[][] optionIds;

	private static int cursorY;

	/**
	 * Frame index for each cursorX value, {10, 1}, used for the third sprite drawn in paint.
	 */
	private static int[] secondIndices;

	/**
	 * Selected row: 0 is the text panel, 1 the first choice, 2 the second; processInput wraps it
	 * within the options list length.
	 */
	private static int row;

	// encoded error message, decoded by decodeText
	private static short[] shortData;

	private Item2 firstButton;

	/**
	 * Set to 1 or 2 by the button events and compared with row there.
	 */
	private int state = 0x0;

    private Item2 secondButton;

	static {
		Static.regClass(0x3B);
		cinitclone();
	}

	public static void cinitclone() {
		shortData = new short[] {0xb2c, 0xb1d, 0xb0a, 0xb0e, 0xb1b, 0xb0a, 0xb2c, 0xb07, 0xb0e, 0xb1d, 0xb3c, 0xb0c, 0xb1d, 0xb41, 0xb1f, 0xb0e, 0xb06, 0xb01, 0xb1b, 0xb47, 0xb46, 0xb55, 0xb4f, 0xb5f};
		optionIds = new int[][] {{0xb, 0x1a, 0x1b, 0x1c}, {0x2, 0x17, 0x18, 0x19}};
		int[] indices = new int[2];
		indices[0] = 0x9;
		firstIndices = indices;
		secondIndices = new int[] {0xa, 0x1};
	}

	public SettingsMenu() {

		// On 128-pixel-wide screens the window is 128x120 at the top edge; otherwise it is
		// 170x190, centred horizontally and offset vertically by half of (height - 220), e.g.
		// width 240 gives baseX 35.
		if(Texts.width() == 0x80) {
			ListUtil.setWindowSize(128, 120);
			Config.baseX = (Texts.width() - 128) / 2;
			Config.baseY = 0x0;
		} else {
			ListUtil.setWindowSize(0xaa, 0xbe);
			Config.baseX = (Texts.width() - 170) / 2;
			Config.baseY = (Texts.height() - 220) / 2;
		}

		this.cursorX = 1;

		TextEditor editor = new TextEditor();

		this.panel = editor;

		editor.initialText = StringConstants.defaultStyle();

		getPanel().row = 0x64;

		getPanel().maxLength = Texts.originX() + 45;

		// Centres the panel text: origin plus half the item width minus half the text width.
		getPanel().maxLength = Texts.originX() + Fields.itemWidth() / 0x2 - StringConstants.textWidth(getPanel()) / 0x2;

		getPanel().offset = Texts.originY() + 0x3e;

		// On 128-wide screens row 60 replaces the row of 100 set above.
		if(Texts.width() == 0x80) {
			getPanel().row = 0x3c;
		}

		getPanel().selectionStart = 26;

		getPanel().dirty = true;

		StringConstants2.setupEditor(getPanel(), 0);
		
		this.cursorX = 1;

		this.cursorY = 0x0;

		// The ids 0x1f40 to 0x1f43 given to the slots and buttons are the event codes handled in
		// onEvent.
		super.middleSlot = new Item2(StringConstants.firstImage(), this, 0x1f40, null);

		super.leftSlot = new Item2(StringConstants.secondImage(), this, 0x1f41, null);

		// Both buttons are centred horizontally; this one sits at originY + 100 and the next at
		// originY + 140.
		this.firstButton = new Item2(Fields.itemImage(), this, 0x1f42, Texts.originX() + Fields.itemWidth() / 0x2 - StringConstants.buttonWidth() / 0x2, Texts.originY() + 0x46 + 0x1e);

		this.secondButton = new Item2(Fields.itemImage(), this, 0x1f43, Texts.originX() + Fields.itemWidth() / 0x2 - StringConstants.buttonWidth() / 0x2, Texts.originY() + 0x46 + 0x46);

		super.rightSlot = StringConstants.createSlot(getPanel());
	}

    public static SettingsMenu getInstance() {



		// Builds the menu on first use; the result still goes through currentInstance, so it can
		// be null when that guard fails.
		if(currentInstance() == null) {
			SettingsMenu created = new SettingsMenu();

			instance = created;
		}
		return currentInstance();
	}

    // the accessors below return their value only while the guard call passes
    public static TextEditor getPanel() {



		return (Buffers.integrityCheck()>=0? SettingsMenu.panel : null);
	}
	public static int[][] getOptionIds(){

		return (Buffers.integrityCheck()>=0?SettingsMenu.optionIds : null);
	}

    public static Item2 getSecondButton(Object object) {



		return (StringConstants.guardState()>=0?((SettingsMenu) object).secondButton : null);
	}
	public static SettingsMenu currentInstance(){

		return (Fields.peekStatus() < 0? SettingsMenu.instance : null);
	}

    public static int[] getSecondIndices(){

		return (Texts.stateFlag()>0?SettingsMenu.secondIndices:null);
	}
	public static int[] getFirstIndices(){

		return (Texts.stateFlag()>0?SettingsMenu.firstIndices:null);
	}

    public static short[] getShortData(){

		return (Fields.peekStatus() <= 0? SettingsMenu.shortData : null);
	}

    public static int safeIndex(Object object) {



		// Falls back to 0 when the guard fails, so the XOR keys in paint then use their constants
		// unchanged.
		return (StringConstants.guardState()>0?ListUtil.indexOf(object):(0x0));
	}

    public static int getState(Object object) {



		return (StringConstants2.checkActive()>=0?((SettingsMenu) object).state:(0x0));
	}

    public static Item2 getFirstButton(Object object) {



		return (Texts.stateFlag()>0?((SettingsMenu) object).firstButton : null);
	}

    public static int getCursorY() {



		return ( StringConstants2.checkActive()>0?SettingsMenu.cursorY :(0x0));
	}

    public static String decodeText(Object object, int a, int b, int c) {



		return (Fields.peekStatus() < 0? Fields.decodeChars((short[]) object, a, b, c) : null);
	}

    public static int getCursorX() {



		return (StringConstants.guardState()>0?SettingsMenu.cursorX :(0x0));
	}

    public static int getRow() {



		return (ListUtil.getCount()>0?SettingsMenu.row :(0x0));
	}

    @Override
    public final void processInput() {
		// Key 2 moves the row up and wraps to the last option, e.g. with three options row 0
		// becomes 2; key 8 below wraps the other way.
		if(StringConstants.keyStates()[0x2]) {
			row = getRow() - 0x1;
			if(row < 0x0) {
				row = ListUtil.getOptions().length - 0x1;
			}
		}

		if(StringConstants.keyStates()[0x8]) {
			row = getRow() + 0x1;
			if(row >= ListUtil.getOptions().length) {
				row = 0x0;
			}
		}

		// On row 0 the panel slot is rebuilt and the editor reset on every frame; row 1 removes
		// the right slot instead.
		if(getRow()==0x0) {
			super.rightSlot = StringConstants.createSlot(getPanel());

			Buffers.resetEditor(getPanel());
		}

		if(getRow() == 0x1) {
			// Keys 4 and 6 step cursorX through the framesA entries with wrap-around at both ends.
			if(StringConstants.keyStates()[0x4]) {
				cursorX = getCursorX() - 0x1;
				if(cursorX < 0x0) {
					cursorX = StringConstants2.framesA().length - 0x1;
				}
			}

			if(StringConstants.keyStates()[0x6]) {
				cursorX = getCursorX() + 0x1;
				if(cursorX > StringConstants2.framesA().length - 0x1) {
					cursorX = 0x0;
				}
			}

			super.rightSlot = null;
		}

		if(getRow() ==0x2) {
			if(StringConstants.keyStates()[0x4]) {
				cursorY = getCursorY() - 0x1;
				if(cursorY < 0x0) {
					// The wrap for cursorY uses the length of the first framesB row, whatever
					// cursorX is.
					cursorY = StringConstants2.framesB()[0].length - 0x1;
				}
			}

			if(StringConstants.keyStates()[0x6]) {
				cursorY = getCursorY() + 0x1;
				if(cursorY > StringConstants2.framesB()[0].length - 0x1) {
					cursorY = 0x0;
				}
			}
		}

		// A pointer inside the panel area sends the selection back to row 0.
		if(Buffers.isLoaded()) {
			if(StringConstants2.isPointerIn(Texts.originX() + 0x5, Texts.originY() + 0x41, Fields.itemWidth() - 0x5, Fields.itemHeight()) ){
				row = 0x0;
			}
		}

		// The base handling runs after the row and cursors have been updated for this frame.
		super.processInput();

		Buffers.endFrame();

		Fields.release();
	}

	@Override
	public final void onKey(int key) {
		StringConstants2.setTimerTicks(getPanel(), key);
	}

	@Override
	public final void onEvent(int event, Object object) {
		switch(event) {
			case 0x1f40 :
				// Applies the chosen option with the frame id at optionIds[cursorX][cursorY], e.g.
				// cursorX 1 and cursorY 2 give 0x18.
				Buffers.applyOption(Buffers.currentMode(), Buffers.getTextId(getPanel()), getCursorX(), getOptionIds()[getCursorX()][getCursorY()]);
				break;
			case 0x1f41 :
				if(StringConstants2.isKeyDown(Fields.pendingKey())) {
					Texts.showInfo(StringConstants2.nextKey());
				} else {
					Texts.showDetail(Fields.pendingKey());
				}
				break;
			case 0x1f42 :
				state = 0x1;

				row = 0x1;

				// Once the guarded reads return the values just stored, state and row are both 1,
				// so the comparison holds and cursorX steps back one with wrap.
				if(getState(this) == getRow()) {
					cursorX = getCursorX() - 0x1;
					if(cursorX < 0x0) {
						cursorX = StringConstants2.framesA().length - 0x1;
					}
				}
				break;
			case 0x1f43 :
				state = 0x2;

				row = 0x2;

				// As for the first button, a match moves cursorY forward one and wraps to 0 past
				// the last framesB entry.
				if(getState(this) == getRow()) {
					cursorY = getCursorY() + 0x1;

					if(cursorY > StringConstants2.framesB()[0].length - 0x1) {
						cursorY = 0x0;
					}
				}
				break;
			default :
				break;
		}
	}

	@Override
	public final void paint(Graphics2 graphics) {
		try {



			Buffers.beginPaint(graphics);

			StringConstants2.drawPanel(Texts.originX(), Texts.originY(), Fields.itemWidth(), ListUtil.getSpacing(), graphics);

			// Vertical distance between rows: 40 pixels, or 20 on 128-wide screens.
			int spacing = 0x28;

			if(Texts.width() == 0x80) {
				spacing = 0x14;
			}

			// With both cursors at 0 the three frames are 11, 9 and 10.
			int optionFrame = getOptionIds()[getCursorX()][getCursorY()];

			int firstFrame = getFirstIndices()[getCursorX()];

			int secondFrame = getSecondIndices()[getCursorX()];

			FrameData optionData = Buffers.frames()[optionFrame];

			FrameData firstData = Buffers.frames()[firstFrame];

			FrameData secondData = Buffers.frames()[secondFrame];

			int centerX = Texts.width() / 0x2;

			int baseY = Texts.originY() + 0x32;

			// Each layout entry gives a slot index, an x offset and a y offset; the sprite is
			// drawn at centerX plus that x offset plus the slot flag, and at baseY minus that y
			// offset plus the slot offset.
			StringConstants.drawSprite(graphics, Buffers.getCode(Fields.slotsOf(optionData)[Fields.layout()[0][0][0]]), (centerX + Fields.layout()[0][0][1]) + StringConstants.getFlag(Fields.slotsOf(optionData)[Fields.layout()[0][0][0]]), (baseY - Fields.layout()[0][0][2]) + Buffers.getOffset(Fields.slotsOf(optionData)[Fields.layout()[0][0][0]]), 0x0, 0x0);

			StringConstants.drawSprite(graphics, Buffers.getCode(Fields.slotsOf(firstData)[Fields.layout()[0][0x1][0]]), (centerX + Fields.layout()[0][0x1][0x1]) + StringConstants.getFlag(Fields.slotsOf(firstData)[Fields.layout()[0][0x1][0]]), (Buffers.getOffset(Fields.slotsOf(firstData)[Fields.layout()[0][0x1][0]]) + baseY) - Fields.layout()[0][0x1][0x2], 0x0, 0x0);

			StringConstants.drawSprite(graphics, Buffers.getCode(Fields.slotsOf(secondData)[Fields.layout()[0][0x2][0]]), (centerX + Fields.layout()[0][0x2][0x1]) + StringConstants.getFlag(Fields.slotsOf(secondData)[Fields.layout()[0][0x2][0]]), (Buffers.getOffset(Fields.slotsOf(secondData)[Fields.layout()[0][0x2][0]]) + baseY) - Fields.layout()[0][0x2][0x2], 0x0, 0x0);

			if(!StringConstants2.isSettingsOpen()) {
				for(int index = 0; index < ListUtil.getOptions().length; index++) {
					if(getRow() == index) {
						int shift = 0x0;

						// Rows after the first are drawn 5 pixels higher than the plain index *
						// spacing position.
						if(index > 0x0) {
							shift = -0x5;
						}

						// blinking arrows on both sides of the selected row
						StringConstants.drawSprite(graphics, 0x3dd, ((Texts.originX() + 0xa) + (StringConstants.tickCount() % 0x7 > 0x3? 0x1 : 0x0)), (Texts.originY() + 0x4c + index * spacing) + shift, 0x2, Fields.dimColor());

						// For tick values 4 to 6 out of each 7 both arrows shift one pixel toward
						// the centre, which makes them pulse.
						StringConstants.drawSprite(graphics, 0x3dd, ((Texts.originX() + Fields.itemWidth()) - 0xf) - (StringConstants.tickCount() % 0x7 > 0x3? 0x1 : 0x0), (Texts.originY() + 0x4c + index * spacing) + shift, 0x0, Fields.dimColor());
					}
				}
			}

			// With settings open the buttons carry the current labels and are ticked; otherwise
			// their frames are drawn, with a highlighted outline added for the selected row.
			if(StringConstants2.isSettingsOpen()) {
				getFirstButton(this).name = StringConstants2.framesA()[getCursorX()];

				StringConstants2.tickItem(getFirstButton(this), graphics);

				getSecondButton(this).name = StringConstants2.framesB()[getCursorX()][getCursorY()];

				StringConstants2.tickItem(getSecondButton(this), graphics);
			} else {
				StringConstants2.drawItemFrame(StringConstants.spriteId(getFirstButton(this)), Fields.spriteX(getFirstButton(this)), Buffers.spriteIndex(getFirstButton(this)), StringConstants.getSpriteFlag(getFirstButton(this)), graphics);

				if(getRow() == 0x1) {
					Fields.setColor(graphics, StringConstants2.highlightColor());

					Fields.drawFrame(graphics, StringConstants.spriteId(getFirstButton(this)), Fields.spriteX(getFirstButton(this)), Buffers.spriteIndex(getFirstButton(this)), StringConstants.getSpriteFlag(getFirstButton(this)));

					StringConstants2.drawItemFrame(StringConstants.spriteId(getFirstButton(this)), Fields.spriteX(getFirstButton(this)), Buffers.spriteIndex(getFirstButton(this)), StringConstants.getSpriteFlag(getFirstButton(this)), graphics);
				}

				StringConstants2.drawItemFrame(StringConstants.spriteId(getSecondButton(this)), Fields.spriteX(getSecondButton(this)), Buffers.spriteIndex(getSecondButton(this)), StringConstants.getSpriteFlag(getSecondButton(this)), graphics);

				if(getRow() == 0x2) {
					Fields.setColor(graphics, StringConstants2.highlightColor());

					Fields.drawFrame(graphics, StringConstants.spriteId(getSecondButton(this)), Fields.spriteX(getSecondButton(this)), Buffers.spriteIndex(getSecondButton(this)), StringConstants.getSpriteFlag(getSecondButton(this)));

					StringConstants2.drawItemFrame(StringConstants.spriteId(getSecondButton(this)), Fields.spriteX(getSecondButton(this)), Buffers.spriteIndex(getSecondButton(this)), StringConstants.getSpriteFlag(getSecondButton(this)), graphics);
				}

				// Labels line up with the rows at originY + 66 plus one or two spacings, the
				// second written as a left shift.
				Buffers.drawText(Fields.textFont(), graphics, StringConstants2.framesA()[getCursorX()], Texts.originX() + 0x55, (Texts.originY() + 0x42) + spacing, 0x2);

				Buffers.drawText(Fields.textFont(), graphics, StringConstants2.framesB()[getCursorX()][getCursorY()], Texts.originX() + 0x55, (spacing << 0x1) + (Texts.originY() + 0x42), 0x2);
			}

			// Re-centred on every paint because the text width can change between frames.
			getPanel().maxLength = Texts.originX() + Fields.itemWidth() / 0x2 - StringConstants.textWidth(getPanel()) / 0x2;

			getPanel().offset = Texts.originY() + 0x3e;

			getPanel().textStyle = StringConstants.defaultStyle();

			StringConstants2.paintEditor(getPanel(), graphics);

			super.paint(graphics);

			Fields.setColor(graphics, 0x0);
		} catch(Exception exception) {
			// An exception while painting does not leave paint; a message decoded from shortData
			// is printed to the error stream, then the exception is logged.
			Texts.printLine(ListUtil.getErrorStream(), decodeText(getShortData(), 0x1ab665 ^ safeIndex(Fields.getSeed()), 0x1ac911 ^ safeIndex(Texts.keyB()), 0x1aa0b2 ^ safeIndex(Texts.errorArg())));

			Fields.logError(exception);
		}
	}

	@Override
	public final void onEnter() {
		// The frame count is the delta plus one, reset to 100 once it passes width * 3 + 100, e.g.
		// 820 for a 240-wide screen.
		Config.frameCount = Fields.frameDelta() + 0x1;

		if(Config.frameCount > Texts.width() * 0x3 + 0x64) {
			Config.frameCount = 0x64;
		}

		// On screens at least 320 wide with settings open, three controls are placed on a row 26
		// pixels above the bottom edge, at -160, -35 and +88 from the centre.
		if(StringConstants2.isSettingsOpen() && Texts.width() >= 0x140) {
			if(Fields.findItem(this) != null) {
				Fields.findItem(this).x = Texts.width() / 0x2 - 0xa0;

				Fields.findItem(this).y = Texts.height() - 0x1a;
			}

			if(Texts.findSprite(this) != null) {
				Texts.findSprite(this).x = Texts.width() / 0x2 - 0x23;

				Texts.findSprite(this).y = Texts.height() - 0x1a;
			}

			if(Buffers.findBox(this) != null) {
				Buffers.findBox(this).x = Texts.width() / 0x2 + 0x58;

				Buffers.findBox(this).y = Texts.height() - 0x1a;
			}
		}

		// The guarded getters can return null, so each button is checked before it is updated.
		if (getSecondButton(this)!=null) {
			StringConstants2.updateItem(getSecondButton(this));
		}

		if(getFirstButton(this) != null) {
			StringConstants2.updateItem(getFirstButton(this));
		}
	}

	@Override
	public final void open() {
		// Tick parity gives cursorX 0 or 1 and tick % 4 gives cursorY 0 to 3, which matches the 2
		// by 4 shape of optionIds.
		cursorX = StringConstants.tickCount() % 0x2;
		cursorY = StringConstants.tickCount() % 0x4;
		super.open();
	}

	/**
	 * After this, getInstance builds a new menu and the tables stay null until cinitclone runs
	 * again.
	 */
	public static void clears() {
		cursorX = 0;
		instance = null;
		panel = null;
		firstIndices = null;
		optionIds = null;
		cursorY = 0;
		secondIndices = null;
		row = 0;
		shortData = null;
	}

}
