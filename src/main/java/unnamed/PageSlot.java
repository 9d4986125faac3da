package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

/**
 * A Mover that, on each step, either refreshes while a target exists or, in the idle state,
 * performs at most one slot action for the current unit.
 */
public final class PageSlot extends Mover {

	private boolean enabled;
	private boolean active;

	private long lastTime = 0;

	/**
	 * The base state is reset first, so no earlier pending values survive. initialized is set only
	 * after every pending field is filled.
	 */
	public final void init(int code, int bonus, boolean enabled, boolean active) {
		super.reset();
		pendingItem = code;
		bonusPending = bonus;
		pendingKind = FieldAccessors.lookupKind(code);
		this.enabled = enabled;
		this.active = active;
		initialized = true;
	}

	@Override
	public final void step() {
		if (hasTargetNow()) {
			refreshMover(true);
		} else if (Console.stateOf(this) == Console.idleState() && (FieldAccessors.lookupKind(Console.stateOf(this)) || Texts.getMode(this) == StringConstants2.defaultCode())) {
			BattleUnit main = StringConstants.currentUnit();
			// The type 4 path requires the active flag, more than one item or a non-empty log, and
			// a slot type of 6.
			if (isActive(this) && (StringConstants2.sizeOf(StringConstants2.getItems()) > 1 || StringConstants2.sizeOf(Texts.getLog()) > 0) && Console.getSlotType(FieldAccessors2.getKindCode(main)) == 6) {
				for (int n = 0; n < StringConstants2.sizeOf(FieldAccessors.getSlots(main)); n++) {
					Widget widget = (Widget) Console.getAt(FieldAccessors.getSlots(main), n);
					if (widget != null && StringConstants2.typeOf(FieldAccessors2.getWidgetKey(widget)) == 4) {

                        // Acts at most once per 3000 ms. lastTime is updated only when the unit at
                        // the destination is still idle after the pause, so an attempt that does
                        // nothing can run again on the next step.
                        if (StringConstants.currentTime() - getLastTime(this) > 3000L) {
                            for (int i = 0; i < StringConstants2.sizeOf(StringConstants2.getItems()); i++) {
                                Item2 item = (Item2) Console.getAt(StringConstants2.getItems(), i);
                                if (Console.getItemId(item) != Texts.getId(main) && Console.getOwner(item) != null && Console.getCount(Console.getOwner(item)) <= 0) {

                                    // move to the owner, act there, then move back
                                    int origX = Console.getX(main);
                                    int origY = Texts.getY(main);
                                    BattleUnit target = Console.getOwner(item);
                                    int destX = Console.getX(target);
                                    int destY = Texts.getY(target);
                                    Console.setPosition(destX, destY);
                                    // The 500 ms pause comes before the second isIdleUnit check,
                                    // because the target's state can change during the move.
                                    Texts.pauseMillis(500L);

                                    if (isIdleUnit(target)) {
                                        lastTime = StringConstants.currentTime();
                                        FieldAccessors2.setTargetId(FieldAccessors2.getMainSlot(), Console.getItemId(item));
                                        widget.timestamp = StringConstants.currentTime();
                                        widget.flashing = true;
                                        StringConstants.emitEvent(main, FieldAccessors2.getCodeTable()[Console.toIndex(FieldAccessors2.getWidgetKey(widget))], 0);
                                        Texts.pauseMillis(1000L);
                                    }

                                    // The original position is restored whether or not the action
                                    // fired. The return limits each step call to at most one
                                    // action.
                                    Console.setPosition(origX, origY);
                                    return;
                                }
                            }

                            // no item matched: fall back to the first idle, selectable unit
                            for (int i = 0; i < StringConstants2.sizeOf(Console.getUnits()); i++) {
                                BattleUnit target = (BattleUnit) Console.getAt(Console.getUnits(), i);
                                if (target != null && isIdleUnit(target) && Texts.isSelectable(FieldAccessors2.getUnitKey(target))) {

                                    int origX = Console.getX(main);
                                    int origY = Texts.getY(main);
                                    Console.setPosition(Console.getX(target), Texts.getY(target));
                                    Texts.pauseMillis(500L);

                                    if (isIdleUnit(target)) {
                                        lastTime = StringConstants.currentTime();
                                        FieldAccessors2.setTargetId(FieldAccessors2.getMainSlot(), Texts.getId(target));
                                        widget.timestamp = StringConstants.currentTime();
                                        widget.flashing = true;
                                        StringConstants.emitEvent(main, FieldAccessors2.getCodeTable()[Console.toIndex(FieldAccessors2.getWidgetKey(widget))], 0);
                                        Texts.pauseMillis(1000L);
                                    }

                                    Console.setPosition(origX, origY);
                                    return;
                                }
                            }
                        }
						// Only the first type 4 widget is examined. Reaching this point means no
						// action was taken, so processing continues with the checks below.
						break;
					}
				}
			}

			// Only the owner of the first item is considered. With an empty item list, target
			// stays null and the next block is skipped.
			BattleUnit target = StringConstants2.sizeOf(StringConstants2.getItems()) > 0 ? Console.getOwner((Item2) StringConstants.firstOf(StringConstants2.getItems())) : null;

			if (isEnabled(this) && isBusyMover(this) && target != null && Console.getSlotType(FieldAccessors2.getKindCode(main)) == 6) {
				for (int n = 0; n < StringConstants2.sizeOf(FieldAccessors.getSlots(main)); n++) {
					Widget widget = (Widget) Console.getAt(FieldAccessors.getSlots(main), n);
					// Widget indices 67 to 72 inclusive are excluded. Index 47 is used only while
					// the target's count is below the threshold percent of its max hp. For
					// example, threshold 50 with max hp 200 needs a count under 100, and integer
					// division truncates.
					if (widget != null && !StringConstants.isHidden(widget) && StringConstants2.typeOf(FieldAccessors2.getWidgetKey(widget)) == 2 &&
						(Console.toIndex(FieldAccessors2.getWidgetKey(widget)) < 67 || Console.toIndex(FieldAccessors2.getWidgetKey(widget)) > 72) &&
						(Console.toIndex(FieldAccessors2.getWidgetKey(widget)) != 47 || Console.getCount(target) < FieldAccessors2.getMaxHp(target) * Console.getThreshold() / 100)) {

						StringConstants.currentTime();
						for (int i = 0; i < StringConstants2.sizeOf(Texts.getPath(target)); i++) {
							Console.getAt(Texts.getPath(target), i);
						}
						int origX = Console.getX(main);
						int origY = Texts.getY(main);
						Console.setPosition(Console.getX(target), Texts.getY(target));

						FieldAccessors.setSlotIndex(FieldAccessors2.getMainSlot(), Console.toIndex(FieldAccessors2.getWidgetKey(widget)));
						Console.removeEntry(FieldAccessors2.getMainSlot());

						widget.timestamp = StringConstants.currentTime();
						widget.flashing = true;
						StringConstants.emitEvent(main, FieldAccessors2.getCodeTable()[Console.toIndex(FieldAccessors2.getWidgetKey(widget))], 0);
						Texts.pauseMillis(1000L);

						Console.setPosition(origX, origY);
						return;
					}
				}
			}

			if (StringConstants2.isSoundOn()) {
				BattleUnit near = StringConstants.findNeighbor(main);
				// Falls back in order: neighbor, then findNearUnit with -1, then pickTargetUnit. A
				// neighbor is kept only if it is safe or attackable.
				if (near == null || (!StringConstants.isSafe(FieldAccessors2.getUnitKey(near)) && !canAttackUnit(main, near))) near = findNearUnit(this, main, -1);
				if (near == null) near = pickTargetUnit(main);

				// target1 is set only for a safe unit. For a unit that is attackable but not safe
				// it stays null, which skips the move and event 3 below.
				BattleUnit target1 = (near != null && StringConstants.isSafe(FieldAccessors2.getUnitKey(near))) ? near : null;

				// Event 0 clears maxOffset once no unit is found. This pairs with event 3, which
				// sets it.
				if (near == null && hasMaxOffset(this)) {
					StringConstants.fireEvent(FieldAccessors2.getMainSlot(), 0);
					maxOffset = false;
				}

				// Runs only from level 5 and at most every 5000 ms. lastSearch is updated even
				// when no type 257 message is present.
				if (Texts.getLevel(main) >= 5 && StringConstants.currentTime() - getLastSearch(this) > 5000L) {
					Message2 message = StringConstants2.getMessage(257);
					if (message != null && StringConstants2.messageType(FieldAccessors2.getMessageCode(message)) == 257) {
						FieldAccessors2.setStateValue(FieldAccessors2.getMainSlot(), FieldAccessors2.getMessageValue(message));
					}
					lastSearch = StringConstants.currentTime();
				}

				if (near != null && near != null) {
					if (!isIdleUnit(near) && (target1 != null || canAttackUnit(main, near))) {

						Widget widget = FieldAccessors.newWidget();

						if (target1 != null) {
							// Moves toward near only for widget types 1 or 3, only when near is
							// more than 30 beyond the widget range on either axis, and at most
							// once per 1500 ms.
							if ((StringConstants2.typeOf(FieldAccessors2.getWidgetKey(widget)) == 1 || StringConstants2.typeOf(FieldAccessors2.getWidgetKey(widget)) == 3) &&
								(StringConstants2.absDiff(Console.getX(main) - Console.getX(near)) > FieldAccessors.getRangeX(widget) + 30 || StringConstants2.absDiff(Texts.getY(main) - Texts.getY(near)) > Console.getRangeY(widget) + 30) &&
								StringConstants.currentTime() - getLastMove(this) > 1500L) {

								setTargetOf(near);
								lastMove = StringConstants.currentTime();
							}

							if (FieldAccessors2.getOwnerCode(near) != Texts.getId(main) && Console.getUnitType(near) != 3) {

								maxOffset = true;
								StringConstants.fireEvent(FieldAccessors2.getMainSlot(), 3);
							}
						}

						int xrange = FieldAccessors.getRangeX(widget);
						int yrange = Console.getRangeY(widget);

						// Both lists are cleared before they are refilled, so entries from an
						// earlier step are not reused.
						Console.clearList(StringConstants.pendingIndex());

						Console.clearList(Texts.getGroupId());
						StringConstants.addToGroup(Texts.getGroupId(), near);

						// collect further units around the target until the widget's capacity is reached
						for (int j = 0; j < StringConstants2.sizeOf(Console.getUnits()); j++) {

							// The capacity count covers both lists, so near itself takes one
							// place. Collection stops once the two sizes together reach the widget
							// capacity.
							if (StringConstants2.sizeOf(StringConstants.pendingIndex()) + StringConstants2.sizeOf(Texts.getGroupId()) >= Texts.getCapacity(widget)) break;

							BattleUnit u = (BattleUnit) Console.getAt(Console.getUnits(), j);
							if (Console.getCount(u) > 0 && StringConstants.getUnitCode(u) != 14 && StringConstants.getUnitCode(u) != 5 && StringConstants.getUnitCode(u) != 15 &&
								!StringConstants2.isSameGroup(u, near) &&
								(Console.getUnitType(u) == 3 ||
								 Console.getUnitType(main) == 3 ||
								 (Console.getUnitType(u) == 1 && Console.getUnitType(main) == 1) ||
								 (FieldAccessors2.getOwnerCode(main) >= 0 && FieldAccessors2.getOwnerCode(main) == Texts.getId(u)) ||
								 (StringConstants2.getLinkedId(main) >= 0 && StringConstants2.getLinkedId(main) == Texts.getId(u))) && !FieldAccessors2.isBlocked(FieldAccessors2.getUnitKey(u))) {

								// The box around near is inclusive on all sides. For example, near
								// at x 100 with xrange 20 accepts x from 80 to 120.
								if (Console.getX(near) - xrange <= Console.getX(u) && Console.getX(u) <= Console.getX(near) + xrange && Texts.getY(near) - yrange <= Texts.getY(u) && Texts.getY(u) <= Texts.getY(near) + yrange) {
									StringConstants.addToGroup(Texts.getGroupId(), u);
								}
							}
						}

						Texts.setGroupState(FieldAccessors2.getMainSlot(), StringConstants.pendingIndex(), Texts.getGroupId(), 2);

						// The event fires only after the widget's delay has passed since its last
						// timestamp. lastAction is updated either way.
						if (StringConstants.currentTime() - FieldAccessors2.getWidgetTime(widget) >= FieldAccessors2.getWidgetDelay(widget)) {
							widget.timestamp = StringConstants.currentTime();
							widget.flashing = true;
							if (!FieldAccessors2.isSilent()) StringConstants.emitEvent(main, FieldAccessors2.getCodeTable()[Console.toIndex(FieldAccessors2.getWidgetKey(widget))], 0);
						}
						lastAction = StringConstants.currentTime();
					}
				}
			}
		} else {
			// Outside the idle state, the stat is applied with -1 for both trailing arguments.
			applyStatTo(this, Console.stateOf(this), Texts.getMode(this), -1, -1);
		}

	}

