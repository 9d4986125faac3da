/*
 * Plays animated sprites as scheduled tasks, loading each sprite's frame data and image on demand
 * and sharing both through static caches keyed by sprite id. spawn builds an instance and adds it
 * to the task list. Each update first looks up or requests the frame data, then the image, trying
 * a locally stored copy before broadcasting a request. putSprite and putImage fill the caches when
 * data arrives, and the evictStale methods drop entries left unused too long. Once data and image
 * are both present, update steps the frame and decides whether to restart, keep looping or remove
 * the task, and paint draws every part of the current frame.
 */
package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class SpriteCache extends Task
{
    /**
     * Maps Resources.keyFor(id) to a Level. An entry whose index is still null is a placeholder
     * waiting for putSprite.
     */
    private static Cache spriteCache;

    /**
     * loop and duration interact: a positive duration limits by time, otherwise the loop count
     * limits the number of passes. A negative loop count with no duration repeats without end.
     */
    public static void spawn(short in_spriteId, int in_left, int in_top, byte in_loop, short in_duration, int in_layer)
    {
        SpriteCache sp = new SpriteCache();
        sp.key = ((short) in_spriteId);
        sp.originX = in_left;
        sp.originY = in_top;
        sp.loopCount = ((byte) in_loop);
        if (loopCountOf(sp) < 0) sp.oneShot = true;
        else                     sp.oneShot = false;
        if (in_duration > 0)
        {
            // Duration is in seconds. For example, 5 at current time 10000 gives an expiry of
            // 15000 ms.
            sp.expireTime = GameState.currentTime() + in_duration * 1000;
        }
        else
        {
            // -1 marks no time limit, so update falls back to the loop count.
            sp.expireTime = -1L;
        }

        sp.layer = in_layer;
        // Once in the shared task list, the sprite stays there until update removes it at the end
        // of its last pass.
        GameState.addElement(Support.tasks(), sp);
    }

    /**
     * sprites has 20 slots, so keys must lie in 0..19. Other keys throw here, and update catches
     * and prints the exception.
     */
    private Level currentSprite()
    {
        return getSprites()[keyOf(this)];
    }

    @Override
    public final void update()
    {
        try
        {
            // Re-read from the cache on every tick, so data stored later by putSprite replaces the
            // placeholder here. The slot is shared by all instances with the same key.
            getSprites()[keyOf(this)] = ((Level) Tools.lookup(getSpriteCache(), Resources.keyFor(keyOf(this))));
            if (getSprites()[keyOf(this)] != null)
            {
                // ask again when the sprite data has not arrived within three seconds
                if (Support.indexOf(spriteOf(this)) == null && GameState.currentTime() -
                Tools.elapsedOf(spriteOf(this)) > 3000L)
                {
                    // Restamping elapsed throttles the next retry to one every three seconds.
                    spriteOf(this).elapsed = GameState.currentTime();
                    // Message byte 1 is used here for sprite-data requests and 0 for image
                    // requests.
                    Geometry.broadcast(Tools.app(), (byte) 1, keyOf(this));
                }
            }
            else
            {
                // No entry at all: cache an empty placeholder and request at once. The
                // placeholder's null index keeps the image steps and paint idle until real data
                // arrives.
                getSprites()[keyOf(this)] = new Level();
                GameState.put(getSpriteCache(), Resources.keyFor(keyOf(this)), getSprites()[keyOf(this)]);
                spriteOf(this).elapsed = GameState.currentTime();
                Geometry.broadcast(Tools.app(), (byte) 1, keyOf(this));
            }

            // The image is only sought after the frame data has arrived.
            if (Support.indexOf(spriteOf(this)) != null)
            {
                // Re-reading each tick means an image evicted by evictStaleImages leads to a fresh
                // entry and a new local lookup.
                cacheEntry = ((CacheEntry) Tools.lookup(getImageCache(), Resources.keyFor(keyOf(this))));
                if (cacheEntryOf(this) == null)
                {
                    cacheEntry = new CacheEntry();
                    GameState.put(getImageCache(), Resources.keyFor(keyOf(this)), cacheEntryOf(this));
                    CacheEntry entry = cacheEntryOf(this);
                    short[] table = getKeyTable();
                    // The storage name is decoded text followed by the sprite id, the same form
                    // putImage stores under.
                    int cipher = hashOf(Tools.loadCipherSeed());
                    // try the locally stored copy of the image first
                    entry.image = decodeImage(GameState.bytesAt(Util.toText(Geometry.append(new StringBuffer(decodeString(table,
                            0x1ac228 ^ hashOf(GameState.loadOffsetSeed()),
                            0x1ab314 ^ hashOf(Geometry.loadLengthSeed()), 0x1ab45c ^ cipher)),
                            keyOf(this)))));
                    // No usable local copy, so record when it was asked for and request it.
                    // putImage later fills this same cached entry.
                    if (Util.imageOf(cacheEntryOf(this)) == null)
                    {
                        cacheEntryOf(this).requestTime = GameState.currentTime();
                        Geometry.broadcast(Tools.app(), (byte) 0, keyOf(this));
                    }
                }
                else if (Util.imageOf(cacheEntryOf(this)) == null && GameState.currentTime() -
                Geometry.requestTimeOf(cacheEntryOf(this)) > 6000L)
                {
                    // Re-request after six seconds without an image. For example, asked at 20000,
                    // it is sent again on the first tick after 26000.
                    cacheEntryOf(this).requestTime = GameState.currentTime();
                    Geometry.broadcast(Tools.app(), (byte) 0, keyOf(this));
                }
            }

            // Until data and image are both present the frame does not advance, so nothing is
            // counted against the loops.
            if (cacheEntryOf(this) == null || Util.imageOf(cacheEntryOf(this)) == null
                    || Support.indexOf(spriteOf(this)) == null)
            {
                return;
            }

            // The index advances once per update, before use. A fresh instance therefore shows
            // entry 1 first when the index has several entries, and entry 0 only after a wrap.
            frameIndex = frameIndexOf(this) + 1;
            if (frameIndexOf(this) >= Support.indexOf(spriteOf(this)).length)
            {
                // The time limit is only checked at the end of a full pass, so a sprite can
                // outlive its duration by up to one pass. After removal frameIndex stays at the
                // index length, so paint's bound check draws nothing.
                if (expireTimeOf(this) != -1L)
                {
                    if (expireTimeOf(this) - GameState.currentTime() <= 0L) Support.removeElement(Support.tasks(), this);
                    else                                                     frameIndex = 0;
                }
                else if (!isOneShot(this))
                {
                    // One pass is used up per wrap. For loop 2, the first wrap leaves 1 and
                    // restarts, and the second leaves 0 and removes the task. Loop 0 and loop 1
                    // both play a single pass.
                    loopCount = (byte) (loopCountOf(this) - 1);
                    if (loopCountOf(this) <= 0) Support.removeElement(Support.tasks(), this);
                    else                        frameIndex = 0;
                }
                else
                {
                    // A negative loop count with no time limit restarts forever.
                    frameIndex = 0;
                }
            }

            // Reached only when everything is ready. It keeps this image clear of the 60-second
            // eviction in evictStaleImages.
            cacheEntryOf(this).lastAccess = GameState.currentTime();
        }
        catch (Exception e)
        {
            // Any failure, such as a key outside 0..19, is printed with a decoded prefix and
            // swallowed, and the next update simply tries again.
            PrintStream stream = Support.out();
            short[] table = getKeyTable();
            int cipher = hashOf(Tools.errorCipherSeed());
            Geometry.println(stream, Util.toText(Tools.append(new StringBuffer(decodeString(table,
                    0x1aa773 ^ hashOf(Geometry.errorOffsetSeed()),
                    0x1aaf0d ^ hashOf(GameState.errorLengthSeed()), 0x1aa18e ^ cipher)), Support.describe(e))));
        }
    }

    @Override
    public final void paint(Painter painter)
    {
        if (cacheEntryOf(this) != null && Util.imageOf(cacheEntryOf(this)) != null
                && Support.indexOf(spriteOf(this)) != null
                && frameIndexOf(this) < Support.indexOf(spriteOf(this)).length)
        {
            // The sprite's index maps the step number to a layer. Each layer lists parts as
            // parallel arrays: x offset, y length and rectangle number.
            Layer frame = GameState.layersOf(spriteOf(this))[Support.indexOf(spriteOf(this))[frameIndexOf(this)]];
            int i = 0;
            while (i < Support.offsetsOf(frame).length)
            {
                Level sprite = spriteOf(this);
                // readSprite has already checked that this number lies within points, so no bound
                // check is needed here.
                byte index = Util.bytesOf(frame)[i];
                Rect part = Resources.pointsOf(sprite)[index];
                // A positive layer draws with transform 0 and anchor 20 at originX plus the
                // offset. Zero or negative takes the mirrored branch, which subtracts the offset
                // so the frame flips around originX. In both branches y is originY + length - 1;
                // for example, origin 100 and length 8 gives 107.
                if (layerOf(this) > 0)
                {
                    Image image = Util.imageOf(cacheEntryOf(this));
                    int left = Tools.leftOf(part);
                    int top = GameState.topOf(part);
                    int right = GameState.rightOf(part);
                    int bottom = Util.bottomOf(part);
                    int baseX = originXOf(this);
                    drawSprite(painter, image, left, top, right, bottom, 0, Support.offsetsOf(frame)[i] + baseX, originYOf(this) +
                    Resources.lengthsOf(frame)[i] - 1, 20);
                }
                else
                {
                    // mirrored, anchored at its right edge
                    drawSprite(painter, Util.imageOf(cacheEntryOf(this)), Tools.leftOf(part), GameState.topOf(part),
                    GameState.rightOf(part), Util.bottomOf(part), 2, originXOf(this) - Support.offsetsOf(frame)[i], originYOf(this) +
                    Resources.lengthsOf(frame)[i] - 1, 24);
                }

                i += 1;
            }
        }
    }

    /**
     * Creates the cache entry if needed and always replaces its image. Instances pick it up on
     * their next update, since they re-read the cache.
     */
    public static void putImage(byte in_spriteId, byte[] in_data)
    {
        CacheEntry exist = ((CacheEntry) Tools.lookup(getImageCache(), Resources.keyFor(in_spriteId)));
        if (exist == null)
        {
            exist = new CacheEntry();
            GameState.put(getImageCache(), Resources.keyFor(in_spriteId), exist);
        }

        exist.image = decodeImage(in_data);
        // Unless the mode code is 1, the raw bytes are also stored under decoded text followed by
        // the id.
        if (Resources.modeCode() != 1)
        {
            short[] table = getKeyTable();
            int cipher = hashOf(Geometry.storeCipherSeed());
            String keyName = Util.toText(Geometry.append(new StringBuffer(decodeString(table,
                    0x1aab7c ^ hashOf(Tools.storeOffsetSeed()),
                    0x1abdeb ^ hashOf(Util.storeLengthSeed()), 0x1ab9a4 ^ cipher)), in_spriteId));
            Support.store(keyName, in_data);
        }
    }

    /**
     * Only replaces an entry whose index is null. Once parsed data is cached, later data for the
     * same id is ignored until eviction removes it.
     */
    public static void putSprite(short in_spriteId, byte[] in_data)
    {
        if (Support.indexOf((Level) Tools.lookup(getSpriteCache(), Resources.keyFor(in_spriteId))) == null)
        {
            new Level();
            // toSprite returns null when parsing or validation fails.
            Level exist = toSprite(in_data);
            GameState.put(getSpriteCache(), Resources.keyFor(in_spriteId), exist);
        }
    }

    /**
     * The 20 sprite slots bound valid keys to 0..19. After clears has nulled these fields, this
     * must run again before any other method here is used, since all of them read these fields.
     */
    public static void cinitclone()
    {
        keyTable = new short[]{2844, 2847, 2847, 2840, 2828, 2829, 2838, 2905, 2662, 2661, 2661, 2658, 2678, 2679, 2668,
                2595, 1649, 1606, 1606, 1556, 1601, 1604, 1616, 1621, 1600, 1617, 1556, 1617, 1618, 1618, 1621, 1601,
                1600, 1627, 1550};
        sprites = new Level[20];
        imageCache = new Cache();
        spriteCache = new Cache();
    }

    public static void clears()
    {
        imageCache = null;
        sprites = null;
        spriteCache = null;
        keyTable = null;
    }

    /**
     * Removes images not used for over 60 seconds. An exception ends the sweep early without
     * reporting anything.
     */
    public static void evictStaleImages()
    {
        try
        {
            Enumeration e = Support.keys(getImageCache());
            while (Geometry.hasMoreElements(e))
            {
                String k = ((String) Resources.nextElement(e));
                CacheEntry v = ((CacheEntry) Tools.lookup(getImageCache(), k));
                if (GameState.currentTime() - GameState.lastAccessOf(v) > 60000L)
                {
                    GameState.removeKey(getImageCache(), k);
                }
            }
        }
        catch (Exception ignore)
        {
        }
    }

    /**
     * Uses a ten-minute limit on elapsed, which update stamps when it requests data. After
     * removal, the next update of a matching instance finds no entry, caches a new placeholder and
     * requests again.
     */
    public static void evictStaleSprites()
    {
        try
        {
            Enumeration e = Support.keys(getSpriteCache());
            while (Geometry.hasMoreElements(e))
            {
                String k = ((String) Resources.nextElement(e));
                Level v = ((Level) Tools.lookup(getSpriteCache(), k));
                if (GameState.currentTime() - GameState.elapsedOf(v) > 600000L)
                {
                    GameState.removeKey(getSpriteCache(), k);
                }
            }
        }
        catch (Exception ignore)
        {
        }
    }

    /**
     * Reads the format: a byte count of rectangles, each one skipped byte then left, top, right
     * and bottom ints. Next comes a short layer count; each layer has a byte part count and per
     * part a short offset, short length and byte rectangle number. Last comes a short count of
     * shorts, each a layer number. One rectangle, one single-part layer and a one-step index take
     * 1+17+2+6+2+2 = 30 bytes. Truncated data or a negative count throws and yields null.
     */
    private static Level readSprite(byte[] in_data)
    {
        try
        {
            Level level = new Level();
            ByteArrayInputStream bytes = new ByteArrayInputStream(in_data);
            DataInputStream in = new DataInputStream(bytes);
            level.points = new Rect[GameState.readByte(in)];
            int vl = 0;
            while (vl < Resources.pointsOf(level).length)
            {
                Resources.pointsOf(level)[vl] = new Rect();
                // leading byte of each rectangle is not used
                GameState.readByte(in);
                Resources.pointsOf(level)[vl].left = Geometry.readInt(in);
                Resources.pointsOf(level)[vl].top = Geometry.readInt(in);
                Resources.pointsOf(level)[vl].right = Geometry.readInt(in);
                Resources.pointsOf(level)[vl].bottom = Geometry.readInt(in);
                vl = 1 + vl;
            }

            level.layers = new Layer[Util.readShort(in)];
            vl = 0;
            while (vl < GameState.layersOf(level).length)
            {
                GameState.layersOf(level)[vl] = new Layer();
                byte len = GameState.readByte(in);
                GameState.layersOf(level)[vl].offsets = new short[len];
                GameState.layersOf(level)[vl].lengths = new short[len];
                GameState.layersOf(level)[vl].bytes = new byte[len];
                int i = 0;
                while (i < len)
                {
                    Support.offsetsOf(GameState.layersOf(level)[vl])[i] = Util.readShort(in);
                    Resources.lengthsOf(GameState.layersOf(level)[vl])[i] = Util.readShort(in);
                    Util.bytesOf(GameState.layersOf(level)[vl])[i] = GameState.readByte(in);
                    byte part = Util.bytesOf(GameState.layersOf(level)[vl])[i];
                    // Rejecting bad references here lets paint index points without checks.
                    if (part < 0 || part >= Resources.pointsOf(level).length)
                    {
                        return null;
                    }
                    i = 1 + i;
                }

                vl = 1 + vl;
            }

            short iLen = Util.readShort(in);
            level.index = new short[iLen];
            vl = 0;
            while (vl < iLen)
            {
                Support.indexOf(level)[vl] = Util.readShort(in);
                short frame = Support.indexOf(level)[vl];
                // The same check ties each index entry to an existing layer.
                if (frame < 0 || frame >= GameState.layersOf(level).length)
                {
                    return null;
                }
                vl = 1 + vl;
            }

            return level;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static Level toSprite(Object in_data)
    {
        Level level;
        if (Tools.flag() > 0)
        {
            level = readSprite((byte[]) in_data);
        }
        else
        {
            level = null;
        }
        return level;
    }

    /**
     * Like toSprite and every accessor below, this returns the field or helper result when its
     * flag check passes, and otherwise a zero, false or null default. drawSprite instead does
     * nothing.
     */
    public static int originXOf(Object o)
    {
        int value;
        if (GameState.flag() >= 0)
        {
            value = ((SpriteCache) o).originX;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    public static String decodeString(Object table, int i, int i1, int i2)
    {
        String s;
        if (GameState.flag() > 0)
        {
            s = Util.decode((short[]) table, i, i1, i2);
        }
        else
        {
            s = null;
        }
        return s;
    }

    public static Cache getSpriteCache()
    {
        Cache cache;
        if (Util.flag() <= 0)
        {
            cache = SpriteCache.spriteCache;
        }
        else
        {
            cache = null;
        }
        return cache;
    }

    public static boolean isOneShot(Object o)
    {
        boolean value;
        if (Resources.flag() >= 0)
        {
            value = ((SpriteCache) o).oneShot;
        }
        else
        {
            value = false;
        }
        return value;
    }

    public static int layerOf(Object o)
    {
        int value;
        if (GameState.flag() >= 0)
        {
            value = ((SpriteCache) o).layer;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    public static long expireTimeOf(Object o)
    {
        long value;
        if (GameState.flag() >= 0)
        {
            value = ((SpriteCache) o).expireTime;
        }
        else
        {
            value = 0L;
        }
        return value;
    }

    /**
     * The result is XORed with fixed constants to form decodeString's arguments.
     */
    public static int hashOf(Object o)
    {
        int value;
        if (Resources.flag() >= 0)
        {
            value = Support.hash(o);
        }
        else
        {
            value = 0;
        }
        return value;
    }

    public static Level[] getSprites()
    {
        Level[] value;
        if (Resources.flag() > 0)
        {
            value = SpriteCache.sprites;
        }
        else
        {
            value = null;
        }
        return value;
    }

    public static int frameIndexOf(Object o)
    {
        int value;
        if (GameState.flag() > 0)
        {
            value = ((SpriteCache) o).frameIndex;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    public static Image decodeImage(Object data)
    {
        Image image;
        if (GameState.flag() >= 0)
        {
            image = Images.decode((byte[]) data);
        }
        else
        {
            image = null;
        }
        return image;
    }

    public static short[] getKeyTable()
    {
        short[] value;
        if (Support.flag() > 0)
        {
            value = SpriteCache.keyTable;
        }
        else
        {
            value = null;
        }
        return value;
    }

    public static Level spriteOf(Object o)
    {
        Level value;
        if (Resources.flag() > 0)
        {
            value = ((SpriteCache) o).currentSprite();
        }
        else
        {
            value = null;
        }
        return value;
    }

    public static void drawSprite(Object painter, Object image, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7)
    {
        if (Geometry.flag() > 0)
        {
            ((Painter) painter).drawRegion((Image) image, i, i1, i2, i3, i4, i5, i6, i7);
        }
    }

    public static Cache getImageCache()
    {
        Cache cache;
        if (Geometry.flag() > 0)
        {
            cache = SpriteCache.imageCache;
        }
        else
        {
            cache = null;
        }
        return cache;
    }

    public static int originYOf(Object o)
    {
        int value;
        if (Resources.flag() >= 0)
        {
            value = ((SpriteCache) o).originY;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    public static byte loopCountOf(Object o)
    {
        byte value;
        if (Support.flag() > 0)
        {
            value = ((SpriteCache) o).loopCount;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    public static CacheEntry cacheEntryOf(Object o)
    {
        CacheEntry value;
        if (Tools.flag() >= 0)
        {
            value = ((SpriteCache) o).cacheEntry;
        }
        else
        {
            value = null;
        }
        return value;
    }

    public static short keyOf(Object o)
    {
        short value;
        if (Geometry.flag() > 0)
        {
            value = ((SpriteCache) o).key;
        }
        else
        {
            value = 0;
        }
        return value;
    }

    /**
     * One slot per key, shared across instances and rewritten by every update.
     */
    private static Level[] sprites;
    private static Cache imageCache;
    private static short[] keyTable;

    /**
     * This instance's view of the image cache entry, refreshed in update.
     */
    private CacheEntry cacheEntry;
    /**
     * Position in the sprite's index, not a layer number.
     */
    private int frameIndex;
    private short key;
    /**
     * Absolute expiry in milliseconds, or -1 for none.
     */
    private long expireTime = 0L;
    /**
     * Passes still to play. It is only counted down when there is no time limit and it started
     * non-negative.
     */
    private byte loopCount = (byte) 0;
    private boolean oneShot;
    /**
     * Its sign chooses between plain and mirrored drawing in paint.
     */
    private int layer;
    private int originX;
    private int originY;

    /**
     * Builds the caches and tables so they exist before the first spawn or put.
     */
    static
    {
        Static.regClass(104);
        cinitclone();
    }
}
