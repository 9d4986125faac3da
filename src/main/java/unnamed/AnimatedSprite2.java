/*
 * Runs timed sprite animations whose page data and images are shared per frameId through two keyed
 * tables and a slot array. spawnSprite appends a configured sprite to the sprite table. On each
 * tick, update requests the sprite's page data, then its image, and re-requests either one after a
 * delay if it has not arrived. Once both are present, update advances the frame and applies the
 * repeat or expiry rules, and paint draws the tiles of the current frame. cachePage and putImage
 * fill the tables when data arrives, and the two purge methods drop entries that have gone unused.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

/**
 * A Task whose update and paint are driven per tick once the instance sits in the sprite table.
 */
public final class AnimatedSprite2 extends Task {

    /**
     * A key table passed with three XOR-derived ints to decodeString to build file names and the
     * error prefix.
     */
    private static short[] decodeKeys;
    /**
     * Compared with now minus a page's start time in purgeStalePages: 600000 ms is ten minutes.
     */
    private static final int frameCache = 600000; // milliseconds before page data is purged
    /**
     * Compared in purgeStaleImages with the time since the later of an entry's elapsed and
     * deadline stamps: 60000 ms is one minute.
     */
    private static final int bufferCache = 60000; // milliseconds before an image entry is purged
    /**
     * Length of pages, and frameId indexes pages directly, so ids run 0 to 19. A larger id throws
     * inside update's try block.
     */
    private static final int maxFrames = 20;
    /**
     * Maps keyFor(frameId) to a Timer entry whose icon holds the decoded image.
     */
    private static SyncHashtable cache;
    /**
     * One slot per frameId, which update overwrites on every tick with the Level looked up from
     * imageCache.
     */
    private static Level [] pages;
    /**
     * Maps keyFor(frameId) to parsed Level page data, not to images.
     */
    private static SyncHashtable imageCache;
    
    // sprite data
    private short frameId;
    /**
     * Draw origin to which the per-tile offsets are added in paint.
     */
    private int posX,posY;
    private byte repeats = 0;
    private boolean forever;
    /**
     * Absolute end time in ms, or -1 when no duration was given and repeats govern the sprite
     * instead.
     */
    private long expireTime = 0;

    // animation data
    private Timer imageEntry;

    /**
     * Position in the current page's map, which selects the layer to draw.
     */
    private int frameIndex;
    /**
     * Above 0 draws unmirrored, and 0 or below draws horizontally mirrored.
     */
    private int layer;

    static {
        Static.regClass(0x68);
        initStatics();
    }
    /**
     * Recreates all four statics, which discards everything cached so far. After clears, the
     * accessors return null and callers fail until this is called again.
     */
    public static void initStatics() {
        decodeKeys = new short[]{0xb1c, 0xb1f, 0xb1f, 0xb18, 0xb0c, 0xb0d, 0xb16, 0xb59, 0xa66, 0xa65, 0xa65, 0xa62, 0xa76, 0xa77, 0xa6c, 0xa23, 
            0x671, 0x646, 0x646, 0x614, 0x641, 0x644, 0x650, 0x655, 0x640, 0x651, 0x614, 0x651, 0x652, 0x652, 0x655, 0x641,
             0x640, 0x65b, 0x60e};
    	pages = new Level [maxFrames];
        cache = new SyncHashtable();
        imageCache = new SyncHashtable();
    }
    public static void clears() {
        cache = null;
        pages = null;
        imageCache = null;
        decodeKeys = null;
    }

    // ------------------------------------------------------------------------------
    // Resource cache processing
    // ------------------------------------------------------------------------------
    // Add an image to the cache. If there is an existing record of the specified image its image is replaced
    public static void putImage(byte frameId,byte[]data) {
    	// Reuses an entry that update may already have created and is waiting on, so the waiting
    	// sprite picks up the icon on its next tick.
    	Timer brn = (Timer)FieldAccessors2.get(cache(), StringConstants2.keyFor(frameId));
        if (brn == null){
        	brn = new Timer();
        	StringConstants.put(cache(), StringConstants2.keyFor(frameId), brn);
        }
        Image iconImage = decodeImage(data);
        brn.icon = iconImage;
        
        // Save the image data unless running in mode 1
    	if (StringConstants2.mode() != 1){
	        short[] kv = decodeKeys();
	        int kn_ormask = keyOf(Texts.saveNameSeed());
	        String fname = FieldAccessors.toText(Texts.append(new StringBuffer(decodeString(kv,0x1AAB7C ^ keyOf(FieldAccessors2.saveNameSeed()),0x1ABDEB ^ keyOf(FieldAccessors.saveNameSeed()), 0x1AB9A4 ^ kn_ormask)), frameId));
	        Console.save(fname, data);
    	}
    }

