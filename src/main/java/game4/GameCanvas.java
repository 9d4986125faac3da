/*
 * Shows a full-screen MIDP canvas that hands its key, pointer and paint callbacks, and a timed
 * refresh loop, to a Config screen obtained through ScreenAccess.unwrap(this). Each protected
 * callback calls a static helper, which casts its arguments and calls the Config only when its
 * state check passes, and otherwise does nothing. run() waits 10 ms, sets the static running flag,
 * then loops while Display2.isRunning(), timing each refresh and sleeping for the rest of the
 * frame. The static instance and running fields are shared program-wide, and clears() resets both.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas implements Runnable {
   public static GameCanvas instance;
   private int scale = 1;
   public Config screen;
   public static boolean running;

   static {
      Static.regClass(34);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public GameCanvas() {
      // The static setFullScreen is called through this, and full-screen mode is requested only
      // when Display2.guard() is positive.
      this.setFullScreen(this, true);
      this.scale = 1;
      // The ScaledGraphics.scale field is static, so building a canvas also resets it to 1 for all
      // wrappers.
      ScaledGraphics.scale = 1;
   }

   /**
    * A new canvas is built only when CanvasState.current() is null, and the result always comes
    * from CanvasState.current(), not from the instance field set here.
    */
   public static GameCanvas create() {
      if (CanvasState.current() == null) {
         instance = new GameCanvas();
      }

      return CanvasState.current();
   }

   public static void setFullScreen(Object canvas, boolean fullScreen) {
      if (Display2.guard() > 0) {
         ((Canvas)canvas).setFullScreenMode(fullScreen);
      }

   }

   public final int getScreenHeight() {
      // The real height is returned only at scale 1; any other scale yields 0.
      return this.getScale(this) == 1 ? this.getHeightOf(this) : 0;
   }

   public final int getScreenWidth() {
      return this.getScale(this) == 1 ? this.getWidthOf(this) : 0;
   }

   public static int getWidthOf(Object displayable) {
      return CanvasState.level() >= 0 ? ((Displayable)displayable).getWidth() : 0;
   }

   public static int getHeightOf(Object displayable) {
      // Height needs CanvasState.level() above 0, while width accepts 0, so at level 0 the width
      // is real and the height is 0.
      return CanvasState.level() > 0 ? ((Displayable)displayable).getHeight() : 0;
   }

   public static int getScale(Object canvas) {
      return CanvasState.level() >= 0 ? ((GameCanvas)canvas).scale : 0;
   }

   public static void refresh(Object screen) {
      if (Display2.guard() > 0) {
         ((Config)screen).refresh();
      }

   }

   public static void keyPressed(Object screen, int key) {
      if (ScreenAccess.index() < 0) {
         ((Config)screen).keyPressed(key);
      }

   }

   public static void keyReleased(Object screen, int key) {
      if (SafeAccessors.depth() >= 0) {
         ((Config)screen).keyReleased(key);
      }

   }

   public static void pressed(Object screen, int x, int y) {
      if (Display2.guard() >= 0) {
         ((Config)screen).pressed(x, y);
      }

   }

   public static void dragged(Object screen, int x, int y) {
      if (CanvasState.level() >= 0) {
         ((Config)screen).dragged(x, y);
      }

   }

   public static void released(Object screen, int x, int y) {
      if (ScreenAccess.index() <= 0) {
         ((Config)screen).released(x, y);
      }

   }

   public static void paint(Object screen, Object graphics) {
      if (CanvasState.level() > 0) {
         ((Config)screen).paint((Graphics)graphics);
      }

   }

   @Override
   protected final void keyPressed(int key) {
      keyPressed(ScreenAccess.unwrap(this), key);
   }

   @Override
   protected final void keyReleased(int key) {
      keyReleased(ScreenAccess.unwrap(this), key);
   }

   // Pointer coordinates are divided by the scale to get logical coordinates.
   protected final void pointerPressed(int x, int y) {
      // Integer division truncates, so at scale 2 a press at (101, 37) reaches the screen as (50,
      // 18).
      x /= getScale(this);
      y /= getScale(this);
      pressed(ScreenAccess.unwrap(this), x, y);
   }

   protected final void pointerDragged(int x, int y) {
      x /= getScale(this);
      y /= getScale(this);
      dragged(ScreenAccess.unwrap(this), x, y);
   }

   protected final void pointerReleased(int x, int y) {
      x /= getScale(this);
      y /= getScale(this);
      released(ScreenAccess.unwrap(this), x, y);
   }

   @Override
   protected final void paint(Graphics graphics) {
      paint(ScreenAccess.unwrap(this), graphics);
   }

   @Override
   public final void run() {
      try {
         // The 10 ms wait comes before running is set, so running stays false until the first
         // pause is over.
         Display2.sleep(10L);
      } catch (InterruptedException ignored) {
      }

      running = true;
      while (Display2.isRunning()) {
         try {
            long time = SafeAccessors.nowMillis();
            refresh(ScreenAccess.unwrap(this));
            time = SafeAccessors.nowMillis() - time;

            // With a frameTime of 50 ms and a refresh taking 12 ms, the sleep is 38 ms; a 60 ms
            // refresh still sleeps 1 ms.
            try {
               // Sleep for the rest of the frame, at least 1 ms.
               Display2.sleep(time < CanvasState.frameTime() ? CanvasState.frameTime() - time : 1L);
            } catch (InterruptedException ignored) {
            }
         } catch (Exception e) {
            // Any exception from a frame is reported after a one-second pause, and the loop goes
            // on; an interrupt during that pause is reported first.
            try {
               Display2.sleep(1000L);
            } catch (InterruptedException interrupted) {
               ScreenAccess.report(interrupted);
            }

            ScreenAccess.report(e);
         }
      }

   }

   public static void clears() {
      // Dropping the instance lets the next create() build a canvas again when
      // CanvasState.current() is also null.
      instance = null;
      running = false;
   }
}
