/*
 * A menu screen that shows a scrollable panel of eight labelled rows, seven of which also carry a
 * TextEditor tile. The constructor builds the label arrays from slices of a shared short table,
 * sets the panel geometry, and creates one tile per row, with tile 0 ready. processPendingKeys
 * moves selectedIndex through key states 2 and 8 or through range checks on the tiles, marks only
 * the matching tile ready, and scrolls the backdrop to that row. paintMenu draws the panel, rows
 * and tiles; onEvent id 1 pushes every tile's x value; and onExit closes the tiles and may reload
 * selectedIndex. The static getters return a field only when their guard check passes, and 0 or
 * null otherwise.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

/**
 * As a Listener it receives onEvent calls; the Button built in the constructor is given this
 * screen and the number 1, the only event id onEvent acts on.
 */
public final class BoardScreen extends MenuScreen3 implements Listener
{
	/**
	 * Eight row titles: the first seven also become tile titles, and the array's length drives the
	 * paint loop, the scroll row count and the selection wraparound.
	 */
	private String[] labels;
	/**
	 * Eight entries, where entry i is bound to tile i; the bind loop runs over the seven tiles, so
	 * the last entry is never bound.
	 */
	private String[] subLabels;
	/**
	 * Created in the constructor; scrolling elsewhere goes through StringCrypt.backdropOf(this)
	 * rather than this field.
	 */
	public ScrollController backdrop;
	/**
	 * Seven tiles for eight labels, so the last label row has no tile.
	 */
	private TextEditor[] tiles;
	/**
	 * Ranges over 0..labels.length - 1 inclusive (0..7). The value tiles.length (7) has no tile.
	 * After onExit it may also hold -1.
	 */
	private int selectedIndex;
	/**
	 * The labels and subLabels must be filled, and the geometry fields set, before the tile loop,
	 * because each tile copies a label, a sub-label, offsetY and innerHeight.
	 */
	public BoardScreen()
	{
		this.tiles = new TextEditor[7];
		// For each string, the offset, length and key are each a literal XOR-ed with an unwrapped
		// accessor value, and they select a slice of the table returned by shortTable.
		short[] table0 = shortTable();
		int key0 = unwrapInt(Config.labelKey0());
		String label0 = sliceE(table0, 0x1ac9a8 ^ unwrapInt(FieldAccessors.labelOffset0()),
				0x1ac237 ^ unwrapInt(FieldAccessors.labelLength0()), 0x1abecd ^ key0);
		short[] table1 = shortTable();
		int key1 = unwrapInt(FieldAccessors.labelKey1());
		String label1 = sliceD(table1, 0x1abde2 ^ unwrapInt(StringCrypt.labelOffset1()),
				0x1aaaf0 ^ unwrapInt(StringDecoder.labelLength1()), 0x1aaa27 ^ key1);
		short[] table2 = shortTable();
		int key2 = unwrapInt(StringCrypt.labelKey2());
		String label2 = sliceD(table2, 0x1ab2bf ^ unwrapInt(StringDecoder.labelOffset2()),
				0x1aaeed ^ unwrapInt(StringCrypt.labelLength2()), 0xd510 ^ key2);
		short[] table3 = shortTable();
		int key3 = unwrapInt(Config.labelKey3());
		String label3 = sliceC(table3, 0x1ab692 ^ unwrapInt(Config.labelOffset3()),
				0x1ab620 ^ unwrapInt(StringCrypt.labelLength3()), 0x1aa9c0 ^ key3);
		short[] table4 = shortTable();
		int key4 = unwrapInt(Config.labelKey4());
		String label4 = sliceD(table4, 0x1ac8e5 ^ unwrapInt(FieldAccessors.labelOffset4()),
				0x1abd8f ^ unwrapInt(FieldAccessors.labelLength4()), 0x1acc09 ^ key4);
		short[] table5 = shortTable();
		int key5 = unwrapInt(Config.labelKey5());
		String label5 = sliceF(table5, 0x1abe62 ^ unwrapInt(ConstantAccessors.labelOffset5()),
				0x1ac500 ^ unwrapInt(Config.labelLength5()), 0x1ac1e6 ^ key5);
		short[] table6 = shortTable();
		int key6 = unwrapInt(ConstantAccessors.labelKey6());
		String label6 = sliceE(table6, 0x1ac21e ^ unwrapInt(ConstantAccessors.labelOffset6()),
				0x1ab6cc ^ unwrapInt(FieldAccessors.labelLength6()), 0x1aa517 ^ key6);
		short[] table7 = shortTable();
		int key7 = unwrapInt(ConstantAccessors.labelKey7());
		// The eighth label is built inline, so the array has one more entry than tiles.
		this.labels = new String[]
		{
			label0, label1, label2, label3, label4, label5, label6,
			sliceC(table7, 0xdc4c ^ unwrapInt(ConstantAccessors.labelOffset7()),
					0x1aab74 ^ unwrapInt(StringCrypt.labelLength7()), 0x1aaf37 ^ key7)
		};
		short[] table8 = shortTable();
		int key8 = unwrapInt(Config.subLabelKey0());
		String subLabel0 = sliceB(table8, 0x1ac2b1 ^ unwrapInt(StaticAccessors.subLabelOffset0()),
				0x1ac5c6 ^ unwrapInt(Config.subLabelLength0()), 0x1aa304 ^ key8);
		short[] table9 = shortTable();
		int key9 = unwrapInt(StringDecoder.subLabelKey1());
		String subLabel1 = sliceF(table9, 0x1ac920 ^ unwrapInt(StringCrypt.subLabelOffset1()),
				0x1ac202 ^ unwrapInt(FieldAccessors.subLabelLength1()), 0x1aa485 ^ key9);
		short[] table10 = shortTable();
		int key10 = unwrapInt(StringCrypt.subLabelKey2());
		String subLabel2 = sliceB(table10, 0x1abd48 ^ unwrapInt(ConstantAccessors.subLabelOffset2()),
				0x1ab731 ^ unwrapInt(ConstantAccessors.subLabelLength2()), 0x1ab4f4 ^ key10);
		short[] table11 = shortTable();
		int key11 = unwrapInt(Config.subLabelKey3());
		String subLabel3 = sliceC(table11, 0x1aba1e ^ unwrapInt(FieldAccessors.subLabelOffset3()),
				0x1ac62b ^ unwrapInt(FieldAccessors.subLabelLength3()), 0x1ab1ad ^ key11);
		short[] table12 = shortTable();
		int key12 = unwrapInt(StringCrypt.subLabelKey4());
		String subLabel4 = sliceE(table12, 0x1ac168 ^ unwrapInt(FieldAccessors.subLabelOffset4()),
				0x1abae8 ^ unwrapInt(Config.subLabelLength4()), 0x1ab614 ^ key12);
		short[] table13 = shortTable();
		int key13 = unwrapInt(Config.subLabelKey5());
		String subLabel5 = sliceF(table13, 0x1ac9f9 ^ unwrapInt(StringDecoder.subLabelOffset5()),
				0x1ac520 ^ unwrapInt(StringDecoder.subLabelLength5()), 0x1aae0f ^ key13);
		short[] table14 = shortTable();
		int key14 = unwrapInt(StringDecoder.subLabelKey6());
		// The last sub-label comes from StringCrypt.labelText() rather than from the shared table.
		this.subLabels = new String[]
		{
			subLabel0, subLabel1, subLabel2, subLabel3, subLabel4, subLabel5,
			sliceE(table14, 0x1aab03 ^ unwrapInt(StaticAccessors.subLabelOffset6()),
					0x1ab6f1 ^ unwrapInt(ConstantAccessors.subLabelLength6()), 0x1abb5c ^ key14),
			StringCrypt.labelText()
		};
		this.backdrop = new ScrollController();
		// Holds the most recently constructed screen until clears sets it to null.
		BoardScreen.instance = this;
		// Centres the 200-wide panel horizontally; with centerX 120 the panel starts at x 20.
		this.originX = StaticAccessors.centerX() - 100;
		this.marginY = 10;
		this.panelWidth = 200;
		// Wherever the panel rectangle is drawn, scrolled or range-tested, this value follows
		// panelWidth, with 25 taken off below the header.
		this.innerWidth = StringDecoder.screenHeight() - 40;
		// When its guard passes, getPanelWidth returns 200, which gives an innerHeight of 160 that
		// each tile takes as rowCount.
		this.innerHeight = getPanelWidth(this) - 40;
		// Centres innerHeight on centerX; with centerX 120 and innerHeight 160 this gives offsetY
		// 40.
		this.offsetY = StaticAccessors.centerX() - getInnerHeight(this) / 2;
		for (int index = 0; index < getTiles(this).length; ++index)
		{
			getTiles(this)[index] = new TextEditor();
			getTiles(this)[index].title = getLabels(this)[index];
			getTiles(this)[index].keyState = getOffsetY(this);
			// This matches paintMenu's row spacing of 50: tile 0 gets 50, while its label is drawn
			// at 50 - 13 = 37.
			getTiles(this)[index].scrollPos = (index + 1) * 50;
			getTiles(this)[index].rowCount = getInnerHeight(this);
			getTiles(this)[index].columns = StringCrypt.spanDefault() + 2;
			getTiles(this)[index].ready = false;
			ConstantAccessors.setSpeed(getTiles(this)[index], 3);
			Config.bindLabel(getTiles(this)[index], getSubLabels(this)[index]);
			// Only tile 0 starts ready, which matches the default selectedIndex of 0.
			if (index == 0)
			{
				getTiles(this)[index].ready = true;
			}
		}
		this.leftItem = new Button(StaticAccessors.buttonOffset(), this, 1, null);
	}
	/**
	 * A shared table that every label slice reads from; clears sets it to null.
	 */
	private static short[] encodedChars;
	/**
	 * Registers the class with Static, then fills the table.
	 */
	static
	{
		Static.regClass(46);
		cinitclone();
	}
	/**
	 * Because it is public and separate from the initializer, it can be called again to refill the
	 * table after clears has emptied it.
	 */
	public static void cinitclone()
	{
		encodedChars = new short[]
		{ (short) 1191, (short) 6690, (short) 1231, (short) 1177, (short) 1039, (short) 1231, (short) 1179, (short) 1029,
		  (short) 1153, (short) 1196, (short) 1157, (short) 1026, (short) 1179, (short) 1230, (short) 1218, (short) 1174,
		  (short) 1162, (short) 1027, (short) 1164, (short) 1157, (short) 1230, (short) 1218, (short) 1164, (short) 1505,
		  (short) 1167, (short) 1218, (short) 1169, (short) 1163, (short) 1164, (short) 1162, (short) 2265, (short) 5890,
		  (short) 2472, (short) 2537, (short) 2474, (short) 2465, (short) 5888, (short) 2537, (short) 2493, (short) 2465,
		  (short) 2169, (short) 5908, (short) 2471, (short) 2478, (short) 2537, (short) 2493, (short) 2491, (short) 2355,
		  (short) 1726, (short) 1712, (short) 1715, (short) 1721, (short) 1196, (short) 1157, (short) 1026, (short) 1179,
		  (short) 1218, (short) 1153, (short) 6727, (short) 1170, (short) 2275, (short) 2316, (short) 2244, (short) 2189,
		  (short) 2254, (short) 5640, (short) 2269, (short) 2950, (short) 5380, (short) 3061, (short) 2756, (short) 3004,
		  (short) 5394, (short) 3003, (short) 3061, (short) 2977, (short) 3005, (short) 3002, (short) 5492, (short) 3004,
		  (short) 3065, (short) 3061, (short) 2756, (short) 5406, (short) 2996, (short) 3061, (short) 2998, (short) 3005,
		  (short) 5404, (short) 3061, (short) 2977, (short) 3005, (short) 2661, (short) 3061, (short) 2756, (short) 3004,
		  (short) 5394, (short) 3003, (short) 3061, (short) 2977, (short) 5432, (short) 3061, (short) 3069, (short) 3003,
		  (short) 5482, (short) 2976, (short) 3061, (short) 2998, (short) 2854, (short) 3068, (short) 3067, (short) 2169,
		  (short) 2163, (short) 2071, (short) 2531, (short) 5768, (short) 2106, (short) 2163, (short) 2146, (short) 2155,
		  (short) 2163, (short) 2087, (short) 2086, (short) 5766, (short) 2106, (short) 2163, (short) 2096, (short) 2107,
		  (short) 5786, (short) 2163, (short) 2096, (short) 2208, (short) 2163, (short) 2087, (short) 2107, (short) 5776,
		  (short) 2163, (short) 2096, (short) 2107, (short) 2546, (short) 2106, (short) 2163, (short) 2146, (short) 2155,
		  (short) 2147, (short) 2083, (short) 2163, (short) 2146, (short) 2163, (short) 2109, (short) 2100, (short) 2227,
		  (short) 2090, (short) 1100, (short) 1125, (short) 1143, (short) 1147, (short) 1127, (short) 1132, (short) 1058,
		  (short) 1108, (short) 1123, (short) 1132, (short) 1058, (short) 1091, (short) 2641, (short) 2647, (short) 2637,
		  (short) 2640, (short) 2643, (short) 2637, (short) 2641, (short) 2649, (short) 2649, (short) 2641, (short) 988,
		  (short) 987, (short) 975, (short) 959, (short) 903, (short) 910, (short) 897, (short) 975, (short) 942,
		  (short) 975, (short) 927, (short) 961, (short) 990, (short) 989, (short) 975, (short) 926, (short) 961,
		  (short) 941, (short) 955, (short) 2832, (short) 2833, (short) 2846, (short) 2847, (short) 2844, (short) 2845,
		  (short) 2842, (short) 2843, (short) 2840, (short) 3175, (short) 3174, (short) 3194, (short) 3175, (short) 3174,
		  (short) 3194, (short) 3173, (short) 3175, (short) 3174, (short) 3174, (short) 1188, (short) 1184, (short) 1246,
		  (short) 1208, (short) 6691, (short) 1232, (short) 1203, (short) 1176, (short) 1053, (short) 1232, (short) 1213,
		  (short) 1177, (short) 1182, (short) 1176, (short) 2527, (short) 2524, (short) 2525, (short) 2558, (short) 2521,
		  (short) 2515, (short) 2527, (short) 2519, (short) 2514, (short) 2448, (short) 2525, (short) 2513, (short) 2515 };
	}
	@Override
	public final void onExit()
	{
		super.onExit();

		// The next scroll position resets to 100 once it passes three screen widths plus 100; with
		// screenWidth 240, the value 821 exceeds 820 and becomes 100.
		int scroll = StringCrypt.currentScrollX() + 1;
		GameScreen.scrollX = scroll;
		if ((scroll > StringDecoder.screenWidth() * 3 + 100))
		{
			GameScreen.scrollX = 100;
		}
		for (int index = 0; index < getTiles(this).length; ++index)
		{
			StaticAccessors.closeTile(getTiles(this)[index]);
		}
		new ListItem2();
		// The item is peeked before releaseScroll runs on the same backdrop.
		ListItem2 item = StringCrypt.peekItem(StringCrypt.backdropOf(this));
		if (StaticAccessors.isRunnable(item) || Config.isItemOf(item))
		{
			// The byte cast maps values 128 to 255 onto negatives, so a reading of 255 becomes -1.
			this.selectedIndex = (byte) Config.readByte(item);
		}
		Config.releaseScroll(StringCrypt.backdropOf(this));
		// A selection of -1 clears readiness on every tile; any other value leaves the tiles as
		// they are.
		if (getSelectedIndex(this) != -1)
		{
			return;
		}
		else
		{
			for (int index = 0; index < getTiles(this).length; ++index)
			{
				getTiles(this)[index].ready = false;
			}
			return;
		}
	}
	private int originX;
	public static BoardScreen instance;
	private int marginY;
	private int panelWidth;
	private int innerWidth;
	private int innerHeight;
	private int offsetY;
	@Override
	public final void activate()
	{
		super.activate();
		// Runs after the superclass activation and releases the backdrop the screen scrolls.
		StringDecoder.releaseBackdrop(StringCrypt.backdropOf(this));
	}
	@Override
	public final void onEvent(int eventId, Object data)
	{
		switch (eventId)
		{
		case 1:
			// Indexes 0 through 6 are written out, so this call depends on tiles holding exactly
			// seven entries. Any other event id is ignored.
			Config.pushTiles(StaticAccessors.menuId(), StaticAccessors.tileX(getTiles(this)[0]),
					StaticAccessors.tileX(getTiles(this)[1]), StaticAccessors.tileX(getTiles(this)[2]),
					StaticAccessors.tileX(getTiles(this)[3]), StaticAccessors.tileX(getTiles(this)[4]),
					StaticAccessors.tileX(getTiles(this)[5]), StaticAccessors.tileX(getTiles(this)[6]));
			app.main2.AppState.pending = false;
			StringDecoder.applyMode(Config.currentMode());
			break;
		default:
			break;
		}
	}
	@Override
	public final void onKeyPressed(int keyCode)
	{
		// After the superclass handles the key, each visible tile gets the key as well; hidden
		// tiles get nothing.
		super.onKeyPressed(keyCode);
		for (int index = 0; index < getTiles(this).length; ++index)
		{
			if (Config.isVisible(getTiles(this)[index]))
			{
				ConstantAccessors.moveTile(getTiles(this)[index], keyCode);
			}
		}
	}
	@Override
	public final void paintMenu(ScaledGraphics graphics)
	{
		// The drawing order matters: background, panel, header sprite at marginY + 10, scroll
		// frame, label rows, tiles, and finally the superclass, so each layer is painted over the
		// one before it.
		StringCrypt.fillBg(graphics, 0);
		StringCrypt.clip(graphics, 0, 0, StringDecoder.screenWidth(), StringDecoder.screenHeight());
		StaticAccessors.drawBackground(graphics);
		ConstantAccessors.drawTiles(getOriginX(this), getMarginY(this), getPanelWidth(this), getInnerWidth(this),
				graphics);
		StaticAccessors.drawImageAt(StringCrypt.spriteImage(), graphics, StaticAccessors.buttonOffset(),
				StaticAccessors.centerX(), getMarginY(this) + 10, 2);
		// The scroll area is configured on every frame with labels.length rows of 50, starting 25
		// below marginY, just before drawFrame2 draws the same rectangle.
		FieldAccessors.configureScroll(StringCrypt.backdropOf(this), getLabels(this).length, 50, getOriginX(this),
				getMarginY(this) + 25, getPanelWidth(this), getInnerWidth(this) - 25, true, 0);

		ConstantAccessors.drawFrame2(StringCrypt.backdropOf(this), graphics, getOriginX(this), getMarginY(this) + 25,
				getPanelWidth(this), getInnerWidth(this) - 25);

		// Label i is drawn at (i + 1) * 50 - 13, so label 7 sits at 387.
		for (int index = 0; index < getLabels(this).length; ++index)
		{
			// the last label is drawn with a different image than the others
			if (index != getLabels(this).length - 1)
			{
				StaticAccessors.drawImageAt(StaticAccessors.imageA(), graphics, getLabels(this)[index],
						StaticAccessors.centerX(), (index + 1) * 50 - 13, 2);
			}
			else
			{
				StaticAccessors.drawImageAt(FieldAccessors.keyA11(), graphics, getLabels(this)[index],
						StaticAccessors.centerX(), (index + 1) * 50 - 13, 2);
			}
		}

		// Tiles are painted after the labels, so they appear over the label rows.
		for (int index = 0; index < getTiles(this).length; ++index)
		{
			Config.paintTile(getTiles(this)[index], graphics);
		}

		super.paintMenu(graphics);
	}
	@Override
	public final void processPendingKeys()
	{
		// The start index for the range-check loop below.
		int first = 0;
		// Because this is an else-if, when key states 2 and 8 are both set only the decrement
		// runs.
		if (FieldAccessors.keyStates()[2])
		{
			this.selectedIndex = getSelectedIndex(this) - 1;
			if ((getSelectedIndex(this) < 0))
			{
				// Wraps from below 0 to labels.length - 1 (7), the last label.
				this.selectedIndex = getLabels(this).length - 1;
			}
			ConstantAccessors.scrollTo(StringCrypt.backdropOf(this),
					getSelectedIndex(this) * StringDecoder.blockSizeOf(StringCrypt.backdropOf(this)));
		}
		else if (FieldAccessors.keyStates()[8])
		{
			this.selectedIndex = getSelectedIndex(this) + 1;
			// The upper bound is the last label, so 7 can be selected and 8 wraps back to 0.
			if ((getSelectedIndex(this) > getLabels(this).length - 1))
			{
				this.selectedIndex = 0;
			}
			ConstantAccessors.scrollTo(StringCrypt.backdropOf(this),
					getSelectedIndex(this) * StringDecoder.blockSizeOf(StringCrypt.backdropOf(this)));
		}
		// A key move clears every tile's readiness and then sets it again only for the new
		// selection.
		if (FieldAccessors.keyStates()[2] || FieldAccessors.keyStates()[8])
		{
			StringCrypt.flush();

			for (int index = 0; index < getTiles(this).length; ++index)
			{
				getTiles(this)[index].ready = false;
			}
			// The selection tiles.length (7) leaves no tile ready and avoids indexing past the
			// array.
			if (getSelectedIndex(this) < getTiles(this).length)
			{
				getTiles(this)[getSelectedIndex(this)].ready = true;
			}
			ConstantAccessors.scrollTo(StringCrypt.backdropOf(this),
					getSelectedIndex(this) * StringDecoder.blockSizeOf(StringCrypt.backdropOf(this)));
		}

		// Selection by range check happens only when the panel rectangle passes inRange and
		// StaticAccessors.isPaused() is true.
		if (ConstantAccessors.inRange(getOriginX(this), getMarginY(this), getPanelWidth(this),
				getInnerWidth(this)) && StaticAccessors.isPaused())
		{
			// The loop does not stop at a match, so the highest matching tile index wins; if no
			// tile matches, selectedIndex keeps its value.
			for (int index = first; index < getTiles(this).length; ++index)
			{
				if (ConstantAccessors.inRange(FieldAccessors.tileBitmap(getTiles(this)[index]),
						StaticAccessors.tileY(getTiles(this)[index]), FieldAccessors.tileRow(getTiles(this)[index]),
						Config.tileState(getTiles(this)[index])))
				{
					this.selectedIndex = index;
				}
			}
			for (int index = 0; index < getTiles(this).length; ++index)
			{
				// Exactly the tile equal to selectedIndex becomes ready; for 7 or -1 no tile does.
				getTiles(this)[index].ready = index == getSelectedIndex(this);
			}
		}
		// The superclass runs after the selection is resolved, and flush is called again at the
		// end.
		super.processPendingKeys();
		StringCrypt.flush();
	}
	/**
	 * After this call, shortTable returns null until cinitclone refills the table.
	 */
	public static void clears()
	{
		BoardScreen.instance = null;
		BoardScreen.encodedChars = null;
	}
	/**
	 * Returns the shared table only when the guard is positive, and null otherwise.
	 */
	public static short[] shortTable()
	{
		short[] table = null;
		if (StringDecoder.guardValue() > 0)
		{
			table = BoardScreen.encodedChars;
		}
		return table;
	}
	/**
	 * Each slice helper returns null when its guard fails and otherwise passes the table to a
	 * different reader. sliceB, sliceC and sliceF accept a guard of zero, while sliceD and sliceE
	 * need a positive one. The table is cast to short[], so any other array type throws
	 * ClassCastException.
	 */
	public static String sliceB(Object table, int offset, int length, int key)
	{
		String text = null;
		if (StringDecoder.guardValue() >= 0)
		{
			text = ConstantAccessors.readChars((short[]) table, offset, length, key);
		}
		return text;
	}
	public static String sliceC(Object table, int offset, int length, int key)
	{
		String text = null;
		if (Config.guardValue() >= 0)
		{
			text = StaticAccessors.readCharsB((short[]) table, offset, length, key);
		}
		return text;
	}
	public static String sliceD(Object table, int offset, int length, int key)
	{
		String text = null;
		if (StringDecoder.guardValue() > 0)
		{
			text = StringDecoder.decodeChars((short[]) table, offset, length, key);
		}
		return text;
	}
	public static String sliceE(Object table, int offset, int length, int key)
	{
		String text = null;
		if (StringDecoder.guardValue() > 0)
		{
			text = StringCrypt.decodeCharsC((short[]) table, offset, length, key);
		}
		return text;
	}
	public static String sliceF(Object table, int offset, int length, int key)
	{
		String text = null;
		if (StringDecoder.guardValue() >= 0)
		{
			text = FieldAccessors.decodeCharsD((short[]) table, offset, length, key);
		}
		return text;
	}

