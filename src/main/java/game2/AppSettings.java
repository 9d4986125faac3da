/*
 * Static helpers for a tile map. They draw the visible window of tiles, with sprite swaps that
 * depend on the layer mode and on flag bits of a tile or the tiles above it. They also read and
 * set flag bits in the map array, search nearby passable positions, load length-prefixed byte
 * chunks from streams, and compute scroll steps with sub-tile remainders. All state is static and
 * shared. Tile size, map arrays, viewport limits and images come from accessor calls on other
 * classes on each use, so those must be set up before any method here runs.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

public final class AppSettings {
    /**
     * Vertical counterpart of cursorStepX: updateScrollPosition stores the Y tile difference times
     * four here.
     */
    private static int animTimerX;

    public static ImageBank imageBank;

    public static SyncVector palette;

    /**
     * Chunk table indexed by chunk number and filled by loadChunk; slots added when the table
     * grows start as null.
     */
    private static byte[][] layerChunks;

    public static byte bankIndex;

    public static int column;

    public static int rotation;

    public static int delay;

    public static int counter;

    private static int cursorOffsetX;

    private static int cursorOffsetY;

    /**
     * Tile column computed by updateScrollPosition: the current X tile plus cursorPixelX divided
     * by 16.
     */
    private static int cursorTileX;

    /**
     * Pixel remainder within a 16-pixel step, always 0 to 15 once updateScrollPosition has run.
     */
    private static int cursorFractionX;

    /**
     * Signed tile distance to the X target times four; for example, target 7 and current 4 give
     * 12, and target 4 and current 7 give -12.
     */
    private static int cursorStepX;

    /**
     * Tile row computed like cursorTileX, but from cursorPixelY.
     */
    private static int animTimerY;

    private static int animOffsetY;

    /**
     * Converts pixel coordinates to a row-major tile index and ORs in bit 512, the bit drawMap
     * treats as a one-pixel drop; with tileSize 24 and 20 tiles per row, (50, 30) gives row 1,
     * column 2 and index 22. Other bits are kept, and repeated calls change nothing.
     */
    public static final void markTileSeen(int tileX, int tileY) {
        StringCrypt.mapTiles()[tileY / StringCrypt.tileSize() * StringDecoder.tilesPerRow() + tileX / StringCrypt.tileSize()] |= 0x200;
    }

    /**
     * Plain stores into the public fields; nothing is checked or derived.
     */
    public static void setViewport(int delay, int counter, int column, int rotation) {
        AppSettings.column = column;
        AppSettings.rotation = rotation;
        AppSettings.delay = delay;
        AppSettings.counter = counter;
    }

    /**
     * Reads one length-prefixed block into slot chunkIndex. Any exception ends the method quietly;
     * if the read fails after allocation, the slot keeps the new array.
     */
    public static void loadChunk(int chunkIndex, InputStream stream) {
        try {
            // Grows the table to chunkIndex plus 10 slots so nearby indexes need no further copy;
            // loading chunk 5 into a 3-slot table gives 15 slots.
            if (getLayerChunks().length <= chunkIndex) {
                byte[][] expanded = new byte[chunkIndex + 10][];
                FieldAccessors.copyArray(getLayerChunks(), 0, expanded, 0, getLayerChunks().length);
                layerChunks = expanded;
            }

            // The block length is read from the stream before the bytes, so the array is sized
            // exactly to it.
            getLayerChunks()[chunkIndex] = new byte[StringDecoder.readLength(stream)];
            FieldAccessors.readFully(stream, getLayerChunks()[chunkIndex]);
        } catch (Exception e) {
        }
    }

    // Draws the visible tiles; layer modes 1 to 4 substitute animated or neighbour-based sprites for flagged tiles.
    public static final void drawMap(ScaledGraphics graphics) {
        // Column and row bounds are exclusive upper limits; tiles outside this window are not
        // visited.
        for (int col = StringCrypt.firstColumn(); col < StringCrypt.columnCount(); col++) {
            for (int row = StringCrypt.firstRow(); row < StaticAccessors.rowCount(); row++) {
                int tileId = FieldAccessors.tileIds()[StringDecoder.tilesPerRow() * row + col];
                // Tiles with bit 256 set are skipped entirely, whatever the mode.
                if ((tileFlags(col, row) & 256) != 256) {
                    if (FieldAccessors.layerMode() == 4 && (tileFlags(col, row) & 64) == 64) {
                        // In mode 4 a bit-64 tile takes the sprite of the tile directly above,
                        // made zero-based by subtracting 1.
                        tileId = FieldAccessors.tileIds()[(row - 1) * StringDecoder.tilesPerRow() + col] - 1;
                        if (tileId == 15) {
                            drawTile(graphics, tileImage(), 0, 17 * StringCrypt.tileSize(), 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                            continue;
                        }

                        if (tileId == 5) {
                            drawTile(graphics, tileImage(), 0, 7 * StringCrypt.tileSize(), 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                            continue;
                        }

                        if (tileId == 18 || tileId == 22 || tileId == 15) {
                            drawTile(graphics, tileImage(), 0, 17 * StringCrypt.tileSize(), 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                            continue;
                        }

                        if (tileId == 44 || tileId == 52 || tileId == 51) {
                            drawTile(graphics, tileImage(), 0, 56 * StringCrypt.tileSize(), 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                            continue;
                        }

                        // These neighbour ids draw nothing in this cell.
                        if (tileId == 24 || tileId == 23 || tileId == 20 || tileId == 21 || tileId == 19 || tileId == 12 || tileId == 13) {
                            continue;
                        }

                        // This path has no continue, so after drawing it still reaches the shared
                        // drawing at the end of the loop body.
                        if (tileId != -1) {
                            drawTile(graphics, tileImage(), 0, tileId * StringCrypt.tileSize(), 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                        } else if (tileId == -1) {
                            continue;
                        }
                    } else {
                        // Stored ids are one-based, so a stored 0 becomes -1, which the final
                        // drawing branches skip.
                        tileId--;
                    }

                    if (FieldAccessors.layerMode() == 1) {
                        if ((tileFlags(col, row) & 32) == 32) {
                            // animFrame % 4 * 24 cycles the offset through 0, 24, 48 and 72, a new
                            // frame each tick.
                            drawTile(graphics, shadowImage(), 0, FieldAccessors.animFrame() % 4 * 24, 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                            continue;
                        }

                        if ((tileFlags(col, row) & 64) == 64 || (tileFlags(col, row) & 2048) == 2048) {
                            if ((tileFlags(col, row - 1) & 32) == 32) {
                                drawTile(graphics, shadowImage(), 0, FieldAccessors.animFrame() % 4 * 24, 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                                continue;
                            }

                            if ((tileFlags(col, row - 1) & 4096) == 4096) {
                                // 504 is 21 * 24, the same sprite mode 2 uses for low neighbour
                                // ids.
                                drawTile(graphics, tileImage(), 0, 504, 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                                continue;
                            }
                        }
                    }

                    if (FieldAccessors.layerMode() == 2) {
                        if ((tileFlags(col, row) & 32) == 32) {
                            // (animFrame % 8) >> 1 holds each of the four frames for two ticks;
                            // animFrame 5 gives 2, offset 48.
                            drawTile(graphics, shadowImage(), 0, (FieldAccessors.animFrame() % 8 >> 1) * 24, 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                            continue;
                        }

                        // Compared after the decrement, so this matches a stored id of 18.
                        if (tileId == 17) {
                            drawTile(graphics, altTileImage(), 0, (FieldAccessors.animFrame() % 8 >> 1) * 24, 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                            continue;
                        }

                        if (tileId == 133) {
                            drawTile(graphics, tileImage(), 0, 132 * StringCrypt.tileSize(), 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                            continue;
                        }

                        if ((tileFlags(col, row) & 64) == 64 || (tileFlags(col, row) & 2048) == 2048) {
                            if ((tileFlags(col, row - 1) & 32) == 32) {
                                drawTile(graphics, shadowImage(), 0, FieldAccessors.animFrame() % 4 * 24, 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                                continue;
                            }

                            // Bit 4096 above selects a sprite from the above tile's value instead
                            // of animation.
                            if ((tileFlags(col, row - 1) & 4096) == 4096) {
                                int neighborTile = tileValueAt(col, row - 1);
                                int spriteCol;
                                // Example: above 35 and two above 60 keeps 60, offset 1440; two
                                // above 30 gives 21; above 50 gives 110.
                                if (neighborTile == 55) {
                                    spriteCol = 54;
                                } else if (neighborTile != 19 && neighborTile != 35) {
                                    if (neighborTile < 40) {
                                        spriteCol = 21;
                                    } else {
                                        spriteCol = 110;
                                    }
                                } else {
                                    int aboveTile = tileValueAt(col, row - 2);
                                    spriteCol = aboveTile;
                                    if (aboveTile == 55) {
                                        spriteCol = 54;
                                    } else if (aboveTile < 40) {
                                        spriteCol = 21;
                                    }
                                }

                                drawTile(graphics, tileImage(), 0, spriteCol * 24, 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                                continue;
                            }
                        }
                    }

                    if (FieldAccessors.layerMode() == 3) {
                        if ((tileFlags(col, row) & 32) == 32) {
                            drawTile(graphics, shadowImage(), 0, (FieldAccessors.animFrame() % 8 >> 1) * 24, 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                            continue;
                        }

                        if (tileId == 23) {
                            drawTile(graphics, altTileImage(), 0, (FieldAccessors.animFrame() % 8 >> 1) * 24, 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                            continue;
                        }

                        if ((tileFlags(col, row) & 64) == 64 || (tileFlags(col, row) & 2048) == 2048) {
                            if ((tileFlags(col, row - 1) & 32) == 32) {
                                drawTile(graphics, shadowImage(), 0, FieldAccessors.animFrame() % 4 * 24, 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                                continue;
                            }

                            // Mode 3 skips an above value of 25 and looks one tile higher, then
                            // maps 45 to 44 before subtracting 1; 25 with 45 above it draws offset
                            // 43 * 24 = 1032.
                            if ((tileFlags(col, row - 1) & 4096) == 4096) {
                                int aboveTile = tileValueAt(col, row - 1);
                                if (aboveTile == 25) {
                                    aboveTile = tileValueAt(col, row - 2);
                                }

                                int spriteId2 = aboveTile;
                                if (aboveTile == 45) {
                                    spriteId2 = 44;
                                }

                                drawTile(graphics, tileImage(), 0, (spriteId2 - 1) * 24, 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                                continue;
                            }
                        }
                    }

                    // Bit 16 takes priority over bit 512. This tile is placed horizontally at
                    // viewOffsetX plus labelOffset instead of at its column, and it is drawn even
                    // when tileId is -1.
                    if ((tileFlags(col, row) & 16) == 16) {
                        cursorOffsetX = col * StringCrypt.tileSize() - StringCrypt.viewOffsetX() - StringDecoder.originOffset();
                        cursorOffsetY = (StringCrypt.tileSize() - 2) * fillHeight() / StringCrypt.tileSize() + StringDecoder.originOffset();
                        Image image = tileImage();
                        byte tileSize = StringCrypt.tileSize();
                        int labelX = labelOffset();
                        drawTile(graphics, image, 0, tileId * tileSize, 24, 24, 0, StringCrypt.viewOffsetX() + labelX, row * StringCrypt.tileSize(), 0);
                    } else if ((tileFlags(col, row) & 512) == 512) {
                        if (tileId != -1) {
                            drawTile(graphics, tileImage(), 0, tileId * StringCrypt.tileSize(), 24, 1, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                            drawTile(graphics, tileImage(), 0, tileId * StringCrypt.tileSize(), 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize() + 1, 0);
                        }
                    } else if (tileId != -1) {
                        drawTile(graphics, tileImage(), 0, tileId * StringCrypt.tileSize(), 24, 24, 0, col * StringCrypt.tileSize(), row * StringCrypt.tileSize(), 0);
                    }
                }
            }
        }
    }

    /**
     * True for exactly eight ids; any other value, including -1, is false.
     */
    public static boolean isSolidTile(int tileId) {
        return tileId == 38 || tileId == 17 || tileId == 22 || tileId == 32 || tileId == 48 || tileId == 10 || tileId == 43 || tileId == 138;
    }

    /**
     * Returns true only if every bit of flag is set, so a flag of 0 is always true once the index
     * is readable. An index outside the array is caught and gives false.
     */
    public static final boolean hasTileFlag(int x, int y, int flag) {
        boolean result = false;

        int flags;
        try {
            flags = StringCrypt.mapTiles()[y / StringCrypt.tileSize() * StringDecoder.tilesPerRow() + x / StringCrypt.tileSize()];
        } catch (Exception e) {
            return result;
        }

        if ((flags & flag) == flag) {
            result = true;
        }

        return result;
    }

    public static boolean findFreeTile(int startX, int startY, int[] outputPos) {
        // Only Y is aligned; startX is used as passed.
        startY = Config.alignedY(startY);
        if (StringCrypt.isPassable(startX, startY, 2)) {
            outputPos[0] = startX;
            outputPos[1] = startY;
            return true;
        } else {
            // Scans up to five rows from the aligned Y downward and five columns from 48 pixels
            // left to 48 right, row by row; startX 100 tests 52, 76, 100, 124 and 148. The first
            // passable cell wins.
            for(int rowOffset = 0; rowOffset < 5; ++rowOffset) {
                int checkY = startY + rowOffset * 24;

                for(int colOffset = 0; colOffset < 5; ++colOffset) {
                    int checkX = startX - 48 + colOffset * 24;
                    // A candidate must lie above mapHeight and keep a margin of more than 24
                    // pixels from both screen edges.
                    if (checkY < StaticAccessors.mapHeight() && checkX > 24 && checkX < ConstantAccessors.screenWidth() - 24 && StringCrypt.isPassable(checkX, checkY, 2)) {
                        outputPos[0] = checkX;
                        outputPos[1] = checkY;
                        return true;
                    }
                }
            }

            // On failure outputPos is left unchanged.
            return false;
        }
    }

    /**
     * Integer division truncates toward zero: with tileSize 24, 50 gives 48, while -5 gives 0.
     */
    public static final int snapToGrid(int value) {
        return value / StringCrypt.tileSize() * StringCrypt.tileSize();
    }

    /**
     * Same alignment and passability test as findFreeTile, but it searches only vertically at a
     * fixed x.
     */
    public static int findAdjacentFreeY(int x, int startY) {
        startY = Config.alignedY(startY);
        if (StringCrypt.isPassable(x, startY, 2)) {
            return startY;
        } else {
            for(int rowOffset = 0; rowOffset < 7; ++rowOffset) {
                // Tries seven rows from 48 pixels above to 96 below; an aligned start of 120 tests
                // 72, 96, 120, 144, 168, 192 and 216, and any Y of 0 or less is skipped.
                int checkY = startY - 48 + rowOffset * 24;
                if (checkY > 0 && checkY < StaticAccessors.mapHeight() && StringCrypt.isPassable(x, checkY, 2)) {
                    return checkY;
                }
            }

            // With no passable row, the aligned start is returned, so callers cannot tell success
            // from failure by this value.
            return startY;
        }
    }

    // Only recomputes scrolling when the map is at least as large as the viewport in some direction.
    public static void updateScrollPosition() {
        if (StringDecoder.tilesPerRow() * StringCrypt.tilePixels() >= StringCrypt.viewportWidth() || StringDecoder.tilesPerColumn() * StringCrypt.tilePixels() >= FieldAccessors.viewportHeight()) {
            if (currentTileX() != targetTileX()) {
                // Shift binds looser than subtraction, so this is the tile difference times four.
                cursorStepX = targetTileX() - currentTileX() << 2;
                cursorFractionX = cursorPixelX() + cursorOriginX();
                // cursorPixelX >> 4 floors the pixel offset to 16-pixel steps; 37 adds 2 tiles.
                cursorTileX = currentTileX() + (cursorPixelX() >> 4);
                // The remainder within the step; 37 & 15 gives 5.
                cursorFractionX = cursorPixelX() & 15;
            }

            if (currentTileY() != targetTileY()) {
                // Vertical steps mirror the horizontal ones, writing animTimerX, animTimerY and
                // animOffsetY.
                animTimerX = targetTileY() - currentTileY() << 2;
                animOffsetY = cursorPixelY() + cursorOriginY();
                animTimerY = currentTileY() + (cursorPixelY() >> 4);
                animOffsetY = cursorPixelY() & 15;
            }
        }
    }
}
