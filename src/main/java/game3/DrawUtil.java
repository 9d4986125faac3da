/*
 * Draws sprites either as regions cut from one of five sheet images or as standalone images
 * decoded from stored bytes and kept in a shared cache. loadTable fills rows of five ints from a
 * byte stream, and loadImages fills the sheet array. drawSprite and isLoaded take the sheet path
 * only when a sprite's row exists and its coordinates fit inside that sheet; otherwise they work
 * through a cache entry keyed by Resources.keyFor(resId). evictStale drops cache entries by age.
 * Most helpers return their value only when a state check in another class passes, and otherwise
 * return null or zero.
 */
package game3;

import game3.main.GameScreen;
import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class DrawUtil {

	/**
	 * Holds a CacheEntry for each standalone sprite, keyed by Resources.keyFor(resId); cinitclone
	 * creates it and clears sets it to null.
	 */
	private static Cache cache;

	/**
	 * Encoded data from which the decode helpers extract resource names; each call passes an
	 * offset, key and id made by XORing a fixed constant with a decodeInt result.
	 */
	private static short[] shortData;

	/**
	 * Five sheets, chosen by column 0 of a table row; loadImages replaces them, and releaseImages
	 * and clears set the array to null.
	 */
	private static Image[] images;

	public static int[][] table;

/**
 * Runs cinitclone at class load so shortData and cache exist before any static method reads them.
 */
static
{
	Static.regClass(107);
	cinitclone();
}

public static void cinitclone() 
{
	shortData =  new short[] 
	{
		(short) 529, (short) 599, (short) 595, (short) 601, (short) 529, (short) 636, (short) 599, (short) 601, 
		(short) 526, (short) 528, (short) 590, (short) 592, (short) 601, (short) 1720, (short) 1790, (short) 1786, 
		(short) 1776, (short) 1720, (short) 1749, (short) 1790, (short) 1776, (short) 1702, (short) 1721, (short) 1767, 
		(short) 1785, (short) 1776, (short) 1537, (short) 1607, (short) 1603, (short) 1609, (short) 1537, (short) 1644, 
		(short) 1607, (short) 1609, (short) 1564, (short) 1536, (short) 1630, (short) 1600, (short) 1609, (short) 2889, 
		(short) 2831, (short) 2827, (short) 2817, (short) 2889, (short) 2852, (short) 2831, (short) 2817, (short) 2901, 
		(short) 2888, (short) 2838, (short) 2824, (short) 2817, (short) 552, (short) 622, (short) 618, (short) 608, 
		(short) 552, (short) 581, (short) 622, (short) 608, (short) 563, (short) 553, (short) 631, (short) 617, 
		(short) 608, (short) 1195, (short) 1199, (short) 1178, (short) 1196, (short) 1192, (short) 1188, (short) 1186, 
		(short) 1184
	};
	cache = new Cache();
}

public static void createInstance() 
{
	new DrawUtil();
}

/**
 * Each construction reruns initIfReady, so creating an instance reloads the table whenever the
 * check passes.
 */
public DrawUtil() {
	initIfReady();
}

public static void initIfReady() {
	if (Guard.checkState() >= 0) {
		loadTable();
	}
}

/**
 * Decodes a resource name, reads its bytes, then parses a short count followed by that many rows
 * of one int and four shorts; any exception stops parsing and is logged, and rows already read
 * stay.
 */
private static void loadTable() {
	try {
		short[] data = getShortData();
		// The id key is computed once here; offset and key come from other seeds XORed with their
		// own constants.
		int idKey = decodeInt(GameState.tableIdSeed());
		String sDecodeStringA = decodeStringA(data,
			0x1ab6c3 ^ decodeInt(ListUtil.tableOffsetSeed()),
			0x1aaeea ^ decodeInt(Guard.tableKeySeed()),
			0x1acd23 ^ idKey);
		byte[] ppp = GameState.getBytes(sDecodeStringA);
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(ppp));

		short nTables;
		nTables = Constants.readShort(dis);

		table = (int[][]) GameState.newArray(Constants.getIntArrayClass(), new int[]
		{
			nTables, 5
		});

		// Columns 1 and 3 are horizontal values (source x, width) and columns 2 and 4 vertical
		// ones (source y, height), matching how drawSprite passes them to drawRegion.
		for (int i = 0; i < nTables; i++) {
			Geometry.getTable()[i][0] = Geometry.readInt(dis);
			Geometry.getTable()[i][1] = Constants.readShort(dis);
			Geometry.getTable()[i][2] = Constants.readShort(dis);
			Geometry.getTable()[i][3] = Constants.readShort(dis);
			Geometry.getTable()[i][4] = Constants.readShort(dis);
		}

	} catch (Exception e) {
		Constants.logError(e);
	}
}

