/*
 * Drives a one-line message banner across the top of the screen: addEntry queues or merges texts,
 * update advances a per-tick state machine that slides the current message in, holds it, scrolls
 * it out and pauses, and draw renders the bar at the current offset. All state lives in static
 * fields, so there is one banner per class loader; most reads go through getters that return the
 * field only while a guard check passes and a zero or null default otherwise. cinitclone sets the
 * starting values, and clears wipes them.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

public final class Board {
  private static short[] keyTable;
  
  /**
   * Left edge the slide-in settles at and the exit threshold; 2 by default, set to 1 when a
   * message is queued on a 128-pixel-wide screen.
   */
  private static int mode;
  
  /**
   * Queue of pending Message2 entries, oldest first; holds at most 11 after an add.
   */
  private static SyncVector session;
  
  private static Message2 selected;
  
  public static int delay;
  
  private static int offsetX;
  
  /**
   * Pixel width of the shown text in its own font, used to tell when its right end has left the
   * bar.
   */
  private static int cost;
  
  private static int phase;
  
  private static int phaseTicks;
  
  static {
    Static.regClass(157);
    // Runs after the class is registered, so the queue and key table exist before the first update
    // or addEntry.
    cinitclone();
  }
  
  public static void cinitclone() {
    keyTable = new short[]{1254, 1258, 2660, 2664};
    session = new SyncVector();
    phase = 5;
    mode = 2;
    delay = 15;
  }
  
  // Phases: 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 take the next queued message.
  public static void update() { 
    if (ConstantAccessors.isPlainStyle())
      delay = 20; 
    if (getPhase() == 0) {
      // Eases toward mode by a third of the gap each tick, truncating: with mode 2 and offsetX
      // 176, the step is (2 - 176) / 3 = -58, giving 118. A gap of 1 or 2 would give a step of 0,
      // so the snap below is what ends this phase.
      offsetX = getOffsetX() + (getMode() - getOffsetX()) / 3;
      if (offsetX - getMode() < 3) {
        offsetX = getMode() + 2;
        phase = 2;
        phaseTicks = 0;
      } 
    } else if (getPhase() == 2) {
      phaseTicks = getPhaseTicks() + 1;
      if (phaseTicks > StaticAccessors.getDuration(getSelected())) {
        phase = 3;
        phaseTicks = 0;
      } 
    } else if (getPhase() == 3) {
      // Scrolls 2 pixels per tick while the text's right end is still past 160 pixels from the
      // right edge, then 6 per tick; the phase ends once the whole text is left of mode.
      if (getOffsetX() + getCost() < getMode() + StringDecoder.getScreenWidth() - 160) {
        offsetX = getOffsetX() - 6;
      } else {
        offsetX = getOffsetX() - 2;
      } 
      if (getOffsetX() + getCost() < getMode()) {
        phase = 4;
        phaseTicks = 0;
      } 
    } else if (getPhase() == 4) {
      phaseTicks = getPhaseTicks() + 1;
      // The pause lasts 11 updates, since the count must exceed 10.
      if (phaseTicks > 10) {
        phase = 5;
        phaseTicks = 0;
      } 
    } else if (getPhase() == 5) {
      if (ConstantAccessors.size(getSession()) > 0) {
        Message2 r = (Message2)FieldAccessors.firstElement(getSession());
        Config.removeElementAt(getSession(), 0);
        // A popped message whose text equals the one just shown is dropped; the phase stays 5, so
        // the next update pops the following entry.
        if (getSelected() == null || !ConstantAccessors.stringEquals(StringDecoder.getText(r), StringDecoder.getText(getSelected()))) {
          selected = r;
          // selected is already r here, so this measures the new text.
          cost = Config.stringWidth(getStyle(r), StringDecoder.getText(getSelected()));
          phaseTicks = 0;
          phase = 0;
          offsetX = StringDecoder.getScreenWidth();
        } 
      } else {
        selected = null;
        if (ConstantAccessors.isPlainStyle())
          delay = 0; 
      } 
    } 
  }
  
  public static void draw(ScaledGraphics g) {
    int w = StringDecoder.getScreenWidth();
    if (getSelected() != null) {
      StaticAccessors.setClip(g, 0, 0, StringDecoder.getScreenWidth(), StringDecoder.getScreenHeight());
      if (!ConstantAccessors.isPlainStyle()) {
        // The frame starts off-screen and is wider than the screen, so only its bottom edge and
        // inner area show.
        ConstantAccessors.drawFrame(-6, -4, w + 10, ConstantAccessors.getBarHeight() + 8, g);
      } else {
        StringCrypt.setColor(g, 0);
        StringCrypt.fillRect(g, 0, 0, w, ConstantAccessors.getBarHeight());
      } 
      // Narrows the clip to the bar so text scrolling past either side is cut off.
      StaticAccessors.setClip(g, 0, 0, w, ConstantAccessors.getBarHeight() + 5);
      StaticAccessors.drawString(getStyle(getSelected()), g, StringDecoder.getText(getSelected()), getOffsetX(), 5, 0);
    } 
  }
  
  /**
   * An exact repeat of the shown or last queued text is dropped, and texts shorter than 8
   * characters are always queued. A longer text sharing its first 8 characters with the shown
   * message (while sliding in or holding) or with the last queued one is merged into that message
   * instead of being queued.
   */
  public static void addEntry(String text, int duration, BitmapFont style) {
    boolean success = false;
    if (getSelected() != null && StringDecoder.getText(getSelected()) != null && ConstantAccessors.stringEquals(text, StringDecoder.getText(getSelected()))) {
      success = true;
    } else if (ConstantAccessors.size(getSession()) > 0 && ConstantAccessors.stringEquals(text, StringDecoder.getText((Message2)ConstantAccessors.lastElement(getSession())))) {
      success = true;
    } else if (ConstantAccessors.length(text) < 8) {
      success = false;
    } else if (getSelected() != null && StringDecoder.getText(getSelected()) != null && getPhase() < 3 && ConstantAccessors.length(StringDecoder.getText(getSelected())) >= 8 && ConstantAccessors.stringEquals(FieldAccessors.substring(text, 0, 8), FieldAccessors.substring(StringDecoder.getText(getSelected()), 0, 8))) {
      // Same first eight characters as the shown message: extend it with the differing tail.
      int i;
      // Starts at index 7 and stops at the first differing character, so suffix is the rest of the
      // new text from there; for "Score: 10" after "Score: 5" the suffix is "10".
      for (i = '\007'; i < ConstantAccessors.length(text) && i < ConstantAccessors.length(StringDecoder.getText(getSelected())) && ConstantAccessors.charAt(text, i) == ConstantAccessors.charAt(StringDecoder.getText(getSelected()), i); i++);
      String suffix = FieldAccessors.substring(text, i, ConstantAccessors.length(text));
      Message2 r = getSelected();
      StringBuffer buffer = new StringBuffer(Config.valueOf(StringDecoder.getText(getSelected())));
      short[] array = getKeyTable();
      int keyHash = hashOf(StringDecoder.keySeed());
      // The shown text becomes its old value, then a string decoded from keyTable with hashed
      // seeds, then the suffix; resetting to phase 2 restarts the hold so the longer text stays
      // up.
      r.text = StringCrypt.bufferToString(StaticAccessors.append(StaticAccessors.append(buffer, decodeShortRange(array, 0x1AB6C4 ^ hashOf(Config.offsetSeed()), 0x1ABE04 ^ hashOf(Config.lengthSeed()), 0x1AAFEA ^ keyHash)), suffix));
      phase = 2;
      phaseTicks = 0;
      success = true;
    } else if (ConstantAccessors.size(getSession()) > 0) {
      String sel2 = StringDecoder.getText((Message2)ConstantAccessors.lastElement(getSession()));
      if (ConstantAccessors.length(sel2) >= 8 && ConstantAccessors.stringEquals(FieldAccessors.substring(text, 0, 8), FieldAccessors.substring(sel2, 0, 8))) {
        int i;
        for (i = '\007'; i < ConstantAccessors.length(text) && i < ConstantAccessors.length(sel2) && ConstantAccessors.charAt(text, i) == ConstantAccessors.charAt(sel2, i); i++);
        String suffix = FieldAccessors.substring(text, i, ConstantAccessors.length(text));
        StringBuffer buffer = new StringBuffer(Config.valueOf(sel2));
        short[] array = getKeyTable();
        int keyHash = hashOf(StringDecoder.keySalt());
        // The built string replaces the queued message's text; success is set, so the new text is
        // not queued separately.
        ((Message2)ConstantAccessors.lastElement(getSession())).text = StringCrypt.bufferToString(StaticAccessors.append(StaticAccessors.append(buffer, decodeShortRangeAlt(array, 0x1AAEE7 ^ hashOf(StringDecoder.offsetSalt()), 0x1AC50E ^ hashOf(StaticAccessors.lengthSalt()), 0x1AADD7 ^ keyHash)), suffix));
        success = true;
      } 
    } 
    if (!success) {
      if (StringDecoder.getScreenWidth() == 128)
        mode = 1; 
      // Drops the oldest entry when 11 are waiting, so the new one still fits.
      if (ConstantAccessors.size(getSession()) > 10)
        Config.removeElementAt(getSession(), 0);
      FieldAccessors.addElement(getSession(), new Message2(text, style, duration));
    } 
  }
  
  /**
   * Like the other getters below, returns the field while its guard value passes the check and a
   * neutral default otherwise.
   */
  public static int getPhaseTicks() {
    int ticks;
    if (StringDecoder.guardState() >= 0) {
      ticks = phaseTicks;
    } else {
      ticks = 0;
    } 
    return ticks;
  }
  
  public static BitmapFont getStyle(Object message) {
    BitmapFont font;
    if (StaticAccessors.guardCount() > 0) {
      font = ((Message2)message).style;
    } else {
      font = null;
    } 
    return font;
  }
  
  public static int getOffsetX() {
    int x;
    if (ConstantAccessors.guardLevel() > 0) {
      x = offsetX;
    } else {
      x = 0;
    } 
    return x;
  }
  
  public static int getCost() {
    int width;
    if (Config.guardFlag() > 0) {
      width = cost;
    } else {
      width = 0;
    } 
    return width;
  }
  
  public static int getPhase() {
    int current;
    if (ConstantAccessors.guardLevel() >= 0) {
      current = phase;
    } else {
      current = 0;
    } 
    return current;
  }
  
  public static String decodeShortRange(Object data, int offset, int length, int key) {
    String result;
    if (FieldAccessors.guardMark() > 0) {
      result = ConstantAccessors.decodeShorts((short[])data, offset, length, key);
    } else {
      result = null;
    } 
    return result;
  }
  
  public static int hashOf(Object value) {
    int hash;
    if (ConstantAccessors.guardLevel() >= 0) {
      hash = Config.hashCodeOf(value);
    } else {
      hash = 0;
    } 
    return hash;
  }
  
  public static short[] getKeyTable() {
    short[] table;
    if (Config.guardFlag() > 0) {
      table = keyTable;
    } else {
      table = null;
    } 
    return table;
  }
  
  public static String decodeShortRangeAlt(Object data, int offset, int length, int key) {
    String result;
    if (ConstantAccessors.guardLevel() > 0) {
      result = StringDecoder.decodeShortsAlt((short[])data, offset, length, key);
    } else {
      result = null;
    } 
    return result;
  }
  
  public static Message2 getSelected() {
    Message2 message;
    if (ConstantAccessors.guardLevel() >= 0) {
      message = selected;
    } else {
      message = null;
    } 
    return message;
  }
  
  public static SyncVector getSession() {
    SyncVector queue;
    if (Config.guardFlag() >= 0) {
      queue = session;
    } else {
      queue = null;
    } 
    return queue;
  }
  
  public static int getMode() {
    int value;
    if (StaticAccessors.guardCount() > 0) {
      value = mode;
    } else {
      value = 0;
    } 
    return value;
  }
  
  /**
   * Zeroes or nulls every static field; cinitclone recreates the queue and key table and restores
   * phase 5, mode 2 and delay 15.
   */
  public static void clears() {
    delay = 0;
    session = null;
    selected = null;
    phase = 0;
    phaseTicks = 0;
    offsetX = 0;
    cost = 0;
    mode = 0;
    keyTable = null;
  }
}
