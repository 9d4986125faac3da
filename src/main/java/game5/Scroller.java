/*
 * Turns pointer drags on a list or grid view into scroll positions, taps, long presses and flings,
 * and eases the drawn offset after them. Each frame step() reads the pointer along the axis chosen
 * by vertical, moves the scroll value (scrollX when vertical, scrollY otherwise) and returns a
 * Tile with the chosen index. update() then applies fling force and eases the drawn offset
 * (offsetX or offsetY) towards the scroll value. configure() must run first to set sizes and
 * scroll limits, and draw() or drawAt() clips and translates the graphics by the offsets before
 * content is drawn.
 */
package game5;

import app.main4.GameCanvas;
import game5.Geometry;
import game5.SaveStore;
import game5.TextUtil;

public final class Scroller {
   private int pageIndex;
   public int extent;
   public int endPad;
   public int viewLength;
   public int itemSize;
   public int itemSpan;
   private int scrollX;
   private int scrollY;
   public int offsetX;
   public int offsetY;
   private int velocityX;
   private int velocityY;
   private int stepX;
   private int stepY;
   /**
    * Chooses the axis: when true, pointer Y drives scrollX, offsetX and maxX; when false, pointer
    * X drives scrollY, offsetY and maxY.
    */
   private boolean vertical = true;
   /**
    * Last three pointer positions on the active axis, newest at index 0, shifted one place on each
    * held frame; the fling is measured across them.
    */
   private int[] history = new int[3];
   /**
    * True from a press inside the view until release; while set, update() neither flings nor
    * eases, so the drag moves the offset directly.
    */
   private boolean settling;
   /**
    * Set on press when a fling was still running; that press only stops the fling, and the gesture
    * cannot select an item.
    */
   private boolean snapping;
   /**
    * Selected item index, or -1 when none.
    */
   private int targetIndex;
   /**
    * Frames the pointer has been held; more than five with no movement from the press point counts
    * as a long press.
    */
   private int idleFrames;
   /**
    * Pointer position at press, set to -1000 once a long press has picked an item so the release
    * tap test (within 20 of it) then fails.
    */
   private int state;
   /**
    * Signed fling speed in hundredths of a pixel per frame.
    */
   private int force;
   private int maxX;
   private int maxY;
   public static Scroller instance;

   public static void initStatics() {
   }

   // Field accessors: each reads the field only while the guard value allows it, otherwise returns the default.
   public static int getPageIndex(Object scroller) {
      return SaveStore.guard() <= 0 ? 0 : ((Scroller)scroller).pageIndex;
   }

   public static int getStepY(Object scroller) {
      return TextUtil.guard() <= 0 ? 0 : ((Scroller)scroller).stepY;
   }

   public static int getState(Object scroller) {
      return StateAccess.guard() <= 0 ? 0 : ((Scroller)scroller).state;
   }

   public static int getScrollY(Object scroller) {
      return Geometry.guard() <= 0 ? 0 : ((Scroller)scroller).scrollY;
   }

   public static boolean isVertical(Object scroller) {
      return TextUtil.guard() > 0 ? ((Scroller)scroller).vertical : false;
   }

   public static boolean isSnapping(Object scroller) {
      return Touch.guard() > 0 ? ((Scroller)scroller).snapping : false;
   }

   public static int getTargetIndex(Object scroller) {
      return StateAccess.guard() <= 0 ? 0 : ((Scroller)scroller).targetIndex;
   }

   public static boolean isSettling(Object scroller) {
      // Its guard test runs the other way from the other accessors: the field is read only when
      // the guard is zero or less.
      return StringPool.guard() > 0 ? false : ((Scroller)scroller).settling;
   }

   public static int getForce(Object scroller) {
      return Touch.guard() < 0 ? 0 : ((Scroller)scroller).force;
   }

   public static int getMaxX(Object scroller) {
      return StateAccess.guard() < 0 ? 0 : ((Scroller)scroller).maxX;
   }

   public static int getVelocityX(Object scroller) {
      return SaveStore.guard() <= 0 ? 0 : ((Scroller)scroller).velocityX;
   }

   public static int getVelocityY(Object scroller) {
      return Geometry.guard() < 0 ? 0 : ((Scroller)scroller).velocityY;
   }

   public static int getIdleFrames(Object scroller) {
      return Touch.guard() < 0 ? 0 : ((Scroller)scroller).idleFrames;
   }

