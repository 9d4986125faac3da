/*
 * Sprite holds one animated figure: frame rectangles, groups of placed parts split into two draw
 * layers, a payload of group indices, and segment and header bytes. The three-argument constructor
 * stores kind, duration and start frame, then calls loadOf, which either copies fields from a
 * cache record or reads a resource named from the sprite id and hands the bytes to Texts.parseOf.
 * On each tick, advance moves step along the payload and sets value, the index of the group to
 * show. It then raises finished or pauses, depending on state. draw and drawSecondLayer render the
 * first or second part list of that group. The static ...Of helpers reach instance members only
 * after a guard check and return 0, false or null otherwise.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class Sprite
{
   /**
    * Playback mode from 0 to 3. The no-argument constructor leaves it at 0, and the other
    * constructor picks 1, 2 or 3 from duration; advance switches on it.
    */
   private byte state;
   /**
    * Current index into payload. It wraps to 0 once it reaches payload.length.
    */
   private byte step;
   /**
    * Payload entry at step, used by both draw methods as the index into entries.
    */
   private byte value;
   /**
    * Set once parse has read its data or a valid cache record has been copied. ensureLoaded treats
    * it as the "data present" flag.
    */
   private boolean looping;
   private boolean paused;
   /**
    * Time, on the StringConstants.now() clock, after which advance clears paused.
    */
   private long deadline;

   /**
    * One ListPair per group, holding the first-layer and second-layer part lists.
    */
   public ItemList entries = new ItemList();

   /**
    * Four bytes, each either derived from a segment length or read from the stream; see parse.
    */
   public byte[] header;
   public byte[] payload;
   /**
    * Four slots. parse fills slots 0, 1 and 3 and leaves slot 2 as it was.
    */
   public byte[][] segments;
   public int startFrame;
   public SpriteSheet[] frames;
   /**
    * Only ever set to true here, by advance.
    */
   public boolean finished;
   public long duration;
   public short kind;
   public int maxHeight;
   public int maxWidth;

   public Sprite()
   {
      new ItemList();
      this.segments = new byte[4][];
      new ItemList();
      this.kind = 0;
      this.state = 0;
      this.header = new byte[4];
      new ItemList();
   }

   /**
    * The duration chooses the mode: -1 gives state 3 (pause after every pass), 0 gives state 1
    * (wrap and finish), and any other value gives state 2. Loading runs before state is set.
    */
   public Sprite(final short kind, final long duration, final int startFrame)
   {
      new ItemList();
      this.segments = new byte[4][];
      new ItemList();
      this.kind = 0;
      this.state = 0;
      this.header = new byte[4];
      new ItemList();
      this.kind = kind;
      this.duration = duration;
      this.startFrame = startFrame;
      loadOf(this);
      if (duration == -1L)
      {this.state = 3;}
      else if (duration == 0L)
      {this.state = 1;}
      else
      {this.state = 2;}
   }

   /**
    * A pause is only entered when Constants.durationOf gives a positive length, in which case the
    * deadline becomes now plus that length. With zero or negative length the sprite is forced
    * unpaused, so advance never waits.
    */
   private void setPaused(final boolean paused)
   {
      if (Constants.durationOf(this) > 0)
      {
         this.paused = paused;
         if (isPaused(this))
         {this.deadline = StringConstants.now() + Constants.durationOf(this);}
      }
      else
      {this.paused = false;}
   }

   /**
    * Returns true when data is already present. Otherwise it retries load and reports false for
    * this call, so a draw skips a frame until loading succeeds.
    */
   private boolean ensureLoaded()
   {boolean loaded;
      if (!isLooping(this))
      {
         loadOf(this);
         loaded = false;
         return loaded;
      }
      loaded = true;
      return loaded;
   }

   // Takes the sprite data from the cache, or reads and parses its resource.
   private void load()
   {
      try
      {
         // The cache is keyed by the string form of the sprite id. A hit skips all resource
         // reading.
         DataRecord record = (DataRecord)Constants.lookup(Constants.getCache(), Dispatch.buildString(Texts.append(new StringBuffer(), Constants.idOf(this))));
         if (record == null)
         {
            short[] table = getEncodedTable();
            int seedHash = hashOf(Constants.getSeed());
            // The resource name is a decoded part of encodedTable followed by the id.
            DataInputStream reader = Dispatch.openStream(Dispatch.buildString(Texts.append(new StringBuffer(encodedPart(table, 0x1ab287 ^ hashOf(Texts.pathStartKey()), 0x1aab29 ^ hashOf(Texts.pathLengthKey()), 0x1aa521 ^ seedHash)), Constants.idOf(this))));
            if (reader != null)
            {
               // The leading length is cast to short, so the buffer holds exactly that many bytes,
               // which readFully then fills.
               byte[] buf = new byte[(short)Constants.readLength(reader)];
               Constants.readFully(reader, buf, 0, buf.length);
               Texts.parseOf(this, buf);
            }
            else
            {Relay.removeFromCache(Constants.idOf(this));}
         }
         else
         {
            StringConstants.now();
            // Fields are copied only from a record that Relay.isValid accepts. An invalid record
            // leaves the sprite unloaded, so ensureLoaded will try again.
            if (record != null && Relay.isValid(record))
            {
               this.entries = Relay.entriesOf(record);
               this.frames = Dispatch.getFrames(record);
               this.maxWidth = Constants.getMaxWidth(record);
               this.maxHeight = Dispatch.getMaxHeight(record);
               this.payload = Dispatch.getPayload(record);
               this.header = Constants.getHeader(record);
               this.segments = StringConstants2.segmentsOf(record);
               this.looping = Relay.isValid(record);
            }
         }
      }
      catch (Exception exc)
      {
         Dispatch.logError(exc);
         // Any read or parse failure is logged and the cached entry for this id is removed.
         Relay.removeFromCache(Constants.idOf(this));
      }
   }

   /**
    * Stream layout: a frame count, then per frame one skipped unsigned byte and four unsigned
    * bytes for the SpriteSheet. Next come a short group count and, per group, a part count and for
    * each part short, short, byte, type byte and state byte. After that are an unsigned-byte
    * payload length with one short per entry, one skipped byte, three length-prefixed segments,
    * and optionally three header bytes.
    */
   public final void parse(final byte[] buf)
   {
      if (buf == null)
      {return;}
      DataInputStream reader = null;
      try
      {
         Relay.resetSegments(StringConstants2.getEntries(this));
         this.frames = null;
         reader = new DataInputStream(new ByteArrayInputStream(buf));
         // Read as a signed byte; a negative count fails the array allocation and is swallowed by
         // the outer catch.
         final byte fc = StringConstants.readByte(reader);
         this.frames = new SpriteSheet[fc];
         for (int i = 0; i < fc; ++i)
         {
            final SpriteSheet[] sheets = StringConstants.framesOf(this);
            // Discards one byte per frame record before the four rectangle values.
            Texts.readUByte(reader);
            sheets[i] = new SpriteSheet(Texts.readUByte(reader), Texts.readUByte(reader), Texts.readUByte(reader), Texts.readUByte(reader));
         }
         final short groupCount = Dispatch.readShort(reader);
         int widest = 0;
         for (int j = 0; j < groupCount; ++j)
         {
            final byte pc = StringConstants.readByte(reader);
            final ItemList first = new ItemList();
            final ItemList second = new ItemList();
            for (int k = 0; k < pc; ++k)
            {
               final Point3D fp = new Point3D(Dispatch.readShort(reader), Dispatch.readShort(reader), StringConstants.readByte(reader));
               fp.type = StringConstants.readByte(reader);
               fp.state = StringConstants.readByte(reader);
               // Parts whose kind is 0 go to the first layer (drawn by draw); all others go to the
               // second layer (drawn by drawSecondLayer).
               if (StringConstants2.kindOf(fp) == 0)
               {StringConstants.addItem(first, fp);}
               else
               {StringConstants.addItem(second, fp);}
               // Tracks the largest maxOf(offset) over all parts of all groups; it becomes
               // maxHeight.
               if (widest < StringConstants2.maxOf(Texts.offsetOf(fp)))
               {widest = StringConstants2.maxOf(Texts.offsetOf(fp));}
            }
            StringConstants.addItem(StringConstants2.getEntries(this), new ListPair(first, second));
         }

         // Width comes from the first frame only, so a zero frame count throws here and ends
         // parsing.
         this.maxWidth = StringConstants2.widthOf(StringConstants.framesOf(this)[0]);
         this.maxHeight = (short)widest;
         final short payloadLen = (short)Texts.readUByte(reader);
         this.payload = new byte[payloadLen];
         for (int l = 0; l < payloadLen; ++l)
         {Relay.payloadOf(this)[l] = (byte)Dispatch.readShort(reader);}
         StringConstants.readByte(reader);
         final byte skinLen = StringConstants.readByte(reader);
         // Segment lengths are signed bytes, so at most 127 entries each.
         Dispatch.getSegments(this)[0] = new byte[skinLen];
         for (int i2 = 0; i2 < skinLen; ++i2)
         {Dispatch.getSegments(this)[0][i2] = StringConstants.readByte(reader);}
         final byte eyesLen = StringConstants.readByte(reader);
         Dispatch.getSegments(this)[1] = new byte[eyesLen];
         for (int m2 = 0; m2 < eyesLen; ++m2)
         {Dispatch.getSegments(this)[1][m2] = StringConstants.readByte(reader);}
         final byte colorLen = StringConstants.readByte(reader);
         Dispatch.getSegments(this)[3] = new byte[colorLen];
         for (int m3 = 0; m3 < colorLen; ++m3)
         {Dispatch.getSegments(this)[3][m3] = StringConstants.readByte(reader);}
         // Set only after every mandatory field has been read. A failure earlier leaves looping as
         // it was.
         this.looping = true;
         try
         {
            // Fallback header values are segment length minus 7; for example a 10-byte segment
            // gives 3. Slots 2 and 3 are both taken from segment 3.
            Texts.headerOf(this)[0] = (byte)(Dispatch.getSegments(this)[0].length - 7);
            Texts.headerOf(this)[1] = (byte)(Dispatch.getSegments(this)[1].length - 7);
            Texts.headerOf(this)[2] = (byte)(Dispatch.getSegments(this)[3].length - 7);
            Texts.headerOf(this)[3] = (byte)(Dispatch.getSegments(this)[3].length - 7);
         }
         catch (Exception ignored)
         {}
         try
         {
            // If the stream still has three bytes, they override the fallback. Slot 3 mirrors slot
            // 2, and an end of stream here keeps the fallback values.
            Texts.headerOf(this)[0] = StringConstants.readByte(reader);
            Texts.headerOf(this)[1] = StringConstants.readByte(reader);
            Texts.headerOf(this)[2] = StringConstants.readByte(reader);
            Texts.headerOf(this)[3] = Texts.headerOf(this)[2];
         }
         catch (Exception ignored)
         {}
      }
      catch (Exception ignored)
      {}
      finally
      {
         // Runs even when parsing failed part way, so the stream is closed in every case.
         try
         {Texts.closeStream(reader);}
         catch (Exception ignored) {}
      }
   }

   public final void advance()
   {
      // Without at least one group nothing advances; exceptions in the stepping are swallowed.
      if (StringConstants2.sizeOf(StringConstants2.getEntries(this)) > 0)
      {
         try
         {
            if (isPaused(this))
            {
               // While paused, the tick is consumed without stepping. The pause is lifted once the
               // deadline has passed, and the next tick resumes at step 0.
               if (deadlineOf(this) - StringConstants.now() < 0L)
               {setPausedOf(this, false);}
               return;
            }
            switch (stateOf(this))
            {
               // States 0 and 1 behave the same: on reaching the end they wrap to 0 and mark
               // finished, then keep cycling.
               case 0:
               {
                  this.step = (byte)(stepOf(this) + 1);
                  if (stepOf(this) >= Relay.payloadOf(this).length)
                  {
                     this.finished = true;
                     this.step = 0;
                  }
                  this.value = (byte)Relay.payloadOf(this)[stepOf(this)];
                  break;
               }
               case 1:
               {
                  this.step = (byte)(stepOf(this) + 1);
                  if (stepOf(this) >= Relay.payloadOf(this).length)
                  {
                     this.step = 0;
                     this.finished = true;
                  }
                  this.value = (byte)Relay.payloadOf(this)[stepOf(this)];
                  break;
               }
               case 2:
               {
                  this.step = (byte)(stepOf(this) + 1);
                  // In state 2, finished is only raised when the last step is reached after
                  // Constants.getEndTime has passed. For example, with a 4-entry payload the check
                  // happens at step 3.
                  if (stepOf(this) == (byte)(Relay.payloadOf(this).length - 1) && (Constants.getEndTime(this) - StringConstants.now()) < 0L)
                  {this.finished = true;}
                  // Wrapping in state 2 starts a pause of durationOf length before the next pass.
                  if (stepOf(this) >= Relay.payloadOf(this).length)
                  {
                     this.step = 0;
                     setPausedOf(this, true);
                  }
                  this.value = (byte)Relay.payloadOf(this)[stepOf(this)];
                  break;
               }
               case 3:
               {
                  // State 3 never raises finished; it only pauses at every wrap.
                  this.step = (byte)(stepOf(this) + 1);
                  if (stepOf(this) >= Relay.payloadOf(this).length)
                  {
                     this.step = 0;
                     setPausedOf(this, true);
                  }
                  this.value = (byte)Relay.payloadOf(this)[stepOf(this)];
                  break;
               }
               default:
                  break;
            }
         }
         catch (Exception ignored) {}
      }
   }

   /**
    * Draws the first-layer parts of the group selected by value at offset (x, y). Nothing is drawn
    * while paused, before loading, or when value is outside entries.
    */
   public final void draw(final ScaledGraphics g, int x, final int y)
   {
      try
      {
         if (ensureLoadedOf(this) && !isPaused(this) && getValue(this) < StringConstants2.sizeOf(StringConstants2.getEntries(this)))
         {
            final ItemList itemList = Relay.firstOf((ListPair)Relay.getAt(StringConstants2.getEntries(this), getValue(this)));
            for (int i = 0; i < StringConstants2.sizeOf(itemList); ++i)
            {
               final Point3D p = (Point3D)Relay.getAt(itemList, i);
               final SpriteSheet frame = StringConstants.framesOf(this)[Dispatch.frameIndexOf(p)];
               // The image is looked up by sprite id for every part. Parts are skipped while the
               // image is not cached.
               final CachedImage ref = Constants.getCachedImage(Constants.idOf(this));
               if (ref != null && Constants.getImage(ref) != null)
               {
                  final short srcX = StringConstants.pointX(p);
                  final short srcW = StringConstants2.widthOf(frame);
                  final short srcH = StringConstants.heightOf(frame);
                  short srcRegionX = StringConstants.leftOf(frame);
                  short srcRegionY = StringConstants.topOf(frame);
                  // A rectangle origin beyond the image edge is reset to 0.
                  if (srcRegionX > imageWidthOf(Constants.getImage(ref)))
                  {srcRegionX = 0;}
                  if (srcRegionY > imageHeightOf(Constants.getImage(ref)))
                  {srcRegionY = 0;}
                  int width = srcW;
                  int height = srcH;
                  // The region is trimmed to the image. For example, an image 64 wide with left 50
                  // and width 20 draws width 14.
                  if (srcRegionX + srcW > imageWidthOf(Constants.getImage(ref)))
                  {width = imageWidthOf(Constants.getImage(ref)) - srcRegionX;}
                  if (srcRegionY + srcH > imageHeightOf(Constants.getImage(ref)))
                  {height = imageHeightOf(Constants.getImage(ref)) - srcRegionY;}
                  // Type 1 parts use transform 2, others 0. Destination is the part's x plus x,
                  // and y plus the part's offset, with anchor 0.
                  drawRegionOf(g, Constants.getImage(ref), srcRegionX, srcRegionY, width, height, (Relay.typeOf(p) == 1) ? 2 : 0, srcX + x, y + Texts.offsetOf(p), 0);
               }
            }
         }
      }
      catch (Exception exc)
      {
         Dispatch.logError(exc);
         PrintStream out = Texts.errorStream();
         // On failure, an error line is printed made of a decoded message from encodedTable
         // followed by the id.
         short[] table = getEncodedTable();
         int keyHash = hashOf(Constants.fallbackKey());
         Texts.printLine(out, Dispatch.buildString(Texts.append(new StringBuffer(encodedString(table, 0x1abd82 ^ hashOf(StringConstants2.drawErrorStartKey()), 0x1abe01 ^ hashOf(Texts.drawErrorLengthKey()), 0x1ab455 ^ keyHash)), Constants.idOf(this))));
      }
   }

   /**
    * Same as draw, but over the second list of the group; the clipping rules are the same.
    */
   public final void drawSecondLayer(final ScaledGraphics g, int x, final int y)
   {
      try
      {
         if (ensureLoadedOf(this) && !isPaused(this) && getValue(this) < StringConstants2.sizeOf(StringConstants2.getEntries(this)))
         {
            final ItemList itemList = StringConstants2.secondOf((ListPair)Relay.getAt(StringConstants2.getEntries(this), getValue(this)));
            for (int i = 0; i < StringConstants2.sizeOf(itemList); ++i)
            {
               final Point3D p = (Point3D)Relay.getAt(itemList, i);
               final SpriteSheet frame = StringConstants.framesOf(this)[Dispatch.frameIndexOf(p)];
               final CachedImage ref = Constants.getCachedImage(Constants.idOf(this));
               if (ref != null && Constants.getImage(ref) != null)
               {
                  final short srcX = StringConstants.pointX(p);
                  final short srcW = StringConstants2.widthOf(frame);
                  final short srcH = StringConstants.heightOf(frame);
                  short srcRegionX = StringConstants.leftOf(frame);
                  short srcRegionY = StringConstants.topOf(frame);
                  if (srcRegionX > imageWidthOf(Constants.getImage(ref)))
                  {srcRegionX = 0;}
                  if (srcRegionY > imageHeightOf(Constants.getImage(ref)))
                  {srcRegionY = 0;}
                  int width = srcW;
                  int height = srcH;
                  if (srcRegionX + srcW > imageWidthOf(Constants.getImage(ref)))
                  {width = imageWidthOf(Constants.getImage(ref)) - srcRegionX;}
                  if (srcRegionY + srcH > imageHeightOf(Constants.getImage(ref)))
                  {height = imageHeightOf(Constants.getImage(ref)) - srcRegionY;}
                  drawRegionOf(g, Constants.getImage(ref), srcRegionX, srcRegionY, width, height, (Relay.typeOf(p) == 1) ? 2 : 0, srcX + x, y + Texts.offsetOf(p), 0);
               }
            }
         }
      }
      catch (Exception exc)
      {
         Dispatch.logError(exc);
         PrintStream out = Texts.errorStream();
         short[] table = getEncodedTable();
         int keyHash = hashOf(Texts.secondLayerErrorKey());
         Texts.printLine(out, Dispatch.buildString(Texts.append(new StringBuffer(encodedString(table, 0x1ab28c ^ hashOf(Texts.secondLayerErrorStartKey()), 0x1aa7e3 ^ hashOf(Texts.secondLayerErrorLengthKey()), 0x1aaced ^ keyHash)), Constants.idOf(this))));
      }
   }

   /**
    * The static helpers below cast their argument to the expected type. Each returns its default
    * when its guard check fails.
    */
   public static boolean ensureLoadedOf(final Object obj)
   {
      if (Relay.guard() > 0)
      {
         return ((Sprite)obj).ensureLoaded();
      }
      return false;
   }

   public static byte stepOf(final Object obj)
   {
      if (StringConstants.guard() > 0)
      {
         return ((Sprite)obj).step;
      }
      return 0;
   }

   public static int imageHeightOf(final Object obj)
   {
      if (StringConstants.guard() > 0)
      {return ((Image)obj).getHeight();}
      return 0;
   }

   public static byte getValue(final Object obj)
   {
      if (StringConstants2.guard() >= 0)
      {return ((Sprite)obj).value;}
      return 0;
   }

   public static void loadOf(final Object obj)
   {
      if (Constants.guard() > 0)
      {((Sprite)obj).load();}
   }

   public static boolean isPaused(final Object obj)
   {
      if (StringConstants.guard() > 0)
      {return ((Sprite)obj).paused;}
      return false;
   }

   /**
    * Delegates to Relay.hashCodeOf. The result is mixed with the constants in the decode calls.
    */
   public static int hashOf(final Object obj)
   {
      if (StringConstants.guard() >= 0)
      {return Relay.hashCodeOf(obj);}
      return 0;
   }

   public static byte stateOf(final Object obj)
   {
      if (StringConstants2.guard() >= 0)
      {return ((Sprite)obj).state;}
      return 0;
   }

   public static long deadlineOf(final Object obj)
   {
      if (Dispatch.guard() <= 0)
      {return ((Sprite)obj).deadline;}
      return 0L;
   }

   public static int imageWidthOf(final Object obj)
   {
      if (Dispatch.guard() <= 0)
      {return ((Image)obj).getWidth();}
      return 0;
   }

   public static void drawRegionOf(final Object g, final Object image, final int srcX, final int srcY, final int width, final int height, final int transform, final int destX, final int destY, final int anchor)
   {
      if (Constants.guard() >= 0)
      {((ScaledGraphics)g).drawRegion((Image)image, srcX, srcY, width, height, transform, destX, destY, anchor);}
   }

   public static void setPausedOf(final Object obj, final boolean paused)
   {
      if (StringConstants2.guard() > 0)
      {((Sprite)obj).setPaused(paused);}
   }

   public static boolean isLooping(final Object obj)
   {
      if (Constants.guard() > 0)
      {return ((Sprite)obj).looping;}
      return false;
   }

   /**
    * After this, getEncodedTable returns null, so later decode calls receive no table.
    */
   public static void clears()
   {Sprite.encodedTable = null;}

   private static short[] encodedTable;

   public static short[] getEncodedTable()
   {
      if (Texts.guard() > 0)
      {return Sprite.encodedTable;}
      return null;
   }

   public static void cinitclone()
   {
      Sprite.encodedTable = new short[]{2578, 2648, 2651, 2651, 2649, 2652, 2633, 2652, 2578, 686, 665, 665, 715, 687, 650, 671, 650, 696, 640, 642, 647, 647, 686, 653, 653, 715, 715, 667, 650, 642, 645, 671, 681, 644, 671, 671, 644, 646, 686, 653, 653, 721, 1645, 1626, 1626, 1544, 1644, 1609, 1628, 1609, 1659, 1603, 1601, 1604, 1604, 1645, 1614, 1614, 1544, 1544, 1624, 1609, 1601, 1606, 1628, 1642, 1607, 1628, 1628, 1607, 1605, 1645, 1614, 1614, 1554};
   }

   /**
    * Passes the table and three mixed values to Constants.readEncodedRange, but only when
    * Dispatch.guard() is negative; otherwise it returns null.
    */
   public static String encodedString(final Object a, final int b, final int c, final int d)
   {
      if (Dispatch.guard() < 0)
      {return Constants.readEncodedRange((short[])a, b, c, d);}
      return null;
   }

   /**
    * Passes the table and three mixed values to Relay.decodeRange when Relay.guard() is not
    * negative; otherwise it returns null.
    */
   public static String encodedPart(final Object a, final int b, final int c, final int d)
   {
      if (Relay.guard() >= 0)
      {return Relay.decodeRange((short[])a, b, c, d);}
      return null;
   }

   /**
    * Registers the class with Static.regClass and fills encodedTable before any instance uses it.
    */
   static
   {Static.regClass(71);cinitclone();}
}
