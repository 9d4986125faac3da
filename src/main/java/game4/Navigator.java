/*
 * Drives one automated actor: each frame update either hands the turn to the network, or, for the
 * active unit, carries out one special action, uses a recovery item and sends one move against a
 * target and the units near it. The static accessors wrap field reads and calls on Actor2,
 * Navigator and helper classes behind guard checks and return null, false or zero when the check
 * fails. The update reads state set by configure (target and current index, paused, forced) and
 * keeps timestamps between frames to space out repeated actions. toString picks one of three
 * decode helpers from the paused and forced flags.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

/**
 * Subclass of Actor2 whose updateFrame replaces the inherited per-frame behaviour; the fields
 * below are read back only through the static accessors or directly inside updateFrame.
 */
public final class Navigator extends Actor2 {
    /**
     * Table handed to the decode helpers by toString; filled by cinitclone at class load, set to
     * null by clears, and can be refilled by calling cinitclone again.
     */
    private static short[] encodedTable8;

    /**
     * Clock value from SafeAccessors.now() taken when a forced action succeeds on a blocked unit;
     * the forced branch waits until more than 3000 has passed since it. It is separate from the
     * inherited lastActionTime set after each normal move.
     */
    private long lastActionTime2 = 0L;

    /**
     * Set by configure; enables the second special-action branch of updateFrame and the first
     * label branch of toString.
     */
    private boolean paused3;

    /**
     * Set by configure; enables the forced branch of updateFrame and the first two label branches
     * of toString.
     */
    private boolean forced;

    static {
        // Runs once when the class is first initialized, before the table is filled.
        Static.regClass(128);
        cinitclone();
    }

    /**
     * Public so the table can be rebuilt after clears has set it to null.
     */
    public static void cinitclone() {
        encodedTable8 = new short[] {2580, 2595, 2608, 2608, 2678, 2590, 2565, 2678, 2574,
                2615, 1266, 1257, 1235, 1236, 1234, 1178, 1250, 1243, 3167, 3176, 3195, 3195,
                3133, 3141, 3196};
    }

    // Guarded accessors: each one yields the default value when its guard check fails.

    public static String decodeViaResource(Object table, int index, int length, int key) {
        // Passes the table, index, length and key unchanged to ResourceAccess.decodeStringA; a
        // negative Lists guard code gives null.
        String s;
        if (Lists.guardCode() >= 0) {
            s = ResourceAccess.decodeStringA((short[]) table, index, length, key);
        } else {
            s = null;
        }
        return s;
    }

    public static long lastRecoverTimeOf(Object actor) {
        long time;
        // The guard comes from ResourceAccess, while the field read is the inherited
        // lastRecoverTime; a negative code gives 0, so the 5000 gap in updateFrame then counts
        // from clock zero.
        if (ResourceAccess.guardCode() >= 0) {
            time = ((Actor2) actor).lastRecoverTime;
        } else {
            time = 0L;
        }
        return time;
    }

    public static boolean isBlockedAt(Object unit) {
        boolean blocked;
        // Wraps Actor2.isBlockedUnit; the forced branch and the target checks in updateFrame both
        // depend on it.
        if (Display2.guardCode() >= 0) {
            blocked = Actor2.isBlockedUnit((Unit) unit);
        } else {
            blocked = false;
        }
        return blocked;
    }

    public static boolean canAttack(Object attacker, Object target) {
        boolean result;
        // Needs a strictly positive guard code; zero already gives false, unlike the accessors
        // that accept zero.
        if (SafeAccessors.guardCode() > 0) {
            result = Actor2.canAttackUnit((Unit) attacker, (Unit) target);
        } else {
            result = false;
        }
        return result;
    }

    public static short[] getEncodedTable() {
        short[] table;
        // Returns the table only when the ValueAccessors guard code is zero or negative; a
        // positive code gives null, which toString then passes to the decoder.
        if (ValueAccessors.guardCode() <= 0) {
            table = Navigator.encodedTable8;
        } else {
            table = null;
        }
        return table;
    }

