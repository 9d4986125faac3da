package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

/**
 * Holds the game's shared state as static fields. initTables() fills them in once from the static
 * initializer, and calling it again resets them all.
 */
public final class AppSettings
{

  public static SyncVector camera;
  public static Cache mainMenu;
  public static String playerName;
  public static Cache dialog;
  public static int columnCount;
  public static int cursorIndex;
  public static int keyState;
  public static int itemCount;
  public static boolean isPaused;
  public static int eventCode;
  public static String title;
  public static int originX;
  public static short flags;
  public static int[] codeTable;
  public static byte flagByte;
  public static short frameCounter;
  public static int lives, energy, ammo, combo;
  public static byte direction;
  public static int rowCount;
  public static int hintCount;
  public static int volume;
  public static int level;
  public static int minValue;
  private static int[] colorBuffer;
  public static int mainIndex;
  public static boolean isActive;

  private static Image frameImage;
  private static Image bannerImage;
  private static Image logoImage;
  private static Image cursorImage;
  private static Image cursorImage2;
  private static Image arrowImage;
  private static Image[] frameImages;
  private static Image backgroundImage;

  public static byte level2;
  public static char[] charBuffer;
  private static short[] shortArray;
  private static boolean[] flagArray;
  private static int[] indexTable;
  private static byte[][] tileData;
  private static short[][] shortMatrix;

  public static byte byteValue;
  public static int count;

  private static Object lock;

  public static Image background;

  private static int height;

  private static int lives2;

  public static String[] labelStrings;
  private static Image[] frames;
  private static short[] shortBuffer;
  private static int lastKey;
  private static int height2;
  private static int tickCounter;
  private static int lastCode;
  private static int timer;
  private static int delay;
  private static int phase;
  private static int step;
  private static int speed;

  static
  {
    // Registration runs before initTables(), so it happens even if table setup throws.
    Static.regClass(13);
    initTables();
  }

