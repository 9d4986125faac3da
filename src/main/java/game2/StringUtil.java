/*
 * Formats durations and numbers as text, splits strings, reads length-prefixed byte arrays and
 * hands URLs or records to the platform, all through static helpers with no instances. Every fixed
 * piece of text is produced at run time by one of the safeDecode methods from the shared short
 * table plus keys built by XOR-ing literals with accessor values. The random source and short
 * table are static fields set up when the class loads and cleared by clears(). They are read only
 * through getters that return null when a gate check fails, so callers depend on cinitclone()
 * having run and the gates passing.
 */
package game2;

import app.main2.StringDecoder;
import app.main2.FieldAccessors;
import app.main2.ConstantAccessors;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

public final class StringUtil {
  static {
    // The class is registered with id 101 before cinitclone() fills the static fields, so both
    // happen once when the class loads.
    Static.regClass(101);
    cinitclone();
  }

  private static Random random;

  private static short[] shortTable;

  /**
   * Drops both static references; after this, calls that decode text or use randomness need
   * cinitclone() to run again first.
   */
  public static void clears() {
    random = null;
    shortTable = null;
  }

  /**
   * Rebuilds the decoding table and a fresh Random, so it also serves to restore state after
   * clears().
   */
  public static void cinitclone() {
    shortTable=new short[]{1620, 1096, 2210, 2426, 1993, 2703, 3082, 1735, 652, 2787, 2813, 2787, 2730, 2751, 2751};
    random = new Random();
  }

  /**
   * Shifts nextRandom's result down by 7, so a draw in 0..13 becomes -7..6.
   */
  public static int randomOffset() {
    return ConstantAccessors.nextRandom(getRandom(), 14)-7;
  }

  public static int randomInt(int max) {
    return ConstantAccessors.nextRandom(getRandom(), max);
  }

