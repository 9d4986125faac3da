/*
 * Runs one scrolling message bar. Callers queue messages with addMessage or addStyledMessage, and
 * update moves a five-state machine one step per call: it takes a queued message, slides its text
 * in, holds it, slides it out and pauses. draw paints the bar and the text at the position held in
 * y. All state is static and shared, cinitclone must run before use, and clears drops every
 * reference. Repeated or near-repeated messages are folded into the shown or queued one instead of
 * being queued again.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

public final class ChatManager {

   /**
    * Phase of update; cinitclone starts it at 5, waiting for a queued message.
    */
   private static int state;
   private static SyncVector queue;
   /**
    * Message being shown; null stops draw from painting anything.
    */
   private static ChatMessage current;
   /**
    * Ticks spent holding or pausing; every state change resets it to 0.
    */
   private static int counter;
   /**
    * Text position passed to drawText as its first coordinate; each new message starts it at
    * Geometry.getHeight().
    */
   private static int y;
   /**
    * Rendered width of the current text; scroll-out ends when y plus this drops below spacing.
    */
   private static int offset;
   /**
    * Settling point of the text: 2 by default, 1 once addMessage sees height 128, and selx + 2
    * after a compact draw.
    */
   private static int spacing;
   private static int limit;
   private static short[] keys;

   static {
      Static.regClass(20);
      cinitclone();
   }

   public static void cinitclone() {
      keys = new short[]{2788, 2792, 842, 838};
      queue = new SyncVector();
      state = 5;
      spacing = 2;
      limit = 20;
   }

   public static void clears() {
      state = 0;
      queue = null;
      current = null;
      counter = 0;
      y = 0;
      offset = 0;
      spacing = 0;
      limit = 0;
      keys = null;
   }

   // States: 0 scroll in, 2 hold, 3 scroll out, 4 pause, 5 take the next queued message
   public static void update() {
      if(getState() == 0) {
         // Eases y a third of the remaining distance toward spacing. With y 300 and spacing 2 the
         // step is (2 - 300) / 3 = -99, giving 201; within 3 of spacing it snaps to spacing + 2.
         int next = getY() + (getSpacing() - getY()) / 3;
         y = next;
         if(next - getSpacing() < 3) {
            y = getSpacing() + 2;
            state = 2;
            counter = 0;
         }
      } else if(getState() == 2) {
         int ticks = getCounter() + 1;
         counter = ticks;
         // Holds for as many ticks as Guard.lengthOf gives for the current message.
         if(ticks > Guard.lengthOf(getCurrent())) {
            state = 3;
            counter = 0;
         }
      } else if(getState() == 3) {
         // Moves 6 per call once the right end (y + offset) is more than 20 inside spacing +
         // height, and 2 per call while it still reaches past that.
         if(getY() + getOffset() < getSpacing() + Geometry.getHeight() - 20) {
            y = getY() - 6;
         } else {
            y = getY() - 2;
         }

         if(getY() + getOffset() < getSpacing()) {
            state = 4;
            counter = 0;
         }
      } else if(getState() == 4) {
         int ticks = getCounter() + 1;
         counter = ticks;
         // Counter climbs from 1, so the pause lasts 11 calls.
         if(ticks > 10) {
            state = 5;
            counter = 0;
         }
      } else if(getState() == 5) {
         if(Resources.size(getQueue()) > 0) {
            ChatMessage message = (ChatMessage)GameState.get(getQueue());
            ConfigAccess.truncate(getQueue(),0);
            // A message whose text matches the shown one is discarded and state stays 5, so the
            // next call tries the queue again.
            if(getCurrent() == null || !Resources.matches(Geometry.getText(message), Geometry.getText(getCurrent()))) {
               current = message;
               // offset comes from the new text's width in its own font, and y restarts at the
               // screen height for the slide in.
               offset = ConfigAccess.stringWidth(getFont(message), Geometry.getText(getCurrent()));
               counter = 0;
               state = 0;
               y = Geometry.getHeight();
            }
         } else {
            // Nothing queued: current becomes null, so draw paints nothing until the next message.
            current = null;
         }
      }

   }

   public static void draw(Painter g) {
      // Default bar: left edge at spacing, 23 above the bottom, as wide as getHeight.
      int selx = getSpacing();
      int barY = Geometry.getBottomY() - 23;
      int wid = Geometry.getHeight();
      if(Resources.isCompact()) {
         // Compact width: at 450 or more, x 130 and width height - 260 (800 gives 540); below, x
         // 80 and width height - 170.
         if(Geometry.getHeight() >= 450) {
            selx = 130;
            wid = Geometry.getHeight() - 260;
         } else {
            selx = 80;
            wid = Geometry.getHeight() - 160 - 10;
         }

         barY = Geometry.getBottomY();
         // draw writes spacing, so update's slide target follows the compact bar's left edge.
         spacing = selx + 2;
         barY -= 60;
      }

      // Paints only while a message is shown and the default resource is null or has no lookup
      // entry.
      if(getCurrent() != null && (Resources.getDefault() == null || Guard.lookup(Resources.getDefault()) == null)) {
         Guard.drawWindow(g, 0, 0, Geometry.getHeight(), Geometry.getBottomY());
         if(Resources.isCompact()) {
            Resources.drawFrame(selx, barY - 4, wid + 10, getLimit() + 8, g);
         } else {
            Constants.setColor(g, 0);
            Constants.fillRect(g, selx - 2, barY, wid + 2, getLimit());
         }

         Guard.drawWindow(g, selx, barY, wid, getLimit());
         Guard.drawText(getFont(getCurrent()), g, Geometry.getText(getCurrent()), getY(), barY + 3, 0);
      }

   }

   /**
    * Queues a message with the default font and timer unless checkDuplicate reports it as repeated
    * or merged; past 10 entries, the queue is truncated at index 0 first.
    */
   public static void addMessage(String msg) {
      if(!checkDuplicate(msg)) {
         if(Geometry.getHeight() == 128) {
            spacing = 1;
         }

         if(Resources.size(getQueue()) > 10) {
            ConfigAccess.truncate(getQueue(),0);
         }

         GameState.add(getQueue(), new ChatMessage(msg));
      }

   }

   /**
    * Same as addMessage but with a given font and timer.
    */
   public static void addStyledMessage(String msg, int timer, BitmapFont font) {
      if(!checkDuplicate(msg)) {
         if(Geometry.getHeight() == 128) {
            spacing = 1;
         }

         if(Resources.size(getQueue()) > 10) {
            ConfigAccess.truncate(getQueue(),0);
         }

         GameState.add(getQueue(), new ChatMessage(msg, font, timer));
      }

   }

   /**
    * True only while waiting with nothing queued.
    */
   public static boolean isIdle() {
      return getState() == 5 && Resources.size(getQueue()) == 0;
   }

   // Returns true when the message repeats the shown or queued one; messages sharing
   // their first 8 characters are merged by appending the differing tail.
   private static boolean isDuplicate(String msg) {
      if(getCurrent() != null && Geometry.getText(getCurrent()) != null && Resources.matches(msg, Geometry.getText(getCurrent()))) {
         return true;
      } else if(Resources.size(getQueue()) > 0 && Resources.matches(msg, Geometry.getText((ChatMessage)Resources.peek(getQueue())))) {
         return true;
      } else {
         // Merging only looks at messages of at least 8 characters.
         if(Resources.length(msg) >= 8) {
            int index;
            String suffix;
            StringBuffer buffer;
            short[] keyTable;
            int xorKey;
            // The shown message accepts merges only before scroll-out begins (state below 3).
            if(getCurrent() != null && Geometry.getText(getCurrent()) != null && getState() < 3 && Resources.length(Geometry.getText(getCurrent())) >= 8 && Resources.matches(GameState.substring(msg, 0, 8), GameState.substring(Geometry.getText(getCurrent()), 0, 8))) {
               // Walks from index 7 while both texts agree and the character is not a digit (codes
               // 48 to 57). "Score:  12" against "Score:  10" stops at 8, leaving suffix "12".
               for(index = 7; index < Resources.length(msg) && index < Resources.length(Geometry.getText(getCurrent())) && (Resources.charAt(msg, index) < 48 || Resources.charAt(msg, index) > 57) && Resources.charAt(msg, index) == Resources.charAt(Geometry.getText(getCurrent()), index); ++index) {
                  ;
               }

               suffix = GameState.substring(msg, index, Resources.length(msg));
               ChatMessage target = getCurrent();
               buffer = new StringBuffer(ConfigAccess.prepare(Geometry.getText(getCurrent())));
               keyTable = getKeys();
               xorKey = 0xd6d7;
               xorKey ^= hashOf(Geometry.getKeyE());
               // The shown text becomes its prepared form, then the string keysToString builds
               // from the key table, then the suffix.
               target.text = Constants.build(Guard.append(Guard.append(buffer, keysToString(keyTable, 0x1aa726 ^ hashOf(Constants.getKeyA()), 0x1aba40 ^ hashOf(ConfigAccess.getKeyC()), xorKey)), suffix));
               // Restarts the hold, so merged text stays up a full hold; a message still sliding
               // in stops at its current y.
               state = 2;
               counter = 0;
               return true;
            }

            // Otherwise merges into the queue's head entry in place, leaving state unchanged.
            if(Resources.size(getQueue()) > 0) {
               String queuedText = Geometry.getText((ChatMessage)Resources.peek(getQueue()));
               if(Resources.length(queuedText) >= 8 && Resources.matches(GameState.substring(msg, 0, 8), GameState.substring(queuedText, 0, 8))) {
                  for(index = 7; index < Resources.length(msg) && index < Resources.length(queuedText) && (Resources.charAt(msg, index) < 48 || Resources.charAt(msg, index) > 57) && Resources.charAt(msg, index) == Resources.charAt(queuedText, index); ++index) {
                     ;
                  }

                  suffix = GameState.substring(msg, index, Resources.length(msg));
                  buffer = new StringBuffer(ConfigAccess.prepare(queuedText));
                  keyTable = getKeys();
                  xorKey = 0x1abdc5;
                  xorKey ^= hashOf(Geometry.getKeyF());
                  ((ChatMessage)Resources.peek(getQueue())).text = Constants.build(Guard.append(Guard.append(buffer, keysToStringAlt(keyTable, 0x1ac14b ^ hashOf(Constants.getKeyB()), 0x1ab6e0 ^ hashOf(ConfigAccess.getKeyD()), xorKey)), suffix));
                  return true;
               }
            }
         }

         // False lets the caller queue the message.
         return false;
      }
   }
 public static boolean checkDuplicate(Object obj) {if(ConfigAccess.guardVal() >= 0) {return isDuplicate((String)obj);} else return false;}
 public static int getCounter() {if(Guard.guardFlag() >= 0) {return counter;} else return 0;}
 public static BitmapFont getFont(Object obj) {if(Guard.guardFlag() >= 0) {return ((ChatMessage)obj).style;} else return null;}
 public static int getState() {if(Geometry.getFlag() >= 0) {return state;} else return 0;}
 public static int getOffset() {if(Guard.guardFlag() > 0) {return offset;} else return 0;}
 /**
  * Gives current only while Resources.count() is positive.
  */
 public static ChatMessage getCurrent() {if(Resources.count() > 0) {return current;} else return null;}
 public static SyncVector getQueue() {if(Guard.guardFlag() > 0) {return queue;} else return null;}
 public static int getLimit() {if(Geometry.getFlag() >= 0) {return limit;} else return 0;}
 public static int getSpacing() {if(ConfigAccess.guardVal() > 0) {return spacing;} else return 0;}
 public static int getY() {if(Guard.guardFlag() > 0) {return y;} else return 0;}
 public static short[] getKeys() {if(ConfigAccess.guardVal() >= 0) {return keys;} else return null;}
 /**
  * Hashes through ConfigAccess only when Constants.level() is negative; otherwise 0.
  */
 public static int hashOf(Object o) {if(Constants.level() < 0) {return ConfigAccess.hash(o);} else return 0;}
 public static String keysToString(Object o,int start,int length,int key) {if(Constants.level() <= 0) {return Resources.sliceKeys((short[])o, start, length, key);} else return null;}
 public static String keysToStringAlt(Object o,int start,int length,int key) {if(Constants.level() <= 0) {return ConfigAccess.sliceKeys((short[])o, start, length, key);} else return null;}
}
