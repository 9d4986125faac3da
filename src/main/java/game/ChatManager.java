/*
 * Queues short text messages and shows them one at a time in a strip near the bottom of the
 * screen. Each message moves in from the right, holds, scrolls out to the left, then pauses before
 * the next one. add pushes a ChatMessage onto the shared list unless matches finds that the text
 * repeats or extends the shown or a queued message; in that case the existing text is rewritten
 * instead. update advances the state machine each call, and draw paints current at offsetY; both
 * read the same static fields through the getters below.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class ChatManager {
    static {
        Static.regClass(20);
        cinitclone();
    }

    private static int state;
    private static ItemList messages;
    private static ChatMessage current;
    private static int stateTimer;
    private static int offsetY;
    private static int amount;
    private static int mode;
    private static int maxSize;
    private static short[] keys;

    public static void cinitclone() {
        // Key data passed to decodeChars and decodeShorts when matchesName builds merged texts.
        keys = new short[] { 2788, 2792, 842, 838 };
        messages = new ItemList();
        // Starting in state 5 makes the first update pull from the queue.
        state = 5;
        // mode is the x position where incoming text settles; add sets it to 1 on a 128-wide
        // screen, and the wide layout in draw overwrites it.
        mode = 2;
        maxSize = 20;
    }

    // States: 0 moves the text in, 2 holds it, 3 scrolls it out, 4 pauses, 5 takes the next queued message.
    public static void update() {
        if (getState() == 0) {
            // Eases toward mode by a third of the remaining distance, e.g. width 240 and mode 2:
            // offset 240 becomes 240 + (-238/3) = 161, then 108.
            offsetY = getOffsetY() + (getMode() - getOffsetY()) / 3;

            // Integer division stops moving once the gap is 2 (-2/3 is 0), so the offset is
            // snapped here instead of waiting for an exact match.
            if (offsetY - getMode() < 3) {
                offsetY = getMode() + 2;
                state = 2;
                stateTimer = 0;
            }
        } else if (getState() == 2) {
            stateTimer = getStateTimer() + 1;

            // The hold ends once the timer passes Buffers.lengthOf of the current message.
            if (stateTimer > Buffers.lengthOf(getCurrent())) {
                state = 3;
                stateTimer = 0;
            }
        } else if (getState() == 3) {
            // Moves 6 px while the text's right end lies more than 20 px inside the right edge,
            // otherwise 2 px. With width 240, mode 2 and a 400 px text at 4, 404 is not below 222,
            // so it moves slowly.
            if (getOffsetY() + getAmount() < getMode() + Clock.width() - 20)
                offsetY = getOffsetY() - 6;
            else {
                offsetY = getOffsetY() - 2;
            }

            // Leaves state 3 only once the whole text, ending at offsetY + amount, is left of
            // mode.
            if (getOffsetY() + getAmount() < getMode()) {
                state = 4;
                stateTimer = 0;
            }
        } else if (getState() == 4) {
            stateTimer = getStateTimer() + 1;

            // The pause lasts 11 updates before the queue is checked.
            if (stateTimer > 10) {
                state = 5;
                stateTimer = 0;
            }
        } else if (getState() == 5) {
            if (StringTable.sizeOf(getMessages()) > 0) {
                ChatMessage msg = (ChatMessage) Clock2.getItem(getMessages());
                Platform.removeAt(getMessages(), 0);

                // A message whose text equals the shown one is dropped without restarting; current
                // and its motion stay unchanged.
                if (getCurrent() == null
                        || !StringTable.sameText(Clock.textOf(msg), Clock.textOf(getCurrent()))) {
                    current = msg;
                    // amount is the text's pixel width, which the scroll-out tests in state 3 use.
                    amount = Platform.textWidth(fontOf(msg), Clock.textOf(getCurrent()));
                    stateTimer = 0;
                    state = 0;
                    // Each new message starts just beyond the right edge.
                    offsetY = Clock.width();
                }
            } else {
                // Clearing current here is what makes draw stop painting once the queue runs dry.
                current = null;
            }
        }
    }

    public static void draw(ScaledGraphics g) {
        int m_x = getMode();
        // The default strip is full width, 23 px above the bottom.
        int m_y = Clock.height() - 23;
        int m_w = Clock.width();

        if (StringTable.isWide()) {
            // Wide layout insets both sides, e.g. width 480 gives m_x 130 and m_w 480 - 260 = 220;
            // mode is moved 2 px inside the panel so the next message settles there.
            if (Clock.width() >= 450) {
                m_x = 130;
                m_w = Clock.width() - (m_x << 1);
            } else {
                m_x = 80;
                m_w = (Clock.width() - (m_x << 1)) - 10;
            }

            m_y = Clock.height();
            mode = m_x + 2;
            m_y -= 60;
        }

        // Nothing is painted without a current message, or while StringTable.currentKey() has a
        // font from Buffers.fontFor.
        if (getCurrent() != null
                && (StringTable.currentKey() == null || Buffers.fontFor(StringTable.currentKey()) == null)) {
            Buffers.drawBox(g, 0, 0, Clock.width(), Clock.height());

            if (StringTable.isWide())
                StringTable.drawPanel(m_x, m_y - 4, m_w + 10, getMaxSize() + 8, g);
            else {
                SafeAccessors.setColor(g, 0);
                SafeAccessors.fillBox(g, m_x - 2, m_y, m_w + 2, getMaxSize());
            }

            Buffers.drawBox(g, m_x, m_y, m_w, getMaxSize());
            // The text's x is the animated offsetY; only its y follows the strip.
            Buffers.drawText(fontOf(getCurrent()), g, Clock.textOf(getCurrent()), getOffsetY(), m_y + 3, 0);
        }
    }

    public static void add(String text) {
        if (!matches(text)) {
            if (Clock.width() == 128)
                mode = 1;

            // Dropping the oldest entry when more than 10 are queued keeps the list at 11 at most.
            if (StringTable.sizeOf(getMessages()) > 10) {
                Platform.removeAt(getMessages(), 0);
            }

            Clock2.pushTo(getMessages(), new ChatMessage(text));
        }
    }

    public static void add(String text, int timer, Font font) {
        if (matches(text)) {
        } else {
            if (Clock.width() == 128)
                mode = 1;

            if (StringTable.sizeOf(getMessages()) > 10) {
                Platform.removeAt(getMessages(), 0);
            }

            // Unlike the one-argument add, this keeps the caller's font and timer instead of the
            // default font and 20.
            Clock2.pushTo(getMessages(), new ChatMessage(text, font, timer));
        }
    }

    public static boolean isIdle() {
        boolean idle = false;

        // Idle only when waiting for input in state 5 with nothing queued.
        if (getState() == 5 && StringTable.sizeOf(getMessages()) == 0) {
            idle = true;
        }

        return idle;
    }

    // True if the text repeats the shown or last queued message, or shares its first eight characters.
    private static boolean matchesName(String text) {
        String suffix = null;
        String otherName = null;
        String newName = null;
        if (getCurrent() != null && Clock.textOf(getCurrent()) != null
                && StringTable.sameText(text, Clock.textOf(getCurrent())))
            return true;

        if (StringTable.sizeOf(getMessages()) > 0
                && StringTable.sameText(text, Clock.textOf((ChatMessage) StringTable.peekItem(getMessages()))))
            return true;

        int i = 7;
        int prefixLength = 8;

        // Texts shorter than the 8-character prefix can only match exactly.
        if (StringTable.length(text) < 8)
            return false;

        // Merging into the shown message happens only while it is moving in or held (state below
        // 3), and only if both texts share the first 8 characters.
        if (getCurrent() == null || Clock.textOf(getCurrent()) == null
                || getState() >= 3
                || StringTable.length(Clock.textOf(getCurrent())) < 8
                || !StringTable.sameText(Clock2.substring(text, 0, 8),
                        Clock2.substring(Clock.textOf(getCurrent()), 0, 8))) {
        } else {
            // Skip the shared non-digit prefix, then append the rest to the shown message
            for (i = 7; i < StringTable.length(text)
                    && i < StringTable.length(Clock.textOf(getCurrent()))
                    && (StringTable.charAt(text, i) < '0' || StringTable.charAt(text, i) > '9')
                    && StringTable.charAt(text, i) == StringTable.charAt(Clock.textOf(getCurrent()), i); i++) {
            }

            // Example: shown "Picked up 3 coins", new "Picked up 5 coins". The scan stops at index
            // 10, the digit '5', so the suffix is "5 coins", appended after a decoded string to
            // the shown text.
            suffix = Clock2.substring(text, i, StringTable.length(text));
            getCurrent().text = SafeAccessors.toText(Buffers.append(Buffers.append(
                    new StringBuffer(Platform.copyText(Clock.textOf(getCurrent()))),
                    decodeChars(getKeys(), 0x1aa726 ^ hashOf(SafeAccessors.keyA()),
                            0x1aba40 ^ hashOf(Platform.keyC()), 0xd6d7 ^ hashOf(Clock.keyE()))), suffix));
            // Restarting the hold gives the merged text its full display time; a text still
            // moving in (state 0) keeps moving.
            if (getState() != 0) {
                state = 2;
            }
            stateTimer = 0;
            return true;
        }

        if (StringTable.sizeOf(getMessages()) > 0) {
            // The same prefix rule is tried against the item peekItem returns; this merge leaves
            // state and timer untouched.
            otherName = Clock.textOf((ChatMessage) StringTable.peekItem(getMessages()));

            if (StringTable.length(otherName) < prefixLength
                    || !StringTable.sameText(Clock2.substring(text, 0, prefixLength),
                            Clock2.substring(otherName, 0, prefixLength))) {
            } else {
                for (i = 7; i < StringTable.length(text)
                        && i < StringTable.length(otherName) && (StringTable.charAt(text, i) < '0'
                        || StringTable.charAt(text, i) > '9') && StringTable.charAt(text, i) == StringTable.charAt(otherName,
                                i); i++) {
                }

                newName = Clock2.substring(text, i, StringTable.length(text));
                // The built text is stored in the queued message, so the new text is not queued
                // separately.
                ((ChatMessage) StringTable.peekItem(getMessages())).text = SafeAccessors.toText(Buffers.append(
                        Buffers.append(
                                new StringBuffer(Platform.copyText(otherName)),
                                decodeShorts(getKeys(), 0x1ac14b ^ hashOf(SafeAccessors.keyB()),
                                        0x1ab6e0 ^ hashOf(Platform.keyD()), 0x1abdc5 ^ hashOf(Clock.keyF()))),
                        newName));
                return true;
            }
        }

        return false;
    }

    /**
     * Each accessor returns its field unless the probe check fails, in which case it returns 0,
     * false or null.
     */
    public static int getMaxSize() {
        if (Clock.probe() < 0)
            return 0;

        return maxSize;
    }

    public static String decodeShorts(Object data, int k, int l, int m) {
        if (SafeAccessors.probe() > 0)
            return null;

        return Platform.decodeShorts((short[]) data, k, l, m);
    }

    public static int getStateTimer() {
        if (Buffers.probe() < 0)
            return 0;

        return stateTimer;
    }

    public static Font fontOf(Object o) {
        if (Buffers.probe() < 0)
            return null;

        return ((ChatMessage) o).style;
    }

    public static int getState() {
        if (Clock.probe() < 0)
            return 0;

        return state;
    }

    public static int getAmount() {
        if (Buffers.probe() <= 0)
            return 0;

        return amount;
    }

    public static int getMode() {
        if (Platform.probe() <= 0)
            return 0;

        return mode;
    }

    public static boolean matches(Object o) {
        if (Platform.probe() < 0)
            return false;

        // A non-String argument makes this cast throw ClassCastException.
        return matchesName((String) o);
    }

    public static ChatMessage getCurrent() {
        if (StringTable.probe() <= 0)
            return null;

        return current;
    }

    public static ItemList getMessages() {
        if (Buffers.probe() <= 0)
            return null;

        return messages;
    }

    public static short[] getKeys() {
        if (Platform.probe() < 0)
            return null;

        return keys;
    }

    public static int hashOf(Object o) {
        // Returns 0 unless the probe is negative, so the decode arguments in matchesName are then
        // the bare constants.
        if (SafeAccessors.probe() >= 0)
            return 0;

        return Platform.hashCodeOf(o);
    }

    public static int getOffsetY() {
        if (Buffers.probe() <= 0)
            return 0;

        return offsetY;
    }

    public static String decodeChars(Object data, int k, int l, int m) {
        if (SafeAccessors.probe() > 0)
            return null;

        return StringTable.decodeChars((short[]) data, k, l, m);
    }

    /**
     * Leaves messages and keys null and state 0 until cinitclone runs again.
     */
    public static void clears() {
        state = 0;
        messages = null;
        current = null;
        stateTimer = 0;
        offsetY = 0;
        amount = 0;
        mode = 0;
        maxSize = 0;
        keys = null;
    }
}