   public static int getStepX(Object scroller) {
      return StateAccess.guard() <= 0 ? 0 : ((Scroller)scroller).stepX;
   }

   public static int[] getHistory(Object scroller) {
      return Geometry.guard() <= 0 ? null : ((Scroller)scroller).history;
   }

   public static int getScrollX(Object scroller) {
      return TextUtil.guard() <= 0 ? 0 : ((Scroller)scroller).scrollX;
   }

   public static int getMaxY(Object scroller) {
      return StateAccess.guard() <= 0 ? 0 : ((Scroller)scroller).maxY;
   }

   /**
    * Runs once per frame. A press inside the view starts a gesture, held frames drag and detect a
    * long press, and release ends it with a tap, a long-press selection or a fling. The Tile
    * carries targetIndex, whether an item was selected this frame (moving), and whether the
    * pointer is still held.
    */
   public Tile step() {
      boolean selected = false;
      Tile result;
      if (isVertical(this)) {
         int viewX = SaveStore.getViewX(this);
         int viewY = StringPool.getViewY(this);
         int viewWidth = StringPool.getViewWidth(this);
         int viewHeight = Geometry.getViewHeight(this);
         if (Geometry.isPointerDown()) {
            // A new press fills every history slot with the current position, so the first drag
            // delta and the fling span both start at zero.
            if (!isSettling(this) && Touch.isPressedIn(viewX, viewY, viewWidth, viewHeight)) {
               for (int index = 0; index < getHistory(this).length; ++index) {
                  getHistory(this)[index] = Geometry.getPointerY();
               }

               this.state = Geometry.getPointerY();
               this.settling = true;
               this.targetIndex = -1;
               // A press during a fling marks the gesture as snapping and halts the fling.
               this.snapping = getForce(this) != 0;
               this.force = 0;
            } else if (isSettling(this)) {
               this.idleFrames = getIdleFrames(this) + 1;
               // Long press. When pageIndex exceeds 1 it serves as the row width. Example: with
               // scrollX 120, pointer Y 250, viewY 50 and item size 40, the row is (120+250-50)/40
               // = 8. With scrollY 0, pointer X 90 and viewX 10, the column is 2. With pageIndex 3
               // the index is 8*3+2 = 26.
               if (getIdleFrames(this) > 5 && getState(this) == Geometry.getPointerY() && !isSnapping(this)) {
                  this.state = -1000;
                  if (getPageIndex(this) > 1) {
                     int row = (getScrollX(this) + Geometry.getPointerY() - viewY) / Geometry.getItemSize(this);
                     int column = (getScrollY(this) + TextUtil.getPointerX() - viewX) / Geometry.getItemSize(this);
                     this.targetIndex = row * getPageIndex(this) + column;
                  } else {
                     this.targetIndex = (getScrollX(this) + Geometry.getPointerY() - viewY) / Geometry.getItemSize(this);
                  }
               }

               int delta = Geometry.getPointerY() - getHistory(this)[0];
               // Any movement after a long-press pick cancels it.
               if (delta != 0 && getTargetIndex(this) != -1) {
                  this.targetIndex = -1;
               }

               for (int index = getHistory(this).length - 1; index > 0; --index) {
                  getHistory(this)[index] = getHistory(this)[index - 1];
               }

               getHistory(this)[0] = Geometry.getPointerY();
               // The scroll value is clamped to 0..maxX, but the drawn offset below is not, so
               // content can be pulled past an edge and update() later eases it back.
               this.scrollX = getScrollX(this) - delta;
               if (getScrollX(this) < 0) {
                  this.scrollX = 0;
               }

               if (getScrollX(this) > getMaxX(this)) {
                  this.scrollX = getMaxX(this);
               }

               // Beyond the edges the content follows the pointer at half speed.
               int shift = Geometry.getOffsetX(this) < 0 ? delta / 2 : (Geometry.getOffsetX(this) > getMaxX(this) ? delta / 2 : delta);
               this.offsetX = Geometry.getOffsetX(this) - shift;
            }
         }

         // Release ends the gesture. At most one of the three outcomes below applies, and then the
         // held state is cleared.
         if (StateAccess.isPointerReleased() && isSettling(this)) {
            int pointer = Geometry.getPointerY();
            int last = getHistory(this)[0];
            GameCanvas.pointerDragged = false;
            // Tap: moved less than 20 since the last frame and less than 20 from the press point.
            // The scroll value is first synced to the drawn offset, so the index matches what lay
            // under the pointer, and it is clamped afterwards.
            if (SaveStore.abs(pointer - last) < 20 && SaveStore.abs(Geometry.getPointerY() - getState(this)) < 20 && !isSnapping(this)) {
               this.force = 0;
               this.scrollX = Geometry.getOffsetX(this);
               this.state = -1000;
               if (getPageIndex(this) > 1) {
                  int row = (getScrollX(this) + Geometry.getPointerY() - viewY) / Geometry.getItemSize(this);
                  int column = (getScrollY(this) + TextUtil.getPointerX() - viewX) / Geometry.getItemSize(this);
                  this.targetIndex = row * getPageIndex(this) + column;
               } else {
                  this.targetIndex = (getScrollX(this) + Geometry.getPointerY() - viewY) / Geometry.getItemSize(this);
               }

               if (getScrollX(this) < 0) {
                  this.scrollX = 0;
               }

               if (getScrollX(this) > getMaxX(this)) {
                  this.scrollX = getMaxX(this);
               }

               this.idleFrames = 0;
               selected = true;
            } else if (getTargetIndex(this) != -1 && getIdleFrames(this) > 5) {
               this.idleFrames = 0;
               selected = true;
            } else if (getTargetIndex(this) == -1 && !isSnapping(this)) {
               // Released while pulled past an edge: the scroll value returns to that edge and
               // update() eases the offset back.
               if (Geometry.getOffsetX(this) < 0) {
                  this.scrollX = 0;
               } else if (Geometry.getOffsetX(this) > getMaxX(this)) {
                  this.scrollX = getMaxX(this);
               } else {
                  // Fling from the movement over the last recorded frames.
                  int direction = 0;
                  // The sum telescopes to pointer minus history[2]; spans from -10 to 10 give no
                  // fling. Example: history [100,110,120] and pointer 95 give -25, so direction is
                  // -10 and force is 1000, and update() first adds 10 to scrollX.
                  int momentum = Geometry.getPointerY() - getHistory(this)[0]
                        + (getHistory(this)[0] - getHistory(this)[1])
                        + (getHistory(this)[1] - getHistory(this)[2]);
                  if (momentum > 10) {
                     direction = 10;
                  } else if (momentum < -10) {
                     direction = -10;
                  }

                  this.force = -direction * 100;
               }
            }

            this.settling = false;
            this.idleFrames = 0;
            GameCanvas.pointerDragged = false;
         }

         result = new Tile();
         result.targetIndex = getTargetIndex(this);
         result.moving = selected;
         result.settling = isSettling(this);
      } else {
         // Mirrors the branch above, using pointer X with scrollY, offsetY and maxY, but always
         // computes a single-row index and ignores pageIndex.
         int viewX = SaveStore.getViewX(this);
         int viewY = StringPool.getViewY(this);
         int viewWidth = StringPool.getViewWidth(this);
         int viewHeight = Geometry.getViewHeight(this);
         if (Geometry.isPointerDown()) {
            if (!isSettling(this) && Touch.isPressedIn(viewX, viewY, viewWidth, viewHeight)) {
               for (int index = 0; index < getHistory(this).length; ++index) {
                  getHistory(this)[index] = TextUtil.getPointerX();
               }

               this.state = TextUtil.getPointerX();
               this.settling = true;
               this.targetIndex = -1;
               this.snapping = getForce(this) != 0;
               this.force = 0;
            } else if (isSettling(this)) {
               this.idleFrames = getIdleFrames(this) + 1;
               if (getIdleFrames(this) > 5 && getState(this) == TextUtil.getPointerX() && !isSnapping(this)) {
                  this.state = -1000;
                  // Example: scrollY 80, pointer X 130, viewX 10 and item size 40 give index
                  // (80+130-10)/40 = 5.
                  this.targetIndex = (getScrollY(this) + TextUtil.getPointerX() - viewX) / Geometry.getItemSize(this);
               }

               int delta = TextUtil.getPointerX() - getHistory(this)[0];
               if (delta != 0 && getTargetIndex(this) != -1) {
                  this.targetIndex = -1;
               }

               for (int index = getHistory(this).length - 1; index > 0; --index) {
                  getHistory(this)[index] = getHistory(this)[index - 1];
               }

               getHistory(this)[0] = TextUtil.getPointerX();
               this.scrollY = getScrollY(this) - delta;
               if (getScrollY(this) < 0) {
                  this.scrollY = 0;
               }

               if (getScrollY(this) > getMaxY(this)) {
                  this.scrollY = getMaxY(this);
               }

               // Beyond the edges the content follows the pointer at half speed.
               int shift = SaveStore.getOffsetY(this) < 0 ? delta / 2 : (SaveStore.getOffsetY(this) > getMaxY(this) ? delta / 2 : delta);
               this.offsetY = SaveStore.getOffsetY(this) - shift;
            }
         }

         if (StateAccess.isPointerReleased() && isSettling(this)) {
            int pointer = TextUtil.getPointerX();
            int last = getHistory(this)[0];
            GameCanvas.pointerDragged = false;
            if (SaveStore.abs(pointer - last) < 20 && SaveStore.abs(TextUtil.getPointerX() - getState(this)) < 20 && !isSnapping(this)) {
               this.force = 0;
               this.scrollY = SaveStore.getOffsetY(this);
               this.state = -1000;
               this.targetIndex = (getScrollY(this) + TextUtil.getPointerX() - viewX) / Geometry.getItemSize(this);
               if (getScrollY(this) < 0) {
                  this.scrollY = 0;
               }

               if (getScrollY(this) > getMaxY(this)) {
                  this.scrollY = getMaxY(this);
               }

               this.idleFrames = 0;
               selected = true;
            } else if (getTargetIndex(this) != -1 && getIdleFrames(this) > 5) {
               this.idleFrames = 0;
               selected = true;
            } else if (getTargetIndex(this) == -1 && !isSnapping(this)) {
               if (SaveStore.getOffsetY(this) < 0) {
                  this.scrollY = 0;
               } else if (SaveStore.getOffsetY(this) > getMaxY(this)) {
                  this.scrollY = getMaxY(this);
               } else {
                  // Fling from the movement over the last recorded frames.
                  int direction = 0;
                  int momentum = TextUtil.getPointerX() - getHistory(this)[0]
                        + (getHistory(this)[0] - getHistory(this)[1])
                        + (getHistory(this)[1] - getHistory(this)[2]);
                  if (momentum > 10) {
                     direction = 10;
                  } else if (momentum < -10) {
                     direction = -10;
                  }

                  this.force = -direction * 100;
               }
            }

            this.settling = false;
            this.idleFrames = 0;
            GameCanvas.pointerDragged = false;
         }

         result = new Tile();
         result.targetIndex = getTargetIndex(this);
         result.moving = selected;
         result.settling = isSettling(this);
      }

      return result;
   }

