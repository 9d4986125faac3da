/*
 * Runs a three-tab menu screen: tab 0 hosts a text editor panel, tab 1 cycles a column choice and
 * tab 2 cycles a row choice. The column and row index small static tables that pick which three
 * slot banks supply the sprites drawn at the top. Key input arrives through processPendingKeys and
 * onKeyPressed, button clicks through onMessage (ids 8000 to 8003), and paintMenu and onExit lay
 * out and draw each frame. Selection, tab, panel and tables are static and shared by all code
 * paths. Most of them are read through guarded accessors that return null or 0 when their guard
 * check fails, and clears wipes them all.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

import java.io.PrintStream;

/**
 * A single screen instance is built lazily by getInstance, and it acts as the listener for its own
 * buttons.
 */
public final class Menu extends MenuScreen3 implements Listener {
   /**
    * Set to 1 by the ok button (8002) and to 2 by the cancel button (8003), and read back through
    * getMode.
    */
   private int mode = 0;
   /**
    * Index into the first dimension of indexTable, columnWidths and columnHeights, so it must stay
    * in 0..1 for paintMenu to index safely.
    */
   private static int selectedColumn;
   /**
    * Two rows of four slot numbers, read as indexTable[selectedColumn][selectedRow] to choose the
    * main slot bank.
    */
   private static int[][] indexTable;
   /**
    * 0 is the editor tab, 1 the column tab and 2 the row tab, and it wraps over
    * Config.getTabs().length.
    */
   private static int selectedTab;
   private Button okButton;
   private Button cancelButton;
   /**
    * Gives the second slot bank per column: column 1 gives slot 0.
    */
   private static int[] columnWidths;
   /**
    * Gives the third slot bank per column: column 1 gives slot 1.
    */
   private static int[] columnHeights;
   /**
    * Only the error path of paintMenu reads this table, passing it to decodeText.
    */
   private static short[] keyCodes;
   private static Menu instance;
   /**
    * Index into the second dimension of indexTable, so paintMenu needs it in 0..3.
    */
   private static int selectedRow;
   private static TextEditor panel;

   static {
      // Registration with Static runs before the tables are filled, both once at class load.
      Static.regClass(59);
      cinitclone();
   }

   // Fills the static lookup tables.
   public static void cinitclone() {
      keyCodes = new short[]{2860, 2845, 2826, 2830, 2843, 2826, 2860, 2823, 2830, 2845, 2876, 2828, 2845, 2881, 2847, 2830, 2822, 2817, 2843, 2887, 2886, 2901, 2895, 2911};
      indexTable = new int[][]{{11, 26, 27, 28}, {2, 23, 24, 25}};
      columnWidths = new int[]{9, 0};
      columnHeights = new int[]{10, 1};
   }

