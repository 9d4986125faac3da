/*
 * Shows a message dialog along the bottom of the screen. The constructor sizes a sprite from the
 * screen size. showMessage wraps the text, sets the primary and secondary items, places the
 * buttons and registers the panel as GameScreen.dialog. paint then draws the panel, the sprite and
 * the base screen.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;
import game5.MultiTapTextField;

public final class Panel extends BaseScreen {

   private int yPos = 40;
   public MultiTapTextField body;
   private String[] message;

   public Panel() {
      // On screens 176 wide or narrower the inset drops from 40 to 10, so a 176-wide screen gives
      // a sprite width of 176 − (10+10)·2 = 136 when getMargin returns the inset.
      if(Clock.getWidth() <= 176) {
         this.yPos = 10;
      }

      this.body = new MultiTapTextField();
      Clock2.getSprite(this).x = getMargin(this) + 10;
      Clock2.getSprite(this).y = Clock.getHeight() - Fields.getTopInset() - 43;
      Clock2.getSprite(this).width = Clock.getWidth() - (getMargin(this) + 10) * 2;
      Clock2.getSprite(this).height = Fields.getTopInset() + 2;
      Clock2.getSprite(this).focused = true;
      this.tertiary = Clock2.createLayer(Clock2.getSprite(this));
   }

   public static int getMargin(Object panel) {
      // The inset applies only when Clock2.getMode() is non-negative; otherwise the margin is 0.
      return Clock2.getMode() >= 0?((Panel)panel).yPos:0;
   }

   public static String[] getLabels(Object panel) {
      // The wrapped lines are returned only when Fields.checkFlag() is negative, else null goes to
      // drawPanel.
      return Fields.checkFlag() < 0?((Panel)panel).message:null;
   }

   @Override
   public final void update() {
      Buffers.removeAll(Clock2.getSprite(this));
      super.update();
   }

   @Override
   public final void setKeyState(int keyState) {
      StringTable.resetGraphics(Clock2.getSprite(this), keyState);
      super.setKeyState(keyState);
   }

   @Override
   public final void paint(ScaledGraphics g) {
      Clock.resetGraphics();
      Buffers.drawPanel(g, getMargin(this), Clock.getHeight() - 77 - Buffers.getBottomMargin(), Clock.getWidth() - (getMargin(this) << 1), 69, getLabels(this));
      StringTable.drawSprite(Clock2.getSprite(this), g);
      super.paint(g);
   }

   public final void showMessage(String text, Item2 button, int index) {
      try {
         ListUtil.resetChildren(Clock2.getSprite(this), Fields.getBufferSize());
         StringTable.setIndex(Clock2.getSprite(this), index);
         // Wraps to the same width the panel is drawn with, so the lines fit inside it.
         this.message = StringTable.wrapText(Clock.getFont(), text, Clock.getWidth() - (getMargin(this) << 1));
         this.primary = new Item2(StringTable.getSpriteImage(), Clock.getSpriteId(), 8882, null);
         this.secondary = button;
         if(StringTable.getPrimary(this) != null) {
            // The three items sit 26 above the bottom, offset −160, −35 and +88 from the screen
            // centre.
            StringTable.getPrimary(this).imageX = Clock.getWidth() / 2 - 160;
            StringTable.getPrimary(this).imageY = Clock.getHeight() - 26;
         }

         if(Buffers.getSecondary(this) != null) {
            Buffers.getSecondary(this).imageX = Clock.getWidth() / 2 - 35;
            Buffers.getSecondary(this).imageY = Clock.getHeight() - 26;
         }

         if(Clock2.getTertiary(this) != null) {
            Clock2.getTertiary(this).imageX = Clock.getWidth() / 2 + 88;
            Clock2.getTertiary(this).imageY = Clock.getHeight() - 26;
         }

         // Registered only after every earlier step succeeded; an exception skips this and goes to
         // handleError.
         game3.main.GameScreen.dialog = this;
      } catch (Exception e) {
         Fields.handleError(e);
      }

   }

   public static void clears() {}

   public static void cinitclone() {}

   static {
      Static.regClass(87);
      cinitclone();
   }
}