  /**
   * Breaks secs into days, hours, minutes and seconds, carrying each unit only once it reaches its
   * limit (60, 60, 24). Only the two largest units are shown: 3725 seconds gives min 62 then h 1,
   * min 2, so the hour branch prints hours and minutes and drops the 5 seconds. Below one hour it
   * prints minutes and seconds, each prefixed with decoded padding text when 9 or less.
   */
  public static String formatDuration(int secs) {
    int min = 0,
        h = 0,
        d = 0;

    if(secs>=60) {
      min = secs/60;
      secs = secs%60;
    }

    if( min>=60 ) {
      h = min/60;
      min = min%60;
    }

    if( h>=24 ) {
      d = h/24;
      h = h%24;
    }


    String result = TextAccessors.emptyString();
    // Day branch: day count, decoded text, hour count, decoded text; minutes and seconds are
    // dropped.
    if( d>0 ) {
      StringBuffer buffer = new StringBuffer(ValueAccessors.asString(TextAccessors.toText(
          StringDecoder.append(new StringBuffer(ValueAccessors.asString(result)), d))));
      short[] table = getShortTable();
      int key = unboxInt(ConstantAccessors.afterDaysCipherKey());
      StringBuffer buffer2 = StringDecoder.append(new StringBuffer(ValueAccessors.asString(TextAccessors.toText(
          BufferAccessors.append(buffer, safeDecodeC(table, 0x1abe01 ^ unboxInt(BufferAccessors.afterDaysOffsetKey()),
              0xdcfb ^ unboxInt(ValueAccessors.afterDaysBaseKey()), 0x1aa172 ^ key))))), h);
      short[] table2 = getShortTable();
      int key2 = unboxInt(ValueAccessors.afterDayHoursCipherKey());
      result = TextAccessors.toText(BufferAccessors.append(buffer2,
          safeDecodeA(table2, 0x1abaa7 ^ unboxInt(TextAccessors.afterDayHoursOffsetKey()),
              0x1aaf7f ^ unboxInt(BufferAccessors.afterDayHoursBaseKey()), 0xd805 ^ key2)));

    } else if( h>0 ) {
      StringBuffer buffer = new StringBuffer(ValueAccessors.asString(TextAccessors.toText(
          StringDecoder.append(new StringBuffer(ValueAccessors.asString(result)), h))));
      short[] table = getShortTable();
      int key = unboxInt(BufferAccessors.afterHoursCipherKey());
      StringBuffer buffer2 = StringDecoder.append(new StringBuffer(ValueAccessors.asString(TextAccessors.toText(
          BufferAccessors.append(buffer, safeDecodeA(table, 0x1ab6a5 ^ unboxInt(ConstantAccessors.afterHoursOffsetKey()),
              0x1ac1c6 ^ unboxInt(BufferAccessors.afterHoursBaseKey()), 0x1ab2c2 ^ key))))), min);
      short[] table2 = getShortTable();
      int key2 = unboxInt(ValueAccessors.afterHourMinutesCipherKey());
      result = TextAccessors.toText(BufferAccessors.append(buffer2,
          safeDecodeE(table2, 0xdbe4 ^ unboxInt(StringDecoder.afterHourMinutesOffsetKey()),
              0x1abe27 ^ unboxInt(ConstantAccessors.afterHourMinutesBaseKey()), 0x1abbdb ^ key2)));

    } else {
      // Values of 10 or more are appended as is; smaller ones get a decoded piece placed before
      // the number.
      if( min>9 )
        result = TextAccessors.toText(StringDecoder.append(new StringBuffer(ValueAccessors.asString(result)),min));
      else {
        StringBuffer buffer = new StringBuffer(ValueAccessors.asString(result));
        short[] table = getShortTable();
        int key = unboxInt(StringDecoder.beforeMinutesCipherKey());
        result = TextAccessors.toText(StringDecoder.append(BufferAccessors.append(buffer,
                        safeDecodeB(table, 0x1abe0f ^ unboxInt(ConstantAccessors.beforeMinutesOffsetKey()),
                            0x1ab249 ^ unboxInt(BufferAccessors.beforeMinutesBaseKey()), 0x1ac8dd ^ key)),min));
      }

      // A decoded piece always sits between the minutes and the seconds.
      StringBuffer minutesBuffer = new StringBuffer(ValueAccessors.asString(result));
      short[] table = getShortTable();
      int key = unboxInt(BufferAccessors.afterMinutesCipherKey());
      result = TextAccessors.toText(BufferAccessors.append(minutesBuffer,
               safeDecodeB(table, 0x1aba0e ^ unboxInt(FieldAccessors.afterMinutesOffsetKey()),
                   0x1ab662 ^ unboxInt(StringDecoder.afterMinutesBaseKey()), 0xdb91 ^ key)));
      if( secs>9 )
        result = TextAccessors.toText(StringDecoder.append(new StringBuffer(ValueAccessors.asString(result)),secs));
      else {
        StringBuffer secondsBuffer = new StringBuffer(ValueAccessors.asString(result));
        short[] table2 = getShortTable();
        int key2 = unboxInt(ConstantAccessors.beforeSecondsCipherKey());
        result = TextAccessors.toText(StringDecoder.append(BufferAccessors.append(secondsBuffer,
                        safeDecodeA(table2, 0x1ac96a ^ unboxInt(ConstantAccessors.beforeSecondsOffsetKey()),
                            0x1aaac7 ^ unboxInt(StringDecoder.beforeSecondsBaseKey()), 0x1ab212 ^ key2)),secs));
      }
    }
    return result;
  }
  /**
   * Empty input returns the empty string at once, so charAt(0) below is never reached on an empty
   * string.
   */
  public static String addThousandsSeparators(String absSum) {
    String result = TextAccessors.emptyString();
    String sumSign = TextAccessors.emptyString();
    if (!ConstantAccessors.equals(absSum, TextAccessors.emptyString())) {
      // A leading '-' is removed from the digits and replaced by a decoded sign prefix that is put
      // back in front at the end.
      if (ConstantAccessors.charAt(absSum, 0) == '-') {
        short[] table = getShortTable();
        int key = unboxInt(TextAccessors.signPrefixCipherKey());
        sumSign = safeDecodeE(table, 0x1aab38 ^ unboxInt(FieldAccessors.signPrefixOffsetKey()),
            0x1abada ^ unboxInt(ConstantAccessors.signPrefixBaseKey()), 0x1ac3af ^ key);
        absSum = ConstantAccessors.substring(absSum, 1);
      }
      // Walks right to left, prepending each char; the position from the right is length-1-i. For
      // "1234567", positions 3 and 6 (chars '4' and '1') get a separator after them, giving 1,
      // 234, 567 joined by separators. Position 0 is excluded so no separator trails the last
      // digit.
      for (int i=ConstantAccessors.length(absSum)-1; i>=0; i--) {
        // insert a separator after every third digit counted from the right
        if(((ConstantAccessors.length(absSum)-1-i)%3==0) && ConstantAccessors.length(absSum)-1-i>0) {
          StringBuffer buffer = new StringBuffer(StringDecoder.charString(ConstantAccessors.charAt(absSum, i)));
          short[] table = getShortTable();
          int key = unboxInt(StringDecoder.groupSeparatorCipherKey());
          result = TextAccessors.toText(BufferAccessors.append(BufferAccessors.append(buffer,
                                          safeDecodeD(table, 0xdc6c ^ unboxInt(TextAccessors.groupSeparatorOffsetKey()),
                                              0x1abe26 ^ unboxInt(ConstantAccessors.groupSeparatorBaseKey()), 0x1abb6e ^ key)),
                                  result));


        } else {
          result = TextAccessors.toText(BufferAccessors.append(new StringBuffer(StringDecoder.charString(ConstantAccessors.charAt(absSum, i))), result));
        }
      }
      return TextAccessors.toText(BufferAccessors.append(new StringBuffer(ValueAccessors.asString(sumSign)),result));
    }
    return result;
  }

