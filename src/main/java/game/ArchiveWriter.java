package game;

import game3.Card2;

/**
 * A unit on the map (the player, other players, monsters; BwRecord extends it): its position and
 * size, its health, its team and target, and the animation it plays (currentSlot, from frame
 * intAr on). The statics hold the state of the battle the units are in.
 */
public class ArchiveWriter {
    public static int turnCount;
    public static int round;
    public static boolean autoBattle;
    public static boolean paused;
    public static boolean waiting;
    public static boolean finished;
    public static boolean fastMode;
    public static boolean skipAnimation;
    public static boolean showDamage;

    public int id;
    public int x;
    public int y;
    public int height;
    public int hp;
    public int maxHp;
    public int level;
    public int state;
    public int status;
    public int kind;
    public int type;
    public int team;
    public int owner;
    public int pending;
    public int gold;
    public int mp;
    public int maxMp;
    public int direction;
    public int halfWidth;
    public int templateId;
    public int unitId;
    public byte side;
    public long lastActionTime;
    public boolean dirty;
    public boolean alive;
    public boolean defending;
    public boolean selected;
    public ArchiveWriter target;
    public Card2 targetCell;
    public Slot2 clan;
    public Slot2[] bags;
    public Object cell;
    public Object weapon;
    public Selector selector;
    public Selector[] selectors;
    public ArchiveWriter[] allies;
    public ItemList cells = new ItemList();
    public ItemList skills = new ItemList();
    public ItemList slots = new ItemList();
    public ItemList effects = new ItemList();
    public Item3[] items;
    public HealthBar fruitPlate;
    public GlyphLayout animator2;
    public int homeX;
    public int baseOffset2;
    public int stage;
    public CellList currentSlot;
    public int intAr = -1;

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * True when this unit targets the other.
     */
    public final boolean canReach(ArchiveWriter other) {
        return target == other;
    }

    /**
     * The unit settles back to its standing state.
     */
    public final void clearState() {
        state = 0;
    }

    /**
     * A hit reaches the unit: its health drops by the damage.
     */
    public final void takeHit(int damage, int kind, boolean special, int type) {
        hp -= damage;
    }

    public final void addEffect(int effect) {
        effects.addElement(new Integer(effect));
    }

    /**
     * Shows the text in a speech bubble above the unit.
     */
    public final void say(String text) {
        HealthBar.show(text, this);
    }

    /**
     * Plays the animation from the given frame on.
     */
    public final void startAnimation(CellList animation, int frame) {
        currentSlot = animation;
        intAr = frame;
    }

    /**
     * Draws the current frame of the unit's animation.
     */
    public void render(ScaledGraphics g) {
        if (currentSlot != null && intAr >= 0 && intAr < currentSlot.cells.length) {
            Cell cell = currentSlot.cells[intAr];
            DrawUtil.drawFrame(g, cell.value, x + cell.column, y + cell.row, 0, 3);
        }
    }

    /**
     * Advances the animation by one frame; at its end the animation is dropped, so a new one can
     * be chosen.
     */
    public void tick() {
        if (currentSlot != null) {
            intAr++;
            if (intAr >= currentSlot.cells.length) {
                currentSlot = null;
                intAr = -1;
            }
        }
    }
}
