package game4;

import game4.Arrays;
import game4.ResourceTable;
import game.main.SafeAccessors;

import java.util.Calendar;

public final class DailyScheduler extends AbstractTask {

    public static boolean isSilent;
    public static boolean isPaused;
    public static boolean isDirty;
    public static boolean isReset;
    private static short[] stringTable;
    public int state;
    private long lastTime;
    public int stage;
    private long startTime;
    private int pendingTarget;
    private int savedId;
    private boolean hasBonus;
    private int savedCount;
    private boolean isLocked;
    private int dayOfMonth;
    private boolean isActive2;
    private boolean savedFlag;

    static {
        Static.regClass(55);
        cinitclone();
    }

    // Encoded text, read back through the decode helpers below
    public static void cinitclone() {
        stringTable = new short[] {
            3284, 3304, 4647, 3310, 3232, 3316, 3304, 3194, 3232, 3473, 3171, 3232, 3320, 3317, 4645, 3316, 3232, 3304, 3305, 4679, 3310, 3232, 3316, 4641,
            3305, 1838, 6301, 1617, 1566, 1654, 1627, 1628, 1623, 1120, 1097, 1094, 1103, 1032, 1125, 1101, 1089, 1114, 1095, 2018, 6491, 2014, 2007, 1936,
            2043, 2001, 1984, 1984, 2001, 2657, 5336, 2653, 2644, 2579, 2674, 2652, 2648, 2650, 2644, 2642, 2651, 2642, 2625, 2642, 761, 590, 716, 711, 655,
            705, 597, 710, 655, 742, 731, 704, 2929, 3013, 2902, 2847, 2942, 2897, 2885, 2906, 2897, 1043, 1071, 1074, 1065, 1056, 1127, 1067, 1326, 1065,
            1056, 1127, 1043, 1062, 1070, 1077, 1062, 2441, 2365, 2478, 2535, 2440, 2473, 2483, 2470, 2476, 2466, 1525, 6700, 1163, 1165, 1221, 1194, 1166,
            1156, 1160, 1156, 1767, 1732, 1753, 1676, 1981, 1613, 1676, 1981, 6243, 1676, 1773, 1735, 1741, 1733, 1882, 1662, 1918, 1847, 1887, 1912, 1913,
            1906, 3445, 4780, 3083, 3085, 3141, 3116, 3078, 3085, 3084, 3073, 3076, 3084, 2989, 2948, 2955, 2946, 3013, 2955, 2847, 2956, 3013, 2990, 2960,
            2967, 2948, 2956, 3022, 3047, 2932, 3049, 2976, 2705, 5441, 3054, 2976, 3023, 3058, 3055, 3043, 3048, 3049, 2944, 5187, 2814, 2807, 2736, 2779,
            2809, 2787, 2805, 2809, 2848, 5361, 2654, 2576, 2680, 2641, 2626, 2629, 2653, 2655, 2628, 2655, 1534, 1476, 1475, 1477, 1421, 1529, 6976, 1421,
            1510, 1476, 7020, 1496, 1875, 1580, 6370, 1581, 1635, 1552, 2018, 1581, 2630, 2625, 2630, 2987, 3006, 3006, 3050, 2443, 1122, 2470, 2433, 2452,
            2459, 2460, 2456, 2452, 2517, 2487, 2432, 2451, 2451, 2517, 2493, 2470, 2202, 2237, 2216, 2215, 2208, 2212, 2216, 2281, 2187, 2236, 2223, 2223,
            3044, 3011, 3030, 3033, 3038, 3034, 3030, 2967, 3071, 3044, 888, 863, 842, 837, 834, 838, 842, 779, 1849, 1822, 1803, 1796, 1795, 1799, 1803
        };
    }

    public static String decodeSafe(Object obj, int offset, int xorKey, int index) {
        return SafeAccessors.getCodeCount() >= 0 ? SafeAccessors.decodeRange((short[])obj, offset, xorKey, index) : null;
    }

    public static String decodeArrays(Object obj, int offset, int xorKey, int index) {
        return Arrays.countCodes() > 0 ? ValueAccessors.decodeTriple((short[])obj, offset, xorKey, index) : null;
    }

    public static boolean isOtherTurnOf(Object obj) {
        return CodecUtil.checkCodec() >= 0 ? ((AbstractTask)obj).isOtherTurn() : false;
    }

    public static boolean getSavedFlag(Object obj) {
        return CodecUtil.checkCodec() > 0 ? ((DailyScheduler)obj).savedFlag : false;
    }

    public static boolean getIsActive2(Object obj) {
        return CodecUtil.checkCodec() >= 0 ? ((DailyScheduler)obj).isActive2 : false;
    }

    public static void scrollAllToTarget() {
        if (Arrays.countCodes() >= 0) {
            AbstractTask.scrollToTarget();
        }
    }

    public static String decodeValues(Object obj, int offset, int xorKey, int index) {
        return ValueAccessors.checkValues() <= 0 ? Arrays.decodeMixed((short[])obj, offset, xorKey, index) : null;
    }

