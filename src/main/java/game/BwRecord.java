/*
 * Holds one placed world object and decides how it looks and which state it enters. render either
 * hands off to the parent renderer or, in state 0, draws a marker frame for key kinds 13, 31 and
 * 27, or otherwise a three-part body built from a layout table, an optional animation overlay and
 * a label. tick runs only while no frame set is active; it chooses entry 57 or 62 of the state
 * table from the current item's progress, then always calls the parent tick. currentSlot and intAr
 * are shared: tick and recalculateScroll assign them, and render's overlay advances intAr.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

public final class BwRecord extends ArchiveWriter {
   /**
    * Static image that clears() releases along with frames.
    */
   private static Image hinhanh;
   /**
    * Per-instance config picked from the global config table by the constructor's configIndex.
    */
   public Config cellFrame;
   /**
    * Shared frame configs for the class; clears() drops the reference.
    */
   public static Config[] frames;

   static {
      // Runs once, when the class is first initialized, registering it under id 142 before
      // cinitclone runs.
      Static.regClass(142);
      cinitclone();
   }

   public static void cinitclone() {
   }

   /**
    * configIndex must be a valid index into StringTable.configs(), or construction throws; the
    * other three arguments go straight into inherited fields.
    */
   public BwRecord(int stage, int homeX, int baseOffset2, int configIndex) {
      this.homeX = homeX;
      this.baseOffset2 = baseOffset2;
      this.stage = stage;
      this.cellFrame = StringTable.configs()[configIndex];
   }

   public static void recalculateScroll() {
      // Every element of the sprite list is cast to BwRecord, so the list must hold only these
      // objects.
      for(int i = 0; i < StringTable.sizeOf(Buffers.spriteList()); ++i) {
         BwRecord record = (BwRecord)Platform.elementAt(Buffers.spriteList(), i);
         // Clearing the slot and setting intAr to -1 resets each record, so a later tick or render
         // starts it from scratch.
         record.currentSlot = null;
         record.intAr = -1;
      }

   }

   @Override
   public final void render(ScaledGraphics graphics) {
      // Inactive objects and objects in mode 15 draw nothing at all.
      if(Platform.isActive(this) && Clock2.getMode(this) != 15) {
         // Any non-zero state hands drawing to the parent; the custom drawing below covers only
         // state 0 with a non-null key.
         if(Platform.getState(this) != 0) {
            super.render(graphics);
         } else if(Platform.getKey(this) != null) {
            if(Buffers.kindOf(Platform.getKey(this)) == 13) {
               // This reach test recurs in every branch: when the current id's item can reach this
               // object, frame 988 is drawn just above its top edge (Y minus height minus 1).
               if(Buffers.itemAt(Clock2.currentId()) != null && StringTable.canReach(Buffers.itemAt(Clock2.currentId()), this)) {
                  Clock2.drawFrame(graphics, (short)988, Platform.getX(this), Clock.getY(this) - Clock.getHeight(this) - 1, 0, 33);
               }

               Clock2.drawFrame(graphics, (short)1060, Platform.getX(this), Clock.getY(this), 0, 33);
               // The text sits above the marker, 10 + 2 pixels plus the pad's padding above Y,
               // with anchor 2.
               Buffers.drawText(Buffers.textFont(), graphics, StringTable.lookup(StringTable.defaultKey()), Platform.getX(this), Clock.getY(this) - 10 - 2 - Platform.paddingOf(SafeAccessors.pad()), 2);
            } else if(Buffers.kindOf(Platform.getKey(this)) == 31) {
               if(Buffers.itemAt(Clock2.currentId()) != null && StringTable.canReach(Buffers.itemAt(Clock2.currentId()), this)) {
                  Clock2.drawFrame(graphics, (short)988, Platform.getX(this), Clock.getY(this) - Clock.getHeight(this) - 1, 0, 33);
               }

               Clock2.drawFrame(graphics, (short)1291, Platform.getX(this), Clock.getY(this), 0, 33);
            } else if(Buffers.kindOf(Platform.getKey(this)) == 27) {
               if(Buffers.itemAt(Clock2.currentId()) != null && StringTable.canReach(Buffers.itemAt(Clock2.currentId()), this)) {
                  Clock2.drawFrame(graphics, (short)988, Platform.getX(this), Clock.getY(this) - Clock.getHeight(this) - 1, 0, 33);
               }

               Clock2.drawFrame(graphics, (short)1224, Platform.getX(this), Clock.getY(this), 0, 33);
            } else {
               // Other kinds draw three parts, each taking its frame list from a separate
               // frame-table index derived from the key.
               FrameData firstFrame = Buffers.frameTable()[StringTable.frameIndexOf(Platform.getKey(this))];
               FrameData secondFrame = Buffers.frameTable()[Clock.pairIndex(Platform.getKey(this))];
               FrameData thirdFrame = Buffers.frameTable()[Clock.tripleIndex(Platform.getKey(this))];
               // Each layout row holds [frame index, x offset, y offset]; with direction 1 the x
               // offset and the frame's extent are added to X, and anchor 0 is used.
               if(Clock2.getDirection(this) == 1) {
                  Clock2.drawFrame(graphics, Buffers.toSpriteId(SafeAccessors.framesOf(firstFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][0][0]]), Platform.getX(this) + SafeAccessors.layout()[Buffers.layoutIndex(this)][0][1] + Clock2.extentOf(SafeAccessors.framesOf(firstFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][0][0]]), Clock.getY(this) - SafeAccessors.layout()[Buffers.layoutIndex(this)][0][2] + Buffers.offsetOf(SafeAccessors.framesOf(firstFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][0][0]]), 0, 0);
                  Clock2.drawFrame(graphics, Buffers.toSpriteId(SafeAccessors.framesOf(secondFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][1][0]]), Platform.getX(this) + SafeAccessors.layout()[Buffers.layoutIndex(this)][1][1] + Clock2.extentOf(SafeAccessors.framesOf(secondFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][1][0]]), Clock.getY(this) - SafeAccessors.layout()[Buffers.layoutIndex(this)][1][2] + Buffers.offsetOf(SafeAccessors.framesOf(secondFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][1][0]]), 0, 0);
                  Clock2.drawFrame(graphics, Buffers.toSpriteId(SafeAccessors.framesOf(thirdFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][2][0]]), Platform.getX(this) + SafeAccessors.layout()[Buffers.layoutIndex(this)][2][1] + Clock2.extentOf(SafeAccessors.framesOf(thirdFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][2][0]]), Clock.getY(this) - SafeAccessors.layout()[Buffers.layoutIndex(this)][2][2] + Buffers.offsetOf(SafeAccessors.framesOf(thirdFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][2][0]]), 0, 0);
               } else {
                  // Other directions mirror the part: the x offset and extent are subtracted from
                  // X, and drawing uses 2 and 24 instead of 0 and 0.
                  Clock2.drawFrame(graphics, Buffers.toSpriteId(SafeAccessors.framesOf(firstFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][0][0]]), Platform.getX(this) - SafeAccessors.layout()[Buffers.layoutIndex(this)][0][1] - Clock2.extentOf(SafeAccessors.framesOf(firstFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][0][0]]), Clock.getY(this) - SafeAccessors.layout()[Buffers.layoutIndex(this)][0][2] + Buffers.offsetOf(SafeAccessors.framesOf(firstFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][0][0]]), 2, 24);
                  Clock2.drawFrame(graphics, Buffers.toSpriteId(SafeAccessors.framesOf(secondFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][1][0]]), Platform.getX(this) - SafeAccessors.layout()[Buffers.layoutIndex(this)][1][1] - Clock2.extentOf(SafeAccessors.framesOf(secondFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][1][0]]), Clock.getY(this) - SafeAccessors.layout()[Buffers.layoutIndex(this)][1][2] + Buffers.offsetOf(SafeAccessors.framesOf(secondFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][1][0]]), 2, 24);
                  Clock2.drawFrame(graphics, Buffers.toSpriteId(SafeAccessors.framesOf(thirdFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][2][0]]), Platform.getX(this) - SafeAccessors.layout()[Buffers.layoutIndex(this)][2][1] - Clock2.extentOf(SafeAccessors.framesOf(thirdFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][2][0]]), Clock.getY(this) - SafeAccessors.layout()[Buffers.layoutIndex(this)][2][2] + Buffers.offsetOf(SafeAccessors.framesOf(thirdFrame)[SafeAccessors.layout()[Buffers.layoutIndex(this)][2][0]]), 2, 24);
               }

               // The overlay draws only with a valid frame index and a frame set present; its
               // offset and height come from the current frame id.
               if(Clock2.frameIndex(this) >= 0 && Clock2.frameSet(this) != null && Platform.getState(this) == 0) {
                  Clock2.drawFrame(graphics, Buffers.spriteIdOf(Clock.idsOf(Clock2.frameSet(this))[Clock2.frameIndex(this)]), Platform.getX(this) + Clock2.frameOffset(Clock.idsOf(Clock2.frameSet(this))[Clock2.frameIndex(this)]), Clock.getY(this) + StringTable.heightOf(Clock.idsOf(Clock2.frameSet(this))[Clock2.frameIndex(this)]), 0, 3);
                  // advance the animation every second tick, wrapping at the end of the set
                  if(Clock2.tickCounter() % 2 == 0) {
                     this.intAr = Clock2.frameIndex(this) + 1;
                     if(Clock2.frameIndex(this) >= Clock.idsOf(Clock2.frameSet(this)).length) {
                        this.intAr = 0;
                     }
                  }
               }

               // A reachable object draws its key sprite 7 pixels plus padding above its top edge,
               // leaving room for frame 988 at height + 2; otherwise the sprite sits only 3 pixels
               // plus padding above.
               if(Buffers.itemAt(Clock2.currentId()) != null && StringTable.canReach(Buffers.itemAt(Clock2.currentId()), this)) {
                  Clock.drawSprite(Buffers.spriteSheet(), graphics, Buffers.sourceOf(Platform.getKey(this)), Platform.getX(this), Clock.getY(this) - Clock.getHeight(this) - Platform.paddingOf(SafeAccessors.pad()) - 7, 2, StringTable.flagBits());
                  Clock2.drawFrame(graphics, (short)988, Platform.getX(this), Clock.getY(this) - Clock.getHeight(this) - 2, 0, 33);
               } else {
                  Clock.drawSprite(Buffers.spriteSheet(), graphics, Buffers.sourceOf(Platform.getKey(this)), Platform.getX(this), Clock.getY(this) - Clock.getHeight(this) - 3 - Platform.paddingOf(SafeAccessors.pad()), 2, StringTable.flagBits());
               }
            }
         }
      }

   }

   @Override
   public final void tick() {
      // Slot selection happens only when no frame set is active; otherwise only the parent tick
      // runs.
      if(Clock2.frameSet(this) == null) {
         // The group path applies only at levels 9 to 10 inclusive with a group index above 0, so
         // the table's -1 at index 0 is never compared.
         if(Platform.levelOf(Clock2.currentId()) >= 9 && Platform.levelOf(Clock2.currentId()) <= 10 && Platform.indexIn(Buffers.groupFor(Clock2.currentId())) > 0) {
            int groupIndex = Platform.indexIn(Buffers.groupFor(Clock2.currentId()));
            // kind expected for each group index
            if((new byte[]{(byte)-1, (byte)9, (byte)9, (byte)10, (byte)10, (byte)11, (byte)11})[groupIndex] == Buffers.kindOf(Platform.getKey(this))) {
               if(SafeAccessors.itemOf(Clock2.currentId()) != null) {
                  // Slot 62 is chosen once one more step completes the item, e.g. a count of 3
                  // against 4 keys gives 3 + 1 == 4; otherwise the previous slot stays.
                  if(SafeAccessors.itemOf(Clock2.currentId()) != null && Clock2.countOf(SafeAccessors.itemOf(Clock2.currentId())) + 1 == StringTable.keysOf(SafeAccessors.itemOf(Clock2.currentId())).length) {
                     this.currentSlot = Clock2.stateTable()[62];
                     this.intAr = 0;
                  }

                  // Returning here keeps the nextByte path below from also running and overwriting
                  // the chosen slot.
                  super.tick();
                  return;
               }

               this.currentSlot = Clock2.stateTable()[57];
               this.intAr = 0;
               super.tick();
               return;
            }
         }

         Platform.touch();
         // Reading the next byte happens on every tick that reaches this point, whether or not a
         // slot is then chosen.
         byte kind = Clock2.nextByte();
         // A matching kind with no item always starts slot 57.
         if(SafeAccessors.itemOf(Clock2.currentId()) == null && kind == Buffers.kindOf(Platform.getKey(this))) {
            this.currentSlot = Clock2.stateTable()[57];
            this.intAr = 0;
         } else if(SafeAccessors.itemOf(Clock2.currentId()) != null && kind == Buffers.kindOf(Platform.getKey(this))) {
            // With an item, the same count test as the group path picks 62 when one step remains
            // and 57 otherwise; intAr is reset in both cases.
            if(Clock2.countOf(SafeAccessors.itemOf(Clock2.currentId())) + 1 == StringTable.keysOf(SafeAccessors.itemOf(Clock2.currentId())).length) {
               this.currentSlot = Clock2.stateTable()[62];
            } else {
               this.currentSlot = Clock2.stateTable()[57];
            }

            this.intAr = 0;
         }
      }

      // The parent tick runs on every path that does not return early.
      super.tick();
   }

   public static void clears() {
      // Drops both static references so they can be reloaded later.
      frames = null;
      hinhanh = null;
   }
}
