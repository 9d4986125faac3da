package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;
import game.Static;
import game.AbstractTask;
import game.ArchiveWriter;
import game.Brain;
import game.BwRecord;
import game.Item3;
import game.ItemList;
import game.ListItem;
import game.Quest;
import game.Sprite4;
import game4.Handshake;
import game4.PacketWriter;

import java.util.Calendar;

public final class TimedState extends AbstractTask {
    /**
     * These flags are static, so they are shared by every instance and cleared together by
     * clears().
     */
    public static boolean active = false;
    public static boolean finished = false;
    public static boolean enabled = false;
    public static boolean initialized = false;
    private static short[] encodedStrings;
    /**
     * Takes the values 0 to 3 as set in updateMovement.
     */
    public int phase;
    private long lastRunTime;
    public int slot;
    private long startTime;
    private int pendingState;
    private int targetId;
    private boolean repeatable;
    private int rank;
    private boolean claimable;
    private int dayOfMonth;
    private boolean done;
    private boolean claimed;

    static {
        Static.regClass(55);
        initEncodedStrings();
    }

    public static void initEncodedStrings() {
        encodedStrings = new short[]{3284, 3304, 4647, 3310, 3232, 3316, 3304, 3194, 3232, 3473, 3171, 3232, 3320, 3317, 4645,
                3316, 3232, 3304, 3305, 4679, 3310, 3232, 3316, 4641, 3305, 1838, 6301, 1617, 1566, 1654, 1627, 1628,
                1623, 1120, 1097, 1094, 1103, 1032, 1125, 1101, 1089, 1114, 1095, 2018, 6491, 2014, 2007, 1936, 2043,
                2001, 1984, 1984, 2001, 2657, 5336, 2653, 2644, 2579, 2674, 2652, 2648, 2650, 2644, 2642, 2651, 2642,
                2625, 2642, 761, 590, 716, 711, 655, 705, 597, 710, 655, 742, 731, 704, 2929, 3013, 2902, 2847, 2942,
                2897, 2885, 2906, 2897, 1043, 1071, 1074, 1065, 1056, 1127, 1067, 1326, 1065, 1056, 1127, 1043, 1062,
                1070, 1077, 1062, 2441, 2365, 2478, 2535, 2440, 2473, 2483, 2470, 2476, 2466, 1525, 6700, 1163, 1165,
                1221, 1194, 1166, 1156, 1160, 1156, 1767, 1732, 1753, 1676, 1981, 1613, 1676, 1981, 6243, 1676, 1773,
                1735, 1741, 1733, 1882, 1662, 1918, 1847, 1887, 1912, 1913, 1906, 3445, 4780, 3083, 3085, 3141, 3116,
                3078, 3085, 3084, 3073, 3076, 3084, 2989, 2948, 2955, 2946, 3013, 2955, 2847, 2956, 3013, 2990, 2960,
                2967, 2948, 2956, 3022, 3047, 2932, 3049, 2976, 2705, 5441, 3054, 2976, 3023, 3058, 3055, 3043, 3048,
                3049, 2944, 5187, 2814, 2807, 2736, 2779, 2809, 2787, 2805, 2809, 2848, 5361, 2654, 2576, 2680, 2641,
                2626, 2629, 2653, 2655, 2628, 2655, 1534, 1476, 1475, 1477, 1421, 1529, 6976, 1421, 1510, 1476, 7020,
                1496, 1875, 1580, 6370, 1581, 1635, 1552, 2018, 1581, 2630, 2625, 2630, 2987, 3006, 3006, 3050, 2443,
                1122, 2470, 2433, 2452, 2459, 2460, 2456, 2452, 2517, 2487, 2432, 2451, 2451, 2517, 2493, 2470, 2202,
                2237, 2216, 2215, 2208, 2212, 2216, 2281, 2187, 2236, 2223, 2223, 3044, 3011, 3030, 3033, 3038, 3034,
                3030, 2967, 3071, 3044, 888, 863, 842, 837, 834, 838, 842, 779, 1849, 1822, 1803, 1796, 1795, 1799,
                1803};
    }

    /**
     * Decodes from the given short array, which must be a short[], or returns null when the
     * GameState check fails. The other decode helpers follow the same pattern with different
     * checks and decoders.
     */
    public static String decodeGame(Object o, int i, int i1, int i2) {
        return GameState.check() >= 0 ? GameState.decodeText((short[]) o, i, i1, i2) : null;
    }

    public static String decodeConst(Object o, int i, int i1, int i2) {
        return Resources.status() > 0 ? Constants.decodeText((short[]) o, i, i1, i2) : null;
    }

    public static boolean checkInteracting(Object o) {
        return Guard.level() >= 0 ? ((AbstractTask) o).hasPendingMove() : false;
    }

    public static boolean isClaimed(Object o) {
        return Guard.level() > 0 ? ((TimedState) o).claimed : false;
    }

    public static boolean isDone(Object o) {
        return Guard.level() >= 0 ? ((TimedState) o).done : false;
    }

    public static void walkEntities() {
        if (Resources.status() >= 0) {
            AbstractTask.isReady();
        }
    }

    public static String decodeGuard(Object o, int i, int i1, int i2) {
        return Constants.flag() <= 0 ? Resources.decodeText((short[]) o, i, i1, i2) : null;
    }

