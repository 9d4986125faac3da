/*
 * Turns the current level's tile values into per-cell property bits, then paints the whole level
 * onto one pre-rendered background image. buildTileMap first walks every cell of
 * FieldAccessors.mapData() in index order and ORs bits into the matching slot of
 * StringCrypt.flagArray(), using the rule set that dataIndex selects; some tile values are also
 * recorded in mode. It then draws each non-zero tile and, unless the entry list is full, adds one
 * starting entry chosen by Config.tileType(). Both arrays must hold at least mapColumns * mapRows
 * cells. An exception in either phase prints a message, logs it, stops GameCanvas, clears state
 * and exits the game.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameMidlet;
import app.main2.StringDecoder;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

public final class BoardRenderer {
	/**
	 * Set while scanning from a few marker tile values per level family; because cells are scanned
	 * in increasing index, the last matching cell in the map decides the final value.
	 */
	private static int mode;
	public static int layoutProgress;
	/**
	 * Assigned in the drawing phase, sized in blocks times Config.pixelScale() rather than in
	 * tileSize units.
	 */
	public static Image background;
	/**
	 * Pixel extent of the map in tileSize units, e.g. 20 columns with a tileSize of 16 gives 320.
	 */
	public static int mapWidth;
	public static int mapHeight;
	private static int controlPhase;

	/**
	 * dataIndex picks the tile-value rule set: 1, 2, 3 and 4 each have their own branch, and any
	 * other value applies only the Config.table() check. Flags are only ever ORed in, so bits
	 * already in flagArray before the call are kept.
	 */
	public static void buildTileMap(int dataIndex) {
		// Set before the scan so the dimensions are published even if the scan later aborts.
		mapHeight = StringDecoder.mapRows() * StringCrypt.tileSize();
		mapWidth = StringDecoder.mapColumns() * StringCrypt.tileSize();
		// i = 行列总数 (有可能是单排)
		for (int i = 0; i < StringDecoder.mapColumns() * StringDecoder.mapRows(); i++) {
			// The try sits inside the loop, but the catch returns, so the first failing cell ends
			// the whole build rather than skipping that cell.
			try {
				// == 处理 地图块 ==
				{
					// 图例集
					if (Config.table() != null && StaticAccessors.lookup(Config.table(), ConstantAccessors.keyFor(i)) != null) {
						// This check runs for every dataIndex and needs both a non-null table and
						// a non-null entry for this cell's key.
						StringCrypt.flagArray()[i] |= 2;
					}
					// 按关卡类型标记地图块属性位
					if (dataIndex == 4) {
						// Family 4 sets bit 2 on its listed values; tiles 9 and 10 also get bit 4
						// or 8 below, and 13 and 14 also get 1024, so one cell can carry several
						// bits.
						if (FieldAccessors.mapData()[i] == 1 || FieldAccessors.mapData()[i] == 2
								|| FieldAccessors.mapData()[i] == 3 || FieldAccessors.mapData()[i] == 4
								|| FieldAccessors.mapData()[i] == 5 || FieldAccessors.mapData()[i] == 6
								|| FieldAccessors.mapData()[i] == 9 || FieldAccessors.mapData()[i] == 10
								|| FieldAccessors.mapData()[i] == 79 || FieldAccessors.mapData()[i] == 80
								|| FieldAccessors.mapData()[i] == 13 || FieldAccessors.mapData()[i] == 14
								|| FieldAccessors.mapData()[i] == 43 || FieldAccessors.mapData()[i] == 44
								|| FieldAccessors.mapData()[i] == 45 || FieldAccessors.mapData()[i] == 50)
							StringCrypt.flagArray()[i] |= 2;
						if (FieldAccessors.mapData()[i] == 9 || FieldAccessors.mapData()[i] == 11)
							StringCrypt.flagArray()[i] |= 4;
						if (FieldAccessors.mapData()[i] == 10 || FieldAccessors.mapData()[i] == 12)
							StringCrypt.flagArray()[i] |= 8;
						if (FieldAccessors.mapData()[i] == 13 || FieldAccessors.mapData()[i] == 14)
							StringCrypt.flagArray()[i] |= 1024;
						// The braces here and the single-statement ifs elsewhere behave the same;
						// every test in a branch is independent, so there is no else chain and
						// order does not change the result.
						if (FieldAccessors.mapData()[i] == 76 || FieldAccessors.mapData()[i] == 77) {
							StringCrypt.flagArray()[i] |= 64;
						}
						if (FieldAccessors.mapData()[i] == 78)
							StringCrypt.flagArray()[i] |= 0x1000;
					}
					if (dataIndex == 1) {
						// Stores the value minus one, so a tile of 22 sets mode to 21.
						if (FieldAccessors.mapData()[i] == 22) {
							mode = FieldAccessors.mapData()[i] - 1;
						}
						// Several values appear in more than one of the lists below, e.g. 61
						// receives bits 2, 0x1000, 4 and 8 in this branch.
						if (FieldAccessors.mapData()[i] == 1 || FieldAccessors.mapData()[i] == 2
								|| FieldAccessors.mapData()[i] == 3 || FieldAccessors.mapData()[i] == 4
								|| FieldAccessors.mapData()[i] == 5 || FieldAccessors.mapData()[i] == 6
								|| FieldAccessors.mapData()[i] == 7 || FieldAccessors.mapData()[i] == 36
								|| FieldAccessors.mapData()[i] == 37 || FieldAccessors.mapData()[i] == 54
								|| FieldAccessors.mapData()[i] == 91 || FieldAccessors.mapData()[i] == 92
								|| FieldAccessors.mapData()[i] == 93 || FieldAccessors.mapData()[i] == 94
								|| FieldAccessors.mapData()[i] == 73 || FieldAccessors.mapData()[i] == 74
								|| FieldAccessors.mapData()[i] == 97 || FieldAccessors.mapData()[i] == 98
								|| FieldAccessors.mapData()[i] == 116 || FieldAccessors.mapData()[i] == 117
								|| FieldAccessors.mapData()[i] == 118 || FieldAccessors.mapData()[i] == 120
								|| FieldAccessors.mapData()[i] == 61)
							StringCrypt.flagArray()[i] |= 2;
						if (FieldAccessors.mapData()[i] == 2 || FieldAccessors.mapData()[i] == 3
								|| FieldAccessors.mapData()[i] == 4 || FieldAccessors.mapData()[i] == 5
								|| FieldAccessors.mapData()[i] == 6 || FieldAccessors.mapData()[i] == 20
								|| FieldAccessors.mapData()[i] == 21 || FieldAccessors.mapData()[i] == 22
								|| FieldAccessors.mapData()[i] == 23 || FieldAccessors.mapData()[i] == 36
								|| FieldAccessors.mapData()[i] == 37 || FieldAccessors.mapData()[i] == 38
								|| FieldAccessors.mapData()[i] == 39 || FieldAccessors.mapData()[i] == 61)
							StringCrypt.flagArray()[i] |= 0x1000;
						if (FieldAccessors.mapData()[i] == 8 || FieldAccessors.mapData()[i] == 9
								|| FieldAccessors.mapData()[i] == 10 || FieldAccessors.mapData()[i] == 12
								|| FieldAccessors.mapData()[i] == 13 || FieldAccessors.mapData()[i] == 14
								|| FieldAccessors.mapData()[i] == 30)
							StringCrypt.flagArray()[i] |= 16;
						if (FieldAccessors.mapData()[i] == 17)
							StringCrypt.flagArray()[i] |= 32;
						if (FieldAccessors.mapData()[i] == 18)
							StringCrypt.flagArray()[i] |= 128;
						if (FieldAccessors.mapData()[i] == 37 || FieldAccessors.mapData()[i] == 38
						|| FieldAccessors.mapData()[i] == 61)
							StringCrypt.flagArray()[i] |= 4;
						if (FieldAccessors.mapData()[i] == 36 || FieldAccessors.mapData()[i] == 39
						|| FieldAccessors.mapData()[i] == 61)
							StringCrypt.flagArray()[i] |= 8;
						// 上方格子带 0x1000 时一并继承
						if (FieldAccessors.mapData()[i] == 19) {
							StringCrypt.flagArray()[i] |= 64;
							if ((StringCrypt.flagArray()[i - StringDecoder.mapColumns()] & 0x1000) == 4096)
								StringCrypt.flagArray()[i] |= 4096;
						}
						if (FieldAccessors.mapData()[i] == 35)
							StringCrypt.flagArray()[i] |= 2048;
						if (FieldAccessors.mapData()[i] == 7)
							StringCrypt.flagArray()[i] |= 1024;
						if (FieldAccessors.mapData()[i] == 32 || FieldAccessors.mapData()[i] == 33
								|| FieldAccessors.mapData()[i] == 34)
							StringCrypt.flagArray()[i] |= 256;
					}
					if (dataIndex == 2) {
						// Any of three marker values sets mode to the value minus one, e.g. 103
						// gives 102.
						if (FieldAccessors.mapData()[i] == 22 || FieldAccessors.mapData()[i] == 103
								|| FieldAccessors.mapData()[i] == 111)
							mode = FieldAccessors.mapData()[i] - 1;
						if (FieldAccessors.mapData()[i] == 1 || FieldAccessors.mapData()[i] == 2
								|| FieldAccessors.mapData()[i] == 3 || FieldAccessors.mapData()[i] == 4
								|| FieldAccessors.mapData()[i] == 5 || FieldAccessors.mapData()[i] == 6
								|| FieldAccessors.mapData()[i] == 7 || FieldAccessors.mapData()[i] == 36
								|| FieldAccessors.mapData()[i] == 37 || FieldAccessors.mapData()[i] == 54
								|| FieldAccessors.mapData()[i] == 61 || FieldAccessors.mapData()[i] == 73
								|| FieldAccessors.mapData()[i] == 76 || FieldAccessors.mapData()[i] == 77
								|| FieldAccessors.mapData()[i] == 78 || FieldAccessors.mapData()[i] == 79
								|| FieldAccessors.mapData()[i] == 82 || FieldAccessors.mapData()[i] == 83
								|| FieldAccessors.mapData()[i] == 98 || FieldAccessors.mapData()[i] == 99
								|| FieldAccessors.mapData()[i] == 100 || FieldAccessors.mapData()[i] == 102
								|| FieldAccessors.mapData()[i] == 103 || FieldAccessors.mapData()[i] == 108
								|| FieldAccessors.mapData()[i] == 109 || FieldAccessors.mapData()[i] == 110
								|| FieldAccessors.mapData()[i] == 112 || FieldAccessors.mapData()[i] == 113
								|| FieldAccessors.mapData()[i] == 116 || FieldAccessors.mapData()[i] == 117
								|| FieldAccessors.mapData()[i] == 125 || FieldAccessors.mapData()[i] == 126
								|| FieldAccessors.mapData()[i] == 127
								|| FieldAccessors.mapData()[i] == 129
								|| FieldAccessors.mapData()[i] == 130)
							StringCrypt.flagArray()[i] |= 2;
						if (FieldAccessors.mapData()[i] == 1 || FieldAccessors.mapData()[i] == 3
								|| FieldAccessors.mapData()[i] == 4
								|| FieldAccessors.mapData()[i] == 5 || FieldAccessors.mapData()[i] == 6
								|| FieldAccessors.mapData()[i] == 20 || FieldAccessors.mapData()[i] == 21
								|| FieldAccessors.mapData()[i] == 22 || FieldAccessors.mapData()[i] == 23
								|| FieldAccessors.mapData()[i] == 36 || FieldAccessors.mapData()[i] == 37
								|| FieldAccessors.mapData()[i] == 38 || FieldAccessors.mapData()[i] == 39
								|| FieldAccessors.mapData()[i] == 55 || FieldAccessors.mapData()[i] == 109
								|| FieldAccessors.mapData()[i] == 111 || FieldAccessors.mapData()[i] == 112
								|| FieldAccessors.mapData()[i] == 113 || FieldAccessors.mapData()[i] == 114
								|| FieldAccessors.mapData()[i] == 115 || FieldAccessors.mapData()[i] == 116
								|| FieldAccessors.mapData()[i] == 127
								|| FieldAccessors.mapData()[i] == 129
								|| FieldAccessors.mapData()[i] == 130)
							StringCrypt.flagArray()[i] |= 4096;
						if (FieldAccessors.mapData()[i] == 8 || FieldAccessors.mapData()[i] == 9
								|| FieldAccessors.mapData()[i] == 10 || FieldAccessors.mapData()[i] == 12
								|| FieldAccessors.mapData()[i] == 13 || FieldAccessors.mapData()[i] == 14
								|| FieldAccessors.mapData()[i] == 30 || FieldAccessors.mapData()[i] == 135)
							StringCrypt.flagArray()[i] |= 16;
						if (FieldAccessors.mapData()[i] == 17)
							StringCrypt.flagArray()[i] |= 32;
						if (FieldAccessors.mapData()[i] == 18)
							StringCrypt.flagArray()[i] |= 128;
						if (FieldAccessors.mapData()[i] == 37 || FieldAccessors.mapData()[i] == 38
						|| FieldAccessors.mapData()[i] == 61
						|| FieldAccessors.mapData()[i] == 127
						|| FieldAccessors.mapData()[i] == 130
						|| FieldAccessors.mapData()[i] == 131
						)
							StringCrypt.flagArray()[i] |= 4;
						if (FieldAccessors.mapData()[i] == 36 || FieldAccessors.mapData()[i] == 39
						|| FieldAccessors.mapData()[i] == 61
						|| FieldAccessors.mapData()[i] == 127
						|| FieldAccessors.mapData()[i] == 129
						|| FieldAccessors.mapData()[i] == 132
						)
							StringCrypt.flagArray()[i] |= 8;
						// Tiles 19 and 134 get identical treatment: bit 64 plus the inherited
						// 0x1000 from the cell above, under the same top-row precondition.
						if (FieldAccessors.mapData()[i] == 19) {
							StringCrypt.flagArray()[i] |= 64;
							if ((StringCrypt.flagArray()[i - StringDecoder.mapColumns()] & 0x1000) == 4096)
								StringCrypt.flagArray()[i] |= 4096;
						}
						if (FieldAccessors.mapData()[i] == 134) {
							StringCrypt.flagArray()[i] |= 64;
							if ((StringCrypt.flagArray()[i - StringDecoder.mapColumns()] & 0x1000) == 4096)
								StringCrypt.flagArray()[i] |= 4096;
						}
						if (FieldAccessors.mapData()[i] == 35)
							StringCrypt.flagArray()[i] |= 2048;
						if (FieldAccessors.mapData()[i] == 7)
							StringCrypt.flagArray()[i] |= 1024;
						if (FieldAccessors.mapData()[i] == 32 || FieldAccessors.mapData()[i] == 33
								|| FieldAccessors.mapData()[i] == 34)
							StringCrypt.flagArray()[i] |= 256;
						// Bit 8192 appears only in families 2 and 3.
						if (FieldAccessors.mapData()[i] == 61 || FieldAccessors.mapData()[i] == 127)
							StringCrypt.flagArray()[i] |= 8192;
					}
					// Family 3 uses its own numbering: the bits 32, 128, 64, 2048 and 1024 come
					// from tiles 23, 24, 25, 34 and 17 here, not from the values used in families
					// 1 and 2.
					if (dataIndex == 3) {
						// These values store the value minus one, e.g. 51 gives 50.
						if (FieldAccessors.mapData()[i] == 12 || FieldAccessors.mapData()[i] == 51
								|| FieldAccessors.mapData()[i] == 88 || FieldAccessors.mapData()[i] == 116
								|| FieldAccessors.mapData()[i] == 128) {
							mode = FieldAccessors.mapData()[i] - 1;
						}
						// Unlike the other markers, 109 and 110 are stored unchanged, so tile 110
						// sets mode to 110.
						if (FieldAccessors.mapData()[i] == 109 || FieldAccessors.mapData()[i] == 110){
							mode = FieldAccessors.mapData()[i];
						}
						if (FieldAccessors.mapData()[i] == 1 || FieldAccessors.mapData()[i] == 2
								|| FieldAccessors.mapData()[i] == 3 || FieldAccessors.mapData()[i] == 4
								|| FieldAccessors.mapData()[i] == 5 || FieldAccessors.mapData()[i] == 6
								|| FieldAccessors.mapData()[i] == 7 || FieldAccessors.mapData()[i] == 11
								|| FieldAccessors.mapData()[i] == 14 || FieldAccessors.mapData()[i] == 17
								|| FieldAccessors.mapData()[i] == 43 || FieldAccessors.mapData()[i] == 51
								|| FieldAccessors.mapData()[i] == 63 || FieldAccessors.mapData()[i] == 65
								|| FieldAccessors.mapData()[i] == 67 || FieldAccessors.mapData()[i] == 68
								|| FieldAccessors.mapData()[i] == 71 || FieldAccessors.mapData()[i] == 72
								|| FieldAccessors.mapData()[i] == 83 || FieldAccessors.mapData()[i] == 84
								|| FieldAccessors.mapData()[i] == 85 || FieldAccessors.mapData()[i] == 87
								|| FieldAccessors.mapData()[i] == 91 || FieldAccessors.mapData()[i] == 94
								|| FieldAccessors.mapData()[i] == 97 || FieldAccessors.mapData()[i] == 98
								|| FieldAccessors.mapData()[i] == 106 || FieldAccessors.mapData()[i] == 107
								|| FieldAccessors.mapData()[i] == 111 || FieldAccessors.mapData()[i] == 113
								|| FieldAccessors.mapData()[i] == 117 || FieldAccessors.mapData()[i] == 118
								|| FieldAccessors.mapData()[i] == 119 || FieldAccessors.mapData()[i] == 125
								|| FieldAccessors.mapData()[i] == 126 || FieldAccessors.mapData()[i] == 129
								|| FieldAccessors.mapData()[i] == 130 || FieldAccessors.mapData()[i] == 131
								|| FieldAccessors.mapData()[i] == 133 || FieldAccessors.mapData()[i] == 136
								|| FieldAccessors.mapData()[i] == 138 || FieldAccessors.mapData()[i] == 139
								|| FieldAccessors.mapData()[i] == 142)
							StringCrypt.flagArray()[i] |= 2;
						if (FieldAccessors.mapData()[i] == 124 || FieldAccessors.mapData()[i] == 116
								|| FieldAccessors.mapData()[i] == 123 || FieldAccessors.mapData()[i] == 44
								|| FieldAccessors.mapData()[i] == 12 || FieldAccessors.mapData()[i] == 15
								|| FieldAccessors.mapData()[i] == 16 || FieldAccessors.mapData()[i] == 45
								|| FieldAccessors.mapData()[i] == 10 || FieldAccessors.mapData()[i] == 9)
							StringCrypt.flagArray()[i] |= 4096;
						if (FieldAccessors.mapData()[i] == 23)
							StringCrypt.flagArray()[i] |= 32;
						if (FieldAccessors.mapData()[i] == 24)
							StringCrypt.flagArray()[i] |= 128;
						if (FieldAccessors.mapData()[i] == 6 || FieldAccessors.mapData()[i] == 15
								|| FieldAccessors.mapData()[i] == 51 || FieldAccessors.mapData()[i] == 95
								|| FieldAccessors.mapData()[i] == 97 || FieldAccessors.mapData()[i] == 106
								|| FieldAccessors.mapData()[i] == 111 || FieldAccessors.mapData()[i] == 123
								|| FieldAccessors.mapData()[i] == 125 || FieldAccessors.mapData()[i] == 138
								|| FieldAccessors.mapData()[i] == 140)
							StringCrypt.flagArray()[i] |= 4;
						if (FieldAccessors.mapData()[i] == 7 || FieldAccessors.mapData()[i] == 16
								|| FieldAccessors.mapData()[i] == 51 || FieldAccessors.mapData()[i] == 96
								|| FieldAccessors.mapData()[i] == 98 || FieldAccessors.mapData()[i] == 107
								|| FieldAccessors.mapData()[i] == 111 || FieldAccessors.mapData()[i] == 124
								|| FieldAccessors.mapData()[i] == 126 || FieldAccessors.mapData()[i] == 139
								|| FieldAccessors.mapData()[i] == 141)
							StringCrypt.flagArray()[i] |= 8;
						// Same upward 0x1000 inheritance as tile 19 in families 1 and 2, keyed on
						// tile 25 here.
						if (FieldAccessors.mapData()[i] == 25) {
							StringCrypt.flagArray()[i] |= 64;
							if ((StringCrypt.flagArray()[i - StringDecoder.mapColumns()] & 0x1000) == 4096)
								StringCrypt.flagArray()[i] |= 4096;
						}
						if (FieldAccessors.mapData()[i] == 34)
							StringCrypt.flagArray()[i] |= 2048;
						if (FieldAccessors.mapData()[i] == 17)
							StringCrypt.flagArray()[i] |= 1024;
						if (FieldAccessors.mapData()[i] == 33 || FieldAccessors.mapData()[i] == 103
								|| FieldAccessors.mapData()[i] == 104 || FieldAccessors.mapData()[i] == 105
								|| FieldAccessors.mapData()[i] == 26 || FieldAccessors.mapData()[i] == 33)
							StringCrypt.flagArray()[i] |= 256;
						if (FieldAccessors.mapData()[i] == 51 || FieldAccessors.mapData()[i] == 111
								|| FieldAccessors.mapData()[i] == 68)
							StringCrypt.flagArray()[i] |= 8192;
						// Bits from 16384 upward are set only in family 3; tile 110 gets both
						// 16384 and 262144, and tile 143 gets both 16384 and 524288.
						if (FieldAccessors.mapData()[i] == 82 || FieldAccessors.mapData()[i] == 110
								|| FieldAccessors.mapData()[i] == 143)
							StringCrypt.flagArray()[i] |= 16384;
						if (FieldAccessors.mapData()[i] == 113) {
							StringCrypt.flagArray()[i] |= 65536;
						}
						if (FieldAccessors.mapData()[i] == 142) {
							StringCrypt.flagArray()[i] |= 32768;
						}
						if (FieldAccessors.mapData()[i] == 40 || FieldAccessors.mapData()[i] == 41) {
							StringCrypt.flagArray()[i] |= 131072;
						}
						if (FieldAccessors.mapData()[i] == 110) {
							StringCrypt.flagArray()[i] |= 262144;
						}
						if (FieldAccessors.mapData()[i] == 143) {
							StringCrypt.flagArray()[i] |= 524288;
						}
					}
				}
				// == 处理 完成 ==
			} catch (Exception e) {
				// The message text is produced at runtime from the encoded table and three keys,
				// each built by XORing a constant with an unmasked base value.
				PrintStream stream = Config.errorStream();
				short[] encoded = stringTable();
				int offset = unmask(StringDecoder.codeOffset());
				StringDecoder.printLine(stream, decode(encoded,
						0x1ac540 ^ unmask(StringCrypt.resultBase()),
						0x1aa72f ^ unmask(StringCrypt.errorBase()),
						0x1acc36 ^ offset
				));
				// The exception is logged after the message line so both reach the output in that
				// order.
				StringCrypt.logError(e);
				GameMidlet midlet = Config.midlet();
				// Clearing the running flag before state is cleared and the game exits.
				GameCanvas.running = false;
				ConstantAccessors.clearState();//清空资源
				exitGame(midlet);
				// Returning here skips the drawing phase, so background stays as it was before the
				// call.
				return;
			}
		}

		// Second phase: runs only once every cell has been scanned without error.
		try {
			// Size is columns and rows times blockSize times the pixel scale, e.g. 20 × 16 × 2 =
			// 640 pixels wide.
			background = mapCreate(StringDecoder.mapColumns() * StringCrypt.blockSize() * Config.pixelScale(),
					StringDecoder.mapRows() * StringCrypt.blockSize() * Config.pixelScale());
			Graphics2 g = new Graphics2(loadTile(FieldAccessors.tileSheetId()));

			// The area is filled with black first, so cells skipped below show that colour.
			StringCrypt.fillBackground(g, 0x000000);
			// The clip covers columns and rows times blockSize, without the pixel scale used for
			// the image size.
			StringCrypt.clipRegion(g, 0, 0, StringDecoder.mapColumns() * StringCrypt.blockSize(),
					StringDecoder.mapRows() * StringCrypt.blockSize());
			// Columns run outermost and rows inside; drawing order does not matter because tiles
			// do not overlap.
			for (int col = 0; col < StringDecoder.mapColumns(); col++) {
				for (int row = 0; row < StringDecoder.mapRows(); row++) {
					// Index is column plus row times the column count, the same layout the scan
					// used; subtracting one makes stored values start at zero.
					int index = FieldAccessors.mapData()[col + (row * StringDecoder.mapColumns())] - 1;
					// A stored value of 0 becomes -1 and marks an empty cell with nothing drawn.
					if (index == -1) {
						continue;
					}
					// The source offset is the zero-based tile index times blockSize, e.g. a
					// stored 5 reads at 4 × blockSize, and the destination is the cell's column
					// and row times blockSize.
					drawRegion(g, tileImage(), 0, index * StringCrypt.blockSize(),
							StringCrypt.blockSize(), StringCrypt.blockSize(), 0,
							col * StringCrypt.blockSize(), row * StringCrypt.blockSize(), 0);
				}
			}
			// 按地图类型添加初始条目
			if (!FieldAccessors.isFull()) {
				// Covers every type up to 4 and the listed ranges; these types get an entry of
				// kind 1 with a fixed value of 10.
				if (Config.tileType() == 0 || Config.tileType() <= 4
					|| (Config.tileType() >= 16 && Config.tileType() <= 18)
					|| (Config.tileType() >= 24 && Config.tileType() <= 27) || Config.tileType() == 22
					|| Config.tileType() == 33 || Config.tileType() == 34 || Config.tileType() == 38
					|| Config.tileType() == 57 || Config.tileType() == 58 || Config.tileType() == 60
					|| Config.tileType() == 68 || (Config.tileType() >= 70 && Config.tileType() <= 75)
					|| Config.tileType() == 81) {
						FieldAccessors.addEntry(FieldAccessors.entries(), new Entry((byte) 1,10));
					}
				// These types get an entry of kind 3 whose value is drawn by randomBetween(150,
				// 200) each time the map is built.
				if ((Config.tileType() >= 39 && Config.tileType() <= 44)
					|| (Config.tileType() >= 46 && Config.tileType() <= 48) || Config.tileType() == 56
					|| (Config.tileType() >= 62 && Config.tileType() <= 65)) {
					FieldAccessors.addEntry(FieldAccessors.entries(), new Entry((byte) 3, StaticAccessors.randomBetween(150, 200)));
				}
			}
		} catch (Exception e2) {
			// Same shutdown sequence as the scan phase; it is the last statement, so no return is
			// needed.
			PrintStream stream = Config.errorStream();
			short[] encoded = stringTable();
			int offset = unmask(StringDecoder.codeOffset());
			StringDecoder.printLine(stream, decode(encoded,
					0x1ac540 ^ unmask(StringCrypt.resultBase()),
					0x1aa72f ^ unmask(StringCrypt.errorBase()),
					0x1acc36 ^ offset
			));
			StringCrypt.logError(e2);
			GameMidlet midlet = Config.midlet();
			GameCanvas.running = false;
			ConstantAccessors.clearState();//清空资源
			exitGame(midlet);
		}
	}
}
