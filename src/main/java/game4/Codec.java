/*
 * Builds text descriptions of a coded entry from a shared static table of encoded shorts. The
 * table is filled when the class loads, returned by loadShorts and released by clears. Every
 * decodeVia method hands the table plus three XOR-derived integers to one external slicer, guarded
 * by a size check. summary joins the entry's text, one decoded segment and the key of the offset.
 * details uses the result of SafeAccessors.codeOf to choose one of five layouts, most of which
 * chain four decoded segments into a StringBuffer with offset corrections in between.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

/**
 * Each instance pairs a category code and an offset with a Panel. The static members work on one
 * table shared by every instance.
 */
public final class Codec
{
  /**
   * Shared by all instances and handed out by loadShorts as the same array, not a copy. It is null
   * after clears until cinitclone runs again.
   */
  private static short[] encodedShorts;

  /**
   * Neither constructor sets this, so it keeps the default 0 unless assigned from outside.
   */
  public byte code;
  /**
   * details subtracts a per-layout amount from this value for one appended segment and passes it
   * unchanged to another.
   */
  public int offset;

  public Panel panel;

  /**
   * The class is registered with Static before the table is filled, so the registration happens
   * even if building the table were to fail.
   */
  static
  {
    Static.regClass(146);
    cinitclone();
  }

  /**
   * Public and idempotent, so calling it again after clears restores a fresh table; each call
   * allocates a new array.
   */
  public static void cinitclone()
  {
    encodedShorts = new short[] 
       { 
         (short) 1509,        (short) 888, (short) 898, (short) 906, 
         (short) 2329,        (short) 1998, (short) 1629, (short) 1430, 
         (short) 864,         (short) 872, (short) 886, (short) 1052, 
         (short) 563,         (short) 2035, (short) 2043, (short) 2213, 
         (short) 1689,        (short) 806, 
         (short) 2401,        (short) 2409, (short) 2335, (short) 2062 
       };
  }

  public Codec() {
    super();
  }

  /**
   * The byte index is sign-extended, so an index from -128 to -1 throws
   * ArrayIndexOutOfBoundsException, and an index beyond the panel array's length does too.
   */
  public Codec(byte index, int offset) {
    super();
    this.offset = offset;
    panel = CodecUtil.panels()[index];
  }

  /**
   * The six decodeVia methods differ only in their guard and their slicer, and each returns null
   * when its guard fails. This one runs CodecUtil.sliceE only when Lists.length() is at least 1.
   * The cast throws ClassCastException if ob is not a short[].
   */
  public static String decodeViaCodecUtil(Object ob, 
                                          int ch, 
                                          int cl, 
                                          int len)
  {
    String tr;
    if (Lists.length() > 0)
    {
      tr = CodecUtil.sliceE(((short[]) ob), 
                                      ch, 
                                      cl, 
                                      len);
    }
    else
    {
      tr = null;
    }
    return tr;
  }
  
  /**
   * Needs CodecUtil.sizeC1() of at least 1, unlike decodeViaDisplay, which also accepts 0 for the
   * same counter.
   */
  public static String decodeViaSafe(Object ob, 
                                     int ch, 
                                     int cl, 
                                     int len)
  {
    String tr;
    if (CodecUtil.sizeC1() > 0)
    {
      tr = SafeAccessors.sliceB(((short[]) ob), 
                                               ch, 
                                               cl, 
                                               len);
    }
    else
    {
      tr = null;
    }
    return tr;
  }

  public static String decodeViaLists(Object ob, 
                                      int ch, 
                                      int cl, 
                                      int len)
  {
    String tr;
    if (CodecUtil.sizeC1() > 0)
    {
      tr = Lists.slice(((short[]) ob), 
                                    ch, 
                                    cl, 
                                    len);
    }
    else
    {
      tr = null;
    }
    return tr;
  }

