/*
 * Static drawing helpers paint bordered boxes, filled rectangles, tiled panels, a bottom bar of
 * three slot labels and stacked text lines onto a ScaledGraphics. Image and region draws pass
 * through the guarded drawImage and drawRegion wrappers, which drop the call while a state getter
 * is negative. Most methods branch on StringTable.isActive() to pick a decorated style (ornaments,
 * sprites, cursors) or a plain style. The static fields get their values from cinitclone during
 * class initialization, and clears sets every one of them to zero.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

public final class UiPainter {
   public static int colorBorderDark;
   public static int colorBorderLight;
   public static int colorFill;
   public static int colorHighlight;
   public static int colorWhite;
   public static int lineHeight;

   static {
      // The static block runs cinitclone, so the fields hold their values before any method is
      // called; after clears they read 0 until cinitclone runs again.
      Static.regClass(3);
      cinitclone();
   }

   public static void cinitclone() {
      colorBorderDark = 6562304;
      colorBorderLight = 9581056;
      colorFill = 3937280;
      colorHighlight = 15224576;
      colorWhite = 16777215;
      lineHeight = 24;
   }

   public static void drawImage(Object graphics, Object image, int x, int y, int anchor) {
      // Draws only when Buffers.getState() is zero or more, and silently does nothing otherwise;
      // the casts need graphics to be a ScaledGraphics and image an Image, or a ClassCastException
      // is thrown.
      if(Buffers.getState() >= 0) {
         ((ScaledGraphics)graphics).drawImage((Image)image, x, y, anchor);
      }

   }

   public static void drawRegion(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      // Same guard as drawImage, but keyed on Clock2.getRegionState().
      if(Clock2.getRegionState() >= 0) {
         ((ScaledGraphics)graphics).drawRegion((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
      }

   }

   /**
    * Draws three nested outlines, each one pixel further in; for x=10, y=10, width=40, height=20
    * the calls are (8,8,43,23), (9,9,41,21) and (10,10,39,19).
    */
   public static void drawBorderedBox(int x, int y, int width, int height, ScaledGraphics g) {
      Fields.setColor2(g, 0);
      Clock.drawRect2(g, x - 2, y - 2, width + 3, height + 3);
      Fields.setColor2(g, 13948116);
      Clock.drawRect2(g, x - 1, y - 1, width + 1, height + 1);
      Fields.setColor2(g, 5720393);
      Clock.drawRect2(g, x, y, width - 1, height - 1);
      // The first image goes on all four corners, each corner 4 px outside the box horizontally,
      // and the second image sits at x + width / 2, 4 px above y.
      if(StringTable.isActive()) {
         // corner ornaments, mirrored per corner through the region transform
         drawImage(g, Clock.getImages()[0], x - 4, y - 3, 20);
         // The region size comes from Buffers.getIconWidth and Platform.getIconHeight; the
         // right-hand corners sit at x + width + 4, matching the left corners at x - 4.
         drawRegion(g, Clock.getImages()[0], 0, 0, Buffers.getIconWidth(), Platform.getIconHeight(), 2, x + width + 4, y - 3, Clock.getIconX());
         drawRegion(g, Clock.getImages()[0], 0, 0, Buffers.getIconWidth(), Platform.getIconHeight(), 1, x - 4, y + height + 3, Clock2.getIconY());
         drawRegion(g, Clock.getImages()[0], 0, 0, Buffers.getIconWidth(), Platform.getIconHeight(), 3, x + width + 4, y + height + 3, Clock.getIconZ());
         drawImage(g, Clock.getImages()[1], width / 2 + x, y - 4, StringTable.getIconW());
      }

   }

   public static void drawRect(int x, int y, int width, int height, ScaledGraphics g) {
      // Only fills the area with Clock2.getColor(); no outline is drawn.
      Fields.setColor2(g, Clock2.getColor());
      Fields.fillRect2(g, x, y, width, height);
   }

   public static void drawFilledRect(int x, int y, int width, int height, ScaledGraphics g) {
      Fields.setColor2(g, StringTable.getColorFill());
      Fields.fillRect2(g, x, y, width, height);
   }

   /**
    * Does the same as drawBorderedBox after a fill with Clock2.getColor(); the fill comes first so
    * the outlines land on top of its edges, and edits to either method's outline need copying to
    * the other.
    */
   public static void drawFrame(int x, int y, int width, int height, ScaledGraphics g) {
      Fields.setColor2(g, Clock2.getColor());
      Fields.fillRect2(g, x, y, width, height);
      Fields.setColor2(g, 0);
      Clock.drawRect2(g, x - 2, y - 2, width + 3, height + 3);
      Fields.setColor2(g, 13948116);
      Clock.drawRect2(g, x - 1, y - 1, width + 1, height + 1);
      Fields.setColor2(g, 5720393);
      Clock.drawRect2(g, x, y, width - 1, height - 1);
      if(StringTable.isActive()) {
         drawImage(g, Clock.getImages()[0], x - 4, y - 3, 20);
         drawRegion(g, Clock.getImages()[0], 0, 0, Buffers.getIconWidth(), Platform.getIconHeight(), 2, x + width + 4, y - 3, Clock.getIconX());
         drawRegion(g, Clock.getImages()[0], 0, 0, Buffers.getIconWidth(), Platform.getIconHeight(), 1, x - 4, y + height + 3, Clock2.getIconY());
         drawRegion(g, Clock.getImages()[0], 0, 0, Buffers.getIconWidth(), Platform.getIconHeight(), 3, x + width + 4, y + height + 3, Clock.getIconZ());
         drawImage(g, Clock.getImages()[1], width / 2 + x, y - 4, StringTable.getIconW());
      }

   }

   public static void clears() {
      colorBorderDark = 0;
      colorBorderLight = 0;
      colorFill = 0;
      colorHighlight = 0;
      colorWhite = 0;
      lineHeight = 0;
   }

   public static void drawSeparator(ScaledGraphics g) {
      // Draws only in the plain style: a black band from getHeight() - getLineH() to one pixel
      // past the bottom, then a one-pixel line one row lower. With height 320 and lineH 24, the
      // band starts at y=296 with height 25 and the line is at y=297.
      if(!StringTable.isActive()) {
         Fields.setColor2(g, 0);
         Fields.fillRect2(g, 0, Clock.getHeight() - Clock.getLineH(), Clock.getWidth(), Clock.getLineH() + 1);
         Fields.setColor2(g, 8947848);
         Fields.fillRect2(g, 0, Clock.getHeight() - (Clock.getLineH() - 1), Clock.getWidth(), 1);
      }

   }

   public static void drawSlotIcons(ScaledGraphics g, Item2 left, Item2 middle, Item2 right) {
      Font font;
      if(StringTable.isActive()) {
         font = Fields.getFontBig();
      } else {
         font = Clock.getFont();
      }

      int textOffset;
      // The text y is getHeight() - getLineHeight() + 4 + textOffset, so with height 320 and line
      // height 24 it is 301 in the plain style and 303 in the decorated style.
      if(StringTable.isActive()) {
         textOffset = 3;
      } else {
         textOffset = 1;
      }

      // In the plain style each non-null slot shows its name; the right slot draws its icon
      // instead when Clock.getIcon returns one.
      if(!StringTable.isActive()) {
         if(left != null) {
            Buffers.drawText(font, g, Clock2.getName(left), 5, Clock.getHeight() - Buffers.getLineHeight() + 4 + textOffset, 0);
         }

         if(middle != null) {
            Buffers.drawText(font, g, Clock2.getName(middle), Buffers.getSlotX(), Clock.getHeight() - Buffers.getLineHeight() + 4 + textOffset, 2);
         }

         if(right != null) {
            if(Clock.getIcon(right) != null) {
               drawImage(g, Clock.getIcon(right), Clock.getWidth() - 5, Clock.getHeight() - 11, 10);
            } else {
               Buffers.drawText(font, g, Clock2.getName(right), Clock.getWidth() - 5, Clock.getHeight() - Buffers.getLineHeight() + 4 + textOffset, 1);
            }
         }
      } else {
         // In the decorated style a slot whose name measures zero width is skipped. A slot with a
         // positive count and a positive limit draws its sprite; otherwise it draws a cursor image
         // followed by its name.
         if(left != null && Platform.getTextWidth(font, Clock2.getName(left)) > 0) {
            if(Clock2.getCount(left) > 0 && Fields.getLimit(left) > 0) {
               StringTable.drawSprite(left, g);
            } else {
               // getCursorA marks the slot whose index (0 left, 1 middle, 2 right) equals
               // Clock.getSelected(); every other slot gets getCursorB.
               if(Clock.getSelected() == 0) {
                  drawImage(g, StringTable.getCursorA(), 1, Clock.getHeight() - Buffers.getLineHeight() + 1, 0);
               } else {
                  drawImage(g, Fields.getCursorB(), 1, Clock.getHeight() - Buffers.getLineHeight() + 1, 0);
               }

               Buffers.drawText(font, g, Clock2.getName(left), 35, Clock.getHeight() - Buffers.getLineHeight() + 4 + textOffset, 2);
            }
         }

         if(middle != null && Platform.getTextWidth(font, Clock2.getName(middle)) > 0) {
            if(Clock2.getCount(middle) > 0 && Fields.getLimit(middle) > 0) {
               StringTable.drawSprite(middle, g);
            } else {
               if(Clock.getSelected() == 1) {
                  drawImage(g, StringTable.getCursorA(), Buffers.getSlotX() - 35, Clock.getHeight() - Buffers.getLineHeight() + 1, 0);
               } else {
                  drawImage(g, Fields.getCursorB(), Buffers.getSlotX() - 35, Clock.getHeight() - Buffers.getLineHeight() + 1, 0);
               }

               Buffers.drawText(font, g, Clock2.getName(middle), Buffers.getSlotX(), Clock.getHeight() - Buffers.getLineHeight() + 4 + textOffset, 2);
            }
         }

         if(right != null && Platform.getTextWidth(font, Clock2.getName(right)) > 0) {
            if(Clock2.getCount(right) > 0 && Fields.getLimit(right) > 0) {
               StringTable.drawSprite(right, g);
            } else {
               if(Clock.getSelected() == 2) {
                  // The cursor sits 36 px left of the text at getWidth() - 35, while the left and
                  // middle cursors sit 34 and 35 px before their text.
                  drawImage(g, StringTable.getCursorA(), Clock.getWidth() - 71, Clock.getHeight() - Buffers.getLineHeight() + 1, 0);
               } else {
                  drawImage(g, Fields.getCursorB(), Clock.getWidth() - 71, Clock.getHeight() - Buffers.getLineHeight() + 1, 0);
               }

               Buffers.drawText(font, g, Clock2.getName(right), Clock.getWidth() - 35, Clock.getHeight() - Buffers.getLineHeight() + 4 + textOffset, 2);
            }
         }
      }

   }

   /**
    * Builds a row of 29x27 tiles from Clock.getImages2(): source y 0, 27 and 54 give the normal
    * left cap, middle and right cap, and 81, 108 and 135 give the highlighted ones. The color is
    * set to 0 before the tiles and is not changed again before the text is drawn.
    */
   public static void drawPanel(ScaledGraphics g, boolean highlighted, int x, int y, int width, int textX, int textY, String text) {
      Fields.setColor2(g, 0);
      int i;
      if(highlighted) {
         drawRegion(g, Clock.getImages2(), 0, 81, 29, 27, 0, x, y, 0);
         drawRegion(g, Clock.getImages2(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
         // The fixed middle tile at x + width - 58 closes the leftover gap when width - 58 is not
         // a multiple of 29. With width 150 the loop draws 3 tiles ending at x + 116, this tile
         // covers x + 92 to x + 121, and the right cap starts at x + 121.
         drawRegion(g, Clock.getImages2(), 0, 108, 29, 27, 0, x + width - 58, y, 0);

         // Integer division makes the count 0 when width is below 87, so only the caps and the
         // fixed tile appear.
         for(i = 0; i < (width - 58) / 29; ++i) {
            drawRegion(g, Clock.getImages2(), 0, 108, 29, 27, 0, i * 29 + (x + 29), y, 0);
         }
      } else {
         drawRegion(g, Clock.getImages2(), 0, 0, 29, 27, 0, x, y, 0);
         drawRegion(g, Clock.getImages2(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
         drawRegion(g, Clock.getImages2(), 0, 27, 29, 27, 0, x + width - 58, y, 0);

         for(i = 0; i < (width - 58) / 29; ++i) {
            drawRegion(g, Clock.getImages2(), 0, 27, 29, 27, 0, i * 29 + (x + 29), y, 0);
         }
      }

      Buffers.drawText(Clock.getFont(), g, text, textX, textY, 0);
   }

   /**
    * Adds a height parameter to the tiled row above.
    */
   public static void drawPanel(ScaledGraphics g, boolean highlighted, int x, int y, int width, int height, int textX, int textY, String text) {
      Fields.setColor2(g, 0);
      int i;
      if(highlighted) {
         drawRegion(g, Clock.getImages2(), 0, 81, 29, 27, 0, x, y, 0);
         drawRegion(g, Clock.getImages2(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
         drawRegion(g, Clock.getImages2(), 0, 108, 29, 27, 0, x + width - 58, y, 0);

         for(i = 0; i < (width - 58) / 29; ++i) {
            drawRegion(g, Clock.getImages2(), 0, 108, 29, 27, 0, i * 29 + (x + 29), y, 0);
         }
      } else {
         drawRegion(g, Clock.getImages2(), 0, 0, 29, 27, 0, x, y, 0);
         drawRegion(g, Clock.getImages2(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
         drawRegion(g, Clock.getImages2(), 0, 27, 29, 27, 0, x + width - 58, y, 0);

         for(i = 0; i < (width - 58) / 29; ++i) {
            drawRegion(g, Clock.getImages2(), 0, 27, 29, 27, 0, i * 29 + (x + 29), y, 0);
         }
      }

      // Fills the inset area (x + 3, y + 1, width - 4, height - 4) after the tiles so it paints
      // over their inside, then draws the text on top.
      Buffers.fillPanel(g, x + 3, y + 1, width - 4, height - 4);
      Buffers.drawText(Clock.getFont(), g, text, textX, textY, 0);
   }

   public static void drawTextLines(ScaledGraphics g, int x, int y, int width, int height, String[] lines) {
      StringTable.drawPanelBase(x, y, width, height, g);
      // The first baseline is y + 20 minus one line height, and each later line moves down by one
      // line height. With a line height of 16 and y=100 the lines land at 104, 120 and 136.
      int lineY = y + 20 - Platform.getLineHeight(Clock.getFont());

      // An empty array draws only the base from StringTable.drawPanelBase; each line is drawn at
      // the horizontal midpoint x + width / 2 with anchor 2.
      for(int i = 0; i < lines.length; ++i) {
         Buffers.drawText(Clock.getFont(), g, lines[i], x + width / 2, lineY, 2);
         lineY += Platform.getLineHeight(Clock.getFont());
      }

   }
}
