/*
 * Runs one unit's automatic behaviour on each update. onUpdate takes one of three routes: it ticks
 * when a target is ready, runs an automatic routine, or forwards input handling. The routine tries
 * a kind-4 slot on a downed occupant, then a kind-2 slot on the first bucket occupant, then, while
 * something is pending, sweeps a slot over a chosen cell and the entities around it. To act on
 * another cell the unit is moved there, waits, and is moved back to its saved position. Static
 * helpers read instance and inherited state only when a gate() value is in range and return a
 * default otherwise.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

/**
 * Reads and writes inherited state (targetIndex, nextDir, blocked, moved, flipped, lastAttack,
 * lastSpecial, lastHit), so changes here must match AbstractTask's use of those fields.
 */
public final class Unit2 extends AbstractTask {

    static {
        // The class is registered before the table is filled; toString reads the table through
        // getShortTable, so initShortTable must have run first.
        Static.regClass(0x80);
        initShortTable();
    }

    // time of the last kind-4 slot use on a downed occupant
    private long lastTime = 0;

    /**
     * Set only by setup and read through isActiveOf, which returns false when Clock.gate() is
     * negative.
     */
    private boolean active;
    /**
     * Set only by setup and read through isLocked, which returns it only when SafeAccessors.gate()
     * is negative and false otherwise.
     */
    private boolean locked;

    public Unit2() {
        super();
    }

    /**
     * resetState runs first, so the fields assigned after it keep the values passed here; blocked
     * is derived from kind rather than passed in.
     */
    public final void setup(int kind, int pw, boolean a, boolean l) {
        super.resetState();
        this.targetIndex = kind;
        this.nextDir = pw;
        this.blocked = SafeAccessors.isBlockedKind(kind);
        this.active = a;
        this.locked = l;
        this.moved = true;
    }

