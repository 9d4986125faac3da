/*
 * Builds the per-cell attribute bits and the drawn tile layer for one level. The single entry
 * point first scans every map cell and ORs bit masks into ValueAccessors.flagArray() according to
 * the cell's tile number and which level-style rule set (1 to 4) was requested; it also remembers
 * one tile number in specialTile. It then allocates spriteImage, paints every non-empty tile
 * through a Graphics2, and, unless SafeAccessors reports a lock, queues an ItemField chosen by the
 * current resource id. Any exception along the way is logged and the game is shut down.
 */
package game4;

import game.main.Display2;
import game.main.GameMidlet;
import game.main.Lists;
import game.main.SafeAccessors;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

public final class MapRenderer {

	/**
	 * Tile number picked during the scan for levels 1 to 3; when several cells match, the one
	 * latest in scan order wins, because each match overwrites it.
	 */
	private static int specialTile;

	public static int levelIndex;

	private static int mapState;

	public static Image spriteImage;

	/**
	 * Map width in scaled units, columns times scaleFactor, set at the start of loadLevel.
	 */
	public static int mapWidth;

	/**
	 * Map height in scaled units, rows times scaleFactor; for example 15 rows at scale 16 gives
	 * 240.
	 */
	public static int counter;

	/**
	 * i selects the tile rule set: only 1, 2, 3 and 4 have rules, and any other value leaves each
	 * cell with just the lookup bit 0x2 from the first test. flagArray is only ORed here, never
	 * cleared, so bits already present before the call stay set.
	 */
	public static void loadLevel(final int i) {
		MapRenderer.counter = Display2.rows() * ValueAccessors.scaleFactor();
		MapRenderer.mapWidth = Display2.columns() * ValueAccessors.scaleFactor();
		// Any failure while building the map is reported and shuts the game down.
		try {
			// n walks the map in row-major order, matching tileData and flagArray, so both must
			// hold at least columns*rows entries.
			for (int n = 0; n < Display2.columns() * Display2.rows(); ++n) {
				// Applies to every level: a cell whose key from Lists.keyAt(n) has an entry in the
				// source bytes gets bit 0x2, the same bit the tile lists below set.
				if ((ResourceAccess.sourceBytes() != null)
						&& (CodecUtil.lookupEntry(ResourceAccess.sourceBytes(),
								Lists.keyAt(n)) != null)) {
					ValueAccessors.flagArray()[n] |= 2;
				}
				// Level-4 rules. The lists overlap, so one tile can gain several bits; tile 9, for
				// example, gets 0x2 from the first list and 0x4 from the next, giving 0x6.
				if (i == 4) {
					if ((SafeAccessors.tileData()[n] == 1)
							|| (SafeAccessors.tileData()[n] == 2)
							|| (SafeAccessors.tileData()[n] == 3)
							|| (SafeAccessors.tileData()[n] == 4)
							|| (SafeAccessors.tileData()[n] == 5)
							|| (SafeAccessors.tileData()[n] == 6)
							|| (SafeAccessors.tileData()[n] == 9)
							|| (SafeAccessors.tileData()[n] == 10)
							|| (SafeAccessors.tileData()[n] == 79)
							|| (SafeAccessors.tileData()[n] == 80)
							|| (SafeAccessors.tileData()[n] == 13)
							|| (SafeAccessors.tileData()[n] == 14)
							|| (SafeAccessors.tileData()[n] == 43)
							|| (SafeAccessors.tileData()[n] == 44)
							|| (SafeAccessors.tileData()[n] == 45)
							|| (SafeAccessors.tileData()[n] == 50)) {
						final int[] flagArray = ValueAccessors.flagArray();
						final int index = n;
						flagArray[index] |= 2;
					}
					if ((SafeAccessors.tileData()[n] == 9)
							|| (SafeAccessors.tileData()[n] == 11)) {
						ValueAccessors.flagArray()[n] |= 0x4;
					}
					if ((SafeAccessors.tileData()[n] == 10)
							|| (SafeAccessors.tileData()[n] == 12)) {
						ValueAccessors.flagArray()[n] |= 0x8;
					}
					if ((SafeAccessors.tileData()[n] == 13)
							|| (SafeAccessors.tileData()[n] == 14)) {
						ValueAccessors.flagArray()[n] |= 0x400;
					}
					if ((SafeAccessors.tileData()[n] == 76)
							|| (SafeAccessors.tileData()[n] == 77)) {
						ValueAccessors.flagArray()[n] |= 0x40;
					}
					if (SafeAccessors.tileData()[n] == 78) {
						ValueAccessors.flagArray()[n] |= 0x1000;
					}
				}
				// Level-1 rules; tile 22 stores 21 in specialTile, that is the tile number minus
				// one.
				if (i == 1) {
					if (SafeAccessors.tileData()[n] == 22) {
						MapRenderer.specialTile = SafeAccessors.tileData()[n] - 1;
					}
					if ((SafeAccessors.tileData()[n] == 1)
							|| (SafeAccessors.tileData()[n] == 2)
							|| (SafeAccessors.tileData()[n] == 3)
							|| (SafeAccessors.tileData()[n] == 4)
							|| (SafeAccessors.tileData()[n] == 5)
							|| (SafeAccessors.tileData()[n] == 6)
							|| (SafeAccessors.tileData()[n] == 7)
							|| (SafeAccessors.tileData()[n] == 36)
							|| (SafeAccessors.tileData()[n] == 37)
							|| (SafeAccessors.tileData()[n] == 54)
							|| (SafeAccessors.tileData()[n] == 91)
							|| (SafeAccessors.tileData()[n] == 92)
							|| (SafeAccessors.tileData()[n] == 93)
							|| (SafeAccessors.tileData()[n] == 94)
							|| (SafeAccessors.tileData()[n] == 73)
							|| (SafeAccessors.tileData()[n] == 74)
							|| (SafeAccessors.tileData()[n] == 97)
							|| (SafeAccessors.tileData()[n] == 98)
							|| (SafeAccessors.tileData()[n] == 116)
							|| (SafeAccessors.tileData()[n] == 117)
							|| (SafeAccessors.tileData()[n] == 118)
							|| (SafeAccessors.tileData()[n] == 120)
							|| (SafeAccessors.tileData()[n] == 61)) {
						final int[] flagArray2 = ValueAccessors.flagArray();
						final int index = n;
						flagArray2[index] |= 0x2;
					}
					// Bit 0x1000 for this tile list; tile 19 below can also inherit it from the
					// cell above.
					if ((SafeAccessors.tileData()[n] == 2)
							|| (SafeAccessors.tileData()[n] == 3)
							|| (SafeAccessors.tileData()[n] == 4)
							|| (SafeAccessors.tileData()[n] == 5)
							|| (SafeAccessors.tileData()[n] == 6)
							|| (SafeAccessors.tileData()[n] == 20)
							|| (SafeAccessors.tileData()[n] == 21)
							|| (SafeAccessors.tileData()[n] == 22)
							|| (SafeAccessors.tileData()[n] == 23)
							|| (SafeAccessors.tileData()[n] == 36)
							|| (SafeAccessors.tileData()[n] == 37)
							|| (SafeAccessors.tileData()[n] == 38)
							|| (SafeAccessors.tileData()[n] == 39)
							|| (SafeAccessors.tileData()[n] == 61)) {
						ValueAccessors.flagArray()[n] |= 0x1000;
					}
					if ((SafeAccessors.tileData()[n] == 8)
							|| (SafeAccessors.tileData()[n] == 9)
							|| (SafeAccessors.tileData()[n] == 10)
							|| (SafeAccessors.tileData()[n] == 12)
							|| (SafeAccessors.tileData()[n] == 13)
							|| (SafeAccessors.tileData()[n] == 14)
							|| (SafeAccessors.tileData()[n] == 30)) {
						ValueAccessors.flagArray()[n] |= 0x10;
					}
					if (SafeAccessors.tileData()[n] == 17) {
						ValueAccessors.flagArray()[n] |= 0x20;
					}
					if (SafeAccessors.tileData()[n] == 18) {
						ValueAccessors.flagArray()[n] |= 0x80;
					}
					if ((SafeAccessors.tileData()[n] == 37)
							|| (SafeAccessors.tileData()[n] == 38)
							|| (SafeAccessors.tileData()[n] == 61)) {
						ValueAccessors.flagArray()[n] |= 0x4;
					}
					if ((SafeAccessors.tileData()[n] == 36)
							|| (SafeAccessors.tileData()[n] == 39)
							|| (SafeAccessors.tileData()[n] == 61)) {
						ValueAccessors.flagArray()[n] |= 0x8;
					}
					// Tile 19 always gets 0x40 and copies 0x1000 from the cell one row up (n minus
					// columns). That cell has a lower index and so was already flagged earlier in
					// this same pass, which is why this copy works only in forward scan order.
					// With 20 columns, cell 45 reads cell 25.
					if (SafeAccessors.tileData()[n] == 19) {
						ValueAccessors.flagArray()[n] |= 0x40;
						// Comparing the masked value with 4096 is the same as testing that bit
						// 0x1000 is set.
						if ((ValueAccessors.flagArray()[n
								- Display2.columns()] & 0x1000) == 4096) {
							ValueAccessors.flagArray()[n] |= 0x1000;
						}
					}
					if (SafeAccessors.tileData()[n] == 35) {
						ValueAccessors.flagArray()[n] |= 0x800;
					}
					if (SafeAccessors.tileData()[n] == 7) {
						ValueAccessors.flagArray()[n] |= 0x400;
					}
					if ((SafeAccessors.tileData()[n] == 32)
							|| (SafeAccessors.tileData()[n] == 33)
							|| (SafeAccessors.tileData()[n] == 34)) {
						ValueAccessors.flagArray()[n] |= 0x100;
					}
				}
				// Level-2 rules; tiles 22, 103 and 111 store 21, 102 and 110 in specialTile.
				if (i == 2) {
					if ((SafeAccessors.tileData()[n] == 22)
							|| (SafeAccessors.tileData()[n] == 103)
							|| (SafeAccessors.tileData()[n] == 111)) {
						MapRenderer.specialTile = SafeAccessors.tileData()[n] - 1;
					}
					if ((SafeAccessors.tileData()[n] == 1)
							|| (SafeAccessors.tileData()[n] == 2)
							|| (SafeAccessors.tileData()[n] == 3)
							|| (SafeAccessors.tileData()[n] == 4)
							|| (SafeAccessors.tileData()[n] == 5)
							|| (SafeAccessors.tileData()[n] == 6)
							|| (SafeAccessors.tileData()[n] == 7)
							|| (SafeAccessors.tileData()[n] == 36)
							|| (SafeAccessors.tileData()[n] == 37)
							|| (SafeAccessors.tileData()[n] == 54)
							|| (SafeAccessors.tileData()[n] == 61)
							|| (SafeAccessors.tileData()[n] == 73)
							|| (SafeAccessors.tileData()[n] == 76)
							|| (SafeAccessors.tileData()[n] == 77)
							|| (SafeAccessors.tileData()[n] == 78)
							|| (SafeAccessors.tileData()[n] == 79)
							|| (SafeAccessors.tileData()[n] == 82)
							|| (SafeAccessors.tileData()[n] == 83)
							|| (SafeAccessors.tileData()[n] == 98)
							|| (SafeAccessors.tileData()[n] == 99)
							|| (SafeAccessors.tileData()[n] == 100)
							|| (SafeAccessors.tileData()[n] == 102)
							|| (SafeAccessors.tileData()[n] == 103)
							|| (SafeAccessors.tileData()[n] == 108)
							|| (SafeAccessors.tileData()[n] == 109)
							|| (SafeAccessors.tileData()[n] == 110)
							|| (SafeAccessors.tileData()[n] == 112)
							|| (SafeAccessors.tileData()[n] == 113)
							|| (SafeAccessors.tileData()[n] == 116)
							|| (SafeAccessors.tileData()[n] == 117)
							|| (SafeAccessors.tileData()[n] == 125)
							|| (SafeAccessors.tileData()[n] == 126)
							|| (SafeAccessors.tileData()[n] == 127)
							|| (SafeAccessors.tileData()[n] == 129)
							|| (SafeAccessors.tileData()[n] == 130)) {
						final int[] flagArray3 = ValueAccessors.flagArray();
						final int index = n;
						flagArray3[index] |= 0x2;
					}
					// Unlike the level-1 list, tile 2 is absent here and tile 1 is present, so the
					// two levels give 0x1000 to different basic tiles.
					if ((SafeAccessors.tileData()[n] == 1)
							|| (SafeAccessors.tileData()[n] == 3)
							|| (SafeAccessors.tileData()[n] == 4)
							|| (SafeAccessors.tileData()[n] == 5)
							|| (SafeAccessors.tileData()[n] == 6)
							|| (SafeAccessors.tileData()[n] == 20)
							|| (SafeAccessors.tileData()[n] == 21)
							|| (SafeAccessors.tileData()[n] == 22)
							|| (SafeAccessors.tileData()[n] == 23)
							|| (SafeAccessors.tileData()[n] == 36)
							|| (SafeAccessors.tileData()[n] == 37)
							|| (SafeAccessors.tileData()[n] == 38)
							|| (SafeAccessors.tileData()[n] == 39)
							|| (SafeAccessors.tileData()[n] == 55)
							|| (SafeAccessors.tileData()[n] == 109)
							|| (SafeAccessors.tileData()[n] == 111)
							|| (SafeAccessors.tileData()[n] == 112)
							|| (SafeAccessors.tileData()[n] == 113)
							|| (SafeAccessors.tileData()[n] == 114)
							|| (SafeAccessors.tileData()[n] == 115)
							|| (SafeAccessors.tileData()[n] == 116)
							|| (SafeAccessors.tileData()[n] == 127)
							|| (SafeAccessors.tileData()[n] == 129)
							|| (SafeAccessors.tileData()[n] == 130)) {
						ValueAccessors.flagArray()[n] |= 0x1000;
					}
					if ((SafeAccessors.tileData()[n] == 8)
							|| (SafeAccessors.tileData()[n] == 9)
							|| (SafeAccessors.tileData()[n] == 10)
							|| (SafeAccessors.tileData()[n] == 12)
							|| (SafeAccessors.tileData()[n] == 13)
							|| (SafeAccessors.tileData()[n] == 14)
							|| (SafeAccessors.tileData()[n] == 30)
							|| (SafeAccessors.tileData()[n] == 135)) {
						ValueAccessors.flagArray()[n] |= 0x10;
					}
					if (SafeAccessors.tileData()[n] == 17) {
						ValueAccessors.flagArray()[n] |= 0x20;
					}
					if (SafeAccessors.tileData()[n] == 18) {
						ValueAccessors.flagArray()[n] |= 0x80;
					}
					if ((SafeAccessors.tileData()[n] == 37)
							|| (SafeAccessors.tileData()[n] == 38)
							|| (SafeAccessors.tileData()[n] == 61)
							|| (SafeAccessors.tileData()[n] == 127)
							|| (SafeAccessors.tileData()[n] == 130)
							|| (SafeAccessors.tileData()[n] == 131)) {
						ValueAccessors.flagArray()[n] |= 0x4;
					}
					if ((SafeAccessors.tileData()[n] == 36)
							|| (SafeAccessors.tileData()[n] == 39)
							|| (SafeAccessors.tileData()[n] == 61)
							|| (SafeAccessors.tileData()[n] == 127)
							|| (SafeAccessors.tileData()[n] == 129)
							|| (SafeAccessors.tileData()[n] == 132)) {
						ValueAccessors.flagArray()[n] |= 0x8;
					}
					// Tiles 19 and 134 follow the same rule as tile 19 in level 1: 0x40 always,
					// plus 0x1000 when the cell above already has it.
					if (SafeAccessors.tileData()[n] == 19) {
						ValueAccessors.flagArray()[n] |= 0x40;
						if ((ValueAccessors.flagArray()[n
								- Display2.columns()] & 0x1000) == 4096) {
							ValueAccessors.flagArray()[n] |= 0x1000;
						}
					}
					if (SafeAccessors.tileData()[n] == 134) {
						ValueAccessors.flagArray()[n] |= 0x40;
						if ((ValueAccessors.flagArray()[n
								- Display2.columns()] & 0x1000) == 4096) {
							ValueAccessors.flagArray()[n] |= 0x1000;
						}
					}
					if (SafeAccessors.tileData()[n] == 35) {
						ValueAccessors.flagArray()[n] |= 0x800;
					}
					if (SafeAccessors.tileData()[n] == 7) {
						ValueAccessors.flagArray()[n] |= 0x400;
					}
					if ((SafeAccessors.tileData()[n] == 32)
							|| (SafeAccessors.tileData()[n] == 33)
							|| (SafeAccessors.tileData()[n] == 34)) {
						ValueAccessors.flagArray()[n] |= 0x100;
					}
					if ((SafeAccessors.tileData()[n] == 61)
							|| (SafeAccessors.tileData()[n] == 127)) {
						// Tile 61 ends up with 0x2, 0x4, 0x8 and 0x2000 set, because it appears in
						// four lists; unlike level 1, level 2 gives it no 0x1000.
						ValueAccessors.flagArray()[n] |= 0x2000;
					}
				}
				// Level-3 rules, which use the widest range of bits, up to 0x80000.
				if (i == 3) {
					if ((SafeAccessors.tileData()[n] == 12)
							|| (SafeAccessors.tileData()[n] == 51)
							|| (SafeAccessors.tileData()[n] == 88)
							|| (SafeAccessors.tileData()[n] == 116)
							|| (SafeAccessors.tileData()[n] == 128)) {
						MapRenderer.specialTile = SafeAccessors.tileData()[n] - 1;
					}
					// Tiles 109 and 110 are stored unchanged rather than minus one. These tests
					// run after the minus-one list for the same cell, but no tile is in both
					// lists.
					if ((SafeAccessors.tileData()[n] == 109)
							|| (SafeAccessors.tileData()[n] == 110)) {
						MapRenderer.specialTile = SafeAccessors.tileData()[n];
					}
					if ((SafeAccessors.tileData()[n] == 1)
							|| (SafeAccessors.tileData()[n] == 2)
							|| (SafeAccessors.tileData()[n] == 3)
							|| (SafeAccessors.tileData()[n] == 4)
							|| (SafeAccessors.tileData()[n] == 5)
							|| (SafeAccessors.tileData()[n] == 6)
							|| (SafeAccessors.tileData()[n] == 7)
							|| (SafeAccessors.tileData()[n] == 11)
							|| (SafeAccessors.tileData()[n] == 14)
							|| (SafeAccessors.tileData()[n] == 17)
							|| (SafeAccessors.tileData()[n] == 43)
							|| (SafeAccessors.tileData()[n] == 51)
							|| (SafeAccessors.tileData()[n] == 63)
							|| (SafeAccessors.tileData()[n] == 65)
							|| (SafeAccessors.tileData()[n] == 67)
							|| (SafeAccessors.tileData()[n] == 68)
							|| (SafeAccessors.tileData()[n] == 71)
							|| (SafeAccessors.tileData()[n] == 72)
							|| (SafeAccessors.tileData()[n] == 83)
							|| (SafeAccessors.tileData()[n] == 84)
							|| (SafeAccessors.tileData()[n] == 85)
							|| (SafeAccessors.tileData()[n] == 87)
							|| (SafeAccessors.tileData()[n] == 91)
							|| (SafeAccessors.tileData()[n] == 94)
							|| (SafeAccessors.tileData()[n] == 97)
							|| (SafeAccessors.tileData()[n] == 98)
							|| (SafeAccessors.tileData()[n] == 106)
							|| (SafeAccessors.tileData()[n] == 107)
							|| (SafeAccessors.tileData()[n] == 111)
							|| (SafeAccessors.tileData()[n] == 113)
							|| (SafeAccessors.tileData()[n] == 117)
							|| (SafeAccessors.tileData()[n] == 118)
							|| (SafeAccessors.tileData()[n] == 119)
							|| (SafeAccessors.tileData()[n] == 125)
							|| (SafeAccessors.tileData()[n] == 126)
							|| (SafeAccessors.tileData()[n] == 129)
							|| (SafeAccessors.tileData()[n] == 130)
							|| (SafeAccessors.tileData()[n] == 131)
							|| (SafeAccessors.tileData()[n] == 133)
							|| (SafeAccessors.tileData()[n] == 136)
							|| (SafeAccessors.tileData()[n] == 138)
							|| (SafeAccessors.tileData()[n] == 139)
							|| (SafeAccessors.tileData()[n] == 142)) {
						final int[] flagArray5 = ValueAccessors.flagArray();
						final int index = n;
						flagArray5[index] |= 0x2;
					}
					// Level 3 gives 0x1000 to its own tile list, which shares only 116 with the
					// special-tile list.
					if ((SafeAccessors.tileData()[n] == 124)
							|| (SafeAccessors.tileData()[n] == 116)
							|| (SafeAccessors.tileData()[n] == 123)
							|| (SafeAccessors.tileData()[n] == 44)
							|| (SafeAccessors.tileData()[n] == 12)
							|| (SafeAccessors.tileData()[n] == 15)
							|| (SafeAccessors.tileData()[n] == 16)
							|| (SafeAccessors.tileData()[n] == 45)
							|| (SafeAccessors.tileData()[n] == 10)
							|| (SafeAccessors.tileData()[n] == 9)) {
						ValueAccessors.flagArray()[n] |= 0x1000;
					}
					if (SafeAccessors.tileData()[n] == 23) {
						ValueAccessors.flagArray()[n] |= 0x20;
					}
					if (SafeAccessors.tileData()[n] == 24) {
						ValueAccessors.flagArray()[n] |= 0x80;
					}
					if ((SafeAccessors.tileData()[n] == 6)
							|| (SafeAccessors.tileData()[n] == 15)
							|| (SafeAccessors.tileData()[n] == 51)
							|| (SafeAccessors.tileData()[n] == 95)
							|| (SafeAccessors.tileData()[n] == 97)
							|| (SafeAccessors.tileData()[n] == 106)
							|| (SafeAccessors.tileData()[n] == 111)
							|| (SafeAccessors.tileData()[n] == 123)
							|| (SafeAccessors.tileData()[n] == 125)
							|| (SafeAccessors.tileData()[n] == 138)
							|| (SafeAccessors.tileData()[n] == 140)) {
						ValueAccessors.flagArray()[n] |= 0x4;
					}
					if ((SafeAccessors.tileData()[n] == 7)
							|| (SafeAccessors.tileData()[n] == 16)
							|| (SafeAccessors.tileData()[n] == 51)
							|| (SafeAccessors.tileData()[n] == 96)
							|| (SafeAccessors.tileData()[n] == 98)
							|| (SafeAccessors.tileData()[n] == 107)
							|| (SafeAccessors.tileData()[n] == 111)
							|| (SafeAccessors.tileData()[n] == 124)
							|| (SafeAccessors.tileData()[n] == 126)
							|| (SafeAccessors.tileData()[n] == 139)
							|| (SafeAccessors.tileData()[n] == 141)) {
						ValueAccessors.flagArray()[n] |= 0x8;
					}
					// Tile 25 plays the role that tile 19 has in levels 1 and 2: 0x40, plus 0x1000
					// from the cell one row up.
					if (SafeAccessors.tileData()[n] == 25) {
						ValueAccessors.flagArray()[n] |= 0x40;
						if ((ValueAccessors.flagArray()[n
								- Display2.columns()] & 0x1000) == 4096) {
							ValueAccessors.flagArray()[n] |= 0x1000;
						}
					}
					if (SafeAccessors.tileData()[n] == 34) {
						ValueAccessors.flagArray()[n] |= 0x800;
					}
					if (SafeAccessors.tileData()[n] == 17) {
						ValueAccessors.flagArray()[n] |= 0x400;
					}
					if ((SafeAccessors.tileData()[n] == 33)
							|| (SafeAccessors.tileData()[n] == 103)
							|| (SafeAccessors.tileData()[n] == 104)
							|| (SafeAccessors.tileData()[n] == 105)
							|| (SafeAccessors.tileData()[n] == 26)
							|| (SafeAccessors.tileData()[n] == 33)) {
						ValueAccessors.flagArray()[n] |= 0x100;
					}
					if ((SafeAccessors.tileData()[n] == 51)
							|| (SafeAccessors.tileData()[n] == 111)
							|| (SafeAccessors.tileData()[n] == 68)) {
						ValueAccessors.flagArray()[n] |= 0x2000;
					}
					// Tile 110 gets both 0x4000 here and 0x40000 below. Tile 143 gets both 0x4000
					// and 0x80000.
					if ((SafeAccessors.tileData()[n] == 82)
							|| (SafeAccessors.tileData()[n] == 110)
							|| (SafeAccessors.tileData()[n] == 143)) {
						ValueAccessors.flagArray()[n] |= 0x4000;
					}
					if (SafeAccessors.tileData()[n] == 113) {
						ValueAccessors.flagArray()[n] |= 0x10000;
					}
					if (SafeAccessors.tileData()[n] == 142) {
						ValueAccessors.flagArray()[n] |= 0x8000;
					}
					if ((SafeAccessors.tileData()[n] == 40)
							|| (SafeAccessors.tileData()[n] == 41)) {
						ValueAccessors.flagArray()[n] |= 0x20000;
					}
					if (SafeAccessors.tileData()[n] == 110) {
						ValueAccessors.flagArray()[n] |= 0x40000;
					}
					if (SafeAccessors.tileData()[n] == 143) {
						ValueAccessors.flagArray()[n] |= 0x80000;
					}
				}
			}
			// Size in pixels is the map in cells times cellSize times pixelScale; 20 columns at 16
			// pixels and scale 2 gives 640 wide. The drawing below goes through a Graphics2
			// wrapping the image made from sourceData, not through this image.
			MapRenderer.spriteImage = MapRenderer.createImage(Display2.columns()
					* ValueAccessors.cellSize()
					* ResourceAccess.pixelScale(), Display2.rows()
					* ValueAccessors.cellSize()
					* ResourceAccess.pixelScale());
			final Graphics2 graphics = new Graphics2(MapRenderer.toImage(SafeAccessors
					.sourceData()));
			ValueAccessors.initGraphics(graphics, 0);
			// Fills the whole map area at unscaled size (columns times cellSize by rows times
			// cellSize) before any tile is drawn, so empty cells keep this fill.
			ValueAccessors.fillCanvas(graphics, 0, 0, Display2.columns()
					* ValueAccessors.cellSize(), Display2.rows()
					* ValueAccessors.cellSize());
			// Outer loop over columns, inner over rows; each cell is read at j + k*columns, the
			// same row-major index used by the flag pass.
			for (int j = 0; j < Display2.columns(); ++j) {
				for (int k = 0; k < Display2.rows(); ++k) {
					// Stored tile numbers start at 1 and 0 means an empty cell, so subtracting one
					// gives -1 for empty cells, which are skipped.
					final int tile = -1 + SafeAccessors.tileData()[j
							+ k * Display2.columns()];
					if (tile != -1) {
						// The sheet offset is the zero-based tile times cellSize; stored tile 5
						// becomes tile 4, so with 16-pixel cells the offset is 64. The destination
						// is the cell's column and row times cellSize.
						MapRenderer.drawTileCell(graphics, MapRenderer.tileSheet(), 0, tile
								* ValueAccessors.cellSize(),
								ValueAccessors.cellSize(),
								ValueAccessors.cellSize(), 0, j
										* ValueAccessors.cellSize(), k
										* ValueAccessors.cellSize(), 0);
					}
				}
			}
			// The queue additions below happen only when SafeAccessors reports no lock. The two id
			// groups do not overlap, so at most one item is queued.
			if (!SafeAccessors.isLocked()) {
				// Matches ids 4 and below, 16 to 18, 24 to 27, 70 to 75, and the single ids
				// listed.
				if ((ResourceAccess.currentId() == 0)
						|| (ResourceAccess.currentId() <= 4)
						|| ((ResourceAccess.currentId() >= 16)
								&& (ResourceAccess.currentId() <= 18))
						|| ((ResourceAccess.currentId() >= 24)
								&& (ResourceAccess.currentId() <= 27))
						|| (ResourceAccess.currentId() == 22)
						|| (ResourceAccess.currentId() == 33)
						|| (ResourceAccess.currentId() == 34)
						|| (ResourceAccess.currentId() == 38)
						|| (ResourceAccess.currentId() == 57)
						|| (ResourceAccess.currentId() == 58)
						|| (ResourceAccess.currentId() == 60)
						|| (ResourceAccess.currentId() == 68)
						|| ((ResourceAccess.currentId() >= 70)
								&& (ResourceAccess.currentId() <= 75))
						|| (ResourceAccess.currentId() == 81)) {
					// Queues an item of kind 1 with the fixed value 10.
					SafeAccessors.addToQueue(SafeAccessors.pendingQueue(),
							new ItemField((byte) 1, 10));
				}
				// Matches ids 39 to 44, 46 to 48, 56 and 62 to 65.
				if (((ResourceAccess.currentId() >= 39) && (ResourceAccess
						.currentId() <= 44))
						|| ((ResourceAccess.currentId() >= 46) && (ResourceAccess
								.currentId() <= 48))
						|| (ResourceAccess.currentId() == 56)
						|| ((ResourceAccess.currentId() >= 62) && (ResourceAccess
								.currentId() <= 65))) {
					// Queues an item of kind 3 whose value is drawn by CodecUtil.randomBetween
					// between 150 and 200.
					SafeAccessors.addToQueue(SafeAccessors.pendingQueue(),
							new ItemField((byte) 3, CodecUtil.randomBetween(150,
									200)));
					return;
				}
			}
		} catch (final Exception ex) {
			// The logged message comes from decodeText on the text table, with three arguments
			// made by XORing constants with keyPart of the offset, length and display seeds.
			final PrintStream stream = ResourceAccess.logStream();
			final short[] table = MapRenderer.textTable();
			final int key = MapRenderer.keyPart(Display2.seedValue());
			Display2.printLine(stream, MapRenderer.decodeText(table,
					0x1AC540 ^ MapRenderer.keyPart(ValueAccessors.offsetSeed()),
					0x1AA72F ^ MapRenderer.keyPart(ValueAccessors.lengthSeed()),
					0x1ACC36 ^ key));
			// After the message, the exception itself is passed on to logFailure. The midlet is
			// then fetched, the canvas's running flag cleared and Lists flushed before exitGame is
			// called with that midlet.
			ValueAccessors.logFailure(ex);
			final GameMidlet midlet = ResourceAccess.activeMidlet();
			GameCanvas.running = false;
			Lists.flush();
			MapRenderer.exitGame(midlet);
		}
	}

}
