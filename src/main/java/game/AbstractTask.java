package game;

import app.main.Clock2;
import game3.AppSettings;
import game3.Card2;
import game4.PacketWriter;

/**
 * Base of the automated play tasks (Gauge, Rank, Unit2, Brain, SpriteLayer, PageRenderer,
 * TowerUnit, StringTable). Each task keeps the stage it works in (targetIndex), its kind
 * (nextDir), the home position (lastY, offsetY) and the times of its last actions; onUpdate
 * decides one step. The static helpers answer questions about the units on the map.
 */
public abstract class AbstractTask {
    /**
     * targetIndex and nextDir are the stage and kind set by handleInput; -1 after resetState means
     * none is set.
     */
    public int targetIndex;
    public int nextDir;
    public boolean blocked;
    public boolean moved;
    /**
     * Despite its name, lastY holds the home x and offsetY holds the home y (see handleInput and
     * updateMovement).
     */
    public int lastY;
    public int offsetY;
    public long lastHit;
    public long lastAttack;
    public long lastSpecial;
    public boolean flipped;
    public int mode;
    public int bonusPending;
    /** When the task started (onStart). */
    public long startTime;
    /** Bias and move limit of the task's cost step; open when the task may walk on its own. */
    public static int bias;
    public static int moveLimit;
    public static boolean open;

    /**
     * Called once per update and expected to decide a single step. It may call handleInput,
     * handleIdle or attackNearby.
     */
    protected abstract void onUpdate();

    /**
     * Clears the stage, kind and blocked flag and the action times; subclasses set their own
     * values after this.
     */
    public void resetState() {
        // The home position, mode, bonusPending and startTime survive the reset, so a restarted
        // task returns to the same place.
        targetIndex = -1;
        nextDir = -1;
        blocked = false;
        moved = false;
        flipped = false;
        lastHit = 0L;
        lastAttack = 0L;
        lastSpecial = 0L;
    }

    public void init() {
        resetState();
    }

    /**
     * Runs when the task starts: its running time counts from here.
     */
    public void onStart() {
        startTime = Clock2.now();
    }

    /**
     * Sends the task on to the given stage, keeping its kind and home position.
     */
    public void selectNextTarget(int stage) {
        // Passing -1 for both coordinates keeps the home unchanged. On the same map and zone,
        // nothing moves.
        handleInput(stage, nextDir, -1, -1);
    }

    /**
     * Sends the task to the given stage (map), zone and position: the stage becomes the one the
     * task works in and the position its home, and the player goes there: along the map route
     * (class 13's route walk) to another map, by the zone change AutoTask sends to another zone
     * (a zone below 0 is any zone), or walking to the position (-1: where it stands).
     */
    public void handleInput(int stage, int kind, int x, int y) {
        // The stage and kind are stored before any movement, so a later update knows the goal even
        // while the route walk is still under way.
        targetIndex = stage;
        nextDir = kind;
        // Negative coordinates leave that half of the home as it was, so one axis can be changed
        // alone.
        if (x >= 0) {
            lastY = x;
        }
        if (y >= 0) {
            offsetY = y;
        }
        // Set on every call, even when none of the three branches below moves the player.
        moved = true;
        // Only one movement runs per call, in order: map, then zone, then walk. A walk to a point
        // on another map happens only on a later call, once the player is on that map.
        if (GameScreen.mapId != stage) {
            AppSettings.findPath(stage);
        } else if (kind >= 0 && kind != GameScreen.zoneId) {
            PacketWriter.getInstance().writePair(kind, -1);
        } else if (x >= 0 && y >= 0) {
            GameScreen.moveTo(x, y);
        }
    }

    /**
     * Moves the home position by the given steps.
     */
    public void updateMovement(int dx, int dy) {
        // dx moves the home x (lastY) and dy the home y (offsetY). Example: home (10, 4) with dx 3
        // and dy -1 becomes (13, 3).
        lastY += dx;
        offsetY += dy;
        moved = true;
    }

