/*
 * Animated tile element that loads a layout of sprite cells, tiles and a frame sequence, then
 * steps through that sequence and draws the current tile from a cached image. Construction calls
 * loadFromResourceOf, which either copies prepared fields from a DataRecord found in the shared
 * store or reads a length-prefixed byte block from a resource stream and hands it to parseData.
 * advance moves frameIndex through flags according to state, which the constructor picks from
 * startTime, and may pause for the delay Buffers reports. paint and paintLayer draw the two marker
 * lists of the tile at tileValue, and each draws nothing until loaded is set. Field access mostly
 * goes through static helpers that act only when a probe call passes and otherwise return a zero,
 * false or null default.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class Element {

    /**
     * Short values filled by cinitclone; decodeKey and decodeSlice turn slices of it into text
     * from start, end and key values, and clears sets it to null.
     */
    private static short[] keyTable;

    public int layerIndex;
    public long startTime;
    public ItemList tileList = new ItemList(); // one Pair of sprite lists per tile
    public short mapId;
    public boolean ended;
    /**
     * Frame sequence: each entry is a tile index that advance copies into tileValue, and its
     * length sets where frameIndex wraps.
     */
    public byte[] flags;
    /**
     * Sprite cells, looked up by each Marker's sprite index while painting; parseData sizes it
     * from the first byte of the data block.
     */
    public DrawUtil[] cells;
    /**
     * parseData fills slots 0, 1 and 3 from the stream and leaves slot 2 as it was.
     */
    public byte[][] frameData = new byte[4][];
    /**
     * Clock2.now() value after which a paused element resumes, set by setPaused.
     */
    private long nextTickTime;
    /**
     * Position in flags; advance keeps it below flags.length by wrapping to 0.
     */
    private byte frameIndex;
    /**
     * Index into tileList of the tile painted now, copied from flags[frameIndex].
     */
    private byte tileValue;

    /**
     * Set by parseData to the width of the first cell, or taken from the record in
     * loadFromResource.
     */
    public int columns;
    /**
     * Set by parseData to the largest absolute marker offset found across all tiles.
     */
    public int rows;
    /**
     * Gates both drawing methods through tryLoad; set by parseData or from the record's validity.
     */
    private boolean loaded;

    private boolean paused;
    /**
     * Playback mode read by advance: 0 after the no-argument constructor, otherwise 1, 2 or 3
     * chosen from startTime.
     */
    private byte state = 0;

    /**
     * parseData first sets these entries from frameData lengths minus 7, then overwrites them with
     * bytes from the stream when present.
     */
    public byte[] tclrs = new byte[4];

    static {
        // Runs once when the class loads, so keyTable holds data before any instance looks up a
        // resource or logs a drawing error.
        Static.regClass(71);
        cinitclone();
    }

    /**
     * Leaves state 0 and loads nothing, so loaded stays false until a paint call reaches tryLoad.
     */
    public Element() {
        tileList = new ItemList();
    }

    /**
     * Stores the map id, start time and layer index, loads at once, then picks the playback state;
     * a failed load leaves loaded false and painting retries it.
     */
    public Element(short mapId, long startTime, int layerIndex) {
        tileList = new ItemList();

        state = 0;
        this.mapId = (short) mapId;
        this.startTime = startTime;
        this.layerIndex = layerIndex;

        loadFromResourceOf(this);
        // Example: startTime -1 gives state 3, 0 gives state 1, and any other value, such as 5000,
        // gives state 2.
        if (startTime == -1) {
            state = 3;
        } else if (startTime == 0) {
            state = 1;
        } else {
            state = 2;
        }
    }

//==========================================================================
    private void setPaused(boolean paused) {
        // A pause takes effect only when Buffers reports a positive delay; with zero or negative
        // delay the element is kept running, so advance never waits.
        if (Buffers.getDelay(this) > 0) {
            this.paused = paused;
            if (isPausedOf(this)) {
                // Example: with a delay of 200 and Clock2.now() at 1000, advance resumes on its
                // first call after the clock passes 1200.
                nextTickTime = Clock2.now() + Buffers.getDelay(this);
            }
        } else {
            this.paused = false;
        }
    }

//==========================================================================
    private boolean tryLoad() {

        // Returns true only when data is already in place; the call that starts a load returns
        // false, so the caller draws nothing this frame and draws from the next one if loading
        // succeeded.
        if (isLoadedOf(this)) {
            return true;
        }

        loadFromResourceOf(this);

        return false;
    }

