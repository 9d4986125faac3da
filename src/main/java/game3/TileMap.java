package game3;

import app.main3.Geometry;
import app.main3.GameMidlet;
import app.main3.GameState;
import app.main3.Resources;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

/** Tile map flags and its rendered background. */
public final class TileMap {

   private static int pendingCount;
   public static int level;
   private static int lastCode;
   public static int mainIndex;
   public static int keyState;
   public static Image background;

   /**
    * Builds per-cell flag bits from the tile codes of the given tilemap, then renders the whole
    * map into background. Any exception during either step stops the loop, resets resources and
    * resumes the midlet rather than propagating. Flags are only ever ORed in, so the caller must
    * clear them beforehand if stale bits matter.
    */
   public static void buildTileFlags(int tilemap) {
      // keyState holds the map height and level holds the map width, both in cell-size units. For
      // example, 12 rows at a cell size of 16 gives keyState = 192.
      keyState = Geometry.getRows() * Constants.getCellSize();
      level = Geometry.getColumns() * Constants.getCellSize();
      int cell = 0;

      try {

         // Cells are numbered row-major, with index = row * columns + column. The flag array and
         // the tile-code array must both hold at least columns * rows entries.
         for(; cell < Geometry.getColumns() * Geometry.getRows(); ++cell) {
            // A cell is marked with bit 2 whenever its resource is found in the level data,
            // whatever the tilemap value. The map-specific rules below only OR further bits in, so
            // no bit set here is ever cleared.
            if (ConfigAccess.getLevelData() != null && Guard.lookup(ConfigAccess.getLevelData(), Resources.getResource(cell)) != null) {
               Constants.getFlags()[cell] |= 2;
            }

            // Each tilemap value selects its own table mapping tile codes to flag bits. A value
            // other than 1 to 4 leaves only the level-data bit from above.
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
                  // This inner test can never pass, because the enclosing branch admits only codes
                  // 76 and 77.
                  if (GameState.getTileCodes()[cell] == 78) {
                     Constants.getFlags()[cell] |= 4096;
                  }
               }
            }

            if (tilemap == 1) {
               if (GameState.getTileCodes()[cell] == 22) {
                  // lastCode records one less than the trigger code it saw. If several trigger
                  // tiles are present, the one with the highest cell index wins.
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
                  // Reads the flags of the cell one row up, so a code-19 tile inherits bit 4096
                  // from the tile above it. This works only because cells are visited in ascending
                  // index order, so the upper cell is already flagged. A code-19 tile in the top
                  // row would index below zero and throw, which lands in the catch block.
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
                  // For codes 22, 103 and 111 this stores 21, 102 and 110 respectively. A later
                  // match in the scan overwrites an earlier one.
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
                  // Same upward inheritance of bit 4096 as in map 1. It depends on the row above
                  // having been processed first.
                  if ((Constants.getFlags()[cell - Geometry.getColumns()] & 4096) == 4096) {
                     Constants.getFlags()[cell] |= 4096;
                  }
               }

               if (GameState.getTileCodes()[cell] == 134) {
                  Constants.getFlags()[cell] |= 64;
                  // Code 134 gets the same treatment as code 19: bit 64, plus bit 4096 when the
                  // cell above already has it.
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
                  // Here lastCode is again the matching code minus one. Codes 109 and 110 below
                  // store the code itself instead.
                  lastCode = GameState.getTileCodes()[cell] - 1;
               }

               if (GameState.getTileCodes()[cell] == 109 || GameState.getTileCodes()[cell] == 110) {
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
                  // In map 3 the inheriting code is 25 rather than 19. The same top-row and
                  // visiting-order rules apply.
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

               // Code 33 appears twice in this test, which has no effect on the result.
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
                  // The character literal evaluates to 32768 (bit 15), which fills the gap between
                  // bits 16384 and 65536.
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

         // The background image is scaled by the configured factor, but tiles are drawn at
         // tile-size coordinates. For example, 10 columns of 16-pixel tiles at scale 2 gives a
         // width of 320.
         background = createImage(Geometry.getColumns() * Constants.getTileSize() * ConfigAccess.getScale(), Geometry.getRows() * Constants.getTileSize() * ConfigAccess.getScale());
         Painter painter = new Painter(loadImage(GameState.getStateId()));
         // The whole background is cleared before any tiles are drawn, so cells with code 0 show
         // the fill and not leftover content.
         Constants.fillBackground(painter, 0);
         Constants.fillRect(painter, 0, 0, Geometry.getColumns() * Constants.getTileSize(), Geometry.getRows() * Constants.getTileSize());

         // Draw every non-empty tile of the map onto the background.
         for (int column = 0; column < Geometry.getColumns(); ++column) {
            for (int row = 0; row < Geometry.getRows(); ++row) {
               // Tile codes are 1-based, and code 0 means an empty cell. Code c is taken from the
               // sheet at y offset (c - 1) * tileSize, so code 3 at a tile size of 16 starts at y
               // = 32.
               int tile = GameState.getTileCodes()[Geometry.getColumns() * row + column] - 1;
               if (tile != -1) {
                  drawRegion(painter, getTileSheet(), 0, tile * Constants.getTileSize(), Constants.getTileSize(), Constants.getTileSize(), 0, Constants.getTileSize() * column, Constants.getTileSize() * row, 0);
               }
            }
         }

         // Enemy groups are queued only when the game state is not done. The first group type is
         // always queued with the fixed value 10.
         if (!GameState.isDone()) {
            // Because the first tests already accept every type of 4 or lower, only the later
            // ranges and single values add anything. Type 0 is covered by the second test as well.
            if (ConfigAccess.getTileType() == 0 || ConfigAccess.getTileType() <= 4 || ConfigAccess.getTileType() >= 16 && ConfigAccess.getTileType() <= 18 || ConfigAccess.getTileType() >= 24 && ConfigAccess.getTileType() <= 27 || ConfigAccess.getTileType() == 22 || ConfigAccess.getTileType() == 33 || ConfigAccess.getTileType() == 34 || ConfigAccess.getTileType() == 38 || ConfigAccess.getTileType() == 57 || ConfigAccess.getTileType() == 58 || ConfigAccess.getTileType() == 60 || ConfigAccess.getTileType() == 68 || ConfigAccess.getTileType() >= 70 && ConfigAccess.getTileType() <= 75 || ConfigAccess.getTileType() == 81) {
               GameState.addEvent(GameState.getEventSlot(), new EnemyGroup((byte)1, 10));
            }

            // A type in these ranges also queues a second group with a random value between 150
            // and 200. It then returns early, skipping nothing, because this is the last step.
            if (ConfigAccess.getTileType() >= 39 && ConfigAccess.getTileType() <= 44 || ConfigAccess.getTileType() >= 46 && ConfigAccess.getTileType() <= 48 || ConfigAccess.getTileType() == 56 || ConfigAccess.getTileType() >= 62 && ConfigAccess.getTileType() <= 65) {
               GameState.addEvent(GameState.getEventSlot(), new EnemyGroup((byte)3, Guard.randomRange(150, 200)));
               return;
            }
         }
      } catch (Exception e) {
         // Report the failure and hand control back to the midlet.
         PrintStream stream = ConfigAccess.getLogStream();
         short[] table = getShortTable();
         int seed = toKey(Geometry.getSeed());
         // Writes a decoded message to the log stream before the exception itself is logged.
         Geometry.printLine(stream, decodeString(table, 0x1ac540 ^ toKey(Constants.getKeyA()), 0x1aa72f ^ toKey(Constants.getKeyB()), 0x1acc36 ^ seed));
         Constants.logException(e);
         GameMidlet midlet = ConfigAccess.getMidlet();
         // The loop flag is cleared and resources are reset before the midlet is resumed. This way
         // the midlet does not restart the loop with a half-built map.
         GameLoop.running = false;
         Resources.reset();
         resumeMidlet(midlet);
      }

   }
}
