/*
 * Static drawing helpers paint framed panels, a bottom band, centred text lines, three item slots
 * and tiled bars through a Painter. Layout forks on Resources.isWide(): the wide layout adds
 * corner pieces, badges and item icons, and the other draws a plain band and text. Every image
 * goes through drawImage or drawRegion, which skip the draw unless a guard value is non-negative.
 * The static block registers the class and sets the static fields through cinitclone, and clears
 * zeroes them.
 */
package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;

import javax.microedition.lcdui.Image;

public final class Renderer {

    public static int colorShadow;
    public static int colorHighlight;
    public static int colorBorder;
    public static int colorAccent;
    public static int colorWhite;
    public static int barHeight;

    static {
        Static.regClass(3);
        cinitclone();
    }

    // Sets the initial values of the static fields; clears() resets them to zero.
    public static void cinitclone() {
        colorShadow = 6562304;
        colorHighlight = 9581056;
        colorBorder = 3937280;
        colorAccent = 15224576;
        colorWhite = 16777215;
        barHeight = 24;
    }

    /**
     * Fills the area with the frame colour, then draws three outline rings inward. With drawRect
     * spanning x to x+w, x=10 and w=100 give rings at 8..111, 9..110 and 10..109, the innermost
     * lying on the fill's edge pixels.
     */
    public static void drawFrame(int x, int y, int w, int h, Painter g) {
        Constants.setColor(g, GameState.getFrameColor());
        Constants.fillRect(g, x, y, w, h);
        Constants.setColor(g, 0);
        Geometry.drawRect(g, x - 2, y - 2, w + 3, h + 3);
        Constants.setColor(g, 13948116);
        Geometry.drawRect(g, x - 1, y - 1, w + 1, h + 1);
        Constants.setColor(g, 5720393);
        Geometry.drawRect(g, x, y, w - 1, h - 1);
        // In the wide layout one corner piece goes at the top left and the same region, under
        // transforms 2, 1 and 3, at the other three corners, 4 pixels out from the sides; a second
        // icon is centred on the top edge.
        if (Resources.isWide()) {
            drawImage(g, Geometry.getIconImages()[0], x - 4, y - 3, 20);
            drawRegion(g, Geometry.getIconImages()[0], 0, 0, Guard.getSegmentWidth(), ConfigAccess.getSegmentHeight(), 2, (x + w) + 4, y - 3, Geometry.getAnchorTop());
            drawRegion(g, Geometry.getIconImages()[0], 0, 0, Guard.getSegmentWidth(), ConfigAccess.getSegmentHeight(), 1, x - 4, (y + h) + 3, GameState.getAnchorMid());
            drawRegion(g, Geometry.getIconImages()[0], 0, 0, Guard.getSegmentWidth(), ConfigAccess.getSegmentHeight(), 3, (x + w) + 4, (y + h) + 3, Geometry.getAnchorBottom());
            drawImage(g, Geometry.getIconImages()[1], (w / 2) + x, y - 4, Resources.getAnchorIcon());
        }
    }

    /**
     * Draws only in the narrow layout. For screen height 320 and row height 24, the strip covers
     * 296..320 and the one-pixel line sits at 297, just under its top row.
     */
    public static void drawBand(Painter g) {
        if (!Resources.isWide()) {
            Constants.setColor(g, 0);
            Constants.fillRect(g, 0, Geometry.getScreenHeight() - Geometry.getRowHeight(), Geometry.getScreenWidth(), Geometry.getRowHeight() + 1);
            Constants.setColor(g, 8947848);
            Constants.fillRect(g, 0, (Geometry.getScreenHeight() - Geometry.getRowHeight()) + 1, Geometry.getScreenWidth(), 1);
        }
    }

