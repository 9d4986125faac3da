/*
 * Runs a one-line message ticker kept entirely in static fields. onInput either merges incoming
 * text into the shown or queued message or appends a new Message2 to store. tick, called once per
 * frame, moves the current entry through sliding in, holding, scrolling out and pausing, then
 * pulls the next queued entry. render draws that entry at position. cinitclone must run before
 * tick or onInput, since they read store, keyChars and flag.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class MiniGame {

    /**
     * Set to 20 on every tick while StringConstants.isReady() holds, and to 0 once the queue runs
     * dry under the same condition.
     */
    public static int timer;
    private static ItemList store;
    private static Message2 currentEntry;
    /**
     * Ticker phase: 0, 2, 3, 4 or 5, as listed on tick.
     */
    private static int state;
    private static int counter;
    private static int position;
    /**
     * Added to position as the right end of the current text. It is computed in state 5 from the
     * entry's font and text.
     */
    private static int value;
    /**
     * Left edge that text slides in to and scrolls past. It becomes 1 when a message is queued
     * while the width is 128.
     */
    private static int flag;
    private static short[] keyChars;

    static {
        Static.regClass(157);
        cinitclone();
    }

    public static void cinitclone() {
        // Source for the joining piece inserted when onInput merges two texts.
        keyChars = new short[] {1254, 1258, 2660, 2664};
        store = new ItemList();
        // Starting in state 5 makes the first tick take the head of the queue.
        state = 5;
        flag = 2;
        timer = 15;
    }

    // Advances the ticker: slide in (0), hold (2), scroll out (3), pause (4), take the next queued message (5).
    public static void tick() {
        if (StringConstants.isReady()) {
            timer = 20;
        }
        if (getState() == 0) {
            // Each tick closes a third of the gap to flag. With flag 2 and position 176, the next
            // position is 176 + (-174)/3 = 118, then 80.
            int candidate = getPosition() + (getFlag() - getPosition()) / 3;
            position = candidate;
            // Once the gap is under 3, integer division would stop the movement, so the code snaps
            // to flag+2 and starts the hold. From 5, the candidate is 4, and 4-2 < 3.
            if (candidate - getFlag() < 3) {
                position = getFlag() + 2;
                state = 2;
                counter = 0;
            }
        } else {
            if (getState() == 2) {
                int next = getCounter() + 1;
                counter = next;
                // The hold lasts until counter exceeds the entry's own limit, so it restarts from
                // 0 whenever onInput merges text.
                if (next > StateAccess.getLimit(getCurrentEntry())) {
                    state = 3;
                    counter = 0;
                }
            } else {
                if (getState() == 3) {
                    // Moves 2 per tick while the text's right end lies beyond width-160 past flag,
                    // and 6 per tick after that.
                    if (getPosition() + getValue() < getFlag() + AppConstants.getWidth() - 160) {
                        position = getPosition() - 6;
                    } else {
                        position = getPosition() - 2;
                    }
                    // Moves to the pause only once the whole text is left of flag.
                    if (getPosition() + getValue() < getFlag()) {
                        state = 4;
                        counter = 0;
                    }
                } else {
                    if (getState() == 4) {
                        int next = getCounter() + 1;
                        counter = next;
                        // The pause lasts 11 ticks, because counter must exceed 10.
                        if (next > 10) {
                            state = 5;
                            counter = 0;
                        }
                    } else {
                        if (getState() == 5) {
                            if (StringConstants.size(getStore()) > 0) {
                                Message2 next = (Message2) Game.getAt(getStore());
                                ListUtil.removeAt(getStore(), 0);
                                // A head entry whose text equals the current one is dropped
                                // without being shown. State stays 5, so the next tick tries the
                                // following entry.
                                if (getCurrentEntry() == null ||
                                        !StringConstants.equalsStr(AppConstants.getText(next), AppConstants.getText(getCurrentEntry()))) {
                                    currentEntry = next;
                                    value = ListUtil.indexOf(getFont(next), AppConstants.getText(getCurrentEntry()));
                                    counter = 0;
                                    state = 0;
                                    // New entries start at the right screen edge and slide left in
                                    // state 0.
                                    position = AppConstants.getWidth();
                                }
                            } else {
                                // With an empty queue, render draws nothing until something is
                                // queued.
                                currentEntry = null;
                                if (StringConstants.isReady()) {
                                    timer = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static void render(ScaledGraphics g) {
        int rowW = AppConstants.getWidth();
        // Draws nothing between messages. The bar background depends on isReady, and the text sits
        // at y 5.
        if (getCurrentEntry() != null) {
            StateAccess.drawPanel(g, 0, 0, AppConstants.getWidth(), AppConstants.getHeight());
            if (!StringConstants.isReady()) {
                StringConstants.drawBar(-6, -4, rowW + 10, StringConstants.getBarHeight() + 8, g);
            } else {
                StringPool.setMode(g, 0);
                StringPool.fillBack(g, 0, 0, rowW, StringConstants.getBarHeight());
            }
            StateAccess.drawPanel(g, 0, 0, rowW, StringConstants.getBarHeight() + 5);
            StateAccess.drawItem(getFont(getCurrentEntry()), g, AppConstants.getText(getCurrentEntry()), getPosition(), 5, 0);
        }
    }

    // A text equal to the shown or queued message, or continuing it (same first 8 chars), is not queued again.
    public static void onInput(String text, int firstCode, BitmapFont font) {
        int skip = 7;
        int handled = 0;
        if (getCurrentEntry() != null && AppConstants.getText(getCurrentEntry()) != null && StringConstants.equalsStr(text, AppConstants.getText(getCurrentEntry()))) {
            handled = 1;
        } else if (StringConstants.size(getStore()) > 0 && StringConstants.equalsStr(text, AppConstants.getText((Message2) StringConstants.get(getStore())))) {
            handled = 1;
        } else {
            if (StringConstants.length(text) >= 8) {
                // Merging into the shown text is allowed only in states 0 and 2, before it starts
                // scrolling out.
                if (getCurrentEntry() != null && AppConstants.getText(getCurrentEntry()) != null && getState() < 3 && StringConstants.length(AppConstants.getText(getCurrentEntry())) >= 8 && StringConstants.equalsStr(Game.substring(text, 0, 8), Game.substring(AppConstants.getText(getCurrentEntry()), 0, 8))) {
                    // Scanning resumes at index 7 and stops at the first differing char or the end
                    // of either text. For "Player1: hi" and "Player1: hi there" it stops at 11,
                    // leaving " there".
                    int index = 7;
                    while (index < StringConstants.length(text) && index < StringConstants.length(AppConstants.getText(getCurrentEntry())) && StringConstants.charAt(text, index) == StringConstants.charAt(AppConstants.getText(getCurrentEntry()), index)) {
                        index++;
                    }
                    String remainder = Game.substring(text, index, StringConstants.length(text));
                    Message2 next = getCurrentEntry();
                    int keyLen = getLength(AppConstants.getDefaultText());
                    next.text = StringPool.wrap(StateAccess.append(StateAccess.append(new StringBuffer(ListUtil.toChars(AppConstants.getText(getCurrentEntry())))
                            , substringOf(getKeyChars(), 0x1ab6c4 ^ getLength(ListUtil.getKeyB2()),
                            0x1abe04 ^ getLength(ListUtil.getKeyA2()), 0x1aafea ^ keyLen)),
                            remainder));
                    // Any slide-in is cut short: the merged text holds where it is, with a fresh
                    // counter.
                    state = 2;
                    counter = 0;
                    handled = 1;
                } else {
                    if (StringConstants.size(getStore()) > 0) {
                        String stored = AppConstants.getText((Message2) StringConstants.get(getStore()));
                        // Only the entry returned by StringConstants.get is compared. Texts
                        // shorter than 8 or with other first 8 chars fall through and are queued.
                        if (StringConstants.length(stored) >= 8 && StringConstants.equalsStr(Game.substring(text, 0, 8), Game.substring(stored, 0, 8))) {
                            while (skip < StringConstants.length(text) && skip < StringConstants.length(stored) && StringConstants.charAt(text, skip) == StringConstants.charAt(stored, skip)) {
                                skip++;
                            }
                            String remainder = Game.substring(text, skip, StringConstants.length(text));
                            StringBuffer buf = new StringBuffer(ListUtil.toChars(stored));
                            int keyLen = getLength(AppConstants.getDefaultText2());
                            StringBuffer appended = StateAccess.append(buf, substringChars(getKeyChars()
                                    , 0x1aaee7 ^ getLength(AppConstants.getKeyA()), 0x1ac50e ^ getLength(StateAccess.getTwo())
                                    , 0x1aadd7 ^ keyLen));
                            // The result is built on a new buffer from the stored text and
                            // written back into the queued entry.
                            ((Message2) StringConstants.get(getStore())).text = StringPool.wrap(StateAccess.append(appended, remainder));
                            handled = 1;
                        }
                    }
                }
            }
            // Reached when the text matched nothing, including texts shorter than 8 chars.
            if (handled == 0) {
                if (AppConstants.getWidth() == 128) {
                    flag = 1;
                }
                // Dropping the head before adding caps the queue at 11 entries. With 11 queued,
                // one is removed and the new one makes 11 again.
                if (StringConstants.size(getStore()) > 10) {
                    ListUtil.removeAt(getStore(), 0);
                }
                Game.put(getStore(), new Message2(text, font, firstCode));
            }
        }
    }

    /**
     * Like the other getters below, it returns the field only when its guard call passes,
     * otherwise 0 or null. tick and onInput read state only through these getters.
     */
    public static int getCounter() {
        int value;
        if (AppConstants.isAvailable() >= 0) {
            value = counter;
        } else {
            value = 0;
        }
        return value;
    }

    public static BitmapFont getFont(Object item) {
        BitmapFont value;
        if (StateAccess.getDepth() > 0) {
            value = ((Message2) item).style;
        } else {
            value = null;
        }
        return value;
    }

    public static int getPosition() {
        int value;
        if (StringConstants.isValid() > 0) {
            value = position;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getValue() {
        int value;
        if (ListUtil.hasItems() > 0) {
            value = MiniGame.value;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getState() {
        int value;
        if (StringConstants.isValid() >= 0) {
            value = state;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Builds a string from a short array with start, length and key, via StringConstants.substr,
     * when Game.isLoaded() is positive.
     */
    public static String substringOf(Object source, int start, int length, int key) {
        String value;
        if (Game.isLoaded() > 0) {
            value = StringConstants.substr((short[]) source, start, length, key);
        } else {
            value = null;
        }
        return value;
    }

    public static int getLength(Object array) {
        int value;
        if (StringConstants.isValid() >= 0) {
            value = ListUtil.lengthOf(array);
        } else {
            value = 0;
        }
        return value;
    }

    public static short[] getKeyChars() {
        short[] value;
        if (ListUtil.hasItems() > 0) {
            value = keyChars;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Same contract as substringOf, but goes through AppConstants.substringChars behind a
     * different guard.
     */
    public static String substringChars(Object source, int start, int length, int key) {
        String value;
        if (StringConstants.isValid() > 0) {
            value = AppConstants.substringChars((short[]) source, start, length, key);
        } else {
            value = null;
        }
        return value;
    }

    public static Message2 getCurrentEntry() {
        Message2 value;
        if (StringConstants.isValid() >= 0) {
            value = currentEntry;
        } else {
            value = null;
        }
        return value;
    }

    public static ItemList getStore() {
        ItemList value;
        if (ListUtil.hasItems() >= 0) {
            value = store;
        } else {
            value = null;
        }
        return value;
    }

    public static int getFlag() {
        int value;
        if (StateAccess.getDepth() > 0) {
            value = flag;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Nulls store and keyChars along with the counters. cinitclone sets the starting values again.
     */
    public static void clears() {
        timer = 0;
        store = null;
        currentEntry = null;
        state = 0;
        counter = 0;
        position = 0;
        value = 0;
        flag = 0;
        keyChars = null;
    }
}
