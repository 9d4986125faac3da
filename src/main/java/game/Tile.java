package game;

import javax.microedition.lcdui.Image;

/**
 * An image paired with a timestamp, both unset at creation.
 */
public final class Tile {
   public Image image;
   public long time;

   static {
      Static.regClass(24);
      cinitclone();
   }

   public static void cinitclone() {}

   public static void clears() {}
}
