/*
 * Draws numbered sprite frames, either as regions cut from five loaded sprite sheets or as whole
 * images held in a shared cache keyed by frame number. The cache is used when a frame's table row
 * does not fit its sheet. loadTable fills a table of five ints per frame (sheet index, x, y,
 * width, height) from a byte stream, and loadImages builds the five sheet names from the encoded
 * short table and loads them. Cache entries are created on first use, retried after a minute if
 * decoding gave no image, and removed by evictStaleEntries once their start time, which each draw
 * refreshes, is over 180000 ms old. Most helpers are gated on a state value from another class and
 * return null or zero when that check fails.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class DrawUtil {

    /**
     * Maps StringTable.key(frameIndex) to a TimerState entry holding the decoded image and its
     * timestamps. It is shared by storeImage, drawFrame, isFrameReady and evictStaleEntries, and
     * is reached only through getCache.
     */
    private static SyncTable cache;
    /**
     * The five sheets from loadImages, indexed by column 0 of a frame row; null after
     * releaseImages or clears.
     */
    private static Image[] images;
    public static int[][] frameTable;
    /**
     * Character source that the readString variants slice with offset, length and key arguments to
     * build the sheet and table names.
     */
    private static short[] encodedData;

    static {
        Static.regClass(107);
        // Runs on class load so encodedData and cache exist before any static method touches them.
        cinitclone();
    }

    public static void cinitclone() {
        encodedData = new short[]{529, 599, 595, 601, 529, 636, 599, 601, 526, 528, 590, 592, 601, 1720, 1790, 1786, 1776, 1720, 1749, 1790, 1776, 1702, 1721, 1767, 1785, 1776, 1537, 1607, 1603, 1609, 1537, 1644, 1607, 1609, 1564, 1536, 1630, 1600, 1609, 2889, 2831, 2827, 2817, 2889, 2852, 2831, 2817, 2901, 2888, 2838, 2824, 2817, 552, 622, 618, 608, 552, 581, 622, 608, 563, 553, 631, 617, 608, 1195, 1199, 1178, 1196, 1192, 1188, 1186, 1184};
        cache = new SyncTable();
    }

    public short posX;
    public short posY;
    public short width;
    public short height;

    /**
     * Loads the frame table as a side effect; initialize uses this constructor only for that.
     */
    public DrawUtil() {
        initCache();
    }

    /**
     * Each value is narrowed to short, so inputs outside -32768..32767 wrap, for example 40000
     * becomes -25536.
     */
    public DrawUtil(int x, int y, int w, int h) {
        this.posX = (short) x;
        this.posY = (short) y;
        this.width = (short) w;
        this.height = (short) h;
    }

    /**
     * Returns column 4 of the row, the height passed to drawRegion; an index past the table
     * throws.
     */
    public static int getFrameValue(int index) {
        return Clock.frameTable()[index][4];
    }

    /**
     * Removes each entry whose startTime is more than 180000 ms before now, so only frames not
     * drawn for that long go. Any exception ends the sweep quietly, and the rest wait for the next
     * call.
     */
    public static void evictStaleEntries() {
        try {
            Enumeration keys = Platform.keysOf(getCache());
            while (Clock.hasMore(keys)) {
                String key = (String) StringTable.readId(keys);
                TimerState entry = (TimerState) Buffers.get(getCache(), key);
                if (Clock2.now() - Clock2.startTimeOf(entry) > 180000L) {
                    Clock2.removeEntry(getCache(), key);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reuses the frame's entry or registers a new one, then replaces its image with the decoded
     * bytes. Unless StringTable.isSet() returns 1, the raw bytes also go to Platform.storeBytes
     * under the same key that drawFrame passes to Clock2.toBytes.
     */
    public static void storeImage(int frameIndex, byte[] data) {
        TimerState entry = (TimerState) Buffers.get(getCache(), StringTable.key(frameIndex));
        TimerState cached = entry;
        if (entry == null) {
            cached = new TimerState();
            Clock2.putEntry(getCache(), StringTable.key(frameIndex), cached);
        }
        cached.image = decodeImage(data);
        if (StringTable.isSet() != 1) {
            Platform.storeBytes(StringTable.key(frameIndex), data);
        }
    }

    public static void drawFrame(ScaledGraphics gfx, int index, int x, int y, int transform, int anchor) {
        // The cache path is taken when the index is past the table, x or width reaches the sheet
        // width, or y or height reaches the sheet height; on a 128-wide sheet, a row with x 130
        // takes it. The index test comes first, so an index past the table never reads a row.
        if (index >= Clock.frameTable().length || Clock.frameTable()[index][1] >= imageWidth(getImages()[Clock.frameTable()[index][0]]) || Clock.frameTable()[index][3] >= imageWidth(getImages()[Clock.frameTable()[index][0]]) || Clock.frameTable()[index][2] >= imageHeight(getImages()[Clock.frameTable()[index][0]]) || Clock.frameTable()[index][4] >= imageHeight(getImages()[Clock.frameTable()[index][0]])) {
            TimerState entry = (TimerState) Buffers.get(getCache(), StringTable.key(index));
            // On the first request the entry is registered before decoding, so later calls find
            // it. A null image from the stored bytes records the attempt time and marks the frame
            // with StringTable.markDirty.
            if (entry == null) {
                entry = new TimerState();
                Clock2.putEntry(getCache(), StringTable.key(index), entry);
                entry.image = decodeImage(Clock2.toBytes(StringTable.key(index)));
                if (SafeAccessors.imageOf(entry) == null) {
                    entry.elapsed = Clock2.now();
                    StringTable.markDirty(Buffers.cacheOwner(), index);
                }
            } else if (SafeAccessors.imageOf(entry) == null && Clock2.now() - Clock.elapsedOf(entry) > 60000L) {
                entry.elapsed = Clock2.now();
                StringTable.markDirty(Buffers.cacheOwner(), index);
            }
            if (entry != null) {
                if (SafeAccessors.imageOf(entry) != null) {
                    // The whole cached image is drawn at the caller's position with its transform
                    // and anchor.
                    drawRegion(gfx, SafeAccessors.imageOf(entry), 0, 0, imageWidth(SafeAccessors.imageOf(entry)), imageHeight(SafeAccessors.imageOf(entry)), transform, x, y, anchor);
                }
                // Refreshing startTime here keeps frames in use out of evictStaleEntries.
                entry.startTime = Clock2.now();
                return;
            }
            return;
        }
        drawRegion(gfx, getImages()[Clock.frameTable()[index][0]], Clock.frameTable()[index][1], Clock.frameTable()[index][2], Clock.frameTable()[index][3], Clock.frameTable()[index][4], transform, x, y, anchor);
    }

    /**
     * Makes the same choice and does the same lazy loading as drawFrame, but draws nothing. A
     * first call returns false even when decoding succeeds; a later call returns true once the
     * entry holds an image.
     */
    public static boolean isFrameReady(int index) {
        if (index >= Clock.frameTable().length || Clock.frameTable()[index][1] >= imageWidth(getImages()[Clock.frameTable()[index][0]]) || Clock.frameTable()[index][3] >= imageWidth(getImages()[Clock.frameTable()[index][0]]) || Clock.frameTable()[index][2] >= imageHeight(getImages()[Clock.frameTable()[index][0]]) || Clock.frameTable()[index][4] >= imageHeight(getImages()[Clock.frameTable()[index][0]])) {
            TimerState entry = (TimerState) Buffers.get(getCache(), StringTable.key(index));
            if (entry == null) {
                TimerState lazyEntry = new TimerState();
                Clock2.putEntry(getCache(), StringTable.key(index), lazyEntry);
                lazyEntry.image = decodeImage(Clock2.toBytes(StringTable.key(index)));
                if (SafeAccessors.imageOf(lazyEntry) == null) {
                    lazyEntry.elapsed = Clock2.now();
                    StringTable.markDirty(Buffers.cacheOwner(), index);
                }
                return false;
            }
            if (SafeAccessors.imageOf(entry) != null) {
                return true;
            }
            if (SafeAccessors.imageOf(entry) == null && Clock2.now() - Clock.elapsedOf(entry) > 60000L) {
                entry.elapsed = Clock2.now();
                StringTable.markDirty(Buffers.cacheOwner(), index);
                return false;
            }
            return false;
        }
        // In-range frames are always ready.
        return true;
    }

    public static void releaseImages() {
        images = null;
        StringTable.clearAll();
    }

    /**
     * Clears the sheets, then builds each sheet name from encodedData with a readString variant
     * and loads it. Each variant gets three arguments, each a constant XORed with a seed read from
     * another class. The sheet order fixes the value used in column 0 of the frame table, and
     * drawFrame and isFrameReady index this array, so they need it loaded.
     */
    public static void loadImages() {
        images = null;
        StringTable.clearAll();
        short[] firstData = getEncodedData();
        int firstKey = toInt(Clock.imageKeySeed());
        Image firstSheet = loadImage(readString2(firstData, 0x1ac189 ^ toInt(Clock.keySeedA()), 0x1ac253 ^ toInt(Platform.seedPlatformA()), 0x1aa5c4 ^ firstKey));
        short[] secondData = getEncodedData();
        int secondKey = toInt(Buffers.seedImage1());
        Image secondSheet = loadImage(readString2(secondData, 0xdcd1 ^ toInt(Buffers.seedImage1b()), 0x1aba65 ^ toInt(Buffers.seedImage1c()), 0x1aa12d ^ secondKey));
        short[] thirdData = getEncodedData();
        int thirdKey = toInt(Clock2.seedC());
        Image thirdSheet = loadImage(readString3(thirdData, 0x1ab33e ^ toInt(Buffers.seedImage2()), 0x1aa74c ^ toInt(Clock2.seedD()), 0x1ac3e7 ^ thirdKey));
        short[] fourthData = getEncodedData();
        int fourthKey = toInt(SafeAccessors.seedSA());
        Image fourthSheet = loadImage(readString4(fourthData, 0x1ac603 ^ toInt(Platform.seedPlatformB()), 0xdced ^ toInt(StringTable.seedI()), 0x1ab1d9 ^ fourthKey));
        short[] fifthData = getEncodedData();
        int fifthKey = toInt(Clock2.seedF());
        images = new Image[]{firstSheet, secondSheet, thirdSheet, fourthSheet, loadImage(readString4(fifthData, 0x1aa731 ^ toInt(Clock2.seedG()), 0x1aa74f ^ toInt(StringTable.seedJ()), 0x1aad03 ^ fifthKey))};
        // Builds a 1x1 translucent image; the result is not kept.
        createImage(new int[]{-2013265920}, 1, 1, true);
    }

    public static void initialize() {
        new DrawUtil();
    }

    /**
     * Reads a short row count, then for each row the sheet id via Clock.readId and four shorts; a
     * count of zero gives an empty table. Any exception goes to SafeAccessors.logError and leaves
     * only the rows read so far filled.
     */
    private static void loadTable() {
        try {
            short[] data = getEncodedData();
            int key = toInt(Clock2.seedE());
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(Clock2.toBytes(readString(data, 0x1ab6c3 ^ toInt(Platform.seedPlatformC()), 0x1aaeea ^ toInt(Buffers.seedPath()), 0x1acd23 ^ key))));
            short count = SafeAccessors.readShort(dis);
            frameTable = (int[][]) Clock2.newArray(SafeAccessors.arrayClass(), new int[]{count, 5});
            for (int i = 0; i < count; i++) {
                Clock.frameTable()[i][0] = Clock.readId(dis);
                Clock.frameTable()[i][1] = SafeAccessors.readShort(dis);
                Clock.frameTable()[i][2] = SafeAccessors.readShort(dis);
                Clock.frameTable()[i][3] = SafeAccessors.readShort(dis);
                Clock.frameTable()[i][4] = SafeAccessors.readShort(dis);
            }
        } catch (Exception e) {
            SafeAccessors.logError(e);
        }
    }

    /**
     * Returns null unless Platform.state() is positive; the argument must be a String.
     */
    public static Image loadImage(Object filename) {
        if (Platform.state() > 0) {
            return game3.main.GameScreen.loadImage((String) filename);
        }
        return null;
    }

    /**
     * Returns null when Buffers.isValid() is negative, so every cache user depends on that check
     * passing.
     */
    public static SyncTable getCache() {
        return Buffers.isValid() >= 0 ? cache : null;
    }

    /**
     * Width is gated on a positive state and imageHeight on a non-negative one, so at state 0 the
     * width reads as 0 while the height is real.
     */
    public static int imageWidth(Object image) {
        return Platform.state() > 0 ? ((Image) image).getWidth() : 0;
    }

    public static void initCache() {
        if (Buffers.isValid() >= 0) {
            loadTable();
        }
    }

    public static Image decodeImage(Object data) {
        if (Platform.state() >= 0) {
            return ImageDecoder.decode((byte[]) data);
        }
        return null;
    }

    /**
     * The four string builders differ only in gate and helper: readString and readString2 need a
     * positive state, while readString3 and readString4 need a negative stateCheck.
     */
    public static String readString(Object buf, int offset, int len, int key) {
        if (Buffers.isValid() > 0) {
            return Platform.buildStringP((short[]) buf, offset, len, key);
        }
        return null;
    }

    public static String readString2(Object buf, int offset, int len, int key) {
        if (StringTable.state2() > 0) {
            return Clock2.buildString2((short[]) buf, offset, len, key);
        }
        return null;
    }

    /**
     * Draws nothing when StringTable.state2() is negative.
     */
    public static void drawRegion(Object gfx, Object image, int x, int y, int w, int h, int trans, int dx, int dy, int anchor) {
        if (StringTable.state2() >= 0) {
            ((ScaledGraphics) gfx).drawRegion((Image) image, x, y, w, h, trans, dx, dy, anchor);
        }
    }

    public static short[] getEncodedData() {
        return Clock.ready() > 0 ? encodedData : null;
    }

    public static String readString3(Object buf, int offset, int len, int key) {
        if (SafeAccessors.stateCheck() < 0) {
            return Clock.buildString((short[]) buf, offset, len, key);
        }
        return null;
    }

    public static Image[] getImages() {
        return Buffers.isValid() > 0 ? images : null;
    }

    /**
     * Pixels are ARGB ints, one per pixel, row by row, as Image.createRGBImage expects.
     */
    public static Image createImage(Object pixels, int w, int h, boolean hasAlpha) {
        if (Buffers.isValid() >= 0) {
            return Image.createRGBImage((int[]) pixels, w, h, hasAlpha);
        }
        return null;
    }

    /**
     * Returns 0 when Clock.ready() is negative, which changes every XORed argument built in
     * loadImages and loadTable.
     */
    public static int toInt(Object value) {
        return Clock.ready() >= 0 ? Platform.toInt(value) : 0;
    }

    public static int imageHeight(Object image) {
        return Platform.state() >= 0 ? ((Image) image).getHeight() : 0;
    }

    public static String readString4(Object buf, int offset, int len, int key) {
        if (SafeAccessors.stateCheck() < 0) {
            return StringTable.readStr((short[]) buf, offset, len, key);
        }
        return null;
    }

    /**
     * Nulls all static state. cinitclone rebuilds encodedData and cache but not images or
     * frameTable, which need loadImages and loadTable.
     */
    public static void clears() {
        cache = null;
        images = null;
        frameTable = null;
        encodedData = null;
    }
}