  public static void initTables()
  {
    shortBuffer = new short[] {
      1346,
      1280,
      1292,
      1309,
      1346,
      1366,
      1377,
      1377,
      1404,
      1377,
      1331,
      1375,
      1404,
      1394,
      1399,
      1331,
      1374,
      1394,
      1379,
      738,
      697,
      738,
      696,
      698,
      697,
      739,
      701,
      675,
      682,
      3081,
      3154,
      3081,
      3153,
      3154,
      3136,
      3080,
      3158,
      3144,
      3137,
      1843,
      1896,
      1843,
      1896,
      1899,
      1896,
      1914,
      1842,
      1900,
      1906,
      1915,
      753,
      682,
      753,
      681,
      682,
      685,
      752,
      686,
      688,
      697,
      341,
      270,
      341,
      269,
      270,
      265,
      331,
      340,
      266,
      276,
      285,
      2798,
      2765,
      2641,
      2763,
      2754,
      2693,
      2769,
      2765,
      5222,
      2693,
      2758,
      2765,
      2768,
      2780,
      5222,
      2763,
      2693,
      2760,
      2756,
      2773,
      2692,
      637,
      604,
      7306,
      576,
      533,
      598,
      605,
      604,
      7306,
      603,
      533,
      580,
      576,
      724,
      533,
      598,
      596,
      602,
      532,
      1426,
      1457,
      1325,
      1463,
      1470,
      1529,
      1224,
      6974,
      1529,
      1466,
      6924,
      1529,
      1461,
      6942,
      1463,
      1457,
      1528,
      408,
      425,
      434,
      443,
      508,
      447,
      435,
      508,
      432,
      441,
      434,
      436,
      3273,
      3306,
      3190,
      3308,
      3301,
      3234,
      3318,
      3306,
      4673,
      3234,
      3297,
      3306,
      3319,
      3323,
      4673,
      3308,
      3234,
      3311,
      3299,
      3314,
      3235,
      884,
      815,
      884,
      3032,
      2950,
      2968,
      2961,
      2271,
      2180,
      2271,
      2205,
      2201,
      2206,
      2201,
      2223,
      1367,
      1289,
      1303,
      1310
    };

    // 25 ^ 1 evaluates to 24.
    flagByte = (byte) (25 ^ 1);
    playerName = null;

    title = Constants.defaultName();
    flags = 0;

    // Each call to initTables() replaces these objects, so any reference kept from an earlier call
    // goes stale.
    camera = new SyncVector();
    mainMenu = new Cache();
    dialog = new Cache();

    itemCount = 2;

    colorBuffer = new int []  {
      5257738, 8807192
    };

    // These per-node arrays all have 160 slots, matching the 160 route entries and the 160
    // resources loaded below.
    shortMatrix = new short [160][];
    flagArray = new boolean [160];
    indexTable = new int [160];

    shortArray = new short [160];

    // Each entry lists the node indices reachable from that node. Every index must stay within
    // 0..159. Links are not always mutual: entry 0 lists 27, but entry 27 does not list 0.
    routeTable() [0] = new short [] {
      27
    };
    routeTable() [1] = new short [] {
      2, 3, 27, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80
    };
    routeTable() [2] = new short [] {
      6, 1
    };
    routeTable() [3] = new short [] {
      1, 4
    };
    routeTable() [4] = new short [] {
      3, 5
    };
    routeTable() [5] = new short [] {
      7, 4
    };
    routeTable() [6] = new short [] {
      7, 2, 20, 21
    };
    routeTable() [7] = new short [] {
      6, 5, 8
    };
    routeTable() [8] = new short [] {
      7, 9
    };
    routeTable() [9] = new short [] {
      8, 10
    };
    // Entries 10, 17, 22, 32, 38, 43 and 48 each list the other six plus 139. Adding a node to
    // this group means updating every one of them.
    routeTable() [10] = new short [] {
      9, 11, 17, 22, 32, 38, 43, 48, 139
    };
    routeTable() [11] = new short [] {
      12, 10
    };
    routeTable() [12] = new short [] {
      11, 57
    };
    routeTable() [13] = new short [] {
      57, 14
    };
    routeTable() [14] = new short [] {
      13, 15
    };
    routeTable() [15] = new short [] {
      14, 16
    };
    routeTable() [16] = new short [] {
      15, 17
    };
    routeTable() [17] = new short [] {
      16, 18, 10, 22, 32, 38, 43, 48, 139
    };
    routeTable() [18] = new short [] {
      17, 19
    };
    routeTable() [19] = new short [] {
      18, 58
    };
    routeTable() [20] = new short [] {
      6
    };
    routeTable() [21] = new short [] {
      22, 6
    };
    routeTable() [22] = new short [] {
      23, 21, 10, 17, 32, 38, 43, 48, 139
    };
    routeTable() [23] = new short [] {
      22, 69, 25
    };
    routeTable() [24] = new short [] {
      59, 36
    };
    routeTable() [25] = new short [] {
      23, 26
    };
    routeTable() [26] = new short [] {
      27, 25
    };
    // Entries 1, 27 and 72 share a common tail (91, 94, 105, 114, 125, 157, 139, 113, 80) after
    // their own neighbours.
    routeTable() [27] = new short [] {
      26, 28, 1, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80
    };
    routeTable() [28] = new short [] {
      27, 60
    };
    routeTable() [29] = new short [] {
      60, 30
    };
    routeTable() [30] = new short [] {
      29, 31
    };
    routeTable() [31] = new short [] {
      32, 30
    };
    routeTable() [32] = new short [] {
      31, 61, 10, 17, 22, 38, 43, 48, 139
    };
    routeTable() [33] = new short [] {
      61, 34
    };
    routeTable() [34] = new short [] {
      35, 33
    };
    routeTable() [35] = new short [] {
      34, 66
    };
    routeTable() [36] = new short [] {
      37, 24
    };
    routeTable() [37] = new short [] {
      36
    };
    routeTable() [38] = new short [] {
      67, 68, 10, 17, 22, 32, 43, 48, 139
    };
    routeTable() [39] = new short [] {
      72, 46, 40
    };
    routeTable() [40] = new short [] {
      39, 65, 41
    };
    routeTable() [41] = new short [] {
      42, 40, 43
    };
    routeTable() [42] = new short [] {
      62, 41
    };
    routeTable() [43] = new short [] {
      41, 44, 10, 17, 22, 32, 38, 48, 139
    };
    routeTable() [44] = new short [] {
      43, 45
    };
    routeTable() [45] = new short [] {
      44, 53
    };
    routeTable() [46] = new short [] {
      63, 39, 47
    };
    routeTable() [47] = new short [] {
      46, 48
    };
    routeTable() [48] = new short [] {
      47, 50, 10, 17, 22, 32, 38, 43, 139
    };
    routeTable() [49] = new short [] {
      50, 51
    };
    routeTable() [50] = new short [] {
      48, 49
    };
    routeTable() [51] = new short [] {
      52, 49
    };
    routeTable() [52] = new short [] {
      51, 64
    };
    routeTable() [53] = new short [] {
      54, 45
    };
    routeTable() [54] = new short [] {
      55, 53
    };
    routeTable() [55] = new short [] {
      54
    };
    routeTable() [56] = new short [] {
      72
    };
    routeTable() [57] = new short [] {
      12, 13
    };
    routeTable() [58] = new short [] {
      19
    };
    routeTable() [59] = new short [] {
      68, 24
    };
    routeTable() [60] = new short [] {
      28, 29
    };
    routeTable() [61] = new short [] {
      33, 32
    };
    routeTable() [62] = new short [] {
      42
    };
    routeTable() [63] = new short [] {
      46
    };
    routeTable() [64] = new short [] {
      52
    };
    routeTable() [65] = new short [] {
      40
    };
    routeTable() [66] = new short [] {
      67, 35
    };
    routeTable() [67] = new short [] {
      66, 38
    };
    routeTable() [68] = new short [] {
      59, 38
    };
    routeTable() [69] = new short [] {
      70, 23
    };
    routeTable() [70] = new short [] {
      69, 71
    };
    routeTable() [71] = new short [] {
      72, 70
    };
    routeTable() [72] = new short [] {
      71, 39, 1, 27, 91, 94, 105, 114, 125, 157, 139, 113, 80
    };
    routeTable() [73] = new short [] {
      1
    };
    // An empty array marks a node with no exits. It is never left null, so callers can iterate
    // without a null check.
    routeTable() [74] = new short[0];
    routeTable() [75] = new short[0];
    routeTable() [76] = new short[0];
    routeTable() [77] = new short[0];
    routeTable() [78] = new short[0];
    routeTable() [79] = new short[0];
    routeTable() [80] = new short [] {
      81, 82, 83
    };
    routeTable() [81] = new short [] {
      80, 84
    };
    routeTable() [82] = new short [] {
      80, 85
    };
    routeTable() [83] = new short [] {
      80, 86
    };
    routeTable() [84] = new short [] {
      81, 87
    };
    routeTable() [85] = new short [] {
      82, 88
    };
    routeTable() [86] = new short [] {
      83, 89
    };
    routeTable() [87] = new short [] {
      84, 90
    };
    routeTable() [88] = new short [] {
      85, 90
    };
    routeTable() [89] = new short [] {
      86, 90
    };
    routeTable() [90] = new short[0];
    routeTable() [91] = new short [] {
      92
    };
    routeTable() [92] = new short [] {
      91, 93
    };
    routeTable() [93] = new short [] {
      92
    };
    routeTable() [94] = new short [] {
      95
    };
    routeTable() [95] = new short [] {
      94, 96
    };
    routeTable() [96] = new short [] {
      95, 97
    };
    routeTable() [97] = new short [] {
      96
    };
    routeTable() [98] = new short [] {
      99
    };
    routeTable() [99] = new short [] {
      98, 101, 100, 102
    };
    routeTable() [100] = new short [] {
      99, 103
    };
    routeTable() [101] = new short [] {
      99, 103
    };
    routeTable() [102] = new short [] {
      99, 103
    };
    routeTable() [103] = new short [] {
      101, 102, 104, 100
    };
    routeTable() [104] = new short [] {
      103
    };
    routeTable() [105] = new short [] {
      107, 106, 108
    };
    routeTable() [106] = new short [] {
      105, 109
    };
    routeTable() [107] = new short [] {
      105, 109
    };
    routeTable() [108] = new short [] {
      105, 109
    };
    routeTable() [109] = new short [] {
      106, 107, 108
    };
    routeTable() [110] = new short[0];
    routeTable() [111] = new short[0];
    routeTable() [112] = new short [] {
      113
    };
    routeTable() [113] = new short [] {
      112
    };
    routeTable() [114] = new short [] {
      115
    };
    routeTable() [115] = new short [] {
      114, 116
    };
    routeTable() [116] = new short [] {
      115
    };
    routeTable() [117] = new short[0];
    routeTable() [118] = new short[0];
    routeTable() [119] = new short[0];
    routeTable() [120] = new short[0];
    routeTable() [121] = new short[0];
    routeTable() [122] = new short[0];
    routeTable() [123] = new short[0];
    routeTable() [124] = new short[0];
    routeTable() [125] = new short [] {
      126
    };
    routeTable() [126] = new short [] {
      125, 127
    };
    routeTable() [127] = new short [] {
      126, 128
    };
    routeTable() [128] = new short [] {
      127
    };
    routeTable() [129] = new short[0];
    routeTable() [130] = new short[0];
    routeTable() [131] = new short[0];
    routeTable() [132] = new short[0];
    routeTable() [133] = new short[0];
    routeTable() [134] = new short [] {
      138
    };
    routeTable() [135] = new short [] {
      138
    };
    routeTable() [136] = new short [] {
      138
    };
    routeTable() [137] = new short [] {
      138
    };
    routeTable() [138] = new short [] {
      134, 135, 136, 137
    };
    routeTable() [139] = new short [] {
      140
    };
    routeTable() [140] = new short [] {
      139, 141
    };
    routeTable() [141] = new short [] {
      140, 142
    };
    routeTable() [142] = new short [] {
      141, 143
    };
    routeTable() [143] = new short [] {
      142, 144
    };
    routeTable() [144] = new short [] {
      143, 145
    };
    routeTable() [145] = new short [] {
      144, 146
    };
    routeTable() [146] = new short [] {
      145, 147
    };
    routeTable() [147] = new short [] {
      146, 148
    };
    routeTable() [148] = new short [] {
      147
    };
    routeTable() [149] = new short[0];
    routeTable() [150] = new short[0];
    routeTable() [151] = new short[0];
    routeTable() [152] = new short[0];
    routeTable() [153] = new short[0];
    routeTable() [154] = new short[0];
    routeTable() [155] = new short[0];
    routeTable() [156] = new short[0];
    routeTable() [157] = new short [] {
      158, 159
    };
    routeTable() [158] = new short [] {
      157, 159
    };
    routeTable() [159] = new short [] {
      158, 157
    };
    hintCount = -1;

    isPaused = false;
    isActive = false;
    lock = new Object();
    // A failed load leaves its slot null, so readers of tileData must allow for null entries.
    tileData = new byte [160][];

    // read each of the 160 data resources fully into tileData
    for (int i = 0; i < 160; i++)
    {
      InputStream stream = null;
      try
      {
        // A failure at any step is handled for that index alone, and the loop goes on to the next
        // resource.
        Class cls = Guard.loadClass(Constants.defaultName());

        // The marker is rebuilt on every pass. readSegment then picks out the part for index i.
        StringBuffer marker1 = new StringBuffer(decodeChars(shortTable(), toInt(Guard.seedA()) ^ 0x1aaf7a, toInt(Resources.seedC()) ^ 0x1ab246, toInt(Guard.seedB()) ^ 0x1ab347));
        stream = Geometry.openResource(cls, Constants.resourcePath(Geometry.readSegment(marker1, i)));

        // The buffer is sized from the stream length before reading. If either call throws,
        // tileData[i] remains null or holds a partly filled array.
        tileDataArray() [i] = new byte [Geometry.streamLength(stream)];
        GameState.readFully(stream, tileDataArray() [i]);
        // The stream is closed here on success and again in finally. The second close is wrapped
        // so it cannot raise past the loop.
        Geometry.closeQuietly(stream);

      }
      catch (Exception err)
      {
        Constants.handleError(err);
      }
      finally
      {
        try
        {
          Geometry.closeQuietly(stream);
        }
        catch (Exception ignored)
        {
        }
      }
    }

    // Only the arrays are allocated here; their Image slots stay null until filled elsewhere.
    frames = new Image [5];
    frameImages = new Image [5];
  }

