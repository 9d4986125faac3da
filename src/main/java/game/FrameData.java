/*
 * Holds an array of Header slots whose length the constructor picks from a type code; any type
 * outside 0 to 3 leaves slots null.
 */
package game;

public final class FrameData {
   public Header[] slots;

   static {
      Static.regClass(35);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }

   public FrameData(int type) {
      if(type == 0) {
         this.slots = new Header[8];
      }

      if(type == 1) {
         this.slots = new Header[18];
      }

      if(type == 2) {
         this.slots = new Header[10];
      }

      if(type == 3) {
         this.slots = new Header[2];
      }

   }
}