   /**
    * Sizes the layout for the screen, builds and centres the editor panel, and creates the four
    * buttons whose ids route to onMessage.
    */
   public Menu() {
      // A 128-pixel-wide screen gets a 128x120 menu with no horizontal item offset. Any other
      // width gets 170x190, centred against a 220-pixel height: for a 240x320 screen, itemY is
      // (240-170)/2 = 35 and itemX is (320-220)/2 = 50.
      if (StringDecoder.getWidth() == 128) {
         Config.setSize(128, 120);
         GameScreen.itemY = (StringDecoder.getWidth() - 128) / 2;
         GameScreen.itemX = 0;
      } else {
         Config.setSize(170, 190);
         GameScreen.itemY = (StringDecoder.getWidth() - 170) / 2;
         GameScreen.itemX = (StringDecoder.getHeight() - 220) / 2;
      }

      selectedColumn = 1;
      panel = new TextEditor();
      panel.title = FieldAccessors.getTitle();
      getPanel().rowCount = 100;
      getPanel().keyState = StringDecoder.getOriginX() + 45;
      // Centres the panel horizontally, which replaces the value set on the line above: originX +
      // menuWidth/2 - textWidth/2.
      getPanel().keyState = StringDecoder.getOriginX() + StringCrypt.getMenuWidth() / 2 - FieldAccessors.getTextWidth(getPanel()) / 2;
      getPanel().scrollPos = StringDecoder.getOriginY() + 62;
      if (StringDecoder.getWidth() == 128) {
         // Narrow screens get 60 rows instead of 100.
         getPanel().rowCount = 60;
      }

      getPanel().columns = 26;
      getPanel().ready = true;
      ConstantAccessors.initEditor(getPanel(), 0);
      // The column and row start at 1 and 0, within the bounds of the lookup tables.
      selectedColumn = 1;
      selectedRow = 0;
      this.centerItem = new Button(FieldAccessors.getCenterLabel(), this, 8000, null);
      this.leftItem = new Button(FieldAccessors.getLeftLabel(), this, 8001, null);
      // The ok and cancel buttons share the same centred x. The ok button sits 100 pixels below
      // originY and the cancel button 140, one per selectable row.
      this.okButton = new Button(StringCrypt.getButtonLabel(), this, 8002, StringDecoder.getOriginX() + StringCrypt.getMenuWidth() / 2 - FieldAccessors.getButtonWidth() / 2, StringDecoder.getOriginY() + 70 + 30);
      this.cancelButton = new Button(StringCrypt.getButtonLabel(), this, 8003, StringDecoder.getOriginX() + StringCrypt.getMenuWidth() / 2 - FieldAccessors.getButtonWidth() / 2, StringDecoder.getOriginY() + 70 + 70);
      // The right soft item starts out as the editor's own item, matching tab 0.
      this.rightItem = FieldAccessors.getEditorItem(getPanel());
   }

   /**
    * Builds the menu only when peekInstance reports none, then returns whatever peekInstance
    * gives.
    */
   public static Menu getInstance() {
      if (peekInstance() == null) {
         instance = new Menu();
      }

      return peekInstance();
   }

   /**
    * This guarded accessor and those that follow return their field only when the named guard
    * check passes; otherwise they return null or 0. The threshold differs per accessor (>= 0, > 0,
    * < 0 or <= 0), so each one must be kept as written.
    */
   public static TextEditor getPanel() {
      return StaticAccessors.guardCode() >= 0 ? panel : null;
   }

   public static int[][] getIndexTable() {
      return StaticAccessors.guardCode() >= 0 ? indexTable : null;
   }

   public static Button getCancelButton(Object menu) {
      return FieldAccessors.guardIndex() >= 0 ? ((Menu)menu).cancelButton : null;
   }

   public static Menu peekInstance() {
      return StringCrypt.guardSign() < 0 ? instance : null;
   }

   public static int[] getColumnHeights() {
      return StringDecoder.guardLevel() > 0 ? columnHeights : null;
   }

   public static int[] getColumnWidths() {
      return StringDecoder.guardLevel() > 0 ? columnWidths : null;
   }

   public static short[] getKeyCodes() {
      return StringCrypt.guardSign() <= 0 ? keyCodes : null;
   }

   /**
    * Yields 0 when the guard is not positive, which leaves any constant XORed with it unchanged.
    */
   public static int identityCode(Object target) {
      return FieldAccessors.guardIndex() > 0 ? Config.codeOf(target) : 0;
   }

   public static int getMode(Object menu) {
      return ConstantAccessors.guardState() >= 0 ? ((Menu)menu).mode : 0;
   }

   public static Button getOkButton(Object menu) {
      return StringDecoder.guardLevel() > 0 ? ((Menu)menu).okButton : null;
   }

   public static int getSelectedRow() {
      return ConstantAccessors.guardState() > 0 ? selectedRow : 0;
   }

   /**
    * Passes straight through to StringCrypt.decodeChars when the sign guard is negative, casting
    * codes to short[].
    */
   public static String decodeText(Object codes, int offset, int count, int key) {
      return StringCrypt.guardSign() < 0 ? StringCrypt.decodeChars((short[])codes, offset, count, key) : null;
   }

   public static int getSelectedColumn() {
      return FieldAccessors.guardIndex() > 0 ? selectedColumn : 0;
   }