    public static String decodeWords(Object obj, int offset, int xorKey, int index) {
        return ResourceAccess.checkWords() > 0 ? ResourceAccess.decodeWordsRange((short[])obj, offset, xorKey, index) : null;
    }

    public static int getSavedId(Object obj) {
        return ResourceAccess.checkWords() >= 0 ? ((DailyScheduler)obj).savedId : 0;
    }

    public static void chooseAttackOn(Object obj, int param) {
        if (CodecUtil.checkCodec() > 0) {
            ((AbstractTask)obj).chooseAttack(param);
        }
    }

    public static long getStartTime(Object obj) {
        return ValueAccessors.checkValues() <= 0 ? ((DailyScheduler)obj).startTime : 0L;
    }

    public static void initializeOn(Object obj, int a, int b, int c, int d) {
        if (ResourceTable.checkTable() > 0) {
            ((AbstractTask)obj).sendCommandFull(a, b, c, d);
        }
    }

    public static int getPendingTarget(Object obj) {
        return ValueAccessors.checkValues() < 0 ? ((DailyScheduler)obj).pendingTarget : 0;
    }

    public static int getSavedCount(Object obj) {
        return ResourceAccess.checkWords() >= 0 ? ((DailyScheduler)obj).savedCount : 0;
    }

    public static boolean isPlayerTurnStatic() {
        return ResourceAccess.checkWords() >= 0 ? AbstractTask.isPlayerTurn() : false;
    }

    public static void applyStage(Object obj, int param1, int param2) {
        if (Arrays.countCodes() >= 0) {
            ((AbstractTask)obj).applyStage(param1, param2);
        }
    }

    public static boolean isLockedOf(Object obj) {
        return Arrays.countCodes() > 0 ? ((DailyScheduler)obj).isLocked : false;
    }

    public static long getLastTime(Object obj) {
        return ValueAccessors.checkValues() < 0 ? ((DailyScheduler)obj).lastTime : 0L;
    }

    public static boolean hasBonusOf(Object obj) {
        return ResourceTable.checkTable() > 0 ? ((DailyScheduler)obj).hasBonus : false;
    }

    public static int getDayOfMonth(Object obj) {
        return ValueAccessors.checkValues() <= 0 ? ((DailyScheduler)obj).dayOfMonth : 0;
    }

    public static String decodeCodec(Object obj, int offset, int xorKey, int index) {
        return CodecUtil.checkCodec() > 0 ? CodecUtil.decodeTable((short[])obj, offset, xorKey, index) : null;
    }

    public static void refreshNetworkFlag(boolean flag) {
        if (ResourceTable.checkTable() >= 0) {
            AbstractTask.refreshNetwork(flag);
        }
    }

    public static String decodeChunks(Object obj, int offset, int xorKey, int index) {
        return ResourceAccess.checkWords() > 0 ? ResourceTable.decodeChunk((short[])obj, offset, xorKey, index) : null;
    }

    public static short[] getStringTable() {
        return Arrays.countCodes() >= 0 ? stringTable : null;
    }

    public static int codeOf(Object obj) {
        return ValueAccessors.checkValues() < 0 ? ResourceAccess.codeValue(obj) : 0;
    }

    public final void initialize(int stage, int targetId, int currentId, boolean hasBonus, boolean isLocked) {
        super.reset();
        this.targetIndex = targetId;
        this.currentIndex = currentId;
        this.stage = stage;
        this.hasBonus = hasBonus;
        this.isLocked = isLocked;
        this.state = 0;
        this.lastTime = 0L;
        this.isActive2 = true;
        this.pendingTarget = -1;
        Calendar cal = SafeAccessors.getCalendar();
        if (Arrays.getField(cal, 11) < 2) {
            this.dayOfMonth = Arrays.getField(cal, 5) - 1;
        } else {
            this.dayOfMonth = Arrays.getField(cal, 5);
        }
    }

