/*
 * Draws framed UI pieces onto a Graphics2 surface: panels and boxes with a three-ring border, a
 * bottom strip, stacked text lines, a three-slot item bar and banners tiled from a sprite sheet.
 * Every image or region draw goes through drawImage or drawRegion, which draw nothing when a clip
 * or limit value read from the helper classes is negative. In compact mode boxes gain ornaments
 * from the first two shared images, and the item bar shows badges or alternate icons beside the
 * names. The static colour and height fields are set by cinitclone when the class loads and reset
 * to zero by clears.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

import javax.microedition.lcdui.Image;

public final class UiPainter 
{
    /**
     * Palette values written by cinitclone and zeroed by clears.
     */
    public static int colorDark;
    public static int colorMid;
    public static int colorShadow;
    public static int colorAccent;
    public static int colorWhite;
    public static int itemHeight;

    /**
     * Fills the area with the panel colour, then draws three nested rectangles: black, light and
     * dark, from outside in. For x=10, y=10, width=50, height=30 the black ring gets (8, 8, 53,
     * 33) and the dark ring gets (10, 10, 49, 29).
     */
    public static void drawPanel(int x, int y, int width, int height, Graphics2 g)
    {
        Bridge.setColor(g, SafeAccessors.getPanelColor());
        Bridge.fillRect(g, x, y, width, height);
        Bridge.setColor(g, 0);
        Display2.drawRect(g, x - 2, y - 2, width + 3, height + 3);
        Bridge.setColor(g, 13948116);
        Display2.drawRect(g, x - 1, y - 1, width + 1, height + 1);
        Bridge.setColor(g, 5720393);
        Display2.drawRect(g, x, y, width - 1, height - 1);
        // Compact mode only: the first shared image goes at the top-left corner and is drawn as
        // regions with transform codes 2, 1 and 3 at the other three corners; the second image
        // sits at the middle of the top edge.
        if(Lists.isCompact()){
            drawImage(g, Display2.getImages()[0], x - 4, y - 3, 20);
            drawRegion(g, Display2.getImages()[0], 0, 0, CodecUtil.getImageWidth(), ResourceAccess.getIconHeight(), 2, x + width + 4, y - 3, Display2.getIconMargin());
            drawRegion(g, Display2.getImages()[0], 0, 0, CodecUtil.getImageWidth(), ResourceAccess.getIconHeight(), 1, x - 4, y + height + 3, SafeAccessors.getCloseAnchor());
            drawRegion(g, Display2.getImages()[0], 0, 0, CodecUtil.getImageWidth(), ResourceAccess.getIconHeight(), 3, x + width + 4, y + height + 3, Display2.getIconOffset());
            drawImage(g, Display2.getImages()[1], width / 2 + x, y - 4, Lists.getFrameAnchor());
        }
    }

    /**
     * Outside compact mode, paints a black strip one pixel taller than the footer along the bottom
     * of the screen, then a one-pixel grey line one row below the strip's top. With screen height
     * 320 and footer height 20, the strip starts at y=300 and is 21 rows high, and the line is at
     * y=301.
     */
    public static void drawHeaderBar(Graphics2 g)
    {
        if(!Lists.isCompact()){
            Bridge.setColor(g, 0);
            Bridge.fillRect(g, 0, Display2.getScreenHeight() - Display2.getFooterHeight(), Display2.getScreenWidth(), Display2.getFooterHeight() + 1);
            Bridge.setColor(g, 8947848);
            Bridge.fillRect(g, 0, Display2.getScreenHeight() - (Display2.getFooterHeight() - 1), Display2.getScreenWidth(), 1);
        }
    }

    /**
     * Draws a box, then one line per string at the box's horizontal centre. The first line sits at
     * y + 20 minus the font height, and each later line is one font height lower. With y=50 and a
     * 14-pixel font, the lines go at 56, 70, 84 and so on. An empty array draws only the box.
     */
    public static void drawTextLines(Graphics2 g, int x, int y, int width, int height, String lines[])
    {
        Lists.drawBox(x, y, width, height, g);
        int lineY = y + 20 - ResourceAccess.getFontHeight(Display2.getDefaultFont());
        for(int i = 0; i < lines.length; i++){
            CodecUtil.drawTextAt(Display2.getDefaultFont(), g, lines[i], x + width / 2, lineY, 2);
            lineY += ResourceAccess.getFontHeight(Display2.getDefaultFont());
        }

    }

    /**
     * Fills the three footer slots (left, centre, right) from the given items, skipping any null
     * item. Text in every slot is drawn at screen height minus line height plus 4 plus yOff. With
     * height 320, line height 20 and yOff 1, that is y=305.
     */
    public static void drawItemIcons(Graphics2 g, Item2 leftItem, Item2 centerItem, Item2 rightItem)
    {
        Font font;
        if(Lists.isCompact()) {
            font = Bridge.getSmallFont();
        } else {
            font = Display2.getDefaultFont();
        }
        int yOff;
        if(Lists.isCompact()) {
            yOff = 3;
        } else {
            yOff = 1;
        }
        if(!Lists.isCompact()) {
        	// Full mode: names are drawn as text at x=5, at the screen centre and 5 pixels from
        	// the right edge.
        	if(leftItem != null) {
        		CodecUtil.drawTextAt(font, g, SafeAccessors.getItemName(leftItem), 5, Display2.getScreenHeight() - CodecUtil.getLineHeight() + 4 + yOff, 0);
        	}
        	
        	if(centerItem != null) {
        		CodecUtil.drawTextAt(font, g, SafeAccessors.getItemName(centerItem), CodecUtil.getCenterX(), Display2.getScreenHeight() - CodecUtil.getLineHeight() + 4 + yOff, 2);
        	}
        	
        	if(rightItem != null) {
        		// The right slot prefers the item's icon over its name when one exists.
        		if(Display2.getItemIcon(rightItem) != null) {
        			drawImage(g, Display2.getItemIcon(rightItem), Display2.getScreenWidth() - 5, Display2.getScreenHeight() - 11, 10);
        		} else {
        			CodecUtil.drawTextAt(font, g, SafeAccessors.getItemName(rightItem), Display2.getScreenWidth() - 5, Display2.getScreenHeight() - CodecUtil.getLineHeight() + 4 + yOff, 1);
        		}
        	}
        } else {
        	// Compact mode: a slot is skipped when its name measures zero width. An item whose
        	// attack and defence lookups are both positive draws itself through Lists.drawItem.
        	// Otherwise a badge or an alternate icon is drawn, with the name centred 34 to 35
        	// pixels to its right.
        	if(leftItem != null && ResourceAccess.measureText(font, SafeAccessors.getItemName(leftItem)) > 0){
	            if(SafeAccessors.getItemAtk(leftItem) > 0 && Bridge.getItemDef(leftItem) > 0){
	                Lists.drawItem(leftItem, g);
	            } else{
	                // The badge marks the slot whose index (0 left, 1 centre, 2 right) equals the
	                // active slot; the other slots get the alternate icon.
	                if(Display2.getActiveSlot() == 0){
	                    drawImage(g, Lists.getBadge(), 1, Display2.getScreenHeight() - CodecUtil.getLineHeight() + 1, 0);
	                } else{
	                    drawImage(g, Bridge.getAltIcon(), 1, Display2.getScreenHeight() - CodecUtil.getLineHeight() + 1, 0);
	                }
	                CodecUtil.drawTextAt(font, g, SafeAccessors.getItemName(leftItem), 35, Display2.getScreenHeight() - CodecUtil.getLineHeight() + 4 + yOff, 2);
	            }
	        }
        	
	        if(centerItem != null && ResourceAccess.measureText(font, SafeAccessors.getItemName(centerItem)) > 0){
	            if(SafeAccessors.getItemAtk(centerItem) > 0 && Bridge.getItemDef(centerItem) > 0){
	                Lists.drawItem(centerItem, g);
	            } else{
	                if(Display2.getActiveSlot() == 1) {
	                    drawImage(g, Lists.getBadge(), CodecUtil.getCenterX() - 35, Display2.getScreenHeight() - CodecUtil.getLineHeight() + 1, 0);
	                } else{
	                    drawImage(g, Bridge.getAltIcon(), CodecUtil.getCenterX() - 35, Display2.getScreenHeight() - CodecUtil.getLineHeight() + 1, 0);
	                }
	                CodecUtil.drawTextAt(font, g, SafeAccessors.getItemName(centerItem), CodecUtil.getCenterX(), Display2.getScreenHeight() - CodecUtil.getLineHeight() + 4 + yOff, 2);
	            }
	        }
        	
	        if(rightItem != null && ResourceAccess.measureText(font, SafeAccessors.getItemName(rightItem)) > 0){
	            if(SafeAccessors.getItemAtk(rightItem) > 0 && Bridge.getItemDef(rightItem) > 0){
	                Lists.drawItem(rightItem, g);
	            } else{
	                if(Display2.getActiveSlot() == 2){
	                    drawImage(g, Lists.getBadge(), Display2.getScreenWidth() - 71, Display2.getScreenHeight() - CodecUtil.getLineHeight() + 1, 0);
	                } else{
	                    drawImage(g, Bridge.getAltIcon(), Display2.getScreenWidth() - 71, Display2.getScreenHeight() - CodecUtil.getLineHeight() + 1, 0);
	                }
	                CodecUtil.drawTextAt(font, g, SafeAccessors.getItemName(rightItem), Display2.getScreenWidth() - 35, Display2.getScreenHeight() - CodecUtil.getLineHeight() + 4 + yOff, 2);
	            }
	        }
        }
    }

    /**
     * Builds a banner from 29×27 tiles in column 0 of the sprite sheet. The filled style uses rows
     * 81, 108 and 135 for the left cap, middle and right cap; the plain style uses rows 0, 27 and
     * 54. The colour is set to black before anything is drawn.
     */
    public static void drawBanner(Graphics2 g, boolean filled, int x, int y, int width, int height, int textX, int textY, String text)
    {
        Bridge.setColor(g, 0);
        int k;
        // left cap, right cap, then the middle tile repeated across the width
        if(filled){
            drawRegion(g, Display2.getSpriteSheet(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegion(g, Display2.getSpriteSheet(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
            // One middle tile is placed flush against the right cap so that a width that is not a
            // multiple of 29 leaves no gap. For width=130 the loop draws (130-58)/29 = 2 tiles at
            // x+29 and x+58, and this tile covers x+72 to x+101.
            drawRegion(g, Display2.getSpriteSheet(), 0, 108, 29, 27, 0, x + width - 58, y, 0);
            for(k = 0; k < (width - 58) / 29; k++){
                drawRegion(g, Display2.getSpriteSheet(), 0, 108, 29, 27, 0, k * 29 + (x + 29), y, 0);
            }

        } else{
            drawRegion(g, Display2.getSpriteSheet(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegion(g, Display2.getSpriteSheet(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
            drawRegion(g, Display2.getSpriteSheet(), 0, 27, 29, 27, 0, x + width - 58, y, 0);
            for(k = 0; k < (width - 58) / 29; k++){
                drawRegion(g, Display2.getSpriteSheet(), 0, 27, 29, 27, 0, k * 29 + (x + 29), y, 0);
            }

        }
        // The inner fill is inset 3 pixels on the left and 1 on top; it is the only use of height,
        // and the text is drawn over it.
        CodecUtil.fillInner(g, x + 3, y + 1, width - 4, height - 4);
        CodecUtil.drawTextAt(Display2.getDefaultFont(), g, text, textX, textY, 0);
    }
    
    /**
     * Same tiling as drawBanner but with no inner fill, so the tiles behind the text stay visible.
     */
    public static void drawBannerCentered(Graphics2 g, boolean filled, int x, int y, int width, int textX, int textY, String text) {
        Bridge.setColor(g, 0);
        int k;
        if(filled){
            drawRegion(g, Display2.getSpriteSheet(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegion(g, Display2.getSpriteSheet(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
            drawRegion(g, Display2.getSpriteSheet(), 0, 108, 29, 27, 0, x + width - 58, y, 0);
            for(k = 0; k < (width - 58) / 29; k++){
                drawRegion(g, Display2.getSpriteSheet(), 0, 108, 29, 27, 0, k * 29 + (x + 29), y, 0);
            }

        } else {
            drawRegion(g, Display2.getSpriteSheet(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegion(g, Display2.getSpriteSheet(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
            drawRegion(g, Display2.getSpriteSheet(), 0, 27, 29, 27, 0, x + width - 58, y, 0);
            for(k = 0; k < (width - 58) / 29; k++){
                drawRegion(g, Display2.getSpriteSheet(), 0, 27, 29, 27, 0, k * 29 + (x + 29), y, 0);
            }

        }
        CodecUtil.drawTextAt(Display2.getDefaultFont(), g, text, textX, textY, 0);
    }

    /**
     * Draws the same three rings and compact-mode ornaments as drawPanel without filling the
     * interior, so what is already drawn inside stays visible.
     */
    public static void drawBorderedBox(int x, int y, int width, int height, Graphics2 g)
    {
        Bridge.setColor(g, 0);
        Display2.drawRect(g, x - 2, y - 2, width + 3, height + 3);
        Bridge.setColor(g, 13948116);
        Display2.drawRect(g, x - 1, y - 1, width + 1, height + 1);
        Bridge.setColor(g, 5720393);
        Display2.drawRect(g, x, y, width - 1, height - 1);
        if(Lists.isCompact()){
            drawImage(g, Display2.getImages()[0], x - 4, y - 3, 20);
            drawRegion(g, Display2.getImages()[0], 0, 0, CodecUtil.getImageWidth(), ResourceAccess.getIconHeight(), 2, x + width + 4, y - 3, Display2.getIconMargin());
            drawRegion(g, Display2.getImages()[0], 0, 0, CodecUtil.getImageWidth(), ResourceAccess.getIconHeight(), 1, x - 4, y + height + 3, SafeAccessors.getCloseAnchor());
            drawRegion(g, Display2.getImages()[0], 0, 0, CodecUtil.getImageWidth(), ResourceAccess.getIconHeight(), 3, x + width + 4, y + height + 3, Display2.getIconOffset());
            drawImage(g, Display2.getImages()[1], width / 2 + x, y - 4, Lists.getFrameAnchor());
        }
    }

    public static void fillArea(int x, int y, int width, int height, Graphics2 g)
    {
        Bridge.setColor(g, SafeAccessors.getPanelColor());
        Bridge.fillRect(g, x, y, width, height);
    }

    public static void fillAreaDark(int x, int y, int width, int height, Graphics2 g)
    {
        Bridge.setColor(g, Lists.getShadeColor());
        Bridge.fillRect(g, x, y, width, height);
    }

    /**
     * The arguments must be a Graphics2 and an Image, or the casts throw; a negative clip value
     * makes the call draw nothing.
     */
    public static void drawImage(Object g, Object img, int x, int y, int anchor)
    {
        if(CodecUtil.getMinClip() >= 0){
            ((Graphics2) g).drawImage5((Image) img, x, y, anchor);
        }
    }

    /**
     * Same guard pattern as drawImage, but it checks the draw limit and passes the source
     * rectangle, transform and anchor on unchanged.
     */
    public static void drawRegion(Object g, Object image, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor)
    {
        if(SafeAccessors.getDrawLimit() >= 0){
            ((Graphics2) g).drawRegion5((Image) image, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
        }
    }

    /**
     * Zeroes every static field; calling cinitclone afterwards restores the load-time values.
     */
    public static void clears() {
        colorDark = 0;
        colorMid = 0;
        colorShadow = 0;
        colorAccent = 0;
        colorWhite = 0;
        itemHeight = 0;
    }

    static {
        // Registers the class under id 3 and seeds the static fields when the class is loaded.
        Static.regClass(3);
        cinitclone();
    }

    public static void cinitclone() {
            colorDark = 0x642200;
            colorMid = 0x923200;
            colorShadow = 0x3c1400;
            colorAccent = 0xe84f00;
            colorWhite = 0xffffff;
            itemHeight = 24;
    }
}
