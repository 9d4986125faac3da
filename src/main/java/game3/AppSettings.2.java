package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;
import javax.microedition.lcdui.Image;

/**
 * Static holder for screen, input and drawing state; every member is static, so all callers share
 * one copy.
 */
public final class AppSettings {
    public static int height;
    public static int level;
    public static byte direction, byteValue;
    private static int lastCode;
    public static Actor actor;
    private static Image backgroundImage, cursorImage;
    public static int cursorIndex;
    public static String title;

    /**
     * Moves the pointer to a point beside the bounds entry at index dir, then centres the camera
     * on the id from Guard.getMyId().
     */
    public static void snapToTarget(int dir) {
        Bounds nextTarget = (Bounds) ConfigAccess.get(
            ConfigAccess.getBoundsList(), dir);
        int tx = Constants.getRight(nextTarget);
        // Starting point is the right edge and the kind value, used as-is when none of the
        // placement branches below applies.
        int ty = Resources.getKind(nextTarget);
        // Pick a point next to the target, depending on where it lies on screen
        if (Resources.getKind(nextTarget) != 0
                && Constants.getTop(nextTarget) < Guard.getHeight()
                    - 24) {
            // Targets starting in the left half get a point 12 pixels inside the left edge;
            // otherwise a point 12 pixels inside the right edge.
            if (Geometry.getLeft(nextTarget) <= Resources.getWidth() / 2) {
                tx = Geometry.getLeft(nextTarget) + 12;
                ty = Constants.getTop(nextTarget);
            } else if (Constants.getRight(nextTarget) >= Resources.getWidth() / 2) {
                tx = Constants.getRight(nextTarget) - 12;
                ty = Constants.getTop(nextTarget);
            }
        } else if (Constants.getTop(nextTarget) <= Guard.getHeight() / 2) {
            tx = (Geometry.getLeft(nextTarget) + Constants.getRight(nextTarget)) / 2;
            ty = Constants.getTop(nextTarget) + 24;
        } else if (Resources.getKind(nextTarget) >= Guard
                .getHeight() / 2) {
            // Example: left 100, right 140 gives tx = 120 + 24 = 144, and top 300 gives ty = 252.
            tx = (Geometry.getLeft(nextTarget) + Constants.getRight(nextTarget)) / 2 + 24;
            ty = Constants.getTop(nextTarget) - 48;
        }
        // Key codes 114 to 116 select moveByAlt instead of moveBy; nextKeyCode cycles 114 to 115
        // to 116, so these belong together.
        if (ConfigAccess.getKey() == 114
                || ConfigAccess.getKey() == 115
                || ConfigAccess.getKey() == 116) {
            ConfigAccess.moveByAlt(tx, ty);
        } else {
            ConfigAccess.moveBy(tx, ty);
        }
        // The short sleep comes before the camera call, so the move is issued before the camera is
        // set.
        Geometry.sleep(10);
        Resources.setCameraTo(Guard
                .getMyId());
    }

    /**
     * Clears bit 512 in the tile holding pixel (x, y); other bits of the tile stay as they were.
     */
    public static final void clearFlag(int x, int y) {
        // Integer division maps pixels to cells; x or y outside the map gives an index outside the
        // array and throws.
        int tileRow = y / Constants.getCellSize();
        int tileCol = x / Constants.getCellSize();
        Constants.getTiles()[tileRow
                * Geometry.getTileCols()
                + tileCol] &= (~512);
    }