    public static String decodeConfig(Object o, int i, int i1, int i2) {
        return Game.flag() > 0 ? Game.decodeText((short[]) o, i, i1, i2) : null;
    }

    /**
     * Like the other static accessors here, this yields the field only while its guard check
     * passes and the type's default otherwise. Callers therefore cannot tell a stored 0 or false
     * from a failed check.
     */
    public static int getTargetId(Object o) {
        return Game.flag() >= 0 ? ((TimedState) o).targetId : 0;
    }

    public static void requestPath(Object o, int i) {
        if (Guard.level() > 0) {
            ((AbstractTask) o).attackNearby(i);
        }
    }

    public static long getStartTime(Object o) {
        return Constants.flag() <= 0 ? ((TimedState) o).startTime : 0L;
    }

    public static void requestAction(Object o, int i, int i1, int i2, int i3) {
        if (Geometry.flag() > 0) {
            ((AbstractTask) o).handleInput(i, i1, i2, i3);
        }
    }

    public static int getPendingState(Object o) {
        return Constants.flag() < 0 ? ((TimedState) o).pendingState : 0;
    }

    public static int getRank(Object o) {
        return Game.flag() >= 0 ? ((TimedState) o).rank : 0;
    }

    public static boolean checkBusy() {
        return Game.flag() >= 0 ? AbstractTask.hasTarget() : false;
    }

    public static void requestUpdate(Object o, int i, int i1) {
        if (Resources.status() >= 0) {
            ((AbstractTask) o).updateMovement(i, i1);
        }
    }

    public static boolean isClaimable(Object o) {
        return Resources.status() > 0 ? ((TimedState) o).claimable : false;
    }

    public static long getLastRunTime(Object o) {
        return Constants.flag() < 0 ? ((TimedState) o).lastRunTime : 0L;
    }

    public static boolean isRepeatable(Object o) {
        return Geometry.flag() > 0 ? ((TimedState) o).repeatable : false;
    }

    public static int getDayOfMonth(Object o) {
        return Constants.flag() <= 0 ? ((TimedState) o).dayOfMonth : 0;
    }

    public static String decodeConfigGuard(Object o, int i, int i1, int i2) {
        return Guard.level() > 0 ? Guard.decodeText((short[]) o, i, i1, i2) : null;
    }

    public static void setResetFlag(boolean z) {
        if (Geometry.flag() >= 0) {
            AbstractTask.tick(z);
        }
    }

    public static String decodeGeometry(Object o, int i, int i1, int i2) {
        return Game.flag() > 0 ? Geometry.decodeText((short[]) o, i, i1, i2) : null;
    }

    /**
     * Returns null after clears() until initEncodedStrings() runs again. The static block runs
     * only once per class load, so it does not rebuild the table.
     */
    public static short[] getEncodedStrings() {
        return Resources.status() >= 0 ? TimedState.encodedStrings : null;
    }

    /**
     * Every decode call XORs its three int constants with keys from this method, so each decoded
     * text depends on what keyOf returns when it is called.
     */
    public static int keyOf(Object o) {
        return Constants.flag() < 0 ? Game.idOf(o) : 0;
    }

    /**
     * Fields are set after super.init(). done starts true so doAction case 0 skips its
     * pending-state branch until updateMovement clears done.
     */
    public final void configure(int slot, int pendingItem, int pathIndex, boolean repeatable, boolean claimable) {
        super.init();
        this.targetIndex = pendingItem;
        this.nextDir = pathIndex;
        this.slot = slot;
        this.repeatable = repeatable;
        this.claimable = claimable;
        phase = 0;
        lastRunTime = 0L;
        done = true;
        this.pendingState = -1;
        // Calendar fields are java.util.Calendar constants: 11 is HOUR_OF_DAY and 5 is
        // DAY_OF_MONTH. Between 0:00 and 1:59 the stored day is one less, for example 14 on the
        // 15th, and 0 on the 1st.
        Calendar calendar = GameState.getCalendar();
        int day;
        // before 2 o'clock the previous day still counts
        if (Resources.getField(calendar, 11) < 2) {
            day = Resources.getField(calendar, 5) - 1;
        } else {
            day = Resources.getField(calendar, 5);
        }
        dayOfMonth = day;
    }

