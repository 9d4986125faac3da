/*
 * Caches Sprite images and DataRecord objects in maps keyed through Resources.keyOf, loading
 * images on demand. getEntry returns a cached image at once. Otherwise it builds a resource path
 * from the shared lookup table and reads it, then falls back to a named image load and a loader
 * request, with a retry timer kept in the entry's timestamp. storeBytes fills the same map from
 * bytes supplied by its caller, and clears drops the statics that cinitclone sets.
 */
package game3;

import app.main3.GameScreen;
import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

import javax.microedition.lcdui.Image;

public final class ResourceCache {
	public static Cache pageCache;
	public static Cache imageCache;
	private static short[] lookupTable;

	static {
		Static.regClass(1);
		cinitclone();
	}

	public static void cinitclone() {
		lookupTable = new short[] {3197, 3198, 3198, 3197, 3195, 3180, 3128, 587, 513, 514, 514, 571, 517, 529, 528, 523, 587,
				1146, 1060, 1082, 1075};
		pageCache = new Cache();
		imageCache = new Cache();
	}

	/**
	 * Returns null only when a step throws; otherwise it returns the entry even if its image is
	 * still null, so callers must check the image.
	 */
	public static Sprite getEntry(short resourceIndex) {
		Sprite result;
		try {
			Sprite entry = (Sprite) Guard.get(GameState.entryMap(), Resources.keyOf(resourceIndex));
			if (entry != null && Guard.imageOf(entry) != null) {
				return entry;
			}
			// A new entry is registered before loading so that later calls and storeBytes find the
			// same object and its timestamp.
			if (entry == null) {
				entry = new Sprite();
				GameState.put(GameState.entryMap(), Resources.keyOf(resourceIndex), entry);
			}
			short[] table = lookupTableOrNull();
			int pathKey = hashOf(Constants.pathKeySeed());
			entry.image = imageFromBytes(GameState.readResource(Constants.textOf(Geometry.append(new StringBuffer(decodeGeometry(table,
					0x1abe9f ^ hashOf(Guard.pathOffsetSeed()),
					0x1ab660 ^ hashOf(ConfigAccess.pathLengthSeed()), 0x1ab19d ^ pathKey)), resourceIndex))));
			result = entry;
			// the fallback load is tried at most once every 10 seconds
			if (Guard.imageOf(entry) == null
					&& GameState.nowMillis() / 1000L - ConfigAccess.timestampOf(entry) > 10L) {
				// Stamping first, in whole seconds, starts the 10-second window even if both loads
				// below fail; a stamp of 100 blocks retries until the clock reads 111.
				entry.timestamp = (int) (GameState.nowMillis() / 1000L);
				if (resourceIndex >= 0) {
					short[] retryTable = lookupTableOrNull();
					int retryKey = hashOf(ConfigAccess.retryKeySeed());
					StringBuffer nameBuffer = Geometry.append(new StringBuffer(decodeA(retryTable,
							0x1aa784 ^ hashOf(GameState.retryOffsetSeed()),
							0x1ac980 ^ hashOf(Constants.retryLengthSeed()), 0xde3b ^ retryKey)), resourceIndex);
					short[] suffixTable = lookupTableOrNull();
					int suffixKey = hashOf(ConfigAccess.suffixKeySeed());
					entry.image = loadImageNamed(Constants.textOf(Guard.append(nameBuffer,
							decodeB(suffixTable, 0x1aba17 ^ hashOf(Geometry.suffixOffsetSeed()),
									0x1abac1 ^ hashOf(Geometry.suffixLengthSeed()), 0x1ab775 ^ suffixKey))));
				}
				if (Guard.imageOf(entry) == null
						&& ConfigAccess.isReady(Resources.loaderState())) {
					Constants.requestImage(Guard.table(), resourceIndex);
					// Restamped after the request so the next fallback waits another 10 seconds.
					entry.timestamp = (int) (GameState.nowMillis() / 1000L);
				}
				GameState.nowMillis();
				result = entry;
			}
		} catch (Exception stateException) {
			result = null;
		}
		return result;
	}

	public static DataRecord getRecord(short codeIndex) {
		DataRecord metadata = (DataRecord) Guard.get(Guard.recordMap(), Resources.keyOf(codeIndex));
		// On a miss the new record is stored and Guard.table() is touched for this index; a hit
		// touches nothing.
		if (metadata == null) {
			metadata = new DataRecord();
			GameState.put(Guard.recordMap(), Resources.keyOf(codeIndex), metadata);
			ConfigAccess.touch(Guard.table(), codeIndex);
		}
		return metadata;
	}

	public static void storeBytes(short index, byte[] data) {
		try {
			Sprite entry = (Sprite) Guard.get(GameState.entryMap(), Resources.keyOf(index));
			if (entry == null) {
				entry = new Sprite();
			}
			GameState.put(GameState.entryMap(), Resources.keyOf(index), entry);
			// Empty data stores no image but stamps the entry, which holds off getEntry's fallback
			// load for 10 seconds; any exception, including one from a null array, is swallowed.
			if (data.length > 0) {
				entry.image = imageFromRange(data, 0, data.length);
			} else {
				entry.timestamp = (int) (GameState.nowMillis() / 1000L);
			}
			GameState.nowMillis();
		} catch (Exception storeException) {
		}
	}

	public static String decodeA(Object hashTable, int h1, int h2, int h3) {
		String result;
		if (Resources.getLevel() > 0) {
			result = ConfigAccess.toStringOf((short[]) hashTable, h1, h2, h3);
		} else {
			result = null;
		}
		return result;
	}

	public static String decodeB(Object hashTable, int h1, int h2, int h3) {
		String result;
		if (Resources.getLevel() >= 0) {
			result = Constants.makeString((short[]) hashTable, h1, h2, h3);
		} else {
			result = null;
		}
		return result;
	}

	public static Image imageFromBytes(Object byteHolder) {
		Image img;
		if (Guard.readyCount() > 0) {
			img = ImageLoader.fromBytes((byte[]) byteHolder);
		} else {
			img = null;
		}
		return img;
	}

	public static Image imageFromRange(Object byteHolder, int offset, int length) {
		Image img;
		if (Guard.readyCount() > 0) {
			img = Image.createImage((byte[]) byteHolder, offset, length);
		} else {
			img = null;
		}
		return img;
	}

	/**
	 * Returns 0 whenever Guard.readyCount() is not positive, so the XOR keys built in getEntry
	 * then reduce to their constants.
	 */
	public static int hashOf(Object item) {
		int hashVal;
		if (Guard.readyCount() > 0) {
			hashVal = ConfigAccess.hashOf(item);
		} else {
			hashVal = 0;
		}
		return hashVal;
	}

	public static String decodeGeometry(Object hashTable, int h1, int h2, int h3) {
		String result;
		if (Geometry.gate() > 0) {
			result = Geometry.toText((short[]) hashTable, h1, h2, h3);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Returns null while Constants.gate() is positive, and also after clears has run.
	 */
	public static short[] lookupTableOrNull() {
		return (Constants.gate() > 0) ? null : lookupTable;
	}

	public static Image loadImageNamed(Object path) {
		Image img;
		if (Constants.gate() < 0) {
			img = GameScreen.loadImage((String) path);
		} else {
			img = null;
		}
		return img;
	}

	public static void clears() {
		pageCache = null;
		imageCache = null;
		lookupTable = null;
	}
}
