/*
 * Shows wrapped text in a framed box near the bottom of the display. The constructor sets the
 * margin from the display width and fills the shared state with the box geometry before building
 * the panel from it. bind loads the text and background, places the bottom controls and makes this
 * screen the current dialog. render draws the frame, then the state, then the base screen.
 */
package game4;

import game.main.Display2;
import game.main.GameMain;
import game.main.Lists;
import game.main.SafeAccessors;

public final class OptionList extends BaseScreen {
   /**
    * Horizontal margin in pixels, cut to 10 on displays 176 pixels wide or narrower.
    */
   private int gap = 40;
   public Config2 bounds;
   private String[] options;

   public static void clears() {
   }

   static {
      Static.regClass(87);
      cinitclone();
   }

   /**
    * Gives the margin only while SafeAccessors.getIndex() is non-negative, otherwise 0, which
    * removes the margin from every layout that uses it.
    */
   public static int getGap(Object screen) {
      int gap = 0;
      if(SafeAccessors.getIndex() >= 0) {
         gap = ((OptionList)screen).gap;
      }

      return gap;
   }

   /**
    * Gives the wrapped lines only while ValueAccessors.getIndex() is negative, otherwise null.
    */
   public static String[] getOptions(Object screen) {
      String[] options = null;
      if(ValueAccessors.getIndex() < 0) {
         options = ((OptionList)screen).options;
      }

      return options;
   }

   public OptionList() {
      if(Display2.getWidth() <= 176) {
         this.gap = 10;
      }

      this.bounds = new Config2();
      SafeAccessors.getState(this).bounds = getGap(this) + 10;
      SafeAccessors.getState(this).focusItem = Display2.getHeight() - ValueAccessors.getCellSize() - 43;
      // Width left after margin plus 10 on both sides, e.g. width 240 with gap 40 gives 240 - 100
      // = 140.
      SafeAccessors.getState(this).Binder = Display2.getWidth() - (getGap(this) + 10) * 2;
      SafeAccessors.getState(this).cellSize = ValueAccessors.getCellSize() + 2;
      SafeAccessors.getState(this).history = true;
      super.panel = SafeAccessors.createBinder(SafeAccessors.getState(this));
   }

   @Override
   public final void resetState() {
      CodecUtil.resetFields(SafeAccessors.getState(this));
      super.resetState();
   }

   @Override
   public final void flagKey(int key) {
      Lists.setValue(SafeAccessors.getState(this), key);
      super.flagKey(key);
   }

   @Override
   public final void render(Graphics2 g) {
      Display2.flush();
      // The frame is 69 high and ends 8 above the bottom margin, e.g. width 240 with gap 40 gives
      // a frame 160 wide at x 40.
      CodecUtil.drawFrame(g, getGap(this), Display2.getHeight() - 77 - CodecUtil.getMargin(), Display2.getWidth() - (getGap(this) << 1), 69, getOptions(this));
      Lists.drawState(SafeAccessors.getState(this), g);
      super.render(g);
   }

   public final void bind(String text, Item2 background, int index) {
      try {
         ResourceAccess.setDefault(SafeAccessors.getState(this), ValueAccessors.getDefaultValue());
         Lists.setIndex(SafeAccessors.getState(this), index);
         // Wraps to the frame's inner width so the lines fit inside it.
         this.options = Lists.wrapText(Display2.getFont(), text, Display2.getWidth() - (getGap(this) << 1));
         super.sprite = new Item2(Lists.getDefaultImage(), Display2.getTextColor(), 8882, null);
         super.backgroundImage = background;
         if(Lists.getSprite(this) != null) {
            Lists.getSprite(this).x = Display2.getWidth() / 2 - 160;
            Lists.getSprite(this).y = Display2.getHeight() - 26;
         }

         if(CodecUtil.getPanel(this) != null) {
            CodecUtil.getPanel(this).x = Display2.getWidth() / 2 - 35;
            CodecUtil.getPanel(this).y = Display2.getHeight() - 26;
         }

         if(SafeAccessors.getCursor(this) != null) {
            SafeAccessors.getCursor(this).x = Display2.getWidth() / 2 + 88;
            SafeAccessors.getCursor(this).y = Display2.getHeight() - 26;
         }

         // Reached only if every step above succeeds; an exception goes to handleError and leaves
         // the current dialog unchanged.
         GameMain.currentDialog = this;
      } catch (Exception ex) {
         ValueAccessors.handleError(ex);
      }
   }

   public static void cinitclone() {
   }
}