    // ------------------------------------------------------------------------------
    // Sprite queue processing
    // ------------------------------------------------------------------------------
    // Create a sprite and append it to the queue.
    // If repeats is 0 the sprite will run once
    // If repeats is greater than 0 the sprite will run that many number of times
    // If repeats is less than 0 the sprite will loop indefinitely
    // If duration is above 0 the sprite runs for the specified duration in seconds

    public static void spawnSprite(short frameId,int x,int y,byte repeats,short duration,int layer) {
        AnimatedSprite2 spr = new AnimatedSprite2();
        spr.frameId = (short) frameId;
        spr.posX = x;
        spr.posY = y;
        spr.repeats = (byte) repeats;
        // A negative repeats value turns on endless looping.
        if (repeatsOf(spr) < 0){
            spr.forever = true;
        } else {
            spr.forever = false;
        }
        if (duration > 0){
            // duration is in seconds, so 5 gives now + 5000. The short maximum of 32767 gives
            // 32767000, which still fits in an int.
            spr.expireTime = StringConstants.now()+(duration*1000);
        } else {
            spr.expireTime = -1;
        }
        spr.layer = layer;
        // The sprite gets update and paint calls only once it is in the sprite table.
        StringConstants.append(Console.spriteTable(),spr);
    }

    @Override
    public final void update() {
        try {
        	// The slot is refreshed from imageCache on every call, so a page purged from the table
        	// leads to a fresh placeholder below.
        	pages()[frameIdOf(this)] = (Level) FieldAccessors2.get(imageCache(), StringConstants2.keyFor(frameIdOf(this)));
            if (pages()[frameIdOf(this)] == null){
            	// The placeholder has no map yet. It is stored and stamped, and a type 1 request
            	// is scheduled for this frameId.
            	pages()[frameIdOf(this)] = new Level();
            	StringConstants.put(imageCache(), StringConstants2.keyFor(frameIdOf(this)), pages()[frameIdOf(this)]);
            	currentPageOf(this).elapsed = StringConstants.now();
                Texts.schedule(FieldAccessors2.imageTable(),(byte)1,frameIdOf(this));
            } else {// check if the animation data needs to refresh
            	if (Console.mapOf(currentPageOf(this)) == null){
            		// A placeholder still lacking a map is re-requested at most once every 3000
            		// ms, measured from its start time.
            		if (StringConstants.now()-FieldAccessors2.startOf(currentPageOf(this)) > 3000){
            			currentPageOf(this).elapsed = StringConstants.now();
            			Texts.schedule(FieldAccessors2.imageTable(),(byte)1,frameIdOf(this));
            		}
            	}
            }
            if (Console.mapOf(currentPageOf(this)) != null) { // fetch the cached image if it exists, or start loading it
                // The image is sought only after page data exists.
                imageEntry = (Timer) FieldAccessors2.get(cache(), StringConstants2.keyFor(frameIdOf(this)));
                if (imageEntryOf(this) == null) {
                	imageEntry = new Timer();
                	StringConstants.put(cache(), StringConstants2.keyFor(frameIdOf(this)), imageEntryOf(this));

        	        // On the first sight of this frameId, the code tries to decode bytes read
        	        // under a name built from the key table and frameId.
        	        short[] kv = decodeKeys();
        	        int kn_ormask = keyOf(FieldAccessors2.loadNameSeed());
        	        String fname = FieldAccessors.toText(Texts.append(new StringBuffer(decodeString(kv,0x1AC228 ^ keyOf(StringConstants.loadNameSeed()),0x1AB314 ^ keyOf(Texts.loadNameSeed()), 0x1AB45C ^ kn_ormask)), frameIdOf(this)));
        	        imageEntryOf(this).icon = decodeImage(StringConstants.toBytes(fname));
        	        
        			// If nothing decodes, the entry is stamped and a type 0 image request is
        			// scheduled.
        			if (FieldAccessors.iconOf(imageEntryOf(this)) == null){
        				imageEntryOf(this).elapsed = StringConstants.now();
        				Texts.schedule(FieldAccessors2.imageTable(),(byte)0,frameIdOf(this));
        			}
                } else {
        			if (FieldAccessors.iconOf(imageEntryOf(this)) == null){
        				// A missing image is re-requested at most every 6000 ms.
        				if (StringConstants.now() - Texts.timeOf(imageEntryOf(this)) > 6000){
        					imageEntryOf(this).elapsed = StringConstants.now();
        					Texts.schedule(FieldAccessors2.imageTable(),(byte)0,frameIdOf(this));
        				}
        			}
                }
            }
            // Animation does not advance until both the image and the map are present.
            if (imageEntryOf(this) == null){
            	return;
            } else {
    			if (FieldAccessors.iconOf(imageEntryOf(this)) == null){
    				return;
    			}
            }
        	if (Console.mapOf(currentPageOf(this)) == null){
        		return;
        	}
            frameIndex = frameIndexOf(this) + 1;
            // At the end of the map, a sprite with an expiry restarts until the expiry passes and
            // is then discarded.
            if (frameIndexOf(this) >= Console.mapOf(currentPageOf(this)).length) { 
            	if (expireTimeOf(this) != -1){
            		if (expireTimeOf(this) - StringConstants.now() > 0) {
            			frameIndex = 0;
            		} else {
                        Console.discard(Console.spriteTable(), this);
            		}
            	} else {
                    if (!isForever(this)){
                        // repeats counts down once per full pass: 3 becomes 2 and loops, then 1
                        // and loops, then 0 and is discarded, so three passes. Both 0 and 1 end
                        // after one pass.
                        repeats = (byte) (repeatsOf(this) - 1);
                        if (repeatsOf(this) > 0){
                            frameIndex = 0;
                        } else {
                            Console.discard(Console.spriteTable(), this);
                        }
                    } else {
                    	frameIndex = 0;
                    }
            	}
            }
        	// This stamp keeps the entry from being purged while any sprite is still animating
        	// with it.
        	imageEntryOf(this).deadline = StringConstants.now();
        	return;
        } catch (Exception e) {
            // Any exception ends this tick and prints the decoded prefix followed by the error
            // text.
            PrintStream stream = Console.errorStream();
            short[] kv = decodeKeys();
            int kn_ormask = keyOf(FieldAccessors2.errorSeed());
        	Texts.println(stream, FieldAccessors.toText(FieldAccessors2.append(new StringBuffer(decodeString(kv,0x1AA773 ^ keyOf(Texts.errorSeed()),0x1AAF0D ^ keyOf(StringConstants.errorSeed()), 0x1AA18E ^ kn_ormask)), Console.errorText(e))));
            return;
        }
    }

