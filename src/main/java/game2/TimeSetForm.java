/*
 * Lets the user view and set a time as three numeric fields on a form that is created once and
 * reused through getInstance. The constructor builds its title, three field labels and two command
 * labels by passing the shared encodedChars table and derived integer keys to decode helpers, then
 * registers itself as its own command listener. updateTimeFields splits
 * StaticAccessors.elapsedMillis() across the three fields and shows the form. commandAction turns
 * the fields back into milliseconds on OK and returns to the main screen for any command. Most
 * platform calls go through a static wrapper that acts only when some accessor's ready() value
 * passes a sign test.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class TimeSetForm extends javax.microedition.lcdui.Form implements CommandListener {

 /**
  * Cached form, set by getInstance and cleared by clears.
  */
 private static TimeSetForm instance = null;

 private TextField hoursField;
 private TextField minutesField;
 private TextField secondsField;
 private Command okCommand;
 
    static {
        // Runs once on class load, so encodedChars is filled before any constructor reads it.
        Static.regClass(88);
        cinitclone();
    }
    
    public TimeSetForm() {
        // The title and every label below are decoded from the same encodedChars array; only the
        // three keys differ, each a constant XORed with toInt of an accessor value.
        super(
                decodeTitle(getEncodedChars(),
                        0x1ac8ef ^ toInt(ConstantAccessors.titleMask()),
                        0xdc27 ^ toInt(StringDecoder.titleSeed()),
                        0x1ac16a ^ toInt(StringDecoder.titleKey())
                ));

        // Decode hours label
        String hoursLabel = decodeHoursLabel(getEncodedChars(),
                0x1aaec6 ^ toInt(ConstantAccessors.hoursMask()),
                0xdc0f ^ toInt(StringDecoder.hoursSeed()),
                0x1aa607 ^ toInt(StringDecoder.hoursKey()));
        // Numeric field of at most three characters, starting from StringCrypt.emptyText().
        hoursField = new TextField(hoursLabel, StringCrypt.emptyText(), 3, TextField.NUMERIC);
        appendItem(this, hoursField);

        // Decode minutes label
        String minutesLabel = decodeMinutesLabel(getEncodedChars(),
                0x1ab30a ^ toInt(StaticAccessors.minutesMask()),
                0x1aab25 ^ toInt(StringCrypt.minutesSeed()),
                0x1ab4bf ^ toInt(FieldAccessors.minutesKey()));
        minutesField = new TextField(minutesLabel, StringCrypt.emptyText(), 3, TextField.NUMERIC);
        appendItem(this, minutesField);

        // Decode seconds label
        String secondsLabel = decodeSecondsLabel(getEncodedChars(),
                0x1aba76 ^ toInt(Config.secondsMask()),
                0x1abe00 ^ toInt(Config.secondsSeed()),
                0x1aae40 ^ toInt(StaticAccessors.secondsKey()));
        secondsField = new TextField(secondsLabel, StringCrypt.emptyText(), 3, TextField.NUMERIC);
        appendItem(this, secondsField);
        
        // Decode OK command label
        String okLabel = decodeCommandLabel(getEncodedChars(),
                0x1ac57d ^ toInt(ConstantAccessors.commandMask()),
                0x1ab6dc ^ toInt(StaticAccessors.commandSeed()),
                0x1aa303 ^ toInt(StringCrypt.okKey()));
        // Type 4 is Command.OK in MIDP; the command is kept in a field because commandAction
        // matches it by reference.
        okCommand = new Command(okLabel, 4, 0);
        addCommandTo(this, okCommand);

        // Decode exit command label
        String exitLabel = decodeCommandLabel(getEncodedChars(),
                0x1aaad9 ^ toInt(StaticAccessors.exitMask()),
                0x1ab62c ^ toInt(StaticAccessors.exitSeed()),
                0x1aac58 ^ toInt(StringDecoder.exitKey()));
        // Type 7 is Command.EXIT; it needs no field because commandAction treats every non-OK
        // command alike.
        Command exitCommand = new Command(exitLabel, 7, 0);
        addCommandTo(this, exitCommand);
        // Without this registration commandAction is never called for this form.
        attachListener(this, this);
    }

    /**
     * The null check goes through currentInstance, which yields null unless
     * StaticAccessors.ready() is positive; in that case a new form is built on each call and null
     * is returned.
     */
    public static TimeSetForm getInstance() {
        if (currentInstance() == null) {
            instance = new TimeSetForm();
        }
        return currentInstance();
    }

    public final void updateTimeFields() {
        // Whole 60000 ms units, split 60 / 24 / rest: 90061000 ms gives 1501, so the seconds field
        // gets 1, then 25 leaves 1 for minutes and 1 for hours; the last 1000 ms are dropped.
        long seconds = StaticAccessors.elapsedMillis() / 60000;
        setFieldText(getSecondsField(this),
        		FieldAccessors.formatNumber(seconds % 60));
        seconds /= 60;
        setFieldText(getMinutesField(this),
        		FieldAccessors.formatNumber(seconds % 24));
        seconds /= 24;
        setFieldText(getHoursField(this),
        		FieldAccessors.formatNumber(seconds));
        // The form is shown only after all three fields are filled.
        setCurrentForm(getDisplay(Config.midlet()), this);
    }

    @Override
    public final void commandAction(javax.microedition.lcdui.Command command,
    		javax.microedition.lcdui.Displayable displayable) {
        // Identity comparison with the stored OK command; any other command skips the update.
        if (command == getOkCommand(this)) {
            int hours = 0;
            int minutes = 0;
            int seconds = 0;
            // A field that fails to parse is left at 0; the other fields are still read
            try {
                hours = ConstantAccessors.parseNumber(getFieldText(getHoursField(this)));
            } catch (Exception e) {
            }
            try {
                minutes = ConstantAccessors.parseNumber(getFieldText(getMinutesField(this)));
            } catch (Exception e) {
            }
            try {
                seconds = ConstantAccessors.parseNumber(getFieldText(getSecondsField(this)));
            } catch (Exception e) {
            }
            // Inverse of updateTimeFields: 1, 1, 1 gives (1 + 25 * 60) * 60000 = 90060000. The 60L
            // literals move the arithmetic to long, and the int part stays small because each
            // field holds at most three characters.
            BufferHolder.timeMillis = (seconds + (minutes + hours * 24) * 60L) * 60L * 1000L;
        }
        // Runs for OK and exit alike, restoring the main screen in full-screen mode.
        setCurrentForm(getDisplay(Config.midlet()),
        		StaticAccessors.mainScreen());
        setFullScreen(StaticAccessors.mainScreen(), true);
     }

    /**
     * After clears this returns null until cinitclone refills the table.
     */
    public static short[] getEncodedChars() {
        return (StringDecoder.ready() >= 0) ? encodedChars : null;
    }

    /**
     * Each decode helper casts the table to short[] and forwards to a different decoder, returning
     * null when its ready test fails.
     */
    public static String decodeTitle(Object obj, int key0, int seed, int key1) {
        return (Config.ready() > 0) ? StringCrypt.decodeChars((short[]) obj, key0, seed, key1) : null;
    }

    public static String decodeHoursLabel(Object obj, int key0, int seed, int key1) {
        return (FieldAccessors.ready() > 0) ? StaticAccessors.decodeChars((short[]) obj, key0, seed, key1) : null;
    }

    public static String decodeMinutesLabel(Object obj, int key0, int seed, int key1) {
        return (FieldAccessors.ready() > 0) ? ConstantAccessors.decodeChars((short[]) obj, key0, seed, key1) : null;
    }

    /**
     * Unlike the other helpers, this one decodes only when StringCrypt.ready() is negative.
     */
    public static String decodeSecondsLabel(Object obj, int key0, int seed, int key1) {
        return (StringCrypt.ready() < 0) ? StringDecoder.decodeChars((short[]) obj, key0, seed, key1) : null;
    }

    public static String decodeCommandLabel(Object obj, int key0, int seed, int key1) {
        return (Config.ready() > 0) ? Config.decodeChars((short[]) obj, key0, seed, key1) : null;
    }

    /**
     * The field getters return null when their ready test fails, and callers pass that result
     * straight to setFieldText or getFieldText.
     */
    public static TextField getSecondsField(Object form) {
        return (ConstantAccessors.ready() > 0) ? ((TimeSetForm) form).secondsField : null;
    }

    public static TextField getMinutesField(Object form) {
        return (StaticAccessors.ready() > 0) ? ((TimeSetForm) form).minutesField : null;
    }

    /**
     * Hours uses a negative test on StringCrypt.ready(), unlike the other two getters.
     */
    public static TextField getHoursField(Object form) {
        return (StringCrypt.ready() < 0) ? ((TimeSetForm) form).hoursField : null;
    }

    public static Command getOkCommand(Object form) {
        return (FieldAccessors.ready() > 0) ? ((TimeSetForm) form).okCommand : null;
    }

    /**
     * Returns the index Form.append assigns, or 0 when ConstantAccessors.ready() is negative.
     */
    public static int appendItem(Object form, Object item) {
        return (ConstantAccessors.ready() >= 0) ? ((javax.microedition.lcdui.Form) form).append((Item) item) : 0;
    }

    public static void addCommandTo(Object displayable, Object command) {
        if (ConstantAccessors.ready() > 0) {
            ((Displayable) displayable).addCommand((Command) command);
        }
    }

    public static void attachListener(Object displayable, Object listener) {
        if (StringDecoder.ready() > 0) {
            ((Displayable) displayable).setCommandListener((CommandListener) listener);
        }
    }

    public static Display getDisplay(Object midlet) {
        return (FieldAccessors.ready() > 0) ? Display.getDisplay((MIDlet) midlet) : null;
    }

    public static TimeSetForm currentInstance() {
        return (StaticAccessors.ready() > 0) ? instance : null;
    }

    public static void setCurrentForm(Object display, Object form) {
        if (StringDecoder.ready() >= 0) {
            ((Display) display).setCurrent((Displayable) form);
        }
    }

    public static void setFieldText(Object field, Object text) {
        if (FieldAccessors.ready() > 0) {
            ((TextField) field).setString((String) text);
        }
    }

    public static void setFullScreen(Object canvas, boolean fullScreen) {
        if (StaticAccessors.ready() > 0) {
            ((Canvas) canvas).setFullScreenMode(fullScreen);
        }
    }

    public static String getFieldText(Object field) {
        return (Config.ready() > 0) ? ((TextField) field).getString() : null;
    }

    /**
     * When StringDecoder.ready() is not positive this yields 0, so each XORed key reduces to its
     * constant.
     */
    public static int toInt(Object value) {
        return (StringDecoder.ready() > 0) ? Config.decodeInt(value) : 0;
    }

    /**
     * Drops the cached form and the table; cinitclone must run again before another form is built,
     * since the constructor reads the table.
     */
    public static void clears() {
        instance = null;
        encodedChars = null;
    }

    /**
     * Declared without an initializer, so the value the static block assigns through cinitclone is
     * not overwritten.
     */
    private static short[] encodedChars;

    /**
     * Called from the static block and able to refill the table after clears.
     */
    public static void cinitclone() {
        encodedChars = new short[] {
            2249, 2154, 2275, 2218, 2303, 2298, 2218, 2302, 2275, 2279,
            2287, 2218, 2215, 2218, 2249, 2154, 2275, 2218, 2283, 2278,
            2278, 2218, 2234, 2218, 2459, 5705, 2218, 2303, 2298, 2218,
            2284, 2303, 2278, 2278, 2218, 2302, 2275, 2279, 2287, 2379,
            2402, 2533, 2428, 2341, 2416, 2421, 688, 670, 7210, 727, 642,
            647, 1236, 1260, 1150, 1264, 1188, 1265, 1268, 3092, 3560, 3117,
            2001, 2029, 2026, 1892, 2033
        };
    }
}
