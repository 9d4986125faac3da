/*
 * Drives one automated unit per instance, chosen by the unit's kind: kinds below 9 go to the
 * inherited interpreter, and kinds 9 to 16 are handled here. Most branches compare the current
 * opcode with a wanted one. On a mismatch they send a command to reach it; on a match they pick an
 * attack target and set a position, or run a longer item routine. The instance's index selects a
 * row in seven static int tables, which cinitclone fills when the class loads and clears sets to
 * null. The static helpers below forward to Actor2, PacketWriter or a string decoder only when a
 * global gate value passes, and otherwise do nothing or return null.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

/**
 * Each instance carries only its row index; all tables and gates are static and shared by every
 * instance.
 */
public class BaseTask extends OpcodeInterpreter {
   /**
    * Row into the static tables, normally 0 to 6. Row 0 takes the print-and-sequence path of kind
    * 9 instead of the item routine.
    */
   private int index;
   /**
    * Opcode a kind-9 unit must be at before its item routine runs; it is also sent as the command
    * to reach that opcode.
    */
   private static int[] slotSizes;
   /**
    * First argument to CodecUtil.setState in the kind-9 routine.
    */
   private static int[] slotBases;
   /**
    * Third argument to that same setState call; rows alternate 0 and 1.
    */
   private static int[] slotFlags;
   /**
    * Item type the kind-9 routine polls for and then places. Entries 1 to 6 match the inline type
    * array used by kind 12.
    */
   private static int[] typeChars;
   /**
    * Item type placed before the polled one in the kind-9 routine; row 0 is -1.
    */
   private static int[] opBase;
   /**
    * Item type looked up in kind 14, indexed by the decoded opcode rather than by this instance's
    * index; each row is opBase plus one.
    */
   private static int[] opBasePlus1;
   /**
    * Item type looked up in kind 16, indexed by the decoded opcode; each row is opBase plus two.
    */
   private static int[] opBasePlus2;
   /**
    * Shared encoded text; each print passes an offset, length and key into it to one of the decode
    * helpers.
    */
   private static short[] encodedStrings;

   /**
    * reset runs before the index is stored, so state set up by the superclass cannot overwrite the
    * row choice.
    */
   public BaseTask(int index) {
      super.reset();
      this.index = index;
   }

