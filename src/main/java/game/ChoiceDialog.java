/*
 * Runs a dialog with two multi-tap text input fields. It shows a wrapped message panel above the
 * fields, draws a label to the left of each field, and places the dialog's sprites along the
 * bottom edge. setMessage stores the message, sprites and field widths, and makes this object
 * GameScreen.dialog. layoutLabels sizes and places both fields and selects the first one. Each
 * update picks the active field from keys or pointer hits, and setKeyState sends keys to that
 * field. paint draws the panel, then each label and its field.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import game3.main.GameScreen;
import app.main.StringTable;
import game5.MultiTapTextField;

public final class ChoiceDialog extends BaseScreen implements Listener
{
	public ChoiceDialog()
	{
		// the sprite is created but not kept
		new Item2(SafeAccessors.defaultImage(), 1000, null);

		// Both fields keep default geometry until layoutLabels sets their position, size and hint
		// text.
		labelOne =  new MultiTapTextField();
		labelTwo =  new MultiTapTextField();
	}

	@Override
	public final void update()
	{
		// Key state 2 selects the first field and key state 8 selects the second. If both are
		// down, the second wins because it is checked later.
		if (Clock2.keyStates()[2])
		{
			selectedIndex = 0;
		}

		if (Clock2.keyStates()[8])
		{
			selectedIndex = 1;
		}

		// Only the selected field is focused. Each frame, tertiary is set from that field's row
		// height, and only that field is passed to resetField.
		if (getSelectedIndex(this) == 0)
		{
			SafeAccessors.labelOneOf(this).focused = true;
			Buffers.labelTwoOf(this).focused = false;
			super.tertiary =  Clock2.rowHeight( SafeAccessors.labelOneOf(this));

			Buffers.resetField( SafeAccessors.labelOneOf(this));
		}
		else
		{
			SafeAccessors.labelOneOf(this).focused = false;
			Buffers.labelTwoOf(this).focused = true;
			super.tertiary =  Clock2.rowHeight( Buffers.labelTwoOf(this));

			Buffers.resetField( Buffers.labelTwoOf(this));
		}

		// Pointer hits run after the key checks, so a hit overrides the key choice. A point inside
		// both rectangles selects the second field.
		if (StringTable.isEnabled() && Buffers.hasFocus() && Clock.isReady())
		{
			if (StringTable.hitTest(Clock2.xOf(SafeAccessors.labelOneOf(this)),  Buffers.yOf(SafeAccessors.labelOneOf(this)),  Clock2.widthOf(SafeAccessors.labelOneOf(this)),  Platform.heightOf(SafeAccessors.labelOneOf(this))))
			{
				selectedIndex = 0;
			}

			if (StringTable.hitTest(Clock2.xOf(Buffers.labelTwoOf(this)),  Buffers.yOf(Buffers.labelTwoOf(this)),  Clock2.widthOf(Buffers.labelTwoOf(this)),  Platform.heightOf(Buffers.labelTwoOf(this))))
			{
				selectedIndex = 1;
			}
		}

		if (StringTable.getPrimarySprite(this) != null)
		{
			// All sprites sit 26 px above the bottom, offset -160, -35 and +88 from the centre.
			// With a width of 240, their x values are -40, 85 and 208.
			StringTable.getPrimarySprite(this).imageX = Clock.getWidth() / 2 - 160;
			StringTable.getPrimarySprite(this).imageY = Clock.getHeight() - 26;
		}

		if (Buffers.getSecondarySprite(this) != null)
		{
			Buffers.getSecondarySprite(this).imageX = Clock.getWidth() / 2 - 35;
			Buffers.getSecondarySprite(this).imageY = Clock.getHeight() - 26;
		}

		if (Clock2.getTertiarySprite(this) != null)
		{
			Clock2.getTertiarySprite(this).imageX = Clock.getWidth() / 2 + 88;
			Clock2.getTertiarySprite(this).imageY = Clock.getHeight() - 26;
		}

		super.update();
	}

	@Override
	public final void setKeyState(int key)
	{
		// Only the selected field receives the key. The superclass still gets every key
		// afterwards.
		if (getSelectedIndex(this) == 0)
		{
			StringTable.applyKey( SafeAccessors.labelOneOf(this), key);
		}
		else
		{
			StringTable.applyKey( Buffers.labelTwoOf(this), key);
		}

		super.setKeyState(key);
	}

	/**
	 * Every event is ignored.
	 */
	@Override
	public final void onMessage(int event, Object data)
	{

	}

	@Override
	public final void paint(ScaledGraphics g)
	{
		Clock.beginPaint();

		// The panel grows 13 px per wrapped line, and its bottom stays at height - 5 - leftPad.
		// With rowY 3, it is 119 px tall. Its width is the screen width minus lineGap on each
		// side.
		Buffers.paintRow(g, getLineGap(this), Clock.getHeight() - 85 - Buffers.getLeftPad() - getRowY(this) * 13, Clock.getWidth() - (getLineGap(this) << 1), getRowY(this) * 13 + 80, getWrappedLines(this));

		 Font fontOne = Clock.getFont();
		StringBuffer textOne = new StringBuffer( Platform.toStringValue(Buffers.textOf( SafeAccessors.labelOneOf(this))));
		short[] tableOne = getShortTable();
		int keyHashOne = hashOf( Buffers.labelKeyOne());
		// The label is the field's text plus the string from readShortsB. It is drawn maxWidth + 5
		// px left of the field and 5 px lower.
		Buffers.drawLabel(fontOne, g, SafeAccessors.toDisplay( Buffers.appendAll(textOne, readShortsB(tableOne, 0x1aaec5 ^ hashOf(Clock2.keyObjectC()), 0x1ac8cd ^ hashOf( SafeAccessors.keyObjectA()), 0x1ac741 ^ keyHashOne))), Clock2.xOf( SafeAccessors.labelOneOf(this)) - getMaxWidth(this) - 5, Buffers.yOf( SafeAccessors.labelOneOf(this)) + 5, 0);
		StringTable.paintField( SafeAccessors.labelOneOf(this), g);
		// The clip goes back to the full screen before the second label is drawn.
		Buffers.resetClip(g, 0, 0, Clock.getWidth(), Clock.getHeight());

		 Font fontTwo = Clock.getFont();
		StringBuffer textTwo = new StringBuffer( Platform.toStringValue(Buffers.textOf( Buffers.labelTwoOf(this))));
		short[] tableTwo = getShortTable();
		int keyHashTwo = hashOf( StringTable.labelTwoKey());
		Buffers.drawLabel(fontTwo, g, SafeAccessors.toDisplay( Buffers.appendAll(textTwo, readShortsA(tableTwo, 0x1ac221 ^ hashOf( SafeAccessors.keyObjectB()), 0xdc79 ^ hashOf(Clock2.keyObjectD()), 0x1aaf0b ^ keyHashTwo))), Clock2.xOf( Buffers.labelTwoOf(this)) - getMaxWidth(this) - 5, Buffers.yOf( Buffers.labelTwoOf(this)) + 5, 0);
		StringTable.paintField( Buffers.labelTwoOf(this), g);
		super.paint(g);
	}

	public final void setMessage(String message, Item2 primarySprite, Item2 secondarySprite, int widthOne, int widthTwo)
	{
		Platform.setImage( SafeAccessors.labelOneOf(this),  SafeAccessors.defaultImage());
		StringTable.setWidth( SafeAccessors.labelOneOf(this), widthOne);

		Platform.setImage( Buffers.labelTwoOf(this),  SafeAccessors.defaultImage());
		StringTable.setWidth( Buffers.labelTwoOf(this), widthTwo);

		// The wrap width uses the current lineGap, so layoutLabels should run first. rowY holds
		// the line count that paint uses for the panel height.
		wrappedLines = StringTable.wrapText(Clock.getFont(), message, Clock.getWidth() - getLineGap(this) * 3);

		rowY = StringTable.countLines(Clock.measureLines(Clock.getFont(), message, Clock.getWidth() - getLineGap(this) * 3));

		super.primary = primarySprite;
		super.secondary = secondarySprite;

		GameScreen.dialog = this;
	}

	public final void layoutLabels(String hintOne, String hintTwo)
	{
		// maxWidth is the wider of the two hint texts, measured in the current font.
		maxWidth = Platform.measure(Clock.getFont(), hintOne) > Platform.measure(Clock.getFont(), hintTwo) ? Platform.measure(Clock.getFont(), hintOne) : Platform.measure(Clock.getFont(), hintTwo);

		lineGap = 40;
		selectedIndex = 0;

		// Screens 176 px wide or narrower use a 10 px margin instead of 40 px.
		if (Clock.getWidth() <= 176)
		{
			lineGap = 10;
		}

		 // The field starts 10 px right of the label column and fills the rest of the row. With
		 // width 240, gap 40 and maxWidth 50, x is 100 and width is 90, so the right edge is 190.
		 SafeAccessors.labelOneOf(this).x = getLineGap(this) + getMaxWidth(this) + 10;
		 // The second field sits textGap + 7 px below the first. Each field is textGap + 2 px
		 // tall, which leaves a 5 px gap between them.
		 SafeAccessors.labelOneOf(this).y = Clock.getHeight() - SafeAccessors.textGap() * 2 - 50;
		SafeAccessors.labelOneOf(this).width = Clock.getWidth() - getLineGap(this) * 2 - getMaxWidth(this) - 20;
		SafeAccessors.labelOneOf(this).height =  SafeAccessors.textGap() + 2;
		 // The first field starts focused, matching selectedIndex 0.
		 SafeAccessors.labelOneOf(this).focused = true;
		SafeAccessors.labelOneOf(this).defaultText = hintOne;

		 Buffers.labelTwoOf(this).x = getLineGap(this) + getMaxWidth(this) + 10;
		 Buffers.labelTwoOf(this).y = Clock.getHeight() - SafeAccessors.textGap() - 43;
		Buffers.labelTwoOf(this).width = Clock.getWidth() - getLineGap(this) * 2 - getMaxWidth(this) - 20;
		Buffers.labelTwoOf(this).height =  SafeAccessors.textGap() + 2;
		Buffers.labelTwoOf(this).defaultText = hintTwo;

		super.tertiary =  Clock2.rowHeight( SafeAccessors.labelOneOf(this));
	}

	/**
	 * After this call, getShortTable returns null until initShortTable runs again.
	 */
	public static void clears()
	{
		shortTable = null;
	}
	
	static
	{
		Static.regClass(135);
		initShortTable();
	}
	
	public static short[] getShortTable() {
		return Platform.getState() < 0 ? null : shortTable;
	}

	public static void initShortTable() {
		shortTable = (new short[] {1373, 1351, 464, 458});
	}

	/**
	 * lineGap is returned only while guardLevel is negative; otherwise the result is 0.
	 */
	public static int getLineGap(Object dialog)
	{
		return SafeAccessors.guardLevel() < 0 ? ((ChoiceDialog)dialog).lineGap : 0;
	}

	public static int getMaxWidth(Object dialog)
	{
		return StringTable.guardWidth() < 0 ? 0 : ((ChoiceDialog)dialog).maxWidth;
	}

	/**
	 * Yields 0 while the tick count is not positive.
	 */
	public static int hashOf(Object value)
	{
		return Clock.getTickCount() <= 0 ? 0 : Platform.hashValue(value);
	}

	public static int getRowY(Object dialog)
	{
		return Clock2.rowGuard() < 0 ? 0 : ((ChoiceDialog)dialog).rowY;
	}

	/**
	 * Decodes only when Platform state is positive; otherwise returns null.
	 */
	public static String readShortsB(Object table, int offset, int length, int key)
	{
		return Platform.getState() <= 0 ? null : Platform.decodeRange((short[])table, offset, length, key);
	}

	/**
	 * Decodes only when guardLevel is zero or below; otherwise returns null.
	 */
	public static String readShortsA(Object table, int offset, int length, int key)
	{
		return SafeAccessors.guardLevel() <= 0 ? Clock2.decodeShorts((short[])table, offset, length, key) : null;
	}

	public static String[] getWrappedLines(Object dialog)
	{
		return Platform.getState() < 0 ? null : ((ChoiceDialog)dialog).wrappedLines;
	}

	public static int getSelectedIndex(Object dialog)
	{
		return Platform.getState() < 0 ? 0 : ((ChoiceDialog)dialog).selectedIndex;
	}


	public MultiTapTextField labelOne;
	public MultiTapTextField labelTwo;


	private static short[] shortTable;


	/**
	 * Wrapped message lines set by setMessage and read by paint.
	 */
	private String[] wrappedLines;


	private int rowY;
	private int maxWidth;
	private int lineGap;
	/**
	 * 0 selects labelOne and 1 selects labelTwo.
	 */
	private int selectedIndex;



}
