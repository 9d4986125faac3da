/*
 * Automates stages 9 through 16 by overriding emitOpcode, and hands any lower stage to Gauge. Each
 * stage reads the stage number and often a mode value from the state. When the player is on the
 * map that stage needs, it opens menus, uses, sells or upgrades items, changes zone, picks up
 * ground items or attacks. Otherwise it asks for travel through addActionOf and returns. Parallel
 * static tables indexed by searchDepth or class id supply map, menu and item ids; initTables fills
 * them and clears nulls them. Every static wrapper acts only when one guard() check passes, and
 * returns null or 0 otherwise.
 */
package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;
import game.AbstractTask;
import game.ArchiveWriter;
import game.BwRecord;
import game.GameScreen;
import game.Gauge;
import game.Item3;
import game.Sprite4;
import game.Static;
import game4.PacketWriter;

/**
 * Runs scripted stages 9 to 16 on top of Gauge. Each step acts only when the current map
 * matches. Otherwise it queues addAction toward the map it needs and leaves the stage.
 */
public class Editor extends Gauge {
    /**
     * Set once by the constructor and read only through searchDepthOf, which yields 0 when
     * Game.guard() is not positive. Stage 9 uses it to index the seven-entry tables, so it must be
     * 0 to 6; with 0, stage 9 shows its message and stops instead of indexing.
     */
    private int searchDepth;
    /**
     * targetMaps, menuIds, menuOptions, rewardItemIds and extraItemIds are parallel by
     * searchDepth. For example, depth 3 selects map 72, menu 10, option 0, reward 99 and extra 58.
     * Their index 0 entries are not read by stage 9, because depth 0 breaks out first.
     */
    private static int[] targetMaps;
    private static int[] menuIds;
    private static int[] menuOptions;
    private static int[] rewardItemIds;
    private static int[] extraItemIds;
    /**
     * level15ItemIds and level20ItemIds are indexed by class id in stages 14 and 16. Index 0 holds
     * -1, which findItem receives as is for class 0.
     */
    private static int[] level15ItemIds;
    private static int[] level20ItemIds;
    /**
     * Only passed whole to the decode wrappers, together with a start, a length and a key that are
     * each built by XOR of a constant with a keyOf result.
     */
    private static short[] textdict;

    static {
        // Fills the tables once at class load. Because initTables is public, it can refill them
        // after clears has nulled them.
        Static.regClass(112);
        initTables();
    }

    /**
     * Assigns brand-new arrays each time, so a reference obtained earlier from a getter keeps
     * pointing at the old array.
     */
    public static void initTables() {
        textdict = new short[] { 1327, 1412, 1310, 1351, 1297, 1415, 1288, 1351, 1291, 7100, 1303, 1350, 2605, 5288,
                2566, 2629, 2582, 2692, 2566, 2573, 2629, 2574, 2892, 2629, 2571, 2918, 2571, 2562, 1062, 6819, 1037,
                1102, 1053, 1167, 1037, 1030, 1102, 1029, 1351, 1102, 1024, 1389, 1024, 1033, 2818, 2870, 2871, 2860,
                2915, 2829, 2859, 2858, 5508, 2862, 2915, 2837, 5542, 2915, 2929, 2931 };
        targetMaps = new int[] { 0, 1, 1, 72, 72, 27, 27 };
        menuIds = new int[] { 0, 9, 9, 10, 10, 11, 11 };
        menuOptions = new int[] { 0, 0, 1, 0, 1, 0, 1 };
        rewardItemIds = new int[] { 0, 94, 114, 99, 109, 105, 119 };
        extraItemIds = new int[] { -1, 40, 49, 58, 67, 76, 85 };
        level15ItemIds = new int[] { -1, 41, 50, 59, 68, 77, 86 };
        level20ItemIds = new int[] { -1, 42, 51, 60, 69, 78, 87 };
    }

    /**
     * Calls updateMovement only when Support.guard() is negative. Otherwise it does nothing.
     */
    public static void advanceOf(Object e, int step, int mode) {
        // The cast throws ClassCastException when e is not an AbstractTask, but only on the branch
        // that runs.
        if (Support.guard() < 0) {
            ((AbstractTask) e).updateMovement(step, mode);
        }
    }

