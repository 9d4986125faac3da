package game;

/**
 * Three parallel value arrays for one frame, all left null until filled.
 */
public final class Frame {
   public short[] values;
   public short[] extraValues;
   public byte[] data;

   static {
      Static.regClass(124);
      cinitclone();
   }

   public static void cinitclone() {}

   public static void clears() {}
}
