/*
 * Caches images and save records per short key in tables reached through accessor classes.
 * loadEntry returns a cached entry that already has an image at once. Otherwise it builds a name
 * from a decoded slice of the shared key array plus the key, decodes that into an image, and falls
 * back to loading a named resource. storeEntry fills entries from raw bytes instead. The decode
 * and load helpers return null or 0 unless a status check passes, and clears empties the statics
 * that cinitclone rebuilds.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class AssetCache {
   public static ImageBank entryCache;
   public static ImageBank recordCache;
   private static short[] __cor_keys;

   /**
    * Returns null if any step throws, so callers must handle null as well as an entry whose image
    * is still null.
    */
   public static CacheEntry loadEntry(short key) {
      try {
         CacheEntry cached = (CacheEntry)game2.StaticAccessors.get(app.main2.FieldAccessors.entryTable(), app.main2.ConstantAccessors.keyOf(key));
         if (cached == null || game2.StaticAccessors.imageOf(cached) == null) {
            // A new entry is stored in the table before the image load, so a failed load still
            // leaves it there for the retry timer.
            CacheEntry entry = cached == null ? new CacheEntry() : cached;
            if (cached == null) {
               app.main2.FieldAccessors.put(app.main2.FieldAccessors.entryTable(), app.main2.ConstantAccessors.keyOf(key), entry);
            }

            short[] chars = keyArray();
            int mask = asInt(game2.StringCrypt.keyObject());
            // The offset, count and mask for the decode are each a constant XORed with a seed read
            // through asInt, so the decoded slice depends on those seeds.
            entry.image = toImage(app.main2.FieldAccessors.toBytes(game2.StringCrypt.toText(app.main2.StringDecoder.appendKey(new StringBuffer(decodeViaDecoder(chars, 0x1abe9f ^ asInt(game2.StaticAccessors.seedA()), 0x1ab660 ^ asInt(game2.Config.seedF()), 0x1ab19d ^ mask)), key))));
            // a missing image is looked up again at most once every 10 seconds
            if (game2.StaticAccessors.imageOf(entry) == null && app.main2.FieldAccessors.nowMillis() / 1000L - game2.Config.lastUsedOf(entry) > 10L) {
               entry.lastUsed = (int)(app.main2.FieldAccessors.nowMillis() / 1000L);
               // Only non-negative keys get the named-resource fallback; negative keys go straight
               // to the drop check.
               if (key >= 0) {
                  short[] nameChars = keyArray();
                  mask = asInt(game2.Config.seedG());
                  StringBuffer path = app.main2.StringDecoder.appendKey(new StringBuffer(decodeViaConfig(nameChars, 0x1aa784 ^ asInt(app.main2.FieldAccessors.seedB()), 0x1ac980 ^ asInt(game2.StringCrypt.seedE()), 0xde3b ^ mask)), key);
                  short[] suffixChars = keyArray();
                  mask = asInt(game2.Config.seedH());
                  entry.image = loadImageNamed(game2.StringCrypt.toText(game2.StaticAccessors.appendTail(path, decodeViaCrypt(suffixChars, 0x1aba17 ^ asInt(app.main2.StringDecoder.seedC()), 0x1abac1 ^ asInt(app.main2.StringDecoder.seedD()), 0x1ab775 ^ mask))));
               }

               // When the flag is on, an entry that still has no image is dropped from cacheTable
               // and its timestamp renewed, which restarts the 10-second wait.
               if (game2.StaticAccessors.imageOf(entry) == null && game2.Config.isEnabled(app.main2.ConstantAccessors.flag())) {
                  game2.StringCrypt.dropEntry(game2.StaticAccessors.cacheTable(), key);
                  entry.lastUsed = (int)(app.main2.FieldAccessors.nowMillis() / 1000L);
               }

               app.main2.FieldAccessors.nowMillis();
            }

            return entry;
         } else {
            return cached;
         }
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Get-or-create: a new SaveData is stored under the key, and the key is touched in cacheTable,
    * only on the first request.
    */
   public static SaveData getRecord(short key) {
      SaveData record = (SaveData)game2.StaticAccessors.get(game2.StaticAccessors.recordTable(), app.main2.ConstantAccessors.keyOf(key));
      if (record == null) {
         record = new SaveData();
         app.main2.FieldAccessors.put(game2.StaticAccessors.recordTable(), app.main2.ConstantAccessors.keyOf(key), record);
         game2.Config.touch(game2.StaticAccessors.cacheTable(), key);
      }

      return record;
   }

   public static void storeEntry(short key, byte[] data) {
      try {
         CacheEntry entry = (CacheEntry)game2.StaticAccessors.get(app.main2.FieldAccessors.entryTable(), app.main2.ConstantAccessors.keyOf(key));
         if (entry == null) {
            entry = new CacheEntry();
         }

         // The entry is put back even when it was found, and before data is read, so a null data
         // array still leaves it in the table; the resulting exception is swallowed.
         app.main2.FieldAccessors.put(app.main2.FieldAccessors.entryTable(), app.main2.ConstantAccessors.keyOf(key), entry);
         if (data.length > 0) {
            entry.image = imageFromBytes(data, 0, data.length);
         } else {
            // Empty data records the time instead, so loadEntry's fallback load for this key waits
            // 10 seconds from now.
            entry.lastUsed = (int)(app.main2.FieldAccessors.nowMillis() / 1000L);
         }

         app.main2.FieldAccessors.nowMillis();
      } catch (Exception e) {
      }

   }

   public static String decodeViaConfig(Object chars, int offset, int count, int mask) {
      return app.main2.ConstantAccessors.status() > 0 ? game2.Config.decodeRange((short[])chars, offset, count, mask) : null;
   }

   public static String decodeViaCrypt(Object chars, int offset, int count, int mask) {
      return app.main2.ConstantAccessors.status() >= 0 ? game2.StringCrypt.decodeChars((short[])chars, offset, count, mask) : null;
   }

   public static Image toImage(Object data) {
      return game2.StaticAccessors.status() > 0 ? game2.ImageDecoder.decode((byte[])data) : null;
   }

   public static Image imageFromBytes(Object data, int offset, int length) {
      return game2.StaticAccessors.status() > 0 ? Image.createImage((byte[])data, offset, length) : null;
   }

   public static int asInt(Object value) {
      return game2.StaticAccessors.status() > 0 ? game2.Config.intValue(value) : 0;
   }

   public static String decodeViaDecoder(Object chars, int offset, int count, int mask) {
      return app.main2.StringDecoder.status() > 0 ? app.main2.StringDecoder.decodeString((short[])chars, offset, count, mask) : null;
   }

   /**
    * Hands out the shared array itself, not a copy; it is null after clears until cinitclone runs
    * again.
    */
   public static short[] keyArray() {
      return game2.StringCrypt.status() <= 0 ? __cor_keys : null;
   }

   public static Image loadImageNamed(Object name) {
      return game2.StringCrypt.status() < 0 ? app.main2.GameCanvas.loadImage((String)name) : null;
   }

   public static void clears() {
      entryCache = null;
      recordCache = null;
      __cor_keys = null;
   }

   static {
      Static.regClass(1);
      cinitclone();
   }

   public static void cinitclone() {
      __cor_keys = new short[]{3197, 3198, 3198, 3197, 3195, 3180, 3128, 587, 513, 514, 514, 571, 517, 529, 528, 523, 587, 1146, 1060, 1082, 1075};
      entryCache = new ImageBank();
      recordCache = new ImageBank();
   }
}
