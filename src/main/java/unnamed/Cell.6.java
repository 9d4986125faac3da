/*
 * Runs one per-frame behaviour step for a unit: update() first checks that the unit's kind has a
 * representation table and atlas and a non-zero current state, then dispatches on
 * StringConstants.directionAt(this). Each state case writes the unit's fields. These are the next
 * state (animState), a pose (animState2), a sub-phase counter and a screen position (position,
 * anchorY). Cases 1 and 3 also spawn attack and effect animations on a target. The static tables
 * blocks and codeBuffer are shared by every instance and are read by index in several cases, so
 * they must be filled before those cases run. clears() drops all static tables at once. After a
 * state runs, update() ends with a scheduling call and Fields.setState, which the early return in
 * case 1 skips.
 */
package unnamed;

import main.GameCanvas;
import main.StringConstants;
import main.StringConstants2;
import main.Texts;

/**
 * Per-unit motion and animation state lives in the instance fields, which update() reads and
 * writes across passes. The static fields are shared tables that clears() resets together.
 */
public final class Cell extends ComponentList {

	public static BattleUnit mainTable;

	private static Tile3 activeEffect;
	/**
	 * Indexed by blockIndex in case 3's second branch and in cases 5 and 3's walk home; each entry
	 * supplies moveType, range, attackFrames and idleFrames, so it must be non-null and hold
	 * blockIndex before those cases run.
	 */
	public static Bundle[] blocks;
	private static byte codeTable[][];
	private static long baseOffset;
	public static SynchronizedVector frameCache;

	private static byte[][] pathData;
	/**
	 * Rows are read at blockIndex - 168 in case 9, so blockIndex must be at least 168 there; each
	 * row is cycled by GameCanvas.app.
	 */
	private static byte[][] codeBuffer;
	/**
	 * Copied into sequence at the start of case 3's approach step and used as the attackFrames row
	 * when choosing animState2.
	 */
	private byte direction;

	public int animationFrame;
	/**
	 * Written by update() as the next state; the values assigned here are 0, 1, 2, 5 and 8, and
	 * the switch itself reads directionAt(this), not this field.
	 */
	public int animState;
	public boolean acted;
	public boolean inverted;
	/**
	 * Starts at 1. Case 3 sets it to 1 or -1 from the target's side in one branch and to 0 or 1 in
	 * the other, and it scales spawn offsets such as (scale - 1) * 15 and scale * 10.
	 */
	public int scale = 1;
	/**
	 * Shown, or handed to Enemy.spawn, when sequence is 1 in case 3's strike step.
	 */
	private Tile stream;
	private Cell parent;

	/**
	 * Vertical screen position eased toward a target or home point; case 6 drops it toward homeY.
	 */
	public int anchorY;
	public short shortLimit;
	public boolean enabled;
	public boolean alive;
	private int counter2;
	private byte flags;
	private BattleUnit altGraphic;
	public boolean enabled2;
	public boolean done;
	/**
	 * Passed as the effect id to Animation.spawnScaled or AnimatedSprite2.spawnSprite; the sprite
	 * path runs only when it is non-negative.
	 */
	private short cursor;
	private int animState2;
	public short limit;
	/**
	 * Home point (with homeY) that case 3 eases back to; update() only reads it.
	 */
	public int homeX;
	/**
	 * Offset derived from targetSlot in cases 1 and 3 and zeroed when a walk home ends or the unit
	 * goes off-screen.
	 */
	private int bound;
	public short depth;

	public int homeY;
	public int kind;
	public int phase;
	/**
	 * Sub-phase inside case 3, where 1 selects the walk-home branch; case 4 and case 6 reuse it as
	 * a pass count, and case 1 sets it from getV1.
	 */
	private int counter;
	private int marker;
	public int position;

	/**
	 * Set from direction in case 3; when 1, the strike step works on stream instead of graphic.
	 */
	private int sequence;

	/**
	 * Target unit read for posX and baseX in case 3; set to null after the attack spawn at the
	 * start of update.
	 */
	private BattleUnit graphic;
	public int blockIndex;
	public boolean dirty;

	/**
	 * Frame cursor into attackFrames or idleFrames; it wraps to 0 at the end of its row.
	 */
	private int head;

