/*
 * Static drawing helpers that paint interface chrome onto a ScaledGraphics: filled and outlined
 * frames, the bottom bar, centered label lists, three bottom-screen item slots and caption strips
 * tiled from 29x27 sheet cells. Most layouts branch on StringConstants2.isWide(), which adds
 * corner ornaments, switches the slot font and drops the bottom bar. Every image draw goes through
 * drawImage or drawRegion, which each skip the draw while their guard value is negative. The
 * static color and line-height fields are set by cinitclone during class initialization and zeroed
 * by clears.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class Painter
{
	public static int shadowColor;
	public static int borderColor;
	public static int backColor;
	public static int highlightColor;
	public static int whiteColor;
	public static int lineHeight;
	
	static {
		// Registration runs first, then cinitclone sets the defaults; after clears zeroes them,
		// calling cinitclone again restores the same values.
		Static.regClass(3);
		Painter.cinitclone();
	}
	
	public static void cinitclone()
	{
		Painter.shadowColor = 6562304;
		Painter.borderColor = 9581056;
		Painter.backColor = 3937280;
		Painter.highlightColor = 15224576;
		Painter.whiteColor = 16777215;
		Painter.lineHeight = 24;
	}
	
	/**
	 * Fills the w by h area with the frame color, then draws three nested outlines from the
	 * outside in: black two pixels out, a light color one pixel out, then a dark one on the edge
	 * itself. With x=10 and w=100, the outlines start at x 8, 9 and 10 with widths 103, 101 and
	 * 99.
	 */
	public static void drawFrame(final int x, final int y, final int w, final int h, final ScaledGraphics g) {
		FieldAccessors.setColor(g, StringConstants.frameColor());
		FieldAccessors.fillRect(g, x, y, w, h);
		FieldAccessors.setColor(g, 0);
		Texts.drawRect(g, x - 2, y - 2, w + 3, h + 3);
		FieldAccessors.setColor(g, 13948116);
		Texts.drawRect(g, x - 1, y - 1, w + 1, h + 1);
		FieldAccessors.setColor(g, 5720393);
		Texts.drawRect(g, x, y, w - 1, h - 1);
		if (StringConstants2.isWide()) {
			// Wide layout only: icon 0 goes at the top-left corner, and the same image goes at the
			// other three corners with transform codes 2, 1 and 3. Icon 1 is placed at the middle
			// of the top edge.
			drawImage(g, Texts.icons()[0], x - 4, y - 3, 20);
			drawRegion(g, Texts.icons()[0], 0, 0, FieldAccessors2.regionWidth(), Console.regionHeight(), 2, x + w + 4, y - 3, Texts.rightAnchor());
			drawRegion(g, Texts.icons()[0], 0, 0, FieldAccessors2.regionWidth(), Console.regionHeight(), 1, x - 4, y + h + 3, StringConstants.leftAnchor());
			drawRegion(g, Texts.icons()[0], 0, 0, FieldAccessors2.regionWidth(), Console.regionHeight(), 3, x + w + 4, y + h + 3, Texts.bottomAnchor());
			drawImage(g, Texts.icons()[1], w / 2 + x, y - 4, StringConstants2.centerAnchor());
		}
	}
	
	/**
	 * Only the narrow layout has a bottom bar. The black band starts bottomBarHeight rows above
	 * the screen bottom and is one row taller than that. A one-pixel grey line is then drawn on
	 * the band's second row.
	 */
	public static void drawBottomBar(final ScaledGraphics g)
	{
		if (!StringConstants2.isWide()) {
			FieldAccessors.setColor(g, 0);
			FieldAccessors.fillRect(g, 0, Texts.screenHeight() - Texts.bottomBarHeight(), Texts.screenWidth(), Texts.bottomBarHeight() + 1);
			FieldAccessors.setColor(g, 8947848);
			FieldAccessors.fillRect(g, 0, Texts.screenHeight() - (Texts.bottomBarHeight() - 1), Texts.screenWidth(), 1);
		}
	}
	
	public static void drawLabelList(final ScaledGraphics g, final int x, final int y, final int w, final int h, final String[] array) {
		StringConstants2.drawPanel(x, y, w, h, g);
		// Starting one line height above y+20 makes each row's position the previous one plus a
		// line. With y=0 and a line height of 12, rows fall at 8, 20 and 32. An empty array draws
		// only the panel.
		int n = y + 20 - Console.lineHeight(Texts.font());
		for (int i = 0; i < array.length; ++i) {
			FieldAccessors2.drawText(Texts.font(), g, array[i], x + w / 2, n, 2);
			n += Console.lineHeight(Texts.font());
		}
	}
	
	/**
	 * Draws up to three bottom slots, left, middle and right, and skips any slot that is null. In
	 * the narrow layout, labels sit at x 5, at midX, and 5 pixels in from the right edge. The
	 * right slot shows its item icon in place of its name when it has one. In the wide layout, n
	 * lowers the text by 3 rather than 1.
	 */
	public static void drawActionIcons(final ScaledGraphics g, final Sprite2 sprite2, final Sprite2 sprite3, final Sprite2 sprite4) {
			final BitmapFont f = (StringConstants2.isWide() ? FieldAccessors.smallFont() : Texts.font());
			final int n = (StringConstants2.isWide() ? 3 : 1);
			if (!StringConstants2.isWide()) {
				if (sprite2 != null) {
					FieldAccessors2.drawText(f, g, StringConstants.itemName(sprite2), 5, Texts.screenHeight() - FieldAccessors2.textHeight() + 4 + n, 0);
				}
				if (sprite3 != null) {
					FieldAccessors2.drawText(f, g, StringConstants.itemName(sprite3), FieldAccessors2.midX(), Texts.screenHeight() - FieldAccessors2.textHeight() + 4 + n, 2);
				}
				if (sprite4 != null) {
					if (Texts.itemIcon(sprite4) != null) {
						drawImage(g, Texts.itemIcon(sprite4), Texts.screenWidth() - 5, Texts.screenHeight() - 11, 10);
					}
					else {
						FieldAccessors2.drawText(f, g, StringConstants.itemName(sprite4), Texts.screenWidth() - 5, Texts.screenHeight() - FieldAccessors2.textHeight() + 4 + n, 1);
					}
				}
			}
			else {
				// A wide slot is skipped when its name measures zero width. If the slot has both a
				// positive stack and a positive quantity, drawItem paints it. Otherwise a marker
				// image is drawn when the slot's index (0, 1 or 2) equals activeSide(), and an
				// arrow image is drawn when it does not. The name is then centered 35 pixels to
				// the right of the image's x.
				if (sprite2 != null && Console.textWidth(f, StringConstants.itemName(sprite2)) > 0) {
					if (StringConstants.stackOf(sprite2) > 0 && FieldAccessors.quantityOf(sprite2) > 0) {
						StringConstants2.drawItem(sprite2, g);
					}
					else {
						if (Texts.activeSide() == 0) {
							drawImage(g, StringConstants2.markerImage(), 1, Texts.screenHeight() - FieldAccessors2.textHeight() + 1, 0);
						}
						else {
							drawImage(g, FieldAccessors.arrowImage(), 1, Texts.screenHeight() - FieldAccessors2.textHeight() + 1, 0);
						}
						FieldAccessors2.drawText(f, g, StringConstants.itemName(sprite2), 35, Texts.screenHeight() - FieldAccessors2.textHeight() + 4 + n, 2);
					}
				}
				if (sprite3 != null && Console.textWidth(f, StringConstants.itemName(sprite3)) > 0) {
					if (StringConstants.stackOf(sprite3) > 0 && FieldAccessors.quantityOf(sprite3) > 0) {
						StringConstants2.drawItem(sprite3, g);
					}
					else {
						if (Texts.activeSide() == 1) {
							drawImage(g, StringConstants2.markerImage(), FieldAccessors2.midX() - 35, Texts.screenHeight() - FieldAccessors2.textHeight() + 1, 0);
						}
						else {
							drawImage(g, FieldAccessors.arrowImage(), FieldAccessors2.midX() - 35, Texts.screenHeight() - FieldAccessors2.textHeight() + 1, 0);
						}
						FieldAccessors2.drawText(f, g, StringConstants.itemName(sprite3), FieldAccessors2.midX(), Texts.screenHeight() - FieldAccessors2.textHeight() + 4 + n, 2);
					}
				}
				if (sprite4 != null && Console.textWidth(f, StringConstants.itemName(sprite4)) > 0) {
					if (StringConstants.stackOf(sprite4) > 0 && FieldAccessors.quantityOf(sprite4) > 0) {
						StringConstants2.drawItem(sprite4, g);
					}
					else {
						if (Texts.activeSide() == 2) {
							drawImage(g, StringConstants2.markerImage(), Texts.screenWidth() - 71, Texts.screenHeight() - FieldAccessors2.textHeight() + 1, 0);
						}
						else {
							drawImage(g, FieldAccessors.arrowImage(), Texts.screenWidth() - 71, Texts.screenHeight() - FieldAccessors2.textHeight() + 1, 0);
						}
						// For the right slot, the image sits at screenWidth-71 and the name is
						// centered at screenWidth-35, the same 35-pixel offset the other two slots
						// use.
						FieldAccessors2.drawText(f, g, StringConstants.itemName(sprite4), Texts.screenWidth() - 35, Texts.screenHeight() - FieldAccessors2.textHeight() + 4 + n, 2);
					}
				}
			}
	}
	
	/**
	 * Builds a 27-pixel-high strip of sheet cells from column 0. b selects the cells at rows 81,
	 * 108 and 135 rather than 0, 27 and 54. The left cap is drawn at n and the right cap at
	 * n+n3-29. A middle cell is fixed at n+n3-58 so that widths which are not a multiple of 29
	 * leave no gap. With n3=145, the loop draws (145-58)/29=3 cells at n+29, n+58 and n+87. Any n3
	 * below 87 draws no loop cells. The caption is drawn at (n4, n5).
	 */
	public static void drawCaptionFrame(final ScaledGraphics g, final boolean b, final int n, final int n2, final int n3, final int n4, final int n5, final String s) {
		FieldAccessors.setColor(g, 0);
		if (b) {
			drawRegion(g, Texts.sheet(), 0, 81, 29, 27, 0, n, n2, 0);
			drawRegion(g, Texts.sheet(), 0, 135, 29, 27, 0, n + n3 - 29, n2, 0);
			drawRegion(g, Texts.sheet(), 0, 108, 29, 27, 0, n + n3 - 58, n2, 0);
			for (int i = 0; i < (n3 - 58) / 29; ++i) {
				drawRegion(g, Texts.sheet(), 0, 108, 29, 27, 0, i * 29 + (n + 29), n2, 0);
			}
		}
		else {
			drawRegion(g, Texts.sheet(), 0, 0, 29, 27, 0, n, n2, 0);
			drawRegion(g, Texts.sheet(), 0, 54, 29, 27, 0, n + n3 - 29, n2, 0);
			drawRegion(g, Texts.sheet(), 0, 27, 29, 27, 0, n + n3 - 58, n2, 0);
			for (int j = 0; j < (n3 - 58) / 29; ++j) {
				drawRegion(g, Texts.sheet(), 0, 27, 29, 27, 0, j * 29 + (n + 29), n2, 0);
			}
		}
		FieldAccessors2.drawText(Texts.font(), g, s, n4, n5, 0);
	}
	
	/**
	 * Draws the same strip as drawCaptionFrame, then fills an inset 3 pixels in from the left,
	 * with width n3-4 and height n4-4. The text is then drawn at (n5, n6).
	 */
	public static void drawTitledFrame(final ScaledGraphics g, final boolean b, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final String s) {
		FieldAccessors.setColor(g, 0);
		if (b) {
			drawRegion(g, Texts.sheet(), 0, 81, 29, 27, 0, n, n2, 0);
			drawRegion(g, Texts.sheet(), 0, 135, 29, 27, 0, n + n3 - 29, n2, 0);
			drawRegion(g, Texts.sheet(), 0, 108, 29, 27, 0, n + n3 - 58, n2, 0);
			for (int i = 0; i < (n3 - 58) / 29; ++i) {
				drawRegion(g, Texts.sheet(), 0, 108, 29, 27, 0, i * 29 + (n + 29), n2, 0);
			}
		}
		else {
			drawRegion(g, Texts.sheet(), 0, 0, 29, 27, 0, n, n2, 0);
			drawRegion(g, Texts.sheet(), 0, 54, 29, 27, 0, n + n3 - 29, n2, 0);
			drawRegion(g, Texts.sheet(), 0, 27, 29, 27, 0, n + n3 - 58, n2, 0);
			for (int j = 0; j < (n3 - 58) / 29; ++j) {
				drawRegion(g, Texts.sheet(), 0, 27, 29, 27, 0, j * 29 + (n + 29), n2, 0);
			}
		}
		FieldAccessors2.fillInset(g, n + 3, n2 + 1, n3 - 4, n4 - 4);
		FieldAccessors2.drawText(Texts.font(), g, s, n5, n6, 0);
	}
	
	/**
	 * Draws the same three outlines and wide-layout ornaments as drawFrame, but leaves the
	 * interior unfilled.
	 */
	public static void drawBorderedFrame(final int n, final int n2, final int n3, final int n4, final ScaledGraphics g) {
		FieldAccessors.setColor(g, 0);
		Texts.drawRect(g, n - 2, n2 - 2, n3 + 3, n4 + 3);
		FieldAccessors.setColor(g, 13948116);
		Texts.drawRect(g, n - 1, n2 - 1, n3 + 1, n4 + 1);
		FieldAccessors.setColor(g, 5720393);
		Texts.drawRect(g, n, n2, n3 - 1, n4 - 1);
		if (StringConstants2.isWide()) {
			drawImage(g, Texts.icons()[0], n - 4, n2 - 3, 20);
			drawRegion(g, Texts.icons()[0], 0, 0, FieldAccessors2.regionWidth(), Console.regionHeight(), 2, n + n3 + 4, n2 - 3, Texts.rightAnchor());
			drawRegion(g, Texts.icons()[0], 0, 0, FieldAccessors2.regionWidth(), Console.regionHeight(), 1, n - 4, n2 + n4 + 3, StringConstants.leftAnchor());
			drawRegion(g, Texts.icons()[0], 0, 0, FieldAccessors2.regionWidth(), Console.regionHeight(), 3, n + n3 + 4, n2 + n4 + 3, Texts.bottomAnchor());
			drawImage(g, Texts.icons()[1], n3 / 2 + n, n2 - 4, StringConstants2.centerAnchor());
		}
	}
	
	public static void fillPlainRect(final int n, final int n2, final int n3, final int n4, final ScaledGraphics g) {
		FieldAccessors.setColor(g, StringConstants.frameColor());
		FieldAccessors.fillRect(g, n, n2, n3, n4);
	}
	
	/**
	 * Differs from fillPlainRect only in the color, which comes from StringConstants2.fillColor()
	 * rather than the frame color.
	 */
	public static void fillColorRect(final int n, final int n2, final int n3, final int n4, final ScaledGraphics g) {
		FieldAccessors.setColor(g, StringConstants2.fillColor());
		FieldAccessors.fillRect(g, n, n2, n3, n4);
	}
	
	// draws only while the guard value is non-negative
	public static void drawImage(final Object o, final Object o2, final int n, final int n2, final int n3) {
		if (FieldAccessors2.imageFlag() >= 0) {
			((ScaledGraphics)o).drawImage7((Image)o2, n, n2, n3);
		}
	}
	
	// draws only while the guard value is non-negative
	public static void drawRegion(final Object o, final Object o2, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
		if (StringConstants.regionFlag() >= 0) {
			((ScaledGraphics)o).drawRegion7((Image)o2, n, n2, n3, n4, n5, n6, n7, n8);
		}
	}
	
	/**
	 * Zeroes every style field. Drawing code that reads these fields before cinitclone runs again
	 * would see 0.
	 */
	public static void clears() {
		Painter.shadowColor = 0;
		Painter.borderColor = 0;
		Painter.backColor = 0;
		Painter.highlightColor = 0;
		Painter.whiteColor = 0;
		Painter.lineHeight = 0;
	}
}
