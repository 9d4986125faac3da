/*
 * Static helpers for a tile-map view that scroll the camera toward an entity, paint the tile layer
 * and a mini-map panel, and classify key codes and tile codes. Tile flags sit in flat arrays
 * indexed as row times stride plus column, and pixel coordinates become cells by dividing by the
 * cell size. paintMap and paintMiniMap draw through a ScaledGraphics and read shared state (tick,
 * mode, lists) through accessor classes. The animation tick drives the blinking and frame cycling,
 * so each repaint can show a different frame.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;
import javax.microedition.lcdui.Image;

public final class MapRenderer {
	/**
	 * Set to 115 by paintMap when the current key is 64.
	 */
	private static int pendingKey;

	public static byte baseTileSize;

	public static int cellHeight;
	public static Cache backSprite;
	public static String mapTitle;
	/**
	 * Dropped by clearCachedImage together with the cache held by Lists.
	 */
	private static Image backgroundImage;

	public static byte auxByte;

	public static int auxValue;
	private static Image cursorImage;

	public static int auxCounter;


	/**
	 * Picks a scroll target from the sprite's edges and row. Sprites on row 0, or within 24 pixels
	 * of the view bottom, aim below their top when in the upper half, or up and right when in the
	 * lower half. Other sprites aim 12 pixels inside their nearer horizontal edge. With view
	 * height 240, a sprite at y 230 takes the first branch (230 >= 216), skips the upper-half case
	 * (230 > 120) and is moved only if its row is at least 120.
	 */
	public static void scrollToEntity(int index) {
		Sprite sprite = (Sprite)ResourceAccess.getItem(ResourceAccess.currentList(), index);
		int x = ValueAccessors.getRight(sprite);
		int y = Lists.getRow(sprite);

		if (Lists.getRow(sprite) == 0
				|| ValueAccessors.getY(sprite) >= CodecUtil.getViewHeight() - 24) {
			if (ValueAccessors.getY(sprite) <= CodecUtil.getViewHeight() / 2) {
				x = (Display2.getLeft(sprite) + ValueAccessors.getRight(sprite)) / 2;
				y = ValueAccessors.getY(sprite) + 24;
			} else if (Lists.getRow(sprite) >= CodecUtil.getViewHeight() / 2) {
				x = (Display2.getLeft(sprite) + ValueAccessors.getRight(sprite)) / 2 + 24;
				y = ValueAccessors.getY(sprite) - 48;
			}
		} else if (Display2.getLeft(sprite) <= Lists.getScreenWidth() / 2) {
			x = Display2.getLeft(sprite) + 12;
			y = ValueAccessors.getY(sprite);
		} else if (ValueAccessors.getRight(sprite) >= Lists.getScreenWidth() / 2) {
			x = ValueAccessors.getRight(sprite) - 12;
			y = ValueAccessors.getY(sprite);
		}

		// Key codes 114 to 116 use the fast scroll; every other key uses the normal one.
		if (ResourceAccess.getKey() == 114 || ResourceAccess.getKey() == 115
				|| ResourceAccess.getKey() == 116) {
			ResourceAccess.scrollToFast(x, y);
		} else {
			ResourceAccess.scrollTo(x, y);
		}

		Display2.pause(10L);
		Lists.sleepMs(CodecUtil.getTime());
	}

	/**
	 * Divides pixel x and y by the cell size to get the cell. With cell size 24 and stride 20,
	 * x=50 and y=30 give index 1*20+2 = 22. XOR with 0xFFFFFFFF gives the complement of 512, so
	 * the AND clears only that bit and leaves the other flags.
	 */
	public static final void clearTileFlag(int x, int y) {
		ValueAccessors.getFlags()[y / ValueAccessors.getCellSize() * Display2.getStride() + x
				/ ValueAccessors.getCellSize()] &= 512 ^ 0xFFFFFFFF;
	}

	public static final void paintMiniMap(ScaledGraphics gr) {
		// The panel is drawn only on displays taller than 176; otherwise nothing is painted.
		if (Display2.getHeight() > 176) {
			Display2.resetGraphics(gr);
			Display2.translate(gr, SafeAccessors.getHudY() + 1, CodecUtil.getViewWidth() + 2);
			ValueAccessors.setColor(gr, 0);
			ValueAccessors.fillRect(gr, -2, -2, ValueAccessors.getWidth() + 2, SafeAccessors.getHudHeight());
			CodecUtil.drawRect(gr, -2, -2, ValueAccessors.getWidth() + 4, SafeAccessors.getHudHeight() + 4);

			// Draws two nested outlines, each inset one pixel more than the last, in the two
			// border colors.
			for (int border = 0; border < 2; border++) {
				ValueAccessors.setColor(gr, getBorderColors()[border]);
				Display2.drawBox(gr, border - 2, border - 2, ValueAccessors.getWidth() + 2 - (border << 1),
						SafeAccessors.getHudHeight() - (border << 1));
			}

			CodecUtil.drawRect(gr, 0, 0, ValueAccessors.getWidth() - 2, SafeAccessors.getHudHeight() - 3);
			int index;
			// When the player tile falls outside the panel, the origin is shifted by the scroll
			// offsets so later marks follow the visible part of the map.
			if (toScreenX(SafeAccessors.getPlayerTile()) > ValueAccessors.getWidth()
					|| toScreenY(
							SafeAccessors.getPlayerTile()) > SafeAccessors.getHudHeight()) {
				Display2.translate(gr,
						-scrollOffsetX(),
						-scrollOffsetY());
			}

			drawMarker(gr, SafeAccessors.getPlayerTile(), 0, 0, 0);

			for (index = 0; index < Lists.sizeOf(Lists.getSlotList()); index++) {
				Item3 item = (Item3)ResourceAccess.getItem(Lists.getSlotList(), index);
				// World positions are divided by 12 to reach mini-map scale, then clamped into the
				// window from minX/minY to minX/minY plus the panel size. Off-panel items
				// therefore stick to the edge.
				int itemX = Lists.getDepth(item) / 12;
				int itemY = Display2.getItemY(item) / 12;
				int lowX = itemX;
				if (itemX < minX()) {
					lowX = minX();
				}

				int lowY = itemY;
				if (itemY < minY()) {
					lowY = minY();
				}

				int drawX = lowX;
				if (lowX > minX() + ValueAccessors.getWidth()) {
					drawX = minX() + ValueAccessors.getWidth();
				}

				int drawY = lowY;
				if (lowY > minY() + SafeAccessors.getHudHeight()) {
					drawY = minY() + SafeAccessors.getHudHeight();
				}

				// markers blink: drawn on 8 of every 10 ticks
				if (SafeAccessors.getTick() % 10 < 8) {
					ValueAccessors.setColor(gr, 16777215);
					ValueAccessors.fillRect(gr, drawX - 2, drawY - 2, 5, 5);
					int color;
					// Type 1 draws blue (0x0000FF), type 2 magenta (0xFF00FF), and any other type
					// cyan (0x00FFFF), each on a white 5x5 backing.
					if (ValueAccessors.getItemType(item) == 1) {
						color = 255;
					} else if (ValueAccessors.getItemType(item) == 2) {
						color = 16711935;
					} else {
						color = 65535;
					}

					ValueAccessors.setColor(gr, color);
					ValueAccessors.fillRect(gr, drawX - 1, drawY - 1, 3, 3);
				}
			}

			// The own item is always drawn, unclamped and not blinking, as red on white.
			int ownX = ResourceAccess.toTileX(SafeAccessors.getOwnItem()) / 12;
			int ownY = Display2.toTileY(SafeAccessors.getOwnItem()) / 12;
			ValueAccessors.setColor(gr, 16777215);
			ValueAccessors.fillRect(gr, ownX - 2, ownY - 2, 5, 5);
			ValueAccessors.setColor(gr, 16711680);
			ValueAccessors.fillRect(gr, ownX - 1, ownY - 1, 3, 3);

			if (ResourceAccess.hasExtras()) {
				for (index = 0; index < Lists.sizeOf(CodecUtil.getMarkerList()); index++) {
					// X comes from the marker list and y from the enemy list at the same index, so
					// the two lists are read in parallel.
					int markerX = ResourceAccess.toInt((Integer)ResourceAccess.getItem(CodecUtil.getMarkerList(), index)) / 12;
					int markerY = ResourceAccess.toInt((Integer)ResourceAccess.getItem(SafeAccessors.getEnemyList(), index)) / 12;
					// Only the selected marker gets the larger 5x5 white square behind its 3x3
					// dot.
					if (CodecUtil.getSelectedIndex() == index) {
						ValueAccessors.setColor(gr, 16777215);
						ValueAccessors.fillRect(gr, markerX - 2, markerY - 2, 5, 5);
					}

					ValueAccessors.setColor(gr, 16777215);
					ValueAccessors.fillRect(gr, markerX - 1, markerY - 1, 3, 3);
				}
			}

			for (index = 0; index < Lists.sizeOf(Lists.getItemList()); index++) {
				Slot3 slot = (Slot3)ResourceAccess.getItem(Lists.getItemList(), index);
				// Skips empty slots and the own item, which was already drawn.
				if (ResourceAccess.getSlotItem(slot) != null
						&& ResourceAccess.getSlotItem(slot) != SafeAccessors.getOwnItem()) {
					int slotX = ResourceAccess.toTileX(ResourceAccess.getSlotItem(slot)) / 12;
					int slotY = Display2.toTileY(ResourceAccess.getSlotItem(slot)) / 12;
					if (slotX < minX()) {
						slotX = minX();
					}

					if (slotY < minY()) {
						slotY = minY();
					}

					int drawX = slotX;
					if (slotX > minX() + ValueAccessors.getWidth()) {
						drawX = minX() + ValueAccessors.getWidth();
					}

					int drawY = slotY;
					if (slotY > minY() + SafeAccessors.getHudHeight()) {
						drawY = minY() + SafeAccessors.getHudHeight();
					}

					if (SafeAccessors.getTick() % 10 < 8) {
						ValueAccessors.setColor(gr, 16777215);
						ValueAccessors.fillRect(gr, drawX - 2, drawY - 2, 5, 5);
						// The char 0xFF00 widens to the int color 0x00FF00, green.
						ValueAccessors.setColor(gr, '\uff00');
						ValueAccessors.fillRect(gr, drawX - 1, drawY - 1, 3, 3);
					}
				}
			}

			// Resets the translation so the player frame lands at fixed HUD coordinates.
			Display2.resetGraphics(gr);
			if (Lists.isEnabled()) {
				drawMarker(gr, CodecUtil.getPlayerFrame(), SafeAccessors.getHudY() - 1, CodecUtil.getViewWidth(), 0);
			}
		}
	}

	/**
	 * True only for the five codes 134 through 138.
	 */
	public static boolean isNavigationKey(int key) {
		boolean result;
		if (key >= 134 && key <= 138) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Moves a rotatable tile one step along its sequence. The 157 to 159 sequence loops back to
	 * 157. The last tile of the other sequences (93, 97, 109, 116, 128), and any non-rotatable
	 * tile, gives -1.
	 */
	public static int nextAnimationFrame(int tile) {
		if (ValueAccessors.isRotatable(tile)) {
			switch (tile) {
				case 91:
					return 92;
				case 92:
					return 93;
				case 94:
					return 95;
				case 95:
					return 96;
				case 96:
					return 97;
				case 105:
					return 106;
				case 106:
					return 107;
				case 107:
					return 108;
				case 108:
					return 109;
				case 114:
					return 115;
				case 115:
					return 116;
				case 125:
					return 126;
				case 126:
					return 127;
				case 127:
					return 128;
				case 157:
					return 158;
				case 158:
					return 159;
				case 159:
					return 157;
				default:
					break;
			}
		}

		return -1;
	}

	/**
	 * Mask 16386 tests flag bits 2 and 16384. If the point 16 pixels above y is clear, y is
	 * returned unchanged.
	 */
	public static int findOpenTile(int x, int y) {
		int result = y;
		if ((Display2.getFlags(x, y - 16) & 16386) != 0) {
			result = ResourceAccess.alignCoord(y);

			// search upwards first, then downwards, for a tile without blocking flags
			int step;
			// Checks up to nine cells above. A hit returns the aligned y shifted back down one
			// cell, so an open cell directly above returns the aligned y itself.
			for (step = 24; step < 240; step += 24) {
				int flags = Display2.getFlags(x, result - step);
				if (result - step > 0 && (flags & 16386)
						== 0) {
					return result - step + 24;
				}
			}

			// Checks up to four cells below, staying under the view height. If none is open, the
			// aligned y is returned.
			for (step = 24; step < 120; step += 24) {
				int flags = Display2.getFlags(x, result + step);
				if (result + step < CodecUtil.getViewHeight() && (flags & 16386)
						== 0) {
					result += step;
					break;
				}
			}
		}

		return result;
	}

	public static void clearCachedImage() {
		backgroundImage = null;
		Lists.clearCache();
	}

	/**
	 * Clears the codec buffers before the AnimationRunner thread starts, so the thread begins from
	 * empty buffers.
	 */
	public static void runInBackground(int value) {
		CodecUtil.clearBuffers();
		SafeAccessors.startThread(new Thread(new AnimationRunner(value)));
	}

	/**
	 * Does nothing while paused. Each visible cell may get a marker (flag 2048), a two-frame
	 * animation (flag 64, where tick%8>>2 switches the source row between 0 and 24 every four
	 * ticks) and a sprite picked by its tile value (flag 256, where value 3 reads source row
	 * 2*cellSize).
	 */
	public static final void paintMap(ScaledGraphics gr) {
		if (!SafeAccessors.isPaused()) {
			int col;
			int row;
			int frame;
			for (col = ValueAccessors.getMinIndex(); col < ValueAccessors.getMaxIndex(); col++) {
				for (row = ValueAccessors.getStartIndex(); row < CodecUtil.getRowLimit(); row++) {
					Image tileImage;
					if (SafeAccessors.getMode() == 4) {
						tileImage = getAltImage();
					} else {
						tileImage = getImage();
					}

					if ((flagAt(col, row) & 2048) == 2048) {
						drawMarker(gr, markerBase(), col * ValueAccessors.getCellSize(), row * ValueAccessors.getCellSize(), 0);
					}

					if ((flagAt(col, row) & 64) == 64) {
						drawSprite(gr, tileImage, 0, (SafeAccessors.getTick() % 8 >> 2) * 24, 24, 24, 0, col * ValueAccessors.getCellSize(), row * ValueAccessors.getCellSize(), 0);
					}

					if ((flagAt(col, row) & 256) == 256) {
						tileImage = getSpriteImage();
						char tileValue = SafeAccessors.getTileData()[row * Display2.getStride() + col];
						drawSprite(gr, tileImage, 0, ValueAccessors.getCellSize() * (tileValue - 1), 24, 24, 0, col * ValueAccessors.getCellSize(), row * ValueAccessors.getCellSize(), 0);
					}
				}
			}

			// Mode 4 stops after the tile pass. Otherwise, once the drawn rows reach the
			// second-to-last map row, each column of that row is extended four cells downward.
			if (SafeAccessors.getMode() != 4) {
				if (!Lists.isEnabled()) {
					return;
				}

				if (Display2.isReady()) {
					if (CodecUtil.getRowLimit() >= Display2.getRowCount() - 2) {
						for (col = ValueAccessors.getMinIndex(); col < ValueAccessors.getMaxIndex(); col++) {
							row = Display2.getRowCount() - 2;
							frame = SafeAccessors.getTileData()
									[Display2.getStride() * row + col];
							// Flag 32 draws a four-frame flow animation that cycles with tick%4.
							if ((flagAt(col, row) & 32) == 32) {
								for (int step = 1; step <= 4; step++) {
									drawSprite(gr, getFlowImage(), 0, SafeAccessors.getTick() % 4 * 24, 24, 24, 0, col * ValueAccessors.getCellSize(), ValueAccessors.getCellSize() * (row + step), 0);
								}
							} else {
								if (ResourceAccess.getKey() == 64) {
									pendingKey = 115;
								}

								// Flags 2 or 64 switch to the default frame; otherwise the tile
								// value minus one is used. A negative frame draws nothing.
								if ((flagAt(col, row) & 2) == 2 || (flagAt(col, row) & 64) == 64) {
									frame = getDefaultFrame();
								} else {
									--frame;
								}

								if (frame >= 0) {
									for (int step = 1; step <= 4; step++) {
										drawSprite(gr, getSpriteImage(), 0, frame * ValueAccessors.getCellSize(), 24, 24, 0, col * ValueAccessors.getCellSize(), ValueAccessors.getCellSize() * (row + step), 0);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * True only for key codes 1, 27 and 72.
	 */
	public static boolean isMenuKey(int key) {
		boolean result;
		if (key != 1 && key != 27 && key != 72) {
			result = false;
		} else {
			result = true;
		}

		return result;
	}


}
