/*
 * Models one game unit whose type number selects its animation frames, images and behaviour, and
 * offers lookups over the shared entity list. The constructor copies the given starting values,
 * forces action state 8 for a few types and loads the type's images when none are present. For
 * type 202 it also builds a viewport above the unit's home and makes the unit the display target.
 * frameValue and mapTypeToSlot turn a cycle step into a frame number for the current type, while
 * findById and findVisibleById scan the entity list from its end. updateState picks a frame index
 * from the hidden flag and source type, then either shifts posX while steps remain or chooses the
 * next action state and resets the motion counters.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

import javax.microedition.lcdui.Image;

/**
 * The static fields are shared by every instance, so constructing any unit redraws seed, and
 * constructing a type 202 unit replaces cache and Viewport.pool for all of them.
 */
public final class Item3 extends Cell {
    public static Unit sharedUnit;
    private static Viewport cache;
    private static long seed;
    public static StateData sharedState;
    public int inputPos;
    private long bitBuffer;
    public short idleSeed;
    public boolean finished;
    public int frameDelay;
    public Unit currentSet;
    public short maxCode;
    public boolean eof;
    private byte animFrame;
    public int posX;
    private StateData state;
    public short posY;
    public boolean blocked;
    public int dirX;
    public boolean charging;
    public int direction = 1;
    public boolean active;
    public int actionState;
    public boolean fixed;
    public int codeLength;
    public boolean actedThisTick;
    public int goalY;
    public boolean compressed;
    public int frameCounter;
    private boolean closed;
    public int distanceCount;
    public int level;
    private int frameIndex;
    private int counter;
    private int speed;
    private int index;
    private int pendingAction;
    private int repeatCount;

    /**
     * The posX argument fills both posX and codeLength, and dirX fills both dirX and goalY. posY
     * arrives as an int and is narrowed to short, so a value such as 40000 wraps to -25536.
     */
    public Item3(short idleSeed, boolean finished, boolean eof, boolean blocked, boolean charging, boolean active,
            int distanceCount, int level, int inputPos, int posY, int frameDelay, short posX, short dirX,
            byte actionState, byte maxCode, boolean fixed, boolean closed) {
        state = new StateData();
        bitBuffer = 0L;
        repeatCount = 0;
        actedThisTick = true;
        compressed = false;
        animFrame = (byte) -1;
        this.finished = finished;
        this.eof = eof;
        this.blocked = blocked;
        this.charging = charging;
        this.active = active;
        this.level = level;
        this.idleSeed = idleSeed;
        this.distanceCount = distanceCount;
        this.inputPos = inputPos;
        this.posY = (short) posY;
        this.posX = posX;
        this.codeLength = posX;
        this.dirX = dirX;
        this.goalY = dirX;
        // Types 168, 179, 175, 177 and 202 ignore the actionState argument and always start in
        // state 8.
        if (distanceCount != 168 && distanceCount != 179 && distanceCount != 175 && distanceCount != 177
                && distanceCount != 202) {
            this.actionState = actionState;
        } else {
            this.actionState = 8;
        }
        this.frameDelay = frameDelay;
        this.maxCode = (short) maxCode;
        this.fixed = fixed;

        if (distanceCount == 202) {
            // The viewport sits at the unit's home X and 100 above its home Y; a later type 202
            // unit overwrites this static cache and Viewport.pool.
            cache = new Viewport(SafeAccessors.getHomeX(this), ResourceAccess.getHomeY(this) - 100);
            SafeAccessors.setTarget(Display2.getInstance(), viewTarget());
            Viewport.pool = this;
        }

        // Load this type's images on first use
        if (Lists.getImages(SafeAccessors.getTypes()[distanceCount]) == null) {
            SafeAccessors.getTypes()[distanceCount].images = new Image[0];
            Display2.loadImages(CodecUtil.getResources(), distanceCount);
        }

        // Redrawn on every construction from CodecUtil.randomBetween(2000, 3500), so the most
        // recently built unit sets the value all instances see.
        Item3.seed = CodecUtil.randomBetween(2000, 3500);
        this.closed = closed;
    }

