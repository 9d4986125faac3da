/*
 * Runs one game unit as a sprite that advances once per tick through update. update checks that
 * the unit's stage data exists, then runs one handler chosen by GameState.modeOf: an accelerating
 * fall with bounces (1), timed waits (2 and 4), an approach-and-return attack (3, handed to
 * updateState2 when a parent or nextMove is set), wandering through update2 (5), a drop clamped at
 * homeY (6), a countdown through updateState (7), a hold (8) and a table replay (9). setMove,
 * setPose, setOperands, setParent and setTarget fill the attack fields that mode 3 reads, while
 * reset and startDying set up a launch and a countdown. render draws the sprite, health bar,
 * badges and random effects from the same fields. cinitclone builds the class-wide byte tables
 * when the class loads and clears drops them; the static accessors return a field only when an
 * outside counter passes a test.
 */
package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;
import game.ArchiveWriter;
import game.Caption;
import game.Cursor3;
import game.ItemList;
import game.NamedRange;
import game.ScaledGraphics;
import game.SpriteList;
import game.Static;
import game.Actor;
import game.Animation;
import game.AnimatedSprite;
import game.MathUtil;
import game.Frame;
import game.Rect;
import game3.main.ConfigAccess;
import game3.main.GameScreen;

import javax.microedition.lcdui.Image;

/**
 * Each instance is one unit placed by the constructor at (centerX, level). update drives its
 * behaviour and render draws it, and both work from the home point, targets and counters held in
 * the fields below.
 */
public final class Card2 extends SpriteList {

    /**
     * This field is public and static, and cinitclone replaces it with a fresh ItemList. Any
     * reference taken before that call keeps pointing at the old instance.
     */
    public static ItemList effectPool;
    /**
     * Shared by every instance. Each constructor call draws a new value from
     * GameState.randomRange(2000, 3500). Mode 2 of update waits until GameState.tick() reaches
     * startTime plus this value before moving on to state 5, and clears sets it back to 0.
     */
    private static long cooldownTime = 0L;
    /**
     * Created only when a kind-202 unit is constructed, at that unit's tile X and 100 above its
     * tile Y, and added to Geometry.getEffects(). A later kind-202 unit replaces it. getCache
     * returns it only while Geometry.counterA() is positive.
     */
    private static Cursor3 cache;
    /**
     * One row per kind from 168 upward: 53 rows, covering kinds 168 to 220. getTile and the mode-1
     * respawn both read row kind - 168 and wrap the column with % row length.
     */
    private static byte[][] animFrames;
    /**
     * 52 rows. Within this class it is only handed out through getCodeTables.
     */
    private static byte[][] codeTables;
    /**
     * 52 rows indexed by kind - 168. Mode 9 of update replays a row against
     * GameScreen.frameCounter. Row lengths differ from kind to kind.
     */
    private static byte[][] fallbackTable;
    /**
     * Timestamp taken from GameState.currentTime() in reset. render's shrinking stages for types
     * 98 and 99 and update's 1200-unit expiry for kinds 98 and 99 both measure elapsed time from
     * this value.
     */
    private long baseOffset;
    /**
     * Stamped by update2 when its roll equals range / 3. Mode 2 adds cooldownTime to it to decide
     * when the wait may end.
     */
    private long startTime;
    public static ArchiveWriter mapData;
    /**
     * Indexed by kind in mode 3's direct path and in mode 5's player animation. Its mode member
     * gates movement, grid holds the frame rows, flags is the leash distance around home, and data
     * sets the length at which animCounter wraps.
     */
    public static Caption[] frames;
    /**
     * Set by the constructor. Mode 4 waits frameSize % 5 + 40 ticks, so the pause lasts between 40
     * and 44 ticks for non-negative values.
     */
    public short frameSize;

    /**
     * Next step chosen by the behaviour methods. The constructor forces 8 for kinds 168, 175, 177,
     * 179 and 202, and update forces 8 again for 168, 175 and 179 whenever they hold no
     * currentMove.
     */
    public int state;

    public boolean active;
    /**
     * 0 when setMove primed the attack, so the target is currentMove, and 1 when setPose primed
     * it, so the target is hitBox. updateState2 and mode 3's direct path overwrite it with
     * direction.
     */
    private int animMode;
    private ItemList effect;
    /**
     * Countdown that blocks a second bounce in mode 1. reset, update2's flag path and
     * updateState's launch all set it back to 0.
     */
    private int attackDelay;
    /**
     * Vertical direction, +1 or -1, used by update2 cases 4 and 5. It is multiplied by steps to
     * move level, and those cases flip it at their limits.
     */
    private int drift = 1;
    /**
     * Frame index chosen each tick. render and isInstructionValid read it through
     * getCollisionType, which returns it only while Guard.signB() is positive.
     */
    private int pose;
    /**
     * Position within a frame row or a pose table. setMove picks its starting value by kind, and
     * modes 3 and 5 step it.
     */
    private int animCounter;
    /**
     * Its meaning depends on the mode. In modes 1 and 6 it is a signed vertical speed, in modes 2
     * and 4 an elapsed-tick counter, and in mode 3 and updateState2 the phase flag: 0 while
     * approaching, 1 while returning.
     */
    private int animFrame2;
    /**
     * Countdown for mode 7. startDying sets it to 4, updateState decrements it each tick, and the
     * other modes set it to 0.
     */
    private int frameIndex2;
    /**
     * Optional aim point from setTarget. While it is set, mode 3 hands control to updateState2,
     * which aims at it instead of at the parent.
     */
    private ArchiveWriter nextMove;
    /**
     * Horizontal speed in mode 1, where launches set it to direction << 3 or (-speed) << 2. In
     * mode 3 it counts the ticks spent approaching.
     */
    private int offsetX;

    public ArchiveWriter outputStream;
    /**
     * Target given to setPose. Mode 3 reads its row and column when animMode is 1, and when the
     * approach ends it either enables the hitBox in place or spawns at it.
     */
    private NamedRange hitBox;

    /**
     * Set by setParent. While it is non-null, mode 3 goes through updateState2 with the parent's
     * position as the default aim point, and the unit also passes update's main gate.
     */
    private Card2 parent;
    public int viewFrameIndex;
    /**
     * Target given to setMove. Mode 3 aims at it while animMode is 0. update nulls it after
     * spawnTile so that the hit lands only once.
     */
    private ArchiveWriter currentMove;

    /**
     * Chosen by setOperands. 0 always releases an effect at the end of the attack row; 1 releases
     * one only for a non-negative dropItemId.
     */
    private byte dropMode;
    /**
     * Index into Constants.getLengths() that render adds to imageY; -1 adds nothing. render
     * advances it for types 205 to 208, and update2 case 4 sets it back to -1 for the other types.
     */
    private byte animFrame;
    public boolean enabled;
    /**
     * Copied from centerX by the constructor. Mode 3 leashes the unit to this point and brings it
     * back here.
     */
    public int homeX;
    private boolean boss;

    public int depth;
    /**
     * Copied from level by the constructor. Mode 3's return aims at it, and mode 6 stops the fall
     * here.
     */
    public int homeY;
    public int centerX;
    public int kind;
    private byte direction;
    public boolean player;
    public int hitValue;
    public boolean pendingHit;

    public boolean dirty;
    public int iconHeight;
    public int level;
    public short bulletX;
    public short bulletY;
    public boolean finished;
    public int base;
    public boolean blocking;
    /**
     * Facing. Most paths store +1 or -1, but updateState2 and mode 3's direct approach store 1 or
     * 0. The player spawns in mode 3 offset X by (scale - 1) * 15: 0 for scale 1, -30 for scale
     * -1.
     */
    public int scale = 1;
    public int armor;
    public int hitColumn;
    public boolean isJumping;

    /**
     * Effect id from setOperands. In updateState2 with dropMode 0, a value of -1 is replaced by
     * 59; with dropMode 1, a negative id releases nothing.
     */
    private short dropItemId;

    static {
        // Registration with Static runs before cinitclone, so the class is registered first and
        // the tables exist before any constructor or accessor can run.
        Static.regClass(74);
        cinitclone();
    }

