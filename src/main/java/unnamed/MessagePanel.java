/*
 * Runs a one-line message ticker kept entirely in static state: onMessage queues text, merges it
 * into a similar message or drops a duplicate, and update advances the shown message through
 * phases. Phase 0 slides the message in, phase 2 holds it, phase 3 scrolls it off to the left,
 * phase 4 pauses, and phase 5 takes the next queued message. draw paints the bar and the current
 * text at offset. cinitclone builds the queue and defaults and runs from the static initializer;
 * clears nulls the queue and keys, so cinitclone must run again before the ticker is reused.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class MessagePanel {
    /**
     * Message being shown, or null when nothing is queued; draw paints nothing while it is null.
     */
    private static ChatMessage current;

    /**
     * Tick counter used by phase 2 (hold) and phase 4 (pause), reset to 0 on every phase change.
     */
    private static int step;

    /**
     * Value from Console.computeExtra for the current message's style and text, added to offset in
     * phase 3 as the text's right edge.
     */
    private static int extra;

    /**
     * Left x where the text settles after sliding in and which it must scroll past before leaving
     * phase 3; 2 by default, set to 1 when the screen width is 128.
     */
    private static int flag;
    private static short[] keys;

    private static SynchronizedVector queue;
    /**
     * Ticker state, one of 0, 2, 3, 4 or 5; starting at 5 makes the first update pull from the
     * queue.
     */
    private static int              phase;
    /**
     * X position of the text, starting at the screen width so a new message enters from the right.
     */
    private static int              offset;

    public static  int              delay;

    static {
        Static.regClass(157);
        cinitclone();
    }

    public static void cinitclone() {
        keys = new short[] { 1254, 1258, 2660, 2664 };
        queue = new SynchronizedVector();
        phase = 5;
        flag = 2;
        delay = 15;
    }

    /**
     * Call once per tick; each call advances exactly one phase branch.
     */
    public static void update() {
        if (StringConstants2.isActive()) {
            delay = 20;
        }

        if (getPhase() == 0) {
            // Closes a third of the gap to flag each tick; with offset 320 and flag 2, 320 +
            // (-318)/3 gives 214, and integer division stalls the move once the gap is under 3, so
            // the snap below is what ends the slide.
            int nextOffset = getOffset() + (getFlag() - getOffset()) / 3;
            offset = nextOffset;
            if ((nextOffset - getFlag()) < 3) {
                offset = getFlag() + 2;
                phase = 2;
                step = 0;
            }
        } else if (getPhase() == 2) {
            int nextStep = getStep() + 1;
            step = nextStep;
            // Hold lasts until step passes the value FieldAccessors2.Shape_width returns for the
            // current message.
            if (nextStep > FieldAccessors2.Shape_width(getCurrent())) {
                phase = 3;
                step = 0;
            }
        } else if (getPhase() == 3) {
            // Scrolls 6 per tick while the text's right edge is left of flag + width - 160,
            // otherwise 2; the phase ends once that right edge passes flag.
            if (getOffset() + getExtra() < getFlag() + Texts.getWidth()
                    - 160) {
                offset = getOffset() - 6;
            } else {
                offset = getOffset() - 2;
            }

            if (getOffset() + getExtra() < getFlag()) {
                phase = 4;
                step = 0;
            }
        } else if (getPhase() == 4) {
            int nextStep = getStep() + 1;
            step = nextStep;
            // step goes 1..11, so the pause lasts 11 updates.
            if (nextStep > 10) {
                phase = 5;
                step = 0;
            }
        } else if (getPhase() == 5) {
            if (StringConstants2.queueSize(getQueue()) > 0) {
                ChatMessage message = (ChatMessage) StringConstants.peek(getQueue());
                // The head is removed even when it is skipped below; a duplicate leaves phase at
                // 5, so the next tick tries the next entry.
                Console.removeAt(getQueue(), 0);
                if (getCurrent() == null || !StringConstants2
                        .equalsText(Texts.getText(message), Texts.getText(getCurrent()))) {
                    current = message;
                    extra = Console.computeExtra(getStyle(message), Texts.getText(getCurrent()));
                    step = 0;
                    phase = 0;
                    // Start off the right edge; phase 0 then slides it toward flag.
                    offset = Texts.getWidth();
                }
            } else {
                // Empty queue: clear the message so draw stops painting the bar.
                current = null;
                if (StringConstants2.isActive()) {
                    delay = 0;
                }
            }
        }
    }

    public static void draw(ScaledGraphics graphics) {
        int width = Texts.getWidth();
        if (getCurrent() != null) {
            FieldAccessors2.drawBox(graphics, 0, 0, Texts.getWidth(), Texts.getHeight());
            if (!StringConstants2.isActive()) {
                StringConstants2
                        .drawBackdrop(-6, -4, width + 10, StringConstants2.getBarHeight() + 8, graphics);
            } else {
                FieldAccessors.setColor(graphics, 0);
                FieldAccessors.drawBar(graphics, 0, 0, width, StringConstants2.getBarHeight());
            }

            FieldAccessors2.drawBox(graphics, 0, 0, width, StringConstants2.getBarHeight() + 5);
            FieldAccessors2.drawStyledText(getStyle(getCurrent()), graphics, Texts.getText(getCurrent()), getOffset(), 5, 0);
        }

    }

    /**
     * Drops text equal to the current message or to the queue item getItem returns; otherwise
     * tries to merge, else enqueues.
     */
    public static void onMessage(String text, int type, BitmapFont style) {
        boolean handled = false;
        if (getCurrent() != null && Texts.getText(getCurrent()) != null && StringConstants2
                .equalsText(text, Texts.getText(getCurrent()))) {
            handled = true;
        } else if (StringConstants2.queueSize(getQueue()) > 0 && StringConstants2
                .equalsText(text, Texts.getText((ChatMessage) StringConstants2.getItem(getQueue())))) {
            handled = true;
        } else {
            int index;
            StringBuffer buffer;
            if (StringConstants2.length(text) >= 8) {
                // A message sharing the first eight characters extends the shown one
                if (getCurrent() != null && Texts.getText(getCurrent()) != null
                        && getPhase() < 3 && StringConstants2
                        .length(Texts.getText(getCurrent())) >= 8 && StringConstants2
                        .equalsText(StringConstants.substring(text, 0, 8),
                                StringConstants.substring(Texts.getText(getCurrent()), 0, 8))) {
                    // Comparison starts at 7 because the first 8 characters already match; e.g.
                    // current "Score: 100" and new "Score: 150" stop at index 8, so the suffix is
                    // "50".
                    index = 7;

                    while (index < StringConstants2.length(text)
                            && index < StringConstants2.length(Texts.getText(getCurrent()))
                            && StringConstants2.charAt(text, index) == StringConstants2
                            .charAt(Texts.getText(getCurrent()), index)) {
                        ++index;
                    }

                    String suffix = StringConstants.substring(text, index, StringConstants2.length(text));
                    ChatMessage target = getCurrent();
                    buffer = new StringBuffer(Console.capacityOf(Texts.getText(getCurrent())));
                    short[] keyData = getKeys();
                    int rawLength = lengthOf(Texts.getRawText());
                    buffer = FieldAccessors2.append(buffer, keysToString(keyData,
                            0x1ab6c4 ^ lengthOf(Console.keyA()), 0x1abe04 ^ lengthOf(Console.keyB()),
                            0x1aafea ^ rawLength));
                    buffer = FieldAccessors2.append(buffer, suffix);
                    target.text = FieldAccessors.toText(buffer);
                    // Merging only happens before scrolling (phase < 3); returning to phase 2 with
                    // step 0 restarts the hold so the changed text is shown in full.
                    phase = 2;
                    step = 0;
                    handled = true;
                } else if (StringConstants2.queueSize(getQueue()) > 0) {
                    index = 7;
                    String queuedText = Texts.getText((ChatMessage) StringConstants2.getItem(getQueue()));
                    // Same merge as above, applied to the queued item, whose phase is untouched
                    // because it has not been shown yet.
                    if (StringConstants2.length(queuedText) >= 8 && StringConstants2.equalsText(StringConstants.substring(text, 0, 8), StringConstants.substring(queuedText, 0, 8))) {
                        while (index < StringConstants2.length(text) && index < StringConstants2.length(queuedText) && StringConstants2.charAt(text, index) == StringConstants2.charAt(queuedText, index)) {
                            ++index;
                        }

                        String suffix = StringConstants.substring(text, index, StringConstants2.length(text));
                        buffer = new StringBuffer(Console.capacityOf(queuedText));
                        short[] keyData = getKeys();
                        int rawLength = lengthOf(Texts.getAltRawText());
                        buffer = FieldAccessors2.append(buffer, textToString(keyData, 0x1aaee7 ^ lengthOf(Texts.getRawKey()), 0x1ac50e ^ lengthOf(FieldAccessors2.keyC()), 0x1aadd7 ^ rawLength));
                        buffer = FieldAccessors2.append(buffer, suffix);
                        ((ChatMessage) StringConstants2.getItem(getQueue())).text = FieldAccessors.toText(buffer);
                        handled = true;
                    }
                }
            }
        }

        if (!handled) {
            if (Texts.getWidth() == 128) {
                flag = 1;
            }

            // Drops the oldest entry first, so the queue holds at most 11 after the add.
            if (StringConstants2.queueSize(getQueue()) > 10) {
                Console.removeAt(getQueue(), 0);
            }

            StringConstants.enqueue(getQueue(), new ChatMessage(text, style, type));
        }

    }

    /**
     * This and the getters below return the field only when the size or count check they call
     * passes, otherwise 0 or null; update and onMessage read state through them.
     */
    public static int getStep() {
        return Texts.size() >= 0 ? step : 0;
    }

    /**
     * Zeros every field and nulls the queue, keys and current message.
     */
    public static void clears() {
        delay = 0;
        queue = null;
        current = null;
        phase = 0;
        step = 0;
        offset = 0;
        extra = 0;
        flag = 0;
        keys = null;
    }

    public static BitmapFont getStyle(Object message) {
        return FieldAccessors2.size() > 0 ? ((ChatMessage) message).style : null;
    }

    public static int getOffset() {
        return StringConstants2.size() > 0 ? offset : 0;
    }

    public static int getExtra() {
        return Console.size() > 0 ? extra : 0;
    }

    public static int getPhase() {
        return StringConstants2.size() >= 0 ? phase : 0;
    }

    /**
     * Slices the short table through StringConstants2.sliceString; onMessage uses the result as
     * the prefix of a merged message.
     */
    public static String keysToString(Object data, int start, int length, int key) {
        return StringConstants.count() > 0 ? StringConstants2.sliceString((short[]) data, start, length, key) : null;
    }

    /**
     * Length of value via Console.length, used to derive the arguments for the slice helpers.
     */
    public static int lengthOf(Object value) {
        return StringConstants2.size() >= 0 ? Console.length(value) : 0;
    }

    public static short[] getKeys() {
        return Console.size() > 0 ? keys : null;
    }

    /**
     * Like keysToString but slices through Texts.sliceText; used when merging into a queued
     * message.
     */
    public static String textToString(Object data, int start, int length, int key) {
        return StringConstants2.size() > 0 ? Texts.sliceText((short[]) data, start, length, key) : null;
    }

    public static ChatMessage getCurrent() {
        return StringConstants2.size() >= 0 ? current : null;
    }

    public static SynchronizedVector getQueue() {
        return Console.size() >= 0 ? queue : null;
    }

    /**
     * Left margin used by phases 0 and 3.
     */
    public static int getFlag() {
        return FieldAccessors2.size() > 0 ? flag : 0;
    }
}
