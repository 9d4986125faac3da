/*
 * Static helpers paint framed panels, a bottom soft-key row, boxed text lines and tiled title bars
 * onto a ScaledGraphics. Each routine sets a colour and fills or outlines rectangles. Every image
 * or sprite-region draw goes through drawImageChecked or drawRegionChecked, which skip the draw
 * when a flag read elsewhere is negative. ConstantAccessors.isWide() chooses between two layouts:
 * corner decorations and icon-backed buttons in wide mode, and plain text with a bottom strip
 * otherwise.
 */
package game2;

import game2.App;
import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;

import javax.microedition.lcdui.Image;

public final class FrameRenderer {
    /**
     * cinitclone sets these when the class loads and clears zeroes them; calling cinitclone again
     * restores the values.
     */
    public static int colorShadow;
    public static int colorFill;
    public static int colorTrim;
    public static int colorHighlight;
    public static int colorWhite;
    public static int barHeight;

    static {
        Static.regClass(3);
        cinitclone();
    }

    public static void cinitclone() {
        colorShadow = 0x642200;
        colorFill = 0x923200;
        colorTrim = 0x3c1400;
        colorHighlight = 0xe84f00;
        colorWhite = 0xffffff;
        barHeight = 24;
    }

    /**
     * Fills with the panel colour, then draws three nested outlines: black 2 px out and 3 px
     * larger, light grey 1 px out and 1 px larger, and dark grey on the rectangle itself 1 px
     * smaller. For x=10, y=10, width=100, height=50 they start at (8,8) 103x53, (9,9) 101x51 and
     * (10,10) 99x49.
     */
    public static void drawPanel(int x, int y, int width, int height, ScaledGraphics graphics) {
        StringCrypt.setColor(graphics, FieldAccessors.getPanelColor());
        StringCrypt.fillRect(graphics, x, y, width, height);
        StringCrypt.setColor(graphics, 0);
        App.drawFrameRect(graphics, x - 2, y - 2, width + 3, height + 3);
        StringCrypt.setColor(graphics, 0xd4d4d4);
        App.drawFrameRect(graphics, x - 1, y - 1, width + 1, height + 1);
        StringCrypt.setColor(graphics, 0x574949);
        App.drawFrameRect(graphics, x, y, width - 1, height - 1);
        // In wide mode only, image 0 goes 4 px left of and 3 px above the top-left corner, with
        // anchor 20, which is the MIDP TOP|LEFT value. The same region of that image is redrawn
        // with transform codes 2, 1 and 3 at the top-right, bottom-left and bottom-right corners,
        // each 4 px outside a side and 3 px past the top or bottom edge. Image 1 sits at the
        // horizontal centre, 4 px above the top.
        if (ConstantAccessors.isWide()) {
            drawImageChecked(graphics, App.getImages()[0], x - 4, y - 3, 20);
            drawRegionChecked(graphics, App.getImages()[0], 0, 0, StaticAccessors.getFrameWidth(), Config.getFrameHeight(), 2, (x + width) + 4, y - 3, App.getAnchorTop());
            drawRegionChecked(graphics, App.getImages()[0], 0, 0, StaticAccessors.getFrameWidth(), Config.getFrameHeight(), 1, x - 4, (y + height) + 3, FieldAccessors.getAnchorA());
            drawRegionChecked(graphics, App.getImages()[0], 0, 0, StaticAccessors.getFrameWidth(), Config.getFrameHeight(), 3, (x + width) + 4, (y + height) + 3, App.getAnchorBottom());
            drawImageChecked(graphics, App.getImages()[1], (width / 2) + x, y - 4, ConstantAccessors.getAnchor());
        }
    }

    /**
     * In narrow mode only, paints a black strip rowHeight+1 rows tall that starts rowHeight above
     * the screen bottom, then a one-pixel grey line on its second row. With screenHeight 320 and
     * rowHeight 20, the strip starts at y 300 and the line is at y 301.
     */
    public static void drawHeader(ScaledGraphics graphics) {
        if (!ConstantAccessors.isWide()) {
            StringCrypt.setColor(graphics, 0);
            StringCrypt.fillRect(graphics, 0, App.getScreenHeight() - App.getRowHeight(), App.getScreenWidth(), App.getRowHeight() + 1);
            StringCrypt.setColor(graphics, 0x888888);
            StringCrypt.fillRect(graphics, 0, App.getScreenHeight() - (App.getRowHeight() - 1), App.getScreenWidth(), 1);
        }
    }