    @Override
    public final void paint(ScaledGraphics g) {
    	if (imageEntryOf(this) == null){
    		return;
    	}
		if (FieldAccessors.iconOf(imageEntryOf(this)) == null){
			return;
		}
    	if (Console.mapOf(currentPageOf(this)) == null){
    		return;
    	} else {
			// map[frameIndex] picks the layer. Each element t uses data[t] to choose a tile
			// rectangle in the image, indices[t] as its x offset and points[t] as its y offset.
			Layer l = StringConstants.layersOf(currentPageOf(this))[Console.mapOf(currentPageOf(this))[frameIndexOf(this)]];
			for(int t=0;t<Console.indicesOf(l).length;t++){
				Level rawTiles = currentPageOf(this);
				byte tileIndex = FieldAccessors.dataOf(l)[t];
				Region rect = StringConstants2.tilesOf(rawTiles)[tileIndex];
				// Anchor 20 is TOP|LEFT at posX plus the offset. The mirrored branch uses anchor
				// 24, TOP|RIGHT, at posX minus the offset, so the flipped image stays laid out
				// around the same origin.
				if (layerOf(this) > 0){
					drawRegion(g,FieldAccessors.iconOf(imageEntryOf(this)),FieldAccessors2.xOf(rect),StringConstants.yOf(rect),StringConstants.widthOf(rect),FieldAccessors.heightOf(rect),Sprite.TRANS_NONE,Console.indicesOf(l)[t]+posXOf(this),posYOf(this)+StringConstants2.pointsOf(l)[t]-1,20);
				} else {
					drawRegion(g,FieldAccessors.iconOf(imageEntryOf(this)),FieldAccessors2.xOf(rect),StringConstants.yOf(rect),StringConstants.widthOf(rect),FieldAccessors.heightOf(rect),Sprite.TRANS_MIRROR,posXOf(this)-Console.indicesOf(l)[t],posYOf(this)+StringConstants2.pointsOf(l)[t]-1,24);
				}
			}
		}
    }

