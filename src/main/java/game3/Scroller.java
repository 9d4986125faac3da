/*
 * Turns pointer samples into scrolling for a vertical or horizontal list or grid, including taps,
 * holds, flings and eased drawing. step() runs once per tick: a press inside the bounds starts a
 * gesture, each drag moves the scroll position by how far the coordinate changed, and a release
 * either selects the item under the pointer or starts a fling. update() then spends the fling in
 * pendingOffset and eases originX/originY towards the scroll position. configure() must run first
 * to set maxX/maxY, which every clamp relies on. drawTo() and drawRegion() clip and translate a
 * Painter by the eased origin.
 */
package game3;

import app.main3.GameScreen;
import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

public final class Scroller {
   /**
    * Shared handle that clears() resets to null.
    */
   public static Scroller instance = null;
   private boolean vertical = true;
   public int pageCount;
   public int itemSize;
   public int paddingStart;
   public int paddingEnd;
   public int itemStride;
   private int scrollY;
   private int scrollX;
   public int originX;
   public int originY;
   private int deltaX;
   private int deltaY;
   private int frameX;
   private int frameY;
   private int maxX;
   private int maxY;
   private boolean moving;
   private boolean settled;
   private int settleTicks;
   /**
    * Last three sampled coordinates, newest at index 0; the release branch sums their differences
    * to measure fling speed.
    */
   private int[] sampleHistory = new int[3];
   /**
    * Index of the item chosen by a tap or hold, or -1 while none is chosen.
    */
   private int snapIndex;
   /**
    * Set by configure() from usePageOffset; when above 1, snap indices are computed as row *
    * elapsed + col, so it acts as the column count of a grid.
    */
   private int elapsed;
   /**
    * Coordinate at which the current press began, or -1000 once a tap or hold has used it, so that
    * later nearness checks against it fail.
    */
   private int duration;
   /**
    * Fling velocity times 100; update() adds a hundredth of it to the scroll position on each
    * call.
    */
   private int pendingOffset;

