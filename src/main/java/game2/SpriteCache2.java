/*
 * Animated sprites that fetch their frame data and image on demand and share them through two
 * static caches keyed by slot. addSprite registers a sprite in the sprite bank. Each update looks
 * up the slot's animation, asking for it with a type 1 request when it is absent, and then does
 * the same for the image with a type 0 request. Once both are present, update advances the frame
 * and removes the sprite at the end of its sequence. cacheAnimation and cacheImage store the data
 * that comes back, paint draws the current frame's parts, and the two purge methods evict entries
 * that have not been used recently.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

/**
 * Animated sprite whose animation data and image are requested on demand and kept in shared caches.
 */
public final class SpriteCache2 extends Actor {

  /**
   * A positive value is a remaining play count. A negative value makes the sprite loop until it is
   * removed by other means. With no duration, a value of 0 plays the sequence once, because the
   * first countdown takes it to -1 and removes the sprite.
   */
  private byte animId = (byte) 0;
  /**
   * Key into both caches and index into the 20-entry animations array, so update works only for
   * slots 0 to 19.
   */
  private short slot;
  private ImageEntry imageEntry;
  private static short[] keyTable;
  private static ImageBank imageCache;
  private static ImageBank animCache;
  /**
   * Holds, per slot, the Catalog that update last read from the animation cache; animationOf reads
   * it back from here.
   */
  private static Catalog[] animations;
  /**
   * Absolute deadline in milliseconds, or -1 when the sprite has no duration and counts down
   * animId instead.
   */
  private long expireTime = 0L;
  private int frameIndex;
  private int posX;
  private int posY;
  /**
   * True only when animId was negative at creation; update then restarts the sequence without
   * counting down.
   */
  private boolean flipped;
  /**
   * A positive layer draws parts unmirrored; zero or a negative layer draws them mirrored around
   * posX.
   */
  private int layer;

  /**
   * A negative animId keeps the sprite looping; a positive duration (seconds) removes it once expired.
   */
  public static void addSprite(short slot, int posX, int posY, byte animId, short duration, int layer) {
    SpriteCache2 sprite = new SpriteCache2();
    sprite.slot = (short)slot;
    sprite.posX = posX;
    sprite.posY = posY;
    sprite.animId = (byte)animId;
    // The looping choice is fixed here, so later changes to animId do not switch a sprite between
    // looping and counting.
    if(animIdOf(sprite) < 0) {
      sprite.flipped = true;
    } else {
      sprite.flipped = false;
    }

    if(duration > 0) {
      // Duration is in seconds. For example, duration 5 gives a deadline 5000 ms from now; the
      // largest short times 1000 still fits in an int.
      sprite.expireTime = FieldAccessors.now() + (long)(duration * 1000);
    } else {
      sprite.expireTime = -1L;
    }

    sprite.layer = layer;
    // The sprite takes part in updates through the sprite bank, and removal from that bank is how
    // update ends it.
    FieldAccessors.addToBank(Config.getSpriteBank(), sprite);
  }