/**
 * Drops the current sheets first, then decodes and loads five names in order; images stays null
 * until all five loads have returned.
 */
public static void loadImages() {

	images = null;
	Resources.clearAll();
	
	short[] data = getShortData();
	int idKey = decodeInt(Geometry.firstImageIdSeed());
	Image image = makeImage(decodeStringB(data, 
		0x1ac189 ^ decodeInt(Geometry.firstImageOffsetSeed()), 
		0x1ac253 ^ decodeInt(ListUtil.firstImageKeySeed()),
		0x1aa5c4 ^ idKey
	));
	
	data = getShortData();
	idKey = decodeInt(Guard.secondImageIdSeed());
	Image image2 = makeImage(
		decodeStringB(data, 
		0xdcd1 ^ decodeInt(Guard.secondImageOffsetSeed()), 
		0x1aba65 ^ decodeInt(Guard.secondImageKeySeed()), 
		0x1aa12d ^ idKey));
	
	data = getShortData();
	idKey = decodeInt(GameState.thirdImageIdSeed());
	Image image3 = makeImage(
		decodeCharsA(data, 
		0x1ab33e ^ decodeInt(Guard.thirdImageOffsetSeed()), 
		0x1aa74c ^ decodeInt(GameState.thirdImageKeySeed()), 
		0x1ac3e7 ^ idKey));
	
	data = getShortData();
	idKey = decodeInt(Constants.fourthImageIdSeed());
	Image image4 = makeImage(
		decodeCharsB(data, 
		0x1ac603 ^ decodeInt(ListUtil.fourthImageOffsetSeed()), 
		0xdced ^ decodeInt(Resources.fourthImageKeySeed()), 
		0x1ab1d9 ^ idKey));
	
	data = getShortData();
	idKey = decodeInt(GameState.fifthImageIdSeed());
	images = new Image[] {
		image,
		image2,
		image3,
		image4,
		makeImage(
			decodeCharsB(data, 
			0x1aa731 ^ decodeInt(GameState.fifthImageOffsetSeed()), 
			0x1aa74f ^ decodeInt(Resources.fifthImageKeySeed()), 
			0x1aad03 ^ idKey)),
	};
	
	createRgbImage(new int[] { 
	     	0x88000000, // semi-transparent black
			}, 1, 1, true);
	
}

/**
 * Gives back the loaded image only when ListUtil.getState() is positive, else null.
 */
public static Image makeImage(Object path) {
	Object result = null;
	if (ListUtil.getState() > 0) {
		result = GameScreen.loadImage((String) path);
	}
	
	if (result != null) {
		return (Image) result;
	} else {
		return null;
	}
}

/**
 * Needs a positive state, while getImageHeight also accepts zero; at state 0 every width is 0, so
 * the sheet checks fail and sprites go to the cache path.
 */
public static int getImageWidth(Object result) {
	int width = 0;
	if (ListUtil.getState() > 0) {
		width = ((Image) result).getWidth();
	}
	return width;
}

public static int getImageHeight(Object result) {
	int height = 0;
	if (ListUtil.getState() >= 0) {
		height = ((Image) result).getHeight();
	}
	return height;
}

/**
 * The width and height arguments are forwarded to drawRegion in its trans and anchor positions.
 */
