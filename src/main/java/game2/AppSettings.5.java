/*
 * Keeps the game's shared state in static fields, so code reads and writes values such as lives,
 * level, scores, images and screens directly instead of passing them around. clears puts every
 * field back to its Java default of zero, false or null. A generic helper lets a checked throwable
 * be thrown from a method that does not declare it.
 */
package game2;
import javax.microedition.lcdui.Image;

/**
 * Declared final, so no subclass can add to this state, and all its members are static.
 */
public final class AppSettings{
	
	private static int animTimerX;
	private static int mode;
	public static byte mode2;
	public static int mapWidth;
	public static GameScreen imageBank;
	public static ItemList palette;

	private static Object canvasHandle;
	public static String title;
	public static Image background;
	
	public static short speed;
	public static boolean paused;

	public static char[] glyphs;
	public static int[] scores;
	public static String[] labels;
	private static Image[] tileImages;
	private static short[] offsets;
	private static boolean[] flags;
	private static byte[][] layerChunks;
	private static short[][] mapData;
	
	public static byte bankIndex;
	public static int currentLevel;
	public static GameScreen activeMenu;
	public static String message;
	private static Image background2;
	public static short lives;
	public static boolean gameOver;
	private static int[] palette2;
	private static Image[] frameImages;
	public static byte difficulty;
	public static int frameCount;
	
	private static Image overlayImage;
	private static int[] colorTable;
	public static byte mode3;
	public static int combo;
	private static Image highlight;
	public static int lastKey;
	private static Image cursorImage;
	public static int column;
	private static Image cursorImage2;
	public static int rotation;
	private static Image border;
	public static int delay;
	private static Image banner;
	public static int counter;
	public static int misses;
	public static int animStep;
	public static int penalty;
	public static int tick;
	public static int scroll;
	public static int offsetX;
	public static int offsetY;
	public static int queued;
	
	private static int fadeStep;
	private static int fadeLevel;
	private static short[] encodedText;
	
	private static int startX;
	
	private static int cursorTileX;
	private static int cursorOffsetY;
	private static int cursorOffsetX;
	private static int ammo;
	private static int animTimerY;
	private static int animOffsetY;


	// Resets every static field to its default value.
	public static void clears
		()
	{
		animTimerX = 0;
		mode =  0;
		mode2 = 0;
		mapWidth = 0;
		// Nulling references to images, screens and arrays lets them be garbage collected once
		// nothing else holds them, which matters on a memory-limited MIDP device.
		imageBank = null;
		palette = null;
		canvasHandle = null;
		title = null;
		background = null;
		speed =  0;
		paused =  false;
		glyphs = null;
		scores = null;
		labels = null;
		tileImages = null;
		offsets = null;
		flags = null;

		// Only the outer arrays are dropped here, and their row arrays become unreachable along
		// with them unless stored elsewhere.
		layerChunks = null;
		mapData = null;
		bankIndex =  0;
		currentLevel =  0;
		activeMenu = null;
		message = null;
		background2 = null;
		lives =  0;
		gameOver  =  false;
		palette2 =  null;
		frameImages =  null;
		difficulty =  0;
		frameCount =  0;
		overlayImage =  null;
		colorTable = null;
		mode3 = 0;
		combo  = 0;
		highlight = null;
		lastKey  = 0;
		cursorImage  = null;
		column  =  0;
		cursorImage2  = null;
		rotation =  0;
		border  = null;
		delay  = 0;
		banner = null;
		counter =  0;
		misses =  0;
		animStep =  0;
		penalty =  0;
		tick =  0;
		scroll =  0;
		offsetX = 0;
		offsetY =  0;
		queued =  0;
		fadeStep =  0;
		fadeLevel =  0;
		encodedText = null;
		startX = 0;
		cursorTileX = 0;
		cursorOffsetY = 0;
		cursorOffsetX = 0;
		ammo = 0;
		animTimerY = 0;
		animOffsetY = 0;
	}

// Throws the given throwable without wrapping it or declaring it as checked.
private static <T extends Throwable>
 RuntimeException rethrow( Throwable x )  throws T
{
    // The cast to T is unchecked and erased, so no cast happens at run time and x is thrown
    // unchanged, checked or not. Callers write throw rethrow(x) so the compiler sees the path end,
    // though no value is ever returned.
    throw (T) x;
}
}
