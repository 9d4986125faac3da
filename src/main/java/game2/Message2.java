/*
 * Holds one queued on-screen message: its text, the font it is drawn with and a lifetime count;
 * the one-argument constructor takes the default font and lifetime 20.
 */
package game2;

public final class Message2 {

   BitmapFont style;
   public String text;
   public int lifetime;


   static {
      Static.regClass(121);
      cinitclone();
   }

   public static void cinitclone() {}

   public Message2() {}

   public Message2(String schar) {
      this.style = StaticAccessors.defaultFont();
      this.text = schar;
      this.lifetime = 20;
   }

   public Message2(String text, BitmapFont b, int mlifetime) {
      this.style = b;
      this.text = text;
      this.lifetime = mlifetime;
   }

   public static void clears() {}

}