	@Override
	public final String toString() {
		// The enabled and active flags select one of three builders, and every call rebuilds the
		// text from the encoded table.
		if (isEnabled(this) && isActive(this)) {
			short[] data = getEncodedTable();
			int k = codeOf(Console.getSeedA());
			return buildTextB(data, 0x1ac222 ^ codeOf(Texts.getTextId3()), 0x1ac926 ^ codeOf(Texts.getTextId4()), 0x1ab7dc ^ k);
		} else if (isActive(this)) {
			short[] data = getEncodedTable();
			int k = codeOf(StringConstants2.getSeedB());
			return buildTextA(data, 0x1aae82 ^ codeOf(StringConstants.getSeedD()), 0x1aaf68 ^ codeOf(FieldAccessors2.getSeedE()), 0x1ab6f1 ^ k);
		} else {
			short[] data = getEncodedTable();
			int k = codeOf(Texts.getTextId());
			return buildTextC(data, 0x1ab693 ^ codeOf(Texts.getTextId2()), 0x1abe9a ^ codeOf(StringConstants2.getSeedC()), 0xd0c5 ^ k);
		}
	}
	private static short[] encodedTable;


    /**
     * After this, getEncodedTable returns null until cinitclone runs again.
     */
    public static void clears(){
        encodedTable = null;
    }
	static {
		Static.regClass(128);
		cinitclone();
	}

