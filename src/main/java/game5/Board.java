/*
 * Renders one kind of Unit whose look depends on the type of the cell it occupies, and chooses the
 * animation it plays when the current unit acts on that cell type. render does one of three
 * things: it defers to the superclass when mode is non-zero, draws one fixed sprite for cell types
 * 13, 31 and 27, or builds the unit from three part sprites taken from slot tables, plus an
 * optional animation frame and a text label. updateState sets the animation buffer and resets its
 * index before delegating to the superclass. The static frames and image are shared by all
 * instances and released by clears, and refreshState wipes the animation state of every unit in
 * the shared list.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import game.main.NumUtil;

import javax.microedition.lcdui.Image;

public final class Board extends Unit
{
    /**
     * Shared by all instances and set to null by clears together with hinhanh.
     */
    public static Header[] frames;
    private static Image hinhanh;
    /**
     * Header chosen from NumUtil.getHeaders() by the index passed to the constructor.
     */
    public Header sprite;
    static { Static.regClass(142); cinitclone(); }
    /**
     * Empty hook, called by the static initializer right after the class registers itself with id
     * 142.
     */
    public static void cinitclone() { }

    /**
     * Draws nothing when the unit is hidden, when its unit state is 15, or when its cell is null.
     * A non-zero mode uses the superclass drawing instead.
     */
    @Override
    final public void render(ScaledGraphics g)
    {
        if (!Arrays.isVisible(this) || Game.getUnitState(this) == 15)
        {
            return;
        }
        else if (Arrays.getMode(this) != 0)
        {
            super.render(g);
        }
        else if (Arrays.getCell(this) != null)
        {
            if (StateAccess.typeOf(Arrays.getCell(this)) == 13)
            {
                // The marker sprite 988 is drawn one pixel above the unit's top only while the
                // current unit is near this one. The same check repeats for each cell type.
                if (StateAccess.unitAt(Game.getCurrentIndex()) != null && NumUtil.isNear(StateAccess.unitAt(Game.getCurrentIndex()), this))
                {
                    Game.drawSprite(g, 988, Arrays.getX(this), AppConstants.getY(this) - AppConstants.getHeight(this) - 1, 0, 33);
                }

                Game.drawSprite(g, 1060, Arrays.getX(this), AppConstants.getY(this), 0, 33);
                // The icon sits 12 pixels plus the padding string's size above the unit, using the
                // layer derived from the highest layer value.
                StateAccess.drawIcon(StateAccess.getCanvas(), g, NumUtil.layerOf(NumUtil.getMaxLayer()), Arrays.getX(this), AppConstants.getY(this) - 10 - 2 - Arrays.sizeOf(StringPool.getPadding()), 2);
                return;
            }
            else if (StateAccess.typeOf(Arrays.getCell(this)) == 31)
            {
                if (StateAccess.unitAt(Game.getCurrentIndex()) != null && NumUtil.isNear(StateAccess.unitAt(Game.getCurrentIndex()), this))
                {
                    Game.drawSprite(g, 988, Arrays.getX(this), AppConstants.getY(this) - AppConstants.getHeight(this) - 1, 0, 33);
                }

                // Cell types 31 and 27 draw only the marker and their fixed sprite, with no icon.
                Game.drawSprite(g, 1291, Arrays.getX(this), AppConstants.getY(this), 0, 33);
                return;
            }
            else if (StateAccess.typeOf(Arrays.getCell(this)) == 27)
            {
                if (StateAccess.unitAt(Game.getCurrentIndex()) != null && NumUtil.isNear(StateAccess.unitAt(Game.getCurrentIndex()), this))
                {
                    Game.drawSprite(g, 988, Arrays.getX(this), AppConstants.getY(this) - AppConstants.getHeight(this) - 1, 0, 33);
                }

                Game.drawSprite(g, 1224, Arrays.getX(this), AppConstants.getY(this), 0, 33);
                return;
            }
            else
            {
                // Each of the three part sprites takes its frames from its own slot table, chosen
                // by a different index function of the cell.
                SlotTable slotA = StateAccess.getTables()[NumUtil.slotIndexA(Arrays.getCell(this))];
                SlotTable slotB = StateAccess.getTables()[AppConstants.slotIndexB(Arrays.getCell(this))];
                SlotTable slotC = StateAccess.getTables()[AppConstants.slotIndexC(Arrays.getCell(this))];

                // facing 1 draws the three parts unflipped, otherwise mirrored
                if (Game.getFacing(this) == 1)
                {
                    // For the current state, the offsets row holds three entries per part: frame
                    // slot index, x offset and y offset. x is the unit x plus the x offset plus
                    // the frame offset, and y is the unit y minus the y offset plus the frame
                    // width. For example, x 100, offset 5 and frame offset 3 give 108.
                    Game.drawSprite(g, StateAccess.getSpriteId(StringPool.getSlots(slotA)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][0][0]]), Arrays.getX(this) + StringPool.getOffsets()[StateAccess.getStateIndex(this)][0][1] + Game.getFrameOffset(StringPool.getSlots(slotA)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][0][0]]), (AppConstants.getY(this) - StringPool.getOffsets()[StateAccess.getStateIndex(this)][0][2]) + StateAccess.getFrameWidth(StringPool.getSlots(slotA)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][0][0]]), 0, 0);
                    Game.drawSprite(g, StateAccess.getSpriteId(StringPool.getSlots(slotB)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][1][0]]), (Arrays.getX(this) + StringPool.getOffsets()[StateAccess.getStateIndex(this)][1][1] + Game.getFrameOffset(StringPool.getSlots(slotB)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][1][0]])), (AppConstants.getY(this) - StringPool.getOffsets()[StateAccess.getStateIndex(this)][1][2]) + StateAccess.getFrameWidth(StringPool.getSlots(slotB)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][1][0]]), 0, 0);
                    Game.drawSprite(g, StateAccess.getSpriteId(StringPool.getSlots(slotC)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][2][0]]), (Arrays.getX(this) + StringPool.getOffsets()[StateAccess.getStateIndex(this)][2][1] + Game.getFrameOffset(StringPool.getSlots(slotC)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][2][0]])), (AppConstants.getY(this) - StringPool.getOffsets()[StateAccess.getStateIndex(this)][2][2]) + StateAccess.getFrameWidth(StringPool.getSlots(slotC)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][2][0]]), 0, 0);
                }
                else
                {
                    // Mirrored drawing subtracts the x offsets instead, so x 100, offset 5 and
                    // frame offset 3 give 92, and it passes transform 2 with anchor 24.
                    Game.drawSprite(g, StateAccess.getSpriteId(StringPool.getSlots(slotA)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][0][0]]), (Arrays.getX(this) - StringPool.getOffsets()[StateAccess.getStateIndex(this)][0][1]) - Game.getFrameOffset(StringPool.getSlots(slotA)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][0][0]]), (AppConstants.getY(this) - StringPool.getOffsets()[StateAccess.getStateIndex(this)][0][2]) + StateAccess.getFrameWidth(StringPool.getSlots(slotA)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][0][0]]), 2, 24);
                    Game.drawSprite(g, StateAccess.getSpriteId(StringPool.getSlots(slotB)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][1][0]]), (Arrays.getX(this) - StringPool.getOffsets()[StateAccess.getStateIndex(this)][1][1]) - Game.getFrameOffset(StringPool.getSlots(slotB)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][1][0]]), (AppConstants.getY(this) - StringPool.getOffsets()[StateAccess.getStateIndex(this)][1][2]) + StateAccess.getFrameWidth(StringPool.getSlots(slotB)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][1][0]]), 2, 24);
                    Game.drawSprite(g, StateAccess.getSpriteId(StringPool.getSlots(slotC)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][2][0]]), (Arrays.getX(this) - StringPool.getOffsets()[StateAccess.getStateIndex(this)][2][1]) - Game.getFrameOffset(StringPool.getSlots(slotC)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][2][0]]), (AppConstants.getY(this) - StringPool.getOffsets()[StateAccess.getStateIndex(this)][2][2]) + StateAccess.getFrameWidth(StringPool.getSlots(slotC)[StringPool.getOffsets()[StateAccess.getStateIndex(this)][2][0]]), 2, 24);
                }

                // An animation frame is drawn only when the index is non-negative, a sprite key is
                // set and mode is 0. Mode is always 0 on this path.
                if (Game.getIndex(this) >= 0 && Game.getSpriteKey(this) != null && Arrays.getMode(this) == 0)
                {
                    Game.drawSprite(g, StateAccess.getFrameSpriteId(AppConstants.getSprites(Game.getSpriteKey(this))[Game.getIndex(this)]), Arrays.getX(this) + Game.getOffsetY(AppConstants.getSprites(Game.getSpriteKey(this))[Game.getIndex(this)]), AppConstants.getY(this) + NumUtil.getSpriteOffset(AppConstants.getSprites(Game.getSpriteKey(this))[Game.getIndex(this)]), 0, 3);

                    // advance the frame every other tick, wrapping at the end
                    if (Game.getTick() % 2 == 0)
                    {
                        activeIndex = Game.getIndex(this) + 1;

                        if (Game.getIndex(this) >= AppConstants.getSprites(Game.getSpriteKey(this)).length)
                        {
                            activeIndex = 0;
                        }
                    }
                }

                // Near the current unit, the label rises to 7 pixels plus the padding above the
                // top, and the marker is drawn 2 pixels above the top. Otherwise the label sits 3
                // pixels plus the padding above the top and no marker is drawn.
                if (StateAccess.unitAt(Game.getCurrentIndex()) != null && NumUtil.isNear(StateAccess.unitAt(Game.getCurrentIndex()), this))
                {
                    AppConstants.drawLabel(StateAccess.getFont(), g, StateAccess.getLabel(Arrays.getCell(this)), Arrays.getX(this), (AppConstants.getY(this) - AppConstants.getHeight(this) - Arrays.sizeOf(StringPool.getPadding())) - 7, 2, NumUtil.getColor());
                    Game.drawSprite(g, 988, Arrays.getX(this), (AppConstants.getY(this) - AppConstants.getHeight(this)) - 2, 0, 33);
                }
                else
                {
                    AppConstants.drawLabel(StateAccess.getFont(), g, StateAccess.getLabel(Arrays.getCell(this)), Arrays.getX(this), (AppConstants.getY(this) - AppConstants.getHeight(this) - 3) - Arrays.sizeOf(StringPool.getPadding()), 2, NumUtil.getColor());
                }
            }
        }
    }
    /**
     * Picks a new animation only while no sprite key is set. On every path the superclass update
     * still runs, either before an early return or at the end.
     */
    @Override
    final public void updateState()
    {
        if (Game.getSpriteKey(this) == null)
        {
            // A current unit of kind 9 or 10 with a positive row index takes this row-driven path
            // first.
            if (Arrays.kindOf(Game.getCurrentIndex()) >= 9 && Arrays.kindOf(Game.getCurrentIndex()) <= 10 && Arrays.rowIndexOf(StateAccess.getRow(Game.getCurrentIndex())) > 0)
            {
                int i = Arrays.rowIndexOf(StateAccess.getRow(Game.getCurrentIndex()));
                // cell type expected for each row index
                byte[] bytes = new byte[] { -1, 9, 9, 10, 10, 11, 11 };

                // The table covers row indices 1 to 6; for example, row 3 expects cell type 10.
                // Index 0 maps to -1 and is already excluded by the positive-row check.
                if (bytes[i] == StateAccess.typeOf(Arrays.getCell(this)))
                {
                    if (StringPool.getBlock(Game.getCurrentIndex()) != null)
                    {
                        // Animation 62 is chosen only on the last step of the block's route:
                        // position 3 on a route of length 4 gives 3 + 1 == 4. On any other step
                        // the current animation is kept.
                        if (StringPool.getBlock(Game.getCurrentIndex()) != null && (Game.positionOf(StringPool.getBlock(Game.getCurrentIndex())) + 1) == NumUtil.getRoute(StringPool.getBlock(Game.getCurrentIndex())).length)
                        {
                            bufferA = Game.getAnimations()[62];
                            activeIndex = 0;
                        }

                        super.updateState();
                        return;
                    }
                    else
                    {
                        // With no block, the default animation 57 starts from frame 0.
                        bufferA = Game.getAnimations()[57];
                        activeIndex = 0;
                        super.updateState();
                        return;
                    }
                }
            }

            // Reached when the row-driven check does not apply. The next action is read after the
            // refresh and compared with this cell's type.
            Arrays.refresh();
            byte b = Game.nextAction();

            if (StringPool.getBlock(Game.getCurrentIndex()) == null && b == StateAccess.typeOf(Arrays.getCell(this)))
            {
                bufferA = Game.getAnimations()[57];
                activeIndex = 0;
            }
            else if (StringPool.getBlock(Game.getCurrentIndex()) != null && b == StateAccess.typeOf(Arrays.getCell(this)))
            {
                // Same last-step rule as above, except that here any other step picks 57 instead
                // of keeping the current animation.
                if ((Game.positionOf(StringPool.getBlock(Game.getCurrentIndex())) + 1) == NumUtil.getRoute(StringPool.getBlock(Game.getCurrentIndex())).length)
                {
                    bufferA = Game.getAnimations()[62];
                }
                else
                {
                    bufferA = Game.getAnimations()[57];
                }

                activeIndex = 0;
            }
        }

        super.updateState();
    }
    /**
     * Drops both shared static references, so any later access to them sees null.
     */
    public static void clears()
    {
        frames = null;
        hinhanh = null;
    }
    /**
     * Stores angle in history and depth in leftMargin. The sprite argument must be a valid index
     * into NumUtil.getHeaders().
     */
    public Board(int state, int angle, int depth, int sprite)
    {
        history = angle;
        leftMargin = depth;
        this.state = state;
        this.sprite = NumUtil.getHeaders()[sprite];
    }
    /**
     * Sets the animation buffer to null and the index to -1 on every entry of the unit list. The
     * cast requires each entry to be a Board.
     */
    public static void refreshState()
    {
        for (int i = 0; i < NumUtil.size(StateAccess.getUnits()); i++)
        {
            Unit c = (Board) Arrays.get(StateAccess.getUnits(), i);
            c.bufferA = null;
            c.activeIndex = -1;
        }
    }
}
