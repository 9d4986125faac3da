/*
 * Runs a two-choice modal menu. activate sizes and centres the panel, picks a random difficulty
 * and builds the buttons. processPendingKeys changes the selection from keys or a pointer tap and
 * posts message 1000, which the centre button also sends. handleMessage then closes the dialog,
 * stores the choice in Bounds.y, builds a label from the static short table, shows it, resets
 * input and plays a sound. The field height is used as the panel's horizontal size and width as
 * its vertical size.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameCanvas;
import app.main2.StringDecoder;

public final class OptionsMenu extends BaseHandler implements Listener
{

	@Override
	public final void processPendingKeys()
	{
		// Any of key states 2, 4, 6 or 8 flips the selection between 0 and 1. A -1 (nothing
		// selected) becomes 0.
		if(FieldAccessors.keyStates()[2] || FieldAccessors.keyStates()[4] || FieldAccessors.keyStates()[6] || FieldAccessors.keyStates()[8])
		{
			selectedIndex = (selectedIndexOf(this) == 0) ? 1 : 0;
		}
		// The hit area starts 10 px in and 45 px below the panel top, spans height-10 px and is 70
		// px tall, which covers both rows.
		if(StaticAccessors.isPointerPressed() && (ConstantAccessors.inRect(xOf(this) + 10, yOf(this) + 45, heightOf(this) - 10, 70)))
		{
			int n;
			// The selection moves only while the pointer is down. Either way the tap confirms
			// through message 1000.
			if(StringDecoder.isPointerDown())
			{
				// map the pointer position to one of the 35 pixel rows
				n = StringDecoder.pointerY();
				// For example, with y=100 a pointer at 180 gives (180-145)/35 = 1, and a pointer
				// at 150 gives 0.
				selectedIndex = (n - (yOf(this) + 45)) / 35;
			}
			Config.postMessage(this, 1000, null);
		}
		super.processPendingKeys();
		StringCrypt.flushCache();
	}

	@Override
	public final void handleMessage(int n, Object object)
	{
		switch(n)
		{
			case 1000:
				GameCanvas.dialog = null;
				// Choice 0 maps to 0; anything else, including -1, maps to 1.
				int n3 = selectedIndexOf(this) == 0 ? 0 : 1;
				Bounds.y = n3;
				short[] cArray = getShortValues();
				int n4 = sizeOf(StringCrypt.currentObject());
				// The label text is rebuilt from shortValues using three keys. Each key is a size
				// value XORed with a fixed constant.
				String string = stringOf(cArray, sizeOf(StringDecoder.currentId()) ^ 0x1ab6a3, sizeOf(StaticAccessors.currentTag()) ^ 0x1aaf34, n4 ^ 0x1ab3aa);
				ConstantAccessors.showLabel(string, n3);
				Config.refreshOptions();
				StringDecoder.resetInput();
				StaticAccessors.clearState();
				StringDecoder.playSound(ConstantAccessors.sfxId());
				break;
		}
	}

	@Override
	public final void paintMenu(ScaledGraphics scaledGraphics)
	{
		StringCrypt.setColor(scaledGraphics, 0);
		StringCrypt.fillRect(scaledGraphics, 0, 0, StringDecoder.screenWidth(), StringDecoder.screenHeight());
		StaticAccessors.drawBackground(scaledGraphics);
		ConstantAccessors.drawBox(xOf(this), yOf(this), heightOf(this), widthOf(this), scaledGraphics);
		StringCrypt.setColor(scaledGraphics, StaticAccessors.defaultColor());
		// The title pill is text width + 22 wide and 24 tall, with radius 6, and starts 12 px left
		// of the text. It is filled first, then outlined in the highlight colour.
		Config.fillRoundRect(scaledGraphics, StaticAccessors.centerX() - Config.measureText(StringDecoder.currentFont(), ConstantAccessors.getTitle()) / 2 - 12, yOf(this) + 7, Config.measureText(StringDecoder.currentFont(), ConstantAccessors.getTitle()) + 22, 24, 6, 6);
		StringCrypt.setColor(scaledGraphics, ConstantAccessors.highlightColor());
		StringDecoder.drawRoundRect(scaledGraphics, StaticAccessors.centerX() - Config.measureText(StringDecoder.currentFont(), ConstantAccessors.getTitle()) / 2 - 12, yOf(this) + 7, Config.measureText(StringDecoder.currentFont(), ConstantAccessors.getTitle()) + 22, 24, 6, 6);
		StaticAccessors.drawString(StringDecoder.currentFont(), scaledGraphics, ConstantAccessors.getTitle(), StaticAccessors.centerX(), yOf(this) + 12, 2);
		String[] stringArray = StaticAccessors.menuItems();
		// Rows start 50 px below the panel top. Row i is 28 px tall at n + 35*i, leaving 7 px
		// gaps, and the selected row is filled again in the highlight colour.
		int n = yOf(this) + 50;
		for(int i = 0; i < stringArray.length; ++i)
		{
			StringCrypt.setColor(scaledGraphics, StaticAccessors.defaultColor());
			StringCrypt.fillRect(scaledGraphics, xOf(this) + 10, i * 35 + n, heightOf(this) - 20, 28);
			StringCrypt.setColor(scaledGraphics, 0x574949);
			StringDecoder.drawRect(scaledGraphics, xOf(this) + 10, i * 35 + n, heightOf(this) - 20, 28);
			if(i == selectedIndexOf(this))
			{
				StringCrypt.setColor(scaledGraphics, ConstantAccessors.highlightColor());
				StringCrypt.fillRect(scaledGraphics, xOf(this) + 10, i * 35 + n, heightOf(this) - 20, 28);
				StringCrypt.setColor(scaledGraphics, 0xa8a8a8);
				StringDecoder.drawRect(scaledGraphics, xOf(this) + 10, i * 35 + n, heightOf(this) - 20, 28);
			}
			StaticAccessors.drawString(StringCrypt.defaultFont(), scaledGraphics, stringArray[i], xOf(this) + (heightOf(this) / 2), i * 35 + n + 8, 2);
		}
		super.paintMenu(scaledGraphics);
		// The hint is drawn after the base paint so it lands on top.
		StaticAccessors.drawHint(scaledGraphics, StringCrypt.titleOf(this), StringDecoder.leftItemOf(this), StaticAccessors.rightItemOf(this));
	}

	@Override
	public final void onExit()
	{
		// scrollX steps by one from the index and wraps to 100 past 3*screenWidth+100. For
		// example, width 240 gives a limit of 820.
		GameScreen.scrollX = StringCrypt.getIndex() + 1;
		if(GameScreen.scrollX > (StringDecoder.screenWidth() * 3) + 100)
		{
			GameScreen.scrollX = 100;
		}
		super.onExit();
	}


	@Override
	public final void activate()
	{
		GameScreen.viewHeight = StringDecoder.screenHeight();
		if(StringDecoder.gameState() == 2)
		{
			StaticAccessors.resetLayout();
		}
		else
		{
			StringCrypt.stateCode();
			StaticAccessors.resetLayout();
		}
		super.activate();
		if(ConstantAccessors.currentRef() != null)
		{
			GameScreen.instance = null;
		}
		// Java's % keeps the sign, so the value ranges from -8 to 8. A value of 5, or a stateCode
		// of 6, is replaced by 4.
		long l = FieldAccessors.randomLong() % 9;
		byte by2 = (byte)l;
		BoardRenderer.difficulty = by2;
		if(by2 == 5 || StringCrypt.stateCode() == 6)
		{
			BoardRenderer.difficulty = 4;
		}
		FieldAccessors.setFlag(true);
		GameScreen.scrollX = 100;
		// The default panel is 170 across and 175 down. On 128-wide or short screens it is 126 by
		// 160. For example, on a 240x320 screen x=35 and y=73, then y is lifted by 10 when the
		// height is 250 or less.
		height = 170;
		width = 175;
		if(StringDecoder.screenWidth() == 128 || StringDecoder.screenHeight() <= 208)
		{
			height = 126;
			width = 160;
		}
		x = StringDecoder.screenWidth() / 2 - heightOf(this) / 2;
		y = StringDecoder.screenHeight() / 2 - widthOf(this) / 2;
		if(StringDecoder.screenHeight() <= 250)
		{
			y = yOf(this) - 10;
		}
		// The centre button sends 1000 to this menu, the same as a tap. The right button sends
		// 8885 to Config.rightHandler().
		centerItem = new Button(ConstantAccessors.isTouch() ? StringCrypt.primaryLabel() : Config.secondaryLabel(), this, 1000, null);
		super.rightItem = new Button(ConstantAccessors.rightLabel(), Config.rightHandler(), 8885, null);
		// Touch devices start with no selection; key devices start on row 0.
		selectedIndex = -1;
		if(!ConstantAccessors.isTouch())
		{
			selectedIndex = 0;
		}
		// Only touch screens at least 320 wide move the left item to centre-35 and the right item
		// to centre+88, both 26 px above the bottom.
		if(ConstantAccessors.isTouch() && StringDecoder.screenWidth() >= 320)
		{
			StringDecoder.leftItemOf(this).x = StringDecoder.screenWidth() / 2 - 35;
			StaticAccessors.rightItemOf(this).x = StringDecoder.screenWidth() / 2 + 88;
			StringDecoder.leftItemOf(this).y = StaticAccessors.rightItemOf(this).y = StringDecoder.screenHeight() - 26;
		}
	}

	static
	{
		Static.regClass(7);
		OptionsMenu.initStatic();
	}
	private int width;
	private int height;
	private int x;
	private int y;
	private int selectedIndex = -1;

	/**
	 * clears drops the table and initStatic rebuilds it. The static block calls initStatic once
	 * after registering the class.
	 */
	public static void clears()
	{
		OptionsMenu.shortValues = null;
	}
	private static short[] shortValues;

	public static void initStatic()
	{
		OptionsMenu.shortValues = new short[] { (short)2405, (short)2402, (short)2408, (short)2368, (short)2413, (short)2402, (short)2411, (short)2425, (short)2413, (short)2411, (short)2409 };
	}

	public static int widthOf(Object object)
	{
		return StringDecoder.readFlag() >= 0 ? ((OptionsMenu)object).width : 0;
	}

	public static int heightOf(Object object)
	{
		return StaticAccessors.checkState() >= 0 ? ((OptionsMenu)object).height : 0;
	}

	public static int yOf(Object object)
	{
		return StringDecoder.readFlag() >= 0 ? ((OptionsMenu)object).y : 0;
	}

	public static String stringOf(Object object, int n, int n2, int n3)
	{
		return Config.checkConfig() >= 0 ? StringCrypt.buildString((short[])object, n, n2, n3) : null;
	}

	public static int xOf(Object object)
	{
		return Config.checkConfig() > 0 ? ((OptionsMenu)object).x : 0;
	}

	public static int sizeOf(Object object)
	{
		return StaticAccessors.checkState() > 0 ? Config.computeSize(object) : 0;
	}

	public static short[] getShortValues()
	{
		return ConstantAccessors.checkConstant() >= 0 ? OptionsMenu.shortValues : null;
	}

	public static int selectedIndexOf(Object object)
	{
		return StringDecoder.readFlag() >= 0 ? ((OptionsMenu)object).selectedIndex : 0;
	}
}