    public static String decodeViaValues(Object table, int index, int length, int key) {
        String s;
        // Delegates to ValueAccessors.decodeStringB with the same four arguments; used only by the
        // paused-and-forced label branch.
        if (SafeAccessors.guardCode() >= 0) {
            s = ValueAccessors.decodeStringB((short[]) table, index, length, key);
        } else {
            s = null;
        }
        return s;
    }

    public static Unit findCellNear(Object actor, Object unit, int range) {
        Unit found;
        // Calls the inherited findCell on the given actor; updateFrame passes -1 as the range when
        // the nearest target cannot be used.
        if (SafeAccessors.guardCode() >= 0) {
            found = ((Actor2) actor).findCell((Unit) unit, range);
        } else {
            found = null;
        }
        return found;
    }

    public static long lastActionTimeOf(Object navigator) {
        long time;
        // Reads lastActionTime2, not the inherited lastActionTime, so the 3000 gap in the forced
        // branch is not reset by ordinary moves.
        if (Display2.guardCode() >= 0) {
            time = ((Navigator) navigator).lastActionTime2;
        } else {
            time = 0L;
        }
        return time;
    }

    public static boolean isPlayerTurnNow() {
        boolean result;
        // A strictly positive guard code is required; otherwise false, and updateFrame then goes
        // on with its normal logic.
        if (Lists.guardCode() > 0) {
            result = Actor2.playerTurn();
        } else {
            result = false;
        }
        return result;
    }

    public static String decodeViaDisplay(Object table, int index, int length, int key) {
        String s;
        // Delegates to Display2.decodeStringC; used by the label branch where forced is false.
        if (Display2.guardCode() >= 0) {
            s = Display2.decodeStringC((short[]) table, index, length, key);
        } else {
            s = null;
        }
        return s;
    }

    public static boolean isStunnedOf(Object actor) {
        boolean stunned;
        // Reads the inherited isStunned flag that updateFrame sets when moving against an enemy
        // and clears when no target is found.
        if (SafeAccessors.guardCode() >= 0) {
            stunned = ((Actor2) actor).isStunned;
        } else {
            stunned = false;
        }
        return stunned;
    }

    public static boolean isForcedOf(Object navigator) {
        boolean result;
        // Reads the field only when the ValueAccessors guard code is negative; zero or positive
        // yields false, so the forced branch and the forced labels are then skipped.
        if (ValueAccessors.guardCode() < 0) {
            result = ((Navigator) navigator).forced;
        } else {
            result = false;
        }
        return result;
    }

    public static Unit findTargetOf(Object unit) {
        Unit found;
        // Last fallback in target selection, tried only after findCellNear returns null.
        if (SafeAccessors.guardCode() > 0) {
            found = Actor2.findTarget((Unit) unit);
        } else {
            found = null;
        }
        return found;
    }

    public static void refreshNetworkNow(boolean value) {
        // Does nothing unless the CodecUtil guard code is strictly positive.
        if (CodecUtil.guardCode() > 0) {
            Actor2.refreshNetwork(value);
        }
    }

    public static int keyOf(Object source) {
        int key;
        // Like isForcedOf, returns a real value only for a negative guard code; otherwise 0, which
        // then leaves each XOR constant in toString unchanged.
        if (ValueAccessors.guardCode() < 0) {
            key = ResourceAccess.keyCode(source);
        } else {
            key = 0;
        }
        return key;
    }

    public static long lastAttackTimeOf(Object actor) {
        long time;
        // Reads the inherited lastAttackTime; updateFrame waits more than 1500 after it before
        // starting another animation.
        if (Display2.guardCode() >= 0) {
            time = ((Actor2) actor).lastAttackTime;
        } else {
            time = 0L;
        }
        return time;
    }

    public static void sendFull(Object actor, int target, int current, int first, int second) {
        // Forwards all four values to the inherited send; with a guard code of zero or below
        // nothing is sent.
        if (SafeAccessors.guardCode() > 0) {
            ((Actor2) actor).send(target, current, first, second);
        }
    }

