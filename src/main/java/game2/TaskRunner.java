/*
 * Drives a Creature's per-tick behaviour against the current layout. onUpdate checks weight, a
 * polled key and tile conditions, then either waits for a target or picks a usable slot. It then
 * finds a nearby layout or card within 200 units of the target to use that slot on, and applies a
 * cooldown before scheduling. Calls into Creature and most decoding pass through small static
 * helpers that act only when a gate value from StringDecoder or ConstantAccessors passes its
 * threshold. shortCache is static state filled at class initialisation and read by toString
 * through getShortCache; clears empties it until cinitclone runs again.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

/**
 * A Creature whose onUpdate does the per-tick work; the static members are gate-checked wrappers
 * used by it and by toString.
 */
public final class TaskRunner extends Creature {

    /**
     * Encoded text read only by toString via getShortCache; null before cinitclone runs and after
     * clears.
     */
    private static short[] shortCache;
    static {
        // Class registration runs first, then cinitclone fills shortCache, so the cache is set
        // before any instance exists or toString is called.
        Static.regClass(148);
        cinitclone();
    }

    /**
     * The inherited reset runs before selectedSlot is given a fresh selection, so the new
     * selection is the last thing set on construction.
     */
    public TaskRunner(){
        super();
        super.reset();
        selectedSlot = ConstantAccessors.createSelection();
    }

