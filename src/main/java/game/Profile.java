package game;

import app.main.Clock2;

/**
 * Per-profile data; the creation time is set once, in the constructor.
 */
public final class Profile {
   public long created;
   public long startTime;
   public Rect[] sprites;
   public Frame[] frames;
   public short[] indices;

   static {
      Static.regClass(145);
      cinitclone();
   }

   public static void cinitclone() {}

   public Profile() {
      // Zero marks a profile whose start time has not yet been set.
      this.startTime = 0L;
      this.created = Clock2.nowMillis();
   }

   public static void clears() {}
}
