/*
 * Implements a speech bubble tied to an actor. create wraps the text to the bubble width, records
 * the actor's position and links the bubble through the actor's fruitPlate field. Each update
 * re-tracks the actor, counts lifetime and rise down, and passes the bubble to Platform.addItem
 * for the layer list and the ls list once it expires or the actor's fruitPlate stops pointing at
 * it. For multi-page text, show stores the pages and an Item2 timer, and onMessage handles signal
 * 8000 by moving to the next page. The static current field tracks the bubble that is paging.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class HealthBar extends Layer implements Listener {

    /**
     * The bubble that is paging through multi-page text; set by show and onMessage, cleared after
     * the last page and by clears.
     */
    public static HealthBar current;

    /**
     * Encoded data that show decodes through decodeString; set in cinitclone and nulled in clears.
     */
    private static short[] stringData;

    /**
     * Defaults to 100; create may change it to 64 or 128.
     */
    private int width = 100;

    public Item2 timer;

    private ArchiveWriter actor;

    private String[] lines;

    private int lifetime;

    private String[] pages;

    /**
     * Starts at 7 and counts down to 1, so the drawn bubble moves up six pixels over its first
     * frames.
     */
    private int rise;

    private int x;

    private int y;

    /**
     * Actor height plus 10; it is only computed in update, so it is 0 until the first update.
     */
    private int offsetY;

    private int pageIndex;

    static {
        Static.regClass(18);
        cinitclone();
    }

    public static void cinitclone() {
        stringData = new short[]{2847};
    }

    public static void clears() {
        current = null;

        stringData = null;
    }

    /**
     * The screen check runs after the length check, so it wins: short text on a 128-wide screen
     * still gets width 128 and wraps at 118.
     */
    public static HealthBar create(String str, int lifetime, ArchiveWriter actor2) {
        HealthBar bubble = new HealthBar();
        if (StringTable.textLength(str) < 10) {
            bubble.width = 64;
        }
        if (Clock.screenWidth() == 128) {
            bubble.width = 128;
        }
        // Wrapping uses the box width minus 10 pixels of padding, e.g. 54 for a 64-wide bubble.
        bubble.lines = StringTable.wrap(Clock2.font(), str, getWidth(bubble) - 10);
        bubble.lifetime = lifetime;
        bubble.actor = actor2;
        bubble.x = Platform.pX(actor2);
        bubble.y = Clock.actorY(actor2);
        actor2.fruitPlate = bubble;
        bubble.rise = 7;
        Clock2.register(Platform.ls(), bubble);
        return bubble;
    }

    @Override
    public final void update() {
        if (getActor(this) != null) {
            this.x = Platform.pX(getActor(this));
            this.y = Clock.actorY(getActor(this));
            this.offsetY = Clock.actorHeight(getActor(this)) + 10;
        }
        // Lifetime stops at 0 and rise stops at 1; neither goes lower.
        if (getLifetime(this) > 0) {
            this.lifetime = getLifetime(this) - 1;
        }
        if (getRise(this) > 1) {
            this.rise = getRise(this) - 1;
        }
        // The hand-off fires when another bubble has replaced this one on the actor, the actor's
        // link was cleared, or the lifetime has reached 0.
        if (getActor(this) != null && Fields.fruitPlateOf(getActor(this)) != null
                && Fields.fruitPlateOf(getActor(this)) != this
                || getActor(this) != null && Fields.fruitPlateOf(getActor(this)) == null
                || getLifetime(this) == 0) {
            Platform.addItem(Buffers.layers(), this);
            Platform.addItem(Platform.ls(), this);
        }
    }

    @Override
    public final void onMessage(int signalno, Object res) {
        if (signalno == 8000) {
            // Paging state is read from Clock2.currentBubble(), not from this object.
            int next = getPageIndex(Clock2.currentBubble()) + 1;
            // With 3 pages and pageIndex 2, next is 3, so the actor link and current are cleared
            // and no further bubble is made.
            if (next >= getPages(Clock2.currentBubble()).length) {
                getActor(Clock2.currentBubble()).fruitPlate = null;
                current = null;
                return;
            }
            // The next page reuses the old bubble's lifetime, actor, pages array and timer.
            HealthBar bubble = Clock2.createBubble(getPages(Clock2.currentBubble())[next],
                    getLifetime(Clock2.currentBubble()),
                    getActor(Clock2.currentBubble()));
            bubble.pageIndex = next;
            bubble.pages = getPages(Clock2.currentBubble());
            bubble.timer = Fields.timerOf(Clock2.currentBubble());
            current = bubble;
        }
    }

    @Override
    public final void paint(ScaledGraphics graphics) {
        int centerX = getX(this);
        int baseY = getY(this);
        Fields.setColor(graphics, 16777215);
        // Example with 2 lines, baseY 200, offsetY 40 and rise 1: the top is 200-40-15+1-24-10 =
        // 112 and the height is 37, so the box ends at 149.
        Platform.fillRoundRect(graphics, centerX - getWidth(this) / 2 - 1,
                baseY - getOffsetY(this) - 15 + getRise(this) - getLines(this).length * 12 - 10,
                getWidth(this) + 2, (getLines(this).length + 1) * 12 + 1, 12, 12);
        Fields.setColor(graphics, 0);
        // The outline is one pixel narrower and shorter than the white fill.
        Clock.drawRoundRect(graphics, centerX - getWidth(this) / 2 - 1,
                baseY - getOffsetY(this) - 15 + getRise(this) - getLines(this).length * 12 - 10,
                getWidth(this) + 1, (getLines(this).length + 1) * 12, 12, 12);
        // The tail image sits two pixels below the text area's base; with the numbers above that
        // is y 148.
        Clock2.drawImage(graphics, 941, centerX - 3, baseY - getOffsetY(this) - 15 + getRise(this) + 2, 0, 17);
        for (int i = 0; i < getLines(this).length; i++) {
            // Line i is drawn 12*i pixels below the first line; the first line is at 146-24-4 =
            // 118 in the example above.
            Buffers.drawString(Fields.textFont(), graphics, getLines(this)[i], centerX,
                    baseY - getOffsetY(this) - 15 + getRise(this) + i * 12 - getLines(this).length * 12 - 4, 2);
        }
    }

    // Guarded accessors: each returns the value only when its guard check passes.
    public static int getLifetime(Object o) {
        // Each accessor below falls back to 0 or null when its guard fails, and the guards differ:
        // this one needs mode above 0.
        int lifetime;
        if (Clock2.mode() > 0) {
            lifetime = ((HealthBar) o).lifetime;
        } else {
            lifetime = 0;
        }
        return lifetime;
    }

    /**
     * Casts data to short[] and passes all arguments straight to Platform.decode.
     */
    public static String decodeString(Object data, int offset, int length, int key) {
        String s;
        if (Clock.state() >= 0) {
            s = Platform.decode((short[]) data, offset, length, key);
        } else {
            s = null;
        }
        return s;
    }

    public static int getWidth(Object o) {
        int width;
        if (Clock2.mode() >= 0) {
            width = ((HealthBar) o).width;
        } else {
            width = 0;
        }
        return width;
    }

    public static int getRise(Object o) {
        int rise;
        if (Fields.status() < 0) {
            rise = ((HealthBar) o).rise;
        } else {
            rise = 0;
        }
        return rise;
    }

    public static int getOffsetY(Object o) {
        int offsetY;
        if (Clock2.mode() >= 0) {
            offsetY = ((HealthBar) o).offsetY;
        } else {
            offsetY = 0;
        }
        return offsetY;
    }

    public static String[] getLines(Object o) {
        String[] lines;
        if (Clock.state() > 0) {
            lines = ((HealthBar) o).lines;
        } else {
            lines = null;
        }
        return lines;
    }

    public static short[] getStringData() {
        short[] data;
        if (Clock.state() > 0) {
            data = HealthBar.stringData;
        } else {
            data = null;
        }
        return data;
    }

    public static int getX(Object o) {
        int x;
        if (Buffers.level() >= 0) {
            x = ((HealthBar) o).x;
        } else {
            x = 0;
        }
        return x;
    }

    public static ArchiveWriter getActor(Object o) {
        ArchiveWriter actor;
        if (Fields.status() <= 0) {
            actor = ((HealthBar) o).actor;
        } else {
            actor = null;
        }
        return actor;
    }

    public static int getPageIndex(Object o) {
        int pageIndex;
        if (Buffers.level() > 0) {
            pageIndex = ((HealthBar) o).pageIndex;
        } else {
            pageIndex = 0;
        }
        return pageIndex;
    }

    public static int keyOf(Object o) {
        int key;
        if (Clock.state() >= 0) {
            key = Platform.objectKey(o);
        } else {
            key = 0;
        }
        return key;
    }

    public static String[] getPages(Object o) {
        String[] pages;
        if (Fields.status() < 0) {
            pages = ((HealthBar) o).pages;
        } else {
            pages = null;
        }
        return pages;
    }

    public static int getY(Object o) {
        int y;
        if (Platform.flag() >= 0) {
            y = ((HealthBar) o).y;
        } else {
            y = 0;
        }
        return y;
    }

    public static void show(String paramString, ArchiveWriter paramActor2) {
        // The separator passed to Buffers.parts is decoded from stringData, with offset, length
        // and key each built by XORing a constant with an object key.
        short[] data = getStringData();
        int key = keyOf(Clock2.thirdSeed());
        String[] parts = Buffers.parts(paramString,
                decodeString(data, 0x1ab646 ^ keyOf(StringTable.firstSeed()),
                        0x1ab283 ^ keyOf(Clock2.secondSeed()), 0x1ab1c9 ^ key), 0);
        // With a single part, one bubble with lifetime 1000 is shown and there is no paging.
        if (parts.length == 1) {
            Clock2.createBubble(parts[0], 1000, paramActor2);
        } else {
            HealthBar healthBar = Clock2.createBubble(parts[0], 1000, paramActor2);
            current = healthBar;
            healthBar.pageIndex = 0;
            // Pages and the 8000 timer are attached through Clock2.currentBubble(), so onMessage
            // can later advance from page 0.
            Clock2.currentBubble().pages = parts;
            Clock2.currentBubble().timer = new Item2(Clock2.getDisplay(),
                    Clock2.currentBubble(), 8000, null);
        }
    }
}
