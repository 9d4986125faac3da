/*
 * Runs a menu screen with a multi-tap text field and two rows of choices, where the player moves a
 * selection over the rows and cycles each row's value. The row indexes, the selected row and the
 * lookup tables are static and shared by updateKeys, onMessage and paint; the single instance
 * comes from getInstance. updateKeys and onMessage change the indexes, and paint turns them into
 * three sprites looked up through cellIds, row1Ids and row3Ids, plus the row widgets and the text
 * panel. The static block fills the tables when the class loads, and clearStatics empties them.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;
import game5.MultiTapTextField;

import java.io.PrintStream;

final public class SlotMenu extends BaseHandler implements Listener
{
	/**
	 * Index into itemsA and the first index of cellIds, row1Ids and row3Ids; because those tables
	 * have two entries, paint needs it to stay at 0 or 1.
	 */
	private static int row1Index;
	private static SlotMenu instance;
	private static MultiTapTextField panel;
	/**
	 * Frame table index of the second sprite that paint draws, one per row1Index value.
	 */
	private static int[] row1Ids;
	/**
	 * Two rows of four frame table indexes, read as cellIds[row1Index][row2Index]; the same value
	 * picks the first sprite and is passed to applyChoice.
	 */
	private static int[][] cellIds;
	/**
	 * Index into each itemsB row and the second index of cellIds, so it must stay below 4.
	 */
	private static int row2Index;
	/**
	 * Frame table index of the third sprite that paint draws, one per row1Index value.
	 */
	private static int[] row3Ids;
	/**
	 * Selected row: 0 is the text panel, 1 is the first choice row and 2 is the second.
	 */
	private static int selectedRow;
	/**
	 * Read only by the error path in paint, through decodeString.
	 */
	private static short[] encodedText;
	/**
	 * Fills the lookup tables; it runs from the static block, and again only if called after
	 * clearStatics, which leaves the tables null.
	 */
	public static void initData()
	{
		encodedText = new short[] {
				2860,2845,2826,2830,2843,2826,2860,2823,2830,2845,2876,2828,2845,
				2881,2847,2830,2822,2817,2843,2887,2886,2901,2895,2911
		};
		cellIds = new int[][] {
				{
						11,
						26,
						27,
						28
				},
				{
						2,
						23,
						24,
						25
				}
		};
		row1Ids = new int[] {
				9,
				0
		};
		row3Ids = new int[] {
				10,
				1
		};
	}
	/**
	 * Set to 1 or 2 when the matching row widget is tapped, and read back through stateOf.
	 */
	private int state = 0;
	private Item2 row1Widget;
	private Item2 row2Widget;
	public SlotMenu()
	{
		// A 128-pixel-wide screen gets the small layout and no vertical bar; any other width gets
		// a 170x190 area centred both ways.
		if(Clock.width() == 128)
		{
			Platform.setSize(128, 120);
			GameScreen.ammo = (Clock.width() - 128)/2;
			GameScreen.barWidth = 0;
		}
		else
		{
			Platform.setSize(170, 190);
			// The leftover width is split on both sides, so a width of 240 gives (240-170)/2 = 35.
			GameScreen.ammo = (Clock.width() - 170)/2;
			// A height of 320 gives (320-220)/2 = 50.
			GameScreen.barWidth = (Clock.height() - 220)/2;
		}
		row1Index = 1;
		MultiTapTextField field = new MultiTapTextField();
		panel = field;
		field.label = Clock2.defaultText();
		SlotMenu.getPanel().width = 100;
		SlotMenu.getPanel().x = Clock.originX() + 45;
		// Centres the panel horizontally: half the panel width minus half the measured field
		// width, from originX.
		SlotMenu.getPanel().x = Clock.originX() + SafeAccessors.panelWidth()/2 - Clock2.measureWidth(SlotMenu.getPanel())/2;
		SlotMenu.getPanel().y = Clock.originY() + 62;
		if(Clock.width() == 128)
		{
			// Narrower field on the small layout.
			SlotMenu.getPanel().width = 60;
		}
		SlotMenu.getPanel().height = 26;
		SlotMenu.getPanel().focused = true;
		StringTable.setupMenu(SlotMenu.getPanel(), 0);
		row1Index = 1;
		row2Index = 0;
		// The ids 8000 to 8003 are the event ids that onMessage switches on.
		super.rightKey = new Item2(Clock2.rightIcon(), this, 8000, null);
		leftKey = new Item2(Clock2.leftIcon(), this, 8001, null);
		// The two row widgets are centred horizontally and sit 100 and 140 pixels below originY.
		row1Widget = new Item2(SafeAccessors.menuIcon(), this, 8002, Clock.originX() + SafeAccessors.panelWidth()/2 - Clock2.itemWidth()/2, Clock.originY() + 70 + 30);
		row2Widget = new Item2(SafeAccessors.menuIcon(), this, 8003, Clock.originX() + SafeAccessors.panelWidth()/2 - Clock2.itemWidth()/2, Clock.originY() + 70 + 70);
		// The centre key starts bound to the text field, because selectedRow starts at 0.
		super.centerKey = Clock2.keyFor(SlotMenu.getPanel());
	}
	/**
	 * Builds the instance on first use; both the null check and the return go through
	 * instanceOrNull.
	 */
	public static SlotMenu getInstance()
	{
		if(SlotMenu.instanceOrNull() == null)
		{
			SlotMenu.instance = new SlotMenu();
		}
		return SlotMenu.instanceOrNull();
	}
	// The accessors below hand out a value only while their guard check passes.
	public static MultiTapTextField getPanel()
	{
		MultiTapTextField result;
		if(Buffers.flagValue() >= 0)
		{
			result = SlotMenu.panel;
		}
		else
		{
			result = null;
		}
		return result;
	}
	public static int[][] getCellIds()
	{
		int[][] result;
		if(Buffers.flagValue() >= 0)
		{
			result = SlotMenu.cellIds;
		}
		else
		{
			result = null;
		}
		return result;
	}
	/**
	 * Takes an Object and casts it, so passing anything other than a SlotMenu throws
	 * ClassCastException.
	 */
	public static Item2 getRow2Of(Object menu)
	{
		Item2 result;
		if(Clock2.flagValue() >= 0)
		{
			result = ((SlotMenu) menu).row2Widget;
		}
		else
		{
			result = null;
		}
		return result;
	}
	public static SlotMenu instanceOrNull()
	{
		SlotMenu result;
		if(SafeAccessors.flagValue() < 0)
		{
			result = SlotMenu.instance;
		}
		else
		{
			result = null;
		}
		return result;
	}
	public static int[] getRow3Ids()
	{
		int[] result;
		if(Clock.flagValue() > 0)
		{
			result = SlotMenu.row3Ids;
		}
		else
		{
			result = null;
		}
		return result;
	}
	public static int[] getRow1Ids()
	{
		int[] result;
		if(Clock.flagValue() > 0)
		{
			result = SlotMenu.row1Ids;
		}
		else
		{
			result = null;
		}
		return result;
	}
	public static short[] getEncodedText()
	{
		short[] result;
		if(SafeAccessors.flagValue() <= 0)
		{
			result = SlotMenu.encodedText;
		}
		else
		{
			result = null;
		}
		return result;
	}
	public static int hashOf(Object value)
	{
		int result;
		if(Clock2.flagValue() > 0)
		{
			result = Platform.hashCodeOf(value);
		}
		else
		{
			result = 0;
		}
		return result;
	}
	/**
	 * Returns 0 when its guard fails, so the state comparison in onMessage then fails.
	 */
	public static int stateOf(Object menu)
	{
		int result;
		if(StringTable.flagValue() >= 0)
		{
			result = ((SlotMenu) menu).state;
		}
		else
		{
			result = 0;
		}
		return result;
	}
	public static Item2 getRow1Of(Object menu)
	{
		Item2 result;
		if(Clock.flagValue() > 0)
		{
			result = ((SlotMenu) menu).row1Widget;
		}
		else
		{
			result = null;
		}
		return result;
	}
	public static int getRow2Index()
	{
		int result;
		if(StringTable.flagValue() > 0)
		{
			result = SlotMenu.row2Index;
		}
		else
		{
			result = 0;
		}
		return result;
	}
	// Decodes a string out of the given short table.
	public static String decodeString(Object table, int first, int second, int third)
	{
		String result;
		if(SafeAccessors.flagValue() < 0)
		{
			result = SafeAccessors.decodeText((short[]) table, first, second, third);
		}
		else
		{
			result = null;
		}
		return result;
	}
	public static int getRow1Index()
	{
		int result;
		if(Clock2.flagValue() > 0)
		{
			result = SlotMenu.row1Index;
		}
		else
		{
			result = 0;
		}
		return result;
	}
	public static int getSelectedRow()
	{
		int result;
		if(Platform.flagValue() > 0)
		{
			result = SlotMenu.selectedRow;
		}
		else
		{
			result = 0;
		}
		return result;
	}
	/**
	 * Handles one frame of input: entries 2 and 8 of keysPressed move between rows, and entries 4
	 * and 6 cycle the value of the selected choice row.
	 */
	@Override
	public final void updateKeys()
	{
		if(Clock2.keysPressed()[2])
		{
			// Moving up wraps: with three menu items, going up from row 0 gives -1, which becomes
			// row 2.
			int row = SlotMenu.getSelectedRow() - 1;
			SlotMenu.selectedRow = row;
			if(row < 0)
			{
				SlotMenu.selectedRow = Platform.menuItems().length - 1;
			}
		}
		if(Clock2.keysPressed()[8])
		{
			// Moving down wraps: with three menu items, going down from row 2 gives 3, which
			// becomes row 0.
			int row = SlotMenu.getSelectedRow() + 1;
			SlotMenu.selectedRow = row;
			if(row >= Platform.menuItems().length)
			{
				SlotMenu.selectedRow = 0;
			}
		}
		if(SlotMenu.getSelectedRow() == 0)
		{
			// While the text row is selected, the centre key is rebound to the field every frame
			// and the field is prepared for input.
			super.centerKey = Clock2.keyFor(SlotMenu.getPanel());
			Buffers.prepareField(SlotMenu.getPanel());
		}
		if(SlotMenu.getSelectedRow() == 1)
		{
			if(Clock2.keysPressed()[4])
			{
				int index = SlotMenu.getRow1Index() - 1;
				SlotMenu.row1Index = index;
				if(index < 0)
				{
					SlotMenu.row1Index = StringTable.itemsA().length - 1;
				}
			}
			if(Clock2.keysPressed()[6])
			{
				int index = SlotMenu.getRow1Index() + 1;
				SlotMenu.row1Index = index;
				// Wraps over the itemsA length, so itemsA must have no more entries than row1Ids
				// has.
				if(index > StringTable.itemsA().length - 1)
				{
					SlotMenu.row1Index = 0;
				}
			}
			// The centre key is dropped on row 1; row 2 keeps whatever was set last.
			super.centerKey = null;
		}
		if(SlotMenu.getSelectedRow() == 2)
		{
			if(Clock2.keysPressed()[4])
			{
				int index = SlotMenu.getRow2Index() - 1;
				SlotMenu.row2Index = index;
				if(index < 0)
				{
					// Wraps over the length of the first itemsB row, so every itemsB row must be
					// at least that long.
					SlotMenu.row2Index = StringTable.itemsB()[0].length - 1;
				}
			}
			if(Clock2.keysPressed()[6])
			{
				int index = SlotMenu.getRow2Index() + 1;
				SlotMenu.row2Index = index;
				if(index > StringTable.itemsB()[0].length - 1)
				{
					SlotMenu.row2Index = 0;
				}
			}
		}
		// A pointer press inside the panel area selects the text row, whatever row was selected
		// before.
		if(Buffers.pointerPressed() && StringTable.pointInside(Clock.originX() + 5, Clock.originY() + 65, SafeAccessors.panelWidth() - 5, SafeAccessors.panelHeight()))
		{
			SlotMenu.selectedRow = 0;
		}
		// The base class sees the keys only after this screen has updated its rows, and the two
		// flushes run last.
		super.updateKeys();
		Buffers.flush();
		SafeAccessors.flushFrame();
	}
	@Override
	public final void onKey(int key)
	{
		// All typed keys go to the text field, whichever row is selected.
		StringTable.handleKey(SlotMenu.getPanel(), key);
	}
	@Override
	public final void onMessage(int id, Object object)
	{
		switch(id)
		{
			case 8000:
				// Commits the current text together with row1Index and the cell id for both
				// indexes; the indexes are not range-checked here.
				Buffers.applyChoice(Buffers.current(), Buffers.itemFor(SlotMenu.getPanel()), SlotMenu.getRow1Index(), SlotMenu.getCellIds()[SlotMenu.getRow1Index()][SlotMenu.getRow2Index()]);
			break;
			case 8001:
				// Applies the next entry if the current key is already set; otherwise it stores
				// the current key.
				if(StringTable.isSet(SafeAccessors.currentKey()))
				{
					Clock.applyEntry(StringTable.nextEntry());
				}
				else
				{
					Clock.setEntry(SafeAccessors.currentKey());
				}
			break;
			case 8002:
				state = 1;
				SlotMenu.selectedRow = 1;
				// Both sides are now 1, so the tap both selects row 1 and steps it backwards,
				// wrapping at 0.
				if(stateOf(this) == SlotMenu.getSelectedRow())
				{
					int index = SlotMenu.getRow1Index() - 1;
					SlotMenu.row1Index = index;
					if(index < 0)
					{
						SlotMenu.row1Index = StringTable.itemsA().length - 1;
					}
				}
			break;
			case 8003:
				state = 2;
				SlotMenu.selectedRow = 2;
				// As with row 1, but this row steps forwards and wraps from the last entry back to
				// 0.
				if(stateOf(this) == SlotMenu.getSelectedRow())
				{
					int index = SlotMenu.getRow2Index() + 1;
					SlotMenu.row2Index = index;
					if(index > StringTable.itemsB()[0].length - 1)
					{
						SlotMenu.row2Index = 0;
					}
				}
			break;
			default:
			break;
		}
	}
	@Override
	public final void paint(ScaledGraphics g)
	{
		try
		{
			Buffers.drawFrame(g);
			StringTable.drawPanelBg(Clock.originX(), Clock.originY(), SafeAccessors.panelWidth(), Platform.backColor(), g);
			// Vertical spacing between rows: 20 on the small layout and 40 otherwise.
			int rowStep;
			if(Clock.width() == 128)
			{
				rowStep = 20;
			}
			else
			{
				rowStep = 40;
			}
			// The three table lookups use the current indexes, so an index out of range throws
			// into the catch below.
			int cellId = SlotMenu.getCellIds()[SlotMenu.getRow1Index()][SlotMenu.getRow2Index()];
			int row1Id = SlotMenu.getRow1Ids()[SlotMenu.getRow1Index()];
			int row3Id = SlotMenu.getRow3Ids()[SlotMenu.getRow1Index()];
			FrameData cellGroup = Buffers.frameTable()[cellId];
			FrameData row1Group = Buffers.frameTable()[row1Id];
			FrameData row3Group = Buffers.frameTable()[row3Id];
			int centerX = Clock.width()/2;
			int baseY = Clock.originY() + 50;
			// Each spriteLayout()[0][k] entry gives a frame sprite index, an x offset added to the
			// screen centre and a y offset subtracted from baseY; the sprite's own offsets are
			// added to both.
			Clock2.drawSprite(g, Buffers.spriteId(SafeAccessors.frameSprites(cellGroup)[SafeAccessors.spriteLayout()[0][0][0]]), SafeAccessors.spriteLayout()[0][0][1] + centerX + Clock2.spriteX(SafeAccessors.frameSprites(cellGroup)[SafeAccessors.spriteLayout()[0][0][0]]), baseY - SafeAccessors.spriteLayout()[0][0][2] + Buffers.spriteY(SafeAccessors.frameSprites(cellGroup)[SafeAccessors.spriteLayout()[0][0][0]]), 0, 0);
			Clock2.drawSprite(g, Buffers.spriteId(SafeAccessors.frameSprites(row1Group)[SafeAccessors.spriteLayout()[0][1][0]]), SafeAccessors.spriteLayout()[0][1][1] + centerX + Clock2.spriteX(SafeAccessors.frameSprites(row1Group)[SafeAccessors.spriteLayout()[0][1][0]]), baseY - SafeAccessors.spriteLayout()[0][1][2] + Buffers.spriteY(SafeAccessors.frameSprites(row1Group)[SafeAccessors.spriteLayout()[0][1][0]]), 0, 0);
			Clock2.drawSprite(g, Buffers.spriteId(SafeAccessors.frameSprites(row3Group)[SafeAccessors.spriteLayout()[0][2][0]]), SafeAccessors.spriteLayout()[0][2][1] + centerX + Clock2.spriteX(SafeAccessors.frameSprites(row3Group)[SafeAccessors.spriteLayout()[0][2][0]]), baseY - SafeAccessors.spriteLayout()[0][2][2] + Buffers.spriteY(SafeAccessors.frameSprites(row3Group)[SafeAccessors.spriteLayout()[0][2][0]]), 0, 0);
			if(!StringTable.isExpanded())
			{
				for(int row = 0; row < Platform.menuItems().length; row++)
				{
					if(SlotMenu.getSelectedRow() == row)
					{
						int offsetY;
						// Rows below the text field are lifted by 5 pixels, so with rowStep 40 the
						// arrows for row 2 sit at originY+76+80-5 = originY+151.
						if(row > 0)
						{
							offsetY = -5;
						}
						else
						{
							offsetY = 0;
						}
						int leftX = Clock.originX();
						int leftWobble;
						// frameCounter%7 is 4, 5 or 6 in three of every seven frames, which moves
						// the arrow 1 pixel inward.
						if(Clock2.frameCounter()%7 > 3)
						{
							leftWobble = 1;
						}
						else
						{
							leftWobble = 0;
						}
						Clock2.drawSprite(g, 989, leftX + 10 + leftWobble, Clock.originY() + 76 + row*rowStep + offsetY, 2, SafeAccessors.arrowSprite());
						int rightX = Clock.originX();
						int panelWidth = SafeAccessors.panelWidth();
						int rightWobble;
						if(Clock2.frameCounter()%7 > 3)
						{
							rightWobble = 1;
						}
						else
						{
							rightWobble = 0;
						}
						// The right arrow sits 15 pixels in from the panel's right edge and moves
						// left by the same wobble, so both arrows move toward the centre.
						Clock2.drawSprite(g, 989, rightX + panelWidth - 15 - rightWobble, Clock.originY() + 76 + row*rowStep + offsetY, 0, SafeAccessors.arrowSprite());
					}
				}
			}
			if(StringTable.isExpanded())
			{
				// In the expanded mode the widgets get their text from the current indexes and
				// draw themselves.
				SlotMenu.getRow1Of(this).text = StringTable.itemsA()[SlotMenu.getRow1Index()];
				StringTable.drawItem(SlotMenu.getRow1Of(this), g);
				SlotMenu.getRow2Of(this).text = StringTable.itemsB()[SlotMenu.getRow1Index()][SlotMenu.getRow2Index()];
				StringTable.drawItem(SlotMenu.getRow2Of(this), g);
			}
			else
			{
				StringTable.drawItemAt(Clock2.itemImage(SlotMenu.getRow1Of(this)), SafeAccessors.itemX(SlotMenu.getRow1Of(this)), Buffers.itemY(SlotMenu.getRow1Of(this)), Clock2.itemHeight(SlotMenu.getRow1Of(this)), g);
				// The selected row is drawn a second time over the cursor and highlight so that it
				// shows on top.
				if(SlotMenu.getSelectedRow() == 1)
				{
					SafeAccessors.drawCursor(g, StringTable.cursorImage());
					SafeAccessors.drawHighlight(g, Clock2.itemImage(SlotMenu.getRow1Of(this)), SafeAccessors.itemX(SlotMenu.getRow1Of(this)), Buffers.itemY(SlotMenu.getRow1Of(this)), Clock2.itemHeight(SlotMenu.getRow1Of(this)));
					StringTable.drawItemAt(Clock2.itemImage(SlotMenu.getRow1Of(this)), SafeAccessors.itemX(SlotMenu.getRow1Of(this)), Buffers.itemY(SlotMenu.getRow1Of(this)), Clock2.itemHeight(SlotMenu.getRow1Of(this)), g);
				}
				StringTable.drawItemAt(Clock2.itemImage(SlotMenu.getRow2Of(this)), SafeAccessors.itemX(SlotMenu.getRow2Of(this)), Buffers.itemY(SlotMenu.getRow2Of(this)), Clock2.itemHeight(SlotMenu.getRow2Of(this)), g);
				if(SlotMenu.getSelectedRow() == 2)
				{
					SafeAccessors.drawCursor(g, StringTable.cursorImage());
					SafeAccessors.drawHighlight(g, Clock2.itemImage(SlotMenu.getRow2Of(this)), SafeAccessors.itemX(SlotMenu.getRow2Of(this)), Buffers.itemY(SlotMenu.getRow2Of(this)), Clock2.itemHeight(SlotMenu.getRow2Of(this)));
					StringTable.drawItemAt(Clock2.itemImage(SlotMenu.getRow2Of(this)), SafeAccessors.itemX(SlotMenu.getRow2Of(this)), Buffers.itemY(SlotMenu.getRow2Of(this)), Clock2.itemHeight(SlotMenu.getRow2Of(this)), g);
				}
				Buffers.drawLabel(SafeAccessors.fontSource(), g, StringTable.itemsA()[SlotMenu.getRow1Index()], Clock.originX() + 85, Clock.originY() + 66 + rowStep, 2);
				// rowStep<<1 doubles the step, putting this label one row below the first.
				Buffers.drawLabel(SafeAccessors.fontSource(), g, StringTable.itemsB()[SlotMenu.getRow1Index()][SlotMenu.getRow2Index()], Clock.originX() + 85, Clock.originY() + 66 + (rowStep<<1), 2);
			}
			// The panel is recentred each frame from its measured width at that moment.
			SlotMenu.getPanel().x = Clock.originX() + SafeAccessors.panelWidth()/2 - Clock2.measureWidth(SlotMenu.getPanel())/2;
			SlotMenu.getPanel().y = Clock.originY() + 62;
			SlotMenu.getPanel().helpText = Clock2.defaultText();
			StringTable.drawTextBox(SlotMenu.getPanel(), g);
			super.paint(g);
			SafeAccessors.drawCursor(g, 0);
		}
		catch(Exception e)
		{
			PrintStream stream = Platform.errorStream();
			short[] text = SlotMenu.getEncodedText();
			int infoHash = SlotMenu.hashOf(Clock.errorInfo());
			// Each of the three decodeString indexes is a constant XORed with the hash of a value
			// from another class.
			Clock.printError(stream, SlotMenu.decodeString(text, 0x1ab665 ^ SlotMenu.hashOf(SafeAccessors.messageKeyA()), 0x1ac911 ^ SlotMenu.hashOf(Clock.messageKeyB()), 0x1aa0b2 ^ infoHash));
			SafeAccessors.reportError(e);
		}
	}
	@Override
	public final void onHide()
	{
		// Stores the tick count plus one in inBattle; anything above three screen widths plus 100
		// resets to 100, so a width of 240 allows up to 820.
		int ticks = SafeAccessors.tickCount() + 1;
		GameScreen.inBattle = ticks;
		if(ticks > Clock.width()*3 + 100)
		{
			GameScreen.inBattle = 100;
		}
		// On wide screens in expanded mode, the three key sprites are laid along the bottom, 26
		// pixels above the lower edge.
		if(StringTable.isExpanded() && Clock.width() >= 320)
		{
			if(SafeAccessors.leftSprite(this) != null)
			{
				SafeAccessors.leftSprite(this).imageX = Clock.width()/2 - 160;
				SafeAccessors.leftSprite(this).imageY = Clock.height() - 26;
			}
			if(Clock.middleSprite(this) != null)
			{
				Clock.middleSprite(this).imageX = Clock.width()/2 - 35;
				Clock.middleSprite(this).imageY = Clock.height() - 26;
			}
			if(Buffers.rightSprite(this) != null)
			{
				Buffers.rightSprite(this).imageX = Clock.width()/2 + 88;
				Buffers.rightSprite(this).imageY = Clock.height() - 26;
			}
		}
		// Both row widgets are null-checked before updating, since their accessor returns null
		// when its guard fails.
		if(SlotMenu.getRow2Of(this) != null)
		{
			StringTable.updateItem(SlotMenu.getRow2Of(this));
		}
		if(SlotMenu.getRow1Of(this) != null)
		{
			StringTable.updateItem(SlotMenu.getRow1Of(this));
		}
	}
	@Override
	public final void init()
	{
		// Starts on a pseudo-random choice: %2 and %4 keep the indexes within the two- and
		// four-entry tables.
		SlotMenu.row1Index = Clock2.frameCounter()%2;
		SlotMenu.row2Index = Clock2.frameCounter()%4;
		super.init();
	}
	/**
	 * Resets every static to zero or null; after this the next getInstance builds a new instance,
	 * but paint needs initData to run first.
	 */
	public static void clearStatics()
	{
		row1Index = 0;
		instance = null;
		panel = null;
		row1Ids = null;
		cellIds = null;
		row2Index = 0;
		row3Ids = null;
		selectedRow = 0;
		encodedText = null;
	}
	/**
	 * Runs once when the class loads, registering the class and then filling the tables.
	 */
	static
	{
		Static.regClass(59);
		initData();
	}
}