    public static boolean isOtherTurnOf(Object actor) {
        boolean result;
        // Calls the inherited otherTurn on the given actor; the paused branch needs it to be true.
        if (Display2.guardCode() >= 0) {
            result = ((Actor2) actor).otherTurn();
        } else {
            result = false;
        }
        return result;
    }

    public static void startAnimationOf(Object unit) {
        // Plays the animation on the target unit; updateFrame calls it only for distant targets of
        // frame types 1 or 3.
        if (Display2.guardCode() >= 0) {
            Actor2.startAnimation((Unit) unit);
        }
    }

    public static boolean isPausedOf(Object navigator) {
        boolean result;
        // Reads paused3 behind the Display2 guard; a negative code yields false.
        if (Display2.guardCode() >= 0) {
            result = ((Navigator) navigator).paused3;
        } else {
            result = false;
        }
        return result;
    }

    public final void configure(int targetIndex, int currentIndex, boolean paused,
            boolean forced) {
        // reset runs first, so the values assigned after it are the ones the object keeps.
        super.reset();
        this.targetIndex = targetIndex;
        this.currentIndex = currentIndex;
        // isDisabled is derived from the new target index at setup time and is not recomputed in
        // updateFrame.
        this.isDisabled = ValueAccessors.isValidTarget(targetIndex);
        this.paused3 = paused;
        this.forced = forced;
        // Every configured navigator starts frozen, whatever the arguments.
        this.isFrozen = true;
    }