    @Override
    public final void onUpdate() {
        // targetReady is true only when StringTable.gate() is positive and a target exists; the
        // automatic routine needs an invalid location plus either a blocked-kind location or the
        // owner key; anything else goes to handleInputOf.
        if (targetReady()) {
            tickIfReady(true);
        } else if (Platform.locationOf(this) == Platform.invalidId()
                && (SafeAccessors.isBlockedKind(Platform.locationOf(this)) || Clock.ownerOf(this) == StringTable.ownerKey())) {

            // y is the acting cell; its position is saved before each move and restored
            // afterwards.
            ArchiveWriter y = Clock2.currentCell();

            // use a kind-4 slot on a downed occupant, at most once every 3 seconds
            if (isLocked(this) && (StringTable.lengthOf(StringTable.bucketIndex()) > 1 || StringTable.lengthOf(Clock.altBucket()) > 0)
                    && Platform.categoryOf(Buffers.rankOf(y)) == 6) {
                boolean used = false;
                for (int i = 0; i < StringTable.lengthOf(SafeAccessors.slotListOf(y)); i++) {
                    Sprite4 v = (Sprite4) Platform.getAt(SafeAccessors.slotListOf(y), i);
                    if (v != null && StringTable.slotKind(Buffers.codeOf(v)) == 0x4) {
                        // lastTimeOf gives 0 when Clock.gate() is negative, so the 3000 ms check
                        // then passes once now exceeds 3000; e.g. lastTime 10000 and now 12500
                        // gives 2500, which skips the attempt.
                        if (Clock2.now() - lastTimeOf(this) > 3000) {
                            used = false;
                            for (int j = 0; j < StringTable.lengthOf(StringTable.bucketIndex()); j++) {
                                ListItem w = (ListItem) Platform.getAt(StringTable.bucketIndex(), j);
                                // A candidate is an entry not owned by y whose occupant exists and
                                // has health at or below zero.
                                if (Platform.ownerOf(w) != Clock.idOf(y)
                                        && Platform.occupantOf(w) != null
                                        && Platform.healthOf(Platform.occupantOf(w)) <= 0) {
                                    // After the 500 ms pause isBlockedCell is checked again, so
                                    // the cooldown, bag entry and slot display happen only if the
                                    // occupant is still blocked; the position is restored either
                                    // way.
                                    int sx = Platform.xOf(y), sy = Clock.yOf(y);
                                    ArchiveWriter c = Platform.occupantOf(w);
                                    Platform.setPos(Platform.xOf(c), Clock.yOf(c));
                                    Clock.pause(500);
                                    if (isBlockedCell(c)) {
                                        lastTime = Clock2.now();
                                        Buffers.addEntry(Buffers.bagId(), Platform.ownerOf(w));
                                        v.startTime = Clock2.now();
                                        v.visible = true;
                                        Clock2.showText(y, Buffers.labels()[Platform.typeIndex(Buffers.codeOf(v))], 0);
                                        Clock.pause(1000);
                                    }
                                    Platform.setPos(sx, sy);
                                    used = true;
                                    // The loop stops after the first candidate whether or not the
                                    // recheck passed, so at most one attempt is made per update.
                                    break;
                                }
                            }
                            if (used) return;
                            // no downed bucket occupant: look through all entities instead
                            for (int j = 0; j < StringTable.lengthOf(Platform.itemsList()); j++) {
                                ArchiveWriter c = (ArchiveWriter) Platform.getAt(Platform.itemsList(), j);
                                // The fallback scans every entity for one that is blocked and
                                // whose slot Clock.isRevivable accepts, and records its id instead
                                // of an owner.
                                if (c != null && isBlockedCell(c) && Clock.isRevivable(Buffers.slotOf(c))) {
                                    int sx = Platform.xOf(y), sy = Clock.yOf(y);
                                    Platform.setPos(Platform.xOf(c), Clock.yOf(c));
                                    Clock.pause(500);
                                    if (isBlockedCell(c)) {
                                        lastTime = Clock2.now();
                                        Buffers.addEntry(Buffers.bagId(), Clock.idOf(c));
                                        v.startTime = Clock2.now();
                                        v.visible = true;
                                        Clock2.showText(y, Buffers.labels()[Platform.typeIndex(Buffers.codeOf(v))], 0);
                                        Clock.pause(1000);
                                    }
                                    Platform.setPos(sx, sy);
                                    used = true;
                                    break;
                                }
                            }
                            if (used) return;
                        }
                        // Only the first kind-4 slot is considered; the loop ends even when the
                        // 3000 ms window has not yet passed.
                        break;
                    }
                }
            }
            // firstItem is called only when the bucket is non-empty, so e1 is null for an empty
            // bucket.
            ArchiveWriter e1 = StringTable.lengthOf(StringTable.bucketIndex()) > 0
                    ? Platform.occupantOf((ListItem) Clock2.firstItem(StringTable.bucketIndex()))
                    : null;
            // use a kind-2 slot on the first bucket entry's occupant
            if (isActiveOf(this) && hasPendingMoveOf(this) && e1 != null
                    && Platform.categoryOf(Buffers.rankOf(y)) == 6) {
                for (int i = 0; i < StringTable.lengthOf(SafeAccessors.slotListOf(y)); i++) {
                    Sprite4 v = (Sprite4) Platform.getAt(SafeAccessors.slotListOf(y), i);
                    // The slot must not be full, must be kind 2, and its type index must lie
                    // outside 0x43..0x48 inclusive; type 0x2f qualifies only below a share of max
                    // health, e.g. max 1000 with percentBase 50 gives a limit of 500, so health
                    // 400 passes.
                    if (v != null && !Clock2.isFull(v) && StringTable.slotKind(Buffers.codeOf(v)) == 0x2
                            && (Platform.typeIndex(Buffers.codeOf(v)) < 0x43 || Platform.typeIndex(Buffers.codeOf(v)) > 0x48)
                            && (Platform.typeIndex(Buffers.codeOf(v)) != 0x2f
                            || Platform.healthOf(e1) < Buffers.maxOf(e1) * Platform.percentBase() / 100)) {
                        Clock2.now();
                        for (int j = 0; j < StringTable.lengthOf(Clock.slotsOf(e1)); j++) {
                            Platform.getAt(Clock.slotsOf(e1), j);
                        }
                        // After moving to e1, the item is added by type index, the bag is cleared,
                        // the slot is marked, and the position is restored; the return ends this
                        // update.
                        int sx = Platform.xOf(y), sy = Clock.yOf(y);
                        Platform.setPos(Platform.xOf(e1), Clock.yOf(e1));
                        SafeAccessors.addItem(Buffers.bagId(), Platform.typeIndex(Buffers.codeOf(v)));
                        Platform.clearBag(Buffers.bagId());
                        v.startTime = Clock2.now();
                        v.visible = true;
                        Clock2.showText(y, Buffers.labels()[Platform.typeIndex(Buffers.codeOf(v))], 0);
                        Clock.pause(1000);
                        Platform.setPos(sx, sy);
                        return;
                    }
                }
            }
            if (StringTable.hasPending()) {
                ArchiveWriter n = Clock2.findNearest(y);
                // By precedence n is replaced when it is null, or when its slot is not solid and y
                // cannot link to it; findBestCellOf is tried first and findTargetOf only when that
                // gives null.
                if (n == null || !Clock2.isSolid(Buffers.slotOf(n)) && !canLinkCells(y, n)) {
                    n = findBestCellOf(this, y, -1);
                    if (n == null) n = findTargetOf(y);
                }
                boolean onlyPhysical = n != null && Clock2.isSolid(Buffers.slotOf(n));
                // When no target is found while flipped is set, the bag state is reset to 0 and
                // the flag is cleared, so the flip does not outlive its target.
                boolean physicalDead = n == null && isFlipped(this);
                if (physicalDead) {
                    Clock2.setState(Buffers.bagId(), 0);
                    flipped = false;
                }
                // lastSpecial is updated even when item 257 is missing or of another type, so the
                // next try waits another 5000 ms.
                if (Clock.weightOf(y) >= 5 && Clock2.now() - lastSpecialOf(this) > 5000) {
                    Item3 t = StringTable.itemAt(257);
                    if (t != null && StringTable.typeOf(Buffers.itemTypeOf(t)) == 257) {
                        Buffers.addToBag(Buffers.bagId(), Buffers.itemCode(t));
                    }
                    lastSpecial = Clock2.now();
                }
                // n must exist, must not be blocked, and must be solid or linkable from y.
                if (n != null && !isBlockedCell(n)) {
                    if (onlyPhysical || canLinkCells(y, n)) {
                        Sprite4 slot = SafeAccessors.newSlot();
                        if (onlyPhysical) {
                            // Kind 1 or 3 slots retarget only when y is out of reach on either
                            // axis by more than 30 beyond the slot range, e.g. gapX 100 needs a
                            // horizontal gap of 131 or more, and only 1500 ms after lastAttack.
                            if ((StringTable.slotKind(Buffers.codeOf(slot)) == 0x1 || StringTable.slotKind(Buffers.codeOf(slot)) == 0x3)
                                    && (StringTable.abs(Platform.xOf(y) - Platform.xOf(n)) > SafeAccessors.gapX(slot) + 30
                                    || StringTable.abs(Clock.yOf(y) - Clock.yOf(n)) > Platform.radiusY(slot) + 30)
                                    && Clock2.now() - lastAttackOf(this) > 1500) {
                                setTargetOf(n);
                                lastAttack = Clock2.now();
                            }
                            // When n targets someone other than y and its team is not 3, flipped
                            // is set and the bag state becomes 3; physicalDead later clears this.
                            if (Buffers.targetOf(n) != Clock.idOf(y) && Platform.teamOf(n) != 0x3) {
                                flipped = true;
                                Clock2.setState(Buffers.bagId(), 3);
                            }
                        }
                        // listB starts with n and counts toward limitOf(slot) together with listA,
                        // so a limit of 3 adds at most two more entities.
                        int rx = SafeAccessors.gapX(slot), ry = Platform.radiusY(slot);
                        Platform.clearList(Clock2.listA()); Platform.clearList(Clock.listB());
                        Clock2.addToList(Clock.listB(), n);
                        for (int i = 0; i < StringTable.lengthOf(Platform.itemsList()) && StringTable.lengthOf(Clock2.listA()) + StringTable.lengthOf(Clock.listB()) < Clock.limitOf(slot); i++) {
                            ArchiveWriter e = (ArchiveWriter) Platform.getAt(Platform.itemsList(), i);
                            // Kept entities are alive, have type codes other than 0xE, 0x5 and
                            // 0xF, do not overlap n, are not fixed, lie inside the inclusive rx by
                            // ry box around n, and meet a team rule: team 3 on either side, team 1
                            // on both, or y's target or pending id.
                            if (Platform.healthOf(e) > 0 && Clock2.typeCode(e) != 0xE && Clock2.typeCode(e) != 0x5 && Clock2.typeCode(e) != 0xF && !StringTable.overlaps(e, n)
                                    && (Platform.teamOf(e) == 0x3 || Platform.teamOf(y) == 0x3
                                    || Platform.teamOf(e) == 0x1 && Platform.teamOf(y) == 0x1
                                    || Buffers.targetOf(y) >= 0 && Buffers.targetOf(y) == Clock.idOf(e)
                                    || StringTable.pendingOf(y) >= 0 && StringTable.pendingOf(y) == Clock.idOf(e))
                                    && !Buffers.isFixed(Buffers.slotOf(e))
                                    && Platform.xOf(n) - rx <= Platform.xOf(e) && Platform.xOf(e) <= Platform.xOf(n) + rx && Clock.yOf(n) - ry <= Clock.yOf(e) && Clock.yOf(e) <= Clock.yOf(n) + ry) {
                                Clock2.addToList(Clock.listB(), e);
                            }
                        }
                        // The sweep runs before the cooldown check, so the cooldown controls only
                        // the slot marking and label, while lastHit is updated on every sweep.
                        Clock.sweep(Buffers.bagId(), Clock2.listA(), Clock.listB(), 2);
                        if (Clock2.now() - Buffers.lastUse(slot) >= Buffers.cooldownOf(slot)) {
                            slot.startTime = Clock2.now();
                            slot.visible = true;
                            if (!Buffers.isMuted()) {
                                Clock2.showText(y, Buffers.labels()[Platform.typeIndex(Buffers.codeOf(slot))], 0);
                            }
                        }
                        lastHit = Clock2.now();
                    }
                }
            }
        } else {
            // Negative values are passed for the last two arguments.
            handleInputOf(this, Platform.locationOf(this), Clock.ownerOf(this), -1, -1);
        }
    }

