/*
 * Stores a touch position with flags and counters. isInBounds tests it against an inclusive
 * rectangle and rejects it while the active widget has type 8.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;

public final class TouchPoint {
   public static Widget field = null;
   public int posX;
   public int posY;
   public int index = 0;
   public byte flags;
   public int count;

   static {
      Static.regClass(15);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public TouchPoint(int posX, int posY) {
      this.flags = (byte) 0;
      this.posX = posX;
      this.posY = posY;
   }

   public final boolean isInBounds() {
      boolean result;
      // Inclusive bounds, so with centerX 10 and rangeX 100 any x from 10 to 110 passes;
      // vertically the range is extended by 30 below baseY + rangeY.
      if (StringPool.getPosX(this) >= StringPool.centerX() && StringPool.getPosX(this) <= StringPool.centerX() + AppConstants.rangeX() && Game.getPosY(this) >= StateAccess.baseY() && Game.getPosY(this) <= StateAccess.baseY() + StateAccess.rangeY() + 30) {
         result = StateAccess.activeWidget() != null && Game.typeOf(StateAccess.activeWidget()) == 8 ? false : true;
      } else {
         result = false;
      }

      return result;
   }

   public static void clears() {
      // Resets the shared widget reference to null.
      field = null;
   }
}