    /**
     * toString relies on this. The text cast throws ClassCastException unless it is a short[], and
     * the result is null whenever Game.guard() is not positive.
     */
    public static String decodeByGame(Object text, int start, int length, int key) {
        String s;
        if (Game.guard() > 0) {
            s = Game.decode((short[]) text, start, length, key);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Called by stage 15 after it opens the final menu. It resets all tasks only when
     * GameState.guard() is zero or more.
     */
    public static void resetEntity() {
        if (GameState.guard() >= 0) {
            AbstractTask.resetAll();
        }
    }

    /**
     * Forwards the target unchanged to attackNearby. Callers pass -1, an item id such as 213, or
     * 1, and always call it next to advanceOf.
     */
    public static void setTargetOf(Object e, int target) {
        if (Client.guard() >= 0) {
            ((AbstractTask) e).attackNearby(target);
        }
    }

    /**
     * Unlike decodeByGame, this decodes only when the guard is negative. Stage 9 passes its
     * end-of-script text through here.
     */
    public static String decodeByResources(Object text, int start, int length, int key) {
        String s;
        if (Support.guard() < 0) {
            s = Resources.decode((short[]) text, start, length, key);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Returns the shared table itself, not a copy, so writes through the result change what every
     * later reader sees. A null result makes the caller's indexing throw NullPointerException.
     */
    public static int[] getRewardItemIds() {
        int[] ids;
        if (Support.guard() <= 0) {
            ids = Editor.rewardItemIds;
        } else {
            ids = null;
        }
        return ids;
    }

    /**
     * Hands out the shared dictionary array. Every message path and toString reads its text
     * through this getter.
     */
    public static short[] getTextdict() {
        short[] text;
        if (Support.guard() <= 0) {
            text = Editor.textdict;
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Gives null unless Game.guard() is zero or more, and stage 9 indexes the result by
     * searchDepth without a null check.
     */
    public static int[] getMenuIds() {
        int[] ids;
        if (Game.guard() >= 0) {
            ids = Editor.menuIds;
        } else {
            ids = null;
        }
        return ids;
    }

    /**
     * Runs writeValueList only when Geometry.guard() is not negative. The casts throw ClassCastException
     * for other types.
     */
    public static void upgradeOf(Object session, Object target, Object stones) {
        if (Geometry.guard() >= 0) {
            ((PacketWriter) session).writeValueList((Item3) target, (Item3[]) stones);
        }
    }

    /**
     * Returns 0 when the guard is not negative. Each XOR expression that uses it then reduces to
     * its bare constant.
     */
    public static int keyOf(Object value) {
        int key;
        if (Support.guard() < 0) {
            key = Game.keyValue(value);
        } else {
            key = 0;
        }
        return key;
    }

    /**
     * Read by stage 14 with the class id as index, and only once the level is at least 15.
     */
    public static int[] getLevel15ItemIds() {
        int[] ids;
        if (Resources.guard() >= 0) {
            ids = Editor.level15ItemIds;
        } else {
            ids = null;
        }
        return ids;
    }

    /**
     * Stage 9 reads the map to travel to from this table before doing anything else, so a null
     * here fails at that first index.
     */
    public static int[] getTargetMaps() {
        int[] maps;
        if (GameState.guard() >= 0) {
            maps = Editor.targetMaps;
        } else {
            maps = null;
        }
        return maps;
    }

    /**
     * This check is strict: Client.guard() must be greater than zero, whereas most other getters
     * also accept zero.
     */
    public static int[] getMenuOptions() {
        int[] options;
        if (Client.guard() > 0) {
            options = Editor.menuOptions;
        } else {
            options = null;
        }
        return options;
    }

    /**
     * Stage 9 looks up the extra item for the current depth here and uses it only if findItem
     * returns non-null.
     */
    public static int[] getExtraItemIds() {
        int[] ids;
        if (GameState.guard() >= 0) {
            ids = Editor.extraItemIds;
        } else {
            ids = null;
        }
        return ids;
    }

    /**
     * Read by stage 16 with the class id as index, and only once the level is at least 20.
     */
    public static int[] getLevel20ItemIds() {
        int[] ids;
        if (Geometry.guard() >= 0) {
            ids = Editor.level20ItemIds;
        } else {
            ids = null;
        }
        return ids;
    }

    /**
     * Reads another instance's depth through a cast, which throws ClassCastException for anything
     * other than an Editor.
     */
    public static int searchDepthOf(Object e) {
        int depth;
        if (Game.guard() > 0) {
            depth = ((Editor) e).searchDepth;
        } else {
            depth = 0;
        }
        return depth;
    }

    /**
     * Forwards all four arguments to handleInput. Callers always put the destination map first,
     * then -2, -1 or the current zone.
     */
    public static void addActionOf(Object e, int action, int arg1, int arg2, int arg3) {
        if (Support.guard() < 0) {
            ((AbstractTask) e).handleInput(action, arg1, arg2, arg3);
        }
    }

    /**
     * Runs writeValueListFlagged only when GameState.guard() is not negative. The casts throw
     * ClassCastException for other types.
     */
    public static void upgradeItemOf(Object session, Object target, Object stones, boolean flag) {
        if (GameState.guard() >= 0) {
            ((PacketWriter) session).writeValueListFlagged((Item3) target, (Item3[]) stones, flag);
        }
    }

    /**
     * Stage 16 routes its level-20 message through here, and it gets null when Game.guard() is not
     * positive.
     */
    public static String decodeBySupport(Object text, int start, int length, int key) {
        String s;
        if (Game.guard() > 0) {
            s = Support.decode((short[]) text, start, length, key);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Stage 14 routes its level-15 message through here. It decodes only when GameState.guard() is
     * strictly positive.
     */
    public static String decodeByGeometry(Object text, int start, int length, int key) {
        String s;
        if (GameState.guard() > 0) {
            s = Geometry.decode((short[]) text, start, length, key);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Each call performs at most one short step for the current stage and then returns. Anything
     * that needs another map is requested with addActionOf, and the same stage is expected to run
     * again. Stages above 16 reach the default branch and do nothing.
     */
    @Override
    public void emitOpcode(ArchiveWriter state, byte opcode, byte arg) {
        // Every stage below 9 keeps Gauge's behaviour unchanged. Game.stageOf is read again for
        // the switch.
        if (Game.stageOf(state) < 9) {
            super.emitOpcode(state, opcode, arg);
        } else {
            switch (Game.stageOf(state)) {
                case 9:
                    // Only class id 0 runs the depth-driven reward sequence. Any other class only
                    // travels to map 28 and advances with step -1.
                    if (Game.idOf(Client.classOf(state)) == 0) {
                        // A depth of 0 ends the run: it shows the decoded text, stops the script
                        // and clears the tasks, without touching any table.
                        if (searchDepthOf(this) == 0) {
                            short[] text = getTextdict();
                            int key = keyOf(Client.doneTextKey());
                            Geometry.showMessage(decodeByResources(text,
                                    0x1abe29 ^ keyOf(Client.doneTextStart()),
                                    0x1ac986 ^ keyOf(Support.doneTextLength()), 0x1abf01 ^ key));
                            Support.stopScript();
                            Support.clearTasks();
                            break;
                        }
                        // For example, depth 1 needs map 1, then opens menu 9 with option 0, waits
                        // for item 94 and also uses item 40 if present.
                        int map = getTargetMaps()[searchDepthOf(this)];
                        if (Game.currentMap() == map) {
                            // Opens menu 5, then uses every bag item whose type is 22 or 27. bagOf
                            // is read again on each pass, so the loop bound follows the current
                            // array.
                            Client.openMenu(5, 1, 0);
                            for (int slot = 0; slot < Resources.bagOf(state).length; slot++) {
                                Item3 item = Resources.bagOf(state)[slot];
                                if (item != null
                                        && (Resources.typeOf(Client.templateOf(item)) == 22
                                        || Resources.typeOf(Client.templateOf(item)) == 27)) {
                                    Client.useItem(Client.session(), Client.slotOf(item));
                                }
                            }
                            // Waits one second for the item uses to land before reading equipment
                            // slot 1.
                            Geometry.sleep(1000L);
                            Item3 worn = Geometry.equipmentOf(state)[1];
                            // Unequips slot 1 only when it is occupied, and waits for the server
                            // so the next menu sees the slot empty.
                            if (worn != null) {
                                Game.unequip(Client.session(), Resources.typeOf(Client.templateOf(worn)));
                                GameState.waitForServer();
                            }
                            Client.openMenu(getMenuIds()[searchDepthOf(this)], 1,
                                    getMenuOptions()[searchDepthOf(this)]);
                            // waits until the reward item shows up in the bag
                            int polls = 0;
                            // polls counts only failed checks, because the increment is skipped
                            // once the item is found. That gives at most five one-second sleeps.
                            do {
                                // Polls once a second at most five times, like the pick-up poll,
                                // so a reward item that never appears does not hold the call here.
                                Geometry.sleep(1000L);
                            } while (Resources.findItem(getRewardItemIds()[searchDepthOf(this)]) == null
                                    && ++polls < 5);
                            // The extra item and the reward are each looked up afresh and skipped
                            // if absent, so a poll that timed out simply results in no use.
                            Item3 extra = Resources.findItem(getExtraItemIds()[searchDepthOf(this)]);
                            if (extra != null) {
                                Client.useItem(Client.session(), Client.slotOf(extra));
                            }
                            Item3 reward = Resources.findItem(getRewardItemIds()[searchDepthOf(this)]);
                            if (reward != null) {
                                Client.useItem(Client.session(), Client.slotOf(reward));
                            }
                            Geometry.sleep(1000L);
                            // Menu 4 is the selling step. Items whose type is below 10, type 16 or
                            // 17, or template id 23 are sold, with the slot passed twice.
                            Client.openMenu(4, 0, 0);
                            for (int slot = 0; slot < Resources.bagOf(state).length; slot++) {
                                Item3 item = Resources.bagOf(state)[slot];
                                if (item != null
                                        && (Resources.typeOf(Client.templateOf(item)) < 10
                                        || Resources.typeOf(Client.templateOf(item)) == 16
                                        || Resources.typeOf(Client.templateOf(item)) == 17
                                        || Resources.templateIdOf(Client.templateOf(item)) == 23)) {
                                    Resources.sellItem(Client.session(), Client.slotOf(item),
                                            Client.slotOf(item));
                                }
                            }
                            // The sale is confirmed once, after every slot has been offered. The
                            // break that follows keeps the travel request below from running.
                            Client.confirmSale(Client.session());
                            GameState.refreshInventory();
                            break;
                        }
                        // Reached only when the player is off the depth's map. The -2 in the
                        // second argument is what this stage passes for that map.
                        addActionOf(this, map, -2, -1, -1);
                    } else if (Game.currentMap() == 28) {
                        // Classes other than 0 need map 28, and they advance with step -1 there.
                        setTargetOf(this, -1);
                        advanceOf(this, -1, 1);
                    } else {
                        addActionOf(this, 28, -1, -1, -1);
                    }
                    break;
                // Modes 0, 1 and 2 pair map 28 with step 5, map 4 with step 6 and map 46 with step
                // 7. Any other mode does nothing.
                case 10:
                    if (GameState.modeValue(Support.modeOf(state)) == 0) {
                        if (Game.currentMap() == 28) {
                            setTargetOf(this, -1);
                            advanceOf(this, 5, 1);
                        } else {
                            addActionOf(this, 28, -1, -1, -1);
                        }
                    } else if (GameState.modeValue(Support.modeOf(state)) == 1) {
                        if (Game.currentMap() == 4) {
                            setTargetOf(this, -1);
                            advanceOf(this, 6, 1);
                        } else {
                            addActionOf(this, 4, -1, -1, -1);
                        }
                    } else if (GameState.modeValue(Support.modeOf(state)) == 2) {
                        if (Game.currentMap() == 46) {
                            setTargetOf(this, -1);
                            advanceOf(this, 7, 1);
                        } else {
                            addActionOf(this, 46, -1, -1, -1);
                        }
                    }
                    break;
                // Mode 0 needs map 28. Mode 1 changes zone, and any other mode does nothing.
                case 11:
                    if (GameState.modeValue(Support.modeOf(state)) == 0) {
                        if (Game.currentMap() == 28) {
                            setTargetOf(this, -1);
                            advanceOf(this, -1, 1);
                        } else {
                            addActionOf(this, 28, -1, -1, -1);
                        }
                    } else if (GameState.modeValue(Support.modeOf(state)) == 1) {
                        // Interacts with every non-null nearby character before moving on to the
                        // zone logic.
                        for (int index = 0; index < Resources.sizeOf(Game.nearbyCharacters()); index++) {
                            ArchiveWriter other = (ArchiveWriter) Game.elementAt(Game.nearbyCharacters(), index);
                            if (other != null) {
                                GameState.interact(Client.session(), Client.handleOf(other));
                            }
                        }

                        // The current zone is read before requesting counts, so the scan below can
                        // skip it.
                        int current = Geometry.zoneOf(this);
                        GameScreen screen = Game.screen();
                        // When piece 13 is missing or its map id is 15, no zone change happens and
                        // bonusPending receives the sentinel instead.
                        BwRecord npc = Resources.pieceAt(13);
                        if (npc != null && GameState.mapIdOf(npc) != 15) {
                            // Walks to the piece only when it is more than 22 units away on either
                            // axis.
                            if (GameState.abs(Game.xOf(npc) - Game.xOf(GameState.player())) > 22
                                    || GameState.abs(Geometry.yOf(npc) - Geometry.yOf(GameState.player())) > 22) {
                                Game.moveTo(Game.xOf(npc), Geometry.yOf(npc));
                            }

                            // Requests the counts and waits for them, so zoneCountsOf reflects the
                            // latest reply.
                            GameState.requestZones(Client.session());
                            Geometry.awaitZones();
                            int from;
                            // A negative zone starts the scan from the last index, and a zone past
                            // the end is treated as 0. With 5 zones, current -1 gives from 4 and
                            // scans 0 to 3, while current 7 gives from 0 and scans 1 to 4.
                            if (current < 0) {
                                from = Geometry.zoneCountsOf(screen).length - 1;
                            } else {
                                from = current;
                                if (current >= Geometry.zoneCountsOf(screen).length) {
                                    from = 0;
                                }
                            }

                            // picks the fullest zone that still has fewer than 20 players
                            int best = 0;
                            int bestZone = -1;
                            // Visits every index except from, wrapping modulo the length. With a
                            // single zone the start already equals from, the body never runs and
                            // bestZone stays -1.
                            for (int index = (from + 1) % Geometry.zoneCountsOf(screen).length; index != from;
                                    index = (index + 1) % Geometry.zoneCountsOf(screen).length) {
                                // Counts must be below 20 and above the best so far, so an empty
                                // zone is never chosen. For counts {12,19,20,5} with from 0, index
                                // 1 wins with 19: 20 fails the first test and 5 fails the second.
                                if (Geometry.zoneCountsOf(screen)[index] < 20
                                        && Geometry.zoneCountsOf(screen)[index] > best) {
                                    best = Geometry.zoneCountsOf(screen)[index];
                                    bestZone = index;
                                }
                            }

                            // bonusPending records the zone picked, which may be -1 when none
                            // qualifies. That same value is sent to changeZone.
                            bonusPending = bestZone;
                            GameState.changeZone(Client.session(), bestZone, -1);
                            Geometry.awaitResponse();
                            // Waits for the response, then another 100 ms, before the next call
                            // can act.
                            Geometry.sleep(100L);
                        } else {
                            bonusPending = Resources.sentinel();
                        }
                    }
                    break;
                case 12:
                    // Mode 0 needs map 3. Modes 1 to 3 each choose an item to upgrade and the
                    // equipment slot it would be worn in.
                    if (GameState.modeValue(Support.modeOf(state)) == 0) {
                        if (Game.currentMap() == 3) {
                            setTargetOf(this, -1);
                            advanceOf(this, -1, 1);
                        } else {
                            addActionOf(this, 3, -1, -1, -1);
                        }
                    } else {
                        int itemId;
                        Item3 target;
                        int wasWorn;
                        if (GameState.modeValue(Support.modeOf(state)) == 1) {
                            int classId = Game.idOf(Client.classOf(state));
                            // The table is indexed by class id. Indexes 1 to 6 match
                            // rewardItemIds, index 0 holds 194, and any class id outside 0 to 6
                            // throws ArrayIndexOutOfBoundsException.
                            int id = (new int[] { 194, 94, 114, 99, 109, 105, 119 })[classId];
                            Item3 worn = Geometry.equipmentOf(state)[1];
                            itemId = id;
                            target = worn;
                            // When the slot is empty, the item is searched for in the bag instead.
                            // wasWorn remembers whether it must be taken off before upgrading.
                            if (worn == null) {
                                target = Resources.findItem(id);
                                wasWorn = 0;
                            } else {
                                wasWorn = 1;
                            }
                        } else if (GameState.modeValue(Support.modeOf(state)) == 2) {
                            Item3 worn = Geometry.equipmentOf(state)[9];
                            itemId = 174;
                            target = worn;
                            if (worn == null) {
                                target = Resources.findItem(174);
                                wasWorn = 0;
                            } else {
                                wasWorn = 1;
                            }
                        } else if (GameState.modeValue(Support.modeOf(state)) != 3) {
                            // Any mode other than 1, 2 or 3 leaves target null with itemId -1,
                            // which sends the step to map 4 below.
                            wasWorn = 0;
                            target = null;
                            itemId = -1;
                        } else {
                            int id;
                            if (Client.genderOf(state) == 1) {
                                id = 124;
                            } else {
                                id = 125;
                            }
                            Item3 worn = Geometry.equipmentOf(state)[8];
                            itemId = id;
                            target = worn;
                            if (worn == null) {
                                target = Resources.findItem(id);
                                wasWorn = 0;
                            } else {
                                wasWorn = 1;
                            }
                        }

                        // With no item to upgrade, travels to map 4 and passes itemId to
                        // setTargetOf before advancing.
                        if (target == null) {
                            if (Game.currentMap() == 4) {
                                setTargetOf(this, itemId);
                                advanceOf(this, -1, 1);
                            } else {
                                addActionOf(this, 4, -1, -1, -1);
                            }
                            break;
                        }

                        int stones;
                        int gold;
                        if (GameState.isWeapon(target)) {
                            // Both costs come from tables indexed by the current upgrade level.
                            // The stone need is half the table value, rounded down, and the gold
                            // is the full cost. An item that is not a weapon, armor or jewel costs
                            // 0 of each.
                            stones = Support.stonePoints()[Client.upgradeLevelOf(target)] / 2;
                            gold = GameState.weaponUpgradeCosts()[Client.upgradeLevelOf(target)];
                        } else if (GameState.isArmor(target)) {
                            stones = Game.armorStonePoints()[Client.upgradeLevelOf(target)] / 2;
                            gold = Support.armorUpgradeCosts()[Client.upgradeLevelOf(target)];
                        } else if (Game.isJewel(target)) {
                            stones = Geometry.jewelStonePoints()[Client.upgradeLevelOf(target)] / 2;
                            gold = Game.jewelUpgradeCosts()[Client.upgradeLevelOf(target)];
                        } else {
                            gold = 0;
                            stones = 0;
                        }

                        // Requires twice each cost. For example, stone points 41 give stones 20,
                        // which needs a stoneTotal of at least 40, and a gold cost of 1000 needs
                        // at least 2000 gold.
                        if (stones << 1 <= Client.stoneTotal() && gold << 1 <= Client.goldOf(state)) {
                            // Upgrades happen only on map 22. Elsewhere it requests travel there
                            // and returns.
                            if (Game.currentMap() != 22) {
                                addActionOf(this, 22, -2, -1, -1);
                                break;
                            }
                            if (wasWorn != 0) {
                                Support.takeOff(Client.session(), Resources.typeOf(Client.templateOf(target)));
                                GameState.waitForServer();
                            }
                            // The level is captured first, so the loop below stops after one
                            // success and runs at most two attempts.
                            int level = Client.upgradeLevelOf(target);
                            Client.openMenu(6, 0, 0);
                            GameState.waitForServer();
                            GameScreen.upgradeTarget = target;
                            for (int attempt = 0; attempt < 2 && Client.upgradeLevelOf(target) == level; attempt++) {
                                // A fresh 18-slot upgradeStones array is made for each attempt,
                                // while the stones actually offered go into the array from
                                // offeredItems.
                                GameScreen.upgradeStones = new Item3[18];
                                int points = 0;
                                int count = 0;
                                // Takes stones of type 26 with template id 3 or less, clearing
                                // their bag slots, until their summed points reach the need. With
                                // a need of 20 and 8 points per stone, three stones are taken (8,
                                // 16, 24).
                                for (int slot = 0; slot < Resources.bagOf(state).length && points < stones; slot++) {
                                    Item3 stone = Resources.bagOf(state)[slot];
                                    if (stone != null
                                            && Resources.typeOf(Client.templateOf(stone)) == 26
                                            && Resources.templateIdOf(Client.templateOf(stone)) <= 3) {
                                        Resources.bagOf(state)[slot] = null;
                                        Item3[] offered = Resources.offeredItems();
                                        offered[count++] = stone;
                                        points += Support.stonePoints()[Resources.templateIdOf(Client.templateOf(stone))];
                                    }
                                }
                                // Resends the upgrade every three seconds until the first offered
                                // slot has been cleared.
                                do {
                                    Geometry.sleep(3000L);
                                    upgradeOf(Client.session(), target, Resources.offeredItems());
                                    GameState.waitForServer();
                                } while (Resources.offeredItems()[0] != null);
                            }
                            // Clears the shared target, uses the item again, and reports progress
                            // only if the level rose.
                            GameScreen.upgradeTarget = null;
                            Client.useItem(Client.session(), Client.slotOf(target));
                            if (Client.upgradeLevelOf(target) > level) {
                                Client.notifyProgress();
                            }
                        } else if (Game.currentMap() == 46) {
                            setTargetOf(this, 1);
                            advanceOf(this, -1, 1);
                        } else {
                            addActionOf(this, 46, -1, -1, -1);
                        }
                    }
                    break;
                case 13:
                    // Runs first in every mode, but only while slot 1 holds an item below upgrade
                    // level 2. It uses the jewel tables whatever the item's kind.
                    Item3 worn = Geometry.equipmentOf(state)[1];
                    if (worn != null && Client.upgradeLevelOf(worn) < 2) {
                        int stones = Geometry.jewelStonePoints()[Client.upgradeLevelOf(worn)] / 2;
                        int gold = Game.jewelUpgradeCosts()[Client.upgradeLevelOf(worn)];
                        if (stones << 1 <= Client.stoneTotal() && gold << 1 <= Client.goldOf(state)) {
                            if (Game.currentMap() != 22) {
                                addActionOf(this, 22, -2, -1, -1);
                                break;
                            }
                            // The item comes from an equipment slot, so it is always taken off
                            // before the menu opens.
                            Support.takeOff(Client.session(), Resources.typeOf(Client.templateOf(worn)));
                            GameState.waitForServer();
                            int level = Client.upgradeLevelOf(worn);
                            Client.openMenu(6, 0, 0);
                            GameState.waitForServer();
                            GameScreen.upgradeTarget = worn;
                            // Mirrors stage 12, except that it sends false through upgradeItemOf
                            // and does not notify progress afterwards.
                            for (int attempt = 0; attempt < 2 && Client.upgradeLevelOf(worn) == level; attempt++) {
                                GameScreen.upgradeStones = new Item3[18];
                                int slot = 0;
                                int points = 0;
                                int count = 0;
                                while (slot < Resources.bagOf(state).length && points < stones) {
                                    Item3 stone = Resources.bagOf(state)[slot];
                                    if (stone != null
                                            && Resources.typeOf(Client.templateOf(stone)) == 26
                                            && Resources.templateIdOf(Client.templateOf(stone)) <= 3) {
                                        Resources.bagOf(state)[slot] = null;
                                        Resources.offeredItems()[count] = stone;
                                        points = points + Support.stonePoints()[Resources.templateIdOf(Client.templateOf(stone))];
                                        count = count + 1;
                                    }
                                    slot++;
                                }
                                do {
                                    Geometry.sleep(3000L);
                                    upgradeItemOf(Client.session(), worn, Resources.offeredItems(), false);
                                    GameState.waitForServer();
                                } while (Resources.offeredItems()[0] != null);
                            }
                            GameScreen.upgradeTarget = null;
                            Client.useItem(Client.session(), Client.slotOf(worn));
                        } else if (Game.currentMap() == 4) {
                            setTargetOf(this, 1);
                            advanceOf(this, -1, 1);
                        } else {
                            addActionOf(this, 4, -1, -1, -1);
                        }
                    } else if (GameState.modeValue(Support.modeOf(state)) == 0) {
                        // Mode 0 needs map 4, which is the same map the failed-upgrade branch
                        // above requests.
                        if (Game.currentMap() == 4) {
                            setTargetOf(this, -1);
                            advanceOf(this, -1, 1);
                        } else {
                            addActionOf(this, 4, -1, -1, -1);
                        }
                    } else {
                        int huntMap;
                        // Mode 1 hunts on map 56 and mode 2 on map 0; every other mode, including
                        // 3, hunts on map 73.
                        if (GameState.modeValue(Support.modeOf(state)) == 1) {
                            huntMap = 56;
                        } else if (GameState.modeValue(Support.modeOf(state)) == 2) {
                            huntMap = 0;
                        } else {
                            huntMap = 73;
                        }

                        if (Game.currentMap() != huntMap) {
                            // Here opcode is compared with the current map. When they differ,
                            // Gauge's handleInput is asked to travel to opcode with -2.
                            if (Game.currentMap() != opcode) {
                                super.handleInput(opcode, -2, -1, -1);
                            } else if (Client.potionCount() < 10
                                    && Client.goldOf(state) >= (10 - Client.potionCount()) * 300) {
                                Client.openMenu(3, 0, 0);
                                Client.buy(Client.session(), 7, 1, 10 - Client.potionCount());
                                Support.awaitPurchase();
                            } else {
                                // With enough potions, or too little gold, it instead opens menu
                                // arg and selects its option 0.
                                Client.openMenu(arg, 0, 0);
                                Game.selectOption(Client.session(), arg, 0);
                                Geometry.awaitResponse();
                            }
                        } else {
                            // Both the HP and the MP checks require HP above 0, and each potion is
                            // used only below half of its maximum.
                            if (Game.hpOf(state) < Client.maxHpOf(state) / 2 && Game.hpOf(state) > 0) {
                                Resources.usePotion(state, 16);
                            }

                            if (Resources.mpOf(state) < Resources.maxMpOf(state) / 2 && Game.hpOf(state) > 0) {
                                Resources.usePotion(state, 17);
                            }

                            // Only the first nearby character is attacked.
                            if (Resources.sizeOf(Game.nearbyCharacters()) > 0) {
                                ArchiveWriter target = (ArchiveWriter) Game.elementAt(Game.nearbyCharacters(), 0);
                                if (target != null) {
                                    Sprite4 skill = Support.attackSkill();
                                    // Moves only when the target is outside the skill's range on
                                    // either axis. An x at or past mapWidth is pulled back to
                                    // mapWidth minus 50.
                                    if (Resources.abs(Game.xOf(state) - Game.xOf(target)) > Support.rangeXOf(skill)
                                            || Resources.abs(Geometry.yOf(state) - Geometry.yOf(target))
                                                    > Game.rangeYOf(skill)) {
                                        int x;
                                        if (Game.xOf(target) < Resources.mapWidth()) {
                                            x = Game.xOf(target);
                                        } else {
                                            x = Resources.mapWidth() - 50;
                                        }
                                        Game.moveTo(x, Geometry.yOf(target));
                                    }

                                    // Empties both target lists before adding the one character,
                                    // so the cast hits only that target.
                                    Game.clear(GameState.mobTargets());
                                    Game.clear(Geometry.charTargets());
                                    GameState.addTarget(Geometry.charTargets(), target);
                                    Geometry.castOn(Client.session(), GameState.mobTargets(),
                                            Geometry.charTargets(), 1);
                                    // The skill is used only once its cooldown has passed since
                                    // the last use. startTime and visible are set first.
                                    if (GameState.now() - Client.lastUseOf(skill) >= Client.cooldownOf(skill)) {
                                        skill.startTime = GameState.now();
                                        skill.visible = true;
                                        GameState.useSkill(state,
                                                Client.skillIds()[Game.ordinalOf(Client.skillOf(skill))], 0);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 14:
                    // The level-15 reward is shown and used on every call where it is still in the
                    // bag, whatever the mode.
                    if (Client.levelOf(state) >= 15) {
                        Item3 reward = Resources.findItem(getLevel15ItemIds()[Game.idOf(Client.classOf(state))]);
                        if (reward != null) {
                            short[] text = getTextdict();
                            int key = keyOf(Geometry.level15TextKey());
                            Geometry.showMessage(decodeByGeometry(text,
                                    0x1aab97 ^ keyOf(GameState.level15TextStart()),
                                    0x1aa7ab ^ keyOf(Client.level15TextLength()), 0x1abca6 ^ key));
                            Client.useItem(Client.session(), Client.slotOf(reward));
                            Geometry.sleep(1000L);
                        }
                    }

                    // Mode 0 needs map 29. Mode 1 collects ground items, and mode 2 needs map 40.
                    if (GameState.modeValue(Support.modeOf(state)) == 0) {
                        if (Game.currentMap() == 29) {
                            setTargetOf(this, -1);
                            advanceOf(this, -1, 1);
                        } else {
                            addActionOf(this, 29, -1, -1, -1);
                        }
                    } else if (GameState.modeValue(Support.modeOf(state)) == 1) {
                        // Collection runs only on map 29 while the zone equals the sentinel.
                        // Otherwise it requests map 29, passing the current zone.
                        if (Game.currentMap() == 29 && Geometry.zoneOf(this) == Resources.sentinel()) {
                            int best;
                            // best holds the squared radius. A negative radius leaves -1, which
                            // means any distance is accepted.
                            if (Geometry.searchRadius() < 0) {
                                best = -1;
                            } else {
                                best = Geometry.searchRadius() * Geometry.searchRadius();
                            }
                            Card2 nearest = null;

                            for (int index = 0; index < Resources.sizeOf(GameState.groundItems()); index++) {
                                Card2 ground = (Card2) Game.elementAt(GameState.groundItems(), index);
                                int dx = GameState.abs(Client.itemXOf(ground) - Game.xOf(state));
                                int dy = GameState.abs(GameState.itemYOf(ground) - Geometry.yOf(state));
                                int distance = dx * dx + dy * dy;
                                // Picks the closest untaken item with template 212, provided more
                                // than two are pending or canCollect allows it. With radius 10,
                                // best is 100, so an item at dx 6 and dy 7 gives 85 and is chosen.
                                if (!Geometry.isTaken(ground)
                                        && Resources.templateIdOf(Client.groundTemplateOf(ground)) == 212
                                        && (Support.pendingCount() > 2 || Resources.canCollect(212))
                                        && (best < 0 || distance < best)) {
                                    nearest = ground;
                                    best = distance;
                                }
                            }

                            if (nearest == null) {
                                // When nothing qualifies, the next zone is recorded, wrapping at
                                // 30: zone 29 becomes 0.
                                bonusPending = (Geometry.zoneOf(this) + 1) % 30;
                            } else {
                                Game.moveTo(Geometry.targetXOf(nearest), Client.targetYOf(nearest));
                                Client.pickUp(Client.session(), Geometry.groundIdOf(nearest));
                                // polls the pick-up flag at most five times
                                for (int tries = 0; tries < 5 && !Game.hasPickedUp(); tries++) {
                                }
                                // Marks the item finished even when the pick-up flag never came
                                // true, so the next scan skips it.
                                nearest.finished = true;
                            }
                        } else {
                            addActionOf(this, 29, Geometry.zoneOf(this), -1, -1);
                        }
                    } else if (GameState.modeValue(Support.modeOf(state)) == 2) {
                        if (Game.currentMap() == 40) {
                            // Unlike the other branches, this one advances before setting target
                            // 213.
                            advanceOf(this, 15, 1);
                            setTargetOf(this, 213);
                        } else {
                            addActionOf(this, 40, -1, -1, -1);
                        }
                    }
                    break;
                case 15:
                    // Mode 0 needs map 8. Any other mode uses opcode as the map, as in stage 13.
                    if (GameState.modeValue(Support.modeOf(state)) == 0) {
                        if (Game.currentMap() == 8) {
                            setTargetOf(this, -1);
                            advanceOf(this, -1, 1);
                        } else {
                            addActionOf(this, 8, -1, -1, -1);
                        }
                    } else if (Game.currentMap() != opcode) {
                        super.handleInput(opcode, -2, -1, -1);
                    } else {
                        // On that map it opens menu arg, reports progress and resets every task.
                        Client.openMenu(arg, 0, 0);
                        Client.notifyProgress();
                        resetEntity();
                    }
                    break;
                case 16:
                    // Same pattern as stage 14, but with the level-20 table and message.
                    if (Client.levelOf(state) >= 20) {
                        Item3 reward = Resources.findItem(getLevel20ItemIds()[Game.idOf(Client.classOf(state))]);
                        if (reward != null) {
                            short[] text = getTextdict();
                            int key = keyOf(Client.level20TextKey());
                            Geometry.showMessage(decodeBySupport(text,
                                    0x1ab6a3 ^ keyOf(Geometry.level20TextStart()),
                                    0x1ac8d9 ^ keyOf(GameState.level20TextLength()), 0x1ab6ef ^ key));
                            Client.useItem(Client.session(), Client.slotOf(reward));
                            Geometry.sleep(1000L);
                        }
                    }

                    // Modes 0, 1 and 2 pair map 8 with step -1, map 63 with step 23 and map 47
                    // with step 24. Any other mode does nothing.
                    if (GameState.modeValue(Support.modeOf(state)) == 0) {
                        if (Game.currentMap() == 8) {
                            setTargetOf(this, -1);
                            advanceOf(this, -1, 1);
                        } else {
                            addActionOf(this, 8, -1, -1, -1);
                        }
                    } else if (GameState.modeValue(Support.modeOf(state)) == 1) {
                        if (Game.currentMap() == 63) {
                            setTargetOf(this, -1);
                            advanceOf(this, 23, 1);
                        } else {
                            addActionOf(this, 63, -1, -1, -1);
                        }
                    } else if (GameState.modeValue(Support.modeOf(state)) == 2) {
                        if (Game.currentMap() == 47) {
                            setTargetOf(this, -1);
                            advanceOf(this, 24, 1);
                        } else {
                            addActionOf(this, 47, -1, -1, -1);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True from level 20 up. That is the level at which stage 16 starts using its reward.
     */
    @Override
    public boolean isLongType(ArchiveWriter state) {
        return Client.levelOf(state) >= 20;
    }

    /**
     * Runs Gauge's init before storing the depth. The limit should be 0 to 6, because stage 9
     * indexes the seven-entry tables with it.
     */
    public Editor(int limit) {
        super.init();
        this.searchDepth = limit;
    }

    /**
     * Builds its text from textdict through decodeByGame, so it returns null whenever Game.guard()
     * is not positive.
     */
    @Override
    public String toString() {
        short[] text = getTextdict();
        int key = keyOf(Geometry.nameTextKey());
        return decodeByGame(text, 0x1aabfb ^ keyOf(Resources.nameTextStart()),
                0x1aaeb6 ^ keyOf(Resources.nameTextLength()), 0xd7d9 ^ key);
    }

    /**
     * After this, the getters return null and any stage that indexes a table throws
     * NullPointerException, until initTables runs again.
     */
    public static void clears() {
        targetMaps = null;
        menuIds = null;
        menuOptions = null;
        rewardItemIds = null;
        extraItemIds = null;
        level15ItemIds = null;
        level20ItemIds = null;
        textdict = null;
    }
}
