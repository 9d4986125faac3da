/*
 * Keeps a keyed store of cached images and per-key record buffers shared through static state.
 * loadEntry reuses an entry that already holds an image. Otherwise it builds a lookup key from an
 * encoded table plus the numeric key and decodes an image from it. If that fails and more than ten
 * seconds have passed since the entry's last attempt, it tries a resource path, and failing that
 * queues the key. storeEntry fills an entry from supplied bytes, and the small wrappers below
 * forward to other classes only while their guard checks pass.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameCanvas;
import app.main4.StringConstants;

import javax.microedition.lcdui.Image;

public final class AssetCache {
    /**
     * Encoded character table handed to the decode helpers; it is set by cinitclone and released
     * by clears.
     */
    private static short[] encoded;
    public static CacheMap sessionCache;
    public static CacheMap recordCache;

    public static void cinitclone() {
        encoded = new short[]{3197, 3198, 3198, 3197, 3195, 3180, 3128, 587, 513, 514, 514, 571, 517, 529, 528, 523, 587, 1146, 1060, 1082, 1075};
        sessionCache = new CacheMap();
        recordCache = new CacheMap();
    }

    /**
     * Returns null if any step throws, so callers must handle a missing entry as well as one with
     * a null image.
     */
    public static CacheEntry loadEntry(short key) {
        CacheEntry result;
        try {
            CacheEntry entry = (CacheEntry)StateAccess.get(Game.store(), StringConstants.keyOf(key));
            if (entry != null) {
                if (StateAccess.imageOf(entry) != null) {
                    return entry;
                }
            }

            // The new entry is put into the store before decoding, so a failed decode still leaves
            // a placeholder there.
            if (entry == null) {
                entry = new CacheEntry();
                Game.put(Game.store(), StringConstants.keyOf(key), entry);
            }

            short[] keys = keysArray();
            int mask = intOf(StringPool.keyOne());
            entry.image = decodeImage(Game.toKey(StringPool.toText(AppConstants.appendKey(new StringBuffer(decodeApp(keys, 1752735 ^ intOf(StateAccess.size()), 1750624 ^ intOf(Arrays.maskB()), 1749405 ^ mask)), key))));
            // The retry window uses whole units of Game.now() / 1000. For example, now 125000 with
            // lastUsed 110 gives 125 - 110 = 15, which is above 10, so the fallback runs and
            // lastUsed becomes 125.
            if (StateAccess.imageOf(entry) == null && Game.now() / 1000L - Arrays.lastUsedOf(entry) > 10L) {
                entry.lastUsed = (int)(Game.now() / 1000L);

                // Only non-negative keys try the path-based load.
                if (key >= 0) {
                    short[] bufferKeys = keysArray();
                    int bufferMask = intOf(Arrays.maskD());
                    StringBuffer buffer = AppConstants.appendKey(new StringBuffer(decodeKey(bufferKeys, 1746820 ^ intOf(Game.maskA()), 1755520 ^ intOf(StringPool.maskC()), 56891 ^ bufferMask)), key);
                    short[] suffixKeys = keysArray();
                    int suffixMask = intOf(Arrays.keyC());
                    entry.image = loadGameImage(StringPool.toText(StateAccess.sliceChars(buffer, decodeText(suffixKeys, 1751575 ^ intOf(AppConstants.keyA()), 1751745 ^ intOf(AppConstants.keyB()), 1750901 ^ suffixMask))));
                }

                // If both loads failed and StringConstants.getLimit() leaves room, the key is
                // queued in the key store and the timestamp refreshed again.
                if (StateAccess.imageOf(entry) == null && Arrays.hasSpace(StringConstants.getLimit())) {
                    StringPool.putKey(StateAccess.keyStore(), key);
                    entry.lastUsed = (int)(Game.now() / 1000L);
                }

                Game.now();
            }

            result = entry;
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * Get-or-create by key; the key is marked in the key store only when a new buffer is made.
     */
    public static ChunkBuffer getRecord(short key) {
        ChunkBuffer record = (ChunkBuffer)StateAccess.get(StateAccess.recordMap(), StringConstants.keyOf(key));
        if (record == null) {
            record = new ChunkBuffer();
            Game.put(StateAccess.recordMap(), StringConstants.keyOf(key), record);
            Arrays.markKey(StateAccess.keyStore(), key);
        }

        return record;
    }

    /**
     * An existing entry is reused and put again under the same key. Empty data loads no image and
     * only stamps lastUsed, which delays loadEntry's fallback by ten seconds. Any exception is
     * caught and ignored.
     */
    public static void storeEntry(short key, byte[] data) {
        try {
            CacheEntry target = null;
            CacheEntry entry = (CacheEntry)StateAccess.get(Game.store(), StringConstants.keyOf(key));
            if (entry != null) {
                target = entry;
            }

            if (entry == null) {
                target = new CacheEntry();
            }

            Game.put(Game.store(), StringConstants.keyOf(key), target);
            if (data.length > 0) {
                target.image = createImage(data, 0, data.length);
            } else {
                target.lastUsed = (int)(Game.now() / 1000L);
            }

            Game.now();
        } catch (Exception e) {
        }

    }

    public static String decodeKey(Object arr, int seed, int a, int k) {
        return StringConstants.guardFlag() > 0 ? Arrays.decodeChars((short[])arr, seed, a, k) : null;
    }

    public static String decodeText(Object arr, int seed, int a, int k) {
        return StringConstants.guardFlag() >= 0 ? StringPool.decodeRange((short[])arr, seed, a, k) : null;
    }

    public static Image decodeImage(Object data) {
        return StateAccess.count() > 0 ? ImageDecoder.decode((byte[])data) : null;
    }

    public static Image createImage(Object data, int offset, int length) {
        return StateAccess.count() > 0 ? Image.createImage((byte[])data, offset, length) : null;
    }

    public static int intOf(Object ref) {
        return StateAccess.count() > 0 ? Arrays.countOf(ref) : 0;
    }

    public static String decodeApp(Object arr, int seed, int a, int k) {
        return AppConstants.guardD() > 0 ? AppConstants.decodeShorts((short[])arr, seed, a, k) : null;
    }

    /**
     * Hands out the shared encoded table itself rather than a copy.
     */
    public static short[] keysArray() {
        return StringPool.guardB() <= 0 ? encoded : null;
    }

    public static Image loadGameImage(Object path) {
        return StringPool.guardB() < 0 ? GameCanvas.loadImage((String)path) : null;
    }

    /**
     * Drops both caches and the table; cinitclone must run again before use.
     */
    public static void clears() {
        sessionCache = null;
        recordCache = null;
        encoded = null;
    }

    static {
        Static.regClass(1);
        cinitclone();
    }
}
