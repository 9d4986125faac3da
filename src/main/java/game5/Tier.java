/*
 * Holds one level number and, on a message, checks whether that message earns a TierReward for the
 * ten-level band the level falls in. checkLevel first tests the message against one text taken
 * from the shared keys table. It then tests it against further texts chosen by band, and the last
 * match sets the number given to a new TierReward queued through StringConstants.addStore. Every
 * text comes from one of six decodeKey helpers, each of which returns null when its guard fails.
 * keys is filled when the class loads and emptied by clears, so text lookups need clears not to
 * have run yet.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class Tier extends AbstractTask {

	static {
		Static.regClass(52);
		// Runs once at class load, after Static.regClass, so keys is filled before any method of
		// this class can read it.
		cinitclone();
	}

    public static void cinitclone() {
        // Shared by every instance; each decodeKey call reads it with an index, length and depth,
        // and clears sets it back to null.
        Tier.keys = new short[]{ 1393, 1357, 7042, 1355, 1285, 1361, 1357, 1503, 1285, 1076, 1478, 1285, 1373, 1360, 7040, 1361, 1285, 1357, 1356, 7138, 1355, 1285, 1361, 7044, 1356, 1182, 6957, 1505, 1454, 1478, 1515, 1516, 1511, 2764, 2789, 2794, 2787, 2724, 2761, 2785, 2797, 2806, 2795, 554, 7315, 534, 543, 600, 563, 537, 520, 520, 537, 1125, 6876, 1113, 1104, 1047, 1142, 1112, 1116, 1118, 1104, 1110, 1119, 1110, 1093, 1110, 2777, 2670, 2796, 2791, 2735, 2785, 2677, 2790, 2735, 2758, 2811, 2784, 718, 634, 745, 672, 705, 750, 762, 741, 750, 2477, 2449, 2444, 2455, 2462, 2521, 2453, 2192, 2455, 2462, 2521, 2477, 2456, 2448, 2443, 2456, 2943, 3019, 2904, 2833, 2942, 2911, 2885, 2896, 2906, 2900, 2037, 6188, 1675, 1677, 1733, 1706, 1678, 1668, 1672, 1668, 2301, 2270, 2243, 2198, 2471, 2135, 2198, 2471, 5753, 2198, 2295, 2269, 2263, 2271, 386, 166, 422, 495, 391, 416, 417, 426, 1845, 6380, 1611, 1613, 1541, 1644, 1606, 1613, 1612, 1601, 1604, 1612, 2885, 2924, 2915, 2922, 2861, 2915, 3063, 2916, 2861, 2886, 2936, 2943, 2924, 2916, 1665, 1704, 1595, 1702, 1775, 2014, 6158, 1697, 1775, 1664, 1725, 1696, 1708, 1703, 1702, 1750, 6421, 1960, 1953, 2022, 1933, 1967, 1973, 1955, 1967, 1052, 7117, 1378, 1324, 1348, 1389, 1406, 1401, 1377, 1379, 1400, 1379, 1296, 1135, 6817, 1134, 1056, 1107, 1441, 1134, 1482, 6777, 1205, 1274, 1163, 1199, 6701, 853, 879, 872, 878, 806, 850, 7659, 806, 845, 879, 7623, 883, 2551, 2524, 5993, 2452, 2518, 2523, 2503, 2503, 2452 };
    }

	public static short[] getKeys() {
		// Yields null instead of the table whenever StringPool.isReady() is positive, so the
		// decode helpers can be handed null.
		return (StringPool.isReady() > 0) ? null : keys;
	}

	/**
	 * All six decodeKey helpers cast obj to short[] and pass idx, len and depth to another class's
	 * routine, or return null. A and B need StringConstants.sign() above zero, D needs
	 * AppConstants.sign() above zero, F needs StringConstants.sign() at or above zero, and C and E
	 * need StringPool.isReady() not to be positive.
	 */
	public static String decodeKeyA(Object obj, int idx, int len, int depth) {
		return (StringConstants.sign() > 0) ? ListUtil.sliceChars((short[]) obj, idx, len, depth) : null;
	}

	public static String decodeKeyB(Object obj, int idx, int len, int depth) {
		return (StringConstants.sign() > 0) ? StringPool.decode((short[]) obj, idx, len, depth) : null;
	}

	public static String decodeKeyD(Object obj, int idx, int len, int depth) {
		return (AppConstants.sign() > 0) ? StateAccess.decodeLeft((short[]) obj, idx, len, depth) : null;
	}

	public static String decodeKeyC(Object obj, int idx, int len, int depth) {
		return (StringPool.isReady() > 0) ? null : Game.decodeU((short[]) obj, idx, len, depth);
	}

	public static String decodeKeyE(Object obj, int idx, int len, int depth) {
		return (StringPool.isReady() > 0) ? null : StringConstants.decodeT((short[]) obj, idx, len, depth);
	}

	public static String decodeKeyF(Object obj, int idx, int len, int depth) {
		return (StringConstants.sign() >= 0) ? AppConstants.decodeV((short[]) obj, idx, len, depth) : null;
	}

	private static short[] keys;

	/**
	 * The level that checkLevel sorts into bands and toString appends; it is set only by the
	 * constructor.
	 */
	private int level3;

	public Tier(int l) {
		this.level3 = l;
	}

	@Override
	protected final void onTurnStart() {
	}

	// Picks the last matching entry for the current level range and queues a reward for it.
	public final void checkLevel(String msg) {
        short[] key = getKeys();
        int seed = xorOf(StringConstants.seedA());
        // Each decode argument is a fixed constant XORed with xorOf of a seed object, so the real
        // index, length and depth depend on those seeds at run time. If this first test fails,
        // nothing is queued at all.
        if (StateAccess.matchAt(msg, decodeKeyD(key, 1754657 ^ xorOf(StringConstants.seedB()), 1746913 ^ xorOf(StringPool.seedA()), 1747504 ^ seed))) {
            // -1 means no reward; only a positive value reaches the queuing step at the end.
            int newLevel = -1;
			// Bands are half-open and do not overlap, so at most one band block runs. Within a
			// block the checks are not chained with else, so a later match overwrites an earlier
			// one. For example, at level 45 a message that matches both the first text (34) and
			// the third (52) ends with 52.
			if (levelOf(this) >= 40 && levelOf(this) < 50) {
                short[] key1 = getKeys();
                int seed1 = xorOf(StringPool.seedB());
                if (StringConstants.matchesAt(msg, decodeKeyD(key1, 1749819 ^ xorOf(ListUtil.seedA()), 1753487 ^ xorOf(StateAccess.seedB()), 1754146 ^ seed1)) > 0) newLevel = 34;
                short[] key2 = getKeys();
                int seed2 = xorOf(Game.seedA());
                if (StringConstants.matchesAt(msg, decodeKeyE(key2, 1753448 ^ xorOf(StringPool.seedC()), 1751592 ^ xorOf(ListUtil.seedB()), 55009 ^ seed2)) > 0) newLevel = 35;
                short[] key3 = getKeys();
                int seed3 = xorOf(StateAccess.seedC());
                if (StringConstants.matchesAt(msg, decodeKeyE(key3, 1752610 ^ xorOf(ListUtil.seedC()), 1747725 ^ xorOf(ListUtil.seedD()), 1755124 ^ seed3)) > 0) newLevel = 52;
                short[] key4 = getKeys();
                int seed4 = xorOf(StringPool.seedD());
                if (StringConstants.matchesAt(msg, decodeKeyF(key4, 1750674 ^ xorOf(StringConstants.seedE()), 1754601 ^ xorOf(StringConstants.seedF()), 1750900 ^ seed4)) > 0) newLevel = 14;
                short[] key5 = getKeys();
                int seed5 = xorOf(StateAccess.seedD());
                if (StringConstants.matchesAt(msg, decodeKeyC(key5, 1754503 ^ xorOf(AppConstants.seedG()), 1750732 ^ xorOf(StringConstants.seedH()), 1752230 ^ seed5)) > 0) newLevel = 15;
                short[] key6 = getKeys();
                int seed6 = xorOf(Game.seedB());
                if (StringConstants.matchesAt(msg, decodeKeyB(key6, 1752689 ^ xorOf(Game.seedC()), 1749579 ^ xorOf(StringPool.seedE()), 1756043 ^ seed6)) > 0) newLevel = 68;
                short[] key7 = getKeys();
                int seed7 = xorOf(StringConstants.seedI());
                if (StringConstants.matchesAt(msg, decodeKeyC(key7, 1754485 ^ xorOf(StringPool.seedF()), 1749624 ^ xorOf(StringPool.seedG()), 1749945 ^ seed7)) > 0) newLevel = 16;
            }
			// Levels below 40 and from 80 to 89 have no block, so they keep -1 and queue nothing.
			// If levelOf returns 0, no block runs either.
			if (levelOf(this) >= 50 && levelOf(this) < 60) {
                short[] key8 = getKeys();
                int seed8 = xorOf(StateAccess.seedE());
                if (StringConstants.matchesAt(msg, decodeKeyA(key8, 1754570 ^ xorOf(StringConstants.seedJ()), 1755428 ^ xorOf(StateAccess.seedF()), 1752501 ^ seed8)) > 0) newLevel = 67;
                short[] key9 = getKeys();
                int seed9 = xorOf(StringPool.seedH());
                if (StringConstants.matchesAt(msg, decodeKeyF(key9, 1748660 ^ xorOf(StateAccess.seedG()), 1751554 ^ xorOf(StateAccess.seedH()), 1749094 ^ seed9)) > 0) newLevel = 44;
            }
			if (levelOf(this) >= 60 && levelOf(this) < 70) {
                short[] key10 = getKeys();
                int seed10 = xorOf(Game.seedD());
                if (StringConstants.matchesAt(msg, decodeKeyB(key10, 1747834 ^ xorOf(ListUtil.seedD()), 1751593 ^ xorOf(StringPool.seedJ()), 1746866 ^ seed10)) > 0) newLevel = 41;
                short[] key11 = getKeys();
                int seed11 = xorOf(StringPool.seedK());
                if (StringConstants.matchesAt(msg, decodeKeyE(key11, 56468 ^ xorOf(AppConstants.seedH()), 1749579 ^ xorOf(StringConstants.seedK()), 1752071 ^ seed11)) > 0) newLevel = 59;
                short[] key12 = getKeys();
                int seed12 = xorOf(AppConstants.seedI());
                if (StringConstants.matchesAt(msg, decodeKeyE(key12, 1746833 ^ xorOf(Game.seedE()), 1748745 ^ xorOf(StringPool.seedL()), 1748391 ^ seed12)) > 0) newLevel = 24;
                short[] key13 = getKeys();
                int seed13 = xorOf(ListUtil.seedF());
                if (StringConstants.matchesAt(msg, decodeKeyA(key13, 1753468 ^ xorOf(StringConstants.seedL()), 1749645 ^ xorOf(StateAccess.seedI()), 1755844 ^ seed13)) > 0) newLevel = 45;
            }
			if (levelOf(this) >= 70 && levelOf(this) < 80) {
                short[] key14 = getKeys();
                int seed14 = xorOf(Game.seedF());
                if (StringConstants.matchesAt(msg, decodeKeyB(key14, 1748904 ^ xorOf(StringPool.seedL()), 1755527 ^ xorOf(AppConstants.seedJ()), 1750124 ^ seed14)) > 0) newLevel = 19;
                short[] key15 = getKeys();
                int seed15 = xorOf(Game.seedG());
                if (StringConstants.matchesAt(msg, decodeKeyB(key15, 56511 ^ xorOf(StringConstants.seedM()), 1755618 ^ xorOf(ListUtil.seedG()), 1753560 ^ seed15)) > 0) newLevel = 36;
                short[] key16 = getKeys();
                int seed16 = xorOf(StringPool.seedM());
                if (StringConstants.matchesAt(msg, decodeKeyF(key16, 1750733 ^ xorOf(Game.seedH()), 1749575 ^ xorOf(StringConstants.seedN()), 1753068 ^ seed16)) > 0) newLevel = 54;
            }
			// The 90, 100 and 110 bands each hold a single check, giving 141, 142 and 143
			// respectively.
			if (levelOf(this) >= 90 && levelOf(this) < 100) {
                short[] key17 = getKeys();
                int seed17 = xorOf(AppConstants.seedK());
                if (StringConstants.matchesAt(msg, decodeKeyF(key17, 1748947 ^ xorOf(StringPool.seedI()), 1748685 ^ xorOf(Game.seedI()), 1751717 ^ seed17)) > 0) newLevel = 141;
            }
			if (levelOf(this) >= 100 && levelOf(this) < 110) {
                short[] key18 = getKeys();
                int seed18 = xorOf(ListUtil.seedH());
                if (StringConstants.matchesAt(msg, decodeKeyD(key18, 1751640 ^ xorOf(StateAccess.seedJ()), 1750780 ^ xorOf(ListUtil.seedI()), 1756170 ^ seed18)) > 0) newLevel = 142;
            }
			// There is no upper bound, so every level from 110 upward, however large, reaches this
			// check.
			if (levelOf(this) >= 110) {
                short[] key19 = getKeys();
                int seed19 = xorOf(ListUtil.seedJ());
                if (StringConstants.matchesAt(msg, decodeKeyD(key19, 1748581 ^ xorOf(AppConstants.seedL()), 1747762 ^ xorOf(Game.seedJ()), 1751791 ^ seed19)) > 0) newLevel = 143;
            }
            // Only when a number was chosen does StringPool.reset run, and it runs before the
            // TierReward is queued.
            if (newLevel > 0) {
                StringPool.reset();
                StringConstants.addStore(new TierReward(newLevel));
            }
        }
    }

	public static int levelOf(Object obj) {
		// Casts obj to Tier, so a non-Tier argument throws ClassCastException. It returns 0
		// instead when StringConstants.sign() is negative, and then no band in checkLevel matches.
		return (StringConstants.sign() >= 0) ? ((Tier) obj).level3 : 0;
	}

	public static int xorOf(Object obj) {
		// Returns ListUtil.lengthOf(obj), or 0 when AppConstants.sign() is negative. With 0, each
		// call-site constant is used unchanged, since 1754657 ^ 0 = 1754657.
		return (AppConstants.sign() >= 0) ? ListUtil.lengthOf(obj) : 0;
	}

	@Override
	public final String toString() {
        short[] key = getKeys();
        int seed = xorOf(Game.seedK());
        // Needs keys present and decodeKeyA's guard to pass. A null text makes the StringBuffer
        // constructor throw NullPointerException.
        StringBuffer sb = new StringBuffer(decodeKeyA(key, 1752426 ^ xorOf(Game.seedL()), 1751534 ^ xorOf(StateAccess.seedK()), 1749950 ^ seed));
		// The level is appended to the decoded prefix through AppConstants.append, and
		// StringPool.joinText produces the returned string.
		return StringPool.joinText(AppConstants.append(sb, levelOf(this)));
	}

	public static void clears() {
		// After this call getKeys yields null for every instance, so later lookups hand null to
		// the decode helpers.
		keys = null;
	}

}
