/*
 * Runs one participant's per-turn decisions on top of BattleBase. reset and checkFlags set index,
 * pendingSlot and selectedIndex, either from a Chunk fetched through StringConstants or from
 * explicit arguments. onTurnStart then checks this participant's start index and slot against the
 * current slot and turn, and picks one path: a turn request, text output, an attack, a target
 * action, or a delegated performAction. Static state (paused, startTime6, shortTable) is shared by
 * every instance and wiped by clears. Text comes from the static short table through small guarded
 * wrappers that yield null or 0 when a status check fails.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class Scheduler extends BattleBase
{
    static
    {
        // Runs at class load, so shortTable is filled before any instance exists.
        Static.regClass (159);
        initShortTable ();
    }

    /**
     * Taken from the chunk in reset, or from the argument in checkFlags.
     */
    public int index;
    /**
     * Read through getState, which returns null when stateLevel is negative; refetched in reset
     * and onTurnEnd and set to null in checkFlags.
     */
    private Chunk state;

    /**
     * Each call builds a new array; after clears nulls the table, rendering gets null until this
     * runs again.
     */
    public static void initShortTable ()
    {
        shortTable = new short []
        {
            0xa08, 0xa1e, 0xa16, 0xa0b, 0xa38,
            0xa0d, 0xbe5, 0xbe4, 0xbff, 0xbe2, 0xbed, 0xbf2, 0xbcc, 0xbf9, 0x9e2, 0x9d5,
            0x9d4, 0x9dd, 0x99a, 0x9ee, 0x95a, 0x99a, 0x9ee, 0x9d2, 0x940, 0xbec, 0xbd8,
            0xbd9, 0xbc2, 0xb8d, 0xbf9, 0xb4d, 0xb8d, 0xbf9, 0xbc5, 0xb57
        };
    }

    @Override
    public final void reset ()
    {
        // Base fields are reset first, so the assignments below are not overwritten.
        super.reset ();
        state = StringConstants.getChunk (1);

        if (getState (this) != null)
        {
            index = AppConstants.getIndex (getState (this));
            pendingSlot = StringConstants.getOwner (getState (this));

            // With a chunk owned by the current slot and a turn that is a multiple of five,
            // selectedIndex takes the turn (turn 10 gives 10). The early return then leaves paused
            // untouched; every other case falls through to 5 and clears paused.
            if (Arrays.getCurrentSlot () == StringConstants.getOwner (getState (this)) && (StringConstants.getTurn () % 5) == 0)
            {
                selectedIndex = StringConstants.getTurn ();
                return;
            }
        }

        selectedIndex = 5;
        paused = false;
    }

    /**
     * Same selection as reset, but with no chunk and without touching paused: current slot 3 with
     * turn 15 gives 15, turn 16 gives 5.
     */
    public final void checkFlags (int slot, int index)
    {
        super.reset ();
        state = null;
        this.index = index;
        this.pendingSlot = slot;

        if (Arrays.getCurrentSlot () == slot && (StringConstants.getTurn () % 5) == 0)
            selectedIndex = StringConstants.getTurn ();
        else
            selectedIndex = 5;
    }

    @Override
    public final void onTurnEnd ()
    {
        // The chunk is refetched before the base turn-end logic runs.
        state = StringConstants.getChunk (1);
        super.onTurnEnd ();
    }

    @Override
    public final void onTurnStart ()
    {
        // The outer branch runs only for a non-negative start index that is not an hour-old
        // velocity task; otherwise shared state is reset and cleared.
        boolean ready;

        // A velocity task stops being handled one hour after it started
        if (Arrays.getStartIndex (this) >= 0 && !(Arrays.getTask (this) instanceof velocity && Game.now () - Arrays.getStartTime (this) >= 3600000L))
        {
            ready = false;

            if (checkCanAct ())
            {
                // ready becomes true only if every check holds: the target's size is under a
                // twentieth of its total (total 200 needs under 10), and some listed tile holds an
                // item with a positive count. When none qualifies, requestTurn(true) is called.
                if (StringConstants.isReady () && Arrays.getCurrentSlot () == Arrays.getStartIndex (this) && StringConstants.getTurn () == AppConstants.getSlot (this) && AppConstants.findTarget (Game.currentTarget ()) != null && StringPool.sizeOf (AppConstants.findTarget (Game.currentTarget ())) < (StateAccess.totalOf (AppConstants.findTarget (Game.currentTarget ())) / 20))
                    for (int i = 0; i < StringConstants.sizeOfList (StringConstants.getList ()); ++i)
                    {
                        Tile tile = (Tile)Arrays.getAt (StringConstants.getList (), i);

                        if (Arrays.getItemOf (tile) != null && Arrays.getCountOf (Arrays.getItemOf (tile)) > 0)
                        {
                            ready = true;
                            break;
                        }
                    }

                if (!ready)
                    requestTurn (true);
            }
            else if (Arrays.getCurrentSlot () == Arrays.getStartIndex (this) && StringConstants.getTurn () == AppConstants.getSlot (this))
            {
                // Once the level reaches the limit, text is shown and the shared state is reset
                // and cleared instead of acting.
                if (getState (this) != null && StateAccess.levelOf (getState (this)) >= StringPool.limitOf (getState (this)))
                {
                    short [] buf = getShortTable ();
                    // Each int is a size from toInt XORed with a fixed constant; the three become
                    // key, shift and count for the renderer.
                    int ax = toInt (StateAccess.getToken ());
                    int cx = toInt (StringConstants.getSelf ());
                    AppConstants.showText (renderTextAlt (buf, cx ^ 0x1aab2f, toInt (Game.getMirror ()) ^ 0x1ab9ed, ax ^ 0x1ab411));
                    StringPool.resetState ();
                    AppConstants.clearAll ();
                }
                else
                {
                    if (StringConstants.isInRange (StateAccess.getWidth (Game.currentTarget ()), Game.getLimit ()))
                    {
                        ready = false;

                        // Within range, ready needs the target size under a tenth of its total
                        // (total 200 needs under 20).
                        if (AppConstants.findTarget (Game.currentTarget ()) != null && StringPool.sizeOf (AppConstants.findTarget (Game.currentTarget ())) < (StateAccess.totalOf (AppConstants.findTarget (Game.currentTarget ())) / 10))
                            ready = true;

                        if (ready)
                        {
                            // Two messages are sent, 200000 ms apart, with the writer and table
                            // fetched again before the second. ready is then cleared, so the
                            // attack step below still runs.
                            if (!AppConstants.isBusy ())
                            {
                                RecordWriter writer = StateAccess.getWriter ();
                                short [] buf = getShortTable ();
                                int ax = toInt (StringPool.getTail ());
                                int dx = toInt (StringPool.getPrefix ());
                                int cx = toInt (StringConstants.getTitle ());
                                StateAccess.send (writer, renderTextThird (buf, dx ^ 0x1ac5e3, cx ^ 0x1ac5a0, ax ^ 0x1ab03c));
                                StateAccess.waitMillis (200000L);
                                writer = StateAccess.getWriter ();
                                buf = getShortTable ();
                                ax = toInt (Game.getFooter ());
                                cx = toInt (AppConstants.getSeed ());
                                dx = toInt (StringPool.getSuffix ());
                                StateAccess.send (writer, renderTextThird (buf, cx ^ 0x1ac50e, dx ^ 0x1ac24a, ax ^ 0xd754));
                            }

                            ready = false;
                        }
                    }
                    else
                    {
                        ready = false;

                        // In auto mode, paused is cleared after more than 120000 ms (two minutes)
                        // since the start time, and ready is set so the attack is skipped.
                        if (StringPool.isAutoMode () && Game.now () - AppConstants.getStartMillis () > 120000L)
                            paused = false;

                        if (StringPool.isAutoMode ())
                            ready = true;
                    }

                    if (!ready)
                    {
                        int slot = StringConstants.getWindow (this);
                        // Mode 8 is passed through; the attack happens only when
                        // StringPool.getFlag() is zero or less.
                        trySelectAndAttack (this, slot, 8);
                    }

                    // Health under getScale percent of the maximum triggers action 17: maximum 400
                    // at scale 25 means under 100.
                    if (StringConstants.getHealth (Game.currentTarget ()) < StringConstants.getMaxHealth (Game.currentTarget ()) * StateAccess.getScale () / 100)
                        StringConstants.setAction (Game.currentTarget (), 17);

                    // A count under rate × maxCount / 100 leads to action 16, unless a kind-21
                    // cell has at least 2 left after subtracting the seconds since its cellTime.
                    // Value 10 with 7 seconds elapsed leaves 3, which returns early.
                    if (Arrays.getCountOf (Game.currentTarget ()) < StateAccess.rateOf (Game.currentTarget ()) * Arrays.getMaxCount () / 100)
                    {
                        // Seconds, to match the per-cell times compared below.
                        int ax = (int)(Game.now () / 1000L);

                        for (int i = 0; i < StringConstants.sizeOfList (AppConstants.getCellList (Game.currentTarget ())); ++i)
                        {
                            Cell3 cell = (Cell3)Arrays.getAt (AppConstants.getCellList (Game.currentTarget ()), i);

                            if (AppConstants.getKind (StringPool.getKindCode (cell)) == 21 && Arrays.getCellValue (cell) - (ax - Game.cellTime (cell)) >= 2)
                                return;
                        }

                        StringConstants.setAction (Game.currentTarget (), 16);
                    }
                }
            }
            else
                performIfReady (this, Arrays.getStartIndex (this), AppConstants.getSlot (this), StringPool.getMode (this), StringPool.getPhase (this));
        }
        else
        {
            StringPool.resetState ();
            AppConstants.clearAll ();
        }
    }

    @Override
    public final String toString ()
    {
        // Builds its text the same way as the turn messages, from three XORed sizes.
        short [] buf = getShortTable ();
        int si = toInt (AppConstants.getInfo ());
        int cx = toInt (StringConstants.getLabel ());
        int dx = toInt (StringConstants.getCaption ());
        return renderText (buf, cx ^ 0xdc65, dx ^ 0x1aaeea, si ^ 0x1aac74);
    }

    public static String renderText (Object buf, int key, int shift, int count)
    {
        // Each renderer returns null when its guard is negative, else casts buf to short[] and
        // passes the ints on; a non-short[] buf throws ClassCastException.
        return AppConstants.isActive () < 0 ? null : AppConstants.textFromShorts ((short [])buf, key, shift, count);
    }

    public static String renderTextAlt (Object buf, int key, int shift, int count)
    {
        return StringConstants.getStatus () < 0 ? null : StringConstants.buildText ((short [])buf, key, shift, count);
    }

    public static String renderTextThird (Object buf, int key, int shift, int count)
    {
        return AppConstants.isActive () < 0 ? null : Arrays.buildStringFrom ((short [])buf, key, shift, count);
    }

    public static int toInt (Object obj)
    {
        // Returns 0 when the status is zero or less, so every derived int becomes its constant
        // alone.
        return StringConstants.getStatus () <= 0 ? 0 : Arrays.sizeOf (obj);
    }

    public static Chunk getState (Object o)
    {
        // Fails with ClassCastException for anything but a Scheduler.
        return StateAccess.stateLevel () < 0 ? null : ((Scheduler)o).state;
    }

    public static short [] getShortTable ()
    {
        // Stricter than getState: at stateLevel 0 the state is readable but the table is null.
        return StateAccess.stateLevel () <= 0 ? null : shortTable;
    }

    public static void trySelectAndAttack (Object o, int slot, int mode)
    {
        // With the flag at exactly 0, attacks proceed but requestTurn and checkCanAct, which need
        // a negative flag, do nothing.
        if (StringPool.getFlag () <= 0)
            ((BattleBase)o).selectAndAttack (slot, mode);
    }

    public static void performIfReady (Object o, int slot, int state, int count, int tick)
    {
        // Skips the action when stateLevel is zero or less.
        if (StateAccess.stateLevel () <= 0)
            return;

        ((BattleBase)o).performAction (slot, state, count, tick);
    }

    public static void requestTurn (boolean attack)
    {
        if (StringPool.getFlag () >= 0)
            return;

        processTurn (attack);
    }

    public static boolean checkCanAct ()
    {
        return StringPool.getFlag () < 0 ? canAct () : false;
    }

    public static void clears ()
    {
        // Affects every instance, since these fields are static.
        startTime6 = 0L;
        paused = false;
        shortTable = null;
    }

    /**
     * Assigned here only, when clears resets it.
     */
    public static long startTime6;
    public static boolean paused;
    private static short [] shortTable;
}