    /**
     * Attacks the nearest live monster on the map of the given kind (any kind when monsterId is
     * -1), as AutoTask's fight does: it becomes the player's target, the player goes to it, and the
     * attack on it goes to the server.
     */
    public void attackNearby(int monsterId) {
        ArchiveWriter unit = Clock2.currentUnit();
        Card2 best = null;
        int bestDistance = Integer.MAX_VALUE;
        ItemList monsters = Platform.items();
        for (int i = 0; i < monsters.size(); i++) {
            Card2 card = (Card2) monsters.elementAt(i);
            // A card qualifies only when it is non-null, has player set, has viewFrameIndex above
            // 0 and state other than 0, and matches the kind unless monsterId is -1.
            if (card != null && card.player && card.viewFrameIndex > 0 && card.state != 0
                    && (monsterId == -1 || card.kind == monsterId)) {
                // Manhattan distance, with card.level used as the card's y, as applyItem does.
                // Example: a card at (10, 20) and the unit at (13, 16) gives 3 + 4 = 7.
                int distance = Math.abs(card.centerX - unit.x) + Math.abs(card.level - unit.y);
                // The strict < keeps the first card in list order when two are equally near.
                if (distance < bestDistance) {
                    best = card;
                    bestDistance = distance;
                }
            }
        }
        // The target is set and the walk started before the attack is sent. lastAttack changes
        // only when a card was found, so a failed search leaves the attack timer as it was.
        if (best != null) {
            applyItem(best);
            ItemList targets = new ItemList();
            targets.addElement(best);
            // One target in the first list, an empty second list, and 1 as the last argument.
            PacketWriter.getInstance().writeBlock(targets, new ItemList(), 1);
            lastAttack = Clock2.now();
        }
    }

    /**
     * Nothing to do on this update: the task keeps its stage and waits.
     */
    public void handleIdle() {
        // hasPendingMove now reports false until the next handleInput, updateMovement or
        // attackNearby-free move sets moved again.
        moved = false;
    }

    /**
     * Records only the stage and the blocked flag. Unlike handleInput, it neither moves the player
     * nor sets moved.
     */
    public void pickNext(int stage, boolean town) {
        targetIndex = stage;
        blocked = town;
    }

    /**
     * The map entity becomes the player's target and the player goes to it.
     */
    public void applyItem(Card2 card) {
        Clock2.currentUnit().targetCell = card;
        GameScreen.moveTo(card.centerX, card.level);
        // Because attackNearby calls this, an attack updates both lastHit and lastAttack.
        lastHit = Clock2.now();
    }

    /**
     * Whether loot the task wants lies within reach (AutoTask's rule); the base wants none.
     */
    public boolean canAct() {
        // Subclasses override this. The base task never reports loot in reach.
        return false;
    }

    public boolean hasPendingMove() {
        return moved;
    }

    /**
     * The nearest unit the given unit can attack that targets it, within range (any range when
     * range is -1).
     */
    public ArchiveWriter findBestCell(ArchiveWriter unit, int range) {
        return nearest(unit, true, range);
    }

    /**
     * The step the task takes on its own (Clock.pick): the tick taken within the move limit, plus
     * the bias.
     */
    public int computeCost(int tick, int limit, int bias) {
        // Example: tick 17, limit 5 and bias 2 give 17 % 5 + 2 = 4. A limit of 0 or less skips the
        // remainder, which avoids division by zero, and gives just the bias. A negative tick gives
        // a negative remainder, so -3 with limit 5 and bias 2 gives -1.
        return (limit > 0 ? tick % limit : 0) + bias;
    }

    protected Card2 createFrame(ArchiveWriter source, int enemyVisible, int difficulty, ArchiveWriter reader, boolean task) {
        // Only the source's position is used; the other arguments have no effect here.
        return findNearbyItem(source.x, source.y);
    }

    /**
     * The step taken when the current unit is down: with revive set it is targeted again so the
     * task goes on, otherwise its target is dropped.
     */
    public static void tick(boolean revive) {
        ArchiveWriter unit = Clock2.currentUnit();
        if (unit != null) {
            unit.target = revive ? unit.target : null;
        }
    }

    /**
     * Down units lose their targets only when revive is false. The current unit is then handled by
     * tick either way.
     */
    public static void tickAll(boolean revive) {
        ItemList units = Platform.itemsList();
        for (int i = 0; i < units.size(); i++) {
            ArchiveWriter unit = (ArchiveWriter) units.elementAt(i);
            // The null check must come before isBlocked, which reads unit.hp.
            if (unit != null && isBlocked(unit) && !revive) {
                unit.target = null;
            }
        }
        tick(revive);
    }

