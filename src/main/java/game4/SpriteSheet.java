/*
 * Holds one animated sprite: sprite regions, blocks of placed points split into two lists, a frame
 * table and sequence bytes, and plays and draws them. The constructor chooses a playback mode from
 * the duration and calls loadResources, which copies fields from a stored record or reads a stream
 * and passes its bytes to Display2.loadBytes. advanceFrame steps frameIndex through the frame
 * table and stores the entry it finds in frameIndexRaw; paint and paintAlternate use that entry to
 * pick a block and draw each point as a clipped region of the image cached under this sheet's key.
 * advanceFrame and setPaused share paused and nextTime, so modes 2 and 3 pause at the end of the
 * table and resume once nextTime has passed. Most field reads and calls go through static helpers
 * that return the field or make the call only when a probe value has a given sign, and otherwise
 * return a default.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class SpriteSheet
{
  
  
  /**
   * Mode comes from the duration: -1 gives 3, 0 gives 1 and any other value gives 2, so this
   * constructor never sets mode 0. Loading runs before mode is set, so mode is still 0 while it
   * runs.
   */
  public SpriteSheet(short type, long millis, int startFrame)
  {
    // instances created and discarded on construction
    new SyncVector();
    new SyncVector();
    new SyncVector();
    typeId = (short)(type & 0xFFFF);
    duration = millis;
    this.startFrame = (startFrame);
    
    callLoadResources(this);
    
    if (millis == -1L)
    {
      mode = ((byte)3);
    }
    else if (millis == 0L)
    {
      mode = ((byte)1);
    }
    else
    {
      mode = ((byte)2);
    }
  }
  
  /**
   * A pause takes effect only when CodecUtil.getDelay is positive, and any other delay forces the
   * sheet unpaused. When paused, nextTime is now plus the delay. For example, a delay of 500 at
   * time 10000 gives 10500, and advanceFrame unpauses once the current time is past that.
   */
  private void setPaused(boolean p)
  {
    if (CodecUtil.getDelay(this) > 0)
    {
      paused = p;
      if (isPausedOf(this)) {
        nextTime = (SafeAccessors.currentTime() + CodecUtil.getDelay(this));
      }
    }
    else
    {
      paused = false;
    }
  }
  
  /**
   * Returns true only if the sheet was already loaded. Otherwise it starts a load and returns
   * false even if that load works, so a paint call draws nothing until a later call finds the flag
   * set.
   */
  private boolean ensureLoaded()
  {
    boolean result;
    if (isLoadedFlag(this)) {
      result = true;
    } else {
      callLoadResources(this);
      result = false;
    }
    return result;
  }
  
  /**
   * Looks first for a record in the store under a key built from keyOf(this). If there is none, it
   * opens a stream named by a decoded prefix plus that key, reads a length and that many bytes,
   * and hands them to Display2.loadBytes. If no stream opens, or anything throws, the key is
   * passed to ResourceAccess.discard.
   */
  private void loadResources()
  {
    try
    {
      SaveData loaded = 
        (SaveData)CodecUtil.getRecord(CodecUtil.getStore(), ValueAccessors.buildKey(Display2.appendTo(new StringBuffer(), CodecUtil.keyOf(this))));
      if (loaded == null)
      {
        short[] keys = getStringKeys();
        int key = countOf(CodecUtil.slotCount());
        DataInputStream dataInputStream = 
          ValueAccessors.openInput(ValueAccessors.buildKey(Display2.appendTo(new StringBuffer(decodeStringB(keys, 
          countOf(Display2.labelA()) ^ 0x1AB287, 
          countOf(Display2.labelB()) ^ 0x1AAB29, 
          key ^ 0x1AA521)), CodecUtil.keyOf(this))));
        if (dataInputStream != null)
        {
          // The length is cast to short, so a value above 32767 wraps. For example, 40000 becomes
          // -25536, creating the array throws, and the catch below discards the key.
          byte[] data = new byte[(short)CodecUtil.readLength(dataInputStream)];
          CodecUtil.readFully(dataInputStream, data, 0, data.length);
          Display2.loadBytes(this, data);
          return;
        }
        ResourceAccess.discard(CodecUtil.keyOf(this));
        return;
      }
      SafeAccessors.currentTime();
      if (loaded != null)
      {
        // Fields are copied only from a record that reports itself loaded. The loaded flag is
        // copied last, after the data it stands for.
        if (ResourceAccess.isLoaded(loaded))
        {
          resources = ResourceAccess.getResourceMap(loaded);
          frames = ValueAccessors.getFrames(loaded);
          frameWidth = CodecUtil.getFrameWidth(loaded);
          frameCount = ValueAccessors.getFrameCount(loaded);
          indexData = ValueAccessors.getIndexData(loaded);
          extraData = CodecUtil.getExtraData(loaded);
          sequences = Lists.getSequences(loaded);
          this.loaded = ResourceAccess.isLoaded(loaded);
        }
        return;
      }
    }
    catch (Exception ex)
    {
      ValueAccessors.logError(ex);
      ResourceAccess.discard(CodecUtil.keyOf(this));
    }
  }
  
  /**
   * Does nothing while the resource list is empty. When not paused, each call moves one step in
   * the frame table. Modes 0 and 1 wrap to 0 and set finished. Mode 3 wraps and asks for a pause.
   * Mode 2 does the same, and also sets finished when it lands on the last entry after the
   * deadline has passed. While paused, the only work is to unpause once nextTime is past.
   */
  public final void advanceFrame()
  {
    if (Lists.lengthOf(Lists.getResources(this)) > 0) {
      try
      {
        if (!isPausedOf(this)) {
          switch (modeOf(this))
          {
          case 0: 
            frameIndex = ((byte)(frameIndexOf(this) + 1));
            // The index wraps once it reaches the table length, so the lookup stays in range.
            if (frameIndexOf(this) >= ResourceAccess.getFrameData(this).length)
            {
              finished = true;
              frameIndex = (0);
            }
            // For example, with a table of 4 entries and frameIndex at 3, the step gives 4, which
            // wraps to 0, so frameIndexRaw becomes entry 0.
            frameIndexRaw = (ResourceAccess.getFrameData(this)[frameIndexOf(this)]);
            break;
          case 1: 
            frameIndex = ((byte)(frameIndexOf(this) + 1));
            if (frameIndexOf(this) >= ResourceAccess.getFrameData(this).length)
            {
              frameIndex = (0);
              finished = true;
            }
            frameIndexRaw = (ResourceAccess.getFrameData(this)[frameIndexOf(this)]);
            break;
          case 2: 
            frameIndex = ((byte)(frameIndexOf(this) + 1));
            // Both sides are bytes, so this compares frameIndex with the last position of the
            // table as a byte.
            if ((frameIndexOf(this) == (byte)(ResourceAccess.getFrameData(this).length - 1)) && 
              (CodecUtil.getDeadline(this) - SafeAccessors.currentTime() < 0L)) {
              finished = true;
            }
            if (frameIndexOf(this) >= ResourceAccess.getFrameData(this).length)
            {
              frameIndex = (0);
              // The pause holds only if setPaused finds a positive delay. Otherwise playback goes
              // straight on from entry 0.
              callSetPaused(this, true);
            }
            frameIndexRaw = (ResourceAccess.getFrameData(this)[frameIndexOf(this)]);
            break;
          case 3: 
            frameIndex = ((byte)(frameIndexOf(this) + 1));
            if (frameIndexOf(this) >= ResourceAccess.getFrameData(this).length)
            {
              frameIndex = (0);
              callSetPaused(this, true);
            }
            frameIndexRaw = (ResourceAccess.getFrameData(this)[frameIndexOf(this)]);
          }
        } else if (nextTimeOf(this) - SafeAccessors.currentTime() < 0L) {
          callSetPaused(this, false);
        }
      }
      catch (Exception t) {}
    }
  }
  
  /**
   * Draws only when the sheet is loaded and not paused, and only when frameIndexRaw names an
   * existing block. Each point in the block's first list picks a sprite region by its type index,
   * and the point is skipped when no image is cached under this sheet's key.
   */
  public final void paint(ScaledGraphics g, int pX, int pY)
  {
    try
    {
      if ((callEnsureLoaded(this)) && 
        (!isPausedOf(this))) {
        if (frameIndexRawOf(this) < Lists.lengthOf(Lists.getResources(this))) {
          SyncVector imgs = ResourceAccess.getFirst((FieldPair)ResourceAccess.getItem(Lists.getResources(this), frameIndexRawOf(this)));
          for (int i = 0; i < Lists.lengthOf(imgs); i++)
          {
            Point3D coord = (Point3D)ResourceAccess.getItem(imgs, i);
            SpriteLoader frame = SafeAccessors.getSpriteFrames(this)[ValueAccessors.getTypeIndex(coord)];
            ImageEntry entry = CodecUtil.cacheLookup(CodecUtil.keyOf(this));
            if ((entry != null) && (CodecUtil.entryImage(entry) != null))
            {
              short x = SafeAccessors.getX(coord);
              short w = Lists.getWidth(frame);
              short h = SafeAccessors.getTop(frame);
              short regionX = SafeAccessors.getLeft(frame);
              short regionY = SafeAccessors.getHeight(frame);
              short clampedRX = regionX;short clampedRY = regionY;
              int w2 = w;int h2 = h;
              
              // A region origin past the image edge is reset to 0, and width and height are then
              // cut to fit. For example, with a 64-wide image, regionX 48 and w 32, w2 becomes 16.
              // With regionX 80, the origin becomes 0 and the full 32 fits.
              boolean clamp = regionX > widthOf(CodecUtil.entryImage(entry));
              if (clamp) {
                clampedRX = ((short)0);
              }
              clamp = regionY > heightOf(CodecUtil.entryImage(entry));
              if (clamp) {
                clampedRY = ((short)0);
              }
              if (clampedRX + w > widthOf(CodecUtil.entryImage(entry))) {
                w2 = widthOf(CodecUtil.entryImage(entry)) - clampedRX;
              }
              if (clampedRY + h > heightOf(CodecUtil.entryImage(entry))) {
                h2 = heightOf(CodecUtil.entryImage(entry)) - clampedRY;
              }
              // A mirror flag of 1 maps to transform 2 and any other value to 0. The target is the
              // point's x plus pX and its y offset plus pY, with anchor 0.
              drawImageAt(g, CodecUtil.entryImage(entry), clampedRX, clampedRY, w2, h2, 
                ResourceAccess.getMirror(coord) == 1 ? 2 : 0, 
                x + pX, 
                pY + Display2.getYOffset(coord), 
                0);
            }
          }
        } else {
          return;
        }
      }
    }
    catch (Exception ex)
    {
      // A drawing failure is logged, then a decoded message followed by the sheet key is printed
      // to the error stream.
      ValueAccessors.logError(ex);
      PrintStream stream = Display2.getErrStream();
      short[] keys = getStringKeys();
      int key = countOf(CodecUtil.currentCount());
      String message = decodeStringA(keys, countOf(Lists.getSizeKey()) ^ 0x1ABD82, countOf(Display2.labelC()) ^ 0x1ABE01, key ^ 0x1AB455);
      Display2.printLine(stream, ValueAccessors.buildKey(Display2.appendTo(new StringBuffer(message), CodecUtil.keyOf(this))));
    }
  }
  
  /**
   * Works the same way as paint but draws each block's second list, which holds the points whose
   * type is not 0. The same clipping applies, and its error message is built from different decode
   * keys.
   */
  public final void paintAlternate(ScaledGraphics g, int pX, int pY)
  {
    try
    {
      if ((callEnsureLoaded(this)) && 
        (!isPausedOf(this))) {
        if (frameIndexRawOf(this) < Lists.lengthOf(Lists.getResources(this))) {
          SyncVector imgs = Lists.getSecond((FieldPair)ResourceAccess.getItem(Lists.getResources(this), frameIndexRawOf(this)));
          for (int i = 0; i < Lists.lengthOf(imgs); i++)
          {
            Point3D coord = (Point3D)ResourceAccess.getItem(imgs, i);
            SpriteLoader frame = SafeAccessors.getSpriteFrames(this)[ValueAccessors.getTypeIndex(coord)];
            ImageEntry entry = CodecUtil.cacheLookup(CodecUtil.keyOf(this));
            if ((entry != null) && (CodecUtil.entryImage(entry) != null))
            {
              short x = SafeAccessors.getX(coord);
              short w = Lists.getWidth(frame);
              short h = SafeAccessors.getTop(frame);
              short regionX = SafeAccessors.getLeft(frame);
              short regionY = SafeAccessors.getHeight(frame);
              short clampedRX = regionX;short clampedRY = regionY;
              int w2 = w;int h2 = h;
              
              boolean clamp = regionX > widthOf(CodecUtil.entryImage(entry));
              if (clamp) {
                clampedRX = ((short)0);
              }
              clamp = regionY > heightOf(CodecUtil.entryImage(entry));
              if (clamp) {
                clampedRY = ((short)0);
              }
              if (clampedRX + w > widthOf(CodecUtil.entryImage(entry))) {
                w2 = widthOf(CodecUtil.entryImage(entry)) - clampedRX;
              }
              if (clampedRY + h > heightOf(CodecUtil.entryImage(entry))) {
                h2 = heightOf(CodecUtil.entryImage(entry)) - clampedRY;
              }
              drawImageAt(g, CodecUtil.entryImage(entry), clampedRX, clampedRY, w2, h2, 
                ResourceAccess.getMirror(coord) == 1 ? 2 : 0, 
                x + pX, 
                pY + Display2.getYOffset(coord), 
                0);
            }
          }
        } else {
          return;
        }
      }
    }
    catch (Exception ex)
    {
      ValueAccessors.logError(ex);
      PrintStream stream = Display2.getErrStream();
      short[] keys = getStringKeys();
      int key = countOf(Display2.currentIndex());
      String message = decodeStringA(keys, countOf(Display2.altLabelStart()) ^ 0x1AB28C, countOf(Display2.altLabelLength()) ^ 0x1AA7E3, key ^ 0x1AACED);
      Display2.printLine(stream, ValueAccessors.buildKey(Display2.appendTo(new StringBuffer(message), CodecUtil.keyOf(this))));
    }
  }
  
  /**
   * Parses the following in order: a sprite count; per sprite, one ignored short and four shorts;
   * a block count and the points of each block; a frame table; one ignored byte; three sequences;
   * and three header bytes. A null array is ignored. Failures are swallowed and the stream is
   * closed in every case.
   */
  public final void loadFromBytes(byte[] data)
  {
    if (data != null) {
      DataInputStream input = null;
      try
      {
        // The old blocks are cleared first, so a second parse replaces them rather than appending
        // to them.
        ResourceAccess.clearResources(Lists.getResources(this));
        frames = null;
        input = new DataInputStream(new ByteArrayInputStream(data));
        byte spriteCount = SafeAccessors.readByte(input);
        // The count is a signed byte, so a value above 127 reads as negative, the allocation
        // throws and parsing stops.
        frames = new SpriteLoader[spriteCount];
        for (int i = 0; i < spriteCount; i++)
        {
          SpriteLoader[] list = SafeAccessors.getSpriteFrames(this);
          Display2.readShort(input);
          list[i] = new SpriteLoader(Display2.readShort(input), Display2.readShort(input), Display2.readShort(input), Display2.readShort(input));
        }
        short blockCount = ValueAccessors.readValue(input);
        int maxLaneB = 0;
        for (int k = 0; k < blockCount; k++)
        {
          byte pointCount = SafeAccessors.readByte(input);
          SyncVector listA = new SyncVector();
          SyncVector listB = new SyncVector();
          for (int t = 0; t < pointCount; t++)
          {
            Point3D entry = 
              new Point3D(ValueAccessors.readValue(input), ValueAccessors.readValue(input), SafeAccessors.readByte(input));
            entry.type = SafeAccessors.readByte(input);
            entry.flags = SafeAccessors.readByte(input);
            // Type 0 points go to the first list, which paint draws, and every other type goes to
            // the second list, which paintAlternate draws.
            if (Lists.getPointType(entry) == 0) {
              SafeAccessors.addItem(listA, entry);
            } else {
              SafeAccessors.addItem(listB, entry);
            }
            // frameCount ends up as the largest clamped y offset among all points, or 0 when there
            // are none.
            if (maxLaneB < Lists.clampY(Display2.getYOffset(entry))) {
              maxLaneB = Lists.clampY(Display2.getYOffset(entry));
            }
          }
          SafeAccessors.addItem(Lists.getResources(this), new FieldPair(listA, listB));
        }
        // With a sprite count of 0 this index throws, parsing stops and loaded is not set.
        frameWidth = Lists.getWidth(SafeAccessors.getSpriteFrames(this)[0]);
        frameCount = (short)maxLaneB;
        short indexCount = (short)Display2.readShort(input);
        indexData = new byte[indexCount];
        for (int j = 0; j < indexCount; j++)
          ResourceAccess.getFrameData(this)[j] = ((byte)ValueAccessors.readValue(input));
        SafeAccessors.readByte(input);
        byte seqLength = SafeAccessors.readByte(input);
        ValueAccessors.sequencesOf(this)[0] = new byte[seqLength];
        for (int k = 0; k < seqLength; k++) {
          ValueAccessors.sequencesOf(this)[0][k] = SafeAccessors.readByte(input);
        }
        seqLength = SafeAccessors.readByte(input);
        ValueAccessors.sequencesOf(this)[1] = new byte[seqLength];
        for (int k = 0; k < seqLength; k++)
          ValueAccessors.sequencesOf(this)[1][k] = SafeAccessors.readByte(input);
        seqLength = SafeAccessors.readByte(input);
        // The third sequence goes to slot 3, and slot 2 keeps whatever it held.
        ValueAccessors.sequencesOf(this)[3] = new byte[seqLength];
        for (int k = 0; k < seqLength; k++) {
          ValueAccessors.sequencesOf(this)[3][k] = SafeAccessors.readByte(input);
        }
        // The flag is set before the header bytes, so a stream that ends here still counts as
        // loaded and keeps the default header values.
        loaded = true;
        // header defaults follow the sequence lengths; trailing bytes override them when present
        try
        {
          // For example, a sequence of length 10 gives a default of 3.
          Display2.getHeader(this)[0] = ((byte)(ValueAccessors.sequencesOf(this)[0].length - 7));
          Display2.getHeader(this)[1] = ((byte)(ValueAccessors.sequencesOf(this)[1].length - 7));
          Display2.getHeader(this)[2] = ((byte)(ValueAccessors.sequencesOf(this)[3].length - 7));
          Display2.getHeader(this)[3] = ((byte)(ValueAccessors.sequencesOf(this)[3].length - 7));
        }
        catch (Exception exc) {}
        Display2.getHeader(this)[0] = SafeAccessors.readByte(input);
        Display2.getHeader(this)[1] = SafeAccessors.readByte(input);
        Display2.getHeader(this)[2] = SafeAccessors.readByte(input);
        // The fourth header byte always copies the third rather than being read.
        Display2.getHeader(this)[3] = Display2.getHeader(this)[2];
      }
      catch (Exception ex) {}finally
      {
        try
        {
          Display2.closeQuietly(input);
        }
        catch (Exception t) {}
      }
    }
  }
  
  /**
   * Returns the decoded text only when probeValues is negative, and null otherwise.
   */
  public static String decodeStringA(Object stringKeys, int key0, int key1, int key2)
  {
    if (ValueAccessors.probeValues() < 0) {
      return CodecUtil.decodeChars((short[])stringKeys, key0, key1, key2);
    }
    return null;
  }
  
  public static short[] getStringKeys()
  {
    if (Display2.probeDisplay() > 0) {
      return stringKeys;
    }
    return null;
  }
  
  /**
   * Runs from the static initializer and fills the key table used by both decode helpers.
   */
  public static void cinitclone()
  {
    stringKeys = new short[] { 2578, 2648, 2651, 2651, 2649, 2652, 2633, 2652, 2578, 
      686, 665, 665, 715, 
      687, 650, 671, 650, 696, 640, 642, 647, 647, 686, 653, 653, 715, 715, 667, 650, 642, 645, 671, 681, 644, 671, 671, 644, 646, 
      686, 653, 653, 721, 
      1645, 1626, 1626, 1544, 
      1644, 1609, 1628, 1609, 1659, 1603, 1601, 1604, 1604, 1645, 1614, 1614, 1544, 1544, 1624, 1609, 1601, 1606, 1628, 1642, 
      1607, 1628, 1628, 1607, 1605, 
      1645, 1614, 1614, 1554 };
  }
  

  /**
   * After this, getStringKeys returns null, so later decode calls are handed a null table.
   */
  public static void clears()
  {
    stringKeys = null;
  }
  
  /**
   * Returns 0 when probeState is negative, and otherwise whatever ResourceAccess.countOf returns.
   */
  public static int countOf(Object obj)
  {
    int result;
    if (SafeAccessors.probeState() < 0) {
      result = 0;
    } else {
      result = ResourceAccess.countOf(obj);
    }
    return result;
  }
  
  public static byte modeOf(Object obj)
  {
    byte result;
    if (Lists.probeLists() >= 0) {
      result = ((SpriteSheet)obj).mode;
    } else {
      result = 0;
    }
    return result;
  }
  
  public static byte frameIndexOf(Object obj)
  {
    byte result;
    if (SafeAccessors.probeState() > 0) {
      result = ((SpriteSheet)obj).frameIndex;
    } else {
      result = 0;
    }
    return result;
  }
  
  /**
   * Unlike most of these helpers, this one returns the field when the probe is not positive, and 0
   * when it is.
   */
  public static long nextTimeOf(Object obj)
  {
    long result;
    if (ValueAccessors.probeValues() > 0) {
      result = 0L;
    } else {
      result = ((SpriteSheet)obj).nextTime;
    }
    return result;
  }
  
  public static byte frameIndexRawOf(Object obj)
  {
    byte result;
    if (Lists.probeLists() >= 0) {
      result = ((SpriteSheet)obj).frameIndexRaw;
    } else {
      result = 0;
    }
    return result;
  }
  
  public static boolean isPausedOf(Object obj)
  {
    boolean result;
    if (SafeAccessors.probeState() > 0) {
      result = ((SpriteSheet)obj).paused;
    } else {
      result = false;
    }
    return result;
  }
  
  public static boolean isLoadedFlag(Object obj)
  {
    boolean result;
    if (CodecUtil.probeCodec() > 0) {
      result = ((SpriteSheet)obj).loaded;
    } else {
      result = false;
    }
    return result;
  }
  
  public static void callLoadResources(Object obj)
  {
    if (CodecUtil.probeCodec() > 0) {
      ((SpriteSheet)obj).loadResources();
    }
  }
  
  public static void callSetPaused(Object obj, boolean v)
  {
    if (Lists.probeLists() > 0) {
      ((SpriteSheet)obj).setPaused(v);
    }
  }
  
  /**
   * Forwards to drawRegion5 only when probeCodec is not negative.
   */
  public static void drawImageAt(Object g, Object img, int sx, int sy, int sw, int sh, int flip, int dx, int dy, int anchor)
  {
    if (CodecUtil.probeCodec() >= 0) {
      ((ScaledGraphics)g).drawRegion5((Image)img, sx, sy, sw, sh, flip, dx, dy, anchor);
    }
  }
  
  public static boolean callEnsureLoaded(Object obj)
  {
    boolean result;
    if (ResourceAccess.probeAccess() > 0) {
      result = ((SpriteSheet)obj).ensureLoaded();
    } else {
      result = false;
    }
    return result;
  }
  
  public static String decodeStringB(Object stringKeys, int key0, int key1, int key2)
  {
    if (ResourceAccess.probeAccess() >= 0) {
      return ResourceAccess.decodeStringAt((short[])stringKeys, key0, key1, key2);
    }
    return null;
  }
  
  /**
   * Registers the class with Static and then fills the key table, so the decode helpers have data
   * once the class is loaded.
   */
  static
  {
    Static.regClass(71);
    cinitclone();
  }
  
  public static int heightOf(Object obj)
  {
    int result;
    if (SafeAccessors.probeState() > 0) {
      result = ((Image)obj).getHeight();
    } else {
      result = 0;
    }
    return result;
  }
  
  /**
   * The gate here is reversed from heightOf: the width comes back only when probeValues is not
   * positive.
   */
  public static int widthOf(Object obj)
  {
    int result;
    if (ValueAccessors.probeValues() > 0) {
      result = 0;
    } else {
      result = ((Image)obj).getWidth();
    }
    return result;
  }
  
  /**
   * Holds one FieldPair per block, each with the type 0 point list first and the other point list
   * second.
   */
  public SyncVector resources = new SyncVector();
  public byte[] indexData;
  private boolean loaded;
  public byte[] extraData = new byte[4];
  private boolean paused;
  /**
   * This is the entry looked up in the frame table, used as a block index, while frameIndex is the
   * position in that table.
   */
  private byte frameIndexRaw;
  private byte mode;
  public boolean finished;
  public long duration;
  public int startFrame;
  private byte frameIndex;
  public SpriteLoader[] frames;
  public int frameWidth;
  public int frameCount;
  public short typeId;
  /**
   * Parsing fills slots 0, 1 and 3, and a copied record replaces the whole array.
   */
  public byte[][] sequences = new byte[4][];
  private long nextTime;
  private static short[] stringKeys;
  
  /**
   * This constructor loads nothing and leaves mode, type and duration at their defaults.
   */
  public SpriteSheet()
  {
    // instances created and discarded on construction
    new SyncVector();
    new SyncVector();
    new SyncVector();
  }
}
