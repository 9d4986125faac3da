/*
 * Builds three static jagged byte tables and a fresh codec vector that every instance shares, and
 * declares a per-instance block of position, animation and state fields. The static block
 * registers the class with Static and then calls cinitclone, so the tables are filled during class
 * initialization, before outside code can read them. cinitclone builds each table row by row from
 * local arrays, leaving zeros wherever it assigns nothing. Only then does it store each finished
 * outer array in its static field.
 */
package game2;

public final class ByteReader extends EntityList {
	public static PageLayout defaultSprite;
	private static Region2 frameTable;
	public static Entry[] entries;
	/**
	 * Set by cinitclone to 53 rows (indices 0 to 52), with row lengths from 1 to 10. Every row is
	 * its own array object, even where contents match (rows 5 and 11 both hold 3, 4, 5), so
	 * writing into one row leaves the others unchanged.
	 */
	private static byte[][] animationFrames;
	private static long lastStamp;
	/**
	 * Replaced by a new SyncVector on every cinitclone call.
	 */
	public static SyncVector codec;
	/**
	 * Set by cinitclone to 52 rows. Rows 0 to 50 each hold the same eight-entry pattern but are
	 * separate arrays. Row 51 holds a single zero.
	 */
	private static byte[][] frameData;
	/**
	 * Set by cinitclone to 52 rows. Most rows have length zero, so reading any index of those rows
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static byte[][] orderTables;
	private byte animationIndex;
	public int animFrame;
	private long baseOffset;
	private Target owner;
	private ByteReader linked;
	public short columnCount;
	public boolean fillRect;
	private byte depth;
	public int monsterType;
	public PageLayout outBuffer;
	public short activeCount;
	public boolean facingLeft;
	private byte frameDuration;
	public int type;
	private long deadline;
	private PageLayout sprite;
	private SyncVector pages;
	public short layer;
	public boolean visible;
	public int catalogSlot;
	private PageLayout frame;
	private short delay;
	public boolean active;
	/**
	 * Starts at 1 instead of the Java default 0.
	 */
	public int scale = 1;
	public boolean dirty;
	public int cameraX;
	public boolean alive;
	public int cameraY;
	public boolean blocked;
	public int animState;
	public boolean closed;
	public int pos;
	private boolean flipped;
	public int checksum;
	public int baseX;
	public int baseY;
	public int height;
	public int centerX;
	private int attackTimer;
	/**
	 * Starts at 1 rather than 0, unlike the other numeric instance fields.
	 */
	private int divisor = 1;
	private int idleTicks;
	private int frameSize;
	private int animationSpeed;
	private int offset;
	private int selector;
	private int mode;

	static
	{
		// Runs before cinitclone because statements in a static block execute in order.
		Static.regClass(74);
		// Building the tables inside the static block means they are filled as part of class
		// initialization, which the JVM finishes before any other thread can use the class.
		cinitclone();
	}