    /**
     * Draws the minimap; panels 176 pixels high or less skip it entirely.
     */
    public static final void drawOverlay(Graphics2 g) {
        if (Geometry.getPanelHeight() <= 176) {
            return;
        }
        Geometry.resetClip(g);
        Geometry.translate(g, GameState.getBarY() + 1, Guard.getWidth() + 2);
        Constants.setColor(g, 0);
        Constants.fillRect(g, -2, -2, Constants.getWidth() + 2, GameState.getMapHeight());
        Guard.drawRect(g, -2, -2, Constants.getWidth() + 4, GameState.getMapHeight() + 4);
        // Two nested rounded frames, each one pixel further in, using the first two shade colours.
        for (int i = 0; i < 2; i++) {
            Constants.setColor(g, getShades()[i]);
            Geometry.drawRoundedRect(g, i - 2, i - 2, Constants.getWidth() + 2 - (i << 1), GameState.getMapHeight() - (i << 1));
        }
        Guard.drawRect(g, 0, 0, Constants.getWidth() - 2, GameState.getMapHeight() - 3);
        // When the target sprite would fall outside the minimap, the origin is shifted by the
        // scroll offsets so it stays in view.
        if (tileX(GameState.getTargetId()) > Constants
                .getWidth()
                || tileY(GameState.getTargetId()) > GameState
                        .getMapHeight()) {
            Geometry.translate(g, -getOffsetX(), -getOffsetY());
        }
        drawSprite(g, GameState.getTargetId(), 0, 0, 0);
        for (int i = 0; i < Resources.size(Resources
                .getItems()); i++) {
            Card2 wall = (Card2) ConfigAccess.get(
                Resources.getItems(), i);
            // Dividing by 12 scales world pixels to minimap pixels, so a card at x = 600 is drawn
            // at 50.
            int x = Resources
                .getCardX(wall) / 12;
            int y = Geometry.getCardY(wall) / 12;
            // Positions are clamped to the minimap rectangle, so off-map items sit on its border
            // instead of vanishing.
            if (x < minX()) {
                x = minX();
            }
            if (y < minY()) {
                y = minY();
            }
            if (x > minX() + Constants.getWidth()) {
                x = minX() + Constants.getWidth();
            }
            if (y > minY() + GameState.getMapHeight()) {
                y = minY() + GameState.getMapHeight();
            }
            // Blinking: markers show for 8 of every 10 frames.
            if (GameState.getFrame() % 10 < 8) {
                Constants.setColor(g, 0xffffff);
                Constants.fillRect(g, x - 2, y - 2, 5, 5);
                Constants.setColor(g, Constants
                        .getCardType(wall) == 1
                        ? 0x0000ff
                        : Constants.getCardType(wall) == 2
                            ? 0xff00ff
                            : 0x00ffff);
                Constants.fillRect(g, x - 1, y - 1, 3, 3);
            }
        }
        {
            // The player marker is drawn every frame, without blinking or clamping.
            int x = ConfigAccess
                    .getXOf(GameState.getPlayerCard()) / 12;
            int y = Geometry.getYOf(GameState.getPlayerCard()) / 12;
            Constants.setColor(g, 0xffffff);
            Constants.fillRect(g, x - 2, y - 2, 5, 5);
            Constants.setColor(g, 0xff0000);
            Constants.fillRect(g, x - 1, y - 1, 3, 3);
            if (ConfigAccess.isDebug()) {
                for (int i = 0; i < Resources.size(Guard
                        .getPlayerIds()); i++) {
                    // In debug mode each pair is built from the same index i in two lists, so both
                    // lists must be at least as long as getPlayerIds().
                    x = ConfigAccess.intValue(
                        (Integer) ConfigAccess.get(
                            Guard.getPlayerIds(), i)) / 12;
                    y = ConfigAccess.intValue(
                        (Integer) ConfigAccess.get(
                            GameState.getOpponentIds(), i)) / 12;
                    if (Guard.getSelected() == i) {
                        Constants.setColor(g, 0xffffff);
                        Constants.fillRect(g, x - 2, y - 2, 5, 5);
                    }
                    Constants.setColor(g, 0xffffff);
                    Constants.fillRect(g, x - 1, y - 1, 3, 3);
                }
            }
        }
        for (int i = 0; i < Resources
                .size(Resources.getOtherItems()); i++) {
            Tile player = (Tile) ConfigAccess.get(
                Resources.getOtherItems(), i);
            // Tiles with no id are skipped, as is the player's own card, which is already drawn
            // above.
            if (ConfigAccess.getTileId(player) == null
                    || ConfigAccess.getTileId(player)
                        == GameState.getPlayerCard()) {
                continue;
            }
            int x = ConfigAccess
                    .getXOf(ConfigAccess.getTileId(player)) / 12;
            int y = Geometry.getYOf(ConfigAccess.getTileId(player)) / 12;
            if (x < minX()) {
                x = minX();
            }
            if (y < minY()) {
                y = minY();
            }
            if (x > minX() + Constants.getWidth()) {
                x = minX() + Constants.getWidth();
            }
            if (y > minY() + GameState.getMapHeight()) {
                y = minY() + GameState.getMapHeight();
            }
            if (GameState.getFrame() % 10 < 8) {
                Constants.setColor(g, 0xffffff);
                Constants.fillRect(g, x - 2, y - 2, 5, 5);
                Constants.setColor(g, 0x00ff00);
                Constants.fillRect(g, x - 1, y - 1, 3, 3);
            }
        }
        Geometry.resetClip(g);
        if (Resources.isVisible()) {
            drawSprite(g, Guard.getMarkerId(), GameState
                    .getBarY() - 1,
                    Guard.getWidth(), 0);
        }
    }