    @Override
    public final String toString() {
        // The pair of flags picks one of three decode helpers; each argument XORs a constant with
        // idOf, which returns 0 unless SafeAccessors.gate() is negative.
        if (isActiveOf(this) && isLocked(this)) {
            short[] table = getShortTable();
            int key = idOf(Platform.selfRef());
            return decodeLabel(table, 0x1AC222 ^ (idOf(Clock.keyA())), 0x1AC926 ^ (idOf(Clock.keyB())), 0x1AB7DC ^ key);
        } else if (isLocked(this)) {
            short[] table = getShortTable();
            int key = idOf(StringTable.keyE());
            return decodeText(table, 0x1AAE82 ^ (idOf(Clock2.keyG())), 0x1AAF68 ^ (idOf(Buffers.keyH())), 0x1AB6F1 ^ key);
        } else {
            short[] table = getShortTable();
            int key = idOf(Clock.keyF());
            return decodeName(table, 0x1AB693 ^ (idOf(Clock.keyC())), 0x1ABE9A ^ (idOf(StringTable.keyD())), 0xD0C5 ^ key);
        }
    }

    /**
     * Each helper casts its argument, so a non-Unit2 or non-AbstractTask object throws
     * ClassCastException; the gate comparisons (<0, <=0, >0) differ per helper and decide between
     * the real value and the default.
     */
    public static long lastTimeOf(Object o) {
        return Clock.gate() < 0 ? 0 : ((Unit2) o).lastTime;
    }

