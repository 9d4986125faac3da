/*
 * Shows a message box anchored near the bottom of the screen, with the text wrapped into lines, up
 * to three buttons and an optional countdown timer. setup must run before draw, because draw reads
 * the wrapped lines and the box height that setup computes. show opens the popup over the current
 * screen and records it as the canvas's active dialog. Each refresh counts the timer down and
 * calls StringDecoder.onTimerEnd when the count reaches 1.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameCanvas;
import app.main2.StringDecoder;

public final class InfoPopup extends BaseScreen
{

	@Override
	public final void refresh()
	{
		// Counting runs only while timerOf is positive. The callback fires when the value after
		// decrementing is 1, and the timer is then forced to 0. For example, 3 becomes 2, then 2
		// becomes 1, the callback fires, and the timer ends at 0.
		if(StaticAccessors.timerOf(this) > 0)
		{
			timer = StaticAccessors.timerOf(this) - 1;
			if(StaticAccessors.timerOf(this) == 1)
			{
				StringDecoder.onTimerEnd();
				timer = 0;
			}
		}
		super.refresh();
	}

	@Override
	public final void draw(ScaledGraphics scaledGraphics)
	{
		// The box bottom sits 38 px above the screen bottom. For example, a 320 px screen with
		// height 80 gives a top of 202.
		int n = StringDecoder.screenHeight() - heightOf(this) - 38;
		ConstantAccessors.drawBox(marginOf(this), n, StringDecoder.screenWidth() - (marginOf(this) << 1), heightOf(this), scaledGraphics);
		// Centres the text block vertically in the box. For example, height 80 with 3 lines of 16
		// px gives (80-48)/2-2, so the text starts 14 px below the top.
		int n2 = n + (heightOf(this) - linesOf(this).length * Config.lineHeight(StringDecoder.currentFont())) / 2 - 2;
		if(Config.hasIcon(this))
		{
			// The icon pushes the text down 8 px and is drawn 12 px above the new start, which is
			// 4 px above the old one.
			StringDecoder.drawIcon(StaticAccessors.centerX(), (n2 += 8) - 12, scaledGraphics);
		}
		for(int i = 0; i < linesOf(this).length; ++i)
		{
			StaticAccessors.drawString(StringDecoder.currentFont(), scaledGraphics, linesOf(this)[i], StaticAccessors.centerX(), n2, 2);
			n2 += Config.lineHeight(StringDecoder.currentFont());
		}
		super.draw(scaledGraphics);
	}

	public final void setup(String string, Button button, Button button2, Button button3)
	{
		// The wrap width leaves the margin on both sides plus 40 px. For example, width 240 and
		// margin 30 give 140.
		lines = ConstantAccessors.wrapLines(StringDecoder.currentFont(), string, StringDecoder.screenWidth() - ((marginOf(this) << 1) + 40));
		overlay = button;
		hint = button2;
		cursor = button3;
		// With a hint button there are three slots, at centre-115, centre-35 and centre+45.
		// Without one there are two, at centre-80 and centre+10. Every slot sits 26 px above the
		// bottom.
		if(button2 != null)
		{
			StaticAccessors.hintOf(this).x = StringDecoder.screenWidth() / 2 - 35;
			StaticAccessors.hintOf(this).y = StringDecoder.screenHeight() - 26;
			if(button != null)
			{
				ConstantAccessors.overlayOf(this).x = StringDecoder.screenWidth() / 2 - 115;
				ConstantAccessors.overlayOf(this).y = StringDecoder.screenHeight() - 26;
			}
			if(button3 != null)
			{
				FieldAccessors.cursorOf(this).x = StringDecoder.screenWidth() / 2 + 45;
				FieldAccessors.cursorOf(this).y = StringDecoder.screenHeight() - 26;
			}
		}
		else
		{
			if(button != null)
			{
				ConstantAccessors.overlayOf(this).x = StringDecoder.screenWidth() / 2 - 80;
				ConstantAccessors.overlayOf(this).y = StringDecoder.screenHeight() - 26;
			}
			if(button3 != null)
			{
				FieldAccessors.cursorOf(this).x = StringDecoder.screenWidth() / 2 + 10;
				FieldAccessors.cursorOf(this).y = StringDecoder.screenHeight() - 26;
			}
		}
		pressed = false;
		// Height stays 80 up to 4 lines. From 5 lines it becomes lines*lineHeight+20, so 6 lines
		// at 16 px give 116.
		height = 80;
		if(linesOf(this).length >= 5)
		{
			height = linesOf(this).length * Config.lineHeight(StringDecoder.currentFont()) + 20;
		}
	}

	public final void show()
	{
		Config.openDialog(this, StringDecoder.currentScreenRef(), null, null, null);
		GameCanvas.dialog = this;
	}

	public InfoPopup()
	{
		// Screens 176 px wide or narrower get a 10 px margin instead of 30.
		margin = 30;
		if(StringDecoder.screenWidth() <= 176)
		{
			margin = 10;
		}
	}

	static
	{
		Static.regClass(82);
		InfoPopup.initStatic();
	}
	public int timer;
	public boolean pressed;
	private String[] lines;
	private int margin;
	private int height;

	public static void clears()
	{
	}

	public static void initStatic()
	{
	}

	/**
	 * Each accessor returns the field only when its check is non-negative; otherwise it returns
	 * null or 0.
	 */
	public static String[] linesOf(Object object)
	{
		return StaticAccessors.checkState() >= 0 ? ((InfoPopup)object).lines : null;
	}

	public static int marginOf(Object object)
	{
		return FieldAccessors.checkFieldState() >= 0 ? ((InfoPopup)object).margin : 0;
	}

	public static int heightOf(Object object)
	{
		return StringDecoder.readFlag() >= 0 ? ((InfoPopup)object).height : 0;
	}
}
