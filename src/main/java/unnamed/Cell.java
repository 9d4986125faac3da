/*
 * Cell is a final ComponentList subclass that pairs per-instance state with lookup tables shared
 * by every instance. The per-instance state is counters, flags, timing longs, and references to
 * BattleUnit, Tile, SynchronizedVector and a parent Cell. When the class loads, the static block
 * registers it through Static.regClass and then calls cinitclone, which creates frameCache and
 * fills three ragged byte tables. Because those fields are static, one copy serves all Cell
 * objects, so editing a table row changes it for every instance at once.
 */
package unnamed;

public final class Cell extends ComponentList
{

	public static BattleUnit mainTable;
	private static DataBlock sharedBlock;
	public static Bundle blocks[];
	/**
	 * Rows differ in length (row 1 is {0}, row 2 has eight entries), so any index into a row must
	 * be bounded by that row's own length; one past it throws ArrayIndexOutOfBoundsException.
	 */
	private static byte frameTable[] [];
	private static long baseTime;
	/**
	 * Public and static, so any code can reach it, and each run of cinitclone replaces it with a
	 * new SynchronizedVector.
	 */
	public static SynchronizedVector frameCache;
	/**
	 * Built with one row fewer than frameTable, so index 52 is valid in frameTable but out of
	 * range here.
	 */
	private static byte pairTable[] [];
	/**
	 * Many rows are zero-length arrays, so reading any element of such a row throws; check the
	 * row's length before indexing.
	 */
	private static byte stepTable[] [];
	private byte direction;
	public int columnIndex;
	private long startTime;
	private Tile stream;
	private Cell parent;
	public short limit;
	public boolean acted;
	private byte level;
	public int count;
	public BattleUnit current;
	public short shortLimit;
	public boolean alive;
	private byte flags;
	public int delay;
	private long baseOffset;
	private BattleUnit altGraphic;
	private SynchronizedVector buffer;
	public short depth;
	public boolean dead;
	public int animationFrame;
	private BattleUnit graphic;
	private short cursor;
	public boolean enabled2;
	/**
	 * Starts at 1 rather than the default 0 given to int fields without an initializer.
	 */
	public int counter2 = 1;
	public boolean inverted;
	public int sequence;
	public boolean dirty;
	public int kind;
	public boolean done;
	public int scale;
	public boolean enabled3;
	public int bitCount;
	private boolean hidden;
	public int animState;
	public int layer;
	public int animState2;
	public int phase;
	public int anchorY;
	private int drift;
	/**
	 * Also starts at 1, unlike drift, marker, counter, head, counter3, counter4 and offset, which
	 * start at 0.
	 */
	private int bound = 1;
	private int marker;
	private int counter;
	private int head;
	private int counter3;
	private int counter4;
	private int offset;

	/**
	 * Runs once, when the class is initialized, before any Cell instance can be constructed.
	 */
	static
	{
		// Runs before cinitclone, so while it executes, the private frameTable, pairTable and
		// stepTable fields are still null.
		Static.regClass(74);
		cinitclone();
	}

	// Builds the static lookup tables.
	public static void cinitclone()
	{
		// cinitclone is public, so a later call swaps in new tables and a new SynchronizedVector;
		// anything held in the old frameCache is then no longer reachable through this field.
		frameCache = new SynchronizedVector();
		// Some rows repeat each value: row 7 is {3,3,4,4,5,5}, so reading position 0 or position 1
		// yields 3.
		frameTable = (new byte[][] {
			new byte[] {3, 4, 5, 6},
			new byte[] {0},
			new byte[] {2, 2, 2, 2, 3, 3, 3, 3},
			new byte[] {0, 1},
			new byte[] {0, 1},
			new byte[] {3, 4, 5},
			new byte[] {0},
			new byte[] {3, 3, 4, 4, 5, 5},
			new byte[] {0},
			new byte[] {3, 4, 5},
			new byte[] {0, 1, 2, 3, 4},
			new byte[] {3, 4, 5},
			new byte[] {4, 5, 6},
			new byte[] {0},
			new byte[] {0, 1},
			new byte[] {0, 1},
			new byte[] {3, 3, 4, 4, 5, 5},
			new byte[] {0, 1, 2},
			new byte[] {0, 1, 2},
			new byte[] {5, 6, 7, 8},
			new byte[] {0, 1, 2},
			new byte[] {0, 1, 2},
			new byte[] {0, 1, 2},
			new byte[] {3, 4, 5, 6},
			new byte[] {0, 1, 2},
			new byte[] {0, 1, 2, 3},
			new byte[] {0, 1, 2},
			new byte[] {0, 1, 2},
			new byte[] {0, 1, 2},
			new byte[] {0, 1, 2},
			new byte[] {0},
			new byte[] {0},
			new byte[] {0},
			new byte[] {0},
			new byte[] {0, 1, 2},
			new byte[] {0},
			new byte[] {0},
			new byte[] {0, 0, 1, 1, 2, 2},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3, 4, 4},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 1},
			new byte[] {0, 1}
		});
		// Every row but the last is {0,0,1,1,2,2,3,3}, so position 4 or 5 gives 2 in any of them.
		// The last row is new byte[1], holding a single zero.
		pairTable = (new byte[][] {
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[1]
		});
		// Non-empty rows are either the descending run {5,4,3,2,1} (rows 0, 7, 8, 9 and 11), where
		// position 0 gives 5 and position 4 gives 1, or the {0,0,1,1,2,2,3,3} pattern also used in
		// pairTable. The final row is again a single zero.
		stepTable = (new byte[][] {
			new byte[] {5, 4, 3, 2, 1},
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[] {5, 4, 3, 2, 1},
			new byte[] {5, 4, 3, 2, 1},
			new byte[] {5, 4, 3, 2, 1},
			new byte[0],
			new byte[] {5, 4, 3, 2, 1},
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[0],
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
			new byte[1]
		});
	}
}