    public static 

    String decodeText(Object o, int i, int j, int k) {
        // Returns null when StringTable.gate() is negative; otherwise the table and the three
        // indices go to Platform.decodeChars.
        return StringTable.gate() < 0 ? null : Platform.decodeChars((short[]) o, i, j, k);
    }

    public static String decodeLabel(Object o, int i, int j, int k) {
        return Clock2.gate() < 0 ? null : SafeAccessors.decodeChars((short[]) o, i, j, k);
    }

    public static String decodeName(Object o, int i, int j, int k) {
        return Clock.gate() < 0 ? null : Clock.decodeChars((short[]) o, i, j, k);
    }

    /**
     * Replaces the shared table; clearShortTable sets it to null, after which toString passes null
     * to the decode helpers.
     */
    public static void initShortTable() {
        shortTable = new short[] {
                2580, 2595, 2608, 2608, 2678, 2590,
                2565, 2678, 2574, 2615, 1266, 1257,
                1235, 1236, 1234, 1178, 1250, 1243,
                3167, 3176, 3195, 3195, 3133, 3141, 3196};
    }

    public static short[] getShortTable() {
        // Returns the table only when SafeAccessors.gate() is zero or negative and null otherwise.
        return SafeAccessors.gate() <= 0 ? shortTable : null;
    }

