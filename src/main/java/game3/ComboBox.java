/*
 * Runs a two-field text entry dialog with an upper and a lower MultiTapTextField, and `selected`
 * (0 or 1) decides which field gets scrolling, key codes and the active delay. setLabels sizes the
 * label column, picks the margin and lays out both fields, and init assigns their keys and widths,
 * wraps the prompt into `items`, stores the two follow-up messages and registers the dialog as
 * GameScreen.currentDialog. Each updateKeys call switches the field by key or pointer and pins
 * three buttons to the bottom edge, and drawFrame paints the prompt lines, then each label and
 * field.
 */
package game3;

import app.main3.GameScreen;
import game3.main.StringGuard;
import game3.main.ThreadUtil;
import game3.main.ValueGuard;

public final class ComboBox extends ScreenBase implements Clickable {

	/**
	 * Both fields are created in the constructor and never reassigned, so every method here can
	 * dereference them without a null check.
	 */
	public MultiTapTextField upperBox;
	public MultiTapTextField lowerBox;

	private String[] items;
	private int selected;
	private int itemHeight;
	private int maxWidth;
	private int textWidth;

	public ComboBox() {
		new Message2(Constants.getDefaultKey(), 0x3e8, null);
		upperBox = new MultiTapTextField();
		lowerBox = new MultiTapTextField();
	}

	@Override
	public final void updateKeys() {
		// Key state 2 picks the upper field and key state 8 the lower one; both are tested, so
		// when both are down the lower field wins.
		if (ValueGuard.getKeyStates()[2]) {
			selected = 0;
		}
		if (ValueGuard.getKeyStates()[8]) {
			selected = 1;
		}
		// This enable and disable block reads `selected` before the pointer hit tests below, so a
		// tap that changes the field only takes effect for scrolling and `logTimer` on the next
		// call.
		if (getSelected(this) == 0) {
			upperBox.canScroll = true;
			lowerBox.canScroll = false;
			logTimer = ValueGuard.getDelay(upperBox);
			Guard.refresh(upperBox);
		} else {
			upperBox.canScroll = false;
			lowerBox.canScroll = true;
			logTimer = ValueGuard.getDelay(lowerBox);
			Guard.refresh(lowerBox);
		}
		if (StringGuard.isEnabled() && Guard.isFocused() && ThreadUtil.isReady()) {
			if (StringGuard.isInRect(ValueGuard.getX(upperBox), Guard.getY(upperBox),
					ValueGuard.getWidth(upperBox), ConfigAccess.getHeight(upperBox))) {
				selected = 0;
			}
			if (StringGuard.isInRect(ValueGuard.getX(lowerBox), Guard.getY(lowerBox),
					ValueGuard.getWidth(lowerBox), ConfigAccess.getHeight(lowerBox))) {
				selected = 1;
			}
		}
		if (StringGuard.getCancelButton(this) != null) {
			// The buttons are centred on the screen width with fixed offsets; on a 320 by 240
			// screen cancel lands at x 0, the overlay at 125 and OK at 248, all at y 214.
			StringGuard.getCancelButton(this).posX = (ThreadUtil.getWidth() / 2) - 160;
			StringGuard.getCancelButton(this).posY = ThreadUtil.getHeight() - 0x1a;
		}
		if (Guard.getOverlay(this) != null) {
			Guard.getOverlay(this).posX = (ThreadUtil.getWidth() / 2) - 35;
			Guard.getOverlay(this).posY = ThreadUtil.getHeight() - 0x1a;
		}
		if (ValueGuard.getOkButton(this) != null) {
			ValueGuard.getOkButton(this).posX = (ThreadUtil.getWidth() / 2) + 88;
			ValueGuard.getOkButton(this).posY = ThreadUtil.getHeight() - 0x1a;
		}
		super.updateKeys();
	}

