/*
 * Base screen with three soft-button slots, wiring key codes to flags and those flags to button
 * dispatch. handleKey records a key by setting the same index in both StateAccess.getSlots() and
 * Game.flags(). refreshAll later consumes indices 5, 12 and 13 for the title, bottom and side bars
 * respectively. draw paints the background and content, then the three buttons.
 */
package game5;

import game5.main.ALCanvas;
import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public abstract class BaseScreen {
   public SoftButton titleBar;
   public SoftButton bottomBar;
   public SoftButton sideBar;

   static {
      Static.regClass(129);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public void refreshAll() {
      // Fires when the title bar exists and either flag 5 (set by handleKey for -5 or 10) is
      // pending or the bar is pressed; the flag is cleared first so one key press dispatches once.
      if (StateAccess.getTitleBar(this) != null && (Game.flags()[5] || Game.isPressed(StateAccess.getTitleBar(this)))) {
         Game.flags()[5] = false;
         ALCanvas.keyPending = false;
         PointerMenu.activeSide = -1;
         ALCanvas.touchPending = false;
         if (StateAccess.getTitleBar(this) != null) {
            Game.dispatch(StateAccess.getTitleBar(this));
         }

         // Reset again after dispatch so any side chosen during the dispatch does not survive into
         // the next frame.
         PointerMenu.activeSide = -1;
      }

      // Same pattern for the bottom bar, driven by flag 12 from keys -21 and -6.
      if (StringConstants.getBottomBar(this) != null && (Game.flags()[12] || Game.isPressed(StringConstants.getBottomBar(this)))) {
         Game.flags()[12] = false;
         ALCanvas.keyPending = false;
         PointerMenu.activeSide = -1;
         ALCanvas.touchPending = false;
         if (StringConstants.getBottomBar(this) != null) {
            Game.dispatch(StringConstants.getBottomBar(this));
         }

         PointerMenu.activeSide = -1;
      }

      // Same pattern for the side bar, driven by flag 13 from keys -22 and -7.
      if (Game.getSideBar(this) != null && (Game.flags()[13] || Game.isPressed(Game.getSideBar(this)))) {
         Game.flags()[13] = false;
         ALCanvas.keyPending = false;
         ALCanvas.touchPending = false;
         PointerMenu.activeSide = -1;
         if (Game.getSideBar(this) != null) {
            Game.dispatch(Game.getSideBar(this));
         }

         PointerMenu.activeSide = -1;
      }

      // Runs on every call, whether or not a bar fired.
      StringPool.flush();
      StateAccess.clearState();
   }

   /**
    * Each pair of key codes maps to one flag index; codes with no case are ignored, and indices 8
    * and 2 are not consumed by refreshAll.
    */
   public void handleKey(int key) {
      switch(key) {
      case -39:
      case -2:
         StateAccess.getSlots()[8] = true;
         Game.flags()[8] = true;
         break;
      case -38:
      case -1:
         StateAccess.getSlots()[2] = true;
         Game.flags()[2] = true;
         break;
      case -22:
      case -7:
         StateAccess.getSlots()[13] = true;
         Game.flags()[13] = true;
         break;
      case -21:
      case -6:
         StateAccess.getSlots()[12] = true;
         Game.flags()[12] = true;
         break;
      case -5:
      case 10:
         StateAccess.getSlots()[5] = true;
         Game.flags()[5] = true;
      }

   }

   public void draw(ScaledGraphics graphics) {
      // Shifts the origin by the negated values read from the graphics before filling the whole
      // screen from (0,0).
      AppConstants.translate(graphics, -AppConstants.widthOf(graphics), -StateAccess.heightOf(graphics));
      StateAccess.fillArea(graphics, 0, 0, AppConstants.screenWidth(), AppConstants.screenHeight());
      StateAccess.drawAll(graphics);
      StateAccess.drawButtons(graphics, StringConstants.getBottomBar(this), StateAccess.getTitleBar(this), Game.getSideBar(this));
   }

   public static void clears() {
   }
}
