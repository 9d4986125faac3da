/*
 * Draws and updates one kind of map unit on top of Unit, which takes over drawing whenever a
 * command is set. For unit kinds 13, 31 and 27, drawing uses one fixed effect sprite each. For
 * other kinds it builds the body from three frame parts with per-state offsets, mirrored by mode,
 * then adds an overlay animation, a name label and, when the target entity overlaps this one, a
 * marker. When the entity has no frame set, update picks entry 57 or 62 of a shared state table
 * for bottomPager, based on the target's side, level, direction and count, then defers to Unit.
 * updateLayout and clears reset shared state.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

import javax.microedition.lcdui.Image;

public final class Entity extends Unit {

    /**
     * Shared across all instances; in this class only clears() touches it.
     */
    public static Table[] frames2;
    private static Image hinhanh;

    static {
        // Registers this class under id 142 when the class loads, before any instance exists;
        // cinitclone runs after the registration.
        Static.regClass(142);
        cinitclone();
    }

    /**
     * Empty hook called once from the static initializer, so anything added here runs at class
     * load, after registration with id 142.
     */
    public static void cinitclone() {
        // Empty
    }

    /**
     * Picked once in the constructor from the shared table array by index n.
     */
    public Table frame;

    /**
     * Stores HP in health2 and curCount in blockSize; n must be a valid index into
     * Lists.getTables(), otherwise the array access throws and no entity is built.
     */
    public Entity(int state2, int HP, int curCount, int n) {
        this.health2 = HP;
        this.blockSize = curCount;
        this.state2 = state2;
        frame = Lists.getTables()[n];
    }

    public static void updateLayout() {
        // The list size is read again on every pass, and every element is cast to Entity, so the
        // list must hold only Entity instances or the cast throws ClassCastException. The two
        // fields cleared are the ones update() assigns, so this undoes those assignments for every
        // listed unit.
        for (int i = 0; i < Lists.size(CodecUtil.getUnits()); i++) {
            Entity l = (Entity) ResourceAccess.getAt(CodecUtil.getUnits(), i);
            l.bottomPager = null;
            l.hoverIndex = -1;
        }
    }

    @Override
    public final void draw(Graphics2 g) {
        // Inactive entities and those with status 15 draw nothing at all, not even the Unit
        // drawing.
        if (!(ResourceAccess.isActive(this)) || SafeAccessors.getStatus(this) == 15) {
            return;
        }

        // A nonzero command hands drawing entirely to Unit, so every branch below runs only with
        // command 0, and a null unit reference with command 0 draws nothing.
        if (ResourceAccess.getCommand(this) != 0) {
            super.draw(g);
        } else if (ResourceAccess.getUnitRef(this) != null) {
            // Kinds 13, 31 and 27 each draw one fixed effect (1060, 1291, 1224) at the entity
            // position with flags 33 instead of the composed body; only kind 13 also draws a
            // string.
            if (CodecUtil.getKind(ResourceAccess.getUnitRef(this)) == 13) {
                // Effect 988 is drawn one pixel above the top edge (y minus height minus 1) only
                // when the target entity exists and intersects this one; kinds 31 and 27 repeat
                // the same rule.
                if (CodecUtil.getEntity(SafeAccessors.getTargetId()) != null && Lists.intersects(CodecUtil.getEntity(SafeAccessors.getTargetId()), this)) {
                    SafeAccessors.drawEffect(g, 988,
                            ResourceAccess.getX(this),
                            Display2.getY(this) - Display2.getHeight(this) - 1,
                            0,
                            33);
                }

                SafeAccessors.drawEffect(g, 1060,
                        ResourceAccess.getX(this),
                        Display2.getY(this),
                        0,
                        33);
                // The string is placed 12 pixels above y, minus the adjust value for the base X,
                // in the color of the current layer id.
                CodecUtil.drawString(CodecUtil.getFont(), g, Lists.getColor(Lists.getLayerId()),
                        ResourceAccess.getX(this),
                        Display2.getY(this) - 10 - 2 - ResourceAccess.getAdjust(ValueAccessors.getBaseX()),
                        2);
            } else if (CodecUtil.getKind(ResourceAccess.getUnitRef(this)) == 31) {
                if (CodecUtil.getEntity(SafeAccessors.getTargetId()) != null && Lists.intersects(CodecUtil.getEntity(SafeAccessors.getTargetId()), this)) {
                    SafeAccessors.drawEffect(g, 988,
                            ResourceAccess.getX(this),
                            Display2.getY(this) - Display2.getHeight(this) - 1,
                            0,
                            33);
                }

                SafeAccessors.drawEffect(g, 1291,
                        ResourceAccess.getX(this),
                        Display2.getY(this),
                        0,
                        33);
            } else if (CodecUtil.getKind(ResourceAccess.getUnitRef(this)) == 27) {
                if (CodecUtil.getEntity(SafeAccessors.getTargetId()) != null && Lists.intersects(CodecUtil.getEntity(SafeAccessors.getTargetId()), this)) {
                    SafeAccessors.drawEffect(g, 988,
                            ResourceAccess.getX(this),
                            Display2.getY(this) - Display2.getHeight(this) - 1,
                            0,
                            33);
                }

                SafeAccessors.drawEffect(g, 1224,
                        ResourceAccess.getX(this),
                        Display2.getY(this),
                        0,
                        33);
            } else {
                // Three slot tables are looked up by indexes derived from the unit reference; the
                // parts are drawn in the order frameA, frameB, frameC, so each later part paints
                // over the earlier ones.
                FrameData frameA = CodecUtil.getSlots()[Lists.frameIndexOf(ResourceAccess.getUnitRef(this))];
                FrameData frameB = CodecUtil.getSlots()[Display2.legSlot(ResourceAccess.getUnitRef(this))];
                FrameData frameC = CodecUtil.getSlots()[Display2.torsoSlot(ResourceAccess.getUnitRef(this))];

                // Each frame map row for the current state index holds three triples, one per
                // part: [0] selects the entry in that part list, [1] is an x offset and [2] a y
                // offset. Mode 1 adds the x offsets and draws with flags 0 and 0; any other mode
                // subtracts them and passes 2 and 24, mirroring placement around x.
                if (SafeAccessors.getMode(this) == 1) {
                    // Example: with x 50, a map x offset of 4 and a part offset of 3, the part
                    // lands at 57 in mode 1 and at 43 in any other mode; y is always y minus the
                    // map y offset plus the part padding.
                    short pieceId = CodecUtil.getPieceCode(ValueAccessors.getFrameParts(frameA)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][0][0]]);

                    SafeAccessors.drawEffect(g, 
                            pieceId,
                            ResourceAccess.getX(this) + 
                                ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][0][1] + 
                                SafeAccessors.getOffset(ValueAccessors.getFrameParts(frameA)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][0][0]]),
                            Display2.getY(this) - 
                                ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][0][2] + 
                                CodecUtil.getPadding(ValueAccessors.getFrameParts(frameA)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][0][0]]),
                            0,
                            0);

                    SafeAccessors.drawEffect(g, 
                            CodecUtil.getPieceCode(ValueAccessors.getFrameParts(frameB)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][1][0]]),
                            ResourceAccess.getX(this) + 
                                ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][1][1] + 
                                SafeAccessors.getOffset(ValueAccessors.getFrameParts(frameB)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][1][0]]),
                            Display2.getY(this) - 
                                ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][1][2] + 
                                CodecUtil.getPadding(ValueAccessors.getFrameParts(frameB)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][1][0]]),
                            0,
                            0);

                    SafeAccessors.drawEffect(g, 
                            CodecUtil.getPieceCode(ValueAccessors.getFrameParts(frameC)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][2][0]]),
                            ResourceAccess.getX(this) + 
                                ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][2][1] + 
                                SafeAccessors.getOffset(ValueAccessors.getFrameParts(frameC)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][2][0]]),
                            Display2.getY(this) - 
                                ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][2][2] + 
                                CodecUtil.getPadding(ValueAccessors.getFrameParts(frameC)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][2][0]]),
                            0,
                            0);
                } else {
                    SafeAccessors.drawEffect(g, 
                            CodecUtil.getPieceCode(ValueAccessors.getFrameParts(frameA)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][0][0]]),
                            ResourceAccess.getX(this) - 
                                ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][0][1] - 
                                SafeAccessors.getOffset(ValueAccessors.getFrameParts(frameA)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][0][0]]),
                            Display2.getY(this) - 
                                ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][0][2] + 
                                CodecUtil.getPadding(ValueAccessors.getFrameParts(frameA)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][0][0]]),
                            2,
                            24);

                    SafeAccessors.drawEffect(g, 
                            CodecUtil.getPieceCode(ValueAccessors.getFrameParts(frameB)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][1][0]]),
                            ResourceAccess.getX(this) - 
                                ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][1][1] - 
                                SafeAccessors.getOffset(ValueAccessors.getFrameParts(frameB)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][1][0]]),
                            Display2.getY(this) - 
                                ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][1][2] + 
                                CodecUtil.getPadding(ValueAccessors.getFrameParts(frameB)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][1][0]]),
                            2,
                            24);

                    SafeAccessors.drawEffect(g, 
                            CodecUtil.getPieceCode(ValueAccessors.getFrameParts(frameC)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][2][0]]),
                            ResourceAccess.getX(this) - 
                                ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][2][1] - 
                                SafeAccessors.getOffset(ValueAccessors.getFrameParts(frameC)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][2][0]]),
                            Display2.getY(this) - 
                                ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][2][2] + 
                                CodecUtil.getPadding(ValueAccessors.getFrameParts(frameC)[ValueAccessors.getFrameMap()[CodecUtil.getStateIndex(this)][2][0]]),
                            2,
                            24);
                }

                // The overlay needs a nonnegative frame index and a frame set; the command test
                // always holds in this branch, because it is reached only with command 0.
                if (SafeAccessors.getFrameIndex(this) >= 0 && SafeAccessors.getFrameSet(this) != null) {
                    if (ResourceAccess.getCommand(this) == 0) {
                        // The overlay frame comes from the frame set's list at the current index
                        // and is shifted by that frame's own x and y offsets, drawn with flags 0
                        // and 3.
                        SafeAccessors.drawEffect(g, 
                            CodecUtil.getImageId(Display2.getFrameList(SafeAccessors.getFrameSet(this))[SafeAccessors.getFrameIndex(this)]),
                            ResourceAccess.getX(this) + 
                                SafeAccessors.getOffsetX(Display2.getFrameList(SafeAccessors.getFrameSet(this))[SafeAccessors.getFrameIndex(this)]),
                            Display2.getY(this) + 
                                Lists.getOffsetY(Display2.getFrameList(SafeAccessors.getFrameSet(this))[SafeAccessors.getFrameIndex(this)]),
                            0,
                            3);

                        // advance the overlay frame every other tick, wrapping at the end
                        if (SafeAccessors.getTick() % 2 == 0) {
                            // The next index is written to hoverIndex, and the wrap test then
                            // reads the index back through getFrameIndex and compares it with the
                            // list length.
                            this.hoverIndex = SafeAccessors.getFrameIndex(this) + 1;
                            if (SafeAccessors.getFrameIndex(this) >= Display2.getFrameList(SafeAccessors.getFrameSet(this)).length) {
                                this.hoverIndex = 0;
                            }
                        }
                    }
                }

                // When the target overlaps this entity, the name rises to 7 pixels above the top
                // edge and marker 988 sits 2 pixels above it; otherwise the name sits 3 pixels
                // above and no marker is drawn. Both name positions also subtract the adjust value
                // for the base X.
                if (CodecUtil.getEntity(SafeAccessors.getTargetId()) != null && Lists.intersects(CodecUtil.getEntity(SafeAccessors.getTargetId()), this)) {
                    Display2.drawText(CodecUtil.getNameFont(), g, 
                            CodecUtil.getUnitName(ResourceAccess.getUnitRef(this)),
                            ResourceAccess.getX(this),
                            Display2.getY(this) - Display2.getHeight(this) - ResourceAccess.getAdjust(ValueAccessors.getBaseX()) - 7,
                            2,
                            Lists.getFlags());

                    SafeAccessors.drawEffect(g, 988,
                            ResourceAccess.getX(this),
                            Display2.getY(this) - Display2.getHeight(this) - 2,
                            0,
                            33);
                } else {
                    Display2.drawText(CodecUtil.getNameFont(), g, 
                            CodecUtil.getUnitName(ResourceAccess.getUnitRef(this)),
                            ResourceAccess.getX(this),
                            Display2.getY(this) - Display2.getHeight(this) - 3 - ResourceAccess.getAdjust(ValueAccessors.getBaseX()),
                            2,
                            Lists.getFlags());
                }
            }
        }
    }

    /**
     * A new state can only be chosen while the entity has no frame set; with a frame set it goes
     * straight to Unit.update.
     */
    @Override
    public final void update() {
        if (SafeAccessors.getFrameSet(this) == null) {

            // The early path is taken only when the target's side is 9 or 10 and its unit key has
            // a level above 0.
            if (ResourceAccess.getSide(SafeAccessors.getTargetId()) >= 9 && ResourceAccess.getSide(SafeAccessors.getTargetId()) <= 10 && ResourceAccess.getLevel(CodecUtil.getUnitKey(SafeAccessors.getTargetId())) > 0) {
                int typeIndex = ResourceAccess.getLevel(CodecUtil.getUnitKey(SafeAccessors.getTargetId()));

                // Maps level to kind: levels 1 and 2 give 9, 3 and 4 give 10, 5 and 6 give 11.
                // Entry 0 is never reached because the level is above 0, and a level above 6 would
                // index past the table and throw.
                int targetKind = (new byte[] {
                    -1,
                    9,
                    9,
                    10,
                    10,
                    11,
                    11
                })[typeIndex];

                // On a kind match, no target unit sets state 57, and a target unit whose count
                // plus one equals its grid length sets state 62; otherwise nothing changes.
                // Example: with grid length 5, count 4 gives state 62, while count 3 leaves the
                // state as it was.
                if (targetKind == CodecUtil.getKind(ResourceAccess.getUnitRef(this))) {
                    if (ValueAccessors.getUnitFor(SafeAccessors.getTargetId()) != null) {
                        if (ValueAccessors.getUnitFor(SafeAccessors.getTargetId()) != null && SafeAccessors.getCount(ValueAccessors.getUnitFor(SafeAccessors.getTargetId())) + 1 == Lists.getGrid(ValueAccessors.getUnitFor(SafeAccessors.getTargetId())).length) {
                            this.bottomPager = SafeAccessors.getStates()[62];
                            this.hoverIndex = 0;
                        }
                    } else {
                        this.bottomPager = SafeAccessors.getStates()[57];
                        this.hoverIndex = 0;
                    }

                    // Returning right after Unit.update skips ResourceAccess.reset and the
                    // direction check below, so this path never resets.
                    super.update();

                    return;
                }
            }

            // Reached when the side, level or kind test above fails; the reset runs before the
            // direction byte is read.
            ResourceAccess.reset();

            byte invasionFlag = SafeAccessors.getDirection();

            // Together the two tests require the direction to equal this unit's kind. Then no
            // target unit gives state 57, and a target unit gives 62 when its count plus one
            // equals its grid length, else 57. A different direction leaves bottomPager and
            // hoverIndex untouched.
            if (ValueAccessors.getUnitFor(SafeAccessors.getTargetId()) != null || invasionFlag != CodecUtil.getKind(ResourceAccess.getUnitRef(this))) {
                if (ValueAccessors.getUnitFor(SafeAccessors.getTargetId()) != null && invasionFlag == CodecUtil.getKind(ResourceAccess.getUnitRef(this))) {
                    if (SafeAccessors.getCount(ValueAccessors.getUnitFor(SafeAccessors.getTargetId())) + 1 == Lists.getGrid(ValueAccessors.getUnitFor(SafeAccessors.getTargetId())).length) {
                        this.bottomPager = SafeAccessors.getStates()[62];
                    } else {
                        this.bottomPager = SafeAccessors.getStates()[57];
                    }

                    this.hoverIndex = 0;
                }
            } else {
                this.bottomPager = SafeAccessors.getStates()[57];
                this.hoverIndex = 0;
            }
        }

        // Runs on every path except the early return above, including for entities that already
        // have a frame set.
        super.update();
    }

    /**
     * Drops the static references frames2 and hinhanh; any later read sees null until they are
     * assigned again.
     */
    public static void clears() {
        frames2 = null;
        hinhanh = null;
    }
}
