/*
 * Holds one unit's animation and movement state on top of EntityGroup and runs it as a two-phase
 * machine. In phase 0, updateState2 faces and drifts toward a goal taken from the parent or the
 * next frame. It steps through the frame sequence of the current mode and fires an action or rule
 * two frames before the end. It switches to phase 1 when the unit strays too far from its target
 * X, and phase 1 eases it back until it is within 5 on both axes. setFrame and setPendingAnim
 * restart phase 0 with actionState 3, and static accessors read fields through Object casts
 * guarded by other classes' state() checks.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

import javax.microedition.lcdui.Image;

public final class Item3 extends EntityGroup {
    private static DataBank dataBank;
    public static UnitType[] unitTypes;
    private static byte[][] primaryTable;
    private static long seed;
    private static byte[][] secondaryTable;
    private byte mode;
    private long checksum;
    private Scanner contactInfo;
    private Item3 parent;
    private byte flags;
    private byte mapType;
    public int posX;
    private long bitBuffer;
    private Unit frame;
    private Viewport cache;
    public int posY;
    private Unit nextFrame;
    private short code;
    /**
     * Starts at 1; updateState2 sets it to 0 when at or right of the goal and to 1 when left of
     * it.
     */
    public int dir = 1;
    public int actionState;
    public int tick;
    public boolean engaged;
    private boolean closed;
    private int frameIndex;
    /**
     * Starts at 1 rather than the default 0.
     */
    private int blockIndex = 1;
    /**
     * Phase of updateState2: 0 animates toward the goal, 1 moves back toward the target position.
     */
    private int state;
    private int limit;
    private int storage;
    private int pendingAction;
    private int dictIndex;
    private int frameCounter;

    // Steps the animation towards the current target and moves closer to it.
    private void updateState2() {
        // These start at -1 and become 1 only when CodecUtil.getMask is nonzero; they are passed
        // as byte flags to applyAction and applyRule, not used as coordinates.
        int targetX = -1;
        int targetY = -1;
        if (getState(this) == 0) {
            int EXPERIENCE = 0;
            int goalX = 0;
            if (getParent(this) != null) {
                goalX = Lists.getPosX(getParent(this));
                EXPERIENCE = Display2.getPosY(getParent(this));
            }

            // When both a parent and a next frame are set, the next frame's position wins because
            // it is assigned second; with neither, the goal stays at 0,0.
            if (getNextFrame(this) != null) {
                goalX = ResourceAccess.getUnitPosX(getNextFrame(this));
                EXPERIENCE = Display2.getUnitPosY(getNextFrame(this));
            }

            // dictIndex follows the mode each tick, so the length checks below measure the current
            // mode's frame sequence.
            this.dictIndex = getMode(this);
            this.dir = Lists.getPosX(this) >= goalX ? 0 : 1;
            if (SafeAccessors.isReady(this)) {
                // The counter only advances on ticks where SafeAccessors.isReady holds; otherwise
                // the frame index stays as it was.
                this.frameCounter = getFrameCounter(this) + 1;

                // Running past the last frame wraps the counter to 0, ends the cycle with
                // actionState 2, and drops both goal sources so the next cycle starts without one.
                if (getFrameCounter(this) >= Display2.getFrames(SafeAccessors.getTypes()[Lists.getTypeId(this)])[getDictIndex(this)].length) {
                    this.frameCounter = 0;
                    this.actionState = 2;
                    this.parent = null;
                    this.nextFrame = null;
                    this.state = 0;
                    this.limit = 0;
                }

                // Fires once per cycle, when the counter reaches length minus 2; for an 8-frame
                // sequence that is counter 6. Flags 0 sends applyAction, using 59 when the code is
                // -1. Flags 1 with a non-negative code sends applyRule, and any other combination
                // sends nothing.
                if (getFrameCounter(this) == Display2.getFrames(SafeAccessors.getTypes()[Lists.getTypeId(this)])[getDictIndex(this)].length - 2) {
                    if (getFlags(this) == 0) {
                        short actionCode = getCode(this);
                        if (actionCode == -1) {
                            actionCode = 59;
                        }

                        if (CodecUtil.getMask(this) != 0) {
                            targetX = 1;
                        }

                        Lists.applyAction(actionCode, goalX, EXPERIENCE, 1, (byte) targetX);
                    } else if (getFlags(this) == 1 && getCode(this) >= 0) {
                        short ruleCode = getCode(this);
                        if (CodecUtil.getMask(this) != 0) {
                            targetY = 1;
                        }

                        ValueAccessors.applyRule(ruleCode, goalX, EXPERIENCE, (byte) 1, (short) -1, targetY);
                    }
                }

                // Read after any wrap above, so a finished cycle shows frame 0 of the sequence
                // rather than indexing past its end.
                this.frameIndex = Display2.getFrames(SafeAccessors.getTypes()[Lists.getTypeId(this)])[getMode(this)][getFrameCounter(this)];
            }

            // Closes a third of the X gap per tick with integer division; from posX 0 toward goal
            // 30 it goes 0, 10, 16, 20.
            if (Display2.getLayerCount(SafeAccessors.getTypes()[Lists.getTypeId(this)]) != 0 && !Lists.isBlocked(this) && CodecUtil.isLocked(this) && ResourceAccess.isActive(this)) {
                this.posX = Lists.getPosX(this) + (goalX - Lists.getPosX(this)) / 3;
            }

            // The two checks leave a band of plus or minus the type's spacing around target X;
            // with target 100 and spacing 20, posX 121 or 79 switches to phase 1.
            if (Lists.getPosX(this) > SafeAccessors.getTargetX(this) + ValueAccessors.getSpacing(SafeAccessors.getTypes()[Lists.getTypeId(this)])) {
                this.state = 1;
            }

            if (Lists.getPosX(this) < SafeAccessors.getTargetX(this) - ValueAccessors.getSpacing(SafeAccessors.getTypes()[Lists.getTypeId(this)])) {
                this.state = 1;
            }
        } else if (getState(this) == 1) {
            // This runs under the opposite locked and active conditions from the phase 0 drift,
            // and moves a quarter of the gap on both axes.
            if (Display2.getLayerCount(SafeAccessors.getTypes()[Lists.getTypeId(this)]) != 0
                    && !Lists.isBlocked(this) && !CodecUtil.isLocked(this) && !ResourceAccess.isActive(this)) {
                // From X 0 toward 100 the steps go 0, 25, 43, 57; integer division stops movement
                // once a gap is under 4.
                this.posX = Lists.getPosX(this)
                        + (SafeAccessors.getTargetX(this) - Lists.getPosX(this)) / 4;
                this.posY = Display2.getPosY(this) + (ResourceAccess.getTargetY(this) - Display2.getPosY(this)) / 4;
            }

            // The threshold of 5 lets the return end even though quarter steps stall below a gap
            // of 4; it resets to phase 0 with the counter at 0 and actionState 2.
            if (Lists.absValue(SafeAccessors.getTargetX(this) - Lists.getPosX(this)) < 5
                    && Lists.absValue(ResourceAccess.getTargetY(this) - Display2.getPosY(this)) < 5) {
                this.actionState = 2;
                this.frameCounter = 0;
                this.state = 0;
                this.limit = 0;
            }
        }

    }

    /**
     * Each static accessor casts its argument to Item3, so any other type throws
     * ClassCastException. It returns the field only when the named class's state() passes its
     * comparison, and otherwise returns 0, null or false. The comparison varies between accessors.
     */
    public static byte getMapType(Object item) {
        return (byte) (Display2.state() >= 0 ? ((Item3) item).mapType : 0);
    }

    public static int getFrameCounter(Object item) {
        return CodecUtil.state() >= 0 ? ((Item3) item).frameCounter : 0;
    }

    public static short getCode(Object item) {
        return (short) (ValueAccessors.state() <= 0 ? ((Item3) item).code : 0);
    }

    public static int getFrameIndex(Object item) {
        return CodecUtil.state() > 0 ? ((Item3) item).frameIndex : 0;
    }

    /**
     * The scaled size comes from ScaledGraphics for the given Image, and 0 is returned when the
     * check fails.
     */
    public static int getScaledWidth(Object image) {
        return Display2.state() > 0 ? ScaledGraphics.scaledWidth((Image) image) : 0;
    }

    public static int getState(Object item) {
        return CodecUtil.state() > 0 ? ((Item3) item).state : 0;
    }

    public static Scanner getContactInfo(Object item) {
        return ValueAccessors.state() < 0 ? ((Item3) item).contactInfo : null;
    }

    public static int getScaledHeight(Object image) {
        return SafeAccessors.state() >= 0 ? ScaledGraphics.scaledHeight((Image) image) : 0;
    }

    public static long getBitBuffer(Object item) {
        return Lists.state() >= 0 ? ((Item3) item).bitBuffer : 0L;
    }

    public static int getLimit(Object item) {
        return SafeAccessors.state() >= 0 ? ((Item3) item).limit : 0;
    }

    public static int getPendingAction(Object item) {
        return Lists.state() > 0 ? ((Item3) item).pendingAction : 0;
    }

    public static int getStorage(Object item) {
        return SafeAccessors.state() > 0 ? ((Item3) item).storage : 0;
    }

    public static long getSeed() {
        return Lists.state() >= 0 ? seed : 0L;
    }

    public static Viewport getCache(Object item) {
        return ValueAccessors.state() <= 0 ? ((Item3) item).cache : null;
    }

    public static byte getMode(Object item) {
        return (byte) (ResourceAccess.state() > 0 ? ((Item3) item).mode : 0);
    }

    public static Unit getNextFrame(Object item) {
        return ResourceAccess.state() >= 0 ? ((Item3) item).nextFrame : null;
    }

    public static Unit getFrame(Object item) {
        return SafeAccessors.state() > 0 ? ((Item3) item).frame : null;
    }

    public static boolean isClosed(Object item) {
        return ValueAccessors.state() <= 0 ? ((Item3) item).closed : false;
    }

    /**
     * Draws nothing unless ResourceAccess.state() is non-negative; the arguments are handed to
     * drawRegion5 unchanged.
     */
    public static void drawRegion(Object graphics, Object image, int srcX, int srcY, int width,
                                  int height, int transform, int destX, int destY, int anchor) {
        if (ResourceAccess.state() >= 0) {
            ((ScaledGraphics) graphics).drawRegion5((Image) image, srcX, srcY, width, height, transform, destX, destY, anchor);
        }
    }

    public static byte getFlags(Object item) {
        return (byte) (Display2.state() >= 0 ? ((Item3) item).flags : 0);
    }

    public static int getBlockIndex(Object item) {
        return CodecUtil.state() >= 0 ? ((Item3) item).blockIndex : 0;
    }

    /**
     * Calls the instance method frameValue under the guard, and returns 0 when the check fails.
     */
    public static int callFrameValue(Object item, int index) {
        return SafeAccessors.state() >= 0 ? ((Item3) item).frameValue(index) : 0;
    }

    public static byte[][] getSecondaryTable() {
        return ValueAccessors.state() <= 0 ? secondaryTable : null;
    }

    public static int getDictIndex(Object item) {
        return Display2.state() > 0 ? ((Item3) item).dictIndex : 0;
    }

    public static int callMapTypeToSlot(Object item, int slotKind) {
        return CodecUtil.state() > 0 ? ((Item3) item).mapTypeToSlot(slotKind) : 0;
    }

    public static long getChecksum(Object item) {
        return Display2.state() > 0 ? ((Item3) item).checksum : 0L;
    }

    public static byte[][] getPrimaryTable() {
        return Display2.state() >= 0 ? primaryTable : null;
    }

    public static Item3 getParent(Object item) {
        return ResourceAccess.state() >= 0 ? ((Item3) item).parent : null;
    }

    public static DataBank getDataBank() {
        return Display2.state() > 0 ? dataBank : null;
    }

    /**
     * Tiers 1 or below and tiers above 3 get the same value, 16711680; tier 2 gives 33023 and tier
     * 3 gives 7443811.
     */
    public final int getColor() {
        return CodecUtil.getTier(this) <= 1 ? 16711680 :
        (CodecUtil.getTier(this) == 2 ? 33023 :
        ((CodecUtil.getTier(this) == 3 ? 7443811 : 16711680))
    );
    }

    /**
     * Looks up the shared type table by this unit's type id, the same lookup updateState2 repeats
     * for frames and spacing.
     */
    public final UnitType getCurrentSprite() {
        return SafeAccessors.getTypes()[Lists.getTypeId(this)];
    }

    /**
     * Does nothing unless ValueAccessors reports positive pending ticks; otherwise it queues
     * pendingAction 4 and actionState 7.
     */
    public final void markActive() {
        if (ValueAccessors.getPendingTicks(this) <= 0) {
            return;
        }

        this.pendingAction = 4;
        this.actionState = 7;
    }

    /**
     * Restarts phase 0 with dictIndex 1 but leaves frameCounter as it is, unlike setFrame.
     */
    public final void setPendingAnim(Scanner contactInfo) {
        this.contactInfo = contactInfo;
        this.state = 0;
        this.limit = 0;
        this.actionState = 3;
        this.dictIndex = 1;
    }

    public final void setFrame(Unit frame) {
        this.engaged = true;
        this.frame = frame;
        this.state = 0;
        this.limit = 0;
        this.actionState = 3;
        // The starting frame counter depends on the type id. 209 and 210 give 0; 168, 176, 177 and
        // 179 give 6; 169, 171, 172 and 182 give 2. 175 gives 7; 181, 185, 188, 192 and 194 give
        // 3; 183, 170 and 193 give 4. 187 and 174 take the mapTypeToSlot result for the current
        // slot kind, and every other id gives 0.
        if (Lists.getTypeId(this) != 209 && Lists.getTypeId(this) != 210) {
            if (Lists.getTypeId(this) != 168 && Lists.getTypeId(this) != 176
                    && Lists.getTypeId(this) != 177 && Lists.getTypeId(this) != 179) {
                if (Lists.getTypeId(this) != 169 && Lists.getTypeId(this) != 171
                        && Lists.getTypeId(this) != 172 && Lists.getTypeId(this) != 182) {
                    if (Lists.getTypeId(this) == 175) {
                        this.frameCounter = 7;
                    } else if (Lists.getTypeId(this) != 181 && Lists.getTypeId(this) != 185
                            && Lists.getTypeId(this) != 188 && Lists.getTypeId(this) != 194
                            && Lists.getTypeId(this) != 192) {
                        if (Lists.getTypeId(this) != 183 && Lists.getTypeId(this) != 170
                                && Lists.getTypeId(this) != 193) {
                            if (Lists.getTypeId(this) == 187 || Lists.getTypeId(this) == 168
                                    || Lists.getTypeId(this) == 175 || Lists.getTypeId(this) == 176
                                    || Lists.getTypeId(this) == 179 || Lists.getTypeId(this) == 174) {
                                this.frameCounter = callMapTypeToSlot(this, SafeAccessors.getSlotKind());
                            } else {
                                this.frameCounter = 0;
                            }
                        } else {
                            this.frameCounter = 4;
                        }
                    } else {
                        this.frameCounter = 3;
                    }
                } else {
                    this.frameCounter = 2;
                }
            } else {
                this.frameCounter = 6;
            }
        } else {
            this.frameCounter = 0;
        }

        // setFrame always leaves dictIndex at 0, whatever counter was chosen, whereas
        // setPendingAnim uses 1.
        this.dictIndex = 0;
    }

    /**
     * The parent becomes the goal in updateState2 unless a next frame is also set, and it is
     * cleared when an animation cycle ends.
     */
    public final void setParent(Item3 parent) {
        this.parent = parent;
    }
}
