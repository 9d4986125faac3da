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
    public String name;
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
    public short unitId;
    public int speed;
    public byte side;
    public long lastActionTime;
    public boolean dirty;
    public boolean alive;
    public boolean visible;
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
    /**
     * -1 means no frame. paintAt draws nothing and tick leaves the unit alone until startAnimation
     * sets a frame.
     */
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
        // Compares identity, not id, so a different object for the same unit does not match.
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
        // There is no lower bound, so hp can go negative. kind, special and type do not affect the
        // result.
        hp -= damage;
    }

    public final void addEffect(int effect) {
        // effects holds Integer objects, so readers must cast elements to Integer, not to int.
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
        // A frame outside the animation's cells is accepted but never drawn. tick then clears the
        // animation at its next call once the frame is past the end.
        currentSlot = animation;
        intAr = frame;
    }

    /**
     * Draws the current frame of the unit's animation.
     */
    public void render(ScaledGraphics g) {
        paintAt(g, x, y);
    }

    /**
     * Draws the current frame of the unit's animation at the given point.
     */
    public final void paintAt(ScaledGraphics g, int x, int y) {
        // This check covers both -1 and a frame past the end. Example: with 4 cells, frames 0 to 3
        // draw and frame 4 draws nothing.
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
        // Example: with 3 cells, frame 2 becomes 3, which equals the length, so the animation is
        // dropped and intAr returns to -1. Starting at frame 0 shows every frame once.
        if (currentSlot != null) {
            intAr++;
            if (intAr >= currentSlot.cells.length) {
                currentSlot = null;
                intAr = -1;
            }
        }
    }

    /*
     * Read by app.main.StringTable (host 118), whose members for them no file calls yet.
     */

    /**
     * True when the index is a place in the list of units on the map.
     */
    public static boolean isValidIndex(int index) {
        // Matches the bounds Vector.elementAt accepts on GameScreen.units.
        return index >= 0 && index < GameScreen.units.size();
    }

    /**
     * The place in the list of units on the map of the unit with the given id, or -1.
     */
    public static int slotFor(int id) {
        // Vector.indexOf returns -1 when the unit found for the id is not in the list.
        return GameScreen.units.indexOf(GameScreen.unitFor(id));
    }

    /**
     * The player's item at the given place in the inventory.
     */
    public static Item3 itemAt(int index) {
        // The index must lie within the inventory, or elementAt throws
        // ArrayIndexOutOfBoundsException. isValidIndex checks the units list, not this one.
        return (Item3) GameScreen.inventory.elementAt(index);
    }

    /**
     * The player's unit's slot at the given place.
     */
    public static Slot slotAt(int index) {
        return (Slot) GameScreen.hero.slots.elementAt(index);
    }

    /**
     * The unit's skill sprite of the given group, or null.
     */
    public final Sprite4 spriteFor(Group2 group) {
        // Elements must be Sprite4. The owner is compared by identity, and the first match wins.
        for (int i = 0; i < skills.size(); i++) {
            Sprite4 sprite = (Sprite4) skills.elementAt(i);
            if (sprite.owner == group) {
                return sprite;
            }
        }
        return null;
    }

    /**
     * True when the unit has a skill sprite of the given kind.
     */
    public final boolean hasSkill(int kind) {
        for (int i = 0; i < skills.size(); i++) {
            if (((Sprite4) skills.elementAt(i)).spriteKind == kind) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the unit stands, ready for its next action.
     */
    public final boolean isReady() {
        return state == 0;
    }

    public final int getSpeed() {
        return speed;
    }

    /**
     * Places the unit at the given point.
     */
    public final void moveTo(int x, int y, boolean animate, int speed) {
        // animate is ignored, so the unit jumps to the point at once. The speed is stored for
        // getSpeed.
        this.x = x;
        this.y = y;
        this.speed = speed;
    }

    /**
     * The unit's state moves on by one step of its animation.
     */
    public final void updateState() {
        tick();
    }

    /**
     * The unit's turn is over: the time of its last action is now.
     */
    public final void endTurn() {
        // Uses the system clock, while the task times in AbstractTask come from Clock2.now, so the
        // two are not comparable.
        lastActionTime = System.currentTimeMillis();
    }

    /**
     * The unit drops its target and animation and stands.
     */
    public final void reset() {
        // hp, targetCell and position are kept. Only the target, state and animation are cleared.
        target = null;
        state = 0;
        currentSlot = null;
        intAr = -1;
    }

    /**
     * What the unit was flagged for (dirty) is done.
     */
    public final void finish() {
        dirty = false;
    }

    /**
     * A packet for the unit goes to the connection's message handler.
     */
    public final void handle(Packet packet) {
        // Connection2.instance must be set before any packet arrives, or this throws
        // NullPointerException.
        Connection2.instance.settings.receive(packet);
    }
}