   /**
    * Handles one tick of input and reports the chosen index, whether a selection happened this
    * tick, and whether a gesture is still in progress. The vertical and horizontal halves mirror
    * each other; only the vertical half can produce a grid index.
    */
   public final Result step() {
      boolean bChanged = false;
      if (isVertical(this)) {
         int sX = Resources.getX(this);
         int sY = Constants.getY(this);
         int sW = Constants.getWidth(this);
         int sH = Geometry.getHeight(this);
         if (Geometry.isEnabled()) {
            // A press counts only if it lands inside the scroller's rectangle while no gesture is
            // active; the history is filled with the press coordinate so the first drag delta is
            // zero.
            if (!isSettled(this) && ConfigAccess.isInside(sX, sY, sW, sH)) {
               for(int n = 0; n < this.getSampleHistory(this).length; ++n) {
                  this.getSampleHistory(this)[n] = Geometry.getCurrentY();
               }

               this.duration = Geometry.getCurrentY();
               this.settled = true;
               this.snapIndex = -1;
               // Pressing during a fling stops the fling, and moving stays true so that this press
               // cannot also be taken as a tap.
               this.moving = this.getPendingOffset(this) != 0;
               this.pendingOffset = 0;
            } else if (this.isSettled(this)) {
               this.settleTicks = this.getSettleTicks(this) + 1;
               // A hold: after more than 5 ticks with the coordinate still exactly at the press
               // point, the item under it is chosen without waiting for release.
               if (this.getSettleTicks(this) > 5 && this.getDuration(this) == Geometry.getCurrentY() && !this.isMoving(this)) {
                  this.duration = -1000;
                  if (this.getElapsed(this) > 1) {
                     // Grid example: scrollY 100, pointer 50 below sY and itemSize 50 give row 3;
                     // scrollX 0 and pointer 120 right of sX give col 2; with elapsed 4 the index
                     // is 3 * 4 + 2 = 14.
                     int row = (this.getScrollY(this) + Geometry.getCurrentY() - sY) / Geometry.getItemSize(this);
                     int col = (this.getScrollX(this) + GameState.getCurrentX() - sX) / Geometry.getItemSize(this);
                     this.snapIndex = row * this.getElapsed(this) + col;
                  } else {
                     this.snapIndex = (this.getScrollY(this) + Geometry.getCurrentY() - sY) / Geometry.getItemSize(this);
                  }
               }

               // Any movement since the previous sample cancels a pending choice, so dragging
               // after a hold deselects.
               int iDelta = Geometry.getCurrentY() - this.getSampleHistory(this)[0];
               if (iDelta != 0 && this.getSnapIndex(this) != -1) {
                  this.snapIndex = -1;
               }

               for(int i = this.getSampleHistory(this).length - 1; i > 0; --i) {
                  this.getSampleHistory(this)[i] = this.getSampleHistory(this)[i - 1];
               }

               this.getSampleHistory(this)[0] = Geometry.getCurrentY();
               // Dragging down by 10 decreases scrollY by 10; the result is clamped to 0..maxY,
               // but the drawn origin below is not clamped, which lets the view overshoot.
               this.scrollY = this.getScrollY(this) - iDelta;
               if (this.getScrollY(this) < 0) {
                  this.scrollY = 0;
               }

               if (this.getScrollY(this) > this.getMaxY(this)) {
                  this.scrollY = this.getMaxY(this);
               }

               // dragging past either end moves at half speed
               int iBounce = iDelta;
               if (Geometry.getTargetY(this) < 0 || Geometry.getTargetY(this) > this.getMaxY(this)) {
                  iBounce = iDelta / 2;
               }

               // Past either end the drawn origin moves by half the delta, so it lags behind the
               // finger and stays outside the bounds until update() eases it back.
               this.originY = Geometry.getTargetY(this) - iBounce;
            }
         }

         // Release handling; it runs only for a gesture that began with a press inside the bounds.
         if (Guard.isActive()) {
            int iDelta1;
            if (this.isSettled(this)) {
               iDelta1 = Geometry.getCurrentY();
               int lastY = this.getSampleHistory(this)[0];
               GameScreen.dragging = false;
               // A tap means the pointer moved less than 20 since the last sample and stayed
               // within 20 of the press point; a gesture that stopped a fling is never a tap.
               if (Resources.abs(iDelta1 - lastY) < 20 && Resources.abs(Geometry.getCurrentY() - this.getDuration(this)) < 20 && !this.isMoving(this)) {
                  this.pendingOffset = 0;
                  this.scrollY = Geometry.getTargetY(this);
                  bChanged = true;
                  this.duration = -1000;
                  if (this.getElapsed(this) > 1) {
                     int row = (this.getScrollY(this) + Geometry.getCurrentY() - sY) / Geometry.getItemSize(this);
                     int col = (this.getScrollX(this) + GameState.getCurrentX() - sX) / Geometry.getItemSize(this);
                     this.snapIndex = row * this.getElapsed(this) + col;
                  } else {
                     this.snapIndex = (this.getScrollY(this) + Geometry.getCurrentY() - sY) / Geometry.getItemSize(this);
                  }

                  if (this.getScrollY(this) < 0) {
                     this.scrollY = 0;
                  }

                  if (this.getScrollY(this) > this.getMaxY(this)) {
                     this.scrollY = this.getMaxY(this);
                  }

                  this.settleTicks = 0;
               } else if (this.getSnapIndex(this) != -1 && this.getSettleTicks(this) > 5) {
                  bChanged = true;
                  this.settleTicks = 0;
               } else if (this.getSnapIndex(this) == -1 && !this.isMoving(this)) {
                  if (Geometry.getTargetY(this) < 0) {
                     this.scrollY = 0;
                  } else if (Geometry.getTargetY(this) > this.getMaxY(this)) {
                     this.scrollY = this.getMaxY(this);
                  } else {
                     // fling speed from the last three samples
                     iDelta1 = Geometry.getCurrentY() - this.getSampleHistory(this)[0];
                     iDelta1 += this.getSampleHistory(this)[0] - this.getSampleHistory(this)[1];
                     iDelta1 += this.getSampleHistory(this)[1] - this.getSampleHistory(this)[2];
                     int iStep = 0;
                     // Movement over the last three samples beyond 10 either way gives a fixed
                     // speed: for example 30 pixels upward makes iStep 10 and pendingOffset -1000,
                     // so content scrolls opposite to the finger's direction.
                     if (iDelta1 > 10) {
                        iStep = 1 * 10;
                     } else if (iDelta1 < -10) {
                        iStep = -1 * 10;
                     }

                     this.pendingOffset = -iStep * 100;
                  }
               }

               // Every release ends the gesture, whatever branch ran above.
               this.settled = false;
               this.settleTicks = 0;
               GameScreen.dragging = false;
            }
         }
      } else {
         int sX = Resources.getX(this);
         int sY = Constants.getY(this);
         int sW = Constants.getWidth(this);
         int sH = Geometry.getHeight(this);
         if (Geometry.isEnabled()) {
            // The horizontal half uses GameState.getCurrentX() and Resources.getTargetX() in place
            // of the vertical coordinate and target.
            if (!this.isSettled(this) && ConfigAccess.isInside(sX, sY, sW, sH)) {
               for(int i = 0; i < this.getSampleHistory(this).length; ++i) {
                  this.getSampleHistory(this)[i] = GameState.getCurrentX();
               }

               this.duration = GameState.getCurrentX();
               this.settled = true;
               this.snapIndex = -1;
               this.moving = this.getPendingOffset(this) != 0;
               this.pendingOffset = 0;
            } else if (this.isSettled(this)) {
               this.settleTicks = this.getSettleTicks(this) + 1;
               if (this.getSettleTicks(this) > 5 && this.getDuration(this) == GameState.getCurrentX() && !this.isMoving(this)) {
                  this.duration = -1000;
                  // In the horizontal half a hold or tap yields only a column index; elapsed is
                  // not used.
                  this.snapIndex = (this.getScrollX(this) + GameState.getCurrentX() - sX) / Geometry.getItemSize(this);
               }

               int deltax = GameState.getCurrentX() - this.getSampleHistory(this)[0];
               if (deltax != 0 && this.getSnapIndex(this) != -1) {
                  this.snapIndex = -1;
               }

               for(int i = this.getSampleHistory(this).length - 1; i > 0; --i) {
                  this.getSampleHistory(this)[i] = this.getSampleHistory(this)[i - 1];
               }

               this.getSampleHistory(this)[0] = GameState.getCurrentX();
               this.scrollX = this.getScrollX(this) - deltax;
               if (this.getScrollX(this) < 0) {
                  this.scrollX = 0;
               }

               if (this.getScrollX(this) > this.getMaxX(this)) {
                  this.scrollX = this.getMaxX(this);
               }

               int iBouncex = deltax;
               if (Resources.getTargetX(this) < 0 || Resources.getTargetX(this) > this.getMaxX(this)) {
                  iBouncex = deltax / 2;
               }

               this.originX = Resources.getTargetX(this) - iBouncex;
            }
         }

         if (Guard.isActive()) {
            int deltax;
            if (this.isSettled(this)) {
               deltax = GameState.getCurrentX();
               int lastX = this.getSampleHistory(this)[0];
               GameScreen.dragging = false;
               if (Resources.abs(deltax - lastX) < 20 && Resources.abs(GameState.getCurrentX() - this.getDuration(this)) < 20 && !this.isMoving(this)) {
                  this.pendingOffset = 0;
                  this.scrollX = Resources.getTargetX(this);
                  bChanged = true;
                  this.duration = -1000;
                  this.snapIndex = (this.getScrollX(this) + GameState.getCurrentX() - sX) / Geometry.getItemSize(this);
                  if (this.getScrollX(this) < 0) {
                     this.scrollX = 0;
                  }

                  if (this.getScrollX(this) > this.getMaxX(this)) {
                     this.scrollX = this.getMaxX(this);
                  }

                  this.settleTicks = 0;
               } else if (this.getSnapIndex(this) != -1 && this.getSettleTicks(this) > 5) {
                  bChanged = true;
                  this.settleTicks = 0;
               } else if (this.getSnapIndex(this) == -1 && !this.isMoving(this)) {
                  if (Resources.getTargetX(this) < 0) {
                     this.scrollX = 0;
                  } else if (Resources.getTargetX(this) > this.getMaxX(this)) {
                     this.scrollX = this.getMaxX(this);
                  } else {
                     deltax = GameState.getCurrentX() - this.getSampleHistory(this)[0];
                     deltax += this.getSampleHistory(this)[0] - this.getSampleHistory(this)[1];
                     deltax += this.getSampleHistory(this)[1] - this.getSampleHistory(this)[2];
                     int iStep = 0;
                     if (deltax > 10) {
                        iStep = 1 * 10;
                     } else if (deltax < -10) {
                        iStep = -1 * 10;
                     }

                     this.pendingOffset = -iStep * 100;
                  }
               }

               this.settled = false;
               this.settleTicks = 0;
               GameScreen.dragging = false;
            }
         }
      }

      // snapIndex persists across ticks, so callers should act on it when changed is true.
      Result result = new Result();
      result.snapIndex = this.getSnapIndex(this);
      result.changed = bChanged;
      result.settled = this.isSettled(this);
      return result;
   }