	@Override
	public final void mapKeyCode(int keyCode) {
		// Each key code goes only to the field selected now, then to the base class.
		if (getSelected(this) == 0) {
			StringGuard.setCursor(upperBox, keyCode);
		} else {
			StringGuard.setCursor(lowerBox, keyCode);
		}
		super.mapKeyCode(keyCode);
	}

	@Override
	public final void onEvent(int eventId, Object context) {
	}

	@Override
	public final void drawFrame(Painter painter) {
		ThreadUtil.beginFrame();
		// textWidth moves two arguments by 13 per unit in opposite directions; with height 320,
		// border 2 and textWidth 3 they come to 194 and 119.
		Guard.drawItems(painter, getItemHeight(this), ((ThreadUtil.getHeight() - 85) - 
				Guard.getBorderWidth()) - (getTextWidth(this) * 0xd), ThreadUtil.getWidth() - (getItemHeight(this) << 1), 
				80 + (getTextWidth(this) * 0xd), getItems(this));
		BitmapFont font = ThreadUtil.getFont();
		StringBuffer buffer;
		buffer = new StringBuffer(ConfigAccess.toChars(Guard.getText(upperBox)));
		short[] codes = getShortCodes();
		int textLength = countOf(Guard.getCodeE());
		// Each label is drawn just left of its field at field x minus maxWidth minus 5, so both
		// labels start at the same column whatever their lengths.
		Guard.drawText(font, painter, Constants.convertText(Guard.appendText(buffer, 
				readPacked(codes, countOf(ValueGuard.getCodeA()) ^ 0x1aaec5, 
						countOf(Constants.getCodeB()) ^ 0x1ac8cd, textLength ^ 0x1ac741))), 
				(((ValueGuard.getX(upperBox) - getMaxWidth(this)) - 5)), ((Guard.getY(upperBox) + 5)), 0);
		StringGuard.drawCursor(upperBox, painter);
		Guard.drawBackgroundRect(painter, 0, 0, ThreadUtil.getWidth(), ThreadUtil.getHeight());
		font = ThreadUtil.getFont();
		buffer = new StringBuffer(ConfigAccess.toChars(Guard.getText(lowerBox)));
		short[] source = getShortCodes();
		int length = countOf(StringGuard.getLowerCode());
		Guard.drawText(font, painter, Constants.convertText(Guard.appendText(buffer, 
				readShortText(source, countOf(Constants.getCodeC()) ^ 0x1ac221, 
						countOf(ValueGuard.getCodeD()) ^ 0xdc79, length ^ 0x1aaf0b))), 
				(((ValueGuard.getX(lowerBox) - getMaxWidth(this)) - 5)), 
				((Guard.getY(lowerBox) + 5)), 0);
		StringGuard.drawCursor(lowerBox, painter);
		super.drawFrame(painter);
	}

	/**
	 * Returns ConfigAccess.sizeOf(obj) only while ThreadUtil.getCount() is positive, otherwise 0.
	 */
	public static int countOf(Object obj) {
		if (ThreadUtil.getCount() > 0) {
			return ConfigAccess.sizeOf(obj);
		}
		return 0;
	}

	/**
	 * Returns null once clears() has run and until cinitclone() fills the table again.
	 */
	public static short[] getShortCodes() {
		if (ConfigAccess.getToken() >= 0) {
			return shortCodes;
		}
		return null;
	}

	// Decodes a label from the packed short table.
	public static String readPacked(Object source, int a, int b, int c) {
		if (ConfigAccess.getToken() > 0) {
			return ConfigAccess.unpack((short[]) source, a, b, c);
		}
		return null;
	}

	public static String[] getItems(Object obj) {
		if (ConfigAccess.getToken() >= 0) {
			return ((ComboBox) obj).items;
		}
		return null;
	}

	public static int getTextWidth(Object obj) {
		if (ValueGuard.getLevel() >= 0) {
			return ((ComboBox) obj).textWidth;
		}
		return 0;
	}

	/**
	 * Unlike the other getters, this one returns the field only while Constants.getFlag() is
	 * negative and returns 0 otherwise.
	 */
	public static int getItemHeight(Object obj) {
		if (Constants.getFlag() < 0) {
			return ((ComboBox) obj).itemHeight;
		}
		return 0;
	}

