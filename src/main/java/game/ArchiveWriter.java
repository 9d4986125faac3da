package game;

/**
 * A unit on the map (the player, other players, monsters; BwRecord extends it): its position and
 * size, its health, its team and target, and the animation it plays (currentSlot, from frame
 * intAr on).
 */
public class ArchiveWriter {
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
    public boolean autoBattle;
    public ArchiveWriter target;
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
