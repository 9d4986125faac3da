/*
 * Picks the next target position, facing and animation frame for one entity on each call, driven
 * by the table entry selected by Lists.getCode(this). decodeNext does nothing while
 * ValueAccessors.isEnabled() is true. Otherwise it may first reset its counters, then either
 * zeroes frameIndex when the entity is busy or held, or dispatches on the mapped type of the
 * entry. Types 1 to 5 set posX from the current X plus a step multiple, flip direction when X
 * leaves a band around getMidY, and choose frameIndex.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

/**
 * Keeps per-entity state between calls to decodeNext; posX, dirX, direction and actionState are
 * public, the rest are only touched here.
 */
public final class Item3 extends Cell
{

    private static long seed;
    private byte animFrame;
    public int posX;
    private long checksum;
    public int dirX;
    /**
     * Starts at 1 and is only ever set to 1 or -1 below, when X crosses the band edges.
     */
    public int direction = 1;
    public int actionState;
    private int frameIndex;
    /**
     * Starts at 1; the vertical checks set it to -1 or 1 and leave it unchanged while Y stays
     * between the two thresholds.
     */
    private int blockIndex = 1;
    private int counter;
    private int limit;
    private int index;


    /**
     * Reads the entity's state through the static helpers and writes the fields above; callers see
     * its result only through those fields.
     */
    private void decodeNext()
    {
        // An exception from any helper ends the update early, so fields assigned before it keep
        // their new values.
        try {
        if (!ValueAccessors.isEnabled())
        {
            if (SafeAccessors.needsInit(this))
            {
                actionState = 1;
                // The shift multiplies by 8, so a limit of 5 from the ref becomes 40; counter and
                // index restart alongside it.
                limit = SafeAccessors.toLimit(ResourceAccess.getRef(this)) << 3;
                counter = -5;
                index = 0;
            }
            // When locked, the empty branch skips every other update for this call.
            if (CodecUtil.isLocked(this));
            else
            if (Lists.isBusy(this) || ResourceAccess.isHeld(this))
            {
                frameIndex = 0;
            } else
            {
                switch (Display2.mapType(SafeAccessors.getTable()[Lists.getCode(this)]))
                {

                case 0: // '\0'
                    // Code 176 is the only type 0 entry that also moves to state 9.
                    if (Lists.getCode(this) == 176)
                        actionState = 9;
                    frameIndex = 0;
                    break;

                case 1: // '\001'
                case 2: // '\002'
                case 3: // '\003'
                {
                    byte byte1 = ValueAccessors.getBase(SafeAccessors.getTable()[Lists.getCode(this)]);
                    // Base 1 may stop early; above 2 it gains parity mod 2, so base 3 with odd
                    // parity becomes 4; 2 or less drops by one on an odd roll.
                    if (ValueAccessors.getBase(SafeAccessors.getTable()[Lists.getCode(this)]) == 1)
                    {
                        // on an odd roll nothing else is updated this time
                        if (SafeAccessors.nextRandom() % 2 == 1)
                            break;
                    } else
                    if (byte1 > 2)
                        byte1 = (byte)(byte1 + ResourceAccess.getParity(this) % 2);
                    else
                    if (SafeAccessors.nextRandom() % 2 == 1)
                        byte1--;
                    // With X 100, a step multiple of 3 and a step of 2, posX becomes 106.
                    posX = Lists.getX(this) + byte1 * CodecUtil.getStep(this);
                    // Integer division applies here, so a range of 10 is compared against 3; on a
                    // match the state becomes 2 and the current checksum is stored.
                    if (CodecUtil.clampMin(0, ValueAccessors.getRange(SafeAccessors.getTable()[Lists.getCode(this)])) == ValueAccessors.getRange(SafeAccessors.getTable()[Lists.getCode(this)]) / 3)
                    {
                        actionState = 2;
                        checksum = SafeAccessors.getChecksum();
                    }
                    // X beyond getMidY plus the range turns the entity back with direction -1;
                    // beyond minus the range turns it to 1; codes 168 and 177 also enter state 9.
                    if (Lists.getX(this) > SafeAccessors.getMidY(this) + ValueAccessors.getRange(SafeAccessors.getTable()[Lists.getCode(this)]))
                    {
                        direction = -1;
                        if (Lists.getCode(this) == 168 || Lists.getCode(this) == 177)
                        {
                            actionState = 9;
                            counter = 0;
                        }
                    } else
                    if (Lists.getX(this) < SafeAccessors.getMidY(this) - ValueAccessors.getRange(SafeAccessors.getTable()[Lists.getCode(this)]))
                    {
                        direction = 1;
                        if (Lists.getCode(this) == 168 || Lists.getCode(this) == 177)
                        {
                            actionState = 9;
                            counter = 0;
                        }
                    }
                    // Blocked entities take a frame from the slots at pickIndex; codes below 168
                    // choose 1 or 0 at random, others use computeOffset.
                    if (SafeAccessors.isBlocked(this))
                        frameIndex = Lists.getSlots(SafeAccessors.getTable()[Lists.getCode(this)])[pickIndex(this)];
                    else
                    if (Lists.getCode(this) < 168)
                        frameIndex = SafeAccessors.nextRandom() % 4 <= 1 ? 1 : 0;
                    else
                        frameIndex = computeOffset(this, SafeAccessors.nextRandom());
                    break;
                }

                case 4: // '\004'
                {
                    // Unlike types 1 to 3, the base always gets parity mod 2 added, with no random
                    // skip.
                    byte byte2 = (byte)(ValueAccessors.getBase(SafeAccessors.getTable()[Lists.getCode(this)]) + ResourceAccess.getParity(this) % 2);
                    posX = Lists.getX(this) + CodecUtil.getStep(this) * byte2;
                    // dirX only moves when the roll mod 10 exceeds 2 and the code is outside 205
                    // to 208.
                    if (SafeAccessors.nextRandom() % 10 > 2 && Lists.getCode(this) != 205 && Lists.getCode(this) != 206 && Lists.getCode(this) != 207 && Lists.getCode(this) != 208)
                    {
                        animFrame =-1;
                        dirX = Display2.getY(this) + byte2 * getStepY(this);
                    }
                    if (Lists.getX(this) > SafeAccessors.getMidY(this) + ValueAccessors.getRange(SafeAccessors.getTable()[Lists.getCode(this)]))
                    {
                        direction = -1;
                        if (Lists.getCode(this) == 179 || Lists.getCode(this) == 175)
                            actionState = 9;
                        // Counter resets on any band crossing here, not only for codes 179 and
                        // 175.
                        counter = 0;
                    } else
                    if (Lists.getX(this) < SafeAccessors.getMidY(this) - ValueAccessors.getRange(SafeAccessors.getTable()[Lists.getCode(this)]))
                    {
                        direction = 1;
                        if (Lists.getCode(this) == 179 || Lists.getCode(this) == 175)
                            actionState = 9;
                        counter = 0;
                    }
                    // Y more than 24 past the centre sets -1; below the centre by 20 plus a random
                    // 0 to 9 sets 1.
                    if (Display2.getY(this) > ResourceAccess.getCenterY(this) + 24)
                        blockIndex = -1;
                    else
                    if (Display2.getY(this) < ResourceAccess.getCenterY(this) - (SafeAccessors.nextRandom() % 10 + 20))
                        blockIndex = 1;
                    if (SafeAccessors.isBlocked(this))
                        frameIndex = Lists.getSlots(SafeAccessors.getTable()[Lists.getCode(this)])[pickIndex(this)];
                    else
                    if (Lists.getCode(this) < 168)
                        frameIndex = SafeAccessors.nextRandom() % 4 <= 1 ? 1 : 0;
                    else
                        frameIndex = computeOffset(this, SafeAccessors.nextRandom());
                    break;
                }

                case 5: // '\005'
                {
                    byte byte3 = (byte)(ValueAccessors.getBase(SafeAccessors.getTable()[Lists.getCode(this)]) + ResourceAccess.getParity(this) % 2);
                    posX = Lists.getX(this) + CodecUtil.getStep(this) * byte3;
                    // The step is raised after posX is set, so dirX may move one step further than
                    // posX.
                    byte3 = (byte)(byte3 + (SafeAccessors.nextRandom() + ResourceAccess.getParity(this)) % 2);
                    if (SafeAccessors.nextRandom() % 10 > 2)
                        dirX = Display2.getY(this) + byte3 * getStepY(this);
                    if (Lists.getX(this) > SafeAccessors.getMidY(this) + ValueAccessors.getRange(SafeAccessors.getTable()[Lists.getCode(this)]))
                    {
                        direction = -1;
                        // Codes other than 179 and 175 drop to state 2 on a band crossing.
                        if (Lists.getCode(this) == 179 || Lists.getCode(this) == 175)
                            actionState = 9;
                        else
                            actionState = 2;
                        counter = 0;
                    } else
                    if (Lists.getX(this) < SafeAccessors.getMidY(this) - ValueAccessors.getRange(SafeAccessors.getTable()[Lists.getCode(this)]))
                    {
                        direction = 1;
                        if (Lists.getCode(this) == 179 || Lists.getCode(this) == 175)
                            actionState = 9;
                        else
                            actionState = 2;
                        counter = 0;
                    }
                    if (Display2.getY(this) > ResourceAccess.getCenterY(this) + 24)
                        blockIndex = -1;
                    else
                    if (Display2.getY(this) < ResourceAccess.getCenterY(this) - (SafeAccessors.nextRandom() % 10 + 20))
                        blockIndex = 1;
                    // When X and Y are within 2, blockIndex always becomes -1 and on a roll above
                    // 5 dirX is reset from the span of Y and the state becomes 4.
                    if (ValueAccessors.isNear(Lists.getX(this), Display2.getY(this), 2))
                    {
                        if (SafeAccessors.nextRandom() % 10 > 5)
                        {
                            dirX = ResourceAccess.getSpan(Display2.getY(this));
                            actionState = 4;
                            counter = 0;
                        }
                        blockIndex = -1;
                    }
                    if (!SafeAccessors.isBlocked(this))
                    {
                        if (Lists.getCode(this) < 168)
                            frameIndex = SafeAccessors.nextRandom() % 4 <= 1 ? 1 : 3;
                        else
                            frameIndex = computeOffset(this, SafeAccessors.nextRandom());
                        break;
                    }
                    frameIndex = Lists.getSlots(SafeAccessors.getTable()[Lists.getCode(this)])[pickIndex(this)];
                    break;
                }
                }
            }
        }
        } catch (Exception exception) { }
    }

}