    @Override
    public final void updateFrame() {
        Unit target, activeUnit;

        // On the player's turn only the network refresh runs; no targeting or action happens in
        // that frame.
        if (Navigator.isPlayerTurnNow()) {
            Navigator.refreshNetworkNow(true);
            return;
        }

        target = null;
        // Full logic runs only when no target is set and either ValueAccessors accepts the
        // no-target value or the actor has no index; in every other case the else branch just
        // sends the state.
        if (ResourceAccess.getTarget(this) == ResourceAccess.getNoTarget() && (ValueAccessors
                .isValidTarget(ResourceAccess.getTarget(this))
                || Display2.getActorIndex(this) == Lists.getNone())) {

            // Unit that every branch below acts for; its position is saved and restored around
            // each temporary move.
            activeUnit = SafeAccessors.getActiveUnit();

            // Forced branch: needs the forced flag, more than one active slot or at least one
            // pending entry, and an active unit whose kind ranks 6.
            if (Navigator.isForcedOf(this) && (Lists.lengthOf(Lists.getActiveList()) > 1
                    || Lists.lengthOf(Display2.getPendingCount()) > 0)
                    && ResourceAccess.getRank(CodecUtil.getKindCode(activeUnit)) == 6) {
                // Scans the unit's cells for the first frame of type 4; the break after its block
                // means later type-4 frames are never tried, even when the 3000 wait stops this
                // one.
                for (int i = 0; i < Lists.lengthOf(ValueAccessors.getCells(activeUnit)); i++) {
                    Frame2 frame = (Frame2) ResourceAccess.getAt(ValueAccessors.getCells(activeUnit), i);
                    if ((frame != null) && (Lists.typeOf(CodecUtil.getFrameKind(frame)) == 4)) {
                        // Spaces forced actions: with lastActionTime2 = 10000 and now = 12500 the
                        // gap is 2500, so nothing runs and the scan breaks.
                        if (SafeAccessors.now() - Navigator.lastActionTimeOf(this) > 3000) {
                            for (int i2 = 0; i2 < Lists
                                    .lengthOf(Lists.getActiveList()); i2++) {
                                // First pass: the first slot owned by someone other than the
                                // active unit's owner whose occupant has zero or negative health.
                                Slot3 slot = (Slot3) ResourceAccess.getAt(
                                        Lists.getActiveList(),
                                        i2);

                                // Slot of another owner whose occupant has no health left
                                if ((ResourceAccess.getOwnerOf(slot) != Display2
                                        .getOwner(activeUnit))
                                        && (ResourceAccess.getOccupant(slot) != null)
                                        && (ResourceAccess.getHealth(
                                                ResourceAccess
                                                        .getOccupant(slot)) <= 0)) {
                                    // Position saved here is restored at the end, so the active
                                    // unit ends where it started whether or not the action ran.
                                    int x = ResourceAccess.getX(activeUnit);
                                    int y = Display2.getY(activeUnit);
                                    Unit other = ResourceAccess.getOccupant(slot);
                                    ResourceAccess.moveTo(
                                            ResourceAccess.getX(other),
                                            Display2.getY(other));
                                    // Waits before checking again whether the other unit is
                                    // blocked; the action is taken only if it still is.
                                    Display2.pause(500);
                                    if (Navigator.isBlockedAt(other)) {
                                        lastActionTime2 = SafeAccessors.now();
                                        // Transfers ownership to the player, marks the frame as
                                        // just used and sends the message chosen by the frame's
                                        // kind index.
                                        CodecUtil.setOwner(CodecUtil.getPlayerId(),
                                                ResourceAccess.getOwnerOf(slot));
                                        frame.timestamp = SafeAccessors.now();
                                        frame.marked = true;
                                        SafeAccessors
                                                .sendMessage(
                                                        activeUnit,
                                                        CodecUtil.getMessages()[ResourceAccess
                                                                .toIndex(
                                                                        CodecUtil.getFrameKind(
                                                                                frame))],
                                                        0);
                                        Display2.pause(1000);
                                    }

                                    ResourceAccess.moveTo(x, y);
                                    // Returns after the first matching slot, even when the unit
                                    // was no longer blocked and nothing was done.
                                    return;
                                }
                            }

                            // Second pass, reached only when no slot matched: the first non-null
                            // unit that is blocked and whose id is walkable.
                            for (int i2 = 0; i2 < Lists
                                    .lengthOf(ResourceAccess.getUnits()); i2++) {
                                Unit other = (Unit) ResourceAccess.getAt(
                                        ResourceAccess.getUnits(), i2);
                                if ((other != null) && (Navigator.isBlockedAt(other) && (Display2
                                        .isWalkable(
                                                CodecUtil.getId(other)) ==
                                                true))) {
                                    int x = ResourceAccess.getX(activeUnit);
                                    int y = Display2.getY(activeUnit);
                                    ResourceAccess.moveTo(
                                            ResourceAccess.getX(other),
                                            Display2.getY(other));
                                    Display2.pause(500);
                                    if (Navigator.isBlockedAt(other)) {
                                        lastActionTime2 = SafeAccessors.now();
                                        // Same sequence as the slot pass, but ownership is taken
                                        // from the unit's own owner, not from a slot.
                                        CodecUtil.setOwner(CodecUtil.getPlayerId(),
                                                Display2.getOwner(other));
                                        frame.timestamp = SafeAccessors.now();
                                        frame.marked = true;
                                        SafeAccessors
                                                .sendMessage(
                                                        activeUnit,
                                                        CodecUtil.getMessages()[ResourceAccess
                                                                .toIndex(
                                                                        CodecUtil.getFrameKind(
                                                                                frame))],
                                                        0);
                                        Display2.pause(1000);
                                    }

                                    ResourceAccess.moveTo(x, y);
                                    // As in the first pass, only one unit is handled per frame.
                                    return;
                                }
                            }
                        }

                        break;
                    }
                }
            }

            // Occupant of the first slot in the active list
            if (Lists.lengthOf(Lists.getActiveList()) > 0) {
                // Target defaults to this occupant; it may be null, and the paused branch then
                // does nothing.
                target = ResourceAccess
                        .getOccupant((Slot3) SafeAccessors.peekFirst(Lists.getActiveList()));
            }

            // Paused branch: needs paused, another side's turn, a target and an active unit whose
            // kind ranks 6.
            if (Navigator.isPausedOf(this) && Navigator.isOtherTurnOf(this)
                    && (target != null) && (ResourceAccess
                            .getRank(CodecUtil.getKindCode(activeUnit)) == 6)) {
                for (int i = 0; i < Lists.lengthOf(ValueAccessors.getCells(activeUnit)); i++) {
                    Frame2 frame = (Frame2) ResourceAccess.getAt(ValueAccessors.getCells(activeUnit), i);
                    // Takes the first active type-2 frame whose kind index is outside 67..72,
                    // skipping kind 47 while the target is at or above the threshold share of max
                    // HP. Example: max HP 200 and threshold 50 give 200 * 50 / 100 = 100, so kind
                    // 47 is skipped at health 120 and used at 90.
                    if ((frame != null) && (!SafeAccessors.isInactive(frame))
                            && (Lists.typeOf(CodecUtil.getFrameKind(frame)) ==
                                    2)
                            && (!(ResourceAccess.toIndex(CodecUtil.getFrameKind(frame))
                                    >= 67
                                    && ResourceAccess
                                            .toIndex(CodecUtil.getFrameKind(frame)) <= 72))
                            && (!(ResourceAccess.toIndex(CodecUtil.getFrameKind(frame))
                                    == 47
                                    && (ResourceAccess.getHealth(
                                            target) >= CodecUtil.getMaxHp(target)
                                                    * ResourceAccess.getThresholdPercent()
                                                    / 100)))) {
                        SafeAccessors.now();
                        for (int i2 = 0; i2 < Lists
                                .lengthOf(
                                        Display2.getNeighbors(target)); i2++) {
                            ResourceAccess.getAt(Display2.getNeighbors(target), i2);
                        }

                        // Move to the target, set the frame's kind for the player, release the
                        // player's slot, mark the frame, send its message, pause, then move back
                        // and end the frame.
                        int x = ResourceAccess.getX(activeUnit);
                        int y = Display2.getY(activeUnit);
                        ResourceAccess.moveTo(
                                ResourceAccess.getX(target),
                                Display2.getY(target));

                        ValueAccessors.setKind(CodecUtil.getPlayerId(),
                                ResourceAccess.toIndex(CodecUtil.getFrameKind(frame)));
                        ResourceAccess
                                .releaseSlot(CodecUtil.getPlayerId());
                        frame.timestamp = SafeAccessors.now();
                        frame.marked = true;

                        SafeAccessors
                                .sendMessage(
                                        activeUnit,
                                        CodecUtil.getMessages()[ResourceAccess
                                                .toIndex(
                                                        CodecUtil.getFrameKind(
                                                                frame))],
                                        0);
                        Display2.pause(1000);
                        ResourceAccess.moveTo(x, y);
                        return;
                    }
                }
            }

            // Normal branch, reached only when neither special branch returned.
            if (Lists.hasTargets()) {
                target = SafeAccessors.findNearest(activeUnit);
                // By operator precedence this reads: no target, or a target that is neither open
                // nor attackable. In that case a cell near the unit is tried, then findTargetOf.
                if ((target == null || (!SafeAccessors.isOpen(CodecUtil.getId(target)))
                        && (!Navigator.canAttack(activeUnit, target)))) {
                    target = Navigator.findCellNear(this, activeUnit, -1);
                    if (target == null) {
                        target = Navigator.findTargetOf(activeUnit);
                    }
                }

                // True for a target whose id is open; decides the animation and stun handling
                // below, and allows acting on a target that canAttack refuses.
                boolean moved = target != null && SafeAccessors.isOpen(CodecUtil.getId(target));

                // Losing the target clears the stun state: the player flag goes back to 0 and
                // isStunned is reset.
                if (target == null && Navigator.isStunnedOf(this)) {
                    SafeAccessors.setFlag(CodecUtil.getPlayerId(), 0);
                    isStunned = false;
                }

                // Use item 257 at level 5 and above, at most every 5 seconds
                if (Display2.getLevel(activeUnit) >= 5
                        && (SafeAccessors.now() - Navigator.lastRecoverTimeOf(this) > 5000)) {

                    // The kind code is checked again against 257 before use; lastRecoverTime is
                    // updated even when no item is found, so the next try still waits more than
                    // 5000.
                    Message3 item = Lists.findItem(257);
                    if (item != null) {
                        if (Lists.toCode(
                                CodecUtil.getItemKind(item)) == 257) {
                            CodecUtil.setItem(CodecUtil.getPlayerId(),
                                    CodecUtil.getItemId(item));
                        }
                    }

                    lastRecoverTime = SafeAccessors.now();
                }

                if (target != null) {

                    // Acts only on a target that is not blocked and is either open or attackable.
                    if (target != null && (!Navigator.isBlockedAt(target))
                            && (moved || Navigator.canAttack(activeUnit, target))) {

                        // Frame whose width, height, capacity and cooldown shape this move.
                        Frame2 frame = ValueAccessors.pickFrame();
                        if (moved) {
                            // For frame types 1 or 3, the animation starts when the target is
                            // farther than width + 30 on x or height + 30 on y, at most once per
                            // 1500. Example: width 100 and an x gap of 140 exceed 130.
                            if ((Lists.typeOf(CodecUtil.getFrameKind(frame)) == 1
                                    || Lists.typeOf(CodecUtil.getFrameKind(frame)) == 3)
                                    && (Lists.absValue(
                                            ResourceAccess.getX(activeUnit) - ResourceAccess.getX(target)) > ValueAccessors
                                                    .getWidth(frame) + 30
                                            || Lists.absValue(
                                                    Display2.getY(activeUnit) - Display2.getY(target)) > ResourceAccess
                                                            .getHeight(frame)
                                                            + 30)
                                    && (SafeAccessors.now()
                                            - Navigator.lastAttackTimeOf(this) > 1500)) {
                                Navigator.startAnimationOf(target);
                                lastAttackTime = SafeAccessors.now();
                            }

                            if (CodecUtil.getTeam(target) != Display2.getOwner(activeUnit)
                                    && ResourceAccess.getUnitClass(target) != 3) {
                                isStunned = true;
                                SafeAccessors.setFlag(CodecUtil.getPlayerId(), 3);
                            }
                        }

                        // Collect the target and the qualifying units within the frame's area
                        int pw = ValueAccessors.getWidth(frame);
                        int ph = ResourceAccess.getHeight(frame);

                        // Both lists are cleared before being rebuilt, so no unit from an earlier
                        // frame is sent again.
                        ResourceAccess.clearAt(SafeAccessors.getCurrentSlot());
                        ResourceAccess.clearAt(Display2.getListIndex());

                        // The target is added first, so it takes one place of the frame's
                        // capacity.
                        SafeAccessors.addToList(Display2.getListIndex(), target);
                        // Stops when all units have been checked or the two lists together reach
                        // the frame's capacity.
                        for (int i2 = 0; i2 < Lists
                                .lengthOf(ResourceAccess.getUnits())
                                && (Lists
                                        .lengthOf(SafeAccessors
                                                .getCurrentSlot())
                                        + Lists
                                                .lengthOf(Display2.getListIndex())) < Display2
                                                        .getCapacity(frame); i2++) {
                            Unit other = (Unit) ResourceAccess.getAt(
                                    ResourceAccess.getUnits(), i2);
                            // A unit qualifies when it is alive, not of type 5, 14 or 15, not in
                            // the target's group, related by class 3, shared class 1, team or
                            // group, not special, and inside the box around the target. Example:
                            // target x = 200 and width 50 accept x from 150 to 250 inclusive.
                            if ((ResourceAccess.getHealth(other) > 0)
                                    && (SafeAccessors.getType(other) != 14
                                            && SafeAccessors.getType(other) != 5)
                                    && (SafeAccessors.getType(other) != 15)
                                    && !Lists.isSameGroup(other, target)
                                    && ((ResourceAccess.getUnitClass(other) == 3
                                            || ResourceAccess.getUnitClass(activeUnit) == 3)
                                            || (ResourceAccess.getUnitClass(other) == 1
                                                    && ResourceAccess.getUnitClass(activeUnit) == 1)
                                            || (CodecUtil.getTeam(activeUnit) >= 0
                                                    && (CodecUtil.getTeam(activeUnit) == Display2
                                                            .getOwner(other)))
                                            || (Lists.getGroup(activeUnit) >= 0
                                                    && (Lists.getGroup(
                                                            activeUnit) == Display2
                                                                    .getOwner(other))))
                                    && !CodecUtil.isSpecial(CodecUtil.getId(other))
                                    && (ResourceAccess.getX(target)
                                            - pw <= ResourceAccess.getX(other)
                                            && ResourceAccess.getX(
                                                    other) <= ResourceAccess.getX(target) + pw)
                                    && (Display2.getY(target)
                                            - ph <= Display2.getY(other)
                                            && Display2.getY(
                                                    other) <= Display2.getY(target) + ph)) {
                                SafeAccessors.addToList(
                                        Display2.getListIndex(),
                                        other);
                            }
                        }

                        // Sends the player's move with both lists and mode 2, whether or not the
                        // frame's cooldown has passed.
                        Display2.sendMove(
                                CodecUtil.getPlayerId(),
                                SafeAccessors.getCurrentSlot(),
                                Display2.getListIndex(), 2);

                        // Restart the frame's timer once its cooldown has passed
                        if (SafeAccessors.now()
                                - CodecUtil.getStartedAt(frame) >= CodecUtil.getCooldown(frame)) {
                            // The frame's timestamp is reset and its message sent only when the
                            // time since its start reaches its cooldown; silent mode sends no
                            // message.
                            frame.timestamp = SafeAccessors.now();
                            frame.marked = true;
                            if (!CodecUtil.isSilent()) {
                                SafeAccessors
                                        .sendMessage(
                                                activeUnit,
                                                CodecUtil.getMessages()[ResourceAccess.toIndex(
                                                        CodecUtil.getFrameKind(frame))],
                                                0);
                            }
                        }

                        // The inherited lastActionTime is updated after every sent move; the
                        // forced branch's lastActionTime2 is left unchanged.
                        lastActionTime = SafeAccessors.now();
                    }

                }
            }
        } else {
            // Sends the current target and actor index with -1 for both remaining values.
            Navigator.sendFull(this,
                    ResourceAccess.getTarget(this),
                    Display2.getActorIndex(this), -1,
                    -1);
        }

    }