   /**
    * Zeroes positions, easing remainders, limits and padding; pageCount, itemSize, itemStride,
    * orientation, elapsed, gesture state and pendingOffset keep their values, and maxX/maxY stay 0
    * until configure() runs again.
    */
   public final void reset() {
      this.scrollY = 0;
      this.scrollX = 0;
      this.originX = 0;
      this.originY = 0;
      this.deltaX = 0;
      this.deltaY = 0;
      this.frameX = 0;
      this.frameY = 0;
      this.maxX = 0;
      this.maxY = 0;
      this.paddingStart = 0;
      this.paddingEnd = 0;
   }

   public final void centerOn(int offset) {
      if (isVertical(this)) {
         // Puts the item starting at offset in the middle of the viewport: offset 300, height 200
         // and itemSize 40 give 300 - 80 = 220, then clamped to 0..maxY.
         this.scrollY = offset - (Geometry.getHeight(this) - Geometry.getItemSize(this)) / 2;
         if (this.getScrollY(this) < 0) {
            this.scrollY = 0;
         }

         if (this.getScrollY(this) > this.getMaxY(this)) {
            this.scrollY = this.getMaxY(this);
         }
      } else {
         this.scrollX = offset - (Constants.getWidth(this) - Geometry.getItemSize(this)) / 2;
         if (this.getScrollX(this) < 0) {
            this.scrollX = 0;
         }

         if (this.getScrollX(this) > this.getMaxX(this)) {
            this.scrollX = this.getMaxX(this);
         }
      }
   }

