/*
 * Drives one battle unit through opcodes 9 to 16 and hands any lower opcode to the parent
 * translator's processOp. The seven-entry static tables are indexed by the instance's slot or by
 * the unit's parameter, and they supply operation codes, setFrame arguments and item ids. Most
 * steps follow one pattern: if Console.currentOp() differs from the operation the current phase
 * needs, request that operation through applyStatTo and return; once it is current, do the work
 * (attack and think calls, attaching items, batch writes with pauses). Each static wrapper acts
 * only when its own status getter passes the comparison in its condition, and otherwise does
 * nothing or returns null or 0. The static block fills the tables through initTables, and clears()
 * nulls them, so initTables must run again before processOp can index them.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

/**
 * Extends OpcodeTranslator, and every opcode below 9 is handled by the parent's processOp.
 */
public class OpcodeBlockHandler extends OpcodeTranslator{

    /**
     * Operation code that case 9 requires before it runs a slot's sequence, indexed by slot: slots
     * 1 and 2 map to 1, slots 3 and 4 to 72, slots 5 and 6 to 27; entry 0 is never read there
     * because slot 0 takes the text branch.
     */
    private static int[] primaryCodes;

    /**
     * Item ids indexed by slot that case 9 polls for and then attaches; entry 0 is 0, and slots 1
     * to 6 match the local code array in case 12 except at index 0.
     */
    private static int[] symbolCodes;

    /**
     * Packed text data passed, with an offset, key and length, to one of the decode helpers; it is
     * reached only through getEncodedStrings.
     */
    private static short[] encodedStrings;

    static {
        // Registers the class under 112 before the tables are built, so the registration happens
        // even if filling the tables were to fail.
        Static.regClass(112);
        initTables();
    }

    /**
     * Item ids that case 14 looks up by the unit's parameter when rank is at least 15; each entry
     * for slots 1 to 6 is one more than the same entry in rowOffsetsA.
     */
    private static int[] rowOffsetsB;

    /**
     * Set once in the constructor and used as the column index into every per-slot table; 0
     * selects the text-output branch of case 9.
     */
    private int slot;

    /**
     * First setFrame argument in case 9, indexed by slot: slots 1 and 2 give 9, 3 and 4 give 10, 5
     * and 6 give 11.
     */
    private static int[] secondaryCodes;

    /**
     * Public so the tables can be rebuilt after clears(). Every int table gets seven entries, so
     * any slot or parameter used as an index must lie in 0 to 6.
     */
    public static void initTables() {
        // The later field declarations have no initializers, so these assignments keep their
        // values through class initialization even though the static block comes earlier in the
        // source.
        encodedStrings = new short[]{1327, 1412, 1310, 1351, 1297, 1415, 1288, 1351, 1291, 7100, 1303, 1350, 2605, 5288, 2566, 2629, 2582, 2692, 2566, 2573, 2629, 2574, 2892, 2629, 2571, 2918, 2571, 2562, 1062, 6819, 1037, 1102, 1053, 1167, 1037, 1030, 1102, 1029, 1351, 1102, 1024, 1389, 1024, 1033, 2818, 2870, 2871, 2860, 2915, 2829, 2859, 2858, 5508, 2862, 2915, 2837, 5542, 2915, 2929, 2931};
        primaryCodes = new int[] {0, 1, 1, 72, 72, 27, 27};
        secondaryCodes = new int[] {0, 9, 9, 10, 10, 11, 11};
        parityFlags = new int[] {0, 0, 1, 0, 1, 0, 1};
        symbolCodes = new int[] {0, 94, 114, 99, 109, 105, 119};
        // The three offset rows step by 9 per slot and differ from each other by 1, so slot 1 uses
        // ids 40, 41 and 42 and slot 2 uses 49, 50 and 51; index 0 holds -1 in all three.
        rowOffsetsA = new int[] {-1, 40, 49, 58, 67, 76, 85};
        rowOffsetsB = new int[] {-1, 41, 50, 59, 68, 77, 86};
        rowOffsetsC = new int[] {-1, 42, 51, 60, 69, 78, 87};
    }

    /**
     * Third setFrame argument in case 9, alternating by slot: odd slots give 0 and even slots give
     * 1, so slot 4 leads to setFrame(10, 1, 1).
     */
    private static int[] parityFlags;

    /**
     * Item id attached in case 9 just before the symbol item, indexed by slot (slot 3 gives 58).
     */
    private static int[] rowOffsetsA;

    /**
     * Item ids that case 16 looks up by parameter when rank is at least 20; each entry is one more
     * than the matching rowOffsetsB entry.
     */
    private static int[] rowOffsetsC;

    /**
     * Calls reset on the parent before storing slot. The slot is not range-checked here, so a
     * value outside 0 to 6 only fails later, when case 9 indexes a table with it.
     */
    public OpcodeBlockHandler(int slot) {
        super.reset();
        this.slot = slot;
    }

    /**
     * Casts data to AbstractTask, so a non-task argument raises ClassCastException, but only when
     * getCheck() is negative; otherwise the call is skipped silently.
     */
    public static void thinkTask(Object data, int arg0, int arg1) {
        if(FieldAccessors.getCheck() < 0) {
            ((AbstractTask) data).think(arg0, arg1);
        }
    }