    public static void drawLines(ScaledGraphics graphics, int x, int y, int width, int height, String[] lines) {
        ConstantAccessors.drawFrameBox(x, y, width, height, graphics);
        // Because currentY starts one spacing above y+20, the first line lands at y+20-s; with
        // y=50 and s=12, three lines go at 58, 70 and 82. An empty array draws only the box, and a
        // null array throws after the box has been drawn.
        int currentY = (y + 20) - Config.getLineSpacing(App.getFont());
        for (int i = 0; i < lines.length; i++) {
            StaticAccessors.drawString(App.getFont(), graphics, lines[i], x + (width / 2), currentY, 2);
            currentY += Config.getLineSpacing(App.getFont());
        }
    }

    /**
     * Draws up to three soft-key buttons on the bottom row and skips any null one. Text goes at
     * screenHeight - rowSpacing + 4 + lift, where lift is 1 in narrow mode and 3 in wide mode. For
     * example, 320 - 24 + 4 + 1 gives y 301 in narrow mode.
     */
    public static void drawSideItems(ScaledGraphics graphics, Button first, Button second, Button third) {
        BitmapFont font = ConstantAccessors.isWide() ? StringCrypt.getFontLarge() : App.getFont();
        int lift = ConstantAccessors.isWide() ? 3 : 1;
        // Narrow layout draws text only, at x 5, getRightX() and screenWidth-5 with anchor codes
        // 0, 2 and 1. The third button draws its icon in place of its text when it has one, 5 px
        // from the right edge and 11 px above the bottom.
        if (!ConstantAccessors.isWide()) {
            if (first != null) {
                StaticAccessors.drawString(font, graphics, FieldAccessors.getItemText(first), 5, (App.getScreenHeight() - StaticAccessors.getRowSpacing()) + 4 + lift, 0);
            }
            if (second != null) {
                StaticAccessors.drawString(font, graphics, FieldAccessors.getItemText(second), StaticAccessors.getRightX(), (App.getScreenHeight() - StaticAccessors.getRowSpacing()) + 4 + lift, 2);
            }
            if (third != null) {
                if (App.getItemIcon(third) == null) {
                    StaticAccessors.drawString(font, graphics, FieldAccessors.getItemText(third), App.getScreenWidth() - 5, (App.getScreenHeight() - StaticAccessors.getRowSpacing()) + 4 + lift, 1);
                } else {
                    drawImageChecked(graphics, App.getItemIcon(third), App.getScreenWidth() - 5, App.getScreenHeight() - 11, 10);
                }
            }
        } else {
            // Wide layout skips a button whose text measures zero width. If its count or limit is
            // zero or less, it draws an icon 1 px below the row top and its text beside it, at x
            // 1/35, getRightX()-35/getRightX() and screenWidth-71/screenWidth-35. The top icon
            // marks the slot whose position (0, 1 or 2) equals getSelectedIndex. Any other button
            // is handed to ConstantAccessors.drawButton.
            if (first != null && Config.measureText(font, FieldAccessors.getItemText(first)) > 0) {
                if (FieldAccessors.getItemCount(first) <= 0 || StringCrypt.getItemLimit(first) <= 0) {
                    if (App.getSelectedIndex() == 0) {
                        drawImageChecked(graphics, ConstantAccessors.getTopIcon(), 1, (App.getScreenHeight() - StaticAccessors.getRowSpacing()) + 1, 0);
                    } else {
                        drawImageChecked(graphics, StringCrypt.getIconImage(), 1, (App.getScreenHeight() - StaticAccessors.getRowSpacing()) + 1, 0);
                    }
                    StaticAccessors.drawString(font, graphics, FieldAccessors.getItemText(first), 35, (App.getScreenHeight() - StaticAccessors.getRowSpacing()) + 4 + lift, 2);
                } else {
                    ConstantAccessors.drawButton(first, graphics);
                }
            }
            if (second != null && Config.measureText(font, FieldAccessors.getItemText(second)) > 0) {
                if (FieldAccessors.getItemCount(second) <= 0 || StringCrypt.getItemLimit(second) <= 0) {
                    if (App.getSelectedIndex() == 1) {
                        drawImageChecked(graphics, ConstantAccessors.getTopIcon(), StaticAccessors.getRightX() - 35, (App.getScreenHeight() - StaticAccessors.getRowSpacing()) + 1, 0);
                    } else {
                        drawImageChecked(graphics, StringCrypt.getIconImage(), StaticAccessors.getRightX() - 35, (App.getScreenHeight() - StaticAccessors.getRowSpacing()) + 1, 0);
                    }
                    StaticAccessors.drawString(font, graphics, FieldAccessors.getItemText(second), StaticAccessors.getRightX(), (App.getScreenHeight() - StaticAccessors.getRowSpacing()) + 4 + lift, 2);
                } else {
                    ConstantAccessors.drawButton(second, graphics);
                }
            }
            if (third != null && Config.measureText(font, FieldAccessors.getItemText(third)) > 0) {
                if (FieldAccessors.getItemCount(third) <= 0 || StringCrypt.getItemLimit(third) <= 0) {
                    if (App.getSelectedIndex() == 2) {
                        drawImageChecked(graphics, ConstantAccessors.getTopIcon(), App.getScreenWidth() - 71, (App.getScreenHeight() - StaticAccessors.getRowSpacing()) + 1, 0);
                    } else {
                        drawImageChecked(graphics, StringCrypt.getIconImage(), App.getScreenWidth() - 71, (App.getScreenHeight() - StaticAccessors.getRowSpacing()) + 1, 0);
                    }
                    StaticAccessors.drawString(font, graphics, FieldAccessors.getItemText(third), App.getScreenWidth() - 35, (App.getScreenHeight() - StaticAccessors.getRowSpacing()) + 4 + lift, 2);
                } else {
                    ConstantAccessors.drawButton(third, graphics);
                }
            }
        }
    }

