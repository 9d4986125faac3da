/*
 * Holds the static state of a tile-map screen: a directed graph of 160 nodes whose adjacency rows
 * are filled in while the class loads, 160 byte rows read from numbered resources, and a camera
 * position that is kept inside the map. The static initializer registers the class and then runs
 * initialize, so the tables are built before any other static method of this class is used. tileAt
 * and alignToTile turn pixel coordinates into tile terms through the tile size, and updateCamera
 * sets cameraX and cameraY from the player position, the focus point and the view size. Most
 * fields are public static and are shared with other classes.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

/**
 * Every member is static, so all callers share one graph, one set of loaded rows and one camera.
 */
public final class MapRenderer {

    private static Object syncLock;

    // encoded string data, read through getNodeTable() and decode()
    private static short[] nodeTable;
    public static int timer;
    /**
     * Set to 24 by initialize, so this declared value holds only until the static initializer has
     * run.
     */
    public static byte frameDelay;

    public static SyncVector mainVector;
    public static Cache backSprite;
    public static Cache frontSprite;
    public static int counter;
    public static byte baseTileSize;
    public static byte state;
    public static byte facing;
    private static int edgeCount;
    private static int[] colors;
    private static boolean[] flagArray;
    /**
     * Row lengths differ from node to node; initialize allocates 160 rows and gives each one its
     * own array.
     */
    private static short[][] nodeLinks;
    private static short[] nodeTileIndex;
    /**
     * One entry per resource index 0 to 159, sized from the resource's available byte count when
     * it is read.
     */
    private static byte[][] byteRows;
    public static int levelIndex;
    public static boolean busy;
    private static Image[] imageList;
    private static Image[] secondImageList;
    private static int tickCount;
    public static String message;
    public static String className;
    public static Image background;
    public static short scrollOffset;
    public static short selectedNode;
    public static int[] intBuffer;
    public static String[] labels;
    private static Image tileImage;
    private static Image frameImage;
    private static Image cursorImage;
    private static Image arrowImage;
    private static Image markerImage;
    private static Image iconImage;
    private static Image shadowImage;
    public static int selectedIndex;
    public static int menuIndex;
    public static int stepCount;
    public static int moveCount;
    public static int animFrame;
    public static int animTimer;
    public static int posX;
    public static int offsetX;
    public static int offsetY;

    static {
        // Registration runs before initialize, so it comes ahead of the node graph and resource
        // loading.
        Static.regClass(13);
        initialize();
    }

