/*
 * Keeps one sprite animation's position, sheet kind and two counters, and steps and draws it each
 * cycle. advance() moves the frame on every call for kind 0 and on every second call for kinds 1
 * to 5. draw() picks a sheet and frame size by kind and cuts the current frame from it through
 * drawSprite. The static accessors read a field only when a status check in another class passes
 * and yield 0 otherwise, so advance and draw depend on those checks.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class AnimationState {
   /**
    * Current frame index; draw multiplies it by the frame height, and nothing in this class wraps
    * it back to zero.
    */
   public int frame = 0;
   private int posX;
   private int posY;
   private int kind;
   /**
    * Counts advance calls for kinds 1 to 5; frame steps each time this count reaches an even
    * value.
    */
   private int subFrame = 0;

   public AnimationState(int posX, int posY, int kind) {
      this.posX = posX;
      this.posY = posY;
      this.kind = kind;
   }

   public static int posXOf(Object state) {
      return game2.Config.status() > 0 ? ((AnimationState)state).posX : 0;
   }

   public static int posYOf(Object state) {
      return app.main2.StringDecoder.status() >= 0 ? ((AnimationState)state).posY : 0;
   }

   public static int kindOf(Object state) {
      return game2.Config.status() >= 0 ? ((AnimationState)state).kind : 0;
   }

   public static int subFrameOf(Object state) {
      return app.main2.FieldAccessors.status() >= 0 ? ((AnimationState)state).subFrame : 0;
   }

   public static void drawSprite(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if (game2.StringCrypt.status() <= 0) {
         ((ScaledGraphics)graphics).drawRegion3((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
      }

   }

   public final void advance() {
      if (kindOf(this) == 1) {
         // Kinds 1 to 5 run at half rate: from subFrame 0, the first call makes it 1 and leaves
         // frame alone, the second makes it 2 and bumps frame.
         this.subFrame = subFrameOf(this) + 1;
         if (subFrameOf(this) % 2 == 0) {
            this.frame = app.main2.ConstantAccessors.frameOf(this) + 1;
         }
      } else if (kindOf(this) == 0) {
         this.frame = app.main2.ConstantAccessors.frameOf(this) + 1;
      } else if (kindOf(this) == 2 || kindOf(this) == 3 || kindOf(this) == 4 || kindOf(this) == 5) {
         this.subFrame = subFrameOf(this) + 1;
         if (subFrameOf(this) % 2 == 0) {
            this.frame = app.main2.ConstantAccessors.frameOf(this) + 1;
         }
      }

   }

   /**
    * Frames are stacked vertically in each sheet, so srcY is frame times frame height, e.g. kind 1
    * frame 3 reads from y 60. Kinds 2 to 5 draw 20 right and 4 below the position, anchored
    * top-left; kind 1 is centred horizontally at the bottom.
    */
   public final void draw(ScaledGraphics graphics) {
      if (kindOf(this) == 0) {
         // Kind 0 uses 3 by 3 frames with anchor 0, which MIDP treats as top-left, so frame 2
         // reads from y 6.
         drawSprite(graphics, game2.StringCrypt.sprite0(), 0, app.main2.ConstantAccessors.frameOf(this) * 3, 3, 3, 0, posXOf(this), posYOf(this), 0);
      } else if (kindOf(this) == 1) {
         drawSprite(graphics, game2.StringCrypt.sprite1(), 0, app.main2.ConstantAccessors.frameOf(this) * 20, 20, 20, 0, posXOf(this), posYOf(this), 1 | 32);
      } else if (kindOf(this) == 2) {
         drawSprite(graphics, app.main2.StringDecoder.sprite2(), 0, app.main2.ConstantAccessors.frameOf(this) * 15, 14, 15, 0, posXOf(this) + 20, posYOf(this) + 4, 4 | 16);
      } else if (kindOf(this) == 3) {
         // Shifting left by 3 multiplies by 8, the frame height here, so frame 2 reads from y 16.
         drawSprite(graphics, app.main2.ConstantAccessors.sprite3(), 0, app.main2.ConstantAccessors.frameOf(this) << 3, 8, 8, 0, posXOf(this) + 20, posYOf(this) + 4, 4 | 16);
      } else if (kindOf(this) == 4) {
         drawSprite(graphics, game2.StringCrypt.sprite4(), 0, app.main2.ConstantAccessors.frameOf(this) << 3, 8, 8, 0, posXOf(this) + 20, posYOf(this) + 4, 4 | 16);
      } else if (kindOf(this) == 5) {
         drawSprite(graphics, game2.StaticAccessors.sprite5(), 0, app.main2.ConstantAccessors.frameOf(this) * 14, 14, 14, 0, posXOf(this) + 20, posYOf(this) + 4, 4 | 16);
      }

   }

   public static void clears() {
   }

   static {
      Static.regClass(92);
      cinitclone();
   }

   public static void cinitclone() {
   }
}