	public static int getMaxWidth(Object obj) {
		if (StringGuard.getMode() >= 0) {
			return ((ComboBox) obj).maxWidth;
		}
		return 0;
	}

	public static int getSelected(Object obj) {
		if (ConfigAccess.getToken() >= 0) {
			return ((ComboBox) obj).selected;
		}
		return 0;
	}

	public static String readShortText(Object source, int a, int b, int c) {
		if (Constants.getFlag() <= 0) {
			return ValueGuard.readChars((short[]) source, a, b, c);
		}
		return null;
	}

	public final void init(String prompt, Message2 next, Message2 cancel, int firstKey, int secondKey) {
		ConfigAccess.setKey(upperBox, Constants.getDefaultKey());
		StringGuard.setWidth(upperBox, firstKey);
		ConfigAccess.setKey(lowerBox, Constants.getDefaultKey());
		StringGuard.setWidth(lowerBox, secondKey);
		// The wrap width uses itemHeight, which only setLabels assigns, so if init runs first the
		// Java default of 0 gives the full screen width.
		items = StringGuard.splitLines(ThreadUtil.getFont(), prompt,
				ThreadUtil.getWidth() - (getItemHeight(this) * 3));
		textWidth = StringGuard.toWidth(ThreadUtil.measureLines(ThreadUtil.getFont(), prompt,
				ThreadUtil.getWidth() - (getItemHeight(this) * 3)));
		menuTimer = next;
		gameTimer = cancel;
		GameScreen.currentDialog = this;
	}

	public final void setLabels(String label1, String label2) {
		// maxWidth takes the wider of the two measured labels, and the else branch keeps label2
		// when the widths are equal.
		maxWidth = ConfigAccess.measureWidth(ThreadUtil.getFont(), label1) > 
				ConfigAccess.measureWidth(ThreadUtil.getFont(), label2) 
				? ConfigAccess.measureWidth(ThreadUtil.getFont(), label1) 
				: ConfigAccess.measureWidth(ThreadUtil.getFont(), label2);
		itemHeight = 40;
		selected = 0;
		// Narrow screens of 176 pixels or less get a 10 pixel margin instead of 40; with width 176
		// and maxWidth 30, each field starts at 50 and spans 176 minus 20 minus 30 minus 20, which
		// is 106.
		if (ThreadUtil.getWidth() <= 176) {
			itemHeight = 10;
		}
		upperBox.selectionStart = getItemHeight(this) + getMaxWidth(this) + 10;
		upperBox.lineCount = (ThreadUtil.getHeight() - (Constants.getPadding() << 1)) - 50;
		upperBox.cursorIndex = ((ThreadUtil.getWidth() - (getItemHeight(this) << 1)) - getMaxWidth(this)) - 20;
		upperBox.width = Constants.getPadding() + 2;
		upperBox.canScroll = true;
		upperBox.hint = label1;
		lowerBox.selectionStart = getItemHeight(this) + getMaxWidth(this) + 10;
		lowerBox.lineCount = (ThreadUtil.getHeight() - Constants.getPadding()) - 43;
		lowerBox.cursorIndex = ((ThreadUtil.getWidth() - (getItemHeight(this) << 1)) - getMaxWidth(this)) - 20;
		lowerBox.width = Constants.getPadding() + 2;
		lowerBox.hint = label2;
		// The upper field is selected at this point, so its delay seeds `logTimer` before the
		// first updateKeys call.
		logTimer = ValueGuard.getDelay(upperBox);
	}

	private static short[] shortCodes;

	public static void clears() {
		shortCodes = null;
	}

	static {
		// The static block registers class id 135 and then fills shortCodes through cinitclone.
		Static.regClass(135);
		cinitclone();
	}

	public static void cinitclone() {
		shortCodes = new short[] { (short) 1373, (short) 1351, (short) 464, (short) 458, };
	}

}
