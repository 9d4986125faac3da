package game3;
import javax.microedition.lcdui.Image;

/**
 * All state here is static, so one copy is shared by every screen for the life of the application,
 * and nothing is set until other code assigns it.
 */
public final class AppSettings{
    private static int tickCounter;
    private static int lastCode;
    public static byte flagByte;
    public static int mainIndex;
    public static GameScreen mainMenu;
    public static ItemList camera;
    private static Object lock;
    public static String playerName;
    public static Image background;
    public static short frameCounter;
    public static boolean isPaused;
    public static char[] charBuffer;
    public static int[] codeTable;
    public static String[] labelStrings;
    private static Image[] frames;
    private static short[] shortArray;
    private static boolean[] flagArray;
    private static byte[][] tileData;
    private static short[][] shortMatrix;
    public static byte byteValue;
    public static int minValue;
    public static GameScreen dialog;
    public static String title;//for chat ect
    private static Image backgroundImage;
    public static short flags;
    public static boolean isActive;
    private static int[] colorBuffer;
    private static Image[] frameImages;
    public static byte direction;
    public static int level;
    private static Image cursorImage;
    private static int[] indexTable;
    public static byte level2;
    public static int keyState;
    private static Image arrowImage;
    public static int count;
    private static Image cursorImage2;
    public static int rowCount;
    private static Image bannerImage;
    public static int columnCount;
    private static Image logoImage;
    public static int lives;
    private static Image frameImage;
    public static int cursorIndex;
    public static int itemCount;
    public static int combo;
    public static int lives2;
    public static int originX;
    public static int energy;
    public static int ammo;
    public static int height;
    public static int volume;
    private static int offsetX;
    private static int offsetY;
    private static short[] shortBuffer;
    private static int height2;
    private static int delay;
    private static int lastKey;
    private static int hintCount;
    private static int drawX;
    private static int stepY;
    private static int eventCode;

    // resets all static state back to its defaults
    public static void clears(){
    // Every field, private ones included, returns to its Java default: zero, false or null.
    // Dropping the image, array and screen references lets that memory be reclaimed. A static
    // field added to this class must also be reset here, or its value carries over past a reset.
    tickCounter = 0;
    lastCode = 0;
     flagByte = 0;
     mainIndex = 0;
     mainMenu = null;
     camera = null;
     lock = null;
     playerName = null;
     background = null;
     frameCounter = 0;
     isPaused = false;
     charBuffer = null;
     codeTable = null;
     labelStrings = null;
     frames = null;
     shortArray = null;
    flagArray = null;
    tileData = null;
    shortMatrix = null;
    byteValue = 0;
    minValue = 0;
    dialog = null;
    title = null;
    backgroundImage = null;
    flags = 0;
    isActive = false;
    colorBuffer = null;
    frameImages = null;
    direction = 0;
    level = 0;
    cursorImage = null;
    indexTable = null;
    level2 = 0;
    keyState = 0;
    arrowImage = null;
    count = 0;
    cursorImage2 = null;
    rowCount = 0;
    bannerImage = null;
    columnCount = 0;
    logoImage = null;
    lives = 0;
    frameImage = null;
    cursorIndex = 0;
    itemCount = 0;
    combo = 0;
    lives2 = 0;
    originX = 0;
    energy = 0;
    ammo = 0;
    height = 0;
    volume = 0;
    offsetX = 0;
    offsetY = 0;
    shortBuffer = null;
    height2 = 0;
    delay = 0;
    lastKey = 0;
    hintCount = 0;
    drawX = 0;
    stepY = 0;
    eventCode = 0;
  }

	/**
	 * Throws the given throwable unchanged, checked or not, without declaring it. The cast to T is
	 * unchecked and erased, so nothing is converted or wrapped at runtime. It never returns
	 * normally; the RuntimeException return type only lets a caller write "throw rethrow(e)" so
	 * the compiler sees that branch end.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}
}
