/*
 * Runs a one-line message banner across the top of the screen as a static state machine. process
 * queues incoming messages or merges them into the shown or last queued one; update moves the
 * shown message through slide-in, hold, scroll-out and pause phases one tick per call; draw paints
 * the bar and the text at the current offset. All state lives in static fields shared by these
 * methods, set by cinitclone from the static initializer and wiped by clears, after which
 * cinitclone must run again before the queue is used. Each get accessor returns its field only
 * when a guard value passes, otherwise zero or null.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class StateMachine {

   public static int delay;
   /**
    * Pending messages, oldest first: update takes from index 0, while process merges into or
    * appends at the end, keeping at most 11 entries.
    */
   private static ItemList queue;
   private static ChatMessage current;
   /**
    * Phase of the current message: 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 fetch the next
    * one.
    */
   private static int step;
   private static int count;
   /**
    * X of the text's left edge; offset + extra is its right edge, with extra the text width
    * measured in step 5.
    */
   private static int offset;
   private static int extra;
   /**
    * Resting x of the text, 2 at start and 1 once a message is queued on a 128-pixel-wide screen.
    */
   private static int flag;
   private static short[] keys;


   public static void cinitclone() {
      keys = new short[]{(short)1254, (short)1258, (short)2660, (short)2664};
      queue = new ItemList();
      step = 5;
      flag = 2;
      delay = 15;
   }

   public static void update() {
      if(StringTable.isEnabled()) {
         delay = 20;
      }

      if(getStep() == 0) {
         // Moves a third of the remaining distance per tick, truncating toward zero; from 240 with
         // flag 2 the offsets run 161, 108, 73 and so on.
         offset = getOffset() + (getFlag() - getOffset()) / 3;
         if(offset - getFlag() < 3) {
            // Snaps once within 3 pixels, since the third-steps shrink to 1 and would take extra
            // ticks to close the gap.
            offset = getFlag() + 2;
            step = 2;
            count = 0;
         }
      } else if(getStep() == 2) {
         count = getCount() + 1;
         // Count reaches duration + 1 before leaving, so the hold lasts one tick longer than the
         // duration.
         if(count > Buffers.getDuration(getCurrent())) {
            step = 3;
            count = 0;
         }
      } else if(getStep() == 3) {
         // Scrolls 2 pixels per tick while the right edge is still beyond screen width minus 160
         // past flag, then 6 to clear the rest quickly.
         if(getOffset() + getExtra() < getFlag() + Clock.getScreenWidth() - 160) {
            offset = getOffset() - 6;
         } else {
            offset = getOffset() - 2;
         }

         // Only once the right edge passes the resting x is the text fully gone.
         if(getOffset() + getExtra() < getFlag()) {
            step = 4;
            count = 0;
         }
      } else if(getStep() == 4) {
         count = getCount() + 1;
         // Pauses 11 ticks with nothing moving before the next message is fetched.
         if(count > 10) {
            step = 5;
            count = 0;
         }
      } else if(getStep() == 5) {
         if(StringTable.vectorSize(getQueue()) > 0) {
            ChatMessage s = (ChatMessage)Clock2.firstElement(getQueue());
            Platform.removeElementAt(getQueue(), 0);
            // A dequeued message with the same text as the one just shown is dropped, and step
            // stays 5 so the next tick tries the following entry.
            if(getCurrent() == null || !StringTable.stringEquals(Clock.getText(s), Clock.getText(getCurrent()))) {
               current = s;
               extra = Platform.stringWidth(getFontOf(s), Clock.getText(getCurrent()));
               count = 0;
               step = 0;
               // Starts off the right edge of the screen so step 0 slides it in.
               offset = Clock.getScreenWidth();
            }
         } else {
            current = null;
            if(StringTable.isEnabled()) {
               delay = 0;
            }
         }
      }

   }

   public static void draw(ScaledGraphics g) {
      int width = Clock.getScreenWidth();
      if(getCurrent() != null) {
         Buffers.setClip(g, 0, 0, Clock.getScreenWidth(), Clock.getScreenHeight());
         if(!StringTable.isEnabled()) {
            StringTable.drawFrame(-6, -4, width + 10, StringTable.getBarHeight() + 8, g);
         } else {
            SafeAccessors.setColor(g, 0);
            SafeAccessors.fillRect(g, 0, 0, width, StringTable.getBarHeight());
         }

         // Narrows the clip to the bar so text scrolling past the edges is cut off.
         Buffers.setClip(g, 0, 0, width, StringTable.getBarHeight() + 5);
         Buffers.drawString(getFontOf(getCurrent()), g, Clock.getText(getCurrent()), getOffset(), 5, 0);
      }

   }

   /**
    * Merges a new message into the shown or last queued one, or appends it as a new entry, so
    * rapid updates to one line don't pile up in the queue.
    */
   public static void process(String message, int horizonal, Font bmpFont) {
      boolean append = false;
      int n;
      String s1;
      StringBuffer sb;
      short[] keyTable;
      int keyIndex;
      // Exact repeats of the shown or last queued text are dropped without queuing.
      if(getCurrent() != null && Clock.getText(getCurrent()) != null && StringTable.stringEquals(message, Clock.getText(getCurrent()))) {
         append = true;
      } else if(StringTable.vectorSize(getQueue()) > 0 && StringTable.stringEquals(message, Clock.getText((ChatMessage)StringTable.lastElement(getQueue())))) {
         append = true;
      } else if(StringTable.length(message) >= 8) {
         // a message sharing the first 8 characters extends the shown or last queued one
         if(getCurrent() != null && Clock.getText(getCurrent()) != null && getStep() < 3 && StringTable.length(Clock.getText(getCurrent())) >= 8 && StringTable.stringEquals(Clock2.substring(message, 0, 8), Clock2.substring(Clock.getText(getCurrent()), 0, 8))) {
            // Starts at index 7, already known equal, and stops at the first differing char; for
            // shown "Score: 10" and new "Score: 15", n ends at 8 and s1 is "5".
            n = 7;

            while(n < StringTable.length(message) && n < StringTable.length(Clock.getText(getCurrent())) && StringTable.charAt(message, n) == StringTable.charAt(Clock.getText(getCurrent()), n)) {
               ++n;
            }

            s1 = Clock2.substring(message, n, StringTable.length(message));
            ChatMessage target = getCurrent();
            StringBuffer newText = new StringBuffer(Platform.valueOf(Clock.getText(getCurrent())));
            keyTable = getKeys();
            keyIndex = sizeOf(Clock.sliceKeySeed());
            // The shown text gets a decoded string from the key table, then the new suffix.
            target.text = SafeAccessors.asString(Buffers.append(Buffers.append(newText, decodeSlice(keyTable, 0x1ab6c4 ^ sizeOf(Platform.sliceOffsetSeed()), 0x1abe04 ^ sizeOf(Platform.sliceCountSeed()), 0x1aafea ^ keyIndex)), s1));
            // Going back to step 2 with count 0 restarts the hold, so the longer text stays on
            // screen for a full duration; a text still sliding in (step 0) keeps sliding.
            if(getStep() != 0) step = 2;
            count = 0;
            append = true;
         } else if(StringTable.vectorSize(getQueue()) > 0) {
            s1 = Clock.getText((ChatMessage)StringTable.lastElement(getQueue()));
            if(StringTable.length(s1) >= 8 && StringTable.stringEquals(Clock2.substring(message, 0, 8), Clock2.substring(s1, 0, 8))) {
               // Same prefix scan as above, against the last queued text; the queued entry has no
               // phase, so step and count stay unchanged.
               for(n = 7; n < StringTable.length(message) && n < StringTable.length(s1) && StringTable.charAt(message, n) == StringTable.charAt(s1, n); ++n) {
                  ;
               }

               String rest = Clock2.substring(message, n, StringTable.length(message));
               sb = new StringBuffer(Platform.valueOf(s1));
               keyTable = getKeys();
               keyIndex = sizeOf(Clock.chunkKeySeed());
               ((ChatMessage)StringTable.lastElement(getQueue())).text = SafeAccessors.asString(Buffers.append(Buffers.append(sb, decodeChunk(keyTable, 0x1aaee7 ^ sizeOf(Clock.chunkOffsetSeed()), 0x1ac50e ^ sizeOf(Buffers.chunkCountSeed()), 0x1aadd7 ^ keyIndex)), rest));
               append = true;
            }
         }
      }

      if(!append) {
         if(Clock.getScreenWidth() == 128) {
            flag = 1;
         }

         // Drops the oldest entry when there are 11, so adding leaves at most 11.
         if(StringTable.vectorSize(getQueue()) > 10) {
            Platform.removeElementAt(getQueue(), 0);
         }

         Clock2.addElement(getQueue(), new ChatMessage(message, bmpFont, horizonal));
      }

   }

   public static Font getFontOf(Object object) {
      return Buffers.guardValue() > 0?((ChatMessage)object).style:null;
   }

   /**
    * Yields the hash of the object, which the decode calls XOR with constants to form their
    * arguments.
    */
   public static int sizeOf(Object object) {
      return StringTable.guardValue() >= 0?Platform.hashOf(object):0;
   }

   public static String decodeSlice(Object object, int i, int count, int keyIndex) {
      return Clock2.guardValue() > 0?StringTable.decode((short[])object, i, count, keyIndex):null;
   }

   public static String decodeChunk(Object object, int i, int count, int keyIndex) {
      return StringTable.guardValue() > 0?Clock.decode((short[])object, i, count, keyIndex):null;
   }

   public static ChatMessage getCurrent() {
      return StringTable.guardValue() >= 0?current:null;
   }

   public static ItemList getQueue() {
      return Platform.guardValue() >= 0?queue:null;
   }

   public static int getStep() {
      return StringTable.guardValue() >= 0?step:0;
   }

   public static int getCount() {
      return Clock.guardValue() >= 0?count:0;
   }

   public static int getFlag() {
      return Buffers.guardValue() > 0?flag:0;
   }

   public static int getOffset() {
      return StringTable.guardValue() > 0?offset:0;
   }

   public static int getExtra() {
      return Platform.guardValue() > 0?extra:0;
   }

   public static short[] getKeys() {
      return Platform.guardValue() > 0?keys:null;
   }

   /**
    * Leaves queue and keys null, so update or process would fail until cinitclone runs again.
    */
   public static void clears() {
      delay = 0;
      queue = null;
      current = null;
      step = 0;
      count = 0;
      offset = 0;
      extra = 0;
      flag = 0;
      keys = null;
   }

   static {
      // Registers the class before cinitclone fills the fields.
      Static.regClass(157);
      cinitclone();
   }
}
