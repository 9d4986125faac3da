/*
 * Shows a numeric form where the user edits a stored duration as days, hours and minutes, then
 * writes the edited value back as milliseconds. refreshTimeFields splits
 * StateAccess.getElapsedMillis() across the three fields and puts the form on screen.
 * commandAction reads the fields back when OK is chosen, stores the total in
 * BufferHolder.timerMillis, and returns the display to the game canvas. The form is a lazily
 * created single instance. Its labels are decoded from the static encodedChars table, which the
 * static initializer fills before any form is built.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public final class TimerForm extends Form implements CommandListener {

    /**
     * Holds the single form that getInstance creates and reuses; clears() sets it back to null.
     */
    private static TimerForm instance;
    private TextField hoursField;
    private TextField minutesField;
    private TextField secondsField;
    private Command okCommand;
    /**
     * Shared encoded label table that every decodeText call in the constructor reads. It is filled
     * by cinitclone and nulled by clears.
     */
    private static short[] encodedChars;

    public TimerForm() {
        // Each decode call takes a start, length and key, each formed by XOR-ing a constant with a
        // value read from another class.
        super(decodeText4(getEncodedChars(), 0x1ac8ef ^ asInt(StringConstants.titleStart()), 0xdc27 ^ asInt(AppConstants.titleLength()), 0x1ac16a ^ asInt(AppConstants.titleKey())));
        // Each field is NUMERIC and limited to 3 characters, so it holds at most 999; this keeps
        // the int products in commandAction small.
        TextField hoursInput = new TextField(decodeText1(getEncodedChars(), 0x1aaec6 ^ asInt(StringConstants.hoursLabelStart()), 0xdc0f ^ asInt(AppConstants.hoursLabelLength()), 0x1aa607 ^ asInt(AppConstants.hoursLabelKey())),
                StringPool.defaultText(),
                3, TextField.NUMERIC);
        hoursField = hoursInput;
        appendItem(this, hoursInput);

        TextField minutesInput = new TextField(decodeText3(getEncodedChars(), 0x1ab30a ^ asInt(StateAccess.minutesLabelStart()), 0x1aab25 ^ asInt(StringPool.minutesLabelLength()), 0x1ab4bf ^ asInt(Game.minutesLabelKey())),
                StringPool.defaultText(),
                3, TextField.NUMERIC);
        minutesField = minutesInput;
        appendItem(this, minutesInput);

        TextField secondsInput = new TextField(decodeText2(getEncodedChars(), 0x1aba76 ^ asInt(MidletAccess.secondsLabelStart()), 0x1abe00 ^ asInt(MidletAccess.secondsLabelLength()), 0x1aae40 ^ asInt(StateAccess.secondsLabelKey())),
                StringPool.defaultText(),
                3, TextField.NUMERIC);
        secondsField = secondsInput;
        appendItem(this, secondsInput);

        Command ok = new Command(decodeText5(getEncodedChars(), 0x1ac57d ^ asInt(StringConstants.okLabelStart()), 0x1ab6dc ^ asInt(StateAccess.okLabelLength()), 0x1aa303 ^ asInt(StringPool.okLabelKey())), Command.OK, 0);
        // The field is kept because commandAction tells OK apart from every other command by
        // reference to this exact object.
        okCommand = ok;
        addCommand(this, ok);

        Command exit = new Command(decodeText5(getEncodedChars(), 0x1aaad9 ^ asInt(StateAccess.exitLabelStart()), 0x1ab62c ^ asInt(StateAccess.exitLabelLength()), 0x1aac58 ^ asInt(AppConstants.exitLabelKey())), Command.EXIT, 0);
        addCommand(this, exit);
        // The listener is attached after both commands, so any command on this form, OK or exit,
        // goes to commandAction.
        setCommandListener(this, this);
    }

    /**
     * Builds the form the first time only when currentInstance() yields null, then returns
     * whatever currentInstance() gives.
     */
    public static TimerForm getInstance() {
        if (currentInstance() == null) {
            instance = new TimerForm();
        }
        return currentInstance();
    }

    public final void refreshTimeFields() {
        // the three fields show days, hours and minutes of the stored time
        long totalMinutes = StateAccess.getElapsedMillis() / 60000L;
        long totalHours = totalMinutes / 60L;
        // The field named seconds gets leftover minutes, the minutes field gets leftover hours,
        // and the hours field gets whole days. commandAction reads them back in that same order.
        setText(getSecondsField(this), Game.longToString(totalMinutes % 60L));
        long days = totalHours / 24L;
        setText(getMinutesField(this), Game.longToString(totalHours % 24L));
        setText(getHoursField(this), Game.longToString(days));
        // Showing the form is the last step, so the user sees the values that were just written.
        setCurrent(getDisplay(MidletAccess.getMidlet()), this);
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Starts at 0 so that a failed parse at any level leaves the minute part at zero.
        int seconds = 0;
        if (command == getOkCommand(this)) {
            int minutes;
            int hours;
            try {
                int parsedHours = StringConstants.parseInt(getText(getHoursField(this)));
                // The nested try blocks keep every value parsed before a failure. If the day text
                // fails to parse, all three parts are 0. If the hour text fails, hours and minutes
                // are 0. If only the minute text fails, days and hours still count.
                try {
                    int parsedMinutes = StringConstants.parseInt(getText(getMinutesField(this)));
                    try {
                        seconds = StringConstants.parseInt(getText(getSecondsField(this)));
                        hours = parsedHours;
                        minutes = parsedMinutes;
                    } catch (Exception e) {
                        hours = parsedHours;
                        minutes = parsedMinutes;
                    }
                } catch (Exception e) {
                    hours = parsedHours;
                    minutes = 0;
                }
            } catch (Exception e) {
                minutes = 0;
                hours = minutes;
            }
            // With the fields at 1, 2 and 3: (1*24+2)*60 = 1560, plus 3 gives 1563 minutes, times
            // 60,000 gives 93,780,000 ms. The multiplication by 60L makes the rest of the
            // expression long.
            BufferHolder.timerMillis = (seconds + ((hours * 24) + minutes) * 60L) * 60L * 1000L;
        }
        // Full-screen mode is set again after the canvas becomes current, because the form
        // replaced it on the display.
        setCurrent(getDisplay(MidletAccess.getMidlet()), StateAccess.getCanvas());
        setFullScreen(StateAccess.getCanvas(), true);
    }

    /**
     * Passes the table and arguments to MidletAccess.decode only when MidletAccess.guard() is
     * positive; otherwise it returns null.
     */
    public static String decodeText5(Object array, int i0, int i1, int i2) {
        String res = null;
        if (MidletAccess.guard() > 0) {
            res = MidletAccess.decode((short[]) array, i0, i1, i2);
        }
        return res;
    }

    /**
     * Each wrapper from here on casts its Object arguments to the lcdui type and calls it only
     * when its guard check passes. Otherwise it does nothing, or returns null or 0.
     */
    public static void setCurrent(Object display, Object displayable) {
        if (AppConstants.guard() >= 0) {
            ((Display) display).setCurrent((Displayable) displayable);
        }
    }

    public static void setFullScreen(Object canvas, boolean fullScreen) {
        if (StateAccess.guard() > 0) {
            ((Canvas) canvas).setFullScreenMode(fullScreen);
        }
    }

    public static void setCommandListener(Object form, Object listener) {
        if (AppConstants.guard() > 0) {
            ((Displayable) form).setCommandListener((CommandListener) listener);
        }
    }

    public static void addCommand(Object form, Object command) {
        if (StringConstants.guard() > 0) {
            ((Displayable) form).addCommand((Command) command);
        }
    }

    public static String decodeText1(Object array, int i0, int i1, int i2) {
        String res = null;
        if (Game.guard() > 0) {
            res = StateAccess.decode((short[]) array, i0, i1, i2);
        }
        return res;
    }

    public static String decodeText3(Object array, int i0, int i1, int i2) {
        String res = null;
        if (Game.guard() > 0) {
            res = StringConstants.decode((short[]) array, i0, i1, i2);
        }
        return res;
    }

    public static String decodeText2(Object array, int i0, int i1, int i2) {
        String res = null;
        // Unlike most wrappers, this one decodes only when StringPool.guard() is negative.
        if (StringPool.guard() < 0) {
            res = AppConstants.decode((short[]) array, i0, i1, i2);
        }
        return res;
    }

    public static String getText(Object textField) {
        String res = null;
        if (MidletAccess.guard() > 0) {
            res = ((TextField) textField).getString();
        }
        return res;
    }

    public static void setText(Object textField, Object text) {
        if (Game.guard() > 0) {
            ((TextField) textField).setString((String) text);
        }
    }

    public static Display getDisplay(Object midlet) {
        Display res = null;
        if (Game.guard() > 0) {
            res = Display.getDisplay((MIDlet) midlet);
        }
        return res;
    }

    public static int appendItem(Object form, Object textField) {
        int res = 0;
        if (StringConstants.guard() >= 0) {
            res = ((Form) form).append((Item) textField);
        }
        return res;
    }

    public static TextField getHoursField(Object form) {
        TextField res = null;
        // This getter also uses a negative StringPool.guard() as its condition, so the day field
        // is only reachable under that state.
        if (StringPool.guard() < 0) {
            res = ((TimerForm) form).hoursField;
        }
        return res;
    }

    public static TextField getMinutesField(Object form) {
        TextField res = null;
        if (StateAccess.guard() > 0) {
            res = ((TimerForm) form).minutesField;
        }
        return res;
    }

    public static TextField getSecondsField(Object form) {
        TextField res = null;
        if (StringConstants.guard() > 0) {
            res = ((TimerForm) form).secondsField;
        }
        return res;
    }

    /**
     * Converts through MidletAccess.toInt, giving 0 when the guard check fails. That 0 then makes
     * the XOR in the constructor yield the bare constant.
     */
    public static int asInt(Object object) {
        int res = 0;
        if (AppConstants.guard() > 0) {
            res = MidletAccess.toInt(object);
        }
        return res;
    }

    public static short[] getEncodedChars() {
        short[] res = null;
        if (AppConstants.guard() >= 0) {
            res = encodedChars;
        }
        return res;
    }

    public static String decodeText4(Object array, int i0, int i1, int i2) {
        String res = null;
        if (MidletAccess.guard() > 0) {
            res = StringPool.decode((short[]) array, i0, i1, i2);
        }
        return res;
    }

    public static Command getOkCommand(Object form) {
        Command res = null;
        if (Game.guard() > 0) {
            res = ((TimerForm) form).okCommand;
        }
        return res;
    }

    /**
     * Returns the cached form only while StateAccess.guard() is positive; otherwise it returns
     * null.
     */
    public static TimerForm currentInstance() {
        TimerForm res = null;
        if (StateAccess.guard() > 0) {
            res = instance;
        }
        return res;
    }

    /**
     * Drops the cached form and the label table. cinitclone must fill the table again before
     * another form is constructed, since the constructor decodes from it.
     */
    public static void clears() {
        instance = null;
        encodedChars = null;
    }

    static {
        // Registers the class first, then fills the table, so the table is ready before any
        // constructor call.
        Static.regClass(0x58);
        cinitclone();
    }

    /**
     * Replaces the table with a fresh array. Calling it again restores the table after clears().
     */
    public static void cinitclone() {
        TimerForm.encodedChars = new short[]{
            2249, 2154, 2275, 2218, 2303, 2298, 2218, 2302, 2275, 2279, 2287, 2218, 2215, 2218, 2249,
            2154, 2275, 2218, 2283, 2278, 2278, 2218, 2234, 2218, 2459, 5705, 2218, 2303, 2298, 2218, 2284, 2303,
            2278, 2278, 2218, 2302, 2275, 2279, 2287, 2379, 2402, 2533, 2428, 2341, 2416, 2421, 688, 670, 7210, 727,
            642, 647, 1236, 1260, 1150, 1264, 1188, 1265, 1268, 3092, 3560, 3117, 2001, 2029, 2026, 1892, 2033
        };
    }
}