    /**
     * Returns a label that depends on the paused and forced settings.
     */
    @Override
    public final String toString() {
        // Paused and forced are tested in this order, so a navigator that is only paused gets the
        // last branch, the same as one with neither flag.
        if (Navigator.isPausedOf(this) && Navigator.isForcedOf(this)) {
            // Index, length and key are each a constant XORed with a keyOf result; when keyOf
            // yields 0 the constants pass through unchanged.
            short[] table = Navigator.getEncodedTable();
            int key = Navigator.keyOf(ResourceAccess.getKey9());
            return Navigator.decodeViaValues(table, 0x1ac222 ^ Navigator.keyOf(Display2.getKey1()),
                    0x1ac926 ^ Navigator.keyOf(Display2.getKey2()), 0x1ab7dc ^ key);
        } else if (Navigator.isForcedOf(this)) {
            // Forced without paused: decoded by the ResourceAccess helper with its own constants
            // and key sources.
            short[] table = Navigator.getEncodedTable();
            int key = Navigator.keyOf(Lists.getKey5());
            return Navigator.decodeViaResource(table, 0x1aae82 ^ Navigator.keyOf(SafeAccessors.getKey7()),
                    0x1aaf68 ^ Navigator.keyOf(CodecUtil.getKey8()), 0x1ab6f1 ^ key);
        } else {
            // Branch for neither flag or paused alone: decoded by the Display2 helper.
            short[] table = Navigator.getEncodedTable();
            int key = Navigator.keyOf(Display2.getKey4());
            return Navigator.decodeViaDisplay(table, 0x1ab693 ^ Navigator.keyOf(Display2.getKey3()),
                    0x1abe9a ^ Navigator.keyOf(Lists.getKeySeed()), 0xd0c5 ^ key);
        }
    }

    public static void clears() {
        // After this, getEncodedTable gives null until cinitclone refills the table, and toString
        // then passes a null table to its decoder.
        encodedTable8 = null;
    }
}