  /**
   * Rounds down to a multiple of the cell size using integer division, which truncates toward
   * zero. With a cell size of 16: 37 gives 32 and -5 gives 0.
   */
  public static final int alignToTile(int value)
  {
    return value / Constants.cellSize() * Constants.cellSize();
  }

  /**
   * Returns 1000 when the lookup throws, for example when the computed index falls outside the
   * table.
   */
  public static final int tileValue(int x, int y)
  {
    int tval = 1000;

    try
    {
      // entry of the tile index table for the cell holding (x, y); 1000 when out of range
      tval = Constants.tileIndexTable() [ (y / Constants.cellSize()) * Geometry.columnCount() + (x / Constants.cellSize())];
    }
    catch (Exception ex)
    {
    }

    return tval;
  }

  /**
   * Sets the horizontal scroll (height2) and vertical scroll (lastKey) so the view follows the
   * screen position but stays within the map edges.
   */
  public static void updateScroll()
  {
    // These display-based starting values are always overwritten by the branches below.
    height2 = ConfigAccess.widthOf(GameState.displayHandle()) / 12;
    lastKey = Geometry.heightOf(GameState.displayHandle()) / 12;

    // Near the right edge the scroll locks to mapWidth - viewWidth. For example, with 20 columns
    // of 16 pixels and a 176-pixel view, the map is 320 wide and the threshold is 232. Any screenX
    // above 232 gives 144, and screenX 100 gives 12.
    if (screenX() > Geometry.columnCount() * Constants.tileSize() - Constants.viewWidth() / 2)
    {
      height2 = Geometry.columnCount() * Constants.tileSize() - Constants.viewWidth();
    }
    else if (screenX() < Constants.viewWidth() / 2)
    {
      height2 = 0;
    }
    else
    {
      height2 = screenX() - Constants.viewWidth() / 2;
    }

    // The top clamp is applied first. The bottom clamp below then overrides it, so when the map is
    // shorter than the view the result is negative.
    if (screenY() < GameState.viewHeight() / 2)
    {
      lastKey = 0;
    }
    else
    {
      lastKey = screenY() - GameState.viewHeight() / 2;
    }

    // The vertical check compares screenY against rowCount * tileSize - viewHeight directly, not
    // against the half-view threshold used for the horizontal axis.
    if (screenY() > Geometry.rowCount() * Constants.tileSize() - GameState.viewHeight())
    {
      lastKey = Geometry.rowCount() * Constants.tileSize() - GameState.viewHeight();
    }
  }
}