	/**
	 * Advances this unit by one step of its state machine, or does nothing when the guard on its
	 * tables and state fails.
	 */
	public final void update() {
		// Continues only when the kind has a representation table with an atlas, and directionAt
		// is non-zero. The atlas must also hold a non-null entry at getV3; the active primary
		// skips this index check. If the guard fails, neither the scheduling nor the setState call
		// at the end runs.
		if (StringConstants.getRepresentationTables()[StringConstants2.getUnitKind(this)] != null
				&& StringConstants2.getAtlas(StringConstants.getRepresentationTables()[StringConstants2.getUnitKind(this)]) != null
				&& (StringConstants.isActivePrimary(this) || getV3(this) < StringConstants2.getAtlas(
						StringConstants.getRepresentationTables()[StringConstants2.getUnitKind(this)]).length
						&& StringConstants2.getAtlas(StringConstants.getRepresentationTables()[StringConstants2.getUnitKind(this)])[getV3(this)] != null)
				&& StringConstants.directionAt(this) != 0) {
			// With no attack slot, kinds 168, 179 and 175 are set to animState 8 before any state
			// logic runs; a later branch may still overwrite it.
			if (getAtkSlot3(this) == null) {
				if (StringConstants2.getUnitKind(this) == 168
						|| StringConstants2.getUnitKind(this) == 179
						|| StringConstants2.getUnitKind(this) == 175) {
					animState = 8;
				}
			}
			// The state step runs only when there are no items or the anim time has run out, and
			// either charges exist or the table's animX is 0.
			if ((!Fields.hasItems() || Fields.animTime(this) <= 0)
					&& (charges(this) != null || Fields.animX(
							StringConstants.getRepresentationTables()[StringConstants2.getUnitKind(this)]) == 0)) {
				// Outside state 3, an available unit with an attack slot fires its spawn now and
				// drops graphic; acted is cleared whether or not a slot existed.
				if (StringConstants.directionAt(this) != 3 && Fields.isAvailable(this)) {
					if (getAtkSlot3(this) != null) {
						StringConstants2.spawn(getAtkSlot3(this), StringConstants.getInUse(this),
								Texts.isNearPlayer(this), StringConstants.isActivePrimary(this),
								Buffers.getCellName(Buffers.convertAnimAdd(this)));
						graphic = null;
					}
					acted = false;
				}
				// A finished anim time with a sequence count other than -1 defaults the next state
				// to 1; the switch below can overwrite it.
				if (Fields.animTime(this) <= 0 && ListUtil.sequenceCount(this) != -1) {
					animState = 1;
				}
				// One case per current state; setState at the end of update is called with this
				// same value.
				switch (StringConstants.directionAt(this)) {
				case 1:
					// Entering state 1 clears all five behaviour flags before any movement is
					// computed.
					enabled = false;
					dirty = false;
					alive = false;
					done = false;
					enabled2 = false;
					// Kinds 98 and 99 only wait: once currentTime is more than 1200 past startTime
					// they go to state 0, and the rest of case 1 is skipped.
					if (StringConstants2.getUnitKind(this) == 98 || StringConstants2.getUnitKind(this) == 99) {
						if (StringConstants.currentTime() - startTime(this) > 1200L) {
							animState = 0;
						}
					} else {
						// counter becomes one past getV1, and anchorY is the current y shifted
						// down by getV1.
						counter = getV1(this) + 1;
						anchorY = Texts.posY(this) + getV1(this);
						// bound is nudged from targetSlot using the nearest unit's panel. If its
						// skill code is above 72, bound moves 5 further from zero on rolls
						// divisible by 9; otherwise it moves 1 toward zero on even rolls. A
						// targetSlot from -1 to 1 leaves bound unchanged. Example: targetSlot 3,
						// code 80, roll 18 gives bound 8.
						if (StringConstants2.getNearest() != null) {
							if (ListUtil.getPanel(StringConstants2.getNearest()) != null) {
								if (ListUtil.getSkillCode(
										Buffers.keyCodeType(ListUtil.getPanel(StringConstants2.getNearest()))) > 72) {
									if (StringConstants.nextMagicTime() % 9 == 0) {
										if (targetSlot(this) > 1) {
											bound = targetSlot(this) + 5;
										} else if (targetSlot(this) < -1) {
											bound = targetSlot(this) - 5;
										}
									}
								} else {
									if (StringConstants.nextMagicTime() % 2 == 0) {
										if (targetSlot(this) > 1) {
											bound = targetSlot(this) - 1;
										} else if (targetSlot(this) < -1) {
											bound = targetSlot(this) + 1;
										}
									}
								}
							}
						} else if (StringConstants.getAttackTarget() != null) {
							if (ListUtil.getPanel(StringConstants.getAttackTarget()) != null) {
								if (ListUtil.getSkillCode(
										Buffers.keyCodeType(ListUtil.getPanel(StringConstants.getAttackTarget()))) > 72) {
									if (StringConstants.nextMagicTime() % 9 == 0) {
										if (targetSlot(this) > 1) {
											bound = targetSlot(this) + 5;
										} else if (targetSlot(this) < -1) {
											bound = targetSlot(this) - 5;
										}
									}
								} else {
									if (StringConstants.nextMagicTime() % 2 == 0) {
										if (targetSlot(this) > 1) {
											bound = targetSlot(this) - 1;
										} else if (targetSlot(this) < -1) {
											bound = targetSlot(this) + 1;
										}
									}
								}
							}
						}
						// position is the current x plus targetSlot; the visibility test below may
						// zero it again.
						position = StringConstants2.posX(this) + targetSlot(this);
						// Picks a pose from the unit kind. The first matching list wins, so kinds
						// 209 and 210 never reach the active-primary test; only kinds outside
						// every list fall to 10 (active primary) or 2.
						if (StringConstants2.getUnitKind(this) == 209 || StringConstants2.getUnitKind(this) == 210) {
							animState2 = 6;
						} else if (StringConstants2.getUnitKind(this) == 168
								|| StringConstants2.getUnitKind(this) == 176
								|| StringConstants2.getUnitKind(this) == 177
								|| StringConstants2.getUnitKind(this) == 179
								|| StringConstants2.getUnitKind(this) == 180
								|| StringConstants2.getUnitKind(this) == 191) {
							animState2 = 7;
						} else if (StringConstants2.getUnitKind(this) == 178
								|| StringConstants2.getUnitKind(this) == 181
								|| StringConstants2.getUnitKind(this) == 183
								|| StringConstants2.getUnitKind(this) == 185
								|| StringConstants2.getUnitKind(this) == 188
								|| StringConstants2.getUnitKind(this) == 192
								|| StringConstants2.getUnitKind(this) == 194) {
							animState2 = 4;
						} else if (StringConstants2.getUnitKind(this) == 173
								|| StringConstants2.getUnitKind(this) == 184) {
							animState2 = 6;
						} else if (StringConstants2.getUnitKind(this) == 175) {
							animState2 = 8;
						} else if (StringConstants2.getUnitKind(this) == 170
								|| StringConstants2.getUnitKind(this) == 195
								|| StringConstants2.getUnitKind(this) == 196
								|| StringConstants2.getUnitKind(this) == 197
								|| StringConstants2.getUnitKind(this) == 186
								|| StringConstants2.getUnitKind(this) == 189
								|| StringConstants2.getUnitKind(this) == 190) {
							animState2 = 3;
						} else if (StringConstants2.getUnitKind(this) == 187) {
							animState2 = 9;
						} else if (StringConstants2.getUnitKind(this) == 193) {
							animState2 = 5;
						} else if (StringConstants2.getUnitKind(this) == 174) {
							animState2 = 10;
						} else if (StringConstants.isActivePrimary(this)) {
							animState2 = 10;
						} else {
							animState2 = 2;
						}
						// Still inside the visible area
						if (Texts.posY(this) <= Buffers.rowCountPublic() * 24
								&& StringConstants2.posX(this) >= Fields.getMinRow() * 24
								&& StringConstants2.posX(this) <= Fields.getMaxRow() * 24) {
							// On-screen: a zero cooldown on a tile with flag bit 2 set gives
							// counter minus getV1, capped at -4, and counter2 of 16; getV1 7 gives
							// -4, getV1 2 gives -2. A running cooldown is stepped down by one into
							// counter2.
							if (cooldown(this) == 0 && (Texts.tileFlags(StringConstants2.posX(this),
									Texts.posY(this)) & 2) == 2) {
								counter = getV1(this) > 4 ? -4 : -getV1(this);
								counter2 = 16;
							}
							if (cooldown(this) > 0) {
								counter2 = cooldown(this) - 1;
							}
							// An on-screen unit keeps its state; the reset below runs only when
							// its y is past rowCountPublic * 24 or its x lies outside the min/max
							// row range times 24.
							break;
						}
						// Off-screen: the motion fields are zeroed, animationFrame is taken from
						// the prefix, and the unit goes to state 0.
						counter = 0;
						bound = 0;
						anchorY = 0;
						position = 0;
						animationFrame = StringConstants2.getPrefix(Buffers.convertAnimAdd(this));
						animState = 0;
						// Kinds from 168 up pick a pose from row kind - 168 of getSelectionTable,
						// using the second of two rolls modulo the row length; a row of length 3
						// with roll 7 gives index 1.
						if (StringConstants2.getUnitKind(this) < 168) {
							animState2 = 0;
						} else {
							StringConstants.nextMagicTime();
							int roll = StringConstants.nextMagicTime();
							int length = getSelectionTable()[StringConstants2.getUnitKind(this) - 168].length;
							animState2 = getSelectionTable()[StringConstants2.getUnitKind(this) - 168][roll % length];
						}
						marker = 0;
						// Returns at once, so neither the scheduling call nor setState at the end
						// of update runs for an off-screen reset.
						return;
					}
					break;
				case 2:
					marker = 0;
					// Branches on the table's getNextFlux; values outside 0 to 5 leave case 2 with
					// only marker cleared.
					switch (Texts.getNextFlux(
							StringConstants.getRepresentationTables()[StringConstants2.getUnitKind(this)])) {
					case 4:
					case 5:
						// Flux 4 or 5: kinds below 168 get pose 0 when roll % 4 is 2 or 3, else
						// pose 1. Kinds from 168 use mapCode. The active primary reads
						// getAnimalFrame at its getUnitFrame.
						if (!StringConstants.isActivePrimary(this)) {
							if (StringConstants2.getUnitKind(this) < 168) {
								animState2 = StringConstants.nextMagicTime() % 4 > 1 ? 0 : 1;
							} else {
								animState2 = mapCode(this, StringConstants.nextMagicTime());
							}
						} else {
							animState2 = StringConstants2.getAnimalFrame(StringConstants.getRepresentationTables()[StringConstants2
									.getUnitKind(this)])[getUnitFrame(this)];
						}
						counter = getV1(this) + 1;
						// Goes to state 5 once getV1 passes the sequence count modulo 3; a count
						// of 7 gives a threshold of 1.
						if (getV1(this) > ListUtil.sequenceCount(this) % 3) {
							animState = 5;
						}
						break;
					case 0:
					case 1:
					case 2:
					case 3:
						// Flux 0 to 3: kinds 209, 210 and the excluded list take pose 1. That list
						// contains 179, so 179 takes pose 1. Of the rest, 168 takes 6, 174 takes
						// 4, and all others take 0.
						if (StringConstants2.getUnitKind(this) != 209
								&& StringConstants2.getUnitKind(this) != 210) {
							if (StringConstants2.getUnitKind(this) != 173
									&& StringConstants2.getUnitKind(this) != 175
									&& StringConstants2.getUnitKind(this) != 176
									&& StringConstants2.getUnitKind(this) != 177
									&& StringConstants2.getUnitKind(this) != 179
									&& StringConstants2.getUnitKind(this) != 180
									&& StringConstants2.getUnitKind(this) != 181
									&& StringConstants2.getUnitKind(this) != 183
									&& StringConstants2.getUnitKind(this) != 184
									&& StringConstants2.getUnitKind(this) != 185) {
								if (StringConstants2.getUnitKind(this) == 168
										|| StringConstants2.getUnitKind(this) == 179) {
									animState2 = 6;
								} else if (StringConstants2.getUnitKind(this) == 174) {
									animState2 = 4;
								} else {
									animState2 = 0;
								}
							} else {
								animState2 = 1;
							}
						} else {
							animState2 = 1;
						}
						counter = getV1(this) + 1;
						// Goes to state 5 only when getV1 passes sequenceCount % 10 + 10 (a
						// threshold of 10 to 19 for a non-negative count) and currentTime has
						// reached lastSeen plus timeout.
						if (getV1(this) > ListUtil.sequenceCount(this) % 10 + 10
								&& StringConstants.currentTime() - (lastSeen(this) + timeout()) >= 0L) {
							animState = 5;
						}
						// The active primary overrides the pose: roll % 101 of 0 or 1 gives pose
						// 1, anything else gives pose 0.
						if (StringConstants.isActivePrimary(this)) {
							animState2 = StringConstants.nextMagicTime() % 101 > 1 ? 0 : 1;
						}
						break;
					default:
						break;
					}
					break;
				case 3:
					// With a neighbour on either side, movement goes to updateMovement and none of
					// the rest of case 3 runs.
					if (neighborA(this) != null || neighborB(this) != null) {
						updateMovement();
					} else if (slack(this) < 0) {
						if (StringConstants2.getUnitKind(this) == 209 || StringConstants2.getUnitKind(this) == 210) {
							animState2 = 6;
						} else if (StringConstants2.getUnitKind(this) == 176
								|| StringConstants2.getUnitKind(this) == 177
								|| StringConstants2.getUnitKind(this) == 179) {
							animState2 = 6;
						} else if (StringConstants2.getUnitKind(this) == 175) {
							animState2 = 7;
						} else if (StringConstants2.getUnitKind(this) == 180
								|| StringConstants2.getUnitKind(this) == 181
								|| StringConstants2.getUnitKind(this) == 183
								|| StringConstants2.getUnitKind(this) == 184
								|| StringConstants2.getUnitKind(this) == 173
								|| StringConstants2.getUnitKind(this) == 188
								|| StringConstants2.getUnitKind(this) == 192
								|| StringConstants2.getUnitKind(this) == 194
								|| StringConstants2.getUnitKind(this) == 202) {
							animState2 = 3;
						} else if (StringConstants2.getUnitKind(this) == 193) {
							animState2 = 4;
						} else if (StringConstants2.getUnitKind(this) == 187
								|| StringConstants2.getUnitKind(this) == 168
								|| StringConstants2.getUnitKind(this) == 175
								|| StringConstants2.getUnitKind(this) == 176
								|| StringConstants2.getUnitKind(this) == 179
								|| StringConstants2.getUnitKind(this) == 174) {
							animState2 = pickOffset(this, StringConstants.nextMagicTime());
						} else if (StringConstants.nextMagicTime() % 4 > 1) {
							if (Texts.getNextFlux(
									StringConstants.getRepresentationTables()[StringConstants2.getUnitKind(this)]) == 5) {
								animState2 = 3;
							} else {
								animState2 = 0;
							}
						} else {
							animState2 = 1;
						}
						if (getV1(this) == 0) {
							int x = 0;
							int y = 0;
							// Target point: mode 0 uses the attack slot unit's position, mode 1
							// the current cell's; any other mode leaves (0, 0).
							if (mode(this) == 0) {
								x = ListUtil.unitX(getAtkSlot3(this));
								y = Texts.unitY(getAtkSlot3(this));
							} else if (mode(this) == 1) {
								x = StringConstants.cellX(currentCell(this));
								y = Buffers.cellY(currentCell(this));
							}
							// When the horizontal gap to the target is under 24, or flux is 0, a
							// near pose is chosen by kind. 168, 176, 177 and 179 take 6, and the
							// listed group takes 3.
							if (StringConstants2.setAbsFlag(x - StringConstants2.posX(this)) < 24
									|| StringConstants2.setAbsFlag(x - StringConstants2.posX(this)) < 5
									|| Texts.getNextFlux(
											StringConstants.getRepresentationTables()[StringConstants2.getUnitKind(this)]) == 0) {
								if (StringConstants2.getUnitKind(this) != 168 && StringConstants2.getUnitKind(this) != 176
										&& StringConstants2.getUnitKind(this) != 177
										&& StringConstants2.getUnitKind(this) != 179) {
									if (StringConstants2.getUnitKind(this) == 175) {
										animState2 = 7;
									} else if (StringConstants2.getUnitKind(this) == 180
											|| StringConstants2.getUnitKind(this) == 181
											|| StringConstants2.getUnitKind(this) == 183
											|| StringConstants2.getUnitKind(this) == 184
											|| StringConstants2.getUnitKind(this) == 173
											|| StringConstants2.getUnitKind(this) == 202) {
										animState2 = 3;
									} else if (StringConstants2.getUnitKind(this) == 187
											|| StringConstants2.getUnitKind(this) == 168
											|| StringConstants2.getUnitKind(this) == 179
											|| StringConstants2.getUnitKind(this) == 174) {
										animState2 = pickOffset(this, StringConstants.nextMagicTime());
									} else {
										// Pose 0 for a three-entry atlas, otherwise 3.
										animState2 = StringConstants2.getAtlas(StringConstants.getRepresentationTables()[StringConstants2
												.getUnitKind(this)]).length == 3 ? 0 : 3;
									}
								} else {
									animState2 = 6;
								}
							}
							// The active primary uses a wider reach of 48 and applies the same
							// atlas-length rule over any pose chosen above.
							if (StringConstants.isActivePrimary(this)
									&& (StringConstants2.setAbsFlag(x - StringConstants2.posX(this)) < 48
											|| StringConstants2.setAbsFlag(x - StringConstants2.posX(this)) < 10
											|| Texts.getNextFlux(StringConstants.getRepresentationTables()[StringConstants2
													.getUnitKind(this)]) == 0)) {
								animState2 = StringConstants2.getAtlas(StringConstants.getRepresentationTables()[StringConstants2
										.getUnitKind(this)]).length == 3 ? 0 : 3;
							}
							// The active primary sets head one past getUnitFrame. It reads its
							// pose from attack-frame row 1 when far (horizontal gap at least 48
							// and vertical at least 10), otherwise from row 0; head drops to 0
							// once the frame reaches that row's length.
							if (StringConstants.isActivePrimary(this)) {
								head = getUnitFrame(this) + 1;
								if (StringConstants2.setAbsFlag(x - StringConstants2.posX(this)) >= 48
										&& StringConstants2.setAbsFlag(y - Texts.posY(this)) >= 10) {
									if (getUnitFrame(this) >= Texts.getAttackFrames(StringConstants
											.getRepresentationTables()[StringConstants2.getUnitKind(this)])[1].length) {
										head = 0;
									}
									animState2 = Texts.getAttackFrames(StringConstants
											.getRepresentationTables()[StringConstants2.getUnitKind(this)])[1][getUnitFrame(this)];
								} else {
									if (getUnitFrame(this) >= Texts.getAttackFrames(StringConstants
											.getRepresentationTables()[StringConstants2.getUnitKind(this)])[0].length) {
										head = 0;
									}
									animState2 = Texts.getAttackFrames(StringConstants
											.getRepresentationTables()[StringConstants2.getUnitKind(this)])[0][getUnitFrame(this)];
								}
							}
							// getV3 of 3, 6 or 7 sets counter to 1, the value the walk-home branch
							// tests.
							if (getV3(this) == 3 || getV3(this) == 6 || getV3(this) == 7) {
								counter = 1;
							}
							// Steps a third of the way toward the target x when flux is non-zero
							// and the unit is not blocked, visible and ready; target x 100 from x
							// 40 gives position 60.
							if (Texts.getNextFlux(
									StringConstants.getRepresentationTables()[StringConstants2.getUnitKind(this)]) != 0
									&& !StringConstants2.isBlocked(this)
									&& Buffers.isVisible(this)
									&& ListUtil.isReady(this)) {
								position = StringConstants2.posX(this) + (x - StringConstants2.posX(this)) / 3;
							}
							// Leaving the window pivot ± animX sets counter to 1 on either side.
							if (StringConstants2.posX(this) > StringConstants.pivot(this)
									+ Fields.animX(StringConstants.getRepresentationTables()[StringConstants2
											.getUnitKind(this)])) {
								counter = 1;
							}
							if (StringConstants2.posX(this) < StringConstants.pivot(this)
									- Fields.animX(StringConstants.getRepresentationTables()[StringConstants2
											.getUnitKind(this)])) {
								counter = 1;
							}
							// Flux 4 or 5 moves anchorY a twentieth of the way toward y; with
							// integer division a gap under 20 leaves it unchanged.
							if ((Texts.getNextFlux(
									StringConstants.getRepresentationTables()[StringConstants2.getUnitKind(this)]) == 4
									|| Texts.getNextFlux(StringConstants.getRepresentationTables()[StringConstants2
											.getUnitKind(this)]) == 5)
									&& !StringConstants2.isBlocked(this)) {
								anchorY = Texts.posY(this) + (y - Texts.posY(this)) / 20;
							}
							bound = targetSlot(this) + 1;
							// Close enough to the target to strike
							if ((StringConstants.isActivePrimary(this)
									&& StringConstants2.setAbsFlag(x - StringConstants2.posX(this)) < 48
									&& StringConstants2.setAbsFlag(y - Texts.posY(this)) < 15)
									|| (StringConstants2.setAbsFlag(x - StringConstants2.posX(this)) < 12
											&& StringConstants2.setAbsFlag(y - Texts.posY(this)) < 12)
									|| targetSlot(this) > 12 || getV1(this) == 1
									|| (StringConstants.getRepresentationTables() != null
											&& Texts.getAttackFrames(StringConstants
													.getRepresentationTables()[StringConstants2.getUnitKind(this)]) != null
											&& getUnitFrame(this) == Texts.getAttackFrames(StringConstants
													.getRepresentationTables()[StringConstants2.getUnitKind(this)])[0].length
													- 2
											&& (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 166
													|| Buffers.getCellName(Buffers.convertAnimAdd(this)) == 167))) {
								// The strike test passes on any of these: the active primary
								// within 48 by 15, any unit within 12 by 12, targetSlot above 12,
								// or getV1 of 1. A last case is the unit frame at two before the
								// end of attack row 0 with cell name 166 or 167.
								counter = 1;
								// In mode 0, an active primary within 48 by 15 spawns the attack
								// and clears acted, then adds effects chosen by cell name. Names
								// not listed get only the spawn.
								if (mode(this) == 0) {
									if (StringConstants.isActivePrimary(this)
											&& StringConstants2.setAbsFlag(x - StringConstants2.posX(this)) < 48
											&& StringConstants2.setAbsFlag(y - Texts.posY(this)) < 15) {
										StringConstants2.spawn(getAtkSlot3(this), StringConstants.getInUse(this),
												Texts.isNearPlayer(this), StringConstants.isActivePrimary(this),
												Buffers.getCellName(Buffers.convertAnimAdd(this)));
										acted = false;
										// Directional effects follow one pattern: if the target is
										// to the right, spawnEffect is used, usually at
										// +halfWidth/2. Otherwise spawnDir with direction byte -1
										// is used at the mirrored offset.
										if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 210) {
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(142, StringConstants2.posX(this), Texts.posY(this), 1);
											} else {
												StringConstants2.spawnDir(142, StringConstants2.posX(this),
														Texts.posY(this), 1, (byte) -1);
											}
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 209) {
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(108, StringConstants2.posX(this), Texts.posY(this), 1);
											} else {
												StringConstants2.spawnDir(108, StringConstants2.posX(this),
														Texts.posY(this), 1, (byte) -1);
											}
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 114) {
											ListUtil.spawnAt(79, getAtkSlot3(this), 3);
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 115) {
											// Cell 115 always resets GameScreen.animFrame but sets
											// animTick only when the slot is the attack target. It
											// then spawns effect 81 at the target x and 40 to each
											// side.
											if (getAtkSlot3(this) == StringConstants.getAttackTarget()) {
												GameScreen.animTick = 1;
											}
											GameScreen.animFrame = 0;
											Buffers.spawnEffect(81, ListUtil.unitX(getAtkSlot3(this)),
													ListUtil.baseY(this) + Fields.offset(), 2);
											Buffers.spawnEffect(81, ListUtil.unitX(getAtkSlot3(this)) - 40,
													ListUtil.baseY(this) + Fields.offset(), 2);
											Buffers.spawnEffect(81, ListUtil.unitX(getAtkSlot3(this)) + 40,
													ListUtil.baseY(this) + Fields.offset(), 2);
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 116) {
											if (getAtkSlot3(this) == StringConstants.getAttackTarget()) {
												GameScreen.animTick = 1;
												GameScreen.animFrame = 0;
											}
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(86, StringConstants2.posX(this),
														Texts.posY(this) - StringConstants2.jumpOffset(this) / 2 + 5,
														1);
											} else {
												Buffers.spawnEffect(88, StringConstants2.posX(this),
														Texts.posY(this) - StringConstants2.jumpOffset(this) / 2 + 5,
														1);
											}
											// Three effect-87 spawns at the target x and ±40,
											// raised by half the target's height.
											Buffers.spawnEffect(87, ListUtil.unitX(getAtkSlot3(this)),
													Texts.unitY(getAtkSlot3(this))
															- Texts.unitHeight(getAtkSlot3(this)) / 2,
													2);
											Buffers.spawnEffect(87, ListUtil.unitX(getAtkSlot3(this)) - 40,
													Texts.unitY(getAtkSlot3(this))
															- Texts.unitHeight(getAtkSlot3(this)) / 2,
													2);
											Buffers.spawnEffect(87, ListUtil.unitX(getAtkSlot3(this)) + 40,
													Texts.unitY(getAtkSlot3(this))
															- Texts.unitHeight(getAtkSlot3(this)) / 2,
													2);
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 138) {
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(89,
														StringConstants2.posX(this) + Fields.halfWidth(this) / 2,
														Texts.posY(this) - StringConstants2.jumpOffset(this) / 2 - 5,
														1);
											} else {
												StringConstants2.spawnDir(89,
														StringConstants2.posX(this) - Fields.halfWidth(this) / 2,
														Texts.posY(this) - StringConstants2.jumpOffset(this) / 2 - 5, 1,
														(byte) -1);
											}
											ListUtil.spawnAt(90, getAtkSlot3(this), 2);
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 139) {
											if (getAtkSlot3(this) == StringConstants.getAttackTarget()) {
												GameScreen.animTick = 1;
												GameScreen.animFrame = 0;
											}
											ListUtil.spawnAt(91, getAtkSlot3(this), 2);
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 140
												|| Buffers.getCellName(Buffers.convertAnimAdd(this)) == 161) {
											if (getAtkSlot3(this) == StringConstants.getAttackTarget()) {
												GameScreen.animTick = 1;
												GameScreen.animFrame = 0;
											}
											// Cells 140/161 and 144/163 give the same burst.
											// spawnAt 112 is followed by four 109 effects: two 40
											// above at ±40 and two level at ±20.
											ListUtil.spawnAt(112, getAtkSlot3(this), 2);
											Buffers.spawnEffect(109, ListUtil.unitX(getAtkSlot3(this)) - 40,
													Texts.unitY(getAtkSlot3(this)) - 40, 1);
											Buffers.spawnEffect(109, ListUtil.unitX(getAtkSlot3(this)) + 40,
													Texts.unitY(getAtkSlot3(this)) - 40, 1);
											Buffers.spawnEffect(109, ListUtil.unitX(getAtkSlot3(this)) - 20,
													Texts.unitY(getAtkSlot3(this)), 2);
											Buffers.spawnEffect(109, ListUtil.unitX(getAtkSlot3(this)) + 20,
													Texts.unitY(getAtkSlot3(this)), 2);
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 141
												|| Buffers.getCellName(Buffers.convertAnimAdd(this)) == 162) {
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(108,
														StringConstants2.posX(this) + Fields.halfWidth(this) / 2,
														Texts.posY(this), 1);
											} else {
												StringConstants2.spawnDir(108,
														StringConstants2.posX(this) - Fields.halfWidth(this) / 2,
														Texts.posY(this), 1, (byte) -1);
											}
											// The direction byte for effect 122 comes from
											// getFloorObj, cast to byte.
											StringConstants2.spawnDir(122, StringConstants2.posX(this), Texts.posY(this), 1,
													(byte) Buffers.getFloorObj(this));
											ListUtil.spawnAt(91, getAtkSlot3(this), 1);
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 144
												|| Buffers.getCellName(Buffers.convertAnimAdd(this)) == 163) {
											if (getAtkSlot3(this) == StringConstants.getAttackTarget()) {
												GameScreen.animTick = 1;
												GameScreen.animFrame = 0;
											}
											ListUtil.spawnAt(112, getAtkSlot3(this), 2);
											Buffers.spawnEffect(109, ListUtil.unitX(getAtkSlot3(this)) - 40,
													Texts.unitY(getAtkSlot3(this)) - 40, 1);
											Buffers.spawnEffect(109, ListUtil.unitX(getAtkSlot3(this)) + 40,
													Texts.unitY(getAtkSlot3(this)) - 40, 1);
											Buffers.spawnEffect(109, ListUtil.unitX(getAtkSlot3(this)) - 20,
													Texts.unitY(getAtkSlot3(this)), 2);
											Buffers.spawnEffect(109, ListUtil.unitX(getAtkSlot3(this)) + 20,
													Texts.unitY(getAtkSlot3(this)), 2);
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 160) {
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(123,
														StringConstants2.posX(this) + Fields.halfWidth(this) / 2,
														Texts.posY(this) - 5, 1);
											} else {
												StringConstants2.spawnDir(123,
														StringConstants2.posX(this) - Fields.halfWidth(this) / 2,
														Texts.posY(this) - 5, 1, (byte) -1);
											}
											ListUtil.spawnAt(91, getAtkSlot3(this), 1);
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 164
												|| Buffers.getCellName(Buffers.convertAnimAdd(this)) == 165) {
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(125,
														StringConstants2.posX(this) + Fields.halfWidth(this) / 2,
														Texts.posY(this), 1);
											} else {
												StringConstants2.spawnDir(125,
														StringConstants2.posX(this) - Fields.halfWidth(this) / 2,
														Texts.posY(this), 1, (byte) -1);
											}
											ListUtil.spawnAt(90, getAtkSlot3(this), 1);
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 166) {
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(108,
														StringConstants2.posX(this) + Fields.halfWidth(this) / 2,
														Texts.posY(this), 1);
											} else {
												StringConstants2.spawnDir(108,
														StringConstants2.posX(this) - Fields.halfWidth(this) / 2,
														Texts.posY(this), 1, (byte) -1);
											}
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 167) {
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(125,
														StringConstants2.posX(this) + Fields.halfWidth(this) / 2,
														Texts.posY(this), 1);
											} else {
												StringConstants2.spawnDir(125,
														StringConstants2.posX(this) - Fields.halfWidth(this) / 2,
														Texts.posY(this), 1, (byte) -1);
											}
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 198) {
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(143,
														StringConstants2.posX(this) + Fields.halfWidth(this) / 2,
														Texts.posY(this), 1);
											} else {
												StringConstants2.spawnDir(143,
														StringConstants2.posX(this) - Fields.halfWidth(this) / 2,
														Texts.posY(this), 1, (byte) -1);
											}
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 199) {
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(144,
														StringConstants2.posX(this) + Fields.halfWidth(this) / 2,
														Texts.posY(this), 1);
											} else {
												StringConstants2.spawnDir(144,
														StringConstants2.posX(this) - Fields.halfWidth(this) / 2,
														Texts.posY(this), 1, (byte) -1);
											}
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 200) {
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(142,
														StringConstants2.posX(this) + Fields.halfWidth(this) / 2,
														Texts.posY(this), 1);
											} else {
												StringConstants2.spawnDir(142,
														StringConstants2.posX(this) - Fields.halfWidth(this) / 2,
														Texts.posY(this), 1, (byte) -1);
											}
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 201) {
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(144,
														StringConstants2.posX(this) + Fields.halfWidth(this) / 2,
														Texts.posY(this), 1);
											} else {
												StringConstants2.spawnDir(144,
														StringConstants2.posX(this) - Fields.halfWidth(this) / 2,
														Texts.posY(this), 1, (byte) -1);
											}
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 203) {
											// Cells 203 and 204 also spawn an effect on the target
											// itself, passing -1 as the last argument when the
											// target is to the left.
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(159,
														StringConstants2.posX(this) + Fields.halfWidth(this) / 2,
														Texts.posY(this), 1);
												Buffers.spawnEffect(156, ListUtil.unitX(getAtkSlot3(this)),
														Texts.unitY(getAtkSlot3(this)), 1);
											} else {
												StringConstants2.spawnDir(159,
														StringConstants2.posX(this) - Fields.halfWidth(this) / 2,
														Texts.posY(this), 1, (byte) -1);
												Buffers.spawnEffect(156, ListUtil.unitX(getAtkSlot3(this)),
														Texts.unitY(getAtkSlot3(this)), -1);
											}
										} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 204) {
											if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
												Buffers.spawnEffect(159,
														StringConstants2.posX(this) + Fields.halfWidth(this) / 2,
														Texts.posY(this), 1);
												Buffers.spawnEffect(173, ListUtil.unitX(getAtkSlot3(this)),
														Texts.unitY(getAtkSlot3(this)), 1);
											} else {
												StringConstants2.spawnDir(159,
														StringConstants2.posX(this) - Fields.halfWidth(this) / 2,
														Texts.posY(this), 1, (byte) -1);
												Buffers.spawnEffect(173, ListUtil.unitX(getAtkSlot3(this)),
														Texts.unitY(getAtkSlot3(this)), -1);
											}
										}
									} else if (StringConstants2.setAbsFlag(x - StringConstants2.posX(this)) >= 24
											|| StringConstants2.setAbsFlag(y - Texts.posY(this)) >= 15) {
										// Out of reach: the active primary branches on cell name,
										// then on getAnimation().type; every other unit spawns
										// from template below position.
										if (StringConstants.isActivePrimary(this)) {
											if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 210) {
												if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
													Buffers.spawnEffect(178, ListUtil.unitX(getAtkSlot3(this)),
															Texts.unitY(getAtkSlot3(this)), 1);
												} else {
													StringConstants2.spawnDir(178, ListUtil.unitX(getAtkSlot3(this)),
															Texts.unitY(getAtkSlot3(this)), 1, (byte) -1);
												}
											} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 209) {
												if (ListUtil.unitX(getAtkSlot3(this)) > StringConstants2.posX(this)) {
													Buffers.spawnEffect(179, ListUtil.unitX(getAtkSlot3(this)),
															Texts.unitY(getAtkSlot3(this)), 1);
												} else {
													StringConstants2.spawnDir(179, ListUtil.unitX(getAtkSlot3(this)),
															Texts.unitY(getAtkSlot3(this)), 1, (byte) -1);
												}
											} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 114
													|| Buffers.getCellName(Buffers.convertAnimAdd(this)) == 115) {
												// The template offset (scale - 1) * 15 uses the
												// scale from the previous pass, since scale is
												// reassigned only after this block: 0 for scale 1
												// and -30 for scale -1.
												Enemy.spawnFromTemplate(position + (scale - 1) * 15, anchorY - 20,
														inverted, limit, getAnimation().type, kind, phase, graphic);
											} else if (Buffers.getCellName(Buffers.convertAnimAdd(this)) == 116) {
												ListUtil.spawnAt(84, getAtkSlot3(this), 2);
												acted = false;
												// Cell 116 moves the attack slot unit with the same
												// four arguments the spawn call takes.
												getAtkSlot3(this).moveTo(StringConstants.getInUse(this),
														Texts.isNearPlayer(this), StringConstants.isActivePrimary(this),
														Buffers.getCellName(Buffers.convertAnimAdd(this)));
											} else if (getAnimation().type == 138) {
												if (graphic == BattleUnit.getInstance()) {
													GameScreen.animTick = 1;
													GameScreen.animFrame = 0;
												}
												Animation.spawnOn(83, graphic, 2);
												acted = false;
												graphic.moveTo(kind, phase, inverted, getAnimation().type);
											} else if (getAnimation().type == 139) {
												Enemy.spawnFromTemplate(position + (scale - 1) * 30, anchorY - 30,
														inverted, limit, getAnimation().type, kind, phase, graphic);
											} else if (getAnimation().type == 140 || getAnimation().type == 161) {
												if (graphic == BattleUnit.getInstance()) {
													GameScreen.animTick = 1;
													GameScreen.animFrame = 0;
												}
												Animation.spawnOn(110, graphic, 2);
												Animation.spawn(104, graphic.posX - 20, graphic.baseX, 2);
												Animation.spawn(104, graphic.posX + 20, graphic.baseX, 2);
												acted = false;
												graphic.moveTo(kind, phase, inverted, getAnimation().type);
											} else if (getAnimation().type == 141 || getAnimation().type == 162) {
												if (graphic == BattleUnit.getInstance()) {
													GameScreen.animTick = 1;
													GameScreen.animFrame = 0;
												}
												Animation.spawnOn(121, graphic, 1);
												acted = false;
												graphic.moveTo(kind, phase, inverted, getAnimation().type);
											} else if (getAnimation().type == 144 || getAnimation().type == 163) {
												Enemy.spawnFromTemplate(position + (scale - 1) * 15, anchorY - 20,
														inverted, limit, getAnimation().type, kind, phase, graphic);
											} else if (getAnimation().type == 160) {
												Animation.spawnOn(124, graphic, 2);
												acted = false;
												graphic.moveTo(kind, phase, inverted, getAnimation().type);
											} else if (getAnimation().type == 164 || getAnimation().type == 165) {
												Animation.spawnOn(126, graphic, 1);
												acted = false;
												graphic.moveTo(kind, phase, inverted, getAnimation().type);
											} else if (getAnimation().type == 167) {
												Animation.spawn(112, graphic.posX + 5, graphic.baseX, 1);
												Animation.spawn(112, graphic.posX - 5, graphic.baseX, 1);
												Animation.spawnOn(112, graphic, 1);
												acted = false;
												graphic.moveTo(kind, phase, inverted, getAnimation().type);
											} else if (getAnimation().type == 166) {
												Animation.spawn(92, graphic.posX + 5, graphic.baseX, 1);
												Animation.spawn(92, graphic.posX - 5, graphic.baseX, 1);
												Animation.spawnOn(92, graphic, 1);
												acted = false;
												graphic.moveTo(kind, phase, inverted, getAnimation().type);
											} else if (getAnimation().type == 198) {
												Animation.spawn(142, graphic.posX + 5, graphic.baseX, 1);
												Animation.spawn(142, graphic.posX - 5, graphic.baseX, 1);
												Animation.spawnOn(142, graphic, 1);
												acted = false;
												graphic.moveTo(kind, phase, inverted, getAnimation().type);
											} else if (getAnimation().type == 199) {
												Animation.spawn(143, graphic.posX + 5, graphic.baseX, 1);
												Animation.spawn(143, graphic.posX - 5, graphic.baseX, 1);
												Animation.spawnOn(143, graphic, 1);
												acted = false;
												graphic.moveTo(kind, phase, inverted, getAnimation().type);
											} else if (getAnimation().type == 200) {
												Animation.spawn(144, graphic.posX + 5, graphic.baseX, 1);
												Animation.spawn(144, graphic.posX - 5, graphic.baseX, 1);
												Animation.spawnOn(144, graphic, 1);
												acted = false;
												graphic.moveTo(kind, phase, inverted, getAnimation().type);
											} else if (getAnimation().type == 201) {
												Animation.spawn(108, graphic.posX + 5, graphic.baseX, 1);
												Animation.spawn(108, graphic.posX - 5, graphic.baseX, 1);
												Animation.spawnOn(108, graphic, 1);
												acted = false;
												graphic.moveTo(kind, phase, inverted, getAnimation().type);
											} else if (getAnimation().type == 203) {
												Animation.spawn(149, graphic.posX + 5, graphic.baseX, 1);
												Animation.spawn(149, graphic.posX - 5, graphic.baseX, 1);
												Animation.spawnOn(149, graphic, 1);
												Animation.spawnOn(156, graphic, 1);
												acted = false;
												graphic.moveTo(kind, phase, inverted, getAnimation().type);
											} else if (getAnimation().type == 204) {
												Animation.spawn(153, graphic.posX + 5, graphic.baseX, 1);
												Animation.spawn(153, graphic.posX - 5, graphic.baseX, 1);
												Animation.spawnOn(153, graphic, 1);
												Animation.spawnOn(173, graphic, 1);
												acted = false;
												graphic.moveTo(kind, phase, inverted, getAnimation().type);
											}
										} else {
											// Non-primary units spawn from template 5 left of
											// position and scale * 10 below anchorY, passing
											// shortLimit rather than limit.
											Enemy.spawnFromTemplate(position - 5, anchorY + scale * 10, inverted,
													shortLimit, getAnimation().type, kind, phase, graphic);
										}
										acted = false;
									} else {
										// Within 24 by 15 but outside the active-primary strike:
										// graphic is moved directly and acted is cleared.
										graphic.moveTo(kind, phase, inverted, getAnimation().type);
										acted = false;
									}
								} else if (sequence == 1) {
									// With sequence 1, the stream is shown when it is within 24 by
									// 15 of position and anchorY. Otherwise an Enemy carries it,
									// spawned 20 higher when inverted.
									if (MathUtil.abs(x - position) < 24 && MathUtil.abs(y - anchorY) < 15) {
										stream.visible = true;
									} else if (inverted) {
										Enemy.spawn(position - 5, anchorY + scale * 10 - 20, stream);
									} else {
										Enemy.spawn(position - 5, anchorY + scale * 10, stream);
									}
									acted = false;
								}
							}
							// Facing for the next pass: 1 when the target lies to the right,
							// otherwise -1.
							scale = StringConstants2.posX(this) < x ? 1 : -1;
						} else if (counter == 1) {
							// Walk back to the home position
							if (blocks[blockIndex].moveType != 0 && !dirty && !done && !enabled2) {
								// Eases a quarter of the remaining gap per pass when the block
								// moves and no flag is set; homeX 100 from 60 gives 70. The
								// arrival test below covers the last gap under 4 that integer
								// division can no longer close.
								position += (homeX - position) / 4;
								anchorY += (homeY - anchorY) / 4;
							}
							// Arrival within 5 on both axes ends the walk: the next state is 2 and
							// counter and bound return to 0.
							if (MathUtil.abs(homeX - position) < 5 && MathUtil.abs(homeY - anchorY) < 5) {
								animState = 2;
								counter = 0;
								bound = 0;
							}
						}
					} else {
						// Non-negative slack: approach graphic using this unit's block tables
						// instead of the atlas and target slot.
						if (counter == 0) {
							int x = graphic.posX;
							int y = graphic.baseX;
							sequence = direction;
							scale = position >= x ? 0 : 1;
							if (inverted) {
								// Inverted units advance head through attackFrames[sequence]. Past
								// the end, head resets, the next state is 2 and parent and
								// altGraphic are dropped. On the last frame the cursor effect is
								// spawned: via Animation when flags is 0, or via AnimatedSprite2
								// when flags is 1 and cursor is non-negative.
								head++;
								if (head >= blocks[blockIndex].attackFrames[sequence].length) {
									head = 0;
									animState = 2;
									parent = null;
									altGraphic = null;
									counter = 0;
									bound = 0;
								}
								if (head == blocks[blockIndex].attackFrames[sequence].length - 1) {
									if (flags == 0) {
										Animation.spawnScaled(cursor, x, y, 1, (byte) (scale != 0 ? 1 : -1));
									} else if (flags == 1 && cursor >= 0) {
										AnimatedSprite2.spawnSprite(cursor, x, y, (byte) 1, (short) -1,
												scale == 0 ? -1 : 1);
									}
								}
								animState2 = blocks[blockIndex].attackFrames[direction][head];
							} else {
								// Non-inverted units spawn the cursor effect on every pass of this
								// step, facing by scale.
								Animation.spawnScaled(cursor, x, y, 1, (byte) (scale != 0 ? 1 : -1));
							}
							// Steps a third toward graphic's x only when moveType is set, dirty is
							// false, and done and enabled2 are both true.
							if (blocks[blockIndex].moveType != 0 && !dirty && done && enabled2) {
								position += (x - position) / 3;
							}
							// Drifting past homeX ± range on either side starts the walk home.
							if (position > homeX + blocks[blockIndex].range) {
								counter = 1;
							}
							if (position < homeX - blocks[blockIndex].range) {
								counter = 1;
							}
						} else if (counter == 1) {
							if (blocks[blockIndex].moveType != 0 && !dirty && !done && !enabled2) {
								position += (homeX - position) / 4;
								anchorY += (homeY - anchorY) / 4;
							}
							if (MathUtil.abs(homeX - position) < 5 && MathUtil.abs(homeY - anchorY) < 5) {
								animState = 2;
								// Unlike the first branch's walk home, this one also rewinds head
								// to 0 on arrival.
								head = 0;
								counter = 0;
								bound = 0;
							}
						}
					}
					break;
				case 4:
					// Counts passes; after depth % 5 + 40 of them (40 to 44 for a non-negative
					// depth) anchorY lifts by 2 and the next state is 5.
					marker = 0;
					animState2 = 0;
					counter++;
					if (counter > depth % 5 + 40) {
						anchorY -= 2;
						animState = 5;
						counter = 0;
					}
					break;
				case 5:
					// An inverted unit steps head through idleFrames once every fourth
					// GameCanvas.app tick, wrapping at the end, before updateState2 runs.
					if (GameCanvas.app % 4 == 0 && inverted) {
						head++;
						if (head > blocks[blockIndex].idleFrames.length - 1) {
							head = 0;
						}
					}
					marker = 0;
					updateState2();
					break;
				case 6:
					marker = 0;
					// A growing fall: counter rises by 1 and is added to anchorY each pass, giving
					// drops of 1, 2, 3 and so on. When anchorY reaches homeY it is clamped there
					// and the next state is 5.
					counter++;
					anchorY += counter;
					if (anchorY >= homeY) {
						anchorY = homeY;
						counter = 0;
						animState = 5;
					}
					break;
				case 7:
					// State 7 is handled entirely by updateState.
					updateState();
					break;
				case 8:
					animState2 = 0;
					break;
				case 9: {
					// Cycles row blockIndex - 168 of codeBuffer by the app tick; a row of length 4
					// at tick 10 gives entry 2. Pose 1 switches the next state to 8.
					int length = codeBuffer[blockIndex - 168].length;
					animState2 = codeBuffer[blockIndex - 168][GameCanvas.app % length];
					if (animState2 == 1) {
						animState = 8;
					}
					break;
				}
				default:
					break;
				}
				// Linked units whose anim time has run out are scheduled at the current time;
				// setState then receives byte 1 and the current directionAt value.
				if (isLinked(this) && Fields.animTime(this) <= 0) {
					ListUtil.schedule(ListUtil.now(), this);
				}
				Fields.setState(this, (byte) 1, StringConstants.directionAt(this));
			}
		}
	}

	/**
	 * Drops every static table and zeros baseOffset. A later update needs blocks and codeBuffer
	 * filled again before any case that indexes them.
	 */
	public static void clears() {
		mainTable = null;
		activeEffect = null;
		blocks = null;
		codeTable = null;
		baseOffset = 0;
		frameCache = null;
		pathData = null;
		codeBuffer = null;
	}
}
