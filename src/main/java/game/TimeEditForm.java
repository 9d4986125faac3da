/*
 * Shows a form with three numeric fields for days, hours and minutes, and turns what the user
 * enters into a millisecond value stored in BufferHolder.delayMillis. One shared form is built
 * lazily by getInstance. updateFields fills the fields from Buffers.currentTimeMillis and shows
 * the form. commandAction parses the fields when OK is pressed, then hands the display back to
 * Buffers.getForm() in full-screen mode. Each label is decoded from the shared encodedStrings
 * table. Each LCDUI call goes through a static wrapper that runs only when another class's
 * getEncryptKey value passes that wrapper's test.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public final class TimeEditForm extends Form implements CommandListener {
	/**
	 * Shared table of encoded label text, filled by cinitclone and set to null by clears; the
	 * title, the three field labels and both command labels are all decoded from it.
	 */
	private static short[] encodedStrings;
	
	private Command okCommand;
	private TextField daysField;
	private TextField hoursField;
	private TextField minutesField;
	/**
	 * Created on first use by getInstance; clears resets it so that the next getInstance call
	 * builds a new form.
	 */
	private static TimeEditForm instance;

	public TimeEditForm() {
		// The title and each later label are decoded with a key and two offsets, each formed by
		// XORing a constant with an int that toInt unwraps from another class's accessor.
		super(decodeWithSafe(getEncodedStrings(), 1755375 ^ toInt(StringTable.getTitleKey()), 56359 ^ toInt(Clock.getOffsetKey()), 1753450 ^ toInt(Clock.getDaysKey())));
		short[] _tmp = getEncodedStrings();
		// Every field starts from the same initial text and accepts at most 3 digits.
		this.daysField = new TextField(decodeBuffered(_tmp, 1748678 ^ toInt(StringTable.getDaysLabelKey()), 56335 ^ toInt(Clock.getDaysLabelKey()), 1746439 ^ toInt(Clock.getHoursKey())), SafeAccessors.getInitialText(), 3, TextField.NUMERIC);
		appendItem(this, this.daysField);
		short[] _tmp2 = getEncodedStrings();
		this.hoursField = new TextField(decodeDecoder(_tmp2, 1749770 ^ toInt(Buffers.daysKey()), 1747749 ^ toInt(SafeAccessors.getHoursLabelKey()), 1750207 ^ toInt(Clock2.getTextKey())), SafeAccessors.getInitialText(), 3, TextField.NUMERIC);
		appendItem(this, this.hoursField);
		short[] _tmp3 = getEncodedStrings();
		this.minutesField = new TextField(decodeClock(_tmp3, 1751670 ^ toInt(Platform.getMinutesLabelKey()), 1752576 ^ toInt(Platform.getTextKey()), 1748544 ^ toInt(Buffers.hoursKey())), SafeAccessors.getInitialText(), 3, TextField.NUMERIC);
		appendItem(this, this.minutesField);
		short[] _tmp4 = getEncodedStrings();
		this.okCommand = new Command(decodePlatform(_tmp4, 1754493 ^ toInt(StringTable.getFieldKey()), 1750748 ^ toInt(Buffers.minutesKey()), 1745667 ^ toInt(SafeAccessors.getOkKey())), Command.OK, 0);
		addCommand(this, this.okCommand);
		short[] _tmp5 = getEncodedStrings();
		// The EXIT command is not kept in a field, so commandAction treats any command other than
		// the stored OK command as leaving the form without changes.
		addCommand(this, new Command(decodePlatform(_tmp5, 1747673 ^ toInt(Buffers.cancelKey()), 1750572 ^ toInt(Buffers.cancelLabelKey()), 1748056 ^ toInt(Clock.getMinutesKey())), Command.EXIT, 0));
		// Making the form its own listener sends both commands to commandAction.
		setListener(this, this);
	}

	/**
	 * Like every static wrapper below, this performs its LCDUI call only when the named class's
	 * getEncryptKey passes the shown comparison, and otherwise does nothing or returns null or 0.
	 */
	public static void setFullScreen(Object canvas, boolean on) {
		if(Buffers.getEncryptKey() > 0)
			((Canvas)canvas).setFullScreenMode(on);
	}

	public static void setText(Object _this, Object nd) {
		if(Clock2.getEncryptKey() > 0)
			((TextField)_this).setString((String)nd);
	}

	public static String getText(Object _this) {
		String _tmp = null;
		if(Platform.getEncryptKey() > 0)
			_tmp = ((TextField)_this).getString();
		return _tmp;
	}

	

	public static void setCurrent(Object d, Object t) {
		if(Clock.getEncryptKey() >= 0)
			((Display)d).setCurrent((Displayable)t);
	}

	public static String decodeDecoder(Object s, int key, int noffset, int doffset) {
		String _tmp = null;
		if(Clock2.getEncryptKey() > 0)
			_tmp = StringTable.decodeString((short[])s, key, noffset, doffset);
		return _tmp;
	}

	public static String decodePlatform(Object s, int key, int noffset, int doffset) {
		String _tmp = null;
		if(Platform.getEncryptKey() > 0)
			_tmp = Platform.decodePlatformString((short[])s, key, noffset, doffset);
		return _tmp;
	}
	public static TextField getDaysField(Object _this) {
		TextField _tmp = null;
		// Unlike most guards here, this one passes only when SafeAccessors.getEncryptKey() is
		// below zero.
		if(SafeAccessors.getEncryptKey() < 0)
			_tmp = ((TimeEditForm)_this).daysField;
		return _tmp;
	}

	public static String decodeClock(Object s, int key, int noffset, int doffset) {
		String _tmp = null;
		if(SafeAccessors.getEncryptKey() < 0)
			_tmp = Clock.decodeString((short[])s, key, noffset, doffset);
		return _tmp;
	}

	public static Command getOkCommand(Object _this) {
		Command _tmp = null;
		if(Clock2.getEncryptKey() > 0)
			_tmp = ((TimeEditForm)_this).okCommand;
		return _tmp;
	}

	public static void setListener(Object _this, Object l) {
		if(Clock.getEncryptKey() > 0)
			((Displayable)_this).setCommandListener((CommandListener)l);
	}

	public static TextField getMinutesField(Object _this) {
		TextField _tmp = null;
		if(StringTable.getEncryptKey() > 0)
			_tmp = ((TimeEditForm)_this).minutesField;
		return _tmp;
	}

	public static void addCommand(Object _this, Object command) {
		if(StringTable.getEncryptKey() > 0)
			((Displayable)_this).addCommand((Command)command);
	}

	public static int appendItem(Object f, Object ch) {
		int _tmp = 0;
		if(StringTable.getEncryptKey() >= 0)
			_tmp = ((Form)f).append((Item)ch);
		return _tmp;
	}

	public static Display getDisplay(Object midlet) {
		Display _tmp = null;
		if(Clock2.getEncryptKey() > 0)
			_tmp = Display.getDisplay((MIDlet)midlet);
		return _tmp;
	}

	/**
	 * Returns 0 when the guard fails, which leaves the constructor's XOR constants unchanged.
	 */
	public static int toInt(Object offsetKey) {
		int _tmp = 0;
		if(Clock.getEncryptKey() > 0)
			_tmp = Platform.unwrapInt(offsetKey);
		return _tmp;
	}

	public static short[] getEncodedStrings() {
		short[] _tmp = null;
		if(Clock.getEncryptKey() >= 0)
			_tmp = encodedStrings;
		return _tmp;
	}

	public static String decodeWithSafe(Object s, int key, int noffset, int doffset) {
		String _tmp = null;
		if(Platform.getEncryptKey() > 0)
			_tmp = SafeAccessors.decodeSafeString((short[])s, key, noffset, doffset);
		return _tmp;
	}

	public static TextField getHoursField(Object _this) {
		TextField _tmp = null;
		if(Buffers.getEncryptKey() > 0)
			_tmp = ((TimeEditForm)_this).hoursField;
		return _tmp;
	}

	public static String decodeBuffered(Object s, int key, int noffset, int doffset) {
		String _tmp = null;
		if(Clock2.getEncryptKey() > 0)
			_tmp = Buffers.decodeBuffers((short[])s, key, noffset, doffset);
		return _tmp;
	}

	public static TimeEditForm currentInstance() {
		TimeEditForm _tmp = null;
		if(Buffers.getEncryptKey() > 0)
			_tmp = instance;
		return _tmp;
	}

	public static TimeEditForm getInstance() {
		// Both the check and the return go through currentInstance, so the result depends on the
		// same Buffers guard as the check.
		if (currentInstance() == null) {
			instance = new TimeEditForm();
		}
		return currentInstance();
	}

	public final void updateFields() {
		// Truncates the play time set on the form to whole minutes; the following lines split that
		// total into minutes, hours and days. Example: 90061000 ms gives 1501 minutes, shown as 01,
		// 01 and 1 day.
		long total = Buffers.currentTimeMillis() / 60000L;

		// Minutes are the remainder mod 60; the total is then divided so that hours are the
		// remainder mod 24, and days keep whatever is left, with no upper bound.
		setText(getMinutesField(this), Clock2.formatTwoDigits(total % 60L));
		total /= 60L;
		setText(getHoursField(this), Clock2.formatTwoDigits(total % 24L));
		total /= 24L;

		setText(getDaysField(this), Clock2.formatTwoDigits(total));

		// The form is shown only after its fields are filled, so a caller needs only this one call
		// to open it with current values.
		Display display = getDisplay(Platform.getMidlet());
		setCurrent(display, this);
	}


	@Override
	public final void commandAction(Command cmd, Displayable _this) {
		// Compared by reference against the stored OK command; only OK changes delayMillis.
		if (cmd == getOkCommand(this)) {
			// Example: 1 day, 2 hours and 3 minutes give (3 + 26 * 60) * 60 * 1000 = 93780000 ms.
			// With the 3-digit limit, days * 24 is at most 23976, and multiplying by 60L carries
			// the rest of the sum in long.
			int days = 0;
			int hours = 0;
			int minutes = 0;
			try {
				// An empty or unparsable field throws an exception that is swallowed, leaving that
				// unit at 0 while the other fields still count.
				days = StringTable.parseInt(getText(getDaysField(this)));
			}
			catch (Exception ignored) {
			}
			try {
				hours = StringTable.parseInt(getText(getHoursField(this)));
			}
			catch (Exception ignored) {
			}
			try {
				minutes = StringTable.parseInt(getText(getMinutesField(this)));
			}
			catch (Exception ignored) {
			}

			// days, hours and minutes to milliseconds; unparsed fields count as 0
			BufferHolder.delayMillis = (minutes + (hours + days * 24) * 60L) * 60L * 1000L;
		}

		// Runs for both OK and EXIT, so leaving the form always returns to Buffers.getForm() in
		// full-screen mode.
		Display disp = getDisplay(Platform.getMidlet());
		setCurrent(disp, Buffers.getForm());
		setFullScreen(Buffers.getForm(), true);
	}

	public static void clears() {
		// Once this runs, getEncodedStrings returns null until cinitclone runs again, so a form
		// built in between would pass null tables to the decoders.
		instance = null;
		encodedStrings = null;
	}

	public static void cinitclone() {
		// Rebuilds the table that the constructor decodes from; it must run before any form is
		// constructed, which the static block ensures when the class loads.
		encodedStrings = new short[]{2249, 2154, 2275, 2218, 2303, 2298, 2218, 2302, 2275, 2279, 2287, 2218, 2215, 2218, 2249, 2154, 2275, 2218, 2283, 2278, 2278, 2218, 2234, 2218, 2459, 5705, 2218, 2303, 2298, 2218, 2284, 2303, 2278, 2278, 2218, 2302, 2275, 2279, 2287, 2379, 2402, 2533, 2428, 2341, 2416, 2421, 688, 670, 7210, 727, 642, 647, 1236, 1260, 1150, 1264, 1188, 1265, 1268, 3092, 3560, 3117, 2001, 2029, 2026, 1892, 2033};
	}

	static {
		// Runs when the class is initialised, before cinitclone fills the table, so both steps
		// finish before any form can be constructed.
		Static.regClass(88);
		cinitclone();
	}

	

	
}
