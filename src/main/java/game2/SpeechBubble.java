/*
 * Shows speech bubbles above a PageLayout owner and steps through multi-part text. The create
 * method sizes a bubble, wraps its text and links it to its owner. The show method splits a text
 * by a string built from shortData; when there is more than one part, a Button makes onEvent spawn
 * each next part with key 8000. Each update follows the owner's position, counts delay and
 * lifetime down, and then passes the bubble to Config.addTo once its owner links elsewhere or to
 * nothing, or its delay is zero. The static current field is shared by show and onEvent.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

public final class SpeechBubble extends Actor implements Listener {
    private int anchorX;
    private int anchorY;
    /**
     * Defaults to 100, and create may change it to 64 or 128.
     */
    private int width = 100;
    private int height;
    private String[] wrappedText;
    private int delay;
    /**
     * Starts at 7 and drops to no lower than 1. The paint method adds it to every y value, so the
     * bubble rises 6 units over its first updates.
     */
    private int lifetime;
    private int queueIndex;
    private String[] messages;
    private PageLayout owner;
    public Button player;
    /**
     * Bubble of the running multi-part sequence; show and onEvent set it, and onEvent and clears
     * reset it to null.
     */
    public static SpeechBubble current;
    private static short[] shortData;

    static {
        Static.regClass(18);
        cinitclone();
    }

    public static void cinitclone() {
        short[] shortArray = new short[1];
        shortArray[0] = (short) 2847;
        shortData = shortArray;
    }

    public static SpeechBubble create(String text, int delayValue0, PageLayout owner) {
        SpeechBubble bubble = new SpeechBubble();
        // A text that measures under 10 gets a narrow bubble.
        if (ConstantAccessors.measure(text) < 10) {
            bubble.width = 64;
        }

        // This runs after the narrow check, so flag 128 gives width 128 even for short text.
        if (StringDecoder.getFlag() == 128) {
            bubble.width = 128;
        }

        // Lines wrap 10 units inside the bubble, so the default width of 100 wraps at 90.
        bubble.wrappedText = ConstantAccessors.split(FieldAccessors.getText(), text, getWidth(bubble) - 10);
        bubble.delay = delayValue0;
        bubble.owner = owner;
        bubble.anchorX = Config.anchorX(owner);
        bubble.anchorY = StringDecoder.anchorY(owner);
        // Owner links back to its newest bubble; onEvent clears this link when a sequence ends.
        owner.dataA = bubble;
        bubble.lifetime = 7;
        FieldAccessors.register(Config.getBubbles(), bubble);
        return bubble;
    }

    public static void show(String text, PageLayout layout) {
        short[] shortArray = getShortData();
        int keyA = getKey(FieldAccessors.getKeySource());
        int keyB = getKey(ConstantAccessors.getKeyA());
        int keyC = getKey(FieldAccessors.getKeyB());
        // The three keys are XORed with their constants and passed in the order B, C, A.
        String decodedText = decodeText(shortArray, keyB ^ 0x1ab646, keyC ^ 0x1ab283, keyA ^ 0x1ab1c9);
        String[] textArray = StaticAccessors.split(text, decodedText, 0);
        if (textArray.length == 1) {
            // A single part gets delay 1000 and no button.
            FieldAccessors.spawn(textArray[0], 1000, layout);
        } else {
            // Several parts are shown one after another; the button advances to the next one.
            SpeechBubble bubble = FieldAccessors.spawn(textArray[0], 1000, layout);
            current = bubble;
            bubble.queueIndex = 0;
            FieldAccessors.getCurrent().messages = textArray;
            // Key 8000 here matches the only key that onEvent handles.
            FieldAccessors.getCurrent().player = new Button(FieldAccessors.getHost(), FieldAccessors.getCurrent(), 8000, null);
        }
    }

    /**
     * Like the other static getters, this returns the field only when a global state check passes,
     * and otherwise returns 0 or null.
     */
    public static int getDelay(Object obj) {
        return FieldAccessors.getActive() > 0 ? ((SpeechBubble) obj).delay : 0;
    }

    public static String decodeText(Object obj, int key0, int key1, int key2) {
        return StringDecoder.getMode() >= 0 ? Config.decode((short[]) obj, key0, key1, key2) : null;
    }

    public static int getWidth(Object obj) {
        return FieldAccessors.getActive() >= 0 ? ((SpeechBubble) obj).width : 0;
    }

    public static int getLifetime(Object obj) {
        return StringCrypt.getState() < 0 ? ((SpeechBubble) obj).lifetime : 0;
    }

    public static int getHeight(Object obj) {
        return FieldAccessors.getActive() >= 0 ? ((SpeechBubble) obj).height : 0;
    }

    public static String[] getWrappedText(Object obj) {
        return StringDecoder.getMode() > 0 ? ((SpeechBubble) obj).wrappedText : null;
    }

    public static short[] getShortData() {
        return StringDecoder.getMode() > 0 ? shortData : null;
    }

    public static int getAnchorX(Object obj) {
        return StaticAccessors.getLevel() >= 0 ? ((SpeechBubble) obj).anchorX : 0;
    }

    public static int getAnchorY(Object obj) {
        return Config.getFlag() >= 0 ? ((SpeechBubble) obj).anchorY : 0;
    }

    public static PageLayout getOwner(Object obj) {
        return StringCrypt.getState() <= 0 ? ((SpeechBubble) obj).owner : null;
    }

    public static int getQueueIndex(Object obj) {
        return StaticAccessors.getLevel() > 0 ? ((SpeechBubble) obj).queueIndex : 0;
    }

    public static int getKey(Object obj) {
        return StringDecoder.getMode() >= 0 ? Config.getKeyValue(obj) : 0;
    }

    public static String[] getMessages(Object obj) {
        return StringCrypt.getState() < 0 ? ((SpeechBubble) obj).messages : null;
    }

    @Override
    public final void update() {
        if (getOwner(this) != null) {
            this.anchorX = Config.anchorX(getOwner(this));
            this.anchorY = StringDecoder.anchorY(getOwner(this));
            // Height tracks the owner's top plus 10, so the bubble keeps clear of it.
            this.height = StringDecoder.getTop(getOwner(this)) + 10;
        }

        // Delay stops at 0 and never goes negative.
        if (getDelay(this) > 0) {
            this.delay = getDelay(this) - 1;
        }

        if (getLifetime(this) > 1) {
            this.lifetime = getLifetime(this) - 1;
        }

        // The bubble is handed on in three cases: its owner links to a different bubble, its owner
        // links to none, or its delay has run out.
        if (getOwner(this) != null && StringCrypt.getNeighbour(getOwner(this)) != null
                && StringCrypt.getNeighbour(getOwner(this)) != this
                || getOwner(this) != null && StringCrypt.getNeighbour(getOwner(this)) == null
                || getDelay(this) == 0) {
            Config.addTo(StaticAccessors.getUpdateList(), this);
            Config.addTo(Config.getBubbles(), this);
        }
    }

    @Override
    public final void onEvent(int key, Object source) {
        if (key == 8000) {
            int nextIndex = getQueueIndex(FieldAccessors.getCurrent()) + 1;
            // Past the last part, the sequence ends and the owner link and current are cleared.
            // Example: with 3 parts and queueIndex 2, nextIndex 3 ends it.
            if (nextIndex >= getMessages(FieldAccessors.getCurrent()).length) {
                getOwner(FieldAccessors.getCurrent()).dataA = null;
                current = null;
            } else {
                // Next part keeps the previous bubble's delay and owner.
                SpeechBubble bubble = FieldAccessors.spawn(
                        getMessages(FieldAccessors.getCurrent())[nextIndex],
                        getDelay(FieldAccessors.getCurrent()),
                        getOwner(FieldAccessors.getCurrent())
                );
                bubble.queueIndex = nextIndex;
                bubble.messages = getMessages(FieldAccessors.getCurrent());
                // The same button carries over, so later presses keep reaching onEvent.
                bubble.player = StringCrypt.getPlayer(FieldAccessors.getCurrent());
                current = bubble;
            }
        }
    }

    @Override
    public final void paint(ScaledGraphics g) {
        int anchorX = getAnchorX(this);
        int anchorY = getAnchorY(this);

        // 16777215 is white in RGB and 0 is black, so the box is filled white and then outlined
        // black.
        StringCrypt.setColor(g, 16777215);
        // Example: 2 lines, height 40, lifetime 1 and anchorY 200 give top 200-40-15+1-24-10 = 112
        // and box height 3*12+1 = 37.
        Config.fillRoundRect(
                g,
                anchorX - getWidth(this) / 2 - 1,
                anchorY - getHeight(this) - 15 + getLifetime(this) - getWrappedText(this).length * 12 - 10,
                getWidth(this) + 2,
                (getWrappedText(this).length + 1) * 12 + 1,
                12,
                12
        );

        StringCrypt.setColor(g, 0);
        // Outline is one unit narrower and shorter than the fill, so it stays inside it.
        StringDecoder.drawRoundRect(
                g,
                anchorX - getWidth(this) / 2 - 1,
                anchorY - getHeight(this) - 15 + getLifetime(this) - getWrappedText(this).length * 12 - 10,
                getWidth(this) + 1,
                (getWrappedText(this).length + 1) * 12,
                12,
                12
        );

        // Sprite sits 2 below the base y (anchorY - height - 15 + lifetime): 148 in the example,
        // next to the box bottom at 149.
        FieldAccessors.drawSprite(
                g,
                941,
                anchorX - 3,
                anchorY - getHeight(this) - 15 + getLifetime(this) + 2,
                0,
                17
        );

        // Lines are 12 apart and start lines*12+4 above the base. In the example the base is 146,
        // so the lines land at 118 and 130.
        for (int lineIndex = 0; lineIndex < getWrappedText(this).length; lineIndex++) {
            StaticAccessors.drawText(
                    StringCrypt.getFont(),
                    g,
                    getWrappedText(this)[lineIndex],
                    anchorX,
                    anchorY - getHeight(this) - 15 + getLifetime(this)
                            + lineIndex * 12 - getWrappedText(this).length * 12 - 4,
                    2
            );
        }
    }

    /**
     * Resets both statics; shortData stays null afterwards because cinitclone only runs in the
     * static initializer.
     */
    public static void clears() {
        current = null;
        shortData = null;
    }
}
