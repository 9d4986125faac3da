/*
 * Decides what a controlled unit does each time step runs: it refreshes when paused, searches for
 * a target cell and a usable slot when the unit is idle, and otherwise reapplies its current stat
 * values. Each instance keeps a state that cycles through 198 to 200, a phase3 value and three
 * flags, one per state, that record which states found no usable cell. Static accessors put field
 * reads and outside calls behind a check from Texts, SlotAccess, UnitAccess or StringConstants2,
 * and return a default when the check fails. toString decodes a label from a static short table
 * and appends phase3.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class UnitController extends Mover {
	/**
	 * Null after clears until cinitclone runs again; read only through getEncodedTable.
	 */
	private static short[] encodedTable;
	/**
	 * Moves 199 to 200 to 198 and back to 199 in step; flags are indexed by state minus 198, so
	 * the code relies on it staying within 198..200.
	 */
	private int state;
	/**
	 * Set when that state's rescan finds no populated cell; once all three are set, the search
	 * ends with onHit and clearAll.
	 */
	private boolean[] flags;
	/**
	 * Candidate cells must have this phase; step sets it to 4 when state moves from 198 to 199
	 * while it is still 0.
	 */
	private int phase3;

	public static void clears() {
		encodedTable=null;
	}
	public static void cinitclone() {
		encodedTable = new short[] {1456,1433,1430,1439,1496,1473,1408,1496,1460,1422,1428,1496};;
	}
	static {Static.regClass(126);cinitclone();
	}

	public UnitController() {
		super.reset();
		pendingItem=157;
		ready=true;
		bonusPending=-2;
		// Starts from state 199 with pendingItem 157, the same pair that step sets on the 198 to
		// 199 transition.
		state=199;
		phase3=0;
		this.flags = new boolean[3];
	}

	// Static accessors; each one only acts when its runtime check passes.
	public static boolean canMoveOf(Object o) {
		boolean result;
		// A failed check returns false, so step treats the unit as unable to move and may cycle
		// its state.
		if (Texts.check() > 0) {
			result = ((Mover) o).canMove();
		} else {
			result = false;
		}
		return result;
	}

	public static void refreshAll(boolean z) {
		if (SlotAccess.check() >= 0) {
			Mover.refresh(z);
		}
	}

	public static String decodeString(Object table, int offset, int count, int key) {
		String s;
		if (Texts.check() > 0) {
			s = StringConstants2.decode((short[]) table, offset, count, key);
		} else {
			s = null;
		}
		return s;
	}

	public static short[] getEncodedTable() {
		short[] table;
		if (SlotAccess.check() > 0) {
			table = UnitController.encodedTable;
		} else {
			table = null;
		}
		return table;
	}

	public static long getLastActionTime(Object o) {
		long time;
		if (Texts.check() > 0) {
			time = ((Mover) o).lastActionTime;
		} else {
			time = 0L;
		}
		return time;
	}

	public static int getState(Object o) {
		int result;
		if (SlotAccess.check() >= 0) {
			result = ((UnitController) o).state;
		} else {
			result = 0;
		}
		return result;
	}

	public static void assign(Object o, Object cell) {
		if (Texts.check() > 0) {
			((Mover) o).assignCell((Cell) cell);
		}
	}

	public static void applyStat(Object o, int state, int phase, int y, int direction) {
		if (SlotAccess.check() > 0) {
			((Mover) o).setStat(state, phase, y, direction);
		}
	}

	public static void attack(Object o, int i) {
		// Runs only when the check is negative, unlike most accessors here; hasTarget uses the
		// same condition.
		if (UnitAccess.check() < 0) {
			((Mover) o).attackTarget(i);
		}
	}

	public static int getPhase3(Object o) {
		int result;
		if (StringConstants2.check() >= 0) {
			result = ((UnitController) o).phase3;
		} else {
			result = 0;
		}
		return result;
	}

	public static boolean[] getFlags(Object o) {
		boolean[] result;
		if (SlotAccess.check() >= 0) {
			result = ((UnitController) o).flags;
		} else {
			result = null;
		}
		return result;
	}

	public static int codeOf(Object o) {
		int result;
		// Returns 0 when the check is positive, which leaves only the constants in toString's XOR
		// terms.
		if (UnitAccess.check() <= 0) {
			result = Console.hashOf(o);
		} else {
			result = 0;
		}
		return result;
	}

	public static boolean hasBoostTarget() {
		boolean result;
		if (UnitAccess.check() <= 0) {
			result = Mover.boostPending();
		} else {
			result = false;
		}
		return result;
	}

	public static boolean hasTarget() {
		boolean result;
		if (UnitAccess.check() < 0) {
			result = Mover.isPaused();
		} else {
			result = false;
		}
		return result;
	}
	
	@Override
	public final void step() {
		if (hasTarget()) {
			refreshAll(true);
		}
		else if (Console.stateOf(this) == Console.idleState()) {
			BattleUnit u = Texts.currentUnit();
			// Each break search skips the remaining stages but still reaches attack(this, -1).
			search: {
				if (!hasBoostTarget()) {
					Cell c = StringConstants.findCell(u);
					// The cell from findCell is kept only if it is non-null, of a kind other than
					// 0, active, and acted on within the last 5000 ms; otherwise the list is
					// rescanned.
					if ((c==null||Texts.cellKind(c) == 0 || !Texts.isActiveCell(c) || Texts.now() - getLastActionTime(this) > 5000L)) {
						SynchronizedVector cs = Console.cellList();
						c = null;
						for (int i = 0; i < StringConstants2.sizeOf(cs); i++) {
							Cell c2 = (Cell) Console.getAt(cs, i);
							// The first match wins: a count above zero, a kind other than 0 or 1,
							// and state and phase equal to this controller's.
							if (c2 != null && UnitAccess.cellCount(c2) > 0 && Texts.cellKind(c2) != 0 && Texts.cellKind(c2) != 1 && StringConstants2.cellState(c2) == getState(this) && UnitAccess.cellPhase(c2) == getPhase3(this)) {
								c = c2;
								break;
							}
						} 
						// The 1000 ms wait stops the state from cycling on every call; if the unit
						// can still move, control falls through with c null.
						if (c == null && ((Texts.now() - getLastActionTime(this)) >1000L)) {
							if (!canMoveOf(this)) {
								SynchronizedVector cs2 = Console.cellList();
								boolean noCell = true;
								// This rescan ignores state and phase and only asks whether any
								// populated cell of a kind other than 0 or 1 exists.
								for (int ii = 0; ii < StringConstants2.sizeOf(cs2); ii++) {
									Cell c2;
									if ((c2=(Cell) Console.getAt(cs2, ii)) != null) {
										if (UnitAccess.cellCount(c2) > 0) {
											if (Texts.cellKind(c2) != 0 && Texts.cellKind(c2) != 1) {
												noCell = false;
												break;
											}
										}
									}
								} 
								if (noCell) {
									// Example: state 200 sets flags[2]; once 198, 199 and 200 have
									// each found nothing, all three flags are true.
									getFlags(this)[(getState(this)-198)] = true;
									if (getFlags(this)[0] && getFlags(this)[1] && getFlags(this)[2]) {
										UnitAccess.onHit();
										StringConstants.clearAll();
										break search;
									}
								}
								// Runs whether or not such a cell exists, advancing the state and
								// setting pendingItem to 159, 157 or 158 for the new state.
								switch(getState(this)) {
								case 200 : state = 198;
								pendingItem = 159;
								break;
								case 198 : state = 199;
								pendingItem = 157;
								if (getPhase3(this) == 0) {
									phase3 = 4;
								}
								break;
								case 199 : state = 200;
								pendingItem = 158;
								break;
								default:
								break;
								}
								break search;
							}
						}
					}
					// Separate pass for a kind-4 slot; it runs only when the feature is enabled,
					// tiles exist, the source value is 6 and the unit has hp left.
					if (StringConstants2.isEnabled() && StringConstants2.sizeOf(StringConstants2.tileList()) > 0 && Console.nval(SlotAccess.sourceOf(u)) == 6 && Console.hpOf(u) > 0) {
						for (int i = 0; i < StringConstants2.sizeOf(UnitAccess.slotsOf(u)); i++) {
							Widget s = (Widget) Console.getAt(UnitAccess.slotsOf(u), i);
							if (s != null && StringConstants2.slotKind(SlotAccess.slotCode(s)) == 4) {
								if (!Texts.isSlotEmpty(s)) {
									for (int j = 0; j < StringConstants2.sizeOf(StringConstants2.tileList()); j++) {
										Item2 t = (Item2) Console.getAt(StringConstants2.tileList(), j);
										// Looks for a tile whose id differs from the unit's id and
										// whose owner has no hp left; the first such tile is used
										// and ends the search.
										if (Console.itemId(t) != StringConstants.unitId(u) && Console.itemOwner(t)!=null&&Console.hpOf(Console.itemOwner(t)) <= 0) {
											BattleUnit d = Console.itemOwner(t);
											// The unit moves only when the owner is more than 50
											// away on either axis; for example, dx 30 with dy 60
											// still moves.
											if (Texts.abs(Console.unitX(u)-Console.unitX(d))>50||Texts.abs(StringConstants.unitY(u)-StringConstants.unitY(d))>50) {
												Console.fillOwner(Console.unitX(d), StringConstants.unitY(d));
											}
											StringConstants.sleep(500L);
											SlotAccess.slotOwnerUpdate(SlotAccess.ownerSet(), Console.itemId(t));
											s.timestamp = Texts.now();
											s.flashing = true;
											Texts.markSelected(u, SlotAccess.priceTable()[Console.codeOfSlot(SlotAccess.slotCode(s))], 0);
											StringConstants.sleep(1000L);
											break search;
										}
									}
								}
								// Only the first kind-4 slot is examined; if it is empty or no
								// tile matches, control falls through to normal slot use.
								break;
							}
						}
					}
					
					// Normal use needs a selected slot and a non-null, active cell that matches
					// state and phase.
					if (UnitAccess.selectedSlot() != null && c != null && Texts.isActiveCell(c) && StringConstants2.cellState(c) == getState(this) && UnitAccess.cellPhase(c) == getPhase3(this)) {
						Widget s=UnitAccess.selectedSlot();
						// An empty selected slot is replaced by the first slot whose cooldown ends
						// within 300 ms and that passes the pick rules; each continue rejects a
						// slot.
						if (Texts.isSlotEmpty(s) && Console.hasGoal()) {
							for (int i = 0; i < StringConstants2.sizeOf(UnitAccess.slotsOf(u)); i++) {
								Widget s2 = (Widget) Console.getAt(UnitAccess.slotsOf(u), i);
								// Example: duration 5000 ms, last used 4800 ms ago; it passes
								// because 4800 >= 4700.
								if (s2 != null && Texts.now()-SlotAccess.slotTime(s2) >= SlotAccess.slotDuration(s2)-300L) {
									pick: {
										if (StringConstants2.slotKind(SlotAccess.slotCode(s2)) == 2) {
											// A kind-2 slot reaches the stage scan only if all
											// three code tests pass; otherwise the continue below
											// rejects it.
											if ((StringConstants2.targetOf(u) == null && SlotAccess.siegeMode() || Console.codeOfSlot(SlotAccess.slotCode(s2)) < 67 || Console.codeOfSlot(SlotAccess.slotCode(s2)) > 72) && (UnitAccess.isBlocked() || Console.codeOfSlot(SlotAccess.slotCode(s2)) != 31) && (Console.codeOfSlot(SlotAccess.slotCode(s2)) != 15 || Console.hpOf(u) < SlotAccess.maxHp(u)*Console.percentBase()/100)) {
												Stage canceling = null;
												int currentSecs = (int) (Texts.now() /1000L);
												for (int j = 0; j < StringConstants2.sizeOf(StringConstants.stagesOf(u)); j++) {
													Stage s3 = (Stage) Console.getAt(StringConstants.stagesOf(u), j);
													if (s3 != null) {
														if (Texts.stageKind(UnitAccess.specOf(s3)) == UnitAccess.stageTable(SlotAccess.slotCode(s2))||(Console.codeOfSlot(SlotAccess.slotCode(s2)) == 58&&SlotAccess.stageCode(UnitAccess.specOf(s3))==7))
														{
															// A stage counts only when stageTime minus
															// (currentSecs minus stageDelay) is at least 2.
															if (Console.stageTime(s3)-(currentSecs-Texts.stageDelay(s3))>=2) {
																canceling = s3;
																break;
															}
														}
													}
												} 
												// A running stage of the same kind keeps this slot from being picked.
												if (canceling == null) break pick;
											}
											continue;
										}
										// Kind 3 on a phase-0 cell more than half full is
										// accepted, except code 4, which also needs isFull and hp
										// below the percentage threshold.
										if (StringConstants2.slotKind(SlotAccess.slotCode(s2)) == 3 && UnitAccess.cellPhase(c) == 0 && UnitAccess.cellCount(c) > SlotAccess.cellSize(c)/2) {
											if (Console.codeOfSlot(SlotAccess.slotCode(s2)) == 4 && (!StringConstants.isFull() || Console.hpOf(u) >= SlotAccess.maxHp(u)*Console.percentBase()/100))	continue;
										}
										else if (Console.codeOfSlot(SlotAccess.slotCode(s2)) != 7 && Console.codeOfSlot(SlotAccess.slotCode(s2)) != 16 && Console.codeOfSlot(SlotAccess.slotCode(s2)) != 25 && Console.codeOfSlot(SlotAccess.slotCode(s2)) != 34 && Console.codeOfSlot(SlotAccess.slotCode(s2)) != 43 || UnitAccess.cellPhase(c) == 0 && UnitAccess.cellCount(c) < SlotAccess.cellSize(c)/2) continue;
										else if ((Console.codeOfSlot(SlotAccess.slotCode(s2)) == 7 || Console.codeOfSlot(SlotAccess.slotCode(s2)) == 16) && Console.hasLabel(c)) continue;
										else if ((Console.codeOfSlot(SlotAccess.slotCode(s2)) == 25 ||  Console.codeOfSlot(SlotAccess.slotCode(s2)) == 34) && !SlotAccess.isLocked(c)) continue;
										else  if (Console.codeOfSlot(SlotAccess.slotCode(s2)) == 43 && !Console.isFree(c)) continue;
									}
									// Reached only by leaving pick without a continue.
									StringConstants.sleep(500L);
									s=s2;
									break;
								}
							}
						}

						// Kinds 1 and 3 move to the cell when the unit is beyond the slot's x or y
						// reach.
						if ((StringConstants2.slotKind(SlotAccess.slotCode(s)) == 1 || StringConstants2.slotKind(SlotAccess.slotCode(s)) == 3) && (StringConstants2.absDiff(Console.unitX(u)-Texts.posX(c))>UnitAccess.slotSize(s)||StringConstants2.absDiff(StringConstants.unitY(u)-Console.cellY(c))>Console.slotLimit(s))) {
							assign(this, c);
						}
						UnitAccess.scheduleEvent(SlotAccess.ownerSet(), Console.codeOfSlot(SlotAccess.slotCode(s)));
				
						// Kind 2 only removes the first owner entry; other kinds build a target
						// list from c and its neighbours.
						if (StringConstants2.slotKind(SlotAccess.slotCode(s)) == 2) {
							Console.removeFirst(SlotAccess.ownerSet());
						}
						else {
							Console.addItem(Texts.tempList());
							Console.addItem(StringConstants.tempList2());
							if (c != null) {
								Texts.addTo(Texts.tempList(), c);
								// Stops once both temp lists together reach the slot's size; a
								// neighbour must lie within 100 on x and 50 on y of c and must not
								// overlap it.
								for (int i = 0; i < StringConstants2.sizeOf(Console.cellList()) && StringConstants2.sizeOf(Texts.tempList())+StringConstants2.sizeOf(StringConstants.tempList2()) < StringConstants.slotSizeOf(s); i++) {
									Cell c2 = (Cell) Console.getAt(Console.cellList(), i);
									if (c2 != null && Texts.cellKind(c2) != 0) if (Texts.cellKind(c2) != 1) if (!StringConstants2.overlaps(c2, c)) {
										if (Texts.posX(c)-100 <= Texts.posX(c2) && Texts.posX(c2)<= Texts.posX(c)+100) if (Console.cellY(c)-50 <= Console.cellY(c2) && Console.cellY(c2)<= Console.cellY(c) + 50) {
											Texts.addTo(Texts.tempList(), c2);
										}
									}
								}
							}
							StringConstants.fillOwners(SlotAccess.ownerSet(), Texts.tempList(), StringConstants.tempList2(), 1);
						}
						// The cooldown restarts and the price is charged only after the full
						// duration; lastActionTime is updated either way.
						if (Texts.now() - SlotAccess.slotTime(s) >= SlotAccess.slotDuration(s)) {
							s.timestamp = Texts.now();s.flashing=true;
							if (!SlotAccess.isInfinite()) Texts.markSelected(u, SlotAccess.priceTable()[Console.codeOfSlot(SlotAccess.slotCode(s))], 0);
						}
						lastActionTime = Texts.now();
						if (Console.codeOfSlot(SlotAccess.slotCode(s)) == 15) StringConstants.sleep(2000L);
					}
				}
			}
			attack(this, -1);
		}
		else {
			// When the unit is not idle, its state, phase, y and direction are reapplied from its
			// own current values.
			applyStat(this, Console.stateOf(this), StringConstants.phaseOf(this), UnitAccess.getY(this), UnitAccess.getDirection(this));
		}
	}

	@Override
	public final String toString() {
		short[] d = getEncodedTable();
		int b = codeOf(Texts.tempSeed());
		// Offset, count and key each come from a constant XORed with codeOf of a seed object, so
		// all three depend on what codeOf returns at call time.
		String s = decodeString(d, 0x6e2 ^ codeOf(SlotAccess.seed()), 0x1ac540 ^ codeOf(Texts.hashSeed()), 0x1ab3bb ^ b);
		return UnitAccess.textOf(StringConstants.append(new StringBuffer(s), getPhase3(this)));
	}
	
}
