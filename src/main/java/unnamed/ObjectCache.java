/*
 * Caches images and data records by short id in hashtables reached through accessors. loadAf first
 * returns a cached image. Otherwise it decodes one from stored data, then falls back to a named
 * image resource, and stamps failed attempts with the current time in seconds. storeAf fills the
 * same table from raw bytes, and loadX gets or creates a DataRecord. The names used in lookups are
 * built from slices of decodeTable, with positions derived by XOR of constants with readInt
 * values. clears() drops all three statics, so later reads of them see null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class ObjectCache {
    static {
        Static.regClass(1);
        ObjectCache.cinitclone();
    }

    public static void cinitclone() {
        // Encoded table read through readStringA/B/C
        ObjectCache.decodeTable = new short[] { 3197, 3198, 3198, 3197, 3195, 3180, 3128, 587, 513, 514, 514, 571, 517, 529, 528, 523, 587, 1146, 1060, 1082, 1075 };
        ObjectCache.afCache = new SyncHashtable();
        ObjectCache.xCache = new SyncHashtable();
    }
    
    public static SyncHashtable afCache;
    public static SyncHashtable xCache;
    private static short[] decodeTable;
    
    /**
     * Delegates to GameCanvas.loadImage only when flagC() is negative, and returns null otherwise.
     */
    public static Image loadImageNamed(final Object o) {
        if (FieldAccessors.flagC() < 0) {
            return GameCanvas.loadImage((String)o);
        }
        return null;
    }
    
    /**
     * Any exception along the way, such as a failed cast or missing data, makes the method return
     * null rather than a partial entry.
     */
    public static CacheEntry loadAf(final short n) {
        try {
            CacheEntry e = (CacheEntry)FieldAccessors2.get(StringConstants.afTable(), StringConstants2.keyOf(n));
            if (e != null && FieldAccessors2.getImage(e) != null) {
                return e;
            }
            // The new entry is registered before decoding, so a failed decode still leaves an
            // entry whose timestamp limits retries.
            if (e == null) {
                e = new CacheEntry();
                StringConstants.put(StringConstants.afTable(), StringConstants2.keyOf(n), e);
            }
            final short[] dt = getDecodeTable();
            final int sd = readInt(FieldAccessors.intA());
            e.image = decodeImage(StringConstants.lookupData(FieldAccessors.toKey(Texts.wrap(new StringBuffer(readStringC(dt, 0x1abe9f ^ readInt(FieldAccessors2.afKeySeed()), 0x1ab660 ^ readInt(ListUtil.codeB()), 0x1ab19d ^ sd)), n))));
            // Still missing: retry only when more than 10 seconds have passed since the last attempt
            if (FieldAccessors2.getImage(e) == null && StringConstants.currentTime() / 1000L - ListUtil.ageOf(e) > 10L) {
                // Timestamp in whole seconds. For example, with a current time of 1000 s and an
                // age value of 985, the gap of 15 exceeds 10 and this branch runs.
                e.expiresAt = (int)(StringConstants.currentTime() / 1000L);
                // Negative ids skip the named resource fallback and go straight to the refresh
                // check.
                if (n >= 0) {
                    final short[] dt2 = getDecodeTable();
                    final int sd2 = readInt(ListUtil.codeA());
                    final StringBuffer buffer = Texts.wrap(new StringBuffer(readStringA(dt2, 0x1aa784 ^ readInt(StringConstants.charA()), 0x1ac980 ^ readInt(FieldAccessors.intB()), 0xde3b ^ sd2)), n);
                    final short[] dt3 = getDecodeTable();
                    final int sd3 = readInt(ListUtil.codeC());
                    e.image = loadImageNamed(FieldAccessors.toKey(FieldAccessors2.appendChars(buffer, readStringB(dt3, 0x1aba17 ^ readInt(Texts.charB()), 0x1abac1 ^ readInt(Texts.charD()), 0x1ab775 ^ sd3))));
                }
                // The record for n is removed only when both image paths fail and the refresh
                // check accepts.
                if (FieldAccessors2.getImage(e) == null && ListUtil.shouldRefreshOrAccepts(StringConstants2.refreshState())) {
                    FieldAccessors.removeKey(FieldAccessors2.recordKey(), n);
                    e.expiresAt = (int)(StringConstants.currentTime() / 1000L);
                }
                StringConstants.currentTime();
            }
            return e;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    public static String readStringA(final Object o, final int n, final int n2, final int n3) {
        if (StringConstants2.flagD() > 0) {
            return ListUtil.sliceA((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static String readStringB(final Object o, final int n, final int n2, final int n3) {
        if (StringConstants2.flagD() >= 0) {
            return FieldAccessors.sliceB((short[])o, n, n2, n3);
        }
        return null;
    }
    
    /**
     * A missing record is created and stored under the id, and the matching entry under recordKey
     * is removed at the same time. An existing record is returned without touching recordKey.
     */
    public static DataRecord loadX(final short n) {
        DataRecord r = (DataRecord)FieldAccessors2.get(FieldAccessors2.xTable(), StringConstants2.keyOf(n));
        if (r == null) {
            r = new DataRecord();
            StringConstants.put(FieldAccessors2.xTable(), StringConstants2.keyOf(n), r);
            ListUtil.removeRecord(FieldAccessors2.recordKey(), n);
        }
        return r;
    }
    
    public static Image decodeImage(final Object o) {
        if (FieldAccessors2.flagA() > 0) {
            return ImageDecoder.decode((byte[])o);
        }
        return null;
    }
    
    public static Image createImage(final Object o, final int n, final int n2) {
        if (FieldAccessors2.flagA() > 0) {
            return Image.createImage((byte[])o, n, n2);
        }
        return null;
    }
    
    /**
     * Returns ListUtil.lengthOf(o) while flagA() is positive, else 0. The XOR key derivations in
     * loadAf depend on this.
     */
    public static int readInt(final Object o) {
        if (FieldAccessors2.flagA() > 0) {
            return ListUtil.lengthOf(o);
        }
        return 0;
    }
    
    public static short[] getDecodeTable() {
        if (FieldAccessors.flagC() <= 0) {
            return ObjectCache.decodeTable;
        }
        return null;
    }
    
    public static String readStringC(final Object o, final int n, final int n2, final int n3) {
        if (Texts.flagB() > 0) {
            return Texts.sliceC((short[])o, n, n2, n3);
        }
        return null;
    }
    
    /**
     * An empty byte array records a timestamp instead of an image. A non-empty one is turned into
     * an image from its full length. Exceptions are swallowed, so a failure leaves the entry as it
     * was.
     */
    public static void storeAf(final short n, final byte[] array) {
        try {
            CacheEntry e = (CacheEntry)FieldAccessors2.get(StringConstants.afTable(), StringConstants2.keyOf(n));
            if (e == null) {
                e = new CacheEntry();
            }
            StringConstants.put(StringConstants.afTable(), StringConstants2.keyOf(n), e);
            if (array.length > 0) {
                e.image = createImage(array, 0, array.length);
            }
            else {
                e.expiresAt = (int)(StringConstants.currentTime() / 1000L);
            }
            StringConstants.currentTime();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Drops all three statics. Reading decodeTable afterwards yields null, which breaks the name
     * slicing in loadAf.
     */
    public static void clears() {
        ObjectCache.afCache = null;
        ObjectCache.xCache = null;
        ObjectCache.decodeTable = null;
    }
}