  /**
   * Replaces every occurrence of separator in s with lineBreak by cutting off the text before each
   * match, appending it with lineBreak, and continuing on the rest. "a,b" with "," yields "a",
   * lineBreak, "b".
   */
  public static String split(String s, String separator, String lineBreak) {
    StringBuffer result = new StringBuffer();
    while (true) {
      int idx = ConstantAccessors.indexOf(s, separator);
      if (idx == -1) {
        BufferAccessors.append(result, s);
        return TextAccessors.toText(result);
      } else {
        BufferAccessors.append(result, TextAccessors.toText(BufferAccessors.append(
            new StringBuffer(ValueAccessors.asString(FieldAccessors.substring(s, 0, idx))), lineBreak)));
        s = ConstantAccessors.substring(s, idx+ConstantAccessors.length(separator));
      }
    }
  }

  /**
   * The exit notice runs in finally, so the MIDlet is told to exit whether or not the platform
   * request throws.
   */
  public static void openUrlAndExit(String url) {
    try {
      platformRequest(ValueAccessors.midlet(), url);
    } catch (Exception e) {
      TextAccessors.printError(e);
    } finally {
      notifyExit(ValueAccessors.midlet());
    }
  }

  /**
   * Passes recordId, a decoded message followed by value, and two Item2 objects with empty text
   * and ids 88827 and 88828 to FieldAccessors.dispatch.
   */
  public static void writeRecord(String recordId, short value) {
    short[] table = getShortTable();
    int key = unboxInt(BufferAccessors.recordMessageCipherKey());
    FieldAccessors.dispatch( recordId,
            TextAccessors.toText(StringDecoder.append( new StringBuffer(safeDecodeA(table,
                0x1ac92e ^ unboxInt(ConstantAccessors.recordMessageOffsetKey()),
                0x1aba20 ^ unboxInt(BufferAccessors.recordMessageBaseKey()), 0x1ac3bb ^ key)),value)),
            new Item2(TextAccessors.emptyString(), StringDecoder.defaultArgument(), 88827, null),
            new Item2(TextAccessors.emptyString(), StringDecoder.defaultArgument(), 88828, null));
  }

  /**
   * Reads a length first, then exactly that many bytes from the packet's input. Any exception is
   * printed and null is returned, so callers must check for null.
   */
  public static byte[] readBytes(Packet packet) {
    try {
      byte[] data = new byte[ConstantAccessors.readLength(BufferAccessors.inputOf(packet))];
      FieldAccessors.readFully(BufferAccessors.inputOf(packet), data);
      return data;
    } catch (Exception e) {
      TextAccessors.printError(e);
      return null;
    }
  }

  public static byte[] readBytes(DataInputStream dis) {
    try {
      byte [] data = new byte[ConstantAccessors.readLength(dis)];
      FieldAccessors.readFully(dis,data);
      return data;
    } catch(Exception e) {
      TextAccessors.printError(e);
    }
    return null;
  }

