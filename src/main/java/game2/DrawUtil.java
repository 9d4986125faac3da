/*
 * Draws numbered sprites, either as rectangles cut from five sheet images or, when a sprite's
 * rectangle does not fit its sheet, as a whole image held per sprite in an ImageBank cache. Each
 * table row holds a sheet index followed by four coordinates. loadTable reads the rows from a
 * decrypted resource, and loadImages decrypts five resource names and loads the sheets. drawSprite
 * and isLoaded share the cache and its timestamps, storeImage fills it, and expireStaleEntries
 * prunes it. Most static helpers return null or zero whenever their guard check fails.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameCanvas;
import app.main2.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class DrawUtil
{
    public short left;
    public short top;
    public short right;
    public short bottom;
    /**
     * Cache of per-sprite entries keyed by ConstantAccessors.keyOf(id); created in cinitclone and
     * reached only through getImageBank.
     */
    private static ImageBank store;
    /**
     * The five sheet images from loadImages; a table row's column 0 indexes this array.
     */
    private static Image[] icons;
    /**
     * Sprite rows of five ints each, sized from the count read in loadTable.
     */
    public static int[][] table;
    /**
     * Shared source array passed to every decryption call, each time with a different key triple.
     */
    private static short[] encodedData;

    static {
        // Registration happens before cinitclone, so the class is registered before its fields are
        // filled.
        Static.regClass(107);
        cinitclone();
    }

    /**
     * Building an instance is how the table gets loaded; initialize relies on this.
     */
    public DrawUtil() {
        loadTableIfReady();
    }

    /**
     * Each value is narrowed to short, so a value outside the short range wraps: 40000 is stored
     * as -25536.
     */
    public DrawUtil(final int left, final int top, final int right, final int bottom) {
        this.left = (short)left;
        this.top = (short)top;
        this.right = (short)right;
        this.bottom = (short)bottom;
    }

    /**
     * Returns column 4 of sprite row n, the last of the four coordinates drawSprite checks against
     * the sheet height.
     */
    public static int getSpriteField(final int n) {
        return StringDecoder.getTable()[n][4];
    }

    // Drops cached entries whose timestamp is more than three minutes old.
    public static void expireStaleEntries() {
        // Any exception ends the whole sweep silently, so entries after the failing one keep their
        // place until the next call.
        try {
            final Enumeration keys = Config.keysOf(getImageBank());
            while (StringDecoder.hasMore(keys)) {
                final String key = (String)ConstantAccessors.nextKey(keys);
                final CacheEntry2 cacheEntry2 = (CacheEntry2)StaticAccessors.get(getImageBank(), key);
                if (FieldAccessors.now() - FieldAccessors.getTimestamp(cacheEntry2) > 180000L) {
                    FieldAccessors.remove(getImageBank(), key);
                }
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Replaces an existing entry's image in place rather than creating a new entry, so that
     * entry's loaded and used timestamps are kept.
     */
    public static void storeImage(final int n, final byte[] array) {
        CacheEntry2 cacheEntry2 = (CacheEntry2)StaticAccessors.get(getImageBank(), ConstantAccessors.keyOf(n));
        if (cacheEntry2 == null) {
            cacheEntry2 = new CacheEntry2();
            FieldAccessors.put(getImageBank(), ConstantAccessors.keyOf(n), cacheEntry2);
        }
        cacheEntry2.image = decodeImage(array);
        // The raw bytes are also saved through Config in every mode except mode 1, so a later
        // cache miss in drawSprite can decode them again via FieldAccessors.toBytes.
        if (ConstantAccessors.mode() != 1) {
            Config.save(ConstantAccessors.keyOf(n), array);
        }
    }

    /**
     * Columns 1 and 2 of the row, then 3 and 4, are passed as the region, and the caller's
     * arguments follow in the order n4, n2, n3, n5.
     */
    public static void drawSprite(final ScaledGraphics graphics2, final int n, final int n2, final int n3, final int n4, final int n5) {
        // The sheet is used only if all four coordinates lie strictly inside it: columns 1 and 3
        // below its width, columns 2 and 4 below its height. An id beyond the table's end also
        // falls through to the cache path.
        if (n < StringDecoder.getTable().length && StringDecoder.getTable()[n][1] < getImageWidth(getImages()[StringDecoder.getTable()[n][0]]) && StringDecoder.getTable()[n][3] < getImageWidth(getImages()[StringDecoder.getTable()[n][0]]) && StringDecoder.getTable()[n][2] < getImageHeight(getImages()[StringDecoder.getTable()[n][0]]) && StringDecoder.getTable()[n][4] < getImageHeight(getImages()[StringDecoder.getTable()[n][0]])) {
            drawRegion(graphics2, getImages()[StringDecoder.getTable()[n][0]], StringDecoder.getTable()[n][1], StringDecoder.getTable()[n][2], StringDecoder.getTable()[n][3], StringDecoder.getTable()[n][4], n4, n2, n3, n5);
        }
        else {
            // Sprite not in the loaded sheets: use the separately cached image, re-marking it at most once a minute.
            CacheEntry2 cacheEntry2 = (CacheEntry2)StaticAccessors.get(getImageBank(), ConstantAccessors.keyOf(n));
            // On a first miss, an entry is put in the cache at once, even if decoding fails. Later
            // calls then take the throttled branch instead of retrying every frame.
            if (cacheEntry2 == null) {
                cacheEntry2 = new CacheEntry2();
                FieldAccessors.put(getImageBank(), ConstantAccessors.keyOf(n), cacheEntry2);
                cacheEntry2.image = decodeImage(FieldAccessors.toBytes(ConstantAccessors.keyOf(n)));
                if (StringCrypt.imageOf(cacheEntry2) == null) {
                    cacheEntry2.loaded = FieldAccessors.now();
                    ConstantAccessors.mark(StaticAccessors.store(), n);
                }
            }
            else if (StringCrypt.imageOf(cacheEntry2) == null && FieldAccessors.now() - StringDecoder.lastUse(cacheEntry2) > 60000L) {
                cacheEntry2.loaded = FieldAccessors.now();
                ConstantAccessors.mark(StaticAccessors.store(), n);
            }
            // Once the entry exists, a missing image just skips drawing, and the used time is
            // still updated.
            if (cacheEntry2 != null) {
                if (StringCrypt.imageOf(cacheEntry2) != null) {
                    drawRegion(graphics2, StringCrypt.imageOf(cacheEntry2), 0, 0, getImageWidth(StringCrypt.imageOf(cacheEntry2)), getImageHeight(StringCrypt.imageOf(cacheEntry2)), n4, n2, n3, n5);
                }
                // Every draw attempt stamps the use time, whether or not anything was drawn.
                cacheEntry2.used = FieldAccessors.now();
            }
        }
    }

    /**
     * Uses the same test and the same cache side effects as drawSprite without drawing. It returns
     * true if the sprite fits its sheet or has a cached image, and false otherwise.
     */
    public static boolean isLoaded(final int n) {
        if (n >= StringDecoder.getTable().length || StringDecoder.getTable()[n][1] >= getImageWidth(getImages()[StringDecoder.getTable()[n][0]]) || StringDecoder.getTable()[n][3] >= getImageWidth(getImages()[StringDecoder.getTable()[n][0]]) || StringDecoder.getTable()[n][2] >= getImageHeight(getImages()[StringDecoder.getTable()[n][0]]) || StringDecoder.getTable()[n][4] >= getImageHeight(getImages()[StringDecoder.getTable()[n][0]])) {
            final CacheEntry2 cacheEntry2 = (CacheEntry2)StaticAccessors.get(getImageBank(), ConstantAccessors.keyOf(n));
            if (cacheEntry2 == null) {
                final CacheEntry2 cacheEntry3 = new CacheEntry2();
                FieldAccessors.put(getImageBank(), ConstantAccessors.keyOf(n), cacheEntry3);
                cacheEntry3.image = decodeImage(FieldAccessors.toBytes(ConstantAccessors.keyOf(n)));
                if (StringCrypt.imageOf(cacheEntry3) == null) {
                    cacheEntry3.loaded = FieldAccessors.now();
                    ConstantAccessors.mark(StaticAccessors.store(), n);
                }
                // A freshly created entry reports false even if its bytes decoded successfully;
                // the next call then returns true.
                return false;
            }
            if (StringCrypt.imageOf(cacheEntry2) != null) {
                return true;
            }
            // The first clause is always true at this point; the elapsed-time clause alone decides
            // whether a new mark is issued.
            if (StringCrypt.imageOf(cacheEntry2) == null && FieldAccessors.now() - StringDecoder.lastUse(cacheEntry2) > 60000L) {
                cacheEntry2.loaded = FieldAccessors.now();
                ConstantAccessors.mark(StaticAccessors.store(), n);
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Drops the sheet array but leaves the table and the per-sprite cache, so sprites not on a
     * sheet can still be drawn from the cache.
     */
    public static void unload() {
        icons = null;
        ConstantAccessors.clearAll();
    }

    /**
     * Each sheet name is decrypted from the same encodedData with a key triple. Every key is a
     * constant XORed with an int decoded by decodeInt from a key accessor.
     */
    public static void loadImages() {
        icons = null;
        ConstantAccessors.clearAll();
        final short[] encodedData = getEncodedData();
        final int n = decodeInt(StringDecoder.getDecodeKeyA());
        final Image loadImage = loadImage(decryptWithFields(encodedData, 0x1ac189 ^ decodeInt(StringDecoder.getDecodeKeyB()), 0x1ac253 ^ decodeInt(Config.getKeyC()), 0x1aa5c4 ^ n));
        final short[] encodedData2 = getEncodedData();
        final int n2 = decodeInt(StaticAccessors.getKeyD());
        final Image loadImage2 = loadImage(decryptWithFields(encodedData2, 0xdcd1 ^ decodeInt(StaticAccessors.getKeyE()), 0x1aba65 ^ decodeInt(StaticAccessors.getKeyF()), 0x1aa12d ^ n2));
        final short[] encodedData3 = getEncodedData();
        final int n3 = decodeInt(FieldAccessors.getKeyG());
        final Image loadImage3 = loadImage(decryptWithStringDecoder(encodedData3, 0x1ab33e ^ decodeInt(StaticAccessors.getKeyH()), 0x1aa74c ^ decodeInt(FieldAccessors.getKeyI()), 0x1ac3e7 ^ n3));
        final short[] encodedData4 = getEncodedData();
        final int n4 = decodeInt(StringCrypt.getKeyJ());
        final Image loadImage4 = loadImage(decryptWithConfigB(encodedData4, 0x1ac603 ^ decodeInt(Config.getKeyK()), 0xdced ^ decodeInt(ConstantAccessors.getKeyL()), 0x1ab1d9 ^ n4));
        final short[] encodedData5 = getEncodedData();
        final int n5 = decodeInt(FieldAccessors.getKeyM());
        // The fifth sheet is loaded inline. The array order fixes the sheet index 0 to 4 that
        // table column 0 refers to.
        icons = new Image[] { loadImage, loadImage2, loadImage3, loadImage4, loadImage(decryptWithConfigB(encodedData5, 0x1aa731 ^ decodeInt(FieldAccessors.getKeyN()), 0x1aa74f ^ decodeInt(ConstantAccessors.getKeyO()), 0x1aad03 ^ n5)) };
        createImage(new int[] { -2013265920 }, 1, 1, true);
    }

    public static void initialize() {
        new DrawUtil();
    }

    /**
     * The resource stream starts with a short row count, then holds for each row a byte sheet
     * index and four shorts, five fields in all.
     */
    private static void loadTable() {
        try {
            final short[] encodedData = getEncodedData();
            final int n = decodeInt(FieldAccessors.getKeyP());
            final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(FieldAccessors.toBytes(decryptWithConfig(encodedData, 0x1ab6c3 ^ decodeInt(Config.getKeyQ()), 0x1aaeea ^ decodeInt(StaticAccessors.getKeyR()), 0x1acd23 ^ n))));
            final short short1 = StringCrypt.readShort(dataInputStream);
            // For the values read below to end up in this array, StringDecoder.getTable() must
            // return it.
            table = (int[][])FieldAccessors.newArray(StringCrypt.getArrayClass(), new int[] { short1, 5 });
            for (int i = 0; i < short1; ++i) {
                StringDecoder.getTable()[i][0] = StringDecoder.readByte(dataInputStream);
                StringDecoder.getTable()[i][1] = StringCrypt.readShort(dataInputStream);
                StringDecoder.getTable()[i][2] = StringCrypt.readShort(dataInputStream);
                StringDecoder.getTable()[i][3] = StringCrypt.readShort(dataInputStream);
                StringDecoder.getTable()[i][4] = StringCrypt.readShort(dataInputStream);
            }
        }
        catch (Exception ex) {
            // A failure leaves the table partly filled or unset, and is passed to
            // StringCrypt.handle rather than rethrown.
            StringCrypt.handle(ex);
        }
    }

    /**
     * Returns null unless Config.isReady() is positive; the argument is used as a resource name.
     */
    public static Image loadImage(final Object o) {
        Image loadImage = null;
        if (Config.isReady() > 0) {
            loadImage = GameCanvas.loadImage((String)o);
        }
        return loadImage;
    }

    /**
     * Returns null when StaticAccessors.check() is negative; callers then pass null to the cache
     * accessors.
     */
    public static ImageBank getImageBank() {
        ImageBank store = null;
        if (StaticAccessors.check() >= 0) {
            store = DrawUtil.store;
        }
        return store;
    }

    /**
     * Requires Config.isReady() to be positive, while getImageHeight needs only a non-negative
     * value; otherwise the width is 0.
     */
    public static int getImageWidth(final Object o) {
        int width = 0;
        if (Config.isReady() > 0) {
            width = ((Image)o).getWidth();
        }
        return width;
    }

    /**
     * Loads the table only when StaticAccessors.check() is non-negative.
     */
    public static void loadTableIfReady() {
        if (StaticAccessors.check() >= 0) {
            loadTable();
        }
    }

    /**
     * The argument must be a byte array; it yields null when Config.isReady() is negative.
     */
    public static Image decodeImage(final Object o) {
        Image decode = null;
        if (Config.isReady() >= 0) {
            decode = ImageLoader.decode((byte[])o);
        }
        return decode;
    }

    /**
     * This and the three other decrypt wrappers differ only in guard and routine. This one needs
     * StaticAccessors.check() above zero, decryptWithFields needs ConstantAccessors.isSet() above
     * zero, and the other two need StringCrypt.check() below zero; each returns null otherwise.
     */
    public static String decryptWithConfig(final Object o, final int n, final int n2, final int n3) {
        String decrypt = null;
        if (StaticAccessors.check() > 0) {
            decrypt = Config.decrypt((short[])o, n, n2, n3);
        }
        return decrypt;
    }

    public static String decryptWithFields(final Object o, final int n, final int n2, final int n3) {
        String decrypt = null;
        if (ConstantAccessors.isSet() > 0) {
            decrypt = FieldAccessors.decrypt((short[])o, n, n2, n3);
        }
        return decrypt;
    }

    /**
     * Forwards the eight ints unchanged to ScaledGraphics.drawRegion3 when
     * ConstantAccessors.isSet() is non-negative.
     */
    public static void drawRegion(final Object o, final Object o2, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        if (ConstantAccessors.isSet() >= 0) {
            ((ScaledGraphics)o).drawRegion3((Image)o2, n, n2, n3, n4, n5, n6, n7, n8);
        }
    }

    /**
     * Yields the shared array only when StringDecoder.getEncodedLength() is positive, otherwise
     * null.
     */
    public static short[] getEncodedData() {
        short[] encodedData = null;
        if (StringDecoder.getEncodedLength() > 0) {
            encodedData = DrawUtil.encodedData;
        }
        return encodedData;
    }

    public static String decryptWithStringDecoder(final Object o, final int n, final int n2, final int n3) {
        String decryptString = null;
        if (StringCrypt.check() < 0) {
            decryptString = StringDecoder.decryptString((short[])o, n, n2, n3);
        }
        return decryptString;
    }

    /**
     * Returns the sheets only when StaticAccessors.check() is positive. With a null result, the
     * sheet test in drawSprite and isLoaded fails.
     */
    public static Image[] getImages() {
        Image[] array = null;
        if (StaticAccessors.check() > 0) {
            array = DrawUtil.icons;
        }
        return array;
    }

    /**
     * Wraps Image.createRGBImage with an ARGB array, width, height and alpha flag.
     */
    public static Image createImage(final Object o, final int n, final int n2, final boolean b) {
        Image rgbImage = null;
        if (StaticAccessors.check() >= 0) {
            rgbImage = Image.createRGBImage((int[])o, n, n2, b);
        }
        return rgbImage;
    }

    /**
     * Converts through Config.toInt, and gives 0 when StringDecoder.getEncodedLength() is
     * negative.
     */
    public static int decodeInt(final Object o) {
        int int1 = 0;
        if (StringDecoder.getEncodedLength() >= 0) {
            int1 = Config.toInt(o);
        }
        return int1;
    }

    public static int getImageHeight(final Object o) {
        int height = 0;
        if (Config.isReady() >= 0) {
            height = ((Image)o).getHeight();
        }
        return height;
    }

    public static String decryptWithConfigB(final Object o, final int n, final int n2, final int n3) {
        String decryptChars = null;
        if (StringCrypt.check() < 0) {
            decryptChars = ConstantAccessors.decryptChars((short[])o, n, n2, n3);
        }
        return decryptChars;
    }

    /**
     * Nulls all four static references. cinitclone restores only encodedData and the cache; the
     * table and sheets need loadTable and loadImages again.
     */
    public static void clears() {
        DrawUtil.store = null;
        DrawUtil.icons = null;
        DrawUtil.table = null;
        DrawUtil.encodedData = null;
    }

    /**
     * Runs from the static initializer. It gives every decryption its source data and starts an
     * empty sprite cache.
     */
    public static void cinitclone() {
        DrawUtil.encodedData = new short[] { 529, 599, 595, 601, 529, 636, 599, 601, 526, 528, 590, 592, 601, 1720, 1790, 1786, 1776, 1720, 1749, 1790, 1776, 1702, 1721, 1767, 1785, 1776, 1537, 1607, 1603, 1609, 1537, 1644, 1607, 1609, 1564, 1536, 1630, 1600, 1609, 2889, 2831, 2827, 2817, 2889, 2852, 2831, 2817, 2901, 2888, 2838, 2824, 2817, 552, 622, 618, 608, 552, 581, 622, 608, 563, 553, 631, 617, 608, 1195, 1199, 1178, 1196, 1192, 1188, 1186, 1184 };
        DrawUtil.store = new ImageBank();
    }
}