    /**
     * Returns a y position clear of flags 0x4002, looking at the cell 16 pixels above y; if that
     * cell is clear, y is returned unchanged.
     */
    public static int findOpenTile(int x, int y) {
        if ((Geometry.flagsAt(x, y - 16) & 0x4002) != 0) {
            int baseY = ConfigAccess.rowStart(y);
            // Search upwards first, then downwards, for a free cell
            for (int offset = 24; offset < 240; offset += 24) {
                int flags = Geometry.flagsAt(x, baseY - offset);
                if (baseY - offset > 0 && (flags & 0x4002) == 0) {
                    return baseY - offset + 24;
                }
            }
            // Up to four cells downward; if nothing is free, baseY is returned.
            for (int offset = 24; offset < 120; offset += 24) {
                int flags = Geometry.flagsAt(x, baseY + offset);
                if (baseY + offset < Guard.getHeight() && (flags & 0x4002) == 0) {
                    return baseY + offset;
                }
            }
            return baseY;
        }
        return y;
    }

    /**
     * Drops the background image reference and resets Resources.
     */
    public static void releaseImage() {
        backgroundImage = null;
        Resources.reset();
    }

    public static void startAnimation(int direction) {
        Guard.prepare();
        GameState.startThread(new Thread(
                new AnimationRunner(direction)));
    }