    public static ArchiveWriter findTargetOf(Object o) {
        return Clock2.gate() <= 0 ? null : AbstractTask.findTarget((ArchiveWriter) o);
    }

    public static boolean isActiveOf(Object o) {
        return Clock.gate() < 0 ? false : ((Unit2) o).active;
    }

    public static boolean isLocked(Object o) {
        return SafeAccessors.gate() < 0 ? ((Unit2) o).locked : false;
    }

    public static void handleInputOf(Object o, int i, int j, int k, int l) {
        if (Clock2.gate() > 0) {
            ((AbstractTask) o).handleInput(i, j, k, l);
        }
    }

    public static boolean hasPendingMoveOf(Object o) {
        return Clock.gate() < 0 ? false : ((AbstractTask) o).hasPendingMove();
    }

    public static int idOf(Object o) {
        // Gives the platform id only when SafeAccessors.gate() is negative and 0 otherwise, which
        // changes every key used in toString.
        return SafeAccessors.gate() < 0 ? Platform.idValue(o) : 0;
    }

    public static void setTargetOf(Object o) {
        if (Clock.gate() >= 0) {
            AbstractTask.setTarget((ArchiveWriter) o);
        }
    }

    public static long lastAttackOf(Object o) {
        return Clock.gate() < 0 ? 0 : ((AbstractTask) o).lastAttack;
    }

    public static boolean targetReady() {
        // Both a positive gate and an existing target are needed for onUpdate to take the tick
        // branch.
        return StringTable.gate() > 0 ? AbstractTask.hasTarget() : false;
    }

    public static long lastSpecialOf(Object o) {
        return Platform.gate() < 0 ? 0 : ((AbstractTask) o).lastSpecial;
    }

    public static void tickIfReady(boolean b1) {
        if (Buffers.gate() > 0) {
            AbstractTask.tick(b1);
        }
    }

    public static ArchiveWriter findBestCellOf(Object o, Object o1, int i) {
        // Returns null when Clock2.gate() is negative, which makes onUpdate fall back to
        // findTargetOf.
        return Clock2.gate() < 0 ? null : ((AbstractTask) o).findBestCell((ArchiveWriter) o1, i);
    }

    public static void clearShortTable() {
        shortTable = null;
    }

    public static boolean isBlockedCell(Object o) {
        return Clock.gate() < 0 ? false : AbstractTask.isBlocked((ArchiveWriter) o);
    }

    public static boolean isFlipped(Object o) {
        return Clock2.gate() < 0 ? false : ((AbstractTask) o).flipped;
    }

    /**
     * Static, so all instances share one table, filled once by the static initializer.
     */
    private static short[] shortTable;
    public static boolean canLinkCells(Object o, Object o1) {
        // Requires a positive Clock2.gate(); otherwise no link is reported and onUpdate treats a
        // non-solid n as unreachable.
        return Clock2.gate() <= 0 ? false : AbstractTask.canLink((ArchiveWriter) o, (ArchiveWriter) o1);
    }

}