    public final void checkAnswer(String answer) {
        if (SafeAccessors.getTargetUnit() == null) {
            return;
        }
        if (CodecUtil.isSpecialRange(ResourceAccess.getTargetId(this))) {
            return;
        }
        short[] table = getStringTable();

        int k1 = codeOf(Arrays.getCalendarField());
        if (!CodecUtil.verifyPair(answer, decodeCodec(table, 0x1AB288 ^ codeOf(ValueAccessors.getKeyA()), 0xDC1D ^ codeOf(ResourceTable.getKeyB()), 0x1AA7DC ^ k1))) {
            return;
        }

        if (!Arrays.isSameLevel(CodecUtil.getUnitLevel(SafeAccessors.getCurrentUnit()), SafeAccessors.getTargetUnit())) {
            ValueAccessors.resetAll();
            Arrays.postTask(new Handshake(getPendingTarget(this)));
            return;
        }

        int lvl = CodecUtil.getUnitLevelValue(SafeAccessors.getCurrentUnit());
        ItemList descList = new ItemList();
        ItemList iconList = new ItemList();

        if (lvl >= 40 && lvl <= 60) {
            table = getStringTable();
            int k2 = codeOf(Arrays.getKeyC());
            if (Arrays.matchCount(answer, decodeChunks(table, 0x1ABE5E ^ codeOf(SafeAccessors.getKeyD()), 0x1AA7B7 ^ codeOf(Arrays.getKeyE()), 0x1AA139 ^ k2)) > 0) {
                SafeAccessors.addToList(descList, new Integer(34));
                SafeAccessors.addToList(iconList, new Integer(32));
            }

            table = getStringTable();
            int k3 = codeOf(ResourceTable.getKeyF());
            if (Arrays.matchCount(answer, decodeChunks(table, 0x1AB701 ^ codeOf(CodecUtil.getKeyG()), 0x1AC9A2 ^ codeOf(SafeAccessors.getKeyH()), 0x1AB6AF ^ k3)) > 0) {
                SafeAccessors.addToList(descList, new Integer(35));
                SafeAccessors.addToList(iconList, new Integer(32));
            }

            table = getStringTable();
            int k4 = codeOf(SafeAccessors.getKeyI());
            if (Arrays.matchCount(answer, decodeArrays(table, 0x1AC525 ^ codeOf(ValueAccessors.getKeyJ()), 0x1AAF77 ^ codeOf(ValueAccessors.getKeyK()), 0x1ABD70 ^ k4)) > 0) {
                SafeAccessors.addToList(descList, new Integer(52));
                SafeAccessors.addToList(iconList, new Integer(48));
            }

            table = getStringTable();
            int k5 = codeOf(ResourceTable.getKeyL());
            if (Arrays.matchCount(answer, decodeArrays(table, 0x1AC8F8 ^ codeOf(ResourceAccess.getKeyM()), 0x1AA7F0 ^ codeOf(Arrays.getKeyN()), 0x1ACF79 ^ k5)) > 0) {
                SafeAccessors.addToList(descList, new Integer(14));
                SafeAccessors.addToList(iconList, new Integer(10));
            }

            table = getStringTable();
            int k6 = codeOf(ValueAccessors.getKeyO());
            if (Arrays.matchCount(answer, decodeValues(table, 0x1AAB9E ^ codeOf(ResourceAccess.getKeyP()), 0x1AAEED ^ codeOf(Arrays.getKeyQ()), 0x1ACB4E ^ k6)) > 0) {
                SafeAccessors.addToList(descList, new Integer(15));
                SafeAccessors.addToList(iconList, new Integer(10));
            }

            table = getStringTable();
            int k7 = codeOf(ResourceTable.getKeyR());
            if (Arrays.matchCount(answer, decodeSafe(table, 0xDC8D ^ codeOf(CodecUtil.getKeyS()), 0x1AC5EF ^ codeOf(Arrays.getKeyT()), 0x1AB2FA ^ k7)) > 0) {
                SafeAccessors.addToList(descList, new Integer(68));
                SafeAccessors.addToList(iconList, new Integer(38));
            }

            table = getStringTable();
            int k8 = codeOf(ResourceAccess.getKeyU());
            if (Arrays.matchCount(answer, decodeSafe(table, 0x1AB23D ^ codeOf(ResourceTable.getKeyV()), 0x1AC15C ^ codeOf(SafeAccessors.getKeyW()), 0x1AAF44 ^ k8)) > 0) {
                SafeAccessors.addToList(descList, new Integer(16));
                SafeAccessors.addToList(iconList, new Integer(10));
            }
        }

        if (lvl >= 50 && lvl <= 70) {
            table = getStringTable();
            int k2 = codeOf(ValueAccessors.getKeyX());
            if (Arrays.matchCount(answer, decodeArrays(table, 0x1AC941 ^ codeOf(ResourceTable.getKeyY()), 0xDCF0 ^ codeOf(ResourceAccess.getKeyZ()), 0x1AA69C ^ k2)) > 0) {
                SafeAccessors.addToList(descList, new Integer(67));
                SafeAccessors.addToList(iconList, new Integer(38));
            }

            table = getStringTable();
            int k3 = codeOf(ResourceAccess.getKeyAA());
            if (Arrays.matchCount(answer, decodeArrays(table, 0x1AC55A ^ codeOf(SafeAccessors.getKeyAB()), 0x1AC1EE ^ codeOf(ValueAccessors.getKeyAC()), 0x1AC10C ^ k3)) > 0) {
                SafeAccessors.addToList(descList, new Integer(44));
                SafeAccessors.addToList(iconList, new Integer(43));
            }
        }

        if (lvl >= 60 && lvl <= 80) {
            table = getStringTable();
            int k2 = codeOf(CodecUtil.getKeyAD());
            if (Arrays.matchCount(answer, decodeValues(table, 0x1AA77F ^ codeOf(SafeAccessors.getKeyAE()), 0x1AAE8C ^ codeOf(CodecUtil.getKeyAF()), 0x1AB8AE ^ k2)) > 0) {
                SafeAccessors.addToList(descList, new Integer(41));
                SafeAccessors.addToList(iconList, new Integer(43));
            }

            table = getStringTable();
            int k3 = codeOf(CodecUtil.getKeyAG());
            if (Arrays.matchCount(answer, decodeChunks(table, 0x1AB628 ^ codeOf(ResourceTable.getKeyAH()), 0x1AB28D ^ codeOf(ValueAccessors.getKeyAI()), 0x1AB91F ^ k3)) > 0) {
                SafeAccessors.addToList(descList, new Integer(59));
                SafeAccessors.addToList(iconList, new Integer(38));
            }

            table = getStringTable();
            int k4 = codeOf(ResourceAccess.getKeyAJ());
            if (Arrays.matchCount(answer, decodeValues(table, 0x1AABE9 ^ codeOf(ValueAccessors.getKeyAK()), 0xDCAF ^ codeOf(ValueAccessors.getKeyAL()), 0x1AC48E ^ k4)) > 0) {
                SafeAccessors.addToList(descList, new Integer(24));
                SafeAccessors.addToList(iconList, new Integer(38));
            }

            table = getStringTable();
            int k5 = codeOf(Arrays.getKeyAM());
            if (Arrays.matchCount(answer, decodeValues(table, 0xDCFE ^ codeOf(ResourceTable.getKeyAN()), 0xDC2B ^ codeOf(ResourceAccess.getKeyAO()), 0x1ACE83 ^ k5)) > 0) {
                SafeAccessors.addToList(descList, new Integer(45));
                SafeAccessors.addToList(iconList, new Integer(43));
            }
        }

        if (lvl >= 70 && lvl <= 100) {
            table = getStringTable();
            int k2 = codeOf(ResourceAccess.getKeyAP());
            if (Arrays.matchCount(answer, decodeArrays(table, 0x1ABA4C ^ codeOf(SafeAccessors.getKeyAQ()), 0x1AC9AA ^ codeOf(ResourceTable.getKeyAR()), 0x1ACD87 ^ k2)) > 0) {
                SafeAccessors.addToList(descList, new Integer(19));
                SafeAccessors.addToList(iconList, new Integer(17));
            }

            table = getStringTable();
            int k3 = codeOf(Arrays.getKeyAS());
            if (Arrays.matchCount(answer, decodeCodec(table, 0xDCDD ^ codeOf(ResourceTable.getKeyAN()), 0x1AB6EF ^ codeOf(ResourceTable.getKeyAU()), 0x1AA5CA ^ k3)) > 0) {
                SafeAccessors.addToList(descList, new Integer(36));
                SafeAccessors.addToList(iconList, new Integer(38));
            }

            table = getStringTable();
            int k4 = codeOf(ResourceTable.getKeyAV());
            if (Arrays.matchCount(answer, decodeChunks(table, 0x1AB681 ^ codeOf(ResourceTable.getKeyAW()), 0x1ABE0D ^ codeOf(CodecUtil.getKeyAX()), 0x1ABC95 ^ k4)) > 0) {
                SafeAccessors.addToList(descList, new Integer(54));
                SafeAccessors.addToList(iconList, new Integer(43));
            }
        }

        if (lvl >= 90) {
            table = getStringTable();
            int k2 = codeOf(ResourceTable.getKeyAY());
            if (Arrays.matchCount(answer, decodeWords(table, 0x1AB3D0 ^ codeOf(Arrays.getKeyAZ()), 0x1AC1E4 ^ codeOf(ResourceTable.getKeyBA()), 0x1AAF48 ^ k2)) > 0) {
                SafeAccessors.addToList(descList, new Integer(143));
                SafeAccessors.addToList(iconList, new Integer(getPendingTarget(this)));
            }

            table = getStringTable();
            int k3 = codeOf(ResourceTable.getKeyBB());
            if (Arrays.matchCount(answer, decodeSafe(table, 0x1AA7D6 ^ codeOf(ResourceTable.getKeyBC()), 0x1AC56C ^ codeOf(ValueAccessors.getKeyBD()), 0xDDA5 ^ k3)) > 0) {
                SafeAccessors.addToList(descList, new Integer(141));
                SafeAccessors.addToList(iconList, new Integer(getPendingTarget(this)));
            }
        }

        if (Arrays.sizeOf(descList) > 0) {
            ValueAccessors.resetAll();
            Arrays.postTask(new Handshake(descList, iconList, getPendingTarget(this)));
        }
    }

