/*
 * Caches images and records by short id in maps reached through accessor calls. loadImage returns
 * an entry that already holds a value. Otherwise it registers an entry, builds a name from a
 * decoded range of encodedKeys plus the id, and tries to decode that. If the image is still
 * missing and the entry is older than 10 seconds, it retries by string load and may store a
 * record. loadRecord creates and registers an empty record on a miss. storeImage fills or
 * time-stamps an entry from raw bytes, and clears() drops the static state.
 */
package game4;

import game.main.Display2;
import game.main.GameMain;
import game.main.SafeAccessors;
import game.main.Lists;

import javax.microedition.lcdui.Image;

public final class RecordCache {
    
    public static Cache imageStore;
    public static Cache recordStore;
    /**
     * Reached only through keysIfReady. Each decode call picks its range with three ints, each
     * made by XOR of a constant with a hash.
     */
    private static short[] encodedKeys;

    static {
        Static.regClass(1);
        cinitclone();
    }

    public static void cinitclone() {
        encodedKeys = new short[]{3197, 3198, 3198, 3197, 3195, 3180, 3128, 587, 513, 514, 514, 571, 517, 529, 528, 523, 587,
                1146, 1060, 1082, 1075};
        imageStore = new Cache();
        recordStore = new Cache();
    }

    /**
     * Returns null when the gate fails. new StringBuffer(null) then throws, and loadImage's catch
     * turns that into a null result.
     */
    public static String decodeA(Object obj, int i, int i2, int i3) {
        if (Lists.countAll() > 0) {
            return ResourceAccess.decodeRange((short[]) obj, i, i2, i3);
        }
        return null;
    }
    

    public static String decodeB(Object obj, int i, int i2, int i3) {
        if (Lists.countAll() >= 0) {
            return ValueAccessors.decodeRange2((short[]) obj, i, i2, i3);
        }
        return null;
    }


    public static Image decodeImage(Object obj) {
        if (CodecUtil.size() > 0) {
            return ImageDecoder.decode((byte[]) obj);
        }
        return null;
    }
    

    public static Image createImage(Object obj, int i, int i2) {
        if (CodecUtil.size() > 0) {
            return Image.createImage((byte[]) obj, i, i2);
        }
        return null;
    }
    

    /**
     * Returns 0 when CodecUtil.size() is not positive, which changes every XORed range argument
     * built from it.
     */
    public static int hashOf(Object obj) {
        if (CodecUtil.size() > 0) {
            return ResourceAccess.hashCodeOf(obj);
        }
        return 0;
    }
    
    public static String decodeC(Object obj, int i, int i2, int i3) {
        if (Display2.countAll() > 0) {
            return Display2.decodeRange((short[]) obj, i, i2, i3);
        }
        return null;
  }
    
  /**
   * Null while stateFlag() is positive, so any decode that receives it gets a null table.
   */
  public static short[] keysIfReady() {
    if (ValueAccessors.stateFlag() <= 0) {
        return encodedKeys;
    }
    return null;
  }
    
