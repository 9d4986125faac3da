/*
 * Builds three static tables of small byte sequences and a shared SyncVector when the class loads,
 * and declares the fields each Actor instance carries. The static initializer first calls
 * Static.regClass(74) and then cinitclone(), so the registration always happens before any table
 * exists. cinitclone() is the only code here that writes the static tables or syncVector. No
 * instance method reads or writes the per-instance fields in the code shown.
 */
package game;

// Holds the static frame-sequence tables and the per-instance state of an actor; the tables are
// built when the class loads.
public final class Actor extends EntityGroup {
    /**
     * Of the static fields, only syncVector and the three sequence tables are set by the class
     * initializer; sharedUnit, viewport, resources and sharedTime hold null or 0 until something
     * assigns them.
     */
    public static Unit sharedUnit;
    private static Viewport viewport;
    public static Resources[] resources;
    private static byte[][] primarySequences;
    private static long sharedTime;
    public static SyncVector syncVector;
    private static byte[][] secondarySequences;
    private static byte[][] tertiarySequences;
    /**
     * Per-instance fields start at Java defaults (0, false or null); speed and tickRate are the
     * exceptions and begin at 1.
     */
    private byte mode;
    public int kind;
    private long startTime;
    private Scanner scanner;
    private Actor linkedActor;
    public short imageId;
    public boolean visible;
    private byte subMode;
    public int direction;
    public Unit unit;
    public short frameId;
    public boolean active;
    private byte variant;
    public int posX;
    private long lastUpdate;
    private Unit otherUnit;
    private SyncVector members;
    public short paletteId;
    public boolean flipped;
    public int posY;
    private Unit extraUnit;
    private short lastFrameId;
    public boolean solid;
    public int speed = 1;
    public boolean removed;
    public int frame;
    public boolean looping;
    public int frameCount;
    public boolean paused;
    public int timer;
    public boolean finished;
    public int counter;
    private boolean initialized;
    public int width;
    public int height;
    public int health;
    public int maxHealth;
    public int score;
    private int animationTimer;
    private int tickRate = 1;
    private int timerLimit;
    private int offsetX;
    private int offsetY;
    private int targetX;
    private int targetY;
    private int delay;

    static {
        // Runs before cinitclone(), so whatever regClass does with 74 happens while syncVector and
        // the tables are still null.
        Static.regClass(74);
        cinitclone();
    }

    /**
     * Public, so calling it again after class load replaces syncVector with a new empty SyncVector
     * and swaps in freshly allocated tables, dropping whatever the old vector held and any changes
     * made to the old arrays.
     */
    public static void cinitclone() {
        syncVector = new SyncVector();
        // Each row is a separate array, and a row is looked up by its position, so inserting or
        // removing a row shifts the position of every row after it. A new byte[1] row is a
        // one-element sequence holding 0, not an empty one. Rows such as {0, 0, 1, 1, 2, 2} list
        // each value twice in a row, while rows such as {3, 4, 5} list each value once.
        byte[][] sequences = {new byte[]{3, 4, 5, 6}, new byte[1], new byte[]{2, 2, 2, 2, 3, 3, 3, 3},
                new byte[]{0, 1}, new byte[]{0, 1}, new byte[]{3, 4, 5}, new byte[1], new byte[]{3, 3, 4, 4, 5, 5},
                new byte[1], new byte[]{3, 4, 5}, new byte[]{0, 1, 2, 3, 4}, new byte[]{3, 4, 5},
                new byte[]{4, 5, 6}, new byte[1], new byte[]{0, 1}, new byte[]{0, 1},
                new byte[]{3, 3, 4, 4, 5, 5}, new byte[]{0, 1, 2}, new byte[]{0, 1, 2}, new byte[]{5, 6, 7, 8},
                new byte[]{0, 1, 2}, new byte[]{0, 1, 2}, new byte[]{0, 1, 2}, new byte[]{3, 4, 5, 6},
                new byte[]{0, 1, 2}, new byte[]{0, 1, 2, 3}, new byte[]{0, 1, 2}, new byte[]{0, 1, 2},
                new byte[]{0, 1, 2}, new byte[]{0, 1, 2}, new byte[1], new byte[1], new byte[1], new byte[1],
                new byte[]{0, 1, 2}, new byte[1], new byte[1], new byte[]{0, 0, 1, 1, 2, 2},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 1}, new byte[]{0, 1}};
        primarySequences = sequences;
        // Every row but the last is {0, 0, 1, 1, 2, 2, 3, 3}, yet each is its own array object, so
        // writing into one row leaves the others unchanged. The final row is a single 0.
        secondarySequences = new byte[][]{
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[1]};
        // Mixes three shapes: descending {5, 4, 3, 2, 1} rows, doubled {0, 0, 1, 1, 2, 2, 3, 3}
        // rows and empty new byte[0] rows. An empty row has length 0, so reading its element 0
        // throws ArrayIndexOutOfBoundsException, unlike the closing new byte[1] row, which yields
        // 0. Code that reads a row here should check its length first.
        tertiarySequences = new byte[][]{new byte[]{5, 4, 3, 2, 1},
                new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
                new byte[]{5, 4, 3, 2, 1}, new byte[]{5, 4, 3, 2, 1}, new byte[]{5, 4, 3, 2, 1},
                new byte[0], new byte[]{5, 4, 3, 2, 1},
                new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
                new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
                new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
                new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
                new byte[0],
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[]{0, 0, 1, 1, 2, 2, 3, 3}, new byte[]{0, 0, 1, 1, 2, 2, 3, 3},
                new byte[1]};
    }
}
