/*
 * A form for entering a time span in three numeric fields, with OK and exit commands, kept as a
 * single shared instance. updateTime fills the fields from the current time and shows the form.
 * commandAction, on OK, parses the fields into milliseconds and stores them in
 * BufferHolder.totalMillis. Either command then returns the display to the game canvas. The labels
 * are decoded from encodedShorts in the constructor, so that array must be filled first; the
 * static block does this when the class loads. Every LCDUI call goes through a static helper that
 * acts only when a guard value passes.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public final class TimerForm
  extends Form
  implements CommandListener
{
  /**
   * Set by getInstance and dropped by clears.
   */
  private static TimerForm instance;
  /**
   * Kept so that commandAction can match the OK command by reference.
   */
  private Command okCommand;
  private TextField hoursField;
  private TextField minutesField;
  private TextField secondsField;
  /**
   * The constructor reads each label from a slice of this array by offset, length and key.
   */
  private static short[] encodedShorts;
  
  static
  {
    Static.regClass(88);
    cinitclone();
  }
  
  public static void cinitclone()
  {
    encodedShorts = new short[] { 2249, 2154, 2275, 2218, 2303, 2298, 2218, 2302, 2275, 2279, 2287, 2218, 2215, 2218, 2249, 2154, 2275, 2218, 2283, 2278, 2278, 2218, 2234, 2218, 2459, 5705, 2218, 2303, 2298, 2218, 2284, 2303, 2278, 2278, 2218, 2302, 2275, 2279, 2287, 2379, 2402, 2533, 2428, 2341, 2416, 2421, 688, 670, 7210, 727, 642, 647, 1236, 1260, 1150, 1264, 1188, 1265, 1268, 3092, 3560, 3117, 2001, 2029, 2026, 1892, 2033 };
  }
  
  public TimerForm()
  {
    super(decodeTitle(getEncodedShorts(), 0x1AC8EF ^ toInt(Lists.titleOffsetSeed()), 0xDC27 ^ toInt(Display2.titleLengthSeed()), 0x1AC16A ^ toInt(Display2.titleKeySeed())));
    // Constraint 2 is TextField.NUMERIC and the maximum size is 3, so each field accepts at most
    // three digits (0 to 999).
    TextField textField = new TextField(decodeHoursLabel(getEncodedShorts(), 0x1AAEC6 ^ toInt(Lists.hoursOffsetSeed()), 0xDC0F ^ toInt(Display2.hoursLengthSeed()), 0x1AA607 ^ toInt(Display2.hoursKeySeed())), ValueAccessors.initialFieldText(), 3, 2);
    this.hoursField = textField;
    appendItem(this, textField);
    textField = new TextField(decodeMinutesLabel(getEncodedShorts(), 0x1AB30A ^ toInt(CodecUtil.minutesOffsetSeed()), 0x1AAB25 ^ toInt(ValueAccessors.minutesLengthSeed()), 0x1AB4BF ^ toInt(SafeAccessors.minutesKeySeed())), ValueAccessors.initialFieldText(), 3, 2);
    this.minutesField = textField;
    appendItem(this, textField);
    textField = new TextField(decodeSecondsLabel(getEncodedShorts(), 0x1ABA76 ^ toInt(ResourceAccess.secondsOffsetSeed()), 0x1ABE00 ^ toInt(ResourceAccess.secondsLengthSeed()), 0x1AAE40 ^ toInt(CodecUtil.secondsKeySeed())), ValueAccessors.initialFieldText(), 3, 2);
    this.secondsField = textField;
    appendItem(this, textField);
    // Command type 4 is Command.OK, with priority 0.
    this.okCommand = new Command(decodeCommandLabel(getEncodedShorts(), 0x1AC57D ^ toInt(Lists.okOffsetSeed()), 0x1AB6DC ^ toInt(CodecUtil.okLengthSeed()), 0x1AA303 ^ toInt(ValueAccessors.okKeySeed())), 4, 0);
    addCommandTo(this, this.okCommand);
    // Type 7 is Command.EXIT. It is not stored, so commandAction handles it through the non-OK
    // branch.
    addCommandTo(this, new Command(decodeCommandLabel(getEncodedShorts(), 0x1AAAD9 ^ toInt(CodecUtil.exitOffsetSeed()), 0x1AB62C ^ toInt(CodecUtil.exitLengthSeed()), 0x1AAC58 ^ toInt(Display2.exitKeySeed())), 7, 0));
    // The form is its own listener, so both commands arrive at commandAction.
    bindCommandListener(this, this);
  }
  
  public final void updateTime()
  {
    // The fields receive minutes, hours and days, as read back in commandAction
    long l = CodecUtil.getTimeMillis() / 60000L;
    // For example, 93,780,000 ms gives 1563 minutes. Then 1563 % 60 = 3, 1563 / 60 = 26, 26 % 24 =
    // 2 and 26 / 24 = 1, so the fields show 3, 2 and 1.
    String str = SafeAccessors.longToString(l % 60L);
    setFieldText(getSecondsField(this), str);
    l /= 60L;
    str = SafeAccessors.longToString(l % 24L);
    setFieldText(getMinutesField(this), str);
    l /= 24L;
    str = SafeAccessors.longToString(l);
    setFieldText(getHoursField(this), str);
    // The form is shown only after all three fields are set.
    setCurrent(getDisplay(ResourceAccess.getMidlet()), this);
  }
  
  @Override
  public final void commandAction(Command command, Displayable displayable)
  {
    // Any other command, such as exit, skips parsing and leaves totalMillis unchanged.
    if (command == getOkCommand(this))
    {
      // Holds the day count first and is later overwritten with the total.
      long total = 0L;
      int i = 0;
      int j = 0;
      try
      {
        String str = getFieldText(getHoursField(this));
        // Values start at zero, so a field that fails to parse keeps zero while the others are
        // still read.
        total = Lists.parseInt(str);
      }
      catch (Exception ignored) {
        // a field that cannot be parsed counts as zero
      }
      try
      {
        String str = getFieldText(getMinutesField(this));
        i = Lists.parseInt(str);
      }
      catch (Exception ignored) {
        // a field that cannot be parsed counts as zero
      }
      try
      {
        String str = getFieldText(getSecondsField(this));
        j = Lists.parseInt(str);
      }
      catch (Exception ignored) {
        // a field that cannot be parsed counts as zero
      }
      // Total milliseconds: the fields count days, hours and minutes, so days 1, hours 2,
      // minutes 3 gives (3 + (2 + 1*24)*60)*60*1000 = 93,780,000 milliseconds.
      total = (j + (i + total * 24L) * 60L) * 60L * 1000L;
      // The arithmetic is done in long, so even three fields of 999 give about 8.7e10 ms without
      // overflow.
      BufferHolder.totalMillis = total;
    }
    // Runs for every command: the canvas becomes current again and is then switched to full-screen
    // mode.
    setCurrent(getDisplay(ResourceAccess.getMidlet()), CodecUtil.getCanvas());
    setFullScreen(CodecUtil.getCanvas(), true);
  }
  
  /**
   * Builds the form on the first call, when currentInstance returns null, and returns the same
   * form after that.
   */
  public static TimerForm getInstance()
  {
    if (currentInstance() == null) {
      instance = new TimerForm();
    }
    return currentInstance();
  }
  
  /**
   * After this call, getInstance builds a new form that reads encodedShorts. cinitclone must
   * therefore run again before the form is needed.
   */
  public static void clears()
  {
    instance = null;
    encodedShorts = null;
  }
  
  public static String decodeTitle(Object data, int offset, int length, int key)
  {
    // Returns null instead of a title when ResourceAccess.guardValue() is not positive.
    return ResourceAccess.guardValue() > 0 ? ValueAccessors.decode((short[])data, offset, length, key) : null;
  }
  
  public static int appendItem(Object form, Object item)
  {
    // Returns the index from Form.append, or 0 without appending when the guard is negative.
    return Lists.guardValue() >= 0 ? ((Form)form).append((Item)item) : 0;
  }
  
  public static String decodeHoursLabel(Object data, int offset, int length, int key)
  {
    return SafeAccessors.guardValue() > 0 ? CodecUtil.decode((short[])data, offset, length, key) : null;
  }
  
  public static String decodeMinutesLabel(Object data, int offset, int length, int key)
  {
    return SafeAccessors.guardValue() > 0 ? Lists.decode((short[])data, offset, length, key) : null;
  }
  
  public static String decodeSecondsLabel(Object data, int offset, int length, int key)
  {
    // This guard needs ValueAccessors.guardValue() to be negative, unlike most of the other
    // helpers.
    return ValueAccessors.guardValue() < 0 ? Display2.decode((short[])data, offset, length, key) : null;
  }
  
  public static void addCommandTo(Object displayable, Object command)
  {
    // Does nothing when the guard is not positive, so the command would not be added.
    if (Lists.guardValue() > 0) {
      ((Displayable)displayable).addCommand((Command)command);
    }
    return;
  }
  
  public static String decodeCommandLabel(Object data, int offset, int length, int key)
  {
    return ResourceAccess.guardValue() > 0 ? ResourceAccess.decode((short[])data, offset, length, key) : null;
  }
  
  public static void bindCommandListener(Object displayable, Object listener)
  {
    if (Display2.guardValue() > 0) {
      ((Displayable)displayable).setCommandListener((CommandListener)listener);
    }
    return;
  }
  
  public static void setCurrent(Object display, Object displayable)
  {
    // Accepts a guard of zero, while most of the other helpers need a positive value.
    if (Display2.guardValue() >= 0) {
      ((Display)display).setCurrent((Displayable)displayable);
    }
    return;
  }
  
  public static void setFullScreen(Object canvas, boolean fullScreen)
  {
    if (CodecUtil.guardValue() > 0) {
      ((Canvas)canvas).setFullScreenMode(fullScreen);
    }
    return;
  }
  
  public static TextField getSecondsField(Object form)
  {
    return Lists.guardValue() > 0 ? ((TimerForm)form).secondsField : null;
  }
  
  public static TextField getMinutesField(Object form)
  {
    return CodecUtil.guardValue() > 0 ? ((TimerForm)form).minutesField : null;
  }
  
  public static TextField getHoursField(Object form)
  {
    // Like decodeSecondsLabel, this helper needs a negative ValueAccessors guard to return the
    // field.
    return ValueAccessors.guardValue() < 0 ? ((TimerForm)form).hoursField : null;
  }
  
  public static Display getDisplay(Object midlet)
  {
    return SafeAccessors.guardValue() > 0 ? Display.getDisplay((MIDlet)midlet) : null;
  }
  
  public static void setFieldText(Object field, Object text)
  {
    // Leaves the field text unchanged when the guard is not positive.
    if (SafeAccessors.guardValue() > 0) {
      ((TextField)field).setString((String)text);
    }
    return;
  }
  
  public static String getFieldText(Object field)
  {
    // A null result here makes Lists.parseInt throw or fail in commandAction, and the catch then
    // counts that field as zero.
    return ResourceAccess.guardValue() > 0 ? ((TextField)field).getString() : null;
  }
  
  public static Command getOkCommand(Object form)
  {
    return SafeAccessors.guardValue() > 0 ? ((TimerForm)form).okCommand : null;
  }
  
  public static TimerForm currentInstance()
  {
    // Returns null when the guard fails even if a form exists, so getInstance builds a new one.
    return CodecUtil.guardValue() > 0 ? instance : null;
  }
  
  public static short[] getEncodedShorts()
  {
    return Display2.guardValue() >= 0 ? encodedShorts : null;
  }
  
  public static int toInt(Object value)
  {
    // Gives 0 when the guard fails, so the XOR in the constructor then leaves its constant
    // unchanged.
    return Display2.guardValue() > 0 ? ResourceAccess.intValue(value) : 0;
  }
}