    /**
     * Draws tile overlays for the visible range; nothing is drawn while paused.
     */
    public static final void drawPellets(Graphics2 g) {
        if (GameState.isPaused()) {
            return;
        }
        for (int tx = Constants.startRow(); tx < Constants.endRow(); tx++) {
            for (int ty = Constants.startCol(); ty < Guard
                        .getScrollY(); ty++) {
                // Mode 4 uses the alternate image for flag 0x40 tiles.
                Image fruitImg = GameState.getMode()
                        == 4 ? getImageAlt() : getImage();
                if ((0x800 & tileValue(tx, ty))
                        == 0x800) {
                    drawSprite(g, getSpriteId(), tx, ty, 0);
                }
                if ((0x40 & tileValue(tx, ty)) == 0x40) {
                    drawRegion(g,  // draw
                        fruitImg,  // source
                        0,  // xSrc
                        (GameState.getFrame() % 8 >> 2) * 24,  // ySrc
                        24,  // width
                        24,  // height
                        0,  // transform
                        tx * Constants.getCellSize(),  // xDst
                        ty * Constants.getCellSize(),  // yDst
                        0);  // anchor
                }
                if ((0x100 & tileValue(tx, ty)) == 0x100) {
                    Image coinImg = getPelletImage();
                    // Char map values are 1-based: a value of 1 picks the top strip of the pellet
                    // image.
                    int spriteIdx = GameState.getCharMap()[ty
                            * Geometry.getTileCols() + tx];
                    drawRegion(g,  // draw
                        coinImg,  // source
                        0,  // xSrc
                        (spriteIdx - 1) * Constants.getCellSize(),  // ySrc
                        24,  // width
                        24,  // height
                        0,  // transform
                        tx * Constants.getCellSize(),  // xDst
                        ty * Constants.getCellSize(),  // yDst
                        0);  // anchor
                }
            }
        }
        // Only when the view reaches the last two rows; the row copies below fill the area beyond
        // the map bottom.
        if (GameState.getMode() != 4 && Resources.isVisible()
                && Geometry.isBottomShown()
                && Guard.getScrollY() >= Geometry.getTileRows() - 2) {
            // Extend the second-to-last row downwards over four cells
            for (int tx = Constants.startRow(); tx < Constants.endRow(); tx++) {
                int ty = Geometry.getTileRows() - 2;
                int spriteIdx = GameState.getCharMap()[Geometry.getTileCols() * ty + tx];
                // Flag 0x20 draws an animated strip cycling through four frames instead of the
                // pellet image.
                if ((tileValue(tx, ty) & 0x20) == 32) {
                    for (int step = 1; step <= 4; step++) {
                        drawRegion(g, getSprite(), 0, GameState.getFrame() % 4 * 24, 24, 24,
                                0, tx * Constants.getCellSize(),
                                Constants.getCellSize() * (ty + step), 0);
                    }
                } else {
                    if (ConfigAccess.getKey() == 64) {
                        lastCode = 115;
                    }
                    // Without flags 2 and 0x40 the cell's own 1-based index is used; a value of 0
                    // becomes -1 and nothing is drawn.
                    if ((tileValue(tx, ty) & 2) != 2 && (tileValue(tx, ty) & 0x40) != 64) {
                        spriteIdx--;
                    } else {
                        spriteIdx = startFrame();
                    }
                    if (spriteIdx >= 0) {
                        for (int step = 1; step <= 4; step++) {
                            drawRegion(g, getPelletImage(), 0, spriteIdx * Constants.getCellSize(), 24, 24, 0,
                                    tx * Constants.getCellSize(),
                                    Constants.getCellSize() * (ty + step), 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Codes 134 to 138 inclusive count as action keys.
     */
    public static boolean isActionKey(int key) {
        if (key >= 134 && key <= 138) {
            return true;
        }
        return false;
    }

    /**
     * Returns the next code in its cycle. Only 157 to 159 wrap around; the last code of every
     * other chain, and any unlisted code, returns -1.
     */
    public static int nextKeyCode(int key) {
        if (Constants.isCodeValid(key)) {
            switch (key) {
                case 157:
                    key = 158;
                    break;
                case 158:
                    key = 159;
                    break;
                case 159:
                    key = 157;
                    break;
                case 91:
                    key = 92;
                    break;
                case 92:
                    key = 93;
                    break;
                case 94:
                    key = 95;
                    break;
                case 95:
                    key = 96;
                    break;
                case 96:
                    key = 97;
                    break;
                case 105:
                    key = 106;
                    break;
                case 106:
                    key = 107;
                    break;
                case 107:
                    key = 108;
                    break;
                case 108:
                    key = 109;
                    break;
                case 125:
                    key = 126;
                    break;
                case 126:
                    key = 127;
                    break;
                case 127:
                    key = 128;
                    break;
                case 114:
                    key = 115;
                    break;
                case 115:
                    key = 116;
                    break;
                default:
                    key = -1;
                    break;
            }
            return key;
        }
        return -1;
    }

    /**
     * Codes 1, 27 and 72 count as back keys.
     */
    public static boolean isBackKey(int key) {
        boolean back = true;
        if (key != 1 && key != 27 && key != 72) {
            back = false;
        }
        return back;
    }
}