  /**
   * The >= 0 guard passes whenever sizeC1 is non-negative, including when it is empty.
   */
  public static String decodeViaDisplay(Object ob, 
                                        int ch, 
                                        int cl, 
                                        int len)
  {
    String tr;
    if (CodecUtil.sizeC1() >= 0)
    {
      tr = Display2.sliceD(((short[]) ob), 
                                            ch, 
                                            cl, 
                                            len);
    }
    else
    {
      tr = null;
    }
    return tr;
  }

  /**
   * The guard reads Display2.sizeT2, unlike the three methods above, which check CodecUtil.sizeC1.
   */
  public static String decodeViaValue(Object ob,
                                      int ch,
                                      int cl,
                                      int len)
  {
    String tr;
    if (Display2.sizeT2() >= 0)
    {
      tr = ValueAccessors.decodeSlice(((short[]) ob), 
                                             ch, 
                                             cl, 
                                             len);
    }
    else
    {
      tr = null;
    }
    return tr;
  }
  
  /**
   * Returns null either when SafeAccessors.loadCount() is 0 or negative or after clears has run.
   * The decoders then cast null, which succeeds, and pass it on to their slicer.
   */
  public static short[] loadShorts()
  {
    short[] eol;
    if (SafeAccessors.loadCount() > 0)
    {
      eol = Codec.encodedShorts;
    } 
    else
    {
      eol = null;
    }
    return eol;
  }

  /**
   * Like decodeViaDisplay, this passes on an empty list because it tests >= 0.
   */
  public static String decodeViaResource(Object ob, 
                                         int ch, 
                                         int cl, 
                                         int len)
  {
    String tr;
    if (Lists.length() >= 0)
    {
      tr = ResourceAccess.sliceTail(((short[]) ob), 
                                   ch, 
                                   cl, 
                                   len);
    }
    else
    {
      tr = null;
    }
    return tr;
  }

  /**
   * Falls back to 0 only when ResourceAccess.sizeR1() is negative. A 0 key leaves the XOR constant
   * it is combined with unchanged, for example 0x1abfe0 ^ 0 stays 0x1abfe0.
   */
  public static int toInt(Object obj) {
    int tr;
    if (ResourceAccess.sizeR1() >= 0)
    {
      tr = ResourceAccess.intOf(obj);
    }
    else
    {
      tr = 0;
    }
    return tr;
  }

  /**
   * The table is fetched before the key is read, and the key is read before the decoder's
   * arguments are evaluated. Each of the three decoder arguments is a fixed constant XORed with a
   * value that toInt reads at call time.
   */
  public final String summary()
  {
    String text = Lists.textOf(Lists.rawOf(this));
    short[] shorts = loadShorts();
    int key = toInt(CodecUtil.currentTable());
    return SafeAccessors.concat(text,
        decodeViaDisplay(shorts,
                 0x1ac148 ^ toInt(Display2.readEntry()),
                 0x1abe82 ^ toInt(ResourceAccess.sizeR2()),
                 0x1abfe0 ^ key),
        Lists.keyOf(ValueAccessors.readOffset(this)));
  }

