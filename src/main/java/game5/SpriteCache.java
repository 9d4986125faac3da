/*
 * Draws sprite frames either from preloaded atlas images, using rows of the table from
 * AppConstants.getFrameTable() (image index, x, y, width, height), or, when the frame id or its
 * values fall outside the atlas image, from a per-frame CacheMap entry decoded from stored bytes.
 * drawFrame and isFrameReady share the same lookup: a missing entry is created and decoded at
 * once, and an entry with no image requests a load through StringConstants.touch at most once per
 * 60000 ms. storeImage fills entries as bytes arrive, and expireEntries drops entries by their
 * load time. Most accessors return their value only when a state check passes, and otherwise
 * return null or 0.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameCanvas;
import app.main4.StringConstants;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class SpriteCache 
{ 
    /**
     * Maps StringConstants.keyFor(frameId) to a CacheEntry holding that frame's image and
     * timestamps.
     */
    private static CacheMap cache;
    
	private static Image[] images;//스프라이트 이미지  
    /**
     * Filled by loadFrameTable with one row of five ints per frame.
     */
    public static int[][] frameTable;
    
    private static short[]encodedData;
    static
    {
        Static.regClass(107);
        cinitclone();
    }

    /**
     * A new CacheMap replaces the old one, so calling this again drops every cached entry.
     */
    public static void cinitclone()
    {
encodedData = new short []{529, 599, 595, 601, 529, 636, 599, 601, 526, 528, 590, 592, 601, 1720, 1790, 1786, 
    	1776, 1720, 1749, 1790, 1776, 1702, 1721, 1767, 1785, 1776, 1537, 1607, 1603, 1609, 1537, 
    	1644, 1607, 1609, 1564, 1536, 1630, 1600, 1609, 2889, 2831, 2827, 2817, 2889, 2852, 2831, 
    	2817, 2901, 2888, 2838, 2824, 2817, 552, 622, 618, 608, 552, 581, 622, 608, 563, 553, 631, 
    	617, 608, 1195, 1199, 1178, 1196, 1192, 1188, 1186, 1184};
    cache =
    new CacheMap ();
}
    /**
     * Set only by the four-argument constructor; nothing else in this class reads them.
     */
    public short clipX, clipY, clipW, clipH; 

    public SpriteCache() 
    { 
        // Constructing an instance is what loads the frame table, which is why reset just creates
        // one.
        initIfReady(); 
    } 

    public SpriteCache(int x, int y, int w, int h) 
    { 
        // The cast keeps the low 16 bits, so 40000 is stored as -25536.
        clipX = (short) (short)x; 
        clipY = (short) (short)y; 
        clipW = (short) (short)w; 
        clipH = (short) (short)h; 
    } 
   
    public static int getFrameFlags(int frameId) 
    { 
        // Returns column 4, the same value drawFrame passes as the region height.
        return AppConstants.getFrameTable()[frameId][4]; 
    } 

    public static void expireEntries() 
    { 
        try
        { 
			// Any exception ends the sweep without a report, leaving the remaining entries for the
			// next call.
			Enumeration    keyEnum = ListUtil.keys (getCache ());
			while (AppConstants.hasMore (keyEnum))
			{
				String key =
					(String) StringConstants.nextKey (keyEnum);
				CacheEntry e =
					(CacheEntry) Buffers.get (getCache (), key);
				// An entry whose load time is 1000 is removed on the first sweep after the clock
				// passes 181000.
				if (Game.currentTime () - Game.getLoadTime (e) > 180000)
				{
					Game.remove (getCache (), key);
				}
			}
        } 
        catch(Exception x) 
        { 
        } 
    } 

    public static void storeImage(int frameId, byte[] data) 
    { 
        // Reuses an entry made by an earlier draw request, so drawFrame picks up the image on its
        // next call.
        CacheEntry e = (CacheEntry)Buffers.get(getCache(), StringConstants.keyFor(frameId)); 
        if(e == null) 
        { 
            e = new CacheEntry(); 
            Game.put(getCache(), StringConstants.keyFor(frameId), e); 
        } 
        e.image = decodeImage(data); 

        // In mode 1 the image is only kept in memory; otherwise the raw bytes are also stored
        // under the same key.
        if(StringConstants.mode() != 1) 
            ListUtil.putBytes(StringConstants.keyFor(frameId), data); 
    } 

    public static void drawFrame(ScaledGraphics g, int frameId, int x, int y, int transform, int anchor) 
    { 
    	// frames that do not fit the atlas are loaded on demand through the cache
    	if (frameId >= AppConstants.getFrameTable().length||
			AppConstants.getFrameTable()[frameId][1] >=
			getImageWidth(getImages()[AppConstants.getFrameTable()[frameId][0]]) ||
			AppConstants.getFrameTable()[frameId][3] >=
			getImageWidth(getImages()[AppConstants.getFrameTable()[frameId][0]]) ||
			AppConstants.getFrameTable()[frameId][2] >=
			getImageHeight(getImages()[AppConstants.getFrameTable()[frameId][0]]) ||
			AppConstants.getFrameTable()[frameId][4] >=
			getImageHeight(getImages()[AppConstants.getFrameTable()[frameId][0]]))
		{
			CacheEntry e1 =
				(CacheEntry) Buffers.get (getCache (), StringConstants.keyFor (frameId));
			if (e1 == null)
			{
				e1 = new CacheEntry ();
				Game.put (getCache (), StringConstants.keyFor (frameId), e1);
				// The entry is stored before decoding, so a failed decode still leaves an entry
				// that later calls rate-limit.
				e1.image =
					decodeImage (Game.decodeBytes (StringConstants.keyFor (frameId)));
				if (Fields.getImage (e1) == null)
				{
					e1.loadTime = Game.currentTime ();
					StringConstants.touch (Buffers.defaultTag (), frameId);
				}
			}
			else
			{
				if (Fields.getImage (e1) == null)
				{
					// A cached entry with no image asks for a reload only 60000 ms after its last
					// request, which limits repeated requests for the same frame.
					if (Game.currentTime () -
						Game.getLoadTime (e1) > 60000)
					{
						e1.loadTime = Game.currentTime ();
						StringConstants.touch (Buffers.defaultTag (), frameId);
					}
				}
			}

			// e1 is never null here, because both branches above assign it.
			if (e1 != null)
			{
				if (Fields.getImage (e1) != null)
				{
					drawRegion(g, Fields.getImage (e1), 0, 0,
						getImageWidth (Fields.getImage (e1)),
						getImageHeight (Fields.getImage (e1)),
						transform, x, y, anchor);
				}
				// lastUsed is set even when nothing was drawn.
				e1.lastUsed = Game.currentTime ();
			}
		}
		else
		{
			// Columns 1 to 4 give the source x, y, width and height inside the atlas image chosen
			// by column 0.
			drawRegion(g, getImages ()[AppConstants.getFrameTable ()[frameId][0]],
				AppConstants.getFrameTable ()[frameId][1], AppConstants.getFrameTable ()[frameId][2],
				AppConstants.getFrameTable ()[frameId][3], AppConstants.getFrameTable ()[frameId][4], transform, x,
				y, anchor);
        } 
    }

	/**
	 * Runs the same bounds check and cache steps as drawFrame but draws nothing. It returns true
	 * for atlas frames and for cached frames that have an image, and false otherwise.
	 */
	public static boolean isFrameReady(int frameId)
	{
		if (frameId >=
			AppConstants.getFrameTable ().length ||
			AppConstants.getFrameTable ()[frameId][1] >=
			getImageWidth (getImages ()
				[AppConstants.getFrameTable ()[frameId][0]]) ||
			AppConstants.getFrameTable ()[frameId][3] >=
			getImageWidth (getImages ()
				[AppConstants.getFrameTable ()[frameId][0]]) ||
			AppConstants.getFrameTable ()[frameId][2] >=
			getImageHeight (getImages ()
				[AppConstants.getFrameTable ()[frameId][0]]) ||
			AppConstants.getFrameTable ()[frameId][4] >=
			getImageHeight (getImages ()
				[AppConstants.getFrameTable ()[frameId][0]]))
		{
			CacheEntry e =
				(CacheEntry) Buffers.get (getCache (), StringConstants.keyFor (frameId));
			if (e == null)
			{
				e = new CacheEntry ();
				Game.put (getCache (), StringConstants.keyFor (frameId), e);
				e.image =
					decodeImage (Game.decodeBytes (StringConstants.keyFor(frameId)));
				if (Fields.getImage (e) == null)
				{
					e.loadTime = Game.currentTime ();
					StringConstants.touch (Buffers.defaultTag (), frameId);
				}
				// A new entry returns false even when its image decoded, so the first query for a
				// frame is false and a later one returns true.
				return false;
			}
			if (Fields.getImage (e) != null)
			{
				return true;
			}
			// An entry with no image is not ready; a new load is requested 60000 ms after the last.
			if (Fields.getImage (e) == null)
			{
				if (Game.currentTime () -
					Game.getLoadTime (e) > 60000)
				{
					e.loadTime = Game.currentTime ();
					StringConstants.touch (Buffers.defaultTag (), frameId);
					return false;
				}
			}
			return false;
		}
		return true;
	}
 
    /**
     * drawFrame's bounds check reads getImages(), so loadImages must run before the next draw.
     */
    public static void releaseImages() 
    { 
        images = null; 
        StringConstants.clearCache(); 
    } 

    public static void loadImages() 
    { 
        // The old array and the StringConstants cache are cleared before the new images are built.
        images = null; 
        StringConstants.clearCache(); 
        images = new Image[] { 
			loadNamedImage (decodeTextA (getEncodedData (),
				0x1ac189 ^ toInt (AppConstants.getKeyA ()),
				0x1ac253 ^ toInt (ListUtil.getKeyB ()),
				0x1aa5c4 ^ toInt (AppConstants.getBaseKey0 ()))),
        		loadNamedImage (decodeTextA(getEncodedData(), 0xdcd1 ^ 
				toInt (Buffers.getKeyC ()), 0x1aba65 ^
				toInt (Buffers.getKeyD ()), 0x1aa12d ^ 
				toInt (Buffers.getBaseKey1 ()))), loadNamedImage 
        		(decodeTextB(getEncodedData(), 0x1ab33e ^ 
				toInt (Buffers.getKeyE ()), 0x1aa74c ^ 
				toInt (Game.getKeyF()), 0x1ac3e7 ^ toInt (Game.getBaseKey2 
				()))), loadNamedImage (decodeTextC (getEncodedData(), 
				0x1ac603 ^ toInt (ListUtil.getKeyG ()), 0xdced ^
				toInt (StringConstants.getKeyH ()), 0x1ab1d9 ^ 
				toInt (Fields.getBaseKey3 ()))),
				loadNamedImage (decodeTextC (getEncodedData(), 0x1aa731 ^
				toInt (Game.getKeyI ()), 0x1aa74f ^ 
				toInt (StringConstants.getKeyJ ()), 0x1aad03 ^ 
				toInt (Game.getBaseKey4 ())))};
        int[] rgbData =
        {
        	-2013265920
        };
        createRgbImage (rgbData, 1, 1, true);
    } 

    /**
     * Reloads the frame table as a side effect of the constructor; the instance itself is not
     * kept.
     */
    public static void reset() 
    { 
        new SpriteCache(); 
    } 

    private static void loadFrameTable() 
    { 
        try
        { 
			DataInputStream input =
				new DataInputStream (new ByteArrayInputStream
				(Game.decodeBytes (decodeTextD (getEncodedData(), 
				0x1ab6c3 ^ toInt (ListUtil.getKeyK ()), 
				0x1aaeea ^ toInt (Buffers.getKeyL ()), 
				0x1acd23 ^ toInt (Game.getBaseKey5())))));
			// The stream holds a short row count followed, per row, by one byte and four shorts.
			short count = Fields.readShort (input);
			frameTable =
				(int[][])
				Game.newArray (Fields.intArrayClass (),
				new int[]{count, 5});
			for (
				int i = 0; i < count; i++)
			{
				AppConstants.getFrameTable ()
				[i][0] = AppConstants.readByte (input);
				AppConstants.getFrameTable () [i][1] =
					Fields.readShort (input);
				AppConstants.getFrameTable () [i][2] =
					Fields.readShort (input);
				AppConstants.getFrameTable () [i][3] =
					Fields.readShort (input);
				AppConstants.getFrameTable () [i][4] =
					Fields.readShort (input);
			}
			
        } 
        catch(Exception x) 
        { 
            // The error is printed and not rethrown, so callers go on with whatever table state
            // exists.
            Fields.printError(x); 
        } 
    } 

	public static Image loadNamedImage(Object name)
	{
		// Returns null when stateB() is 0 or less, so that slot of the images array holds null.
		return ListUtil.stateB () > 0 ? GameCanvas.loadImage ((String)name)
			: null;
    } 

	public static CacheMap getCache()
	{
		// When stateA() is negative this returns null, and callers that pass it to Buffers.get or
		// Game.put receive that null.
		return Buffers.stateA () >= 0 ? cache : null;
	}

	public static int getImageWidth(Object image)
	{
		// When stateB() is 0 or less the width is 0, so any non-negative column in drawFrame's
		// check sends the frame to the cache path.
		return ListUtil.stateB () > 0 ? ((javax.microedition.lcdui.Image)
			image).getWidth () : 0;
	}

    public static void initIfReady() 
    { 
        if(Buffers.stateA() >= 0) 
            loadFrameTable(); 
    } 

	public static Image decodeImage(Object data)
	{
		return ListUtil.stateB () >= 0 ? ImageDecoder.decode ((byte[]) data)
			: null;
    } 

	public static String decodeTextD(Object encoded, int base, int key,
		int stride)
	{
		return Buffers.stateA () > 0 ? ListUtil.decodeShortsD ((short[])
			encoded, base, key, stride) : null;
	}

	public static String decodeTextA(Object encoded, int base, int key,
		int stride)
	{
		return StringConstants.stateC () > 0 ? Game.decodeShortsB ((short[])
			encoded, base, key, stride) : null;
	}

	public static void drawRegion(Object g, Object image, int x, int y, int w,
		int h, int transform, int dx, int dy, int anchor)
	{
		// When stateC() is negative, nothing is drawn and no error is raised.
		if (StringConstants.stateC () >= 0)
		{
			((ScaledGraphics) g).drawRegion6
				((javax.microedition.lcdui.Image) image, x, y, w, h, transform, dx,
				dy, anchor);
		}
	}

	public static short[] getEncodedData()
	{
		return AppConstants.encodedReady () >
			0 ? SpriteCache.encodedData : null;
	}

	public static String decodeTextB(Object encoded, int base, int key, int stride)
	{
		return Fields.stateE () < 0 ? AppConstants.decodeShortsA ((short[]) encoded,
			base, key, stride) : null;
    } 

	public static Image[] getImages()
	{
		return Buffers.stateA () > 0 ? SpriteCache.images : null;
	}

	public static Image createRgbImage(Object rgb, int width, int height, boolean processAlpha)
	{
		return Buffers.stateA () >= 0 ? Image.createRGBImage ((int[]) rgb, width, height, processAlpha)
						  : null;
	}

	/**
	 * When encodedReady() is negative this returns 0, so the XOR in loadImages leaves just its
	 * constant.
	 */
	public static int toInt(Object value)
	{
		return AppConstants.encodedReady () >=
			0 ? ListUtil.unboxInt (value) : 0;
	}

	public static int getImageHeight(Object image)
	{
		return ListUtil.stateB () >= 0 ? ((javax.microedition.lcdui.Image)
			image).getHeight () : 0;
	}

	public static String decodeTextC(Object encoded, int base, int key, int stride)
	{
		return Fields.stateE () < 0 ? StringConstants.decodeShortsC ((short[]) encoded,
			base, key, stride) : null;
    } 

    /**
     * cinitclone restores encodedData and the cache, but images and frameTable stay null until
     * loadImages and loadFrameTable run.
     */
    public static void clears() 
    { 
        cache = null; 
        images = null; 
        frameTable = null; 
		encodedData = null;
    } 
}