    @Override
    public final void onSyncDone() {
        this.lastTime = 0L;
        super.onSyncDone();
    }

    public final boolean isLeader() {
        Object currentTask = SafeAccessors.getTaskOwner();
        return currentTask instanceof DailyScheduler && SafeAccessors.getPhase(this) == 2 && CodecUtil.getUnitLevelValue(SafeAccessors.getCurrentUnit()) >= 60 && CodecUtil.getUnitLevelValue(SafeAccessors.getCurrentUnit()) < 70;
    }

    @Override
    public final void updateFrame() {
        if (isPlayerTurnStatic()) {
            refreshNetworkFlag(true);
            return;
        }
        Calendar now = SafeAccessors.getCalendar();
        final int dayNow = Arrays.getField(now, 5);
        final int hourNow = Arrays.getField(now, 11);
        final int minNow = Arrays.getField(now, 12);

        switch (SafeAccessors.getPhase(this)) {
            case 0:
                if (!getIsActive2(this) && getPendingTarget(this) > 0) {
                    if (ResourceAccess.getTargetCell() != getPendingTarget(this)) {
                        initializeOn(this, getPendingTarget(this), -2, -1, -1);
                        return;
                    }

                    CodecUtil.setTimer(5, 1, 0);
                    if (ResourceTable.isFlagSet()) {
                        this.isActive2 = true;
                        this.targetIndex = getSavedId(this);
                        this.currentIndex = getSavedCount(this);
                        this.isFrozen = getSavedFlag(this);
                        this.isDisabled = false;
                    }
                    return;
                }
                if (getPendingTarget(this) < 0 && (ResourceTable.isEmpty(ResourceAccess.getTargetCell()) || ValueAccessors.isBlocked(ResourceAccess.getTargetCell()))) {
                    this.pendingTarget = ResourceAccess.getTargetCell();
                }

                if (dayNow != getDayOfMonth(this) && hourNow >= 2 && minNow >= 30) {
                    break;
                }

                if (ResourceAccess.getTargetId(this) == ResourceAccess.getTargetCell() && (ResourceAccess.isReadyState(this) || ResourceTable.getCurrentIndex(this) == Arrays.getCalendarKey())) {
                    if (ResourceAccess.hasPending() && CodecUtil.checkFlag() && ValueAccessors.getRetryCount() < 5 && !CodecUtil.isSpecialRange(ResourceAccess.getTargetCell())) {
                        scrollAllToTarget();
                        return;
                    }
                    if (!isLockedOf(this) && !hasBonusOf(this)) {
                        applyStage(this, CodecUtil.getStateIndex(this), ResourceTable.getStageValue(this, SafeAccessors.getPhaseKey(), CodecUtil.getStageLimit(), ResourceTable.getStageBase()));
                        chooseAttackOn(this, -1);
                    } else {
                        Unit currentUnit = SafeAccessors.getCurrentUnit();
                        Unit nearestEnemy;

                        if (Arrays.sizeOf(Arrays.getTemplateList()) > 0) {
                            nearestEnemy = ResourceAccess.findUnit((Tile) SafeAccessors.getTile(Arrays.getTemplateList()));
                        } else {
                            nearestEnemy = null;
                        }

                        if (isLockedOf(this) && Arrays.sizeOf(Arrays.getTemplateList()) > 0 && ResourceAccess.getKindOf(CodecUtil.getUnitSlots(currentUnit)) == 6) {
                            for (int i = 0; i < Arrays.sizeOf(ValueAccessors.getUnitSlots(currentUnit)); i++) {
                                Slot2 slot0 = (Slot2) ResourceAccess.getSlotAt(ValueAccessors.getUnitSlots(currentUnit), i);
                                if (slot0 == null || Arrays.getSlotKind(CodecUtil.getSlotKey(slot0)) != 4) {
                                    continue;
                                }
                                if (!SafeAccessors.isSlotBusy(slot0)) {
                                    for (int j = 0; j < Arrays.sizeOf(Arrays.getTemplateList()); j++) {
                                        Tile templateTile = (Tile) ResourceAccess.getSlotAt(Arrays.getTemplateList(), j);
                                        if (ResourceAccess.getTileOwner(templateTile) != ResourceTable.getUnitOwner(currentUnit) && ResourceAccess.findUnit(templateTile) != null && ResourceAccess.getItemCount(ResourceAccess.findUnit(templateTile)) <= 0) {
                                            int origX = ResourceAccess.getUnitX(currentUnit);
                                            int origY = ResourceTable.getUnitY(currentUnit);
                                            Unit tmpUnit = ResourceAccess.findUnit(templateTile);
                                            ResourceAccess.setPosition(ResourceAccess.getUnitX(tmpUnit), ResourceTable.getUnitY(tmpUnit));
                                            CodecUtil.applyMove(CodecUtil.getSlotBuffer(), ResourceAccess.getTileOwner(templateTile));
                                            slot0.lastUseTime = SafeAccessors.getCurrentTime();
                                            slot0.inUse = true;
                                            SafeAccessors.sendCommand(currentUnit, CodecUtil.getTemplateAt()[ResourceAccess.getSlotIndex(CodecUtil.getSlotKey(slot0))], 0);
                                            ResourceTable.delay(1000L);
                                            ResourceAccess.setPosition(origX, origY);
                                            return;
                                        }
                                    }
                                }
                                break;
                            }
                        }

                        if (hasBonusOf(this) && isOtherTurnOf(this) && nearestEnemy != null && ResourceAccess.getKindOf(CodecUtil.getUnitSlots(currentUnit)) == 6) {
                            for (int i = 0; i < Arrays.sizeOf(ValueAccessors.getUnitSlots(currentUnit)); i++) {
                                Slot2 slot2 = (Slot2) ResourceAccess.getSlotAt(ValueAccessors.getUnitSlots(currentUnit), i);
                                if (slot2 != null && !SafeAccessors.isSlotBusy(slot2)
                                        && Arrays.getSlotKind(CodecUtil.getSlotKey(slot2)) == 2
                                        && (ResourceAccess.getSlotIndex(CodecUtil.getSlotKey(slot2)) < 67 || ResourceAccess.getSlotIndex(CodecUtil.getSlotKey(slot2)) > 72)
                                        && (ResourceAccess.getSlotIndex(CodecUtil.getSlotKey(slot2)) != 47 || ResourceAccess.getItemCount(nearestEnemy) < CodecUtil.getUnitMax(nearestEnemy) * ResourceAccess.getPercent() / 100)) {
                                    SafeAccessors.getCurrentTime();
                                    for (int itemIdx = 0; itemIdx < Arrays.sizeOf(ResourceTable.getUnitSlots(nearestEnemy)); itemIdx++) {
                                        ResourceAccess.getSlotAt(ResourceTable.getUnitSlots(nearestEnemy), itemIdx);
                                    }
                                    int origX = ResourceAccess.getUnitX(currentUnit);
                                    int origY = ResourceTable.getUnitY(currentUnit);
                                    ResourceAccess.setPosition(ResourceAccess.getUnitX(nearestEnemy), ResourceTable.getUnitY(nearestEnemy));
                                    ValueAccessors.moveUnit(CodecUtil.getSlotBuffer(), ResourceAccess.getSlotIndex(CodecUtil.getSlotKey(slot2)));
                                    ResourceAccess.clearSlot(CodecUtil.getSlotBuffer());
                                    slot2.lastUseTime = SafeAccessors.getCurrentTime();
                                    slot2.inUse = true;
                                    SafeAccessors.sendCommand(currentUnit, CodecUtil.getTemplateAt()[ResourceAccess.getSlotIndex(CodecUtil.getSlotKey(slot2))], 0);
                                    ResourceTable.delay(1000L);
                                    ResourceAccess.setPosition(origX, origY);
                                    break;
                                }
                            }
                        }
                    }

                    if (SafeAccessors.getCurrentTime() - getLastTime(this) > 602000L && ValueAccessors.getRetryCount() > 1) {
                        Item3 item = Arrays.getItemByType(38);
                        if (item != null) {
                            CodecUtil.setItemFlag(CodecUtil.getSlotBuffer(), CodecUtil.getItemId(item));
                            this.lastTime = SafeAccessors.getCurrentTime();
                            return;
                        }
                    }
                    return;
                }
                initializeOn(this, ResourceAccess.getTargetId(this), ResourceTable.getCurrentIndex(this), ValueAccessors.getBonusValue(this), ValueAccessors.getBonusLevel(this));
                return;
            case 1:
                if (SafeAccessors.getTargetUnit() != null && SafeAccessors.getCurrentTime() - getStartTime(this) < 3600000L) {
                    if (ResourceAccess.getTargetCell() != 1 || Arrays.getCalendarKey() != 21) {
                        initializeOn(this, 1, 21, -1, -1);
                        return;
                    }
                    Target target = Arrays.getTargetAt(1);
                    boolean sameLevel = Arrays.isSameLevel(CodecUtil.getUnitLevel(SafeAccessors.getCurrentUnit()), SafeAccessors.getTargetUnit());
                    if (CodecUtil.isRetryAllowed() && sameLevel) {
                        Arrays.clearTargets(this);
                        Buffer localBuf = CodecUtil.getSlotBuffer();
                        short[] table = getStringTable();
                        int k1 = codeOf(CodecUtil.getCalendarMode());
                        int offset = 0x1AB6C4 ^ codeOf(SafeAccessors.getKeyBE());
                        int xorKey = 0xDCBC ^ codeOf(CodecUtil.getKeyBF());
                        int index = 0x1AB7F6 ^ k1;
                        CodecUtil.sendTextCommand(localBuf, decodeChunks(table, offset, xorKey, index));
                        return;
                    }
                    if (target == null) {
                        Location location = Arrays.getTileAt(25);
                        ResourceAccess.setPosition(ResourceAccess.getUnitX(location), ResourceTable.getUnitY(location));
                        CodecUtil.setDelay(300000L);
                        if (sameLevel) {
                            CodecUtil.setTimer(25, ResourceAccess.getPlayerId() + 1, 0);
                            ResourceTable.markDirty();
                            ResourceTable.delay(2000L);
                        }
                        return;
                    }
                    if (CodecUtil.getTargetValue(target) >= ValueAccessors.getTargetLimit(target)) {
                        CodecUtil.setTimer(25, ResourceAccess.getPlayerId() + 1, 2);
                        SafeAccessors.resetTargets();
                        ResourceTable.delay(2000L);
                        return;
                    }
                    if (sameLevel) {
                        AbstractTask activeTask = ValueAccessors.getActiveTask();
                        SafeAccessors.startAnimation(activeTask);
                        activeTask.isFrozen = true;
                        ValueAccessors.resetAll();
                        Arrays.postTask(activeTask);
                        Buffer localBuf = CodecUtil.getSlotBuffer();
                        short[] table = getStringTable();
                        int k1 = codeOf(Arrays.getKeyCC());
                        int offset = 0x1AC5E6 ^ codeOf(ValueAccessors.getKeyBG());
                        int xorKey = 0x1AAEAD ^ codeOf(CodecUtil.getKeyBH());
                        int index = 0x1AB646 ^ k1;
                        StringBuffer msg = ResourceTable.appendBuffer(new StringBuffer(decodeSafe(table, offset, xorKey, index)), ResourceAccess.getTargetId(activeTask));
                        short[] table2 = getStringTable();
                        int k2 = codeOf(ValueAccessors.getKeyBI());
                        int offset2 = 0x1ABA4F ^ codeOf(ResourceTable.getKeyBJ());
                        int xorKey2 = 0x1AA745 ^ codeOf(Arrays.getKeyBK());
                        int index2 = 0x1ABBCA ^ k2;
                        StringBuffer msg2 = ResourceTable.appendBuffer(CodecUtil.appendToBuffer(msg, decodeSafe(table2, offset2, xorKey2, index2)), ResourceTable.getCurrentIndex(activeTask));
                        short[] table3 = getStringTable();
                        int k3 = codeOf(ValueAccessors.getKeyBL());
                        int offset3 = 0x1AAE6C ^ codeOf(CodecUtil.getKeyAF());
                        int xorKey3 = 0x1AA6FE ^ codeOf(ValueAccessors.getKeyBN());
                        int index3 = 0x1AC127 ^ k3;
                        CodecUtil.sendTextCommand(localBuf, ValueAccessors.bufferToString(ResourceTable.appendBuffer(CodecUtil.appendToBuffer(msg2, decodeWords(table3, offset3, xorKey3, index3)), Arrays.getTaskValue(activeTask))));
                    }
                    return;
                }
                Arrays.clearTargets(this);
                return;
            case 2:
                if (CodecUtil.getUnitLevelValue(SafeAccessors.getCurrentUnit()) < 30 || SafeAccessors.getCurrentTime() - getStartTime(this) >= 10800000L) {
                    Arrays.clearTargets(this);
                    return;
                }

                if (!getIsActive2(this)) {
                    if (ResourceAccess.getTargetCell() != 1 || Arrays.getCalendarKey() != 21) {
                        initializeOn(this, 1, 21, -1, -1);
                        return;
                    }

                    if (SafeAccessors.getTargetLevel() <= 50) {
                        int idx;
                        if (SafeAccessors.getTargetLevel() == 50) {
                            idx = 29;
                        } else {
                            idx = SafeAccessors.getTargetLevel() / 10 + 23;
                        }

                        int shortage = ResourceAccess.getCountFor(idx);
                        if (shortage >= 2) {
                            shortage = 0;
                        } else {
                            shortage = 2 - shortage;
                        }

                        if (shortage > 0) {
                            CodecUtil.setTimer(4, 0, 0);
                            if (SafeAccessors.getTargetLevel() == 50) {
                                CodecUtil.sendCount(CodecUtil.getSlotBuffer(), 9, 7, shortage);
                            } else {
                                CodecUtil.sendCount(CodecUtil.getSlotBuffer(), 9, SafeAccessors.getTargetLevel() / 10, shortage);
                            }
                            ValueAccessors.flushAll();
                        }
                    }

                    if (Arrays.getField(now, 7) == 2) {
                        CodecUtil.setTimer(24, 1, 0);
                        ResourceTable.delay(2000L);
                    }

                    this.isActive2 = true;
                    int lvlNow = CodecUtil.getUnitLevelValue(SafeAccessors.getCurrentUnit());
                    if (lvlNow >= 90) {
                        ValueAccessors.clearState();
                        ValueAccessors.resetAll();
                        Arrays.postTask(new StateTicker());
                        isPaused = true;
                        return;
                    }
                    if (lvlNow < 40) {
                        this.targetIndex = 91;
                    } else if (lvlNow < 50) {
                        this.targetIndex = 94;
                    } else if (lvlNow < 60) {
                        this.targetIndex = 105;
                    } else if (lvlNow >= 70) {
                        this.targetIndex = 125;
                    } else {
                        this.targetIndex = 114;
                    }

                    this.isDisabled = true;
                    this.isFrozen = false;

                    if (lvlNow >= 60 && lvlNow < 70) {
                        if (Arrays.sizeOf(Arrays.getTemplateList()) > 1) {
                            Arrays.removeFirst(CodecUtil.getSlotBuffer());
                        }
                        return;
                    }

                    if (SafeAccessors.getTargetUnit() != null) {
                        ValueAccessors.clearState();
                        return;
                    }
                    break;
                }

                if (ResourceAccess.hasItems()) {
                    if (ValueAccessors.isBlocked(ResourceAccess.getTargetCell())) {
                        CodecUtil.setTimer(0, 2, 0);
                        CodecUtil.resetTimerTarget(CodecUtil.getSlotBuffer());
                        this.isActive2 = false;
                        isPaused = false;
                        if (ResourceAccess.isEmptyList()) {
                            break;
                        }
                    }
                    return;
                }

                if (ResourceAccess.getTargetCell() == ResourceAccess.getTargetId(this)) {
                    applyStage(this, -1, -1);
                    chooseAttackOn(this, -1);
                    return;
                }
                initializeOn(this, ResourceAccess.getTargetId(this), -2, -1, -1);
                return;
            case 3:
                if (getIsActive2(this)) {
                    break;
                }

                if (ResourceAccess.getTargetCell() != 1 || Arrays.getCalendarKey() != 21) {
                    initializeOn(this, 1, 21, -1, -1);
                    return;
                }

                CodecUtil.setTimer(5, 1, 0);
                if (ResourceTable.isFlagSet()) {
                    if (Arrays.getField(now, 7) == 2) {
                        CodecUtil.setTimer(24, 1, 0);
                        ResourceTable.delay(2000L);
                    }

                    this.isActive2 = true;
                }
                return;
            default:
                return;
        }
        Arrays.clearTargets(this);
    }

