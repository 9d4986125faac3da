/*
 * Loads an animation resource by file name, either from a stored DataRecord or by reading and
 * parsing a byte stream, then steps through it and draws it. parse fills four things: the frame
 * rectangles in layers, a header list of Layer entries that each split their TileRefs into two
 * lists, a byte sequence in data, and the byte tables with four flags. advanceByte moves index
 * through data and keeps the current entry in value. drawLayer and drawLayerOffset then draw the
 * header Layer at position value, one image region per TileRef, from the TileSheet cached under
 * the same file name. Both draw methods load lazily and draw nothing until loading has succeeded,
 * and nothing while the map is paused.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class TileMap {
   /**
    * In the two-argument constructor, -1 selects mode 3, 0 selects mode 1 and any other value
    * selects mode 2; in mode 2 advanceByte also compares StateAccess.getEndTime with the current
    * time.
    */
   public long startTime;
   /**
    * Set by parse to the width of the first frame, or copied from a DataRecord.
    */
   public int columns;
   /**
    * Set by parse to the largest absolute vertical offset among all refs, or copied from a
    * DataRecord.
    */
   public int rows;
   public int startOffset;
   /**
    * Playback sequence; each entry read into value picks the header Layer to draw.
    */
   public byte[] data;
   /**
    * Four slots, of which parse fills 0, 1 and 3; slot 2 stays null unless a DataRecord supplies
    * it.
    */
   public byte[][] tables;
   /**
    * Frame rectangles, indexed by each TileRef's ref index when drawing.
    */
   public Frame[] layers;
   /**
    * Layer list; value must be below its length for anything to be drawn.
    */
   public ObjectList header = new ObjectList();
   public short typeId;
   /**
    * Position in data, incremented before each read in advanceByte.
    */
   private byte index;
   private byte value;
   /**
    * Set by advanceByte when a pass ends; this class never clears it.
    */
   public boolean finished;
   private boolean loaded;
   private boolean paused;
   /**
    * Time after which a paused map resumes, set in setPaused.
    */
   private long deadline;
   /**
    * 0 from the no-argument constructor; otherwise 1, 2 or 3 as chosen from startTime, and the
    * branch taken by advanceByte.
    */
   private byte mode;
   /**
    * Four values filled at the end of parse or copied from a DataRecord.
    */
   public byte[] flags;
   // encoded string table, decoded through buildText and buildKey
   private static short[] lookupKeys;

   static {
      // Registration with Static runs before the key table is filled.
      Static.regClass(71);
      cinitclone();
   }

   public static void cinitclone() {
      lookupKeys = new short[]{(short)2578, (short)2648, (short)2651, (short)2651, (short)2649, (short)2652, (short)2633, (short)2652, (short)2578, (short)686, (short)665, (short)665, (short)715, (short)687, (short)650, (short)671, (short)650, (short)696, (short)640, (short)642, (short)647, (short)647, (short)686, (short)653, (short)653, (short)715, (short)715, (short)667, (short)650, (short)642, (short)645, (short)671, (short)681, (short)644, (short)671, (short)671, (short)644, (short)646, (short)686, (short)653, (short)653, (short)721, (short)1645, (short)1626, (short)1626, (short)1544, (short)1644, (short)1609, (short)1628, (short)1609, (short)1659, (short)1603, (short)1601, (short)1604, (short)1604, (short)1645, (short)1614, (short)1614, (short)1544, (short)1544, (short)1624, (short)1609, (short)1601, (short)1606, (short)1628, (short)1642, (short)1607, (short)1628, (short)1628, (short)1607, (short)1605, (short)1645, (short)1614, (short)1614, (short)1554};
   }

   public TileMap() {
      new ObjectList();
      this.tables = new byte[4][];
      new ObjectList();
      this.typeId = 0;
      this.mode = 0;
      this.flags = new byte[4];
      new ObjectList();
   }

   /**
    * Starts loading right away through loadOf, so the map may already be loaded when the
    * constructor returns.
    */
   public TileMap(short typeId, long startTime, int startOffset) {
      new ObjectList();
      this.tables = new byte[4][];
      new ObjectList();
      this.typeId = 0;
      this.mode = 0;
      this.flags = new byte[4];
      new ObjectList();
      this.typeId = typeId;
      this.startTime = startTime;
      this.startOffset = startOffset;
      loadOf(this);
      if(startTime == -1L) {
         this.mode = 3;
      } else if(startTime == 0L) {
         this.mode = 1;
      } else {
         this.mode = 2;
      }

   }

   /**
    * Advances playback one step, but only when the header holds at least one Layer. Because index
    * is incremented before the read, the first call after loading reads data[1], and data[0] is
    * read only after a wrap. While paused, a call does no stepping; it only clears the pause once
    * the deadline has passed. Exceptions raised while stepping are swallowed.
    */
   public final void advanceByte() {
      if(StringConstants.length(StringConstants.getHeader(this)) > 0) {
         try {
            if(!isPaused(this)) {
               switch(getMode(this)) {
               // Modes 0 and 1 behave alike. With 4 entries, going from index 3 to 4 sets finished
               // and wraps to 0, so value then reads data[0].
               case 0:
                  this.index = (byte)(byte)(getIndex(this) + 1);
                  if(getIndex(this) >= Arrays.getData(this).length) {
                     this.finished = true;
                     this.index = 0;
                  }

                  this.value = (byte)Arrays.getData(this)[getIndex(this)];
                  break;
               case 1:
                  this.index = (byte)(byte)(getIndex(this) + 1);
                  if(getIndex(this) >= Arrays.getData(this).length) {
                     this.index = 0;
                     this.finished = true;
                  }

                  this.value = (byte)Arrays.getData(this)[getIndex(this)];
                  break;
               case 2:
                  this.index = (byte)(byte)(getIndex(this) + 1);
                  // finished is set on reaching the last entry only if the end time has already
                  // passed. With 4 entries and an expired end time, index 3 sets finished, and the
                  // next call wraps to 0 and requests a pause.
                  if(getIndex(this) == (byte)(Arrays.getData(this).length - 1) && StateAccess.getEndTime(this) - Game.now() < 0L) {
                     this.finished = true;
                  }

                  if(getIndex(this) >= Arrays.getData(this).length) {
                     this.index = 0;
                     setPausedOf(this, true);
                  }

                  this.value = (byte)Arrays.getData(this)[getIndex(this)];
                  break;
               case 3:
                  // Loops without ever setting finished; each wrap requests a pause, which
                  // setPaused applies only when the delay is positive.
                  this.index = (byte)(byte)(getIndex(this) + 1);
                  if(getIndex(this) >= Arrays.getData(this).length) {
                     this.index = 0;
                     setPausedOf(this, true);
                  }

                  this.value = (byte)Arrays.getData(this)[getIndex(this)];
               }
            } else if(getDeadline(this) - Game.now() < 0L) {
               setPausedOf(this, false);
            }
         } catch (Exception e) {
         }

      }
   }

   /**
    * Returns the image width when StringPool.guardD() is not positive, and 0 otherwise; the draw
    * methods use it to clamp source regions.
    */
   public static int widthOf(Object image) {
      return StringPool.guardD() <= 0 ? ((Image)image).getWidth() : 0;
   }

   /**
    * Returns the image height when Game.guardE() is positive, and 0 otherwise.
    */
   public static int heightOf(Object image) {
      return Game.guardE() > 0 ? ((Image)image).getHeight() : 0;
   }

   /**
    * Builds a string from a slice of the short key table through StateAccess.buildString, and
    * returns null when StringPool.guardD() is not negative. Callers pass start, length and seed
    * already computed from their own hashes.
    */
   public static String buildText(Object keys, int start, int length, int seed) {
      String text;
      if(StringPool.guardD() < 0) {
         text = StateAccess.buildString((short[])keys, start, length, seed);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Same as buildText, but builds the string through Arrays.buildString and depends on
    * Arrays.count() being non-negative.
    */
   public static String buildKey(Object keys, int start, int length, int seed) {
      String text;
      if(Arrays.count() >= 0) {
         text = Arrays.buildString((short[])keys, start, length, seed);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Returns the shared key table while AppConstants.guardB() is positive; after clears it yields
    * null.
    */
   public static short[] getLookupKeys() {
      return AppConstants.guardB() > 0 ? lookupKeys : null;
   }

   /**
    * Delegates to Arrays.toInt when Game.guardE() is non-negative, and returns 0 otherwise.
    */
   public static int toHash(Object source) {
      return Game.guardE() >= 0?Arrays.toInt(source):0;
   }

   public static void clears() {
      lookupKeys = null;
   }

   /**
    * Draws the Layer selected by value, offset by x and y. tryLoad returns false on the call that
    * starts loading, so the first draw after an unloaded state draws nothing. Each TileRef picks
    * its frame rectangle by ref index, and the region copied from the sheet image is clamped to
    * the image bounds.
    */
   public final void drawLayer(Graphics2 graphics, int x, int y) {
      try {
         if(tryLoad(this) && !isPaused(this) && getValue(this) < StringConstants.length(StringConstants.getHeader(this))) {
            // Walks the list from Arrays.getItemList; drawLayerOffset walks the list from
            // StringConstants.getItemsOf instead.
            ObjectList refs = Arrays.getItemList((Layer)Arrays.get(StringConstants.getHeader(this), getValue(this)));

            for(int i = 0; i < StringConstants.length(refs); ++i) {
               TileRef ref = (TileRef)Arrays.get(refs, i);
               Frame frame = Game.getLayers(this)[StringPool.getRefIndex(ref)];
               // The sheet is looked up for every ref; a missing sheet or image skips that ref
               // without any error.
               TileSheet sheet = StateAccess.cache(StateAccess.getFileName(this));
               if(sheet != null && StateAccess.getImage(sheet) != null) {
                  short refX = Game.refX(ref);
                  short frameWidth = StringConstants.frameWidth(frame);
                  short frameHeight = Game.frameHeight(frame);
                  short clipX = Game.clipX(frame);
                  short clipY = Game.clipY(frame);
                  short srcX = clipX;
                  // A clip origin past the image edge falls back to 0.
                  if(clipX > widthOf(StateAccess.getImage(sheet))) {
                     srcX = 0;
                  }

                  short srcY = clipY;
                  if(clipY > heightOf(StateAccess.getImage(sheet))) {
                     srcY = 0;
                  }

                  int width = frameWidth;
                  // Width is trimmed so the region stays inside the image: an image 64 wide with
                  // clipX 48 and frameWidth 32 gives width 64 - 48 = 16.
                  if(srcX + frameWidth > widthOf(StateAccess.getImage(sheet))) {
                     width = widthOf(StateAccess.getImage(sheet)) - srcX;
                  }

                  int height = frameHeight;
                  if(srcY + frameHeight > heightOf(StateAccess.getImage(sheet))) {
                     height = heightOf(StateAccess.getImage(sheet)) - srcY;
                  }

                  Image image = StateAccess.getImage(sheet);
                  int transform;
                  // Refs of kind 1 get transform 2 and all others get 0.
                  if(Arrays.getKind(ref) == 1) {
                     transform = 2;
                  } else {
                     transform = 0;
                  }

                  // Screen position is the ref's x plus x, and y plus the ref's vertical offset,
                  // with anchor 0.
                  drawImageRegion(graphics, image, srcX, srcY, width, height, transform, refX + x, y + AppConstants.offsetY(ref), 0);
               }
            }
         }
      } catch (Exception e) {
         // Any failure is logged, and one line is printed: text built from the key table followed
         // by the file name.
         StringPool.logError(e);
         PrintStream stream = AppConstants.getStream();
         short[] keys = getLookupKeys();
         int hash = toHash(StateAccess.keyH());
         AppConstants.printLine(stream, StringPool.toKey(AppConstants.append(new StringBuffer(buildText(keys, 0x1abd82 ^ toHash(StringConstants.keyH()), 0x1abe01 ^ toHash(AppConstants.keyC()), 0x1ab455 ^ hash)), StateAccess.getFileName(this))));
      }
   }

   /**
    * Forwards to Graphics2.drawImage6 only while StateAccess.level() is non-negative.
    */
   public static void drawImageRegion(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if(StateAccess.level() >= 0) {
         ((Graphics2)graphics).drawImage6((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
      }

   }

   /**
    * Reads, in order: a byte frame count, then per frame one skipped value and four values for the
    * Frame. Next comes a short Layer count, then per Layer a byte ref count and per ref two shorts
    * and three bytes. Then the data sequence, one skipped byte, three length-prefixed tables and
    * three flag bytes. Null input is ignored, and any exception silently stops parsing, keeping
    * what was filled so far.
    */
   public final void parse(byte[] bytes) {
      if(bytes != null) {
         DataInputStream stream = null;
         try {
            // Clearing the header and dropping layers first makes a second parse replace the
            // earlier content instead of appending to it.
            Arrays.clear(StringConstants.getHeader(this));
            this.layers = null;
            stream = new DataInputStream(new ByteArrayInputStream(bytes));
            byte layerCount = Game.readByte(stream);
            this.layers = new Frame[layerCount];
            for(int i = 0; i < layerCount; ++i) {
               Frame[] frames = Game.getLayers(this);
               // The first value of each frame record is read and discarded.
               AppConstants.readValue(stream);
               frames[i] = new Frame(AppConstants.readValue(stream), AppConstants.readValue(stream), AppConstants.readValue(stream), AppConstants.readValue(stream));
            }

            short layerTotal = StringPool.readShort(stream);
            int maxOffset = 0;
            for(int i = 0; i < layerTotal; ++i) {
               byte refCount = Game.readByte(stream);
               ObjectList front = new ObjectList();
               ObjectList back = new ObjectList();
               for(int j = 0; j < refCount; ++j) {
                  TileRef ref = new TileRef(StringPool.readShort(stream), StringPool.readShort(stream), Game.readByte(stream));
                  // The kind and group bytes follow the three bytes passed to the TileRef
                  // constructor.
                  ref.kind = Game.readByte(stream);
                  ref.group = Game.readByte(stream);
                  // Group 0 refs go into the first list of the Layer, and every other group goes
                  // into the second.
                  if(StringConstants.groupOf(ref) == 0) {
                     Game.add(front, ref);
                  } else {
                     Game.add(back, ref);
                  }

                  // Tracks the largest absolute offset, so offsets 3, -7 and 5 give 7.
                  if(maxOffset < StringConstants.abs(AppConstants.offsetY(ref))) {
                     maxOffset = StringConstants.abs(AppConstants.offsetY(ref));
                  }
               }

               Game.add(StringConstants.getHeader(this), new Layer(front, back));
            }

            // With zero frames this index throws, and parsing stops before data is read.
            this.columns = StringConstants.frameWidth(Game.getLayers(this)[0]);
            this.rows = (short)maxOffset;
            short dataLength = (short)AppConstants.readValue(stream);
            this.data = new byte[dataLength];
            for(int i = 0; i < dataLength; ++i) {
               // Each entry is read as a short and keeps only its low byte.
               Arrays.getData(this)[i] = (byte)(byte)StringPool.readShort(stream);
            }

            // One byte between data and the tables is skipped.
            Game.readByte(stream);
            byte firstLength = Game.readByte(stream);
            StringPool.getTables(this)[0] = new byte[firstLength];
            for(int i = 0; i < firstLength; ++i) {
               StringPool.getTables(this)[0][i] = Game.readByte(stream);
            }

            byte secondLength = Game.readByte(stream);
            StringPool.getTables(this)[1] = new byte[secondLength];
            for(int i = 0; i < secondLength; ++i) {
               StringPool.getTables(this)[1][i] = Game.readByte(stream);
            }

            byte fourthLength = Game.readByte(stream);
            // This table fills slot 3; slot 2 is left as it was.
            StringPool.getTables(this)[3] = new byte[fourthLength];
            for(int i = 0; i < fourthLength; ++i) {
               StringPool.getTables(this)[3][i] = Game.readByte(stream);
            }

            // loaded is set before the flags are read, so a stream that ends after the tables
            // still counts as loaded, with the flags left at the defaults.
            this.loaded = true;

            // defaults from the table sizes, then replaced by the values from the stream
            try {
               // Each default is the table length minus 7, so a 10-byte table gives 3; flags 2 and
               // 3 both come from table 3.
               AppConstants.getFlags(this)[0] = (byte)(byte)(StringPool.getTables(this)[0].length - 7);
               AppConstants.getFlags(this)[1] = (byte)(byte)(StringPool.getTables(this)[1].length - 7);
               AppConstants.getFlags(this)[2] = (byte)(byte)(StringPool.getTables(this)[3].length - 7);
               AppConstants.getFlags(this)[3] = (byte)(byte)(StringPool.getTables(this)[3].length - 7);
            } catch (Exception e) {
            }

            AppConstants.getFlags(this)[0] = Game.readByte(stream);
            AppConstants.getFlags(this)[1] = Game.readByte(stream);
            AppConstants.getFlags(this)[2] = Game.readByte(stream);
            // Only three flag bytes are read; flag 3 repeats flag 2.
            AppConstants.getFlags(this)[3] = (byte)AppConstants.getFlags(this)[2];
         } catch (Exception e) {
         } finally {
            try {
               AppConstants.close(stream);
            } catch (Exception e) {
            }
         }
      }
   }

   /**
    * Applies the pause only while StringConstants.guardC() is positive.
    */
   public static void setPausedOf(Object map, boolean paused) {
      if(StringConstants.guardC() > 0) {
         ((TileMap)map).setPaused(paused);
      }

   }

   /**
    * A pause takes effect only if StateAccess.getDelay is positive. It then sets deadline to now
    * plus the delay, so a delay of 500 at time 1000 gives 1500, and advanceByte resumes on its
    * first call after that. A zero or negative delay forces paused to false.
    */
   private void setPaused(boolean paused) {
      if(StateAccess.getDelay(this) > 0) {
         this.paused = paused;
         if(isPaused(this)) {
            this.deadline = Game.now() + StateAccess.getDelay(this);
         }
      } else {
         this.paused = false;
      }

   }

   /**
    * Reports loaded only while StateAccess.level() is positive, and false otherwise.
    */
   public static boolean isLoadedOf(Object map) {
      boolean result;
      if(StateAccess.level() > 0) {
         result = ((TileMap)map).loaded;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Returns true only if the resource was already loaded. Otherwise it starts a load and still
    * returns false, even when that load succeeds. It also returns false outright when
    * Arrays.count() is not positive.
    */
   public static boolean tryLoad(Object map) {
      boolean result;
      if(Arrays.count() > 0) {
         result = ((TileMap)map).loadIfNeeded();
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Loads only while StateAccess.level() is positive.
    */
   public static void loadOf(Object map) {
      if(StateAccess.level() > 0) {
         ((TileMap)map).loadResource();
      }

   }

   private boolean loadIfNeeded() {
      if(isLoadedOf(this)) {
         return true;
      }

      loadOf(this);
      return false;
   }

   /**
    * First looks up a DataRecord in the store under the file name. Only if none is found does it
    * open a stream whose name is built from the key table and the file name. The stream holds a
    * length followed by that many bytes, which are handed to AppConstants.parse. A missing stream,
    * or any exception, removes the file name through Arrays.remove.
    */
   private void loadResource() {
      try {
         DataRecord datar = (DataRecord)StateAccess.readRecord(StateAccess.getStore(), StringPool.toKey(AppConstants.append(new StringBuffer(), StateAccess.getFileName(this))));
         if(datar == null) {
            short[] keys = getLookupKeys();
            int hash = toHash(StateAccess.getIndexSource());
            DataInputStream stream = StringPool.openStream(StringPool.toKey(AppConstants.append(new StringBuffer(buildKey(keys, 0x1ab287 ^ toHash(AppConstants.keyA()), 0x1aab29 ^ toHash(AppConstants.keyB()), 0x1aa521 ^ hash)), StateAccess.getFileName(this))));
            if(stream != null) {
               // The length is narrowed to a short before the buffer is allocated.
               byte[] bytes = new byte[(short)StateAccess.readLength(stream)];
               StateAccess.readFully(stream, bytes, 0, bytes.length);
               AppConstants.parse(this, bytes);
            } else {
               Arrays.remove(StateAccess.getFileName(this));
            }
         } else {
            Game.now();
            // Fields are copied only if Arrays.isValid accepts the record, and loaded follows the
            // same check.
            if(datar != null && Arrays.isValid(datar)) {
               this.header = Arrays.getHeaderOf(datar);
               this.layers = StringPool.getImages(datar);
               this.columns = StateAccess.getColumns(datar);
               this.rows = StringPool.getRows(datar);
               this.data = StringPool.dataOf(datar);
               this.flags = StateAccess.flagsOf(datar);
               this.tables = StringConstants.getTablesOf(datar);
               this.loaded = Arrays.isValid(datar);
            }
         }
      } catch (Exception e) {
         StringPool.logError(e);
         Arrays.remove(StateAccess.getFileName(this));
      }

   }

   /**
    * Uses the same clamping, transform and placement as drawLayer, but over the list from
    * StringConstants.getItemsOf for the current Layer, and prints its own error line built from
    * different hashes.
    */
   public final void drawLayerOffset(Graphics2 graphics, int x, int y) {
      try {
         if(tryLoad(this) && !isPaused(this) && getValue(this) < StringConstants.length(StringConstants.getHeader(this))) {
            ObjectList refs = StringConstants.getItemsOf((Layer)Arrays.get(StringConstants.getHeader(this), getValue(this)));

            for(int i = 0; i < StringConstants.length(refs); ++i) {
               TileRef ref = (TileRef)Arrays.get(refs, i);
               Frame frame = Game.getLayers(this)[StringPool.getRefIndex(ref)];
               TileSheet sheet = StateAccess.cache(StateAccess.getFileName(this));
               if(sheet != null && StateAccess.getImage(sheet) != null) {
                  short refX = Game.refX(ref);
                  short frameWidth = StringConstants.frameWidth(frame);
                  short frameHeight = Game.frameHeight(frame);
                  short clipX = Game.clipX(frame);
                  short clipY = Game.clipY(frame);
                  short srcX = clipX;
                  if(clipX > widthOf(StateAccess.getImage(sheet))) {
                     srcX = 0;
                  }

                  short srcY = clipY;
                  if(clipY > heightOf(StateAccess.getImage(sheet))) {
                     srcY = 0;
                  }

                  int width = frameWidth;
                  if(srcX + frameWidth > widthOf(StateAccess.getImage(sheet))) {
                     width = widthOf(StateAccess.getImage(sheet)) - srcX;
                  }

                  int height = frameHeight;
                  if(srcY + frameHeight > heightOf(StateAccess.getImage(sheet))) {
                     height = heightOf(StateAccess.getImage(sheet)) - srcY;
                  }

                  Image image = StateAccess.getImage(sheet);
                  int transform;
                  if(Arrays.getKind(ref) == 1) {
                     transform = 2;
                  } else {
                     transform = 0;
                  }

                  drawImageRegion(graphics, image, srcX, srcY, width, height, transform, refX + x, y + AppConstants.offsetY(ref), 0);
               }
            }
         }
      } catch (Exception e) {
         StringPool.logError(e);
         PrintStream stream = AppConstants.getStream();
         short[] keys = getLookupKeys();
         int hash = toHash(AppConstants.keyD());
         AppConstants.printLine(stream, StringPool.toKey(AppConstants.append(new StringBuffer(buildText(keys, 0x1ab28c ^ toHash(AppConstants.keyE()), 0x1aa7e3 ^ toHash(AppConstants.keyF()), 0x1aaced ^ hash)), StateAccess.getFileName(this))));
      }
   }

   /**
    * Reads paused when Game.guardE() is positive, and false otherwise.
    */
   public static boolean isPaused(Object map) {
      return Game.guardE() > 0?((TileMap)map).paused:false;
   }

   /**
    * Reads deadline when StringPool.guardD() is not positive, and 0 otherwise.
    */
   public static long getDeadline(Object map) {
      return StringPool.guardD() <= 0?((TileMap)map).deadline:0L;
   }

   public static byte getMode(Object map) {
      return StringConstants.guardC() >= 0?((TileMap)map).mode:0;
   }

   /**
    * Reads index when Game.guardE() is positive, and 0 otherwise; advanceByte reads and writes
    * index only through this accessor and direct field writes.
    */
   public static byte getIndex(Object map) {
      return Game.guardE() > 0?((TileMap)map).index:0;
   }

   /**
    * Reads value when StringConstants.guardC() is non-negative, and 0 otherwise, which would
    * select the first Layer.
    */
   public static byte getValue(Object map) {
      return StringConstants.guardC() >= 0?((TileMap)map).value:0;
   }
}
