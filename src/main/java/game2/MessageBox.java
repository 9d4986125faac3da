/*
 * Shows queued text messages one at a time in a strip near the bottom of the screen. show() adds
 * messages to a shared static queue, dropping the oldest when it is full and skipping or merging
 * text that repeats the current or first queued message. update() advances a phase machine once
 * per call: it takes the next message, slides it in from the right, holds it, scrolls it out to
 * the left and pauses. draw() paints the box and the current message at the position update()
 * computed. The accessors return each static field only when a state check passes.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

public final class MessageBox {

   /**
    * Display step: 5 takes the next queued message, 0 slides in, 2 holds, 3 scrolls out and 4
    * pauses before returning to 5.
    */
   private static int phase;
   private static SyncVector messageQueue;
   private static Message2 current;
   private static int phaseTicks;
   /**
    * Horizontal position of the text, passed as the x argument of drawText; it starts at the
    * screen width and moves toward offset.
    */
   private static int textY;
   /**
    * Pixel width of the current text, measured when it becomes current, so phase 3 can tell when
    * its right end has left the box.
    */
   private static int textWidth;
   /**
    * Left edge the text settles on: 2 at start, 1 on 128-pixel-wide screens, and x + 2 in the
    * compact layout set by draw().
    */
   private static int offset;
   private static int boxHeight;
   /**
    * Table passed to the decode helpers to build the piece inserted between merged texts.
    */
   private static short[] keyA;


   static {
      Static.regClass(20);
      cinitclone();
   }

   public static void cinitclone() {
      keyA = new short[]{2788, 2792, 842, 838};
      messageQueue = new SyncVector();
      // Starting at 5 makes the first update() pull from the queue.
      phase = 5;
      offset = 2;
      boxHeight = 20;
   }

   public static void update() {
      if(getPhase() == 0) {
         // Eases a third of the remaining distance per tick; with width 240 and offset 2, textY
         // goes 240, 161, 108, 73, 50 and so on.
         textY = getTextY() + (getOffset() - getTextY()) / 3;
         // Once the gap is under 3 the division step rounds to 0 and textY would stop moving, so
         // it snaps to offset + 2 and starts the hold.
         if(textY - getOffset() < 3) {
            textY = getOffset() + 2;
            phase = 2;
            phaseTicks = 0;
         }
      } else if(getPhase() == 2) {
         phaseTicks = getPhaseTicks() + 1;
         // Holds for as many ticks as StaticAccessors.measureLength gives for the current message.
         if(phaseTicks > StaticAccessors.measureLength(getCurrent())) {
            phase = 3;
            phaseTicks = 0;
         }
      } else if(getPhase() == 3) {
         // Moves 6 pixels per tick once the text's right end is more than 20 pixels inside the
         // right edge, else 2, so an unread tail scrolls slowly.
         if(getTextY() + getTextWidth() < getOffset() + StringDecoder.screenWidth() - 20) {
            textY = getTextY() - 6;
         } else {
            textY = getTextY() - 2;
         }

         // The cycle ends only when the whole text has passed left of offset.
         if(getTextY() + getTextWidth() < getOffset()) {
            phase = 4;
            phaseTicks = 0;
         }
      } else if(getPhase() == 4) {
         phaseTicks = getPhaseTicks() + 1;
         if(phaseTicks > 10) {
            phase = 5;
            phaseTicks = 0;
         }
      } else if(getPhase() == 5) {
         // A dequeued message whose text equals the current one is dropped; phase stays 5, so the
         // next call tries the following entry.
         if(ConstantAccessors.size(getMessageQueue()) > 0) {
            Message2 m = (Message2)FieldAccessors.peekFirst(getMessageQueue());
            Config.removeAt(getMessageQueue(), 0);
            if(getCurrent() == null || !ConstantAccessors.isEqual(StringDecoder.textOf(m), StringDecoder.textOf(getCurrent()))) {
               current = m;
               textWidth = Config.measureWidth(getFont(m), StringDecoder.textOf(getCurrent()));
               phaseTicks = 0;
               phase = 0;
               // New text starts just off the right edge of the screen.
               textY = StringDecoder.screenWidth();
            }
         } else {
            // With nothing queued, clearing current stops draw() from painting.
            current = null;
         }
      }

   }

   public static void draw(ScaledGraphics g) {
      int x = getOffset();
      int y = StringDecoder.screenHeight() - 23;
      int w = StringDecoder.screenWidth();
      // Compact layout: x is 130 on screens 450 or more wide, else 80; width 480 gives w 220 and
      // width 320 gives w 150.
      if(ConstantAccessors.isCompact()) {
         if(StringDecoder.screenWidth() >= 450) {
            x = 130;
            w = StringDecoder.screenWidth() - x * 2;
         } else {
            x = 80;
            w = StringDecoder.screenWidth() - x * 2 - 10;
         }

         y = StringDecoder.screenHeight();
         // Moving offset here also changes where update() settles and ends the text.
         offset = x + 2;
         y -= 60;
      }

      // Paints only while a message is current and ConstantAccessors.currentEntry() is null or has
      // no lookup result.
      if(getCurrent() != null && (ConstantAccessors.currentEntry() == null || StaticAccessors.lookup(ConstantAccessors.currentEntry()) == null)) {
         StaticAccessors.drawFrame(g, 0, 0, StringDecoder.screenWidth(), StringDecoder.screenHeight());
         if(ConstantAccessors.isCompact()) {
            ConstantAccessors.drawBubble(x, y - 4, w + 10, getBoxHeight() + 8, g);
         } else {
            StringCrypt.setColor(g, 0);
            StringCrypt.fillBox(g, x - 2, y, w + 2, getBoxHeight());
         }

         StaticAccessors.drawFrame(g, x, y, w, getBoxHeight());
         StaticAccessors.drawText(getFont(getCurrent()), g, StringDecoder.textOf(getCurrent()), getTextY(), y + 3, 0);
      }

   }

   public static void show(String text) {
      if(!isRepeat(text)) {
         if(StringDecoder.screenWidth() == 128) {
            offset = 1;
         }

         // The oldest entry is dropped before adding, so a queue filled through show() holds at
         // most 11 messages.
         if(ConstantAccessors.size(getMessageQueue()) > 10) {
            Config.removeAt(getMessageQueue(), 0);
         }

         FieldAccessors.add(getMessageQueue(), new Message2(text));
      }

   }

   /**
    * Same as show(String) but with a caller-chosen font and lifetime.
    */
   public static void show(String text, int time, BitmapFont bmf) {
      if(!isRepeat(text)) {
         if(StringDecoder.screenWidth() == 128) {
            offset = 1;
         }

         if(ConstantAccessors.size(getMessageQueue()) > 10) {
            Config.removeAt(getMessageQueue(), 0);
         }

         FieldAccessors.add(getMessageQueue(), new Message2(text, bmf, time));
      }

   }

   /**
    * True only in the waiting phase with an empty queue.
    */
   public static boolean isIdle() {
      return getPhase() == 5 && ConstantAccessors.size(getMessageQueue()) == 0;
   }

   // True when the text repeats the shown or queued message, or was merged into one of them
   private static boolean matchesPrevious(String text) {
      int idx = 7;
      if(getCurrent() != null && StringDecoder.textOf(getCurrent()) != null && ConstantAccessors.isEqual(text, StringDecoder.textOf(getCurrent()))) {
         return true;
      } else if(ConstantAccessors.size(getMessageQueue()) > 0 && ConstantAccessors.isEqual(text, StringDecoder.textOf((Message2)ConstantAccessors.getFirst(getMessageQueue())))) {
         return true;
      } else if(ConstantAccessors.lengthOf(text) < 8) {
         return false;
      } else {
         String newDescStart;
         StringBuffer sb;
         // Merges into the current message only while it has not started scrolling out and both
         // texts share their first 8 characters.
         if(getCurrent() != null && StringDecoder.textOf(getCurrent()) != null && getPhase() < 3 && ConstantAccessors.lengthOf(StringDecoder.textOf(getCurrent())) >= 8 && ConstantAccessors.isEqual(FieldAccessors.sub(text, 0, 8), FieldAccessors.sub(StringDecoder.textOf(getCurrent()), 0, 8))) {
            // Scans from index 7 past equal non-digit characters; for current "Picked up 3 coins"
            // and text "Picked up 5 coins", idx stops at 10, the digit 5.
            for(idx = 7; idx < ConstantAccessors.lengthOf(text) && idx < ConstantAccessors.lengthOf(StringDecoder.textOf(getCurrent())) && (ConstantAccessors.charAt(text, idx) < 48 || ConstantAccessors.charAt(text, idx) > 57) && ConstantAccessors.charAt(text, idx) == ConstantAccessors.charAt(StringDecoder.textOf(getCurrent()), idx); ++idx) {
               ;
            }

            newDescStart = FieldAccessors.sub(text, idx, ConstantAccessors.lengthOf(text));
            Message2 target = getCurrent();
            sb = new StringBuffer(Config.copyText(StringDecoder.textOf(getCurrent())));
            short[] table = getKeyTable();
            int keyB = toInt(StringDecoder.getKeyB());
            // Rewrites current's text as old text, decoded piece, then the differing tail of the
            // new text, such as "5 coins".
            target.text = StringCrypt.toText(StaticAccessors.append(StaticAccessors.append(sb, decodeCharsAlt(table, 0x1aa726 ^ toInt(StringCrypt.getKeyObject()), 0x1aba40 ^ toInt(Config.getKeyObject()), 0xd6d7 ^ keyB)), newDescStart));
            // Restarts the hold so the longer text stays readable; a message still sliding in
            // keeps phase 0.
            if(getPhase() != 0) {
               phase = 2;
            }
            phaseTicks = 0;
            return true;
         } else {
            String prevDesc1;
            // Otherwise tries the same 8-character merge against the first queued message,
            // appending a differently decoded piece and leaving the phase alone.
            if(ConstantAccessors.size(getMessageQueue()) > 0) {
               Message2 previous = (Message2)ConstantAccessors.getFirst(getMessageQueue());
               prevDesc1 = StringDecoder.textOf(previous);
               if(ConstantAccessors.lengthOf(prevDesc1) >= 8 && ConstantAccessors.isEqual(FieldAccessors.sub(text, 0, 8), FieldAccessors.sub(prevDesc1, 0, 8))) {
                  for(; idx < ConstantAccessors.lengthOf(text) && idx < ConstantAccessors.lengthOf(prevDesc1) && (ConstantAccessors.charAt(text, idx) < 48 || ConstantAccessors.charAt(text, idx) > 57) && ConstantAccessors.charAt(text, idx) == ConstantAccessors.charAt(prevDesc1, idx); ++idx) {
                     ;
                  }

                  newDescStart = FieldAccessors.sub(text, idx, ConstantAccessors.lengthOf(text));
                  sb = new StringBuffer(Config.copyText(prevDesc1));
                  short[] table = getKeyTable();
                  int key = toInt(StringDecoder.getKey());
                  previous.text = StringCrypt.toText(StaticAccessors.append(StaticAccessors.append(sb, decodeChars(table, 0x1ac14b ^ toInt(StringCrypt.getAltKey()), 0x1ab6e0 ^ toInt(Config.getAltKey()), 0x1abdc5 ^ key)), newDescStart));
                  return true;
               }
            }

            return false;
         }
      }
   }

   /**
    * Like the other accessors below, returns the field when its state check passes and 0 or null
    * otherwise.
    */
   public static int getBoxHeight() {
      return StringDecoder.checkState() >= 0?boxHeight:0;
   }

   /**
    * Forwards to Config.decode only when StringCrypt.stateValue() is 0 or less, else returns null.
    */
   public static String decodeChars(Object keyArr, int v0, int v1, int v2) {
      return StringCrypt.stateValue() <= 0?Config.decode((short[])keyArr, v0, v1, v2):null;
   }

   public static int getPhaseTicks() {
      return StaticAccessors.stateFlag() >= 0?phaseTicks:0;
   }

   public static BitmapFont getFont(Object msg) {
      return StaticAccessors.stateFlag() >= 0?((Message2)msg).style:null;
   }

   public static int getPhase() {
      return StringDecoder.checkState() >= 0?phase:0;
   }

   public static int getTextWidth() {
      return StaticAccessors.stateFlag() > 0?textWidth:0;
   }

   public static int getOffset() {
      return Config.checkLevel() > 0?offset:0;
   }

   public static boolean isRepeat(Object text) {
      return Config.checkLevel() >= 0?matchesPrevious((String)text):false;
   }

   public static Message2 getCurrent() {
      return ConstantAccessors.currentCount() > 0?current:null;
   }

   public static SyncVector getMessageQueue() {
      return StaticAccessors.stateFlag() > 0?messageQueue:null;
   }

   public static short[] getKeyTable() {
      return Config.checkLevel() >= 0?keyA:null;
   }

   /**
    * Yields Config.hashOf(data) only when StringCrypt.stateValue() is negative, else 0, which
    * changes the decode arguments.
    */
   public static int toInt(Object data) {
      return StringCrypt.stateValue() < 0?Config.hashOf(data):0;
   }

   public static int getTextY() {
      return StaticAccessors.stateFlag() > 0?textY:0;
   }

   public static String decodeCharsAlt(Object keyArr, int v0, int v1, int v2) {
      return StringCrypt.stateValue() <= 0?ConstantAccessors.decode((short[])keyArr, v0, v1, v2):null;
   }

   /**
    * Leaves the queue and key table null; cinitclone() sets them again.
    */
   public static void clears() {
      phase = 0;
      messageQueue = null;
      current = null;
      phaseTicks = 0;
      textY = 0;
      textWidth = 0;
      offset = 0;
      boxHeight = 0;
      keyA = null;
   }

}
