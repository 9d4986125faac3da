package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import java.util.Calendar;

/**
 * Runs one mission through phases 0 to 3 given by Game.phaseOf(this). In onTurnStart a break ends
 * in cancelAll(this), while a return keeps the task for the next turn.
 */
public final class MissionTask
        extends BattleBase {
    static {
        // Registration runs before cinitclone() fills the table, and both run once, when the class
        // is first initialised.
        Static.regClass(55);
        cinitclone();
    }

    public int state;
    public int pageIndex;
    public static boolean paused;
    public static boolean finished;
    public static boolean active;
    public static boolean ready4;
    private long lastRunTime;
    private long startTime9;
    private int lastAttempt;
    private int counter;
    private boolean repeatable;
    private int slot;
    private boolean urgent;
    private int dayOfMonth;
    private boolean pending;
    private boolean flagged;
    // encoded texts, read back through the decode helpers below
    private static short[] stringTable;

    /**
     * Each static accessor below only reads a field or forwards a call while its guard value is in
     * range. Otherwise it yields false, 0 or null, or does nothing, so callers must accept those
     * defaults.
     */
    public static boolean isTargetSetOf(Object old) {
        return StateAccess.getState() < 0 ? false : (((BattleBase) old).isTargetSet());
    }

    public static boolean isFlagged(Object old) {
        return StateAccess.getState() <= 0 ? false : (((MissionTask) old).flagged);
    }

    public static boolean isPending(Object old) {
        return StateAccess.getState() < 0 ? false : (((MissionTask) old).pending);
    }

    public static short[] getStringTable() {
        return StringConstants.getCount() < 0 ? null :
                stringTable;
    }

    /**
     * Call sites pass idx, bits and shift as constants XORed with codeOf results. Changing a key
     * source or a constant changes which text is decoded.
     */
    public static String decodeA(Object old, int idx, int bits, int shift) {
        return Game.getStatus() < 0 ? null : Game.decodeText((short[]) old, idx, bits, shift);
    }

    public static String decodeB(Object old, int idx, int bits, int shift) {
        return StringConstants.getCount() <= 0 ? null : StringPool.decodeBytes((short[]) old, idx, bits, shift);
    }

    public static void prepareTurnOf(Object old, int i1) {
        if (StateAccess.getState() <= 0)
            return;
        ((BattleBase) old).prepareTurn(i1);
    }

    public static long getStartTime(Object old) {
        return StringPool.getOffset() > 0 ? 0L : (((MissionTask) old).startTime9);
    }

    public static int getCounter(Object old) {
        return Arrays.size() < 0 ? 0 : (((MissionTask) old).counter);
    }

    /**
     * lastAttempt is read back only while StringPool.getOffset() is negative; at zero or above
     * this reports 0.
     */
    public static int getLastAttempt(Object old) {
        return StringPool.getOffset() >= 0 ? 0 : (((MissionTask) old).lastAttempt);
    }

    public static int getSlot(Object old) {
        return Arrays.size() < 0 ? 0 : (((MissionTask) old).slot);
    }

    public static void performAction(Object old, int i1, int i2, int i3, int i4) {
        if (AppConstants.getMode() <= 0)
            return;
        ((BattleBase) old).performAction(i1, i2, i3, i4);
    }

    public static boolean canActNow() {
        return Arrays.size() < 0 ? false : BattleBase.canAct();
    }

    public static void runTurn(boolean bl) {
        if (AppConstants.getMode() < 0)
            return;
        BattleBase.processTurn(bl);
    }

    public static boolean isRepeatable(Object old) {
        return AppConstants.getMode() <= 0 ? false : (((MissionTask) old).repeatable);
    }

    public static boolean isUrgent(Object old) {
        return StringConstants.getCount() <= 0 ? false : (((MissionTask) old).urgent);
    }

    public static int getDayOfMonth(Object old) {
        return StringPool.getOffset() > 0 ? 0 : (((MissionTask) old).dayOfMonth);
    }

    public static void selectAndAttack(Object old, int pc, int mc) {
        if (StringConstants.getCount() < 0)
            return;
        ((BattleBase) old).selectAndAttack(pc, mc);
    }

    /**
     * lastRunTime is read back only while StringPool.getOffset() is negative; at zero or above
     * this reports 0.
     */
    public static long getLastRunTime(Object old) {
        return StringPool.getOffset() >= 0 ? 0L : (((MissionTask) old).lastRunTime);
    }

    public static String decodeC(Object old, int idx, int bits, int shift) {
        return StringPool.getOffset() <= 0 ? StringConstants.decodeRaw((short[]) old, idx, bits, shift) : null;
    }

    /**
     * Resets only the shared flags and the table; per-instance fields keep their values.
     */
    public static void clears() {
        paused = false;
        finished = false;
        active = false;
        ready4 = false;
        stringTable = null;
    }

    public static String decodeD(Object old, int i1, int i2, int i3) {
        return Arrays.size() <= 0 ? null : Arrays.decodeList((short[]) old, i1, i2, i3);
    }

    public static void awaitReady() {
        if (StringConstants.getCount() < 0)
            return;
        BattleBase.waitForReady();
    }

    public static String decodeE(Object old, int idx, int bits, int shift) {
        return StateAccess.getState() <= 0 ? null : StateAccess.decodeBlock((short[]) old, idx, bits, shift);
    }

    public static String decodeF(Object old, int idx, int bits, int shift) {
        return Arrays.size() <= 0 ? null : AppConstants.decodeSpan((short[]) old, idx, bits, shift);
    }

    /**
     * Yields 0 unless StringPool.getOffset() is negative, in which case an XORed argument equals
     * its bare constant.
     */
    public static int codeOf(Object old) {
        return StringPool.getOffset() < 0 ? Arrays.indexOfKey(old) : 0;
    }

    public static void cinitclone() {
        stringTable = new short[]{3284, 3304, 4647, 3310, 3232, 3316, 3304, 3194, 3232, 3473, 3171, 3232, 3320, 3317, 4645, 3316, 3232, 3304, 3305, 4679, 3310, 3232, 3316, 4641, 3305, 1838, 6301, 1617, 1566, 1654, 1627, 1628, 1623, 1120, 1097, 1094, 1103, 1032, 1125, 1101, 1089, 1114, 1095, 2018, 6491, 2014, 2007, 1936, 2043, 2001, 1984, 1984, 2001, 2657, 5336, 2653, 2644, 2579, 2674, 2652, 2648, 2650, 2644, 2642, 2651, 2642, 2625, 2642, 761, 590, 716, 711, 655, 705, 597, 710, 655, 742, 731, 704, 2929, 3013, 2902, 2847, 2942, 2897, 2885, 2906, 2897, 1043, 1071, 1074, 1065, 1056, 1127, 1067, 1326, 1065, 1056, 1127, 1043, 1062, 1070, 1077, 1062, 2441, 2365, 2478, 2535, 2440, 2473, 2483, 2470, 2476, 2466, 1525, 6700, 1163, 1165, 1221, 1194, 1166, 1156, 1160, 1156, 1767, 1732, 1753, 1676, 1981, 1613, 1676, 1981, 6243, 1676, 1773, 1735, 1741, 1733, 1882, 1662, 1918, 1847, 1887, 1912, 1913, 1906, 3445, 4780, 3083, 3085, 3141, 3116, 3078, 3085, 3084, 3073, 3076, 3084, 2989, 2948, 2955, 2946, 3013, 2955, 2847, 2956, 3013, 2990, 2960, 2967, 2948, 2956, 3022, 3047, 2932, 3049, 2976, 2705, 5441, 3054, 2976, 3023, 3058, 3055, 3043, 3048, 3049, 2944, 5187, 2814, 2807, 2736, 2779, 2809, 2787, 2805, 2809, 2848, 5361, 2654, 2576, 2680, 2641, 2626, 2629, 2653, 2655, 2628, 2655, 1534, 1476, 1475, 1477, 1421, 1529, 6976, 1421, 1510, 1476, 7020, 1496, 1875, 1580, 6370, 1581, 1635, 1552, 2018, 1581, 2630, 2625, 2630, 2987, 3006, 3006, 3050, 2443, 1122, 2470, 2433, 2452, 2459, 2460, 2456, 2452, 2517, 2487, 2432, 2451, 2451, 2517, 2493, 2470, 2202, 2237, 2216, 2215, 2208, 2212, 2216, 2281, 2187, 2236, 2223, 2223, 3044, 3011, 3030, 3033, 3038, 3034, 3030, 2967, 3071, 3044, 888, 863, 842, 837, 834, 838, 842, 779, 1849, 1822, 1803, 1796, 1795, 1799, 1803};
    }

    /**
     * The slot argument goes to pageIndex, action to pendingSlot and targetId to selectedIndex, so
     * the parameter names do not match the fields they fill.
     */
    public final void configure(int slot, int action, int targetId, boolean repeatable, boolean urgent) {
        // The base reset comes first, so any base field it clears can still be set by the lines
        // below.
        super.reset();
        this.pendingSlot = action;
        this.selectedIndex = targetId;
        this.pageIndex = slot;
        this.repeatable = repeatable;
        this.urgent = urgent;
        this.state = 0;
        this.lastRunTime = 0;
        // pending starts true, and lastAttempt starts at -1 to mean "not yet recorded". Phase 0
        // captures the current id only while it is still negative.
        this.pending = true;
        this.lastAttempt = -1;
        // Field numbers match java.util.Calendar: 5 is DAY_OF_MONTH, 11 is HOUR_OF_DAY, 12 is
        // MINUTE and 7 is DAY_OF_WEEK, where 2 is MONDAY.
        Calendar c = Game.getCalendar();
        // Before 02:00 the task counts as the previous day. Configured at 01:30 on the 15th, it
        // stores 14; at 02:00 it stores 15. On the 1st before 02:00 it stores 0.
        this.dayOfMonth = StringConstants.getField(c, 11) < 2 ? StringConstants.getField(c, 5) - 1 : StringConstants.getField(c, 5);
    }

    /**
     * Builds two parallel lists from the text: one value per matched entry in syncVector and its
     * companion at the same index in syncVector2. A Session2 is posted only if something matched.
     */
    public final void checkSchedule(String string) {
        if (Game.getSelected() == null)
            return;
        // Does nothing while this task's own id is valid.
        if (StateAccess.isValidId(Arrays.idOf(this)))
            return;
        int n3;
        int n = codeOf(StringConstants.seedA());
        if (!StateAccess.matchesSchedule(string, decodeE(MissionTask.getStringTable(), 0x1AB288 ^ MissionTask.codeOf(StringPool.keyZ()), 0xDC1D ^ MissionTask.codeOf(AppConstants.keyA()), 0x1AA7DC ^ n))) {
            return;
        }
        // When the unit is not scheduled, a Session2 carrying only lastAttempt is posted and no
        // level checks are made.
        if (!StringConstants.isScheduled(StateAccess.targetId(Game.getUnit()), Game.getSelected())) {
            StringPool.resetCounters();
            StringConstants.postTask(new Session2(getLastAttempt(this)));
            return;
        }
        int n2 = StateAccess.levelOf(Game.getUnit());
        SyncVector syncVector = new SyncVector();
        SyncVector syncVector2 = new SyncVector();
        // The level bands overlap, so one level can collect entries from several bands. Level 65
        // checks both 50 to 70 and 60 to 80. Below 40 nothing is added, so nothing is posted.
        if (n2 >= 40 && n2 <= 60) {
            n3 = codeOf(StringConstants.keyY());
            if (StringConstants.matchCount(string, decodeF(MissionTask.getStringTable(), 0x1ABE5E ^ MissionTask.codeOf(Game.keyU()), 0x1AA7B7 ^ MissionTask.codeOf(StringConstants.keyX()), 0x1AA139 ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(34));
                Game.addValue(syncVector2, new Integer(32));
            }
            n3 = codeOf(AppConstants.keyC());
            if (StringConstants.matchCount(string, decodeF(MissionTask.getStringTable(), 0x1AB701 ^ MissionTask.codeOf(StateAccess.keyB()), 0x1AC9A2 ^ MissionTask.codeOf(Game.keyT()), 0x1AB6AF ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(35));
                Game.addValue(syncVector2, new Integer(32));
            }
            n3 = codeOf(Game.keyW());
            if (StringConstants.matchCount(string, decodeB(MissionTask.getStringTable(), 0x1AC525 ^ MissionTask.codeOf(StringPool.keyE()), 0x1AAF77 ^ MissionTask.codeOf(StringPool.keyQ()), 0x1ABD70 ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(52));
                Game.addValue(syncVector2, new Integer(48));
            }
            n3 = codeOf(AppConstants.keyB());
            if (StringConstants.matchCount(string, decodeB(MissionTask.getStringTable(), 0x1AC8F8 ^ MissionTask.codeOf(Arrays.keyH()), 0x1AA7F0 ^ MissionTask.codeOf(StringConstants.keyG()), 0x1ACF79 ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(14));
                Game.addValue(syncVector2, new Integer(10));
            }
            n3 = codeOf(StringPool.keyF());
            if (StringConstants.matchCount(string, decodeC(MissionTask.getStringTable(), 0x1AAB9E ^ MissionTask.codeOf(Arrays.keyM()), 0x1AAEED ^ MissionTask.codeOf(StringConstants.keyN()), 0x1ACB4E ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(15));
                Game.addValue(syncVector2, new Integer(10));
            }
            n3 = codeOf(AppConstants.keyD());
            if (StringConstants.matchCount(string, decodeA(MissionTask.getStringTable(), 0xDC8D ^ MissionTask.codeOf(StateAccess.keyK()), 0x1AC5EF ^ MissionTask.codeOf(StringConstants.keyP()), 0x1AB2FA ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(68));
                Game.addValue(syncVector2, new Integer(38));
            }
            n3 = codeOf(Arrays.keyA());
            if (StringConstants.matchCount(string, decodeA(MissionTask.getStringTable(), 0x1AB23D ^ MissionTask.codeOf(AppConstants.keyE()), 0x1AC15C ^ MissionTask.codeOf(Game.keyX()), 0x1AAF44 ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(16));
                Game.addValue(syncVector2, new Integer(10));
            }
        }
        if (n2 >= 50 && n2 <= 70) {
            n3 = codeOf(StringPool.keyL());
            if (StringConstants.matchCount(string, decodeB(MissionTask.getStringTable(), 0x1AC941 ^ MissionTask.codeOf(AppConstants.keyI()), 0xDCF0 ^ MissionTask.codeOf(Arrays.keyJ()), 0x1AA69C ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(67));
                Game.addValue(syncVector2, new Integer(38));
            }
            n3 = codeOf(Arrays.keyO());
            if (StringConstants.matchCount(string, decodeB(MissionTask.getStringTable(), 0x1AC55A ^ MissionTask.codeOf(Game.keyS()), 0x1AC1EE ^ MissionTask.codeOf(StringPool.keyR()), 0x1AC10C ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(44));
                Game.addValue(syncVector2, new Integer(43));
            }
        }
        if (n2 >= 60 && n2 <= 80) {
            n3 = codeOf(StateAccess.seedKey());
            if (StringConstants.matchCount(string, decodeC(MissionTask.getStringTable(), 0x1AA77F ^ MissionTask.codeOf(Game.keyR()), 0x1AAE8C ^ MissionTask.codeOf(StateAccess.keyN()), 0x1AB8AE ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(41));
                Game.addValue(syncVector2, new Integer(43));
            }
            n3 = codeOf(StateAccess.keyU());
            if (StringConstants.matchCount(string, decodeF(MissionTask.getStringTable(), 0x1AB628 ^ MissionTask.codeOf(AppConstants.keyH()), 0x1AB28D ^ MissionTask.codeOf(StringPool.keyD()), 0x1AB91F ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(59));
                Game.addValue(syncVector2, new Integer(38));
            }
            n3 = codeOf(Arrays.keyV());
            if (StringConstants.matchCount(string, decodeC(MissionTask.getStringTable(), 0x1AABE9 ^ MissionTask.codeOf(StringPool.keyC()), 0xDCAF ^ MissionTask.codeOf(StringPool.keyT()), 0x1AC48E ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(24));
                Game.addValue(syncVector2, new Integer(38));
            }
            n3 = codeOf(StringConstants.keyQ());
            if (StringConstants.matchCount(string, decodeC(MissionTask.getStringTable(), 0xDCFE ^ MissionTask.codeOf(AppConstants.keyG()), 0xDC2B ^ MissionTask.codeOf(Arrays.keyW()), 0x1ACE83 ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(45));
                Game.addValue(syncVector2, new Integer(43));
            }
        }
        if (n2 >= 70 && n2 <= 100) {
            n3 = codeOf(Arrays.keyX());
            if (StringConstants.matchCount(string, decodeB(MissionTask.getStringTable(), 0x1ABA4C ^ MissionTask.codeOf(Game.keyZ()), 0x1AC9AA ^ MissionTask.codeOf(AppConstants.keyM()), 0x1ACD87 ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(19));
                Game.addValue(syncVector2, new Integer(17));
            }
            n3 = codeOf(StringConstants.keyI());
            if (StringConstants.matchCount(string, decodeE(MissionTask.getStringTable(), 0xDCDD ^ MissionTask.codeOf(AppConstants.keyG()), 0x1AB6EF ^ MissionTask.codeOf(AppConstants.keyS()), 0x1AA5CA ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(36));
                Game.addValue(syncVector2, new Integer(38));
            }
            n3 = codeOf(AppConstants.keyJ());
            if (StringConstants.matchCount(string, decodeF(MissionTask.getStringTable(), 0x1AB681 ^ MissionTask.codeOf(AppConstants.keyT()), 0x1ABE0D ^ MissionTask.codeOf(StateAccess.keyO()), 0x1ABC95 ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(54));
                Game.addValue(syncVector2, new Integer(43));
            }
        }
        if (n2 >= 90) {
            n3 = codeOf(AppConstants.keyQ());
            if (StringConstants.matchCount(string, decodeD(MissionTask.getStringTable(), 0x1AB3D0 ^ MissionTask.codeOf(StringConstants.keyZ()), 0x1AC1E4 ^ MissionTask.codeOf(AppConstants.keyN()), 0x1AAF48 ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(143));
                // For levels 90 and up the companion value is lastAttempt rather than a fixed
                // number.
                Game.addValue(syncVector2, new Integer(getLastAttempt(this)));
            }
            n3 = codeOf(AppConstants.keyK());
            if (StringConstants.matchCount(string, decodeA(MissionTask.getStringTable(), 0x1AA7D6 ^ MissionTask.codeOf(AppConstants.keyL()), 0x1AC56C ^ MissionTask.codeOf(StringPool.keyA()), 0xDDA5 ^ n3)) > 0) {
                Game.addValue(syncVector, new Integer(141));
                Game.addValue(syncVector2, new Integer(getLastAttempt(this)));
            }
        }
        // Counters are reset before posting, the same order used everywhere a task is posted here.
        if (StringConstants.sizeOf(syncVector) > 0) {
            StringPool.resetCounters();
            StringConstants.postTask(new Session2(syncVector, syncVector2, getLastAttempt(this)));
        }
    }

    @Override
    public final void onTurnEnd() {
        // Zeroing this makes the next mail check in phase 0 pass at once, because Game.now() minus
        // 0 exceeds the interval.
        this.lastRunTime = 0L;
        super.onTurnEnd();
    }

    public final boolean hasActiveTarget() {
        // True only on a screen of this type, in phase 2, with the unit's level from 60 to 69.
        return Game.getScreen() instanceof MissionTask && Game.phaseOf(this) == 2 && StateAccess.levelOf(Game.getUnit()) >= 60 && StateAccess.levelOf(Game.getUnit()) < 70;
    }

    @Override
    public final void onTurnStart() {
        // When the base can act, the turn is run and no phase logic executes this turn.
        if (MissionTask.canActNow()) {
            MissionTask.runTurn(true);
            return;
        }
        // The calendar is read once, so day, hour and minute come from the same moment for the
        // whole turn.
        Calendar calendar = Game.getCalendar();
        int n = StringConstants.getField(calendar, 5);
        int n2 = StringConstants.getField(calendar, 11);
        int n3 = StringConstants.getField(calendar, 12);
        switch (Game.phaseOf(this)) {
            case 0: {
                // This resumes after an earlier visit: go back to the recorded id, then restore
                // the counter, slot and flag saved by update() in phase 0.
                if (!MissionTask.isPending(this) && MissionTask.getLastAttempt(this) > 0) {
                    if (Arrays.currentId() != MissionTask.getLastAttempt(this)) {
                        MissionTask.performAction(this, MissionTask.getLastAttempt(this), -2, -1, -1);
                        return;
                    }
                    StateAccess.applyStep(5, 1, 0);
                    if (AppConstants.isReady()) {
                        this.pending = true;
                        this.pendingSlot = MissionTask.getCounter(this);
                        this.selectedIndex = MissionTask.getSlot(this);
                        this.ready = MissionTask.isFlagged(this);
                        this.actionPending = false;
                    }
                    return;
                }
                // The current id is recorded only if it is known or placed.
                if (MissionTask.getLastAttempt(this) < 0 && (AppConstants.isKnown(Arrays.currentId()) || StringPool.isPlaced(Arrays.currentId()))) {
                    this.lastAttempt = Arrays.currentId();
                }
                // a new day has begun: give up the task
                if (n != MissionTask.getDayOfMonth(this) && n2 >= 2 && n3 >= 30)
                    break;
                // Work happens only at this task's own id and target; otherwise the unit is sent
                // there at line 416.
                if (Arrays.idOf(this) == Arrays.currentId() && (Arrays.isAtTarget(this) || AppConstants.targetOf(this) == StringConstants.currentArea())) {
                    // In auto mode, while waiting with fewer than 5 items and no valid current id,
                    // the turn just waits.
                    if (Arrays.isAuto() && StateAccess.isWaiting() && StringPool.itemCount() < 5 && !StateAccess.isValidId(Arrays.currentId())) {
                        MissionTask.awaitReady();
                        return;
                    }
                    if (!MissionTask.isUrgent(this) && !MissionTask.isRepeatable(this)) {
                        MissionTask.selectAndAttack(this, StateAccess.getIndex(this), AppConstants.pickMove(this, Game.moveSource(), StateAccess.moveOptions(), AppConstants.defaultMove()));
                        MissionTask.prepareTurnOf(this, -1);
                    } else {
                        Unit unit = Game.getUnit();
                        Unit unit2;
                        if (StringConstants.sizeOf(StringConstants.effects()) > 0) {
                            unit2 = Arrays.getUnit((Effect) Game.firstOf(StringConstants.effects()));
                        } else {
                            unit2 = null;
                        }
                        // Only the first kind-4 command is tried. The break at line 379 stops the
                        // search whether or not a target was found.
                        if (MissionTask.isUrgent(this) && StringConstants.sizeOf(StringConstants.effects()) > 0 && Arrays.keyTypeOf(StateAccess.keyJ(unit)) == 6) {
                            for (int i = 0; i < StringConstants.sizeOf(StringPool.commandsOf(unit)); ++i) {
                                Command2 command2 = (Command2) Arrays.getItem(StringPool.commandsOf(unit), i);
                                if (command2 != null && StringConstants.slotKind(StateAccess.actionOf(command2)) == 4) {
                                    if (!Game.isDone(command2)) {
                                        for (int j = 0; j < StringConstants.sizeOf(StringConstants.effects()); ++j) {
                                            Effect effect2 = (Effect) Arrays.getItem(StringConstants.effects(), j);
                                            // The target must be an effect other than the unit's
                                            // own whose unit has size 0 or less.
                                            if (Arrays.keyOf(effect2) != AppConstants.effectKeyOf(unit) && Arrays.getUnit(effect2) != null && Arrays.sizeOfUnit(Arrays.getUnit(effect2)) <= 0) {
                                                // The position is saved before moving and restored
                                                // after the action, so the unit ends where it began.
                                                int n7 = Arrays.posXOf(unit);
                                                int n8 = AppConstants.posYOf(unit);
                                                Unit unit3 = Arrays.getUnit(effect2);
                                                Arrays.moveTo(Arrays.posXOf(unit3), AppConstants.posYOf(unit3));
                                                StateAccess.markSelectedTiles(StateAccess.getChannel(), Arrays.keyOf(effect2));
                                                command2.lastUseTime = Game.now();
                                                command2.used = true;
                                                Game.applyAction(unit, StateAccess.getTemplate()[Arrays.keyOfAction(StateAccess.actionOf(command2))], 0);
                                                AppConstants.pause(1000L);
                                                Arrays.moveTo(n7, n8);
                                                // One urgent action per turn; the mail check below
                                                // is skipped for this turn.
                                                return;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        if (MissionTask.isRepeatable(this) && MissionTask.isTargetSetOf(this) && unit2 != null && Arrays.keyTypeOf(StateAccess.keyJ(unit)) == 6) {
                            for (int i = 0; i < StringConstants.sizeOf(StringPool.commandsOf(unit)); ++i) {
                                Command2 command2 = (Command2) Arrays.getItem(StringPool.commandsOf(unit), i);
                                // Action keys 67 to 72 are never used. Key 47 is used only below
                                // the percent limit: with capacity 200 and percentLimit 50, only
                                // while size is under 100. Multiplying before dividing keeps
                                // integer precision.
                                if (command2 != null && !Game.isDone(command2) && StringConstants.slotKind(StateAccess.actionOf(command2)) == 2 && (Arrays.keyOfAction(StateAccess.actionOf(command2)) < 67 || Arrays.keyOfAction(StateAccess.actionOf(command2)) > 72) && (Arrays.keyOfAction(StateAccess.actionOf(command2)) != 47 || Arrays.sizeOfUnit(unit2) < StateAccess.capacityOf(unit2) * Arrays.percentLimit() / 100)) {
                                    Game.now();
                                    for (int j = 0; j < StringConstants.sizeOf(AppConstants.itemsOf(unit2)); ++j) {
                                        Arrays.getItem(AppConstants.itemsOf(unit2), j);
                                    }
                                    int n10 = Arrays.posXOf(unit);
                                    int n11 = AppConstants.posYOf(unit);
                                    Arrays.moveTo(Arrays.posXOf(unit2), AppConstants.posYOf(unit2));
                                    StringPool.addSlot(StateAccess.getChannel(), Arrays.keyOfAction(StateAccess.actionOf(command2)));
                                    Arrays.updateSlot(StateAccess.getChannel());
                                    command2.lastUseTime = Game.now();
                                    command2.used = true;
                                    Game.applyAction(unit, StateAccess.getTemplate()[Arrays.keyOfAction(StateAccess.actionOf(command2))], 0);
                                    AppConstants.pause(1000L);
                                    Arrays.moveTo(n10, n11);
                                    // Only the first usable command runs, and unlike the urgent
                                    // branch the turn goes on to the mail check.
                                    break;
                                }
                            }
                        }
                    }
                    // Mail goes out at most once every 602000 ms (10 min 2 s), and only with more
                    // than one item. The time is stamped only when a mail item was found.
                    if (Game.now() - MissionTask.getLastRunTime(this) > 602000L && StringPool.itemCount() > 1) {
                        Mail mail = StringConstants.getItem(38);
                        if (mail != null) {
                            StateAccess.setOwner(StateAccess.getChannel(), StateAccess.getMailId(mail));
                            this.lastRunTime = Game.now();
                            return;
                        }
                    }
                    return;
                }
                MissionTask.performAction(this, Arrays.idOf(this), AppConstants.targetOf(this), StringPool.keyG(this), StringPool.keyH(this));
                return;
            }
            case 1: {
                // Phase 1 is limited to one hour (3600000 ms) after update() stamped startTime9;
                // past that, or with no selection, the task is cancelled.
                if (Game.getSelected() != null && Game.now() - MissionTask.getStartTime(this) < 3600000L) {
                    if (Arrays.currentId() == 1 && StringConstants.currentArea() == 21) {
                        Chunk chunk = StringConstants.getChunk(1);
                        boolean bl = StringConstants.isScheduled(StateAccess.targetId(Game.getUnit()), Game.getSelected());
                        // Enabled and scheduled ends the task here after writing one record.
                        if (StateAccess.isEnabled() && bl) {
                            StringConstants.cancelAll(this);
                            Channel channel = StateAccess.getChannel();
                            short[] table = MissionTask.getStringTable();
                            int n4 = MissionTask.codeOf(StateAccess.keyX());
                            StateAccess.writeRecord(channel, MissionTask.decodeF(table, 0x1AB6C4 ^ MissionTask.codeOf(Game.keyV()), 0xDCBC ^ MissionTask.codeOf(StateAccess.keyC()), 0x1AB7F6 ^ n4));
                            return;
                        }
                        if (chunk == null) {
                            Board board = StringConstants.getBoard(25);
                            Arrays.moveTo(Arrays.posXOf(board), AppConstants.posYOf(board));
                            // With no chunk, the unit goes to board 25 and waits up to 300000 ms
                            // (5 min). The step advances only when scheduled.
                            StateAccess.setTimeout(300000L);
                            if (bl) {
                                StateAccess.applyStep(25, Arrays.currentStage() + 1, 0);
                                AppConstants.resetAll();
                                AppConstants.pause(2000L);
                            }
                            return;
                        }
                        // A full chunk advances the stage with mode 2 instead of starting a
                        // battle.
                        if (StateAccess.countOf(chunk) >= StringPool.limitOf(chunk)) {
                            StateAccess.applyStep(25, Arrays.currentStage() + 1, 2);
                            Game.resetTimers();
                            AppConstants.pause(2000L);
                            return;
                        }
                        if (bl) {
                            BattleBase battleBase = StringPool.getBattle();
                            Game.setBattle(battleBase);
                            // The battle is flagged ready before it is posted, and the record
                            // written after it lists its id, target and stage.
                            battleBase.ready = true;
                            StringPool.resetCounters();
                            StringConstants.postTask(battleBase);
                            Channel channel = StateAccess.getChannel();
                            short[] table = MissionTask.getStringTable();
                            int n4 = MissionTask.codeOf(StringConstants.keyK());
                            StringBuffer stringBuffer = AppConstants.appendInt(new StringBuffer(MissionTask.decodeA(table, 0x1AC5E6 ^ MissionTask.codeOf(StringPool.keyJ()), 0x1AAEAD ^ MissionTask.codeOf(StateAccess.keyG()), 0x1AB646 ^ n4)), Arrays.idOf(battleBase));
                            short[] table1 = MissionTask.getStringTable();
                            int n5 = MissionTask.codeOf(StringPool.keyS());
                            StringBuffer stringBuffer1 = AppConstants.appendInt(StateAccess.append(stringBuffer, MissionTask.decodeA(table1, 0x1ABA4F ^ MissionTask.codeOf(AppConstants.keyR()), 0x1AA745 ^ MissionTask.codeOf(StringConstants.keyO()), 0x1ABBCA ^ n5)), AppConstants.targetOf(battleBase));
                            short[] table2 = MissionTask.getStringTable();
                            int n6 = MissionTask.codeOf(StringPool.keyV());
                            StateAccess.writeRecord(channel, StringPool.textOf(AppConstants.appendInt(StateAccess.append(stringBuffer1, MissionTask.decodeD(table2, 0x1AAE6C ^ MissionTask.codeOf(StateAccess.keyN()), 0x1AA6FE ^ MissionTask.codeOf(StringPool.keyY()), 0x1AC127 ^ n6)), StringConstants.stageOf(battleBase))));
                        }
                        return;
                    }
                    MissionTask.performAction(this, 1, 21, -1, -1);
                    return;
                }
                StringConstants.cancelAll(this);
                return;
            }
            case 2: {
                // Phase 2 needs unit level 30 or more and runs at most three hours (10800000 ms)
                // from startTime9.
                if (StateAccess.levelOf(Game.getUnit()) >= 30 && Game.now() - MissionTask.getStartTime(this) < 10800000L) {
                    if (!MissionTask.isPending(this)) {
                        if (Arrays.currentId() == 1 && StringConstants.currentArea() == 21) {
                            if (Game.getLevel() <= 50) {
                                // Game level picks the item: level 37 gives 37/10+23 = 26, level
                                // 50 gives 29 instead of 28. It is topped up to 2: holding 1 adds
                                // 1, holding 3 adds nothing.
                                int itemId = Game.getLevel() == 50 ? 29 : Game.getLevel() / 10 + 23;
                                int n4 = Arrays.countOf(itemId);
                                int n5 = n4 < 2 ? 2 - n4 : 0;
                                if (n5 > 0) {
                                    StateAccess.applyStep(4, 0, 0);
                                    if (Game.getLevel() == 50) {
                                        StateAccess.addTimes(StateAccess.getChannel(), 9, 7, n5);
                                    } else {
                                        StateAccess.addTimes(StateAccess.getChannel(), 9, Game.getLevel() / 10, n5);
                                    }
                                    StringPool.flushPending();
                                }
                            }
                            // The extra step runs on Mondays only.
                            if (StringConstants.getField(calendar, 7) == 2) {
                                StateAccess.applyStep(24, 1, 0);
                                AppConstants.pause(2000L);
                            }
                            this.pending = true;
                            int n6 = StateAccess.levelOf(Game.getUnit());
                            // At level 90 or more an Agent takes over, the shared finished flag is
                            // set and this task is kept.
                            if (n6 >= 90) {
                                StringPool.resetLevel();
                                StringPool.resetCounters();
                                StringConstants.postTask(new Agent());
                                MissionTask.finished = true;
                                return;
                            }
                            int n7;
                            // The slot is chosen by level band; 125 covers 70 to 89, since 90 and
                            // up returned above.
                            if (n6 < 40) {
                                n7 = 91;
                            } else if (n6 < 50) {
                                n7 = 94;
                            } else if (n6 < 60) {
                                n7 = 105;
                            } else if (n6 < 70) {
                                n7 = 114;
                            } else {
                                n7 = 125;
                            }
                            this.pendingSlot = n7;
                            this.actionPending = true;
                            this.ready = false;
                            // Levels 60 to 69 keep the task, removing the first effect only while
                            // more than one exists.
                            if (n6 >= 60 && n6 < 70) {
                                if (StringConstants.sizeOf(StringConstants.effects()) > 1) {
                                    StringConstants.removeFirst(StateAccess.getChannel());
                                }
                                return;
                            }
                            // Without a selection the task is cancelled.
                            if (Game.getSelected() != null) {
                                StringPool.resetLevel();
                                return;
                            }
                            break;
                        }
                        MissionTask.performAction(this, 1, 21, -1, -1);
                        return;
                    }
                    // While running, the task is cancelled only once the current id is placed and
                    // Arrays.isFinished() holds; otherwise it waits.
                    if (Arrays.isRunning()) {
                        if (StringPool.isPlaced(Arrays.currentId())) {
                            StateAccess.applyStep(0, 2, 0);
                            StateAccess.clearUnit(StateAccess.getChannel());
                            this.pending = false;
                            MissionTask.finished = false;
                            if (Arrays.isFinished())
                                break;
                        }
                        return;
                    }
                    if (Arrays.currentId() == Arrays.idOf(this)) {
                        MissionTask.selectAndAttack(this, -1, -1);
                        MissionTask.prepareTurnOf(this, -1);
                        return;
                    }
                    MissionTask.performAction(this, Arrays.idOf(this), -2, -1, -1);
                    return;
                }
                StringConstants.cancelAll(this);
                return;
            }
            case 3: {
                // Phase 3 is done once pending is set; a pending task falls through to cancelAll.
                if (!MissionTask.isPending(this)) {
                    if (Arrays.currentId() == 1 && StringConstants.currentArea() == 21) {
                        StateAccess.applyStep(5, 1, 0);
                        if (AppConstants.isReady()) {
                            if (StringConstants.getField(calendar, 7) == 2) {
                                StateAccess.applyStep(24, 1, 0);
                                AppConstants.pause(2000L);
                            }
                            this.pending = true;
                        }
                        return;
                    }
                    MissionTask.performAction(this, 1, 21, -1, -1);
                    return;
                }
                break;
            }
            // Unknown phases return without cancelling.
            default:
                return;
        }
        StringConstants.cancelAll(this);
    }

    /**
     * Maps the phase to state: 0 gives 2, 1 gives 3, 2 gives 1, and 3 or 4 give 0. Only phase 3
     * also clears counters and all queued work.
     */
    public final void update() {
        if (Game.phaseOf(this) == 0) {
            // This stores the raw day and does not apply the before-02:00 rule from configure().
            this.dayOfMonth = StringConstants.getField(Game.getCalendar(), 5);
            // The id, target and flag saved here are what phase 0 restores into pendingSlot,
            // selectedIndex and ready.
            if (!StateAccess.isValidId(Arrays.idOf(this))) {
                this.state = 2;
                this.startTime9 = Game.now();
                this.counter = Arrays.idOf(this);
                this.slot = AppConstants.targetOf(this);
                this.flagged = StringPool.sizeOfFlag(this);
                this.pending = false;
                finished = false;
                active = false;
            }
        } else if (Game.phaseOf(this) == 1) {
            this.state = 3;
            // Phases 1 and 2 stamp startTime9, which starts their one-hour and three-hour limits.
            this.startTime9 = Game.now();
            this.pending = false;
        } else if (Game.phaseOf(this) == 2) {
            this.state = 1;
            this.startTime9 = Game.now();
            paused = false;
        } else if (Game.phaseOf(this) == 3) {
            this.state = 0;
            this.pending = false;
            StringPool.resetCounters();
            StringConstants.clearAll();
        } else if (Game.phaseOf(this) == 4) {
            this.state = 0;
            this.pending = false;
        }
    }

    @Override
    public final String toString() {
        // Checks run in order: repeatable and urgent, then repeatable, then urgent, then a table
        // entry, then the default text.
        if (isRepeatable(this) && isUrgent(this)) {
            short[] table = MissionTask.getStringTable();
            int n = MissionTask.codeOf(AppConstants.keyY());
            return MissionTask.decodeB(table, 0x1AC5C2 ^ MissionTask.codeOf(StringConstants.keyM()), 0x1AC166 ^ MissionTask.codeOf(AppConstants.keyZ()), 0x1AAECB ^ n);
        }
        if (isRepeatable(this)) {
            short[] table = MissionTask.getStringTable();
            int n = MissionTask.codeOf(StateAccess.keyT());
            return MissionTask.decodeB(table, 0x1AA7A3 ^ MissionTask.codeOf(Arrays.keyT()), 0x1AC589 ^ MissionTask.codeOf(StateAccess.keyS()), 0x1AAF29 ^ n);
        }
        if (isUrgent(this)) {
            short[] table = MissionTask.getStringTable();
            int n = MissionTask.codeOf(AppConstants.keyU());
            return MissionTask.decodeA(table, 0xDD29 ^ MissionTask.codeOf(StringConstants.keyD2()), 0x1AAB4F ^ MissionTask.codeOf(StateAccess.keyF()), 0x1ACE48 ^ n);
        }
        // The index is checked against both ends of the table before it is used, so out-of-range
        // values fall back to the default text.
        if (StateAccess.getIndex(this) >= 0 && StateAccess.getIndex(this) < Game.getTable().length) {
            short[] table = MissionTask.getStringTable();
            int n = MissionTask.codeOf(Arrays.keyS());
            return StringPool.textOf(StateAccess.append(new StringBuffer(MissionTask.decodeD(table, 0x1AC4F1 ^ MissionTask.codeOf(StateAccess.keyH()), 0x1AC1A4 ^ MissionTask.codeOf(StringPool.keyB()), 0x1AB549 ^ n)), Arrays.keyT2(Game.getTable()[StateAccess.getIndex(this)])));
        }
        short[] table = MissionTask.getStringTable();
        int n = MissionTask.codeOf(StringConstants.keyS());
        return MissionTask.decodeA(table, 0x1AB39A ^ MissionTask.codeOf(Arrays.keyU()), 0x1ABD8B ^ MissionTask.codeOf(StringConstants.keyK()), 0xDB9D ^ n);
    }

}