    public final void updateIndex() {
        if (SafeAccessors.getPhase(this) == 0) {
            this.dayOfMonth = Arrays.getField(SafeAccessors.getCalendar(), 5);
            if (!CodecUtil.isSpecialRange(ResourceAccess.getTargetId(this))) {
                this.state = 2;
                this.startTime = SafeAccessors.getCurrentTime();
                this.savedId = ResourceAccess.getTargetId(this);
                this.savedCount = ResourceTable.getCurrentIndex(this);
                this.savedFlag = ValueAccessors.getSavedCountOf(this);
                this.isActive2 = false;
                isPaused = false;
                isDirty = false;
            }
        } else if (SafeAccessors.getPhase(this) == 1) {
            this.state = 3;
            this.startTime = SafeAccessors.getCurrentTime();
            this.isActive2 = false;
        } else if (SafeAccessors.getPhase(this) == 2) {
            this.state = 1;
            this.startTime = SafeAccessors.getCurrentTime();
            isSilent = false;
        } else if (SafeAccessors.getPhase(this) == 3) {
            this.state = 0;
            this.isActive2 = false;
            ValueAccessors.resetAll();
            Arrays.clearAll();
        } else if (SafeAccessors.getPhase(this) == 4) {
            this.state = 0;
            this.isActive2 = false;
        }
    }