   /**
    * Parameters land in fields under other names: size goes to pageCount, viewport to itemSize,
    * itemCount to itemStride, itemSize2 to paddingStart, itemSize to paddingEnd and usePageOffset
    * to elapsed.
    */
   public final void configure(int page, int itemCount, int size, int viewport, int itemSize2, int itemSize, boolean vertical, int usePageOffset) {
      this.pageCount = size;
      this.itemSize = viewport;
      this.itemStride = itemCount;
      this.paddingStart = itemSize2;
      this.paddingEnd = itemSize;
      this.vertical = vertical;
      this.elapsed = usePageOffset;
      if (vertical) {
         // Example: page 10, itemCount 40 and itemSize 200 give maxY 10 * 40 - 200 = 200.
         this.maxY = page * itemCount - itemSize;
      } else {
         this.maxX = page * itemCount - itemSize2;
      }

      // Content shorter than the viewport gives a negative limit, and it is clamped to 0 so that
      // no scrolling is possible.
      if (this.getMaxY(this) < 0) {
         this.maxY = 0;
      }

      if (this.getMaxX(this) < 0) {
         this.maxX = 0;
      }

   }

   /**
    * Clips to the scroller's rectangle, one pixel shorter than its height, then shifts the painter
    * so that content drawn at list coordinates appears scrolled by the target position.
    */
   public final void drawTo(Painter painter) {
      Guard.setClip(painter, Resources.getX(this), Constants.getY(this), Constants.getWidth(this), Geometry.getHeight(this) - 1);
      // The first translate cancels the painter's current scaled offset; the second applies the
      // scroll target, so the order matters.
      Geometry.translate(painter, -Geometry.getScaledX(painter), -Guard.getScaledY(painter));
      Geometry.translate(painter, -Resources.getTargetX(this), -Geometry.getTargetY(this));
   }

   /**
    * Same as drawTo(), but with a caller-given clip rectangle.
    */
   public final void drawRegion(Painter painter, int x, int y, int w, int h) {
      Guard.setClip(painter, x, y, w, h - 1);
      Geometry.translate(painter, -Geometry.getScaledX(painter), -Guard.getScaledY(painter));
      Geometry.translate(painter, -Resources.getTargetX(this), -Geometry.getTargetY(this));
   }