    /**
     * Used by toString; returns null unless Console.getMarker() is strictly positive, so toString
     * can yield null.
     */
    public static String decodeWhenPositive(Object data, int offset, int key, int length) {
        String result;
        if(Console.getMarker() > 0) result = Console.decodeRange((short []) data, offset, key, length);
        else {
            result = null;
        }
        return result;
    }

    /**
     * Calls the static AbstractTask.tick only when StringConstants.getFlag() is zero or more; case
     * 15 reaches it after clearing the selection.
     */
    public static void tickTask() {
        if(StringConstants.getFlag() >= 0) AbstractTask.tick();
    }

    /**
     * Forwards the code to the task's attack only while FieldAccessors2.getMode() is non-negative;
     * callers pass -1 when no particular code applies.
     */
    public static void attackTask(Object data, int arg0) {
        if(FieldAccessors2.getMode() >= 0) ((AbstractTask) data).attack(arg0);
    }

    /**
     * Decoder used by the slot-0 branch of case 9; it runs only when getCheck() is negative and
     * otherwise gives null, which is then passed on to writeText.
     */
    public static String decodeText(Object data, int offset, int key, int length) {
        String result;
        if(FieldAccessors.getCheck() < 0) result = StringConstants2.decodeString((short []) data, offset, key, length);
        else {
            result = null;
        }
        return result;
    }

    /**
     * The getters below each guard one table with a different status getter and comparison; when
     * the guard fails they return null, and indexing the result then throws NullPointerException.
     */
    public static int[] getSymbolCodes() {
        int[] result;
        if(FieldAccessors.getCheck() <= 0) result = OpcodeBlockHandler.symbolCodes;
        else {
            result = null;
        }
        return result;
    }

    public static short[] getEncodedStrings() {
        short[] result;
        if(FieldAccessors.getCheck() <= 0) result = OpcodeBlockHandler.encodedStrings;
        else {
            result = null;
        }
        return result;
    }

    public static int[] getSecondaryCodes() {
        int[] result;
        if(Console.getMarker() >= 0) result = OpcodeBlockHandler.secondaryCodes;
        else {
            result = null;
        }
        return result;
    }

    /**
     * Casts offset to one Item3 and key to an Item3 array before the batch write; case 12 passes
     * the chosen item and the shared buffer.
     */
    public static void writeElements(Object data, Object offset, Object key) {
        if(Texts.getStatus() >= 0) ((BatchWriter) data).writeElementAndArray((Item3) offset, (Item3 []) key);
    }

    /**
     * Result is XORed with fixed constants to build decoder arguments. When the gate fails it
     * returns 0, so the argument is then the constant itself (0 XOR c is c).
     */
    public static int countOf(Object data) {
        int result;
        if(FieldAccessors.getCheck() < 0) result = Console.sizeOf(data);
        else {
            result = 0;
        }
        return result;
    }

    public static int[] getRowOffsetsB() {
        int[] result;
        if(StringConstants2.getFlag2() >= 0) result = OpcodeBlockHandler.rowOffsetsB;
        else {
            result = null;
        }
        return result;
    }

    public static int[] getPrimaryCodes() {
        int[] result;
        if(StringConstants.getFlag() >= 0) result = OpcodeBlockHandler.primaryCodes;
        else {
            result = null;
        }
        return result;
    }

    /**
     * Unlike most guards this one is strict: a mode of exactly 0 already returns null.
     */
    public static int[] getParityFlags() {
        int[] result;
        if(FieldAccessors2.getMode() > 0) result = OpcodeBlockHandler.parityFlags;
        else {
            result = null;
        }
        return result;
    }

    public static int[] getRowOffsetsA() {
        int[] result;
        if(StringConstants.getFlag() >= 0) result = OpcodeBlockHandler.rowOffsetsA;
        else {
            result = null;
        }
        return result;
    }

    public static int[] getRowOffsetsC() {
        int[] result;
        if(Texts.getStatus() >= 0) result = OpcodeBlockHandler.rowOffsetsC;
        else {
            result = null;
        }
        return result;
    }

    /**
     * Reads the slot of any handler passed in. Returning 0 when the marker is not positive makes
     * case 9 take its slot-0 text branch.
     */
    public static int slotOf(Object s) {
        int result;
        if(Console.getMarker() > 0) result = ((OpcodeBlockHandler) s).slot;
        else {
            result = 0;
        }
        return result;
    }

    /**
     * Sends an operation request with three extra arguments; callers use -1 for unused values and
     * -2 as the first extra when requesting a step that needs a specific operation.
     */
    public static void applyStatTo(Object obj, int arg1, int arg2, int arg3, int arg4) {
        if(FieldAccessors.getCheck() < 0) ((AbstractTask) obj).applyStat(arg1, arg2, arg3, arg4);
    }

    /**
     * Same cast pattern as writeElements but forwards a boolean; case 13 passes false.
     */
    public static void writeElementsWithFlag(Object data, Object offset, Object key, boolean flag) {
        if(StringConstants.getFlag() >= 0) ((BatchWriter) data).writeElementsFlagged((Item3) offset, (Item3 []) key, flag);
    }