    /**
     * Each accessor below returns the field only while its guard test holds, and otherwise returns
     * 0, false or null.
     */
    public static short frameIdOf(Object o){
    	 short ret = 0; if (Texts.guard() > 0) ret = ((AnimatedSprite2)o).frameId;
    	 return ret;
    }
    public static Timer imageEntryOf(Object o){
    	Timer ret = null; if (FieldAccessors2.guard() >= 0) ret = ((AnimatedSprite2)o).imageEntry;
    	 return ret;
    }
    public static boolean isForever(Object o){
    	 boolean ret = false; if (StringConstants2.guard() >= 0) ret = ((AnimatedSprite2)o).forever;
    	 return ret;
    }
    public static byte repeatsOf(Object o){
    	 byte ret = 0; if (Console.guard() > 0) ret = ((AnimatedSprite2)o).repeats;
    	 return ret;
    }
    public static int posXOf(Object o){
    	 int ret = 0; if (StringConstants.guard() >= 0) ret = ((AnimatedSprite2)o).posX;
    	 return ret;
    }
    public static int posYOf(Object o){
    	 int ret = 0; if (StringConstants2.guard() >= 0) ret = ((AnimatedSprite2)o).posY;
    	 return ret;
    }
    public static int layerOf(Object o){
    	 int ret = 0; if (StringConstants.guard() >= 0) ret = ((AnimatedSprite2)o).layer;
    	 return ret;
    }
    public static long expireTimeOf(Object o){
    	 long ret = 0; if (StringConstants.guard() >= 0) ret = ((AnimatedSprite2)o).expireTime;
    	 return ret;
    }
    public static int frameIndexOf(Object o){
    	 int ret = 0; if (StringConstants.guard() > 0) ret = ((AnimatedSprite2)o).frameIndex;
    	 return ret;
    }
    public static Level[]pages(){
    	 Level[] ret = null; if (StringConstants2.guard() > 0) ret = AnimatedSprite2.pages;
    	 return ret;
    }
    public static SyncHashtable cache(){
    	 SyncHashtable ret = null; if (Texts.guard() > 0) ret = AnimatedSprite2.cache;
    	 return ret;
    }
    public static SyncHashtable imageCache(){
    	 SyncHashtable ret = null; if (FieldAccessors.guard() <= 0) ret = AnimatedSprite2.imageCache;
    	 return ret;
    }
    // Parse and cache the page data unless it is already loaded
    public static void cachePage(short frameId,byte[]data) {
    	Level rawTiles = (Level) FieldAccessors2.get(imageCache(), StringConstants2.keyFor(frameId));
        if (Console.mapOf(rawTiles) == null){
        	rawTiles = new Level();
    		rawTiles = parsePagesOf(data);
        	StringConstants.put(imageCache(), StringConstants2.keyFor(frameId), rawTiles);
        }
    }
    /**
     * An entry is removed once it is idle for more than 60000 ms after the later of its two
     * stamps. With elapsed 1000, deadline 50000 and now 111000, the gap is 61000, so it is purged.
     * An exception stops the scan silently.
     */
    public static void purgeStaleImages(){
		try{
		    for (Enumeration enu = Console.keys(cache()); Texts.hasMoreElements(enu);){
		    	String ukey = (String)StringConstants2.nextElement(enu);
			    Timer entry = (Timer) FieldAccessors2.get(cache(), ukey);
		        if (StringConstants.now() - Math.max(StringConstants.elapsedOf(entry), entry.deadline) > bufferCache){ // purge old entries
		        	StringConstants.remove(cache(), ukey);
		        }
		    }
			return;
		} catch (Exception e) {
			 return;
		}
    }
    /**
     * A page is removed once more than 600000 ms have passed since its start time. An exception
     * stops the scan silently.
     */
    public static void purgeStalePages(){
		try{
		    for (Enumeration enu = Console.keys(imageCache()); Texts.hasMoreElements(enu);){
		    	String ukey = (String)StringConstants2.nextElement(enu);
			    Level entry = (Level) FieldAccessors2.get(imageCache(), ukey);
		        if (StringConstants.now() - StringConstants.startOf(entry) > frameCache){ // purge old entries
		        	StringConstants.remove(imageCache(), ukey);
		        }
		    }
			return;
		} catch (Exception e) {
			 return;
		}
    }
    /**
     * The data holds a byte tile count, then per tile one skipped byte and four region fields.
     * Next comes a short layer count, then per layer a byte size followed by size triples of a
     * short x offset, a short y offset and a byte tile index. Last is a short map length followed
     * by that many shorts.
     */
    private static Level parsePages(byte[]data) { 
		try{
			Level rawTiles = new Level();
			final ByteArrayInputStream bais = new ByteArrayInputStream(data);
        	final DataInputStream dis = new DataInputStream(bais );
        	rawTiles.tiles =  new Region [StringConstants.readByte(dis)];
        	for (int u=0;u<StringConstants2.tilesOf(rawTiles).length;u++){
        		StringConstants2.tilesOf(rawTiles)[u] = new Region();
        		 StringConstants.readByte(dis);
        		StringConstants2.tilesOf(rawTiles)[u].x = Texts.readRegionField(dis);
        		StringConstants2.tilesOf(rawTiles)[u].y = Texts.readRegionField(dis);
        		StringConstants2.tilesOf(rawTiles)[u].width = Texts.readRegionField(dis);
        		StringConstants2.tilesOf(rawTiles)[u].height = Texts.readRegionField(dis);
        	}
        	rawTiles.layers =  new Layer [FieldAccessors.readShort(dis)];
        	for (int o=0;o<StringConstants.layersOf(rawTiles).length;o++){
        		StringConstants.layersOf(rawTiles)[o] = new Layer();
        		final int taSize = StringConstants.readByte(dis);
        		StringConstants.layersOf(rawTiles)[o].indices = new short [taSize];
        		StringConstants.layersOf(rawTiles)[o].points = new short [taSize];
        		StringConstants.layersOf(rawTiles)[o].data = new byte [taSize];
	        	for (int i=0;i<taSize;i++){
	        		Console.indicesOf(StringConstants.layersOf(rawTiles)[o])[i] = FieldAccessors.readShort(dis);
	        		StringConstants2.pointsOf(StringConstants.layersOf(rawTiles)[o])[i] = FieldAccessors.readShort(dis);
	        		FieldAccessors.dataOf(StringConstants.layersOf(rawTiles)[o])[i] = StringConstants.readByte(dis);
	        	}
	        }
    		short arrSize = FieldAccessors.readShort(dis);
    		rawTiles.map = new short [arrSize];
        	for (int i=0;i<arrSize;i++){
        		Console.mapOf(rawTiles)[i] = FieldAccessors.readShort(dis);
        	}
        	// Any read past the end of the data throws and yields null instead of a partial Level.
        	rawTiles.elapsed = StringConstants.now();
    		return rawTiles;
		} catch (Exception e) {			
			return null;
		}
     }
    public static Level parsePagesOf(Object o){
    	Level ret = null; if (FieldAccessors2.guard() > 0) ret = parsePages((byte[])o);
    	return ret;
    }
    public static Image decodeImage(Object o){
    	Image ret = null; if (StringConstants.guard() >= 0) ret = ImageDecoder.decode((byte[])o);
    	return ret;
    }
    public static Level currentPageOf(Object o){
    	Level ret = null; if (StringConstants2.guard() > 0) ret = ((AnimatedSprite2)o).currentPage();
    	return ret;
    }
    /**
     * Hashes the object through Console.hashOf. The results are XORed with constants to form
     * decodeString's three ints.
     */
    public static int keyOf(Object o){
    	int ret = 0; if (StringConstants2.guard() >= 0) ret = Console.hashOf(o);
    	return ret;
    }
    public static void drawRegion(Object graphics,Object image,int x_src,
            int y_src,
            int width,
            int height,
            int transform,
            int x_dest,
            int y_dest,
            int anchor){
    	// Forwards to drawRegion7 only while the guard is positive, and otherwise draws nothing.
    	if (Texts.guard() > 0) ((ScaledGraphics)graphics).drawRegion7((Image)image, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
    }
    public static short[] decodeKeys(){
    	 short[] ret = null; if (Console.guard() > 0) ret = AnimatedSprite2.decodeKeys;
    	 return ret;
    }
    public static String decodeString(Object o,int a,int b,int c){
    	 // Passes the key table and the three ints to FieldAccessors.decodeChars.
    	 String ret = null; if (StringConstants.guard() > 0) ret = FieldAccessors.decodeChars((short[])o, a, b, c);
    	 return ret;
    }
    /**
     * Returns the shared slot for this sprite's frameId, which stays null until update has filled
     * it.
     */
    private Level currentPage() {
        return pages()[frameIdOf(this)];
    }

}
