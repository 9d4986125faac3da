package game3;

import game3.main.GameScreen;
import app.main3.GameState;
import app.main3.Geometry;
import game3.main.Resources;

public final class Frame extends SpriteList {

	public static AnimationOffsets mapData;
	private static Hitbox hParam;
	public static MotionData[] frames;
	private static byte[][] tables2;
	private static long th;
	public static SyncVector al;
	private static byte[][] tables;
	private static byte[][] specialEffect;

	private byte moveIndex;
	public int baseFrame;
	private Reader hitBox;
	private Frame targetRef;
	public short frameSize;
	public boolean enabled;
	private byte dropMode;
	public short bulletX;
	public boolean active;
	public int centerX;
	private AnimationOffsets currentMove;
	public short bulletAlt;
	public boolean dirty;
	public int level;
	private AnimationOffsets nextMove;
	private short dropItemId;
	public boolean blocking;
	public int scale = 1;
	public boolean jumping;
	public int state;
	public boolean player;
	public int homeX;
	public boolean pendingHit;
	public int homeY;
	public int kind;
	public int hitValue;
	public int hitColumn;
	private int pose;
	private int counter;
	private int step;
	private int delay;
	private int ticks;
	private int activeMove;
	private int animCounter;

	public final void update() {
		// Skip the tick when the kind has no stage entry or rows, when a non-player's frame index
		// falls outside them, or in mode 0.
		if (GameState.stageTable()[Resources.kindOf(this)] == null || Resources.rowsOf(GameState.stageTable()[Resources.kindOf(this)]) == null
			|| (!GameState.isPlayer(this) && (frameIndexOf(this) >= Resources.rowsOf(GameState.stageTable()[Resources.kindOf(this)]).length || Resources.rowsOf(GameState.stageTable()[Resources.kindOf(this)])[frameIndexOf(this)] == null)) || GameState.modeOf(this) == 0) {
			return;
		}
		// Kinds 168, 175 and 179 with no target are put in state 8.
		if (targetOf(this) == null && (Resources.kindOf(this) == 168 || Resources.kindOf(this) == 179 || Resources.kindOf(this) == 175)) {
			this.state = 8;
		}

		// Runs only when disabled or out of health, and only for sprites that are anchored or
		// whose kind has span 0.
		if ((!Constants.isEnabled() || Constants.healthOf(this) <= 0) && (anchorOf(this) != null || Constants.spanOf(GameState.stageTable()[Resources.kindOf(this)]) == 0)) {
			if (GameState.modeOf(this) != 3 && Constants.canAct(this)) {
				if (targetOf(this) != null) {
					// The pending hit lands on the target before the move is dropped.
					Resources.spawnTile(targetOf(this), GameState.hitValueOf(this), Geometry.colOf(this), GameState.isPlayer(this), Guard.commandAt(Guard.slotOf(this)));
					currentMove = null;
				}

				pendingHit = false;
			}

			// Out of health with a phase other than -1 moves to state 1.
			if (Constants.healthOf(this) <= 0 && ConfigAccess.phaseOf(this) != -1) {
				this.state = 1;
			}
			switch (GameState.modeOf(this)) {
			case 1:
				this.enabled = false;
				this.active = false;
				this.dirty = false;
				this.blocking = false;
				this.jumping = false;

				// Kinds 98 and 99 skip the drift and only age toward state 0.
				if (Resources.kindOf(this) != 98 && Resources.kindOf(this) != 99) {
					// The counter grows each tick and is added to the row, so the descent speeds
					// up.
					this.counter = counterOf(this) + 1;
					this.level = Geometry.rowOf(this) + counterOf(this);
					if (Resources.selectedUnit() != null) {
						if (ConfigAccess.profileOf(Resources.selectedUnit()) != null) {
							// Above rank 72, a 1-in-9 roll pushes step 5 further from zero.
							// Otherwise a 1-in-2 roll pulls it 1 toward zero. Steps in -1..1 never
							// change. Example: step 3 becomes 8 or 2.
							if (ConfigAccess.rankOf(Guard.statsOf(ConfigAccess.profileOf(Resources.selectedUnit()))) > 72) {
								if (GameState.nextRandom() % 9 == 0) {
									if (stepOf(this) > 1) {
										this.step = stepOf(this) + 5;
									} else if (stepOf(this) < -1) {
										this.step = stepOf(this) - 5;
									}
								}
							} else if (GameState.nextRandom() % 2 == 0) {
								if (stepOf(this) > 1) {
									this.step = stepOf(this) - 1;
								} else if (stepOf(this) < -1) {
									this.step = stepOf(this) + 1;
								}
							}
						}
					} else if (GameState.playerTarget() != null && ConfigAccess.profileOf(GameState.playerTarget()) != null) {
						if (ConfigAccess.rankOf(Guard.statsOf(ConfigAccess.profileOf(GameState.playerTarget()))) > 72) {
							if (GameState.nextRandom() % 9 == 0) {
								if (stepOf(this) > 1) {
									this.step = stepOf(this) + 5;
								} else if (stepOf(this) < -1) {
									this.step = stepOf(this) - 5;
								}
							}
						} else if (GameState.nextRandom() % 2 == 0) {
							if (stepOf(this) > 1) {
								this.step = stepOf(this) - 1;
							} else if (stepOf(this) < -1) {
								this.step = stepOf(this) + 1;
							}
						}
					}
					// The horizontal drift follows the adjusted step.
					this.centerX = Resources.positionX(this) + stepOf(this);
					if (Resources.kindOf(this) == 209 || Resources.kindOf(this) == 210) {
						pose = 6;
					} else if (Resources.kindOf(this) == 168 || Resources.kindOf(this) == 176 || Resources.kindOf(this) == 177
						|| Resources.kindOf(this) == 179 || Resources.kindOf(this) == 180 || Resources.kindOf(this) == 191) {
						pose = 7;
					} else if (Resources.kindOf(this) == 178 || Resources.kindOf(this) == 181 || Resources.kindOf(this) == 183
						|| Resources.kindOf(this) == 185 || Resources.kindOf(this) == 188 || Resources.kindOf(this) == 192
						|| Resources.kindOf(this) == 194) {
						pose = 4;
					} else if (Resources.kindOf(this) == 173 || Resources.kindOf(this) == 184) {
						pose = 6;
					} else if (Resources.kindOf(this) == 175) {
						pose = 8;
					} else if (Resources.kindOf(this) == 170 || Resources.kindOf(this) == 195 || Resources.kindOf(this) == 196
						|| Resources.kindOf(this) == 197 || Resources.kindOf(this) == 186 || Resources.kindOf(this) == 189
						|| Resources.kindOf(this) == 190) {
						pose = 3;
					} else if (Resources.kindOf(this) == 187) {
						pose = 9;
					} else if (Resources.kindOf(this) == 193) {
						pose = 5;
					} else if (Resources.kindOf(this) == 174) {
						pose = 10;
					} else if (GameState.isPlayer(this)) {
						pose = 10;
					} else {
						pose = 2;
					}
					// Inside the playfield: settle on the ground tile, otherwise reset below
					if (Geometry.rowOf(this) <= Guard.maxRow() * 24
						&& Resources.positionX(this) >= Constants.minColumn() * 24
						&& Resources.positionX(this) <= Constants.maxColumn() * 24) {
						// Bounce: landing on a tile with flag bit 2 reverses the counter, capped
						// at -4. Example: counter 7 becomes -4, and counter 3 becomes -3. The
						// delay of 16 ticks blocks another bounce until it runs out.
						if (delayOf(this) == 0 && (Geometry.tileFlagsAt(Resources.positionX(this), Geometry.rowOf(this)) & 2) == 2) {
							this.counter = counterOf(this) > 4 ? -4 : -counterOf(this);
							this.delay = 16;
						}
						// Delay counts down one per tick while inside the playfield.
						if (delayOf(this) > 0) {
							this.delay = delayOf(this) - 1;
						}
						break;
					}
					// Outside the playfield: reset to state 0 at the slot's base frame and stop
					// this tick's processing.
					this.counter = 0;
					this.step = 0;
					this.level = 0;
					this.centerX = 0;
					this.baseFrame = Resources.baseFrameOf(Guard.slotOf(this));
					this.state = 0;
					if (Resources.kindOf(this) < 168) {
						pose = 0;
					} else {
						// One roll is discarded before the one used. Kinds 168 and above need a
						// row in idleTables at kind - 168.
						GameState.nextRandom();
						int roll = GameState.nextRandom();
						int length = idleTables()[Resources.kindOf(this) - 168].length;
						pose = idleTables()[Resources.kindOf(this) - 168][roll % length];
					}
					this.ticks = 0;
					return;
				}
				// Only kinds 98 and 99 reach this check. They drop to state 0 once more than 1200
				// ticks have passed since last seen.
				if (GameState.tick() - lastSeenOf(this) > 1200L) {
					this.state = 0;
				}
				break;
			case 2:
				this.ticks = 0;

				switch (Geometry.kindType(GameState.stageTable()[Resources.kindOf(this)])) {
				case 0:
				case 1:
				case 2:
				case 3:
					if (Resources.kindOf(this) == 209 || Resources.kindOf(this) == 210) {
						pose = 1;
					} else if (Resources.kindOf(this) == 173 || Resources.kindOf(this) == 175 || Resources.kindOf(this) == 176
						|| Resources.kindOf(this) == 177 || Resources.kindOf(this) == 179 || Resources.kindOf(this) == 180
						|| Resources.kindOf(this) == 181 || Resources.kindOf(this) == 183 || Resources.kindOf(this) == 184
						|| Resources.kindOf(this) == 185) {
						pose = 1;
					} else if (Resources.kindOf(this) == 168 || Resources.kindOf(this) == 179) {
						pose = 6;
					} else if (Resources.kindOf(this) == 174) {
						pose = 4;
					} else {
						pose = 0;
					}
					this.counter = counterOf(this) + 1;
					// The idle limit is phase % 10 + 10, and the interval must also have passed.
					// Example: phase 37 gives 17, so state 5 can begin on the 18th tick. Phase -1
					// gives 9.
					if (counterOf(this) > ConfigAccess.phaseOf(this) % 10 + 10 && GameState.tick() - (stateStartOf(this) + intervalMs()) >= 0L) {
						this.state = 5;
					}

					if (GameState.isPlayer(this)) {
						// Players hold pose 0 unless the roll modulo 101 is at most 1.
						pose = GameState.nextRandom() % 101 > 1 ? 0 : 1;
					}
					break;
				case 4:
				case 5:
					if (!GameState.isPlayer(this)) {
						if (Resources.kindOf(this) < 168) {
							// Residues 2 and 3 give pose 0, and 0 and 1 give pose 1.
							pose = GameState.nextRandom() % 4 > 1 ? 0 : 1;
						} else {
							pose = pickHurtPose(this, GameState.nextRandom());
						}
					} else {
						// Players take the pose from the kind's row set at the current frame
						// column.
						pose = Resources.rowSetOf(GameState.stageTable()[Resources.kindOf(this)])[frameColOf(this)];
					}
					this.counter = counterOf(this) + 1;
					// The hurt limit is phase % 3. Example: phase 5 gives 2, so state 5 begins on
					// the third tick.
					if (counterOf(this) > ConfigAccess.phaseOf(this) % 3) {
						this.state = 5;
					}
					break;
				default:
					break;
				}
				break;
			case 3:
				if (pendingMoveOf(this) == null && nextTargetOf(this) == null) {
					if (moveDeltaOf(this) < 0) {
						if (Resources.kindOf(this) == 209 || Resources.kindOf(this) == 210) {
							pose = 6;
						} else if (Resources.kindOf(this) == 176 || Resources.kindOf(this) == 177 || Resources.kindOf(this) == 179) {
							pose = 6;
						} else if (Resources.kindOf(this) == 175) {
							pose = 7;
						} else if (Resources.kindOf(this) == 180 || Resources.kindOf(this) == 181 || Resources.kindOf(this) == 183 || Resources.kindOf(this) == 184 ||
							Resources.kindOf(this) == 173 || Resources.kindOf(this) == 188 || Resources.kindOf(this) == 192 || Resources.kindOf(this) == 194 || Resources.kindOf(this) == 202) {
							pose = 3;
						} else if (Resources.kindOf(this) == 193) {
							pose = 4;
						} else if (Resources.kindOf(this) == 187 || Resources.kindOf(this) == 168 || Resources.kindOf(this) == 175 || Resources.kindOf(this) == 176 || Resources.kindOf(this) == 179 || Resources.kindOf(this) == 174) {
							pose = pickAttackPose(this, GameState.nextRandom());
						} else if (GameState.nextRandom() % 4 > 1) {
							pose = Geometry.kindType(GameState.stageTable()[Resources.kindOf(this)]) == 5 ? 3 : 0;
						} else {
							pose = 1;
						}
						// Counter 0 is the approach phase and counter 1 is the return phase.
						// Setting counter to 1 anywhere below starts the return on the next tick.
						if (counterOf(this) == 0) {
							int tx, ty;
							// Target coordinates come from the primary target for group 0, from
							// the secondary target for group 1, and are (0, 0) otherwise.
							if (kindGroupOf(this) == 0) {
								tx = ConfigAccess.targetX(targetOf(this));
								ty = Geometry.rowOfTarget(targetOf(this));
							} else if (kindGroupOf(this) == 1) {
								tx = GameState.stageRowOf(secondaryTargetOf(this));
								ty = Guard.unitRowOf(secondaryTargetOf(this));
							} else {
								ty = 0;
								tx = 0;
							}
							if (Resources.abs(tx - Resources.positionX(this)) < 24 || Resources.abs(tx - Resources.positionX(this)) < 5 || Geometry.kindType(GameState.stageTable()[Resources.kindOf(this)]) == 0) {
								if (Resources.kindOf(this) == 168 || Resources.kindOf(this) == 176 || Resources.kindOf(this) == 177 || Resources.kindOf(this) == 179) {
									pose = 6;
								} else if (Resources.kindOf(this) == 175) {
									pose = 7;
								} else if (Resources.kindOf(this) == 180 || Resources.kindOf(this) == 181 || Resources.kindOf(this) == 183 || Resources.kindOf(this) == 184 ||
									Resources.kindOf(this) == 173 || Resources.kindOf(this) == 202) {
									pose = 3;
								} else if (Resources.kindOf(this) == 187 || Resources.kindOf(this) == 168 || Resources.kindOf(this) == 179 || Resources.kindOf(this) == 174) {
									pose = pickAttackPose(this, GameState.nextRandom());
								} else {
									if (Resources.rowsOf(GameState.stageTable()[Resources.kindOf(this)]).length == 3) {
										pose = 0;
									} else {
										pose = 3;
									}
								}
							}
							if (GameState.isPlayer(this)) {
								if (Resources.abs(tx - Resources.positionX(this)) < 48 || Resources.abs(tx - Resources.positionX(this)) < 10 || Geometry.kindType(GameState.stageTable()[Resources.kindOf(this)]) == 0) {
									if (Resources.rowsOf(GameState.stageTable()[Resources.kindOf(this)]).length == 3) {
										pose = 0;
									} else {
										pose = 3;
									}
								}
							}
							if (GameState.isPlayer(this)) {
								// The player animation advances one column per tick and wraps to 0
								// past the end of the chosen row. Row 1 is used when far on both
								// axes (48 horizontally and 10 vertically), otherwise row 0.
								animCounter = frameColOf(this) + 1;
								if (Resources.abs(tx - Resources.positionX(this)) >= 48 && Resources.abs(ty - Geometry.rowOf(this)) >= 10) {
									if (frameColOf(this) >= Geometry.framesOf(GameState.stageTable()[Resources.kindOf(this)])[1].length) {
										animCounter = 0;
									}
									pose = Geometry.framesOf(GameState.stageTable()[Resources.kindOf(this)])[1][frameColOf(this)];
								} else {
									if (frameColOf(this) >= Geometry.framesOf(GameState.stageTable()[Resources.kindOf(this)])[0].length) {
										animCounter = 0;
									}
									pose = Geometry.framesOf(GameState.stageTable()[Resources.kindOf(this)])[0][frameColOf(this)];
								}
							}
							// Frame indexes 3, 6 and 7 skip straight to the return phase.
							if (frameIndexOf(this) == 3 || frameIndexOf(this) == 6 || frameIndexOf(this) == 7) {
								this.counter = 1;
							}

							if (Geometry.kindType(GameState.stageTable()[Resources.kindOf(this)]) != 0 && !Resources.isHidden(this) && Guard.isEnabledFor(this) && ConfigAccess.canSpawn(this)) {
								// Moves a third of the way toward the target. Example: position
								// 100, target 160 gives 120.
								this.centerX = Resources.positionX(this) + (tx - Resources.positionX(this)) / 3;
							}

							// Too far from home: switch to returning
							if (Resources.positionX(this) > GameState.groundY(this) + Constants.spanOf(GameState.stageTable()[Resources.kindOf(this)])) {
								this.counter = 1;
							}
							if (Resources.positionX(this) < GameState.groundY(this) - Constants.spanOf(GameState.stageTable()[Resources.kindOf(this)])) {
								this.counter = 1;
							}

							if ((Geometry.kindType(GameState.stageTable()[Resources.kindOf(this)]) == 4 || Geometry.kindType(GameState.stageTable()[Resources.kindOf(this)]) == 5) && !Resources.isHidden(this)) {
								// Kind types 4 and 5 close a twentieth of the vertical gap.
								// Example: row 200, target 100 gives 195.
								this.level = Geometry.rowOf(this) + (ty - Geometry.rowOf(this)) / 20;
							}
							// Step counts approach ticks. It passes 12 on the 13th tick and forces
							// the hit even if the target was never reached.
							this.step = stepOf(this) + 1;

							// Any one of these releases the hit: a player within 48×15 of the
							// target, anyone within 12×12, more than 12 approach steps, return
							// already chosen, or commands 166/167 on the second-to-last frame of
							// row 0.
							if ((GameState.isPlayer(this) && Resources.abs(tx - Resources.positionX(this)) < 48 && Resources.abs(ty - Geometry.rowOf(this)) < 15)
								|| (Resources.abs(tx - Resources.positionX(this)) < 12 && Resources.abs(ty - Geometry.rowOf(this)) < 12)
								|| stepOf(this) > 12 || counterOf(this) == 1
								|| (GameState.stageTable() != null && Geometry.framesOf(GameState.stageTable()[Resources.kindOf(this)]) != null && frameColOf(this) == Geometry.framesOf(GameState.stageTable()[Resources.kindOf(this)])[0].length - 2
								&& (Guard.commandAt(Guard.slotOf(this)) == 166 || Guard.commandAt(Guard.slotOf(this)) == 167))) {
								// Return is chosen before the effects fire, so the hit is released
								// once rather than every tick.
								this.counter = 1;

								if (kindGroupOf(this) == 0) {
									// For the command effects below, a target to the right queues
									// an event facing 1, and a target to the left spawns a sprite
									// with facing -1.
									if (GameState.isPlayer(this) && Resources.abs(tx - Resources.positionX(this)) < 48 && Resources.abs(ty - Geometry.rowOf(this)) < 15) {
										Resources.spawnTile(targetOf(this), GameState.hitValueOf(this), Geometry.colOf(this), GameState.isPlayer(this), Guard.commandAt(Guard.slotOf(this)));
										this.pendingHit = false;

										if (Guard.commandAt(Guard.slotOf(this)) == 210) {
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(142, Resources.positionX(this), Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(142, Resources.positionX(this), Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 209) {
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(108, Resources.positionX(this), Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(108, Resources.positionX(this), Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 114) {
											ConfigAccess.queueCommand(79, targetOf(this), 3);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 115) {
											if (targetOf(this) == GameState.playerTarget()) {
												ScreenFx.animFrame = 1;
											}
											ScreenFx.animTick = 0;
											// Three events along the target row, 40 apart and
											// centred on the target.
											Guard.queueEvent(81, ConfigAccess.targetX(targetOf(this)), ConfigAccess.targetYOffset(this) + Constants.offsetStep(), 2);
											Guard.queueEvent(81, ConfigAccess.targetX(targetOf(this)) - 40, ConfigAccess.targetYOffset(this) + Constants.offsetStep(), 2);
											Guard.queueEvent(81, ConfigAccess.targetX(targetOf(this)) + 40, ConfigAccess.targetYOffset(this) + Constants.offsetStep(), 2);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 116) {
											if (targetOf(this) == GameState.playerTarget()) {
												ScreenFx.animFrame = 1;
												ScreenFx.animTick = 0;
											}
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(86, Resources.positionX(this), Geometry.rowOf(this) - Resources.halfHeight(this) / 2 + 5, 1);
											} else {
												Guard.queueEvent(88, Resources.positionX(this), Geometry.rowOf(this) - Resources.halfHeight(this) / 2 + 5, 1);
											}
											Guard.queueEvent(87, ConfigAccess.targetX(targetOf(this)), Geometry.rowOfTarget(targetOf(this)) - Geometry.halfSizeOf(targetOf(this)) / 2, 2);
											Guard.queueEvent(87, ConfigAccess.targetX(targetOf(this)) - 40, Geometry.rowOfTarget(targetOf(this)) - Geometry.halfSizeOf(targetOf(this)) / 2, 2);
											Guard.queueEvent(87, ConfigAccess.targetX(targetOf(this)) + 40, Geometry.rowOfTarget(targetOf(this)) - Geometry.halfSizeOf(targetOf(this)) / 2, 2);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 138) {
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(89, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this) - Resources.halfHeight(this) / 2 - 5, 1);
											} else {
												Resources.spawnSprite(89, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this) - Resources.halfHeight(this) / 2 - 5, 1, (byte) -1);
											}
											ConfigAccess.queueCommand(90, targetOf(this), 2);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 139) {
											if (targetOf(this) == GameState.playerTarget()) {
												ScreenFx.animFrame = 1;
												ScreenFx.animTick = 0;
											}
											ConfigAccess.queueCommand(91, targetOf(this), 2);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 140 || Guard.commandAt(Guard.slotOf(this)) == 161) {
											if (targetOf(this) == GameState.playerTarget()) {
												ScreenFx.animFrame = 1;
												ScreenFx.animTick = 0;
											}
											ConfigAccess.queueCommand(112, targetOf(this), 2);
											// Two events 40 above the target at ±40, and two on
											// the target row at ±20.
											Guard.queueEvent(109, ConfigAccess.targetX(targetOf(this)) - 40, Geometry.rowOfTarget(targetOf(this)) - 40, 1);
											Guard.queueEvent(109, ConfigAccess.targetX(targetOf(this)) + 40, Geometry.rowOfTarget(targetOf(this)) - 40, 1);
											Guard.queueEvent(109, ConfigAccess.targetX(targetOf(this)) - 20, Geometry.rowOfTarget(targetOf(this)), 2);
											Guard.queueEvent(109, ConfigAccess.targetX(targetOf(this)) + 20, Geometry.rowOfTarget(targetOf(this)), 2);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 141 || Guard.commandAt(Guard.slotOf(this)) == 162) {
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(108, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(108, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
											Resources.spawnSprite(122, Resources.positionX(this), Geometry.rowOf(this), 1, (byte) Guard.facingOf(this));
											ConfigAccess.queueCommand(91, targetOf(this), 1);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 144 || Guard.commandAt(Guard.slotOf(this)) == 163) {
											if (targetOf(this) == GameState.playerTarget()) {
												ScreenFx.animFrame = 1;
												ScreenFx.animTick = 0;
											}
											ConfigAccess.queueCommand(112, targetOf(this), 2);
											Guard.queueEvent(109, ConfigAccess.targetX(targetOf(this)) - 40, Geometry.rowOfTarget(targetOf(this)) - 40, 1);
											Guard.queueEvent(109, ConfigAccess.targetX(targetOf(this)) + 40, Geometry.rowOfTarget(targetOf(this)) - 40, 1);
											Guard.queueEvent(109, ConfigAccess.targetX(targetOf(this)) - 20, Geometry.rowOfTarget(targetOf(this)), 2);
											Guard.queueEvent(109, ConfigAccess.targetX(targetOf(this)) + 20, Geometry.rowOfTarget(targetOf(this)), 2);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 160) {
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(123, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this) - 5, 1);
											} else {
												Resources.spawnSprite(123, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this) - 5, 1, (byte) -1);
											}
											ConfigAccess.queueCommand(91, targetOf(this), 1);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 164 || Guard.commandAt(Guard.slotOf(this)) == 165) {
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(125, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(125, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
											ConfigAccess.queueCommand(90, targetOf(this), 1);
										} else if (Guard.commandAt(Guard.slotOf(this)) == 167) {
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(125, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(125, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 166) {
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(108, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(108, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 198) {
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(143, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(143, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 199) {
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(144, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(144, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 200) {
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(142, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(142, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 201) {
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(144, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
											} else {
												Resources.spawnSprite(144, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 203) {
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(159, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
												Guard.queueEvent(156, ConfigAccess.targetX(targetOf(this)), Geometry.rowOfTarget(targetOf(this)), 1);
											} else {
												Resources.spawnSprite(159, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
												Guard.queueEvent(156, ConfigAccess.targetX(targetOf(this)), Geometry.rowOfTarget(targetOf(this)), -1);
											}
										} else if (Guard.commandAt(Guard.slotOf(this)) == 204) {
											if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
												Guard.queueEvent(159, Resources.positionX(this) + Constants.widthOf(this) / 2, Geometry.rowOf(this), 1);
												Guard.queueEvent(173, ConfigAccess.targetX(targetOf(this)), Geometry.rowOfTarget(targetOf(this)), 1);
											} else {
												Resources.spawnSprite(159, Resources.positionX(this) - Constants.widthOf(this) / 2, Geometry.rowOf(this), 1, (byte) -1);
												Guard.queueEvent(173, ConfigAccess.targetX(targetOf(this)), Geometry.rowOfTarget(targetOf(this)), -1);
											}
										}
									} else if (Resources.abs(tx - Resources.positionX(this)) >= 24 || Resources.abs(ty - Geometry.rowOf(this)) >= 15) {
										if (GameState.isPlayer(this)) {
											if (Guard.commandAt(Guard.slotOf(this)) == 210) {
												if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
													Guard.queueEvent(178, ConfigAccess.targetX(targetOf(this)), Geometry.rowOfTarget(targetOf(this)), 1);
												} else {
													Resources.spawnSprite(178, ConfigAccess.targetX(targetOf(this)), Geometry.rowOfTarget(targetOf(this)), 1, (byte) -1);
												}
											} else if (Guard.commandAt(Guard.slotOf(this)) == 209) {
												if (ConfigAccess.targetX(targetOf(this)) > Resources.positionX(this)) {
													Guard.queueEvent(179, ConfigAccess.targetX(targetOf(this)), Geometry.rowOfTarget(targetOf(this)), 1);
												} else {
													Resources.spawnSprite(179, ConfigAccess.targetX(targetOf(this)), Geometry.rowOfTarget(targetOf(this)), 1, (byte) -1);
												}
											} else if (Guard.commandAt(Guard.slotOf(this)) == 114 || Guard.commandAt(Guard.slotOf(this)) == 115) {
												// The muzzle offset is (scale - 1) * 15: 0 when
												// scale is 1 and -30 when scale is -1, with the
												// spawn 20 above level.
												Actor.spawnStaged(this.centerX + (this.scale - 1) * 15, level - 20, player, bulletX, currentFrame().size, hitValue, hitColumn, currentMove);
											} else if (Guard.commandAt(Guard.slotOf(this)) == 116) {
												ConfigAccess.queueCommand(84, targetOf(this), 2);
												pendingHit = false;
												targetOf(this).drawAt(GameState.hitValueOf(this), Geometry.colOf(this), GameState.isPlayer(this), Guard.commandAt(Guard.slotOf(this)));
											} else if (currentFrame().size == 138) {
												// The screen effect fires only when the move targets
												// the shared instance.
												if (currentMove == AnimationOffsets.getInstance()) {
													ScreenFx.animFrame = 1;
													ScreenFx.animTick = 0;
												}
												Animation.spawnOn(83, currentMove, 2);
												pendingHit = false;
												currentMove.drawAt(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 139) {
												// Same offset rule with a factor of 30: 0 or -60,
												// spawned 30 above level.
												Actor.spawnStaged(this.centerX + (this.scale - 1) * 30, level - 30, player, bulletX, currentFrame().size, hitValue, hitColumn, currentMove);
											} else if (currentFrame().size == 140 || currentFrame().size == 161) {
												if (currentMove == AnimationOffsets.getInstance()) {
													ScreenFx.animFrame = 1;
													ScreenFx.animTick = 0;
												}
												Animation.spawnOn(110, currentMove, 2);
												Animation.spawn(104, currentMove.cellSize - 20, currentMove.targetY, 2);
												Animation.spawn(104, currentMove.cellSize + 20, currentMove.targetY, 2);
												pendingHit = false;
												currentMove.drawAt(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 141 || currentFrame().size == 162) {
												if (currentMove == AnimationOffsets.getInstance()) {
													ScreenFx.animFrame = 1;
													ScreenFx.animTick = 0;
												}
												Animation.spawnOn(121, currentMove, 1);
												pendingHit = false;
												currentMove.drawAt(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 144 || currentFrame().size == 163) {
												Actor.spawnStaged(this.centerX + (this.scale - 1) * 15, level - 20, player, bulletX, currentFrame().size, hitValue, hitColumn, currentMove);
											} else if (currentFrame().size == 160) {
												Animation.spawnOn(124, currentMove, 2);
												pendingHit = false;
												currentMove.drawAt(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 164 || currentFrame().size == 165) {
												Animation.spawnOn(126, currentMove, 1);
												pendingHit = false;
												currentMove.drawAt(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 167) {
												Animation.spawn(112, currentMove.cellSize + 5, currentMove.targetY, 1);
												Animation.spawn(112, currentMove.cellSize - 5, currentMove.targetY, 1);
												Animation.spawnOn(112, currentMove, 1);
												pendingHit = false;
												currentMove.drawAt(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 166) {
												Animation.spawn(92, currentMove.cellSize + 5, currentMove.targetY, 1);
												Animation.spawn(92, currentMove.cellSize - 5, currentMove.targetY, 1);
												Animation.spawnOn(92, currentMove, 1);
												pendingHit = false;
												currentMove.drawAt(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 198) {
												Animation.spawn(142, currentMove.cellSize + 5, currentMove.targetY, 1);
												Animation.spawn(142, currentMove.cellSize - 5, currentMove.targetY, 1);
												Animation.spawnOn(142, currentMove, 1);
												pendingHit = false;
												currentMove.drawAt(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 199) {
												Animation.spawn(143, currentMove.cellSize + 5, currentMove.targetY, 1);
												Animation.spawn(143, currentMove.cellSize - 5, currentMove.targetY, 1);
												Animation.spawnOn(143, currentMove, 1);
												pendingHit = false;
												currentMove.drawAt(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 200) {
												Animation.spawn(144, currentMove.cellSize + 5, currentMove.targetY, 1);
												Animation.spawn(144, currentMove.cellSize - 5, currentMove.targetY, 1);
												Animation.spawnOn(144, currentMove, 1);
												pendingHit = false;
												currentMove.drawAt(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 201) {
												Animation.spawn(108, currentMove.cellSize + 5, currentMove.targetY, 1);
												Animation.spawn(108, currentMove.cellSize - 5, currentMove.targetY, 1);
												Animation.spawnOn(108, currentMove, 1);
												pendingHit = false;
												currentMove.drawAt(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 203) {
												Animation.spawn(149, currentMove.cellSize + 5, currentMove.targetY, 1);
												Animation.spawn(149, currentMove.cellSize - 5, currentMove.targetY, 1);
												Animation.spawnOn(149, currentMove, 1);
												Animation.spawnOn(156, currentMove, 1);
												pendingHit = false;
												currentMove.drawAt(hitValue, hitColumn, player, currentFrame().size);
											} else if (currentFrame().size == 204) {
												Animation.spawn(153, currentMove.cellSize + 5, currentMove.targetY, 1);
												Animation.spawn(153, currentMove.cellSize - 5, currentMove.targetY, 1);
												Animation.spawnOn(153, currentMove, 1);
												Animation.spawnOn(173, currentMove, 1);
												pendingHit = false;
												currentMove.drawAt(hitValue, hitColumn, player, currentFrame().size);
											}
										} else {
											// Non-players fire from 5 left of centre. Level shifts
											// by scale * 10, so ±10 for scale ±1.
											Actor.spawnStaged(this.centerX - 5, level + this.scale * 10, player, bulletAlt, currentFrame().size, hitValue, hitColumn, currentMove);
										}
										pendingHit = false;
									} else {
										// Neither melee nor ranged range applies: the hit is drawn
										// directly on the current move's target.
										currentMove.drawAt(hitValue, hitColumn, player, currentFrame().size);
										pendingHit = false;
									}
								} else if (activeMove == 1) {
									if (Maths.abs(tx - this.centerX) < 24 && Maths.abs(ty - level) < 15) {
										this.hitBox.hitFlag = true;
									} else if (player) {
										Actor.spawn(this.centerX - 5, level + this.scale * 10 - 20, hitBox);
									} else {
										Actor.spawn(this.centerX - 5, level + this.scale * 10, hitBox);
									}
									this.pendingHit = false;
								}
							}
							// Facing here is ±1: 1 when the target is to the right, -1 otherwise.
							// The currentMove path below stores 0/1 instead, so code reading scale
							// tests "!= 0" or "== 0" to work with both.
							this.scale = Resources.positionX(this) < tx ? 1 : -1;
							break;
						}
						// Return phase: each tick closes a quarter of the gap to home, truncated
						// toward zero. Example: home 100, centre 140 gives 130, then 123, 118.
						// Below a gap of 4 the step is 0, which is why arrival is tested with a
						// threshold of 5 rather than equality.
						if (this.counter == 1) {
							if (frames[kind].moveMode != 0 && !active && !blocking && !jumping) {
								this.centerX += (this.homeX - this.centerX) / 4;
								this.level += (this.homeY - this.level) / 4;
							}
							// Arriving within 5 on both axes ends the move: back to state 2 with
							// counter and step cleared.
							if (Maths.abs(this.homeX - this.centerX) < 5 && Maths.abs(this.homeY - this.level) < 5) {
								this.state = 2;
								this.counter = 0;
								this.step = 0;
							}
						}
						break;
					}
					if (this.counter == 0) {
						int tx = currentMove.cellSize;
						int ty = currentMove.targetY;
						this.activeMove = this.moveIndex;

						// In this path scale is 0 when facing left and 1 when facing right, not
						// ±1. Spawns below map that to a byte facing of -1 or 1.
						this.scale = this.centerX >= tx ? 0 : 1;
						if (this.player) {
							this.animCounter++;
							// Running past the last attack frame ends the attack: idle state, with
							// the target and next move cleared.
							if (this.animCounter >= frames[kind].attackFrames[activeMove].length) {
								this.animCounter = 0;
								this.state = 2;
								this.targetRef = null;
								this.nextMove = null;
								this.counter = 0;
								this.step = 0;
							}
							// The last frame of the attack releases its effect
							if (this.animCounter == frames[kind].attackFrames[activeMove].length - 1) {
								// Drop mode 0 always spawns a step. Mode 1 spawns only for a
								// non-negative item id.
								if (dropMode == 0) {
									Animation.spawnStep(this.dropItemId, tx, ty, 1, (byte) (this.scale != 0 ? 1 : -1));
								} else if (dropMode == 1 && this.dropItemId >= 0) {
									SpriteCache.spawn(this.dropItemId, tx, ty, (byte) 1, (short) -1, this.scale == 0 ? -1 : 1);
								}
							}
							// Read after the wrap, so the index is back in range.
							this.pose = frames[kind].attackFrames[this.moveIndex][this.animCounter];
						} else {
							// Non-players spawn the step on every approach tick.
							Animation.spawnStep(this.dropItemId, tx, ty, 1, (byte) (this.scale != 0 ? 1 : -1));
						}
						// Advances a third toward the move target only when blocking and jumping
						// are both set and active is not.
						if (frames[kind].moveMode != 0 && !active && blocking && jumping) {
							this.centerX += (tx - this.centerX) / 3;
						}
						// Leash: straying more than frames[kind].flag either side of home starts
						// the return.
						if (this.centerX > this.homeX + frames[kind].flag) {
							this.counter = 1;
						}
						if (this.centerX < this.homeX - frames[kind].flag) {
							this.counter = 1;
						}
						break;
					}
					if (this.counter == 1) {
						if (frames[kind].moveMode != 0 && !active && !blocking && !jumping) {
							this.centerX += (this.homeX - this.centerX) / 4;
							this.level += (this.homeY - this.level) / 4;
						}
						if (Maths.abs(this.homeX - this.centerX) < 5 && Maths.abs(this.homeY - this.level) < 5) {
							this.state = 2;
							this.animCounter = 0;
							this.counter = 0;
							this.step = 0;
						}
					}
					break;
				}
				// Only reached when a pending move or next target exists. Each path through the
				// block above ends in its own break, so updateLinked never runs on the same tick
				// as the approach and return logic.
				updateLinked();
				break;
			case 4:
				this.ticks = 0;
				this.pose = 0;
				this.counter += 1;
				// Limit is frameSize % 5 + 40. Example: frameSize 12 gives 42, so state 5 begins
				// on the 43rd tick, lifted 2.
				if (this.counter > frameSize % 5 + 40) {
					this.level = this.level - 2;
					this.state = 5;
					this.counter = 0;
				}
				break;
			case 5:
				// Player recovery animates on every fourth screen frame and wraps to 0.
				if (GameScreen.frameIndex % 4 == 0 && this.player) {
					this.animCounter++;
					if (this.animCounter > frames[kind].animFrames.length - 1) {
						this.animCounter = 0;
					}
				}
				this.ticks = 0;
				updateRecover();
				break;
			case 6:
				this.ticks = 0;
				this.counter += 1;
				// Accelerating fall: after three ticks level has moved 1+2+3 = 6. It is clamped at
				// homeY before switching to state 5.
				this.level += this.counter;
				if (this.level >= this.homeY) {
					this.level = this.homeY;
					this.counter = 0;
					this.state = 5;
				}
				break;
			case 7:
				updateState();
				break;
			case 8:
				this.pose = 0;
				break;
			case 9: {
				int tick = GameScreen.frameIndex;
				int frameTick = GameScreen.frameIndex;
				int length = specialEffect[kind - 168].length;
				// Pose cycles by screen frame through the row at kind - 168. Reaching pose 1 parks
				// the sprite in state 8.
				this.pose = specialEffect[kind - 168][frameTick % length];
				if (this.pose == 1) {
					this.state = 8;
				}
				break;
			}
			default:
				break;
			}

			// Visible sprites with no health are queued on the list every tick they stay so.
			if (isVisible(this) && Constants.healthOf(this) <= 0) {
				ConfigAccess.addToList(ConfigAccess.listHandle(), this);
			}
			// Records the mode as this tick's frame, whichever case ran.
			Constants.setFrame(this, (byte) 1, GameState.modeOf(this));
		}
	}

	/**
	 * Nulls every shared table. Update cases that index frames or specialEffect throw
	 * NullPointerException until they are loaded again.
	 */
	public static void clears() {
		mapData = null;
		hParam = null;
		frames = null;
		tables2 = null;
		th = 0L;
		al = null;
		tables = null;
		specialEffect = null;
	}
}
