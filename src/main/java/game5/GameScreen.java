/*
 * Runs a three-slot selection screen. It lays out three equal slots across the display, moves the
 * selection by keys or touch, and draws each filled slot's character from four sprite sets with
 * its name and info labels. It then loads the chosen slot or goes back to the previous screen. The
 * constructor fixes the slot geometry once per instance, with larger sizes on tablets. update
 * handles input each frame, paint draws from that geometry, and onDismiss counts down the confirm
 * delay that update arms. The static accessors read fields or decode text only when another
 * class's guard value passes their test, and otherwise return 0 or null.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameCanvas;
import app.main4.StringConstants;

public final class GameScreen extends PointerMenu implements Listener {

   /**
    * Single shared screen, created lazily by getInstance and dropped by clears.
    */
   private static GameScreen instance;
   public static String title;
   // Encoded label text, decoded when the slot details are drawn.
   private static short[] encoded;
   /**
    * Set from key and touch input in update; -1 after a release outside the slot band.
    */
   public int selectedIndex;
   private Button selectButton;
   /**
    * Starts true and is set false by show as soon as any slot name is non-null.
    */
   public boolean allEmpty = true;
   public byte[] slotKinds;
   public int[] slotScores;
   public String[] slotNames;
   /**
    * Slot width in pixels: 48 by default, 32 on screens under 160 wide, 74 on wide tablets.
    */
   private int slotWidth = 48;
   public int[] slotBodies;
   public String[] slotTexts;
   private int slotHeight = 85;
   public int[] slotHeads;
   private int slotGap;
   public int[] slotHairs;
   private int slotX;
   public int[] slotBacks;
   private int slotY;
   /**
    * Frames left before a touch-confirmed selection loads; update sets it to 5 and onDismiss
    * counts it down.
    */
   private int confirmDelay;


   static {
      // Registration runs before cinitclone so the class is registered before its static text is
      // loaded.
      Static.regClass(90);
      cinitclone();
   }

   /**
    * Fills the static label data and title; clears sets both to null again.
    */
   public static void cinitclone() {
      encoded = new short[]{'\u0b68', '\u0b72', '\u0c14', '\u0c0e', '\u0406', '\u041c'};
      title = StringPool.loadTitle();
   }

   /**
    * The whole row of three slots is centred, and the shift applies to the difference because
    * subtraction binds tighter. For example, on a 240-wide phone: (240 - 3*48) >> 1 = 48, minus 5
    * gives slotX 43.
    */
   public GameScreen() {
      if(AppConstants.getScreenWidth() < 160) {
         this.slotWidth = 32;
      }

      this.slotGap = 7;
      this.slotX = (AppConstants.getScreenWidth() - getSlotWidth(this) * 3 >> 1) - 5;
      this.slotY = StringPool.getContentCenterY() - (getSlotHeight(this) >> 1) + 10;
      // Tablets wider than 200 use bigger slots. On a 300-wide tablet, (300 - 222) >> 1 = 39, so
      // slotX is 19. Because the width is under 320, the gap drops to 6 and slotX becomes 33.
      if(StringConstants.isTablet() && AppConstants.getScreenWidth() > 200) {
         this.slotWidth = 74;
         this.slotGap = 25;
         this.slotHeight = 110;
         this.slotX = (AppConstants.getScreenWidth() - getSlotWidth(this) * 3 >> 1) - 20;
         this.slotY = StringPool.getContentCenterY() - (getSlotHeight(this) >> 1);
         if(AppConstants.getScreenWidth() < 320) {
            this.slotGap = 6;
            this.slotX = (AppConstants.getScreenWidth() - getSlotWidth(this) * 3 >> 1) - 6;
         }
      }

      // Select and middle buttons both send command 1000 and back sends 1001, all handled by
      // onCommand. The select button only becomes the left command off tablets, because the tablet
      // branch below removes the left and middle commands.
      this.leftCommand = null;
      this.selectButton = new Button(StringPool.loadOkLabel(), this, 1000, null);
      this.middleCommand = new Button(StringPool.loadTitle(), this, 1000, null);
      this.rightCommand = new Button(StringConstants.getBackLabel(), this, 1001, null);
      this.leftCommand = getSelectButton(this);
      if(StringConstants.isTablet()) {
         this.middleCommand = null;
         this.leftCommand = null;
      }

      // The back button is moved to a fixed place near the bottom right only on tablets at least
      // 320 wide.
      if(StringConstants.isTablet() && AppConstants.getScreenWidth() >= 320) {
         StateAccess.getBackButton(this).x = AppConstants.getScreenWidth() / 2 + 88;
         StateAccess.getBackButton(this).y = AppConstants.getScreenHeight() - 26;
      }

   }

   /**
    * Builds a new screen whenever peekInstance reports none, then returns what peekInstance gives.
    */
   public static GameScreen getInstance() {
      if(peekInstance() == null) {
         instance = new GameScreen();
      }

      return peekInstance();
   }

   /**
    * A negative cursor means nothing is chosen, so nothing happens. A chosen slot with a name
    * becomes the title and the panel text, records the current key as the next action and asks for
    * a redraw. A chosen slot without a name returns to the main menu.
    */
   private void loadSelected() {
      if(StringStore.getCursor(this) < 0) {
         return;
      }

      if(StringConstants.getSlotNames(this)[StringStore.getCursor(this)] != null) {
         title = StringConstants.getSlotNames(this)[StringStore.getCursor(this)];
         StringPool.setPanelText(StateAccess.getPanel(), StringConstants.getSlotNames(this)[StringStore.getCursor(this)]);
         StringConstants.setNextAction(AppConstants.getCurrentKey());
         GameCanvas.needsRedraw = true;
      } else {
         AppConstants.setScreen(Game.getMainMenu());
      }

   }

   /**
    * The accessors below return the field or the decoded text when their guard test passes, and 0
    * or null otherwise; the comparison differs per method (> 0, >= 0 or <= 0).
    */
   public static short[] getEncoded() {
      return Game.getGuard() > 0?encoded:null;
   }

   public static int hashOf(Object value) {
      return Game.getGuard() > 0?StringStore.hashOf(value):0;
   }

   public static int getSlotWidth(Object screen) {
      return StringStore.getGuard() > 0?((GameScreen)screen).slotWidth:0;
   }

   public static int getSlotX(Object screen) {
      return StringConstants.getGuard() > 0?((GameScreen)screen).slotX:0;
   }

   public static Button getSelectButton(Object screen) {
      return StateAccess.getGuard() >= 0?((GameScreen)screen).selectButton:null;
   }

   public static GameScreen peekInstance() {
      return Game.getGuard() > 0?instance:null;
   }

   public static String decodeWithStore(Object data, int offset, int length, int key) {
      return StringConstants.getGuard() >= 0?StringStore.decode((short[])data, offset, length, key):null;
   }

   public static int getConfirmDelay(Object screen) {
      return StateAccess.getGuard() > 0?((GameScreen)screen).confirmDelay:0;
   }

   public static int getSlotY(Object screen) {
      return StringConstants.getGuard() > 0?((GameScreen)screen).slotY:0;
   }

   /**
    * Calls loadSelected only when StringPool's guard is zero or less.
    */
   public static void loadSelectedOf(Object screen) {
      if(StringPool.getGuard() <= 0) {
         ((GameScreen)screen).loadSelected();
      }
   }

   public static String decodeWithConstants(Object data, int offset, int length, int key) {
      return StringStore.getGuard() > 0?AppConstants.decode((short[])data, offset, length, key):null;
   }

   public static int getSlotGap(Object screen) {
      return StringConstants.getGuard() > 0?((GameScreen)screen).slotGap:0;
   }

   public static int getSlotHeight(Object screen) {
      return StringPool.getGuard() <= 0?((GameScreen)screen).slotHeight:0;
   }

   /**
    * The key at index 6 steps the selection forward and the key at index 4 steps it back, each
    * wrapping around. Pointer input then overrides the keys.
    */
   @Override
   public final void update() {
      super.update();
      if(Game.getKeys()[6]) {
         this.selectedIndex = StringStore.getCursor(this) + 1;
         if(StringStore.getCursor(this) >= 3) {
            this.selectedIndex = 0;
         }
      }

      if(Game.getKeys()[4]) {
         this.selectedIndex = StringStore.getCursor(this) - 1;
         if(StringStore.getCursor(this) < 0) {
            this.selectedIndex = 2;
         }
      }

      // The hit box covers three slot-plus-gap widths. With slotX 43 and a stride of 55, a pointer
      // at x 120 gives (120 - 43) / 55 = 1, the middle slot. Results outside 0..2 are clamped.
      if(AppConstants.isTouchActive() && StringConstants.isPointInside(getSlotX(this), getSlotY(this), (getSlotWidth(this) + getSlotGap(this)) * 3, getSlotHeight(this))) {
         int index = (Game.getPosition() - getSlotX(this)) / (getSlotWidth(this) + getSlotGap(this));
         if(index > 2) {
            index = 2;
         }
         if(index < 0) {
            index = 0;
         }
         this.selectedIndex = index;
      }

      // A release inside the slot band arms a five-frame confirm in place of loading at once. A
      // release outside it clears the selection to -1.
      if(StateAccess.isReady()) {
         if(StringConstants.isPointInside(getSlotX(this), getSlotY(this), (getSlotWidth(this) + getSlotGap(this)) * 3, getSlotHeight(this))) {
            this.confirmDelay = 5;
         } else {
            this.selectedIndex = -1;
         }
      }

      StateAccess.updateInput();
      StringPool.refreshFrame();
   }

   @Override
   public final void onCommand(int command, Object source) {
      switch(command) {
      case 1000:
         loadSelectedOf(this);
         break;
      case 1001:
         AppConstants.setAction(StringConstants.getActionId());
         StringConstants.changeScreen(StringStore.getPreviousScreen());
         break;
      default:
         break;
      }

   }

   @Override
   public final void paint(ScaledGraphics graphics) {
      StateAccess.beginPaint(graphics);

      // First pass draws the three slot frames, using the highlighted frame for the slot at the
      // cursor, with a marker over each.
      for(int slot = 0; slot < 3; ++slot) {
         if(StringStore.getCursor(this) == slot) {
            Game.drawHighlight(getSlotX(this) + (getSlotWidth(this) + getSlotGap(this)) * slot, getSlotY(this), getSlotWidth(this), getSlotHeight(this), graphics);
         } else {
            Game.drawNormal(getSlotX(this) + (getSlotWidth(this) + getSlotGap(this)) * slot, getSlotY(this), getSlotWidth(this), getSlotHeight(this), graphics);
         }

         StringConstants.drawMarker(getSlotX(this) + (getSlotWidth(this) + getSlotGap(this)) * slot, getSlotY(this), getSlotWidth(this), getSlotHeight(this), graphics);
      }

      // Second pass draws content only for slots that have a name. The body, head, hair and back
      // sets are looked up by the per-slot sprite indices.
      for(int slot = 0; slot < 3; ++slot) {
         if(StringConstants.getSlotNames(this)[slot] != null) {
            SlotTable body = StateAccess.getSlotTables()[StringConstants.getBodySprites(this)[slot]];
            SlotTable head = StateAccess.getSlotTables()[Game.getHeadSprites(this)[slot]];
            SlotTable hair = StateAccess.getSlotTables()[StateAccess.getHairSprites(this)[slot]];
            SlotTable back = StateAccess.getSlotTables()[StringStore.getBackSprites(this)[slot]];
            boolean invalid = false;
            // A body set counts as complete only if it has at least 8 parts and every part is
            // non-null with a valid slot id. A null or shorter set is treated as invalid.
            if(StringPool.getSlots(body) != null && StringPool.getSlots(body).length >= 8) {
               for(int part = 0; part < StringPool.getSlots(body).length; ++part) {
                  if(StringPool.getSlots(body)[part] == null || !StringConstants.isValidSlot(StateAccess.getSlotId(StringPool.getSlots(body)[part]))) {
                     invalid = true;
                     break;
                  }
               }
            } else {
               invalid = true;
            }

            // An incomplete body set is replaced by the slot's fallback set.
            if(invalid) {
               Game.resetFrame();
               body = StateAccess.getSlotTable(StringConstants.getFallbackSprites(this)[slot]);
            }

            // Horizontal centre of this slot: slotX + slot * (width + gap) + width / 2. With slotX
            // 43, stride 55 and width 48, slot 2 centres at 177.
            int centerX = getSlotX(this) + (getSlotWidth(this) + getSlotGap(this)) * slot + getSlotWidth(this) / 2;
            if(!StringConstants.isTablet()) {
               // Parts are drawn back, body, head, hair, so later parts cover earlier ones. Each
               // layout row gives the part index, an x offset added to the centre and a y offset
               // subtracted from baseY.
               int baseY = getSlotY(this) + getSlotHeight(this) / 2 + 16;
               Game.drawIcon(graphics, StateAccess.getSlotId(StringPool.getSlots(back)[StringPool.getLayout()[0][3][0]]), Game.getOffsetX(StringPool.getSlots(back)[StringPool.getLayout()[0][3][0]]) + (StringPool.getLayout()[0][3][1] + centerX), StateAccess.getSlotY(StringPool.getSlots(back)[StringPool.getLayout()[0][3][0]]) + (baseY - StringPool.getLayout()[0][3][2]), 0, 0);
               Game.drawIcon(graphics, StateAccess.getSlotId(StringPool.getSlots(body)[StringPool.getLayout()[0][0][0]]), Game.getOffsetX(StringPool.getSlots(body)[StringPool.getLayout()[0][0][0]]) + (StringPool.getLayout()[0][0][1] + centerX), StateAccess.getSlotY(StringPool.getSlots(body)[StringPool.getLayout()[0][0][0]]) + (baseY - StringPool.getLayout()[0][0][2]), 0, 0);
               Game.drawIcon(graphics, StateAccess.getSlotId(StringPool.getSlots(head)[StringPool.getLayout()[0][1][0]]), Game.getOffsetX(StringPool.getSlots(head)[StringPool.getLayout()[0][1][0]]) + (StringPool.getLayout()[0][1][1] + centerX), StateAccess.getSlotY(StringPool.getSlots(head)[StringPool.getLayout()[0][1][0]]) + (baseY - StringPool.getLayout()[0][1][2]), 0, 0);
               Game.drawIcon(graphics, StateAccess.getSlotId(StringPool.getSlots(hair)[StringPool.getLayout()[0][2][0]]), Game.getOffsetX(StringPool.getSlots(hair)[StringPool.getLayout()[0][2][0]]) + (StringPool.getLayout()[0][2][1] + centerX), StateAccess.getSlotY(StringPool.getSlots(hair)[StringPool.getLayout()[0][2][0]]) + (baseY - StringPool.getLayout()[0][2][2]), 0, 0);
               // Off tablets, only the selected slot's name, info and caption are shown, centred
               // on screen above the slots at slotY - 45, - 28 and - 16.
               if(StringStore.getCursor(this) == slot) {
                  TextFont nameFont = AppConstants.getFontMedium();
                  StringBuffer nameBuffer = new StringBuffer(StringStore.toText(Game.getLabels()[0]));
                  short[] nameData = getEncoded();
                  int nameKey = hashOf(StateAccess.getFirstSeed());
                  // The label is the first stored label, then text decoded from the static data
                  // with arguments built from constants combined with seed hashes, then the slot
                  // name.
                  StateAccess.drawLabel(nameFont, graphics, StringPool.bufferToString(StateAccess.appendTo(StateAccess.appendTo(nameBuffer, decodeWithConstants(nameData, 0x1ac928 ^ hashOf(AppConstants.getFirstSeed()), 0x1ac9e7 ^ hashOf(AppConstants.getSecondSeed()), 0x1aa196 ^ nameKey)), StringConstants.getSlotNames(this)[slot])), StateAccess.getCenterX(), getSlotY(this) - 45, 2);
                  TextFont infoFont = StringPool.getFontSmall();
                  StringBuffer infoBuffer = new StringBuffer(StringStore.toText(Game.getLabels()[1]));
                  short[] infoData = getEncoded();
                  int infoKey = hashOf(StringPool.getSeed());
                  AppConstants.drawLabelStyled(infoFont, graphics, StringPool.bufferToString(AppConstants.appendValue(StateAccess.appendTo(infoBuffer, decodeWithStore(infoData, 0x1ac5e0 ^ hashOf(StringStore.getSeed()), 0xdc05 ^ hashOf(Game.getFirstSeed()), 0x1ab5cb ^ infoKey)), StringStore.getSlotInfo(this)[slot])), StateAccess.getCenterX(), getSlotY(this) - 28, 2, StringPool.getAlignFlag());
                  AppConstants.drawLabelStyled(StringPool.getFontSmall(), graphics, StateAccess.getCaptions(this)[slot], StateAccess.getCenterX(), getSlotY(this) - 16, 2, StringPool.getAlignFlag());
               }
            } else {
               // On tablets every filled slot gets its labels under its own figure. The caption is
               // drawn only when the screen is wider than 200.
               int baseY = getSlotY(this) + getSlotHeight(this) / 2 - 5;
               Game.drawIcon(graphics, StateAccess.getSlotId(StringPool.getSlots(back)[StringPool.getLayout()[0][3][0]]), Game.getOffsetX(StringPool.getSlots(back)[StringPool.getLayout()[0][3][0]]) + (StringPool.getLayout()[0][3][1] + centerX), StateAccess.getSlotY(StringPool.getSlots(back)[StringPool.getLayout()[0][3][0]]) + (baseY - StringPool.getLayout()[0][3][2]), 0, 0);
               Game.drawIcon(graphics, StateAccess.getSlotId(StringPool.getSlots(body)[StringPool.getLayout()[0][0][0]]), Game.getOffsetX(StringPool.getSlots(body)[StringPool.getLayout()[0][0][0]]) + (StringPool.getLayout()[0][0][1] + centerX), StateAccess.getSlotY(StringPool.getSlots(body)[StringPool.getLayout()[0][0][0]]) + (baseY - StringPool.getLayout()[0][0][2]), 0, 0);
               Game.drawIcon(graphics, StateAccess.getSlotId(StringPool.getSlots(head)[StringPool.getLayout()[0][1][0]]), Game.getOffsetX(StringPool.getSlots(head)[StringPool.getLayout()[0][1][0]]) + (StringPool.getLayout()[0][1][1] + centerX), StateAccess.getSlotY(StringPool.getSlots(head)[StringPool.getLayout()[0][1][0]]) + (baseY - StringPool.getLayout()[0][1][2]), 0, 0);
               Game.drawIcon(graphics, StateAccess.getSlotId(StringPool.getSlots(hair)[StringPool.getLayout()[0][2][0]]), Game.getOffsetX(StringPool.getSlots(hair)[StringPool.getLayout()[0][2][0]]) + (StringPool.getLayout()[0][2][1] + centerX), StateAccess.getSlotY(StringPool.getSlots(hair)[StringPool.getLayout()[0][2][0]]) + (baseY - StringPool.getLayout()[0][2][2]), 0, 0);
               StateAccess.drawLabel(AppConstants.getFontMedium(), graphics, StringConstants.getSlotNames(this)[slot], centerX, getSlotY(this) + getSlotHeight(this) / 2 + 5, 2);
               TextFont infoFont = StringPool.getFontSmall();
               StringBuffer infoBuffer = new StringBuffer(StringStore.toText(Game.getLabels()[1]));
               short[] infoData = getEncoded();
               int infoKey = hashOf(StateAccess.getSecondSeed());
               StateAccess.drawLabel(infoFont, graphics, StringPool.bufferToString(AppConstants.appendValue(StateAccess.appendTo(infoBuffer, decodeWithStore(infoData, 0x1ab6d8 ^ hashOf(Game.getSecondSeed()), 0x1abadf ^ hashOf(StringConstants.getSeed()), 0x1ac1b7 ^ infoKey)), StringStore.getSlotInfo(this)[slot])), centerX, getSlotY(this) + getSlotHeight(this) / 2 + 22, 2);
               if(AppConstants.getScreenWidth() > 200) {
                  StateAccess.drawLabel(StringPool.getFontSmall(), graphics, StateAccess.getCaptions(this)[slot], centerX, getSlotY(this) + getSlotHeight(this) / 2 + 34, 2);
               }
            }
         }
      }

      // The base menu is painted last so its buttons draw over the slot content.
      super.paint(graphics);
   }

   @Override
   public final void onDismiss() {
      GameScreen2.tickCount = StringPool.nextCounter() + 1;
      if(GameScreen2.tickCount > AppConstants.getScreenWidth() * 3 + 100) {
         GameScreen2.tickCount = 100;
      }

      // Counts down the delay armed by a touch release. When it reaches 0 with a slot still
      // selected, that slot is loaded, five calls after the release.
      if(getConfirmDelay(this) > 0) {
         this.confirmDelay = getConfirmDelay(this) - 1;
         if(getConfirmDelay(this) == 0 && StringStore.getCursor(this) >= 0) {
            loadSelectedOf(this);
         }
      }

   }

   @Override
   public final void show() {
      // Input and flags are cleared before the base show, so a press left over from the previous
      // screen is not acted on.
      Game.clearInput();
      StringConstants.flushFlags();
      super.show();

      for(int slot = 0; slot < StringConstants.getSlotNames(this).length; ++slot) {
         if(StringConstants.getSlotNames(this)[slot] != null) {
            this.allEmpty = false;
            break;
         }
      }

      // Leaves for the main menu straight away when shouldDismiss says so, after the empty check
      // has run.
      if(StringConstants.shouldDismiss(this)) {
         AppConstants.setScreen(Game.getMainMenu());
      }

   }

   /**
    * Dropping these statics makes the next getInstance build a fresh screen. The label data and
    * title stay null until cinitclone runs again.
    */
   public static void clears() {
      instance = null;
      title = null;
      encoded = null;
   }
}
