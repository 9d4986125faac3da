/*
 * Runs one movement decision for a unit each time updateState2 is called. It looks up the unit's
 * kind entry in the shared kinds table, maps it to a movement routine and writes the outcome into
 * instance fields (position, anchorY, scale, drift, level, animState, animState2, counter) for
 * other code to read. The moving routines derive a target row from the current row plus stride
 * times a small offset. They reverse scale once the row leaves a span around a base, then pick
 * animState2 at random, through pickOffset, or from a lookup row when blocked. Any exception ends
 * the call quietly, keeping whatever fields were already written.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

/**
 * Holds the per-unit movement state that updateState2 reads and rewrites on each call.
 */
public final class Cell extends ComponentList {

    private static long baseOffset;

    /**
     * Only case 4 writes this, setting it to -1. That happens on the same roll that moves anchorY,
     * and never for kinds 205 to 208.
     */
    private byte level;

    /**
     * Target row, always computed as rowOf plus stride times the chosen offset.
     */
    public int position;

    private long lastEventTime;

    /**
     * Target column, set in cases 4 and 5 or halved when the unit is within range in case 5.
     */
    public int anchorY;

    /**
     * Row direction, either 1 or -1, starting at 1; it flips only when the row goes past base plus
     * or minus span.
     */
    public int scale = 1;

    public int animState;

    private int animState2;

    /**
     * Sideways direction, either 1 or -1, starting at 1; cases 4 and 5 flip it around centerOf.
     */
    private int drift = 1;

    /**
     * Reset to -5 on a first step and to 0 on boundary turns and range hits.
     */
    private int counter;

    /**
     * Set only on a first step, to eight times the value toLevel returns, so a level of 3 gives
     * 24.
     */
    private int bound;

    private int counter2;

