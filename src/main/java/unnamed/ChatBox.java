/*
 * Runs a one-line message ticker. addMessage and addStyledMessage queue text, or merge it into a
 * matching message through tryComplete. update runs once per tick and drives a state machine that
 * slides the current text in from the right, holds it, slides it out to the left and pauses. draw
 * paints the box and the clipped text at the current scroll position. All state is static and
 * shared: draw can move the left margin that update slides toward, and clears empties everything
 * until cinitclone restores the defaults.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class ChatBox {
    /**
     * state is 0 while sliding in, 2 holding, 3 sliding out, 4 pausing and 5 idle. scroll is the
     * text's x, offset its pixel width, lineSpacing the left edge the text settles on, and timer
     * counts update calls within a state.
     */
    private static int state, scroll, offset, lineSpacing, boxHeight, timer;
    private static ItemList messages;
    private static ChatMessage current;
    private static short[] shortTable;

    static {
        // Registers with Static under id 20, then sets the defaults.
        Static.regClass(20);
        cinitclone();
    }

    public static void cinitclone() {
        shortTable = new short[]{2788, 2792, 842, 838};
        messages = new ItemList();
        // Starting at 5 makes the first update pull from the queue; lineSpacing 2 is the default
        // left margin and boxHeight the box height in pixels.
        state = 5;
        lineSpacing = 2;
        boxHeight = 20;
    }

    public static void clears() {
        // cinitclone restores the working defaults after this.
        state = 0;
        messages = null;
        current = null;
        timer = 0;
        scroll = 0;
        offset = 0;
        lineSpacing = 0;
        boxHeight = 0;
        shortTable = null;
    }

    public static void update() {
        if (getState() == 0) {
            // Moves a third of the remaining gap each tick, truncating: with lineSpacing 2 and
            // scroll 240 it goes to 240 + (-238 / 3) = 161, then 108, and so on. Within 3 pixels
            // it snaps to lineSpacing + 2 and starts holding.
            scroll = getScroll() + (getLineSpacing() - getScroll()) / 3;
            if (scroll - getLineSpacing() < 3) {
                scroll = getLineSpacing() + 2;
                state = 2;
                timer = 0;
            }
        } else if (getState() == 2) {
            timer = getTimer() + 1;
            // Holds for the count FieldAccessors2.getTicks gives for the current message; a merge
            // in tryComplete resets timer and so extends the hold.
            if (timer > FieldAccessors2.getTicks(getCurrent())) {
                state = 3;
                timer = 0;
            }
        } else if (getState() == 3) {
            // scroll + offset is the text's right end. While that end is left of the box's right
            // side less 20 the text moves 6 pixels a tick, otherwise 2, so long text crawls until
            // its tail is visible. State 3 ends once the whole text has passed the left edge.
            if (getScroll() + getOffset() < getLineSpacing() + Texts.getScreenWidth() - 20) {
                scroll = getScroll() - 6;
            } else {
                scroll = getScroll() - 2;
            }
            if (getScroll() + getOffset() < getLineSpacing()) {
                state = 4;
                timer = 0;
            }
        } else if (getState() == 4) {
            timer = getTimer() + 1;
            // Ten-tick gap between messages before going idle.
            if (timer > 10) {
                state = 5;
                timer = 0;
            }
        } else if (getState() == 5) {
            if (StringConstants2.size(getMessages()) > 0) {
                ChatMessage msg = (ChatMessage) StringConstants.firstElement(getMessages());
                Console.removeElementAt(getMessages(), 0);
                // A dequeued message whose text matches the one just shown is dropped and the
                // state stays 5, so the next call tries the following entry.
                if (getCurrent() != null && StringConstants2.stringEquals(Texts.getText(msg), Texts.getText(getCurrent()))) {
                    return;
                }
                current = msg;
                // Width is measured once here and is what the slide-out test adds to scroll.
                offset = Console.stringWidth(getStyle(msg), Texts.getText(getCurrent()));
                timer = 0;
                state = 0;
                // The text starts at the right screen edge.
                scroll = Texts.getScreenWidth();
            } else {
                // With nothing queued, current is cleared so draw paints nothing.
                current = null;
            }
        }
    }

    public static void draw(ScaledGraphics graphics) {
        int x = getLineSpacing();
        int y = Texts.getScreenHeight() - 23;
        int w = Texts.getScreenWidth();
        // Framed layout inset: at width 480, x = 130 and w = 480 - 260 = 220; at width 320, x = 80
        // and w = 320 - 160 - 10 = 150. Setting lineSpacing here also changes where update stops
        // sliding in.
        if (StringConstants2.isFramedLayout()) {
            if (Texts.getScreenWidth() >= 450) {
                x = 130;
                w = Texts.getScreenWidth() - x * 2;
            } else {
                x = 80;
                w = Texts.getScreenWidth() - x * 2 - 10;
            }
            y = Texts.getScreenHeight();
            lineSpacing = x + 2;
            y -= 60;
        }
        // Nothing is drawn when no message is current or when the active screen has a dialog.
        if (getCurrent() != null && (StringConstants2.getActiveScreen() == null || FieldAccessors2.getDialog(StringConstants2.getActiveScreen()) == null)) {
            // The clip is widened to the full screen so the frame or background can be painted,
            // then narrowed to the box so the scrolling text is cut at its edges.
            FieldAccessors2.setClip(graphics, 0, 0, Texts.getScreenWidth(), Texts.getScreenHeight());
            if (StringConstants2.isFramedLayout()) {
                StringConstants2.drawFrame(x, y - 4, w + 10, getBoxHeight() + 8, graphics);
            } else {
                FieldAccessors.setColor(graphics, 0);
                FieldAccessors.fillRect(graphics, x - 2, y, w + 2, getBoxHeight());
            }
            FieldAccessors2.setClip(graphics, x, y, w, getBoxHeight());
            FieldAccessors2.drawString(getStyle(getCurrent()), graphics, Texts.getText(getCurrent()), getScroll(), y + 3, 0);
        }
    }

    public static void addMessage(String text) {
        if (tryCompleteText(text)) {
            return;
        }
        // A 128-pixel-wide screen uses a 1-pixel margin.
        if (Texts.getScreenWidth() == 128) {
            lineSpacing = 1;
        }
        // Drops the oldest entry when more than 10 are queued, so the queue holds at most 11 after
        // the add.
        if (StringConstants2.size(getMessages()) > 10) {
            Console.removeElementAt(getMessages(), 0);
        }
        StringConstants.addElement(getMessages(), new ChatMessage(text));
    }

    /**
     * Same rules as addMessage, but the caller picks the font and the hold ticks instead of the
     * default font and 20.
     */
    public static void addStyledMessage(String text, int ticks, BitmapFont style) {
        if (tryCompleteText(text)) {
            return;
        }
        if (Texts.getScreenWidth() == 128) {
            lineSpacing = 1;
        }
        if (StringConstants2.size(getMessages()) > 10) {
            Console.removeElementAt(getMessages(), 0);
        }
        StringConstants.addElement(getMessages(), new ChatMessage(text, style, ticks));
    }

    public static boolean isIdle() {
        return getState() == 5 && StringConstants2.size(getMessages()) == 0;
    }

    // Swallows duplicates of the shown or last queued message; one that shares its first
    // eight characters is merged into it by appending the differing tail.
    private static boolean tryComplete(String input) {
        if (getCurrent() != null && Texts.getText(getCurrent()) != null
            && StringConstants2.stringEquals(input, Texts.getText(getCurrent()))) {
            return true;
        } else if (StringConstants2.size(getMessages()) > 0
            && StringConstants2.stringEquals(input,
            Texts.getText((ChatMessage) StringConstants2.lastElement(getMessages())))) {
            return true;
        } else if (StringConstants2.length(input) < 8) {
            return false;
        }
        // Merges into the showing message only while it is sliding in or holding (state below 3).
        // The scan starts at index 7 and stops at the first differing character or any digit. With
        // current "Score is 100 pts" and input "Score is 250 pts" it stops at index 9, and "250
        // pts" is appended after a string decodeShorts builds from shortTable.
        if (getCurrent() != null && Texts.getText(getCurrent()) != null && getState() < 3 && StringConstants2.length(Texts.getText(getCurrent())) >= 8 && StringConstants2.stringEquals(StringConstants.substring(input, 0, 8),
            StringConstants.substring(Texts.getText(getCurrent()), 0, 8))) {
            int j = 7;
            while (j < StringConstants2.length(input) && j < StringConstants2.length(Texts.getText(getCurrent()))
                && (StringConstants2.charAt(input, j) < '0' || StringConstants2.charAt(input, j) > '9')
                && StringConstants2.charAt(input, j) == StringConstants2.charAt(Texts.getText(getCurrent()), j)) {
                ++j;
            }
            String s1 = StringConstants.substring(input, j, StringConstants2.length(input));
            ChatMessage msg = getCurrent();
            StringBuffer buffer = new StringBuffer(Console.valueOf(Texts.getText(getCurrent())));
            short[] key = getShortTable();
            int seed = codeOf(Texts.getMergeKeySource());
            msg.text = FieldAccessors.bufferToString(FieldAccessors2.append(FieldAccessors2.append(buffer,
                decodeShorts(key, 0x1aa726 ^ codeOf(FieldAccessors.getMergeOffsetSource()), 0x1aba40 ^ codeOf(Console.getMergeLengthSource()),
                    0xD6D7 ^ seed)), s1));
            // Text still sliding in keeps sliding; otherwise it returns to holding. timer is reset
            // either way.
            if (getState() != 0) {
                state = 2;
            }
            timer = 0;
            return true;
        }
        // Same prefix merge against the last queued message, which has not been shown yet, so no
        // state changes; the appended middle string comes from shortsToString.
        if (StringConstants2.size(getMessages()) > 0) {
            String s1 = Texts.getText((ChatMessage) StringConstants2.lastElement(getMessages()));
            if (StringConstants2.length(s1) >= 8 && StringConstants2.stringEquals(
                StringConstants.substring(input, 0, 8), StringConstants.substring(s1, 0, 8))) {
                int k = 7;
                while (k < StringConstants2.length(input)
                    && k < StringConstants2.length(s1)
                    && (StringConstants2.charAt(input, k) < '0'
                    || StringConstants2.charAt(input, k) > '9')
                    && StringConstants2.charAt(input, k) == StringConstants2.charAt(s1, k)) {
                    ++k;
                }
                String s2 = StringConstants.substring(input, k, StringConstants2.length(input));
                StringBuffer buffer = new StringBuffer(Console.valueOf(s1));
                short[] key = getShortTable();
                int seed = codeOf(Texts.getQueueKeySource());
                ((ChatMessage) StringConstants2.lastElement(getMessages())).text = FieldAccessors.bufferToString(
                    FieldAccessors2.append(FieldAccessors2.append(buffer,
                        shortsToString(key, 0x1AC14B ^ codeOf(FieldAccessors.getQueueOffsetSource()),
                            0x1AB6E0 ^ codeOf(Console.getQueueLengthSource()), 0x1ABDC5 ^ seed)),
                        s2));
                return true;
            }
        }
        return false;
    }

    /**
     * Like the other accessors below, returns the field only when its guard comparison holds and a
     * zero or null default otherwise. update, draw and tryComplete read all state through them.
     */
    public static int getBoxHeight() {
        if (Texts.guard() >= 0) {
            return boxHeight;
        }
        return 0;
    }

    public static String shortsToString(Object o, int i, int i1, int i2) {
        if (FieldAccessors.guard() <= 0) {
            return Console.decodeString((short[]) o, i, i1, i2);
        }
        return null;
    }

    public static int getTimer() {
        if (FieldAccessors2.guard() >= 0) {
            return timer;
        }
        return 0;
    }

    /**
     * The argument must be a ChatMessage, or the cast throws ClassCastException.
     */
    public static BitmapFont getStyle(Object o) {
        if (FieldAccessors2.guard() >= 0) {
            return ((ChatMessage) o).style;
        }
        return null;
    }

    public static int getState() {
        if (Texts.guard() >= 0) {
            return state;
        }
        return 0;
    }

    public static int getOffset() {
        if (FieldAccessors2.guard() > 0) {
            return offset;
        }
        return 0;
    }

    public static int getLineSpacing() {
        if (Console.guard() > 0) {
            return lineSpacing;
        }
        return 0;
    }

    /**
     * The argument must be a String, or the cast throws ClassCastException.
     */
    public static boolean tryCompleteText(Object o) {
        if (Console.guard() >= 0) {
            return tryComplete((String) o);
        }
        return false;
    }

    public static ChatMessage getCurrent() {
        if (StringConstants2.guard() > 0) {
            return current;
        }
        return null;
    }

    public static ItemList getMessages() {
        if (FieldAccessors2.guard() > 0) {
            return messages;
        }
        return null;
    }

    public static short[] getShortTable() {
        if (Console.guard() >= 0) {
            return shortTable;
        }
        return null;
    }

    /**
     * Returns the hash only when FieldAccessors.guard() is negative and 0 otherwise; the result
     * goes straight into the decode arguments in tryComplete.
     */
    public static int codeOf(Object o) {
        if (FieldAccessors.guard() < 0) {
            return Console.hashOf(o);
        }
        return 0;
    }

    public static int getScroll() {
        if (FieldAccessors2.guard() > 0) {
            return scroll;
        }
        return 0;
    }

    public static String decodeShorts(Object o, int i, int i1, int i2) {
        if (FieldAccessors.guard() <= 0) {
            return StringConstants2.decodeString((short[]) o, i, i1, i2);
        }
        return null;
    }
}
