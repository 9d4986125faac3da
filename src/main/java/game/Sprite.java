/*
 * A positioned animation of one of six types (0 to 5) whose frame advances on update and is drawn
 * from a vertical strip image on paint. Type 0 advances every update, while types 1 to 5 advance
 * only on every second update, counted by tick. Any other type neither animates nor draws.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

public final class Sprite {
   private int x;
   private int y;
   private int type;
   /**
    * Counts updates only for types 1 to 5 and gates their frame steps.
    */
   private int tick = 0;
   public int frame = 0;

   public Sprite(int x, int y, int type) {
      this.x = x;
      this.y = y;
      this.type = type;
   }

   public static int xOf(Object sprite) {
      return Platform.guard() > 0 ? ((Sprite)sprite).x : 0;
   }
   public static int yOf(Object sprite) {
      return Clock.guardB() >= 0 ? ((Sprite)sprite).y : 0;
   }
   public static int typeOf(Object sprite) {
      return Platform.guard() >= 0 ? ((Sprite)sprite).type : 0;
   }
   public static int tickOf(Object sprite) {
      return Clock2.guard() >= 0 ? ((Sprite)sprite).tick : 0;
   }


	/**
	 * Draws only when SafeAccessors.guardA() is zero or below.
	 */
	public static void drawRegion(Object graphics, Object image,int x_src,int y_src,int width,int height,int trsn,int x_dest,int y_dest,int anchor) {
      if (SafeAccessors.guardA() <= 0) {
         ((ScaledGraphics)graphics).drawRegion((Image)image, x_src, y_src, width, height, trsn, x_dest, y_dest, anchor);
      }
   }
   public final void update() {
      if (typeOf(this) == 1) {
         // With tick starting at 0, the frame steps when tick reaches 2, 4, 6 and so on, i.e. once
         // per two updates.
         this.tick = tickOf(this) + 1;
         if (tickOf(this) % 2 == 0) {
            this.frame = StringTable.frameOf(this) + 1;
         }
      } else if (typeOf(this) == 0) {
         this.frame = StringTable.frameOf(this) + 1;
      } else if (typeOf(this) == 2 || typeOf(this) == 3 || typeOf(this) == 4 || typeOf(this) == 5) {
         this.tick = tickOf(this) + 1;
         if (tickOf(this) % 2 == 0) {
            this.frame = StringTable.frameOf(this) + 1;
         }
      }
   }

   /**
    * The source y is frame times the cell height, so a type 1 sprite on frame 3 reads a 20x20 cell
    * at y 60. Type 1 uses anchor 33 (HCENTER|BOTTOM), types 2 to 5 use 20 (TOP|LEFT) shifted by
    * (20, 4), and type 0 uses 0.
    */
   public final void paint(ScaledGraphics g) {
      if (typeOf(this) == 0) {
         drawRegion(g, SafeAccessors.imageType0(), 0, StringTable.frameOf(this) * 3, 3, 3, 0, xOf(this), yOf(this), 0);
      } else if (typeOf(this) == 1) {
         drawRegion(g, SafeAccessors.imageType1(), 0, StringTable.frameOf(this) * 20, 20, 20, 0, xOf(this), yOf(this), 33);
      } else if (typeOf(this) == 2) {
         drawRegion(g, Clock.imageType2(), 0, StringTable.frameOf(this) * 15, 14, 15, 0, xOf(this) + 20, yOf(this) + 4, 20);
      } else if (typeOf(this) == 3) {
         // Shifting left by 3 picks 8-pixel-high cells, the same as multiplying by 8.
         drawRegion(g, StringTable.imageType3(), 0, StringTable.frameOf(this) << 3, 8, 8, 0, xOf(this) + 20, yOf(this) + 4, 20);
      } else if (typeOf(this) == 4) {
         drawRegion(g, SafeAccessors.imageType4(), 0, StringTable.frameOf(this) << 3, 8, 8, 0, xOf(this) + 20, yOf(this) + 4, 20);
      } else if (typeOf(this) == 5) {
         drawRegion(g, Buffers.imageType5(), 0, StringTable.frameOf(this) * 14, 14, 14, 0, xOf(this) + 20, yOf(this) + 4, 20);
      }

   }

   public static void clears() {
   }

   public static void cinitclone() {
   }

   static {
      Static.regClass(92);
      cinitclone();
   }
}
