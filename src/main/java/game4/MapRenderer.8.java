/*
 * Holds a set of shared static fields (counters, flags, images, buffers, lookup arrays and two
 * GameScreen references) and has no instance members. Other code reads and writes the public
 * fields directly. The private fields are touched only by the reset routine here. clears() returns
 * every field to the state its declaration gives, and rethrow$ lets a caller throw any Throwable
 * from a method that declares no checked exceptions.
 */
package game4;
import javax.microedition.lcdui.Image;

public final class MapRenderer {
	private static int aCount = 0;
	private static int bCount = 0;
	public static byte frameDelay = 0;
	public static int levelIndex = 0;
	public static GameScreen mainScreen;
	public static ItemList mainItems;
	private static Object syncLock = null;
	public static String currentMapName = null;
	public static Image spriteImage = null;
	public static short shortSetting = (short)0;
	public static boolean busy = false;
	public static char[] charBuffer = null;
	public static int[] intBuffer = null;
	public static String[] mapNames = null;
	private static Image[] imageList = null;
	private static short[] nodeTileIndex = null;
	private static boolean[] flagArray = null;
	private static byte[][] byteRows = null;
	private static short[][] nodeLinks = null;
	public static byte baseTileSize = 0;
	public static int cellHeight = 0;
	public static GameScreen backSprite = null;
	public static String mapTitle = null;
	private static Image backgroundImage = null;
	public static short scrollSpeed = 0;
	public static boolean secondaryFlag = false;
	private static int[] intBufferB = null;
	private static Image[] imageListB = null;
	public static byte byteC = 0;
	public static int secondaryValue = 0;
	private static Image cursorImage = null;
	private static int[] secondaryIntArray = null;
	public static byte byteD = 0;
	public static int counter = 0;
	private static Image cursorImage2 = null;
	public static int exitIndex = 0;
	private static Image frameImage = null;
	public static int counterF = 0;
	private static Image bannerImage = null;
	public static int counterG = 0;
	private static Image panelImage = null;
	public static int counterH = 0;
	private static Image buttonImage = null;
	/**
	 * From here on the fields have no initializer and start at Java's zero or null defaults, which
	 * is the same state clears() writes back.
	 */
	public static int counterI;
	public static int counterJ;
	public static int counterK;
	public static int cameraOffset;
	public static int counterM;
	public static int counterN;
	public static int counterO;
	public static int counterP;
	public static int activeNode;
	private static int drawX;
	private static int drawY;
	private static short[] nodeTable;
	private static int cameraY;
	private static int pendingMode;
	private static int pixelX;
	private static int scrollX;
	private static int cameraX;
	private static int scrollY;
	private static int edgeCount;

	// Resets every static field to its default value.
	public static void clears() {
		// Primitives go back to zero or false. Image, array and object references are set to null,
		// so anything they alone referenced can be garbage collected.
		aCount = 0;
		bCount = 0;
		frameDelay = 0;
		levelIndex = 0;
		// Once this runs, code that dereferences mainScreen or mainItems before assigning them
		// again gets a NullPointerException.
		mainScreen = null;
		mainItems = null;
		syncLock = null;
		currentMapName = null;
		spriteImage = null;
		shortSetting = 0;
		busy = false;
		charBuffer = null;
		intBuffer = null;
		mapNames = null;
		imageList = null;
		nodeTileIndex = null;
		flagArray = null;
		byteRows = null;
		nodeLinks = null;
		baseTileSize = 0;
		cellHeight = 0;
		backSprite = null;
		mapTitle = null;
		backgroundImage = null;
		scrollSpeed = 0;
		secondaryFlag = false;
		intBufferB = null;
		imageListB = null;
		byteC = 0;
		secondaryValue = 0;
		cursorImage = null;
		secondaryIntArray = null;
		byteD = 0;
		counter = 0;
		cursorImage2 = null;
		exitIndex = 0;
		frameImage = null;
		counterF = 0;
		bannerImage = null;
		counterG = 0;
		panelImage = null;
		counterH = 0;
		buttonImage = null;
		counterI = 0;
		counterJ = 0;
		counterK = 0;
		cameraOffset = 0;
		counterM = 0;
		counterN = 0;
		counterO = 0;
		counterP = 0;
		activeNode = 0;
		drawX = 0;
		drawY = 0;
		nodeTable = null;
		cameraY = 0;
		pendingMode = 0;
		pixelX = 0;
		scrollX = 0;
		cameraX = 0;
		scrollY = 0;
		edgeCount = 0;
	}

	// Throws any throwable unchecked.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// T is erased at runtime, so the cast checks nothing and the same object is thrown with
		// its type and stack trace intact. Callers infer T as an unchecked type, so they need no
		// throws clause. The RuntimeException return type lets a caller write "throw rethrow$(e)"
		// so the compiler sees the path end, though the method never returns normally. A null
		// argument makes this throw a NullPointerException instead.
		throw (T) thrown;
	}
}