    private int frameValue(int index) {
        // The row length is read before the type check, so even the types that return 0 need a row
        // at type minus 168, and a type below 168 gives a negative row index.
        int fcount = animationFrames()[Lists.getType(this) - 168].length;
        byte victim;
        if (Lists.getType(this) != 198 && Lists.getType(this) != 199
                && Lists.getType(this) != 200 && Lists.getType(this) != 201
                && Lists.getType(this) != 203 && Lists.getType(this) != 204) {
            // The index wraps around the row, so with 4 frames an index of 6 reads element 2;
            // index must not be negative, since Java's % keeps the sign and would give a negative
            // array index.
            victim = animationFrames()[Lists.getType(this) - 168][index % fcount];
        } else {
            victim = 0;
        }
        return victim;
    }

    public static Item3 findById(int value) {
        // Scanning from the last entry backwards means that when two entities share an id, the one
        // stored later wins; null slots are skipped and null is returned when nothing matches.
        for (int i = Lists.size(ResourceAccess.getEntities()) - 1; i >= 0; --i) {
            Item3 item = (Item3) ResourceAccess.elementAt(ResourceAccess.getEntities(), i);
            if (item != null) {
                if (ResourceAccess.getId(item) == value) {
                    return item;
                }
            }
        }
        return null;
    }

