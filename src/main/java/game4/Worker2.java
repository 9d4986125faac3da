/*
 * Drives one automated unit each frame. updateFrame first decides whether the unit still holds the
 * turn. Otherwise it either runs a slot countdown that ends the session on the second pass through
 * 15, or, when the read and expected keys match, calls tick and updateAll to pick an item and
 * target, choose a skill frame and write packets. Almost every call goes through a static wrapper
 * that acts only when some guardState or guardCount comparison passes, and otherwise returns
 * false, 0 or null. Text is decoded from the shared short table with offset, length and key each
 * built as a constant XOR hashOf(token).
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

public final class Worker2 extends Actor2 {
    /**
     * Filled by the static initializer and read only through stringTable(); after clears sets it
     * to null, every decode call in this class receives a null table.
     */
    private static short[] stringTable;
    /**
     * Incremented each time the countdown in updateFrame lands on 15; on reaching 2 it triggers a
     * session reset, and the constructor starts it at 0.
     */
    private int phase;
    /**
     * Countdown written only in updateFrame: each step is (old - 1) % 30, and any result below 15
     * becomes 29, so a running count cycles 29 down to 15.
     */
    private int slot;
    static {
        // Registration runs before the table is built, so anything it triggers cannot yet decode
        // strings.
        Static.regClass(14);
        initStringTable();
    }

    public static void initStringTable() {
        // Entries are only read through the decode helpers, with positions, lengths and keys
        // computed at each call site, so changing, inserting or removing any value changes what
        // those calls return.
        stringTable = new short[] {830, 7621, 796, 840, 792, 768,
            7617, 773, 840, 795, 7577, 840, 771, 769, 7599, 774, 1215, 6724,
            1181, 1225, 1177, 1153, 6720, 1156, 1225, 1210, 6680, 1225, 1154, 1152,
            6702, 1159, 1887, 2029, 1903, 1892, 1836, 1914, 2041, 1836, 1903,
            2040, 1890, 1899, 3150, 3157, 3163, 497, 490, 492, 417,
            2173, 2150, 2150, 2093, 1543, 1564, 1655, 1557, 1592,
            1572, 1572
        };
    }

    public Worker2(int selfID) {
        super();
        // reset runs before the three assignments below, so these values are the ones the object
        // starts with even if reset writes the same fields.
        reset();
        this.pendingItem = selfID;
        this.bonusPending = -2;
        this.phase = 0;
    }

    @Override
    public final String toString() {
        // decodeSafeString returns null whenever ValueAccessors.guardState() is positive, so
        // toString can return null.
        short[] src = stringTable();
        int el = hashOf(CodecUtil.keyToken());
        return decodeSafeString(src, 0x1ac9ff ^ hashOf(SafeAccessors.nameOffsetToken()), 0x1abe41 ^ hashOf(ResourceAccess.lengthToken()), 0x1ac35b ^ el);
    }

    /**
     * First matching rule wins. Categories 19, 16 and 17 are rejected; 26 needs level 6 or more
     * (level 5 gives false, 6 gives true); marked cells need level 70 or more and are tested
     * before isExcluded, so an excluded but marked cell can still pass. Category 27 rejects
     * subtype 38 and two decoded names, and a third decoded label demands level exactly 100. Every
     * other cell is accepted.
     */
    private static boolean isEligible(Kind cell) { //是否符合条件
        if (Lists.categoryOf(cell) == 19) {
            return false;
        } else if (Lists.categoryOf(cell) == 16) {
            return false;
        } else if (Lists.categoryOf(cell) == 17) {
            return false;
        } else if (Lists.categoryOf(cell) == 26) {
            return ValueAccessors.levelOf(cell) >= 6;
        } else if (SafeAccessors.isMarked(cell)) {
            return ValueAccessors.levelOf(cell) >= 70;
        } else if (Lists.isExcluded(cell)) {
            return false;
        } else if (Lists.categoryOf(cell) == 27) {
            if (Lists.subtypeOf(cell) == 38) {
                return false;
            }
            String name = ResourceAccess.categoryName(cell);
            short[] table = stringTable();
            int key = hashOf(ResourceAccess.keyToken());
            // Each comparison decodes its string afresh from the table; a null table or a
            // non-passing guard yields a null pattern here.
            if (CodecUtil.matchText(name, decodeListString(table, 0x1ab683 ^ hashOf(ValueAccessors.offsetToken()), 0x1ab670 ^ hashOf(Lists.lengthToken()), 0x1ac28e ^ key))) {
                return false;
            }
            String secondName = ResourceAccess.categoryName(cell);
            short[] secondTable = stringTable();
            int secondKey = hashOf(Display2.keyToken());
            if (CodecUtil.matchText(secondName, decodeListString(secondTable, 0x1ac55e ^ hashOf(SafeAccessors.offsetToken()), 0x1ab2f6 ^ hashOf(SafeAccessors.lengthToken()), 0x1aaf88 ^ secondKey))) {
                return false;
            }
            String label = ResourceAccess.categoryLabel(cell);
            short[] labelTable = stringTable();
            int labelKey = hashOf(Display2.labelKeyToken());
            if (CodecUtil.matchText(label, decodeCodecString(labelTable, 0xdcbe ^ hashOf(Display2.offsetToken()), 0xdc4d ^ hashOf(ValueAccessors.lengthToken()), 0xdb33 ^ labelKey))) {
                // A matching label does not reject the cell outright; only level 100 is accepted,
                // so level 99 gives false.
                return ValueAccessors.levelOf(cell) == 100;
            }
            return true;
        } else {
            return true;
        }
    }

    public static void clears() {
        stringTable = null;
    }

    @Override
    protected final boolean canMove() {
        Unit self = SafeAccessors.currentUnit();
        for (int i = 0; i < Lists.sizeOf(SafeAccessors.cellList()); i++) {
            Pather gridA = ((Pather) ResourceAccess.listGet(SafeAccessors.cellList(), i));
            // isCellCandidate returns false unless ValueAccessors.guardState() is negative, in
            // which case no cell passes and the method returns false.
            if (isCellCandidate(CodecUtil.cellKey(gridA)) == false || Display2.distance(ResourceAccess.unitX(self), Display2.unitY(self), Display2.cellX(gridA), CodecUtil.cellY(gridA)) > 100) {
                continue;
            }
            if (ValueAccessors.playerCount() <= 2) {
                if (!CodecUtil.isSpecialCell(CodecUtil.cellKey(gridA)) || !Lists.isSpecialKind(Lists.subtypeOf(CodecUtil.cellKey(gridA)))) {
                    continue;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Same filter as canMove, but instead of stopping it sends the group of every passing cell,
     * pausing 50 ms after each send; four passing cells cost about 200 ms of pauses on the calling
     * thread.
     */
    private static void updateIndex() {
        Unit self = SafeAccessors.currentUnit();
        for (int i = 0; i < Lists.sizeOf(SafeAccessors.cellList()); i++) {
            Pather gridA = ((Pather) ResourceAccess.listGet(SafeAccessors.cellList(), i));
            if (isCellCandidate(CodecUtil.cellKey(gridA)) == false || Display2.distance(ResourceAccess.unitX(self), Display2.unitY(self), Display2.cellX(gridA), CodecUtil.cellY(gridA)) > 100) {
                continue;
            }
            if (ValueAccessors.playerCount() <= 2) {
                if (!CodecUtil.isSpecialCell(CodecUtil.cellKey(gridA)) || !Lists.isSpecialKind(Lists.subtypeOf(CodecUtil.cellKey(gridA)))) {
                    continue;
                }
            }
            CodecUtil.sendCell(CodecUtil.packetWriter(), Display2.cellGroup(gridA));
            Display2.pause(50L);
        }
    }

    @Override
    public final void updateFrame() {
        // flag records whether this unit keeps the turn; if it ends false, refreshOwnerSafe(true)
        // is called.
        boolean flag = false;
        if (isPlayerTurnNow()) {
            // Outside a pause the unit always keeps the turn.
            if (!Lists.isPaused()) {
                flag = true;
            } else {
                // During a pause the turn is kept only when the unit's key equals the expected key
                // and its slot equals selfKey; otherwise flag stays false.
                if (ResourceAccess.expectedKey() == ResourceAccess.readKey(this) && (Lists.selfKey() == Display2.slotOf(this))) {
                    boolean anyAlive = false;
                    // Looks for any slot whose unit is alive; a single living unit leaves flag
                    // false.
                    for (int i = 0; i < Lists.sizeOf(Lists.slotList()); i++) {
                        Slot3 accelSet = ((Slot3) ResourceAccess.listGet(Lists.slotList(), i));
                        if (ResourceAccess.slotUnit(accelSet) != null && ResourceAccess.unitHp(ResourceAccess.slotUnit(accelSet)) > 0) {
                            anyAlive = true;
                            break;
                        }
                    }
                    if (!anyAlive) {
                        // the first occupied slot decides whether this unit still owns the turn
                        flag = true;
                        // Only the first slot with a unit is compared, because of the break below;
                        // if no slot holds a unit, flag stays true.
                        for (int i = 0; i < Lists.sizeOf(Lists.slotList()); i++) {
                            Slot3 accelSet = ((Slot3) ResourceAccess.listGet(Lists.slotList(), i));
                            if (ResourceAccess.slotUnit(accelSet) == null) {
                                continue;
                            }
                            if (!Lists.sameKey(SafeAccessors.slotKey(accelSet), CodecUtil.unitKey(SafeAccessors.currentUnit()))) {
                                flag = false;
                            }
                            break;
                        }
                    }
                }
            }
            if (flag == false) {
                refreshOwnerSafe(true);
            }
        } else {
            Unit self = SafeAccessors.currentUnit();
            boolean PlayerTeam = false;
            // PlayerTeam is true when no target is pending or the pending target is this unit's
            // own key.
            if (SafeAccessors.pendingTarget() == null || Lists.sameKey(CodecUtil.unitKey(self), SafeAccessors.pendingTarget())) {
                PlayerTeam = true;
            }
            // Display2.slotOf is a different accessor from the static slotOf below, which reads
            // the slot field.
            if (Display2.slotOf(this) == -2) {
                if (ResourceAccess.readKey(this) == ResourceAccess.expectedKey()) {
                    if (PlayerTeam) {
                        // Java's % keeps the sign, so a slot of 0 gives -1 and then 29. Worked
                        // steps: 20 becomes 19, 16 becomes 15, and 15 becomes 14 and then 29.
                        // Starting from 29, slot reaches 15 once every 15 frames.
                        this.slot = (slotOf(this) - 1) % 30;
                        if (slotOf(this) < 15) {
                            this.slot = 30 - 1;
                        }
                        handleTickOf(slotOf(this));
                        // Only the first item that is active, has a positive count and a nonzero
                        // state is used; two messages are written for it and the loop ends.
                        for (int i = 0; i < Lists.sizeOf(ResourceAccess.itemList()); i++) {
                            Item3 item = ((Item3) ResourceAccess.listGet(ResourceAccess.itemList(), i));
                            if (SafeAccessors.isActiveItem(item) == false || ValueAccessors.itemCount(item) <= 0 || SafeAccessors.itemState(item) == 0) {
                                continue;
                            }
                            short[] table = stringTable();
                            int key = hashOf(Lists.keyToken());
                            CodecUtil.writeMessage(CodecUtil.packetWriter(), ValueAccessors.toPacket(
                                    Display2.buildText(new StringBuffer(decodeDisplayString(table, 0x1ac1c6 ^ hashOf(SafeAccessors.messageOffsetToken()), 0x1ac206 ^ hashOf(CodecUtil.lengthToken()), 0x1abbde ^ key)), ResourceAccess.readKey(this))));
                            short[] secondTable = stringTable();
                            int secondKey = hashOf(ValueAccessors.keyToken());
                            StringBuffer buffer = new StringBuffer(decodeSafeString(secondTable, 0x1abe1a ^ hashOf(CodecUtil.offsetToken()), 0x1ac8ca ^ hashOf(SafeAccessors.messageLengthToken()), 0x1aaf96 ^ secondKey));
                            byte selfKey = Lists.selfKey();
                            // bonusPending keeps the selfKey that goes into the second message.
                            bonusPending = selfKey;
                            CodecUtil.writeMessage(
                                    CodecUtil.packetWriter(), ValueAccessors.toPacket(Display2.buildText(buffer, selfKey)));
                            break;
                        }
                        if (slotOf(this) == 15) {
                            // phaseOf returns 0 unless SafeAccessors.guardState() is non-negative,
                            // so with a negative guard nextPhase is always 1 and the reset branch
                            // never runs.
                            int nextPhase = phaseOf(this) + 1;
                            phase = nextPhase;
                            if (nextPhase == 2) {
                                short[] table = stringTable();
                                int key = hashOf(ResourceAccess.messageKeyToken());
                                CodecUtil.writeMessage(
                                        CodecUtil.packetWriter(), decodeListString(table, 0x1aab2b ^ hashOf(ResourceAccess.offsetToken()), 0x1ac8cb ^ hashOf(Display2.lengthToken()), 0x1ab6dc ^ key));
                                // After the decoded message is sent, the session is reset and
                                // pending output flushed before returning, so no further work
                                // happens this frame.
                                ValueAccessors.resetSession();
                                Display2.flushPending();
                                return;
                            }
                        }
                        // Reached after any countdown step with PlayerTeam true; when PlayerTeam
                        // is false nothing happens this frame.
                        return;
                    }
                } else {
                    // A key mismatch sends slot -2 with -1 for both time values; sendCommand acts
                    // only when SafeAccessors.guardState() is strictly positive.
                    sendCommand(this, ResourceAccess.readKey(this), -2, -1, -1);
                }
            } else {
                // The main action path requires the key to match and the slot to equal selfKey;
                // tick runs first, then updateAll sends the nearby cells.
                if (ResourceAccess.readKey(this) == ResourceAccess.expectedKey() && Display2.slotOf(this) == Lists.selfKey()) {
                    tickOf(this);
                    updateAll();
                    // Multiplication happens before integer division: with maxHp 1000 and
                    // thresholdPercent 30 the limit is 300, so 299 sets state 17.
                    if (Lists.currentHp(self) < Lists.maxHp(self) * CodecUtil.thresholdPercent() / 100) {
                        Lists.setUnitState(self, 17);
                    }
                    // Uses a second HP reading and limit. If it is below its limit, state 16 is
                    // set, which replaces any 17 set just above, unless the unit carries a type-21
                    // cell with at least 2 seconds left.
                    if (ResourceAccess.unitHp(self) < CodecUtil.unitHpLimit(self) * ResourceAccess.maxPercent() / 100) {
                        // nowL is in seconds. Worked example: cellAge 10, cellTicks 100, now 105
                        // gives 10 - 5 = 5 seconds left, which is at least 2, so the method
                        // returns and state 16 is not set.
                        int nowL = (int) (SafeAccessors.nowMillis() / 1000L);
                        for (int i = 0; i < Lists.sizeOf(Display2.cellsOfUnit(self)); i++) {
                            Item2 grid = ((Item2) ResourceAccess.listGet(Display2.cellsOfUnit(self), i));
                            if (Display2.cellTypeCode(ValueAccessors.cellId(grid)) == 21 && (ResourceAccess.cellAge(grid) - (nowL - SafeAccessors.cellTicks(grid))
                                    >= 2)) {
                                return;
                            }
                        }
                        Lists.setUnitState(SafeAccessors.currentUnit(), 16);
                        return;
                    }
                } else {
                    // When not acting, the command carries the current slot, own time and last
                    // tick instead of the -2 and -1 placeholders.
                    sendCommand(this, ResourceAccess.readKey(this), Display2.slotOf(this), ValueAccessors.ownTime(this), ValueAccessors.lastTick(this));
                }
            }
        }
    }

    public static int phaseOf(Object o) {
        // Each wrapper below tests a different guard with its own operator (>=, >, <, <=), so
        // changing one operator silently switches a path on or off and returns the default value
        // instead.
        return SafeAccessors.guardState() >= 0 ? ((Worker2) o).phase : 0;
    }

    public static void refreshOwnerSafe(boolean z) {
        if (CodecUtil.guardCount() >= 0) {
            Actor2.refreshOwner(z);
        }
    }

    public static boolean isBusyOf(Object o) {
        // canMove is only reached when ValueAccessors.guardState() is negative; otherwise the unit
        // is reported as not busy.
        return ValueAccessors.guardState() < 0 ? ((Worker2) o).canMove() : false;
    }

    public static void startItemAnimOf(Object o, Object item) {
        if (Display2.guardState() >= 0) {
            ((Actor2) o).startItemAnim((Item3) item);
        }
    }

    public static String decodeCodecString(Object o, int i, int i1, int i2) {
        return Lists.guardState() >= 0 ? CodecUtil.decodeString((short[]) o, i, i1, i2) : null;
    }

    public static void sendCommand(Object o, int i, int i1, int i2, int i3) {
        if (SafeAccessors.guardState() > 0) {
            ((Actor2) o).issueCommand(i, i1, i2, i3);
        }
    }

    public static String decodeSafeString(Object o, int i, int i1, int i2) {
        return ValueAccessors.guardState() <= 0 ? SafeAccessors.decodeString((short[]) o, i, i1, i2) : null;
    }

    public static int hashOf(Object o) {
        // Returns 0 when the guard is not positive; the decode arguments then reduce to the bare
        // constants, for example 0x1ac9ff ^ 0 = 0x1ac9ff.
        return ResourceAccess.guardState() > 0 ? ResourceAccess.hashCodeOf(o) : 0;
    }

    public static short[] stringTable() {
        // Gives null both after clears and whenever guardCount is not positive.
        return CodecUtil.guardCount() > 0 ? Worker2.stringTable : null;
    }

    public static int slotOf(Object o) {
        // Reads the field only when ValueAccessors.guardState() is negative, and 0 otherwise; the
        // countdown in updateFrame then sees 0 and sets slot to 29.
        return ValueAccessors.guardState() < 0 ? ((Worker2) o).slot : 0;
    }

    public static long lastActionTimeOf(Object o) {
        return SafeAccessors.guardState() >= 0 ? ((Actor2) o).lastActionTime : 0L;
    }

    public static void handleTickOf(int eo) {
        if (CodecUtil.guardCount() > 0) {
            Actor2.handleTick(eo);
        }
    }

    public static boolean isPausedNow() {
        return CodecUtil.guardCount() > 0 ? Actor2.isPaused() : false;
    }

    public static Unit pendingPick(Object o) {
        return ResourceAccess.guardState() >= 0 ? Actor2.findTarget((Unit) o) : null;
    }

    public static void updateAll() {
        if (CodecUtil.guardCount() >= 0) {
            updateIndex();
        }
    }

    public static boolean isTargetBusyOf(Object o) {
        return ResourceAccess.guardState() >= 0 ? Actor2.isTargetBusy((Unit) o) : false;
    }

    public static boolean canMoveOfPair(Object o, Object o1) {
        return CodecUtil.guardCount() > 0 ? Actor2.canMovePair((Unit) o, (Unit) o1) : false;
    }

    public static void tickOf(Object b) {
        // tick runs only when ValueAccessors.guardState() is negative; otherwise the action path
        // in updateFrame does nothing but call updateAll.
        if (ValueAccessors.guardState() < 0) {
            ((Worker2) b).tick();
        }
    }

    public static String decodeListString(Object o, int i, int i1, int i2) {
        return ValueAccessors.guardState() < 0 ? Lists.decodeString((short[]) o, i, i1, i2) : null;
    }

    public static String decodeDisplayString(Object o, int i, int i1, int i2) {
        return ValueAccessors.guardState() <= 0 ? Display2.decodeString((short[]) o, i, i1, i2) : null;
    }

    public static boolean isCellCandidate(Object a) {
        return ValueAccessors.guardState() < 0 ? isEligible((Kind) a) : false;
    }

    public static boolean isPlayerTurnNow() {
        return Display2.guardState() >= 0 ? Actor2.isPlayerTurn() : false;
    }

    private void tick() {
        Unit self = SafeAccessors.currentUnit();
        // While paused no item, target or packet work happens, and lastActionTime is left
        // unchanged.
        if (isPausedNow()) {
            return;
        }
        Item3 sg = Display2.pickItem(self);
        Unit topUnit = SafeAccessors.pickTarget(self);
        // With path finding on, a missing or busy target, or a pair that cannot move together, is
        // replaced by findTarget's choice, which may also be null.
        if (Lists.pathEnabled() && (topUnit == null || Lists.isBusy(CodecUtil.unitKey(topUnit)) || !canMoveOfPair(self, topUnit))) {
            topUnit = pendingPick(self);
        }
        // && binds tighter than ||, so the item is re-chosen when both item and target are null,
        // when the item is inactive, or when more than 60 s have passed since the last action.
        if (topUnit == null && sg == null || !SafeAccessors.isActiveItem(sg) || SafeAccessors.nowMillis() - lastActionTimeOf(this) > 60000L) {
            ResourceAccess.unitX(self);
            Display2.unitY(self);
            sg = null;
            // Takes the first item that is non-null, active, not code 223, has a positive count
            // and a state other than 0; the comment below covers state 1.
            for (int i = 0; i < Lists.sizeOf(ResourceAccess.itemList()); i++) {
                Item3 candidate = (Item3) ResourceAccess.listGet(ResourceAccess.itemList(), i);
                if (candidate == null || SafeAccessors.isActiveItem(candidate) == false || Lists.itemCode(candidate) == 223 || ValueAccessors.itemCount(candidate) <= 0 || SafeAccessors.itemState(candidate) == 0) {
                    continue;
                }
                // items in state 1 are passed over
                if (SafeAccessors.itemState(candidate) != 1) {
                    sg = candidate;
                    break;
                }
            }
            // Gives up when no item was found and either 60 s have passed, or 10 s have passed
            // while isBusyOf is false. Worked example: 15 s idle and not busy resets the session;
            // 15 s idle and busy carries on.
            if (sg == null && ((SafeAccessors.nowMillis() - lastActionTimeOf(this) > 60000L) || SafeAccessors.nowMillis() - lastActionTimeOf(this) > 10000L && !isBusyOf(this))) {
                ValueAccessors.resetSession();
                Display2.flushPending();
                return;
            }
            startItemAnimOf(this, sg);
        }
        // In scene type 6 with the unit alive, only the first slot frame of type 4 is examined,
        // because of the break below. If that frame is not ready, the first other player's slot
        // whose unit has 0 or less HP is acted on and the method returns.
        if (Lists.sizeOf(Lists.slotList()) > 0) {
            if (ResourceAccess.sceneType(CodecUtil.sceneOf(self)) == 6) {
                if (ResourceAccess.unitHp(self) > 0) {
                    for (int i = 0; i < Lists.sizeOf(ValueAccessors.unitSlots(self)); i++) {
                        Frame2 frame = ((Frame2) ResourceAccess.listGet(ValueAccessors.unitSlots(self), i));
                        if (frame == null || Lists.slotType(CodecUtil.frameKind(frame)) != 4) {
                            continue;
                        }
                        if (SafeAccessors.isSlotReady(frame) == false) {
                            for (int j = 0; j < Lists.sizeOf(Lists.slotList()); j++) {
                                Slot3 player = ((Slot3) ResourceAccess.listGet(Lists.slotList(), j));
                                if (ResourceAccess.slotOwner(player) != Display2.unitIdOf(self) && ResourceAccess.slotUnit(player) != null && ResourceAccess.unitHp(ResourceAccess.slotUnit(player)) <= 0) {
                                    Unit targetP = ResourceAccess.slotUnit(player);
                                    // Moves first when the other unit is more than 50 away on
                                    // either axis; a gap of 60 in x triggers setCell, a gap of 40
                                    // on both axes does not.
                                    if (SafeAccessors.absDelta(ResourceAccess.unitX(self) - ResourceAccess.unitX(targetP)) > 50 || SafeAccessors.absDelta(Display2.unitY(self) - Display2.unitY(targetP)) > 50) {
                                        ResourceAccess.setCell(ResourceAccess.unitX(targetP), Display2.unitY(targetP));
                                    }
                                    Display2.pause(500);
                                    CodecUtil.sendSlot(CodecUtil.packetWriter(), ResourceAccess.slotOwner(player));
                                    // Marks the frame as started now, so later readiness checks
                                    // measure from this moment.
                                    frame.startTime = SafeAccessors.nowMillis();
                                    frame.active = true;
                                    SafeAccessors.applyTemplate(self, CodecUtil.commandTable()[ResourceAccess.kindIndex(CodecUtil.frameKind(frame))], 0);
                                    Display2.pause(1000);
                                    return;
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
        // Without a current slot frame there is nothing to cast, so no packet is written and
        // lastActionTime is not updated.
        if (ValueAccessors.currentSlot() == null) {
            return;
        }
        Frame2 frame = ValueAccessors.currentSlot();
        // With auto skill on and the current frame ready, the first other usable frame may replace
        // it. A frame is skipped until it is within 300 ms of its deadline: with deadline 5000,
        // 4000 ms elapsed is skipped (4000 < 4700) and 4800 ms is considered.
        if (SafeAccessors.isSlotReady(frame) && ResourceAccess.autoSkillEnabled()) {
            for (int i = 0; i < Lists.sizeOf(ValueAccessors.unitSlots(self)); i++) {
                Frame2 skill = ((Frame2) ResourceAccess.listGet(ValueAccessors.unitSlots(self), i));
                if (skill == null) {
                    continue;
                } else if (SafeAccessors.nowMillis() - CodecUtil.slotStart(skill) < CodecUtil.slotDeadline(skill) - 300L) {
                    continue;
                }
                // For type-2 frames, kinds 67 to 72 need no owner plus the default rule, kind 31
                // needs checkRecovery, kind 15 needs HP below the limit and a free unit, and kind
                // 6 needs a free unit.
                if (Lists.slotType(CodecUtil.frameKind(skill)) == 2) {
                    if (!((Lists.ownerOf(self) == null && CodecUtil.useDefaultRule() || ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) < 67 || ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) > 72)
                            && (ValueAccessors.checkRecovery() || ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) != 31)
                            && (ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) != 15 || ResourceAccess.unitHp(self) < CodecUtil.unitHpLimit(self) * ResourceAccess.maxPercent() / 100 && CodecUtil.isFreeUnit(self))
                            && (ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) != 6 || CodecUtil.isFreeUnit(self)))) {
                        continue;
                    }
                    // Despite its name, noMs holds whole seconds, matching the seconds-based age
                    // arithmetic below.
                    int noMs = (int) (SafeAccessors.nowMillis() / 1000L);
                    // skip the skill while its effect is still running on the unit
                    boolean running = false;
                    // A frame counts as running if a cell on the unit has the frame's owner key as
                    // its type, or the frame is kind 58 and the cell's group is 7, and the cell
                    // has at least 2 seconds left.
                    for (int j = 0; j < Lists.sizeOf(Display2.cellsOfUnit(self)); j++) {
                        Item2 v = ((Item2) ResourceAccess.listGet(Display2.cellsOfUnit(self), j));
                        if (v != null && (SafeAccessors.cellTypeId(ValueAccessors.cellId(v)) == ValueAccessors.slotOwnerKey(CodecUtil.frameKind(skill)) || ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) == 58 && CodecUtil.cellGroupCode(ValueAccessors.cellId(v)) == 7)
                                && ResourceAccess.cellAge(v) - (noMs - SafeAccessors.cellTicks(v)) >= 2) {
                            running = true;
                            break;
                        }
                    }
                    if (running) {
                        continue;
                    }
                } else if (Lists.slotType(CodecUtil.frameKind(skill)) == 3 && sg != null && ValueAccessors.itemRank(sg) == 0 && ValueAccessors.itemCount(sg) > CodecUtil.cellCostOf(sg) / 2
                        ? ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) == 4 && (!Display2.isAutoMode() || ResourceAccess.unitHp(self) >= CodecUtil.unitHpLimit(self) * ResourceAccess.maxPercent() / 100)
                        : ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) != 7 && ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) != 16
                                && ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) != 25 && ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) != 34
                                && ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) != 43
                                || sg == null || ValueAccessors.itemRank(sg) == 0 && ValueAccessors.itemCount(sg) < CodecUtil.cellCostOf(sg) / 2
                                || (ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) == 7 || ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) == 16) && ResourceAccess.isLocked(sg)
                                || (ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) == 25 || ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) == 34) && !CodecUtil.isSpecialItem(sg)
                                || ResourceAccess.kindIndex(CodecUtil.frameKind(skill)) == 43 && !ResourceAccess.isGuarded(sg)) {
                    // For other frames the ternary picks the skip test. A type-3 frame with a
                    // rank-0 item whose count exceeds half its cost is skipped only when it is
                    // kind 4 and auto mode is off or HP is at or above the limit. Every other
                    // frame is skipped unless it is kind 7, 16, 25, 34 or 43, an item exists, and
                    // that kind's item check passes. A count of exactly half the cost (5 of 10)
                    // fails both the > and < tests.
                    continue;
                }
                // The first frame that survives replaces frame after a 500 ms pause; if none
                // survives, the current slot frame is cast.
                Display2.pause(500);
                frame = skill;
                break;
            }
        }
        // The kind index is always sent first; the target packet that follows depends on the
        // branch taken below.
        ValueAccessors.toPacketSend(CodecUtil.packetWriter(), ResourceAccess.kindIndex(CodecUtil.frameKind(frame)));
        int l;
        // Type-2 frames need no target list, only a self-cast packet.
        if (Lists.slotType(CodecUtil.frameKind(frame)) == 2) {
            ResourceAccess.sendSelfCast(CodecUtil.packetWriter());
        } else if (Lists.pathEnabled() && topUnit != null && !isTargetBusyOf(topUnit) && canMoveOfPair(self, topUnit)) {
            // Builds a box of half-width l and half-height r around the target, which is entered
            // first. With l = 40 and the target at x = 100, units and items qualify from x = 60 to
            // 140.
            l = ValueAccessors.slotWidth(frame);
            int r = ResourceAccess.slotHeight(frame);
            ResourceAccess.clearList(SafeAccessors.tempList());
            ResourceAccess.clearList(Display2.tempEntries());
            SafeAccessors.addEntry(Display2.tempEntries(), topUnit);
            // Both lists together are capped by guardLevelOf(frame), so units fill the lists first
            // and items only get the room that is left.
            for (int j = 0; j < Lists.sizeOf(ResourceAccess.unitList()) && Lists.sizeOf(SafeAccessors.tempList()) + Lists.sizeOf(Display2.tempEntries()) < Display2.guardLevelOf(frame); j++) {
                Unit friend = ((Unit) ResourceAccess.listGet(ResourceAccess.unitList(), j));
                // Units must be alive, not roles 14, 5 or 15, not the target, related to this unit
                // by type 3, shared type 1, side or group id, and not invulnerable.
                if (ResourceAccess.unitHp(friend) > 0 && SafeAccessors.unitRole(friend) != 14 && SafeAccessors.unitRole(friend) != 5 && SafeAccessors.unitRole(friend) != 15
                        && !Lists.isSame(friend, topUnit) && (ResourceAccess.unitType(friend) == 3 || ResourceAccess.unitType(self) == 3
                                || ResourceAccess.unitType(friend) == 1 && ResourceAccess.unitType(self) == 1
                                || CodecUtil.unitSide(self) >= 0 && CodecUtil.unitSide(self) == Display2.unitIdOf(friend)
                                || Lists.unitGroup(self) >= 0 && Lists.unitGroup(self) == Display2.unitIdOf(friend)
                                || CodecUtil.unitSide(friend) == Display2.unitIdOf(self))
                        && !CodecUtil.isInvulnerable(CodecUtil.unitKey(friend)) && ResourceAccess.unitX(topUnit) - l <= ResourceAccess.unitX(friend) && ResourceAccess.unitX(friend) <= ResourceAccess.unitX(topUnit) + l
                        && Display2.unitY(topUnit) - r <= Display2.unitY(friend) && Display2.unitY(friend) <= Display2.unitY(topUnit) + r) {
                    SafeAccessors.addEntry(Display2.tempEntries(), friend);
                }
            }
            for (int j = 0; j < Lists.sizeOf(ResourceAccess.itemList()) && Lists.sizeOf(SafeAccessors.tempList()) + Lists.sizeOf(Display2.tempEntries()) < Display2.guardLevelOf(frame); j++) {
                Item3 accel = ((Item3) ResourceAccess.listGet(ResourceAccess.itemList(), j));
                if (SafeAccessors.itemState(accel) == 0 || SafeAccessors.itemState(accel) == 1 || SafeAccessors.isActiveItem(accel) == false || ResourceAccess.unitX(topUnit) - l > Lists.itemX(accel) || Lists.itemX(accel) > ResourceAccess.unitX(topUnit) + l || Display2.unitY(topUnit) - r > Display2.itemY(accel)
                        || Display2.itemY(accel) > Display2.unitY(topUnit) + r) {
                    continue;
                }
                SafeAccessors.addEntry(SafeAccessors.tempList(), accel);
            }
            // The final argument 2 marks a target-centred list; the item-centred branch below
            // passes 1.
            Display2.sendList(CodecUtil.packetWriter(), SafeAccessors.tempList(), Display2.tempEntries(), 2);
        } else {
            // Without a usable item there is nothing to centre on, so the frame's packet stays
            // without a target list and the cooldown and lastActionTime updates at the end are
            // skipped.
            if (sg == null) {
                return;
            } else if (sg == null || !SafeAccessors.isActiveItem(sg) || SafeAccessors.itemState(sg) == 0 || ValueAccessors.itemCount(sg) <= 0) {
                return;
            } else if ((Lists.slotType(CodecUtil.frameKind(frame)) == 1 || Lists.slotType(CodecUtil.frameKind(frame)) == 3) && (Lists.absDelta(ResourceAccess.unitX(self) - SafeAccessors.itemPosX(sg)) > ValueAccessors.slotWidth(frame) + 30 || Lists.absDelta(Display2.unitY(self) - ResourceAccess.itemY(sg)) > ResourceAccess.slotHeight(frame) + 30)) {
                startItemAnimOf(this, sg);
            }
            l = ValueAccessors.slotWidth(frame);
            int r = ResourceAccess.slotHeight(frame);
            ResourceAccess.clearList(SafeAccessors.tempList());
            ResourceAccess.clearList(Display2.tempEntries());
            // The chosen item goes in first; other items must lie within 100 in x and 50 in y of
            // it, while units use the frame's own l and r around it.
            SafeAccessors.addEntry(SafeAccessors.tempList(), sg);
            for (int j = 0; j < Lists.sizeOf(ResourceAccess.itemList()) && Lists.sizeOf(SafeAccessors.tempList()) + Lists.sizeOf(Display2.tempEntries()) < Display2.guardLevelOf(frame); j++) {
                Item3 accel = ((Item3) ResourceAccess.listGet(ResourceAccess.itemList(), j));
                if (SafeAccessors.itemState(accel) == 0 || SafeAccessors.itemState(accel) == 1 || Lists.isSame(accel, sg) || SafeAccessors.isActiveItem(accel) == false || SafeAccessors.itemPosX(sg) - 100 > SafeAccessors.itemPosX(accel) || SafeAccessors.itemPosX(accel) > SafeAccessors.itemPosX(sg) + 100
                        || ResourceAccess.itemY(sg) - 50 > ResourceAccess.itemY(accel) || ResourceAccess.itemY(accel) > ResourceAccess.itemY(sg) + 50) {
                    continue;
                }
                SafeAccessors.addEntry(SafeAccessors.tempList(), accel);
            }
            for (int j = 0; j < Lists.sizeOf(ResourceAccess.unitList()) && Lists.sizeOf(SafeAccessors.tempList()) + Lists.sizeOf(Display2.tempEntries()) < Display2.guardLevelOf(frame); j++) {
                Unit friend = ((Unit) ResourceAccess.listGet(ResourceAccess.unitList(), j));
                if (ResourceAccess.unitHp(friend) > 0 && SafeAccessors.unitRole(friend) != 14 && SafeAccessors.unitRole(friend) != 5 && SafeAccessors.unitRole(friend) != 15
                        && (ResourceAccess.unitType(friend) == 3 || ResourceAccess.unitType(self) == 3
                                || ResourceAccess.unitType(friend) == 1 && ResourceAccess.unitType(self) == 1
                                || CodecUtil.unitSide(self) >= 0 && CodecUtil.unitSide(self) == Display2.unitIdOf(friend)
                                || Lists.unitGroup(self) >= 0 && Lists.unitGroup(self) == Display2.unitIdOf(friend)
                                || CodecUtil.unitSide(friend) == Display2.unitIdOf(self))
                        && !CodecUtil.isInvulnerable(CodecUtil.unitKey(friend)) && Lists.itemX(sg) - l <= ResourceAccess.unitX(friend) && ResourceAccess.unitX(friend) <= Lists.itemX(sg) + l
                        && Display2.itemY(sg) - r <= Display2.unitY(friend) && Display2.unitY(friend) <= Display2.itemY(sg) + r) {
                    SafeAccessors.addEntry(Display2.tempEntries(), friend);
                }
            }
            Display2.sendList(CodecUtil.packetWriter(), SafeAccessors.tempList(), Display2.tempEntries(), 1);
        }
        // The frame is restarted only when its full deadline has passed, and applyTemplate runs
        // only while CodecUtil.isEnabled() is false.
        if (SafeAccessors.nowMillis() - CodecUtil.slotStart(frame) >= CodecUtil.slotDeadline(frame)) {
            frame.startTime = SafeAccessors.nowMillis();
            frame.active = true;
            if (CodecUtil.isEnabled() == false) {
                SafeAccessors.applyTemplate(self, CodecUtil.commandTable()[ResourceAccess.kindIndex(CodecUtil.frameKind(frame))], 0);
            }
        }
        // Recorded only when a cast got this far; the 10 s and 60 s idle checks at the top of tick
        // measure from this value.
        lastActionTime = SafeAccessors.nowMillis();
        // Kind-15 frames add a 2-second pause before the next call can start.
        if (ResourceAccess.kindIndex(CodecUtil.frameKind(frame)) == 15) {
            Display2.pause(2000);
        }
    }

}