   /**
    * Per-frame animation: applies any fling while no gesture is active, then eases the drawn
    * origin.
    */
   public final void update() {
      if (this.getPendingOffset(this) != 0 && !this.isSettled(this)) {
         if (isVertical(this)) {
            // With pendingOffset -1000 the scroll moves by -10; hitting either limit clamps it and
            // leaves the origin to the easing below.
            this.scrollY = this.getScrollY(this) + this.getPendingOffset(this) / 100;
            if (this.getScrollY(this) < 0) {
               this.scrollY = 0;
            } else if (this.getScrollY(this) > this.getMaxY(this)) {
               this.scrollY = this.getMaxY(this);
            } else {
               this.originY = this.getScrollY(this);
            }
         } else {
            this.scrollX = this.getScrollX(this) + this.getPendingOffset(this) / 100;
            if (this.getScrollX(this) < 0) {
               this.scrollX = 0;
            } else if (this.getScrollX(this) > this.getMaxX(this)) {
               this.scrollX = this.getMaxX(this);
            } else {
               this.originX = this.getScrollX(this);
            }
         }

         // Each call keeps 9/10 of the velocity, so -1000 becomes -900, then -810 and so on, until
         // its magnitude drops below 100 and it is zeroed.
         this.pendingOffset = this.getPendingOffset(this) * 9 / 10;
         if (this.getPendingOffset(this) < 100 && this.getPendingOffset(this) > -100) {
            this.pendingOffset = 0;
         }
      }

      // ease the drawn origin towards the scroll position in 1/16 steps
      if (Resources.getTargetX(this) != this.getScrollX(this) && !this.isSettled(this)) {
         // The subtraction is done before the shift, so deltaX is four times the gap. For example,
         // a gap of 100 gives 400, and shifting right by 4 moves the origin by 25, a quarter of
         // the gap.
         this.deltaX = this.getScrollX(this) - Resources.getTargetX(this) << 2;
         this.frameX = this.getFrameX(this) + this.getDeltaX(this);
         this.originX = Resources.getTargetX(this) + (this.getFrameX(this) >> 4);
         // Keeps the low four bits as a remainder for the next call, so small gaps still close
         // over several frames.
         this.frameX = this.getFrameX(this) & 0xF;
      }

      if (Geometry.getTargetY(this) != this.getScrollY(this) && !this.isSettled(this)) {
         this.deltaY = this.getScrollY(this) - Geometry.getTargetY(this) << 2;
         this.frameY = this.getFrameY(this) + this.getDeltaY(this);
         this.originY = Geometry.getTargetY(this) + (this.getFrameY(this) >> 4);
         this.frameY = this.getFrameY(this) & 0xF;
      }

   }

   /**
    * Each accessor below returns its field only while the external check it names holds; otherwise
    * it returns 0, false or null. All reads inside this class go through these accessors.
    */
   public static int getElapsed(Object obj) {
      return Resources.getMode() > 0 ? ((Scroller)obj).elapsed : 0;
   }

   public static int getFrameX(Object obj) {
      return GameState.getStage() > 0 ? ((Scroller)obj).frameX : 0;
   }

   public static int getDuration(Object obj) {
      return Guard.getState() > 0 ? ((Scroller)obj).duration : 0;
   }

   public static int getScrollX(Object obj) {
      return Geometry.getPhase() > 0 ? ((Scroller)obj).scrollX : 0;
   }

   public static boolean isVertical(Object obj) {
      return GameState.getStage() > 0 ? ((Scroller)obj).vertical : false;
   }

   public static boolean isMoving(Object obj) {
      return ConfigAccess.getDepth() > 0 ? ((Scroller)obj).moving : false;
   }

   public static int getSnapIndex(Object obj) {
      return Guard.getState() > 0 ? ((Scroller)obj).snapIndex : 0;
   }

   public static boolean isSettled(Object obj) {
      return Constants.getMinFrames() <= 0 ? ((Scroller)obj).settled : false;
   }

   public static int getPendingOffset(Object obj) {
      return ConfigAccess.getDepth() >= 0 ? ((Scroller)obj).pendingOffset : 0;
   }

   public static int getMaxY(Object obj) {
      return Guard.getState() >= 0 ? ((Scroller)obj).maxY : 0;
   }

   public static int getDeltaY(Object obj) {
      return Resources.getMode() > 0 ? ((Scroller)obj).deltaY : 0;
   }

   public static int getDeltaX(Object obj) {
      return Geometry.getPhase() >= 0 ? ((Scroller)obj).deltaX : 0;
   }

   public static int getSettleTicks(Object obj) {
      return ConfigAccess.getDepth() >= 0 ? ((Scroller)obj).settleTicks : 0;
   }

   public static int getFrameY(Object obj) {
      return Guard.getState() > 0 ? ((Scroller)obj).frameY : 0;
   }

   public static int[] getSampleHistory(Object obj) {
      return Geometry.getPhase() > 0 ? ((Scroller)obj).sampleHistory : null;
   }

   public static int getScrollY(Object obj) {
      return GameState.getStage() > 0 ? ((Scroller)obj).scrollY : 0;
   }

   public static int getMaxX(Object obj) {
      return Guard.getState() > 0 ? ((Scroller)obj).maxX : 0;
   }

   static {
      // Registers the class through Static.regClass before cinitclone() runs.
      Static.regClass(69);
      cinitclone();
   }

   public static void cinitclone() {
   }

   /**
    * Drops the shared instance; no other state is touched.
    */
   public static void clears() {
      instance = null;
   }
}