    // Frame to show at the given step of the cycle, depending on the unit type
    private int mapTypeToSlot(int initIdx) {
        // The cycle step is taken modulo 5, so for type 176 a step of 7 gives 2, which maps to
        // frame 4.
        int importSet = initIdx % 5;

        // Type 178 has no case for step 4, so it falls through to the final return and cycles 5,
        // 6, 7, 8, 0.
        if (Lists.getType(this) == 178) {
            switch (importSet) {
                case 0:
                    return 5;
                case 1:
                    return 6;
                case 2:
                    return 7;
                case 3:
                    return 8;
                default:
                    break;
            }
        } else if (Lists.getType(this) == 168) {
            switch (importSet) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                default:
                    break;
            }
        } else if (Lists.getType(this) == 179) {
            switch (importSet) {
                case 0:
                    return 0;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                default:
                    break;
            }
        } else if (Lists.getType(this) == 175) {
            switch (importSet) {
                case 0:
                    return 0;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                default:
                    break;
            }
        } else if (Lists.getType(this) == 176) {
            switch (importSet) {
                case 0:
                    return 2;
                case 1:
                    return 3;
                case 2:
                    return 4;
                case 3:
                    return 5;
                case 4:
                    return 6;
                default:
                    break;
            }
        } else if (Lists.getType(this) == 177) {
            switch (importSet) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                default:
                    break;
            }
        } else if (Lists.getType(this) == 174) {
            switch (importSet) {
                case 0:
                    return 5;
                case 1:
                    return 6;
                case 2:
                    return 7;
                case 3:
                    return 8;
                case 4:
                    return 9;
                default:
                    break;
            }
        }
        // Types not listed above, and negative steps whose remainder matches no case, all land on
        // frame 0.
        return 0;
    }

    public static Item3 findVisibleById(int value) {
        for (int i = Lists.size(ResourceAccess.getEntities()) - 1; i >= 0; --i) {
            Item3 item = (Item3) ResourceAccess.elementAt(ResourceAccess.getEntities(), i);
            // Unlike findById this matches the link id rather than the id, and a hidden entity is
            // passed over so an earlier visible one can still be returned.
            if (item != null && ValueAccessors.getLinkId(item) == value) {
                if (!SafeAccessors.isHidden(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    private void updateState() {
        // While paused nothing is updated, so frameIndex, actionState and the counters keep their
        // previous values.
        if (ValueAccessors.isPaused()) {
            return;
        }

        int act;
        // act is only the fallback frame index; for the source types listed below it is
        // overwritten, so a hidden unit whose source type is 141 ends with 13 rather than 10.
        if (SafeAccessors.isHidden(this)) {
            if (CodecUtil.getSourceType(CodecUtil.getSource(this)) == 204) {
                act = 9;
            } else if (CodecUtil.getSourceType(CodecUtil.getSource(this)) == 203) {
                act = 9;
            } else if (CodecUtil.getSourceType(CodecUtil.getSource(this)) == 139) {
                act = 4;
            } else if (CodecUtil.getSourceType(CodecUtil.getSource(this)) == 160) {
                act = 12;
            } else {
                act = 10;
            }
        } else {
            act = 2;
        }
        frameIndex = act;

        if (CodecUtil.getSourceType(CodecUtil.getSource(this)) == 209
                || CodecUtil.getSourceType(CodecUtil.getSource(this)) == 210) {
            frameIndex = 3;
        } else if (CodecUtil.getSourceType(CodecUtil.getSource(this)) == 141) {
            frameIndex = 13;
        } else if (CodecUtil.getSourceType(CodecUtil.getSource(this)) == 169
                || CodecUtil.getSourceType(CodecUtil.getSource(this)) == 170
                || CodecUtil.getSourceType(CodecUtil.getSource(this)) == 171
                || CodecUtil.getSourceType(CodecUtil.getSource(this)) == 172
                || CodecUtil.getSourceType(CodecUtil.getSource(this)) == 182) {
            frameIndex = 3;
        } else if (CodecUtil.getSourceType(CodecUtil.getSource(this)) == 168
                || CodecUtil.getSourceType(CodecUtil.getSource(this)) == 176
                || CodecUtil.getSourceType(CodecUtil.getSource(this)) == 177
                || CodecUtil.getSourceType(CodecUtil.getSource(this)) == 179
                || CodecUtil.getSourceType(CodecUtil.getSource(this)) == 180) {
            frameIndex = 7;
        } else if (CodecUtil.getSourceType(CodecUtil.getSource(this)) == 173
                || CodecUtil.getSourceType(CodecUtil.getSource(this)) == 184) {
            frameIndex = 6;
        } else if (CodecUtil.getSourceType(CodecUtil.getSource(this)) == 181
                || CodecUtil.getSourceType(CodecUtil.getSource(this)) == 178
                || CodecUtil.getSourceType(CodecUtil.getSource(this)) == 185
                || CodecUtil.getSourceType(CodecUtil.getSource(this)) == 202) {
            frameIndex = 4;
        } else if (CodecUtil.getSourceType(CodecUtil.getSource(this)) == 174) {
            frameIndex = 10;
        } else if (CodecUtil.getSourceType(CodecUtil.getSource(this)) == 183) {
            frameIndex = 5;
        } else if (CodecUtil.getSourceType(CodecUtil.getSource(this)) == 175) {
            frameIndex = 8;
        }

        // One less than the remaining step count; when no steps remain and action 1 is chosen
        // below, it stays at -1.
        pendingAction = getStepCount(this) - 1;

        if (getStepCount(this) > 0) {
            // Only types whose kind is non-zero get shifted while steps remain.
            if (Display2.getKind(SafeAccessors.getTypes()[Lists.getType(this)]) != 0) {
                // yvalue is the target's direction negated, so posX becomes the current X plus
                // twice the target's direction; with direction 1, X 50 becomes 52.
                int yvalue = -SafeAccessors.getDirection(ResourceAccess.getTarget(this));
                // Push back only while still inside the range around the home position
                if (Lists.getX(this) > SafeAccessors.getHomeX(this)
                        - ValueAccessors.getRange(SafeAccessors.getTypes()[Lists.getType(this)])
                        && Lists.getX(this) < SafeAccessors.getHomeX(this)
                        + ValueAccessors.getRange(SafeAccessors.getTypes()[Lists.getType(this)])) {
                    posX = Lists.getX(this) - (yvalue << 1);
                }
            }
        } else {
            // && binds tighter than ||, so a state of 0 takes this branch even when there is no
            // target.
            if (ResourceAccess.getTarget(this) != null && SafeAccessors.isEngaged(this)
                    || ValueAccessors.getState(this) == 0) {
                actionState = 1;
                // The left shift multiplies the target's direction by 8, so a direction of -1
                // gives a speed of -8.
                speed = SafeAccessors.getDirection(ResourceAccess.getTarget(this)) << 3;
                counter = -5;
                index = 0;
            } else {
                actionState = 5;
                if (ResourceAccess.getTarget(this) != null) {
                    // The unit turns to face opposite to the target's direction.
                    direction = -SafeAccessors.getDirection(ResourceAccess.getTarget(this));
                    // A horizontal gap under 24 to the target switches the idle state 5 to state
                    // 2.
                    if (Lists.abs(Lists.getX(this)
                            - ResourceAccess.getPositionX(ResourceAccess.getTarget(this))) < 24) {
                        actionState = 2;
                    }
                }
                index = 0;
                speed = 0;
                counter = 0;
                pendingAction = 0;
            }
            // Cleared in both no-step branches, but left as it is while steps remain.
            currentSet = null;
        }
    }
}