public static void drawSprite(Painter painter, int resId, int x, int y, int width, int height) {
	
	int tableIndex = resId;
	int tableLen = Geometry.getTable().length;
	// Example: a 200-wide sheet and row {0, 180, 0, 30, 40} pass the horizontal tests because 180
	// < 200 and 30 < 200; each coordinate is compared alone against the sheet size.
	boolean useSpriteSheet = tableIndex < tableLen;
	
	if (useSpriteSheet) {
		useSpriteSheet = Geometry.getTable()[tableIndex][1] < getImageWidth(getImages()[Geometry.getTable()[tableIndex][0]]);
		useSpriteSheet = useSpriteSheet && Geometry.getTable()[tableIndex][3] < getImageWidth(getImages()[Geometry.getTable()[tableIndex][0]]);
		useSpriteSheet = useSpriteSheet && Geometry.getTable()[tableIndex][2] < getImageHeight(getImages()[Geometry.getTable()[tableIndex][0]]);
		useSpriteSheet = useSpriteSheet && Geometry.getTable()[tableIndex][4] < getImageHeight(getImages()[Geometry.getTable()[tableIndex][0]]);
	}
	
	if (useSpriteSheet) {
		drawRegion(painter,
				 getImages()[Geometry.getTable()[tableIndex][0]], 
				 Geometry.getTable()[tableIndex][1],
				 Geometry.getTable()[tableIndex][2], 
				 Geometry.getTable()[tableIndex][3],
				 Geometry.getTable()[tableIndex][4], 
				 width, x, y, height
		 );
	} else {
		
		// On first miss the entry is stored before decoding, so later calls find it even when
		// decoding yields null; a null image stamps the time and asks Resources to mark this resId
		// updated.
		CacheEntry e = (CacheEntry) Guard.get(getCache(), Resources.keyFor(resId));
		
		if (e == null) {
			// initialize
			e = new CacheEntry();
			GameState.putEntry(getCache(), Resources.keyFor(resId), e);
			e.image = decodeImage(GameState.getBytes(Resources.keyFor(resId)));
			
			if (Constants.getImageOf(e) == null) {
				e.time = GameState.now() ;
				Resources.markUpdated(Guard.cacheKey(), resId);
			}
		} else {
			// An entry still without an image is re-requested only after more than 60000 ms since
			// its stored timestamp.
			if (Constants.getImageOf(e) == null) {
				long timeDelta = GameState.now()  - Geometry.getTimestamp(e);
				if (timeDelta > 60000) {
					e.time = GameState.now() ;
					Resources.markUpdated(Guard.cacheKey(), resId);
				}
			}
		}
		
		if (e != null) {
			
			if (Constants.getImageOf(e) != null) {
				drawRegion(painter, Constants.getImageOf(e), 0, 0, getImageWidth(Constants.getImageOf(e)), getImageHeight(Constants.getImageOf(e)), width, x, y, height);
			}

			// Stamped on every cache-path draw, whether or not an image was drawn.
			e.used = GameState.now() ;
		}
		
	}
}
	
/**
 * Repeats drawSprite's checks and cache side effects without drawing; it returns true for sheet
 * sprites and cached entries holding an image, and false on first sight even when decoding
 * succeeded.
 */
public static boolean isLoaded(int resId) {
	
	int tableIndex = resId;
	int tableLen = Geometry.getTable().length;
	boolean useSpriteSheet = tableIndex < tableLen;
	
	if (useSpriteSheet) {
		useSpriteSheet = Geometry.getTable()[tableIndex][1] < getImageWidth(getImages()[Geometry.getTable()[tableIndex][0]]);
		useSpriteSheet = useSpriteSheet && Geometry.getTable()[tableIndex][3] < getImageWidth(getImages()[Geometry.getTable()[tableIndex][0]]);
		useSpriteSheet = useSpriteSheet && Geometry.getTable()[tableIndex][2] < getImageHeight(getImages()[Geometry.getTable()[tableIndex][0]]);
		useSpriteSheet = useSpriteSheet && Geometry.getTable()[tableIndex][4] < getImageHeight(getImages()[Geometry.getTable()[tableIndex][0]]);
	}
	
	if (!useSpriteSheet) {
		CacheEntry e = (CacheEntry) Guard.get(getCache(), Resources.keyFor(resId));
		if (e == null) {
			// initialize
			e = new CacheEntry();
			GameState.putEntry(getCache(), Resources.keyFor(resId), e);
			e.image = decodeImage(GameState.getBytes(Resources.keyFor(resId)));
			
			if (Constants.getImageOf(e) == null) {
				e.time = GameState.now() ;
				Resources.markUpdated(Guard.cacheKey(), resId);
			}
			
			return false;
		} else {
			if (Constants.getImageOf(e) != null) {
				return true;
			} else if (Constants.getImageOf(e) == null) {
				long timeDelta = GameState.now()  - Geometry.getTimestamp(e);
				if (timeDelta > 60000) {
					e.time = GameState.now() ;
					Resources.markUpdated(Guard.cacheKey(), resId);
					return false;
				}
			}
		}
		return false;
	}
	
	return true;
}

public static void drawRegion(
         Object painter,
         Object image, int x_src,
         int y_src, int width,
         int height, int trans,
         int x_dest, int y_dest,
         int anchor) {
	if (Resources.getFlag() >= 0) {
		((Painter) painter).drawRegion4((Image) image, x_src, y_src, width, height, trans, x_dest, y_dest, anchor);
	}
}

