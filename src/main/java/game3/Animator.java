/*
 * Plays and draws a sprite animation built from source rectangles on one cached image. The
 * animation data is copied from a cache record when one is valid, or read from a stream and passed
 * to ThreadUtil.applyData; readData parses that same binary layout. advance moves a cursor through
 * a byte sequence of step numbers and stores the current step in value. paint and paintFlipped
 * draw that step's cells from the first or second list of its pair. The pause flag is set by
 * advance at the end of a cycle and cleared once the deadline computed in setPaused has passed;
 * while it is set, the paint methods draw nothing.
 */
package game3;

import game3.main.StringGuard;
import game3.main.ThreadUtil;
import game3.main.ValueGuard;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class Animator {
    /**
     * Shared short table that the log messages and the resource name are built from; filled by
     * cinitclone and dropped by clears.
     */
    private static short[] shortTable;
    /**
     * Current step number: an index into list, taken from data at the cursor.
     */
    private byte value;
    /**
     * Offset given to the three-argument constructor and stored as passed.
     */
    public int offset;
    public long duration;
    public ItemList list = new ItemList();
    public short animId;
    /**
     * Set when advance reaches the end of the sequence in modes 0 and 1, or the last entry after
     * the time limit in mode 2; nothing here resets it.
     */
    public boolean finished;
    /**
     * Sequence of step numbers that the cursor walks through.
     */
    public byte[] data;
    /**
     * Source rectangles on the image, indexed by each cell's index value.
     */
    public SpriteTable[] frames;
    /**
     * Four byte tables; readData fills slots 0, 1 and 3 only, and a cache record can replace the
     * whole array.
     */
    public byte[][] tables;
    /**
     * Position in data; it is a byte and is reset to 0 whenever it reaches data.length.
     */
    private byte cursor;
    /**
     * Width of the first frame rectangle, set in readData or copied from a cache record.
     */
    public int baseIndex;
    private boolean loaded;
    /**
     * Four header bytes; readData derives them from the table lengths and then overwrites them
     * from the stream when the bytes are there.
     */
    public byte[] header;
    /**
     * Playback mode: 0 from the no-argument constructor; 1, 2 or 3 from the duration passed to the
     * other constructor.
     */
    private byte kind;
    /**
     * Largest cell y found while reading, truncated to a short.
     */
    public int count;
    private boolean paused;
    /**
     * Time at which a pause ends, set by setPaused as now plus the delay.
     */
    private long deadline;

    /**
     * Does nothing when the step list is empty. While paused, the cursor stays put and only the
     * deadline is checked. Any exception, such as a null data array, is caught and the step is
     * skipped.
     */
    public final void advance() {
        if (StringGuard.count(StringGuard.getList(this)) <= 0) {
            return;
        }
        try {
            if (!isPaused(this)) {
                switch (getKind(this)) {
                    case 0: {
                        // Example: data length 3 and cursor 2 gives 3, which wraps to 0, so value
                        // becomes data[0]; the read below always comes after the wrap.
                        this.cursor = (byte) (getCursor(this) + 1);
                        if (getCursor(this) >= ListUtil.getData(this).length) {
                            this.finished = true;
                            this.cursor = 0;
                        }
                        this.value = (byte) ListUtil.getData(this)[(int) getCursor(this)];
                        return;
                    }
                    case 1: {
                        this.cursor = (byte) (getCursor(this) + 1);
                        if (getCursor(this) >= ListUtil.getData(this).length) {
                            this.cursor = 0;
                            this.finished = true;
                        }
                        this.value = (byte) ListUtil.getData(this)[(int) getCursor(this)];
                        return;
                    }
                    case 2: {
                        this.cursor = (byte) (getCursor(this) + 1);
                        // With length 4 the cursor reaches 3 here, and finished is set only if the
                        // Buffers.getDuration value is already earlier than now. The next call
                        // moves the cursor to 4, wraps it and pauses.
                        if (getCursor(this) == (byte) (ListUtil.getData(this).length - 1) &&
                                Buffers.getDuration(this) - ValueGuard.now() < 0) {
                            this.finished = true;
                        }
                        if (getCursor(this) >= ListUtil.getData(this).length) {
                            this.cursor = 0;
                            // Mode 2 pauses at the end of each cycle instead of marking it
                            // finished; the pause takes effect only when setPaused finds a
                            // positive delay.
                            setPausedIfReady(this, true);
                        }
                        this.value = (byte) ListUtil.getData(this)[(int) getCursor(this)];
                        return;
                    }
                    case 3: {
                        this.cursor = (byte) (getCursor(this) + 1);
                        if (getCursor(this) >= ListUtil.getData(this).length) {
                            this.cursor = 0;
                            // Mode 3 loops with pauses and never sets finished.
                            setPausedIfReady(this, true);
                        }
                        this.value = (byte) ListUtil.getData(this)[(int) getCursor(this)];
                        return;
                    }
                    default:
                        return;
                }
            }
            // Unpauses only once the current time has moved past the stored deadline.
            if (getDeadline(this) - ValueGuard.now() < 0) {
                setPausedIfReady(this, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Draws the cells in the first list of the current step, offset by x and y. It skips the frame
     * when the animation is not loaded, when it is paused, or when value is beyond the step list.
     */
    public final void paint(Painter g, int x, int y) {
        try {
            if (!tryLoadIfReady(this) || isPaused(this) || getValue(this) >= StringGuard.count(StringGuard.getList(this))) {
                return;
            }
            // The first list holds the cells whose type was 0 when readData split them.
            ItemList subList = ListUtil.firstOf((PairHolder) ListUtil.getAt(StringGuard.getList(this), getValue(this)));
            for (int i = 0; i < StringGuard.count(subList); i++) {
                Cell comp = (Cell) ListUtil.getAt(subList, i);
                SpriteTable spec = ValueGuard.getFrames(this)[Fields.getIndex(comp)];
                // The image is looked up by key for every cell, so a cache entry that was evicted
                // stops the drawing without any error.
                CacheEntry entry = Buffers.findEntry(Buffers.keyOf(this));
                if (entry != null && Buffers.imageOf(entry) != null) {
                    short px = ValueGuard.xOf(comp);
                    int pw = StringGuard.posW(spec);
                    int ph = ValueGuard.posH(spec);
                    short sx = ValueGuard.posX(spec);
                    short srcY = ValueGuard.posY(spec);
                    // A source origin past the image edge is moved back to 0 on that axis before
                    // the clipping below.
                    if (sx > imageWidth(Buffers.imageOf(entry))) {
                        sx = 0;
                    }
                    if (srcY > imageHeight(Buffers.imageOf(entry))) {
                        srcY = 0;
                    }
                    // clip the source region to the image bounds
                    if (sx + pw > imageWidth(Buffers.imageOf(entry))) {
                        // Example: image width 100, sx 90 and pw 20 give pw = 100 - 90 = 10.
                        pw = imageWidth(Buffers.imageOf(entry)) - sx;
                    }
                    if (srcY + ph > imageHeight(Buffers.imageOf(entry))) {
                        ph = imageHeight(Buffers.imageOf(entry)) - srcY;
                    }
                    // A cell whose type is 1 is drawn with transform 2, any other type with 0. The
                    // destination is the cell position plus x and y, with anchor 0.
                    drawImage(g, Buffers.imageOf(entry), sx, srcY, pw, ph, ListUtil.typeOf(comp) == 1 ? 2 : 0, px + x, y + ThreadUtil.getY(comp), 0);
                }
            }
        } catch (Exception e) {
            // After logging, it prints a line built from the shared table with the resource key
            // appended.
            Fields.logError(e);
            PrintStream err = ThreadUtil.errStream();
            short[] table = getShortTable();
            int tagSize = sizeOf(Buffers.getDebugTag());
            ThreadUtil.printLine(err, Fields.toStr(ThreadUtil.append(new StringBuffer(joinShorts(table, 0x1abd82 ^ sizeOf(StringGuard.getDebugKey()), 0x1abe01 ^ sizeOf(ThreadUtil.getDebugName()), 0x1ab455 ^ tagSize)), Buffers.keyOf(this))));
        }
    }

    /**
     * Same as paint, but it draws the second list of the current step, which holds the cells read
     * with a type other than 0.
     */
    public final void paintFlipped(Painter g, int x, int y) {
        try {
            if (!tryLoadIfReady(this) || isPaused(this) || getValue(this) >= StringGuard.count(StringGuard.getList(this))) {
                return;
            }
            ItemList outer = StringGuard.secondOf((PairHolder) ListUtil.getAt(StringGuard.getList(this), getValue(this)));
            for (int i = 0; i < StringGuard.count(outer); i++) {
                Cell f = (Cell) ListUtil.getAt(outer, i);
                SpriteTable spec = ValueGuard.getFrames(this)[Fields.getIndex(f)];
                CacheEntry entry = Buffers.findEntry(Buffers.keyOf(this));
                if (entry != null && Buffers.imageOf(entry) != null) {
                    short worldX = ValueGuard.xOf(f);
                    int regionW = StringGuard.posW(spec);
                    int regionH = ValueGuard.posH(spec);
                    short srcX = ValueGuard.posX(spec);
                    short srcY = ValueGuard.posY(spec);
                    if (srcX > imageWidth(Buffers.imageOf(entry))) {
                        srcX = 0;
                    }
                    if (srcY > imageHeight(Buffers.imageOf(entry))) {
                        srcY = 0;
                    }
                    // clip the source region to the image bounds
                    if (srcX + regionW > imageWidth(Buffers.imageOf(entry))) {
                        regionW = imageWidth(Buffers.imageOf(entry)) - srcX;
                    }
                    if (srcY + regionH > imageHeight(Buffers.imageOf(entry))) {
                        regionH = imageHeight(Buffers.imageOf(entry)) - srcY;
                    }
                    drawImage(g, Buffers.imageOf(entry), srcX, srcY, regionW, regionH, ListUtil.typeOf(f) == 1 ? 2 : 0, worldX + x, y + ThreadUtil.getY(f), 0);
                }
            }
        } catch (Exception e) {
            Fields.logError(e);
            PrintStream err = ThreadUtil.errStream();
            short[] table = getShortTable();
            int idSize = sizeOf(ThreadUtil.getDebugId());
            ThreadUtil.printLine(err, Fields.toStr(ThreadUtil.append(new StringBuffer(joinShorts(table, 0x1ab28c ^ sizeOf(ThreadUtil.getDebugCount()), 0x1aa7e3 ^ sizeOf(ThreadUtil.getDebugNote()), 0x1aaced ^ idSize)), Buffers.keyOf(this))));
        }
    }

    /**
     * Parses the binary layout. A byte frame count is followed, for each frame, by one skipped int
     * and four ints for the rectangle. Then comes a short step count, and for each step a byte
     * cell count and per cell two words, a byte, a type byte and a visible byte. Next are an int
     * length, that many words for the sequence, one skipped byte, and three length-prefixed byte
     * tables. The stream is closed on every path; errors that are not exceptions are rethrown
     * after the close.
     */
    public final void readData(byte[] blob) {
        DataInputStream dis = null;
        if (blob != null) {
            try {
                // The old steps and frames are dropped first, so a parse that fails partway leaves
                // only what was read before the failure.
                ListUtil.clearItems(StringGuard.getList(this));
                this.frames = null;
                dis = new DataInputStream(new ByteArrayInputStream(blob));
                byte frameCount = ValueGuard.readByte(dis);
                // Counts are signed bytes, so a count byte of 128 or more gives a negative size
                // and the outer catch ends the read.
                this.frames = new SpriteTable[frameCount];
                for (int i = 0; i < frameCount; i++) {
                    SpriteTable[] frameArray = ValueGuard.getFrames(this);
                    ThreadUtil.readInt(dis);
                    frameArray[i] = new SpriteTable(ThreadUtil.readInt(dis), ThreadUtil.readInt(dis), ThreadUtil.readInt(dis), ThreadUtil.readInt(dis));
                }
                short tableCount = Fields.readWord(dis);
                int max = 0;
                for (int i2 = 0; i2 < tableCount; i2++) {
                    byte count = ValueGuard.readByte(dis);
                    ItemList left = new ItemList();
                    ItemList right = new ItemList();
                    for (int j = 0; j < count; j++) {
                        Cell component = new Cell(Fields.readWord(dis), Fields.readWord(dis), ValueGuard.readByte(dis));
                        component.type = ValueGuard.readByte(dis);
                        component.visible = ValueGuard.readByte(dis);
                        // Cells of type 0 go to the list that paint draws; all other cells go to
                        // the list that paintFlipped draws.
                        if (StringGuard.cellType(component) == 0) {
                            ValueGuard.addItem(left, component);
                        } else {
                            ValueGuard.addItem(right, component);
                        }
                        if (max < StringGuard.toInt(ThreadUtil.getY(component))) {
                            max = StringGuard.toInt(ThreadUtil.getY(component));
                        }
                    }
                    ValueGuard.addItem(StringGuard.getList(this), new PairHolder(left, right));
                }
                // Needs at least one frame; with none, the array access throws and the outer catch
                // ends the read before loaded is set.
                this.baseIndex = StringGuard.posW(ValueGuard.getFrames(this)[0]);
                this.count = (short) max;
                short length = (short) ThreadUtil.readInt(dis);
                this.data = new byte[length];
                for (int i3 = 0; i3 < length; i3++) {
                    // Each sequence entry is stored as a word in the stream and truncated to a
                    // byte.
                    ListUtil.getData(this)[i3] = (byte) Fields.readWord(dis);
                }
                ValueGuard.readByte(dis);
                byte table0Length = ValueGuard.readByte(dis);
                Fields.getTables(this)[0] = new byte[table0Length];
                for (int i4 = 0; i4 < table0Length; i4++) {
                    Fields.getTables(this)[0][i4] = ValueGuard.readByte(dis);
                }
                byte table1Length = ValueGuard.readByte(dis);
                Fields.getTables(this)[1] = new byte[table1Length];
                for (int i5 = 0; i5 < table1Length; i5++) {
                    Fields.getTables(this)[1][i5] = ValueGuard.readByte(dis);
                }
                byte table3Length = ValueGuard.readByte(dis);
                Fields.getTables(this)[3] = new byte[table3Length];
                for (int i6 = 0; i6 < table3Length; i6++) {
                    Fields.getTables(this)[3][i6] = ValueGuard.readByte(dis);
                }
                // Set before the header is read, so a stream that ends inside the header still
                // counts as loaded.
                this.loaded = true;
                // header defaults from the table lengths; replaced below when the stream still holds header bytes
                try {
                    // Default header value: a table's length minus 7; header slots 2 and 3 both
                    // come from table 3.
                    ThreadUtil.getHeader(this)[0] = (byte) (Fields.getTables(this)[0].length - 7);
                    ThreadUtil.getHeader(this)[1] = (byte) (Fields.getTables(this)[1].length - 7);
                    ThreadUtil.getHeader(this)[2] = (byte) (Fields.getTables(this)[3].length - 7);
                    ThreadUtil.getHeader(this)[3] = (byte) (Fields.getTables(this)[3].length - 7);
                } catch (Exception e) {
                }
                try {
                    // Each header byte read from the stream replaces its default. A short stream
                    // keeps the defaults for the bytes that are missing, and slot 3 always mirrors
                    // slot 2 once that byte is read.
                    ThreadUtil.getHeader(this)[0] = ValueGuard.readByte(dis);
                    ThreadUtil.getHeader(this)[1] = ValueGuard.readByte(dis);
                    ThreadUtil.getHeader(this)[2] = ValueGuard.readByte(dis);
                    ThreadUtil.getHeader(this)[3] = ThreadUtil.getHeader(this)[2];
                } catch (Exception e2) {
                }
                try {
                    ThreadUtil.closeStream(dis);
                } catch (Exception e3) {
                }
            } catch (Exception e) {
                try {
                    ThreadUtil.closeStream(dis);
                } catch (Exception e4) {
                }
            } catch (Throwable th) {
                try {
                    ThreadUtil.closeStream(dis);
                } catch (Exception e4) {
                }
                throw th;
            }
        }
    }

    /**
     * The mode comes from the duration: -1 gives mode 3 (pause and loop), 0 gives mode 1, and any
     * other value gives mode 2. Loading starts before the mode is set.
     */
    public Animator(short id, long duration, int offset) {
        new ItemList();
        this.tables = new byte[4][];
        new ItemList();
        this.animId = 0;
        this.kind = 0;
        this.header = new byte[4];
        new ItemList();
        this.animId = id;
        this.duration = duration;
        this.offset = offset;
        loadResourceIfReady(this);
        if (duration == -1) {
            this.kind = 3;
        } else if (duration == 0) {
            this.kind = 1;
        } else {
            this.kind = 2;
        }
    }

    /**
     * Pausing has an effect only with a positive delay; otherwise the flag is forced false.
     * Example: delay 500 at time 1000 gives deadline 1500, and advance unpauses once now passes
     * 1500.
     */
    private void setPaused(boolean paused) {
        if (Buffers.delayOf(this) > 0) {
            this.paused = paused;
            if (isPaused(this)) {
                this.deadline = ValueGuard.now() + Buffers.delayOf(this);
                return;
            }
            return;
        }
        this.paused = false;
    }

    /**
     * Leaves mode 0, id 0 and no loaded data; readData or applyData must fill it.
     */
    public Animator() {
        new ItemList();
        this.tables = new byte[4][];
        new ItemList();
        this.animId = 0;
        this.kind = 0;
        this.header = new byte[4];
        new ItemList();
    }

    /**
     * Returns false on the call that starts a load even if that load succeeds, so drawing begins
     * on the next call.
     */
    private boolean tryLoad() {
        if (isLoaded(this)) {
            return true;
        }
        loadResourceIfReady(this);
        return false;
    }

    /**
     * Looks up the cache under the key as a string. On a miss it opens a stream named from the
     * shared table plus the key, reads a length cast to a short, reads that many bytes and passes
     * them to ThreadUtil.applyData. If no stream opens, or anything throws, the key is evicted.
     */
    private void loadResource() {
        try {
            DataRecord data = (DataRecord) Buffers.lookup(Buffers.getCache(), Fields.toStr(ThreadUtil.append(new StringBuffer(), Buffers.keyOf(this))));
            if (data == null) {
                short[] table = getShortTable();
                int registrySize = sizeOf(Buffers.getRegistry());
                DataInputStream dis = Fields.openStream(Fields.toStr(ThreadUtil.append(new StringBuffer(buildKey(table, 0x1ab287 ^ sizeOf(ThreadUtil.getDebugSize()), 0x1aab29 ^ sizeOf(ThreadUtil.getDebugInfo()), 0x1aa521 ^ registrySize)), Buffers.keyOf(this))));
                if (dis != null) {
                    byte[] blob = new byte[((short) Buffers.readLength(dis))];
                    Buffers.readFully(dis, blob, 0, blob.length);
                    ThreadUtil.applyData(this, blob);
                    return;
                }
                ListUtil.evict(Buffers.keyOf(this));
                return;
            }
            ValueGuard.now();
            // A valid record replaces every loaded field, and loaded follows the record's
            // validity.
            if (data != null && ListUtil.isValid(data)) {
                this.list = ListUtil.getItems(data);
                this.frames = Fields.loadFrames(data);
                this.baseIndex = Buffers.getBaseIndex(data);
                this.count = Fields.getCount(data);
                this.data = Fields.dataOf(data);
                this.header = Buffers.headerOf(data);
                this.tables = StringGuard.tablesOf(data);
                this.loaded = ListUtil.isValid(data);
            }
        } catch (Exception e) {
            Fields.logError(e);
            ListUtil.evict(Buffers.keyOf(this));
        }
    }

    static {
        // Registers the class with Static under 71, then fills the shared table.
        Static.regClass(71);
        cinitclone();
    }

    /**
     * Each static accessor below runs the instance action or returns its field only when its level
     * check passes; otherwise it returns false, 0 or null, or does nothing.
     */
    public static boolean tryLoadIfReady(Object o) {
        if (ListUtil.level() > 0) {
            return ((Animator) o).tryLoad();
        }
        return false;
    }

    public static short[] getShortTable() {
        if (ThreadUtil.level() > 0) {
            return shortTable;
        }
        return null;
    }

    public static byte getCursor(Object o) {
        if (ValueGuard.level() > 0) {
            return ((Animator) o).cursor;
        }
        return 0;
    }

    public static int imageHeight(Object o) {
        if (ValueGuard.level() > 0) {
            return ((Image) o).getHeight();
        }
        return 0;
    }

    public static String joinShorts(Object o, int i, int i2, int i3) {
        if (Fields.level() >= 0) {
            return null;
        }
        return Buffers.joinShorts((short[]) o, i, i2, i3);
    }

    public static byte getValue(Object o) {
        if (StringGuard.level() >= 0) {
            return ((Animator) o).value;
        }
        return 0;
    }

    public static void loadResourceIfReady(Object o) {
        if (Buffers.level() > 0) {
            ((Animator) o).loadResource();
        }
    }

    public static boolean isPaused(Object o) {
        if (ValueGuard.level() > 0) {
            return ((Animator) o).paused;
        }
        return false;
    }

    public static int sizeOf(Object o) {
        if (ValueGuard.level() >= 0) {
            return ListUtil.size(o);
        }
        return 0;
    }

    public static byte getKind(Object o) {
        if (StringGuard.level() >= 0) {
            return ((Animator) o).kind;
        }
        return 0;
    }

    public static long getDeadline(Object o) {
        // Unlike most accessors, this one and imageWidth pass when the level is zero or below.
        if (Fields.level() <= 0) {
            return ((Animator) o).deadline;
        }
        return 0;
    }

    public static int imageWidth(Object o) {
        if (Fields.level() <= 0) {
            return ((Image) o).getWidth();
        }
        return 0;
    }

    public static String buildKey(Object o, int i, int i2, int i3) {
        if (ListUtil.level() < 0) {
            return null;
        }
        return ListUtil.joinChars((short[]) o, i, i2, i3);
    }

    /**
     * Forwards to Painter.drawRegion4 in the argument order it receives: image, source x, y,
     * width, height, transform, destination x, y and anchor.
     */
    public static void drawImage(Object obj, Object obj2, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        if (Buffers.level() < 0) {
        } else {
            ((Painter) obj).drawRegion4((Image) obj2, i, i2, i3, i4, i5, i6, i7, i8);
        }
    }

    public static void setPausedIfReady(Object o, boolean paused) {
        if (StringGuard.level() <= 0) {
            return;
        }
        ((Animator) o).setPaused(paused);
    }

    public static boolean isLoaded(Object o) {
        if (Buffers.level() > 0) {
            return ((Animator) o).loaded;
        }
        return false;
    }

    public static void cinitclone() {
        shortTable = new short[]{2578, 2648, 2651, 2651, 2649, 2652, 2633, 2652, 2578, 686, 665, 665, 715, 687, 650, 671, 650, 696, 640, 642, 647, 647, 686, 653, 653, 715, 715, 667, 650, 642, 645, 671, 681, 644, 671, 671, 644, 646, 686, 653, 653, 721, 1645, 1626, 1626, 1544, 1644, 1609, 1628, 1609, 1659, 1603, 1601, 1604, 1604, 1645, 1614, 1614, 1544, 1544, 1624, 1609, 1601, 1606, 1628, 1642, 1607, 1628, 1628, 1607, 1605, 1645, 1614, 1614, 1554};
    }

    /**
     * After this, getShortTable returns null, and the message and name builders receive null.
     */
    public static void clears() {
        shortTable = null;
    }
}
