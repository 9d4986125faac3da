package game;

import app.main.Clock;
import app.main.Clock2;
import game3.main.GameScreen;
import app.main.StringTable;

/**
 * One scheduled animation, either on a fixed point or following a target, removed when it ends or
 * its target goes away.
 */
public final class Animation extends Layer {
   private short stage;
   private CellList animation;
   private int posY;
   private int posX;
   private ArchiveWriter target;
   /**
    * One means drawn unflipped; any other value scales the cell offset and selects flip mode 2.
    */
   private int repeatCount = 1;
   private int frameIndex;
   private long deadline;

   static {
      Static.regClass(91);
      cinitclone();
   }

   public static void cinitclone() {}

   public Animation() {
      this.stage = 0;
      this.deadline = 0L;
   }

   public static void schedule(int animationId, int player, int y, int stage) {
      Animation ani = new Animation();
      CellList anim = Clock2.animations()[animationId];
      ani.animation = anim;
      ani.posX = player;
      ani.posY = y;
      ani.stage = (short)stage;
      Clock2.addAnimation(Platform.list(), ani);
   }

   public static void scheduleRepeat(int animationId, int player, int y, int stage, byte repeat) {
      Animation ani = new Animation();
      CellList anim = Clock2.animations()[animationId];
      ani.animation = anim;
      ani.posX = player;
      ani.posY = y;
      ani.stage = (short)stage;
      // A negative byte carries through here and mirrors the x offset in paint.
      ani.repeatCount = repeat;
      Clock2.addAnimation(Platform.list(), ani);
   }

   public static void scheduleOnTarget(int animationId, ArchiveWriter target, int stage) {
      Animation ani = new Animation();
      CellList anim = Clock2.animations()[animationId];
      ani.animation = anim;
      ani.target = target;
      ani.stage = (short)stage;
      Clock2.addAnimation(Platform.list(), ani);
   }

   public static void scheduleDelayed(int animationId, ArchiveWriter target, int delayMs) {
      Animation ani = new Animation();
      CellList anim = Clock2.animations()[animationId];
      ani.animation = anim;
      ani.target = target;
      // The delay is multiplied by 1000, so it is read as seconds; as an int product it overflows
      // once it passes about 2.1 million.
      ani.deadline = Clock2.nowMillis() + (long)(delayMs * 1000);
      Clock2.addAnimation(Platform.list(), ani);
   }

   @Override
   public final void update() {
      // A non-zero deadline makes the animation loop by time; zero makes it count plays through
      // the stage field.
      if(getDeadline(this) != 0L) {
         this.frameIndex = getFrameIndex(this) + 1;
         if(getFrameIndex(this) >= Clock.cellsOf(getAnimation(this)).length) {
            this.frameIndex = 0;
         }

         // Removal happens on the first update after the deadline, not before it.
         if(Clock2.nowMillis() - getDeadline(this) > 0L) {
            // Cell kind 120 clears the global playing flag whenever this animation ends, on either
            // path.
            if(Clock.cellKind(getAnimation(this)) == 120) {
               GameScreen.pendingUpdate = false;
            }

            Platform.queue(Platform.list(), this);
         }
      } else {
         this.frameIndex = getFrameIndex(this) + 1;
         if(getFrameIndex(this) >= Clock.cellsOf(getAnimation(this)).length) {
            // Each full pass over the cells costs one stage; stage 3, for example, gives three
            // passes.
            this.stage = (short)(getStage(this) - 1);
            // A stage of zero or less ends after the first pass too.
            if(getStage(this) <= 0) {
               if(Clock.cellKind(getAnimation(this)) == 120) {
                  GameScreen.pendingUpdate = false;
               }

               Platform.queue(Platform.list(), this);
            } else {
               this.frameIndex = 0;
            }
         }
      }

      // Every eleventh tick, an animation bound to something other than the hero is dropped once
      // its target is absent from the shared list.
      if(Clock2.tickCounter() % 11 == 0 && getTarget(this) != null && getTarget(this) != Clock2.hero() && !StringTable.contains(Platform.sharedList(), getTarget(this))) {
         Platform.queue(Platform.list(), this);
      }

   }

   @Override
   public final void paint(ScaledGraphics g) {
      // A targeted animation re-reads its position on every paint, so it follows the target.
      if(getTarget(this) != null) {
         this.posX = Platform.posOf(getTarget(this));
         this.posY = Clock.heightOf(getTarget(this));
      }

      // The x offset is multiplied by the repeat count, so 1 keeps it and -1 mirrors it, matching
      // the flip chosen below.
      int dx = getPosX(this) + Clock2.offsetAt(Clock.cellsOf(getAnimation(this))[getFrameIndex(this)]) * getRepeatCount(this);
      int dy = getPosY(this) + StringTable.rowOffset(Clock.cellsOf(getAnimation(this))[getFrameIndex(this)]);
      // Off-screen frames are skipped, but the frame index still advances in update.
      if(Clock.isOnScreen(dx, dy)) {
         int frameId = Buffers.frameId(Clock.cellsOf(getAnimation(this))[getFrameIndex(this)]);
         int flip;
         if(getRepeatCount(this) == 1) {
            flip = 0;
         } else {
            flip = 2;
         }

         Clock2.drawFrame(g, frameId, dx, dy, flip, 3);
      }

   }

   public static ArchiveWriter getTarget(Object that) {
      ArchiveWriter target;
      if(SafeAccessors.state() <= 0) {
         target = ((Animation)that).target;
      } else {
         target = null;
      }

      return target;
   }

   public static int getPosY(Object that) {
      int posY;
      if(SafeAccessors.state() <= 0) {
         posY = ((Animation)that).posY;
      } else {
         posY = 0;
      }

      return posY;
   }

   public static int getRepeatCount(Object that) {
      int repeatCount;
      if(Clock2.checkState() >= 0) {
         repeatCount = ((Animation)that).repeatCount;
      } else {
         repeatCount = 0;
      }

      return repeatCount;
   }

   public static int getPosX(Object that) {
      int posX;
      if(Platform.state() >= 0) {
         posX = ((Animation)that).posX;
      } else {
         posX = 0;
      }

      return posX;
   }

   public static CellList getAnimation(Object that) {
      CellList animation;
      if(Buffers.length() >= 0) {
         animation = ((Animation)that).animation;
      } else {
         animation = null;
      }

      return animation;
   }

   public static int getFrameIndex(Object that) {
      int frameIndex;
      if(Clock.count() >= 0) {
         frameIndex = ((Animation)that).frameIndex;
      } else {
         frameIndex = 0;
      }

      return frameIndex;
   }

   public static long getDeadline(Object that) {
      long deadline;
      if(Clock2.checkState() > 0) {
         deadline = ((Animation)that).deadline;
      } else {
         deadline = 0L;
      }

      return deadline;
   }

   public static short getStage(Object that) {
      short stage;
      if(Clock.count() > 0) {
         stage = ((Animation)that).stage;
      } else {
         stage = 0;
      }

      return stage;
   }

   public static void clears() {}
}