//==========================================================================
    private void loadFromResource() {

        try {

            // First looks for a prepared record in the shared store under the text form of this
            // element's key; a hit skips parsing.
            DataRecord rs = (DataRecord) Buffers.lookup(Buffers.getStore(), SafeAccessors.toText(Clock.appendTo(new StringBuffer(), Buffers.keyOf(this))));

            if (rs == null) {

                short[] keys = Element.getKeyTable();
                int key = Element.toInt(Buffers.sourceKey());

                // The resource name is a decoded keyTable slice followed by this element's key;
                // the XOR expressions combine fixed numbers with values from Clock and Buffers to
                // form the slice bounds and decode key.
                String wx = SafeAccessors.toText(Clock.appendTo(new StringBuffer(Element.decodeKey(keys, 0x1ab287 ^ Element.toInt(Clock.sourceStart()), 0x1aab29 ^ Element.toInt(Clock.sourceEnd()), 0x1aa521 ^ key)), Buffers.keyOf(this)));

                DataInputStream strm = SafeAccessors.openStream(wx);

                if (strm != null) {

                    // The stream holds a short byte count followed by that many bytes, which are
                    // read in full and passed to parseData.
                    int sz = Buffers.readShort(strm);
                    byte[] rawbuffer = new byte[(short) sz];

                    Buffers.readFully(strm, rawbuffer, 0, rawbuffer.length);
                    Clock.parseData(this, rawbuffer);

                } else {
                    // With no resource the key is dropped from Platform and loaded stays false, so
                    // a later paint call tries the load again through tryLoad.
                    Platform.removeKey(Buffers.keyOf(this));
                }

            } else {
                Clock2.now();
                // Copies tiles, cells, size, frame sequence, palette and frameData straight from
                // the record; loaded follows the record's own validity.
                if (rs != null && Platform.isValid(rs)) {
                    //load up the tile list
                    tileList = Platform.itemsFrom(rs);

                    //load up the sprite bank
                    cells = SafeAccessors.framesFrom(rs);

                    columns = Buffers.columnsFrom(rs);
                    rows = SafeAccessors.rowsFrom(rs);

                    flags = SafeAccessors.flagsFrom(rs);

                    tclrs = Buffers.paletteFrom(rs);

                    frameData = StringTable.frameDataFrom(rs);

                    loaded = Platform.isValid(rs);
                }
            }
        } catch (Exception e) {
            // Any failure while loading is logged and the key removed from Platform; loaded keeps
            // its previous value.
            SafeAccessors.logError(e);
            Platform.removeKey(Buffers.keyOf(this));
        }
    }

    /**
     * The static helpers below share one pattern: cast the argument, act only when a probe call
     * passes, and otherwise return 0, false or null, so a failed probe makes an element look
     * unloaded, unpaused and at frame 0.
     */
    public static boolean tryLoadOf(Object anc) {
        boolean tl = false;
        if (Platform.probe() > 0) {
            tl = ((Element) anc).tryLoad();
        }
        return tl;
    }

    public static short[] getKeyTable() {
        short[] table = null;
        if (Clock.probe() > 0) {
            table = Element.keyTable;
        }
        return table;
    }

    public static byte frameIndexOf(Object anc) {
        byte index = 0;
        if (Clock2.probe() > 0) {
            index = ((Element) anc).frameIndex;
        }
        return index;
    }

    public static int imageHeightOf(Object anc) {
        int height = 0;
        if (Clock2.probe() > 0) {
            height = ((Image) anc).getHeight();
        }
        return height;
    }

    /**
     * Unlike decodeKey, acts only when SafeAccessors.probe() is negative and otherwise returns
     * null.
     */
    public static String decodeSlice(Object anc, int start, int end, int key) {
        String str = null;
        if (SafeAccessors.probe() < 0) {
            str = Buffers.decodeChars((short[]) anc, start, end, key);
        }
        return str;
    }

    public static byte tileValueOf(Object anc) {
        byte value = 0;
        if (StringTable.probe() >= 0) {
            value = ((Element) anc).tileValue;
        }
        return value;
    }

    public static void loadFromResourceOf(Object anc) {
        if (Buffers.probe() > 0) {
            ((Element) anc).loadFromResource();
        }
    }

    public static boolean isPausedOf(Object anc) {
        boolean paused = false;
        if (Clock2.probe() > 0) {
            paused = ((Element) anc).paused;
        }
        return paused;
    }

    public static int toInt(Object anc) {
        int value = 0;
        if (Clock2.probe() >= 0) {
            value = Platform.toInt(anc);
        }
        return value;
    }

    public static byte stateOf(Object anc) {
        byte value = 0;
        if (StringTable.probe() >= 0) {
            value = ((Element) anc).state;
        }
        return value;
    }

    public static long nextTickTimeOf(Object anc) {
        long time = 0L;
        if (SafeAccessors.probe() <= 0) {
            time = ((Element) anc).nextTickTime;
        }
        return time;
    }

    public static int imageWidthOf(Object anc) {
        int width = 0;
        if (SafeAccessors.probe() <= 0) {
            width = ((Image) anc).getWidth();
        }
        return width;
    }

    public static String decodeKey(Object anc, int start, int end, int key) {
        String str = null;
        if (Platform.probe() >= 0) {
            str = Platform.decodeRange((short[]) anc, start, end, key);
        }
        return str;
    }

    /**
     * Transform and anchor are passed unchanged to ScaledGraphics.drawRegion.
     */
    public static void drawRegion(Object anc, Object image, int sx, int sy, int width, int height, int transform, int x, int y, int anchor) {
        if (Buffers.probe() >= 0) {
            ((ScaledGraphics) anc).drawRegion((Image) image, sx, sy, width, height, transform, x, y, anchor);
        }
    }

    public static void setPausedOf(Object anc, boolean paused) {
        if (StringTable.probe() > 0) {
            ((Element) anc).setPaused(paused);
        }
    }

    public static boolean isLoadedOf(Object anc) {
        boolean loaded = false;
        if (Buffers.probe() > 0) {
            loaded = ((Element) anc).loaded;
        }
        return loaded;
    }