   /**
    * Zeroes positions, easing remainders, limits, endPad and itemSpan. Force, history, gesture
    * flags, itemSize, pageIndex and vertical keep their values.
    */
   public void reset() {
      this.offsetX = 0;
      this.scrollX = 0;
      this.offsetY = 0;
      this.scrollY = 0;
      this.velocityX = 0;
      this.velocityY = 0;
      this.stepX = 0;
      this.stepY = 0;
      this.maxX = 0;
      this.maxY = 0;
      this.endPad = 0;
      this.itemSpan = 0;
   }

   /**
    * Sets only the scroll value, so the item starting at position sits mid-view, and update()
    * eases the offset there. Example: position 400, view height 200 and item size 40 give 400 - 80
    * = 320, then clamped to 0..maxX.
    */
   public void center(int position) {
      if (isVertical(this)) {
         this.scrollX = position - (Geometry.getViewHeight(this) - Geometry.getItemSize(this)) / 2;
         if (getScrollX(this) < 0) {
            this.scrollX = 0;
         }

         if (getScrollX(this) > getMaxX(this)) {
            this.scrollX = getMaxX(this);
         }
      } else {
         this.scrollY = position - (StringPool.getViewWidth(this) - Geometry.getItemSize(this)) / 2;
         if (getScrollY(this) < 0) {
            this.scrollY = 0;
         }

         if (getScrollY(this) > getMaxY(this)) {
            this.scrollY = getMaxY(this);
         }
      }

   }

