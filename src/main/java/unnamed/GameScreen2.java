/*
 * Runs a two-row choice dialog. open sizes and centers the panel, picks a random direction and
 * creates the sprite slots, and processInput moves the selection by key or pointer. Message 1000,
 * sent from input or carried by the middle slot, commits the choice: handleMessage stores it in
 * Point2.value, records a label built from the static short table and tears the layout down. paint
 * draws the panel, the title badge and the item rows, highlighting the selected row. The height
 * field serves as the panel's horizontal size and width as its vertical size throughout.
 */
package unnamed;

import main.GameCanvas;
import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class GameScreen2 extends MenuLayout implements Paintable {
   private int width;
   private int top;
   private int height;
   private int left;
   /**
    * -1 means no row is selected; open sets it to -1 on touch devices and to 0 otherwise.
    */
   private int selected = -1;
   private static short[] shortData;

   @Override
   public final void processInput() {
      // Any of the key states at indexes 2, 4, 6 or 8 flips the selection between rows 0 and 1;
      // from -1 it goes to 0.
      if (StringConstants.keyStates()[2] || StringConstants.keyStates()[4] || StringConstants.keyStates()[6] || StringConstants.keyStates()[8]) {
         this.selected = getSelected(this) == 0 ? 1 : 0;
      }

      // The touch area covers both rows, 70 pixels tall starting at top + 45. While the pointer is
      // down, the row is the pointer's offset divided by the 35-pixel row pitch, so pointerY = top
      // + 85 picks row 1. Message 1000 is then sent even when the pointer is not down, which
      // commits the current row.
      if (FieldAccessors2.isTouched()
         && StringConstants2.isInside(getLeft(this) + 10, getTop(this) + 45, getHeight(this) - 10, 70)) {
         if (Texts.isPointerDown()) {
            this.selected = ((Texts.pointerY() - (getTop(this) + 45)) / 35);
         }

         Console.sendMessage(this, 1000, null);
      }

      super.processInput();
      FieldAccessors.commitFrame();
   }

   @Override
   public final void handleMessage(int message, Object argument) {
      switch (message) {
         case 1000:
            GameCanvas.currentScreen = null;
            // Any selection other than 0, including -1, counts as choice 1.
            int choice = getSelected(this) == 0 ? 0 : 1;
            Point2.value = choice;
            short[] data = getShortData();
            // The offset, length and key for the table lookup are each a constant XORed with a
            // hash from hashOf, which yields 0 when its state check fails.
            int keyB = hashOf(FieldAccessors.getKeyB());
            StringConstants2.setLabel(
               decodeShortData(data, 0x1ab6a3 ^ hashOf(Texts.getKeyA()), 0x1aaf34 ^ hashOf(FieldAccessors2.getKeyC()), 0x1ab3aa ^ keyB),
               choice
            );
            // Teardown runs in order: messages are cleared, then the layout is reset and finished,
            // and the result is applied last.
            Console.clearMessages();
            Texts.resetLayout();
            FieldAccessors2.finishLayout();
            Texts.applyResult(StringConstants2.getResult());
            break;
         default:
      }
   }

   @Override
   public final void paint(ScaledGraphics graphics) {
      FieldAccessors.setColor(graphics, 0);
      FieldAccessors.fillRect(graphics, 0, 0, Texts.screenWidth(), Texts.screenHeight());
      FieldAccessors2.drawHeader(graphics);
      StringConstants2.drawPanel(getLeft(this), getTop(this), getHeight(this), getWidth(this), graphics);
      FieldAccessors.setColor(graphics, FieldAccessors2.getHighlightColor());
      // The title badge is 22 pixels wider than the title and starts titleWidth / 2 + 12 left of
      // getCanvasWidth, the x the title is drawn at. The fill and the border use the same
      // rectangle.
      Console.drawRoundRect(
         graphics,
         FieldAccessors2.getCanvasWidth() - Console.measureText(Texts.getFont(), StringConstants2.getTitle()) / 2 - 12,
         getTop(this) + 7,
         Console.measureText(Texts.getFont(), StringConstants2.getTitle()) + 22,
         24,
         6,
         6
      );
      FieldAccessors.setColor(graphics, StringConstants2.getFocusColor());
      Texts.drawBorder(
         graphics,
         FieldAccessors2.getCanvasWidth() - Console.measureText(Texts.getFont(), StringConstants2.getTitle()) / 2 - 12,
         getTop(this) + 7,
         Console.measureText(Texts.getFont(), StringConstants2.getTitle()) + 22,
         24,
         6,
         6
      );
      FieldAccessors2.drawText(Texts.getFont(), graphics, StringConstants2.getTitle(), FieldAccessors2.getCanvasWidth(), getTop(this) + 12, 2);
      String[] items = FieldAccessors2.getItems();
      int listTop = getTop(this) + 50;
      int row = 0;

      // Rows start 50 pixels below the top on a 35-pixel pitch; each is 28 tall and inset 10 from
      // both sides, so row 1 spans listTop + 35 to listTop + 63.
      while (true) {
         if (row >= items.length) {
            super.paint(graphics);
            FieldAccessors2.drawChildren(graphics, FieldAccessors.getBackground(this), Texts.getPrimarySprite(this), FieldAccessors2.getTertiarySprite(this));
            return;
         }

         FieldAccessors.setColor(graphics, FieldAccessors2.getHighlightColor());
         FieldAccessors.fillRect(graphics, getLeft(this) + 10, row * 35 + listTop, getHeight(this) - 20, 28);
         FieldAccessors.setColor(graphics, 5720393);
         Texts.drawFrame(graphics, getLeft(this) + 10, row * 35 + listTop, getHeight(this) - 20, 28);
         // The selected row is repainted in the focus color over its plain fill; with selected at
         // -1, no row is highlighted.
         if (row == getSelected(this)) {
            FieldAccessors.setColor(graphics, StringConstants2.getFocusColor());
            FieldAccessors.fillRect(graphics, getLeft(this) + 10, row * 35 + listTop, getHeight(this) - 20, 28);
            FieldAccessors.setColor(graphics, 11053224);
            Texts.drawFrame(graphics, getLeft(this) + 10, row * 35 + listTop, getHeight(this) - 20, 28);
         }

         BitmapFont font = FieldAccessors.getDefaultFont();
         String text = items[row];
         int x = getLeft(this);
         // Text x is left + height / 2, the horizontal middle of the panel, and y is 8 pixels into
         // the row.
         FieldAccessors2.drawText(font, graphics, text, getHeight(this) / 2 + x, row * 35 + listTop + 8, 2);
         row++;
      }
   }

   @Override
   public final void onEnter() {
      // The frame counter advances by one and drops back to 100 once it passes three screen widths
      // plus 100, for example past 820 on a 240-wide screen.
      int tick = FieldAccessors.getTick() + 1;
      GameScreen.frameCount = tick;
      if (tick > Texts.screenWidth() * 3 + 100) {
         GameScreen.frameCount = 100;
      }

      super.onEnter();
   }

   @Override
   public final void open() {
      GameScreen.screenHeight = Texts.screenHeight();
      // Both branches run setupChildren; the non-2 mode branch calls getPhase first and ignores
      // its result.
      if (Texts.getMode() == 2) {
         FieldAccessors2.setupChildren();
      } else {
         FieldAccessors.getPhase();
         FieldAccessors2.setupChildren();
      }

      super.open();
      // GameScreen.instance is cleared only after super.open, and only while a current menu
      // exists.
      if (StringConstants2.getCurrentMenu() != null) {
         GameScreen.instance = null;
      }

      // Java's remainder keeps the sign of the dividend, so the direction ranges from -8 to 8; a
      // 5, or phase 6, is replaced by 4.
      byte direction = (byte)((int)(StringConstants.nextRandomLong() % 9L));
      GameState.direction = direction;
      if (direction == 5 || FieldAccessors.getPhase() == 6) {
         GameState.direction = 4;
      }

      StringConstants.setConsumeKeys(true);
      GameScreen.frameCount = 100;
      // The panel is 170 across by 175 down, or 126 by 160 on screens 128 wide or at most 208
      // tall. On a 240x320 screen that centers it at left 35, top 73.
      this.height = 170;
      this.width = 175;
      if (Texts.screenWidth() == 128 || Texts.screenHeight() <= 208) {
         this.height = 126;
         this.width = 160;
      }

      this.left = Texts.screenWidth() / 2 - getHeight(this) / 2;
      this.top = Texts.screenHeight() / 2 - getWidth(this) / 2;
      if (Texts.screenHeight() <= 250) {
         this.top = getTop(this) - 10;
      }

      String label;
      if (StringConstants2.isTouchDevice()) {
         label = FieldAccessors.getTitleLabel();
      } else {
         label = Console.getDefaultName();
      }

      // The middle slot is built with this screen and code 1000, the message handleMessage commits
      // on; the right slot takes code 8885 and the default image.
      this.middleSlot = new Sprite2(label, this, 1000, null);
      this.rightSlot = new Sprite2(StringConstants2.getName(), Console.getDefaultImage(), 8885, null);
      this.selected = 0 - 1;
      if (!StringConstants2.isTouchDevice()) {
         this.selected = 0;
      }

      // On touch screens at least 320 wide, the primary and tertiary sprites move to center - 35
      // and center + 88 on the bottom row.
      if (StringConstants2.isTouchDevice() && Texts.screenWidth() >= 320) {
         Texts.getPrimarySprite(this).x = Texts.screenWidth() / 2 - 35;
         FieldAccessors2.getTertiarySprite(this).x = Texts.screenWidth() / 2 + 88;
         Sprite2 primary = Texts.getPrimarySprite(this);
         Sprite2 tertiary = FieldAccessors2.getTertiarySprite(this);
         int y = Texts.screenHeight() - 26;
         tertiary.y = y;
         primary.y = y;
      }
   }

   public static void cinitclone() {
      // The table is read only through getShortData; clears sets it to null, after which
      // getShortData returns null.
      shortData = new short[]{(short)2405, (short)2402, (short)2408, (short)2368, (short)2413, (short)2402, (short)2411, (short)2425, (short)2413, (short)2411, (short)2409};
   }

   public static void clears() {
      shortData = null;
   }

   // The field accessors below return 0 when the state check fails.
   public static int getWidth(Object screen) {
      int width;
      if (Texts.checkState() >= 0) {
         width = ((GameScreen2) screen).width;
      } else {
         width = 0;
      }
      return width;
   }

   public static int getHeight(Object screen) {
      int height;
      if (FieldAccessors2.verifyState() >= 0) {
         height = ((GameScreen2) screen).height;
      } else {
         height = 0;
      }
      return height;
   }

   public static int getTop(Object screen) {
      int top;
      if (Texts.checkState() >= 0) {
         top = ((GameScreen2) screen).top;
      } else {
         top = 0;
      }
      return top;
   }

   public static int getLeft(Object screen) {
      int left;
      if (Console.stateLevel() > 0) {
         left = ((GameScreen2) screen).left;
      } else {
         left = 0;
      }
      return left;
   }

   public static int getSelected(Object screen) {
      int selected;
      if (Texts.checkState() >= 0) {
         selected = ((GameScreen2) screen).selected;
      } else {
         selected = 0;
      }
      return selected;
   }

   public static int hashOf(Object value) {
      int hash;
      // Unlike most of the accessors here, this check requires a value strictly above zero, so a
      // zero state yields hash 0.
      if (FieldAccessors2.verifyState() > 0) {
         hash = Console.objectHash(value);
      } else {
         hash = 0;
      }
      return hash;
   }

   public static short[] getShortData() {
      short[] data;
      if (StringConstants2.statusLevel() >= 0) {
         data = shortData;
      } else {
         data = null;
      }
      return data;
   }

   public static String decodeShortData(Object data, int offset, int length, int key) {
      String text;
      if (Console.stateLevel() >= 0) {
         text = FieldAccessors.decodeShorts((short[]) data, offset, length, key);
      } else {
         text = null;
      }
      return text;
   }

   static {
      // Registers the class, then fills the short table through cinitclone.
      Static.regClass(7);
      cinitclone();
   }
}
