/*
 * Draws on an LCDUI Graphics in logical units, converting them to device pixels with
 * AppState.scaleFactor(). Every drawing call comes as a pair: a static helper that casts its
 * arguments and forwards the call only when its state check passes, and an instance method ending
 * in a digit. The instance method scales the coordinates and passes SafeAccessors.graphicsOf(this)
 * to the helper. Reads go the other way: the translation and image sizes are divided by the
 * factor. The static scale field is separate from that factor; cinitclone and the GameCanvas
 * constructor set it to 1, and clears sets it to 0.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Wraps a Graphics and multiplies logical coordinates by the scale factor.
public final class ScaledGraphics {
   public Graphics graphics;
   /**
    * Shared by all wrappers, but no method here reads it; the scaling uses AppState.scaleFactor()
    * instead.
    */
   public static int scale;

   static {
      Static.regClass(67);
      cinitclone();
   }

   public static void cinitclone() {
      // This runs from the static initializer after Static.regClass, so scale is 1 before any use.
      scale = 1;
   }

   public ScaledGraphics() {
   }

   /**
    * The instance methods never read this field directly; they get the target Graphics through
    * SafeAccessors.graphicsOf(this).
    */
   public ScaledGraphics(Graphics graphics) {
      this.graphics = graphics;
   }

   /**
    * When the check fails the call does nothing, and no error is raised; the other static helpers
    * work the same way, and the getters return 0.
    */
   public static void setColor(Object graphics, int color) {
      if (Lists.count() >= 0) {
         ((Graphics)graphics).setColor(color);
      }

   }

   public final void setColor5(int color) {
      setColor(SafeAccessors.graphicsOf(this), color);
   }

   public static void translate(Object graphics, int x, int y) {
      if (SafeAccessors.depth() >= 0) {
         ((Graphics)graphics).translate(x, y);
      }

   }

   public final void translate5(int x, int y) {
      // The origin shift is scaled like every other coordinate, so later scaled draws line up;
      // with factor 2, translate5(10, 5) moves the device origin by (20, 10).
      x *= AppState.scaleFactor();
      y *= AppState.scaleFactor();
      translate(SafeAccessors.graphicsOf(this), x, y);
   }

   public static void drawLine(Object graphics, int x1, int y1, int x2, int y2) {
      if (CanvasState.level() >= 0) {
         ((Graphics)graphics).drawLine(x1, y1, x2, y2);
      }

   }

   public final void drawLine5(int x1, int y1, int x2, int y2) {
      x1 *= AppState.scaleFactor();
      y1 *= AppState.scaleFactor();
      x2 *= AppState.scaleFactor();
      y2 *= AppState.scaleFactor();
      drawLine(SafeAccessors.graphicsOf(this), x1, y1, x2, y2);
   }

   public static void drawRoundRect(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight) {
      if (SafeAccessors.depth() > 0) {
         ((Graphics)graphics).drawRoundRect(x, y, width, height, arcWidth, arcHeight);
      }

   }

   /**
    * The arc sizes are scaled along with the box, so the corner rounding keeps its proportion at
    * every factor.
    */
   public final void drawRoundRect5(int x, int y, int width, int height, int arcWidth, int arcHeight) {
      x *= AppState.scaleFactor();
      y *= AppState.scaleFactor();
      width *= AppState.scaleFactor();
      height *= AppState.scaleFactor();
      arcWidth *= AppState.scaleFactor();
      arcHeight *= AppState.scaleFactor();
      drawRoundRect(SafeAccessors.graphicsOf(this), x, y, width, height, arcWidth, arcHeight);
   }

   public static void fillRoundRect(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight) {
      if (CanvasState.level() > 0) {
         ((Graphics)graphics).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
      }

   }

   public final void fillRoundRect5(int x, int y, int width, int height, int arcWidth, int arcHeight) {
      x *= AppState.scaleFactor();
      y *= AppState.scaleFactor();
      width *= AppState.scaleFactor();
      height *= AppState.scaleFactor();
      arcWidth *= AppState.scaleFactor();
      arcHeight *= AppState.scaleFactor();
      fillRoundRect(SafeAccessors.graphicsOf(this), x, y, width, height, arcWidth, arcHeight);
   }

   public static void drawArc(Object graphics, int x, int y, int width, int height, int startAngle, int arcAngle) {
      if (Lists.count() > 0) {
         ((Graphics)graphics).drawArc(x, y, width, height, startAngle, arcAngle);
      }

   }

   // Draws a full ellipse.
   public final void drawArc4(int x, int y, int width, int height) {
      x *= AppState.scaleFactor();
      y *= AppState.scaleFactor();
      width *= AppState.scaleFactor();
      height *= AppState.scaleFactor();
      // A start angle of 0 and a sweep of 360 close the arc into a full ellipse inside the scaled
      // box.
      drawArc(SafeAccessors.graphicsOf(this), x, y, width, height, 0, 360);
   }

   public static void drawRect(Object graphics, int x, int y, int width, int height) {
      if (AppState.check() > 0) {
         ((Graphics)graphics).drawRect(x, y, width, height);
      }

   }

   public final void drawRect5(int x, int y, int width, int height) {
      x *= AppState.scaleFactor();
      y *= AppState.scaleFactor();
      width *= AppState.scaleFactor();
      height *= AppState.scaleFactor();
      drawRect(SafeAccessors.graphicsOf(this), x, y, width, height);
   }

   public static void fillRect(Object graphics, int x, int y, int width, int height) {
      if (AppState.check() > 0) {
         ((Graphics)graphics).fillRect(x, y, width, height);
      }

   }

   public final void fillRect5(int x, int y, int width, int height) {
      x *= AppState.scaleFactor();
      y *= AppState.scaleFactor();
      width *= AppState.scaleFactor();
      height *= AppState.scaleFactor();
      fillRect(SafeAccessors.graphicsOf(this), x, y, width, height);
   }

   public static void drawImage(Object graphics, Object image, int x, int y, int anchor) {
      if (ScreenAccess.index() < 0) {
         ((Graphics)graphics).drawImage((Image)image, x, y, anchor);
      }

   }

   public final void drawImage5(Image image, int x, int y, int anchor) {
      // Only the anchor point is scaled and the image keeps its pixel size; with factor 3, (4, 7)
      // draws at (12, 21).
      x *= AppState.scaleFactor();
      y *= AppState.scaleFactor();
      drawImage(SafeAccessors.graphicsOf(this), image, x, y, anchor);
   }

   public static void drawRegion(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if (Display2.guard() >= 0) {
         ((Graphics)graphics).drawRegion((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
      }

   }

   /**
    * Both the source rectangle and the destination point are scaled, while transform and anchor
    * are flags and stay as they are; with factor 2, a 16x16 logical tile at source (16, 0) reads
    * image pixels 32 to 63 across.
    */
   public final void drawRegion5(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      x *= AppState.scaleFactor();
      y *= AppState.scaleFactor();
      srcX *= AppState.scaleFactor();
      srcY *= AppState.scaleFactor();
      width *= AppState.scaleFactor();
      height *= AppState.scaleFactor();
      drawRegion(SafeAccessors.graphicsOf(this), image, srcX, srcY, width, height, transform, x, y, anchor);
   }

   /**
    * The clip is scaled so that it covers the same logical area as the scaled drawing calls.
    */
   public final void setClip5(int x, int y, int width, int height) {
      x *= AppState.scaleFactor();
      y *= AppState.scaleFactor();
      width *= AppState.scaleFactor();
      height *= AppState.scaleFactor();
      setClip(SafeAccessors.graphicsOf(this), x, y, width, height);
   }

   public static void setClip(Object graphics, int x, int y, int width, int height) {
      if (Lists.count() > 0) {
         ((Graphics)graphics).setClip(x, y, width, height);
      }

   }

   public static int translateX(Object graphics) {
      return Display2.guard() >= 0 ? ((Graphics)graphics).getTranslateX() : 0;
   }

   public static int translateY(Object graphics) {
      return AppState.check() > 0 ? ((Graphics)graphics).getTranslateY() : 0;
   }

   public final int getTranslateX3() {
      // The division truncates, so with factor 2 a device translation of 21 reads back as 10.
      return translateX(SafeAccessors.graphicsOf(this)) / AppState.scaleFactor();
   }

   public final int getTranslateY3() {
      return translateY(SafeAccessors.graphicsOf(this)) / AppState.scaleFactor();
   }

   /**
    * Gives the size in logical units, so a 96-pixel-wide image at factor 2 reports 48.
    */
   public static int scaledWidth(Image image) {
      return imageWidth(image) / AppState.scaleFactor();
   }

   public static int scaledHeight(Image image) {
      return imageHeight(image) / AppState.scaleFactor();
   }

   public static int imageWidth(Object image) {
      return Display2.guard() > 0 ? ((Image)image).getWidth() : 0;
   }

   public static int imageHeight(Object image) {
      return SafeAccessors.depth() >= 0 ? ((Image)image).getHeight() : 0;
   }

   public static void clears() {
      // This sets scale to 0, not 1; only cinitclone or a new GameCanvas brings it back to 1.
      scale = 0;
   }
}