   public static int getSelectedTab() {
      return Config.guardCount() > 0 ? selectedTab : 0;
   }

   @Override
   public final void processPendingKeys() {
      if (FieldAccessors.getKeyStates()[2]) {
         selectedTab = getSelectedTab() - 1;
         if (selectedTab < 0) {
            selectedTab = Config.getTabs().length - 1;
         }
      }

      if (FieldAccessors.getKeyStates()[8]) {
         selectedTab = getSelectedTab() + 1;
         if (selectedTab >= Config.getTabs().length) {
            selectedTab = 0;
         }
      }

      // While tab 0 is active, the right soft item is the editor's item and the editor is
      // refreshed every frame. Tab 1 clears that item.
      if (getSelectedTab() == 0) {
         this.rightItem = FieldAccessors.getEditorItem(getPanel());
         StaticAccessors.refreshEditor(getPanel());
      }

      if (getSelectedTab() == 1) {
         if (FieldAccessors.getKeyStates()[4]) {
            selectedColumn = getSelectedColumn() - 1;
            if (selectedColumn < 0) {
               // Wraps to the last column. The column is bounded by getColumnItems().length, so
               // that length must not exceed indexTable's two rows.
               selectedColumn = ConstantAccessors.getColumnItems().length - 1;
            }
         }

         if (FieldAccessors.getKeyStates()[6]) {
            selectedColumn = getSelectedColumn() + 1;
            if (selectedColumn > ConstantAccessors.getColumnItems().length - 1) {
               selectedColumn = 0;
            }
         }

         this.rightItem = null;
      }

      if (getSelectedTab() == 2) {
         if (FieldAccessors.getKeyStates()[4]) {
            selectedRow = getSelectedRow() - 1;
            if (selectedRow < 0) {
               // The row range comes from the first row of the item grid, so every grid row is
               // taken to have the same length, and it must not exceed four.
               selectedRow = ConstantAccessors.getItemGrid()[0].length - 1;
            }
         }

         if (FieldAccessors.getKeyStates()[6]) {
            selectedRow = getSelectedRow() + 1;
            if (selectedRow > ConstantAccessors.getItemGrid()[0].length - 1) {
               selectedRow = 0;
            }
         }
      }

      // A press inside the panel area below the header returns to the editor tab, before the base
      // class handles its keys.
      if (StaticAccessors.isPressed() && ConstantAccessors.pointInRect(StringDecoder.getOriginX() + 5, StringDecoder.getOriginY() + 65, StringCrypt.getMenuWidth() - 5, StringCrypt.getMenuHeight())) {
         selectedTab = 0;
      }

      // The base class handles its keys first, then input is updated and the frame reset, so this
      // frame's key states are consumed before they are cleared.
      super.processPendingKeys();
      StaticAccessors.updateInput();
      StringCrypt.resetFrame();
   }

   @Override
   public final void onKeyPressed(int key) {
      // Every key goes to the editor panel, whichever tab is selected.
      ConstantAccessors.sendKey(getPanel(), key);
   }

   @Override
   public final void onMessage(int id, Object arg) {
      switch(id) {
      case 8000:
         // Button 8000 applies the current editor value with the chosen column and the slot picked
         // from indexTable, for example column 1, row 2 gives slot 24.
         StaticAccessors.applySelection(StaticAccessors.getSlot(), StaticAccessors.getValue(getPanel()), getSelectedColumn(), getIndexTable()[getSelectedColumn()][getSelectedRow()]);
         break;
      case 8001:
         // Button 8001 calls onToggle with the toggle value if the toggle key is enabled, and
         // otherwise presses that key.
         if (ConstantAccessors.isEnabled(StringCrypt.getToggleKey())) {
            StringDecoder.onToggle(ConstantAccessors.getToggleValue());
         } else {
            StringDecoder.pressKey(StringCrypt.getToggleKey());
         }
         break;
      case 8002:
         // Selects tab 1 and, when mode and tab read back equal, steps the column back one with
         // the same wraparound as key 4.
         this.mode = 1;
         selectedTab = 1;
         if (getMode(this) == getSelectedTab()) {
            selectedColumn = getSelectedColumn() - 1;
            if (selectedColumn < 0) {
               selectedColumn = ConstantAccessors.getColumnItems().length - 1;
            }
         }
         break;
      case 8003:
         // Selects tab 2 and, when mode and tab read back equal, steps the row forward one with
         // the same wraparound as key 6.
         this.mode = 2;
         selectedTab = 2;
         if (getMode(this) == getSelectedTab()) {
            selectedRow = getSelectedRow() + 1;
            if (selectedRow > ConstantAccessors.getItemGrid()[0].length - 1) {
               selectedRow = 0;
            }
         }
      }

   }

