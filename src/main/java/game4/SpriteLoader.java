/*
 * Draws numbered sprite frames, each taken either from a rectangle of one of five atlas images or,
 * when the frame lies past the frame table or outside its atlas bounds, from a per-frame image
 * cache. loadFrameTable reads the rows from a resource named by decoding packedData, and
 * loadImages loads the atlases in the same way. A cache miss first tries bytes stored under the
 * frame's key, then asks Lists.requestLoad for the data, which putImage later decodes into the
 * entry. evictStale prunes old entries. Most helpers act only when a state() check on another
 * class passes.
 */
package game4;

import game.main.Display2;
import game.main.GameMain;
import game.main.Lists;
import game.main.SafeAccessors;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class SpriteLoader {
	/**
	 * Atlas images, indexed by column 0 of a frame row; null after unloadImages or clears until
	 * loadImages runs.
	 */
	private static Image[] images;
	/**
	 * Holds a CacheEntry per frame, keyed by Lists.keyOf(frameNo), for frames that are not found
	 * in an atlas.
	 */
	private static Cache store;
	public short left, top, width, height;
	public static int[][] frames;

	/**
	 * Each argument is cast to short, so values outside -32768..32767 wrap; for example, 40000
	 * becomes -25536.
	 */
	public SpriteLoader(int aleft, int atop, int awidth, int aheight) {
		this.left = (short) aleft;
		this.top = (short) atop;
		this.width = (short) awidth;
		this.height = (short) aheight;
	}

	/**
	 * Exists for its side effect: it loads the frame table when CodecUtil.state() is not negative,
	 * which initialize relies on.
	 */
	public SpriteLoader() {
		loadIfReady();
	}

	/**
	 * The decode helpers receive this whole array plus a delta, shift and cycle value, each formed
	 * by XOR of a constant with a key.
	 */
	private static short[] packedData;

	static {
		Static.regClass(107);
		cinitclone();
	}

	public static void cinitclone() {
		packedData = new short[] {
				529, 599, 595, 601, 529, 636, 599, 601, 526, 528, 590, 592, 601,
				1720, 1790, 1786, 1776, 1720, 1749, 1790, 1776, 1702, 1721, 1767, 1785, 1776,
				1537, 1607, 1603, 1609, 1537, 1644, 1607, 1609, 1564, 1536, 1630, 1600, 1609,
				2889, 2831, 2827, 2817, 2889, 2852, 2831, 2817, 2901, 2888, 2838, 2824, 2817,
				552, 622, 618, 608, 552, 581, 622, 608, 563, 553, 631, 617, 608,
				1195, 1199, 1178, 1196, 1192, 1188, 1186, 1184 };
		// A fresh cache is made here, so calling cinitclone again drops every cached frame.
		store = new Cache();
	}

	/**
	 * The stream starts with a short row count, then one int and four shorts per row. Any
	 * exception goes to ValueAccessors.handleError, and the rows read so far are kept.
	 */
	private static void loadFrameTable() {
		try {
			// Each frame row: image index, x, y, width, height
			byte[] data = SafeAccessors.loadBytes(decodeText(getPackedData(), 0x1ab6c3 ^ toInt(ResourceAccess.getPathDeltaKey()),
					0x1aaeea ^ toInt(CodecUtil.getPathShiftKey()), 0x1acd23 ^ toInt(SafeAccessors.getPathCycleKey())));
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			short count = ValueAccessors.readShort(dis);
			frames = (int[][]) SafeAccessors.newArray(ValueAccessors.arrayType(), new int[] { count, 5 });

			for (int i = 0; i < count; i++) {
				Display2.getFrameTable()[i][0] = Display2.readInt(dis);
				Display2.getFrameTable()[i][1] = ValueAccessors.readShort(dis);
				Display2.getFrameTable()[i][2] = ValueAccessors.readShort(dis);
				Display2.getFrameTable()[i][3] = ValueAccessors.readShort(dis);
				Display2.getFrameTable()[i][4] = ValueAccessors.readShort(dis);
			}
		} catch (Exception e) {
			ValueAccessors.handleError(e);
		}
	}

	/**
	 * Images are cleared first, and the array is assigned only after all five loads, so a throwing
	 * load leaves images null rather than partly filled. Load order fixes atlas indexes 0 to 4.
	 */
	public static void loadImages() {
		images = null;
		Lists.clearAll();
		Image image0 = loadNamedImage(decodeLabel(getPackedData(), 0x1ac189 ^ toInt(Display2.getKeyA()), 0x1ac253 ^ toInt(ResourceAccess.getKeyP()),
				0x1aa5c4 ^ toInt(Display2.getKeyB())));
		Image image1 = loadNamedImage(decodeLabel(getPackedData(), 0xdcd1 ^ toInt(CodecUtil.getKeyK()), 0x1aba65 ^ toInt(CodecUtil.getKeyL()),
				0x1aa12d ^ toInt(CodecUtil.getKeyN())));
		Image image2 = loadNamedImage(decodeTableText(getPackedData(), 0x1ab33e ^ toInt(CodecUtil.getKeyM()), 0x1aa74c ^ toInt(SafeAccessors.getKeyE()),
				0x1ac3e7 ^ toInt(SafeAccessors.getKeyD())));
		Image image3 = loadNamedImage(decodeArray(getPackedData(), 0x1ac603 ^ toInt(ResourceAccess.getKeyQ()), 0xdced ^ toInt(Lists.getKeyJ()),
				0x1ab1d9 ^ toInt(ValueAccessors.getKeyS())));
		Image image4 = loadNamedImage(decodeArray(getPackedData(), 0x1aa731 ^ toInt(SafeAccessors.getKeyH()), 0x1aa74f ^ toInt(Lists.getKeyI()),
				0x1aad03 ^ toInt(SafeAccessors.getKeyG())));
		images = new Image[] { image0, image1, image2, image3, image4 };
		makeImage(new int[] { 0x88000000 }, 1, 1, true);
	}

	public static void loadIfReady() {
		if (CodecUtil.state() >= 0) {
			loadFrameTable();
		}
	}

	/**
	 * Returns column 4 of the frame's row, which the table layout gives as its height; frameNo
	 * must index an existing row.
	 */
	public static int getFrameLayer(int frameNo) {
		return Display2.getFrameTable()[frameNo][4];
	}

	// Drops cached frames whose timestamp is older than 180 seconds
	public static void evictStale() {
		// Entries are judged by loadTime, not usedTime. For example, with now at 200000 and
		// loadTime at 10000, the age of 190000 exceeds 180000 and the key is removed. Any
		// exception ends the sweep silently.
		try {
			Enumeration keys = ResourceAccess.keys(getStore());
			while (Display2.hasNext(keys)) {
				String key = (String) Lists.nextElement(keys);
				CacheEntry image = (CacheEntry) CodecUtil.get(getStore(), key);

				if (SafeAccessors.now() - SafeAccessors.getLoadTime(image) > 180000) {
					SafeAccessors.remove(getStore(), key);
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Reuses or creates the frame's entry and decodes the bytes into it. The raw bytes are also
	 * persisted through ResourceAccess.storeBytes unless Lists.loaderState() is 1. loadTime is
	 * left unchanged.
	 */
	public static void putImage(int frameNo, byte[] data) {
		CacheEntry image = (CacheEntry) CodecUtil.get(getStore(), Lists.keyOf(frameNo));
		if (image == null) {
			image = new CacheEntry();
			SafeAccessors.put(getStore(), Lists.keyOf(frameNo), image);
		}
		image.image = decodeImage(data);
		if (Lists.loaderState() == 1) {
		} else {
			ResourceAccess.storeBytes(Lists.keyOf(frameNo), data);
		}
	}

	public static void drawFrame(ScaledGraphics g, int frameNo, int offsetX, int offsetY, int transform, int anchor) {
		// Frames outside the loaded atlases come from the cache, requested at most once a minute
		if (frameNo >= Display2.getFrameTable().length
				|| Display2.getFrameTable()[frameNo][1] >= imageWidth(getImages()[Display2.getFrameTable()[frameNo][0]])
				|| Display2.getFrameTable()[frameNo][3] >= imageWidth(getImages()[Display2.getFrameTable()[frameNo][0]])
				|| Display2.getFrameTable()[frameNo][2] >= imageHeight(getImages()[Display2.getFrameTable()[frameNo][0]])
				|| Display2.getFrameTable()[frameNo][4] >= imageHeight(getImages()[Display2.getFrameTable()[frameNo][0]])) {
			// Testing frameNo against the table length first keeps the row lookups in the
			// condition from reading past the table. On the first lookup of a key, the entry is
			// filled from bytes stored under that key; only when that decode yields no image is
			// loadTime set and a load requested.
			CacheEntry image = (CacheEntry) CodecUtil.get(getStore(), Lists.keyOf(frameNo));

			if (image == null) {
				image = new CacheEntry();
				SafeAccessors.put(getStore(), Lists.keyOf(frameNo), image);
				image.image = decodeImage(SafeAccessors.loadBytes(Lists.keyOf(frameNo)));
				if (ValueAccessors.getImage(image) == null) {
					image.loadTime = SafeAccessors.now();
					Lists.requestLoad(CodecUtil.getLoaderTag(), frameNo);
				}
			} else {
				// A frame still without an image is requested again only once more than 60000 ms
				// have passed since its loadTime.
				if (ValueAccessors.getImage(image) == null && SafeAccessors.now() - SafeAccessors.getLoadTime(image) > 60000) {
					image.loadTime = SafeAccessors.now();
					Lists.requestLoad(CodecUtil.getLoaderTag(), frameNo);
				}
			}
			if (image != null) {
				if (ValueAccessors.getImage(image) != null)
				drawRegion(g, ValueAccessors.getImage(image), 0, 0, imageWidth(ValueAccessors.getImage(image)), imageHeight(ValueAccessors.getImage(image)), transform, offsetX, offsetY, anchor);

				// usedTime is updated even when nothing was drawn because the image is still
				// missing.
				image.usedTime = SafeAccessors.now();
			}
		} else
			drawRegion(g, getImages()[Display2.getFrameTable()[frameNo][0]], Display2.getFrameTable()[frameNo][1], Display2.getFrameTable()[frameNo][2], Display2.getFrameTable()[frameNo][3],
					Display2.getFrameTable()[frameNo][4], transform, offsetX, offsetY, anchor);
	}

	/**
	 * Follows the same lookup as drawFrame but draws nothing. It returns false while a frame outside
	 * the atlases has no image yet.
	 */
	public static boolean isFrameReady(int frameNo) {
		if (frameNo >= Display2.getFrameTable().length || Display2.getFrameTable()[frameNo][1] >= imageWidth(getImages()[Display2.getFrameTable()[frameNo][0]])
				|| Display2.getFrameTable()[frameNo][3] >= imageWidth(getImages()[Display2.getFrameTable()[frameNo][0]])
				|| Display2.getFrameTable()[frameNo][2] >= imageHeight(getImages()[Display2.getFrameTable()[frameNo][0]])
				|| Display2.getFrameTable()[frameNo][4] >= imageHeight(getImages()[Display2.getFrameTable()[frameNo][0]])) {
			CacheEntry image = (CacheEntry) CodecUtil.get(getStore(), Lists.keyOf(frameNo));

			if (image == null) {
				image = new CacheEntry();
				SafeAccessors.put(getStore(), Lists.keyOf(frameNo), image);
				image.image = decodeImage(SafeAccessors.loadBytes(Lists.keyOf(frameNo)));
				if (ValueAccessors.getImage(image) == null) {
					image.loadTime = SafeAccessors.now();
					Lists.requestLoad(CodecUtil.getLoaderTag(), frameNo);
				}
				// A new entry reports false on this call even when stored bytes produced an image;
				// a later call finds the image and returns true.
				return false;
			} else {
				if (ValueAccessors.getImage(image) != null) {
					return true;
				} else if (ValueAccessors.getImage(image) == null && SafeAccessors.now() - SafeAccessors.getLoadTime(image) > 60000) {
					image.loadTime = SafeAccessors.now();
					Lists.requestLoad(CodecUtil.getLoaderTag(), frameNo);
					return false;
				}
			}
			return false;
		}
		// Atlas frames and cached images return true.
		return true;
	}

	/**
	 * Only the atlas images and Lists are cleared; the frame table and the cache stay as they are.
	 */
	public static void unloadImages() {

		images = null;
		Lists.clearAll();
	}

	/**
	 * Drops all static state. cinitclone restores packedData and a new cache, after which the
	 * frame table and images must be loaded again.
	 */
	public static void clears() {
		store = null;
		images = null;
		frames = null;
		packedData = null;
	}

	public static void initialize() {
		new SpriteLoader();
	}

	/**
	 * Each helper below acts only when some class's state() passes its test, and otherwise returns
	 * 0 or null or does nothing. The tests differ: imageWidth needs ResourceAccess.state() > 0
	 * while imageHeight needs >= 0, so a state of 0 gives a width of 0 but a real height.
	 */
	public static void drawRegion(Object g, Object src, int xSrc, int ySrc, int width, int height, int transform, int xDest, int yDest, int anchor) {
		if (Lists.state() >= 0)
			((ScaledGraphics) g).drawRegion5((Image) src, xSrc, ySrc, width, height, transform, xDest, yDest, anchor);
	}

	public static int imageWidth(Object img) {
		if (ResourceAccess.state() > 0) {
			return ((Image) img).getWidth();
		} else
			return 0;
	}

	public static int toInt(Object param) {
		if (Display2.state() >= 0)
			return ResourceAccess.toInt(param);
		else
			return 0;
	}

	public static int imageHeight(Object img) {
		if (ResourceAccess.state() >= 0) {
			return ((Image) img).getHeight();
		} else
			return 0;
	}

	public static Image decodeImage(Object bytes) {
		if (ResourceAccess.state() >= 0) {
			return ImageDecoder.decode((byte[]) bytes);
		} else
			return null;
	}

	public static Cache getStore() {
		if (CodecUtil.state() >= 0) {
			return store;
		} else
			return null;
	}

	public static short[] getPackedData() {
		if (Display2.state() > 0) {
			return packedData;
		} else
			return null;
	}

	public static String decodeText(Object chars, int delta, int shift, int cycle) {
		if (CodecUtil.state() > 0) {
			return ResourceAccess.decodeString((short[]) chars, delta, shift, cycle);
		} else
			return null;
	}

	/**
	 * Decodes only when ValueAccessors.state() is negative, the opposite sense of most other
	 * helpers; decodeArray uses the same test.
	 */
	public static String decodeTableText(Object chars, int delta, int shift, int cycle) {
		if (ValueAccessors.state() < 0) {
			return Display2.decodeTable((short[]) chars, delta, shift, cycle);
		} else
			return null;
	}

	public static String decodeLabel(Object chars, int delta, int shift, int cycle) {
		if (Lists.state() > 0) {
			return SafeAccessors.decodeLabel((short[]) chars, delta, shift, cycle);
		} else
			return null;
	}

	/**
	 * Builds an x by y image from int ARGB pixels; when transparency is true, the alpha byte of
	 * each pixel is kept.
	 */
	public static Image makeImage(Object imageData, int x, int y, boolean transparency) {
		if (CodecUtil.state() >= 0) {
			return Image.createRGBImage((int[]) imageData, x, y, transparency);
		} else
			return null;
	}

	public static Image loadNamedImage(Object filename) {
		if (ResourceAccess.state() > 0) {
			return GameMain.loadImage((String) filename);
		}
		return null;
	}

	public static Image[] getImages() {
		if (CodecUtil.state() > 0)
			return images;
		else
			return null;
	}

	public static String decodeArray(Object chars, int delta, int shift, int cycle) {
		if (ValueAccessors.state() < 0) {
			return Lists.decodeChars((short[]) chars, delta, shift, cycle);
		} else
			return null;
	}
}
