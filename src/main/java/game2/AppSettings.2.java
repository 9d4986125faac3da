/*
 * Draws the minimap and the visible tile layers and places a pointer next to a monster, using
 * screen, tile and list state read through the accessor classes. drawTiles walks the visible
 * columns and rows, overlays icons, animated strips and item tiles by per-cell flag bits, then
 * repeats the row two above the last row four times beneath it. drawMinimap scales world positions
 * by 12 and draws blinking markers clamped to the map's edges. Smaller helpers clear a cell flag
 * bit, advance tile animation frames, classify key codes and find a clear row near a point.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;
import javax.microedition.lcdui.Image;

// Sprite placement, minimap and tile drawing, and a few key and tile lookups.
public final class AppSettings
{
	private static int mode;
	public static byte bankIndex;
	public static int currentLevel;
	public static ImageBank activeMenu;
	public static String message;
	private static Image background2;
	public static int frameCount;
	private static Image overlayImage;
	public static int counter;
	/**
	 * The default point is the monster's X2 and top. A monster at the top edge or within 24 pixels
	 * of the bottom gets a point above or below it, depending on which half of the screen it is
	 * in. Otherwise the point sits 12 pixels inside the edge nearest the screen's horizontal
	 * centre. Keys 114 to 116 send the point to setAltPos instead of setPos.
	 */
	public static void placeSprite(int id)
    {
        Monster monster = (Monster)Config.get(Config.getMonsterList(), id);

        int x = StringCrypt.getX2(monster);
        int y = ConstantAccessors.getTop(monster);
        if (ConstantAccessors.getTop(monster) == 0 || StringCrypt.getY(monster) >= StaticAccessors.getScreenHeight() - 24)
        {
            if (StringCrypt.getY(monster) <= StaticAccessors.getScreenHeight() / 2)
            {
                x = (StringDecoder.getX(monster) + StringCrypt.getX2(monster)) / 2;
                y = StringCrypt.getY(monster) + 24;
            }
            else if (ConstantAccessors.getTop(monster) >= StaticAccessors.getScreenHeight() / 2)
            {
                x = (StringDecoder.getX(monster) + StringCrypt.getX2(monster)) / 2 + 24;
                y = StringCrypt.getY(monster) - 48;
            }
        }
        else if (StringDecoder.getX(monster) <= ConstantAccessors.getScreenWidth() / 2)
        {
            x = StringDecoder.getX(monster) + 12;
            y = StringCrypt.getY(monster);
        }
        else if (StringCrypt.getX2(monster) >= ConstantAccessors.getScreenWidth() / 2)
        {
            x = StringCrypt.getX2(monster) - 12;
            y = StringCrypt.getY(monster);
        }
        
        if (Config.getKey() == 114 || Config.getKey() == 115 || Config.getKey() == 116)
        	Config.setAltPos(x, y);
        else
        	Config.setPos(x, y);
        // The stored time is refreshed after the 10 ms pause.
        StringDecoder.pause(10L);
        ConstantAccessors.setTime(StaticAccessors.getTime());
    }
	
	public static final void clearCellFlag(int x, int y)
    {
        int[] flags = StringCrypt.getCellFlags();

        // The pixel position becomes a cell index, row times stride plus column. With tileSize 24,
        // (50, 30) gives column 2, row 1, index stride + 2. Masking with -513 clears only bit 512.
        flags[y / StringCrypt.tileSize() * StringDecoder.getStride() + x / StringCrypt.tileSize()] &= -513;
    }
	/**
	 * Nothing is drawn unless the screen is wider than 176 pixels.
	 */
	public static final void drawMinimap(ScaledGraphics g)
	{
		if (StringDecoder.getScreenWidth() > 176)
		{
			StringDecoder.resetClip(g);
			StringDecoder.translate(g, FieldAccessors.getTopY() + 1, StaticAccessors.getHudY() + 2);
			StringCrypt.setColor(g, 0);
			StringCrypt.fillRect(g, -2, -2, StringCrypt.getWidth() + 2, FieldAccessors.getHeight());
			StaticAccessors.drawBorder(g, -2, -2, StringCrypt.getWidth() + 4, FieldAccessors.getHeight() + 4);
			// Two nested frame outlines, each inset by one more pixel on every side and coloured
			// from colorTable.
			for (int k = 0; k < 2; k++)
			{
				StringCrypt.setColor(g, colorTable()[k]);
				StringDecoder.drawFrame(g, k - 2, k - 2, StringCrypt.getWidth() + 2 - (k << 1), FieldAccessors.getHeight() - (k << 1));
			}
			StaticAccessors.drawBorder(g, 0, 0, StringCrypt.getWidth() - 2, FieldAccessors.getHeight() - 3);

			if (cellX(FieldAccessors.getPlayerX()) > StringCrypt.getWidth() || cellY(FieldAccessors.getPlayerX()) > FieldAccessors.getHeight())
				StringDecoder.translate(g, -offsetX(), -offsetY());
			drawIcon(g, FieldAccessors.getPlayerX(), 0, 0, 0);
			// Card positions are scaled down by 12 and clamped to the map area. Markers show only
			// while frame % 10 < 8, so they blink off two frames in ten. Kind 1 is blue, kind 2
			// magenta and any other kind cyan, each inside a white 5x5 square.
			for (int k = 0; k < ConstantAccessors.size(ConstantAccessors.getCardList()); k++)
			{
				ByteReader card = (ByteReader)Config.get(ConstantAccessors.getCardList(), k);
				int cx = ConstantAccessors.getCardX(card) / 12;
				int cy = StringDecoder.getCardY(card) / 12;
				if (cx < minX())
					cx = minX();
				if (cy < minY())
					cy = minY();
				int xx = cx;
				if (cx > minX() + StringCrypt.getWidth())
					xx = minX() + StringCrypt.getWidth();
				int yy = cy;
				if (cy > minY() + FieldAccessors.getHeight())
					yy = minY() + FieldAccessors.getHeight();
				if (FieldAccessors.getFrame() % 10 < 8)
				{
					StringCrypt.setColor(g, 16777215);
					StringCrypt.fillRect(g, xx - 2, yy - 2, 5, 5);
					StringCrypt.setColor(g, StringCrypt.getKind(card) == 1 ? 255 : StringCrypt.getKind(card) != 2 ? 65535 : 16711935);
					StringCrypt.fillRect(g, xx - 1, yy - 1, 3, 3);
				}
			}

			// The player marker is red in a white square and never blinks.
			int px = Config.toCol(FieldAccessors.getPlayerTile()) / 12;
			int py = StringDecoder.getTileY(FieldAccessors.getPlayerTile()) / 12;
			StringCrypt.setColor(g, 16777215);
			StringCrypt.fillRect(g, px - 2, py - 2, 5, 5);
			StringCrypt.setColor(g, 16711680);
			StringCrypt.fillRect(g, px - 1, py - 1, 3, 3);

			// Each target takes its x from the targets list and its y from the enemy list at the
			// same index, so the enemy list must be at least as long as the targets list. The
			// selected target gets an extra 5x5 white square.
			if (Config.isSoundEnabled())
				for (int k = 0; k < ConstantAccessors.size(StaticAccessors.getTargets()); k++)
				{
					int tx = Config.toInt((Integer)Config.get(StaticAccessors.getTargets(), k)) / 12;
					int ty = Config.toInt((Integer)Config.get(FieldAccessors.getEnemyList(), k)) / 12;
					if (StaticAccessors.getSelectedIndex() == k)
					{
						StringCrypt.setColor(g, 16777215);
						StringCrypt.fillRect(g, tx - 2, ty - 2, 5, 5);
					}
					StringCrypt.setColor(g, 16777215);
					StringCrypt.fillRect(g, tx - 1, ty - 1, 3, 3);
				}

			for (int k = 0; k < ConstantAccessors.size(ConstantAccessors.getButtonList()); k++)
			{
				ButtonEntry item = (ButtonEntry)Config.get(ConstantAccessors.getButtonList(), k);
				// Entries with no occupant, or whose occupant is the player's tile, get no green
				// marker.
				if (Config.getTileOccupant(item) != null && Config.getTileOccupant(item) != FieldAccessors.getPlayerTile())
				{
					int cx = Config.toCol(Config.getTileOccupant(item)) / 12;
					int cy = StringDecoder.getTileY(Config.getTileOccupant(item)) / 12;
					if (cx < minX())
						cx = minX();
					if (cy < minY())
						cy = minY();
					int xx = cx;
					if (cx > minX() + StringCrypt.getWidth())
						xx = minX() + StringCrypt.getWidth();
					int yy = cy;
					if (cy > minY() + FieldAccessors.getHeight())
						yy = minY() + FieldAccessors.getHeight();
					if (FieldAccessors.getFrame() % 10 < 8)
					{
						StringCrypt.setColor(g, 16777215);
						StringCrypt.fillRect(g, xx - 2, yy - 2, 5, 5);
						StringCrypt.setColor(g, 65280);
						StringCrypt.fillRect(g, xx - 1, yy - 1, 3, 3);
					}
				}
			}

			StringDecoder.resetClip(g);
			if (ConstantAccessors.isEnabled())
				drawIcon(g, StaticAccessors.getBadgeImage(), FieldAccessors.getTopY() - 1, StaticAccessors.getHudY(), 0);
		}
	}

	/**
	 * Accepts the five codes 134 to 138 inclusive.
	 */
	public static boolean isDpadKey(int key) {
	    return key >= 134 && key <= 138;
	}
	/**
	 * Frames 157 to 159 loop back to 157. The other chains stop: their last frames (93, 97, 109,
	 * 116, 128) fall through to -1, and so does any frame that isTileCode rejects.
	 */
	public static int nextTileFrame(int frame) {
	    if (!StringCrypt.isTileCode(frame)) {
	        return -1;
	    }
	    switch (frame) {
	        case 91: return 92;
	        case 92: return 93;
	        case 94: return 95;
	        case 95: return 96;
	        case 96: return 97;
	        case 105: return 106;
	        case 106: return 107;
	        case 107: return 108;
	        case 108: return 109;
	        case 114: return 115;
	        case 115: return 116;
	        case 125: return 126;
	        case 126: return 127;
	        case 127: return 128;
	        case 157: return 158;
	        case 158: return 159;
	        case 159: return 157;
	    }
	    return -1;
	}
	/**
	 * A point is moved only when the cell 16 pixels above it has bit 0x4000 or 0x0002 set. The
	 * point is then snapped with rowBase and searched upward in 24-pixel steps for up to 216
	 * pixels. The first clear cell with a positive y returns one step below it, so a clear cell at
	 * d = 24 returns baseY itself. The search then looks downward for up to 96 pixels, staying
	 * above the screen height. If nothing is clear it returns baseY.
	 */
	public static int findFreeCell(int x, int y) {
	    int baseY = y;
	    if ((StringDecoder.getCellAt(x, baseY - 16) & 0x4002) != 0) {
	        baseY = Config.rowBase(baseY);

	        for (int d = 24; d < 240; d += 24) {
	            int flags = StringDecoder.getCellAt(x, baseY - d);
	            if (baseY - d > 0 && (flags & 0x4002) == 0) {
	                return baseY - d + 24;
	            }
	        }

	        for (int d = 24; d < 120; d += 24) {
	            int flags = StringDecoder.getCellAt(x, baseY + d);
	            if (baseY + d < StaticAccessors.getScreenHeight() && (flags & 0x4002) == 0) {
	                return baseY + d;
	            }
	        }

	        return baseY;
	    }
	    return y;
	}
	public static void releaseImages()
    {
        // Drops the background2 reference and clears the ConstantAccessors cache.
        background2 = null;
        ConstantAccessors.clearCache();
    }
	public static void startAnimation(int id)
    {
        // prepare runs before a new thread loads the title for id.
        StaticAccessors.prepare();
        FieldAccessors.startThread(new Thread(new TitleLoader(id)));
    }
	public static boolean isCancelKey(int key)
    {
        return key == 1 || key == 27 || key == 72;
    }
	public static final void drawTiles(ScaledGraphics g)
    {
		// While paused, no tiles are drawn.
		if (FieldAccessors.isPaused())
			return;
		
		for (int x = StringCrypt.startCol(); x < StringCrypt.endCol(); x++)
		{
			for (int y = StringCrypt.startRow(); y < StaticAccessors.getViewMaxY(); y++)
			{
				Image image;
				
				if (FieldAccessors.getKind() == 4)
					image = getAltImage();
				else
					image = getMainImage();

				if ((getFlags(x, y) & 2048) == 2048)
					drawIcon(g, getIcon(), x * StringCrypt.tileSize(), y * StringCrypt.tileSize(), 0);
				if ((getFlags(x, y) & 64) == 64)
				{
					// frame % 8 >> 2 is 0 for four frames and then 1 for four frames, so the
					// source row alternates between 0 and 24.
					drawRegion(g, image, 0, (FieldAccessors.getFrame() % 8 >> 2) * 24, 24, 24, 0, x * StringCrypt.tileSize(), y * StringCrypt.tileSize(), 0);
				}
				if ((getFlags(x, y) & 256) == 256)
				{
					Image image2 = getItemsImage();
					// The item strip is indexed by charMap value minus 1; a value of 1 selects the
					// first 24-pixel tile.
					char tileIndex = FieldAccessors.getCharMap()[StringDecoder.getStride() * y + x];
					drawRegion(g, image2, 0, StringCrypt.tileSize() * (tileIndex - 1), 24, 24, 0, x * StringCrypt.tileSize(), y * StringCrypt.tileSize(), 0);
				}
			}
		}

		// The row two above the last row is repeated down the four rows beneath it, but only when
		// the view reaches that row and kind is not 4.
		if (FieldAccessors.getKind() != 4 && ConstantAccessors.isEnabled() && StringDecoder.isReady() && StaticAccessors.getViewMaxY() >= StringDecoder.getMaxRow() - 2)
			for (int x2 = StringCrypt.startCol(); x2 < StringCrypt.endCol(); x2++)
			{
				int y = StringDecoder.getMaxRow() - 2;
				int tileIndex = FieldAccessors.getCharMap()[StringDecoder.getStride() * y + x2];

				if ((getFlags(x2, y) & 32) == 32)
				{
					// Cells with flag 32 cycle through four 24-pixel frames of the tiles image.
					for (int k = 1; k <= 4; k++)
					{
						drawRegion(g, getTilesImage(), 0, FieldAccessors.getFrame() % 4 * 24, 24, 24, 0, x2 * StringCrypt.tileSize(), (y + k) * StringCrypt.tileSize(), 0);
					}
				}
				else
				{
					// Key 64 sets mode to 115 for each cell in this pass that lacks flag 32.
					if (Config.getKey() == 64)
						mode = 115;
					// Cells with flag 2 or 64 use lastIndex(). Any other cell uses its charMap
					// value minus 1, so a zero value becomes -1 and nothing is drawn.
					if ((getFlags(x2, y) & 2) != 2 && (getFlags(x2, y) & 64) != 64)
						tileIndex--;
					else
						tileIndex = lastIndex();

					if (tileIndex >= 0)
					{
						for (int k = 1; k <= 4; k++)
						{
							drawRegion(g, getItemsImage(), 0, tileIndex * StringCrypt.tileSize(), 24, 24, 0, x2 * StringCrypt.tileSize(), (y + k) * StringCrypt.tileSize(), 0);
						}
					}
				}
			}
    }
}