   @Override
   public final void paintMenu(ScaledGraphics g) {
      try {
         StaticAccessors.beginPaint(g);
         ConstantAccessors.drawBackground(StringDecoder.getOriginX(), StringDecoder.getOriginY(), StringCrypt.getMenuWidth(), Config.getPanelHeight(), g);
         // Vertical gap between tab rows, halved to 20 on 128-pixel-wide screens.
         int rowSpacing = 40;
         if (StringDecoder.getWidth() == 128) {
            rowSpacing = 20;
         }

         // Three slot banks are chosen from the selection: for column 1, row 2, they are banks 24,
         // 0 and 1. Each bank's frame is drawn relative to the screen centre and 50 pixels below
         // originY.
         int mainSlot = getIndexTable()[getSelectedColumn()][getSelectedRow()];
         int secondSlot = getColumnWidths()[getSelectedColumn()];
         int thirdSlot = getColumnHeights()[getSelectedColumn()];
         SlotBank mainBank = StaticAccessors.getSlotBanks()[mainSlot];
         SlotBank secondBank = StaticAccessors.getSlotBanks()[secondSlot];
         SlotBank thirdBank = StaticAccessors.getSlotBanks()[thirdSlot];
         int centerX = StringDecoder.getWidth() / 2;
         int baseY = StringDecoder.getOriginY() + 50;
         FieldAccessors.drawSprite(g, StaticAccessors.getTileId(StringCrypt.getFrameArray(mainBank)[StringCrypt.getFrameIndexes()[0][0][0]]), StringCrypt.getFrameIndexes()[0][0][1] + centerX + FieldAccessors.getTileX(StringCrypt.getFrameArray(mainBank)[StringCrypt.getFrameIndexes()[0][0][0]]), baseY - StringCrypt.getFrameIndexes()[0][0][2] + StaticAccessors.getTileY(StringCrypt.getFrameArray(mainBank)[StringCrypt.getFrameIndexes()[0][0][0]]), 0, 0);
         FieldAccessors.drawSprite(g, StaticAccessors.getTileId(StringCrypt.getFrameArray(secondBank)[StringCrypt.getFrameIndexes()[0][1][0]]), StringCrypt.getFrameIndexes()[0][1][1] + centerX + FieldAccessors.getTileX(StringCrypt.getFrameArray(secondBank)[StringCrypt.getFrameIndexes()[0][1][0]]), baseY - StringCrypt.getFrameIndexes()[0][1][2] + StaticAccessors.getTileY(StringCrypt.getFrameArray(secondBank)[StringCrypt.getFrameIndexes()[0][1][0]]), 0, 0);
         FieldAccessors.drawSprite(g, StaticAccessors.getTileId(StringCrypt.getFrameArray(thirdBank)[StringCrypt.getFrameIndexes()[0][2][0]]), StringCrypt.getFrameIndexes()[0][2][1] + centerX + FieldAccessors.getTileX(StringCrypt.getFrameArray(thirdBank)[StringCrypt.getFrameIndexes()[0][2][0]]), baseY - StringCrypt.getFrameIndexes()[0][2][2] + StaticAccessors.getTileY(StringCrypt.getFrameArray(thirdBank)[StringCrypt.getFrameIndexes()[0][2][0]]), 0, 0);
         if (!ConstantAccessors.isCompact()) {
            for(int tab = 0; tab < Config.getTabs().length; ++tab) {
               if (getSelectedTab() == tab) {
                  // Tabs after the first have their markers raised by 5 pixels. For example, tab 2
                  // with spacing 40 puts the markers at originY + 76 + 80 - 5.
                  int offsetY = 0;
                  if (tab > 0) {
                     offsetY = -5;
                  }

                  // Sprite 989 is drawn on both sides of the selected tab. On ticks whose value
                  // mod 7 is 4, 5 or 6, both copies shift 1 pixel inward, giving a pulse.
                  FieldAccessors.drawSprite(g, 989, StringDecoder.getOriginX() + 10 + (FieldAccessors.getFrameTick() % 7 > 3 ? 1 : 0), StringDecoder.getOriginY() + 76 + tab * rowSpacing + offsetY, 2, StringCrypt.getSpriteSheet());
                  FieldAccessors.drawSprite(g, 989, StringDecoder.getOriginX() + StringCrypt.getMenuWidth() - 15 - (FieldAccessors.getFrameTick() % 7 > 3 ? 1 : 0), StringDecoder.getOriginY() + 76 + tab * rowSpacing + offsetY, 0, StringCrypt.getSpriteSheet());
               }
            }
         }

         // In compact mode the two buttons show the chosen column and row texts as their labels.
         // Otherwise boxes are drawn, and the active tab's box is redrawn over a highlight.
         if (ConstantAccessors.isCompact()) {
            getOkButton(this).items = ConstantAccessors.getColumnItems()[getSelectedColumn()];
            ConstantAccessors.paintItem(getOkButton(this), g);
            getCancelButton(this).items = ConstantAccessors.getItemGrid()[getSelectedColumn()][getSelectedRow()];
            ConstantAccessors.paintItem(getCancelButton(this), g);
         } else {
            ConstantAccessors.drawItemBox(FieldAccessors.getButtonX(getOkButton(this)), StringCrypt.getButtonY(getOkButton(this)), StaticAccessors.getButtonWidth(getOkButton(this)), FieldAccessors.getButtonHeight(getOkButton(this)), g);
            if (getSelectedTab() == 1) {
               StringCrypt.setColor(g, ConstantAccessors.getHighlightColor());
               StringCrypt.drawHighlight(g, FieldAccessors.getButtonX(getOkButton(this)), StringCrypt.getButtonY(getOkButton(this)), StaticAccessors.getButtonWidth(getOkButton(this)), FieldAccessors.getButtonHeight(getOkButton(this)));
               ConstantAccessors.drawItemBox(FieldAccessors.getButtonX(getOkButton(this)), StringCrypt.getButtonY(getOkButton(this)), StaticAccessors.getButtonWidth(getOkButton(this)), FieldAccessors.getButtonHeight(getOkButton(this)), g);
            }

            ConstantAccessors.drawItemBox(FieldAccessors.getButtonX(getCancelButton(this)), StringCrypt.getButtonY(getCancelButton(this)), StaticAccessors.getButtonWidth(getCancelButton(this)), FieldAccessors.getButtonHeight(getCancelButton(this)), g);
            if (getSelectedTab() == 2) {
               StringCrypt.setColor(g, ConstantAccessors.getHighlightColor());
               StringCrypt.drawHighlight(g, FieldAccessors.getButtonX(getCancelButton(this)), StringCrypt.getButtonY(getCancelButton(this)), StaticAccessors.getButtonWidth(getCancelButton(this)), FieldAccessors.getButtonHeight(getCancelButton(this)));
               ConstantAccessors.drawItemBox(FieldAccessors.getButtonX(getCancelButton(this)), StringCrypt.getButtonY(getCancelButton(this)), StaticAccessors.getButtonWidth(getCancelButton(this)), FieldAccessors.getButtonHeight(getCancelButton(this)), g);
            }

            StaticAccessors.drawText(StringCrypt.getFont(), g, ConstantAccessors.getColumnItems()[getSelectedColumn()], StringDecoder.getOriginX() + 85, StringDecoder.getOriginY() + 66 + rowSpacing, 2);
            // The row text goes two spacings below the column text, since rowSpacing << 1 is twice
            // the spacing.
            StaticAccessors.drawText(StringCrypt.getFont(), g, ConstantAccessors.getItemGrid()[getSelectedColumn()][getSelectedRow()], StringDecoder.getOriginX() + 85, StringDecoder.getOriginY() + 66 + (rowSpacing << 1), 2);
         }

         // The panel position is recomputed on every paint so that it follows changes to the
         // origin or the text width.
         getPanel().keyState = StringDecoder.getOriginX() + StringCrypt.getMenuWidth() / 2 - FieldAccessors.getTextWidth(getPanel()) / 2;
         getPanel().scrollPos = StringDecoder.getOriginY() + 62;
         getPanel().label = FieldAccessors.getTitle();
         ConstantAccessors.paintEditor(getPanel(), g);
         super.paintMenu(g);
         StringCrypt.setColor(g, 0);
      } catch (Exception e) {
         // Prints the encoded message, then reports the exception.
         PrintStream stream = Config.getErrorStream();
         short[] codes = getKeyCodes();
         int tagCode = identityCode(StringDecoder.getErrorTag());
         // Offset, count and key for decodeText are each a constant XORed with an identityCode,
         // which is 0 when its guard check fails.
         StringDecoder.printLine(stream, decodeText(codes, 0x1ab665 ^ identityCode(StringCrypt.getKeyA()), 0x1ac911 ^ identityCode(StringDecoder.getKeyB()), 0x1aa0b2 ^ tagCode));
         StringCrypt.reportError(e);
      }
   }