    public final void onMessage(String s) {
        if (GameState.getTarget() != null
                && !Guard.isBlocked(Game.getId(this))) {
            short[] strings = getEncodedStrings();
            int mask = keyOf(Resources.commandMaskKey());
            if (Guard.equalsText(s,
                    decodeConfigGuard(strings, 0x1ab288 ^ keyOf(Constants.commandOffsetKey()),
                    0xdc1d ^ keyOf(Geometry.commandLengthKey()), 0x1aa7dc ^ mask))) {
                if (Resources.canReach(Guard.getPosition(GameState.getCurrent()),
                        GameState.getTarget())) {
                    int level = Guard.levelOf(GameState.getCurrent());
                    // options and targets are filled in pairs, so the target at index i belongs to
                    // the option at index i.
                    ItemList options = new ItemList();
                    ItemList targets = new ItemList();
                    // The level bands overlap. For example, level 60 is offered the options of the
                    // 40–60, 50–70 and 60–80 bands, and level 95 those of 70–100 and 90 and above.
                    if (level >= 40 && level <= 60) {
                        short[] strings34 = getEncodedStrings();
                        int mask34 = keyOf(Resources.option34MaskKey());
                        if (Resources.indexOf(s,
                                decodeGeometry(strings34, 0x1abe5e ^ keyOf(GameState.option34OffsetKey()),
                                0x1aa7b7 ^ keyOf(Resources.option34LengthKey()), 0x1aa139 ^ mask34)) > 0) {
                            GameState.addValue(options, new Integer(34));
                            GameState.addValue(targets, new Integer(32));
                        }
                        short[] strings35 = getEncodedStrings();
                        int mask35 = keyOf(Geometry.option35MaskKey());
                        if (Resources.indexOf(s,
                                decodeGeometry(strings35, 0x1ab701 ^ keyOf(Guard.option35OffsetKey()),
                                0x1ac9a2 ^ keyOf(GameState.option35LengthKey()), 0x1ab6af ^ mask35)) > 0) {
                            GameState.addValue(options, new Integer(35));
                            GameState.addValue(targets, new Integer(32));
                        }
                        short[] strings52 = getEncodedStrings();
                        int mask52 = keyOf(GameState.option52MaskKey());
                        if (Resources.indexOf(s,
                                decodeConst(strings52, 0x1ac525 ^ keyOf(Constants.option52OffsetKey()),
                                0x1aaf77 ^ keyOf(Constants.option52LengthKey()), 0x1abd70 ^ mask52)) > 0) {
                            GameState.addValue(options, new Integer(52));
                            GameState.addValue(targets, new Integer(48));
                        }
                        short[] strings14 = getEncodedStrings();
                        int mask14 = keyOf(Geometry.option14MaskKey());
                        if (Resources.indexOf(s,
                                decodeConst(strings14, 0x1ac8f8 ^ keyOf(Game.option14OffsetKey()),
                                0x1aa7f0 ^ keyOf(Resources.option14LengthKey()), 0x1acf79 ^ mask14)) > 0) {
                            GameState.addValue(options, new Integer(14));
                            GameState.addValue(targets, new Integer(10));
                        }
                        short[] strings15 = getEncodedStrings();
                        int mask15 = keyOf(Constants.option15MaskKey());
                        if (Resources.indexOf(s,
                                decodeGuard(strings15, 0x1aab9e ^ keyOf(Game.option15OffsetKey()),
                                0x1aaeed ^ keyOf(Resources.option15LengthKey()), 0x1acb4e ^ mask15)) > 0) {
                            GameState.addValue(options, new Integer(15));
                            GameState.addValue(targets, new Integer(10));
                        }
                        short[] strings68 = getEncodedStrings();
                        int mask68 = keyOf(Geometry.option68MaskKey());
                        if (Resources.indexOf(s,
                                decodeGame(strings68, 0xdc8d ^ keyOf(Guard.option68OffsetKey()),
                                0x1ac5ef ^ keyOf(Resources.option68LengthKey()), 0x1ab2fa ^ mask68)) > 0) {
                            GameState.addValue(options, new Integer(68));
                            GameState.addValue(targets, new Integer(38));
                        }
                        short[] strings16 = getEncodedStrings();
                        int mask16 = keyOf(Game.option16MaskKey());
                        if (Resources.indexOf(s,
                                decodeGame(strings16, 0x1ab23d ^ keyOf(Geometry.option16OffsetKey()),
                                0x1ac15c ^ keyOf(GameState.option16LengthKey()), 0x1aaf44 ^ mask16)) > 0) {
                            GameState.addValue(options, new Integer(16));
                            GameState.addValue(targets, new Integer(10));
                        }
                    }
                    if (level >= 50 && level <= 70) {
                        short[] strings67 = getEncodedStrings();
                        int mask67 = keyOf(Constants.option67MaskKey());
                        if (Resources.indexOf(s,
                                decodeConst(strings67, 0x1ac941 ^ keyOf(Geometry.option67OffsetKey()),
                                0xdcf0 ^ keyOf(Game.option67LengthKey()), 0x1aa69c ^ mask67)) > 0) {
                            GameState.addValue(options, new Integer(67));
                            GameState.addValue(targets, new Integer(38));
                        }
                        short[] strings44 = getEncodedStrings();
                        int mask44 = keyOf(Game.option44MaskKey());
                        if (Resources.indexOf(s,
                                decodeConst(strings44, 0x1ac55a ^ keyOf(GameState.option44OffsetKey()),
                                0x1ac1ee ^ keyOf(Constants.option44LengthKey()), 0x1ac10c ^ mask44)) > 0) {
                            GameState.addValue(options, new Integer(44));
                            GameState.addValue(targets, new Integer(43));
                        }
                    }
                    if (level >= 60 && level <= 80) {
                        short[] strings41 = getEncodedStrings();
                        int mask41 = keyOf(Guard.option41MaskKey());
                        if (Resources.indexOf(s,
                                decodeGuard(strings41, 0x1aa77f ^ keyOf(GameState.option41OffsetKey()),
                                0x1aae8c ^ keyOf(Guard.sharedTextKey()), 0x1ab8ae ^ mask41)) > 0) {
                            GameState.addValue(options, new Integer(41));
                            GameState.addValue(targets, new Integer(43));
                        }
                        short[] strings59 = getEncodedStrings();
                        int mask59 = keyOf(Guard.option59MaskKey());
                        if (Resources.indexOf(s,
                                decodeGeometry(strings59, 0x1ab628 ^ keyOf(Geometry.option59OffsetKey()),
                                0x1ab28d ^ keyOf(Constants.option59LengthKey()), 0x1ab91f ^ mask59)) > 0) {
                            GameState.addValue(options, new Integer(59));
                            GameState.addValue(targets, new Integer(38));
                        }
                        short[] strings24 = getEncodedStrings();
                        int mask24 = keyOf(Game.option24MaskKey());
                        if (Resources.indexOf(s,
                                decodeGuard(strings24, 0x1aabe9 ^ keyOf(Constants.option24OffsetKey()),
                                0xdcaf ^ keyOf(Constants.option24LengthKey()), 0x1ac48e ^ mask24)) > 0) {
                            GameState.addValue(options, new Integer(24));
                            GameState.addValue(targets, new Integer(38));
                        }
                        short[] strings45 = getEncodedStrings();
                        int mask45 = keyOf(Resources.option45MaskKey());
                        if (Resources.indexOf(s,
                                decodeGuard(strings45, 0xdcfe ^ keyOf(Geometry.optionOffsetKey()),
                                0xdc2b ^ keyOf(Game.option45LengthKey()), 0x1ace83 ^ mask45)) > 0) {
                            GameState.addValue(options, new Integer(45));
                            GameState.addValue(targets, new Integer(43));
                        }
                    }
                    if (level >= 70 && level <= 100) {
                        short[] strings19 = getEncodedStrings();
                        int mask19 = keyOf(Game.option19MaskKey());
                        if (Resources.indexOf(s,
                                decodeConst(strings19, 0x1aba4c ^ keyOf(GameState.option19OffsetKey()),
                                0x1ac9aa ^ keyOf(Geometry.option19LengthKey()), 0x1acd87 ^ mask19)) > 0) {
                            GameState.addValue(options, new Integer(19));
                            GameState.addValue(targets, new Integer(17));
                        }
                        short[] strings36 = getEncodedStrings();
                        int mask36 = keyOf(Resources.option36MaskKey());
                        if (Resources.indexOf(s,
                                decodeConfigGuard(strings36, 0xdcdd ^ keyOf(Geometry.optionOffsetKey()),
                                0x1ab6ef ^ keyOf(Geometry.option36LengthKey()), 0x1aa5ca ^ mask36)) > 0) {
                            GameState.addValue(options, new Integer(36));
                            GameState.addValue(targets, new Integer(38));
                        }
                        short[] strings54 = getEncodedStrings();
                        int mask54 = keyOf(Geometry.option54MaskKey());
                        if (Resources.indexOf(s,
                                decodeGeometry(strings54, 0x1ab681 ^ keyOf(Geometry.option54OffsetKey()),
                                0x1abe0d ^ keyOf(Guard.option54LengthKey()), 0x1abc95 ^ mask54)) > 0) {
                            GameState.addValue(options, new Integer(54));
                            GameState.addValue(targets, new Integer(43));
                        }
                    }
                    if (level >= 90) {
                        short[] strings143 = getEncodedStrings();
                        int mask143 = keyOf(Geometry.option143MaskKey());
                        if (Resources.indexOf(s,
                                decodeConfig(strings143, 0x1ab3d0 ^ keyOf(Resources.option143OffsetKey()),
                                0x1ac1e4 ^ keyOf(Geometry.option143LengthKey()), 0x1aaf48 ^ mask143)) > 0) {
                            GameState.addValue(options, new Integer(143));
                            // These two options pair with the captured pendingState, read through
                            // the guarded getter, instead of a fixed target.
                            GameState.addValue(targets, new Integer(getPendingState(this)));
                        }
                        short[] strings141 = getEncodedStrings();
                        int mask141 = keyOf(Geometry.option141MaskKey());
                        if (Resources.indexOf(s,
                                decodeGame(strings141, 0x1aa7d6 ^ keyOf(Geometry.option141OffsetKey()),
                                0x1ac56c ^ keyOf(Constants.option141LengthKey()), 0xdda5 ^ mask141)) > 0) {
                            GameState.addValue(options, new Integer(141));
                            GameState.addValue(targets, new Integer(getPendingState(this)));
                        }
                    }
                    // With no matching option the screen is left unchanged.
                    if (Resources.size(options) > 0) {
                        Constants.clearScreen();
                        Resources.show(new Handshake(options, targets, getPendingState(this)));
                    }
                } else {
                    Constants.clearScreen();
                    Resources.show(new Handshake(getPendingState(this)));
                }
            }
        }
    }

