/*
 * Runs a one-line notice ticker. show queues messages in a capped list; update, called once per
 * frame, drives a state machine that slides the current message in from the right, parks it,
 * scrolls it out to the left and waits before taking the next; render then draws the strip and
 * text. All state is static and shared by these calls, and render in compact layout rewrites
 * level, which update uses as the parking spot. Before queuing, a text equal to the current or a
 * queued one is dropped, and one sharing its first eight characters is appended onto that text
 * instead.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class Notice2 {

    /** Lifecycle phase: scrolling in, pausing, scrolling out, then idle. */
    private static int state;

    /** FIFO of {@link Message2} entries waiting to be displayed. */
    private static ItemList store;

    /** Message which is currently being shown/scrolled, or null if idle. */
    private static Message2 current;

    /** Frame counter for the pausing and waiting phases. */
    private static int counter;

    /** Current horizontal scroll position of the message text. */
    private static int position;

    /** Pixel width the current message wants to occupy (drives its exit). */
    private static int amount;

    /** Left edge of the notice strip; the message scrolls to and parks here. */
    private static int level;

    /** Height of the notice strip in pixels. */
    private static int maxValue;

    /** Encoded string data. */
    private static short[] keyTable;

    static {
        Static.regClass(20);
        cinitclone();
    }

    /**
     * Starting values: state 5 is the idle phase, so the first update can take a queued message;
     * level 2 is the parking edge and maxValue 20 the strip height.
     */
    public static void cinitclone() {
        keyTable = new short[]{2788, 2792, 842, 838};
        store = new ItemList();
        state = 5;
        level = 2;
        maxValue = 20;
    }

    /** Advances the notice animation by one frame based on the current state. */
    public static void update() {
        // Slides a third of the remaining distance each frame; with level 2 and position 240, next
        // is 240 + (-238 / 3) = 161, and the step shrinks as the text nears level.
        if (getState() == 0) {
            int next = getPosition() + (getLevel() - getPosition()) / 3;
            position = next;
            // Integer division stalls short of level, so once within 3 pixels the text snaps to
            // level + 2 and the pause begins.
            if (next - getLevel() < 3)
            {
                position = getLevel() + 2;
                state = 2;
                counter = 0;
            }
        } else if (getState() == 2) {
            // The pause ends once the frame count exceeds the limit StateAccess.maxLengthOf gives
            // for the current message.
            int ticks = getCounter() + 1;
            counter = ticks;
            if (ticks > StateAccess.maxLengthOf(getCurrent()))
            {
                state = 3;
                counter = 0;
            }
        } else if (getState() == 3) {
            // While the text's right end, position + amount, still lies past the strip's right
            // side minus 20 it creeps 2 pixels per frame, so long texts can be read; after that it
            // moves 6 pixels per frame.
            if (getPosition() + getAmount() < getLevel() + AppConstants.screenWidth() - 20)
            {
                position = getPosition() - 6;
            } else
            {
                position = getPosition() - 2;
            }
            // Scrolling out ends only when the whole text has passed the left edge.
            if (getPosition() + getAmount() < getLevel())
            {
                state = 4;
                counter = 0;
            }
        } else if (getState() == 4) {
            int ticks = getCounter() + 1;
            counter = ticks;
            // Waits 11 frames with an empty strip before the next message.
            if (ticks > 10)
            {
                state = 5;
                counter = 0;
            }
        } else if (getState() == 5) {
            if (StringConstants.sizeOf(getStore()) > 0)
            {
                // The head entry is removed even if it is then dropped; state stays 5, so the next
                // frame tries the following entry.
                Message2 message = (Message2)Game.itemAt(getStore());
                ListUtil.removeAt(getStore(), 0);
                if (getCurrent() == null || !StringConstants.sameText(AppConstants.textOf(message), AppConstants.textOf(getCurrent())))
                {
                    current = message;
                    // amount is measured with the new message's own font and text, and drives the
                    // speed switch and exit test of state 3.
                    amount = ListUtil.measureWidth(fontOf(message), AppConstants.textOf(getCurrent()));
                    counter = 0;
                    state = 0;
                    // Starts at the screen width, just off the right edge.
                    position = AppConstants.screenWidth();
                }
            } else
            {
                // With nothing queued, current becomes null and render draws nothing.
                current = null;
            }
        }
    }

    /** Draws the scrolling notice (background strip + current message text). */
    public static void render(ScaledGraphics graphics) {
        // Default layout: strip from level across the full width, 23 pixels above the bottom.
        int i = getLevel();
        int k = AppConstants.screenHeight() - 23;
        int l = AppConstants.screenWidth();
        // Compact layout narrows the strip; at width 480 it starts at 130 with width 220, and
        // below width 450 it starts at 80 with width minus 170, in both cases 60 pixels above the
        // bottom.
        if (StringConstants.isCompact()) {
            if (AppConstants.screenWidth() >= 450)
            {
                i = 130;
                l = AppConstants.screenWidth() - 260;
            } else
            {
                i = 80;
                l = AppConstants.screenWidth() - 160 - 10;
            }
            k = AppConstants.screenHeight();
            // Moves the parking edge two pixels inside the strip, which update reads on later
            // frames.
            level = i + 2;
            k -= 60;
        }
        // Draws only while a message is active and lastSaved is null or StateAccess.lookup finds
        // nothing for it.
        if (getCurrent() != null && (StringConstants.lastSaved() == null || StateAccess.lookup(StringConstants.lastSaved()) == null)) {
            StateAccess.fillBox(graphics, 0, 0, AppConstants.screenWidth(), AppConstants.screenHeight());
            if (StringConstants.isCompact())
                StringConstants.drawPanel(i, k - 4, l + 10, getMaxValue() + 8, graphics);
            else {
                StringPool.setColor(graphics, 0);
                StringPool.fillShade(graphics, i - 2, k, l + 2, getMaxValue());
            }
            // The strip box is drawn after the panel or shade, and the text last so it sits on
            // top, 3 pixels below the strip top.
            StateAccess.fillBox(graphics, i, k, l, getMaxValue());
            StateAccess.drawMessage(fontOf(getCurrent()), graphics, AppConstants.textOf(getCurrent()), getPosition(), k + 3, 0);
        }
    }

    /** Queues a plain notice with the default duration and style. */
    public static void show(String s) {
        // A message merged into or equal to an existing one is not queued.
        if (checkEntry(s))
            return;
        if (AppConstants.screenWidth() == 128)
            level = 1;
        // At 11 entries the oldest is dropped before pushing, so the list never holds more than
        // 11.
        if (StringConstants.sizeOf(getStore()) > 10)
            ListUtil.removeAt(getStore(), 0);
        Game.push(getStore(), new Message2(s));
    }

    /** Queues a notice with an explicit custom style and display duration. */
    public static void show(String s, int i, BitmapFont font) {
        if (checkEntry(s))
            return;
        if (AppConstants.screenWidth() == 128)
            level = 1;
        if (StringConstants.sizeOf(getStore()) > 10)
            ListUtil.removeAt(getStore(), 0);
        Game.push(getStore(), new Message2(s, font, i));
    }

    /** Returns true once the notice queue has been fully drained and idle. */
    public static boolean isFinished() {
        boolean result;
        // Both conditions are needed: state 5 with entries still queued means update has yet to
        // take them.
        if (getState() == 5 && StringConstants.sizeOf(getStore()) == 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Tries to "merge" a new message into the current or a queued one. If the
     * new text shares a long common prefix with an active message, only the
     * differing suffix is applied (and the merged text re-scrolled) instead of
     * showing a duplicate. Returns true if the message was consumed/merged.
     */
    private static boolean matchesEntry(String text) {
        // Seven is the first index compared, so the scan can only start inside the shared
        // eight-character prefix.
        int start = 7;
        boolean result;
        if (getCurrent() != null && AppConstants.textOf(getCurrent()) != null && StringConstants.sameText(text, AppConstants.textOf(getCurrent()))) {
            result = true;
        } else if (StringConstants.sizeOf(getStore()) > 0 && StringConstants.sameText(text, AppConstants.textOf((Message2) StringConstants.entryAt(getStore())))) {
            result = true;
        } else if (StringConstants.length(text) < 8) {
            result = false;
        } else if (getCurrent() != null && AppConstants.textOf(getCurrent()) != null && getState() < 3 && StringConstants.length(AppConstants.textOf(getCurrent())) >= 8 && StringConstants.sameText(Game.substring(text, 0, 8), Game.substring(AppConstants.textOf(getCurrent()),
            0, 8))) {
            // Merges into the current message only before it starts scrolling out (state below 3)
            // and only if both texts share their first 8 characters.
            int i;
            // Advances while characters match and are not digits; for "Score up 10" and "Score up
            // 25" it stops at index 9 on the digit, leaving "25" as the suffix.
            for (i = 7; i < StringConstants.length(text) && i < StringConstants.length(AppConstants.textOf(getCurrent())) && (StringConstants.charAt(text, i) < '0' || StringConstants.charAt(text, i) > '9') && StringConstants.charAt(text, i) == StringConstants.charAt(AppConstants.textOf(getCurrent()), i); i++)
                ;
            String s = Game.substring(text, i, StringConstants.length(text));
            Message2 message = getCurrent();
            StringBuffer buffer = new StringBuffer(ListUtil.asString(AppConstants.textOf(getCurrent())));
            short[] keys = getKeys();
            int l = hashOf(AppConstants.keyBytes());
            // The new text is the old text, then a string decoded from keyTable, then the
            // differing suffix.
            message.text = StringPool.fromBuffer(StateAccess.appendText(StateAccess.appendText(buffer, decodeConst(keys, 0x1aa726 ^ hashOf(StringPool.saltA()), 0x1aba40 ^ hashOf(ListUtil.saltB()), 0xd6d7 ^ l)), s));
            // Restarts the pause so the grown text stays parked for a full pause again.
            state = 2;
            counter = 0;
            result = true;
        } else {
            // Same prefix merge against the entry given by entryAt, without touching the animation
            // state.
            if (StringConstants.sizeOf(getStore()) > 0) {
                String s1 = AppConstants.textOf((Message2) StringConstants.entryAt(getStore()));
                if (StringConstants.length(s1) >= 8 && StringConstants.sameText(Game.substring(text, 0, 8), Game.substring(s1, 0, 8)))
                {
                    int j = start;
                    for (; j < StringConstants.length(text) && j < StringConstants.length(s1) && (StringConstants.charAt(text, j) < '0' || StringConstants.charAt(text, j) > '9') && StringConstants.charAt(text, j) == StringConstants.charAt(s1, j); j++)
                        ;
                    String s3 = Game.substring(text, j, StringConstants.length(text));
                    StringBuffer stringbuffer = new StringBuffer(ListUtil.asString(s1));
                    short[] keys = getKeys();
                    int i1 = hashOf(AppConstants.altKeyBytes());
                    // The combined text is stored back into the queued message's text.
                    ((Message2) StringConstants.entryAt(getStore())).text = StringPool.fromBuffer(StateAccess.appendText(StateAccess.appendText(stringbuffer, decodeList(keys, 0x1ac14b ^ hashOf(StringPool.saltC()), 0x1ab6e0 ^ hashOf(ListUtil.saltD()), 0x1abdc5 ^ i1)), s3));
                    return true;
                }
            }
            result = false;
        }
        return result;
    }

    /**
     * Each getter below returns its field only when a guard value from another class passes a sign
     * test, otherwise 0 or null; the thresholds differ between getters (some need above zero,
     * others zero or more).
     */
    public static int getMaxValue() {
        int result;
        if (AppConstants.guardValue() >= 0) {
            result = maxValue;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Passes keyTable and three computed integers to ListUtil.decodeRange, only when stringGuard
     * is zero or less.
     */
    public static String decodeList(Object data, int i0, int i1, int i2) {
        String result;
        if (StringPool.stringGuard() <= 0) {
            result = ListUtil.decodeRange((short[]) data, i0, i1, i2);
        } else {
            result = null;
        }
        return result;
    }

    public static int getCounter() {
        int result;
        if (StateAccess.stateGuard() >= 0) {
            result = counter;
        } else {
            result = 0;
        }
        return result;
    }

    public static BitmapFont fontOf(Object message) {
        BitmapFont result;
        if (StateAccess.stateGuard() >= 0) {
            result = ((Message2) message).style;
        } else {
            result = null;
        }
        return result;
    }

    public static int getState() {
        int result;
        if (AppConstants.guardValue() >= 0) {
            result = state;
        } else {
            result = 0;
        }
        return result;
    }

    public static int getAmount() {
        int result;
        if (StateAccess.stateGuard() > 0) {
            result = amount;
        } else {
            result = 0;
        }
        return result;
    }

    public static int getLevel() {
        int result;
        if (ListUtil.listGuard() > 0) {
            result = level;
        } else {
            result = 0;
        }
        return result;
    }

    public static boolean checkEntry(Object text) {
        boolean result;
        if (ListUtil.listGuard() >= 0) {
            result = matchesEntry((String) text);
        } else {
            result = false;
        }
        return result;
    }

    public static Message2 getCurrent() {
        Message2 result;
        if (StringConstants.messageCount() > 0) {
            result = current;
        } else {
            result = null;
        }
        return result;
    }

    public static ItemList getStore() {
        ItemList result;
        if (StateAccess.stateGuard() > 0) {
            result = store;
        } else {
            result = null;
        }
        return result;
    }

    public static short[] getKeys() {
        short[] result;
        if (ListUtil.listGuard() >= 0) {
            result = keyTable;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Yields ListUtil.hash only when stringGuard is negative, otherwise 0, which then leaves the
     * XOR constants in the decode arguments unchanged.
     */
    public static int hashOf(Object value) {
        int result;
        if (StringPool.stringGuard() < 0) {
            result = ListUtil.hash(value);
        } else {
            result = 0;
        }
        return result;
    }

    public static int getPosition() {
        int result;
        if (StateAccess.stateGuard() > 0) {
            result = position;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Same as decodeList but through StringConstants.decodeRange.
     */
    public static String decodeConst(Object data, int i0, int i1, int i2) {
        String result;
        if (StringPool.stringGuard() <= 0) {
            result = StringConstants.decodeRange((short[]) data, i0, i1, i2);
        } else {
            result = null;
        }
        return result;
    }

    /** Resets all per-session state and cached references at teardown time. */
    public static void clears() {
        // Sets state to 0 rather than the idle 5 and nulls the queue; calling cinitclone restores
        // the starting values.
        state = 0;
        store = null;
        current = null;
        counter = 0;
        position = 0;
        amount = 0;
        level = 0;
        maxValue = 0;
        keyTable = null;
    }
}
