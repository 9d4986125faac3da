/*
 * Plays tile-based animations as actors in a shared sprite list, keeping parsed animation data and
 * decoded images in two static caches keyed by the sprite's index. update() reads the animation
 * data from the frame cache and, while it is missing or has no frame sequence yet, schedules a
 * load request on a queue. Once the data exists, update() finds or creates the shared image entry
 * and requests the image in the same way. loadAnimation and loadImage fill the caches from raw
 * bytes, the two evict methods drop entries left unused too long, and paint draws the current
 * frame's tiles as regions of the cached image. Static state is built by the static initializer
 * and nulled by clears().
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

// Really it's a sort of animation
public final class Sprite extends Actor {
    /**
     * Vertical draw origin; paint adds each tile's y to it and subtracts one.
     */
    private int posY;
    private static CacheMap animCache;
    /**
     * Position in the animation's indices sequence, not a frame number; update advances it once
     * per call and resets it to 0 when it wraps.
     */
    private int frameIndex;
    /**
     * Key into both caches through toKey, and also a slot in the 20-entry animations array, so a
     * value outside 0..19 makes update throw and log.
     */
    private short index;
    private static short[] keyTable;
    /**
     * Parsed animation data per index; an entry may be an empty placeholder with null indices
     * while its load is pending.
     */
    private static CacheMap frameCache;
    private boolean looping;
    /**
     * Per-index slots that update overwrites from frameCache on every call.
     */
    private static SaveData[] animations;
    /**
     * This sprite's image entry in animCache, shared with every sprite of the same index.
     */
    private CacheEntry cacheEntry;
    /**
     * Selects orientation in paint: positive draws untransformed, zero or negative draws mirrored.
     */
    private int depth;
    private int offsetX;
    private byte layer = 0; // remaining repetitions; negative loops forever

    /**
     * Absolute time in milliseconds after which the sprite is removed at the end of a cycle; -1
     * means the repeat count in layer applies instead.
     */
    private long expireTime = 0l;

    static {
        // Registers the class under id 104 before the static state is built.
        Static.regClass(104);
        cinitclone();
    }

    /**
     * Rebuilds all static state: copies the int table into keyTable as shorts and creates fresh
     * caches and a 20-slot animations array, which discards anything cached before.
     */
    public static void cinitclone() {
        int[] temp = new int[]{2844, 2847, 2847, 2840, 2828, 2829, 2838, 2905, 2662, 2661, 2661, 2658, 2678, 2679, 2668, 2595, 1649, 1606, 1606, 1556, 1601, 1604, 1616, 1621, 1600, 1617, 1556, 1617, 1618, 1618, 1621, 1601, 1600, 1627, 1550};
        keyTable = new short[temp.length];
        for (int i = 0; i < temp.length; i++)
            keyTable[i] = (short)temp[i];
        animations = new SaveData[20];

        animCache = new CacheMap();
        frameCache = new CacheMap();
    }

    /**
     * Returns null until update has filled this index's slot.
     */
    private SaveData currentAnimation() {
        return getAnimations()[getIndex(this)];
    }

    /**
     * Reads, in order: a byte count of source rectangles, each made of a skipped byte and four
     * ints; a short frame count, each frame a byte tile count followed by, per tile, two shorts
     * and a rectangle index byte; then a short count of frame numbers giving the play order. Any
     * exception, such as truncated input, makes the result null.
     */
    private static SaveData parseAnimation(byte[] bytes) {
        SaveData animation = null;
        try {
            animation = new SaveData();
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            DataInputStream dis = new DataInputStream(bais);

            int rectCount = Game.readByte(dis);
            animation.rects = new Rect[rectCount];

            for (int i = 0; i < StringConstants.getRects(animation).length; i++) {
                StringConstants.getRects(animation)[i] = new Rect();
                // The leading byte of each rectangle record is read only to skip it.
                Game.readByte(dis);
                StringConstants.getRects(animation)[i].x = AppConstants.readInt(dis); // xMin
                StringConstants.getRects(animation)[i].y = AppConstants.readInt(dis); // yMin
                StringConstants.getRects(animation)[i].w = AppConstants.readInt(dis);
                StringConstants.getRects(animation)[i].h = AppConstants.readInt(dis);
            }

            int frameCount = StringPool.readShort(dis);
            animation.frames = new TileData[frameCount];

            for (int j = 0; j < Game.getFrames(animation).length; j++) {
                Game.getFrames(animation)[j] = new TileData();
                int tileCount = Game.readByte(dis);
                Game.getFrames(animation)[j].xs = new short[tileCount];
                Game.getFrames(animation)[j].ys = new short[tileCount];
                Game.getFrames(animation)[j].pixels = new byte[tileCount];
                int k = 0;
                while (k < tileCount) {
                    Arrays.getXs(Game.getFrames(animation)[j])[k] = StringPool.readShort(dis); // x
                    StringConstants.getYs(Game.getFrames(animation)[j])[k] = StringPool.readShort(dis); // y
                    // pixels holds an index into rects, choosing which region of the image this
                    // tile shows.
                    StringPool.getPixels(Game.getFrames(animation)[j])[k] = Game.readByte(dis); // rect index
                    k++;
                }
            }
            // The play sequence lists frames by number, so frames can repeat or be reordered;
            // paint draws frames[indices[frameIndex]].
            int indicesCount = StringPool.readShort(dis);
            animation.indices = new short[indicesCount];

            int i = 0;
            while (i < indicesCount) {
                Arrays.indices(animation)[i] = StringPool.readShort(dis);
                i++;
            }
            return animation;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Stores the decoded image in the entry for this index, creating the entry if no sprite has
     * asked for it yet, so a waiting sprite picks it up on its next update. When guardB() is not
     * 1, the raw bytes are also passed to storeData under a key built from the key table and the
     * index.
     */
    public static void loadImage(byte index, byte[] bytes) {
        CacheEntry spriteSet = (CacheEntry) StateAccess.get(getAnimCache(), (StringConstants.toKey(index)));
        if (spriteSet == null) {
            spriteSet = new CacheEntry();
            Game.put(getAnimCache(), (StringConstants.toKey(index)), spriteSet);
        }
        spriteSet.image = toImage(bytes);
        if (StringConstants.guardB() != 1) {
            short[] encrypted = getKeyTable();
            int key3 = intOf((AppConstants.codeA()));
            Arrays.storeData(StringPool.toStr(AppConstants.buildKey(new StringBuffer(keyString(encrypted, 0x1aab7c ^
                    intOf((StateAccess.codeA())), 0x1abdeb ^ intOf((StringPool.codeC())),
                    0x1ab9a4 ^ key3)), index)), bytes);
        }
    }

    /**
     * Creates a sprite and adds it to the shared list. A negative times value loops forever;
     * otherwise it is the number of plays. duration is in seconds: 5 at now 10000 gives expireTime
     * 15000, and zero or less gives -1.
     */
    public static void spawn(short index, int posX, int posY, byte times, short duration, int depth) {
        Sprite sprite = new Sprite();
        sprite.index = index;
        sprite.offsetX = posX;
        sprite.posY = posY;
        sprite.layer = times;
        if (getLayer(sprite) < 0) {
            sprite.looping = true;
        } else {
            sprite.looping = false;
        }
        if (duration > 0) {
            sprite.expireTime = Game.now() + 1000 * duration;
        } else {
            sprite.expireTime = -1;
        }
        sprite.depth = depth;
        Game.add(Arrays.spriteList(), sprite);
    }

    /**
     * Stores parsed data only when the cached entry reports no indices, so an animation that is
     * already loaded is never replaced.
     */
    public static void loadAnimation(short index, byte[] bytes) {
        if (Arrays.indices((SaveData) StateAccess.get(getFrameCache(), (StringConstants.toKey(index)))) == null) {
            SaveData data = new SaveData();
            data = toAnimation(bytes);
            Game.put(getFrameCache(), (StringConstants.toKey(index)), data);
        }
    }

    /**
     * Any exception ends the pass early, and the remaining entries wait for the next call.
     */
    public static void evictStaleImages() {
        try {
            // Remove images that haven't been used
            // for more than 60 seconds
            Enumeration keys = Arrays.keys(getAnimCache());
            while (AppConstants.hasNext(keys)) {
                String key = (String) StringConstants.nextElement(keys);
                CacheEntry spriteSet = (CacheEntry) StateAccess.get(getAnimCache(), key);
                // For example, lastUsed 5000 and now 70000 gives 65000, which is over 60000, so
                // the entry is removed.
                if (Game.now() - Game.getLastUsed(spriteSet) > 60000) {
                    Game.remove(getAnimCache(), key);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void evictStaleAnimations() {
        try {
            // Remove animations that haven't been used
            // for more than 600 seconds
            Enumeration keys = Arrays.keys(getFrameCache());
            while (AppConstants.hasNext(keys)) {
                String key = (String) StringConstants.nextElement(keys);
                SaveData set = (SaveData) StateAccess.get(getFrameCache(), key);
                // Same test as for images but with a 600000 ms limit: an entry last used at 0 is
                // kept at now 600000 and removed at 600001.
                if (Game.now() - Game.getLastUsedAnim(set) > 600000) {
                    Game.remove(getFrameCache(), key);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Parses only when StateAccess.guard() is positive; otherwise it returns null, the same as a
     * failed parse.
     */
    public static SaveData toAnimation(Object data) {
        SaveData set;
        if (StateAccess.guard() > 0) {
            set = parseAnimation((byte[]) data);
        } else {
            set = null;
        }
        return set;
    }

    /**
     * This and the accessors below take self as an Object and cast it to Sprite, returning the
     * field only when their guard check passes and 0, false or null otherwise.
     */
    public static int getOffsetX(Object self) {
        int offsetX;
        if (Game.guard() >= 0) {
            offsetX = ((Sprite)self).offsetX;
        } else {
            offsetX = 0;
        }
        return offsetX;
    }

    /**
     * Passes the table and three keys to StringPool.buildString when Game.guard() is positive, and
     * returns null otherwise.
     */
    public static String keyString(Object encrypted, int key0, int key1, int key2) {
        String string;
        if (Game.guard() > 0) {
            string = StringPool.buildString(((short[]) encrypted), key0, key1, key2);
        } else {
            string = null;
        }
        return string;
    }

    public static CacheMap getFrameCache() {
        CacheMap cacheMap;
        if (StringPool.guard() <= 0) {
            cacheMap = frameCache;
        } else {
            cacheMap = null;
        }
        return cacheMap;
    }

    public static boolean isLooping(Object self) {
        boolean looping;
        if (StringConstants.guardA() >= 0) {
            looping = ((Sprite)self).looping;
        } else {
            looping = false;
        }
        return looping;
    }

    public static int getDepth(Object self) {
        int depth;
        if (Game.guard() >= 0) {
            depth = ((Sprite)self).depth;
        } else {
            depth = 0;
        }
        return depth;
    }

    public static long getExpireTime(Object self) {
        long expireTime;
        if (Game.guard() >= 0) {
            expireTime = ((Sprite)self).expireTime;
        } else {
            expireTime = 0l;
        }
        return expireTime;
    }

    public static int intOf(Object data) {
        int integer;
        if (StringConstants.guardA() >= 0) {
            integer = Arrays.toInt(data);
        } else {
            integer = 0;
        }
        return integer;
    }

    public static SaveData[] getAnimations() {
        SaveData[] animations;
        if (StringConstants.guardA() > 0) {
            animations = Sprite.animations;
        } else {
            animations = null;
        }
        return animations;
    }

    public static int getFrameIndex(Object self) {
        int frameIndex;
        if (Game.guard() > 0) {
            frameIndex = ((Sprite)self).frameIndex;
        } else {
            frameIndex = 0;
        }
        return frameIndex;
    }

    public static Image toImage(Object data) {
        Image image;
        if (Game.guard() >= 0) {
            image = ImageDecoder.decode(((byte[]) data));
        } else {
            image = null;
        }
        return image;
    }

    public static short[] getKeyTable() {
        short[] keyTable;
        if (Arrays.guard() > 0) {
            keyTable = Sprite.keyTable;
        } else {
            keyTable = null;
        }
        return keyTable;
    }

    /**
     * Reads the shared per-index slot, so the result reflects the latest assignment made by any
     * sprite's update.
     */
    public static SaveData getAnimation(Object self) {
        SaveData animation;
        if (StringConstants.guardA() > 0) {
            animation = ((Sprite)self).currentAnimation();
        } else {
            animation = null;
        }
        return animation;
    }

    /**
     * Draws nothing unless AppConstants.guard() is positive.
     */
    public static void drawRegion(Object graphics, Object image, int x, int y, int width, int height, int transform, int posX, int posY, int anchor) {
        if (AppConstants.guard() > 0) {
            ((ScaledGraphics)graphics).drawRegion6(((Image) image), x, y, width, height, transform, posX, posY, anchor);
        }
    }

    public static CacheMap getAnimCache() {
        CacheMap animCache;
        if (AppConstants.guard() > 0) {
            animCache = Sprite.animCache;
        } else {
            animCache = null;
        }
        return animCache;
    }

    public static int getPosY(Object self) {
        int posY;
        if (StringConstants.guardA() >= 0) {
            posY = ((Sprite)self).posY;
        } else {
            posY = 0;
        }
        return posY;
    }

    public static byte getLayer(Object self) {
        byte layer;
        if (Arrays.guard() > 0) {
            layer = ((Sprite)self).layer;
        } else {
            layer = 0;
        }
        return layer;
    }

    public static CacheEntry getCacheEntry(Object self) {
        CacheEntry cacheEntry;
        if (StateAccess.guard() >= 0) {
            cacheEntry = ((Sprite)self).cacheEntry;
        } else {
            cacheEntry = null;
        }
        return cacheEntry;
    }

    public static short getIndex(Object self) {
        short index;
        if (AppConstants.guard() > 0) {
            index = ((Sprite)self).index;
        } else {
            index = 0;
        }
        return index;
    }

    @Override
    public final void update() {
        try {
            // Refreshing the slot from the cache on every call means an eviction or reload shows
            // up here on the next update.
            getAnimations()[getIndex(this)] =
                    (SaveData) StateAccess.get(getFrameCache(), (StringConstants.toKey(getIndex(this))));
            if (getAnimations()[getIndex(this)] != null) {
                // A placeholder with no indices is requested again at most every 3000 ms: after a
                // request at 1000, the next one comes only after 4000.
                if ((Arrays.indices(getAnimation(this)) == null) && (Game.now() -
                        StateAccess.lastUsed(getAnimation(this)) > 3000)) {
                    getAnimation(this).elapsed = Game.now();

                    // Type 1 is the request used for missing animation data, and type 0 for a
                    // missing image.
                    AppConstants.schedule(StateAccess.queue(), (byte) 1, getIndex(this));
                }
            } else {
                // The placeholder goes into the cache at once, so other sprites with this index
                // find an entry and follow the 3000 ms throttle instead of requesting again.
                getAnimations()[getIndex(this)] = new SaveData();
                Game.put(getFrameCache(), (StringConstants.toKey(getIndex(this))),
                        getAnimations()[getIndex(this)]);
                getAnimation(this).elapsed = Game.now();
                AppConstants.schedule(StateAccess.queue(), (byte) 1, getIndex(this));
            }
            if (Arrays.indices(getAnimation(this)) != null) {
                cacheEntry = (CacheEntry) StateAccess.get(getAnimCache(), (StringConstants.toKey(getIndex(this))));
                if (getCacheEntry(this) == null) {
                    cacheEntry = new CacheEntry();
                    Game.put(getAnimCache(), (StringConstants.toKey(getIndex(this))), getCacheEntry(this));
                    // First tries to decode bytes that Game.toBytes returns for a key built from
                    // the key table and the index; only when no image results is a type 0 load
                    // scheduled.
                    short[] encrypted = getKeyTable();
                    int key4 = intOf((StateAccess.codeC()));
                    getCacheEntry(this).image =
                            toImage(Game.toBytes(StringPool.toStr(AppConstants.buildKey(new StringBuffer(keyString(encrypted, 0x1ac228 ^
                                    intOf((Game.codeA())), 0x1ab314 ^ intOf((AppConstants.codeB())),
                                    0x1ab45c ^ key4)), getIndex(this)))));
                    if (StringPool.getImage(getCacheEntry(this)) == null) {
                        getCacheEntry(this).lastUsed = Game.now();
                        AppConstants.schedule(StateAccess.queue(), (byte) 0, getIndex(this));
                    }
                } else if (StringPool.getImage(getCacheEntry(this)) == null && Game.now() -
                        AppConstants.getTime(getCacheEntry(this)) > 6000) {
                    getCacheEntry(this).lastUsed = Game.now();
                    AppConstants.schedule(StateAccess.queue(), (byte) 0, getIndex(this));
                }
            }

            // PROGRESSIVE ANIMATION
            if (getCacheEntry(this) == null || StringPool.getImage(getCacheEntry(this)) == null ||
                    Arrays.indices(getAnimation(this)) == null) {
                // Nothing advances or is drawn until the image and the play sequence are both
                // present.
                return;
            }
            // The index moves before the bounds check. With four indices it runs 1, 2, 3, then 4
            // is caught and wrapped to 0.
            frameIndex = getFrameIndex(this) + 1;
            // At the end of the sequence the expiry time is checked first, then the repeat count,
            // then looping.
            if (getFrameIndex(this) >= Arrays.indices(getAnimation(this)).length) {
                if (getExpireTime(this) != -1) {
                    // A timed sprite restarts whole cycles until a wrap falls at or after
                    // expireTime, so it can outlast its duration by up to one cycle.
                    if (getExpireTime(this) - Game.now() <= 0) {
                        Arrays.removeEntry(Arrays.spriteList(), this);
                    } else {
                        frameIndex = 0;
                    }

                } else if (!isLooping(this)) {
                    // With times 2, the first wrap leaves 1 and restarts, and the second leaves 0
                    // and removes the sprite.
                    layer = (byte) (getLayer(this) - 1);
                    if (getLayer(this) <= 0) {
                        Arrays.removeEntry(Arrays.spriteList(), this);
                    } else {
                        frameIndex = 0;
                    }
                } else {
                    frameIndex = 0;
                }
            }
            // lastChecked is stamped only when the sprite actually advanced on this call.
            getCacheEntry(this).lastChecked = Game.now();
        } catch (Exception e) {
            // Any exception in update is logged with a message built from the key table and the
            // exception's description, and the sprite stays in the list.
            PrintStream stream = Arrays.errStream();
            short[] encrypted = getKeyTable();
            int key5 = intOf((StateAccess.codeB()));
            AppConstants.log(stream, StringPool.toStr(StateAccess.buildLog(new StringBuffer(keyString(encrypted,
                    0x1aa773 ^ intOf((AppConstants.codeD())), 0x1aaf0d ^ intOf((Game.codeB())),
                    0x1aa18e ^ key5)), Arrays.describe(e))));
        }
    }

    @Override
    public final void paint(ScaledGraphics g) {
        if (getCacheEntry(this) != null && StringPool.getImage(getCacheEntry(this)) != null &&
                Arrays.indices(getAnimation(this)) != null) {
            // The frame drawn is the one named by the play sequence at frameIndex, not
            // frames[frameIndex].
            TileData frame = Game.getFrames(getAnimation(this))[Arrays.indices(getAnimation(this)) [getFrameIndex(this)]];

            // draw every tile of the current frame
            for (int i = 0; i < Arrays.getXs(frame).length; i++) {
                SaveData animation = getAnimation(this);
                byte pixelIndex = StringPool.getPixels(frame)[i];
                // The tile's rectangle index picks the source region of the shared image.
                Rect rect = StringConstants.getRects(animation)[pixelIndex];

                // Mirroring flips tiles around offsetX. With offsetX 100 and tile x 10, the
                // unmirrored tile starts at 110 and extends right, while the mirrored one has its
                // right edge at 90.
                if (getDepth(this) > 0) {
                    // untransformed, anchored top-left (20)
                    drawRegion(g, StringPool.getImage(getCacheEntry(this)), StateAccess.getX(rect),
                            Game.getY(rect), Game.getW(rect), StringPool.getH(rect), 0,
                            (Arrays.getXs(frame)[i] + getOffsetX(this)), (getPosY(this) +
                            StringConstants.getYs(frame)[i] - 1), 20);
                } else {
                    // mirrored (2), anchored top-right (24)
                    drawRegion(g, StringPool.getImage(getCacheEntry(this)), StateAccess.getX(rect),
                            Game.getY(rect), Game.getW(rect), StringPool.getH(rect), 2,
                            getOffsetX(this) - Arrays.getXs(frame)[i], (getPosY(this) +
                            StringConstants.getYs(frame)[i] - 1), 24);
                }
            }
        }
    }

    /**
     * After this, the static getters return null and sprite operations fail until cinitclone runs
     * again.
     */
    public static void clears() {
        animCache = null;
        animations = null;
        frameCache = null;
        keyTable = null;
    }
}