	public static void cinitclone() {
		encodedTable = new short[]{
				2580, 2595, 2608, 2608, 2678, 2590, 2565, 2678,
				2574, 2615, 1266, 1257,
				1235, 1236, 1234, 1178,
				1250, 1243,
				3167, 3176, 3195, 3195,
				3133, 3141, 3196};
	}

	/**
	 * Each static accessor from here on returns its default of 0, false or null instead of reading
	 * or calling, whenever its guard check fails. The callers in step treat that default as no
	 * value.
	 */
	public static short[] getEncodedTable() {
		return FieldAccessors.guardA() <= 0 ? encodedTable : null;
	}

	public static String buildTextA(Object A, int B, int C, int k) {
		return StringConstants2.guardS2() >= 0 ? Console.sliceText((short[]) A, B, C, k) : null;
	}

	public static long getLastSearch(Object A) {
		return Console.guardC() >= 0 ? ((Mover) A).lastSearch : 0;
	}

	public static boolean isIdleUnit(Object A) {
		return Texts.guardT() >= 0 ? Mover.isIdle((BattleUnit) A) : false;
	}

	public static boolean canAttackUnit(Object A, Object B) {
		return StringConstants.guardS() > 0 ? Mover.canAttack((BattleUnit) A, (BattleUnit) B) : false;
	}

