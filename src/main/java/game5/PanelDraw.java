/*
 * Static drawing helpers for bordered boxes, tiled title panels, a bottom divider, centred text
 * lines and the bottom-row button hints, all drawn through a ScaledGraphics passed in by the
 * caller. Several helpers branch on StringConstants.isCompact(). In compact mode, boxes get corner
 * and top images and buttons get arrow or alternate icons beside their labels. In the other mode
 * only plain shapes and text are drawn. Image drawing goes through drawImage and drawRegion, which
 * skip the draw when their offset check is negative. The public colour and row-height fields are
 * seeded by cinitclone when the class loads and zeroed by clears.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import javax.microedition.lcdui.Image;

public final class PanelDraw {
        static {
                Static.regClass(3);
                // Calling cinitclone again after clears() restores these defaults, since clears
                // sets every field it seeds to 0.
                cinitclone();
        }

        public static void cinitclone() {
                borderColor     = 0x642200;
                fillColor       = 0x923200;
                shadowColor     = 0x3C1400;
                highlightColor  = 0xE84F00;
                whiteColor      = 0xFFFFFF;
                // rowHeight is the only non-colour default, 24.
                rowHeight       = 24;
        }

        public static int borderColor;

        public static int fillColor;

        public static int shadowColor;

        public static int highlightColor;

        public static int whiteColor;

        public static int rowHeight;

        // Draws a bevelled box at (x, y); in compact mode corner images are added around it.
        public static void drawBox(int x, int y, int w, int h, ScaledGraphics g) {
                // The three fills are nested. With x=0 and w=10 they start at -2, -1 and 0 and get
                // widths 13, 11 and 9, so each later fill sits inside the previous one. The result
                // is a black rim, then a light-grey rim, around a dark interior. The order matters
                // because each fill paints over the last.
                StringPool.setColor(g, Game.getBorderColor());
                StringPool.drawRect(g, x, y, w, h);
                StringPool.setColor(g, 0);
                AppConstants.fillRect(g, x-2, y-2, w+3, h+3);
                StringPool.setColor(g, 0xD4D4D4);
                AppConstants.fillRect(g, x-1, y-1, w+1, h+1);
                StringPool.setColor(g, 0x574949);
                AppConstants.fillRect(g, x, y, w-1, h-1);

                // The corners all use images[0]: top-left at (x-4, y-3), and the other three at
                // x+w+4 and/or y+h+3 with transform values 2, 1 and 3. images[1] is placed at the
                // horizontal middle, x + w/2, 4 pixels above y.
                if (StringConstants.isCompact()) {
                        drawImage (g, AppConstants.getImages()[0], x - 4, y - 3, 20);
                        drawRegion (g, AppConstants.getImages()[0], 0, 0, StateAccess.getIconWidth (), Arrays.getIconHeight (), 2, x + w + 4, y - 3, AppConstants.getAnchorTop ());
                        drawRegion (g, AppConstants.getImages()[0], 0, 0, StateAccess.getIconWidth (), Arrays.getIconHeight (), 1, x - 4, y + h + 3, Game.getAnchorLeft ());
                        drawRegion (g, AppConstants.getImages()[0], 0, 0, StateAccess.getIconWidth (), Arrays.getIconHeight (), 3, x + w + 4, y + h + 3, AppConstants.getAnchorBottom ());
                        drawImage (g, AppConstants.getImages()[1], (w / 2) + x, y - 4, StringConstants.getAnchor());
                }
        }

        /**
         * Only in non-compact mode: a black rectangle covers the bar area, then a grey 1-pixel
         * rectangle is drawn one row lower. With screen height 320 and bar height 20, the black
         * one starts at y=300 and is 21 tall, and the grey line sits at y=301.
         */
        public static void drawDivider(ScaledGraphics g) {
                if (!StringConstants.isCompact()) {
                        StringPool.setColor(g, 0);
                        StringPool.drawRect (g, 0, (AppConstants.getScreenHeight() - AppConstants.getBarHeight()), AppConstants.getScreenWidth(), AppConstants.getBarHeight() + 1);
                        StringPool.setColor(g, 0x888888);
                        StringPool.drawRect (g, 0, AppConstants.getScreenHeight() - (AppConstants.getBarHeight() - 1), AppConstants.getScreenWidth(), 1);
                }
        }

        public static void drawLines(ScaledGraphics g, int x, int y, int w, int h, String lines[]) {
                int centerX;
                int textY;

                // The frame is drawn first so the text lands on top of it.
                StringConstants.drawFrame (x, y, w, h, g);
                centerX = x + (w / 2);
                // The first text y is y + 20 minus one font height. With a 16-pixel font, the
                // first line goes at y+4, the next at y+20, and so on. An empty array draws only
                // the frame.
                textY = (y + 20) - Arrays.getFontHeight (AppConstants.getFont());
                for (int i = 0; i < lines.length; ++i) {
                        StateAccess.drawText (AppConstants.getFont(), g, lines[i], centerX, textY, 2);
                        textY += Arrays.getFontHeight (AppConstants.getFont());
                }
        }

        // Draws the action-bar hints: in compact mode an arrow or alternate icon plus the
        // button label (or the button's own icon), otherwise the label text or icon.
        public static void drawItemIcons(ScaledGraphics g, Button optFirst, Button optSelect, Button altFirst) {
                BitmapFont font;
                int textYOffset;

                // Compact mode uses StringPool's alternate font. The width checks below measure
                // labels in whichever font is chosen here.
                if (StringConstants.isCompact())
                        font = StringPool.getAltFont();
                else
                        font = AppConstants.getFont();
                // 3 in compact mode, 1 otherwise. It is added to the shared label row y,
                // screenHeight - lineHeight + 4.
                textYOffset = (StringConstants.isCompact()) ? 3 : (0 + 1);
                if (StringConstants.isCompact()) {
                        // A compact button is drawn only if it is non-null and its label measures
                        // wider than zero. If both its icon width and height are positive, its own
                        // icon replaces the arrow-and-label pair.
                        if (optFirst != null && Arrays.getStringWidth (font, Game.getButtonLabel(optFirst)) > 0) {
                                if (Game.getButtonIconWidth (optFirst) > 0 && StringPool.getButtonIconHeight (optFirst) > 0) {
                                        StringConstants.drawIcon(optFirst, g);
                                } else {
                                        // The arrow marks the button whose slot equals
                                        // getActiveIndex(): 0 for optFirst, 1 for optSelect, 2 for
                                        // altFirst. The other buttons get the alternate icon.
                                        if (AppConstants.getActiveIndex() == 0)
                                                drawImage (g, StringConstants.getArrowImage(), (0 + 1), (AppConstants.getScreenHeight() - StateAccess.getLineHeight()) + 1, 0);
                                        else
                                                drawImage (g, StringPool.getAltIcon(), (0 + 1), (AppConstants.getScreenHeight() - StateAccess.getLineHeight()) + 1, 0);
                                        // The icon sits 1 pixel in from the left edge and the
                                        // label is drawn at x=35, beside it.
                                        StateAccess.drawText(font, g, Game.getButtonLabel(optFirst), 0 + 35, ((AppConstants.getScreenHeight() - StateAccess.getLineHeight()) + 4) + textYOffset, 2);
                                }
                        }
                        if (optSelect != null && Arrays.getStringWidth (font, Game.getButtonLabel(optSelect)) > 0) {
                                if (Game.getButtonIconWidth (optSelect) > 0 && StringPool.getButtonIconHeight (optSelect) > 0) {
                                        StringConstants.drawIcon(optSelect, g);
                                } else {
                                        // The icon goes 35 pixels left of getRightX() and the
                                        // label at getRightX() itself, mirroring the left button's
                                        // spacing.
                                        if (AppConstants.getActiveIndex() == 1)
                                                drawImage (g, StringConstants.getArrowImage(), StateAccess.getRightX() - 35, (AppConstants.getScreenHeight() - StateAccess.getLineHeight()) + 1, 0);
                                        else
                                                drawImage (g, StringPool.getAltIcon(), StateAccess.getRightX() - 35, (AppConstants.getScreenHeight() - StateAccess.getLineHeight()) + 1, 0);
                                        StateAccess.drawText(font, g, Game.getButtonLabel(optSelect), StateAccess.getRightX(), ((AppConstants.getScreenHeight() - StateAccess.getLineHeight()) + 4) + textYOffset, 2);
                                }
                        }
                        if (altFirst != null && Arrays.getStringWidth (font, Game.getButtonLabel(altFirst)) > 0) {
                                if (Game.getButtonIconWidth (altFirst) > 0 && StringPool.getButtonIconHeight (altFirst) > 0) {
                                        StringConstants.drawIcon(altFirst, g);
                                } else {
                                        // Positions are taken from the screen width. With width
                                        // 240, the icon is at x=169 and the label at x=205.
                                        if (AppConstants.getActiveIndex() == 2)
                                                drawImage (g, StringConstants.getArrowImage(), (AppConstants.getScreenWidth() - 71), (AppConstants.getScreenHeight() - StateAccess.getLineHeight()) + 1, 0);
                                        else
                                                drawImage (g, StringPool.getAltIcon(), (AppConstants.getScreenWidth() - 71), (AppConstants.getScreenHeight() - StateAccess.getLineHeight()) + 1, 0);
                                        StateAccess.drawText(font, g, Game.getButtonLabel(altFirst), AppConstants.getScreenWidth() - 35, ((AppConstants.getScreenHeight() - StateAccess.getLineHeight()) + 4) + textYOffset, 2);
                                }
                        }
                } else {
                        // Non-compact mode checks only for null: no label-width or icon-size test.
                        // Labels go at x=5, getRightX() and screenWidth - 5, with final arguments
                        // 0, 2 and 1.
                        if (optFirst != null)
                                StateAccess.drawText(font, g, Game.getButtonLabel(optFirst), 0 + 5, ((AppConstants.getScreenHeight() - StateAccess.getLineHeight()) + 4) + textYOffset, 0);
                        if (optSelect != null)
                                StateAccess.drawText(font, g, Game.getButtonLabel(optSelect), StateAccess.getRightX(), ((AppConstants.getScreenHeight() - StateAccess.getLineHeight()) + 4) + textYOffset, 2);
                        if (altFirst != null)
                                if (AppConstants.getIcon(altFirst) != null)
                                        drawImage (g, AppConstants.getIcon(altFirst), AppConstants.getScreenWidth() - 5, AppConstants.getScreenHeight() - 11, 10);
                                else
                                        StateAccess.drawText(font, g, Game.getButtonLabel(altFirst), AppConstants.getScreenWidth() - 5, ((AppConstants.getScreenHeight() - StateAccess.getLineHeight()) + 4) + textYOffset, 1);
                }
        }

        public static void drawTitledPanel(ScaledGraphics g, boolean small, int x, int y, int w, int h, int textX, int textY, String title) {
                StringPool.setColor(g, 0);
                // small selects the 29x27 tiles at source y 81, 108 and 135; otherwise those at 0,
                // 27 and 54. The left cap goes at x, the right cap at x+w-29 and one filler at
                // x+w-58.
                if (small) {
                        drawRegion (g, AppConstants.getImage(), 0, 81, 29, 27, 0, x, y, 0);
                        drawRegion (g, AppConstants.getImage(), 0, 135, 29, 27, 0, (x + w) - 29, y, 0);
                        drawRegion (g, AppConstants.getImage(), 0, 108, 29, 27, 0, (x + w) - 58, y, 0);
                        // The loop adds (w-58)/29 fillers from x+29 in 29-pixel steps. The fixed
                        // filler at x+w-58 closes any leftover gap. Example w=150: loop fillers at
                        // x+29, x+58 and x+87, fixed filler at x+92, right cap at x+121. A w below
                        // 87 gives no loop fillers.
                        for (int i = 0; i < (w - 58) / 29; ++i) {
                                drawRegion (g, AppConstants.getImage(), 0, 108, 29, 27, 0, (i * 29) + (x + 29), y, 0);
                        }
                } else {
                        drawRegion (g, AppConstants.getImage(), 0, 0, 29, 27, 0, x, y, 0);
                        drawRegion (g, AppConstants.getImage(), 0, 54, 29, 27, 0, (x + w) - 29, y, 0);
                        drawRegion (g, AppConstants.getImage(), 0, 27, 29, 27, 0, (x + w) - 58, y, 0);
                        for (int i = 0; i < (w - 58) / 29; ++i) {
                                drawRegion (g, AppConstants.getImage(), 0, 27, 29, 27, 0, (i * 29) + (x + 29), y, 0);
                        }
                }
                // The panel body is inset 3 on the left and 1 on top, with width w-4 and height
                // h-4. The title is drawn after it so the fill does not cover the text.
                StateAccess.fillPanel(g, x + 3, y + 1, w - 4, h - 4);
                StateAccess.drawText(AppConstants.getFont(), g, title, textX, textY, 0);
        }

        /**
         * Draws the same tile strip as drawTitledPanel but calls no fillPanel, so it takes no
         * height and writes the text straight over the strip.
         */
        public static void drawTextPanel(ScaledGraphics g, boolean small, int x, int y, int w, int textX, int textY, String text) {
                StringPool.setColor (g, 0);
                if (small) {
                        drawRegion (g, AppConstants.getImage(), 0, 81, 29, 27, 0, x, y, 0);
                        drawRegion (g, AppConstants.getImage(), 0, 135, 29, 27, 0, (x + w) - 29, y, 0);
                        drawRegion (g, AppConstants.getImage(), 0, 108, 29, 27, 0, (x + w) - 58, y, 0);
                        for (int i = 0; i < (w - 58) / 29; ++i) {
                                drawRegion (g, AppConstants.getImage(), 0, 108, 29, 27, 0, (i * 29) + (x + 29), y, 0);
                        }
                } else {
                        drawRegion (g, AppConstants.getImage(), 0, 0, 29, 27, 0, x, y, 0);
                        drawRegion (g, AppConstants.getImage(), 0, 54, 29, 27, 0, (x + w) - 29, y, 0);
                        drawRegion (g, AppConstants.getImage(), 0, 27, 29, 27, 0, (x + w) - 58, y, 0);
                        for (int i = 0; i < (w - 58) / 29; ++i) {
                                drawRegion (g, AppConstants.getImage(), 0, 27, 29, 27, 0, (i * 29) + (x + 29), y, 0);
                        }
                }
                StateAccess.drawText(AppConstants.getFont(), g, text, textX, textY, 0);
        }

        // Same as drawBox, without the initial border-colour fill.
        public static void drawBevel(int x, int y, int w, int h, ScaledGraphics g) {
                StringPool.setColor(g, 0);
                AppConstants.fillRect(g, x - 2, y - 2, w + 3, h + 3);
                StringPool.setColor(g, 0xD4D4D4);
                AppConstants.fillRect(g, x - 1, y - 1, w + 1, h + 1);
                StringPool.setColor(g, 0x574949);
                AppConstants.fillRect(g, x, y, w - 1, h - 1);
                // The compact-mode decoration uses the same offsets and images as drawBox, so both
                // methods give identical corners for the same rectangle.
                if (StringConstants.isCompact()) {
                        drawImage (g, AppConstants.getImages()[0], x - 4, y - 3, 20);
                        drawRegion (g, AppConstants.getImages()[0], 0, 0, StateAccess.getIconWidth (), Arrays.getIconHeight (), 2, x + w + 4, y - 3, AppConstants.getAnchorTop ());
                        drawRegion (g, AppConstants.getImages()[0], 0, 0, StateAccess.getIconWidth (), Arrays.getIconHeight (), 1, x - 4, y + h + 3, Game.getAnchorLeft ());
                        drawRegion (g, AppConstants.getImages()[0], 0, 0, StateAccess.getIconWidth (), Arrays.getIconHeight (), 3, x + w + 4, y + h + 3, AppConstants.getAnchorBottom ());
                        drawImage (g, AppConstants.getImages()[1], (w / 2) + x, y - 4, StringConstants.getAnchor());
                }
        }

        /**
         * Matches the first two steps of drawBox on their own: the game's border colour, then
         * StringPool.drawRect over the given area.
         */
        public static void fillBox(int x, int y, int w, int h, ScaledGraphics g)
        {
                StringPool.setColor(g, Game.getBorderColor());
                StringPool.drawRect(g, x, y, w, h);
        }

        /**
         * Same as fillBox but with StringConstants.getHighlightColor() as the colour.
         */
        public static void fillBoxAlt(int x, int y, int w, int h, ScaledGraphics g)
        {
                StringPool.setColor(g, StringConstants.getHighlightColor());
                StringPool.drawRect(g, x, y, w, h);
        }

        /**
         * The Object parameters are cast to ScaledGraphics and Image, so any other types throw
         * ClassCastException. The draw is skipped while StateAccess.getOffsetY() is negative.
         */
        public static void drawImage(Object g, Object img, int x, int y, int anchor) {
                if (StateAccess.getOffsetY() >= 0)
                        ((ScaledGraphics)g).drawImage6((Image) img, x, y, anchor);
        }

        /**
         * Same pattern as drawImage but gated on Game.getOffsetX(). Every tile and corner region
         * in this class is drawn through this check.
         */
        public static void drawRegion(Object g, Object src, int xSrc, int ySrc, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
                if (Game.getOffsetX() >= 0)
                        ((ScaledGraphics)g).drawRegion6((Image) src, xSrc, ySrc, width, height, transform, x_dest, y_dest, anchor);
        }

        /**
         * Resets every field that cinitclone seeds to 0.
         */
        public static void clears() {
                PanelDraw.borderColor = 0;
                PanelDraw.fillColor = 0;
                PanelDraw.shadowColor = 0;
                PanelDraw.highlightColor = 0;
                PanelDraw.whiteColor = 0;
                PanelDraw.rowHeight = 0;
        }
}
