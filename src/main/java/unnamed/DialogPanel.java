/*
 * Shows a message box anchored near the bottom of the screen. setContent wraps the text into
 * lines, places up to three button sprites along the bottom row and sizes the box. show passes the
 * panel to Console.showDialog and makes it the current screen, and draw renders the box and its
 * centered lines each frame. refresh counts the remaining field down and finishes the timer on the
 * last step. Drawing and layout code read the private fields through the static accessors.
 */
package unnamed;

import main.GameCanvas;
import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class DialogPanel extends BaseWidget {
   private int boxHeight;
   public int remaining;
   /**
    * Horizontal inset of the box from each screen edge; the constructor lowers it to 10 on screens
    * 176 pixels wide or narrower.
    */
   private int margin = 30;
   public boolean dismissed;
   private String[] lines;

   public DialogPanel() {
      if (Texts.screenWidth() <= 176) {
         this.margin = 10;
      }
   }

   @Override
   public final void refresh() {
      // Counts remaining down once per refresh, and when the decrement lands on 1, finishTimer
      // runs and the count is zeroed at once. From 3 that goes 3 to 2, then 2 to 1 with
      // finishTimer and a reset to 0. Starting at 1 it just reaches 0 without finishTimer.
      if (FieldAccessors2.getRemaining(this) > 0) {
         this.remaining = FieldAccessors2.getRemaining(this) - 1;
         if (FieldAccessors2.getRemaining(this) == 1) {
            Texts.finishTimer();
            this.remaining = 0;
         }
      }

      super.refresh();
   }

   @Override
   public final void draw(ScaledGraphics graphics) {
      // The box bottom sits 38 pixels above the screen bottom, which leaves room for the sprite
      // row at screenHeight - 26.
      int y = Texts.screenHeight() - getBoxHeight(this) - 38;
      StringConstants2.drawPanel(getMargin(this), y, Texts.screenWidth() - (getMargin(this) << 1), getBoxHeight(this), graphics);
      // Centers the text block vertically inside the box: with boxHeight 80 and three lines of a
      // 16-pixel font, y moves down by (80 - 48) / 2 - 2 = 14.
      y += (getBoxHeight(this) - getLines(this).length * Console.fontHeight(Texts.getFont())) / 2 - 2;
      // With an icon, the text moves 8 pixels lower and the icon is drawn 12 pixels above the
      // first line.
      if (Console.hasIcon(this)) {
         y += 8;
         Texts.drawIcon(FieldAccessors2.getCanvasWidth(), y - 12, graphics);
      }

      int index = 0;

      while (true) {
         if (index >= getLines(this).length) {
            super.draw(graphics);
            return;
         }

         BitmapFont font = Texts.getFont();
         String line = getLines(this)[index];
         int x = FieldAccessors2.getCanvasWidth();
         FieldAccessors2.drawText(font, graphics, line, x, y, 2);
         y += Console.fontHeight(Texts.getFont());
         ++index;
      }
   }

   public final void setContent(String text, Sprite2 primary, Sprite2 secondary, Sprite2 tertiary) {
      // The wrap width leaves 40 pixels beyond both margins; on a 240-wide screen with margin 30
      // that is 240 - 100 = 140.
      this.lines = StringConstants2.wrapText(Texts.getFont(), text, Texts.screenWidth() - ((getMargin(this) << 1) + 40));
      // The sprite fields are stored first because the sprite getters below read them back from
      // this panel.
      this.primaryTimer = primary;
      this.secondaryTimer = secondary;
      this.tertiaryTimer = tertiary;
      // All sprites share the row at screenHeight - 26. With a secondary sprite the three sit at
      // center - 115, center - 35 and center + 45; without one, primary and tertiary sit at center
      // - 80 and center + 10.
      if (secondary != null) {
         FieldAccessors2.getSecondarySprite(this).x = Texts.screenWidth() / 2 - 35;
         FieldAccessors2.getSecondarySprite(this).y = Texts.screenHeight() - 26;
         if (primary != null) {
            StringConstants2.getPrimarySprite(this).x = Texts.screenWidth() / 2 - 115;
            StringConstants2.getPrimarySprite(this).y = Texts.screenHeight() - 26;
         }

         if (tertiary != null) {
            StringConstants.getTertiarySprite(this).x = Texts.screenWidth() / 2 + 45;
            StringConstants.getTertiarySprite(this).y = Texts.screenHeight() - 26;
         }
      } else {
         if (primary != null) {
            StringConstants2.getPrimarySprite(this).x = Texts.screenWidth() / 2 - 80;
            StringConstants2.getPrimarySprite(this).y = Texts.screenHeight() - 26;
         }

         if (tertiary != null) {
            StringConstants.getTertiarySprite(this).x = Texts.screenWidth() / 2 + 10;
            StringConstants.getTertiarySprite(this).y = Texts.screenHeight() - 26;
         }
      }

      this.dismissed = false;
      // Box height stays 80 for up to four lines and grows from five lines to fit, so six lines of
      // a 14-pixel font give 6 * 14 + 20 = 104.
      this.boxHeight = 80;
      if (getLines(this).length >= 5) {
         this.boxHeight = getLines(this).length * Console.fontHeight(Texts.getFont()) + 20;
      }
   }

   public final void show() {
      // The title comes from Texts and the three sprite arguments are null; the panel becomes the
      // current screen after the dialog call.
      Console.showDialog(this, Texts.getTitleText(), null, null, null);
      GameCanvas.currentScreen = this;
   }

   // The field accessors below return 0 or null when the state check fails.
   public static String[] getLines(Object panel) {
      String[] lines;
      if (FieldAccessors2.verifyState() >= 0) {
         lines = ((DialogPanel) panel).lines;
      } else {
         lines = null;
      }
      return lines;
   }

   public static int getMargin(Object panel) {
      int margin;
      if (StringConstants.checkLevel() >= 0) {
         margin = ((DialogPanel) panel).margin;
      } else {
         margin = 0;
      }
      return margin;
   }

   public static int getBoxHeight(Object panel) {
      int boxHeight;
      if (Texts.checkState() >= 0) {
         boxHeight = ((DialogPanel) panel).boxHeight;
      } else {
         boxHeight = 0;
      }
      return boxHeight;
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }

   static {
      // Registers the class and then runs cinitclone, which is empty here just like clears.
      Static.regClass(82);
      cinitclone();
   }
}
