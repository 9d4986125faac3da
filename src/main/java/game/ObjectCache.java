/*
 * Caches per-id Tile entries and DataRecord entries in tables fetched from Clock2.entryCache() and
 * Buffers.recordCache(). loadRecord finds or creates a Tile and, while it lacks an image, tries
 * bytes loaded under a key built from the codes table. If that fails, it tries a named image and
 * then the loader queue, throttled by the Tile's time stamp. storeRecord fills a Tile from bytes
 * that arrive later, and loadObject creates a DataRecord once and queues its load. The static
 * block fills codes and both tables; clears drops them until cinitclone runs again.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import game3.main.GameScreen;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

public final class ObjectCache {
   /**
    * Fresh instances are made by cinitclone and set to null by clears; nothing in this class reads
    * them.
    */
   public static SyncTable primaryTable;
   public static SyncTable secondaryTable;
   /**
    * Source table for the key strings built in loadRecord; after clears it stays null until
    * cinitclone refills it.
    */
   private static short[] codes;
 
   /**
    * Each wrapper below casts its argument and forwards only when its guard passes its own
    * comparison (> 0, >= 0, <= 0 or < 0), otherwise it returns null or 0, so the comparisons
    * differ on purpose from one wrapper to the next.
    */
   public static String stringFromCodes(Object table, int start, int length, int key) {
      return (StringTable.guardA() > 0 ? Platform.stringOfCodes((short[]) table, start, length, key) : null);
   }
   public static String stringFromShorts(Object table, int start, int length, int key) {
      return (StringTable.guardA() >= 0 ? SafeAccessors.stringOfShorts((short[]) table, start, length, key) : null);
   } 
   public static Image imageFromBytes(Object data) {
      return Buffers.guardA() > 0 ? ImageDecoder.decode((byte[]) data) : null;
   }
   public static int intOf(Object value) {
      return (Buffers.guardA() > 0 ? Platform.toInt(value) : 0);
   }
   public static String stringFromShortsB(Object table, int start, int length, int key) {
      return (Clock.guardB() > 0 ? Clock.stringOf((short[]) table, start, length, key) : null);
   }
   public static short[] codesIfReady() {
      return (SafeAccessors.guardA() <= 0 ? codes : null) ;
   }
   public static Image imageByName(Object name) {
      return (SafeAccessors.guardA() < 0 ? GameScreen.loadImage((String) name) : null);
   }
   public static Image imageFromRange(Object data, int offset, int length) {
      return Buffers.guardA() > 0 ? Image.createImage((byte[]) data, offset, length) : null; 
   }
   /**
    * A Tile that already has an image is returned at once, and a missing one is registered before
    * loading so later calls share it.
    */
   public static Tile loadRecord(short id) {
      try {
      Tile d = (Tile)Buffers.get(Clock2.entryCache(), StringTable.keyOf(id));
      if (d == null || Buffers.imageOf(d) == null) {
         if (d == null) {
            d = new Tile();
            Clock2.put(Clock2.entryCache(), StringTable.keyOf(id), d);
         }

         short[] table = codesIfReady();
         int seed = intOf(SafeAccessors.seedB());
         // Start, length and key for the string are each a constant XOR-ed with a seed value, and
         // the result plus the id names the bytes to decode.
         d.image = imageFromBytes(Clock2.loadBytes(SafeAccessors.asString(Clock.appendKey(new StringBuffer(stringFromShortsB(table,
          0x1abe9f ^ intOf(Buffers.seedA()), 0x1ab660 ^ intOf(Platform.seedB()), 0x1ab19d ^ seed)),
           id
         ))));
         if (Buffers.imageOf(d) == null) {
            // retry the fallback sources at most every 10 seconds
            if (Clock2.now() / 1000L - Platform.timeOf(d) > 10L) {
               // Stamping the time before the fallbacks makes the next attempt wait, so a stamp of
               // 1000 s allows a retry only once now/1000 exceeds 1010.
               d.time = (int)(Clock2.now() / 1000L);
               // Negative ids skip the named-image lookup and go straight to the loader queue
               // below.
               if (id >= 0) {
                  short[] table1 = codesIfReady();
                  int seed1 = intOf(Platform.cacheKeyB());
                  StringBuffer buffer = Clock.appendKey(new StringBuffer(stringFromCodes(table1, 0x1aa784 ^ intOf(Clock2.seedC()),
                    0x1ac980 ^ intOf(SafeAccessors.seedC()), 0xde3b ^ seed1)), id);
                  short[] table2 = codesIfReady();
                  int seed2 = intOf(Platform.cacheKeyC());
                  d.image = imageByName(SafeAccessors.asString(Buffers.append(buffer, stringFromShorts(
                    table2, 0x1aba17 ^ intOf(Clock.seedD()), 0x1abac1 ^ intOf(Clock.seedE()), 0x1ab775 ^ seed2))));
               }

               // This is the last resort: the id is queued for the loader, and the time is stamped
               // again to restart the 10 second wait.
               if (Buffers.imageOf(d) == null && Platform.enabled(StringTable.guardF())) {
                  SafeAccessors.queueImage(Buffers.loader(), id);
                  d.time = (int)(Clock2.now() / 1000L);
               }

               Clock2.now();
            }
         }
      }

      return d;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Returns the cached DataRecord, creating and queuing a load only on the first request for this
    * id. Later calls get the same object even before its data arrives.
    */
   public static DataRecord loadObject(short id) {
      DataRecord e = (DataRecord)Buffers.get(Buffers.recordCache(), StringTable.keyOf(id));
      if (e == null) {
         e = new DataRecord();
         Clock2.put(Buffers.recordCache(), StringTable.keyOf(id), e);
         Platform.queueRecord(Buffers.loader(), id);
      }

      return e;
   }

   public static void storeRecord(short id, byte[] data) {
      try {
      Tile d = (Tile)Buffers.get(Clock2.entryCache(), StringTable.keyOf(id));
      if (d == null) {
         d = new Tile();
      }

      // The entry is stored even when decoding then fails, so loadRecord finds it afterwards.
      Clock2.put(Clock2.entryCache(), StringTable.keyOf(id), d);
      // Empty data stamps the time instead, which delays loadRecord's fallback attempts by 10
      // seconds; null data throws here and is swallowed.
      if (data.length > 0) {
         d.image = imageFromRange(data, 0, data.length);
      } else {
         d.time = (int)(Clock2.now() / 1000L);
      }

      Clock2.now();
      } catch (Exception e) {
      }

   }

   public static void clears() {
      primaryTable = null;
      secondaryTable = null;
      codes = null;
   }

   public static void cinitclone() {
      codes = new short[]{3197,3198,3198,3197,3195,3180,3128,587,513,514,
       514,571,517,529,528,523,587,1146,1060,1082,1075};
      primaryTable = new SyncTable();
      secondaryTable = new SyncTable();
   }

   static {
      // Registers this class under number 1 before the tables are built.
      Static.regClass(1);
      cinitclone();
   }
}