   /**
    * Stores the sizes and computes the limit for the chosen axis only; the other limit keeps its
    * earlier value. Example, vertical: 10 items of 40 with endPad 200 give maxX 200; 3 items give
    * -80, which is raised to 0.
    */
   public void configure(int count, int itemSize, int viewLength, int extent, int itemSpan, int endPad, boolean vertical, int pageIndex) {
      this.viewLength = viewLength;
      this.extent = extent;
      this.itemSize = itemSize;
      this.itemSpan = itemSpan;
      this.endPad = endPad;
      this.vertical = vertical;
      this.pageIndex = pageIndex;
      if (vertical) {
         this.maxX = count * itemSize - endPad;
      } else {
         this.maxY = count * itemSize - itemSpan;
      }

      if (getMaxX(this) < 0) {
         this.maxX = 0;
      }

      if (getMaxY(this) < 0) {
         this.maxY = 0;
      }

   }

   /**
    * Clips to the view one pixel short in height and cancels any existing translation. It then
    * shifts by -offsetY along x and -offsetX along y, so content drawn after this call uses
    * content coordinates.
    */
   public void draw(ScaledGraphics graphics) {
      StateAccess.setClip(graphics, SaveStore.getViewX(this), StringPool.getViewY(this), StringPool.getViewWidth(this), Geometry.getViewHeight(this) - 1);
      Geometry.translate(graphics, -Geometry.getTranslateX(graphics), -StateAccess.getTranslateY(graphics));
      Geometry.translate(graphics, -SaveStore.getOffsetY(this), -Geometry.getOffsetX(this));
   }