  // The category code picks the layout of the description and the offset correction.
  public final String details()
  {
    String tr;

    // Codes 0, 1 and 21 to 26 fail this test and take the final else branch, whose corrected
    // offset is base - 49.
    if (SafeAccessors.codeOf(Lists.rawOf(this)) != 0 &&
        SafeAccessors.codeOf(Lists.rawOf(this)) != 1 && 
        SafeAccessors.codeOf(Lists.rawOf(this)) != 21 &&
        SafeAccessors.codeOf(Lists.rawOf(this)) != 22 &&
        SafeAccessors.codeOf(Lists.rawOf(this)) != 23 &&
        SafeAccessors.codeOf(Lists.rawOf(this)) != 24 &&
        SafeAccessors.codeOf(Lists.rawOf(this)) != 25 &&
        SafeAccessors.codeOf(Lists.rawOf(this)) != 26)
    {
      // Codes 6, 7, 8, 9 and 19 fall to the matching else branch, which corrects the offset by
      // base - 9.
      if (SafeAccessors.codeOf(Lists.rawOf(this)) != 6 &&
          SafeAccessors.codeOf(Lists.rawOf(this)) != 7 &&
          SafeAccessors.codeOf(Lists.rawOf(this)) != 8 && 
          SafeAccessors.codeOf(Lists.rawOf(this)) != 9 &&
          SafeAccessors.codeOf(Lists.rawOf(this)) != 19)
      {
        // Codes 2 to 5, 10 to 15, 17, 18 and 20 take the else branch with base - 4. Only 16 and
        // codes outside all listed sets reach the test below.
        if (SafeAccessors.codeOf(Lists.rawOf(this)) != 2 &&
            SafeAccessors.codeOf(Lists.rawOf(this)) != 3 && 
            SafeAccessors.codeOf(Lists.rawOf(this)) != 4 &&
            SafeAccessors.codeOf(Lists.rawOf(this)) != 5 &&
            SafeAccessors.codeOf(Lists.rawOf(this)) != 10 &&
            SafeAccessors.codeOf(Lists.rawOf(this)) != 11 &&
            SafeAccessors.codeOf(Lists.rawOf(this)) != 12 &&
            SafeAccessors.codeOf(Lists.rawOf(this)) != 13 && 
            SafeAccessors.codeOf(Lists.rawOf(this)) != 14 &&
            SafeAccessors.codeOf(Lists.rawOf(this)) != 15 && 
            SafeAccessors.codeOf(Lists.rawOf(this)) != 17 &&
            SafeAccessors.codeOf(Lists.rawOf(this)) != 18 && 
            SafeAccessors.codeOf(Lists.rawOf(this)) != 20)
        {
          // Code 16 builds the four-segment form with base - 2. For example, an offset of 10 gives
          // 8 for the second segment.
          if (SafeAccessors.codeOf(Lists.rawOf(this)) == 16)
          {
            int base = ValueAccessors.readOffset(this);
            String text = Lists.textOf(Lists.rawOf(this));
            short[] shorts = loadShorts();
            int key1 = toInt(ValueAccessors.readEntry14());
            // The first segment is built like summary, run through encodeText, and used to seed
            // the StringBuffer. The later steps then append to that buffer in order.
            StringBuffer sb0 = new StringBuffer(ResourceAccess.encodeText(
              SafeAccessors.concat(text,
                decodeViaLists(shorts,
                         0x1ac148 ^ toInt(ValueAccessors.readEntry1()),
                         0xdc9b ^ toInt(Display2.readEntry2()),
                         0x1ab133 ^ key1),
                Lists.keyOf(ValueAccessors.readOffset(this)))));

            short[] shorts1 = loadShorts();
            int key2 = toInt(Display2.sizeT5());
            // appendSegment adds the second decoded text, and appendText then adds base - 3 + 1.
            // base was read before any appending, so a change to the offset in between would not
            // affect this value.
            StringBuffer sb1 = Display2.appendText(
              CodecUtil.appendSegment(sb0,
                decodeViaLists(shorts1,
                         0x1aaec4 ^ toInt(ResourceAccess.readEntry5()),
                         0x1aaf5c ^ toInt(ResourceAccess.readEntry6()),
                         0x1aa882 ^ key2)),
              base - 3 + 1);

            short[] shorts2 = loadShorts();
            int key3 = toInt(Display2.sizeT10());
            // The third segment is followed by the offset read again at this point, not the cached
            // base.
            StringBuffer sb2 = Display2.appendText(
              CodecUtil.appendSegment(sb1,
                decodeViaSafe(shorts2,
                         0x1abe41 ^ toInt(ResourceAccess.readEntry7()),
                         0x1aaaff ^ toInt(ValueAccessors.readEntry4()),
                         0x1ab350 ^ key3)),
              ValueAccessors.readOffset(this));

            short[] shorts3 = loadShorts();
            int key4 = toInt(ValueAccessors.readEntry18());
            // joinText turns the finished buffer into the result after the fourth segment is
            // appended. It takes no offset.
            tr = ValueAccessors.joinText(
              CodecUtil.appendSegment(sb2,
                decodeViaDisplay(shorts3,
                         0x1ab300 ^ toInt(SafeAccessors.sizeS9()),
                         0xdc5f ^ toInt(ResourceAccess.sizeR8()),
                         0x1aba6a ^ key4)));
          }
          else
          {
            // Any code not matched above gets only the single-segment form, without the buffer
            // chain.
            String text = Lists.textOf(Lists.rawOf(this));
            short[] shorts = loadShorts();
            int key = toInt(Display2.sizeT6());
            tr = SafeAccessors.concat(text,
              decodeViaSafe(shorts,
                       0x1aab27 ^ toInt(Lists.sizeD()),
                       0x1ac244 ^ toInt(ResourceAccess.sizeR7()),
                       0x1ab161 ^ key),
              Lists.keyOf(ValueAccessors.readOffset(this)));
          }
        }
        else
        {
          // Same four-step chain as code 16, with different decoders and keys. The correction is
          // base - 5 + 1, so an offset of 20 gives 16.
          int base = ValueAccessors.readOffset(this);
          String text = Lists.textOf(Lists.rawOf(this));
          short[] shorts = loadShorts();
          int key1 = toInt(ValueAccessors.readEntry8());
          StringBuffer sb0 = new StringBuffer(ResourceAccess.encodeText(
            SafeAccessors.concat(text,
              decodeViaCodecUtil(shorts,
                       0x1aa7ff ^ toInt(ValueAccessors.readEntry11()),
                       0x1abe46 ^ toInt(SafeAccessors.sizeS1()),
                       0x1aa215 ^ key1),
              Lists.keyOf(ValueAccessors.readOffset(this)))));

          short[] shorts1 = loadShorts();
          int key2 = toInt(SafeAccessors.sizeS1());
          StringBuffer sb1 = Display2.appendText(
            CodecUtil.appendSegment(sb0,
              decodeViaSafe(shorts1,
                       0x1ac18d ^ toInt(ResourceAccess.sizeR10()),
                       0x1ab28b ^ toInt(SafeAccessors.sizeS4()),
                       0x1abd07 ^ key2)),
            base - 5 + 1);

          short[] shorts2 = loadShorts();
          int key3 = toInt(CodecUtil.sizeC2());
          StringBuffer sb2 = Display2.appendText(
            CodecUtil.appendSegment(sb1,
              decodeViaCodecUtil(shorts2,
                       0x1aa789 ^ toInt(SafeAccessors.sizeS8()),
                       0x1ac566 ^ toInt(Display2.sizeT9()),
                       0x1acafc ^ key3)),
            ValueAccessors.readOffset(this));

          short[] shorts3 = loadShorts();
          int key4 = toInt(ValueAccessors.readEntry13());
          tr = ValueAccessors.joinText(
            CodecUtil.appendSegment(sb2,
              decodeViaResource(shorts3,
                       0x1ac9a8 ^ toInt(SafeAccessors.sizeS6()),
                       0x1aba28 ^ toInt(ResourceAccess.sizeR12()),
                       0x1ab32e ^ key4)));
        }
      }
      else
      {
        // With base - 10 + 1, an offset of 10 yields 1 and an offset of 0 yields -9. Nothing here
        // clamps the value at zero.
        int base = ValueAccessors.readOffset(this);
        String text = Lists.textOf(Lists.rawOf(this));
        short[] shorts = loadShorts();
        int key1 = toInt(SafeAccessors.readEntry10());
        StringBuffer sb0 = new StringBuffer(ResourceAccess.encodeText(
          SafeAccessors.concat(text,
            decodeViaCodecUtil(shorts,
                     0x1ab68c ^ toInt(Display2.sizeT3()),
                     0x1ab608 ^ toInt(ValueAccessors.readEntry15()),
                     0x1ab07a ^ key1),
            Lists.keyOf(ValueAccessors.readOffset(this)))));

        short[] shorts1 = loadShorts();
        int key2 = toInt(ResourceAccess.sizeR4());
        StringBuffer sb1 = Display2.appendText(
          CodecUtil.appendSegment(sb0,
            decodeViaResource(shorts1,
                     0x1ac944 ^ toInt(Display2.sizeT8()),
                     0x1ac988 ^ toInt(ValueAccessors.readEntry16()),
                     0x1ace16 ^ key2)),
          base - 10 + 1);

        short[] shorts2 = loadShorts();
        int key3 = toInt(ValueAccessors.readEntry17());
        StringBuffer sb2 = Display2.appendText(
          CodecUtil.appendSegment(sb1,
            decodeViaResource(shorts2,
                     0x1aabd7 ^ toInt(Lists.sizeL1()),
                     0x1ac620 ^ toInt(Lists.sizeL2()),
                     0x1ab500 ^ key3)),
          ValueAccessors.readOffset(this));

        short[] shorts3 = loadShorts();
        int key4 = toInt(SafeAccessors.sizeS10Alt());
        tr = ValueAccessors.joinText(
          CodecUtil.appendSegment(sb2,
            decodeViaResource(shorts3,
                     0x1aa6ef ^ toInt(ValueAccessors.readEntry12()),
                     0x1ab683 ^ toInt(ResourceAccess.sizeR14()),
                     0x1aa875 ^ key4)));
      }
    }
    else
    {
      // This branch uses the largest correction, base - 50 + 1. An offset of 60 gives 11, and any
      // offset below 49 gives a negative number.
      int base = ValueAccessors.readOffset(this);
      String text = Lists.textOf(Lists.rawOf(this));
      short[] shorts = loadShorts();
      int key1 = toInt(ValueAccessors.readEntry3());
      StringBuffer sb0 = new StringBuffer(ResourceAccess.encodeText(
        SafeAccessors.concat(text,
          decodeViaDisplay(shorts,
                   0x1aab0e ^ toInt(SafeAccessors.sizeS5()),
                   0x1aa762 ^ toInt(Display2.sizeT7()),
                   0x1aada4 ^ key1),
          Lists.keyOf(ValueAccessors.readOffset(this)))));

      short[] shorts1 = loadShorts();
      int key2 = toInt(CodecUtil.sizeC3());
      StringBuffer sb1 = Display2.appendText(
        CodecUtil.appendSegment(sb0,
          decodeViaValue(shorts1,
                   0x1ac91f ^ toInt(ResourceAccess.sizeR5()),
                   0x1ab286 ^ toInt(SafeAccessors.sizeS10()),
                   0x1abf4d ^ key2)),
        base - 50 + 1);

      short[] shorts2 = loadShorts();
      int key3 = toInt(ResourceAccess.sizeR6());
      StringBuffer sb2 = Display2.appendText(
        CodecUtil.appendSegment(sb1,
          decodeViaValue(shorts2,
                   0x1ab2ea ^ toInt(ValueAccessors.readEntry7()),
                   0xdcbf ^ toInt(ValueAccessors.readEntry9()),
                   0x1aba2c ^ key3)),
        ValueAccessors.readOffset(this));

      short[] shorts3 = loadShorts();
      int key4 = toInt(Display2.sizeT9Alt());
      tr = ValueAccessors.joinText(
        CodecUtil.appendSegment(sb2,
          decodeViaDisplay(shorts3,
                   0xdcef ^ toInt(ResourceAccess.sizeR13()),
                   0x1ac928 ^ toInt(SafeAccessors.sizeS9Alt()),
                   0x1aca21 ^ key4)));
    }
    // Exactly one branch assigns tr, so it is always set here, but it can still be null if the
    // joining or concatenating helpers return null.
    return tr;
  }

  /**
   * Afterwards loadShorts returns null until cinitclone runs again, for every instance at once.
   */
  public static void clears() {
    Codec.encodedShorts = null;
  }

}