  @Override
  public final void update() {
    try {
      // Reads the cached Catalog for this slot into the per-slot array, so animationOf sees the
      // current cache contents on every update.
      this.getAnimations()[this.getSlot(this)] = (Catalog)StaticAccessors.lookup(animBank(), ConstantAccessors.keyFor(this.getSlot(this)));
      if(this.getAnimations()[this.getSlot(this)] == null) {
        // A placeholder is stored at once so that later updates do not send duplicate requests. It
        // has no frame sequence until cacheAnimation replaces it, and its counter stamps the
        // request time.
        this.getAnimations()[this.getSlot(this)] = new Catalog();
        FieldAccessors.putEntry(animBank(), ConstantAccessors.keyFor(this.getSlot(this)), this.getAnimations()[this.getSlot(this)]);
        this.animationOf(this).counter = FieldAccessors.now();
        StringDecoder.enqueue(StaticAccessors.cacheKey(), (byte)1, this.getSlot(this));
      } else if(Config.getIndexes(this.animationOf(this)) == null && FieldAccessors.now() - StaticAccessors.getDeadline(this.animationOf(this)) > 3000L) {
        // Re-requests when the placeholder still has no sequence and more than 3000 ms have passed
        // since the time read by getDeadline.
        this.animationOf(this).counter = FieldAccessors.now();
        StringDecoder.enqueue(StaticAccessors.cacheKey(), (byte)1, this.getSlot(this));
      }

      // The image is requested only after the frame data has arrived.
      if(Config.getIndexes(this.animationOf(this)) != null) {
        this.imageEntry = (ImageEntry)StaticAccessors.lookup(imageBank(), ConstantAccessors.keyFor(this.getSlot(this)));
        if(this.getImageEntry(this) == null) {
          this.imageEntry = new ImageEntry();
          // The entry is cached before the load attempt, so a failed load still leaves an entry
          // for the 6000 ms retry below.
          FieldAccessors.putEntry(imageBank(), ConstantAccessors.keyFor(this.getSlot(this)), this.getImageEntry(this));
          ImageEntry entry = this.getImageEntry(this);
          short[] table = getKeyTable();
          int keySeed = keyHash(StaticAccessors.loadNameKeySeed());
          String name = decodeString(table, 0x1ac228 ^ keyHash(FieldAccessors.loadNameStartSeed()), 0x1ab314 ^ keyHash(StringDecoder.loadNameEndSeed()), 0x1ab45c ^ keySeed);
          // First tries stored bytes found under a name built from decoded text joined with the
          // slot, and decodes them into an image.
          entry.image = toImage(FieldAccessors.toBytes(StringCrypt.toKey(StringDecoder.toText(new StringBuffer(name), this.getSlot(this)))));
          if(StringCrypt.getImage(this.getImageEntry(this)) == null) {
            this.getImageEntry(this).lastUsed = FieldAccessors.now();
            // Nothing usable was stored, so a type 0 request is sent and lastUsed records when it
            // went out.
            StringDecoder.enqueue(StaticAccessors.cacheKey(), (byte)0, this.getSlot(this));
          }
        } else if(StringCrypt.getImage(this.getImageEntry(this)) == null && FieldAccessors.now() - StringDecoder.getLastChecked(this.getImageEntry(this)) > 6000L) {
          // Retries the request when there is still no image and more than 6000 ms have passed by
          // the getLastChecked time.
          this.getImageEntry(this).lastUsed = FieldAccessors.now();
          StringDecoder.enqueue(StaticAccessors.cacheKey(), (byte)0, this.getSlot(this));
        }
      }

      // Frames advance only while both the image and the frame sequence are present, so a sprite
      // waiting on data stays at its current frame.
      if(this.getImageEntry(this) != null && StringCrypt.getImage(this.getImageEntry(this)) != null && Config.getIndexes(this.animationOf(this)) != null) {
        this.frameIndex = this.getFrameIndex(this) + 1;
        // For example, a sequence of length 4 shows frames 0 to 3; the update that raises
        // frameIndex to 4 decides between restarting and removing.
        if(this.getFrameIndex(this) >= Config.getIndexes(this.animationOf(this)).length) {
          // A timed sprite loops until its deadline has passed. The deadline is checked only at a
          // sequence end, so removal waits for the current pass to finish.
          if(this.getExpireTime(this) != -1L) {
            if(this.getExpireTime(this) - FieldAccessors.now() <= 0L) {
              Config.removeFromBank(Config.getSpriteBank(), this);
            } else {
              this.frameIndex = 0;
            }
          } else if(!isFlipped(this)) {
            // Counting down: with animId 2, the first sequence end gives 1 and restarts, and the
            // second gives 0 and removes the sprite.
            this.animId = (byte)(animIdOf(this) - 1);
            if(animIdOf(this) <= 0) {
              Config.removeFromBank(Config.getSpriteBank(), this);
            } else {
              this.frameIndex = 0;
            }
          } else {
            // Looping sprites, whose animId is negative, restart without changing their count.
            this.frameIndex = 0;
          }
        }

        // Stamped on every update that can draw.
        this.getImageEntry(this).lastChecked = FieldAccessors.now();
      }
    } catch (Exception e) {
      // Any failure is logged as a decoded message with the exception's description and is not
      // rethrown, so one bad sprite does not stop the caller's update loop.
      PrintStream out = Config.logStream();
      short[] table = getKeyTable();
      int keySeed = keyHash(StaticAccessors.errorTextKeySeed());
      String message = decodeString(table, 0x1aa773 ^ keyHash(StringDecoder.errorTextStartSeed()), 0x1aaf0d ^ keyHash(FieldAccessors.errorTextEndSeed()), 0x1aa18e ^ keySeed);
      StringDecoder.println(out, StringCrypt.toKey(StaticAccessors.buildKey(new StringBuffer(message), Config.describe(e))));
    }

  }