    /**
     * All results go into fields; nothing is returned. The order matters: the first-step reset
     * runs before the lock check, so a locked unit still gets its counters reset on its first
     * step.
     */
    private void updateState2()
    {
        try
        {
            // When disabled, no field changes at all.
            if (!FieldAccessors.isDisabled())
            {
                if (StringConstants.isFirstStep (this))
                {
                    animState = 1;
                    // bound is derived from the level of this unit's parent as given by childOf.
                    bound = StringConstants.toLevel(Console.childOf(this)) * 8;
                    counter = -5;
                    counter2 = 0;
                }

                //if it is locked, do nothing.
                if(FieldAccessors2.isLocked(this))
                {
                    // Returning here keeps animState2 at its last value, unlike the flagged case
                    // below, which clears it.
                    return;
                }

                //the unit will not move.
                if (StringConstants2.isFlagged(this) || Console.isSpecial(this))
                {
                    // Zeroing animState2 here makes flagged or special units stand still rather
                    // than keep the previous choice.
                    animState2 = 0;
                    return;
                }

                //judge kind and do move routine
                switch (Texts.kindIndex(StringConstants.kinds()[StringConstants2.kindAt(this)]))
                {
                    // Kind index 0 never moves; kind 176 additionally gets animState 9.
                    case 0:
                    {
                        if (StringConstants2.kindAt(this) == 176)
                        {
                            animState = 9;
                        }
                        animState2 = 0;
                        break;
                    }

                    // Indexes 1 to 3 share one routine; the offset depends only on the kind's
                    // kindOf value and the rolls below.
                    case 1:
                    case 2:
                    case 3:
                    {
                        //alter depth randomly
                        byte offset = FieldAccessors.kindOf(StringConstants.kinds()[StringConstants2.kindAt(this)]);

                        // The offset is worked out three ways. If kindOf is 1 there is a coin
                        // flip. If kindOf is above 2, parity%2 is added, since % binds tighter
                        // than +, so kindOf 3 with parity 5 gives 4. Otherwise an odd roll lowers
                        // it by one, so kindOf 2 becomes 1.
                        if (FieldAccessors.kindOf(StringConstants.kinds()[StringConstants2.kindAt(this)]) == 1)
                        {
                            //leaves the whole routine on an odd roll
                            if ((StringConstants.random() % 2) == 1)
                            {
                                break;
                            }
                        }
                        else if (offset > 2)
                        {
                            offset = (byte) (offset + Console.parity(this) % 2);
                        }
                        else
                        {
                            if ((StringConstants.random() % 2) == 1)
                            {
                                offset = (byte) (offset - 1);
                            }
                        }

                        // For example, row 40, stride 3 and offset 4 give position 52.
                        position = StringConstants2.rowOf(this) + (FieldAccessors2.stride(this) * offset);

                        // The clamp result is compared with span/3 using integer division, so a
                        // span of 10 compares against 3. On a match the unit enters animState 2
                        // and the current time is stamped.
                        if (	FieldAccessors2.clamp(
                                0, FieldAccessors.spanOf(StringConstants.kinds()[StringConstants2.kindAt(this)]))
                                == FieldAccessors.spanOf(StringConstants.kinds()[StringConstants2.kindAt(this)]) / 3	)
                        {
                                animState = 2;
                                lastEventTime = StringConstants.nowTime();
                        }

                        //change direction at boundary
                        if (StringConstants2.rowOf(this) > StringConstants.baseOf(this)
                                + FieldAccessors.spanOf(StringConstants.kinds()[StringConstants2.kindAt(this)]))
                        {
                            // With base 100 and span 20, row 121 sets scale to -1 and row 79 sets
                            // it to 1. Rows from 80 to 120 leave scale unchanged.
                            scale = -1;

                            // Only kinds 168 and 177 also switch to animState 9 and restart
                            // counter at a turn.
                            if (	StringConstants2.kindAt(this) == 168
                                    || StringConstants2.kindAt(this) == 177
                                    )
                            {
                                animState = 9;
                                counter = 0;
                            }
                        }
                        else
                        {
                            if (StringConstants2.rowOf(this)
                                    < StringConstants.baseOf(this)
                                    - FieldAccessors.spanOf(StringConstants.kinds()[StringConstants2.kindAt(this)]))
                            {
                                scale = 1;

                                if (StringConstants2.kindAt(this) == 168 || StringConstants2.kindAt(this) == 177)
                                {
                                    animState = 9;
                                    counter = 0;
                                }
                            }
                        }

                        // When not blocked, kinds below 168 take 0 on a roll whose remainder mod 4
                        // is 2 or 3, and 1 on any other remainder. Kinds 168 and up defer to
                        // pickOffset.
                        if (!StringConstants.isBlocked(this))
                        {
                            if (StringConstants2.kindAt(this) < 168)
                            {
                                animState2 = ((StringConstants.random() % 4 > 1) ? 0 : 1);
                            }
                            else
                            {
                                animState2 = pickOffset(
                                        this, StringConstants.random());
                            }
                        }
                        else
                        {
                            // When blocked, the choice is the entry at tableIndex in this kind's
                            // lookup row, so no roll is used.
                            animState2 = StringConstants2
                                    .lookupRow(StringConstants.kinds()[StringConstants2.kindAt(this)])[tableIndex(
                                    this)];
                        }

                        break;
                    }

                    case 4:
                    {
                        // Unlike cases 1 to 3, no roll lowers or cancels the offset here.
                        byte offset = (byte) (FieldAccessors.kindOf(StringConstants.kinds()[StringConstants2.kindAt(this)])
                                + Console.parity(this) % 2);

                        position = StringConstants2.rowOf(this) + (FieldAccessors2.stride(this) * offset);

                        // A roll with remainder 3 to 9 out of 10 moves the column target, except
                        // for kinds 205 to 208, which never do.
                        if (((StringConstants.random() % 10) > 2)

                                && StringConstants2.kindAt(this) != 205
                                && StringConstants2.kindAt(this) != 206
                                && StringConstants2.kindAt(this) != 207
                                && StringConstants2.kindAt(this) != 208
                                )
                        {
                            level = -1;
                            anchorY = Texts.columnOf (this)
                                    + (stepSize(this) * offset);
                        }

                        //change direction at boundary
                        if (StringConstants2.rowOf(this) > StringConstants.baseOf(this)
                                + FieldAccessors.spanOf(StringConstants.kinds()[StringConstants2.kindAt(this)]))
                        {
                            // Kinds 179 and 175 get animState 9, but counter resets on every turn,
                            // not only for those kinds.
                            scale = -1;

                            if (StringConstants2.kindAt(this) == 179 || StringConstants2.kindAt(this) == 175)
                            {
                                animState = 9;
                            }
                            counter = 0;
                        }
                        else
                        {
                            if (StringConstants2.rowOf(this)
                                    < StringConstants.baseOf(this)
                                    - FieldAccessors.spanOf(StringConstants.kinds()[StringConstants2.kindAt(this)]))
                            {
                                scale = 1;

                                if (StringConstants2.kindAt(this) == 179 || StringConstants2.kindAt(this) == 175)
                                {
                                    animState = 9;
                                }
                                counter = 0;
                            }
                        }

                        // The turn-back limits are uneven. Drift goes left once the column is more
                        // than 24 past the centre. It goes right only below the centre minus 20
                        // plus a roll of up to 9, so 20 to 29 for a non-negative roll. Between the
                        // two limits drift keeps its value.
                        if (	(Texts.columnOf (this) > Console.centerOf (this) + 24)
                                )
                        {
                            drift = -1;
                        }
                        else
                        {
                            if (	(Texts.columnOf (this) < Console.centerOf (this) - (20 + (StringConstants.random() % 10)))
                                    )
                            {
                                drift = 1;
                            }
                        }

                        // Same animState2 choice as cases 1 to 3, repeated here.
                        if (!StringConstants.isBlocked(this))
                        {
                            if (StringConstants2.kindAt(this) < 168)
                            {
                                animState2 = ((StringConstants.random() % 4 > 1) ? 0 : 1);
                            }
                            else
                            {
                                animState2 = pickOffset(
                                        this, StringConstants.random());
                            }
                        }
                        else
                        {
                            animState2 = StringConstants2.lookupRow(StringConstants.kinds()[StringConstants2.kindAt(this)])[tableIndex(this)];
                        }

                        break;
                    }

                    case 5:
                    {
                        // Case 5 starts like case 4, but adds a second offset bump.
                        byte offset = (byte) (FieldAccessors.kindOf(StringConstants.kinds()[StringConstants2.kindAt(this)])
                                + Console.parity(this) % 2);

                        position = StringConstants2.rowOf(this) + (FieldAccessors2.stride(this) * offset);

                        // This bump comes after position is computed, so it changes only the
                        // anchorY step below. For example, an offset of 2 with an odd (random plus
                        // parity) sum becomes 3 for the column.
                        offset = (byte) (offset + (StringConstants.random() + Console.parity(this)) % 2);

                        // There is no kind exclusion here and level is not touched, unlike case 4.
                        if ((StringConstants.random() % 10) > 2)
                        {
                            anchorY= Texts.columnOf(this) + (stepSize(this) * offset);
                        }

                        //change direction at boundary
                        if (StringConstants2.rowOf(this) > StringConstants.baseOf(this)
                                + FieldAccessors.spanOf(StringConstants.kinds()[StringConstants2.kindAt(this)]))
                        {
                            // At a turn, kinds 179 and 175 get animState 9; every other kind gets
                            // animState 2.
                            scale = -1;

                            if (	StringConstants2.kindAt(this) == 179
                                    || StringConstants2.kindAt(this) == 175
                                    )
                            {
                                animState = 9;
                            }
                            else
                            {
                                animState = 2;
                            }
                            counter = 0;
                        }
                        else
                        {
                            if (StringConstants2.rowOf(this)
                                    < StringConstants.baseOf(this)
                                    - FieldAccessors.spanOf(StringConstants.kinds()[StringConstants2.kindAt(this)]))
                            {
                                scale = 1;

                                if (	StringConstants2.kindAt(this) == 179
                                        || StringConstants2.kindAt(this) == 175
                                        )
                                {
                                    animState = 9;
                                }
                                else
                                {
                                    animState = 2;
                                }
                                counter = 0;
                            }
                        }

                        //change tangent direction at boundary
                        if (Texts.columnOf (this) > Console.centerOf(this) + 24)
                        {
                            // Case 5 uses the same jittered left and right limits as case 4.
                            drift = -1;
                        }
                        else
                        {
                            if (	(Texts.columnOf (this) < Console.centerOf (this) - (20 + (StringConstants.random() % 10)))

                                    )
                            {
                                drift = 1;
                            }
                        }

                        // When row and column are within 2 of each other, drift is forced to -1
                        // whatever the roll. A roll of 6 to 9 out of 10 also halves the column
                        // target and enters animState 4 with counter restarted.
                        if (FieldAccessors.isWithin(StringConstants2.rowOf(this), Texts.columnOf (this), 2))
                        {
                            if ((StringConstants.random() % 10) > 5)
                            {
                                anchorY= Console.halfOf(Texts.columnOf(this));
                                animState = 4;
                                counter = 0;
                            }
                            drift = -1;
                        }

                        if (!StringConstants.isBlocked(this))
                        {
                            if (StringConstants2.kindAt(this) < 168)
                            {
                                // Here the random choice is between 3 and 1, not between 0 and 1
                                // as in the other cases.
                                animState2 = ((StringConstants.random() % 4 > 1) ? 3 : 1);
                            }
                            else
                            {
                                animState2 = pickOffset(
                                        this, StringConstants.random());
                            }
                        }
                        else
                        {
                            animState2 = StringConstants2.lookupRow(StringConstants.kinds()[StringConstants2.kindAt(this)])[tableIndex(this)];
                        }

                        break;
                    }

                    // Any other kind index leaves every field as it was before the switch.
                    default:
                        break;
                }
            }
        }

        catch (Exception err)
        {
            //errors are ignored
        }
    }

}