    /**
     * Tiles a bar from 29x27 sprite-sheet cells: the wide set uses source rows 81, 108 and 135 for
     * the left cap, middle and right cap, and the narrow set uses rows 0, 27 and 54. The loop lays
     * (width-58)/29 whole middle tiles from x+29. One more middle tile pinned at x+width-58 closes
     * any gap before the right cap, which ends at x+width. For width 150, the loop tiles end at
     * x+116, the pinned tile spans x+92 to x+121 and the cap spans x+121 to x+150.
     */
    public static void drawTitleBox(ScaledGraphics graphics, boolean wide, int x, int y, int width, int titleX, int titleY, String text) {
        StringCrypt.setColor(graphics, 0);
        if (wide) {
            drawRegionChecked(graphics, App.getSpriteSheet(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegionChecked(graphics, App.getSpriteSheet(), 0, 135, 29, 27, 0, (x + width) - 29, y, 0);
            drawRegionChecked(graphics, App.getSpriteSheet(), 0, 108, 29, 27, 0, (x + width) - 58, y, 0);
            for (int i = 0; i < (width - 58) / 29; i++) {
                drawRegionChecked(graphics, App.getSpriteSheet(), 0, 108, 29, 27, 0, (i * 29) + x + 29, y, 0);
            }
        } else {
            drawRegionChecked(graphics, App.getSpriteSheet(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegionChecked(graphics, App.getSpriteSheet(), 0, 54, 29, 27, 0, (x + width) - 29, y, 0);
            drawRegionChecked(graphics, App.getSpriteSheet(), 0, 27, 29, 27, 0, (x + width) - 58, y, 0);
            for (int i2 = 0; i2 < (width - 58) / 29; i2++) {
                drawRegionChecked(graphics, App.getSpriteSheet(), 0, 27, 29, 27, 0, (i2 * 29) + x + 29, y, 0);
            }
        }
        StaticAccessors.fillInner(graphics, x + 3, y + 1, width - 4, titleX - 4);
        // Drawing the text last keeps it on top of the tiles and the fill.
        StaticAccessors.drawString(App.getFont(), graphics, text, titleX, titleY, 0);
    }

    /**
     * Draws the same tiled bar as drawTitleBox, then calls fillInner 3 px in and 1 px down with
     * width-4 and height-4 before drawing the title at (titleX, titleY).
     */
    public static void drawTitledFrame(ScaledGraphics graphics, boolean wide, int x, int y, int width, int height, int titleX, int titleY, String text) {
        StringCrypt.setColor(graphics, 0);
        if (wide) {
            drawRegionChecked(graphics, App.getSpriteSheet(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegionChecked(graphics, App.getSpriteSheet(), 0, 135, 29, 27, 0, (x + width) - 29, y, 0);
            drawRegionChecked(graphics, App.getSpriteSheet(), 0, 108, 29, 27, 0, (x + width) - 58, y, 0);
            for (int i = 0; i < (width - 58) / 29; i++) {
                drawRegionChecked(graphics, App.getSpriteSheet(), 0, 108, 29, 27, 0, (i * 29) + x + 29, y, 0);
            }
        } else {
            drawRegionChecked(graphics, App.getSpriteSheet(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegionChecked(graphics, App.getSpriteSheet(), 0, 54, 29, 27, 0, (x + width) - 29, y, 0);
            drawRegionChecked(graphics, App.getSpriteSheet(), 0, 27, 29, 27, 0, (x + width) - 58, y, 0);
            for (int i2 = 0; i2 < (width - 58) / 29; i2++) {
                drawRegionChecked(graphics, App.getSpriteSheet(), 0, 27, 29, 27, 0, (i2 * 29) + x + 29, y, 0);
            }
        }
        StaticAccessors.fillInner(graphics, x + 3, y + 1, width - 4, height - 4);
        StaticAccessors.drawString(App.getFont(), graphics, text, titleX, titleY, 0);
    }

    /**
     * Fills with ConstantAccessors.getHighlight() and draws no outline.
     */
    public static void fillBox(int x, int y, int width, int height, ScaledGraphics graphics) {
        StringCrypt.setColor(graphics, ConstantAccessors.getHighlight());
        StringCrypt.fillRect(graphics, x, y, width, height);
    }

    /**
     * Draws the same outlines and wide-mode corner images as drawPanel but no fill, so whatever
     * was drawn beneath stays visible inside.
     */
    public static void drawBorderedBox(int x, int y, int width, int height, ScaledGraphics graphics) {
        StringCrypt.setColor(graphics, 0);
        App.drawFrameRect(graphics, x - 2, y - 2, width + 3, height + 3);
        StringCrypt.setColor(graphics, 0xd4d4d4);
        App.drawFrameRect(graphics, x - 1, y - 1, width + 1, height + 1);
        StringCrypt.setColor(graphics, 0x574949);
        App.drawFrameRect(graphics, x, y, width - 1, height - 1);
        if (ConstantAccessors.isWide()) {
            drawImageChecked(graphics, App.getImages()[0], x - 4, y - 3, 20);
            drawRegionChecked(graphics, App.getImages()[0], 0, 0, StaticAccessors.getFrameWidth(), Config.getFrameHeight(), 2, (x + width) + 4, y - 3, App.getAnchorTop());
            drawRegionChecked(graphics, App.getImages()[0], 0, 0, StaticAccessors.getFrameWidth(), Config.getFrameHeight(), 1, x - 4, (y + height) + 3, FieldAccessors.getAnchorA());
            drawRegionChecked(graphics, App.getImages()[0], 0, 0, StaticAccessors.getFrameWidth(), Config.getFrameHeight(), 3, (x + width) + 4, (y + height) + 3, App.getAnchorBottom());
            drawImageChecked(graphics, App.getImages()[1], (width / 2) + x, y - 4, ConstantAccessors.getAnchor());
        }
    }

    /**
     * Fills the background only; fillArea followed by drawBorderedBox draws what drawPanel draws.
     */
    public static void fillArea(int x, int y, int width, int height, ScaledGraphics graphics) {
        StringCrypt.setColor(graphics, FieldAccessors.getPanelColor());
        StringCrypt.fillRect(graphics, x, y, width, height);
    }

    /**
     * Draws only when StaticAccessors.getDrawFlag() is zero or more. g must be a ScaledGraphics
     * and image an Image, or the casts throw ClassCastException.
     */
    public static void drawImageChecked(Object g, Object image, int x, int y, int anchor) {
        if (StaticAccessors.getDrawFlag() >= 0) {
            ((ScaledGraphics) g).drawImage3((Image) image, x, y, anchor);
        }
    }

    /**
     * Gated on FieldAccessors.getDrawFlag(), not on the StaticAccessors flag that drawImageChecked
     * reads; the casts have the same requirements.
     */
    public static void drawRegionChecked(Object g, Object image, int x, int y, int width, int height, int transform, int dx, int dy, int anchor) {
        if (FieldAccessors.getDrawFlag() >= 0) {
            ((ScaledGraphics) g).drawRegion3((Image) image, x, y, width, height, transform, dx, dy, anchor);
        }
    }
    /**
     * Zeroes all six static fields; cinitclone sets them back.
     */
    public static void clears() {
        colorShadow = 0x0;
        colorFill = 0x0;
        colorTrim = 0x0;
        colorHighlight = 0x0;
        colorWhite = 0x0;
        barHeight = 0x0;
    }
}