  /**
   * Reads through the per-slot array that update fills rather than through the cache, so the
   * result reflects the last update.
   */
  private Catalog getAnimation() {
    return getAnimations()[getSlot(this)];
  }

  @Override
  public final void paint(ScaledGraphics g) {
    if(this.getImageEntry(this) != null && StringCrypt.getImage(this.getImageEntry(this)) != null && Config.getIndexes(this.animationOf(this)) != null) {
      // The frame sequence maps frameIndex to a chunk index, and the chunk lists the parts that
      // make up that frame.
      Chunk chunk = FieldAccessors.getChunks(animationOf(this))[Config.getIndexes(this.animationOf(this))[this.getFrameIndex(this)]];

      // For each part, data gives the region index in the image, offsets gives the horizontal
      // offset and sizes gives the vertical offset, which is reduced by 1.
      for(int i = 0; i < Config.getOffsets(chunk).length; ++i) {
        Catalog anim = this.animationOf(this);
        byte regionIndex = StringCrypt.getData(chunk)[i];
        Region region = ConstantAccessors.getEntries(anim)[regionIndex];
        // With posX 100 and an offset of 10, a positive layer draws at x 110 with transform 0 and
        // anchor 20 (top-left). Otherwise the part is drawn at x 90 with transform 2 and anchor
        // 24, the MIDP mirror with a top-right anchor, so parts reflect around posX.
        if(this.getLayer(this) > 0) {
          drawRegion(g, StringCrypt.getImage(this.getImageEntry(this)), StaticAccessors.getLeft(region), FieldAccessors.getTop(region), FieldAccessors.getWidth(region), StringCrypt.getHeight(region), 0, Config.getOffsets(chunk)[i] + this.getPosX(this), this.getPosY(this) + ConstantAccessors.getSizes(chunk)[i] - 1, 20);
        } else {
          drawRegion(g, StringCrypt.getImage(this.getImageEntry(this)), StaticAccessors.getLeft(region), FieldAccessors.getTop(region), FieldAccessors.getWidth(region), StringCrypt.getHeight(region), 2, this.getPosX(this) - Config.getOffsets(chunk)[i], this.getPosY(this) + ConstantAccessors.getSizes(chunk)[i] - 1, 24);
        }
      }
    }

  }

  /**
   * Evicts image entries whose last-used time is more than 60000 ms old. Any exception ends the
   * scan quietly, and the remaining entries wait for the next call.
   */
  public static void purgeStaleImages() {
    try {
      Enumeration keys = Config.keysOf(imageBank());

      while(StringDecoder.hasNext(keys)) {
        String key = (String)ConstantAccessors.nextKey(keys);
        ImageEntry entry = (ImageEntry)StaticAccessors.lookup(imageBank(), key);
        if(FieldAccessors.now() - FieldAccessors.getLastUsed(entry) > 60000L) {
          FieldAccessors.removeEntry(imageBank(), key);
        }
      }
    } catch (Exception e) {
      ;
    }

  }

  /**
   * The same sweep for frame data, with a longer limit of 600000 ms, or ten minutes.
   */
  public static void purgeStaleAnimations() {
    try {
      Enumeration keys = Config.keysOf(animBank());

      while(StringDecoder.hasNext(keys)) {
        String key = (String)ConstantAccessors.nextKey(keys);
        Catalog animation = (Catalog)StaticAccessors.lookup(animBank(), key);
        if(FieldAccessors.now() - FieldAccessors.getCatalogLastUsed(animation) > 600000L) {
          FieldAccessors.removeEntry(animBank(), key);
        }
      }
    } catch (Exception e) {
      ;
    }

  }