    /**
     * Draws the panel first so the text lands on top of it. Each line is centred on x + w/2. An
     * empty array draws only the panel, and a null array throws NullPointerException.
     */
    public static void drawTextLines(Painter g, int x, int y, int w, int h, String[] lines) {
        Resources.drawPanel(x, y, w, h, g);
        // Starts one line height above y + 20 so that the first line after the increment... no:
        // the first line is drawn at y + 20 minus the line height. With y=50 and height 12, lines
        // fall at 58, 70, 82.
        int lineY = (y + 20) - ConfigAccess.getLineHeight(Geometry.getFont());
        for (int k = 0; k < lines.length; k++) {
            Guard.drawText(Geometry.getFont(), g, lines[k], x + (w / 2), lineY, 2);
            lineY += ConfigAccess.getLineHeight(Geometry.getFont());
        }
    }

    /**
     * Each null slot is skipped. In the narrow layout the slots sit at x=5, at the centre and at
     * screen width minus 5. In the wide layout each slot is drawn only when its text has positive
     * width.
     */
    public static void drawItemSlots(Painter g, Message2 first, Message2 second, Message2 third) {
        BitmapFont font;
        if (Resources.isWide()) {
            font = Constants.getLargeFont();
        } else {
            font = Geometry.getFont();
        }
        // vertical text offset, larger for the wide layout
        int offset = Resources.isWide() ? 3 : 1;
        if (!Resources.isWide()) {
            if (first != null) {
                // The baseline sits 4 + offset pixels below screen height minus text height. For a
                // height of 320, text height 20 and offset 1, that gives 305.
                Guard.drawText(font, g, GameState.getItemText(first), 5, (Geometry.getScreenHeight() - Guard.getTextHeight()) + 4 + offset, 0);
            }
            if (second != null) {
                Guard.drawText(font, g, GameState.getItemText(second), Guard.getCenterX(), (Geometry.getScreenHeight() - Guard.getTextHeight()) + 4 + offset, 2);
            }
            if (third != null) {
                // For the third slot an item icon, if present, replaces the text, and the method
                // ends.
                if (Geometry.getItemIcon(third) != null) {
                    drawImage(g, Geometry.getItemIcon(third), Geometry.getScreenWidth() - 5, Geometry.getScreenHeight() - 11, 10);
                    return;
                }
                Guard.drawText(font, g, GameState.getItemText(third), Geometry.getScreenWidth() - 5, (Geometry.getScreenHeight() - Guard.getTextHeight()) + 4 + offset, 1);
                return;
            }
            return;
        }
        if (first != null) {
            if (ConfigAccess.getTextWidth(font, GameState.getItemText(first)) > 0) {
                // An empty count or level draws a badge or plain icon with the text 34 pixels to
                // its right. The badge is used when this slot's index, 0 here, is the active one.
                // Otherwise Resources draws the item's own icon.
                if (GameState.getItemCount(first) <= 0 || Constants.getItemLevel(first) <= 0) {
                    if (Geometry.getActiveIndex() == 0) {
                        drawImage(g, Resources.getBadgeImage(), 1, Geometry.getScreenHeight() - Guard.getTextHeight() + 1, 0);
                    } else {
                        drawImage(g, Constants.getIconImage(), 1, Geometry.getScreenHeight() - Guard.getTextHeight() + 1, 0);
                    }
                    Guard.drawText(font, g, GameState.getItemText(first), 35, (Geometry.getScreenHeight() - Guard.getTextHeight()) + 4 + offset, 2);
                } else {
                    Resources.drawItemIcon(first, g);
                }
            }
        }
        if (second != null) {
            if (ConfigAccess.getTextWidth(font, GameState.getItemText(second)) > 0) {
                if (GameState.getItemCount(second) <= 0 || Constants.getItemLevel(second) <= 0) {
                    if (Geometry.getActiveIndex() == 1) {
                        // The icon sits 35 pixels left of the centre, so the text centred at
                        // getCenterX keeps the same 34-pixel spacing as the first slot.
                        drawImage(g, Resources.getBadgeImage(), Guard.getCenterX() - 35, Geometry.getScreenHeight() - Guard.getTextHeight() + 1, 0);
                    } else {
                        drawImage(g, Constants.getIconImage(), Guard.getCenterX() - 35, Geometry.getScreenHeight() - Guard.getTextHeight() + 1, 0);
                    }
                    Guard.drawText(font, g, GameState.getItemText(second), Guard.getCenterX(), (Geometry.getScreenHeight() - Guard.getTextHeight()) + 4 + offset, 2);
                } else {
                    Resources.drawItemIcon(second, g);
                }
            }
        }
        if (third != null) {
            if (ConfigAccess.getTextWidth(font, GameState.getItemText(third)) > 0) {
                if (GameState.getItemCount(third) <= 0 || Constants.getItemLevel(third) <= 0) {
                    if (Geometry.getActiveIndex() == 2) {
                        // Icon at width minus 71 and text at width minus 35 mirror the first
                        // slot's 1 and 35 from the right edge.
                        drawImage(g, Resources.getBadgeImage(), Geometry.getScreenWidth() - 71, Geometry.getScreenHeight() - Guard.getTextHeight() + 1, 0);
                    } else {
                        drawImage(g, Constants.getIconImage(), Geometry.getScreenWidth() - 71, Geometry.getScreenHeight() - Guard.getTextHeight() + 1, 0);
                    }
                    Guard.drawText(font, g, GameState.getItemText(third), Geometry.getScreenWidth() - 35, (Geometry.getScreenHeight() - Guard.getTextHeight()) + 4 + offset, 2);
                    return;
                }
                Resources.drawItemIcon(third, g);
            }
        }
    }