	/**
	 * Converts through Config.intValue only when StringCrypt.guardValue() is negative, and returns
	 * 0 otherwise.
	 */
	public static int unwrapInt(Object value)
	{
		int result = 0;
		if (StringCrypt.guardValue() < 0)
		{
			result = Config.intValue(value);
		}
		return result;
	}

	/**
	 * Like unwrapInt, this needs a negative guard and returns null otherwise.
	 */
	public static TextEditor[] getTiles(Object screen)
	{
		TextEditor[] tiles = null;
		if (StringCrypt.guardValue() < 0)
		{
			tiles = ((BoardScreen) screen).tiles;
		}
		return tiles;
	}

	/**
	 * Returns 0 unless StringCrypt.guardValue() is negative.
	 */
	public static int getOriginX(Object screen)
	{
		int originX = 0;
		if (StringCrypt.guardValue() < 0)
		{
			originX = ((BoardScreen) screen).originX;
		}
		return originX;
	}

	/**
	 * Returns 0 unless StaticAccessors.guardValue() is positive.
	 */
	public static int getMarginY(Object screen)
	{
		int marginY = 0;
		if (StaticAccessors.guardValue() > 0)
		{
			marginY = ((BoardScreen) screen).marginY;
		}
		return marginY;
	}

	/**
	 * Returns 0 when FieldAccessors.guardValue() is negative.
	 */
	public static int getPanelWidth(Object screen)
	{
		int panelWidth = 0;
		if (FieldAccessors.guardValue() >= 0)
		{
			panelWidth = ((BoardScreen) screen).panelWidth;
		}
		return panelWidth;
	}