    @Override
    public final void onStart() {
        // Resetting lastRunTime lets the 602000 ms item check in doAction pass on the first call
        // after a start.
        lastRunTime = 0L;
        super.onStart();
    }

    /**
     * True only for action 2 at levels 60 to 69, the same band in which doAction case 2 leaves a
     * group and returns.
     */
    public final boolean hasCombatTarget() {
        boolean result;
        if (GameState.getOwner() instanceof TimedState && GameState.getAction(this) == 2
                && Guard.levelOf(GameState.getCurrent()) >= 60
                && Guard.levelOf(GameState.getCurrent()) < 70) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final void onUpdate() {
        // While busy, only the reset flag is set and the action switch is skipped for this call.
        if (checkBusy()) {
            setResetFlag(true);
        } else {
            Calendar calendar = GameState.getCalendar();
            // Field 5 is DAY_OF_MONTH, 11 is HOUR_OF_DAY, 12 is MINUTE.
            int day = Resources.getField(calendar, 5);
            int hour = Resources.getField(calendar, 11);
            int minute = Resources.getField(calendar, 12);
            switch (GameState.getAction(this)) {
                case 0:
                    // The getters below return their default (false, 0) when their guard check
                    // fails, so pendingState reads as 0 then, and neither this branch nor the
                    // capture branch at 410 runs.
                    if (!isDone(this) && getPendingState(this) > 0) {
                        if (Game.currentId() != getPendingState(this)) {
                            requestAction(this, getPendingState(this), -2, -1, -1);
                            return;
                        }
                        Guard.sendCommand(5, 1, 0);
                        if (Geometry.isReady()) {
                            done = true;
                            // These restore the values that updateMovement saved for action 0
                            // (targetId, rank, claimed), so the entity resumes its earlier item,
                            // path index and moving flag once the pending map is reached and
                            // Geometry.isReady() holds.
                            targetIndex = getTargetId(this);
                            nextDir = getRank(this);
                            moved = isClaimed(this);
                            blocked = false;
                        }
                        return;
                    }
                    // A negative pendingState means none has been captured yet. configure sets -1,
                    // and the first matching current id is kept from then on.
                    if (getPendingState(this) < 0 && (Geometry.isMatch(Game.currentId())
                            || Constants.isHeld(Game.currentId()))) {
                        this.pendingState = Game.currentId();
                    }
                    // a new day has started: stop the task
                    if (day != getDayOfMonth(this) && hour >= 2 && minute >= 30) {
                        break;
                    }
                    // Acts only when the current id equals this entity's id and either the entity
                    // is active or its kind matches the current zone. Otherwise line 534 requests
                    // travel there.
                    if (Game.getId(this) == Game.currentId()
                            && (Game.isActive(this)
                            || Geometry.getKind(this) == Resources.currentZone())) {
                        if (Game.canRun() && Guard.hasTool()
                                && Constants.countScore() < 5
                                && !Guard.isBlocked(Game.currentId())) {
                            walkEntities();
                            return;
                        }
                        // Entities that are neither claimable nor repeatable follow a computed
                        // route. The group support below runs only for the other three flag
                        // combinations.
                        if (!isClaimable(this) && !isRepeatable(this)) {
                            requestUpdate(this, Guard.getRouteIndex(this),
                                    Geometry.computeRoute(this, GameState.getMap(),
                                    Guard.getGrid(), Geometry.getBounds()));
                            requestPath(this, -1);
                        } else {
                            ArchiveWriter self = GameState.getCurrent();
                            ArchiveWriter partner;
                            if (Resources.size(Resources.getMembers()) > 0) {
                                partner = Game.getCharacter((ListItem) GameState.firstOf(Resources.getMembers()));
                            } else {
                                partner = null;
                            }
                            // revive a fallen group member
                            if (isClaimable(this)
                                    && Resources.size(Resources.getMembers()) > 0
                                    && Game.kindOf(Guard.getEquipment(self)) == 6) {
                                // Only the first slot holding a type-4 skill is considered. If
                                // that skill is locked, or no member qualifies, the loop stops at
                                // the break below.
                                for (int slotIndex = 0; slotIndex < Resources.size(Constants.getSlots(self)); slotIndex++) {
                                    Sprite4 skill = (Sprite4) Game.elementAt(Constants.getSlots(self), slotIndex);
                                    if (skill != null
                                            && Resources.typeOf(Guard.getSkill(skill))
                                            == 4) {
                                        if (!GameState.isLocked(skill)) {
                                            for (int memberIndex = 0; memberIndex
                                                    < Resources.size(Resources.getMembers()); memberIndex++) {
                                                ListItem member = (ListItem) Game.elementAt(Resources.getMembers(),
                                                        memberIndex);
                                                // Skips the member owned by this character and picks
                                                // the first other member whose character exists and
                                                // has no hit points left.
                                                if (Game.getOwnerId(member)
                                                        != Geometry.getId(self)
                                                        && Game.getCharacter(member) != null
                                                        && Game.getHp(Game.getCharacter(member))
                                                        <= 0) {
                                                    // The position is remembered so the character
                                                    // returns to it after the one-second pause.
                                                    int x = Game.getX(self);
                                                    int y = Geometry.getY(self);
                                                    ArchiveWriter fallen = Game.getCharacter(member);
                                                    Game.moveTo(Game.getX(fallen),
                                                            Geometry.getY(fallen));
                                                    Guard.selectTarget(Guard.getWriter(),
                                                            Game.getOwnerId(member));
                                                    // lastUseTime and used are set before useSlot, so
                                                    // the slot reads as used from this point on.
                                                    skill.startTime = GameState.now();
                                                    skill.visible = true;
                                                    GameState.useSlot(self,
                                                            Guard.getSkillTable()[Game.getSkillId(Guard.getSkill(skill))],
                                                            0);
                                                    Geometry.sleep(1000L);
                                                    Game.moveTo(x, y);
                                                    return;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                            // support the partner with a skill
                            if (isRepeatable(this) && checkInteracting(this) && partner != null
                                    && Game.kindOf(Guard.getEquipment(self)) == 6) {
                                for (int slotIndex = 0; slotIndex < Resources.size(Constants.getSlots(self)); slotIndex++) {
                                    Sprite4 skill = (Sprite4) Game.elementAt(Constants.getSlots(self), slotIndex);
                                    // Uses the first unlocked type-2 skill whose id lies outside
                                    // 67..72. Skill 47 qualifies only while the partner is below
                                    // the heal threshold, for example max HP 999 at 60 percent
                                    // gives 999*60/100 = 599, so HP under 599.
                                    if (skill != null && !GameState.isLocked(skill)
                                            && Resources.typeOf(Guard.getSkill(skill))
                                            == 2 && (Game.getSkillId(Guard.getSkill(skill))
                                            < 67
                                            || Game.getSkillId(Guard.getSkill(skill)) > 72)
                                            && (Game.getSkillId(Guard.getSkill(skill)) != 47
                                            || Game.getHp(partner)
                                            < Guard.getMaxHp(partner) * Game.getHealPercent() / 100)) {
                                        GameState.now();
                                        int itemIndex = 0;
                                        while (true) {
                                            if (itemIndex >= Resources.size(Geometry.getItems(partner))) {
                                                int x = Game.getX(self);
                                                int y = Geometry.getY(self);
                                                Game.moveTo(Game.getX(partner),
                                                        Geometry.getY(partner));
                                                Constants.useSkill(Guard.getWriter(),
                                                        Game.getSkillId(Guard.getSkill(skill)));
                                                Game.flush(Guard.getWriter());
                                                skill.startTime = GameState.now();
                                                skill.visible = true;
                                                GameState.useSlot(self,
                                                        Guard.getSkillTable()[Game.getSkillId(Guard.getSkill(skill))],
                                                        0);
                                                Geometry.sleep(1000L);
                                                Game.moveTo(x, y);
                                                break;
                                            }
                                            Game.elementAt(Geometry.getItems(partner), itemIndex);
                                            itemIndex++;
                                        }
                                        // At most one support skill is used per call.
                                        break;
                                    }
                                }
                            }
                        }
                        // 602000 ms is 10 minutes 2 seconds. lastRunTime is 0 after configure and
                        // onStart, so the first check passes at once. Item 38 is used only when it
                        // is found, and only then is the timer restarted.
                        if (GameState.now() - getLastRunTime(this) > 602000L
                                && Constants.countScore() > 1) {
                            Item3 item = Resources.findItem(38);
                            if (item != null) {
                                Guard.useItem(Guard.getWriter(),
                                        Guard.getItemId(item));
                                lastRunTime = GameState.now();
                                return;
                            }
                        }
                        return;
                    }
                    requestAction(this, Game.getId(this), Geometry.getKind(this),
                            Constants.getTileX(this), Constants.getTileY(this));
                    return;
                case 1:
                    // Case 1 runs for at most one hour (3600000 ms) after the startTime set in
                    // updateMovement, and only while a target exists. Otherwise the task finishes.
                    if (GameState.getTarget() != null
                            && GameState.now() - getStartTime(this) < 3600000L) {
                        // All work in this case happens on map 1 in zone 21. Elsewhere it requests
                        // travel there (line 601).
                        if (Game.currentId() == 1 && Resources.currentZone() == 21) {
                            Quest handle = Resources.findHandle(1);
                            boolean reachable = Resources.canReach(Guard.getPosition(GameState.getCurrent()),
                                    GameState.getTarget());
                            // Being idle with the target reachable ends this task first and then
                            // sends the decoded notice.
                            if (Guard.isIdle() && reachable) {
                                Resources.finish(this);
                                PacketWriter writer = Guard.getWriter();
                                short[] strings = getEncodedStrings();
                                int mask = keyOf(Guard.noticeMaskKey());
                                Guard.sendChat(writer,
                                        decodeGeometry(strings, 0x1ab6c4 ^ keyOf(GameState.noticeOffsetKey()),
                                        0xdcbc ^ keyOf(Guard.noticeLengthKey()), 0x1ab7f6 ^ mask));
                                return;
                            }
                            if (handle == null) {
                                BwRecord location = Resources.findLocation(25);
                                Game.moveTo(Game.getX(location),
                                        Geometry.getY(location));
                                // 300000 ms is five minutes. The command that follows is sent only
                                // when the target was reachable when checked above.
                                Guard.waitFor(300000L);
                                if (reachable) {
                                    Guard.sendCommand(25, Game.currentMode() + 1, 0);
                                    Geometry.refresh();
                                    Geometry.sleep(2000L);
                                }
                                return;
                            }
                            // Once the handle's count reaches its limit, the request is finished
                            // instead of starting another task.
                            if (Guard.getCount(handle) >= Constants.getLimit(handle)) {
                                Guard.sendCommand(25, Game.currentMode() + 1, 2);
                                GameState.finishRequest();
                                Geometry.sleep(2000L);
                                return;
                            }
                            if (reachable) {
                                AbstractTask task = Constants.nextTask();
                                GameState.register(task);
                                task.moved = true;
                                Constants.clearScreen();
                                Resources.show(task);
                                PacketWriter writer = Guard.getWriter();
                                short[] prefixStrings = getEncodedStrings();
                                int prefixMask = keyOf(Resources.commonTextKey());
                                // The report reads: decoded prefix, task id, decoded separator,
                                // task kind, decoded suffix, task progress.
                                StringBuffer buffer = Geometry.appendInt(new StringBuffer(decodeGame(prefixStrings,
                                        0x1ac5e6 ^ keyOf(Constants.reportPrefixOffsetKey()),
                                        0x1aaead ^ keyOf(Guard.reportPrefixLengthKey()), 0x1ab646 ^ prefixMask)),
                                        Game.getId(task));
                                short[] separatorStrings = getEncodedStrings();
                                int separatorMask = keyOf(Constants.reportSeparatorMaskKey());
                                StringBuffer buffer1 = Geometry.appendInt(Guard.appendText(buffer,
                                        decodeGame(separatorStrings, 0x1aba4f ^ keyOf(Geometry.reportSeparatorOffsetKey()),
                                        0x1aa745 ^ keyOf(Resources.reportSeparatorLengthKey()), 0x1abbca ^ separatorMask)),
                                        Geometry.getKind(task));
                                short[] suffixStrings = getEncodedStrings();
                                int suffixMask = keyOf(Constants.reportSuffixMaskKey());
                                Guard.sendChat(writer,
                                        Constants.asString(Geometry.appendInt(Guard.appendText(buffer1,
                                        decodeConfig(suffixStrings, 0x1aae6c ^ keyOf(Guard.sharedTextKey()),
                                        0x1aa6fe ^ keyOf(Constants.reportSuffixLengthKey()), 0x1ac127 ^ suffixMask)),
                                        Resources.getProgressOf(task))));
                            }
                            return;
                        }
                        requestAction(this, 1, 21, -1, -1);
                        return;
                    }
                    Resources.finish(this);
                    return;
                case 2:
                    // Case 2 needs level 30 or more and runs for at most three hours (10800000 ms)
                    // from startTime. Otherwise the task finishes.
                    if (Guard.levelOf(GameState.getCurrent()) >= 30
                            && GameState.now() - getStartTime(this) < 10800000L) {
                        if (!isDone(this)) {
                            if (Game.currentId() == 1 && Resources.currentZone() == 21) {
                                if (GameState.getProgress() <= 50) {
                                    int itemId;
                                    // Progress 50 maps to item 29, and lower progress maps to
                                    // progress/10 + 23, for example 37 to 26. Above 50 nothing is
                                    // bought.
                                    if (GameState.getProgress() == 50) {
                                        itemId = 29;
                                    } else {
                                        itemId = GameState.getProgress() / 10 + 23;
                                    }
                                    int owned = Game.countItem(itemId);
                                    int missing;
                                    // Tops the item up to two: owning 1 buys 1, owning 0 buys 2.
                                    if (owned >= 2) {
                                        missing = 0;
                                    } else {
                                        missing = 2 - owned;
                                    }
                                    if (missing > 0) {
                                        Guard.sendCommand(4, 0, 0);
                                        if (GameState.getProgress() == 50) {
                                            Guard.sendBuy(Guard.getWriter(), 9, 7, missing);
                                        } else {
                                            // The buy argument is progress/10, for example 3 for
                                            // progress 37, or 7 at progress 50.
                                            Guard.sendBuy(Guard.getWriter(), 9,
                                                    GameState.getProgress() / 10, missing);
                                        }
                                        Constants.sync();
                                    }
                                }
                                // Field 7 is DAY_OF_WEEK, and 2 is Calendar.MONDAY, so this extra
                                // command is sent only on Mondays.
                                if (Resources.getField(calendar, 7) == 2) {
                                    Guard.sendCommand(24, 1, 0);
                                    Geometry.sleep(2000L);
                                }
                                done = true;
                                int level = Guard.levelOf(GameState.getCurrent());
                                // From level 90 this entity hands over to a new Task and sets the
                                // shared finished flag instead of choosing a map.
                                if (level >= 90) {
                                    Constants.cancelQueue();
                                    Constants.clearScreen();
                                    Resources.show(new Brain());
                                    finished = true;
                                    return;
                                }
                                int mapId;
                                // Map by level: below 40 is 91, 40–49 is 94, 50–59 is 105, 60–69
                                // is 114, and 70–89 is 125, because 90 and above returned already.
                                if (level < 40) {
                                    mapId = 91;
                                } else if (level < 50) {
                                    mapId = 94;
                                } else if (level < 60) {
                                    mapId = 105;
                                } else if (level < 70) {
                                    mapId = 114;
                                } else {
                                    mapId = 125;
                                }
                                targetIndex = mapId;
                                blocked = true;
                                moved = false;
                                // Levels 60 to 69 leave a group of more than one member and stay
                                // unfinished here, matching hasCombatTarget.
                                if (level >= 60 && level < 70) {
                                    if (Resources.size(Resources.getMembers()) > 1) {
                                        Resources.leave(Guard.getWriter());
                                    }
                                    return;
                                }
                                if (GameState.getTarget() != null) {
                                    Constants.cancelQueue();
                                    return;
                                }
                                break;
                            }
                            requestAction(this, 1, 21, -1, -1);
                            return;
                        }
                        if (Game.isWaiting()) {
                            if (Constants.isHeld(Game.currentId())) {
                                Guard.sendCommand(0, 2, 0);
                                Guard.sendStop(Guard.getWriter());
                                // Clearing done sends the next call back through the buying
                                // branch. The task finishes now only when Game.hasMore() is true.
                                done = false;
                                finished = false;
                                if (Game.hasMore()) {
                                    break;
                                }
                            }
                            return;
                        }
                        if (Game.currentId() == Game.getId(this)) {
                            requestUpdate(this, -1, -1);
                            requestPath(this, -1);
                            return;
                        }
                        requestAction(this, Game.getId(this), -2, -1, -1);
                        return;
                    }
                    Resources.finish(this);
                    return;
                case 3:
                    // Case 3 sends its command on map 1 in zone 21 until Geometry.isReady(), then
                    // marks done so the next call finishes the task.
                    if (!isDone(this)) {
                        if (Game.currentId() == 1 && Resources.currentZone() == 21) {
                            Guard.sendCommand(5, 1, 0);
                            if (Geometry.isReady()) {
                                if (Resources.getField(calendar, 7) == 2) {
                                    Guard.sendCommand(24, 1, 0);
                                    Geometry.sleep(2000L);
                                }
                                done = true;
                            }
                            return;
                        }
                        requestAction(this, 1, 21, -1, -1);
                        return;
                    }
                    break;
                // Unknown actions return without finishing the task.
                default:
                    return;
            }
            Resources.finish(this);
        }
    }

    /**
     * Sets phase and startTime per action. The case 1 and case 2 time limits in doAction are
     * measured from this startTime. Actions other than 0 to 4 change nothing.
     */
    public final void updateMovement() {
        if (GameState.getAction(this) == 0) {
            // Unlike configure, this stores the plain day of month without the before-2-o'clock
            // adjustment.
            dayOfMonth = Resources.getField(GameState.getCalendar(), 5);
            if (!Guard.isBlocked(Game.getId(this))) {
                phase = 2;
                startTime = GameState.now();
                // Saved here and restored in doAction case 0 after the trip to the pending map.
                // The save happens only while this entity's id is not blocked, so a blocked entity
                // keeps whatever was saved before.
                targetId = Game.getId(this);
                rank = Geometry.getKind(this);
                claimed = Constants.isMoving(this);
                // Clearing done makes doAction take its not-done branch for this action on the
                // next call.
                done = false;
                finished = false;
                enabled = false;
            }
        } else if (GameState.getAction(this) == 1) {
            phase = 3;
            startTime = GameState.now();
            done = false;
        } else if (GameState.getAction(this) == 2) {
            phase = 1;
            startTime = GameState.now();
            // Resets the shared active flag, which is static and therefore affects every instance.
            active = false;
        } else if (GameState.getAction(this) == 3) {
            phase = 0;
            done = false;
            Constants.clearScreen();
            Resources.reset();
        } else if (GameState.getAction(this) == 4) {
            phase = 0;
            done = false;
        }
    }

    @Override
    public final String toString() {
        String str;
        // Label precedence: both flags, then repeatable, then claimable, then the route name, then
        // the default.
        if (isRepeatable(this) && isClaimable(this)) {
            short[] strings = getEncodedStrings();
            int mask = keyOf(Geometry.bothLabelMaskKey());
            str = decodeConst(strings, 0x1ac5c2 ^ keyOf(Resources.bothLabelOffsetKey()),
                    0x1ac166 ^ keyOf(Geometry.bothLabelLengthKey()), 0x1aaecb ^ mask);
        } else if (isRepeatable(this)) {
            short[] strings = getEncodedStrings();
            int mask = keyOf(Guard.repeatLabelMaskKey());
            str = decodeConst(strings, 0x1aa7a3 ^ keyOf(Game.repeatLabelOffsetKey()),
                    0x1ac589 ^ keyOf(Guard.repeatLabelLengthKey()), 0x1aaf29 ^ mask);
        } else if (isClaimable(this)) {
            short[] strings = getEncodedStrings();
            int mask = keyOf(Geometry.claimLabelMaskKey());
            str = decodeGame(strings, 0xdd29 ^ keyOf(Resources.claimLabelOffsetKey()),
                    0x1aab4f ^ keyOf(Guard.claimLabelLengthKey()), 0x1ace48 ^ mask);
        } else if (Guard.getRouteIndex(this) >= 0
                && Guard.getRouteIndex(this) < GameState.getRoutes().length) {
            short[] strings = getEncodedStrings();
            int mask = keyOf(Game.pathLabelMaskKey());
            str = Constants.asString(Guard.appendText(new StringBuffer(decodeConfig(strings,
                    0x1ac4f1 ^ keyOf(Guard.pathLabelOffsetKey()),
                    0x1ac1a4 ^ keyOf(Constants.pathLabelLengthKey()), 0x1ab549 ^ mask)),
                    Game.nameOf(GameState.getRoutes()[Guard.getRouteIndex(this)])));
        } else {
            short[] strings = getEncodedStrings();
            int mask = keyOf(Resources.defaultLabelMaskKey());
            str = decodeGame(strings, 0x1ab39a ^ keyOf(Game.defaultLabelOffsetKey()),
                    0x1abd8b ^ keyOf(Resources.commonTextKey()), 0xdb9d ^ mask);
        }
        return str;
    }

    public static void clears() {
        active = false;
        finished = false;
        enabled = false;
        initialized = false;
        // Dropping the table makes every later decode receive a null array until
        // initEncodedStrings() is called again.
        encodedStrings = null;
    }
}
