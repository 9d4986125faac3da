/*
 * Builds a form of three numeric fields that shows an elapsed time and, through its OK command,
 * sets a new countdown length in GameState. The fields are named hours, minutes and seconds, but
 * the code fills and reads them as days, hours and minutes. getInstance creates one shared form on
 * first use. updateDisplay fills the fields from Guard.elapsedMillis and shows the form.
 * commandAction reads the fields back and then switches to the summary screen. Most platform calls
 * go through static wrappers that act only when a condition read from another class holds, and
 * otherwise return null or 0 or do nothing.
 */
package game3;

import game3.main.StringGuard;
import game3.main.ThreadUtil;
import game3.main.ValueGuard;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public final class CountdownForm extends Form implements CommandListener
{
    /**
     * Creates the form only when currentInstance reports none. The returned value is read again
     * through currentInstance, so it is subject to the same condition.
     */
    public static CountdownForm getInstance()
    {
        if(currentInstance() == null)
            instance = new CountdownForm();
        return currentInstance();
    }

    public CountdownForm()
    {
        // The title and every label come from the shared short array. The three int arguments are
        // each a constant XORed with a key value converted by toInt.
        super(decodeString(getEncodedStrings(), 0x1ac8ef ^ toInt(StringGuard.titleKey()), 0xdc27 ^ toInt(ThreadUtil.lengthKey()), 0x1ac16a ^ toInt(ThreadUtil.titleKey())));
        // A maximum size of 3 with constraint 2 (TextField.NUMERIC) limits each field to values up
        // to 999, so the arithmetic in commandAction stays far from overflow.
        hoursField = new TextField(decodeText(getEncodedStrings(), 0x1aaec6 ^ toInt(StringGuard.fieldLabelKey()), 0xdc0f ^ toInt(ThreadUtil.fieldKey()), 0x1aa607 ^ toInt(ThreadUtil.fieldTypeKey())), Constants.defaultText(), 3, 2);
        appendItem(this, hoursField);
        minutesField = new TextField(decodeLabel(getEncodedStrings(), 0x1ab30a ^ toInt(Guard.minutesLabelKey()), 0x1aab25 ^ toInt(Constants.hintKey()), 0x1ab4bf ^ toInt(ValueGuard.minutesKey())), Constants.defaultText(), 3, 2);
        appendItem(this, minutesField);
        secondsField = new TextField(decodeHint(getEncodedStrings(), 0x1aba76 ^ toInt(ConfigAccess.hoursSubKey()), 0x1abe00 ^ toInt(ConfigAccess.minutesSubKey()), 0x1aae40 ^ toInt(Guard.secondsKey())), Constants.defaultText(), 3, 2);
        appendItem(this, secondsField);
        applyCommand = new Command(decodeCommand(getEncodedStrings(), 0x1ac57d ^ toInt(StringGuard.command1Key()), 0x1ab6dc ^ toInt(Guard.applyKey()), 0x1aa303 ^ toInt(Constants.submitKey())), Command.OK, 0);
        addCommand(this, applyCommand);
        // The EXIT command is not stored. commandAction therefore tells it apart only by its not
        // being applyCommand, and it skips the assignment.
        addCommand(this, new Command(decodeCommand(getEncodedStrings(), 0x1aaad9 ^ toInt(Guard.command2Key()), 0x1ab62c ^ toInt(Guard.cancelKey()), 0x1aac58 ^ toInt(ThreadUtil.commandKey())), Command.EXIT, 0));
        // The listener is set after all items and commands are added.
        setCommandListener(this, this);
    }

    public final void updateDisplay()
    {
        long l = Guard.elapsedMillis();
        // Whole minutes are carried from here on. For example, 90,061,000 ms gives 1501 minutes.
        // The secondsField gets 1501 % 60 = 1, the minutesField gets 25 % 24 = 1 hour, and the
        // hoursField gets 1 day.
        long l1 = l / 60000L;
        setText(getSecondsField(this), ValueGuard.formatTime(l1 % 60L));
        long l2 = l1 / 60L;
        setText(getMinutesField(this), ValueGuard.formatTime(l2 % 24L));
        l2 /= 24L;
        setText(getHoursField(this), ValueGuard.formatTime(l2));
        setDisplay(getDisplay(ConfigAccess.displayTarget()), this);
    }

    @Override
    public final void commandAction(Command command, Displayable displayable)
    {
        if(command == getApplyCommand(this))
        {
            int i = 0;
            int j = 0;
            int k = 0;
            // If a parse throws, that field stays 0 and the others are still read. The
            // assignment below still runs, so bad input never leaves the old countdown in place.
            try
            {
                i = StringGuard.parseInt(getText(getHoursField(this)));
            }
            catch(Exception exception) { }
            try
            {
                j = StringGuard.parseInt(getText(getMinutesField(this)));
            }
            catch(Exception exception) { }
            try
            {
                k = StringGuard.parseInt(getText(getSecondsField(this)));
            }
            catch(Exception exception) { }
            // This is the inverse of updateDisplay's split, in milliseconds. For example, i=1,
            // j=2, k=3 gives (3 + 26 * 60) * 60 * 1000 = 93,780,000.
            GameState.countdownMillis = (k + (j + i * 24) * 60L) * 60L * 1000L;
        }
        // This runs for every command, apply or not. setFullScreen casts the summary form to
        // Canvas.
        setDisplay(getDisplay(ConfigAccess.displayTarget()), Guard.summaryForm());
        setFullScreen(Guard.summaryForm(), true);
    }

    /**
     * Drops the shared form and the text array. A later getInstance builds a new form, but
     * getEncodedStrings yields null until cinitclone runs again.
     */
    public static void clears(){ instance = null; encodedStrings = null; }
    static{ Static.regClass(88); cinitclone(); }
    // Encoded label and command texts, decoded by the helpers below
    public static void cinitclone(){encodedStrings = new short[]{2249, 2154, 2275, 2218, 2303, 2298, 2218, 2302, 2275, 2279, 2287, 2218, 2215, 2218, 2249, 2154, 2275, 2218, 2283, 2278, 2278, 2218, 2234, 2218, 2459, 5705, 2218, 2303, 2298, 2218, 2284, 2303, 2278, 2278, 2218, 2302, 2275, 2279, 2287, 2379, 2402, 2533, 2428, 2341, 2416, 2421, 688, 670, 7210, 727, 642, 647, 1236, 1260, 1150, 1264, 1188, 1265, 1268, 3092, 3560, 3117, 2001, 2029, 2026, 1892, 2033}; }
    /**
     * Each decode wrapper passes the array and three ints to a decoder in another class, or
     * returns null when that wrapper's condition fails.
     */
    public static String decodeString(Object obj, int i, int j, int k) { return ConfigAccess.isLoaded() <= 0 ? null : Constants.decodeSegment((short[]) obj, i, j, k); }
    public static void setDisplay(Object obj, Object obj1) { if(ThreadUtil.isValid() >= 0) ((Display)obj).setCurrent((Displayable)obj1); }
    public static void setFullScreen(Object obj, boolean flag){ if(Guard.isEnabled() > 0) ((Canvas) obj).setFullScreenMode(flag); }
    public static TextField getMinutesField(Object obj){ return Guard.isEnabled() <= 0 ? null : ((CountdownForm) obj).minutesField; }
    public static TextField getHoursField(Object obj){ return Constants.isBelowZero() >= 0 ? null : ((CountdownForm) obj).hoursField; }
    public static String decodeCommand(Object obj, int i, int j, int k) { return ConfigAccess.isLoaded() <= 0 ? null : ConfigAccess.decodeCommandText((short[]) obj, i, j, k); }
    public static TextField getSecondsField(Object obj){ return StringGuard.isReady() <= 0 ? null : ((CountdownForm) obj).secondsField; }
    public static void setCommandListener(Object obj, Object obj1) { if(ThreadUtil.isValid() > 0) ((Displayable)obj).setCommandListener((CommandListener) obj1); }
    public static Command getApplyCommand(Object obj){ return ValueGuard.isActive() <= 0 ? null : ((CountdownForm) obj).applyCommand; }
    public static String decodeLabel(Object obj, int i, int j, int k) { return ValueGuard.isActive() <= 0 ? null : StringGuard.decodeRange((short[]) obj, i, j, k); }
    public static String decodeText(Object obj, int i, int j, int k) { return ValueGuard.isActive() <= 0 ? null : Guard.decodeBlock((short[]) obj, i, j, k); }
    public static Display getDisplay(Object obj){ return ValueGuard.isActive() <= 0 ? null : Display.getDisplay((MIDlet) obj); }
    public static void setText(Object obj, Object obj1) { if(ValueGuard.isActive() > 0) ((TextField)obj).setString((String) obj1); }
    public static String getText(Object obj){ return ConfigAccess.isLoaded() <= 0 ? null : ((TextField) obj).getString(); }
    /**
     * When the condition fails, this returns 0, so the XOR in the constructor leaves its constant
     * unchanged.
     */
    public static int toInt(Object obj){ return ThreadUtil.isValid() <= 0 ? 0 : ConfigAccess.toIntValue(obj); }
    /**
     * Returns the index that Form.append gives, or 0 when no append is made.
     */
    public static int appendItem(Object obj, Object obj1){ return StringGuard.isReady() >= 0 ? ((Form)obj).append((Item) obj1) : 0; }
    public static String decodeHint(Object obj, int i, int j, int k) { return Constants.isBelowZero() >= 0 ? null : ThreadUtil.decodeRaw((short[]) obj, i, j, k); }
    public static void addCommand(Object obj, Object obj1){ if(StringGuard.isReady() <= 0) ; else ((Displayable)obj).addCommand((Command) obj1); }
    public static CountdownForm currentInstance(){ return Guard.isEnabled() <= 0 ? null : instance; }
    public static short[] getEncodedStrings(){ return ThreadUtil.isValid() >= 0 ? encodedStrings : null; }

    /**
     * Holds the single form built by getInstance and cleared by clears.
     */
    private static CountdownForm instance;

    /**
     * Filled by cinitclone from the static initializer; all title, label and command texts are
     * taken from it.
     */
    private static short[] encodedStrings;

    /**
     * These four fields are read by other code only through the static getters above, each of
     * which returns null when its condition fails.
     */
    private TextField hoursField;
    private TextField minutesField;
    private TextField secondsField;
    private Command applyCommand;
}