    public static void initialize() {
        // Any Throwable from the body, checked or not, is handed to rethrow$ and whatever that
        // returns is thrown, so initialize declares no checked exceptions.
        try {
            // Assigned before the loading loop below, which calls getNodeTable() on every pass.
            nodeTable = new short[] { 1346, 1280, 1292, 1309, 1346, 1366, 1377, 1377, 1404, 1377, 1331, 1375, 1404, 1394, 1399, 1331, 1374, 1394, 1379, 738, 697, 738, 696, 698, 697, 739, 701, 675, 682, 3081, 3154, 3081, 3153, 3154, 3136, 3080, 3158, 3144, 3137, 1843, 1896, 1843, 1896, 1899, 1896, 1914, 1842, 1900, 1906, 1915, 753, 682, 753, 681, 682, 685, 752, 686, 688, 697, 341, 270, 341, 269, 270, 265, 331, 340, 266, 276, 285, 2798, 2765, 2641, 2763, 2754, 2693, 2769, 2765, 5222, 2693, 2758, 2765, 2768, 2780, 5222, 2763, 2693, 2760, 2756, 2773, 2692, 637, 604, 7306, 576, 533, 598, 605,
                    604, 7306, 603, 533, 580, 576, 724, 533, 598, 596, 602, 532, 1426, 1457, 1325, 1463, 1470, 1529, 1224, 6974, 1529, 1466, 6924, 1529, 1461, 6942, 1463, 1457, 1528, 408, 425, 434, 443, 508, 447, 435, 508, 432, 441, 434, 436, 3273, 3306, 3190, 3308, 3301, 3234, 3318, 3306, 4673, 3234, 3297, 3306, 3319, 3323, 4673, 3308, 3234, 3311, 3299, 3314, 3235, 884, 815, 884, 3032, 2950, 2968, 2961, 2271, 2180, 2271, 2205, 2201, 2206, 2201, 2223, 1367, 1289, 1303, 1310 };
            frameDelay = (byte) 24;
            message = null;
            // The loop below calls getClassName() again on each pass and does not reuse this
            // field.
            className = ValueAccessors.getClassName();
            selectedNode = (short) 0;
            mainVector = new SyncVector();
            backSprite = new Cache();
            frontSprite = new Cache();
            counter = 2;
            colors = new int[] { 5257738, 8807192 };
            // These four arrays run in parallel and are indexed by node number 0 to 159, the same
            // range the loading loop uses.
            nodeLinks = new short[160][];
            flagArray = new boolean[160];
            nodeValues = new int[160];
            nodeTileIndex = new short[160];
            // Links are not always two-way: node 0 lists 27, but node 27's row does not list 0.
            getNodeLinks()[0] = (new short[] { 27 });
            // Nodes 1, 27 and 72 each list the other two plus the same nine entries 91, 94, 105,
            // 114, 125, 157, 139, 113 and 80.
            getNodeLinks()[1] = (new short[] { 2, 3, 27, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80 });
            getNodeLinks()[2] = (new short[] { 6, 1 });
            getNodeLinks()[3] = (new short[] { 1, 4 });
            getNodeLinks()[4] = (new short[] { 3, 5 });
            getNodeLinks()[5] = (new short[] { 7, 4 });
            getNodeLinks()[6] = (new short[] { 7, 2, 20, 21 });
            getNodeLinks()[7] = (new short[] { 6, 5, 8 });
            getNodeLinks()[8] = (new short[] { 7, 9 });
            getNodeLinks()[9] = (new short[] { 8, 10 });
            // Nodes 10, 17, 22, 32, 38, 43 and 48 each list the other six of that group plus 139.
            getNodeLinks()[10] = (new short[] { 9, 11, 17, 22, 32, 38, 43, 48, 139 });
            getNodeLinks()[11] = (new short[] { 12, 10 });
            getNodeLinks()[12] = (new short[] { 11, 57 });
            getNodeLinks()[13] = (new short[] { 57, 14 });
            getNodeLinks()[14] = (new short[] { 13, 15 });
            getNodeLinks()[15] = (new short[] { 14, 16 });
            getNodeLinks()[16] = (new short[] { 15, 17 });
            getNodeLinks()[17] = (new short[] { 16, 18, 10, 22, 32, 38, 43, 48, 139 });
            getNodeLinks()[18] = (new short[] { 17, 19 });
            getNodeLinks()[19] = (new short[] { 18, 58 });
            getNodeLinks()[20] = (new short[] { 6 });
            getNodeLinks()[21] = (new short[] { 22, 6 });
            getNodeLinks()[22] = (new short[] { 23, 21, 10, 17, 32, 38, 43, 48, 139 });
            getNodeLinks()[23] = (new short[] { 22, 69, 25 });
            getNodeLinks()[24] = (new short[] { 59, 36 });
            getNodeLinks()[25] = (new short[] { 23, 26 });
            getNodeLinks()[26] = (new short[] { 27, 25 });
            getNodeLinks()[27] = (new short[] { 26, 28, 1, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80 });
            getNodeLinks()[28] = (new short[] { 27, 60 });
            getNodeLinks()[29] = (new short[] { 60, 30 });
            getNodeLinks()[30] = (new short[] { 29, 31 });
            getNodeLinks()[31] = (new short[] { 32, 30 });
            getNodeLinks()[32] = (new short[] { 31, 61, 10, 17, 22, 38, 43, 48, 139 });
            getNodeLinks()[33] = (new short[] { 61, 34 });
            getNodeLinks()[34] = (new short[] { 35, 33 });
            getNodeLinks()[35] = (new short[] { 34, 66 });
            getNodeLinks()[36] = (new short[] { 37, 24 });
            getNodeLinks()[37] = (new short[] { 36 });
            getNodeLinks()[38] = (new short[] { 67, 68, 10, 17, 22, 32, 43, 48, 139 });
            getNodeLinks()[39] = (new short[] { 72, 46, 40 });
            getNodeLinks()[40] = (new short[] { 39, 65, 41 });
            getNodeLinks()[41] = (new short[] { 42, 40, 43 });
            getNodeLinks()[42] = (new short[] { 62, 41 });
            getNodeLinks()[43] = (new short[] { 41, 44, 10, 17, 22, 32, 38, 48, 139 });
            getNodeLinks()[44] = (new short[] { 43, 45 });
            getNodeLinks()[45] = (new short[] { 44, 53 });
            getNodeLinks()[46] = (new short[] { 63, 39, 47 });
            getNodeLinks()[47] = (new short[] { 46, 48 });
            getNodeLinks()[48] = (new short[] { 47, 50, 10, 17, 22, 32, 38, 43, 139 });
            getNodeLinks()[49] = (new short[] { 50, 51 });
            getNodeLinks()[50] = (new short[] { 48, 49 });
            getNodeLinks()[51] = (new short[] { 52, 49 });
            getNodeLinks()[52] = (new short[] { 51, 64 });
            getNodeLinks()[53] = (new short[] { 54, 45 });
            getNodeLinks()[54] = (new short[] { 55, 53 });
            getNodeLinks()[55] = (new short[] { 54 });
            getNodeLinks()[56] = (new short[] { 72 });
            getNodeLinks()[57] = (new short[] { 12, 13 });
            getNodeLinks()[58] = (new short[] { 19 });
            getNodeLinks()[59] = (new short[] { 68, 24 });
            getNodeLinks()[60] = (new short[] { 28, 29 });
            getNodeLinks()[61] = (new short[] { 33, 32 });
            getNodeLinks()[62] = (new short[] { 42 });
            getNodeLinks()[63] = (new short[] { 46 });
            getNodeLinks()[64] = (new short[] { 52 });
            getNodeLinks()[65] = (new short[] { 40 });
            getNodeLinks()[66] = (new short[] { 67, 35 });
            getNodeLinks()[67] = (new short[] { 66, 38 });
            getNodeLinks()[68] = (new short[] { 59, 38 });
            getNodeLinks()[69] = (new short[] { 70, 23 });
            getNodeLinks()[70] = (new short[] { 69, 71 });
            getNodeLinks()[71] = (new short[] { 72, 70 });
            getNodeLinks()[72] = (new short[] { 71, 39, 1, 27, 91, 94, 105, 114, 125, 157, 139, 113, 80 });
            getNodeLinks()[73] = (new short[] { 1 });
            // An empty row has no outgoing links; because it has length zero rather than being
            // null, a loop over a row simply does nothing for it.
            getNodeLinks()[74] = (new short[0]);
            getNodeLinks()[75] = (new short[0]);
            getNodeLinks()[76] = (new short[0]);
            getNodeLinks()[77] = (new short[0]);
            getNodeLinks()[78] = (new short[0]);
            getNodeLinks()[79] = (new short[0]);
            // Node 80 branches to 81, 82 and 83, which run through 84 to 86 and 87 to 89, and all
            // three paths meet at 90, whose row is empty.
            getNodeLinks()[80] = (new short[] { 81, 82, 83 });
            getNodeLinks()[81] = (new short[] { 80, 84 });
            getNodeLinks()[82] = (new short[] { 80, 85 });
            getNodeLinks()[83] = (new short[] { 80, 86 });
            getNodeLinks()[84] = (new short[] { 81, 87 });
            getNodeLinks()[85] = (new short[] { 82, 88 });
            getNodeLinks()[86] = (new short[] { 83, 89 });
            getNodeLinks()[87] = (new short[] { 84, 90 });
            getNodeLinks()[88] = (new short[] { 85, 90 });
            getNodeLinks()[89] = (new short[] { 86, 90 });
            getNodeLinks()[90] = (new short[0]);
            getNodeLinks()[91] = (new short[] { 92 });
            getNodeLinks()[92] = (new short[] { 91, 93 });
            getNodeLinks()[93] = (new short[] { 92 });
            getNodeLinks()[94] = (new short[] { 95 });
            getNodeLinks()[95] = (new short[] { 94, 96 });
            getNodeLinks()[96] = (new short[] { 95, 97 });
            getNodeLinks()[97] = (new short[] { 96 });
            getNodeLinks()[98] = (new short[] { 99 });
            getNodeLinks()[99] = (new short[] { 98, 101, 100, 102 });
            getNodeLinks()[100] = (new short[] { 99, 103 });
            getNodeLinks()[101] = (new short[] { 99, 103 });
            getNodeLinks()[102] = (new short[] { 99, 103 });
            getNodeLinks()[103] = (new short[] { 101, 102, 104, 100 });
            getNodeLinks()[104] = (new short[] { 103 });
            getNodeLinks()[105] = (new short[] { 107, 106, 108 });
            getNodeLinks()[106] = (new short[] { 105, 109 });
            getNodeLinks()[107] = (new short[] { 105, 109 });
            getNodeLinks()[108] = (new short[] { 105, 109 });
            getNodeLinks()[109] = (new short[] { 106, 107, 108 });
            getNodeLinks()[110] = (new short[0]);
            getNodeLinks()[111] = (new short[0]);
            getNodeLinks()[112] = (new short[] { 113 });
            getNodeLinks()[113] = (new short[] { 112 });
            getNodeLinks()[114] = (new short[] { 115 });
            getNodeLinks()[115] = (new short[] { 114, 116 });
            getNodeLinks()[116] = (new short[] { 115 });
            getNodeLinks()[117] = (new short[0]);
            getNodeLinks()[118] = (new short[0]);
            getNodeLinks()[119] = (new short[0]);
            getNodeLinks()[120] = (new short[0]);
            getNodeLinks()[121] = (new short[0]);
            getNodeLinks()[122] = (new short[0]);
            getNodeLinks()[123] = (new short[0]);
            getNodeLinks()[124] = (new short[0]);
            getNodeLinks()[125] = (new short[] { 126 });
            getNodeLinks()[126] = (new short[] { 125, 127 });
            getNodeLinks()[127] = (new short[] { 126, 128 });
            getNodeLinks()[128] = (new short[] { 127 });
            getNodeLinks()[129] = (new short[0]);
            getNodeLinks()[130] = (new short[0]);
            getNodeLinks()[131] = (new short[0]);
            getNodeLinks()[132] = (new short[0]);
            getNodeLinks()[133] = (new short[0]);
            getNodeLinks()[134] = (new short[] { 138 });
            getNodeLinks()[135] = (new short[] { 138 });
            getNodeLinks()[136] = (new short[] { 138 });
            getNodeLinks()[137] = (new short[] { 138 });
            getNodeLinks()[138] = (new short[] { 134, 135, 136, 137 });
            // Nodes 139 to 148 form a chain in which each node lists its previous and next node;
            // 148 lists only 147.
            getNodeLinks()[139] = (new short[] { 140 });
            getNodeLinks()[140] = (new short[] { 139, 141 });
            getNodeLinks()[141] = (new short[] { 140, 142 });
            getNodeLinks()[142] = (new short[] { 141, 143 });
            getNodeLinks()[143] = (new short[] { 142, 144 });
            getNodeLinks()[144] = (new short[] { 143, 145 });
            getNodeLinks()[145] = (new short[] { 144, 146 });
            getNodeLinks()[146] = (new short[] { 145, 147 });
            getNodeLinks()[147] = (new short[] { 146, 148 });
            getNodeLinks()[148] = (new short[] { 147 });
            getNodeLinks()[149] = (new short[0]);
            getNodeLinks()[150] = (new short[0]);
            getNodeLinks()[151] = (new short[0]);
            getNodeLinks()[152] = (new short[0]);
            getNodeLinks()[153] = (new short[0]);
            getNodeLinks()[154] = (new short[0]);
            getNodeLinks()[155] = (new short[0]);
            getNodeLinks()[156] = (new short[0]);
            // Nodes 157, 158 and 159 each list the other two.
            getNodeLinks()[157] = (new short[] { 158, 159 });
            getNodeLinks()[158] = (new short[] { 157, 159 });
            getNodeLinks()[159] = (new short[] { 158, 157 });

            // -1 lies outside the node range 0 to 159 and so marks that no node is active yet.
            activeNode = -1;
            busy = false;
            dirty = false;
            syncLock = new Object();

            // All 160 rows start as null and are filled one at a time by the loop.
            byteRows = new byte[160][];
            int c = 0;
            // c runs from 0 to 159; only when it reaches 160 are the two five-slot image arrays
            // created and the loop left, so they exist only after every load has been tried.
            while (true) {
                if (c >= 160) {
                    imageList = new Image[5];
                    secondImageList = new Image[5];
                    break;
                }

                // load resource number c into its byte row
                InputStream input = null;
                // Each resource has its own try block, so one failure is logged and the loop still
                // moves on to the next index.
                try {
                    // The class found here is passed to openResource as the anchor for looking up
                    // the resource.
                    Class resourceClass = CodecUtil.forName(ValueAccessors.getClassName());
                    short[] table = getNodeTable();
                    int key = seedValue(CodecUtil.keySeed());

                    // The base resource name is decoded from part of the node table, using three
                    // values that are each XORed with a seeded value; c is appended to it on the
                    // next line, so each index opens a separate resource.
                    StringBuffer sb = new StringBuffer(decode(table, 0x1aaf7a ^ seedValue(CodecUtil.offsetSeed()), 0x1ab246 ^ seedValue(Lists.lengthSeed()), 0x1ab347 ^ key));

                    input = Display2.openResource(resourceClass, ValueAccessors.asString(Display2.append(sb, c)));
                    // Index c is written only after the resource has opened and its size has been
                    // read, so a failure before this point leaves that entry unset.
                    getByteRows()[c] = new byte[Display2.available(input)];
                    SafeAccessors.read(input, getByteRows()[c]);
                    // The stream is closed on success and then closed again in finally; an
                    // exception from that second close is ignored.
                    Display2.close(input);
                } catch (Exception ex) {
                    // The error is only logged and not rethrown, so loading goes on after a failed
                    // resource.
                    ValueAccessors.logError(ex);
                } finally {
                    try {
                        Display2.close(input);
                    } catch (Exception ignored) {
                    }
                }

                c++;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final int alignToTile(int n) {
        // Rounds toward zero to a multiple of the tile size: with a size of 16, 37 gives 32 and -5
        // gives 0. A tile size of zero throws ArithmeticException, which is not caught here.
        return ((n / ValueAccessors.getTileSize()) * ValueAccessors.getTileSize());
    }

    /**
     * Finds a map entry by row-major index: with tile size 16 and map width 20, x=35 and y=50 give
     * 3*20+2 = 62.
     */
    public static final int tileAt(int x, int y) {
        int result = 0;
        try {
            result = ValueAccessors.getTileMap()[((y / ValueAccessors.getTileSize()) * Display2.getMapWidth())
                    + (x / ValueAccessors.getTileSize())];
        } catch (Exception ex) {
            // Any exception during the lookup, such as an index outside the map array, returns
            // 1000 instead of letting the error escape.
            result = 1000;
        }
        return result;
    }

    /**
     * Sets the camera's top-left pixel so that the focus point is centred, while keeping the view
     * inside the map wherever the map is larger than the view.
     */
    public static void updateCamera() {
        // Starts the camera at the player position divided by 12, before the focus getters are
        // called; every branch below then assigns cameraX again.
        cameraX = (ResourceAccess.getX(SafeAccessors.getPlayer()) / 12);
        cameraY = (Display2.getY(SafeAccessors.getPlayer()) / 12);
        // With a map of 20 cells of 16 pixels (320 wide) and a view 128 wide: a focus of 300 is
        // past 320-64, so cameraX is 192; a focus of 40 gives 0; a focus of 150 gives 86. The
        // right edge is tested first, so it wins when both edges apply.
        if ((getFocusX()) > (Display2.getMapWidth() * ValueAccessors.getCellSize())
                - (ValueAccessors.getViewWidth() / 2)) {
            cameraX = (Display2.getMapWidth() * ValueAccessors.getCellSize()) - ValueAccessors.getViewWidth();
        } else if ((getFocusX()) < ValueAccessors.getViewWidth() / 2) {
            cameraX = 0;
        } else {
            cameraX = (getFocusX()) - (ValueAccessors.getViewWidth() / 2);
        }
        // The top edge is tested first and the bottom edge afterwards, so the bottom clamp wins.
        // With a map 80 pixels tall, a view 128 tall and a focus of 30, the first test gives 0,
        // and then 30 > 16 gives 80-128 = -48.
        if ((getFocusY()) < SafeAccessors.getViewHeight() / 2) {
            cameraY = 0;
        } else {
            cameraY = (getFocusY()) - (SafeAccessors.getViewHeight() / 2);
        }
        if ((getFocusY()) > (Display2.getMapHeight() * ValueAccessors.getCellSize())
                - (SafeAccessors.getViewHeight() / 2)) {
            cameraY = (Display2.getMapHeight() * ValueAccessors.getCellSize())
                    - SafeAccessors.getViewHeight();
        }
    }


    private static int frameCount;
    /**
     * Cleared to false by initialize, together with busy.
     */
    public static boolean dirty;
    private static int[] nodeValues;
    /**
     * Within this class, only updateCamera writes cameraX and cameraY.
     */
    private static int cameraX;
    private static int cameraY;
    public static int startX;
    public static int startY;
    public static int endX;
    public static int endY;
    private static int drawX;
    private static int drawY;
    private static int scrollStep;
    private static int targetX;
    private static int targetY;
    /**
     * Holds -1 after initialize; valid node numbers run from 0 to 159.
     */
    public static int activeNode;
    private static int pendingMode;
    public static char[] charBuffer;
}
