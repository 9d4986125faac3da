/*
 * Animated tile layer that gets its sprite rectangles, per-frame sprite lists and frame sequence
 * either from a cached record or by parsing bytes read from a resource stream, then draws the
 * current frame's sprites from an image looked up by the layer's key. The constructor starts
 * loading and picks a playback mode from startTime. advance moves cursor through tileData, sets
 * currentByte to the frame index found there, and handles atEnd and the timed pause. drawFrame and
 * drawLayer read currentByte and paused, and draw nothing until ready has been set by a record
 * load or by parseData.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class TileLayer {

    /**
     * Returns the decoded text only while StringCrypt.getLevel() is negative; otherwise it returns
     * null.
     */
    public static String decodeFirst(Object obj, int key1, int key2, int key3) {
        return StringCrypt.getLevel() < 0 ? StaticAccessors.decodeText((short[]) obj, key1, key2, key3) : null;
    }

    public short flags;
    /**
     * Absolute time at which a pause ends; setPaused sets it and advance compares it with the
     * current time.
     */
    private long timer;
    /**
     * Chooses the playback mode in the three-argument constructor: -1, 0 or any other value.
     */
    public long startTime;
    public SyncVector tileSet;
    public int columnCount;
    public int maxRow;
    public int rowCount;
    /**
     * Frame sequence: each entry is an index into tileSet, selected in turn by cursor.
     */
    public byte[] tileData;
    private byte currentByte;
    /**
     * Position in tileData; advance sets it back to 0 once it reaches the array length.
     */
    private byte cursor;

    private boolean ready;
    public byte[] header;
    private boolean paused;
    /**
     * Source rectangles indexed by each Sprite's sprite index, filled by parseData or copied from
     * a record.
     */
    public SpriteCache[] sprites;

    /**
     * Four slots; parseData fills slots 0, 1 and 3.
     */
    public byte[][] rowBytes;
    public boolean atEnd;
    /**
     * Playback mode 0 to 3 as used by advance; the default constructor leaves it at 0.
     */
    private byte mode;

    static {
        // Registers the class before the code table is filled, so getCodeTable can return the
        // table from the first use of the class.
        Static.regClass(71);
        cinitclone();
    }

    // --- Constructors ---

    public TileLayer() {
        this.tileSet = new SyncVector();
        // Four slots to match the indices that parseData and the header defaults use.
        this.rowBytes = new byte[4][];
        this.flags = 0;
        this.mode = 0;
        this.header = new byte[4];
    }

    public TileLayer(short flags, long startTime, int rowCount) {
        this();
        this.flags = flags;
        this.startTime = startTime;
        this.rowCount = rowCount;

        // Loading runs before the mode is chosen, and the mode depends only on startTime.
        loadResourceOf(this);

        // For example startTime -1 gives mode 3, which pauses on wrap; 0 gives mode 1, which sets
        // atEnd on wrap; and a value such as 5000 gives mode 2, which pauses on wrap and sets
        // atEnd at the last frame once the deadline has passed.
        if (startTime == -1) {
            mode = 3;
        } else if (startTime == 0) {
            mode = 1;
        } else {
            mode = 2;
        }
    }

    // --- Status & Control ---

    private void setPaused(boolean state) {
        // A pause only holds when the delay is positive; otherwise paused is forced false, so a
        // wrap in modes 2 and 3 just restarts at frame 0. For example, at time 1000 with a delay
        // of 250 the timer becomes 1250, and advance resumes on its first call after that.
        if (StaticAccessors.getDelay(this) > 0) {
            paused = state;
            if (isPausedOf(this)) {
                // timer = current + delay
                timer = FieldAccessors.currentTime() + StaticAccessors.getDelay(this);
            }
        } else {
            paused = false;
        }
    }

    // --- Logic ---

    private boolean ensureLoaded() {
        // Returns true only when already ready. Otherwise it starts another load and returns
        // false, so the caller skips this draw even if that load succeeds.
        if (isReadyOf(this)) {
            return true;
        }
        loadResourceOf(this);
        return false;
    }

    private void loadResource() {
        // The first source is a record already held in the cache under the layer's key name. The
        // second source is a resource whose name is a decoded base name followed by the key name.
        try {
            // Look up an already loaded record under this layer's key
            StringBuffer keyName1 = new StringBuffer();
            keyName1 = StringDecoder.append(keyName1, StaticAccessors.getKeyName(this));
            String keyName = StringCrypt.toKey(keyName1);

            DataRecord record = (DataRecord) StaticAccessors.getRecord(StaticAccessors.getCache(), keyName);

            if (record == null) {
                // Not cached: read the raw data from a resource stream
                short[] store = getCodeTable();
                int os = asInt(StaticAccessors.getCodeKey());
                String baseName = decodeSecond(store, 0x1ab287 ^ asInt(StringDecoder.getSeedA()),
                        0x1aab29 ^ asInt(StringDecoder.getSeedB()), 0x1aa521 ^ os);
                StringBuffer sb = new StringBuffer(baseName);

                // The stream is null when the resource cannot be read, which leads to the key
                // being removed below.
                DataInputStream stream = StringCrypt.readFully(StringCrypt.toKey(StringDecoder.append(sb, StaticAccessors.getKeyName(this))));
                if (stream != null) {
                    // The length is narrowed to short, so the data must stay under 32768 bytes for
                    // the allocation to succeed.
                    byte[] dataBytes = new byte[(short) StaticAccessors.readLength(stream)];
                    StaticAccessors.readFully(stream, dataBytes, 0, dataBytes.length);
                    // parseData fills every layer field and sets ready.
                    StringDecoder.parseData(this, dataBytes);
                } else {
                    Config.remove(StaticAccessors.getKeyName(this));
                }
            } else {
                // Using record
                FieldAccessors.currentTime();
                // An invalid record leaves ready false, so ensureLoaded tries loading again on the
                // next draw.
                if (record == null || !Config.isValid(record)) {
                    return;
                }
                // Copies every parsed field from the record, so this instance shares its state
                // with the cached entry instead of parsing bytes again.
                this.tileSet = Config.getItems(record);
                this.sprites = StringCrypt.getSprites(record);
                this.columnCount = StaticAccessors.getColumns(record);
                this.maxRow = StringCrypt.getMaxRow(record);
                this.tileData = StringCrypt.getTileBytes(record);
                this.header = StaticAccessors.getHeader(record);
                this.rowBytes = ConstantAccessors.readRowBytes(record);
                this.ready = Config.isValid(record);
            }
        } catch (Exception e) {
            // Any failure while loading is logged and the key is removed from Config, which is the
            // same outcome as a missing stream.
            StringCrypt.logError(e);
            Config.remove(StaticAccessors.getKeyName(this));
        }
    }

    // --- Game Actions (Advance) ---

    public final void advance() {
        // A layer with no frames loaded never moves, which keeps currentByte at its last value.
        if (ConstantAccessors.size(ConstantAccessors.getTileSet(this)) > 0) {
            // Exceptions here, such as indexing an empty tileData, are ignored and leave the state
            // as far as it got.
            try {
                if (!isPausedOf(this)) {
                    // Modes 0 and 1 behave the same: they loop forever and raise atEnd each time
                    // the cursor wraps.
                    switch (getModeOf(this)) {
                        case 0:
                            cursor = (byte) (getCursorOf(this) + 1);
                            if (getCursorOf(this) >= Config.getTileData(this).length) {
                                atEnd = true;
                                cursor = 0;
                            }
                            currentByte = (byte) Config.getTileData(this)[getCursorOf(this)];
                            break;
                        case 1:
                            cursor = (byte) (getCursorOf(this) + 1);
                            if (getCursorOf(this) >= Config.getTileData(this).length) {
                                cursor = 0;
                                atEnd = true;
                            }
                            currentByte = (byte) Config.getTileData(this)[getCursorOf(this)];
                            break;
                        // With a tileData length of 4, the step from 2 to 3 lands on the last
                        // index and checks the deadline; the next step, from 3 to 4, wraps to 0
                        // and pauses.
                        case 2:
                            cursor = (byte) (getCursorOf(this) + 1);
                            // The last-frame index is cast to byte so that it matches the byte
                            // cursor in the comparison.
                            if (getCursorOf(this) == (byte) (Config.getTileData(this).length - 1)) {
                                long delta = StaticAccessors.getDeadline(this) - FieldAccessors.currentTime();
                                // Last frame reached after the deadline
                                if (delta < 0) {
                                    atEnd = true;
                                }
                            }
                            if (getCursorOf(this) >= Config.getTileData(this).length) {
                                cursor = 0;
                                setPausedOf(this, true);
                            }
                            currentByte = (byte) Config.getTileData(this)[getCursorOf(this)];
                            break;
                        // Like mode 2 it pauses on wrap, but it never sets atEnd.
                        case 3:
                            cursor = (byte) (getCursorOf(this) + 1);
                            if (getCursorOf(this) >= Config.getTileData(this).length) {
                                cursor = 0;
                                setPausedOf(this, true);
                            }
                            currentByte = (byte) Config.getTileData(this)[getCursorOf(this)];
                            break;
                    }
                } else {
                    // Check Timer
                    long dt = getTimerOf(this) - FieldAccessors.currentTime();
                    // A negative difference means the timer has passed; clearing the pause does
                    // not set a new timer, so the next advance steps the cursor again.
                    if (dt < 0) {
                        // Paused timer elapsed -> resume
                        setPausedOf(this, false);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    // --- Rendering ---

    public final void drawFrame(ScaledGraphics g, int camX, int camY) {
        // Draws the first list of the frame pair at currentByte, offset by the camera position.
        try {
            if (!ensureLoadedOf(this)) {
                return;
            }
            if (isPausedOf(this)) {
                return;
            }
            // A frame index past the end of tileSet draws nothing rather than failing.
            if (getCurrentByteOf(this) >= ConstantAccessors.size(ConstantAccessors.getTileSet(this))) {
                return;
            }

            // First set
            SyncVector set = Config.getFirst((DePair) Config.getAt(ConstantAccessors.getTileSet(this), getCurrentByteOf(this)));

            for (int i = 0; i < ConstantAccessors.size(set); i++) {
                Sprite s = (Sprite) Config.getAt(set, i);
                // Each sprite's rectangle comes from sprites through the sprite's own index, so
                // every index must be below the sprite count read in parseData.
                SpriteCache sc = FieldAccessors.getSpriteCaches(this)[StringCrypt.getSpriteIndex(s)];

                // The image is looked up by key for each sprite, and a sprite is skipped while the
                // image is not available.
                CachedImage img = StaticAccessors.getCacheEntry(StaticAccessors.getKeyName(this));
                if (img == null || StaticAccessors.getImage(img) == null) {
                    continue;
                }

                short dx = FieldAccessors.getXCoord(s);
                int w = ConstantAccessors.getWidth(sc);
                int h = FieldAccessors.getHeight(sc);
                short u = FieldAccessors.getLeft(sc);
                short v = FieldAccessors.getTop(sc);

                // Clamps the source rectangle to the image. For a 64-pixel-wide image, u 60 with w
                // 10 becomes w 4, and u 70 becomes u 0 with w 10 kept.
                if (u > imageWidthOf(StaticAccessors.getImage(img))) {
                    u = 0;
                }
                if (v > imageHeightOf(StaticAccessors.getImage(img))) {
                    v = 0;
                }
                if (u + w > imageWidthOf(StaticAccessors.getImage(img))) {
                    w = imageWidthOf(StaticAccessors.getImage(img)) - u;
                }
                if (v + h > imageHeightOf(StaticAccessors.getImage(img))) {
                    h = imageHeightOf(StaticAccessors.getImage(img)) - v;
                }

                // A flip value of 1 passes transform 2 and any other value passes 0. The position
                // is the sprite's x plus camX and its offset plus camY, and the anchor is 0.
                drawRegion(g, StaticAccessors.getImage(img),
                        u, v, w, h,
                        Config.getFlip(s) == 1 ? 2 : 0,
                        dx + camX,
                        StringDecoder.getOffset(s) + camY,
                        0);
            }
        } catch (Exception e) {
            // On failure it logs the exception, then prints a decoded message followed by the
            // layer's key name.
            StringCrypt.logError(e);
            PrintStream out = StringDecoder.getStream();
            short[] store = getCodeTable();
            int os = asInt(StaticAccessors.getTarget());
            String msg = decodeFirst(store, 0x1abd82 ^ asInt(ConstantAccessors.getSeedG()),
                    0x1abe01 ^ asInt(StringDecoder.getSeedC()), 0x1ab455 ^ os);
            StringBuffer sb = new StringBuffer(msg);
            sb = StringDecoder.append(sb, StaticAccessors.getKeyName(this));
            StringDecoder.print(out, StringCrypt.toKey(sb));
        }
    }

    /**
     * Works the same way as drawFrame, but draws the second list of the frame pair.
     */
    public final void drawLayer(ScaledGraphics g, int camX, int camY) {
        try {
            if (!ensureLoadedOf(this)) {
                return;
            }
            if (isPausedOf(this)) {
                return;
            }
            if (getCurrentByteOf(this) >= ConstantAccessors.size(ConstantAccessors.getTileSet(this))) {
                return;
            }

            // Second set
            SyncVector set = ConstantAccessors.getSecond((DePair) Config.getAt(ConstantAccessors.getTileSet(this), getCurrentByteOf(this)));

            // Each sprite in the second list is clamped and drawn with the same rules as in
            // drawFrame.
            for (int i = 0; i < ConstantAccessors.size(set); i++) {
                Sprite s = (Sprite) Config.getAt(set, i);
                SpriteCache sc = FieldAccessors.getSpriteCaches(this)[StringCrypt.getSpriteIndex(s)];

                CachedImage img = StaticAccessors.getCacheEntry(StaticAccessors.getKeyName(this));
                if (img == null || StaticAccessors.getImage(img) == null) {
                    continue;
                }

                short dx = FieldAccessors.getXCoord(s);
                int w = ConstantAccessors.getWidth(sc);
                int h = FieldAccessors.getHeight(sc);
                short u = FieldAccessors.getLeft(sc);
                short v = FieldAccessors.getTop(sc);

                if (u > imageWidthOf(StaticAccessors.getImage(img))) {
                    u = 0;
                }
                if (v > imageHeightOf(StaticAccessors.getImage(img))) {
                    v = 0;
                }
                if (u + w > imageWidthOf(StaticAccessors.getImage(img))) {
                    w = imageWidthOf(StaticAccessors.getImage(img)) - u;
                }
                if (v + h > imageHeightOf(StaticAccessors.getImage(img))) {
                    h = imageHeightOf(StaticAccessors.getImage(img)) - v;
                }

                drawRegion(g, StaticAccessors.getImage(img),
                        u, v, w, h,
                        Config.getFlip(s) == 1 ? 2 : 0,
                        dx + camX,
                        StringDecoder.getOffset(s) + camY,
                        0);
            }
        } catch (Exception e) {
            // Same handling as in drawFrame, using a different set of decode keys.
            StringCrypt.logError(e);
            PrintStream out = StringDecoder.getStream();
            short[] store = getCodeTable();
            int os = asInt(StringDecoder.getSeedF());
            String msg = decodeFirst(store, 0x1ab28c ^ asInt(StringDecoder.getSeedD()),
                    0x1aa7e3 ^ asInt(StringDecoder.getSeedE()), 0x1aaced ^ os);
            StringBuffer sb = new StringBuffer(msg);
            sb = StringDecoder.append(sb, StaticAccessors.getKeyName(this));
            StringDecoder.print(out, StringCrypt.toKey(sb));
        }
    }

    // --- Data Structure ---

    private static short[] codeTable;

    public static void cinitclone() {
        // Refilled by the static initializer; clears drops the reference and cinitclone sets it
        // again.
        codeTable = new short[]{2578, 2648, 2651, 2651, 2649, 2652, 2633, 2652, 2578, 686, 665, 665, 715, 687, 650, 671,
                650, 696, 640, 642, 647, 647, 686, 653, 653, 715, 715, 667, 650, 642, 645, 671, 681, 644, 671, 671, 644,
                646, 686, 653, 653, 721, 1645, 1626, 1626, 1544, 1644, 1609, 1628, 1609, 1659, 1603, 1601, 1604, 1604,
                1645, 1614, 1614, 1544, 1544, 1624, 1609, 1601, 1606, 1628, 1642, 1607, 1628, 1628, 1607, 1605, 1645,
                1614, 1614, 1554};
    }

    public static void clears() {
        codeTable = null;
    }

    public static short[] getCodeTable() {
        // Hands out the table only while StringDecoder.getFlagValue() is positive; otherwise it
        // returns null.
        return StringDecoder.getFlagValue() > 0 ? codeTable : null;
    }

    /**
     * Each accessor from here on returns the field only when its guard condition holds, and
     * otherwise returns 0, false or null, or does nothing.
     */
    public static byte getCursorOf(Object instance) {
        return FieldAccessors.getFlagValue() > 0 ? (byte) ((TileLayer) instance).cursor : 0;
    }

    public static int imageHeightOf(Object instance) {
        return FieldAccessors.getFlagValue() > 0 ? (int) ((Image) instance).getHeight() : 0;
    }

    public static byte getCurrentByteOf(Object instance) {
        return ConstantAccessors.getLevel() >= 0 ? (byte) ((TileLayer) instance).currentByte : 0;
    }

    /**
     * Loads only while StaticAccessors.getStatus() is positive, so the constructor and
     * ensureLoaded can return with nothing loaded.
     */
    public static void loadResourceOf(Object instance) {
        if (StaticAccessors.getStatus() > 0) {
            ((TileLayer) instance).loadResource();
        }
    }

    public static boolean isPausedOf(Object instance) {
        return FieldAccessors.getFlagValue() > 0 ? (boolean) ((TileLayer) instance).paused : false;
    }

    public static int asInt(Object obj) {
        return FieldAccessors.getFlagValue() >= 0 ? (int) Config.intValue(obj) : 0;
    }

    public static byte getModeOf(Object instance) {
        return ConstantAccessors.getLevel() >= 0 ? (byte) ((TileLayer) instance).mode : 0;
    }

    public static long getTimerOf(Object instance) {
        return StringCrypt.getLevel() <= 0 ? (long) ((TileLayer) instance).timer : 0;
    }

    public static int imageWidthOf(Object instance) {
        return StringCrypt.getLevel() <= 0 ? (int) ((Image) instance).getWidth() : 0;
    }

    public static String decodeSecond(Object obj, int k1, int k2, int k3) {
        return Config.getCount() >= 0 ? Config.decodeText((short[]) obj, k1, k2, k3) : null;
    }

    public static void drawRegion(Object g, Object img, int x, int y, int w, int h, int flip, int dx, int dy,
            int anchor) {
        if (StaticAccessors.getStatus() >= 0) {
            ((ScaledGraphics) g).drawRegion3((Image) img, x, y, w, h, flip, dx, dy, anchor);
        }
    }

    public static void setPausedOf(Object instance, boolean flag) {
        if (ConstantAccessors.getLevel() > 0) {
            ((TileLayer) instance).setPaused(flag);
        }
    }

    public static boolean isReadyOf(Object instance) {
        return StaticAccessors.getStatus() > 0 ? (boolean) ((TileLayer) instance).ready : false;
    }

    /**
     * When Config.getCount() is 0 or less it returns false without attempting a load, so both draw
     * methods return at once.
     */
    public static boolean ensureLoadedOf(Object instance) {
        return Config.getCount() > 0 ? (boolean) ((TileLayer) instance).ensureLoaded() : false;
    }

    public final void parseData(byte[] bytes) {
        // Null input leaves the previous state untouched.
        if (bytes == null) {
            return;
        }

        DataInputStream dis = null;
        try {
            // Reset container
            Config.removeAll(ConstantAccessors.getTileSet(this));
            sprites = null;

            dis = new DataInputStream(new ByteArrayInputStream(bytes));

            // Sprites
            byte spriteCount = FieldAccessors.readByte(dis);

            // The sprite count is one signed byte. Each record holds five unsigned values: the
            // first is discarded and the next four go to SpriteCache in the order they are read.
            sprites = new SpriteCache[spriteCount];
            for (int i = 0; i < spriteCount; i++) {
                SpriteCache[] caches = FieldAccessors.getSpriteCaches(this);
                // skipped value before the sprite rectangle
                StringDecoder.readUnsigned(dis);
                caches[i] = new SpriteCache(StringDecoder.readUnsigned(dis),
                        StringDecoder.readUnsigned(dis),
                        StringDecoder.readUnsigned(dis),
                        StringDecoder.readUnsigned(dis));
            }

            // Structure
            short colCount = StringCrypt.readShort(dis);
            int totalRows = 0;
            // Each frame holds a byte count of sprites, and each sprite is a short id, a short y,
            // then bytes for layer, mode and flags.
            for (int col = 0; col < colCount; col++) {
                // Row
                byte rowCount = FieldAccessors.readByte(dis);
                SyncVector firstSet = new SyncVector();
                SyncVector secondSet = new SyncVector();

                // Sprites of kind 0 go to the first list, drawn by drawFrame, and all others go to
                // the second list, drawn by drawLayer.
                for (int row = 0; row < rowCount; row++) {
                    short id = StringCrypt.readShort(dis);
                    short y = StringCrypt.readShort(dis);
                    byte layer = FieldAccessors.readByte(dis);

                    Sprite s = new Sprite(id, y, layer);
                    s.mode = FieldAccessors.readByte(dis);
                    s.flags = FieldAccessors.readByte(dis);

                    // Type check
                    if (ConstantAccessors.getKind(s) == 0) {
                        FieldAccessors.addItem(firstSet, s);
                    } else {
                        FieldAccessors.addItem(secondSet, s);
                    }

                    // Update row span
                    if (totalRows < ConstantAccessors.rowSpan(StringDecoder.getOffset(s))) {
                        totalRows = ConstantAccessors.rowSpan(StringDecoder.getOffset(s));
                    }
                }

                // Each frame is stored as a pair, and its position in tileSet is the index that
                // tileData refers to.
                DePair pair = new DePair(firstSet, secondSet);
                FieldAccessors.addItem(ConstantAccessors.getTileSet(this), pair);
            }
            // The column count is the width of sprite rectangle 0. With no sprites this throws,
            // and the fields after it keep their old values.
            columnCount = ConstantAccessors.getWidth(FieldAccessors.getSpriteCaches(this)[0]);
            maxRow = (short) totalRows;

            // Tile Data
            short len = (short) StringDecoder.readUnsigned(dis);
            // Each entry is read as a short and cut down to a byte, so a value of 300 is stored as
            // 44.
            tileData = new byte[len];
            for (int t = 0; t < len; t++) {
                Config.getTileData(this)[t] = (byte) StringCrypt.readShort(dis);
            }

            // RowBytes
            FieldAccessors.readByte(dis);
            // One byte is skipped before the first row array. The three arrays are stored in slots
            // 0, 1 and 3, each with a byte length followed by its bytes.
            byte size0 = FieldAccessors.readByte(dis);
            StringCrypt.getRowBytes(this)[0] = new byte[size0];
            for (int j = 0; j < size0; j++) {
                StringCrypt.getRowBytes(this)[0][j] = FieldAccessors.readByte(dis);
            }

            byte size1 = FieldAccessors.readByte(dis);
            StringCrypt.getRowBytes(this)[1] = new byte[size1];
            for (int j = 0; j < size1; j++) {
                StringCrypt.getRowBytes(this)[1][j] = FieldAccessors.readByte(dis);
            }

            byte size2 = FieldAccessors.readByte(dis);
            StringCrypt.getRowBytes(this)[3] = new byte[size2];
            for (int j = 0; j < size2; j++) {
                StringCrypt.getRowBytes(this)[3][j] = FieldAccessors.readByte(dis);
            }

            // ready is set before the headers are read, so a failure in the header bytes still
            // leaves the layer drawable.
            ready = true;

            // Default headers derived from the row byte lengths
            try {
                // Each default is a row array's length minus 7, so a length of 10 gives 3. Slots 2
                // and 3 both use row array 3, and errors are ignored.
                StringDecoder.getHeaderArray(this)[0] = (byte) (StringCrypt.getRowBytes(this)[0].length - 7);
                StringDecoder.getHeaderArray(this)[1] = (byte) (StringCrypt.getRowBytes(this)[1].length - 7);
                StringDecoder.getHeaderArray(this)[2] = (byte) (StringCrypt.getRowBytes(this)[3].length - 7);
                StringDecoder.getHeaderArray(this)[3] = (byte) (StringCrypt.getRowBytes(this)[3].length - 7);
            } catch (Exception e) {
            }

            // Headers stored in the data override the defaults
            StringDecoder.getHeaderArray(this)[0] = FieldAccessors.readByte(dis);
            // The stored header bytes replace the defaults for slots 0 to 2.
            StringDecoder.getHeaderArray(this)[1] = FieldAccessors.readByte(dis);
            StringDecoder.getHeaderArray(this)[2] = FieldAccessors.readByte(dis);
            // Slot 3 mirrors slot 2 instead of taking a byte of its own.
            StringDecoder.getHeaderArray(this)[3] = StringDecoder.getHeaderArray(this)[2];
        } catch (Exception e) {
        } finally {
            // Close
            try {
                // Closing happens on every path, and any error from closing is ignored.
                StringDecoder.close(dis);
            } catch (Exception e) {
            }
        }
    }
}