   @Override
   public final void onExit() {
      // Advances the scroll from the counter, wrapping back to 100 once it passes three screen
      // widths plus 100: on a 240-wide screen, the limit is 820.
      GameScreen.scrollX = StringCrypt.getCounter() + 1;
      if (GameScreen.scrollX > StringDecoder.getWidth() * 3 + 100) {
         GameScreen.scrollX = 100;
      }

      // On compact screens at least 320 wide, the three soft items are placed 26 pixels above the
      // bottom edge, at centre-160, centre-35 and centre+88.
      if (ConstantAccessors.isCompact() && StringDecoder.getWidth() >= 320) {
         if (StringCrypt.getCenterItem(this) != null) {
            StringCrypt.getCenterItem(this).x = StringDecoder.getWidth() / 2 - 160;
            StringCrypt.getCenterItem(this).y = StringDecoder.getHeight() - 26;
         }

         if (StringDecoder.getLeftItem(this) != null) {
            StringDecoder.getLeftItem(this).x = StringDecoder.getWidth() / 2 - 35;
            StringDecoder.getLeftItem(this).y = StringDecoder.getHeight() - 26;
         }

         if (StaticAccessors.getRightItem(this) != null) {
            StaticAccessors.getRightItem(this).x = StringDecoder.getWidth() / 2 + 88;
            StaticAccessors.getRightItem(this).y = StringDecoder.getHeight() - 26;
         }
      }

      // Both buttons are updated only when their guarded accessor yields one.
      if (getCancelButton(this) != null) {
         ConstantAccessors.updateItem(getCancelButton(this));
      }

      if (getOkButton(this) != null) {
         ConstantAccessors.updateItem(getOkButton(this));
      }

   }

   @Override
   public final void activate() {
      // Starts from a tick-derived column 0..1 and row 0..3, which keeps both inside indexTable's
      // bounds.
      selectedColumn = FieldAccessors.getFrameTick() % 2;
      selectedRow = FieldAccessors.getFrameTick() % 4;
      super.activate();
   }

   /**
    * Resets the static state and drops the instance, so the next getInstance builds a new menu.
    * The tables stay null until cinitclone runs again.
    */
   public static void clears() {
      selectedColumn = 0;
      instance = null;
      panel = null;
      columnWidths = null;
      indexTable = null;
      selectedRow = 0;
      columnHeights = null;
      selectedTab = 0;
      keyCodes = null;
   }
}
