/*
 * Draws numbered sprite frames either as regions of five preloaded sheet images or as standalone
 * images held in a shared cache. Each frame table row gives a sheet index, source x, source y,
 * width and height; drawFrame uses the sheet when the row fits it, and otherwise looks up a cache
 * entry keyed by StringConstants2.keyFor(frame), trying persisted bytes first and then
 * StringConstants2.requestLoad. Loaded bytes arrive through storeImage, which fills that same
 * entry, and evictStale drops entries whose lastUsed time is more than 180000 ms old. The frame
 * table (init) and sheets (loadImages) must be loaded before sheet drawing works.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class SpriteSheet {

    /**
     * Sheet images indexed by column 0 of a frame table row; the array order built in loadImages
     * fixes those indices.
     */
    private static Image[] images;

    public short left;
    public short top;
    public short width;
    public short height;

    /**
     * Encoded source handed whole to every decode call in loadImages and loadFrameTable;
     * cinitclone fills it and clears nulls it.
     */
    private static short[] encodedData;

    /**
     * Cache of Timer entries keyed by StringConstants2.keyFor(frame), shared by drawFrame,
     * isFrameLoaded, storeImage and evictStale; an entry can exist with a null icon while its load
     * is pending.
     */
    private static SyncHashtable cache;

    public static void cinitclone() {
        encodedData = new short[]{
            529, 599, 595, 601,
            529, 636, 599, 601,
            526, 528, 590, 592, 601,
            1720, 1790, 1786, 1776,
            1720, 1749, 1790, 1776,
            1702, 1721, 1767, 1785, 1776,
            1537, 1607, 1603, 1609,
            1537, 1644, 1607, 1609,
            1564, 1536, 1630, 1600, 1609,
            2889, 2831, 2827, 2817,
            2889, 2852, 2831, 2817,
            2901, 2888, 2838, 2824, 2817,
            552, 622, 618, 608,
            552, 581, 622, 608,
            563, 553, 631, 617, 608,
            1195, 1199, 1178, 1196,
            1192, 1188, 1186, 1184};
        cache = new SyncHashtable();
    }

    static {
        Static.regClass(107);
        cinitclone();
    }

    /**
     * Frame index built by loadFrameTable, one row of five ints per frame.
     */
    public static int[][] frameTable;

    /**
     * Constructing an instance only triggers loadIfReady; the new object's rectangle fields stay
     * 0.
     */
    public SpriteSheet() {
        loadIfReady();
    }

    /**
     * Each argument is narrowed to short, so values outside -32768..32767 wrap, e.g. 40000 becomes
     * -25536.
     */
    public SpriteSheet(int x, int y, int w, int h) {
        left = (short) x;
        top = (short) y;
        width = (short) w;
        height = (short) h;
    }

    /**
     * Column 4 of the row is the frame's height, the same value drawFrame passes as the region
     * height.
     */
    public static int getFrameHeight(int frame) {
        return Texts.getFrameTable()[frame][4];
    }

    // -----------------------------------------------------
    // EVICT STALE IMAGES FROM THE CACHE
    // -----------------------------------------------------
    public static void evictStale() {
        // Entries whose StringConstants.lastUsed time is more than 180000 ms (three minutes)
        // behind the current time are removed; any exception ends the pass silently, leaving the
        // remaining keys unchecked for this call.
        try {
            Enumeration keys = Console.keysOf(getCache());
            while (Texts.hasMore(keys)) {
                String key = (String) StringConstants2.nextElement(keys);
                Timer entry = (Timer) FieldAccessors2.getEntry(getCache(), key);
                if (StringConstants.currentTime() - StringConstants.lastUsed(entry) > 180000L) {
                    StringConstants.removeEntry(getCache(), key);
                }
            }
        } catch (Exception e) {
        }
    }

    // -----------------------------------------------------
    // STORE LOADED IMAGE INTO CACHE AND PERSISTENT STORAGE
    // -----------------------------------------------------
    public static void storeImage(int frame, byte[] data) {
        // Reuses the entry drawFrame may have created as a placeholder, so the pending frame shows
        // on the next draw; a new entry is made only if none exists yet.
        Timer entry = (Timer) FieldAccessors2.getEntry(getCache(),
                StringConstants2.keyFor(frame));
        if (entry == null) {
            entry = new Timer();
            StringConstants.putEntry(getCache(), StringConstants2.keyFor(frame),
                    entry);
        }
        entry.icon = decodeImage(data);

        // The bytes are written to persistent storage under the same key unless mode() is 1, so a
        // later cache miss can decode them via loadBytes instead of requesting a load.
        if (StringConstants2.mode() != 1) {
            Console.saveBytes(StringConstants2.keyFor(frame), data);
        }
    }

    // -----------------------------------------------------
    // DRAW INDIVIDUAL FRAME FROM SPRITESHEET.
    // IF NOT YET LOADED, REQUESTS IT AND
    // DRAWS NOTHING UNTIL AVAILABLE.
    // -----------------------------------------------------
    public static void drawFrame(ScaledGraphics g, int frame,
            int atX, int atY, int anchor, int flip) {
        // --- frame lies inside one of the loaded sheets ---
        if (frame < Texts.getFrameTable().length
                && Texts.getFrameTable()[frame][1]
                < imageWidth(getImages()[Texts.getFrameTable()[frame][0]])
                && Texts.getFrameTable()[frame][3]
                < imageWidth(getImages()[Texts.getFrameTable()[frame][0]])
                && Texts.getFrameTable()[frame][2]
                < imageHeight(getImages()[Texts.getFrameTable()[frame][0]])
                && Texts.getFrameTable()[frame][4]
                < imageHeight(getImages()[Texts.getFrameTable()[frame][0]])) {
            // Reached when frame is within the table and each of x, width, y and height is below
            // the sheet's matching dimension; e.g. row {0,10,20,16,16} on a 64x64 sheet passes all
            // four checks and draws that 16x16 region from sheet 0.
            drawRegionOn(g, getImages()[Texts.getFrameTable()[frame][0]],
                    Texts.getFrameTable()[frame][1], Texts.getFrameTable()[frame][2],
                    Texts.getFrameTable()[frame][3], Texts.getFrameTable()[frame][4],
                    anchor, atX, atY, flip);
            return;
        }
        // --- frame kept as a separate cached image ---
        Timer entry = (Timer) FieldAccessors2.getEntry(getCache(),
                StringConstants2.keyFor(frame));
        // First miss: the entry is stored before decoding, so a failed decode leaves a placeholder
        // and later calls take the retry branch instead of reading storage again on every draw.
        if (entry == null) {
            entry = new Timer();
            StringConstants.putEntry(getCache(), StringConstants2.keyFor(frame),
                    entry);
            entry.icon = decodeImage(StringConstants.loadBytes(StringConstants2.keyFor(frame)));
            if (FieldAccessors.getIcon(entry) == null) {
                // elapsed is stamped when a load is requested; the retry branch compares the clock
                // with Texts.lastAccess(entry) and asks again only after 60000 ms, e.g. a request
                // at 0 ms is not repeated at 30000 ms but is at 61000 ms.
                entry.elapsed = StringConstants.currentTime();
                StringConstants2.requestLoad(FieldAccessors2.storeKey(), frame);
            }
        } else if (FieldAccessors.getIcon(entry) == null
                && StringConstants.currentTime() - Texts.lastAccess(entry) > 60000L) {
            entry.elapsed = StringConstants.currentTime();
            StringConstants2.requestLoad(FieldAccessors2.storeKey(), frame);
        }
        if (entry != null) {
            if (FieldAccessors.getIcon(entry) != null) {
                drawRegionOn(g, FieldAccessors.getIcon(entry),
                        0, 0,
                        imageWidth(FieldAccessors.getIcon(entry)),
                        imageHeight(FieldAccessors.getIcon(entry)),
                        anchor, atX, atY, flip);
            }
            // deadline is stamped on every lookup of a cached frame, whether or not anything was
            // drawn.
            entry.deadline = StringConstants.currentTime();
        }
    }

    /**
     * Same lookup as drawFrame without drawing, so it also starts loads as a side effect. Returns
     * true when the entry has an icon.
     */
    public static boolean isFrameLoaded(int frame) {
        if (frame < Texts.getFrameTable().length
                && Texts.getFrameTable()[frame][1]
                < imageWidth(getImages()[Texts.getFrameTable()[frame][0]])
                && Texts.getFrameTable()[frame][3]
                < imageWidth(getImages()[Texts.getFrameTable()[frame][0]])
                && Texts.getFrameTable()[frame][2]
                < imageHeight(getImages()[Texts.getFrameTable()[frame][0]])
                && Texts.getFrameTable()[frame][4]
                < imageHeight(getImages()[Texts.getFrameTable()[frame][0]])) {
            return true;
        }
        Timer entry = (Timer) FieldAccessors2.getEntry(getCache(),
                StringConstants2.keyFor(frame));
        if (entry == null) {
            entry = new Timer();
            StringConstants.putEntry(getCache(), StringConstants2.keyFor(frame),
                    entry);
            entry.icon = decodeImage(StringConstants.loadBytes(StringConstants2.keyFor(frame)));
            if (FieldAccessors.getIcon(entry) == null) {
                entry.elapsed = StringConstants.currentTime();
                StringConstants2.requestLoad(FieldAccessors2.storeKey(), frame);
            }
            // A fresh entry reports false even when the stored bytes decoded into an icon; the
            // next call then returns true through the branch below.
            return false;
        } else if (FieldAccessors.getIcon(entry) != null) {
            return true;
        } else if (FieldAccessors.getIcon(entry) == null
                && StringConstants.currentTime() - Texts.lastAccess(entry) > 60000L) {
            entry.elapsed = StringConstants.currentTime();
            StringConstants2.requestLoad(FieldAccessors2.storeKey(), frame);
            return false;
        }
        return false;
    }

    /**
     * Drops the sheet array and clears the caches held by StringConstants2; loadImages must run
     * again before frames can be drawn from sheets.
     */
    public static void releaseImages() {
        images = null;
        StringConstants2.clearCaches();
    }

    // -----------------------------------------------------
    // LOAD SPRITE SHEET IMAGES
    // -----------------------------------------------------
    public static void loadImages() {
        // Old sheets are released before new ones are built; each name is decoded from encodedData
        // with three integers, each a constant XORed with a key from another class, and passed to
        // loadNamedImage, which yields null when Console.status() is not positive.
        images = null;
        StringConstants2.clearCaches();
        images = new Image[]{
            loadNamedImage(decodeSecond(getEncodedData(), 0x1ac189 ^ asInt(Texts.keyA()), 0x1ac253 ^ asInt(Console.keyC()), 0x1aa5c4 ^ asInt(Texts.keyB()))),
            loadNamedImage(decodeSecond(getEncodedData(), 0xdcd1 ^ asInt(FieldAccessors2.keyH()), 0x1aba65 ^ asInt(FieldAccessors2.keyI()), 0x1aa12d ^ asInt(FieldAccessors2.keyG()))),
            loadNamedImage(decodeTexts(getEncodedData(), 0x1ab33e ^ asInt(FieldAccessors2.keyJ()), 0x1aa74c ^ asInt(StringConstants.keyN()), 0x1ac3e7 ^ asInt(StringConstants.keyM()))),
            loadNamedImage(decodeStrings2(getEncodedData(), 0x1ac603 ^ asInt(Console.keyE()), 0xdced ^ asInt(StringConstants2.keyR()), 0x1ab1d9 ^ asInt(FieldAccessors.keyF()))),
            loadNamedImage(decodeStrings2(getEncodedData(), 0x1aa731 ^ asInt(StringConstants.keyP()), 0x1aa74f ^ asInt(StringConstants2.keyS()), 0x1aad03 ^ asInt(StringConstants.keyO())))
        };

        // builds a 1x1 semi-transparent image; the result is discarded
        createRgbImage(new int[]{0x88000000}, 1, 1, true);
    }

    public static void init() {
        // Only the constructor's side effect, loading the frame table, matters here; the instance
        // is discarded.
        new SpriteSheet();
    }

    // -----------------------------------------------------
    // LOAD FRAME INDEX
    // -----------------------------------------------------
    private static void loadFrameTable() {
        // The stream holds a short frame count followed, per frame, by a byte for the sheet index
        // and four shorts for x, y, width and height, read into columns 0 to 4 in that order.
        try {
            short[] enc = getEncodedData();
            DataInputStream dis = new DataInputStream(
                    new ByteArrayInputStream(
                            StringConstants.loadBytes(decodeText(enc, 0x1ab6c3 ^ asInt(Console.keyD()), 0x1aaeea ^ asInt(FieldAccessors2.keyL()), 0x1acd23 ^ asInt(StringConstants.keyQ())))));
            int count = FieldAccessors.readShort(dis);
            // Rows are then filled through Texts.getFrameTable() rather than through the field
            // just assigned.
            frameTable = (int[][]) StringConstants.newArray(FieldAccessors.intClass(), new int[]{count, 5});
            for (int i = 0; i < count; i++) {
                Texts.getFrameTable()[i][0] = Texts.readByte(dis);
                Texts.getFrameTable()[i][1] = FieldAccessors.readShort(dis);
                Texts.getFrameTable()[i][2] = FieldAccessors.readShort(dis);
                Texts.getFrameTable()[i][3] = FieldAccessors.readShort(dis);
                Texts.getFrameTable()[i][4] = FieldAccessors.readShort(dis);
            }
        } catch (Exception e) {
            // A short or missing stream is only logged, leaving the table as far as it was filled.
            FieldAccessors.logError(e);
        }
    }

    public static Image loadNamedImage(Object value) {
        Image result;
        // This and the helpers below return their real result only when a global state check
        // passes, and null, 0 or no action otherwise; the checks differ, e.g. > 0 here but >= 0 in
        // imageHeight.
        if (Console.status() > 0) {
            result = GameCanvas.loadImage((String) value);
        } else {
            result = null;
        }
        return result;
    }

    public static SyncHashtable getCache() {
        SyncHashtable result;
        if (FieldAccessors2.flagState() >= 0) {
            result = cache;
        } else {
            result = null;
        }
        return result;
    }

    public static int imageWidth(Object value) {
        int result;
        if (Console.status() > 0) {
            result = ((Image) value).getWidth();
        } else {
            result = 0;
        }
        return result;
    }

    public static void loadIfReady() {
        if (FieldAccessors2.flagState() >= 0) {
            loadFrameTable();
        }
    }

    public static Image decodeImage(Object value) {
        Image result;
        if (Console.status() >= 0) {
            result = ImageDecoder.decode((byte[]) value);
        } else {
            result = null;
        }
        return result;
    }

    public static String decodeText(Object source, int ignored, int count, int offset) {
        String result;
        if (FieldAccessors2.flagState() > 0) {
            result = Console.decodeChars((short[]) source, ignored, count, offset);
        } else {
            result = null;
        }
        return result;
    }

    public static String decodeSecond(Object source, int ignored, int count, int offset) {
        String result;
        if (StringConstants2.level() > 0) {
            result = StringConstants.decodeText((short[]) source, ignored, count, offset);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The parameter named ignored is forwarded to drawRegion7 and receives the anchor that
     * drawFrame passes.
     */
    public static void drawRegionOn(Object graphics, Object image, int sourceX, int sourceY, int width, int height, int ignored, int atX, int atY, int flip) {
        if (StringConstants2.level() >= 0) {
            ((ScaledGraphics) graphics).drawRegion7((Image) image, sourceX, sourceY, width, height, ignored, atX, atY, flip);
        }
    }

    public static short[] getEncodedData() {
        short[] result;
        if (Texts.state() > 0) {
            result = encodedData;
        } else {
            result = null;
        }
        return result;
    }

    public static String decodeTexts(Object source, int ignored, int count, int offset) {
        String result;
        if (FieldAccessors.sentinel() < 0) {
            result = Texts.decodeChars((short[]) source, ignored, count, offset);
        } else {
            result = null;
        }
        return result;
    }

    public static Image[] getImages() {
        Image[] result;
        if (FieldAccessors2.flagState() > 0) {
            result = images;
        } else {
            result = null;
        }
        return result;
    }

    public static Image createRgbImage(Object rgb, int width, int height, boolean processAlpha) {
        Image result;
        if (FieldAccessors2.flagState() >= 0) {
            result = Image.createRGBImage((int[]) rgb, width, height, processAlpha);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Unboxes the key objects used by loadImages and loadFrameTable; when Texts.state() is
     * negative it yields 0, which leaves the XOR constants there unchanged.
     */
    public static int asInt(Object value) {
        int result;
        if (Texts.state() >= 0) {
            result = Console.unboxInt(value);
        } else {
            result = 0;
        }
        return result;
    }

    public static int imageHeight(Object value) {
        int result;
        if (Console.status() >= 0) {
            result = ((Image) value).getHeight();
        } else {
            result = 0;
        }
        return result;
    }

    public static String decodeStrings2(Object source, int ignored, int count, int offset) {
        String result;
        if (FieldAccessors.sentinel() < 0) {
            result = StringConstants2.decodeStrings((short[]) source, ignored, count, offset);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Nulls all four static references; cinitclone refills encodedData and cache, but images needs
     * loadImages and frameTable needs loadFrameTable.
     */
    public static void clears() {
        cache = null;
        images = null;

        frameTable = null;
        encodedData = null;
    }

}