    /**
     * Builds the bar from 29x27 tiles. The large bar takes tiles from source y 81, 108 and 135,
     * and the small one from 0, 27 and 54. The tiles are the left cap, a middle piece and the
     * right cap.
     */
    public static void drawSegmentedBar(Painter g, boolean large, int x, int y, int w, int h, int textX, int textY, String text) {
        Constants.setColor(g, 0);
        if (large) {
            drawRegion(g, Geometry.getBarImage(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegion(g, Geometry.getBarImage(), 0, 135, 29, 27, 0, (x + w) - 29, y, 0);
            // An extra middle tile right before the right cap covers any remainder. With w=150,
            // the loop lays 3 tiles ending at x+116, this tile spans x+92..x+121 and the cap fills
            // to x+150. If w is under 58 the loop is skipped and the pieces overlap.
            drawRegion(g, Geometry.getBarImage(), 0, 108, 29, 27, 0, (x + w) - 58, y, 0);
            for (int k = 0; k < (w - 58) / 29; k++) {
                drawRegion(g, Geometry.getBarImage(), 0, 108, 29, 27, 0, x + 29 + (k * 29), y, 0);
            }
        } else {
            drawRegion(g, Geometry.getBarImage(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegion(g, Geometry.getBarImage(), 0, 54, 29, 27, 0, (x + w) - 29, y, 0);
            drawRegion(g, Geometry.getBarImage(), 0, 27, 29, 27, 0, (x + w) - 58, y, 0);
            for (int k2 = 0; k2 < (w - 58) / 29; k2++) {
                drawRegion(g, Geometry.getBarImage(), 0, 27, 29, 27, 0, x + 29 + (k2 * 29), y, 0);
            }
        }
        // The inset area is w-4 by h-4. The parameter h only sizes this fill, since the tiles are
        // always 27 high.
        Guard.fillBar(g, x + 3, y + 1, w - 4, h - 4);
        Guard.drawText(Geometry.getFont(), g, text, textX, textY, 0);
    }

    /**
     * Draws the same tiled bar as drawSegmentedBar but with no inner fill, so only the label is
     * drawn over the tiles.
     */
    public static void drawSegmentedBarLabel(Painter g, boolean large, int x, int y, int w, int textX, int textY, String label) {
        Constants.setColor(g, 0);
        if (large) {
            drawRegion(g, Geometry.getBarImage(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegion(g, Geometry.getBarImage(), 0, 135, 29, 27, 0, (x + w) - 29, y, 0);
            drawRegion(g, Geometry.getBarImage(), 0, 108, 29, 27, 0, (x + w) - 58, y, 0);
            for (int k = 0; k < (w - 58) / 29; k++) {
                drawRegion(g, Geometry.getBarImage(), 0, 108, 29, 27, 0, x + 29 + (k * 29), y, 0);
            }
        } else {
            drawRegion(g, Geometry.getBarImage(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegion(g, Geometry.getBarImage(), 0, 54, 29, 27, 0, (x + w) - 29, y, 0);
            drawRegion(g, Geometry.getBarImage(), 0, 27, 29, 27, 0, (x + w) - 58, y, 0);
            for (int j = 0; j < (w - 58) / 29; j++) {
                drawRegion(g, Geometry.getBarImage(), 0, 27, 29, 27, 0, x + 29 + (j * 29), y, 0);
            }
        }
        Guard.drawText(Geometry.getFont(), g, label, textX, textY, 0);
    }

    /**
     * Draws the same rings and wide-layout corner pieces as drawFrame, without the background
     * fill, so whatever is under the box shows through.
     */
    public static void drawBox(int x, int y, int w, int h, Painter g) {
        Constants.setColor(g, 0);
        Geometry.drawRect(g, x - 2, y - 2, w + 3, h + 3);
        Constants.setColor(g, 13948116);
        Geometry.drawRect(g, x - 1, y - 1, w + 1, h + 1);
        Constants.setColor(g, 5720393);
        Geometry.drawRect(g, x, y, w - 1, h - 1);
        if (Resources.isWide()) {
            drawImage(g, Geometry.getIconImages()[0], x - 4, y - 3, 20);
            drawRegion(g, Geometry.getIconImages()[0], 0, 0, Guard.getSegmentWidth(), ConfigAccess.getSegmentHeight(), 2, (x + w) + 4, y - 3, Geometry.getAnchorTop());
            drawRegion(g, Geometry.getIconImages()[0], 0, 0, Guard.getSegmentWidth(), ConfigAccess.getSegmentHeight(), 1, x - 4, (y + h) + 3, GameState.getAnchorMid());
            drawRegion(g, Geometry.getIconImages()[0], 0, 0, Guard.getSegmentWidth(), ConfigAccess.getSegmentHeight(), 3, (x + w) + 4, (y + h) + 3, Geometry.getAnchorBottom());
            drawImage(g, Geometry.getIconImages()[1], (w / 2) + x, y - 4, Resources.getAnchorIcon());
        }
    }

    /**
     * Uses the frame colour, as drawFrame's background does.
     */
    public static void fillRect(int x, int y, int w, int h, Painter g) {
        Constants.setColor(g, GameState.getFrameColor());
        Constants.fillRect(g, x, y, w, h);
    }

    /**
     * Differs from fillRect only in taking the muted colour from Resources.
     */
    public static void fillRectColored(int x, int y, int w, int h, Painter g) {
        Constants.setColor(g, Resources.getColorMuted());
        Constants.fillRect(g, x, y, w, h);
    }

    /**
     * Checks the guard value from Guard before drawing. The painter must be a Painter and the
     * image an Image, or the casts throw ClassCastException.
     */
    public static void drawImage(Object painter, Object image, int x, int y, int anchor) {
        if (Guard.getGuardValue() >= 0) {
            ((Painter) painter).drawImage4((Image) image, x, y, anchor);
        }
    }

    /**
     * Checks the guard value from GameState, not Guard, so the two draw methods can be gated
     * independently.
     */
    public static void drawRegion(Object painter, Object image, int srcX, int srcY, int w, int h, int transform, int x, int y, int anchor) {
        if (GameState.getGuardValue() >= 0) {
            ((Painter) painter).drawRegion4((Image) image, srcX, srcY, w, h, transform, x, y, anchor);
        }
    }

    public static void clears() {
        colorShadow = 0;
        colorHighlight = 0;
        colorBorder = 0;
        colorAccent = 0;
        colorWhite = 0;
        barHeight = 0;
    }
}