	public static String buildTextB(Object A, int B, int C, int k) {
		return StringConstants.guardS() >= 0 ? FieldAccessors.readSlice((short[]) A, B, C, k) : null;
	}

	public static BattleUnit findNearUnit(Object A, Object B, int C) {
		return StringConstants.guardS() >= 0 ? ((Mover) A).findNear((BattleUnit) B, C) : null;
	}

	public static int codeOf(Object A) {
		return FieldAccessors.guardA() < 0 ? Console.measure(A) : 0;
	}

	public static long getLastTime(Object A) {
		return Texts.guardT() >= 0 ? ((PageSlot) A).lastTime : 0;
	}

	public static boolean isActive(Object A) {
		return FieldAccessors.guardA() < 0 ? ((PageSlot) A).active : false;
	}

	public static BattleUnit pickTargetUnit(Object A) {
		return StringConstants.guardS() > 0 ? Mover.pickTarget((BattleUnit) A) : null;
	}

	public static void refreshMover(boolean A) {
		if (FieldAccessors2.guardB() > 0) Mover.refresh(A);
	}

	public static boolean hasTargetNow() {
		return StringConstants2.guardS2() > 0 ? Mover.hasTarget() : false;
	}

	public static boolean hasMaxOffset(Object A) {
		return StringConstants.guardS() >= 0 ? ((Mover) A).maxOffset : false;
	}

	public static void setTargetOf(Object A) {
		if (Texts.guardT() >= 0) Mover.setTarget((BattleUnit) A);
	}

	public static String buildTextC(Object A, int B, int C, int k) {
		return Texts.guardT() >= 0 ? Texts.readText((short[]) A, B, C, k) : null;
	}

	public static boolean isEnabled(Object A) {
		return Texts.guardT() >= 0 ? ((PageSlot) A).enabled : false;
	}

	public static boolean isBusyMover(Object A) {
		return Texts.guardT() >= 0 ? ((Mover) A).isBusy() : false;
	}

	public static long getLastMove(Object A) {
		return Texts.guardT() >= 0 ? ((Mover) A).lastMove : 0;
	}

	public static void applyStatTo(Object A, int B, int C, int D, int E) {
		if (StringConstants.guardS() > 0) ((Mover) A).applyStat(B, C, D, E);
	}


}
