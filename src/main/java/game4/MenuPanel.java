/*
 * A dialog screen with two text editors. init wraps a title into label lines, counts them, stores
 * the two sprites and sets this screen as the current dialog. layout then sizes and places both
 * editors using the width of the wider caption. Each resetState call picks the active editor from
 * key states or a touch hit, gives it focus and repositions the three bottom sprites. flagKey
 * sends keys to the active editor, and render draws the wrapped title block, then each caption and
 * editor.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;
import game.main.GameMain;

public final class MenuPanel extends BaseScreen implements Listener
{
	/**
	 * Pixel width of the wider caption, set in layout; it offsets both the editor fields and the
	 * captions drawn to their left.
	 */
	private int textWidth;

	/**
	 * 0 means leftButton is active and 1 means rightButton is active.
	 */
	private int selected;

	private int cursor5;

	private String[] labels;

	/**
	 * Set in layout to 40, or to 10 on screens 176 pixels wide or narrower.
	 */
	private int rowHeight;

	public TextEditor leftButton; //左ボタン

	public TextEditor rightButton; //右ボタン

	/**
	 * Filled by the static initializer and read only through getEncodedText when render builds the
	 * captions.
	 */
	private static short[] encodedText;

	@Override
	public final void onEvent(int key, Object cursor) {
	}

	public MenuPanel() {
		new Message2(ValueAccessors.defaultValue(), 1000, (SpriteItem)null);
		leftButton = new  TextEditor();
		rightButton = new  TextEditor();
	}

	/**
	 * labels keeps the wrapped lines for drawing, while cursor5 keeps only their count; both wraps
	 * use the screen width minus three getRowHeight margins.
	 */
	public final void init(String title, Message2 bgSprite, Message2 panelSprite, int sx, int sy) {
		ResourceAccess.setDefault(leftButton, ValueAccessors.defaultValue());
		Lists.setIndex(leftButton, sx);
		ResourceAccess.setDefault(rightButton, ValueAccessors.defaultValue());
		Lists.setIndex(rightButton, sy);
		labels = Lists.splitLines(Display2.getFont(), title, Display2.getWidth() - (getRowHeight(this) * 3));
		Font font = Display2.getFont();
		int width = Display2.getWidth() - (getRowHeight(this) * 3);
		cursor5 = Lists.countLines(Display2.wrapText(font, title, width));
		sprite = bgSprite;
		cursor = panelSprite;
		GameMain.currentDialog = this;
	}

	/**
	 * Example: captions 60 and 45 pixels wide on a 240-wide screen give textWidth 60 and rowHeight
	 * 40, so each editor gets lastKey 40+60+10=110 and editStyle 240-80-60-20=80.
	 */
	public final void layout(String title1, String title2) {
		int width1 = ResourceAccess.measureText(Display2.getFont(), title1);
		int width2 = ResourceAccess.measureText(Display2.getFont(), title2);
		textWidth = width1 > width2 ? ResourceAccess.measureText(Display2.getFont(), title1) : ResourceAccess.measureText(Display2.getFont(), title2);
		rowHeight = 40;
		// Layout resets the choice to the left editor, matching the accepting flag and panel set
		// below.
		selected = 0;
		if (Display2.getWidth() <= 176) {
			rowHeight = 10;
		}
		leftButton.lastKey = getRowHeight(this) + getTextWidth(this) + 10;
		// With a height of 320 and lineGap 15, the left editor's tag is 320-30-50=240 and the
		// right editor's tag is 320-15-43=262.
		leftButton.tag = Display2.getHeight() - (ValueAccessors.lineGap() * 2) - 50;
		leftButton.editStyle = (Display2.getWidth() - (getRowHeight(this) * 2)) - getTextWidth(this) - 20;
		leftButton.rowIndex = ValueAccessors.lineGap() + 2;
		leftButton.accepting = true;
		leftButton.title = title1;
		rightButton.lastKey = getRowHeight(this) + getTextWidth(this) + 10;
		rightButton.tag = (Display2.getHeight() - ValueAccessors.lineGap()) - 43;
		rightButton.editStyle = (Display2.getWidth() - (getRowHeight(this) * 2)) - getTextWidth(this) - 20;
		rightButton.rowIndex = ValueAccessors.lineGap() + 2;
		rightButton.title = title2;
		panel = SafeAccessors.panelFor(leftButton);
	}

	@Override
	public final void resetState() {
		if (SafeAccessors.keyStates()[2]) {
			selected = 0;
		}
		// If both keys are set, the right editor wins because it is checked second.
		if (SafeAccessors.keyStates()[8]) {
			selected = 1;
		}
		// Only one editor accepts input, and panel and prepare follow that editor.
		if (getSelected(this) == 0) {
			leftButton.accepting = true;
			rightButton.accepting = false;
			panel = SafeAccessors.panelFor(leftButton);
			CodecUtil.prepare(leftButton);
		} else {
			leftButton.accepting = false;
			rightButton.accepting = true;
			panel = SafeAccessors.panelFor(rightButton);
			CodecUtil.prepare(rightButton);
		}
		// Touch hits change selected only after focus has been assigned, so the new focus takes
		// effect on the next call.
		if (Lists.isEnabled() && CodecUtil.isActive()) {
			if (Display2.isReady()) {
				if (Lists.isHit(SafeAccessors.xOf(leftButton), CodecUtil.topOf(leftButton), SafeAccessors.heightOf(leftButton), ResourceAccess.widthOf(leftButton))) {
					selected = 0;
				}
				if (Lists.isHit(SafeAccessors.xOf(rightButton), CodecUtil.topOf(rightButton), SafeAccessors.heightOf(rightButton), ResourceAccess.widthOf(rightButton))) {
					selected = 1;
				}
			}
		}
		// The three sprites sit 26 pixels above the bottom; on a 320-wide screen their x values
		// are 0, 125 and 248.
		if (Lists.spriteOf(this) != null) {
			Lists.spriteOf(this).x = (Display2.getWidth() / 2) - 160;
			Lists.spriteOf(this).y = Display2.getHeight() - 26;
		}
		if (CodecUtil.cursorOf(this) != null) {
			CodecUtil.cursorOf(this).x = (Display2.getWidth() / 2) - 35;
			CodecUtil.cursorOf(this).y = Display2.getHeight() - 26;
		}
		if (SafeAccessors.panelOf(this) != null) {
			SafeAccessors.panelOf(this).x = (Display2.getWidth() / 2) + 88;
			SafeAccessors.panelOf(this).y = Display2.getHeight() - 26;
		}
		// The base reset runs after the sprite positions are set.
		super.resetState();
	}

	@Override
	public final void flagKey(int key) {
		// The key goes to the active editor before the base class handles it.
		if (getSelected(this) == 0) {
			Lists.sendKey(leftButton, key);
		} else {
			Lists.sendKey(rightButton, key);
		}
		super.flagKey(key);
	}

	@Override
	public final void render(ScaledGraphics g) {
		Display2.prepareGraphics();
		// The title block's top is height-85-menuOffset-13 per line and its height is 80+13 per
		// line, so its bottom is height-5-menuOffset; with 2 lines, height 320 and offset 0, it
		// spans 209 to 315.
		CodecUtil.drawLabels(g, getRowHeight(this), (((Display2.getHeight() - 85) - CodecUtil.menuOffset()) - (getCursor5(this) * 13)), Display2.getWidth() - (getRowHeight(this) * 2), (getCursor5(this) * 13) + 80, getLabels(this));
		// The caption is the editor title plus a decoded suffix, drawn textWidth+5 pixels left of
		// the editor and 5 below its top.
		CodecUtil.drawFont(Display2.getFont(), g, ValueAccessors.toText(CodecUtil.appendText(new StringBuffer(ResourceAccess.toStringValue(CodecUtil.titleOf(leftButton))), decodeResource(getEncodedText(), keyCode(SafeAccessors.keyOffset3()) ^ 1748677, keyCode(ValueAccessors.keyOffset2()) ^ 1755341, keyCode(CodecUtil.selectedKey()) ^ 1754945))), (SafeAccessors.xOf(leftButton) - getTextWidth(this)) - 5, CodecUtil.topOf(leftButton) + 5, 0);
		Lists.paintButton(leftButton, g);
		// The left button's field clips to itself; the clip goes back to the whole screen before
		// the right one.
		CodecUtil.fillArea(g, 0, 0, Display2.getWidth(), Display2.getHeight());
		CodecUtil.drawFont(Display2.getFont(), g, ValueAccessors.toText(CodecUtil.appendText(new StringBuffer(ResourceAccess.toStringValue(CodecUtil.titleOf(rightButton))), decodeSafe(getEncodedText(), keyCode(ValueAccessors.keyOffset1()) ^ 1753633, keyCode(SafeAccessors.keyOffset4()) ^ 56441, keyCode(Lists.pendingKey()) ^ 1748747))), (SafeAccessors.xOf(rightButton) - getTextWidth(this)) - 5, CodecUtil.topOf(rightButton) + 5, 0);
		Lists.paintButton(rightButton, g);
		// The base render runs last, so its output draws over the editors.
		super.render(g);
	}

	/**
	 * When its guard check fails this returns null; otherwise it casts the argument to MenuPanel,
	 * which throws ClassCastException for any other type.
	 */
	public static String[] getLabels(Object menu) {
		if (ResourceAccess.checkState() < 0) {
			return null;
		}
		return ((MenuPanel) menu).labels;
	}

	public static int getSelected(Object menu) {
		if (ResourceAccess.checkState() < 0) {
			return 0;
		}
		return ((MenuPanel) menu).selected;
	}

	/**
	 * Returns null when guardValue is positive; otherwise the table, offset, length and key go
	 * unchanged to decodeChars.
	 */
	public static String decodeSafe(Object encoded, int offset, int length, int key) {
		if (ValueAccessors.guardValue() > 0) {
			return null;
		}
		return SafeAccessors.decodeChars((short[]) encoded, offset, length, key);
	}

	/**
	 * Returns null unless checkState is positive.
	 */
	public static String decodeResource(Object encoded, int offset, int length, int key) {
		if (ResourceAccess.checkState() <= 0) {
			return null;
		}
		return ResourceAccess.decodeTable((short[]) encoded, offset, length, key);
	}

	public static int getCursor5(Object menu) {
		if (SafeAccessors.sentinel() < 0) {
			return 0;
		}
		return ((MenuPanel) menu).cursor5;
	}

	public static short[] getEncodedText() {
		if (ResourceAccess.checkState() < 0) {
			return null;
		}
		return encodedText;
	}

	/**
	 * Returns 0 when checkPos is zero or negative.
	 */
	public static int keyCode(Object value) {
		if (Display2.checkPos() <= 0) {
			return 0;
		}
		return ResourceAccess.codeOf(value);
	}

	public static int getTextWidth(Object menu) {
		if (Lists.checkSize() < 0) {
			return 0;
		}
		return ((MenuPanel) menu).textWidth;
	}

	/**
	 * Returns the field only when guardValue is negative, and 0 otherwise.
	 */
	public static int getRowHeight(Object menu) {
		if (ValueAccessors.guardValue() >= 0) {
			return 0;
		}
		return ((MenuPanel) menu).rowHeight;
	}

	public static void initEncodedText() {
		encodedText = new short[] {1373, 1351, 464, 458};
	}

	/**
	 * After this call getEncodedText yields null until initEncodedText runs again.
	 */
	public static void clearEncodedText() {
		encodedText = null;
	}

	static {
		// Runs once when the class loads, so the table is ready before any render.
		Static.regClass(135);
		initEncodedText();
	}
}
