/*
 * Holds one bar message: its text, the font used to measure and draw it, and a timer value.
 */
package game3;

public final class ChatMessage {

   BitmapFont style;
   public String text;
   public int timer;

   public static void cinitclone() {}

   public static void clears() {}

   public ChatMessage() {}
   
   /**
    * Uses Guard's default font and timer 20.
    */
   public ChatMessage(String text) {
      style = Guard.defaultFont();
      this.text = text;
      timer = 20;
   }

   public ChatMessage(String text, BitmapFont style, int timer) {
      this.style = style;
      this.text = text;
      this.timer = timer;
   }

   static {
      Static.regClass(121);
      cinitclone();
   }
}