    @Override
    protected final void onUpdate() {
        // A non-positive weight only resets the selection as a move; nothing else runs this tick.
        if(Config.weightOf(FieldAccessors.currentLayout()) <= 0) {
            resetSelectionIfReady(true);
        }
        else {
            // Until the polled key reads 33, the tick only applies action 33 to this creature with
            // its own id and -1 for both extra arguments.
            if(Config.pollKey() != 33){
                applyTo(this,33, StringDecoder.idOf(this),-1,-1);
            }
            else {
                // The main branch runs only on tile type 17 while the current slot index is below
                // the last index of this tile's slot list; with 4 slots, indexes 0 to 2 pass and 3
                // falls to the clear-and-refresh branch.
                if(Config.tileType(FieldAccessors.currentLayout()) == 17 && FieldAccessors.findSlotIndex(StringCrypt.tileIndex(FieldAccessors.currentLayout())) < ConstantAccessors.slotsFor(StringCrypt.tileIndex(FieldAccessors.currentLayout())).length-1){
                    if(Config.targetOf(FieldAccessors.currentLayout()) == null){
                        // With no target, emit code 17 and wait 2000 ms; the rest of the tick is
                        // skipped.
                        StaticAccessors.emit(17, 0, 0);
                        StringDecoder.pause(2000);
                    }
                    else {
                        // A target more than 200 units away makes the creature move toward it
                        // first; the slot logic below still runs in the same tick.
                        if(StringDecoder.distance(Config.xOf(FieldAccessors.currentLayout()),StringDecoder.yOf(FieldAccessors.currentLayout()),Config.xOf(Config.targetOf(FieldAccessors.currentLayout())),StringDecoder.yOf(Config.targetOf(FieldAccessors.currentLayout()))) > 200) {
                            queueCarrier(Config.targetOf(FieldAccessors.currentLayout()));
                        }
                        // The default slot is used unless the paused scan below finds one.
                        Slot chosenSlot = StringCrypt.defaultSlot();
                        if(Config.isPaused()){
                            Slot tempSlot;
                            // Takes the first slot that is present, unlocked and of type 2, and
                            // not already covered by an event on the same tile. A slot whose
                            // lookup index is 47 qualifies only while weight is below the
                            // threshold share of max weight.
                            for(int i =0; i < ConstantAccessors.size(StringCrypt.slotsOf(FieldAccessors.currentLayout())); i++){
                                tempSlot = ((Slot)(Config.getAt(StringCrypt.slotsOf(FieldAccessors.currentLayout()),i)));
                                if(tempSlot != null && !FieldAccessors.isLocked(tempSlot) && ConstantAccessors.typeOf(StaticAccessors.slotKind(tempSlot)) == 2) {
                                    // Multiplying before dividing keeps the integer percentage
                                    // exact: max weight 400 and threshold 25 give 400*25/100 =
                                    // 100, so weight 99 qualifies and 100 does not.
                                    if (Config.lookupIndex(StaticAccessors.slotKind(tempSlot)) != 47 || Config.weightOf(FieldAccessors.currentLayout()) < (StaticAccessors.maxWeight(FieldAccessors.currentLayout()) * Config.threshold()) / 100) {
                                        boolean foundEvent = false;
                                        // Any event whose tile equals the slot kind's code rules
                                        // the slot out.
                                        for (int j = 0; j < ConstantAccessors.size(StringDecoder.getEvents(FieldAccessors.currentLayout())); j++) {
                                            Event foundEvent2 = ((Event) Config.getAt(StringDecoder.getEvents(FieldAccessors.currentLayout()), j));
                                            if (foundEvent2 != null) {
                                                if (FieldAccessors.tileOf(StringCrypt.eventId(foundEvent2)) == StringCrypt.kindCode(StaticAccessors.slotKind(tempSlot))) {
                                                    foundEvent = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!foundEvent) {
                                            // A 500 ms pause precedes taking the slot.
                                            StringDecoder.pause(500);
                                            chosenSlot = tempSlot;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Labelled block so that finding neither a layout nor a card can skip the
                        // cooldown update with break slotUse.
                        slotUse:
                        {
                            // Type 2 slots need no placement target; they only record the current
                            // turn and go straight to the cooldown check.
                            if(ConstantAccessors.typeOf(StaticAccessors.slotKind(chosenSlot)) == 2){
                                Config.recordTurn(StaticAccessors.currentTurn());
                            }
                            else {
                                PageLayout nearbyLayout;
                                // Yields the first cell that is not tile kind 14, 5 or 15 and lies
                                // under 200 units from the target. The cell must also share group
                                // 3 or group 1 with the current layout, or have an owner equal to
                                // its non-negative anchor or cluster; otherwise the result is
                                // null.
                                findSimilar1:
                                {
                                    if(Config.targetOf(FieldAccessors.currentLayout()) != null) {
                                        SyncVector allTasks = Config.listCells();
                                        PageLayout tempLayout;
                                        for (int i = 0; i < ConstantAccessors.size(allTasks); i++) {
                                            tempLayout = ((PageLayout) Config.getAt(allTasks, i));
                                            if (tempLayout != null && FieldAccessors.tileKind(tempLayout) != 14 && FieldAccessors.tileKind(tempLayout) != 5 && FieldAccessors.tileKind(tempLayout) != 15) {
                                                if ((Config.groupId(tempLayout) == 3 || (Config.groupId(FieldAccessors.currentLayout()) == 3)) || (Config.groupId(tempLayout) == 1 && (Config.groupId(FieldAccessors.currentLayout()) == 1)) || (StaticAccessors.anchorOf(FieldAccessors.currentLayout()) >= 0 && (StaticAccessors.anchorOf(FieldAccessors.currentLayout()) == StringDecoder.ownerOf(tempLayout))) || (ConstantAccessors.clusterOf(FieldAccessors.currentLayout()) >= 0 && (ConstantAccessors.clusterOf(FieldAccessors.currentLayout()) == StringDecoder.ownerOf(tempLayout)))) {
                                                    if (StringDecoder.distance(Config.xOf(tempLayout), StringDecoder.yOf(tempLayout), Config.xOf(Config.targetOf(FieldAccessors.currentLayout())), StringDecoder.yOf(Config.targetOf(FieldAccessors.currentLayout()))) < 200) {
                                                        nearbyLayout = tempLayout;
                                                        break findSimilar1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached when the target is null or the loop finds nothing,
                                    // since a match leaves the block by break.
                                    nearbyLayout = null;
                                }
                                if (nearbyLayout != null) {
                                    // The search already guarantees a distance under 200, so the
                                    // move depends on whether the layout is further off than the
                                    // chosen slot's width horizontally or its height vertically.
                                    if(StringDecoder.distance(Config.xOf(nearbyLayout),StringDecoder.yOf(nearbyLayout),Config.xOf(Config.targetOf(FieldAccessors.currentLayout())),StringDecoder.yOf(Config.targetOf(FieldAccessors.currentLayout()))) < 200 && (ConstantAccessors.abs(Config.xOf(FieldAccessors.currentLayout())-Config.xOf(nearbyLayout)) > StringCrypt.widthOf(chosenSlot) || ConstantAccessors.abs(StringDecoder.yOf(FieldAccessors.currentLayout())-StringDecoder.yOf(nearbyLayout)) > Config.heightOf(chosenSlot))){
                                        queueCarrier(nearbyLayout);
                                    }
                                    // Records the use, marks the free slot and cursor index used,
                                    // places the layout at the cursor, and logs the play with mode
                                    // 2 where the card path uses 1.
                                    StringCrypt.recordUse(StaticAccessors.currentTurn(),Config.lookupIndex(StaticAccessors.slotKind(chosenSlot)));
                                    Config.markUsed(FieldAccessors.freeSlot());
                                    Config.markUsed(StringDecoder.cursorIndex());
                                    FieldAccessors.place(StringDecoder.cursorIndex(),nearbyLayout);
                                    StringDecoder.recordPlay(StaticAccessors.currentTurn(), FieldAccessors.freeSlot(), StringDecoder.cursorIndex(), 2);
                                }
                                else {
                                    // Fallback search over cards with a remaining count above
                                    // zero, a kind other than 0 or 1, and a position within 200
                                    // units of the target.
                                    ByteReader nearbyCard;
                                    findSimilar2:
                                    {
                                        if(Config.targetOf(FieldAccessors.currentLayout()) != null) {
                                            ByteReader iterCard;
                                            SyncVector cards = Config.listCards();
                                            for (int i = 0; i < ConstantAccessors.size(cards); i++) {
                                                iterCard = ((ByteReader) Config.getAt(cards, i));
                                                if (iterCard != null && StringCrypt.remainingOf(iterCard) > 0) {
                                                    if ((FieldAccessors.cardKind(iterCard) != 0 && FieldAccessors.cardKind(iterCard) != 1)) {
                                                        if (StringDecoder.distance(ConstantAccessors.xOf(iterCard), StringDecoder.yOf(iterCard), Config.xOf(Config.targetOf(FieldAccessors.currentLayout())), StringDecoder.yOf(Config.targetOf(FieldAccessors.currentLayout()))) < 200) {
                                                            nearbyCard = iterCard;
                                                            break findSimilar2;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        nearbyCard = null;
                                    }
                                    if (nearbyCard != null) {
                                        if (StringDecoder.distance(ConstantAccessors.xOf(nearbyCard), StringDecoder.yOf(nearbyCard), Config.xOf(Config.targetOf(FieldAccessors.currentLayout())), StringDecoder.yOf(Config.targetOf(FieldAccessors.currentLayout()))) < 200 && (ConstantAccessors.abs(Config.xOf(FieldAccessors.currentLayout()) - ConstantAccessors.xOf(nearbyCard)) > StringCrypt.widthOf(chosenSlot) || ConstantAccessors.abs(StringDecoder.yOf(FieldAccessors.currentLayout()) - StringDecoder.yOf(nearbyCard)) > Config.heightOf(chosenSlot))) {
                                            // Same offset test as the layout path, but instead of
                                            // moving, the creature is given the card as its
                                            // action.
                                            setActionOn(this, nearbyCard);
                                        }
                                        StringCrypt.recordUse(StaticAccessors.currentTurn(), Config.lookupIndex(StaticAccessors.slotKind(chosenSlot)));
                                        Config.markUsed(FieldAccessors.freeSlot());
                                        Config.markUsed(StringDecoder.cursorIndex());
                                        // Unlike the layout path, the card is placed at the free
                                        // slot rather than at the cursor index.
                                        FieldAccessors.place(FieldAccessors.freeSlot(), nearbyCard);
                                        StringDecoder.recordPlay(StaticAccessors.currentTurn(), FieldAccessors.freeSlot(), StringDecoder.cursorIndex(), 1);
                                    }
                                    else {
                                        // nothing in range: the slot's cooldown stays untouched
                                        break slotUse;
                                    }
                                }
                            }
                            // The slot fires only when the time since its last use reaches its
                            // cooldown: last used at 1000 with cooldown 3000 fires from 4000 on.
                            // While busy, scheduling is skipped, but the slot is still stamped and
                            // marked active.
                            if (FieldAccessors.currentTime() - StaticAccessors.lastUsedOf(chosenSlot) >= StaticAccessors.cooldownOf(chosenSlot)) {
                                chosenSlot.lastUsed = FieldAccessors.currentTime();
                                chosenSlot.active = true;
                                if(!StaticAccessors.isBusy()) {
                                    FieldAccessors.scheduleAt(FieldAccessors.currentLayout(), StaticAccessors.slotOrder()[Config.lookupIndex(StaticAccessors.slotKind(chosenSlot))],0);
                                }
                            }
                        }
                        // Status 17 is set when the item count falls below fillLimit percent of
                        // capacity; capacity 20 and limit 50 give 10, so 9 items set it.
                        if (ConstantAccessors.countItems(FieldAccessors.currentLayout()) < ((ConstantAccessors.capacity(FieldAccessors.currentLayout())* StaticAccessors.fillLimit()) / 100)) {
                            ConstantAccessors.setStatus(FieldAccessors.currentLayout(), 17);
                        }
                        // Same weight share as the slot scan; below it, status 16 is set unless a
                        // kind-21 event still has time left.
                        if (Config.weightOf(FieldAccessors.currentLayout()) < ((StaticAccessors.maxWeight(FieldAccessors.currentLayout()) * Config.threshold()) / 100)) {
                            // Milliseconds become whole seconds so they compare with event
                            // offsets.
                            int nowSeconds = (int) ((FieldAccessors.currentTime() / 1000));
                            for(int i = 0; i < ConstantAccessors.size(StringDecoder.getEvents(FieldAccessors.currentLayout())); i++){
                                Event event = ((Event)(Config.getAt(StringDecoder.getEvents(FieldAccessors.currentLayout()),i)));
                                if(StringDecoder.kindOf(StringCrypt.eventId(event)) == 21){
                                    // A kind-21 event with at least 2 seconds left ends the tick
                                    // before status 16. Remaining 10, offset 1000 and now 1008
                                    // leave 2 and return; now 1009 leaves 1 and the loop moves on.
                                    if(Config.remaining(event) - (nowSeconds - FieldAccessors.offsetOf(event))  >= 2){
                                        return;
                                    }
                                }
                            }
                            ConstantAccessors.setStatus(FieldAccessors.currentLayout(), 16);
                        }
                    }
                } else {
                    // Outside tile 17, or at the last slot index, tables are cleared before state
                    // is refreshed.
                    StringCrypt.clearTables();
                    StringCrypt.refreshState();
                }
            }
        }
    }

    /**
     * Moves the creature to the carrier's position, stores the carrier on the current layout, then
     * pauses 100 ms; a null carrier does nothing.
     */
    private static void queueTask(PageLayout carrier) {
        if(carrier != null) {
            PageLayout layout = FieldAccessors.currentLayout();
            Config.moveTo(Config.xOf(carrier), StringDecoder.yOf(carrier));
            layout.carrier = carrier;
            StringDecoder.pause(100);
        }
    }

    @Override
    public final String toString() {
        // Text comes from shortCache, with three keys each hashed and XORed with a fixed constant
        // as decode parameters; a closed gate yields a null cache or a null result.
        short[] cache = getShortCache();
        int hashC = safeHash(StringDecoder.keyC());
        return decodeText(cache, 0x1ab623 ^ safeHash(ConstantAccessors.keyA()), 0xdce6 ^ safeHash(StaticAccessors.keyB()), 0x1aaeeb ^ hashC);
    }

    /**
     * Sets the card as the creature's action only when gateAction is positive; the casts require a
     * Creature target and a ByteReader action.
     */
    public static void setActionOn(Object target, Object action) {
        if(StaticAccessors.gateAction()> 0) {
            ((Creature)target).setAction(((ByteReader)action));
        }
    }

    /**
     * Fills shortCache; called from the static initialiser and able to refill the cache after
     * clears.
     */
    public static void cinitclone() {
        shortCache = new short[]{2508, 5923, 2534, 2472, 2556, 2554, 5939};
    }

    /**
     * Resets the Creature selection only when gateStatus is zero or more.
     */
    public static void resetSelectionIfReady(boolean isMove) {
        if(StringDecoder.gateStatus() >= 0) {
            Creature.resetSelection(isMove);
        }
    }

    /**
     * Returns the key's hash when gateLevel is zero or more, else 0; toString XORs this into its
     * decode parameters.
     */
    public static int safeHash(Object key) {
        return ConstantAccessors.gateLevel() >= 0 ? Config.hashOf(key) : 0;
    }

    /**
     * Forwards to queueTask only when gateLevel is positive, casting the carrier to PageLayout.
     */
    public static void queueCarrier(Object carrier) {
        if(ConstantAccessors.gateLevel() > 0) {
            queueTask(((PageLayout)carrier));
        }
    }

    /**
     * Drops the cache; getShortCache then returns null until cinitclone runs.
     */
    public static void clears() {
        shortCache = null;
    }

    /**
     * Hands out the cache only for a positive gateStatus, else null.
     */
    public static short[] getShortCache() {
        return StringDecoder.gateStatus() > 0 ? shortCache : null;
    }

    /**
     * Applies the action only when gateStatus is zero or more; the target must be a Creature.
     */
    public static void applyTo(Object target, int code, int entityId, int value, int extra) {
        if(StringDecoder.gateStatus()>=0) {
            ((Creature)target).applyAction(code, entityId, value, extra);
        }
    }

    /**
     * Decodes only for a positive gateLevel, else returns null; the source must be a short array.
     */
    public static String decodeText(Object source, int xorTag, int xorLen, int xorData) {
        return ConstantAccessors.gateLevel()>0 ? StringDecoder.decode(((short[])source),xorTag,xorLen,xorData) : null;
    }
}