/**
 * The decodeChars helpers run only when getFlagC() is negative and return null otherwise; each
 * decode helper has its own gate and decoder.
 */
public static String decodeCharsA(Object chars, int offset, int key, int id) {
	String str = null;
	if (Constants.getFlagC() < 0) {
		str = Geometry.decodeChars((short[]) chars, offset, key, id);
	}
	return str;
}

public static String decodeCharsB(Object chars, int offset, int key, int id) {
	String str = null;
	if (Constants.getFlagC() < 0) {
		str = Resources.decodeCharsC((short[]) chars, offset, key, id);
	}
	return str;
}

public static String decodeStringA(Object chars, int offset, int key, int id) {
	String str = null;
	if (Guard.checkState() > 0) {
		str = ListUtil.decodeShortString((short[]) chars, offset, key, id);
	}
	return str;
}

public static String decodeStringB(Object chars, int offset, int key, int id) {
	String str = null;
	if (Resources.getFlag() > 0) {
		str = GameState.decodeStringC((short[]) chars, offset, key, id);
	}
	return str;
}

/**
 * Returns 0 when the count is negative, so every XOR with it yields the bare constant.
 */
public static int decodeInt(Object o) {
	int str = 0;
	if (Geometry.getCount() >= 0) {
		str = ListUtil.toInt(o);
	}
	return str;
}

public static Image decodeImage(Object imageBytes) {
	Image image = null;
	if (ListUtil.getState() >= 0) {
		image = ImageDecoder.decode((byte[]) imageBytes);
	}
	return image;
}

public static Image createRgbImage(Object pixels, int width, int height, boolean hasAlpha) {
	Image image = null;
	if (Guard.checkState() >= 0) {
		image = Image.createRGBImage((int[]) pixels, width, height, hasAlpha);
	}
	return image;
}

/**
 * Returns the sheet array only when checkState() is positive, else null.
 */
public static Image[] getImages() {
	Image[] images = null;
	if (Guard.checkState() > 0) {
		images = DrawUtil.images;
	}
	return images;
}

public static Cache getCache() {
	Cache cache = null;
	if (Guard.checkState() >= 0) {
		cache = DrawUtil.cache;
	}
	return cache;
}

public static short[] getShortData() {
	short[] data = null;
	if (Geometry.getCount() > 0) {
		data = DrawUtil.shortData;
	}
	return data;
}

/**
 * Returns column 4, the height drawSprite passes as the source region height.
 */
public static int lookupValue(int key) {
	return Geometry.getTable()[key][4];
}

/**
 * Creates or reuses the entry and replaces its image, without touching its time fields; the bytes
 * are also stored unless store mode is 1.
 */
public static void storeImage(int resId, byte[] imageBytes) {
	CacheEntry e = (CacheEntry) Guard.get(getCache(), Resources.keyFor(resId));
	
	if (e == null) {
		e = new CacheEntry();
		GameState.putEntry(getCache(), Resources.keyFor(resId), e);
	}
	
	e.image = decodeImage(imageBytes);
	
	if (Resources.getStoreMode() != 1) {
		ListUtil.store(Resources.keyFor(resId), imageBytes);
	}
}

/**
 * Removes entries more than 180000 ms past their last update; any exception ends the pass
 * silently, leaving the remaining entries for a later call.
 */
public static void evictStale() {
	
	try {
		Enumeration e = ListUtil.keysOf(getCache());
				
		while (Geometry.hasMore(e)) {
			String key = (String) Resources.nextKey(e);
			CacheEntry ce = (CacheEntry) Guard.get(getCache(), key);
			long elapsed = GameState.now()  - GameState.getLastUpdate(ce);
			
			if (elapsed > 180000) {
				GameState.removeEntry(getCache(), key);
			}
		}
	} catch (Exception e) {
	}
}

public static void releaseImages() {
	images = null;
	Resources.clearAll();
}

/**
 * cinitclone restores shortData and cache, but table and images stay null until reloaded.
 */
public static void clears() {
	cache = null;
	images = null;
	table = null;
	shortData = null;
}

public short posX;

public short posY;

public short posW;

public short posH;

/**
 * Each int is cast to short, so values outside -32768..32767 wrap, e.g. 40000 becomes -25536; posW
 * takes hh and posH takes ww.
 */
public DrawUtil(int width, int height, int hh, int ww) {
	this.posX = (short) width;
	this.posY = (short) height;
	this.posW = (short) hh;
	this.posH = (short) ww;
}
}
