/*
 * Shows a rounded text box with word-wrapped lines above a battle unit, following the unit as it
 * moves and counting down a display timer. create builds a box, links it to the unit through
 * carriedItem and adds it to the active list. play splits longer text into parts, and onEvent with
 * id 8000 replaces the box with the next part until the list runs out. The static accessors return
 * a field only when a global state value passes a check, and return 0 or null otherwise. update
 * keeps the position fresh, and draw uses it together with width, height, delay and lines.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class HealthBar extends Task implements Paintable {
    private BattleUnit parent;
    private int centerX;
    private int centerY;
    private int height;
    private String[] lines;
    private String[] playlist;
    private int index;
    private int timer;
    private int delay;
    public Sprite2 channel;

    public static HealthBar current;
    private static short[] shortData;
    private int width = 100;

    static {
        Static.regClass(18);
        cinitclone();
    }

    public static void cinitclone() {
        shortData = new short[]{2847};
    }

    /**
     * Width starts at 100 and drops to 64 for short text, but mode 128 sets it to 128 either way.
     * Text wraps at width minus 10, so a 100-wide box wraps at 90. The delay of 7 sets where the
     * box first appears before update counts it down.
     */
    public static HealthBar create(String name, int delay, BattleUnit rpgObject) {
        HealthBar bubble = new HealthBar();
        if (StringConstants2.measure(name) < 10) {
            bubble.width = 64;
        }
        if (Texts.getMode() == 128) {
            bubble.width = 128;
        }
        bubble.lines = StringConstants2.wrapText((StringConstants.getFontData()), name, getWidth(bubble) - 10);
        bubble.timer = delay;
        bubble.parent = rpgObject;
        bubble.centerX = Console.centerXOf((rpgObject));
        bubble.centerY = Texts.centerYOf((rpgObject));
        rpgObject.carriedItem = bubble;
        bubble.delay = 7;
        StringConstants.addTo((Console.getActiveList()), bubble);
        return bubble;
    }

    // Splits the text into parts that are shown one after another
    public static void play(String cadena, BattleUnit unit) {
        // The separator comes from readText over shortData, with each index derived from a source
        // length XORed with a constant.
        String[] enviarai = FieldAccessors2.split(cadena, readText(getShortData(), 0x1ab646 ^ (getLength((StringConstants2.getTextSource()))), 0x1ab283 ^ (getLength((StringConstants.getAltSource()))), 0x1ab1c9 ^ (getLength((StringConstants.getMainSource())))), 0);
        if (enviarai.length == 1) {

            // A single part needs no playlist or event channel.
            StringConstants.create(enviarai[0], 1000, unit);
        } else {

            HealthBar bubble = StringConstants.create(enviarai[0], 1000, unit);
            current = bubble;

            bubble.index = 0;

            (StringConstants.getCurrent()).playlist = enviarai;

            (StringConstants.getCurrent()).channel = new Sprite2(StringConstants.getDefaultImage(), (StringConstants.getCurrent()), 8000, (null));
        }
    }

    /**
     * Returns 0 instead of the field when the level is not above 0.
     */
    public static int getTimer(Object hb) {
        int value = 0;
        if (StringConstants.getLevel() > 0) {
            value = ((HealthBar)hb).timer;
        }
        return value;
    }

    public static String readText(Object sdata, int id, int outputSize, int mlen) {
        String value = null;
        if (Texts.getTextState() >= 0) {
            value = Console.toText(((short[])sdata), id, outputSize, mlen);
        }
        return value;
    }

    public static int getWidth(Object hb) {
        int value = 0;
        if (StringConstants.getLevel() >= 0) {
            value = ((HealthBar)hb).width;
        }
        return value;
    }

    public static int getDelay(Object hb) {
        int value = 0;
        if (FieldAccessors.getAccessState() < 0) {
            value = ((HealthBar)hb).delay;
        }
        return value;
    }

    public static int getHeight(Object hb) {
        int value = 0;
        if (StringConstants.getLevel() >= 0) {
            value = ((HealthBar)hb).height;
        }
        return value;
    }

    public static String[] getLines(Object hb) {
        String[] value = null;
        if (Texts.getTextState() > 0) {
            value = ((HealthBar)hb).lines;
        }
        return value;
    }

    public static short[] getShortData() {
        short[] value = null;
        if (Texts.getTextState() > 0) {
            value = HealthBar.shortData;
        }
        return value;
    }

    public static int getCenterX(Object hb) {
        int value = 0;
        if (FieldAccessors2.getDrawState() >= 0) {
            value = ((HealthBar)hb).centerX;
        }
        return value;
    }

    public static BattleUnit getParent(Object hb) {
        BattleUnit value = null;
        if (FieldAccessors.getAccessState() <= 0) {
            value = ((HealthBar)hb).parent;
        }
        return value;
    }

    public static int getIndex(Object hb) {
        int value = 0;
        if (FieldAccessors2.getDrawState() > 0) {
            value = ((HealthBar)hb).index;
        }
        return value;
    }

    public static int getLength(Object sdata) {
        int value = 0;
        if (Texts.getTextState() >= 0) {
            value = Console.length((sdata));
        }
        return value;
    }

    public static String[] getPlaylist(Object hb) {
        String[] value = null;
        if (FieldAccessors.getAccessState() < 0) {
            value = ((HealthBar)hb).playlist;
        }
        return value;
    }

    public static int getCenterY(Object hb) {
        int value = 0;
        if (Console.getStateFlag() >= 0) {
            value = ((HealthBar)hb).centerY;
        }
        return value;
    }

    @Override
    public final void update() {
        if (getParent(this) != null) {
            this.centerX = Console.centerXOf((getParent(this)));
            this.centerY = Texts.centerYOf((getParent(this)));
            this.height = Texts.getUnitHeight((getParent(this))) + 10;
        }
        if (getTimer(this) > 0) {
            this.timer = getTimer(this) - 1;
        }
        if (getDelay(this) > 1) {
            this.delay = getDelay(this) - 1;
        }
        // Any of three cases leads to registering in both lists: the parent holds a different
        // owner, the parent has no owner, or the timer has run out. A box with no parent and time
        // left is not registered.
        if ((getParent(this)) != null && (FieldAccessors.getOwner((getParent(this)))) != null && (FieldAccessors.getOwner((getParent(this)))) != this) {

            Console.register((FieldAccessors2.getRegistry()), this);
            Console.register((Console.getActiveList()), this);
        } else if ((getParent(this)) != null && (FieldAccessors.getOwner((getParent(this)))) == null) {

            Console.register((FieldAccessors2.getRegistry()), this);
            Console.register((Console.getActiveList()), this);
        } else if (getTimer(this) == 0) {

            Console.register((FieldAccessors2.getRegistry()), this);
            Console.register((Console.getActiveList()), this);
        }
    }

    @Override
    public final void onEvent(int id, Object obj) {
        if (id == 8000) {
            // Moves from the current box to the next playlist entry. After the last entry the
            // unit's carriedItem and current are cleared, and no new box is made.
            int nextIndex = getIndex(StringConstants.getCurrent()) + 1;
            if (nextIndex >= getPlaylist((StringConstants.getCurrent())).length) {
                ((getParent(StringConstants.getCurrent()))).carriedItem = null;
                current = null;
            } else {
                // The new box takes the current box's remaining timer rather than a fresh 1000, so
                // the whole sequence shares one countdown.
                HealthBar bubble = StringConstants.create(getPlaylist((StringConstants.getCurrent()))[nextIndex], getTimer((StringConstants.getCurrent())), getParent(StringConstants.getCurrent()));
                bubble.index = nextIndex;
                bubble.playlist = getPlaylist((StringConstants.getCurrent()));
                bubble.channel = FieldAccessors.getChannel((StringConstants.getCurrent()));
                current = bubble;
            }
        }
    }

    @Override
    public final void draw(ScaledGraphics g) {
        int x = getCenterX(this);
        int y = getCenterY(this);

        FieldAccessors.setColor(g, 16777215);
        // Top edge is y - height - 15 + delay - lines·12 - 10. With 2 lines the box is (2+1)·12+1
        // = 37 high, starting 49 pixels above y - height + delay.
        Console.drawBox(g, x - getWidth(this) / 2 - 1, y - getHeight(this) - 15 + getDelay(this) - getLines(this).length * 12 - 10, getWidth(this) + 2, (getLines(this).length + 1) * 12 + 1, 12, 12);

        FieldAccessors.setColor(g, 0);
        // Draws over the same area with colour 0, one pixel narrower and one pixel shorter than
        // the first shape.
        Texts.drawPanel(g, x - getWidth(this) / 2 - 1, y - getHeight(this) - 15 + getDelay(this) - getLines(this).length * 12 - 10, getWidth(this) + 1, (getLines(this).length + 1) * 12, 12, 12);

        // Icon 941 is placed just below the box, 3 pixels left of the unit's centre.
        StringConstants.drawIcon(g, 941, x - 3, y - getHeight(this) - 15 + getDelay(this) + 2, 0, 17);

        for (int i = 0; i < getLines(this).length; i++) {
            // Line i sits at y - height - 15 + delay + i·12 - lines·12 - 4. With 2 lines that puts
            // the rows 43 and 31 pixels above y - height + delay.
            FieldAccessors2.drawText((FieldAccessors.getTextFont()), g, getLines(this)[i], x, y - getHeight(this) - 15 + getDelay(this) + i * 12 - getLines(this).length * 12 - 4, 2);
        }
    }

    /**
     * Clears the static state so that the next load rebuilds shortData.
     */
    public static void clears() {
        HealthBar.current = null;
        HealthBar.shortData = null;
    }

}
