/*
 * Keeps a shared cache of sprite-sheet images and parsed frame sets, both keyed by sprite id, and
 * plays animated sprites from them. storeFrameSet(short, byte[]) and storeImage fill the cache,
 * and storeFrameSet(short, int, ...) adds a playing sprite to the collection returned by
 * Platform.getKeys(). On each update() call a sprite looks up its cache entries, asks Clock.load
 * for whatever is still missing (after waiting 3000 ms for frame sets and 6000 ms for images
 * between requests), then moves to the next frame. paint() draws every part of the current frame
 * as a region of the sheet. Playback ends by expiry time or by repeat count, and the purge methods
 * drop cache entries that are too old.
 */
package game;

import app.main.Clock;
import game.Decoder;
import game.Threads;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class AnimatedSprite
  extends Layer
{
  private static short[] keyTable;
  /**
   * Holds one slot per sprite id, so sprites that share an id share one frame set; storeFrameSet
   * rejects any id outside these 20 slots.
   */
  private static Profile[] currentFrameSet;
  /**
   * Image cache entry for this sprite's id; update() sets it and paint() reads it.
   */
  private TimerState cacheEntry;
  private static SyncTable imageStore;
  private static SyncTable frameSets;
  /**
   * Only the sign of this value is used, and it chooses mirroring in paint(): above zero draws the
   * sprite plainly, zero or less draws it mirrored.
   */
  private int frameDelay;
  /**
   * Position within the frame set's index sequence, not within its frame array.
   */
  private int frameIndex;
  /**
   * Absolute time in milliseconds at which looping stops; -1 means the sprite has no time limit.
   */
  private long expiryTime = 0L;
  private short spriteId;
  private int originX;
  private int originY;
  /**
   * True when the repeat count was negative; a reversed sprite with no time limit loops forever.
   */
  private boolean reversed;
  private byte repeatCount = 0;
  
  /**
   * Looks up the shared per-id slot, not a field of this instance.
   */
  private Profile currentFrameSet()
  {
    return currentFrameSets()[getSpriteId(this)];
  }
  
  static
  {
    Static.regClass(104);
    cinitclone();
  }
  
  public static void cinitclone()
  {
    keyTable = new short[] { 2844, 2847, 2847, 2840, 2828, 2829, 2838, 2905, 2662, 2661, 2661, 2658, 2678, 2679, 2668, 2595, 1649, 1606, 1606, 1556, 1601, 1604, 1616, 1621, 1600, 1617, 1556, 1617, 1618, 1618, 1621, 1601, 1600, 1627, 1550 };
    // Sprite ids 0 to 19 are the only ones accepted.
    currentFrameSet = new Profile[20];
    imageStore = new SyncTable();
    frameSets = new SyncTable();
  }
  
  // Returns null when the data cannot be read.
  private static Profile parseFrameSet(byte[] data)
  {
    // Reads a byte count of rectangles, each given as a skipped byte followed by int x, y, width
    // and height. Then it reads a short count of frames, each a byte count of parts with a short x
    // offset, a short y offset and a byte rectangle index. Last comes a short count of indices,
    // each naming a frame. A negative count fails at array creation, and a short stream throws;
    // both are caught and give null.
    try
    {
      Profile frameSet = new Profile();
      ByteArrayInputStream input = new ByteArrayInputStream(data);
      DataInputStream stream = new DataInputStream(input);
      frameSet.sprites = new Rect[Threads.readByte(stream)];
      for (int i = 0; i < Decoder.getSprites(frameSet).length; i++)
      {
        Decoder.getSprites(frameSet)[i] = new Rect();
        // This byte is read only to advance the stream.
        Threads.readByte(stream);
        Decoder.getSprites(frameSet)[i].x = Clock.readInt(stream);
        Decoder.getSprites(frameSet)[i].y = Clock.readInt(stream);
        Decoder.getSprites(frameSet)[i].width = Clock.readInt(stream);
        Decoder.getSprites(frameSet)[i].height = Clock.readInt(stream);
      }
      frameSet.frames = new Frame[SafeAccessors.readShort(stream)];
      for (int i = 0; i < Threads.getFrames(frameSet).length; i++)
      {
        Threads.getFrames(frameSet)[i] = new Frame();
        
        byte count = Threads.readByte(stream);
        Threads.getFrames(frameSet)[i].values = new short[count];
        Threads.getFrames(frameSet)[i].extraValues = new short[count];
        Threads.getFrames(frameSet)[i].data = new byte[count];
        for (int j = 0; j < count; j++)
        {
          Platform.offsetsOf(Threads.getFrames(frameSet)[i])[j] = 
            SafeAccessors.readShort(stream);
          Decoder.lengthsOf(Threads.getFrames(frameSet)[i])[j] = 
            SafeAccessors.readShort(stream);
          SafeAccessors.dataOf(Threads.getFrames(frameSet)[i])[j] = 
            Threads.readByte(stream);
          byte part = SafeAccessors.dataOf(Threads.getFrames(frameSet)[i])[j];
          // An index outside the rectangle array makes the whole frame set unusable, so the parse
          // stops with null.
          if (part < 0 || part >= Decoder.getSprites(frameSet).length) {
            return null;
          }
        }
      }
      short indexCount = SafeAccessors.readShort(stream);
      frameSet.indices = new short[indexCount];
      for (int i = 0; i < indexCount; i++) {
        // Every index must name an existing frame so that paint() can look up frames without a
        // range check.
        Platform.get(frameSet)[i] = SafeAccessors.readShort(stream);
        if (Platform.get(frameSet)[i] < 0 || 
          Platform.get(frameSet)[i] >= Threads.getFrames(frameSet).length) {
          return null;
        }
      }
      return frameSet;
    }
    catch (Exception ignored) {}
    return null;
  }
  
  public static void storeImage(byte spriteId, byte[] imageData)
  {
    // Reuses any existing entry, so an image that arrives after update() made a placeholder fills
    // that placeholder.
    TimerState entry = (TimerState)Buffers.get(
      getImageStore(), Decoder.keyOf(spriteId));
    if (entry == null)
    {
      entry = new TimerState();
      Threads.put(getImageStore(), Decoder.keyOf(spriteId), entry);
    }
    entry.image = toImage(imageData);
    // Unless the decoder state is 1, the raw bytes are also saved under a key built from a decoded
    // string and the sprite id.
    if (Decoder.getState() != 1)
    {
      short[] table = getKeyTable();
      int keyHash = hashOf(Clock.getKey());
      Platform.put(SafeAccessors.decode(Clock.toStringValue(
        new StringBuffer(decodeString(table, 
        0x1aab7c ^ hashOf(Buffers.getTag()), 
        0x1abdeb ^ hashOf(SafeAccessors.getSeed()), 
        0x1ab9a4 ^ keyHash)), 
        spriteId)), imageData);
    }
  }
  
  /**
   * The direction byte becomes the repeat count, and a negative value marks the sprite as looping.
   * A positive duration is in seconds: for example, duration 5 gives an expiry of now + 5000 ms.
   * The largest short times 1000 still fits in an int.
   */
  public static void storeFrameSet(short spriteIndex, int x, int y, byte direction, short duration, int frameDelay)
  {
    if (spriteIndex < 0 || currentFrameSet == null || 
      spriteIndex >= currentFrameSet.length) {
      return;
    }
    AnimatedSprite sprite = new AnimatedSprite();
    sprite.spriteId = (short) spriteIndex;
    sprite.originX = x;
    sprite.originY = y;
    sprite.repeatCount = (byte) direction;
    // With no expiry time, a negative count means loop forever.
    if (getRepeatCount(sprite) < 0) {
      sprite.reversed = true;
    } else {
      sprite.reversed = false;
    }
    if (duration > 0) {
      sprite.expiryTime = Threads.now() + duration * 1000;
    } else {
      sprite.expiryTime = -1L;
    }
    sprite.frameDelay = frameDelay;
    Threads.add(Platform.getKeys(), sprite);
  }
  
  public static void storeFrameSet(short spriteIndex, byte[] frameSetData)
  {
    Profile frameSet = (Profile)Buffers.get(getFrameSets(), 
      Decoder.keyOf(spriteIndex));
    // An entry that already has an index sequence is kept; otherwise the parse result, which may
    // be null, is stored in its place.
    if (Platform.get(frameSet) != null) {
      return;
    }
    frameSet = new Profile();
    frameSet = toFrameSet(frameSetData);
    Threads.put(
      getFrameSets(), Decoder.keyOf(spriteIndex), frameSet);
  }
  
  @Override
  public final void update()
  {
    try
    {
      // Reloading the slot on every call picks up a frame set stored after the placeholder was
      // made.
      currentFrameSets()[getSpriteId(this)] = ((Profile)Buffers.get(
        getFrameSets(), Decoder.keyOf(getSpriteId(this))));
      if (currentFrameSets()[getSpriteId(this)] != null)
      {
        // A placeholder that still has no indices is requested again at most once every 3000 ms,
        // timed from its startTime.
        if (Platform.get(getCurrentFrameSet(this)) == null && 
          Threads.now() - Buffers.getStart(getCurrentFrameSet(this)) > 3000L)
        {
          getCurrentFrameSet(this).startTime = Threads.now();
          Clock.load(Buffers.getSeed(), (byte)1, getSpriteId(this));
        }
      }
      else
      {
        // On the first call for an id, a placeholder is stored so that later calls wait out the
        // 3000 ms instead of asking again at once.
        currentFrameSets()[getSpriteId(this)] = new Profile();
        Threads.put(getFrameSets(), 
          Decoder.keyOf(getSpriteId(this)), 
          currentFrameSets()[getSpriteId(this)]);
        getCurrentFrameSet(this).startTime = Threads.now();
        Clock.load(
          Buffers.getSeed(), (byte)1, getSpriteId(this));
      }
      if (Platform.get(getCurrentFrameSet(this)) != null)
      {
        cacheEntry = ((TimerState)Buffers.get(getImageStore(), 
          Decoder.keyOf(getSpriteId(this))));
        if (getCacheEntry(this) == null)
        {
          cacheEntry = new TimerState();
          Threads.put(getImageStore(), Decoder.keyOf(getSpriteId(this)), getCacheEntry(this));
          TimerState entry = getCacheEntry(this);
          short[] table = getKeyTable();
          int keyHash = hashOf(Buffers.getKeyBase());
          // Tries to build the image from bytes kept under a derived key. If that fails, the time
          // is recorded and the image is requested with type 0.
          entry.image = toImage(Threads.getBytes(SafeAccessors.decode(
            Clock.toStringValue(new StringBuffer(
            decodeString(table, 0x1ac228 ^ hashOf(Threads.getTagA()), 
            0x1ab314 ^ hashOf(Clock.getTagB()), 
            0x1ab45c ^ keyHash)), 
            getSpriteId(this)))));
          if (SafeAccessors.getImage(getCacheEntry(this)) == null)
          {
            getCacheEntry(this).elapsed = Threads.now();
            Clock.load(Buffers.getSeed(), (byte)0, 
              getSpriteId(this));
          }
        }
        else if (SafeAccessors.getImage(getCacheEntry(this)) == null && 
          Threads.now() - Clock.getElapsed(getCacheEntry(this)) > 6000L)
        {
          getCacheEntry(this).elapsed = Threads.now();
          Clock.load(Buffers.getSeed(), (byte)0, 
            getSpriteId(this));
        }
      }
      // Frames do not advance until both the image and the index sequence exist.
      if (getCacheEntry(this) == null || 
        SafeAccessors.getImage(getCacheEntry(this)) == null || 
        Platform.get(getCurrentFrameSet(this)) == null) {
        return;
      }
      // With 4 indices the index goes 1, 2, 3, 4, and reaching 4 ends a pass.
      frameIndex = getFrameIndex(this) + 1;
      if (getFrameIndex(this) >= 
          Platform.get(getCurrentFrameSet(this)).length)
      {
        if (getExpiryTime(this) != -1L)
        {
          // When the sprite is removed, the index stays past the end, so paint()'s range check
          // stops any further drawing.
          if (getExpiryTime(this) - Threads.now() <= 0L) {
            Platform.remove(Platform.getKeys(), this);
          } else {
            frameIndex = 0;
          }
        }
        else if (!isReversed(this))
        {
          // A count of 3 drops to 2, then 1, then 0, so the sprite plays three passes and is then
          // removed. A count of 0 drops to -1, so it plays one pass.
          repeatCount = (byte)(getRepeatCount(this) - 1);
          if (getRepeatCount(this) <= 0) {
            Platform.remove(Platform.getKeys(), this);
          } else {
            frameIndex = 0;
          }
        }
        else
        {
          // A negative count with no expiry keeps looping.
          frameIndex = 0;
        }
      }
      getCacheEntry(this).elapsed = Threads.now();
    }
    catch (Exception e)
    {
      // Errors are only logged with the exception's text; the sprite stays in the collection.
      PrintStream err = Platform.getErr();
      short[] table = getKeyTable();
      int keyHash = hashOf(Buffers.getError());
      Clock.print(err, SafeAccessors.decode(Buffers.getMessage(
        new StringBuffer(
        decodeString(table, 0x1aa773 ^ hashOf(Clock.getMarkA()), 
        0x1aaf0d ^ hashOf(
        Threads.getMarkB()), 
        0x1aa18e ^ keyHash)), 
        Platform.stringOf(e))));
    }
  }
  
  @Override
  public final void paint(ScaledGraphics g)
  {
    if ((getCacheEntry(this) == null) || 
      (SafeAccessors.getImage(getCacheEntry(this)) == null)) {
      return;
    }
    if (Platform.get(getCurrentFrameSet(this)) == null) {
      return;
    }
    if (getFrameIndex(this) < 0 || 
      getFrameIndex(this) >= Platform.get(getCurrentFrameSet(this)).length) {
      return;
    }
    // The current position is mapped through the index sequence to a frame, and each part of that
    // frame picks a rectangle of the sheet.
    Frame frame = Threads.getFrames(
      getCurrentFrameSet(this))[Platform.get(
      getCurrentFrameSet(this))[getFrameIndex(this)]];
    for (int i = 0; i < Platform.offsetsOf(frame).length; i++)
    {
      Profile frameSet = 
        getCurrentFrameSet(this);
      byte index = SafeAccessors.dataOf(frame)[i];
      Rect part = Decoder.getSprites(frameSet)[index];
      // In MIDP terms, transform 0 with anchor 20 (TOP|LEFT) draws at origin plus offset, while
      // transform 2 (TRANS_MIRROR) with anchor 24 (TOP|RIGHT) draws at origin minus offset. For
      // example, with origin x 100 and offset 12, the left edge goes at 112, or the right edge at
      // 88 when mirrored. The y value is offset + originY - 1, so 8 and 50 give 57.
      if (getFrameDelay(this) > 0) {
        drawRegion(
          g, SafeAccessors.getImage(getCacheEntry(this)), 
          Buffers.getX(part), Threads.getY(part), Threads.getWidth(part), 
          SafeAccessors.getHeight(part), 0, 
          Platform.offsetsOf(frame)[i] + 
          getOriginX(this), 
          Decoder.lengthsOf(frame)[i] + 
          getOriginY(this) - 1, 20);
      } else {
        drawRegion(g, SafeAccessors.getImage(getCacheEntry(this)), 
          Buffers.getX(part), 
          Threads.getY(part), 
          Threads.getWidth(part), 
          SafeAccessors.getHeight(part), 2, 
          getOriginX(this) - 
          Platform.offsetsOf(frame)[i], 
          Decoder.lengthsOf(frame)[i] + 
          getOriginY(this) - 1, 24);
      }
    }
  }
  
  /**
   * Removes image entries whose start time is more than 60000 ms old; any exception ends the sweep
   * early.
   */
  public static void purgeStaleEntries()
  {
    try
    {
      Enumeration keys = Platform.keys(getImageStore());
      while (Clock.hasMore(keys))
      {
        String key = (String)Decoder.nextKey(keys);
        TimerState entry = (TimerState)Buffers.get(getImageStore(), 
          key);
        if (Threads.now() - Threads.getStartTime(entry) > 60000L) {
          Threads.remove(getImageStore(), key);
        }
      }
    }
    catch (Exception ignored) {}
  }
  
  /**
   * Removes frame sets whose creation time is more than 600000 ms old.
   */
  public static void purgeStaleFrames()
  {
    try
    {
      Enumeration keys = Platform.keys(getFrameSets());
      while (Clock.hasMore(keys))
      {
        String key = (String)Decoder.nextKey(keys);
        Profile frameSet = (Profile)Buffers.get(
          getFrameSets(), key);
        if (Threads.now() - Threads.getCreated(frameSet) > 600000L) {
          Threads.remove(getFrameSets(), key);
        }
      }
    }
    catch (Exception ignored) {}
  }

  /**
   * Returns null when the bytes are malformed, as parseFrameSet does.
   */
  public static Profile toFrameSet(Object byteArray)
  {
    return Buffers.size() > 0 ? AnimatedSprite.parseFrameSet(
            (byte[])byteArray) : null;
  }

  /**
   * These static accessors cast their argument to AnimatedSprite, so passing any other object
   * throws ClassCastException.
   */
  public static int getOriginX(Object obj)
  {
    return Threads.size() >= 0 ? ((AnimatedSprite) obj).originX : 0;
  }

  /**
   * Builds a string from a range of the given table using the given key; callers derive the range
   * ends and key by XOR with hashes.
   */
  public static String decodeString(Object table, int start, int end, int key)
  {
    return Threads.size() > 0 ? SafeAccessors.decodeShorts(
            (short[]) table, start, end, key) : null;
  }

  public static SyncTable getFrameSets()
  {
    return SafeAccessors.count() <= 0 ? frameSets : null;
  }

  public static boolean isReversed(Object animatedSprite)
  {
    return Decoder.size() >= 0 ? ((AnimatedSprite) animatedSprite).reversed
            : false;
  }

  public static int getFrameDelay(Object instance)
  {
    return Threads.size() >= 0 ? ((AnimatedSprite) instance).frameDelay : 0;
  }

  public static long getExpiryTime(Object animatedSprite)
  {
    return Threads.size() >= 0 ? ((AnimatedSprite) animatedSprite).expiryTime
            : 0L;
  }

  public static int hashOf(Object obj)
  {
    return Decoder.size() >= 0 ? Platform.hashOf(obj) : 0;
  }

  public static Profile[] currentFrameSets()
  {
    return Decoder.size() > 0 ? currentFrameSet : null;
  }

  public static int getFrameIndex(Object spriteOrNull)
  {
    return Threads.size() > 0 ? ((AnimatedSprite) spriteOrNull).frameIndex : 0;
  }

  /**
   * The argument must be a byte array holding encoded image data.
   */
  public static Image toImage(Object obj)
  {
    return Threads.size() >= 0 ? ImageDecoder.decode((byte[]) obj) : null;
  }

  public static short[] getKeyTable()
  {
    return Platform.count() > 0 ? keyTable : null;
  }

  public static Profile getCurrentFrameSet(Object animatedSprite)
  {
    return Decoder.size() > 0 ? ((AnimatedSprite) animatedSprite)
            .currentFrameSet() : null;
  }

  public static void drawRegion(Object graphics, Object image, int srcX, int srcY,
                                int width, int height, int transform, int x, int y,
                                int anchor)
  {
    if (Clock.size() > 0)
      ((ScaledGraphics) graphics).drawRegion((Image) image, srcX, srcY, width, height,
              transform, x, y, anchor);
  }

  public static SyncTable getImageStore()
  {
    return Clock.size() > 0 ? imageStore : null;
  }

  public static int getOriginY(Object animatedSprite)
  {
    return Decoder.size() >= 0 ? ((AnimatedSprite) animatedSprite).originY : 0;
  }

  public static byte getRepeatCount(Object sprite)
  {
    return Platform.count() > 0 ? ((AnimatedSprite) sprite).repeatCount : 0;
  }

  public static TimerState getCacheEntry(Object animatedSprite)
  {
    return Buffers.size() >= 0 ? ((AnimatedSprite) animatedSprite).cacheEntry
            : null;
  }

  public static short getSpriteId(Object s)
  {
    return Clock.size() > 0 ? ((AnimatedSprite) s).spriteId : 0;
  }
  
  /**
   * After this call, storeFrameSet(short, int, ...) returns early because the slot array is null,
   * and this lasts until cinitclone() runs again.
   */
  public static void clears()
  {
    imageStore = (frameSets = null);
    keyTable = null;
    currentFrameSet = null;
  }
}