    /**
     * Every queued task starts over from its first step.
     */
    public static void resetAll() {
        // Every element of GameScreen.tasks must be an AbstractTask, or the cast throws. Only
        // resetState runs, not init, so subclass overrides of init are skipped.
        for (int i = 0; i < GameScreen.tasks.size(); i++) {
            ((AbstractTask) GameScreen.tasks.elementAt(i)).resetState();
        }
    }

    /**
     * True when the current unit is down.
     */
    public static boolean hasTarget() {
        ArchiveWriter unit = Clock2.currentUnit();
        return unit != null && isBlocked(unit);
    }

    /**
     * False when there is no current unit, as well as when it has a target.
     */
    public static boolean isReady() {
        ArchiveWriter unit = Clock2.currentUnit();
        return unit != null && unit.target == null;
    }

    /**
     * True only when the current unit exists and its target is still alive, meaning hp is above 0.
     */
    public static boolean isReadyToFire() {
        ArchiveWriter unit = Clock2.currentUnit();
        return unit != null && unit.target != null && !isBlocked(unit.target);
    }

    /**
     * The map entity nearest to the given position.
     */
    public static Card2 findNearbyItem(int x, int y) {
        // Returns null when the item list is empty or holds only nulls. On a tie, the first card
        // in list order wins.
        Card2 best = null;
        int bestDistance = Integer.MAX_VALUE;
        ItemList items = Platform.items();
        for (int i = 0; i < items.size(); i++) {
            Card2 card = (Card2) items.elementAt(i);
            if (card != null) {
                int distance = Math.abs(Clock2.posOf(card) - x) + Math.abs(Platform.yOf(card) - y);
                if (distance < bestDistance) {
                    best = card;
                    bestDistance = distance;
                }
            }
        }
        return best;
    }

    /**
     * The nearest unit that the given unit can attack.
     */
    public static ArchiveWriter findTarget(ArchiveWriter unit) {
        // Unlike findBestCell, this accepts any attackable unit, not only those targeting the
        // given unit, at any range.
        return nearest(unit, false, -1);
    }

    /**
     * The nearest unit the given unit can attack, only among those targeting it when attackers is
     * set, within range (any range when range is -1).
     */
    private static ArchiveWriter nearest(ArchiveWriter unit, boolean attackers, int range) {
        ArchiveWriter best = null;
        int bestDistance = Integer.MAX_VALUE;
        ItemList units = Platform.itemsList();
        for (int i = 0; i < units.size(); i++) {
            ArchiveWriter other = (ArchiveWriter) units.elementAt(i);
            // other.target == unit compares identity, so only units holding this exact object
            // count as attackers.
            if (other != null && (!attackers || other.target == unit) && canLink(unit, other)) {
                int distance = Math.abs(other.x - unit.x) + Math.abs(other.y - unit.y);
                // The range is inclusive, so a unit exactly range steps away qualifies. Any
                // negative range other than -1 matches nothing, because the distance is never
                // negative.
                if ((range == -1 || distance <= range) && distance < bestDistance) {
                    best = other;
                    bestDistance = distance;
                }
            }
        }
        return best;
    }

    /**
     * Makes the unit the current unit's target; the current unit goes to it.
     */
    public static void setTarget(ArchiveWriter unit) {
        // unit must not be null when there is a current unit, because its position is read for the
        // walk.
        ArchiveWriter current = Clock2.currentUnit();
        if (current != null) {
            current.target = unit;
            GameScreen.moveTo(unit.x, unit.y);
        }
    }

    /**
     * A unit is down when it has no health left.
     */
    public static boolean isBlocked(ArchiveWriter unit) {
        // A unit at exactly 0 hp counts as down, as does one driven below 0 by takeHit.
        return unit.hp <= 0;
    }

    /**
     * Whether the unit can attack the other: the other is alive, and either one is of team 3, both
     * are of team 1, or the other is the unit's target.
     */
    public static boolean canLink(ArchiveWriter unit, ArchiveWriter other) {
        // && binds tighter than ||, so the team-1 test needs both units on team 1. Example: teams
        // 1 and 2 fail unless other is the unit's target, while teams 2 and 3 pass. A unit never
        // links to itself, even on team 3.
        return unit != null && other != null && other != unit && !isBlocked(other)
                && (other.team == 3 || unit.team == 3 || other.team == 1 && unit.team == 1 || unit.target == other);
    }
}