    /**
     * Decoder used by case 16, gated on a strictly positive marker.
     */
    public static String decodeSecond(Object data, int offset, int key, int length) {
        String result;
        if(Console.getMarker() > 0) result = FieldAccessors.decodeText((short []) data, offset, key, length);
        else {
            result = null;
        }
        return result;
    }

    /**
     * Decoder used by case 14; it needs a flag strictly above 0, so a flag of 0 gives null text.
     */
    public static String decodeWords(Object data, int offset, int key, int length) {
        String result;
        if(StringConstants.getFlag() > 0) result = Texts.decodeItems((short []) data, offset, key, length);
        else {
            result = null;
        }
        return result;
    }

    @Override
    public void processOp(BattleUnit user, byte opcode, byte instr) {
        if (Console.getOpcode(user) < 9) super.processOp(user, opcode, instr);
        else {
            // The label is only targeted by the break at the end of case 9; the other cases use
            // plain breaks with the same effect.
            dispatch:
            switch (Console.getOpcode(user)) {
                // Phase 0 needs operation 3. Phases 1 to 3 choose an item either from one of the
                // unit's slots or by id; flag is 1 when the item came from a slot and 0 when it
                // was looked up by id.
                case 12: {
                    if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 0) {
                        if (Console.currentOp() != 3) applyStatTo(this, 3, -1, -1, -1);
                        else {
                            attackTask(this, -1);
                            thinkTask(this, -1, 1);
                        }
                    } else {
                        Item3 item;
                        int code;
                        int flag;
                        if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 1) {
                            int x = Console.toInt(FieldAccessors2.getParam(user));
                            // Indexed by the unit's parameter: parameter 2 gives code 114. A
                            // parameter outside 0 to 6 throws ArrayIndexOutOfBoundsException.
                            code = (new int[] {194, 94, 114, 99, 109, 105, 119})[x];
                            item = Texts.getSlots(user)[1];
                            if (item == null) {
                                item = StringConstants2.getItemById(code);
                                flag = 0;

                            } else {
                                flag = 1;
                            }
                        } else if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 2) {
                            code = 174;
                            item = Texts.getSlots(user)[9];
                            if (item == null) {
                                item = StringConstants2.getItemById(code);
                                flag = 0;

                            } else {
                                flag = 1;
                            }
                        } else {
                            // Any phase other than 1, 2 or 3 leaves item null and code at -1,
                            // which later leads to the operation-4 path with attack code -1.
                            item = null;
                            code = -1;
                            flag = 0;
                            if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 3) {
                                // Subkind 1 chooses id 124 and any other subkind chooses 125, both
                                // from slot 8.
                                code = FieldAccessors2.getSubKind(user) == 1 ? 124 : 125;
                                item = Texts.getSlots(user)[8];
                                if (item == null) {
                                    item = StringConstants2.getItemById(code);
                                    flag = 0;
                                } else {
                                    flag = 1;
                                }
                            }
                        }

                        int x4;
                        int y4;
                        // With no item at all the unit asks for operation 4 and then attacks with
                        // the chosen code, so phase 1 with parameter 3 attacks with 99.
                        if (item == null) {
                            if (Console.currentOp() != 4) {
                                applyStatTo(this, 4, -1, -1, -1);
                            } else {
                                attackTask(this, code);
                                thinkTask(this, -1, 1);
                            }
                        } else {
                            // Each piece kind reads half its width and its height from its own
                            // pair of tables; a kind matching none of the three gets 0 and 0,
                            // which passes the size check whenever both limits are non-negative.
                            if (StringConstants.isPieceA(item)) {
                                x4 = FieldAccessors.getWidths()[FieldAccessors2.getItemIndex(item)] / 2;
                                y4 = StringConstants.getHeightsB()[FieldAccessors2.getItemIndex(item)];
                            } else if (StringConstants.isPieceB(item)) {
                                x4 = Console.getTileWidths()[FieldAccessors2.getItemIndex(item)] / 2;
                                y4 = FieldAccessors.getHeights()[FieldAccessors2.getItemIndex(item)];
                            } else if (Console.isPieceC(item)) {
                                x4 = Texts.getSpriteWidths()[FieldAccessors2.getItemIndex(item)] / 2;
                                y4 = Console.getTileHeights()[FieldAccessors2.getItemIndex(item)];
                            } else {
                                x4 = 0;
                                y4 = 0;
                            }

                            // The half width is doubled back before comparing, so odd widths lose
                            // one: width 7 gives x4 = 3, and 6 is compared with the maximum width.
                            if (x4 << 1 <= FieldAccessors2.getMaxWidth() && y4 << 1 <= FieldAccessors2.getMaxHeight(user)) {
                                if (Console.currentOp() != 22) {
                                    applyStatTo(this, 22, -2, -1, -1);
                                } else {
                                    // The type code is set only for an item taken from a slot; an
                                    // item looked up by id skips this step.
                                    if (flag != 0) {
                                        FieldAccessors.setValue(FieldAccessors2.getApp(), StringConstants2.getTypeCode(FieldAccessors2.getItemId(item)));
                                        StringConstants.refreshView();
                                    }

                                    // Records the item's index so the passes below stop as soon as
                                    // a write changes it.
                                    int keys = FieldAccessors2.getItemIndex(item);
                                    FieldAccessors2.setFrame(6, 0, 0);
                                    StringConstants.refreshView();
                                    SharedState.bonusHolder = item;

                                    // At most two passes, each collecting entries and writing them
                                    // until the buffer drains.
                                    for (int v = 0; v < 2 && FieldAccessors2.getItemIndex(item) == keys; ++v) {
                                        // A fresh 18-element frame array is installed before each
                                        // pass.
                                        SharedState.frameSprites = new Item3[18];
                                        int c2 = 0;
                                        int w4 = 0;

                                        // Moves entries of type 26 with subtype 3 or less into the
                                        // shared buffer, nulling them in the unit's list, until
                                        // their summed widths reach x4. With x4 = 5 and three
                                        // widths of 2, all three are taken (total 6).
                                        for (int queueIdx = 0; queueIdx < StringConstants2.getEntries(user).length && c2 < x4; ++queueIdx) {
                                            Item3 o = StringConstants2.getEntries(user)[queueIdx];
                                            if (o != null && StringConstants2.getTypeCode(FieldAccessors2.getItemId(o)) == 26 && StringConstants2.getSubType(FieldAccessors2.getItemId(o)) <= 3) {
                                                StringConstants2.getEntries(user)[queueIdx] = null;
                                                StringConstants2.getBuffer()[w4++] = o;
                                                c2 += FieldAccessors.getWidths()[StringConstants2.getSubType(FieldAccessors2.getItemId(o))];
                                            }
                                        }

                                        // Runs at least once; waits 3 s, writes, refreshes, and
                                        // repeats until buffer slot 0 is null, so the loop ends
                                        // only when something clears that slot.
                                        do {
                                            Texts.pause(3000L);
                                            writeElements(FieldAccessors2.getApp(), item, StringConstants2.getBuffer());
                                            StringConstants.refreshView();
                                        } while (StringConstants2.getBuffer()[0] != null);
                                    }

                                    // Cleared only after both passes, so the holder stays set for
                                    // every write above.
                                    SharedState.bonusHolder = null;
                                    FieldAccessors2.attachItem(FieldAccessors2.getApp(), FieldAccessors2.getItemHandle(item));
                                    // An index larger than the one recorded before the writes
                                    // clears the current selection.
                                    if (FieldAccessors2.getItemIndex(item) > keys) {
                                        FieldAccessors2.resetSelection();
                                    }
                                }
                            } else if (Console.currentOp() != 46) {
                                applyStatTo(this, 46, -1, -1, -1);
                            } else {
                                attackTask(this, 1);
                                thinkTask(this, -1, 1);
                            }
                        }
                    }
                    break;
                }
                // Phase 0 needs operation 28. Phase 1 first adds the code of every non-null unit
                // to the app, then looks for npc 13.
                case 11: {
                    if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 0) {
                        if (Console.currentOp() != 28) applyStatTo(this, 28, -1, -1, -1);
                        else {
                            attackTask(this, -1);
                            thinkTask(this, -1, 1);
                        }
                    } else if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 1) {
                        for(int limit = 0; limit < StringConstants2.sizeOfUnits(Console.getUnits()); ++limit) {
                            BattleUnit cw = (BattleUnit) Console.getAt(Console.getUnits(), limit);
                            if(cw != null) StringConstants.addUnitCode(FieldAccessors2.getApp(), FieldAccessors2.getCode(cw));
                        }

                        int cursor = Texts.getCursor(this);
                        SharedState state = Console.getSharedState();
                        Npc npc = StringConstants2.findNpc(13);
                        // Skips the whole search when npc 13 is missing or in state 15;
                        // bonusPending then gets the none value.
                        if (npc != null && StringConstants.getNpcState(npc) != 15) {
                            // Recenters on the npc when it is more than 22 away from the player on
                            // either axis; a distance of exactly 22 keeps the current position.
                            if (StringConstants.absValue(Console.getPosX(npc) - Console.getPosX(StringConstants.getPlayer())) > 22
                                    || StringConstants.absValue(Texts.getPosY(npc) - Texts.getPosY(StringConstants.getPlayer())) > 22) {
                                Console.setPosition(Console.getPosX(npc), Texts.getPosY(npc));
                            }
                            StringConstants.prepare(FieldAccessors2.getApp());
                            Texts.sync();

                            int start;
                            // Clamps the cursor into range: with 5 counts, a cursor of -1 starts
                            // at index 4 and a cursor of 7 starts at 0.
                            if (cursor < 0) {
                                start = Texts.getCounts(state).length - 1;
                            } else if (cursor >= Texts.getCounts(state).length) {
                                start = 0;
                            } else {
                                start = cursor;
                            }

                            // walk once around the list from the entry after start, picking the largest count below 20
                            int best = 0;
                            int chosen = -1;
                            // With counts [5, 25, 12, 19, 3] and start 0, indices 1 to 4 are
                            // checked: 25 is skipped, 12 and then 19 win, so chosen is 3. The
                            // start entry is never examined, chosen stays -1 when no count lies
                            // between 1 and 19, and an empty list makes the modulo throw
                            // ArithmeticException.
                            int next = (start + 1) % Texts.getCounts(state).length;
                            while (next != start) {
                                if (Texts.getCounts(state)[next] < 20 && Texts.getCounts(state)[next] > best) {
                                    best = Texts.getCounts(state)[next];
                                    chosen = next;
                                }
                                next = (next + 1) % Texts.getCounts(state).length;
                            }

                            // Stores the chosen index, or -1, before selecting it, so later steps
                            // see the same value that selectEntry received.
                            bonusPending = chosen;
                            StringConstants.selectEntry(FieldAccessors2.getApp(), chosen, -1);
                            Texts.commit();
                            Texts.pause(100L);
                        } else {
                            bonusPending = StringConstants2.getNoneValue();
                        }
                    }
                    break;
                }
                // Each of the three phases needs its own operation (28, 4, 46) and then thinks
                // with 5, 6 or 7 respectively; phases above 2 do nothing.
                case 10:
                    if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 0) {
                        if (Console.currentOp() != 28) applyStatTo(this, 28, -1, -1, -1);
                        else {
                            attackTask(this, -1);
                            thinkTask(this, 5, 1);
                        }
                    } else if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 1) {
                        if (Console.currentOp() != 4) applyStatTo(this, 4, -1, -1, -1);
                        else {
                            attackTask(this, -1);
                            thinkTask(this, 6, 1);
                        }
                    } else if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 2) {
                        if (Console.currentOp() != 46) applyStatTo(this, 46, -1, -1, -1);
                        else {
                            attackTask(this, -1);
                            thinkTask(this, 7, 1);
                        }
                    }
                    break;
                // Slot 1 decides the branch: an empty slot or an item index of 2 or more runs the
                // phase logic, and an item with index 0 or 1 runs the placement sequence further
                // down.
                case 13: {
                    Item3 bh = Texts.getSlots(user)[1];
                    int type;
                    if (bh == null || FieldAccessors2.getItemIndex(bh) >= 2) {
                        if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 0) {
                            if (Console.currentOp() != 4) {
                                applyStatTo(this, 4, -1, -1, -1);
                            } else {
                                attackTask(this, -1);
                                thinkTask(this, -1, 1);
                            }
                        } else {
                            // Target operation by phase: 1 gives 56, 2 gives 0, and any other
                            // non-zero phase gives 73.
                            if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 1) {
                                type = 56;
                            } else if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 2) {
                                type = 0;
                            } else {
                                type = 73;
                            }

                            // While the target operation is not current, the unit first asks for
                            // the opcode argument; once that is current it either buys levels or
                            // sets the instr frame.
                            if (Console.currentOp() != type) {
                                if (Console.currentOp() != opcode) {
                                    super.applyStat(opcode, -2, -1, -1);
                                } else if (FieldAccessors2.getBonusLevel() < 10 && FieldAccessors2.getMaxHeight(user) >= (10 - FieldAccessors2.getBonusLevel()) * 300) {
                                    FieldAccessors2.setFrame(3, 0, 0);
                                    FieldAccessors2.addSlot(FieldAccessors2.getApp(), 7, 1, 10 - FieldAccessors2.getBonusLevel());
                                    FieldAccessors.resetLayout();
                                } else {
                                    FieldAccessors2.setFrame(instr, 0, 0);
                                    Console.setCommand(FieldAccessors2.getApp(), instr, 0);
                                    Texts.commit();
                                }
                            } else {
                                // Both health checks run independently; when both hold, the second
                                // call overwrites 16 with 17. Units with hp 0 or less are skipped.
                                if (Console.getHp(user) < FieldAccessors2.getSize(user) / 2 && Console.getHp(user) > 0) {
                                    StringConstants2.setValue16(user, 16);
                                }

                                if (StringConstants2.getCurrentHp(user) < StringConstants2.getMaxHp(user) / 2 && Console.getHp(user) > 0) {
                                    StringConstants2.setValue16(user, 17);
                                }

                                // Only the first unit in the list is targeted, and a null first
                                // entry skips the targeting step.
                                if (StringConstants2.sizeOfUnits(Console.getUnits()) > 0) {
                                    BattleUnit u20 = (BattleUnit) Console.getAt(Console.getUnits(), 0);
                                    if (u20 != null) {
                                        Slot2 slot21 = FieldAccessors.getSlot();
                                        // Recenters when the target lies outside the slot's radius
                                        // on x or its capacity on y. The x position is capped: a
                                        // target at or past the limit is replaced by limit - 50.
                                        if (StringConstants2.distance(Console.getPosX(user) - Console.getPosX(u20)) > FieldAccessors.getRadius(slot21) || StringConstants2.distance(Texts.getPosY(user) - Texts.getPosY(u20)) > Console.getCapacity(slot21)) {
                                            int tx = Console.getPosX(u20) < StringConstants2.getLimit() ? Console.getPosX(u20) : StringConstants2.getLimit() - 50;
                                            Console.setPosition(tx, Texts.getPosY(u20));
                                        }

                                        // Seed and target are pushed before the target is set and
                                        // sent, so sendTarget works with both values already
                                        // queued.
                                        Console.pushTo(StringConstants.getSeed());
                                        Console.pushTo(Texts.getTarget());
                                        StringConstants.setTargetUnit(Texts.getTarget(), u20);
                                        Texts.sendTarget(FieldAccessors2.getApp(), StringConstants.getSeed(), Texts.getTarget(), 1);
                                        // The spawn runs only after the slot's delay has passed
                                        // since its last time; stamping the time first makes the
                                        // next call wait a full delay again.
                                        if (StringConstants.getNow() - FieldAccessors2.getLastTime(slot21) >= FieldAccessors2.getDelay(slot21)) {
                                            slot21.timestamp = StringConstants.getNow();
                                            slot21.flashing = true;
                                            StringConstants.spawnEntry(user, FieldAccessors2.getSpawnTable()[Console.mapKind(FieldAccessors2.getSlotKind(slot21))], 0);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Same placement sequence as case 12, but the sizes always come from the
                        // sprite and tile tables, the type code is always set, writes pass false,
                        // and there is no selection reset afterwards.
                        int i1 = Texts.getSpriteWidths()[FieldAccessors2.getItemIndex(bh)] / 2;
                        int j1 = Console.getTileHeights()[FieldAccessors2.getItemIndex(bh)];
                        if (i1 << 1 <= FieldAccessors2.getMaxWidth() && j1 << 1 <= FieldAccessors2.getMaxHeight(user)) {
                            if (Console.currentOp() != 22) {
                                applyStatTo(this, 22, -2, -1, -1);
                            } else {
                                FieldAccessors.setValue(FieldAccessors2.getApp(), StringConstants2.getTypeCode(FieldAccessors2.getItemId(bh)));
                                StringConstants.refreshView();
                                int k3 = FieldAccessors2.getItemIndex(bh);
                                FieldAccessors2.setFrame(6, 0, 0);
                                StringConstants.refreshView();
                                SharedState.bonusHolder = bh;

                                for (int t = 0; t < 2 && FieldAccessors2.getItemIndex(bh) == k3; t++) {
                                    SharedState.frameSprites = new Item3[18];
                                    int j5 = 0;
                                    int k5 = 0;

                                    for (int l5 = 0; l5 < StringConstants2.getEntries(user).length && j5 < i1; l5++) {
                                        Item3 o1 = StringConstants2.getEntries(user)[l5];
                                        if (o1 != null && StringConstants2.getTypeCode(FieldAccessors2.getItemId(o1)) == 26 && StringConstants2.getSubType(FieldAccessors2.getItemId(o1)) <= 3) {
                                            StringConstants2.getEntries(user)[l5] = null;
                                            StringConstants2.getBuffer()[k5++] = o1;
                                            j5 += FieldAccessors.getWidths()[StringConstants2.getSubType(FieldAccessors2.getItemId(o1))];
                                        }
                                    }

                                    do {
                                        Texts.pause(3000L);
                                        writeElementsWithFlag(FieldAccessors2.getApp(), bh, StringConstants2.getBuffer(), false);
                                        StringConstants.refreshView();
                                    } while (StringConstants2.getBuffer()[0] != null);
                                }

                                SharedState.bonusHolder = null;
                                FieldAccessors2.attachItem(FieldAccessors2.getApp(), FieldAccessors2.getItemHandle(bh));
                            }
                        } else {
                            if (Console.currentOp() != 4) {
                                applyStatTo(this, 4, -1, -1, -1);
                            } else {
                                attackTask(this, 1);
                                thinkTask(this, -1, 1);
                            }
                        }
                    }
                    break;
                }
                // At rank 15 or above it first looks up an item from rowOffsetsB by the unit's
                // parameter, writes a decoded line, attaches the item and waits 1 s; the phase
                // logic then runs either way.
                case 14: {
                    if (FieldAccessors2.getRank(user) >= 15) {
                        Item3 w = StringConstants2.getItemById(getRowOffsetsB()[Console.toInt(FieldAccessors2.getParam(user))]);
                        if (w != null) {
                            short[] v22 = getEncodedStrings();
                            // Each decoder argument is a fixed constant XORed with a count, so the
                            // text depends on the current sizes of three objects.
                            int j = countOf(Texts.getHashSeed());
                            String s1 = decodeWords(v22, 0x1aab97 ^ countOf(StringConstants.getSeedE()),
                                    0x1aa7ab ^ countOf(FieldAccessors2.getSeedC()), 0x1abca6 ^ j);
                            Texts.writeText(s1);
                            FieldAccessors2.attachItem(FieldAccessors2.getApp(), FieldAccessors2.getItemHandle(w));
                            Texts.pause(1000L);
                        }
                    }

                    if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 0) {
                        if (Console.currentOp() != 29) {
                            applyStatTo(this, 29, -1, -1, -1);
                        } else {
                            attackTask(this, -1);
                            thinkTask(this, -1, 1);
                        }
                    } else if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 1) {
                        // Phase 1 proceeds only when operation 29 is current and the cursor holds
                        // the none value; otherwise it requests 29 and passes the cursor along.
                        if (Console.currentOp() != 29 || Texts.getCursor(this) != StringConstants2.getNoneValue()) {
                            applyStatTo(this, 29, Texts.getCursor(this), -1, -1);
                        } else {
                            // Squared radius, so no square root is needed; a negative radius gives
                            // -1, meaning no distance limit. Radius 10 gives 100, and a cell at dx
                            // 6, dy 8 (distanceSq 100) is rejected because the test is strict.
                            int bestDistance = Texts.getRadius() < 0 ? -1 : Texts.getRadius() * Texts.getRadius();
                            Cell2 nearest = null;

                            for(int cellIdx = 0; cellIdx < StringConstants2.sizeOfUnits(StringConstants.getCellList()); ++cellIdx) {
                                Cell2 cell = (Cell2) Console.getAt(StringConstants.getCellList(), cellIdx);
                                int dx = StringConstants.absValue(FieldAccessors2.getCellX(cell) - Console.getPosX(user));
                                int dy = StringConstants.absValue(StringConstants.getCellY(cell) - Texts.getPosY(user));
                                int distanceSq = dx * dx + dy * dy;
                                // A cell qualifies only if it is unblocked, has subtype 212, the
                                // level is above 2 or item 212 is held, and it is nearer than the
                                // best so far.
                                if (!Texts.isBlocked(cell) && StringConstants2.getSubType(FieldAccessors2.getCellType(cell)) == 212
                                        && (FieldAccessors.getLevel() > 2 || StringConstants2.hasItem(212))
                                        && (bestDistance < 0 || distanceSq < bestDistance)) {
                                    nearest = cell;
                                    bestDistance = distanceSq;
                                }
                            }

                            if (nearest == null) {
                                // With no cell found, the cursor advances modulo 30, so 29 wraps
                                // to 0.
                                bonusPending = (Texts.getCursor(this) + 1) % 30;
                            } else {
                                Console.setPosition(Texts.getCellId(nearest), FieldAccessors2.getRow(nearest));
                                FieldAccessors2.setOffset(FieldAccessors2.getApp(), Texts.getCellValue(nearest));

                                // polls isFull() at most five times
                                for (int i8 = 0; i8 < 5 && !Console.isFull(); ++i8) {
                                }

                                // Set whether or not the polling above saw isFull() become true.
                                nearest.moving = true;
                            }
                        }
                    } else {
                        // Unlike the other phases, this branch thinks before it attacks, and it
                        // attacks with a fixed code of 213.
                        if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 2) {
                            if (Console.currentOp() != 40) {
                                applyStatTo(this, 40, -1, -1, -1);
                            } else {
                                thinkTask(this, 15, 1);
                                attackTask(this, 213);
                            }
                        }
                    }
                    break;
                }
                // Phase 0 needs operation 8; every other phase needs the opcode argument to be
                // current and then sets the instr frame, clears the selection and ticks.
                case 15:
                    if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 0) {
                        if (Console.currentOp() != 8) {
                            applyStatTo(this, 8, -1, -1, -1);
                        } else {
                            attackTask(this, -1);
                            thinkTask(this, -1, 1);
                        }
                    } else if (Console.currentOp() != opcode) {
                        super.applyStat(opcode, -2, -1, -1);
                    } else {
                        FieldAccessors2.setFrame(instr, 0, 0);
                        FieldAccessors2.resetSelection();
                        tickTask();
                    }
                    break;
                // Like case 14 but needs rank 20 or more, reads rowOffsetsC and decodes through
                // decodeSecond; phases 1 and 2 need operations 63 and 47 and think with 23 and 24.
                case 16: {
                    if (FieldAccessors2.getRank(user) >= 20) {
                        Item3 w1 = StringConstants2.getItemById(getRowOffsetsC()[Console.toInt(FieldAccessors2.getParam(user))]);
                        if (w1 != null) {
                            short[] v23 = getEncodedStrings();
                            int k = countOf(FieldAccessors2.getTargetPos());
                            String s2 = decodeSecond(v23, 0x1ab6a3 ^ countOf(Texts.getLabelSeed()),
                                    0x1ac8d9 ^ countOf(StringConstants.getSeedB()), 0x1ab6ef ^ k);
                            Texts.writeText(s2);
                            FieldAccessors2.attachItem(FieldAccessors2.getApp(), FieldAccessors2.getItemHandle(w1));
                            Texts.pause(1000L);
                        }
                    }

                    if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 0) {
                        if (Console.currentOp() != 8) {
                            applyStatTo(this, 8, -1, -1, -1);
                        } else {
                            attackTask(this, -1);
                            thinkTask(this, -1, 1);
                        }
                    } else if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 1) {
                        if (Console.currentOp() != 63) {
                            applyStatTo(this, 63, -1, -1, -1);
                        } else {
                            attackTask(this, -1);
                            thinkTask(this, 23, 1);
                        }
                    } else if (StringConstants.getPhase(FieldAccessors.getKind(user)) == 2) {
                        if (Console.currentOp() != 47) {
                            applyStatTo(this, 47, -1, -1, -1);
                        } else {
                            attackTask(this, -1);
                            thinkTask(this, 24, 1);
                        }
                    }
                    break;
                }
                case 9: {
                    // Any non-zero parameter only needs operation 28; the slot-based sequence runs
                    // only for parameter 0.
                    if (Console.toInt(FieldAccessors2.getParam(user)) != 0) {
                        if (Console.currentOp() != 28) {
                            applyStatTo(this, 28, -1, -1, -1);
                        } else {
                            attackTask(this, -1);
                            thinkTask(this, -1, 1);
                        }
                    } else if (slotOf(this) == 0) {
                        // Slot 0 writes one decoded line, then advances and flushes; the slot
                        // tables are not read on this path.
                        short[] v = getEncodedStrings();
                        int i = countOf(FieldAccessors2.getSlotIndex());
                        String s = decodeText(v, 0x1abe29 ^ countOf(FieldAccessors2.getBaseIndex()),
                                0x1ac986 ^ countOf(FieldAccessors.getCounter()), 0x1abf01 ^ i);
                        Texts.writeText(s);
                        FieldAccessors.advance();
                        FieldAccessors.flushState();
                    } else {
                        // Slot 3 requires operation 72, requested with -2 as its first extra
                        // argument.
                        int bd = getPrimaryCodes()[slotOf(this)];
                        if (Console.currentOp() != bd) {
                            applyStatTo(this, bd, -2, -1, -1);
                        } else {
                            FieldAccessors2.setFrame(5, 1, 0);

                            // Attaches every entry of type 22 or 27 before the slot-1 item's type
                            // is set.
                            for (int m1 = 0; m1 < StringConstants2.getEntries(user).length; ++m1) {
                                Item3 bh3 = StringConstants2.getEntries(user)[m1];
                                if (bh3 != null && (StringConstants2.getTypeCode(FieldAccessors2.getItemId(bh3)) == 22 || StringConstants2.getTypeCode(FieldAccessors2.getItemId(bh3)) == 27)) {
                                    FieldAccessors2.attachItem(FieldAccessors2.getApp(), FieldAccessors2.getItemHandle(bh3));
                                }
                            }

                            Texts.pause(1000L);
                            Item3 bh = Texts.getSlots(user)[1];

                            if (bh != null) {
                                Console.setSlotValue(FieldAccessors2.getApp(), StringConstants2.getTypeCode(FieldAccessors2.getItemId(bh)));
                                StringConstants.refreshView();
                            }

                            // Slot 1 gives setFrame(9, 1, 0) and slot 2 gives setFrame(9, 1, 1).
                            FieldAccessors2.setFrame(getSecondaryCodes()[slotOf(this)], 1, getParityFlags()[slotOf(this)]);

                            // Polls every 1 s, at most five times, until the item for this slot's
                            // symbol code exists.
                            int polls = 0;
                            do {
                                Texts.pause(1000L);
                            } while (StringConstants2.getItemById(getSymbolCodes()[slotOf(this)]) == null && ++polls < 5);

                            // Slot 1 attaches item 40 if it exists; a missing item is skipped.
                            Item3 o = StringConstants2.getItemById(getRowOffsetsA()[slotOf(this)]);
                            if (o != null) {
                                FieldAccessors2.attachItem(FieldAccessors2.getApp(), FieldAccessors2.getItemHandle(o));
                            }

                            // Looked up again because the polling may have ended after five tries
                            // with the item still absent.
                            o = StringConstants2.getItemById(getSymbolCodes()[slotOf(this)]);
                            if (o != null) {
                                FieldAccessors2.attachItem(FieldAccessors2.getApp(), FieldAccessors2.getItemHandle(o));
                            }

                            Texts.pause(1000L);
                            FieldAccessors2.setFrame(4, 0, 0);

                            for (int l1 = 0; l1 < StringConstants2.getEntries(user).length; ++l1) {
                                o = StringConstants2.getEntries(user)[l1];
                                // Transfers entries whose type is below 10, equals 16 or 17, or
                                // whose subtype is 23, passing the same handle twice.
                                if (o != null && (StringConstants2.getTypeCode(FieldAccessors2.getItemId(o)) < 10 || StringConstants2.getTypeCode(FieldAccessors2.getItemId(o)) == 16 || StringConstants2.getTypeCode(FieldAccessors2.getItemId(o)) == 17 || StringConstants2.getSubType(FieldAccessors2.getItemId(o)) == 23)) {
                                    StringConstants2.transferItem(FieldAccessors2.getApp(), FieldAccessors2.getItemHandle(o), FieldAccessors2.getItemHandle(o));
                                }
                            }

                            // The flush comes before finishStep, so the step ends only after the
                            // transfers are flushed.
                            FieldAccessors2.flushApp(FieldAccessors2.getApp());
                            StringConstants.finishStep();
                        }
                    }
                    break dispatch;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public boolean isWideOp(BattleUnit user) {
        boolean flag = FieldAccessors2.getRank(user) >= 20;
        return flag;
    }

    @Override
    public String toString() {
        short[] v = getEncodedStrings();
        int i = countOf(Texts.getSeedD());
        return decodeWhenPositive(v, 0x1aabfb ^ countOf(StringConstants2.getSeedA()),
                0x1aaeb6 ^ countOf(StringConstants2.getSeedF()), 0xd7d9 ^ i);
    }

    /**
     * Nulls all eight tables; calling initTables restores them, and until then the getters return
     * null.
     */
    public static void clears() {
        OpcodeBlockHandler.primaryCodes = null;
        OpcodeBlockHandler.secondaryCodes = null;
        OpcodeBlockHandler.parityFlags = null;
        OpcodeBlockHandler.symbolCodes = null;
        OpcodeBlockHandler.rowOffsetsA = null;
        OpcodeBlockHandler.rowOffsetsB = null;
        OpcodeBlockHandler.rowOffsetsC = null;
        OpcodeBlockHandler.encodedStrings = null;
    }
}