    // Builds the static byte tables once when the class loads.
    public static void cinitclone() {
        // Replaced on every call, so calling cinitclone again after clears brings back a new pool
        // along with the byte tables.
        effectPool = new ItemList();
        byte[] anim_0 = new byte[]{3, 4, 5, 6};
        byte[] anim_1 = new byte[]{0};
        byte[] anim_2 = new byte[]{2, 2, 2, 2, 3, 3, 3, 3};
        byte[] anim_3 = new byte[]{0, 1};
        byte[] anim_4 = new byte[]{0, 1};
        byte[] anim_5 = new byte[]{3, 4, 5};
        byte[] anim_6 = new byte[]{0};
        byte[] anim_7 = new byte[]{3, 3, 4, 4, 5, 5};
        byte[] anim_8 = new byte[]{0};
        byte[] anim_9 = new byte[]{3, 4, 5};
        byte[] anim_10 = new byte[]{0, 1, 2, 3, 4};
        byte[] anim_11 = new byte[]{3, 4, 5};
        byte[] anim_12 = new byte[]{4, 5, 6};
        byte[] anim_13 = new byte[]{0};
        byte[] anim_14 = new byte[]{0, 1};
        byte[] anim_15 = new byte[]{0, 1};
        byte[] anim_16 = new byte[]{3, 3, 4, 4, 5, 5};
        byte[] anim_17 = new byte[]{0, 1, 2};
        byte[] anim_18 = new byte[]{0, 1, 2};
        byte[] anim_19 = new byte[]{5, 6, 7, 8};
        byte[] anim_20 = new byte[]{0, 1, 2};
        byte[] anim_21 = new byte[]{0, 1, 2};
        byte[] anim_22 = new byte[]{0, 1, 2};
        byte[] anim_23 = new byte[]{3, 4, 5, 6};
        byte[] anim_24 = new byte[]{0, 1, 2};
        byte[] anim_25 = new byte[]{0, 1, 2, 3};
        byte[] anim_26 = new byte[]{0, 1, 2};
        byte[] anim_27 = new byte[]{0, 1, 2};
        byte[] anim_28 = new byte[]{0, 1, 2};
        byte[] anim_29 = new byte[]{0, 1, 2};
        byte[] anim_30 = new byte[]{0};
        byte[] anim_31 = new byte[]{0};
        byte[] anim_32 = new byte[]{0};
        byte[] anim_33 = new byte[]{0};
        byte[] anim_34 = new byte[]{0, 1, 2};
        byte[] anim_35 = new byte[]{0};
        byte[] anim_36 = new byte[]{0};
        byte[] anim_37 = new byte[]{0, 0, 1, 1, 2, 2};
        byte[] anim_38 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
        byte[] anim_39 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] anim_40 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] anim_41 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] anim_42 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] anim_43 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] anim_44 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] anim_45 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] anim_46 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] anim_47 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] anim_48 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] anim_49 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] anim_50 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] anim_51 = new byte[]{0, 1};
        byte[] anim_52 = new byte[]{0, 1};
        // Row i belongs to kind 168 + i. Rows have different lengths, and every lookup wraps with
        // % length, so a large step still falls inside its row. Example: row 0 has four entries,
        // so step 9 reads column 9 % 4 = 1.
        animFrames = new byte[][]{
                anim_0, anim_1, anim_2, anim_3, anim_4, anim_5, anim_6, anim_7, anim_8, anim_9,
                anim_10, anim_11, anim_12, anim_13, anim_14, anim_15, anim_16, anim_17, anim_18, anim_19,
                anim_20, anim_21, anim_22, anim_23, anim_24, anim_25, anim_26, anim_27, anim_28, anim_29,
                anim_30, anim_31, anim_32, anim_33, anim_34, anim_35, anim_36, anim_37, anim_38, anim_39,
                anim_40, anim_41, anim_42, anim_43, anim_44, anim_45, anim_46, anim_47, anim_48, anim_49,
                anim_50, anim_51, anim_52
        };
        byte[] codes_0 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_1 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_2 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_3 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_4 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_5 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_6 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_7 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_8 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_9 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_10 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_11 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_12 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_13 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_14 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_15 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_16 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_17 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_18 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_19 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_20 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_21 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_22 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_23 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_24 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_25 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_26 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_27 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_28 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_29 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_30 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_31 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_32 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_33 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_34 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_35 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_36 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_37 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_38 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_39 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_40 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_41 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_42 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_43 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_44 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_45 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_46 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_47 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_48 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_49 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_50 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] codes_51 = new byte[]{0};
        // Row order matches animFrames: row i belongs to kind 168 + i.
        codeTables = new byte[][]{codes_0, codes_1, codes_2, codes_3, codes_4, codes_5, codes_6, codes_7, codes_8, codes_9, codes_10, codes_11, codes_12, codes_13, codes_14, codes_15, codes_16, codes_17, codes_18, codes_19, codes_20, codes_21, codes_22, codes_23, codes_24, codes_25, codes_26, codes_27, codes_28, codes_29, codes_30, codes_31, codes_32, codes_33, codes_34, codes_35, codes_36, codes_37, codes_38, codes_39, codes_40, codes_41, codes_42, codes_43, codes_44, codes_45, codes_46, codes_47, codes_48, codes_49, codes_50, codes_51};
        byte[] fRaw0 = {5, 4, 3, 2, 1};
        byte[] fRaw1 = new byte[0];
        byte[] fRaw2 = new byte[0];
        byte[] fRaw3 = new byte[0];
        byte[] fRaw4 = new byte[0];
        byte[] fRaw5 = new byte[0];
        byte[] fRaw6 = new byte[0];
        byte[] fRaw7 = new byte[]{5, 4, 3, 2, 1};
        byte[] fRaw8 = new byte[]{5, 4, 3, 2, 1};
        byte[] fRaw9 = new byte[]{5, 4, 3, 2, 1};
        byte[] fRaw10 = new byte[0];
        byte[] fRaw11 = new byte[]{5, 4, 3, 2, 1};
        byte[] fRaw12 = new byte[0];
        byte[] fRaw13 = new byte[0];
        byte[] fRaw14 = new byte[0];
        byte[] fRaw15 = new byte[0];
        byte[] fRaw16 = new byte[0];
        byte[] fRaw17 = new byte[0];
        byte[] fRaw18 = new byte[0];
        byte[] fRaw19 = new byte[0];
        byte[] fRaw20 = new byte[0];
        byte[] fRaw21 = new byte[0];
        byte[] fRaw22 = new byte[0];
        byte[] fRaw23 = new byte[0];
        byte[] fRaw24 = new byte[0];
        byte[] fRaw25 = new byte[0];
        byte[] fRaw26 = new byte[0];
        byte[] fRaw27 = new byte[0];
        byte[] fRaw28 = new byte[0];
        byte[] fRaw29 = new byte[0];
        byte[] fRaw30 = new byte[0];
        byte[] fRaw31 = new byte[0];
        byte[] fRaw32 = new byte[0];
        byte[] fRaw33 = new byte[0];
        byte[] fRaw34 = new byte[0];
        byte[] fRaw35 = new byte[0];
        byte[] fRaw36 = new byte[0];
        byte[] fRaw37 = new byte[0];
        byte[] fRaw38 = new byte[0];
        byte[] fRaw39 = new byte[0];
        byte[] fRaw40 = new byte[0];
        byte[] fRaw41 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] fRaw42 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] fRaw43 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] fRaw44 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] fRaw45 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] fRaw46 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] fRaw47 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] fRaw48 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] fRaw49 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] fRaw50 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] fRaw51 = new byte[]{0};
        // Also ordered by kind - 168. Mode 9 reads column frameCounter % length, so a five-entry
        // row repeats every five frames.
        fallbackTable = new byte[][]{fRaw0, fRaw1, fRaw2, fRaw3, fRaw4, fRaw5, fRaw6, fRaw7, fRaw8, fRaw9, fRaw10, fRaw11, fRaw12, fRaw13, fRaw14, fRaw15, fRaw16, fRaw17, fRaw18, fRaw19, fRaw20, fRaw21, fRaw22, fRaw23, fRaw24, fRaw25, fRaw26, fRaw27, fRaw28, fRaw29, fRaw30, fRaw31, fRaw32, fRaw33, fRaw34, fRaw35, fRaw36, fRaw37, fRaw38, fRaw39, fRaw40, fRaw41, fRaw42, fRaw43, fRaw44, fRaw45, fRaw46, fRaw47, fRaw48, fRaw49, fRaw50, fRaw51};
    }


	/**
	 * Copies the arguments into their fields, records the spawn point as homeX and homeY, and sets
	 * pendingHit, finished and the animation counters to known values. It also draws a new
	 * class-wide cooldownTime, so constructing any unit changes the mode-2 wait for every unit.
	 */
	public Card2(short frameSize, boolean enabled, boolean active, boolean dirty, boolean blocking, boolean isJumping, int kind, int hitValue, int depth, int bulletY, int viewFrameIndex, short centerX, short level, byte state, byte bulletX, boolean player, boolean boss) {
		// Each unit has its own effect list, returned by getEffect; effectPool is the shared one.
		effect = new ItemList();
		baseOffset = 0L;
		animCounter = 0;
		pendingHit = true;
		finished = false;
		// -1 keeps render from adding a bob offset until render advances it for types 205 to 208.
		animFrame = -1;
		this.enabled = enabled;
		this.active = active;
		this.dirty = dirty;
		this.blocking = blocking;
		this.isJumping = isJumping;
		this.hitValue = hitValue;
		this.frameSize = frameSize;
		this.kind = kind;
		this.depth = depth;
		this.bulletY = (short) bulletY;
		this.centerX = centerX;
		homeX = centerX;
		this.level = level;
		homeY = level;

		// these kinds always start in state 8
		if (kind != 168 && kind != 179 && kind != 175 && kind != 177 && kind != 202) {
			// The state argument is used only for kinds outside the five listed above.
			this.state = state;
		} else {
			this.state = 8;
		}
		this.viewFrameIndex = viewFrameIndex;
		this.bulletX = bulletX;
		this.player = player;
		if (kind == 202) {
			// kind 202 owns the shared cache and registers it with the effects
			cache = new Cursor3(GameState.getTileX(this), Resources.getTileY(this) - 100);
			// Cursor3.owner is overwritten here, so the most recently constructed kind-202 unit is
			// the owner.
			GameState.addTo(Geometry.getEffects(), getCache());
			Cursor3.owner = this;
		}

		// load the images of this kind on first use
		if (Resources.getFrames(GameState.getSpriteSets()[kind]) == null) {
			GameState.getSpriteSets()[kind].images = new Image[0];
			Geometry.loadImages(GameState.getInstance(), kind);
		}

		// This static field is reassigned for the whole class on every construction, not just for
		// this unit.
		cooldownTime = GameState.randomRange(2000, 3500);
		this.boss = boss;
	}

	/**
	 * Picks a frame for the unit's kind from animFrames row kind - 168, wrapping animFrame with %
	 * length. Kinds 198 to 201, 203 and 204 always get 0, but their row is still read first for
	 * its length. Example: kind 170 reads row 2, {2,2,2,2,3,3,3,3}; animFrame 13 gives 13 % 8 = 5
	 * and frame 3. Resources.getKind(this) must be at least 168, or the row index is negative.
	 */
	private int getTile(int animFrame) {
		int length = getAnimFrames()[Resources.getKind(this) - 168].length;
		byte tile;
		if (Resources.getKind(this) != 198 && Resources.getKind(this) != 199
				&& Resources.getKind(this) != 200 && Resources.getKind(this) != 201
				&& Resources.getKind(this) != 203 && Resources.getKind(this) != 204) {
			tile = getAnimFrames()[Resources.getKind(this) - 168][animFrame % length];
		} else {
			tile = 0;
		}
		return tile;
	}

	/**
	 * Walks Resources.getList() from the last index down, skips null slots and returns the first
	 * entry whose Resources.getFrameId matches. When ids repeat, the entry with the highest index
	 * wins. An empty list or no match gives null. Every non-null entry is cast to Card2.
	 */
	public static Card2 findById(int id) {
		Card2 entry = null;
		for (int i = Resources.sizeOf(Resources.getList()) - 1; i >= 0; i--) {
			entry = (Card2) Resources.getAt(Resources.getList(), i);
			if (entry == null) continue;
			if (Resources.getFrameId(entry) != id) continue;
			return entry;
		}

		entry = null;
		return entry;
	}

	// maps the animation step of some kinds to a frame number
	private int mapFrame(int animFrame) {
		// Only the step modulo 5 matters. Example: kind 176 with step 12 gives 12 % 5 = 2 and
		// frame 4. For kind 178 a remainder of 4 falls to the default, 0. A negative step leaves a
		// negative remainder and also gets 0, as do all kinds without a table here.
		int xframe = animFrame % 5;
		int yframe = 0;
		if (Resources.getKind(this) == 178) {
			switch (xframe) {
				case 0 : yframe = 5; break;
				case 1 : yframe = 6; break;
				case 2 : yframe = 7; break;
				case 3 : yframe = 8; break;
				default : yframe = 0;	break;
			}
		} else if (Resources.getKind(this) == 168) {
			switch (xframe) {
					case 0 : yframe = 1; break;
					case 1 : yframe = 2; break;
					case 2 : yframe = 3; break;
					case 3 : yframe = 4; break;
					case 4 : yframe = 5; break;
					default : yframe = 0;	break;
				}
		} else if (Resources.getKind(this) == 179) {
			switch (xframe) {
					case 0 : yframe = 0; break;
					case 1 : yframe = 2; break;
					case 2 : yframe = 3; break;
					case 3 : yframe = 4; break;
					case 4 : yframe = 5; break;
					default : yframe = 0;	break;
				}
		} else if (Resources.getKind(this) == 175) {
			switch (xframe) {
					case 0 : yframe = 0; break;
					case 1 : yframe = 2; break;
					case 2 : yframe = 3; break;
					case 3 : yframe = 4; break;
					case 4 : yframe = 5; break;
					default : yframe = 0;	break;
				}
		} else if (Resources.getKind(this) == 176) {
			switch (xframe) {
					case 0 : yframe = 2; break;
					case 1 : yframe = 3; break;
					case 2 : yframe = 4; break;
					case 3 : yframe = 5; break;
					case 4 : yframe = 6; break;
					default : yframe = 0;	break;
				}
		} else if (Resources.getKind(this) == 177) {
			switch (xframe) {
				case 0 : yframe = 1; break;
					case 1 : yframe = 2; break;
					case 2 : yframe = 3; break;
					case 3 : yframe = 4; break;
					case 4 : yframe = 5; break;
					default : yframe = 0;	break;
				}
		} else if (Resources.getKind(this) == 174) {
			switch (xframe) {
				case 0 : yframe = 5; break;
				case 1 : yframe = 6; break;
				case 2 : yframe = 7; break;
				case 3 : yframe = 8; break;
				case 4 : yframe = 9; break;
				default : yframe = 0;	break;
			}
		}

		return yframe;
	}

	/**
	 * Same backward scan as findById, but it matches on Constants.getId and also skips entries
	 * that GameState.isDead reports as dead. It returns the live match with the highest index, or
	 * null.
	 */
	public static Card2 findSpawned(int id) {
		Card2 entry = null;
		for (int i = Resources.sizeOf(Resources.getList()) - 1; i >= 0; i--) {
			entry = (Card2) Resources.getAt(Resources.getList(), i);
			if ((entry == null) || (Constants.getId(entry) != id) || GameState.isDead(entry)) continue;
				return entry;
		}

		entry = null;
		return entry;
	}

	/**
	 * Mode 7 handler; it does nothing while Constants.isLocked() is true. It first picks a pose
	 * from dead status and resolved kind, then counts frameIndex2 down. While the count stays
	 * above zero the unit is pushed out of its own radius. Once it reaches zero the unit either
	 * launches into state 1 or settles into state 5 or 2 facing its target, and outputStream is
	 * nulled.
	 */
	private void updateState() {
		if (!Constants.isLocked()) {
			int status;

			// The kind overrides below run for live and dead units alike, so for every kind they
			// list, the status pose picked here is replaced.
			if (GameState.isDead(this)) {
				if (GameState.resolveKind(GameState.getKindOf(this)) == 204) {
					status = 9;
				} else if (GameState.resolveKind(GameState.getKindOf(this)) == 203) {
					status = 9;
				} else if (GameState.resolveKind(GameState.getKindOf(this)) == 139) {
					status = 4;
				} else if (GameState.resolveKind(GameState.getKindOf(this)) == 160) {
					status = 12;
				} else {
					status = 10;
				}
			} else {
				status = 2;
			}
			pose = status;

			if (GameState.resolveKind(GameState.getKindOf(this)) == 209
					|| GameState.resolveKind(GameState.getKindOf(this)) == 210) {
				pose = 3;
			} else if (GameState.resolveKind(GameState.getKindOf(this)) == 141) {
				pose = 13;
			} else if (GameState.resolveKind(GameState.getKindOf(this)) == 169
					|| GameState.resolveKind(GameState.getKindOf(this)) == 170
					|| GameState.resolveKind(GameState.getKindOf(this)) == 171
					|| GameState.resolveKind(GameState.getKindOf(this)) == 172
					|| GameState.resolveKind(GameState.getKindOf(this)) == 182) {
				pose = 3;
			} else if (GameState.resolveKind(GameState.getKindOf(this)) == 168
					|| GameState.resolveKind(GameState.getKindOf(this)) == 176
					|| GameState.resolveKind(GameState.getKindOf(this)) == 177
					|| GameState.resolveKind(GameState.getKindOf(this)) == 179
					|| GameState.resolveKind(GameState.getKindOf(this)) == 180) {
				pose = 7;
			} else if (GameState.resolveKind(GameState.getKindOf(this)) == 173
					|| GameState.resolveKind(GameState.getKindOf(this)) == 184) {
				pose = 6;
			} else if (GameState.resolveKind(GameState.getKindOf(this)) == 181
					|| GameState.resolveKind(GameState.getKindOf(this)) == 178
					|| GameState.resolveKind(GameState.getKindOf(this)) == 185
					|| GameState.resolveKind(GameState.getKindOf(this)) == 202) {
				pose = 4;
			} else if (GameState.resolveKind(GameState.getKindOf(this)) == 174) {
				pose = 10;
			} else if (GameState.resolveKind(GameState.getKindOf(this)) == 183) {
				pose = 5;
			} else if (GameState.resolveKind(GameState.getKindOf(this)) == 175) {
				pose = 8;
			}

			// Decrements through the accessor, which reads 0 while Resources.counterB() is not
			// positive. In that case the count lands at -1 and the exit branch runs at once. From
			// startDying's 4, the branch below runs at 3, 2 and 1, and the fourth tick exits.
			frameIndex2 = getFrameIndex2(this) - 1;

			if (getFrameIndex2(this) > 0) {
				// Only units whose sprite set reports sprites are pushed; others just count down.
				if (Geometry.hasSprites(GameState.getSpriteSets()[Resources.getKind(this)]) != 0) {
					int facing = -GameState.getDirection(Resources.getTarget(this));

					// keep the position out of the own radius, shifted by the target's facing
					if (Resources.getPosX(this) > GameState.getTileX(this)
							- Constants.getRadius(GameState.getSpriteSets()[Resources.getKind(this)])
							&& Resources.getPosX(this) < GameState.getTileX(this)
							+ Constants.getRadius(GameState.getSpriteSets()[Resources.getKind(this)])) {
						// A shift of one bit doubles the facing: with a target bulletX of 1,
						// facing is -1 and centerX becomes the position plus 2.
						centerX = Resources.getPosX(this) - (facing << 1);
					}
				}
			} else {
				// && binds tighter than ||, so a state frameSize of 0 takes this branch even with no
				// target.
				if (Resources.getTarget(this) != null && GameState.hasCell(this)
						|| Constants.getStateCode(this) == 0) {
					// Same launch values as reset and update2's flag path. In mode 1, animFrame2
					// -5 becomes -4 before it is first added to the row, so level moves by -4, -3,
					// -2, -1, 0 and then falls faster each tick.
					state = 1;
					// A bulletX of -1 gives a horizontal speed of -8, with the upward speed
					// fixed at -5.
					offsetX = GameState.getDirection(Resources.getTarget(this)) << 3;
					animFrame2 = -5;
					attackDelay = 0;
				} else {
					// State 5 resumes wandering. With a target, the unit turns to face it and
					// drops to state 2 instead when it is within 24 horizontal units of the
					// target.
					state = 5;

					if (Resources.getTarget(this) != null) {
						scale = -GameState.getDirection(Resources.getTarget(this));

						// close to the target
						if (Resources.abs(Resources.getPosX(this)
								- Resources.getTargetX(Resources.getTarget(this))) < 24) {
							state = 2;
						}
					}
					attackDelay = 0;
					offsetX = 0;
					animFrame2 = 0;
					frameIndex2 = 0;
				}
				// Nulled on both exit paths once the countdown has run out.
				outputStream = null;
			}
		}
	}

    /**
     * Draws the unit in this order: base body, sprite (per-part layers for players, or the
     * shrinking version for types 98 and 99 in action 1), overlay, then a health bar with badges
     * or the badges alone, and last the random carried, flag, sparkle and spark effects. Nothing
     * is drawn while Geometry.isVisible is false. An exception in the sprite stage goes to
     * Constants.reportError, and the bar and effects are still drawn.
     */
    public final void render(ScaledGraphics g) {
        if (!Geometry.isVisible(this)) {
            return;
        }

        // imageY starts at the base Y and is the vertical anchor for everything drawn below, bars
        // and badges included.
        int imageY = Geometry.getBaseY(this);

        if (Resources.getType(this) == 205 || Resources.getType(this) == 206
                || Resources.getType(this) == 207 || Resources.getType(this) == 208) {
            // Advances the bob step on every render for these four types and wraps back to 0 once
            // the step passes the last index of Constants.getLengths(). Example: with five
            // lengths, step 4 becomes 5, which is past index 4, so it is set to 0.
            animFrame = (byte) (getAnimFrame(this) + 1);
            if (getAnimFrame(this) > Constants.getLengths().length - 1) {
                animFrame = 0;
            }
        }

        // A negative step, such as the constructor's -1, adds no offset.
        if (getAnimFrame(this) >= 0) {
            imageY += Constants.getLengths()[getAnimFrame(this)];
        }

        Caption caption = GameState.getCaptions()[Resources.getType(this)];

        // Players get a fixed 40 for armor and iconHeight. Other units take the first frame's
        // scaled width or height only when Constants.getSize or Resources.getHeightOffset reports
        // 0, and otherwise keep the earlier values.
        if (GameState.isPlayer(this)) {
            armor = 40;
            iconHeight = 40;
        } else {

            if (Constants.getSize(this) == 0)
                armor = getImageWidth(Resources.getFrames(caption)[0]);
            if (Resources.getHeightOffset(this) == 0)
                iconHeight = getImageHeight(Resources.getFrames(caption)[0]);
        }

        GameState.drawBody(this, g, Resources.getX(this), imageY);


        try {
            {
                // 0 when Guard.getLevel is positive and 2 otherwise; type 219 always uses 0. The
                // value goes straight to ScaledGraphics.drawRegion for the sprite.
                int transform;
                if (Guard.getLevel(this) > 0)
                    transform = 0;
                else
                    transform = 2;
                if (Resources.getType(this) == 219)
                    transform = 0;
                if ((Resources.getType(this) == 98 ||
                      Resources.getType(this) == 99) && GameState.getAction(this) == 1) {
                    // Three stages measured from baseOffset: below 400 the whole frame, below 800
                    // its top 3/5, below 1200 its top 1/3, and after that no sprite. Example: a
                    // frame 50 high draws 50 rows, then 50 * 3 / 5 = 30, then 50 / 3 = 16.
                    long now = GameState.getTime();
                    // the sprite shrinks in steps as time passes since the last update
                    if (now - getBaseOffset(this) < 400L) {
                        drawRegion(g, Resources.getFrames(caption)[getCollisionType(this)], 0, 0,
                              getImageWidth(Resources.getFrames(caption)[getCollisionType(this)]),
                              getImageHeight(Resources.getFrames(caption)[getCollisionType(this)]),
                              transform, Resources.getX(this), imageY, Resources.getAlpha());

                    } else if (now - getBaseOffset(this) < 400 + 400) {
                        drawRegion(g, Resources.getFrames(caption)[getCollisionType(this)], 0, 0,
                              getImageWidth(Resources.getFrames(caption)[getCollisionType(this)]),
                              getImageHeight(Resources.getFrames(caption)[getCollisionType(this)]) * 3 / 5,
                              transform, Resources.getX(this), imageY, Resources.getAlpha());
                    } else if (now - getBaseOffset(this) < 400 + 400 + 400) {
                        drawRegion(g, Resources.getFrames(caption)[getCollisionType(this)], 0, 0,
                              getImageWidth(Resources.getFrames(caption)[getCollisionType(this)]),
                              getImageHeight(Resources.getFrames(caption)[getCollisionType(this)]) / 3,
                              transform, Resources.getX(this), imageY, Resources.getAlpha());
                    }

                    // Each test calls nextRandom again, so the three effects are chosen by
                    // separate draws rather than one shared roll, and on some frames none is
                    // drawn.
                    if (GameState.nextRandom() % 8 < 2)
                        GameState.drawEffect(g, 457, Resources.getX(this), imageY, 0, Resources.getAlpha());
                    else if (GameState.nextRandom() % 8 < 4)
                        GameState.drawEffect(g, 458, Resources.getX(this), imageY, 0, Resources.getAlpha());
                    else if (GameState.nextRandom() % 8 < 6)
                        GameState.drawEffect(g, 459, Resources.getX(this), imageY, 0, Resources.getAlpha());

                } else {

                    // Players are drawn part by part from the layer for the current pose. Each
                    // part's byte picks a rect from the caption's entries, and the part is placed
                    // at the unit's X plus or minus the part offset, one row above its frame
                    // offset.
                    if (GameState.isPlayer(this)) {
                        if (GameState.getSpriteLayers(Guard.getCaption(this)) != null) {
                            Frame layer = GameState.getSpriteLayers(Guard.getCaption(this))[getCollisionType(this)];
                            for (int part = 0; part < ConfigAccess.getOffsets(layer).length; part++) {
                                Caption partCaption = Guard.getCaption(this);
                                byte entryIndex = Constants.getBytes(layer)[part];
                                Rect rect = Constants.getEntries(partCaption)[entryIndex];
                                // The first branch adds the part offset and passes 0 and 20 as the
                                // last draw arguments. The second subtracts the offset and passes
                                // 2 and 24, so the part positions are reflected around the unit's
                                // X.
                                if (Guard.getLevel(this) > 0) {
                                    drawRegion(g, Resources.getFrames(Guard.getCaption(this))[0], Guard.getLeft(rect),
                                          GameState.getRectTop(rect), GameState.getRectWidth(rect),
                                          Constants.getColorFlag(rect), 0,
                                          Resources.getX(this) + ConfigAccess.getOffsets(layer)[part],
                                          imageY + Resources.getFrameOffsets(layer)[part] - 1, 20);
                                } else {
                                    drawRegion(g, Resources.getFrames(Guard.getCaption(this))[0], Guard.getLeft(rect),
                                          GameState.getRectTop(rect), GameState.getRectWidth(rect),
                                          Constants.getColorFlag(rect), 2,
                                          Resources.getX(this) - ConfigAccess.getOffsets(layer)[part],
                                          imageY + Resources.getFrameOffsets(layer)[part] - 1, 24);
                                }

                            }
                        }
                    } else {
                        if (Resources.getType(this) == 168)
                            GameState.getAction(this);
                        // Non-players draw the whole frame for the current pose with the transform
                        // chosen above.
                        drawRegion(g, Resources.getFrames(caption)[getCollisionType(this)], 0, 0,
                              getImageWidth(Resources.getFrames(caption)[getCollisionType(this)]),
                              getImageHeight(Resources.getFrames(caption)[getCollisionType(this)]),
                              transform, Resources.getX(this), imageY, Resources.getAlpha());
                    }
                }
            }

            // The overlay is drawn after the sprite and inside the same try, so an earlier
            // exception also skips the overlay.
            GameState.drawOverlay(this, g, Resources.getX(this), imageY);

        } catch (Exception e) {
            Constants.reportError(e);
        }

        // The bar appears only when the current item sprite exists, Resources.hasBadge accepts
        // this unit, and the unit is not in action 1.
        if (Geometry.getItemSprite(GameState.getItemIndex()) != null && Resources.hasBadge(Geometry.getItemSprite(GameState.getItemIndex()), this)
              && GameState.getAction(this) != 1) {
            int healthBarOffset = imageY;
            int healthBarWidth;
            int healthBarHeight;
            int healthPercentage;

            if (GameState.isPlayer(this)) {

                // maxHealth is raised to the current health when it is smaller, so the percentage
                // stays at or below 100. The product is taken as a long, so a large health does
                // not overflow. Example: health 30 with a maximum of 120 gives 3000 / 120 = 25.
                int maxHealth = Guard.getMaxValue(this);
                if (Guard.getMaxValue(this) < Constants.getHealth(this))
                    maxHealth = Constants.getHealth(this);
                healthPercentage = (int) (Constants.getHealth(this) * 100L / maxHealth);


                // Badge types 1 to 3, and players, get height 6 and one and a half times the size;
                // others keep height 4 and the plain size. Two is then added, and the filled part
                // scales with the percentage but is never narrower than 2. Example: a player of
                // size 40 at 25% gets 40 + 20 + 2 = 62 wide and 62 * 25 / 100 = 15 filled.
                int size = Constants.getSize(this);
                healthBarHeight = 4;
                if (Constants.getBadgeType(this) == 1 || Constants.getBadgeType(this) == 2 || Constants.getBadgeType(this) == 3) {
                    healthBarHeight = 6;
                    healthBarWidth = size + size / 2;
                } else {
                    healthBarWidth = size;
                    if (GameState.isPlayer(this)) {
                        healthBarWidth = size + size / 2;
                        healthBarHeight = 6;
                    }
                }
                healthBarWidth += 2;
                int filledWidth = healthBarWidth * healthPercentage / 100;

                if (filledWidth < 2) filledWidth = 2;

                // Types 140 and 160 lift the bar 20 higher. Types 142 and 143 draw effect 988 in
                // place of the bar.
                if (Resources.getType(this) == 140 || Resources.getType(this) == 160)
                    healthBarOffset -= 20;

                if (Resources.getType(this) == 142 || Resources.getType(this) == 143)
                    GameState.drawEffect(g, 988,
                          Resources.getX(this), healthBarOffset - Resources.getHeightOffset(this), 0, 0x21);
                else {

                    // Three draws from the same origin, 12 above the height offset: white at full
                    // width, Geometry.getBarColor at the filled width, then colour 0 through
                    // Geometry.fillBar at full width. Later draws land on top of earlier ones, so
                    // this order decides what shows.
                    Constants.setColor4(g, 0xFFFFFF);
                    Constants.drawRect4(g, Resources.getX(this) - healthBarWidth / 2 - 1, healthBarOffset - Resources.getHeightOffset(this) - 12,
                          healthBarWidth, healthBarHeight);
                    Constants.setColor4(g, Geometry.getBarColor(this));
                    Constants.drawRect4(g, Resources.getX(this) - healthBarWidth / 2 - 1, healthBarOffset - Resources.getHeightOffset(this) - 12,
                          filledWidth, healthBarHeight);
                    Constants.setColor4(g, 0);
                    Geometry.fillBar(g, Resources.getX(this) - healthBarWidth / 2 - 1, healthBarOffset - Resources.getHeightOffset(this) - 12,
                          healthBarWidth, healthBarHeight);
                }
            } else {

                int maxHealth = Guard.getMaxValue(this);
                if (Guard.getMaxValue(this) < Constants.getHealth(this))
                    maxHealth = Constants.getHealth(this);
                healthPercentage = (int) (Constants.getHealth(this) * 100L / maxHealth);


                // Non-player types above 167 halve their size before widening. Example: size 40
                // without a badge gives 20 + 2 = 22 wide and 4 high.
                int size = Constants.getSize(this);
                if (Resources.getType(this) > 167)
                    size = Constants.getSize(this) / 2;
                healthBarHeight = 4;
                if (Constants.getBadgeType(this) == 1 || Constants.getBadgeType(this) == 2 || Constants.getBadgeType(this) == 3) {
                    healthBarHeight = 6;
                    healthBarWidth = size + size / 2;
                } else {
                    healthBarWidth = size;
                    if (GameState.isPlayer(this)) {
                        healthBarWidth = size + size / 2;
                        healthBarHeight = 6;
                    }
                }
                healthBarWidth += 2;
                int filledWidth = healthBarWidth * healthPercentage / 100;

                if (filledWidth < 2) filledWidth = 2;

                if (Resources.getType(this) == 140 || Resources.getType(this) == 160)
                    healthBarOffset -= 20;
                if (Resources.getType(this) == 142 || Resources.getType(this) == 143)
                    GameState.drawEffect(g, 988,
                          Resources.getX(this), healthBarOffset - Resources.getHeightOffset(this), 0, 0x21);
                else {
                    Constants.setColor4(g, 0xFFFFFF);
                    Constants.drawRect4(g, Resources.getX(this) - healthBarWidth / 2 - 1, healthBarOffset - Resources.getHeightOffset(this) - 12,
                          healthBarWidth, healthBarHeight);
                    Constants.setColor4(g, Geometry.getBarColor(this));
                    Constants.drawRect4(g, Resources.getX(this) - healthBarWidth / 2 - 1, healthBarOffset - Resources.getHeightOffset(this) - 12,
                          filledWidth, healthBarHeight);
                    Constants.setColor4(g, 0);
                    Geometry.fillBar(g, Resources.getX(this) - healthBarWidth / 2 - 1, healthBarOffset - Resources.getHeightOffset(this) - 12,
                          healthBarWidth, healthBarHeight);
                }
            }
            // With a bar, the main badge sits 26 above the bar origin less the height offset and
            // the secondary badge 28 above; with no main badge the secondary drops to 15. Badge
            // types 1 and 2 take their icon image from Guard, type 3 from Resources.
            if (Constants.getBadgeType(this) > 0) {
                if (Constants.getBadgeType(this) == 1)
                    Geometry.drawIcon(Guard.getIconImage(), g, Constants.getBadgeIcons()[Constants.getBadgeType(this)],
                            Resources.getX(this), healthBarOffset - Resources.getHeightOffset(this) - 26, 2, Resources.getShade());
                else if (Constants.getBadgeType(this) == 2)
                    Geometry.drawIcon(Guard.getIconImage(), g, Constants.getBadgeIcons()[Constants.getBadgeType(this)],
                            Resources.getX(this), healthBarOffset - Resources.getHeightOffset(this) - 26, 2, Resources.getShade());
                else if (Constants.getBadgeType(this) == 3)
                    Geometry.drawIcon(Resources.getIconImage(), g, Constants.getBadgeIcons()[Constants.getBadgeType(this)],
                            Resources.getX(this), healthBarOffset - Resources.getHeightOffset(this) - 26, 2, Resources.getShade());
                if (Constants.hasSecondaryBadge(this))
                    GameState.drawEffect(g, 494,
                            Resources.getX(this), healthBarOffset
                                  - Resources.getHeightOffset(this) - 28, 0, 0x21);
            } else if (Constants.hasSecondaryBadge(this))
                GameState.drawEffect(g, 494,
                        Resources.getX(this), healthBarOffset - Resources.getHeightOffset(this) - 15, 0, 0x21);
        } else if (Constants.getBadgeType(this) > 0) {
            if (Constants.getBadgeType(this) == 1)
                Geometry.drawIcon(Guard.getIconImage(), g, Constants.getBadgeIcons()[Constants.getBadgeType(this)],
                        Resources.getX(this), imageY - Resources.getHeightOffset(this) - 20, 2, Resources.getShade());
            else if (Constants.getBadgeType(this) == 2)
                Geometry.drawIcon(Guard.getIconImage(), g, Constants.getBadgeIcons()[Constants.getBadgeType(this)],
                        Resources.getX(this), imageY - Resources.getHeightOffset(this) - 20, 2, Resources.getShade());
            else if (Constants.getBadgeType(this) == 3)
                Geometry.drawIcon(Resources.getIconImage(), g, Constants.getBadgeIcons()[Constants.getBadgeType(this)],
                        Resources.getX(this), imageY - Resources.getHeightOffset(this) - 20, 2, Resources.getShade());
            if (Constants.hasSecondaryBadge(this))
                GameState.drawEffect(g, 494,
                        Resources.getX(this), imageY - Resources.getHeightOffset(this) - 22, 0, 0x21);
        } else if (Constants.hasSecondaryBadge(this))
            GameState.drawEffect(g, 494,
                    Resources.getX(this), imageY - Resources.getHeightOffset(this) - 5, 0, 0x21);


        // The effects below roll again on every render, so the variant drawn can change from frame
        // to frame.
        if (Resources.isCarried(this)) {
            if (GameState.nextRandom() % 2 == 0)
                GameState.drawEffect(g, 1082,
                        Resources.getX(this), imageY - Resources.getHeightOffset(this) / 2, 0, 0x3);
            else
                GameState.drawEffect(g, 1084,
                        Resources.getX(this), imageY - Resources.getHeightOffset(this) / 2, 0, 0x3);
        }
        if (Guard.hasFlag(this))
            GameState.drawEffect(g, 290, Resources.getX(this), imageY, 0, 0x21);
        if (ConfigAccess.hasSparkle(this)) {
            // v picks one of three effects in pairs: 0 and 1 give 998, 2 and 3 give 999, 4 and 5
            // give 1000, all 5 above the height offset.
            int v = GameState.nextRandom() % 6;
            if (v == 0 || v == 1)
                GameState.drawEffect(g, 998,
                        Resources.getX(this), imageY
                              - Resources.getHeightOffset(this) - 5, 0, 0x3);
            else if (v == 2 || v == 3)
                GameState.drawEffect(g, 999,
                        Resources.getX(this), imageY
                              - Resources.getHeightOffset(this) - 5, 0, 0x3);
            else if (v == 4 || v == 5)
                GameState.drawEffect(g, 1000,
                        Resources.getX(this), imageY
                              - Resources.getHeightOffset(this) - 5, 0, 0x3);
        }
        if (ConfigAccess.hasSpark(this)) {
            // v forms four groups of four. 0 to 3 draw at the left edge a quarter below the top, 4
            // to 7 at the right edge on the top, 8 to 11 at the left edge on the base, and 12 to
            // 15 at the right edge a quarter above the base. Within each group, the position in
            // the group picks 1013 to 1016.
            int v = GameState.nextRandom() % 16;
            if (v == 0)
                GameState.drawEffect(g, 1013,
                        Resources.getX(this) - Constants.getSize(this) / 2, imageY
                                - Resources.getHeightOffset(this) + Resources.getHeightOffset(this) / 4, 0, 0x3);
            else if (v == 1)
                GameState.drawEffect(g, 1014,
                        Resources.getX(this) - Constants.getSize(this) / 2, imageY
                                - Resources.getHeightOffset(this) + Resources.getHeightOffset(this) / 4, 0, 0x3);
            else if (v == 2)
                GameState.drawEffect(g, 1015,
                        Resources.getX(this) - Constants.getSize(this) / 2, imageY
                                - Resources.getHeightOffset(this) + Resources.getHeightOffset(this) / 4, 0, 0x3);
            else if (v == 3)
                GameState.drawEffect(g, 1016,
                        Resources.getX(this) - Constants.getSize(this) / 2, imageY
                                - Resources.getHeightOffset(this) + Resources.getHeightOffset(this) / 4, 0, 0x3);
            else if (v == 4)
                GameState.drawEffect(g, 1013,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this), 0, 0x3);
            else if (v == 5)
                GameState.drawEffect(g, 1014,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this), 0, 0x3);
            else if (v == 6)
                GameState.drawEffect(g, 1015,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this), 0, 0x3);
            else if (v == 7)
                GameState.drawEffect(g, 1016,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this), 0, 0x3);
            else if (v == 8)
                GameState.drawEffect(g, 1013, Resources.getX(this) - Constants.getSize(this) / 2, imageY, 0, 0x3);
            else if (v == 9)
                GameState.drawEffect(g, 1014, Resources.getX(this) - Constants.getSize(this) / 2, imageY, 0, 0x3);
            else if (v == 10)
                GameState.drawEffect(g, 1015, Resources.getX(this) - Constants.getSize(this) / 2, imageY, 0, 0x3);
            else if (v == 11)
                GameState.drawEffect(g, 1016, Resources.getX(this) - Constants.getSize(this) / 2, imageY, 0, 0x3);
            else if (v == 12)
                GameState.drawEffect(g, 1013,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this) / 4, 0, 0x3);
            else if (v == 13)
                GameState.drawEffect(g, 1014,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this) / 4, 0, 0x3);
            else if (v == 14)
                GameState.drawEffect(g, 1015,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this) / 4, 0, 0x3);
            else if (v == 15)
                GameState.drawEffect(g, 1016,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this) / 4, 0, 0x3);
        }
    }

    /**
     * Stores the settings the attack reads at its release frame: dropItemId and dropMode choose
     * the released effect. direction becomes animMode and picks the frame row in mode 3 and
     * updateState2. A negative direction sends mode 3 down its table path.
     */
    public final void setOperands(short itemId, byte newDirection, byte mode) {
        this.dropItemId = (short)itemId;
        this.direction = (byte)newDirection;
        this.dropMode = (byte)mode;
    }

    // True when the object lies inside the visible area (with 30 extra pixels below)
    // and has a frame that may be drawn.
    public final boolean isInstructionValid() {
        boolean result = false;
        if(Resources.getX(this) < Constants.getCameraX() || Resources.getX(this) > Constants.getCameraX() + Geometry.getViewWidth() || Geometry.getY(this) < Guard.getCameraY() || Geometry.getY(this) > Guard.getCameraY() + Guard.getViewHeight() + 30 || GameState.getSpriteSets()[Resources.getType(this)] == null) {
            return result;
        }

        // Unless GameState.skipsFrameCheck exempts the unit, the current pose must index a loaded,
        // non-null frame. Types 179, 175 and 202 are also hidden while their status is 8, and type
        // 176 while its pose is 0 or 1.
        if(!GameState.skipsFrameCheck(this)) {
            if(getCollisionType(this) >= Resources.getFrames(GameState.getSpriteSets()[Resources.getType(this)]).length || Resources.getFrames(GameState.getSpriteSets()[Resources.getType(this)])[getCollisionType(this)] == null) {
                return result;
            }

            if(Resources.getType(this) == 179 || Resources.getType(this) == 175 || Resources.getType(this) == 202) {
                if(GameState.getStatus(this) == 8) {
                    return result;
                }
            } else if(Resources.getType(this) == 176) {
                if(getCollisionType(this) == 1 || getCollisionType(this) == 0) {
                    return result;
                }
            }
        }

        // Even when every check above passes, status 0 keeps the result false.
        if(GameState.getStatus(this) != 0) {
            result = true;
        }

        return result;
    }

    /**
     * Stamps baseOffset, sets depth to 0 and marks the unit finished. Linked units, those with a
     * non-null ConfigAccess.getLink, stop there. Others also launch into state 1 with vertical
     * speed -5 and horizontal speed (-speed) << 2; unary minus binds before the shift, so speed 3
     * gives -12.
     */
    public final void reset() {
        this.depth = 0;
        this.baseOffset = GameState.currentTime();
        if(ConfigAccess.getLink(this) != null) {
            this.finished = true;
        } else {
            this.finished = true;
            this.depth = 0;
            this.state = 1;
            this.animFrame2 = -5;
            this.offsetX = -Guard.getSpeed(this) << 2;
            this.attackDelay = 0;
        }
    }

    /**
     * A non-null target sends mode 3 to updateState2 on the next tick, where it replaces the
     * parent as the aim point. updateState2 nulls it again when the animation row runs out.
     */
    public final void setTarget(ArchiveWriter target) {
        this.nextMove = target;
    }

    /**
     * Maps the unit's type to a single ConfigAccess.emit call. Types 164 to 167 emit against
     * nextMove; all others use GameState.getDefaultSource(). Types 141/162 and 144/163 share code
     * 121, types 140/161 pass 2 as the last argument, and types not listed emit nothing. Example:
     * type 165 emits 126 against nextMove.
     */
    public final void emitForOpcode() {
        if(Resources.getType(this) == 116) {
            ConfigAccess.emit(84, GameState.getDefaultSource(), 1);
        } else if(Resources.getType(this) == 115) {
            ConfigAccess.emit(81, GameState.getDefaultSource(), 1);
        } else if(Resources.getType(this) == 138) {
            ConfigAccess.emit(90, GameState.getDefaultSource(), 1);
        } else if(Resources.getType(this) == 139) {
            ConfigAccess.emit(91, GameState.getDefaultSource(), 1);
        } else if(Resources.getType(this) == 140 || Resources.getType(this) == 161) {
            ConfigAccess.emit(110, GameState.getDefaultSource(), 2);
        } else if(Resources.getType(this) != 141 && Resources.getType(this) != 162) {
            if(Resources.getType(this) == 144 || Resources.getType(this) == 163) {
                ConfigAccess.emit(121, GameState.getDefaultSource(), 1);
            } else if(Resources.getType(this) == 160) {
                ConfigAccess.emit(124, GameState.getDefaultSource(), 1);
            } else if(Resources.getType(this) != 164 && Resources.getType(this) != 165) {
                if(Resources.getType(this) == 166) {
                    ConfigAccess.emit(103, getNextMove(this), 1);
                } else if(Resources.getType(this) == 167) {
                    ConfigAccess.emit(105, getNextMove(this), 1);
                }
            } else {
                ConfigAccess.emit(126, getNextMove(this), 1);
            }
        } else {
            ConfigAccess.emit(121, GameState.getDefaultSource(), 1);
        }

    }

    /**
     * Mode 5 wandering; skipped while Constants.isLocked() is true. A flagged unit first launches
     * into state 1 with speed encode(code) << 3, but the wander step below can still change state
     * in the same tick. Unless Guard.isBlocked holds, special or held units get pose 0, and others
     * move according to the class of their type-table entry. Any exception is caught and dropped,
     * so a tick that fails partway keeps whatever it already wrote.
     */
    private void update2() {
        try {
            if (!Constants.isLocked()) {
                if (GameState.isFlagged(this)) {
                    this.state = 1;
                    this.offsetX = (GameState.encode(ConfigAccess.getCode(this)) << 3);
                    this.animFrame2 = -5;
                    this.attackDelay = 0;
                }
                if (!Guard.isBlocked(this)) {
                    if (!Resources.isSpecial(this) && !ConfigAccess.isHeld(this)) {
                        // behaviour is chosen by the kind of the current type's table entry
                        switch (Geometry.classify(GameState.getTypeTable()[Resources.getType(this)])) {
                            // Class 0 stands still; type 176 also switches to state 9.
                            case 0: {
                                if (Resources.getType(this) == 176) {
                                    this.state = 9;
                                }
                                this.pose = 0;
                                break;
                            }
                            case 1: {
                                // steps starts at the entry's base. Base 1 skips the rest of the
                                // case half the time. Bases above 2 add parity % 2, and lower
                                // bases lose one step half the time. Example: base 3 with an odd
                                // parity walks 4 strides.
                                byte steps = Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]);
                                if (Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]) == 1) {
                                    if (GameState.nextRandom() % 2 == 1) {
                                        break;
                                    }
                                } else if (steps > 2) {
                                    steps = (byte) (steps + ConfigAccess.getParity(this) % 2);
                                } else if (GameState.nextRandom() % 2 == 1) {
                                    steps = (byte) (steps - 1);
                                }

                                this.centerX = Resources.getX(this) + (steps * Guard.getStride(this));
                                // Enters state 2 and stamps startTime when Guard.clamp(0, range)
                                // equals range / 3 under integer division; mode 2 then waits on
                                // that stamp plus cooldownTime. Example: range 30 needs a result
                                // of 10.
                                int roll = Guard.clamp(0, Constants.getRange(GameState.getTypeTable()[Resources.getType(this)]));
                                if (roll == Constants.getRange(GameState.getTypeTable()[Resources.getType(this)]) / 3) {
                                    this.state = 2;
                                    this.startTime = GameState.currentTime();
                                }

                                // Leash around GameState.getBaseY(this) plus or minus the range.
                                // Crossing either side turns the unit back by setting scale, and
                                // types 168 and 177 also switch to state 9 with animFrame2 set to
                                // 0.
                                if (Resources.getX(this) > GameState.getBaseY(this) + Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = -1;
                                    if (Resources.getType(this) == 168 || Resources.getType(this) == 177) {
                                        this.state = 9;
                                        this.animFrame2 = 0;
                                    }
                                } else if (Resources.getX(this) < GameState.getBaseY(this) - Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = 1;
                                    if (Resources.getType(this) == 168 || Resources.getType(this) == 177) {
                                        this.state = 9;
                                        this.animFrame2 = 0;
                                    }
                                }

                                // Idle units follow the entry's pose table at animCounter. Others
                                // choose at random: types below 168 pick 0 or 1, with remainders 2
                                // and 3 giving 0, and higher types go through getTileOf.
                                if (!GameState.isIdle(this)) {
                                    if (Resources.getType(this) < 168) {
                                        this.pose = GameState.nextRandom() % 4 > 1 ? 0 : 1;
                                    } else {
                                        this.pose = getTileOf(this, GameState.nextRandom());
                                    }
                                } else {
                                    this.pose = Resources.getTable(GameState.getTypeTable()[Resources.getType(this)])[getAnimCounter(this)];
                                }
                                break;
                            }
                            // Cases 2 and 3 repeat case 1 step for step, so a change to one of the
                            // three has to be made in all of them.
                            case 2: {
                                byte steps = Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]);
                                if (Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]) == 1) {
                                    if (GameState.nextRandom() % 2 == 1) {
                                        break;
                                    }
                                } else if (steps > 2) {
                                    steps = (byte) (steps + ConfigAccess.getParity(this) % 2);
                                } else if (GameState.nextRandom() % 2 == 1) {
                                    steps = (byte) (steps - 1);
                                }

                                this.centerX = Resources.getX(this) + (steps * Guard.getStride(this));
                                int roll = Guard.clamp(0, Constants.getRange(GameState.getTypeTable()[Resources.getType(this)]));
                                if (roll == Constants.getRange(GameState.getTypeTable()[Resources.getType(this)]) / 3) {
                                    this.state = 2;
                                    this.startTime = GameState.currentTime();
                                }

                                if (Resources.getX(this) > GameState.getBaseY(this) + Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = -1;
                                    if (Resources.getType(this) == 168 || Resources.getType(this) == 177) {
                                        this.state = 9;
                                        this.animFrame2 = 0;
                                    }
                                } else if (Resources.getX(this) < GameState.getBaseY(this) - Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = 1;
                                    if (Resources.getType(this) == 168 || Resources.getType(this) == 177) {
                                        this.state = 9;
                                        this.animFrame2 = 0;
                                    }
                                }

                                if (!GameState.isIdle(this)) {
                                    if (Resources.getType(this) < 168) {
                                        this.pose = GameState.nextRandom() % 4 > 1 ? 0 : 1;
                                    } else {
                                        this.pose = getTileOf(this, GameState.nextRandom());
                                    }
                                } else {
                                    this.pose = Resources.getTable(GameState.getTypeTable()[Resources.getType(this)])[getAnimCounter(this)];
                                }
                                break;
                            }
                            case 3: {
                                byte steps = Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]);
                                if (Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]) == 1) {
                                    if (GameState.nextRandom() % 2 == 1) {
                                        break;
                                    }
                                } else if (steps > 2) {
                                    steps = (byte) (steps + ConfigAccess.getParity(this) % 2);
                                } else if (GameState.nextRandom() % 2 == 1) {
                                    steps = (byte) (steps - 1);
                                }

                                this.centerX = Resources.getX(this) + (steps * Guard.getStride(this));
                                int roll = Guard.clamp(0, Constants.getRange(GameState.getTypeTable()[Resources.getType(this)]));
                                if (roll == Constants.getRange(GameState.getTypeTable()[Resources.getType(this)]) / 3) {
                                    this.state = 2;
                                    this.startTime = GameState.currentTime();
                                }

                                if (Resources.getX(this) > GameState.getBaseY(this) + Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = -1;
                                    if (Resources.getType(this) == 168 || Resources.getType(this) == 177) {
                                        this.state = 9;
                                        this.animFrame2 = 0;
                                    }
                                } else if (Resources.getX(this) < GameState.getBaseY(this) - Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = 1;
                                    if (Resources.getType(this) == 168 || Resources.getType(this) == 177) {
                                        this.state = 9;
                                        this.animFrame2 = 0;
                                    }
                                }

                                if (!GameState.isIdle(this)) {
                                    if (Resources.getType(this) < 168) {
                                        this.pose = GameState.nextRandom() % 4 > 1 ? 0 : 1;
                                    } else {
                                        this.pose = getTileOf(this, GameState.nextRandom());
                                    }
                                } else {
                                    this.pose = Resources.getTable(GameState.getTypeTable()[Resources.getType(this)])[getAnimCounter(this)];
                                }
                                break;
                            }
                            case 4: {
                                // Here steps always adds parity % 2, with no random skip and no
                                // drop by one.
                                byte steps = (byte) (Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]) + ConfigAccess.getParity(this) % 2);
                                this.centerX = Resources.getX(this) + (steps * Guard.getStride(this));
                                // For 7 of the 10 remainders (3 to 9), the vertical target moves
                                // by steps in the drift direction and the bob index goes back to
                                // -1. Types 205 to 208 keep both their bob and their vertical
                                // position.
                                if (GameState.nextRandom() % 10 > 2
                                        && Resources.getType(this) != 205
                                        && Resources.getType(this) != 206
                                        && Resources.getType(this) != 207
                                        && Resources.getType(this) != 208) {
                                    this.animFrame = -1;
                                    this.level = Geometry.getY(this) + (steps * getDrift(this));
                                }

                                if (Resources.getX(this) > GameState.getBaseY(this) + Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = -1;
                                    // Unlike cases 1 to 3, only types 179 and 175 switch to state
                                    // 9 here, but every type that crosses the leash has animFrame2
                                    // set to 0.
                                    if (Resources.getType(this) == 179 || Resources.getType(this) == 175) {
                                        this.state = 9;
                                    }
                                    this.animFrame2 = 0;
                                } else if (Resources.getX(this) < GameState.getBaseY(this) - Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = 1;
                                    if (Resources.getType(this) == 179 || Resources.getType(this) == 175) {
                                        this.state = 9;
                                    }
                                    this.animFrame2 = 0;
                                }

                                // drift becomes -1 once Y passes centerY + 24, and +1 once Y goes
                                // below centerY minus a limit that is redrawn on every tick.
                                if (Geometry.getY(this) > ConfigAccess.getCenterY(this) + 24) {
                                    this.drift = -1;
                                } else if (Geometry.getY(this) < ConfigAccess.getCenterY(this) - (GameState.nextRandom() % 10 + 20)) {
                                    this.drift = 1;
                                }

                                if (!GameState.isIdle(this)) {
                                    if (Resources.getType(this) < 168) {
                                        this.pose = GameState.nextRandom() % 4 > 1 ? 0 : 1;
                                    } else {
                                        this.pose = getTileOf(this, GameState.nextRandom());
                                    }
                                } else {
                                    this.pose = Resources.getTable(GameState.getTypeTable()[Resources.getType(this)])[getAnimCounter(this)];
                                }
                                break;
                            }
                            case 5: {
                                byte steps = (byte) (Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]) + ConfigAccess.getParity(this) % 2);
                                this.centerX = Resources.getX(this) + (steps * Guard.getStride(this));
                                // steps changes only after centerX is set, so the extra random
                                // step affects the vertical move alone.
                                steps = (byte) (steps + (GameState.nextRandom() + ConfigAccess.getParity(this)) % 2);
                                if (GameState.nextRandom() % 10 > 2) {
                                    this.level = Geometry.getY(this) + (steps * getDrift(this));
                                }

                                // In case 5, crossing the leash sends types other than 179 and 175
                                // to state 2 as well as turning them.
                                if (Resources.getX(this) > GameState.getBaseY(this) + Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = -1;
                                    if (Resources.getType(this) != 179 && Resources.getType(this) != 175) {
                                        this.state = 2;
                                    } else {
                                        this.state = 9;
                                    }

                                    this.animFrame2 = 0;
                                } else if (Resources.getX(this) < GameState.getBaseY(this) - Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = 1;
                                    if (Resources.getType(this) != 179 && Resources.getType(this) != 175) {
                                        this.state = 2;
                                    } else {
                                        this.state = 9;
                                    }

                                    this.animFrame2 = 0;
                                }

                                if (Geometry.getY(this) > ConfigAccess.getCenterY(this) + 24) {
                                    this.drift = -1;
                                } else if (Geometry.getY(this) < ConfigAccess.getCenterY(this) - (GameState.nextRandom() % 10 + 20)) {
                                    this.drift = 1;
                                }

                                // When Constants.isNear holds for the current X and Y with 2, four
                                // of the ten remainders (6 to 9) land the unit in state 4, with
                                // level taken from ConfigAccess.toLevel; drift becomes -1 either
                                // way.
                                if (Constants.isNear(Resources.getX(this), Geometry.getY(this), 2)) {
                                    if (GameState.nextRandom() % 10 > 5) {
                                        this.level = ConfigAccess.toLevel(Geometry.getY(this));
                                        this.state = 4;
                                        this.animFrame2 = 0;
                                    }

                                    this.drift = -1;
                                }

                                if (!GameState.isIdle(this)) {
                                    if (Resources.getType(this) < 168) {
                                        // In this case, types below 168 pick pose 3 or 1 rather
                                        // than 0 or 1.
                                        this.pose = GameState.nextRandom() % 4 > 1 ? 3 : 1;
                                    } else {
                                        this.pose = getTileOf(this, GameState.nextRandom());
                                    }
                                } else {
                                    this.pose = Resources.getTable(GameState.getTypeTable()[Resources.getType(this)])[getAnimCounter(this)];
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    } else {
                        this.pose = 0;
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Returns one of three fixed integers chosen by Guard.getState. States 1 and below, and states
     * above 3, share the first value; state 2 and state 3 each have their own.
     */
    public final int tintColor() {
        if (Guard.getState(this) <= 1) {
            return 16711680;
        } else if (Guard.getState(this) == 2) {
            return 33023;
        } else {
            return Guard.getState(this) == 3 ? 7443811 : 16711680;
        }
    }

    public final Caption currentFrame() {
        // Mode 3's direct path reads this Caption's size as the code that selects its hit effects.
        return GameState.getKinds()[Resources.getKindIndex(this)];
    }

    /**
     * Acts only while Geometry.getStep is positive. It sets the mode-7 countdown to 4 and state 7,
     * so updateState pushes the unit for three ticks before it resolves.
     */
    public final void startDying() {
        if (Geometry.getStep(this) > 0) {
            this.frameIndex2 = 4;
            this.state = 7;
        }

    }

    /**
     * Enters state 3 with animMode 1 and resets both animation flags. pendingHit and animCounter are
     * left as they were.
     */
    public final void setPose(NamedRange pose) {
        // hitBox becomes the approach target. Mode 3 reads its row and column and, when the
        // approach ends, enables the hitBox in place if the unit is close or spawns an Actor at it
        // otherwise.
        this.hitBox = pose;
        this.animFrame2 = 0;
        this.offsetX = 0;
        this.state = 3;
        this.animMode = 1;
    }

    public final void setMove(ArchiveWriter move) {
        // Unlike setPose, this marks the frame pendingHit and picks a starting animCounter for its
        // kind.
        this.pendingHit = true;
        this.currentMove = move;
        this.animFrame2 = 0;
        this.offsetX = 0;
        this.state = 3;
        // Start frame by kind index: 209, 210 and unlisted kinds start at 0; 168, 176, 177 and 179
        // at 6; 169, 171, 172 and 182 at 2; 175 at 7; 181, 185, 188, 192 and 194 at 3; 170, 183
        // and 193 at 4; 174 and 187 from mapFrameOf with the bonus level. Example: kind 174 at
        // bonus level 7 gives 7 % 5 = 2 and starts at 7.
        if (Resources.getKindIndex(this) != 209 && Resources.getKindIndex(this) != 210) {
            if (Resources.getKindIndex(this) != 168 && Resources.getKindIndex(this) != 176 && Resources.getKindIndex(this) != 177 && Resources.getKindIndex(this) != 179) {
                if (Resources.getKindIndex(this) != 169 && Resources.getKindIndex(this) != 171 && Resources.getKindIndex(this) != 172 && Resources.getKindIndex(this) != 182) {
                    if (Resources.getKindIndex(this) == 175) {
                        this.animCounter = 7;
                    } else if (Resources.getKindIndex(this) != 181 && Resources.getKindIndex(this) != 185 && Resources.getKindIndex(this) != 188 && Resources.getKindIndex(this) != 194
                            && Resources.getKindIndex(this) != 192) {
                        if (Resources.getKindIndex(this) != 183 && Resources.getKindIndex(this) != 170 && Resources.getKindIndex(this) != 193) {
                            if (Resources.getKindIndex(this) != 187 && Resources.getKindIndex(this) != 168 && Resources.getKindIndex(this) != 175 && Resources.getKindIndex(this) != 176 && Resources.getKindIndex(this) != 179 && Resources.getKindIndex(this) != 174) {
                                this.animCounter = 0;
                            } else {
                                this.animCounter = Card2.mapFrameOf(this, GameState.getBonusLevel());
                            }
                        } else {
                            this.animCounter = 4;
                        }
                    } else {
                        this.animCounter = 3;
                    }
                } else {
                    this.animCounter = 2;
                }
            } else {
                this.animCounter = 6;
            }
        } else {
            this.animCounter = 0;
        }

        // animMode 0 makes mode 3 aim at currentMove rather than hitBox.
        this.animMode = 0;
    }

    /**
     * A non-null parent sends mode 3 to updateState2 and becomes its default aim point.
     * updateState2 nulls it when the animation row runs out.
     */
    public final void setParent(Card2 parent) {
        this.parent = parent;
    }

    /**
     * Mode 3 handler for units with a parent or nextMove. Phase 0 faces the aim point, steps the
     * row for direction, releases the configured effect two frames before the row ends and closes
     * a third of the gap each tick; leaving the extent around GameState.getTopY switches to phase
     * 1. Phase 1 closes a quarter of the gap to (getTopY, ConfigAccess.getEndY) each tick and ends
     * in state 2 once both gaps are under 5.
     */
    private void updateState2() {
        if (Card2.getAnimFlag(this) == 0) {
            int targetX2;
            int targetY;
            // The aim point is the parent's position, or (0, 0) without a parent; nextMove
            // replaces both coordinates when it is set.
            if (Card2.getParent(this) != null) {
                targetX2 = Resources.getX(Card2.getParent(this));
                targetY = Geometry.getBaseY(Card2.getParent(this));
            } else {
                targetX2 = 0;
                targetY = 0;
            }

            if (Card2.getNextMove(this) != null) {
                targetX2 = ConfigAccess.getNumRows(Card2.getNextMove(this));
                targetY = Geometry.getTargetY(Card2.getNextMove(this));
            }

            this.animMode = Card2.getDirection(this);
            // Here scale becomes 1 or 0, not 1 or -1.
            this.scale = Resources.getX(this) < targetX2 ? 1 : 0;
            if (GameState.isActive(this)) {
                // Example: with a six-frame row the counter runs 1 to 5 and the effect is released
                // at 4 (length - 2). At 6 the row ends: the unit returns to state 2, parent and
                // nextMove are nulled, and the pose is read at counter 0.
                this.animCounter = Card2.getAnimCounter(this) + 1;
                if (Card2.getAnimCounter(this) >= Geometry.getFrameRows(GameState.getKinds()[Resources.getKindIndex(this)])[Card2.getAnimMode(this)].length) {
                    this.animCounter = 0;
                    this.state = 2;
                    this.parent = null;
                    this.nextMove = null;
                    this.animFrame2 = 0;
                    this.offsetX = 0;
                }

                if (Card2.getAnimCounter(this) == Geometry.getFrameRows(GameState.getKinds()[Resources.getKindIndex(this)])[Card2.getAnimMode(this)].length - 2) {
                    if (Card2.getDropMode(this) == 0) {
                        // Mode 0 uses id 59 when dropItemId is -1; mode 1 releases nothing for a
                        // negative id. A facing of 0 sends -1 as the direction byte, and any other
                        // facing sends 1.
                        Resources.applyAction(Card2.getDropItemId(this) == -1 ? 59 : Card2.getDropItemId(this), targetX2, targetY, 1, (byte) (Guard.getFacing(this) == 0 ? -1 : 1));
                    } else if (Card2.getDropMode(this) == 1 && Card2.getDropItemId(this) >= 0) {
                        Geometry.applyAction(Card2.getDropItemId(this), targetX2, targetY, (byte) 1, (short) -1, Guard.getFacing(this) == 0 ? -1 : 1);
                    }
                }

                this.pose = Geometry.getFrameRows(GameState.getKinds()[Resources.getKindIndex(this)])[Card2.getDirection(this)][Card2.getAnimCounter(this)];
            }

            if (Geometry.getFrameCount(GameState.getKinds()[Resources.getKindIndex(this)]) != 0 && !Resources.isLocked(this) && Guard.isPaused(this) && ConfigAccess.isMoving(this)) {
                // Integer division means a gap of 2 or less moves by 0 here.
                this.centerX = Resources.getX(this) + (targetX2 - Resources.getX(this)) / 3;
            }

            if (Resources.getX(this) > GameState.getTopY(this) + Geometry.getExtent(GameState.getKinds()[Resources.getKindIndex(this)])) {
                this.animFrame2 = 1;
            }

            if (Resources.getX(this) < GameState.getTopY(this) - Geometry.getExtent(GameState.getKinds()[Resources.getKindIndex(this)])) {
                this.animFrame2 = 1;
            }
        } else if (Card2.getAnimFlag(this) == 1) {
            // Phase 1 moves only when Guard.isPaused and ConfigAccess.isMoving are both false, the
            // opposite of the tests phase 0 uses.
            if (Geometry.getFrameCount(GameState.getKinds()[Resources.getKindIndex(this)]) != 0 && !Resources.isLocked(this) && !Guard.isPaused(this) && !ConfigAccess.isMoving(this)) {
                this.centerX = Resources.getX(this) + (GameState.getTopY(this) - Resources.getX(this)) / 4;
                this.level = Geometry.getBaseY(this) + (ConfigAccess.getEndY(this) - Geometry.getBaseY(this)) / 4;
            }

            // Arrival needs both gaps under 5; it then sets animCounter to 0 as well as the phase
            // and offsetX.
            if (Resources.abs(GameState.getTopY(this) - Resources.getX(this)) < 5 && Resources.abs(ConfigAccess.getEndY(this) - Geometry.getBaseY(this)) < 5) {
                this.state = 2;
                this.animCounter = 0;
                this.animFrame2 = 0;
                this.offsetX = 0;
            }
        }

    }

    /**
     * Each static accessor from here on reads a field, or calls a helper, only when an outside
     * counter or sign passes its comparison, and otherwise returns a fixed 0, null or false. The
     * comparisons differ (> 0, >= 0, <= 0, < 0), so when the counter is exactly 0 some accessors
     * return the field and others the default.
     */
    public static byte getAnimFrame(Object object) {
        return Geometry.counterA() >= 0 ? ((Card2) object).animFrame : 0;
    }

    public static int getAnimCounter(Object object) {
        return Guard.signB() >= 0 ? ((Card2) object).animCounter : 0;
    }

    public static short getDropItemId(Object object) {
        return Geometry.signA() <= 0 ? ((Card2) object).dropItemId : 0;
    }

    /**
     * Unlike getAnimCounter, this needs signB to be strictly positive. At 0 the pose reads as 0,
     * which render and isInstructionValid then treat as frame 0.
     */
    public static int getCollisionType(Object object) {
        return Guard.signB() > 0 ? ((Card2) object).pose : 0;
    }

    /**
     * Scaled width of an Image, or 0 while Geometry.counterA() is not positive. render uses it for
     * armor and for the draw width.
     */
    public static int getImageWidth(Object object) {
        return Geometry.counterA() > 0 ? ScaledGraphics.scaledWidth((Image) object) : 0;
    }

    public static int getAnimFlag(Object object) {
        return Guard.signB() > 0 ? ((Card2) object).animFrame2 : 0;
    }

    /**
     * hitBox needs signA to be strictly negative; when it is 0 the accessor returns null.
     */
    public static NamedRange getHitBox(Object object) {
        return Geometry.signA() < 0 ? ((Card2) object).hitBox : null;
    }

    public static int getImageHeight(Object object) {
        return GameState.counterC() >= 0 ? ScaledGraphics.scaledHeight((Image) object) : 0;
    }

    public static long getStartTime(Object object) {
        return Resources.counterB() >= 0 ? ((Card2) object).startTime : 0L;
    }

    public static int getOffsetX(Object object) {
        return GameState.counterC() >= 0 ? ((Card2) object).offsetX : 0;
    }

    /**
     * Needs counterB to be strictly positive. updateState's countdown depends on that, since a 0
     * read sends it straight to the exit branch.
     */
    public static int getFrameIndex2(Object object) {
        return Resources.counterB() > 0 ? ((Card2) object).frameIndex2 : 0;
    }

    public static int getAttackDelay(Object object) {
        return GameState.counterC() > 0 ? ((Card2) object).attackDelay : 0;
    }

    /**
     * When Resources.counterB() is negative this returns 0, and mode 2's wait then depends on
     * startTime alone.
     */
    public static long getCooldownTime() {
        return Resources.counterB() >= 0 ? Card2.cooldownTime : 0L;
    }

    public static ItemList getEffect(Object object) {
        return Geometry.signA() <= 0 ? ((Card2) object).effect : null;
    }

    public static byte getDirection(Object object) {
        return ConfigAccess.signC() > 0 ? ((Card2) object).direction : 0;
    }

    public static ArchiveWriter getNextMove(Object object) {
        return ConfigAccess.signC() >= 0 ? ((Card2) object).nextMove : null;
    }

    public static ArchiveWriter getCurrentMove(Object object) {
        return GameState.counterC() > 0 ? ((Card2) object).currentMove : null;
    }

    public static boolean isBoss(Object object) {
        return Geometry.signA() <= 0 ? ((Card2) object).boss : false;
    }

    /**
     * Forwards to ScaledGraphics.drawRegion with the arguments in the same order, casting the
     * first two. While ConfigAccess.signC() is negative nothing is drawn.
     */
    public static void drawRegion(Object object, Object InPainter, int int0, int int1, int int2, int int3, int int4, int int5, int int6, int int7) {
        if (ConfigAccess.signC() >= 0) {
            ((ScaledGraphics) object).drawRegion((Image) InPainter, int0, int1, int2, int3, int4, int5, int6, int7);
        }

    }

    public static byte getDropMode(Object object) {
        return Geometry.counterA() >= 0 ? ((Card2) object).dropMode : 0;
    }

    public static int getDrift(Object object) {
        return Guard.signB() >= 0 ? ((Card2) object).drift : 0;
    }

    /**
     * Static route into getTile, which needs the kind to be 168 or above.
     */
    public static int getTileOf(Object object, int int0) {
        return GameState.counterC() >= 0 ? ((Card2) object).getTile(int0) : 0;
    }

    public static byte[][] getCodeTables() {
        return Geometry.signA() <= 0 ? Card2.codeTables : null;
    }

    public static int getAnimMode(Object object) {
        return Geometry.counterA() > 0 ? ((Card2) object).animMode : 0;
    }

    /**
     * Static route into mapFrame; while Guard.signB() is not positive it returns 0 without looking
     * at the kind.
     */
    public static int mapFrameOf(Object object, int int0) {
        return Guard.signB() > 0 ? ((Card2) object).mapFrame(int0) : 0;
    }

    public static long getBaseOffset(Object object) {
        return Geometry.counterA() > 0 ? ((Card2) object).baseOffset : 0L;
    }

    public static byte[][] getAnimFrames() {
        return Geometry.counterA() >= 0 ? Card2.animFrames : null;
    }

    public static Card2 getParent(Object object) {
        return ConfigAccess.signC() >= 0 ? ((Card2) object).parent : null;
    }

    public static Cursor3 getCache() {
        return Geometry.counterA() > 0 ? Card2.cache : null;
    }

	/**
	 * Per-tick driver. It returns at once when the stage entry or its rows are missing, when a
	 * non-player's pose has no row, or when the mode is 0. Otherwise it forces state 8 on kinds
	 * 168, 179 and 175 that have no currentMove. Then, only while the unit is disabled or out of
	 * health and has a parent or a zero span, it settles a pending hit, runs the handler for
	 * GameState.modeOf(this), queues visible dead units and calls Constants.setFrame.
	 */
	public final void update() {
		if (GameState.stageTable()[Resources.kindOf(this)] == null || Resources.rowsOf(GameState.stageTable()[Resources.kindOf(this)]) == null
			|| (!GameState.isPlayer(this) && (getCollisionType(this) >= Resources.rowsOf(GameState.stageTable()[Resources.kindOf(this)]).length || Resources.rowsOf(GameState.stageTable()[Resources.kindOf(this)])[getCollisionType(this)] == null)) || GameState.modeOf(this) == 0) {
			return;
		}
		if (getCurrentMove(this) == null && (Resources.kindOf(this) == 168 || Resources.kindOf(this) == 179 || Resources.kindOf(this) == 175)) {
			this.state = 8;
		}

		if ((!Constants.isEnabled() || Constants.healthOf(this) <= 0) && (getParent(this) != null || Constants.spanOf(GameState.stageTable()[Resources.kindOf(this)]) == 0)) {
			// Outside mode 3, a unit that can act lands its pending currentMove once through
			// Resources.spawnTile and nulls it, so later ticks cannot repeat the hit; pendingHit
			// is cleared whether or not a move was pending.
			if (GameState.modeOf(this) != 3 && Constants.canAct(this)) {
				if (getCurrentMove(this) != null) {
					Resources.spawnTile(getCurrentMove(this), GameState.hitValueOf(this), Geometry.colOf(this), GameState.isPlayer(this), Guard.commandAt(Guard.slotOf(this)));
					currentMove = null;
				}

				pendingHit = false;
			}

			// Out of health with a phase other than -1 sets state 1, but the mode switch below
			// still runs on this tick.
			if (Constants.healthOf(this) <= 0 && ConfigAccess.phaseOf(this) != -1) {
				this.state = 1;
			}
			switch (GameState.modeOf(this)) {
			case 1:
				// Mode 1 clears all five movement flags before the fall starts.
				this.enabled = false;
				this.active = false;
				this.dirty = false;
				this.blocking = false;
				this.isJumping = false;

				if (Resources.kindOf(this) != 98 && Resources.kindOf(this) != 99) {
					// The animFrame2 grows each tick and is added to the row, so the descent speeds
					// up.
					this.animFrame2 = getAnimFlag(this) + 1;
					this.level = Geometry.rowOf(this) + getAnimFlag(this);
					// Speed changes follow the profile of the selected unit when one is selected,
					// and otherwise the player's target. A selected unit with no profile, or
					// neither unit, leaves offsetX as it is.
					if (Resources.selectedUnit() != null) {
						if (ConfigAccess.profileOf(Resources.selectedUnit()) != null) {
							// Above rank 72, a 1-in-9 roll pushes offsetX 5 further from zero.
							// Otherwise a 1-in-2 roll pulls it 1 toward zero. Steps in -1..1 never
							// change. Example: offsetX 3 becomes 8 or 2.
							if (ConfigAccess.rankOf(Guard.statsOf(ConfigAccess.profileOf(Resources.selectedUnit()))) > 72) {
								if (GameState.nextRandom() % 9 == 0) {
									if (getOffsetX(this) > 1) {
										this.offsetX = getOffsetX(this) + 5;
									} else if (getOffsetX(this) < -1) {
										this.offsetX = getOffsetX(this) - 5;
									}
								}
							} else if (GameState.nextRandom() % 2 == 0) {
								if (getOffsetX(this) > 1) {
									this.offsetX = getOffsetX(this) - 1;
								} else if (getOffsetX(this) < -1) {
									this.offsetX = getOffsetX(this) + 1;
								}
							}
						}
					} else if (GameState.playerTarget() != null && ConfigAccess.profileOf(GameState.playerTarget()) != null) {
						if (ConfigAccess.rankOf(Guard.statsOf(ConfigAccess.profileOf(GameState.playerTarget()))) > 72) {
							if (GameState.nextRandom() % 9 == 0) {
								if (getOffsetX(this) > 1) {
									this.offsetX = getOffsetX(this) + 5;
								} else if (getOffsetX(this) < -1) {
									this.offsetX = getOffsetX(this) - 5;
								}
							}
						} else if (GameState.nextRandom() % 2 == 0) {
							if (getOffsetX(this) > 1) {
								this.offsetX = getOffsetX(this) - 1;
							} else if (getOffsetX(this) < -1) {
								this.offsetX = getOffsetX(this) + 1;
							}
						}
					}
					// The horizontal drift follows the adjusted offsetX.
					this.centerX = Resources.positionX(this) + getOffsetX(this);
					// Fall pose by kind; players use 10 and every kind not listed uses 2.
					if (Resources.kindOf(this) == 209 || Resources.kindOf(this) == 210) {
						pose = 6;
					} else if (Resources.kindOf(this) == 168 || Resources.kindOf(this) == 176 || Resources.kindOf(this) == 177
						|| Resources.kindOf(this) == 179 || Resources.kindOf(this) == 180 || Resources.kindOf(this) == 191) {
						pose = 7;
					} else if (Resources.kindOf(this) == 178 || Resources.kindOf(this) == 181 || Resources.kindOf(this) == 183
						|| Resources.kindOf(this) == 185 || Resources.kindOf(this) == 188 || Resources.kindOf(this) == 192
						|| Resources.kindOf(this) == 194) {
						pose = 4;
					} else if (Resources.kindOf(this) == 173 || Resources.kindOf(this) == 184) {
						pose = 6;
					} else if (Resources.kindOf(this) == 175) {
						pose = 8;
					} else if (Resources.kindOf(this) == 170 || Resources.kindOf(this) == 195 || Resources.kindOf(this) == 196
						|| Resources.kindOf(this) == 197 || Resources.kindOf(this) == 186 || Resources.kindOf(this) == 189
						|| Resources.kindOf(this) == 190) {
						pose = 3;
					} else if (Resources.kindOf(this) == 187) {
						pose = 9;
					} else if (Resources.kindOf(this) == 193) {
						pose = 5;
					} else if (Resources.kindOf(this) == 174) {
						pose = 10;
					} else if (GameState.isPlayer(this)) {
						pose = 10;
					} else {
						pose = 2;
					}
					// Inside the playfield: settle on the ground tile, otherwise reset below
					if (Geometry.rowOf(this) <= Guard.maxRow() * 24
						&& Resources.positionX(this) >= Constants.minColumn() * 24
						&& Resources.positionX(this) <= Constants.maxColumn() * 24) {
						// Bounce: landing on a tile with flag bit 2 reverses the animFrame2, capped
						// at -4. Example: animFrame2 7 becomes -4, and animFrame2 3 becomes -3. The
						// attackDelay of 16 frameIndex2 blocks another bounce until it runs out.
						if (getAttackDelay(this) == 0 && (Geometry.tileFlagsAt(Resources.positionX(this), Geometry.rowOf(this)) & 2) == 2) {
							this.animFrame2 = getAnimFlag(this) > 4 ? -4 : -getAnimFlag(this);
							this.attackDelay = 16;
						}
						if (getAttackDelay(this) > 0) {
							this.attackDelay = getAttackDelay(this) - 1;
						}
						break;
					}
					// Leaving the playfield resets the unit: speeds, level and centerX are
					// cleared, depth comes from Resources.baseFrameOf for its slot, and state
					// becomes 0. Kinds 168 and above also draw a random idle frame from their
					// animFrames row.
					this.animFrame2 = 0;
					this.offsetX = 0;
					this.level = 0;
					this.centerX = 0;
					this.depth = Resources.baseFrameOf(Guard.slotOf(this));
					this.state = 0;
					if (Resources.kindOf(this) < 168) {
						pose = 0;
					} else {
						GameState.nextRandom();
						int roll = GameState.nextRandom();
						int length = getAnimFrames()[Resources.kindOf(this) - 168].length;
						pose = getAnimFrames()[Resources.kindOf(this) - 168][roll % length];
					}
					this.frameIndex2 = 0;
					return;
				}
				// Only kinds 98 and 99 reach this check. They drop to state 0 once more than 1200
				// frameIndex2 have passed since last seen.
				if (GameState.tick() - getBaseOffset(this) > 1200L) {
					this.state = 0;
				}
				break;
			case 2:
				// Mode 2 is a wait in which animFrame2 counts the ticks.
				this.frameIndex2 = 0;

				switch (Geometry.kindType(GameState.stageTable()[Resources.kindOf(this)])) {
				case 0:
				case 1:
				case 2:
				case 3:
					if (Resources.kindOf(this) == 209 || Resources.kindOf(this) == 210) {
						pose = 1;
					} else if (Resources.kindOf(this) == 173 || Resources.kindOf(this) == 175 || Resources.kindOf(this) == 176
						|| Resources.kindOf(this) == 177 || Resources.kindOf(this) == 179 || Resources.kindOf(this) == 180
						|| Resources.kindOf(this) == 181 || Resources.kindOf(this) == 183 || Resources.kindOf(this) == 184
						|| Resources.kindOf(this) == 185) {
						pose = 1;
					} else if (Resources.kindOf(this) == 168 || Resources.kindOf(this) == 179) {
						pose = 6;
					} else if (Resources.kindOf(this) == 174) {
						pose = 4;
					} else {
						pose = 0;
					}
					// Kind types 0 to 3 leave for state 5 once animFrame2 passes phase % 10 + 10
					// and the cooldown has run out since startTime. Example: phase 23 needs
					// animFrame2 to reach 14 and the tick to reach startTime + cooldownTime.
					this.animFrame2 = getAnimFlag(this) + 1;
					if (getAnimFlag(this) > ConfigAccess.phaseOf(this) % 10 + 10 && GameState.tick() - (getStartTime(this) + getCooldownTime()) >= 0L) {
						this.state = 5;
					}

					if (GameState.isPlayer(this)) {
						// Players override the pose: remainders 0 and 1 of 101 give 1, and the
						// rest give 0.
						pose = GameState.nextRandom() % 101 > 1 ? 0 : 1;
					}
					break;
				case 4:
				case 5:
					// Kind types 4 and 5 wait only until animFrame2 passes phase % 3, with no
					// cooldown. Example: phase 7 gives 1, so the unit leaves on the second tick.
					if (!GameState.isPlayer(this)) {
						if (Resources.kindOf(this) < 168) {
							pose = GameState.nextRandom() % 4 > 1 ? 0 : 1;
						} else {
							pose = getTileOf(this, GameState.nextRandom());
						}
					} else {
						pose = Resources.rowSetOf(GameState.stageTable()[Resources.kindOf(this)])[getAnimCounter(this)];
					}
					this.animFrame2 = getAnimFlag(this) + 1;
					if (getAnimFlag(this) > ConfigAccess.phaseOf(this) % 3) {
						this.state = 5;
					}
					break;
				default:
					break;
				}
				break;
			// Mode 3 attack. Units with a parent or nextMove go to updateState2. Otherwise a
			// negative direction takes the table path, which uses stage-table rows and command
			// codes, and a non-negative direction takes the direct path through frames[kind] and
			// the raw currentMove coordinates.
			case 3:
				if (getParent(this) == null && getNextMove(this) == null) {
					if (getDirection(this) < 0) {
						// Pose for the table path, set before the phase checks; the approach below
						// may replace it.
						if (Resources.kindOf(this) == 209 || Resources.kindOf(this) == 210) {
							pose = 6;
						} else if (Resources.kindOf(this) == 176 || Resources.kindOf(this) == 177 || Resources.kindOf(this) == 179) {
							pose = 6;
						} else if (Resources.kindOf(this) == 175) {
							pose = 7;
						} else if (Resources.kindOf(this) == 180 || Resources.kindOf(this) == 181 || Resources.kindOf(this) == 183 || Resources.kindOf(this) == 184 ||
							Resources.kindOf(this) == 173 || Resources.kindOf(this) == 188 || Resources.kindOf(this) == 192 || Resources.kindOf(this) == 194 || Resources.kindOf(this) == 202) {
							pose = 3;
						} else if (Resources.kindOf(this) == 193) {
							pose = 4;
						} else if (Resources.kindOf(this) == 187 || Resources.kindOf(this) == 168 || Resources.kindOf(this) == 175 || Resources.kindOf(this) == 176 || Resources.kindOf(this) == 179 || Resources.kindOf(this) == 174) {
							pose = mapFrameOf(this, GameState.nextRandom());
						} else if (GameState.nextRandom() % 4 > 1) {
							pose = Geometry.kindType(GameState.stageTable()[Resources.kindOf(this)]) == 5 ? 3 : 0;
						} else {
							pose = 1;
						}
						// Counter 0 is the approach phase and animFrame2 1 is the return phase.
						// Setting animFrame2 to 1 anywhere below starts the return on the next tick.
						if (getAnimFlag(this) == 0) {
							int tx, ty;
							// animMode 0 aims at currentMove, 1 at hitBox, and any other value at
							// (0, 0).
							if (getAnimMode(this) == 0) {
								tx = ConfigAccess.targetX(getCurrentMove(this));
								ty = Geometry.rowOfTarget(getCurrentMove(this));
							} else if (getAnimMode(this) == 1) {
								tx = GameState.stageRowOf(getHitBox(this));
								ty = Guard.unitRowOf(getHitBox(this));
							} else {
								ty = 0;
								tx = 0;
							}
							// Within 24 in X, or for kind type 0, a close-range pose replaces the
							// one chosen above.
							if (Resources.abs(tx - Resources.positionX(this)) < 24 || Resources.abs(tx - Resources.positionX(this)) < 5 || Geometry.kindType(GameState.stageTable()[Resources.kindOf(this)]) == 0) {
								if (Resources.kindOf(this) == 168 || Resources.kindOf(this) == 176 || Resources.kindOf(this) == 177 || Resources.kindOf(this) == 179) {
									pose = 6;
								} else if (Resources.kindOf(this) == 175) {
									pose = 7;
								} else if (Resources.kindOf(this) == 180 || Resources.kindOf(this) == 181 || Resources.kindOf(this) == 183 || Resources.kindOf(this) == 184 ||
									Resources.kindOf(this) == 173 || Resources.kindOf(this) == 202) {
									pose = 3;
								} else if (Resources.kindOf(this) == 187 || Resources.kindOf(this) == 168 || Resources.kindOf(this) == 179 || Resources.kindOf(this) == 174) {
									pose = mapFrameOf(this, GameState.nextRandom());
								} else {
									if (Resources.rowsOf(GameState.stageTable()[Resources.kindOf(this)]).length == 3) {
										pose = 0;
									} else {
										pose = 3;
									}
								}
							}
							// Players use a wider window of 48 and pick pose 0 or 3 depending on
							// whether the stage entry has three rows.
							if (GameState.isPlayer(this)) {
								if (Resources.abs(tx - Resources.positionX(this)) < 48 || Resources.abs(tx - Resources.positionX(this)) < 10 || Geometry.kindType(GameState.stageTable()[Resources.kindOf(this)]) == 0) {
									if (Resources.rowsOf(GameState.stageTable()[Resources.kindOf(this)]).length == 3) {
										pose = 0;
									} else {
										pose = 3;
									}
								}
							}
							// Players step animCounter every tick. They use frame row 1 when the
							// target is at least 48 away in X and at least 10 in Y, and row 0
							// otherwise, wrapping to 0 at the end of the row.
							if (GameState.isPlayer(this)) {
								animCounter = getAnimCounter(this) + 1;
								if (Resources.abs(tx - Resources.positionX(this)) >= 48 && Resources.abs(ty - Geometry.rowOf(this)) >= 10) {
									if (getAnimCounter(this) >= Geometry.framesOf(GameState.stageTable()[Resources.kindOf(this)])[1].length) {
										animCounter = 0;
									}
									pose = Geometry.framesOf(GameState.stageTable()[Resources.kindOf(this)])[1][getAnimCounter(this)];
								} else {
									if (getAnimCounter(this) >= Geometry.framesOf(GameState.stageTable()[Resources.kindOf(this)])[0].length) {
										animCounter = 0;
									}
									pose = Geometry.framesOf(GameState.stageTable()[Resources.kindOf(this)])[0][getAnimCounter(this)];
								}
							}
							// Poses 3, 6 and 7 end the approach at once by setting the return
							// flag.
							if (getCollisionType(this) == 3 || getCollisionType(this) == 6 || getCollisionType(this) == 7) {
								this.animFrame2 = 1;
							}

							// Closes a third of the gap each tick, the same step as updateState2's
							// phase 0.
							if (Geometry.kindType(GameState.stageTable()[Resources.kindOf(this)]) != 0 && !Resources.isHidden(this) && Guard.isEnabledFor(this) && ConfigAccess.canSpawn(this)) {
								this.centerX = Resources.positionX(this) + (tx - Resources.positionX(this)) / 3;
							}

							// Too far from home: switch to returning
							if (Resources.positionX(this) > GameState.groundY(this) + Constants.spanOf(GameState.stageTable()[Resources.kindOf(this)])) {
								this.animFrame2 = 1;
							}
							if (Resources.positionX(this) < GameState.groundY(this) - Constants.spanOf(GameState.stageTable()[Resources.kindOf(this)])) {
								this.animFrame2 = 1;
							}

							// Kind types 4 and 5 also close a twentieth of the vertical gap.
							// Example: a gap of 60 moves 3.
							if ((Geometry.kindType(GameState.stageTable()[Resources.kindOf(this)]) == 4 || Geometry.kindType(GameState.stageTable()[Resources.kindOf(this)]) == 5) && !Resources.isHidden(this)) {
								this.level = Geometry.rowOf(this) + (ty - Geometry.rowOf(this)) / 20;
							}
							// Step counts approach frameIndex2. It passes 12 on the 13th tick and forces
							// the hit even if the target was never reached.
							this.offsetX = getOffsetX(this) + 1;

							// Any one of these ends the approach: a player within 48 by 15, any
							// unit within 12 by 12, more than 12 ticks of approach, the return
							// flag already set, or, for commands 166 and 167, the counter two
							// frames before the end of row 0.
							if ((GameState.isPlayer(this) && Resources.abs(tx - Resources.positionX(this)) < 48 && Resources.abs(ty - Geometry.rowOf(this)) < 15)
								|| (Resources.abs(tx - Resources.positionX(this)) < 12 && Resources.abs(ty - Geometry.rowOf(this)) < 12)
								|| getOffsetX(this) > 12 || getAnimFlag(this) == 1
								|| (GameState.stageTable() != null && Geometry.framesOf(GameState.stageTable()[Resources.kindOf(this)]) != null && getAnimCounter(this) == Geometry.framesOf(GameState.stageTable()[Resources.kindOf(this)])[0].length - 2
								&& (Guard.commandAt(Guard.slotOf(this)) == 166 || Guard.commandAt(Guard.slotOf(this)) == 167))) {
								this.animFrame2 = 1;

								// With animMode 0 the hit depends on range. A player within 48 by
								// 15 lands it through spawnTile and spawns its command's effects.
								// At 24 or more in X, or 15 or more in Y, the hit is delegated to
								// spawned or target effects. Otherwise currentMove takes the hit
								// directly. Every path clears pendingHit.
								if (getAnimMode(this) == 0) {
									if (GameState.isPlayer(this) && Resources.abs(tx - Resources.positionX(this)) < 48 && Resources.abs(ty - Geometry.rowOf(this)) < 15) {
										Resources.spawnTile(getCurrentMove(this), GameState.hitValueOf(this), Geometry.colOf(this), GameState.isPlayer(this), Guard.commandAt(Guard.slotOf(this)));
										this.pendingHit = false;

										// Close-hit effects by command. When the target is to the
										// right an event is queued at the unit; otherwise a sprite
										// is spawned with direction -1. Several commands also set
										// game.GameScreen.animFrame to 1 and animTick to 0 when
										// the target is the player's target.
										if (Guard.commandAt(Guard.slotOf(this)) == 210) {
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(142, Resources.positionX(this), Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(142, Resources.positionX(this), Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 209) {
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(108, Resources.positionX(this), Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(108, Resources.positionX(this), Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 114) {
											ConfigAccess.queueCommand(79, getCurrentMove(this), 3);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 115) {
											if (getCurrentMove(this) == GameState.playerTarget()) {
												game.GameScreen.animFrame = 1;
											}
											// For command 115, animTick is set to 0 even when the
											// target is not the player's target; animFrame still
											// depends on that test.
											game.GameScreen.animTick = 0;
											// Three events on one row: at the target X and 40 to
											// either side.
											Guard.queueEvent(81, ConfigAccess.targetX(getCurrentMove(this)), ConfigAccess.targetYOffset(this) + Constants.offsetStep(), 2);
											Guard.queueEvent(81, ConfigAccess.targetX(getCurrentMove(this)) - 40, ConfigAccess.targetYOffset(this) + Constants.offsetStep(), 2);
											Guard.queueEvent(81, ConfigAccess.targetX(getCurrentMove(this)) + 40, ConfigAccess.targetYOffset(this) + Constants.offsetStep(), 2);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 116) {
											if (getCurrentMove(this) == GameState.playerTarget()) {
												game.GameScreen.animFrame = 1;
												game.GameScreen.animTick = 0;
											}
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(86, Resources.positionX(this), Geometry.rowOf(this) - Resources.halfHeight(this) / 2 + 5, 1);
											} else {
												Guard.queueEvent(88, Resources.positionX(this), Geometry.rowOf(this) - Resources.halfHeight(this) / 2 + 5, 1);
											}
											Guard.queueEvent(87, ConfigAccess.targetX(getCurrentMove(this)), Geometry.rowOfTarget(getCurrentMove(this)) - Geometry.halfSizeOf(getCurrentMove(this)) / 2, 2);
											Guard.queueEvent(87, ConfigAccess.targetX(getCurrentMove(this)) - 40, Geometry.rowOfTarget(getCurrentMove(this)) - Geometry.halfSizeOf(getCurrentMove(this)) / 2, 2);
											Guard.queueEvent(87, ConfigAccess.targetX(getCurrentMove(this)) + 40, Geometry.rowOfTarget(getCurrentMove(this)) - Geometry.halfSizeOf(getCurrentMove(this)) / 2, 2);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 138) {
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(89, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this) - Resources.halfHeight(this) / 2 - 5, 1);
											} else {
												Resources.spawnSprite(89, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this) - Resources.halfHeight(this) / 2 - 5, 1, (byte) -1);
											}
											ConfigAccess.queueCommand(90, getCurrentMove(this), 2);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 139) {
											if (getCurrentMove(this) == GameState.playerTarget()) {
												game.GameScreen.animFrame = 1;
												game.GameScreen.animTick = 0;
											}
											ConfigAccess.queueCommand(91, getCurrentMove(this), 2);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 140 || Guard.commandAt(Guard.slotOf(this)) == 161) {
											if (getCurrentMove(this) == GameState.playerTarget()) {
												game.GameScreen.animFrame = 1;
												game.GameScreen.animTick = 0;
											}
											ConfigAccess.queueCommand(112, getCurrentMove(this), 2);
											Guard.queueEvent(109, ConfigAccess.targetX(getCurrentMove(this)) - 40, Geometry.rowOfTarget(getCurrentMove(this)) - 40, 1);
											Guard.queueEvent(109, ConfigAccess.targetX(getCurrentMove(this)) + 40, Geometry.rowOfTarget(getCurrentMove(this)) - 40, 1);
											Guard.queueEvent(109, ConfigAccess.targetX(getCurrentMove(this)) - 20, Geometry.rowOfTarget(getCurrentMove(this)), 2);
											Guard.queueEvent(109, ConfigAccess.targetX(getCurrentMove(this)) + 20, Geometry.rowOfTarget(getCurrentMove(this)), 2);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 141 || Guard.commandAt(Guard.slotOf(this)) == 162) {
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(108, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(108, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
											Resources.spawnSprite(122, Resources.positionX(this), Geometry.rowOf(this), 1, (byte) Guard.facingOf(this));
											ConfigAccess.queueCommand(91, getCurrentMove(this), 1);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 144 || Guard.commandAt(Guard.slotOf(this)) == 163) {
											if (getCurrentMove(this) == GameState.playerTarget()) {
												game.GameScreen.animFrame = 1;
												game.GameScreen.animTick = 0;
											}
											ConfigAccess.queueCommand(112, getCurrentMove(this), 2);
											Guard.queueEvent(109, ConfigAccess.targetX(getCurrentMove(this)) - 40, Geometry.rowOfTarget(getCurrentMove(this)) - 40, 1);
											Guard.queueEvent(109, ConfigAccess.targetX(getCurrentMove(this)) + 40, Geometry.rowOfTarget(getCurrentMove(this)) - 40, 1);
											Guard.queueEvent(109, ConfigAccess.targetX(getCurrentMove(this)) - 20, Geometry.rowOfTarget(getCurrentMove(this)), 2);
											Guard.queueEvent(109, ConfigAccess.targetX(getCurrentMove(this)) + 20, Geometry.rowOfTarget(getCurrentMove(this)), 2);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 160) {
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(123, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this) - 5, 1);
											} else {
												Resources.spawnSprite(123, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this) - 5, 1, (byte) -1);
											}
											ConfigAccess.queueCommand(91, getCurrentMove(this), 1);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 164 || Guard.commandAt(Guard.slotOf(this)) == 165) {
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(125, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(125, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
											ConfigAccess.queueCommand(90, getCurrentMove(this), 1);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 167) {
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(125, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(125, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 166) {
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(108, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(108, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 198) {
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(143, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(143, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 199) {
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(144, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(144, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 200) {
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(142, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(142, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 201) {
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(144, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(144, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 203) {
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(159, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
												Guard.queueEvent(156, ConfigAccess.targetX(getCurrentMove(this)), Geometry.rowOfTarget(getCurrentMove(this)), 1);
											} else {
												Resources.spawnSprite(159, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
												Guard.queueEvent(156, ConfigAccess.targetX(getCurrentMove(this)), Geometry.rowOfTarget(getCurrentMove(this)), -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 204) {
											if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
												Guard.queueEvent(159, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
												Guard.queueEvent(173, ConfigAccess.targetX(getCurrentMove(this)), Geometry.rowOfTarget(getCurrentMove(this)), 1);
											} else {
												Resources.spawnSprite(159, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
												Guard.queueEvent(173, ConfigAccess.targetX(getCurrentMove(this)), Geometry.rowOfTarget(getCurrentMove(this)), -1);
											}
										}
									} else if (Resources.abs(tx - Resources.positionX(this)) >= 24 || Resources.abs(ty - Geometry.rowOf(this)) >= 15) {
										if (GameState.isPlayer(this)) {
											if (Guard.commandAt(Guard.slotOf(this)) == 210) {
												if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
													Guard.queueEvent(178, ConfigAccess.targetX(getCurrentMove(this)), Geometry.rowOfTarget(getCurrentMove(this)), 1);
												} else {
													Resources.spawnSprite(178, ConfigAccess.targetX(getCurrentMove(this)), Geometry.rowOfTarget(getCurrentMove(this)), 1, (byte) -1);
												}
											} else if (Guard.commandAt(Guard.slotOf(this)) == 209) {
												if (ConfigAccess.targetX(getCurrentMove(this)) > Resources.positionX(this)) {
													Guard.queueEvent(179, ConfigAccess.targetX(getCurrentMove(this)), Geometry.rowOfTarget(getCurrentMove(this)), 1);
												} else {
													Resources.spawnSprite(179, ConfigAccess.targetX(getCurrentMove(this)), Geometry.rowOfTarget(getCurrentMove(this)), 1, (byte) -1);
												}
											} else if (Guard.commandAt(Guard.slotOf(this)) == 114 || Guard.commandAt(Guard.slotOf(this)) == 115) {
												// Spawn X is centerX + (scale - 1) * 15: scale 1
												// gives centerX, scale -1 gives centerX - 30. It
												// spawns 20 above level.
												Actor.spawnOwned(this.centerX + (this.scale - 1) * 15, level - 20, player, bulletX, currentFrame().size, hitValue, hitColumn, currentMove);
											} else if (Guard.commandAt(Guard.slotOf(this)) == 116) {
												ConfigAccess.queueCommand(84, getCurrentMove(this), 2);
												pendingHit = false;
												getCurrentMove(this).takeHit(GameState.hitValueOf(this), Geometry.colOf(this), GameState.isPlayer(this), Guard.commandAt(Guard.slotOf(this)));
											} else if (currentFrame().size == 138) {
												if (currentMove == GameState.playerTarget()) {
													game.GameScreen.animFrame = 1;
													game.GameScreen.animTick = 0;
												}
												Animation.scheduleOnTarget(83, currentMove, 2);
												pendingHit = false;
												currentMove.takeHit(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 139) {
												Actor.spawnOwned(this.centerX + (this.scale - 1) * 30, level - 30, player, bulletX, currentFrame().size, hitValue, hitColumn, currentMove);
											} else if (currentFrame().size == 140 || currentFrame().size == 161) {
												if (currentMove == GameState.playerTarget()) {
													game.GameScreen.animFrame = 1;
													game.GameScreen.animTick = 0;
												}
												Animation.scheduleOnTarget(110, currentMove, 2);
												Animation.schedule(104, currentMove.x - 20, currentMove.y, 2);
												Animation.schedule(104, currentMove.x + 20, currentMove.y, 2);
												pendingHit = false;
												currentMove.takeHit(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 141 || currentFrame().size == 162) {
												if (currentMove == GameState.playerTarget()) {
													game.GameScreen.animFrame = 1;
													game.GameScreen.animTick = 0;
												}
												Animation.scheduleOnTarget(121, currentMove, 1);
												pendingHit = false;
												currentMove.takeHit(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 144 || currentFrame().size == 163) {
												Actor.spawnOwned(this.centerX + (this.scale - 1) * 15, level - 20, player, bulletX, currentFrame().size, hitValue, hitColumn, currentMove);
											} else if (currentFrame().size == 160) {
												Animation.scheduleOnTarget(124, currentMove, 2);
												pendingHit = false;
												currentMove.takeHit(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 164 || currentFrame().size == 165) {
												Animation.scheduleOnTarget(126, currentMove, 1);
												pendingHit = false;
												currentMove.takeHit(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 167) {
												Animation.schedule(112, currentMove.x + 5, currentMove.y, 1);
												Animation.schedule(112, currentMove.x - 5, currentMove.y, 1);
												Animation.scheduleOnTarget(112, currentMove, 1);
												pendingHit = false;
												currentMove.takeHit(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 166) {
												Animation.schedule(92, currentMove.x + 5, currentMove.y, 1);
												Animation.schedule(92, currentMove.x - 5, currentMove.y, 1);
												Animation.scheduleOnTarget(92, currentMove, 1);
												pendingHit = false;
												currentMove.takeHit(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 198) {
												Animation.schedule(142, currentMove.x + 5, currentMove.y, 1);
												Animation.schedule(142, currentMove.x - 5, currentMove.y, 1);
												Animation.scheduleOnTarget(142, currentMove, 1);
												pendingHit = false;
												currentMove.takeHit(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 199) {
												Animation.schedule(143, currentMove.x + 5, currentMove.y, 1);
												Animation.schedule(143, currentMove.x - 5, currentMove.y, 1);
												Animation.scheduleOnTarget(143, currentMove, 1);
												pendingHit = false;
												currentMove.takeHit(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 200) {
												Animation.schedule(144, currentMove.x + 5, currentMove.y, 1);
												Animation.schedule(144, currentMove.x - 5, currentMove.y, 1);
												Animation.scheduleOnTarget(144, currentMove, 1);
												pendingHit = false;
												currentMove.takeHit(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 201) {
												Animation.schedule(108, currentMove.x + 5, currentMove.y, 1);
												Animation.schedule(108, currentMove.x - 5, currentMove.y, 1);
												Animation.scheduleOnTarget(108, currentMove, 1);
												pendingHit = false;
												currentMove.takeHit(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 203) {
												Animation.schedule(149, currentMove.x + 5, currentMove.y, 1);
												Animation.schedule(149, currentMove.x - 5, currentMove.y, 1);
												Animation.scheduleOnTarget(149, currentMove, 1);
												Animation.scheduleOnTarget(156, currentMove, 1);
												pendingHit = false;
												currentMove.takeHit(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 204) {
												Animation.schedule(153, currentMove.x + 5, currentMove.y, 1);
												Animation.schedule(153, currentMove.x - 5, currentMove.y, 1);
												Animation.scheduleOnTarget(153, currentMove, 1);
												Animation.scheduleOnTarget(173, currentMove, 1);
												pendingHit = false;
												currentMove.takeHit(hitValue, hitColumn, player, currentFrame().size);
											}
										} else {
											// Non-players spawn at centerX - 5 and level + scale *
											// 10, passing bulletY where the player spawns pass
											// bulletX.
											Actor.spawnOwned(this.centerX - 5, level + this.scale * 10, player, bulletY, currentFrame().size, hitValue, hitColumn, currentMove);
										}
										pendingHit = false;
									} else {
										// Within range on both axes the target takes the hit
										// directly, with no effect spawned.
										currentMove.takeHit(hitValue, hitColumn, player, currentFrame().size);
										pendingHit = false;
									}
								} else if (animMode == 1) {
									// animMode 1: within 24 by 15 of the hitBox it is enabled in
									// place; otherwise an Actor is spawned at it, 20 higher for
									// players.
									if (MathUtil.abs(tx - this.centerX) < 24 && MathUtil.abs(ty - level) < 15) {
										this.hitBox.enabled = true;
									} else if (player) {
										Actor.spawn(this.centerX - 5, level + this.scale * 10 - 20, hitBox);
									} else {
										Actor.spawn(this.centerX - 5, level + this.scale * 10, hitBox);
									}
									this.pendingHit = false;
								}
							}
							// Facing is set after the phase logic, so it points at the aim point
							// even on the tick the approach ends.
							this.scale = Resources.positionX(this) < tx ? 1 : -1;
							break;
						}
						// Return phase: each tick closes a quarter of the gap to home, truncated
						// toward zero. Example: home 100, centre 140 gives 130, then 123, 118.
						// Below a gap of 4 the offsetX is 0, which is why arrival is tested with a
						// threshold of 5 rather than equality.
						if (this.animFrame2 == 1) {
							if (frames[kind].mode != 0 && !active && !blocking && !isJumping) {
								this.centerX += (this.homeX - this.centerX) / 4;
								this.level += (this.homeY - this.level) / 4;
							}
							// Arriving within 5 on both axes ends the move: back to state 2 with
							// animFrame2 and offsetX cleared.
							if (MathUtil.abs(this.homeX - this.centerX) < 5 && MathUtil.abs(this.homeY - this.level) < 5) {
								this.state = 2;
								this.animFrame2 = 0;
								this.offsetX = 0;
							}
						}
						break;
					}
					// Direct path for a non-negative direction: it aims at currentMove.x and
					// currentMove.y and takes its frame rows from frames[kind].grid.
					if (this.animFrame2 == 0) {
						int tx = currentMove.x;
						int ty = currentMove.y;
						this.animMode = this.direction;

						// scale is 0 when the unit is at or to the right of the target, and 1
						// otherwise.
						this.scale = this.centerX >= tx ? 0 : 1;
						if (this.player) {
							this.animCounter++;
							// Example: a grid row of 5 counts 1 to 4 and releases the effect at 4
							// (length - 1). On the next tick the counter reaches 5, the unit
							// returns to state 2, and the pose is read at counter 0.
							if (this.animCounter >= frames[kind].grid[animMode].length) {
								this.animCounter = 0;
								this.state = 2;
								this.parent = null;
								this.nextMove = null;
								this.animFrame2 = 0;
								this.offsetX = 0;
							}
							// The last frame of the attack releases its effect
							if (this.animCounter == frames[kind].grid[animMode].length - 1) {
								// Drop mode 0 always spawns a offsetX. Mode 1 spawns only for a
								// non-negative item id.
								if (dropMode == 0) {
									Animation.scheduleRepeat(this.dropItemId, tx, ty, 1, (byte) (this.scale != 0 ? 1 : -1));
								} else if (dropMode == 1 && this.dropItemId >= 0) {
									AnimatedSprite.storeFrameSet(this.dropItemId, tx, ty, (byte) 1, (short) -1, this.scale == 0 ? -1 : 1);
								}
							}
							this.pose = frames[kind].grid[this.direction][this.animCounter];
						} else {
							// Non-players spawn the offsetX on every approach tick.
							Animation.scheduleRepeat(this.dropItemId, tx, ty, 1, (byte) (this.scale != 0 ? 1 : -1));
						}
						// Advances a third toward the move target only when blocking and isJumping
						// are both set and active is not.
						if (frames[kind].mode != 0 && !active && blocking && isJumping) {
							this.centerX += (tx - this.centerX) / 3;
						}
						// Leash: straying more than frames[kind].flags either side of home starts
						// the return.
						if (this.centerX > this.homeX + frames[kind].flags) {
							this.animFrame2 = 1;
						}
						if (this.centerX < this.homeX - frames[kind].flags) {
							this.animFrame2 = 1;
						}
						break;
					}
					// This return also sets animCounter to 0, which the table path's return does
					// not.
					if (this.animFrame2 == 1) {
						if (frames[kind].mode != 0 && !active && !blocking && !isJumping) {
							this.centerX += (this.homeX - this.centerX) / 4;
							this.level += (this.homeY - this.level) / 4;
						}
						if (MathUtil.abs(this.homeX - this.centerX) < 5 && MathUtil.abs(this.homeY - this.level) < 5) {
							this.state = 2;
							this.animCounter = 0;
							this.animFrame2 = 0;
							this.offsetX = 0;
						}
					}
					break;
				}
				// Reached only when a parent or nextMove is set.
				updateState2();
				break;
			case 4:
				// Mode 4 holds pose 0 and counts up to frameSize % 5 + 40; once past it the unit
				// rises 2 and goes to state 5. Example: frameSize 7 gives 42, so it leaves when
				// animFrame2 reaches 43.
				this.frameIndex2 = 0;
				this.pose = 0;
				this.animFrame2 += 1;
				if (this.animFrame2 > frameSize % 5 + 40) {
					this.level = this.level - 2;
					this.state = 5;
					this.animFrame2 = 0;
				}
				break;
			case 5:
				// Players step animCounter once every fourth GameScreen frame, wrapping over
				// frames[kind].data, before update2 picks the pose.
				if (GameScreen.frameCounter % 4 == 0 && this.player) {
					this.animCounter++;
					if (this.animCounter > frames[kind].data.length - 1) {
						this.animCounter = 0;
					}
				}
				this.frameIndex2 = 0;
				update2();
				break;
			case 6:
				this.frameIndex2 = 0;
				this.animFrame2 += 1;
				// Accelerating fall: after three frameIndex2 level has moved 1+2+3 = 6. It is clamped at
				// homeY before switching to state 5.
				this.level += this.animFrame2;
				if (this.level >= this.homeY) {
					this.level = this.homeY;
					this.animFrame2 = 0;
					this.state = 5;
				}
				break;
			case 7:
				updateState();
				break;
			case 8:
				// Mode 8 holds pose 0 and changes nothing else.
				this.pose = 0;
				break;
			case 9: {
				// Replays fallbackTable row kind - 168 against GameScreen.frameCounter; reading 1
				// switches to state 8. Example: kind 175 uses row 7, {5,4,3,2,1}; frame 14 reads
				// column 4, so the pose is 1 and the state becomes 8.
				int tick = GameScreen.frameCounter;
				int frameTick = GameScreen.frameCounter;
				int length = fallbackTable[kind - 168].length;
				this.pose = fallbackTable[kind - 168][frameTick % length];
				if (this.pose == 1) {
					this.state = 8;
				}
				break;
			}
			default:
				break;
			}

			// Dead units that isInstructionValid still accepts are added to
			// ConfigAccess.listHandle() on each call that finds them so.
			if (isInstructionValid() && Constants.healthOf(this) <= 0) {
				ConfigAccess.addToList(ConfigAccess.listHandle(), this);
			}
			// Runs after every handler and reads GameState.modeOf again, after the handler has
			// finished.
			Constants.setFrame(this, (byte) 1, GameState.modeOf(this));
		}
	}

	/**
	 * Nulls every shared table. Update cases that index frames or fallbackTable throw
	 * NullPointerException until they are loaded again.
	 */
	public static void clears() {
		// cinitclone rebuilds animFrames, codeTables, fallbackTable and effectPool, but not
		// frames, mapData or cache. This class never assigns frames or mapData, and cache comes
		// back only when a new kind-202 unit is constructed.
		mapData = null;
		cache = null;
		frames = null;
		animFrames = null;
		cooldownTime = 0L;
		effectPool = null;
		codeTables = null;
		fallbackTable = null;
	}
}