  /**
   * Cuts s at each separator, keeping empty pieces, and always adds the remainder last. The array
   * therefore has one element more than the number of matches: "a,,b" gives {"a", "", "b"}, and a
   * string with no separator gives a one-element array.
   */
  public static String[] split(String s, String separator) {
    ItemList list = new ItemList();

    int idx = ConstantAccessors.indexOf(s, separator);
    while( idx>=0 ) {
      FieldAccessors.addItem(list, FieldAccessors.substring(s, 0, idx));
      s = ConstantAccessors.substring(s, idx+ConstantAccessors.length(separator));
      idx = ConstantAccessors.indexOf(s, separator);
    }
    FieldAccessors.addItem(list, s);
    String array[] = new String[ConstantAccessors.size(list)];
    if( ConstantAccessors.size(list)>0) {
      for(int i=0;i<ConstantAccessors.size(list);i++) {
        array[i] = (String)ValueAccessors.elementAt(list, i);
      }
    }

    return array;
  }

  /**
   * Same length-then-bytes read as readBytes(Packet), with null returned after printing the error
   * on any exception.
   */
  public static byte[] readRecordBytes( Packet packet ) {
    try {
      byte []recordData = new byte[ConstantAccessors.readLength(BufferAccessors.inputOf(packet))];
      FieldAccessors.readFully(BufferAccessors.inputOf(packet),recordData);
      return recordData;
    } catch(Exception e) {
      TextAccessors.printError(e);
    }
    return null;
  }

  /**
   * Returns the int value only when gateField() is positive; otherwise 0. This silently changes
   * the keys built from it.
   */
  public static int unboxInt(Object o) {
    return FieldAccessors.gateField()>0?ValueAccessors.asInt(o):0;
  }

  /**
   * Returns null instead of the field when gateStatic() is negative.
   */
  public static Random getRandom(){ return BufferAccessors.gateStatic()>=0?random:null; }

  public static short[] getShortTable() {
    return BufferAccessors.gateStatic()>=0?shortTable:null;
  }

  /**
   * The request is made only when gateField() is positive; otherwise nothing is sent and false is
   * returned.
   */
  public static boolean platformRequest(Object midlet,Object url){
    return FieldAccessors.gateField()>0?((MIDlet)midlet).platformRequest((String)url):false;
  }

  /**
   * The exit notice is sent only when gateConstant() is not negative.
   */
  public static void notifyExit(Object midlet) {
    if( ConstantAccessors.gateConstant()>=0 )
      ((MIDlet)midlet).notifyDestroyed();


  }

  // Each decoder returns null when its gate check fails.
  public static String safeDecodeA(Object data, int offset, int base, int key) {
    return (FieldAccessors.gateField() > 0) ? TextAccessors.decodeShorts((short[])data, offset, base, key) : null;
  }

  /**
   * Checks gateConstant() >= 0 before calling FieldAccessors.decodeShorts.
   */
  public static String safeDecodeB(Object data, int offset, int base, int key) {
    return (ConstantAccessors.gateConstant() >= 0) ? FieldAccessors.decodeShorts((short[])data, offset, base, key) : null;
  }

  /**
   * Checks gateConfig() >= 0 before calling ConstantAccessors.decodeShorts.
   */
  public static String safeDecodeC(Object data, int offset, int base, int key) {
    return (ValueAccessors.gateConfig() >= 0) ? ConstantAccessors.decodeShorts((short[])data, offset, base, key) : null;
  }

  /**
   * Requires gateStatic() to be strictly positive, unlike getRandom and getShortTable, which
   * accept zero.
   */
  public static String safeDecodeD(Object data, int offset, int base, int key) {
    return (0 < BufferAccessors.gateStatic()) ? BufferAccessors.decodeShorts((short[])data, offset, base, key) : null;
  }

  /**
   * Same strict gateStatic() check as safeDecodeD, but decodes through ValueAccessors.
   */
  public static String safeDecodeE(Object data, int offset, int base, int key) {
    return (0 < BufferAccessors.gateStatic()) ? ValueAccessors.decodeShorts((short[])data, offset, base, key) : null;
  }
}