   @Override
   public void dispatchInstruction(Unit unit, byte code, byte state) {
      // kindOf is read again by the switch; kinds above 16 fall to default and do nothing.
      if (ResourceAccess.kindOf(unit) < 9) {
         super.dispatchInstruction(unit, code, state);
      } else {
         switch(ResourceAccess.kindOf(unit)) {
         case 9:
            // A decoded opcode of 0 selects the row-driven routine. Any other value just walks to
            // opcode 28, then attacks and sets position -1.
            if (ResourceAccess.decodeOpcode(CodecUtil.opcodeOf(unit)) == 0) {
               if (getIndex(this) == 0) {
                  short[] strings = getEncodedStrings();
                  int seed = hashOf(CodecUtil.getSourceA());
                  // Offset, length and key are each a constant XORed with hashOf of a source.
                  // hashOf yields 0 unless ValueAccessors.mode() is negative, and then the
                  // constants pass through unchanged.
                  Display2.printText(decodeAlt(strings, 0x1abe29 ^ hashOf(CodecUtil.getSourceB()), 0x1ac986 ^ hashOf(ValueAccessors.getSeedB()), 0x1abf01 ^ seed));
                  // The begin and end calls are made back to back with nothing in between.
                  ValueAccessors.beginSequence();
                  ValueAccessors.endSequence();
               } else {
                  // For example, index 3 gives 72: the routine below runs only while the current
                  // opcode is 72, and otherwise command 72 is sent with -2 as its first argument.
                  int slotSize = getSlotSizes()[getIndex(this)];
                  if (ResourceAccess.currentOpcode() == slotSize) {
                     CodecUtil.setState(5, 1, 0);

                     // Places every inventory item whose type id is 22 or 27. The array is fetched
                     // again on each pass, so it must stay the same length during the loop.
                     for(int i = 0; i < Lists.getItemArray(unit).length; ++i) {
                        Message3 item = Lists.getItemArray(unit)[i];
                        if (item != null && (Lists.getTypeId(CodecUtil.itemId(item)) == 22 || Lists.getTypeId(CodecUtil.itemId(item)) == 27)) {
                           CodecUtil.placeItem(CodecUtil.getActiveUnit(), CodecUtil.itemSlot(item));
                        }
                     }

                     // The one-second pause comes before equipment slot 1 is read, so that the
                     // placements above can take effect first.
                     Display2.waitMillis(1000L);
                     Message3 equipped = Display2.getItemList(unit)[1];
                     if (equipped != null) {
                        ResourceAccess.setValue(CodecUtil.getActiveUnit(), Lists.getTypeId(CodecUtil.itemId(equipped)));
                        SafeAccessors.syncFrame();
                     }

                     // For example, index 2 calls setState(9, 1, 1) and index 5 calls setState(11,
                     // 1, 0).
                     CodecUtil.setState(getSlotBases()[getIndex(this)], 1, getSlotFlags()[getIndex(this)]);

                     // Waits one second per pass. The loop stops when the typeChars item appears
                     // or after the fifth wait, because ++polls reaches 5 and the short-circuit
                     // ends it.
                     int polls = 0;
                     do {
                        Display2.waitMillis(1000L);
                     } while(Lists.findItem(getTypeChars()[getIndex(this)]) == null && ++polls < 5);

                     // The opBase item is placed before the polled item. For index 1, that means
                     // type 40 and then type 94; each is skipped if not found.
                     Message3 found = Lists.findItem(getOpBase()[getIndex(this)]);
                     if (found != null) {
                        CodecUtil.placeItem(CodecUtil.getActiveUnit(), CodecUtil.itemSlot(found));
                     }

                     found = Lists.findItem(getTypeChars()[getIndex(this)]);
                     if (found != null) {
                        CodecUtil.placeItem(CodecUtil.getActiveUnit(), CodecUtil.itemSlot(found));
                     }

                     Display2.waitMillis(1000L);
                     // After setState(4, 0, 0), items with type id below 10, type 16 or 17, or
                     // subtype 23 are each moved with the same slot given as source and
                     // destination.
                     CodecUtil.setState(4, 0, 0);

                     for(int i = 0; i < Lists.getItemArray(unit).length; ++i) {
                        Message3 item = Lists.getItemArray(unit)[i];
                        if (item != null && (Lists.getTypeId(CodecUtil.itemId(item)) < 10 || Lists.getTypeId(CodecUtil.itemId(item)) == 16 || Lists.getTypeId(CodecUtil.itemId(item)) == 17 || Lists.getSubtype(CodecUtil.itemId(item)) == 23)) {
                           Lists.moveEntry(CodecUtil.getActiveUnit(), CodecUtil.itemSlot(item), CodecUtil.itemSlot(item));
                        }
                     }

                     // Release comes before finishRun, ending the routine for this unit.
                     CodecUtil.releaseUnit(CodecUtil.getActiveUnit());
                     SafeAccessors.finishRun();
                  } else {
                     sendCommand(this, slotSize, -2, -1, -1);
                  }
               }
            } else if (ResourceAccess.currentOpcode() == 28) {
               chooseAttackFor(this, -1);
               moveActor(this, -1, 1);
            } else {
               sendCommand(this, 28, -1, -1, -1);
            }
            break;
         case 10:
            // Classes 0, 1 and 2 map to opcodes 28, 4 and 46 and to positions 5, 6 and 7. Any
            // other class leaves the unit untouched.
            if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 0) {
               if (ResourceAccess.currentOpcode() == 28) {
                  chooseAttackFor(this, -1);
                  moveActor(this, 5, 1);
               } else {
                  sendCommand(this, 28, -1, -1, -1);
               }
            } else if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 1) {
               if (ResourceAccess.currentOpcode() == 4) {
                  chooseAttackFor(this, -1);
                  moveActor(this, 6, 1);
               } else {
                  sendCommand(this, 4, -1, -1, -1);
               }
            } else if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 2) {
               if (ResourceAccess.currentOpcode() == 46) {
                  chooseAttackFor(this, -1);
                  moveActor(this, 7, 1);
               } else {
                  sendCommand(this, 46, -1, -1, -1);
               }
            }
            break;
         case 11:
            // Class 0 behaves like the non-zero opcode path of kind 9. Class 1 gathers units and
            // picks a target cell, and other classes do nothing.
            if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 0) {
               if (ResourceAccess.currentOpcode() == 28) {
                  chooseAttackFor(this, -1);
                  moveActor(this, -1, 1);
               } else {
                  sendCommand(this, 28, -1, -1, -1);
               }
            } else if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 1) {
               // Adds each non-null unit in the shared list to the active unit, by unit index.
               for(int i = 0; i < Lists.sizeOf(ResourceAccess.getUnits()); ++i) {
                  Unit member = (Unit)ResourceAccess.getAt(ResourceAccess.getUnits(), i);
                  if (member != null) {
                     SafeAccessors.addUnit(CodecUtil.getActiveUnit(), CodecUtil.getUnitIndex(member));
                  }
               }

               int currentPos = Display2.getCurrentPos(this);
               GameScreen screen = ResourceAccess.getScreen();
               Entity entity = Lists.getEntity(13);
               // The cell search runs only when entity 13 exists and its kind is not 15; otherwise
               // bonusPending is reset to noIndex.
               if (entity != null && SafeAccessors.getKind(entity) != 15) {
                  // If the entity is more than 22 away from the anchor on either axis, the cell is
                  // moved to the entity first.
                  if (SafeAccessors.absValue(ResourceAccess.getXOf(entity) - ResourceAccess.getXOf(SafeAccessors.getAnchor())) > 22 || SafeAccessors.absValue(Display2.yOf(entity) - Display2.yOf(SafeAccessors.getAnchor())) > 22) {
                     ResourceAccess.setCell(ResourceAccess.getXOf(entity), Display2.yOf(entity));
                  }

                  SafeAccessors.selectUnit(CodecUtil.getActiveUnit());
                  Display2.flushBuffer();
                  // Normalizes the saved position into range: a negative value becomes the last
                  // cell and a value past the end becomes 0. With 10 cells and a position of -1,
                  // start is 9 and the scan begins at cell 0.
                  int start = currentPos < 0 ? Display2.getCells(screen).length - 1 : (currentPos >= Display2.getCells(screen).length ? 0 : currentPos);
                  int cell = (start + 1) % Display2.getCells(screen).length;
                  int bestCell = -1;

                  // walk once around the cells and pick the fullest one still below 20
                  for(int bestCount = 0; cell != start; cell = (cell + 1) % Display2.getCells(screen).length) {
                     int nextCount = bestCount;
                     int nextCell = bestCell;
                     if (Display2.getCells(screen)[cell] < 20) {
                        nextCount = bestCount;
                        nextCell = bestCell;
                        if (Display2.getCells(screen)[cell] > bestCount) {
                           nextCount = Display2.getCells(screen)[cell];
                           nextCell = cell;
                        }
                     }

                     bestCount = nextCount;
                     bestCell = nextCell;
                  }

                  // The chosen cell, possibly -1, is stored in bonusPending and also set as the
                  // active unit's target index.
                  bonusPending = bestCell;
                  SafeAccessors.setTargetIndex(CodecUtil.getActiveUnit(), bestCell, -1);
                  Display2.clearScreen();
                  Display2.waitMillis(100L);
               } else {
                  bonusPending = Lists.noIndex();
               }
            }
            break;
         case 12: {
            // Class 0 just walks to opcode 3. Classes 1 to 3 each look for a tool, first in a
            // fixed equipment slot and then in the inventory.
            if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 0) {
               if (ResourceAccess.currentOpcode() == 3) {
                  chooseAttackFor(this, -1);
                  moveActor(this, -1, 1);
               } else {
                  sendCommand(this, 3, -1, -1, -1);
               }
               break;
            }

            int itemType;
            Message3 tool;
            boolean equipped;
            if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 1) {
               // Indexed by the decoded opcode, which must be 0 to 6 or the array access throws.
               // Entry 0 is 194 and the others match typeChars.
               itemType = new int[]{194, 94, 114, 99, 109, 105, 119}[ResourceAccess.decodeOpcode(CodecUtil.opcodeOf(unit))];
               tool = Display2.getItemList(unit)[1];
               if (tool == null) {
                  tool = Lists.findItem(itemType);
                  equipped = false;
               } else {
                  // equipped records that the tool came from the equipment slot, so that it is set
                  // into the slot before use.
                  equipped = true;
               }
            } else if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 2) {
               itemType = 174;
               tool = Display2.getItemList(unit)[9];
               if (tool == null) {
                  tool = Lists.findItem(174);
                  equipped = false;
               } else {
                  equipped = true;
               }
            } else if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 3) {
               // A facing of 1 selects type 124; any other facing selects 125.
               if (CodecUtil.getFacingOf(unit) == 1) {
                  itemType = 124;
               } else {
                  itemType = 125;
               }

               tool = Display2.getItemList(unit)[8];
               if (tool == null) {
                  tool = Lists.findItem(itemType);
                  equipped = false;
               } else {
                  equipped = true;
               }
            } else {
               // Unmatched classes end up in the no-tool branch, which then calls chooseAttackFor
               // with -1.
               itemType = -1;
               tool = null;
               equipped = false;
            }

            // With no tool, the unit walks to opcode 4 and attacks with the wanted item type as
            // its target.
            if (tool == null) {
               if (ResourceAccess.currentOpcode() == 4) {
                  chooseAttackFor(this, itemType);
                  moveActor(this, -1, 1);
               } else {
                  sendCommand(this, 4, -1, -1, -1);
               }
               break;
            }

            int fillTarget;
            int cost;
            // Each tool kind reads its own pair of level tables. fillTarget is half the size
            // entry, using integer division, so a size of 7 gives 3. An unrecognized tool gets 0
            // and 0.
            if (SafeAccessors.isItemA(tool)) {
               fillTarget = ValueAccessors.sizeTable()[CodecUtil.itemLevel(tool)] / 2;
               cost = SafeAccessors.heightsByLevel()[CodecUtil.itemLevel(tool)];
            } else if (SafeAccessors.isItemB(tool)) {
               fillTarget = ResourceAccess.widthTable()[CodecUtil.itemLevel(tool)] / 2;
               cost = ValueAccessors.flagTable()[CodecUtil.itemLevel(tool)];
            } else if (ResourceAccess.isMatch(tool)) {
               fillTarget = Display2.sizesByLevel()[CodecUtil.itemLevel(tool)] / 2;
               cost = ResourceAccess.heightTable()[CodecUtil.itemLevel(tool)];
            } else {
               cost = 0;
               fillTarget = 0;
            }

            // fillTarget is doubled again before the check, so a size of 7 is tested as 6. Both
            // the width limit and the unit's height must cover the doubled values; otherwise the
            // unit walks to opcode 46.
            if (fillTarget << 1 <= CodecUtil.widthLimit() && cost << 1 <= CodecUtil.heightOf(unit)) {
               // The tool is used only at opcode 22. On the first pass the command is sent, and
               // the work happens on a later dispatch.
               if (ResourceAccess.currentOpcode() != 22) {
                  sendCommand(this, 22, -2, -1, -1);
               } else {
                  if (equipped) {
                     ValueAccessors.setSlot(CodecUtil.getActiveUnit(), Lists.getTypeId(CodecUtil.itemId(tool)));
                     SafeAccessors.syncFrame();
                  }

                  // The level is saved so the loop can stop, and advance can fire, once the tool's
                  // level changes.
                  int level = CodecUtil.itemLevel(tool);
                  CodecUtil.setState(6, 0, 0);
                  SafeAccessors.syncFrame();
                  // GameScreen.backgrounds holds the tool while the rounds run and is set back to
                  // null after them.
                  GameScreen.backgrounds = tool;

                  // At most two rounds, and fewer if the tool's level changes after the first.
                  for(int round = 0; round < 2 && CodecUtil.itemLevel(tool) == level; ++round) {
                     // A fresh 18-entry array is assigned on each round.
                     GameScreen.tileSetZ = new Message3[18];
                     int filled = 0;
                     int count = 0;

                     // Moves items of type 26 with subtype 3 or below out of the inventory and
                     // into scratch, adding each one's size until the total reaches fillTarget. If
                     // each item has size 2 and fillTarget is 5, three items are taken, for totals
                     // of 2, 4 and 6.
                     for(int i = 0; i < Lists.getItemArray(unit).length && filled < fillTarget; ++i) {
                        Message3 item = Lists.getItemArray(unit)[i];
                        if (item != null && Lists.getTypeId(CodecUtil.itemId(item)) == 26 && Lists.getSubtype(CodecUtil.itemId(item)) <= 3) {
                           Lists.getItemArray(unit)[i] = null;
                           Lists.getScratch()[count++] = item;
                           filled += ValueAccessors.sizeTable()[Lists.getSubtype(CodecUtil.itemId(item))];
                        }
                     }

                     // The list is sent every three seconds, and the loop ends only once the first
                     // scratch entry reads null.
                     do {
                        Display2.waitMillis(3000L);
                        sendValueList(CodecUtil.getActiveUnit(), tool, Lists.getScratch());
                        SafeAccessors.syncFrame();
                     } while(Lists.getScratch()[0] != null);
                  }

                  GameScreen.backgrounds = null;
                  // The tool is placed back in every case. advance is called only if the level
                  // rose during the rounds.
                  CodecUtil.placeItem(CodecUtil.getActiveUnit(), CodecUtil.itemSlot(tool));
                  if (CodecUtil.itemLevel(tool) > level) {
                     CodecUtil.advance();
                  }
               }
            } else if (ResourceAccess.currentOpcode() == 46) {
               chooseAttackFor(this, 1);
               moveActor(this, -1, 1);
            } else {
               sendCommand(this, 46, -1, -1, -1);
            }
            break;
         }
         case 13: {
            // A tool in equipment slot 1 with a level below 2 takes the same fill routine as kind
            // 12, using the same tables as its third tool kind. After placing the tool back, no
            // advance call is made.
            Message3 tool = Display2.getItemList(unit)[1];
            if (tool != null && CodecUtil.itemLevel(tool) < 2) {
               int fillTarget = Display2.sizesByLevel()[CodecUtil.itemLevel(tool)] / 2;
               int cost = ResourceAccess.heightTable()[CodecUtil.itemLevel(tool)];
               if (fillTarget << 1 <= CodecUtil.widthLimit() && cost << 1 <= CodecUtil.heightOf(unit)) {
                  if (ResourceAccess.currentOpcode() != 22) {
                     sendCommand(this, 22, -2, -1, -1);
                  } else {
                     ValueAccessors.setSlot(CodecUtil.getActiveUnit(), Lists.getTypeId(CodecUtil.itemId(tool)));
                     SafeAccessors.syncFrame();
                     int level = CodecUtil.itemLevel(tool);
                     CodecUtil.setState(6, 0, 0);
                     SafeAccessors.syncFrame();
                     GameScreen.backgrounds = tool;

                     for(int round = 0; round < 2 && CodecUtil.itemLevel(tool) == level; ++round) {
                        GameScreen.tileSetZ = new Message3[18];
                        int filled = 0;
                        int count = 0;

                        for(int i = 0; i < Lists.getItemArray(unit).length && filled < fillTarget; ++i) {
                           Message3 item = Lists.getItemArray(unit)[i];
                           if (item != null && Lists.getTypeId(CodecUtil.itemId(item)) == 26 && Lists.getSubtype(CodecUtil.itemId(item)) <= 3) {
                              Lists.getItemArray(unit)[i] = null;
                              Lists.getScratch()[count++] = item;
                              filled += ValueAccessors.sizeTable()[Lists.getSubtype(CodecUtil.itemId(item))];
                           }
                        }

                        do {
                           Display2.waitMillis(3000L);
                           // Same as the kind-12 send, but through the flagged writer with false.
                           sendValueListFlagged(CodecUtil.getActiveUnit(), tool, Lists.getScratch(), false);
                           SafeAccessors.syncFrame();
                        } while(Lists.getScratch()[0] != null);
                     }

                     GameScreen.backgrounds = null;
                     CodecUtil.placeItem(CodecUtil.getActiveUnit(), CodecUtil.itemSlot(tool));
                  }
               } else if (ResourceAccess.currentOpcode() == 4) {
                  chooseAttackFor(this, 1);
                  moveActor(this, -1, 1);
               } else {
                  sendCommand(this, 4, -1, -1, -1);
               }
               break;
            }

            // This code is reached only when slot 1 holds no tool of level below 2.
            if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 0) {
               if (ResourceAccess.currentOpcode() == 4) {
                  chooseAttackFor(this, -1);
                  moveActor(this, -1, 1);
               } else {
                  sendCommand(this, 4, -1, -1, -1);
               }
               break;
            }

            // Classes 1 and 2 want opcodes 56 and 0; every other nonzero class wants 73.
            int targetOpcode;
            if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 1) {
               targetOpcode = 56;
            } else if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 2) {
               targetOpcode = 0;
            } else {
               targetOpcode = 73;
            }

            // Until the target opcode is reached, the unit first walks to the dispatched code and
            // then acts there.
            if (ResourceAccess.currentOpcode() != targetOpcode) {
               if (ResourceAccess.currentOpcode() != code) {
                  super.sendCommandFull(code, -2, -1, -1);
                  break;
               }

               // With a tier below 10, a height of at least (10 - tier) × 300 shows a prompt and
               // commits instead of setting state. For example, tier 7 needs 900, and the prompt
               // gets 3.
               if (CodecUtil.getTier() < 10 && CodecUtil.heightOf(unit) >= (10 - CodecUtil.getTier()) * 300) {
                  CodecUtil.setState(3, 0, 0);
                  CodecUtil.showPrompt(CodecUtil.getActiveUnit(), 7, 1, 10 - CodecUtil.getTier());
                  ValueAccessors.commitChanges();
                  break;
               }

               // Otherwise the state and the tile both take the dispatched state value.
               CodecUtil.setState(state, 0, 0);
               ResourceAccess.setTile(CodecUtil.getActiveUnit(), state, 0);
               Display2.clearScreen();
               break;
            }

            // Flag 16 marks health below half and flag 17 marks shield below half. Both require
            // health above 0.
            if (ResourceAccess.getHealth(unit) < CodecUtil.getMaxHealth(unit) / 2 && ResourceAccess.getHealth(unit) > 0) {
               Lists.addFlag(unit, 16);
            }

            if (Lists.getShield(unit) < Lists.getMaxShield(unit) / 2 && ResourceAccess.getHealth(unit) > 0) {
               Lists.addFlag(unit, 17);
            }

            // Follows the first unit in the shared list.
            if (Lists.sizeOf(ResourceAccess.getUnits()) > 0) {
               Unit leader = (Unit)ResourceAccess.getAt(ResourceAccess.getUnits(), 0);
               if (leader != null) {
                  Frame2 frame = ValueAccessors.currentFrame();
                  // Too far from the leader on either axis, checked against the frame's limits,
                  // recenters the cell on the leader. An x at or past getMaxUnits is replaced by
                  // getMaxUnits - 50.
                  if (Lists.absDiff(ResourceAccess.getXOf(unit) - ResourceAccess.getXOf(leader)) > ValueAccessors.limitOf(frame) || Lists.absDiff(Display2.yOf(unit) - Display2.yOf(leader)) > ResourceAccess.getFrameSize(frame)) {
                     ResourceAccess.setCell(ResourceAccess.getXOf(leader) < Lists.getMaxUnits() ? ResourceAccess.getXOf(leader) : Lists.getMaxUnits() - 50, Display2.yOf(leader));
                  }

                  // The count and the target slot are pushed before the slot is assigned the
                  // leader and the unit is moved.
                  ResourceAccess.pushValue(SafeAccessors.getCurrentCount());
                  ResourceAccess.pushValue(Display2.getTargetSlot());
                  SafeAccessors.setCellUnit(Display2.getTargetSlot(), leader);
                  Display2.moveUnit(CodecUtil.getActiveUnit(), SafeAccessors.getCurrentCount(), Display2.getTargetSlot(), 1);
                  // Restarts the frame's timer and animation only once its wait time has passed
                  // since the last start.
                  if (SafeAccessors.getTimeNow() - CodecUtil.frameStart(frame) >= CodecUtil.frameWait(frame)) {
                     frame.startTime = SafeAccessors.getTimeNow();
                     frame.running = true;
                     SafeAccessors.startAnim(unit, CodecUtil.getLevelTable()[ResourceAccess.mapFrame(CodecUtil.frameIndex(frame))], 0);
                  }
               }
            }
            break;
         }
         case 14:
            // Energy of 15 or more triggers a print and the use of the opBasePlus1 item for the
            // decoded opcode, when that item is found. This happens before the class-based
            // movement below.
            if (CodecUtil.getEnergy(unit) >= 15) {
               Message3 potion = Lists.findItem(getOpBasePlus1()[ResourceAccess.decodeOpcode(CodecUtil.opcodeOf(unit))]);
               if (potion != null) {
                  short[] strings = getEncodedStrings();
                  int seed = hashOf(Display2.getSeedD());
                  Display2.printText(decodeSegment(strings, 0x1aab97 ^ hashOf(SafeAccessors.getSeedF()), 0x1aa7ab ^ hashOf(CodecUtil.getSeedJ()), 0x1abca6 ^ seed));
                  CodecUtil.placeItem(CodecUtil.getActiveUnit(), CodecUtil.itemSlot(potion));
                  Display2.waitMillis(1000L);
               }
            }

            // Class 0 walks to opcode 29. Class 1 hunts the nearest matching target at opcode 29,
            // and class 2 walks to 40.
            if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 0) {
               if (ResourceAccess.currentOpcode() == 29) {
                  chooseAttackFor(this, -1);
                  moveActor(this, -1, 1);
               } else {
                  sendCommand(this, 29, -1, -1, -1);
               }
            } else if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 1) {
               // The search runs only at opcode 29 with no saved position; otherwise command 29 is
               // sent with the current position.
               if (ResourceAccess.currentOpcode() == 29 && Display2.getCurrentPos(this) == Lists.noIndex()) {
                  // Distances are compared squared. A negative range means no limit, and it is
                  // stored as -1.
                  int bestDistance = Display2.getRange() < 0 ? -1 : Display2.getRange() * Display2.getRange();
                  Pather nearest = null;

                  for(int i = 0; i < Lists.sizeOf(SafeAccessors.getHostList()); ++i) {
                     Pather candidate = (Pather)ResourceAccess.getAt(SafeAccessors.getHostList(), i);
                     int dx = SafeAccessors.absValue(CodecUtil.getPatherX(candidate) - ResourceAccess.getXOf(unit));
                     int dy = SafeAccessors.absValue(SafeAccessors.getPatherY(candidate) - Display2.yOf(unit));
                     // For example, a range of 10 gives a limit of 100. A candidate at dx 6 and dy
                     // 8 scores exactly 100 and is rejected, because the comparison is strict.
                     int distance = dx * dx + dy * dy;
                     // Blocked candidates are skipped, and a candidate must have subtype 212. It
                     // also needs more than 2 entries or flag 212 set.
                     if (!Display2.isPatherBlocked(candidate) && Lists.getSubtype(CodecUtil.getPatherKind(candidate)) == 212 && (ValueAccessors.countEntries() > 2 || Lists.hasFlag(212)) && (bestDistance < 0 || distance < bestDistance)) {
                        nearest = candidate;
                        bestDistance = distance;
                     }
                  }

                  if (nearest != null) {
                     // The cell is set from the target's column and level, and the unit is placed
                     // at its row.
                     ResourceAccess.setCell(Display2.getPatherCol(nearest), CodecUtil.getPatherLevel(nearest));
                     CodecUtil.placeAt(CodecUtil.getActiveUnit(), Display2.getPatherRow(nearest));

                     // checks the finished flag at most five times before marking the target done
                     for(int tries = 0; tries < 5 && !ResourceAccess.isFinished(); ++tries) {
                     }

                     // The target is marked done whether or not the finished flag was seen.
                     nearest.done = true;
                  } else {
                     // With no match, the next position is stepped forward and wrapped at 30.
                     bonusPending = (Display2.getCurrentPos(this) + 1) % 30;
                  }
               } else {
                  sendCommand(this, 29, Display2.getCurrentPos(this), -1, -1);
               }
            } else if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 2) {
               // Here the position is set before the attack target, which is 213, in the reverse
               // of the order used elsewhere.
               if (ResourceAccess.currentOpcode() == 40) {
                  moveActor(this, 15, 1);
                  chooseAttackFor(this, 213);
               } else {
                  sendCommand(this, 40, -1, -1, -1);
               }
            }
            break;
         case 15:
            // Class 0 walks to opcode 8. Any other class acts at the dispatched code: it sets
            // state, advances and scrolls.
            if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 0) {
               if (ResourceAccess.currentOpcode() == 8) {
                  chooseAttackFor(this, -1);
                  moveActor(this, -1, 1);
               } else {
                  sendCommand(this, 8, -1, -1, -1);
               }
            } else if (ResourceAccess.currentOpcode() == code) {
               CodecUtil.setState(state, 0, 0);
               CodecUtil.advance();
               scrollIfReady();
            } else {
               super.sendCommandFull(code, -2, -1, -1);
            }
            break;
         case 16:
            // Same as the kind-14 potion step, but with a threshold of 20 and the opBasePlus2
            // table.
            if (CodecUtil.getEnergy(unit) >= 20) {
               Message3 potion = Lists.findItem(getOpBasePlus2()[ResourceAccess.decodeOpcode(CodecUtil.opcodeOf(unit))]);
               if (potion != null) {
                  short[] strings = getEncodedStrings();
                  int seed = hashOf(CodecUtil.getSeedI());
                  Display2.printText(decodeRange(strings, 0x1ab6a3 ^ hashOf(Display2.getSeedK()), 0x1ac8d9 ^ hashOf(SafeAccessors.getSeedE()), 0x1ab6ef ^ seed));
                  CodecUtil.placeItem(CodecUtil.getActiveUnit(), CodecUtil.itemSlot(potion));
                  Display2.waitMillis(1000L);
               }
            }

            // Classes 0, 1 and 2 map to opcodes 8, 63 and 47 and to positions -1, 23 and 24.
            if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 0) {
               if (ResourceAccess.currentOpcode() == 8) {
                  chooseAttackFor(this, -1);
                  moveActor(this, -1, 1);
               } else {
                  sendCommand(this, 8, -1, -1, -1);
               }
            } else if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 1) {
               if (ResourceAccess.currentOpcode() == 63) {
                  chooseAttackFor(this, -1);
                  moveActor(this, 23, 1);
               } else {
                  sendCommand(this, 63, -1, -1, -1);
               }
            } else if (SafeAccessors.classify(ValueAccessors.getArg(unit)) == 2) {
               if (ResourceAccess.currentOpcode() == 47) {
                  chooseAttackFor(this, -1);
                  moveActor(this, 24, 1);
               } else {
                  sendCommand(this, 47, -1, -1, -1);
               }
            }
            break;
         default:
            break;
         }

      }
   }

   @Override
   public boolean isJumpOpcode(Unit unit) {
      // Uses the same energy threshold of 20 as the kind-16 potion step.
      return CodecUtil.getEnergy(unit) >= 20;
   }

   @Override
   public String toString() {
      short[] strings = getEncodedStrings();
      // Builds the display text the same way the prints do, with keys XORed with hashOf values;
      // the result can be null when the decoder's gate fails.
      int seed = hashOf(Display2.getSeedC());
      return decodeText(strings, 0x1aabfb ^ hashOf(Lists.getSeedG()), 0x1aaeb6 ^ hashOf(Lists.getSeedH()), 0xd7d9 ^ seed);
   }

   /**
    * Delegates only while ValueAccessors.mode() is negative and returns 0 otherwise, so every key
    * XOR then leaves its constant unchanged.
    */
   public static int hashOf(Object value) {
      int hash;
      if (ValueAccessors.mode() < 0) {
         hash = ResourceAccess.hashOf(value);
      } else {
         hash = 0;
      }

      return hash;
   }

   /**
    * The four decode helpers each cast data to short[] and call a different decoder, each behind
    * its own gate. They return null when the gate fails, and that null is passed straight to
    * printText.
    */
   public static String decodeText(Object data, int offset, int length, int key) {
      String text;
      if (ResourceAccess.level() > 0) {
         text = ResourceAccess.decodeString((short[])data, offset, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static String decodeAlt(Object data, int offset, int length, int key) {
      String text;
      if (ValueAccessors.mode() < 0) {
         text = Lists.decodeSlice((short[])data, offset, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static String decodeSegment(Object data, int offset, int length, int key) {
      String text;
      if (SafeAccessors.gateState() > 0) {
         text = Display2.decodeBlock((short[])data, offset, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static String decodeRange(Object data, int offset, int length, int key) {
      String text;
      if (ResourceAccess.level() > 0) {
         text = ValueAccessors.decodeSpan((short[])data, offset, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * The table getters return the static array only while their gate passes and null otherwise.
    * The gates differ, in their sources and in >= versus > or <=, so one table can be available
    * while another is not.
    */
   public static int[] getSlotSizes() {
      int[] table;
      if (SafeAccessors.gateState() >= 0) {
         table = slotSizes;
      } else {
         table = null;
      }

      return table;
   }

   public static int[] getSlotBases() {
      int[] table;
      if (ResourceAccess.level() >= 0) {
         table = slotBases;
      } else {
         table = null;
      }

      return table;
   }

   public static int[] getSlotFlags() {
      int[] table;
      // This gate needs a strictly positive phase, so a phase of 0 yields null here while
      // chooseAttackFor, which checks phase >= 0, still runs.
      if (CodecUtil.phase() > 0) {
         table = slotFlags;
      } else {
         table = null;
      }

      return table;
   }

   public static int[] getTypeChars() {
      int[] table;
      if (ValueAccessors.mode() <= 0) {
         table = typeChars;
      } else {
         table = null;
      }

      return table;
   }

   public static int[] getOpBase() {
      int[] table;
      if (SafeAccessors.gateState() >= 0) {
         table = opBase;
      } else {
         table = null;
      }

      return table;
   }

   public static int[] getOpBasePlus1() {
      int[] table;
      if (Lists.isLoaded() >= 0) {
         table = opBasePlus1;
      } else {
         table = null;
      }

      return table;
   }

   public static int[] getOpBasePlus2() {
      int[] table;
      if (Display2.getBufferState() >= 0) {
         table = opBasePlus2;
      } else {
         table = null;
      }

      return table;
   }

   public static short[] getEncodedStrings() {
      short[] table;
      if (ValueAccessors.mode() <= 0) {
         table = encodedStrings;
      } else {
         table = null;
      }

      return table;
   }

   /**
    * Casts to BaseTask and returns 0 unless ResourceAccess.level() is positive, so a non-positive
    * level sends every instance down the row-0 path.
    */
   public static int getIndex(Object task) {
      int value;
      if (ResourceAccess.level() > 0) {
         value = ((BaseTask)task).index;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * The command is sent only while mode is negative. Otherwise the call does nothing, and the
    * unit stays at its opcode until a later dispatch.
    */
   public static void sendCommand(Object actor, int command, int arg1, int arg2, int arg3) {
      if (ValueAccessors.mode() < 0) {
         ((Actor2)actor).sendCommandFull(command, arg1, arg2, arg3);
      }

   }

   /**
    * Gated on phase >= 0, unlike moveActor, which uses mode < 0. A chooseAttackFor followed by
    * moveActor can therefore run only half of the pair.
    */
   public static void chooseAttackFor(Object actor, int target) {
      if (CodecUtil.phase() >= 0) {
         ((Actor2)actor).chooseAttack(target);
      }

   }

   public static void moveActor(Object actor, int position, int step) {
      if (ValueAccessors.mode() < 0) {
         ((Actor2)actor).setPosition(position, step);
      }

   }

   public static void scrollIfReady() {
      if (SafeAccessors.gateState() >= 0) {
         Actor2.scrollToTarget();
      }

   }

   /**
    * The arguments must be a PacketWriter, a Message3 and a Message3[], or the casts throw
    * ClassCastException.
    */
   public static void sendValueList(Object writer, Object target, Object items) {
      if (Display2.getBufferState() >= 0) {
         ((PacketWriter)writer).writeValueList((Message3)target, (Message3[])items);
      }

   }

   public static void sendValueListFlagged(Object writer, Object target, Object items, boolean flag) {
      if (SafeAccessors.gateState() >= 0) {
         ((PacketWriter)writer).writeValueListFlagged((Message3)target, (Message3[])items, flag);
      }

   }

   /**
    * Each array is indexed by row from 0 to 6, and row 0 holds placeholders. For example, row 4
    * reads slot size 72, base 10, flag 1, type 109 and op items 67, 68 and 69.
    */
   public static void cinitclone() {
      encodedStrings = new short[]{1327, 1412, 1310, 1351, 1297, 1415, 1288, 1351, 1291, 7100, 1303, 1350, 2605, 5288, 2566, 2629, 2582, 2692, 2566, 2573, 2629, 2574, 2892, 2629, 2571, 2918, 2571, 2562, 1062, 6819, 1037, 1102, 1053, 1167, 1037, 1030, 1102, 1029, 1351, 1102, 1024, 1389, 1024, 1033, 2818, 2870, 2871, 2860, 2915, 2829, 2859, 2858, 5508, 2862, 2915, 2837, 5542, 2915, 2929, 2931};
      slotSizes = new int[]{0, 1, 1, 72, 72, 27, 27};
      slotBases = new int[]{0, 9, 9, 10, 10, 11, 11};
      slotFlags = new int[]{0, 0, 1, 0, 1, 0, 1};
      typeChars = new int[]{0, 94, 114, 99, 109, 105, 119};
      opBase = new int[]{-1, 40, 49, 58, 67, 76, 85};
      opBasePlus1 = new int[]{-1, 41, 50, 59, 68, 77, 86};
      opBasePlus2 = new int[]{-1, 42, 51, 60, 69, 78, 87};
   }

   /**
    * Once these are null, any dispatch that indexes a table throws NullPointerException until
    * cinitclone runs again.
    */
   public static void clears() {
      slotSizes = null;
      slotBases = null;
      slotFlags = null;
      typeChars = null;
      opBase = null;
      opBasePlus1 = null;
      opBasePlus2 = null;
      encodedStrings = null;
   }

   static {
      // Registration with id 112 happens before the tables are filled.
      Static.regClass(112);
      cinitclone();
   }
}