	// Fills the static byte tables.
	public static void cinitclone() {
		// Each call creates a new vector, so a second call to cinitclone drops the previous vector
		// and anything it held. It also replaces all three tables with new arrays.
		codec = new SyncVector();
		// A new byte array starts all zero, so the code assigns only the nonzero positions. For
		// example, t1 below is new byte[2] with index 1 set, giving 0, 1.
		byte[] t0 = new byte[1];
		byte[] t1 = new byte[2];
		t1[1] = 1;
		byte[] t2 = new byte[2];
		t2[1] = 1;
		byte[] t3 = new byte[1];
		byte[] t4 = new byte[1];
		byte[] t5 = {3, 4, 5};
		byte[] t6 = new byte[5];
		// t6 ends up as 0, 1, 2, 3, 4. Index 0 keeps its default zero.
		t6[1] = 1; t6[2] = 2; t6[3] = 3; t6[4] = 4;
		byte[] t7 = {4, 5, 6};
		byte[] t8 = new byte[1];
		byte[] t9 = new byte[2];
		t9[1] = 1;
		byte[] t10 = new byte[2];
		t10[1] = 1;
		byte[] t11 = {3, 3, 4, 4, 5, 5};
		byte[] t12 = new byte[3];
		t12[1] = 1; t12[2] = 2;
		byte[] t13 = new byte[3];
		t13[1] = 1; t13[2] = 2;
		byte[] t14 = new byte[3];
		t14[1] = 1; t14[2] = 2;
		byte[] t15 = new byte[3];
		t15[1] = 1; t15[2] = 2;
		byte[] t16 = new byte[3];
		t16[1] = 1; t16[2] = 2;
		byte[] t17 = {3, 4, 5, 6};
		byte[] t18 = new byte[3];
		t18[1] = 1; t18[2] = 2;
		byte[] t19 = new byte[4];
		t19[1] = 1; t19[2] = 2; t19[3] = 3;
		byte[] t20 = new byte[3];
		t20[1] = 1; t20[2] = 2;
		byte[] t21 = new byte[3];
		t21[1] = 1; t21[2] = 2;
		byte[] t22 = new byte[3];
		t22[1] = 1; t22[2] = 2;
		byte[] t23 = new byte[3];
		t23[1] = 1; t23[2] = 2;
		byte[] t24 = new byte[1];
		byte[] t25 = new byte[1];
		byte[] t26 = new byte[1];
		byte[] t27 = new byte[1];
		byte[] t28 = new byte[3];
		t28[1] = 1; t28[2] = 2;
		byte[] t29 = new byte[1];
		byte[] t30 = new byte[1];
		// Only indices 2 to 5 are assigned, so t31 becomes 0, 0, 1, 1, 2, 2.
		byte[] t31 = new byte[6];
		t31[2] = 1; t31[3] = 1; t31[4] = 2; t31[5] = 2;
		// With indices 2 to 9 set in pairs, t32 becomes 0, 0, 1, 1, 2, 2, 3, 3, 4, 4. At length 10
		// it is the longest row in any table.
		byte[] t32 = new byte[10];
		t32[2] = 1; t32[3] = 1; t32[4] = 2; t32[5] = 2; t32[6] = 3; t32[7] = 3; t32[8] = 4; t32[9] = 4;
		// t33 through t44 each become 0, 0, 1, 1, 2, 2, 3, 3. Each is built separately, so none
		// shares storage with another.
		byte[] t33 = new byte[8];
		t33[2] = 1; t33[3] = 1; t33[4] = 2; t33[5] = 2; t33[6] = 3; t33[7] = 3;
		byte[] t34 = new byte[8];
		t34[2] = 1; t34[3] = 1; t34[4] = 2; t34[5] = 2; t34[6] = 3; t34[7] = 3;
		byte[] t35 = new byte[8];
		t35[2] = 1; t35[3] = 1; t35[4] = 2; t35[5] = 2; t35[6] = 3; t35[7] = 3;
		byte[] t36 = new byte[8];
		t36[2] = 1; t36[3] = 1; t36[4] = 2; t36[5] = 2; t36[6] = 3; t36[7] = 3;
		byte[] t37 = new byte[8];
		t37[2] = 1; t37[3] = 1; t37[4] = 2; t37[5] = 2; t37[6] = 3; t37[7] = 3;
		byte[] t38 = new byte[8];
		t38[2] = 1; t38[3] = 1; t38[4] = 2; t38[5] = 2; t38[6] = 3; t38[7] = 3;
		byte[] t39 = new byte[8];
		t39[2] = 1; t39[3] = 1; t39[4] = 2; t39[5] = 2; t39[6] = 3; t39[7] = 3;
		byte[] t40 = new byte[8];
		t40[2] = 1; t40[3] = 1; t40[4] = 2; t40[5] = 2; t40[6] = 3; t40[7] = 3;
		byte[] t41 = new byte[8];
		t41[2] = 1; t41[3] = 1; t41[4] = 2; t41[5] = 2; t41[6] = 3; t41[7] = 3;
		byte[] t42 = new byte[8];
		t42[2] = 1; t42[3] = 1; t42[4] = 2; t42[5] = 2; t42[6] = 3; t42[7] = 3;
		byte[] t43 = new byte[8];
		t43[2] = 1; t43[3] = 1; t43[4] = 2; t43[5] = 2; t43[6] = 3; t43[7] = 3;
		byte[] t44 = new byte[8];
		t44[2] = 1; t44[3] = 1; t44[4] = 2; t44[5] = 2; t44[6] = 3; t44[7] = 3;
		byte[] t45 = new byte[2];
		t45[1] = 1;
		byte[] t46 = new byte[2];
		t46[1] = 1;
		// Row index is the position in this initializer, not the local's suffix, because inline
		// literals sit between the locals. For example, row 3 is t1, row 9 is t5, and row 52 is
		// t46.
		animationFrames = new byte[][]{
		/* 0 */ {3, 4, 5, 6},
		/* 1 */ t0,
		/* 2 */ {2, 2, 2, 2, 3, 3, 3, 3},
		/* 3 */ t1,
		/* 4 */ t2,
		/* 5 */ {3, 4, 5},
		/* 6 */ t3,
		/* 7 */ {3, 3, 4, 4, 5, 5},
		/* 8 */ t4,
		/* 9 */ t5,
		/* 10 */ t6,
		/* 11 */ {3, 4, 5},
		/* 12 */ t7,
		/* 13 */ t8,
		/* 14 */ t9,
		/* 15 */ t10,
		/* 16 */ t11,
		/* 17 */ t12,
		/* 18 */ t13,
		/* 19 */ {5, 6, 7, 8},
		/* 20 */ t14,
		/* 21 */ t15,
		/* 22 */ t16,
		/* 23 */ t17,
		/* 24 */ t18,
		/* 25 */ t19,
		/* 26 */ t20,
		/* 27 */ t21,
		/* 28 */ t22,
		/* 29 */ t23,
		/* 30 */ t24,
		/* 31 */ t25,
		/* 32 */ t26,
		/* 33 */ t27,
		/* 34 */ t28,
		/* 35 */ t29,
		/* 36 */ t30,
		/* 37 */ t31,
		/* 38 */ t32,
		/* 39 */ t33,
		/* 40 */ t34,
		/* 41 */ t35,
		/* 42 */ t36,
		/* 43 */ t37,
		/* 44 */ t38,
		/* 45 */ t39,
		/* 46 */ t40,
		/* 47 */ t41,
		/* 48 */ t42,
		/* 49 */ t43,
		/* 50 */ t44,
		/* 51 */ t45,
		/* 52 */ t46
		};
		// t47 through t97 are 51 separate arrays, each 0, 0, 1, 1, 2, 2, 3, 3. They become
		// frameData rows 0 to 50.
		byte[] t47 = new byte[8];
		t47[2] = 1; t47[3] = 1; t47[4] = 2; t47[5] = 2; t47[6] = 3; t47[7] = 3;
		byte[] t48 = new byte[8];
		t48[2] = 1; t48[3] = 1; t48[4] = 2; t48[5] = 2; t48[6] = 3; t48[7] = 3;
		byte[] t49 = new byte[8];
		t49[2] = 1; t49[3] = 1; t49[4] = 2; t49[5] = 2; t49[6] = 3; t49[7] = 3;
		byte[] t50 = new byte[8];
		t50[2] = 1; t50[3] = 1; t50[4] = 2; t50[5] = 2; t50[6] = 3; t50[7] = 3;
		byte[] t51 = new byte[8];
		t51[2] = 1; t51[3] = 1; t51[4] = 2; t51[5] = 2; t51[6] = 3; t51[7] = 3;
		byte[] t52 = new byte[8];
		t52[2] = 1; t52[3] = 1; t52[4] = 2; t52[5] = 2; t52[6] = 3; t52[7] = 3;
		byte[] t53 = new byte[8];
		t53[2] = 1; t53[3] = 1; t53[4] = 2; t53[5] = 2; t53[6] = 3; t53[7] = 3;
		byte[] t54 = new byte[8];
		t54[2] = 1; t54[3] = 1; t54[4] = 2; t54[5] = 2; t54[6] = 3; t54[7] = 3;
		byte[] t55 = new byte[8];
		t55[2] = 1; t55[3] = 1; t55[4] = 2; t55[5] = 2; t55[6] = 3; t55[7] = 3;
		byte[] t56 = new byte[8];
		t56[2] = 1; t56[3] = 1; t56[4] = 2; t56[5] = 2; t56[6] = 3; t56[7] = 3;
		byte[] t57 = new byte[8];
		t57[2] = 1; t57[3] = 1; t57[4] = 2; t57[5] = 2; t57[6] = 3; t57[7] = 3;
		byte[] t58 = new byte[8];
		t58[2] = 1; t58[3] = 1; t58[4] = 2; t58[5] = 2; t58[6] = 3; t58[7] = 3;
		byte[] t59 = new byte[8];
		t59[2] = 1; t59[3] = 1; t59[4] = 2; t59[5] = 2; t59[6] = 3; t59[7] = 3;
		byte[] t60 = new byte[8];
		t60[2] = 1; t60[3] = 1; t60[4] = 2; t60[5] = 2; t60[6] = 3; t60[7] = 3;
		byte[] t61 = new byte[8];
		t61[2] = 1; t61[3] = 1; t61[4] = 2; t61[5] = 2; t61[6] = 3; t61[7] = 3;
		byte[] t62 = new byte[8];
		t62[2] = 1; t62[3] = 1; t62[4] = 2; t62[5] = 2; t62[6] = 3; t62[7] = 3;
		byte[] t63 = new byte[8];
		t63[2] = 1; t63[3] = 1; t63[4] = 2; t63[5] = 2; t63[6] = 3; t63[7] = 3;
		byte[] t64 = new byte[8];
		t64[2] = 1; t64[3] = 1; t64[4] = 2; t64[5] = 2; t64[6] = 3; t64[7] = 3;
		byte[] t65 = new byte[8];
		t65[2] = 1; t65[3] = 1; t65[4] = 2; t65[5] = 2; t65[6] = 3; t65[7] = 3;
		byte[] t66 = new byte[8];
		t66[2] = 1; t66[3] = 1; t66[4] = 2; t66[5] = 2; t66[6] = 3; t66[7] = 3;
		byte[] t67 = new byte[8];
		t67[2] = 1; t67[3] = 1; t67[4] = 2; t67[5] = 2; t67[6] = 3; t67[7] = 3;
		byte[] t68 = new byte[8];
		t68[2] = 1; t68[3] = 1; t68[4] = 2; t68[5] = 2; t68[6] = 3; t68[7] = 3;
		byte[] t69 = new byte[8];
		t69[2] = 1; t69[3] = 1; t69[4] = 2; t69[5] = 2; t69[6] = 3; t69[7] = 3;
		byte[] t70 = new byte[8];
		t70[2] = 1; t70[3] = 1; t70[4] = 2; t70[5] = 2; t70[6] = 3; t70[7] = 3;
		byte[] t71 = new byte[8];
		t71[2] = 1; t71[3] = 1; t71[4] = 2; t71[5] = 2; t71[6] = 3; t71[7] = 3;
		byte[] t72 = new byte[8];
		t72[2] = 1; t72[3] = 1; t72[4] = 2; t72[5] = 2; t72[6] = 3; t72[7] = 3;
		byte[] t73 = new byte[8];
		t73[2] = 1; t73[3] = 1; t73[4] = 2; t73[5] = 2; t73[6] = 3; t73[7] = 3;
		byte[] t74 = new byte[8];
		t74[2] = 1; t74[3] = 1; t74[4] = 2; t74[5] = 2; t74[6] = 3; t74[7] = 3;
		byte[] t75 = new byte[8];
		t75[2] = 1; t75[3] = 1; t75[4] = 2; t75[5] = 2; t75[6] = 3; t75[7] = 3;
		byte[] t76 = new byte[8];
		t76[2] = 1; t76[3] = 1; t76[4] = 2; t76[5] = 2; t76[6] = 3; t76[7] = 3;
		byte[] t77 = new byte[8];
		t77[2] = 1; t77[3] = 1; t77[4] = 2; t77[5] = 2; t77[6] = 3; t77[7] = 3;
		byte[] t78 = new byte[8];
		t78[2] = 1; t78[3] = 1; t78[4] = 2; t78[5] = 2; t78[6] = 3; t78[7] = 3;
		byte[] t79 = new byte[8];
		t79[2] = 1; t79[3] = 1; t79[4] = 2; t79[5] = 2; t79[6] = 3; t79[7] = 3;
		byte[] t80 = new byte[8];
		t80[2] = 1; t80[3] = 1; t80[4] = 2; t80[5] = 2; t80[6] = 3; t80[7] = 3;
		byte[] t81 = new byte[8];
		t81[2] = 1; t81[3] = 1; t81[4] = 2; t81[5] = 2; t81[6] = 3; t81[7] = 3;
		byte[] t82 = new byte[8];
		t82[2] = 1; t82[3] = 1; t82[4] = 2; t82[5] = 2; t82[6] = 3; t82[7] = 3;
		byte[] t83 = new byte[8];
		t83[2] = 1; t83[3] = 1; t83[4] = 2; t83[5] = 2; t83[6] = 3; t83[7] = 3;
		byte[] t84 = new byte[8];
		t84[2] = 1; t84[3] = 1; t84[4] = 2; t84[5] = 2; t84[6] = 3; t84[7] = 3;
		byte[] t85 = new byte[8];
		t85[2] = 1; t85[3] = 1; t85[4] = 2; t85[5] = 2; t85[6] = 3; t85[7] = 3;
		byte[] t86 = new byte[8];
		t86[2] = 1; t86[3] = 1; t86[4] = 2; t86[5] = 2; t86[6] = 3; t86[7] = 3;
		byte[] t87 = new byte[8];
		t87[2] = 1; t87[3] = 1; t87[4] = 2; t87[5] = 2; t87[6] = 3; t87[7] = 3;
		byte[] t88 = new byte[8];
		t88[2] = 1; t88[3] = 1; t88[4] = 2; t88[5] = 2; t88[6] = 3; t88[7] = 3;
		byte[] t89 = new byte[8];
		t89[2] = 1; t89[3] = 1; t89[4] = 2; t89[5] = 2; t89[6] = 3; t89[7] = 3;
		byte[] t90 = new byte[8];
		t90[2] = 1; t90[3] = 1; t90[4] = 2; t90[5] = 2; t90[6] = 3; t90[7] = 3;
		byte[] t91 = new byte[8];
		t91[2] = 1; t91[3] = 1; t91[4] = 2; t91[5] = 2; t91[6] = 3; t91[7] = 3;
		byte[] t92 = new byte[8];
		t92[2] = 1; t92[3] = 1; t92[4] = 2; t92[5] = 2; t92[6] = 3; t92[7] = 3;
		byte[] t93 = new byte[8];
		t93[2] = 1; t93[3] = 1; t93[4] = 2; t93[5] = 2; t93[6] = 3; t93[7] = 3;
		byte[] t94 = new byte[8];
		t94[2] = 1; t94[3] = 1; t94[4] = 2; t94[5] = 2; t94[6] = 3; t94[7] = 3;
		byte[] t95 = new byte[8];
		t95[2] = 1; t95[3] = 1; t95[4] = 2; t95[5] = 2; t95[6] = 3; t95[7] = 3;
		byte[] t96 = new byte[8];
		t96[2] = 1; t96[3] = 1; t96[4] = 2; t96[5] = 2; t96[6] = 3; t96[7] = 3;
		byte[] t97 = new byte[8];
		t97[2] = 1; t97[3] = 1; t97[4] = 2; t97[5] = 2; t97[6] = 3; t97[7] = 3;
		// Row k is t(47 + k) for k from 0 to 50; for example, row 50 is t97. The extra row 51 is a
		// fresh one-element zero array.
		frameData = new byte[][]{
		/* 0 */ t47,
		/* 1 */ t48,
		/* 2 */ t49,
		/* 3 */ t50,
		/* 4 */ t51,
		/* 5 */ t52,
		/* 6 */ t53,
		/* 7 */ t54,
		/* 8 */ t55,
		/* 9 */ t56,
		/* 10 */ t57,
		/* 11 */ t58,
		/* 12 */ t59,
		/* 13 */ t60,
		/* 14 */ t61,
		/* 15 */ t62,
		/* 16 */ t63,
		/* 17 */ t64,
		/* 18 */ t65,
		/* 19 */ t66,
		/* 20 */ t67,
		/* 21 */ t68,
		/* 22 */ t69,
		/* 23 */ t70,
		/* 24 */ t71,
		/* 25 */ t72,
		/* 26 */ t73,
		/* 27 */ t74,
		/* 28 */ t75,
		/* 29 */ t76,
		/* 30 */ t77,
		/* 31 */ t78,
		/* 32 */ t79,
		/* 33 */ t80,
		/* 34 */ t81,
		/* 35 */ t82,
		/* 36 */ t83,
		/* 37 */ t84,
		/* 38 */ t85,
		/* 39 */ t86,
		/* 40 */ t87,
		/* 41 */ t88,
		/* 42 */ t89,
		/* 43 */ t90,
		/* 44 */ t91,
		/* 45 */ t92,
		/* 46 */ t93,
		/* 47 */ t94,
		/* 48 */ t95,
		/* 49 */ t96,
		/* 50 */ t97,
		/* 51 */ new byte[1]
		};
		// Among the first rows of orderTables, only this local and t103 and t104 carry content.
		// Each is a distinct five-element array.
		byte[] t98 = {5, 4, 3, 2, 1};
		// t99 to t102 and t105 to t120 are zero-length arrays. Each is a distinct object, though
		// none can hold data.
		byte[] t99 = {};
		byte[] t100 = {};
		byte[] t101 = {};
		byte[] t102 = {};
		byte[] t103 = {5, 4, 3, 2, 1};
		byte[] t104 = {5, 4, 3, 2, 1};
		byte[] t105 = {};
		byte[] t106 = {};
		byte[] t107 = {};
		byte[] t108 = {};
		byte[] t109 = {};
		byte[] t110 = {};
		byte[] t111 = {};
		byte[] t112 = {};
		byte[] t113 = {};
		byte[] t114 = {};
		byte[] t115 = {};
		byte[] t116 = {};
		byte[] t117 = {};
		byte[] t118 = {};
		byte[] t119 = {};
		byte[] t120 = {};
		// t121 through t130 each become 0, 0, 1, 1, 2, 2, 3, 3. They fill orderTables rows 41 to
		// 50.
		byte[] t121 = new byte[8];
		t121[2] = 1; t121[3] = 1; t121[4] = 2; t121[5] = 2; t121[6] = 3; t121[7] = 3;
		byte[] t122 = new byte[8];
		t122[2] = 1; t122[3] = 1; t122[4] = 2; t122[5] = 2; t122[6] = 3; t122[7] = 3;
		byte[] t123 = new byte[8];
		t123[2] = 1; t123[3] = 1; t123[4] = 2; t123[5] = 2; t123[6] = 3; t123[7] = 3;
		byte[] t124 = new byte[8];
		t124[2] = 1; t124[3] = 1; t124[4] = 2; t124[5] = 2; t124[6] = 3; t124[7] = 3;
		byte[] t125 = new byte[8];
		t125[2] = 1; t125[3] = 1; t125[4] = 2; t125[5] = 2; t125[6] = 3; t125[7] = 3;
		byte[] t126 = new byte[8];
		t126[2] = 1; t126[3] = 1; t126[4] = 2; t126[5] = 2; t126[6] = 3; t126[7] = 3;
		byte[] t127 = new byte[8];
		t127[2] = 1; t127[3] = 1; t127[4] = 2; t127[5] = 2; t127[6] = 3; t127[7] = 3;
		byte[] t128 = new byte[8];
		t128[2] = 1; t128[3] = 1; t128[4] = 2; t128[5] = 2; t128[6] = 3; t128[7] = 3;
		byte[] t129 = new byte[8];
		t129[2] = 1; t129[3] = 1; t129[4] = 2; t129[5] = 2; t129[6] = 3; t129[7] = 3;
		byte[] t130 = new byte[8];
		t130[2] = 1; t130[3] = 1; t130[4] = 2; t130[5] = 2; t130[6] = 3; t130[7] = 3;
		// A one-element zero array for the last row, 51. This gives orderTables the same final-row
		// length as frameData.
		byte[] t131 = new byte[1];
		// Rows 0, 7, 8, 9 and 11 have length 5, rows 41 to 50 have length 8, and row 51 has length
		// 1. Every other row, from 1 to 40, has length zero. Its 52 rows match the row count of
		// frameData.
		orderTables = new byte[][]{
		/* 0 */ t98,
		/* 1 */ {},
		/* 2 */ t99,
		/* 3 */ t100,
		/* 4 */ {},
		/* 5 */ t101,
		/* 6 */ t102,
		/* 7 */ t103,
		/* 8 */ {5, 4, 3, 2, 1},
		/* 9 */ {5, 4, 3, 2, 1},
		/* 10 */ {},
		/* 11 */ t104,
		/* 12 */ t105,
		/* 13 */ t106,
		/* 14 */ t107,
		/* 15 */ t108,
		/* 16 */ {},
		/* 17 */ t109,
		/* 18 */ t110,
		/* 19 */ t111,
		/* 20 */ {},
		/* 21 */ t112,
		/* 22 */ {},
		/* 23 */ {},
		/* 24 */ {},
		/* 25 */ t113,
		/* 26 */ {},
		/* 27 */ {},
		/* 28 */ {},
		/* 29 */ t114,
		/* 30 */ {},
		/* 31 */ {},
		/* 32 */ {},
		/* 33 */ t115,
		/* 34 */ {},
		/* 35 */ {},
		/* 36 */ t116,
		/* 37 */ t117,
		/* 38 */ t118,
		/* 39 */ t119,
		/* 40 */ t120,
		/* 41 */ t121,
		/* 42 */ t122,
		/* 43 */ t123,
		/* 44 */ t124,
		/* 45 */ t125,
		/* 46 */ t126,
		/* 47 */ t127,
		/* 48 */ t128,
		/* 49 */ t129,
		/* 50 */ t130,
		/* 51 */ t131
		};
	}
}