//==========================================================================
    public final void advance() {

        // An element with no tiles never advances, which also covers the time before any load
        // succeeds.
        if (StringTable.sizeOf(StringTable.tileListOf(this)) > 0) {

            try {

                // While paused the frame does not move; the only work is checking whether the
                // resume time has passed.
                if (isPausedOf(this)) {

                    if (nextTickTimeOf(this) - Clock2.now() < 0) {
                        setPausedOf(this, false);
                    }

                } else {

                    // States 0 and 1 loop, setting ended at each wrap; states 2 and 3 pause at
                    // each wrap, and state 2 also sets ended on its last frame once
                    // Buffers.peekTime lies in the past.
                    switch (stateOf(this)) {

                        case 0:
                            // Example: with four frames and frameIndex 3, the index becomes 4,
                            // wraps to 0, ended is set, and tileValue becomes flags[0].
                            frameIndex = (byte) (frameIndexOf(this) + 1);

                            if (frameIndexOf(this) >= Platform.flagsOf(this).length) {
                                ended = true;
                                frameIndex = 0;
                            }

                            // Entries of flags are tile indices; paint draws nothing when the
                            // index is not below the tile count.
                            tileValue = (byte) Platform.flagsOf(this)[frameIndexOf(this)];
                            break;
                        case 1:
                            frameIndex = (byte) (frameIndexOf(this) + 1);

                            if (frameIndexOf(this) >= Platform.flagsOf(this).length) {
                                frameIndex = 0;
                                ended = true;
                            }

                            tileValue = (byte) Platform.flagsOf(this)[frameIndexOf(this)];
                            break;
                        case 2:
                            frameIndex = (byte) (frameIndexOf(this) + 1);

                            // ended is checked on the last frame, before the wrap, so that frame
                            // is still shown when the time limit has passed.
                            if (frameIndexOf(this) == (byte) (Platform.flagsOf(this).length - 1)) {
                                if (Buffers.peekTime(this) - Clock2.now() < 0) {
                                    ended = true;
                                }
                            }

                            if (frameIndexOf(this) >= Platform.flagsOf(this).length) {
                                frameIndex = 0;
                                // When Buffers reports no positive delay, setPaused leaves the
                                // element running and the cycle restarts at once.
                                setPausedOf(this, true);
                            }

                            tileValue = (byte) Platform.flagsOf(this)[frameIndexOf(this)];
                            break;
                        case 3:
                            frameIndex = (byte) (frameIndexOf(this) + 1);

                            if (frameIndexOf(this) >= Platform.flagsOf(this).length) {
                                frameIndex = 0;
                                setPausedOf(this, true);
                            }

                            tileValue = (byte) Platform.flagsOf(this)[frameIndexOf(this)];
                            break;
                        default:
                            break;

                    }
                }

            } catch (Exception e) {
            }
        }
    }

