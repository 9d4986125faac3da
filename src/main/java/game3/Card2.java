package game3;

/**
 * Per-instance sprite state sits beside static tables that all instances share. Only the static
 * tables are built in this class.
 */
public final class Card2 extends SpriteList {

    /**
     * This field is public and static, and cinitclone replaces it with a fresh SyncVector. Any
     * reference taken before that call keeps pointing at the old instance.
     */
    public static SyncVector effectPool;
    /**
     * This is static, so it is one value shared by every Card2, starting at zero.
     */
    private static long cooldownTime = 0L;
    private static SharedData sharedData;
    private static byte[][] animFrames;
    private static byte[][] codeTables;
    private static byte[][] fallbackTable;
    private long baseOffset;
    private long startTime;
    public static AnimationOffsets mapData;
    public static Resources[] frames;
    public short frameSize;

    public int state;

    public boolean active;
    private int animMode;
    private SyncVector effect;
    private int attackDelay;
    /**
     * These start at 1, not Java's default 0, so a new instance begins with both set to 1.
     */
    private int drift = 1;
    private int collisionType;
    private int animCounter;
    private int animFrame2;
    private int frameIndex2;
    private AnimationOffsets nextMove;
    private int offsetX;

    public AnimationOffsets outputStream;
    private DisplayRecord hitBox;

    private Card2 parent;
    public int count;
    private AnimationOffsets currentMove;

    private byte dropMode;
    private byte kind;
    public boolean enabled;
    public int total;
    private boolean boss;

    public int depth;
    public int mask;
    public int centerX;
    public int bias;
    private byte direction;
    public boolean dying;
    public int frameIndex;
    public boolean alive;

    public boolean dirty;
    public int iconHeight;
    public int level;
    public short bulletX;
    public short bulletY;
    public boolean finished;
    public int base;
    public boolean blocking;
    public int scale = 1;
    public int armor;
    public int value;
    public boolean isJumping;

    private short dropItemId;

    static {
        // This runs before cinitclone, so effectPool and all three tables are still null at this
        // point.
        Static.regClass(74);
        cinitclone();
    }

    // Builds the static byte tables once when the class loads.
    public static void cinitclone() {
        effectPool = new SyncVector();
        // Row lengths vary from 1 to 10, so an index into one row must stay below that row's own
        // length, not a common width.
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
        // Rows are reached by position only. Inserting or removing a row shifts every later index.
        // This table has 53 rows, indices 0 to 52.
        animFrames = new byte[][]{
                anim_0, anim_1, anim_2, anim_3, anim_4, anim_5, anim_6, anim_7, anim_8, anim_9,
                anim_10, anim_11, anim_12, anim_13, anim_14, anim_15, anim_16, anim_17, anim_18, anim_19,
                anim_20, anim_21, anim_22, anim_23, anim_24, anim_25, anim_26, anim_27, anim_28, anim_29,
                anim_30, anim_31, anim_32, anim_33, anim_34, anim_35, anim_36, anim_37, anim_38, anim_39,
                anim_40, anim_41, anim_42, anim_43, anim_44, anim_45, anim_46, anim_47, anim_48, anim_49,
                anim_50, anim_51, anim_52
        };
        // Rows 0 to 50 hold equal values but are separate arrays, so writing into one row in place
        // leaves the others unchanged.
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
        // This table has 52 rows, indices 0 to 51, one fewer than animFrames. Index 52 is valid in
        // animFrames but throws ArrayIndexOutOfBoundsException here.
        codeTables = new byte[][]{codes_0, codes_1, codes_2, codes_3, codes_4, codes_5, codes_6, codes_7, codes_8, codes_9, codes_10, codes_11, codes_12, codes_13, codes_14, codes_15, codes_16, codes_17, codes_18, codes_19, codes_20, codes_21, codes_22, codes_23, codes_24, codes_25, codes_26, codes_27, codes_28, codes_29, codes_30, codes_31, codes_32, codes_33, codes_34, codes_35, codes_36, codes_37, codes_38, codes_39, codes_40, codes_41, codes_42, codes_43, codes_44, codes_45, codes_46, codes_47, codes_48, codes_49, codes_50, codes_51};
        // Rows 0, 7, 8, 9 and 11 count down from 5 to 1. Rows 1 to 6, 10 and 12 to 40 are empty,
        // and reading element 0 of an empty row throws ArrayIndexOutOfBoundsException, so check
        // the length first.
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
        // Rows 41 to 51 match codeTables rows 41 to 51 in content but are distinct arrays. Editing
        // one table does not change the other.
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
        // This table also has 52 rows, indices 0 to 51, matching codeTables in row count but not
        // animFrames.
        fallbackTable = new byte[][]{fRaw0, fRaw1, fRaw2, fRaw3, fRaw4, fRaw5, fRaw6, fRaw7, fRaw8, fRaw9, fRaw10, fRaw11, fRaw12, fRaw13, fRaw14, fRaw15, fRaw16, fRaw17, fRaw18, fRaw19, fRaw20, fRaw21, fRaw22, fRaw23, fRaw24, fRaw25, fRaw26, fRaw27, fRaw28, fRaw29, fRaw30, fRaw31, fRaw32, fRaw33, fRaw34, fRaw35, fRaw36, fRaw37, fRaw38, fRaw39, fRaw40, fRaw41, fRaw42, fRaw43, fRaw44, fRaw45, fRaw46, fRaw47, fRaw48, fRaw49, fRaw50, fRaw51};
    }

}
