/*
 * Holds the game's shared static state and the routines that act on it: tile flags, scrolling,
 * drawing of the map, pellets and a mini-map overlay, image loading, and a route search over a
 * fixed graph of 160 numbered nodes. The static initializer builds the tables once: adjacency
 * lists, a short table that the read and decode helpers turn into resource names and messages, and
 * one byte array per data resource. clears() sets every field to zero or null. Many private fields
 * are read through getters that return the field only when a check on another class passes, and
 * null or 0 otherwise, so callers depend on those checks holding. findPath computes a shortest hop
 * route with the scratch arrays flagArray, indexTable and shortArray, then walks it one node at a
 * time with isPaused set, while updateScroll computes scroll targets that updateScroll2 eases a
 * second pair of fields toward.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;
import game.ArchiveWriter;
import game.BwRecord;
import game.GameScreen;
import game.Item3;
import game.ItemList;
import game.KeyTask;
import game.AnimationRunner;
import game.ParticleLayer;
import app.main.GameMidlet;
import game.ScaledGraphics;
import game.Static;
import game3.main.ConfigAccess;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AppSettings
{

    /**
     * Vertical step of updateScroll2: four times the gap between lastKey and stepY, in sixteenths,
     * read through getTickCounter().
     */
    private static int tickCounter;
    /**
     * Strip row used by drawPellets for flagged bottom-row cells; buildTileFlags sets it from tile
     * codes and drawPellets sets it to 115 under key 64, and it is read through getLastCode().
     */
    private static int lastCode;
    public static byte flagByte;
    public static int mainIndex;
    public static GameScreen mainMenu;
    public static ItemList camera;
    /**
     * Monitor shared by waitForFrame and wakeWaiter; created in initTables and set to null by
     * clears().
     */
    private static Object lock;
    public static String playerName;
    public static Image background;
    public static short frameCounter;
    /**
     * True while findPath walks a route; cleared in its finally block.
     */
    public static boolean isPaused;
    /**
     * Sized by loadData from the length it reads, but not filled there.
     */
    public static char[] charBuffer;
    public static int[] codeTable;
    public static String[] labelStrings;
    /**
     * Indexed 1 to 4 by loadImageFrames; loadCurrentImages picks one entry as backgroundImage.
     */
    private static Image[] frames;
    /**
     * findPath predecessor per node, -1 when the node has none.
     */
    private static short[] shortArray;
    /**
     * findPath: true while a node is not yet settled, false once its hop count is final.
     */
    private static boolean[] flagArray;
    /**
     * One byte array per data resource, indexed by code; loadData parses the entry for
     * ConfigAccess.getCode() and loadTileData can grow the array.
     */
    private static byte[][] tileData;
    /**
     * Adjacency lists of the 160 route nodes, built in initTables and read by findPath.
     */
    private static short[][] shortMatrix;
    public static byte byteValue;
    public static int minValue;
    public static GameScreen dialog;
    public static String title;//for chat ect
    private static Image backgroundImage;
    public static short flags;
    /**
     * Set by waitForFrame before it blocks and cleared by wakeWaiter.
     */
    public static boolean isActive;
    private static int[] colorBuffer;
    /**
     * Paired with frames: same index, loaded in the same pass of loadImageFrames and picked
     * together by loadCurrentImages.
     */
    private static Image[] frameImages;
    public static byte direction;
    /**
     * Map width in pixels once buildTileFlags has run.
     */
    public static int level;
    private static Image cursorImage;
    /**
     * findPath hop count per node, -1 while the node is unreached.
     */
    private static int[] indexTable;
    public static byte level2;
    /**
     * 2 after initTables; buildTileFlags replaces it with the map height in pixels.
     */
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
    /**
     * Last target passed to findPath, stored even when no route is found.
     */
    public static int cursorIndex;
    public static int itemCount;
    public static int combo;
    public static int lives2;
    public static int originX;
    public static int energy;
    public static int ammo;
    public static int height;
    public static int volume;
    /**
     * Set by drawMap for 0x10 cells and read through getDrawX().
     */
    private static int offsetX;
    /**
     * Set by drawMap for 0x10 cells and read through getDelay().
     */
    private static int offsetY;
    /**
     * Encoded table that every read and decode helper takes a range from; filled in initTables.
     */
    private static short[] shortBuffer;
    /**
     * Vertical remainder 0 to 15 of updateScroll2, read through getLastKey().
     */
    private static int height2;
    /**
     * Eased horizontal position of updateScroll2, read through getEventCode().
     */
    private static int delay;
    /**
     * Vertical scroll target from updateScroll, read through getVolume().
     */
    private static int lastKey;
    /**
     * Horizontal step of updateScroll2, four times the gap in sixteenths, read through getStepY().
     */
    private static int hintCount;
    /**
     * Horizontal scroll target from updateScroll, read through getHeight2().
     */
    private static int drawX;
    /**
     * Eased vertical position of updateScroll2, read through getOffsetX().
     */
    private static int stepY;
    /**
     * Horizontal remainder 0 to 15 of updateScroll2, read through getOffsetY().
     */
    private static int eventCode;
    /**
     * The four area fields are set only together, by setArea.
     */
    public static int areaWidth;
    public static int areaHeight;
    public static int areaX;
    public static int areaY;

  /**
   * Runs once when the class is first used: registration comes first, then every table is built by
   * initTables().
   */
  static
  {
    Static.regClass(13);
    initTables();
  }

  /**
   * Replaces every table with new arrays. The writes through getShortMatrix() need
   * Geometry.getMode() to be 0 or more at this point, or the getter returns null and the write
   * throws, which from the static initializer surfaces as ExceptionInInitializerError. The
   * tileData writes need Constants.getPhase() below 0, and a failure there is caught per resource.
   */
  public static void initTables()
  {
    // Each read helper (readChars, readText, readSegment, readChunk, readBlock, decodeString)
    // takes a start key, an end key and an offset into this table, every one built as a constant
    // XOR toIndex() of a seed, and returns resource names or message text.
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

    // flagByte starts as 24, the XOR of 25 and 1; clears() sets it to 0.
    flagByte = (byte) (25 ^ 1);
    playerName = null;

    // title comes from the same Constants.defaultName() call that names the class whose resources
    // are opened in the loop below.
    title = Constants.defaultName();
    flags = 0;

    // Fresh list and two screens on each call; clears() sets all three to null.
    camera = new ItemList();
    mainMenu = new GameScreen();
    dialog = new GameScreen();

    // keyState stays 2 until buildTileFlags overwrites it with the map's pixel height.
    keyState = 2;

    // Two colours for the nested rounded frames in drawOverlay: element 0 for the outer frame and
    // element 1 for the frame one pixel inside it.
    colorBuffer = new int []  {
      5257738, 8807192
    };

    // All four scratch arrays have 160 slots, one per node, matching the 160 adjacency lists
    // below, so a node number from 0 to 159 indexes each of them.
    shortMatrix = new short [160][];
    flagArray = new boolean [160];
    indexTable = new int [160];

    shortArray = new short [160];

    // Entry n lists the nodes reachable in one hop from node n. Links are stored per direction:
    // node 0 reaches 27, but 27's list does not name 0.
    getShortMatrix() [0] = new short [] {
      27
    };
    // Nodes 1, 27 and 72 each list the other two plus 91, 94, 105, 114, 125, 157, 139, 113 and 80.
    // findPath blocks entry to these three below level 6 while Guard.canUse passes.
    getShortMatrix() [1] = new short [] {
      2, 3, 27, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80
    };
    getShortMatrix() [2] = new short [] {
      6, 1
    };
    getShortMatrix() [3] = new short [] {
      1, 4
    };
    getShortMatrix() [4] = new short [] {
      3, 5
    };
    getShortMatrix() [5] = new short [] {
      7, 4
    };
    getShortMatrix() [6] = new short [] {
      7, 2, 20, 21
    };
    getShortMatrix() [7] = new short [] {
      6, 5, 8
    };
    getShortMatrix() [8] = new short [] {
      7, 9
    };
    getShortMatrix() [9] = new short [] {
      8, 10
    };
    // 10, 17, 22, 32, 38, 43 and 48 each list the other six and 139, forming a second group of
    // mutually linked nodes; isSolidTile is true for all seven.
    getShortMatrix() [10] = new short [] {
      9, 11, 17, 22, 32, 38, 43, 48, 139
    };
    getShortMatrix() [11] = new short [] {
      12, 10
    };
    getShortMatrix() [12] = new short [] {
      11, 57
    };
    getShortMatrix() [13] = new short [] {
      57, 14
    };
    getShortMatrix() [14] = new short [] {
      13, 15
    };
    getShortMatrix() [15] = new short [] {
      14, 16
    };
    getShortMatrix() [16] = new short [] {
      15, 17
    };
    getShortMatrix() [17] = new short [] {
      16, 18, 10, 22, 32, 38, 43, 48, 139
    };
    getShortMatrix() [18] = new short [] {
      17, 19
    };
    getShortMatrix() [19] = new short [] {
      18, 58
    };
    getShortMatrix() [20] = new short [] {
      6
    };
    getShortMatrix() [21] = new short [] {
      22, 6
    };
    getShortMatrix() [22] = new short [] {
      23, 21, 10, 17, 32, 38, 43, 48, 139
    };
    getShortMatrix() [23] = new short [] {
      22, 69, 25
    };
    getShortMatrix() [24] = new short [] {
      59, 36
    };
    getShortMatrix() [25] = new short [] {
      23, 26
    };
    getShortMatrix() [26] = new short [] {
      27, 25
    };
    getShortMatrix() [27] = new short [] {
      26, 28, 1, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80
    };
    getShortMatrix() [28] = new short [] {
      27, 60
    };
    getShortMatrix() [29] = new short [] {
      60, 30
    };
    getShortMatrix() [30] = new short [] {
      29, 31
    };
    getShortMatrix() [31] = new short [] {
      32, 30
    };
    getShortMatrix() [32] = new short [] {
      31, 61, 10, 17, 22, 38, 43, 48, 139
    };
    getShortMatrix() [33] = new short [] {
      61, 34
    };
    getShortMatrix() [34] = new short [] {
      35, 33
    };
    getShortMatrix() [35] = new short [] {
      34, 66
    };
    getShortMatrix() [36] = new short [] {
      37, 24
    };
    getShortMatrix() [37] = new short [] {
      36
    };
    getShortMatrix() [38] = new short [] {
      67, 68, 10, 17, 22, 32, 43, 48, 139
    };
    getShortMatrix() [39] = new short [] {
      72, 46, 40
    };
    getShortMatrix() [40] = new short [] {
      39, 65, 41
    };
    getShortMatrix() [41] = new short [] {
      42, 40, 43
    };
    getShortMatrix() [42] = new short [] {
      62, 41
    };
    getShortMatrix() [43] = new short [] {
      41, 44, 10, 17, 22, 32, 38, 48, 139
    };
    getShortMatrix() [44] = new short [] {
      43, 45
    };
    getShortMatrix() [45] = new short [] {
      44, 53
    };
    getShortMatrix() [46] = new short [] {
      63, 39, 47
    };
    getShortMatrix() [47] = new short [] {
      46, 48
    };
    getShortMatrix() [48] = new short [] {
      47, 50, 10, 17, 22, 32, 38, 43, 139
    };
    getShortMatrix() [49] = new short [] {
      50, 51
    };
    getShortMatrix() [50] = new short [] {
      48, 49
    };
    getShortMatrix() [51] = new short [] {
      52, 49
    };
    getShortMatrix() [52] = new short [] {
      51, 64
    };
    getShortMatrix() [53] = new short [] {
      54, 45
    };
    getShortMatrix() [54] = new short [] {
      55, 53
    };
    getShortMatrix() [55] = new short [] {
      54
    };
    getShortMatrix() [56] = new short [] {
      72
    };
    getShortMatrix() [57] = new short [] {
      12, 13
    };
    getShortMatrix() [58] = new short [] {
      19
    };
    getShortMatrix() [59] = new short [] {
      68, 24
    };
    getShortMatrix() [60] = new short [] {
      28, 29
    };
    getShortMatrix() [61] = new short [] {
      33, 32
    };
    getShortMatrix() [62] = new short [] {
      42
    };
    getShortMatrix() [63] = new short [] {
      46
    };
    getShortMatrix() [64] = new short [] {
      52
    };
    getShortMatrix() [65] = new short [] {
      40
    };
    getShortMatrix() [66] = new short [] {
      67, 35
    };
    getShortMatrix() [67] = new short [] {
      66, 38
    };
    getShortMatrix() [68] = new short [] {
      59, 38
    };
    getShortMatrix() [69] = new short [] {
      70, 23
    };
    getShortMatrix() [70] = new short [] {
      69, 71
    };
    getShortMatrix() [71] = new short [] {
      72, 70
    };
    getShortMatrix() [72] = new short [] {
      71, 39, 1, 27, 91, 94, 105, 114, 125, 157, 139, 113, 80
    };
    getShortMatrix() [73] = new short [] {
      1
    };
    // Nodes 74 to 79 have no outgoing links, so a findPath started from one of them fails at once.
    getShortMatrix() [74] = new short[0];
    getShortMatrix() [75] = new short[0];
    getShortMatrix() [76] = new short[0];
    getShortMatrix() [77] = new short[0];
    getShortMatrix() [78] = new short[0];
    getShortMatrix() [79] = new short[0];
    // 80 fans out to 81, 82 and 83, each running two steps to 90, whose list is empty, so a route
    // can end at 90 but cannot leave it.
    getShortMatrix() [80] = new short [] {
      81, 82, 83
    };
    getShortMatrix() [81] = new short [] {
      80, 84
    };
    getShortMatrix() [82] = new short [] {
      80, 85
    };
    getShortMatrix() [83] = new short [] {
      80, 86
    };
    getShortMatrix() [84] = new short [] {
      81, 87
    };
    getShortMatrix() [85] = new short [] {
      82, 88
    };
    getShortMatrix() [86] = new short [] {
      83, 89
    };
    getShortMatrix() [87] = new short [] {
      84, 90
    };
    getShortMatrix() [88] = new short [] {
      85, 90
    };
    getShortMatrix() [89] = new short [] {
      86, 90
    };
    getShortMatrix() [90] = new short[0];
    getShortMatrix() [91] = new short [] {
      92
    };
    getShortMatrix() [92] = new short [] {
      91, 93
    };
    getShortMatrix() [93] = new short [] {
      92
    };
    getShortMatrix() [94] = new short [] {
      95
    };
    getShortMatrix() [95] = new short [] {
      94, 96
    };
    getShortMatrix() [96] = new short [] {
      95, 97
    };
    getShortMatrix() [97] = new short [] {
      96
    };
    getShortMatrix() [98] = new short [] {
      99
    };
    // 99 to 103 form a diamond: 99 and 103 each link to 100, 101 and 102, and those three link
    // back to both ends.
    getShortMatrix() [99] = new short [] {
      98, 101, 100, 102
    };
    getShortMatrix() [100] = new short [] {
      99, 103
    };
    getShortMatrix() [101] = new short [] {
      99, 103
    };
    getShortMatrix() [102] = new short [] {
      99, 103
    };
    getShortMatrix() [103] = new short [] {
      101, 102, 104, 100
    };
    getShortMatrix() [104] = new short [] {
      103
    };
    getShortMatrix() [105] = new short [] {
      107, 106, 108
    };
    getShortMatrix() [106] = new short [] {
      105, 109
    };
    getShortMatrix() [107] = new short [] {
      105, 109
    };
    getShortMatrix() [108] = new short [] {
      105, 109
    };
    getShortMatrix() [109] = new short [] {
      106, 107, 108
    };
    getShortMatrix() [110] = new short[0];
    getShortMatrix() [111] = new short[0];
    getShortMatrix() [112] = new short [] {
      113
    };
    getShortMatrix() [113] = new short [] {
      112
    };
    getShortMatrix() [114] = new short [] {
      115
    };
    getShortMatrix() [115] = new short [] {
      114, 116
    };
    getShortMatrix() [116] = new short [] {
      115
    };
    getShortMatrix() [117] = new short[0];
    getShortMatrix() [118] = new short[0];
    getShortMatrix() [119] = new short[0];
    getShortMatrix() [120] = new short[0];
    getShortMatrix() [121] = new short[0];
    getShortMatrix() [122] = new short[0];
    getShortMatrix() [123] = new short[0];
    getShortMatrix() [124] = new short[0];
    getShortMatrix() [125] = new short [] {
      126
    };
    getShortMatrix() [126] = new short [] {
      125, 127
    };
    getShortMatrix() [127] = new short [] {
      126, 128
    };
    getShortMatrix() [128] = new short [] {
      127
    };
    getShortMatrix() [129] = new short[0];
    getShortMatrix() [130] = new short[0];
    getShortMatrix() [131] = new short[0];
    getShortMatrix() [132] = new short[0];
    getShortMatrix() [133] = new short[0];
    getShortMatrix() [134] = new short [] {
      138
    };
    getShortMatrix() [135] = new short [] {
      138
    };
    getShortMatrix() [136] = new short [] {
      138
    };
    getShortMatrix() [137] = new short [] {
      138
    };
    // 134 to 137 link only to 138, and 138 links back to all four; isActionKey accepts exactly 134
    // to 138.
    getShortMatrix() [138] = new short [] {
      134, 135, 136, 137
    };
    // 139 to 148 form a chain in which each node links to its neighbours on both sides.
    getShortMatrix() [139] = new short [] {
      140
    };
    getShortMatrix() [140] = new short [] {
      139, 141
    };
    getShortMatrix() [141] = new short [] {
      140, 142
    };
    getShortMatrix() [142] = new short [] {
      141, 143
    };
    getShortMatrix() [143] = new short [] {
      142, 144
    };
    getShortMatrix() [144] = new short [] {
      143, 145
    };
    getShortMatrix() [145] = new short [] {
      144, 146
    };
    getShortMatrix() [146] = new short [] {
      145, 147
    };
    getShortMatrix() [147] = new short [] {
      146, 148
    };
    getShortMatrix() [148] = new short [] {
      147
    };
    getShortMatrix() [149] = new short[0];
    getShortMatrix() [150] = new short[0];
    getShortMatrix() [151] = new short[0];
    getShortMatrix() [152] = new short[0];
    getShortMatrix() [153] = new short[0];
    getShortMatrix() [154] = new short[0];
    getShortMatrix() [155] = new short[0];
    getShortMatrix() [156] = new short[0];
    // 157, 158 and 159 link in a triangle, the same group nextKeyCode cycles through.
    getShortMatrix() [157] = new short [] {
      158, 159
    };
    getShortMatrix() [158] = new short [] {
      157, 159
    };
    getShortMatrix() [159] = new short [] {
      158, 157
    };
    // initTables sets volume to -1, whereas clears() sets it to 0.
    volume = -1;

    isPaused = false;
    isActive = false;
    // Monitor for waitForFrame and wakeWaiter; getLock() hands it out only while
    // ConfigAccess.getCount() is positive.
    lock = new Object();
    // 160 slots, one per data resource; loadTileData can later grow the array past 160.
    tileData = new byte [160][];

    // read each of the 160 data resources fully into tileData
    for (int i = 0; i < 160; i++)
    {
      // Declared outside the try so the finally block can close it whichever step fails.
      InputStream stream = null;
      try
      {
        Class cls = Guard.loadClass(Constants.defaultName());

        // The base text comes from the short table; Geometry.readSegment with i and then
        // Constants.resourcePath turn it into the path of resource i.
        StringBuffer marker1 = new StringBuffer(readChars(getShortBuffer(), toIndex(Guard.seedA()) ^ 0x1aaf7a, toIndex(Resources.seedC()) ^ 0x1ab246, toIndex(Guard.seedB()) ^ 0x1ab347));
        stream = Geometry.openResource(cls, Constants.resourcePath(Geometry.readSegment(marker1, i)));

        // The array is sized with Geometry.streamLength before reading, and GameState.readFully
        // fills it.
        getTileData() [i] = new byte [Geometry.streamLength(stream)];
        GameState.readFully(stream, getTileData() [i]);
        Geometry.closeQuietly(stream);

      }
      catch (Exception err)
      {
        // A failure for one resource is reported and the loop moves on to the next index, leaving
        // this slot null; loadData for that code would then have no bytes to read.
        Constants.handleError(err);
      }
      finally
      {
        // Closing again in finally covers the paths where an exception skipped the close in the
        // try block.
        try
        {
          Geometry.closeQuietly(stream);
        }
        catch (Exception ignored)
        {
        }
      }
    }

    // Five slots each; loadImageFrames fills only indices 1 to 4.
    frames = new Image [5];
    frameImages = new Image [5];
  }

  /**
   * Rounds toward zero to a multiple of Constants.cellSize(). With a cell size of 24, 50 gives 48
   * and -10 gives 0, because Java integer division truncates.
   */
  public static final int alignToTile(int value)
  {
    return value / Constants.cellSize() * Constants.cellSize();
  }

  public static final int tileValue(int x, int y)
  {
    // 1000 is returned when the lookup throws, for an index outside the table or a null table.
    // 1000 is 0x3E8, so bits 0x8, 0x20, 0x40, 0x80, 0x100 and 0x200 are set: tests such as
    // (tileValue & 0x40) == 0x40 pass for such cells, while tests for 0x2 and 0x800 fail.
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
   * Sets the horizontal scroll (drawX) and vertical scroll (lastKey) so the view follows the
   * screen position but stays within the map edges.
   */
  public static void updateScroll()
  {
    drawX = ConfigAccess.widthOf(GameState.displayHandle()) / 12;
    lastKey = Geometry.heightOf(GameState.displayHandle()) / 12;

    // Tested in order, so when the map is narrower than the view the right-edge branch wins and
    // drawX goes negative. With 20 columns of 24 pixels (480) and viewWidth 240: focusX 400
    // exceeds 360 and gives 240, focusX 100 is under 120 and gives 0, and focusX 200 gives 80.
    if (Geometry.focusX() > Geometry.columnCount() * Constants.tileSize() - Constants.viewWidth() / 2)
    {
      drawX = Geometry.columnCount() * Constants.tileSize() - Constants.viewWidth();
    }
    else if (Geometry.focusX() < Constants.viewWidth() / 2)
    {
      drawX = 0;
    }
    else
    {
      drawX = Geometry.focusX() - Constants.viewWidth() / 2;
    }

    // Top clamp first: a focus above half the view height pins the scroll at 0; otherwise the
    // focus is centred.
    if (Geometry.focusY() < GameState.viewHeight() / 2)
    {
      lastKey = 0;
    }
    else
    {
      lastKey = Geometry.focusY() - GameState.viewHeight() / 2;
    }

    // The vertical check compares screenY against the same half-view threshold used for the
    // horizontal axis.
    if (Geometry.focusY() > Geometry.rowCount() * Constants.tileSize() - GameState.viewHeight() / 2)
    {
      // Applied after the top clamp, so it overrides it. With 5 rows of 24 pixels (120) and
      // viewHeight 200, focusY 50 first gives 0, then 50 > 20 gives 120 - 200 = -80.
      lastKey = Geometry.rowCount() * Constants.tileSize() - GameState.viewHeight();
    }
  }

    /**
     * Moves toward a point beside the bounds entry at index dir, then sets the camera to
     * Guard.getMyId(). tx and ty start as getRight and getKind of the entry and keep those values
     * when no branch below matches.
     */
    public static void snapToTarget(int dir) {
        Object nextTarget = (Object) ConfigAccess.get(
            ConfigAccess.getBoundsList(), dir);
        int tx = Constants.getRight(nextTarget);
        int ty = Resources.getKind(nextTarget);
        // Pick a point next to the target, depending on where it lies on screen
        if (Resources.getKind(nextTarget) != 0
                && Constants.getTop(nextTarget) < Guard.getHeight()
                    - 24) {
            // An entry whose left edge is in the left half of Resources.getWidth() gets a point 12
            // pixels inside its left edge; otherwise an entry whose right edge is in the right
            // half gets a point 12 pixels inside its right edge. With width 240, left 100 gives tx
            // 112.
            if (Geometry.getLeft(nextTarget) <= Resources.getWidth() / 2) {
                tx = Geometry.getLeft(nextTarget) + 12;
                ty = Constants.getTop(nextTarget);
            } else if (Constants.getRight(nextTarget) >= Resources.getWidth() / 2) {
                tx = Constants.getRight(nextTarget) - 12;
                ty = Constants.getTop(nextTarget);
            }
        } else if (Constants.getTop(nextTarget) <= Guard.getHeight() / 2) {
            // Entries whose top is in the upper half of Guard.getHeight() are approached at their
            // horizontal centre, 24 pixels below the top.
            tx = (Geometry.getLeft(nextTarget) + Constants.getRight(nextTarget)) / 2;
            ty = Constants.getTop(nextTarget) + 24;
        } else if (Resources.getKind(nextTarget) >= Guard
                .getHeight() / 2) {
            // This branch compares getKind with half the height, and targets 24 pixels right of
            // the centre and 48 pixels above the top.
            tx = (Geometry.getLeft(nextTarget) + Constants.getRight(nextTarget)) / 2 + 24;
            ty = Constants.getTop(nextTarget) - 48;
        }
        // Keys 114, 115 and 116, one of the groups nextKeyCode steps through, use moveByAlt; every
        // other key uses moveBy.
        if (ConfigAccess.getKey() == 114
                || ConfigAccess.getKey() == 115
                || ConfigAccess.getKey() == 116) {
            ConfigAccess.moveByAlt(tx, ty);
        } else {
            ConfigAccess.moveBy(tx, ty);
        }
        // A 10 ms pause separates the move from the camera update.
        Geometry.sleep(10);
        Resources.setCameraTo(Guard
                .getMyId());
    }

    /**
     * Clears bit 0x200 (512) of the cell holding (x, y) in Constants.getTiles(), indexed row-major
     * by Geometry.getTileCols(). There is no bounds check, so coordinates off the map throw
     * ArrayIndexOutOfBoundsException to the caller.
     */
    public static final void clearFlag(int x, int y) {
        int tileRow = y / Constants.getCellSize();
        int tileCol = x / Constants.getCellSize();
        Constants.getTiles()[tileRow
                * Geometry.getTileCols()
                + tileCol] &= (~512);
    }

    /**
     * Draws a framed mini-map: the image for GameState.getTargetId(), blinking markers for items
     * and other players, a fixed marker for the player, and extra white points in debug mode. Map
     * positions are divided by 12, so a card at x 600 is plotted at 50.
     */
    public static final void drawOverlay(ScaledGraphics g) {
        // Panels 176 pixels high or less get no overlay.
        if (Geometry.getPanelHeight() <= 176) {
            return;
        }
        Geometry.resetClip(g);
        Geometry.translate(g, GameState.getBarY() + 1, Guard.getWidth() + 2);
        Constants.setColor(g, 0);
        // The fill and outline extend 2 pixels past the map area on each side.
        Constants.fillRect(g, -2, -2, Constants.getWidth() + 2, GameState.getMapHeight());
        Guard.drawRect(g, -2, -2, Constants.getWidth() + 4, GameState.getMapHeight() + 4);
        // Two rounded frames one pixel apart, each 2 pixels smaller than the last;
        // getColorBuffer() is null when Geometry.getMode() is 0 or less, and the loop then throws.
        for (int i = 0; i < 2; i++) {
            Constants.setColor(g, getColorBuffer()[i]);
            Geometry.drawRoundedRect(g, i - 2, i - 2, Constants.getWidth() + 2 - (i << 1), GameState.getMapHeight() - (i << 1));
        }
        Guard.drawRect(g, 0, 0, Constants.getWidth() - 2, GameState.getMapHeight() - 3);
        // When the image is larger than the panel in either direction, the view is shifted by
        // getOffsetX() and getOffsetY(), which return stepY and eventCode.
        if (getImageWidth(GameState.getTargetId()) > Constants
                .getWidth()
                || getImageHeight(GameState.getTargetId()) > GameState
                        .getMapHeight()) {
            Geometry.translate(g, -getOffsetX(), -getOffsetY());
        }
        drawImage(g, GameState.getTargetId(), 0, 0, 0);
        for (int i = 0; i < Resources.size(Resources
                .getItems()); i++) {
            Card2 wall = (Card2) ConfigAccess.get(
                Resources.getItems(), i);
            int x = Resources
                .getCardX(wall) / 12;
            int y = Geometry.getCardY(wall) / 12;
            // Markers are clamped to the window that starts at getHeight2() and getVolume() (the
            // fields drawX and lastKey) and spans the panel, so items outside the view sit on the
            // frame edge.
            if (x < getHeight2()) {
                x = getHeight2();
            }
            if (y < getVolume()) {
                y = getVolume();
            }
            if (x > getHeight2() + Constants.getWidth()) {
                x = getHeight2() + Constants.getWidth();
            }
            if (y > getVolume() + GameState.getMapHeight()) {
                y = getVolume() + GameState.getMapHeight();
            }
            // Shown on 8 of every 10 frames so the markers blink. The 5x5 white square under a 3x3
            // coloured one leaves a one-pixel white border, spanning x - 2 to x + 2.
            if (GameState.getFrame() % 10 < 8) {
                Constants.setColor(g, 0xffffff);
                Constants.fillRect(g, x - 2, y - 2, 5, 5);
                // Card type 1 gets 0x0000ff, type 2 gets 0xff00ff, and any other type gets
                // 0x00ffff.
                Constants.setColor(g, Constants
                        .getCardType(wall) == 1
                        ? 0x0000ff
                        : Constants.getCardType(wall) == 2
                            ? 0xff00ff
                            : 0x00ffff);
                Constants.fillRect(g, x - 1, y - 1, 3, 3);
            }
        }
        {
            // The player's own marker is neither clamped nor blinking.
            int x = ConfigAccess
                    .getXOf(GameState.getPlayerCard()) / 12;
            int y = Geometry.getYOf(GameState.getPlayerCard()) / 12;
            Constants.setColor(g, 0xffffff);
            Constants.fillRect(g, x - 2, y - 2, 5, 5);
            Constants.setColor(g, 0xff0000);
            Constants.fillRect(g, x - 1, y - 1, 3, 3);
            if (ConfigAccess.isDebug()) {
                for (int i = 0; i < Resources.size(Guard
                        .getPlayerIds()); i++) {
                    // x comes from Guard.getPlayerIds() and y from GameState.getOpponentIds() at
                    // the same index, so the second list must be at least as long as the first;
                    // the selected index gets an extra 5x5 white square.
                    x = ConfigAccess.intValue(
                        (Integer) ConfigAccess.get(
                            Guard.getPlayerIds(), i)) / 12;
                    y = ConfigAccess.intValue(
                        (Integer) ConfigAccess.get(
                            GameState.getOpponentIds(), i)) / 12;
                    if (Guard.getSelected() == i) {
                        Constants.setColor(g, 0xffffff);
                        Constants.fillRect(g, x - 2, y - 2, 5, 5);
                    }
                    Constants.setColor(g, 0xffffff);
                    Constants.fillRect(g, x - 1, y - 1, 3, 3);
                }
            }
        }
        for (int i = 0; i < Resources
                .size(Resources.getOtherItems()); i++) {
            Object player = (Object) ConfigAccess.get(
                Resources.getOtherItems(), i);
            // Entries without a tile id, or whose tile id is the player's own card, are skipped so
            // the player is not drawn twice.
            if (ConfigAccess.getTileId(player) == null
                    || ConfigAccess.getTileId(player)
                        == GameState.getPlayerCard()) {
                continue;
            }
            int x = ConfigAccess
                    .getXOf(ConfigAccess.getTileId(player)) / 12;
            int y = Geometry.getYOf(ConfigAccess.getTileId(player)) / 12;
            if (x < getHeight2()) {
                x = getHeight2();
            }
            if (y < getVolume()) {
                y = getVolume();
            }
            if (x > getHeight2() + Constants.getWidth()) {
                x = getHeight2() + Constants.getWidth();
            }
            if (y > getVolume() + GameState.getMapHeight()) {
                y = getVolume() + GameState.getMapHeight();
            }
            if (GameState.getFrame() % 10 < 8) {
                Constants.setColor(g, 0xffffff);
                Constants.fillRect(g, x - 2, y - 2, 5, 5);
                Constants.setColor(g, 0x00ff00);
                Constants.fillRect(g, x - 1, y - 1, 3, 3);
            }
        }
        Geometry.resetClip(g);
        // The marker image is drawn after the clip is reset, so it is not limited to the panel
        // area.
        if (Resources.isVisible()) {
            drawImage(g, Guard.getMarkerId(), GameState
                    .getBarY() - 1,
                    Guard.getWidth(), 0);
        }
    }

    /**
     * If the cell 16 pixels above y has bit 0x2 or 0x4000 set, returns a nearby y whose cell has
     * neither; otherwise returns y unchanged.
     */
    public static int findOpenTile(int x, int y) {
        if ((Geometry.flagsAt(x, y - 16) & 0x4002) != 0) {
            int baseY = ConfigAccess.rowStart(y);
            // Search upwards first, then downwards, for a free cell
            for (int offset = 24; offset < 240; offset += 24) {
                // The upward search tries 9 rows, 24 to 216 pixels above baseY, skips rows at or
                // above 0, and returns the y one row below the clear cell. With baseY 240 and the
                // cell at 168 clear, it returns 192.
                int flags = Geometry.flagsAt(x, baseY - offset);
                if (baseY - offset > 0 && (flags & 0x4002) == 0) {
                    return baseY - offset + 24;
                }
            }
            // The downward search tries 4 rows, 24 to 96 pixels below, and returns the clear row
            // itself if it lies under Guard.getHeight(); if every row fails, baseY is returned.
            for (int offset = 24; offset < 120; offset += 24) {
                int flags = Geometry.flagsAt(x, baseY + offset);
                if (baseY + offset < Guard.getHeight() && (flags & 0x4002) == 0) {
                    return baseY + offset;
                }
            }
            return baseY;
        }
        return y;
    }

    public static void releaseImage() {
        // Only the reference is dropped; loadCurrentImages sets backgroundImage again.
        backgroundImage = null;
        Resources.reset();
    }

    /**
     * Guard.prepare() runs before the AnimationRunner thread is created and handed to
     * GameState.startThread.
     */
    public static void startAnimation(int direction) {
        Guard.prepare();
        GameState.startThread(new Thread(
                new AnimationRunner(direction)));
    }

    /**
     * Draws overlays for the visible cells: the arrow image for bit 0x800, a two-frame animation
     * for 0x40, and a sprite from the logo strip for 0x100. drawMap skips 0x100 cells and leaves
     * them to this method.
     */
    public static final void drawPellets(ScaledGraphics g) {
        if (GameState.isPaused()) {
            return;
        }
        // tx is multiplied into the x position and ty into the y position, so tx walks columns and
        // ty walks rows, from Constants.startCol() up to Guard.getScrollY().
        for (int tx = Constants.startRow(); tx < Constants.endRow(); tx++) {
            for (int ty = Constants.startCol(); ty < Guard
                        .getScrollY(); ty++) {
                // Mode 4 uses the banner image for the 0x40 animation; other modes use the frame
                // image.
                Image fruitImg = GameState.getMode()
                        == 4 ? getBannerImage() : getFrameImage();
                if ((0x800 & tileValue(tx * Constants.cellSize(), ty * Constants.cellSize()))
                        == 0x800) {
                    drawImage(g, getArrowImage(), tx * Constants.cellSize(), ty * Constants.cellSize(), 0);
                }
                // (frame % 8) >> 2 is 0 for frames 0 to 3 and 1 for frames 4 to 7, so the source y
                // switches between 0 and 24 every four frames.
                if ((0x40 & tileValue(tx * Constants.cellSize(), ty * Constants.cellSize())) == 0x40) {
                    drawImageRegion(g,  // draw
                        fruitImg,  // source
                        0,  // xSrc
                        (GameState.getFrame() % 8 >> 2) * 24,  // ySrc
                        24,  // width
                        24,  // height
                        0,  // transform
                        tx * Constants.getCellSize(),  // xDst
                        ty * Constants.getCellSize(),  // yDst
                        0);  // anchor
                }
                if ((0x100 & tileValue(tx * Constants.cellSize(), ty * Constants.cellSize())) == 0x100) {
                    Image coinImg = getLogoImage();
                    // The char map gives a 1-based row of the logo strip: a value of 3 draws
                    // source y 2 * cellSize.
                    int spriteIdx = GameState.getCharMap()[ty
                            * Geometry.getTileCols() + tx];
                    drawImageRegion(g,  // draw
                        coinImg,  // source
                        0,  // xSrc
                        (spriteIdx - 1) * Constants.getCellSize(),  // ySrc
                        24,  // width
                        24,  // height
                        0,  // transform
                        tx * Constants.getCellSize(),  // xDst
                        ty * Constants.getCellSize(),  // yDst
                        0);  // anchor
                }
            }
        }
        // When the last rows are on screen, the second-to-last row is extended over the four cells
        // below it, except in mode 4.
        if (GameState.getMode() != 4 && Resources.isVisible()
                && Geometry.isBottomShown()
                && Guard.getScrollY() >= Geometry.getTileRows() - 2) {
            // Extend the second-to-last row downwards over four cells
            for (int tx = Constants.startRow(); tx < Constants.endRow(); tx++) {
                int ty = Geometry.getTileRows() - 2;
                int spriteIdx = GameState.getCharMap()[Geometry.getTileCols() * ty + tx];
                // A 0x20 cell fills the four cells below it with the four-frame cursor animation,
                // source y (frame % 4) * 24.
                if ((tileValue(tx * Constants.cellSize(), ty * Constants.cellSize()) & 0x20) == 32) {
                    for (int step = 1; step <= 4; step++) {
                        drawImageRegion(g, getCursorImage2(), 0, GameState.getFrame() % 4 * 24, 24, 24,
                                0, tx * Constants.getCellSize(),
                                Constants.getCellSize() * (ty + step), 0);
                    }
                } else {
                    // Key 64 sets lastCode to 115 before getLastCode() is read below;
                    // getLastCode() returns 0 whenever Constants.getPhase() is 0 or more.
                    if (ConfigAccess.getKey() == 64) {
                        lastCode = 115;
                    }
                    // Cells with neither bit 2 nor bit 0x40 use their char map value minus 1 as
                    // the strip row, so a value of 0 gives -1 and the check below skips the cell.
                    // Cells with either bit use getLastCode().
                    if ((tileValue(tx * Constants.cellSize(), ty * Constants.cellSize()) & 2) != 2 && (tileValue(tx * Constants.cellSize(), ty * Constants.cellSize()) & 0x40) != 64) {
                        spriteIdx--;
                    } else {
                        spriteIdx = getLastCode();
                    }
                    if (spriteIdx >= 0) {
                        for (int step = 1; step <= 4; step++) {
                            drawImageRegion(g, getLogoImage(), 0, spriteIdx * Constants.getCellSize(), 24, 24, 0,
                                    tx * Constants.getCellSize(),
                                    Constants.getCellSize() * (ty + step), 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * True only for 134 to 138 inclusive: nodes 134 to 137 and the node 138 they share in the
     * route graph.
     */
    public static boolean isActionKey(int key) {
        if (key >= 134 && key <= 138) {
            return true;
        }
        return false;
    }

    /**
     * Steps to the next code within its group: 91-93, 94-97, 105-109, 114-116, 125-128 and
     * 157-159. Only 159 wraps, to 157. The last code of any other group, any code outside the
     * groups, and any code Constants.isCodeValid rejects all give -1; for example 95 gives 96 and
     * 97 gives -1.
     */
    public static int nextKeyCode(int key) {
        if (Constants.isCodeValid(key)) {
            switch (key) {
                case 157:
                    key = 158;
                    break;
                case 158:
                    key = 159;
                    break;
                case 159:
                    key = 157;
                    break;
                case 91:
                    key = 92;
                    break;
                case 92:
                    key = 93;
                    break;
                case 94:
                    key = 95;
                    break;
                case 95:
                    key = 96;
                    break;
                case 96:
                    key = 97;
                    break;
                case 105:
                    key = 106;
                    break;
                case 106:
                    key = 107;
                    break;
                case 107:
                    key = 108;
                    break;
                case 108:
                    key = 109;
                    break;
                case 125:
                    key = 126;
                    break;
                case 126:
                    key = 127;
                    break;
                case 127:
                    key = 128;
                    break;
                case 114:
                    key = 115;
                    break;
                case 115:
                    key = 116;
                    break;
                default:
                    key = -1;
                    break;
            }
            return key;
        }
        return -1;
    }

    public static boolean isBackKey(int key) {
        // True only for 1, 27 and 72, the three mutually linked nodes that findPath blocks below
        // level 6.
        boolean back = true;
        if (key != 1 && key != 27 && key != 72) {
            back = false;
        }
        return back;
    }

  /**
   * Special key helpers, table lookups and lazily decoded images.
   */
    /**
     * Returns the special key code directly below the given one, or -1
     * if the key is not special or has no special key below it.
     */
    public static int prevKey(int key) {
        // Gated by Constants.isSpecialKey, not by isCodeValid as nextKeyCode is. 157 has no
        // predecessor here, so stepping back from 157 gives -1 rather than the 159 that
        // nextKeyCode's wrap would suggest.
        if (!Constants.isSpecialKey(key)) {
            return -1;
        }

        switch (key) {
            case 92:  return 91;
            case 93:  return 92;
            case 95:  return 94;
            case 96:  return 95;
            case 97:  return 96;
            case 106: return 105;
            case 107: return 106;
            case 108: return 107;
            case 109: return 108;
            case 115: return 114;
            case 116: return 115;
            case 126: return 125;
            case 127: return 126;
            case 128: return 127;
            case 158: return 157;
            case 159: return 158;
            default:  return -1;
        }
    }

    /**
     * Returns the character at position (x, y) in the game's character table.
     * If the index is out of bounds, returns 1000 instead of throwing.
     */
    private static int lookupChar(int x, int y) {
        char val;
        try {
            // The index is width * y + x with no check per axis, so x = -1 on row 2 reads the last
            // cell of row 1. Only an index outside the whole table throws and gives the fallback,
            // whose value 0x3E8 is the same 1000 that tileValue and lookupValue use.
            val = GameState.charTable()[(Geometry.width() * y) + x];
        } catch (Exception e) {
            val = '\u03e8';
        }

        return val;
    }

    /** Returns true if key is one of the known special game keys. */
    public static boolean isKnownKey(int key) {
        // Exactly the 22 codes that nextKeyCode and prevKey step through.
        return key == 91
            || key == 92
            || key == 93
            || key == 94
            || key == 95
            || key == 96
            || key == 97
            || key == 105
            || key == 106
            || key == 107
            || key == 108
            || key == 109
            || key == 114
            || key == 115
            || key == 116
            || key == 125
            || key == 126
            || key == 127
            || key == 128
            || key == 157
            || key == 158
            || key == 159;
    }

    /**
     * Returns the table value at (x, y) from the game's data table.
     * Returns 1000 if the index is out of bounds.
     */
    private static int lookupValue(int x, int y) {
        int val;
        try {
            // Same row-major indexing as lookupChar, with no check per axis, but reading
            // Constants.table().
            val = Constants.table()[(Geometry.width() * y) + x];
        } catch (Exception e) {
            val = 1000;
        }

        return val;
    }

    /** Compares the current and target list states; no state is changed. */
    public static void resetState() {
        if (ConfigAccess.current() != ConfigAccess.target()) {
            switch (ConfigAccess.target()) {
                default:
                    break;
            }
        }
    }

    public static void startWorker(int key) {
        // Guard.reset() runs before the KeyTask thread is created and handed to GameState.runTask.
        Guard.reset();

        KeyTask worker = new KeyTask(key);

        Thread thread = new Thread(worker);

        GameState.runTask(thread);
    }

    /**
     * Loads each of the five images whose getter currently returns null, building the resource
     * name from the short table. The check goes through the gated getter, so an image is loaded
     * again on every call while that getter's condition makes it return null. Resources.loadAll()
     * runs on every call, whether or not any image was loaded.
     */
    static final void loadImages() {
        if (getLogoImage() == null) {
            short[] raw;

            raw = getShortBuffer();

            int salt;

            int k;

            int k2;
            int k3;

            // k2 is the start key, k3 the end key and salt the offset passed to the read helper;
            // the other four images repeat this pattern with different seeds, constants and
            // helpers.
            k = toIndex(Geometry.logoSaltSeed());
            k2 = toIndex(Resources.logoStartSeed()) ^ 0x001ab635;
            k3 = 0x001aba6e ^ toIndex(Geometry.logoLengthSeed());
            salt = 0x001aac49 ^ k;
            logoImage = loadImageNamed(readText(raw, k2, k3, salt));
        }

        if (getArrowImage() == null) {
            short[] raw;

            raw = getShortBuffer();

            int salt;

            int k;

            int k2;
            int k3;

            k = toIndex(Constants.arrowSaltSeed());
            k2 = toIndex(ConfigAccess.arrowStartSeed()) ^ 0x001aaefd;
            k3 = 0x001aba62 ^ toIndex(Guard.arrowLengthSeed());
            salt = 0x001aa31d ^ k;
            arrowImage = loadImageNamed(readSegment(raw, k2, k3, salt));
        }

        if (getCursorImage2() == null) {
            short[] raw;

            raw = getShortBuffer();

            int salt;

            int k;

            int k2;
            int k3;

            k = toIndex(Resources.cursorSaltSeed());
            k2 = toIndex(Constants.cursorStartSeed()) ^ 0x001aaed8;
            k3 = 0x001aba49 ^ toIndex(ConfigAccess.cursorLengthSeed());
            salt = 0x001ac55b ^ k;
            cursorImage2 = loadImageNamed(readChunk(raw, k2, k3, salt));
        }

        if (getBannerImage() == null) {
            short[] raw;

            raw = getShortBuffer();

            int salt;

            int k;

            int k2;
            int k3;

            k = toIndex(Resources.bannerSaltSeed());
            k2 = toIndex(Guard.bannerStartSeed()) ^ 0x001aba31;
            k3 = 0x001aab68 ^ toIndex(Constants.bannerLengthSeed());
            salt = 0x001acb3c ^ k;
            bannerImage = loadImageNamed(readBlock(raw, k2, k3, salt));
        }

        if (getFrameImage() == null) {
            short[] raw;

            raw = getShortBuffer();

            int salt;

            int k;

            int k2;
            int k3;

            k = toIndex(ConfigAccess.frameSaltSeed());
            k2 = toIndex(Guard.frameStartSeed()) ^ 0x001aaf23;
            k3 = 0x001aabab ^ toIndex(Guard.frameLengthSeed());
            salt = 0x001abcdf ^ k;
            frameImage = loadImageNamed(readBlock(raw, k2, k3, salt));
        }

        Resources.loadAll();
    }

 /* BFS 寻路 */
 public static boolean findPath(int i_target)
 {
  // Searches a route over the adjacency lists from the current node ConfigAccess.counter() to
  // i_target, then walks it. Each round settles the unsettled node with the lowest hop count,
  // found by scanning all slots, and offers one more hop to its neighbours: Dijkstra's method with
  // unit edge weights. Returns true only if the counter equals i_target after the walk. An
  // unreachable target, a start without links or a node outside 0 to 159 shows an alert and
  // returns false.
  final short i_start = ConfigAccess.counter();
  // Recorded before validation, so cursorIndex holds the target even when the search fails.
  cursorIndex = i_target;
  ItemList arVector = null;
  if (i_start < 0 || i_start >= getShortMatrix().length || i_target < 0 || i_target >= getShortMatrix().length)
  {
   arVector = null;
 }
 else if (getShortMatrix()[i_start].length > 0)
  {
   final Object tp = Resources.getHandle(0);
   // Reset: every node unsettled (true), unreached (-1 hops) and without a predecessor; only the
   // start then gets 0 hops.
   for (int i = 0; i < getFlagArray().length; i++)
   {
 getFlagArray()[i] = true;
 getIndexTable()[i] = -1;
 getShortArray()[i] = -1;
}
   getIndexTable()[i_start] = 0;
   // Runs until the target is settled; a round that finds no reachable unsettled node ends the
   // search with no route.
   while (getFlagArray()[i_target])
   {
    short p = -1;
    int k = -1;
    for (int i = 0; i < getShortMatrix().length; i++)
    {
     if (getFlagArray()[i] && getIndexTable()[i] != -1)
    {
     // Ties keep the lower node number, because only a strictly smaller count replaces the current
     // pick.
     if (getIndexTable()[i] < k || k == -1)
    {
     k = getIndexTable()[i];
     p = (short) (i);
    }
    }
   }
    if (p == -1)
    {
     arVector = null;
     break;
    }
    getFlagArray()[p] = false;
    final boolean bool = Constants.isLinear(p);
    for (int i = 0; i < getShortMatrix()[p].length; i++)
    {
     final short t = getShortMatrix()[p][i];
     if (getFlagArray()[t])
     {
      boolean allowed = true;
      // some nodes only open from a minimum level
      if (Guard.canUse(GameState.currentState()))
      {
       final int level = ConfigAccess.levelOf(GameState.currentState());
       // Level thresholds from ConfigAccess.levelOf: 1, 27 and 72 need 6; 7 needs 15; 10, 32 and
       // 48 need 17; 38 needs 28; 43 needs 33; 17 needs 38. These checks apply only while
       // Guard.canUse passes for the current state.
       if ((t == 0x1 || t == 0x1b || t == 0x48) && level < 6)
       {
        allowed = false;
       }
       else if ((t == 0xa || t == 0x20 || t == 0x30) && level < 17)
       {
        allowed = false;
       }
       else if (t == 0x26 && level < 28)
       {
        allowed = false;
       }
       else if (t == 0x2b && level < 33)
       {
        allowed = false;
       }
       else if (t == 0x11 && level < 38)
       {
        allowed = false;
       }
       else if (t == 0x7 && level < 15)
       {
        allowed = false;
       }
      }
      // A hop between two isLinear nodes also needs level 9 or more. A neighbour's count is
      // lowered only when the new count is smaller: a node already at 3 hops is left alone by a
      // settled node at 2 hops, since 2 + 1 = 3.
      if (allowed && (!bool || !Constants.isLinear(t) || ConfigAccess.levelOf(GameState.currentState()) >= 9) && (getIndexTable()[t] == -1 || getIndexTable()[t] > getIndexTable()[p] + 1))
      {
       getIndexTable()[t] = getIndexTable()[p] + 1;
       getShortArray()[t] = (short) (p);
      }
     }
    }
    // Linear nodes also get extra edges that are not in getShortMatrix(): to the node of handle 0, to
    // 0x62 or 0x68 depending on usesAlt(), and, while Guard is enabled, to 0x8a from any node.
    if (bool && tp != null && getFlagArray()[Resources.indexOf(tp)] && (getIndexTable()[Resources.indexOf(tp)] == -1 || getIndexTable()[Resources.indexOf(tp)] > getIndexTable()[p] + 1))
    {
     getIndexTable()[Resources.indexOf(tp)] = getIndexTable()[p] + 1;
     getShortArray()[Resources.indexOf(tp)] = (short) (p);
    }
    if (bool)
    {
     final short alt = (short) ((GameState.usesAlt()) ? (0x62) : 0x68);
     if (getIndexTable()[alt] == -1 || getIndexTable()[alt] > getIndexTable()[p] + 1)
     {
      getIndexTable()[alt] = getIndexTable()[p] + 1;
      getShortArray()[alt] = (short) (p);
     }
    }
    if (Guard.isEnabled() && (getIndexTable()[(short) 0x8a] == -1 || getIndexTable()[(short) 0x8a] > getIndexTable()[p] + 1))
    {
     getIndexTable()[(short) 0x8a] = getIndexTable()[p] + 1;
     getShortArray()[(short) 0x8a] = (short) (p);
    }
   }
   // A settled target means a route exists. The trail is built backwards through the shortArray
   // predecessors: i_target is pushed first, then one value per hop for the predecessor t2, whose
   // node number sits in the low 16 bits.
   if (!getFlagArray()[i_target])
   {
    final ItemList trail = new ItemList();
    GameState.push(trail, new Integer(i_target));
    for (int t = i_target; t != i_start; t = getShortArray()[t])
    {
     final short t2 = getShortArray()[t];
     int packed;
     // For some hops t2 is combined with 0x80000000, a kind in bits 24-30 and two small fields in
     // bits 20-23 and 16-19, which the walk unpacks for Guard.setCellInfo. For t = 0x11 reached
     // from t2 = 10, both tiled: 2 << 20 is 0x200000, giving 0x8720000A, which unpacks as 7, 2 and
     // 0.
     if (Geometry.isTiled(t2))
     {
      if (Geometry.isTiled(t) && t != 0x8a)
      {
       packed = (t == 0xa ? 0x1 : (t == 0x11 ? 0x2 : (t == 0x16 ? 0x3 : (t == 0x20 ? 0x4 : (t == 0x26 ? 0x5 : (t == 0x2b ? 0x6 : (t == 0x30 ? 0x7 : 0x1))))))) << 20 & 0xf00000 | (t2 | 0x80000000 | 0x7000000);
      }
      else if (t == 0x8b)
      {
       packed = t2 | 0x80000000 | 0x5000000 | 0x200000;
      }
      else
      {
       packed = t2;
      }
     }
     else if (Constants.isLinear(t2))
     {
      if (Constants.isLinear(t))
      {
       // Between linear nodes, targets 1, 27 and 72 become 0, 1 and 2 in bits 20-23 and any other
       // target becomes 0, with kind 8 in bits 24-30; 0x80000000 | 0x8000000 gives 0x88 in the top
       // byte, and 0x88 & 0x7F is 8.
       packed = (t == 0x1 ? 0x0 : (t == 0x1b ? 0x1 : (t == 0x48 ? 0x2 : 0x0))) << 20 & 0xf00000 | (t2 | 0x80000000 | 0x8000000);
      }
      else if (tp != null && t == Resources.indexOf(tp))
      {
       // baseLevel() << 20 is masked to bits 20-23, so only the low four bits of the level
       // survive; a base level of 18 (0x12) keeps 2. The kind is 0x19 (25) and bits 16-19 hold 3.
       packed = ConfigAccess.baseLevel() << 20 & 0xf00000 | (t2 | 0x80000000 | 0x19000000) | 0x30000;
      }
      else
      {
       switch (t)
       {
        case 0x50:
        {
         packed = t2 | 0x80000000 | 0x100000 | 0x10000;
         break;
        }
        case 0x5b:
        {
         packed = t2 | 0x80000000 | 0x200000 | 0x10000;
         break;
        }
        case 0x5e:
        {
         packed = t2 | 0x80000000 | 0x200000 | 0x20000;
         break;
        }
        case 0x62:
        {
         // + binds tighter than <<, so this is (baseLevel() + 2) << 20, again masked to four bits.
         packed = ConfigAccess.baseLevel() + 2 << 20 & 0xf00000 | (t2 | 0x80000000 | 0x19000000);
         break;
        }
        case 0x68:
        {
         packed = ConfigAccess.baseLevel() + 2 << 20 & 0xf00000 | (t2 | 0x80000000 | 0x19000000) | 0x10000;
         break;
        }
        case 0x69:
        {
         packed = t2 | 0x80000000 | 0x200000 | 0x30000;
         break;
        }
        case 0x71:
        {
         packed = ConfigAccess.baseLevel() + 3 << 20 & 0xf00000 | (t2 | 0x80000000 | 0x19000000);
         break;
        }
        case 0x72:
        {
         packed = t2 | 0x80000000 | 0x200000 | 0x40000;
         break;
        }
        case 0x7d:
        {
         packed = t2 | 0x80000000 | 0x200000 | 0x50000;
         break;
        }
        case 0x8b:
        {
         packed = t2 | 0x80000000 | 0x5000000 | 0x200000;
         break;
        }
        case 0x9d:
        {
         packed = t2 | 0x80000000 | 0x200000 | 0x60000;
         break;
        }
        default:
        {
         packed = t2;
         break;
        }
       }
      }
     }
     else
     {
      // Hops whose predecessor is neither tiled nor linear carry the bare node number, which is
      // non-negative.
      packed = t2;
     }
     GameState.push(trail, new Integer(packed));
    }
    // Copied in reverse so arVector runs from the first hop to the target; its last element is
    // i_target itself.
    arVector = new ItemList();
    int index = Resources.sizeOf(trail) - 1;
    while (index >= 0)
    {
     GameState.push(arVector, ConfigAccess.get(trail, index));
     index--;
    }
   }
  }
  if (arVector == null)
  {
   final short[] table = getShortBuffer();
   final int salt = toIndex(ConfigAccess.seedA());
   Guard.alert(readSegment(table, 0x1ac9c1 ^ toIndex(Constants.seedOne()), 0x1ab253 ^ toIndex(Resources.seedSix()), 0x1aa1a6 ^ salt), 50, Guard.alertIcon());
}
 else
 {
  // isPaused stays true for the whole walk and is cleared in finally, including on the early
  // returns.
  AppSettings.isPaused = true;
  try
  {
   int t2 = ConfigAccess.counter();
   int step = 1;
   // Each step reads the value for the previous hop and the node number of the next one. The walk
   // stops when Geometry.running() fails or when the counter no longer equals the node the
   // previous step aimed at, meaning that move did not happen.
   while (step < Resources.sizeOf(arVector) && Geometry.running())
   {
    // t2 starts as the current node and becomes next after each step, so a mismatch here means the
    // counter moved elsewhere or not at all.
    final boolean bool = t2 != ConfigAccess.counter();
    if (bool)
    {
     break;
    }
    int packed = ConfigAccess.toInt((Integer) ConfigAccess.get(arVector, step - 1));
    // Only the low 16 bits are kept, the node number, because packed values carry flag bits above
    // it.
    int next = (int) (0xFFFF & ConfigAccess.toInt((Integer) ConfigAccess.get(arVector, step)));
    // Negative values are packed hops: the kind from bits 24-30, then the fields in bits 20-23 and
    // 16-19.
    if (packed < 0)
    {
     Guard.setCellInfo(packed >> 24 & 0x7F, packed >> 20 & 0xF, packed >> 16 & 0xF);
    }
    else if (packed >= 0x86 && packed <= 0x8a || next != 0x8a)
    {
     // Reached, since && binds tighter than ||, for plain node numbers 0x86 to 0x8a or when the
     // next node is not 0x8a. Except at nodes 0, 0x38 and 0x49, the next node must appear in the
     // current node's adjacency list, and its position there goes to Constants.markVisited; a
     // missing link alerts and returns false.
     if (packed != 0x0 && packed != 0x38 && packed != 0x49)
     {
      boolean bool2 = false;
      int edge = 0;
      while (edge < getShortMatrix()[packed].length)
      {
       if (getShortMatrix()[packed][edge] == next)
    {
     bool2 = true;
     Constants.markVisited(edge);
     break;
    }
       edge++;
}
      if (!bool2)
      {
       final short[] table = getShortBuffer();
       final int salt = toIndex(Guard.seedH());
       Guard.alert(readText(table, 0x1ab3b1 ^ toIndex(Constants.seedTwo()), 0x1abe96 ^ toIndex(ConfigAccess.seedD()), 0x1ac9c9 ^ salt), 50, Guard.alertIcon());
       return false;
      }
     }
     else
     {
      // At nodes 0, 0x38 and 0x49, the record in the first item slot becomes the state's target
      // and is drawn, unless it is absent or of kind 0xf.
      final BwRecord sprite = (BwRecord) ConfigAccess.get(Guard.itemSlot(), 0);
      if (sprite != null && GameState.kindOf(sprite) != 0xf)
      {
       ConfigAccess.putAt(ConfigAccess.key(sprite), Geometry.widthOf(sprite));
       GameState.currentState().target = sprite;
       Guard.bindTile(Guard.canvas(), Guard.spriteIndex(ConfigAccess.tileIndex(sprite)));
       ConfigAccess.blit(Guard.canvas(), Guard.spriteIndex(ConfigAccess.tileIndex(sprite)), 0, 0);
       ConfigAccess.blitTile(Guard.canvas(), Guard.spriteIndex(ConfigAccess.tileIndex(sprite)), 0);
      }
     }
    }
    else
    {
     // Moving onto 0x8a is refused with an alert while pendingCount is positive, and also when
     // item 0x1ea is missing; in that case, with isFast() and a count of 10 or more, a notice is
     // shown instead of the alert.
     if (Geometry.pendingCount(GameState.currentState()) > 0)
     {
      final short[] table = getShortBuffer();
      final int salt = toIndex(ConfigAccess.seedC());
      Guard.alert(readChunk(table, 0x1ababe ^ toIndex(ConfigAccess.seedB()), 0x1ab250 ^ toIndex(Resources.seedSeven()), 0x1ab08a ^ salt), 50, Guard.alertIcon());
      return false;
     }
     final Item3 item = Resources.findItem(0x1ea);
     if (item == null || Resources.idOf(Guard.itemIdOf(item)) != 0x1ea)
     {
      if (Constants.isFast() && Resources.countOf(GameState.currentState()) >= 0xa)
      {
       Constants.drawNotice(Guard.canvas(), 0xe, 0x1c, 0x2);
       Constants.flushNotice();
       return false;
      }
      final short[] table = getShortBuffer();
      final int salt = toIndex(Constants.seedThree());
      Guard.alert(readBlock(table, 0x1aab4d ^ toIndex(ConfigAccess.seedE()), 0x1abe6e ^ toIndex(Resources.seedEight()), 0x1aaf1b ^ salt), 50, Guard.alertIcon());
      return false;
     }
     final PrintStream stream = ConfigAccess.stream();
     final short[] table = getShortBuffer();
     final int salt = toIndex(Guard.seedG());
     Geometry.printLine(stream, readSegment(table, 0x1ac289 ^ toIndex(Resources.seedFive()), 0x1ac9ca ^ toIndex(Constants.seedFour()), 0x1aaa9e ^ salt));
     Guard.drawItem(Guard.canvas(), Guard.keyOf(item));
    }
    // If the counter has not yet become next, Geometry.flush() runs before the 100 ms pause.
    if (ConfigAccess.counter() != next)
    {
     Geometry.flush();
    }
    Geometry.pause(100L);
    step++;
    t2 = next;
   }
  }
  catch (Exception rol)
  {
   // Any exception during the walk is logged and ends it with false; the finally block still
   // clears isPaused.
   Constants.logError(rol);
   return false;
  }
  finally
  {
   isPaused = false;
  }
  // Success is judged by where the counter ended, not by how many steps ran.
  if (ConfigAccess.counter() == i_target)
  {
   return true;
  }
  return false;
 }
  return false;
 }

  public static void spawnEvent()
  {
    // Returns at once unless the tick count is a multiple of 700 and getCode() is non-zero.
    if ((GameState.tickCount() % 700 != 0) || (ConfigAccess.getCode() == 0)) {
      return;
    }
    // The codes tested here and below match the two tile-type lists in buildTileFlags that add
    // particle layers, plus 29, 35, 50, 51 and 52.
    if ((ConfigAccess.getCode() <= 4) || ((ConfigAccess.getCode() >= 16) && (ConfigAccess.getCode() <= 18)) || ((ConfigAccess.getCode() >= 24) && (ConfigAccess.getCode() <= 27)) || (ConfigAccess.getCode() == 22)) {
      return;
    }
    if ((ConfigAccess.getCode() == 33) || (ConfigAccess.getCode() == 34)) {
      return;
    }
    if (ConfigAccess.getCode() == 38) {
      return;
    }
    if ((ConfigAccess.getCode() == 57) || (ConfigAccess.getCode() == 58) || (ConfigAccess.getCode() == 60)) {
      return;
    }
    if (ConfigAccess.getCode() == 68) {
      return;
    }
    if ((ConfigAccess.getCode() >= 70) && (ConfigAccess.getCode() <= 75)) {
      return;
    }
    if (ConfigAccess.getCode() == 81) {
      return;
    }
    if ((ConfigAccess.getCode() >= 39) && (ConfigAccess.getCode() <= 44)) {
      return;
    }
    if ((ConfigAccess.getCode() >= 46) && (ConfigAccess.getCode() <= 48)) {
      return;
    }
    if (ConfigAccess.getCode() == 56) {
      return;
    }
    if ((ConfigAccess.getCode() >= 62) && (ConfigAccess.getCode() <= 65)) {
      return;
    }
    if (ConfigAccess.getCode() == 29) {
      return;
    }
    if ((ConfigAccess.getCode() == 35) || (ConfigAccess.getCode() == 50) || (ConfigAccess.getCode() == 51) || (ConfigAccess.getCode() == 52)) {
      return;
    }
    if (ConfigAccess.getCode() == 64)
    {
      int kind = Guard.randomBits(0, 8) % 2;
      if (kind == 0) {
        return;
      }
    }
  }
  
  public static void waitForFrame()
  {
    // Sets isActive, then blocks on the lock for up to 10 seconds through Constants.waitOn, or
    // until wakeWaiter releases it; an interrupt ends the wait silently. ConfigAccess.getCount()
    // must be positive, otherwise getLock() is null and synchronized throws NullPointerException.
    isActive = true;
    
    synchronized (getLock())
    {
      try
      {
        Object obj = getLock();
        long timeout = 10000L;
        Constants.waitOn(obj, timeout);
      }
      catch (InterruptedException localInterruptedException) {}
    }
  }
  
  public static void wakeWaiter()
  {
    // Does nothing unless Guard.getMode() is true. Otherwise it clears isActive and releases
    // waiters while holding the lock's monitor.
    if (!Guard.getMode()) {
      return;
    }
    isActive = false;
    
    synchronized (getLock())
    {
      Resources.releaseLock(getLock());
    }
  }
  
  public static void loadData()
    throws IOException
  {
    // Parses the data resource for ConfigAccess.getCode(): two chars into mainIndex and height,
    // then a length that sizes charBuffer, then width * height chars into GameState.getBuffer().
    // An IOException from any read propagates to the caller; codeTable is sized to the buffer
    // afterwards.
    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(getTileData()[ConfigAccess.getCode()]));
    
    // The (char) cast keeps these values unsigned, 0 to 65535.
    mainIndex = (char) Geometry.readChar(dis);
    height = (char) Geometry.readChar(dis);
    
    int count = Guard.readLength(dis);
    charBuffer = new char[count];
    
    for (int i = 0; i < Geometry.getWidth() * Geometry.getHeight(); i++) {
      GameState.getBuffer()[i] = (char) Geometry.readChar(dis);
    }
    codeTable = new int[GameState.getBuffer().length];
  }
  
  // Each frame's resource name is decoded from the shared short buffer and suffixed with the frame index
  public static void loadImageFrames()
  {
    // Starts at 1, so slot 0 of frames and frameImages stays null, and a GameState.getIndex() of 0
    // in loadCurrentImages yields null images.
    for (int i = 1; i < getFrames().length; i++)
    {
      // Two names per index, one for frames and one for frameImages, each built from two different
      // ranges of the short table and suffixed through Geometry.appendIndex.
      StringBuffer sb = Geometry.appendIndex(new StringBuffer(readChars(getShortBuffer(), 0x1aa75a ^ toIndex(Geometry.getKeyB()), 0x1ac226 ^ toIndex(Guard.getKeyH()), 0x1ab044 ^ toIndex(ConfigAccess.getSlot()))), i);
      getFrames()[i] = loadImageNamed(Constants.trimText(Guard.bufferToText(sb, decodeString(getShortBuffer(), 0x1ab2ce ^ toIndex(GameState.getKeyC()), 0x1abe05 ^ toIndex(Guard.getKeyG()), 0x1acdf0 ^ toIndex(Resources.getKeyD())))));
      
      StringBuffer sb2 = Geometry.appendIndex(new StringBuffer(readChunk(getShortBuffer(), 0x1ac14b ^ toIndex(Resources.getKeyE()), 0x1aa7d4 ^ toIndex(Geometry.getSeed()), 0x1aaf6e ^ toIndex(Geometry.getKeyA()))), i);
      getFrameImages()[i] = loadImageNamed(Constants.trimText(Guard.bufferToText(sb2, readChars(getShortBuffer(), 0x1aaf91 ^ toIndex(ConfigAccess.getFirstKey()), 0x1abe26 ^ toIndex(ConfigAccess.getSecondKey()), 0x1ab784 ^ toIndex(Resources.getKeyF())))));
    }
  }
  
  public static void loadCurrentImages()
  {
    // backgroundImage is cleared and the cache reset before the new images are picked; the index
    // must be 1 to 4 to get loaded images.
    backgroundImage = null;
    Resources.resetCache();
    
    backgroundImage = getFrames()[GameState.getIndex()];
    cursorImage = getFrameImages()[GameState.getIndex()];
  }
  
  public static boolean[] getFlagArray()
  {
    // Every get method in this block follows one pattern: it returns its field only when a check
    // on another class passes, and null or 0 otherwise. Here GameState.getFlagCount() must be
    // positive; findPath indexes the result directly.
    return GameState.getFlagCount() <= 0 ? null : flagArray;
  }
  
  public static short[][] getShortMatrix()
  {
    // Null when Geometry.getMode() is negative, which makes the writes in initTables and every
    // lookup in findPath throw.
    return Geometry.getMode() < 0 ? null : shortMatrix;
  }
  
  public static int getLastCode()
  {
    // Returns 0 whenever Constants.getPhase() is 0 or more, whatever lastCode holds.
    return Constants.getPhase() >= 0 ? 0 : lastCode;
  }
  
  public static int getDrawX()
  {
    // Reads offsetX, the field drawMap sets for 0x10 cells.
    return Resources.getStatus() >= 0 ? offsetX : 0;
  }
  
  public static void exitApp(Object midlet)
  {
    // Ends the midlet only when Resources.getStatus() is positive; the argument must be a MIDlet
    // or the cast throws.
    if (Resources.getStatus() <= 0) {
      return;
    }
    ((MIDlet)midlet).notifyDestroyed();
  }
  
  public static int toIndex(Object value)
  {
    // With Geometry.getMode() negative every seed maps to 0, so each key built as constant ^
    // toIndex(seed) becomes the bare constant.
    return Geometry.getMode() < 0 ? 0 : ConfigAccess.toInt(value);
  }
  
  public static int getLastKey()
  {
    // Reads height2, the vertical remainder of updateScroll2.
    return Guard.getRegion() >= 0 ? height2 : 0;
  }
  
  public static byte[][] getTileData()
  {
    // Null unless Constants.getPhase() is negative; initTables, loadData and loadTileData all go
    // through it.
    return Constants.getPhase() >= 0 ? null : tileData;
  }
  
  public static String readText(Object buffer, int startKey, int endKey, int offset)
  {
    String result = null;
    // Decodes through Constants.decodeShortRange; null when Resources.getStatus() is negative.
    if (Resources.getStatus() >= 0) {
      result = Constants.decodeShortRange((short[])buffer, startKey, endKey, offset);
    }
    return result;
  }
  
  public static String readSegment(Object buffer, int startKey, int endKey, int offset)
  {
    // Decodes through GameState.decodeRange2; null when GameState.getFlagCount() is 0 or less.
    return GameState.getFlagCount() <= 0 ? null : GameState.decodeRange2((short[])buffer, startKey, endKey, offset);
  }
  
  public static Object getLock()
  {
    // Null when ConfigAccess.getCount() is 0 or less, which makes the synchronized blocks that use
    // it throw.
    return ConfigAccess.getCount() <= 0 ? null : lock;
  }
  
  public static void drawImage(Object graphics, Object image, int x, int y, int anchor)
  {
    // Skipped when Constants.getPhase() is 0 or more; otherwise graphics must be a ScaledGraphics
    // and image an Image, or the casts throw.
    if (Constants.getPhase() >= 0) {
      return;
    }
    ((ScaledGraphics)graphics).drawImage((Image)image, x, y, anchor);
  }
  
  public static int getValue(int key, int index)
  {
    // 0 when Geometry.getMode() is 0 or less; otherwise lookupValue with key as x and index as y,
    // giving 1000 outside the table.
    return Geometry.getMode() <= 0 ? 0 : lookupValue(key, index);
  }
  
  public static int getChar(int key, int index)
  {
    // Only a negative flag count gives 0; otherwise lookupChar, so drawMap's bit tests see 1000
    // for cells outside the table.
    return GameState.getFlagCount() < 0 ? 0 : lookupChar(key, index);
  }
  
  public static int getDelay()
  {
    // Reads offsetY; 0 when Constants.getPhase() is positive.
    return Constants.getPhase() > 0 ? 0 : offsetY;
  }
  
  public static Image loadImageNamed(Object name)
  {
    // Null when Guard.getRegion() is negative; the name must be a String.
    return Guard.getRegion() < 0 ? null : game3.main.GameScreen.loadImage((String)name);
  }
  
  public static int getImageWidth(Object image)
  {
    // Width as reported by ScaledGraphics.scaledWidth; 0 when Guard.getRegion() is 0 or less.
    return Guard.getRegion() <= 0 ? 0 : ScaledGraphics.scaledWidth((Image)image);
  }
  
  public static int getImageHeight(Object image)
  {
    // Height as reported by ScaledGraphics.scaledHeight; 0 when Geometry.getMode() is 0 or less.
    return Geometry.getMode() > 0 ? ScaledGraphics.scaledHeight((Image)image) : 0;
  }
  
  public static Image[] getFrames()
  {
    return Constants.getPhase() >= 0 ? null : frames;
  }
  
  public static String readChars(Object buffer, int startKey, int endKey, int offset)
  {
    // Decodes through Geometry.decodeText; null when Resources.getStatus() is 0 or less.
    return Resources.getStatus() <= 0 ? null : Geometry.decodeText((short[])buffer, startKey, endKey, offset);
  }
  
  public static int getStepY()
  {
    // Reads hintCount, the horizontal step of updateScroll2.
    return ConfigAccess.getCount() < 0 ? 0 : hintCount;
  }
  
  public static int[] getColorBuffer()
  {
    return Geometry.getMode() <= 0 ? null : colorBuffer;
  }
  
  public static Image getFrameImage()
  {
    return Geometry.getMode() <= 0 ? null : frameImage;
  }
  
  public static Image getCursorImage()
  {
    return Constants.getPhase() >= 0 ? null : cursorImage;
  }
  
  public static Image getBannerImage()
  {
    return Resources.getStatus() <= 0 ? null : bannerImage;
  }
  
  public static int getOffsetY()
  {
    // Reads eventCode, the horizontal remainder of updateScroll2.
    return Guard.getRegion() >= 0 ? eventCode : 0;
  }
  
  public static short[] getShortArray()
  {
    return Geometry.getMode() < 0 ? null : shortArray;
  }
  
  public static int getVolume()
  {
    // Reads lastKey, the vertical scroll target from updateScroll.
    return Guard.getRegion() >= 0 ? lastKey : 0;
  }
  
  public static String readChunk(Object buffer, int startKey, int endKey, int offset)
  {
    String result = null;
    // Decodes through Guard.decodeShortRange2; null only when ConfigAccess.getCount() is negative.
    if (ConfigAccess.getCount() >= 0) {
      result = Guard.decodeShortRange2((short[])buffer, startKey, endKey, offset);
    }
    return result;
  }
  
  public static Image getBackgroundImage()
  {
    return Guard.getRegion() <= 0 ? null : backgroundImage;
  }
  
  public static String readBlock(Object buffer, int startKey, int endKey, int offset)
  {
    String result = null;
    // Decodes through Resources.decodeSafe; null when ConfigAccess.getCount() is 0 or less, a
    // stricter condition than readChunk's.
    if (ConfigAccess.getCount() > 0) {
      result = Resources.decodeSafe((short[])buffer, startKey, endKey, offset);
    }
    return result;
  }
  
  public static void drawImageRegion(Object graphics, Object image, int x, int y, int w, int h, int sx, int sy, int sw, int sh)
  {
    // Callers pass source x, source y, width, height, transform, destination x, destination y and
    // anchor in that order, as labelled in drawPellets; skipped when Resources.getStatus() is 0 or
    // less.
    if (Resources.getStatus() <= 0) {
      return;
    }
    ((ScaledGraphics)graphics).drawRegion((Image)image, x, y, w, h, sx, sy, sw, sh);
  }
  
  public static int getTickCounter()
  {
    return ConfigAccess.getCount() <= 0 ? 0 : tickCounter;
  }
  
  public static int[] getIndexTable()
  {
    return Resources.getStatus() >= 0 ? indexTable : null;
  }
  
  public static Image[] getFrameImages()
  {
    return Resources.getStatus() >= 0 ? frameImages : null;
  }
  
  public static Image getLogoImage()
  {
    return Constants.getPhase() > 0 ? null : logoImage;
  }
  
  public static short[] getShortBuffer()
  {
    // Null when ConfigAccess.getCount() is 0 or less; the read helpers cast it to short[] and pass
    // it on.
    return ConfigAccess.getCount() <= 0 ? null : shortBuffer;
  }
  
  public static int getHeight2()
  {
    // Reads drawX, the horizontal scroll target from updateScroll.
    return Guard.getRegion() >= 0 ? drawX : 0;
  }
  
  public static int getOffsetX()
  {
    // Reads stepY, the eased vertical position of updateScroll2.
    return Resources.getStatus() >= 0 ? stepY : 0;
  }
  
  public static int getEventCode()
  {
    // Reads delay, the eased horizontal position of updateScroll2.
    return ConfigAccess.getCount() >= 0 ? delay : 0;
  }
  
  public static Image createBuffer(int width, int height)
  {
    // A mutable image from Image.createImage, which buildTileFlags stores as background.
    return Constants.getPhase() >= 0 ? null : Image.createImage(width, height);
  }
  
  public static String decodeString(Object buffer, int startKey, int endKey, int offset)
  {
    return Constants.getPhase() > 0 ? null : ConfigAccess.decodeRange((short[])buffer, startKey, endKey, offset);
  }
  
  public static Image getArrowImage()
  {
    return GameState.getFlagCount() < 0 ? null : arrowImage;
  }
  
  public static Image getCursorImage2()
  {
    return Geometry.getMode() <= 0 ? null : cursorImage2;
  }
  
  public static Graphics getGraphics(Object image)
  {
    // MIDP gives a Graphics only for mutable images; an immutable image makes getGraphics throw
    // IllegalStateException.
    return Resources.getStatus() <= 0 ? null : ((Image)image).getGraphics();
  }


    // resets all static state back to its defaults
    public static void clears(){
    // The values differ from those initTables sets (keyState 2, volume -1, flagByte 24, new lists
    // and screens). lock, shortMatrix, the search arrays and shortBuffer become null, so findPath,
    // waitForFrame and the read helpers fail until initTables runs again.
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
	 * The unchecked cast to T lets a checked Throwable escape without a throws clause, because T
	 * is inferred as an unchecked type at the call site. The RuntimeException return type lets a
	 * caller write throw rethrow(e); the method itself never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}

  /** Tile map flags and its rendered background. */
   public static void buildTileFlags(int tilemap) {
      // keyState and level become the map's height and width in pixels, rows and columns times the
      // cell size.
      keyState = Geometry.getRows() * Constants.getCellSize();
      level = Geometry.getColumns() * Constants.getCellSize();
      int cell = 0;

      try {

         // One pass in cell order ORs bits into Constants.getFlags(). This method only adds bits,
         // so flags from an earlier call stay unless the array was replaced.
         for(; cell < Geometry.getColumns() * Geometry.getRows(); ++cell) {
            // Bit 2 is set for any cell whose resource is found in the level data, whatever the
            // tilemap.
            if (ConfigAccess.getLevelData() != null && Guard.lookup(ConfigAccess.getLevelData(), Resources.getResource(cell)) != null) {
               Constants.getFlags()[cell] |= 2;
            }

            // Tilemap 4 marks its wall codes with bit 2, 9/11 with 4, 10/12 with 8, 13/14 with
            // 1024, 76/77 with 64 and 78 with 4096.
            if (tilemap == 4) {
               if (GameState.getTileCodes()[cell] == 1 || GameState.getTileCodes()[cell] == 2 || GameState.getTileCodes()[cell] == 3 || GameState.getTileCodes()[cell] == 4 || GameState.getTileCodes()[cell] == 5 || GameState.getTileCodes()[cell] == 6 || GameState.getTileCodes()[cell] == 9 || GameState.getTileCodes()[cell] == 10 || GameState.getTileCodes()[cell] == 79 || GameState.getTileCodes()[cell] == 80 || GameState.getTileCodes()[cell] == 13 || GameState.getTileCodes()[cell] == 14 || GameState.getTileCodes()[cell] == 43 || GameState.getTileCodes()[cell] == 44 || GameState.getTileCodes()[cell] == 45 || GameState.getTileCodes()[cell] == 50) {
                  Constants.getFlags()[cell] |= 2;
               }

               if (GameState.getTileCodes()[cell] == 9 || GameState.getTileCodes()[cell] == 11) {
                  Constants.getFlags()[cell] |= 4;
               }

               if (GameState.getTileCodes()[cell] == 10 || GameState.getTileCodes()[cell] == 12) {
                  Constants.getFlags()[cell] |= 8;
               }

               if (GameState.getTileCodes()[cell] == 13 || GameState.getTileCodes()[cell] == 14) {
                  Constants.getFlags()[cell] |= 1024;
               }

               if (GameState.getTileCodes()[cell] == 76 || GameState.getTileCodes()[cell] == 77) {
                  Constants.getFlags()[cell] |= 64;
               }

               if (GameState.getTileCodes()[cell] == 78) {
                  Constants.getFlags()[cell] |= 4096;
               }
            }

            if (tilemap == 1) {
               if (GameState.getTileCodes()[cell] == 22) {
                  // Tilemap 1 sets lastCode to 21 for code 22. In every tilemap the last matching
                  // cell in scan order decides lastCode.
                  lastCode = 21;
               }

               if (GameState.getTileCodes()[cell] == 1 || GameState.getTileCodes()[cell] == 2 || GameState.getTileCodes()[cell] == 3 || GameState.getTileCodes()[cell] == 4 || GameState.getTileCodes()[cell] == 5 || GameState.getTileCodes()[cell] == 6 || GameState.getTileCodes()[cell] == 7 || GameState.getTileCodes()[cell] == 36 || GameState.getTileCodes()[cell] == 37 || GameState.getTileCodes()[cell] == 54 || GameState.getTileCodes()[cell] == 91 || GameState.getTileCodes()[cell] == 92 || GameState.getTileCodes()[cell] == 93 || GameState.getTileCodes()[cell] == 94 || GameState.getTileCodes()[cell] == 73 || GameState.getTileCodes()[cell] == 74 || GameState.getTileCodes()[cell] == 97 || GameState.getTileCodes()[cell] == 98 || GameState.getTileCodes()[cell] == 116 || GameState.getTileCodes()[cell] == 117 || GameState.getTileCodes()[cell] == 118 || GameState.getTileCodes()[cell] == 120 || GameState.getTileCodes()[cell] == 61) {
                  Constants.getFlags()[cell] |= 2;
               }

               if (GameState.getTileCodes()[cell] == 2 || GameState.getTileCodes()[cell] == 3 || GameState.getTileCodes()[cell] == 4 || GameState.getTileCodes()[cell] == 5 || GameState.getTileCodes()[cell] == 6 || GameState.getTileCodes()[cell] == 20 || GameState.getTileCodes()[cell] == 21 || GameState.getTileCodes()[cell] == 22 || GameState.getTileCodes()[cell] == 23 || GameState.getTileCodes()[cell] == 36 || GameState.getTileCodes()[cell] == 37 || GameState.getTileCodes()[cell] == 38 || GameState.getTileCodes()[cell] == 39 || GameState.getTileCodes()[cell] == 61) {
                  Constants.getFlags()[cell] |= 4096;
               }

               if (GameState.getTileCodes()[cell] == 8 || GameState.getTileCodes()[cell] == 9 || GameState.getTileCodes()[cell] == 10 || GameState.getTileCodes()[cell] == 12 || GameState.getTileCodes()[cell] == 13 || GameState.getTileCodes()[cell] == 14 || GameState.getTileCodes()[cell] == 30) {
                  Constants.getFlags()[cell] |= 16;
               }

               if (GameState.getTileCodes()[cell] == 17) {
                  Constants.getFlags()[cell] |= 32;
               }

               if (GameState.getTileCodes()[cell] == 18) {
                  Constants.getFlags()[cell] |= 128;
               }

               if (GameState.getTileCodes()[cell] == 37 || GameState.getTileCodes()[cell] == 38 || GameState.getTileCodes()[cell] == 61) {
                  Constants.getFlags()[cell] |= 4;
               }

               if (GameState.getTileCodes()[cell] == 36 || GameState.getTileCodes()[cell] == 39 || GameState.getTileCodes()[cell] == 61) {
                  Constants.getFlags()[cell] |= 8;
               }

               if (GameState.getTileCodes()[cell] == 19) {
                  Constants.getFlags()[cell] |= 64;
                  // Code 19 copies bit 4096 from the cell one row above, which this pass has
                  // already handled. In the top row cell - columns is negative, and the resulting
                  // exception goes to the catch below, which ends the midlet.
                  if ((Constants.getFlags()[cell - Geometry.getColumns()] & 4096) == 4096) {
                     Constants.getFlags()[cell] |= 4096;
                  }
               }

               if (GameState.getTileCodes()[cell] == 35) {
                  Constants.getFlags()[cell] |= 2048;
               }

               if (GameState.getTileCodes()[cell] == 7) {
                  Constants.getFlags()[cell] |= 1024;
               }

               if (GameState.getTileCodes()[cell] == 32 || GameState.getTileCodes()[cell] == 33 || GameState.getTileCodes()[cell] == 34) {
                  Constants.getFlags()[cell] |= 256;
               }
            }

            if (tilemap == 2) {
               if (GameState.getTileCodes()[cell] == 22 || GameState.getTileCodes()[cell] == 103 || GameState.getTileCodes()[cell] == 111) {
                  // In tilemap 2, lastCode is the code minus 1 for codes 22, 103 and 111.
                  lastCode = GameState.getTileCodes()[cell] - 1;
               }

               if (GameState.getTileCodes()[cell] == 1 || GameState.getTileCodes()[cell] == 2 || GameState.getTileCodes()[cell] == 3 || GameState.getTileCodes()[cell] == 4 || GameState.getTileCodes()[cell] == 5 || GameState.getTileCodes()[cell] == 6 || GameState.getTileCodes()[cell] == 7 || GameState.getTileCodes()[cell] == 36 || GameState.getTileCodes()[cell] == 37 || GameState.getTileCodes()[cell] == 54 || GameState.getTileCodes()[cell] == 61 || GameState.getTileCodes()[cell] == 73 || GameState.getTileCodes()[cell] == 76 || GameState.getTileCodes()[cell] == 77 || GameState.getTileCodes()[cell] == 78 || GameState.getTileCodes()[cell] == 79 || GameState.getTileCodes()[cell] == 82 || GameState.getTileCodes()[cell] == 83 || GameState.getTileCodes()[cell] == 98 || GameState.getTileCodes()[cell] == 99 || GameState.getTileCodes()[cell] == 100 || GameState.getTileCodes()[cell] == 102 || GameState.getTileCodes()[cell] == 103 || GameState.getTileCodes()[cell] == 108 || GameState.getTileCodes()[cell] == 109 || GameState.getTileCodes()[cell] == 110 || GameState.getTileCodes()[cell] == 112 || GameState.getTileCodes()[cell] == 113 || GameState.getTileCodes()[cell] == 116 || GameState.getTileCodes()[cell] == 117 || GameState.getTileCodes()[cell] == 125 || GameState.getTileCodes()[cell] == 126 || GameState.getTileCodes()[cell] == 127 || GameState.getTileCodes()[cell] == 129 || GameState.getTileCodes()[cell] == 130) {
                  Constants.getFlags()[cell] |= 2;
               }

               if (GameState.getTileCodes()[cell] == 1 || GameState.getTileCodes()[cell] == 3 || GameState.getTileCodes()[cell] == 4 || GameState.getTileCodes()[cell] == 5 || GameState.getTileCodes()[cell] == 6 || GameState.getTileCodes()[cell] == 20 || GameState.getTileCodes()[cell] == 21 || GameState.getTileCodes()[cell] == 22 || GameState.getTileCodes()[cell] == 23 || GameState.getTileCodes()[cell] == 36 || GameState.getTileCodes()[cell] == 37 || GameState.getTileCodes()[cell] == 38 || GameState.getTileCodes()[cell] == 39 || GameState.getTileCodes()[cell] == 55 || GameState.getTileCodes()[cell] == 109 || GameState.getTileCodes()[cell] == 111 || GameState.getTileCodes()[cell] == 112 || GameState.getTileCodes()[cell] == 113 || GameState.getTileCodes()[cell] == 114 || GameState.getTileCodes()[cell] == 115 || GameState.getTileCodes()[cell] == 116 || GameState.getTileCodes()[cell] == 127 || GameState.getTileCodes()[cell] == 129 || GameState.getTileCodes()[cell] == 130) {
                  Constants.getFlags()[cell] |= 4096;
               }

               if (GameState.getTileCodes()[cell] == 8 || GameState.getTileCodes()[cell] == 9 || GameState.getTileCodes()[cell] == 10 || GameState.getTileCodes()[cell] == 12 || GameState.getTileCodes()[cell] == 13 || GameState.getTileCodes()[cell] == 14 || GameState.getTileCodes()[cell] == 30 || GameState.getTileCodes()[cell] == 135) {
                  Constants.getFlags()[cell] |= 16;
               }

               if (GameState.getTileCodes()[cell] == 17) {
                  Constants.getFlags()[cell] |= 32;
               }

               if (GameState.getTileCodes()[cell] == 18) {
                  Constants.getFlags()[cell] |= 128;
               }

               if (GameState.getTileCodes()[cell] == 37 || GameState.getTileCodes()[cell] == 38 || GameState.getTileCodes()[cell] == 61 || GameState.getTileCodes()[cell] == 127 || GameState.getTileCodes()[cell] == 130 || GameState.getTileCodes()[cell] == 131) {
                  Constants.getFlags()[cell] |= 4;
               }

               if (GameState.getTileCodes()[cell] == 36 || GameState.getTileCodes()[cell] == 39 || GameState.getTileCodes()[cell] == 61 || GameState.getTileCodes()[cell] == 126 || GameState.getTileCodes()[cell] == 129 || GameState.getTileCodes()[cell] == 132) {
                  Constants.getFlags()[cell] |= 8;
               }

               if (GameState.getTileCodes()[cell] == 19) {
                  Constants.getFlags()[cell] |= 64;
                  if ((Constants.getFlags()[cell - Geometry.getColumns()] & 4096) == 4096) {
                     Constants.getFlags()[cell] |= 4096;
                  }
               }

               if (GameState.getTileCodes()[cell] == 134) {
                  Constants.getFlags()[cell] |= 64;
                  if ((Constants.getFlags()[cell - Geometry.getColumns()] & 4096) == 4096) {
                     Constants.getFlags()[cell] |= 4096;
                  }
               }

               if (GameState.getTileCodes()[cell] == 35) {
                  Constants.getFlags()[cell] |= 2048;
               }

               if (GameState.getTileCodes()[cell] == 7) {
                  Constants.getFlags()[cell] |= 1024;
               }

               if (GameState.getTileCodes()[cell] == 32 || GameState.getTileCodes()[cell] == 33 || GameState.getTileCodes()[cell] == 34) {
                  Constants.getFlags()[cell] |= 256;
               }

               if (GameState.getTileCodes()[cell] == 61 || GameState.getTileCodes()[cell] == 127) {
                  Constants.getFlags()[cell] |= 8192;
               }
            }

            if (tilemap == 3) {
               if (GameState.getTileCodes()[cell] == 12 || GameState.getTileCodes()[cell] == 51 || GameState.getTileCodes()[cell] == 88 || GameState.getTileCodes()[cell] == 116 || GameState.getTileCodes()[cell] == 128) {
                  // In tilemap 3, lastCode is the code minus 1 for codes 12, 51, 88, 116 and 128.
                  lastCode = GameState.getTileCodes()[cell] - 1;
               }

               if (GameState.getTileCodes()[cell] == 109 || GameState.getTileCodes()[cell] == 110) {
                  // Codes 109 and 110 store the code itself, not the code minus 1.
                  lastCode = GameState.getTileCodes()[cell];
               }

               if (GameState.getTileCodes()[cell] == 1 || GameState.getTileCodes()[cell] == 2 || GameState.getTileCodes()[cell] == 3 || GameState.getTileCodes()[cell] == 4 || GameState.getTileCodes()[cell] == 5 || GameState.getTileCodes()[cell] == 6 || GameState.getTileCodes()[cell] == 7 || GameState.getTileCodes()[cell] == 11 || GameState.getTileCodes()[cell] == 14 || GameState.getTileCodes()[cell] == 17 || GameState.getTileCodes()[cell] == 43 || GameState.getTileCodes()[cell] == 51 || GameState.getTileCodes()[cell] == 63 || GameState.getTileCodes()[cell] == 65 || GameState.getTileCodes()[cell] == 67 || GameState.getTileCodes()[cell] == 68 || GameState.getTileCodes()[cell] == 71 || GameState.getTileCodes()[cell] == 72 || GameState.getTileCodes()[cell] == 83 || GameState.getTileCodes()[cell] == 84 || GameState.getTileCodes()[cell] == 85 || GameState.getTileCodes()[cell] == 87 || GameState.getTileCodes()[cell] == 91 || GameState.getTileCodes()[cell] == 94 || GameState.getTileCodes()[cell] == 97 || GameState.getTileCodes()[cell] == 98 || GameState.getTileCodes()[cell] == 106 || GameState.getTileCodes()[cell] == 107 || GameState.getTileCodes()[cell] == 111 || GameState.getTileCodes()[cell] == 113 || GameState.getTileCodes()[cell] == 117 || GameState.getTileCodes()[cell] == 118 || GameState.getTileCodes()[cell] == 119 || GameState.getTileCodes()[cell] == 125 || GameState.getTileCodes()[cell] == 126 || GameState.getTileCodes()[cell] == 129 || GameState.getTileCodes()[cell] == 130 || GameState.getTileCodes()[cell] == 131 || GameState.getTileCodes()[cell] == 133 || GameState.getTileCodes()[cell] == 136 || GameState.getTileCodes()[cell] == 138 || GameState.getTileCodes()[cell] == 139 || GameState.getTileCodes()[cell] == 142) {
                  Constants.getFlags()[cell] |= 2;
               }

               if (GameState.getTileCodes()[cell] == 124 || GameState.getTileCodes()[cell] == 116 || GameState.getTileCodes()[cell] == 123 || GameState.getTileCodes()[cell] == 44 || GameState.getTileCodes()[cell] == 12 || GameState.getTileCodes()[cell] == 15 || GameState.getTileCodes()[cell] == 16 || GameState.getTileCodes()[cell] == 45 || GameState.getTileCodes()[cell] == 10 || GameState.getTileCodes()[cell] == 9) {
                  Constants.getFlags()[cell] |= 4096;
               }

               if (GameState.getTileCodes()[cell] == 15 || GameState.getTileCodes()[cell] == 6 || GameState.getTileCodes()[cell] == 51 || GameState.getTileCodes()[cell] == 95 || GameState.getTileCodes()[cell] == 97 || GameState.getTileCodes()[cell] == 106 || GameState.getTileCodes()[cell] == 111 || GameState.getTileCodes()[cell] == 123 || GameState.getTileCodes()[cell] == 125 || GameState.getTileCodes()[cell] == 138 || GameState.getTileCodes()[cell] == 140) {
                  Constants.getFlags()[cell] |= 4;
               }

               if (GameState.getTileCodes()[cell] == 16 || GameState.getTileCodes()[cell] == 7 || GameState.getTileCodes()[cell] == 51 || GameState.getTileCodes()[cell] == 96 || GameState.getTileCodes()[cell] == 98 || GameState.getTileCodes()[cell] == 107 || GameState.getTileCodes()[cell] == 111 || GameState.getTileCodes()[cell] == 124 || GameState.getTileCodes()[cell] == 126 || GameState.getTileCodes()[cell] == 139 || GameState.getTileCodes()[cell] == 141) {
                  Constants.getFlags()[cell] |= 8;
               }

               if (GameState.getTileCodes()[cell] == 25) {
                  Constants.getFlags()[cell] |= 64;
                  if ((Constants.getFlags()[cell - Geometry.getColumns()] & 4096) == 4096) {
                     Constants.getFlags()[cell] |= 4096;
                  }
               }

               if (GameState.getTileCodes()[cell] == 23) {
                  Constants.getFlags()[cell] |= 32;
               }

               if (GameState.getTileCodes()[cell] == 24) {
                  Constants.getFlags()[cell] |= 128;
               }

               if (GameState.getTileCodes()[cell] == 17) {
                  Constants.getFlags()[cell] |= 1024;
               }

               if (GameState.getTileCodes()[cell] == 34) {
                  Constants.getFlags()[cell] |= 2048;
               }

               if (GameState.getTileCodes()[cell] == 33 || GameState.getTileCodes()[cell] == 103 || GameState.getTileCodes()[cell] == 104 || GameState.getTileCodes()[cell] == 105 || GameState.getTileCodes()[cell] == 26 || GameState.getTileCodes()[cell] == 33) {
                  Constants.getFlags()[cell] |= 256;
               }

               if (GameState.getTileCodes()[cell] == 51 || GameState.getTileCodes()[cell] == 111 || GameState.getTileCodes()[cell] == 68) {
                  Constants.getFlags()[cell] |= 8192;
               }

               if (GameState.getTileCodes()[cell] == 82 || GameState.getTileCodes()[cell] == 110 || GameState.getTileCodes()[cell] == 143) {
                  Constants.getFlags()[cell] |= 16384;
               }

               if (GameState.getTileCodes()[cell] == 113) {
                  Constants.getFlags()[cell] |= 65536;
               }

               if (GameState.getTileCodes()[cell] == 142) {
                  // The char literal here has the value 0x8000 (32768), so code 142 sets bit 15,
                  // between the 16384 and 65536 bits used around it.
                  Constants.getFlags()[cell] |= '耀';
               }

               if (GameState.getTileCodes()[cell] == 40 || GameState.getTileCodes()[cell] == 41) {
                  Constants.getFlags()[cell] |= 131072;
               }

               if (GameState.getTileCodes()[cell] == 110) {
                  Constants.getFlags()[cell] |= 262144;
               }

               if (GameState.getTileCodes()[cell] == 143) {
                  Constants.getFlags()[cell] |= 524288;
               }
            }
         }

         // Sized in scaled pixels, columns times tile size times ConfigAccess.getScale() by the
         // same for rows.
         background = createBuffer(Geometry.getColumns() * Constants.getTileSize() * ConfigAccess.getScale(), Geometry.getRows() * Constants.getTileSize() * ConfigAccess.getScale());
         // The painter wraps the Graphics of the image given for GameState.getStateId() and fills
         // it with colour 0 before any tile is drawn.
         ScaledGraphics painter = new ScaledGraphics(getGraphics(GameState.getStateId()));
         Constants.fillBackground(painter, 0);
         Constants.fillRect(painter, 0, 0, Geometry.getColumns() * Constants.getTileSize(), Geometry.getRows() * Constants.getTileSize());

         // Draw every non-empty tile of the map onto the background.
         for (int column = 0; column < Geometry.getColumns(); ++column) {
            for (int row = 0; row < Geometry.getRows(); ++row) {
               // Tile codes are 1-based strip rows: code 0 gives -1 and leaves only the fill, and
               // code 5 with 24-pixel tiles draws source y 96.
               int tile = GameState.getTileCodes()[Geometry.getColumns() * row + column] - 1;
               if (tile != -1) {
                  drawImageRegion(painter, getBackgroundImage(), 0, tile * Constants.getTileSize(), Constants.getTileSize(), Constants.getTileSize(), 0, Constants.getTileSize() * column, Constants.getTileSize() * row, 0);
               }
            }
         }

         // While the game is not done, the tile type picks a particle layer: kind 1 with 10 for
         // the first list, kind 3 with a random amount for the second.
         if (!GameState.isDone()) {
            // getTileType() == 0 is also covered by <= 4.
            if (ConfigAccess.getTileType() == 0 || ConfigAccess.getTileType() <= 4 || ConfigAccess.getTileType() >= 16 && ConfigAccess.getTileType() <= 18 || ConfigAccess.getTileType() >= 24 && ConfigAccess.getTileType() <= 27 || ConfigAccess.getTileType() == 22 || ConfigAccess.getTileType() == 33 || ConfigAccess.getTileType() == 34 || ConfigAccess.getTileType() == 38 || ConfigAccess.getTileType() == 57 || ConfigAccess.getTileType() == 58 || ConfigAccess.getTileType() == 60 || ConfigAccess.getTileType() == 68 || ConfigAccess.getTileType() >= 70 && ConfigAccess.getTileType() <= 75 || ConfigAccess.getTileType() == 81) {
               GameState.addEvent(GameState.getEventSlot(), new ParticleLayer((byte)1, 10));
            }

            if (ConfigAccess.getTileType() >= 39 && ConfigAccess.getTileType() <= 44 || ConfigAccess.getTileType() >= 46 && ConfigAccess.getTileType() <= 48 || ConfigAccess.getTileType() == 56 || ConfigAccess.getTileType() >= 62 && ConfigAccess.getTileType() <= 65) {
               // The amount comes from Guard.randomRange(150, 200).
               GameState.addEvent(GameState.getEventSlot(), new ParticleLayer((byte)3, Guard.randomRange(150, 200)));
               return;
            }
         }
      } catch (Exception e) {
         // Report the failure and hand control back to the midlet.
         PrintStream stream = ConfigAccess.getLogStream();
         short[] table = getShortBuffer();
         int seed = toIndex(Geometry.getSeed());
         Geometry.printLine(stream, decodeString(table, 0x1ac540 ^ toIndex(Constants.getKeyA()), 0x1aa72f ^ toIndex(Constants.getKeyB()), 0x1acc36 ^ seed));
         Constants.logException(e);
         GameMidlet midlet = ConfigAccess.getMidlet();
         // The canvas loop flag is cleared and resources reset before exitApp, which calls
         // notifyDestroyed only when Resources.getStatus() is positive.
         game.GameCanvas.running = false;
         Resources.reset();
         exitApp(midlet);
      }

   }

	public static void setArea(int x, int y, int width, int height)
	{
		areaWidth = width;
		areaHeight = height;
		areaX = x;
		areaY = y;
	}
	
	/**
	 * Stores the bytes of one resource at index, growing tileData to index + 10 slots when needed:
	 * 160 slots and index 165 give 175. Any exception is dropped without a report, which can leave
	 * the slot null, or holding an array that readBytes did not fill.
	 */
	public static void loadTileData(int index, InputStream stream)
	{
		try
		{
			// grow the table with spare slots when the index does not fit
			if(getTileData().length<=index)
			{
				// The spare slots mean indices a little past the new one fit without another copy.
				byte[][] grown = new byte[index+10][];
				GameState.copyArray(getTileData(), 0, grown, 0, getTileData().length);
				tileData = grown;
			}
			getTileData()[index] = new byte[Geometry.readLength(stream)];
			GameState.readBytes(stream, getTileData()[index]);
		}catch(Exception e){}
	}
	
	/**
	 * Draws the visible tile map cell by cell, columns Constants.startCol() to endCol() and rows
	 * Constants.startRow() to Guard.maxRows(). Cell bits from getChar choose, for each
	 * GameState.getMode(), between plain tiles, animated frames from the cursor images, and
	 * substitute strip rows that depend on the cells above.
	 */
	public static final void drawMap(final ScaledGraphics g)
	{
		for(int j = Constants.startCol();j<Constants.endCol();j++)
			for(int i = Constants.startRow();i<Guard.maxRows();i++)
			{
				int tid = GameState.mapTiles()[i*Geometry.width()+j];
				
				// 0x100 cells are left to drawPellets.
				if((getChar(j, i)&0x100)==0x100)
					continue;
				
				if(GameState.getMode()==4&&(getChar(j, i)&0x40)==0x40)
				{
					// In mode 4 a 0x40 cell takes the tile above it, minus 1, to pick a substitute
					// row: 15, 18 and 22 use row 17; 5 uses row 7; 44, 51 and 52 use row 56; 12,
					// 13 and 19 to 24 draw nothing.
					tid = GameState.mapTiles()
										[(i-1)*Geometry.width()+j]-1;
					if(tid==15)
					{						
						drawImageRegion(g, getBackgroundImage(), 0, 17*Constants.tileSize(), 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;
					}
					else if(tid==5)
					{						
						drawImageRegion(g, getBackgroundImage(), 0, 7*Constants.tileSize(), 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;
					}
					else if(tid==18||tid==22||tid==15)
					{
						drawImageRegion(g, getBackgroundImage(), 0, 17*Constants.tileSize(), 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;
					}	
					else if(tid==44||tid==52||tid==51)
					{
						drawImageRegion(g, getBackgroundImage(), 0, 56*Constants.tileSize(), 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;
					}	
					else if(tid==24||tid==23||tid==20||tid==21||tid==19||tid==12||tid==13)
						continue;
					else if(tid!=-1)
						drawImageRegion(g, getBackgroundImage(), 0, tid*Constants.tileSize(), 24, 24, 
														0, j*Constants.tileSize(), i*Constants.tileSize(),0);
					else if(tid==-1)
						continue;
				
					
				}
				else
					tid = GameState.mapTiles()[i*Geometry.width()+j]-1;
				
				// In mode 1, 0x20 cells show the four-frame cursorImage animation. 0x40 and 0x800
				// cells take that animation when the cell above is 0x20, or strip row 21 when the
				// cell above has bit 0x1000.
				if(GameState.getMode()==1)
				{
					if((getChar(j, i)&0x20)==0x20)
					{		
						
						drawImageRegion(g, getCursorImage(), 0, (GameState.animFrame()%4)*24, 24, 24, 
							0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;			
					}
					else if((getChar(j, i)&0x40)==0x40 || (getChar(j,i)&0x800)==0x800)
					{
						if((getChar(j, i-1)&0x20)==0x20)
						{		
							
							drawImageRegion(g, getCursorImage(), 0, (GameState.animFrame()%4)*24, 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
							continue;			
						}
						else if((getChar(j, i-1)&0x1000)==0x1000)
						{		
							
							drawImageRegion(g, getBackgroundImage(), 0, 21*24, 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
							continue;			
						}
					}
					
				}
				
				if(GameState.getMode()==2)
				{
					if((getChar(j, i)&0x20)==0x20)
					{		
						
						// (animFrame % 8) >> 1 gives 0 to 3, each shown for two frames: frame 5
						// shows source y 48.
						drawImageRegion(g, getCursorImage(), 0, ((GameState.animFrame()%8)>> 1)*24, 24, 24, 
							0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;			
					}
					else if(tid==17)
					{		
						
						drawImageRegion(g, getCursorImage2(), 0, ((GameState.animFrame()%8)>> 1)*24, 24, 24, 
							0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;			
					}					
					else if(tid==133)
					{		
						
						drawImageRegion(g, getBackgroundImage(), 0, 132*Constants.tileSize(), 24, 24, 
							0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;			
					}
					else if((getChar(j, i)&0x40)==0x40 || (getChar(j,i)&0x800)==0x800)
					{
						if((getChar(j, i-1)&0x20)==0x20)
						{		
							
							drawImageRegion(g, getCursorImage(), 0, (GameState.animFrame()%4)*24, 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
							continue;			
						}
						else if((getChar(j, i-1)&0x1000)==0x1000)
						{		
							// The substitute row comes from the cell above via getValue: 55
							// becomes 54; 19 or 35 looks two rows up, where 55 becomes 54 and
							// values under 40 become 21; other values under 40 become 21 and the
							// rest 110. Above 30 gives 21, above 60 gives 110, and above 19 with
							// 50 two rows up gives 50.
							tid = getValue(j, i-1);
							
							if(tid==55)
								tid=54;
							else if(tid==19 || tid==35)
							{
								tid= getValue(j, i-2);
								if(tid==55)
									tid=54;
								else if(tid<40)
									tid=21;

							}	
							else if(tid<40)
							{
								tid=21;
							}
							else
								tid=110;
							
							drawImageRegion(g, getBackgroundImage(), 0, tid*24, 24, 24, 
									0, j*Constants.tileSize(), i*Constants.tileSize(),0);
								continue;			
						}
					}
					
				}
				
				if(GameState.getMode()==3)
				{
					if((getChar(j, i)&0x20)==0x20)
					{		
						
						drawImageRegion(g, getCursorImage(), 0, ((GameState.animFrame()%8)>> 1)*24, 24, 24, 
							0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;			
					}
					else if(tid==23)
					{		
						
						drawImageRegion(g, getCursorImage2(), 0, ((GameState.animFrame()%8)>> 1)*24, 24, 24, 
							0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						continue;			
					}
					else if((getChar(j, i)&0x40)==0x40 || (getChar(j,i)&0x800)==0x800)
					{
						if((getChar(j, i-1)&0x20)==0x20)
						{		
							
							drawImageRegion(g, getCursorImage(), 0, (GameState.animFrame()%4)*24, 24, 24, 
								0, j*Constants.tileSize(), i*Constants.tileSize(),0);
							continue;			
						}
						else if((getChar(j, i-1)&0x1000)==0x1000)
						{		
							// Mode 3 looks two rows up past a 25, turns 45 into 44, and draws the
							// value minus 1 as the strip row: a 45 above draws row 43.
							tid = getValue(j, i-1);
							
							if(tid==25)
								tid = getValue(j, i-2);
								
							if(tid==45)
								tid=44;
							drawImageRegion(g, getBackgroundImage(), 0, (tid-1)*24, 24, 24, 
									0, j*Constants.tileSize(), i*Constants.tileSize(),0);

								continue;			
						}
					}
					
				}
				
				if((getChar(j, i)&0x10)==0x10)
				{						
					// A 0x10 cell records offsetX and offsetY in statics, so the last such cell
					// drawn in a pass wins. It is drawn at baseX plus spriteOffset rather than at
					// its own column.
					offsetX = j*Constants.tileSize()-Constants.baseX()-Geometry.originOffset();
					offsetY = (Constants.tileSize()-2)*Constants.currentScale()/Constants.tileSize() + Geometry.originOffset();				
					drawImageRegion(g, getBackgroundImage(), 0, tid*Constants.tileSize(), 24, 24, 0, Constants.baseX()+getDrawX(), i*Constants.tileSize(),0);										
				}
				else if((getChar(j, i)&0x200)==0x200)
				{
					// Draws the top pixel row of the tile at the cell top, then the whole tile one
					// pixel lower, so the tile appears shifted down by one with its top line
					// doubled.
					if(tid!=-1)
					{
						drawImageRegion(g, getBackgroundImage(), 0, tid*Constants.tileSize(), 24, 1, 0, j*Constants.tileSize(), i*Constants.tileSize(),0);
						drawImageRegion(g, getBackgroundImage(), 0, tid*Constants.tileSize(), 24, 24, 0, j*Constants.tileSize(), i*Constants.tileSize()+1,0);	
					}
				}
				else 
				{
					if(tid!=-1)
					{
						drawImageRegion(g, getBackgroundImage(), 0, tid*Constants.tileSize(), 24, 24, 
																0, j*Constants.tileSize(), i*Constants.tileSize(),0);	
											
					}
				}
			}
	}
	
	public static boolean isSolidTile(int tid)
	{
		// True only for these eight ids.
		if(tid==10 || tid==17 || tid==22 || tid==32 || tid==38 || tid==43 || tid==48 || tid==138)
			return true;
		
		return false;
	}	
	
	public final static boolean hasTileFlag(int x, int y, int flag)
	{
		try
		{
			// True only when every bit of flag is set: flag 0x4002 needs both 0x4000 and 0x2.
			// Off-map coordinates or any other exception give false.
			return (Constants.tileFlags()[y/Constants.tileSize()*Geometry.width()+x/Constants.tileSize()]&flag)==flag;
			
		}catch(Exception e){}
		
		return false;
	}
	
	public final static void setTileFlag(int x, int y)
	{
		// Sets bit 0x200 in Constants.tileFlags() with no bounds check, so coordinates off the map
		// throw to the caller.
		Constants.tileFlags()[y/Constants.tileSize()*Geometry.width()+x/Constants.tileSize()] |= 0x200;
		
	}
	
	public static boolean findFreeSpot(int x, int y, int[] p)
	{
		// Writes into p[0] and p[1] a position whose cell has bit 0x2, so p needs at least two
		// elements; the local drawX hides the static field of the same name.
		int j;
		int k;
		int drawX;
		
		y = ConfigAccess.alignY(y);
		
		if(!Constants.isFlagged(x, y, 0x2))
		{
			// When the aligned point lacks bit 0x2, scans 5 rows from y down to y + 96 and, in
			// each row, 5 columns from left to right; the first flagged cell wins.
			for(int i = 0; i < 5; i++)
			{
				j = y + i*24;
				
				for(k = 0; k < 5; k++)
				{				
					// x - 48 + k * 24 tries x - 48 to x + 48: x 120 tries 72, 96, 120, 144 and
					// 168. A column must lie strictly between 24 and screenWidth - 24, and the row
					// must be under Guard.maxPixelY().
					drawX = x - 48+k*24;				
					
					if(j<Guard.maxPixelY() && drawX > 24 && drawX < (Resources.screenWidth()-24))
						if(Constants.isFlagged(drawX, j, 0x2))
						{
							p[0] = drawX;
							p[1] = j;
							return true;
						}
				}
				
			}
			
			return false;
		}
		
		
		// The aligned point already has bit 0x2, so it is returned with the y aligned by
		// ConfigAccess.alignY.
		p[0] = x;
		p[1] = y;
		
		
		return true;
	}
	
	
	
	public static final int snapToGrid(int x)
	{
		// Same rounding as alignToTile, but using Constants.tileSize() instead of cellSize().
		return (x/Constants.tileSize())*Constants.tileSize();
	}
	
	public static int findNearbyFreeX(int llX, int llY)
	{
		// The value searched is a y in the column at llX: when the aligned llY lacks bit 0x2,
		// seven rows from llY - 48 to llY + 96 are tried in order.
		llY = ConfigAccess.alignY(llY);
		
		if(!Constants.isFlagged(llX, llY, 0x2))
		{
			for(int i = 0; i < 7; i++)
			{
				// With an aligned llY of 240, the candidates are 192, 216, 240, 264, 288, 312 and
				// 336; rows at or above 0 and rows at or past Guard.maxPixelY() are skipped, and
				// the first flagged row is returned.
				int tX = llY-48+i*24;
				
				if(tX <= 0 || tX >= Guard.maxPixelY())
					continue;
					
				if(Constants.isFlagged(llX, tX, 0x2))
					return tX;
				
			}
		}


		return llY;
	}
	
	public static void updateScroll2()
	{
		// Eases delay toward the horizontal target drawX and stepY toward the vertical target
		// lastKey, each by a quarter of the gap per call in sixteenth-pixel fixed point, keeping
		// the fraction between calls. Does nothing when the map is smaller than the view in both
		// directions.
		if(Geometry.width()*Constants.currentScale()<Constants.viewWidth() && Geometry.height()*Constants.currentScale()<GameState.viewHeight())		
			return;
		
		if(getEventCode()!=getHeight2())
		{
			// With drawX 100, delay 60 and eventCode 0: hintCount is 160, delay becomes 70 and
			// eventCode 0. On the next call the gap is 30, hintCount 120, delay 77 and eventCode
			// 8.
			hintCount = ((getHeight2()-getEventCode())<<2);
				
			eventCode = getOffsetY()+getStepY();		
			
			// subX is split into whole units (>>4) added to tileX, and a 0..15 remainder kept in
			// eventCode.
			delay = getEventCode()+(getOffsetY()>>4);
			
			// The arithmetic shift and mask split negative sums consistently: -20 gives -2 whole
			// units and a remainder of 12, since -32 + 12 = -20.
			eventCode = getOffsetY()&0xf;
		}
		
		if(getOffsetX()!=getVolume())
		{
			// The vertical axis repeats the scheme: tickCounter holds four times the gap, height2
			// keeps the remainder 0 to 15, and stepY moves by whole sixteenths.
			tickCounter = ((getVolume() - getOffsetX())<<2);
			
			height2 = getLastKey()+getTickCounter();
			
			stepY = getOffsetX()+(getLastKey()>>4);
			
			height2 = getLastKey()&0xf;
		
		}		
		
		}
}