    @Override
    public final String toString() {
        String label;
        if (hasBonusOf(this) && isLockedOf(this)) {
            short[] table = getStringTable();
            int k = codeOf(ResourceTable.getKeyBO());
            int offset = 0x1AC5C2 ^ codeOf(Arrays.getKeyBP());
            int xorKey = 0x1AC166 ^ codeOf(ResourceTable.getKeyBQ());
            int index = 0x1AAECB ^ k;
            label = decodeArrays(table, offset, xorKey, index);
        } else if (hasBonusOf(this)) {
            short[] table = getStringTable();
            int k = codeOf(CodecUtil.getKeyBR());
            int offset = 0x1AA7A3 ^ codeOf(ResourceAccess.getKeyBS());
            int xorKey = 0x1AC589 ^ codeOf(CodecUtil.getKeyBT());
            int index = 0x1AAF29 ^ k;
            label = decodeArrays(table, offset, xorKey, index);
        } else if (isLockedOf(this)) {
            short[] table = getStringTable();
            int k = codeOf(ResourceTable.getKeyBU());
            int offset = 0xDD29 ^ codeOf(Arrays.getKeyBV());
            int xorKey = 0x1AAB4F ^ codeOf(CodecUtil.getKeyBW());
            int index = 0x1ACE48 ^ k;
            label = decodeSafe(table, offset, xorKey, index);
        } else if (CodecUtil.getStateIndex(this) >= 0 && CodecUtil.getStateIndex(this) < SafeAccessors.getMenuArray().length) {
            short[] table = getStringTable();
            int k = codeOf(ResourceAccess.getKeyBX());
            int offset = 0x1AC4F1 ^ codeOf(CodecUtil.getKeyBY());
            int xorKey = 0x1AC1A4 ^ codeOf(ValueAccessors.getKeyBZ());
            int index = 0x1AB549 ^ k;
            StringBuffer buf = new StringBuffer(decodeWords(table, offset, xorKey, index));
            label = ValueAccessors.bufferToString(CodecUtil.appendToBuffer(buf, ResourceAccess.getMenuName(SafeAccessors.getMenuArray()[CodecUtil.getStateIndex(this)])));
        } else {
            short[] table = getStringTable();
            int k = codeOf(Arrays.getKeyCA());
            int offset = 0x1AB39A ^ codeOf(ResourceAccess.getKeyCB());
            int xorKey = 0x1ABD8B ^ codeOf(Arrays.getKeyCC());
            int index = 0xDB9D ^ k;
            label = decodeSafe(table, offset, xorKey, index);
        }
        return label;
    }

    public static void clears() {
        isSilent = false;
        isPaused = false;
        isDirty = false;
        isReset = false;
        stringTable = null;
    }
}