   /**
    * Same as draw() but clips to a rectangle given by the caller.
    */
   public void drawAt(ScaledGraphics graphics, int x, int y, int width, int height) {
      StateAccess.setClip(graphics, x, y, width, height - 1);
      Geometry.translate(graphics, -Geometry.getTranslateX(graphics), -StateAccess.getTranslateY(graphics));
      Geometry.translate(graphics, -SaveStore.getOffsetY(this), -Geometry.getOffsetX(this));
   }

   /**
    * Runs once per frame after step(). A fling adds force/100 pixels to the scroll value. Inside
    * the range the offset jumps with it; at an edge the scroll is clamped and the easing below
    * brings the offset in. Force loses a tenth each frame and is zeroed below 100 in magnitude:
    * 1000 gives 900, 810, 729 and so on, stopping after about twenty frames.
    */
   public void update() {
      if (getForce(this) != 0 && !isSettling(this)) {
         if (isVertical(this)) {
            this.scrollX = getScrollX(this) + getForce(this) / 100;
            if (getScrollX(this) < 0) {
               this.scrollX = 0;
            } else if (getScrollX(this) > getMaxX(this)) {
               this.scrollX = getMaxX(this);
            } else {
               this.offsetX = getScrollX(this);
            }
         } else {
            this.scrollY = getScrollY(this) + getForce(this) / 100;
            if (getScrollY(this) < 0) {
               this.scrollY = 0;
            } else if (getScrollY(this) > getMaxY(this)) {
               this.scrollY = getMaxY(this);
            } else {
               this.offsetY = getScrollY(this);
            }
         }

         this.force = getForce(this) * 9 / 10;
         if (getForce(this) < 100 && getForce(this) > -100) {
            this.force = 0;
         }
      }

      // Ease the drawn offset towards the scroll position in 1/16 steps.
      if (SaveStore.getOffsetY(this) != getScrollY(this) && !isSettling(this)) {
         // velocityY is four times the remaining gap and stepY keeps the low four bits between
         // frames, so each frame covers about a quarter of the gap. Example: scrollY 100, offsetY
         // 0 and stepY 0 give 400, an offset of 25 and remainder 0. The next frame gives 300,
         // adding 18 with remainder 12.
         this.velocityY = getScrollY(this) - SaveStore.getOffsetY(this) << 2;
         this.stepY = getStepY(this) + getVelocityY(this);
         this.offsetY = SaveStore.getOffsetY(this) + (getStepY(this) >> 4);
         this.stepY = getStepY(this) & 15;
      }

      if (Geometry.getOffsetX(this) != getScrollX(this) && !isSettling(this)) {
         // Same quarter-gap easing on the other axis, with stepX holding the remainder.
         this.velocityX = getScrollX(this) - Geometry.getOffsetX(this) << 2;
         this.stepX = getStepX(this) + getVelocityX(this);
         this.offsetX = Geometry.getOffsetX(this) + (getStepX(this) >> 4);
         this.stepX = getStepX(this) & 15;
      }

   }

   /**
    * Drops the shared instance reference.
    */
   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(69);
      initStatics();
   }
}
