package game;

/**
 * Integer rectangle; the static label is shared by all instances.
 */
public final class Rect {
   public int x;
   public static String label;
   public int height;
   public int width;
   public int y;

   static {
      Static.regClass(29);
      cinitclone();
   }

   public static void cinitclone() {}

   /**
    * Resets only the shared label; instance fields are unaffected.
    */
   public static void clears() {
      label = null;
   }
}