  /**
   * The test is strictly below 0, unlike the <= 0 in keysIfReady, so at exactly 0 this returns
   * null.
   */
  public static Image loadStringImage(Object obj) {
    if (ValueAccessors.stateFlag() < 0) {
        return GameMain.loadImage((String) obj);
    }
    return null;
  }

  
    public static CacheEntry loadImage(short s) {
        try {
            CacheEntry cacheEntry = (CacheEntry) CodecUtil.get(SafeAccessors.imageMap(), Lists.keyOf(s));
            if (cacheEntry != null && CodecUtil.getValue(cacheEntry) != null) {
                return cacheEntry;
            }
            CacheEntry resolved = cacheEntry;
            // The entry is registered before decoding, so a failed decode still leaves an entry
            // whose cacheTime gates later retries.
            if (cacheEntry == null) {
                resolved = new CacheEntry();
                SafeAccessors.put(SafeAccessors.imageMap(), Lists.keyOf(s), resolved);
            }
            short[] keys = keysIfReady();
            int keyHash = hashOf(ValueAccessors.keyBase());
            String strA = decodeC(keys, 0x1abe9f ^ hashOf(CodecUtil.seedA()), 0x1ab660 ^ hashOf(ResourceAccess.seedD()), 0x1ab19d ^ keyHash);
            StringBuffer appendKey = Display2.appendKey(new StringBuffer(strA), s);
            // A null from decodeImage leaves the image missing and falls through to the timed
            // retry.
            resolved.image = decodeImage(SafeAccessors.toBytes(ValueAccessors.toText(appendKey)));
            // Retry at most every 10 seconds while the image is still missing
            if (CodecUtil.getValue(resolved) == null && SafeAccessors.currentTime() / 1000L - ResourceAccess.entryTime(resolved) > 10L) {
                // Stamping before the retry spaces retries out. If the stamp is 111, the next
                // retry needs now/1000 to reach 122.
                resolved.cacheTime = (int) (SafeAccessors.currentTime() / 1000L);
                // Negative ids skip the string-based load and go straight to the record check.
                if (s >= 0) {
                    short[] keys1 = keysIfReady();
                    int seedHash = hashOf(ResourceAccess.seedB());
                    String encoded = decodeA(keys1, 0x1aa784 ^ hashOf(SafeAccessors.seedC()), 0x1ac980 ^ hashOf(ValueAccessors.seedF()), 0xde3b ^ seedHash);
                    StringBuffer appendKey2 = Display2.appendKey(new StringBuffer(encoded), s);
                    short[] keys2 = keysIfReady();
                    int suffixHash = hashOf(ResourceAccess.seedE());
                    Image result2 = loadStringImage(ValueAccessors.toText(CodecUtil.decodeString(appendKey2, decodeB(keys2, 0x1aba17 ^ hashOf(Display2.keyX()), 0x1abac1 ^ hashOf(Display2.keyY()), 0x1ab775 ^ suffixHash))));
                    
                    resolved.image = result2;
                }
                // If the image is still missing and the refresh check passes, a record is stored
                // for this id and the time is stamped again.
                if (CodecUtil.getValue(resolved) == null && ResourceAccess.isExpired(Lists.refreshFlag())) {
                    ValueAccessors.storeRecord(CodecUtil.recordKey(), s);
                    resolved.cacheTime = (int) (SafeAccessors.currentTime() / 1000L);
                }
                SafeAccessors.currentTime();
            }
            return resolved;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Has no exception handling. A miss registers an empty DataRecord and touches recordKey with
     * the id, and later calls return that same object.
     */
    public static DataRecord loadRecord(short s) {
        DataRecord dataRecord = (DataRecord) CodecUtil.get(CodecUtil.recordMap(), Lists.keyOf(s));
        if (dataRecord != null) {
            return dataRecord;
        }
        DataRecord spriteRecord2 = new DataRecord();
        SafeAccessors.put(CodecUtil.recordMap(), Lists.keyOf(s), spriteRecord2);
        ResourceAccess.touch(CodecUtil.recordKey(), s);
        return spriteRecord2;
    }

    /**
     * The entry is put back even when it already existed. A null data array throws at data.length
     * and is swallowed silently.
     */
    public static void storeImage(short i, byte[] data) {
        try {
            CacheEntry cacheEntry = (CacheEntry) CodecUtil.get(SafeAccessors.imageMap(), Lists.keyOf(i));
            
            if (cacheEntry == null) {
                cacheEntry = new CacheEntry();
            }
            SafeAccessors.put(SafeAccessors.imageMap(), Lists.keyOf(i), cacheEntry);
            if (data.length > 0) {
                
                cacheEntry.image = createImage(data, 0, data.length);
            } else {
                // Empty data only refreshes the timestamp and keeps any image already stored.
                // loadImage's 10-second retry window then counts from now.
                cacheEntry.cacheTime = (int) (SafeAccessors.currentTime() / 1000L);
            }
            SafeAccessors.currentTime();
        } catch (Exception e) {
        }
    }

    /**
     * Nulls all three statics. cinitclone is what re-creates them.
     */
    public static void clears() {
        imageStore = null;
        recordStore = null;
        encodedKeys = null;
    }

}