  /**
   * Reads the region table, the frame chunks and the frame sequence; returns null on malformed data.
   */
  private static Catalog parseAnimation(byte[] data) {
    // Layout, read big-endian: a count byte, then per region one skipped byte and four ints; a
    // short chunk count, then per chunk a count byte and that many triples of short, short and
    // byte; and finally a short frame count followed by that many short chunk indexes. The counts
    // are signed, so a count byte of 0x80 or above gives a negative array length and leads to
    // null, as does data that ends early.
    try {
      Catalog animation = new Catalog();
      ByteArrayInputStream bytes = new ByteArrayInputStream(data);
      DataInputStream stream = new DataInputStream(bytes);
      animation.entries = new Region[FieldAccessors.readByte(stream)];

      for(int i = 0; i < ConstantAccessors.getEntries(animation).length; ++i) {
        ConstantAccessors.getEntries(animation)[i] = new Region();
        // unused byte before each region
        FieldAccessors.readByte(stream);
        ConstantAccessors.getEntries(animation)[i].left = StringDecoder.readInt(stream);
        ConstantAccessors.getEntries(animation)[i].top = StringDecoder.readInt(stream);
        ConstantAccessors.getEntries(animation)[i].width = StringDecoder.readInt(stream);
        ConstantAccessors.getEntries(animation)[i].height = StringDecoder.readInt(stream);
      }

      animation.chunks = new Chunk[StringCrypt.readShort(stream)];

      for(int i = 0; i < FieldAccessors.getChunks(animation).length; ++i) {
        FieldAccessors.getChunks(animation)[i] = new Chunk();
        byte count = FieldAccessors.readByte(stream);
        FieldAccessors.getChunks(animation)[i].offsets = new short[count];
        FieldAccessors.getChunks(animation)[i].sizes = new short[count];
        FieldAccessors.getChunks(animation)[i].data = new byte[count];

        for(int j = 0; j < count; ++j) {
          Config.getOffsets(FieldAccessors.getChunks(animation)[i])[j] = StringCrypt.readShort(stream);
          ConstantAccessors.getSizes(FieldAccessors.getChunks(animation)[i])[j] = StringCrypt.readShort(stream);
          StringCrypt.getData(FieldAccessors.getChunks(animation)[i])[j] = FieldAccessors.readByte(stream);
        }
      }

      short frameCount = StringCrypt.readShort(stream);
      animation.indexes = new short[frameCount];

      for(int i = 0; i < frameCount; ++i) {
        Config.getIndexes(animation)[i] = StringCrypt.readShort(stream);
      }

      return animation;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Replaces only an entry that is missing or still has no frame sequence, so a placeholder left
   * by update is filled and already loaded data is kept.
   */
  public static void cacheAnimation(short slot, byte[] data) {
    if(Config.getIndexes((Catalog)StaticAccessors.lookup(animBank(), ConstantAccessors.keyFor(slot))) == null) {
      new Catalog();
      Catalog animation = toAnimation(data);
      FieldAccessors.putEntry(animBank(), ConstantAccessors.keyFor(slot), animation);
    }

  }

  /**
   * The accessors from here down return a default value (null, zero or false) when their check
   * call fails and otherwise return the field, so callers must accept the default.
   */
  public static Catalog[] getAnimations() {
    Catalog[] value;
    if(ConstantAccessors.check() <= 0) {
      value = null;
    } else {
      value = animations;
    }

    return value;
  }

  public static short[] getKeyTable() {
    short[] value;
    if(Config.check() <= 0) {
      value = null;
    } else {
      value = keyTable;
    }

    return value;
  }

  public static int getPosX(Object sprite) {
    int value;
    if(FieldAccessors.check() < 0) {
      value = 0;
    } else {
      value = ((SpriteCache2)sprite).posX;
    }

    return value;
  }

  public static int getPosY(Object sprite) {
    int value;
    if(ConstantAccessors.check() < 0) {
      value = 0;
    } else {
      value = ((SpriteCache2)sprite).posY;
    }

    return value;
  }

  public static short getSlot(Object sprite) {
    short value;
    if(StringDecoder.check() <= 0) {
      value = (short)0;
    } else {
      value = ((SpriteCache2)sprite).slot;
    }

    return value;
  }

  public static ImageEntry getImageEntry(Object sprite) {
    ImageEntry value;
    if(StaticAccessors.check() < 0) {
      value = null;
    } else {
      value = ((SpriteCache2)sprite).imageEntry;
    }

    return value;
  }

  public static long getExpireTime(Object sprite) {
    long value;
    if(FieldAccessors.check() < 0) {
      value = 0L;
    } else {
      value = ((SpriteCache2)sprite).expireTime;
    }

    return value;
  }

  public static int getFrameIndex(Object sprite) {
    int value;
    if(FieldAccessors.check() <= 0) {
      value = 0;
    } else {
      value = ((SpriteCache2)sprite).frameIndex;
    }

    return value;
  }

  public static boolean isFlipped(Object sprite) {
    boolean value;
    if(ConstantAccessors.check() < 0) {
      value = false;
    } else {
      value = ((SpriteCache2)sprite).flipped;
    }

    return value;
  }

  public static int getLayer(Object sprite) {
    int value;
    if(FieldAccessors.check() < 0) {
      value = 0;
    } else {
      value = ((SpriteCache2)sprite).layer;
    }

    return value;
  }

  public static byte animIdOf(Object sprite) {
    byte value;
    if(Config.check() <= 0) {
      value = (byte)0;
    } else {
      value = ((SpriteCache2)sprite).animId;
    }

    return value;
  }

  public static Catalog animationOf(Object sprite) {
    Catalog value;
    if(ConstantAccessors.check() <= 0) {
      value = null;
    } else {
      value = ((SpriteCache2)sprite).getAnimation();
    }

    return value;
  }

  /**
   * Forwards the source rectangle, transform, position and anchor unchanged to drawRegion3.
   */
  public static void drawRegion(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
    if(StringDecoder.check() <= 0) {
      ;
    } else {
      ((ScaledGraphics)graphics).drawRegion3((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
    }

  }

  public static ImageBank imageBank() {
    ImageBank value;
    if(StringDecoder.check() <= 0) {
      value = null;
    } else {
      value = imageCache;
    }

    return value;
  }

  public static ImageBank animBank() {
    ImageBank value;
    if(StringCrypt.check() <= 0) {
      value = animCache;
    } else {
      value = null;
    }

    return value;
  }

  /**
   * Drops all shared caches and the key table; cinitclone rebuilds them.
   */
  public static void clears() {
    imageCache = null;
    animations = null;
    animCache = null;
    keyTable = null;
  }

  public static int keyHash(Object seed) {
    int value;
    if(ConstantAccessors.check() < 0) {
      value = 0;
    } else {
      value = Config.hashOf(seed);
    }

    return value;
  }

  public static Image toImage(Object data) {
    Image image;
    if(FieldAccessors.check() < 0) {
      image = null;
    } else {
      image = ImageDecoder.decodeImage((byte[])data);
    }

    return image;
  }

  public static Catalog toAnimation(Object data) {
    Catalog animation;
    if(StaticAccessors.check() <= 0) {
      animation = null;
    } else {
      animation = parseAnimation((byte[])data);
    }

    return animation;
  }

  /**
   * Creates the cache entry if it is missing and always replaces its image, so a repeated delivery
   * overwrites the earlier image. Unless mode() is 1, the raw bytes are also saved under a name
   * built from decoded text and the id.
   */
  public static void cacheImage(byte id, byte[] data) {
    ImageEntry found = (ImageEntry)StaticAccessors.lookup(imageBank(), ConstantAccessors.keyFor(id));
    ImageEntry entry = found;
    if(found == null) {
      entry = new ImageEntry();
      FieldAccessors.putEntry(imageBank(), ConstantAccessors.keyFor(id), entry);
    }

    entry.image = toImage(data);
    if(ConstantAccessors.mode() != 1) {
      short[] table = getKeyTable();
      int keySeed = keyHash(StringDecoder.saveNameKeySeed());
      String name = decodeString(table, 0x1aab7c ^ keyHash(StaticAccessors.saveNameStartSeed()), 0x1abdeb ^ keyHash(StringCrypt.saveNameEndSeed()), 0x1ab9a4 ^ keySeed);
      Config.saveEntry(StringCrypt.toKey(StringDecoder.toText(new StringBuffer(name), id)), data);
    }

  }

  /**
   * Decodes the key-table entries selected by start and end using key.
   */
  public static String decodeString(Object table, int start, int end, int key) {
    String text;
    if(FieldAccessors.check() <= 0) {
      text = null;
    } else {
      text = StringCrypt.decode((short[])table, start, end, key);
    }

    return text;
  }

  static {
    // Registers the class under number 104 before the static state is built.
    Static.regClass(104);
    cinitclone();
  }

  public static void cinitclone() {
    // Sets up a fresh key table, a 20-slot animation array and two empty caches.
    keyTable = new short[]{(short)2844, (short)2847, (short)2847, (short)2840, (short)2828, (short)2829, (short)2838, (short)2905, (short)2662, (short)2661, (short)2661, (short)2658, (short)2678, (short)2679, (short)2668, (short)2595, (short)1649, (short)1606, (short)1606, (short)1556, (short)1601, (short)1604, (short)1616, (short)1621, (short)1600, (short)1617, (short)1556, (short)1617, (short)1618, (short)1618, (short)1621, (short)1601, (short)1600, (short)1627, (short)1550};
    animations = new Catalog[20];
    imageCache = new ImageBank();
    animCache = new ImageBank();
  }
}