	/**
	 * Returns 0 unless Config.guardValue() is positive.
	 */
	public static int getInnerWidth(Object screen)
	{
		int innerWidth = 0;
		if (Config.guardValue() > 0)
		{
			innerWidth = ((BoardScreen) screen).innerWidth;
		}
		return innerWidth;
	}

	/**
	 * Returns 0 unless ConstantAccessors.guardValue() is positive.
	 */
	public static int getInnerHeight(Object screen)
	{
		int innerHeight = 0;
		if (ConstantAccessors.guardValue() > 0)
		{
			innerHeight = ((BoardScreen) screen).innerHeight;
		}
		return innerHeight;
	}

	/**
	 * Returns 0 when StaticAccessors.guardValue() is negative.
	 */
	public static int getOffsetY(Object screen)
	{
		int offsetY = 0;
		if (StaticAccessors.guardValue() >= 0)
		{
			offsetY = ((BoardScreen) screen).offsetY;
		}
		return offsetY;
	}

	/**
	 * Returns 0 when Config.guardValue() is negative, and that 0 also counts as a valid selection
	 * of the first row.
	 */
	public static int getSelectedIndex(Object screen)
	{
		int selectedIndex = 0;
		if (Config.guardValue() >= 0)
		{
			selectedIndex = ((BoardScreen) screen).selectedIndex;
		}
		return selectedIndex;
	}

	/**
	 * Returns null unless Config.guardValue() is positive.
	 */
	public static String[] getLabels(Object screen)
	{
		String[] labels = null;
		if (Config.guardValue() > 0)
		{
			labels = ((BoardScreen) screen).labels;
		}
		return labels;
	}

	/**
	 * Returns null when StaticAccessors.guardValue() is negative.
	 */
	public static String[] getSubLabels(Object screen)
	{
		String[] subLabels = null;
		if (StaticAccessors.guardValue() >= 0)
		{
			subLabels = ((BoardScreen) screen).subLabels;
		}
		return subLabels;
	}
}