//==========================================================================
    public final void paint(ScaledGraphics g, int x, int y) {
        try {

            if (tryLoadOf(this)) {
                if (!isPausedOf(this)) {

                    // Guards the tile lookup; a tileValue at or beyond the tile count draws
                    // nothing.
                    if (tileValueOf(this) < StringTable.sizeOf(StringTable.tileListOf(this))) {

                        Pair mask = (Pair) Platform.listGet(StringTable.tileListOf(this), tileValueOf(this));

                        // paint draws only the first list of the pair, the markers whose group was
                        // 0 in parseData.
                        ItemList list = Platform.firstList(mask);

                        for (int e = 0; e < StringTable.sizeOf(list); e++) {

                            Marker slice = (Marker) Platform.listGet(list, e);
                            DrawUtil sprite = Clock2.spritesOf(this)[SafeAccessors.spriteIndexOf(slice)];
                            // The image is fetched from the Buffers cache by key for each marker;
                            // if it is not cached, the marker is skipped rather than failing.
                            Tile rs = Buffers.cacheGet(Buffers.keyOf(this));

                            if (rs != null && Buffers.imageOf(rs) != null) {

                                short xx = Clock2.markerSx(slice);

                                int sw = StringTable.spriteWidth(sprite);
                                int sh = Clock2.spriteHeight(sprite);

                                short sx = Clock2.spritePosX(sprite);
                                short sy = Clock2.spritePosY(sprite);

                                // Clamps the source rectangle to the image. Example: image width
                                // 64, sx 50 and width 20 give a drawn width of 14; an sx of 70 is
                                // first reset to 0.
                                if (sx > imageWidthOf(Buffers.imageOf(rs))) {
                                    sx = 0;
                                }

                                if (sy > imageHeightOf(Buffers.imageOf(rs))) {
                                    sy = 0;
                                }

                                if ((sx + sw) > imageWidthOf(Buffers.imageOf(rs))) {
                                    sw = imageWidthOf(Buffers.imageOf(rs)) - sx;
                                }

                                if ((sy + sh) > imageHeightOf(Buffers.imageOf(rs))) {
                                    sh = imageHeightOf(Buffers.imageOf(rs)) - sy;
                                }

                                // Flip value 1 selects transform 2 and any other value transform
                                // 0; the marker's offsets are added to the drawing position.
                                drawRegion(g, Buffers.imageOf(rs), sx, sy, sw, sh, Platform.flipOf(slice) == 1 ? 2 : 0, xx + x, y + Clock.markerOffset(slice), 0);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // The error is logged and a message made from a decoded keyTable slice plus this
            // element's key goes to Clock's error stream; the frame is then skipped.
            SafeAccessors.logError(e);
            PrintStream err = Clock.errStream();
            short[] keys = Element.getKeyTable();
            int key = Element.toInt(Buffers.paintErrorKey());

            Clock.printLine(err, SafeAccessors.toText(Clock.appendTo(new StringBuffer(Element.decodeSlice(keys, 0x1abd82 ^ Element.toInt(StringTable.tableKeys()), 0x1abe01 ^ Element.toInt(Clock.paintErrorEnd()), 0x1ab455 ^ key)), Buffers.keyOf(this))));

        }
    }

//==========================================================================
    public final void parseData(byte[] data) {

        DataInputStream strm = null;

        // Null data leaves every field as it was; otherwise tileList and cells are cleared first,
        // so a parse that fails part way leaves them partly filled and loaded unchanged.
        if (!(data == null)) {

            try {
                short ssize = 0;
                byte bsize = 0;

                Platform.clearList(StringTable.tileListOf(this));

                cells = null;

                strm = new DataInputStream(new ByteArrayInputStream(data));

                // Read order of the block: cell count byte, cell records, tile count word, tile
                // records, frame count, frame words, one discarded byte, three length-prefixed
                // byte arrays, then optional palette bytes.
                byte numCells = Clock2.readByte(strm); //read number of cells

                // setup the cells array
                cells = new DrawUtil[numCells];

                for (int n = 0; n < numCells; n++) {

                    DrawUtil[] banks = Clock2.spritesOf(this);
                    // Each cell record starts with one value that is not used, followed by four
                    // values passed to DrawUtil.
                    Clock.readValue(strm); // skipped value
                    banks[n] = new DrawUtil(Clock.readValue(strm), Clock.readValue(strm), Clock.readValue(strm), Clock.readValue(strm));
                }

                ssize = SafeAccessors.readWord(strm); //number of tiles
                int depth = 0;

                for (int cc = 0; cc < ssize; cc++) {
                    ItemList spritesTop = new ItemList();
                    ItemList spritesBottom = new ItemList();

                    // Each tile record is a marker count byte followed by that many markers of
                    // word, word and byte, then kind and flags bytes.
                    bsize = Clock2.readByte(strm);

                    for (int c = 0; c < bsize; c++) {

                        Marker slice = new Marker(SafeAccessors.readWord(strm), SafeAccessors.readWord(strm), Clock2.readByte(strm));
                        slice.kind = (byte) (Clock2.readByte(strm));
                        slice.flags = (byte) (Clock2.readByte(strm));

                        // Group 0 markers go to the first list, drawn by paint; all others go to
                        // the second, drawn by paintLayer.
                        if (StringTable.markerGroup(slice) == 0) {
                            Clock2.addItem(spritesTop, slice);
                        } else {
                            Clock2.addItem(spritesBottom, slice);
                        }

                        // rows keeps the largest marker offset
                        if (depth < StringTable.abs(Clock.markerOffset(slice))) {
                            depth = StringTable.abs(Clock.markerOffset(slice));
                        }
                    }

                    Clock2.addItem(StringTable.tileListOf(this), new Pair(spritesTop, spritesBottom));
                }

                // Uses cell 0, so a block with zero cells throws here and the outer catch ends the
                // parse with loaded not set.
                columns = StringTable.spriteWidth(Clock2.spritesOf(this)[0]);
                rows = (short) depth;

                // The frame count comes from readValue, while each frame entry is read as a word
                // and kept only in its low byte.
                ssize = (short) Clock.readValue(strm); //number of frames
                flags = new byte[ssize];
                for (int n = 0; n < ssize; n++) {
                    Platform.flagsOf(this)[n] = (byte) (byte) SafeAccessors.readWord(strm);
                }

                // The byte before the arrays is discarded; a count byte above 127 reads as
                // negative, so the array allocation throws into the outer catch.
                Clock2.readByte(strm);
                bsize = Clock2.readByte(strm);
                SafeAccessors.getFrameData(this)[0] = new byte[bsize];
                for (int n = 0; n < bsize; n++) {
                    SafeAccessors.getFrameData(this)[0][n] = Clock2.readByte(strm);
                }

                bsize = Clock2.readByte(strm);
                SafeAccessors.getFrameData(this)[1] = new byte[bsize];
                for (int n = 0; n < bsize; n++) {
                    SafeAccessors.getFrameData(this)[1][n] = Clock2.readByte(strm);
                }

                bsize = Clock2.readByte(strm);
                SafeAccessors.getFrameData(this)[3] = new byte[bsize];
                for (int n = 0; n < bsize; n++) {
                    SafeAccessors.getFrameData(this)[3][n] = Clock2.readByte(strm);
                }

                // Set before the palette steps, which are optional: a block that ends here still
                // counts as loaded.
                loaded = true;

                try {

                    // Defaults: each entry is an array length minus 7, the last two both from slot
                    // 3. Example: a slot 0 array of 10 bytes gives entry 0 the value 3.
                    Clock.paletteOf(this)[0] = (byte) (byte) (SafeAccessors.getFrameData(this)[0].length - 7);
                    Clock.paletteOf(this)[1] = (byte) (byte) (SafeAccessors.getFrameData(this)[1].length - 7);
                    Clock.paletteOf(this)[2] = (byte) (byte) (SafeAccessors.getFrameData(this)[3].length - 7);
                    Clock.paletteOf(this)[3] = (byte) (byte) (SafeAccessors.getFrameData(this)[3].length - 7);

                } catch (Exception e) {
                }

                // Three stream bytes replace the defaults, with the fourth entry copying the
                // third; if the stream ends early the exception is swallowed and the entries not
                // yet read keep their defaults.
                try {

                    Clock.paletteOf(this)[0] = Clock2.readByte(strm);
                    Clock.paletteOf(this)[1] = Clock2.readByte(strm);
                    Clock.paletteOf(this)[2] = Clock2.readByte(strm);
                    Clock.paletteOf(this)[3] = (byte) Clock.paletteOf(this)[2];

                } catch (Exception e) {
                }

                try {
                    Clock.close(strm);
                } catch (Exception e) {
                }

            } catch (Exception e) {

                // On an Exception the stream is closed and the parse abandoned quietly; on an
                // Error it is closed and the Error rethrown.
                try {

                    Clock.close(strm);

                } catch (Exception ex) {
                }

            } catch (Error err) {

                try {

                    Clock.close(strm);

                } catch (Exception ex) {
                }

                throw err;
            }

        }

    }

//==========================================================================
    public final void paintLayer(ScaledGraphics g, int x, int y) {
        try {

            if (tryLoadOf(this)) {
                if (!isPausedOf(this)) {

                    if (tileValueOf(this) < StringTable.sizeOf(StringTable.tileListOf(this))) {

                        Pair mask = (Pair) Platform.listGet(StringTable.tileListOf(this), tileValueOf(this));

                        // Same steps as paint, but draws the second list of the tile's pair, the
                        // markers whose group was not 0.
                        ItemList list = StringTable.secondList(mask);

                        for (int e = 0; e < StringTable.sizeOf(list); e++) {

                            Marker slice = (Marker) Platform.listGet(list, e);
                            DrawUtil sprite = Clock2.spritesOf(this)[SafeAccessors.spriteIndexOf(slice)];
                            Tile rs = Buffers.cacheGet(Buffers.keyOf(this));

                            if (rs != null && Buffers.imageOf(rs) != null) {

                                short xx = Clock2.markerSx(slice);

                                int sw = StringTable.spriteWidth(sprite);
                                int sh = Clock2.spriteHeight(sprite);

                                short sx = Clock2.spritePosX(sprite);
                                short sy = Clock2.spritePosY(sprite);

                                if (sx > imageWidthOf(Buffers.imageOf(rs))) {
                                    sx = 0;
                                }

                                if (sy > imageHeightOf(Buffers.imageOf(rs))) {
                                    sy = 0;
                                }

                                if ((sx + sw) > imageWidthOf(Buffers.imageOf(rs))) {
                                    sw = imageWidthOf(Buffers.imageOf(rs)) - sx;
                                }

                                if ((sy + sh) > imageHeightOf(Buffers.imageOf(rs))) {
                                    sh = imageHeightOf(Buffers.imageOf(rs)) - sy;
                                }

                                drawRegion(g, Buffers.imageOf(rs), sx, sy, sw, sh, Platform.flipOf(slice) == 1 ? 2 : 0, xx + x, y + Clock.markerOffset(slice), 0);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Logged the same way as paint, from a different keyTable slice.
            SafeAccessors.logError(e);
            PrintStream err = Clock.errStream();
            short[] keys = Element.getKeyTable();
            int key = Element.toInt(Clock.layerErrorKey());

            Clock.printLine(err, SafeAccessors.toText(Clock.appendTo(new StringBuffer(Element.decodeSlice(keys, 0x1ab28c ^ Element.toInt(Clock.layerErrorStart()), 0x1aa7e3 ^ Element.toInt(Clock.layerErrorEnd()), 0x1aaced ^ key)), Buffers.keyOf(this))));

        }
    }

    /**
     * After this, getKeyTable returns null until cinitclone runs again.
     */
    public static void clears() {
        keyTable = null;
    }

    /**
     * Fills keyTable; called from the static initializer and can be called again after clears.
     */
    public static void cinitclone() {
        keyTable = new short[]{2578, 2648, 2651, 2651, 2649, 2652, 2633, 2652, 2578, 686, 665, 665, 715, 687, 650, 671,
                650, 696, 640, 642, 647, 647, 686, 653, 653, 715, 715, 667, 650, 642, 645, 671, 681, 644, 671, 671, 644,
                646, 686, 653, 653, 721, 1645, 1626, 1626, 1544, 1644, 1609, 1628, 1609, 1659, 1603, 1601, 1604, 1604,
                1645, 1614, 1614, 1544, 1544, 1624, 1609, 1601, 1606, 1628, 1642, 1607, 1628, 1628, 1607, 1605, 1645,
                1614, 1614, 1554};
    }
}
